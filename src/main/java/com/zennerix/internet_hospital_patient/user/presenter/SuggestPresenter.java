/*
 * Sends the user's feedback text to the server as a map with the single key content. On success it
 * closes the screen; on failure it keeps the screen open and shows the server's message.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.framework.mvp.IBaseView;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.user.contract.SuggestContract;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈：提交成功后提示并关闭页面
 */
public class SuggestPresenter extends BasePresenterImpl<IBaseView, MvpModel> implements SuggestContract.Presenter {

    @Override
    protected MvpModel createModel() {
        return new MvpModel();
    }

    @Override
    public void submit(String content) {
        HashMap<String, Object> body = new HashMap<>();
        // The text is sent as given, with no empty or length check here.
        body.put("content", content);
        addSubscription(mModel.getUserService().feedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onSuccess(BaseApiEntity result, int code, String desc) {
                        getView().showToast("提交成功");
                        // The toast is shown before finishing and stays visible after the activity
                        // closes.
                        getView().getActivity().finish();
                    }

                    @Override
                    protected void onFailure(int code, String desc) {
                        // The screen stays open so the same text can be submitted again.
                        getView().showToast(desc);
                    }
                }));
    }
}
