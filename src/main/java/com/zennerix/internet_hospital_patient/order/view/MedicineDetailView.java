/*
 * Shows the medicine part of an order confirmation: the drug list, quantity and usage, delivery
 * fee, coupon, totals, shipping address and remark. It also keeps the values the host reads back
 * to place the order. A constructor inflates the layout and binds the views through ButterKnife.
 * setData then fills everything from the prescription preview and picks the address, and
 * setCouponList, setCoupon, setNewAddress and switchDeliverType later change parts of it.
 * mDataEntity, the address ids and the coupon fields are state shared between these calls, so
 * setData must run before setCoupon, switchDeliverType or an address click. destroy unbinds the
 * views and closes the coupon popup.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.CouponPopMedicine;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.order.adapter.ConOrderWesternMedicineAdapter;
import com.zennerix.internet_hospital_patient.order.adapter.OrderChineseMedicineAdapter;
import com.zennerix.internet_hospital_patient.user.view.AddressBookActivity;
import com.zennerix.internet_hospital_patient.user.view.AddressEditActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 药品详情
 */
public class MedicineDetailView extends FrameLayout {

    /**
     * Fields without modifiers are written by MedicineDetailView_ViewBinding from the inflated
     * layout and set back to null by its unbind.
     */
    RecyclerView recyclerView;

    TextView tvQuantityUse;
    TextView tvTotalMoney;
    TextView tvDeliverMoney;
    RelativeLayout rlDeliverMoney;

    TextView tvHospitalName;

    RoundCornerTextView tvAddressDefault;
    TextView tvHospitalAddress;
    TextView tvAddAddress;
    RelativeLayout rlQuantityUse;
    RelativeLayout rlDrugsMoney;
    RelativeLayout rlAddress;
    ImageView ivAddress;
    TextView tvQuantityTotal;
    TextView tvMyCoupon;
    ImageView ivCouponArrow;
    TextView tvSmallTotal;
    TextView tvRemark;

    /**
     * Id of the address on screen; null means none, so a click on the address row opens the editor
     * with request 201 instead of the address book with request 200. Offline delivery also sets it
     * to null.
     */
    private Integer currentAddressId = null;
    private LayoutInflater layoutInflater;
    /**
     * Kept as an Activity rather than a plain Context because startActivityForResult is called on
     * it.
     */
    private Activity mContext;
    private View decorView;
    private Unbinder unbinder;
    private List<ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean> couponList = new ArrayList<>();
    /**
     * Used to show the delivery-note dialog and the remark sheet; only the constructor that takes
     * it stores it, the others leave it null.
     */
    private FragmentManager mSupportManagerFragment;
    /**
     * Starts as ONLINE; setData and switchDeliverType overwrite it, and refreshView and the
     * address logic branch on it.
     */
    Mapping.DeliverType mDeliverType = Mapping.DeliverType.ONLINE;
    private ResPrescriptionPreviewDetailBean.DataBean mDataEntity;
    private CouponPopMedicine couponPop;
    private int selectIndex = -1;//-1表示不使用优惠券
    private String remark;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Single click handler that the binding wires to four views, dispatched by view id. The
     * address row reacts only for online delivery. The coupon popup is built on the first click
     * with the coupon list, selected index and prescription_id of that moment, and later clicks
     * reuse it. The remark sheet gets the current remark, and its callback writes both the field
     * and the label.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_label_deliver_money:
                // Shows the shipping_instructions text in a dialog with a single confirm button.
                new DialogConfirm.Builder().title("发货说明").content(getResources().getString(R.string.shipping_instructions)).positiveMenuText("确认").build().show(mSupportManagerFragment, DialogConfirm.class.getSimpleName());
                break;
            case R.id.rl_address:
                if (mDeliverType == Mapping.DeliverType.ONLINE) {
                    if (currentAddressId == null) {
                        Intent intent = new Intent(mContext, AddressEditActivity.class);
                        // The result arrives in the host Activity's onActivityResult, because the
                        // Activity, not this view, starts the screen.
                        mContext.startActivityForResult(intent, 201);
                    } else {
                        Intent intent = new Intent(mContext, AddressBookActivity.class);
                        intent.putExtra("extra_select_address", true);
                        intent.putExtra("extra_selected_address_id", currentAddressId);
                        mContext.startActivityForResult(intent, 200);
                    }
                }
                break;
            case R.id.rl_my_coupon: //查看优惠券
                if (couponPop == null) {
                    couponPop = new CouponPopMedicine(mContext, this, couponList, selectIndex);
                    couponPop.setPrescriptionId(prescription_id);
                }
                couponPop.show();

