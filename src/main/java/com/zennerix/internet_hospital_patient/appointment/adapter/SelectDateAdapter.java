/*
 * Binds each Calendar in the list to a row showing its month-day and its weekday, and keeps a
 * single highlighted row. The weekday formats as a full Chinese name, and "星期" is swapped for the
 * shorter "周", so Monday's "星期一" shows as "周一". Selection lives in selectedPosition. The
 * overridden click setter wraps the caller's listener so that every click records the position and
 * repaints all rows before the caller is told. During binding, the matching row gets the selected
 * state and the accent background, and every other row is reset to white.
 */
package com.zennerix.internet_hospital_patient.appointment.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SelectDateAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {
    /**
     * Pattern "MM-dd" zero-pads both fields, so March 5 renders as "03-05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
    private SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEEE", Locale.CHINA);
    /**
     * -1 means no row is highlighted until a click or setSelectedPosition supplies an index.
     */
    private int selectedPosition = -1;
    private Context context;

    public SelectDateAdapter(Context context) {
        super(R.layout.item_appoint_doctor_date, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Calendar item) {
        helper.setText(R.id.tv_date, dateFormat.format(item.getTimeInMillis()))
                .setText(R.id.tv_week_day, weekDayFormat.format(item.getTimeInMillis()).replace("星期", "周"));
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.itemView.setSelected(true);
            helper.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1EBEA0));
        } else {
            helper.itemView.setSelected(false);
            helper.itemView.setBackgroundColor(0xFFFFFFFF);
        }
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The caller's listener is wrapped rather than stored. Selection is therefore still
        // tracked when a null listener is passed, and only the forwarding step is skipped.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                // A full refresh is needed so that the previously highlighted row is rebound and
                // turns white again.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
            }
        });
    }


    /**
     * Only stores the index. Rows already on screen keep their old highlight until the adapter is
     * refreshed.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
