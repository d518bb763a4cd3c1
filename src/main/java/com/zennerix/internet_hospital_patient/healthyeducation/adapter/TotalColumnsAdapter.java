/*
 * Shows media columns by their Chinese name and marks one row through the item view's selected
 * state. The shared state is the index in selectedPosition. convert compares it with each row's
 * adapter position. The wrapped click listener and setSelectedPosition both change it and then
 * redraw every row.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaColumnListBean;

public class TotalColumnsAdapter extends BaseQuickAdapter<ResMediaColumnListBean.DataBean,BaseViewHolder> {

    private Context context;
    /**
     * -1 matches no adapter position, so no row is selected until a click or setSelectedPosition
     * sets one.
     */
    private int selectedPosition = -1;

    public TotalColumnsAdapter(Context context) {
        super(R.layout.education_item_column,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResMediaColumnListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName_cn());
        // Both branches are needed because holders are recycled, and a reused view would otherwise
        // keep the selected flag of the row it showed before.
        if(selectedPosition == helper.getAdapterPosition()){
            helper.itemView.setSelected(true);
        } else{
            helper.itemView.setSelected(false);
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Wraps the caller's listener so each click records the position and refreshes the list,
        // even when listener is null.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                if(listener != null){
                    listener.onItemClick(adapter,view,position);
                }
                // A full refresh is used because the row selected before must also be cleared, and
                // its old index is not kept.
                TotalColumnsAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
