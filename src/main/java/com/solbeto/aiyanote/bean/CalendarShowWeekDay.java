/*
 * Holds a content string, an int weekday and a show flag, with plain accessors and a toString that
 * prints all three.
 */
package com.solbeto.aiyanote.bean;

public class CalendarShowWeekDay {
    private String content;
    private int weekDay;    // 星期数据
    private boolean isShow;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The boolean field is named isShow, so its accessors are isShow() and setShow(). The
     * parameter has a different name, so the bare assignment sets the field.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public String toString() {
        return "CalendarShowWeekDay{" +
                "content='" + content + '\'' +
                ", weekDay=" + weekDay +
                ", isShow=" + isShow +
                '}';
    }
}
