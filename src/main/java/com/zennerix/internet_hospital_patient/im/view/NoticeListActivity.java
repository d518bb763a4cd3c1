/*
 * Shows notices in a pull-to-refresh list whose pages reach the view through setData. Refreshing
 * and loading more both go back to the presenter. Page 1 replaces the list, and later pages are
 * added to the end. The presenter's mark-read result comes back through setMessageRead, which
 * switches the adapter's rows to their read look.
 */
package com.zennerix.internet_hospital_patient.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.im.adapter.NoticeAdapter;
import com.zennerix.internet_hospital_patient.im.contract.NoticeListContract;
import com.zennerix.internet_hospital_patient.im.presenter.NoticeListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 公告: the platform's notices page by page. Once the first page is shown the notices are marked
 * read on the server, and the red dots go away when that succeeds.
 */
public class NoticeListActivity extends MVPActivityImpl<NoticeListContract.Presenter>
        implements NoticeListContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NoticeAdapter adapter;

    @Override
    protected NoticeListContract.Presenter createPresenter() {
        return new NoticeListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("e诊公告");
        setupBackBtn();
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        adapter = new NoticeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new ListLoadMoreView());
        // The adapter shows this view only while it holds no rows, for example when page 1 comes
        // back empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ((ImageView) emptyView.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.icon_reporter_nodata);
        ((TextView) emptyView.findViewById(R.id.tv_desc)).setText("暂无公告");
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(this);
        // The first page is requested as soon as the views are ready, without waiting for the user
        // to pull.
        mPresenter.refresh();
    }

    @Override
    public void setData(List<ResMessageBean.DataBean> dataList, int currentPage, int totalPage) {
        // The pull-to-refresh spinner stops on every page, including load-more pages, where it is
        // not spinning anyway.
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            adapter.replaceData(dataList);
            // Load-more is attached only when page 1 is not the last. For example, page 1 of 3
            // enables it, while page 1 of 1 leaves it off.
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            // Notices are marked read only once a non-empty first page is shown, so an empty list
            // sends no request.
            if (dataList.size() > 0) {
                recyclerView.scrollToPosition(0);
                mPresenter.markMessageRead();
            }
        } else {
            adapter.addData(dataList);
        }
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            // Passing true on page 1 hides the end footer on a single-page list. Page 3 of 3
            // passes false, so the "no more" footer shows. A totalPage of 0 also takes this
            // branch, with true.
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        // The footer switches to its failed state, so the page can be requested again.
        adapter.loadMoreFail();
    }

    @Override
    public void setMessageRead() {
        adapter.setMarkMessageRead(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }
}
