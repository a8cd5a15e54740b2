/*
 * Plain data holder for one team: its team_id, team_code, team_name, create_at time, crew_num
 * count, my_team_role and the folder groups that belong to it.
 */
package com.solbeto.aiyanote.adapter;

import com.solbeto.aiyanote.bean.FolderListBean;

import java.util.List;

public class FolderTypeBean {
    private String team_id;
    private String team_code;
    private String team_name;
    private long create_at;
    private int crew_num;
    private String my_team_role;
    /**
     * Same FolderListBean element type that FolderDetailedAdapter takes as its groups; stays null
     * until set.
     */
    private List<FolderListBean> folderBeans;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_code() {
        return team_code;
    }

    public void setTeam_code(String team_code) {
        this.team_code = team_code;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public int getCrew_num() {
        return crew_num;
    }

    public void setCrew_num(int crew_num) {
        this.crew_num = crew_num;
    }

    public String getMy_team_role() {
        return my_team_role;
    }

    public void setMy_team_role(String my_team_role) {
        this.my_team_role = my_team_role;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<FolderListBean> getFolderBeans() {
        return folderBeans;
    }

    /**
     * Stores the given list by reference.
     */
    public void setFolderBeans(List<FolderListBean> folderBeans) {
        this.folderBeans = folderBeans;
    }

    /**
     * Prints folderBeans through List.toString, which uses each FolderListBean's own toString.
     */
    @Override
    public String toString() {
        return "FolderTypeBean{" +
                "team_id='" + team_id + '\'' +
                ", team_code='" + team_code + '\'' +
                ", team_name='" + team_name + '\'' +
                ", create_at=" + create_at +
                ", crew_num=" + crew_num +
                ", my_team_role='" + my_team_role + '\'' +
                ", folderBeans=" + folderBeans +
                '}';
    }
}
