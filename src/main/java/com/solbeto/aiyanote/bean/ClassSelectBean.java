/*
 * Bean with getters and setters that pairs a label with flags. content has no setter, so only the
 * two-argument constructor fills it; the no-argument form leaves it null and id at 0. ischeck and
 * custom are plain flags defaulting to false.
 */
package com.solbeto.aiyanote.bean;

/**
 * One choice of a selection list (repeat end, repeat kind, remind-ahead): content is its label,
 * id its position; for remind-ahead choices times and type ("m", "h", "d") give the offset.
 */
public class ClassSelectBean {

    private int id;
    private String content;
    private int times;
    private String type;
    private boolean ischeck;
    private boolean custom;

    public ClassSelectBean() {
    }

    public ClassSelectBean(String content, int id) {
        this.content = content;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}
