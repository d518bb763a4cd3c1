/*
 * Looks up DepartmentDoctorListFragment's three view fields by id under a source view and assigns
 * them, failing if a view is missing or has the wrong type. unbind sets the fields back to null
 * and drops the fragment reference.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartmentDoctorListFragment_ViewBinding implements Unbinder {
  private DepartmentDoctorListFragment target;

  public DepartmentDoctorListFragment_ViewBinding(DepartmentDoctorListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvHasNoResult = Utils.findRequiredViewAsType(source, R.id.tv_has_no_result, "field 'tvHasNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartmentDoctorListFragment target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvHasNoResult = null;
  }
}
