/*
 * Holds a crew id and a team role string with plain accessors. toString prints both values inside
 * single quotes.
 */
package com.solbeto.aiyanote.bean;

public class CrewContactBean {
    private String crew_id;
    private String team_role;

    public String getCrew_id() {
        return crew_id;
    }

    public void setCrew_id(String crew_id) {
        this.crew_id = crew_id;
    }

    public String getTeam_role() {
        return team_role;
    }

    public void setTeam_role(String team_role) {
        this.team_role = team_role;
    }

    @Override
    public String toString() {
        return "CrewContactBean{" +
                "crew_id='" + crew_id + '\'' +
                ", team_role='" + team_role + '\'' +
                '}';
    }
}
