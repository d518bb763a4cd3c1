/*
 * Shows the user's consult orders under five tabs. Each tab is a ConsultListFragment built with
 * the status code at the same index in statuses, where 0 stands for all orders. starter passes the
 * tab to open, and initView limits that value to the valid range before selecting it.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ConsultListContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.ConsultListPresenter;

/**
 * 我的问诊：按订单状态分页签，每页一个 ConsultListFragment
 */
public class ConsultListActivity extends MVPActivityImpl<ConsultListContract.Presenter> implements ConsultListContract.View {

    private static final String EXTRA_TAB_INDEX = "extra_tab_index";

    private final String[] tabTitles = new String[]{"全 部", "待支付", "待接诊", "问诊中", "已完成"};
    /**
     * statuses must line up index by index with tabTitles, so adding or reordering a tab means
     * changing both arrays together.
     */
    private final int[] statuses = new int[]{0,
            Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode(),
            Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode(),
            Mapping.ConsultOrderStatus.IN_CONSULT.getCode(),
            Mapping.ConsultOrderStatus.COMPLETED.getCode()};

    /**
     * @param tabIndex 打开时选中的页签，0 为全部
     */
    public static void starter(Activity activity, int tabIndex) {
        Intent intent = new Intent(activity, ConsultListActivity.class);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appointment_list;
    }

    @Override
    protected ConsultListContract.Presenter createPresenter() {
        return new ConsultListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的问诊");
        // The back arrow behaves the same as the system back key.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ViewPager viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragment manager calls this only for positions that have no fragment yet, so
                // each tab's status is fixed when its fragment is created.
                return ConsultListFragment.newInstance(statuses[position]);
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
        // A limit of 4 keeps all five tab fragments alive, so switching tabs never rebuilds them
        // or reloads their lists.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        tabLayout.setViewPager(viewPager);
        int tab = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);
        // An out-of-range extra is clamped, not allowed to throw. For example, 7 selects the last
        // tab (index 4), -2 selects "全 部", and a missing extra defaults to 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(tab, tabTitles.length - 1)));
    }
}
