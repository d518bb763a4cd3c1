/*
 * Connects a ConsultOrderDetailActivity to the views of its inflated layout. The constructor looks
 * up each view by resource id and stores it in a field of the activity. It also wires fourteen
 * clickable views to the activity's single onViewClicked handler through debouncing listeners. The
 * binding keeps its own reference to the activity and to every view that got a listener, because
 * the activity fields do not cover all of those views. unbind is the counterpart: it nulls the
 * activity's view fields and detaches the listeners, and a second call fails with an exception.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object as its teardown handle;
 * the state kept here is one target reference plus one field per view that received a listener.
 */
public class ConsultOrderDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and non-null until unbind; unbind treats a null value here as proof
     * that it already ran.
     */
    private ConsultOrderDetailActivity target;

    /**
     * Each of these View fields records a view that received a click listener in the constructor,
     * so unbind can remove exactly those listeners without reading the activity's fields, which it
     * has already nulled by then.
     */
    private View viewCancelOrder;

    private View viewBtnTop;

    private View viewBtnBottom;

    private View viewToPay;

    private View viewRecord;

    private View viewAnswerAgain;

    private View viewMoreDoctor;

    private View viewToContract;

    private View viewOpenVoice;

    private View viewBtnRetry;

    private View viewServiceTag;

    /**
     * viewMedicalRecord, viewBack and viewCopy have no matching field on the activity, so these
     * references are the only place the binding keeps those three views.
     */
    private View viewMedicalRecord;

    private View viewBack;

    private View viewCopy;

    /**
     * Binds against the activity's window decor view, which holds whatever was set as content. The
     * layout must already be in place when this runs; otherwise the first required lookup throws
     * because its id is not found under the decor view.
     */
    public ConsultOrderDetailActivity_ViewBinding(ConsultOrderDetailActivity target)
    {
        this(target, target.getWindow()
                .getDecorView());
    }

    /**
     * Looks up views under source, which may be any root that contains the layout's ids. Every
     * lookup is required: a missing id throws at once, and the description string, such as "field
     * 'tvOrderType'", is the text placed in that error. On such a failure, the activity fields
     * assigned before the throwing line stay set and the rest stay unassigned.
     */
    public ConsultOrderDetailActivity_ViewBinding(final ConsultOrderDetailActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType both finds and casts, so a view whose class does not match the
        // given type fails here during binding rather than at first use in the activity.
        target.tvLabelOrderType = Utils.findRequiredViewAsType(source, R.id.tv_label_order_type, "field 'tvLabelOrderType'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvLabelOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_label_order_number, "field 'tvLabelOrderNumber'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvLabelOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_time, "field 'tvLabelOrderTime'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
        target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
        target.tvReallyAmount = Utils.findRequiredViewAsType(source, R.id.tv_really_amount, "field 'tvReallyAmount'", TextView.class);
        // llDiscountAmount and llReallyAmount are checked against RelativeLayout even though their
        // names start with ll; the class argument, not the name, decides the type.
        target.llDiscountAmount = Utils.findRequiredViewAsType(source, R.id.ll_discount_amount, "field 'llDiscountAmount'", RelativeLayout.class);
        target.llReallyAmount = Utils.findRequiredViewAsType(source, R.id.ll_really_amount, "field 'llReallyAmount'", RelativeLayout.class);
        target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_icon, "field 'ivDoctorHeadIcon'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
        // A view that also carries a click handler is found once into the shared local view and
        // then cast separately, so the same View object gets both the typed field and the
        // listener. The description names both the field and the method for use in error messages.
        View view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
        target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        viewCancelOrder = view;
        // DebouncingOnClickListener forwards to doClick only when no earlier debounced click is
        // still pending. A rapid second tap on this or any other debounced view is therefore
        // dropped before it reaches the activity.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Every handler in this class calls the same onViewClicked with the clicked view,
                // so the activity must tell the views apart by the view it is passed, for instance
                // by its id. The listener captures the final target parameter, which keeps the
                // activity reachable from the view while the listener is set.
                target.onViewClicked(p0);
            }
        });
        target.tvLabelLastVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_label_last_visit_time, "field 'tvLabelLastVisitTime'", TextView.class);
        target.tvLastVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_last_visit_time, "field 'tvLastVisitTime'", TextView.class);
        target.tvLabelVisitHospital = Utils.findRequiredViewAsType(source, R.id.tv_label_visit_hospital, "field 'tvLabelVisitHospital'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.tvLabelVisitDepartment = Utils.findRequiredViewAsType(source, R.id.tv_label_visit_department, "field 'tvLabelVisitDepartment'", TextView.class);
        target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
        target.tvConfirmDisease = Utils.findRequiredViewAsType(source, R.id.tv_confirm_disease, "field 'tvConfirmDisease'", TextView.class);
        target.llLastVisitResult = Utils.findRequiredViewAsType(source, R.id.ll_last_visit_result, "field 'llLastVisitResult'", LinearLayout.class);
        target.tvDiseaseDescription = Utils.findRequiredViewAsType(source, R.id.tv_disease_description, "field 'tvDiseaseDescription'", TextView.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        target.llPrescriptionList = Utils.findRequiredViewAsType(source, R.id.ll_prescription_list, "field 'llPrescriptionList'", LinearLayout.class);
        target.llMedicalRecord = Utils.findRequiredViewAsType(source, R.id.ll_medical_record, "field 'llMedicalRecord'", LinearLayout.class);
        target.tvAllergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'tvAllergy'", TextView.class);
        target.tvHistoryDisease = Utils.findRequiredViewAsType(source, R.id.tv_history_disease, "field 'tvHistoryDisease'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onViewClicked'");
        target.btnTop = Utils.castView(view, R.id.btn_top, "field 'btnTop'", Button.class);
        viewBtnTop = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
        viewBtnBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // contentView and errorView are both bound as ViewGroup. ivError, tvError and btnRetry
        // further down are looked up from the same source root, not from inside errorView.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'",
                ViewGroup.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorView'",
                ViewGroup.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        target.tvRemainingConsultTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_consult_time, "field 'tvRemainingConsultTime'", TextView.class);
        target.tvRefundTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_tip, "field 'tvRefundTip'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
        target.rlFinishTime = Utils.findRequiredViewAsType(source, R.id.rl_finish_time, "field 'rlFinishTime'", RelativeLayout.class);
        target.rlCancelTime = Utils.findRequiredViewAsType(source, R.id.rl_cancel_time, "field 'rlCancelTime'", RelativeLayout.class);
        target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
        target.rlRefundTime = Utils.findRequiredViewAsType(source, R.id.rl_refund_time, "field 'rlRefundTime'", RelativeLayout.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'llRefundReason'", LinearLayout.class);
        target.doctorInfoLayout = Utils.findRequiredViewAsType(source, R.id.doctor_info_layout, "field 'doctorInfoLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
        target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
        viewToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // viewMargin, viewMargin0 and bgView use findRequiredView without a cast, so any widget
        // type with these ids is accepted and the activity receives them as plain View.
        target.viewMargin = Utils.findRequiredView(source, R.id.bottom_view_margin, "field 'viewMargin'");
        target.viewMargin0 = Utils.findRequiredView(source, R.id.bottom_view_margin0, "field 'viewMargin0'");
        view = Utils.findRequiredView(source, R.id.tv_answer_again, "field 'tvAnswerAgain' and method 'onViewClicked'");
        target.tvAnswerAgain = Utils.castView(view, R.id.tv_answer_again, "field 'tvAnswerAgain'", TextView.class);
        viewAnswerAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_doctor, "field 'tvMoreDoctor' and method 'onViewClicked'");
        target.tvMoreDoctor = Utils.castView(view, R.id.tv_more_doctor, "field 'tvMoreDoctor'", TextView.class);
        viewMoreDoctor = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_contract, "field 'tvToContract' and method 'onViewClicked'");
        target.tvToContract = Utils.castView(view, R.id.tv_to_contract, "field 'tvToContract'", TextView.class);
        viewToContract = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_voice, "field 'tvOpenVoice' and method 'onViewClicked'");
        target.tvOpenVoice = Utils.castView(view, R.id.tv_open_voice, "field 'tvOpenVoice'", TextView.class);
        viewOpenVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.tvClinicalDepartment = Utils.findRequiredViewAsType(source, R.id.tv_clinical_department, "field 'tvClinicalDepartment'", TextView.class);
        // Here and in several lines below, the resource id and the field name differ:
        // iv_order_source goes into ivYizhen, iv_icon into ivError, and rv_medical_photo into
        // ivMedicalPhoto, which is typed RecyclerView. The id in the call is what the lookup uses;
        // the string only labels errors.
        target.ivYizhen = Utils.findRequiredViewAsType(source, R.id.iv_order_source, "field 'ivYizhen'", ImageView.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivError'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        viewBtnRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_err_info, "field 'tvError'", TextView.class);
        target.bgView = Utils.findRequiredView(source, R.id.view_one, "field 'bgView'");
        target.lastTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'lastTimeTv'", TextView.class);
        target.drugsLl = Utils.findRequiredViewAsType(source, R.id.drugs_ll, "field 'drugsLl'", LinearLayout.class);
        target.drugsContentLl = Utils.findRequiredViewAsType(source, R.id.drugs_content_ll, "field 'drugsContentLl'", LinearLayout.class);
        target.onlinePreMedicalLl = Utils.findRequiredViewAsType(source, R.id.online_pre_medical, "field 'onlinePreMedicalLl'", LinearLayout.class);
        target.ivMedicalPhoto = Utils.findRequiredViewAsType(source, R.id.rv_medical_photo, "field 'ivMedicalPhoto'", RecyclerView.class);
        target.drgusTopContentLl = Utils.findRequiredViewAsType(source, R.id.drugs_content_top_ll, "field 'drgusTopContentLl'", LinearLayout.class);
        target.rvDurgs = Utils.findRequiredViewAsType(source, R.id.rv_orders_medical, "field 'rvDurgs'", RecyclerView.class);
        // serviceTagRl is a RelativeLayout that becomes a tap target through this listener;
        // setOnClickListener also marks the view clickable, so it responds even if the layout did
        // not declare it clickable.
        view = Utils.findRequiredView(source, R.id.rl_service_tag_rl, "field 'serviceTagRl' and method 'onViewClicked'");
        target.serviceTagRl = Utils.castView(view, R.id.rl_service_tag_rl, "field 'serviceTagRl'", RelativeLayout.class);
        viewServiceTag = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method because no activity field receives these last
        // three views. The cast step is skipped for the same reason, so any View type carrying
        // these ids is accepted.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctl_medical_record, "method 'onViewClicked'");
        viewMedicalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * After this returns, every bound field on the activity is null and no bound view still has a
     * listener from this class. Activity code that touches those fields afterwards gets a
     * NullPointerException.
     */
    @Override
    public void unbind()
    {
        ConsultOrderDetailActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before any other work, so even an exception further down leaves the
        // binding marked as released; the local copy serves the rest of the method.
        this.target = null;

        // Nulls every activity field assigned in the constructor, in the same order. A field added
        // to the constructor needs a matching line here, or the activity keeps a reference to a
        // view after unbinding.
        target.tvLabelOrderType = null;
        target.tvOrderType = null;
        target.tvLabelOrderNumber = null;
        target.tvOrderNumber = null;
        target.tvLabelOrderTime = null;
        target.tvOrderTime = null;
        target.rlPayTime = null;
        target.tvOrderPayTime = null;
        target.tvOrderMoney = null;
        target.tvDiscountAmount = null;
        target.tvReallyAmount = null;
        target.llDiscountAmount = null;
        target.llReallyAmount = null;
        target.llRefuseReason = null;
        target.tvPatientName = null;
        target.ivDoctorHeadIcon = null;
        target.tvDoctorName = null;
        target.tvDoctorTitle = null;
        target.tvDoctorDesc = null;
        target.tvCancelOrder = null;
        target.tvLabelLastVisitTime = null;
        target.tvLastVisitTime = null;
        target.tvLabelVisitHospital = null;
        target.tvHospitalName = null;
        target.tvLabelVisitDepartment = null;
        target.tvDepartmentName = null;
        target.tvConfirmDisease = null;
        target.llLastVisitResult = null;
        target.tvDiseaseDescription = null;
        target.rvPhotos = null;
        target.llPrescriptionList = null;
        target.llMedicalRecord = null;
        target.tvAllergy = null;
        target.tvHistoryDisease = null;
        target.btnTop = null;
        target.btnBottom = null;
        target.contentView = null;
        target.errorView = null;
        target.ivStatus = null;
        target.tvRemainingTime = null;
        target.tvRemainingConsultTime = null;
        target.tvRefundTip = null;
        target.tvStatus = null;
        target.tvRemark = null;
        target.tvOrderFinishTime = null;
        target.rlFinishTime = null;
        target.rlCancelTime = null;
        target.tvCancelTime = null;
        target.rlRefundTime = null;
        target.tvRefundTime = null;
        target.tvRefundReason = null;
        target.llRefundReason = null;
        target.doctorInfoLayout = null;
        target.tvToPay = null;
        target.tvRecord = null;
        target.viewMargin = null;
        target.viewMargin0 = null;
        target.tvAnswerAgain = null;
        target.tvMoreDoctor = null;
        target.tvToContract = null;
        target.tvOpenVoice = null;
        target.tvClinicalDepartment = null;
        target.ivYizhen = null;
        target.tvPayTitle = null;
        target.ivError = null;
        target.btnRetry = null;
        target.tvError = null;
        target.bgView = null;
        target.lastTimeTv = null;
        target.drugsLl = null;
        target.drugsContentLl = null;
        target.onlinePreMedicalLl = null;
        target.ivMedicalPhoto = null;
        target.drgusTopContentLl = null;
        target.rvDurgs = null;
        target.serviceTagRl = null;

        // Listeners are removed through the binding's own fields because the activity fields were
        // just nulled and three of these views never had one. Setting each to null drops the
        // anonymous listener, and with it the captured activity, from the view; the field is then
        // cleared so the binding holds no view either.
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
        viewBtnTop.setOnClickListener(null);
        viewBtnTop = null;
        viewBtnBottom.setOnClickListener(null);
        viewBtnBottom = null;
        viewToPay.setOnClickListener(null);
        viewToPay = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewAnswerAgain.setOnClickListener(null);
        viewAnswerAgain = null;
        viewMoreDoctor.setOnClickListener(null);
        viewMoreDoctor = null;
        viewToContract.setOnClickListener(null);
        viewToContract = null;
        viewOpenVoice.setOnClickListener(null);
        viewOpenVoice = null;
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
        viewServiceTag.setOnClickListener(null);
        viewServiceTag = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMedicalRecord.setOnClickListener(null);
        viewMedicalRecord = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
    }
}
