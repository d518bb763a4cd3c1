/*
 * Connects DialogAgreeConfirm to its inflated layout. The constructor looks up the two buttons,
 * the viewWeight view and the web view by id and stores them in the dialog's fields. It also gives
 * both buttons a debounced listener that forwards to onDialogViewClick. unbind reverses this by
 * clearing the fields and the listeners.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogAgreeConfirm_ViewBinding implements Unbinder {
  private DialogAgreeConfirm target;

  /**
   * Kept so unbind can remove the listeners after the dialog's fields are set to null.
   */
  private View btnPositiveView;
  private View btnNegativeView;

  public DialogAgreeConfirm_ViewBinding(final DialogAgreeConfirm target, View source) {
    this.target = target;


    // findRequiredView throws if the id is missing from the layout. The message names the field
    // and the method that needed it.
    View view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'onDialogViewClick'");
    target.btnPositive = Utils.castView(view, R.id.btn_positive, "field 'btnPositive'", TextView.class);
    btnPositiveView = view;
    // ButterKnife's DebouncingOnClickListener ignores quick repeat clicks, so a double tap does
    // not run the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'btnNegative' and method 'onDialogViewClick'");
    target.btnNegative = Utils.castView(view, R.id.btn_negative, "field 'btnNegative'", TextView.class);
    btnNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
    target.viewWeight = Utils.findRequiredView(source, R.id.view_weight, "field 'viewWeight'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view,"field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    DialogAgreeConfirm target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnPositive = null;
    target.btnNegative = null;
    target.viewWeight = null;
      target.webView = null;

    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
  }
}
