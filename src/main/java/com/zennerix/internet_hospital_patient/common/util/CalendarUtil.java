package com.zennerix.internet_hospital_patient.common.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dates for the schedule picker.
 */
public class CalendarUtil {

    /** Today and the six days after it, each at midnight. */
    public static List<Calendar> getWeekCalendar() {
        List<Calendar> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 7; i++) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
