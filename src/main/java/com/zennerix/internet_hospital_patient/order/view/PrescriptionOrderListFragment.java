/*
 * Shows one page-by-page, pull-to-refresh list of prescription orders for the status code given to
 * newInstance, and lets the user act on each order from its row. The presenter does all loading:
 * refresh(currentStatus) runs on lazy load, on pull, on the error view's retry button and after
 * any child screen returns RESULT_OK, and loadMore runs when the adapter reaches the list end.
 * Results come back through setDataList, setRefreshFail or setLoadMoreFail. convert chooses each
 * row's button labels from the order status, and the child-click handler picks the action by
 * matching that same label text, so the two must stay in step. refreshLayout and recyclerView are
 * assigned by the view binding class and must be set before initData uses them.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.ViewPagerLazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.LogisticActivity;
import com.zennerix.internet_hospital_patient.order.adapter.DrugsAdapter;
import com.zennerix.internet_hospital_patient.order.contract.PrescriptionOrderListFragmentContract;
import com.zennerix.internet_hospital_patient.order.presenter.PrescriptionOrderListFragmentPresenter;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

/**
 * 处方订单列表
 */
public class PrescriptionOrderListFragment extends ViewPagerLazyLoadFragment<PrescriptionOrderListFragmentContract.Presenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, PrescriptionOrderListFragmentContract.View {

    /**
     * Request codes for startActivityForResult; onActivityResult does not check the code and
     * refreshes on any RESULT_OK.
     */
    private final int REQ_CODE_DETAIL = 301;
    private final int REQ_CODE_REBUY = 302;
    private final int REQ_CODE_PAY = 303;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Status filter sent with every refresh request.
     */
    int currentStatus;
    private LoadingAdapter<ResPrescriptionOrderListBean.DataBean, BaseViewHolder> adapter;
    /**
     * Replaced on every row bind, so it only ever refers to the adapter of the most recently bound
     * row.
     */
    private DrugsAdapter drugsAdapter;

