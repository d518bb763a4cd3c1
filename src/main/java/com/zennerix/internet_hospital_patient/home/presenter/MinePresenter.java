/*
 * Fills the personal page. loadData hands the model's module data straight to the view. refresh
 * fetches user info and message notices together and merges them into one MineData with a single
 * status. It then either shows a toast or passes both results to the view. The loading dialog
 * shown at the start of refresh is hidden in onError or onComplete.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import android.os.Bundle;
import android.util.Log;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserInfoBean;
import com.zennerix.internet_hospital_patient.common.util.HttpStatusUtils;
import com.zennerix.internet_hospital_patient.common.util.RxUtils;
import com.zennerix.internet_hospital_patient.home.contract.MineContract;
import com.zennerix.internet_hospital_patient.home.model.MineModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;

public class MinePresenter extends BasePresenterImpl<MineContract.View,MineContract.Model> implements MineContract.Presenter {
    @Override
    protected MineContract.Model createModel() {
        return new MineModel();
    }

    @Override
    public void loadData(Bundle arguments) {
        super.loadData(arguments);
        getView().setModuleData(mModel.getModuleData());
    }

    @Override
    public void refresh() {
        // Shown before either request starts and hidden only in onError or onComplete, so every
        // outcome closes it.
        getView().showLoadingTextDialog(R.string.text_loading, 1500_0000);
        Observable<ResUserInfoBean> userInfoBeanObservable = mModel.getUserService().getUserInfo();
        HashMap<String, Object> messageParam = new HashMap<>();
        messageParam.put("category","1");
        Observable<ResMessageBean> messageBeanObservable = mModel.getUserService().getMessageNotices(messageParam);
        // zip emits once both requests have answered; if either one errors, apply never runs and
        // onError is called instead.
        Observable.zip(userInfoBeanObservable, messageBeanObservable, new BiFunction<ResUserInfoBean, ResMessageBean, MineData>() {
            @Override
            public MineData apply(ResUserInfoBean resUserInfoBean, ResMessageBean resMessageBean) throws Exception {
                MineData data=new MineData(resUserInfoBean,resMessageBean);
                boolean userInfoCodeInvalid=false;
                boolean messageCodeInvalid=false;
                int currentCode=0;
                String currentDesc=null;
                // Status codes are checked as strings through HttpStatusUtils.
                if(!HttpStatusUtils.requestSucceed(resUserInfoBean.getCode()+"")){
                    currentCode=resUserInfoBean.getCode();
                    currentDesc=resUserInfoBean.getDesc();
                    userInfoCodeInvalid=true;
                }
                // This check runs after the user-info check, so when both requests fail, the
                // message request's code and desc win: a failing user-info code plus a failing
                // message code give MineData the message code.
                if(!HttpStatusUtils.requestSucceed(resMessageBean.getCode()+"")){
                    currentCode=resMessageBean.getCode();
                    currentDesc=resMessageBean.getDesc();
                    messageCodeInvalid=true;
                }
                // 两个请求都成功时取消息接口的状态，否则取最后一个失败请求的状态
                boolean allSucceed=!userInfoCodeInvalid&&!messageCodeInvalid;
                data.setCode(allSucceed?resMessageBean.getCode():currentCode);
                data.setDesc(allSucceed?resMessageBean.getDesc():currentDesc);
                return data;
            }
        }).compose(RxUtils.io2Main()).subscribe(new Observer<MineData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable goes to addSubscription like the presenters' other requests.
                addSubscription(d);
            }

            @Override
            public void onNext(MineData mineData) {
                // A merged failure shows only the toast; neither the messages nor the user info
                // reach the view, and onComplete still closes the dialog.
                if(!HttpStatusUtils.requestSucceed(mineData.code + "")){
                    getView().showToast(mineData.desc+"");
                    return;
                }
                if(mineData.messages!=null){
                    getView().showMessage(mineData.messages.getData());
                }
                if(mineData.userInfo!=null){
                    getView().setUserInfo(mineData.userInfo.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoadingTextDialog();
                if(e!=null){
                    Log.i("HttpLogInfo",e.toString());
                }
                // A null throwable falls back to the fixed network-error text; otherwise the
                // exception's message is shown.
                getView().showToast(""+(e!=null?e.getMessage():"网络错误"));
            }

            @Override
            public void onComplete() {
                getView().hideLoadingTextDialog();
            }
        });
    }
    /**
     * Carries both responses plus the single code and desc chosen in the zip function; each
     * response keeps its own code as well.
     */
    public static class MineData{
        public MineData(ResUserInfoBean userInfo, ResMessageBean messages) {
            this.userInfo = userInfo;
            this.messages = messages;
        }

        public ResUserInfoBean userInfo;
        public ResMessageBean messages;
        public int code;
        public String desc;

        public void setCode(int code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
