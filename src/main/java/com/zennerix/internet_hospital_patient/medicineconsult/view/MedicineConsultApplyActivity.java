/*
 * Hosts the two-step medication consultation request. initData reads the pharmacist and patient
 * ids from the intent, builds one request bean, creates the basic-info and apply-info fragments
 * from it and shows the basic one. The fragments move between steps through hostNextStep and
 * hostPreviousStep; the second step is added on the back stack so going back pops it. Pressing
 * back asks for confirmation and finishes the activity, and fragment state is dropped on save so a
 * recreated activity starts fresh.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedicineConsultApplyContract;
import com.zennerix.internet_hospital_patient.medicineconsult.presenter.MedicineConsultApplyPresenter;
import com.evnonor.framework.base.BaseDialogFragment;

public class MedicineConsultApplyActivity extends MVPActivityImpl<MedicineConsultApplyContract.Presenter> implements MedicineConsultApplyContract.View {

    /**
     * Both ids are read as long extras; a missing extra reads as 0.
     */
    public static final String EXTRA_PHARMACIST_ID = "extra_pharmacist_id";
    public static final String EXTRA_PATIENT_ID = "extra_patient_id";
    /**
     * Bundle key that onSaveInstanceState overwrites with null after the superclass has written
     * its state.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";
    /**
     * Both fragments are created in initData and stay null when the pharmacist id is invalid.
     */
    private MedConsultBasicInfoFragment mBasicInfoFragment;
    private MedConsultApplyInfoFragment mApplyInfoFragment;

    @Override
    protected MedicineConsultApplyContract.Presenter createPresenter() {
        return new MedicineConsultApplyPresenter();
    }

    /**
     * 说明: 不保存fragment状态，重建时不恢复fragment
     */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must follow super.onSaveInstanceState, otherwise the superclass would write the value
        // again over the null.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("用药咨询");
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_medicine_consult_apply;
    }

    /**
     * The first call adds the basic fragment and hides the apply fragment if present. Later calls,
     * with the basic fragment already added, pop the back stack, which undoes the apply fragment's
     * add-and-hide transaction and shows the basic fragment again.
     */
    private void showBasicFragment() {
        if (!mBasicInfoFragment.isAdded()) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, mBasicInfoFragment, mBasicInfoFragment.getClass().getSimpleName());
            transaction.show(mBasicInfoFragment);
            if (mApplyInfoFragment.isAdded()) {
                transaction.hide(mApplyInfoFragment);
            }
            transaction.commit();

        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Does nothing when the apply fragment is already added. executePendingTransactions runs the
     * commit at once, so isAdded is true immediately and a second quick hostNextStep cannot add it
     * twice.
     */
    private void showApplyInfoFragment() {
        if (!mApplyInfoFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String tag = mApplyInfoFragment.getClass().getSimpleName();
            transaction.add(R.id.fl_container, mApplyInfoFragment, tag);
            transaction.hide(mBasicInfoFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // This back stack entry is what showBasicFragment's popBackStack reverses.
            transaction.addToBackStack(tag);
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void hostPreviousStep() {
        showBasicFragment();
    }

    @Override
    public void hostNextStep() {
        showApplyInfoFragment();
    }

    /**
     * super is never called, so the back key does not pop the fragment stack; it only offers to
     * leave, and the back icon ends here too via onViewClicked.
     */
    @Override
    public void onBackPressed() {

        new DialogConfirm.Builder()
                .content("是否退出申请单填写？")
                .negativeMenuText("取消")
                .positiveMenuText("确定")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());

    }

    private int pharmacistId;
    private long patientId;

    @Override
    protected void initData(Intent args) {
        super.initData(args);
        // The long extra is narrowed to int; a missing extra gives 0, which shows the error toast
        // and finishes without creating any fragment.
        pharmacistId = (int) args.getLongExtra(EXTRA_PHARMACIST_ID, 0);
        patientId = args.getLongExtra(EXTRA_PATIENT_ID, 0);
        if (pharmacistId <= 0) {
            showToast("参数错误，药师ID不能为空");
            finish();
        } else {
            ReqMedicineConsultApplyBean entity = new ReqMedicineConsultApplyBean();
            entity.setDoctor_id(pharmacistId);
            // A patient id of 0 means none was preset, which the basic fragment treats as a free
            // choice.
            entity.setPatient_id(patientId);
            mBasicInfoFragment = MedConsultBasicInfoFragment.newInstance(entity);
            mApplyInfoFragment = MedConsultApplyInfoFragment.newInstance(entity);
            showBasicFragment();
        }
    }
}
