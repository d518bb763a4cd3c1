/*
 * Holds a Prescription message payload as one JSON object: parseData and setJSONObject store the
 * reference, getJson exposes it even when null, and packData returns it or an empty object.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 处方信息
 */
public class PrescriptionAttachment extends CustomAttachment {
    private JSONObject json;

    public PrescriptionAttachment() {
        super(CustomAttachmentType.Prescription);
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
