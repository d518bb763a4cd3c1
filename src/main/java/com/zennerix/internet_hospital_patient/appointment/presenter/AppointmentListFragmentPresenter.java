/*
 * Loads a status-filtered appointment list one page at a time and cancels orders from it. refresh
 * starts at page 1 with a new status, while loadMore asks for the page after the last one loaded,
 * reusing the last successful status. Both go through subscribeGetConsultList, which runs the
 * request on an IO thread and handles the result on the main thread. Page and status are committed
 * only on success, so a failed load leaves both unchanged. A successful cancellation hands control
 * back to the view's refresh.
 */
package com.zennerix.internet_hospital_patient.appointment.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.AppointmentListFragmentContract;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqUpdateAppointmentOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentOrderDetailBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppointmentListFragmentPresenter extends BasePresenterImpl<AppointmentListFragmentContract.View, IRepoModel>
        implements AppointmentListFragmentContract.Presenter {
    /**
     * Last page that loaded successfully. loadMore requests this value plus one.
     */
    private int currentListPage = 1;
    /**
     * Starts at 0, which the request turns into no filter. A loadMore before any successful
     * refresh therefore asks for page 2 unfiltered.
     */
    private int currentStatus;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void refresh(int status) {
        subscribeGetConsultList(1, status);
    }

    @Override
    public void loadMore() {
        subscribeGetConsultList(currentListPage + 1, currentStatus);
    }

    private void subscribeGetConsultList(final int page, int status) {
        // Only a first-page load shows the blocking dialog, so later pages load without it.
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        }
        // A status of 0 or below is sent as null instead of a number. Page size is fixed at 10.
        addSubscription(mModel.getConsultService().getAppointmentList(status <= 0 ? null : status, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAppointmentListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        // Called on every failure, including load-more, where no dialog was shown.
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // The page number decides which failure the view hears about, so it can
                        // stop the right indicator.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResAppointmentListBean result, int resultStatus, String desc) {
                        getView().hideLoadingTextDialog();
                        // Committed only here. If loading page 3 fails, currentListPage stays 2,
                        // and the next loadMore asks for page 3 again.
                        currentListPage = page;
                        currentStatus = status;
                        getView().setList(result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }

    @Override
    public void cancelOrder(int orderId) {
        // Blocks the screen while the cancel request runs.
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        ReqUpdateAppointmentOrderStatusBean reqUpdateOrderStatusBean = new ReqUpdateAppointmentOrderStatusBean();
        reqUpdateOrderStatusBean.setAction("cancel");
        addSubscription(mModel.getConsultService().updateAppontmentOrderStatus(orderId, reqUpdateOrderStatusBean)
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
                        // Asks the view to reload, rather than editing the loaded list in place.
                        getView().refresh();
                    }
                }));
    }


}
