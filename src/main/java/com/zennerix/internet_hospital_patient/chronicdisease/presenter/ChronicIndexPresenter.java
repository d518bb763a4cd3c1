/*
 * Queries the consult service for a paged doctor list and remembers the last department, keyword,
 * province, city and hospital, so later refreshes and load-more calls can reuse them. Each public
 * method decides which filter changes and then funnels into getDoctorList. That method stores the
 * filters, issues the request and routes the result to the view. A page-one request cancels a
 * previous request that is still running, and the current page advances only on success.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.presenter;

import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicIndexContract;
import com.zennerix.internet_hospital_patient.chronicdisease.model.ChronicIndexModel;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ChronicIndexPresenter extends BasePresenterImpl<ChronicIndexContract.View, ChronicIndexContract.Model>
        implements ChronicIndexContract.Presenter {
    /**
     * Handle of the latest request; a page-one request disposes it first, so a slow older response
     * cannot overwrite a newer list.
     */
    private DisposableObserver currentSubscription;
    /**
     * Sent as "1" when true and as null otherwise; it affects only requests made after it is set.
     */
    private boolean isTeamService;

    @Override
    public void setIsTeamService(boolean isTeamService) {
        this.isTeamService = isTeamService;
    }

    @Override
    protected ChronicIndexContract.Model createModel() {
        return new ChronicIndexModel();
    }

    /**
     * Last page that loaded successfully; load-more asks for this value plus one, so after a
     * failed load-more the same page is tried again.
     */
    private int doctorListCurrentPage;
    //重置默认选择全部
    private Integer doctorListCurrentDepartmentId = null;
    private String provinceName;
    private String cityName;
    private String hospitalName;

    private String doctorListKeyword;

    private void getDoctorList(final int requestPage, Integer departmentId, String searchName, String provinceName, String cityName, String hospitalName) {
        // Only a page-one request cancels the running request and shows the loading dialog; a
        // load-more request leaves both alone, and its handle simply replaces currentSubscription.
        if (requestPage == 1) {
            if (currentSubscription != null && !currentSubscription.isDisposed()) {
                currentSubscription.dispose();
            }
            getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        }
        // The filters are saved before the request is sent, so they become the current filters
        // even if the request fails.
        doctorListCurrentDepartmentId = departmentId;
        doctorListKeyword = searchName;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.hospitalName = hospitalName;
        // Blank keywords and the literal labels "全国" and "全部医院" become null, so no filter is sent
        // for them; the first argument is always 1 and the page size is 10.
        currentSubscription = mModel.getConsultService()
                .getDoctorList(1, TextUtils.isEmpty(searchName) ? null : searchName, departmentId, provinceName, "全国".equals(cityName) ? null : cityName
                        , "全部医院".equals(hospitalName) ? null : hospitalName, isTeamService ? "1" : null,
                        null, requestPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDoctorListBean>() {
                    @Override
                    protected void onFailure(int errorCode, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                        // requestPage tells the two failure callbacks apart: page 1 is a refresh,
                        // and any higher page is a load-more.
                        if (requestPage > 1) {
                            getView().setDoctorListLoadMoreFail();
                        } else {
                            getView().setDoctorListRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResDoctorListBean result, int status, String msg) {
                        // Example: with the list on page 2, load-more requests page 3; only this
                        // success moves doctorListCurrentPage to 3.
                        doctorListCurrentPage = requestPage;
                        getView().hideLoadingTextDialog();
                        getView().setDoctorList(result.getData(), doctorListCurrentPage, result.getPagination().getTotal_page());
                    }
                });
        addSubscription(currentSubscription);
    }

    @Override
    public void doctorListRefreshByHospital(String hospital, String keyword) {
        // The stored department and area are kept; only the hospital and the keyword change.
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, hospital);
    }

    @Override
    public void doctorListRefreshByDepartment(Integer departmentId, String keyword) {
        // A department id of 0 is mapped to null, which clears the department filter: 0 gives
        // null, while 5 stays 5 and null stays null.
        getDoctorList(1, null != departmentId && departmentId == 0 ? null : departmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListRefreshByKeyword(String keyword) {
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListRefreshByArea(String provinceName, String cityName, String hospital) {
        getDoctorList(1, doctorListCurrentDepartmentId, hospital, provinceName, cityName, hospitalName);
    }

    @Override
    public void resetHospitalFilter() {
        // Only clears the stored hospital; no request is made until the next refresh or load-more,
        // which then sends no hospital filter.
        hospitalName = null;
    }

    @Override
    public void doctorListRefreshCurrent() {
        if (null != currentSubscription && !currentSubscription.isDisposed())
            currentSubscription.dispose();
        getDoctorList(1, doctorListCurrentDepartmentId, doctorListKeyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListLoadMore() {
        // Reuses every stored filter, so paging continues the query that was last issued.
        getDoctorList(doctorListCurrentPage + 1, doctorListCurrentDepartmentId, doctorListKeyword, provinceName, cityName, hospitalName);
    }
}
