/*
 * Connects a DoctorFilterBar to its child views: the constructor looks up each required view by id
 * in a source view, casts it and stores it in the target's fields. It also routes clicks on the
 * city text, department text and sort row to the target's single onClick. unbind may be called
 * once; it clears those fields and detaches the three click listeners.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DoctorFilterBar_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as already cleared.
   */
  private DoctorFilterBar target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two view fields
   * below.
   */
  private View tvCityView;

  private View tvDepartmentView;

  private View rlSortView;

  public DoctorFilterBar_ViewBinding(DoctorFilterBar target) {
    // Uses the target itself as the root in which the child views are looked up.
    this(target, target);
  }

  public DoctorFilterBar_ViewBinding(final DoctorFilterBar target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no such id, so a missing view fails at bind
    // time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing wrapper drops repeat clicks that arrive before the first one has been
    // handled, and it passes the clicked view on so one handler can serve all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onClick'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    tvDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up and cast in one step; this row gets no click listener.
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rlSort' and method 'onClick'");
    target.rlSort = Utils.castView(view, R.id.rl_sort, "field 'rlSort'", RelativeLayout.class);
    rlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlDepartment = Utils.findRequiredViewAsType(source, R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
    target.llFilterBar = Utils.findRequiredViewAsType(source, R.id.ll_filter_bar, "field 'llFilterBar'", LinearLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorFilterBar target = this.target;
    if (target == null) {
      // A second unbind fails here instead of clearing the fields twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCity = null;
    target.tvDepartment = null;
    target.rlCity = null;
    target.rlSort = null;
    target.rlDepartment = null;
    target.llFilterBar = null;
    target.tvSort = null;

    // Detaching the listeners drops the anonymous classes' references to the target.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    rlSortView.setOnClickListener(null);
    rlSortView = null;
  }
}
