/*
 * Shows one doctor's time slots for a single date and switches between the slot list, an
 * empty-state layout and an error layout. The caller supplies data with setScheduleData or reports
 * a failure with setScheduleLoadError. setScheduleLoadError stores the callback that the btn_retry
 * click handler forwards to. The date and bean from setScheduleData are shared by row rendering,
 * which reads the price, and by the row click, which opens order confirmation only for a slot that
 * still has places.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorScheduleBean;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class DoctorScheduleListView extends FrameLayout {

    private LoadingAdapter<ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean, BaseViewHolder> adapter;

    Calendar currentDate;

    RecyclerView recyclerView;

    /**
     * Last bean passed to setScheduleData. convert reads its price, and the row click reads its
     * doctor info, plan id and price.
     */
    ResAppointmentDoctorScheduleBean.DataBean dataBean;
    /**
     * Like recyclerView, filled by ButterKnife.bind in initView.
     */
    View layoutEmpty;
    View layoutError;

    private View decorView;

    private LayoutInflater layoutInflater;

    /**
     * Null until setScheduleLoadError supplies it, in which case a retry click is only tracked for
     * analytics.
     */
    View.OnClickListener onRetryListener;

    public DoctorScheduleListView(Context context) {
        super(context);
        initView(context);
    }

    public DoctorScheduleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DoctorScheduleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DoctorScheduleListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with attachToRoot returns this view, so bind fills this view's own fields before
     * recyclerView is configured.
     */
    private void initView(Context context) {
        layoutInflater = LayoutInflater.from(context);
        decorView = layoutInflater.inflate(R.layout.layout_appointment_doctor_schedule, this, true);
        ButterKnife.bind(decorView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_gray_divider));
        recyclerView.addItemDecoration(divider);
        (adapter = new LoadingAdapter<ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean, BaseViewHolder>(R.layout.item_doctor_schedule_list, null) {

            @Override
            protected void convert(BaseViewHolder helper, ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean item) {
                // Shows or hides the expert label per slot from that slot's own source type.
                if (item.getSource_type() == Mapping.AppointmentType.EXPERT.getCode()) {
                    helper.setGone(R.id.tv_label_expert, true);
                } else {
                    helper.setGone(R.id.tv_label_expert, false);
                }
                helper.setText(R.id.tv_time, item.getStart_time() + "-" + item.getEnd_time());
                // A slot with zero or fewer places is greyed out, and tv_extra_number is disabled.
                // The click handler later checks that enabled flag.
                if (item.getRemain_appointment_person() <= 0) {
                    ((TextView) helper.itemView.findViewById(R.id.tv_price)).setTextColor(ContextCompat.getColor(context, R.color.color_ABABAB));
                    ((TextView) helper.itemView.findViewById(R.id.tv_time)).setTextColor(ContextCompat.getColor(context, R.color.color_ABABAB));
                    helper.itemView.findViewById(R.id.tv_extra_number).setEnabled(false);
                    helper.setBackgroundRes(R.id.tv_label_expert, R.drawable.shape_expert_label_bg_gray);
                } else {
                    helper.itemView.findViewById(R.id.tv_extra_number).setEnabled(true);
                    ((TextView) helper.itemView.findViewById(R.id.tv_price)).setTextColor(ContextCompat.getColor(context, R.color.color_FF736E));
                    ((TextView) helper.itemView.findViewById(R.id.tv_time)).setTextColor(ContextCompat.getColor(context, R.color.color_545454));
                    helper.setBackgroundRes(R.id.tv_label_expert, R.drawable.shape_expert_label_bg);
                }
                // Every slot shows the same price, taken from dataBean.
                helper.setText(R.id.tv_price, "￥" + dataBean.getPrice());
                helper.setText(R.id.tv_extra_number, "剩余号源 " + item.getRemain_appointment_person());
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // Uses the enabled state set in convert to ignore taps on a full slot. A slot with 0
            // places remaining is disabled, so the handler returns before building the intent.
            View subView = view.findViewById(R.id.tv_extra_number);
            if (!subView.isEnabled()) {
                return;
            }
            ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean item = (ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean) adapter.getData().get(position);
            Intent intent = new Intent(context, ConfirmAppointmentOrderActivity.class);
            intent.putExtra("extra_doctor_info", dataBean.getDoctor_info());
            intent.putExtra("extra_schedule_info", item);
            intent.putExtra("extra_app_date", currentDate);
            intent.putExtra("extra_plan_id", dataBean.getPlan_id());
            intent.putExtra("extra_money", dataBean.getPrice());
            // Started for a result so that the host activity receives the confirmation screen's
            // outcome.
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 202);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Forwards a btn_retry click to the stored retry callback, if one is set, and records the
     * click for analytics in every case.
     */
    @OnClick(R.id.btn_retry)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_retry) {
            if (onRetryListener != null) {
                onRetryListener.onClick(view);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows only the error layout. Any rows already in the adapter are hidden but kept.
     */
    public void setScheduleLoadError(View.OnClickListener listener) {
        this.onRetryListener = listener;
        recyclerView.setVisibility(GONE);
        layoutEmpty.setVisibility(GONE);
        layoutError.setVisibility(VISIBLE);
    }

    /**
     * A null bean, a null slot list or an empty slot list shows the empty state. Otherwise the
     * list is shown with the new slots. The date and bean are stored in both cases.
     */
    public void setScheduleData(Calendar date, ResAppointmentDoctorScheduleBean.DataBean bean) {
        this.dataBean = bean;
        currentDate = date;
        if (bean == null || bean.getArrangement_time_list()==null||
                bean.getArrangement_time_list().size()==0){
            // Clears the adapter so that earlier slots do not reappear if the list is shown again.
            adapter.replaceData(new ArrayList<>());
            recyclerView.setVisibility(GONE);
            layoutEmpty.setVisibility(VISIBLE);
            layoutError.setVisibility(GONE);
            ImageView iv = layoutEmpty.findViewById(R.id.iv_icon);
            TextView desc = layoutEmpty.findViewById(R.id.tv_desc);
            iv.setImageResource(R.mipmap.icon_reservation_nodata);
            desc.setText("暂无号源");
        }else{
            recyclerView.setVisibility(VISIBLE);
            layoutEmpty.setVisibility(GONE);
            layoutError.setVisibility(GONE);
            // dataBean is the same object as bean at this point, and it is known to have at least
            // one slot.
            adapter.replaceData(dataBean.getArrangement_time_list());
        }
    }

}
