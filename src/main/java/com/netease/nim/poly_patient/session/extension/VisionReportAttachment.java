/*
 * Stores the JSON payload of a custom attachment with type code 34 without changing it. parseData
 * keeps the object, packData returns it or an empty object if none was set, and getJson exposes it
 * to the view.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 视力监测报告
 */
public class VisionReportAttachment extends CustomAttachment {

    private JSONObject json;

    public VisionReportAttachment() {
        super(34);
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
