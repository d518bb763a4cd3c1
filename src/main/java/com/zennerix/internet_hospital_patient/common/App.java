/*
 * Application that keeps a static instance and hands out process-wide pieces: configurable base
 * URLs, a lazily created open-platform API object and DAO session, and the consent-gated start of
 * chat and push. URL getters go through read, which falls back to the built-in default before
 * onCreate has set instance, or when the stored value is empty. getWxApi and getDaoInstant create
 * their objects on the first call under the class lock and reuse them afterwards; both pass
 * instance along, so they rely on onCreate having run. initVoid starts the chat SDK and then the
 * push client, using a local channel and a callback that routes tapped notifications to
 * MainActivity.
 */
package com.zennerix.internet_hospital_patient.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.evnonor.framework.util.SharedPreUtil;
import com.evnonor.lib_multi_push.IMessageCallback;
import com.evnonor.lib_multi_push.IPushClient;
import com.evnonor.lib_multi_push.PushClient;
import com.evnonor.lib_multi_push.bean.PushConfig;
import com.evnonor.lib_multi_push.bean.PushMessageBean;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennerix.internet_hospital_patient.BuildConfig;
import com.zennerix.internet_hospital_patient.common.backlog.gen.DaoMaster;
import com.zennerix.internet_hospital_patient.common.backlog.gen.DaoSession;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.im.config.NimApplication;

import java.util.HashMap;

/**
 * The real Application. Base URLs come from the keys the login screen's server switch writes
 * (SharedPreferences "preference"), falling back to the release hosts in Constants.
 */
public class App extends Application {

    /** WeChat open-platform app id (placeholder). */
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * The file the DAO helper opens; a different name would open a separate, empty database.
     */
    private static final String DB_NAME = "im_backlog.db";

    /**
     * Holds the Application object itself, assigned in onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    private static App instance;
    private static IWXAPI wxApi;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate so the static getters work from here on. Before
        // this, read returns defaults.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static boolean isAlpha() {
        return BuildConfig.IS_ALPHA;
    }

    public static String getHttpBaseUrl() {
        return read("httpBaseUrlSpKey", Constants.DEFAULT_HTTP_URL_BASE);
    }

    /** Mall H5 pages. */
    public static String getMallHttpBaseUrl() {
        return read("httpMallBaseUrlSpKey", Constants.DEFAULT_MALL_H5_URL_BASE);
    }

    /** Mall API. */
    public static String getHttpMallBaseUrl() {
        // This key differs from the mall H5 key only by its suffix, so the two values are stored
        // and read separately.
        return read("httpMallBaseUrlSpKeyss", Constants.DEFAULT_MALL_URL_BASE);
    }

    public static String getH5BaseUrl() {
        return read("httpH5Url", Constants.DEFAULT_H5_URL_BASE);
    }

    public static String getH5V2BaseUrl() {
        return read("httpH5V2BaseUrl", Constants.DEFAULT_H5_V2_URL_BASE);
    }

    /** Analytics receiver. */
    public static String getShenCeUrl() {
        return read("httpUrlShenCe", Constants.DEFAULT_SHENCE_URL);
    }

    /** The host whose Date header PayPresenter reads as the network time. */
    public static String getNetworkTimeUrl() {
        return read("networkTimeUrl", "http://www.baidu.com");
    }

    private static String read(String key, String def) {
        if (instance == null) {
            return def;
        }
        String value = SharedPreUtil.getString(instance, key, def);
        // A stored value that TextUtils.isEmpty rejects also yields the default, so a blank entry
        // never becomes a base URL.
        return TextUtils.isEmpty(value) ? def : value;
    }

    public static synchronized IWXAPI getWxApi() {
        // Creation and registerApp run once, under the class lock; later calls return the same
        // registered object.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(instance, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    public static synchronized DaoSession getDaoInstant() {
        if (daoSession == null) {
            // getWritableDb opens or creates the database on the calling thread, so the first call
            // does disk work.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Starts the SDKs that need the user's consent first (SophixStubApplication calls this once the
     * privacy dialog has been accepted).
     */
    public void initVoid() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Tapping a chat SDK status-bar notification opens MainActivity.
        config.notificationEntrance = MainActivity.class;
        NimApplication.init(this, config);
        // The chat SDK starts first, then push with the local channel and the click callback. Both
        // start only when this method is called.
        PushClient.get().initPush(this, new LocalPushClient(this), null, new PushMessageCallback());
    }

    /** Opens MainActivity for a tapped push; MainActivity reads the extras from NotificationJumpManager. */
    private static class PushMessageCallback implements IMessageCallback {
        @Override
        public void onNotificationMessageClicked(Context context, PushMessageBean message) {
            // Extras are copied into a new map before being handed over. Null extras leave any
            // earlier jump parameters in place.
            if (message.getExtras() != null) {
                NotificationJumpManager.get().setJumpInfoParams(new HashMap<String, Object>(message.getExtras()));
            }
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the context may not be an activity. CLEAR_TOP removes
            // activities above an existing MainActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

        /**
         * Received notifications, removals and pass-through messages are ignored.
         */
        @Override
        public void onReceiveNotification(Context context, PushMessageBean message) {
        }

        @Override
        public void onNotificationRemoved(Context context, String msgId) {
        }

        @Override
        public void onReceivePassThroughMessage(Context context, PushMessageBean message) {
        }
    }

    /**
     * The app's own push channel (no vendor service): identified by the Android id, it only keeps
     * the binding state that ProxyPushClient mirrors to the push platform.
     */
    private static class LocalPushClient implements IPushClient {
        private final Context context;
        /**
         * One config object per client, returned by every getPushConfig call.
         */
        private final PushConfig config = new PushConfig("internet_hospital_patient");

        LocalPushClient(Context context) {
            // Keeps the application context, so the client never holds a caller's activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public String getUniqueClientType() {
            return "local";
        }

        @Override
        public String getAppId() {
            return context.getPackageName();
        }

        @Override
        public void initPush(Context context, PushInitCallback callback) {
            // Reports success at once, since there is no service to connect to.
            if (callback != null) {
                callback.onInitSucceed();
            }
        }

        /**
         * Start, stop, destroy and the account, tag and alias calls below all do nothing here.
         */
        @Override
        public void startPush(Context context) {
        }

        @Override
        public void stopPush(Context context) {
        }

        @Override
        public void destroyPush(Context context) {
        }

        @Override
        public void bindAccount(String account) {
        }

        @Override
        public void unbindAccount(String account) {
        }

        @Override
        public void setTags(String[] tags) {
        }

        @Override
        public void setAlias(String[] alias) {
        }

        @Override
        public void removeTags(String[] tags) {
        }

        @Override
        public void removeAlias(String[] alias) {
        }

        @Override
        public String getDeviceId() {
            // The Android id from secure settings serves as this channel's device id.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        @Override
        public PushConfig getPushConfig() {
            return config;
        }
    }
}
