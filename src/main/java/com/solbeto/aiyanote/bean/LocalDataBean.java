/*
 * Plain holder for one listed local file; whoever scans the folder sets all four values, and none
 * of them is derived here.
 */
package com.solbeto.aiyanote.bean;

/**
 * A file in the app's local data folder (backups, databases) as the local data screen lists it.
 */
public class LocalDataBean {

    private String file_name;
    private String file_path;
    /**
     * A long, so file sizes above 2,147,483,647 bytes still fit.
     */
    private long size;
    private long create_at;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }
}
