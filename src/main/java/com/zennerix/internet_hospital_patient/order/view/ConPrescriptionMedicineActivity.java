/*
 * Shows the order confirmation screen for one prescription. It reads the prescription id and flags
 * from the intent, asks the presenter for an order preview, and renders that preview in a
 * MedicineDetailView that is added to the container only once. Three things rewrite the total
 * label: the delivery radio group, coupon events and each new preview. They share dataBean, the
 * choice flag and the detail view's computed total. Pay requires an address whenever the detail
 * view exists, then asks the presenter to check drug prices. getDetailOrder builds the place-order
 * request from the detail view's fields, and EventBus events either close the screen or reload the
 * preview.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.event.FinishActivityEvent;
import com.zennerix.internet_hospital_patient.common.event.RefreshPrescriptionOrderEvent;
import com.zennerix.internet_hospital_patient.common.event.SuccessfulPrescriptionSubmission;
import com.zennerix.internet_hospital_patient.common.event.UseCouponEvent;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.order.contract.ConPrescriptionMedicineContract;
import com.zennerix.internet_hospital_patient.order.presenter.ConPrescriptionMedicinePresenter;
import com.zennerix.internet_hospital_patient.user.view.AddressBookActivity;
import com.zennerix.internet_hospital_patient.user.view.AddressEditActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;

import java.text.DecimalFormat;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConPrescriptionMedicineActivity extends MVPActivityImpl<ConPrescriptionMedicineContract.Presenter> implements ConPrescriptionMedicineContract.View {
    /**
     * Request codes for the address screens; onActivityResult tells the two replies apart by these
     * values.
     */
    private static final int KEY_CHOOSE_ADDRESS = 200;
    private static final int KEY_ADD_ADDRESS = 201;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_deliver_online)
    RadioButton rbDeliverOnline;
    @BindView(R.id.rb_deliver_offline)
    RadioButton rbDeliverOffline;
    @BindView(R.id.rg_deliver_method)
    RadioGroup rgDeliverMethod;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Intent extra keys read back in initData; launcher writes all five.
     */
    public static final String EXTRA_PRESCRIPTION_ID = "extra_prescription_id";
    public static final String EXTRA_PRESCRIPTION_ORDER_ID = "extra_prescription_order_id";
    public static final String EXTRA_OPEN_ORDER_DETAIL = "extra_open_order_detail";
    public static final String EXTRA_BUY_AGAIN = "buyAgain";
    public static final String EXTRA_ADDRESS = "address";
    private int prescriptionId;
    private int orderId;
    /**
     * Decides whether tapping the address row adds a new address (null) or picks from the address
     * book with this id preselected.
     */
    private Integer currentAddressId = null;
    private MedicineDetailView detailView;
    private boolean openOrderDetail;
    private boolean buyAgain;
    /**
     * Last coupon delivered by a UseCouponEvent; null until one arrives or when the event carries
     * none.
     */
    private ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean preferentialListBean;
    /**
     * Replaced by each preview in setDetailData; the fee helpers and getDetailOrder read it, so
     * they need a preview to have loaded first.
     */
    private ResPrescriptionPreviewDetailBean.DataBean dataBean;
    private ResAddressListBean.DataBean mAddressBean;
    /**
     * True while the preview's own discount is in force; useCoupon sets it false and nothing shown
     * here sets it back.
     */
    private boolean choice = true;

    /**
     * The address may be null, in which case the detail view receives a null address on the first
     * setData.
     */
    public static void launcher(Context context, int id, int prescriptionOrderId,boolean buyAgain,boolean openOrderDetail, ResAddressListBean.DataBean address) {
        Intent starter = new Intent(context, ConPrescriptionMedicineActivity.class);
        starter.putExtra(EXTRA_PRESCRIPTION_ID, id);
        starter.putExtra(EXTRA_PRESCRIPTION_ORDER_ID, prescriptionOrderId);
        starter.putExtra(EXTRA_OPEN_ORDER_DETAIL, openOrderDetail);
        starter.putExtra(EXTRA_BUY_AGAIN, buyAgain);
        starter.putExtra(EXTRA_ADDRESS, address);
        context.startActivity(starter);
    }

    @Override
    protected ConPrescriptionMedicineContract.Presenter createPresenter() {
        return new ConPrescriptionMedicinePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_con_prescription_medicine;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("订单确认");
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // An id of 0 (the default when the extra is missing) or a negative id ends the screen
        // before any listener or request is set up.
        prescriptionId = getIntent().getIntExtra(EXTRA_PRESCRIPTION_ID, 0);
        orderId = getIntent().getIntExtra(EXTRA_PRESCRIPTION_ORDER_ID, 0);
        openOrderDetail = getIntent().getBooleanExtra(EXTRA_OPEN_ORDER_DETAIL, false);
        buyAgain = intent.getBooleanExtra(EXTRA_BUY_AGAIN,false);
        mAddressBean = intent.getParcelableExtra(EXTRA_ADDRESS);
        if (prescriptionId <= 0) {
            showToast("参数错误，治疗建议id不能为空");
            finish();
            return;
        }
        // Online shows drug fee plus delivery fee, offline shows drug fee only, each less the
        // discount in force (not below 0): the preview's until a coupon event, then the one
        // setCoupon took off total_fee (none for "no coupon"). Until the first preview arrives,
        // detailView is null and a switch is only tracked.
        rgDeliverMethod.setOnCheckedChangeListener((group, checkedId) -> {
            if (detailView != null) {
                detailView.switchDeliverType(rbDeliverOnline.isChecked());
                float discount = choice ? Float.valueOf(dataBean.getFee_info().getPreferential_amount()) : Float.valueOf(dataBean.getFee_info().getTotal_fee()) - detailView.getTotal();
                tvTotal.setText("¥" + String.format("%.2f", Math.max(0, Float.valueOf(rbDeliverOnline.isChecked() ? getTotalFee() : getMedicalFee()) - discount)));
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
        // The reply arrives in setDetailData, which builds the detail view on first use.
        mPresenter.loadOrderPreviewById(prescriptionId);
    }

    @Override
    public void setDetailData(ResPrescriptionPreviewDetailBean data) {
        dataBean = data.getData();
        // The container is empty only on the first preview, so a refresh reuses the same detail
        // view and keeps the user's delivery choice. The check happens while detailView is still
        // null, so the listener only tracks it.
        if (flContainer.getChildCount() == 0) {
            rgDeliverMethod.check(rbDeliverOnline.getId());
            detailView = new MedicineDetailView(this, getSupportFragmentManager());
            flContainer.addView(detailView);
        }
        detailView.setCouponList(data.getData().getFee_info().getPreferential_list());
        detailView.setData(dataBean, rbDeliverOnline.isChecked(), mAddressBean);
        // The text is compared exactly, so only the spelling "0.00" selects the undiscounted
        // total_fee; any other text, such as "0", shows preferential_total_fee.
        if (data.getData().getFee_info().getPreferential_amount().equals("0.00")) {
            tvTotal.setText("¥" + Float.valueOf(data.getData().getFee_info().getTotal_fee()));
        } else {
            tvTotal.setText("¥" + Float.valueOf(data.getData().getFee_info().getPreferential_total_fee()));
        }

    }

    //药费+配送费
    private String getTotalFee() {
        // Example: drug fee "12.50" and delivery fee "8.00" give "20.50". Each value is parsed
        // with Float.valueOf, so a null or non-numeric fee throws.
        return String.format("%.2f", Float.valueOf(dataBean.getDrug_fee()) + Float.valueOf(dataBean.getDelivery_fee()));
    }

    //药费
    private String getMedicalFee() {
        return String.format("%.2f", Float.valueOf(dataBean.getDrug_fee()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessfulPrescriptionSubmission(SuccessfulPrescriptionSubmission successfulPrescriptionSubmission) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealChatEvent(FinishActivityEvent event) {
        // Only event code 1 closes this screen; other codes are ignored.
        if (event.event == 1) {
            finish();
        }
    }

    /**
     * 存在进行中的订单
     */
    @Override
    public void showRepeatDialog(int orderId) {
        DialogConfirm dialog = new DialogConfirm.Builder()
                .content("存在进行中订单\n请勿重复")
                .negativeMenuText("取消")
                .positiveMenuText("查看")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        Intent intent = new Intent(ConPrescriptionMedicineActivity.this.getActivity(), PrescriptionOrderDetailActivity.class);
                        intent.putExtra("extra_order_id",orderId);
                        startActivity(intent);
                        finish();
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * 药品已下架提示
    * */
    @Override
    public void showPurchaseErrorInfo() {
        DialogAlert dialogAlert = new DialogAlert.Builder()
                .content("药品已下架，暂时无法购买")
                .confirmMenuText("知道了")
                .outsideCancelable(true)
                .build();
        dialogAlert.show(getSupportFragmentManager(),DialogAlert.class.getSimpleName());
    }


    /**
     * 下单
     * */
    @Override
    public void getDetailOrder() {
        ReqPrescriptionPlaceOrderBean req = new ReqPrescriptionPlaceOrderBean();
        req.setPrescription_id(detailView.getPrescription_id());
        req.setDelivery_address_id(detailView.getAddressId());
        // The online radio selects the ONLINE delivery code; any other state sends OFFLINE.
        req.setDelivery_method((rbDeliverOnline.isChecked() ? Mapping.DeliverType.ONLINE : Mapping.DeliverType.OFFLINE).getCode());
        req.setPhone_num(detailView.getPhoneNumber());
        req.setRemark(detailView.getRemark());
        // A preferential id of 0 in the preview, with no coupon picked since, means no coupon
        // applies, so the order is placed without one.
        if (dataBean.getFee_info().getPreferential_id() == 0 && preferentialListBean == null) {
            mPresenter.placeOrder(req);
        } else {
            // A coupon exists (from the preview or picked since), but its id is sent only when the
            // detail view reports a non-zero amount. That check compares text against "0", "0.0"
            // and "0.00".
            if ("0".equals(detailView.getPreferentialAmount())||
                    "0.0".equals(detailView.getPreferentialAmount())||
                    "0.00".equals(detailView.getPreferentialAmount())){
                //do Nothing
            }else {
                req.setPreferential_id(detailView.getPreferential_id());
            }
            mPresenter.placeOrder(req);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void useCoupon(UseCouponEvent event) {
        // The coupon can be null. The total comes from the detail view after setCoupon has applied
        // it, less the delivery fee that an offline order does not pay.
        preferentialListBean = event.preferentialListBean;
        // From here on, the radio listener derives the discount from total_fee minus the detail
        // view's total instead of from the preview.
        choice = false;
        detailView.setCoupon(preferentialListBean);
        // Example: detail total 28.00 with delivery fee 8.00 gives 20.00 offline and 28.00 online.
        float total = detailView.getTotal() - (rbDeliverOnline.isChecked() ? 0 : Float.valueOf(dataBean.getDelivery_fee()));
        // choice was set false just above, so the branch is decided only by whether a coupon was
        // given. With none, the raw float is shown unformatted and unclamped, for example "¥28.5".
        if (choice == false && preferentialListBean != null) {
//总额不大于0时显示为0元
            if (total > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                tvTotal.setText("¥" + df.format(total));
            } else {
                tvTotal.setText("¥" + "0.00");
            }
        } else {
            tvTotal.setText("¥" + total);
        }
    }

    /**
     * 刷新订单详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(RefreshPrescriptionOrderEvent event) {
        // The same preview request as at start; setDetailData keeps the existing detail view and
        // re-renders it.
        mPresenter.loadOrderPreviewById(prescriptionId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes hand the returned "result_address" to the detail view and stop.
        // Results that are not OK, or that arrive before the view exists, fall through.
        if (resultCode == Activity.RESULT_OK && detailView != null && data != null) {
            if (requestCode == KEY_CHOOSE_ADDRESS) {
                ResAddressListBean.DataBean dataBean = data.getParcelableExtra("result_address");
                detailView.setNewAddress(dataBean);
                return;
            }
            if (requestCode == KEY_ADD_ADDRESS) {
                ResAddressListBean.DataBean dataBean = data.getParcelableExtra("result_address");
                detailView.setNewAddress(dataBean);
                return;
            }
        }

        // A reply whose result code equals 200, the value of KEY_CHOOSE_ADDRESS, is also accepted
        // as an address, whatever the request code.
        if (resultCode == KEY_CHOOSE_ADDRESS  && data != null && detailView != null) {
            ResAddressListBean.DataBean dataBean = data.getParcelableExtra("result_address");
            detailView.setNewAddress(dataBean);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the detail view before the base teardown and nulls it, so later null checks see
        // no view.
        if (detailView != null) {
            detailView.destroy();
            detailView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.rl_receive_address, R.id.tv_service, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_receive_address:
                if (currentAddressId == null) {
                    startActivityForResult(new Intent(this, AddressEditActivity.class), KEY_ADD_ADDRESS);
                } else {
                    Intent intent = new Intent(this, AddressBookActivity.class);
                    intent.putExtra("extra_select_address", true);
                    intent.putExtra("extra_selected_address_id", currentAddressId);
                    startActivityForResult(intent, KEY_CHOOSE_ADDRESS);
                }
                break;
            case R.id.tv_service:
                CommonWebViewActivity.start(this, 6);
                break;
            case R.id.btn_pay:
                // The empty-address check applies only when the detail view exists; without it,
                // the price check runs directly.
                if (detailView!=null&&detailView.getAddressIsEmpty()){
                    showToast("请选择收货地址");
                    return;
                }else {
                    mPresenter.checkDrugsPrice(prescriptionId);
                }
                break;
            default:
        }
    }

    @Override
    protected boolean useEventBus() {
        // Opts this screen into the event bus that the @Subscribe handlers depend on.
        return true;
    }
}
