/*
 * Runs the application form for a coronavirus consultation with one doctor. It builds a
 * ReqCovInquiryApplyBean from the doctor id in the launching Intent, the consultation type and the
 * patient the user picks. The patient list arrives through setBasicData, which rebuilds the picker
 * dialog and pre-selects an entry. Submitting requires a chosen patient and a confirmed notice,
 * then hands the bean to ConfirmOrderActivity. Results from adding a patient reload the list, and
 * a successful order closes this screen.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqCovInquiryApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPatientPicker;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.contract.CovInquiryApplyContract;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.presenter.CovInquiryApplePresenter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConfirmOrderActivity;
import com.zennerix.internet_hospital_patient.user.view.PatientInfoEditActivity;
import com.evnonor.framework.base.BaseDialogFragment;

import java.util.List;

public class CovInquiryApplyActivity extends MVPActivityImpl<CovInquiryApplyContract.Presenter> implements CovInquiryApplyContract.View {

    public static final String EXTRA_DOCTOR_ID = "extra_doctor_id";

    /**
     * Request body filled in step by step; doctor id and type are set in initData, and patient id
     * is set only by onSelectPatient.
     */
    private ReqCovInquiryApplyBean mEntity = new ReqCovInquiryApplyBean();

    /**
     * Null until setBasicData first runs, so onViewClicked checks it before showing the picker.
     */
    private DialogPatientPicker dialogPatientPicker;

    ImageView ivBack;
    TextView tvTitle;
    TextView tvLabelPatientName;
    TextView tvPatientName;
    TextView tvLabelGender;
    TextView tvGender;
    RelativeLayout rlGender;
    View dividerGender;
    TextView tvLabelAge;
    TextView tvAge;
    RelativeLayout rlAge;
    View dividerAge;
    TextView tvLabelPhone;
    TextView tvPhone;
    RelativeLayout rlPhone;
    Button btnSubmit;

    /**
     * Request codes that onActivityResult uses to tell an order result from an added-patient
     * result.
     */
    private final int CODE_PLACE_ORDER = 200;
    private final int CODE_ADD_PATIENT = 300;

    @Override
    protected int getLayoutResId() {
        return R.layout.cov_activity_inquiry_apply;
    }

    @Override
    protected CovInquiryApplyContract.Presenter createPresenter() {
        return new CovInquiryApplePresenter();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        setTitleText("新冠咨询");

        // Accepts the extra whether the caller stored it as a long or an int: getLongExtra falls
        // back to getIntExtra, which falls back to 0. Example: an int extra of 42 is missed by
        // getLongExtra, so 42 comes from the int lookup.
        long doctor_id = getIntent().getLongExtra(EXTRA_DOCTOR_ID, getIntent().getIntExtra(EXTRA_DOCTOR_ID, 0));
        mEntity.setDoctor_id(doctor_id);

        mEntity.setInquiry_type(Mapping.ConsultMethod.COV_INQUIRY.getCode());

        // setBasicData treats a patient id of 0 or less as "prefer the SELF entry", so no
        // particular patient is requested here.
        mPresenter.loadPatientList(0);
        tvPatientName.setEnabled(true);
    }

    @Override
    public void setBasicData(List<ResPatientListBean.DataBean> list, long patient_id) {
        // A fresh picker is built on every call, so a reload after adding a patient replaces the
        // previous list and listeners.
        dialogPatientPicker = new DialogPatientPicker();

        dialogPatientPicker.setPatientList(list);
        dialogPatientPicker.setOnItemSelectedListener(new DialogPatientPicker.OnItemSelectedListener() {
            @Override
            public void onSelected(List<ResPatientListBean.DataBean> list, int pos) {
                // A picked row goes through onSelectPatient, the same path as the default
                // selection, so the form and the request stay in step.
                onSelectPatient(list.get(pos));
            }

            @Override
            public void onClickAddPatient(View v) {
                Intent intent = new Intent(getActivity(), PatientInfoEditActivity.class);
                startActivityForResult(intent, CODE_ADD_PATIENT);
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

        // Chooses the default entry: the SELF relation when no id is given, otherwise the matching
        // id, else index 0. Example: id 0 with [child, self] selects index 1, and id 57 not in the
        // list selects index 0. A null or empty list selects nothing and leaves mEntity's patient
        // id untouched.
        if (list != null && list.size() > 0) {
            int selectIndex = 0;
            ResPatientListBean.DataBean select = list.get(0);
            for (int i = 0; i < list.size(); i++) {
                ResPatientListBean.DataBean dataBean = list.get(i);

                if (patient_id <= 0) {
                    if (dataBean.getRelation() == Mapping.Relations.SELF.getCode()) {
                        selectIndex = i;
                        select = dataBean;
                        break;
                    }
                } else if (dataBean.getId() == patient_id) {
                    selectIndex = i;
                    select = dataBean;
                    break;
                }
            }
            dialogPatientPicker.setDefaultShowSize(list.size());
            dialogPatientPicker.setSelectedItem(selectIndex);
            onSelectPatient(select);
        }
    }

    /**
     * Copies the patient's age, gender text, phone and name into the form and stores the id that
     * checkAndSubmit validates.
     */
    private void onSelectPatient(ResPatientListBean.DataBean item) {
        tvAge.setText(item.getAge());
        tvGender.setText(item.getGender_show());
        tvPhone.setText(item.getPhone_num());
        tvPatientName.setText(item.getName());

        mEntity.setPatient_id(item.getId());
    }

    @Override
    public void onBackPressed() {
        // Back press only finishes after the user confirms with the right-hand button, and
        // cancelling keeps the form open.
        new DialogConfirm.Builder().content("是否退出申请单填写？")
                .negativeMenuText("取消")
                .positiveMenuText("确定")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * Click handler wired to the back icon, patient name and submit button by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_patient_name:
                // Opens the picker only when it holds at least one patient; otherwise the user is
                // sent straight to create one.
                if (dialogPatientPicker != null && dialogPatientPicker.getPatientList() != null && dialogPatientPicker.getPatientList().size() > 0) {
                    dialogPatientPicker.show(getSupportFragmentManager(), DialogPatientPicker.class.getSimpleName());
                } else {
                    Intent intent = new Intent(getActivity(), PatientInfoEditActivity.class);
                    startActivityForResult(intent, CODE_ADD_PATIENT);
                }
                break;
            case R.id.btn_submit:
                checkAndSubmit();
                break;
        }
    }

    private void checkAndSubmit() {
        // An id of 0 or less means no patient has been selected, so the user is prompted with a
        // toast instead of submitting.
        if (mEntity.getPatient_id() <= 0) {
            showToast("请选择就诊人");
            return;
        }
        // A medical notice must be confirmed before ordering, and only the right-hand button
        // continues.
        new DialogConfirm.Builder().content("在线咨询不能取代线下面诊，如出现发热、乏力、咳嗽、呼吸困难等呼吸道症状，请带上口罩立即前往就近的定点医院就医")
                .positiveMenuText("确认")
                .negativeMenuText("取消")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        intent.putExtra("extra_inquiry_type", Mapping.ConsultMethod.COV_INQUIRY.getCode());
                        // The whole request bean travels to the order screen, which reports back
                        // under CODE_PLACE_ORDER.
                        intent.putExtra("extra_order_entity", mEntity);
                        startActivityForResult(intent, CODE_PLACE_ORDER);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_ADD_PATIENT:
                    if (data != null) {
                        ResPatientListBean.DataBean result = data.getParcelableExtra("result_patient");
                        // Reloading with the new patient's id makes setBasicData pre-select that
                        // patient instead of SELF.
                        mPresenter.loadPatientList(result.getId());
                    }
                    break;
                case CODE_PLACE_ORDER:
                    // A completed order ends the application flow.
                    finish();
                    break;
            }
        }
    }
}
