package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

/**
 * Uses ButterKnife to wire the activity's back icon to onViewClicked; without a source view it
 * searches the window's decor view.
 */
public class ChronicApplyActivity_ViewBinding implements Unbinder {
  private ChronicApplyActivity target;

  private View viewIvBack;

  public ChronicApplyActivity_ViewBinding(ChronicApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChronicApplyActivity_ViewBinding(final ChronicApplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops repeated taps that arrive while an earlier click is still
    // being handled, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws; clearing the listener stops the icon from keeping a
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
