/*
 * Holds a single uuid string that is sent with a request; it has no other fields.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

public class ReqPicVerifyBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
