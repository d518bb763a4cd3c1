package com.netease.nim.poly_patient.mixpush;

import com.netease.nim.poly_patient.DemoCache;
import com.netease.nim.uikit.api.model.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Push text and payload of a sent message. The payload names the session as the receiver sees
 * it (sessionType, sessionID), which IMLoginManager.handleIntent and DemoMixPushMessageHandler
 * read to open that chat.
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    /**
     * Null keeps the SDK's own push text.
     */
    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        if (message == null) {
            return null;
        }
        Map<String, Object> payload = new HashMap<>();
        SessionTypeEnum sessionType = message.getSessionType();
        payload.put("sessionType", String.valueOf(sessionType.getValue()));
        if (sessionType == SessionTypeEnum.Team) {
            payload.put("sessionID", message.getSessionId());
        } else if (sessionType == SessionTypeEnum.P2P) {
            // The receiver's chat with us is named by our account.
            payload.put("sessionID", DemoCache.getAccount());
        }
        return payload;
    }
}
