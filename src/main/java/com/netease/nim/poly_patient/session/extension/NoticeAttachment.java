/*
 * Serves several notice types with one class: the constructor seeds a JSON object with an empty
 * messageId, a fixed Chinese title chosen by type and the current time string. parseData or
 * setJSONObject can later replace that object, and packData returns the stored object, or an empty
 * one if it is null.
 */
package com.netease.nim.poly_patient.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.string.TimeUtil;

/**
 * 就诊提醒
 */
public class NoticeAttachment extends CustomAttachment {
    private JSONObject json;

    public NoticeAttachment(int type) {
        super(type);
        // Types without a case below, including RegistrationInfo, ClinicInfo, AfterClinic and any
        // other value, keep this empty title.
        String str = "";
        switch (type) {
            case CustomAttachmentType.RegistrationInfo:
                break;
            case CustomAttachmentType.ClinicInfo:
                break;
            case CustomAttachmentType.AfterClinic:
                break;
            case CustomAttachmentType.FreeClinicUsed:
                str = "义诊包使用成功，问诊开始，可持续24小时。";
                break;
            case CustomAttachmentType.FreeChatEnd:
                str = "医生赠送的免费3次交流机会已用完";
                break;
            case CustomAttachmentType.PatientRegistration:
                str = "赠送免费3次交流机会， 医生均在临床一线工作，请耐心等待";
                break;
            case CustomAttachmentType.FreeClinicSent:
                str = "医生已送您24小时义诊包，点击使用即可与医生继续交流";
                break;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("messageId","");
        jsonObject.put("title", str);
        jsonObject.put("create_time", TimeUtil.getCurrentTimeString());
        // Stores through setJSONObject, so getJson is non-null right after construction.
        setJSONObject(jsonObject);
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
