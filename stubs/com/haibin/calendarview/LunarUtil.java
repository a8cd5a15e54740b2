// Replacement for the CalendarView library (com.haibin.calendarview): Chinese lunar calendar
// conversion for 1900-2100 from the usual month-length table.
package com.haibin.calendarview;

public final class LunarUtil {
    /** Per lunar year: bits 4-15 month lengths (1 = 30 days), bits 0-3 leap month, bit 16 leap length. */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06aa0, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a4d0, 0x0d150, 0x0f252,
            0x0d520};
    static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    static final String[] DAY_NAMES = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private LunarUtil() {
    }

    /** Leap month of a lunar year (1-12), 0 if none. */
    public static int leapMonth(int year) {
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    /** Length of a lunar month (29 or 30); leap selects the leap month after month. */
    public static int monthDays(int year, int month, boolean leap) {
        int info = LUNAR_INFO[year - 1900];
        if (leap) return (info & 0x10000) != 0 ? 30 : 29;
        return (info & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int yearDays(int year) {
        int sum = 0;
        for (int m = 1; m <= 12; m++) sum += monthDays(year, m, false);
        return leapMonth(year) > 0 ? sum + monthDays(year, leapMonth(year), true) : sum;
    }

    /** Days since 1900-01-31 (lunar new year 1900). */
    private static long dayIndex(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return Math.floorDiv(c.getTimeInMillis(), 86400000L) - (-25537L);
    }

    /** Solar date to lunar {year, month, day, leap (1 if the leap month)}. */
    public static int[] solarToLunar(int year, int month, int day) {
        long offset = dayIndex(year, month, day);
        int lYear = 1900;
        while (lYear < 2100 && offset >= yearDays(lYear)) {
            offset -= yearDays(lYear);
            lYear++;
        }
        int leap = leapMonth(lYear);
        for (int m = 1; m <= 12; m++) {
            int days = monthDays(lYear, m, false);
            if (offset < days) return new int[]{lYear, m, (int) offset + 1, 0};
            offset -= days;
            if (m == leap) {
                days = monthDays(lYear, m, true);
                if (offset < days) return new int[]{lYear, m, (int) offset + 1, 1};
                offset -= days;
            }
        }
        return new int[]{lYear, 12, (int) offset + 1, 0};
    }

    /** Lunar date to solar {year, month, day}; isLeap picks the leap month when the year has it. */
    public static int[] lunarToSolar(int year, int month, int day, boolean isLeap) {
        long offset = 0;
        for (int y = 1900; y < year; y++) offset += yearDays(y);
        int leap = leapMonth(year);
        for (int m = 1; m < month; m++) {
            offset += monthDays(year, m, false);
            if (m == leap) offset += monthDays(year, m, true);
        }
        if (isLeap && leap == month) offset += monthDays(year, month, false);
        offset += day - 1;
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis((offset - 25537L) * 86400000L);
        return new int[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)};
    }

    /** Text shown under a day: the month name on the first lunar day, else the day name. */
    static String lunarText(int year, int month, int day) {
        // The text is only the lunar month or day name, while the library shows a Gregorian
        // festival, solar term or traditional festival instead when the day has one.
        int[] l = solarToLunar(year, month, day);
        if (l[2] == 1) return (l[3] == 1 ? "闰" : "") + MONTH_NAMES[l[1] - 1];
        return DAY_NAMES[l[2] - 1];
    }
}
