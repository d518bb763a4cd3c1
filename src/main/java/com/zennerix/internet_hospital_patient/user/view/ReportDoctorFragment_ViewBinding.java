/*
 * Connects the report-doctor fragment's list, refresh layout, record bar and jump link to
 * ReportDoctorFragment's fields, and sends clicks on the jump link to onViewClicked. unbind may
 * run only once: it clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportDoctorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as released.
   */
  private ReportDoctorFragment target;

  /**
   * Kept only so unbind can take the click listener off again.
   */
  private View tvJumpView;

  public ReportDoctorFragment_ViewBinding(final ReportDoctorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportDoctorFragment target = this.target;
    // Blocks a second unbind, which would otherwise call setOnClickListener on the view this
    // object has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlRecord = null;
    target.tvJump = null;

    // Removing the listener releases the anonymous listener object, which captures the fragment.
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
