/*
 * Describes one piece of text with a colour, flags for whether it is a span or an image span, and
 * an int resource. Two accessor pairs, isSpan/setSpan and getIsSpan/setIsSpan, read and write the
 * same isSpan field.
 */
package com.solbeto.aiyanote.bean;

public class SpanBean {
    private String Content;
    private String Color;
    private boolean isSpan;
    private boolean isImageSpan;
    private int res;

    public SpanBean() {
    }

    public boolean isSpan() {
        return isSpan;
    }

    public void setSpan(boolean span) {
        isSpan = span;
    }

    public boolean isImageSpan() {
        return isImageSpan;
    }

    public void setImageSpan(boolean imageSpan) {
        isImageSpan = imageSpan;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * Leaves isImageSpan false and res 0, so an image piece needs those two set separately.
     */
    public SpanBean(String content, String color, boolean isSpan) {
        Content = content;
        Color = color;
        this.isSpan = isSpan;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public boolean getIsSpan() {
        return isSpan;
    }

    /**
     * Writes the same field as setSpan, so whichever setter runs last decides the value.
     */
    public void setIsSpan(boolean span) {
        isSpan = span;
    }

    @Override
    public String toString() {
        // The boolean isSpan is printed inside quotes, for example isSpan='true', and res and
        // isImageSpan are left out.
        return "SpanBean{" +
                "Content='" + Content + '\'' +
                ", Color='" + Color + '\'' +
                ", isSpan='" + isSpan + '\'' +
                '}';
    }
}
