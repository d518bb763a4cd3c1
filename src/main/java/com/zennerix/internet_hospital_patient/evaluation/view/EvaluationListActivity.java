/*
 * Screen with two tabs, awaiting evaluation and evaluated, each backed by its own list fragment in
 * a ViewPager. The fragments ask this activity to load through the delegate methods, and the
 * activity forwards to one shared presenter. The presenter's results and failures come back here
 * and are routed to the fragment at the selected tab. Tab position is the link throughout: it
 * picks the status code from statuses, and fragments compare their index with it.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationListBean;
import com.zennerix.internet_hospital_patient.evaluation.contract.EvaluationListContract;
import com.zennerix.internet_hospital_patient.evaluation.contract.EvaluationListFragmentContract;
import com.zennerix.internet_hospital_patient.evaluation.presenter.EvaluationListPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * View层:加载订单评价列表
 */
public class EvaluationListActivity extends MVPActivityImpl<EvaluationListContract.Presenter> implements EvaluationListContract.View, EvaluationListFragmentContract.DelegateParentView {
    TabLayout tabLayout;
    ViewPager viewPager;
    String[] titles = new String[]{"待评价", "已评价"};
    /**
     * Order follows titles, so the status for a tab is statuses[position].
     */
    Integer[] statuses = new Integer[]{Mapping.OrderCommentStatus.TO_BO_EVALUATE.getCode(), Mapping.OrderCommentStatus.EVALUATED.getCode()};
    /**
     * There is one fragment per tab, and results and failures are sent to the fragment at the
     * selected tab position (the presenter drops those of an earlier tab's request).
     */
    EvaluationListFragment[] fragments;
    /**
     * Skips the refresh on the first tab-selected callback; each later selection refreshes the
     * newly selected tab.
     */
    private boolean firstInit = true;

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的评价");
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        fragments = new EvaluationListFragment[titles.length];
        // The first argument is the fragment's index and must equal its tab position, since
        // delegateListRefresh compares the two.
        fragments[0] = EvaluationListFragment.newInstance(0, 1);
        fragments[1] = EvaluationListFragment.newInstance(1, 2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!firstInit) {
                    // The refresh is keyed by the selected tab's status, so after a tab switch the
                    // presenter drops any reply for the previous tab's status.
                    mPresenter.refresh(statuses[tabLayout.getSelectedTabPosition()]);
                }
                firstInit = false;
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the adapter can hand back a fragment restored
                // by the fragment manager instead of calling getItem. The array is updated so
                // results keep going to the fragment actually shown.
                EvaluationListFragment fragment = (EvaluationListFragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Explicitly selecting the first tab after setupWithViewPager makes the
        // awaiting-evaluation list the starting page.
        tabLayout.getTabAt(0).select();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    protected EvaluationListContract.Presenter createPresenter() {
        return new EvaluationListPresenter();
    }


    @Override
    public void setData(List<ResEvaluationListBean.DataBean> dataList, int currentPage, int totalPage) {
        // Results go to the selected tab: the presenter drops those of a status no longer current.
        fragments[tabLayout.getSelectedTabPosition()].setData(dataList, currentPage, totalPage);
    }

    @Override
    public void setLoadMoreFail() {
        fragments[tabLayout.getSelectedTabPosition()].loadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        fragments[tabLayout.getSelectedTabPosition()].refreshFail();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void delegateListLoadMore() {
        // No status is passed: the presenter pages on from the status of the last request.
        mPresenter.loadMore();
    }

    @Override
    public void delegateListRefresh(EvaluationListFragment fragment) {
        // Only the fragment at the selected tab may start a refresh; a request from another tab's
        // fragment, such as one the pager creates beside the visible page, is ignored.
        if (fragment.getIndex() == tabLayout.getSelectedTabPosition()) {
            mPresenter.refresh(statuses[tabLayout.getSelectedTabPosition()]);
        }
    }
}
