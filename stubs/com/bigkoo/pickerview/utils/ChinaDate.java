// Replacement for Android-PickerView (com.bigkoo.pickerview.utils.ChinaDate): names of the lunar
// months of a year (with its leap month) and of the lunar days; the month table is the one of the
// CalendarView replacement (com.haibin.calendarview.LunarUtil).
package com.bigkoo.pickerview.utils;

import com.haibin.calendarview.LunarUtil;

import java.util.ArrayList;

public class ChinaDate {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /** The months of a lunar year in order, the leap month ("闰…") after the month it repeats. */
    public static ArrayList<String> getMonths(int year) {
        ArrayList<String> list = new ArrayList<>();
        int leap = LunarUtil.leapMonth(year);
        for (int m = 1; m <= 12; m++) {
            list.add(MONTHS[m - 1]);
            if (m == leap) list.add("闰" + MONTHS[m - 1]);
        }
        return list;
    }

    /** The names of the first maxDay lunar days. */
    public static ArrayList<String> getLunarDays(int maxDay) {
        ArrayList<String> list = new ArrayList<>();
        for (int d = 0; d < maxDay && d < DAYS.length; d++) list.add(DAYS[d]);
        return list;
    }
}
