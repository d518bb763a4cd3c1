/*
 * ButterKnife binding for PermissionTipsDialog. The constructor finds tvContent and the single
 * confirm button and routes its clicks to onDialogViewClick through a debouncing listener. unbind
 * clears them and nulls target, so a second call throws IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.permission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class PermissionTipsDialog_ViewBinding implements Unbinder {
  private PermissionTipsDialog target;

  private View btnYesView;

  public PermissionTipsDialog_ViewBinding(final PermissionTipsDialog target, View source) {
    this.target = target;

    // Fails with an error naming tvContent if the layout lacks this id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_label_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onDialogViewClick'");
    btnYesView = view;
    // Debounced, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionTipsDialog target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
