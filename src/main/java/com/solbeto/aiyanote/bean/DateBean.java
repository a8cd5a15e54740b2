/*
 * Holds one record of eleven strings under a nullable Long id: a user_id, nine strings whose names
 * end in Date, and a ChannelId. Every value is a plain String, so no parsing or checking happens
 * here; callers decide the format. The record can be built empty and filled through setters, or
 * filled at once through the full constructor.
 */
package com.solbeto.aiyanote.bean;

public class DateBean {
    /**
     * Boxed Long, so it can hold null; every other field is a String.
     */
    private Long id;
    private String user_id;

    private String OrdinaryDate;
    private String StandByDate;
    private String StandByBlockDate;
    private String RemindDate;
    private String RemindBlockDate;
    private String TimeDate;
    private String TimeBlockDate;
    private String RecycleDate;
    private String OperatingRecordDate;
    private String ChannelId;


    /**
     * Parameters follow the field order: id, user_id, then the nine date strings from OrdinaryDate
     * to OperatingRecordDate, with ChannelId last. Since all but id are Strings, swapping two of
     * them still compiles.
     */
    public DateBean(Long id,String user_id,String OrdinaryDate, String StandByDate,String StandByBlockDate, String RemindDate,String RemindBlockDate,
                    String TimeDate, String TimeBlockDate,String RecycleDate,String OperatingRecordDate,String ChannelId){
        this.id = id;
        this.user_id = user_id;
        this.OrdinaryDate = OrdinaryDate;
        this.StandByDate = StandByDate;
        this.StandByBlockDate = StandByBlockDate;
        this.RemindDate = RemindDate;
        this.RemindBlockDate = RemindBlockDate;
        this.TimeDate = TimeDate;
        this.TimeBlockDate = TimeBlockDate;
        this.RecycleDate = RecycleDate;
        this.OperatingRecordDate = OperatingRecordDate;
        this.ChannelId = ChannelId;
    }

    /**
     * Leaves every field null.
     */
    public DateBean(){

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrdinaryDate() {
        return OrdinaryDate;
    }

    /**
     * The parameter starts with a lowercase letter and the field with an uppercase one, so the
     * unqualified assignment reaches the field. The other capitalized setters rely on the same
     * difference.
     */
    public void setOrdinaryDate(String ordinaryDate) {
        OrdinaryDate = ordinaryDate;
    }

    public String getStandByDate() {
        return StandByDate;
    }

    public void setStandByDate(String standByDate) {
        StandByDate = standByDate;
    }

    public String getStandByBlockDate() {
        return StandByBlockDate;
    }

    public void setStandByBlockDate(String standByBlockDate) {
        StandByBlockDate = standByBlockDate;
    }

    public String getRemindDate() {
        return RemindDate;
    }

    public void setRemindDate(String remindDate) {
        RemindDate = remindDate;
    }

    public String getRemindBlockDate() {
        return RemindBlockDate;
    }

    public void setRemindBlockDate(String remindBlockDate) {
        RemindBlockDate = remindBlockDate;
    }

    public String getTimeDate() {
        return TimeDate;
    }

    public void setTimeDate(String timeDate) {
        TimeDate = timeDate;
    }

    public String getTimeBlockDate() {
        return TimeBlockDate;
    }

    public void setTimeBlockDate(String timeBlockDate) {
        TimeBlockDate = timeBlockDate;
    }

    /**
     * Lists id, user_id and seven of the date strings. RecycleDate, OperatingRecordDate and
     * ChannelId are left out of the output.
     */
    @Override
    public String toString() {
        return "DateBean{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", OrdinaryDate='" + OrdinaryDate + '\'' +
                ", StandByDate='" + StandByDate + '\'' +
                ", StandByBlockDate='" + StandByBlockDate + '\'' +
                ", RemindDate='" + RemindDate + '\'' +
                ", RemindBlockDate='" + RemindBlockDate + '\'' +
                ", TimeDate='" + TimeDate + '\'' +
                ", TimeBlockDate='" + TimeBlockDate + '\'' +
                '}';
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getRecycleDate() {
        return RecycleDate;
    }

    public void setRecycleDate(String recycleDate) {
        RecycleDate = recycleDate;
    }

    public String getOperatingRecordDate() {
        return OperatingRecordDate;
    }

    public void setOperatingRecordDate(String operatingRecordDate) {
        OperatingRecordDate = operatingRecordDate;
    }
}
