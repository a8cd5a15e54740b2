/*
 * Stores one record's fields: ids that tie it to a user, note, team, server record and folders,
 * its title and theme, visibility, privacy and pin flags, display mode, several timestamps,
 * per-item custom theme values and a selection flag. The full constructor sets every field at
 * once, and clone gives a field-by-field copy. Several getters replace the stored value with a
 * fixed default: visibility, privacy, display, custom_theme, custom_style, team_id and both folder
 * ids. A getter's result can therefore differ from what was set and from what toString prints.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

public class TimeLineBean implements Cloneable {
    /**
     * Boxed, so it is null until assigned, while the timestamp fields are primitive longs that
     * default to 0.
     */
    private Long id;
    private String user_id;
    private String note_id;
    private String team_id;
    private String server_id; //服务器端ID
    private String team_role;//团队角色
    private String title;//标题
    private String theme;//主题
    private String visibility;//是否锁住   隐私模式
    private String privacy;//私密模式
    private String top;//置顶
    private String display; // 显示方式，默认 combination
    private long create_at;
    private long update_at;
    private long delete_at;
    private long top_at;

    private String custom_theme;
    private long custom_bg_color;
    private String custom_style;

    private boolean check;   //是否选中
    private boolean standbyboolean1;
    private boolean standbyboolean2;
    private String standbyString1;
    private String standbyString2;
    private long local_at;
    private String parent_folder_id;
    private String folder_id;
    private long fold_at;

    /**
     * Assigns all 28 fields one to one, in declaration order; most neighbouring parameters share a
     * String or long type, so swapping two arguments still compiles and silently stores values in
     * the wrong fields.
     */
    public TimeLineBean(Long id, String user_id, String note_id, String team_id, String server_id, String team_role, String title, String theme, String visibility, String privacy, String top, String display, long create_at, long update_at, long delete_at, long top_at, String custom_theme, long custom_bg_color, String custom_style, boolean check, boolean standbyboolean1, boolean standbyboolean2, String standbyString1, String standbyString2, long local_at, String parent_folder_id, String folder_id, long fold_at) {
        this.id = id;
        this.user_id = user_id;
        this.note_id = note_id;
        this.team_id = team_id;
        this.server_id = server_id;
        this.team_role = team_role;
        this.title = title;
        this.theme = theme;
        this.visibility = visibility;
        this.privacy = privacy;
        this.top = top;
        this.display = display;
        this.create_at = create_at;
        this.update_at = update_at;
        this.delete_at = delete_at;
        this.top_at = top_at;
        this.custom_theme = custom_theme;
        this.custom_bg_color = custom_bg_color;
        this.custom_style = custom_style;
        this.check = check;
        this.standbyboolean1 = standbyboolean1;
        this.standbyboolean2 = standbyboolean2;
        this.standbyString1 = standbyString1;
        this.standbyString2 = standbyString2;
        this.local_at = local_at;
        this.parent_folder_id = parent_folder_id;
        this.folder_id = folder_id;
        this.fold_at = fold_at;
    }

    public TimeLineBean() {
    }

    /**
     * super.clone copies each field, so the copy shares the String and Long objects, which are
     * immutable; changing a field on the copy never alters the original. The catch cannot run
     * while the class implements Cloneable, so it throws AssertionError instead of returning null.
     */
    @Override
    public TimeLineBean clone() {
        TimeLineBean timeline = null;
        try {
            timeline = (TimeLineBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
        return timeline;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    /**
     * Returns "" for any value StringUtils.isNull accepts and the stored id otherwise; the field
     * keeps its original value.
     */
    public String getTeam_id() {
        if (StringUtils.isNull(team_id)){
            return "";
        }
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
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

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Returns "on" whenever Util.isLocal accepts the stored value and the stored value otherwise;
     * its fallback differs from getPrivacy's "off".
     */
    public String getVisibility() {
        if (Util.isLocal(visibility)){
            return "on";
        }
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    /**
     * Returns "off" for any value StringUtils.isNull accepts.
     */
    public String getPrivacy() {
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

    /**
     * Supplies the default named on the field whenever StringUtils.isNull accepts the stored
     * value.
     */
    public String getDisplay() {
        if (StringUtils.isNull(display)) {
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

    public boolean getCheck() {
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

    /**
     * These overloads take a boxed Long and unbox it on assignment, so passing null throws
     * NullPointerException; a call with a primitive long argument picks the long overload instead.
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

    /**
     * Returns "off" whenever Util.isLocal accepts the stored value, otherwise the stored value.
     */
    public String getCustom_theme() {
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

    /**
     * Returns "white" whenever Util.isLocal accepts the stored value, the same fallback as
     * ThemeBean.getCustom_style.
     */
    public String getCustom_style() {
        if (Util.isLocal(custom_style)){
            return "white";
        }
        return custom_style;
    }

    public void setCustom_style(String custom_style) {
        this.custom_style = custom_style;
    }

    /**
     * Reads the same flag as getCheck, so both accessors always agree.
     */
    public boolean isCheck() {
        return check;
    }

    public boolean isStandbyboolean1() {
        return standbyboolean1;
    }

    public boolean isStandbyboolean2() {
        return standbyboolean2;
    }

    @Override
    public String toString() {
        // Prints raw fields rather than getter results, so no fallback appears; local_at,
        // parent_folder_id, folder_id and fold_at are not included.
        return "TimeLineBean{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", note_id='" + note_id + '\'' +
                ", team_id='" + team_id + '\'' +
                ", server_id='" + server_id + '\'' +
                ", team_role='" + team_role + '\'' +
                ", title='" + title + '\'' +
                ", theme='" + theme + '\'' +
                ", visibility='" + visibility + '\'' +
                ", privacy='" + privacy + '\'' +
                ", top='" + top + '\'' +
                ", display='" + display + '\'' +
                ", create_at=" + create_at +
                ", update_at=" + update_at +
                ", delete_at=" + delete_at +
                ", top_at=" + top_at +
                ", custom_theme='" + custom_theme + '\'' +
                ", custom_bg_color=" + custom_bg_color +
                ", custom_style='" + custom_style + '\'' +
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

    /**
     * Returns "" for any value StringUtils.isNull accepts, the same rule that getFolder_id and
     * getTeam_id apply.
     */
    public String getParent_folder_id() {
        if (StringUtils.isNull(parent_folder_id)){
            return "";
        }
        return parent_folder_id;
    }

    public void setParent_folder_id(String parent_folder_id) {
        this.parent_folder_id = parent_folder_id;
    }

    public String getFolder_id() {
        if(StringUtils.isNull(folder_id)){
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

}
