/*
 * Shows one prescription order and the actions allowed for its status. initData reads the order ID
 * and asks the presenter to load it; the presenter answers through setData or showErrorView.
 * setData keeps the bean in mData and then fills the status header, address, drug list, fee and
 * time rows and bottom buttons, in that order. Clicks on the bottom buttons are chosen by their
 * label text, so the labels written during setData decide what a tap does. The order reloads on
 * resume, on retry, on a PrescriptionBuyAgain event, on an OK activity result and when the
 * countdown kept in mTimer and mTimeRemain runs out.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.netease.nim.uikit.common.util.string.TimeUtil;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.event.PrescriptionBuyAgain;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.util.InvoiceUtil;
import com.zennerix.internet_hospital_patient.common.util.Tools;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.order.adapter.OrderChineseMedicineAdapter;
import com.zennerix.internet_hospital_patient.order.adapter.OrderWesternMedicineAdapter;
import com.zennerix.internet_hospital_patient.order.contract.PrescriptionOrderDetailContract;
import com.zennerix.internet_hospital_patient.order.presenter.PrescriptionOrderDetailPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处方订单详情
 */
public class PrescriptionOrderDetailActivity extends MVPActivityImpl<PrescriptionOrderDetailContract.Presenter> implements PrescriptionOrderDetailContract.View {

