/*
 * Holds one user's account and preference record as plain fields with getters and setters, filled
 * either all at once through the full constructor or one by one after the empty one. The seven
 * settings fields are stored only as JSON text. Each has a raw String getter and setter, plus a
 * *_bean pair that parses the text through JsonUtil.getBean on read and rewrites it with
 * fastjson's JSONObject.toJSONString on write. Both pairs act on the same field, so whichever
 * setter ran last decides the stored text. Status fields such as is_expired and remaining_vip_days
 * are stored as given and are never derived from expire_at here.
 */
package com.solbeto.aiyanote.bean;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.untils.JsonUtil;

public class UserMessageBean {
    /**
     * Boxed Long, so unlike the primitive numbers it can be null; the no-argument constructor
     * leaves it null, and toString leaves it out.
     */
    private Long id;
    private String user_id;
    private String username;
    private String password;
    private String salt;
    private String nickname;
    private String avatar;
    private String role;
    private int sms_count;//短信剩余条数
    private String sms_phonenumber;//发送短信使用的现在号码
    /**
     * A raw long stored and returned unchanged; this class does no unit conversion and never reads
     * a clock.
     */
    private long create_at;
    private long expire_at;//会员到期时间
    /**
     * A String flag, not a boolean, set independently of expire_at, so keeping the two consistent
     * is up to whoever sets them.
     */
    private String is_expired;//是否是已到期的会员
    private String ios_remind_sound;
    private String android_remind_sound;
    /**
     * Stored as given rather than computed from expire_at, so it only stays current if the caller
     * recomputes it and sets it again.
     */
    private int remaining_vip_days;//会员剩余天数
    private String is_vip_nearly_expired;//会员是否是即将过期的会员
    private int max_device_num;//最大设备数量
    private int max_folder_num;//最大文件夹数量
    /**
     * JSON text for a ThemeBean; the next four fields hold the same type and are read and written
     * through their own *_bean methods.
     */
    private String today_todo_setting;
    private String done_todo_setting;
    private String expired_todo_setting;
    private String coming_todo_setting;
    private String default_todo_setting;
    /**
     * JSON text for a FolderSettingBean, the only field parsed into that type.
     */
    private String default_folder_setting;
    /**
     * JSON text for a PrioritySettingBean, parsed by getPriority_setting_bean.
     */
    private String priority_setting;

    /**
     * Takes all 26 values positionally in field order and stores each as given, without parsing
     * the settings JSON. Many neighbouring parameters are Strings, so two swapped arguments still
     * compile and land in the wrong fields.
     */
    public UserMessageBean(Long id, String user_id, String username, String password, String salt,
                           String nickname, String avatar, String role, int sms_count,
                           String sms_phonenumber, long create_at, long expire_at, String is_expired,
                           String ios_remind_sound, String android_remind_sound, int remaining_vip_days,
                           String is_vip_nearly_expired, int max_device_num, int max_folder_num,
                           String today_todo_setting, String done_todo_setting, String expired_todo_setting,
                           String coming_todo_setting, String default_todo_setting,
                           String default_folder_setting, String priority_setting) {
        this.id = id;
        this.user_id = user_id;
        this.username = username;
        this.password = password;
        this.salt = salt;
        this.nickname = nickname;
        this.avatar = avatar;
        this.role = role;
        this.sms_count = sms_count;
        this.sms_phonenumber = sms_phonenumber;
        this.create_at = create_at;
        this.expire_at = expire_at;
        this.is_expired = is_expired;
        this.ios_remind_sound = ios_remind_sound;
        this.android_remind_sound = android_remind_sound;
        this.remaining_vip_days = remaining_vip_days;
        this.is_vip_nearly_expired = is_vip_nearly_expired;
        this.max_device_num = max_device_num;
        this.max_folder_num = max_folder_num;
        this.today_todo_setting = today_todo_setting;
        this.done_todo_setting = done_todo_setting;
        this.expired_todo_setting = expired_todo_setting;
        this.coming_todo_setting = coming_todo_setting;
        this.default_todo_setting = default_todo_setting;
        this.default_folder_setting = default_folder_setting;
        this.priority_setting = priority_setting;
    }
    /**
     * Leaves every reference field null and every int and long at 0, so the settings getters
     * return null text until something sets them.
     */
    public UserMessageBean() {

    }
    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return this.salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getSms_count() {
        return this.sms_count;
    }

