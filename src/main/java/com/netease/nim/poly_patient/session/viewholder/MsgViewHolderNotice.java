/*
 * Renders system notices in the chat list as centered items, either as a text label or as a card
 * placed in a container. Because holders are reused, bindContentView first resets the label and
 * the container, then chooses by attachment type. Types 15 and 16 inflate clinic and registration
 * cards whose clicks post CommonEvents, and several other types map to fixed or formatted text.
 * Messages without an attachment take their text from the message content or the remote extension.
 * The resulting text goes through handleTextNotification, which renders emoji and link tags into
 * the label.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.NoticeAttachment;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderNotice extends MsgViewHolderBase {

    protected TextView notificationTextView;
    private ViewGroup vgOther;

    public MsgViewHolderNotice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notice;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = findViewById(com.netease.nim.uikit.R.id.message_item_notification_label);
        vgOther = findViewById(R.id.vg_other);
    }

    @Override
    protected void bindContentView() {
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();

        // Reset for recycling: types 20 and 27 and some content texts give the label a tip
        // background, and cards hide the label. Each bind therefore starts from a transparent,
        // visible label and an empty, hidden container.
        notificationTextView.setBackgroundColor(Color.TRANSPARENT);
        notificationTextView.setVisibility(View.VISIBLE);
        vgOther.setVisibility(View.GONE);
        vgOther.removeAllViews();


        // Fallback text, shown for unlisted types and for a message with neither content nor a
        // remote extension.
        String text = "未知通知提醒";

        if (attachment != null) {

            switch (attachment.getType()) {
                case 15:
                    // The card is inflated with no parent and added to vgOther below; the earlier
                    // removeAllViews keeps the container to one card.
                    View noticeView = LayoutInflater.from(context).inflate(R.layout.item_notice_clinic_info, (ViewGroup) null);
                    TextView tvTitle = noticeView.findViewById(R.id.tv_title);
                    TextView tvContent = noticeView.findViewById(R.id.tv_content);
                    TextView tvDesc = noticeView.findViewById(R.id.tv_desc);

                    JSONObject jsonObject = attachment.getJson();
                    tvTitle.setText(jsonObject.getString("title"));

                    // Fields are separated by tabs, and a missing field appears as the text null:
                    // name A, no gender and age 30 give A, null and 30 joined by tabs.
                    StringBuilder content = new StringBuilder();
                    content.append(jsonObject.getString("name")).append("\t")
                            .append(jsonObject.getString("gender")).append("\t")
                            .append(jsonObject.getString("age"));

                    if (jsonObject.getString("description") != null) {
                        String str = jsonObject.getString("description");
                        // The description is inserted into a string resource and parsed as HTML,
                        // so markup in the resource renders. Without a description, tvDesc keeps
                        // the layout's text.
                        tvDesc.setText(Html.fromHtml(context.getResources().getString(R.string.text_patient_description, str)));
                    }

                    tvContent.setText(content.toString());

                    Integer orderId = jsonObject.getInteger("order_id");
                    if (orderId != null) {
                        // The tag also serves as the click guard: without an order_id, a click on
                        // the card only records tracking.
                        noticeView.setTag(orderId);
                    }

                    noticeView.setOnClickListener(v -> {
                        if (v.getTag() != null) {
                            // An inquiry_type of 8 routes to event 34 with pre_order_id. Any other
                            // or missing value routes to event 7 with the tagged order_id and the
                            // doctor id from MessageFragment.
                            if (jsonObject.containsKey("inquiry_type") && jsonObject.getInteger("inquiry_type") == 8) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", jsonObject.getInteger("pre_order_id"));
                                EventBus.getDefault().post(new CommonEvent(34, params));

                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("order_id", v.getTag());
                                params.put("doctor_id", MessageFragment.mDoctorId);
                                if (attachment.getType() == 28) {
                                    params.put("is_wz", true);
                                }
                                EventBus.getDefault().post(new CommonEvent(7, params));

                            }
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

                    vgOther.addView(noticeView);
                    notificationTextView.setVisibility(View.GONE);
                    vgOther.setVisibility(View.VISIBLE);
                    break;
                case 16:

                    // Registration card: a click posts event 9 with register_id as a string.
                    View registrationView = LayoutInflater.from(context).inflate(R.layout.item_notice_registration_info, (ViewGroup) null);
                    if (attachment != null) {

                        TextView tvRegTitle = registrationView.findViewById(R.id.tv_title);
                        TextView tvRegP = registrationView.findViewById(R.id.tv_patient);
                        TextView tvRegDate = registrationView.findViewById(R.id.tv_date);
                        TextView tvClinic = registrationView.findViewById(R.id.tv_clinci);
                        final JSONObject jos = attachment.getJson();
                        tvRegTitle.setText(jos.getString("title"));
                        tvRegP.setText(jos.getString("name") + " " + jos.getString("gender") + " " + jos.getString("age"));
                        tvRegDate.setText(jos.getString("last_treatment"));
                        tvClinic.setText(jos.getString("diagnose"));

                        registrationView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String registermId = jos.getString("register_id");
                                EventBus.getDefault().post(new CommonEvent(9, registermId));

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                    vgOther.addView(registrationView);
                    vgOther.setVisibility(View.VISIBLE);
                    notificationTextView.setVisibility(View.GONE);
                    break;
                case 17:
                    text = "医生的回复仅为建议，具体诊疗需前往医院";
                    break;
                case 20:
                    // Gives the label a tip background; the reset at the top of the method clears
                    // it on later binds.
                    notificationTextView.setBackground(context.getResources().getDrawable(R.drawable.nim_bg_message_tip));
                    text = "义诊包使用成功，问诊开始，可持续24小时。";
                    break;
                case 21:
                    text = "您的3条免费信息已用完，对话结束";
                    break;
                case 22:
                    text = "赠送免费3次交流机会， 医生均在临床一线工作，请耐心等待";
                    break;
                case 23:
                    text = "医生已送您24小时义诊包，点击使用即可与医生继续交流";
                    break;
                case 24:
                    if (attachment != null) {
                        JSONObject jsonObject1 = attachment.getJson();
                        // Formats the referral string resource with department_name; a missing
                        // name is formatted as the text null.
                        text  = context.getString(R.string.notice_referral, jsonObject1.getString("department_name"));
                    }
                    break;
                case 27:
                    if(attachment != null) {
                        // Uses the msg_patient text from the attachment; a missing key sets text
                        // to null before handleTextNotification.
                        text = attachment.getJson().getString("msg_patient");
                        notificationTextView.setBackground(context.getResources().getDrawable(R.drawable.nim_bg_message_tip));
                    }
                    break;
                default:
                    break;
            }
        } else {

            // Without an attachment, empty content falls back to the content entry of the remote
            // extension. A nonempty extension without that entry yields null text.
            if (TextUtils.isEmpty(message.getContent())) {
                Map<String, Object> content = message.getRemoteExtension();
                if (content != null && !content.isEmpty() ) {
                    text = (String) content.get("content");
                }
            } else {
                text = message.getContent();
                // Content containing 报到成功 gets the tip background. Content containing 您已通过患者报到申请
                // is blanked to an empty string, so the label shows nothing.
                if (text.contains("报到成功")) {
                    notificationTextView.setBackground(context.getResources().getDrawable(R.drawable.nim_bg_message_tip));
                } else if(text.contains("您已通过患者报到申请")) {
                    text = "";
                }
            }

        }

        handleTextNotification(text);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }


    private void handleTextNotification(String text) {
        // Converts emoji codes and a-tags in the text into spans on the label; the
        // LinkMovementMethod set next makes those link spans respond to taps.
        MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, ImageSpan.ALIGN_BOTTOM);
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
