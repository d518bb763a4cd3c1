/*
 * Shows a prescription card as a centered item without an avatar. The card lists the first drug's
 * name and specification and has a button that posts a CommonEvent of type 33 carrying
 * prescription_id and order_id. The patient_is_show key controls the card: bindContentView hides
 * it for any value other than 1. After the base conversion, convert also deletes the message from
 * local chat history through the NIM MsgService when the value is 0.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.highavailable.LogUtils;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.MedicalAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderMedical extends MsgViewHolderBase {

    private TextView drugsTv, jumpTv, titleTv, contentTv;

    public MsgViewHolderMedical(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_custom_medical;
    }

    @Override
    protected void inflateContentView() {
        drugsTv = findViewById(R.id.tv_drugs);
        jumpTv = findViewById(R.id.jump_prescription);
        titleTv = findViewById(R.id.tv_title);
        contentTv = findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {

        JSONObject jsonObject = ((MedicalAttachment) message.getAttachment()).getJson();
        if (jsonObject == null) return;
        try {
            // Each bind builds its own map, which the click listener below captures. Keys whose
            // value is absent are left out, so the subscriber receives only the ids that are
            // present.
            Map<String, Object> params = new HashMap<>();

            if (jsonObject.getInteger("prescription_id") != null) {
                params.put("prescription_id", jsonObject.getInteger("prescription_id"));
            }
            if (jsonObject.getInteger("order_id") != null) {
                params.put("order_id", jsonObject.getInteger("order_id"));
            }

            JSONArray drugsTvJson = jsonObject.getJSONArray("drug_list");

            // Cleared first so a recycled view does not show the previous message's drug when
            // drug_list is absent or empty.
            drugsTv.setText("");
            if (drugsTvJson != null) {
                JSONArray contentArray = jsonObject.getJSONArray("drug_list");
                if (contentArray != null && contentArray.size() > 0) {
                    // Only the first entry is shown: name X with specification 10mg gives X 10mg,
                    // and any further drugs are not displayed.
                    JSONObject drugObject = contentArray.getJSONObject(0);
                    String name = drugObject.getString("name");
                    String specification = drugObject.getString("specification");

                    drugsTv.setText(name + " " + specification);

                }
            }

            // A value of 1 shows the card and any other value hides it. When the key is absent,
            // the card is shown.
            if (jsonObject.getInteger("patient_is_show") != null) {
                boolean del = jsonObject.getInteger("patient_is_show") != 1;
                view.setVisibility(del ? View.GONE : View.VISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind, so the button always posts the params of the
            // message currently shown.
            jumpTv.setOnClickListener(v -> {
                EventBus.getDefault().post(new CommonEvent(33, params));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is printed and logged; the view keeps whatever text and visibility
            // were set before the failure.
            LogUtils.d("TAG", "数据解析出错: " + e.getMessage());
        }

    }


    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        // Runs the base conversion first; the check below reads the message field afterwards.
        super.convert(holder, data, position, isScrolling);

        if (message != null) {
            MsgAttachment attachment = (MsgAttachment) message.getAttachment();
            if (attachment != null) {
                JSONObject jsonObject = ((MedicalAttachment) message.getAttachment()).getJson();
                if (jsonObject == null) return;
                if (jsonObject.getInteger("patient_is_show") != null) {
                    // Only 0 deletes. A value of 2 hides the card in bindContentView but keeps the
                    // message in history, while 0 both hides the card and deletes the message.
                    boolean delete = jsonObject.getInteger("patient_is_show") == 0;
                    if (delete) {
                        // Removes the message from local chat history through the SDK service,
                        // then hides the card for this bind.
                        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                        view.setVisibility(View.GONE);

                    }
                }
            }
        }
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }


    @Override
    protected boolean isMiddleItem() {
        return true;
    }


}
