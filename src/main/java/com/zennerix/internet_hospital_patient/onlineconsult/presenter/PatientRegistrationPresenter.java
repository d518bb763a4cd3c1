/*
 * Pages through registrations ten at a time for a list view with refresh and load-more, with an
 * optional status filter. Each load disposes any request still running before it starts a new one,
 * so only the latest response updates the list and the page counter.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistration;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PatientRegistrationContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PatientRegistrationPresenter extends BasePresenterImpl<PatientRegistrationContract.View,
        IRepoModel> implements PatientRegistrationContract.Presenter {
    /**
     * Last page that returned non-null data. A failure or a null data list leaves it unchanged, so
     * the next loadMore asks for the same page again.
     */
    private int mCurrentPage = 1;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    private DisposableObserver mCurrentSubscription;

    private void subscribeLoadData(final int page, int type) {
        // Disposing the earlier request first means that a refresh started while page 3 is still
        // loading keeps page 3's response from reaching the view after page 1.
        if (mCurrentSubscription != null && !mCurrentSubscription.isDisposed()) {
            mCurrentSubscription.dispose();
        }
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("page", page);
        requestMap.put("limit", 10);
        // Only type 2 adds a status filter, with the value 2; for any other type the request has
        // no status field.
        if (type == 2) {
            requestMap.put("status", 2);
        }
        mCurrentSubscription = mModel.getConsultService().getPatientRegistration(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientRegistration>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().refreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResPatientRegistration result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        if (result.getData() != null) {
                            mCurrentPage = page;
                            getView().setData((List) result.getData(), page, result.getPagination().getTotal_page());
                        }
                    }
                });
        // The observer is also registered with addSubscription, and it stays in the field that the
        // next load checks.
        addSubscription(mCurrentSubscription);
    }

    @Override
    public void loadMore(int type) {
        subscribeLoadData(mCurrentPage + 1, type);
    }

    @Override
    public void refresh(int type) {
        subscribeLoadData(1, type);
    }
}
