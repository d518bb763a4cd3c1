/*
 * Looks up the order-detail screen's views by resource id and stores them in the activity's
 * fields. It routes clicks from eleven of those views to the activity's single onClick(View),
 * which must tell them apart by view id. Construction must happen after the activity's layout is
 * inflated, because every lookup is required and fails when the id is absent. The View fields keep
 * each clickable view so that unbind() can detach its listener, including the four views that have
 * no field in the activity. unbind() works only once: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;

public class PrescriptionOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind() sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PrescriptionOrderDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this view. The other View fields
   * below serve the same purpose.
   */
  private View deliverMoneyLabelView;

  private View btnLeftView;

  private View btnRightView;

  private View btnCancelView;

  private View btnGoLogView;

  private View openInvoiceView;

  private View prescriptionView;

  private View backView;

  private View retryView;

  private View logisticsView;

  private View copyView;

  public PrescriptionOrderDetailActivity_ViewBinding(PrescriptionOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the whole window hierarchy is searched.
    // The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds one view after another, and the first missing or mistyped view throws. Fields assigned
   * before that point stay set on the activity.
   */
  public PrescriptionOrderDetailActivity_ViewBinding(final PrescriptionOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'tvAddressDefault'", RoundCornerTextView.class);
    target.tvHospitalAddress = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'tvHospitalAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvQuantityUse = Utils.findRequiredViewAsType(source, R.id.tv_quantity_use, "field 'tvQuantityUse'", TextView.class);
    target.rlQuantityUse = Utils.findRequiredViewAsType(source, R.id.rl_quantity_use, "field 'rlQuantityUse'", RelativeLayout.class);
    target.tvLabelDrugMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_drug_money, "field 'tvLabelDrugMoney'", TextView.class);
    target.tvDrugMoney = Utils.findRequiredViewAsType(source, R.id.tv_drug_money, "field 'tvDrugMoney'", TextView.class);
    target.rlDrugMoney = Utils.findRequiredViewAsType(source, R.id.rl_drug_money, "field 'rlDrugMoney'", RelativeLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance receives the listener. The description names both uses so a failed lookup reports
    // either.
    view = Utils.findRequiredView(source, R.id.tv_label_deliver_money, "field 'tvLabelDeliverMoney' and method 'onClick'");
    target.tvLabelDeliverMoney = Utils.castView(view, R.id.tv_label_deliver_money, "field 'tvLabelDeliverMoney'", TextView.class);
    deliverMoneyLabelView = view;
    // The debouncing listener shares one enabled flag across all its instances and re-enables it
    // with a post to the view. A second tap on any of these views before that post runs is dropped
    // rather than calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener calls the same onClick, so the activity must branch on view.getId().
        // Adding a clickable view means adding a branch there too.
        target.onClick(view);
      }
    });
    target.tvDeliverMoney = Utils.findRequiredViewAsType(source, R.id.tv_deliver_money, "field 'tvDeliverMoney'", TextView.class);
    target.rlDeliverMoney = Utils.findRequiredViewAsType(source, R.id.rl_deliver_money, "field 'rlDeliverMoney'", RelativeLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rlTotalMoney = Utils.findRequiredViewAsType(source, R.id.rl_total_money, "field 'rlTotalMoney'", RelativeLayout.class);
    target.tvLabelOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_label_order_no, "field 'tvLabelOrderNo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.rlOrderNo = Utils.findRequiredViewAsType(source, R.id.rl_order_no, "field 'rlOrderNo'", RelativeLayout.class);
    target.tvLabelOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_time, "field 'tvLabelOrderTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.rlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
    target.tvLabelOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_pay_time, "field 'tvLabelOrderPayTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.rlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.rl_order_pay_time, "field 'rlOrderPayTime'", RelativeLayout.class);
    target.tvLabelOrderCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_cancel_time, "field 'tvLabelOrderCancelTime'", TextView.class);
    target.tvOrderCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_time, "field 'tvOrderCancelTime'", TextView.class);
    target.rlOrderCancelTime = Utils.findRequiredViewAsType(source, R.id.rl_order_cancel_time, "field 'rlOrderCancelTime'", RelativeLayout.class);
    // Same find, cast, remember and listen sequence as the deliver-money label. btn_left and
    // btn_right both funnel into onClick.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", TextView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
    target.tvOrderRefuseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_refuse_time, "field 'tvOrderRefuseTime'", TextView.class);
    target.rlOrderRefuseTime = Utils.findRequiredViewAsType(source, R.id.rl_order_refuse_time, "field 'rlOrderRefuseTime'", RelativeLayout.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    // Bound as ImageView despite the tv prefix, so the field's declared type in the activity must
    // accept an ImageView.
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", ImageView.class);
    target.tvLabelOrderRefuseTime = Utils.findRequiredViewAsType(source, R.id.tv_label_order_refuse_time, "field 'tvLabelOrderRefuseTime'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    // contentView and errorView are both required, so the layout must contain the normal content
    // and the error layout at the same time.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorView'", ViewGroup.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    target.tvQuantityTotal = Utils.findRequiredViewAsType(source, R.id.tv_quantity_total, "field 'tvQuantityTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.logLayout = Utils.findRequiredViewAsType(source, R.id.layout_logistics, "field 'logLayout'", ConstraintLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNumLog = Utils.findRequiredViewAsType(source, R.id.tv_number_logistics, "field 'tvNumLog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_log, "field 'btnGoLog' and method 'onClick'");
    target.btnGoLog = Utils.castView(view, R.id.tv_go_log, "field 'btnGoLog'", TextView.class);
    btnGoLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvRefundTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_tip, "field 'tvRefundTip'", TextView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_invoice, "field 'tvOpenInvoice' and method 'onClick'");
    target.tvOpenInvoice = Utils.castView(view, R.id.tv_open_invoice, "field 'tvOpenInvoice'", TextView.class);
    openInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // A whole RelativeLayout row is the click target here, so a tap anywhere in the row reaches
    // onClick with the id rl_prescription.
    view = Utils.findRequiredView(source, R.id.rl_prescription, "field 'rlPrescription' and method 'onClick'");
    target.rlPrescription = Utils.castView(view, R.id.rl_prescription, "field 'rlPrescription'", RelativeLayout.class);
    prescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvMyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tvMyCoupon'", TextView.class);
    target.rlMyCoupon = Utils.findRequiredViewAsType(source, R.id.rl_my_coupon, "field 'rlMyCoupon'", RelativeLayout.class);
    // This view and the three after it get only a listener and no activity field. The View field
    // set here is the only reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logistics, "method 'onClick'");
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionOrderDetailActivity target = this.target;
    // Makes unbind() usable once per binding. Calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling every field drops the activity's references to views of a hierarchy that is being
    // torn down. Activity code that runs after unbind() must treat these fields as null.
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvHospitalName = null;
    target.tvPhone = null;
    target.tvAddressDefault = null;
    target.tvHospitalAddress = null;
    target.recyclerView = null;
    target.tvQuantityUse = null;
    target.rlQuantityUse = null;
    target.tvLabelDrugMoney = null;
    target.tvDrugMoney = null;
    target.rlDrugMoney = null;
    target.tvLabelDeliverMoney = null;
    target.tvDeliverMoney = null;
    target.rlDeliverMoney = null;
    target.tvTotalMoney = null;
    target.rlTotalMoney = null;
    target.tvLabelOrderNo = null;
    target.tvOrderNo = null;
    target.rlOrderNo = null;
    target.tvLabelOrderTime = null;
    target.tvOrderTime = null;
    target.rlOrderTime = null;
    target.tvLabelOrderPayTime = null;
    target.tvOrderPayTime = null;
    target.rlOrderPayTime = null;
    target.tvLabelOrderCancelTime = null;
    target.tvOrderCancelTime = null;
    target.rlOrderCancelTime = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.bottomBar = null;
    target.tvOrderRefuseTime = null;
    target.rlOrderRefuseTime = null;
    target.tvRefuseReason = null;
    target.tvQrCode = null;
    target.tvLabelOrderRefuseTime = null;
    target.rlCode = null;
    target.contentView = null;
    target.errorView = null;
    target.tvRemainingTime = null;
    target.tvQuantityTotal = null;
    target.btnCancel = null;
    target.tvAlert = null;
    target.logLayout = null;
    target.tvCompany = null;
    target.tvNumLog = null;
    target.btnGoLog = null;
    target.tvRefundTip = null;
    target.rlRemark = null;
    target.tvRemark = null;
    target.tvOpenInvoice = null;
    target.rlPrescription = null;
    target.tvMyCoupon = null;
    target.rlMyCoupon = null;

    // Each anonymous listener captured the final target. Detaching the listeners stops the views
    // from keeping the activity reachable through them.
    deliverMoneyLabelView.setOnClickListener(null);
    deliverMoneyLabelView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnGoLogView.setOnClickListener(null);
    btnGoLogView = null;
    openInvoiceView.setOnClickListener(null);
    openInvoiceView = null;
    prescriptionView.setOnClickListener(null);
    prescriptionView = null;
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
