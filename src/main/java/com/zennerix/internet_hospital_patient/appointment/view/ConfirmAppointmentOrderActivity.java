/*
 * Lets the user confirm an appointment with a doctor and choose which patient it is for before the
 * order is placed. initData reads the doctor, time slot, date, plan id and fee from the intent and
 * fills the header views. It then asks the presenter for the patient list with no preferred id;
 * the answer comes back through setPatientList, which builds the picker dialog and preselects a
 * patient. A Flutter event listener reloads that list with a new preferred id when a patient
 * changes, and onDestroy removes it. Submitting requires a selected patient id and hands the
 * gathered values to the presenter's placeOrder.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.ConfirmAppointmentOrderContract;
import com.zennerix.internet_hospital_patient.appointment.presenter.ConfirmAppointmentOrderPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPatientPicker;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认预约订单
 */
public class ConfirmAppointmentOrderActivity extends MVPActivityImpl<ConfirmAppointmentOrderContract.Presenter> implements ConfirmAppointmentOrderContract.View {
    /**
     * Intent keys a caller fills: the date as a serializable Calendar, doctor and time-slot info
     * as parcelables, the plan id as an int and the fee as a double.
     */
    public static final String EXTRA_APP_DATE = "extra_app_date";
    public static final String EXTRA_DOCTOR_INFO = "extra_doctor_info";
    public static final String EXTRA_SCHEDULE_INFO = "extra_schedule_info";
    public static final String EXTRA_PLAN_ID = "extra_plan_id";
    public static final String EXTRA_MONEY = "extra_money";

    TextView tvLabelPatientName;
    TextView tvPatientName;

    TextView tvLabelOrderType;
    TextView tvOrderType;

    TextView tvLabelOrderMoney;
    TextView tvOrderMoney;

    //医生信息
    ImageView ivDoctorHeadIcon;
    TextView tvDoctorName;
    TextView tvDoctorTitle;
    TextView tvDoctorDesc;

    TextView tvLabelAppTime;
    TextView tvAppTime;

    private ResAppointmentDoctorListBean.DataBean.DoctorInfoBean doctorInfoBean;
    //预约的时段信息
    private ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean scheduleInfoBean;
    private Calendar dateCalendar;
    private int planId;
    /**
     * Id of the chosen patient. It stays 0 until a patient is selected, and 0 blocks submission.
     */
    private long patientId;

    private String money;

    private DialogPatientPicker dialogPatientPicker;
    /**
     * Handle for the on_patient_change listener, kept so onDestroy can unregister it.
     */
    ListenerRemover remover;


    //就诊人结果回调
    public static final int REQUEST_CODE_EDIT_PATIENT = 300;

    @Override
    protected ConfirmAppointmentOrderContract.Presenter createPresenter() {
        return new ConfirmAppointmentOrderPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_appointment_order;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("订单确认");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Registered here and removed in onDestroy, so events stop reaching this screen once it
        // closes.
        remover = FlutterBoost.instance().addEventListener("on_patient_change", listener);
        dateCalendar = (Calendar) intent.getSerializableExtra(EXTRA_APP_DATE);
        planId = intent.getIntExtra(EXTRA_PLAN_ID, 0);
        doctorInfoBean = intent.getParcelableExtra(EXTRA_DOCTOR_INFO);
        scheduleInfoBean = intent.getParcelableExtra(EXTRA_SCHEDULE_INFO);
        // The fee is kept as the double's string form, e.g. 50 becomes "50.0", and a missing extra
        // gives "0.0". The same string is shown with 元 and sent to placeOrder.
        money = intent.getDoubleExtra(EXTRA_MONEY, 0) + "";

        refreshViewData();
        // An id of 0 tells setPatientList to preselect the patient whose relation is SELF.
        mPresenter.loadPatientList(0);
    }

    /**
     * Assumes the doctor, schedule and date extras were present. The time line reads as the
     * formatted date, a space, then the slot's start-end.
     */
    private void refreshViewData() {
        Glide.with(this)
                .load(doctorInfoBean.getPortrait())
                .placeholder(R.mipmap.pic_doctor)
                .error(R.mipmap.pic_doctor)
                .transform(new CircleImageTransformer(this))
                .into(ivDoctorHeadIcon);
        tvDoctorName.setText(doctorInfoBean.getName());
        tvDoctorTitle.setText(doctorInfoBean.getTitle_show());
        tvDoctorDesc.setText(doctorInfoBean.getHospital_name() + " " + doctorInfoBean.getClinical_department_show());
        tvOrderMoney.setText(money + "元");
        tvAppTime.setText(DateUtil.getYMDDate(dateCalendar.getTimeInMillis())
                + " " + scheduleInfoBean.getStart_time() + "-" + scheduleInfoBean.getEnd_time());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (remover != null) {
            remover.remove();
            remover = null;
        }
        super.onDestroy();
    }

