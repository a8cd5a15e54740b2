/*
 * Builds the Chinese texts shown in calendar cells. getLunar parses a solar date, converts it with
 * LunarCalendarUtil and names the lunar month and day through cMonth and cDay. getSolarTerm finds
 * a solar term from the sun's longitude at the start and end of a Beijing-time day. The two
 * festival lookups map a month and day to a name. Every method returns "" where nothing applies,
 * so a cell can show the result directly.
 */
package com.solbeto.aiyanote.untils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Texts of the calendar cells: lunar day names, the lunar date, the 24 solar terms and the
 * traditional and solar festivals.
 */
public class LunarCalender {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬",
            "小雪", "大雪", "冬至"};

    /**
     * Lunar day name: 1 gives 初一, 10 初十, 20 二十, 21 廿一, 30 三十.
     */
    public static String cDay(int day) {
        // day % 10 is 0 for 10, 20 and 30, which would index DIGITS at -1, so these three names
        // are returned before the general rule.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        if (day < 1 || day > 30) {
            return "";
        }
        // Example: 21 gives DAY_TENS[2] 廿 and DIGITS[0] 一, that is 廿一; 15 gives 十五.
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    /**
     * Name of a lunar month, 1 gives 正月, 11 冬月, 12 腊月.
     */
    public static String cMonth(int month, boolean isLeap) {
        if (month < 1 || month > 12) {
            return "";
        }
        return (isLeap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
    }

    /**
     * The lunar date of a solar date as month and day, e.g. 正月初一 or 闰四月十五.
     */
    public static String getLunar(String year, String month, String day) {
        try {
            // Only malformed numbers are caught; a null argument throws from trim().
            int[] lunar = LunarCalendarUtil.solarToLunar(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
            return cMonth(lunar[1], lunar[3] == 1) + cDay(lunar[2]);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Apparent longitude of the sun in degrees at the instant ms (low-accuracy solar theory of
     * Meeus, Astronomical Algorithms ch. 25: about 0.01 degree, a quarter of an hour of time).
     */
    private static double sunLongitude(long ms) {
        // The Unix epoch is Julian Day 2440587.5, so this gives the Julian Day of ms. t is years
        // since J2000 (JD 2451545.0) and is used only for delta T.
        double jd = ms / 86400000.0 + 2440587.5;
        double t = (jd - 2451545.0) / 365.25;
        // Terrestrial time runs ahead of universal time by about a minute (delta T).
        double deltaT = 62.92 + 0.32217 * t + 0.005589 * t * t;
        // T is Julian centuries of terrestrial time since J2000, the time argument of the series
        // below.
        double T = (jd + deltaT / 86400.0 - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * T + 0.0003032 * T * T;
        double m = Math.toRadians(357.52911 + 35999.05029 * T - 0.0001537 * T * T);
        double c = (1.914602 - 0.004817 * T - 0.000014 * T * T) * Math.sin(m)
                + (0.019993 - 0.000101 * T) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * T);
        // l0 + c is the sun's true longitude; the constant and the omega term correct it to the
        // apparent longitude.
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        // Java's % keeps the sign, so a negative value is shifted into 0..360.
        return ((lambda % 360) + 360) % 360;
    }

    /**
     * The solar term falling on this solar date (month 1..12) in Beijing time, or "" on other
     * days. A term falls on the day during which the sun's longitude reaches a multiple of 15
     * degrees; 小寒 is at 285 degrees.
     */
    public static String getSolarTerm(int year, int month, int day) {
        // The day is taken in Beijing time: start is local midnight, and the next midnight is
        // start plus one day.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        long start = calendar.getTimeInMillis();
        double from = sunLongitude(start);
        double to = sunLongitude(start + 86400000L);
        // When the sun passes 0 degrees during the day, to wraps below from; adding 360 keeps the
        // interval increasing, e.g. 359.6 to 360.4.
        if (to < from) {
            to += 360;
        }
        // next is the first multiple of 15 above from, so a value exactly on a multiple credits
        // that term to the previous day. Example: from 284.7 gives next 19, and 285 <= to gives
        // index 0, 小寒. A wrapped next of 24 (360 degrees) gives index 5, 春分.
        int next = (int) Math.floor(from / 15) + 1;
        if (next * 15 <= to) {
            return SOLAR_TERMS[((next % 24) - 19 + 24) % 24];
        }
        return "";
    }

    /**
     * Traditional festival of a lunar date, "" when none. 除夕 is the last day of the twelfth month,
     * which is why the lunar year is needed.
     */
    public static String getTraditionFestival(int lunarYear, int lunarMonth, int lunarDay) {
        // The last day of the twelfth month is 29 or 30 depending on the year, so it is read from
        // the table before the fixed dates are checked.
        if (lunarMonth == 12 && lunarDay == LunarCalendarUtil.daysInMonth(lunarYear, 12)) {
            return "除夕";
        }
        // month * 100 + day packs the pair into one key, e.g. 8/15 becomes 815, so a single switch
        // can match it.
        switch (lunarMonth * 100 + lunarDay) {
            case 101:
                return "春节";
            case 115:
                return "元宵节";
            case 202:
                return "龙抬头";
            case 505:
                return "端午节";
            case 707:
                return "七夕";
            case 715:
                return "中元节";
            case 815:
                return "中秋节";
            case 909:
                return "重阳节";
            case 1208:
                return "腊八节";
            case 1223:
                return "小年";
            default:
                return "";
        }
    }

    /**
     * Festival of a solar date (month 1..12), "" when none.
     */
    public static String gregorianFestival(int month, int day) {
        // Same packing as the lunar lookup: 10/1 becomes 1001.
        switch (month * 100 + day) {
            case 101:
                return "元旦";
            case 214:
                return "情人节";
            case 308:
                return "妇女节";
            case 312:
                return "植树节";
            case 401:
                return "愚人节";
            case 501:
                return "劳动节";
            case 504:
                return "青年节";
            case 601:
                return "儿童节";
            case 701:
                return "建党节";
            case 801:
                return "建军节";
            case 910:
                return "教师节";
            case 1001:
                return "国庆节";
            case 1224:
                return "平安夜";
            case 1225:
                return "圣诞节";
            default:
                return "";
        }
    }
}
