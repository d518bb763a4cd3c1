/*
 * Shows a prescription's purchase preview and collects a delivery address before checkout.
 * launcher packs the prescription id, order id and two flags into the Intent. initData reads them
 * back, rejects a missing prescription id, and asks the presenter for the preview; the preview
 * comes back through setDetailData, which fills in the totals, the default address and the
 * pharmacy. currentAddressId is the shared state: it is set from the preview's default address or
 * from an address returned through onActivityResult, and it decides which address screen a tap
 * opens and whether pay goes ahead. showRepeatDialog and goPrescriptionMedicine are contract
 * callbacks that either open an existing order or continue to ConPrescriptionMedicineActivity.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.event.FinishActivityEvent;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.order.contract.PrescriptionPurchaseContract;
import com.zennerix.internet_hospital_patient.order.presenter.PrescriptionPurchasePresenter;
import com.zennerix.internet_hospital_patient.user.view.AddressBookActivity;
import com.zennerix.internet_hospital_patient.user.view.AddressEditActivity;
import com.evnonor.framework.base.BaseDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：处方购买页面
 */
public class PrescriptionPurchaseActivity extends MVPActivityImpl<PrescriptionPurchasePresenter>
        implements PrescriptionPurchaseContract.View {

    /**
     * Intent extra keys written by launcher and read in initData. A missing int extra reads as 0
     * and a missing flag reads as false.
     */
    public static final String EXTRA_PRESCRIPTION_ID = "extra_prescription_id";

    public static final String EXTRA_PRESCRIPTION_ORDER_ID = "extra_prescription_order_id";

    public static final String EXTRA_OPEN_ORDER_DETAIL = "extra_open_order_detail";

    public static final String EXTRA_BUY_AGAIN = "buyAgain";

    /**
     * Request codes for startActivityForResult. onActivityResult matches on them, though a picked
     * address and a newly created one are handled the same way.
     */
    private static final int KEY_CHOOSE_ADDRESS = 200;

    private static final int KEY_ADD_ADDRESS = 201;

    private int prescriptionId;//提交的处方id

    /**
     * buyAgain, orderId and openOrderDetail are only carried through to goPrescriptionMedicine.
     */
    private boolean buyAgain;

    private int orderId;

    private boolean openOrderDetail;

    /**
     * Only setNewAddress sets this, so it stays null when the address shown came from the
     * preview's default address.
     */
    private ResAddressListBean.DataBean mAddressBean;

    /**
     * The latest preview passed to setDetailData. getTotalFee reads it, so it must be set before
     * any fee is formatted.
     */
    private ResPrescriptionPreviewDetailBean.DataBean dataBean;

    /**
     * View fields filled by PrescriptionPurchaseActivity_ViewBinding; its unbind sets them back to
     * null.
     */
    RelativeLayout bottomBar;
    ImageView ivBack;
    TextView tvTitle;
    RadioButton rbDeliverOnline;
    RadioButton rbDeliverOffline;
    RadioGroup rgDeliverMethod;
    ImageView ivAddress;
    TextView tvHospitalName;
    RoundCornerTextView tvAddressDefault;
    TextView tvHospitalAddress;
    TextView tvAddAddress;
    ImageView ivJumpto;
    RelativeLayout rlReceiveAddress;
    ImageView ivPharmacist;
    TextView tvPharmacy;
    RelativeLayout relativelayout;
    TextView tvLabelTotalMoney;
    TextView tvTotalMoney;
    TextView tvLabelTotal;
    TextView tvTotal;
    TextView btnPay;

    /**
     * 处方购买页面
     */
    public static void launcher(Context context, int prescriptionId, boolean buyAgain, int orderId, boolean openOrderDetail) {
        Intent intent = new Intent(context, PrescriptionPurchaseActivity.class);
        intent.putExtra(EXTRA_PRESCRIPTION_ID, prescriptionId);
        intent.putExtra(EXTRA_PRESCRIPTION_ORDER_ID, orderId);
        intent.putExtra(EXTRA_OPEN_ORDER_DETAIL, openOrderDetail);
        intent.putExtra(EXTRA_BUY_AGAIN, buyAgain);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        setTitleText("购买处方药品");
    }

    @Override
    protected PrescriptionPurchasePresenter createPresenter() {
        return new PrescriptionPurchasePresenter();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // A missing prescription id reads as 0, so the check below also catches a launch that
        // lacks the extra.
        prescriptionId = getIntent().getIntExtra(EXTRA_PRESCRIPTION_ID, 0);
        orderId = getIntent().getIntExtra(EXTRA_PRESCRIPTION_ORDER_ID, 0);
        openOrderDetail = getIntent().getBooleanExtra(EXTRA_OPEN_ORDER_DETAIL, false);
        buyAgain = intent.getBooleanExtra(EXTRA_BUY_AGAIN, false);
        // The screen finishes and returns before loadOrderPreviewById, so no preview request is
        // sent for an id of 0 or less, such as 0 or -1.
        if (prescriptionId <= 0) {
            showToast("参数错误，治疗建议id不能为空");
            finish();
            return;
        }
        mPresenter.loadOrderPreviewById(prescriptionId);
    }

    /**
     * The preview is stored first, because getTotalFee reads the field; only then are the totals,
     * the address and the pharmacy filled in.
     */
    @Override
    public void setDetailData(ResPrescriptionPreviewDetailBean.DataBean dataBean) {
        this.dataBean = dataBean;
        //订单费用详细
        tvTotal.setText("¥" + getTotalFee());
        // Shows the same value as tvTotal above; with a drug fee of 12.5 and a delivery fee of 8,
        // both labels read ¥20.50.
        tvTotalMoney.setText("¥" + getTotalFee());

        //收货地址等信息
        ResPrescriptionPreviewDetailBean.DataBean.DefaultShippingAddresBean defaultShippingAddresBean = dataBean.getDefault_shipping_addres();
        // A default address in the preview sets currentAddressId. That lets pay proceed and makes
        // the address row open the address book instead of the add screen; mAddressBean is not set
        // on this path.
        if (defaultShippingAddresBean != null) {
            tvAddAddress.setVisibility(View.GONE);
            tvHospitalName.setVisibility(View.VISIBLE);
            tvHospitalAddress.setVisibility(View.VISIBLE);
            // Consignee and phone are joined with a single space here, while setNewAddress uses
            // two.
            tvHospitalName.setText(defaultShippingAddresBean.getConsignee() + " " + defaultShippingAddresBean.getPhone_num());
            tvHospitalAddress.setText(defaultShippingAddresBean.getProvince() +
                    defaultShippingAddresBean.getCity() +
                    defaultShippingAddresBean.getDistrict() +
                    defaultShippingAddresBean.getAddress());
            currentAddressId = defaultShippingAddresBean.getId();
        } else {
            // With no default address, only the add prompt stays visible, and currentAddressId
            // keeps its previous value, which is null on the first load.
            tvHospitalAddress.setVisibility(View.GONE);
            tvHospitalName.setVisibility(View.GONE);
            tvAddressDefault.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
        }

        //药房信息
        if (!dataBean.getPharmacy().isEmpty()) {
            // Only the first pharmacy's name is shown. An empty list leaves the label as the
            // layout had it.
            tvPharmacy.setText(dataBean.getPharmacy().get(0).getName());
        }
    }

    /**
     * Runs on the main thread for every FinishActivityEvent it receives, but closes this screen
     * only when event is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealChatEvent(FinishActivityEvent finishEvent) {
        if (finishEvent.event == 1)
            finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prescription_purchase;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Null means no address is known yet. When it is not null, it holds the id of the address
     * currently shown.
     */
    private Integer currentAddressId = null;

    /**
     * Applies an address returned from the address screens. It shows the default badge and the
     * address icon, which setDetailData never makes visible, and keeps the bean for
     * goPrescriptionMedicine.
     */
    public void setNewAddress(ResAddressListBean.DataBean dataBean) {
        tvAddAddress.setVisibility(View.GONE);
        tvAddressDefault.setVisibility(View.VISIBLE);
        tvHospitalName.setVisibility(View.VISIBLE);
        tvHospitalAddress.setVisibility(View.VISIBLE);
        ivAddress.setVisibility(View.VISIBLE);
        this.mAddressBean = dataBean;
        currentAddressId = dataBean.getId();
        tvHospitalName.setText(dataBean.getConsignee() + "" + "  " + dataBean.getPhone_num() + "");
        // Province, city, district and street are joined with no separator, the same way as in
        // setDetailData.
        tvHospitalAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress());
    }

    /**
     * Adds the drug fee and the delivery fee as floats and formats the sum to two decimals in the
     * default locale. For example, 12.5 + 8 = 20.5 gives "20.50".
     */
    private String getTotalFee() {
        float total = Float.valueOf(dataBean.getDrug_fee()) + Float.valueOf(dataBean.getDelivery_fee());
        return String.format("%.2f", total);
    }

    @Override
    public void showRepeatDialog(final int oldOrderId) {
        // Only the positive, right-hand button has an action here. It opens
        // PrescriptionOrderDetailActivity for oldOrderId and then finishes this screen.
        new DialogConfirm.Builder()
                .content("存在进行中订单\n请勿重复")
                .negativeMenuText("取消")
                .positiveMenuText("查看")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        Intent intent = new Intent(PrescriptionPurchaseActivity.this.getActivity(), PrescriptionOrderDetailActivity.class);
                        intent.putExtra("extra_order_id", oldOrderId);
                        PrescriptionPurchaseActivity.this.startActivity(intent);
                        PrescriptionPurchaseActivity.this.finish();
                    }
                })
                .build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    @Override
    public void goPrescriptionMedicine() {
        // Passes on everything this screen holds. mAddressBean is still null here if the address
        // was never changed from the preview's default.
        ConPrescriptionMedicineActivity.launcher(this, prescriptionId, orderId, buyAgain, openOrderDetail, mAddressBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes read the same "result_address" extra and hand it to setNewAddress.
        // Any other result code, or null data, falls through to the check below.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == KEY_CHOOSE_ADDRESS) {
                Parcelable resultAddress = data.getParcelableExtra("result_address");
                this.setNewAddress((ResAddressListBean.DataBean) resultAddress);
            } else if (requestCode == KEY_ADD_ADDRESS) {
                ResAddressListBean.DataBean resultAddress = data.getParcelableExtra("result_address");
                resultAddress = data.getParcelableExtra("result_address");
                this.setNewAddress((ResAddressListBean.DataBean) resultAddress);
            }
        } else if (resultCode == 200 && data != null) {
            // Reached when the result code is 200, whatever the request code; the result is
            // handled like a picked address.
            Parcelable resultAddress = data.getParcelableExtra("result_address");
            this.setNewAddress((ResAddressListBean.DataBean) resultAddress);

        }

    }

    /**
     * Click handler that PrescriptionPurchaseActivity_ViewBinding attaches to iv_back,
     * rl_receive_address and btn_pay; it branches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_receive_address:
                // With no address yet, the add screen opens. Otherwise the address book opens in
                // selection mode with the current id passed along as selected.
                if (currentAddressId == null) {
                    startActivityForResult(new Intent(this, AddressEditActivity.class),
                            KEY_ADD_ADDRESS);
                } else {
                    Intent intent = new Intent(this, AddressBookActivity.class);
                    intent.putExtra("extra_select_address", true);
                    intent.putExtra("extra_selected_address_id", currentAddressId);
                    startActivityForResult(intent,
                            KEY_CHOOSE_ADDRESS);
                }
                break;
            case R.id.btn_pay:
                // Pay needs an address first. The prescriptionId check repeats initData's guard,
                // which already finishes the screen for ids of 0 or less.
                if (currentAddressId == null) {
                    showToast("请添加收货地址");
                    return;
                }
                if (prescriptionId == 0) {
                    return;
                }
                mPresenter.checkOrder(prescriptionId);
                break;
            default:
                break;
        }
    }
}
