/*
 * Connects the three clickable views of RouterAiActivity's layout to its onViewClicked method
 * using ButterKnife. The constructor looks up each view under the given root, keeps a reference to
 * it and installs a debouncing listener that forwards the clicked view. unbind later removes those
 * listeners and drops every reference, and it may run only once.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class RouterAiActivity_ViewBinding implements Unbinder {
  private RouterAiActivity target;

  private View ivBackView;
  private View tvUserSeeDoctorView;
  private View tvAiSeeDoctorView;

  public RouterAiActivity_ViewBinding(RouterAiActivity target) {
    // With no explicit root, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RouterAiActivity_ViewBinding(final RouterAiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeat taps
    // do not trigger the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_see_doctor, "method 'onViewClicked'");
    tvUserSeeDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai_see_doctor, "method 'onViewClicked'");
    tvAiSeeDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUserSeeDoctorView.setOnClickListener(null);
    tvUserSeeDoctorView = null;
    tvAiSeeDoctorView.setOnClickListener(null);
    tvAiSeeDoctorView = null;
  }
}
