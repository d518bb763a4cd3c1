/*
 * Loads the doctor list page by page from the consult service and remembers the filters of the
 * last successful request, so later refresh and load-more calls reuse them. Each refresh method
 * changes one filter and calls getDoctorList for page 1, while load-more asks for the next page
 * with the stored filters. Filters and the current page are saved only in onSuccess, so a failed
 * request leaves the previous state in place. Results and failures go back to the view with the
 * loaded page and the total page count.
 */
package com.zennerix.internet_hospital_patient.eleclinic.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEClinicDoctorListBean;
import com.zennerix.internet_hospital_patient.eleclinic.contract.DepartmentListContract;
import com.zennerix.internet_hospital_patient.eleclinic.model.DepartmentListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DepartmentListPresenter extends BasePresenterImpl<DepartmentListContract.View, DepartmentListContract.Model> implements DepartmentListContract.Presenter {

    /**
     * 判断是否开通了团队服务
     */
    private boolean isTeamService;

    /**
     * Latest request; every page-1 request disposes it before starting another.
     */
    private DisposableObserver currentSubscription;

    /**
     * Filters of the last successful request; a null department is sent as null, and
     * doctorListRefreshByDepartment turns 0 into null.
     */
    private Integer doctorListCurrentDepartmentId = null;
    private String doctorListKeyword;
    private String provinceName;
    private String cityName;
    private String hospitalName;



    @Override
    protected DepartmentListContract.Model createModel() {
        return new DepartmentListModel();
    }

    @Override
    public void loadData(Intent intent) {
        super.loadData(intent);
    }

    /**
     * Page of the last successful response; it starts at 0, so a load-more before any success
     * requests page 1.
     */
    private int doctorListCurrentPage;
    private void getDoctorList(final int page, final Integer selectDepartmentId, String keyword, String provinceName, String cityName, String hospitalName){
        // The loading dialog shown here is hidden again in both onFailure and onSuccess.
        getView().showLoadingTextDialog(R.string.text_loading, 15_000_000L);
        // Only page-1 requests cancel a pending one, so a response for superseded filters does not
        // reach the view; load-more requests never cancel.
        if (page == 1 && currentSubscription != null && !currentSubscription.isDisposed()){
            currentSubscription.dispose();
        }

        // Parameters are normalised on every call: an empty keyword, city "全国" and hospital "全部医院"
        // become null, team service becomes "1" or null, and the page size is 10; stored fields
        // keep the raw values.
        addSubscription(currentSubscription = mModel.getConsultService().getEClinicDoctorList(1, TextUtils.isEmpty(keyword)?null:keyword, selectDepartmentId, provinceName, "全国".equals(cityName)?null:cityName, "全部医院".equals(hospitalName)?null:hospitalName, isTeamService?"1":null, page, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResEClinicDoctorListBean>() {
            @Override
            protected void onFailure(int status, String desc) {
                DepartmentListPresenter.this.getView().hideLoadingTextDialog();
                DepartmentListPresenter.this.getView().showToast(desc);

                // Page numbers above 1 come only from doctorListLoadMore, so their failure is a
                // load-more failure.
                if (page > 1){
                    DepartmentListPresenter.this.getView().setDoctorListLoadMoreFail();
                }else {
                    DepartmentListPresenter.this.getView().setDoctorListRefreshFail();
                }
            }

            @Override
            protected void onSuccess(ResEClinicDoctorListBean data, int status, String desc) {
                // State is committed only here; for example, after page 2 loads with keyword "x",
                // doctorListLoadMore requests page 3 with "x".
                doctorListCurrentPage = page;
                doctorListCurrentDepartmentId = selectDepartmentId;
                doctorListKeyword = keyword;

                DepartmentListPresenter.this.provinceName = provinceName;
                DepartmentListPresenter.this.cityName = cityName;
                DepartmentListPresenter.this.hospitalName = hospitalName;

                DepartmentListPresenter.this.getView().hideLoadingTextDialog();
                DepartmentListPresenter.this.getView().setDoctorList(data.getData(), doctorListCurrentPage, data.getPagination().getTotal_page());
            }
        }));
    }

    @Override
    public void setIsTeamService(boolean isTeamService) {
        this.isTeamService = isTeamService;
    }

    @Override
    public void doctorListRefreshByDepartment(Integer departmentId, String keyword) {
        // The null check comes first because comparing a null Integer with 0 would throw on
        // unboxing.
        if (departmentId != null && departmentId == 0) {
            departmentId = null;
        }
        getDoctorList(1, departmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListRefreshByKeyword(String keyword) {
        // Department, area and hospital stay as stored; only the keyword changes.
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListRefreshByArea(String provinceName, String cityName, String keyword) {
        // The parameters shadow the fields, so the new area is used for this request and stored
        // only if it succeeds.
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void resetHospitalFilter() {
        // Only the stored hospital is cleared and no request is made; the next refresh then runs
        // without a hospital filter.
        hospitalName = null;
    }

    @Override
    public void doctorListRefreshByHospital(String hospitalName, String keyword) {
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListRefreshCurrent() {
        if (currentSubscription != null && !currentSubscription.isDisposed()){
            currentSubscription.dispose();
        }

        getDoctorList(1, doctorListCurrentDepartmentId, doctorListKeyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void doctorListLoadMore() {
        // Requests the page after the last successful one, with all stored filters unchanged.
        getDoctorList(doctorListCurrentPage + 1, doctorListCurrentDepartmentId, doctorListKeyword, provinceName, cityName, hospitalName);
    }


}
