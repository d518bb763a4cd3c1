/*
 * Connects CancelAccountActivity to its layout. It stores the code input and send button on the
 * activity and forwards clicks on the send, back and confirm views to onViewClicked through
 * debouncing listeners. It keeps the clicked views so unbind can remove those listeners. unbind
 * clears the fields and listeners and throws if called a second time.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  private View tvSendCodeView;
  private View ivBackView;
  private View tvSureCancelView;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Searches under the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.edtCheckCode = Utils.findRequiredViewAsType(source, R.id.edt_check_code, "field 'edtCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and confirm are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_cancel, "method 'onViewClicked'");
    tvSureCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // The cleared target marks a finished unbind, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCheckCode = null;
    target.tvSendCode = null;

    // Removing the listeners drops their references to the activity, held through the captured
    // target.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSureCancelView.setOnClickListener(null);
    tvSureCancelView = null;
  }
}
