/*
 * Binds HomeTableFragment's list and more link from the given root, throwing if either id is
 * missing or holds a view of the wrong type; unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class HomeTableFragment_ViewBinding implements Unbinder {
  private HomeTableFragment target;

  public HomeTableFragment_ViewBinding(HomeTableFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_tab_title_recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.fragment_home_tab_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tvMore = null;
  }
}
