/*
 * Fetches the user's patient list behind a loading dialog and passes it to the view together with
 * selectId unchanged.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedConsultBasicInfoContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 就诊人基本信息
 */
public class MedConsultBasicInfoPresenter extends BasePresenterImpl<MedConsultBasicInfoContract.View, IRepoModel>
        implements MedConsultBasicInfoContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadPatientList(final long selectId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        // The list goes to setBasicData exactly as returned. This presenter does no lookup or
        // filtering by selectId and leaves any matching to the view.
        addSubscription(mModel.getUserService().getPatientList() //查询就诊人列表
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientListBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // On failure the dialog is hidden and the server message is toasted.
                        // setBasicData is not called, so the view keeps whatever list it already
                        // shows.
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    protected void onSuccess(ResPatientListBean result, int responseCode, String responseErrDetail) {
                        getView().hideLoadingTextDialog();
                        getView().setBasicData(result.getData(), selectId);
                    }
                }));
    }
}
