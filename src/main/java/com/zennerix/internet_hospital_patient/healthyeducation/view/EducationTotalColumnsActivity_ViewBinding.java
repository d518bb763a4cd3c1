/*
 * Binds the columns RecyclerView field of EducationTotalColumnsActivity and wires its back button.
 * The one-argument constructor uses the activity's decor view as the root to search. unbind must
 * run at most once and takes back everything the constructor set.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

/**
 * Binds the list field and sends the back button's click to target.onClick.
 */
public class EducationTotalColumnsActivity_ViewBinding implements Unbinder {
  private EducationTotalColumnsActivity target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View ivBackView;

  @UiThread
  public EducationTotalColumnsActivity_ViewBinding(EducationTotalColumnsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationTotalColumnsActivity_ViewBinding(final EducationTotalColumnsActivity target, View source) {
    this.target = target;

    View view;
    target.rvColumns = Utils.findRequiredViewAsType(source, R.id.rv_columns, "field 'rvColumns'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationTotalColumnsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColumns = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds
    // through the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
