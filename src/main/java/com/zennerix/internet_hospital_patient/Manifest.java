/*
 * Exposes four custom permission names as constants nested under permission, mirroring how Android
 * code reads Manifest.permission values.
 */
package com.zennerix.internet_hospital_patient;

/**
 * 集中管理manifest中的权限信息
 */

public final class Manifest {

    /**
     * Each value must match the declared manifest permission name exactly, since permission checks
     * compare whole strings.
     */
    public static final class permission {
        public static final String MESSAGE = "com.netease.nim.poly_patient.push.permission.MESSAGE";
        public static final String RECEIVE_MSG = "com.netease.nim.poly_patient.permission.RECEIVE_MSG";
        public static final String C2D_MESSAGE = "com.netease.nim.poly_patient.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.netease.nim.poly_patient.permission.MIPUSH_RECEIVE";
    }
}
