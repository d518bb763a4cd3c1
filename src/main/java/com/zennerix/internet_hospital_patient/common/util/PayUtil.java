/*
 * pay picks the service code and the payment route. Each route checks that the client app is
 * installed, asks the server for signed parameters and hands them to that client. The Flutter
 * reply is held in channelResult. fail answers it with an error and clears it, so it is answered
 * at most once. Success is not answered in this class: WeChat's outcome comes through its own
 * callback, and a finished Alipay payment posts CommonEvent(13). setChannelResult must run before
 * pay, or failures are only toasted.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.evnonor.framework.util.ToastUtil;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ReqOrderPayBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResAliPayOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderPayBean;
import com.zennerix.internet_hospital_patient.pay.util.OrderInfoUtil2_0;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.flutter.plugin.common.MethodChannel;

/**
 * Pays an order for a Flutter page (MainActivity, channel call "orderPay"): asks the server for
 * WeChat (payType 0) or Alipay (other) parameters and starts that client. A finished Alipay
 * payment posts CommonEvent(13), which answers the channel; failures answer it with an error.
 */
public class PayUtil {

    /**
     * This body text is sent with every pay request.
     */
    private static final String PAY_BODY = "全一e诊收费";
    /**
     * The Alipay resultStatus that counts as a completed payment; any other value, null included,
     * goes to fail.
     */
    private static final String ALIPAY_SUCCESS = "9000";

    private final Activity activity;
    private final MvpModel model = new MvpModel();
    /**
     * The Flutter reply still pending. It is null when it was never set or has already been
     * answered with an error.
     */
    private MethodChannel.Result channelResult;

    public PayUtil(Activity activity) {
        this.activity = activity;
    }

    public void setChannelResult(MethodChannel.Result channelResult) {
        this.channelResult = channelResult;
    }

    /**
     * @param orderType   Mapping.OrderType; a MEDICINE order is paid as MEDICINE_CONSULT
     * @param serviceType Mapping.PayType code of the order
     * @param payType     0 WeChat, otherwise Alipay
     */
    public void pay(final int orderId, int orderType, int serviceType, final int payType) {
        // A MEDICINE order, for example, is sent with the MEDICINE_CONSULT code, while every other
        // order type passes serviceType through unchanged.
        final int service = orderType == Mapping.OrderType.MEDICINE.getCode()
                ? Mapping.PayType.MEDICINE_CONSULT.getCode() : serviceType;
        // Only 0 selects WeChat. Every other value, 1 or -1 alike, goes to Alipay.
        if (payType == 0) {
            payByWeChat(orderId, service);
        } else {
            payByAliPay(orderId, service);
        }
    }

    /**
     * Builds the request body shared by both routes; is_app is always true here.
     */
    private ReqOrderPayBean payRequest(int orderId, int serviceType) {
        ReqOrderPayBean bean = new ReqOrderPayBean();
        bean.setIs_app(true);
        bean.setBody(PAY_BODY);
        bean.setService_type(serviceType);
        bean.setOrder_id(orderId);
        return bean;
    }

    private void payByWeChat(int orderId, int serviceType) {
        final IWXAPI wxApi = App.getWxApi();
        // Checked before any request, so no server call is made when WeChat is missing.
        if (!wxApi.isWXAppInstalled()) {
            fail("wx_not_installed", "您还未安装微信客户端");
            return;
        }
        model.getCommonService().orderPay(payRequest(orderId, serviceType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResOrderPayBean>() {
                    @Override
                    protected void onFailure(int code, String desc) {
                        // Server failures reach Flutter with the HTTP subscriber's code turned
                        // into a string.
                        fail(String.valueOf(code), desc);
                    }

                    @Override
                    protected void onSuccess(ResOrderPayBean result, int code, String desc) {
                        ResOrderPayBean.DataBean data = result.getData();
                        PayReq req = new PayReq();
                        // The server's signed fields are copied one to one. The client rejects the
                        // request if any of them was changed.
                        req.appId = data.getAppId();
                        req.nonceStr = data.getNonceStr();
                        req.timeStamp = data.getTimeStamp();
                        // The server's package field is read through getPackageX.
                        req.packageValue = data.getPackageX();
                        req.sign = data.getPaySign();
                        req.prepayId = data.getPrepay_id();
                        req.partnerId = data.getPartner_id();
                        // sendReq only opens WeChat. The payment result arrives in WeChat's own
                        // callback, and channelResult stays pending here.
                        wxApi.sendReq(req);
                    }
                });
    }

    private void payByAliPay(int orderId, int serviceType) {
        // As with WeChat, a missing client fails before any server call is made.
        if (!OrderInfoUtil2_0.isAliPayInstalled(activity)) {
            fail("alipay_not_installed", "您还未安装支付宝客户端");
            return;
        }
        model.getCommonService().orderAliPay(payRequest(orderId, serviceType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAliPayOrderBean>() {
                    @Override
                    protected void onFailure(int code, String desc) {
                        fail(String.valueOf(code), desc);
                    }

                    @Override
                    protected void onSuccess(ResAliPayOrderBean result, int code, String desc) {
                        // The signed order string is handed to Alipay exactly as the server
                        // returned it.
                        startAliPay(result.getData().getStr_order());
                    }
                });
    }

    private void startAliPay(String orderInfo) {
        // The blocking call runs on io, and the result map comes back on the main thread, where
        // toasts and the channel reply are allowed.
        Observable.just(orderInfo)
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String info) {
                        // payV2 blocks until the Alipay flow ends.
                        return new PayTask(activity).payV2(info, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) {
                        // resultStatus and memo are string entries of the map returned by payV2.
                        String status = result.get("resultStatus");
                        if (ALIPAY_SUCCESS.equals(status)) {
                            // Success does not touch channelResult here. The subscriber of event
                            // 13 is what answers Flutter.
                            EventBus.getDefault().post(new CommonEvent(13));
                        } else {
                            fail(status, result.get("memo"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An exception thrown inside payV2 ends here. Its message may be null, and
                        // then no toast is shown.
                        fail("alipay_error", throwable.getMessage());
                    }
                });
    }

    private void fail(String code, String message) {
        // With an empty message no toast appears, but Flutter still gets the error.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(activity, message);
        }
        if (channelResult != null) {
            channelResult.error(code, message, null);
            // A MethodChannel result may be answered only once, so it is cleared, and any later
            // failure only toasts.
            channelResult = null;
        }
    }
}
