/*
 * Whiteboard start/end notice carrying one int under "flag". It is built with a flag when sending
 * and filled by parseData when received.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 白板消息: a whiteboard session notice; flag 0 = started, 1 = ended.
 */
public class RTSAttachment extends CustomAttachment {
    private static final String KEY_FLAG = "flag";

    private int flag;

    public RTSAttachment() {
        super(CustomAttachmentType.RTS);
    }

    public RTSAttachment(int flag) {
        this();
        this.flag = flag;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing flag reads as 0, which shows as started.
        flag = data.getIntValue(KEY_FLAG);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_FLAG, flag);
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getContent() {
        // Any nonzero flag, not only 1, is shown as ended.
        return flag == 0 ? "发起了[白板演示]" : "结束了[白板演示]";
    }
}
