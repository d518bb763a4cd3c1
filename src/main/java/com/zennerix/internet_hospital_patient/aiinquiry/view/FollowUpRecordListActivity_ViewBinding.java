/*
 * Finds the activity's tab layout, pager and title views by id and assigns them to its fields. It
 * routes back-icon clicks to onClick through a debouncing listener. unbind clears the fields and
 * removes that listener.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennerix.internet_hospital_patient.R;

public class FollowUpRecordListActivity_ViewBinding implements Unbinder {
  private FollowUpRecordListActivity target;

  private View view7f09030a;

  @UiThread
  public FollowUpRecordListActivity_ViewBinding(FollowUpRecordListActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpRecordListActivity_ViewBinding(final FollowUpRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09030a = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpRecordListActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;

    // The listener holds a reference to target, so it is removed along with the stored view.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
  }
}
