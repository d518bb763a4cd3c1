/*
 * Request body carrying only a doctor's long id. An unset id stays 0.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqConcernDoctorBean {

    private long doctor_id;

    public long getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(long doctor_id) {
        this.doctor_id = doctor_id;
    }
}
