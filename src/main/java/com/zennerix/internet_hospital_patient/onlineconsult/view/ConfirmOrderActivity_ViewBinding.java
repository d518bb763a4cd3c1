/*
 * Puts the order confirmation screen's views into the activity's fields. Clicks on the pay button,
 * the back arrow and the coupon row all go to onViewClicked, each through a debouncing listener.
 * The one-argument constructor uses the window's decor view as its root, so the content view must
 * be set first. unbind nulls every field, removes the three listeners, and throws on a second
 * call.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * The back arrow has no field on the activity. This reference is kept only so unbind can remove
   * its listener.
   */
  private View boundIvBack;

  private View boundBtnPay;

  /**
   * This is kept like the others so unbind can remove the coupon row's listener.
   */
  private View boundRlMyCoupon;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Lookups start at the decor view, so every id below must be present in the layout set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the btnPay field and the click listener. The description text
    // only appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    // This throws if the view with this id is not a TextView.
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    boundBtnPay = view;
    // The debouncing listener drops a repeated tap that arrives before the first tap has been
    // handled, so one press cannot pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which has to tell the views apart by the View
        // it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    boundIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_coupon, "method 'onViewClicked'");
    boundRlMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every remaining id is required. Any one missing or of the wrong class makes binding throw,
    // and the screen fails to start.
    target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_icon, "field 'ivDoctorHeadIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorPosition = Utils.findRequiredViewAsType(source, R.id.tv_doctor_position, "field 'tvDoctorPosition'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlDoctor = Utils.findRequiredViewAsType(source, R.id.rl_doctor, "field 'rlDoctor'", LinearLayout.class);
    target.couponRl = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'couponRl'", RelativeLayout.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'couponTip'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    target.tvLabelTotal = Utils.findRequiredViewAsType(source, R.id.tv_label_total, "field 'tvLabelTotal'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.ivOrderSource = Utils.findRequiredViewAsType(source, R.id.iv_order_source, "field 'ivOrderSource'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails at this point, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPay = null;
    target.ivDoctorHeadIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorPosition = null;
    target.tvHospital = null;
    target.tvOrderType = null;
    target.tvTotal = null;
    target.rlDoctor = null;
    target.couponRl = null;
    target.couponTip = null;
    target.bottomBar = null;
    target.tvLabelTotal = null;
    target.tvOrderMoney = null;
    target.ivOrderSource = null;
    target.llPrice = null;
    target.mainView = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity alive through these listeners.
    boundBtnPay.setOnClickListener(null);
    boundBtnPay = null;
    boundIvBack.setOnClickListener(null);
    boundIvBack = null;
    boundRlMyCoupon.setOnClickListener(null);
    boundRlMyCoupon = null;
  }
}
