/*
 * Holds the two int flag values, 0 and 1, that name a reminder's states.
 */
package com.netease.nim.poly_patient.session.model;

public class AckMsgReminderId {
    /**
     * 未读
     */
    public static final int UNREAD = 0;
    /**
     * 已读
     */
    public static final int READ = 1;
}
