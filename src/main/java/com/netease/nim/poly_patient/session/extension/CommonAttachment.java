/*
 * Wraps a CommonMessage payload in one JSON object: parseData and setJSONObject store the given
 * reference, getJson may return null, and packData returns an empty object in that case so packing
 * never yields null.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 普通消息
 */
public class CommonAttachment extends CustomAttachment {
    private JSONObject json;

    public CommonAttachment() {
        super(CustomAttachmentType.CommonMessage);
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
