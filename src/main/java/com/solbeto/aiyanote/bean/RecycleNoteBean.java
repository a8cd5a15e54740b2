/*
 * Holds one recycled note record as plain mutable state. It has a nullable Long id, string fields
 * for the note identifier, type, content, affiliation, parent content, blocks and image list, a
 * long deletion timestamp, and spare string, boolean, int and long slots. Values enter through the
 * all-fields constructor or the setters and leave through the getters or toString. Nothing is
 * validated, converted or defaulted along the way, so a null string stays null when it is read
 * back.
 */
package com.solbeto.aiyanote.bean;

public class RecycleNoteBean {
    private Long id;
    private String note_id;
    private String type;
    private String content;
    /**
     * This field is a primitive, so the no-argument constructor leaves it at 0, whereas the boxed
     * id starts as null.
     */
    private long delete_at;

    private String Affiliation;
    private String ParentContent;

    private String StandByString;
    private String blocks;
    private boolean StandByboolean;
    private int StandByint;
    private long StandBylong;
    private String ImageList;
    public RecycleNoteBean(Long id, String note_id, String type, String content, long delete_at, String affiliation, String parentContent, String standByString, String blocks, boolean standByboolean, int standByint, long standBylong, String imageList) {
        this.id = id;
        this.note_id = note_id;
        this.type = type;
        this.content = content;
        this.delete_at = delete_at;
        // The capitalised fields differ from the lowercase parameters only by case. Java treats
        // those as distinct names, so plain assignments such as this one need no this prefix, and
        // the setters below rely on the same rule.
        Affiliation = affiliation;
        ParentContent = parentContent;
        StandByString = standByString;
        this.blocks = blocks;
        StandByboolean = standByboolean;
        StandByint = standByint;
        StandBylong = standBylong;
        ImageList = imageList;
    }

    /**
     * Leaves every reference field null and the primitives at false or 0, to be filled afterwards
     * through the setters.
     */
    public RecycleNoteBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDelete_at() {
        return delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStandByString() {
        return StandByString;
    }

    public void setStandByString(String standByString) {
        StandByString = standByString;
    }

    public boolean getStandByboolean() {
        return StandByboolean;
    }

    public void setStandByboolean(boolean standByboolean) {
        StandByboolean = standByboolean;
    }

    public int getStandByint() {
        return StandByint;
    }

    public void setStandByint(int standByint) {
        StandByint = standByint;
    }

    public long getStandBylong() {
        return StandBylong;
    }

    public void setStandBylong(long standBylong) {
        StandBylong = standBylong;
    }

    public String getBlocks() {
        return blocks;
    }

    public void setBlocks(String blocks) {
        this.blocks = blocks;
    }

    public String getAffiliation() {
        return Affiliation;
    }

    public void setAffiliation(String affiliation) {
        Affiliation = affiliation;
    }

    public String getParentContent() {
        return ParentContent;
    }

    public void setParentContent(String parentContent) {
        ParentContent = parentContent;
    }

    public String getImageList() {
        return ImageList;
    }

    public void setImageList(String imageList) {
        ImageList = imageList;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, exactly as stored, so a null reference appears
        // as the text null.
        return "RecycleNoteBean{" +
                "id=" + id +
                ", note_id='" + note_id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", delete_at=" + delete_at +
                ", Affiliation='" + Affiliation + '\'' +
                ", ParentContent='" + ParentContent + '\'' +
                ", StandByString='" + StandByString + '\'' +
                ", blocks='" + blocks + '\'' +
                ", StandByboolean=" + StandByboolean +
                ", StandByint=" + StandByint +
                ", StandBylong=" + StandBylong +
                ", ImageList='" + ImageList + '\'' +
                '}';
    }
}
