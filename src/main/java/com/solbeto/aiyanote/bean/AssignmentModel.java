/*
 * Plain holder with getters and setters and no logic. progress stays null until it is set, so
 * readers check for null before iterating.
 */
package com.solbeto.aiyanote.bean;

import java.util.List;

/**
 * Extra data of an assigned todo item: the default finish time and each assignee's progress.
 */
public class AssignmentModel {

    private String default_constant_at;
    private List<ProgressModel> progress;

    public String getDefault_constant_at() {
        return default_constant_at;
    }

    public void setDefault_constant_at(String default_constant_at) {
        this.default_constant_at = default_constant_at;
    }

    public List<ProgressModel> getProgress() {
        return progress;
    }

    public void setProgress(List<ProgressModel> progress) {
        this.progress = progress;
    }
}
