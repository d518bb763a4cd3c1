/*
 * Assigns the fragment's list and refresh-layout fields from its inflated view and clears them
 * again in unbind. No click listeners are bound here.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdvisoryOrderListFragment_ViewBinding implements Unbinder {
  private AdvisoryOrderListFragment target;

  @UiThread
  public AdvisoryOrderListFragment_ViewBinding(AdvisoryOrderListFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type, and the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AdvisoryOrderListFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so that the fragment drops references to the destroyed view
    // hierarchy.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
