/*
 * Collects a patient's medical-history answers for an online consultation and routes the
 * application to its next step. The answers are allergy yes/no with details, whether and with what
 * diagnosis an offline hospital was visited, past history and the agreement checkbox. initData
 * takes the request entity and selected patient from the hosting OnlineConsultApplyActivity and
 * prefills the fields. checkAndNext validates the answers and writes them into that entity, then
 * hands off to the host's triage step, submits an auto-scheduled order through the presenter, or
 * opens ConfirmOrderActivity for payment. Presenter callbacks, onActivityResult and EventBus
 * refresh events feed results back, and the EventBus registration made in initView is released in
 * onDestroy.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.common.eventbus.ImEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.SensorDataUtil;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAgreeConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyContract;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultBasicInfoContract;
import com.zennerix.internet_hospital_patient.onlineconsult.event.OnlineConsultOrderEvent;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.OnlineConsultBasicInfoPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class QuickMedicalHistoryFragment extends MVPCompatFragmentImpl<OnlineConsultBasicInfoContract.Presenter>
        implements OnlineConsultBasicInfoContract.View {

    /**
     * Request code for ConfirmOrderActivity; a RESULT_OK coming back under it finishes the host
     * activity.
     */
    private final int REQ_CODE_PAY = 400;
    /**
     * Has the same value, 202, as REQ_CODE_READ, so onActivityResult treats a result under either
     * code the same way.
     */
    public final int REQ_CODE_PRE_CONSULT = 202;
    /**
     * Request code for the hospital picker launched by toSelectHospital.
     */
    private final static int REQUEST_CODE_SELECT_HOSPITAL = 0x01;

    LinearLayout edtAllergyLl;
    TextView tvHistoryDiseaseCount;
    EditText edtAllergy;
    EditText edtVisitConfirmDisease;
    LinearLayout edtVisitConfirmDiseaseLl;
    LinearLayout llLastVisitResult;
    ScrollView scrollView;

    TextView tvNotice;
    TextView ivJumpAgree;
    CheckBox cbAgree;
    Button btnPrevious;
    Button btnNext;
    LinearLayout llAgree;
    EditText edtHistoryDisease;
    LinearLayout llProgress;

    RadioGroup rgVisitOfflineHospital;
    RadioButton rbVisitYes;
    RadioButton rbVisitNo;
    RadioButton rbAllergyYes;
    RadioButton rbAllergyNo;
    TextView edtAllergyTip;
    TextView edtVisitConfirmDiseaseTip;
    /**
     * Read from the arguments in initData, defaulting to -1 when absent, and forwarded to
     * ConfirmOrderActivity.
     */
    private int couponId;
    /**
     * Request bean taken from the host activity in initData; checkAndNext writes the answers into
     * it before any routing.
     */
    private ReqConsultApplyBean mEntity;
    ResPatientListBean.DataBean selectedPatient;
    private boolean agreeConfirming;
    

    /**
     * A send time of 0 means no scheduled order, so checkAndNext goes to the payment screen
     * instead of the presenter's auto order.
     */
    public static QuickMedicalHistoryFragment newInstance(int couponId, long orderTime) {
        QuickMedicalHistoryFragment fragment = new QuickMedicalHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_coupon_id",couponId);
        bundle.putLong("extra_order_send_time", orderTime);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected OnlineConsultBasicInfoContract.Presenter createPresenter() {
        return new OnlineConsultBasicInfoPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_medical_history;
    }


    @Override
    protected void initView() {
        super.initView();
        // Registration lets onRefreshHistory receive OnlineConsultOrderEvent; onDestroy must keep
        // the matching unregister.
        EventBus.getDefault().register(this);

        rgVisitOfflineHospital.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == rbVisitYes.getId()) {
                edtVisitConfirmDiseaseLl.setVisibility(View.VISIBLE);
            } else {
                edtVisitConfirmDiseaseLl.setVisibility(View.GONE);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        // RadioGroup.check fires the listener above at once, so the confirmed-disease input starts
        // visible.
        rgVisitOfflineHospital.check(rbVisitYes.getId());

        edtHistoryDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300, e.g. 12 typed characters display "12/300";
                // the limit itself is not enforced here.
                tvHistoryDiseaseCount.setText(edtHistoryDisease.getText().toString().length() + "/300");
            }
        });

        edtAllergy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtVisitConfirmDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Returns early when the host is finishing; no other work follows in this watcher.
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
            }
        });

        // Checking the box opens the agreement dialog. Its buttons call setChecked again; the
        // confirm button is flagged so it does not reopen the dialog, and rejecting unchecks the
        // box without showing it again.
        cbAgree.setOnCheckedChangeListener((buttonView1, isChecked) -> {
            if (isChecked && !agreeConfirming) {
                showAgreeDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView1);
        });

        // 快速图文不需要勾选协议
        if (getActivity() != null && ((OnlineConsultApplyActivity) getActivity()).consultType
                == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
            llAgree.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState 参数
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both values come from the host activity, so this fragment only works inside
        // OnlineConsultApplyActivity, and a null entity would fail at the setText below.
        mEntity = ((OnlineConsultApplyActivity) getActivity()).getEntity();
        selectedPatient = ((OnlineConsultApplyActivity) getActivity()).getSelectedPatient();
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise given arguments.
        couponId = getArguments().getInt("extra_order_coupon_id",-1);
        // A null past history shows as empty text rather than "null".
        edtHistoryDisease.setText(mEntity.getPast_history() == null ? "" : mEntity.getPast_history());
        // Quick picture consultations continue to triage instead of starting the consultation,
        // hence the "next step" label and the visible progress bar.
        if (mEntity.getInquiry_type() == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
            btnNext.setText("下一步");
            llProgress.setVisibility(View.VISIBLE);
        } else {
            btnNext.setText("开始问诊");
        }
        if (mEntity.getDiagnose() != null) {
            edtVisitConfirmDisease.setText(mEntity.getDiagnose());
        }
        //是否过敏
        setEdtHistoryDisease(selectedPatient);
    }

    /**
     * 设置过敏史和既往病史
     * @param selectedPatient 当前选中的就诊人
     */
    private void setEdtHistoryDisease(ResPatientListBean.DataBean selectedPatient) {
        // With no patient or no medical history, the entity-based prefill is left as it is.
        if (selectedPatient == null || selectedPatient.getMedical_history() == null) {
            return;
        }
        // Status 1 means allergic; every other value, including 0, checks No, so exactly one of
        // the two buttons ends up checked.
        rbAllergyYes.setChecked(selectedPatient.getMedical_history().getAllergy_his_status() == 1);
        rbAllergyNo.setChecked(selectedPatient.getMedical_history().getAllergy_his_status() != 1);
        if (selectedPatient.getMedical_history().getAllergy_his_ctn() != null) {
            edtAllergy.setText(selectedPatient.getMedical_history().getAllergy_his_ctn());
        }
        //既往病史
        edtHistoryDisease.setText(selectedPatient.getMedical_history().getPast_his_ctn());
    }


    /**
     * Set to false whenever the triage step is opened from here and back to true when the reading
     * screen returns another result.
     */
    boolean isNeedToPreConsult = true;

    @Override
    public void openPreConsult(String url) {
        // Presenter callback for a loaded pre-consult URL; control passes to the host's triage
        // step.
        isNeedToPreConsult = false;
        ((OnlineConsultApplyContract.View) getActivity()).showTriageFragment();
    }

    /**
     * 获取分诊链接失败
     */
    @Override
    public void showGetConsultUrlError() {
        // "Reload" asks the presenter for the pre-consult URL again with the same entity and
        // patient; "continue" opens triage anyway.
        new DialogConfirm.Builder()
                .content("加载失败")
                .negativeMenuText("重新加载")
                .positiveMenuText("继续问诊")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonLeft(View view) {
                        super.buttonLeft(view);
                        mPresenter.getPreConsultUrl(mEntity, selectedPatient);
                    }

                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        ((OnlineConsultApplyContract.View) getActivity()).showTriageFragment();
                    }
                })
                .build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }


    @Override
    public void setBasicData(List<ResPatientListBean.DataBean> patientList, int selectedPatientId) {

    }


    @Override
    public void createOrderSuccess() {
        // The event is posted before the lifecycle check, so subscribers are notified even when
        // the activity is already finishing.
        EventBus.getDefault().post(new ImEvent(3));
        if (getActivity() != null && !getActivity().isFinishing()) {
            ToastUtil.showToast(getActivity(), "问诊成功");
            getActivity().finish();
        }
    }

    @Override
    public void createOrderFail(String errorMsg) {
        // A null message falls back to the generic failure text.
        ToastUtil.showToast(getActivity(), errorMsg == null ? "问诊失败" : errorMsg);
    }

    /**
     * The allergy buttons mirror each other: checking Yes or unchecking No shows the allergy
     * input, and the reverse hides it. The visit button also swaps the notice text between the
     * follow-up rule and the advice to visit a hospital first.
     */
    public void onRadioCheck(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.rb_allergy_yes:
                if (isChecked) {
                    edtAllergyLl.setVisibility(View.VISIBLE);
                } else {
                    edtAllergyLl.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_allergy_no:
                if (isChecked) {
                    edtAllergyLl.setVisibility(View.GONE);
                } else {
                    edtAllergyLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_visit_yes:
                if (isChecked) {
                    edtVisitConfirmDiseaseLl.setVisibility(View.VISIBLE);
                    tvNotice.setText("根据国家相关规定，我们仅为近期在线下医院就诊过的患者提供复诊服务。");
                } else {
                    edtVisitConfirmDiseaseLl.setVisibility(View.GONE);
                    tvNotice.setText("注：线上咨询不能代替面诊，建议您就该病情到医院就诊过后，再开展线上问诊咨询。");
                }
                break;
        }
    }

    /**
     * Dispatches clicks by view id; every click, handled or not, is reported to the analytics
     * helper afterward.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_visit_hospital:
                toSelectHospital();
                break;
            case R.id.btn_previous:
                if (getActivity() != null) {
                    ((OnlineConsultApplyContract.View) getActivity()).hostPreviousStep();
                }
                break;
            case R.id.btn_next:
                checkAndNext();
                break;
            case R.id.tv_jump_agree:
            case R.id.iv_jump_agree:
                showAgreeDialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 检查并且开始问诊
     */
    private void checkAndNext() {

        // Checks run in a fixed order: allergy choice, allergy text, diagnosis, refusal when no
        // offline visit, then agreement. The first failure shows a toast and stops without
        // touching the entity.
        if (!rbAllergyNo.isChecked() && !rbAllergyYes.isChecked()) {
            showToast("请选择是否有过敏史");
            return;
        }
        if (rbAllergyYes.isChecked() && TextUtils.isEmpty(edtAllergy.getText().toString())) {
            showToast("请输入过敏史");
            edtAllergy.requestFocus();
            return;
        }

        if (rbVisitYes.isChecked() && TextUtils.isEmpty(edtVisitConfirmDisease.getText().toString())) {
            showToast("请输入确诊疾病");
            edtVisitConfirmDisease.requestFocus();
            return;
        }

        // Answering No to the offline visit always blocks the application, since only follow-up
        // visits are served.
        if (rbVisitNo.isChecked()) {
            showToast("抱歉，平台仅提供复诊服务");
            return;
        }

        // The check above tested untrimmed text, so whitespace-only input such as "  " passes it;
        // trimming turns it into "", which is caught here.
        String allergyContent = edtAllergy.getText().toString().trim();
        if (rbAllergyYes.isChecked()) {
            if (TextUtils.isEmpty(allergyContent)) {
                showToast("请输入过敏史");
                return;
            }
        } else {
            // No allergy sends null content, so text left in the hidden field is not submitted.
            allergyContent = null;
        }

        // 快速图文不需要勾选协议
        if (getActivity() != null && (((OnlineConsultApplyActivity) getActivity()).consultType
                != Mapping.ConsultMethod.QUITE_PICTURE.getCode() && !cbAgree.isChecked())) {
            showToast("请阅读并勾选页面协议");
            return;
        }
        // Treatment flag and allergy content are always written, but diagnosis and the allergy
        // flag only when Yes was chosen for the visit.
        mEntity.setIs_treat(rbVisitYes.isChecked());
        mEntity.setAllergy_content(allergyContent);
        if (rbVisitYes.isChecked()) {
            mEntity.setDiagnose(edtVisitConfirmDisease.getText().toString());
            mEntity.setIs_allergy(rbAllergyYes.isChecked());
        }


        // Past history is written only when non-empty, so clearing the field keeps whatever value
        // the entity already had.
        if (!TextUtils.isEmpty(edtHistoryDisease.getText().toString())) {
            mEntity.setPast_history(edtHistoryDisease.getText().toString());
        }

        // Quick picture stops here with the entity filled in, and the host's triage step continues
        // the flow.
        if (mEntity.getInquiry_type() == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
            ((OnlineConsultApplyContract.View) getActivity()).showTriageFragment();
            return;
        }
        // A non-zero send time from newInstance submits an auto order through the presenter; its
        // outcome arrives via createOrderSuccess or createOrderFail.
        long sendTime = 0;
        if (getArguments() != null) {
            sendTime = getArguments().getLong("extra_order_send_time", 0);
        }
        if (sendTime != 0) {
            ReqAutoConsultApplyBean autoEntity = new ReqAutoConsultApplyBean();
            autoEntity.init(mEntity);
            autoEntity.setSend_time(sendTime);
            mPresenter.autoCreateOrder(autoEntity);
            return;
        }
        // Analytics are sent only for picture and media consultations; any exception while
        // building them is caught, so navigation to payment still happens.
        JSONObject jsonObject = new JSONObject();
        try {
            if (mEntity.getInquiry_type() == Mapping.ConsultMethod.PICTURE.getCode() || mEntity.getInquiry_type() == Mapping.ConsultMethod.MEDIA.getCode()) {
                // is_photo is true when at least one picture is attached, and is_history when past
                // history is non-empty.
                boolean is_photo = mEntity.getPictures()!=null&&mEntity.getPictures().size()>0;
                boolean is_history = mEntity.getPast_history()!=null&&!mEntity.getPast_history().isEmpty();
                jsonObject.put("is_photo",is_photo);
                jsonObject.put("is_history",is_history);
                jsonObject.put("is_allergy",mEntity.isIs_allergy());
                jsonObject.put("disease",mEntity.getDiagnose());
                jsonObject.put("doctor_id", SensorDataUtil.get().getDoctorId());
                jsonObject.put("patient_id",mEntity.getPatient_id());
                // If findByCode returned null, getName would throw, and the catch below absorbs
                // that.
                jsonObject.put("diagnosis_type",Mapping.ConsultMethod.findByCode(mEntity.getInquiry_type()).getName());
                jsonObject.put("is_preferential",SensorDataUtil.get().isIs_preferential());
                jsonObject.put("service_price",mEntity.getPayment());
                jsonObject.put("is_import_illness",SensorDataUtil.get().isImportClinicTemp());
                jsonObject.put("rp_id",SensorDataUtil.get().getRp_id());
                SensorDataUtil.get().track(jsonObject, "confirm_inquiry_order");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //去支付界面
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("extra_order_entity", mEntity);
        intent.putExtra("extra_order_coupon_id", couponId);
        intent.putExtra("extra_inquiry_type", mEntity.getInquiry_type());
        startActivityForResult(intent, REQ_CODE_PAY);
    }

    private void toSelectHospital() {
        startActivityForResult(new Intent(getActivity(), SelectHospitalActivity.class), REQUEST_CODE_SELECT_HOSPITAL);
    }

    private final int REQ_CODE_READ = 202;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for code 202 split three ways: RESULT_OK goes to order confirmation, the custom
        // code 500 opens triage, and anything else re-arms isNeedToPreConsult.
        if (requestCode == REQ_CODE_READ) {
            if (resultCode == Activity.RESULT_OK) {
                jumpToConfirmOrder();
            } else if (resultCode == 500) {
                isNeedToPreConsult = false;
                ((OnlineConsultApplyContract.View) getActivity()).showTriageFragment();
            } else {
                isNeedToPreConsult = true;
            }
        } else if (requestCode == REQ_CODE_PAY && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (requestCode == REQ_CODE_READ && resultCode == Activity.RESULT_OK) {
            //去支付界面
            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
            intent.putExtra("extra_order_entity", mEntity);
            intent.putExtra("extra_inquiry_type", mEntity.getInquiry_type());
            intent.putExtra("extra_order_coupon_id", couponId);
            startActivityForResult(intent, REQ_CODE_PAY);
        }
    }

    private void jumpToConfirmOrder() {
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        // The flow id is copied from the entity's local data before it is sent, so local data must
        // be present.
        mEntity.setFlow_id(mEntity.getLocalData().getFlowId());
        intent.putExtra("extra_order_entity", mEntity);
        intent.putExtra("extra_inquiry_type", mEntity.getInquiry_type());
        startActivityForResult(intent, REQ_CODE_PAY);
        // The host is finished right after launching the confirmation screen, so the user cannot
        // return to this form.
        getActivity().finish();
    }

    @Override
    public void onFreeInfoReturn(ResFreeInquiryTimes.DataBean dataBean) {
        // Zero or fewer free consultations marks the order as not free and goes straight to
        // triage. Otherwise the count is shown, and only confirming marks the order free and
        // continues; cancel leaves the flow where it is.
        if (dataBean.getFree_times() <= 0) {
            mEntity.getLocalData().setFreeOrder(false);
            preConsult();
            return;
        }
        new DialogConfirm.Builder()
                .content("当前账号可享受内部员工免费问诊优惠\n\n剩余次数：" + dataBean.getFree_times())
                .negativeMenuText("取消")
                .positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        mEntity.getLocalData().setFreeOrder(true);
                        preConsult();
                    }
                })
                .build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    private void preConsult() {
        ((OnlineConsultApplyContract.View) getActivity()).showTriageFragment();
    }


    /**
     * Shows nothing when detached; the dialog ignores outside touches and uses a countdown, so the
     * user must press one of its buttons.
     */
    private void showAgreeDialog() {
        if (getActivity() != null) {
            new DialogAgreeConfirm.Builder()
                    .negativeMenuText("拒绝")
                    .positiveMenuText("我已阅读并同意")
                    .outsideCancelable(false)
                    .needCountDown(true)
                    .callback(new BaseDialogFragment.BaseDialogCallback() {
                        @Override
                        public void buttonRight(View view) {
                            super.buttonRight(view);
                            // The flag is set only around setChecked, so the checkbox listener
                            // sees true and does not open the dialog again.
                            agreeConfirming = true;
                            cbAgree.setChecked(true);
                            agreeConfirming = false;
                        }

                        @Override
                        public void buttonLeft(View view) {
                            super.buttonLeft(view);
                            // Unchecking reaches the listener with isChecked false, so the dialog
                            // is not reopened.
                            cbAgree.setChecked(false);
                        }
                    })
                    .build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
        }
    }


    //刷新既往病史
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHistory(OnlineConsultOrderEvent event) {
        // Type 1 re-reads the selected patient from the host and reapplies its history; any other
        // type applies the event's own fields.
        if (event.getType() == 1) {
            selectedPatient = ((OnlineConsultApplyActivity) getActivity()).getSelectedPatient();
            setEdtHistoryDisease(selectedPatient);
        } else {
            // 既往病史
            if (event.getPast_history() != null) {
                // Past history and diagnosis are replaced only when the event carries them, so
                // null fields keep the current text.
                edtHistoryDisease.setText(event.getPast_history());
            }
            // 确定疾病
            if (event.getDiagnose() != null) {
                edtVisitConfirmDisease.setText(event.getDiagnose());
            }
            // 是否过敏
            if ((event.isAllergy() == 1 || event.isAllergy() == 0)) {
                rbAllergyYes.setChecked(event.isAllergy() == 1);
                rbAllergyNo.setChecked(event.isAllergy() == 0);
            } else {
                rbAllergyNo.setChecked(true);
            }
            // Only a value of 1 shows the allergy input, filled with the event content or empty
            // when that content is null.
            if (event.isAllergy() == 1) {
                edtAllergyLl.setVisibility(View.VISIBLE);
                edtAllergy.setText(event.getAllergy_content() != null ? event.getAllergy_content() : "");
            } else {
                edtAllergyLl.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the registration done in initView.
        EventBus.getDefault().unregister(this);
    }
}
