/*
 * Fetches free-consultation doctors page by page, 10 per page, filtered by department, keyword,
 * area and hospital. Each public method funnels into getDoctorList, with page 1 for a refresh or
 * the current page plus one for load more, and fills unspecified filters from the fields. Those
 * fields record the filters of the last successful request only. Results and failures reach the
 * view on the main thread.
 */
package com.zennerix.internet_hospital_patient.freeconsult.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.IOnlineConsultService;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.freeconsult.contract.FreeConsultDoctorListContract;
import com.zennerix.internet_hospital_patient.freeconsult.model.FreeConsultDoctorListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FreeConsultDoctorListPresenter extends BasePresenterImpl<FreeConsultDoctorListContract.View, FreeConsultDoctorListContract.Model> implements FreeConsultDoctorListContract.Presenter {
    /**
     * Together with the five fields below, this is written only in onSuccess, so it always
     * reflects the last request that succeeded.
     */
    private String doctorListKeyword;
    private int doctorListCurrentPage;
    private Integer doctorListCurrentDepartmentId = null;
    private String provinceName;
    private String cityName;
    private String hospitalName;
    /**
     * The latest request. Page-1 requests dispose it so an older response cannot overwrite a newer
     * refresh.
     */
    private DisposableObserver currentSubscription;

    @Override
    protected FreeConsultDoctorListContract.Model createModel() {
        return new FreeConsultDoctorListModel();
    }

    @Override
    public void loadData(Intent intent) {
        super.loadData(intent);
    }

    private void getDoctorList(final int nextPage, final Integer departmentId, final String keyword, final String provinceName, final String cityName, final String hospitalName) {
        // The dialog is shown before every request and is hidden in both onFailure and onSuccess.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // Only a refresh cancels the pending request. A load-more request leaves it running.
        if (nextPage == 1 && currentSubscription != null && !currentSubscription.isDisposed()) {
            currentSubscription.dispose();
        }
        IOnlineConsultService consultService = mModel.getConsultService();
        // An empty keyword is sent as null. The "全国" city and "全部医院" hospital choices also become
        // null, so they apply no filter. The page size is fixed at 10.
        addSubscription(currentSubscription = consultService.getFreeDoctorList(1, TextUtils.isEmpty(keyword) ? null : keyword, departmentId, provinceName, "全国".equals(cityName) ? null : cityName, "全部医院".equals(hospitalName) ? null : hospitalName, nextPage, 10, null, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDoctorListBean>() {
                    @Override
                    protected void onFailure(int errorCode, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // A page above 1 can only come from doctorListLoadMore, so the failure is
                        // reported as a load-more failure.
                        if (nextPage > 1) {
                            getView().setDoctorListLoadMoreFail();
                        } else {
                            getView().setDoctorListRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResDoctorListBean resDoctorListBean, int code, String msg) {
                        // Stored only on success. For example, if a refresh by department 5 fails,
                        // the next load more still uses the previous department and page.
                        doctorListCurrentPage = nextPage;
                        doctorListCurrentDepartmentId = departmentId;
                        doctorListKeyword = keyword;
                        FreeConsultDoctorListPresenter.this.provinceName = provinceName;
                        FreeConsultDoctorListPresenter.this.cityName = cityName;
                        FreeConsultDoctorListPresenter.this.hospitalName = hospitalName;
                        getView().hideLoadingTextDialog();
                        getView().setDoctorList(resDoctorListBean.getData(), doctorListCurrentPage, resDoctorListBean.getPagination().getTotal_page());
                    }
                }));
    }

    @Override
    public void doctorListRefreshByDepartment(Integer departmentId, String keyword) {
        // A departmentId of 0 becomes null, which means all departments. The current area and
        // hospital filters are kept.
        if (departmentId != null && departmentId == 0) departmentId = null;
        getDoctorList(1, departmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListRefreshByKeyword(String keyword) {
        // Keeps the department, area and hospital from the last successful request.
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListRefreshByArea(String provinceName, String cityName, String keyword) {
        // The new province and city apply only to this call and are saved only if it succeeds.
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void resetHospitalFilter() {
        // Only clears the field and does not reload. The next request is sent with no hospital
        // filter.
        hospitalName = null;
    }

    @Override
    public void doctorListRefreshByHospital(String hospitalName, String keyword) {
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListRefreshCurrent() {
        // Cancels any pending request, then re-requests page 1 with the saved filters.
        if (currentSubscription != null && !currentSubscription.isDisposed()) {
            currentSubscription.dispose();
        }
        getDoctorList(1, doctorListCurrentDepartmentId, doctorListKeyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListLoadMore() {
        // For example, with page 2 loaded this requests page 3. The page advances only on success,
        // so a failed load more retries the same page next time.
        getDoctorList(doctorListCurrentPage + 1, doctorListCurrentDepartmentId, doctorListKeyword, provinceName, cityName, hospitalName);
    }
}
