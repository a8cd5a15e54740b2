/*
 * Holds one card's text, color and theme strings plus four yes/no flags, exposed through plain
 * getters and setters that store values as given without checks, so strings stay null and flags
 * false until set.
 */
package com.solbeto.aiyanote.bean;

/**
 * @Description: 待机卡片选择Bean
 */

public class StandByBean {
    private String content;
    private String color;
    /**
     * Capitalized field names still map to the usual accessor pairs getTheme/setTheme and
     * isChecked/setChecked.
     */
    private String Theme;
    private boolean Checked;
    /**
     * The accessors drop the "is" prefix (isTop/setTop, isRemind/setRemind,
     * isComplete/setComplete), so bean tools see the properties as top, remind and complete.
     */
    private boolean isTop;
    private boolean isRemind;
    private boolean isComplete;

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String theme) {
        Theme = theme;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and unset ones print as 'null'; boolean
        // fields print bare as true or false.
        return "StandByBean{" +
                "content='" + content + '\'' +
                ", color='" + color + '\'' +
                ", Theme='" + Theme + '\'' +
                ", Checked=" + Checked +
                ", isTop=" + isTop +
                ", isRemind=" + isRemind +
                ", isComplete=" + isComplete +
                '}';
    }
}
