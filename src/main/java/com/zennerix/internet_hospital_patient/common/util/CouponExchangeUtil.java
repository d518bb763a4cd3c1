/*
 * Each method sends one request on the io scheduler and delivers the outcome on the main thread
 * through its own callback interface. HttpSubscriber sorts every response into onSuccess, or into
 * onFailure with a code and a description. The three methods share only the model and keep no
 * state between calls.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.app.Activity;

import com.evnonor.framework.util.ToastUtil;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.CouponItemBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests behind the coupon pop-ups: redeem a code (POST body {"code": ...}), then reload the
 * order's coupon list or the prescription preview that carries it.
 */
public class CouponExchangeUtil {

    /**
     * One MvpModel per instance; it supplies the consult service for all three requests.
     */
    private final MvpModel model = new MvpModel();

    /**
     * Told only whether the server accepted the code. Details of a refusal reach the user through
     * the toast.
     */
    public interface CouponCheckCallBack {
        void onResult(boolean success);
    }

    /**
     * Receives the whole CouponItemBean response, envelope included.
     */
    public interface CouponListCallBack {
        void onResult(CouponItemBean data);
    }

    /**
     * Receives the preview response, or null when the request failed.
     */
    public interface CouponMedicineListCallBack {
        void onResult(ResPrescriptionPreviewDetailBean data);
    }

    /** Redeems the code; a refusal shows the server's message and reports false. */
    public void checkCouponCode(final Activity activity, String code, final CouponCheckCallBack callBack) {
        // The code is sent exactly as given; it is not trimmed or checked for emptiness here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        model.getConsultService().checkCouponCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int code, String desc) {
                        // The toast shows the server's reason before the callback runs, so the
                        // caller does not need to show an error of its own.
                        ToastUtil.showToast(activity, desc);
                        callBack.onResult(false);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity result, int code, String desc) {
                        callBack.onResult(true);
                    }
                });
    }

    /** The coupons usable for an inquiry order; a failure leaves the list as it was. */
    public void queryCouponList(int orderPrefecture, int inquiryType, String inquiryPrice, long doctorId, final CouponListCallBack callBack) {
        // inquiryPrice is passed through as a string, unchanged, together with the zone, type and
        // doctor id that select the coupons.
        model.getConsultService().getOrderCouponList(orderPrefecture, inquiryType, inquiryPrice, doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<CouponItemBean>() {
                    // A failure shows nothing and never calls the callback, so a caller waiting on
                    // this result gets no signal at all.
                    @Override
                    protected void onFailure(int code, String desc) {
                    }

                    @Override
                    protected void onSuccess(CouponItemBean result, int code, String desc) {
                        // A success passes the response object straight through.
                        callBack.onResult(result);
                    }
                });
    }

    /** The prescription order preview (its fee_info holds the usable coupons). */
    public void loadOrderPreviewById(int prescriptionId, final CouponMedicineListCallBack callBack) {
        model.getConsultService().getPrescriptionOrderPreviewDetail(prescriptionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPrescriptionPreviewDetailBean>() {
                    @Override
                    protected void onFailure(int code, String desc) {
                        // Unlike queryCouponList, a failure still calls the callback, with null,
                        // so the caller must handle a null preview.
                        callBack.onResult(null);
                    }

                    @Override
                    protected void onSuccess(ResPrescriptionPreviewDetailBean result, int code, String desc) {
                        // The caller reads the coupons from the preview's fee information.
                        callBack.onResult(result);
                    }
                });
    }
}
