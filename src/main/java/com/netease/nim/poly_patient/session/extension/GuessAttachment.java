/*
 * Rock-paper-scissors message holding one integer under "value", read by parseData and written
 * back by packData.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳消息: value 1 石头, 2 剪刀, 3 布.
 */
public class GuessAttachment extends CustomAttachment {
    private static final String KEY_VALUE = "value";
    private static final String[] NAMES = {"石头", "剪刀", "布"};

    private int value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getIntValue yields 0 for a missing or null key, and getDesc maps 0 to an empty text.
        value = data.getIntValue(KEY_VALUE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_VALUE, value);
        return data;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        // Maps 1..3 onto NAMES indices 0..2; for example, 2 gives index 1. Any value outside that
        // range yields an empty string.
        return value >= 1 && value <= NAMES.length ? NAMES[value - 1] : "";
    }
}
