package com.zennerix.internet_hospital_patient.im.bean;

/**
 * The newest system message as cached by SysMsgCacheManager: title, summary, receive date and the
 * unread count that came with it.
 */
public class LastSystemMsgBean {
    private String title;
    private String content;
    private String recvDate;
    private int unreadCount;

    public LastSystemMsgBean(String title, String content, String recvDate) {
        this.title = title;
        this.content = content;
        this.recvDate = recvDate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRecvDate() {
        return recvDate;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
