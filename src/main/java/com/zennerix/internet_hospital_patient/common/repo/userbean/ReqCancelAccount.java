/*
 * Holds a single sms_code string, null until setSms_code is called.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

public class ReqCancelAccount {

    private String sms_code;

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
