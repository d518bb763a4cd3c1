/*
 * Binds and handles taps for system messages in three classifications: other, prescription-pre and
 * register. Each message is parsed from a JSON message body. convertView fills the title and
 * action, then switches on the identify value. It builds info rows for register, medical record,
 * prescription and consult-document messages, or hides the info for timeout reminders. onItemClick
 * parses the body again and sends each identify value to a group chat, a native detail screen or a
 * Flutter page. out_time_remind is handed to jumpToOrderDetail, which picks the order screen from
 * service_type. A tap on an identify value with no case does nothing.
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
import com.zennerix.internet_hospital_patient.advisoryplatform.view.QuestionDetailActivity;
import com.zennerix.internet_hospital_patient.advisoryplatform.view.QuestionListActivity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.global.RegisterDetailActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.medicineconsult.view.ConsultDocumentDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.AppointmentOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ChronicOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;
import com.evnonor.framework.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OtherActionVH extends AbsTypeMsgViewHolder {
    /**
     * Three distinct Classification codes are declared on this holder, each read once when the
     * class loads.
     */
    public final static int TYPE_TAG = Classification.OTHER.getCode();
    public final static int TYPE_TAG_PRESCRIPTION_PRE = Classification.PRESCRIPTION_PRE.getCode();
    public final static int TYPE_TAG_REGISTER = Classification.REGISTER.getCode();

    public OtherActionVH(Context context) {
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
        // identify must be non-null for this String switch. Identifiers with no case leave the
        // tips and info views as they are.
        switch (item.getIdentify()) {
            case "patient_register_receive":
                // Register notices show the patient, the doctor and the apply time. The time is
                // formatted with FormatTimeUtil rather than the HMS variant that the inquiry
                // holder uses.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_register_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_register_doctor_name), 4), notEmpty(jsonObject, "doctor_name"))
                                .add(justifyString(getString(R.string.label_register_time), 4), FormatTimeUtil.reFormatDispDateTime(empty(jsonObject, "apply_time"))).build());

                break;
            // Medical record and prescription notices share one set of rows: patient, doctor and
            // diagnosis.
            case "electronic_medical_records":
            case "electronic_prescription":
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_doctor_name), 4), notEmpty(jsonObject, "doctor_name"))
                                .add(justifyString(getString(R.string.label_diagnose), 4), notEmpty(jsonObject, "diagnose")).build());
                break;
            case "mediconsultinstrument_send":
                // Consult-document notices show doctor_name under the pharmacist label.
                helper.setGone(R.id.tv_tips, false)
                        .setText(R.id.tv_info, new InfoBuilder()
                                .add(justifyString(getString(R.string.label_patient_name), 4), notEmpty(jsonObject, "patient_name"))
                                .add(justifyString(getString(R.string.label_pharmacist_name), 4), notEmpty(jsonObject, "doctor_name")).build());
                break;
            case "out_time_remind":
                // Timeout reminders hide both the tips and the info, leaving only the title and
                // action.
                helper.setGone(R.id.tv_tips, false)
                        .setGone(R.id.tv_info, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ResSystemMsgListBean.DataBean item = (ResSystemMsgListBean.DataBean) adapter.getData().get(position);
        // getIntValue returns 0 when order_id is absent, so the screens below may receive id 0.
        JSONObject jsonObject = JSON.parseObject(item.getMessage_body());
        //订单id
        int orderId = jsonObject.getIntValue("order_id");
        switch (item.getIdentify()) {
            case "free_clinic":
                // The free-clinic group chat opens only for a non-empty group_id. Otherwise a
                // toast reports the id as abnormal.
                String group_id = jsonObject.getString("group_id");
                if (group_id != null && !group_id.equals("")) {
                    // 群id聊天跳转
                    IMLoginManager.get().startGroupChat(context, group_id);
                } else {
                    ToastUtil.showToast(context, "群组id异常!");
                }
                break;
            case "consult_answer":
                // order_id is reused here as the question id, and the question type is fixed at 1.
                Intent intent1 = new Intent(context, QuestionDetailActivity.class);
                intent1.putExtra("extra_question_id", orderId);
                intent1.putExtra("extra_question_type", 1);
                context.startActivity(intent1);
                break;
            case "mediconsultinstrument_send":
                Intent intent = new Intent(context, ConsultDocumentDetailActivity.class);
                // Consult documents are keyed by consult_id, not order_id.
                intent.putExtra("extra_document_id", jsonObject.getIntValue("consult_id"));
                context.startActivity(intent);
                break;
            case "prescription_order_pay":
            case "prescription_order_create":
            case "prescription_order_cancel":
                // The three prescription order identifiers open prescription detail, using
                // order_id as the prescription id and passing no read-only extra.
                Intent intent0 = new Intent(context, PrescriptionDetailActivity.class);
                intent0.putExtra("extra_prescription_id", orderId);
                context.startActivity(intent0);
                break;
            case "electronic_prescription":
                Intent intent2 = new Intent(context, PrescriptionDetailActivity.class);
                intent2.putExtra("extra_prescription_id", orderId);
                // Electronic prescriptions, unlike the order cases above, pass extra_read_only as
                // false.
                intent2.putExtra("extra_read_only", false);
                context.startActivity(intent2);
                break;
            case "patient_register_receive":
                // Register notices take their id from reg_id, carried in the extra_order_id extra.
                int regId = jsonObject.getIntValue("reg_id");
                Intent intent3 = new Intent(context, RegisterDetailActivity.class);
                intent3.putExtra("extra_order_id", regId);
                context.startActivity(intent3);
                break;
            case "electronic_medical_records":
                // The record id is sent as a string, so 57 becomes "57". By contrast, the
                // medicalOrderDetail page receives an int.
                Map<String, Object> param = new HashMap<>();
                //病历单id
                param.put("id", "" + orderId);
                FlutterJumpUtil.nativeJumpToFlutter("caseDetail", param);
                break;
            case "out_time_remind":
                // Timeout reminders are routed by service_type in jumpToOrderDetail.
                jumpToOrderDetail(adapter, position);
                break;
            default:
                break;
        }
    }

    /**
     * 订单到期跳转详情页
     *
     * @param adapter  数据源
     * @param position 角标
     */
    private void jumpToOrderDetail(BaseQuickAdapter adapter, int position) {
        // Fetches the item and parses its body again instead of taking the parsed body from
        // onItemClick, so it needs only the adapter and position.
        ResSystemMsgListBean.DataBean item = (ResSystemMsgListBean.DataBean) adapter.getData().get(position);
        JSONObject jsonObj = JSON.parseObject(item.getMessage_body());
        int orderId = jsonObj.getIntValue("order_id");
        int type = jsonObj.getIntValue("service_type");
        // Text and video diagnoses open consult order detail with no doctor id. A type that
        // matches no branch does nothing.
        if (type == Mapping.PayType.TEXT_DIAGNOSE.getCode()
                || type == Mapping.PayType.VIDEO_DIAGNOSE.getCode()) {
            Intent intent = new Intent(context, ConsultOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            context.startActivity(intent);
        } else if (type == Mapping.PayType.MEDICINE_CONSULT.getCode()) { // 用药咨询订单详情
            Intent intent = new Intent(context, ConsultOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            intent.putExtra("extra_is_wz", true);
            context.startActivity(intent);
        } else if (type == Mapping.PayType.CHRONIC_PRESCRIPTION.getCode()) {
            // 长期处方详情
            Intent intent = new Intent(context, ChronicOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            context.startActivity(intent);
        } else if (type == Mapping.PayType.RESERVATION.getCode()) {
            // 预约挂号详情
            Intent intent = new Intent(context, AppointmentOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            context.startActivity(intent);
        } else if (type == Mapping.PayType.BUY_PRESCRIPTION.getCode()) {
            // 购药处方详情
            Intent intent = new Intent(context, PrescriptionOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            context.startActivity(intent);
        } else if (type == Mapping.PayType.ADVISORY_PLATFORM.getCode()) {
            // 信息图文咨询
            Intent intent = new Intent(context, QuestionListActivity.class);
            // The advisory platform type opens the question list with no id, so order_id goes
            // unused for it.
            context.startActivity(intent);
        } else if (type == Mapping.PayType.MEDICAL_ORDER.getCode()) {
            // 医保处方详情
            Map<String, Object> map = new HashMap<>();
            // The id is put as an int for this Flutter page.
            map.put("id", orderId);
            FlutterJumpUtil.nativeJumpToFlutter("medicalOrderDetail", map);
        }
    }
}
