/*
 * Connects BindPhoneActivity to its layout. Each required view is looked up by id under a source
 * view, cast to the field's type and stored on the activity. Clickable views get a debouncing
 * click listener that forwards to the activity's onClick. References to the clicked views are kept
 * here so unbind can detach their listeners. unbind then clears every activity field and listener
 * and may run only once; calling it again throws.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BindPhoneActivity target;

  /**
   * Kept apart from the activity fields so unbind can still remove listeners after clearing those
   * fields, and because tv_privacy has no activity field at all.
   */
  private View tvContractView;
  private View btnLoginView;
  private View tvCaptchaView;
  private View ivIconDeletePhoneView;
  private View ivBackView;
  private View ivPicCaptchaView;
  private View tvCheckAgreeView;
  private View tvPrivacyView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // the layout, instead of leaving a null field; the description string exists only for that
    // message.
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractView = view;
    // Every clickable view gets a listener that passes the clicked view to the same onClick, which
    // dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Input fields are bound without click handling; the activity registers their focus and text
    // listeners itself.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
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
    target.tvErrInfo = Utils.findRequiredViewAsType(source, R.id.tv_err_info, "field 'tvErrInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_delete_phone, "field 'ivIconDeletePhone' and method 'onClick'");
    target.ivIconDeletePhone = Utils.castView(view, R.id.iv_icon_delete_phone, "field 'ivIconDeletePhone'", ImageView.class);
    ivIconDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Dividers are stored as plain View, so no cast is needed; the activity only changes their
    // background colour.
    target.dividerPhone = Utils.findRequiredView(source, R.id.divider_phone, "field 'dividerPhone'");
    target.dividerCaptcha = Utils.findRequiredView(source, R.id.divider_captcha, "field 'dividerCaptcha'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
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
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_agree, "field 'tvCheckAgree' and method 'onClick'");
    target.tvCheckAgree = Utils.castView(view, R.id.tv_check_agree, "field 'tvCheckAgree'", TextView.class);
    tvCheckAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_privacy is bound for clicks only, with no field on the activity; onClick opens the web
    // page for it.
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
    BindPhoneActivity target = this.target;
    // A second unbind throws because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity holds no view references after
    // unbinding.
    target.tvContract = null;
    target.edtPhone = null;
    target.edtCaptcha = null;
    target.btnLogin = null;
    target.tvCaptcha = null;
    target.tvErrInfo = null;
    target.ivIconDeletePhone = null;
    target.dividerPhone = null;
    target.dividerCaptcha = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.ivIconPhone = null;
    target.ivIconPicCaptcha = null;
    target.ivPicCaptcha = null;
    target.edtPicCaptcha = null;
    target.dividerPicCaptcha = null;
    target.ivIconCaptcha = null;
    target.llInput = null;
    target.tvCheckAgree = null;

    // Detaches each forwarding listener, which holds the activity through its captured target,
    // before dropping the view reference.
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    ivIconDeletePhoneView.setOnClickListener(null);
    ivIconDeletePhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPicCaptchaView.setOnClickListener(null);
    ivPicCaptchaView = null;
    tvCheckAgreeView.setOnClickListener(null);
    tvCheckAgreeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
