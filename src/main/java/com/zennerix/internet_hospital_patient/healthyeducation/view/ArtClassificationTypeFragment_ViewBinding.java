/*
 * Connects ArtClassificationTypeFragment to its layout. The constructor looks up the refresh
 * layout and the list by id and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArtClassificationTypeFragment_ViewBinding implements Unbinder {
  private ArtClassificationTypeFragment target;

  @UiThread
  public ArtClassificationTypeFragment_ViewBinding(ArtClassificationTypeFragment target,
      View source) {
    this.target = target;

    // Throws if either view is missing from source or has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtClassificationTypeFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
