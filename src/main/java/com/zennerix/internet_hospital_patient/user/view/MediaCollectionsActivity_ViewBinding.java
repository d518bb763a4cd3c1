/*
 * Looks up the activity's view pager into its field and sends debounced back-button taps to its
 * onClick, then releases both in unbind. A required view that is missing makes the constructor
 * fail with a message naming the field or method.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

/**
 * Binds MediaCollectionsActivity's pager and back button (the activity reads viewPager in initData
 * and has onClick for iv_back, but carries no annotations).
 */
public class MediaCollectionsActivity_ViewBinding implements Unbinder {
  private MediaCollectionsActivity target;

  private View ivBackView;

  public MediaCollectionsActivity_ViewBinding(MediaCollectionsActivity target) {
    // Using the decor view as the search root requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MediaCollectionsActivity_ViewBinding(final MediaCollectionsActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaCollectionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw.
    this.target = null;

    target.viewPager = null;

    // Removes the listener so the view no longer holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
