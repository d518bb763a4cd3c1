/*
 * Puts the appointment order detail screen's views into the activity's fields. Clicks on the back
 * arrow, the retry button and the two action buttons all go to onViewClicked through debouncing
 * listeners. The error layout and the content view are typed only as ViewGroup, so the layout may
 * use any container for them. unbind nulls every field, removes the four listeners, and throws if
 * called twice.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class AppointmentOrderDetailActivity_ViewBinding implements Unbinder {
  private AppointmentOrderDetailActivity target;
  /**
   * These four references are kept only so unbind can reach each clicked view and remove its
   * listener.
   */
  private View ivBackView;
  private View btnRetryView;
  private View btnTopView;
  private View btnBottomView;

  @UiThread
  public AppointmentOrderDetailActivity_ViewBinding(AppointmentOrderDetailActivity target) {
    // The decor view is the lookup root, so this constructor has to run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentOrderDetailActivity_ViewBinding(final AppointmentOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id anywhere in this block throws, so the layout has to contain both the error view
    // and the content view even if only one is ever shown.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorView'", ViewGroup.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvPatientIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_card_no, "field 'tvPatientIdCardNo'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientAgeGender = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_gender, "field 'tvPatientAgeGender'", TextView.class);
    target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_icon, "field 'ivDoctorHeadIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
    // btnTop and btnBottom are fetched here as fields and fetched again below for their listeners.
    // Both lookups return the same view, so the field and the click target always match.
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btnTop'", Button.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    target.tvLabelOrderType = Utils.findRequiredViewAsType(source, R.id.tv_label_order_type, "field 'tvLabelOrderType'", TextView.class);
    target.tvLabelOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_time, "field 'tvLabelOrderTime'", TextView.class);
    target.tvLabelOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_pay_time, "field 'tvLabelOrderPayTime'", TextView.class);
    target.tvLabelOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_order_money, "field 'tvLabelOrderMoney'", TextView.class);
    target.tvLabelOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_label_order_number, "field 'tvLabelOrderNumber'", TextView.class);
    // The pay-time row is bound as a container, separate from its label, so it can be treated as a
    // single unit.
    target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
    target.tvAppTime = Utils.findRequiredViewAsType(source, R.id.tv_app_time, "field 'tvAppTime'", TextView.class);
    // The back arrow and the retry button get listeners but no fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Retry lives inside the error layout, and its clicks reach the activity through the same
    // onViewClicked as the other buttons.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This second lookup of btn_top only supplies the view for the listener. The field was already
    // set above.
    view = Utils.findRequiredView(source, R.id.btn_top, "method 'onViewClicked'");
    btnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // All four listeners call one method, which has to tell the buttons apart by the View it is
      // passed.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "method 'onViewClicked'");
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentOrderDetailActivity target = this.target;
    // A repeat unbind throws at this point, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.errorView = null;
    target.contentView = null;
    target.tvOrderNumber = null;
    target.tvStatus = null;
    target.ivStatus = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.tvOrderMoney = null;
    target.tvPatientIdCardNo = null;
    target.tvPatientName = null;
    target.tvPatientAgeGender = null;
    target.ivDoctorHeadIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvDoctorDesc = null;
    target.btnTop = null;
    target.btnBottom = null;
    target.tvLabelOrderType = null;
    target.tvLabelOrderTime = null;
    target.tvLabelOrderPayTime = null;
    target.tvLabelOrderMoney = null;
    target.tvLabelOrderNumber = null;
    target.rlPayTime = null;
    target.tvAppTime = null;

    // The listeners are removed after the fields are nulled. Each anonymous listener holds the
    // activity, so removing them ends the views' references to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnTopView.setOnClickListener(null);
    btnTopView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
