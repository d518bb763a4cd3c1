/*
 * Binds the medical-history fragment's layout views into the fragment's fields and sends their
 * events back to it. Checked changes on three radio buttons go to onRadioCheck and are then
 * reported to analytics. Clicks on six views go through debouncing listeners to onClick. Every
 * view that gets a listener is also kept in a bound* field so that unbind can detach it. The
 * constructor must run once the layout exists, and unbind may run only once afterwards.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class QuickMedicalHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private QuickMedicalHistoryFragment target;

  /**
   * Each bound* field keeps a view that received a listener. For the views bound only to a method,
   * such as tv_last_visit_time, this is the only reference held.
   */
  private View boundRbVisitYes;

  private View boundRbAllergyYes;

  private View boundRbAllergyNo;

  private View boundIvJumpAgree;

  private View boundBtnNext;

  private View boundBtnPrevious;

  private View boundTvLastVisitTime;

  private View boundEdtVisitHospital;

  private View boundTvJumpAgree;

  public QuickMedicalHistoryFragment_ViewBinding(final QuickMedicalHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.edtHistoryDisease = Utils.findRequiredViewAsType(source, R.id.edt_history_disease, "field 'edtHistoryDisease'", EditText.class);
    target.tvHistoryDiseaseCount = Utils.findRequiredViewAsType(source, R.id.tv_history_disease_count, "field 'tvHistoryDiseaseCount'", TextView.class);
    // The lookup and the cast are done in two steps because the same view is needed both as a
    // field value and as the listener's owner.
    view = Utils.findRequiredView(source, R.id.rb_visit_yes, "field 'rbVisitYes' and method 'onRadioCheck'");
    target.rbVisitYes = Utils.castView(view, R.id.rb_visit_yes, "field 'rbVisitYes'", RadioButton.class);
    boundRbVisitYes = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Called on every checked-state change, whether the view is checked or unchecked, by the
        // user or by setChecked. p1 is the new state.
        target.onRadioCheck(p0,p1);
        // Analytics is recorded after the fragment's handler returns, so an exception in
        // onRadioCheck skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_allergy_yes, "field 'rbAllergyYes' and method 'onRadioCheck'");
    target.rbAllergyYes = Utils.castView(view, R.id.rb_allergy_yes, "field 'rbAllergyYes'", RadioButton.class);
    boundRbAllergyYes = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0,p1);
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_allergy_no, "field 'rbAllergyNo' and method 'onRadioCheck'");
    target.rbAllergyNo = Utils.castView(view, R.id.rb_allergy_no, "field 'rbAllergyNo'", RadioButton.class);
    boundRbAllergyNo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0,p1);
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    // rbVisitNo is set as a field only and gets no listener, unlike the allergy pair, where both
    // buttons are wired to onRadioCheck.
    target.rbVisitNo = Utils.findRequiredViewAsType(source, R.id.rb_visit_no, "field 'rbVisitNo'", RadioButton.class);
    target.rgVisitOfflineHospital = Utils.findRequiredViewAsType(source, R.id.rg_visit_offline_hospital, "field 'rgVisitOfflineHospital'", RadioGroup.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.edtVisitConfirmDisease = Utils.findRequiredViewAsType(source, R.id.edt_visit_confirm_disease, "field 'edtVisitConfirmDisease'", EditText.class);
    target.llLastVisitResult = Utils.findRequiredViewAsType(source, R.id.ll_last_visit_result, "field 'llLastVisitResult'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.edtAllergy = Utils.findRequiredViewAsType(source, R.id.edt_allergy, "field 'edtAllergy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_jump_agree, "field 'ivJumpAgree' and method 'onClick'");
    // The iv_jump_agree view is cast to TextView, so the layout must declare a TextView or a
    // subclass there, or castView throws.
    target.ivJumpAgree = Utils.castView(view, R.id.iv_jump_agree, "field 'ivJumpAgree'", TextView.class);
    boundIvJumpAgree = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so
    // a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    boundBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    boundBtnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.edtAllergyLl = Utils.findRequiredViewAsType(source, R.id.edt_allergy_ll, "field 'edtAllergyLl'", LinearLayout.class);
    target.edtAllergyTip = Utils.findRequiredViewAsType(source, R.id.edt_allergy_tip, "field 'edtAllergyTip'", TextView.class);
    target.edtVisitConfirmDiseaseLl = Utils.findRequiredViewAsType(source, R.id.edt_visit_confirm_disease_ll, "field 'edtVisitConfirmDiseaseLl'", LinearLayout.class);
    target.edtVisitConfirmDiseaseTip = Utils.findRequiredViewAsType(source, R.id.edt_visit_confirm_disease_tip, "field 'edtVisitConfirmDiseaseTip'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'cbAgree'", CheckBox.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    // These three views have no field on the fragment, so onClick can tell them apart only by
    // v.getId().
    view = Utils.findRequiredView(source, R.id.tv_last_visit_time, "method 'onClick'");
    boundTvLastVisitTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_visit_hospital, "method 'onClick'");
    boundEdtVisitHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_agree, "method 'onClick'");
    boundTvJumpAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickMedicalHistoryFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null before doing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone. Any code
    // that reads these fields after unbind gets null.
    target.edtHistoryDisease = null;
    target.tvHistoryDiseaseCount = null;
    target.rbVisitYes = null;
    target.rbAllergyYes = null;
    target.rbAllergyNo = null;
    target.rbVisitNo = null;
    target.rgVisitOfflineHospital = null;
    target.tvNotice = null;
    target.edtVisitConfirmDisease = null;
    target.llLastVisitResult = null;
    target.scrollView = null;
    target.edtAllergy = null;
    target.ivJumpAgree = null;
    target.btnNext = null;
    target.btnPrevious = null;
    target.llProgress = null;
    target.edtAllergyLl = null;
    target.edtAllergyTip = null;
    target.edtVisitConfirmDiseaseLl = null;
    target.edtVisitConfirmDiseaseTip = null;
    target.cbAgree = null;
    target.llAgree = null;

    ((CompoundButton) boundRbVisitYes).setOnCheckedChangeListener(null);
    boundRbVisitYes = null;
    ((CompoundButton) boundRbAllergyYes).setOnCheckedChangeListener(null);
    boundRbAllergyYes = null;
    ((CompoundButton) boundRbAllergyNo).setOnCheckedChangeListener(null);
    boundRbAllergyNo = null;
    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // inner listener that captures the fragment.
    boundIvJumpAgree.setOnClickListener(null);
    boundIvJumpAgree = null;
    boundBtnNext.setOnClickListener(null);
    boundBtnNext = null;
    boundBtnPrevious.setOnClickListener(null);
    boundBtnPrevious = null;
    boundTvLastVisitTime.setOnClickListener(null);
    boundTvLastVisitTime = null;
    boundEdtVisitHospital.setOnClickListener(null);
    boundEdtVisitHospital = null;
    boundTvJumpAgree.setOnClickListener(null);
    boundTvJumpAgree = null;
  }
}
