/*
 * Builds month, week and three-day lists of CalendarDay cells, each filled with lunar text, solar
 * term and festival values, and filters stored schedule, reminder and to-do items down to those
 * shown on one reference day. The grid methods walk dates with java.util.Calendar. Lunar day and
 * month names are loaded lazily from app resources into static arrays the first time they are
 * needed. For items, getCalendarChunks gathers the raw objects for a folder, getDateChunks runs
 * each through processObject on a parallel stream, and getSortDataChunks orders what survives. The
 * timestamp helpers turn a chosen day or a yyyy-MM-dd string into microseconds that keep the
 * current time of day.
 */
package com.solbeto.aiyanote.untils;

import android.content.res.Resources;
import android.util.Pair;

import com.haibin.calendarview.LunarUtil;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.key.KeyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 月视图数据生成器
 * 用于生成42天的月视图数据，支持跨月处理
 */
public class MonthlyViewGenerator {

    /**
     * Lunar month names, loaded once from R.array.lunar_first_of_month by numToChineseMonth and
     * indexed by lunar month minus one, so month 1 reads element 0.
     */
    private static String[] MONTH_STR;

    /**
     * Lunar day names, loaded once from R.array.lunar_str by numToChinese and indexed by lunar day
     * minus one; it is only read for days 2 and up, because day 1 shows the month name instead.
     */
    private static String[] DAY_STR;

    private static String[] TRADITION_FESTIVAL_STR;

    /**
     * 生成月视图数据（覆盖年月）
     * 生成42天（6周），确保覆盖完整的月份，包括跨月的周
     * 
     * @param year  年份
     * @param month 月份 (1-12)
     * @return 二维数组，每个子数组代表一周
     */
    public static List<List<CalendarDay>> generateMonthCalendar(int year, int month) {
        // Each inner list is one row of seven cells; the loop appends every row whole, giving
        // callers a fixed 42-cell grid whatever the month's length.
        List<List<CalendarDay>> result = new ArrayList<>();

        // 从Calendar类—获取当月第一天的信息
        Calendar calendar = Calendar.getInstance();
        // setFirstDayOfWeek only affects week-numbering fields; DAY_OF_WEEK still reports 1 for
        // Sunday, which is why the Monday-based offset is worked out by hand below.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Only year, month and day are set, so the time of day stays at the current clock; the
        // 1-12 month is converted to Calendar's 0-11.
        calendar.set(year, month - 1, 1);
        // Example: a month starting on Wednesday gives 4 here, and (4 - 2 + 7) % 7 = 2 leading
        // cells from the previous month; a Sunday start gives 1 and (1 - 2 + 7) % 7 = 6 leading
        // cells.
        int firstDayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 获取当月天数
        int daysOfMon = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 计算当月第一天是周几 (1=周日, 2=周一, ..., 7=周六)
        // 转换为周一开始的索引 (0=周一, 1=周二, ..., 6=周日)
        int firstDayInWeek = (firstDayWeek - 2 + 7) % 7;

        Calendar today = Calendar.getInstance();
        // haveToday holds only when the requested month is the current month; todayIndex then
        // keeps today's day of month and otherwise stays 0, which no day counter starting at 1 can
        // equal.
        boolean haveToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1;
        int todayIndex = 0;
        if (haveToday) {
            todayIndex = today.get(Calendar.DAY_OF_MONTH);
        }
        // 获取上个月信息
        calendar.add(Calendar.MONTH, -1);
        // Stepping back from day 1 cannot overflow, so getActualMaximum yields the previous
        // month's length, e.g. 29 before March in a leap year; the next add restores the requested
        // month.
        int lastMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, 1);
        // i counts current-month days from 1 and keeps counting past daysOfMon, so trailing cells
        // can derive their next-month day as i minus daysOfMon.
        int i = 1;
        // 生成6周的数据（42天），确保覆盖完整的月份
        for (int week = 0; week < 6; week++) {
            List<CalendarDay> weekList = new ArrayList<>();
            for (int j = 0; j < 7; j++) {
                // Only the first row can hold previous-month cells, in the columns left of the
                // month's first weekday.
                if (week == 0 && j < firstDayInWeek) {
                    // Counts back from the previous month's last day: with firstDayInWeek 2 and a
                    // 31-day previous month, column 0 gets 31 - (2 - 0 - 1) = 30 and column 1 gets
                    // 31.
                    int lastMonthDay = lastMonthDays - (firstDayInWeek - j - 1);
                    // January's leading cells belong to December of the previous year; both flags
                    // are false for a neighbour-month cell, so it is never marked as today.
                    CalendarDay previousMonth = new CalendarDay(
                            month <= 1 ? year - 1 : year,
                            month <= 1 ? 12 : month - 1,
                            lastMonthDay,
                            false,
                            false);
                    // getLunar takes string forms of year, month and day, while the other lunar
                    // lookups take ints.
                    previousMonth.setLunar(LunarCalender.getLunar(String.valueOf(previousMonth.getYear()),
                            String.valueOf(previousMonth.getMonth()), String.valueOf(previousMonth.getDay())));
                    // From how it is used below, element 0 is passed on as the lunar year,
                    // elements 1 and 2 as lunar month and day, and element 3 as the leap flag for
                    // numToChinese.
                    int[] lunar = LunarUtil.solarToLunar(previousMonth.getYear(), previousMonth.getMonth(),
                            previousMonth.getDay());
                    // Shows the lunar day name, or the lunar month name when the lunar day is 1.
                    previousMonth.setLunar_day(numToChinese(lunar[1], lunar[2], lunar[3]));
                    previousMonth.setSolarTerm(LunarCalender.getSolarTerm(previousMonth.getYear(),
                            previousMonth.getMonth(), previousMonth.getDay()));
                    previousMonth.setGregorianFestival(
                            LunarCalender.gregorianFestival(previousMonth.getMonth(), previousMonth.getDay()));
                    // The traditional festival is looked up by lunar date, while the Gregorian
                    // festival uses the solar month and day.
                    previousMonth.setTraditionFestival(
                            LunarCalender.getTraditionFestival(lunar[0], lunar[1], lunar[2]));

                    weekList.add(previousMonth);
                } else {
                    // 当前月或下一个月
                    if (i <= daysOfMon) {
                        // isToday can only be true in this current-month branch, so a
                        // neighbour-month cell that falls on today is still not highlighted.
                        boolean isToday = haveToday && (i == todayIndex);
                        // The fourth argument is true only for cells of the requested month.
                        CalendarDay thisMonth = new CalendarDay(year, month, i, true, isToday);
                        thisMonth.setLunar(LunarCalender.getLunar(String.valueOf(thisMonth.getYear()),
                                String.valueOf(thisMonth.getMonth()), String.valueOf(thisMonth.getDay())));
                        int[] lunar1 = LunarUtil.solarToLunar(thisMonth.getYear(), thisMonth.getMonth(),
                                thisMonth.getDay());
                        thisMonth.setLunar_day(numToChinese(lunar1[1], lunar1[2], lunar1[3]));
                        thisMonth.setSolarTerm(LunarCalender.getSolarTerm(thisMonth.getYear(), thisMonth.getMonth(),
                                thisMonth.getDay()));
                        thisMonth.setGregorianFestival(
                                LunarCalender.gregorianFestival(thisMonth.getMonth(), thisMonth.getDay()));
                        thisMonth.setTraditionFestival(
                                LunarCalender.getTraditionFestival(lunar1[0], lunar1[1], lunar1[2]));

                        weekList.add(thisMonth);
                        // i advances only after a current-month cell is added, so the first
                        // trailing cell sees i equal to daysOfMon plus one.
                        i++;
                    } else {
                        // 下一个月的日期
                        int nextMonthDay = i - daysOfMon;
                        // nextMonthDay runs 1, 2, 3 because i keeps growing, and December wraps to
                        // January of the next year. Example: a 30-day month starting on Monday
                        // fills 30 cells and leaves 12 cells numbered 1 to 12 of the next month.
                        CalendarDay nextMonth = new CalendarDay(
                                month >= 12 ? year + 1 : year,
                                month >= 12 ? 1 : month + 1,
                                nextMonthDay,
                                false,
                                false);
                        nextMonth.setLunar(LunarCalender.getLunar(String.valueOf(nextMonth.getYear()),
                                String.valueOf(nextMonth.getMonth()), String.valueOf(nextMonth.getDay())));
                        int[] lunar2 = LunarUtil.solarToLunar(nextMonth.getYear(), nextMonth.getMonth(),
                                nextMonth.getDay());
                        nextMonth.setLunar_day(numToChinese(lunar2[1], lunar2[2], lunar2[3]));
                        nextMonth.setSolarTerm(LunarCalender.getSolarTerm(nextMonth.getYear(), nextMonth.getMonth(),
                                nextMonth.getDay()));
                        nextMonth.setGregorianFestival(
                                LunarCalender.gregorianFestival(nextMonth.getMonth(), nextMonth.getDay()));
                        nextMonth.setTraditionFestival(
                                LunarCalender.getTraditionFestival(lunar2[0], lunar2[1], lunar2[2]));

                        weekList.add(nextMonth);
                        i++;
                    }
                }
            }
            // Each row is added only after its inner loop ends, so every row holds exactly seven
            // cells.
            result.add(weekList);

            // 当前月的日期已经全部生成且已生成6周时停止
            if (i > daysOfMon && week >= 5) {
                break;
            }
        }

