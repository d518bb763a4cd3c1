/*
 * Loads a paged list of doctors open for appointment on a given date, optionally narrowed to one
 * department, and loads one doctor's schedule for a date. The three list entry points all go
 * through subscribeLoadDoctorList, which runs the request on an IO thread and delivers the result
 * on the main thread. The page, department and date of the last successful load are kept in
 * fields, so refresh and load-more can repeat the query without the view sending them again. Every
 * request first shows a loading dialog, and both callbacks hide it.
 */
package com.zennerix.internet_hospital_patient.appointment.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.ScheduleDoctorListContract;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorScheduleBean;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.framework.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

public class ScheduleDoctorListPresenter extends BasePresenterImpl<ScheduleDoctorListContract.View, IRepoModel> implements ScheduleDoctorListContract.Presenter {

    /**
     * Page of the last list load that succeeded. Load-more asks for the next page and refresh for
     * page 1, both with the department and date below.
     */
    private int currentListPage = 1;

    /**
     * 科室id，为0时代表全部科室
     */
    private int currentDepartmentId = 0;

    /**
     * Date of the last list load that succeeded, or of the first request while none has.
     */
    private Calendar currentListDate;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadDoctorListByDate(int departmentId,Calendar date) {
        // Starts a new query at page 1. The stored fields are replaced only if this request
        // succeeds.
        subscribeLoadDoctorList(1, departmentId,date);
    }

    @Override
    public void doctorListRefresh() {
        // Repeats the stored query from page 1, which drops any pages added by load-more.
        subscribeLoadDoctorList(1, currentDepartmentId,currentListDate);
    }

    @Override
    public void loadDoctorListMore() {
        // Asks for the page after the last successful one. For example, after page 2 has loaded
        // this requests page 3, and if that fails the stored page stays 2, so a retry asks for
        // page 3 again.
        subscribeLoadDoctorList(currentListPage + 1, currentDepartmentId,currentListDate);
    }

    @Override
    public void loadScheduleByDoctorId(int doctor_id,Calendar calendar) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        // The service takes the date as a year-month-day string, not as a timestamp.
        String dataStr=DateUtil.getYMDDate(calendar.getTimeInMillis());
        addSubscription(mModel.getConsultService().getDoctorSchedule(dataStr,doctor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAppointmentDoctorScheduleBean>() {
                    @Override
                    protected void onFailure(int code, String codeDesc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(codeDesc);
                        getView().setScheduleRefreshFail();
                    }

                    @Override
                    protected void onSuccess(ResAppointmentDoctorScheduleBean data, int code, String codeDesc) {
                        getView().hideLoadingTextDialog();
                        getView().setScheduleData(calendar,data.getData());
                    }
                }));

    }

    private void subscribeLoadDoctorList(final int currentPage,  int departmentId,final Calendar date) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        String dataStr=DateUtil.getYMDDate(date.getTimeInMillis());
        // A department id of 0 is sent as null, so the request carries no department filter.
        addSubscription(mModel.getConsultService()
                .getAppointmentDoctorList(dataStr, departmentId==0?null:departmentId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAppointmentDoctorListBean>() {
                    @Override
                    protected void onFailure(int code, String codeDesc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(codeDesc);
                        // After a failed first request, the department and date are still stored
                        // so that a later refresh retries that query. The page is left unchanged.
                        if (currentListDate == null) {
                            currentDepartmentId = departmentId;
                            currentListDate = date;
                        }
                        // Only load-more asks for a page above 1, so that failure is reported as a
                        // load-more failure. Page 1 covers both a new query and a refresh.
                        if (currentPage > 1) {
                            getView().setDoctorListLoadMoreFail();
                        } else {
                            getView().setDoctorListRefreshFail();
                        }
                    }
                    @Override
                    protected void onSuccess(ResAppointmentDoctorListBean responseBaseBean, int code, String codeDesc) {
                        getView().hideLoadingTextDialog();
                        // Page, department and date are stored only on success. A failed request
                        // leaves them describing the last list the view was given, or the first
                        // request while no list has been given yet.
                        currentListPage = currentPage;
                        currentDepartmentId = departmentId;
                        currentListDate = date;
                        // The view gets the date together with the page number and the total page
                        // count, so it can decide whether more pages remain.
                        getView().setDoctorListData(date,(List) responseBaseBean.getData(), currentPage, responseBaseBean.getPagination().getTotal_page());
                    }
        }));
    }

}
