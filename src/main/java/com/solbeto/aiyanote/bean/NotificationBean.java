/*
 * A mutable notification record with identifiers, title, content, type, read flag, timestamps,
 * note and chunk references, team, two spare booleans, two spare strings and two integer request
 * codes. The two timestamps are stored as nullable Long objects but read through getters that
 * return a primitive long. Each timestamp has two setters, one taking long and one taking Long.
 * Objects come from the full constructor or from the empty constructor plus setters.
 */
package com.solbeto.aiyanote.bean;

public class NotificationBean {

    private Long id;
    private String notification_id;
    private String server_id;
    private String title;
    private String content;
    private String type;
    /**
     * The read state is kept as a String rather than a boolean, so callers compare text values.
     */
    private String read;
    /**
     * Boxed Long so the field can be null before anything sets it; getCreate_at hides that null
     * from readers.
     */
    private Long create_at;
    private String note_type;
    private String note_id;
    private String chunk_id;
    private String team_id;
    /**
     * Also a nullable Long, handled the same way by getDelete_at.
     */
    private Long delete_at;

    /**
     * Primitive booleans default to false when the empty constructor is used.
     */
    private boolean standbyboolean1;
    private boolean standbyboolean2;


    private String standbyString1;
    private String standbyString2;
    /**
     * Both request codes are primitive ints and default to 0.
     */
    private int requestcode;
    private int requestcode2;

    /**
     * Stores every argument unchanged; create_at and delete_at may be passed as null here.
     */
    public NotificationBean(Long id, String notification_id, String server_id, String title, String content, String type, String read, Long create_at, String note_type, String note_id, String chunk_id, String team_id, Long delete_at, boolean standbyboolean1, boolean standbyboolean2, String standbyString1, String standbyString2, int requestcode, int requestcode2) {
        this.id = id;
        this.notification_id = notification_id;
        this.server_id = server_id;
        this.title = title;
        this.content = content;
        this.type = type;
        this.read = read;
        this.create_at = create_at;
        this.note_type = note_type;
        this.note_id = note_id;
        this.chunk_id = chunk_id;
        this.team_id = team_id;
        this.delete_at = delete_at;
        this.standbyboolean1 = standbyboolean1;
        this.standbyboolean2 = standbyboolean2;
        this.standbyString1 = standbyString1;
        this.standbyString2 = standbyString2;
        this.requestcode = requestcode;
        this.requestcode2 = requestcode2;
    }

    public NotificationBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /**
     * Unboxes the field, returning 0 when it is null, so callers never see a NullPointerException
     * from a missing time. For example, an object built with the empty constructor returns 0.
     */
    public long getCreate_at() {
        return create_at == null ? 0 : create_at;
    }

    /**
     * With a primitive argument Java picks this overload; the value is boxed on storage and can
     * never be null.
     */
    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public String getNote_type() {
        return note_type;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getChunk_id() {
        return chunk_id;
    }

    public void setChunk_id(String chunk_id) {
        this.chunk_id = chunk_id;
    }

    /**
     * Same rule as getCreate_at: a null field reads as 0, otherwise the stored value.
     */
    public long getDelete_at() {
        return delete_at == null ? 0 : delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    /**
     * Uses the get prefix rather than is for a boolean, so bean tools that look only for
     * is-getters may not see this property.
     */
    public boolean getStandbyboolean1() {
        return standbyboolean1;
    }

    public void setStandbyboolean1(boolean standbyboolean1) {
        this.standbyboolean1 = standbyboolean1;
    }

    public boolean getStandbyboolean2() {
        return standbyboolean2;
    }

    public void setStandbyboolean2(boolean standbyboolean2) {
        this.standbyboolean2 = standbyboolean2;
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


    public int getRequestcode() {
        return requestcode;
    }

    public void setRequestcode(int requestcode) {
        this.requestcode = requestcode;
    }

    public int getRequestcode2() {
        return requestcode2;
    }

    public void setRequestcode2(int requestcode2) {
        this.requestcode2 = requestcode2;
    }

    /**
     * The Long overload is picked when a Long object is passed, and it is the only setter that can
     * store null, after which getCreate_at returns 0.
     */
    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

    /**
     * Passing null here clears the time, and getDelete_at then reads 0.
     */
    public void setDelete_at(Long delete_at) {
        this.delete_at = delete_at;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
