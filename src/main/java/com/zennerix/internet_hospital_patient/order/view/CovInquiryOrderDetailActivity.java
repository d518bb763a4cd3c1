/*
 * Shows one consultation order's details for the order id passed in the launching Intent and lets
 * the user act on it. initData validates the id and asks the presenter to load it. The contract's
 * view methods setDetailData and showErrorView switch between the content and error layouts. The
 * order's status code picks the status icon, the alert text and the labels of the two action
 * buttons. The click handler chooses its action from a button's current label, so the strings set
 * in setButtonState and the case strings in onViewClicked must stay identical.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.order.contract.CovInquiryOrderDetailContract;
import com.zennerix.internet_hospital_patient.order.presenter.CovInquiryOrderDetailPresenter;
import com.evnonor.framework.base.BaseDialogFragment;

/**
 * 问诊订单详情界面
 */
public class CovInquiryOrderDetailActivity extends MVPActivityImpl<CovInquiryOrderDetailContract.Presenter> implements CovInquiryOrderDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.tv_label_order_type)
    TextView tvLabelOrderType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_label_order_number)
    TextView tvLabelOrderNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_label_order_time)
    TextView tvLabelOrderTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_label_order_pay_time)
    TextView tvLabelOrderPayTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.rl_pay_time)
    RelativeLayout rlPayTime;
    @BindView(R.id.tv_label_order_finish_time)
    TextView tvLabelOrderFinishTime;
    @BindView(R.id.tv_order_finish_time)
    TextView tvOrderFinishTime;
    @BindView(R.id.rl_finish_time)
    RelativeLayout rlFinishTime;
    @BindView(R.id.tv_label_order_money)
    TextView tvLabelOrderMoney;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.ll_refund_reason)
    LinearLayout llRefundReason;
    @BindView(R.id.tv_refuse_reason_)
    TextView tvRefuseReason;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_id_card_no)
    TextView tvPatientIdCardNo;
    @BindView(R.id.tv_patient_age_gender)
    TextView tvPatientAgeGender;
    @BindView(R.id.iv_doctor_head_icon)
    ImageView ivDoctorHeadIcon;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_desc)
    TextView tvDoctorDesc;
    @BindView(R.id.btn_top)
    Button btnTop;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.content_view)
    NestedScrollView contentView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_err_info)
    TextView tvErrInfo;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.layout_error)
    FrameLayout errorView;
    /**
     * Intent extra key. Callers must store an int order id under it; a missing extra reads as 0,
     * which initData rejects.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Kept after initData so the retry button and onActivityResult reload the same order.
     */
    private int orderId;

    @Override
    protected CovInquiryOrderDetailContract.Presenter createPresenter() {
        return new CovInquiryOrderDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        //设置标题
        setTitleText("订单详情");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The default of 0 makes a missing extra fail the same check as an invalid id. For
        // example, an id of -5 or no extra at all gives a toast, then finish, and no load is made.
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
        if (orderId <= 0) {
            showToast("参数错误，订单ID不能为空");
            finish();
            // Without this return, loadDetailById would still run on a finishing activity with an
            // invalid id.
            return;
        }
        mPresenter.loadDetailById(orderId);
    }

    /**
     * Clicks on all four views reach this one handler through the listeners attached in the
     * binding class.
     */
    @OnClick({R.id.iv_back, R.id.btn_top, R.id.btn_bottom, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_top:
                // The action depends on the text shown, not on the order status. If a label is
                // changed in setButtonState but not here, the click falls to default and does
                // nothing.
                String text = ((Button) view).getText().toString();
                switch (text) {
                    case "去支付":
                        mPresenter.jumpToPay();
                        break;
                    case "问诊记录":
                        mPresenter.jumpToChatRecord();
                        break;
                    case "发问":
                        mPresenter.jumpToChat();
                        break;
                    case "返回首页":
                        // Opens MainActivity with a plain Intent. This screen is not finished, so
                        // it stays in the back stack.
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        break;
                    default:;
                }
                break;
            case R.id.btn_bottom:
                String txt = ((Button) view).getText().toString();
                switch (txt) {
                    case "取消订单":
                        // Asks for confirmation first. Only the right-button callback is
                        // overridden, so cancelOrder runs only from that button, which is labelled
                        // 确认.
                        new DialogConfirm.Builder()
                                .content("是否取消订单？")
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
                    case "返回首页":
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        break;
                    default:;
                }
                break;
            case R.id.btn_retry:
                // Retries the load with the orderId stored in initData.
                mPresenter.loadDetailById(orderId);
                break;
            default:;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen that returns RESULT_OK triggers a
        // reload. setResult passes RESULT_OK on so that whoever opened this screen also learns the
        // order changed.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mPresenter.loadDetailById(orderId);
        }
    }
    @Override
    public void showErrorView() {
        // The error layout replaces the scroll content. setDetailData reverses this.
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDetailData(ResConsultOrderDetailBean.DataBean dataBean) {
        // Reset on every successful load so that a retry after showErrorView brings the content
        // back.
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // The refund-reason row appears only for refunded orders. It shows 无 when the cause is
        // null or empty.
        if (dataBean.getStatus() == Mapping.ConsultOrderStatus.REFUNDED.getCode()) {
            llRefundReason.setVisibility(View.VISIBLE);
            tvRefundReason.setText(TextUtils.isEmpty(dataBean.getRefund_cause()) ? "无" : dataBean.getRefund_cause());
        } else {
            llRefundReason.setVisibility(View.GONE);
        }
        tvOrderNumber.setText(dataBean.getOrder_no());
        tvStatus.setText(dataBean.getStatus_show());
        // Each status in the chain sets the icon, and most also set the alert. A status matching
        // no branch leaves the icon and alert as they were, and the refunded branch changes only
        // the icon.
        if (dataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
            //待支付
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_payment);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
            //待接诊，排队中
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_waitinglist);
            tvAlert.setText("已通知医生尽快接诊，超时自动退款");
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode()) {
            //问诊中
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_processing);
            tvAlert.setText("点击下方发问按钮直接与医生交流");
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.COMPLETED.getCode()) {
            //问诊结束
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_accomplish);
            tvAlert.setText("病情如有变化，可申请在线复诊");
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.REFUNDED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.CANCELED.getCode()) {
            //已取消
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
            tvAlert.setText("订单未支付");
        }
        //设置订单详情数据
        tvOrderType.setText(dataBean.getInquiry_type_show());
        tvOrderTime.setText(FormatTimeUtil.reFormatDispDateTime(dataBean.getCreate_time()));
        // The amount is joined with a unit suffix, so a payment of 30 displays as "30 元".
        tvOrderMoney.setText(dataBean.getPayment() + " 元");
        // The pay-time row is shown only when a payment time string is present. The finish-time
        // block below follows the same rule.
        if (!TextUtils.isEmpty(dataBean.getPayment_time())) {
            //显示支付时间
            rlPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText(FormatTimeUtil.reFormatDispDateTime(dataBean.getPayment_time()));
        } else {
            //不显示支付时间
            rlPayTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getFinish_time())) {
            //显示完成时间
            rlFinishTime.setVisibility(View.VISIBLE);
            tvOrderFinishTime.setText(FormatTimeUtil.reFormatDispDateTime(dataBean.getFinish_time()));
        } else {
            //不显示完成时间
            rlFinishTime.setVisibility(View.GONE);
        }
        //设置就诊人信息
        tvPatientIdCardNo.setText(dataBean.getPatient_id_card());
        String patientName = dataBean.getPatient_name();
        String genderShow = dataBean.getGender_show();
        String age = dataBean.getAge();
        // The parts are joined with no separators. Name A, gender 男 and age 30 give "就诊人:A男30".
        tvPatientName.setText("就诊人:" + patientName + genderShow + age);
        // Here gender and age are separated by three spaces.
        tvPatientAgeGender.setText(dataBean.getGender_show() + "   " + dataBean.getAge());
        //设置医生信息
        ResConsultOrderDetailBean.DataBean.DoctorInfoBean doctorInfo = dataBean.getDoctor_info();
        // The doctor section is filled only when doctor info is present. Otherwise those views
        // keep whatever they already hold.
        if (doctorInfo != null) {
            // Glide shows pic_doctor while the portrait loads and also if the load fails, then
            // crops the image to a circle.
            Glide.with(this)
                    .load(doctorInfo.getPortrait())
                    .placeholder(R.mipmap.pic_doctor)
                    .error(R.mipmap.pic_doctor)
                    .transform(new CircleImageTransformer(this))
                    .into(ivDoctorHeadIcon);
            tvDoctorName.setText(doctorInfo.getDoctor_name());
            // The title and department are joined with " | ", so "Chief" and "Cardiology" give
            // "Chief | Cardiology".
            tvDoctorTitle.setText(doctorInfo.getTitle() + " | " + doctorInfo.getClinical_department());
            tvDoctorDesc.setText(doctorInfo.getHospital_name());

        }
        // The buttons are set last, from the same status value.
        setButtonState(dataBean);
    }

    /**
     * Maps the status to button labels and visibility. In consultation: top 发问, bottom 返回首页.
     * Completed: top 问诊记录 only. Waiting for payment: top 去支付, bottom 取消订单. Waiting for acceptance:
     * top 返回首页, plus bottom 取消订单 when the inquiry type equals 4. Any other status hides both
     * buttons.
     */
    private void setButtonState(ResConsultOrderDetailBean.DataBean dataBean) {
        if (dataBean.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode()) {
            //已开始:进行中
            //底部按钮设置为返回首页
            btnBottom.setText("返回首页");
            btnBottom.setVisibility(View.VISIBLE);
            btnTop.setText("发问");
            btnTop.setVisibility(View.VISIBLE);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.COMPLETED.getCode()) {
            // Completed orders offer only the chat-record action on the top button.
            btnBottom.setVisibility(View.GONE);
            btnTop.setText("问诊记录");
            btnTop.setVisibility(View.VISIBLE);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
            //待支付
            btnBottom.setVisibility(View.VISIBLE);
            btnBottom.setText("取消订单");
            btnTop.setText("去支付");
            btnTop.setVisibility(View.VISIBLE);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
            btnTop.setText("返回首页");
            btnBottom.setVisibility(View.GONE);
            btnTop.setVisibility(View.VISIBLE);
            // This branch first hides the bottom button, then shows it again only for this inquiry
            // type.
            if (dataBean.getInquiry_type() == 4){//添加取消订单按钮
                btnBottom.setVisibility(View.VISIBLE);
                btnBottom.setText("取消订单");
            }
        } else {
            //配置为不可见
            btnTop.setVisibility(View.GONE);
            // Hiding both buttons stops either one from offering an action left over from an
            // earlier status.
            btnBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The layout must contain every id looked up by the binding class, or binding fails when the
     * screen opens.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.cov_activity_inquiry_order_detail;
    }
}
