/*
 * Request holder for anonymous_id and js_code, two strings with plain accessors.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

public class ReqWechatLoginBean {

    private String anonymous_id;
    private String js_code;

    public String getAnonymous_id() {
        return anonymous_id;
    }

    public void setAnonymous_id(String anonymous_id) {
        this.anonymous_id = anonymous_id;
    }

    public String getJs_code() {
        return js_code;
    }

    /**
     * The parameter is named verify_code, but its value goes into js_code, which getJs_code
     * returns.
     */
    public void setJs_code(String verify_code) {
        this.js_code = verify_code;
    }
}
