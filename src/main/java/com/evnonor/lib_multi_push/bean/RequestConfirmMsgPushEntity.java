package com.evnonor.lib_multi_push.bean;

/**
 * Tells the push platform that a message arrived: its platform id (out), the vendor's id (in) and the device.
 */
public class RequestConfirmMsgPushEntity {
    private String out_msg_id;
    private String in_msg_id;
    private String identifier;

    public RequestConfirmMsgPushEntity(String outMsgId, String inMsgId, String deviceId) {
        this.out_msg_id = outMsgId;
        this.in_msg_id = inMsgId;
        this.identifier = deviceId;
    }

    public String getOut_msg_id() {
        return out_msg_id;
    }

    public String getIn_msg_id() {
        return in_msg_id;
    }

    public String getIdentifier() {
        return identifier;
    }
}
