/*
 * Drives a paged list of prescription orders and the actions on each row. refresh asks for page 1,
 * and loadMore asks for the page after the last one that loaded. Both go through one helper that
 * requests 10 orders per page and stores the page and status only on success. Confirm and cancel
 * share a status-change helper, refund posts a refund request, and each of these asks the view to
 * refresh when it succeeds.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.app.Activity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqUpdatePrescriptionOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderListBean;
import com.zennerix.internet_hospital_patient.order.contract.PrescriptionOrderListFragmentContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PrescriptionOrderListFragmentPresenter extends BasePresenterImpl<PrescriptionOrderListFragmentContract.View, IRepoModel>
        implements PrescriptionOrderListFragmentContract.Presenter {

    /**
     * Last page that loaded. It starts at 1 and changes only when a page request succeeds.
     */
    private int currentListPage = 1;

    /**
     * Status from the last successful load, reused by loadMore. It is 0 until then.
     */
    private int currentStatus;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadMore() {
        // Example: after pages 1 and 2 have loaded, this requests page 3. If that fails,
        // currentListPage stays 2, so the next call asks for page 3 again.
        subscribeGetList(currentListPage + 1, currentStatus);
    }

    private void subscribeGetList(int page, Integer status) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(mModel.getConsultService()
                .getPrescriptionOrderList(page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPrescriptionOrderListBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                        // Page 1 failures are reported as a failed refresh and later pages as a
                        // failed load-more, so the view learns which of its two loads failed.
                        if(page > 1){
                            getView().setLoadMoreFail();
                        }else{
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResPrescriptionOrderListBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        currentListPage = page;
                        currentStatus = status;
                        // Passes this page's orders to the view along with their page number and
                        // the server's total page count.
                        getView().setDataList(result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }

    @Override
    public void refresh(int status) {
        // A refresh always starts from page 1 and resets the page counter once it succeeds.
        subscribeGetList(1, status);
    }

    @Override
    public void confirmOrder(int orderId) {
        subscribeUpdateOrderStatus(orderId, 1);
    }

    /**
     * Maps the status to an action: 1 to confirm, 2 to cancel and 3 to refuse. Any other value
     * leaves the action unset.
     */
    private void subscribeUpdateOrderStatus(int orderId, int status) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        ReqUpdatePrescriptionOrderStatusBean reqUpdatePrescriptionOrderStatusBean = new ReqUpdatePrescriptionOrderStatusBean();
        switch (status) {
            case 1:
                reqUpdatePrescriptionOrderStatusBean.setAction("confirm");
                break;
            case 2:
                reqUpdatePrescriptionOrderStatusBean.setAction("cancel");
                break;
            case 3:
                reqUpdatePrescriptionOrderStatusBean.setAction("refuse");
                break;
            default:
                break;
        }
        addSubscription(mModel.getConsultService()
                .updatePrescriptionOrderStatus(orderId, reqUpdatePrescriptionOrderStatusBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPrescriptionOrderDetailBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }

                    @Override
                    protected void onSuccess(ResPrescriptionOrderDetailBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("操作成功");
                        // Marks the host activity's result OK before the view is asked to refresh
                        // the list.
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        getView().refresh();
                    }
                }));
    }

    @Override
    public void cancelOrder(int orderId) {
        subscribeUpdateOrderStatus(orderId, 2);
    }

    /**
     * Refunds by order id and trade type with a fixed refund cause. Unlike confirm and cancel,
     * success refreshes the list without setting an activity result.
     */
    @Override
    public void refund(int orderId, int tradeType) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        HashMap<String, Object> reqReFundBean = new HashMap<>();
        reqReFundBean.put("order_id",orderId);
        reqReFundBean.put("trade_type",tradeType);
        reqReFundBean.put("refund_cause","取消订单");
        addSubscription(mModel.getConsultService()
                .refundOrder(reqReFundBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("取消订单成功");
                        getView().refresh();
                    }
                }));
    }
}
