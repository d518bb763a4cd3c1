/*
 * Looks up the tab layout into the activity's field and sends debounced back-button taps to
 * onViewClicked, then undoes both in unbind. Missing ids make the constructor fail with a message
 * naming what it was binding.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;

/**
 * Binds MyDoctorActivity's tabs and back button (the activity reads tabLayout in initView and has
 * onViewClicked for iv_back, but carries no annotations).
 */
public class MyDoctorActivity_ViewBinding implements Unbinder {
  private MyDoctorActivity target;

  private View ivBackView;

  public MyDoctorActivity_ViewBinding(MyDoctorActivity target) {
    // Searches from the window's decor view, so binding must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDoctorActivity_ViewBinding(final MyDoctorActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws rather than running twice.
    this.target = null;

    target.tabLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
