/*
 * Reformats a date-time string by parsing it with DateUtil.parseLong3 and printing it with
 * DateUtil.sdfYMDHMS.
 */
package com.zennerix.internet_hospital_patient.common.util;

import com.evnonor.framework.util.DateUtil;

import java.util.Date;

/**
 * 功能描述：格式化时间
 */

public class FormatTimeHMSUtil {

    /*截取到小时分钟秒*/
    public static String reFormatDispDateTime(String dateTime) {
        long time = DateUtil.parseLong3(dateTime);
        return DateUtil.sdfYMDHMS.format(new Date(time));
    }
}
