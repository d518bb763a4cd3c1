// Stand-in for the NetEase IM SDK's message object (not served by any registry); the attachment is kept as its toJson(false) text and parsed back on read.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NimMessageStandIn implements IMMessage, Cloneable {
    final String uuid = UUID.randomUUID().toString();
    /** The receiver: an account for P2P, a team id for Team. */
    final String toId;
    final SessionTypeEnum sessionType;
    final MsgTypeEnum msgType;
    String fromAccount;
    String content;
    long time;
    MsgStatusEnum status = MsgStatusEnum.sending;
    String attachJson;
    transient MsgAttachment attachment;
    Map<String, Object> remoteExtension;
    Map<String, Object> localExtension;

    public NimMessageStandIn(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                             MsgAttachment attachment, long time) {
        this.toId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
        this.fromAccount = NimServerStandIn.currentAccount();
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        if (sessionType == SessionTypeEnum.P2P && getDirect() == MsgDirectionEnum.In) {
            return fromAccount;
        }
        return toId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        NimUserInfo info = NimServerStandIn.get().getUserInfo(fromAccount);
        return info == null ? null : info.getName();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    /**
     * The direction is worked out from the logged-in account on each call instead of being stored
     * with the message as the SDK does. The same copy therefore reads In or Out depending on who
     * is logged in, and a message with a null sender reads Out.
     */
    @Override
    public MsgDirectionEnum getDirect() {
        return fromAccount != null && !fromAccount.equals(NimServerStandIn.currentAccount()) ? MsgDirectionEnum.In : MsgDirectionEnum.Out;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        if (attachment == null && attachJson != null) {
            attachment = NimServerStandIn.get().parseAttachment(attachJson);
        }
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachJson = null;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    /** A copy as stored or handed out: the attachment only as text, parsed again when read. */
    NimMessageStandIn copy() {
        try {
            NimMessageStandIn copy = (NimMessageStandIn) clone();
            if (attachment != null) {
                copy.attachJson = attachment.toJson(false);
            }
            copy.attachment = null;
            copy.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
            copy.localExtension = localExtension == null ? null : new HashMap<>(localExtension);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
