/*
 * Shows one appointment order's details and lets the user pay for or cancel it while it awaits
 * payment. initData reads the order id from the intent and asks the presenter to load it.
 * setDetailData and showErrorView switch between the content and error panels. setDetailData also
 * keeps the order in mData, which jumpToPay needs for the order id and price. When PayActivity
 * returns RESULT_OK under REQ_CODE_PAY, the order is reloaded and this activity's own result
 * becomes RESULT_OK for its caller.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.AppointmentOrderDetailContract;
import com.zennerix.internet_hospital_patient.appointment.presenter.AppointmentOrderDetailPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.base.BaseDialogFragment;

/**
 * 预约详情
 */
public class AppointmentOrderDetailActivity extends MVPActivityImpl<AppointmentOrderDetailContract.Presenter> implements AppointmentOrderDetailContract.View {
    /**
     * Intent key for the order id. Callers must put a positive int here, or the activity closes
     * straight away.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";


    /**
     * Request code that onActivityResult uses to recognise the result coming back from
     * PayActivity.
     */
    private final int REQ_CODE_PAY = 301;
    /**
     * 订单ID
     */
    private int orderId;

    ViewGroup errorView;
    ViewGroup contentView;
    TextView tvOrderNumber;
    TextView tvStatus;
    ImageView ivStatus;
    TextView tvOrderType;
    TextView tvOrderTime;
    TextView tvOrderMoney;
    TextView tvPatientIdCardNo;
    TextView tvPatientName;
    TextView tvPatientAgeGender;
    ImageView ivDoctorHeadIcon;
    TextView tvDoctorName;
    TextView tvDoctorTitle;
    TextView tvDoctorDesc;
    Button btnTop;
    Button btnBottom;
    TextView tvLabelOrderType;
    TextView tvLabelOrderTime;
    TextView tvLabelOrderPayTime;
    TextView tvLabelOrderMoney;
    TextView tvLabelOrderNumber;
    RelativeLayout rlPayTime;
    TextView tvAppTime;


    /**
     * Last loaded order, null until setDetailData runs; while it is null, jumpToPay does nothing.
     */
    private ResAppointmentOrderDetailBean.DataBean mData;

