package com.zennerix.internet_hospital_patient.common.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Server time strings (java.time, API 26+).
 */
@TargetApi(Build.VERSION_CODES.O)
public class MyDateUtil {

    /**
     * Epoch milliseconds of an ISO-8601 time ("2021-03-01T10:20:30.123+08:00"); a time without an
     * offset ("2021-03-01T10:20:30" or "2021-03-01 10:20:30") is read in the device's zone.
     */
    public static long getCurrentMillions(String time) {
        try {
            return OffsetDateTime.parse(time).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            LocalDateTime local;
            try {
                local = LocalDateTime.parse(time);
            } catch (DateTimeParseException e2) {
                local = LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            }
            return local.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
    }
}
