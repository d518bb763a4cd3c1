/*
 * Connects MedicineDetailView to its inflated layout. It looks up each view by id and stores it in
 * the matching package-private field. It also routes clicks on the address row, coupon row, remark
 * row and delivery-fee label to onViewClicked. The constructor does all the binding at once, and
 * unbind clears the same fields and listeners; unbind may run only once per binding.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;

public class MedicineDetailView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MedicineDetailView target;

  /**
   * Clicked views are kept here so unbind can remove their listeners; the coupon row, remark row
   * and delivery label have no field in the target.
   */
  private View rlAddressView;

  private View rlMyCouponView;

  private View rlRemarkView;

  private View tvLabelDeliverMoneyView;

  public MedicineDetailView_ViewBinding(MedicineDetailView target) {
    // The view is its own source because it inflates its layout into itself.
    this(target, target);
  }

  public MedicineDetailView_ViewBinding(final MedicineDetailView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicines, "field 'recyclerView'", RecyclerView.class);
    target.tvQuantityUse = Utils.findRequiredViewAsType(source, R.id.tv_quantity_use, "field 'tvQuantityUse'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvDeliverMoney = Utils.findRequiredViewAsType(source, R.id.tv_deliver_money, "field 'tvDeliverMoney'", TextView.class);
    target.rlDeliverMoney = Utils.findRequiredViewAsType(source, R.id.rl_deliver_money, "field 'rlDeliverMoney'", RelativeLayout.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'tvAddressDefault'", RoundCornerTextView.class);
    target.tvHospitalAddress = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'tvHospitalAddress'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rlQuantityUse = Utils.findRequiredViewAsType(source, R.id.rl_quantity_use, "field 'rlQuantityUse'", RelativeLayout.class);
    target.rlDrugsMoney = Utils.findRequiredViewAsType(source, R.id.rl_total_money, "field 'rlDrugsMoney'", RelativeLayout.class);
    // The address row is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // The debouncing listener ignores clicks until the previous one has been handled, so a fast
    // double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvQuantityTotal = Utils.findRequiredViewAsType(source, R.id.tv_quantity_total, "field 'tvQuantityTotal'", TextView.class);
    target.tvMyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tvMyCoupon'", TextView.class);
    target.ivCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_coupon_arrow, "field 'ivCouponArrow'", ImageView.class);
    target.tvSmallTotal = Utils.findRequiredViewAsType(source, R.id.tv_label_total_money, "field 'tvSmallTotal'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_my_remark, "field 'tvRemark'", TextView.class);
    // The coupon row, remark row and delivery label are click sources only, so no target field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.rl_my_coupon, "method 'onViewClicked'");
    rlMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remark, "method 'onViewClicked'");
    rlRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_deliver_money, "method 'onViewClicked'");
    tvLabelDeliverMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineDetailView target = this.target;
    // Clearing target first makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the target must not touch them after this.
    target.recyclerView = null;
    target.tvQuantityUse = null;
    target.tvTotalMoney = null;
    target.tvDeliverMoney = null;
    target.rlDeliverMoney = null;
    target.tvHospitalName = null;
    target.tvAddressDefault = null;
    target.tvHospitalAddress = null;
    target.tvAddAddress = null;
    target.rlQuantityUse = null;
    target.rlDrugsMoney = null;
    target.rlAddress = null;
    target.ivAddress = null;
    target.tvQuantityTotal = null;
    target.tvMyCoupon = null;
    target.ivCouponArrow = null;
    target.tvSmallTotal = null;
    target.tvRemark = null;

    // The listeners are anonymous classes that hold target, so removing them drops the views'
    // references to it.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlMyCouponView.setOnClickListener(null);
    rlMyCouponView = null;
    rlRemarkView.setOnClickListener(null);
    rlRemarkView = null;
    tvLabelDeliverMoneyView.setOnClickListener(null);
    tvLabelDeliverMoneyView = null;
  }
}
