/*
 * Empty view and presenter pair for the prescription import screen; neither declares any method.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.contract;

import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface PrescriptionImportContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
