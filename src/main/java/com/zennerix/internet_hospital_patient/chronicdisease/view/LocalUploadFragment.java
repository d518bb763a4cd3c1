/*
 * Runs the second step of a chronic-disease prescription renewal request. It collects photos, a
 * required renewal reason and an optional past history, then passes the filled request to an
 * order-confirmation screen. Picked images go to the presenter's uploadFiles, and the
 * view-contract method appendPhotoData adds uploaded items one at a time. Deletions come back from
 * the preview screen as index lists. Submitting runs checkAndSave, which validates photos first
 * and then the reason, copies the fields into mEntity and starts ConfirmOrderActivity; an OK
 * result from that screen finishes the host activity. photosList drives the adapter, the count
 * label and the picker limit.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicApplyContract;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.LocalUploadContract;
import com.zennerix.internet_hospital_patient.chronicdisease.presenter.LocalUploadPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.PhotosAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConfirmOrderActivity;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 慢性病续方申请：资料上传和申请表填写
 */
public class LocalUploadFragment extends MVPCompatFragmentImpl<LocalUploadContract.Presenter> implements LocalUploadContract.View {
    /**
     * These view fields are filled by LocalUploadFragment_ViewBinding and set back to null in its
     * unbind, so they are usable only while the view exists.
     */
    TextView tvLabelPhotos;
    TextView tvPhotoCount;
    RecyclerView rvPhotos;
    EditText edtHistoryDisease;
    TextView tvHistoryDiseaseCount;
    EditText edtDiseaseDescribe;
    TextView tvDiseaseDescribeCount;
    Button btnSubmit;
    Button btnPrevious;
    NestedScrollView scrollView;

    /**
     * Request codes that onActivityResult uses to tell the picker, preview and order screens
     * apart.
     */
    private final int REQ_SELECT_IMAGE = 200;
    private final int REQ_DELETE_IMAGE = 201;
    private final int REQ_GENERATE_ORDER = 400;

    private PhotosAdapter photosAdapter;
    /**
     * Current photos in display order; its size sets the remaining picker limit, the count label
     * and the at-least-one check on submit.
     */
    private List<ImageItem> photosList = new ArrayList<>();
    /**
     * Upper bound on photos; the picker limit is this minus the current count, so with 4 photos at
     * most 5 more can be picked.
     */
    private final int MAX_PHOTO_ITEMS = 9;
    /**
     * The request being built; it is read in initData and filled in by checkAndSave before being
     * handed to the order screen.
     */
    private ReqChronicApplyBean mEntity;

