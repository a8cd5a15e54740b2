/*
 * A mutable holder for a note's id, team, update time, note type and user, filled through its full
 * constructor or through the no-argument constructor and setters. Its update_time is a primitive
 * long, so it reads 0 until set, while the other fields stay null.
 */
package com.solbeto.aiyanote.bean;

public class NoteUpdateModel {
    private Long id;
    private String team_id;
    private long update_time;
    private String note_type;
    private String user_id;

    public NoteUpdateModel(Long id, String team_id, long update_time, String note_type, String user_id) {
        this.id = id;
        this.team_id = team_id;
        this.update_time = update_time;
        this.note_type = note_type;
        this.user_id = user_id;
    }

    public NoteUpdateModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getNote_type() {
        return note_type;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    /**
     * The text lists id, team_id, update_time and note_type, but user_id does not appear in it.
     */
    @Override
    public String toString() {
        return "NoteUpdateModel{" +
                "id=" + id +
                ", team_id='" + team_id + '\'' +
                ", update_time=" + update_time +
                ", note_type='" + note_type + '\'' +
                '}';
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
