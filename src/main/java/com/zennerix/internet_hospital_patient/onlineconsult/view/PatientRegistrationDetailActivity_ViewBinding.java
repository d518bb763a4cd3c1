/*
 * Binds the registration detail screen's views to the activity's fields by id and routes clicks on
 * the chat button and the show-patient-info view to onViewClicked. The one-argument constructor
 * searches the activity's decor view, and the two-argument one searches any given root view.
 * unbind clears the fields and both click listeners. It may run only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fingdo.statelayout.StateLayout;
import com.zennerix.internet_hospital_patient.R;

public class PatientRegistrationDetailActivity_ViewBinding implements Unbinder {
  private PatientRegistrationDetailActivity target;

  private View btnChatView;
  private View tvShowPatientInfoView;

  public PatientRegistrationDetailActivity_ViewBinding(PatientRegistrationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientRegistrationDetailActivity_ViewBinding(final PatientRegistrationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, and the quoted text
    // names the field in the error.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_chat is both a field and a click source, so it is looked up once, cast for the field,
    // and kept in btnChatView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    btnChatView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_show_patient_info has no field; it is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_show_patient_info, "method 'onViewClicked'");
    tvShowPatientInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a repeated unbind hits the exception instead of
    // touching the views again.
    PatientRegistrationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.tvTitle = null;
    target.ivHeadIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvHospitalName = null;
    target.tvDepartment = null;
    target.recyclerView = null;
    target.btnChat = null;

    btnChatView.setOnClickListener(null);
    btnChatView = null;
    tvShowPatientInfoView.setOnClickListener(null);
    tvShowPatientInfoView = null;
  }
}
