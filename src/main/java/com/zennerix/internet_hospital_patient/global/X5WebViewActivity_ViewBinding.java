/*
 * Binds X5WebViewActivity's views: the constructor finds the four required views by id in the
 * source view (the window's decor view by default), assigns them to the activity's fields, and
 * sends iv_back and btn_retry clicks to onClick through debouncing listeners. unbind reverses all
 * of this, and a second call throws IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.global;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  private View viewIvBack;

  private View viewBtnRetry;

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
    // The decor view must already hold the activity layout, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebViewActivity_ViewBinding(final X5WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flErrPage = Utils.findRequiredViewAsType(source, R.id.fl_err_page, "field 'flErrPage'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a second click that arrives straight after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    viewBtnRetry = view;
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
    X5WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.flErrPage = null;
    target.toolBar = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
