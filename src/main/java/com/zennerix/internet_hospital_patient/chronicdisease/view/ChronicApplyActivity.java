/*
 * Collects a chronic-disease prescription renewal application across three fragments that share
 * one container. initData builds a ReqChronicApplyBean from the intent extras and passes it to the
 * basic-info, prescription-import and local-upload fragments. It then shows the basic-info step.
 * The import and upload steps are added on top of it in a back-stack entry that also hides
 * basic-info, so showBasicInfoFragment returns to basic-info by popping that entry. The back key
 * never moves between steps; it asks for confirmation and then closes the whole activity.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicApplyContract;
import com.zennerix.internet_hospital_patient.chronicdisease.presenter.ChronicApplyPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.evnonor.framework.base.BaseDialogFragment;

/**
 * @ClassName ChronicApplyActivity
 */
public class ChronicApplyActivity extends MVPActivityImpl<ChronicApplyContract.Presenter> implements ChronicApplyContract.View {

    //申请单相关的固定数据，先从上一页获取保存
    public static final String EXTRA_DOCTOR_ID = "extra_doctor_id";
    //订单来源
    public static final String EXTRA_ORDER_SOURCE = "extra_order_source";
    //是否免费订单
    public static final String EXTRA_ORDER_FREE = "extra_order_free";
    //用户选择的就诊人id
    public static final String EXTRA_PATIENT_ID = "extra_patient_id";

    /**
     * Each of these is created once in initData; the show methods call isAdded on these same
     * instances to decide whether to add a fragment or pop the back stack.
     */
    private ChronicApplyBasicInfoFragment mBasicInfoFragment;
    private PrescriptionImportFragment mPrescriptionImportFragment;
    private LocalUploadFragment mLocalUploadFragment;

    /**
     * Request bean filled from the launching intent and handed to every step.
     */
    private ReqChronicApplyBean mEntity;

    @Override
    protected ChronicApplyContract.Presenter createPresenter() {
        return new ChronicApplyPresenter();
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        setTitleText("慢病续方");
        // When an extra is missing, the ids fall back to 0, the source to the normal-clinic code
        // and the free-order flag to false.
        long doctorId = getIntent().getLongExtra(EXTRA_DOCTOR_ID, 0);
        int consultOrderSource = getIntent().getIntExtra(EXTRA_ORDER_SOURCE, Mapping.OrderSource.NORMAL_CLINIC.getCode());
        long patientId = getIntent().getLongExtra(EXTRA_PATIENT_ID, 0);
        mEntity = new ReqChronicApplyBean();
        mEntity.setDoctor_id(doctorId);
        mEntity.setOrder_source(consultOrderSource);
        mEntity.setPatient_id(patientId);
        mEntity.getLocalData()
                .setFreeOrder(getIntent().getBooleanExtra(EXTRA_ORDER_FREE, false));
        // Each fragment receives mEntity through its arguments bundle under the key "entity".
        mBasicInfoFragment = ChronicApplyBasicInfoFragment.newInstance(mEntity);
        mPrescriptionImportFragment = PrescriptionImportFragment.newInstance(mEntity);
        mLocalUploadFragment = LocalUploadFragment.newInstance(mEntity);
        showBasicInfoFragment();
    }

    /**
     * Key under which the support fragment activity stores fragment state in the saved-instance
     * bundle.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has written its state and replaces the saved fragment entry with null,
        // so no fragment state stays under this key to be restored.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    /**
     * On the first call this adds the basic-info step. On later calls it pops the top back-stack
     * entry, which reverses the import or upload transaction: that fragment is removed and the
     * hidden basic-info fragment is shown again.
     */
    @Override
    public void showBasicInfoFragment() {
        // The first add has no back-stack entry, so basic-info stays as the bottom layer and
        // popBackStack cannot remove it.
        if (!mBasicInfoFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, mBasicInfoFragment, mBasicInfoFragment.getClass().getSimpleName());
            transaction.show(mBasicInfoFragment);
            // Hides any other step that is already added and visible; when called from initData
            // neither is added, so both checks are false.
            if (mLocalUploadFragment.isAdded() && !mLocalUploadFragment.isHidden()) {
                transaction.hide(mLocalUploadFragment);
            }
            if (mPrescriptionImportFragment.isAdded() && !mPrescriptionImportFragment.isHidden()) {
                transaction.hide(mPrescriptionImportFragment);
            }
            transaction.commit();
        } else {
            //替换回退本页面的堆栈中的fragment
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showImportPrescriptionFragment() {
        // Adds only when not already present; after a pop removes the fragment, isAdded becomes
        // false again, so the step can be entered again.
        if (!mPrescriptionImportFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String simpleName = mPrescriptionImportFragment.getClass().getSimpleName();
            transaction.add(R.id.fl_container, mPrescriptionImportFragment, simpleName);
            // Hiding basic-info in the same back-stack transaction means popping that entry shows
            // basic-info again.
            transaction.hide(mBasicInfoFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(simpleName);
            transaction.commit();
            // Runs the commit at once so isAdded is already true, and a second quick call does not
            // add the fragment twice.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void showLocalUploadFragment() {
        // Same add, hide and push sequence as the import step; this fragment's simple class name
        // serves as both tag and back-stack name.
        if (!mLocalUploadFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String simpleName = mLocalUploadFragment.getClass().getSimpleName();
            transaction.add(R.id.fl_container, mLocalUploadFragment, simpleName);
            transaction.hide(mBasicInfoFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(simpleName);
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * super.onBackPressed is never called, so the back key neither pops a step nor closes the
     * activity by itself. Only the dialog's right button calls finish, and cancel leaves
     * everything as it was.
     */
    @Override
    public void onBackPressed() {

        new DialogConfirm.Builder()
                .content("是否退出申请单填写？")
                .negativeMenuText("取消")
                .positiveMenuText("确定")
                .callback(new BaseDialogFragment.BaseDialogCallback(){
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * The back icon takes the same confirmation path as the back key.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.chronic_activity_apply;
    }

}
