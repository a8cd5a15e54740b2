/*
 * Mutable holder for one team member. The string fields mirror the server's list, and check is
 * only screen state for whether the row is ticked in a picker. Two ids and three names are kept
 * side by side, and this class never derives one from another.
 */
package com.solbeto.aiyanote.bean;

/**
 * A team member as the server lists it (reminder targets, assignees, team management).
 */
public class TeamCrewsBean {

    private String user_id;
    private String crew_id;
    private String username;
    private String raw_username;
    private String nickname;
    /**
     * A plain string role; its values are not checked or mapped here.
     */
    private String team_role;
    /**
     * False on a new instance, and stays false when parsed data has no such key; callers set it as
     * rows are ticked.
     */
    private boolean check;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCrew_id() {
        return crew_id;
    }

    public void setCrew_id(String crew_id) {
        this.crew_id = crew_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRaw_username() {
        return raw_username;
    }

    public void setRaw_username(String raw_username) {
        this.raw_username = raw_username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTeam_role() {
        return team_role;
    }

    public void setTeam_role(String team_role) {
        this.team_role = team_role;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
