/*
 * Codes of one or two characters count as success; longer codes succeed only when their first
 * digit is 2.
 */
package com.zennerix.internet_hospital_patient.common.util;

public class HttpStatusUtils {

    public static boolean requestSucceed(String code) {
        return code.length() <= 2 ? true : (Integer.parseInt(code.substring(0, 1)) == 2);
    }
}
