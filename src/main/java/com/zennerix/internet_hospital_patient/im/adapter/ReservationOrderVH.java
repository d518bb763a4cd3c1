/*
 * Binds reservation-classification system messages and, on any tap, opens appointment order detail
 * for the body's order_id. convertView fills the title and action for every message. It adds
 * patient, doctor and source-time rows only for reservation_create.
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
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.order.view.AppointmentOrderDetailActivity;

public class ReservationOrderVH extends AbsTypeMsgViewHolder {
    public final static int TYPE_TAG = Classification.RESERVATION.getCode();

    public ReservationOrderVH(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_system_msg_list, parent, false);
    }

    @Override
    public void convertView(BaseViewHolder helper, ResSystemMsgListBean.DataBean item) {
        super.convertView(helper, item);
        JSONObject jsonObject = JSON.parseObject(item.getMessage_body());
        helper.setText(R.id.tv_title, empty(jsonObject, "title"))
                .setText(R.id.tv_action, empty(jsonObject, "start"));
        switch (item.getIdentify()) {
            case "reservation_create":
                // The tips view is first made visible and given the end text. reserve_time is
                // shown through notEmpty with no time reformatting, unlike the time rows in the
                // other holders.
                helper.setGone(R.id.tv_tips, true)
                        .setText(R.id.tv_tips, empty(jsonObject, "end"))
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_doctor_name), 4), notEmpty(jsonObject, "doctor_name"))
                                .add(justifyString(getString(R.string.label_source_time), 4), notEmpty(jsonObject, "reserve_time")).build());
                // This call runs after the chained calls, so the tips view ends up GONE while
                // still holding the end text.
                helper.setGone(R.id.tv_tips, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ResSystemMsgListBean.DataBean item = (ResSystemMsgListBean.DataBean) adapter.getData().get(position);
        JSONObject jsonObject = JSON.parseObject(item.getMessage_body());
        //订单id
        int orderId = jsonObject.getIntValue("order_id");
        // The target does not depend on identify. Every tapped message opens appointment order
        // detail, with id 0 when order_id is absent.
        Intent intent = new Intent(context, AppointmentOrderDetailActivity.class);
        intent.putExtra("extra_order_id", orderId);
        context.startActivity(intent);
    }
}
