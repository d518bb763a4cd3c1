/*
 * Drives the order confirmation screen for a medicine consultation. loadDoctorPatientInfo merges
 * the patient list request and one doctor's detail request into a single stream, shows each result
 * as it arrives, and enables payment once both complete. placeConsultOrder then submits the
 * application with the payment amount. A normal success closes the screen with RESULT_OK and opens
 * PayActivity for the new order id, while special codes route to the price-change or repeat-order
 * dialog.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.presenter;

import android.app.Activity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.ConfirmMedicineOrderContract;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ConfirmMedicineOrderPresenter extends BasePresenterImpl<ConfirmMedicineOrderContract.View, IRepoModel> implements ConfirmMedicineOrderContract.Presenter {

    /**
     * Id of the last order placed without a repeat warning; it stays 0 until placeConsultOrder
     * reaches that branch.
     */
    int orderId = 0;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadDoctorPatientInfo(final long doctorId, final long patientId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        // The patient list is mapped up to BaseApiEntity so that it can merge with the doctor
        // detail stream under one type. Results come in whatever order the two requests emit, so
        // onSuccess must tell them apart by runtime type.
        addSubscription(mModel.getUserService().getPatientList().map(new Function<ResPatientListBean, BaseApiEntity>() {
            @Override
            public BaseApiEntity apply(ResPatientListBean resPatientListBean) throws Exception {
                return resPatientListBean;
            }
        }).mergeWith(mModel.getConsultService().getDoctorDetail(doctorId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    // An error from either source ends the merged stream, so the other result may
                    // never be shown.
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }


                    // In Rx, onComplete runs only after both sources complete without error, so
                    // the pay button stays disabled after any failure.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoadingTextDialog();
                        getView().enablePay();
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity result, int responseCode, String responseErrDetail) {
                        // The first entry whose id equals patientId is shown and the loop stops. A
                        // null list, an empty list or no match leaves the patient view untouched.
                        if (result instanceof  ResPatientListBean) {
                            List<ResPatientListBean.DataBean> patientList = ((ResPatientListBean) result).getData();
                            if(patientList != null && patientList.size() > 0) {
                                for (int i = 0; i < patientList.size(); i++) {
                                    ResPatientListBean.DataBean dataBean = patientList.get(i);
                                    if (dataBean.getId() == patientId) {
                                        getView().setPatientInfo(dataBean);
                                        return;
                                    }
                                }
                            }
                        } else if (result instanceof ResDoctorDetailBean) {
                            ResDoctorDetailBean doctorDetailBean = (ResDoctorDetailBean) result;
                            getView().setDoctorInfo(doctorDetailBean.getData());
                        }
                    }
                }));
    }

    @Override
    public void placeConsultOrder(final String money, ReqMedicineConsultApplyBean reqInfo) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        // The amount is written into the caller's request object, so reqInfo leaves here carrying
        // the payment that is being submitted.
        reqInfo.setPayment(money);
        addSubscription(mModel.getConsultService().medicineConsultApply(reqInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResMedicineConsultApplyBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        // Failure code 400831 is answered with showPriceChangeDialog instead of a
                        // toast; every other code toasts the server message.
                        if (code == 400831) {
                            getView().showPriceChangeDialog();
                        } else {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(ResMedicineConsultApplyBean result, int responseCode, String responseErrDetail) {
                        getView().hideLoadingTextDialog();
                        // A success without data only hides the dialog; no repeat dialog, result
                        // or navigation follows.
                        if(result.getData() == null){
                            return;
                        }

                        // On this code the screen stays open and the returned id goes to
                        // showRepeatDialog; the orderId field is not updated.
                        if(responseCode == 200605){//订单重复提醒
                            getView().showRepeatDialog(result.getData().getId());
                        } else{
                            orderId = result.getData().getId();
                            // The result is set before finish so that the screen that started this
                            // one receives RESULT_OK. The pay screen is then started with the
                            // saved amount and id.
                            getView().getActivity().setResult(Activity.RESULT_OK);
                            getView().getActivity().finish();
                            jumpToPay(money, orderId);
                        }
                    }
                }));
    }

    private void jumpToPay(String money, int orderId) {
        // Passes the medicine-consult pay type code, the order id and the amount exactly as given
        // to placeConsultOrder; the 0 and -1 arguments are fixed.
        PayActivity.start(getView().getActivity(), Mapping.PayType.MEDICINE_CONSULT.getCode(), orderId, 0, money,-1);
    }

}
