/*
 * Renders inquiry service-order system messages (TYPE_TAG is the INQUIRY_ORDER code) and routes
 * taps to a matching detail screen. convertView parses the item's message_body JSON and builds a
 * general five-row summary. It then picks the rows for tv_info by the item's identifier, and
 * unlisted identifiers fall back to that summary. onItemClick parses the same body again and
 * chooses a destination first by identifier: the follow-up page, prescription detail, or Flutter
 * routes for medical and after-sale orders. Only when none of these match does it decide by
 * service_type. Each identifier branch reads its own set of keys from the body.
 */
package com.zennerix.internet_hospital_patient.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.aiinquiry.view.FollowUpWebActivity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.order.view.ChronicOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.CovInquiryOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * desc: 问诊服务单类型消息描述
 */
public class InquiryOrderStatusVH extends AbsTypeMsgViewHolder {
    public static final int TYPE_TAG = Classification.INQUIRY_ORDER.getCode();
    /**
     * These are used both as switch cases in convertView and in onItemClick, where they decide
     * whether the detail id comes from prescription_order_id.
     */
    private static final String KEY_PRESCRIPTION_ORDER_ACCEPT = "prescription_order_accept";
    private static final String KEY_PRESCRIPTION_ORDER_REFUSE = "prescription_order_refuse";
    /**
     * Compared against the identifier in onItemClick; convertView's switch uses the same text as a
     * literal.
     */
    private final String KEY_FOLLOW_UP = "follow_record";

    public InquiryOrderStatusVH(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int layoutType) {
        // layoutType is ignored; the same list layout as AdvisoryPlatformVH is used.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_system_msg_list, parent, false);
        return view;
    }

    @Override
    public void convertView(BaseViewHolder helper, ResSystemMsgListBean.DataBean item) {
        // super runs first so the red dot and date are set before this item's own fields.
        super.convertView(helper, item);

        // 判断用药师 医生接口字段不同 金额就是payment
        JSONObject jsonObject = JSON.parseObject(item.getMessage_body());

        // The title and action line come from title and start, blank when missing, for every
        // identifier.
        helper.setText(R.id.tv_title, empty(jsonObject, "title"))
                .setText(R.id.tv_action, empty(jsonObject, "start"));

        // This general summary is built for every item but shown only by the default branch; each
        // listed identifier builds its own InfoBuilder instead.
        InquiryOrderStatusVH.InfoBuilder infoBuilder = new InquiryOrderStatusVH.InfoBuilder();
        int serviceType = jsonObject.getIntValue("service_type");
        // Row three is labelled doctor for any service type except MEDICINE_CONSULT, and
        // pharmacist for that one; either way the value comes from doctor_name.
        infoBuilder.add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(serviceType).getName())
                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                .add(justifyString(isDoctor(serviceType) ? getString(R.string.label_doctor_name) : getString(R.string.label_pharmacist_name), 4), notEmpty(jsonObject, "doctor_name"))
                .add(justifyString(getString(R.string.label_order_money), 4), empty(jsonObject, "payment") + "元")
                .add(justifyString(getString(R.string.label_order_no), 4), notEmpty(jsonObject, "order_no"));

