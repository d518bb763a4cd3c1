/*
 * Shows a week of dates and, for the chosen date, either a department's doctor list or one
 * doctor's schedule, depending on whether the intent carries a positive doctor id. initData reads
 * the extras, then builds the date grid, which selects the first date and asks the presenter to
 * load it, and then attaches the matching list view to the container. Date taps, retries,
 * refreshes and results from child screens all reach the presenter with the date at the adapter's
 * selected position. The presenter answers through the set… callbacks, which forward to whichever
 * list view was created.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.adapter.SelectDateAdapter;
import com.zennerix.internet_hospital_patient.appointment.contract.ScheduleDoctorListContract;
import com.zennerix.internet_hospital_patient.appointment.presenter.ScheduleDoctorListPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorScheduleBean;
import com.zennerix.internet_hospital_patient.common.util.CalendarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

public class ScheduleDoctorListActivity extends MVPActivityImpl<ScheduleDoctorListContract.Presenter> implements ScheduleDoctorListContract.View {
    public final static String EXTRA_DEPARTMENT_NAME = "extra_department_name";
    public final static String EXTRA_DEPARTMENT_ID = "extra_department_id";
    public final static String EXTRA_DOCTOR_ID = "extra_doctor_id";

    /**
     * These are filled from the intent extras. departmentId defaults to 0, and doctorId stays 0
     * when the extra is absent, which selects department mode.
     */
    private String departmentName;
    private int departmentId;
    private int doctorId = 0;
    private SelectDateAdapter selectDateAdapter;

    private DoctorListView doctorListView;
    private DoctorScheduleListView doctorScheduleListView;

    /**
     * These are assigned by ScheduleDoctorListActivity_ViewBinding, not by findViewById here.
     */
    RecyclerView rvDates;
    FrameLayout flContainer;

    @Override
    protected ScheduleDoctorListContract.Presenter createPresenter() {
        return new ScheduleDoctorListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        departmentId = intent.getIntExtra(EXTRA_DEPARTMENT_ID, 0);
        departmentName = intent.getStringExtra(EXTRA_DEPARTMENT_NAME);
        doctorId = intent.getIntExtra(EXTRA_DOCTOR_ID, doctorId);

        // The order matters. initDates already issues the load for the first date, and
        // initDataView then creates only the list view this mode uses, so the other view field
        // stays null.
        initDates();

        initDataView();
    }

    private void initDataView() {
        // A doctor id of zero or below means department mode. For example, an intent without
        // EXTRA_DOCTOR_ID gives 0, which shows the doctor list titled with the department name.
        if (doctorId <= 0) {
            doctorListView = new DoctorListView(this);
            flContainer.addView(doctorListView);
            setTitleText(departmentName);
        } else {
            doctorScheduleListView = new DoctorScheduleListView(this);
            flContainer.addView(doctorScheduleListView);
            setTitleText("预约挂号");
        }
    }

    /**
     * 选择日期，查询医生列表或者医生排班情况
     */
    private void onSelectDate(int position) {
        // position indexes the adapter's Calendar list, so position 2 loads the third date shown.
        if (this.doctorId <= 0) {
            mPresenter.loadDoctorListByDate(departmentId, selectDateAdapter.getData().get(position));
        } else {
            mPresenter.loadScheduleByDoctorId(doctorId, selectDateAdapter.getData().get(position));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of RESULT_OK reloads the currently selected date; the request code is
        // not checked.
        if (resultCode == RESULT_OK) {
            onSelectDate(selectDateAdapter.getSelectedPosition());
        }
    }

    private void initDates() {
        List<Calendar> calendar = CalendarUtil.getWeekCalendar();

        // Seven columns put seven dates on each row of the grid.
        rvDates.setLayoutManager(new GridLayoutManager(this, 7));
        rvDates.setNestedScrollingEnabled(false);

        selectDateAdapter = new SelectDateAdapter(this);
        selectDateAdapter.replaceData(calendar);
        rvDates.setAdapter(selectDateAdapter);
        selectDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onSelectDate(position);
            }
        });

        // Marking position 0 selected and loading it in the same step keeps the highlighted date
        // and the loaded data in step.
        selectDateAdapter.setSelectedPosition(0);
        onSelectDate(0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_schedule_doctor_list;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setDoctorListData(Calendar date, List<ResAppointmentDoctorListBean.DataBean> doctorList, int currentPage, int totalPage) {
        doctorListView.setData(date, doctorList, currentPage, totalPage);
    }

    @Override
    public void setDoctorListLoadMoreFail() {
        doctorListView.setLoadMoreFail();
    }

    @Override
    public void setDoctorListRefreshFail() {
        doctorListView.setRefreshFail();
    }

    @Override
    public void setScheduleRefreshFail() {
        // The retry listener reads the selected position when it is tapped. It therefore reloads
        // whatever date is selected at that moment, which may differ from the date whose load
        // failed.
        doctorScheduleListView.setScheduleLoadError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadScheduleByDoctorId(doctorId, selectDateAdapter.getData().get(selectDateAdapter.getSelectedPosition()));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void setScheduleData(Calendar date, ResAppointmentDoctorScheduleBean.DataBean dataBean) {
        doctorScheduleListView.setScheduleData(date, dataBean);
    }

    public void delegateLoadMore() {
        // No date or page is passed, so the presenter must keep the query state of the last
        // doctor-list load.
        mPresenter.loadDoctorListMore();
    }

    public void delegateRefresh() {
        // The department list is reloaded for the date selected at call time.
        mPresenter.loadDoctorListByDate(departmentId, selectDateAdapter.getData().get(selectDateAdapter.getSelectedPosition()));
    }
}
