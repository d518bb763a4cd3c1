/*
 * Renders and handles clicks for shop-category system messages in the system message list. Both
 * convertView and onItemClick parse the item's message_body as a JSON object and branch on the
 * item's identify string. Rendering fills the title and action from the "title" and "start" keys.
 * For six known identifiers it also builds a multi-line info block of labelled fields with
 * InfoBuilder. A click posts a CommonEvent on the default EventBus, with a code that depends on
 * the identifier, and order-related identifiers also carry the order_id from the body.
 * SysMsgListAdapter creates one instance and reuses it for every row of this classification.
 */
package com.zennerix.internet_hospital_patient.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;

import org.greenrobot.eventbus.EventBus;

public class ShopStatusVH extends AbsTypeMsgViewHolder {
    /**
     * Key under which SysMsgListAdapter registers this holder; rows whose classification equals
     * this code are created, bound and clicked through it.
     */
    public static final int TYPE_TAG = Classification.SHOP.getCode();

    public ShopStatusVH(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(R.layout.item_system_msg_list, parent, false);
    }

    @Override
    public void convertView(BaseViewHolder helper, ResSystemMsgListBean.DataBean item) {
        // Runs the shared binding of AbsTypeMsgViewHolder before the shop-specific fields below
        // are set.
        super.convertView(helper, item);
        // Parsed once per bind; every field below is read from this object by key, through the
        // empty and notEmpty helpers.
        JSONObject parseObject = JSON.parseObject(item.getMessage_body());
        helper.setText(R.id.tv_title, empty(parseObject, "title"))
                .setText(R.id.tv_action, empty(parseObject, "start"));
        // A switch on a String throws NullPointerException when identify is null, so each shop
        // message must carry one. Identifiers not listed, including
        // shop_order_refund_apply_accept, which onItemClick does handle, get only the title and
        // action set here.
        switch (item.getIdentify()) {
            case "shop_send_serve_package":
                // In each chain tv_tips is made visible, filled from "end", and its visibility is
                // set again after tv_info, so that last setGone call decides whether the tip
                // shows. Info lines appear in the order added, each label passed through
                // justifyString with the argument 4. The validity line joins available_time and
                // expire_time with a tilde, giving "A~B" for values A and B.
                helper.setGone(R.id.tv_tips, true)
                        .setText(R.id.tv_tips, empty(parseObject, "end"))
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString("服务包", 4), notEmpty(parseObject, "package_name"))
                                .add(justifyString("指定医生", 4), notEmpty(parseObject, "doctor_name"))
                                .add(justifyString("问诊优惠券", 4), notEmpty(parseObject, "preferential_num"))
                                .add(justifyString("有效期", 4), notEmpty(parseObject, "available_time") + "~" + notEmpty(parseObject, "expire_time"))
                                .build())
                        .setGone(R.id.tv_tips, false);
                break;
            // Delivery notice: goods name, order number and delivery time.
            case "shop_order_delivery":
                helper.setGone(R.id.tv_tips, true)
                        .setText(R.id.tv_tips, empty(parseObject, "end"))
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString("订单详情", 4), notEmpty(parseObject, "goods_name"))
                                .add(justifyString("订单编号", 4), notEmpty(parseObject, "order_no"))
                                .add(justifyString("发货时间", 4), notEmpty(parseObject, "deliver_time"))
                                .build())
                        .setGone(R.id.tv_tips, false);
                break;
            // Lists total_fee first; the refund case below reads the same total_fee key under a
            // refund-amount label.
            case "shop_pay_success":
                helper.setGone(R.id.tv_tips, true)
                        .setText(R.id.tv_tips, empty(parseObject, "end"))
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString("订单金额", 4), notEmpty(parseObject, "total_fee"))
                                .add(justifyString("订单详情", 4), notEmpty(parseObject, "goods_name"))
                                .add(justifyString("订单编号", 4), notEmpty(parseObject, "order_no"))
                                .add(justifyString("支付时间", 4), notEmpty(parseObject, "payment_time"))
                                .build())
                        .setGone(R.id.tv_tips, false);
                break;
            case "shop_refund_success":
                helper.setGone(R.id.tv_tips, true)
                        .setText(R.id.tv_tips, empty(parseObject, "end"))
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString("退款金额", 4), notEmpty(parseObject, "total_fee"))
                                .add(justifyString("订单详情", 4), notEmpty(parseObject, "goods_name"))
                                .add(justifyString("订单编号", 4), notEmpty(parseObject, "order_no"))
                                .add(justifyString("退款时间", 4), notEmpty(parseObject, "refund_time"))
                                .build())
                        .setGone(R.id.tv_tips, false);
                break;
            // Refusal notice shows refuse_reason ahead of refuse_time.
            case "shop_refund_refuse":
                helper.setGone(R.id.tv_tips, true)
                        .setText(R.id.tv_tips, empty(parseObject, "end"))
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString("订单详情", 4), notEmpty(parseObject, "goods_name"))
                                .add(justifyString("订单编号", 4), notEmpty(parseObject, "order_no"))
                                .add(justifyString("拒绝原因", 4), notEmpty(parseObject, "refuse_reason"))
                                .add(justifyString("拒绝时间", 4), notEmpty(parseObject, "refuse_time"))
                                .build())
                        .setGone(R.id.tv_tips, false);
                break;
            // Same fields as shop_send_serve_package, without the validity period line.
            case "shop_reback_serve_package":
                helper.setGone(R.id.tv_tips, true)
                        .setText(R.id.tv_tips, empty(parseObject, "end"))
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString("服务包", 4), notEmpty(parseObject, "package_name"))
                                .add(justifyString("指定医生", 4), notEmpty(parseObject, "doctor_name"))
                                .add(justifyString("问诊优惠券", 4), notEmpty(parseObject, "preferential_num"))
                                .build())
                        .setGone(R.id.tv_tips, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Reads the clicked row's bean from the adapter's data at the given position.
        ResSystemMsgListBean.DataBean dataBean = (ResSystemMsgListBean.DataBean) adapter.getData().get(position);
        JSONObject parseObject = JSON.parseObject(dataBean.getMessage_body());
        // fastjson's getIntValue yields 0 when order_id is absent, so service-package messages
        // without an order still reach the switch.
        int orderId = parseObject.getIntValue("order_id");
        // The five order-related identifiers share one event that carries orderId. The two
        // service-package identifiers each post their own code with no payload. Any other
        // identifier posts nothing.
        switch (dataBean.getIdentify()) {
            case "shop_order_refund_apply_accept":
            case "shop_refund_success":
            case "shop_pay_success":
            case "shop_refund_refuse":
            case "shop_order_delivery":
                EventBus.getDefault().post(new CommonEvent(16, orderId));
                break;
            case "shop_send_serve_package":
                EventBus.getDefault().post(new CommonEvent(15));
                break;
            case "shop_reback_serve_package":
                EventBus.getDefault().post(new CommonEvent(18));
                break;
            default:
                break;
        }
    }
}