    public void setSms_count(int sms_count) {
        this.sms_count = sms_count;
    }

    public String getSms_phonenumber() {
        return this.sms_phonenumber;
    }

    public void setSms_phonenumber(String sms_phonenumber) {
        this.sms_phonenumber = sms_phonenumber;
    }

    public long getCreate_at() {
        return this.create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getExpire_at() {
        return this.expire_at;
    }

    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }

    public int getRemaining_vip_days() {
        return remaining_vip_days;
    }

    public void setRemaining_vip_days(int remaining_vip_days) {
        this.remaining_vip_days = remaining_vip_days;
    }

    public String getIs_vip_nearly_expired() {
        return is_vip_nearly_expired;
    }

    public void setIs_vip_nearly_expired(String is_vip_nearly_expired) {
        this.is_vip_nearly_expired = is_vip_nearly_expired;
    }

    public int getMax_device_num() {
        return max_device_num;
    }

    public void setMax_device_num(int max_device_num) {
        this.max_device_num = max_device_num;
    }

    public int getMax_folder_num() {
        return max_folder_num;
    }

    public void setMax_folder_num(int max_folder_num) {
        this.max_folder_num = max_folder_num;
    }

    public String getIs_expired() {
        return this.is_expired;
    }

    public void setIs_expired(String is_expired) {
        this.is_expired = is_expired;
    }

    public String getIos_remind_sound() {
        return this.ios_remind_sound;
    }

    public void setIos_remind_sound(String ios_remind_sound) {
        this.ios_remind_sound = ios_remind_sound;
    }

    public String getAndroid_remind_sound() {
        return this.android_remind_sound;
    }

    public void setAndroid_remind_sound(String android_remind_sound) {
        this.android_remind_sound = android_remind_sound;
    }

    /**
     * Calls JsonUtil.getBean on today_todo_setting on every call. This object keeps only the text,
     * so changes made to the returned ThemeBean are lost unless it is passed back through
     * setToday_todo_setting_bean.
     */
    public ThemeBean getToday_todo_setting_bean() {
        return JsonUtil.getBean(today_todo_setting, ThemeBean.class);
    }

    /**
     * Serializes the ThemeBean with fastjson and overwrites today_todo_setting, replacing whatever
     * setToday_todo_setting stored; getToday_todo_setting then returns that JSON.
     */
    public void setToday_todo_setting_bean(ThemeBean themeBean) {
        this.today_todo_setting =JSONObject.toJSONString(themeBean);
    }

    /**
     * Works like getToday_todo_setting_bean, but parses done_todo_setting on each read.
     */
    public ThemeBean getDone_todo_setting_bean() {
        return JsonUtil.getBean(done_todo_setting,ThemeBean.class);
    }

    /**
     * Overwrites done_todo_setting with the fastjson serialization of the given ThemeBean.
     */
    public void setDone_todo_setting_bean(ThemeBean themeBean) {
        this.done_todo_setting = JSONObject.toJSONString(themeBean);
    }

    /**
     * Parses expired_todo_setting into a ThemeBean on each call; edits reach the field only
     * through the matching setter.
     */
    public ThemeBean getExpired_todo_setting_bean() {
        return JsonUtil.getBean(expired_todo_setting,ThemeBean.class);
    }

    public void setExpired_todo_setting_bean(ThemeBean themeBean) {
        this.expired_todo_setting = JSONObject.toJSONString(themeBean);
    }

