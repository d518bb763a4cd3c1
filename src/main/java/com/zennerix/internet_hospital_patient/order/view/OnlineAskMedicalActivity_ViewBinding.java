/*
 * Connects OnlineAskMedicalActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it into the activity's fields, and attaches debounced click listeners to the
 * two back views, which forward to onViewClicked. unbind reverses all of this, nulling the fields
 * and detaching the listeners, and may run only once.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fingdo.statelayout.StateLayout;
import com.zennerix.internet_hospital_patient.R;

public class OnlineAskMedicalActivity_ViewBinding implements Unbinder {
  private OnlineAskMedicalActivity target;

  private View goBackView;
  private View backView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view has
   * been set.
   */
  public OnlineAskMedicalActivity_ViewBinding(OnlineAskMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineAskMedicalActivity_ViewBinding(final OnlineAskMedicalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing or renamed view
    // fails at bind time rather than later as a null field; the description string only appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.over_back, "field 'goBackTv' and method 'onViewClicked'");
    target.goBackTv = Utils.castView(view, R.id.over_back, "field 'goBackTv'", TextView.class);
    // The raw view is kept so unbind can remove its listener.
    goBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one has been handled, so a
    // quick double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.patientInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'patientInfoTv'", TextView.class);
    target.diseaseTv = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'diseaseTv'", TextView.class);
    target.markTv = Utils.findRequiredViewAsType(source, R.id.et_chief_complaint, "field 'markTv'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_medical_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rvDurgs = Utils.findRequiredViewAsType(source, R.id.rv_orders_medical, "field 'rvDurgs'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.stDoctorMission = Utils.findRequiredViewAsType(source, R.id.st_doctor_mission, "field 'stDoctorMission'", StateLayout.class);
    target.preMedicalLl = Utils.findRequiredViewAsType(source, R.id.online_pre_medical, "field 'preMedicalLl'", LinearLayout.class);
    target.drugsLl = Utils.findRequiredViewAsType(source, R.id.drugs_ll, "field 'drugsLl'", LinearLayout.class);
    target.overTipsTv = Utils.findRequiredViewAsType(source, R.id.over_tips, "field 'overTipsTv'", TextView.class);
    // iv_back is bound only for its click; no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineAskMedicalActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackTv = null;
    target.patientInfoTv = null;
    target.diseaseTv = null;
    target.markTv = null;
    target.rvPhoto = null;
    target.rvDurgs = null;
    target.tvTitle = null;
    target.stDoctorMission = null;
    target.preMedicalLl = null;
    target.drugsLl = null;
    target.overTipsTv = null;

    // Removing the listeners stops these views from holding a reference back to the activity
    // through the anonymous listener classes.
    goBackView.setOnClickListener(null);
    goBackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
