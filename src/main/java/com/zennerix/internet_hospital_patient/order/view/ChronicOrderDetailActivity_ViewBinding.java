/*
 * Connects the views of a chronic order detail layout to fields of a ChronicOrderDetailActivity.
 * The constructor looks up each view by resource id under a root view and stores it in the
 * matching activity field. For six clickable views it also attaches a ButterKnife debouncing
 * listener that forwards the click to the activity's onViewClicked. The binding keeps its own
 * references to those six clickable views so that unbind can later detach their listeners. unbind
 * clears every activity field and listener and works only once per binding; a second call throws.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Implements ButterKnife's Unbinder so the owner can release all bound views through one call. The
 * binding is live from construction until unbind.
 */
public class ChronicOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. It is set to null there, and that null is how a repeated
   * unbind is detected.
   */
  private ChronicOrderDetailActivity target;

  /**
   * Raw View references to the clickable views are kept here so unbind can remove their listeners
   * after the activity's fields have already been nulled.
   */
  private View ctlPrescriptionInfo;

  private View ctlMedicalRecord;

  private View btnTop;

  private View btnBottom;

  /**
   * ivBack and btnRetry get no activity field. This binding's reference is the only handle unbind
   * has to clear their listeners.
   */
  private View ivBack;

  private View btnRetry;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The content layout must already be set, or the first required lookup fails.
   */
  public ChronicOrderDetailActivity_ViewBinding(ChronicOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it. The listeners call
   * the captured parameter, not this.target.
   */
  public ChronicOrderDetailActivity_ViewBinding(final ChronicOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view and casts it to the given class. The quoted
    // description goes into the exception message if the id is missing or the type does not match.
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
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason_, "field 'tvRefuseReason'", TextView.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_card_no, "field 'tvPatientIdCardNo'", TextView.class);
    target.tvPatientAgeGender = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_gender, "field 'tvPatientAgeGender'", TextView.class);
    target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_icon, "field 'ivDoctorHeadIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
    target.tvHistoryDisease = Utils.findRequiredViewAsType(source, R.id.tv_history_disease, "field 'tvHistoryDisease'", TextView.class);
    target.llHistoryDisease = Utils.findRequiredViewAsType(source, R.id.ll_history_disease, "field 'llHistoryDisease'", LinearLayout.class);
    target.tvDiseaseDescription = Utils.findRequiredViewAsType(source, R.id.tv_disease_description, "field 'tvDiseaseDescription'", TextView.class);
    target.llDiseaseDescription = Utils.findRequiredViewAsType(source, R.id.ll_disease_description, "field 'llDiseaseDescription'", LinearLayout.class);
    target.tvLabelPlatformPrescriptionDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_label_platform_prescription_diagnose, "field 'tvLabelPlatformPrescriptionDiagnose'", TextView.class);
    target.tvPlatformPrescriptionDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_platform_prescription_diagnose, "field 'tvPlatformPrescriptionDiagnose'", TextView.class);
    target.tvLabelPlatformPrescriptionDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_label_platform_prescription_diagnose_time, "field 'tvLabelPlatformPrescriptionDiagnoseTime'", TextView.class);
    target.tvPlatformPrescriptionDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_platform_prescription_diagnose_time, "field 'tvPlatformPrescriptionDiagnoseTime'", TextView.class);
    // Clickable views use a separate find and then cast, because the same raw View is also stored
    // in a binding field and given a listener. The description mentions both the field and the
    // method so that a lookup failure names both uses.
    View view = Utils.findRequiredView(source, R.id.ctl_prescription_info, "field 'ctlPrescriptionInfo' and method 'onViewClicked'");
    target.ctlPrescriptionInfo = Utils.castView(view, R.id.ctl_prescription_info, "field 'ctlPrescriptionInfo'", ConstraintLayout.class);
    ctlPrescriptionInfo = view;
    // DebouncingOnClickListener routes the click to doClick but drops clicks that arrive too soon
    // after an earlier one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked. The activity must branch on the passed
        // view, for example on its id, to tell prescription info, medical record, top, bottom,
        // back and retry apart.
        target.onViewClicked(p0);
      }
    });
    target.llPlatformPrescription = Utils.findRequiredViewAsType(source, R.id.ll_platform_prescription, "field 'llPlatformPrescription'", LinearLayout.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    target.llPrescriptionList = Utils.findRequiredViewAsType(source, R.id.ll_prescription_list, "field 'llPrescriptionList'", LinearLayout.class);
    target.tvLabelDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_label_diagnose, "field 'tvLabelDiagnose'", TextView.class);
    target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_diagnose, "field 'tvDiagnose'", TextView.class);
    target.tvLabelDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_label_diagnose_time, "field 'tvLabelDiagnoseTime'", TextView.class);
    target.tvDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_diagnose_time, "field 'tvDiagnoseTime'", TextView.class);
    // The local variable view is reused for each clickable view. It must be reassigned by
    // findRequiredView before its listener is set, otherwise the listener would land on the
    // previous view.
    view = Utils.findRequiredView(source, R.id.ctl_medical_record, "field 'ctlMedicalRecord' and method 'onViewClicked'");
    target.ctlMedicalRecord = Utils.castView(view, R.id.ctl_medical_record, "field 'ctlMedicalRecord'", ConstraintLayout.class);
    ctlMedicalRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMedicalRecord = Utils.findRequiredViewAsType(source, R.id.ll_medical_record, "field 'llMedicalRecord'", LinearLayout.class);
    // The top and bottom buttons are bound as Button both for the field and for the click, using
    // the same find, cast, store and listen pattern as the constraint layouts above.
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onViewClicked'");
    target.btnTop = Utils.castView(view, R.id.btn_top, "field 'btnTop'", Button.class);
    btnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // contentView and errorView are typed only as ViewGroup. Any container layout under those ids
    // satisfies the cast.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorView'", ViewGroup.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
    target.rlFinishTime = Utils.findRequiredViewAsType(source, R.id.rl_finish_time, "field 'rlFinishTime'", RelativeLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'llRefundReason'", LinearLayout.class);
    // This lookup has no cast and no activity field. The description names only the method, so a
    // missing id reports that onViewClicked could not be bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The retry button follows the same listener-only pattern as the back icon. Its clicks reach
    // onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    btnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding. Call it once, when the activity no longer needs these views, so that
   * neither the activity nor the listeners keep the view hierarchy reachable.
   */
  @Override
  public void unbind() {
    ChronicOrderDetailActivity target = this.target;
    // A second unbind, or any call after the target has been cleared, fails here before anything
    // else is touched. Callers must not call it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the state check above rejects any later call, even if a
    // step below throws.
    this.target = null;

    // Each bound activity field is set to null. Any code in the activity that runs after unbind
    // and touches these fields gets a NullPointerException rather than a stale view.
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
    target.tvRefuseReason = null;
    target.llRefuseReason = null;
    target.tvPatientName = null;
    target.tvPatientIdCardNo = null;
    target.tvPatientAgeGender = null;
    target.ivDoctorHeadIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvDoctorDesc = null;
    target.tvHistoryDisease = null;
    target.llHistoryDisease = null;
    target.tvDiseaseDescription = null;
    target.llDiseaseDescription = null;
    target.tvLabelPlatformPrescriptionDiagnose = null;
    target.tvPlatformPrescriptionDiagnose = null;
    target.tvLabelPlatformPrescriptionDiagnoseTime = null;
    target.tvPlatformPrescriptionDiagnoseTime = null;
    target.ctlPrescriptionInfo = null;
    target.llPlatformPrescription = null;
    target.rvPhotos = null;
    target.llPhotos = null;
    target.llPrescriptionList = null;
    target.tvLabelDiagnose = null;
    target.tvDiagnose = null;
    target.tvLabelDiagnoseTime = null;
    target.tvDiagnoseTime = null;
    target.ctlMedicalRecord = null;
    target.llMedicalRecord = null;
    target.btnTop = null;
    target.btnBottom = null;
    target.contentView = null;
    target.errorView = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvOrderFinishTime = null;
    target.rlFinishTime = null;
    target.tvRefundReason = null;
    target.llRefundReason = null;

    // Listeners are removed through the binding's own View references, since the activity fields
    // were nulled above. Clearing each listener drops the anonymous object that captured the
    // activity.
    ctlPrescriptionInfo.setOnClickListener(null);
    ctlPrescriptionInfo = null;
    ctlMedicalRecord.setOnClickListener(null);
    ctlMedicalRecord = null;
    btnTop.setOnClickListener(null);
    btnTop = null;
    btnBottom.setOnClickListener(null);
    btnBottom = null;
    // ivBack and btnRetry are cleared the same way. These two references are the only way to reach
    // their listeners, because the activity never held these views.
    ivBack.setOnClickListener(null);
    ivBack = null;
    btnRetry.setOnClickListener(null);
    btnRetry = null;
  }
}
