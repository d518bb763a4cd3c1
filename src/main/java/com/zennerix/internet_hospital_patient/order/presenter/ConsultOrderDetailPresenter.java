/*
 * Backs the consultation order detail screen. It loads one order through the model and keeps the
 * returned data and chat group id. It uses them to open payment, chat, the medical record or a
 * prescription detail, or to cancel the order. Every jump method does nothing while mData is null,
 * so a load must succeed first. The two cancel methods instead send the order id recorded when
 * loading started, and on success they mark the activity result OK and reload the detail. Refunds
 * take their ids from the caller. Network calls run on an IO thread and report back on the main
 * thread.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.order.contract.ConsultOrderDetailContract;
import com.zennerix.internet_hospital_patient.order.model.ConsultOrderDetailModel;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ConsultOrderDetailPresenter extends BasePresenterImpl<ConsultOrderDetailContract.View, ConsultOrderDetailContract.Model>
        implements ConsultOrderDetailContract.Presenter {
    private ResConsultOrderDetailBean.DataBean mData;

    private String mGroupId;
    /**
     * Passed to the ConsultOrderDetailModel constructor when createModel runs. The boolean is
     * copied at that point, so calling setWz after the model exists leaves that model unchanged.
     */
    private boolean isWz;
    /**
     * Defaults to 0 and is set at the start of each loadDetailById call, before the response
     * arrives. The two cancel methods send this id.
     */
    private int orderId;

    public void setWz(boolean wz) {
        isWz = wz;
    }

    @Override
    protected ConsultOrderDetailContract.Model createModel() {
        return new ConsultOrderDetailModel(this.isWz);
    }

    @Override
    public void loadDetailById(int orderId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        // Stored before the request, so a later cancel targets the order most recently requested
        // even if this load failed.
        this.orderId = orderId;
        addSubscription(
                mModel.getDetailData(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                            @Override
                            protected void onFailure(int code, String msg) {
                                getView().hideLoadingTextDialog();
                                // A load failure replaces the screen with the error view rather
                                // than showing a toast.
                                getView().showErrorView();
                            }

                            @Override
                            protected void onSuccess(ResConsultOrderDetailBean resData, int code, String msg) {
                                getView().hideLoadingTextDialog();
                                // mData and mGroupId are replaced only on success. After a failed
                                // reload, the jump methods keep using the previously loaded order.
                                mData = resData.getData();
                                getView().setDetailData(resData.getData());
                                // A null or empty group id makes the chat methods open a
                                // one-to-one chat with the doctor instead of a group chat.
                                mGroupId = resData.getData().getGroup_id();
                            }
                        })
        );
    }

    @Override
    public void jumpToPay() {
        if (mData != null) {
            // Maps the order's inquiry type to a pay type. A type that matches none of the
            // branches leaves payType at 0, and PayActivity still starts with that value.
            int payType = 0;
            if (mData.getInquiry_type() == Mapping.ServiceType.TEXT_DIAGNOSE.getCode()) {
                payType = Mapping.PayType.TEXT_DIAGNOSE.getCode();
            } else if (mData.getInquiry_type() == Mapping.ServiceType.VIDEO_DIAGNOSE.getCode()) {
                payType = Mapping.PayType.VIDEO_DIAGNOSE.getCode();
            } else if (mData.getInquiry_type() == Mapping.ServiceType.CHRONIC_PRESCRIPTION.getCode()) {
                payType = Mapping.PayType.CHRONIC_PRESCRIPTION.getCode();
            } else if (mData.getInquiry_type() == Mapping.ServiceType.MEDICINE_CONSULT.getCode()) {
                payType = Mapping.PayType.MEDICINE_CONSULT.getCode();
            } else if (mData.getInquiry_type() == Mapping.ConsultMethod.PRESCRIPTION_CONTINUE.getCode()) {
                payType = Mapping.PayType.PRESCRIPTION_CONTINUE.getCode();
            }
            // Passes the order id, 0 as the fourth argument, the actual amount as the price and
            // 310 as the last argument. Unlike the prescription purchase flow, this method does
            // not finish the current activity.
            PayActivity.start(
                    getView().getActivity(),
                    payType,
                    mData.getId(),
                    0,
                    mData.getActual_amount(),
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
    public void jumpToMedicalRecord() {
        if (mData == null) return;
        // The medical record id is turned into a string by the empty-string concatenation and sent
        // under "id" to the Flutter "caseDetail" route.
        final Map<String, Object> map = new HashMap<>();
        map.put("id",mData.getMedical_record_id() + "");
        FlutterJumpUtil.nativeJumpToFlutter("caseDetail", map);
    }

    @Override
    public void jumpToChat() {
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
    public void jumpToPrescription(int position) {
        if (mData != null) {
            int id = mData.getPrescription().get(position).getId();
            Intent intent = new Intent(getView().getActivity(), PrescriptionDetailActivity.class);
            // The selected prescription's id goes under "extra_prescription_id", together with a
            // fixed title string.
            intent.putExtra("extra_prescription_id", id);
            intent.putExtra("title", "治疗建议详情");
            getView().getActivity().startActivity(intent);
        }
    }

    @Override
    public void cancelOrder() {
        // Cancels the order recorded by the last loadDetailById call. If no load has happened yet,
        // orderId 0 is sent.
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
                                getView().showToast(msg);
                            }

                            @Override
                            protected void onSuccess(ResConsultOrderDetailBean resData, int code, String msg) {
                                getView().hideLoadingTextDialog();
                                getView().showToast("取消订单成功");
                                // RESULT_OK is set before the reload, so the launching screen gets
                                // a positive result even if the reload then fails. The reload
                                // opens its own loading dialog and replaces mData.
                                getView().getActivity().setResult(Activity.RESULT_OK);
                                loadDetailById(orderId);
                            }
                        })
        );
    }

    @Override
    public void cancelFreeOrder() {

        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        // Follows the same flow as cancelOrder but goes through the free-order refund endpoint.
        // The raw response body is ignored on success.
        addSubscription(mModel.getConsultService().refundFreeOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        // Failure shows the server's message and leaves the current detail on
                        // screen.
                        getView().showToast(msg);
                    }

                    @Override
                    protected void onSuccess(ResRawBean resData, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("取消订单成功");
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        loadDetailById(orderId);
                    }
                }));
    }

    @Override
    public void refundOrder(int trade_id, int trade_type) {
        // Refunds by the trade id and type the caller passes rather than the stored orderId, with
        // a fixed refund cause string. No loading dialog is opened before this request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", trade_id);
        params.put("trade_type", trade_type);
        params.put("refund_cause", "取消订单");

        addSubscription(mModel.getConsultService().refundOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // Code 400312 only shows a fixed toast. Any other failure hides the
                        // loading dialog and switches to the error view.
                        if (code == 400312) {
                            getView().showToast("当前订单不支持退款");
                        } else {
                            getView().hideLoadingTextDialog();
                            getView().showErrorView();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity resData, int code, String msg) {
                        // The response body is not read. The view alone decides what a completed
                        // refund shows.
                        getView().refundSuccess();
                    }
                }));
    }

}
