/*
 * Connects LoginActivity's layout views to its fields and routes their click and focus events back
 * to the activity, following ButterKnife's Unbinder contract. Construction looks up each required
 * view by resource id under a root view and casts it into the matching activity field. For
 * interactive views it also installs a listener that forwards to onClick, onPhoneFocusChange or
 * onPwdPhoneFocusChange. Views that got a listener are also kept in this object's own fields, so
 * unbind can detach the listeners after it has cleared the activity's fields. The binding holds
 * the activity from construction until unbind, and unbind may run only once.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;

/**
 * Has two phases: the constructor fills the activity's fields and the listener-view fields, and
 * unbind empties both; target doubles as the flag that says whether the binding is still live.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it, clears it and relies on its null
   * state to reject a second call.
   */
  private LoginActivity target;

  /**
   * Each View field here keeps its own reference to a view that received a listener. Because
   * unbind nulls the activity's fields first, these references are what let it still remove the
   * listeners; tvPrivacyView has no matching activity field at all.
   */
  private View tvContractView;

  private View edtPhoneView;

  private View btnLoginView;

  private View tvCaptchaView;

  private View ivCaptchaView;

  private View ivIconDeletePhoneView;

  private View ivPicCaptchaView;

  private View tvLoginWechatView;

  private View tvRegisterView;

  private View ivPwdIconDeletePhoneView;

  private View edtPwdPhoneView;

  private View ivPwdPicCaptchaView;

  private View tvForgetPwdView;

  private View tvRememberPwdView;

  private View tvServerView;

  private View tvPrivacyView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails with an exception.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order and stops at the first view that is missing or has the wrong type,
   * because the library's find and cast helpers throw IllegalStateException with the description
   * string in the message. Fields and listeners set before such a failure stay in place.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused holder for the view just found, so one lookup serves both the typed field assignment
    // and the listener installation.
    View view;
    // Same pattern for every view that has a handler: find it once, cast it to the field's type,
    // remember it for unbind, then attach a click listener that forwards the clicked view to the
    // single shared onClick, which has to tell the sources apart by id.
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
    // thread, has run, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The focus listener forwards both the view and the gained-or-lost flag. It is not debounced,
    // so every focus change reaches onPhoneFocusChange.
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edtPhone' and method 'onPhoneFocusChange'");
    target.edtPhone = Utils.castView(view, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    edtPhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPhoneFocusChange(p0, p1);
      }
    });
    // Views with no handler are found and cast in one call and get no listener, so unbind only has
    // to null their activity fields.
    target.edtCaptcha = Utils.findRequiredViewAsType(source, R.id.edt_captcha, "field 'edtCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha' and method 'onClick'");
    target.tvCaptcha = Utils.castView(view, R.id.tv_captcha, "field 'tvCaptcha'", TextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onClick'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    ivCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_delete_phone, "field 'ivIconDeletePhone' and method 'onClick'");
    target.ivIconDeletePhone = Utils.castView(view, R.id.iv_icon_delete_phone, "field 'ivIconDeletePhone'", ImageView.class);
    ivIconDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Dividers are kept as plain View, so no cast happens and any view type at these ids is
    // accepted.
    target.dividerPhone = Utils.findRequiredView(source, R.id.divider_phone, "field 'dividerPhone'");
    target.dividerCaptcha = Utils.findRequiredView(source, R.id.divider_captcha, "field 'dividerCaptcha'");
    target.ivIconPhone = Utils.findRequiredViewAsType(source, R.id.iv_icon_phone, "field 'ivIconPhone'", ImageView.class);
    target.ivIconPicCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_icon_pic_captcha, "field 'ivIconPicCaptcha'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_captcha, "field 'ivPicCaptcha' and method 'onClick'");
    target.ivPicCaptcha = Utils.castView(view, R.id.iv_pic_captcha, "field 'ivPicCaptcha'", ImageView.class);
    ivPicCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPicCaptcha = Utils.findRequiredViewAsType(source, R.id.edt_pic_captcha, "field 'edtPicCaptcha'", EditText.class);
    target.dividerPicCaptcha = Utils.findRequiredView(source, R.id.divider_pic_captcha, "field 'dividerPicCaptcha'");
    target.ivIconCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_icon_captcha, "field 'ivIconCaptcha'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "field 'tvLoginWechat' and method 'onClick'");
    target.tvLoginWechat = Utils.castView(view, R.id.tv_login_wechat, "field 'tvLoginWechat'", TextView.class);
    tvLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view at this id that is not a TabLayout makes the cast fail and aborts the binding here.
    target.tabLoginMethod = Utils.findRequiredViewAsType(source, R.id.tab_login_method, "field 'tabLoginMethod'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    target.ivPwdIconPhone = Utils.findRequiredViewAsType(source, R.id.iv_pwd_icon_phone, "field 'ivPwdIconPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_icon_delete_phone, "field 'ivPwdIconDeletePhone' and method 'onClick'");
    target.ivPwdIconDeletePhone = Utils.castView(view, R.id.iv_pwd_icon_delete_phone, "field 'ivPwdIconDeletePhone'", ImageView.class);
    ivPwdIconDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password tab's phone field mirrors edt_phone but sends its focus changes to the separate
    // handler onPwdPhoneFocusChange.
    view = Utils.findRequiredView(source, R.id.edt_pwd_phone, "field 'edtPwdPhone' and method 'onPwdPhoneFocusChange'");
    target.edtPwdPhone = Utils.castView(view, R.id.edt_pwd_phone, "field 'edtPwdPhone'", EditText.class);
    edtPwdPhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPwdPhoneFocusChange(p0, p1);
      }
    });
    target.ivPwdIconPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd_icon_pwd, "field 'ivPwdIconPwd'", ImageView.class);
    target.edtPwdPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd_pwd, "field 'edtPwdPwd'", EditText.class);
    target.ivPwdIconPicCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_pwd_icon_pic_captcha, "field 'ivPwdIconPicCaptcha'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_pic_captcha, "field 'ivPwdPicCaptcha' and method 'onClick'");
    target.ivPwdPicCaptcha = Utils.castView(view, R.id.iv_pwd_pic_captcha, "field 'ivPwdPicCaptcha'", ImageView.class);
    ivPwdPicCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPwdPicCaptcha = Utils.findRequiredViewAsType(source, R.id.edt_pwd_pic_captcha, "field 'edtPwdPicCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPasswordLoginInput = Utils.findRequiredViewAsType(source, R.id.ll_password_login_input, "field 'llPasswordLoginInput'", LinearLayout.class);
    target.llVerifyLoginInput = Utils.findRequiredViewAsType(source, R.id.ll_verify_login_input, "field 'llVerifyLoginInput'", LinearLayout.class);
    target.flInputContainer = Utils.findRequiredViewAsType(source, R.id.fl_input_container, "field 'flInputContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_remember_pwd, "field 'tvRememberPwd' and method 'onClick'");
    target.tvRememberPwd = Utils.castView(view, R.id.tv_remember_pwd, "field 'tvRememberPwd'", TextView.class);
    tvRememberPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbCheckAgree = Utils.findRequiredViewAsType(source, R.id.cb_check_agree, "field 'cbCheckAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_server, "field 'tvServer' and method 'onClick'");
    target.tvServer = Utils.castView(view, R.id.tv_server, "field 'tvServer'", TextView.class);
    tvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_privacy is wired for clicks only: the activity has no field for it, so the view lives
    // only in tvPrivacyView, and unbind detaches its listener without nulling any activity field.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling steps below can still
    // reach the activity.
    LoginActivity target = this.target;
    // A second call finds target already null and throws here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, including the views without listeners, so
    // the activity holds no bound views after unbind.
    target.tvContract = null;
    target.edtPhone = null;
    target.edtCaptcha = null;
    target.btnLogin = null;
    target.tvCaptcha = null;
    target.ivCaptcha = null;
    target.ivIconDeletePhone = null;
    target.dividerPhone = null;
    target.dividerCaptcha = null;
    target.ivIconPhone = null;
    target.ivIconPicCaptcha = null;
    target.ivPicCaptcha = null;
    target.edtPicCaptcha = null;
    target.dividerPicCaptcha = null;
    target.ivIconCaptcha = null;
    target.tvLoginWechat = null;
    target.tabLoginMethod = null;
    target.tvRegister = null;
    target.toolBar = null;
    target.ivPwdIconPhone = null;
    target.ivPwdIconDeletePhone = null;
    target.edtPwdPhone = null;
    target.ivPwdIconPwd = null;
    target.edtPwdPwd = null;
    target.ivPwdIconPicCaptcha = null;
    target.ivPwdPicCaptcha = null;
    target.edtPwdPicCaptcha = null;
    target.tvForgetPwd = null;
    target.llPasswordLoginInput = null;
    target.llVerifyLoginInput = null;
    target.flInputContainer = null;
    target.tvRememberPwd = null;
    target.cbCheckAgree = null;
    target.tvServer = null;

    // Removes each stored listener before dropping the reference. Otherwise the views would keep
    // the anonymous listeners alive, and those listeners capture target.
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    edtPhoneView.setOnFocusChangeListener(null);
    edtPhoneView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    ivCaptchaView.setOnClickListener(null);
    ivCaptchaView = null;
    ivIconDeletePhoneView.setOnClickListener(null);
    ivIconDeletePhoneView = null;
    ivPicCaptchaView.setOnClickListener(null);
    ivPicCaptchaView = null;
    tvLoginWechatView.setOnClickListener(null);
    tvLoginWechatView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivPwdIconDeletePhoneView.setOnClickListener(null);
    ivPwdIconDeletePhoneView = null;
    edtPwdPhoneView.setOnFocusChangeListener(null);
    edtPwdPhoneView = null;
    ivPwdPicCaptchaView.setOnClickListener(null);
    ivPwdPicCaptchaView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvRememberPwdView.setOnClickListener(null);
    tvRememberPwdView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
