/*
 * Tells which backend the app points at by matching App.getHttpBaseUrl() exactly against three
 * known base URLs.
 */
package com.zennerix.internet_hospital_patient.common.util;

import com.zennerix.internet_hospital_patient.common.App;

public class ServerUtil {

    public static final int SERVER_TEST = 1001;
    public static final int SERVER_UAT = 1002;
    public static final int SERVER_PRODUCT = 1003;

    /**
     * 获取当前服务器
     */
    public static int getServerType() {
        switch (App.getHttpBaseUrl()) {
            case "https://test-api.hospital.example":
                return SERVER_TEST;
            case "https://uat-api.hospital.example":
                return SERVER_UAT;
            case "https://api.hospital.example":
                return SERVER_PRODUCT;
            // Any other value, even one differing only by a trailing slash, gives -1. A null base
            // URL throws from the string switch.
            default:
                return -1;
        }
    }
}
