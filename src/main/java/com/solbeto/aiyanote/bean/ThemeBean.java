/*
 * Holds one theme's display settings as plain strings: text, line and background colors, the names
 * of icons for locked, shared, selected and completed items, per-item custom theme values and a
 * team id. Values go in through the setters or the four-argument constructor and come out through
 * the getters. Only the custom_style and team_id getters can return a fixed fallback instead of
 * the stored field; every other getter returns its field unchanged. No method checks or converts a
 * value, so a color or icon string is stored exactly as it was given.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

public class ThemeBean {

    private String theme;    // 原始主题标识
    private String titlecolor;  //标题 、   文字字体色
    private String contentcolor;//正文色
    private String linecolor;   //底线 、    文字叠加色
    private String Lock_icon;  //已加锁图标
    private String unLock_icon;     //解锁图标
    private String Left_Lock_icon;     //已加锁左侧图标
    private String Left_Team_icon;  //共享图标
    private String Todo_Done_icon; //任务完成后
    private String Todo_Done_Pack_up_icon; //任务完成后 箭头收起
    private String Todo_Done_unfold_up_icon; //任务完成后 箭头打开
    private String MainTextColor;    //卷签标题
    private String Skin_icon;    //用于控制图标深浅主题
    private String Null_data_icon;//主界面空数据提示文字
    private String add_icon;//添加图标
    private String selected_module_icon;
    private String select_data_icon; //普通通数据项选中 、 锁数据项选中
    private String select_data_unfold_icon;  //折叠数据项选中
    private String enter_details_icon;        //点击进入详情
    private String error_data;    //数据错误提示色
    private String sx_icon;    //锁图标 和选择标签图标
    private String content_text_color; // 束数据 和任务 内容字体色
    private String remark_text_color; // 备注字体色
    private String done_text_color; // 完成备注字体色
    private String todo_group_color; // 任务组背景色

    /**
     * Per-item custom theme values, the only fields the four-argument constructor fills besides
     * theme; custom_bg_color is a primitive long, so when it was never set it reads as 0 rather
     * than null.
     */
    private String custom_theme;
    private long custom_bg_color;
    private String custom_style;
    private String standbyString2;
    /**
     * Holds whatever the setter was given, including null; only getTeam_id applies a fallback, so
     * code that reads the field directly, such as a future toString, sees the raw value.
     */
    private String team_id;

    /**
     * Leaves every String field null and custom_bg_color at 0; callers fill the bean field by
     * field through the setters.
     */
    public ThemeBean() {
    }

    /**
     * Sets only the theme identifier and the three custom fields; every color and icon field stays
     * null, so getters such as getTitlecolor or getLock_icon return null until their setter runs.
     */
    public ThemeBean(String theme, String custom_theme, long custom_bg_color, String custom_style
    ) {
        this.theme = theme;
        this.custom_theme = custom_theme;
        this.custom_bg_color = custom_bg_color;
        this.custom_style = custom_style;

    }

    public String getError_data() {
        return error_data;
    }

    public void setError_data(String error_data) {
        this.error_data = error_data;
    }

    public String getEnter_details_icon() {
        return enter_details_icon;
    }

    public void setEnter_details_icon(String enter_details_icon) {
        this.enter_details_icon = enter_details_icon;
    }

    public String getSelect_data_icon() {
        return select_data_icon;
    }

    public void setSelect_data_icon(String select_data_icon) {
        this.select_data_icon = select_data_icon;
    }

    public String getSelect_data_unfold_icon() {
        return select_data_unfold_icon;
    }

    public void setSelect_data_unfold_icon(String select_data_unfold_icon) {
        this.select_data_unfold_icon = select_data_unfold_icon;
    }

    public String getNull_data_icon() {
        return Null_data_icon;
    }

    public void setNull_data_icon(String null_data_icon) {
        // The parameter differs from the field only in the case of its first letter, so the bare
        // name on the left is the field; the same holds for the other setters of capitalised
        // fields, and renaming the parameter to match the field would turn the assignment into a
        // self-assignment.
        Null_data_icon = null_data_icon;
    }

    public String getAdd_icon() {
        return add_icon;
    }

    public void setAdd_icon(String add_icon) {
        this.add_icon = add_icon;
    }

    public String getSkin_icon() {
        return Skin_icon;
    }

    public void setSkin_icon(String skin_icon) {
        Skin_icon = skin_icon;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTitlecolor() {
        return titlecolor;
    }

    public void setTitlecolor(String titlecolor) {
        this.titlecolor = titlecolor;
    }

    public String getContentcolor() {
        return contentcolor;
    }

    public void setContentcolor(String contentcolor) {
        this.contentcolor = contentcolor;
    }

    public String getLinecolor() {
        return linecolor;
    }

    public void setLinecolor(String linecolor) {
        this.linecolor = linecolor;
    }

    public String getLock_icon() {
        return Lock_icon;
    }

    public void setLock_icon(String lock_icon) {
        Lock_icon = lock_icon;
    }

    public String getLeft_Lock_icon() {
        return Left_Lock_icon;
    }

    public void setLeft_Lock_icon(String left_Lock_icon) {
        Left_Lock_icon = left_Lock_icon;
    }

    public String getLeft_Team_icon() {
        return Left_Team_icon;
    }

    public void setLeft_Team_icon(String left_Team_icon) {
        Left_Team_icon = left_Team_icon;
    }

    public String getTodo_Done_Pack_up_icon() {
        return Todo_Done_Pack_up_icon;
    }

    public void setTodo_Done_Pack_up_icon(String todo_Done_Pack_up_icon) {
        Todo_Done_Pack_up_icon = todo_Done_Pack_up_icon;
    }

    public String getTodo_Done_unfold_up_icon() {
        return Todo_Done_unfold_up_icon;
    }

    public void setTodo_Done_unfold_up_icon(String todo_Done_unfold_up_icon) {
        Todo_Done_unfold_up_icon = todo_Done_unfold_up_icon;
    }

    public String getTodo_Done_icon() {
        return Todo_Done_icon;
    }

    public void setTodo_Done_icon(String todo_Done_icon) {
        Todo_Done_icon = todo_Done_icon;
    }

    public String getMainTextColor() {
        return MainTextColor;
    }

    public void setMainTextColor(String mainTextColor) {
        MainTextColor = mainTextColor;
    }

    public String getSelected_module_icon() {
        return selected_module_icon;
    }

    public void setSelected_module_icon(String selected_module_icon) {
        this.selected_module_icon = selected_module_icon;
    }

    public String getUnLock_icon() {
        return unLock_icon;
    }

    public void setUnLock_icon(String unLock_icon) {
        this.unLock_icon = unLock_icon;
    }

    public String getCustom_theme() {
        return custom_theme;
    }

    public void setCustom_theme(String custom_theme) {
        this.custom_theme = custom_theme;
    }

    /**
     * Returns the primitive as stored, so 0 means either an explicit 0 or a value that was never
     * set; the two cannot be told apart here.
     */
    public long getCustom_bg_color() {
        return custom_bg_color;
    }

    public void setCustom_bg_color(long custom_bg_color) {
        this.custom_bg_color = custom_bg_color;
    }

    /**
     * Returns the fixed string "white" whenever Util.isLocal accepts the stored value, and
     * otherwise returns the stored string unchanged; a caller cannot tell a stored "white" from
     * this fallback, and the field itself keeps its original value.
     */
    public String getCustom_style() {
        if (Util.isLocal(custom_style)) {
            return "white";
        }
        return custom_style;
    }

    public void setCustom_style(String custom_style) {
        this.custom_style = custom_style;
    }

    public String getStandbyString2() {
        return standbyString2;
    }

    public void setStandbyString2(String standbyString2) {
        this.standbyString2 = standbyString2;
    }

    public String getTodo_group_color() {
        return todo_group_color;
    }

    public void setTodo_group_color(String todo_group_color) {
        this.todo_group_color = todo_group_color;
    }

    public String getContent_text_color() {
        return content_text_color;
    }

    public void setContent_text_color(String content_text_color) {
        this.content_text_color = content_text_color;
    }

    public String getRemark_text_color() {
        return remark_text_color;
    }

    public void setRemark_text_color(String remark_text_color) {
        this.remark_text_color = remark_text_color;
    }

    public String getDone_text_color() {
        return done_text_color;
    }

    public void setDone_text_color(String done_text_color) {
        this.done_text_color = done_text_color;
    }

    public String getSx_icon() {
        return sx_icon;
    }

    public void setSx_icon(String sx_icon) {
        this.sx_icon = sx_icon;
    }

    /**
     * Returns "" for any value StringUtils.isNull accepts and the stored id otherwise; the setter
     * does no such mapping, so the field may still hold the original value.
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

    @Override
    public String toString() {
        // Builds the text from the raw fields, not the getters, so custom_style shows as stored,
        // without the "white" fallback; error_data and team_id do not appear in the output.
        return "ThemeBean{" +
                "theme='" + theme + '\'' +
                ", titlecolor='" + titlecolor + '\'' +
                ", contentcolor='" + contentcolor + '\'' +
                ", linecolor='" + linecolor + '\'' +
                ", Lock_icon='" + Lock_icon + '\'' +
                ", unLock_icon='" + unLock_icon + '\'' +
                ", Left_Lock_icon='" + Left_Lock_icon + '\'' +
                ", Left_Team_icon='" + Left_Team_icon + '\'' +
                ", Todo_Done_icon='" + Todo_Done_icon + '\'' +
                ", Todo_Done_Pack_up_icon='" + Todo_Done_Pack_up_icon + '\'' +
                ", Todo_Done_unfold_up_icon='" + Todo_Done_unfold_up_icon + '\'' +
                ", MainTextColor='" + MainTextColor + '\'' +
                ", Skin_icon='" + Skin_icon + '\'' +
                ", Null_data_icon='" + Null_data_icon + '\'' +
                ", add_icon='" + add_icon + '\'' +
                ", selected_module_icon='" + selected_module_icon + '\'' +
                ", select_data_icon='" + select_data_icon + '\'' +
                ", select_data_unfold_icon='" + select_data_unfold_icon + '\'' +
                ", enter_details_icon='" + enter_details_icon + '\'' +
                ", custom_theme='" + custom_theme + '\'' +
                ", custom_bg_color=" + custom_bg_color +
                ", custom_style='" + custom_style + '\'' +
                ", standbyString2='" + standbyString2 + '\'' +
                ", todo_group_color='" + todo_group_color + '\'' +
                ", content_text_color='" + content_text_color + '\'' +
                ", remark_text_color='" + remark_text_color + '\'' +
                ", done_text_color='" + done_text_color + '\'' +
                ", sx_icon='" + sx_icon + '\'' +
                '}';
    }
}
