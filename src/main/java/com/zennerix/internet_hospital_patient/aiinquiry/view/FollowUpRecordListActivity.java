/*
 * Hosts three follow-up record tabs in a ViewPager, each a FollowUpRecordFragment built with the
 * status at the same index in statuses. The pager adapter returns these pre-built fragments and
 * takes page titles from tabTitles. The sliding tab layout is then attached to the pager to show
 * those titles. The back icon is wired to onClick through the generated binding.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseActivity;
import com.evnonor.framework.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 随访记录
 */
public class FollowUpRecordListActivity extends BaseActivity {

    /**
     * Stores both values as intent extras under "bundle_id" and "bundle_type".
     */
    public static void start(Context preActiviy, String id, String recordId) {
        Intent it = new Intent(preActiviy, FollowUpRecordListActivity.class);
        it.putExtra("bundle_id", id);
        it.putExtra("bundle_type", recordId);
        preActiviy.startActivity(it);
    }

    /**
     * tabTitles and statuses are index-aligned: tab i shows records with statuses[i], and null
     * means all.
     */
    private final String[] tabTitles = new String[]{"全 部", "待进行", "已完成"};
    private final Integer[] statuses = new Integer[]{null, 1, 2};
    private List<FollowUpRecordFragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow_up_record_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarByPureColor(this,R.color.color_ffffff);
        tvTitle.setText("诊后随访");
        // The fragments are built once per onCreate, one per tab in the order of statuses, and
        // getItem returns them by position.
        fragments = new ArrayList<>();
        fragments.add(FollowUpRecordFragment.newInstance(statuses[0]));
        fragments.add(FollowUpRecordFragment.newInstance(statuses[1]));
        fragments.add(FollowUpRecordFragment.newInstance(statuses[2]));

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from tabTitles, so it must stay equal to the size of fragments
                // and the length of statuses.
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter, so the tabs can take their titles from getPageTitle.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Only the back icon triggers navigation, but every view passed in is reported to
     * SensorsDataAutoTrackHelper.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_title)
    TextView tvTitle;
}
