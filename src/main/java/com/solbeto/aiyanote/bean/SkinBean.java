/*
 * Plain holder for one skin choice: a colour string, a checked flag, a custom style string and a
 * custom background colour stored as a long.
 */
package com.solbeto.aiyanote.bean;

public class SkinBean {
    private String SkinColor;
    private boolean SkinCheck;
    private String custom_style;
    /**
     * Kept as a long; it reads 0 when never set.
     */
    private long custom_bg_color;

    public long getCustom_bg_color() {
        return custom_bg_color;
    }

    public void setCustom_bg_color(long custom_bg_color) {
        this.custom_bg_color = custom_bg_color;
    }

    public String getCustom_style() {
        return custom_style;
    }

    public void setCustom_style(String custom_style) {
        this.custom_style = custom_style;
    }

    public String getSkinColor() {
        return SkinColor;
    }

    public void setSkinColor(String skinColor) {
        SkinColor = skinColor;
    }

    public boolean isSkinCheck() {
        return SkinCheck;
    }

    public void setSkinCheck(boolean skinCheck) {
        SkinCheck = skinCheck;
    }

    @Override
    public String toString() {
        // Prints only the colour and the checked flag; the two custom fields do not appear in this
        // text, so logging it does not show them.
        return "SkinBean{" +
                "SkinColor='" + SkinColor + '\'' +
                ", SkinCheck=" + SkinCheck +
                '}';
    }
}
