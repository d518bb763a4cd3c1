/*
 * Carries an Article payload as one JSON object, stored by reference; packData returns it, or an
 * empty object while unset.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

public class ArticleAttachment extends CustomAttachment {
    private JSONObject json;

    /**
     * Package-private, so only code in this package, such as the parser, can create one.
     */
    ArticleAttachment() {
        super(CustomAttachmentType.Article);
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
