/*
 * Turns separate date and time fields into epoch milliseconds in the device's default time zone.
 */
package com.solbeto.aiyanote.untils;

import java.util.Calendar;

/**
 * Builds timestamps from date fields.
 */
public class DateUtils {

    /**
     * Milliseconds of the given local date and time; month counts from 0 as in Calendar.
     */
    public static long combineTime2(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the fields of the current time so none of them leak in. set() leaves the
        // milliseconds alone, which is why they are set separately. Calendar is lenient, so
        // out-of-range fields roll over: month 12 becomes January of the next year.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTimeInMillis();
    }
}
