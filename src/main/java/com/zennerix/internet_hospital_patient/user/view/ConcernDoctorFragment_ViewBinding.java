/*
 * Fills the fragment's recyclerView and refreshLayout from the inflated view and sets them to null
 * on unbind. Each lookup fails if its id is missing or of another type, and a second unbind
 * throws.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConcernDoctorFragment_ViewBinding implements Unbinder {
  private ConcernDoctorFragment target;

  public ConcernDoctorFragment_ViewBinding(ConcernDoctorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the fragment's fields can still be cleared after this.target
    // is set to null.
    ConcernDoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
