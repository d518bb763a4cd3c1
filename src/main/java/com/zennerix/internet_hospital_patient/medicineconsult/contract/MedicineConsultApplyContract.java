/*
 * Contract for the medicine consultation application steps. Its Model adds nothing to IRepoModel
 * and its Presenter adds nothing to IBasePresenter, so the only members it adds are the view's two
 * step hooks.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

/**
 * 药品咨询申请
 */
public interface MedicineConsultApplyContract {

    interface Model extends IRepoModel {
        
    }

    interface View extends IBaseView {

        /**
         * 托管下一步事件
         */
        void hostNextStep();

        /**
         * 托管上一步事件
         */
        void hostPreviousStep();
    }

    interface Presenter extends IBasePresenter {
    }
}
