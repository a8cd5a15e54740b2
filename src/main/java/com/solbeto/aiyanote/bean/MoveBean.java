/*
 * Holds one note's data: ids, team and role, title, theme, visibility, privacy, top and display
 * strings, content, timestamps, custom theme settings, a type and spare flags and strings. The
 * four timestamps are stored as boxed Long so they can be unset, yet their setters take a
 * primitive long and their getters return long, turning an unset null into 0. getCustom_theme and
 * getCustom_style return fixed defaults, "off" and "white", when Util.isLocal holds for the stored
 * value; all other getters return the raw field.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.Util;

public class MoveBean {

    private String note_id;        //笔记ID           云笔记code标识，可用于存储记录笔记唯一id
    private String user_id;                //用户id
    private String server_id;           //服务器id
    private String team_id;       //团队id
    private String team_role;            //团队角色
    private String title;              //笔记标题
    private String theme;                //主题
    private String visibility;            //隐藏
    private String privacy;               //加锁
    private String top;
    private String display;
    /**
     * Boxed, so it is null on a new instance; only the getter maps that to 0, and setCreate_at can
     * store a value but never null.
     */
    private Long create_at;          //创建时间         存储记录笔记创建时间，Unix时间戳
    private Long update_at;          //更新时间
    private Long delete_at;          //删除时间         0表示未删除
    private String content;              //笔记内容：String类型

    private Long top_at;  //置顶时间  置顶时：Unix时间戳 ，不置顶：0
    private String custom_theme;   //自定义主题开关:off,on,
    /**
     * Primitive, so it starts at 0 rather than null, unlike the Long timestamps above.
     */
    private long custom_bg_color;         //自定义颜色
    private String custom_style;  //自定义主题内容字体样式
    /**
     * Plain int, 0 until setType runs; no checks are made on its range.
     */
    private int type;              //类型
    private boolean check;
    private boolean standbyboolean1;
    private boolean standbyboolean2;
    private String standbyString1;
    private String standbyString2;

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
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getPrivacy() {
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
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public long getCreate_at() {
        // Unboxing a null Long would throw NullPointerException, so the null case returns 0 first;
        // a new MoveBean therefore reports 0 here, the same value as an explicitly stored 0.
        if (create_at == null) {
            return 0;
        }
        return create_at;
    }

    /**
     * Takes a primitive long, which autoboxes to a Long, so once this setter runs the timestamp
     * can no longer be null.
     */
    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdate_at() {
        if (update_at == null) {
            return 0;
        }
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public long getDelete_at() {
        // An unset delete time and a stored 0 both read back as 0, so callers cannot tell them
        // apart through this getter.
        if (delete_at == null) {
            return 0;
        }
        return delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public long getTop_at() {
        // Same null-to-0 mapping as the other timestamps; a stored 0 and a never-set value both
        // give 0.
        if (top_at == null) {
            return 0;
        }
        return top_at;
    }

    public void setTop_at(long top_at) {
        this.top_at = top_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isStandbyboolean1() {
        return standbyboolean1;
    }

    public void setStandbyboolean1(boolean standbyboolean1) {
        this.standbyboolean1 = standbyboolean1;
    }

    public boolean isStandbyboolean2() {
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

    public String getCustom_theme() {
        // The default "off" is returned but not stored, so the field keeps its raw value and
        // toString still prints it.
        if (Util.isLocal(custom_theme))
            return "off";
        else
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
        // Mirrors getCustom_theme, returning "white" instead of the stored value when Util.isLocal
        // holds; the field itself is left as set.
        if (Util.isLocal(custom_style))
            return "white";
        else
            return custom_style;
    }

    public void setCustom_style(String custom_style) {
        this.custom_style = custom_style;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset timestamps show as null, and custom_theme and custom_style
        // appear without the getters' defaults.
        return "MoveBean{" +
                "note_id='" + note_id + '\'' +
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
                ", content='" + content + '\'' +
                ", top_at=" + top_at +
                ", custom_theme='" + custom_theme + '\'' +
                ", custom_bg_color=" + custom_bg_color +
                ", custom_style='" + custom_style + '\'' +
                ", type=" + type +
                ", check=" + check +
                ", standbyboolean1=" + standbyboolean1 +
                ", standbyboolean2=" + standbyboolean2 +
                ", standbyString1='" + standbyString1 + '\'' +
                ", standbyString2='" + standbyString2 + '\'' +
                '}';
    }
}
