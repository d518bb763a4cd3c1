/*
 * Binds ServerChangeDialogPicker's views from its inflated layout. The constructor looks up each
 * view by id, stores it in the dialog's fields, and routes clicks on the three environment buttons
 * and the close icon to onDialogViewClick. unbind reverses this by nulling the dialog's fields and
 * detaching every listener, and it can succeed only once per binding.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ServerChangeDialogPicker_ViewBinding implements Unbinder {
  private ServerChangeDialogPicker target;

  /**
   * These references are kept only so unbind can remove their click listeners.
   */
  private View testButton;
  private View uatButton;
  private View releaseButton;
  private View closeButton;

  @UiThread
  public ServerChangeDialogPicker_ViewBinding(final ServerChangeDialogPicker target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, using the quoted field description, if
    // the id is missing from the layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Each radio button is both a field and a click source, so its view is found once, cast,
    // stored and given a listener.
    View testView = Utils.findRequiredView(source, R.id.btn_test, "field 'rbTest' and method 'onDialogViewClick'");
    target.rbTest = Utils.castView(testView, R.id.btn_test, "field 'rbTest'", RadioButton.class);
    testButton = testView;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap does not
    // run onDialogViewClick twice.
    testView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
    View uatView = Utils.findRequiredView(source, R.id.btn_uat, "field 'rbUAT' and method 'onDialogViewClick'");
    target.rbUAT = Utils.castView(uatView, R.id.btn_uat, "field 'rbUAT'", RadioButton.class);
    uatButton = uatView;
    uatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
    View releaseView = Utils.findRequiredView(source, R.id.btn_release, "field 'rbProduct' and method 'onDialogViewClick'");
    target.rbProduct = Utils.castView(releaseView, R.id.btn_release, "field 'rbProduct'", RadioButton.class);
    releaseButton = releaseView;
    releaseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
    // The close icon has no field; it is only a click source.
    closeButton = Utils.findRequiredView(source, R.id.iv_close, "method 'onDialogViewClick'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerChangeDialogPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call hit the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.rbTest = null;
    target.rbUAT = null;
    target.rbProduct = null;

    testButton.setOnClickListener(null);
    testButton = null;
    uatButton.setOnClickListener(null);
    uatButton = null;
    releaseButton.setOnClickListener(null);
    releaseButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
