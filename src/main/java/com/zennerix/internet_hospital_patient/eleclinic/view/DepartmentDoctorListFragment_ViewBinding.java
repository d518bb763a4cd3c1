/*
 * Binds the fragment's list and refresh layout views from the inflated layout, and clears them on
 * unbind.
 */
package com.zennerix.internet_hospital_patient.eleclinic.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartmentDoctorListFragment_ViewBinding implements Unbinder {
  private DepartmentDoctorListFragment target;

  /**
   * Throws through findRequiredViewAsType if either view id is missing from the layout or has a
   * different type.
   */
  public DepartmentDoctorListFragment_ViewBinding(DepartmentDoctorListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Usable only once, because a second call finds the target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    DepartmentDoctorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
