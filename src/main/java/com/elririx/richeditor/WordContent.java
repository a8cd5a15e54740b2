/*
 * Holds a rich text as an ordered list of ContentBean runs, the form from which RichEditText
 * rebuilds styled text and images. Beans compare and hash by type, file and style fields only.
 * Null and empty strings count as one unset value, so equals and hashCode stay consistent.
 */
package com.elririx.richeditor;

import java.util.List;

/**
 * Serialised form of a rich text: the runs of the text in order. A run is plain text (type 0)
 * with one set of styles, or one image (type 1) whose file is filepath.
 */
public class WordContent {

    /**
     * May be null until setContent is called; nothing here initialises it.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        /** 0 text, 1 image */
        public int type;
        /**
         * Read only for text runs; RichEditText turns a null text into an empty run and vertical
         * tabs into line breaks.
         */
        public String text;
        /**
         * Read only for image runs; a null or empty path makes the editor report failure and
         * insert nothing.
         */
        public String filepath;
        /** dp; 0 means the editor's default size */
        public int font_size;
        /** "#RRGGBB", empty for the default colour */
        public String color;
        /** "#RRGGBB", empty for none */
        public String background_color;
        /** the style flags are 1 when set, 0 when not */
        public int bold;
        /**
         * RichEditText tests every flag with != 0, so any non-zero value, not only 1, turns the
         * style on.
         */
        public int strikeout;
        public int italic;
        public int underline;
        /**
         * Non-zero gives the run a ClickableSpan whose click does nothing.
         */
        public int link;

        /**
         * Leaves every flag 0 and every string null, which reads back as an unstyled run.
         */
        public ContentBean() {
        }

        /**
         * Arguments are stored as given with no checks, so a colour must already be "#RRGGBB" or
         * the editor's Color.parseColor call throws.
         */
        public ContentBean(int type, String text, String filepath, int font_size, String color,
                           String background_color, int bold, int strikeout, int italic,
                           int underline, int link) {
            this.type = type;
            this.text = text;
            this.filepath = filepath;
            this.font_size = font_size;
            this.color = color;
            this.background_color = background_color;
            this.bold = bold;
            this.strikeout = strikeout;
            this.italic = italic;
            this.underline = underline;
            this.link = link;
        }

        public int getType() {
            return type;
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

        /**
         * Two runs are equal when they carry the same type, file and styles; the text is not
         * compared, so neighbouring equal text runs can be joined into one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ContentBean)) return false;
            ContentBean that = (ContentBean) o;
            // Text is skipped, so for example two bold runs "ab" and "cd" with the same colour
            // compare equal.
            return type == that.type && font_size == that.font_size && bold == that.bold
                    && strikeout == that.strikeout && italic == that.italic
                    && underline == that.underline && link == that.link
                    && same(filepath, that.filepath) && same(color, that.color)
                    && same(background_color, that.background_color);
        }

        @Override
        public int hashCode() {
            // Combines the same fields equals compares, in a fixed order; text is left out so
            // equal runs hash alike.
            int h = type;
            h = 31 * h + font_size;
            h = 31 * h + bold;
            h = 31 * h + strikeout;
            h = 31 * h + italic;
            h = 31 * h + underline;
            h = 31 * h + link;
            // A null filepath adds 0, and so does an empty one since "".hashCode() is 0, matching
            // same().
            h = 31 * h + (filepath == null ? 0 : filepath.hashCode());
            h = 31 * h + (color == null ? 0 : color.hashCode());
            h = 31 * h + (background_color == null ? 0 : background_color.hashCode());
            return h;
        }

        private static boolean same(String a, String b) {
            // null and "" both mean "not set"
            if (a == null || a.isEmpty()) return b == null || b.isEmpty();
            return a.equals(b);
        }
    }
}
