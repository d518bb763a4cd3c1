/*
 * Finds each required view in the activity's layout by id, assigns it to the activity's fields,
 * and routes clicks from four of them to the activity's onClick. Clicks go through debouncing
 * listeners. The click views are kept in their own fields so unbind can remove the listeners and
 * null everything. After unbind, the instance cannot be used again.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;

public class SearchResultArticlesActivity_ViewBinding implements Unbinder {
  private SearchResultArticlesActivity target;

  private View ivIconDeleteView;

  private View tvSortOrderView;

  private View tvCancelView;

  private View ivBackView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public SearchResultArticlesActivity_ViewBinding(SearchResultArticlesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultArticlesActivity_ViewBinding(final SearchResultArticlesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView throws
    // if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete' and method 'onClick'");
    target.ivIconDelete = Utils.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
    ivIconDeleteView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtSearchKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'edtSearchKey'", EditText.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabTypes = Utils.findRequiredViewAsType(source, R.id.tab_types, "field 'tabTypes'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_order, "field 'tvSortOrder' and method 'onClick'");
    target.tvSortOrder = Utils.castView(view, R.id.tv_sort_order, "field 'tvSortOrder'", TextView.class);
    tvSortOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets only a listener and no field on the activity; it is kept here so unbind
    // can clear it.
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
    SearchResultArticlesActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second call fails instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconDelete = null;
    target.edtSearchKey = null;
    target.viewPager = null;
    target.tabTypes = null;
    target.tvSortOrder = null;
    target.flContainer = null;
    target.tvCancel = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    ivIconDeleteView.setOnClickListener(null);
    ivIconDeleteView = null;
    tvSortOrderView.setOnClickListener(null);
    tvSortOrderView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
