/*
 * Formats a lunar month and day with LunarCalender's naming, always as an ordinary, non-leap
 * month; an invalid month or day gives an empty part.
 */
package com.solbeto.aiyanote.untils;

/**
 * Text of a yearly lunar reminder date.
 */
public class LunarNewUtils {

    /**
     * Lunar month and day as text: (1, 1) gives 正月初一, (12, 30) 腊月三十.
     */
    public static String getLunarString(int month, int day) {
        return LunarCalender.cMonth(month, false) + LunarCalender.cDay(day);
    }
}
