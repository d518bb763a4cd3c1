/*
 * Backs the chronic-care order detail screen: loadDetailById fetches the order and keeps its id,
 * detail data and chat group id, and the jump methods use that stored state to open chat, medical
 * record or prescription screens. Every jump does nothing until detail has loaded, since each
 * first checks the stored data. cancelOrder reuses the stored order id, so it needs a prior
 * loadDetailById; on success it sets the activity result to OK and reloads the detail.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResChronicDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.order.contract.ChronicOrderDetailContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChronicOrderDetailPresenter extends BasePresenterImpl<ChronicOrderDetailContract.View, IRepoModel> implements ChronicOrderDetailContract.Presenter {

    /**
     * Set by loadDetailById before its request is made, so cancelOrder targets the last requested
     * order even if that load failed; 0 until then.
     */
    private int orderId;
    private ResChronicDetailBean.DataBean mData;
    /**
     * Copied from the loaded detail; when null or empty, the chat methods fall back to a
     * one-to-one chat.
     */
    private String mGroupId;

    @Override
    public void loadDetailById(int orderId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000*1000);
        this.orderId = orderId;
        addSubscription(mModel.getConsultService().getChronicOrderDetail(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResChronicDetailBean>() {
                    @Override
                    protected void onFailure(int i, String s) {
                        getView().hideLoadingTextDialog();
                        // Failure replaces the screen with the error view rather than a toast and
                        // leaves mData from any earlier load in place.
                        getView().showErrorView();
                    }

                    @Override
                    protected void onSuccess(ResChronicDetailBean resChronicDetailBean, int i, String s) {
                        getView().hideLoadingTextDialog();
                        mData = resChronicDetailBean.getData();
                        getView().setDetailData(resChronicDetailBean.getData());
                        mGroupId = resChronicDetailBean.getData().getGroup_id();
                    }
                }));
    }

    @Override
    public void jumpToChatRecord() {
        if (mData != null) {
            // An empty group id opens a direct chat with the doctor by uniform id; otherwise the
            // group chat opens. jumpToChat follows the same rule.
            if (TextUtils.isEmpty(mGroupId)) {
                IMLoginManager.get().startChat(getView().getActivity(), mData.getDoctor_info().getUniform_id());
            } else {
                IMLoginManager.get().startGroupChat(getView().getActivity(), mGroupId);
            }
        }
    }

    @Override
    public void jumpToMedicalRecord() {
        if (mData == null) {
            return;
        }
        Map map = new HashMap();
        // The EMR id is turned into a string and passed under the key id to the Flutter caseDetail
        // page.
        map.put("id", "" + mData.getEmr_this().getEmr_id());
        FlutterJumpUtil.nativeJumpToFlutter("caseDetail", map);
    }

    @Override
    public void jumpToPlatformPrescription() {
        if (mData != null) {
            Intent intent = new Intent(getView().getActivity(), PrescriptionDetailActivity.class);
            // Opens the platform prescription with a fixed page title; jumpToPrescription uses the
            // same screen and title for this order's own prescriptions.
            intent.putExtra("extra_prescription_id", mData.getPrescription_plat().getPrescription_id());
            intent.putExtra("title", "治疗建议详情");
            getView().getActivity().startActivity(intent);
        }
    }

    @Override
    public void jumpToChat() {
        if (mData != null) {
            if (TextUtils.isEmpty(mGroupId)) {
                IMLoginManager.get().startChat(getView().getActivity(), mData.getDoctor_info().getUniform_id());
            } else {
                IMLoginManager.get().startGroupChat(getView().getActivity(), mGroupId);
            }
        }
    }

    @Override
    public void jumpToPrescription(int i) {
        if (mData != null) {
            // i indexes this order's prescription list and must be in range; this method does not
            // check it.
            int id = mData.getPrescription_this().get(i).getPrescription_id();
            Intent intent = new Intent(getView().getActivity(), PrescriptionDetailActivity.class);
            intent.putExtra("extra_prescription_id", id);
            intent.putExtra("title", "治疗建议详情");
            getView().getActivity().startActivity(intent);
        }
    }

    @Override
    public void cancelOrder() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000*1000);
        // Uses the stored orderId, not a parameter, so the order cancelled is the one last passed
        // to loadDetailById.
        addSubscription(mModel.getConsultService().cancelOrder(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int i, String s) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(s);
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean resConsultOrderDetailBean, int i, String s) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("取消订单成功");
                        // The OK result tells the activity that started this screen that the order
                        // changed; the detail is then reloaded to show the new state.
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        loadDetailById(orderId);
                    }
                }));
    }

    @Override
    protected IRepoModel createModel() {
        // A plain MvpModel is enough because every request here goes straight through its consult
        // service.
        return new MvpModel();
    }
}
