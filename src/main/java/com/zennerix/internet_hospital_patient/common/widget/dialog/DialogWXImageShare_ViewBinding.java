/*
 * Routes clicks on the chat share, Moments share and cancel views of a DialogWXImageShare layout
 * to its onViewClicked handler. The views are kept only so that unbind() can remove their
 * listeners, and unbind() may run once.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogWXImageShare_ViewBinding implements Unbinder {
  private DialogWXImageShare target;

  private View viewTvWxFriend;

  private View viewTvWxCircle;

  private View viewTvCancel;

  @UiThread
  public DialogWXImageShare_ViewBinding(final DialogWXImageShare target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, so the layout must contain all three
    // views.
    view = Utils.findRequiredView(source, R.id.tv_wx_friend, "method 'onViewClicked'");
    viewTvWxFriend = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_circle, "method 'onViewClicked'");
    viewTvWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    DialogWXImageShare target = this.target;
    // Clearing target right after this check makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvWxFriend.setOnClickListener(null);
    viewTvWxFriend = null;
    viewTvWxCircle.setOnClickListener(null);
    viewTvWxCircle = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
