/*
 * Butter Knife binding for ConPrescriptionMedicineActivity. The constructor looks up each view by
 * id under the given root, assigns the activity's fields, and routes clicks on four views to its
 * onViewClicked. unbind reverses this and may run only once. After it runs, the activity's bound
 * fields are null and the views no longer hold click listeners.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ConPrescriptionMedicineActivity_ViewBinding implements Unbinder {
  private ConPrescriptionMedicineActivity target;

  private View viewIvBack;

  private View viewRlReceiveAddress;

  private View viewBtnPay;

  private View viewTvService;

  @UiThread
  public ConPrescriptionMedicineActivity_ViewBinding(
      ConPrescriptionMedicineActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConPrescriptionMedicineActivity_ViewBinding(
      final ConPrescriptionMedicineActivity target, View source) {
    this.target = target;

    // The required lookups throw an IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rbDeliverOnline = Utils.findRequiredViewAsType(source, R.id.rb_deliver_online, "field 'rbDeliverOnline'", RadioButton.class);
    target.rbDeliverOffline = Utils.findRequiredViewAsType(source, R.id.rb_deliver_offline, "field 'rbDeliverOffline'", RadioButton.class);
    target.rgDeliverMethod = Utils.findRequiredViewAsType(source, R.id.rg_deliver_method, "field 'rgDeliverMethod'", RadioGroup.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    viewBtnPay = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap on pay from
    // starting two price checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and address views only get click listeners; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive_address, "method 'onViewClicked'");
    viewRlReceiveAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConPrescriptionMedicineActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.rbDeliverOnline = null;
    target.rbDeliverOffline = null;
    target.rgDeliverMethod = null;
    target.tvTotal = null;
    target.btnPay = null;
    target.tvService = null;

    // Detaching the listeners drops their references to the activity through target.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlReceiveAddress.setOnClickListener(null);
    viewRlReceiveAddress = null;
  }
}
