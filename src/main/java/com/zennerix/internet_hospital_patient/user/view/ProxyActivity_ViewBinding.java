/*
 * Fills ProxyActivity's three input fields by id from the given root and nulls them again on
 * unbind. It sets no listeners, so unbind has only fields to clear, and it may run only once.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ProxyActivity_ViewBinding implements Unbinder {
  private ProxyActivity target;

  public ProxyActivity_ViewBinding(ProxyActivity target) {
    // The decor view root makes the lookup search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProxyActivity_ViewBinding(ProxyActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here with the field name in the message.
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.activity_proxy_address, "field 'addressEdit'", EditText.class);
    target.addressPorn = Utils.findRequiredViewAsType(source, R.id.activity_proxy_porn, "field 'addressPorn'", EditText.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.activity_proxy_confirm, "field 'confirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ProxyActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressEdit = null;
    target.addressPorn = null;
    target.confirmBtn = null;
  }
}
