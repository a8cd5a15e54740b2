/*
 * Holds a record keyed by id and note_id, with owner and team ids, display settings, timestamps,
 * folder placement and a selection flag. It is filled either through the all-fields constructor or
 * through the no-arg constructor plus setters. Several getters return a default instead of the
 * stored value: team_id, parent_folder_id and folder_id fall back to an empty string, privacy to
 * "off" and display to "combination" when StringUtils.isNull flags the field. visibility,
 * custom_theme and custom_style fall back to "on", "off" and "white" when Util.isLocal returns
 * true, and the four boxed timestamps read as 0 when null. clone yields an independent copy
 * because every field is a primitive, a boxed number or a String.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

public class StandBysBean implements Cloneable {
    /**
     * Boxed, so it can be null until it is assigned; getId returns it unchanged, unlike the boxed
     * timestamps whose getters turn null into 0.
     */
    private Long id;
    //动态唯一ID
    private String note_id;
    //用户ID
    private String user_id;
    //服务器ID
    private String server_id;
    //团队ID
    private String team_id;
    //团队角色
    private String team_role;
    //标题
    private String title;
    //动态主题
    private String theme;
    //可见规则
    private String visibility;
    //是否开启私密备忘录
    private String privacy;
    //是否置顶
    private String top;
    //显示模式
    private String display;
    //创建时间
    private Long create_at;
    //更新时间
    private Long update_at;
    //删除时间
    private Long delete_at;
    //置顶时间
    private Long top_at;
    //自定义主题
    private String custom_theme;
    //背景颜色
    private long custom_bg_color;
    //风格
    private String custom_style;
    //本地时间
    private long local_at;

    //多选框
    private boolean check;
    //预留字段
    private boolean standbyboolean1;
    private boolean standbyboolean2;
    private String standbyString1;
    private String standbyString2;
    //父级文件夹ID
    private String parent_folder_id;
    //折叠文件夹id
    private String folder_id;
    //折叠时间
    private long fold_at;

    /**
     * Assigns each argument straight to its field with no defaults and no checks. The boxed
     * timestamps may be passed as null, and the fallbacks are applied later by the getters, not
     * here.
     */
    public StandBysBean(Long id, String note_id, String user_id, String server_id, String team_id, String team_role, String title, String theme, String visibility, String privacy, String top, String display, Long create_at, Long update_at, Long delete_at, Long top_at, String custom_theme, long custom_bg_color, String custom_style, long local_at, boolean check, boolean standbyboolean1, boolean standbyboolean2, String standbyString1, String standbyString2, String parent_folder_id, String folder_id, long fold_at) {
        this.id = id;
        this.note_id = note_id;
        this.user_id = user_id;
        this.server_id = server_id;
        this.team_id = team_id;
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
        this.local_at = local_at;
        this.check = check;
        this.standbyboolean1 = standbyboolean1;
        this.standbyboolean2 = standbyboolean2;
        this.standbyString1 = standbyString1;
        this.standbyString2 = standbyString2;
        this.parent_folder_id = parent_folder_id;
        this.folder_id = folder_id;
        this.fold_at = fold_at;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false), so the getters then return their
     * fallbacks; for example getCreate_at() returns 0.
     */
    public StandBysBean() {


    }

    @Override
    public StandBysBean clone() {
        try {
            // Object.clone copies each field; because each one is primitive or immutable, later
            // changes to the copy never reach the original.
            return (StandBysBean) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Unreachable while the class implements Cloneable, because Object.clone throws this
            // only for classes that do not implement it.
            throw new AssertionError();
        }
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getTeam_id() {
        // Returns an empty string whenever StringUtils.isNull flags the id, so callers can
        // concatenate or compare it without a null check.
        if (StringUtils.isNull(team_id)) {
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

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getVisibility() {

        // When Util.isLocal(visibility) is true the getter reports "on" whatever text is stored;
        // otherwise it returns the stored value.
        if (Util.isLocal(visibility))
            return "on";

        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getPrivacy() {
        // Reports "off" whenever StringUtils.isNull flags the stored value.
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
        // Reports "combination" whenever StringUtils.isNull flags the stored value, so a bean
        // built with the no-arg constructor reads "combination".
        if (StringUtils.isNull(display)) {
            return "combination";
        }
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * Boxed field with a primitive getter, so null is turned into 0 to avoid a
     * NullPointerException on unboxing.
     */
    public long getCreate_at() {
        if (create_at == null) return 0;
        return create_at;
    }

    /**
     * The primitive overload always stores a non-null value; the Long overload further down is the
     * one that can reset the field to null.
     */
    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdate_at() {
        if (update_at == null) return 0;
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public long getDelete_at() {
        if (delete_at == null) return 0;
        return delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public long getTop_at() {
        if (top_at == null) return 0;
        return top_at;
    }

    public void setTop_at(long top_at) {
        this.top_at = top_at;
    }

    /**
     * getCheck and isCheck both read the same field, so they always agree.
     */
    public boolean getCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean getStandbyboolean1() {
        return this.standbyboolean1;
    }

    public void setStandbyboolean1(boolean standbyboolean1) {
        this.standbyboolean1 = standbyboolean1;
    }

    public boolean getStandbyboolean2() {
        return this.standbyboolean2;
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
     * Boxed overload: a Long argument or a literal null resolves here rather than to
     * setCreate_at(long), which lets the timestamp be cleared so that getCreate_at reads 0 again.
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
        // Reports "off" when Util.isLocal(custom_theme) is true; otherwise it returns the stored
        // text.
        if (Util.isLocal(custom_theme))
            return "off";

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
        // Reports "white" when Util.isLocal(custom_style) is true; otherwise it returns the stored
        // text.
        if (Util.isLocal(custom_style))
            return "white";

        return custom_style;
    }

    public void setCustom_style(String custom_style) {
        this.custom_style = custom_style;
    }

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
        // Uses the raw fields, so the getters' fallbacks do not show; for example a null privacy
        // prints as privacy='null', not 'off'. It covers the fields from id through
        // standbyString2.
        return "StandBysBean{" +
                "id=" + id +
                ", note_id='" + note_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", server_id='" + server_id + '\'' +
                ", team_id='" + team_id + '\'' +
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

    /**
     * Primitive, so it reads 0 when unset and needs no null fallback.
     */
    public long getLocal_at() {
        return local_at;
    }

    public void setLocal_at(long local_at) {
        this.local_at = local_at;
    }

    public String getParent_folder_id() {
        // An empty string stands for no parent folder whenever StringUtils.isNull flags the value.
        if (StringUtils.isNull(parent_folder_id)) {
            return "";
        }
        return parent_folder_id;
    }

    public void setParent_folder_id(String parent_folder_id) {
        this.parent_folder_id = parent_folder_id;
    }

    public String getFolder_id() {

        // Same empty-string fallback as getParent_folder_id.
        if (StringUtils.isNull(folder_id)) {
            return "";
        }
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    /**
     * Primitive; 0 when the fold time was never set.
     */
    public long getFold_at() {
        return fold_at;
    }

    public void setFold_at(long fold_at) {
        this.fold_at = fold_at;
    }
}
