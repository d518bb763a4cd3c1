package com.zennerix.internet_hospital_patient.im.adapter;

/**
 * desc: 系统消息类型分类
 */
public enum  Classification {
    // 问诊
    INQUIRY(1),
    // 预约挂号
    RESERVATION(2),
    // 问诊服务单
    INQUIRY_ORDER(3),
    // 问诊单
    CONSULT(4),
    // 未知
    OTHER(5),
    // 处方-预开方订单
    PRESCRIPTION_PRE(9),
    // 挂号
    REGISTER(10),
    // 订餐/处方配送
    SHOP(12)
    ;
    private int code;

    /**
     * Codes are not contiguous: 6–8 and 11 are unused. The holders' TYPE_TAG values are taken from
     * these codes.
     */
    Classification(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
