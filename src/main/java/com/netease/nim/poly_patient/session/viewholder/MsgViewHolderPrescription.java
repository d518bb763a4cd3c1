/*
 * Renders a prescription card from the attachment's JSON: a title and a drug list with a fixed
 * label. It stores the prescription id during binding so that a later tap can post that id on the
 * event bus.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.PrescriptionAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderPrescription extends MsgViewHolderBase {

    TextView tvTitle, tvContent;
    /**
     * Written in bindContentView and read in onItemClick. It holds the id from the last message
     * bound to this holder, or 0 before any bind.
     */
    int prescriptionId;

    public MsgViewHolderPrescription(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_prescription;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView()  {
        // With no attachment, the views and prescriptionId keep whatever the previous bind on this
        // recycled holder set.
        if (message.getAttachment() == null) {
            return;
        }

        PrescriptionAttachment prescriptionAttachment = (PrescriptionAttachment) message.getAttachment();
        JSONObject jsonObject = prescriptionAttachment.getJson();
        tvTitle.setText(jsonObject.getString("title"));
        tvContent.setText("药品信息:"+jsonObject.getString("drugs"));
        // The JSON must carry prescription_id, because getInteger returns null for a missing key,
        // and that null fails when unboxed into the int field.
        prescriptionId = jsonObject.getInteger("prescription_id");

    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Posts event code 6 with the id captured at bind time, after the base class's click
        // handling.
        EventBus.getDefault().post(new CommonEvent(6, prescriptionId));
    }
}
