/*
 * Sets up the IM SDK and its UI, audio/video and whiteboard kits at app start, and keeps the
 * status-bar notification settings in step across preferences, the cache and the SDK. init stores
 * the context, starts the SDK with any saved login and installs the crash handler. The remaining
 * setup runs only in the main process: push handling, pinyin, UIKit, the notification toggle,
 * NIMInitManager, and then the audio/video and whiteboard kits. The audio/video kit's user-info
 * provider asks UIKit's provider each time it is called, so it sees the same profiles UIKit does.
 */
package com.zennerix.internet_hospital_patient.im.config;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.poly_patient.DemoCache;
import com.netease.nim.poly_patient.chatroom.ChatRoomSessionHelper;
import com.netease.nim.poly_patient.common.util.LogHelper;
import com.netease.nim.poly_patient.common.util.crash.AppCrashHandler;
import com.netease.nim.poly_patient.config.preference.Preferences;
import com.netease.nim.poly_patient.config.preference.UserPreferences;
import com.netease.nim.poly_patient.contact.ContactHelper;
import com.netease.nim.poly_patient.event.DemoOnlineStateContentProvider;
import com.netease.nim.poly_patient.mixpush.DemoMixPushMessageHandler;
import com.netease.nim.poly_patient.mixpush.DemoPushContentProvider;
import com.netease.nim.poly_patient.rts.RTSHelper;
import com.netease.nim.poly_patient.session.NimDemoLocationProvider;
import com.netease.nim.poly_patient.session.SessionHelper;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.squareup.leakcanary.LeakCanary;

public class NimApplication {

    /**
     * The steps above the main-process check run in every process the app starts in. The steps
     * inside it run only in the main process, so kit and UI setup happen once.
     */
    public static void init(Context context, StatusBarNotificationConfig statusBarNotificationConfig) {

        // leakCanary
        LeakCanary.isInAnalyzerProcess(context);

        // 注册SDK 初始化 单例模式存储Context
        DemoCache.setContext(context);

        // SDK初始化（启动后台服务，若已经存在用户登录信息，SDK 将完成自动登录）
        NIMClient.init(context, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(context, statusBarNotificationConfig));

        // Crash相关
        AppCrashHandler.getInstance(context);

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(context)) {

            // 注册辅助推送消息处理器
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());

            // 初始化汉字转拼音
            PinYin.init(context);
            PinYin.validate();

            // 初始化UIKit模块
            initUIKit(context);

            // 初始化消息提醒配置
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            // 注册通知消息过滤器
            NIMInitManager.getInstance().init(true);

            // 初始化音视频模块
            initAVChatKit(context);

            // 初始化白板模块
            initRTSKit(context);
        }

    }

    public static void updateStatusBarNotificationConfig(final StatusBarNotificationConfig config) {
        // 保存配置，然后通知sdk
        StatusBarNotificationConfig configLoad = UserPreferences.getStatusConfig();
        // With no saved config, the caller's config is used whole. Otherwise only the three fields
        // below are copied onto the saved config, so every other saved field is kept as it was.
        if (configLoad == null) {
            configLoad = config;
        } else {
            // 除 铃声配置外，同步最新至数据库的通知栏配置项
            configLoad.notificationEntrance = config.notificationEntrance;
            configLoad.notificationFolded = config.notificationFolded;
            configLoad.notificationColor = config.notificationColor;
        }
        // The same merged object goes to the cache, then to preferences, then to the SDK, so all
        // three hold matching settings.
        DemoCache.setNotificationConfig(configLoad);

        // 将配置项存入数据库
        UserPreferences.setStatusConfig(configLoad);

        // 通知sdk
        NIMClient.updateStatusBarNotificationConfig(configLoad);
    }

    // 没有保存的账号或令牌时返回 null
    private static LoginInfo getLoginInfo() {
        // Both values must be non-empty. With only one present, the method returns null rather
        // than giving the SDK half a login.
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // 设置userCache中的account
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private static void initUIKit(Context context) {

        // 初始化
        NimUIKit.init(context, buildUIKitOptions(context), new UserInfoProvider(context), null);

        // 设置地理位置提供者。如果需要发送地理位置消息，必须提供。
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 会话窗口的定制
        SessionHelper.init();

        // 聊天室聊天窗口的定制
        ChatRoomSessionHelper.init();

        // 通讯录列表定制
        ContactHelper.init();

        // 添加自定义推送文案
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        // 在线状态自定义状态展示内容
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    private static UIKitOptions buildUIKitOptions(Context context) {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(context) + "/app";
        return options;
    }

    private static void initAVChatKit(Context context) {

        // 设置音视频参数
        AVChatOptions avChatOptions = new AVChatOptions() {

            @Override
            public void logout(Context context) {
                IMLoginManager.get().onLogout();
            }
        };

        // 初始化
        avChatOptions.entranceActivity = MainActivity.class;
        avChatOptions.notificationIconRes = R.mipmap.icon_notes;
        AVChatKit.init(avChatOptions);

        // 初始化日志系统
        LogHelper.init();

        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public boolean hasUser(String account) {
                return NimUIKit.getUserInfoProvider().hasUser(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });

        // 设置群组数据提供者
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {

            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    private static void initRTSKit(Context context) {
        // Like the audio/video kit, the whiteboard kit sends its logout through IMLoginManager.
        RTSKit.init(new RTSOptions() {
            @Override
            public void logout(Context context) {
                IMLoginManager.get().onLogout();
            }
        });
        RTSHelper.init();
    }

}
