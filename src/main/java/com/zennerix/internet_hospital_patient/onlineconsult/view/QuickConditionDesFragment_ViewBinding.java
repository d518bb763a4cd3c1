/*
 * Puts the condition-description form's views into the fragment's fields. Clicks on the next
 * button, the patient-info row and the description-hint button all go to the single onClick. No
 * decor-view constructor exists, so the fragment must pass the root of its own inflated layout.
 * unbind nulls the thirteen fields, removes the three listeners, and throws if called twice.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class QuickConditionDesFragment_ViewBinding implements Unbinder {
  private QuickConditionDesFragment target;

  /**
   * Each of these three references is kept only so unbind can remove the listener it set.
   */
  private View boundBtNext;

  private View boundVgPatientInfo;

  private View boundBtnDescriptionHint;

  /**
   * source has to be the inflated view tree that contains every id below, otherwise the first
   * missing id throws.
   */
  public QuickConditionDesFragment_ViewBinding(final QuickConditionDesFragment target, View source) {
    this.target = target;

    View view;
    // One lookup fills both the btNext field and its listener, so the button is found only once.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onClick'");
    // This throws if the view is not a Button. Its field and its click both refer to this one
    // view.
    target.btNext = Utils.castView(view, R.id.btn_next, "field 'btNext'", Button.class);
    boundBtNext = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // fast double tap on next goes through once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The patient-info row works the same way, except that the cast is to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.vg_patient_info, "field 'vgPatientInfo' and method 'onClick'");
    target.vgPatientInfo = Utils.castView(view, R.id.vg_patient_info, "field 'vgPatientInfo'", RelativeLayout.class);
    boundVgPatientInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint button is only clickable. Since the fragment has no field for it, this reference is
    // the only way to reach it later.
    view = Utils.findRequiredView(source, R.id.btn_description_hint, "method 'onClick'");
    boundBtnDescriptionHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest are fields only. Each id is required, and a wrong class makes the cast fail.
    target.edtDiseaseDescribe = Utils.findRequiredViewAsType(source, R.id.edt_disease_describe, "field 'edtDiseaseDescribe'", EditText.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'", TextView.class);
    target.tvAgeTip = Utils.findRequiredViewAsType(source, R.id.tv_age_tip, "field 'tvAgeTip'", TextView.class);
    target.photosTipLl = Utils.findRequiredViewAsType(source, R.id.photos_tip_ll, "field 'photosTipLl'", LinearLayout.class);
    target.topTipTv = Utils.findRequiredViewAsType(source, R.id.top_tip_tv, "field 'topTipTv'", TextView.class);
    target.tvDiseaseDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_disease_describe_count, "field 'tvDiseaseDescribeCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvLabelPhotos = Utils.findRequiredViewAsType(source, R.id.tv_label_photos, "field 'tvLabelPhotos'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickConditionDesFragment target = this.target;
    // Calling unbind a second time fails here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNext = null;
    target.vgPatientInfo = null;
    target.edtDiseaseDescribe = null;
    target.llProgress = null;
    target.rvPhotos = null;
    target.tvPhotoCount = null;
    target.tvPatientInfo = null;
    target.tvAgeTip = null;
    target.photosTipLl = null;
    target.topTipTv = null;
    target.tvDiseaseDescribeCount = null;
    target.scrollView = null;
    target.tvLabelPhotos = null;

    // Removing the listeners drops the references the views hold to the fragment through the
    // anonymous classes.
    boundBtNext.setOnClickListener(null);
    boundBtNext = null;
    boundVgPatientInfo.setOnClickListener(null);
    boundVgPatientInfo = null;
    boundBtnDescriptionHint.setOnClickListener(null);
    boundBtnDescriptionHint = null;
  }
}
