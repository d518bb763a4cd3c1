/*
 * Binds PrivacyDialog's views: the constructor looks up the label and both buttons in the inflated
 * source view and routes each button's click to onDialogViewClick. unbind clears the field and
 * listeners so the views no longer reach the dialog, and may run only once.
 */
package com.zennerix.internet_hospital_patient.permission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  private View btnYesView;

  private View btnGuestView;

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or not a TextView; the string names the field in that error.
    target.tvLabelContent = Utils.findRequiredViewAsType(source, R.id.tv_label_content, "field 'tvLabelContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onDialogViewClick'");
    btnYesView = view;
    // The debouncing listener filters rapid repeated clicks before calling the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guest, "method 'onDialogViewClick'");
    btnGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDialog target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelContent = null;

    // Removing listeners drops the views' references to the dialog.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnGuestView.setOnClickListener(null);
    btnGuestView = null;
  }
}
