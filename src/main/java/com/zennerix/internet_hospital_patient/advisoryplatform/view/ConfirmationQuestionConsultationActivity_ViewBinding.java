/*
 * Connects ConfirmationQuestionConsultationActivity to its layout: it fills nine view fields by id
 * and sends clicks on iv_back and btn_pay to onViewClicked. Each of those two views is looked up
 * once and then used for both the field and the listener. unbind clears every field and both
 * listeners. A second call throws IllegalStateException because target is already null.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ConfirmationQuestionConsultationActivity_ViewBinding implements Unbinder {
    private ConfirmationQuestionConsultationActivity target;

    /**
     * Kept only so unbind can detach the listener from the same view that received it.
     */
    private View viewIvBack;

    private View viewBtnPay;

    public ConfirmationQuestionConsultationActivity_ViewBinding(
            ConfirmationQuestionConsultationActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmationQuestionConsultationActivity_ViewBinding(
            final ConfirmationQuestionConsultationActivity target, View source) {
        this.target = target;

        View view;
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        // One required lookup serves both the ivBack field and the click listener; the description
        // string names both in any failure message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and fails with the field name if it is
        // another type.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Debounced listener: rapid repeat taps are dropped before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_card_no, "field 'tvPatientIdCardNo'", TextView.class);
        target.tvPatientAgeGender = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_gender, "field 'tvPatientAgeGender'", TextView.class);
        target.tvDiseaseDescription = Utils.findRequiredViewAsType(source, R.id.tv_disease_description, "field 'tvDiseaseDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        // btnPay is typed as TextView, so any TextView subclass in the layout passes this cast.
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
        viewBtnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmationQuestionConsultationActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotal = null;
        target.ivBack = null;
        target.tvOrderType = null;
        target.tvOrderMoney = null;
        target.tvPatientName = null;
        target.tvPatientIdCardNo = null;
        target.tvPatientAgeGender = null;
        target.tvDiseaseDescription = null;
        target.btnPay = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
    }
}