    @Override
    protected void initView() {
        super.initView();
        // The pay-time row is hidden from the start, and nothing in this class shows it again.
        rlPayTime.setVisibility(View.GONE);
        setTitleText("预约详情");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        // A missing extra yields the default 0, so a missing id and a non-positive id both toast
        // an error and finish before any request is made. For example, no extra gives 0, 0 <= 0
        // holds, and the activity closes.
        if ((orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)) <= 0) {
            showToast("参数错误，订单ID不能为空");
            finish();
            return;
        }
        mPresenter.loadDetailById(orderId);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appointment_order_detail;
    }

    @Override
    protected AppointmentOrderDetailContract.Presenter createPresenter() {
        return new AppointmentOrderDetailPresenter();
    }

    @Override
    public void setDetailData(ResAppointmentOrderDetailBean.DataBean dataBean) {
        this.mData = dataBean;
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvOrderNumber.setText(dataBean.getOrder_no());
        tvStatus.setText(dataBean.getStatus_show());
        // Status codes map to icons. REFUNDED and CANCELED share the cancel icon, and any other
        // code leaves whatever icon the view already had.
        if (dataBean.getStatus() == Mapping.AppointmentStatus.WAIT_FOR_PAY.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_payment);
        } else if (dataBean.getStatus() == Mapping.AppointmentStatus.WAIT_FOR_ACCEPT.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_waitinglist);
        } else if (dataBean.getStatus() == Mapping.AppointmentStatus.COMPLETED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_accomplish);
        } else if (dataBean.getStatus() == Mapping.AppointmentStatus.REFUNDED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
        } else if (dataBean.getStatus() == Mapping.AppointmentStatus.CANCELED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
        }
        tvOrderType.setText(dataBean.getOrder_type_show());
        tvOrderTime.setText(FormatTimeUtil.reFormatDispDateTime(dataBean.getCreate_time()));
        // The price is followed directly by 元; for example, a price of 50 displays as 50元.
        tvOrderMoney.setText(dataBean.getPrice()+"元");
        ResAppointmentOrderDetailBean.DataBean.PatientInfoBean patient_info = dataBean.getPatient_info();
        // Patient details are written only when present; otherwise these views keep their previous
        // text. Gender and age are separated by three spaces.
        if (patient_info != null) {
            tvPatientIdCardNo.setText(patient_info.getPatient_id_card());
            tvPatientName.setText(patient_info.getPatient_name());
            tvPatientAgeGender.setText(patient_info.getGender_show() + "   " + patient_info.getAge());
        }

        ResAppointmentOrderDetailBean.DataBean.DoctorInfoBean doctor_info = dataBean.getDoctor_info();
        // Glide loads the portrait into a circle, showing pic_doctor while loading and on error.
        // Without doctor info, the whole doctor block keeps its previous content.
        if (doctor_info != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(doctor_info.getPortrait())
                    .placeholder(R.mipmap.pic_doctor))
                    .error(R.mipmap.pic_doctor))
                    .transform(new CircleImageTransformer(this)))
                    .into(ivDoctorHeadIcon);
            tvDoctorName.setText(doctor_info.getDoctor_name());
            tvDoctorTitle.setText(doctor_info.getTitle_show());
            // Hospital name and department are joined with a single space.
            tvDoctorDesc.setText(doctor_info.getHospital_name() + " " + doctor_info.getClinical_department_show());
        }
        //待支付状态，等待支付
        if (dataBean.getStatus() == Mapping.AppointmentOrderStatus.WAIT_FOR_PAY.getCode()) {
            btnTop.setText("去支付");
            btnTop.setVisibility(View.VISIBLE);
            btnBottom.setText("取消订单");
            btnBottom.setVisibility(View.VISIBLE);
        } else {
            // Any other status hides both buttons, so this screen offers pay and cancel only while
            // the order awaits payment.
            btnTop.setVisibility(View.GONE);
            btnBottom.setVisibility(View.GONE);
        }

        // The reservation time is shown as received, unlike the create time, which goes through
        // FormatTimeUtil.
        tvAppTime.setText(dataBean.getReservation_time());
    }

    /**
     * Click handler that dispatches on view id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.btn_retry:
                // Retry reloads with the id from the intent, so it works even when no data has
                // been loaded yet.
                mPresenter.loadDetailById(orderId);
                break;

            case R.id.btn_top:
                jumpToPay();
                break;

            case R.id.btn_bottom:
                // Cancelling needs confirmation: only the buttonRight callback calls cancelOrder.
                // The dialog is shown using its class's simple name as the fragment tag.
                new DialogConfirm.Builder().content("是否取消订单？")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View view) {
                                super.buttonRight(view);
                                mPresenter.cancelOrder();
                            }
                        })
                        .negativeMenuText("取消")
                        .positiveMenuText("确认")
                        .build()
                        .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                break;
        }
    }

    public void jumpToPay() {
        // Does nothing before data has loaded. Otherwise it passes the RESERVATION pay type, the
        // order id, 0 and the price, and asks for a result under REQ_CODE_PAY.
        if (mData != null) {
            PayActivity.start(getActivity(), Mapping.PayType.RESERVATION.getCode(), mData.getId(), 0, mData.getPrice(),REQ_CODE_PAY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results are ignored. On success the reload shows the new
        // status, and RESULT_OK is passed on to this screen's caller.
        if (requestCode == REQ_CODE_PAY && resultCode == RESULT_OK) {
            // 刷新当前订单
            mPresenter.loadDetailById(orderId);
            setResult(RESULT_OK);
        }
    }



    @Override
    public void showErrorView() {
        // Hides the content and shows the error panel, whose retry button reloads using orderId.
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
