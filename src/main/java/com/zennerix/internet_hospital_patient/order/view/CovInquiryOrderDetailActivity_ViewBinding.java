/*
 * Connects CovInquiryOrderDetailActivity to its layout. Each annotated field of the activity is
 * assigned by looking up its view id under a root view, and each lookup checks the view's type.
 * Four of those views also get click listeners that forward to the activity's onViewClicked.
 * unbind reverses the work by clearing every field and detaching the listeners, and it may run
 * only once per binding.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

/**
 * Holds the link between one activity instance and its views for the life of the binding.
 */
public class CovInquiryOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; a null value marks the binding as already cleared.
     */
    private CovInquiryOrderDetailActivity target;

    /**
     * These references stay separate from the target's fields so unbind can still reach the
     * clickable views and detach their listeners after the fields are nulled.
     */
    private View viewIvBack;
    private View viewBtnTop;
    private View viewBtnBottom;
    private View viewBtnRetry;

    /**
     * Uses the window's decor view as the lookup root. It must therefore run after the content
     * view is set, or every required lookup throws.
     */
    public CovInquiryOrderDetailActivity_ViewBinding(CovInquiryOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final so the anonymous listeners below can capture it.
     */
    public CovInquiryOrderDetailActivity_ViewBinding(final CovInquiryOrderDetailActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The description string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView, instead of leaving a wrongly
        // typed field.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable step has run, so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // type check in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
        target.tvLabelOrderType = Utils.findRequiredViewAsType(source, R.id.tv_label_order_type, "field 'tvLabelOrderType'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvLabelOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_label_order_number, "field 'tvLabelOrderNumber'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvLabelOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_time, "field 'tvLabelOrderTime'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvLabelOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_pay_time, "field 'tvLabelOrderPayTime'", TextView.class);
        target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
        target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
        target.tvLabelOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_finish_time, "field 'tvLabelOrderFinishTime'", TextView.class);
        target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
        target.rlFinishTime = Utils.findRequiredViewAsType(source, R.id.rl_finish_time, "field 'rlFinishTime'", RelativeLayout.class);
        target.tvLabelOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_order_money, "field 'tvLabelOrderMoney'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'llRefundReason'", LinearLayout.class);
        // The id's trailing underscore must match the layout exactly, otherwise this lookup
        // throws.
        target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason_, "field 'tvRefuseReason'", TextView.class);
        target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_card_no, "field 'tvPatientIdCardNo'", TextView.class);
        target.tvPatientAgeGender = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_gender, "field 'tvPatientAgeGender'", TextView.class);
        target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_icon, "field 'ivDoctorHeadIcon'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
        // Binds the top action button. Its text, set in setButtonState, decides what onViewClicked
        // does.
        view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onViewClicked'");
        target.btnTop = Utils.castView(view, R.id.btn_top, "field 'btnTop'", Button.class);
        viewBtnTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        viewBtnBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // contentView and errorView are the pair that showErrorView and setDetailData toggle.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", NestedScrollView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvErrInfo = Utils.findRequiredViewAsType(source, R.id.tv_err_info, "field 'tvErrInfo'", TextView.class);
        // Binds the retry button, which onViewClicked uses to reload the order.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        viewBtnRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the field can be cleared at once while the views are still
        // being reset through the local.
        CovInquiryOrderDetailActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the activity that touches these fields, such as a late
        // setDetailData, would hit null views.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.tvAlert = null;
        target.tvLabelOrderType = null;
        target.tvOrderType = null;
        target.tvLabelOrderNumber = null;
        target.tvOrderNumber = null;
        target.tvLabelOrderTime = null;
        target.tvOrderTime = null;
        target.tvLabelOrderPayTime = null;
        target.tvOrderPayTime = null;
        target.rlPayTime = null;
        target.tvLabelOrderFinishTime = null;
        target.tvOrderFinishTime = null;
        target.rlFinishTime = null;
        target.tvLabelOrderMoney = null;
        target.tvOrderMoney = null;
        target.tvRefundReason = null;
        target.llRefundReason = null;
        target.tvRefuseReason = null;
        target.llRefuseReason = null;
        target.tvPatientName = null;
        target.tvPatientIdCardNo = null;
        target.tvPatientAgeGender = null;
        target.ivDoctorHeadIcon = null;
        target.tvDoctorName = null;
        target.tvDoctorTitle = null;
        target.tvDoctorDesc = null;
        target.btnTop = null;
        target.btnBottom = null;
        target.contentView = null;
        target.ivIcon = null;
        target.tvErrInfo = null;
        target.btnRetry = null;
        target.errorView = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnTop.setOnClickListener(null);
        viewBtnTop = null;
        viewBtnBottom.setOnClickListener(null);
        viewBtnBottom = null;
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
    }
}
