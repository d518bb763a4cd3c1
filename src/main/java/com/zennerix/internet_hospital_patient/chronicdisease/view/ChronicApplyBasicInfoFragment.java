/*
 * Collects the patient, height and weight for the application, the first step of the renewal flow.
 * initData reads the request bean from the arguments, registers a Flutter event listener for
 * patient changes and asks the presenter for the patient list. When the list arrives, setBasicData
 * builds the picker, preselects one patient and writes that patient's id into the bean. The next
 * button checks patient, height and weight in that order and stores the values in the bean. It
 * then offers local upload or prescription import, and the host activity shows the chosen step.
 * The listener is removed in onDestroy.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicApplyBasicInfoContract;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicApplyContract;
import com.zennerix.internet_hospital_patient.chronicdisease.presenter.ChronicApplyBasicInfoPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.widget.EditTextUtils;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPatientPicker;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPrescriptionImportType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName ChronicApplyBasicInfoFragment
 */
public class ChronicApplyBasicInfoFragment extends MVPCompatFragmentImpl<ChronicApplyBasicInfoContract.Presenter> implements ChronicApplyBasicInfoContract.View {

    /**
     * View fields filled by the binding class; unbind sets them all back to null.
     */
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
    View dividerPhone;
    TextView tvLabelHeight;
    EditText edtHeight;
    TextView tvLabelCm;
    TextView tvLabelWeight;
    EditText edtWeight;
    TextView tvLabelKg;
    Button btnNext;
    ScrollView scrollView;


    /**
     * Stores the entity under "entity", the key initData reads back.
     */
    public static ChronicApplyBasicInfoFragment newInstance(ReqChronicApplyBean entity) {
        ChronicApplyBasicInfoFragment fragment = new ChronicApplyBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Any limits on input come from this filter; checkAndNext itself only checks that the
        // fields are not empty.
        edtHeight.setFilters(new EditTextUtils.NumRangeInputFilter[]{new EditTextUtils.NumRangeInputFilter()});
        edtWeight.setFilters(new EditTextUtils.NumRangeInputFilter[]{new EditTextUtils.NumRangeInputFilter()});
    }

