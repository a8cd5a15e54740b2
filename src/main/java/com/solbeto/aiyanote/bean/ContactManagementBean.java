package com.solbeto.aiyanote.bean;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;

public class ContactManagementBean {
    /**
     * Boxed Long, so it can be null, unlike the primitive create_at and crew_num, which start at
     * 0.
     */
    private Long id;
    private String team_id;
    private String team_code;
    private String team_name;
    private long create_at;
    private int crew_num;
    private String my_team_role;
    /**
     * JSON text for a FolderSettingBean. getDefault_folder_setting_bean parses it and
     * setDefault_folder_setting_bean replaces it.
     */
    private String default_folder_setting;
    /**
     * This field and the five below hold JSON text for a ThemeBean. The matching *_bean setter
     * writes it with the keys theme, custom_theme, custom_bg_color, custom_style and error_data.
     */
    private String default_todo_setting;
    private String today_todo_setting;
    private String done_todo_setting;
    private String expired_todo_setting;
    private String coming_todo_setting;
    private String assigned_todo_setting;
    /**
     * Plain string, not JSON; no bean accessor converts it.
     */
    private String default_team_role;

    /**
     * Takes every field in declaration order, id first and default_team_role last. Most parameters
     * are adjacent Strings, so a swapped pair still compiles.
     */
    public ContactManagementBean(Long id, String team_id, String team_code, String team_name, long create_at, int crew_num, String my_team_role, String default_folder_setting, String default_todo_setting, String today_todo_setting, String done_todo_setting, String expired_todo_setting, String coming_todo_setting, String assigned_todo_setting,String default_team_role) {
        this.id = id;
        this.team_id = team_id;
        this.team_code = team_code;
        this.team_name = team_name;
        this.create_at = create_at;
        this.crew_num = crew_num;
        this.my_team_role = my_team_role;
        this.default_folder_setting = default_folder_setting;
        this.default_todo_setting = default_todo_setting;
        this.today_todo_setting = today_todo_setting;
        this.done_todo_setting = done_todo_setting;
        this.expired_todo_setting = expired_todo_setting;
        this.coming_todo_setting = coming_todo_setting;
        this.assigned_todo_setting = assigned_todo_setting;
        this.default_team_role = default_team_role;
    }

