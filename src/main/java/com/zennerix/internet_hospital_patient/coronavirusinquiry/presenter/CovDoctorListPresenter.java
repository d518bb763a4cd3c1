/*
 * Loads a paged doctor list through the consult service and remembers the page and filters
 * (department, keyword, province, city, hospital) of the last successful load, so later refresh
 * and load-more calls reuse them. Every public request funnels into getDoctorList. It shows a
 * loading dialog, disposes an in-flight request when starting again at page one, and subscribes on
 * the IO scheduler, delivering results on the main thread. Filters are stored only on success,
 * apart from resetHospitalFilter, which clears the hospital at once. Failures are reported as
 * either refresh or load-more failures depending on the page number.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.contract.CovDoctorListContract;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.model.CovDoctorListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CovDoctorListPresenter extends BasePresenterImpl<CovDoctorListContract.View, CovDoctorListContract.Model> implements CovDoctorListContract.Presenter {

    /**
     * Page last loaded successfully; load-more asks for the one after it.
     */
    private int doctorListCurrentPage;
    private Integer doctorListCurrentDepartmentId = null;
    private String doctorListKeyword;
    private DisposableObserver currentSubscription;

    private String hospitalName;
    private String provinceName,cityName;

    @Override
    protected CovDoctorListContract.Model createModel() {
        return new CovDoctorListModel();
    }

    @Override
    public void loadData(Intent intent) {
        super.loadData(intent);
    }

    private void getDoctorList(final int currentPage, final Integer departmentId, String keyword,String province,String cityName,String hospital) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // A page-one request replaces any earlier one, so disposing the old subscription keeps
        // stale results from arriving after the new list; a load-more request leaves it running.
        if (currentPage == 1 && currentSubscription != null && !currentSubscription.isDisposed()) {
            currentSubscription.dispose();
        }
        // A blank keyword, the city value "全国" and the hospital value "全部医院" are sent as null,
        // which drops that filter; pages hold 10 doctors.
        currentSubscription = mModel.getConsultService().getCovDoctorList(1, TextUtils.isEmpty(keyword) ? null : keyword, departmentId,province,
                "全国".equals(cityName) ? null : cityName,"全部医院".equals(hospital) ?null :hospital ,
                currentPage, 10, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDoctorListBean>() {
                    @Override
                    protected void onFailure(int statusCode, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                        // The page number picks the failure callback: above 1 it is a load-more
                        // failure, otherwise a refresh failure.
                        if (currentPage > 1) {
                            getView().setDoctorListLoadMoreFail();
                        } else {
                            getView().setDoctorListRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResDoctorListBean bean, int statusCode, String msg) {
                        // Filters are saved only here, so a failed request keeps the previous
                        // filters for later refreshes.
                        doctorListCurrentPage = currentPage;
                        doctorListCurrentDepartmentId = departmentId;
                        doctorListKeyword = keyword;
                        CovDoctorListPresenter.this.provinceName = province;
                        CovDoctorListPresenter.this.cityName =cityName;
                        CovDoctorListPresenter.this.hospitalName=hospital;
                        getView().hideLoadingTextDialog();
                        getView().setDoctorList(bean.getData(), doctorListCurrentPage, bean.getPagination().getTotal_page());
                    }
                });
       addSubscription(currentSubscription);
    }

    @Override
    public void doctorListRefreshByDepartment(Integer departmentId, String keyword) {
        // A department id of 0 is treated as null, meaning no department filter; for example 0
        // becomes null and 5 stays 5.
        getDoctorList(1, ((departmentId != null) && (departmentId == 0)) ? null : departmentId, keyword,provinceName,cityName,hospitalName);
    }

    @Override
    public void doctorListRefreshByKeyword(String keyword) {
        getDoctorList(1,doctorListCurrentDepartmentId,keyword,provinceName,cityName,hospitalName);
    }

    @Override
    public void doctorListRefreshByArea(String province, String city,String keyword) {
        getDoctorList(1,doctorListCurrentDepartmentId,keyword,province,city,hospitalName);
    }

    @Override
    public void resetHospitalFilter() {
        // Clears the hospital filter without reloading, so the next request sends no hospital.
        this.hospitalName=null;
    }

    @Override
    public void doctorListRefreshByHospital(String hospital, String keyword) {
        getDoctorList(1,doctorListCurrentDepartmentId,keyword,provinceName,cityName,hospital);
    }

    @Override
    public void doctorListRefreshCurrent() {
        // Disposes any pending request, including a load-more one, before reloading page one with
        // the stored filters.
        if (currentSubscription != null && !currentSubscription.isDisposed()) {
            currentSubscription.dispose();
        }
        getDoctorList(1,doctorListCurrentDepartmentId,doctorListKeyword,provinceName,cityName,hospitalName);
    }

    @Override
    public void doctorListLoadMore() {
        // Requests the last successful page plus one with the stored filters; for example, after
        // page 2 has loaded this asks for page 3.
        getDoctorList(doctorListCurrentPage + 1,doctorListCurrentDepartmentId,doctorListKeyword,provinceName,cityName,hospitalName);
    }

}
