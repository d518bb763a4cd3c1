/*
 * Renders consult-order system messages (TYPE_TAG is the CONSULT code) and opens the matching
 * order detail on tap. convertView reads the item's message_body JSON for the title, the action
 * line and four info rows. onItemClick parses the same body again to get order_id.
 */
package com.zennerix.internet_hospital_patient.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.order.view.QuestionConsultationOrderActivity;

/**
 * desc: 资讯平台消息
 */
public class AdvisoryPlatformVH extends AbsTypeMsgViewHolder {
    public static final int TYPE_TAG = Classification.CONSULT.getCode();

    public AdvisoryPlatformVH(Context context) {
        super(context);
    }

    /**
     * layoutType is ignored; every item uses the same list layout.
     */
    @Override
    public View onCreateView(ViewGroup parent, int layoutType) {
        return LayoutInflater.from(context)
                .inflate(R.layout.item_system_msg_list, parent, false);
    }

    @Override
    public void convertView(BaseViewHolder helper, ResSystemMsgListBean.DataBean item) {
        super.convertView(helper, item);
        // The body is parsed on every bind, and all displayed fields except the shared dot and
        // date come from it rather than from the item bean.
        JSONObject jsonObject = JSON.parseObject(item.getMessage_body());

        helper.setText(R.id.tv_title, empty(jsonObject, "title"))
                .setText(R.id.tv_action, empty(jsonObject, "start"));

        // Labels are stretched to four cells so the colons line up. payment is read with empty, so
        // a missing amount shows only the unit "元", while patient name and order number fall back
        // to "无".
        helper.setText(R.id.tv_info, new InfoBuilder()
                .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(jsonObject.getIntValue("service_type")).getName())
                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                .add(justifyString(getString(R.string.label_order_money), 4), empty(jsonObject, "payment") + "元")
                .add(justifyString(getString(R.string.label_order_no), 4), notEmpty(jsonObject, "order_no")).build());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ResSystemMsgListBean.DataBean item = (ResSystemMsgListBean.DataBean) adapter.getData().get(position);
        JSONObject jsonObject = JSON.parseObject(item.getMessage_body());
        // getIntValue yields 0 when order_id is absent.
        int orderId = jsonObject.getIntValue("order_id");
        final String identify = item.getIdentify();
        // Only these three identifiers open the consult order detail; with any other identifier
        // the tap does nothing.
        switch (identify) {
            case "consult_pay":
            case "consult_cancel":
            case "consult_create":
                // 问诊单笔订单详情
                Intent intent = new Intent(context, QuestionConsultationOrderActivity.class);
                intent.putExtra("extra_order_id", orderId);
                context.startActivity(intent);
                break;
        }
    }
}
