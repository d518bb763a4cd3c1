/*
 * Converts millisecond timestamps to and from yyyy-MM-dd HH:mm:ss strings, and formats second
 * counts as duration labels with 天/时/分/秒 units. Formatting uses the device's default zone through
 * SimpleDateFormat. Parsing on API 26+ fixes the zone to Asia/Shanghai, so a round trip matches
 * only when the device is in that zone. The duration helpers share numFormat for two-digit
 * padding.
 */
package com.netease.nim.uikit.common.util.string;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class TimeUtil {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 获取指定时间戳的时间字符串
     */
    public static String getTimeString(long timeMillis) {
        Date date = new Date(timeMillis);
        // A new SimpleDateFormat is built on each call, using the device's default zone and
        // locale.
        return new SimpleDateFormat(TIME_FORMAT).format(date);
    }



    /**
     * 把指定格式的时间字符串转成时间戳
     */
    public static long getTimeMillis(String timeString) {
        // Null or empty input gives 0 instead of throwing.
        if(TextUtils.isEmpty(timeString)) return 0;
        // java.time needs API 26, so older devices fall back to SimpleDateFormat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime localDateTime = LocalDateTime.parse(timeString,DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            ZonedDateTime zonedDateTime = ZonedDateTime.of(localDateTime,ZoneId.of("Asia/Shanghai"));
            // Whole seconds times 1000 give milliseconds. An unparseable string throws
            // DateTimeParseException here, unlike the older branch.
            return zonedDateTime.toEpochSecond() * 1000;
        } else {
            try{
                SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
                return format.parse(timeString).getTime();
            }catch (Exception e){
                // On older devices a parse failure is logged and falls through to return 0.
                e.printStackTrace();
            }
        }

        return 0;

    }

    /**
     * 获取当前时间的时间字符串
     */
    public static String getCurrentTimeString() {
        return getTimeString(System.currentTimeMillis());
    }


    /**
     * Input is in seconds. Hours and minutes show only when nonzero, and seconds always show: 3725
     * gives 01时02分05秒, and 3605 gives 01时05秒.
     */
    public static String secondTime(Long time) {

        if (time == null || time < 0) {
            return "00:00";
        }

        long hour = time / 3600;
        long min = ( time % 3600) / 60;
        long second = time % 60;

        String timeStr = "";
        if (hour > 0) {
            timeStr = (hour < 10 ? "0" + hour  : hour) + "时";
        }

        if (min > 0) {
            timeStr += (min < 10 ? "0" + min  : min) + "分";
        }

        timeStr += (second < 10 ? "0" + second : second) + "秒";

        return timeStr;
    }


    /**
     * Input is in seconds. Under an hour it keeps whole minutes only, so 5400 gives 01时30分.
     * Exactly 86400 takes the hour branch and gives 24时00分. 90061 gives 01天01:01.
     */
    public static String getTimeStringHM(long time){
        if(time < 60){
            return numFormat(0) + ":" + numFormat(time);
        }

        if(time <3600){
            return numFormat(time/60)+"分";
        }

        if(time <=86400){
            return numFormat((time/60)/60)+"时"+numFormat((time/60)%60)+"分";
        }
        if(time >=86400){
            return numFormat((time/60/60)/24)+"天"+numFormat((time/60/60)%24)+":"+numFormat((time/60)%60);
        }

        return "--";
    }


    /**
     * Same ranges as getTimeStringHM, but seconds are appended without padding: 125 gives 02分5秒,
     * and 90061 gives 01天01:01:1.
     */
    public static String getTimeStringHMS(long time){
        if(time < 60){
            return numFormat(0) + ":" + numFormat(time);
        }

        if(time <3600){
            return numFormat(time/60)+"分"+time%60+"秒";
        }

        if(time <=86400){
            return numFormat((time/60)/60)+"时"+numFormat((time/60)%60)+"分"+time%60+"秒";
        }
        if(time >=86400){
            return numFormat((time/60/60)/24)+"天"+numFormat((time/60/60)%24)+":"+numFormat((time/60)%60) +":"+time%60;
        }


        return "--";
    }

    /**
     * Pads by decimal string length, so 7 gives 07 and 123 stays 123.
     */
    private static String numFormat(long num){
        if(String.valueOf(num).length()<2){
            return "0" + num;
        }else{
            return String.valueOf(num);
        }
    }
}
