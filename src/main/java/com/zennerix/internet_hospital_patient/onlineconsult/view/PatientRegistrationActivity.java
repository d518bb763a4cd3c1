/*
 * Shows the patient's check-in records as a paged list with pull-to-refresh and load-more, each
 * row showing the doctor and a status badge. initView configures the adapter, empty view and error
 * view, then asks the presenter for the first page. The presenter reports back through setData,
 * refreshFail and setLoadMoreFail, and setData decides whether to replace or append rows and
 * whether more pages can load. Tapping a row opens the detail screen with that record's id.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistration;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PatientRegistrationContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.PatientRegistrationPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

/**
 * 报到记录列表
 */
public class PatientRegistrationActivity extends MVPActivityImpl<PatientRegistrationContract.Presenter>
        implements PatientRegistrationContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    /**
     * Adapter that can switch among data, empty and error views; it starts with no data until the
     * first page arrives.
     */
    private LoadingAdapter<ResPatientRegistration.DataBean, BaseViewHolder> mAdapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tvTitle;

    @Override
    protected PatientRegistrationContract.Presenter createPresenter() {
        return new PatientRegistrationPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patient_registration;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("报到记录");
        setupBackBtn();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LoadingAdapter<ResPatientRegistration.DataBean, BaseViewHolder>(R.layout.list_item_patient_registration, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResPatientRegistration.DataBean item) {
                // The doctor portrait is cropped to a circle, and the default doctor picture is
                // shown while it loads or if it fails to load.
                Glide.with(PatientRegistrationActivity.this.getActivity())
                        .load(item.getDoctor_info().getDoctor_portrait())
                        .placeholder(R.mipmap.pic_doctor)
                        .error(R.mipmap.pic_doctor)
                        .transform(new CircleImageTransformer(PatientRegistrationActivity.this.getActivity()))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                helper.setText(R.id.tv_doctor_name, item.getDoctor_info().getDoctor_name())
                        .setText(R.id.tv_doctor_title, item.getDoctor_info().getDoctor_title() + " | " + item.getDoctor_info().getClinical_department())
                        .setText(R.id.tv_hospital_name, item.getDoctor_info().getDoctor_hospital())
                        .setText(R.id.tv_order_status, item.getStatus())
                        .setText(R.id.tv_patient_name, "报到人：" + item.getPatient_name())
                        .setText(R.id.tv_date, item.getCreate_time());
                // Only the accepted, rejected and awaiting-verification statuses get a coloured
                // badge (green, red and orange); any other status text leaves the badge's
                // background and colour as they are.
                switch (item.getStatus()) {
                    case "已接受":
                        helper.setBackgroundRes(R.id.tv_order_status, R.drawable.selector_btn_login_stroke_green);
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#1EBEA0"));
                        break;
                    case "拒绝":
                        helper.setBackgroundRes(R.id.tv_order_status, R.drawable.selector_btn_stroke_red);
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FF7373"));
                        break;
                    case "待验证":
                        helper.setBackgroundRes(R.id.tv_order_status, R.drawable.selector_btn_stroke_organge);
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FF8F1F"));
                        break;
                    default:
                        break;
                }
            }
        };
        // The clicked record's id is passed to the detail screen under "registration_id".
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ResPatientRegistration.DataBean bean = (ResPatientRegistration.DataBean) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), PatientRegistrationDetailActivity.class);
            intent.putExtra("registration_id", bean.getId());
            startActivity(intent);
        });
        mAdapter.setLoadMoreView(new ListLoadMoreView());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_consult_list_data, null, false));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // Retry reloads from the start and also reports the click to the analytics helper.
        view.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            mPresenter.refresh(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mAdapter.setErrorView(view);

        RecyclerViewVerticalDivider divider = new RecyclerViewVerticalDivider(getActivity());
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(this);
        // The first page is requested as soon as the list is set up.
        mPresenter.refresh(1);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh(1);
    }

    @Override
    public void setLoadMoreFail() {
        mAdapter.loadMoreFail();
    }

    /**
     * Stops the refresh spinner and replaces the list with the error view; the null check covers
     * calls arriving after the views were unbound.
     */
    @Override
    public void refreshFail() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        mAdapter.showErrorView();
    }

    @Override
    public void setData(List<ResPatientRegistration.DataBean> data, int currentPage,
                        int totalPage) {
        // Results that arrive after the views are unbound are ignored.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // Page 1 replaces all rows and turns load-more on only if there are more pages; later
        // pages are appended. For example, page 1 of 3 enables load-more and scrolls to the top if
        // it has rows.
        if (currentPage == 1) {
            mAdapter.replaceData(data);
            if (currentPage < totalPage) {
                mAdapter.setOnLoadMoreListener(this, recyclerView);
                mAdapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            mAdapter.addData(data);
        }
        // For page 2 of 3, loadMoreComplete allows another request; on the last page, loadMoreEnd
        // stops loading, and for a single-page list (1 of 1) its true argument hides the end
        // footer.
        if (currentPage < totalPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(currentPage == 1);
        }
    }
}
