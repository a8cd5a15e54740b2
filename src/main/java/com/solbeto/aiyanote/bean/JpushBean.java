/*
 * Plain holder for the two string extras of a push message; nothing converts note_id to a number,
 * so it stays as sent.
 */
package com.solbeto.aiyanote.bean;

/**
 * Extras of a push message: the kind and the note it concerns.
 */
public class JpushBean {

    private String type;
    private String note_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }
}
