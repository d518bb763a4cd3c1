/*
 * Keeps the raw JSON payload of a custom attachment created with type code 26. parseData stores
 * the incoming object as is, and packData hands it back, or an empty object when none was ever
 * set.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

public class ServiceOnsultAttachment extends CustomAttachment {

    private JSONObject json;

    public ServiceOnsultAttachment() {
        super(26);
    }

    @Override
    protected void parseData(JSONObject data) {
        json = data;
    }

    @Override
    protected JSONObject packData() {
        return json != null ? json : new JSONObject();
    }

    public JSONObject getJson() {
        return json;
    }

    public void setJSONObject(JSONObject jsonObject) {
        this.json = jsonObject;
    }
}
