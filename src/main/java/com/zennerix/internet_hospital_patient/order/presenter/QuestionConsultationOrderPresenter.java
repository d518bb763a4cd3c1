/*
 * Backs the order detail screen for a question consultation: it loads the order, can cancel it,
 * and opens the linked question. loadOrderDetail stores the returned data in dataBean. cancelOrder
 * and jumpToQuestionDetail both read dataBean, so they return without doing anything until a load
 * has stored non-null data. A successful cancel marks the hosting activity's result as RESULT_OK
 * and then reloads the same order, which refreshes both dataBean and the view. Requests run on the
 * io scheduler and their callbacks on the main thread.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.app.Activity;
import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.model.QuestionConsultationOrderModel;
import com.zennerix.internet_hospital_patient.advisoryplatform.view.QuestionDetailActivity;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPlatformOrderDetailBean;
import com.zennerix.internet_hospital_patient.order.contract.QuestionConsultationOrder;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionConsultationOrderPresenter extends BasePresenterImpl<QuestionConsultationOrder.View, QuestionConsultationOrderModel> implements QuestionConsultationOrder.Presenter {

    /**
     * Order data from the last successful load, or null before one. Its id drives cancel and
     * reload, and its question_id drives navigation.
     */
    private ResAdvisoryPlatformOrderDetailBean.DataBean dataBean;

    @Override
    protected QuestionConsultationOrderModel createModel() {
        return new QuestionConsultationOrderModel();
    }

    @Override
    public void loadOrderDetail(int orderId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getAdvisoryPlatformOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAdvisoryPlatformOrderDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // A failed load shows the error view instead of a toast. dataBean keeps
                        // any earlier value, so cancel and navigation still use the old order.
                        getView().showErrorView();
                    }

                    @Override
                    protected void onSuccess(ResAdvisoryPlatformOrderDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Stored before the view is updated so the other methods can use it. A
                        // response with null data clears it, which disables cancel and navigation.
                        dataBean = result.getData();
                        getView().setOrderData(result.getData());
                    }
                }));
    }

    @Override
    public void cancelOrder() {
        if (dataBean == null) {
            return;
        }
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.cancelOrder(dataBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("取消订单成功");
                        // RESULT_OK is set before the reload, so the caller receives it when this
                        // screen closes even if the reload then fails.
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        // Reloads by the stored order id so the cancelled status replaces both
                        // dataBean and what the view shows.
                        loadOrderDetail(dataBean.getId());
                    }
                }));
    }

    @Override
    public void jumpToQuestionDetail() {
        if (dataBean == null) {
            return;
        }
        Intent intent = new Intent(getView().getActivity(), QuestionDetailActivity.class);
        // The question id travels under the key "extra_question_id", and the receiving activity
        // has to read that same key.
        intent.putExtra("extra_question_id", dataBean.getQuestion_id());
        getView().getActivity().startActivity(intent);
    }
}