    /**
     * Parses coming_todo_setting on each call; the returned object is not retained here.
     */
    public ThemeBean getComing_todo_setting_bean() {
        return JsonUtil.getBean(coming_todo_setting,ThemeBean.class);
    }

    public void setComing_todo_setting_bean(ThemeBean themeBean) {
        this.coming_todo_setting = JSONObject.toJSONString(themeBean);
    }

    /**
     * Parses default_todo_setting on each call; the returned object is not retained here.
     */
    public ThemeBean getDefault_todo_setting_bean() {
        return JsonUtil.getBean(default_todo_setting,ThemeBean.class);
    }

    public void setDefault_todo_setting_bean(ThemeBean themeBean) {
        this.default_todo_setting = JSONObject.toJSONString(themeBean);
    }

    /**
     * Parses default_folder_setting into a FolderSettingBean rather than a ThemeBean; as with the
     * others, the result is not retained by this object.
     */
    public FolderSettingBean getDefault_folder_setting_bean() {
        return JsonUtil.getBean(default_folder_setting,FolderSettingBean.class);
    }

    /**
     * Serializes with fastjson, replacing any text previously given to setDefault_folder_setting.
     */
    public void setDefault_folder_setting_bean(FolderSettingBean folderSettingBean) {
        this.default_folder_setting = JSONObject.toJSONString(folderSettingBean);
    }

    /**
     * Parses priority_setting into a PrioritySettingBean on every call.
     */
    public PrioritySettingBean getPriority_setting_bean() {
        return JsonUtil.getBean(priority_setting,PrioritySettingBean.class);
    }

    public void setPriority_setting_bean(PrioritySettingBean prioritySettingBean) {
        this.priority_setting = JSONObject.toJSONString(prioritySettingBean);
    }

    /**
     * Lists every field except id; the seven settings are appended as raw JSON text, without the
     * surrounding quotes the other strings get.
     */
    @Override
    public String toString() {
        return "UserMessageBean{" +
                "user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", salt='" + salt + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", role='" + role + '\'' +
                ", sms_count=" + sms_count +
                ", sms_phonenumber='" + sms_phonenumber + '\'' +
                ", create_at=" + create_at +
                ", expire_at=" + expire_at +
                ", is_expired='" + is_expired + '\'' +
                ", ios_remind_sound='" + ios_remind_sound + '\'' +
                ", android_remind_sound='" + android_remind_sound + '\'' +
                ", remaining_vip_days=" + remaining_vip_days +
                ", is_vip_nearly_expired='" + is_vip_nearly_expired + '\'' +
                ", max_device_num=" + max_device_num +
                ", max_folder_num=" + max_folder_num +
                ", today_todo_setting=" + today_todo_setting +
                ", done_todo_setting=" + done_todo_setting +
                ", expired_todo_setting=" + expired_todo_setting +
                ", coming_todo_setting=" + coming_todo_setting +
                ", default_todo_setting=" + default_todo_setting +
                ", default_folder_setting=" + default_folder_setting +
                ", priority_setting=" + priority_setting +
                '}';
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the text unchecked, so malformed JSON only shows up when getToday_todo_setting_bean
     * parses it; the six raw setters below follow the same rule.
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

    public void setDefault_todo_setting(String default_todo_setting) {
        this.default_todo_setting = default_todo_setting;
    }

    public void setDefault_folder_setting(String default_folder_setting) {
        this.default_folder_setting = default_folder_setting;
    }

    public void setPriority_setting(String priority_setting) {
        this.priority_setting = priority_setting;
    }

    /**
     * Returns the stored JSON text without parsing, matching the raw setters; the getters below do
     * the same for their own fields.
     */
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

    public String getDefault_todo_setting() {
        return default_todo_setting;
    }

    public String getDefault_folder_setting() {
        return default_folder_setting;
    }

    public String getPriority_setting() {
        return priority_setting;
    }
}
