/*
 * Connects the fragment's fields and clicks to its inflated layout using ButterKnife. The
 * constructor looks up each view by id, assigns it to the matching package-private field, and
 * sends clicks on the patient name and the next button to the fragment's single onClick, which
 * tells them apart by view id. unbind clears every field and both listeners, and can run only once
 * per binding.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.RemindTextView;

public class MedConsultBasicInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value is how a second unbind is detected.
     */
    private MedConsultBasicInfoFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View viewTvPatientName;
    private View viewBtnNext;

    public MedConsultBasicInfoFragment_ViewBinding(final MedConsultBasicInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the description string names the field in that error.
        target.tvLabelPatientName = Utils.findRequiredViewAsType(source, R.id.tv_label_patient_name, "field 'tvLabelPatientName'", RemindTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onClick'");
        target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        viewTvPatientName = view;
        // DebouncingOnClickListener ignores further clicks until the main thread's next loop pass,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLabelGender = Utils.findRequiredViewAsType(source, R.id.tv_label_gender, "field 'tvLabelGender'", RemindTextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
        target.dividerGender = Utils.findRequiredView(source, R.id.divider_gender, "field 'dividerGender'");
        target.tvLabelAge = Utils.findRequiredViewAsType(source, R.id.tv_label_age, "field 'tvLabelAge'", RemindTextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
        target.dividerAge = Utils.findRequiredView(source, R.id.divider_age, "field 'dividerAge'");
        target.tvLabelPhone = Utils.findRequiredViewAsType(source, R.id.tv_label_phone, "field 'tvLabelPhone'", RemindTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.dividerPatient = Utils.findRequiredView(source, R.id.divider_patient, "field 'dividerPatient'");
        // The next button shares the same onClick as the patient name; the switch there on
        // R.id.btn_next runs checkAndNext.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a repeated call fails at
        // the null check instead of touching views again.
        MedConsultBasicInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabelPatientName = null;
        target.tvPatientName = null;
        target.tvLabelGender = null;
        target.tvGender = null;
        target.rlGender = null;
        target.dividerGender = null;
        target.tvLabelAge = null;
        target.tvAge = null;
        target.rlAge = null;
        target.dividerAge = null;
        target.tvLabelPhone = null;
        target.tvPhone = null;
        target.rlPhone = null;
        target.dividerPatient = null;
        target.btnNext = null;
        target.scrollView = null;

        // Removing the listeners stops the views from calling back into a fragment whose fields
        // are now null.
        viewTvPatientName.setOnClickListener(null);
        viewTvPatientName = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
