/*
 * Single process-wide holder of the active ProxyPushClient and the app's IMessageCallback.
 * initPush discards any earlier proxy, sets up notification channels, then wraps and initializes
 * the given platform client. start, stop and destroy do nothing before the first initPush.
 */
package com.evnonor.lib_multi_push;

import android.content.Context;

import com.evnonor.lib_multi_push.handler.NotificationMgr;
import com.evnonor.lib_multi_push.handler.NotifyChanelConfig;

public class PushClient {
    private ProxyPushClient proxyClient;
    private IMessageCallback messageCallback;

    /**
     * A second call stops and destroys the previous proxy first. The message callback is stored
     * only after proxy initialization has been started.
     */
    public synchronized void initPush(Context context, IPushClient client, IPushClient.PushInitCallback pushInitCallback, IMessageCallback callback) {
        if (proxyClient != null) {
            destroyPush(context);
        }
        NotificationMgr.get().setConfig(context, new NotifyChanelConfig());
        proxyClient = new ProxyPushClient(context, client);
        proxyClient.initPush(context, pushInitCallback);
        setMessageCallback(callback);
    }

    public synchronized void startPush(Context context) {
        if (proxyClient != null) {
            proxyClient.startPush(context);
        }
    }

    public synchronized void stopPush(Context context) {
        if (proxyClient != null) {
            proxyClient.stopPush(context);
        }
    }

    public ProxyPushClient getProxyClient() {
        return proxyClient;
    }

    public void setMessageCallback(IMessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public IMessageCallback getMessageCallback() {
        return messageCallback;
    }

    public synchronized void destroyPush(Context context) {
        if (proxyClient != null) {
            // Stopping first also records start=false in the config before the wrapped client is
            // destroyed; the proxy reference itself is kept.
            proxyClient.stopPush(context);
            proxyClient.destroyPush(context);
        }
    }

    public static PushClient get() {
        return PushClientWrapper.client;
    }

    /**
     * The JVM creates the instance when PushClientWrapper is first loaded by get(), which makes
     * initialization lazy and thread-safe.
     */
    private static class PushClientWrapper {
        static PushClient client = new PushClient();
    }

}
