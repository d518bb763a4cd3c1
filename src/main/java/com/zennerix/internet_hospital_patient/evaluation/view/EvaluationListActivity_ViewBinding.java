/*
 * Wires an EvaluationListActivity to its layout: the constructor looks up the view pager and tab
 * layout into the activity's fields and routes back-button taps through a debouncing listener to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;

public class EvaluationListActivity_ViewBinding implements Unbinder {
  private EvaluationListActivity target;

  private View ivBackView;

  public EvaluationListActivity_ViewBinding(EvaluationListActivity target) {
    // With no explicit root view, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationListActivity_ViewBinding(final EvaluationListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The back view is kept in a field only so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationListActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
