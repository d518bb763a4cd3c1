/*
 * Holds one phone number, stored only in the form AESUtil.encrypt returns, so getPhone never gives
 * back the plain number that was set.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.util.AESUtil;

public class ReqGetVerifyBean {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = AESUtil.encrypt(phone);
    }
}
