package com.evnonor.lib_multi_push;

import android.content.Context;

import com.evnonor.lib_multi_push.bean.PushConfig;

/**
 * One push channel (a vendor client); {@link ProxyPushClient} wraps it and mirrors its state to the push platform.
 */
public interface IPushClient {
    String getUniqueClientType();

    String getAppId();

    void initPush(Context context, PushInitCallback callback);

    void startPush(Context context);

    void stopPush(Context context);

    void destroyPush(Context context);

    void bindAccount(String account);

    void unbindAccount(String account);

    void setTags(String[] tags);

    void setAlias(String[] alias);

    void removeTags(String[] tags);

    void removeAlias(String[] alias);

    String getDeviceId();

    PushConfig getPushConfig();

    interface PushInitCallback {
        void onInitSucceed();

        void onInitFail();
    }
}
