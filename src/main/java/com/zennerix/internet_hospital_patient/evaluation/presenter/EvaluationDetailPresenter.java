/*
 * Fetches one evaluation's detail by id and passes it to the view. loadDetail shows a loading
 * dialog, runs the request on an RxJava io thread and handles the reply on the Android main
 * thread, so the view calls in the callbacks happen on the UI thread. The dialog is hidden on both
 * success and failure.
 */
package com.zennerix.internet_hospital_patient.evaluation.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationDetailBean;
import com.zennerix.internet_hospital_patient.evaluation.contract.EvaluationDetailContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * UI控制器:加载订单评价详情
 */
public class EvaluationDetailPresenter extends BasePresenterImpl<EvaluationDetailContract.View, IRepoModel> implements EvaluationDetailContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadDetail(int id) {
        // The dialog stays up until one of the two callbacks below hides it.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getConsultService().getEvalDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResEvaluationDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResEvaluationDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // A reply counted as success can still carry no data; then the server's
                        // desc is shown instead of the detail, and setData is never called with
                        // null.
                        if (result.getData() != null) {
                            getView().setData(result.getData());
                        } else {
                            getView().showToast(desc);
                        }
                    }
                }));
    }
}
