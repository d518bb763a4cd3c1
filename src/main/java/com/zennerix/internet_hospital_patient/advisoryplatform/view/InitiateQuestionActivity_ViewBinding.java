/*
 * Binds the activity's iv_back view to its onClick handler through ButterKnife and detaches that
 * listener again on unbind.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class InitiateQuestionActivity_ViewBinding implements Unbinder {
  private InitiateQuestionActivity target;

  private View ivBackView;

  public InitiateQuestionActivity_ViewBinding(InitiateQuestionActivity target) {
    // Uses the window's decor view as the search root, so iv_back can sit anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public InitiateQuestionActivity_ViewBinding(final InitiateQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing target first marks the binding as released before the
    // listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
