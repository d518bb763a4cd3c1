/*
 * Connects ArtTotalFragment to its layout. The constructor looks up each bound view by id and
 * stores it in the fragment's fields. It also sends clicks on the two "more" links to the
 * fragment's onClick, and unbind undoes all of this. The two link views are kept in fields only so
 * that unbind can detach their listeners.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArtTotalFragment_ViewBinding implements Unbinder {
  private ArtTotalFragment target;

  private View mediaMoreView;
  private View articleMoreView;

  @UiThread
  public ArtTotalFragment_ViewBinding(final ArtTotalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    // mediaDividerLine is looked up as a plain View, so it gets no type check.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", ViewGroup.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", NestedScrollView.class);
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    target.mediaDividerLine = Utils.findRequiredView(source, R.id.media_divider_line, "field 'mediaDividerLine'");
    target.ctlArticle = Utils.findRequiredViewAsType(source, R.id.ctl_article, "field 'ctlArticle'", ConstraintLayout.class);
    target.ctlMedia = Utils.findRequiredViewAsType(source, R.id.ctl_media, "field 'ctlMedia'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_media_more, "method 'onClick'");
    mediaMoreView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_more, "method 'onClick'");
    articleMoreView = view;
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
    ArtTotalFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.emptyLayout = null;
    target.contentView = null;
    target.rvMedia = null;
    target.rvArticle = null;
    target.mediaDividerLine = null;
    target.ctlArticle = null;
    target.ctlMedia = null;

    // Removing the listeners drops their references to the fragment, so the views no longer reach
    // it after unbind.
    mediaMoreView.setOnClickListener(null);
    mediaMoreView = null;
    articleMoreView.setOnClickListener(null);
    articleMoreView = null;
  }
}
