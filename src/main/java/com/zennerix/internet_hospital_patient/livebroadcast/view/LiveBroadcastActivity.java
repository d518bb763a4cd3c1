/*
 * Shows the live-broadcast channel: three tabs filter a paged list by status, a search box narrows
 * it by title, and pull-to-refresh reloads it. Selecting a tab triggers autoRefresh, and onRefresh
 * asks the presenter for page 1 of that tab's status with the current keyword and sets the
 * matching empty-list text. The presenter answers through showBroadcastList, which replaces or
 * appends data and drives the adapter's load-more footer. onLoadMoreRequested then asks for the
 * next page. The three arrays are indexed by tab position and must keep the same length and order.
 */
package com.zennerix.internet_hospital_patient.livebroadcast.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.common.ui.widget.ClearableEditText;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.livebroadcast.adapter.LiveBroadcastAdapter;
import com.zennerix.internet_hospital_patient.livebroadcast.contract.LiveBroadcastContract;
import com.zennerix.internet_hospital_patient.livebroadcast.presenter.LiveBroadcastPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

public class LiveBroadcastActivity extends MVPActivityImpl<LiveBroadcastPresenter> implements LiveBroadcastContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {

    /**
     * Tab i shows TAB_TITLES[i], requests LIVE_BROADCAST_STATUS[i] and shows EMPTY_NOTICE[i] when
     * empty. For example, position 2 requests status 5.
     */
    private final String[] TAB_TITLES = {"直播中", "直播预告", "精选回放"};
    private final String[] EMPTY_NOTICE = {"暂无直播 敬请关注", "暂无预告 敬请关注", "暂无回放 敬请关注"};
    private final int[] LIVE_BROADCAST_STATUS = {1, 2, 5};

    /**
     * These view fields are assigned and cleared by LiveBroadcastActivity_ViewBinding, so they
     * cannot be private.
     */
    TextView tvTitle;
    ClearableEditText etSearch;
    RecyclerView recyclerView;
    TabLayout tabSecondLayout;
    SmartRefreshLayout refreshLayout;
    private LoadingAdapter<ResLiveBroadcast.DataBean, BaseViewHolder> mAdapter;

    TextView tvEmptyNotice;
    /**
     * Null means no title filter, and the value is cleared whenever another tab is selected.
     */
    private String mSearchKeyword;

    @Override
    protected LiveBroadcastPresenter createPresenter() {
        return new LiveBroadcastPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_broadcast;
    }

    @Override
    protected void initView() {
        super.initView();
        setupBackBtn();
        tvTitle.setText("直播频道");

        // The tabs are added before the selection listener is attached, so selecting the first tab
        // on add triggers no refresh, and the explicit autoRefresh below does the first load.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tabSecondLayout.newTab();
            tab.setText(TAB_TITLES[i]);
            tabSecondLayout.addTab(tab);
        }
        refreshLayout.setOnRefreshListener(this);
        tabSecondLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabSecondLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshLayout.autoRefresh();
                // Switching tabs drops the search keyword, but the text in the search box is left
                // as it is.
                mSearchKeyword = null;
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts the first load for the initially selected tab (position 0, status 1).
        refreshLayout.autoRefresh();
        mAdapter = new LiveBroadcastAdapter(this);
        ListLoadMoreView loadMoreView = new ListLoadMoreView();
        mAdapter.setLoadMoreView(loadMoreView);
        // The adapter shows this view when the list is empty, and onRefresh sets its text for the
        // current tab.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_live_data, null, false);
        tvEmptyNotice = emptyView.findViewById(R.id.tv_notice);
        mAdapter.setEmptyView(emptyView);
        final View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mAdapter.setErrorView(errorView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImeUtil.hideSoftKeyboard(getActivity(), recyclerView);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and returning false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ImeUtil.hideSoftKeyboard(LiveBroadcastActivity.this, etSearch);
                    mSearchKeyword = etSearch.getText().toString().trim();
                    // Blank or whitespace-only input becomes null, so no title filter is sent.
                    if (TextUtils.isEmpty(mSearchKeyword)) {
                        mSearchKeyword = null;
                    }
                    // A search calls the presenter directly instead of autoRefresh, so no refresh
                    // animation starts, though endRefresh still runs on the result.
                    mPresenter.filterData(LIVE_BROADCAST_STATUS[tabSecondLayout.getSelectedTabPosition()], mSearchKeyword);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showBroadcastList(List<ResLiveBroadcast.DataBean> list, int currentPage, int totalPage) {
        // Page 1 replaces the list and scrolls to the top when it has items, and later pages are
        // appended.
        if (currentPage == 1) {
            mAdapter.replaceData(list);
            mAdapter.notifyDataSetChanged();
            // The load-more listener is attached only when more pages exist after page 1.
            if (currentPage < totalPage) {
                mAdapter.setOnLoadMoreListener(this, recyclerView);
                mAdapter.setEnableLoadMore(true);
            }
            if (list.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            mAdapter.addData(list);
        }
        // With page 2 of 3, loadMoreComplete readies the footer for page 3. With page 3 of 3,
        // loadMoreEnd(false) shows the end footer. A single-page result calls loadMoreEnd(true),
        // which hides the footer.
        if (currentPage < totalPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.filterLoadMore();
    }

    @Override
    public void setLoadMoreFail() {
        // Puts the load-more footer into its failed state after a page beyond 1 fails.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always reloads from page 1 for the selected tab's status and the current keyword.
        mPresenter.filterData(LIVE_BROADCAST_STATUS[tabSecondLayout.getSelectedTabPosition()], mSearchKeyword);
        tvEmptyNotice.setText(EMPTY_NOTICE[tabSecondLayout.getSelectedTabPosition()]);
    }

    @Override
    public void endRefresh() {
        // Called after both success and failure, so the refresh animation always stops.
        refreshLayout.finishRefresh();
    }
}
