/*
 * Binds the views of activity_pay_result into PayResultActivity's fields and sends clicks on five
 * views to its onClick. The constructor looks up each id, failing when a required view is absent,
 * and keeps the views that carry listeners in its own fields. unbind clears the activity's fields
 * and those listeners, and may run only once.
 */
package com.zennerix.internet_hospital_patient.pay.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PayResultActivity target;

  /**
   * Views given click listeners, kept so unbind can detach them.
   */
  private View btnViewOrderView;

  private View btnGotoImView;

  private View ivBackPayingView;

  private View ivBackView;

  private View btnBackHomeView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // findRequiredView throws when the id is absent, and its message names the field and the
    // onClick method that needed the view.
    View view = Utils.findRequiredView(source, R.id.btn_view_order, "field 'btnViewOrder' and method 'onClick'");
    target.btnViewOrder = Utils.castView(view, R.id.btn_view_order, "field 'btnViewOrder'", Button.class);
    btnViewOrderView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick, so one fast
    // double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goto_im, "field 'btnGotoIM' and method 'onClick'");
    target.btnGotoIM = Utils.castView(view, R.id.btn_goto_im, "field 'btnGotoIM'", Button.class);
    btnGotoImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomButtons = Utils.findRequiredViewAsType(source, R.id.ll_bottom_buttons, "field 'llBottomButtons'", LinearLayout.class);
    target.llChecking = Utils.findRequiredViewAsType(source, R.id.ll_pay_checking, "field 'llChecking'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_paying, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_paying, "field 'ivBack'", ImageView.class);
    ivBackPayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and home views have no field in the activity; they are looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_home, "method 'onClick'");
    btnBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPayResult = null;
    target.tvCountDown = null;
    target.btnViewOrder = null;
    target.tvDesc = null;
    target.btnGotoIM = null;
    target.llBottomButtons = null;
    target.llChecking = null;
    target.ivBack = null;

    // Removes each listener so the views no longer hold this binding or the activity.
    btnViewOrderView.setOnClickListener(null);
    btnViewOrderView = null;
    btnGotoImView.setOnClickListener(null);
    btnGotoImView = null;
    ivBackPayingView.setOnClickListener(null);
    ivBackPayingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnBackHomeView.setOnClickListener(null);
    btnBackHomeView = null;
  }
}
