/*
 * Shows a medical record card with a title and description; a click posts a CommonEvent of type 2
 * carrying the record id as an int. bindContentView stores the id string in a field, and
 * onItemClick reads it later.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.MedicalRecordAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderMedicalRecord extends MsgViewHolderBase {
    TextView tvTitle, tvContent;

    String medicalRecordId;

    public MsgViewHolderMedicalRecord(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_medical_record;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = (MsgAttachment) message.getAttachment();
        if(attachment == null) return;

        JSONObject jsonObject = ((MedicalRecordAttachment) message.getAttachment()).getJson();

        tvTitle.setText(jsonObject.getString("title"));
        tvContent.setText(jsonObject.getString("desc"));

        // Stored as a string. It keeps the previous bind's value when the attachment is null.
        medicalRecordId = jsonObject.getString("id");
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Integer.parseInt needs the id to be a decimal integer string such as 123. A null or
        // non-numeric id throws NumberFormatException here.
        EventBus.getDefault().post(new CommonEvent(2, Integer.parseInt(medicalRecordId)));
    }


}