    /**
     * Puts the status filter into the arguments bundle under the key "status".
     */
    public static PrescriptionOrderListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        PrescriptionOrderListFragment fragment = new PrescriptionOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PrescriptionOrderListFragmentContract.Presenter createPresenter() {
        return new PrescriptionOrderListFragmentPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        currentStatus = savedInstanceState.getInt("status", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive only through replaceData and addData in setDataList.
        adapter = new LoadingAdapter<ResPrescriptionOrderListBean.DataBean, BaseViewHolder>(R.layout.item_prescription_order_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResPrescriptionOrderListBean.DataBean item) {
                // The 24-hour clinic label is visible only when the order source code matches that
                // clinic type.
                helper.setVisible(R.id.tv_label_24_hour_clinic, item.getOrder_source() == Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode());
                // Total item count is the sum of each drug's dose total, parsed as an int; for
                // example, dose totals "2" and "3" give 5. A non-numeric total makes parseInt
                // throw.
                int num = 0;
                for (ResPrescriptionOrderListBean.DataBean.DrugsBean drugsBean : item.getDrugs()) {
                    num += Integer.parseInt(drugsBean.getDose_total());
                }
                helper.setText(R.id.tv_prescription_name, item.getClinical_diagnosis())
                        .setText(R.id.tv_name_title, item.getDoctor_name() + " " + (TextUtils.isEmpty(item.getTitle_show()) ? "" : item.getTitle_show()));
                // With num 5 and a delivery fee of 8 this reads "共 5 件商品  配送费8元  ".
                helper.setText(R.id.tv_desc, "共 " + num + " 件商品" + "  配送费" + item.getDelivery_fee() + "元" + "  ");
                helper.setText(R.id.tv_price, "￥" + item.getTotal_fee());
                helper.setText(R.id.tv_deliver_type, item.getDelivery_method_show());

                // These child clicks are handled by the item-child listener set in
                // setAdapterItemClickListener.
                helper.addOnClickListener(R.id.btn_left).addOnClickListener(R.id.btn_right).addOnClickListener(R.id.v_drugs_above);

                TextView tvStatus = helper.itemView.findViewById(R.id.tv_order_status);
                List<ResPrescriptionOrderListBean.DataBean.DrugsBean> drugsBeans = item.getDrugs();
                // Each bind builds a fresh nested list of this order's drugs.
                drugsAdapter = new DrugsAdapter(mContext, drugsBeans);

                RecyclerView recyclerView = helper.getView(R.id.recyclerView_drugs);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(drugsAdapter);

                // Holders are recycled, so both buttons are hidden and the divider shown first;
                // each status branch below then shows only what it needs.
                helper.setGone(R.id.btn_left, false);
                helper.setGone(R.id.btn_right, false);
                helper.setGone(R.id.divider, true);
                if (item.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_PAY.getCode()) {
                    tvStatus.setText(Mapping.PrescriptionOrderStatus.WAIT_FOR_PAY.getName());
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_red_tip));
                    helper.setGone(R.id.btn_left, false);
                    // The label must stay exactly "付 款", with the space, because the click handler
                    // matches this text to start payment.
                    helper.setText(R.id.btn_right, "付 款").setGone(R.id.btn_right, true);
                        helper.setTextColor(R.id.btn_right, 0xFFFFFFFF);
                } else if (item.getStatus() == Mapping.PrescriptionOrderStatus.REFUSE.getCode()) {
                    tvStatus.setText(Mapping.PrescriptionOrderStatus.REFUSE.getName());
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                } else if (item.getStatus() == Mapping.PrescriptionOrderStatus.IN_REFUND.getCode()) {
                    tvStatus.setText(Mapping.PrescriptionOrderStatus.IN_REFUND.getName());
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                } else if (item.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_TAKE.getCode()) {
                    tvStatus.setText(Mapping.PrescriptionOrderStatus.WAIT_FOR_TAKE.getName());
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_red_tip));
                    // Awaiting receipt shows two actions: logistics on the left button and confirm
                    // receipt on the right.
                    helper.setText(R.id.btn_left, "查看物流").setGone(R.id.btn_left, true);
                    helper.setText(R.id.btn_right, "确认收货").setGone(R.id.btn_right, true);
                    helper.setTextColor(R.id.btn_right, 0xFFFFFFFF);
                    helper.setTextColor(R.id.btn_left, 0xFFFFFFFF);
                } else if (item.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_DELIVER.getCode() || item.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_TO_SEND.getCode()) {
                    tvStatus.setText(Mapping.PrescriptionOrderStatus.WAIT_FOR_DELIVER.getName());
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_red_tip));

                } else if (item.getStatus() == Mapping.PrescriptionOrderStatus.COMPLETED.getCode()) {
                    tvStatus.setText(Mapping.PrescriptionOrderStatus.COMPLETED.getName());
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_CBCBCB));
                    // Completed orders offer only logistics, and it sits on the right button.
                    helper.setText(R.id.btn_right, "查看物流").setGone(R.id.btn_right, true);
                    helper.setTextColor(R.id.btn_right, 0xFFFFFFFF);
                    helper.setGone(R.id.btn_right, true);
                } else if (item.getStatus() == Mapping.PrescriptionOrderStatus.REFUNDED.getCode()) {
                    tvStatus.setText(Mapping.PrescriptionOrderStatus.REFUNDED.getName());
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_CBCBCB));
                } else if (item.getStatus() == Mapping.PrescriptionOrderStatus.CANCELED.getCode()) {
                    tvStatus.setText(Mapping.PrescriptionOrderStatus.CANCELED.getName());
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_CBCBCB));
                    // Only cancelled orders hide the divider.
                    helper.setGone(R.id.divider, false);
                } else {
                    // Unmatched status codes only get the grey colour; the status text is not set
                    // here.
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_CBCBCB));
                }
            }
        };
        // Must run after the adapter is created, since it registers listeners on it.
        setAdapterItemClickListener();
        adapter.setLoadMoreView(new ListLoadMoreView());
        // Placeholder shown by the adapter when it has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView iv_icon = emptyView.findViewById(R.id.iv_icon);
        TextView tv_desc = emptyView.findViewById(R.id.tv_desc);
        iv_icon.setImageResource(R.mipmap.icon_nodata_order);
        tv_desc.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // Retry goes through refresh() and onRefresh, so it reloads the first page for
        // currentStatus.
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Shown by setRefreshFail when a first-page load fails.
        adapter.setErrorView(errorView);
        RecyclerViewVerticalDivider divider = new RecyclerViewVerticalDivider(getActivity());
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // A pull gesture calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Opens the payment screen with the prescription pay type and REQ_CODE_PAY; when it returns
     * RESULT_OK, onActivityResult reloads the list.
     */
    public void pay(String totalPay, int orderId, int prescriptionId) {
        PayActivity.start(getActivity(), Mapping.PayType.BUY_PRESCRIPTION.getCode(), orderId, prescriptionId, totalPay, REQ_CODE_PAY, true);
    }

    /**
     * Loads the first page for currentStatus when the base class starts its lazy load.
     */
    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        mPresenter.refresh(currentStatus);
    }

    private void setAdapterItemClickListener() {
        // Tapping a row opens the order detail screen with request code 200, so a RESULT_OK from
        // it refreshes the list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ResPrescriptionOrderListBean.DataBean dataBean = (ResPrescriptionOrderListBean.DataBean) adapter.getData().get(position);
            int prescriptionOrderID = dataBean.getPrescription_order_id();
            Intent intent = new Intent(getActivity(), PrescriptionOrderDetailActivity.class);
            intent.putExtra("extra_order_id", prescriptionOrderID);
            startActivityForResult(intent, 200);
        });

        // Both buttons share one path because their meaning changes with status; the action is
        // chosen from the text the button shows, not from its id.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_left:
                case R.id.btn_right:
                    String text = ((TextView) view).getText().toString();
                    // position indexes the adapter's data list, the same list that bound the
                    // tapped row.
                    ResPrescriptionOrderListBean.DataBean dataBean = (ResPrescriptionOrderListBean.DataBean) adapter.getData().get(position);
                    switch (text) {
                        case "付 款":
                            pay(dataBean.getTotal_fee(), dataBean.getPrescription_order_id(), dataBean.getPrescription_id());
                            break;
                        case "再次购买":
                            Intent intent = new Intent(getActivity(), ConPrescriptionMedicineActivity.class);
                            intent.putExtra("extra_prescription_id", dataBean.getPrescription_id());
                            intent.putExtra("extra_prescription_order_id", dataBean.getPrescription_order_id());
                            intent.putExtra("extra_open_order_detail", true);
                            intent.putExtra("buyAgain", true);
                            startActivityForResult(intent, REQ_CODE_REBUY);
                            break;
                        case "确认收货":
                            // Receipt, refund and cancel each ask for confirmation in a dialog
                            // before calling the presenter.
                            displayCompleteDialog(dataBean);
                            break;
                        case "退 款":
                            displayRefundDialog(dataBean);
                            break;
                        case "取消订单":
                            displayCancelOrderDialog(dataBean);
                            break;
                        case "查看物流":
                            // Started without a result request, so returning from the logistics
                            // screen does not refresh the list.
                            Intent intentLogistic = new Intent(getActivity(), LogisticActivity.class);
                            intentLogistic.putExtra("extra_order_id", dataBean.getPrescription_order_id());
                            startActivity(intentLogistic);
                            break;
                    }
                    break;
                // The area above the drug list opens the same detail screen as a tap on the row.
                case R.id.v_drugs_above:
                    ResPrescriptionOrderListBean.DataBean dataBean1 = (ResPrescriptionOrderListBean
                            .DataBean) adapter.getData().get(position);
                    int prescriptionOrderID = dataBean1.getPrescription_order_id();
                    Intent intent = new Intent(getActivity(), PrescriptionOrderDetailActivity.class);
                    intent.putExtra("extra_order_id", prescriptionOrderID);
                    startActivityForResult(intent, 200);
                    break;
            }
        });
    }

    /**
     * The presenter is called only from the right-hand "确认" button; "取消" just closes the dialog.
     */
    private void displayCompleteDialog(ResPrescriptionOrderListBean.DataBean dataBean) {
        new DialogConfirm.Builder().content("确认收货？").negativeMenuText("取消").positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        mPresenter.confirmOrder(dataBean.getPrescription_order_id());
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * Same flow as receipt confirmation, but calls cancelOrder for this order.
     */
    private void displayCancelOrderDialog(ResPrescriptionOrderListBean.DataBean dataBean) {
        new DialogConfirm.Builder().content("确认取消该订单？").negativeMenuText("取消").positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        mPresenter.cancelOrder(dataBean.getPrescription_order_id());
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    private void displayRefundDialog(ResPrescriptionOrderListBean.DataBean dataBean) {
        new DialogConfirm.Builder().content("确认退款？").negativeMenuText("取消").positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {

                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        // Passes the order id and the fixed value 6 to the presenter.
                        mPresenter.refund(dataBean.getPrescription_order_id(), 6);
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * Any returning screen that reports RESULT_OK reloads the list from page 1 with the current
     * status filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.refresh(currentStatus);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_prescription_order_list;
    }

    /**
     * Called by the presenter with an existing in-progress order id; "查看" opens that order's
     * detail without asking for a result.
     */
    @Override
    public void showRepeatDialog(final int oldOrderId) {
        new DialogConfirm.Builder().content("存在进行中订单\n请勿重复").negativeMenuText("取消").positiveMenuText("查看")
                .callback(new BaseDialogFragment.BaseDialogCallback() {

                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        Intent intent = new Intent(getActivity(), PrescriptionOrderDetailActivity.class);
                        intent.putExtra("extra_order_id", oldOrderId);
                        startActivity(intent);
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * On confirm, sets RESULT_OK on the host activity and closes it, leaving the list screen
     * entirely.
     */
    @Override
    public void showPriceChangeDialog() {
        new DialogConfirm.Builder().content("订单价格发生变化，请重新下单").negativeMenuText("取消").positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * Pages are numbered from 1. Page 1 replaces the rows and scrolls to the top; any later page
     * is appended.
     */
    @Override
    public void setDataList(List<ResPrescriptionOrderListBean.DataBean> list, int currentPage, int totalPageCount) {
        // Returns early when the view fields are null, as they are after unbind clears them.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            adapter.replaceData(list);
            // Load-more is attached only when the first page says more pages exist.
            if (currentPage < totalPageCount) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (list.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(list);
        }
        // For page 1 of 3 the footer is reset for the next load; for page 3 of 3
        // loadMoreEnd(false) shows the end footer; for page 1 of 1 loadMoreEnd(true) hides it.
        if (currentPage < totalPageCount) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        // Puts the adapter footer into its failed state.
        adapter.loadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        // Stops the pull spinner and replaces the rows with the error view, whose retry button
        // calls refresh.
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike refresh, passes no status; the presenter is just asked for the next page.
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh(currentStatus);
    }

    @Override
    public void refresh() {
        onRefresh(refreshLayout);
    }
}
