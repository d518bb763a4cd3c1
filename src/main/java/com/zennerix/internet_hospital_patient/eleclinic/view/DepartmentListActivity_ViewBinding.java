/*
 * Binds DepartmentListActivity's views by finding each one by id under a root view and storing it
 * in the matching activity field. It routes clicks on the delete icon and the back button to
 * onViewClicked through debouncing listeners. unbind nulls those fields and detaches both
 * listeners, and it may run only once.
 */
package com.zennerix.internet_hospital_patient.eleclinic.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
   * The two clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewIconDelete;

  private View viewBack;

  @UiThread
  public DepartmentListActivity_ViewBinding(DepartmentListActivity target) {
    // With no root given, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentListActivity_ViewBinding(final DepartmentListActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearchKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'edtSearchKey'", EditText.class);
    // The delete icon is looked up once as a plain View, kept for unbind, cast for the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete' and method 'onViewClicked'");
    target.ivIconDelete = Utils.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
    viewIconDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorFilterBar = Utils.findRequiredViewAsType(source, R.id.filterBar, "field 'doctorFilterBar'", DoctorFilterBar.class);
    target.filterBarDivider = Utils.findRequiredView(source, R.id.filter_bar_divider, "field 'filterBarDivider'");
    target.ctlSearch = Utils.findRequiredViewAsType(source, R.id.ctl_search, "field 'ctlSearch'", ConstraintLayout.class);
    // The back button gets only a click handler and no activity field, so viewBack is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchKey = null;
    target.ivIconDelete = null;
    target.doctorFilterBar = null;
    target.filterBarDivider = null;
    target.ctlSearch = null;

    viewIconDelete.setOnClickListener(null);
    viewIconDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
