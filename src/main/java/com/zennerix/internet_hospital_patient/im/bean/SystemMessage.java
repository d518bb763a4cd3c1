/*
 * Implements RecentContact for the system-messages entry in the recent-contacts list. Contact id,
 * account and nick all return one fixed literal, the session type is System, the message type text
 * and the status read. Preview text, time and unread count are filled through setters and default
 * to a fixed text, -1 and 0. The other interface setters keep nothing, and setLastMsg always
 * returns false.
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

public class SystemMessage implements RecentContact {
    private boolean hasUnreadMsg = false;
    private String msg = "暂无消息";
    /**
     * Stays -1 until setTime is called.
     */
    private long time = -1;
    private int unreadCount = 0;

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.System;
    }

    @Override
    public String getRecentMessageId() {
        // NoticeMessage returns this same name as its recent message id.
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
        // Returned as set, with no gate on hasUnreadMsg as NoticeMessage has.
        return unreadCount;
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
        return "系统消息";
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public String getFromAccount() {
        return "系统消息";
    }

    @Override
    public String getFromNick() {
        return "系统消息";
    }

    @Override
    public long getTag() {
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setHasUnread(boolean b) {
        this.hasUnreadMsg = b;
    }

    public void setTime(long currentTimeMillis) {
        this.time = currentTimeMillis;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
