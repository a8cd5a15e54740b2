// Replacement for the CalendarView library (com.haibin.calendarview): the settings and selection
// state shared by a CalendarView and its month/week views.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.solbeto.aiyanote.R;

import java.util.LinkedHashMap;
import java.util.Map;

final class CalendarViewDelegate {
    /**
     * SELECT_MODE_RANGE is defined, but nothing here switches to it, while the library has
     * setSelectRangeMode for range selection.
     */
    static final int SELECT_MODE_DEFAULT = 0, SELECT_MODE_SINGLE = 1, SELECT_MODE_RANGE = 2, SELECT_MODE_MULTI = 3;

    int selectMode;
    int maxMultiSelectSize = Integer.MAX_VALUE;
    int minYear = 1971, minYearMonth = 1, minYearDay = 1, maxYear = 2055, maxYearMonth = 12, maxYearDay = 31;
    int calendarItemHeight, weekBarHeight;
    int dayTextSize, lunarTextSize, weekTextSize;
    int curMonthTextColor, otherMonthTextColor, curDayTextColor, selectedTextColor, selectedThemeColor;
    int schemeTextColor, schemeThemeColor, curMonthLunarTextColor, otherMonthLunarTextColor;
    int selectedLunarTextColor, curDayLunarTextColor, schemeLunarTextColor;
    int weekBackground, weekTextColor;
    String monthViewClass, weekViewClass;

    /** The single selection; an empty Calendar when cleared. */
    Calendar selectedCalendar;
    final Map<String, Calendar> multiSelected = new LinkedHashMap<>();

    CalendarView.OnCalendarSelectListener selectListener;
    CalendarView.OnCalendarMultiSelectListener multiSelectListener;
    CalendarView.OnMonthChangeListener monthChangeListener;

    CalendarViewDelegate(Context context, AttributeSet attrs) {
        float d = context.getResources().getDisplayMetrics().density;
        float s = context.getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        monthViewClass = a.getString(R.styleable.CalendarView_month_view);
        weekViewClass = a.getString(R.styleable.CalendarView_week_view);
        selectMode = a.getInt(R.styleable.CalendarView_select_mode, SELECT_MODE_DEFAULT);
        maxMultiSelectSize = a.getInt(R.styleable.CalendarView_max_multi_select_size, Integer.MAX_VALUE);
        minYear = a.getInt(R.styleable.CalendarView_min_year, 1971);
        maxYear = a.getInt(R.styleable.CalendarView_max_year, 2055);
        minYearMonth = a.getInt(R.styleable.CalendarView_min_year_month, 1);
        maxYearMonth = a.getInt(R.styleable.CalendarView_max_year_month, 12);
        calendarItemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height, (int) (56 * d));
        weekBarHeight = a.getDimensionPixelSize(R.styleable.CalendarView_week_bar_height, (int) (40 * d));
        dayTextSize = a.getDimensionPixelSize(R.styleable.CalendarView_day_text_size, (int) (16 * s));
        lunarTextSize = a.getDimensionPixelSize(R.styleable.CalendarView_lunar_text_size, (int) (10 * s));
        weekTextSize = a.getDimensionPixelSize(R.styleable.CalendarView_week_text_size, (int) (12 * s));
        curMonthTextColor = a.getColor(R.styleable.CalendarView_current_month_text_color, 0xFF111111);
        otherMonthTextColor = a.getColor(R.styleable.CalendarView_other_month_text_color, 0xFFE1E1E1);
        curDayTextColor = a.getColor(R.styleable.CalendarView_current_day_text_color, Color.RED);
        selectedTextColor = a.getColor(R.styleable.CalendarView_selected_text_color, 0xFF111111);
        selectedThemeColor = a.getColor(R.styleable.CalendarView_selected_theme_color, 0x50CFCFCF);
        schemeTextColor = a.getColor(R.styleable.CalendarView_scheme_text_color, 0xFFFFFFFF);
        schemeThemeColor = a.getColor(R.styleable.CalendarView_scheme_theme_color, 0x50CFCFCF);
        curMonthLunarTextColor = a.getColor(R.styleable.CalendarView_current_month_lunar_text_color, Color.GRAY);
        otherMonthLunarTextColor = a.getColor(R.styleable.CalendarView_other_month_lunar_text_color, 0xFFE1E1E1);
        selectedLunarTextColor = a.getColor(R.styleable.CalendarView_selected_lunar_text_color, 0xFF111111);
        curDayLunarTextColor = a.getColor(R.styleable.CalendarView_current_day_lunar_text_color, Color.RED);
        schemeLunarTextColor = a.getColor(R.styleable.CalendarView_scheme_lunar_text_color, 0xFFE1E1E1);
        weekBackground = a.getColor(R.styleable.CalendarView_week_background, Color.TRANSPARENT);
        weekTextColor = a.getColor(R.styleable.CalendarView_week_text_color, 0xFF333333);
        a.recycle();
        if (selectMode == SELECT_MODE_DEFAULT) selectedCalendar = today();
        else selectedCalendar = new Calendar();
    }

    static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    boolean isInRange(Calendar c) {
        int v = c.getYear() * 10000 + c.getMonth() * 100 + c.getDay();
        return v >= minYear * 10000 + minYearMonth * 100 + minYearDay && v <= maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
    }

    /** Number of months from the first month of the range up to year/month. */
    int monthIndex(int year, int month) {
        return (year - minYear) * 12 + month - minYearMonth;
    }

    int monthCount() {
        return monthIndex(maxYear, maxYearMonth) + 1;
    }
}
