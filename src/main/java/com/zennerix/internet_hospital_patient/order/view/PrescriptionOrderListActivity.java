/*
 * Lists prescription orders in a ViewPager holding one list fragment per entry in tabTitles, each
 * created with the matching status code from statuses. Presenter creation and EventBus
 * registration are opted into through the base activity's hooks. The fragments array is filled in
 * initView() and kept in step with the pager's actual instances. Both onRestart() and a
 * RefreshOrderList event on the main thread ask a fragment in that array to reload.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.event.RefreshOrderList;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.order.contract.PrescriptionOrderListContract;
import com.zennerix.internet_hospital_patient.order.presenter.PrescriptionOrderListPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionOrderListActivity extends MVPActivityImpl<PrescriptionOrderListContract.Presenter> implements PrescriptionOrderListContract.View {

    static final String FRAGMENTS_TAG = "android:support:fragments";
    ViewPager viewPager;
    private PrescriptionOrderListFragment[] fragments;
    /**
     * Parallel to statuses: entry i titles the tab whose fragment gets statuses[i], so both arrays
     * must stay the same length.
     */
    private final String[] tabTitles = new String[]{
            "全部",
    };
    private final int[] statuses = new int[]{0};


    @Override
    protected PrescriptionOrderListContract.Presenter createPresenter() {
        return new PrescriptionOrderListPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the fragment state the support activity saved under this key. A recreated
        // activity then builds fresh fragments instead of restoring old ones that the array would
        // not hold.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("处方订单");
        fragments = new PrescriptionOrderListFragment[tabTitles.length];
        int i = 0;
        for (String title : tabTitles) {
            // fragments[i] is resolved before statuses[i++] runs. With i=0 this stores
            // newInstance(statuses[0]) at index 0 and leaves i at 1.
            fragments[i] = PrescriptionOrderListFragment.newInstance(statuses[i++]);
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The FragmentManager may return an already-added fragment instead of the one from
                // getItem. The array is updated to the instance actually shown, so refresh()
                // reaches the visible fragment.
                PrescriptionOrderListFragment fragment = (PrescriptionOrderListFragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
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
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        // Tracking runs for every click, not only the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only the selected tab when the activity comes back from being stopped.
        doRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prescription_order_list;
    }

    private void doRefresh() {
        fragments[viewPager.getCurrentItem()].refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderList(RefreshOrderList e) {
        // Always refreshes index 0, whichever tab is selected.
        fragments[0].refresh();
    }

}
