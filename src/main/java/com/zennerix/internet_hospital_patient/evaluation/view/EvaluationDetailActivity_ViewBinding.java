/*
 * Connects EvaluationDetailActivity's annotated fields and back-button handler to views in its
 * layout, and undoes that on unbind. The constructor looks up every view id in a source view,
 * casts it to the field's type and stores it in the activity. unbind clears those fields and the
 * click listener, so the activity's views are no longer referenced from here. Binding must come
 * after the layout is set, and unbind may run only once.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.willy.ratingbar.BaseRatingBar;

public class EvaluationDetailActivity_ViewBinding implements Unbinder {
  private EvaluationDetailActivity target;

  private View ivBackView;

  @UiThread
  public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target) {
    // Using the window's decor view as the source lets lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationDetailActivity_ViewBinding(final EvaluationDetailActivity target,
      View source) {
    this.target = target;

    View view;
        // Each lookup fails with an exception naming the field when the id is absent or the view
        // has a different type, rather than leaving a null field.
        target.tvLabelOrderType = Utils.findRequiredViewAsType(source,
            R.id.tv_label_order_type, "field 'tvLabelOrderType'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source,
            R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvLabelCompleteTime = Utils.findRequiredViewAsType(source,
            R.id.tv_label_complete_time, "field 'tvLabelCompleteTime'", TextView.class);
        target.tvCompleteTime = Utils.findRequiredViewAsType(source,
            R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source,
            R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientIdCardNo = Utils.findRequiredViewAsType(source,
            R.id.tv_patient_id_card_no, "field 'tvPatientIdCardNo'", TextView.class);
        target.tvPatientAgeGender = Utils.findRequiredViewAsType(source,
            R.id.tv_patient_age_gender, "field 'tvPatientAgeGender'", TextView.class);
        target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source,
            R.id.iv_doctor_head_icon, "field 'ivDoctorHeadIcon'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source,
            R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source,
            R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
        target.tvLabelEvaluate = Utils.findRequiredViewAsType(source,
            R.id.tv_label_evaluate, "field 'tvLabelEvaluate'", TextView.class);
        target.simpleRatingBar = Utils.findRequiredViewAsType(source,
            R.id.simpleRatingBar, "field 'simpleRatingBar'", BaseRatingBar.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source,
            R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source,
            R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept so unbind can remove its listener.
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EvaluationDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
        target.simpleRatingBar = null;
        target.tvTotalScore = null;
        target.tvEvaluate = null;

    // Removing the listener drops the view's hold on this anonymous listener, which references the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
