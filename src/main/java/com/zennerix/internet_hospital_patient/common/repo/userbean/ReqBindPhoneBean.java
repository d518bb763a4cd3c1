/*
 * Gathers a phone number, a verification code, a uuid and a picture verification code; only the
 * phone is altered on the way in.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.util.AESUtil;

public class ReqBindPhoneBean {

    private String phone;
    private String verification_code;
    private String uuid;
    private String pic_verify_code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // The phone passes through AESUtil.encrypt before it is stored, so getPhone returns the
        // encrypted form rather than the value given, and setting an already encrypted value
        // encrypts it a second time.
        this.phone = AESUtil.encrypt(phone);
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPic_verify_code() {
        return pic_verify_code;
    }

    public void setPic_verify_code(String pic_verify_code) {
        this.pic_verify_code = pic_verify_code;
    }
}
