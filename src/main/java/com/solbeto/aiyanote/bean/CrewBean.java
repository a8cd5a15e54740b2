/*
 * Holds one team member: user identity, VIP status, team membership and two local flags for
 * selection and leaving. Besides plain accessors, it picks which username to show. To do that it
 * looks up the member's team through ContactManagementUtils and checks the my_team_role stored
 * there, so that method reads shared team data on every call. The selection flag and the leave
 * flag each have two accessor pairs that work on the same field.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.database.ContactManagementUtils;

public class CrewBean {
    private String user_id;

    private String username;
    private String raw_username;

    private String nickname;
    private String avatar;
    private String user_role;

    private long vip_expire_at;
    /**
     * A String rather than a boolean, so any check on it has to compare text.
     */
    private String is_vip_expired;
    private long remaining_vip_days;
    private String team_id;

    /**
     * Starts false; setSelect and setIsSelect both write it.
     */
    private boolean isSelect;

    private String team_role;
    private String crew_id;
    private long create_at;


    /**
     * Boxed Long, so it can be null, unlike the long fields, which start at 0.
     */
    private Long id;

    private boolean isLeave;


    /**
     * The parameter order differs from the field order: id comes first, and isSelect and isLeave
     * come last after create_at. Several adjacent String and long parameters mean a swapped pair
     * still compiles.
     */
    public CrewBean(Long id,String user_id, String username, String raw_username,String nickname, String avatar, String user_role,long vip_expire_at,String is_vip_expired,long remaining_vip_days,String team_id,
                    String team_role,String crew_id,long create_at,boolean isSelect,boolean isLeave){
        this.id = id;
        this.user_id = user_id;
        this.username = username;
        this.raw_username = raw_username;
        this.nickname = nickname;
        this.avatar = avatar;
        this.user_role = user_role;
        this.vip_expire_at = vip_expire_at;
        this.is_vip_expired = is_vip_expired;
        this.remaining_vip_days = remaining_vip_days;
        this.team_id = team_id;
        this.team_role = team_role;
        this.crew_id = crew_id;
        this.create_at = create_at;
        this.isSelect = isSelect;
        this.isLeave = isLeave;
    }

    public CrewBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public long getVip_expire_at() {
        return vip_expire_at;
    }

    public void setVip_expire_at(long vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    public String getIs_vip_expired() {
        return is_vip_expired;
    }

    public void setIs_vip_expired(String is_vip_expired) {
        this.is_vip_expired = is_vip_expired;
    }

    public long getRemaining_vip_days() {
        return remaining_vip_days;
    }

    public void setRemaining_vip_days(long remaining_vip_days) {
        this.remaining_vip_days = remaining_vip_days;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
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

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public boolean isLeave() {
        return isLeave;
    }

    public void setLeave(boolean leave) {
        isLeave = leave;
    }



    @Override
    public String toString() {
        return "CrewBean{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", raw_username='" + raw_username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", user_role='" + user_role + '\'' +
                ", vip_expire_at=" + vip_expire_at +
                ", is_vip_expired='" + is_vip_expired + '\'' +
                ", remaining_vip_days=" + remaining_vip_days +
                ", team_id='" + team_id + '\'' +
                ", team_role='" + team_role + '\'' +
                ", crew_id='" + crew_id + '\'' +
                ", create_at=" + create_at +
                ", isSelect=" + isSelect +
                ", isLeave=" + isLeave +
                '}';
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Second accessor pair on isSelect, reading the same field as isSelect() and setSelect(), so
     * the two pairs always agree.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns raw_username only when the lookup finds a team for this team_id whose my_team_role
     * equals "team_creater". Otherwise, including when the lookup returns null, it returns
     * username. For example, if team_id "t1" finds a team with my_team_role "team_creater", the
     * result is raw_username; with any other role it is username.
     */
    public String get_user_role_name() {
        ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
        if (contactManagementBean!=null){
            if ("team_creater".equals(contactManagementBean.getMy_team_role())){
                return raw_username;
            }
        }
        return username;
    }

    /**
     * Alias of isLeave() over the same field; setIsLeave and setLeave both write it.
     */
    public boolean getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(boolean isLeave) {
        this.isLeave = isLeave;
    }
}
