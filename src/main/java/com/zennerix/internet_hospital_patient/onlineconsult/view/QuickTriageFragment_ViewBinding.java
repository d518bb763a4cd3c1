/*
 * Routes clicks from five layout views to QuickTriageFragment.onClick through debouncing
 * listeners, without setting any fragment fields. unbind removes each listener and throws if it is
 * called a second time.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class QuickTriageFragment_ViewBinding implements Unbinder {
  private QuickTriageFragment target;

  private View boundBtnToSelect;

  private View boundBtnPrevious;

  private View boundBtnSubmit;

  private View boundIvJumpAgree;

  private View boundTvJumpAgree;

  public QuickTriageFragment_ViewBinding(final QuickTriageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_select, "method 'onClick'");
    boundBtnToSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onClick'");
    boundBtnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    boundBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment's onClick has no case for iv_jump_agree, so a click on it reaches the default
    // branch and only the analytics call runs.
    view = Utils.findRequiredView(source, R.id.iv_jump_agree, "method 'onClick'");
    boundIvJumpAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_agree, "method 'onClick'");
    boundTvJumpAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a repeated unbind fails here before touching the already nulled
    // view references.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    boundBtnToSelect.setOnClickListener(null);
    boundBtnToSelect = null;
    boundBtnPrevious.setOnClickListener(null);
    boundBtnPrevious = null;
    boundBtnSubmit.setOnClickListener(null);
    boundBtnSubmit = null;
    boundIvJumpAgree.setOnClickListener(null);
    boundIvJumpAgree = null;
    boundTvJumpAgree.setOnClickListener(null);
    boundTvJumpAgree = null;
  }
}
