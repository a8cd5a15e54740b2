/*
 * Holds one calendar day's holiday data as four Strings: the solar date, holiday name, term name
 * and day type.
 */
package com.solbeto.aiyanote.bean;

public class HolidayBean {

    /**
     * Fields are public as well as having getters and setters, so direct writes and setter calls
     * change the same values.
     */
    public String solar_date;
    public String holiday_name;
    public String term_name;
    public String day_type;

    public String getSolar_date() {
        return solar_date;
    }

    public void setSolar_date(String solar_date) {
        this.solar_date = solar_date;
    }

    public String getHoliday_name() {
        return holiday_name;
    }

    public void setHoliday_name(String holiday_name) {
        this.holiday_name = holiday_name;
    }

    public String getTerm_name() {
        return term_name;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }

    public String getDay_type() {
        return day_type;
    }

    public void setDay_type(String day_type) {
        this.day_type = day_type;
    }

    @Override
    public String toString() {
        // The printed label begins with a lower-case h, unlike the class name, which matters when
        // searching logs for it.
        return "holidayBean{" +
                "solar_date='" + solar_date + '\'' +
                ", holiday_name='" + holiday_name + '\'' +
                ", term_name='" + term_name + '\'' +
                ", day_type='" + day_type + '\'' +
                '}';
    }
}
