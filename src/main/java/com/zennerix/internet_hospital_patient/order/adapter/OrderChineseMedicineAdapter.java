/*
 * A row adapter for Chinese-medicine items in a prescription preview. It shows each drug's name
 * with any special requirement in parentheses, and its quantity as number followed by unit.
 */
package com.zennerix.internet_hospital_patient.order.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;

import java.util.List;

public class OrderChineseMedicineAdapter
    extends BaseQuickAdapter<ResPrescriptionPreviewDetailBean.DataBean.DrugsBean, BaseViewHolder> {

  /**
   * This field stores the Context given to either constructor.
   */
  private Context mContext;

  public OrderChineseMedicineAdapter(Context context,
      List<ResPrescriptionPreviewDetailBean.DataBean.DrugsBean> data) {
    super(R.layout.item_order_chinese_medicine, data);
    mContext = context;
  }

  public OrderChineseMedicineAdapter(Context context) {
    super(R.layout.item_order_chinese_medicine, null);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, ResPrescriptionPreviewDetailBean.DataBean.DrugsBean item) {
    StringBuilder name = new StringBuilder();
    name.append(item.getName());
    // The parentheses are added only when a requirement exists. Name "A" with requirement "B"
    // shows "A(B)", and an empty requirement shows just "A".
    if (!TextUtils.isEmpty(item.getSpecial_requirements())) {
      name.append("(");
      name.append(item.getSpecial_requirements());
      name.append(")");
    }
    // The quantity joins number and unit with no space, for example 10 and "g" give "10g".
    helper.setText(R.id.tv_prescription_name, name)
        .setText(R.id.tv_medicine_quantity, item.getNumber() + item.getUnit());
  }
}
