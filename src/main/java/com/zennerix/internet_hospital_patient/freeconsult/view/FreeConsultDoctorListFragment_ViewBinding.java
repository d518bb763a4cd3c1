/*
 * Binds FreeConsultDoctorListFragment's RecyclerView and SmartRefreshLayout from the given source
 * view and sets them back to null on unbind, with no click handlers attached. The constructor
 * fails if either id is missing from the layout.
 */
package com.zennerix.internet_hospital_patient.freeconsult.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreeConsultDoctorListFragment_ViewBinding implements Unbinder {
  private FreeConsultDoctorListFragment target;

  public FreeConsultDoctorListFragment_ViewBinding(FreeConsultDoctorListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FreeConsultDoctorListFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
