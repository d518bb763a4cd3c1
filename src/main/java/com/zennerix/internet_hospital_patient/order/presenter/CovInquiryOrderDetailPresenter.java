/*
 * Backs the detail screen for a consultation order. It has the same load, pay, chat and cancel
 * flow as ConsultOrderDetailPresenter, without the medical record, prescription and refund
 * actions. loadDetailById records the order id and fetches the detail straight from the consult
 * service. It keeps the data and group id that the jump methods read, and each jump method does
 * nothing until a load has succeeded. Payment maps the inquiry type to a pay type, including the
 * COL_INQUIRY service type, and charges the order's payment amount. A successful cancel reloads
 * the detail so the screen shows the new state.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.order.contract.CovInquiryOrderDetailContract;
import com.zennerix.internet_hospital_patient.order.model.CovInquiryOrderDetailModel;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CovInquiryOrderDetailPresenter extends BasePresenterImpl<CovInquiryOrderDetailContract.View, CovInquiryOrderDetailContract.Model>
        implements CovInquiryOrderDetailContract.Presenter {
    private ResConsultOrderDetailBean.DataBean mData;

    private String mGroupId;
    /**
     * Defaults to 0 and is set when loadDetailById starts. cancelOrder sends it.
     */
    private int orderId;

    @Override
    protected CovInquiryOrderDetailContract.Model createModel() {
        return new CovInquiryOrderDetailModel();
    }

    @Override
    public void loadDetailById(int id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        this.orderId = id;
        // Calls the consult service's getConsultOrderDetail directly, so in this class the model
        // only supplies getConsultService.
        addSubscription(
                mModel.getConsultService().getConsultOrderDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                            @Override
                            protected void onFailure(int code, String msg) {
                                getView().hideLoadingTextDialog();
                                // A load failure swaps the screen to the error view instead of
                                // showing a toast.
                                getView().showErrorView();
                            }

                            @Override
                            protected void onSuccess(ResConsultOrderDetailBean resData, int code, String msg) {
                                getView().hideLoadingTextDialog();
                                // mData and mGroupId change only on success. A failed reload
                                // leaves the earlier values in place for the jump methods.
                                mData = resData.getData();
                                getView().setDetailData(resData.getData());
                                mGroupId = resData.getData().getGroup_id();
                            }
                        })
        );
    }

    @Override
    public void jumpToPay() {
        if (mData != null) {
            // An inquiry type that matches no branch leaves payType at 0. The COL_INQUIRY service
            // type maps to the COV_2019_INQUIRY pay type.
            int payType = 0;
            if (mData.getInquiry_type() == Mapping.ServiceType.TEXT_DIAGNOSE.getCode()) {
                payType = Mapping.PayType.TEXT_DIAGNOSE.getCode();
            } else if (mData.getInquiry_type() == Mapping.ServiceType.VIDEO_DIAGNOSE.getCode()) {
                payType = Mapping.PayType.VIDEO_DIAGNOSE.getCode();
            } else if (mData.getInquiry_type() == Mapping.ServiceType.CHRONIC_PRESCRIPTION.getCode()) {
                payType = Mapping.PayType.CHRONIC_PRESCRIPTION.getCode();
            } else if (mData.getInquiry_type() == Mapping.ServiceType.MEDICINE_CONSULT.getCode()) {
                payType = Mapping.PayType.MEDICINE_CONSULT.getCode();
            } else if (mData.getInquiry_type() == Mapping.ServiceType.COL_INQUIRY.getCode()) {
                payType = Mapping.PayType.COV_2019_INQUIRY.getCode();
            }
            // Charges getPayment() rather than the actual amount used by
            // ConsultOrderDetailPresenter. It passes 0 and 310 in the same positions, and it does
            // not finish the current activity.
            PayActivity.start(
                    getView().getActivity(),
                    payType,
                    mData.getId(),
                    0,
                    mData.getPayment(),
                    310
            );
        }
    }

    @Override
    public void jumpToChatRecord() {
        if (mData != null) {
            if (TextUtils.isEmpty(mGroupId)) {
                IMLoginManager.get().startChat(getView().getActivity(),
                        mData.getDoctor_info().getUniform_id());
            } else {
                IMLoginManager.get().startGroupChat(getView().getActivity(),
                        mGroupId);
            }
        }
    }

    @Override
    public void jumpToChat() {
        if (mData != null) {
            if (TextUtils.isEmpty(mGroupId)) {
                IMLoginManager.get().startChat(getView().getActivity(),
                        mData.getDoctor_info().getUniform_id());
            } else {
                IMLoginManager.get().startGroupChat(getView().getActivity(), mGroupId);
            }
        }
    }

    @Override
    public void cancelOrder() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(
                mModel.getConsultService().cancelOrder(
                        orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                            @Override
                            protected void onFailure(int code, String msg) {
                                getView().hideLoadingTextDialog();
                                // Failure shows the server's message and keeps the current detail
                                // on screen.
                                getView().showToast(msg);
                            }

                            @Override
                            protected void onSuccess(ResConsultOrderDetailBean resData, int code, String msg) {
                                getView().hideLoadingTextDialog();
                                getView().showToast("取消订单成功");
                                // RESULT_OK is set before the reload, so the launching screen gets
                                // a positive result even if the reload fails.
                                getView().getActivity().setResult(Activity.RESULT_OK);
                                loadDetailById(orderId);
                            }
                        })
        );
    }
}
