/*
 * Turns a custom-message JSON string into a typed attachment, and builds such strings for sending.
 * parse reads the integer under type, picks an attachment class by that value, then hands the
 * object under data to the attachment's fromJson; packData writes the same two-key shape.
 * VisionReport and InvestigationReport also look inside data to choose between a visible report
 * and a HiddenAttachment. Exceptions during parsing are swallowed, so callers get null, or an
 * attachment whose fromJson failed, instead of an error.
 */
package com.netease.nim.poly_patient.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Top-level keys of the wire format, shared by parse and packData so both sides agree.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger yields an Integer, so a missing or null type fails on unboxing; the catch
            // below absorbs it and parse returns null.
            int type = object.getInteger(KEY_TYPE);
            // Logs the type of every incoming payload at error level under the tag patient_im.
            Log.e("patient_im","Parser type:"+type);
            // Null when the payload has no data key; it is passed on to fromJson as is.
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.SnapChat:
                    // Returns early with data given to the constructor, so the shared fromJson
                    // call below is skipped for this type.
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                case CustomAttachmentType.RTS:
                    attachment = new RTSAttachment();
                    break;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.OpenedRedPacket:
                    attachment = new RedPacketOpenedAttachment();
                    break;
                case CustomAttachmentType.Article:
                    attachment = new ArticleAttachment();
                    break;
                // 免费问诊消息
                case CustomAttachmentType.FreeClinic:
                    attachment = new FreeClinicAttachment();
                    break;
                // 就诊人信息消息
                case CustomAttachmentType.MedicalRecord:
                    attachment = new MedicalRecordAttachment();
                    break;
                // 处方信息消息
                case CustomAttachmentType.Prescription:
                    attachment = new PrescriptionAttachment();
                    break;
                case CustomAttachmentType.Shop:
                    attachment = new ShopAttachment();
                    break;
                case CustomAttachmentType.ServiceOnsult:
                    attachment = new ServiceOnsultAttachment();
                    break;
                case CustomAttachmentType.FollowUp:
                    attachment = new FollowUpAttachment();
                    break;
                // 指标报告消息
                case CustomAttachmentType.Medical:
                    attachment = new MedicalAttachment();
                    break;
                case CustomAttachmentType.PreMedical:
                    attachment = new HiddenAttachment();
                    break;
                case CustomAttachmentType.CommonMessage:
                    attachment = new CommonAttachment();
                    break;
                case CustomAttachmentType.ClinicInfo:
                case CustomAttachmentType.RegistrationInfo:
                case CustomAttachmentType.FreeClinicUsed:
                case CustomAttachmentType.FreeClinicSent:
                case CustomAttachmentType.PatientRegistration:
                case CustomAttachmentType.FreeChatEnd:
                case CustomAttachmentType.AfterClinic:
                case CustomAttachmentType.MedicalConsultation:
                case CustomAttachmentType.EndChat:
                case CustomAttachmentType.Referral:
                    // One class serves all ten notice types listed above; the type is passed in so
                    // the constructor can pick a type-specific title.
                    attachment = new NoticeAttachment(type);
                    break;
                case CustomAttachmentType.VisionReport:
                    JSONObject dd = object.getJSONObject(KEY_DATA);
                    // face_to decides visibility: absent or equal to 2 gives the report, any other
                    // value a HiddenAttachment, e.g. data {"face_to":1} yields HiddenAttachment. A
                    // missing data object throws here and parse returns null.
                    if(dd.containsKey("face_to")){
                        if(dd.getInteger("face_to") == 2){
                            attachment = new VisionReportAttachment();
                        }else {
                            attachment = new HiddenAttachment();
                        }
                    }else {
                        attachment = new VisionReportAttachment();
                    }
                    break;
                case CustomAttachmentType.InvestigationReport:
                    JSONObject ddd = object.getJSONObject(KEY_DATA);
                    // Same face_to rule as VisionReport: absent or 2 gives
                    // InvestigationReportAttachment, anything else hides it.
                    if(ddd.containsKey("face_to")){
                        if(ddd.getInteger("face_to") == 2){
                            attachment = new InvestigationReportAttachment();
                        }else {
                            attachment = new HiddenAttachment();
                        }
                    }else {
                        attachment = new InvestigationReportAttachment();
                    }
                    break;
                case CustomAttachmentType.Questionnaire:
                    attachment = new HiddenAttachment();
                    break;
                default:
                    // Unknown type values still produce an attachment rather than null.
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            if (attachment != null) {
                // If this throws, the catch still leaves the constructed attachment to be
                // returned.
                attachment.fromJson(data);
            }
        } catch (Exception e) {

        }

        // Null only when an exception occurred before a class was assigned; every switch branch
        // otherwise assigns one or returns.
        return attachment;
    }

    /**
     * Builds the string parse expects, e.g. packData(32, obj) holds type 32 with obj under data; a
     * null data omits that key, which parse then reads as null.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
