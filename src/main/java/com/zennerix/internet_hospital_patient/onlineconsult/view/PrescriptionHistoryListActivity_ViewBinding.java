/*
 * Binds the history screen's views. The constructor looks up four required views under a root view
 * and writes them into the activity's fields, then routes clicks on iv_back through a debouncing
 * listener to the activity's onClick. unbind clears all of this and may be called only once.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrescriptionHistoryListActivity_ViewBinding implements Unbinder {
  private PrescriptionHistoryListActivity target;

  private View backView;

  @UiThread
  public PrescriptionHistoryListActivity_ViewBinding(PrescriptionHistoryListActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionHistoryListActivity_ViewBinding(final PrescriptionHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ctl_search, "field 'searchLayout'", ConstraintLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing wrapper keeps quick repeated taps from calling onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionHistoryListActivity target = this.target;
    // A second unbind finds the target already null and throws, so bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.searchLayout = null;
    target.editSearch = null;

    // Removing the listener drops the view's reference to the activity before the field is
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
