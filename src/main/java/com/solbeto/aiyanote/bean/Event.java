/*
 * Mutable message object with a name and several untyped payload slots. The one-argument
 * constructor sets only what; the others default to null, 0 or false. A receiver therefore cannot
 * tell an unset numberData or booleanData from 0 or false, and it must know which slot the sender
 * filled.
 */
package com.solbeto.aiyanote.bean;

/**
 * An EventBus message: what names the event; data, numberData, booleanData, objectData and
 * action carry its payload.
 */
public class Event {

    private String what;
    private String data;
    private int numberData;
    private boolean booleanData;
    /**
     * objectData is typed Object, so the receiver casts it to whatever type the sender stored.
     */
    private Object objectData;
    private String action;

    public Event() {
    }

    public Event(String what) {
        this.what = what;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getNumberData() {
        return numberData;
    }

    public void setNumberData(int numberData) {
        this.numberData = numberData;
    }

    public boolean isBooleanData() {
        return booleanData;
    }

    public void setBooleanData(boolean booleanData) {
        this.booleanData = booleanData;
    }

    public Object getObjectData() {
        return objectData;
    }

    public void setObjectData(Object objectData) {
        this.objectData = objectData;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
