/*
 * Drives the prescription order detail screen. loadDetailById fetches the order, caches it and
 * starts a payment countdown measured from the order's create time. Every other action except
 * refundOrder reads the order id, prescription id or fee from that cache and returns early while
 * it is null. Confirm and cancel share one request helper that, on success, posts a
 * RefreshOrderList event and reloads the detail. buyAgain asks the server to recreate the order
 * and then either shows a dialog or opens payment for the returned order id.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.app.Activity;
import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.event.RefreshOrderList;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResReBuyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqUpdatePrescriptionOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderDetailBean;
import com.zennerix.internet_hospital_patient.global.LogisticActivity;
import com.zennerix.internet_hospital_patient.order.contract.PrescriptionOrderDetailContract;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.framework.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrescriptionOrderDetailPresenter extends BasePresenterImpl<PrescriptionOrderDetailContract.View, IRepoModel>
        implements PrescriptionOrderDetailContract.Presenter {

    /**
     * Last loaded order detail. It is null until loadDetailById succeeds and is not cleared by
     * later failures.
     */
    private ResPrescriptionOrderDetailBean.DataBean mData = null;

    /**
     * Payment window: 1 * 60 * 30 * 1000 = 1,800,000 ms, which is 30 minutes after the order's
     * create time.
     */
    private final long ORDER_EXPIRED_TIME = 1 * 60 * 30 * 1000;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }


    @Override
    public void loadDetailById(int id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(mModel.getConsultService()
                .getPrescriptionOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPrescriptionOrderDetailBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showErrorView();
                    }

                    @Override
                    protected void onSuccess(ResPrescriptionOrderDetailBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        mData = result.getData();
                        getView().setData(result.getData());
                        // Milliseconds left in the payment window. Example: an order created 10
                        // minutes ago gives 1,800,000 - 600,000 = 1,200,000 ms. An order older
                        // than 30 minutes gives zero or less, and no countdown starts.
                        long time = DateUtil.parseLong3(result.getData().getCreate_time()) + ORDER_EXPIRED_TIME - System.currentTimeMillis();
                        if (time > 0) {
                            // Integer division drops leftover milliseconds, so 1,200,999 ms
                            // becomes a countdown of 1200 seconds.
                            getView().refresh(time / 1000);
                        }
                    }
                }));
    }


    /**
     * Sends a status change for the given order. 1 maps to confirm, 2 to cancel and 3 to refuse;
     * any other value sends the request body with no action set.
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
                        // Posts RefreshOrderList on the default EventBus so that subscribers
                        // elsewhere can reload.
                        EventBus.getDefault().post(new RefreshOrderList());
                        // loadDetailById runs asynchronously, so the setData call just after it
                        // receives the detail cached before the change. The reload's own success
                        // later replaces it with the updated order.
                        loadDetailById(orderId);
                        getView().setData(mData);
                    }
                }));
    }

    @Override
    public void jumpToLogistic() {
        if (mData == null) {
            return;
        }
        Intent intent = new Intent(getView().getActivity(), LogisticActivity.class);
        // The logistic screen is keyed by the prescription order id.
        intent.putExtra("extra_order_id", mData.getPrescription_order_id());
        getView().startToActivity(intent);
    }

    @Override
    public void buyAgain() {
        if (mData == null) {
            return;
        }
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(mModel.getCommonService()
                .reBuy(mData.getPrescription_order_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResReBuyBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        // Code 400831 gets the price-change dialog instead of a toast. Every other
                        // failure shows the server message.
                        if (code == 400831) {
                            getView().showPriceChangeDialog();
                        } else {
                            getView().showToast(message);
                        }


                    }

                    @Override
                    protected void onSuccess(ResReBuyBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        // Code 200605 on success shows the repeat dialog for the returned order id
                        // and stops there without opening payment. Any other success goes straight
                        // to payment for that id.
                        if (code == 200605) {
                            getView().showRepeatDialog(result.getData().getPrescription_order_id());
                            return;
                        }
                        pay(result.getData().getPrescription_order_id());
                    }
                }));
    }

    @Override
    public void cancelOrder() {
        if (mData == null) {
            return;
        }
        // 2 maps to the cancel action in subscribeUpdateOrderStatus.
        subscribeUpdateOrderStatus(mData.getPrescription_order_id(), 2);
    }

    @Override
    public void pay() {
        if (mData == null) {
            return;
        }
        pay(mData.getPrescription_order_id());
    }

    /**
     * Opens payment for the given order id, which after buyAgain is the new order's id. The
     * prescription id and total fee still come from the cached detail, which is why the null check
     * repeats here.
     */
    private void pay(int orderId) {
        if (mData == null) {
            return;
        }
        PayActivity.start(getView().getActivity(),
                Mapping.PayType.BUY_PRESCRIPTION.getCode(), orderId, mData.getPrescription_id(),
                mData.getTotal_fee(), -1);
    }

    @Override
    public void confirmOrder() {
        if (mData == null) {
            return;
        }
        // 1 maps to the confirm action in subscribeUpdateOrderStatus.
        subscribeUpdateOrderStatus(mData.getPrescription_order_id(), 1);
    }

    /**
     * Requests a refund for the given order id and trade type with a fixed refund cause, without
     * reading the cached detail. On success it marks the activity result OK and reloads the detail
     * for that id.
     */
    @Override
    public void refundOrder(int orderId, int tradeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("trade_type", tradeType);
        map.put("refund_cause", "取消订单");
        addSubscription(mModel.getConsultService()
                .refundOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        // Failure puts the view into its error state rather than showing a toast.
                        getView().showErrorView();
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity result, int code, String message) {
                        getView().showToast("取消订单成功");
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        loadDetailById(orderId);
                    }
                }));
    }
}
