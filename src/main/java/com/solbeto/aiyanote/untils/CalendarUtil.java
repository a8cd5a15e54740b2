/*
 * Static date helpers that turn stored date settings into timestamps, date strings and display
 * labels. The core path is getNextConstantDay. It dispatches on a bean's constant_pattern to a
 * per-pattern getNext* method. That method parses constant_at as yyyy-MM-dd, asks a
 * getConstantNext* search for the next matching day (from weekday, day and month bit masks or a
 * space-separated "MM-dd" list), then applies the end rule from constant_over_pattern. isExceed
 * and hasNextConstantDay reuse the same end rules. Every method builds its own Calendar and
 * formatter in the default zone and locale (isOneDayApartOrMore uses UTC), so no mutable state is
 * shared between calls.
 */
package com.solbeto.aiyanote.untils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.LunarUtil;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.key.KeyUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static methods and fields and is final, so it serves purely as a namespace for the
 * date routines below.
 */
public final class CalendarUtil {
    /**
     * The yyyy-MM-dd pattern shared by getOldDate, ymdToLong and the date comparison in
     * getTodoDoneDetails.
     */
    private static final String INPUT_PATTERN = "yyyy-MM-dd";
    private static final String MONTH_DAY_PATTERN = "MM-dd";
    /**
     * Indexed by a lunar month number from 1 to 12, as getRelativeDate does with nong[1]; slots 0
     * and 1 hold the same text, so the 1-based lookup lands on the right name.
     */
    public static String[] monthNong = {"正", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};


