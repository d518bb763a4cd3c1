/*
 * Implements the NIM RecentContact interface for a fixed notice entry in the recent-contacts list.
 * Contact id and account are one constant literal, the session type is System, the message type
 * text and the status always read. Preview text, time, unread count and sender nick come from the
 * setters; before they are set the text is a fixed default, the time -1 and the nick null. The
 * reported unread count stays zero until hasUnreadMsg is switched on. The interface setters keep
 * nothing, and setLastMsg always returns false.
 */
package com.zennerix.internet_hospital_patient.im.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * 聊天页通知消息
 */

public class NoticeMessage implements RecentContact {

    /**
     * Category number held for callers through getType and setType; no RecentContact method here
     * reads it.
     */
    private int type;
    private String fromNick;
    private boolean hasUnreadMsg = false;
    private String msg = "暂无消息";
    private long time = -1;
    private int unreadCount = 0;

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.System;
    }

    @Override
    public String getRecentMessageId() {
        // Reuses SystemMessage's simple name, so this entry and a SystemMessage report the same
        // recent message id.
        return SystemMessage.class.getSimpleName();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.text;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return MsgStatusEnum.read;
    }

    @Override
    public int getUnreadCount() {
        // Example: unreadCount 5 with hasUnreadMsg false reports 0; after setHasUnreadMsg(true) it
        // reports 5.
        return hasUnreadMsg ? unreadCount : 0;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public String getContent() {
        return msg;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContactId() {
        return "e诊公告";
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public String getFromAccount() {
        return "e诊公告";
    }

    @Override
    public long getTag() {
        // Constant tag; setTag below does not change it.
        return 1;
    }

    @Override
    public void setTag(long l) {

    }

    @Override
    public void setExtension(Map<String, Object> map) {

    }

    @Override
    public boolean setLastMsg(IMMessage imMessage) {
        return false;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatusEnum) {
    }

    /**
     * Writes the same field as setHasUnread below; either one switches the unread count on or off.
     */
    public void setHasUnreadMsg(boolean hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setHasUnread(boolean b) {
        this.hasUnreadMsg = b;
    }

    public void setTime(long currentTimeMillis) {
        this.time = currentTimeMillis;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }
}
