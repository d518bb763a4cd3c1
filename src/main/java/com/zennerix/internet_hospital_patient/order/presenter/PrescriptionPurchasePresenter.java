/*
 * Drives the prescription purchase screen: it loads a prescription's order preview, submits a
 * purchase order, and runs an order check before moving on to the medicine step. Each of the three
 * calls first shows a loading dialog. It then runs its consult-service request on the io scheduler
 * and handles the result on the Android main thread through an HttpSubscriber. The dialog is
 * hidden on both success and failure. Every subscription is handed to addSubscription from the
 * base presenter. The only state kept between calls is the order id from the last successful
 * placement.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.app.Activity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.order.contract.PrescriptionPurchaseContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrescriptionPurchasePresenter extends BasePresenterImpl<PrescriptionPurchaseContract.View, IRepoModel> implements PrescriptionPurchaseContract.Presenter {
    /**
     * Order id taken from the last successful placement that returned data. It stays -1 until then
     * and is what gets passed to the repeat dialog.
     */
    private int prescriptionOrderId = -1;

    @Override
    protected IRepoModel createModel() {
        // MvpModel supplies getConsultService, which all three requests below go through.
        return new MvpModel();
    }

    @Override
    public void loadOrderPreviewById(int prescriptionId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getConsultService().getPrescriptionOrderPreviewDetail(prescriptionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPrescriptionPreviewDetailBean>() {
                    // A failed preview load only toasts the server's description, so the view
                    // keeps whatever it was showing before.
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResPrescriptionPreviewDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Only the inner data object reaches the view; the wrapper's status and
                        // desc are not used on success.
                        getView().setDetailData(result.getData());
                    }
                }));
    }

    @Override
    public void placeOrder(String amount, ReqPrescriptionPlaceOrderBean bean) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getConsultService().placePrescriptionOrder(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPrescriptionPlaceOrderBean>() {

                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResPrescriptionPlaceOrderBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // When the response carries no data, the dialog is hidden and nothing else
                        // happens: no dialog, no result, and the activity stays open.
                        if (result.getData() != null) {
                            prescriptionOrderId = result.getData().getPrescription_order_id();
                            // Status 200605 keeps the user on this screen and hands the returned
                            // order id to showRepeatDialog. Any other success status sets
                            // RESULT_OK for the calling screen and then closes this activity.
                            if (status == 200605) {
                                getView().showRepeatDialog(prescriptionOrderId);
                            } else {
                                getView().getActivity().setResult(Activity.RESULT_OK);
                                getView().getActivity().finish();
                            }
                        }
                    }
                }));
    }

    @Override
    public void checkOrder(int prescriptionId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // Only a successful check moves on via goPrescriptionMedicine, and the response body is
        // ignored. A failure just toasts the description and leaves the user here.
        addSubscription(mModel.getConsultService().checkOrder(prescriptionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().goPrescriptionMedicine();
                    }
                }));
    }
}
