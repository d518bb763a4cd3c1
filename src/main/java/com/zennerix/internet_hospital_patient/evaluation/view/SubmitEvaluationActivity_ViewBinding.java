/*
 * Binds the views of the evaluation-submit screen to fields on SubmitEvaluationActivity, wires the
 * submit button and the back icon to its onViewClicked handler, and undoes all of this in unbind.
 * The one-argument constructor only picks the lookup root, and the two-argument one does every
 * lookup. Each required lookup throws if its id is missing from the layout or the view has the
 * wrong type, so a layout change fails at bind time. unbind may run once, and a second call
 * throws.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.willy.ratingbar.BaseRatingBar;

public class SubmitEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind. A null value here is how a second unbind is detected.
     */
    private SubmitEvaluationActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's btnSubmit field has been
     * cleared.
     */
    private View viewBtnSubmit;
    /**
     * The back icon has no field on the activity, so this is the only reference used to detach its
     * listener.
     */
    private View viewIvBack;

    /**
     * Looks up views under the window's decor view, so the content view must already be set when
     * this runs.
     */
    public SubmitEvaluationActivity_ViewBinding(SubmitEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubmitEvaluationActivity_ViewBinding(final SubmitEvaluationActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception message if the id is absent or
        // the view is not a BaseRatingBar.
        target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", BaseRatingBar.class);
        target.edtEvaluateDescribe = Utils.findRequiredViewAsType(source, R.id.edt_evaluate_describe, "field 'edtEvaluateDescribe'", EditText.class);
        target.tvLabelOrderType = Utils.findRequiredViewAsType(source, R.id.tv_label_order_type, "field 'tvLabelOrderType'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvLabelCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_label_complete_time, "field 'tvLabelCompleteTime'", TextView.class);
        target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_card_no, "field 'tvPatientIdCardNo'", TextView.class);
        target.tvPatientAgeGender = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_gender, "field 'tvPatientAgeGender'", TextView.class);
        target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_icon, "field 'ivDoctorHeadIcon'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
        target.tvLabelEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_label_evaluate, "field 'tvLabelEvaluate'", TextView.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
        // Bound as a plain View with no type check, so any view type under this id is accepted.
        target.dividerEvaluate = Utils.findRequiredView(source, R.id.divider_evaluate, "field 'dividerEvaluate'");
        target.tvEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tvEvaluateCount'", TextView.class);
        // The description names both the field and the method, because this view is required for
        // both.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click listener and never stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views call the same handler with the clicked view, so the handler must tell
                // them apart itself.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and then nulled before any cleanup, so a repeated call hits the
        // exception on the next line.
        SubmitEvaluationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simpleRatingBar = null;
        target.edtEvaluateDescribe = null;
        target.tvLabelOrderType = null;
        target.tvOrderType = null;
        target.tvLabelCompleteTime = null;
        target.tvCompleteTime = null;
        target.tvPatientName = null;
        target.tvPatientIdCardNo = null;
        target.tvPatientAgeGender = null;
        target.ivDoctorHeadIcon = null;
        target.tvDoctorName = null;
        target.tvDoctorTitle = null;
        target.tvDoctorDesc = null;
        target.tvLabelEvaluate = null;
        target.tvTotalScore = null;
        target.dividerEvaluate = null;
        target.tvEvaluateCount = null;
        target.btnSubmit = null;

        // Removing the listeners stops the anonymous listeners, which capture the activity, from
        // being reached through the views.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
