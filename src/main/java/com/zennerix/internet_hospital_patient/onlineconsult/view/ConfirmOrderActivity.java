/*
 * Previews an online consultation order before payment and then places it. initView reads a
 * Parcelable apply request and an inquiry type code from the launching Intent and maps the code to
 * a PayType. Depending on that type, it asks the presenter for doctor and patient info or for a
 * price. Presenter callbacks (setDoctorInfo, showServicePrice) set payMoney and then query
 * coupons; returnCouponList preselects a coupon, and selectCoupon updates the coupon tip and the
 * total. The pay button stays disabled until the presenter calls enablePay, and goConfirm writes
 * the coupon id into the request, records an analytics event and calls the place-order method that
 * matches the type.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping.ConsultMethod;
import com.zennerix.internet_hospital_patient.common.Mapping.OrderType;
import com.zennerix.internet_hospital_patient.common.Mapping.PayType;
import com.zennerix.internet_hospital_patient.common.Mapping.ServiceType;
import com.zennerix.internet_hospital_patient.common.SensorDataUtil;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.CouponItemBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqCovInquiryApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.CouponPop;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ConfirmOrderContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.ConfirmOrderPresenter;
import com.zennerix.internet_hospital_patient.order.view.ChronicOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.CovInquiryOrderDetailActivity;
import com.evnonor.framework.base.BaseDialogFragment;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能介绍 预览订单
 */
public class ConfirmOrderActivity extends MVPActivityImpl<ConfirmOrderContract.Presenter> implements ConfirmOrderContract.View {
    /**
     * Intent key for the Parcelable apply request; initView and goConfirm cast it to the request
     * class that matches orderType, so the caller must pass that class or the cast throws
     * ClassCastException.
     */
    public static final String EXTRA_ORDER_ENTITY = "extra_order_entity";
    /**
     * Intent key for the inquiry type code; when it is absent or 0 the code is read from a
     * ReqPrescriptionApplyBean instead, and if it is still 0 the screen closes.
     */
    public static final String EXTRA_INQUIRY_TYPE = "extra_inquiry_type";

    ImageView ivDoctorHeadIcon;
    TextView tvDoctorName;
    TextView tvDoctorPosition;
    TextView tvHospital;
    TextView tvOrderType;
    TextView tvTotal;
    LinearLayout rlDoctor;
    RelativeLayout couponRl;
    TextView couponTip;
    RelativeLayout bottomBar;
    TextView btnPay;
    TextView tvLabelTotal;
    TextView tvOrderMoney;
    ImageView ivOrderSource;
    LinearLayout llPrice;

    private Parcelable applyBean;
    private PayType orderType;
    /**
     * List price as a decimal string, set from the quick consult request, setDoctorInfo or
     * showServicePrice; it stays null until one of these runs, and sub parses it with BigDecimal.
     */
    private String payMoney;
    private long patientId;           //患者ID
    private int inquiryType;
    /**
     * Activity type sent with the coupon query and as order_prefecture; a value of 2 from a text
     * or video consult request marks the order free.
     */
    private int mActiveType = 1;

    /**
     * Created on the first coupon tap and reused, so the popup keeps the list, index and price it
     * had at that moment.
     */
    private CouponPop couponPop;
    private ResDoctorDetailBean.DataBean doctorInfo;
    private long doctorId = 0;
    /**
     * -1 means the caller gave no coupon, 0 means no coupon is applied, and a positive value is
     * the chosen coupon id; goConfirm turns negative values into 0 before sending.
     */
    private int couponId = 0;
    /**
     * Position in list of the preselected coupon, or -1 for none; it is handed to CouponPop.
     */
    private int selectIndex;
    /**
     * Coupon list from the presenter; it is null until returnCouponList runs, and the id 0 path of
     * selectCoupon iterates it.
     */
    private List<CouponItemBean.CouponItemData> list;
    /**
     * When true, setDoctorInfo skips pricing and leaves payMoney at "0.00".
     */
    private boolean isFreeOrder = false;
    ConstraintLayout mainView;

