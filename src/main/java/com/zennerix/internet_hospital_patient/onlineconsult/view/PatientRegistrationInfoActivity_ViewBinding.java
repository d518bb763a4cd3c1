/*
 * Binds the registration info screen's nine views to the activity's fields by id, searching either
 * under the activity's decor view or under a given root view. No click listeners are set. unbind
 * nulls every field and may run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class PatientRegistrationInfoActivity_ViewBinding implements Unbinder {
  private PatientRegistrationInfoActivity target;

  public PatientRegistrationInfoActivity_ViewBinding(PatientRegistrationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientRegistrationInfoActivity_ViewBinding(PatientRegistrationInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'tvBirthDay'", TextView.class);
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    target.tvTreatmentTime = Utils.findRequiredViewAsType(source, R.id.tv_treatment_time, "field 'tvTreatmentTime'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvSituation = Utils.findRequiredViewAsType(source, R.id.tv_situation, "field 'tvSituation'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatientRegistrationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.ivHeadIcon = null;
    target.tvPatientName = null;
    target.tvBirthDay = null;
    target.tvDisease = null;
    target.tvTreatmentTime = null;
    target.tvFrom = null;
    target.tvSituation = null;
    target.rvPhotos = null;
  }
}
