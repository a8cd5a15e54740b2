/*
 * Holds private id, size, time, sort, type, check and content fields, with no accessors.
 */
package com.solbeto.aiyanote.bean;

public class BathBean {
    private String id;
    private String file_size;
    private String file_time;
    private int sort;
    private int type;
    private boolean check;

    private String content;





}