    EventListener listener = new EventListener() {
        @Override
        public void onEvent(String eventId, Map map) {
            // The event map carries the changed patient as a JSON string under "bean". It is
            // parsed only to take its id, which the reload then preselects; events without that
            // key are ignored.
            String obj = (String) map.get("bean");
            if (obj != null) {
                ResPatientListBean.DataBean mResult = JSON.parseObject(obj, new TypeReference<ResPatientListBean.DataBean>() {
                });
                mPresenter.loadPatientList(mResult.getId());
            }
        }
    };


    private void onSelectPatient(ResPatientListBean.DataBean bean) {
        // This id is what btn_submit checks and sends, so the label and the stored id change
        // together here.
        patientId = bean.getId();
        tvPatientName.setText(bean.getName());
    }

    @Override
    public void setPatientList(List<ResPatientListBean.DataBean> patientList, long selectId) {
        // A fresh picker is built on every load and replaces the previous one, so its list matches
        // the latest result.
        dialogPatientPicker = new DialogPatientPicker();
        dialogPatientPicker.setPatientList(patientList);
        dialogPatientPicker.setOnItemSelectedListener(new DialogPatientPicker.OnItemSelectedListener() {
            @Override
            public void onSelected(List<ResPatientListBean.DataBean> patientList, int selectPos) {
                onSelectPatient(patientList.get(selectPos));
            }

            @Override
            public void onClickAddPatient(View itemView) {
                FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {
                    {
                        put("from_origin", true);
                        put("need_result", true);
                    }
                });
            }
        });
        dialogPatientPicker.setDialogCallback(new BaseDialogFragment.BaseDialogCallback() {
            @Override
            public void onDismiss() {
                super.onDismiss();
                reset();
                dialogPatientPicker.dismiss();
            }
        });
        // With selectId <= 0 the first SELF patient wins; otherwise the patient with that id wins;
        // if none matches, index 0 stays. E.g. ids [5 other, 9 self]: selectId 0 picks 9 at
        // position 1, selectId 5 picks 5 at 0, and selectId 7 falls back to 5. An empty or null
        // list selects nobody and leaves patientId unchanged.
        if (patientList != null && patientList.size() > 0) {
            ResPatientListBean.DataBean patient = patientList.get(0);
            int defItemPos = 0;
            for (int i = 0; i < patientList.size(); i++) {
                ResPatientListBean.DataBean tmp = patientList.get(i);
                if (selectId <= 0) {
                    if (tmp.getRelation() == Mapping.Relations.SELF.getCode()) {
                        patient = tmp;
                        defItemPos = i;
                        break;
                    }
                } else {
                    if (tmp.getId() == selectId) {
                        patient = tmp;
                        defItemPos = i;
                        break;
                    }
                }
            }
            dialogPatientPicker.setDefaultShowSize(patientList.size());
            dialogPatientPicker.setSelectedItem(defItemPos);
            onSelectPatient(patient);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_patient_name:
                //存在就诊人则展示
                if (null == dialogPatientPicker || null == dialogPatientPicker) {
                    FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {
                        {
                            put("from_origin", true);
                            put("need_result", true);
                        }
                    });
                    return;
                }
                if (null == dialogPatientPicker.getPatientList() || dialogPatientPicker.getPatientList().size() <= 0) {
                    FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {
                        {
                            put("from_origin", true);
                            put("need_result", true);
                        }
                    });
                    return;
                }
                dialogPatientPicker.show(getSupportFragmentManager(), DialogPatientPicker.class.getSimpleName());
                break;
            case R.id.btn_submit:
                // Blocks submission until onSelectPatient has stored an id.
                if (patientId <= 0) {
                    showToast("请选择就诊人");
                    return;
                }
                // Besides the patient id, the order carries the doctor id, the fee string, the
                // plan id and the time slot id taken from the intent data.
                mPresenter.placeOrder(patientId, doctorInfoBean.getDoctor_id(), money, planId, scheduleInfoBean.getTimeslot_id());
                break;
        }
    }
}
