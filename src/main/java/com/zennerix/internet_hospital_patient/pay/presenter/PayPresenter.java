/*
 * Drives the payment screen. checkOrder reads the order status and either opens the result page or
 * starts an expiry countdown based on network time. checkOrder2 validates a prescription before
 * paying, and pay asks the server for a payment order and hands it to the WeChat SDK when payType
 * is 0 or to the Alipay SDK for any other value. checkPayStatus reads the payment status and moves
 * to the paid result only on one specific response code. Every request subscribes on the io
 * scheduler, delivers on the main thread and is passed to addSubscription.
 */
package com.zennerix.internet_hospital_patient.pay.presenter;

import android.app.Activity;
import android.os.Build;

import com.alipay.sdk.app.PayTask;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.event.RefreshOrderList;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ReqOrderPayBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResAliPayOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderPayBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPayStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.MyDateUtil;
import com.zennerix.internet_hospital_patient.common.util.NetworkTimeUtil;
import com.zennerix.internet_hospital_patient.pay.contract.PayContract;
import com.zennerix.internet_hospital_patient.pay.model.PayModel;
import com.zennerix.internet_hospital_patient.pay.util.OrderInfoUtil2_0;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.framework.util.DateUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-order state: orderId, serviceType and payType travel only as method arguments
 * through checkOrder2, pay and jumpToWeChatPay.
 */
public class PayPresenter extends BasePresenterImpl<PayContract.View, PayContract.Model> implements PayContract.Presenter {

    // 30分钟过期时间
    private final long ORDER_EXPIRED_TIME = 30 * 60;

    @Override
    protected PayContract.Model createModel() {
        return new PayModel();
    }

