/*
 * Connects the success screen's back icon and go-to-login text to its onViewClicked method, and
 * disconnects them again. Construction looks up each view by id and fails if either is missing.
 * unbind removes both listeners and drops every reference, and it may run only once.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class CancelAccountSucActivity_ViewBinding implements Unbinder {
  private CancelAccountSucActivity target;

  /**
   * Kept only so that unbind can remove the listener set on the back icon.
   */
  private View ivBackView;

  private View tvGoLoginView;

  public CancelAccountSucActivity_ViewBinding(CancelAccountSucActivity target) {
    // Searches the window's whole decor view, so the ids may sit anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountSucActivity_ViewBinding(final CancelAccountSucActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before it forwards the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
  }
}
