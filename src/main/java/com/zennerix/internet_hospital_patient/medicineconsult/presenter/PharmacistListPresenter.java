/*
 * Drives a paged, filterable pharmacist list. Every public entry point funnels into getDoctorList,
 * which first saves the keyword, province, city and hospital filters so that later refresh and
 * loadMore calls reuse them. The refreshBy methods replace one or two filters and restart at page
 * 1. Filter labels meaning "no restriction" are turned into nulls just before the request, pages
 * are requested ten at a time, and the page counter advances only when a request succeeds.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.presenter;

import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.PharmacistListContract;
import com.zennerix.internet_hospital_patient.medicineconsult.model.PharmacistListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PharmacistListPresenter extends BasePresenterImpl<PharmacistListContract.View, PharmacistListContract.Model>
        implements PharmacistListContract.Presenter {

    /**
     * Last page that loaded successfully; loadMore asks for this plus one, so a failed load-more
     * leaves it unchanged and the next attempt retries the same page.
     */
    private int doctorListCurrentPage = 1;
    private String doctorListKeyword;
    private String provinceName;
    private String cityName;
    private String hospitalName;

    @Override
    protected PharmacistListContract.Model createModel() {
        return new PharmacistListModel();
    }

    @Override
    public void refreshByKeyword(String keyword) {
        getDoctorList(1, keyword, provinceName, cityName, hospitalName);

    }

    @Override
    public void refreshByArea(String provinceName, String cityName, String keyword) {
        getDoctorList(1, keyword, provinceName, cityName, this.hospitalName);

    }

    @Override
    public void refreshByHospital(String hospitalName, String currentKeyword) {
        getDoctorList(1, currentKeyword, this.provinceName, this.cityName, hospitalName);

    }

    /**
     * Clears only the stored field and sends no request; the next refresh or loadMore then queries
     * without a hospital filter.
     */
    @Override
    public void resetHospitalFilter() {
        this.hospitalName = null;
    }

    @Override
    public void loadMore() {
        getDoctorList(doctorListCurrentPage + 1, doctorListKeyword, provinceName, cityName, hospitalName);
    }

    @Override
    public void refresh() {
        getDoctorList(1, doctorListKeyword, provinceName, cityName, hospitalName);
    }

    /**
     * The raw arguments are stored before any normalising, so the fields keep the display labels,
     * such as "全国" or an empty keyword, exactly as passed in.
     */
    private void getDoctorList(final int page, String keyword, String provinceName, String cityName, String hospitalName) {
        this.doctorListKeyword = keyword;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.hospitalName = hospitalName;

        // Only a first-page request shows the blocking loading dialog; load-more relies on the
        // list's own footer state.
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        }

        // Assignments inside the argument list normalise the values for this request only. An
        // empty keyword, city "全国" and hospital "全部医院" become null, so the model receives no
        // filter for them; provinceName is passed unchanged. Page size is fixed at 10.
        addSubscription(mModel.getDoctorList(keyword = TextUtils.isEmpty(keyword) ? null : keyword, provinceName
                , cityName = "全国".equals(cityName) ? null : cityName, hospitalName = "全部医院".equals(hospitalName) ? null : hospitalName, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDoctorListBean>() {
                    @Override
                    protected void onFailure(int errorCode, String message) {
                        getView().showToast(message);
                        // The page number captured for this request decides which failure state
                        // the view shows: above 1 marks load-more failed, page 1 marks refresh
                        // failed.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                        getView().hideLoadingTextDialog();

                    }

                    @Override
                    protected void onSuccess(ResDoctorListBean result, int code, String message) {
                        // The page counter moves only here, so for example a loadMore from page 2
                        // sets it to 3 only once the page-3 response arrives.
                        doctorListCurrentPage = page;
                        getView().hideLoadingTextDialog();
                        // Passes the server's total page count so the view can decide whether more
                        // pages remain.
                        getView().setDoctorList(result.getData(), doctorListCurrentPage, result.getPagination().getTotal_page());
                    }
                }));
    }
}
