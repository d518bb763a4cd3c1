/*
 * Drives the three ways of signing in: phone plus SMS code, phone plus password, and a WeChat
 * authorization code. Each flow clears the stored token, shows a loading dialog and builds one
 * RxJava chain: the login call yields a token that is saved, the user config call yields user info
 * that is saved, and the callback-based IM SDK login is wrapped into the same stream so the chain
 * succeeds only once IM login also succeeds. The chain runs on the io scheduler and reports on the
 * main thread, where the dialog is hidden and the user is sent to MainActivity, or, for a WeChat
 * account without a bound phone, to BindPhoneActivity. Each chain is registered through the base
 * presenter's addSubscription.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import android.content.Intent;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqWechatLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResWechatLoginBean;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.user.contract.LoginContract;
import com.zennerix.internet_hospital_patient.user.model.LoginModel;
import com.zennerix.internet_hospital_patient.user.view.BindPhoneActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.evnonor.framework.exception.CustomException;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View, LoginContract.Model>
        implements LoginContract.Presenter {

    /**
     * Supplies the LoginModel used as mModel below, which saves the token, the account and the
     * user info and exposes the user service.
     */
    @Override
    protected LoginContract.Model createModel() {
        return new LoginModel();
    }

    /**
     * Requests an SMS code for the phone. Any failure shows the fixed "send failed" text rather
     * than the server's desc. A success toast appears only when the response carries data, so a
     * success status with null data shows nothing.
     */
    @Override
    public void getVerify(final String phone) {
        ReqGetVerifyBean reqGetVerifyBean = new ReqGetVerifyBean();
        reqGetVerifyBean.setPhone(phone);
        // Drops any token left from an earlier session before this request starts; every entry
        // point in this presenter does the same.
        UserManager.get().setToken("");
        addSubscription(mModel.getUserService().getVerify(reqGetVerifyBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResGetVerifyBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().showToast("发送失败");
                    }

                    @Override
                    protected void onSuccess(ResGetVerifyBean result, int status, String desc) {
                        if (result.getData() != null) {
                            getView().showToast("手机验证码发送成功");
                        }
                    }
                }));
    }

    /**
     * Fetches an image captcha and passes its base64 string to the view. Failures show the
     * server's desc, and a response with null data leaves the view unchanged.
     */
    @Override
    public void getPicVerify() {
        UserManager.get().setToken("");
        addSubscription(mModel.getPicVerify().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPicVerifyBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResPicVerifyBean result, int status, String desc) {
                        if (result.getData() != null) {
                            getView().updatePicVerify(result.getData().getBase64_image());
                        }
                    }
                }));
    }

    @Override
    public void loginByVerify(final String phone, String code, String picCode) {
        // The dialog opened here is closed in both subscriber callbacks, so any new exit path from
        // this chain must also call hideLoadingTextDialog.
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        UserManager.get().setToken("");
        // Step one logs in with phone, SMS code and captcha. The subscribeOn below applies to the
        // whole chain, so both requests and these flatMap steps run on the io scheduler, and only
        // the subscriber callbacks run on the main thread.
        addSubscription(mModel.loginByPhone(phone, code, picCode).flatMap(new Function<ResLoginBean,
                        ObservableSource<ResUserConfigBean>>() {

                    @Override
                    public ObservableSource<ResUserConfigBean> apply(ResLoginBean resLoginBean) throws Exception {
                        // Null data means the login was refused: the response desc becomes a
                        // CustomException that ends the stream with an error and skips the config
                        // and IM steps.
                        if (resLoginBean.getData() != null) {
                            String token = resLoginBean.getData().getToken();
                            // The token and the account are stored before getUserConfig is called,
                            // so both are already saved when the config request is built.
                            mModel.saveToken(token);
                            mModel.saveAccount(phone);
                            return mModel.getUserService().getUserConfig();
                        } else {
                            return Observable.error(new CustomException(resLoginBean.getDesc()));
                        }
                    }
                }).flatMap(new Function<ResUserConfigBean, ObservableSource<ResUserConfigBean>>() {
                    @Override
                    public ObservableSource<ResUserConfigBean> apply(final ResUserConfigBean resAutoLoginBean) throws
                            Exception {
                        // A config response without data fails the chain with its desc. Otherwise
                        // the user info is saved before IM login, which reads its account,
                        // password and app key from UserManager.
                        if (resAutoLoginBean == null || resAutoLoginBean.getData() == null) {
                            return Observable.error(new CustomException(resAutoLoginBean.getDesc()));
                        } else {
                            final ResUserConfigBean.DataBean reqAutoLoginBean = resAutoLoginBean.getData();
                            mModel.saveUserInfo(reqAutoLoginBean);
                            // Turns the IM callback into an Observable. Success emits the config
                            // bean once and completes. A failure code or an exception errors with
                            // the fixed "IM login failed" message. The user reaches MainActivity
                            // only when IM login succeeds as well.
                            return Observable.create(new ObservableOnSubscribe<ResUserConfigBean>() {
                                @Override
                                public void subscribe(final ObservableEmitter<ResUserConfigBean> emitter) throws
                                        Exception {
                                    IMLoginManager.get().login(UserManager.get().getIMAccount(), UserManager.get().getImPassword(), UserManager.get().getImAppKey(), new RequestCallback<LoginInfo>() {
                                        @Override
                                        public void onSuccess(LoginInfo param) {
                                            emitter.onNext(resAutoLoginBean);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            emitter.onError(new Throwable("IM登录失败"));
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            emitter.onError(new Throwable("IM登录失败"));
                                        }
                                    });
                                }
                            });
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResUserConfigBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }


                    @Override
                    protected void onSuccess(ResUserConfigBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Opens the home screen and finishes the login activity, so Back does not
                        // return to it.
                        getView().startToActivity(new Intent(getView().getActivity(), MainActivity.class));
                        getView().getActivity().finish();
                    }
                }));
    }

    /**
     * Runs the same token, config and IM chain as loginByVerify, but authenticates with the
     * password, and on success also records the remember-password choice.
     */
    @Override
    public void login(final String phone, final String password, String picCode, final boolean rememberPwd) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        UserManager.get().setToken("");
        addSubscription(mModel.loginByPwd(phone, password, picCode).flatMap(new Function<ResLoginBean,
                        ObservableSource<ResUserConfigBean>>() {

                    @Override
                    public ObservableSource<ResUserConfigBean> apply(ResLoginBean resLoginBean) throws Exception {
                        if (resLoginBean.getData() != null) {
                            String token = resLoginBean.getData().getToken();
                            mModel.saveToken(token);
                            mModel.saveAccount(phone);
                            return mModel.getUserService().getUserConfig();
                        } else {
                            return Observable.error(new CustomException(resLoginBean.getDesc()));
                        }
                    }
                }).flatMap(new Function<ResUserConfigBean, ObservableSource<ResUserConfigBean>>() {
                    @Override
                    public ObservableSource<ResUserConfigBean> apply(final ResUserConfigBean resAutoLoginBean) throws
                            Exception {
                        if (resAutoLoginBean == null || resAutoLoginBean.getData() == null) {
                            return Observable.error(new CustomException(resAutoLoginBean.getDesc()));
                        } else {
                            final ResUserConfigBean.DataBean reqAutoLoginBean = resAutoLoginBean.getData();
                            mModel.saveUserInfo(reqAutoLoginBean);
                            return Observable.create(new ObservableOnSubscribe<ResUserConfigBean>() {
                                @Override
                                public void subscribe(final ObservableEmitter<ResUserConfigBean> emitter) throws
                                        Exception {
                                    IMLoginManager.get().login(UserManager.get().getIMAccount(), UserManager.get().getImPassword(), UserManager.get().getImAppKey(), new RequestCallback<LoginInfo>() {
                                        @Override
                                        public void onSuccess(LoginInfo param) {
                                            emitter.onNext(resAutoLoginBean);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            emitter.onError(new Throwable("IM登录失败"));
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            emitter.onError(new Throwable("IM登录失败"));
                                        }
                                    });
                                }
                            });
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResUserConfigBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }


                    @Override
                    protected void onSuccess(ResUserConfigBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().startToActivity(new Intent(getView().getActivity(), MainActivity.class));
                        // Leaves the login screen through onBackPressed rather than finish, which
                        // the other two flows call.
                        getView().getActivity().onBackPressed();//结束登录页面
                        // With rememberPwd true the plain password is stored in UserManager. With
                        // false the stored password is cleared to an empty string. The flag itself
                        // is saved in both cases. This runs only on success, so a failed login
                        // keeps the previous setting.
                        if (rememberPwd) {
                            UserManager.get().setPassword(password);
                        } else {
                            UserManager.get().setPassword("");
                        }
                        UserManager.get().setIsRememberPassword(rememberPwd);
                    }
                }));
    }


    /**
     * Signs in with a WeChat authorization code. Unlike the phone flows, an account whose
     * is_bind_phone flag is false skips IM login and is routed to BindPhoneActivity instead of
     * MainActivity.
     */
    @Override
    public void loginByWeChat(String code) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        UserManager.get().setToken("");
        ReqWechatLoginBean reqWechatLoginBean = new ReqWechatLoginBean();
        reqWechatLoginBean.setJs_code(code);
        // Sends the Sensors Data SDK's anonymous id along with the code.
        reqWechatLoginBean.setAnonymous_id(SensorsDataAPI.sharedInstance().getAnonymousId());
        addSubscription(mModel.getUserService().loginByWeChat(reqWechatLoginBean).flatMap(new Function<ResWechatLoginBean, ObservableSource<ResWechatLoginBean>>() {

            @Override
            public ObservableSource<ResWechatLoginBean> apply(final ResWechatLoginBean resWechatLoginBean) throws Exception {
                if (resWechatLoginBean.getData() != null) {
                    // As in the phone flows, the token is saved before the config request is made.
                    mModel.saveToken(resWechatLoginBean.getData().getToken());
                    return mModel.getUserService().getUserConfig().map(new Function<ResUserConfigBean, ResWechatLoginBean>() {
                        @Override
                        public ResWechatLoginBean apply(ResUserConfigBean resUserConfigBean) throws Exception {
                            // Config data is saved when present. Missing config data counts as an
                            // error only for a bound account. For example, is_bind_phone false
                            // with null config data passes the WeChat response through unchanged
                            // and still reaches the bind-phone screen.
                            if (resUserConfigBean.getData() != null) {
                                mModel.saveUserInfo(resUserConfigBean.getData());
                            } else if (resWechatLoginBean.getData().isIs_bind_phone()) {
                                throw new CustomException(resUserConfigBean.getDesc());
                            }
                            return resWechatLoginBean;
                        }
                    });
                } else {
                    return Observable.error(new CustomException(resWechatLoginBean.getDesc()));
                }
            }
        }).flatMap(new Function<ResWechatLoginBean, ObservableSource<ResWechatLoginBean>>() {
            @Override
            public ObservableSource<ResWechatLoginBean> apply(final ResWechatLoginBean resAutoLoginBean) throws
                    Exception {
                if (resAutoLoginBean == null || resAutoLoginBean.getData() == null) {
                    return Observable.error(new CustomException(resAutoLoginBean.getDesc()));
                } else {
                    // An unbound account goes straight to the subscriber with no IM login.
                    if (!resAutoLoginBean.getData().isIs_bind_phone()) {
                        return Observable.just(resAutoLoginBean);
                    }
                    // A bound account must complete IM login, wrapped the same way as in the phone
                    // flows.
                    return Observable.create(new ObservableOnSubscribe<ResWechatLoginBean>() {
                        @Override
                        public void subscribe(final ObservableEmitter<ResWechatLoginBean> emitter) throws Exception {
                            IMLoginManager.get().login(UserManager.get().getIMAccount(), UserManager.get().getImPassword(), UserManager.get().getImAppKey(), new RequestCallback<LoginInfo>() {
                                @Override
                                public void onSuccess(LoginInfo param) {
                                    emitter.onNext(resAutoLoginBean);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onFailed(int code) {
                                    emitter.onError(new Throwable("IM登录失败"));
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    emitter.onError(new Throwable("IM登录失败"));
                                }
                            });
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResWechatLoginBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }


                    @Override
                    protected void onSuccess(ResWechatLoginBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        final ResWechatLoginBean.DataBean data = result.getData();
                        // Null data returns after the dialog is hidden, with no navigation.
                        if (data == null) {
                            return;
                        }
                        if (!data.isIs_bind_phone()) {
                            // Stores the token once more on the main thread, then opens
                            // BindPhoneActivity with request code 200. The result comes back to
                            // the hosting activity's onActivityResult under that code.
                            mModel.saveToken(data.getToken());
                            getView().getActivity().startActivityForResult(new Intent(getView().getActivity(), BindPhoneActivity.class), 200);
                        } else {
                            ResLoginBean.DataBean login = new ResLoginBean.DataBean();
                            login.setPhone_num(data.getPhone_num());
                            login.setUniform_id(data.getUniform_id());
                            login.setToken(data.getToken());
                            login.setUser_sig(data.getUser_sig());
                            login.setUsersig_video(data.getUsersig_video());
                            // A bound account saves its phone number as the account, as the phone
                            // flows do, then opens MainActivity and finishes this screen.
                            mModel.saveAccount(data.getPhone_num());
                            getView().startToActivity(new Intent(getView().getActivity(), MainActivity.class));
                            getView().getActivity().finish();
                        }
                    }
                }));
    }
}
