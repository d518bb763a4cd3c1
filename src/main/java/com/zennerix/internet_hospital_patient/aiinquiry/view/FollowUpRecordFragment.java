/*
 * Shows one pager page of follow-up records filtered by a status fixed at creation: null for all,
 * 1 for pending, 2 for completed. The status travels in the fragment arguments, is read in
 * initData, and is passed to the presenter on every refresh. The first request happens in
 * onLazyLoadData; later ones come from pull-to-refresh, the error view's retry button, and
 * returning from a pending record's web page. The presenter sends results back through setData,
 * setLoadMoreFail and setRefreshFail, which drive the adapter's paging, empty and error states.
 * Tapping a pending record opens its web page for a result; tapping any other record opens the
 * detail page.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.aiinquiry.contract.FollowUpRecordListContract;
import com.zennerix.internet_hospital_patient.aiinquiry.presenter.FollowUpRecordListPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.ViewPagerLazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResFollowUpRecordListBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

/**
 * 随访记录
 */
public class FollowUpRecordFragment extends ViewPagerLazyLoadFragment<FollowUpRecordListContract.Presenter>
        implements FollowUpRecordListContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * onActivityResult uses this code to recognize a return from FollowUpWebActivity and reload
     * the list.
     */
    private final int REQ_CODE_FOLLOW_UP = 202;

    //null:全部，1:待进行，2:已完成
    private Integer currentStatus;

    /**
     * Built as a raw LoadingAdapter in initView, so convert receives Object and casts each item to
     * DataBean.
     */
    private LoadingAdapter<ResFollowUpRecordListBean.DataBean, BaseViewHolder> adapter;

    /**
     * A null status leaves "bundle_type" unset, so initData reads the default -1 and maps it back
     * to null. For example, newInstance(2) stores 2 and the tab loads completed records.
     */
    public static FollowUpRecordFragment newInstance(Integer statue) {
        Bundle bundle = new Bundle();
        if (statue != null) {
            bundle.putInt("bundle_type", statue);
        }
        FollowUpRecordFragment fgt = new FollowUpRecordFragment();
        fgt.setArguments(bundle);
        return fgt;
    }

    @Override
    protected FollowUpRecordListContract.Presenter createPresenter() {
        return new FollowUpRecordListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadingAdapter(R.layout.item_follow_up_record, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                ResFollowUpRecordListBean.DataBean data = (ResFollowUpRecordListBean.DataBean) item;

                // Rows with no patient info still load a null image, which Glide replaces with the
                // default portrait, and still blank the three text fields. Without this, a
                // recycled row would keep a previous patient's picture and text.
                if (data.getPatient_info() != null) {
                    Glide.with(getActivity())
                            .load(data.getPatient_info().getPatient_portrait())
                            .placeholder(R.mipmap.ic_patient_default)
                            .error(R.mipmap.ic_patient_default)
                            .transform(new CircleImageTransformer(getActivity()))
                            .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));

                    helper.setText(R.id.tv_patient_name, data.getPatient_info().getPatient_name())
                            .setText(R.id.tv_patient_sex, data.getPatient_info().getPatient_gender_display())
                            .setText(R.id.tv_patient_age, data.getPatient_info().getPatient_age());
                } else {
                    Glide.with(getActivity())
                            .load((String) null)
                            .placeholder(R.mipmap.ic_patient_default)
                            .error(R.mipmap.ic_patient_default)
                            .transform(new CircleImageTransformer(getActivity()))
                            .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                    helper.setText(R.id.tv_patient_name, "")
                            .setText(R.id.tv_patient_sex, "")
                            .setText(R.id.tv_patient_age, "");
                }

                // An empty or null diagnosis shows "无" after the label. The send time is passed
                // through FormatTimeUtil for display.
                helper.setText(R.id.tv_desc, "初步诊断：" + (TextUtils.isEmpty(data.getDiagnose()) ? "无" : data.getDiagnose()))
                        .setText(R.id.tv_time, FormatTimeUtil.reFormatDispDateTime(data.getSend_time()));

                helper.setText(R.id.tv_label_opt, data.getStatus_display());
                RoundCornerTextView roundCornerTextView = (RoundCornerTextView) helper.itemView.findViewById(R.id.tv_label_opt);
                // Status 1 gets one badge color, and every other status gets the other color.
                if (data.getStatus() == 1) {
                    roundCornerTextView.setBgColor(ContextCompat.getColor(getActivity(), R.color.color_96D787));
                } else {
                    roundCornerTextView.setBgColor(ContextCompat.getColor(getActivity(), R.color.color_507D78));
                }
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list directly.
                ResFollowUpRecordListBean.DataBean data = (ResFollowUpRecordListBean.DataBean) adapter.getData().get(position);
                String direct_url = data.getDirect_url();
                // A pending record opens its direct_url for a result, so the list reloads when
                // that page returns. Any other status opens the detail page by flow id.
                if (data.getStatus() == 1) {
                    Intent intent = new Intent(getActivity(), FollowUpWebActivity.class);
                    intent.putExtra("url", direct_url);
                    startActivityForResult(intent, REQ_CODE_FOLLOW_UP);
                } else {
                    FollowUpDetailWebActivity.start(getActivity(), data.getFlow_id());
                }
            }
        });
        adapter.setLoadMoreView(new ListLoadMoreView());

        DividerItemDecoration divider = new RecyclerViewVerticalDivider(getActivity());
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));

        // The adapter shows this view when the loaded list is empty.
        View emptyData = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView iv_icon = (ImageView) emptyData.findViewById(R.id.iv_icon);
        TextView tv_desc = (TextView) emptyData.findViewById(R.id.tv_desc);
        iv_icon.setImageResource(R.mipmap.icon_nodata_order);
        tv_desc.setText("暂无数据");
        adapter.setEmptyView(emptyData);

        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // Retry reruns the first-page refresh with the current status.
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(refreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setErrorView(errorView);

        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, as long as the request came from a pending record's page.
        if (requestCode == REQ_CODE_FOLLOW_UP) {
            mPresenter.refresh(currentStatus);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // -1 stands for an absent "bundle_type", which means all statuses.
        int tabIndex = bundle.getInt("bundle_type", -1);
        if (tabIndex == -1) {
            currentStatus = null;
        } else {
            currentStatus = tabIndex;
        }
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        mPresenter.refresh(currentStatus);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_followup_record;
    }

    @Override
    public void setData(List<ResFollowUpRecordListBean.DataBean> data, int currentPage, int totalPage) {
        if (currentPage == 1) {
            refreshLayout.finishRefresh();
            adapter.replaceData(data);
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            // Jumps back to the top only when the new first page has rows.
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        // Stops the refresh spinner and swaps in the error view with its retry button.
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh(currentStatus);
    }

    /**
     * Both views are assigned by FollowUpRecordFragment_ViewBinding before initView uses them.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
}
