/*
 * Binds LocalUploadFragment's view fields to views in the inflated layout by id and sends clicks
 * on the submit and previous buttons to onViewClicked. Each required lookup fails at bind time if
 * the id is missing or has the wrong type. unbind reverses every step and may run only once.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class LocalUploadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind, which marks the bindings as cleared.
   */
  private LocalUploadFragment target;

  /**
   * The two button views are kept so that unbind can detach their click listeners.
   */
  private View viewSubmit;
  private View viewPrevious;

  public LocalUploadFragment_ViewBinding(final LocalUploadFragment target, View source) {
    this.target = target;

    target.tvLabelPhotos = Utils.findRequiredViewAsType(source, R.id.tv_label_photos, "field 'tvLabelPhotos'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.edtHistoryDisease = Utils.findRequiredViewAsType(source, R.id.edt_history_disease, "field 'edtHistoryDisease'", EditText.class);
    target.tvHistoryDiseaseCount = Utils.findRequiredViewAsType(source, R.id.tv_history_disease_count, "field 'tvHistoryDiseaseCount'", TextView.class);
    target.edtDiseaseDescribe = Utils.findRequiredViewAsType(source, R.id.edt_disease_describe, "field 'edtDiseaseDescribe'", EditText.class);
    target.tvDiseaseDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_disease_describe_count, "field 'tvDiseaseDescribeCount'", TextView.class);
    // Looked up as a plain View and then cast, because the same view is also stored and given a
    // click listener.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on submit does
    // not run checkAndSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onViewClicked'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LocalUploadFragment target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is destroyed.
    target.tvLabelPhotos = null;
    target.tvPhotoCount = null;
    target.rvPhotos = null;
    target.edtHistoryDisease = null;
    target.tvHistoryDiseaseCount = null;
    target.edtDiseaseDescribe = null;
    target.tvDiseaseDescribeCount = null;
    target.btnSubmit = null;
    target.btnPrevious = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
  }
}
