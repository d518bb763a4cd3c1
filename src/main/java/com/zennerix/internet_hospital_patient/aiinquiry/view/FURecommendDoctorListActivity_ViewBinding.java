/*
 * Binds a FURecommendDoctorListActivity to its layout views: the constructor finds the required
 * recycler view and back button under a root view, fills the activity's list field and forwards
 * back-button clicks to the activity's onClick. unbind clears those references once, and calling
 * it again throws.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class FURecommendDoctorListActivity_ViewBinding implements Unbinder {
  private FURecommendDoctorListActivity target;

  private View backView;

  @UiThread
  public FURecommendDoctorListActivity_ViewBinding(FURecommendDoctorListActivity target) {
    // Searches from the window decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FURecommendDoctorListActivity_ViewBinding(final FURecommendDoctorListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FURecommendDoctorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops late clicks from reaching the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
