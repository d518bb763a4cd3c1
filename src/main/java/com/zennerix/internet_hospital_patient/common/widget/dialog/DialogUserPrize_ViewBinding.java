/*
 * Wires the coupon, use and close buttons of a DialogUserPrize layout to its onViewClicked
 * handler; no views are stored in the dialog's fields. unbind() detaches the listeners and may be
 * called only once.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogUserPrize_ViewBinding implements Unbinder {
  private DialogUserPrize target;

  private View viewBtnCoupon;

  private View viewBtnUse;

  private View viewIvClose;

  @UiThread
  public DialogUserPrize_ViewBinding(final DialogUserPrize target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the handler method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_coupon, "method 'onViewClicked'");
    viewBtnCoupon = view;
    // The debouncing listener ignores clicks that arrive before the first one has been handled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'onViewClicked'");
    viewBtnUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogUserPrize target = this.target;
    // A second call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops its reference to the dialog.
    viewBtnCoupon.setOnClickListener(null);
    viewBtnCoupon = null;
    viewBtnUse.setOnClickListener(null);
    viewBtnUse = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
