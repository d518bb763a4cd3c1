/*
 * Lets the user choose the patient for a medication consultation request, shows that patient's
 * age, gender and phone, and writes the chosen id into the request bean before the next step.
 * initData registers a FlutterBoost listener for "on_patient_change", reads the bean from the
 * arguments, hides the detail rows and asks the presenter to load the patient list with a
 * preferred id. The list arrives through setBasicData, which builds the picker dialog, chooses a
 * default patient and fills the rows via onSelectPatient. The next button only advances once
 * patient_id is positive, and onDestroy removes the listener.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.widget.RemindTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPatientPicker;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedConsultBasicInfoContract;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedicineConsultApplyContract;
import com.zennerix.internet_hospital_patient.medicineconsult.presenter.MedConsultBasicInfoPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedConsultBasicInfoFragment extends MVPCompatFragmentImpl<MedConsultBasicInfoContract.Presenter> implements MedConsultBasicInfoContract.View {

    private static final int KEY_ADD_PATIENT = 0x12c;
    /**
     * The view fields are package-private because MedConsultBasicInfoFragment_ViewBinding assigns
     * them by resource id and sets them back to null in unbind.
     */
    RemindTextView tvLabelPatientName;
    TextView tvPatientName;

    RemindTextView tvLabelGender;
    TextView tvGender;
    RelativeLayout rlGender;
    View dividerGender;

    RemindTextView tvLabelAge;
    TextView tvAge;
    RelativeLayout rlAge;
    View dividerAge;

    RemindTextView tvLabelPhone;
    TextView tvPhone;
    RelativeLayout rlPhone;
    View dividerPatient;
    Button btnNext;
    ScrollView scrollView;
    /**
     * Handle returned when the on_patient_change listener is registered in initData; onDestroy
     * calls remove on it.
     */
    ListenerRemover remover;

    /**
     * Request bean read from the arguments; patient_id here is both the preset choice and the
     * selection that checkAndNext tests.
     */
    private ReqMedicineConsultApplyBean mEntity;
    /**
     * 提供可供选择的就诊人列表
     */
    private DialogPatientPicker dialogPatientPicker;

    /**
     * The bean is stored under "data", the same key initData reads it back from.
     */
    public static MedConsultBasicInfoFragment newInstance(ReqMedicineConsultApplyBean data) {
        MedConsultBasicInfoFragment fragment = new MedConsultBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_med_consult_basic_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        remover = FlutterBoost.instance().addEventListener("on_patient_change", listener);
        mEntity = getArguments().getParcelable("data");
        hideUserBaseInfo(false);
        // A preset id is passed through, otherwise -1, e.g. patient_id 0 gives -1, so
        // setBasicData's patientId > 0 test fails and the patient whose relation is SELF is chosen
        // instead.
        mPresenter.loadPatientList(mEntity != null && mEntity.getPatient_id() != 0 ? mEntity.getPatient_id() : -1);
        // The name field, which opens the picker, responds only when no patient was preset; a
        // preset id locks the choice.
        tvPatientName.setEnabled(mEntity.getPatient_id() == 0);
    }

    /**
     * The event map carries a patient as JSON under "bean"; only its id is used, to reload the
     * list so the refreshed picker preselects that patient. Events without "bean" are ignored.
     */
    EventListener listener = new EventListener() {
        @Override
        public void onEvent(String s, Map<String, String> map) {
            String json = map.get("bean");
            if (json != null) {
                ResPatientListBean.DataBean patientBean = JSON.parseObject(json, new TypeReference<ResPatientListBean.DataBean>() {
                });
                mPresenter.loadPatientList(patientBean.getId());
            }
        }
    };

    /**
     * Clicking the name opens the picker only when it exists with at least one patient; with no
     * picker or an empty list it opens the Flutter editPatient page instead, so a patient can be
     * added first.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_patient_name:
                if (dialogPatientPicker != null && dialogPatientPicker.getPatientList() != null && dialogPatientPicker.getPatientList().size() > 0) {
                    dialogPatientPicker.show(getFragmentManager(), DialogPatientPicker.class.getSimpleName());
                } else {

                    FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {{
                        put("from_origin", true);
                        put("need_result", true);
                    }});
                }
                break;
            case R.id.btn_next:
                checkAndNext();
                break;
        }
        // Runs after the switch, so every click reaching this method is tracked, whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * false hides the age, gender and phone rows with their dividers, true shows them all;
     * onSelectPatient treats a visible age row as the sign that details are already filled in.
     */
    private void hideUserBaseInfo(boolean isALl) {
        if (!isALl) {
            rlAge.setVisibility(View.GONE);
            rlGender.setVisibility(View.GONE);
            rlPhone.setVisibility(View.GONE);
            dividerAge.setVisibility(View.GONE);
            dividerGender.setVisibility(View.GONE);
            dividerPatient.setVisibility(View.GONE);
        } else {
            rlAge.setVisibility(View.VISIBLE);
            rlGender.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.VISIBLE);
            dividerAge.setVisibility(View.VISIBLE);
            dividerGender.setVisibility(View.VISIBLE);
            dividerPatient.setVisibility(View.VISIBLE);
        }
    }

    private void scrollToView(View view) {
        scrollView.scrollTo(0, view.getTop());
    }

    /**
     * A patient_id of zero or less means no patient is chosen. Otherwise the host activity is cast
     * to MedicineConsultApplyContract.View, so this fragment must be hosted by an activity
     * implementing it or the cast throws.
     */
    private void checkAndNext() {
        if (mEntity.getPatient_id() <= 0) {
            showToast("请先选择患者");
        } else {
            ((MedicineConsultApplyContract.View) getActivity()).hostNextStep();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected MedConsultBasicInfoContract.Presenter createPresenter() {
        return new MedConsultBasicInfoPresenter();
    }


    /**
     * Selecting the patient that is already set and shown does nothing, so the detail rows keep
     * their current state.
     */
    private void onSelectPatient(ResPatientListBean.DataBean item) {
        // Because initData hides the rows, the first selection always fills them even when its id
        // equals the preset, e.g. preset 42 selected on load still proceeds.
        if (item.getId() == mEntity.getPatient_id() && rlAge.getVisibility() == View.VISIBLE) {
            return;
        }
        hideUserBaseInfo(true);
        tvAge.setText(item.getAge());
        tvGender.setText(item.getGender_show());
        tvPhone.setText(item.getPhone_num());
        tvPatientName.setText(item.getName());

        // This is the value checkAndNext later requires to be positive.
        mEntity.setPatient_id(item.getId());

    }

    /**
     * Each call replaces the picker with a new one. Default choice: with patientId > 0, the entry
     * with that id; otherwise the first entry whose relation is SELF; with no match, index 0. E.g.
     * ids [5, 9, 12] and patientId 9 give pos 1. A null or empty list selects nothing, leaving a
     * picker whose empty list makes onClick fall back to editPatient.
     */
    @Override
    public void setBasicData(List<ResPatientListBean.DataBean> data, long patientId) {
        dialogPatientPicker = new DialogPatientPicker();
        dialogPatientPicker.setPatientList(data);
        dialogPatientPicker.setOnItemSelectedListener(new DialogPatientPicker.OnItemSelectedListener() {
            @Override
            public void onSelected(List<ResPatientListBean.DataBean> data, int pos) {
                onSelectPatient(data.get(pos));
            }

            @Override
            public void onClickAddPatient(View view) {
                FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {{
                    put("from_origin", true);
                    put("need_result", true);
                }});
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
        if (data != null && data.size() > 0) {
            int pos = 0;
            ResPatientListBean.DataBean selectPatientBean = data.get(0);
            for (int i = 0; i < data.size(); i++) {
                ResPatientListBean.DataBean bean = data.get(i);
                if (patientId > 0) {
                    if (bean.getId() == patientId) {
                        selectPatientBean = bean;
                        pos = i;
                        break;
                    }
                } else {
                    if (bean.getRelation() == Mapping.Relations.SELF.getCode()) {
                        selectPatientBean = bean;
                        pos = i;
                        break;
                    }
                }
            }
            // The picker is told to show as many rows as there are patients.
            dialogPatientPicker.setDefaultShowSize(data.size());
            dialogPatientPicker.setSelectedItem(pos);
            onSelectPatient(selectPatientBean);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initData so the FlutterBoost instance no longer holds
        // this fragment's anonymous listener.
        remover.remove();
    }
}
