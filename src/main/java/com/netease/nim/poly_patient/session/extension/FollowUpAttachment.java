/*
 * Keeps a FollowUp payload as one JSON object, stored by reference from parseData or
 * setJSONObject; packData returns it, or a new empty object while it is null, whereas getJson
 * returns the null itself.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

public class FollowUpAttachment extends CustomAttachment {
    private JSONObject json;

    public FollowUpAttachment() {
        super(CustomAttachmentType.FollowUp);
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
