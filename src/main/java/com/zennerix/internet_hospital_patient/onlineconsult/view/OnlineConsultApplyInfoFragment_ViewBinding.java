/*
 * Connects OnlineConsultApplyInfoFragment to its layout. The constructor looks up each required
 * view in the source view and stores it in the fragment's field. It also gives four views
 * debouncing click listeners that all forward to the fragment's onClick. Those four views are kept
 * in this object's own fields so unbind can detach their listeners after clearing the fragment's
 * view fields. Because target is nulled first, unbind works only once.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class OnlineConsultApplyInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private OnlineConsultApplyInfoFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View view7f090122;

  private View view7f090114;

  private View view7f090794;

  private View view7f090103;

  @UiThread
  public OnlineConsultApplyInfoFragment_ViewBinding(final OnlineConsultApplyInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a mismatched layout fails at bind time.
    target.edtHistoryDisease = Utils.findRequiredViewAsType(source, R.id.edt_history_disease, "field 'edtHistoryDisease'", EditText.class);
    target.tvHistoryDiseaseCount = Utils.findRequiredViewAsType(source, R.id.tv_history_disease_count, "field 'tvHistoryDiseaseCount'", TextView.class);
    target.edtDiseaseDescribe = Utils.findRequiredViewAsType(source, R.id.edt_disease_describe, "field 'edtDiseaseDescribe'", EditText.class);
    target.tvDiseaseDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_disease_describe_count, "field 'tvDiseaseDescribeCount'", TextView.class);
    target.tvLabelPhotos = Utils.findRequiredViewAsType(source, R.id.tv_label_photos, "field 'tvLabelPhotos'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090122 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // submit does not run checkAndConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivJumpAgree = Utils.findRequiredViewAsType(source, R.id.iv_jump_agree, "field 'ivJumpAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_agree, "field 'tvJumpAgree' and method 'onClick'");
    target.tvJumpAgree = Utils.castView(view, R.id.tv_jump_agree, "field 'tvJumpAgree'", TextView.class);
    view7f090794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button is bound for its click only and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_description_hint, "method 'onClick'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineConsultApplyInfoFragment target = this.target;
    // Calling unbind a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtHistoryDisease = null;
    target.tvHistoryDiseaseCount = null;
    target.edtDiseaseDescribe = null;
    target.tvDiseaseDescribeCount = null;
    target.tvLabelPhotos = null;
    target.tvPhotoCount = null;
    target.rvPhotos = null;
    target.btnSubmit = null;
    target.btnPrevious = null;
    target.scrollView = null;
    target.ivJumpAgree = null;
    target.tvJumpAgree = null;

    // The listeners are removed so the views no longer hold a reference back to the fragment.
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090794.setOnClickListener(null);
    view7f090794 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
