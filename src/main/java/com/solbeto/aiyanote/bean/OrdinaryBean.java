/*
 * A mutable note model that holds identity, team, text content, display settings, several
 * timestamps, folder placement and spare fields. Several getters replace a missing or
 * local-looking value with a fixed default, so what a caller reads can differ from what is stored.
 * toString shows the stored fields, not those defaults. setContent keeps content_text in step with
 * content, and clone() gives a field-by-field copy.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

/**
 * Cloneable lets the clone() override below call super.clone() without an exception.
 */
public class OrdinaryBean implements Cloneable {
    private Long id;
    private String note_id;
    private String server_id;
    private String team_id;
    private String team_role;
    private String title;
    private String content;
    private String theme;
    private String visibility;
    private String privacy;
    private String top;
    private String display;
    /**
     * All timestamps are primitive longs, so they default to 0 and cannot hold null.
     */
    private long create_at;
    private long update_at;
    private long delete_at;
    private long top_at;
    private String type;

    private String custom_theme;
    private long custom_bg_color;
    private String custom_style;
    private long local_at;

    private boolean check;
    private boolean standbyboolean1;
    private boolean standbyboolean2;
    private String standbyString1;
    private String standbyString2;
    private String user_id;
    private String parent_folder_id;
    private String folder_id;
    private long fold_at;
    /**
     * Derived text for content: setContent fills it from StringUtils.getNoImgContent, while the
     * constructor and setContent_text store whatever is passed.
     */
    private String content_text;

    /**
     * Stores content and content_text as given, without deriving one from the other, so a caller
     * must supply both if they need to match.
     */
    public OrdinaryBean(Long id, String note_id, String server_id, String team_id, String team_role, String title, String content, String theme, String visibility, String privacy, String top, String display, long create_at, long update_at, long delete_at, long top_at, String type, String custom_theme, long custom_bg_color, String custom_style, long local_at, boolean check, boolean standbyboolean1, boolean standbyboolean2, String standbyString1, String standbyString2, String user_id, String parent_folder_id, String folder_id, long fold_at, String content_text) {
        this.id = id;
        this.note_id = note_id;
        this.server_id = server_id;
        this.team_id = team_id;
        this.team_role = team_role;
        this.title = title;
        this.content = content;
        this.theme = theme;
        this.visibility = visibility;
        this.privacy = privacy;
        this.top = top;
        this.display = display;
        this.create_at = create_at;
        this.update_at = update_at;
        this.delete_at = delete_at;
        this.top_at = top_at;
        this.type = type;
        this.custom_theme = custom_theme;
        this.custom_bg_color = custom_bg_color;
        this.custom_style = custom_style;
        this.local_at = local_at;
        this.check = check;
        this.standbyboolean1 = standbyboolean1;
        this.standbyboolean2 = standbyboolean2;
        this.standbyString1 = standbyString1;
        this.standbyString2 = standbyString2;
        this.user_id = user_id;
        this.parent_folder_id = parent_folder_id;
        this.folder_id = folder_id;
        this.fold_at = fold_at;
        this.content_text = content_text;
    }

