/*
 * When a vendor push notification is tapped, reads the session id and numeric session type from
 * the payload. It wraps them in an empty IM message and opens MainActivity with a one-element list
 * under the notify-content extra. Returns true once the activity is started. Returns false for a
 * null payload, a missing key or a type that is not a number.
 */
package com.netease.nim.poly_patient.mixpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.poly_patient.DemoCache;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles taps on vendor push notifications of IM messages: opens MainActivity with the message's
 * session, which IMLoginManager.handleIntent turns into the chat.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    /**
     * Keys read from the tap payload; both must be present for the tap to be handled.
     */
    public static final String PAYLOAD_SESSION_ID = "sessionID";
    public static final String PAYLOAD_SESSION_TYPE = "sessionType";

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        if (payload == null) {
            return false;
        }
        String sessionId = payload.get(PAYLOAD_SESSION_ID);
        String sessionType = payload.get(PAYLOAD_SESSION_TYPE);
        if (sessionId == null || sessionType == null) {
            return false;
        }
        int type;
        try {
            // For example "1" parses and is then mapped by SessionTypeEnum.typeOfValue, while
            // "abc" fails and the tap is not handled.
            type = Integer.parseInt(sessionType);
        } catch (NumberFormatException e) {
            return false;
        }
        ArrayList<IMMessage> messages = new ArrayList<>();
        // The message carries no content; only its session id and session type are passed on.
        messages.add(MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(type), 0));
        Intent intent = new Intent(context, MainActivity.class);
        // ArrayList is Serializable, so the whole list travels as a single intent extra.
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        // NEW_TASK is required when starting from a non-activity context. CLEAR_TOP with
        // SINGLE_TOP sends the intent to an existing MainActivity instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    /**
     * Clears the IM notifications shown by the app (whatever push channel brought them).
     */
    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        Context context = DemoCache.getContext();
        if (context == null) {
            // False when DemoCache has no context yet, so nothing is cleared.
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes every notification the app has posted; pushType is not consulted.
            manager.cancelAll();
        }
        return true;
    }
}
