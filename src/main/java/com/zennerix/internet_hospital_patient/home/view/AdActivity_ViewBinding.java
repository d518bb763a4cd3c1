/*
 * Wires AdActivity's ad image and countdown label to their layout views and routes clicks on both
 * to AdActivity.onClick. The listeners are debounced, and unbind() releases the views and
 * listeners once.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View ivAdView;

  private View tvCountDownView;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Uses the window's decor view as the root, so both ids must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing,
    // rather than leaving ivAd null.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown' and method 'onClick'");
    target.tvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    tvCountDownView = view;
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
    AdActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvCountDown = null;

    ivAdView.setOnClickListener(null);
    ivAdView = null;
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
  }
}
