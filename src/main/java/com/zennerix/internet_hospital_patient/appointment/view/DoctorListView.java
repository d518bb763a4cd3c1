/*
 * Shows a paged, pull-to-refresh list of doctors and their appointment slots for one date, using a
 * SmartRefreshLayout around a RecyclerView. Construction inflates the layout, binds the views and
 * wires the adapter. Pull-to-refresh, the retry button and load-more ask the hosting
 * ScheduleDoctorListActivity to fetch data, and the activity hands results back through setData,
 * setLoadMoreFail or setRefreshFail. setData stores the date that row rendering and the slot
 * dialog both read. Tapping a row opens the doctor's detail page. Tapping a row's extras area
 * lists the slots that still have places, and choosing one starts order confirmation.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorListBean;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogOptionPicker;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The host context must be a ScheduleDoctorListActivity, because the refresh and load-more
 * callbacks cast to it. It must also be an AppCompatActivity, because the slot dialog is shown
 * with its support fragment manager.
 */
public class DoctorListView extends FrameLayout implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned by DoctorListView_ViewBinding when initView calls ButterKnife.bind, and null before
     * that.
     */
    RecyclerView rvDoctors;

    SmartRefreshLayout refreshLayout;

    private LoadingAdapter<ResAppointmentDoctorListBean.DataBean, BaseViewHolder> doctorScheduleAdapter;

    Context context;

    private View decorView;

    private LayoutInflater layoutInflater;
    /**
     * Set by each setData call. Read for every row's date text and the dialog title, and passed
     * with the chosen slot to the confirmation screen.
     */
    Calendar currentDate;

    /**
     * Full-date format used for the slot dialog title. The adapter declares its own short format
     * under the same name, which hides this one inside convert.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);

    public DoctorListView(Context context) {
        super(context);
        initView(context);
    }

    public DoctorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DoctorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DoctorListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Order matters: binding must come before initRefreshLayout and initDoctors, which use
     * refreshLayout and rvDoctors. Because inflate attaches to this view, it returns this view, so
     * bind fills this view's own fields.
     */
    private void initView(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        decorView = layoutInflater.inflate(R.layout.layout_appointment_doctor_list, this, true);
        ButterKnife.bind(decorView);
        initRefreshLayout();
        initDoctors();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * scheduleAdapter must run first, since every later step in this method configures
     * doctorScheduleAdapter.
     */
    private void initDoctors() {
        rvDoctors.setLayoutManager(new LinearLayoutManager(context));
        rvDoctors.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scheduleAdapter();
        DividerItemDecoration dividerItemDecoration = new RecyclerViewVerticalDivider(context);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_15dp_divider_f6faf9));
        rvDoctors.addItemDecoration(dividerItemDecoration);
        doctorScheduleAdapter.setOnItemClickListener(this);
        // Fires for the rl_extras view that convert registers on each row.
        doctorScheduleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ResAppointmentDoctorListBean.DataBean bean = doctorScheduleAdapter.getData().get(position);
            List<ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean> arrangementTimeList = bean.getArrangement_time_list();
            // A doctor with a null or empty slot list gets a toast and no dialog.
            if (arrangementTimeList == null || arrangementTimeList.size() == 0) {
                CenterToastUtil.showToast(context, "暂无排班");
                return;
            }
            // Keeps only slots with places left, in their original order. Example: remaining
            // counts 3, 0, 2 keep the first and third slots, so picker index 1 maps to the third
            // slot.
            ArrayList<ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean> listBeans = new ArrayList<>(arrangementTimeList.size());
            for (ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean arrangementTimeListBean : arrangementTimeList) {
                if (arrangementTimeListBean.getRemain_appointment_person()==0){
                    continue;
                }
                listBeans.add(arrangementTimeListBean);
            }
            // One label per kept slot, in the same order as listBeans, so the picker's index can
            // be used directly on listBeans.
            List<CharSequence> preData = new ArrayList<>();
            for (ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean listBean : listBeans) {
                preData.add(listBean.getStart_time() + "-" + listBean.getEnd_time() + "    剩余号源 " + listBean.getRemain_appointment_person());
            }

            DialogOptionPicker dialog = new DialogOptionPicker();
            dialog.setData(preData);
            // Caps the visible rows at 6. Four options show 4 rows; nine options show 6 rows and
            // the rest scroll.
            int defaultShowSize = preData.size() <= 6 ? preData.size() : 6;
            dialog.setDefaultShowSize(defaultShowSize);
            dialog.setTitle(dateFormat.format(currentDate.getTimeInMillis()));
            dialog.setOnItemSelectedListener(new DialogOptionPicker.OnItemSelectedListener() {
                @Override
                public void onSelected(List<CharSequence> data, int which) {
                    Intent intent = new Intent(context, ConfirmAppointmentOrderActivity.class);
                    intent.putExtra("extra_doctor_info", bean.getDoctor_info());
                    intent.putExtra("extra_schedule_info", listBeans.get(which));
                    intent.putExtra("extra_app_date", currentDate);
                    intent.putExtra("extra_plan_id", bean.getPlan_id());
                    intent.putExtra("extra_money", bean.getPrice());
                    // Started for a result so that the hosting activity receives the outcome of
                    // the confirmation screen.
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, 202);
                }

                @Override
                public void onNothingSelected() {

                }
            });
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        });
        // Footer the adapter shows while more pages load.
        doctorScheduleAdapter.setLoadMoreView(new ListLoadMoreView());
        // Shown by the adapter when the list has no rows.
        View emptyDataView = layoutInflater.inflate(R.layout.layout_empty_message_data, null, false);
        ImageView iv = emptyDataView.findViewById(R.id.iv_icon);
        TextView desc = emptyDataView.findViewById(R.id.tv_desc);
        iv.setImageResource(R.mipmap.icon_reservation_nodata);
        desc.setText("暂无号源");
        doctorScheduleAdapter.setEmptyView(emptyDataView);
        // The retry button takes the same path as a pull-to-refresh and also records the click for
        // analytics.
        View netErrorView = LayoutInflater.from(context).inflate(R.layout.common_network_error_layout, null, false);
        netErrorView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            onRefresh(refreshLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        doctorScheduleAdapter.setErrorView(netErrorView);
        rvDoctors.setAdapter(doctorScheduleAdapter);
    }

    /**
     * Creates the adapter with no initial data. Rows are filled later by setData, and each row is
     * bound in convert.
     */
    private void scheduleAdapter() {
        doctorScheduleAdapter = new LoadingAdapter<ResAppointmentDoctorListBean.DataBean, BaseViewHolder>(R.layout.item_doctor_schedule, null) {
            // Row-level month-day format; for example, 5 March renders as "03-05".
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);

            @Override
            protected void convert(BaseViewHolder helper, ResAppointmentDoctorListBean.DataBean item) {
                // When doctor_info is null, the name, title, hospital, specialty and portrait are
                // left unset.
                ResAppointmentDoctorListBean.DataBean.DoctorInfoBean doctorInfo = item.getDoctor_info();
                if (doctorInfo != null) {
                    helper.setText(R.id.tv_doctor_name, doctorInfo.getName())
                            .setText(R.id.tv_doctor_title, doctorInfo.getTitle_show() + " 丨 " + doctorInfo.getClinical_department_show())
                            .setText(R.id.tv_doctor_hospital, doctorInfo.getHospital_name())
                            .setText(R.id.tv_good_at, "擅长：" + (TextUtils.isEmpty(doctorInfo.getBe_adapt_at()) ? "无" : doctorInfo.getBe_adapt_at()));

                    // Loads the portrait cropped to a circle, using the default doctor picture
                    // while loading and on failure.
                    Glide.with(context)
                            .load(doctorInfo.getPortrait())
                            .placeholder(R.mipmap.pic_doctor)
                            .error(R.mipmap.pic_doctor)
                            .transform(new CircleImageTransformer(context))
                            .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                }
                // The expert label depends only on the first slot's source type. setGone with true
                // shows the label and with false hides it, and it is hidden when the doctor has no
                // slots.
                if (item.getArrangement_time_list() != null && item.getArrangement_time_list().size() > 0) {
                    if (item.getArrangement_time_list().get(0).getSource_type() == Mapping.AppointmentType.EXPERT.getCode()) {
                        helper.setGone(R.id.tv_label_expert, true);
                    } else {
                        helper.setGone(R.id.tv_label_expert, false);
                    }
                } else {
                    helper.setGone(R.id.tv_label_expert, false);
                }

                helper.setText(R.id.tv_price, "￥" + item.getPrice());
                // Every row shows the same date, taken from the last setData call.
                helper.setText(R.id.tv_date, dateFormat.format(currentDate.getTimeInMillis()));
                RoundCornerTextView statusTv = helper.itemView.findViewById(R.id.tv_doctor_online_status);
                View view = (View) helper.itemView.findViewById(R.id.rl_extras);
                // Both branches set the badge, colours, enabled flags and label background, so a
                // recycled row never keeps another doctor's state.
                if (item.isIs_available()) {
                    statusTv.setBgColor(ContextCompat.getColor(context, R.color.color_1EBEA0));
                    statusTv.setText("有 号");
                    helper.itemView.findViewById(R.id.tv_extra_number).setEnabled(true);
                    ((TextView) helper.itemView.findViewById(R.id.tv_price)).setTextColor(ContextCompat.getColor(context, R.color.color_FF736E));
                    ((TextView) helper.itemView.findViewById(R.id.tv_date)).setTextColor(ContextCompat.getColor(context, R.color.color_545454));
                    helper.setBackgroundRes(R.id.tv_label_expert, R.drawable.shape_expert_label_bg);
                    view.setEnabled(true);
                } else {
                    statusTv.setBgColor(ContextCompat.getColor(context, R.color.color_ABABAB));
                    statusTv.setText("满 约");
                    ((TextView) helper.itemView.findViewById(R.id.tv_price)).setTextColor(ContextCompat.getColor(context, R.color.color_ABABAB));
                    ((TextView) helper.itemView.findViewById(R.id.tv_date)).setTextColor(ContextCompat.getColor(context, R.color.color_ABABAB));
                    helper.itemView.findViewById(R.id.tv_extra_number).setEnabled(false);
                    helper.setBackgroundRes(R.id.tv_label_expert, R.drawable.shape_expert_label_bg_gray);
                    // When extras is disabled, the child-click handler is not reached for a fully
                    // booked doctor.
                    view.setEnabled(false);
                }
                helper.setText(R.id.tv_extra_number, "剩余号源 " + item.getTotal_remaining());
                // Registers rl_extras so that taps on it reach the child-click listener set in
                // initDoctors.
                helper.addOnClickListener(R.id.rl_extras);
            }
        };
    }

    /**
     * Pages are 1-based. Page 1 replaces the list and later pages append to it. Example with
     * totalPage 3: page 1 replaces and enables load-more, pages 1 and 2 end with loadMoreComplete,
     * and page 3 ends with loadMoreEnd(false). With totalPage 1, the list is replaced and
     * loadMoreEnd(true) runs.
     */
    public void setData(Calendar date, List<ResAppointmentDoctorListBean.DataBean> data, int currentPage, int totalPage) {
        currentDate = date;
        // Runs on every delivery, so the refresh spinner stops whether this page came from a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            doctorScheduleAdapter.replaceData(data);
            if (currentPage < totalPage) {
                // Load-more is only registered and enabled here, on a first page that has more
                // pages after it.
                doctorScheduleAdapter.setOnLoadMoreListener(this, rvDoctors);
                doctorScheduleAdapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                // Returns to the top after a refresh so the new first page is seen from its start.
                rvDoctors.scrollToPosition(0);
            }
        } else {
            doctorScheduleAdapter.addData(data);
        }

        if (currentPage < totalPage) {
            doctorScheduleAdapter.loadMoreComplete();
        } else {
            // The flag is true only when everything fit on the first page, which passes true as
            // loadMoreEnd's gone argument.
            doctorScheduleAdapter.loadMoreEnd(currentPage == 1);
        }
    }

    /**
     * Called by the host when fetching a later page fails. The load-more footer switches to its
     * failure state.
     */
    public void setLoadMoreFail() {
        doctorScheduleAdapter.loadMoreFail();
    }

    /**
     * Stops the spinner and asks the adapter to show the network error view set in initDoctors,
     * whose retry button calls onRefresh.
     */
    public void setRefreshFail() {
        refreshLayout.finishRefresh();
        doctorScheduleAdapter.showErrorView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Throws ClassCastException if the view is hosted by any other activity.
        ScheduleDoctorListActivity act = (ScheduleDoctorListActivity) context;
        act.delegateLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Also reached from the error view's retry button, which passes the bound refreshLayout.
        ScheduleDoctorListActivity act = (ScheduleDoctorListActivity) context;
        act.delegateRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the doctor page by name and id. Returns without navigating when the row or its
        // doctor_info is null.
        ResAppointmentDoctorListBean.DataBean data = doctorScheduleAdapter.getData().get(position);
        if (data == null) {
            return;
        }
        ResAppointmentDoctorListBean.DataBean.DoctorInfoBean doctorInfo = data.getDoctor_info();
        if (doctorInfo == null) {
            return;
        }
        DoctorDetailActivity.toFlutterPage(doctorInfo.getName(), doctorInfo.getDoctor_id());
    }
}
