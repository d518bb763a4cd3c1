/*
 * Hosts a two-step question form: a basic-information page and a department page share one
 * ReqInitiateQuestionBean created in initData and take turns in the fl_container frame. The pages
 * drive the flow through hostNextStep and hostPreviousStep, which add, hide or pop fragments.
 * onSubmitSucceed ends the activity with RESULT_OK. The back key and the iv_back arrow both ask
 * for confirmation before the activity closes.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.InitiateQuestionContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.presenter.InitiateQuestionPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;

public class InitiateQuestionActivity extends MVPActivityImpl<InitiateQuestionContract.Presenter> implements InitiateQuestionContract.View {

    /**
     * Key under which the superclass saves fragment state; onSaveInstanceState blanks it.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";
    private QuestionDepartmentFragment mApplyInfoFragment;
    private QuestionBasicInfoFragment mBasicInfoFragment;


    @Override
    protected InitiateQuestionContract.Presenter createPresenter() {
        return new InitiateQuestionPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so it overwrites the fragment state just saved under this key with
        // null and nothing from that key is kept.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }


    @Override
    protected void initView() {
        super.initView();
        setTitleText("发起提问");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // One request object is handed to both pages, so each page fills its own fields of the
        // same submission.
        ReqInitiateQuestionBean mEntity = new ReqInitiateQuestionBean();

        mBasicInfoFragment = QuestionBasicInfoFragment.newInstance(mEntity);
        mApplyInfoFragment = QuestionDepartmentFragment.newInstance(mEntity);

        showBasicFragment();
    }


    public void onClick(View v) {
        // The back arrow goes through onBackPressed, so it shows the same exit confirmation as the
        // back key.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never pops the department page off the back
        // stack; it only offers to finish the whole activity, which happens on the right-hand
        // button.
        new DialogConfirm.Builder()
                .content("是否退出提问填写？")
                .negativeMenuText("取消")
                . positiveMenuText("确定")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        finish();
                    }
                })
                .build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    private void showBasicFragment() {
        // The first call adds the basic page. Later calls find it added and pop the back stack
        // instead, which reverses showApplyInfoFragment's transaction: the department page is
        // removed and the basic page is unhidden.
        if (!mBasicInfoFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, mBasicInfoFragment, mBasicInfoFragment.getClass().getSimpleName());
            transaction.show(mBasicInfoFragment);
            // Hides the department page only if it is already attached.
            if (mApplyInfoFragment.isAdded()) {
                transaction.hide(mApplyInfoFragment);
            }

            transaction.commit();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void showApplyInfoFragment() {
        // Does nothing when the department page is already attached, so repeated next taps add it
        // once.
        if (!mApplyInfoFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String applyFragmentTag = mApplyInfoFragment.getClass().getSimpleName();
            transaction.add(R.id.fl_container, mApplyInfoFragment, applyFragmentTag);
            transaction.hide(mBasicInfoFragment);

            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Recording the add and the hide as one back-stack entry lets popBackStack in
            // showBasicFragment undo both together.
            transaction.addToBackStack(applyFragmentTag);
            transaction.commit();

            // Runs the commit at once, so isAdded() is already true if next is tapped again right
            // away.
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


    @Override
    public void onSubmitSucceed() {
        // Reports success to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_initiate_question;
    }
}
