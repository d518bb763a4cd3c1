/*
 * Drives the detail screen of a medicine consultation order. loadDetailById fetches the order on
 * an IO thread, passes it to the view on the main thread, and caches it together with its chat
 * group id. The jump methods read that cache to open payment, chat, the consultation document or
 * the prescription, and each does nothing until a detail has arrived. cancelOrder reuses the id
 * stored by the last loadDetailById, so it must follow a load, and on success it reloads the same
 * order so the screen shows the new state.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicineConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.medicineconsult.view.ConsultDocumentDetailActivity;
import com.zennerix.internet_hospital_patient.order.contract.MedicineConsultOrderDetailContract;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MedicineConsultOrderDetailPresenter extends BasePresenterImpl<MedicineConsultOrderDetailContract.View, IRepoModel>
        implements MedicineConsultOrderDetailContract.Presenter {

    /**
     * Last order detail received. It is null until the first successful load and is replaced by
     * each later one.
     */
    private ResMedicineConsultOrderDetailBean.DataBean mData;

    /**
     * Id of the last requested order. It is set before the request finishes, so it holds even when
     * that load fails, and it stays 0 if loadDetailById was never called.
     */
    private int orderId;

    /**
     * Chat group id from the last detail. An empty or null value makes both chat jumps fall back
     * to a one-to-one chat with the doctor.
     */
    private String mGroupId;
    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadDetailById(int id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        orderId = id;
        addSubscription(mModel.getConsultService()
                .getMedicineConsultOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResMedicineConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        // On failure the cached data and group id keep their previous values, so
                        // the jump methods still act on the older detail, if there is one.
                        getView().showErrorView();
                    }

                    @Override
                    protected void onSuccess(ResMedicineConsultOrderDetailBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        // Cached so the jump methods can read this order's fields without another
                        // request.
                        mData = result.getData();
                        getView().setDetailData(result.getData());
                        mGroupId = result.getData().getGroup_id();
                    }
                }));
    }

    @Override
    public void jumpToPay() {
        if (mData != null) {
            // Pays for the cached order by its id and payment amount under the medicine
            // consultation pay type. The other literal arguments are passed through as they stand.
            PayActivity.start(getView().getActivity(),
                    Mapping.PayType.MEDICINE_CONSULT.getCode(), mData.getId(), 0,
                    mData.getPayment(), 0x136);
        }
    }

    @Override
    public void jumpToChatRecord() {
        if (mData != null) {
            // A detail without a group id opens a private chat with the doctor's uniform id.
            // Otherwise the group chat for that id opens.
            if(TextUtils.isEmpty(mGroupId)){
                IMLoginManager.get().startChat(getView().getActivity(), mData.getDoctor_info().getUniform_id());
            }else{
                IMLoginManager.get().startGroupChat(getView().getActivity(), mGroupId);
            }
        }
    }

    @Override
    public void jumpToMedicalRecord() {
        if (mData == null) {
            return;
        }
        Intent intent = new Intent(getView().getActivity(), ConsultDocumentDetailActivity.class);
        // The document screen receives the consultation id, not the order id, under this extra
        // key.
        intent.putExtra("extra_document_id",mData.getConsult_id());
        getView().getActivity().startActivity(intent);
    }

    @Override
    public void jumpToChat() {
        if (mData != null) {
            // Same choice as jumpToChatRecord: group chat when the detail carried a group id,
            // private doctor chat otherwise.
            if(TextUtils.isEmpty(mGroupId)){
                IMLoginManager.get().startChat(getView().getActivity(), mData.getDoctor_info().getUniform_id());
            }else{
                IMLoginManager.get().startGroupChat(getView().getActivity(), mGroupId);
            }
        }
    }

    @Override
    public void jumpToPrescription() {
        if (mData != null) {
            ResMedicineConsultOrderDetailBean.DataBean.PrescriptionRelatedBean prescription_related = mData.getPrescription_related();
            // Orders without a prescription record open nothing.
            if(prescription_related != null){
                int prescriptionId = prescription_related.getPrescription_id();
                Intent intent = new Intent(getView().getActivity(), PrescriptionDetailActivity.class);
                intent.putExtra("extra_prescription_id", prescriptionId);
                intent.putExtra("title", "治疗建议详情");
                getView().getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void cancelOrder() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(mModel.getConsultService()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("取消订单成功");
                        // -1 is the value of Activity.RESULT_OK and tells the calling screen that
                        // the order changed.
                        getView().getActivity().setResult(-1);
                        // Reloads with the stored id so the screen shows the cancelled state. This
                        // shows the loading dialog again.
                        loadDetailById(orderId);
                    }
                }));
    }
}
