/*
 * Connects a DialogUpdate to its inflated layout: the constructor finds the title, content, close
 * icon and update button by id, stores them in the dialog's fields, and routes clicks on the close
 * icon and the update button to onDialogViewClick. unbind() reverses this and may run only once
 * per binding.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogUpdate_ViewBinding implements Unbinder {
  private DialogUpdate target;

  private View viewIvCancel;

  private View viewBtnUpdate;

  @UiThread
  public DialogUpdate_ViewBinding(final DialogUpdate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_update_desc, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onDialogViewClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // The debouncing listener ignores clicks that arrive before its re-enable post runs on the
    // main thread, so a quick double tap calls onDialogViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'updateText' and method 'onDialogViewClick'");
    target.updateText = Utils.castView(view, R.id.btn_update, "field 'updateText'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogUpdate target = this.target;
    // Because target is cleared right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivCancel = null;
    target.updateText = null;

    // Removing the listeners drops their references to the dialog.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
  }
}
