/*
 * Connects DepartmentListActivity to its layout. Each view is looked up by id in a root view and
 * stored in the activity's package-private fields. The search text, delete icon and back image get
 * click listeners that all call onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it rejects a second call.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;

public class DepartmentListActivity_ViewBinding implements Unbinder {
  private DepartmentListActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewSearchKey;

  private View viewIconDelete;

  private View viewImageBack;

  @UiThread
  public DepartmentListActivity_ViewBinding(DepartmentListActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentListActivity_ViewBinding(final DepartmentListActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field if the id is missing from the
    // layout, so a missing view is reported at bind time instead of surfacing later as a null.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_search_key, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search_key, "field 'tvSearch'", TextView.class);
    viewSearchKey = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap opens the search page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete' and method 'onViewClicked'");
    target.ivIconDelete = Utils.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
    viewIconDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doctorFilterBar = Utils.findRequiredViewAsType(source, R.id.filterBar, "field 'doctorFilterBar'", DoctorFilterBar.class);
    target.filterBarDivider = Utils.findRequiredView(source, R.id.filter_bar_divider, "field 'filterBarDivider'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.ctlSearch = Utils.findRequiredViewAsType(source, R.id.ctl_search, "field 'ctlSearch'", ConstraintLayout.class);
    // The back image only gets a listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.tvSearch = null;
    target.ivIconDelete = null;
    target.doctorFilterBar = null;
    target.filterBarDivider = null;
    target.rootView = null;
    target.ctlSearch = null;

    viewSearchKey.setOnClickListener(null);
    viewSearchKey = null;
    viewIconDelete.setOnClickListener(null);
    viewIconDelete = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
