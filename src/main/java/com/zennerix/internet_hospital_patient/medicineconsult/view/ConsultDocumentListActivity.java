/*
 * Lists the user's consult documents page by page, with pull-to-refresh and load-more. The
 * presenter fetches the pages. initData, pull-to-refresh and the error view's retry button call
 * its refresh, and load-more calls its loadMore. The presenter answers through setData or one of
 * the two failure callbacks. Each row shows the patient's name, gender and age with the sign time,
 * and tapping a row opens ConsultDocumentDetailActivity with that item's id. The layout fields are
 * filled by ConsultDocumentListActivity_ViewBinding, so they must be bound before initData uses
 * them.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultDocumentListBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.ConsultDocumentListContract;
import com.zennerix.internet_hospital_patient.medicineconsult.presenter.ConsultDocumentListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class ConsultDocumentListActivity extends MVPActivityImpl<ConsultDocumentListContract.Presenter>
        implements ConsultDocumentListContract.View, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Package-private so ConsultDocumentListActivity_ViewBinding can assign these fields; its
     * unbind sets them back to null.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private LoadingAdapter<ResConsultDocumentListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected void initView() {
        super.initView();
        setTitleText("咨询文书");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new RecyclerViewVerticalDivider(this);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Starts with no data and fills rows from the presenter's pages. When pat_info is null the
        // info text is left empty; otherwise it reads name | gender | age.
        adapter = new LoadingAdapter<ResConsultDocumentListBean.DataBean, BaseViewHolder>(R.layout.item_consult_document_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResConsultDocumentListBean.DataBean item) {
                StringBuilder patInfoBuilder = new StringBuilder();
                ResConsultDocumentListBean.DataBean.PatInfoBean patInfoBean = item.getPat_info();
                if (patInfoBean != null) {
                    patInfoBuilder.append(patInfoBean.getPatient_name());
                    patInfoBuilder.append(" | ");
                    patInfoBuilder.append(patInfoBean.getGender_show());
                    patInfoBuilder.append(" | ");
                    patInfoBuilder.append(patInfoBean.getAge());
                }
                helper.setText(R.id.tv_info, patInfoBuilder);
                helper.setText(R.id.tv_diagnose_time, FormatTimeUtil.reFormatDispDateTime(item.getSign_time()));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data list, so the position matches the row that
                // was tapped.
                ResConsultDocumentListBean.DataBean item = (ResConsultDocumentListBean.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(ConsultDocumentListActivity.this, ConsultDocumentDetailActivity.class);
                intent.putExtra(ConsultDocumentDetailActivity.EXTRA_DOCUMENT_ID, item.getId());
                startToActivity(intent);
            }
        });

        // The empty view appears when a loaded page has no items, and the error view appears only
        // through setRefreshFail.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView ivIcon = emptyView.findViewById(R.id.iv_icon);
        TextView tvDesc = emptyView.findViewById(R.id.tv_desc);
        ivIcon.setImageResource(R.mipmap.icon_nodata_order);
        tvDesc.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry goes through the same path as a pull-to-refresh, which reloads
                        // from the first page.
                        onRefresh(refreshLayout);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        adapter.setErrorView(errorView);
        adapter.setLoadMoreView(new ListLoadMoreView());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        // The first load calls the presenter directly, without triggering the refresh animation.
        mPresenter.refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_consult_document_list;
    }

    @Override
    protected ConsultDocumentListContract.Presenter createPresenter() {
        return new ConsultDocumentListPresenter();
    }

    @Override
    public void setData(List<ResConsultDocumentListBean.DataBean> data, int pageNum, int pageTotal) {
        refreshLayout.finishRefresh();
        if (pageNum == 1) {
            adapter.replaceData(data);
            // The load-more listener is attached only when the first page reports more pages, so a
            // single-page list never asks for more.
            if (pageNum < pageTotal) {
                adapter.setOnLoadMoreListener(ConsultDocumentListActivity.this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                // Jumps back to the top after a refresh; an empty result skips this.
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }
        if (pageNum < pageTotal) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(pageNum == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        // Only the footer changes to its failed state; rows that are already loaded stay as they
        // are.
        adapter.loadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        // Stops the refresh spinner and replaces the list with the error view and its retry
        // button.
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }

    /**
     * Wired to iv_back by the view binding rather than by an annotation; the analytics click is
     * tracked after the back handling.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }
}
