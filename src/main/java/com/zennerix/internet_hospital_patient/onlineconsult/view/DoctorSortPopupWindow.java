/*
 * Shows a full-width drop-down of six fixed sort options, each a display label paired with a key
 * such as order_num or low_price. Tapping a row stores its position, passes that row's SortBean
 * and position to the registered SortSelectCallback, and dismisses the popup. Tapping the
 * click_view area only dismisses it. mSelectPosition decides which row is drawn as selected, and
 * setSelectPosition lets the caller change it and rebind the rows.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SortBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class DoctorSortPopupWindow extends PopupWindow {

    private SortAdapter adapter;
    /**
     * Starts at 0, so the default entry shows as selected until another position is set.
     */
    private int mSelectPosition = 0;
    private SortSelectCallback callback;

    public DoctorSortPopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A fully transparent background drawable, together with outside-touchable and focusable,
        // lets a tap outside the popup dismiss it without drawing any backdrop.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_sort, null, false);
        View clickView = view.findViewById(R.id.click_view);
        clickView.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // List order is position order: index 0 is default and index 5 is high_price, and these
        // indices are what the callback and setSelectPosition use.
        List<SortBean> dataList = new ArrayList<>();
        dataList.add(new SortBean("综合排序", "default"));
        dataList.add(new SortBean("患者问诊量","order_num"));
        dataList.add(new SortBean("回复速度","reply_speed"));
        dataList.add(new SortBean("综合好评","good_mark_rate"));
        dataList.add(new SortBean("价格从低到高","low_price"));
        dataList.add(new SortBean("价格从高到低","high_price"));
        adapter = new SortAdapter(R.layout.item_rv_search_sort, dataList);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_gray_divider));
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            mSelectPosition = position;
            // setCallback must be called before the popup is shown, because callback is invoked
            // here as soon as a row is tapped.
            callback.onSortSelect((SortBean) adapter.getItem(position), position);
            dismiss();
        });
        setContentView(view);
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setCallback(SortSelectCallback callback) {
        this.callback = callback;
    }

    public interface SortSelectCallback {

        void onSortSelect(SortBean sortBean, int position);
    }

    class SortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

        public SortAdapter(int layoutResId, List<SortBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SortBean item) {
            helper.setText(R.id.tv_name_sort, item.getSortName());
            // Only the row whose layout position equals mSelectPosition is marked selected; for
            // example, after setSelectPosition(4) and the rebind it triggers, the low_price row is
            // the selected one.
            helper.getView(R.id.tv_name_sort).setSelected(helper.getLayoutPosition() == mSelectPosition);
        }
    }

}
