/*
 * Loads one patient registration record by id and shows it, or an error view, on the registration
 * detail screen. The loading dialog opens when the request starts and is hidden in onComplete, not
 * in the success or failure handlers.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistrationDetail;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PatientRegistrationDetailContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PatientRegistrationDetailPresenter extends BasePresenterImpl<PatientRegistrationDetailContract.View,
        IRepoModel> implements PatientRegistrationDetailContract.Presenter{
    @Override
    public void loadDetailById(int id) {
        getView().showLoadingTextDialog(R.string.text_loading,15*1000*1000);
        addSubscription(mModel.getConsultService().getRegistrationDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientRegistrationDetail>() {
                    // This is the only place the dialog is hidden, and it runs after
                    // super.onComplete; the success and failure handlers leave the dialog open.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoadingTextDialog();
                    }

                    @Override
                    protected void onFailure(int status, String desc) {
                        // A failure switches to the error view and does not show the server's
                        // message.
                        getView().showErrorView();
                    }

                    @Override
                    protected void onSuccess(ResPatientRegistrationDetail result, int status, String desc) {
                        // A null result shows desc as a toast instead of setting data. A non-null
                        // result passes its data on even when that data is null.
                        if(result!=null){
                            getView().setDetailData(result.getData());
                        }
                        else{
                            getView().showToast(desc);
                        }
                    }
                }));
    }

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
}