    /**
     * Intent extra that carries the order ID. initData reads it with a default of 0, and
     * showRepeatDialog uses it to open another order in a new instance of this screen.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Request code that onActivityResult accepts, together with RESULT_OK, as a reason to reload
     * the order.
     */
    public static final int CODE_FROM_ORDER_DETAIL = 404;
    /**
     * setData and showErrorView swap contentView and errorView, so after either call exactly one
     * of the two is visible.
     */
    @BindView(R.id.content_view)
    ViewGroup contentView;
    @BindView(R.id.error_view)
    ViewGroup errorView;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.tv_address_default)
    RoundCornerTextView tvAddressDefault;
    @BindView(R.id.tv_hospital_address)
    TextView tvHospitalAddress;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_prescription)
    RelativeLayout rlPrescription;
    /**
     * setStatus hides this at the start of every load and shows it again only for completed and
     * waiting-for-take orders.
     */
    @BindView(R.id.tv_go_log)
    TextView btnGoLog;
    /**
     * Made visible only when the express info has both a company and a tracking number.
     */
    @BindView(R.id.rl_logistics)
    ConstraintLayout logLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_drug_money)
    TextView tvDrugMoney;
    @BindView(R.id.tv_deliver_money)
    TextView tvDeliverMoney;
    @BindView(R.id.tv_quantity_total)
    TextView tvQuantityTotal;
    @BindView(R.id.rl_total_money)
    RelativeLayout rlTotalMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_cancel_time)
    TextView tvOrderCancelTime;
    @BindView(R.id.tv_order_refuse_time)
    TextView tvOrderRefuseTime;
    @BindView(R.id.rl_order_no)
    RelativeLayout rlOrderNo;
    @BindView(R.id.rl_order_time)
    RelativeLayout rlOrderTime;
    @BindView(R.id.rl_order_pay_time)
    RelativeLayout rlOrderPayTime;
    @BindView(R.id.rl_order_cancel_time)
    RelativeLayout rlOrderCancelTime;
    @BindView(R.id.tv_refund_tip)
    TextView tvRefundTip;
    @BindView(R.id.rl_order_refuse_time)
    RelativeLayout rlOrderRefuseTime;
    /**
     * Shown for unpaid orders; the timer started in refresh rewrites its text once per second.
     */
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;
    /**
     * Hidden by showErrorView and by setBottomBarButton for statuses that have no bottom actions.
     */
    @BindView(R.id.ll_bottom_bar)
    LinearLayout bottomBar;
    /**
     * btnCancel, btnRight and btnLeft share one branch in onClick, which picks the action by the
     * button's current text rather than by its ID.
     */
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.tv_qr_code)
    ImageView tvQrCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.rl_my_coupon)
    RelativeLayout rlMyCoupon;
    @BindView(R.id.tv_my_coupon)
    TextView tvMyCoupon;
    @BindView(R.id.rl_deliver_money)
    RelativeLayout rlDeliverMoney;
    @BindView(R.id.rl_drug_money)
    RelativeLayout rlDrugMoney;
    @BindView(R.id.tv_quantity_use)
    TextView tvQuantityUse;
    @BindView(R.id.rl_quantity_use)
    RelativeLayout rlQuantityUse;
    @BindView(R.id.tv_num_log)
    TextView tvNumLog;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_label_order_time)
    TextView tvLabelOrderTime;
    @BindView(R.id.tv_label_order_pay_time)
    TextView tvLabelOrderPayTime;
    @BindView(R.id.tv_label_order_cancel_time)
    TextView tvLabelOrderCancelTime;
    @BindView(R.id.tv_label_order_refuse_time)
    TextView tvLabelOrderRefuseTime;
    @BindView(R.id.tv_label_order_no)
    TextView tvLabelOrderNo;
    @BindView(R.id.tv_label_deliver_money)
    TextView tvLabelDeliverMoney;
    @BindView(R.id.tv_label_drug_money)
    TextView tvLabelDrugMoney;
    /**
     * Made visible for waiting-for-take orders and for invoicable completed ones. It is hidden
     * again for renewal inquiry orders.
     */
    @BindView(R.id.tv_open_invoice)
    TextView tvOpenInvoice;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    /**
     * Starts as the intent extra and is replaced by the ID in a PrescriptionBuyAgain event. Every
     * reload and every presenter action that takes an ID uses this value.
     */
    private int orderId;
    /**
     * Non-null only while a countdown runs. refresh creates it, and both expiry and onDestroy
     * cancel it and set it back to null.
     */
    private Timer mTimer;
    /**
     * Seconds left to pay. refresh sets it, and each timer tick lowers it by one on the main
     * thread.
     */
    private long mTimeRemain;
    /**
     * JSON template with one %s placeholder for an id.
     */
    private static final String KEY_URL = "{\"id\":\"%s\"}";
    /**
     * Bean from the most recent setData. It is null until the first successful load. The click
     * handlers read its status, prescription IDs and invoice fields.
     */
    ResPrescriptionOrderDetailBean.DataBean mData;

    /**
     * Supplies the presenter that this view drives through mPresenter for loading, cancelling,
     * refunding, confirming and paying.
     */
    @Override
    protected PrescriptionOrderDetailContract.Presenter createPresenter() {
        return new PrescriptionOrderDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("订单详情");


        // The list sits inside the page's own scrolling layout. Turning off nested scrolling lets
        // the page scroll as one piece, and the over-scroll glow is disabled.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    /**
     * A missing extra gives 0, which fails the check below: a toast is shown and the screen
     * closes. The load request has already been issued by then.
     */
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        //订单ID
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);

        // 根据订单ID加载数据
        mPresenter.loadDetailById(orderId);

        if (orderId <= 0) {
            showToast("参数错误，订单ID不能为空");
            finish();
        }
    }

    /**
     * Tapping "查看" opens a new instance of this screen for oldOrderId and finishes this one, so
     * only one detail screen stays on the back stack.
     */
    @Override
    public void showRepeatDialog(int oldOrderId) {
        new DialogConfirm.Builder().content("存在进行中订单\n请勿重复").negativeMenuText("取消").positiveMenuText("查看").callback(new BaseDialogFragment.BaseDialogCallback() {
            @Override
            public void buttonRight(View v) {
                super.buttonRight(v);
                Intent intent = new Intent(PrescriptionOrderDetailActivity.this.getActivity(), PrescriptionOrderDetailActivity.class);
                intent.putExtra(PrescriptionOrderDetailActivity.EXTRA_ORDER_ID, oldOrderId);
                startActivity(intent);
                finish();
            }
        }).build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * Confirming returns RESULT_OK to the caller and closes the screen; choosing "取消" only
     * dismisses the dialog.
     */
    @Override
    public void showPriceChangeDialog() {
        new DialogConfirm
                .Builder()
                .content("订单价格发生变化，请重新下单")
                .negativeMenuText("取消")
                .positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {

                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * Every case that ends in break reaches the tracking call at the bottom. The early return in
     * tv_copy makes its own tracking call, so each click is tracked once.
     */
    @OnClick({R.id.iv_back, R.id.tv_copy, R.id.btn_cancel, R.id.btn_right, R.id.rl_logistics, R.id.btn_retry, R.id.rl_prescription, R.id.tv_go_log,
            R.id.tv_label_deliver_money, R.id.btn_left, R.id.tv_open_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_retry:
                mPresenter.loadDetailById(orderId);
                break;
            // Passes the loaded order's invoice status, order status and total fee, the
            // "prescription_order" type and orderId to InvoiceUtil. It reads mData, so it relies
            // on a completed load.
            case R.id.tv_open_invoice:
                InvoiceUtil.jumpToVoice(PrescriptionOrderDetailActivity.this, getSupportFragmentManager(),
                        mData.getInvoice_status(), mData.getStatus(), orderId, "prescription_order", mData.getTotal_fee());
                break;
            case R.id.btn_right:
            case R.id.btn_cancel:
            case R.id.btn_left:
                // The label decides the action. For example, setStatus labels btnLeft "取消订单" for a
                // wait-for-deliver order, so a tap enters the cancel branch below. Changing a
                // label string in setStatus or setBottomBarButton without changing it here leaves
                // that button doing nothing, because unmatched text falls through to default.
                String text = ((TextView) view).getText().toString();
                switch (text) {
                    case "取消订单":
                        new DialogConfirm.Builder().content("确认取消该订单？").negativeMenuText("取消").positiveMenuText("确认").callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View v) {
                                super.buttonRight(v);
                                // Status is checked when the user confirms, not when the dialog
                                // opens. A wait-for-deliver order becomes a refund request, with 6
                                // passed as given to refundOrder; any other status calls
                                // cancelOrder.
                                if (mData.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_DELIVER.getCode()) {
                                    //待发货状态的订单 取消改为申请退款
                                    mPresenter.refundOrder(orderId, 6);
                                } else {
                                    mPresenter.cancelOrder();
                                }
                            }
                        }).build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                        break;

                    case "再次购买":
                        // Opens ConPrescriptionMedicineActivity with this order's prescription ID
                        // and prescription order ID, the flags true and false, and null. Nothing
                        // happens before the first load.
                        if (mData != null) {
                            ConPrescriptionMedicineActivity.launcher(getContext(), mData.getPrescription_id(), mData.getPrescription_order_id(), true, false, null);
                        }
                        break;

                    case "确认收货":
                        new DialogConfirm.Builder().content("确认收货？").negativeMenuText("取消").positiveMenuText("确认").callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View v) {
                                super.buttonRight(v);
                                mPresenter.confirmOrder();
                            }
                        }).build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                        break;
                    case "立即付款":
                        // Payment is left entirely to the presenter; the view only forwards the
                        // tap.
                        mPresenter.pay();
                        break;
                    default:
                        break;
                }
                break;
            // The logistics row and the go-logistics text share one presenter call.
            case R.id.rl_logistics:
            case R.id.tv_go_log:
                mPresenter.jumpToLogistic();
                break;
            case R.id.rl_prescription:
                // Opens the prescription behind this order, marked as not imported and not
                // read-only, using the prescription ID from mData.
                Intent intent = new Intent(getActivity(), PrescriptionDetailActivity.class);
                intent.putExtra("extra_prescription_id", mData.getPrescription_id());
                intent.putExtra("extra_import_prescription", false);
                intent.putExtra("extra_read_only", false);
                startActivity(intent);
                break;
            case R.id.tv_copy:
                // With an empty order number, the tap is tracked and the method returns early, so
                // nothing is copied and no toast appears.
                if (TextUtils.isEmpty(tvOrderNo.getText())){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Tools.copy(this, tvOrderNo.getText().toString());
                ToastUtil.showToast(this, "复制成功");
                break;
            case R.id.tv_label_deliver_money:
                // Shows the shipping instructions string resource with only a confirm button and
                // no callback.
                new DialogConfirm
                        .Builder()
                        .title("发货说明")
                        .content(getResources().getString(R.string.shipping_instructions))
                        .positiveMenuText("确认")
                        .build()
                        .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setData(ResPrescriptionOrderDetailBean.DataBean data) {
        // mData is set before the section fillers run, so clicks see the new order.
        // setBottomBarButton runs after setStatus and has the final say on bottomBar and
        // btnCancel. A view that no branch touches for the new status keeps its state from the
        // previous load; rlRemark, for example, is only ever made visible.
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        mData = data;

        //订单状态
        setStatus(data);
        //地址
        setAddress(data);
        //药品信息
        setMedicineInfo(data);
        //订单信息
        setOrderInfo(data);
        //底部按钮
        setBottomBarButton(data);
    }

    @Override
    public void showErrorView() {
        // Hiding the bottom bar as well removes action buttons that belong to an earlier load.
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
    }

    private void setOrderInfo(ResPrescriptionOrderDetailBean.DataBean data) {

        // The remark row is shown only for a non-null, non-empty remark.
        String remark = data.getRemark();
        if (remark != null && !remark.isEmpty()) {
            rlRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }
        tvTotalMoney.setText("￥" + data.getTotal_fee());
        tvTotalMoney.getPaint().setFakeBoldText(true);

        // Needs at least one drug. The drug money comes from the first entry's drug_order_price
        // alone, and the total-count loop below reads the list directly.
        List<ResPrescriptionOrderDetailBean.DataBean.DrugsBean> drugs = data.getDrugs();
        String drug_order_price = drugs.get(0).getDrug_order_price();
        tvDrugMoney.setText("￥" + drug_order_price);

        tvDeliverMoney.setText("￥" + data.getDelivery_fee());

        tvOrderNo.setText(data.getOrder_no());
        // Each time row gets text only when the server sends a non-empty timestamp. FormatTimeUtil
        // reformats it for display.
        if (!TextUtils.isEmpty(data.getCreate_time())) {
            tvOrderTime.setText(FormatTimeUtil.reFormatDispDateTime(data.getCreate_time()));
        }
        if (!TextUtils.isEmpty(data.getPayment_time())) {
            tvOrderPayTime.setText(FormatTimeUtil.reFormatDispDateTime(data.getPayment_time()));
        }
        if (!TextUtils.isEmpty(data.getCancel_time())) {
            tvOrderCancelTime.setText(FormatTimeUtil.reFormatDispDateTime(data.getCancel_time()));
        }

        // Usage text comes from the first drug, and only if the list exists and is not empty.
        int prescription_category = data.getPrescription_category();
        if (data.getDrugs() != null && data.getDrugs().size() > 0) {
            String usage_format = data.getDrugs().get(0).getUsage_format();
            tvQuantityUse.setText(usage_format);
        }

        // Chinese medicine shows the usage and drug-money rows, and shows the delivery-fee and
        // total rows only for online delivery. Western medicine hides the usage and drug-money
        // rows and always shows the total; the delivery-fee row appears only for online delivery.
        if (prescription_category == Mapping.PrescriptionCategory.CHINESE_MEDICINE.getCode()) {
            //中药
            rlTotalMoney.setVisibility(View.VISIBLE);
            rlQuantityUse.setVisibility(View.VISIBLE);
            rlDrugMoney.setVisibility(View.VISIBLE);
            if (data.getDelivery_method() == Mapping.DeliverType.ONLINE.getCode()) {
                rlDeliverMoney.setVisibility(View.VISIBLE);
                rlTotalMoney.setVisibility(View.VISIBLE);
            } else {
                rlDeliverMoney.setVisibility(View.GONE);
                rlTotalMoney.setVisibility(View.GONE);
            }
        } else {
            //西药
            rlTotalMoney.setVisibility(View.GONE);
            rlQuantityUse.setVisibility(View.GONE);
            rlDrugMoney.setVisibility(View.GONE);
            if (data.getDelivery_method() == Mapping.DeliverType.ONLINE.getCode()) { //快递
                rlDeliverMoney.setVisibility(View.VISIBLE);
                rlTotalMoney.setVisibility(View.VISIBLE);
            } else {
                rlDeliverMoney.setVisibility(View.GONE);
                rlTotalMoney.setVisibility(View.VISIBLE);
            }
        }

        //计算药品总数量
        int count = 0;
        for (ResPrescriptionOrderDetailBean.DataBean.DrugsBean bean : data.getDrugs()) {
            count = count + Integer.parseInt(bean.getDose_total());
        }
        tvQuantityTotal.setText("共" + count + "件");
    }

    private void setAddress(ResPrescriptionOrderDetailBean.DataBean data) {

        // Online delivery shows the consignee, phone and default tag. The address is province,
        // city, district and street joined with no separators.
        if (data.getDelivery_method() == Mapping.DeliverType.ONLINE.getCode()) {
            ResPrescriptionOrderDetailBean.DataBean.DeliveryAddressBean da = data.getDelivery_address();
            if (da != null) {
                tvAddressDefault.setVisibility(da.isIs_default() ? View.VISIBLE : View.GONE);
                tvHospitalName.setText(da.getConsignee());
                tvHospitalAddress.setText(da.getProvince() + da.getCity() + da.getDistrict() + da.getAddress());
                tvPhone.setText(da.getPhone_num());
            } else {
                // When the address object is missing, only a toast is shown and the text views
                // keep what they held before.
                showToast("线上地址没有返回");
            }
        } else {
            // Offline orders show the pickup site with the "取药点：" prefix and never the default
            // tag.
            tvAddressDefault.setVisibility(View.GONE);
            ResPrescriptionOrderDetailBean.DataBean.DrugWithdralSiteBean ds = data.getDrug_withdral_site();
            if (ds != null) {
                tvHospitalName.setText("取药点：" + ds.getSite());
                tvHospitalAddress.setText(ds.getAddress());
            } else {
                showToast("线下药店地址没有返回");
            }
        }
    }

    private void setMedicineInfo(ResPrescriptionOrderDetailBean.DataBean data) {

        // fastjson serializes the order's drug beans and parses the JSON into the preview bean
        // type the adapters take. Fields are matched by name, and any field the target type lacks
        // is dropped. A fresh adapter is set on every load.
        List<ResPrescriptionPreviewDetailBean.DataBean.DrugsBean> beans = JSONArray.parseArray(JSONArray.toJSONString(data.getDrugs()), ResPrescriptionPreviewDetailBean.DataBean.DrugsBean.class);
        if (data.getPrescription_category() == Mapping.PrescriptionCategory.CHINESE_MEDICINE.getCode()) {
            recyclerView.setAdapter(new OrderChineseMedicineAdapter(this, beans));
        } else {
            recyclerView.setAdapter(new OrderWesternMedicineAdapter(this, beans));
        }
    }

    private void setStatus(ResPrescriptionOrderDetailBean.DataBean data) {
        // The server's status_show text is the fallback: each known status below overwrites it
        // with the Mapping name, and an unknown status keeps it.
        btnGoLog.setVisibility(View.GONE);
        tvStatus.setText(data.getStatus_show());
        // Unpaid orders show the countdown and hide the pay, refuse and cancel time rows.
        if (data.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_PAY.getCode()) {
            tvStatus.setText(Mapping.PrescriptionOrderStatus.WAIT_FOR_PAY.getName());
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_payment);
            tvRemainingTime.setVisibility(View.VISIBLE);
            rlOrderPayTime.setVisibility(View.GONE);
            rlOrderRefuseTime.setVisibility(View.GONE);
            rlOrderCancelTime.setVisibility(View.GONE);
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.COMPLETED.getCode()) {
            tvStatus.setText(Mapping.PrescriptionOrderStatus.COMPLETED.getName());
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_accomplish);
            tvAlert.setText("发货后不支持退换");
            tvAlert.setVisibility(View.VISIBLE);
            rlOrderRefuseTime.setVisibility(View.GONE);
            rlOrderCancelTime.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnGoLog.setVisibility(View.VISIBLE);

            // The logistics block appears only when the express info exists and both its company
            // and number are non-empty.
            if (data.getExpress_info() != null) {
                if (!TextUtils.isEmpty(data.getExpress_info().getExpress_company()) && !TextUtils.isEmpty(data.getExpress_info().getExpress_number())) {
                    logLayout.setVisibility(View.VISIBLE);
                    tvCompany.setText(data.getExpress_info().getExpress_company());
                    tvNumLog.setText(data.getExpress_info().getExpress_number());
                }
            }
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_TAKE.getCode()) {
            tvStatus.setText(Mapping.PrescriptionOrderStatus.WAIT_FOR_TAKE.getName());
            ivStatus.setImageResource(R.mipmap.icon_wait_to_get);
            tvRemainingTime.setVisibility(View.GONE);
            tvAlert.setText("发货后不支持退换");
            tvAlert.setVisibility(View.VISIBLE);
            btnGoLog.setVisibility(View.VISIBLE);
            rlOrderCancelTime.setVisibility(View.GONE);
            rlOrderRefuseTime.setVisibility(View.GONE);
            // This makes the pay-time text visible, not its row, so row visibility comes from the
            // layout or an earlier load.
            tvOrderPayTime.setVisibility(View.VISIBLE);

            if (data.getExpress_info() != null) {
                if (!TextUtils.isEmpty(data.getExpress_info().getExpress_company()) && !TextUtils.isEmpty(data.getExpress_info().getExpress_number())) {
                    logLayout.setVisibility(View.VISIBLE);
                    tvCompany.setText(data.getExpress_info().getExpress_company());
                    tvNumLog.setText(data.getExpress_info().getExpress_number());
                }
            }
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.CANCELED.getCode()) {
            // Cancelled orders show the cancel-time row and hide the countdown and the pay and
            // refuse rows.
            tvStatus.setText(Mapping.PrescriptionOrderStatus.CANCELED.getName());
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
            rlOrderCancelTime.setVisibility(View.VISIBLE);
            rlOrderRefuseTime.setVisibility(View.GONE);
            rlOrderPayTime.setVisibility(View.GONE);
            tvRemainingTime.setVisibility(View.GONE);
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.REFUNDED.getCode()) {
            // Refunded orders reuse the cancel icon and show fixed text in the refuse-reason view.
            tvStatus.setText(Mapping.PrescriptionOrderStatus.REFUNDED.getName());
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
            tvRefuseReason.setVisibility(View.VISIBLE);
            tvRefuseReason.setText("款项已原路退回");

            rlOrderRefuseTime.setVisibility(View.GONE);
            rlOrderCancelTime.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.IN_REFUND.getCode()) {
            // Refund-in-progress orders show the refund tip and hide btnCancel.
            tvStatus.setText(Mapping.PrescriptionOrderStatus.IN_REFUND.getName());
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
            rlOrderRefuseTime.setVisibility(View.GONE);
            rlOrderCancelTime.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            tvRefundTip.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.REFUSE.getCode()) {
            // Refused orders show the server's refuse reason in the same view that other statuses
            // fill with fixed text.
            tvStatus.setText(Mapping.PrescriptionOrderStatus.REFUSE.getName());
            tvRefuseReason.setVisibility(View.VISIBLE);
            tvRefuseReason.setText(data.getRefuse_reason());
            ivStatus.setImageResource(R.mipmap.icon_order_refuse);
            rlOrderRefuseTime.setVisibility(View.GONE);
            rlOrderCancelTime.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_DELIVER.getCode()) {
            // Wait-for-deliver orders get a "取消订单" label on btnLeft here, which onClick turns into
            // a refund request. setBottomBarButton then hides the bottom bar for this status and
            // shows btnCancel instead.
            tvStatus.setText(Mapping.PrescriptionOrderStatus.WAIT_FOR_DELIVER.getName());
            tvRemainingTime.setVisibility(View.GONE);
            tvRefuseReason.setVisibility(View.VISIBLE);
            tvRefuseReason.setText("24小时左右依次发货");
            ivStatus.setImageResource(R.mipmap.icon_pre_order_wait_to_send);
            rlOrderRefuseTime.setVisibility(View.GONE);
            rlOrderCancelTime.setVisibility(View.GONE);

            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText("取消订单");
            btnLeft.setBackgroundResource(R.drawable.shape_cancel_round_corner);
        }
        // The coupon amount is shown with a minus sign only when the server sends one. Otherwise
        // the coupon text is left as it was.
        if (data.getPreferential_amount() != null) {
            tvMyCoupon.setText("-￥" + data.getPreferential_amount());
        }
    }

    /**
     * rlCode is always hidden here. Only unpaid, waiting-for-take and completed orders keep the
     * bottom bar; every other status hides it.
     */
    private void setBottomBarButton(ResPrescriptionOrderDetailBean.DataBean data) {
        //底部按钮
        rlCode.setVisibility(View.GONE);

        if (data.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_PAY.getCode()) {
            //待支付
            bottomBar.setVisibility(View.VISIBLE);
            // Unpaid orders get the "取消订单" and "立即付款" labels, which onClick matches to
            // cancellation and payment.
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText("取消订单");
            btnLeft.setBackgroundResource(R.drawable.shape_cancel_round_corner);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("立即付款");
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_TAKE.getCode()) {
            //待收货
            bottomBar.setVisibility(View.VISIBLE);
            // Waiting-for-take orders show only "确认收货" and the invoice entry.
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("确认收货");
            btnRight.setVisibility(View.VISIBLE);
            tvOpenInvoice.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == Mapping.PrescriptionOrderStatus.COMPLETED.getCode()) {
            //已完成
            bottomBar.setVisibility(View.VISIBLE);
            // Completed orders show no action buttons, and the invoice entry appears only when
            // isInvoicable is true.
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            tvOpenInvoice.setVisibility(data.isInvoicable() ? View.VISIBLE : View.GONE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        // Runs after the bar was hidden for this status, so wait-for-deliver orders end with
        // btnCancel labelled "取消订单".
        if (data.getStatus() == Mapping.PrescriptionOrderStatus.WAIT_FOR_DELIVER.getCode()) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText("取消订单");
        }

        //续方订单不显示取消按钮和开发票入口
        if (data.getOrder_inquiry_type() == Mapping.ConsultMethod.ASK_MEDICAL_CONTINUE.getCode()) {
            // This runs after the status branches and overrides them. For example, a completed,
            // invoicable order of this inquiry type still ends with the invoice entry hidden.
            btnCancel.setVisibility(View.GONE);
            tvOpenInvoice.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prescription_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields and wires the @OnClick handler; those fields stay
        // null until this call returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, so status changes made elsewhere,
        // such as after paying, show up here.
        mPresenter.loadDetailById(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick posts work to a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected boolean useEventBus() {
        // Registers this screen with EventBus so onPrescriptionBuyAgain receives its events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrescriptionBuyAgain(PrescriptionBuyAgain buyAgain) {
        // Switches this screen to the order ID carried by the event and reloads it. Delivery is on
        // the main thread.
        orderId = buyAgain.getPrescriptionOrderId();
        mPresenter.loadDetailById(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with either of the two accepted request codes triggers a reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CODE_FROM_ORDER_DETAIL || requestCode == 1008611) {
            mPresenter.loadDetailById(orderId);
        }
    }

    @Override
    public void refresh(long timeRemain) {
        // Every call resets the remaining seconds. A timer is created only when none is running,
        // so later calls just change the value the running timer counts down. For example,
        // refresh(3) shows 2 at once (delay 0), then 1 a second later, then reaches 0, stops and
        // reloads.
        mTimeRemain = timeRemain;
        try {
            if (mTimer == null) {
                mTimer = new Timer();
                // 每秒倒计时一次，到期后重新加载订单
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's own thread. Posting to the UI thread keeps
                        // the decrement, the view updates and the clearing of mTimer all on the
                        // main thread.
                        runOnUiThread(() -> {
                            mTimeRemain -= 1;
                            // When the countdown expires, the timer is stopped and cleared, the
                            // countdown text hidden, and the order reloaded so the screen picks up
                            // its new status from the server.
                            if (mTimeRemain <= 0) {
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                                tvRemainingTime.setVisibility(View.GONE);
                                mPresenter.loadDetailById(orderId);
                            } else {
                                // Formats the remaining seconds as hours, minutes and seconds into
                                // the string resource, and Html.fromHtml renders it as styled
                                // text.
                                String timeString = getString(R.string.prescription_order_time_remain, TimeUtil.getTimeStringHMS(mTimeRemain));
                                if (tvRemainingTime != null) {
                                    tvRemainingTime.setText(Html.fromHtml(timeString));
                                }
                            }
                        });
                    }
                }, 0, 1000);
            }
        } catch (Exception e) {
            // If creating or scheduling the timer fails, the error is only printed and the screen
            // goes on without a countdown.
            e.printStackTrace();
        }
    }

}
