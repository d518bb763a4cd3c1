/*
 * Shows hospital names with the same two-index scheme as the department list. The highlighted row
 * is marked through setSelected on the row and its text, plus a bold typeface.
 * restoreSelectedIndex copies the confirmed index back into the highlight and also replays the
 * item-click listener for that position.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;

public class HospitalListAdapter extends BaseQuickAdapter<ResHospitalListBean.DataBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row is selected until an index is set.
     */
    int selectedItemIndex = -1;
    int reallyItemIndex = -1;

    public HospitalListAdapter() {
        super(R.layout.item_hospital_name, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResHospitalListBean.DataBean item) {
        TextView textView = helper.itemView.findViewById(R.id.tv_category);
        textView.setText(item.getName());
        if (helper.getAdapterPosition() == selectedItemIndex) {
            // The selected state is set on both the row and the text so that state-dependent
            // resources on either view can react.
            helper.itemView.setSelected(true);
            textView.setSelected(true);
            textView.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            helper.itemView.setSelected(false);
            textView.setSelected(false);
            textView.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setSelectedItemIndex(int index) {
        this.selectedItemIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public int getReallyItemIndex() {
        return reallyItemIndex;
    }

    public void setReallyItemIndex(int reallyItemIndex) {
        this.reallyItemIndex = reallyItemIndex;
        notifyDataSetChanged();
    }

    /**
     * 恢复选中状态，并通知点击监听
     */
    public void restoreSelectedIndex() {
        if (mData == null || mData.size() == 0) {
            return;
        }

        selectedItemIndex = reallyItemIndex;
        if (getOnItemClickListener() != null) {
            // The listener receives a null view and must use only the position. If reallyItemIndex
            // was never set, that position is -1.
            getOnItemClickListener().onItemClick(this, null, selectedItemIndex);
        }
        notifyDataSetChanged();
    }
}
