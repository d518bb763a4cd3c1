/*
 * Shows secondary department names with two indexes. selectedItemIndex controls which row convert
 * draws bold and coloured. reallySelectedIndex holds the last row the user actually clicked. A
 * caller can move the highlight with setSelectedItemIndex and later return it to the clicked row
 * with restoreSelectedIndex. The wrapped click listener updates both indexes before the caller's
 * listener runs.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;

public class DepartmentNameAdapter extends BaseQuickAdapter<ResDepartmentListBean.DataBean.ChildrenBean, BaseViewHolder> {
    /**
     * -1 means nothing is highlighted, since no adapter position equals -1.
     */
    int selectedItemIndex = -1;
    int reallySelectedIndex = -1;

    public DepartmentNameAdapter() {
        super(R.layout.item_secondary_name, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResDepartmentListBean.DataBean.ChildrenBean item) {
        TextView textView = helper.itemView.findViewById(R.id.tv_name);
        textView.setText(item.getName());
        if (helper.getAdapterPosition() == selectedItemIndex) {
            textView.setTextColor(ContextCompat.getColor(helper.itemView.getContext(),R.color.color_1EBEA0));
            textView.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(ContextCompat.getColor(helper.itemView.getContext(),R.color.color_545454));
            textView.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setSelectedItemIndex(int index) {
        this.selectedItemIndex = index;
        notifyDataSetChanged();
    }

    public void setReallySelectedIndex(int selectedIndex) {
        this.reallySelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public int getReallySelectedIndex() {
        return reallySelectedIndex;
    }

    /**
     * With no data the call does nothing, so the highlight stays where it is.
     */
    public void restoreSelectedIndex() {
        if (mData == null || mData.size() == 0) {
            return;
        }

        selectedItemIndex = reallySelectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // A wrapper is always installed, even for a null listener, so clicks keep updating both
        // indexes. No notifyDataSetChanged is issued here, so the highlight redraws only when the
        // caller refreshes the list.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                reallySelectedIndex = position;
                selectedItemIndex = reallySelectedIndex;

                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
            }
        });
    }
}
