/*
 * A row adapter for western drugs in a prescription preview, showing each DrugsBean's name,
 * specification, price with a ￥ prefix and quantity as ×N. Both constructors store the given
 * Context in the base adapter's mContext. The row's usage line shows the manufacturer when there
 * is one.
 */
package com.zennerix.internet_hospital_patient.order.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;

import java.util.List;

public class ConOrderWesternMedicineAdapter
    extends BaseQuickAdapter<ResPrescriptionPreviewDetailBean.DataBean.DrugsBean, BaseViewHolder> {

    public ConOrderWesternMedicineAdapter(Context context,
        List<ResPrescriptionPreviewDetailBean.DataBean.DrugsBean> data) {
        super(R.layout.item_order_weatern_medicine, data);
        mContext = context;
    }

    public ConOrderWesternMedicineAdapter(Context context) {
        super(R.layout.item_order_weatern_medicine, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResPrescriptionPreviewDetailBean.DataBean.DrugsBean item) {
        // Concatenating with "" turns a null name into the text "null" instead of passing null.
        helper.setText(R.id.tv_prescription_name, "" + item.getName());
        helper.setText(R.id.tv_medicine_specification, item.getSpecifications() + "");
        helper.setText(R.id.tv_medicine_value, "￥" + item.getPrices());
        StringBuilder usageStr = new StringBuilder();
        usageStr.append("×");
        usageStr.append(item.getDose_total());
        helper.setText(R.id.tv_dose_total, usageStr);
        // The builder is replaced only when a manufacturer exists. Otherwise tv_usage receives the
        // same "×N" text as tv_dose_total; for example, a dose total of 2 and no manufacturer
        // shows "×2" in both.
        if (!TextUtils.isEmpty(item.getDrug_manufacturer())) {
            usageStr = new StringBuilder();
            usageStr.append("生产厂家：");
            usageStr.append(item.getDrug_manufacturer());
        }
        helper.setText(R.id.tv_usage, usageStr);
    }

    /**
     * This overload takes the whole DataBean and reads only the first drug's price, so getDrugs()
     * must hold at least one element.
     */
    protected void convert(BaseViewHolder helper, ResPrescriptionPreviewDetailBean.DataBean item) {
        helper.setText(R.id.tv_medicine_value, "￥" + item.getDrugs().get(0).getPrices());
    }
}
