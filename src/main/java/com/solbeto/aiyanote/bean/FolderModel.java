/*
 * Holder for the team and folder a screen works in. folder_name can be set but has no getter here.
 * clone returns a field-by-field copy.
 */
package com.solbeto.aiyanote.bean;

/**
 * The space and folder a screen shows: a team (team_id, team_name; empty for the personal space),
 * a folder in it (folder_id, folder_name) and the user.
 */
public class FolderModel implements Cloneable {

    /**
     * All fields are Strings and default to null.
     */
    private String team_id;
    private String team_name;
    private String folder_id;
    private String folder_name;
    private String user_id;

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

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public FolderModel clone() {
        // All fields are immutable Strings, so this shallow copy is independent: setters on the
        // clone never change the original.
        try {
            return (FolderModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