    @Override
    protected ConfirmOrderContract.Presenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for EventBus posts and is also called directly by getSelectIndex. Id
     * 0 means no coupon: the tip shows the count of usable coupons and the total falls back to the
     * full price. Otherwise the id is stored and the preferential amount is subtracted, with an
     * empty amount treated as 0. Example: payMoney "30.00" with an amount of "5.00" gives sub =
     * 25.0, shown as "¥ 25.0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCoupon(CouponItemBean.CouponItemData item) {
        if (item.getId() == 0) {
            couponId = 0;
            int size = 0;
            for (CouponItemBean.CouponItemData data : list) {
                if (data.isIs_usable()) {
                    size++;
                }
            }
            if (size > 0) {
                couponTip.setText(size + "张可用");
            } else {
                couponTip.setText("暂无可用优惠券 >");
            }
            tvTotal.setText("¥ " + payMoney);
            return;
        }
        couponId = item.getId();
        // The difference is a double turned into text, so trailing zeros are lost, for example
        // 25.0 rather than 25.00.
        String paymoney = String.valueOf(sub(payMoney, TextUtils.isEmpty(item.getTotal_preferential_amount()) ? "0" : item.getTotal_preferential_amount()));
        couponTip.setText("-￥" + (TextUtils.isEmpty(item.getTotal_preferential_amount()) ? "0.00" : item.getTotal_preferential_amount()));
        tvTotal.setText("¥ " + paymoney);
    }


    /**
     * 实现减法
     *
     * @param value1
     * @param value2
     * @return
     */
    public static double sub(String value1, String value2) {
        // Both strings are parsed as BigDecimal, so the subtraction itself is exact; for example
        // "0.3" minus "0.1" gives 0.2, where plain doubles give 0.19999999999999998. A null or
        // non-numeric argument throws an exception.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.subtract(b2).doubleValue();
    }

    @Override
    protected void initView() {
        super.initView();
        // The button stays disabled until the presenter calls enablePay.
        btnPay.setEnabled(false);
        setTitleText("订单确认");

        applyBean = getIntent().getParcelableExtra(EXTRA_ORDER_ENTITY);   // 订单详情实体对象
        inquiryType = getIntent().getIntExtra(EXTRA_INQUIRY_TYPE, 0);   // 问诊类型
        // -1 when the caller passes no coupon id; getSelectIndex then picks the coupon flagged
        // this_use.
        couponId = getIntent().getIntExtra("extra_order_coupon_id", -1);
        if (inquiryType == 0) {
            if (applyBean != null && applyBean instanceof ReqPrescriptionApplyBean) {
                ReqPrescriptionApplyBean operation = (ReqPrescriptionApplyBean) applyBean;
                inquiryType = operation.getInquiry_type();
            }
        }

        if (inquiryType == 0) {
            showToast("参数错误，订单类型不能为空");
            finish();
            return;
        }

        // The inquiry code is mapped to a ConsultMethod, whose name is then looked up in PayType,
        // so the two enums must share names for a type to be handled.
        ConsultMethod consultMethod = ConsultMethod.findByCode(inquiryType);
        String name = consultMethod.getName();
        PayType instance = PayType.findByName(name);
        orderType = instance;
        // For text and video consults the order is free if the activity type is 2 or the request's
        // local data says so. setDoctorInfo, reached through the doctor and patient load, then
        // sets the price.
        if (orderType == PayType.TEXT_DIAGNOSE || orderType == PayType.VIDEO_DIAGNOSE) {
            tvOrderType.setText(orderType.getName() + "服务");

            ReqConsultApplyBean consultApplyBean = (ReqConsultApplyBean) applyBean;
            mActiveType = consultApplyBean.getActive_type();
            isFreeOrder = mActiveType == 2 ? true : consultApplyBean.getLocalData().isFreeOrder();
            mPresenter.loadDoctorPatientInfo(consultApplyBean.getDoctor_id(), consultApplyBean.getPatient_id());
        } else if (orderType == PayType.CHRONIC_PRESCRIPTION) {
            ReqChronicApplyBean chronicApplyBean = (ReqChronicApplyBean) applyBean;
            isFreeOrder = chronicApplyBean.getLocalData().isFreeOrder();
            mPresenter.loadDoctorPatientInfo(chronicApplyBean.getDoctor_id(), chronicApplyBean.getPatient_id());
        } else if (orderType == PayType.COV_2019_INQUIRY) {
            ReqCovInquiryApplyBean chronicApplyBean = (ReqCovInquiryApplyBean) applyBean;
            mPresenter.loadDoctorPatientInfo(chronicApplyBean.getDoctor_id(), chronicApplyBean.getPatient_id());
        } else if (orderType == PayType.QUITE_TEXT_DIAGNOSE) {
            ReqConsultApplyBean consultApplyBean = (ReqConsultApplyBean) applyBean;
            mPresenter.loadPatientInfo(consultApplyBean.getPatient_id());
            rlDoctor.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            tvOrderType.setText(orderType.getName() + "服务");
            payMoney = ((ReqConsultApplyBean) applyBean).getPayment();
            mActiveType = consultApplyBean.getActive_type();
            tvTotal.setText("¥ " + payMoney);
            tvOrderMoney.setText("¥" + payMoney);
            //拉取快速问诊价格
            mPresenter.getQuickInquiryPrice();
            //拉取优惠券列表
            getCouponList();

        } else if (orderType == PayType.PRESCRIPTION_CONTINUE) {
            tvOrderType.setText(orderType.getName() + "服务");
            ReqPrescriptionApplyBean bean = (ReqPrescriptionApplyBean) applyBean;
            patientId = bean.getPatient_id();
            mPresenter.loadDoctorInfo(bean.getDoctor_id());
            mPresenter.getPrescriptionPrice();
        }
    }

    private void getCouponList() {
        // doctorId is filled only for MEDIA and PICTURE codes; other types send the current value,
        // which starts at 0.
        if (inquiryType == ConsultMethod.MEDIA.getCode() || inquiryType == ConsultMethod.PICTURE.getCode()) {
            ReqConsultApplyBean bean = (ReqConsultApplyBean) applyBean;
            doctorId = bean.getDoctor_id();
        }
        mPresenter.queryCouponList(mActiveType, inquiryType, payMoney, doctorId);
    }

    /**
     * 设置患者信息
     *
     * @param bean
     */
    @Override
    public void setPatientInfo(ResPatientListBean.DataBean bean) {
        // Only the id is kept; it is sent as patient_id in the analytics event.
        patientId = bean.getId();
    }

    /**
     * 设置医生信息
     *
     * @param bean
     */
    @Override
    public void setDoctorInfo(ResDoctorDetailBean.DataBean bean) {
        // Kept for goConfirm, which reads its id and free-inquiry flag for analytics.
        doctorInfo = bean;
        Glide.with(this)
                .load(bean.getPortrait())
                .placeholder(R.mipmap.pic_doctor)
                .error(R.mipmap.pic_doctor)
                .transform(new CircleImageTransformer(this))
                .into(ivDoctorHeadIcon);


        tvDoctorName.setText(bean.getDoctor_name());
        tvDoctorPosition.setText(bean.getTitle_show() + " | " + bean.getClinical_department_show());
        tvHospital.setText(bean.getHospital_name());

        // The price for this type comes from getPrescriptionPrice, so the method stops here rather
        // than overwrite payMoney.
        if (orderType == PayType.PRESCRIPTION_CONTINUE)
            return;

        List<ResDoctorDetailBean.DataBean.ServicesBean> services = bean.getServices();
        // The price is reset first, so free orders, service packages and doctors without a
        // matching service all show 0.00.
        payMoney = "0.00";

        if (!isFreeOrder) {
            // Codes not listed below keep CHRONIC_PRESCRIPTION as the service to price.
            ServiceType serviceType = ServiceType.CHRONIC_PRESCRIPTION;
            if (inquiryType == ConsultMethod.MEDIA.getCode()) {
                serviceType = ServiceType.VIDEO_DIAGNOSE;
            } else if (inquiryType == ConsultMethod.PICTURE.getCode()) {
                serviceType = ServiceType.TEXT_DIAGNOSE;
            } else if (inquiryType == ConsultMethod.CHRONIC_PRESCRIPTION_CONTINUE.getCode()) {
                serviceType = ServiceType.CHRONIC_PRESCRIPTION;
            } else if (inquiryType == ConsultMethod.COV_INQUIRY.getCode()) {
                serviceType = ServiceType.COL_INQUIRY;
            }

            if (inquiryType == ConsultMethod.SERVICE_PACKAGE.getCode()) {
                payMoney = "0.00";
            } else {
                // The doctor's free-inquiry price is used unless the inquiry type is 2, and the
                // source badge is shown with it.
                if (bean.getFree_inquiry_info() != null
                        && bean.getFree_inquiry_info().isIs_free_inquiry()
                        && inquiryType != 2) {
                    payMoney = bean.getFree_inquiry_info().getPrice();
                    ivOrderSource.setVisibility(View.VISIBLE);
                } else {
                    // The first service whose code matches serviceType gives the price; if no
                    // service matches, payMoney stays "0.00".
                    for (int i = 0; i < services.size(); i++) {
                        ResDoctorDetailBean.DataBean.ServicesBean servicesBean = services.get(i);
                        if (servicesBean.getService() == serviceType.getCode()) {
                            payMoney = servicesBean.getPrice() + "";
                            break;
                        }
                    }
                }

            }
        }
        tvOrderMoney.setText("¥" + payMoney);
        tvTotal.setText("¥ " + payMoney);
        // Coupons are queried only after the price is known, because the query sends payMoney.
        getCouponList();
    }

    @Override
    public void enablePay() {
        btnPay.setEnabled(true);
    }

    /**
     * 提示重复下单弹窗
     *
     * @param orderId
     * @param inquiryType
     * @param orderType
     */
    @Override
    public void showRepeatDialog(int orderId, int inquiryType, int orderType) {
        // The int parameters shadow the fields of the same names. "查看" opens a detail screen
        // chosen by inquiry type only when orderType is CONSULT; finish runs either way, so this
        // screen closes even when no detail screen opens.
        new DialogConfirm.Builder()
                .content("与该医生存在进行中订单\n请勿重复")
                .negativeMenuText("取消")
                .positiveMenuText("查看")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        if (orderType == OrderType.CONSULT.getCode()) {
                            if (inquiryType == ConsultMethod.CHRONIC_PRESCRIPTION_CONTINUE.getCode()) {
                                Intent intent = new Intent(getActivity(), ChronicOrderDetailActivity.class);
                                intent.putExtra("extra_order_id", orderId);
                                startActivity(intent);
                            } else if (inquiryType == ConsultMethod.COV_INQUIRY.getCode()) {
                                Intent intent = new Intent(getActivity(), CovInquiryOrderDetailActivity.class);
                                intent.putExtra("extra_order_id", orderId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), ConsultOrderDetailActivity.class);
                                intent.putExtra("extra_order_id", orderId);
                                startActivity(intent);
                            }
                        }
                        finish();
                    }
                })
                .build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    @Override
    public void showPriceChangeDialog() {
        new DialogConfirm.Builder()
                .content("订单价格发生变化，请重新下单")
                .negativeMenuText("取消")
                .positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        // RESULT_OK tells the calling screen that the order must be rebuilt.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    @Override
    public void showDoctorServerErrorDialog() {
        // The dialog has no callback, so the screen stays open after it is dismissed.
        new DialogConfirm.Builder()
                .content("当前医生休息中，无法下单，请联系平台客服：0000-0000000")
                .positiveMenuText("确认")
                .build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    @Override
    public void returnCouponList(List<CouponItemBean.CouponItemData> list) {
        this.list = list;
        // The returned index is not used here; the call matters for its effects on couponId, the
        // tip and the total.
        getSelectIndex();
    }

    @Override
    public void showServicePrice(ResRawBean bean) {
        // The server price replaces any earlier payMoney, and coupons are queried again with the
        // new amount.
        payMoney = bean.getData().getPayment() + "";
        tvOrderMoney.setText("¥" + payMoney);
        tvTotal.setText("¥" + payMoney);
        getCouponList();
    }

    @Override
    public void gotoCreateRefillOrder(ReqPrescriptionApplyBean data) {
        // Places the prescription order with the current payMoney and the bean supplied by the
        // caller.
        mPresenter.placePrescriptionOrder(payMoney, data);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_pay:
                goConfirm();
                break;
            case R.id.rl_my_coupon:
                // The popup is built only once, so a later price or coupon list does not reach it.
                if (couponPop == null) {
                    couponPop = new CouponPop(this, mainView, list, selectIndex);
                    couponPop.setInquiryType(inquiryType);
                    couponPop.setDoctorId(doctorId);
                    couponPop.setInquiryPrice(payMoney);
                    couponPop.setOrderPrefecture(mActiveType);
                }
                couponPop.show();
                break;
            default:
        }
    }

    private int getSelectIndex() {
        // The index is reset on each call; with no coupons, or none usable, couponId becomes 0 and
        // the tip turns grey.
        selectIndex = -1;
        if (list == null || list.size() == 0) {
            couponId = 0;
            couponTip.setText("暂无可用优惠券 >");
            couponTip.setTextColor(getResources().getColor(R.color.color_b3b3b3));
            return selectIndex;
        }
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            // Only usable coupons count toward the number shown in the tip.
            if (list.get(i).isIs_usable())
                size++;
        }
        if (size == 0) {
            couponId = 0;
            couponTip.setText("暂无可用优惠券 >");
            couponTip.setTextColor(getResources().getColor(R.color.color_b3b3b3));
            return selectIndex;
        }

        // A coupon id given by the caller wins. If it is not in the list, selectIndex stays -1, the
        // selection is cleared and the tip shows the count of usable coupons.
        if (couponId != -1) {
            // Any couponId other than -1 takes this branch, including a 0 left by an earlier call.
            // In that case this_use flags are ignored when coupons are queried again. On a match,
            // selectCoupon replaces the name tip with the discount text.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == couponId) {
                    selectIndex = i;
                    couponTip.setText(list.get(i).getName());
                    selectCoupon(list.get(i));
                    break;
                }
            }
            if (selectIndex == -1) {
                couponId = 0;
                couponTip.setText(size + "张可用");
                tvTotal.setText("¥ " + payMoney);
            }
        } else {
            // With no caller id, the first coupon flagged this_use is chosen; if none is flagged,
            // selectIndex stays -1 and the tip keeps its previous text.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isThis_use()) {
                    selectIndex = i;
                    couponTip.setText(list.get(i).getName());
                    couponId = list.get(i).getId();
                    selectCoupon(list.get(i));
                    break;
                }
            }
        }
        return selectIndex;
    }

    private void goConfirm() {
        //神策埋点
        JSONObject properties = new JSONObject();
        try {
            // doctor_id is left out when doctor info has not arrived; a quick consult never loads
            // it.
            if (doctorInfo != null) properties.put("doctor_id", doctorInfo.getId());
            properties.put("patient_id", patientId);
            properties.put("diagnosis_type", orderType.getName());
            properties.put("is_preferential",
                    doctorInfo != null &&
                            doctorInfo.getFree_inquiry_info() != null &&
                            doctorInfo.getFree_inquiry_info().isIs_free_inquiry());
            properties.put("service_price", payMoney);
            properties.put("is_import_illness", SensorDataUtil.get().isImportClinicTemp());
            properties.put("rp_id", SensorDataUtil.get().getRp_id());

            if (orderType == PayType.TEXT_DIAGNOSE || orderType == PayType.VIDEO_DIAGNOSE) {
                ReqConsultApplyBean consultApplyBean = (ReqConsultApplyBean) applyBean;
                // An empty doctor name in the request's local data stops the order here, before
                // anything is placed or tracked.
                if (consultApplyBean.getLocalData().getDoctorName() == null || consultApplyBean.getLocalData().getDoctorName().isEmpty()) {
                    new DialogConfirm.Builder()
                            .content("医生账号是否异常，无法下单，请联系平台客服：0000-0000000")
                            .positiveMenuText("确认")
                            .build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                    return;
                }
                // Turns -1 into 0 so that "no coupon given" is sent as no coupon.
                if (couponId < 0) couponId = 0;
                consultApplyBean.setPreferential_id(couponId);
                // A SERVICE_PACKAGE inquiry type is rewritten to the PICTURE code in the request
                // before it is sent.
                if (inquiryType == ConsultMethod.SERVICE_PACKAGE.getCode()) {
                    consultApplyBean.setInquiry_type(ConsultMethod.PICTURE.getCode());
                }
                properties.put("is_photo", consultApplyBean.getPictures() != null && consultApplyBean.getPictures().size() > 0);
                properties.put("is_history", consultApplyBean.getPast_history() != null && !consultApplyBean.getPast_history().isEmpty());
                properties.put("is_allergy", consultApplyBean.isIs_allergy());
                properties.put("disease", consultApplyBean.getDiagnose());

                mPresenter.placeConsultOrder(payMoney, consultApplyBean);
            } else if (orderType == PayType.CHRONIC_PRESCRIPTION) {
                // Chronic and COV orders are sent without setting a coupon id or order_prefecture.
                ReqChronicApplyBean chronicApplyBean = (ReqChronicApplyBean) applyBean;
                mPresenter.placeChronicContinueOrder(payMoney, chronicApplyBean);
            } else if (orderType == PayType.COV_2019_INQUIRY) {
                ReqCovInquiryApplyBean covInquiryApplyBean = (ReqCovInquiryApplyBean) applyBean;
                mPresenter.placeCovInquiryOrder(payMoney, covInquiryApplyBean);
            } else if (orderType == PayType.QUITE_TEXT_DIAGNOSE) {
                ReqConsultApplyBean quiteConsultApplyBean = (ReqConsultApplyBean) applyBean;
                if (couponId < 0) couponId = 0;
                quiteConsultApplyBean.setPreferential_id(couponId);
                quiteConsultApplyBean.setOrder_prefecture(mActiveType);
                mPresenter.quitePlaceConsultOrder(payMoney, quiteConsultApplyBean);
            } else if (orderType == PayType.PRESCRIPTION_CONTINUE) {
                ReqPrescriptionApplyBean data = (ReqPrescriptionApplyBean) applyBean;
                if (couponId < 0) couponId = 0;
                data.setPreferential_id(couponId);
                data.setOrder_prefecture(mActiveType);
                properties.put("is_photo", false);
                properties.put("is_history", false);
                properties.put("is_allergy", false);
                properties.put("disease", data.getDisease());
                mPresenter.placePrescriptionOrder(payMoney, data);
            }
            // The event is recorded only after the order call and is skipped for
            // PRESCRIPTION_CONTINUE and MEDICINE_CONSULT, so the properties set in the
            // prescription branch are never sent.
            if (orderType != PayType.PRESCRIPTION_CONTINUE && orderType != PayType.MEDICINE_CONSULT)
                SensorDataUtil.get().track(properties, "confirm_inquiry_order");
        } catch (JSONException e) {
            // The order calls sit in the same try block as the JSON puts, so a put that throws
            // stops the order from being placed and only logs the error.
            e.printStackTrace();
        }
    }
}