        // Example shape: for a month starting on Sunday, row 0 holds six previous-month cells and
        // day 1 in its last column.
        return result;
    }

    /**
     * 生成从指定日期开始的7天连续数据（跨月处理）
     * 
     * @param year      起始年份
     * @param month     起始月份 (1-12)
     * @param day       起始日期
     * @return 包含7天数据的列表，每个CalendarDay包含具体的日历日期
     */
    public static List<CalendarDay> generateNext7Days(int year, int month, int day) {
        
        // 设置起始日期
        Calendar calendar = Calendar.getInstance();
        // Only the date fields come from the arguments; Calendar is lenient by default, so an
        // out-of-range day such as 32 rolls into the next month instead of failing.
        calendar.set(year, month - 1, day);
        
        // 生成7天连续数据
        List<Pair<CalendarDay, Integer>> weeklyCalendarDays = new ArrayList<>();
        // Advances one day per pass, so month and year ends are crossed by Calendar.add itself.
        for (int i = 0; i < 7; ++i) {
            int year1  = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH) + 1;
            int day1   = calendar.get(Calendar.DATE);
            
            // 创建CalendarDay对象
            CalendarDay calendarDay = createCalendarDay(year1, month1, day1);
            
            // 计算星期几 (1=周日, 2=周一, ..., 7=周六) 转换为 (0=周一, 1=周二, ..., 6=周日)
            Calendar cal = Calendar.getInstance();
            cal.set(year1, month1 - 1, day1);
            // Java's remainder keeps the sign, so Sunday (1) yields -1 here and the correction
            // below turns it into 6; Monday (2) gives 0.
            int calendarDayOfWeek = (cal.get(Calendar.DAY_OF_WEEK) - 2) % 7;
            if (calendarDayOfWeek < 0) {
                calendarDayOfWeek += 7;
            }
            
            // Each pair keeps the day with its Monday-based weekday index; seven consecutive days
            // cover all seven indexes exactly once.
            weeklyCalendarDays.add(new Pair<>(calendarDay, calendarDayOfWeek));
            calendar.add(Calendar.DATE, 1);
        }
        
        // 恢复周一 - 周日的顺序
        int calendarDayOfWeek = weeklyCalendarDays.size() > 0 ? weeklyCalendarDays.get(0).second.intValue() : 0;
        // Starting from the first day's index, picking the entry whose index is (start + i) % 7
        // rebuilds the chronological order, since the indexes are unique. Example: starting on a
        // Thursday (index 3), i = 4 picks (3 + 4) % 7 = 0, the following Monday.
        List<CalendarDay> weekList = new ArrayList<>();
        // The list is then sorted by getCalendarDayOfWeek, which createCalendarDay set to the same
        // Monday-based index; the sort is stable, so a start on Thursday the 10th yields Mon 14,
        // Tue 15, Wed 16, Thu 10, Fri 11, Sat 12, Sun 13.
        for (int i = 0; i < 7; ++i) {
            for (Pair<CalendarDay, Integer> weekday: weeklyCalendarDays) {
                if ((calendarDayOfWeek + i) % 7 == weekday.second.intValue()) {
                    weekList.add(weekday.first);
                    break;
                }
            }
        }
        
        // 排序
        Collections.sort(weekList, (e1, e2) -> (e1.getCalendarDayOfWeek() - e2.getCalendarDayOfWeek()));
        
        // 返回7天的日历数据列表
        return weekList;
    }


    /**
     * 生成从指定日期开始的3天连续数据（跨月处理）
     *
     * @param year      起始年份
     * @param month     起始月份 (1-12)
     * @param day       起始日期
     * @return 包含3天数据的列表，每个CalendarDay包含具体的日历日期
     */
    public static List<CalendarDay> generateNext3Days(int year, int month, int day) {

        // 设置起始日期
        Calendar calendar = Calendar.getInstance();
        // Same start handling as the seven-day version: current time of day kept and the month
        // converted to 0-11.
        calendar.set(year, month - 1, day);

        // 生成3天连续数据
        List<CalendarDay> weeklyCalendarDays = new ArrayList<>();
        // Unlike the seven-day version, these days stay in chronological order, and
        // createCalendarDay already stores each day's Monday-based weekday.
        for (int i = 0; i < 3; ++i) {
            int year1  = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH) + 1;
            int day1   = calendar.get(Calendar.DATE);

            // 创建CalendarDay对象
            CalendarDay calendarDay = createCalendarDay(year1, month1, day1);

            // 计算星期几 (1=周日, 2=周一, ..., 7=周六) 转换为 (0=周一, 1=周二, ..., 6=周日)
            Calendar cal = Calendar.getInstance();
            cal.set(year1, month1 - 1, day1);
            int calendarDayOfWeek = (cal.get(Calendar.DAY_OF_WEEK) - 2) % 7;
            if (calendarDayOfWeek < 0) {
                calendarDayOfWeek += 7;
            }

            // Days are appended in date order across month and year ends, e.g. a start on 30
            // December gives 30 and 31 December, then 1 January.
            weeklyCalendarDays.add(calendarDay);
            calendar.add(Calendar.DATE, 1);
        }

        // 返回3天的日历数据列表
        return weeklyCalendarDays;
    }


    /**
     * 生成当前周属性数据（周一到周日)
     * 
     * @param year  起始年份
     * @param month 起始月份 (1-12)
     * @param day   起始日期
     * @return 包含7天数据的列表，每个CalendarDay包含具体的日历日期
     */
    public static List<CalendarDay> generateWeeklyDataCompat(int year, int month, int day) {
        // Capacity 7 matches the fixed Monday-to-Sunday week built below.
        List<CalendarDay> weeklyCalendarDays = new ArrayList<>(7);
        
        // 设置起始日期
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);

        // 计算周一和周日的具体日期
        int daysToMonday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        // Sunday moves back six days because the week runs Monday to Sunday; other days go back
        // DAY_OF_WEEK - 2 days, e.g. Thursday (5) moves back 3 days and Monday moves back 0.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            daysToMonday = -6;
        } else {
            daysToMonday = -daysToMonday;
        }

        // 找到周一
        calendar.add(Calendar.DATE, daysToMonday);
        
        // 生成7天数据 (周一到周日)
        for (int i = 0; i < 7; i++) {
            // Fields are read from the walking calendar, so a week spanning a month or year end
            // gets the right month and year for each day.
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH) + 1; // Calendar月份从0开始
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            
            // 创建CalendarDay对象
            CalendarDay calendarDay = createCalendarDay(currentYear, currentMonth, currentDay);
            
            // 计算星期几 (1=周日, 2=周一, ..., 7=周六)
            Calendar cal = Calendar.getInstance();
            // A fresh Calendar rebuilds the same date only to read its weekday.
            cal.set(currentYear, currentMonth - 1, currentDay);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

            // 转换为 (0=周一, 1=周二, ..., 6=周日)
            calendarDay.setCalendarDayOfWeek(dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - 2);
            // The weekday stored above uses the same Monday = 0 to Sunday = 6 mapping as
            // createCalendarDay, so both paths agree.
            weeklyCalendarDays.add(calendarDay);
            
            // 移动到下一天
            calendar.add(Calendar.DATE, 1);
        }

        return weeklyCalendarDays;
    }


    /**
     * 创建单个CalendarDay对象
     */
    public static CalendarDay createCalendarDay(int year, int month, int day) {
        // Every day built here passes true as the fourth argument, unlike neighbour cells in the
        // month grid, and the today flag comes from the system clock.
        CalendarDay calendarDay = new CalendarDay(year, month, day, true, isToday(year, month, day));

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month -1, day);

        // 计算星期几 (1=周日, 2=周一, ..., 7=周六)
        // 转换为周一开始的索引 (0=周一, 1=周二, ..., 6=周日)
        int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 2) %  7;
        // The remainder keeps the sign, so Sunday's -1 needs the +7 correction to become 6.
        if (dayOfWeek < 0) {
            dayOfWeek += 7;
        }
        calendarDay.setCalendarDayOfWeek(dayOfWeek);


        // 设置农历、节气和节日信息
        calendarDay.setLunar(LunarCalender.getLunar(String.valueOf(calendarDay.getYear()), String.valueOf(calendarDay.getMonth()), String.valueOf(calendarDay.getDay())));
        // solar_date holds the lunar conversion of the solar date: elements 1 to 3 feed
        // numToChinese and elements 0 to 2 feed the traditional festival lookup.
        int[] solar_date = LunarUtil.solarToLunar(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
        calendarDay.setLunar_day(numToChinese(solar_date[1], solar_date[2], solar_date[3]));
        calendarDay.setSolarTerm(LunarCalender.getSolarTerm(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay()));
        calendarDay.setGregorianFestival(LunarCalender.gregorianFestival(calendarDay.getMonth(), calendarDay.getDay()));
        calendarDay.setTraditionFestival(LunarCalender.getTraditionFestival(solar_date[0], solar_date[1], solar_date[2]));

        return calendarDay;
    }

    
    /**
     * 判断是否为当前日期
     */
    private static boolean isToday(int year, int month, int day) {
        // All three fields are compared with the current clock; the month is shifted to 1-12 to
        // match the arguments.
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == year
                && (today.get(Calendar.MONTH) + 1) == month
                && today.get(Calendar.DAY_OF_MONTH) == day;
    }

    /**
     * Lunar day 1 shows the month name; any other day d shows element d - 1 of the day-name array,
     * so day 15 reads element 14. A day outside the array's range throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String numToChinese(int month, int day, int isLeap) {

        // The array is loaded on first use, so BaseApplication must already have an instance
        // before any calendar cell is built.
        if (DAY_STR == null) {
            Resources res = BaseApplication.getInstance().getResources();
            DAY_STR = res.getStringArray(R.array.lunar_str);
        }

        if (day == 1)
            return numToChineseMonth(month, isLeap);
        else
            return DAY_STR[day - 1];
    }

    /**
     * The 闰 prefix is added only when isLeap is exactly 1; any other value is treated as a normal
     * month.
     */
    private static String numToChineseMonth(int month, int isLeap) {

        if(MONTH_STR == null){
            Resources res = BaseApplication.getInstance().getResources();
            MONTH_STR    = res.getStringArray(R.array.lunar_first_of_month);
        }
        if (isLeap == 1)
            return "闰" + MONTH_STR[month - 1];
        else
            return MONTH_STR[month - 1];
    }


    /**
     * 获取我的日历具体事件时间戳数据
     *
     * @param folderModel -字对象
     */
    public static List<Object> getCalendarChunks(FolderModel folderModel) {

        // Gathers schedule, reminder and to-do items into one untyped list, in that order;
        // getDateChunks later tells them apart with instanceof.
        List<Object> calendarObjectChunks = new ArrayList<>();

        // folderModel must not be null; both ids go unchanged to each of the three sources.
        String teamId = folderModel.getTeam_id();
        String userId = folderModel.getUser_id();

        // 日程提醒
        List<TimeLineModeBean> timeLineChunks = TimeLineChildUntils.getInstance().getCalendarChunks(teamId, userId);
        // A null result from any source is skipped, so the returned list may be empty but is never
        // null.
        if (timeLineChunks != null) {
            calendarObjectChunks.addAll(timeLineChunks);
        }

        // 时刻提醒
        List<RemindChildBean> remindChunks = RemindChildUntils.getInstance().getCalendarChunks(teamId, userId);
        if (remindChunks != null) {
            calendarObjectChunks.addAll(remindChunks);
        }

        // 待办事项
        List<StandBysChildBean> standByChunks = StandByChildUntils.getInstance().getCalendarChunks(teamId, userId);
        if (standByChunks != null) {
            calendarObjectChunks.addAll(standByChunks);
        }
        return calendarObjectChunks;
    }


    /**
     *
     * 获取指定年月日的日程项
     *
     * @param year       参照物-年）
     * @param month      参照物-月）
     * @param day        参照物-日）
     * @param objects    来自数据库的原始数据
     */
    public static List<Object> getDateChunks(int year, int month, int day, List<Object> objects, String doerId,
                                             Map<String, StandBysBean> standBysBeanMap,
                                             Map<String, RemindBean> remindBeanMap,
                                             Map<String, TimeLineBean> timeLineBeanMap) {
        // 参照物-周
        int week = CalendarUtil.getWeekday(year, month, day);
        // 参照物-日期
        String dayString = String.format("%d-%02d-%02d", year, month, day);
        // 当前日期
        String todayString = CalendarUtil.getTodayDateInStringSimplified();
        // 今年
        int gYear = Calendar.getInstance().get(Calendar.YEAR);

        // 是否展示被设为隐私的数据（仅自己）
        boolean showPrivacy = BaseApplication.getInstance().isShow_privacy_chunk();

        // 是否显示已完成事件
        boolean showFinish = SPUtil.getBoolean(KeyUtil.rl_show_completed_param, true);

        // haveToday and haveFuture are exact opposites of one comparison of today against the
        // reference day; processObject drops every repeating reminder when haveFuture is true.
        // Both date strings use the zero-padded yyyy-MM-dd form.
        final boolean haveToday = CalendarUtil.compareDateStrings(todayString, dayString, "yyyy-MM-dd") <= 0;
        final boolean haveFuture = CalendarUtil.compareDateStrings(todayString, dayString, "yyyy-MM-dd") > 0;
        final boolean showPrivacyMode = showPrivacy;

        List<Object> tempObjects;

        // Copying under the list's own monitor stops a writer that locks the same list from
        // changing it during the copy; afterwards the stream reads only the copy, so the caller's
        // list may change while filtering runs.
        synchronized (objects) {
            tempObjects = new ArrayList<>(objects);
        }

        // The stream is parallel, so processObject must not write shared state; the three maps are
        // only read. Each call returns zero or one item, which flatMap flattens, and the final
        // order comes from getSortDataChunks.
        List<Object> chunks = tempObjects.parallelStream()
                // 基础过滤条件
                .filter(Objects::nonNull)  // 原基础非空
                // 单个元素内判定
                .flatMap(obj -> processObject(obj, year, month, day, doerId, dayString,
                        todayString, week, showPrivacy, showFinish, gYear,
                        haveToday, haveFuture,  showPrivacyMode, standBysBeanMap, remindBeanMap, timeLineBeanMap).stream())
                .collect(Collectors.toList());

        // Ordering happens after filtering, so only items shown on the reference day are sorted.
        return getSortDataChunks(chunks);
    }

    /**
     * Returns the item in a one-element list to show it on the reference day, or an empty list to
     * drop it. The parent found by note_id hides the item when its visibility is "off", or its
     * privacy is "on" and privacy mode is off; with no parent in the map these checks are skipped.
     * Types other than the three bean classes always yield an empty list.
     */
    private static List<Object> processObject(Object obj, int year, int month, int day,
                                              String doerId, String dayString, String todayString,
                                              int week, boolean showPrivacy, boolean showFinish,
                                              int gYear, boolean haveToday, boolean haveFuture,
                                              boolean showPrivacyMode, Map<String, StandBysBean> standBysBeanMap,
                                              Map<String, RemindBean> remindBeanMap, Map<String, TimeLineBean> timeLineBeanMap) {
        List<Object> result = new ArrayList<>();

        // 日程
        if (obj instanceof TimeLineModeBean) {
            // 年
            if (Math.abs(((TimeLineModeBean) obj).getRemind_year() - year) > 1) {
                // The loose year check runs before the map lookup, so items more than a year away
                // are dropped before any parent lookup; the exact year test follows.
                return result;
            }

            TimeLineBean timeLineBean = timeLineBeanMap.get(((TimeLineModeBean) obj).getNote_id());
            if (timeLineBean != null) {
                if ("off".equals(timeLineBean.getVisibility())) {
                    return result;
                }
                if (!showPrivacyMode && "on".equals(timeLineBean.getPrivacy())) {
                    return result;
                }
            }

            // Schedule items match only on their exact year, month and day; there is no repeat
            // rule for them here.
            if (((TimeLineModeBean) obj).getRemind_year() != year) {
                return result;
            }
            // 月
            if (((TimeLineModeBean) obj).getRemind_month() != month) {
                return result;
            }
            // 日
            if (((TimeLineModeBean) obj).getRemind_day() != day) {
                return result;
            }

            result.add(obj);

        // 时刻
        } else if (obj instanceof RemindChildBean) {

            // 年
            if ("once".equals(((RemindChildBean) obj).getRemind_pattern()) && Math.abs(((RemindChildBean) obj).getRemind_year() - year) > 1) {
                // Only one-time reminders are dropped by year distance; repeating ones have no
                // single year to compare.
                return result;
            }

            // When haveFuture is true every repeating reminder is dropped and only one-time
            // reminders reach the date checks.
            if (haveFuture && !"once".equals(((RemindChildBean) obj).getRemind_pattern())) {
                return result;
            }

            RemindBean remindBean = remindBeanMap.get(((RemindChildBean) obj).getNote_id());
            if (remindBean != null) {
                if ("off".equals(remindBean.getVisibility())) {
                    return result;
                }

                if (!showPrivacyMode && "on".equals(remindBean.getPrivacy())) {
                    return result;
                }
            }

            // 提醒日期
            String remind_pattern = ((RemindChildBean) obj).getRemind_pattern();
            // A null remind_pattern throws NullPointerException here, since a String switch calls
            // hashCode; the earlier checks use "once".equals and tolerate null.
            switch (remind_pattern) {
                case "once":
                    if (((RemindChildBean) obj).getRemind_year() != year) {
                        return result;
                    }
                    // 月
                    if (((RemindChildBean) obj).getRemind_month() != month) {
                        return result;
                    }
                    // 日
                    if (((RemindChildBean) obj).getRemind_day() != day) {
                        return result;
                    }
                    result.add(obj);
                    break;
                // Daily reminders match any reference day that passed the filters above.
                case "every_day":
                    result.add(obj);
                    break;
                case "every_week":
                // "loop" is handled exactly like "every_week".
                case "loop":
                    // Bit week of the mask selects the weekday and a mask of 0 matches nothing.
                    // Example: week 2 tests 1 << 2 = 4, so mask 20 (binary 10100) matches and mask
                    // 8 does not.
                    int days_of_week = ((RemindChildBean) obj).getRemind_days_of_week();
                    if (days_of_week == 0) {
                       break;
                    }
                    // 星期
                    if ((days_of_week & (1 << week)) != 0) {
                        result.add(obj);
                    }
                    break;
                case "every_month":
                    // 该月当日
                    int  days_of_month = ((RemindChildBean) obj).getRemind_days_of_month();
                    // Bit day - 1 marks a day of the month, so day 15 tests 1 << 14 = 16384 and
                    // day 31 tests 1 << 30; a mask of 0 matches nothing.
                    if (days_of_month == 0) {
                        break;
                    }
                    if ((days_of_month & (1 << (day - 1))) != 0) {
                        result.add(obj);
                    }
                    break;
                // Solar yearly reminders match the same month and day in any year.
                case "every_solar_year":
                    // 月日
                    if (((RemindChildBean) obj).getRemind_month() != month) {
                        return result;
                    }
                    if (((RemindChildBean) obj).getRemind_day() != day) {
                        return result;
                    }
                    result.add(obj);
                    break;
                case "every_lunar_year":

                    int gs_month = LunarCalendarUtil.leapMonth(gYear);
                    // 参照系 - 公历
                    int[] year_solar = LunarCalendarUtil.lunarToSolar(LunarCalendarUtil.solarToLunar(year, month, day)[0], ((RemindChildBean) obj).getRemind_month(), ((RemindChildBean) obj).getRemind_day(), false);
                    // The lunar month and day are converted as a non-leap month within the lunar
                    // year of the reference day. Only that one solar date can match.
                    boolean valid = false;
                    valid = year_solar[0] == year && year_solar[1] == month && year_solar[2] == day;
                    if (valid) {
                        result.add(obj);
                    }
                // Control falls through from every_lunar_year into default, which only breaks, so
                // anything added to default would also run after a lunar check.
                default:
                    break;
            }
        }

        // 待办
        else if (obj instanceof StandBysChildBean) {
            StandBysChildBean standBysChildBean = (StandBysChildBean) obj;
            StandBysBean standBysBean = standBysBeanMap.get(standBysChildBean.getNote_id());
            // dateByString comes from NoteJudgeUtils.getTodoConstantAt for this doer and is
            // compared with dayString by most branches below.
            String dateByString = NoteJudgeUtils.getTodoConstantAt(doerId, standBysChildBean, false);
            if (standBysBean != null) {
                if ("off".equals(standBysBean.getVisibility())) {
                    return result;
                }
                if (!showPrivacyMode && "on".equals(standBysBean.getPrivacy())) {
                    return result;
                }
            }


            // 判断是否显示已完成事件
            if (!showFinish && NoteJudgeUtils.isDone(standBysChildBean)) {
                // Finished to-dos are hidden everywhere when the completed-items setting is off;
                // the setting reads as true when it was never stored.
                return result;
            }
            // 是否隐藏指派事件
            if (StringUtils.isNull(doerId) && NoteJudgeUtils.isHideAssignTodoChunk(standBysChildBean)) {
                // When StringUtils.isNull(doerId) holds, assigned to-dos flagged by
                // isHideAssignTodoChunk are skipped.
                return result;
            }
            // 移除本人已完成的事件
            if (NoteJudgeUtils.isDoneContainsUser(standBysChildBean, doerId)) {
                // Items that isDoneContainsUser reports for this doer are dropped before any date
                // matching.
                return result;
            }

            // 重复规则
            if (NoteJudgeUtils.isConstant_pattern(standBysChildBean)) {

                // Finished repeating to-dos bypass the pattern rules and show only on the single
                // day whose comparison with dateByString is 0.
                if (NoteJudgeUtils.isDone(standBysChildBean)) {
                    // 仅展示本人完成的事件
                    if (!StringUtils.isNull(doerId) && !doerId.equals(standBysChildBean.getDoer_id())) {
                        // With a doer id, a finished item whose doer_id differs is hidden; when
                        // StringUtils.isNull(doerId) holds, every finished item passes.
                        return result;
                    }
                    // 判定仅显示已完成的事件
                    int VALID_DONE = CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd");
                    if (VALID_DONE == 0) {
                        result.add(obj);
                    }
                } else {
                    // 后续判定为以下情况，不显示的事件
                    switch (standBysChildBean.getConstant_pattern()) {
                        // 特定日期
                        case "date":
                            // 当前事件 < 参照物判定以未完成状态跟随参照物至当前时间
                            int VALID_SOON = CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd");
                            // Specific-date to-dos need the start comparison to be zero or
                            // negative and dayString listed in constant_dates; since dayString is
                            // zero-padded, stored dates must use the same form, e.g. 2024-03-05
                            // rather than 2024-3-5.
                            if (VALID_SOON <= 0) {
                                if (standBysChildBean.getConstant_dates() != null && standBysChildBean.getConstant_dates().contains(dayString)) {
                                    // 参照物是提醒日期集合中的一个
                                    result.add(obj);
                                }
                            }
                            break;
                        case "once":
                            // One-time to-dos compare the notify fields directly and ignore
                            // dateByString.
                            if (standBysChildBean.getNotify_year() == year && standBysChildBean.getNotify_month() == month
                                    && standBysChildBean.getNotify_day() == day) {
                                result.add(obj);
                            }
                            break;
                        case "every_day":
                            // 当前事件 < 参照物判定以未完成状态跟随参照物至当前时间
                            int VALID_S = CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd");
                            // A positive comparison leaves the item out before any end rule is
                            // checked.
                            if (VALID_S > 0) {
                                break;
                            }

                            // END is built from the constant_*_to fields in the same padded form,
                            // so it can be compared as a date string.
                            String END = String.format("%d-%02d-%02d", standBysChildBean.getConstant_year_to(), standBysChildBean.getConstant_month_to(), standBysChildBean.getConstant_day_to());

                            // Over patterns other than never, date and times reach default and add
                            // nothing.
                            switch (standBysChildBean.getConstant_over_pattern()) {
                                // 永不终止
                                case "never":
                                    result.add(obj);
                                    break;
                                // 特定日期
                                case "date":
                                    // 参照物处于起始－终止日期范围内
                                    if ((CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd") <= 0 && CalendarUtil.compareDateStrings(dayString, END, "yyyy-MM-dd") <= 0)) {
                                        result.add(obj);
                                    }
                                    break;
                                // 特定次数
                                case "times":
                                    // 计算终止次数的日期
                                    String END_COUNT = CalendarUtil.getDateAfterDays(String.format("%d-%02d-%02d", standBysChildBean.getConstant_year_from(),
                                            standBysChildBean.getConstant_month_from(), standBysChildBean.getConstant_day_from()),
                                            standBysChildBean.getConstant_times() - 1);
                                    // 参照物处于起始－终止日期范围内
                                    if ((CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd") <= 0 && CalendarUtil.compareDateStrings(dayString, END_COUNT, "yyyy-MM-dd") <= 0)) {
                                        // The last day is the constant_*_from date plus
                                        // constant_times - 1 days, so the start day counts as the
                                        // first occurrence; with 5 times the offset passed is 4.
                                        result.add(obj);
                                    }
                                    break;

                                default:
                                    break;
                            }
                            break;
                        case "every_week":

                            // 当前事件 < 参照物判定以未完成状态跟随参照物至当前时间
                            int VALID_W = CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd");
                            if (VALID_W > 0) {
                                break;
                            }

                            // 重复日期
                            int weekByBean = standBysChildBean.getConstant_days_of_week();
                            // A zero weekday mask ends the check without adding the item;
                            // otherwise bit week picks the weekday, as for reminders.
                            if (weekByBean == 0) {
                                break;
                            }

                            // 星期
                            if ((weekByBean & (1 << week)) != 0) {

                                // The end date is built only after the weekday bit matches.
                                String END_W = String.format("%d-%02d-%02d", standBysChildBean.getConstant_year_to(), standBysChildBean.getConstant_month_to(), standBysChildBean.getConstant_day_to());

                                switch (standBysChildBean.getConstant_over_pattern()) {
                                    // 永不终止
                                    case "never":
                                        result.add(obj);
                                        break;
                                    // 特定日期
                                    case "date":
                                        // 参照物处于起始－终止日期范围内
                                        if ((CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd") <= 0 && CalendarUtil.compareDateStrings(dayString, END_W, "yyyy-MM-dd") <= 0)) {
                                            result.add(obj);
                                        }
                                        break;
                                    // 特定次数 - 按周计算
                                    case "times":
                                        // For weekly counts the full constant_times is passed to
                                        // getDateAfterWeeks, with no minus one as in the daily
                                        // case.
                                        String END_COUNT_W = CalendarUtil.getDateAfterWeeks(String.format("%d-%02d-%02d", standBysChildBean.getConstant_year_from(),
                                                standBysChildBean.getConstant_month_from(), standBysChildBean.getConstant_day_from()), standBysChildBean.getConstant_times());
                                        // 参照物处于起始－终止日期范围内
                                        if ((CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd") <= 0 && CalendarUtil.compareDateStrings(dayString, END_COUNT_W, "yyyy-MM-dd") <= 0)) {
                                            result.add(obj);
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                            break;
                        case "every_month":

                            // 当前事件 < 参照物判定以未完成状态跟随参照物至当前时间
                            int VALID_M = CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd");
                            if (VALID_M > 0) {
                                break;
                            }

                            // 重复日期 - 月
                            if (((int) Math.pow(2, month - 1) & standBysChildBean.getConstant_months_of_year()) == 0) {
                                // Reached when bit month - 1 of constant_months_of_year is clear;
                                // March tests 2^2 = 4, so a mask of 4095 allows all twelve months.
                                break;
                            }

                            // 重复日期 - 日
                            int dayByBeanDays = standBysChildBean.getConstant_days_of_month();
                            // Bit day - 1 of constant_days_of_month picks the day, e.g. day 3
                            // tests 4; a mask of 0 matches no day.
                            if (dayByBeanDays == 0) {
                                break;
                            }

                            if ((dayByBeanDays & (int) Math.pow(2, day - 1)) != 0) {

                                String END_M = String.format("%d-%02d-%02d", standBysChildBean.getConstant_year_to(), standBysChildBean.getConstant_month_to(), standBysChildBean.getConstant_day_to());

                                switch (standBysChildBean.getConstant_over_pattern()) {
                                    // 永不终止
                                    case "never":
                                        result.add(obj);
                                        break;
                                    // 特定日期
                                    case "date":
                                        // 参照物处于起始－终止日期范围内
                                        if ((CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd") <= 0 && CalendarUtil.compareDateStrings(dayString, END_M, "yyyy-MM-dd") <= 0)) {
                                            result.add(obj);
                                        }
                                        break;
                                    // 特定次数
                                    case "times":
                                        String END_COUNT_M = CalendarUtil.getDateAfterYears(String.format("%d-%02d-%02d", standBysChildBean.getConstant_year_from(),
                                                standBysChildBean.getConstant_month_from(), standBysChildBean.getConstant_day_from()), standBysChildBean.getConstant_times());
                                        // 参照物处于起始－终止日期范围内
                                        if ((CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd") <= 0 && CalendarUtil.compareDateStrings(dayString, END_COUNT_M, "yyyy-MM-dd") <= 0)) {
                                            result.add(obj);
                                        }
                                        break;
                                    default:
                                        break;
                                }

                            }
                            break;
                        case "every_solar_year":

                            // 当前事件 < 参照物判定以未完成状态跟随参照物至当前时间
                            int VALID_Y = CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd");
                            if (VALID_Y > 0) {
                                break;
                            }

                            // 重复日期 - 日/月
                            String daysOfYear = standBysChildBean.getConstant_days_of_year();
                            // Yearly patterns check only the start bound; they have no over
                            // pattern or end date.
                            if (daysOfYear == null || daysOfYear.isEmpty()) {
                                break;
                            }
                            // 按空格拆分成数组
                            String[] days_of_year = daysOfYear.split(" ");

                            // Tokens are space-separated entries; parse[0] is compared with the
                            // month and parse[1] with the day, and tokens giving fewer than two
                            // values are skipped.
                            for (String day_of_year : days_of_year) {

                                int[] parse = CalendarUtil.parseMonthAndDay(day_of_year);
                                if (parse.length < 2) {
                                    continue;
                                }

                                if (parse[0] == month && parse[1] == day) {

                                    result.add(obj);
                                    // This break leaves only the for loop; the break after it
                                    // leaves the switch.
                                    break;
                                }
                            }
                            break;
                        case "every_lunar_year":
                            // 当前事件 < 参照物判定以未完成状态跟随参照物至当前时间
                            int VALID_YY = CalendarUtil.compareDateStrings(dateByString, dayString, "yyyy-MM-dd");
                            if (VALID_YY > 0) {
                                break;
                            }

                            // 重复日期 - 日/月
                            String daysOfYearLunar = standBysChildBean.getConstant_days_of_year();
                            if (daysOfYearLunar == null || daysOfYearLunar.isEmpty()) {
                                break;
                            }
                            // 按空格拆分成数组
                            String[] days_of_year_lunars = daysOfYearLunar.split(" ");

                            // 是否存在闰月
                            int gh_month = LunarCalendarUtil.leapMonth(year);

                            // 农历数据转换为对应的公历日期,计算参照物满足日期
                            List<String> lunarToSolars = new ArrayList<>();
                            // Every token is converted within the reference day's lunar year, so
                            // each token yields exactly one candidate solar date.
                            int lunar_year = LunarCalendarUtil.solarToLunar(year, month, day)[0];
                            for (String year_lunar : days_of_year_lunars) {
                                int[] parse = CalendarUtil.parseMonthAndDay(year_lunar);
                                if (parse.length < 2) {
                                    continue;
                                }
                                // Converted as a non-leap month within the lunar year of the
                                // reference day, as for reminders. The padded format lets the result
                                // be compared with dayString.
                                int[] year_solar = LunarCalendarUtil.lunarToSolar(lunar_year, parse[0], parse[1], false);
                                lunarToSolars.add(String.format("%d-%02d-%02d", year_solar[0], year_solar[1], year_solar[2]));
                            }

                            // 判定参照物时候命中
                            boolean is_match = lunarToSolars.contains(dayString);
                            // A hit needs a converted date string equal to dayString, which relies
                            // on both using the zero-padded format.
                            if (is_match) {

                                result.add(obj);
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Non-repeating to-dos apply the same doer check to finished items; unfinished
                // ones have no doer restriction.
                if (NoteJudgeUtils.isDone(standBysChildBean)) {
                    // 仅展示本人完成的事件
                    if (!StringUtils.isNull(doerId) && !doerId.equals(standBysChildBean.getDoer_id())) {
                        return result;
                    }
                }

                // 无重复规则：按创建日期匹配参照物
                String createDate = CalendarUtil.formatTimestampToDateString(NoteFormatUtils.toMilliseconds(standBysChildBean.getCreate_at()));
                // Non-repeating to-dos show only on the date of create_at, after
                // NoteFormatUtils.toMilliseconds normalises it and it is formatted as yyyy-MM-dd.
                if (CalendarUtil.compareDateStrings(createDate, dayString, "yyyy-MM-dd") == 0) {
                    result.add(obj);
                }
            }
        }
        // Each branch adds at most one item, so the list holds zero or one element.
        return result;
    }


    /**
     * 数据重排
     */
    public static List<Object> getSortDataChunks(List<Object> dataChunks) {

        // Five buckets: finished to-dos, priorities ui, nui and uni, and niu for everything else,
        // including reminders, which get no priority check here.
        List<Object> sortChunks = new ArrayList<>();
        List<Object> doneChunks = new ArrayList<>();
        List<Object> uiChunks = new ArrayList<>();
        List<Object> nuiChunks = new ArrayList<>();
        List<Object> uniChunks = new ArrayList<>();
        List<Object> niuChunks = new ArrayList<>();

        for (Object obj : dataChunks) {
            if (obj instanceof StandBysChildBean) {
                StandBysChildBean chunk = (StandBysChildBean) obj;
                // Finished to-dos go to the done bucket whatever their priority.
                if (NoteJudgeUtils.isDone(chunk)) {
                    doneChunks.add(obj);
                } else {
                    if ("ui".equals(chunk.getPriority())) {
                        uiChunks.add(obj);
                    } else if ("nui".equals(chunk.getPriority())) {
                        nuiChunks.add(obj);
                    } else if ("uni".equals(chunk.getPriority())) {
                        uniChunks.add(obj);
                    } else {
                        niuChunks.add(obj);
                    }
                }
            } else if (obj instanceof TimeLineModeBean) {
                TimeLineModeBean chunk = (TimeLineModeBean) obj;
                if ("ui".equals(chunk.getPriority())) {
                    uiChunks.add(obj);
                } else if ("nui".equals(chunk.getPriority())) {
                    nuiChunks.add(obj);
                } else if ("uni".equals(chunk.getPriority())) {
                    uniChunks.add(obj);
                } else {
                    niuChunks.add(obj);
                }
            } else {
                // Reminders and any other type land in the last unfinished bucket.
                niuChunks.add(obj);
            }
        }
        // 完成时间排序 - 降序
        Collections.sort(doneChunks, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                long timeA = NoteFormatUtils.toMilliseconds(o1 instanceof StandBysChildBean ? ((StandBysChildBean) o1).getDone_at() : 0L);
                long timeB = NoteFormatUtils.toMilliseconds(o2 instanceof StandBysChildBean ? ((StandBysChildBean) o2).getDone_at() : 0L);

                // Comparing timeB to timeA reverses the order, so the most recent completion comes
                // first: done_at 200 sorts before 100.
                return Long.compare(timeB, timeA);
            }
        });
        // 创建时间排序 - 升序
        Collections.sort(uiChunks, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // The creation time getter is picked by type and an unknown type counts as 0,
                // sorting first; Collections.sort is stable, so equal times keep their filtered
                // order.
                long timeA = NoteFormatUtils.toMilliseconds(o1 instanceof StandBysChildBean ? ((StandBysChildBean) o1).getCreate_at()
                        : o1 instanceof TimeLineModeBean ? ((TimeLineModeBean) o1).getCreate_at()
                        : o1 instanceof RemindChildBean ? ((RemindChildBean) o1).getCreate_at() : 0L);
                long timeB = NoteFormatUtils.toMilliseconds(o2 instanceof StandBysChildBean ? ((StandBysChildBean) o2).getCreate_at()
                        : o2 instanceof TimeLineModeBean ? ((TimeLineModeBean) o2).getCreate_at()
                        : o2 instanceof RemindChildBean ? ((RemindChildBean) o2).getCreate_at() : 0L);

                return Long.compare(timeA, timeB);
            }
        });
        // 创建时间排序 - 升序
        Collections.sort(nuiChunks, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                long timeA = NoteFormatUtils.toMilliseconds(o1 instanceof StandBysChildBean ? ((StandBysChildBean) o1).getCreate_at()
                        : o1 instanceof TimeLineModeBean ? ((TimeLineModeBean) o1).getCreate_at()
                        : o1 instanceof RemindChildBean ? ((RemindChildBean) o1).getCreate_at() : 0L);
                long timeB = NoteFormatUtils.toMilliseconds(o2 instanceof StandBysChildBean ? ((StandBysChildBean) o2).getCreate_at()
                        : o2 instanceof TimeLineModeBean ? ((TimeLineModeBean) o2).getCreate_at()
                        : o2 instanceof RemindChildBean ? ((RemindChildBean) o2).getCreate_at() : 0L);

                return Long.compare(timeA, timeB);
            }
        });
        // 创建时间排序 - 升序
        Collections.sort(uniChunks, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                long timeA = NoteFormatUtils.toMilliseconds(o1 instanceof StandBysChildBean ? ((StandBysChildBean) o1).getCreate_at()
                        : o1 instanceof TimeLineModeBean ? ((TimeLineModeBean) o1).getCreate_at()
                        : o1 instanceof RemindChildBean ? ((RemindChildBean) o1).getCreate_at() : 0L);
                long timeB = NoteFormatUtils.toMilliseconds(o2 instanceof StandBysChildBean ? ((StandBysChildBean) o2).getCreate_at()
                        : o2 instanceof TimeLineModeBean ? ((TimeLineModeBean) o2).getCreate_at()
                        : o2 instanceof RemindChildBean ? ((RemindChildBean) o2).getCreate_at() : 0L);

                return Long.compare(timeA, timeB);
            }
        });
        // 创建时间排序 - 升序
        Collections.sort(niuChunks, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                long timeA = NoteFormatUtils.toMilliseconds(o1 instanceof StandBysChildBean ? ((StandBysChildBean) o1).getCreate_at()
                        : o1 instanceof TimeLineModeBean ? ((TimeLineModeBean) o1).getCreate_at()
                        : o1 instanceof RemindChildBean ? ((RemindChildBean) o1).getCreate_at() : 0L);
                long timeB = NoteFormatUtils.toMilliseconds(o2 instanceof StandBysChildBean ? ((StandBysChildBean) o2).getCreate_at()
                        : o2 instanceof TimeLineModeBean ? ((TimeLineModeBean) o2).getCreate_at()
                        : o2 instanceof RemindChildBean ? ((RemindChildBean) o2).getCreate_at() : 0L);

                return Long.compare(timeA, timeB);
            }
        });

        // Final order is ui, nui, uni, niu, then finished to-dos, each bucket sorted as above; an
        // unfinished uni to-do always precedes a finished ui one.
        sortChunks.addAll(uiChunks);
        sortChunks.addAll(nuiChunks);
        sortChunks.addAll(uniChunks);
        sortChunks.addAll(niuChunks);
        sortChunks.addAll(doneChunks);

        return sortChunks;
    }


    /**
     * 获取选择日期的微秒时间戳
     * @param days -选择日期参照物
     */
    public static long getTargetMicroTimestamp(List<CalendarDay> days) {
        // Null or empty input gives 0, as does a list with no valid day, because
        // getMinValidCalendarDay then returns null.
        if (days == null || days.isEmpty()) {
            // 参照物为空
            return 0L;
        }

        // 1. 先获取当前日期（年、月、日）
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; //月份从0开始，需+1
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 2. 在 days 中查找与当前日期匹配的 CalendarDay（过滤无效元素）
        CalendarDay targetDay = null;
        // Today wins when it is in the list and valid; otherwise the earliest valid day is used,
        // e.g. days 10 to 16 without today give day 10.
        for (CalendarDay calendarDay : days) {
            // 过滤无效元素（避免空指针）
            if (calendarDay == null || !calendarDay.isValid()) continue;

            // 匹配当前日期（年、月、日都一致）
            if (calendarDay.getYear() == currentYear && calendarDay.getMonth() == currentMonth && calendarDay.getDay() == currentDay) {
                targetDay = calendarDay;
                break; // 找到匹配项，立即退出循环
            }
        }

        // 3. 如果未找到匹配项，取 days 中最早的有效 CalendarDay
        if (targetDay == null) {
            targetDay = getMinValidCalendarDay(days);
        }

        // 4. 转换为微秒时间戳
        return getMicroTimestampByCalendarDay(targetDay);
    }

    /**
     * 辅助方法：获取列表中最早的有效日期
     */
    private static CalendarDay getMinValidCalendarDay(List<CalendarDay> days) {
        // Scans every entry and skips null and invalid ones; ties keep the first one seen, since
        // isBefore is strict.
        CalendarDay minDay = null;
        for (CalendarDay calendarDay : days) {
            if (calendarDay == null || !calendarDay.isValid()) continue;
            // 初始化 minDay 为第一个有效日期，后续比较替换
            if (minDay == null || isBefore(calendarDay, minDay)) {
                minDay = calendarDay;
            }
        }
        return minDay;
    }

    /**
     * 辅助方法：判断 a 是否在 b 之前
     */
    private static boolean isBefore(CalendarDay a, CalendarDay b) {
        // Compares year, then month, then day, so 2023-12-31 is before 2024-01-01 even though its
        // month and day are larger; equal dates give false.
        if (a.getYear() != b.getYear()) {
            return a.getYear() < b.getYear();
        }
        if (a.getMonth() != b.getMonth()) {
            return a.getMonth() < b.getMonth();
        }
        return a.getDay() < b.getDay();
    }

    /**
     * 辅助方法：将 CalendarDay 转换为微秒时间戳（时分秒沿用当前时间）
     */
    private static long getMicroTimestampByCalendarDay(CalendarDay calendarDay) {
        // Invalid days give 0, the same result the caller returns for an empty list.
        if (calendarDay == null || !calendarDay.isValid()) {
            return 0L;
        }

        // 用 CalendarDay 的年、月、日设置 Calendar
        Calendar calendar = Calendar.getInstance();
        // Fields set one by one are only resolved at getTimeInMillis, so setting YEAR before MONTH
        // and DAY cannot roll the date midway, e.g. when today is the 31st and the target is in
        // February.
        calendar.set(Calendar.YEAR, calendarDay.getYear());
        calendar.set(Calendar.MONTH, calendarDay.getMonth() - 1); // 月份从0开始
        calendar.set(Calendar.DAY_OF_MONTH, calendarDay.getDay());

        // 获取毫秒时间戳，乘以 1000 转微秒
        return calendar.getTimeInMillis() * 1000;
    }


    /**
     * 将字符串日期（格式：yyyy-MM-dd）转换为微秒时间戳
     * 时间部分默认用当前时间的时分秒和毫秒
     * @param dateStr 字符串日期，格式必须为 "yyyy-MM-dd"（如 "2025-10-12"）
     * @return 微秒时间戳（错误时返回 0L）
     */
    public static long dateStrToMicroTimestamp(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return 0L;
        }

        long millisTimestamp = 0;
        try {
            // 1. 用 SimpleDateFormat 解析字符串为毫秒时间戳（默认时间是 00:00:00.000）
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // SimpleDateFormat is lenient by default, so an overflowing day such as 2024-02-30
            // rolls to 2024-03-01 instead of raising ParseException. The formatter is local to the
            // call, so it is never shared between threads, which matters because SimpleDateFormat
            // is not thread-safe.
            long dateOnlyMillis = sdf.parse(dateStr).getTime();

            // 2. 获取当前时间的 时分秒 和 毫秒
            Calendar nowCalendar = Calendar.getInstance(); // 当前时间
            // The current clock's time fields are copied so the result keeps today's time of day,
            // the same as getMicroTimestampByCalendarDay.
            int currentHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = nowCalendar.get(Calendar.MINUTE);
            int currentSecond = nowCalendar.get(Calendar.SECOND);
            int currentMillisecond = nowCalendar.get(Calendar.MILLISECOND);

            // 3. 基于目标日期，替换时分秒为当前时间的值
            Calendar targetCalendar = Calendar.getInstance();
            targetCalendar.setTimeInMillis(dateOnlyMillis); // 目标日期（00:00:00.000）
            targetCalendar.set(Calendar.HOUR_OF_DAY, currentHour);       // 替换时
            targetCalendar.set(Calendar.MINUTE, currentMinute);         // 替换分
            targetCalendar.set(Calendar.SECOND, currentSecond);         // 替换秒
            targetCalendar.set(Calendar.MILLISECOND, currentMillisecond);

            // 4. 转换为微秒时间戳
            millisTimestamp = targetCalendar.getTimeInMillis();
        } catch (ParseException e) {
            // 日期格式错误（非 yyyy-MM-dd 或无效日期）
            e.printStackTrace();
            // A parse failure returns 0, the same value as empty input, so callers cannot tell the
            // two apart.
            return 0L;
        }
        // Milliseconds are scaled to microseconds only here, e.g. 1,700,000,000,000 ms becomes
        // 1,700,000,000,000,000, far below the long limit.
        return millisTimestamp * 1000;
    }
}
