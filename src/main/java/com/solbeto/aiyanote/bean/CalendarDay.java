/*
 * Value object for one calendar cell. The constructor fixes the date and its flags, while the
 * weekday, lunar, solar-term, festival and chunk fields are filled afterwards through setters and
 * stay null or 0 until then. isValid checks the date against java.util.Calendar, and getFormatDate
 * renders it. clone gives a shallow copy for reuse.
 */
package com.solbeto.aiyanote.bean;

import java.util.Calendar;
import java.util.List;

/**
 * One day cell of the calendar views: the date (month 1-12), whether it belongs to the month shown
 * and is today, its weekday (0 Monday .. 6 Sunday), its lunar date, solar term and festivals, and
 * the items shown on it.
 */
public class CalendarDay implements Cloneable {

    private int year;
    /**
     * month is 1-based, unlike Calendar.MONTH, hence the month - 1 in isValid.
     */
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean today;
    private int calendarDayOfWeek;
    private String lunar;
    private String lunar_day;
    private String solarTerm;
    private String gregorianFestival;
    private String traditionFestival;
    /**
     * The list type is Object, so readers cast its items themselves.
     */
    private List<Object> chunks;

    public CalendarDay(int year, int month, int day, boolean currentMonth, boolean today) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
        this.today = today;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public int getCalendarDayOfWeek() {
        return calendarDayOfWeek;
    }

    public void setCalendarDayOfWeek(int calendarDayOfWeek) {
        this.calendarDayOfWeek = calendarDayOfWeek;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getLunar_day() {
        return lunar_day;
    }

    public void setLunar_day(String lunar_day) {
        this.lunar_day = lunar_day;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public void setGregorianFestival(String gregorianFestival) {
        this.gregorianFestival = gregorianFestival;
    }

    public String getTraditionFestival() {
        return traditionFestival;
    }

    public void setTraditionFestival(String traditionFestival) {
        this.traditionFestival = traditionFestival;
    }

    public List<Object> getChunks() {
        return chunks;
    }

    public void setChunks(List<Object> chunks) {
        this.chunks = chunks;
    }

    /**
     * True when year, month and day name a real date.
     */
    public boolean isValid() {
        // Range checks come first because a lenient Calendar would roll an out-of-range month or
        // day into a neighbouring one instead of rejecting it.
        if (year <= 0 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time so that only the set fields count. The first of the month
        // is set, and getActualMaximum gives that month's length: a leap-year February gives 29,
        // so day 30 is rejected.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date as yyyy-MM-dd, the form of the server's holiday dates.
     */
    public String getFormatDate() {
        // %02d pads the month and day to two digits; month 3 and day 7 become 03 and 07.
        return String.format("%d-%02d-%02d", year, month, day);
    }

    @Override
    public String toString() {
        return getFormatDate();
    }

    @Override
    public CalendarDay clone() {
        try {
            return (CalendarDay) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch cannot run.
            throw new AssertionError(e);
        }
    }
}
