/*
 * Shows a swipeable preview of the picker's images with an optional delete button, and returns the
 * remaining items and the deleted positions to the caller. onCreate wires the buttons, the page
 * counter and the navigation-bar padding onto views inherited from ImagePreviewBaseActivity.
 * Deletions go through a confirmation dialog that edits mImageItems in place, and each exit
 * through onBackPressed packs both lists into the result.
 */
package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;
import com.lzy.imagepicker.util.NavigationBarChangeListener;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;

import java.util.ArrayList;

public class ImagePreviewActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    /**
     * When this extra is true the delete button is hidden, which makes the preview view-only; an
     * absent extra means false.
     */
    public static final String EXTRA_READ_ONLY = "extra_read_only";
    public static final String EXTRA_IMAGE_DELETE_ITEMS = "extra_image_delete_items";

    /**
     * Positions are recorded as they were at the moment of each deletion, not as indexes into the
     * original list. For example, deleting position 1 twice from three images records [1, 1] and
     * removes the second and third originals.
     */
    private final ArrayList<Integer> deletedItems = new ArrayList<>();
    private ImageView mBtnDel;
    private boolean isReadOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker imagePicker = ImagePicker.getInstance();
        // A Glide loader is installed only when the shared ImagePicker singleton has no loader set
        // yet.
        if (imagePicker.getImageLoader() == null) {
            imagePicker.setImageLoader(new GlideImageLoader());
        }
        mBtnDel = findViewById(R.id.btn_del);
        mBtnDel.setOnClickListener(this);
        mBtnDel.setVisibility(View.VISIBLE);
        topBar.findViewById(R.id.btn_back).setOnClickListener(this);

        isReadOnly = getIntent().getBooleanExtra(EXTRA_READ_ONLY, false);
        if (isReadOnly) {
            mBtnDel.setVisibility(View.GONE);
        }

        // The counter shows a 1-based position over the current list size, for example 1 of 3 at
        // position 0, and it is refreshed on every page change.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            }
        });

        NavigationBarChangeListener
                .with(this, 2)
                .setListener(new NavigationBarChangeListener.OnSoftInputStateChangeListener() {
                    @Override
                    public void onNavigationBarShow(int orientation, int height) {
                        // The reported navigation-bar height becomes right padding on the top bar,
                        // and the padding is reset to zero when the bar hides.
                        topBar.setPadding(0, 0, height, 0);
                    }

                    @Override
                    public void onNavigationBarHide(int orientation) {
                        topBar.setPadding(0, 0, 0, 0);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_del) {
            showDeleteDialog();
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showDeleteDialog() {
        new DialogConfirm.Builder().content("确认删除这张图片？").negativeMenuText("取消").positiveMenuText("确认").callback(new BaseDialogFragment.BaseDialogCallback() {
            @Override
            public void buttonRight(View view) {
                super.buttonRight(view);
                // Because mCurrentPosition is an int, remove drops the item at that index rather
                // than a matching value, and the index is recorded before the list is redrawn.
                mImageItems.remove(mCurrentPosition);
                deletedItems.add(mCurrentPosition);
                if (mImageItems.size() > 0) {
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                } else {
                    ImagePreviewActivity.this.onBackPressed();
                }
            }
        }).build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // The result uses code 1005 with the remaining items under extra_image_items plus the
        // deleted positions. The caller receives them whether the user pressed back, tapped the
        // back button or deleted every image.
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", mImageItems);
        intent.putIntegerArrayListExtra(EXTRA_IMAGE_DELETE_ITEMS, deletedItems);
        setResult(1005, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onImageSingleTap() {
        // A single tap toggles the top bar with the slide animations and switches the status-bar
        // tint between resource 0 and the primary dark colour.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(0);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.ip_color_primary_dark);
        }
    }
}