    /**
     * Stores the request under the "entity" key, the same key initData reads it from.
     */
    public static LocalUploadFragment newInstance(ReqChronicApplyBean entity) {
        Bundle args = new Bundle();
        LocalUploadFragment fragment = new LocalUploadFragment();
        args.putParcelable("entity", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        TranslateAnimation animation = null;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) { // 打开新的Fragment
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            } else { // 关闭Fragment 并未开启新的Fragment

                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            }
        } else if (FragmentTransaction.TRANSIT_FRAGMENT_CLOSE == transit) {
            if (enter) { //  向后返回
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            } else {

                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            }

        }
        // Any other transit gets a zero-distance animation, so a non-null animation with the same
        // duration is returned in every case.
        if (animation == null) {
            animation = new TranslateAnimation(0, 0, 0, 0);
        }
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected LocalUploadContract.Presenter createPresenter() {
        return new LocalUploadPresenter();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        // Uses the "entity" key written by newInstance.
        mEntity = savedInstanceState.getParcelable("entity");

        edtDiseaseDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 45 characters give "45/200".
                // Only the label changes here, and the length itself is not limited.
                tvDiseaseDescribeCount.setText(edtDiseaseDescribe.getText().toString().length() + "/200");
            }
        });

        edtHistoryDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for past history, shown against 300.
                tvHistoryDiseaseCount.setText(edtHistoryDisease.getText().toString().length() + "/300");

            }
        });

        initPhotos();
    }


    private void initPhotos() {

        photosAdapter = new PhotosAdapter(getActivity(), photosList);
        rvPhotos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvPhotos.setAdapter(photosAdapter);
        // Turning off nested scrolling lets the grid move with the outer NestedScrollView instead
        // of scrolling on its own.
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
        // Three columns with 8 dp spacing, matching the span count set on the layout manager.
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8), false));
        photosAdapter.setMaxPhotoItem(MAX_PHOTO_ITEMS);
        photosAdapter.setOnItemClickListener(new PhotosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isAddBtn) {
                // The add tile opens the multi-select picker with the camera; any other tile opens
                // the preview screen at that position.
                if (isAddBtn) {

                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);
                    imagePicker.setCrop(false);
                    imagePicker.setShowCamera(true);
                    // The picker starts with an empty selection, so only new picks are returned
                    // and photosList is not touched directly.
                    imagePicker.setSelectedImages(new ArrayList<ImageItem>());
                    // The limit is recomputed on every open, so it always reflects photos already
                    // added or removed.
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    imagePicker.setImageLoader(new GlideImageLoader());
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, REQ_SELECT_IMAGE);
                } else {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setCrop(false);
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());

                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    // A copy of the list is passed, so the preview cannot change photosList
                    // directly; removals come back as indices in onActivityResult.
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, new ArrayList<>(photosList));
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, REQ_DELETE_IMAGE);
                }
            }

            @Override
            public void onDeleteClick(final int position) {
                // Only the right (confirm) button removes the photo and refreshes the count.
                new DialogConfirm.Builder()
                        .content("确认删除这张图片？")
                        .negativeMenuText("取消")
                        .positiveMenuText("确认")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View v) {
                                super.buttonRight(v);
                                photosAdapter.removeData(position);
                                updatePhotoCountText();
                            }
                        }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());

            }
        });

    }

    @Override
    public void appendPhotoData(ImageItem item) {
        // Appends one photo, redraws the whole grid and updates the count label.
        photosList.add(item);
        photosAdapter.notifyDataSetChanged();
        rvPhotos.requestFocus();
        updatePhotoCountText();
    }

    private void updatePhotoCountText() {
        // For example, 3 photos show "3/9".
        tvPhotoCount.setText(photosList.size() + "/" + MAX_PHOTO_ITEMS);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is checked only for the order screen; picker and preview results are
        // used whenever data is present.
        if (requestCode == REQ_SELECT_IMAGE) {
            if (data != null) {

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // 上传图片中
                    mPresenter.uploadFiles(images);
                }
            }

        } else if (requestCode == REQ_DELETE_IMAGE) {
            if (data != null) {
                // Indices into photosList, read from the "extra_image_delete_items" extra.
                ArrayList<Integer> deleteIds = data.getIntegerArrayListExtra("extra_image_delete_items");

                if (deleteIds != null) {

                    for (Integer integer : deleteIds) {
                        // intValue() makes this call List.remove(int), which removes by index,
                        // rather than remove(Object), which would search for an equal Integer
                        // element.
                        photosList.remove(integer.intValue());

                    }
                    photosAdapter.setData(photosList);
                    updatePhotoCountText();
                    rvPhotos.requestFocus();
                }
            }

        } else if (requestCode == REQ_GENERATE_ORDER) {
            // Only RESULT_OK closes the host activity; any other result leaves the user on this
            // form.
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }
        }

    }

    /**
     * Wired by the binding class to the submit and previous buttons.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_previous:
                // 返回基本信息页
                ((ChronicApplyContract.View) getActivity()).showBasicInfoFragment();

                break;

            case R.id.btn_submit:
                // 确定开药申请
                checkAndSave();
                break;

        }
    }

    /**
     * 滚动到页面 出错控件位置
     */
    private void scrollToView(View errorView) {


        // getTop is relative to the view's parent, so this lands on the view only when that parent
        // is the scroll view's content.
        scrollView.scrollTo(0, errorView.getTop());


    }

    /**
     * 检查输入
     * 保存信息，跳转到费用确认界面
     */
    private void checkAndSave() {

        // 检查照片是否上传， 至少一张
        if (photosList.size() == 0) {
            // Photos are checked first, and the page scrolls to the top where the photo grid is.
            showToast("请上传药品/治疗建议单照片");
            scrollView.scrollTo(0, 0);
            return;
        }

        String reason = edtDiseaseDescribe.getText().toString();
        // TextUtils.isEmpty checks only the length, so a reason made of spaces passes this check.
        if (TextUtils.isEmpty(reason)) {
            showToast("续方原因不能为空");
            scrollToView(edtDiseaseDescribe);
            edtDiseaseDescribe.requestFocus();
            return;
        } else {

            mEntity.setContinue_prescription_reason(reason);
        }

        String history = edtHistoryDisease.getText().toString();
        // An empty history is stored as null rather than an empty string.
        if (!TextUtils.isEmpty(history)) {
            mEntity.setPast_history(history);
        } else {
            mEntity.setPast_history(null);
        }

        // A fresh list on each submit keeps repeated submits from piling up duplicate paths.
        mEntity.setPictures(new ArrayList<>());
        for (ImageItem item : photosList) {
            mEntity.getPictures().add(item.path);
        }


        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        // The order screen receives the consult-type code and the filled request, and its result
        // is handled under REQ_GENERATE_ORDER.
        intent.putExtra("extra_inquiry_type", Mapping.ConsultMethod.CHRONIC_PRESCRIPTION_CONTINUE.getCode());
        intent.putExtra("extra_order_entity", mEntity);
        startActivityForResult(intent, REQ_GENERATE_ORDER);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.chronic_fragment_local_upload;
    }

}
