// Stand-in for the NetEase IM SDK (not served by any registry): registry of the vendor push handler.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

    public static MixPushMessageHandler getPushMessageHandler() {
        return handler;
    }
}
