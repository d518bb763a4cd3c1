/*
 * Drives account cancellation in two calls. getSmsCode asks the server to send a verification code
 * without taking a phone number from the view, and cancelAccount submits a request built by the
 * caller. Both show a loading dialog and run the request on the io scheduler. They hide the dialog
 * on the main thread whichever way the request ends, and toast the server's desc on failure.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqCancelAccount;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetSmsCodeNoPhone;
import com.zennerix.internet_hospital_patient.user.contract.CancelAccountContract;
import com.zennerix.internet_hospital_patient.user.model.CancelAccountModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CancelAccountPresenter extends BasePresenterImpl<CancelAccountContract.View, CancelAccountContract.Model> implements CancelAccountContract.Presenter {

    @Override
    protected CancelAccountContract.Model createModel() {
        return new CancelAccountModel();
    }

    @Override
    public void getSmsCode() {
        // Each callback below hides this dialog first, whichever way the request ends.
        getView().showLoadingTextDialog(R.string.text_loading, 15000 * 1000);
        addSubscription(mModel.getSmsCodeNoPhone()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResGetSmsCodeNoPhone>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResGetSmsCodeNoPhone result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Success is reported only when the response and its data are both
                        // non-null; otherwise the dialog just closes.
                        if (result != null && result.getData() != null) {
                            getView().showGetSmsCodeSuc();
                        }
                    }
                }));
    }

    @Override
    public void cancelAccount(ReqCancelAccount req) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000 * 1000);
        addSubscription(mModel.cancelAccount(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Only a non-null response is required here. The body's data is not
                        // inspected, so any successful reply triggers showCancelAccountSuc.
                        if (result != null) {
                            getView().showCancelAccountSuc();
                        }
                    }
                }));
    }
}
