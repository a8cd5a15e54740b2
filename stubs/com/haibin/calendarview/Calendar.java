// Replacement for the CalendarView library (com.haibin.calendarview): one day cell of the calendar
// (month 1-12), with its lunar text and whether it belongs to the shown month / is today.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Unlike the library's Calendar, this one has no scheme, week-day, solar-term or festival fields.
 */
public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private String lunar = "";

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getLunar() {
        return lunar;
    }

    public boolean isAvailable() {
        return year > 0 && month > 0 && day > 0;
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** Days from other to this (positive when this is later). */
    public int differ(Calendar other) {
        if (other == null) return Integer.MIN_VALUE;
        return (int) (epochDay() - other.epochDay());
    }

    long epochDay() {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return Math.floorDiv(c.getTimeInMillis(), 86400000L);
    }

    /** A day with its lunar text and today flag filled in. */
    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        if (year > 1900 && year < 2100) c.lunar = LunarUtil.lunarText(year, month, day);
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.currentDay = year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
        return c;
    }

    static Calendar ofEpochDay(long epochDay) {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(epochDay * 86400000L);
        return of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    public int compareTo(Calendar o) {
        return Long.compare(epochDay(), o.epochDay());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
