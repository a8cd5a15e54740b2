package com.haibin.calendarview;
public class CalendarView extends android.widget.FrameLayout {
  public CalendarView(android.content.Context c){super(c);}
  public interface OnCalendarSelectListener{}
  public interface OnMonthChangeListener{}
  public interface OnCalendarMultiSelectListener{}
}
