/*
 * Loads one doctor's details and toggles whether the patient follows that doctor.
 * getDoctorDetailById stores the response data in resultData, and concern reads its is_focus flag
 * to pick a direction: a followed doctor gets the cancel request, and any other doctor gets the
 * follow request. Until details have loaded successfully, concern does nothing. After a successful
 * toggle the cached flag is flipped, so the next concern call goes the other way.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConcernDoctorBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DoctorDetailContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.DoctorDetailModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DoctorDetailPresenter extends BasePresenterImpl<DoctorDetailContract.View, DoctorDetailContract.Model> implements DoctorDetailContract.Presenter {

    private ResDoctorDetailBean.DataBean resultData;
    private String resultDatas;

    @Override
    protected DoctorDetailContract.Model createModel() {
        return new DoctorDetailModel();
    }

    @Override
    public void getDoctorDetailById(long id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(
                mModel.getConsultService()
                        .getDoctorDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResDoctorDetailBean>() {
                            @Override
                            protected void onFailure(int status, String desc) {
                                getView().hideLoadingTextDialog();
                                //医生不存在
                                if (status == 400032) {
                                    getView().showDoctorNotFoundErr();
                                    return;
                                }
                                getView().showNetworkErr();
                            }

                            @Override
                            protected void onSuccess(ResDoctorDetailBean result, int status, String desc) {
                                getView().hideLoadingTextDialog();
                                // Stored even when null, which makes concern do nothing until a
                                // later load returns data.
                                resultData = result.getData();
                                if (resultData != null) {
                                    getView().setDoctorDetail(resultData);
                                }
                            }
                        })
        );
    }

    @Override
    public void concern() {
        if (resultData != null) {
            long id = resultData.getId();
            if (resultData.isIs_focus()) {
                subscribeUpdateFocusStatus(id, false);
            } else {
                subscribeUpdateFocusStatus(id, true);
            }
        }
    }

    /**
     * focus true sends the follow request and false sends the cancel request; the chosen
     * observable is then subscribed once.
     */
    private void subscribeUpdateFocusStatus(long id, final boolean focus) {
        getView().showLoadingTextDialog(R.string.text_submitting, 15000000);
        Observable<ResConcernDoctorBean> observable;
        if (focus) {
            observable = mModel.concernDoctor(id);
        } else {
            observable = mModel.cancelConcernDoctor(id);
        }
        addSubscription(
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResConcernDoctorBean>() {
                            @Override
                            protected void onFailure(int status, String desc) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(desc);
                            }

                            @Override
                            protected void onSuccess(ResConcernDoctorBean result, int status, String desc) {
                                getView().hideLoadingTextDialog();
                                // A success with null data is treated as not done: the cached flag
                                // stays as it was and the server's message is toasted.
                                if (result.getData() != null) {
                                    if (resultData != null) {
                                        // Flipping the cached flag keeps the next concern call
                                        // pointing the opposite way.
                                        resultData.setIs_focus(focus);
                                    }
                                    if (focus) {
                                        getView().showConcernResult();
                                    } else {
                                        getView().showCancelConcernResult();
                                    }
                                } else {
                                    getView().showToast(desc);
                                }
                            }
                        })
        );
    }
}