    /**
     * Leaves every string null and the numbers at 0, so each bean getter has null JSON to parse
     * until its setting is set.
     */
    public ContactManagementBean() {

    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_code() {
        return team_code;
    }

    public void setTeam_code(String team_code) {
        this.team_code = team_code;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public int getCrew_num() {
        return crew_num;
    }

    public void setCrew_num(int crew_num) {
        this.crew_num = crew_num;
    }

    /**
     * CrewBean.get_user_role_name reads this value and compares it with "team_creater".
     */
    public String getMy_team_role() {
        return my_team_role;
    }

    public void setMy_team_role(String my_team_role) {
        this.my_team_role = my_team_role;
    }

    /**
     * Prints the settings as their stored JSON text. The output leaves out id,
     * assigned_todo_setting and default_team_role.
     */
    @Override
    public String toString() {
        return "ContactManagementBean{" +
                "team_id='" + team_id + '\'' +
                ", team_code='" + team_code + '\'' +
                ", team_name='" + team_name + '\'' +
                ", create_at=" + create_at +
                ", crew_num=" + crew_num +
                ", my_team_role='" + my_team_role + '\'' +
                ", default_folder_setting=" + default_folder_setting +
                ", default_todo_setting=" + default_todo_setting +
                ", today_todo_setting=" + today_todo_setting +
                ", done_todo_setting=" + done_todo_setting +
                ", expired_todo_setting=" + expired_todo_setting +
                ", coming_todo_setting=" + coming_todo_setting +

                '}';
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDefault_folder_setting() {
        return default_folder_setting;
    }

    public void setDefault_folder_setting(String default_folder_setting) {
        this.default_folder_setting = default_folder_setting;
    }

    public String getDefault_todo_setting() {
        return default_todo_setting;
    }

    public void setDefault_todo_setting(String default_todo_setting) {
        this.default_todo_setting = default_todo_setting;
    }

    /**
     * The raw setters store the text as given without parsing it; the text is first parsed when a
     * *_bean getter reads it.
     */
    public void setToday_todo_setting(String today_todo_setting) {
        this.today_todo_setting = today_todo_setting;
    }

    public void setDone_todo_setting(String done_todo_setting) {
        this.done_todo_setting = done_todo_setting;
    }

    public void setExpired_todo_setting(String expired_todo_setting) {
        this.expired_todo_setting = expired_todo_setting;
    }

    public void setComing_todo_setting(String coming_todo_setting) {
        this.coming_todo_setting = coming_todo_setting;
    }

    public String getToday_todo_setting() {
        return today_todo_setting;
    }

    public String getDone_todo_setting() {
        return done_todo_setting;
    }

    public String getExpired_todo_setting() {
        return expired_todo_setting;
    }

    public String getComing_todo_setting() {
        return coming_todo_setting;
    }

    /**
     * Parses default_folder_setting with JsonUtil.getBean and casts the result, with no ThemeUntil
     * step. Edits to the returned bean leave the stored text unchanged until the bean is passed to
     * the setter.
     */
    public FolderSettingBean getDefault_folder_setting_bean() {
        return (FolderSettingBean) JsonUtil.getBean(default_folder_setting,FolderSettingBean.class);
    }

    public void setDefault_folder_setting_bean(FolderSettingBean default_folder_setting_bean) {
        // Serializes the whole bean with fastjson, so every property fastjson writes is kept. The
        // theme setters, by contrast, write only five chosen keys.
        default_folder_setting = JSONObject.toJSONString(default_folder_setting_bean);
    }

    public ThemeBean getDefault_todo_setting_bean() {
        ThemeBean bean = (ThemeBean) JsonUtil.getBean(default_todo_setting,ThemeBean.class);
        if (bean!=null){
            return ThemeUntil.getTheme(BaseApplication.getInstance(),bean);
        }
        return null;
    }

    public void setDefault_todo_setting_bean(ThemeBean default_todo_setting_bean) {
        // Builds the JSON by hand instead of serializing the bean, so only these five keys reach
        // the stored text. A null argument throws NullPointerException at the first getter call.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("theme",default_todo_setting_bean.getTheme());
        jsonObject.put("custom_theme",default_todo_setting_bean.getCustom_theme());
        // Wrapped in Long.valueOf, so the colour goes into the JSON as a Long number.
        jsonObject.put("custom_bg_color",Long.valueOf(default_todo_setting_bean.getCustom_bg_color()));
        jsonObject.put("custom_style",default_todo_setting_bean.getCustom_style());
        jsonObject.put("error_data",default_todo_setting_bean.getError_data());
        default_todo_setting = jsonObject.toJSONString();
    }

    /**
     * Same parse-then-resolve path as getDefault_todo_setting_bean, reading today_todo_setting
     * instead.
     */
    public ThemeBean getToday_todo_setting_bean() {

        ThemeBean bean = (ThemeBean) JsonUtil.getBean(today_todo_setting,ThemeBean.class);
        if (bean!=null){
            return ThemeUntil.getTheme(BaseApplication.getInstance(),bean);
        }
        return null;
    }

    /**
     * Replaces today_todo_setting with a new five-key object, discarding the old text, including
     * any keys this method does not write.
     */
    public void setToday_todo_setting_bean(ThemeBean today_todo_setting_bean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("theme",today_todo_setting_bean.getTheme());
        jsonObject.put("custom_theme",today_todo_setting_bean.getCustom_theme());
        jsonObject.put("custom_bg_color",Long.valueOf(today_todo_setting_bean.getCustom_bg_color()));
        jsonObject.put("custom_style",today_todo_setting_bean.getCustom_style());
        jsonObject.put("error_data",today_todo_setting_bean.getError_data());
        today_todo_setting = jsonObject.toJSONString();
    }

    /**
     * Reads done_todo_setting. A null from JsonUtil.getBean returns null without calling
     * ThemeUntil.
     */
    public ThemeBean getDone_todo_setting_bean() {
        ThemeBean bean = (ThemeBean) JsonUtil.getBean(done_todo_setting,ThemeBean.class);
        if (bean!=null){
            return ThemeUntil.getTheme(BaseApplication.getInstance(),bean);
        }
        return null;
    }

    /**
     * Writes five keys into done_todo_setting. getDone_todo_setting_bean parses this text back and
     * returns ThemeUntil.getTheme's result, not this argument.
     */
    public void setDone_todo_setting_bean(ThemeBean done_todo_setting_bean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("theme",done_todo_setting_bean.getTheme());
        jsonObject.put("custom_theme",done_todo_setting_bean.getCustom_theme());
        jsonObject.put("custom_bg_color",Long.valueOf(done_todo_setting_bean.getCustom_bg_color()));
        jsonObject.put("custom_style",done_todo_setting_bean.getCustom_style());
        jsonObject.put("error_data",done_todo_setting_bean.getError_data());
        done_todo_setting = jsonObject.toJSONString();
    }

    /**
     * Reads expired_todo_setting through the same path, so callers must handle a null result.
     */
    public ThemeBean getExpired_todo_setting_bean() {
        ThemeBean bean = (ThemeBean) JsonUtil.getBean(expired_todo_setting,ThemeBean.class);
        if (bean!=null){
            return ThemeUntil.getTheme(BaseApplication.getInstance(),bean);
        }
        return null;
    }

    /**
     * Writes five keys into expired_todo_setting, with custom_bg_color stored as a Long.
     */
    public void setExpired_todo_setting_bean(ThemeBean expired_todo_setting_bean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("theme",expired_todo_setting_bean.getTheme());
        jsonObject.put("custom_theme",expired_todo_setting_bean.getCustom_theme());
        jsonObject.put("custom_bg_color",Long.valueOf(expired_todo_setting_bean.getCustom_bg_color()));
        jsonObject.put("custom_style",expired_todo_setting_bean.getCustom_style());
        jsonObject.put("error_data",expired_todo_setting_bean.getError_data());
        expired_todo_setting = jsonObject.toJSONString();
    }

    /**
     * Reads coming_todo_setting through the same parse-then-resolve path.
     */
    public ThemeBean getComing_todo_setting_bean() {
        ThemeBean bean = (ThemeBean) JsonUtil.getBean(coming_todo_setting,ThemeBean.class);
        if (bean!=null){
            return ThemeUntil.getTheme(BaseApplication.getInstance(),bean);
        }
        return null;
    }

    /**
     * Writes five keys into coming_todo_setting. A null argument throws before the field is
     * assigned, so the old text stays.
     */
    public void setComing_todo_setting_bean(ThemeBean coming_todo_setting_bean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("theme",coming_todo_setting_bean.getTheme());
        jsonObject.put("custom_theme",coming_todo_setting_bean.getCustom_theme());
        jsonObject.put("custom_bg_color",Long.valueOf(coming_todo_setting_bean.getCustom_bg_color()));
        jsonObject.put("custom_style",coming_todo_setting_bean.getCustom_style());
        jsonObject.put("error_data",coming_todo_setting_bean.getError_data());
        coming_todo_setting = jsonObject.toJSONString();
    }



    public ThemeBean getAssigned_todo_setting_bean() {
        ThemeBean bean = (ThemeBean) JsonUtil.getBean(assigned_todo_setting,ThemeBean.class);
        if (bean!=null){
            return ThemeUntil.getTheme(BaseApplication.getInstance(),bean);
        }
        return null;
    }

    /**
     * Writes five keys into assigned_todo_setting, matching the other theme setters key for key.
     */
    public void setAssigned_todo_setting_bean(ThemeBean assigned_todo_setting_bean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("theme",assigned_todo_setting_bean.getTheme());
        jsonObject.put("custom_theme",assigned_todo_setting_bean.getCustom_theme());
        jsonObject.put("custom_bg_color",Long.valueOf(assigned_todo_setting_bean.getCustom_bg_color()));
        jsonObject.put("custom_style",assigned_todo_setting_bean.getCustom_style());
        jsonObject.put("error_data",assigned_todo_setting_bean.getError_data());
        assigned_todo_setting = jsonObject.toJSONString();
    }

    public String getAssigned_todo_setting() {
        return assigned_todo_setting;
    }

    public void setAssigned_todo_setting(String assigned_todo_setting) {
        this.assigned_todo_setting = assigned_todo_setting;
    }

    /**
     * Returns the stored text as it is, with no JSON handling.
     */
    public String getDefault_team_role() {
        return default_team_role;
    }

    public void setDefault_team_role(String default_team_role) {
        this.default_team_role = default_team_role;
    }
}
