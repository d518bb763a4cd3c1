/*
 * Drives the name list of a two-level city picker, showing the child entries of one category and
 * colouring the row at selectedItemIndex with the accent colour in bold. A click goes through a
 * wrapping listener that stores the position in both selectedItemIndex and reallySelectedIndex
 * before the caller's listener runs. restoreSelectedIndex can later bring the highlight back to
 * the last clicked row after a temporary change.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;

public class CityNameAdapter extends BaseQuickAdapter<ResCityListBean.DataBean.ChildrenBeanX, BaseViewHolder> {
    int selectedItemIndex = -1;
    /**
     * Last row the user actually clicked, set by the click wrapper or setReallySelectedIndex.
     */
    int reallySelectedIndex = -1;

    public CityNameAdapter() {
        super(R.layout.item_secondary_name, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResCityListBean.DataBean.ChildrenBeanX item) {
        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        tvName.setText(item.getName());
        // Both branches set colour and typeface, so a recycled row loses a previous highlight.
        if (helper.getAdapterPosition() == selectedItemIndex) {
            tvName.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_1EBEA0));
            tvName.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvName.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_545454));
            tvName.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;
        notifyDataSetChanged();
    }

    public void setReallySelectedIndex(int reallySelectedIndex) {
        this.reallySelectedIndex = reallySelectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public int getReallySelectedIndex() {
        return reallySelectedIndex;
    }

    public void restoreSelectedIndex() {
        // Returns with nothing changed when no data is loaded, so the current highlight survives
        // an empty list.
        if (mData == null || mData.size() == 0) {
            return;
        }
        selectedItemIndex = reallySelectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The caller's listener is wrapped rather than stored directly; a null listener still
        // installs the wrapper, so clicks keep updating both indices.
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