        // 处理不同状态展示不同内容
        String id = item.getIdentify();
        // Every branch passes false to setGone, which hides tv_tips, and replaces tv_info; only
        // the rows differ. Unlike the general summary, every branch that shows an order number
        // reads it with empty, so a missing number shows blank instead of "无".
        switch (id) {
            case "follow_record":  // 随访
                // Follow-up messages show only patient name and visit time. receive_time is
                // reformatted for display and passed on as "" when absent.
                String receiveTime = empty(jsonObject, "receive_time");

                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_visit_time), 4), FormatTimeUtil.reFormatDispDateTime(receiveTime))
                                .build());
                break;
            // Creation and payment add a diagnosis read from diagnose, and always use the doctor
            // label rather than the isDoctor choice.
            case "prescription_order_create":  // 处方开具
            case "prescription_order_pay":  // 处方支付
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(jsonObject.getIntValue("service_type")).getName())
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_doctor_name), 4), notEmpty(jsonObject, "doctor_name"))
                                .add(justifyString(getString(R.string.label_diagnose), 4), notEmpty(jsonObject, "diagnose"))
                                .add(justifyString(getString(R.string.label_order_money), 4), empty(jsonObject, "payment") + "元")
                                .add(justifyString(getString(R.string.label_order_no), 4), empty(jsonObject, "order_no"))
                                .build());
                break;
            case "prescription_order_cancel":  // 处方取消
                // Same rows as creation and payment, plus a cancel reason read from cancel_cause.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(jsonObject.getIntValue("service_type")).getName())
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_doctor_name), 4), notEmpty(jsonObject, "doctor_name"))
                                .add(justifyString(getString(R.string.label_diagnose), 4), notEmpty(jsonObject, "diagnose"))
                                .add(justifyString(getString(R.string.label_order_money), 4), empty(jsonObject, "payment") + "元")
                                .add(justifyString(getString(R.string.label_order_no), 4), empty(jsonObject, "order_no"))
                                .add(justifyString(getString(R.string.label_cancel_reason), 4), empty(jsonObject, "cancel_cause"))
                                .build());
                break;
            case KEY_PRESCRIPTION_ORDER_ACCEPT:  // 处方接方
                // Accept and refuse read the diagnosis from clinical_diagnosis rather than
                // diagnose.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(jsonObject.getIntValue("service_type")).getName())
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_doctor_name), 4), notEmpty(jsonObject, "doctor_name"))
                                .add(justifyString(getString(R.string.label_diagnose), 4), notEmpty(jsonObject, "clinical_diagnosis"))
                                .add(justifyString(getString(R.string.label_order_money), 4), empty(jsonObject, "payment") + "元")
                                .add(justifyString(getString(R.string.label_order_no), 4), empty(jsonObject, "order_no"))
                                .build());
                break;
            case KEY_PRESCRIPTION_ORDER_REFUSE:  // 处方拒方
                // Adds a refusal reason read from refuse_reason after the accept rows.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(jsonObject.getIntValue("service_type")).getName())
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_doctor_name), 4), notEmpty(jsonObject, "doctor_name"))
                                .add(justifyString(getString(R.string.label_diagnose), 4), notEmpty(jsonObject, "clinical_diagnosis"))
                                .add(justifyString(getString(R.string.label_order_money), 4), empty(jsonObject, "payment") + "元")
                                .add(justifyString(getString(R.string.label_order_no), 4), empty(jsonObject, "order_no"))
                                .add(justifyString(getString(R.string.label_refuse_reason), 4), empty(jsonObject, "refuse_reason"))
                                .build());
                break;
            case "prescription_order_deliver":  // 处方发货通知
                // The shipping notice drops order type, patient and money. It lists order number,
                // order time, carrier and tracking number, using inline literal labels instead of
                // string resources.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_order_no), 4), empty(jsonObject, "order_no"))
                                .add(justifyString("下单时间", 4), notEmpty(jsonObject, "order_time"))
                                .add(justifyString("物流公司", 4), notEmpty(jsonObject, "express_company"))
                                .add(justifyString("物流单号", 4), empty(jsonObject, "express_number"))
                                .build());
                break;
            case "quick_order_cancel":  // 快速问诊订单取消
                // Quick-consult cancellation shows type, patient, money, order number and
                // cancel_cause, with no doctor row.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(jsonObject.getIntValue("service_type")).getName())
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_order_money), 4), empty(jsonObject, "payment") + "元")
                                .add(justifyString(getString(R.string.label_order_no), 4), empty(jsonObject, "order_no"))
                                .add(justifyString(getString(R.string.label_cancel_reason), 4), empty(jsonObject, "cancel_cause"))
                                .build());
                break;
            case "quick_order_pay":  // 快速问诊订单支付
                // Quick-consult payment shows the same rows without the cancel reason.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(jsonObject.getIntValue("service_type")).getName())
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_order_money), 4), empty(jsonObject, "payment") + "元")
                                .add(justifyString(getString(R.string.label_order_no), 4), empty(jsonObject, "order_no"))
                                .build());
                break;
            default:
                // Unlisted identifiers hide the tips and show the general order info.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, infoBuilder.build());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike convertView this does not call super; the base callback is empty.
        ResSystemMsgListBean.DataBean item = (ResSystemMsgListBean.DataBean) adapter.getData().get(position);
        JSONObject jsonObject = JSON.parseObject(item.getMessage_body());
        final String id = item.getIdentify();

        // 随访详情
        if (KEY_FOLLOW_UP.equals(id)) {
            // A follow-up opens its web page only when url is non-empty. It returns either way, so
            // it never reaches the order-detail routing below.
            String followUpUrl = jsonObject.getString("url");
            if (!TextUtils.isEmpty(followUpUrl)) {
                jumpToFollowUpPage(followUpUrl);
            }
            return;
        }

        // Identifiers are checked before service_type, so these four open the prescription detail
        // with order_id whatever their service type.
        if ("prescription_order_cancel".equals(id) || "prescription_order_pay".equals(id)
                || "prescription_order_deliver".equals(id) || "prescription_order_create".equals(id)) {
            // 处方单笔订单详情
            int orderId = jsonObject.getIntValue("order_id");
            Intent intent = new Intent(context, PrescriptionOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            context.startActivity(intent);
        } else if ("prescribe_order_cancel".equals(id)) {
            // prescribe_order_cancel, spelled differently from prescription_order_cancel, goes to
            // the Flutter medicalOrderDetail route with order_id as id.
            Map<String, Object> map = new HashMap<>();
            map.put("id", jsonObject.getIntValue("order_id"));
            FlutterJumpUtil.nativeJumpToFlutter("medicalOrderDetail", map);
        } else if ("as_order_apply_agree".equals(id) || "as_order_return_refuse".equals(id) || "as_order_finish".equals(id)
                || "as_order_close".equals(id)) {
            // 售后单详情
            Map<String, Object> m = new HashMap<>();
            // After-sale identifiers pass as_order_id, not order_id, to the Flutter
            // refundDetailPage route.
            m.put("id", jsonObject.getIntValue("as_order_id"));
            FlutterJumpUtil.nativeJumpToFlutter("refundDetailPage", m);
        } else {
            // Everything else is routed by service_type, including prescription_order_accept and
            // prescription_order_refuse. Missing keys read as 0 through getIntValue.
            int orderId = jsonObject.getIntValue("order_id");

            // 问诊服务单
            int serviceType = jsonObject.getIntValue("service_type");
            if (serviceType == Mapping.PayType.CHRONIC_PRESCRIPTION.getCode()) {
                // 续方订单详情
                Intent intent = new Intent(context, ChronicOrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                context.startActivity(intent);
            } else if (serviceType == Mapping.PayType.BUY_PRESCRIPTION.getCode()) {
                // For a BUY_PRESCRIPTION message, accept or refuse take the detail id from
                // prescription_order_id. For example, prescription_order_accept picks that key,
                // while quick_order_pay with the same service type uses order_id.
                int preOrderId = KEY_PRESCRIPTION_ORDER_ACCEPT.equals(item.getIdentify()) || KEY_PRESCRIPTION_ORDER_REFUSE.equals(item.getIdentify()) ?
                        jsonObject.getIntValue("prescription_order_id") : orderId;
                // 处方订单详情
                Intent intent = new Intent(context, PrescriptionOrderDetailActivity.class);
                intent.putExtra("extra_order_id", preOrderId);
                context.startActivity(intent);
            } else if (serviceType == Mapping.PayType.COV_2019_INQUIRY.getCode()) {
                // 新冠肺炎问诊
                Intent intent = new Intent(context, CovInquiryOrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                context.startActivity(intent);
            } else {
                // 在线问诊
                Intent intent = new Intent(context, ConsultOrderDetailActivity.class);
                // Any service type not matched above opens the online consult detail, including 0
                // from a missing service_type.
                intent.putExtra("extra_order_id", orderId);
                context.startActivity(intent);
            }
        }
    }

    private void jumpToFollowUpPage(String url) {
        // The url is handed to the web screen unchanged as the "url" extra.
        Intent intent = new Intent(context, FollowUpWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
