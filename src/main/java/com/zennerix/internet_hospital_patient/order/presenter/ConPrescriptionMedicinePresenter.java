/*
 * Drives the prescription medicine purchase screen. It fetches a prescription order preview,
 * submits the purchase request and, once the server returns an order, either reports a duplicate
 * order or hands off to the payment screen. Each request runs on an IO thread and delivers its
 * result on the Android main thread, where the view hides its loading dialog before doing anything
 * else. A successful place-order response fills the order id, prescription id and amount fields,
 * and jumpToPay passes those on to PayActivity.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.app.Activity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.zennerix.internet_hospital_patient.order.contract.ConPrescriptionMedicineContract;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConPrescriptionMedicinePresenter extends BasePresenterImpl<ConPrescriptionMedicineContract.View, IRepoModel>
        implements ConPrescriptionMedicineContract.Presenter {
    /**
     * Holds the preview data body from the latest successful checkDrugsPrice call. Each success
     * replaces it as a whole.
     */
    private ResPrescriptionPreviewDetailBean.DataBean mData;
    /**
     * Both ids stay at -1, and money stays null, until a place-order call succeeds with a non-null
     * data body. Each such success overwrites all three.
     */
    private int prescriptionOrderId = -1;
    private int mprescriptionId = -1;
    private String money = null;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadOrderPreviewById(int id) {
        // The loading dialog opens before subscribing, and both callbacks below close it, so a
        // finished request never leaves it open.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(
                mModel.getConsultService().getPrescriptionOrderPreviewDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResPrescriptionPreviewDetailBean>() {
                            @Override
                            protected void onFailure(int code, String msg) {
                                getView().hideLoadingTextDialog();
                                getView().showPurchaseErrorInfo();
                            }

                            @Override
                            protected void onSuccess(ResPrescriptionPreviewDetailBean resData, int code, String msg) {
                                getView().hideLoadingTextDialog();
                                // The view gets the whole response bean, not just its data body.
                                // checkDrugsPrice keeps only getData() instead.
                                getView().setDetailData(resData);

                            }
                        })
        );
    }

    @Override
    public void placeOrder(ReqPrescriptionPlaceOrderBean reqData) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(
                mModel.getConsultService().placePrescriptionOrder(reqData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResPrescriptionPlaceOrderBean>() {
                            @Override
                            protected void onFailure(int code, String msg) {
                                getView().hideLoadingTextDialog();
                                // Error code 400006 shows the server's own message as a toast. Any
                                // other failure falls back to the generic purchase error view.
                                if (code == 400006) {
                                    getView().showToast(msg);
                                } else {
                                    getView().showPurchaseErrorInfo();
                                }
                            }

                            @Override
                            protected void onSuccess(ResPrescriptionPlaceOrderBean resData, int code, String msg) {
                                getView().hideLoadingTextDialog();
                                // A success with no data body only closes the dialog. No ids are
                                // recorded, and neither the repeat dialog nor payment is opened.
                                if (resData.getData() == null) {
                                    return;
                                }
                                prescriptionOrderId = resData.getData().getPrescription_order_id();
                                // The prescription id is taken from the request the caller
                                // submitted, not from the response.
                                mprescriptionId = reqData.getPrescription_id();
                                money = resData.getData().getTotal_fee();
                                // This code arrives on the success path, so the ids and amount
                                // above are already stored when the repeat dialog receives the
                                // returned order id.
                                if (code == 200605) {
                                    //重复下单
                                    getView().showRepeatDialog(prescriptionOrderId);
                                } else {
                                    // RESULT_OK is set before jumpToPay finishes this activity, so
                                    // the result is already in place when the activity closes.
                                    getView().getActivity().setResult(Activity.RESULT_OK);
                                    jumpToPay(money, prescriptionOrderId, mprescriptionId);
                                }
                            }
                        })
        );
    }

    @Override
    public void checkDrugsPrice(int id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(
                mModel.getConsultService().getPrescriptionOrderPreviewDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResPrescriptionPreviewDetailBean>() {
                            @Override
                            protected void onFailure(int code, String msg) {
                                getView().hideLoadingTextDialog();
                                getView().showPurchaseErrorInfo();
                            }

                            @Override
                            protected void onSuccess(ResPrescriptionPreviewDetailBean resData, int code, String msg) {
                                getView().hideLoadingTextDialog();
                                mData = resData.getData();
                                getView().getDetailOrder();
                            }
                        })
        );
    }

    /**
     * resData here is the total fee string from the place-order response. The method starts
     * PayActivity with the BUY_PRESCRIPTION pay type, the order and prescription ids and -1 as the
     * last argument. It then finishes this activity, so the screen leaves the back stack once
     * payment starts.
     */
    private void jumpToPay(String resData, int prescriptionOrderId, int prescriptionId) {
        PayActivity.start(getView().getActivity(), Mapping.PayType.BUY_PRESCRIPTION.getCode(), prescriptionOrderId, prescriptionId, resData, -1);
        getView().getActivity().finish();
    }


}
