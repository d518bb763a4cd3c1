/*
 * Plain serializable holder for one received push message, filled through setters and read through
 * getters with no checks or copying. The extras map is stored exactly as given, so later changes
 * to it by the caller show through.
 */
package com.evnonor.lib_multi_push.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A message delivered by a push client: ids (platform "out" id, vendor "in" id), texts and extra key/values.
 */
public class PushMessageBean implements Serializable {
    private String clientType;
    private String msgId;
    private String outMsgId;
    private String title;
    private String content;
    /**
     * The declared type is Map, so serializing the bean fails at write time if the Map
     * implementation passed in is not itself Serializable.
     */
    private Map<String, String> extras;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getOutMsgId() {
        return outMsgId;
    }

    public void setOutMsgId(String outMsgId) {
        this.outMsgId = outMsgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
