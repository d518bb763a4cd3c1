/*
 * Keeps a PreMedical payload as a single JSON object, stored by reference; packData returns that
 * object, or a fresh empty one if neither parseData nor setJSONObject has supplied a non-null
 * value.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 发送检测指标之前须先一条隐藏消息
 */

public class PreMedicalAttachment extends CustomAttachment {
    private JSONObject json;

    public PreMedicalAttachment() {
        super(CustomAttachmentType.PreMedical);
    }

    @Override
    protected void parseData(JSONObject data) {
        json = data;
    }

    @Override
    protected JSONObject packData() {
        return json == null ? new JSONObject() : json;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setJSONObject(JSONObject jsonObject) {
        this.json = jsonObject;
    }
}
