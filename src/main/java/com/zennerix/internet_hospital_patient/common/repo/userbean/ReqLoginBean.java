/*
 * Request parameters for a login call, held as plain string fields. phone_number has two setters
 * with different effects: setPhone_number runs its argument through AESUtil.decrypt before storing
 * it, while setPhone_number1 stores the argument unchanged. getPhone_number returns whichever
 * value was stored last.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.util.AESUtil;

/**
 * Description:登录传参
 */
public class ReqLoginBean {

    private String anonymous_id;
    private String uuid;
    private String pic_verify_code;
    private String verify_code;
    private String phone_number;

    public String getAnonymous_id() {
        return anonymous_id;
    }

    public void setAnonymous_id(String anonymous_id) {
        this.anonymous_id = anonymous_id;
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

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    /**
     * Whichever of the two setters runs last decides the stored value, so calling both on one
     * instance keeps only the later result.
     */
    public void setPhone_number(String phone_number) {
        //AES解密
        this.phone_number = AESUtil.decrypt(phone_number);
    }
    //直接赋值，不解密
    public void setPhone_number1(String phone_number) {
        this.phone_number = phone_number;
    }
}
