/*
 * Collects username, password, uuid, picture verification code and anonymous_id as plain strings,
 * each stored and returned exactly as given.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

public class ReqLoginByPwdBean {

    private String username;
    private String password;
    private String uuid;
    private String pic_verify_code;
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

    public void setPassword(String password) {
        // No setter in this class calls AESUtil, unlike the phone setters in ReqBindPhoneBean and
        // ReqGetVerifyBean, so the password is held in whatever form the caller passes.
        this.password = password;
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

    public String getAnonymous_id() {
        return anonymous_id;
    }

    public void setAnonymous_id(String anonymous_id) {
        this.anonymous_id = anonymous_id;
    }
}
