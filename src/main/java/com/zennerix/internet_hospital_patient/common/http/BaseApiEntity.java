package com.zennerix.internet_hospital_patient.common.http;

/**
 * The server's response envelope: {"code": 200000, "desc": "...", "msg": "...", "data": ...}.
 * A code whose first digit is 2 is a success (see HttpSubscriber).
 */
public class BaseApiEntity<T> {

    private int code;
    private String desc;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
