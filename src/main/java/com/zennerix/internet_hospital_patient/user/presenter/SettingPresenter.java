/*
 * Loads the user's profile settings from the server, sends each change as a full settings request,
 * and performs a local logout. loadData fetches once and, like every successful change, goes
 * through showSetting, which caches the result in the setting field, saves it through the model
 * and refreshes the name, avatar and switch on the view. The three update methods build a request
 * from that cache via currentSetting, overwrite one field and send it through modify. A change
 * made before the first load succeeds therefore leaves nickname and avatar unset in the request.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import android.content.Intent;

import com.netease.nim.poly_patient.login.LogoutHelper;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqModifyUserSettingBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserSettingBean;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.im.SysMsgCacheManager;
import com.zennerix.internet_hospital_patient.user.contract.SettingContract;
import com.zennerix.internet_hospital_patient.user.model.SettingModel;
import com.zennerix.internet_hospital_patient.user.view.LoginActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.lib_multi_push.PushClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置：读取与修改昵称、头像、消息通知开关，退出登录
 */
public class SettingPresenter extends BasePresenterImpl<SettingContract.View, SettingContract.Model> implements SettingContract.Presenter {

    /**
     * The last settings the server returned. A change sends all three fields, so the ones not
     * changed keep these values.
     */
    private ResUserSettingBean.DataBean setting;

    @Override
    protected SettingContract.Model createModel() {
        return new SettingModel();
    }

    @Override
    public void loadData(Intent intent) {
        super.loadData(intent);
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // view calls are made.
        addSubscription(mModel.getUserService().getUserSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResUserSettingBean>() {
                    @Override
                    protected void onFailure(int code, String desc) {
                        // A failed load only shows the message, and setting stays as it was, which
                        // is null on first open.
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResUserSettingBean result, int code, String desc) {
                        // A success with no data body changes neither the cache nor the screen.
                        if (result.getData() != null) {
                            showSetting(result.getData());
                        }
                    }
                }));
    }

    @Override
    public void updateNick(String name) {
        ReqModifyUserSettingBean req = currentSetting();
        req.setNickname(name);
        modify(req, false);
    }

    @Override
    public void updateHeadIcon(String url) {
        ReqModifyUserSettingBean req = currentSetting();
        req.setAvatar_url(url);
        modify(req, false);
    }

    @Override
    public void updateNotificationState(boolean isOpen) {
        ReqModifyUserSettingBean req = currentSetting();
        req.setIs_on_msnotify(isOpen);
        // Passing true lets modify flip the switch back if the request fails; nickname and avatar
        // failures only show the message.
        modify(req, true);
    }

    /**
     * Local logout: the server keeps no session to close. The account, push binding, cached
     * system message and IM login are cleared, then login replaces every open screen.
     */
    @Override
    public void logout() {
        // Local state is cleared before the login screen starts, so it opens with no stored
        // account.
        UserManager.get().clearAccount();
        PushClient.get().stopPush(App.getInstance());
        SysMsgCacheManager.get().cleanLastUnReadSystemMsg(getView().getContext());
        IMLoginManager.get().logOut();
        LogoutHelper.logout();
        Intent intent = new Intent(getView().getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getView().startToActivity(intent);
        getView().getActivity().finish();
    }

    /**
     * Example: with a cached setting of nickname A, avatar U and notify off,
     * updateNotificationState(true) sends A, U and on. Without a cache only the notify flag is
     * filled, from the value SettingManager keeps.
     */
    private ReqModifyUserSettingBean currentSetting() {
        ReqModifyUserSettingBean req = new ReqModifyUserSettingBean();
        if (setting != null) {
            req.setNickname(setting.getNickname());
            req.setAvatar_url(setting.getAvatar_url());
            req.setIs_on_msnotify(setting.isIs_on_msnotify());
        } else {
            req.setIs_on_msnotify(SettingManager.isIsNotificationOpen());
        }
        return req;
    }

    /**
     * On failure a notification change is undone on screen, so the switch shows the stored state.
     */
    private void modify(final ReqModifyUserSettingBean req, final boolean isNotification) {
        // The dialog is hidden again in both callbacks below.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getUserService().modifyUserSetting(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResUserSettingBean>() {
                    @Override
                    protected void onFailure(int code, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        if (isNotification) {
                            // Example: a failed request to turn notifications on calls
                            // refreshNotificationState(false).
                            getView().refreshNotificationState(!req.isIs_on_msnotify());
                        }
                    }

                    @Override
                    protected void onSuccess(ResUserSettingBean result, int code, String desc) {
                        getView().hideLoadingTextDialog();
                        ResUserSettingBean.DataBean data = result.getData();
                        // An empty reply is treated as the server accepting the request as sent,
                        // so the cache and the view take the request's values.
                        if (data == null) {
                            data = new ResUserSettingBean.DataBean();
                            data.setNickname(req.getNickname());
                            data.setAvatar_url(req.getAvatar_url());
                            data.setIs_on_msnotify(req.isIs_on_msnotify());
                        }
                        showSetting(data);
                    }
                }));
    }

    private void showSetting(ResUserSettingBean.DataBean data) {
        // Every later change is built from this cache, so it must be updated before the request
        // methods run again.
        setting = data;
        mModel.saveUserSetting(data);
        getView().refreshUserName(data.getNickname());
        getView().refreshHeadIcon(data.getAvatar_url());
        getView().refreshNotificationState(data.isIs_on_msnotify());
    }
}
