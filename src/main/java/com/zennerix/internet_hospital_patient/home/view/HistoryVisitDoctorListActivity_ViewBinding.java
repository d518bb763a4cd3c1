/*
 * Connects HistoryVisitDoctorListActivity to its layout: the recycler_view list is stored in
 * recyclerView and the back button forwards clicks to onClick. It is built once per activity, with
 * the decor view as the default root, and undone by a single unbind.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

/**
 * Binds the list field and sends the back button's click to target.onClick.
 */
public class HistoryVisitDoctorListActivity_ViewBinding implements Unbinder {
  private HistoryVisitDoctorListActivity target;

  /**
   * Held so that the listener set on the back button can be cleared in unbind.
   */
  private View ivBackView;

  @UiThread
  public HistoryVisitDoctorListActivity_ViewBinding(HistoryVisitDoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryVisitDoctorListActivity_ViewBinding(final HistoryVisitDoctorListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Repeated taps are filtered out until the first click has been handled on the main thread,
    // which keeps onClick from firing twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVisitDoctorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast with the exception above.
    this.target = null;

    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
