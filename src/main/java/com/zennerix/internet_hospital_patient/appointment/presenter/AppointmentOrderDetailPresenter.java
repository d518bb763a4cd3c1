/*
 * Loads one appointment order and cancels it. loadDetailById stores the id before fetching.
 * cancelOrder reuses that stored id, so it only targets the right order after a load has been
 * called. A failed load switches the view to its error state, while a failed cancel just shows the
 * server message. A successful cancel marks the activity result OK and re-renders from the
 * returned order, without a second fetch.
 */
package com.zennerix.internet_hospital_patient.appointment.presenter;

import android.app.Activity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.AppointmentOrderDetailContract;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqUpdateAppointmentOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentOrderDetailBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppointmentOrderDetailPresenter extends BasePresenterImpl<AppointmentOrderDetailContract.View, IRepoModel>
        implements AppointmentOrderDetailContract.Presenter {
    /**
     * Stays 0 until loadDetailById runs, so a cancel issued before any load sends id 0.
     */
    private int orderId;
    /**
     * Holds the detail from the most recent successful load.
     */
    private ResAppointmentOrderDetailBean.DataBean mData;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadDetailById(int orderId) {
        // Stored before the request, so a later cancel uses this id even if the load itself
        // failed.
        this.orderId = orderId;
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        addSubscription(mModel.getConsultService().getAppointmentOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAppointmentOrderDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Replaces the content with an error state instead of a toast, since there
                        // is no detail to show.
                        getView().showErrorView();
                    }

                    @Override
                    protected void onSuccess(ResAppointmentOrderDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        mData = result.getData();
                        getView().setDetailData(result.getData());
                    }
                }));
    }

    @Override
    public void cancelOrder() {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        ReqUpdateAppointmentOrderStatusBean reqUpdateOrderStatusBean = new ReqUpdateAppointmentOrderStatusBean();
        // Sends the same "cancel" action that the list presenter uses, applied to the remembered
        // id.
        reqUpdateOrderStatusBean.setAction("cancel");
        addSubscription(mModel.getConsultService().updateAppontmentOrderStatus(orderId,reqUpdateOrderStatusBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAppointmentOrderDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResAppointmentOrderDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("取消订单成功");
                        // Marks the result OK, so the screen that launched this one receives
                        // RESULT_OK when it finishes.
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        // The update response carries the order, so the screen is redrawn from it
                        // directly.
                        getView().setDetailData(result.getData());
                    }
                }));
    }
}
