/*
 * Wires the guide screen's back icon and start button to the activity's onClick through
 * ButterKnife's debouncing listeners, and detaches them on unbind. The two views are kept in
 * fields only so that unbind can clear their listeners.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ChronicGuideActivity_ViewBinding implements Unbinder {
  private ChronicGuideActivity target;

  private View viewIvBack;

  private View viewBtnStart;

  /**
   * Looks the views up under the window's decor view, so the activity's content view must already
   * be set when this runs.
   */
  public ChronicGuideActivity_ViewBinding(ChronicGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChronicGuideActivity_ViewBinding(final ChronicGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
