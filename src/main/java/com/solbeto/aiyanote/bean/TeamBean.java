/*
 * Holds a team record with its id, name, a role, a crew id, a creation time kept as text, a crew
 * count and two nested CrewContactBean objects. Every accessor passes its value through unchanged,
 * so no field has a default other than Java's own.
 */
package com.solbeto.aiyanote.bean;

public class TeamBean {
    private String team_id;
    private String team_name;
    private String team_role;
    private String crew_id;
    /**
     * Kept as a String, unlike the Long timestamps of the other beans, so it has no 0 fallback and
     * reads null until it is set.
     */
    private String create_at;
    /**
     * Defaults to 0, and nothing here ties it to the nested contact objects.
     */
    private int crew_num;
    private CrewContactBean crew_contact;
    private CrewContactBean crew_me;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_role() {
        return team_role;
    }

    public void setTeam_role(String team_role) {
        this.team_role = team_role;
    }

    public String getCrew_id() {
        return crew_id;
    }

    public void setCrew_id(String crew_id) {
        this.crew_id = crew_id;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getCrew_num() {
        return crew_num;
    }

    public void setCrew_num(int crew_num) {
        this.crew_num = crew_num;
    }

    public CrewContactBean getCrew_contact() {
        return crew_contact;
    }

    public void setCrew_contact(CrewContactBean crew_contact) {
        this.crew_contact = crew_contact;
    }

    public CrewContactBean getCrew_me() {
        return crew_me;
    }

    public void setCrew_me(CrewContactBean crew_me) {
        this.crew_me = crew_me;
    }

    @Override
    public String toString() {
        // The nested beans are printed through their own toString, or as null when unset.
        return "TeamBean{" +
                "team_id='" + team_id + '\'' +
                ", team_name='" + team_name + '\'' +
                ", team_role='" + team_role + '\'' +
                ", crew_id='" + crew_id + '\'' +
                ", create_at='" + create_at + '\'' +
                ", crew_num=" + crew_num +
                ", crew_contact=" + crew_contact +
                ", crew_me=" + crew_me +
                '}';
    }
}
