/*
 * Backs the payment result screen. It loads consultation or prescription order details, fetches
 * the IM admin id, uploads the doctor–patient IM group mapping and re-checks whether the order is
 * paid. Each request subscribes on the io scheduler, reports to the view on the main thread and is
 * passed to addSubscription. mImAdminId links two calls: getImAdminId stores it and uploadImGroup
 * sends it, so an upload made before a successful getImAdminId carries null.
 */
package com.zennerix.internet_hospital_patient.pay.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.event.RefreshOrderList;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.pay.contract.PayResultContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PayResultPresenter extends BasePresenterImpl<PayResultContract.View, MvpModel> implements PayResultContract.Presenter{

    /**
     * Admin id cached by getImAdminId; it stays null until that call succeeds and is overwritten
     * on each later success.
     */
    private String mImAdminId;

    @Override
    public void loadDetailById(int orderId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        Disposable rx = mModel.getConsultService().getConsultOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().onLoadDetailFail();
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().setDetailData(result.getData());
                        // A successful consultation detail load also posts RefreshOrderList on the
                        // default EventBus for any order-list subscriber.
                        EventBus.getDefault().post(new RefreshOrderList());
                    }
                });
        addSubscription(rx);
    }

    @Override
    public void uploadImGroup(long doctorId, long patientId, String groupId) {
        // The keys are the request field names; admin_id is read from mImAdminId at call time, and
        // HashMap accepts a null value there.
        HashMap<String, Object> map = new HashMap<>();
        map.put("doctor_id", doctorId);
        map.put("patient_id", patientId);
        map.put("group_id", groupId);
        map.put("admin_id", mImAdminId);
        Disposable rx = mModel.getConsultService().uploadImGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResRawBean>() {
                    // The upload runs without a loading dialog; success is silent and only failure
                    // reaches the view.
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().onUploadImGroupFailure();
                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {

                    }
                });
        addSubscription(rx);

    }

    @Override
    public void getImAdminId() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        Disposable rx = mModel.getConsultService().getImAdminId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Failure here reuses onLoadDetailFail, the same callback used when a
                        // consultation detail load fails.
                        getView().onLoadDetailFail();
                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // The data is turned back into text and reparsed with fastjson to read
                        // admin_id; getString gives null when that key is absent, and that null is
                        // stored and passed to the view.
                        JSONObject jsonObject = JSONObject.parseObject(result.getData().toString());
                        mImAdminId = jsonObject.getString("admin_id");
                        getView().setImAdminId(mImAdminId);
                    }
                });
        addSubscription(rx);
    }

    @Override
    public void loadDetailByIdPrescription(int id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        Disposable rx = mModel.getConsultService().getPrescriptionOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPrescriptionOrderDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        // Failure hides the dialog and reuses the detail-load failure callback.
                        getView().hideLoadingTextDialog();
                        getView().onLoadDetailFail();
                    }

                    @Override
                    protected void onSuccess(ResPrescriptionOrderDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Prescription details go to setPrescriptionDetail; unlike loadDetailById,
                        // no RefreshOrderList event is posted.
                        getView().setPrescriptionDetail(result.getData());
                    }
                });
        addSubscription(rx);
    }

    @Override
    public void checkOrder(int orderId, int serviceType) {
        // Returns silently when there is no model; this method shows no loading dialog, although
        // both callbacks hide one.
        if (mModel == null) {
            return;
        }
        Disposable rx = mModel.getCommonService().getOrderStatusById(orderId, serviceType, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResOrderStatusBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResOrderStatusBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Paid leads to showDetail, in progress to showPayChecking and neither to
                        // showPayFail; null data changes nothing except hiding the dialog.
                        if (result.getData() != null) {
                            boolean is_paid = result.getData().isIs_paid();

                            boolean paying = result.getData().isPaying();
                            if (is_paid) {
                                // 已支付
                                getView().showDetail();
                            } else if (paying){
                                // 支付中
                                getView().showPayChecking();
                            } else {
                                getView().showPayFail();
                            }
                        }
                    }
                });
        addSubscription(rx);
    }

    @Override
    protected MvpModel createModel() {
        // A plain MvpModel is enough because every call here goes straight to its consult or
        // common service.
        return new MvpModel();
    }
}
