package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

/**
 * Uses ButterKnife to connect ChronicApplyBasicInfoFragment's view fields to the views in its
 * layout, and routes clicks on the patient name and the next button to the fragment's onClick. The
 * constructor needs an inflated layout, because every lookup requires its view to exist. unbind
 * reverses the work: it nulls the fields, detaches the two listeners and rejects a second call.
 */
public class ChronicApplyBasicInfoFragment_ViewBinding implements Unbinder {
  private ChronicApplyBasicInfoFragment target;

  /**
   * The two clickable views are kept separately so unbind can clear their listeners after the
   * fragment's fields are nulled.
   */
  private View viewTvPatientName;

  private View viewBtnNext;

  /**
   * Every lookup is a required one, so a missing id or a view of the wrong type throws instead of
   * leaving a null field; the string argument names the field in that error.
   */
  public ChronicApplyBasicInfoFragment_ViewBinding(final ChronicApplyBasicInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvLabelPatientName = Utils.findRequiredViewAsType(source, R.id.tv_label_patient_name, "field 'tvLabelPatientName'", TextView.class);
    // This view backs both a field and a click handler, so it is found once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onClick'");
    target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    viewTvPatientName = view;
    // Debounced so repeated quick taps do not open the picker or the Flutter editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLabelGender = Utils.findRequiredViewAsType(source, R.id.tv_label_gender, "field 'tvLabelGender'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    // Dividers are bound as plain View with no cast, since the fragment only changes their
    // visibility.
    target.dividerGender = Utils.findRequiredView(source, R.id.divider_gender, "field 'dividerGender'");
    target.tvLabelAge = Utils.findRequiredViewAsType(source, R.id.tv_label_age, "field 'tvLabelAge'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    target.dividerAge = Utils.findRequiredView(source, R.id.divider_age, "field 'dividerAge'");
    target.tvLabelPhone = Utils.findRequiredViewAsType(source, R.id.tv_label_phone, "field 'tvLabelPhone'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.dividerPhone = Utils.findRequiredView(source, R.id.divider_phone, "field 'dividerPhone'");
    target.tvLabelHeight = Utils.findRequiredViewAsType(source, R.id.tv_label_height, "field 'tvLabelHeight'", TextView.class);
    target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
    target.tvLabelCm = Utils.findRequiredViewAsType(source, R.id.tv_label_cm, "field 'tvLabelCm'", TextView.class);
    target.tvLabelWeight = Utils.findRequiredViewAsType(source, R.id.tv_label_weight, "field 'tvLabelWeight'", TextView.class);
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'edtWeight'", EditText.class);
    target.tvLabelKg = Utils.findRequiredViewAsType(source, R.id.tv_label_kg, "field 'tvLabelKg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The next button gets the same debouncing, so a double tap does not validate twice or open
    // two import-type dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field so the fields can still be nulled; a
    // second call finds null and throws.
    ChronicApplyBasicInfoFragment target = this.target;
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
    target.dividerPhone = null;
    target.tvLabelHeight = null;
    target.edtHeight = null;
    target.tvLabelCm = null;
    target.tvLabelWeight = null;
    target.edtWeight = null;
    target.tvLabelKg = null;
    target.btnNext = null;
    target.scrollView = null;

    // Clearing the listeners means the views no longer point back at the fragment.
    viewTvPatientName.setOnClickListener(null);
    viewTvPatientName = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
