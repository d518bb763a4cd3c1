/*
 * Runs one search across all types and passes the result to the view. The request runs on an IO
 * thread and the reply is handled on the main thread. Both outcomes hide the loading dialog and
 * stop the refresh, and a failure is also shown as a toast. No search parameters are kept, so each
 * call is independent.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.presenter;

import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchTotalResultBean;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.ArtTotalContract;
import com.zennerix.internet_hospital_patient.healthyeducation.model.ArtTotalModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ArtTotalPresenter extends BasePresenterImpl<ArtTotalContract.View, ArtTotalContract.Model> implements ArtTotalContract.Presenter {

    @Override
    public void searchTotal(String keyword,boolean isSortByHot) {
        addSubscription(mModel.searchAll(keyword,isSortByHot).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResSearchTotalResultBean>() {
                    @Override
                    protected void onFailure(int i, String s) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(s);
                        getView().stopRefresh();
                    }

                    @Override
                    protected void onSuccess(ResSearchTotalResultBean resTotalAppointExpertColumn, int i, String s) {
                        getView().hideLoadingTextDialog();
                        // setData runs before stopRefresh, so the view already holds the new
                        // result when its refresh indicator ends.
                        getView().setData(resTotalAppointExpertColumn.getData());
                        getView().stopRefresh();
                    }
                }));
    }

    @Override
    protected ArtTotalContract.Model createModel() {
        return new ArtTotalModel();
    }

}
