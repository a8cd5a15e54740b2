/*
 * The stored rich-text JSON is parsed into and written from this model. The outer object holds the
 * ordered list of runs, and each ContentBean is one run. Only type and filepath have setters on
 * ContentBean; its other fields are public and are filled directly.
 */
package com.solbeto.aiyanote.bean;

import java.util.List;

/**
 * A note's rich text as stored in JSON ({"version": ..., "content": [...]}): the runs in order. A
 * run is text (type 0) with one set of styles, or one image (type 1) whose file is filepath.
 */
public class WordContent {

    /**
     * List order is the reading order of the note; it stays null until it is set, so check it
     * before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so a run can be created without a WordContent instance, which bean mappers
     * need.
     */
    public static class ContentBean {
        /** 0 text, 1 image */
        public int type;
        public String text;
        /**
         * One of only two setters, so an image run's path can be replaced in place while its
         * styles stay as they are.
         */
        public String filepath;
        /** dp; 0 means the default size */
        public int font_size;
        /** "#RRGGBB", empty for the default colour */
        public String color;
        /** "#RRGGBB", empty for none */
        public String background_color;
        /** the style flags are 1 when set, 0 when not */
        public int bold;
        public int strikeout;
        public int italic;
        public int underline;
        public int link;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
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

        public String getColor() {
            return color;
        }

        public String getBackground_color() {
            return background_color;
        }

        public int getBold() {
            return bold;
        }

        public int getStrikeout() {
            return strikeout;
        }

        public int getItalic() {
            return italic;
        }

        public int getUnderline() {
            return underline;
        }

        public int getLink() {
            return link;
        }
    }
}
