/*
 * Red packet message carrying three strings (content, id and title) under fixed JSON keys.
 * parseData and packData use the same keys, so the fields survive a parse/pack round trip.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息: greeting, red packet id and title.
 */
public class RedPacketAttachment extends CustomAttachment {
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ID = "redPacketId";
    private static final String KEY_TITLE = "title";

    private String rpContent;
    private String rpId;
    private String rpTitle;

    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    /**
     * Fields are set only here; this class has no setters and no constructor that takes values.
     */
    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for an absent key, so each getter may return null.
        rpContent = data.getString(KEY_CONTENT);
        rpId = data.getString(KEY_ID);
        rpTitle = data.getString(KEY_TITLE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, rpContent);
        data.put(KEY_ID, rpId);
        data.put(KEY_TITLE, rpTitle);
        return data;
    }

    public String getRpContent() {
        return rpContent;
    }

    public String getRpId() {
        return rpId;
    }

    public String getRpTitle() {
        return rpTitle;
    }
}