    public OrdinaryBean() {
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

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getTeam_id() {
        // When Util.isLocal accepts the stored team_id, callers get an empty string instead of the
        // stored value; the field itself is left unchanged.
        if (Util.isLocal(team_id)) {
            return "";
        }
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
        // Each change to content also rebuilds content_text from it, so the two stay paired unless
        // setContent_text is called later.
        this.content_text = StringUtils.getNoImgContent(content);
        this.content = content;

    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getVisibility() {
        // Gives "on" whenever Util.isLocal accepts the stored value, otherwise the stored value
        // unchanged.
        if (Util.isLocal(visibility)) {
            return "on";

        }
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getPrivacy() {
        // Falls back to "off" when StringUtils.isNull accepts the stored privacy value.
        if (StringUtils.isNull(privacy)) {
            return "off";
        }
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getDisplay() {
        if (StringUtils.isNull(display)) {
            // Defaults to "combination" when StringUtils.isNull accepts the stored display value.
            return "combination";
        }
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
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

    public long getDelete_at() {
        return delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public long getTop_at() {
        return top_at;
    }

    public void setTop_at(long top_at) {
        this.top_at = top_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



    /**
     * Both isCheck and getCheck below return the same check field, so either name reads the same
     * state.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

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

    public boolean getCheck() {
        return check;
    }

    /**
     * Unboxes the Long argument into the primitive field, so passing null throws a
     * NullPointerException. The same holds for the three Long setters that follow.
     */
    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }

    public void setDelete_at(Long delete_at) {
        this.delete_at = delete_at;
    }

    public void setTop_at(Long top_at) {
        this.top_at = top_at;
    }

    public String getCustom_theme() {
        // Reads as "off" when Util.isLocal accepts the stored value.
        if (Util.isLocal(custom_theme)) {
            return "off";
        }
        return custom_theme;
    }

    public void setCustom_theme(String custom_theme) {
        this.custom_theme = custom_theme;
    }

    public long getCustom_bg_color() {
        return custom_bg_color;
    }

    public void setCustom_bg_color(long custom_bg_color) {
        this.custom_bg_color = custom_bg_color;
    }

    public String getCustom_style() {
        // Reads as "white" when Util.isLocal accepts the stored value, otherwise it passes through
        // unchanged.
        if (Util.isLocal(custom_style)) {
            return "white";
        }
        return custom_style;
    }

    public void setCustom_style(String custom_style) {
        this.custom_style = custom_style;
    }

    /**
     * An is-prefixed form of getStandbyboolean1, reading the same field.
     */
    public boolean isStandbyboolean1() {
        return standbyboolean1;
    }

    public boolean isStandbyboolean2() {
        return standbyboolean2;
    }

    /**
     * Field-by-field copy: primitives are duplicated and String and Long references are shared.
     * Those types are immutable, so setters on the copy do not affect the original.
     */
    @Override
    public OrdinaryBean clone() {
        try {
            return (OrdinaryBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable.
            throw new AssertionError();
        }
    }

    /**
     * Uses the raw fields, so, for example, a null privacy prints as null here while getPrivacy
     * returns "off". user_id, the folder fields, fold_at and content_text are left out.
     */
    @Override
    public String toString() {
        return "OrdinaryBean{" +
                "id=" + id +
                ", note_id='" + note_id + '\'' +
                ", server_id='" + server_id + '\'' +
                ", team_id='" + team_id + '\'' +
                ", team_role='" + team_role + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", theme='" + theme + '\'' +
                ", visibility='" + visibility + '\'' +
                ", privacy='" + privacy + '\'' +
                ", top='" + top + '\'' +
                ", display='" + display + '\'' +
                ", create_at=" + create_at +
                ", update_at=" + update_at +
                ", delete_at=" + delete_at +
                ", top_at=" + top_at +
                ", type='" + type + '\'' +
                ", custom_theme='" + custom_theme + '\'' +
                ", custom_bg_color=" + custom_bg_color +
                ", custom_style='" + custom_style + '\'' +
                ", local_at=" + local_at +
                ", check=" + check +
                ", standbyboolean1=" + standbyboolean1 +
                ", standbyboolean2=" + standbyboolean2 +
                ", standbyString1='" + standbyString1 + '\'' +
                ", standbyString2='" + standbyString2 + '\'' +
                '}';
    }

    public long getLocal_at() {
        return local_at;
    }

    public void setLocal_at(long local_at) {
        this.local_at = local_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getParent_folder_id() {
        // Never returns null: a value accepted by StringUtils.isNull reads as an empty string.
        if (StringUtils.isNull(parent_folder_id)) {
            return "";
        }
        return parent_folder_id;
    }

    public void setParent_folder_id(String parent_folder_id) {
        this.parent_folder_id = parent_folder_id;
    }

    public String getFolder_id() {
        // Same rule as getParent_folder_id: a value accepted by StringUtils.isNull comes back as
        // "".
        if (StringUtils.isNull(folder_id)) {
            return "";
        }
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public long getFold_at() {
        return fold_at;
    }

    public void setFold_at(long fold_at) {
        this.fold_at = fold_at;
    }

    public String getContent_text() {
        return content_text;
    }

    /**
     * Overrides the text derived by setContent; a later setContent call derives it again from the
     * new content.
     */
    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }
}
