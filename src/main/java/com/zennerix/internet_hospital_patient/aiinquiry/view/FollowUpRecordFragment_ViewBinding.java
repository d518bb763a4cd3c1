/*
 * Looks up the fragment's list and refresh views by id from the given root, assigns them to its
 * fields, and clears both on unbind.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowUpRecordFragment_ViewBinding implements Unbinder {
  private FollowUpRecordFragment target;

  public FollowUpRecordFragment_ViewBinding(FollowUpRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowUpRecordFragment target = this.target;
    // A second unbind throws. target is cleared first, so the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
