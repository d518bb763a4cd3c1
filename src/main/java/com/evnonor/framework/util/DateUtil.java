package com.evnonor.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. The server sends times as "yyyy-MM-dd HH:mm:ss"; date fields on
 * screen use "yyyy-MM-dd".
 */
public class DateUtil {

    public static final SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat sdfYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat sdfYMDHMS2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    /**
     * e.g. "2020-06-15".
     */
    public static synchronized String getYMDDate(long millis) {
        return sdfYMD.format(new Date(millis));
    }

    /**
     * Compact stamp for file names, e.g. "20200615093005".
     */
    public static synchronized String getYMDHMSDate2(long millis) {
        return sdfYMDHMS2.format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd" to epoch milliseconds; 0 if the text does not parse.
     */
    public static synchronized long parseLong2(String date) {
        return parse(sdfYMD, date);
    }

    /**
     * Server time "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; 0 if the text does not parse.
     */
    public static synchronized long parseLong3(String dateTime) {
        return parse(sdfYMDHMS, dateTime);
    }

    private static long parse(SimpleDateFormat format, String text) {
        if (text == null) {
            return 0;
        }
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
