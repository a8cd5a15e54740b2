/*
 * Plain row bean with a full constructor and a no-argument one. All fields are set and read only
 * through getters and setters, with no checks or defaults beyond Java's.
 */
package com.solbeto.aiyanote.bean;

/**
 * A saved draft of a note being edited (table DRAFT_NOTE_MODEL): model_id is the note or item
 * id, mode_type the note type, note_content the draft as JSON, save_type how it was saved.
 */
public class DraftNoteModel {
    /**
     * id is boxed, so it can be null, unlike the primitive create_at and update_at, which read 0
     * until set.
     */
    private Long id;
    private String model_id;
    private String mode_type;
    private String note_content;
    private String save_type;
    private long create_at;
    private long update_at;

    /**
     * The argument order matches the field order, so callers passing strings positionally must
     * keep model_id, mode_type, note_content and save_type in that sequence.
     */
    public DraftNoteModel(Long id, String model_id, String mode_type, String note_content, String save_type, long create_at, long update_at) {
        this.id = id;
        this.model_id = model_id;
        this.mode_type = mode_type;
        this.note_content = note_content;
        this.save_type = save_type;
        this.create_at = create_at;
        this.update_at = update_at;
    }

    public DraftNoteModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getMode_type() {
        return mode_type;
    }

    public void setMode_type(String mode_type) {
        this.mode_type = mode_type;
    }

    public String getNote_content() {
        return note_content;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public String getSave_type() {
        return save_type;
    }

    public void setSave_type(String save_type) {
        this.save_type = save_type;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }
}
