/*
 * Adds to the base WebViewActivity binding one debounced click listener on the back view. That
 * listener calls DoctorEvaluationActivity.onViewClicked, which calls onBackPressed for that id.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.global.WebViewActivity_ViewBinding;

public class DoctorEvaluationActivity_ViewBinding extends WebViewActivity_ViewBinding {
  private DoctorEvaluationActivity target;

  private View ivBackClickView;

  public DoctorEvaluationActivity_ViewBinding(DoctorEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorEvaluationActivity_ViewBinding(final DoctorEvaluationActivity target, View source) {
    // The base binding runs first, so its views are found before the back view is looked up under
    // the same root.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    // The back view's listener is removed before super.unbind clears the base bindings, and a
    // second call throws above before it reaches the base.
    super.unbind();
  }
}
