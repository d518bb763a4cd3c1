/*
 * Request body carrying one action string for a change of appointment order status. The accepted
 * values are not defined here.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqUpdateAppointmentOrderStatusBean {

    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
