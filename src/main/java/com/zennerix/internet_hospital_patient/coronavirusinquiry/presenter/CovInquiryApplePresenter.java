/*
 * Fetches the patient list through the user service on the IO scheduler and delivers it on the
 * main thread. A loading dialog is shown first and hidden on either outcome, and a failure message
 * appears as a toast. The patient id is not sent with the request; it is handed back unchanged
 * with the list so the view can mark that patient as selected.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.contract.CovInquiryApplyContract;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.model.CovInquiryApplyModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CovInquiryApplePresenter extends BasePresenterImpl<CovInquiryApplyContract.View, CovInquiryApplyContract.Model> implements CovInquiryApplyContract.Presenter {

    @Override
    public void loadPatientList(long patientId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
      addSubscription ( mModel.getUserService().getPatientList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientListBean>() {
                    @Override
                    protected void onFailure(int statusCode, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    protected void onSuccess(ResPatientListBean bean, int statusCode, String msg) {
                        getView().hideLoadingTextDialog();
                        // The list from the response is passed as-is together with the caller's
                        // patientId, captured from the method parameter.
                        getView().setBasicData(bean.getData(),patientId);
                    }
                }));
    }

    @Override
    protected CovInquiryApplyContract.Model createModel() {
        return new CovInquiryApplyModel();
    }
}
