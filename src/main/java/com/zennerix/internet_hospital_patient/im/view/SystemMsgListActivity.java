/*
 * Shows system messages in a pull-to-refresh list that is paged the same way as the notice list.
 * Page 1 replaces the rows and later pages append. Marking messages read does not start here. When
 * the presenter reports that everything is read, setMessageAllRead updates the adapter and the
 * shared SysMsgCacheManager.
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
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.im.SysMsgCacheManager;
import com.zennerix.internet_hospital_patient.im.adapter.SysMsgListAdapter;
import com.zennerix.internet_hospital_patient.im.contract.SystemMsgListContract;
import com.zennerix.internet_hospital_patient.im.presenter.SystemMsgListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 系统消息: the system messages page by page, each row drawn by the holder for its
 * classification. Loading the first page marks all of them read on the server.
 */
public class SystemMsgListActivity extends MVPActivityImpl<SystemMsgListContract.Presenter>
        implements SystemMsgListContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SysMsgListAdapter adapter;

    @Override
    protected SystemMsgListContract.Presenter createPresenter() {
        return new SystemMsgListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_msg_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("系统消息");
        setupBackBtn();
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The adapter takes the activity as its context.
        adapter = new SysMsgListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new ListLoadMoreView());
        // This layout is shown only while the adapter has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ((ImageView) emptyView.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.icon_reporter_nodata);
        ((TextView) emptyView.findViewById(R.id.tv_desc)).setText("暂无系统消息");
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(this);
        // Page 1 is requested at startup. The class comment says the presenter marks messages read
        // as part of that load.
        mPresenter.refresh();
    }

    @Override
    public void setData(List<ResSystemMsgListBean.DataBean> dataList, int currentPage, int totalPage) {
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            adapter.replaceData(dataList);
            // Load-more is enabled only when more than one page exists. For example, page 1 of 4
            // turns it on, and page 1 of 1 does not.
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (dataList.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(dataList);
        }
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            // Page 1 passes true, which hides the end footer on a one-page list. The last of
            // several pages passes false and shows it.
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setMessageAllRead() {
        // The rows change to read first. Then the shared cache count drops to zero, and the cache
        // is told the messages were read.
        adapter.setHasRead(true);
        // This is cleared only when the presenter calls back, not when the list loads, so the
        // cached unread count stays unchanged if that call never comes.
        SysMsgCacheManager.get().setUnReadSystemMsgCount(0);
        SysMsgCacheManager.get().onSystemMsgRead();
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setRefreshDone() {
        refreshLayout.finishRefresh();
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
