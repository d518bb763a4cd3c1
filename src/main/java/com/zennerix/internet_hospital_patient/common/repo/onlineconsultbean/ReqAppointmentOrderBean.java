/*
 * Request body for creating an appointment order: doctor and patient ids as longs, plan and time
 * slot ids as ints, and the price as a string.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqAppointmentOrderBean {

    private long doctor_id;
    private long patient_id;
    private int plan_id;
    private int timeslot_id;
    /**
     * Price kept as a string, so it is carried exactly as set, with no numeric rounding or
     * formatting here.
     */
    private String price;

    public long getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(long doctor_id) {
        this.doctor_id = doctor_id;
    }

    public long getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(long patient_id) {
        this.patient_id = patient_id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getTimeslot_id() {
        return timeslot_id;
    }

    public void setTimeslot_id(int timeslot_id) {
        this.timeslot_id = timeslot_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