    @Override
    public void checkOrder(int orderId, int serviceType) {
        // Only the failure path and the unpaid branch hide this dialog; the paid and in-progress
        // branches navigate without hiding it here.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        if (mModel == null) {
            return;
        }
        // observeOn(mainThread) lets both HttpSubscriber callbacks touch the view directly.
        Disposable rx = mModel.getOrderStatus(orderId, serviceType)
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
                        // When the data payload is null nothing happens: there is no navigation
                        // and no countdown, and the loading dialog stays up.
                        if (result.getData() != null) {
                            boolean is_paid = result.getData().isIs_paid();

                            boolean paying = result.getData().isPaying();
                            // is_paid is tested before paying, so an order flagged as both counts
                            // as paid.
                            if (is_paid) {
                                // 已支付
                                getView().getActivity().setResult(Activity.RESULT_OK);
                                getView().jumpToResult(1);
                                EventBus.getDefault().post(new RefreshOrderList());
                            } else if (paying){
                                // 支付中
                                getView().jumpToResult(2);
                            } else {
                                getView().hideLoadingTextDialog();
                                // The callback receives a time in milliseconds; a value of 0 is
                                // treated as no network time and replaced by the device clock.
                                NetworkTimeUtil.Companion.getNetworkTime(App.getNetworkTimeUrl(), new Function1<Long, Unit>() {
                                    @Override
                                    public Unit invoke(Long aLong) {
                                        if (0 == aLong){
                                            aLong = System.currentTimeMillis();
                                        }
                                        long create_time;
                                        // From API 26 (Android O) the creation time string is
                                        // parsed with MyDateUtil, and below it with
                                        // DateUtil.parseLong3; both results are subtracted from a
                                        // millisecond clock.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            create_time = MyDateUtil.getCurrentMillions(result.getData().getCreate_time());
                                        } else {
                                            create_time =  DateUtil.parseLong3(result.getData().getCreate_time());
                                        }
                                        // Worked example: an order created 10 minutes ago gives
                                        // 600000 ms elapsed, so remain = 1800 − 600 = 1200
                                        // seconds; one created 40 minutes ago gives −600, which is
                                        // passed on unclamped.
                                        long time = aLong - create_time;
                                        if (time >= 0) {
                                            time = ORDER_EXPIRED_TIME - time/1000;
                                        } else {
                                            // A creation time later than the current time yields
                                            // the full 1800 seconds rather than a larger value.
                                            time = ORDER_EXPIRED_TIME;
                                        }
                                        // Views change on the main thread only.
                                        final long remain = time;
                                        getView().getActivity().runOnUiThread(() -> getView().refresh(remain));
                                        // Returning null satisfies the Kotlin Function1<Long,
                                        // Unit> signature from Java.
                                        return null;
                                    }
                                });
                            }
                        }
                    }
                });
        addSubscription(rx);
    }

    @Override
    public void checkOrder2(int prescriptionId, int orderId, int serviceType, int payType) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // Only the success or failure of the prescription check matters; the ResRawBean body is
        // not read.
        Disposable rx = mModel.getConsultService().checkOrder(prescriptionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // On failure the view's dialog is shown instead of a toast, and pay is
                        // never reached.
                        getView().showDialog();
                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // pay runs only after the check succeeds, and it shows its own loading
                        // dialog on the WeChat path.
                        pay(orderId, serviceType, payType);
                    }
                });
        addSubscription(rx);
    }

    @Override
    public void pay(int orderId, int serviceType, int payType) {
        // The request is marked as coming from the app and carries a fixed body text, the service
        // type and the order id; the same values are used for both channels.
        ReqOrderPayBean pay = new ReqOrderPayBean();
        pay.setIs_app(true);
        pay.setBody("全一e诊收费");
        pay.setService_type(serviceType);
        pay.setOrder_id(orderId);
        // payType 0 selects WeChat; every other value, not only 1, goes to Alipay.
        if (payType == 0) {
            getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
            Disposable rx = mModel.getCommonService().orderPay(pay)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new HttpSubscriber<ResOrderPayBean>() {
                        @Override
                        protected void onFailure(int status, String desc) {
                            getView().hideLoadingTextDialog();
                            getView().showToast(desc);
                        }

                        @Override
                        protected void onSuccess(ResOrderPayBean result, int status, String desc) {
                            getView().hideLoadingTextDialog();
                            // Hands the server's payment parameters to the WeChat SDK once the
                            // dialog is hidden.
                            jumpToWeChatPay(result.getData(), orderId, serviceType);
                        }
                    });
            addSubscription(rx);
        } else {
            ReqOrderPayBean pay2 = new ReqOrderPayBean();
            pay2.setIs_app(true);
            pay2.setBody("全一e诊收费");
            pay2.setService_type(serviceType);
            pay2.setOrder_id(orderId);
            // Asks the server for an Alipay order string using the request object built above.
            Disposable rx2 = mModel.getCommonService().orderAliPay(pay)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new HttpSubscriber<ResAliPayOrderBean>() {
                        @Override
                        protected void onFailure(int status, String desc) {
                            getView().hideLoadingTextDialog();
                            getView().showToast(desc);
                        }

                        @Override
                        protected void onSuccess(ResAliPayOrderBean result, int status, String desc) {
                            getView().hideLoadingTextDialog();
                            // The client check happens after the server has already returned the
                            // payment order, so a missing Alipay client ends in a toast with no
                            // SDK call.
                            if (OrderInfoUtil2_0.isAliPayInstalled(getView().getContext())) {
                                jumpToAliPay(result.getData());
                            } else {
                                getView().showToast("您还未安装支付宝客户端");
                            }
                        }
                    });
            addSubscription(rx2);
        }
    }

    @Override
    public void checkPayStatus(int orderId, int service_type) {
        // No loading dialog is shown here, although failure still calls hideLoadingTextDialog.
        if (mModel == null) {
            return;
        }
        Disposable rx = mModel.getPayStatus(orderId, service_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPayStatusBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResPayStatusBean result, int status, String desc) {
                        // Navigation to the paid result happens only when the code is 200001 and
                        // is_paid is true; any other code or an unpaid status does nothing.
                        if (result.getCode() == 200001) {
                            if (result.getData() != null && result.getData().isIs_paid()) {
                                getView().jumpToResult(1);
                            }
                        }
                    }
                });
        addSubscription(rx);
    }

    private void jumpToAliPay(ResAliPayOrderBean.DataBean aliPayBean) {
        /**
         * 启动支付宝，再次准备业务数据，调用支付，启动支付宝支付
         */
        Disposable rx2 = Observable.just(aliPayBean).map(new Function<ResAliPayOrderBean.DataBean, Map<String, String>>() {
            /**
             * 同步调用订单展现和支付
             * @param param
             * @return
             */

            @Override
            public Map<String, String> apply(ResAliPayOrderBean.DataBean param) throws Exception {
                // PayTask is bound to the current activity from the view, so the view must still
                // be attached when this runs on the io thread.
                PayTask alipay = new PayTask(getView().getActivity());
                // The order string comes from the server response as it is; the lambda reads the
                // captured aliPayBean, which is the same object as param.
                Map<String, String> result = alipay.payV2(aliPayBean.getStr_order(),
                        true);

                return result;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscription(rx2);
    }

    /**
     * 微信支付的跳转
     * @param orderPayBean
     * @param orderId
     * @param serviceType
     */
    private void jumpToWeChatPay(ResOrderPayBean.DataBean orderPayBean, int orderId, int serviceType) {
        // The WeChat API object is shared through App; if the client is not installed, only a
        // toast is shown and no request is sent.
        IWXAPI wxApi = App.getWxApi();
        boolean wxInstalled = wxApi.isWXAppInstalled();
        if (!wxInstalled) {
            getView().showToast("您还未安装微信客户端");
            return;
        }

        // Each PayReq field is copied one-to-one from the server response, with packageValue taken
        // from getPackageX.
        PayReq payReq = new PayReq();
        payReq.appId = orderPayBean.getAppId();
        payReq.nonceStr = orderPayBean.getNonceStr();
        payReq.timeStamp = orderPayBean.getTimeStamp();
        payReq.packageValue = orderPayBean.getPackageX();
        payReq.sign = orderPayBean.getPaySign();
        payReq.prepayId = orderPayBean.getPrepay_id();
        payReq.partnerId = orderPayBean.getPartner_id();
        // The payment outcome is not returned by this call; this method ends once the request is
        // handed to the WeChat client.
        wxApi.sendReq(payReq);
    }

    // 药品的支付
    private void jumpToAliPayShop(ResAliPayOrderBean.DataBean aliPayBean) {
        /**
         * 启动支付宝，再次准备业务数据，调用支付，启动支付宝支付
         */
        Disposable rx2 = Observable.just(aliPayBean).map(new Function<ResAliPayOrderBean.DataBean, Map<String, String>>() {
            /**
             * 同步调用订单展现和支付
             * @param param
             * @return
             */

            @Override
            public Map<String, String> apply(ResAliPayOrderBean.DataBean param) throws Exception {
                // Builds the same blocking payV2 call as jumpToAliPay, on the io scheduler, but
                // here the result map is examined on the main thread.
                PayTask alipay = new PayTask(getView().getActivity());
                Map<String, String> result = alipay.payV2(aliPayBean.getStr_order(),
                        true);

                return result;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        // Success is decided by searching the whole map's toString text for the
                        // substring 9000; any other result shows the failure toast.
                        if (stringStringMap.toString().contains("9000")) {
                            getView().showToast("支付成功");
                            // After success, opens the Flutter route shippingAddress with no
                            // arguments.
                            FlutterJumpUtil.nativeJumpToFlutter("shippingAddress", null);
                        } else {
                            getView().showToast("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscription(rx2);
    }

}
