/*
 * Shows one page of appointment orders for a single status. Data loads lazily the first time the
 * page is shown, then again on pull-to-refresh, on retry, on load-more and when the detail or
 * payment screen returns OK. The presenter answers through setList, setRefreshFail and
 * setLoadMoreFail. setList replaces or appends rows depending on the page number and turns on
 * load-more only while pages remain. Each row shows the doctor, price, times and a status badge
 * coloured by status code, and only orders awaiting payment get the cancel and pay buttons.
 * Tapping a row opens the order detail screen for that order id.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.AppointmentListFragmentContract;
import com.zennerix.internet_hospital_patient.appointment.presenter.AppointmentListFragmentPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.ViewPagerLazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentListBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.order.view.AppointmentOrderDetailActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class AppointmentListFragment extends ViewPagerLazyLoadFragment<AppointmentListFragmentContract.Presenter> implements
        AppointmentListFragmentContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private LoadingAdapter<ResAppointmentListBean.DataBean, BaseViewHolder> adapter;
    /**
     * Status code this page filters by. It is read from the "status" argument in initData and
     * passed to every refresh.
     */
    private int currentStatus;

    /**
     * Request code given to PayActivity. onActivityResult does not check it.
     */
    private final int REQ_PAY = 303;

    private final int REQ_CODE_DETAIL = 304;

    /**
     * The status travels in the arguments bundle, and initData reads it back under the same key.
     */
    public static AppointmentListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        AppointmentListFragment fragment = new AppointmentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AppointmentListFragmentContract.Presenter createPresenter() {
        return new AppointmentListFragmentPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any request code reloads page 1 for this status. The detail and payment
        // screens are not told apart.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.refresh(currentStatus);
        }
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        // The first visible load uses refresh, the same path as pull-to-refresh.
        refresh();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Falls back to 0 when the argument is missing.
        currentStatus = bundle.getInt("status", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        class Adapter extends LoadingAdapter<ResAppointmentListBean.DataBean, BaseViewHolder> {

            public Adapter(int layoutResId, @Nullable List<ResAppointmentListBean.DataBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, ResAppointmentListBean.DataBean item) {

                ResAppointmentListBean.DataBean.DoctorInfoBean doctor_info = item.getDoctor_info();
                // Doctor name, title, hospital, department and portrait come from doctor_info,
                // and are cleared when it is missing.
                if (doctor_info != null) {
                    helper.setText(R.id.tv_doctor_name, doctor_info.getDoctor_name()).
                            setText(R.id.tv_doctor_title, doctor_info.getTitle_show())
                            .setText(R.id.tv_hospital_name, doctor_info.getHospital_name())
                            .setText(R.id.tv_department, doctor_info.getClinical_department_show());
                    // Loads the portrait cropped to a circle, showing the default doctor picture
                    // while it loads and if it fails.
                    Glide.with(getActivity())
                            .load(doctor_info.getPortrait())
                            .placeholder(R.mipmap.pic_doctor)
                            .error(R.mipmap.pic_doctor)
                            .transform(new CircleImageTransformer(getActivity()))
                            .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                } else {
                    helper.setText(R.id.tv_doctor_name, "")
                            .setText(R.id.tv_doctor_title, "")
                            .setText(R.id.tv_hospital_name, "")
                            .setText(R.id.tv_department, "");
                    // Without doctor info, the default picture replaces any portrait left over
                    // from a reused row.
                    Glide.with(getActivity())
                            .load(R.mipmap.pic_doctor)
                            .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                }

                // The price is prefixed with the yuan sign as it is, with no number formatting.
                helper.setText(R.id.tv_money, "￥" + item.getPrice()).
                        setText(R.id.tv_app_time, item.getReservation_time());

                helper.setText(R.id.tv_date, FormatTimeUtil.reFormatDispDateTime(item.getCreate_time()));
                helper.setText(R.id.tv_order_status, item.getStatus_show());
                RoundCornerTextView view = (RoundCornerTextView) helper.itemView.findViewById(R.id.tv_order_status);
                // Both buttons are hidden first on every row because rows are reused. Only the
                // awaiting-payment branch shows them again.
                helper.setGone(R.id.btn_left, false).setGone(R.id.btn_right, false);
                // Only these five statuses set a badge colour, and only awaiting payment registers
                // the button clicks handled in itemClickListener.
                if (item.getStatus() == Mapping.AppointmentOrderStatus.REFUNDED.getCode()) {
                    view.setBgColor(ContextCompat.getColor(getActivity(), R.color.color_B9DCC3));
                } else if (item.getStatus() == Mapping.AppointmentOrderStatus.CANCELED.getCode()) {
                    view.setBgColor(ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                } else if (item.getStatus() == Mapping.AppointmentOrderStatus.WAIT_FOR_PAY.getCode()) {
                    view.setBgColor(ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                    helper.setGone(R.id.btn_left, true).setGone(R.id.btn_right, true);
                    // Registering the child clicks here is what routes taps on these buttons to
                    // the child click listener set in itemClickListener.
                    helper.addOnClickListener(R.id.btn_left).addOnClickListener(R.id.btn_right);
                } else if (item.getStatus() == Mapping.AppointmentOrderStatus.COMPLETED.getCode()) {
                    view.setBgColor(ContextCompat.getColor(getActivity(), R.color.color_507D78));
                } else if (item.getStatus() == Mapping.AppointmentOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
                    view.setBgColor(ContextCompat.getColor(getActivity(), R.color.color_96D787));
                }
            }
        }
        // Starts with no data; rows arrive through setList.
        adapter = new Adapter(R.layout.item_appointment_list, null);
        // Called after the adapter exists because it attaches listeners to it.
        itemClickListener();
        adapter.setLoadMoreView(new ListLoadMoreView());
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView iv_icon = (ImageView) empty.findViewById(R.id.iv_icon);
        TextView tv_desc = (TextView) empty.findViewById(R.id.tv_desc);
        iv_icon.setImageResource(R.mipmap.icon_reservation_nodata);
        tv_desc.setText("暂无数据");
        // Shown by the adapter when a load returns no rows.
        adapter.setEmptyView(empty);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // The retry button repeats the page-1 load for this status.
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adapter.setErrorView(errorView);
        RecyclerViewVerticalDivider recyclerViewVerticalDivider = new RecyclerViewVerticalDivider(getActivity());
        recyclerViewVerticalDivider.setDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(recyclerViewVerticalDivider);
        recyclerView.setAdapter(adapter);
        // The fragment handles pull-to-refresh itself, through onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    private void itemClickListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ResAppointmentListBean.DataBean dataBean = (ResAppointmentListBean.DataBean) adapter.getData().get(position);
                String text = ((TextView) view).getText().toString();
                // The buttons are told apart by their displayed text, so these case labels must
                // match that text exactly. Any other text does nothing.
                switch (text) {
                    case "取消订单":
                        new DialogConfirm.Builder()
                                .content("是否取消订单？")
                                .callback(new BaseDialogFragment.BaseDialogCallback() {
                                    @Override
                                    public void buttonRight(View rightBtn) {
                                        super.buttonRight(rightBtn);
                                        // Cancels the order only from the dialog's right-button
                                        // callback.
                                        mPresenter.cancelOrder(dataBean.getId());
                                    }
                                })
                                .negativeMenuText("取消")
                                .positiveMenuText("确认")
                                .build()
                                .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
                        break;
                    case "付 款":
                        // The price is turned into a string by concatenation before it is passed
                        // on to payment.
                        orderPay(dataBean.getId(), dataBean.getPrice() + "");
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResAppointmentListBean.DataBean bean = (ResAppointmentListBean.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), AppointmentOrderDetailActivity.class);
                intent.putExtra("extra_order_id", bean.getId());
                // Started for a result so that an OK result from the detail screen refreshes this
                // list.
                startActivityForResult(intent, REQ_CODE_DETAIL);
            }
        });
    }

    public void orderPay(int orderId, String orderPrice) {
        // Skips payment when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            PayActivity.start(getActivity(), Mapping.PayType.RESERVATION.getCode(),
                    orderId, 0, orderPrice, REQ_PAY, true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_appointment_list;
    }

    @Override
    public void setList(List<ResAppointmentListBean.DataBean> dataBeans, int currentPage, final int totalPage) {
        // Returns without changing anything when refreshLayout is null.
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();
        // Example with totalPage 3: page 1 replaces the rows, turns on load-more and completes
        // loading; page 2 appends rows and completes; page 3 appends rows and ends loading. With
        // totalPage 1, page 1 ends loading at once and passes true to loadMoreEnd.
        if (currentPage == 1) {
            adapter.replaceData(dataBeans);
            if (currentPage < totalPage) {
                // The load-more listener is registered only when there is more than one page.
                adapter.setOnLoadMoreListener(AppointmentListFragment.this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (dataBeans.size() > 0) {
                // Scrolls back to the top so a refreshed list starts at its first row.
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(dataBeans);
        }
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            // Passes true only when the whole result fits on page 1.
            adapter.loadMoreEnd(currentPage == 1 ? true : false);
        }
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        refreshLayout.finishRefresh();
        // Stops the refresh animation and shows the error view, whose retry button leads back to
        // refresh.
        adapter.showErrorView();
    }

    @Override
    public void onLoadMoreRequested() {
        // No page number is passed here; the presenter decides which page comes next.
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh(currentStatus);
    }

    @Override
    public void refresh() {
        // Uses the same path as pull-to-refresh, the lazy first load and the retry button.
        onRefresh(refreshLayout);
    }
}
