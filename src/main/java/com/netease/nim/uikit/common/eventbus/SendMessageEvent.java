/*
 * Wraps one NIM SDK IMMessage in a single event object; the message can be swapped after
 * construction through the setter.
 */
package com.netease.nim.uikit.common.eventbus;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class SendMessageEvent {
    private IMMessage message;

    public SendMessageEvent(IMMessage message){
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
