/*
 * Collects username, password, sms_code, uuid and a picture verification code, all strings stored
 * and returned unchanged.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

public class ReqResetPasswordBean {

    private String username;
    private String password;
    private String sms_code;
    /**
     * uuid and pic_verify_code appear together here, as in ReqBindPhoneBean and ReqLoginByPwdBean,
     * but have separate setters; each stays null until its own setter is called.
     */
    private String uuid;
    private String pic_verify_code;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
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
