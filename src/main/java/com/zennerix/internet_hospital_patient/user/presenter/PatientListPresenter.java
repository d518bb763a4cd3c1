/*
 * Loads the patient list for display and, separately, claims a free clinic for a chosen doctor and
 * patient. refresh is the public way to load the list, and a failed load reaches the view both as
 * a toast and through setLoadFail. useFreeClinic posts the doctor id, patient id and send time to
 * the consult service. When the response carries data, it updates the current order held by
 * SessionHelper, posts a notice message for the current team chat and an ImEvent on EventBus, and
 * closes the activity. Requests run on the IO scheduler and deliver results on the main thread.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.session.SessionHelper;
import com.netease.nim.poly_patient.session.extension.NoticeAttachment;
import com.netease.nim.uikit.business.session.module.OrderInfo;
import com.netease.nim.uikit.common.eventbus.ImEvent;
import com.netease.nim.uikit.common.eventbus.SendMessageEvent;
import com.netease.nim.uikit.common.util.string.TimeUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.user.contract.PatientListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PatientListPresenter extends BasePresenterImpl<PatientListContract.View, IRepoModel> implements PatientListContract.Presenter {
    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }


    /**
     * Shows the loading dialog and fetches the list, and both callbacks hide the dialog again. On
     * failure, setLoadFail is called after the toast so the view can also show its failed state.
     */
    private void subscribeLoadList() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getUserService()
                .getPatientList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        getView().setLoadFail();
                    }

                    @Override
                    protected void onSuccess(ResPatientListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().setData(result.getData());
                    }
                }));
    }


    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        // Each refresh starts a new request, and nothing here cancels one that is still in flight.
        subscribeLoadList();
    }

    @Override
    public void useFreeClinic(long doctor_id, long patient_id, long send_time) {
        // The map becomes the request body, with the three ids and the time stored as boxed longs
        // under these keys.
        HashMap<String, Object> map = new HashMap<>();
        map.put("doctor_id", doctor_id);
        map.put("patient_id", patient_id);
        map.put("send_time", send_time);
        // This request shows no loading dialog, and its failure is reported only by a toast.
        addSubscription(mModel.getConsultService()
                .useFreeClinic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {
                        // The data is turned back into a string and parsed as a fastjson object.
                        // Null data leaves object null, which takes the else branch and toasts the
                        // server's desc.
                        JSONObject object = result.getData() == null ? null : JSONObject.parseObject(result.getData().toString());
                        if (object != null) {
                            OrderInfo orderInfo = SessionHelper.getCurrentOrderInfo();
                            // The callback captures send_time from the outer call and appends it
                            // to the order's free clinic package list.
                            orderInfo.getFree_clinic_packages().add(send_time);
                            // The receive time is formatted from the server's currentTimeMillis
                            // field, not from the device clock.
                            orderInfo.setReceive_time(TimeUtil.getTimeString(object.getLong("currentTimeMillis")));
                            // Order status, send times and type are each set to the fixed value 3.
                            orderInfo.setOrder_status(3);
                            orderInfo.setSend_times(3);
                            orderInfo.setType(3);
                            // The changed order is written back so later reads of the current
                            // order see these fields.
                            SessionHelper.updateCurrentOrderInfo(orderInfo);

                            // The notice attachment is built with the value 20 and wrapped in a
                            // custom team message for the current group, with empty text.
                            NoticeAttachment noticeAttachment = new NoticeAttachment(20);
                            IMMessage message = MessageBuilder.createCustomMessage(SessionHelper.getCurrentGroupId(), SessionTypeEnum.Team, "", noticeAttachment);
                            // The message is not sent here. A SendMessageEvent is posted for an
                            // EventBus subscriber to handle.
                            EventBus.getDefault().post(new SendMessageEvent(message));

                            EventBus.getDefault().post(new ImEvent(3));
                            // The activity closes only on this path, so a missing payload leaves
                            // the screen open.
                            getView().getActivity().finish();
                        } else {
                            getView().showToast(desc);
                        }

                    }
                }));
    }
}
