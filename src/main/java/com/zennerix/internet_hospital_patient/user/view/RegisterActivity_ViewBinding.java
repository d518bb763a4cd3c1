/*
 * Connects the registration screen's views to RegisterActivity. Each view is looked up by id under
 * a source view and stored in the activity's fields. Clicks on seven views and focus changes on
 * the phone field are sent to the activity's handlers. Every view that gets a listener is also
 * kept in a field of its own, so unbind can take the listener off again. unbind may run only once:
 * it clears the activity's fields and these listeners, and a second call throws
 * IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings are already released, and the next
   * unbind call fails on it.
   */
  private RegisterActivity target;

  /**
   * The view fields hold only the views that were given a listener. Views bound without a handler
   * need no reference here, because unbind just nulls the activity's field for them.
   */
  private View iconDeletePhoneView;

  private View phoneView;

  private View captchaView;

  private View registerView;

  private View contractView;

  private View checkAgreeView;

  private View backView;

  private View privacyView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs. If it is not, every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_icon_delete_phone, "field 'ivIconDeletePhone' and method 'onViewClicked'");
    target.ivIconDeletePhone = Utils.castView(view, R.id.iv_icon_delete_phone, "field 'ivIconDeletePhone'", ImageView.class);
    iconDeletePhoneView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click listeners call the same onViewClicked, so the activity must tell the
        // views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edtPhone' and method 'onPhoneFocusChange'");
    target.edtPhone = Utils.castView(view, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    phoneView = view;
    // The boolean passed on is whether the phone field has just gained focus (true) or lost it
    // (false).
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPhoneFocusChange(p0, p1);
      }
    });
    // Dividers are kept as plain View, so they are looked up without a cast.
    target.dividerPicCaptcha = Utils.findRequiredView(source, R.id.divider_pic_captcha, "field 'dividerPicCaptcha'");
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener and therefore no kept reference.
    target.ivIconCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_icon_captcha, "field 'ivIconCaptcha'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha' and method 'onViewClicked'");
    target.tvCaptcha = Utils.castView(view, R.id.tv_captcha, "field 'tvCaptcha'", TextView.class);
    captchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCaptcha = Utils.findRequiredViewAsType(source, R.id.edt_captcha, "field 'edtCaptcha'", EditText.class);
    target.dividerCaptcha = Utils.findRequiredView(source, R.id.divider_captcha, "field 'dividerCaptcha'");
    target.ivIconPwd = Utils.findRequiredViewAsType(source, R.id.iv_icon_pwd, "field 'ivIconPwd'", ImageView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.ivIconPwdRepeat = Utils.findRequiredViewAsType(source, R.id.iv_icon_pwd_repeat, "field 'ivIconPwdRepeat'", ImageView.class);
    target.edtPwdRepeat = Utils.findRequiredViewAsType(source, R.id.edt_pwd_repeat, "field 'edtPwdRepeat'", EditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_agree, "field 'tvCheckAgree' and method 'onViewClicked'");
    target.tvCheckAgree = Utils.castView(view, R.id.tv_check_agree, "field 'tvCheckAgree'", TextView.class);
    checkAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and privacy views have no field on the activity; they are bound only for their
    // clicks, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views this
    // object has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding views whose layout is gone.
    target.ivIconDeletePhone = null;
    target.edtPhone = null;
    target.dividerPicCaptcha = null;
    target.ivIconCaptcha = null;
    target.tvCaptcha = null;
    target.edtCaptcha = null;
    target.dividerCaptcha = null;
    target.ivIconPwd = null;
    target.edtPwd = null;
    target.ivIconPwdRepeat = null;
    target.edtPwdRepeat = null;
    target.llInput = null;
    target.btnRegister = null;
    target.tvContract = null;
    target.tvCheckAgree = null;

    // Removing each listener also releases the anonymous listener objects, which capture the
    // activity as target.
    iconDeletePhoneView.setOnClickListener(null);
    iconDeletePhoneView = null;
    phoneView.setOnFocusChangeListener(null);
    phoneView = null;
    captchaView.setOnClickListener(null);
    captchaView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    checkAgreeView.setOnClickListener(null);
    checkAgreeView = null;
    backView.setOnClickListener(null);
    backView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
