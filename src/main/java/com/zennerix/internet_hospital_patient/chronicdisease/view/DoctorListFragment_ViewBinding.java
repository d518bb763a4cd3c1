/*
 * Assigns DoctorListFragment's recycler view and refresh layout from the inflated view with
 * ButterKnife, and nulls both on unbind, after which the fragment must not use them.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorListFragment_ViewBinding implements Unbinder {
  private DoctorListFragment target;

  /**
   * Both views are required; a missing id makes the lookup throw, with the field name in the
   * message.
   */
  public DoctorListFragment_ViewBinding(DoctorListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoctorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
