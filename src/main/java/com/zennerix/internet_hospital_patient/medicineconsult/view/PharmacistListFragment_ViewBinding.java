/*
 * Connects the fragment's recyclerView and refreshLayout fields to the views with those ids inside
 * the given root view, failing if either is absent. It also clears both fields again when the
 * binding is released.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PharmacistListFragment_ViewBinding implements Unbinder {
  private PharmacistListFragment target;

  public PharmacistListFragment_ViewBinding(PharmacistListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Both fields are nulled so the fragment holds no released views. A second call throws because
   * the target reference was already cleared.
   */
  @Override
  public void unbind() {
    PharmacistListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
