/*
 * Holds one folder as a row in a list: the same id, name, icon, team, owner and timestamp fields
 * as a folder record, plus a list of child FolderBean entries and an isCheck selection flag.
 * Unlike FolderBean, every getter returns its field unchanged except getChildBeans, which hands
 * back an empty list when none has been set. toString prints most fields, including the child list
 * through each FolderBean's own toString.
 */
package com.solbeto.aiyanote.bean;

import java.util.ArrayList;
import java.util.List;

public class FolderListBean {

    private Long id;
    private String parent_folder_id;       //所属笔记本Id  上级笔记本Id, 0为一级笔记本
    private String folder_id;               //笔记本Id  user_id:folder_id
    private String server_id;                 //服务器Id
    private String folder_name;             //笔记本名称
    private String folder_icon;              //笔记本图标
    private long create_at;               //创建时间    Unix时间戳
    /**
     * Stays null until setChildBeans runs; the getter hides that null from callers.
     */
    private List<FolderBean> childBeans;    //子笔记本

    /**
     * Defaults to false and is changed only through setCheck.
     */
    private boolean isCheck;

    private String team_id;

    private long fold_at;      //团队笔记本：解散时间戳

    private String user_id;           //所属用户ID
    private String standbyString2;           //对应 remote_id

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParent_folder_id() {
        return parent_folder_id;
    }

    public void setParent_folder_id(String parent_folder_id) {
        this.parent_folder_id = parent_folder_id;
    }

    public String getFolder_id() {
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
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_icon() {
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

    public List<FolderBean> getChildBeans() {
        // The empty list returned for a null field is new on each call and is not stored, so
        // adding children to it changes nothing; a list must be passed to setChildBeans first.
        // Once a list is set, that same instance is returned, so edits to it do show up in the
        // bean.
        if (childBeans == null) {
            return new ArrayList<>();
        } else {
            return childBeans;
        }
    }

    public void setChildBeans(List<FolderBean> childBeans) {
        this.childBeans = childBeans;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getTeam_id() {
        return team_id;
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

    public String getStandbyString2() {
        return standbyString2;
    }

    public void setStandbyString2(String standbyString2) {
        this.standbyString2 = standbyString2;
    }

    @Override
    public String toString() {
        // childBeans is printed as the raw field, so it shows null here even though getChildBeans
        // returns an empty list.
        return "FolderListBean{" +
                "id=" + id +
                ", parent_folder_id='" + parent_folder_id + '\'' +
                ", folder_id='" + folder_id + '\'' +
                ", server_id='" + server_id + '\'' +
                ", folder_name='" + folder_name + '\'' +
                ", folder_icon='" + folder_icon + '\'' +
                ", create_at=" + create_at +
                ", childBeans=" + childBeans +
                ", isCheck=" + isCheck +
                ", team_id='" + team_id + '\'' +
                ", fold_at=" + fold_at +
                '}';
    }
}
