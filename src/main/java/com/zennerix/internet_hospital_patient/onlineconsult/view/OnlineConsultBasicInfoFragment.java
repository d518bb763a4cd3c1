/*
 * Collects the patient and recent-visit details for an online consultation request, writes them
 * into the ReqConsultApplyBean passed in the arguments, and then hands control to the host
 * activity, which must implement OnlineConsultApplyContract.View. initData asks the presenter for
 * the patient list, and the presenter answers through setBasicData. That method builds the picker
 * and selects a default patient through onSelectPatient, which stamps the patient id and a fresh
 * flow id onto the shared entity. The next button runs checkAndNext, which validates the form and
 * fills the entity. It then either advances the host directly or asks the presenter for
 * free-consult times, which are handled in onFreeInfoReturn. onActivityResult reloads the patient
 * list after the patient edit screen returns, and it also handles the pre-consult and payment
 * results.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.common.eventbus.ImEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSelectHospitalBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.ThirdPartyUtil;
import com.zennerix.internet_hospital_patient.common.widget.RemindTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPatientPicker;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyContract;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultBasicInfoContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.OnlineConsultBasicInfoPresenter;
import com.zennerix.internet_hospital_patient.user.view.PatientInfoEditActivity;
import com.evnonor.framework.base.BaseDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnlineConsultBasicInfoFragment extends MVPCompatFragmentImpl<OnlineConsultBasicInfoContract.Presenter> implements
        OnlineConsultBasicInfoContract.View {
    /**
     * Request code for PatientInfoEditActivity, used both to add a patient and to edit the
     * selected one; a RESULT_OK reply reloads the patient list.
     */
    private static final int KEY_ADD_PATIENT = 300;
    /**
     * Request code for SelectHospitalActivity, launched by toSelectHospital.
     */
    private static final int REQUEST_CODE_SELECT_HOSPITAL = 1;
    RemindTextView tvLabelPatientName;
    TextView tvPatientInfo;
    RemindTextView tvLabelVisitConfirmDisease;
    TextView tvLabelFirstTime;
    RadioGroup rgVisitOfflineHospital;
    EditText edtVisitConfirmDisease;
    TextView tvNotice;
    ScrollView scrollView;
    Button btnNext;
    RadioButton rbVisitYes;
    RadioButton rbVisitNo;
    View vAllergyDivider;
    EditText edtAllergy;
    LinearLayout llLastVisitResult;
    RelativeLayout vgPatientInfo;
    ImageView ivMore;
    RadioButton rbAllergyNo;
    RadioButton rbAllergyYes;
    /**
     * Application entity read from the arguments under "data"; this fragment fills in its patient
     * id, flow id, treatment, diagnosis, allergy and free-order fields, and jumpToConfirmOrder
     * passes it to ConfirmOrderActivity.
     */
    private ReqConsultApplyBean mEntity;
    /**
     * Patient currently shown in the patient row; it is assigned only in onSelectPatient.
     */
    ResPatientListBean.DataBean selectedPatient;
    /**
     * Rebuilt on every setBasicData call, so it always holds the latest list from the presenter.
     */
    private DialogPatientPicker dialogPatientPicker;

    private List<CharSequence> timeList = Arrays.asList("一周内", "两周内", "一个月内", "三个月内", "半个月内", "一年及以上");
    /**
     * Request code for ConfirmOrderActivity; RESULT_OK finishes the host activity.
     */
    private final int REQ_CODE_PAY = 400;
    /**
     * Request code for the pre-consult screen: RESULT_OK goes to order confirmation, result 500
     * advances the host, and anything else keeps the pre-consult step pending.
     */
    public final int REQ_CODE_PRE_CONSULT = 202;
    /**
     * True while the pre-consult step is still pending; it is cleared when pre-consult is opened
     * or skipped, and set back to true when the patient changes or the pre-consult screen returns
     * another result.
     */
    boolean isNeedToPreConsult = true;

    /**
     * The entity is stored as a Parcelable under "data", the key initData reads back.
     */
    public static OnlineConsultBasicInfoFragment newInstance(ReqConsultApplyBean data) {
        OnlineConsultBasicInfoFragment fragment = new OnlineConsultBasicInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OnlineConsultBasicInfoContract.Presenter createPresenter() {
        return new OnlineConsultBasicInfoPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_online_consult_basic_info;
    }

    @Override
    protected void initView() {
        super.initView();

        hideUserBaseInfo(false);

        rgVisitOfflineHospital.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == rbVisitYes.getId()) {
                llLastVisitResult.setVisibility(View.VISIBLE);
            } else {
                llLastVisitResult.setVisibility(View.GONE);
            }
        });

        // Checked after the listener is set so the listener fires and shows the last-visit block
        // from the start.
        rgVisitOfflineHospital.check(rbVisitYes.getId());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mEntity = getArguments().getParcelable("data");
        // Passing -1 means no preselection; setBasicData then treats any patientId of 0 or less as
        // "pick the entry whose relation is SELF".
        mPresenter.loadPatientList(mEntity != null && mEntity.getPatient_id() != 0 ? mEntity.getPatient_id() : -1);

        // A patient preset in the entity locks the row: it is disabled and its arrow hidden, so
        // the picker cannot be opened to change it.
        vgPatientInfo.setEnabled(mEntity.getPatient_id() == 0);
        ivMore.setVisibility(mEntity.getPatient_id() != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks run in a fixed order, and each failure shows a message and returns before mEntity is
     * changed. The patient id check comes first because the later checks read selectedPatient.
     */
    private void checkAndNext() {

        if (mEntity.getPatient_id() <= 0) {
            showToast("请先选择患者");
            return;
        }

        // An id/name mismatch sends the user to the edit screen; when it returns with RESULT_OK,
        // onActivityResult reloads the list and reselects the patient.
        if (!selectedPatient.isIs_match()) {
            new DialogConfirm.Builder()
                    .content("就诊人身份证号与姓名不匹配，请修改")
                    .negativeMenuText("暂不修改")
                    .positiveMenuText("前往修改")
                    .callback(new BaseDialogFragment.BaseDialogCallback() {
                        @Override
                        public void buttonRight(View view) {
                            super.buttonRight(view);
                            Intent intent = new Intent(getContext(), PatientInfoEditActivity.class);
                            intent.putExtra("extra_patient_info", selectedPatient.getId());
                            startActivityForResult(intent, KEY_ADD_PATIENT);
                        }
                    }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
            return;
        }

        // getCurrentAge returns 0 for an unparseable birth date, so such a patient counts as under
        // six and must have a guardian name.
        if (getCurrentAge(selectedPatient.getBirth_date()) < 6 && TextUtils.isEmpty(selectedPatient.getGuardian_name())) {
            fullSixDialog();
            return;
        }

        // onClick calls this method only while rbVisitYes is checked, so these checks always run
        // when the method is reached from the next button.
        if (rbVisitYes.isChecked()) {
            if (!rbAllergyNo.isChecked() && !rbAllergyYes.isChecked()) {
                showToast("请选择是否有过敏史");
                return;
            }
            if (TextUtils.isEmpty(edtVisitConfirmDisease.getText().toString())) {
                showToast("确诊疾病不能为空");
                scrollToView(edtVisitConfirmDisease);
                edtVisitConfirmDisease.requestFocus();
                return;
            }
        }

        // The allergy text is kept only when "allergy yes" is checked; otherwise null is stored,
        // so text typed before switching to "no" is not sent.
        String allergy_content = edtAllergy.getText().toString().trim();
        if (rbAllergyYes.isChecked()) {
            if (TextUtils.isEmpty(allergy_content)) {
                showToast("请填写过敏史");
                return;
            }
        } else {
            allergy_content = null;
        }

        mEntity.setIs_treat(rbVisitYes.isChecked());
        mEntity.setAllergy_content(allergy_content);

        // Diagnosis and the allergy flag are written only on the "visited" path.
        if (rbVisitYes.isChecked()) {
            mEntity.setDiagnose(edtVisitConfirmDisease.getText().toString());
            mEntity.setIs_allergy(rbAllergyYes.isChecked());
        }

        // QUITE_PICTURE consultations skip the free-times lookup; other types ask the presenter,
        // which answers through onFreeInfoReturn.
        if (mEntity.getInquiry_type() == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
            ((OnlineConsultApplyContract.View) getActivity()).hostNextStep();
        } else {
            mPresenter.getFreeInfo(mEntity.getDoctor_id(), mEntity.getPatient_id(), mEntity.getInquiry_type());
        }
    }

    /**
     * Shown when the patient is under six and has no guardian name; the right button opens the
     * edit screen under KEY_ADD_PATIENT.
     */
    private void fullSixDialog() {

        new DialogConfirm.Builder()
                .content("根据相关政策，6周岁以下就诊人需要补充监护人信息方可进行诊疗服务，请前往完善")
                .negativeMenuText("暂不完善")
                .positiveMenuText("前往完善")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        Intent intent = new Intent(getContext(), PatientInfoEditActivity.class);
                        intent.putExtra("extra_patient_info", selectedPatient.getId());
                        startActivityForResult(intent, KEY_ADD_PATIENT);
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }


    @Override
    public void openPreConsult(String url) {
        isNeedToPreConsult = false;
        ((OnlineConsultApplyContract.View) getActivity()).hostNextStep();
    }

    @Override
    public void showGetConsultUrlError() {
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
                        ((OnlineConsultApplyContract.View) getActivity()).hostNextStep();
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }


    /**
     * For the allergy-yes button, the check state shows or hides the allergy input and its
     * divider. For the visit-yes button, it swaps the notice text and switches the next button
     * between the green and gray-stroke backgrounds.
     */
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        int id = button.getId();
        if (id == R.id.rb_allergy_yes) {
            if (isChecked) {
                edtAllergy.setVisibility(View.VISIBLE);
                vAllergyDivider.setVisibility(View.VISIBLE);
            } else {
                edtAllergy.setVisibility(View.GONE);
                vAllergyDivider.setVisibility(View.GONE);
            }
        } else if (id == R.id.rb_visit_yes) {
            if (isChecked) {
                tvNotice.setText("根据国家相关规定，我们仅为近期在线下医院就诊过的患者提供复诊服务。");
                btnNext.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_green));
            } else {
                tvNotice.setText("线上咨询不能代替面诊，建议您就该病情到医院就诊过后，再开展线上问诊咨询。");
                btnNext.setBackground(getResources().getDrawable(R.drawable.selector_btn_stroke_gray));
            }
        }
    }

    private void scrollToView(final View view) {
        // getTop is measured relative to the view's own parent, so the scroll lands exactly only
        // when that parent is the scroll content.
        scrollView.scrollTo(0, view.getTop());
    }

    /**
     * The next button does nothing unless "visited" is checked. The patient row opens the picker
     * when it holds at least one patient, and otherwise goes straight to adding a patient.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.edt_visit_hospital) {
            toSelectHospital();
        } else if (id == R.id.btn_next) {
            if (rbVisitYes.isChecked()) {
                checkAndNext();
            }
        } else if (id == R.id.vg_patient_info) {
            if (dialogPatientPicker != null && dialogPatientPicker.getPatientList() != null && dialogPatientPicker.getPatientList().size() > 0) {
                dialogPatientPicker.show(getFragmentManager(), DialogPatientPicker.class.getSimpleName());
            } else {
                startActivityForResult(new Intent(getActivity(), PatientInfoEditActivity.class), KEY_ADD_PATIENT);
            }
        }
    }

    private void toSelectHospital() {
        startActivityForResult(new Intent(getActivity(), SelectHospitalActivity.class), REQUEST_CODE_SELECT_HOSPITAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KEY_ADD_PATIENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The returned patient's id is passed so that setBasicData preselects that patient
                // in the reloaded list.
                ResPatientListBean.DataBean result = data.getParcelableExtra("result_patient");

                mPresenter.loadPatientList(result.getId());
            } else if (resultCode == Activity.RESULT_OK && data == null && requestCode != REQ_CODE_PRE_CONSULT) {
                // A RESULT_OK with no data reloads the list with -1, so the SELF entry becomes the
                // default.
                mPresenter.loadPatientList(-1);
            }
        } else if (requestCode == REQUEST_CODE_SELECT_HOSPITAL
                && resultCode == Activity.RESULT_OK) {
            ResSelectHospitalBean.DataBean hospitalInfo = data.getParcelableExtra("key_bundle_data");
        } else if (requestCode == REQ_CODE_PRE_CONSULT) {
            if (resultCode == Activity.RESULT_OK) {
                jumpToConfirmOrder();
            } else if (resultCode == 500) {
                isNeedToPreConsult = false;
                ((OnlineConsultApplyContract.View) getActivity()).hostNextStep();
            } else {
                isNeedToPreConsult = true;
            }
        } else if (requestCode == REQ_CODE_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }
        }
    }

    /**
     * Copies the flow id that onSelectPatient stored in the local data into the entity before it
     * is sent, then finishes the host right after the launch.
     */
    private void jumpToConfirmOrder() {
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        mEntity.setFlow_id(mEntity.getLocalData().getFlowId());
        intent.putExtra("extra_order_entity", mEntity);
        intent.putExtra("extra_inquiry_type", mEntity.getInquiry_type());
        startActivityForResult(intent, REQ_CODE_PAY);

        getActivity().finish();
    }

    /**
     * Each selection creates a new flow id from the IM account and marks pre-consult as pending
     * again, so changing the patient restarts that step.
     */
    private void onSelectPatient(ResPatientListBean.DataBean dataBean) {
        selectedPatient = dataBean;
        hideUserBaseInfo(true);
        tvPatientInfo.setText(dataBean.getName() + "\t\t" + dataBean.getGender_show() + "\t\t" + dataBean.getAge());
        mEntity.getLocalData().setFlowId(ThirdPartyUtil.newFlowId(UserManager.get().getIMAccount()));
        mEntity.setPatient_id(dataBean.getId());
        isNeedToPreConsult = true;
    }

    @Override
    public void setBasicData(List<ResPatientListBean.DataBean> data, int patientId) {

        dialogPatientPicker = new DialogPatientPicker();
        dialogPatientPicker.setPatientList(data);
        dialogPatientPicker.setOnItemSelectedListener(new DialogPatientPicker.OnItemSelectedListener() {
            @Override
            public void onSelected(List<ResPatientListBean.DataBean> patientList, int position) {
                onSelectPatient(patientList.get(position));
            }

            @Override
            public void onClickAddPatient(View view) {
                Intent intent = new Intent(getActivity(), PatientInfoEditActivity.class);
                startActivityForResult(intent, KEY_ADD_PATIENT);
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

        // A null or empty list leaves selectedPatient and the entity's patient id as they were.
        if (data != null && data.size() > 0) {

            ResPatientListBean.DataBean defaultPayPatientInfo = data.get(0);

            int selectedPosition = 0;
            for (int i = 0; i < data.size(); i++) {
                ResPatientListBean.DataBean elem = data.get(i);
                boolean defaultChecked = patientId <= 0 ? (elem.getRelation() == Mapping.Relations.SELF.getCode())
                        : elem.getId() == patientId;
                if (defaultChecked) {
                    defaultPayPatientInfo = elem;
                    selectedPosition = i;
                    break;
                }
            }
            dialogPatientPicker.setDefaultShowSize(data.size());
            dialogPatientPicker.setSelectedItem(selectedPosition);
            onSelectPatient(defaultPayPatientInfo);
        }
    }

    @Override
    public void onFreeInfoReturn(ResFreeInquiryTimes.DataBean data) {

        if (data.getFree_times() <= 0) {
            mEntity.getLocalData().setFreeOrder(false);
            preConsult();
            return;
        }
        new DialogConfirm.Builder()
                .content("当前账号可享受内部员工免费问诊优惠\n\n剩余次数：" + data.getFree_times())
                .negativeMenuText("取消")
                .positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        mEntity.getLocalData().setFreeOrder(true);
                        preConsult();
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());

    }


    @Override
    public void createOrderSuccess() {
        // The event is posted before the activity check, so subscribers are notified even if the
        // activity is already finishing.
        EventBus.getDefault().post(new ImEvent(3));
        if (getActivity() != null && !getActivity().isFinishing()) {
            showToast("问诊成功");
            getActivity().finish();
        }
    }

    @Override
    public void createOrderFail(String message) {
        // Falls back to a generic failure text when the server gives no message.
        showToast(message == null ? "问诊失败" : message);
    }

    private void preConsult() {
        ((OnlineConsultApplyContract.View) getActivity()).hostNextStep();
    }

    /**
     * Returns the age in whole years, or 0 when the date cannot be parsed as yyyy-MM-dd. Example:
     * if the years differ by 6 and today is in the birth month but one day before the birth day,
     * the result is 5.
     */
    public int getCurrentAge(String birthdayStr) {
        String format = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        Date birthDay = null;
        try {
            birthDay = simpleDateFormat.parse(birthdayStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The current date is read before the null check because cal is overwritten with the birth
        // date afterwards.
        Calendar cal = Calendar.getInstance();

        int yearNow = cal.get(Calendar.YEAR);

        int monthNow = cal.get(Calendar.MONTH);

        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);


        if (birthDay == null) {
            return 0;
        }
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);

        int monthBirth = cal.get(Calendar.MONTH);

        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // A birth year equal to or later than the current year yields 0 before any month
        // adjustment.
        if (age <= 0) {
            return 0;
        }

        // One year is subtracted when the birthday has not yet come this year: either an earlier
        // month, or the same month with an earlier day.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {

                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age >= 0 ? age : 0;
    }

    private void hideUserBaseInfo(boolean hide) {

    }
}
