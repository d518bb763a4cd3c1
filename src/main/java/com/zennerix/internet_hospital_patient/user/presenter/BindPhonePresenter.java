/*
 * Drives the phone-binding screen. It requests an SMS code and an image captcha for the view, and
 * runs the binding itself as one RxJava chain. That chain binds the phone, stores the returned
 * token and account, fetches and stores the user configuration, then logs in to IM with
 * credentials read from UserManager. Every request runs on the io scheduler, and its callbacks run
 * on the Android main thread, where they update the view from getView().
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResBindUserBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.user.contract.BindPhoneContract;
import com.zennerix.internet_hospital_patient.user.model.BindPhoneModel;
import com.evnonor.framework.exception.CustomException;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenterImpl<BindPhoneContract.View, BindPhoneContract.Model> implements BindPhoneContract.Presenter {


    @Override
    protected BindPhoneContract.Model createModel() {
        return new BindPhoneModel();
    }

    @Override
    public void getVerify(String phone) {
        ReqGetVerifyBean req = new ReqGetVerifyBean();
        req.setPhone(phone);
        // The request carries only the phone number. Results are observed on the main thread so
        // the toast can touch the UI.
        addSubscription(mModel.getUserService().getVerify(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResGetVerifyBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().showToast("发送失败");
                    }

                    @Override
                    protected void onSuccess(ResGetVerifyBean result, int status, String desc) {
                        // A success response with null data shows nothing, so the view gets no
                        // feedback in that case.
                        if (result.getData() != null) {
                            getView().showToast("发送验证码成功");
                        }
                    }
                }));
    }

    @Override
    public void getPicVerify() {
        // On failure this shows the server's own desc, unlike getVerify, which shows a fixed
        // message.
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
                        if (result.getData() != null) {
                            // The image arrives as a base64 string and is passed straight to the
                            // view.
                            getView().updatePicVerify(result.getData().getBase64_image());
                        }
                    }
                }));
    }

    @Override
    public void bindPhone(final String phone, String verifyCode, String picCode) {
        // The dialog opens before the chain starts and is hidden in both subscriber callbacks; the
        // second argument is 15000 * 1000, that is 15,000,000.
        getView().showLoadingTextDialog(R.string.text_loading, 15000 * 1000);
        // subscribeOn(io) sits after both flatMaps, so the bind request is subscribed on an io
        // thread, and each later stage runs on whichever thread delivers its upstream item.
        // observeOn(main) moves only the final callbacks to the UI thread.
        addSubscription(mModel.bindPhone(phone, verifyCode, picCode)
                .flatMap(new Function<ResBindUserBean, ObservableSource<ResUserConfigBean>>() {
                    @Override
                    public ObservableSource<ResUserConfigBean> apply(ResBindUserBean resLoginBean) throws Exception {
                        // Null data means the bind failed. The server's desc is wrapped in a
                        // CustomException, which skips both flatMaps and reaches the subscriber as
                        // an error.
                        if (resLoginBean.getData() != null) {
                            mModel.saveToken(resLoginBean.getData().getToken());
                            mModel.saveAccount(phone);
                            // The chain switches to the user-config request only after the token
                            // and phone are stored; its result feeds the next flatMap.
                            return mModel.getUserService().getUserConfig();
                        } else {
                            return Observable.error(new CustomException(resLoginBean.getDesc()));
                        }
                    }
                })
                .flatMap(new Function<ResUserConfigBean, ObservableSource<ResUserConfigBean>>() {
                    @Override
                    public ObservableSource<ResUserConfigBean> apply(final ResUserConfigBean resAutoLoginBean) throws Exception {
                        // Config data is saved before the IM login starts. The login below reads
                        // its account, password and app key from UserManager, not from this
                        // response.
                        if (resAutoLoginBean != null && resAutoLoginBean.getData() != null) {
                            ResUserConfigBean.DataBean data = resAutoLoginBean.getData();
                            mModel.saveUserInfo(data);
                            // Observable.create turns the callback-style IM login into a stream.
                            // It emits the same config bean once and completes on success, or
                            // errors on either failure path, so the subscriber sees success only
                            // after both the bind and the IM login succeed.
                            return Observable.create(new ObservableOnSubscribe<ResUserConfigBean>() {
                                @Override
                                public void subscribe(final ObservableEmitter<ResUserConfigBean> emitter) throws Exception {
                                    IMLoginManager.get().login(UserManager.get().getIMAccount(), UserManager.get().getImPassword(), UserManager.get().getImAppKey(), new RequestCallback<LoginInfo>() {
                                        @Override
                                        public void onSuccess(LoginInfo loginInfo) {
                                            emitter.onNext(resAutoLoginBean);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onFailed(int i) {
                                            // The failure code is dropped, as is the exception
                                            // below; both produce the same fixed message.
                                            emitter.onError(new Throwable("IM登录失败"));
                                        }

                                        @Override
                                        public void onException(Throwable throwable) {
                                            emitter.onError(new Throwable("IM登录失败"));
                                        }
                                    });
                                }
                            });
                        } else {
                            return Observable.error(new CustomException(resAutoLoginBean.getDesc()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResUserConfigBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showBindError(desc);
                    }

                    @Override
                    protected void onSuccess(ResUserConfigBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Account and user info are saved again here, on the main thread, after
                        // the flatMaps already stored them.
                        mModel.saveAccount(phone);
                        mModel.saveUserInfo(result.getData());
                        // Opens the main screen, then sets RESULT_OK before going back, so the
                        // caller of this activity receives a success result.
                        getView().startToActivity(new Intent(getView().getActivity(), MainActivity.class));
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        getView().getActivity().onBackPressed();
                    }
                }));
    }

}
