/*
 * Handles the password reset screen: it fetches an image captcha, sends an SMS code and submits
 * the new password, all through ResetPwdModel. Requests run on the IO scheduler and deliver
 * results on the main thread. doChange is the only action with a loading dialog, and on success it
 * clears the stored account info in the model before telling the view to finish with true.
 * sendCode and getPicVerify report back only through toasts or a new captcha image.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetVerifyBean;
import com.zennerix.internet_hospital_patient.user.contract.ResetPwdContract;
import com.zennerix.internet_hospital_patient.user.model.ResetPwdModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetPwdPresenter extends BasePresenterImpl<ResetPwdContract.View,ResetPwdContract.Model> implements ResetPwdContract.Presenter {

    @Override
    protected ResetPwdContract.Model createModel() {
        return new ResetPwdModel();
    }

    /**
     * 修改密码
     * @param account
     * @param newPassword
     * @param code
     * @param picCode
     */
    @Override
    public void doChange(String account, String newPassword, String code,String picCode) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);

        // The model takes its arguments as account, code, newPassword, picCode, which is not this
        // method's parameter order. Keep the call in step with the model's signature when editing
        // either one.
        addSubscription(mModel.resetPassword(account, code, newPassword,picCode)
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
                        // The account info is cleared before onFinish, so it is already gone when
                        // the view reacts.
                        mModel.clearAccountInfo();
                        getView().onFinish(true);
                    }
                }));
    }

    /**
     * 发送短信验证码
     * @param account
     */
    @Override
    public void sendCode(String account) {
        // No loading dialog here, and the view hears of the result only through a toast.
        addSubscription(mModel.sendSmsCode(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResGetVerifyBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResGetVerifyBean result, int status, String desc) {
                        // Both success and failure show the server's desc as the message.
                        getView().showToast(desc);
                    }
                }));
    }

    /**
     * 获取图片验证码
     */
    @Override
    public void getPicVerify() {
        addSubscription(mModel.getPicVerify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPicVerifyBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResPicVerifyBean result, int status, String desc) {
                        // With null data the current captcha image stays as it is and no message
                        // is shown.
                        if (result.getData()!=null){
                            // The image is passed on as the base64 string from the server, and the
                            // view does the decoding.
                            getView().updatePicVerify(result.getData().getBase64_image());
                        }
                    }
                }));
    }
}
