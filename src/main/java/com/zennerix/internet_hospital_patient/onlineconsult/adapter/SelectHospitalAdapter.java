/*
 * Lists hospitals to choose from, with one row per hospital showing only its name. The list given
 * to the constructor is passed on to BaseQuickAdapter as the rows.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSelectHospitalBean;

import java.util.List;

public class SelectHospitalAdapter extends BaseQuickAdapter<ResSelectHospitalBean.DataBean, BaseViewHolder> {

    public SelectHospitalAdapter(List<ResSelectHospitalBean.DataBean> data) {
        super(R.layout.item_select_hospital, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResSelectHospitalBean.DataBean item) {
        // Only the hospital name is bound to the row.
        helper.setText(R.id.tv_hospital, item.getName());
    }
}
