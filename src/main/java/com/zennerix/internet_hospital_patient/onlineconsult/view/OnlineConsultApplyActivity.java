/*
 * Hosts the online consultation application form as a screen that switches between fragments
 * inside one container. It reads the launch intent in initView to build one ReqConsultApplyBean,
 * pre-filling it from any raw record passed in. It then adds a condition-description fragment
 * (shown) and a medical-history fragment (hidden). hostPreviousStep, hostNextStep and
 * showTriageFragment move between steps by hiding and showing fragments rather than replacing
 * them, so each step keeps its state. Other code reads the shared request through getEntity and
 * the chosen patient through getSelectedPatient. Back navigation always asks for confirmation
 * before the screen closes.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.SensorDataUtil;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.OnlineConsultApplyPresenter;
import com.evnonor.framework.base.BaseDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线问诊申请单填写
 */
public class OnlineConsultApplyActivity extends MVPActivityImpl<OnlineConsultApplyContract.Presenter>
        implements OnlineConsultApplyContract.View {

    @Override
    protected OnlineConsultApplyContract.Presenter createPresenter() {
        return new OnlineConsultApplyPresenter();
    }

    /**
     * Keys under which callers pass intent extras; initView reads them, using either the field's
     * starting value or the literal shown there as the default.
     */
    public static final String EXTRA_CONSULT_TYPE = "extra_consult_type";
    public static final String EXTRA_ORDER_SOURCE = "extra_order_source";
    public static final String EXTRA_PATIENT_ID = "extra_patient_id";
    public static final String EXTRA_MONEY = "extra_money";
    public static final String EXTRA_ORDER_COUPON_ID = "extra_order_coupon_id";
    public static final String EXTRA_DOCTOR_ID = "extra_doctor_id";
    public static final String EXTRA_RAW_BEAN = "extra_raw_bean";
    public static final String EXTRA_ORDER_SEND_TIME = "extra_order_send_time";
    public static final String EXTRA_DOCTOR_DEPARTMENT_NAME = "extra_doctor_department_name";
    public static final String ACTIVE_TYPE = "active_type";
    public static final String EXTRA_SERVICE_PACKAGE_ID = "service_package_id";
    public static final String EXTRA_FIRST_USE_FREE_CLINIC = "extra_first_use_free_clinic";
    public static final String EXTRA_DOCTOR_NAME = "extra_doctor_name";
    public static final String EXTRA_IS_PREFERENTIAL = "extra_is_preferential";
    public static final String CONSULT_TYPE = "extra_consult_type";
    public static final String EXTRA_ORDER_FREE = "extra_order_free";
    public static final String EXTRA_ORDER_FREE_AUTO = "extra_order_free_auto";
    public static final String EXTRA_ORDER_RAPID = "extra_order_rapid";

    ImageView ivBack;
    TextView tvImport;

    /**
     * Starts as picture consultation and is overwritten by the intent extra; it picks the title
     * and decides whether a service package id is sent.
     */
    public int consultType = Mapping.ConsultMethod.PICTURE.getCode();
    //订单来源
    private int orderSource = Mapping.OrderSource.NORMAL_CLINIC.getCode();
    /**
     * Stays 0 unless the caller passes a patient id, because the field's own value is the default
     * in initView.
     */
    private long patientId;

    private QuickConditionDesFragment mConditionDesFragment;
    private QuickMedicalHistoryFragment mMedicalHistoryFragment;
    private QuickTriageFragment mQuickTriageFragment;

    public int getCouponId() {
        return couponId;
    }

    /**
     * Set to -1 in initView when no coupon extra is present, and handed to the medical-history
     * fragment together with the send time.
     */
    private int couponId;

    private String payMent;
    private int servicePackageId;
    private long doctorId;
    private ReqConsultApplyBean mEntity;
    private String consultTypes;
    private String doctorDepartmentName;
    /**
     * Defaults to 1 both here and as the extra's fallback, so a missing extra and a fresh field
     * give the same value.
     */
    private int mActiveType = 1;
    private ResRawBean.DataBean rawDataBean;
    private boolean isAutoOrder;

    public ResPatientListBean.DataBean getSelectedPatient() {
        return selectedPatient;
    }

    public void setSelectedPatient(ResPatientListBean.DataBean selectedPatient) {
        this.selectedPatient = selectedPatient;
    }

    /**
     * Stays null until setSelectedPatient is called.
     */
    private ResPatientListBean.DataBean selectedPatient;
    public static final String YE_GUANG_ID = "extra_ye_id";
    private String doctorName;

    /**
     * 不保存 fragment 状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the saved fragment state with null, so a recreated screen does not restore
        // the old fragments; initView adds fresh instances into the container each time.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    /**
     * Must match the key the fragment framework saves its state under, or the nulling in
     * onSaveInstanceState has no effect.
     */
    public static final String FRAGMENTS_TAG = "android:support:fragments";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_online_consult_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        // Resets the shared analytics values for clinic-template import and the rp id before a new
        // form starts.
        SensorDataUtil.get().setImportClinicTemp(false);
        SensorDataUtil.get().setRp_id("");
        // Each extra falls back to the current field value or a fixed default, so launching with
        // no extras gives a picture consultation from the normal clinic source, doctor 0 and
        // coupon -1.
        consultType = getIntent().getIntExtra(EXTRA_CONSULT_TYPE, consultType);
        orderSource = getIntent().getIntExtra(EXTRA_ORDER_SOURCE, orderSource);
        patientId = getIntent().getLongExtra(EXTRA_PATIENT_ID, patientId);
        doctorId = getIntent().getLongExtra(EXTRA_DOCTOR_ID, 0);
        couponId = getIntent().getIntExtra(EXTRA_ORDER_COUPON_ID, -1);
        doctorDepartmentName = getIntent().getStringExtra(EXTRA_DOCTOR_DEPARTMENT_NAME);
        payMent = getIntent().getStringExtra(EXTRA_MONEY);
        doctorName = getIntent().getStringExtra(EXTRA_DOCTOR_NAME);
        mActiveType = getIntent().getIntExtra(ACTIVE_TYPE, 1);
        servicePackageId = getIntent().getIntExtra(EXTRA_SERVICE_PACKAGE_ID, 0);
        rawDataBean = (ResRawBean.DataBean) getIntent().getSerializableExtra(EXTRA_RAW_BEAN);
        isAutoOrder = getIntent().getBooleanExtra(EXTRA_ORDER_FREE_AUTO, false);
        final boolean isRapidConsultOrder = getIntent().getBooleanExtra(EXTRA_ORDER_RAPID, false);
        long sendTime = getIntent().getLongExtra(EXTRA_ORDER_SEND_TIME, 0);
        // Service-package consultations share the picture-consultation title; any code other than
        // picture, service package or quick picture gets the video-voice title.
        if (consultType == Mapping.ConsultMethod.PICTURE.getCode() || consultType == Mapping.ConsultMethod.SERVICE_PACKAGE.getCode()) {
            setTitleText("图文问诊");
        } else if (consultType == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
            setTitleText("极速图文问诊");
        } else {
            setTitleText("视语问诊");
        }

        // All later steps read and fill this one request object; payment is kept as the raw string
        // extra, and the department and doctor names are stored only in its local data.
        mEntity = new ReqConsultApplyBean();
        mEntity.setInquiry_type(consultType);
        mEntity.setDoctor_id(doctorId);
        mEntity.setOrder_source(orderSource);
        mEntity.setPatient_id(patientId);
        mEntity.setPayment(payMent);
        mEntity.getLocalData().setDoctorDepartmentName(doctorDepartmentName);
        mEntity.getLocalData().setDoctorName(doctorName);
        mEntity.setActive_type(mActiveType);
        // The service package id is sent only for service-package consultations, even if the extra
        // was passed for another type.
        if (consultType == Mapping.ConsultMethod.SERVICE_PACKAGE.getCode()) {
            mEntity.setService_package_id(servicePackageId);
        }

        mEntity.getLocalData().setRapidConsult(isRapidConsultOrder);
        // A non-zero send time marks a first free-clinic use; for example, a missing extra gives 0
        // and therefore false.
        boolean isFirstUseFreeClinic = sendTime != 0;
        // A raw record passed by the caller pre-fills the description, diagnosis and pictures
        // before the fragments are created.
        if (rawDataBean != null) {
            mEntity.setDescription(rawDataBean.getDescription());
            mEntity.setDiagnose(rawDataBean.getDiagnose());
            mEntity.setPictures(rawDataBean.getPicture_list());
        }
        mConditionDesFragment = QuickConditionDesFragment.newInstance(isFirstUseFreeClinic);
        mMedicalHistoryFragment = QuickMedicalHistoryFragment.newInstance(couponId, sendTime);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fragments go into the same container in one transaction, with only the description
        // visible, so that the later step changes need nothing more than hide and show.
        transaction.add(R.id.fl_container, mConditionDesFragment, "des").show(mConditionDesFragment);
        transaction.add(R.id.fl_container, mMedicalHistoryFragment, "history").hide(mMedicalHistoryFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
        // The import action belongs to the description step, so it starts out visible.
        tvImport.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a click_inquiry analytics event with the doctor id as a string, the consultation
     * type's name, the auto-order flag and the price string.
     */
    private void registerSensorData() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("doctor_id", "" + doctorId);
            properties.put("diagnosis_type", Mapping.ConsultMethod.findByCode(consultType).getName());
            properties.put("is_preferential", isAutoOrder);
            properties.put("service_price", payMent);
            SensorDataUtil.get().track(properties, "click_inquiry");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives clicks wired by the view binding: back goes through the same confirmation as the
     * system back key, and import asks the description fragment to open the clinic template.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_import) {
            mConditionDesFragment.goClinicTemplate();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only when the dialog's
        // right-hand button calls finish; cancelling leaves the form as it is.
        new DialogConfirm.Builder()
                .content("是否退出申请单填写？")
                .negativeMenuText("取消")
                .positiveMenuText("确定").callback(new BaseDialogFragment.BaseDialogCallback() {
            @Override
            public void buttonRight(View view) {
                super.buttonRight(view);
                OnlineConsultApplyActivity.this.finish();
            }
        }).build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * 显示病情描述
     */
    private void showConditionDescription() {
        // The triage fragment is hidden only if it has been created and added, because it is
        // created lazily in showTriageFragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(mMedicalHistoryFragment);
        if (mQuickTriageFragment != null && mQuickTriageFragment.isAdded()) {
            transaction.hide(mQuickTriageFragment);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        transaction.show(mConditionDesFragment);

        transaction.commit();
        // The import action is shown again only when returning to the description step.
        tvImport.setVisibility(View.VISIBLE);
    }

    /**
     * 显示病史
     */
    public void showMedicalHistoryFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(mConditionDesFragment);
        if (mQuickTriageFragment != null && mQuickTriageFragment.isAdded()) {
            transaction.hide(mQuickTriageFragment);
        }
        transaction.show(mMedicalHistoryFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
        // The import action is hidden on the history step, because it is handled by the
        // description fragment.
        tvImport.setVisibility(View.GONE);
    }

    /**
     * 显示分诊
     */
    @Override
    public void showTriageFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(mConditionDesFragment);
        transaction.hide(mMedicalHistoryFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The triage fragment is created on first use and reused afterwards; it is added only
        // once, so repeated calls never put a second copy under the "triage" tag. This method does
        // not change the import action's visibility.
        if (mQuickTriageFragment == null) {
            mQuickTriageFragment = QuickTriageFragment.newInstance();
        }
        if (!mQuickTriageFragment.isAdded()) {
            transaction.add(R.id.fl_container, mQuickTriageFragment, "triage");
        }
        transaction.show(mQuickTriageFragment);
        transaction.commit();
    }

    /**
     * The contract's previous step always returns to the condition description, and its next step
     * always goes to the medical history.
     */
    @Override
    public void hostPreviousStep() {
        showConditionDescription();
    }

    @Override
    public void hostNextStep() {
        showMedicalHistoryFragment();
    }

    public ReqConsultApplyBean getEntity() {
        return mEntity;
    }

    /**
     * Replaces the shared request wholesale, so values set in initView are kept only if the new
     * object carries them.
     */
    public void setEntity(ReqConsultApplyBean entity) {
        mEntity = entity;
    }
}
