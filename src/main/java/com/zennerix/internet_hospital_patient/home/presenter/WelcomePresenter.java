/*
 * Decides at launch whether the stored session is still usable. With no token it reports false and
 * stops push at once. Otherwise it chains auto-login, the user-config request and the NIM login,
 * and each step starts only after the previous one has emitted. A user config reaching onNext
 * means logged in, a chain that completes empty means the phone is unbound, and any error means
 * not logged in. Except on error, the activity is finished afterwards.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAutoLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.zennerix.internet_hospital_patient.home.contract.WelcomeContract;
import com.zennerix.internet_hospital_patient.home.model.WelcomeModel;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.evnonor.framework.exception.CustomException;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.lib_multi_push.PushClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class WelcomePresenter extends BasePresenterImpl<WelcomeContract.View, WelcomeContract.Model> implements WelcomeContract.Presenter {
    @Override
    protected WelcomeContract.Model createModel() {
        return new WelcomeModel();
    }

    /**
     * 1、先校验token
     * 2、校验token成功后，获取用户配置
     * 3、登录云信IM
     */
    @Override
    public void checkLogin() {
        // An empty or null token skips every request; the activity is not finished on this path.
        if (TextUtils.isEmpty(mModel.getToken())) {
            getView().onCheckLoginResult(false);
            // 关闭推送服务
            PushClient.get().stopPush(getView().getContext());
            return;
        }

        addSubscription(
                mModel.getUserService().autoLogin()
                        .flatMap(new Function<ResAutoLoginBean, ObservableSource<ResUserConfigBean>>() {
                            @Override
                            public ObservableSource<ResUserConfigBean> apply(ResAutoLoginBean resAutoLoginBean) throws Exception {
                                // Three outcomes: no data fails the chain with the response desc;
                                // an unbound phone completes with no item, which onComplete turns
                                // into the unbound path; otherwise the config request continues
                                // the chain.
                                if (resAutoLoginBean.getData() == null) {
                                    return Observable.error(new CustomException(resAutoLoginBean.getDesc()));
                                } else if (!resAutoLoginBean.getData().isIs_bind_phone()) {
                                    // 手机号没有绑定过
                                    return Observable.empty();
                                } else {
                                    return mModel.getUserService().getUserConfig();
                                }
                            }
                        })
                        .flatMap(new Function<ResUserConfigBean, ObservableSource<Object>>() {
                            @Override
                            public ObservableSource<Object> apply(ResUserConfigBean resAutoLoginBean) throws Exception {
                                // The IM credentials from the config are written to UserManager
                                // first, because the login below reads them back from there.
                                if (resAutoLoginBean != null && resAutoLoginBean.getData() != null) {
                                    ResUserConfigBean.DataBean dataBean = resAutoLoginBean.getData();
                                    UserManager.get().setImAccount(dataBean.getUniform_id());
                                    UserManager.get().setImAppKey(dataBean.getWangyi_im_sadkappid());
                                    UserManager.get().setIMPassword(dataBean.getWangyi_token());
                                    // Wraps the callback-based IM login so the chain waits for it;
                                    // on success the config bean is re-emitted, so onNext receives
                                    // a ResUserConfigBean.
                                    return Observable.create(new ObservableOnSubscribe<Object>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                            IMLoginManager.get().login(UserManager.get().getIMAccount(), UserManager.get().getImPassword(), UserManager.get().getImAppKey(), new RequestCallback<LoginInfo>() {
                                                @Override
                                                public void onSuccess(LoginInfo param) {
                                                    emitter.onNext(resAutoLoginBean);
                                                    emitter.onComplete();
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    // A failure and an exception map to the same error;
                                                    // onError does not read its message.
                                                    emitter.onError(new Throwable("IM登录失败"));
                                                }

                                                @Override
                                                public void onException(Throwable exception) {
                                                    emitter.onError(new Throwable("IM登录失败"));
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    // A config with no data fails the chain, so onNext only sees
                                    // configs that carry data.
                                    return Observable.error(new CustomException(resAutoLoginBean.getDesc()));
                                }

                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Object>() {
                            // Set by any onNext, including the null call from onComplete, so
                            // onComplete can tell an empty chain from one that emitted.
                            private boolean mReceived;

                            @Override
                            public void onNext(Object o) {
                                mReceived = true;
                                // null arrives only from onComplete and means the phone is
                                // unbound; the token is cleared and push is stopped before false
                                // is reported.
                                if (o == null) {
                                    // 手机号未绑定
                                    mModel.clearToken();
                                    getView().onCheckLoginResult(false);
                                    PushClient.get().stopPush(getView().getContext());
                                } else if (o instanceof ResUserConfigBean) {
                                    ResUserConfigBean resUserConfigBean = (ResUserConfigBean) o;
                                    if (resUserConfigBean.getData() == null) {
                                        // 未登录
                                        mModel.clearToken();
                                        getView().onCheckLoginResult(false);
                                        PushClient.get().stopPush(getView().getContext());
                                    } else {
                                        // 已经登录
                                        mModel.saveUserInfo(resUserConfigBean.getData());
                                        // The user config is saved before the view learns the
                                        // result.
                                        getView().onCheckLoginResult(true);
                                    }
                                }

                                // Runs after every onNext branch, so the welcome activity closes
                                // whether the result was true or false.
                                getView().getActivity().finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any failure in the chain, including the IM login, reports false
                                // but keeps the token, leaves push running and does not finish the
                                // activity.
                                getView().onCheckLoginResult(false);
                            }

                            @Override
                            public void onComplete() {
                                // Completing without a result means the phone is not bound.
                                if (!mReceived) {
                                    // Reuses the null branch of onNext for the unbound-phone case,
                                    // which also finishes the activity.
                                    onNext(null);
                                }
                            }
                        }));
    }
}
