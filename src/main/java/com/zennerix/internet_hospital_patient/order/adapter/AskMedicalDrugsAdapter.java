/*
 * A list adapter that shows a consult order's drugs, one row per DrugsInfo, with name, commodity
 * name, manufacturer and specification.
 */
package com.zennerix.internet_hospital_patient.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;

public class AskMedicalDrugsAdapter extends BaseQuickAdapter<ResConsultOrderDetailBean.DataBean.DrugsInfo, BaseViewHolder> {

    public AskMedicalDrugsAdapter() {
        super(R.layout.item_ask_medical_dict);
    }
    @Override
    protected void convert(BaseViewHolder helper, ResConsultOrderDetailBean.DataBean.DrugsInfo item) {
        helper.setText(R.id.tv_medical_name, item.getName());
        helper.setText(R.id.tv_medical_Commodity_name, item.getCommodity_name());
        helper.setText(R.id.tv_drug_manufacturer, item.getDrug_manufacturer());
        // The specification is passed as the format argument of text_specification, so the label
        // text around it comes from the resource.
        helper.setText(R.id.tv_specification, mContext.getResources().getString(R.string.text_specification, item.getSpecification()));
    }
}
