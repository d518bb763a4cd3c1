/*
 * Binds the activity's tab strip and pager fields to views found in its layout. It also routes
 * back-icon clicks to the activity's onClick through a debouncing listener. unbind reverses both
 * and may run only once.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennerix.internet_hospital_patient.R;

public class AdvisoryOrderListActivity_ViewBinding implements Unbinder {
  private AdvisoryOrderListActivity target;

  private View ivBackView;

  @UiThread
  public AdvisoryOrderListActivity_ViewBinding(AdvisoryOrderListActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvisoryOrderListActivity_ViewBinding(final AdvisoryOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps calls onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvisoryOrderListActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

  }
}
