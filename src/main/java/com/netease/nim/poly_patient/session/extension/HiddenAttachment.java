package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A message the patient does not see (pre-medical marker, questionnaire, a report meant for the
 * doctor side); its view holder removes it from the local history. The parser cannot tell it the
 * original type, so it packs as PreMedical.
 */
public class HiddenAttachment extends CustomAttachment {
    private JSONObject json;

    public HiddenAttachment() {
        super(CustomAttachmentType.PreMedical);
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
}
