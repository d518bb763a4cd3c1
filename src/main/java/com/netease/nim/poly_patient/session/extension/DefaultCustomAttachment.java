package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A custom message of a type this app version does not know; its data is kept as it came.
 */
public class DefaultCustomAttachment extends CustomAttachment {
    private JSONObject json;

    public DefaultCustomAttachment() {
        // 0 is no known type.
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        json = data;
    }

    @Override
    protected JSONObject packData() {
        return json == null ? new JSONObject() : json;
    }

    public String getContent() {
        return json == null ? "" : json.toJSONString();
    }
}
