/*
 * Fills MediaCollectionsFragment's six view fields from the inflated layout and routes clicks on
 * four of them to the fragment's onClick; unbind undoes both. Each required lookup goes through
 * Butter Knife's Utils, which fails with the quoted field description if an id is missing or has
 * the wrong type. Click listeners are debounced, and their views are kept so unbind can detach
 * them.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class MediaCollectionsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private MediaCollectionsFragment target;

  /**
   * This and the other view fields below are kept only so unbind can remove their click listeners.
   */
  private View ivDeleteView;

  private View tvCancelView;

  private View tvDeleteView;

  private View tvSelectAllView;

  public MediaCollectionsFragment_ViewBinding(final MediaCollectionsFragment target, View source) {
    this.target = target;

    View view;
    target.ctlOperateBar = Utils.findRequiredViewAsType(source, R.id.ctl_operate_bar, "field 'ctlOperateBar'", ConstraintLayout.class);
    // One lookup serves as both the typed field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageButton.class);
    ivDeleteView = view;
    // Each debounced listener forwards to the fragment's single onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaCollectionsFragment target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlOperateBar = null;
    target.ivDelete = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.tvDelete = null;
    target.tvSelectAll = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
