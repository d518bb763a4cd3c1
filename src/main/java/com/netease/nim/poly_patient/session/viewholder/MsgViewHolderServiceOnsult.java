/*
 * Shows a service-package notice as a card with an avatar and no bubble, built from the
 * attachment's JSON. The desc value becomes the title, and a date range is cut from time_start and
 * time_end. A sentence gives the validity days and ends with the full end time, shown in a
 * highlight colour. Tapping the card posts event code 15 on the event bus and reports the click to
 * the analytics auto-tracker.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.ServiceOnsultAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 问诊服务包消息
 */
public class MsgViewHolderServiceOnsult extends MsgViewHolderBase {


    //控制块
    private RelativeLayout main;
    TextView tvTitle, tvContent, tvDesc;
    int prescriptionId;

    public MsgViewHolderServiceOnsult(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_service_onsult;
    }

    @Override
    protected void inflateContentView() {
        main = view.findViewById(R.id.msg_item_service_onsult_main);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvDesc = view.findViewById(R.id.tv_desc);
    }

    @Override
    protected void bindContentView() {
        // Without an attachment, the texts and click listener from the previous bind stay on this
        // recycled holder.
        if (message.getAttachment() == null) {
            return;
        }
        ServiceOnsultAttachment psAtt = (ServiceOnsultAttachment) message.getAttachment();
        JSONObject jsonObject = psAtt.getJson();
        tvTitle.setText(jsonObject.getString("desc"));

        String start = jsonObject.getString("time_start");
        String end = jsonObject.getString("time_end");

        // Keeps only the first ten characters of each time, so both strings must be at least ten
        // characters long or substring throws.
        tvContent.setText(start.substring(0,10) + "~" + end.substring(0,10));
        String desc = "商品服务包成功下单，服务包问诊券已放入您账户，有效期" + jsonObject.getString("days") + "天，截止至";
        SpannableString msp;
        // Unlike the range above, the full time_end string is appended here.
        msp = new SpannableString(desc + jsonObject.getString("time_end"));
        // The span covers exactly the appended time. For example, with a 30-character desc and a
        // 19-character time_end, it colours indices 30 through 48. SPAN_INCLUSIVE_EXCLUSIVE
        // extends the colour to text inserted at the span's start but not at its end.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6F75")),
                desc.length(), desc.length() + jsonObject.getString("time_end").length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDesc.setText(msp);

        // A fresh listener replaces the old one on each bind. The posted event carries no message
        // data, so every card posts the same event.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CommonEvent(15));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    protected boolean isShowBubble() {
        // No bubble is drawn, so the card's own layout supplies the framing.
        return false;
    }
    @Override
    protected boolean isMiddleItem() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }

}
