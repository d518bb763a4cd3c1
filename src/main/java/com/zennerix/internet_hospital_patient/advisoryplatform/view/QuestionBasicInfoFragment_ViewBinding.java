/*
 * Looks up each view the question fragment needs in the inflated layout `source`, casts it to the
 * field's type and stores it on the target fragment. It also attaches click listeners to the
 * patient-name text and the next button, and both forward to the fragment's single onClick. The
 * constructor does all binding at once. unbind later nulls the same fields and detaches the two
 * listeners, and it works only once per binding because it clears `target` on the first call.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.RemindTextView;

public class QuestionBasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, and that null is what makes a second unbind fail.
   */
  private QuestionBasicInfoFragment target;

  /**
   * Kept only so unbind can take the click listener off the patient-name view; the fragment's own
   * field for it is nulled separately.
   */
  private View viewTvPatientName;

  private View viewBtnNext;

  public QuestionBasicInfoFragment_ViewBinding(final QuestionBasicInfoFragment target, View source) {
    this.target = target;

    target.dividerPatient = Utils.findRequiredView(source, R.id.divider_patient, "field 'dividerPatient'");
    target.tvLabelPatientName = Utils.findRequiredViewAsType(source, R.id.tv_label_patient_name, "field 'tvLabelPatientName'", RemindTextView.class);
    View view;
    // Fetched as a plain View first so the same instance can be cast into the field and also given
    // a listener. The description names both uses, so a missing id produces an error message that
    // mentions both.
    view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onClick'");
    target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    viewTvPatientName = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap reaches onClick once.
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
    target.edtDiseaseDescribe = Utils.findRequiredViewAsType(source, R.id.edt_disease_describe, "field 'edtDiseaseDescribe'", EditText.class);
    target.tvDiseaseDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_disease_describe_count, "field 'tvDiseaseDescribeCount'", TextView.class);
    target.tvLabelPhotos = Utils.findRequiredViewAsType(source, R.id.tv_label_photos, "field 'tvLabelPhotos'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    QuestionBasicInfoFragment target = this.target;
    // A second call fails here, because the fields and listeners were already released on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerPatient = null;
    target.tvLabelPatientName = null;
    target.tvPatientName = null;
    target.tvLabelGender = null;
    target.tvGender = null;
    target.rlGender = null;
    target.dividerGender = null;
    target.tvLabelAge = null;
    target.tvAge = null;
    target.rlAge = null;
    target.edtDiseaseDescribe = null;
    target.tvDiseaseDescribeCount = null;
    target.tvLabelPhotos = null;
    target.tvPhotoCount = null;
    target.rvPhotos = null;
    target.btnNext = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment, so these
    // views no longer keep it reachable.
    viewTvPatientName.setOnClickListener(null);
    viewTvPatientName = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
