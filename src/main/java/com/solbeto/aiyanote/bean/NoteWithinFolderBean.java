/*
 * A mutable record that places a note into a folder, holding folder, parent folder, server, note,
 * team and type identifiers plus a deletion time and two spare strings. Objects come from the full
 * constructor or from the empty constructor plus setters, and clone() gives an independent copy of
 * one object. No getter applies a default or changes a value, so what is read is exactly what was
 * stored.
 */
package com.solbeto.aiyanote.bean;

/**
 * Implementing Cloneable is what lets super.clone() in clone() succeed rather than throw
 * CloneNotSupportedException.
 */
public class NoteWithinFolderBean implements Cloneable{
    private Long id;
    private String parent_folder_id;
    private String folder_id;
    private String server_id;
    private String note_id;
    private String team_id;
    private String note_type;
    private String standbyString1;
    /**
     * Being a primitive long, delete_at can never be null and reads 0 on an object built with the
     * empty constructor.
     */
    private long delete_at;
    private String standbyString2;

    /**
     * Stores each argument unchanged, with no checks, so null identifiers are accepted.
     */
    public NoteWithinFolderBean(Long id, String parent_folder_id, String folder_id, String server_id, String note_id, String team_id, String note_type, String standbyString1, long delete_at, String standbyString2) {
        this.id = id;
        this.parent_folder_id = parent_folder_id;
        this.folder_id = folder_id;
        this.server_id = server_id;
        this.note_id = note_id;
        this.team_id = team_id;
        this.note_type = note_type;
        this.standbyString1 = standbyString1;
        this.delete_at = delete_at;
        this.standbyString2 = standbyString2;
    }

    public NoteWithinFolderBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParent_folder_id() {
        return parent_folder_id;
    }

    public void setParent_folder_id(String parent_folder_id) {
        this.parent_folder_id = parent_folder_id;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getNote_type() {
        return note_type;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public String getStandbyString1() {
        return standbyString1;
    }

    public void setStandbyString1(String standbyString1) {
        this.standbyString1 = standbyString1;
    }

    public String getStandbyString2() {
        return standbyString2;
    }

    public void setStandbyString2(String standbyString2) {
        this.standbyString2 = standbyString2;
    }

    public long getDelete_at() {
        return delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    /**
     * The text covers every field except team_id.
     */
    @Override
    public String toString() {
        return "NoteWithinFolderBean{" +
                "id=" + id +
                ", parent_folder_id='" + parent_folder_id + '\'' +
                ", folder_id='" + folder_id + '\'' +
                ", server_id='" + server_id + '\'' +
                ", note_id='" + note_id + '\'' +
                ", note_type='" + note_type + '\'' +
                ", standbyString1='" + standbyString1 + '\'' +
                ", delete_at=" + delete_at +
                ", standbyString2='" + standbyString2 + '\'' +
                '}';
    }
    /**
     * Object.clone copies each field value as it stands, so the copy shares the same String and
     * Long objects. Those types are immutable, so calling a setter on the copy replaces its own
     * field and leaves the original untouched.
     */
    @Override
    public NoteWithinFolderBean clone() {
        try {
            return (NoteWithinFolderBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; the checked exception is turned
            // into an error so callers need no try block.
            throw new AssertionError();
        }
    }
}
