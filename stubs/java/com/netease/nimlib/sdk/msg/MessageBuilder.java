// Stand-in for the NetEase IM SDK (not served by any registry): builds messages to send.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimMessageStandIn;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new NimMessageStandIn(sessionId, sessionType, MsgTypeEnum.text, text, null, 0);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return new NimMessageStandIn(sessionId, sessionType, MsgTypeEnum.custom, content, attachment, 0);
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new NimMessageStandIn(sessionId, sessionType, MsgTypeEnum.tip, null, null, 0);
    }

    /** A message that only carries a session and a time, e.g. as a history query anchor. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new NimMessageStandIn(sessionId, sessionType, MsgTypeEnum.undef, null, null, time);
    }
}
