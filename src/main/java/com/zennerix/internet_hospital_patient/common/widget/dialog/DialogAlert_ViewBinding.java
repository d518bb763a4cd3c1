/*
 * Connects DialogAlert to its layout. The constructor finds the divider, title, content and
 * confirm button by id and stores them in the dialog's fields. It routes confirm clicks through a
 * debounced listener to onDialogViewClick. unbind clears those fields and the listener, and throws
 * if called twice.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogAlert_ViewBinding implements Unbinder {
  private DialogAlert target;

  private View btnConfirmView;

  public DialogAlert_ViewBinding(final DialogAlert target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout, naming the field in the message.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The same view is assigned to btnConfirm and also kept in btnConfirmView, so unbind can
    // detach its listener after the field is set to null.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onDialogViewClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogAlert target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.divider = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
