/*
 * Pairs a view that can switch between the prescription import, local upload and basic-information
 * fragments with a presenter that declares no operations of its own.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.contract;

import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface ChronicApplyContract {
    interface View extends IBaseView {
        void showImportPrescriptionFragment();

        void showLocalUploadFragment();

        void showBasicInfoFragment();
    }

    interface Presenter extends IBasePresenter {
    }
}
