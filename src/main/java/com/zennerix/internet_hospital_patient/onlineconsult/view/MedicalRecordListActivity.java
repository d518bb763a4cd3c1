/*
 * Lists the patient's medical records page by page and opens a record's detail page in Flutter on
 * tap. initData builds the adapter with its empty, error and load-more views, hooks up
 * pull-to-refresh, and then asks the presenter to refresh. The presenter answers through setData,
 * setLoadMoreFail or setRefreshFail. Pull-to-refresh, the error view's retry button and the
 * load-more footer all lead back to the presenter's refresh or loadMore.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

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
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicalRecordListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.MedicalRecordListContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.MedicalRecordListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Csase List
 *
 */
public class MedicalRecordListActivity extends MVPActivityImpl<MedicalRecordListContract.Presenter> implements MedicalRecordListContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Bound by MedicalRecordListActivity_ViewBinding; both setData and setRefreshFail stop its
     * refresh animation.
     */
    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    private LoadingAdapter<ResMedicalRecordListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_medical_record_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的病历");
    }

    @Override
    protected void initData(Intent intent) {
        // Order matters: the adapter, its views and the refresh listener are all in place before
        // mPresenter.refresh at the end, so setData has an adapter to fill.
        super.initData(intent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new RecyclerViewVerticalDivider(this);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(divider);

        // Starts with null data; rows appear only once setData calls replaceData.
        adapter = new LoadingAdapter<ResMedicalRecordListBean.DataBean, BaseViewHolder>(R.layout.item_medical_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResMedicalRecordListBean.DataBean item) {
                // The 24-hour clinic label shows only when the order source equals that mapping's
                // code; it is hidden on every other row.
                helper.setVisible(R.id.tv_label_24_hour_clinic, item.getOrder_source() == Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode());
                helper.setText(R.id.tv_diagnose, item.getClinical_diagnosis());
                helper.setText(R.id.tv_diagnose_time, FormatTimeUtil.reFormatDispDateTime(item.getClinical_time()));
            }
        };

        adapter.setOnItemClickListener((adapter, view, position) -> {
            ResMedicalRecordListBean.DataBean itemData = (ResMedicalRecordListBean.DataBean) adapter.getData().get(position);
            Map params = new HashMap();
            // The id is made a String by concatenation, so the Flutter page gets "42" for id 42,
            // not a number.
            params.put("id", "" + itemData.getId());
            FlutterJumpUtil.nativeJumpToFlutter("caseDetail", params);
        });

        // Shown by the adapter while the list is empty, with a no-data icon and the text "no data
        // yet".
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView ivIcon = emptyView.findViewById(R.id.iv_icon);
        TextView tvDesc = emptyView.findViewById(R.id.tv_desc);
        ivIcon.setImageResource(R.mipmap.icon_reporter_nodata);
        tvDesc.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // Retry reuses onRefresh, which ignores its argument and calls mPresenter.refresh, so it
        // acts like a pull-to-refresh.
        view2.findViewById(R.id.btn_retry).setOnClickListener(view -> {
            onRefresh(refreshLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Displayed only through showErrorView, which setRefreshFail calls.
        adapter.setErrorView(view2);
        adapter.setLoadMoreView(new ListLoadMoreView());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        mPresenter.refresh();
    }

    @Override
    protected MedicalRecordListContract.Presenter createPresenter() {
        return new MedicalRecordListPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    /**
     * Wired to R.id.iv_back by the view binding; the click is tracked whatever the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setData(List<ResMedicalRecordListBean.DataBean> data, int currentPage, int totalPage) {
        // Runs for every page, so the pull header stops whether the result came from refresh or
        // loadMore.
        refreshLayout.finishRefresh();
        // Page 1 replaces the rows and, if more pages exist, attaches the load-more listener.
        // Example: page 2 of 2 appends and calls loadMoreEnd(false), which shows the end footer.
        // Page 1 of 1 calls loadMoreEnd(true), which hides it.
        if (currentPage == 1) {
            adapter.replaceData(data);
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }

        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1 ? true : false);
        }
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    /**
     * A failed refresh stops the header and replaces the list with the error view, whose retry
     * button starts another refresh.
     */
    @Override
    public void setRefreshFail() {
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }
}
