/*
 * Carries a MedicalRecord payload as one JSON object without reading its fields; parseData and
 * setJSONObject both replace the stored reference, and packData returns an empty object when it is
 * null.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 就诊人信息
 */
public class MedicalRecordAttachment extends CustomAttachment {
    private JSONObject json;

    public MedicalRecordAttachment() {
        super(CustomAttachmentType.MedicalRecord);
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
