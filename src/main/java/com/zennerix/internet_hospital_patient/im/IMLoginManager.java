/*
 * Wraps the NIM SDK login session for the patient app. login builds a LoginInfo, starts the UIKit
 * login and, on success, registers an online-status observer. When that observer sees a status
 * that won't auto-login, it clears the saved token and runs onLogout. onLogout picks a label for
 * the kicking client and broadcasts a local "com.action.im_logout" intent, and isForceLogout stays
 * true until the next login, reset or logOut. handleIntent routes launch intents from call,
 * message or FCM notifications into the matching chat screen, and the resume and pause hooks
 * switch message notifications. One instance is shared through get().
 */
package com.zennerix.internet_hospital_patient.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.poly_patient.DemoCache;
import com.netease.nim.poly_patient.config.preference.Preferences;
import com.netease.nim.poly_patient.login.LogoutHelper;
import com.netease.nim.poly_patient.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.SettingManager;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IMLoginManager {
    /**
     * Runs SessionHelper.init once, when the holder class builds the instance on the first get()
     * call.
     */
    private IMLoginManager() {
        SessionHelper.init();
    }

    public static IMLoginManager get() {
        return IMLoginManagerWrapper.mInstance;
    }


    // IM全局注销监听
    public void observeFullScopeLogout() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userOnlineStatusObs, true);

    }

    /**
     * Registered by observeFullScopeLogout after a successful login and detached in logOut, so
     * kicks are handled between those two points.
     */
    private Observer<StatusCode> userOnlineStatusObs = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                // 无法自动重新登录时，清除token
                Preferences.saveUserToken("");
                onLogout();
            }
        }
    };

    /**
     * 是不是强制退出
     */
    private boolean isForceLogout = false;

    public void login(String account, String token, String appKey, RequestCallback<LoginInfo> callback) {
        // A new login clears any earlier kicked state, so isForceLogout reflects only this
        // session.
        isForceLogout = false;
        // The appKey is passed only when non-empty; otherwise the two-argument LoginInfo
        // constructor is used.
        if (!TextUtils.isEmpty(appKey)) {
            loginInfo = new LoginInfo(account, token, appKey);
        } else {
            loginInfo = new LoginInfo(account, token);
        }
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The status observer is attached only after login succeeds, so a failed login
                // never leads to onLogout through it.
                observeFullScopeLogout();

                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        // Runs right after the login request starts, not in onSuccess, so the cached account is
        // set even when the login later fails.
        DemoCache.setAccount(account);
    }

    private LoginInfo loginInfo;

    public void reset() {
        isForceLogout = false;
    }

    /**
     * 注销
     */
    public void logOut() {
        // Detaching the observer before the UIKit logout keeps this deliberate logout's own status
        // changes away from onLogout.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(getUserOnlineStatusObs(), false);
        NimUIKit.logout();
        reset();
    }

    /**
     * 是否被强制下线
     */
    public boolean isForceLogout() {
        return isForceLogout;
    }

    /**
     * 尝试从Intent中处理事件
     *
     * @param intent
     */
    public boolean handleIntent(Context context, Intent intent, Bundle savedInstanceState) {
        // A recreated activity, with non-null saved state, skips all routing and gets false.
        if (savedInstanceState == null) {
            String account = intent.getStringExtra(AVChatExtras.EXTRA_ACCOUNT);
            // 从音视频通知进入，打开单聊
            if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION) && !TextUtils.isEmpty(account)) {
                // Each handled extra is removed from the intent so the same intent won't open the
                // screen again if it is processed later.
                intent.removeExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION);
                SessionHelper.startP2PSession(context, account);
                return true;
            }

            // 正在音视频通话，回到通话界面
            if (intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                // If no call is in progress, the extra is left in place and checking falls through
                // to the notification cases.
                if (AVChatProfile.getInstance().isAVChatting()) {
                    intent.removeExtra("INTENT_ACTION_AVCHAT");
                    Intent activityIntent = new Intent();
                    activityIntent.setClass(context, AVChatActivity.class);
                    context.startActivity(activityIntent);

                    return true;
                }
            }

            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) { // 通知
                ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // Only a single notified message is routed; with none or two or more, the method
                // returns false without trying the FCM branch.
                if (messages != null && messages.size() == 1) {
                    handleMessage(context, intent, messages.get(0));
                    return true;
                }
            } else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                // The FCM payload is parsed from JSON into a string map, and both sessionID and
                // sessionType must be present. sessionType is then parsed as an integer, where a
                // non-numeric value makes Integer.valueOf throw, and an empty message carries the
                // session into handleMessage.
                Map<String, String> payload = JSON.parseObject(NIMClient.getService(MixPushService.class).parseFCMPayload(intent), Map.class);
                String sessionId = payload.get("sessionID");
                String sessionType = payload.get("sessionType");
                if (sessionId != null && sessionType != null) {
                    handleMessage(context, intent, MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0));
                    return true;
                }
            }
        }
        return false;
    }


    public void handleOnResume(Activity context) {
        // While an activity is in the foreground, IM message notifications are switched off.
        enableImMsgNotification(false);
    }

    public void handleOnPause(Activity context) {
        // In the background, notifications are switched back on only when the app's notification
        // setting is open.
        if (SettingManager.isIsNotificationOpen()) {
            enableImMsgNotification(true);
        }
    }

    public void enableImMsgNotification(boolean enable) {
        if (enable) {
            // enable=true sets the chatting account to MSG_CHATTING_ACCOUNT_NONE, while
            // enable=false sets it to "all".
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }

    }


    public void onForceLogout(Context context, String content) {
        // The flag is set before broadcasting, so receivers of "com.action.im_logout" already see
        // isForceLogout() as true; the message text travels in the "data" extra.
        isForceLogout = true;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);

        Intent intent = new Intent("com.action.im_logout");
        intent.putExtra("data", content);
        manager.sendBroadcast(intent);
    }

    private void handleMessage(Context context, Intent intent, IMMessage msg) {
        // The notify extra is removed even on the FCM path, where it is absent. Only P2P and Team
        // sessions open a screen, yet handleIntent still returns true for other types.
        intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        switch (msg.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(context, msg.getSessionId());
                break;
            case Team:
                SessionHelper.startTeamSession(context, msg.getSessionId());
                break;
        }

    }

    /**
     * 打开单聊
     *
     * @param account 目标用户
     */
    public void startChat(Context context, String account) {


        // 聊天
        SessionHelper.startP2PSession(context, account);

    }

    /**
     * 打开群聊
     *
     * @param groupId
     */
    public void startGroupChat(Context context, String groupId) {
        // Posts a CommonEvent on the default EventBus before the team session opens.
        EventBus.getDefault().post(new CommonEvent(42));
        // 聊天
        SessionHelper.startTeamSession(context, groupId);
    }

    public String getToken(Context context) {
        // Reads "sp_token" from the private "preference" file and returns "" when the key is
        // absent.
        SharedPreferences helper = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        return helper.getString("sp_token", "");
    }

    public Observer<StatusCode> getUserOnlineStatusObs() {
        return userOnlineStatusObs;
    }

    public void onLogout() {
        // The app-side logout runs first; the kick message is built afterwards.
        LogoutHelper.logout();

        String content;
        // Maps the kicked client type to a label that is inserted into kickout_content. Types 4
        // and 64 share the desktop label, and any unlisted type gets the mobile label.
        int type = NIMClient.getService(AuthService.class).getKickedClientType();
        switch (type) {
            case 4:
                content = "电脑端";
                break;
            case 16:
                content = "网页端";
                break;
            case 32:
                content = "服务端";
                break;
            case 64:
                content = "电脑端";
                break;
            default:
                content = "移动端";
                break;
        }
        onForceLogout(DemoCache.getContext(), String.format(DemoCache.getContext().getString(R.string.kickout_content), content));
    }

    /**
     * The JVM initializes this holder once, on its first access from get(), which makes the
     * singleton lazy.
     */
    private static class IMLoginManagerWrapper {
        private static final IMLoginManager mInstance = new IMLoginManager();
    }
}