    /**
     * 获取指定天数前的日期
     *
     * @param numDay numDay
     * @return 日期
     */
    public static String getOldDate(int numDay) {
        // Produces the calendar date numDay days before now as yyyy-MM-dd; a negative numDay moves
        // forward instead.
        SimpleDateFormat format = new SimpleDateFormat(INPUT_PATTERN);
        Date d = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar is lenient here, so a day number below 1 rolls into the previous month: on the
        // 2nd with numDay 3 the day becomes -1, which lands on the 30th of a preceding 31-day
        // month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - numDay);
        Date d2 = null;
        try {
            d2 = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The yyyy-MM-dd pattern drops the time of day, so the returned text carries only the
        // calendar date.
        return format.format(d2);
    }

    /**
     * The same list for the current month.
     */
    public static List<MonthBean> getDefaultMonthofDay(boolean isReunion) {
        // Uses the system clock as the timestamp, so the list describes the month containing
        // today.
        return getDefaultMonthofDay(System.currentTimeMillis(), isReunion);
    }

    /**
     * 返回给定时间戳所在月份的所有日数(中文)
     *
     * @param times times
     * @return 数据
     */
    public static List<MonthBean> getDefaultMonthofDay(long times, boolean isReunion) {
        // Builds one MonthBean per day of the month that contains times, either as plain day
        // numbers or as lunar day labels when isReunion is set.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(times);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int monthOfDay = 0;
        // The code reads index 1 of the converted array as the lunar month of times; only that
        // month number is used below.
        int[] nong = LunarUtil.solarToLunar(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        if (isReunion) {
            // The lunar branch measures month length against lunar year 2021, whatever the year of
            // times, so leap-month differences between years are not reflected.
            monthOfDay = LunarCalendarUtil.daysInMonth(2021, nong[1]);
        } else {
            // The Gregorian branch uses getMonthOfDay, which always reports 29 days for February,
            // so February lists 29 entries even in common years.
            monthOfDay = getMonthOfDay(month);
        }
        List<MonthBean> mlist = new ArrayList<>();
        for (int i = 0; i < monthOfDay; i++) {
            MonthBean monthBean = new MonthBean();
            if (isReunion) {
                // Lunar labels come from LunarCalender.cDay applied to the 1-based day number.
                monthBean.setDay(LunarCalender.cDay(i + 1));
            } else {
                monthBean.setDay(i + 1 + "");
            }
            // Every entry gets type 1 and a 1-based day identifier, so callers can match entries
            // by day number regardless of how the label is written.
            monthBean.setType(1);
            monthBean.setDayofIdentification(i + 1);  //日期标识
            mlist.add(monthBean);
        }
        return mlist;
    }

    /**
     * 返回给定月份的日数(中文)
     *
     * @param monthTxt monthTxt
     * @return 数据
     */
    public static List<MonthBean> getMonthofDay(int monthTxt, boolean isReunion) {
        // Same construction as getDefaultMonthofDay, but the month number is supplied directly;
        // with isReunion the number is taken as a lunar month and its length comes from lunar year
        // 2021.
        int monthOfDay = 0;
        if (isReunion) {
            monthOfDay = LunarCalendarUtil.daysInMonth(2021, monthTxt);
        } else {
            monthOfDay = getMonthOfDay(monthTxt);
        }
        List<MonthBean> mlist = new ArrayList<>();
        for (int i = 0; i < monthOfDay; i++) {
            MonthBean monthBean = new MonthBean();
            if (isReunion) {
                monthBean.setDay(LunarCalender.cDay(i + 1));
            } else {
                monthBean.setDay(i + 1 + "");
            }
            monthBean.setType(1);
            monthBean.setDayofIdentification(i + 1);  //日期标识
            mlist.add(monthBean);
        }
        return mlist;
    }


    /**
     * 返回多天的时间
     *
     * @param timestamps 时间
     * @param numDay     numDay
     * @return 数据
     */
    public static long getManyDays(long timestamps, int numDay) {
        // Gives the end of the last day of a span of numDay days that starts on the day of
        // timestamps; non-positive timestamps return 0 as a "no value" marker.
        if (timestamps <= 0) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance();

        // 设置当前时间时间戳
        calendar.setTimeInMillis(timestamps);
        // Hours, minutes and seconds are moved to the end of the day, but milliseconds keep
        // whatever value the system clock had when the Calendar was created.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The span counts the starting day itself: numDay 1 ends on the same day, numDay 3 ends
        // two days later, and numDay 0 ends on the day before.
        calendar.add(Calendar.DATE, numDay - 1);

        return calendar.getTimeInMillis();
    }

    /**
     * 返回列表中最小的时间戳
     * 如果有比当前时间晚的日期，则只取今天0点0分1秒之后的时间
     */
    public static long getCustomData(List<com.haibin.calendarview.Calendar> calendars) {
        // Returns the smallest timestamp in the list. If any entry lies after the current moment,
        // entries at or before the early-morning cutoff of today are ignored.
        Calendar currentCalendar = Calendar.getInstance();
        boolean is = false;
        for (int i = 0; i < calendars.size(); i++) {
            if (calendars.get(i).getTimeInMillis() > currentCalendar.getTimeInMillis()) {
                is = true;
                break;
            }
        }
        List<Long> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The cutoff is today at 00:00:01, and the milliseconds are left at the clock's current
        // value because they are never reset.
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 1);
        for (int i = 0; i < calendars.size(); i++) {
            if (is) {
                if (calendars.get(i).getTimeInMillis() > calendar.getTimeInMillis()) {
                    list.add(calendars.get(i).getTimeInMillis());
                }
            } else {
                list.add(calendars.get(i).getTimeInMillis());
            }
        }

        // When the list is empty, or every entry is filtered out, Collections.min throws
        // NoSuchElementException instead of returning a value.
        return Collections.min(list);
    }

    /**
     * The same search starting now.
     */
    public static long getNextDayOfWeekTimestamp(int dayOfWeek) {
        // Counts from the system clock.
        return getNextDayOfWeekTimestamp(System.currentTimeMillis(), dayOfWeek);
    }

    /**
     * 返回下个周几0点0分0秒时间截
     *
     * @param currentTimes 当前时间
     * @param dayOfWeek    dayOfWeek
     * @return 数据
     */
    public static long getNextDayOfWeekTimestamp(long currentTimes, int dayOfWeek) {
        // Finds the midnight that starts the next day carrying weekday dayOfWeek, where 0 is
        // Monday and 6 is Sunday.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimes);//当前时间
        // DAY_OF_WEEK minus 2 maps Monday to 0 through Saturday to 5 and Sunday to -1. On a
        // Wednesday (4, so 2) with target Friday (4), the count is (4 - 2 + 7) % 7 = 2. On a
        // Sunday (-1) with target Monday (0), it is (0 + 1 + 7) % 7 = 1.
        int daysUntilNextDayOfWeek = (dayOfWeek - (calendar.get(Calendar.DAY_OF_WEEK) - 2) + 7) % 7;
        calendar.add(Calendar.DAY_OF_YEAR, daysUntilNextDayOfWeek);
        // When the target weekday is today the offset is 0, so the result is today's midnight,
        // which is earlier than currentTimes.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The same search counted from endTimes.
     */
    public static long getAppointNextDayOfWeekTimestamp(long endTimes, int dayOfWeek) {
        // Uses the system clock for the first argument.
        return getAppointNextDayOfWeekTimestamp(System.currentTimeMillis(), endTimes, dayOfWeek);
    }

    /**
     * @param currentTimes
     * @param endTimes
     * @param dayOfWeek
     * @return 数据
     */
    public static long getAppointNextDayOfWeekTimestamp(long currentTimes, long endTimes, int dayOfWeek) {
        // Like getNextDayOfWeekTimestamp, but the weekday search starts from endTimes and the
        // result is the end of the found day rather than its start.
        Calendar calendar = Calendar.getInstance(); // 当前时间
        calendar.setTimeInMillis(currentTimes);//当前时间
        calendar.setTimeInMillis(endTimes);
        // Same weekday arithmetic as above, read from the day of endTimes: a matching weekday
        // gives offset 0 and keeps endTimes' own day.
        int daysUntilNextDayOfWeek = (dayOfWeek - (calendar.get(Calendar.DAY_OF_WEEK) - 2) + 7) % 7;
        calendar.add(Calendar.DAY_OF_YEAR, daysUntilNextDayOfWeek);
        // The day closes at 23:59:59.059, because MILLISECOND is set to 59, not 999.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 59);
        return calendar.getTimeInMillis();
    }


    /**
     * 获取今天的最大时间
     *
     * @return
     */
    public static long getMaxDayTimes() {
        // Today at 23:59:59, with milliseconds left at the clock's current value.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTimeInMillis();
    }


    /**
     * 获取今天的最小时间
     *
     * @return
     */
    public static long getMinDayTimes() {
        // Today at 00:00:01, with milliseconds left at the clock's current value.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 1);
        return c.getTimeInMillis();
    }

    /**
     * 返回特定每月几次的下一个过期时间
     *
     * @param dayOfMonth dayOfMonth
     * @return 数据
     */
    public static long getNextDayOfMonthTimestamp(int dayOfMonth) {
        // dayOfMonth is zero-based, so 4 means the 5th. If today is the 10th the result falls on
        // the 5th of next month. If today is the 5th, or any earlier day, it stays in this month.
        // The time is 23:59:59.059.
        int days = dayOfMonth + 1;
        Calendar calendar = Calendar.getInstance();
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // The comparison is strict, so when today is the target day the result is today's
        // end-of-day timestamp.
        if (currentDayOfMonth > days) {
            calendar.add(Calendar.MONTH, 1); // 移动到下个月
        }

        // A lenient Calendar rolls over day numbers a month lacks: a target of 31 in a 30-day
        // month lands on the 1st of the month after.
        calendar.set(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 59);

        return calendar.getTimeInMillis();
    }

    /**
     * 返回特定每年某天的过期
     *
     * @param month month
     * @param day   day
     * @return 数据
     */
    public static long getNextDayOfYearTimestamp(int month, int day) {

        // Gives the midnight starting the next occurrence of a 1-based month and day. A date
        // earlier in the calendar than today moves to next year.
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以要加1
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int currentYear = calendar.get(Calendar.YEAR);

        // The date equal to today is not moved, so that case returns today's midnight, which has
        // already passed.
        if (month < currentMonth || (month == currentMonth && day < currentDayOfMonth)) {
            calendar.set(Calendar.YEAR, currentYear + 1); // 移动到下一年
        } else {
            calendar.set(Calendar.YEAR, currentYear); // 保持当前年份
        }

        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * The same search starting now.
     */
    public static long getNextDayOfMonth(int monthOfDay, int dayOfMonth) {
        // Counts from the system clock.
        return getNextDayOfMonth(System.currentTimeMillis(), monthOfDay, dayOfMonth);
    }

    /**
     * 返回最近的某月某天 时间戳
     *
     * @param times
     * @param monthOfDay
     * @param dayOfMonth
     * @return 数据
     */
    public static long getNextDayOfMonth(long times, int monthOfDay, int dayOfMonth) {
        // Scans every (month, day) pair set in two bit masks and returns the earliest end-of-day
        // timestamp strictly after times, or 0 when none qualifies.
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(times); // 设置当前时间

        int currentYear = current.get(Calendar.YEAR);
        int currentMonth = current.get(Calendar.MONTH);

        long earliestTimestamp = 0;

        // The third argument is tested as the month mask (bit 0 = first month up to bit 11) and
        // the second as the day mask (bit 0 = the 1st up to bit 30 = the 31st). For example, month
        // mask 5 and day mask 1 << 14 select the 15th of the first and third months.
        for (int month = 0; month < 12; month++) {
            if ((dayOfMonth & (1 << month)) != 0) {
                for (int day = 0; day < 31; day++) {
                    if ((monthOfDay & (1 << day)) != 0) {
                        Calendar candidateCalendar = Calendar.getInstance();
                        // A day earlier than the day of times is placed in the following year.
                        int year;
                        // 判断是否需要跨年
                        if (month < currentMonth || (month == currentMonth && day + 1 < current.get(Calendar.DAY_OF_MONTH))) {
                            year = currentYear + 1;
                        } else {
                            year = currentYear;
                        }

                        // The 29th of the second month gets its own path so the result always
                        // falls in a leap year instead of being rolled into the next month.
                        if (month + 1 == 2 && day + 1 == 29) { // 2月29日单独处理
                            // This Calendar starts from the system clock, not from times, so the
                            // year tested for leapness is the clock's year.
                            Calendar febCalendar = Calendar.getInstance();
                            febCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                            febCalendar.set(Calendar.DAY_OF_MONTH, 29);
                            febCalendar.set(Calendar.HOUR_OF_DAY, 23);
                            febCalendar.set(Calendar.MINUTE, 59);
                            febCalendar.set(Calendar.SECOND, 59);
                            febCalendar.set(Calendar.MILLISECOND, 59);
                            int febYear = febCalendar.get(Calendar.YEAR);
                            // The clock year's day is used only if that year is leap and its
                            // end-of-day lies after times; otherwise the search moves to the first
                            // leap year after the clock year.
                            if (isLeapYear(febYear) && febCalendar.getTimeInMillis() > current.getTimeInMillis()) {
                                // 当前年份是闰年且2月29日大于当前时间，直接使用
                                candidateCalendar.setTimeInMillis(febCalendar.getTimeInMillis());
                            } else {
                                // 查找下一个闰年的2月29日
                                febCalendar.set(Calendar.YEAR, getNextLeapYear(febYear));
                                febCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                                febCalendar.set(Calendar.DAY_OF_MONTH, 29);
                                febCalendar.set(Calendar.HOUR_OF_DAY, 23);
                                febCalendar.set(Calendar.MINUTE, 59);
                                febCalendar.set(Calendar.SECOND, 59);
                                febCalendar.set(Calendar.MILLISECOND, 59);

                                candidateCalendar.setTimeInMillis(febCalendar.getTimeInMillis());
                            }
                        } else {

                            // 验证月份中是否有指定的天
                            int monthOfDayDay = Util.getMonthOfDay(year, month + 1);
                            // Days the month lacks in the chosen year are skipped, for example bit
                            // 30 (the 31st) in a 30-day month.
                            if (monthOfDayDay < day + 1) {
                                continue;
                            }

                            // 设置日期
                            candidateCalendar.set(Calendar.YEAR, year);
                            candidateCalendar.set(Calendar.MONTH, month);
                            candidateCalendar.set(Calendar.DAY_OF_MONTH, day + 1);
                            // Candidates close at 23:59:59.059, so a candidate on the day of times
                            // still qualifies until that moment.
                            candidateCalendar.set(Calendar.HOUR_OF_DAY, 23);
                            candidateCalendar.set(Calendar.MINUTE, 59);
                            candidateCalendar.set(Calendar.SECOND, 59);
                            candidateCalendar.set(Calendar.MILLISECOND, 59);
                        }

                        long candidateTimestamp = candidateCalendar.getTimeInMillis();

                        // 如果当前时间小于候选时间，取其中最早的时间戳
                        if (current.getTimeInMillis() < candidateTimestamp) {
                            // A value of 0 means nothing found yet, so the first candidate after
                            // times seeds the minimum and later ones replace it only when earlier.
                            if (earliestTimestamp == 0) {
                                earliestTimestamp = candidateCalendar.getTimeInMillis();
                            }

                            if (candidateCalendar.getTimeInMillis() < earliestTimestamp) {
                                earliestTimestamp = candidateCalendar.getTimeInMillis();
                            }
                        }
                    }
                }
            }
        }

        // A return of 0 means no set pair produced a moment after times, including the case of
        // empty masks.
        return earliestTimestamp;
    }


    /**
     * The same search starting now.
     */
    public static long getNextLunarDay(String dates) {
        // Counts from the system clock.
        return getNextLunarDay(System.currentTimeMillis(), dates);
    }

    /**
     * 返回最近的农历时间
     *
     * @param times
     * @param dates
     * @return 数据
     */
    public static long getNextLunarDay(long times, String dates) {
        // Reads dates as space-separated "MM-dd" lunar month and day pairs and returns the
        // earliest end-of-day solar timestamp for them that lies after times, or 0.
        String[] parts = dates.split(" "); // 使用空格分割字符串

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(times);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        //根据当前日期得到阴历
        int[] lunar = LunarUtil.solarToLunar(mCalendar.get(Calendar.YEAR), month, dayOfMonth);
        // The running minimum; 0 doubles as "none found yet" and as the empty result.
        long zero = 0;
        for (String part : parts) {
            if (Util.isLocal(part)) {
                continue;
            }
            // The pattern parses into a 1970 date, and only its month and day fields are used,
            // taken as lunar month and lunar day.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            Date date = null;
            try {
                date = sdf.parse(part);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

                // A lunar month earlier than today's lunar month belongs to the next lunar year.
                // The same month is split by day below, and a later month stays in the current
                // lunar year.
                if (currentMonth < lunar[1]) {
                    int currentYear = lunar[0] + 1;
                    // Conversion uses false for the leap flag, so only the ordinary month of that
                    // number is considered, never a leap month.
                    int[] dates1 = LunarUtil.lunarToSolar(currentYear, currentMonth, currentDay, false);
                    Calendar candidateCalendar = Calendar.getInstance();
                    candidateCalendar.set(Calendar.YEAR, dates1[0]);
                    candidateCalendar.set(Calendar.MONTH, dates1[1] - 1);
                    candidateCalendar.set(Calendar.DAY_OF_MONTH, dates1[2]);
                    candidateCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    candidateCalendar.set(Calendar.MINUTE, 59);
                    candidateCalendar.set(Calendar.SECOND, 59);
                    candidateCalendar.set(Calendar.MILLISECOND, 59);
                    // Only candidates strictly after times are kept; each branch repeats the same
                    // seed-then-minimum update.
                    if (mCalendar.getTimeInMillis() < candidateCalendar.getTimeInMillis()) {

                        if (zero == 0) {
                            zero = candidateCalendar.getTimeInMillis();
                        }
                        if (candidateCalendar.getTimeInMillis() < zero) {
                            zero = candidateCalendar.getTimeInMillis();
                        }
                    }
                } else if (currentMonth == lunar[1]) {
                    int currentLunarDay = lunar[2];

                    // Today's lunar day past the target day means this year's occurrence has gone,
                    // so the next lunar year is used.
                    if (currentLunarDay > currentDay) {

                        int currentYear = lunar[0] + 1;
                        int[] dates1 = LunarUtil.lunarToSolar(currentYear, currentMonth, currentDay, false);
                        Calendar candidateCalendar = Calendar.getInstance();
                        candidateCalendar.set(Calendar.YEAR, dates1[0]);
                        candidateCalendar.set(Calendar.MONTH, dates1[1] - 1);
                        candidateCalendar.set(Calendar.DAY_OF_MONTH, dates1[2]);
                        candidateCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        candidateCalendar.set(Calendar.MINUTE, 59);
                        candidateCalendar.set(Calendar.SECOND, 59);
                        candidateCalendar.set(Calendar.MILLISECOND, 59);
                        if (mCalendar.getTimeInMillis() < candidateCalendar.getTimeInMillis()) {
                            if (zero == 0) {
                                zero = candidateCalendar.getTimeInMillis();
                            }

                            if (candidateCalendar.getTimeInMillis() < zero) {
                                zero = candidateCalendar.getTimeInMillis();
                            }
                        }
                    } else {
                        // The target day is today or later in the current lunar month, so the
                        // current lunar year is used; a same-day target still qualifies until
                        // 23:59:59.059.
                        int currentYear = lunar[0];
                        int[] dates1 = LunarUtil.lunarToSolar(currentYear, currentMonth, currentDay, false);
                        Calendar candidateCalendar = Calendar.getInstance();
                        candidateCalendar.set(Calendar.YEAR, dates1[0]);
                        candidateCalendar.set(Calendar.MONTH, dates1[1] - 1);
                        candidateCalendar.set(Calendar.DAY_OF_MONTH, dates1[2]);
                        candidateCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        candidateCalendar.set(Calendar.MINUTE, 59);
                        candidateCalendar.set(Calendar.SECOND, 59);
                        candidateCalendar.set(Calendar.MILLISECOND, 59);
                        if (mCalendar.getTimeInMillis() < candidateCalendar.getTimeInMillis()) {
                            if (zero == 0) {
                                zero = candidateCalendar.getTimeInMillis();
                            }
                            if (candidateCalendar.getTimeInMillis() < zero) {
                                zero = candidateCalendar.getTimeInMillis();
                            }
                        }
                    }
                } else {
                    // A later lunar month stays in the current lunar year.
                    int currentYear = lunar[0];
                    int[] dates1 = LunarUtil.lunarToSolar(currentYear, currentMonth, currentDay, false);
                    Calendar candidateCalendar = Calendar.getInstance();
                    candidateCalendar.set(Calendar.YEAR, dates1[0]);
                    candidateCalendar.set(Calendar.MONTH, dates1[1] - 1);
                    candidateCalendar.set(Calendar.DAY_OF_MONTH, dates1[2]);
                    candidateCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    candidateCalendar.set(Calendar.MINUTE, 59);
                    candidateCalendar.set(Calendar.SECOND, 59);
                    candidateCalendar.set(Calendar.MILLISECOND, 59);
                    if (mCalendar.getTimeInMillis() < candidateCalendar.getTimeInMillis()) {
                        if (zero == 0) {
                            zero = candidateCalendar.getTimeInMillis();
                        }
                        if (candidateCalendar.getTimeInMillis() < zero) {
                            zero = candidateCalendar.getTimeInMillis();
                        }
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
                // One unparsable entry stops the whole search with 0, discarding any candidate
                // already found.
                return 0;
            }
        }
        return zero;
    }

    /**
     * 返回最近的公历时间
     *
     * @param times
     * @param dates
     * @return 数据
     */
    public static long getNextSolarDay(long times, String dates) {
        // Solar counterpart of getNextLunarDay: "MM-dd" entries are taken as Gregorian month and
        // day and the earliest end-of-day timestamp after times is returned, or 0.
        String[] parts = dates.split(" "); // 使用空格分割字符串
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(times);
        // One Calendar is reused across entries, and every branch overwrites it before the
        // comparison at the end of the loop.
        Calendar candidateCalendar = Calendar.getInstance();
        long zero = 0;
        for (String part : parts) {
            if (Util.isLocal(part)) {
                continue;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            Date date = null;
            //需要特判下2月29
            if (part.equals("02-29")) {
                // "02-29" cannot go through the parser, because a lenient parse into non-leap 1970
                // turns it into the 1st of the third month. It is built directly in a leap year
                // instead.
                Calendar febCalendar = Calendar.getInstance();
                febCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                febCalendar.set(Calendar.DAY_OF_MONTH, 29);
                febCalendar.set(Calendar.HOUR_OF_DAY, 23);
                febCalendar.set(Calendar.MINUTE, 59);
                febCalendar.set(Calendar.SECOND, 59);
                febCalendar.set(Calendar.MILLISECOND, 59);
                int febYear = febCalendar.get(Calendar.YEAR);
                // The year tested comes from the system clock, not from times; a passed or
                // non-leap year moves the candidate to the next leap year.
                if (isLeapYear(febYear) && febCalendar.getTimeInMillis() > mCalendar.getTimeInMillis()) {
                    // 当前年份是闰年且2月29日大于当前时间，直接使用
                    candidateCalendar.setTimeInMillis(febCalendar.getTimeInMillis());
                } else {
                    // 查找下一个闰年的2月29日
                    febCalendar.set(Calendar.YEAR, getNextLeapYear(febYear));
                    febCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                    febCalendar.set(Calendar.DAY_OF_MONTH, 29);
                    febCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    febCalendar.set(Calendar.MINUTE, 59);
                    febCalendar.set(Calendar.SECOND, 59);
                    febCalendar.set(Calendar.MILLISECOND, 59);

                    candidateCalendar.setTimeInMillis(febCalendar.getTimeInMillis());
                }
            } else {
                try {
                    date = sdf.parse(part);
                    candidateCalendar = Calendar.getInstance();
                    candidateCalendar.setTime(date);
                    // The entry is placed in the year of times before deciding whether it has
                    // already passed.
                    candidateCalendar.set(Calendar.YEAR, mCalendar.get(Calendar.YEAR));
                    candidateCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    candidateCalendar.set(Calendar.MINUTE, 59);
                    candidateCalendar.set(Calendar.SECOND, 59);
                    candidateCalendar.set(Calendar.MILLISECOND, 59);
                    int candidateYear = candidateCalendar.get(Calendar.YEAR);
                    int candidateMonth = candidateCalendar.get(Calendar.MONTH);
                    int candidateDay = candidateCalendar.get(Calendar.DAY_OF_MONTH);
                    long timeInMillis = mCalendar.getTimeInMillis();
                    //如果当前时间已经超过了指定时间则是下一年
                    if (timeInMillis > candidateCalendar.getTimeInMillis()) {
                        // An occurrence already past in that year moves to the next year; the same
                        // day is kept because the candidate ends at 23:59:59.059.
                        candidateYear++;
                    }
                    // 验证月份中是否有指定的天
                    int monthOfDayDay = Util.getMonthOfDay(candidateYear, candidateMonth + 1);
                    // Util.getMonthOfDay gives the month's length in the chosen year, and a
                    // candidate day beyond it is dropped.
                    if (monthOfDayDay < candidateDay) {
                        continue;
                    }
                    // 设置日期
                    candidateCalendar.set(Calendar.YEAR, candidateYear);
                    candidateCalendar.set(Calendar.MONTH, candidateMonth);
                    candidateCalendar.set(Calendar.DAY_OF_MONTH, candidateDay);

                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
            // Keeps the smallest candidate strictly after times, with 0 meaning none yet.
            if (mCalendar.getTimeInMillis() < candidateCalendar.getTimeInMillis()) {
                if (zero == 0) {
                    zero = candidateCalendar.getTimeInMillis();
                }

                if (candidateCalendar.getTimeInMillis() < zero) {
                    zero = candidateCalendar.getTimeInMillis();
                }
            }
        }
        return zero;
    }


    /**
     * Gregorian rule: divisible by 4, except centuries not divisible by 400, so 1900 is not leap
     * and 2000 is.
     */
    private static boolean isLeapYear(int year) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    private static int getNextLeapYear(int year) {
        // Always returns a year strictly after the argument: 2024 gives 2028, and 2096 gives 2104
        // because 2100 fails the century rule.
        int nextLeapYear = year + 1;
        while (!isLeapYear(nextLeapYear)) {
            nextLeapYear++;
        }
        return nextLeapYear;
    }

    /**
     * 获取单次提醒模式的提醒时间戳
     *
     * @param bean
     * @return 数据
     */
    public static long getRemindTime(StandBysChildBean bean) {
        // Only the "once" pattern yields a timestamp, built from the stored year, month, day, hour
        // and minute; other patterns and a null bean return 0.
        long time = 0L;
        if (bean == null) {
            return 0;
        }
        //一天的
        if (bean.getConstant_pattern().equals("once")) {
            try {
                int year = bean.getNotify_year();
                int month = bean.getNotify_month();
                int dayOfMonth = bean.getNotify_day();
                int hour = bean.getNotify_hour();
                int minute = bean.getNotify_minute();
                Calendar calendar = Calendar.getInstance();
                // The five-argument set leaves seconds and milliseconds at the clock's current
                // values, so the reminder time is exact only to the minute.
                calendar.set(year, month - 1, dayOfMonth, hour, minute);
                time = calendar.getTimeInMillis();
            } catch (NumberFormatException ignored) {
            }
        }
        return time;
    }

    /**
     * 获取固定日期的时间截
     *
     * @param date
     * @return 数据
     */
    public static long getConstantDay(String date) {
        // Returns the moment one second after midnight on a yyyy-MM-dd day, or 0 when Util.isLocal
        // holds for the text or parsing fails.
        if (Util.isLocal(date)) {
            return 0L;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        long zero = 0L;
        try {
            d = sdf.parse(date);
            if (d != null) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(d);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                // The parsed Date starts at midnight, so the result is 00:00:01.000 of that day.
                startCalendar.set(Calendar.SECOND, 1);
                zero = startCalendar.getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return zero;
    }


    /**
     * 取得单次循环（下次）日期
     *
     * @param constantDayBean
     * @return 数据
     */
    public static String getNextConstantDay(StandBysChildBean constantDayBean) {
        // Computes the next occurrence after constant_at as yyyy-MM-dd, or an empty string when
        // the pattern has none, optionally with " HH:mm:00" appended.
        if (constantDayBean == null) {
            return "";
        }
        String returnDate = "";
        // An unknown pattern falls through to default and leaves returnDate empty.
        switch (constantDayBean.getConstant_pattern()) {
            case "every_day":
                returnDate = getDaylyNextDay(constantDayBean);
                break;
            case "every_week":
                returnDate = getNextWeekDay(constantDayBean);
                break;
            case "every_month":
                returnDate = getNextMonthDay(constantDayBean);
                break;
            case "date":
                // An empty date list ends the "date" pattern with "" before the range check and
                // time suffix run.
                if (Util.isLocal(constantDayBean.getConstant_dates())) {
                    return "";
                }
                returnDate = getOptionalNextDay(constantDayBean);
                break;
            case "every_lunar_year":
                returnDate = getNextLuarDay(constantDayBean);
                break;
            case "every_solar_year":
                returnDate = getNextSolarDay(constantDayBean);
                break;
            default:
                break;
        }
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String currentTimeString = sdf.format(currentDate);
        // The range check reads today's date as yyyy/MM/dd text, not returnDate. Both bounds are
        // exclusive, and outside them the method returns null instead of a string.
        if (currentTimeString.compareTo("2000/01/01") > 0 && currentTimeString.compareTo("2099/12/31") < 0) {
            //如果需要提醒则拼接上时间，不需要则不加了
            if (NoteJudgeUtils.IsRemind(constantDayBean)) {
                // An empty result stays empty, so no time suffix is attached to "no next day".
                if (Util.isLocal(returnDate)) {
                    return returnDate;
                }
                // The "00" pattern pads to two digits, so hour 8 and minute 5 become " 08:05:00".
                DecimalFormat decimalFormat = new DecimalFormat("00");
                returnDate += " " + decimalFormat.format(constantDayBean.getNotify_hour()) + ":" + decimalFormat.format(constantDayBean.getNotify_minute()) + ":00";
            }
        } else {
            System.out.println("日期不在2000/1/1和2099/12/31之间");
            return null;
        }
        return returnDate;
    }

    /**
     * 在指定的日期中，找到比指定日期A大的日期中的最小值
     *
     * @param constantDayBean
     * @return 数据
     */
    public static String getOptionalNextDay(StandBysChildBean constantDayBean) {
        // Picks the earliest entry of constant_dates that lies strictly after constant_at, both in
        // yyyy-MM-dd, or returns "" when no entry qualifies.
        String nextDate = "";
        if (constantDayBean == null) {
            return "";
        }
        if (Util.isLocal(constantDayBean.getConstant_dates())) {
            return "";
        }
        // Constant_dates 中的日期，以空格分隔
        String constantDates = constantDayBean.getConstant_dates();
        // 日期A，格式为"yyyy-MM-dd"
        String constantDate = constantDayBean.getConstant_at();
        // 将日期A转换为Date对象
        Date dateA = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dateA = sdf.parse(constantDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 最小日期和其对应的时间
        Date minDate = null;
        String minTime = "";
        // 遍历所有日期时间
        String[] dateArray = constantDates.split(" ");
        // Entries that fail to parse are logged and skipped without ending the loop.
        for (String dateTimeStr : dateArray) {
            try {
                Date dateTime = sdf.parse(dateTimeStr);
                // 如果Constant_dates中的日期大于日期A，则更新最小值
                if (dateTime.after(dateA) && (minDate == null || dateTime.before(minDate))) {
                    // Strict after and before comparisons mean an entry equal to constant_at never
                    // wins, and of two equal later entries the first is kept.
                    minDate = dateTime;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // 输出最小日期和对应的时间
        if (minDate == null) {
            // "" is returned when nothing is later, matching the empty result the caller treats as
            // "no next day".
            System.out.println("没有比指定日期A大的日期");
        } else {
            minTime = sdf.format(minDate);
            nextDate = minTime;
            System.out.println("比指定日期A大的最小值是：" + minTime);
        }
        return nextDate;
    }

    /**
     * 每天重复
     *
     * @param constantDayBean
     * @return 数据
     */
    public static String getDaylyNextDay(StandBysChildBean constantDayBean) {
        // Daily repetition: the next day is the day after constant_at, kept only while the end
        // rule in constant_over_pattern allows it.
        String nextDate = "";
        if (constantDayBean == null) {
            return "";
        }
        Calendar base = Calendar.getInstance();
        // base starts as the first day at 23:59:59, and milliseconds stay at the clock's value
        // since the six-argument set does not touch them.
        base.set(
                constantDayBean.getConstant_year_from(),
                constantDayBean.getConstant_month_from() - 1,
                constantDayBean.getConstant_day_from(),
                23,
                59,
                59
        );
        Calendar next = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowTime = null;


        try {
            nowTime = sdf.parse(constantDayBean.getConstant_at());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        if (nowTime == null) {
            return "";
        }
        next.setTime(nowTime);
        // next is midnight of the day after constant_at.
        next.add(Calendar.DAY_OF_MONTH, 1);

        switch (constantDayBean.getConstant_over_pattern()) {
            case "times":
                // The last allowed day is the start plus times - 1 days. Starting on the 1st with
                // 3 times, base is the 3rd at 23:59:59. From constant_at on the 2nd, the 3rd is
                // returned. From the 3rd, the 4th is past base and "" results.
                base.add(Calendar.DAY_OF_YEAR, constantDayBean.getConstant_times() - 1);
                if (base.getTimeInMillis() > next.getTimeInMillis()) {
                    nextDate = sdf.format(next.getTimeInMillis());
                }
                break;
            case "never":
                // "never" imposes no end, so the following day is always returned.
                nextDate = sdf.format(next.getTimeInMillis());
                break;
            case "date":
                Calendar endTime = Calendar.getInstance();
                // The end date counts through 23:59:59 of its day, so a next day equal to the end
                // day is still returned.
                endTime.set(
                        constantDayBean.getConstant_year_to(),
                        constantDayBean.getConstant_month_to() - 1,
                        constantDayBean.getConstant_day_to(),
                        23,
                        59,
                        59
                );
                // Any other over pattern leaves nextDate empty.
                if (endTime.getTimeInMillis() > next.getTimeInMillis()) {
                    nextDate = sdf.format(next.getTimeInMillis());
                }
                break;
            default:
                break;
        }
        return nextDate;
    }

    /**
     * 每周重复
     *
     * @param constantDayBean
     * @return 数据
     */
    public static String getNextWeekDay(StandBysChildBean constantDayBean) {
        // Weekly repetition: finds the nearest selected weekday after constant_at and checks it
        // against the end rule.
        String nextDate = "";
        if (constantDayBean == null) {
            return "";
        }
        List<Long> times = new ArrayList<>();
        Calendar base = Calendar.getInstance();
        // The three-argument set changes only the date, so base keeps the current clock time of
        // day.
        base.set(
                constantDayBean.getConstant_year_from(),
                constantDayBean.getConstant_month_from() - 1,
                constantDayBean.getConstant_day_from()
        );
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowpTime = null;
        try {
            nowpTime = sdf.parse(constantDayBean.getConstant_at());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Calendar next = Calendar.getInstance();
        next.setTime(nowpTime);
        // next is moved to the end of constant_at's day so every weekday candidate falls on a
        // later day.
        next.set(Calendar.HOUR_OF_DAY, 23);
        next.set(Calendar.MINUTE, 59);
        next.set(Calendar.SECOND, 59);
        //找出下一个需要执行的时间
        for (int i = 0; i < 7; i++) {
            // Bit i stands for weekday i with 0 = Monday, the numbering
            // getConstantNextDayOfWeekTimestamp expects; mask 5 selects Monday and Wednesday.
            if ((constantDayBean.getConstant_days_of_week() & (1 << i)) != 0) {
                // Each candidate is the midnight of that weekday strictly after the day of next,
                // so the matching weekday itself is pushed a full week ahead.
                long nextTimes = getConstantNextDayOfWeekTimestamp(next.getTimeInMillis(), i);
                times.add(nextTimes);
            }
        }
        // marker makes the first candidate after next replace the seed value unconditionally;
        // after that only smaller candidates replace it.
        long nextTime = 0;
        boolean marker = true;
        //拿出最小的时间（这个时间就是第一个周几的时间）
        for (long data : times) {
            if (nextTime == 0) {
                nextTime = data;
            }
            if (data > next.getTimeInMillis()) {
                if (marker || data < nextTime) {
                    nextTime = data;
                    marker = false;
                }
            }
        }
        switch (constantDayBean.getConstant_over_pattern()) {
            case "times":
                // The weekly end is start plus times weeks minus one day: starting on a Monday
                // with 2 times, base is the Sunday 13 days later, at the clock's time of day.
                base.add(Calendar.WEEK_OF_YEAR, constantDayBean.getConstant_times());
                base.add(Calendar.DAY_OF_YEAR, -1);
                if (base.getTimeInMillis() > nextTime) {
                    nextDate = sdf.format(nextTime);
                }
                break;
            case "never":
                // With no weekday bit set, times stays empty and nextTime stays 0, so this branch
                // formats timestamp 0.
                nextDate = sdf.format(nextTime);
                break;
            case "date":
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(
                        constantDayBean.getConstant_year_to(),
                        constantDayBean.getConstant_month_to() - 1,
                        constantDayBean.getConstant_day_to(), 23, 59, 59);
                // The candidate must lie before the end day's 23:59:59.
                if (endCalendar.getTimeInMillis() > nextTime) {
                    nextDate = sdf.format(nextTime);
                }
                break;
            default:
                break;
        }
        return nextDate;

    }

    /**
     * 每月重复
     *
     * @param constantDayBean
     * @return 数据
     */
    public static String getNextMonthDay(StandBysChildBean constantDayBean) {
        // Monthly repetition over day and month bit masks; unlike the other patterns, no candidate
        // at all returns null instead of "".
        String nextDate = "";
        if (constantDayBean == null) {
            return "";
        }
        Calendar base = Calendar.getInstance();
        base.set(
                constantDayBean.getConstant_year_from(),
                constantDayBean.getConstant_month_from() - 1,
                constantDayBean.getConstant_day_from(),
                23,
                59,
                59
        );
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowTime = null;
        try {
            nowTime = sdf.parse(constantDayBean.getConstant_at());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long nextTime = 0;
        switch (constantDayBean.getConstant_over_pattern()) {
            case "times":
                // The "times" end adds constant_times years, not months, and then steps back one
                // day.
                base.add(Calendar.YEAR, constantDayBean.getConstant_times());
                base.add(Calendar.DAY_OF_YEAR, -1);
                // constant_days_of_month is passed as the day mask and constant_months_of_year as
                // the month mask; the search returns 0 when no selected day exists after
                // constant_at.
                nextTime = getConstantNextDayOfMonth(nowTime.getTime(), constantDayBean.getConstant_days_of_month(), constantDayBean.getConstant_months_of_year());
                if (nextTime == 0) {
                    return null;
                }
                if (base.getTimeInMillis() > nextTime) {
                    nextDate = sdf.format(nextTime);
                }
                break;
            case "never":
                nextTime = getConstantNextDayOfMonth(nowTime.getTime(), constantDayBean.getConstant_days_of_month(), constantDayBean.getConstant_months_of_year());
                if (nextTime == 0) {
                    return null;
                }
                // "never" accepts the first found day without any end check.
                nextDate = sdf.format(nextTime);
                break;
            case "date":
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(
                        constantDayBean.getConstant_year_to(),
                        constantDayBean.getConstant_month_to() - 1,
                        constantDayBean.getConstant_day_to(),
                        23,
                        59,
                        59
                );
                nextTime = getConstantNextDayOfMonth(nowTime.getTime(), constantDayBean.getConstant_days_of_month(), constantDayBean.getConstant_months_of_year());
                if (nextTime == 0) {
                    return null;
                }
                // The day must fall before the end day's 23:59:59.
                if (endCalendar.getTimeInMillis() > nextTime) {
                    nextDate = sdf.format(nextTime);
                }
                break;

            default:
                break;
        }
        return nextDate;

    }

    /**
     * 与当前公历时间，取得公历循环最近的一天日期
     *
     * @param constantDayBean
     * @return 数据
     */
    public static String getNextSolarDay(StandBysChildBean constantDayBean) {
        // Yearly solar repetition: the next "MM-dd" entry of constant_days_of_year after
        // constant_at, formatted as yyyy-MM-dd, or "" when none exists.
        if (constantDayBean == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowTime = null;
        try {
            nowTime = sdf.parse(constantDayBean.getConstant_at());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long nextTime = getConstantNextSolarDay(nowTime.getTime(), constantDayBean.getConstant_days_of_year());
        if (nextTime == 0) {
            return "";
        }
        return sdf.format(nextTime);
    }

    /**
     * 取得农历循环日期
     *
     * @param constantDayBean
     * @return 数据
     */
    public static String getNextLuarDay(StandBysChildBean constantDayBean) {
        // Yearly lunar repetition: the same flow as getNextSolarDay, with lunar "MM-dd" entries
        // converted to solar dates.
        if (constantDayBean == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowTime = null;
        try {
            nowTime = sdf.parse(constantDayBean.getConstant_at());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long nextTime = getConstantNextLunarDay(nowTime.getTime(), constantDayBean.getConstant_days_of_year());
        if (nextTime == 0) {
            return "";
        }
        return sdf.format(nextTime);
    }


    /**
     * 获取下一个周几0点的时间。
     * 如果期望的星期几就是当天，则取下周的这一天。
     *
     * @param currentTimes 当前时间戳
     * @param dayOfWeek    用户期望的星期几（0表示周一，6表示周日）
     * @return 计算得的时间戳
     */
    public static long getConstantNextDayOfWeekTimestamp(long currentTimes, int dayOfWeek) {
        // Example: on a Monday (DAY_OF_WEEK 2) with dayOfWeek 0 the formula gives 0, which becomes
        // 7, so the result is next Monday's midnight; with dayOfWeek 2 it gives 2, Wednesday of
        // the same week.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimes); // 当前时间

        int todayDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK); // 一个星期的第几天

        // 计算当前日期到下一个周几的天数差异。
        int daysUntilNextDayOfWeek = (dayOfWeek - (todayDayOfWeek - 2) + 7) % 7;

        // 如果计算得到的天数差异为0，意味着期望的星期几是今天，我们应该立即重新调整到下周，
        // 而不是使用今天的时间。因此，我们设置差异为7天。
        if (daysUntilNextDayOfWeek == 0) {
            daysUntilNextDayOfWeek = 7;
        }

        // 将日历的天数增加到下一个周几
        calendar.add(Calendar.DAY_OF_YEAR, daysUntilNextDayOfWeek);

        // 将时间设置为0:00
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis(); // 获取下一个周几的时间戳
    }

    /**
     * 计算下一个特定月份天的时间。
     *
     * @param currentTimes 当前时间戳
     * @param dayOfMonth   特定月份天的位标记（1-31）
     * @param monthOfYear  特定月份的位标记（1-12）
     * @return 计算得到的时间戳，如果没有满足条件的时间返回0
     */
    public static long getConstantNextDayOfMonth(long currentTimes, int dayOfMonth, int monthOfYear) {
        // Scans the month and day bit masks for the earliest day strictly after the day of
        // currentTimes and returns its 00:00:00.001 timestamp, or 0.
        Calendar nowtime = Calendar.getInstance();
        nowtime.setTimeInMillis(currentTimes);
        // Moving "now" to the end of its day means a candidate on the same day, which starts at
        // 00:00:00.001, can never qualify.
        nowtime.set(Calendar.HOUR_OF_DAY, 23);
        nowtime.set(Calendar.MINUTE, 59);
        nowtime.set(Calendar.SECOND, 59);

        // 获取当前日期的年份、月份和日
        int currentYear = nowtime.get(Calendar.YEAR);
        int currentMonth = nowtime.get(Calendar.MONTH);
        int currentDay = nowtime.get(Calendar.DAY_OF_MONTH);

        long earliestTimestamp = 0;

        // 遍历可能的月份和日
        for (int month = 0; month < 12; month++) {
            if ((monthOfYear & (1 << month)) != 0) {
                for (int day = 0; day < 31; day++) {
                    if ((dayOfMonth & (1 << day)) != 0) {
                        Calendar calendar = Calendar.getInstance();
                        int year;
                        // Earlier months, and the current month on or before today's day, go to
                        // next year. If today is the 10th, a target of the 10th or earlier in this
                        // month rolls a year, and the 11th stays.
                        if (month < currentMonth) {
                            year = currentYear + 1;
                        } else if (month == currentMonth && currentDay >= (day + 1)) {
                            // 当前日期不小于候选日，则候选日期应该在下一年
                            year = currentYear + 1;
                        } else {
                            // 候选日期在当年
                            year = currentYear;
                        }

                        if (month + 1 == 2 && day + 1 == 29) { // 2月29日单独处理
                            Calendar febCalendar = Calendar.getInstance();
                            // This Calendar takes its year from the system clock, while the leap
                            // test below reads nowtime's year, and this candidate ends at
                            // 23:59:59.059.
                            febCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                            febCalendar.set(Calendar.DAY_OF_MONTH, 29);
                            febCalendar.set(Calendar.HOUR_OF_DAY, 23);
                            febCalendar.set(Calendar.MINUTE, 59);
                            febCalendar.set(Calendar.SECOND, 59);
                            febCalendar.set(Calendar.MILLISECOND, 59);
                            //判断当前时间是否是闰年
                            int febYear = nowtime.get(Calendar.YEAR);
                            // The clock year's date is kept only if nowtime's year is leap and
                            // that date lies after nowtime; otherwise the first leap year after
                            // nowtime's year is used.
                            if (isLeapYear(febYear) && febCalendar.getTimeInMillis() > nowtime.getTimeInMillis()) {
                                // 当前年份是闰年且2月29日大于当前时间，直接使用
                                calendar.setTimeInMillis(febCalendar.getTimeInMillis());
                            } else {
                                // 查找下一个闰年的2月29日
                                febCalendar.set(Calendar.YEAR, getNextLeapYear(febYear));
                                febCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                                febCalendar.set(Calendar.DAY_OF_MONTH, 29);
                                febCalendar.set(Calendar.HOUR_OF_DAY, 23);
                                febCalendar.set(Calendar.MINUTE, 59);
                                febCalendar.set(Calendar.SECOND, 59);
                                febCalendar.set(Calendar.MILLISECOND, 59);

                                calendar.setTimeInMillis(febCalendar.getTimeInMillis());
                            }
                        } else {

                            // 验证月份中是否有指定的天
                            int monthOfDayDay = Util.getMonthOfDay(year, month + 1);
                            // Skips days the month lacks in the chosen year, such as the 31st of a
                            // 30-day month.
                            if (monthOfDayDay < day + 1) {
                                continue;
                            }

                            // 设置日期
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, month);
                            calendar.set(Calendar.DAY_OF_MONTH, day + 1);
                            // Regular candidates start at 00:00:00.001 of their day.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 1);
                        }

                        long candidateTimestamp = calendar.getTimeInMillis();

                        // 如果当前时间小于候选时间，取其中最早的时间戳
                        if (nowtime.getTimeInMillis() < candidateTimestamp) {
                            // 0 marks "none yet", so the first qualifying candidate seeds the
                            // minimum.
                            if (earliestTimestamp == 0) {
                                earliestTimestamp = calendar.getTimeInMillis();
                            }

                            if (calendar.getTimeInMillis() < earliestTimestamp) {
                                earliestTimestamp = calendar.getTimeInMillis();
                            }
                        }
                    }
                }
            }
        }

        // 0 tells callers that no selected day comes after currentTimes.
        return earliestTimestamp;
    }

    /**
     * 计算距离dates中下一个每年日期的时间戳。
     *
     * @param timestamp 当前时间戳
     * @param dates     包含月-日格式的日期的字符串，格式为"MM-dd"
     * @return 计算得到的时间戳
     */
    public static long getConstantNextSolarDay(long timestamp, String dates) {
        // Yearly solar search: returns the earliest "MM-dd" entry strictly after the day of
        // timestamp, as that day's 00:00:00.001, or 0.
        String[] parts = dates.split(" ");
        Calendar nowtime = Calendar.getInstance();
        nowtime.setTimeInMillis(timestamp);
        // Pushing "now" to 23:59:59.059 excludes the current day from the result.
        nowtime.set(Calendar.HOUR_OF_DAY, 23);
        nowtime.set(Calendar.MINUTE, 59);
        nowtime.set(Calendar.SECOND, 59);
        nowtime.set(Calendar.MILLISECOND, 59);

        // Shared across entries; each branch overwrites it before the comparison at the end of the
        // loop.
        Calendar candidateCalendar = Calendar.getInstance();
        long zero = 0;
        //循环数据
        for (String part : parts) {
            if (Util.isLocal(part)) {
                continue;
            }
            // The text is matched literally because a lenient parse of "02-29" into non-leap 1970
            // would become the 1st of the third month.
            if (part.equals("02-29")) {
                Calendar febCalendar = Calendar.getInstance();
                // Built in nowtime's year, then replaced by the next leap year when that year is
                // not leap or the day has already passed.
                febCalendar.set(Calendar.YEAR, nowtime.get(Calendar.YEAR));
                febCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                febCalendar.set(Calendar.DAY_OF_MONTH, 29);
                febCalendar.set(Calendar.HOUR_OF_DAY, 0);
                febCalendar.set(Calendar.MINUTE, 0);
                febCalendar.set(Calendar.SECOND, 0);
                febCalendar.set(Calendar.MILLISECOND, 1);

                //判断当前时间是否是闰年
                int febYear = febCalendar.get(Calendar.YEAR);
                if (isLeapYear(febYear) && febCalendar.getTimeInMillis() > nowtime.getTimeInMillis()) {
                    // 当前年份是闰年且2月29日大于当前时间，直接使用
                    candidateCalendar.setTimeInMillis(febCalendar.getTimeInMillis());
                    System.out.println("今天是2月29号");
                } else {
                    // 查找下一个闰年的2月29日
                    febCalendar.set(Calendar.YEAR, getNextLeapYear(febYear));
                    febCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                    febCalendar.set(Calendar.DAY_OF_MONTH, 29);
                    febCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    febCalendar.set(Calendar.MINUTE, 0);
                    febCalendar.set(Calendar.SECOND, 0);
                    febCalendar.set(Calendar.MILLISECOND, 1);

                    candidateCalendar.setTimeInMillis(febCalendar.getTimeInMillis());
                }
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                Date date = null;
                try {
                    // The pattern is lenient, so an impossible entry like "04-31" rolls over into
                    // the next month instead of failing.
                    date = sdf.parse(part);
                    candidateCalendar = Calendar.getInstance();
                    candidateCalendar.setTime(date);
                    candidateCalendar.set(Calendar.YEAR, nowtime.get(Calendar.YEAR));
                    candidateCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    candidateCalendar.set(Calendar.MINUTE, 0);
                    candidateCalendar.set(Calendar.SECOND, 0);
                    candidateCalendar.set(Calendar.MILLISECOND, 1);
                    long timeInMillis = nowtime.getTimeInMillis();
                    //设置了今天过了这个日期变成明年
                    if (timeInMillis > candidateCalendar.getTimeInMillis()) {
                        // An entry already passed, including today's own date since it starts
                        // before nowtime's end of day, moves to next year.
                        candidateCalendar.add(Calendar.YEAR, 1);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
            // 取比当前时间晚的最早时间点
            if (nowtime.getTimeInMillis() < candidateCalendar.getTimeInMillis()) {
                // A value of 0 means no candidate yet.
                if (zero == 0) {
                    zero = candidateCalendar.getTimeInMillis();
                }
                if (candidateCalendar.getTimeInMillis() < zero) {
                    zero = candidateCalendar.getTimeInMillis();
                }
            }
        }
        return zero;
    }

    /**
     * 计算距离当前农历日期最近的下一个日期的时间戳。
     *
     * @param timestamp 时间戳
     * @param dates     包含月-日格式的日期的字符串
     * @return 0 表示计算失败
     */
    public static long getConstantNextLunarDay(long timestamp, String dates) {
        // Yearly lunar search: every "MM-dd" entry is a lunar month and day. Each is converted to
        // its next solar date after the day of timestamp, and the earliest is returned as
        // 00:00:00.001, or 0.
        String[] parts = dates.split(" ");

        Calendar nowtime = Calendar.getInstance();
        nowtime.setTimeInMillis(timestamp);
        nowtime.set(Calendar.HOUR_OF_DAY, 23);
        nowtime.set(Calendar.MINUTE, 59);
        nowtime.set(Calendar.SECOND, 59);
        nowtime.set(Calendar.MILLISECOND, 59);
        int year = nowtime.get(Calendar.YEAR); // 获取当前年份（公历）
        int month = nowtime.get(Calendar.MONTH) + 1; // 获取当前月份（公历），从0开始，所以加上1
        int dayOfMonth = nowtime.get(Calendar.DAY_OF_MONTH); // 获取当前日期（公历）
        // The code reads index 0 of the result as lunar year, 1 as lunar month and 2 as lunar day.
        int[] lunar = LunarUtil.solarToLunar(year, month, dayOfMonth); // 将当前日期转换为农历

        List<Long> timestamps = new ArrayList<>();

        for (String part : parts) {
            if (Util.isLocal(part)) {
                continue;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            Date date;
            try {
                date = sdf.parse(part);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int[] solar;
                Calendar candidateCalendar;

                int candidateYear, candidateMonth, candidateDay;


                // The candidate starts in the current lunar year.
                candidateYear = lunar[0];
                candidateMonth = calendar.get(Calendar.MONTH) + 1;
                candidateDay = calendar.get(Calendar.DAY_OF_MONTH);

                // An earlier lunar month moves to the next lunar year. In the same month, a target
                // day on or before today's lunar day also moves, so today itself is excluded.
                if (candidateMonth < lunar[1]) {
                    candidateYear++;
                } else if (candidateMonth == lunar[1]) {
                    // 当前农历日不小于目标日时，目标日期已过，设置为下一年
                    if (lunar[2] < candidateDay) {
                    } else {
                        candidateYear++;
                    }
                }

                // When the candidate year's leap month has the target number, both the ordinary
                // and the leap occurrence are added, and the minimum step picks whichever comes
                // first.
                boolean isLeapMonth = LunarCalendarUtil.leapMonth(candidateYear) == candidateMonth;
                // 添加非闰月的时间戳
                solar = LunarUtil.lunarToSolar(candidateYear, candidateMonth, candidateDay, false);
                // Solar fields from the conversion are 1-based months, hence the - 1 for Calendar.
                candidateCalendar = Calendar.getInstance();
                candidateCalendar.set(Calendar.YEAR, solar[0]);
                candidateCalendar.set(Calendar.MONTH, solar[1] - 1);
                candidateCalendar.set(Calendar.DAY_OF_MONTH, solar[2]);
                candidateCalendar.set(Calendar.HOUR_OF_DAY, 0);
                candidateCalendar.set(Calendar.MINUTE, 0);
                candidateCalendar.set(Calendar.SECOND, 0);
                candidateCalendar.set(Calendar.MILLISECOND, 1);
                timestamps.add(candidateCalendar.getTimeInMillis());
                // 特别处理闰月的时间戳
                if (isLeapMonth) {
                    // The true flag asks for the leap month's date.
                    solar = LunarUtil.lunarToSolar(candidateYear, candidateMonth, candidateDay, true);
                    candidateCalendar = Calendar.getInstance();
                    candidateCalendar.set(Calendar.YEAR, solar[0]);
                    candidateCalendar.set(Calendar.MONTH, solar[1] - 1);
                    candidateCalendar.set(Calendar.DAY_OF_MONTH, solar[2]);
                    candidateCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    candidateCalendar.set(Calendar.MINUTE, 0);
                    candidateCalendar.set(Calendar.SECOND, 0);
                    candidateCalendar.set(Calendar.MILLISECOND, 1);
                    timestamps.add(candidateCalendar.getTimeInMillis());
                }

            } catch (ParseException e) {
                e.printStackTrace();
                // One unparsable entry ends the search with 0.
                return 0;
            }
        }
        // marker lets the first timestamp after nowtime win regardless of minTimestamp's 0 start;
        // later ones win only when smaller.
        long minTimestamp = 0;
        boolean marker = true;
        for (long timestampValue : timestamps) {
            if (nowtime.getTimeInMillis() < timestampValue) {
                if (marker || timestampValue < minTimestamp) {
                    minTimestamp = timestampValue;
                    marker = false;
                }
            }
        }
        // With no candidate after nowtime, minTimestamp is still 0, and max keeps the result
        // non-negative.
        return Math.max(0, minTimestamp); // 处理负数情况
    }


    /**
     * 给定dateString，判断是否超过模式中设定的循环结束时间。
     *
     * @param constantDayBean 客户的循环日模式
     * @param dateString      目标日期
     * @return 如果超过循环结束时间则返回true，否则返回false。
     */
    public static boolean isExceed(StandBysChildBean constantDayBean, String dateString) {
        // Only the daily, weekly and monthly patterns have an end check; every other pattern, and
        // any parse failure, reports false.
        if (constantDayBean == null) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Calendar nowTime = Calendar.getInstance();
        // dateString parses to midnight, so the comparisons below test the start of that day.
        nowTime.setTime(date);


        switch (constantDayBean.getConstant_pattern()) {
            case "every_month":
            case "every_day":
            case "every_week":
                switch (constantDayBean.getConstant_over_pattern()) {
                    case "date":
                        Calendar endCalendar = Calendar.getInstance();
                        // Past the end date's 23:59:59 means exceeded; the end day itself is not.
                        endCalendar.set(constantDayBean.getConstant_year_to(), constantDayBean.getConstant_month_to() - 1, constantDayBean.getConstant_day_to(), 23, 59, 59);

                        if (endCalendar.getTimeInMillis() < nowTime.getTimeInMillis()) {
                            return true;
                        }
                        break;
                    case "times":
                        Calendar calendarMore = Calendar.getInstance();
                        Calendar calendar = Calendar.getInstance();
                        // The last occurrence is derived the same way as in getDaylyNextDay,
                        // getNextWeekDay and getNextMonthDay, so both checks agree on where a
                        // count-limited series ends.
                        calendar.set(constantDayBean.getConstant_year_from(), constantDayBean.getConstant_month_from() - 1, constantDayBean.getConstant_day_from(), 23, 59, 59);
                        calendarMore.set(constantDayBean.getConstant_year_to(), constantDayBean.getConstant_month_to() - 1, constantDayBean.getConstant_day_to(), 23, 59, 59);
                        switch (constantDayBean.getConstant_pattern()) {
                            case "every_day":
                                // Daily: start plus times - 1 days.
                                calendar.add(Calendar.DAY_OF_YEAR, constantDayBean.getConstant_times() - 1);
                                break;
                            case "every_week":
                                // Weekly: start plus times weeks, minus one day.
                                calendar.add(Calendar.WEEK_OF_YEAR, constantDayBean.getConstant_times());
                                calendar.add(Calendar.DAY_OF_YEAR, -1);
                                break;
                            case "every_month":
                                // Monthly: start plus times years, minus one day, matching
                                // getNextMonthDay.
                                calendar.add(Calendar.YEAR, constantDayBean.getConstant_times());
                                calendar.add(Calendar.DAY_OF_YEAR, -1);
                                break;
                        }
                        if (calendar.getTimeInMillis() < nowTime.getTimeInMillis()) {
                            return true;
                        }
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 给定dateString查询其后是否还有有效日期。
     *
     * @param constantDayBean 循环日模式
     * @param dateString      时间字符串
     * @return 下一个日期为空或已超过循环结束时间时返回true，否则返回false。
     */
    public static boolean hasNextConstantDay(StandBysChildBean constantDayBean, String dateString) {
        // Answers by computing the next occurrence after dateString and checking it against the
        // end rule.
        if (constantDayBean == null) {
            return false;
        }
        // constant_at is changed only on the object returned by clone(), not on constantDayBean.
        StandBysChildBean day = constantDayBean.clone();
        day.setConstant_at(dateString);
        String nextConstantDay = getNextConstantDay(day);
        if (StringUtils.isNull(nextConstantDay)) {
            return true;
        }
        // The next date may carry " HH:mm:00", but SimpleDateFormat.parse(String) in isExceed
        // reads only the leading yyyy-MM-dd and ignores the rest.
        return isExceed(constantDayBean, nextConstantDay);
    }

    /**
     * 判断dates字符串中是否有比添加时间大的日期
     *
     * @param dates     日期列表，日期之间使用空格分隔，格式为"yyyy-MM-dd"
     * @param addedDate 要添加的日期，格式为"yyyy-MM-dd"
     * @return 有比添加时间大的日期返回true，否则或解析失败返回false
     */
    public static boolean hasDateAfterTarget(String dates, String addedDate) {
        // Reports whether any entry is strictly later than addedDate; blank inputs give false.
        if (dates == null || dates.trim().isEmpty() || addedDate == null || addedDate.isEmpty()) {
            return false;
        }

        String[] dateArray = dates.split(" ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date target;
        try {
            target = sdf.parse(addedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        for (String dateString : dateArray) {
            try {
                Date current = sdf.parse(dateString);
                if (current.after(target)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // Any entry that fails to parse, such as the empty string left by two spaces in a
                // row, ends the check with false even if a later entry would match.
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是否为前天、昨天、今天、明天或后天，如果是返回相应的字符串，如果是今年的日期则返回月-日，如果是非今年的日期则返回年-月-日
     *
     * @param standBysChildBean 备忘录日期
     * @return 返回相应的字符串或格式化的日期字符串
     */
    public static String getRelativeDate(StandBysChildBean standBysChildBean) {
        // Turns constant_at into a label: a relative word for two days either side of today, else
        // month-day this year or the full date otherwise, in lunar form for the yearly lunar
        // pattern.
        if (standBysChildBean == null) {
            return "";
        }
        String dateString = standBysChildBean.getConstant_at();  // 将其转换为Date对象

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }
        Date today = new Date();

        // 获取前天、昨天、今天、明天、后天的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Steps from two days back to two days ahead one at a time from today's midnight, so each
        // Date is exactly a midnight.
        calendar.add(Calendar.DATE, -2);
        Date dayBeforeYesterday = calendar.getTime();

        calendar.add(Calendar.DATE, 1);
        Date yesterday = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date todayStart = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date tomorrow = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date dayAfterTomorrow = calendar.getTime();
        // Exact equality works because the yyyy-MM-dd parse also gives midnight of that day.
        if (date.equals(dayBeforeYesterday)) {
            return "前天";
        } else if (date.equals(yesterday)) {
            return "昨天";
        } else if (date.equals(todayStart)) {
            return "今天";
        } else if (date.equals(tomorrow)) {
            return "明天";
        } else if (date.equals(dayAfterTomorrow)) {
            return "后天";
        } else {
            Calendar c = Calendar.getInstance();
            int yearInt = c.get(Calendar.YEAR);
            Calendar calendarOther = Calendar.getInstance();
            calendarOther.setTime(date);
            if (calendarOther.get(Calendar.YEAR) == yearInt) {
                //如果是每年农历循环 需要显示农历数据
                if (standBysChildBean.getConstant_pattern().equals("every_lunar_year")) {
                    // Lunar display: the code uses the converted lunar month to index monthNong
                    // and the lunar day for LunarCalender.cDay.
                    Calendar c2 = Calendar.getInstance();
                    c2.setTimeInMillis(date.getTime());
                    LunarCalendarUtil.leapMonth(c2.get(Calendar.YEAR));
                    int[] nong = LunarUtil.solarToLunar(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH) + 1, c2.get(Calendar.DAY_OF_MONTH));
                    return monthNong[nong[1]] + "月" + LunarCalender.cDay(nong[2]);
                }
                // Other dates in the current year drop the year.
                return new SimpleDateFormat("MM-dd").format(date);
            } else {
                //如果是每年农历循环 需要显示农历数据
                if (standBysChildBean.getConstant_pattern().equals("every_lunar_year")) {
                    Calendar c2 = Calendar.getInstance();
                    c2.setTimeInMillis(date.getTime());
                    LunarCalendarUtil.leapMonth(c2.get(Calendar.YEAR));
                    int[] nong = LunarUtil.solarToLunar(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH) + 1, c2.get(Calendar.DAY_OF_MONTH));
                    // Dates in other years show the lunar year number before the month and day.
                    return nong[0] + "年" + monthNong[nong[1]] + "月" + LunarCalender.cDay(nong[2]);
                }
                return new SimpleDateFormat("yyyy-MM-dd").format(date);
            }

        }
    }

    /**
     * Today's weekday, 1 = Monday to 7 = Sunday.
     */
    public static int getWeekDay() {
        return getWeekDay(System.currentTimeMillis());
    }

    /**
     * Maps Calendar's Sunday = 1 numbering to Monday = 1 through Sunday = 7; Sunday becomes 7 and
     * Tuesday (3) becomes 2.
     */
    public static int getWeekDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        // 获取日期中的数字代表的星期几
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // 映射为指定的星期几数字
        return (dayOfWeek == Calendar.SUNDAY) ? 7 : dayOfWeek - 1;
    }

    /**
     * 时间从小到大排序
     *
     * @param timeStr
     * @return 数据
     */
    public static String DataSort(String timeStr) {
        // Sorts a space-separated "MM-dd" list by month and day and joins it back with single
        // spaces.
        if (Util.isLocal(timeStr)) {
            return "";
        }
        // 日期字符串，格式为MM-dd
        // 以空格为分割符，将字符串按顺序放入数组中
        String[] timeArr = timeStr.split(" ");

        // 创建List<Date>，将日期依次放入其中
        List<Date> dateList = new ArrayList<>();

        // Parsing is lenient and every entry falls in 1970, so order is by month and day, and
        // "02-29" comes back out as "03-01".
        DateFormat dateFormat = new SimpleDateFormat("MM-dd");
        for (String date : timeArr) {
            try {
                Date parsedDate = dateFormat.parse(date);
                dateList.add(parsedDate);
            } catch (ParseException e) {
                // Unparsable entries are logged and left out of the result.
                e.printStackTrace();
            }
        }

        // 对List<Date>进行升序排列
        Collections.sort(dateList, new Comparator<Date>() {
            // Date order matches month-day order because all entries share the same year.
            @Override
            public int compare(Date date1, Date date2) {
                return date1.compareTo(date2);
            }
        });

        // 重新转换成MM-dd格式的字符串
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd");
        // Spaces go only between entries, so there is none at the end.
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i < dateList.size(); i++) {
            resultBuilder.append(outputFormat.format(dateList.get(i)));
            if (i < dateList.size() - 1) {
                resultBuilder.append(" ");
            }
        }

        // 获取排序后的日期字符串
        return resultBuilder.toString();
    }

    /**
     * 返回周一到周日通过给定的年、月、日
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 数据
     */
    public static String getWeekDay(int year, int month, int day) {
        // Returns the weekday name; the array is Sunday-first, so DAY_OF_WEEK - 1 indexes it
        // directly.
        String[] weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        int weekDayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDays[weekDayIndex - 1];
    }

    /**
     * 获取今天凌晨的时间戳
     */
    public static long getFirstSecondOfToday() {
        // Midnight at the start of today, milliseconds included.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取今天24点的时间戳（减去1毫秒）
     */
    public static long getLastSecondOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // The end of day is 23:59:59.999, and subtracting 1 gives .998.
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 获取任意时间的当日凌晨时间戳
     *
     * @param time 任意时间的时间戳
     */
    public static long getArbitrarilyFirstSecondOfToday(long time) {
        // Midnight at the start of the day containing time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取任意时间的当日24点时间戳（减去1毫秒）
     *
     * @param time 任意时间的时间戳
     */
    public static long getArbitrarilyLastSecondOfToday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // Returns 23:59:59.998 of the day containing time.
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 判断字符串是否为yyyy-MM-dd HH:mm:ss
     *
     * @param dobString
     * @return 是返回true 否返回false
     */
    public static boolean isDateTimeInYYYYMMDDHHMMSSFormat(String dobString) {
        // Non-lenient parsing rejects out-of-range fields like a 13th month, but parse(String)
        // still accepts extra text after the seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setLenient(false);
        try {
            sdf.parse(dobString);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * 判断字符串是否为yyyy-mm-dd
     *
     * @param dobString
     * @return 是返回true 否返回false
     */
    public static boolean isDateInYYYYMMDDFormat(String dobString) {
        // Lenient parsing accepts rolled-over fields. The check only requires that the whole
        // string was consumed, so an empty string, where the index stays 0, also returns true.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        sdf.parse(dobString, pos);
        return pos.getIndex() == dobString.length();
    }


    /**
     * 将yyyy-MM-dd HH:mm:ss或yyyy-MM-dd转换成时间戳
     *
     * @param dobString
     * @return 数据
     */
    public static Long stringToDateTimestamp(String dobString) {
        // Tries the full date-time pattern first and falls back to date only, which gives
        // midnight; if both fail the boxed result is null.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = formatter.parse(dobString);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            try {
                Date date2 = format1.parse(dobString);
                if (date2 != null) {
                    return date2.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 获取今天星期
     *
     * @return
     */
    public static int getWeekday() {
        // Adding 5 and taking % 7 maps Monday (2) to 0 and Sunday (1) to 6, the same 0 = Monday
        // numbering used by the weekday masks.
        Calendar mCalendar = Calendar.getInstance();
        int before = mCalendar.get(Calendar.DAY_OF_WEEK) + 5;
        return before % 7;
    }

    /**
     * Same 0 = Monday through 6 = Sunday numbering as getWeekday(), for a given date.
     */
    public static int getWeekday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1); // 月份从0开始，所以这里需要减去1
        calendar.set(Calendar.DAY_OF_MONTH, day);

        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return 6;
            case Calendar.MONDAY:
                return 0;
            case Calendar.TUESDAY:
                return 1;
            case Calendar.WEDNESDAY:
                return 2;
            case Calendar.THURSDAY:
                return 3;
            case Calendar.FRIDAY:
                return 4;
            case Calendar.SATURDAY:
                return 5;
            default:
                return 0; // 这里永远不会执行到，因为Calendar.DAY_OF_WEEK只能是上面的几个值之一
        }
    }

    /**
     * 获取今天的号（从0开始）
     *
     * @return
     */
    public static int getDayOfMonth() {
        // Subtracting 1 makes the 1st of the month 0, matching the bit index of the day masks.
        Calendar mCalendar = Calendar.getInstance();
        return mCalendar.get(Calendar.DAY_OF_MONTH) - 1;
    }

    /**
     * 判断两个时间是否不在同一天（按UTC日期比较）
     *
     * @param dateTime1
     * @param dateTime2
     * @return
     */
    public static boolean isOneDayApartOrMore(long dateTime1, long dateTime2) {
        // Convert timestamps to Date objects
        Date date1 = new Date(dateTime1);
        // Both instants are read in UTC, so the answer follows UTC days, not the default zone's
        // days.
        Date date2 = new Date(dateTime2);

        // Create calendar objects for easy manipulation of dates
        Calendar calendar1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar1.setTime(date1);

        Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar2.setTime(date2);

        int year1 = calendar1.get(Calendar.YEAR);
        int month1 = calendar1.get(Calendar.MONTH);
        int day1 = calendar1.get(Calendar.DAY_OF_MONTH);

        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH);
        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);


        // Any difference in year, month or day counts, so two instants one minute apart across UTC
        // midnight return true.
        return (year1 != year2 || month1 != month2 || day1 != day2);
    }

    /**
     * 格式化时间
     *
     * @param pattern   yyyy-MM-dd HH:mm:ss
     * @param timeStamp
     * @return
     */
    public static String formatDateTime(long timeStamp, String pattern) {
        // Non-positive timestamps give "" instead of an epoch date.
        if (timeStamp <= 0) {
            return "";
        }
        SimpleDateFormat dateTime = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateTime.format(timeStamp);
    }

    /**
     * 将 "yyyy-MM-dd" 日期字符串转换为毫秒级时间戳。
     *
     * @param str 表示日期的字符串，格式为 "yyyy-MM-dd"
     * @return 表示日期的毫秒级时间戳
     */
    public static long stringToDateStamp(String str) {
        // Returns midnight of the parsed day, or 0 when parsing fails.
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parse;
        try {
            parse = dateTime.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return parse.getTime();
    }

    /**
     * 20xx-xx-xx今天的日期
     *
     * @return 数据
     */
    public static String getTodayDateInStringSimplified() {
        // Today's date as yyyy-MM-dd from the system clock.
        SimpleDateFormat todayTime = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        return todayTime.format(today);
    }

    /**
     * 周一日期
     *
     * @return 数据
     */
    public static String getMondayOfThisWeek() {
        // Treats Monday as the first day: on Sunday it goes back 6 days, otherwise back
        // DAY_OF_WEEK - 2 days, so a Wednesday (4) goes back 2.
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);//设置周一为一周开始的第一天
        int day = c.get(Calendar.DAY_OF_WEEK);//获取当前日期是星期几
        if (day == Calendar.SUNDAY) { day = -6; } else { day = 2 - day; }
        c.add(Calendar.DATE, day);//获取当前日期是星期几和星期一相差几天
        //根据相差几天获取星期一的日期
        return formatDate(c);
    }

    /**
     * Formats only the date part as yyyy-MM-dd.
     */
    private static String formatDate(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 本周日日期
     *
     * @return 数据
     */
    public static String getSundayOfThisWeek() {
        // Sunday stays put; any other day moves forward 8 - DAY_OF_WEEK days, so Monday (2) moves
        // 6 and Wednesday (4) moves 4.
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        int day = c.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SUNDAY) { day = 0; } else { day = 7 - day + 1; }
        c.add(Calendar.DATE, day);
        return formatDate(c);
    }


    /**
     * 获取下一个周一的日期
     * 例如，如果现在是星期二，这将返回下周一的日期，而不是本周的星期一。
     *
     * @return
     */
    public static String getNextMonday() {
        // One week ahead, then Monday of that week, at midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_YEAR, 1); //加上一个周
        // The week used by this set follows the default locale's first day of week, because no
        // first day is set on this Calendar.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); //将日期转到下周一

        // 设置时间部分为00:00:00
        setMinTime(calendar);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 获取下一个周日的日期
     *
     * @return
     */
    public static String getNextSunday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设置一周的第一天为星期一（中国人的日历习惯）

        // Two weeks ahead, Monday of that week at midnight, then minus one millisecond gives
        // Sunday of next week at 23:59:59.999. From a Wednesday, that is the Sunday 11 days later.
        calendar.add(Calendar.WEEK_OF_YEAR, 2); // 先转到下下周
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // 再转到下下周的周一


        // 设置时间部分为00:00:00
        setMinTime(calendar);
        //将时间-1
        calendar.add(Calendar.MILLISECOND, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 下个月第一天日期
     *
     * @return
     */
    public static String getFirstDayOfNextMonth() {
        // add moves into next month before day 1 is set, so the result is always that month's
        // first day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 下个月最后一天日期
     *
     * @return
     */
    public static String getLastDayOfNextMonth() {
        Calendar calendar = Calendar.getInstance();
        // Adding a month clamps the day, so from a 31st into a 30-day month it lands on the 30th
        // of the right month before the maximum day is taken.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());

    }


    /**
     * 格式化日期：如果输入的日期是今年，则只显示月-日；如果不是今年，则显示年-月-日
     *
     * @param date 输入的日期，格式必须为 "yyyy-MM-dd"
     * @return 格式化后的日期字符串
     * @throws IllegalArgumentException 如果传入的日期格式不正确，抛出异常
     */
    public static String formatDateForCurrentYear(String date) {
        // Only digit shape is checked here, so a null or wrongly shaped input throws
        // IllegalArgumentException before any parsing.
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new IllegalArgumentException("输入日期格式不正确，必须为yyyy-MM-dd");
        }

        // 日期格式化器，用于解析输入的字符串日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // 获取当前日期并提取年份
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);

        try {
            // 解析输入的日期字符串
            Date parsedDate = dateFormat.parse(date);
            currentCalendar.setTime(parsedDate);

            // 比较输入日期的年份和当前年份
            int inputYear = currentCalendar.get(Calendar.YEAR);
            if (inputYear == currentYear) {
                // 如果输入的日期是今年，则格式化为月-日
                SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
                return monthDayFormat.format(parsedDate);
            } else {
                // 如果输入的日期不是今年，则保持原样（yyyy-MM-dd）
                return date;
            }
        } catch (ParseException e) {
            // Parse failures after the shape check surface as an unchecked exception instead of a
            // fallback value.
            throw new RuntimeException("日期解析错误", e);
        }
    }

    /**
     * Parses with any given pattern; -1, not 0, marks empty inputs and parse failures.
     */
    public static long dateStringToLong(String dateString, String pattern) {
        // 检查传入的字符串和模式是否有效
        if (dateString == null || dateString.isEmpty() || pattern == null || pattern.isEmpty()) {
            return -1;
        }

        // 使用指定的模式创建 SimpleDateFormat 对象
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            // 将字符串转换为 Date 对象
            Date date = dateFormat.parse(dateString);
            return date != null ? date.getTime() : -1;
        } catch (ParseException e) {
            // 解析错误时记录异常并返回-1
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 字符串时间戳 yyyy-MM-dd 转long
     *
     * @param dateString
     * @return
     */
    public static long ymdToLong(String dateString) {
        // Returns midnight of the given yyyy-MM-dd day, or -1 on failure.
        return dateStringToLong(dateString, INPUT_PATTERN);
    }


    /**
     * Mutates the passed Calendar in place to midnight of its day.
     */
    public static void setMinTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    //设置为当天的最大时间
    public static void setMaxTime(Calendar calendar) {
        // Unlike the helpers here that end a day at 23:59:59.059, this one uses the full .999.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }


    /**
     * 判断传入的年份是否为当前年份
     *
     * @param year   年份
     * @return 是否为当前年份, true: 是, false: 不是
     */
    public static boolean isCurrentYear(int year) {
        // Compares against the system clock's year.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        return year == currentYear;
    }

    /**
     * 读取日历中星期的显示设置
     *
     * @return 星期显示设置列表
     */
    public static List<CalendarShowWeekDay> getCalendarShowWeekDays() {
        List<CalendarShowWeekDay> arrays = new ArrayList<>();
        // The stored JSON array text is read through SPUtil, falling back to the default
        // parameter, and each element becomes a CalendarShowWeekDay.
        JSONArray json = JSONObject.parseArray(SPUtil.getString(KeyUtil.rl_show_week, KeyUtil.rl_show_week_default_param));
        for (int i = 0; i < json.size(); i++) {
            String data = json.getString(i);
            // Elements JsonUtil cannot map come back null and are skipped.
            CalendarShowWeekDay record = (CalendarShowWeekDay) JsonUtil.getBean(data, CalendarShowWeekDay.class);
            if (record != null) {
                arrays.add(record);
            }
        }

        return arrays;
    }

    /**
     * 获取本周一的时间
     *
     * @return int[] = { year, month, day}
     */

    public static int[] getCurrentWeekMonday() {
        // Monday-based week: Sunday goes back 6 days, and other days go back DAY_OF_WEEK - 2, so
        // Friday (6) goes back 4.
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -6);
        } else if (dayOfWeek != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, 2 - dayOfWeek);
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return new int[]{year, month, day};
    }

    /**
     * 获取指定日期所在周的周一的时间
     *
     * @return int[] = { year, month, day}
     */
    public static int[] getMondayOfWeek(int year, int month, int week) {
        Calendar calendar = Calendar.getInstance();
        // The third argument goes in as the day of month; the same Monday-based offset as
        // getCurrentWeekMonday is applied, and month and year may change when the Monday falls
        // earlier.
        calendar.set(year, month - 1, week);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -6);
        } else if (dayOfWeek != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, 2 - dayOfWeek);
        }

        int mondayYear = calendar.get(Calendar.YEAR);
        int mondayMonth = calendar.get(Calendar.MONTH) + 1;
        int mondayDay = calendar.get(Calendar.DAY_OF_MONTH);

        return new int[]{mondayYear, mondayMonth, mondayDay};
    }


    /**
     * Labels a timestamp relative to today, otherwise gives month-day without any year.
     */
    public static String getRelativeDateByTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // 将时间戳转换为日期字符串
        String dateString = sdf.format(new Date(timestamp));

        // 获取前天、昨天、今天、明天、后天的日期字符串
        String dayBeforeYesterdayString = sdf.format(new Date(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000));
        // Each product, at most 172,800,000, fits in int before being added to the long clock
        // value.
        String yesterdayString = sdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        String todayString = sdf.format(new Date(System.currentTimeMillis()));
        String tomorrowString = sdf.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        String dayAfterTomorrowString = sdf.format(new Date(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000));

        // 判断是前天、昨天、今天、明天、还是后天
        if (dateString.equals(dayBeforeYesterdayString)) {
            return "前天";
        } else if (dateString.equals(yesterdayString)) {
            return "昨天";
        } else if (dateString.equals(todayString)) {
            return "今天";
        } else if (dateString.equals(tomorrowString)) {
            return "明天";
        } else if (dateString.equals(dayAfterTomorrowString)) {
            return "后天";
        } else {
            SimpleDateFormat newFormat = new SimpleDateFormat("MM-dd");
            return newFormat.format(new Date(timestamp));
        }
    }


    /**
     * @param timestamp1 第一个时间戳，以毫秒为单位
     * @param timestamp2 第二个时间戳，以毫秒为单位
     * @param format     时间戳的格式
     * @return int 按格式化后的文本比较：小于返回负数，等于返回0，大于返回正数
     */
    public static int compareTimestamps(long timestamp1, long timestamp2, String format) {
        // 创建SimpleDateFormat对象，并设置时间戳的格式
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // 将时间戳转换为日期文本
        String dateString1 = sdf.format(new Date(timestamp1));
        // The result compares formatted text, so it follows time order only for fixed-width
        // patterns that run from largest field to smallest, like yyyy-MM-dd.
        String dateString2 = sdf.format(new Date(timestamp2));

        // 比较时间戳
        return dateString1.compareTo(dateString2);
    }

    /**
     * 判断指定日期是否在指定日期之间
     *
     * @return boolean值，如果指定日期在startDate和endDate之间，则返回true，否则返回false
     */
    public static boolean isDateBetween(String dateString, String startDate, String endDate) {
        // 比较日期
        return dateString.compareTo(startDate) >= 0 && dateString.compareTo(endDate) <= 0;
    }

    /**
     * 比较两个 日期文本 的顺序
     *
     * @return 是第一个文本小于第二个文本，则返回负整数;
     * 是第一个文本等于第二个文本，则返回0;
     * 是第一个文本大于第二个文本，则返回正整数。
     */
    public static int compareDateStrings(String dateString1, String dateString2, String dateFormat) {
        // 创建SimpleDateFormat对象，并设置时间戳的格式

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());

        // The two strings are parsed with the same pattern and their Dates compared.
        try {
            // 将日期文本转换为日期对象
            Date date1 = sdf.parse(dateString1);
            Date date2 = sdf.parse(dateString2);

            // 比较两个日期对象
            return date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure returns 0, the same value as "equal".
        return 0;
    }


    /**
     * yyyy-MM-dd HH:mm字符串转微秒时间戳
     *
     * @param dateString yyyy-MM-dd HH:mm或yyyy-MM-dd
     * @return 默认为0
     */
    public static long stringToMicrosecondTimestamp(String dateString) {
        // Tries "yyyy-MM-dd HH:mm" and falls back to date only, multiplying milliseconds by 1000;
        // empty input and double failure both give 0.
        if (dateString == null || dateString.isEmpty()) {
            return 0;
        }

        SimpleDateFormat sdfWithTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdfWithoutTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Date date = sdfWithTime.parse(dateString);
            if (date != null) {
                // 将毫秒转换为微秒
                return date.getTime() * 1000L;
            } else {
                return 0;
            }
        } catch (ParseException e) {
            try {
                Date date = sdfWithoutTime.parse(dateString);
                if (date != null) {
                    // 将毫秒转换为微秒
                    return date.getTime() * 1000L;
                } else {
                    return 0;
                }
            } catch (ParseException ex) {
                LogUtil.e("无法解析日期字符串: " + dateString);
                return 0;
            }
        }
    }

    /**
     * 把时间戳转换成yyyy-MM-dd字符串
     *
     * @return
     */
    public static String formatTimestampToDateString(long timestamp) {
        // Formats in the default zone, so the same timestamp can give different dates on devices
        // in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timestamp));
    }

    /**
     * 给指定日期添加一定数量的天数。
     *
     * @param dateStr 日期字符串，格式为"yyyy-MM-dd"
     * @param noext   要添加的天数
     * @return 添加天数后的日期字符串，格式为"yyyy-MM-dd"
     */
    public static String getDateAfterDays(String dateStr, int noext) {
        // Adds noext calendar days, crossing months and years as needed; a negative count goes
        // backwards and any failure gives "".
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, noext);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 获取特定日期之后特定周数的末日期
     *
     * @param dateStr
     * @param noext
     * @return
     */
    public static String getDateAfterWeeks(String dateStr, int noext) {
        // Returns the last day of a span of noext weeks: from a Monday with 1 week, the following
        // Sunday. Failures give null.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            calendar.add(Calendar.WEEK_OF_YEAR, noext);// 往后添加指定周数
            calendar.add(Calendar.DAY_OF_MONTH, -1);   // 回退一天到上一个周的结尾

            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取指定日期指定年数后的前一天日期
     *
     * @param dateStr 日期字符串，格式为"yyyy-MM-dd"
     * @param years   加年数
     * @return 结果日期字符串，格式为"yyyy-MM-dd"
     */
    public static String getDateAfterYears(String dateStr, int years) {
        // Returns the last day of a span of years: from the 1st of the first month, 1 year gives
        // the 31st of the last month of the same year.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            calendar.add(Calendar.YEAR, years);
            calendar.add(Calendar.DAY_OF_YEAR, -1);

            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 从给定日期中提取月和日信息。
     *
     * @param monthDay 表示日期的字符串，格式为"MM-dd"
     * @return 一个包含提取的月和日信息的整数数组。数组的第一个元素是月份，第二个元素是日。如果输入的日期格式不正确或者为空，该方法会返回默认值 [0, 0]。
     */
    public static int[] parseMonthAndDay(String monthDay) {
        // Lenient parse, so "02-30" becomes 3 and 2 (in 1970), not [0, 0]; only empty input and
        // unparsable text give [0, 0].
        if (monthDay == null || monthDay.isEmpty()) {
            return new int[]{0, 0};
        }
        try {
            // 设置日期格式
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            Date date = sdf.parse(monthDay);
            // 将日期转换为Calendar对象
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // 获取月和日信息
            int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，需要加1
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return new int[]{month, day};
        } catch (ParseException e) {
            e.printStackTrace(); // 解析错误处理
            return new int[]{0, 0};
        }
    }

    /**
     * 判断日期是否在指定范围内
     *
     * @param dateStr 这个日期必须是yyyy-MM-dd
     * @return 是返回true 否返回false
     */
    public static boolean isDateInRange(String dateStr) {
        // Non-lenient parse with inclusive bounds; both boundary days are in range, and any
        // failure leaves false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setLenient(false);
        boolean valid = false;

        try {
            Date date = sdf.parse(dateStr);
            Date startDate = sdf.parse("2000-01-01");
            Date endDate = sdf.parse("2099-12-31");
            valid = !date.before(startDate) && !date.after(endDate);
        } catch (Exception ignored) {
        }
        return valid;
    }

    /**
     * 周一日期
     *
     * @return 数据
     */
    public static int[] getWeekMonday(int year, int month, int week) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first sets the time to midnight so only the date drives the weekday.
        calendar.clear();
        calendar.set(year, month - 1, week);

        // Setting the first day affects only week-field calculations; the offset below is computed
        // directly from DAY_OF_WEEK.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置周一为一周开始的第一天
        int day = calendar.get(Calendar.DAY_OF_WEEK);//获取当前日期是星期几
        // Same Monday-based offset as getMondayOfThisWeek; the third argument is used as the day
        // of month.
        if (day == Calendar.SUNDAY) { day = -6; } else { day = 2 - day; }
        calendar.add(Calendar.DATE, day);//获取当前日期是星期几和星期一相差几天

        int mondayYear = calendar.get(Calendar.YEAR);
        int mondayMonth = calendar.get(Calendar.MONTH) + 1;
        int mondayDay = calendar.get(Calendar.DAY_OF_MONTH);

        return new int[]{mondayYear, mondayMonth, mondayDay};
    }


    /**
     * 获取指定年月日的实例对象
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return
     */
    public static CalendarDay getTargetDay(int year, int month, int day) {
        // Construction is delegated entirely to MonthlyViewGenerator.createCalendarDay.
        return MonthlyViewGenerator.createCalendarDay(year, month, day);
    }

    /**
     * 获取指定日期的前一天
     *
     * @param year
     * @param month 从1开始月份，如果从0开始需要+1处理
     * @param day
     * @return
     */
    public static CalendarDay getDayBefore(int year, int month, int day) {
        // 创建Calendar实例
        Calendar calendar = Calendar.getInstance();

        // 设置目标日期
        calendar.set(year, month - 1, day);

        // 获取前一天的日期
        calendar.add(Calendar.DATE, -1);

        // 获取前一天的年月日
        int previousYear = calendar.get(Calendar.YEAR);
        // add rolls over month and year, so the 1st of the first month yields the 31st of the last
        // month of the previous year.
        int previousMonth = calendar.get(Calendar.MONTH) + 1;  // 注意月份需要加1
        int previousDay = calendar.get(Calendar.DATE);
        return getTargetDay(previousYear, previousMonth, previousDay);
    }

    /**
     * 获取指定日期的后一天
     *
     * @param year
     * @param month 从1开始月份，如果从0开始需要+1处理
     * @param day
     * @return
     */
    public static CalendarDay getDayAfter(int year, int month, int day) {
        // 创建Calendar实例
        Calendar calendar = Calendar.getInstance();

        // 设置目标日期
        calendar.set(year, month - 1, day);

        // 获取后一天的日期
        calendar.add(Calendar.DATE, 1);

        // 获取后一天的年月日
        int nextYear = calendar.get(Calendar.YEAR);
        // Likewise, the last day of a month rolls into the 1st of the next.
        int nextMonth = calendar.get(Calendar.MONTH) + 1;  // 注意月份需要加1
        int nextDay = calendar.get(Calendar.DATE);
        return getTargetDay(nextYear, nextMonth, nextDay);
    }

    /**
     * 获取指定日期的一周数据
     *
     * @param year
     * @param month 从1开始月份，如果从0开始需要+1处理
     * @param day
     * @return
     */
    public static List<CalendarDay> getTargetWeek(int year, int month, int day) {
        // Delegates to MonthlyViewGenerator.generateWeeklyDataCompat with the 1-based month as
        // given.
        return MonthlyViewGenerator.generateWeeklyDataCompat(year, month, day);
    }

    /**
     * 获取指定日期的上一周数据
     *
     * @param year
     * @param month 从1开始月份，如果从0开始需要+1处理
     * @param day
     * @return
     */
    public static List<CalendarDay> getWeekBefore(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(); // 创建一个新的Calendar实例
        calendar.set(year, month - 1, day); // 设置Calendar的日期为传入的参数
        // Moving a date by 7 days and asking for its week gives the adjacent week, even across
        // month or year ends.
        calendar.add(Calendar.DATE, -7);    // 将日期回退7天，得到上周对应的日期
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1; // 由于月份从0开始，所以这里加1
        day = calendar.get(Calendar.DATE);
        return getTargetWeek(year, month, day);
    }

    /**
     * 获取指定日期的下一周数据
     *
     * @param year
     * @param month 从1开始月份，如果从0开始需要+1处理
     * @param day
     * @return
     */
    public static List<CalendarDay> getWeekAfter(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(); // 创建一个新的Calendar实例
        calendar.set(year, month - 1, day); // 设置Calendar的日期为传入的参数
        // Same as getWeekBefore, 7 days forward.
        calendar.add(Calendar.DATE, 7);    // 将日期前进7天，得到下周对应的日期
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1; // 由于月份从0开始，所以这里加1
        day = calendar.get(Calendar.DATE);
        return getTargetWeek(year, month, day);
    }

    /**
     * 获取指定日期微秒时间
     *
     * @param dateString yyyy-MM-dd
     * @return
     */
    public static long dateToMicroTimestamp(String dateString) {
        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Returns the given day combined with the current clock's time of day, in microseconds;
        // parse failure gives 0.
        try {
            // 将字符串解析为 Date 对象
            Date date = sdf.parse(dateString);

            // 转换为 Calendar 对象
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // 获取当前时间的小时、分钟、秒和毫秒部分
            Calendar currentTime = Calendar.getInstance();
            int hours = currentTime.get(Calendar.HOUR_OF_DAY);
            int minutes = currentTime.get(Calendar.MINUTE);
            int seconds = currentTime.get(Calendar.SECOND);
            int milliseconds = currentTime.get(Calendar.MILLISECOND);

            // 设置指定日期的时间为当前时间
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);
            // 返回完整时间戳
            return calendar.getTimeInMillis() * 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 从今天开始的七天内，找到第一个show为true的星期对应的日期
     * 格式为yyyy-mm-dd
     *
     * @param showWeek 星期-周在日历上的显示
     * @return
     */
    public static String findFirstShowDate(List<CalendarShowWeekDay> showWeek) {
        // Walks forward from today for up to seven days and returns the first day whose weekday is
        // marked shown, as yyyy-MM-dd, or "".
        if (showWeek == null || showWeek.isEmpty()) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Seven steps cover each weekday once, so "" means no weekday has show set.
        for (int i = 0; i < 7; i++) {

            int dayOfWeekCalendarFormat = calendar.get(Calendar.DAY_OF_WEEK);

            // 将Calendar星期格式转换为自定义星期格式
            int dayOfWeekCustomFormat = convertCalendarWeekToUserWeek(dayOfWeekCalendarFormat);

            boolean showDay = false;

            // 查找与dayOfWeekCustomFormat匹配的元素并获取其show字段值
            for (CalendarShowWeekDay weekDay : showWeek) {
                // Weekday numbers are compared in the Monday = 1 to Sunday = 7 form from
                // convertCalendarWeekToUserWeek.
                if (weekDay.getWeekDay() == dayOfWeekCustomFormat && weekDay.isShow()) {
                    showDay = true;
                    break;
                }
            }

            if (showDay) {
                return sdf.format(calendar.getTime());
            }

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return "";  // 一周内没有show为true的日期则返回空字符串
    }


    /**
     * 返回表示输入日期相对于今天的文本。
     * 如果日期是前天、昨天、今天、明天或后天，返回相应的字符串（"前天"、"昨天"、"今天"、"明天"或"后天"）。
     * 如果日期在同一年，返回"MM-dd"格式的日期字符串。
     * 否则原样返回输入的字符串。
     *
     * @param dateString 日期字符串，格式为"yyyy-MM-dd"
     * @return 相对日期文本或日期字符串
     */

    public static String getRelativeDateText(String dateString) {
        // Blank or unparsable input comes back unchanged, as does any date outside the two-day
        // window in another year.
        if (dateString == null || dateString.trim().length() == 0) {
            return dateString;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date inputDate;
        try {
            inputDate = sdf.parse(dateString.trim());
        } catch (ParseException e) {
            return dateString;
        }

        Calendar currentDate = Calendar.getInstance();
        // Both sides are moved to midnight so the difference counts whole days, not hours.
        clearTime(currentDate);

        Calendar inputDateCalendar = Calendar.getInstance();
        inputDateCalendar.setTime(inputDate);
        clearTime(inputDateCalendar);

        // Positive means the input is in the future: tomorrow gives 1, the day before yesterday
        // gives -2.
        long dayDifference = getDayDifference(currentDate, inputDateCalendar);

        if (dayDifference == -2) {
            return "前天";
        } else if (dayDifference == -1) {
            return "昨天";
        } else if (dayDifference == 0) {
            return "今天";
        } else if (dayDifference == 1) {
            return "明天";
        } else if (dayDifference == 2) {
            return "后天";
        } else {
            int currentYear = currentDate.get(Calendar.YEAR);
            int inputYear = inputDateCalendar.get(Calendar.YEAR);

            // Only same-year dates are shortened to month-day.
            if (currentYear == inputYear) {
                SimpleDateFormat sdfMonthDay = new SimpleDateFormat("MM-dd");
                dateString = sdfMonthDay.format(inputDate);
            }
        }

        return dateString;
    }

    /**
     * Mutates the Calendar in place to midnight of its day.
     */
    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static long getDayDifference(Calendar startDate, Calendar endDate) {
        long startMillis = startDate.getTimeInMillis();
        long endMillis = endDate.getTimeInMillis();
        // Rounded to whole days, so a 23- or 25-hour day across a daylight-saving change still
        // counts as one. Two midnights 48 hours apart give 2.
        return Math.round((endMillis - startMillis) / (double) (1000 * 60 * 60 * 24));
    }

    /**
     * 昨天日期
     *
     * @return 数据
     */
    public static String getYesterdayStr() {
        // Yesterday as yyyy-MM-dd, rolling across month and year ends.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(yesterday);
    }

    /**
     * 统计我的（完成数，待办数）
     *
     * @param day
     * @param standBysChildBean
     * @return
     */
    public static int[] getTodoDoneDetails(String day, StandBysChildBean standBysChildBean) {
        // Counts, per user id in notify_user_ids, how many have finished and how many have not,
        // returned as {done, undone}.
        List<String> userIds = new ArrayList<>();
        userIds.addAll(Arrays.asList(standBysChildBean.getNotify_user_ids().split(",")));
        int done = 0;
        int undone = 0;
        if (!NoteJudgeUtils.isConstant_pattern(standBysChildBean)) {
            for (String userId : userIds) {
                // Wrapping both sides in commas makes the match whole-id: ",1," is not found in
                // ",3,12,", so user 1 does not count as done.
                if (("," + standBysChildBean.getOver_user_ids() + ",").contains("," + userId + ",")) {
                    done++;
                } else {
                    undone++;
                }
            }
        } else {
            // For repeating entries a user also counts as done when day is earlier than that
            // user's date from NoteJudgeUtils.getTodoConstantAt.
            for (String userId : userIds) {
                //获取数据时间
                String todoConstantAt = NoteJudgeUtils.getTodoConstantAt(userId, standBysChildBean, false);
                //1.判断该用户是否有过期
                //2.判断是否有变成完成
                if (("," + standBysChildBean.getOver_user_ids() + ",").contains("," + userId + ",") || CalendarUtil.compareDateStrings(day, todoConstantAt, INPUT_PATTERN) < 0) {
                    done++;
                } else {
                    undone++;
                }
            }
        }
        return new int[]{done, undone};
    }


    /**
     * 一年日期的格式化
     *
     * @param dateStr yyyy-MM-dd
     * @return 数据
     */
    public static String formatYearDate(String dateStr) {
        // Blank input comes back unchanged; dates in the current year become "MM-dd", and other
        // years or parse failures keep the input.
        if (dateStr == null || dateStr.trim().length() == 0) {
            return dateStr;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

        // 获取当前年份
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        try {
            Date date = inputFormat.parse(dateStr);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // 获取特定日期的年份
            int year = cal.get(Calendar.YEAR);

            // 比较年份，如果相同则格式化为"MM-dd"，否则保持原样
            if (year == currentYear) {
                return outputFormat.format(date);
            } else {
                return dateStr;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 根据指定的模式，返回指定年、月、日的日期表示，如2023-08-28
     *
     * @param year         年
     * @param month        月
     * @param day          日
     * @param datePatterns 日期格式的模式如：yyyy-MM-dd
     * @return 格式化后的日期字符串
     * @throws IllegalArgumentException 如果提供的日期格式模式为空
     */
    public static String formatDate(int year, int month, int day, String datePatterns) {
        // An empty pattern throws, but an invalid pattern throws inside the try and is turned into
        // "".
        if (datePatterns == null || datePatterns.isEmpty()) {
            throw new IllegalArgumentException("日期格式模式不能为空");
        }
        try {
            Calendar cal = Calendar.getInstance();
            // clear resets the time to midnight so the formatted result does not carry the clock's
            // time of day.
            cal.clear();
            cal.set(year, month - 1, day); // Note: Calendar month is 0-based (January is 0, February is 1, etc.)
            Date date = cal.getTime();
            // 使用指定的模式创建SimpleDateFormat对象
            SimpleDateFormat dateFormat = new SimpleDateFormat(datePatterns);
            // 按照指定的模式返回日期的字符串表示
            return dateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Converts Calendar's Sunday = 1 numbering to Monday = 1 through Sunday = 7.
     */
    private static int convertCalendarWeekToUserWeek(int calendarWeek) {
        // 在Calendar类中，星期日是1，星期一是2，以此类推。
        if (calendarWeek == Calendar.SUNDAY) {
            return 7;
        } else {
            return calendarWeek - 1;
        }
    }

    /**
     * 根据给定的星期数字返回对应的中文星期表示。
     * 例如，如果星期数字为1，则返回"周一"。
     *
     * @param dayOfWeek 星期数字（1-7）
     * @return 对应的中文星期表示
     */

    public static String getChineseWeekDay(int dayOfWeek) {
        // Uses Monday = 1 to Sunday = 7 numbering; anything else gives "".
        switch (dayOfWeek) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 7:
                return "周日";
            default:
                return "";
        }
    }

    /**
     * 返回某月的天数（2月按29天）
     *
     * @param month 公历月份
     * @return int
     */
    public static int getMonthOfDay(int month) {
        // February is always 29 days here, and a value outside 1 to 12 gives 0.
        int day = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;

            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;

            case 2:
                day = 29;
                break;
        }
        return day;
    }

    /**
     * Maps 0 to Sunday through 6 to Saturday as Calendar constants; any other value gives 0, which
     * is not a Calendar weekday.
     */
    private static int getWeekDay(int firstDayOfWeek) {
        int calendarDay;
        switch (firstDayOfWeek) {
            case 0:
                calendarDay = Calendar.SUNDAY;
                break;
            case 1:
                calendarDay = Calendar.MONDAY;
                break;
            case 2:
                calendarDay = Calendar.TUESDAY;
                break;
            case 3:
                calendarDay = Calendar.WEDNESDAY;
                break;
            case 4:
                calendarDay = Calendar.THURSDAY;
                break;
            case 5:
                calendarDay = Calendar.FRIDAY;
                break;
            case 6:
                calendarDay = Calendar.SATURDAY;
                break;
            default:
                calendarDay = 0;
        }
        return calendarDay;
    }
}
