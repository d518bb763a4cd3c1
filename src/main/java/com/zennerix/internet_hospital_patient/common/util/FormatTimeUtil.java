/*
 * Reformats date-time strings through DateUtil.parseLong3 into either a date-and-minute pattern or
 * a date-only pattern.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.text.TextUtils;

import com.evnonor.framework.util.DateUtil;

import java.util.Date;

/**
 * 功能描述：格式化时间
 */

public class FormatTimeUtil {

    public static String reFormatDispDateTime(String dateTime) {
        // Null or empty input returns an empty string and never reaches the parser.
        if(TextUtils.isEmpty(dateTime)){
            return "";
        }
        long time = DateUtil.parseLong3(dateTime);
        return DateUtil.sdfYMDHM.format(new Date(time));
    }

    public static String reFormatDisDate(String dateTime) {
        if(TextUtils.isEmpty(dateTime)){
            return "";
        }
        long time = DateUtil.parseLong3(dateTime);
        return DateUtil.sdfYMD.format(new Date(time));
    }
}
