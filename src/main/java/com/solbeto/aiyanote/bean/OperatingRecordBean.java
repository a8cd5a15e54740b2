/*
 * A mutable record of one operation on a note, holding note, server and local identifiers, an
 * operation type and content, timestamps, related text fields, an image list and spare values of
 * several types. Its creation and deletion times are nullable Long objects, read back as a
 * primitive long that defaults to 0 when null. Both long and Long setters exist for those times.
 * Several fields use capitalised names, and their getters and setters map them to lower-camel
 * property names.
 */
package com.solbeto.aiyanote.bean;

public class OperatingRecordBean {


    private Long id;
    private String note_id;
    private String server_id;
    private String local_id;
    private String type;
    private String content;
    /**
     * Boxed so it can be null; getDelete_at returns 0 in that case.
     */
    private Long delete_at;
    /**
     * Also nullable, and getCreate_at returns 0 when it is null.
     */
    private Long create_at;


    /**
     * The capitalised field names differ from the constructor and setter parameters only in case,
     * so plain assignments without this. reach the field without being shadowed.
     */
    private String Affiliation;
    private String ParentContent;
    private String StandByString;
    private String blocks;
    private String ImageList;
    /**
     * These spare primitives start at false, 0 and 0L when the empty constructor is used.
     */
    private boolean StandByboolean;
    private int StandByint;
    private long StandBylong;
    private String team_id;

    /**
     * Copies each argument as given; delete_at and create_at may be null here.
     */
    public OperatingRecordBean(Long id, String note_id, String server_id, String local_id, String type, String content, Long delete_at, Long create_at, String affiliation, String parentContent, String standByString, String blocks, String imageList, boolean standByboolean, int standByint, long standBylong, String team_id) {
        this.id = id;
        this.note_id = note_id;
        this.server_id = server_id;
        this.local_id = local_id;
        this.type = type;
        this.content = content;
        this.delete_at = delete_at;
        this.create_at = create_at;
        // Here Affiliation is the field and affiliation is the parameter; renaming either one to
        // match the other would make this line assign the parameter to itself.
        Affiliation = affiliation;
        ParentContent = parentContent;
        StandByString = standByString;
        this.blocks = blocks;
        ImageList = imageList;
        StandByboolean = standByboolean;
        StandByint = standByint;
        StandBylong = standBylong;
        this.team_id = team_id;
    }

    public OperatingRecordBean() {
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

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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


    public String getStandByString() {
        return StandByString;
    }

    public void setStandByString(String standByString) {
        StandByString = standByString;
    }

    public String getBlocks() {
        return blocks;
    }

    public void setBlocks(String blocks) {
        this.blocks = blocks;
    }

    public String getImageList() {
        return ImageList;
    }

    public void setImageList(String imageList) {
        ImageList = imageList;
    }

    /**
     * A get-prefixed boolean getter, unlike the is-prefixed form that some bean tools require.
     */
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

    /**
     * Prints the raw nullable timestamps, so a missing time shows as null here even though its
     * getter returns 0. team_id is not included.
     */
    @Override
    public String toString() {
        return "OperatingRecordBean{" +
                "id=" + id +
                ", note_id='" + note_id + '\'' +
                ", server_id='" + server_id + '\'' +
                ", local_id='" + local_id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", delete_at=" + delete_at +
                ", create_at=" + create_at +
                ", Affiliation='" + Affiliation + '\'' +
                ", ParentContent='" + ParentContent + '\'' +
                ", StandByString='" + StandByString + '\'' +
                ", blocks='" + blocks + '\'' +
                ", ImageList='" + ImageList + '\'' +
                ", StandByboolean=" + StandByboolean +
                ", StandByint=" + StandByint +
                ", StandBylong=" + StandBylong +
                '}';
    }

    /**
     * Unboxes create_at, returning 0 when it was never set or was set to null through the Long
     * overload.
     */
    public long getCreate_at() {
        return create_at == null ? 0 : create_at;
    }

    /**
     * Chosen for primitive arguments; the value is boxed, so the field is non-null afterwards.
     */
    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    /**
     * Returns 0 for a null field; a stored value is returned unchanged.
     */
    public long getDelete_at() {
        return delete_at == null ? 0 : delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    /**
     * Taken when a Long object is passed; null is stored as is and later read as 0.
     */
    public void setDelete_at(Long delete_at) {
        this.delete_at = delete_at;
    }

    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
