/*
 * Submits a patient's score and text for an order, and loads an existing evaluation by id. Both
 * methods follow one pattern: show a loading dialog, run the request on an RxJava io thread,
 * handle the reply on the Android main thread, and hide the dialog in either callback. A submit
 * that returns data closes the screen with RESULT_OK, so the screen that opened it can tell the
 * evaluation was saved. A failed submit leaves the screen open with a toast.
 */
package com.zennerix.internet_hospital_patient.evaluation.presenter;

import android.app.Activity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqSubmitEvaluateBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationDetailBean;
import com.zennerix.internet_hospital_patient.evaluation.contract.SubmitEvaluationContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * UI控制器:提交订单评价、加载评价详情
 */
public class SubmitEvaluationPresenter extends BasePresenterImpl<SubmitEvaluationContract.View, IRepoModel> implements SubmitEvaluationContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void submit(int id, int score, String content) {
        // The id is passed to submitEval separately, while the body carries only the text and the
        // score as its mark.
        ReqSubmitEvaluateBean reqSubmitEvaluateBean = new ReqSubmitEvaluateBean();
        reqSubmitEvaluateBean.setContent(content);
        reqSubmitEvaluateBean.setMark(score);
        getView().showLoadingTextDialog(R.string.text_submitting, 15000000L);
        addSubscription(mModel.getConsultService().submitEval(id, reqSubmitEvaluateBean)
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
                        // A success reply without data is treated as a failed submit: the screen
                        // stays open and a fixed failure toast is shown rather than the server's
                        // desc.
                        if (result.getData() != null) {
                            getView().showToast("评价成功");
                            // The result must be set before finish so that it is delivered to the
                            // caller.
                            getView().getActivity().setResult(Activity.RESULT_OK);
                            getView().getActivity().finish();
                        } else {
                            getView().hideLoadingTextDialog();
                            getView().showToast("提交失败");
                        }

                    }
                }));
    }

    @Override
    public void loadDetail(int id) {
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
                        // As in the detail screen's presenter, a reply with no data falls back to
                        // a toast of desc.
                        if (result.getData() != null) {
                            getView().setData(result.getData());
                        } else {
                            getView().showToast(desc);
                        }
                    }
                }));
    }
}
