/*
 * Connects the application screen's back icon and import text to its fields and sends both clicks
 * to onViewClicked through a debouncing listener. unbind clears the fields and listeners and may
 * run only once.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class OnlineConsultApplyActivity_ViewBinding implements Unbinder {
  private OnlineConsultApplyActivity target;

  private View ivBackView;

  private View tvImportView;

  public OnlineConsultApplyActivity_ViewBinding(OnlineConsultApplyActivity target) {
    // With no root view given, views are looked up from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineConsultApplyActivity_ViewBinding(final OnlineConsultApplyActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the view is missing from the layout; the message names the field and method it
    // serves.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'tvImport' and method 'onViewClicked'");
    target.tvImport = Utils.castView(view, R.id.tv_import, "field 'tvImport'", TextView.class);
    tvImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineConsultApplyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvImport = null;

    // The listeners are removed so the views no longer keep a reference to the screen.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvImportView.setOnClickListener(null);
    tvImportView = null;
  }
}
