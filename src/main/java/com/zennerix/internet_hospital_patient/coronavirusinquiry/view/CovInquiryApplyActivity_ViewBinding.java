/*
 * Binds CovInquiryApplyActivity's view fields to views in its layout and routes clicks on three of
 * them to onViewClicked. The constructor looks up each id with ButterKnife's required-view
 * helpers, which throw if a view is missing or has the wrong type. It keeps the three clickable
 * views so that unbind can remove their listeners. unbind then nulls every bound field and may run
 * only once.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class CovInquiryApplyActivity_ViewBinding implements Unbinder {
    private CovInquiryApplyActivity target;

    private View ivBackView;
    private View tvPatientNameView;
    private View btnSubmitView;

    public CovInquiryApplyActivity_ViewBinding(CovInquiryApplyActivity target) {
        // Uses the activity's decor view as the root, so the lookups search the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public CovInquiryApplyActivity_ViewBinding(final CovInquiryApplyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two
        // dialogs or start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast; no reference to them is kept
        // in this class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLabelPatientName = Utils.findRequiredViewAsType(source, R.id.tv_label_patient_name, "field 'tvLabelPatientName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onViewClicked'");
        target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        tvPatientNameView = view;
        // Tapping the patient name is routed to the same onViewClicked handler, which tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelGender = Utils.findRequiredViewAsType(source, R.id.tv_label_gender, "field 'tvLabelGender'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
        target.dividerGender = Utils.findRequiredView(source, R.id.divider_gender, "field 'dividerGender'");
        target.tvLabelAge = Utils.findRequiredViewAsType(source, R.id.tv_label_age, "field 'tvLabelAge'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
        target.dividerAge = Utils.findRequiredView(source, R.id.divider_age, "field 'dividerAge'");
        target.tvLabelPhone = Utils.findRequiredViewAsType(source, R.id.tv_label_phone, "field 'tvLabelPhone'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // The submit button also goes through onViewClicked, which starts the validation and
        // confirmation step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CovInquiryApplyActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled so the activity no longer holds its
        // views after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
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
        target.btnSubmit = null;

        // Listeners are removed from the stored views because those anonymous listeners capture
        // the activity as target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvPatientNameView.setOnClickListener(null);
        tvPatientNameView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
