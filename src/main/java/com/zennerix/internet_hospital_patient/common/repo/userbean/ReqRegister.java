/*
 * Collects username, password, verification_code and anonymous_id, each stored and returned
 * unchanged with no AESUtil step.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

public class ReqRegister {

    private String username;
    private String password;
    private String verification_code;
    private String anonymous_id;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * No transformation happens here, so the password is held exactly as passed in.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    public String getAnonymous_id() {
        return anonymous_id;
    }

    public void setAnonymous_id(String anonymous_id) {
        this.anonymous_id = anonymous_id;
    }
}
