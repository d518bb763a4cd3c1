/*
 * Connects PrescriptionOrderListActivity to its layout by looking up the view pager into the
 * activity's field and routing back-button taps to the activity's onClick; unbind undoes both.
 * Each lookup fails with an exception naming the field or method when its id is absent.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class PrescriptionOrderListActivity_ViewBinding implements Unbinder {
  private PrescriptionOrderListActivity target;

  private View ivBackView;

  @UiThread
  public PrescriptionOrderListActivity_ViewBinding(PrescriptionOrderListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionOrderListActivity_ViewBinding(final PrescriptionOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionOrderListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
