/*
 * Puts the views of an OnlineConsultBasicInfoFragment layout into that fragment's fields and sends
 * their events to it. The constructor looks up every view under a given root and assigns the typed
 * fields. It also attaches listeners: check changes on two radio buttons go to onRadioCheck, and
 * clicks on four views go to onClick. Each view that gets a listener is also kept in a private
 * field so that unbind can detach it later. unbind may run once after the constructor; it nulls
 * the fragment's view fields and removes every listener this class attached.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.RemindTextView;

public class OnlineConsultBasicInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private OnlineConsultBasicInfoFragment target;

    /**
     * These hold the views that received a listener, so that unbind can clear those listeners.
     * tv_last_visit_time and edt_visit_hospital are held only here, because the fragment has no
     * field for them.
     */
    private View view7f090523;
    private View view7f090527;
    private View view7f0908ee;
    private View view7f0907ea;
    private View view7f09010c;
    private View view7f090251;

    /**
     * Every lookup below is a required one, so a layout missing any of these ids makes the
     * constructor throw. The quoted text names the affected field or method in the error message.
     */
    public OnlineConsultBasicInfoFragment_ViewBinding(final OnlineConsultBasicInfoFragment target, View source) {
        this.target = target;

        View view;
        target.tvLabelPatientName = Utils.findRequiredViewAsType(source, R.id.tv_label_patient_name, "field 'tvLabelPatientName'", RemindTextView.class);
        target.tvLabelFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_label_first_time, "field 'tvLabelFirstTime'", TextView.class);
        // findRequiredView followed by castView is used where the same view needs both a typed
        // field and a listener. castView checks that the view really is a RadioButton before the
        // field is assigned.
        view = Utils.findRequiredView(source, R.id.rb_visit_yes, "field 'rbVisitYes' and method 'onRadioCheck'");
        target.rbVisitYes = Utils.castView(view, R.id.rb_visit_yes, "field 'rbVisitYes'", RadioButton.class);
        // Only the two Yes buttons get a check listener. rbAllergyNo and rbVisitNo further down
        // are bound as plain fields with no listener.
        view7f090527 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both radio listeners call the same method, so onRadioCheck has to tell the two
                // buttons apart by buttonView.
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_allergy_yes, "field 'rbAllergyYes' and method 'onRadioCheck'");
        target.rbAllergyYes = Utils.castView(view, R.id.rb_allergy_yes, "field 'rbAllergyYes'", RadioButton.class);
        view7f090523 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        target.rbAllergyNo = Utils.findRequiredViewAsType(source, R.id.rb_allergy_no, "field 'rbAllergyNo'", RadioButton.class);
        target.rbVisitNo = Utils.findRequiredViewAsType(source, R.id.rb_visit_no, "field 'rbVisitNo'", RadioButton.class);
        target.rgVisitOfflineHospital = Utils.findRequiredViewAsType(source, R.id.rg_visit_offline_hospital, "field 'rgVisitOfflineHospital'", RadioGroup.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvLabelVisitConfirmDisease = Utils.findRequiredViewAsType(source, R.id.tv_label_visit_confirm_disease, "field 'tvLabelVisitConfirmDisease'", RemindTextView.class);
        target.edtVisitConfirmDisease = Utils.findRequiredViewAsType(source, R.id.edt_visit_confirm_disease, "field 'edtVisitConfirmDisease'", EditText.class);
        target.llLastVisitResult = Utils.findRequiredViewAsType(source, R.id.ll_last_visit_result, "field 'llLastVisitResult'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f09010c = view;
        // DebouncingOnClickListener suppresses a repeat click that arrives right after one it has
        // just passed on, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four click targets share onClick, so the fragment has to branch on the
                // clicked view's id.
                target.onClick(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.vg_patient_info, "field 'vgPatientInfo' and method 'onClick'");
        target.vgPatientInfo = Utils.castView(view, R.id.vg_patient_info, "field 'vgPatientInfo'", RelativeLayout.class);
        view7f0908ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.edtAllergy = Utils.findRequiredViewAsType(source, R.id.edt_allergy, "field 'edtAllergy'", EditText.class);
        // Bound as a plain View with no cast, since no subtype is requested for the divider.
        target.vAllergyDivider = Utils.findRequiredView(source, R.id.v_allergy_divider, "field 'vAllergyDivider'");
        // No fragment field receives this view. Only the click listener is attached, and
        // view7f0907ea keeps the reference so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.tv_last_visit_time, "method 'onClick'");
        view7f0907ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_visit_hospital, "method 'onClick'");
        view7f090251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineConsultBasicInfoFragment target = this.target;
        // A second unbind fails here instead of touching views from a binding that was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so the binding stops holding the fragment; the local copy is
        // still used for the nulling below.
        this.target = null;

        // The view fields are nulled first, and the listeners are removed afterwards. The
        // anonymous listeners capture the fragment, so leaving them attached would keep it
        // reachable from the views.
        target.tvLabelPatientName = null;
        target.tvLabelFirstTime = null;
        target.rbVisitYes = null;
        target.rbAllergyYes = null;
        target.rbAllergyNo = null;
        target.rbVisitNo = null;
        target.rgVisitOfflineHospital = null;
        target.tvNotice = null;
        target.tvLabelVisitConfirmDisease = null;
        target.edtVisitConfirmDisease = null;
        target.llLastVisitResult = null;
        target.btnNext = null;
        target.scrollView = null;
        target.vgPatientInfo = null;
        target.tvPatientInfo = null;
        target.ivMore = null;
        target.edtAllergy = null;
        target.vAllergyDivider = null;

        ((CompoundButton) view7f090527).setOnCheckedChangeListener(null);
        view7f090527 = null;
        ((CompoundButton) view7f090523).setOnCheckedChangeListener(null);
        view7f090523 = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f0908ee.setOnClickListener(null);
        view7f0908ee = null;
        view7f0907ea.setOnClickListener(null);
        view7f0907ea = null;
        view7f090251.setOnClickListener(null);
        view7f090251 = null;
    }
}
