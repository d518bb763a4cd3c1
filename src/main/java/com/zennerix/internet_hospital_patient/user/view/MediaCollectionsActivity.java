/*
 * Shows either the favourites list or the watch history, chosen by an int intent extra, inside a
 * one-page ViewPager. initData reads the extra, sets the title to match, and builds one
 * MediaCollectionsFragment for that type. The pager adapter then serves that fragment from the
 * fragments array. onClick handles the back icon and passes every clicked view to the analytics
 * tracking helper.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.user.contract.MediaCollectionsContract;
import com.zennerix.internet_hospital_patient.user.presenter.MediaCollectionsPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 我的收藏/观看记录
 */
public class MediaCollectionsActivity extends MVPActivityImpl<MediaCollectionsContract.Presenter>
        implements MediaCollectionsContract.View {

    /**
     * Intent key that initData reads; when the extra is missing it falls back to
     * SHOW_TYPE_COLLECTIONS.
     */
    public static final String EXTRA_SHOW_TYPE = "extra_show_type";
    // 显示类型我的收藏
    public static final int SHOW_TYPE_COLLECTIONS = 1;
    // 显示类型观看记录
    public static final int SHOW_TYPE_HISTORY = 2;

    ViewPager viewPager;

    private Fragment[] fragments;

    static final String FRAGMENTS_TAG = "android:support:fragments";

    @Override
    protected MediaCollectionsContract.Presenter createPresenter() {
        return new MediaCollectionsPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites whatever super stored under FRAGMENTS_TAG with null, so that key carries no
        // fragment state in the saved bundle.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_media_collections;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Only 1 selects the favourites title; any other value, such as 2 or 0, gets the history
        // title, while the fragment still receives the raw value.
        int showType = intent.getIntExtra(EXTRA_SHOW_TYPE, SHOW_TYPE_COLLECTIONS);
        if (showType == SHOW_TYPE_COLLECTIONS) {
            setTitleText("我的收藏");
        } else {
            setTitleText("观看记录");
        }

        //viewpager初始化
        fragments = new Fragment[1];
        // 视频fragment
        fragments[0] = MediaCollectionsFragment.newInstance(showType);

        // The adapter reads the fragments field on each call, so the array has to be filled before
        // setAdapter, as it is above.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "视频" : "文章";
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.onBackPressed();
        }
        // Runs for every click after any back navigation, whether or not the view is the back
        // icon.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
