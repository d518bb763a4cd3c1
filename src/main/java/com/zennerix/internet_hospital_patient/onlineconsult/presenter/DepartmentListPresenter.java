/*
 * Drives the searchable doctor list. Each refresh entry point calls getDoctorList with page 1 and
 * a mix of stored and new filters: department, keyword, province, city and sort. Load-more asks
 * for the page after the last successful one with the stored filters. getDoctorList writes
 * department, keyword, province and city back into fields before sending, while sortBy is stored
 * only by setSortBy and doctorListRefreshBySort. Page-1 requests dispose the request held in
 * currentSubscription, and the free-clinic and eye-doctor flags go out as 1 or 0 on every request.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DepartmentListContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.DepartmentListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DepartmentListPresenter extends BasePresenterImpl<DepartmentListContract.View, DepartmentListContract.Model> implements DepartmentListContract.Presenter {

    /**
     * Null means no department filter, and clinical_department_id is then left out of the query.
     */
    private Integer doctorListCurrentDepartmentId = null;
    private String doctorListKeyword;
    private String hospitalName;
    private String provinceName;
    private String cityName;
    /**
     * Last page that loaded successfully; it is 0 until the first success, so a load-more before
     * then asks for page 1.
     */
    private int doctorListCurrentPage;
    private String sortBy;
    private boolean isTeamService;
    private boolean isQuickConsult;
    boolean mIsFreeClinic = false;
    boolean mIsEyeDoctor = false;
    /**
     * Holds the most recent doctor-list request and is replaced on every call to getDoctorList.
     */
    private DisposableObserver currentSubscription;

    @Override
    protected DepartmentListContract.Model createModel() {
        return new DepartmentListModel();
    }

    @Override
    public void loadData(Intent data) {
        super.loadData(data);
    }

    @Override
    public void doctorListRefreshByDepartment(Integer departmentId, String keyword) {
        // Department id 0 becomes null, so choosing 0 drops the department filter; any other id,
        // or null, passes through unchanged.
        getDoctorList(1,
                departmentId != null && departmentId == 0 ? null : departmentId,
                keyword, provinceName, cityName, sortBy);
    }

    @Override
    public void doctorListRefreshByKeyword(String keyword) {
        // Replaces only the keyword; the stored department, area and sort are kept.
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, sortBy);
    }

    @Override
    public void doctorListRefreshByHospital(String hospital, String keyword) {

    }

    @Override
    public void doctorListRefreshByArea(String province, String city, String keyword) {
        // The given province and city become the stored area once getDoctorList runs.
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, province, city, sortBy);
    }

    @Override
    public void setIsTeamService(boolean isTeamService) {
        this.isTeamService = isTeamService;
    }

    @Override
    public void setIsQuickConsult(boolean isQuickConsult) {
        this.isQuickConsult = isQuickConsult;
    }

    /**
     * 设置是否免费门诊
     */
    public void setIsFreeClinic(boolean freeClinic) {
        mIsFreeClinic = freeClinic;
    }

    /**
     * 设置是否眼科专家
     */
    public void setIsEyeDoctor(boolean isDoctor) {
        mIsEyeDoctor = isDoctor;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSortBy(String sortBy) {
        // Only stored here; it takes effect on the next refresh or load-more.
        this.sortBy = sortBy;
    }

    @Override
    public void resetHospitalFilter() {
        hospitalName = null;
    }

    public void setDoctorListCurrentDepartmentId(Integer doctorListCurrentDepartmentId) {
        this.doctorListCurrentDepartmentId = doctorListCurrentDepartmentId;
    }

    @Override
    public void doctorListRefreshBySort(String sort, String keyword) {
        // Storing the sort keeps it for later refreshes and load-more, which read the field.
        this.sortBy = sort;
        getDoctorList(1, doctorListCurrentDepartmentId, keyword, provinceName, cityName, sort);
    }

    /**
     * 刷新医生列表
     */
    @Override
    public void doctorListRefreshCurrent() {
        if (currentSubscription != null && !currentSubscription.isDisposed()) {
            currentSubscription.dispose();
        }
        // Reruns page 1 with every stored filter, including the last keyword sent.
        getDoctorList(1, doctorListCurrentDepartmentId, doctorListKeyword, provinceName, cityName, sortBy);
    }

    /**
     * 医生列表加载更多
     */
    @Override
    public void doctorListLoadMore() {
        // Pages after 1 show no loading dialog and do not dispose the previous request.
        getDoctorList(doctorListCurrentPage + 1, doctorListCurrentDepartmentId, doctorListKeyword, provinceName, cityName, sortBy);
    }


    private void getDoctorList(final int page, Integer departmentId,
                               String keyword, String provinceName, String cityName, String sortBy) {
        // Only page 1 cancels the request still held in currentSubscription and shows the loading
        // dialog.
        if (page == 1) {
            if (currentSubscription != null && !currentSubscription.isDisposed()) {
                currentSubscription.dispose();
            }
            getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        }
        // Filters are stored before the request is sent, so they change even if this request
        // fails.
        this.doctorListCurrentDepartmentId = departmentId;
        this.doctorListKeyword = keyword;
        this.provinceName = provinceName;
        this.cityName = cityName;

        HashMap<String, Object> map = new HashMap<>();
        if (keyword != null) {
            map.put("search", keyword);
        }
        if (sortBy != null) {
            map.put("sort_by", sortBy);
        }

        if (provinceName != null) {
            map.put("province", provinceName);
        }
        // A null city or the nationwide value 全国 leaves out the city key, while the province is
        // still sent when set.
        if (!"全国".equals(cityName) && cityName != null) {
            map.put("city", cityName);
        }
        if (departmentId != null) {
            map.put("clinical_department_id", departmentId);
        }
        // Both flags are always present, sent as 1 when set and 0 otherwise.
        map.put("is_xerophthalmia", mIsEyeDoctor ? 1 : 0);
        map.put("is_free_inquiry", mIsFreeClinic ? 1 : 0);
        map.put("page", page);
        map.put("limit", 10);

        // Only the latest request is kept in currentSubscription. Every page-1 request
        // disposes it.
        addSubscription(currentSubscription =
                mModel.getConsultService()
                        .getDoctorListEs(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResDoctorListBeanEs>() {
                            @Override
                            protected void onFailure(int status, String desc) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(desc);
                                if (page > 1) {
                                    getView().setDoctorListLoadMoreFail();
                                } else {
                                    getView().setDoctorListRefreshFail();
                                }
                            }

                            @Override
                            protected void onSuccess(ResDoctorListBeanEs result, int status, String desc) {
                                // The page advances only on success; if page 3 fails,
                                // doctorListCurrentPage stays at 2 and the next load-more asks for
                                // page 3 again.
                                doctorListCurrentPage = page;
                                getView().hideLoadingTextDialog();
                                // The second argument is always true here; the has-result flag,
                                // the rows, the page and the total page count come from the
                                // response.
                                getView().setDoctorList(result.getData().isHas_result(), true, result.getData().getData_list(), doctorListCurrentPage, result.getPagination().getTotal_page());
                            }
                        })
        );
    }
}
