/*
 * Defines the scheduling exchange, which carries two independent streams. One is a paged list of
 * doctors for a department on a chosen date. The other is the schedule of a single doctor on a
 * date. Each stream has its own failure callbacks, and the doctor list separates refresh failures
 * from load-more failures.
 */
package com.zennerix.internet_hospital_patient.appointment.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorScheduleBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.Calendar;
import java.util.List;

public interface ScheduleDoctorListContract {
    interface View extends IBaseView {

        /**
         * Both data callbacks carry the date the request was made for, together with its result.
         */
        void setScheduleData(Calendar selectedDate, ResAppointmentDoctorScheduleBean.DataBean data);

        /**
         * currentListPage and totalPage describe where this batch sits in the paged doctor list.
         */
        void setDoctorListData(Calendar selectedDate, List<ResAppointmentDoctorListBean.DataBean> data, int currentListPage, int totalPage);

        void setScheduleRefreshFail();

        void setDoctorListRefreshFail();

        void setDoctorListLoadMoreFail();
    }

    interface Presenter extends IBasePresenter {
        void doctorListRefresh();

        void loadDoctorListMore();

        void loadScheduleByDoctorId(int doctorId, Calendar selectedDate);

        void loadDoctorListByDate(int departmentId, Calendar selectedDate);
    }
}
