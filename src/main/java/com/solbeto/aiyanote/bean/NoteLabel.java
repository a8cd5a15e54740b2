/*
 * Plain holder: the constructor fills content, color and more, all public non-final fields that
 * callers can reassign directly.
 */
package com.solbeto.aiyanote.bean;

public class NoteLabel {

    public String content;
    public String color;
    public boolean more;

    public NoteLabel(String content, String color, boolean more) {
        this.content = content;
        this.color = color;
        this.more = more;
    }
}
