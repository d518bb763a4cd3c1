/*
 * Shows four order-list fragments in a ViewPager under a sliding tab strip, one fragment per
 * order-status filter. Tab i takes its title from tabTitles[i] and its fragment's status from
 * statuses[i]. The fragment list is filled in initView before the adapter reads it. The presenter
 * carries no model, so this screen fetches nothing itself; the fragments load their own data.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.framework.mvp.IBaseModel;
import com.evnonor.framework.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 提问订单列表页面
 */
public class AdvisoryOrderListActivity extends MVPActivityImpl<IBasePresenter> {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * tabTitles and statuses are read in step by index, so both must keep the same length and
     * order. getCount uses tabTitles.length, so a shorter statuses array would throw in initView.
     */
    private final String[] tabTitles = new String[]{"全 部", "待支付", "已支付", "已取消"};
    /**
     * Status 0 is the filter for the all-orders tab; it is passed to each fragment through
     * newInstance.
     */
    private final int[] statuses = new int[]{0, 1, 2, 3};
    private List<AdvisoryOrderListFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.advisory_activity_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("提问订单");
        // Fragments are built before setAdapter so that getItem can index the list at any position
        // up to getCount.
        for (int index = 0; index < tabTitles.length; index++) {
            fragments.add(AdvisoryOrderListFragment.newInstance(statuses[index]));
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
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
        // The strip is attached after the pager has its adapter, because the strip takes its tab
        // titles from that adapter.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected IBasePresenter createPresenter() {
        // Anonymous presenter with a null model; the activity type requires a presenter, but this
        // screen has nothing to load itself.
        return new BasePresenterImpl() {
            @Override
            protected IBaseModel createModel() {
                return null;
            }
        };
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Only the back icon is handled here; any other view that is routed to onClick is just
            // tracked.
            onBackPressed();
        }
        // The analytics click event is recorded for every click, including the back icon.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
