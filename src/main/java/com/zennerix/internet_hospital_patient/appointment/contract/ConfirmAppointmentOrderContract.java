/*
 * Defines the order confirmation exchange: the presenter fetches the patient list and submits an
 * appointment order built from patient, doctor, price, plan and time slot.
 */
package com.zennerix.internet_hospital_patient.appointment.contract;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface ConfirmAppointmentOrderContract {
    interface View extends IBaseView {
        /**
         * patientId is the value given to loadPatientList, passed back unchanged alongside the
         * fetched list.
         */
        void setPatientList(List<ResPatientListBean.DataBean> list, long patientId);
    }

    interface Presenter extends IBasePresenter {
        void loadPatientList(long patientId);

        void placeOrder(long patient_id, long doctor_id, String price, int plan_id, int timeSlotId);
    }
}
