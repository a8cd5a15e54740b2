/*
 * Holds four values, the HttpType string, the int httpTime, the BeiZhu string and the long times,
 * with plain getters and setters and a toString that prints all four.
 */
package com.solbeto.aiyanote.bean;

public class HttpDetailBean {
    private String HttpType;
    private int httpTime;
    private String BeiZhu;
    private long times;

    public String getHttpType() {
        return HttpType;
    }

    public void setHttpType(String httpType) {
        // The parameter httpType differs from the field HttpType only in case, and Java names are
        // case-sensitive, so this assignment needs no this qualifier.
        HttpType = httpType;
    }

    public int getHttpTime() {
        return httpTime;
    }

    public void setHttpTime(int httpTime) {
        this.httpTime = httpTime;
    }

    public String getBeiZhu() {
        return BeiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        BeiZhu = beiZhu;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    @Override
    public String toString() {
        return "HttpDetailBean{" +
                "HttpType='" + HttpType + '\'' +
                ", httpTime=" + httpTime +
                ", BeiZhu='" + BeiZhu + '\'' +
                ", times=" + times +
                '}';
    }
}
