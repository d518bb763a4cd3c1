/*
 * Binds PrescriptionImportFragment's view fields to layout ids and sends clicks on four of those
 * views to its onViewClicked, using Butter Knife lookups that throw when a required id is absent
 * from the inflated layout. The constructor does every lookup and listener setup in one pass.
 * unbind nulls each field it set, detaches the four listeners, and may run only once. The four
 * clickable views are kept in fields here so that unbind can still reach them after the fragment's
 * own fields are cleared.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.RemindTextView;

public class PrescriptionImportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is what marks the bindings as
   * already cleared.
   */
  private PrescriptionImportFragment target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View previousView;

  private View importPrescriptionView;

  private View submitView;

  private View prescriptionInfoView;

  public PrescriptionImportFragment_ViewBinding(final PrescriptionImportFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field and appears in the exception message if the id is missing or
    // the type does not match.
    target.tvLabelImportPrescription = Utils.findRequiredViewAsType(source, R.id.tv_label_import_prescription, "field 'tvLabelImportPrescription'", RemindTextView.class);
    // One lookup serves both the field and the click listener: castView checks the type, and the
    // raw view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_import_prescription, "field 'tvImportPrescription' and method 'onViewClicked'");
    target.tvImportPrescription = Utils.castView(view, R.id.tv_import_prescription, "field 'tvImportPrescription'", TextView.class);
    importPrescriptionView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click has
    // been handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is stored as a plain View, so no cast is needed.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.tvLabelPleaseImport = Utils.findRequiredViewAsType(source, R.id.tv_label_please_import, "field 'tvLabelPleaseImport'", TextView.class);
    target.tvLabelDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_label_diagnose, "field 'tvLabelDiagnose'", TextView.class);
    target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_diagnose, "field 'tvDiagnose'", TextView.class);
    target.tvLabelDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_label_diagnose_time, "field 'tvLabelDiagnoseTime'", TextView.class);
    target.tvDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_diagnose_time, "field 'tvDiagnoseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_prescription_info, "field 'ctlPrescriptionInfo' and method 'onViewClicked'");
    target.ctlPrescriptionInfo = Utils.castView(view, R.id.ctl_prescription_info, "field 'ctlPrescriptionInfo'", ConstraintLayout.class);
    prescriptionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtHistoryDisease = Utils.findRequiredViewAsType(source, R.id.edt_history_disease, "field 'edtHistoryDisease'", EditText.class);
    target.tvHistoryDiseaseCount = Utils.findRequiredViewAsType(source, R.id.tv_history_disease_count, "field 'tvHistoryDiseaseCount'", TextView.class);
    target.edtDiseaseDescribe = Utils.findRequiredViewAsType(source, R.id.edt_disease_describe, "field 'edtDiseaseDescribe'", EditText.class);
    target.tvDiseaseDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_disease_describe_count, "field 'tvDiseaseDescribeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onViewClicked'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view used by checkAndSave and scrollToView is bound last.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PrescriptionImportFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.tvLabelImportPrescription = null;
    target.tvImportPrescription = null;
    target.divider1 = null;
    target.tvLabelPleaseImport = null;
    target.tvLabelDiagnose = null;
    target.tvDiagnose = null;
    target.tvLabelDiagnoseTime = null;
    target.tvDiagnoseTime = null;
    target.ctlPrescriptionInfo = null;
    target.edtHistoryDisease = null;
    target.tvHistoryDiseaseCount = null;
    target.edtDiseaseDescribe = null;
    target.tvDiseaseDescribeCount = null;
    target.btnSubmit = null;
    target.btnPrevious = null;
    target.scrollView = null;

    // Removing the listeners stops these views from keeping a reference to the fragment through
    // the click callbacks.
    importPrescriptionView.setOnClickListener(null);
    importPrescriptionView = null;
    prescriptionInfoView.setOnClickListener(null);
    prescriptionInfoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    previousView.setOnClickListener(null);
    previousView = null;
  }
}
