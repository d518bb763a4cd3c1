/*
 * Registers a patient account and then logs the new user in, first with the app's login and config
 * calls and then with the NetEase IM SDK. getVerify asks for an SMS code for a phone number.
 * doRegister sends the phone, password and code, and on success stores the returned token in
 * UserManager and calls autoLogin with the phone. autoLogin chains three steps in one Observable:
 * the auto-login call, fetching the user config into UserManager, and the IM login wrapped as an
 * Observable. An error at any step goes to the single failure handler, and the view gets
 * onRegisterSucceed only after all three succeed.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAutoLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRegister;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.user.contract.RegisterContract;
import com.zennerix.internet_hospital_patient.user.model.RegisterModel;
import com.evnonor.framework.exception.CustomException;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View, RegisterContract.Model> implements RegisterContract.Presenter {


    @Override
    protected RegisterContract.Model createModel() {
        // RegisterModel provides both the register call and the user service used below.
        return new RegisterModel();
    }


    @Override
    public void getVerify(String phone) {
        //创建参数
        ReqGetVerifyBean body = new ReqGetVerifyBean();
        // The request body carries only the phone number.
        body.setPhone(phone);
        addSubscription(mModel.getUserService()
                .getVerify(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResGetVerifyBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        // Every failure shows the same fixed message, and the server's desc is not
                        // shown.
                        getView().showToast("发送失败");
                    }

                    @Override
                    protected void onSuccess(ResGetVerifyBean result, int status, String desc) {
                        // The success toast appears only when the response has data, and otherwise
                        // nothing is shown.
                        if (result.getData() != null) {
                            getView().showToast("手机验证码发送成功");
                        }
                    }
                }));

    }


    @Override
    public void doRegister(final String phone, String pwd, String code) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.register(phone, pwd, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResRegister>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResRegister result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // With null data the dialog is hidden, but no token is stored, no login
                        // starts and the view gets no further callback.
                        if (result.getData() != null) {
                            ResRegister.DataBean dataBean = result.getData();
                            // The token is stored before autoLogin starts its requests.
                            UserManager.get().setToken(dataBean.getToken());
                            autoLogin(phone);
                        }
                    }
                }));
    }


    /**
     * 获取自动登录
     */
    private void autoLogin(String account) {
        // autoLogin shows its own dialog because doRegister hid its dialog just before calling it.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);

        // subscribeOn below moves the first request onto the IO scheduler. Each flatMap step then
        // runs only after the previous response arrives.
        addSubscription(mModel.getUserService().autoLogin()
                .flatMap(new Function<ResAutoLoginBean, ObservableSource<ResUserConfigBean>>() {
                    @Override
                    public ObservableSource<ResUserConfigBean> apply(ResAutoLoginBean resAutoLoginBean) throws Exception {
                        // Missing login data ends the chain with an error carrying the server's
                        // desc, so the config is never requested.
                        if (resAutoLoginBean.getData() == null) {
                            return Observable.error(new CustomException(resAutoLoginBean.getDesc()));
                        }
                        return mModel.getUserService().getUserConfig();
                    }
                })
                .flatMap(new Function<ResUserConfigBean, ObservableSource<ResUserConfigBean>>() {
                    @Override
                    public ObservableSource<ResUserConfigBean> apply(final ResUserConfigBean resAutoLoginBean) throws Exception {

                        // The config is checked the same way before any of it is stored.
                        if (resAutoLoginBean == null || resAutoLoginBean.getData() == null) {
                            return Observable.error(new CustomException(resAutoLoginBean.getDesc()));
                        }
                        //将返回来的配置信息都放到UserManager中
                        ResUserConfigBean.DataBean dataBean = resAutoLoginBean.getData();

                        // The IM account, token and app key are stored so the IM login below can
                        // read them back from UserManager.
                        UserManager.get().setImAccount(dataBean.getUniform_id());
                        UserManager.get().setIMPassword(dataBean.getWangyi_token());
                        UserManager.get().setImAppKey(dataBean.getWangyi_im_sadkappid());
                        //设置手机号码
                        UserManager.get().setRestAccount(account);
                        //进行im登录
                        return Observable.create(new ObservableOnSubscribe<ResUserConfigBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ResUserConfigBean> emitter) throws Exception {
                                RequestCallback<LoginInfo> callback =
                                        new RequestCallback<LoginInfo>() {
                                            @Override
                                            public void onSuccess(LoginInfo loginInfo) {
                                                // Emits the config object captured from the
                                                // enclosing flatMap, which the final onSuccess
                                                // receives.
                                                emitter.onNext(resAutoLoginBean);
                                                emitter.onComplete();
                                            }

                                            @Override
                                            public void onFailed(int i) {
                                                // The SDK's failure code i is not passed on in the
                                                // error.
                                                emitter.onError(new Throwable("123"));
                                            }

                                            @Override
                                            public void onException(Throwable throwable) {
                                                emitter.onError(new Throwable("456"));
                                            }
                                        };
                                // The login starts only when this Observable is subscribed, which
                                // happens inside the chain after the config has been stored.
                                IMLoginManager.get().login(UserManager.get().getIMAccount(), UserManager.get().getImPassword(), UserManager.get().getImAppKey(), callback);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResUserConfigBean>() {

                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // Called after the toast. Registration itself succeeded and the token
                        // stays stored, but the login chain did not finish.
                        getView().onAutoLoginFail();
                    }

                    @Override
                    protected void onSuccess(ResUserConfigBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Reached only after auto-login, config fetch and IM login have all
                        // succeeded.
                        getView().onRegisterSucceed();

                    }
                }));

    }


}
