/*
 * Wires the home screen's layout to HomeFragment. The constructor looks up each required view in
 * the given root and stores it in a fragment field. It also gives eighteen views a debounced click
 * listener that passes the clicked view to the fragment's single onViewClicked handler. Views that
 * only take clicks have no fragment field, so this binder keeps them itself. unbind must come
 * after the constructor and at most once; it nulls the fragment's view fields, detaches every
 * listener set here and drops the binder's own references.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.ScrollableNestedScrollView;
import com.zennerix.internet_hospital_patient.common.widget.WrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the fragment and the clickable views between binding and unbind; a null target marks the
 * bindings as cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each View field below keeps a view that got a click listener, only so unbind can remove that
   * listener; none is read for anything else.
   */
  private View departmentsMoreView;

  private View customerServiceTextView;

  private View customerServiceIconView;

  private View myRoomView;

  private View waitOrderView;

  private View orderOngoingView;

  private View knowledgeMoreView;

  private View searchView;

  private View checkView;

  private View aiView;

  private View liveMoreView;

  private View dryEyeView;

  private View quickInquiryView;

  private View searchDoctorView;

  private View myDoctorView;

  private View myCfView;

  private View healthView;

  private View lightView;

  /**
   * source is the root to search. Each lookup throws IllegalStateException naming the field or
   * method when the id is missing, and the typed lookups throw when the view is not of the
   * expected class, so a layout lacking any of these ids fails here rather than on first use.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // These fields are written straight into the fragment from this class, so in HomeFragment they
    // cannot be private.
    target.mModuleTab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mModuleTab'", TabLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.ivHomeDoctor = Utils.findRequiredViewAsType(source, R.id.iv_home_doctor, "field 'ivHomeDoctor'", ImageView.class);
    target.rvModules = Utils.findRequiredViewAsType(source, R.id.rv_modules, "field 'rvModules'", RecyclerView.class);
    // One local is reused for every view that needs both a field and a listener, or a listener
    // alone.
    View view;
    // findRequiredView followed by castView makes the same checks as findRequiredViewAsType, but
    // it keeps the untyped view for the listener field.
    view = Utils.findRequiredView(source, R.id.tv_departments_more, "field 'tvDepartmentsMore' and method 'onViewClicked'");
    target.tvDepartmentsMore = Utils.castView(view, R.id.tv_departments_more, "field 'tvDepartmentsMore'", TextView.class);
    departmentsMoreView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handed off, so a quick double tap does not start the same action twice. Every listener here
    // calls the same fragment method with the clicked view, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvKnowledgeList = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_list, "field 'rvKnowledgeList'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollableNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vgLive = Utils.findRequiredViewAsType(source, R.id.vg_live, "field 'vgLive'", ViewGroup.class);
    target.listLive = Utils.findRequiredViewAsType(source, R.id.list_live, "field 'listLive'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    // This field is typed ImageView, so the view at tv_customer_service must be an ImageView or
    // the cast throws.
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", ImageView.class);
    customerServiceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'ivCustomerService' and method 'onViewClicked'");
    target.ivCustomerService = Utils.castView(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    customerServiceIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This tabLayout is the SlidingTabLayout at tableayout, separate from mModuleTab, which is the
    // Material TabLayout at tabLayout bound above.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tableViewPager = Utils.findRequiredViewAsType(source, R.id.tableayout_viewpage, "field 'tableViewPager'", WrapContentHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_my_room, "field 'tvMyRoom' and method 'onViewClicked'");
    target.tvMyRoom = Utils.castView(view, R.id.tv_my_room, "field 'tvMyRoom'", TextView.class);
    myRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two order TextViews get no listener; taps are taken by the FrameLayouts fl_wait_order
    // and fl_order_ongoing bound below.
    target.tvWaitOrder = Utils.findRequiredViewAsType(source, R.id.tv_wait_order, "field 'tvWaitOrder'", TextView.class);
    target.tvOrderOnging = Utils.findRequiredViewAsType(source, R.id.tv_order_ongoing, "field 'tvOrderOnging'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_wait_order, "field 'flWaitOrder' and method 'onViewClicked'");
    target.flWaitOrder = Utils.castView(view, R.id.fl_wait_order, "field 'flWaitOrder'", FrameLayout.class);
    waitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_order_ongoing, "field 'flOrderOnging' and method 'onViewClicked'");
    target.flOrderOnging = Utils.castView(view, R.id.fl_order_ongoing, "field 'flOrderOnging'", FrameLayout.class);
    orderOngoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get only a click listener: the fragment has no field for them, and
    // the binder's own field is their one reference.
    view = Utils.findRequiredView(source, R.id.tv_knowledge_more, "method 'onViewClicked'");
    knowledgeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_ai, "method 'onViewClicked'");
    aiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_more, "method 'onViewClicked'");
    liveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_dry_eye, "method 'onViewClicked'");
    dryEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_quick_inquiry, "method 'onViewClicked'");
    quickInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_search_doctor, "method 'onViewClicked'");
    searchDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_my_doctor, "method 'onViewClicked'");
    myDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_my_cf, "method 'onViewClicked'");
    myCfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_health, "method 'onViewClicked'");
    healthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // card_light is the last view bound; unbind clears the listeners in the same order they were
    // set.
    view = Utils.findRequiredView(source, R.id.card_light, "method 'onViewClicked'");
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared on the first; for
   * example, unbind followed by unbind again fails at the null check.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binder counts as cleared even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment itself
    // lives on.
    target.mModuleTab = null;
    target.banner = null;
    target.ivHomeDoctor = null;
    target.rvModules = null;
    target.tvDepartmentsMore = null;
    target.rvKnowledgeList = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.vgLive = null;
    target.listLive = null;
    target.tvCustomerService = null;
    target.ivCustomerService = null;
    target.tabLayout = null;
    target.tableViewPager = null;
    target.tvMyRoom = null;
    target.tvWaitOrder = null;
    target.tvOrderOnging = null;
    target.flWaitOrder = null;
    target.flOrderOnging = null;

    // Each listener captured target, so removing it breaks the link from view to fragment; a view
    // still held elsewhere will no longer forward clicks after this.
    departmentsMoreView.setOnClickListener(null);
    departmentsMoreView = null;
    customerServiceTextView.setOnClickListener(null);
    customerServiceTextView = null;
    customerServiceIconView.setOnClickListener(null);
    customerServiceIconView = null;
    myRoomView.setOnClickListener(null);
    myRoomView = null;
    waitOrderView.setOnClickListener(null);
    waitOrderView = null;
    orderOngoingView.setOnClickListener(null);
    orderOngoingView = null;
    knowledgeMoreView.setOnClickListener(null);
    knowledgeMoreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    aiView.setOnClickListener(null);
    aiView = null;
    liveMoreView.setOnClickListener(null);
    liveMoreView = null;
    dryEyeView.setOnClickListener(null);
    dryEyeView = null;
    quickInquiryView.setOnClickListener(null);
    quickInquiryView = null;
    searchDoctorView.setOnClickListener(null);
    searchDoctorView = null;
    myDoctorView.setOnClickListener(null);
    myDoctorView = null;
    myCfView.setOnClickListener(null);
    myCfView = null;
    healthView.setOnClickListener(null);
    healthView = null;
    lightView.setOnClickListener(null);
    lightView = null;
  }
}
