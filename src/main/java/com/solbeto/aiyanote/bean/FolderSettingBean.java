/*
 * Carries a folder's name and icon together with an error_data string, all plain String fields
 * with direct getters and setters.
 */
package com.solbeto.aiyanote.bean;

public class FolderSettingBean {
    private String folder_name;             //笔记本名称
    private String folder_icon;              //笔记本图标
    private String error_data;

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_icon() {
        return folder_icon;
    }

    public void setFolder_icon(String folder_icon) {
        this.folder_icon = folder_icon;
    }

    public String getError_data() {
        return error_data;
    }

    public void setError_data(String error_data) {
        this.error_data = error_data;
    }

    @Override
    public String toString() {
        // Only name and icon are printed; error_data does not appear in this output.
        return "FolderSettingBean{" +
                "folder_name='" + folder_name + '\'' +
                ", folder_icon='" + folder_icon + '\'' +
                '}';
    }
}
