/*
 * Carries an int code chosen from the constants below. It also has a public extend payload that
 * the constructor never fills, so senders assign it directly.
 */
package com.netease.nim.uikit.common.eventbus;

public class ImEvent {


    public int event;
    public Object extend;
    ////////////通用事件定义/////////////

    /**
     * 刷新IM 顶部和底部
     */
    public static final int REFRESH_IM_UI = 1;
    public static final int END_ORDER = 2;
    public static final int FREE_CLINIC_USED = 3;
    public static final int REFRESH_ORDER = 4;
    public static final int REFRESH_SEND_TIME = 5;
    public static final int START_ORDER = 6;

    public ImEvent(int event){
        this.event = event;
    }


}
