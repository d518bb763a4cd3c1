/*
 * Stores a Medical-type payload as a single JSON object; the last object given to parseData or
 * setJSONObject is the one packData returns, and a null field packs as an empty object.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 就诊人指标
 */

public class MedicalAttachment extends CustomAttachment {
    private JSONObject json;

    public MedicalAttachment() {
        super(CustomAttachmentType.Medical);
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
