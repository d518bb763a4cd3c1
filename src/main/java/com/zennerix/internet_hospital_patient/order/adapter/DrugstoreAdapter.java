/*
 * A list adapter for pickable drugstores, showing each store's bold name and address with a
 * checkbox. The checkbox state always comes from the item's isCheck, and taps on it are passed to
 * the owner's child-click listener.
 */
package com.zennerix.internet_hospital_patient.order.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResDrugstoreBean;

public class DrugstoreAdapter extends BaseQuickAdapter<ResDrugstoreBean.DataBean, BaseViewHolder> {

    public DrugstoreAdapter() {
        super(R.layout.item_drugstore_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, ResDrugstoreBean.DataBean item) {
        
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        // Bold is applied through the paint's fake-bold flag on every bind.
        tvStoreName.getPaint().setFakeBoldText(true);
        helper.setText(R.id.tv_store_name, item.getName()).setText(R.id.tv_address, item.getAddress());
        // Checkbox taps reach the adapter's child-click listener. Because every bind resets the
        // box from isCheck, the owner must update isCheck and refresh the list for a tap to stick.
        helper.addOnClickListener(R.id.cb_check);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_check);
        checkBox.setChecked(item.isCheck());
    
    }
}
