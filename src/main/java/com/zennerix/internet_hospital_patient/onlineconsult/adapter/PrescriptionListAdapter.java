/*
 * Shows the user's prescriptions: a 24-hour clinic label, the diagnosis, the date, the drug name
 * and the purchase status. The purchase status sets the status text, its colour and an optional
 * icon. setOnItemClickListener wraps the caller's listener so the tapped position is stored before
 * the caller runs. getSelectedItemPosition then returns that position, or -1 before any tap.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionListBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;

public class PrescriptionListAdapter extends LoadingAdapter<ResPrescriptionListBean.DataBean, BaseViewHolder> {

    private int selectedItemPosition = -1;

    public PrescriptionListAdapter() {
        super(R.layout.item_prescription_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResPrescriptionListBean.DataBean item) {

        //24小时电子处方
        boolean is24HourClinic = item.getOrder_source() == Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode();
        // setGone with true shows the label, and it is shown only when the order source is the
        // 24-hour electronic clinic.
        helper.setGone(R.id.tv_label_24_hour_clinic,is24HourClinic);

        // Only the first ten characters of the reformatted time are kept, so that string must be
        // at least ten characters long.
        helper.setText(R.id.tv_diagnose, item.getClinical_diagnosis())
                .setText(R.id.tv_diagnose_time, FormatTimeUtil.reFormatDispDateTime(item.getCreate_time()).substring(0, 10))
                .setText(R.id.tv_drug, "药品：" + item.getDrug_name());

        TextView tvStatus = helper.itemView.findViewById(R.id.tv_status);
        ImageView ivStatus = helper.itemView.findViewById(R.id.iv_status);

        if (item.getPrescription_buy_status() == Mapping.Prescription_buy_status.NOT_PURCHASE.getCode()) {
            tvStatus.setText(Mapping.Prescription_buy_status.NOT_PURCHASE.getName());
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF736E));
            // A prescription that is not yet purchased uses the highlight colour and no icon.
            ivStatus.setVisibility(View.GONE);

        } else if (item.getPrescription_buy_status() == Mapping.Prescription_buy_status.OVERDUE.getCode()) {
            tvStatus.setText(Mapping.Prescription_buy_status.OVERDUE.getName());
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_ABABAB));
            ivStatus.setImageResource(R.mipmap.icon_out_of_date);
            // Overdue and purchased prescriptions are greyed and show their own icons.
            ivStatus.setVisibility(View.VISIBLE);
        } else if (item.getPrescription_buy_status() == Mapping.Prescription_buy_status.PURCHASED.getCode()) {
            tvStatus.setText(Mapping.Prescription_buy_status.PURCHASED.getName());
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_ABABAB));
            ivStatus.setImageResource(R.mipmap.icon_purchased);
            ivStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // The parent adapter receives the wrapper, never the caller's listener directly.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored first, so the caller can read getSelectedItemPosition
                // inside its own callback.
                selectedItemPosition = position;
                // A null listener is allowed, and the tap still records the position.
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }
}
