/*
 * Callbacks through which the host app receives clicked, arrived and removed notifications and
 * pass-through messages, each with a Context and the message or its id.
 */
package com.evnonor.lib_multi_push;

import android.content.Context;

import com.evnonor.lib_multi_push.bean.PushMessageBean;

public interface IMessageCallback {
    void onNotificationMessageClicked(Context context, PushMessageBean message);

    void onReceiveNotification(Context context, PushMessageBean message);

    void onNotificationRemoved(Context context, String msgId);

    void onReceivePassThroughMessage(Context context, PushMessageBean message);
}
