/*
 * Loads one pharmacist's detail and toggles whether the user follows them, passing results back to
 * the PharmacistDetailContract view. It reuses the online-consult DoctorDetailModel, so
 * pharmacists are fetched through the same doctor-detail and concern calls. getDoctorDetailById
 * must succeed before concern() does anything, because the toggle reads the id and current follow
 * flag from the cached detail. Each request shows a loading dialog, runs on the io scheduler,
 * delivers on the main thread and is registered through addSubscription. Every callback hides the
 * dialog before reporting success or failure.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConcernDoctorBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.PharmacistDetailContract;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DoctorDetailContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.DoctorDetailModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PharmacistDetailPresenter extends BasePresenterImpl<PharmacistDetailContract.View, DoctorDetailContract.Model> implements PharmacistDetailContract.Presenter {

    /**
     * Last detail returned by the server; stays null until a detail load succeeds with data, and
     * its is_focus flag is updated in place after a successful follow or unfollow.
     */
    ResDoctorDetailBean.DataBean resultData;

    @Override
    protected DoctorDetailContract.Model createModel() {
        return new DoctorDetailModel();
    }

    @Override
    public void getDoctorDetailById(long doctorId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getConsultService()
                .getDoctorDetail(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDoctorDetailBean>() {
                    @Override
                    protected void onFailure(int errorCode, String message) {
                        getView().hideLoadingTextDialog();
                        // Only error code 400032 is reported as "doctor not found"; every other
                        // failure code falls through to the generic network error.
                        if (errorCode == 400032)
                            getView().showDoctorNotFoundErr();
                        else
                            getView().showNetworkErr();
                    }

                    @Override
                    protected void onSuccess(ResDoctorDetailBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        // Stored even when null, so a later response without data clears the
                        // cached detail and concern() becomes a no-op again.
                        resultData = result.getData();
                        if (resultData != null)
                            getView().setDoctorDetail(resultData);
                    }
                }));
    }


    @Override
    public void concern() {
        // Silently ignores taps before any detail has loaded. Otherwise it requests the opposite
        // of the cached flag: is_focus true sends an unfollow, false sends a follow.
        if (resultData != null) {
            long doctorId = resultData.getId();
            if (resultData.isIs_focus()) {
                subscribeUpdateFocusStatus(doctorId, false);
            } else {
                subscribeUpdateFocusStatus(doctorId, true);
            }
        }
    }

    /**
     * concern picks the call: true uses concernDoctor, false uses cancelConcernDoctor; it is final
     * so the callbacks can read it.
     */
    private void subscribeUpdateFocusStatus(long doctorId, final boolean concern) {
        getView().showLoadingTextDialog(R.string.text_submitting, 15000000L);
        Observable<ResConcernDoctorBean> observable;
        if (concern) {
            observable = mModel.concernDoctor(doctorId);
        } else {
            observable = mModel.cancelConcernDoctor(doctorId);
        }
        addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConcernDoctorBean>() {
                    @Override
                    protected void onFailure(int errorCode, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }

                    @Override
                    protected void onSuccess(ResConcernDoctorBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        // A response without data counts as failure and only toasts the server
                        // message, leaving the cached flag unchanged.
                        if (result.getData() != null) {
                            // Updating the cached flag makes the next concern() call send the
                            // reverse request; for example, after a successful follow is_focus
                            // becomes true, so the next tap unfollows.
                            if (resultData != null)
                                resultData.setIs_focus(concern);

                            if (concern) {
                                getView().showConcernResult();
                            } else {
                                getView().showCancelConcernResult();
                            }
                        } else {
                            getView().showToast(message);
                        }
                    }
                }));
    }
}
