/*
 * Wires the list screen's views when it is constructed. It fills recyclerView and refreshLayout
 * and sends clicks on the back icon to onViewClicked through a debouncing listener. Each lookup
 * fails if its id is missing or of another type. unbind clears the fields, removes the back
 * listener and throws if it is called a second time.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConcernedListActivity_ViewBinding implements Unbinder {
  private ConcernedListActivity target;

  /**
   * Kept only so that unbind can detach the back icon's click listener.
   */
  private View ivBackView;

  public ConcernedListActivity_ViewBinding(ConcernedListActivity target) {
    // Searches the window's whole decor view, so the ids may sit anywhere in the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConcernedListActivity_ViewBinding(final ConcernedListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the activity's fields can still be cleared after this.target
    // is set to null.
    ConcernedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
