/*
 * Connects ConfirmMedicineOrderActivity's annotated fields and click handler to views in its
 * layout. The constructor looks up each view by id, casts it into the matching field and installs
 * debouncing click listeners on the pay button and the back icon, both routing to onViewClicked.
 * unbind reverses this: it nulls every field and detaches both listeners. It may run only once per
 * binding.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ConfirmMedicineOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the click listeners can reach the activity; set to null to mark the
   * binding cleared.
   */
  private ConfirmMedicineOrderActivity target;

  /**
   * The clickable views are kept separately because iv_back has no field on the activity, and
   * unbind must still reach both to remove their listeners.
   */
  private View btnPayView;
  private View ivBackView;

  public ConfirmMedicineOrderActivity_ViewBinding(ConfirmMedicineOrderActivity target) {
    // For an activity, views are searched from the window's decor view, so the layout must already
    // be set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmMedicineOrderActivity_ViewBinding(
      final ConfirmMedicineOrderActivity target,
      View source
  ) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view is not of the expected class;
    // the quoted text names the field in that failure message.
    target.tvLabelOrderType = Utils.findRequiredViewAsType(source, R.id.tv_label_order_type,
        "field 'tvLabelOrderType'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type,
        "field 'tvOrderType'", TextView.class);
    target.tvLabelOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_order_money,
        "field 'tvLabelOrderMoney'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money,
        "field 'tvOrderMoney'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name,
        "field 'tvPatientName'", TextView.class);
    target.tvPatientIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_card_no,
        "field 'tvPatientIdCardNo'", TextView.class);
    target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_icon,
        "field 'ivDoctorHeadIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name,
        "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title,
        "field 'tvDoctorTitle'", TextView.class);
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc,
        "field 'tvDoctorDesc'", TextView.class);
    target.tvLabelTotal = Utils.findRequiredViewAsType(source, R.id.tv_label_total,
        "field 'tvLabelTotal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The pay button is found once and used for both the btnPay field and the click handler; the
    // description names both for the error message.
    View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate placeConsultOrder
    // calls from double clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'",
        RelativeLayout.class);
    target.tvPatientAgeGender = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_gender,
        "field 'tvPatientAgeGender'", TextView.class);
    // The back icon is bound only for its click; there is no field to fill.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmMedicineOrderActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelOrderType = null;
    target.tvOrderType = null;
    target.tvLabelOrderMoney = null;
    target.tvOrderMoney = null;
    target.tvPatientName = null;
    target.tvPatientIdCardNo = null;
    target.ivDoctorHeadIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvDoctorDesc = null;
    target.tvLabelTotal = null;
    target.tvTotal = null;
    target.btnPay = null;
    target.bottomBar = null;
    target.tvPatientAgeGender = null;

    // Removing the listeners drops their references to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
