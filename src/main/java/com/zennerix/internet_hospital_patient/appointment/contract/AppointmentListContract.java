/*
 * Declares the view, presenter and model roles for the appointment list screen, each adding
 * nothing to its framework base interface.
 */
package com.zennerix.internet_hospital_patient.appointment.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface AppointmentListContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }

    interface Model extends IRepoModel {
    }
}
