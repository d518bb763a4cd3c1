/*
 * ButterKnife binding for PermissionRejectInfoDialog. The constructor finds tvContent and both
 * buttons in the inflated view and sends clicks on either button to onDialogViewClick through
 * debouncing listeners. unbind clears the field and the listeners and nulls target, so a second
 * unbind throws IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.permission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class PermissionRejectInfoDialog_ViewBinding implements Unbinder {
  private PermissionRejectInfoDialog target;

  private View btnNoView;

  private View btnYesView;

  public PermissionRejectInfoDialog_ViewBinding(final PermissionRejectInfoDialog target,
      View source) {
    this.target = target;

    // The required lookup fails with an error naming the quoted member if the id is absent from
    // the layout.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_label_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onDialogViewClick'");
    btnNoView = view;
    // The debouncing listener keeps a rapid repeat tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onDialogViewClick'");
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionRejectInfoDialog target = this.target;
    // target doubles as the already-unbound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
