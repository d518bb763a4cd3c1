/*
 * Binds CovDoctorListFragment's RecyclerView and SmartRefreshLayout from the given view, requiring
 * both ids to be present. unbind sets both fields back to null and may run only once.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CovDoctorListFragment_ViewBinding implements Unbinder {
  private CovDoctorListFragment target;

  @UiThread
  public CovDoctorListFragment_ViewBinding(CovDoctorListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovDoctorListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
