/*
 * Binds inquiry-status system messages and handles taps on them, working from a JSON string held
 * in the item's message body. convertView parses that body and switches on the item's identify
 * value to fill the title and action. It then builds a multi-row info text through InfoBuilder,
 * using fixed-width labels. onItemClick parses the same body again and sends the tap to a Flutter
 * evaluation page, an IM group chat or a native order detail screen. The target is chosen from
 * identify, appraise_status and service_type. Both methods read the same payload keys, so a change
 * to the payload must be made in both places.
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
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeHMSUtil;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.order.view.ChronicOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.CovInquiryOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;
import com.evnonor.framework.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class InquiryStatusVH extends AbsTypeMsgViewHolder {
    /**
     * The classification code for this holder, read from the Classification enum once when the
     * class loads.
     */
    public final static int TYPE_TAG = Classification.INQUIRY.getCode();

    public InquiryStatusVH(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_system_msg_list, parent, false);
    }

    @Override
    public void convertView(BaseViewHolder helper, ResSystemMsgListBean.DataBean item) {
        super.convertView(helper, item);
        // fastjson's getIntValue and getBooleanValue return 0 and false for absent keys, so a
        // missing service_type below reads as 0 instead of failing.
        JSONObject jsonObject = JSON.parseObject(item.getMessage_body());
        helper.setText(R.id.tv_title, empty(jsonObject, "title"))
                .setText(R.id.tv_action, empty(jsonObject, "start"));
        int serviceType = jsonObject.getIntValue("service_type");
        InfoBuilder builder;
        // A String switch needs identify to be non-null. Identifiers with no case only hide the
        // tips view and leave tv_info untouched here.
        switch (item.getIdentify()) {
            case "inquiry_accept":
                // Service type 10 gets four rows and no e-clinic line. Every other type gets five
                // rows, with e-clinic inserted second. In both cases isDoctor on the same type
                // picks the doctor or pharmacist label.
                if (serviceType == 10) {
                    builder = new InfoBuilder()
                            .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(serviceType).getName())
                            .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                            .add(justifyString(isDoctor(serviceType) ? getString(R.string.label_doctor_name) : getString(R.string.label_pharmacist_name), 4), notEmpty(jsonObject, "doctor_name"))
                            .add(justifyString(getString(R.string.label_consult_time), 4), FormatTimeHMSUtil.reFormatDispDateTime(empty(jsonObject, "inquiry_time")));
                } else {
                    // An absent e_order key reads as false, so the e-clinic row shows the "no"
                    // text.
                    builder = new InfoBuilder()
                            .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(serviceType).getName())
                            .add(justifyString(getString(R.string.label_e_clinic), 4),jsonObject.getBooleanValue("e_order") ? "是":"否")
                            .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                            .add(justifyString(isDoctor(serviceType) ? getString(R.string.label_doctor_name) : getString(R.string.label_pharmacist_name), 4), notEmpty(jsonObject, "doctor_name"))
                            .add(justifyString(getString(R.string.label_consult_time), 4), FormatTimeHMSUtil.reFormatDispDateTime(empty(jsonObject, "inquiry_time")));
                }
                // setGone with false sets the tips view to GONE, so accepted inquiries never show
                // tips.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, builder.build());
                break;
            case "inquiry_finish":
                // Finished inquiries show only the type, patient and doctor rows, with no time
                // row.
                builder = new InfoBuilder()
                        .add(justifyString(getString(R.string.label_order_type), 4), Mapping.PayType.findByCode(serviceType).getName())
                        .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                        .add(justifyString(isDoctor(serviceType) ? getString(R.string.label_doctor_name) : getString(R.string.label_pharmacist_name), 4), notEmpty(jsonObject, "doctor_name"));
                helper.setText(R.id.tv_info, builder.build())
                        .setGone(R.id.tv_tips, false);
                break;
            default:
                helper.setGone(R.id.tv_tips, false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is fetched from the adapter data by position and its body parsed again, so this
        // method relies on nothing stored during convertView.
        ResSystemMsgListBean.DataBean item = (ResSystemMsgListBean.DataBean) adapter.getData().get(position);
        JSONObject jsonObj = JSON.parseObject(item.getMessage_body());
        int orderId = jsonObj.getIntValue("order_id");
        int doctorId = jsonObj.getIntValue("doctor_id");
        int type = jsonObj.getIntValue("service_type");
        int appraiseStatus = jsonObj.getIntValue("appraise_status");
        String appraiseId = jsonObj.getString("appraise_id");
        String group_id = jsonObj.getString("group_id");
        // For finished inquiries, appraise_status picks the target. A status of 1 opens the
        // evaluation detail and 2 only shows a toast. Any other value opens the evaluation list,
        // including a missing status, which reads as 0.
        if ("inquiry_finish".equals(item.getIdentify())) {
            switch (appraiseStatus) {
                case 1:
                    // appraise_id arrives as a string, so "42" becomes commentId 42. An empty or
                    // missing id goes to the evaluation list, and so does a non-numeric one,
                    // because Integer.parseInt throws.
                    if (appraiseId != null && !appraiseId.isEmpty()) {
                        try {
                            Map<String, Object> map = new HashMap<>();
                            map.put("commentId", Integer.parseInt(appraiseId));
                            map.put("pageType", 1);
                            map.put("notFromList", true);
                            FlutterJumpUtil.nativeJumpToFlutter("evaluateDetail", map);
                        } catch (Exception e) {
                            FlutterJumpUtil.nativeJumpToFlutter("evaluateList", new HashMap<>());
                        }
                    } else {
                        FlutterJumpUtil.nativeJumpToFlutter("evaluateList", new HashMap<>());
                    }
                    break;
                case 2:
                    ToastUtil.showToast(context, "您已完成评价");
                    break;
                default:
                    FlutterJumpUtil.nativeJumpToFlutter("evaluateList", new HashMap<>());
                    break;
            }
        } else if ("inquiry_accept".equals(item.getIdentify())
                && type != Mapping.PayType.MEDICAL_PRESCRIPTION_CONTINUE.getCode()) { // 医保处方续方
            // An accepted inquiry opens consult order detail when group_id is null or empty, and
            // the group chat otherwise. An accepted inquiry of the excluded type skips this branch
            // and matches none of the identify checks below. It lands in the final else, where
            // that type also opens consult order detail.
            if (group_id == null || group_id.equals("")) {
                Intent intent = new Intent(context, ConsultOrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                // doctor_id is widened to long, so the extra is stored as a long and the receiving
                // screen has to read it as one.
                intent.putExtra("extra_doctor_id", (long) doctorId);
                context.startActivity(intent);
            } else {
                // 群id聊天跳转
                IMLoginManager.get().startGroupChat(context, group_id);
            }
        } else if ("prescription_order_cancel".equals(item.getIdentify()) || "prescription_order_pay".equals(item.getIdentify())
                || "prescription_order_deliver".equals(item.getIdentify()) || "prescription_order_create".equals(item.getIdentify())) {
            // Any of the four prescription order identifiers opens prescription order detail,
            // keyed by order_id.
            Intent intent = new Intent(context, PrescriptionOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            context.startActivity(intent);
        } else if ("prescribe_order_cancel".equals(item.getIdentify())) {
            // A cancelled prescribe order goes to the Flutter medical order page, with the id
            // passed as an int.
            FlutterJumpUtil.nativeJumpToFlutter("medicalOrderDetail", new HashMap<String, Object>() {{
                this.put("id", orderId);
            }});
        } else {
            // The remaining messages route on service_type alone. Consult-style types open consult
            // order detail with the doctor id. Medicine consult opens the same screen flagged by
            // extra_is_wz and with no doctor id. Chronic and COV types open their own detail
            // screens, and any other type does nothing.
            if (type == Mapping.PayType.TEXT_DIAGNOSE.getCode()
                    || type == Mapping.PayType.VIDEO_DIAGNOSE.getCode()
                    || type == Mapping.PayType.QUITE_TEXT_DIAGNOSE.getCode()
                    || type == Mapping.PayType.PRESCRIPTION_CONTINUE.getCode()
                    || type == Mapping.PayType.ADVISORY_PLATFORM.getCode()
                    || type == Mapping.PayType.MEDICAL_PRESCRIPTION_CONTINUE.getCode()) {
                Intent intent = new Intent(context, ConsultOrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                intent.putExtra("extra_doctor_id", (long) doctorId);
                context.startActivity(intent);
            } else if (type == Mapping.PayType.MEDICINE_CONSULT.getCode()) { // 用药咨询订单详情
                Intent intent = new Intent(context, ConsultOrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                intent.putExtra("extra_is_wz", true);
                context.startActivity(intent);
            } else if (type == Mapping.PayType.CHRONIC_PRESCRIPTION.getCode()) { // 长期处方订单详情
                Intent intent = new Intent(context, ChronicOrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                context.startActivity(intent);
            } else if (type == Mapping.PayType.COV_2019_INQUIRY.getCode()) { // 疫情问诊订单详情
                Intent intent = new Intent(context, CovInquiryOrderDetailActivity.class);
                intent.putExtra("extra_order_id", orderId);
                context.startActivity(intent);
            }
        }
    }
}
