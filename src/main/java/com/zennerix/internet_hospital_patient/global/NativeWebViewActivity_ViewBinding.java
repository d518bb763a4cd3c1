/*
 * Binds NativeWebViewActivity's views. The constructor finds the web view, title text and progress
 * bar by id and assigns them to the activity's fields. It also sends back-button clicks to
 * onViewClicked through a debouncing listener. unbind clears those fields and that listener, and
 * may run only once.
 */
package com.zennerix.internet_hospital_patient.global;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class NativeWebViewActivity_ViewBinding implements Unbinder {
  private NativeWebViewActivity target;

  private View ivBackView;

  public NativeWebViewActivity_ViewBinding(NativeWebViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NativeWebViewActivity_ViewBinding(final NativeWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NativeWebViewActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.titleTv = null;
    target.progressBar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
