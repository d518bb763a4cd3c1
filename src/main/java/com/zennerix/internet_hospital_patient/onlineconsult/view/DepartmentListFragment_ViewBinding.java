/*
 * Assigns the two RecyclerViews of DepartmentListFragment by id from the given root view and
 * throws if either is missing. unbind sets them back to null and throws if it is called a second
 * time.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DepartmentListFragment_ViewBinding implements Unbinder {
  private DepartmentListFragment target;

  @UiThread
  public DepartmentListFragment_ViewBinding(DepartmentListFragment target, View source) {
    this.target = target;

    target.rvDepartmentCategory = Utils.findRequiredViewAsType(source, R.id.rv_department_category, "field 'rvDepartmentCategory'", RecyclerView.class);
    target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.rvDepartmentCategory = null;
    target.rvDepartment = null;
  }
}
