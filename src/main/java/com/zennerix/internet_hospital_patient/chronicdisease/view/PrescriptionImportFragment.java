/*
 * Runs the prescription-import step of a chronic-disease renewal application: the user picks an
 * earlier prescription, writes a renewal reason and an optional past history, then submits. The
 * application entity comes in a bundle under "entity", and initData reads it and attaches live
 * character counters to the two text fields. Clicks route through onViewClicked, which opens the
 * prescription list or the detail screen, runs checkAndSave, or asks the host activity for the
 * basic-info step. A chosen prescription returns through onActivityResult and fills the summary
 * card. checkAndSave copies the inputs into the entity and hands it to order confirmation, and an
 * OK result from that screen closes the host activity.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicApplyContract;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.PrescriptionImportContract;
import com.zennerix.internet_hospital_patient.chronicdisease.presenter.PrescriptionImportPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionListBean;
import com.zennerix.internet_hospital_patient.common.widget.RemindTextView;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConfirmOrderActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;

public class PrescriptionImportFragment extends MVPCompatFragmentImpl<PrescriptionImportContract.Presenter> implements
        PrescriptionImportContract.View {
    /**
     * The companion binding class assigns these view fields, so they stay package-private, and
     * they are null again after unbind.
     */
    RemindTextView tvLabelImportPrescription;
    TextView tvImportPrescription;
    View divider1;
    TextView tvLabelPleaseImport;
    TextView tvLabelDiagnose;
    TextView tvDiagnose;
    TextView tvLabelDiagnoseTime;
    TextView tvDiagnoseTime;
    ConstraintLayout ctlPrescriptionInfo;
    EditText edtHistoryDisease;
    TextView tvHistoryDiseaseCount;
    EditText edtDiseaseDescribe;
    TextView tvDiseaseDescribeCount;
    Button btnSubmit;
    Button btnPrevious;
    ScrollView scrollView;

    private ReqChronicApplyBean mEntity;
    /**
     * The two request codes are distinct so that onActivityResult can tell a prescription
     * selection apart from a payment result.
     */
    private final int REQ_IMPORT_PRESCRIPTION = 201;
    /**
     * Stays null until a prescription is imported; checkAndSave refuses to continue while it is
     * null, and the summary-card click reads its id.
     */
    private ResPrescriptionListBean.DataBean currentPrescriptionBean;
    private final int REQ_CODE_PAY = 202;

    /**
     * Stores the entity as a Parcelable under "entity", the same key initData reads back.
     */
    public static PrescriptionImportFragment newInstance(ReqChronicApplyBean reqChronicApplyBean) {
        PrescriptionImportFragment fragment = new PrescriptionImportFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", reqChronicApplyBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Slides fragments horizontally: on open, the entering fragment moves in from one full width
     * to the right and the leaving one moves one width left; on close, the directions reverse.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        TranslateAnimation animation = null;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                //fragment 显示
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            }else{
                //fragment 隐藏
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            }
        }else if(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE==transit){
            if(enter){
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            }else{
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            }
        }
        // Other transit values get a zero-distance animation, so setDuration below never runs on
        // null and callers always receive an Animation.
        if(animation==null){
            //设置默认工作，如果没有相应的动画工作,可以设置默认的动画效果.上面只是对普通的效果的转场进行了设置.自定义的动画效果不知道
            // 这是一个默认的动画效果.
            animation = new
                    TranslateAnimation(0, 0, 0, 0);
        }
        // Every case, including the fallback, lasts 300 ms.
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected PrescriptionImportContract.Presenter createPresenter() {
        return new PrescriptionImportPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.chronic_fragment_prescription_import;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The entity is taken from the bundle passed to this method, under the same "entity" key
        // used by newInstance.
        mEntity = savedInstanceState.getParcelable("entity");

        edtDiseaseDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. typing 15 characters shows "15/200";
                // this watcher only displays the count and does not trim input.
                tvDiseaseDescribeCount.setText(edtDiseaseDescribe.getText().toString().length() + "/200");
            }
        });
        edtHistoryDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same counter as above, here against 300.
                tvHistoryDiseaseCount.setText(edtHistoryDisease.getText().toString().length() + "/300");
            }
        });
    }

    /**
     * The binding class wires four view ids to this method, and any other id falls through to the
     * no-op default.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_import_prescription:
                Intent intent = new Intent(getActivity(), PrescriptionListActivity.class);
                intent.putExtra("extra_import_prescription", true);
                // The import flag and the patient id go to the list screen, which replies through
                // onActivityResult with REQ_IMPORT_PRESCRIPTION.
                intent.putExtra("extra_patient_id", mEntity.getPatient_id());
                startActivityForResult(intent, REQ_IMPORT_PRESCRIPTION);
                break;
            case R.id.ctl_prescription_info:
                Intent prescriptionDetailIntent = new Intent(getActivity(), PrescriptionDetailActivity.class);
                // Only onImportPrescription makes this card visible, and it sets
                // currentPrescriptionBean first.
                prescriptionDetailIntent.putExtra("extra_prescription_id",currentPrescriptionBean.getId());
                prescriptionDetailIntent.putExtra("title","治疗建议详情");
                startActivity(prescriptionDetailIntent);
                break;
            case R.id.btn_submit:
                checkAndSave();
                break;
            case R.id.btn_previous:
                ((ChronicApplyContract.View) getActivity()).showBasicInfoFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an earlier selection stays on screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_IMPORT_PRESCRIPTION:
                    if (data != null) {
                        // A reply without this extra leaves the current selection unchanged.
                        ResPrescriptionListBean.DataBean dataBean = data.getParcelableExtra("result_selected_prescription");
                        if (dataBean != null) {
                            //显示该条处方的信息
                            onImportPrescription(dataBean);
                        }
                    }
                    break;
                case REQ_CODE_PAY:
                    //支付完成
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * 成功导入处方单
     */
    private void onImportPrescription(ResPrescriptionListBean.DataBean dataBean) {
        // A new selection replaces any previous one, and the import button's text changes to "更换"
        // (change).
        currentPrescriptionBean = dataBean;
        tvLabelPleaseImport.setVisibility(View.GONE);
        ctlPrescriptionInfo.setVisibility(View.VISIBLE);
        tvImportPrescription.setText("更换");
        tvDiagnose.setText(dataBean.getClinical_diagnosis());
        tvDiagnoseTime.setText(dataBean.getCreate_time());
    }

    /**
     * 清除已导入的处方单
     */
    private void clearPrescription() {
        // Reverses onImportPrescription: it hides the card, shows the prompt again and sets the
        // button back to "导入" (import).
        currentPrescriptionBean = null;
        ctlPrescriptionInfo.setVisibility(View.GONE);
        tvLabelPleaseImport.setVisibility(View.VISIBLE);
        tvImportPrescription.setText("导入");
    }

    /**
     * 滚动到某个view
     */
    private void scrollToView(View view) {
        // getTop is measured within the view's own parent, so this lands exactly on the view only
        // when it is laid out directly in the scroll content.
        scrollView.scrollTo(0, view.getTop());
    }

    /**
     * 选中处方单，继续下一步最终的校验和保存
     */
    private void checkAndSave() {
        // Checks run in order: first the prescription, then the reason; the first failure shows a
        // toast, scrolls to the problem and returns without saving.
        if (currentPrescriptionBean == null) {
            showToast("请导入治疗建议");

            scrollView.scrollTo(0, 0);
            return;
        }
        String diseaseDescribe = edtDiseaseDescribe.getText().toString();
        if (TextUtils.isEmpty(diseaseDescribe)) {
            showToast("续方原因不能为空");
            scrollToView(edtDiseaseDescribe);
            edtDiseaseDescribe.requestFocus();
            return;
        }
        // The reason is written into the shared entity only after it passes the check.
        mEntity.setContinue_prescription_reason(diseaseDescribe);

        String historyDisease = edtHistoryDisease.getText().toString();
        if (!TextUtils.isEmpty(historyDisease)) {
            // An empty past-history field is stored as null rather than as an empty string.
            mEntity.setPast_history(historyDisease);
        }else{
            mEntity.setPast_history(null);
        }
        // mEntity is changed in place, and that same object is put into the intent below.
        mEntity.setPrescription_id(currentPrescriptionBean.getId());
        Intent intent = new Intent(getActivity(),ConfirmOrderActivity.class);
        // The inquiry-type code marks this order as a chronic prescription renewal.
        intent.putExtra("extra_inquiry_type", Mapping.ConsultMethod.CHRONIC_PRESCRIPTION_CONTINUE.getCode());
        intent.putExtra("extra_order_entity",mEntity);
        // Starting with REQ_CODE_PAY lets onActivityResult finish the activity once the order
        // completes.
        startActivityForResult(intent,REQ_CODE_PAY);
    }
}
