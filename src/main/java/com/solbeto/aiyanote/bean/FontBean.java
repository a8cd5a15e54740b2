/*
 * Mutable holder for one styled run, with the same eleven fields as WordContent.ContentBean but a
 * setter for each, so a run can be built up field by field as well as read. The accessors keep the
 * underscored key names (getFont_size, getBackground_color), so bean-style JSON mapping sees
 * properties named like the stored keys. Nothing is checked: a new instance has type 0, every flag
 * 0 and null strings until they are set.
 */
package com.solbeto.aiyanote.bean;

/**
 * One run of a note's rich text as stored in JSON: text (type 0) or an image file (type 1), with
 * its size, colours and style flags (1 set, 0 not).
 */
public class FontBean {

    /**
     * Only 0 and 1 have a meaning; any other value is stored as given.
     */
    private int type;
    private String text;
    private String filepath;
    private int font_size;
    private String color;
    private String background_color;
    /**
     * Kept as an int to match the 1 or 0 of the stored form; a value such as 2 is not rejected.
     */
    private int bold;
    private int strikeout;
    private int italic;
    private int underline;
    private int link;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public int getBold() {
        return bold;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public int getStrikeout() {
        return strikeout;
    }

    public void setStrikeout(int strikeout) {
        this.strikeout = strikeout;
    }

    public int getItalic() {
        return italic;
    }

    public void setItalic(int italic) {
        this.italic = italic;
    }

    public int getUnderline() {
        return underline;
    }

    public void setUnderline(int underline) {
        this.underline = underline;
    }

    public int getLink() {
        return link;
    }

    public void setLink(int link) {
        this.link = link;
    }
}
