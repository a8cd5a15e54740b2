/*
 * Holds one notebook (folder) record: its ids, parent link, name, icon, owner and team, and its
 * create, delete, fold and disband timestamps. The constructor and setters store values exactly as
 * given, while five getters filter on read: parent_folder_id, folder_id, folder_name and
 * folder_icon come back as an empty string when Util.isLocal holds for the stored value, and
 * team_id does when StringUtils.isNull holds. The other getters return the raw field, and clone
 * gives a field-for-field copy.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

/**
 * 本地文件夹数据结构
 */
public class FolderBean implements Cloneable {
    /**
     * Boxed Long, so getId returns null until a value is set through the constructor or setId.
     */
    private Long id;
    private String parent_folder_id;       //所属笔记本Id  上级笔记本Id, 0为一级笔记本
    private String folder_id;               //笔记本Id  user_id:folder_id
    private String server_id;                 //服务器Id
    private String folder_name;             //笔记本名称
    private String folder_icon;              //笔记本图标
    private long create_at;               //创建时间    Unix时间戳
    private String standbyString1;         //备用字段1   所属团队 团队ID
    private long delete_at;               //删除时间    Unix时间戳 0表示未删除
    private boolean isdisband;                  //是否解散
    private String team_id;          //团队笔记本:所属团队
    private long fold_at;      //团队笔记本：解散时间戳

    private String standbyString2;           //对应 remote_id
    private String user_id;           //所属用户ID
    private long disband_at;           //所团队解散时间戳
    private String local_folder_id;

    /**
     * Assigns all sixteen arguments to the fields of the same name, in the order listed; most
     * neighbouring parameters are Strings, so two swapped arguments still compile and land in the
     * wrong fields.
     */
    public FolderBean(Long id, String parent_folder_id, String folder_id, String server_id, String folder_name,
                      String folder_icon, long create_at, String standbyString1, long delete_at, boolean isdisband,
                      String team_id, long fold_at, String standbyString2, String user_id, long disband_at,
                      String local_folder_id) {
        this.id = id;
        this.parent_folder_id = parent_folder_id;
        this.folder_id = folder_id;
        this.server_id = server_id;
        this.folder_name = folder_name;
        this.folder_icon = folder_icon;
        this.create_at = create_at;
        this.standbyString1 = standbyString1;
        this.delete_at = delete_at;

        this.isdisband = isdisband;
        this.team_id = team_id;
        this.fold_at = fold_at;
        this.standbyString2 = standbyString2;
        this.user_id = user_id;
        this.disband_at = disband_at;
        this.local_folder_id = local_folder_id;
    }

    /**
     * Leaves every String and the Long id null, every long at 0 and isdisband false until setters
     * run.
     */
    public FolderBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParent_folder_id() {
        // The filter applies only on read and the raw value stays stored, so copying with
        // setParent_folder_id(other.getParent_folder_id()) writes an empty string into the copy
        // whenever Util.isLocal held for the source.
        if (Util.isLocal(parent_folder_id))
            return "";
        else
            return parent_folder_id;
    }

    public void setParent_folder_id(String parent_folder_id) {
        this.parent_folder_id = parent_folder_id;
    }

    public String getFolder_id() {
        // Same read-time filter as getParent_folder_id; a value for which Util.isLocal holds is
        // kept in the field and still shows in toString.
        if (Util.isLocal(folder_id))
            return "";
        else
            return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getFolder_name() {
        if (Util.isLocal(folder_name))
            return "";
        else
            return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_icon() {
        if (Util.isLocal(folder_icon))
            return "";
        else
            return folder_icon;
    }

    public void setFolder_icon(String folder_icon) {
        this.folder_icon = folder_icon;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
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

    public long getDelete_at() {
        return delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public boolean isIsdisband() {
        return isdisband;
    }

    public void setIsdisband(boolean isdisband) {
        this.isdisband = isdisband;
    }

    @Override
    public String toString() {
        // Prints the raw stored fields rather than the filtered getter results, so an id that a
        // getter hides as an empty string still appears here.
        return "FolderBean{" +
                "id=" + id +
                ", parent_folder_id='" + parent_folder_id + '\'' +
                ", folder_id='" + folder_id + '\'' +
                ", server_id='" + server_id + '\'' +
                ", folder_name='" + folder_name + '\'' +
                ", folder_icon='" + folder_icon + '\'' +
                ", create_at=" + create_at +
                ", standbyString1='" + standbyString1 + '\'' +
                ", delete_at=" + delete_at +
                ", standbyString2='" + standbyString2 + '\'' +
                '}';
    }

    /**
     * Returns the same isdisband field as isIsdisband, offering a get-prefixed accessor alongside
     * it.
     */
    public boolean getIsdisband() {
        return this.isdisband;
    }

    public String getTeam_id() {
        // Returns an empty string in place of team_id whenever StringUtils.isNull holds for it;
        // otherwise the stored value unchanged.
        if (StringUtils.isNull(team_id)) {
            return "";
        } else {
            return team_id;
        }
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public long getFold_at() {
        return fold_at;
    }

    public void setFold_at(long fold_at) {
        this.fold_at = fold_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getDisband_at() {
        return disband_at;
    }

    public void setDisband_at(long disband_at) {
        this.disband_at = disband_at;
    }

    @Override
    public FolderBean clone() {
        try {
            // Object.clone copies each field, and every field is a primitive, a String or a Long,
            // all immutable, so the copy shares no mutable state with the original.
            return (FolderBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable, since Object.clone throws
            // CloneNotSupportedException only for classes that do not.
            throw new AssertionError();
        }
    }

    public String getLocal_folder_id() {
        return local_folder_id;
    }

    public void setLocal_folder_id(String local_folder_id) {
        this.local_folder_id = local_folder_id;
    }
}
