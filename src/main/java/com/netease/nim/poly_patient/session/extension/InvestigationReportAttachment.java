/*
 * Holds an InvestigationReport payload as one JSON object, stored by reference and returned by
 * packData, or an empty object when unset. The parser creates it only when data has no face_to key
 * or face_to equals 2.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 健康档案
 */

public class InvestigationReportAttachment extends CustomAttachment {
    private JSONObject json;

    public InvestigationReportAttachment() {
        super(CustomAttachmentType.InvestigationReport);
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