    private ReqChronicApplyBean mEntity;
    private static final int REQ_CODE_ADD_PATIENT = 300;


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mEntity = (ReqChronicApplyBean) bundle.getParcelable("entity");
        // The remover is kept so onDestroy can unregister the listener.
        remover = FlutterBoost.instance().addEventListener("on_patient_change", listener);
        //隐藏用户信息部分
        hideUserBaseInfo(false);
        // The default to select once the list arrives is the patient id from the launching page,
        // or -1 when none was given.
        mPresenter.loadPatientList(mEntity != null && mEntity.getPatient_id() != 0 ? mEntity.getPatient_id(): -1);
        // A patient fixed by the previous page cannot be changed here; the name field is enabled
        // only when patient_id is 0.
        tvPatientName.setEnabled(mEntity.getPatient_id() == 0);
    }


    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next) {
            checkAndNext();
        } else if (id == R.id.tv_patient_name){
            // Opens the picker only after setBasicData has supplied a non-empty list. Otherwise,
            // for example when the user has no patients yet, it opens the Flutter patient editor,
            // whose result comes back through listener.
            if (dialogPatientPicker != null && dialogPatientPicker.getPatientList() != null && dialogPatientPicker.getPatientList().size() > 0)
                dialogPatientPicker.show(getFragmentManager(), DialogPatientPicker.class.getSimpleName());
            else
                FlutterJumpUtil.nativeJumpToFlutter("editPatient",new HashMap<String, Object>(){{put("from_origin",true); put("need_result",true);}});
        }
        // Records the click for analytics after either branch, and also for any other view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Despite the parameter name, false hides and true shows the age, gender and phone rows and
     * their dividers; they stay hidden until onSelectPatient fills them.
     */
    private void hideUserBaseInfo(boolean show) {
        if (!show) {
            rlAge.setVisibility(View.GONE);
            rlGender.setVisibility(View.GONE);
            rlPhone.setVisibility(View.GONE);
            dividerAge.setVisibility(View.GONE);
            dividerGender.setVisibility(View.GONE);
            dividerPhone.setVisibility(View.GONE);
        } else {
            rlAge.setVisibility(View.VISIBLE);
            rlGender.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.VISIBLE);
            dividerAge.setVisibility(View.VISIBLE);
            dividerGender.setVisibility(View.VISIBLE);
            dividerPhone.setVisibility(View.VISIBLE);
        }
    }

    private void scrollToView(View view) {
        // getTop is measured within the view's own parent, so the scroll position matches the
        // content only when that parent is the scroll content.
        scrollView.scrollTo(0, view.getTop());
    }

    /**
     * Stops at the first failure, each with a toast: a patient id of 0 or less, then empty height,
     * then empty weight. For an empty field it also scrolls to the field and focuses it.
     */
    private void checkAndNext() {
        if (mEntity.getPatient_id() <= 0) {
            showToast("请先选择患者");
            return;
        }
        String height = edtHeight.getText().toString();
        if (TextUtils.isEmpty(height)) {
            showToast("身高不能为空");
            scrollToView(edtHeight);
            edtHeight.requestFocus();
            return;
        }



        String weight = edtWeight.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            showToast("体重不能为空");
            scrollToView(edtWeight);
            edtWeight.requestFocus();
            return;
        }


        // The raw typed strings are stored, and only after every check has passed.
        mEntity.setWeight(weight);
        mEntity.setHeight(height);


        DialogPrescriptionImportType dialogPrescriptionImportType = new DialogPrescriptionImportType();
        // Type 1 means local upload and any other value opens prescription import; the cast
        // requires the host activity to implement ChronicApplyContract.View.
        dialogPrescriptionImportType.setCallBack(type -> {
            // 1 为本地上传，其余为导入处方
            if (type == 1){
                ((ChronicApplyContract.View) getActivity()).showLocalUploadFragment();
            }else{
                ((ChronicApplyContract.View) getActivity()).showImportPrescriptionFragment();
            }
        });

        dialogPrescriptionImportType.show(getFragmentManager(),dialogPrescriptionImportType.getClass().getSimpleName());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected ChronicApplyBasicInfoContract.Presenter createPresenter() {
        return new ChronicApplyBasicInfoPresenter();
    }


    /**
     * Sets the patient_id that checkAndNext checks, and shows the detail rows filled with this
     * patient's data.
     */
    private void onSelectPatient(ResPatientListBean.DataBean patient) {
        hideUserBaseInfo(true);
        tvAge.setText(patient.getAge());
        tvGender.setText(patient.getGender_show());
        tvPhone.setText(patient.getPhone_num());
        tvPatientName.setText(patient.getName());
        mEntity.setPatient_id(patient.getId());
    }


    /**
     * Set in initData and used in onDestroy.
     */
    ListenerRemover remover;

    /**
     * Built again on every setBasicData call and null until the first list arrives; onClick tests
     * this before opening it.
     */
    private DialogPatientPicker dialogPatientPicker;

    /**
     * With defaultPatientId above 0 it picks the patient with that id; otherwise it picks the
     * first whose relation is SELF; with no match it uses index 0. Example: for the list [id 5
     * other, id 9 self], a default of -1 selects index 1, 5 selects index 0, and 7 falls back to
     * index 0. A null or empty list selects nothing and leaves the bean's patient id unchanged.
     */
    @Override
    public void setBasicData(List<ResPatientListBean.DataBean> patientList, long defaultPatientId) {
        //加载完了选择用户，调用
        dialogPatientPicker = new DialogPatientPicker();
        dialogPatientPicker.setPatientList(patientList);
        dialogPatientPicker.setOnItemSelectedListener(new DialogPatientPicker.OnItemSelectedListener(){

            @Override
            public void onSelected(List<ResPatientListBean.DataBean> pickerItems, int index) {
                onSelectPatient(pickerItems.get(index));
            }

            @Override
            public void onClickAddPatient(View view) {
                FlutterJumpUtil.nativeJumpToFlutter("editPatient",new HashMap<String, Object>(){{put("from_origin",true); put("need_result",true);}});
            }
        });
        dialogPatientPicker.setDialogCallback(new BaseDialogFragment.BaseDialogCallback(){

            @Override
            public void onDismiss() {
                super.onDismiss();
                // reset() runs before the dialog is explicitly dismissed.
                reset();

                dialogPatientPicker.dismiss();
            }
        });
        if (patientList != null && patientList.size() > 0) {
            int availablePos = 0;
            ResPatientListBean.DataBean selectedPatient = patientList.get(0);
            for (int i = 0; i < patientList.size(); i++) {
                ResPatientListBean.DataBean patientBean = patientList.get(i);
                if (defaultPatientId > 0){
                    if (patientBean.getId() == defaultPatientId){//可能是已选择的就诊人还在,用已选择
                        availablePos = i;
                        selectedPatient = patientBean;
                        break;
                    }
                }else{
                    if (patientBean.getRelation() == Mapping.Relations.SELF.getCode()) {//优先为本人
                        availablePos = i;
                        selectedPatient = patientBean;
                        break;
                    }
                }


            }
            dialogPatientPicker.setDefaultShowSize(patientList.size());
            // The chosen patient is applied right away, so the bean has a patient id even if the
            // user never opens the picker.
            dialogPatientPicker.setSelectedItem(availablePos);

            //这里直接选中默认就诊人
            onSelectPatient(selectedPatient);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the on_patient_change listener that initData added.
        remover.remove();
    }

    //新建就诊人
    EventListener listener = (name, arg) -> {
        // Events without a "bean" string are ignored. Otherwise the JSON is parsed and its id
        // becomes the default for a reloaded list, so the newly created patient ends up selected.
        String bean = (String) arg.get("bean");
        if (bean == null)
            return;
        ResPatientListBean.DataBean mPatient = JSON.parseObject(bean, new TypeReference<ResPatientListBean.DataBean>() {
        });
        mPresenter.loadPatientList(mPatient.getId());
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.chronic_fragment_apply_basic_info;
    }

}
