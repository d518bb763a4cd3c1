/*
 * A row adapter for western drugs in a prescription preview. It shows each DrugsBean's name,
 * specification, order price with a ￥ prefix, quantity as ×N and a usage line, and hides the tips
 * view. Both constructors store the given Context in the base adapter's mContext.
 */
package com.zennerix.internet_hospital_patient.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;

import java.util.List;

public class OrderWesternMedicineAdapter
    extends BaseQuickAdapter<ResPrescriptionPreviewDetailBean.DataBean.DrugsBean, BaseViewHolder> {

  public OrderWesternMedicineAdapter(Context context,
      List<ResPrescriptionPreviewDetailBean.DataBean.DrugsBean> data) {
    super(R.layout.item_order_weatern_medicine, data);
    mContext = context;
  }

  public OrderWesternMedicineAdapter(Context context) {
    super(R.layout.item_order_weatern_medicine, null);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, ResPrescriptionPreviewDetailBean.DataBean.DrugsBean item) {
    helper.setText(R.id.tv_prescription_name, "" + item.getName());
    // Passing false to setGone makes tv_tips GONE, so it takes no space in the row.
    helper.setGone(R.id.tv_tips, false);
    helper.setText(R.id.tv_medicine_specification, item.getSpecifications() + "");
    helper.setText(R.id.tv_medicine_value, "￥" + item.getDrug_order_price());
    helper.setText(R.id.tv_dose_total, new StringBuilder().append("×").append(item.getDose_total()));
    // The usage line is the "用法：" prefix followed by the formatted usage, for example "用法：" plus
    // usage_format.
    helper.setText(R.id.tv_usage, new StringBuilder().append("用法：").append(item.getUsage_format()));
  }

  /**
   * This overload takes the whole DataBean and reads only the first drug's order price, so
   * getDrugs() must be non-empty.
   */
  protected void convert(BaseViewHolder helper, ResPrescriptionPreviewDetailBean.DataBean item) {
    helper.setText(R.id.tv_medicine_value, "￥" + item.getDrugs().get(0).getDrug_order_price());
  }
}
