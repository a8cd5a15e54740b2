/*
 * Mutable state for one day cell. day is only the label shown, while dayofIdentification holds the
 * number the cell stands for, so code that needs the day's value should read that int and not
 * parse the label.
 */
package com.solbeto.aiyanote.bean;

/**
 * One day cell of a repeat picker (day of month, weekday or lunar day): its label, whether it is
 * chosen, its kind and its number.
 */
public class MonthBean {

    private String day;
    private boolean checked;
    /**
     * Tells which picker the cell belongs to; its codes are not defined in this class.
     */
    private int type;
    private int dayofIdentification;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDayofIdentification() {
        return dayofIdentification;
    }

    public void setDayofIdentification(int dayofIdentification) {
        this.dayofIdentification = dayofIdentification;
    }
}
