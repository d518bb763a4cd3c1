/*
 * Holds a FreeClinic message payload as a single JSON object with no fields read out; whatever
 * parseData or setJSONObject last stored is what packData returns, with an empty object when
 * nothing is stored.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

public class FreeClinicAttachment extends CustomAttachment {
    private JSONObject json;

    public FreeClinicAttachment() {
        super(CustomAttachmentType.FreeClinic);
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