                break;
            case R.id.rl_remark:
                BottomSheetAddRemarkFragment remarkFragment = new BottomSheetAddRemarkFragment(remark -> {
                    this.remark = remark;
                    tvRemark.setText(remark);
                }, remark);
                remarkFragment.show(mSupportManagerFragment, "addRemarkDialog");
                break;
            default:
                break;

        }
    }

    /**
     * Address and phone sent with the order. They are set from the default address in setData,
     * replaced by a passed or newly picked address, and left at 0 and null if there is none.
     */
    private int addressId;
    /**
     * Set only when setData takes the discounted branch for western medicine; otherwise it stays
     * null.
     */
    private String Preferential_amount;
    private int preferential_id;
    /**
     * Payable amount computed by setCoupon. It stays 0 until setCoupon runs and is not clamped, so
     * it can be negative while the label shows ￥0.00.
     */
    private float total;
    private String phoneNumber;
    private int prescription_id;/**预处方id**/
    /**
     * Size of the server's preferential list as seen by setData, not of couponList.
     */
    private int coupon_size;

    /**
     * Inflates and binds at once, so every bound field is usable when the constructor returns.
     */
    public MedicineDetailView(Activity context) {
        super(context);
        initView(context);
    }

    /**
     * Works like the one-argument form but also stores the FragmentManager, and it adds no gray
     * divider.
     */
    public MedicineDetailView(Activity context, FragmentManager supportManagerFragment) {
        super(context);
        initView(context, supportManagerFragment);
    }

    public MedicineDetailView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicineDetailView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MedicineDetailView(Activity context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Activity context, FragmentManager supportManagerFragment) {
        mSupportManagerFragment = supportManagerFragment;
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so ButterKnife binds
        // MedicineDetailView_ViewBinding with this view as both target and source.
        decorView = layoutInflater.inflate(R.layout.layout_buy_medicine_detail, this, true);
        unbinder = ButterKnife.bind(decorView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so scrolling is left to an enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);


    }

    /**
     * Stores the list by reference and sets selectIndex to the last entry flagged isThis_use; for
     * example, flags on entries 1 and 2 give 2. With no flagged entry, or a null or empty list,
     * selectIndex keeps its previous value. Call it before setData, which reads couponList to
     * choose the coupon label.
     */
    public void setCouponList(List<ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean> beanList) {
        couponList = beanList;
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < couponList.size(); i++) {
                if (couponList.get(i).isThis_use()) {//默认的
                    selectIndex = i;
                }
            }
        }
    }

    /**
     * Applies a coupon choice: null means no coupon, otherwise the chosen entry. It reads
     * mDataEntity, so setData must have run.
     */
    public void setCoupon(ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean bean) {
        if (bean == null) {//未使用优惠券
            // Counts usable coupons for the label; for example, 2 usable out of 3 shows "2 张可用",
            // and none shows the gray no-coupon text.
            int canUse = 0;
            for (ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean preferentialListBean : couponList) {
                if (preferentialListBean.isIs_usable()) {   //优惠券可用
                    canUse++;
                }
            }

            if (canUse == 0){   //无可用优惠券
                tvMyCoupon.setText("暂无可用优惠券");
                tvMyCoupon.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_40));
            }else {
                tvMyCoupon.setText(canUse + " 张可用");
                tvMyCoupon.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF736E));
            }

            tvDeliverMoney.setText("￥" + mDataEntity.getDelivery_fee());
            tvTotalMoney.setText("￥" + mDataEntity.getTotal_fee());
            // Resets the payable amount to the undiscounted fee_info total, and preferential_id to
            // 0, the value sent when no coupon is used.
            total = Float.valueOf(mDataEntity.getFee_info().getTotal_fee());
            preferential_id = 0;  //未使用优惠券时默认选中值
        } else {
            // With free shipping the fee label shows ￥0 and the coupon label shows
            // preferential_amount; otherwise the normal fee stays and total_preferential_amount is
            // shown.
            if (bean.isIs_free_shipping()) { //免邮
                tvDeliverMoney.setText("￥0");
                tvMyCoupon.setText("-￥" + bean.getPreferential_amount());
            } else {
                tvDeliverMoney.setText("￥" + mDataEntity.getDelivery_fee());
                tvMyCoupon.setText("-￥" + bean.getTotal_preferential_amount());
            }
            DecimalFormat df = new DecimalFormat("0.00");

            preferential_id = bean.getId();
            // Example: total_fee "50.00" and total_preferential_amount "8.5" give 41.5, shown as
            // "￥41.50". An empty amount counts as 0; another non-numeric string throws
            // NumberFormatException.
            total = Float.valueOf(mDataEntity.getFee_info().getTotal_fee()) - Float.valueOf(TextUtils.isEmpty(bean.getTotal_preferential_amount()) ? "0" : bean.getTotal_preferential_amount());
            String total1 = df.format(total);

            // A discount larger than the fee shows as ￥0.00 only on screen; total keeps the
            // negative value.
            if (total < 0) {
                tvTotalMoney.setText("￥0.00");
            } else {
                tvTotalMoney.setText("￥" + total1);
            }
            tvMyCoupon.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF736E));
        }
    }

    private void initView(Activity context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        decorView = layoutInflater.inflate(R.layout.layout_buy_medicine_detail, this, true);
        unbinder = ButterKnife.bind(decorView);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Draws shape_gray_divider between rows of the drug list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_gray_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * 选择新地址时调用
     */
    public void setNewAddress(ResAddressListBean.DataBean dataBean) {
        // Updates both addressId and currentAddressId, so the next address click opens the address
        // book with this id preselected.
        addressId = dataBean.getId();
        phoneNumber = dataBean.getPhone_num();
        tvAddAddress.setVisibility(GONE);
        tvAddressDefault.setVisibility(VISIBLE);
        tvHospitalName.setVisibility(VISIBLE);
        tvHospitalAddress.setVisibility(VISIBLE);
        ivAddress.setVisibility(VISIBLE);

        currentAddressId = dataBean.getId();
        // The default badge, made visible just above, stays shown only when the picked address is
        // the default one.
        tvAddressDefault.setVisibility(dataBean.isIs_default() ? VISIBLE : GONE);
        tvHospitalName.setText(dataBean.getConsignee() + "  " + dataBean.getPhone_num());
        tvHospitalAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress());
    }

    /**
     * Needs setData first, because refreshAddressByType reads mDataEntity for online delivery.
     */
    public void switchDeliverType(boolean onlineDeliver) {
        mDeliverType = onlineDeliver ? Mapping.DeliverType.ONLINE : Mapping.DeliverType.OFFLINE;
        refreshAddressByType(onlineDeliver);
        refreshView();
    }


    private void refreshView() {
        if (mDeliverType == Mapping.DeliverType.ONLINE) {
            rlDeliverMoney.setVisibility(VISIBLE);
        } else {
            rlDeliverMoney.setVisibility(GONE);
        }
    }

    /**
     * Fills the whole view from the preview and returns true. Order matters: mDataEntity is stored
     * before refreshAddressByType reads it, and mDeliverType is set before refreshView reads it.
     */
    public boolean setData(ResPrescriptionPreviewDetailBean.DataBean data, boolean onlineDeliver, ResAddressListBean.DataBean dataBean) {
        this.remark = data.getRemark();
        mDeliverType = onlineDeliver ? Mapping.DeliverType.ONLINE : Mapping.DeliverType.OFFLINE;
        // preferential_id becomes the id of the last entry flagged isThis_use; coupon_size keeps
        // its value when the list is null or empty.
        if (data.getFee_info().getPreferential_list() != null && data.getFee_info().getPreferential_list().size() > 0) {
            for (int i = 0; i < data.getFee_info().getPreferential_list().size(); i++) {

                ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean preferentialListBean = data.getFee_info().getPreferential_list().get(i);
                if (preferentialListBean.isThis_use()) {
                    preferential_id = preferentialListBean.getId();
                }
            }
            coupon_size = data.getFee_info().getPreferential_list().size();
        }
        mDataEntity = data;

        ResPrescriptionPreviewDetailBean.DataBean.DefaultShippingAddresBean addresBean = data.getDefault_shipping_addres();
        if (addresBean != null) {
            addressId = addresBean.getId();
            phoneNumber = addresBean.getPhone_num();
        }
        // A passed address is displayed and becomes currentAddressId. addressId and phoneNumber
        // then come from the passed address instead of the default one.
        if (dataBean == null) {
            refreshAddressByType(onlineDeliver);
        } else {
            tvAddressDefault.setVisibility(VISIBLE);
            tvHospitalName.setVisibility(VISIBLE);
            tvHospitalAddress.setVisibility(VISIBLE);

            tvHospitalName.setText(dataBean.getConsignee() + "  " + dataBean.getPhone_num());
            tvHospitalAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress());


            currentAddressId = dataBean.getId();
            addressId = dataBean.getId();
            phoneNumber = dataBean.getPhone_num();
        }

        refreshView();

        int prescriptionType = data.getDrugs_type();
        List<ResPrescriptionPreviewDetailBean.DataBean.DrugsBean> drugs = mDataEntity.getDrugs();
        // Requires at least one drug, because the prescription id is taken from the first one.
        prescription_id = drugs.get(0).getPrescription_id();
        // Chinese medicine shows the quantity-and-usage row with the first drug's usage text and
        // uses the Chinese adapter. Any other type hides that row and fills the coupon label
        // instead.
        if (prescriptionType == Mapping.PrescriptionCategory.CHINESE_MEDICINE.getCode()) {//中药
            rlDrugsMoney.setVisibility(VISIBLE);
            rlQuantityUse.setVisibility(VISIBLE);
            tvTotalMoney.setText("￥" + data.getDrug_fee());
            tvTotalMoney.setText("￥" + data.getTotal_fee());
            tvDeliverMoney.setText("￥" + data.getDelivery_fee());
            recyclerView.setAdapter(new OrderChineseMedicineAdapter(mContext, drugs));
            if (drugs != null && drugs.size() > 0) {
                String usage = drugs.get(0).getUsage_format();
                tvQuantityUse.setText(usage);
            }
        } else {
            rlDrugsMoney.setVisibility(VISIBLE);
            rlQuantityUse.setVisibility(GONE);

            if (data.getFee_info().isIs_free_shipping()) {
                tvDeliverMoney.setText("￥0");
            } else {
                tvDeliverMoney.setText("￥" + data.getDelivery_fee());
            }
            // Only the exact strings "0.0" and "0.00" count as no discount; any other value shows
            // preferential_total_fee and the amount. With an empty couponList the small total
            // label is hidden as well.
            if (couponList != null && couponList.size() > 0) {
                if (data.getFee_info().getPreferential_amount().equals("0.0") || data.getFee_info().getPreferential_amount().equals("0.00")) {
                    tvTotalMoney.setText("￥" + data.getFee_info().getTotal_fee());
                    tvMyCoupon.setText("暂无可用优惠券");
                    tvMyCoupon.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_40));
                } else {
                    Preferential_amount = data.getFee_info().getPreferential_amount();
                    tvTotalMoney.setText("￥" + data.getFee_info().getPreferential_total_fee());
                    tvMyCoupon.setText("-￥" + data.getFee_info().getPreferential_amount());
                }
            } else {
                tvMyCoupon.setText("暂无可用优惠券");
                tvMyCoupon.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_40));
                tvSmallTotal.setVisibility(GONE);
            }
            recyclerView.setAdapter(new ConOrderWesternMedicineAdapter(mContext, drugs));
        }
        // Sums dose_total over all drugs; for example, "2" and "3" give "共5件". A non-numeric dose
        // throws NumberFormatException.
        int drugsNumber = 0;
        for (ResPrescriptionPreviewDetailBean.DataBean.DrugsBean bean : data.getDrugs()) {
            drugsNumber += Integer.parseInt(bean.getDose_total());
        }
        tvQuantityTotal.setText("共" + drugsNumber + "件");

        return true;
    }

    /**
     * Branches on mDeliverType, not on the parameter, which only controls whether the address row
     * is visible. Online with a default address shows that address and makes it current; without
     * one, only the add-address prompt shows. Offline clears currentAddressId.
     */
    private void refreshAddressByType(boolean onlineDeliver) {
        if (mDeliverType == Mapping.DeliverType.ONLINE) {
            ResPrescriptionPreviewDetailBean.DataBean.DefaultShippingAddresBean addresBean = mDataEntity.getDefault_shipping_addres();
            if (addresBean != null) {
                tvAddAddress.setVisibility(GONE);
                tvAddressDefault.setVisibility(VISIBLE);
                tvHospitalName.setVisibility(VISIBLE);
                tvHospitalAddress.setVisibility(VISIBLE);

                tvHospitalName.setText(addresBean.getConsignee() + " " + addresBean.getPhone_num());
                tvHospitalAddress.setText(addresBean.getProvince() + addresBean.getCity() + addresBean.getDistrict() + addresBean.getAddress());

                currentAddressId = addresBean.getId();
            } else {
                tvHospitalAddress.setVisibility(GONE);
                tvHospitalName.setVisibility(GONE);
                tvAddressDefault.setVisibility(GONE);
                tvAddAddress.setVisibility(VISIBLE);
            }
        } else {
            currentAddressId = null;
        }

        rlAddress.setVisibility(onlineDeliver ? VISIBLE : GONE);
    }

    /**
     * Afterwards the bound fields are null, so no display method may run. A second call throws
     * IllegalStateException from the binding's unbind.
     */
    public void destroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (couponPop != null) {
            couponPop.close();
        }
    }

    /**
     * Judged by the name label's text, not by addressId: blank or whitespace-only text counts as
     * empty.
     */
    public boolean getAddressIsEmpty() {
        String content = tvHospitalName.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return true;
        }

        return false;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getPreferentialAmount() {
        return Preferential_amount;
    }

    public List<ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean> getPreferential_list() {
        return couponList;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Stays 0 until setData reads it from the first drug.
     */
    public int getPrescription_id() {
        return prescription_id;
    }

    public float getTotal() {
        return total;
    }

    /**
     * Id of the coupon in use, taken first from setData's flagged entry and then from setCoupon,
     * where 0 means no coupon.
     */
    public int getPreferential_id() {
        return preferential_id;
    }

    public int getCouponSize() {
        return coupon_size;
    }
}
