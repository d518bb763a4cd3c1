/*
 * Connects QuestionConsultationOrderActivity's view fields to the views in its layout by id. It
 * also routes clicks on five views, the top, bottom, invoice, back and retry buttons, to the
 * activity's onViewClicked. The constructor does all lookups and listener setup at once. unbind
 * reverses it exactly once, clearing every field and listener so that views are no longer
 * reachable through the activity.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class QuestionConsultationOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees the null and throws.
   */
  private QuestionConsultationOrderActivity target;

  /**
   * Kept only so unbind can detach their click listeners. The back and retry views have no
   * activity field.
   */
  private View btnTopView;
  private View btnBottomView;
  private View btnOpenVoiceView;
  private View ivBackView;
  private View btnRetryView;

  public QuestionConsultationOrderActivity_ViewBinding(
      QuestionConsultationOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionConsultationOrderActivity_ViewBinding(final QuestionConsultationOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted description in the
    // message, if the id is absent or the view has a different type. A layout change that drops
    // one of these ids makes binding fail immediately.
    target.tvLabelOrderType = Utils.findRequiredViewAsType(source, R.id.tv_label_order_type, "field 'tvLabelOrderType'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvLabelOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_label_order_number, "field 'tvLabelOrderNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvLabelOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_time, "field 'tvLabelOrderTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvLabelOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_pay_time, "field 'tvLabelOrderPayTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
    target.tvLabelOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_order_money, "field 'tvLabelOrderMoney'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_card_no, "field 'tvPatientIdCardNo'", TextView.class);
    target.tvPatientAgeGender = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_gender, "field 'tvPatientAgeGender'", TextView.class);
    target.tvDiseaseDescription = Utils.findRequiredViewAsType(source, R.id.tv_disease_description, "field 'tvDiseaseDescription'", TextView.class);
    target.llDiseaseDescription = Utils.findRequiredViewAsType(source, R.id.ll_disease_description, "field 'llDiseaseDescription'", LinearLayout.class);
    // The button fields are looked up untyped first so the same view can get a listener, then
    // cast. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onViewClicked'");
    target.btnTop = Utils.castView(view, R.id.btn_top, "field 'btnTop'", Button.class);
    btnTopView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding the clicked view to
    // onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_voice, "field 'btnOpenVoice' and method 'onViewClicked'");
    target.btnOpenVoice = Utils.castView(view, R.id.btn_open_voice, "field 'btnOpenVoice'", Button.class);
    btnOpenVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.llPhotots = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotots'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorView'", ViewGroup.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The back and retry views are only click sources with no field, so there is no cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once.
   */
  @Override
  public void unbind() {
    QuestionConsultationOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field on the activity, so any code that touches these views after unbind
    // gets null.
    target.tvLabelOrderType = null;
    target.tvOrderType = null;
    target.tvLabelOrderNumber = null;
    target.tvOrderNumber = null;
    target.tvLabelOrderTime = null;
    target.tvOrderTime = null;
    target.tvLabelOrderPayTime = null;
    target.tvOrderPayTime = null;
    target.rlPayTime = null;
    target.tvLabelOrderMoney = null;
    target.tvOrderMoney = null;
    target.tvPatientName = null;
    target.tvPatientIdCardNo = null;
    target.tvPatientAgeGender = null;
    target.tvDiseaseDescription = null;
    target.llDiseaseDescription = null;
    target.btnTop = null;
    target.btnBottom = null;
    target.btnOpenVoice = null;
    target.rvPhotos = null;
    target.llPhotots = null;
    target.contentView = null;
    target.errorView = null;
    target.ivStatus = null;
    target.tvStatus = null;

    // Removing the listeners stops the views from holding their anonymous listeners, which capture
    // the activity.
    btnTopView.setOnClickListener(null);
    btnTopView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    btnOpenVoiceView.setOnClickListener(null);
    btnOpenVoiceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
