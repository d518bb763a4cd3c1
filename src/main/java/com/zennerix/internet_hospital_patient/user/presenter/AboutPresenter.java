/*
 * Runs the update check for the about screen. It shows a loading dialog, then asks the home
 * service for update info using a fixed version string and the device brand. It switches the
 * result to the main thread and passes it to the view. The dialog is hidden in onComplete rather
 * than in onSuccess or onFailure, and a failure is only written to the log.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import android.content.Context;
import android.util.Log;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ApkUpdateInfo;
import com.zennerix.internet_hospital_patient.common.util.RxUtils;
import com.zennerix.internet_hospital_patient.user.contract.AboutContract;
import com.zennerix.internet_hospital_patient.user.model.AboutModel;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.framework.util.DeviceUtil;

public class AboutPresenter extends BasePresenterImpl<AboutContract.View, AboutContract.Model> implements AboutContract.Presenter {

    private Context context;

    public AboutPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected AboutContract.Model createModel() {
        return new AboutModel();
    }

    @Override
    public void checkUpdate() {
        String devices = DeviceUtil.getDeviceBrand();
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // The subscription is registered with addSubscription, so the base presenter holds it
        // together with the others it tracks.
        addSubscription(mModel.getHomeService()
                .checkUpdateApk("3.26.3", devices)
                .compose(RxUtils.io2Main())
                .subscribeWith(new HttpSubscriber<ApkUpdateInfo>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failure is only logged. The view gets no message, and
                        // checkUpdateResult is not called.
                        Log.e("resultUlr---->","onFailure---" + msg);
                    }

                    @Override
                    protected void onSuccess(ApkUpdateInfo apkUpdateInfo, int code, String msg) {
                        // Reads the apk url from the response data for the log, then hands the
                        // whole response to the view.
                        Log.e("resultUlr---->",apkUpdateInfo.getData().getApk_url() + "----------");
                        getView().checkUpdateResult(apkUpdateInfo);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoadingTextDialog();
                    }
                }));
    }
}
