/*
 * Shows one status tab's advisory orders as a list that can be pulled to refresh and loads more
 * pages on scroll. The status code arrives through the arguments set by newInstance and is read in
 * initData. Every reload (lazy load, pull, retry, or a RESULT_OK return) calls the presenter's
 * refresh with that code, and reaching the list end calls loadMore. The presenter answers through
 * setData, setRequestFail and setLoadMoreFail, which replace or append rows and drive the
 * adapter's load-more footer. Unpaid rows show two buttons whose clicks are dispatched by their
 * label text to payment or to a cancel confirmation.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.AdvisoryOrderListFragmentContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.presenter.AdvisoryOrderListFragmentPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.ViewPagerLazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryOrderListBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.order.view.QuestionConsultationOrderActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

/**
 * @description 提问订单列表页面
 */
public class AdvisoryOrderListFragment extends ViewPagerLazyLoadFragment<AdvisoryOrderListFragmentContract.Presenter> implements AdvisoryOrderListFragmentContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Request codes for the detail and pay screens; onActivityResult does not check them, so any
     * RESULT_OK refreshes the list.
     */
    public final int REQ_CODE_DETAIL = 200;
    public final int REQ_CODE_PAY = 202;
    /**
     * Status filter of this tab, passed unchanged to every refresh call.
     */
    private int statusCode;

    private LoadingAdapter<ResAdvisoryOrderListBean.DataBean, BaseViewHolder> adapter;

    /**
     * The status goes into the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static AdvisoryOrderListFragment newInstance(int statusCode) {
        AdvisoryOrderListFragment fragment = new AdvisoryOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("statusCode", statusCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        (adapter = new LoadingAdapter<ResAdvisoryOrderListBean.DataBean, BaseViewHolder>(R.layout.advisory_item_order_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, final ResAdvisoryOrderListBean.DataBean item) {
                // The avatar, name, sex and age come from questioner info, and are reset when it is absent.
                if (item.getQuestioner_info() != null) {
                    Glide.with(AdvisoryOrderListFragment.this.getActivity()).load(item.getQuestioner_info().getPatient_portrait())
                            .placeholder(R.mipmap.ic_patient_default).error(R.mipmap.ic_patient_default).transform(new CircleImageTransformer(AdvisoryOrderListFragment.this.getActivity()))
                            .into(((ImageView) helper.itemView.findViewById(R.id.iv_head_icon)));
                    helper.setText(R.id.tv_patient_name, item.getQuestioner_info().getPatient_name()).
                            setText(R.id.tv_patient_sex, item.getQuestioner_info().getPatient_gender_display()).
                            setText(R.id.tv_patient_age, item.getQuestioner_info().getPatient_age());
                } else {
                    // Loading null into a recycled row replaces the previous patient's avatar with
                    // the default icon.
                    Glide.with(AdvisoryOrderListFragment.this.getActivity()).load((String) null)
                            .placeholder(R.mipmap.ic_patient_default).error(R.mipmap.ic_patient_default).transform(new CircleImageTransformer(AdvisoryOrderListFragment.this.getActivity()))
                            .into(((ImageView) helper.itemView.findViewById(R.id.iv_head_icon)));
                    // The texts are cleared for the same reason: a recycled row would otherwise
                    // keep another patient's details.
                    helper.setText(R.id.tv_patient_name, "").setText(R.id.tv_patient_sex, "").setText(R.id.tv_patient_age, "");
                }
                helper.setText(R.id.tv_money, "￥" + item.getPayment());
                helper.setText(R.id.tv_desc, item.getDescription());
                helper.setText(R.id.tv_time, FormatTimeUtil.reFormatDispDateTime(item.getQu_time()));
                RoundCornerTextView label = helper.itemView.findViewById(R.id.tv_label_opt);
                // WAIT_FOR_PAY gives a red "待支付" label and WAIT_FOR_ACCEPT gives "已支付". Any other
                // status code falls through to "已取消".
                if (item.getStatus() == Mapping.AdvisoryPlatOrderStatus.WAIT_FOR_PAY.getCode()) {
                    label.setBgColor(ContextCompat.getColor(AdvisoryOrderListFragment.this.getActivity(), R.color.color_FF736E));
                    label.setText("待支付");
                } else if (item.getStatus() == Mapping.AdvisoryPlatOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
                    label.setBgColor(ContextCompat.getColor(AdvisoryOrderListFragment.this.getActivity(), R.color.color_507D78));
                    label.setText("已支付");
                } else {
                    label.setBgColor(ContextCompat.getColor(AdvisoryOrderListFragment.this.getActivity(), R.color.color_A5CDCD));
                    label.setText("已取消");
                }

                // setGone(id, true) shows the view. Both branches set visibility because holders
                // are reused, so only unpaid rows show the two buttons and take their clicks.
                if (item.getStatus() == Mapping.AdvisoryPlatOrderStatus.WAIT_FOR_PAY.getCode()) {
                    helper.addOnClickListener(R.id.btn_left).setGone(R.id.btn_left, true).
                            addOnClickListener(R.id.btn_right).setGone(R.id.btn_right, true);
                } else {
                    helper.setGone(R.id.btn_left, false).setGone(R.id.btn_right, false);
                }

            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter passed to the callback, which holds the
                // currently shown data.
                ResAdvisoryOrderListBean.DataBean item = (ResAdvisoryOrderListBean.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(AdvisoryOrderListFragment.this.getActivity(), QuestionConsultationOrderActivity.class);
                intent.putExtra("extra_order_id", item.getId());
                // Opened for result so that a RESULT_OK return from the detail screen reloads this
                // tab.
                AdvisoryOrderListFragment.this.startActivityForResult(intent, AdvisoryOrderListFragment.this.REQ_CODE_DETAIL);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ResAdvisoryOrderListBean.DataBean dataBean = (ResAdvisoryOrderListBean.DataBean) adapter.getData().get(position);
                // Clicks are dispatched by the button's shown text. The layout's texts must match
                // "付 款" (with the space) and "取消订单" exactly; any other text does nothing.
                String label = ((TextView) view).getText().toString();
                switch (label) {
                    case "付 款":
                        jumpToPay(dataBean.getId(), dataBean.getPayment());
                        break;
                    case "取消订单":
                        // The cancel request is sent only from the dialog's buttonRight callback,
                        // never directly on the click.
                        new DialogConfirm.Builder().content("是否取消订单？").callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View v) {
                                super.buttonRight(v);
                                mPresenter.cancel(dataBean.getId());
                            }
                        }).negativeMenuText("取消").positiveMenuText("确认").build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
                        break;
                    default:
                        break;
                }
            }
        });
        // Custom footer shown while more pages load, when loading fails, or at the end of the
        // list.
        adapter.setLoadMoreView(new ListLoadMoreView());
        final DividerItemDecoration decoration = new RecyclerViewVerticalDivider(getActivity());
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));
        // Shown by the adapter when the row list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_icon);
        TextView emptyDesc = emptyView.findViewById(R.id.tv_desc);
        emptyIcon.setImageResource(R.mipmap.icon_nodata_order);
        emptyDesc.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through the same path as a pull-to-refresh and reloads page 1.
                AdvisoryOrderListFragment.this.onRefresh(refreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setErrorView(errorView);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.advisory_fragment_order_list;
    }

    /**
     * 跳转到支付，支付成功后刷新订单列表
     */
    private void jumpToPay(int orderId, String money) {
        // Opens payment with the advisory-platform pay type, the order id and the amount, passing
        // REQ_CODE_PAY as the request code.
        PayActivity.start(getActivity(), Mapping.PayType.ADVISORY_PLATFORM.getCode(), orderId, 0, money, REQ_CODE_PAY, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for any request code reloads page 1 of this tab.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.refresh(statusCode);
        }
    }

    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        // A missing key gives 0, the status used by the all-orders tab.
        statusCode = data.getInt("statusCode", 0);
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        // The first load for this tab requests page 1 with its status.
        mPresenter.refresh(statusCode);
    }

    @Override
    protected AdvisoryOrderListFragmentContract.Presenter createPresenter() {
        return new AdvisoryOrderListFragmentPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh(statusCode);
    }

    @Override
    public void setData(List<ResAdvisoryOrderListBean.DataBean> data, int currentPage, int totalPage) {
        if (currentPage == 1) {
            adapter.replaceData(data);
            if (currentPage < totalPage) {
                // The listener is registered only when a first page is not also the last page.
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                // Scrolling happens only when rows exist, so an empty result leaves the empty view
                // as it is.
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            // true hides the end footer when everything fit on one page; after several pages the
            // end footer stays visible.
            adapter.loadMoreEnd(currentPage == 1 ? true : false);
        }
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
    public void setRequestFail(int page) {
        if (page > 1) {
            setLoadMoreFail();
        } else {
            setRefreshDone();
            adapter.showErrorView();
        }
    }

}
