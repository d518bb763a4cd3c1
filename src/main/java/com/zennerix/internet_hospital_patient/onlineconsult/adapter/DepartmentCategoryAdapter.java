/*
 * Drives the department column of a two-level department picker: each row shows a department name,
 * and the row at selectedItemIndex is drawn bold on white while all others are normal on
 * transparent. selectedItemIndex is the current highlight and reallyItemIndex is the committed
 * choice. restoreSelectedIndex copies the committed one back and replays the click listener as if
 * that row were tapped.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;

public class DepartmentCategoryAdapter extends BaseQuickAdapter<ResDepartmentListBean.DataBean, BaseViewHolder> {
    /**
     * -1 highlights no row.
     */
    int selectedItemIndex = -1;

    public DepartmentCategoryAdapter() {
        super(R.layout.item_secondary_category, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResDepartmentListBean.DataBean item) {
        TextView tvCategory = helper.itemView.findViewById(R.id.tv_category);
        tvCategory.setText(item.getName());

        // Every styled property is set in both branches, so a recycled view never keeps a previous
        // highlight.
        if (helper.getAdapterPosition() == selectedItemIndex) {
            helper.itemView.setSelected(true);
            tvCategory.setSelected(true);
            tvCategory.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvCategory.setBackgroundColor(Color.WHITE);
        } else {
            helper.itemView.setSelected(false);
            tvCategory.setSelected(false);
            tvCategory.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCategory.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;
        notifyDataSetChanged();
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }
    int reallyItemIndex = -1;
    public int getReallyItemIndex() {
        return reallyItemIndex;
    }

    public void setReallyItemIndex(int reallyItemIndex) {
        this.reallyItemIndex = reallyItemIndex;
        notifyDataSetChanged();
    }

    public void restoreSelectedIndex() {
        // With no data loaded nothing changes and no listener is called.
        if (mData == null || mData.size() == 0) {
            return;
        }
        selectedItemIndex = reallyItemIndex;
        // The listener gets a null view, so it must rely only on the position, which is -1 if no
        // choice was ever committed.
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this,null,selectedItemIndex);
        }

        notifyDataSetChanged();
    }


}
