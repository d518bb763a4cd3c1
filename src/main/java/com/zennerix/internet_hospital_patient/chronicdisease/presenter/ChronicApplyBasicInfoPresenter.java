/*
 * Fetches the patient list from the user service for the basic-information step and hands it to
 * the view together with the patient id the caller passed in.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicApplyBasicInfoContract;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChronicApplyBasicInfoPresenter extends BasePresenterImpl<ChronicApplyBasicInfoContract.View, IRepoModel> implements ChronicApplyBasicInfoContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        // A plain MvpModel is enough here, because getUserService is the only part of the model
        // this presenter uses.
        return new MvpModel();
    }

    @Override
    public void loadPatientList(final long nowPatiendId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // The list is requested on an IO thread and delivered on the main thread because both
        // callbacks touch the view; each callback hides the loading dialog shown just above before
        // doing anything else.
        addSubscription(mModel.getUserService()
                .getPatientList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientListBean>() {
                    @Override
                    protected void onFailure(int errorCode, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }

                    @Override
                    protected void onSuccess(ResPatientListBean result, int status, String msg) {
                        getView().hideLoadingTextDialog();
                        // nowPatiendId is passed through unchanged as the view's
                        // selectedPatientId, so the preselection comes from the caller and not
                        // from the response.
                        getView().setBasicData(result.getData(), nowPatiendId);
                    }
                }));
    }
}
