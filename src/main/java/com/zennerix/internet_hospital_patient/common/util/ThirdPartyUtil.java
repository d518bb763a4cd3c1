/*
 * Appends the last ten digits of the current millisecond time to the given id, so 1234567890123
 * yields id followed by 4567890123.
 */
package com.zennerix.internet_hospital_patient.common.util;

public class ThirdPartyUtil {

    public static String newFlowId(String uniformId) {
        String time = System.currentTimeMillis() + "";
        String sub = time.length() > 10 ? time.substring(time.length() -10) : time;
        return uniformId + sub;
    }

}
