/*
 * A plain holder for five string settings, with only the implicit no-argument constructor. Each
 * field starts as null and is read back exactly as set, with no defaults or checks.
 */
package com.solbeto.aiyanote.bean;

public class PrioritySettingBean {
    private String ui_name;
    private  String nui_name;
    private String uni_name;
    private String nuni_name;
    /**
     * Like the other fields, it stays null until its setter is called.
     */
    private String error_data;


    public String getUi_name() {
        return ui_name;
    }

    public void setUi_name(String ui_name) {
        this.ui_name = ui_name;
    }

    public String getNui_name() {
        return nui_name;
    }

    public void setNui_name(String nui_name) {
        this.nui_name = nui_name;
    }

    public String getUni_name() {
        return uni_name;
    }

    public void setUni_name(String uni_name) {
        this.uni_name = uni_name;
    }

    public String getNuni_name() {
        return nuni_name;
    }

    public void setNuni_name(String nuni_name) {
        this.nuni_name = nuni_name;
    }

    public String getError_data() {
        return error_data;
    }

    public void setError_data(String error_data) {
        this.error_data = error_data;
    }
}
