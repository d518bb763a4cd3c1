/*
 * Shows the user's appointments in three swipeable tabs, each backed by an AppointmentListFragment
 * that filters by one status code. initView builds the fragments from the parallel tabTitles and
 * statuses arrays, then connects the pager to the sliding tab bar. When state is saved, the value
 * stored under the fragments key is overwritten with null after the superclass has written it.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.AppointmentListContract;
import com.zennerix.internet_hospital_patient.appointment.presenter.AppointmentListPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AppointmentListActivity extends MVPActivityImpl<AppointmentListContract.Presenter>
        implements AppointmentListContract.View {

    /**
     * Key whose saved value onSaveInstanceState replaces with null.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private final String[] tabTitles = new String[]{
            "全 部", "待就诊", "已完成"};
    /**
     * Indexed in step with tabTitles: the first tab passes 0, and the other two pass the
     * waiting-for-accept and completed codes from Mapping.
     */
    private final int[] statuses=new int[]{
            0, Mapping.AppointmentOrderStatus.WAIT_FOR_ACCEPT.getCode(),
            Mapping.AppointmentOrderStatus.COMPLETED.getCode()};

    private AppointmentListFragment[] fragments;

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的预约");
        // The array is sized from tabTitles, so adding a tab also needs a matching entry in
        // statuses.
        fragments=new AppointmentListFragment[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            fragments[i]=AppointmentListFragment.newInstance(statuses[i]);
        }
        viewPager.setAdapter(new FragmentPagerAdapter
                (getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Returns the instances built above rather than creating new ones, so each page
                // keeps its own status argument.
                return fragments[position];
            }

            @Override
            public int getCount() {

                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // The adapter is set first because the tab bar takes its tab titles from it.
        tabLayout.setViewPager(viewPager);
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        }
        // The click is tracked for every tapped view, not only the back icon.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appointment_list;
    }

    @Override
    protected AppointmentListContract.Presenter createPresenter() {
        return new AppointmentListPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so that the null replaces the value just saved under FRAGMENTS_TAG.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

}
