/*
 * Binds DoctorDetailActivity's view fields to views found by id under a root view, and wires eight
 * clickable views to the activity's single onViewClicked handler through ButterKnife's
 * DebouncingOnClickListener. The constructor does every lookup and assignment in one pass, and
 * throws if a required id is missing or has the wrong type. unbind reverses this by nulling each
 * field it set on the activity and detaching the listeners. The ClickView fields keep the views
 * that got listeners so unbind can reach them, including the back and register views that have no
 * field on the activity. Construct once after the layout is set, and unbind once.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zennerix.internet_hospital_patient.R;
import com.willy.ratingbar.BaseRatingBar;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value here marks the bindings as
   * already cleared.
   */
  private DoctorDetailActivity target;

  /**
   * Each ClickView field holds a view that received a click listener, so unbind can remove that
   * listener later; each one is assigned in the constructor and nulled in unbind.
   */
  private View rlPictureClickView;

  private View rlMediaClickView;

  private View tvDoctorConcernClickView;

  private View rlChronicDiseaseClickView;

  private View rlColInquiryClickView;

  private View btnStartClinicClickView;

  private View ivBackClickView;

  private View rlRegisterClickView;

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; the activity's content view must already be set, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description string that ButterKnife puts into the exception message when
   * the id is absent or the view has another type, so a layout that lacks any of these ids fails
   * here at bind time.
   */
  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", ExpandableTextView.class);
    target.tvPictureCount = Utils.findRequiredViewAsType(source, R.id.tv_picture_count, "field 'tvPictureCount'", TextView.class);
    target.tvMediaCount = Utils.findRequiredViewAsType(source, R.id.tv_media_count, "field 'tvMediaCount'", TextView.class);
    target.tvRegisterCount = Utils.findRequiredViewAsType(source, R.id.tv_register_count, "field 'tvRegisterCount'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvPicturePrice = Utils.findRequiredViewAsType(source, R.id.tv_picture_price, "field 'tvPicturePrice'", TextView.class);
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", ImageView.class);
    target.tvMediaPrice = Utils.findRequiredViewAsType(source, R.id.tv_media_price, "field 'tvMediaPrice'", TextView.class);
    View view;
    // Click-bound views are found once as a plain View, cast for the activity field, and then kept
    // in a ClickView field; the same object gets the listener, so the field and the click source
    // are always the same view.
    view = Utils.findRequiredView(source, R.id.rl_picture, "field 'rlPicture' and method 'onViewClicked'");
    target.rlPicture = Utils.castView(view, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
    rlPictureClickView = view;
    // Every listener forwards to the same target.onViewClicked, so the activity must tell the
    // eight sources apart by the view it is passed; the debouncing base class drops clicks that
    // follow too quickly, before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_media, "field 'rlMedia' and method 'onViewClicked'");
    target.rlMedia = Utils.castView(view, R.id.rl_media, "field 'rlMedia'", RelativeLayout.class);
    rlMediaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLabelPicture = Utils.findRequiredViewAsType(source, R.id.tv_label_picture, "field 'tvLabelPicture'", TextView.class);
    target.tvLabelMedia = Utils.findRequiredViewAsType(source, R.id.tv_label_media, "field 'tvLabelMedia'", TextView.class);
    target.tvDoctorOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_doctor_online_status, "field 'tvDoctorOnlineStatus'", TextView.class);
    // No type is given here, so the field is a plain View and any widget type with this id is
    // accepted; the divider fields below are bound the same way.
    target.cardDoctorInfo = Utils.findRequiredView(source, R.id.card_doctor_info, "field 'cardDoctorInfo'");
    target.tvLabelPictureCount = Utils.findRequiredViewAsType(source, R.id.tv_label_picture_count, "field 'tvLabelPictureCount'", TextView.class);
    target.tvLabelMediaCount = Utils.findRequiredViewAsType(source, R.id.tv_label_media_count, "field 'tvLabelMediaCount'", TextView.class);
    target.tvLabelRegisterCount = Utils.findRequiredViewAsType(source, R.id.tv_label_register_count, "field 'tvLabelRegisterCount'", TextView.class);
    target.tvLabelOnlineConsult = Utils.findRequiredViewAsType(source, R.id.tv_label_online_consult, "field 'tvLabelOnlineConsult'", TextView.class);
    target.tvLabelPatientEval = Utils.findRequiredViewAsType(source, R.id.tv_label_patient_eval, "field 'tvLabelPatientEval'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", BaseRatingBar.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    // The field name does not follow the id here: rvComments is read from R.id.recyclerView, so
    // renaming either side needs this line changed to match.
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_doctor_concern, "field 'tvDoctorConcern' and method 'onViewClicked'");
    target.tvDoctorConcern = Utils.castView(view, R.id.tv_doctor_concern, "field 'tvDoctorConcern'", TextView.class);
    tvDoctorConcernClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The count rows and their dividers are bound as fields of their own, apart from the text
    // views inside them.
    target.rlChronicDiseaseCount = Utils.findRequiredViewAsType(source, R.id.rl_chronic_disease_count, "field 'rlChronicDiseaseCount'", RelativeLayout.class);
    target.dividerChronicDiseaseCount = Utils.findRequiredView(source, R.id.divider_chronic_disease_count, "field 'dividerChronicDiseaseCount'");
    target.rlRegisterCount = Utils.findRequiredViewAsType(source, R.id.rl_register_count, "field 'rlRegisterCount'", RelativeLayout.class);
    target.tvChronicDiseaseCount = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_count, "field 'tvChronicDiseaseCount'", TextView.class);
    target.rlPictureCount = Utils.findRequiredViewAsType(source, R.id.rl_picture_count, "field 'rlPictureCount'", RelativeLayout.class);
    target.dividerPictureCount = Utils.findRequiredView(source, R.id.divider_picture_count, "field 'dividerPictureCount'");
    target.rlMediaCount = Utils.findRequiredViewAsType(source, R.id.rl_media_count, "field 'rlMediaCount'", RelativeLayout.class);
    target.dividerMediaCount = Utils.findRequiredView(source, R.id.divider_media_count, "field 'dividerMediaCount'");
    target.tvLabelChronicDiseaseCount = Utils.findRequiredViewAsType(source, R.id.tv_label_chronic_disease_count, "field 'tvLabelChronicDiseaseCount'", TextView.class);
    target.ivChronicDisease = Utils.findRequiredViewAsType(source, R.id.iv_chronic_disease, "field 'ivChronicDisease'", ImageView.class);
    target.tvChronicDiseasePrice = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_price, "field 'tvChronicDiseasePrice'", TextView.class);
    target.tvLabelChronicDisease = Utils.findRequiredViewAsType(source, R.id.tv_label_chronic_disease, "field 'tvLabelChronicDisease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chronic_disease, "field 'rlChronicDisease' and method 'onViewClicked'");
    target.rlChronicDisease = Utils.castView(view, R.id.rl_chronic_disease, "field 'rlChronicDisease'", RelativeLayout.class);
    rlChronicDiseaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAudit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'ivAudit'", ImageView.class);
    target.cvService = Utils.findRequiredViewAsType(source, R.id.cv_service, "field 'cvService'", CardView.class);
    // flStatePageContainer is read from R.id.fl_container, not from an id named after the field.
    target.flStatePageContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flStatePageContainer'", FrameLayout.class);
    target.ivColInquiry = Utils.findRequiredViewAsType(source, R.id.iv_col_inquiry, "field 'ivColInquiry'", ImageView.class);
    target.tvColInquiryPrice = Utils.findRequiredViewAsType(source, R.id.tv_col_inquiry_price, "field 'tvColInquiryPrice'", TextView.class);
    target.tvLabelColInquiry = Utils.findRequiredViewAsType(source, R.id.tv_label_col_inquiry, "field 'tvLabelColInquiry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_col_inquiry, "field 'rlColInquiry' and method 'onViewClicked'");
    target.rlColInquiry = Utils.castView(view, R.id.rl_col_inquiry, "field 'rlColInquiry'", RelativeLayout.class);
    rlColInquiryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPictureOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_picture_original_price, "field 'tvPictureOriginalPrice'", TextView.class);
    target.tvRestCount = Utils.findRequiredViewAsType(source, R.id.tv_rest_count, "field 'tvRestCount'", TextView.class);
    target.tvClinicIntro = Utils.findRequiredViewAsType(source, R.id.tv_clinic_intro, "field 'tvClinicIntro'", TextView.class);
    target.tvReturnHint = Utils.findRequiredViewAsType(source, R.id.tv_return_hint, "field 'tvReturnHint'", TextView.class);
    // Cast to Button, so a layout that makes btn_start_clinic another widget type fails castView
    // at bind time.
    view = Utils.findRequiredView(source, R.id.btn_start_clinic, "field 'btnStartClinic' and method 'onViewClicked'");
    target.btnStartClinic = Utils.castView(view, R.id.btn_start_clinic, "field 'btnStartClinic'", Button.class);
    btnStartClinicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vgClinic = Utils.findRequiredViewAsType(source, R.id.vg_clinic, "field 'vgClinic'", LinearLayout.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    // couponTip1 maps to R.id.tv_coupon_tip, while couponTip2 maps to tv_coupon_tip2.
    target.couponTip1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip, "field 'couponTip1'", TextView.class);
    target.couponTip2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip2, "field 'couponTip2'", TextView.class);
    // The back view only gets a listener and sets no activity field, so ivBackClickView is the
    // only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register row likewise gets only a listener. It is rl_register, not the rl_register_count
    // row bound earlier as rlRegisterCount.
    view = Utils.findRequiredView(source, R.id.rl_register, "method 'onViewClicked'");
    rlRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method still reaches the
    // activity, while a second call sees null and throws IllegalStateException instead of clearing
    // twice.
    DoctorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor assigned on the activity is set back to null, so the
    // activity no longer holds these views; a field added to the constructor needs a matching line
    // here.
    target.ivHeadIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvHospitalName = null;
    target.tvLanguage = null;
    target.tvDoctorDesc = null;
    target.tvPictureCount = null;
    target.tvMediaCount = null;
    target.tvRegisterCount = null;
    target.ivPicture = null;
    target.tvPicturePrice = null;
    target.ivMedia = null;
    target.tvMediaPrice = null;
    target.rlPicture = null;
    target.rlMedia = null;
    target.tvLabelPicture = null;
    target.tvLabelMedia = null;
    target.tvDoctorOnlineStatus = null;
    target.cardDoctorInfo = null;
    target.tvLabelPictureCount = null;
    target.tvLabelMediaCount = null;
    target.tvLabelRegisterCount = null;
    target.tvLabelOnlineConsult = null;
    target.tvLabelPatientEval = null;
    target.simpleRatingBar = null;
    target.tvTotalScore = null;
    target.rvComments = null;
    target.tvDoctorConcern = null;
    target.scrollView = null;
    target.rlChronicDiseaseCount = null;
    target.dividerChronicDiseaseCount = null;
    target.rlRegisterCount = null;
    target.tvChronicDiseaseCount = null;
    target.rlPictureCount = null;
    target.dividerPictureCount = null;
    target.rlMediaCount = null;
    target.dividerMediaCount = null;
    target.tvLabelChronicDiseaseCount = null;
    target.ivChronicDisease = null;
    target.tvChronicDiseasePrice = null;
    target.tvLabelChronicDisease = null;
    target.rlChronicDisease = null;
    target.ivAudit = null;
    target.cvService = null;
    target.flStatePageContainer = null;
    target.ivColInquiry = null;
    target.tvColInquiryPrice = null;
    target.tvLabelColInquiry = null;
    target.rlColInquiry = null;
    target.tvPictureOriginalPrice = null;
    target.tvRestCount = null;
    target.tvClinicIntro = null;
    target.tvReturnHint = null;
    target.btnStartClinic = null;
    target.vgClinic = null;
    target.ivMedal = null;
    target.ivActivity = null;
    target.couponTip1 = null;
    target.couponTip2 = null;

    // Removing each listener drops the anonymous listener, which captures target, from its view;
    // nulling the ClickView field then releases the view from this binding. All eight are non-null
    // here, because the constructor either assigns them or throws.
    rlPictureClickView.setOnClickListener(null);
    rlPictureClickView = null;
    rlMediaClickView.setOnClickListener(null);
    rlMediaClickView = null;
    tvDoctorConcernClickView.setOnClickListener(null);
    tvDoctorConcernClickView = null;
    rlChronicDiseaseClickView.setOnClickListener(null);
    rlChronicDiseaseClickView = null;
    rlColInquiryClickView.setOnClickListener(null);
    rlColInquiryClickView = null;
    btnStartClinicClickView.setOnClickListener(null);
    btnStartClinicClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlRegisterClickView.setOnClickListener(null);
    rlRegisterClickView = null;
  }
}
