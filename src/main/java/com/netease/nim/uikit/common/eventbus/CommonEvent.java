/*
 * Holds one app event for a receiver to act on, in one of two forms: an int code from the
 * constants below plus an optional payload, or a type, key and value triple. Each constructor
 * fills only its own form's fields and leaves the others at 0 or null, so a receiver must know
 * which form a sender used. Receivers switch on event, or read type and key through the getters.
 */
package com.netease.nim.uikit.common.eventbus;

import androidx.fragment.app.FragmentManager;

public class CommonEvent {



    /**
     * Code taken from the constants below. It stays 0 when the type/key/value constructor is used,
     * and no constant here has the value 0.
     */
    public int event;
    /**
     * Optional payload of any type. The receiver must cast it to whatever the sender put in. It is
     * null after the one-argument constructor.
     */
    public Object extend;
    /**
     * type, key and value are filled only by the three-argument constructor. They stay 0 or null
     * for events built from a code.
     */
    private int type;
    private String key;
    private String value;

    /**
     * No constructor assigns this field, so a sender sets it directly when the receiver needs a
     * FragmentManager.
     */
    public FragmentManager manage;
    ////////////通用事件定义/////////////

    /**
     * 领取免费问诊卷
     */
    public static final int FREE_CLINIC = 1;

    /**
     * 发起问诊成功
     */
    public static final int MEDICAL_RECORD = 2;

    /**
     * 问诊报告图片
     */
    public static final int CLINIC_IMAGE = 3;

    /**
     * 问诊报告视频播放
     */
    public static final int CLINIC_VIDEO = 4;

    /**
     * 问诊结束
     */
    public static final int FREE_CHAT_END = 5;

    /**
     * Codes 6 to 21 carry no description here; their meaning lives in the code that posts and
     * handles them.
     */
    public static final int PRESCRIPTION_DETAIL = 6;
    public static final int CLINIC_DETAIL = 7;
    public static final int COUPON_CHECKED = 8;
    public static final int PATIENT_REPORT_DETAIL = 9;
    public static final int TO_ORDER_LIST = 10;
    public static final int TO_MAIN = 11;
    public static final int TO_PAY = 12;
    public static final int PAY_RESULT = 13;
    public static final int GOODS = 14;
    public static final int GOODSCOUPON = 15;
    public static final int GOODSORDER = 16;
    public static final int TO_DOCTOR_DETAIL = 17;
    public static final int USEDCOUPON = 18;
    public static final int REQUESTGOODS = 19;
    public static final int PRESCRIPTION_HISTORY = 20;
    public static final int PRESCRIPTION_NEW = 21;
    /**
     * 关注列表刷新数据
     */
    public static final int RERESH_CONCERN_LIST = 100;


    /**
     * These codes are declared out of numeric order, but receivers compare by value, so
     * declaration order has no effect.
     */
    public static final int REFRESH_SYSTEM_MESSAGE = 36;
    public static final int TO_IM = 35;
    public static final int JUMP_ASK_MEDICAL = 34;
    public static final int JUMP_MEDICAL = 33;
    public static final int MARK_ORDER_HAS_EVALUTE = 37;
    public static final int TO_CAMORA =38;
    public static final int TO_DOCTOR_LIST =39;
    public static final int TO_OPEN_SERVER = 40;
    public static final int TO_DOCTOR_HOME = 41;
    public static final int TO_FINISH_TEAM_ACTIVITY=42;
    public static final int JUMP_INVESTIGATION_REPORT= 43;
    public static final int JUMP_VISION_REPORT = 45;
    public static final int JUMP_VISION_REPORT_RESULT = 46;

    public CommonEvent(int event){
        this.event = event;
    }

    public CommonEvent(int event, Object extend){
        this.event = event;
        this.extend = extend;
    }


    public CommonEvent(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Prints every field, including the defaults of the unused form, which shows in logs which
        // constructor built the event.
        return "CommonEvent{" +
                "event=" + event +
                ", extend=" + extend +
                ", type=" + type +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", manage=" + manage +
                '}';
    }
}
