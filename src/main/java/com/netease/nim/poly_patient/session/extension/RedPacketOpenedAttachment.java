/*
 * Notice that a red packet was opened. It holds the sender and opener accounts, the packet id and
 * a used-up flag under four JSON keys, which parseData and packData share.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 拆红包消息: who sent the red packet, who opened it, and whether it is now used up.
 */
public class RedPacketOpenedAttachment extends CustomAttachment {
    /**
     * These two keys end in PacketId but hold account names, not packet ids.
     */
    private static final String KEY_SEND = "sendPacketId";
    private static final String KEY_OPEN = "openPacketId";
    private static final String KEY_RP_ID = "redPacketId";
    private static final String KEY_DONE = "isGetDone";

    private String sendAccount;
    private String openAccount;
    private String redPacketId;
    private boolean isRpGetDone;

    public RedPacketOpenedAttachment() {
        super(CustomAttachmentType.OpenedRedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent keys leave the string fields null.
        sendAccount = data.getString(KEY_SEND);
        openAccount = data.getString(KEY_OPEN);
        redPacketId = data.getString(KEY_RP_ID);
        // getBooleanValue gives false for a missing key, so a message without isGetDone counts as
        // not used up.
        isRpGetDone = data.getBooleanValue(KEY_DONE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_SEND, sendAccount);
        data.put(KEY_OPEN, openAccount);
        data.put(KEY_RP_ID, redPacketId);
        // Written as a JSON boolean, the same form parseData reads back.
        data.put(KEY_DONE, isRpGetDone);
        return data;
    }

    public String getSendAccount() {
        return sendAccount;
    }

    public String getOpenAccount() {
        return openAccount;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public boolean isRpGetDone() {
        return isRpGetDone;
    }
}
