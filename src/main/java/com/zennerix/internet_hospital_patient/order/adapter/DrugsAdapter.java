/*
 * A row adapter for the drugs inside a prescription order list, showing each DrugsBean's name,
 * order price with a ￥ prefix, quantity and specification.
 */
package com.zennerix.internet_hospital_patient.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderListBean;

import java.util.List;

public class DrugsAdapter extends BaseQuickAdapter<ResPrescriptionOrderListBean.DataBean.DrugsBean, BaseViewHolder> {
    private Context mContext;

    public DrugsAdapter(Context mContext, List<ResPrescriptionOrderListBean.DataBean.DrugsBean> data) {
        super(R.layout.item_drugs_layout, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResPrescriptionOrderListBean.DataBean.DrugsBean item) {
        // The order price is used here, not the list price. The quantity gets a × prefix, so a
        // dose total of 3 shows "×3".
        helper.setText(R.id.tv_prescription_name, item.getName()).
                setText(R.id.tv_medicine_value,"￥" + item.getDrug_order_price()).
                setText(R.id.tv_dose_total, "×"+item.getDose_total()).
                setText(R.id.tv_medicine_specification,item.getSpecifications());
    }
}
