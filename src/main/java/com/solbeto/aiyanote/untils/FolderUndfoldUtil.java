/*
 * Keeps, in memory for the life of the process, which ids are marked as unfolded in three separate
 * groups. Each group has its own list and the same four operations: check, add, remove and count.
 * Every operation creates its list on first use, so none of them sees null. Add ignores an id that
 * is already present, so each id appears at most once per list; e.g. add("a") twice gives size()
 * 1, and one remove("a") empties the list.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.solbeto.aiyanote.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 大文件夹展开状态
 **/
public class FolderUndfoldUtil {
    private Context context;

    private static FolderUndfoldUtil instance;

    public FolderUndfoldUtil(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one shared instance with the application object as context.
     */
    public static FolderUndfoldUtil getInstance() {
        if (instance == null) {
            instance = new FolderUndfoldUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Each list stays null until the first call in its group. childFolders backs getUnfold, add,
     * remove and size.
     */
    private List<String> childFolders;
    private List<String> folders;
    private List<String> teams;


    //根据id返回是否展开
    public boolean getUnfold(String folder_id) {
        if (childFolders == null) {
            childFolders = new ArrayList<>();
        }
        return childFolders.contains(folder_id);
    }

    //移除
    public void remove(String folder_id) {
        if (childFolders == null) {
            childFolders = new ArrayList<>();
        }
        // Checking first makes remove do nothing for an id that was never added.
        if (!getUnfold(folder_id)) {
            return;//非展开
        }
        childFolders.remove(folder_id);
    }

    //添加
    public void add(String folder_id) {
        if (childFolders == null) {
            childFolders = new ArrayList<>();
        }
        if (getUnfold(folder_id)) {
            return;//已展开
        }
        childFolders.add(folder_id);
    }

    //展开文件夹个数
    public int size() {
        if (childFolders == null) {
            childFolders = new ArrayList<>();
        }
        return childFolders.size();
    }

    //根据id返回是否展开
    public boolean getTeamUnfold(String folder_id) {
        // The Team methods use the list named folders, and the Folder methods below use the list
        // named teams.
        if (folders == null) {
            folders = new ArrayList<>();
        }
        return folders.contains(folder_id);
    }

    //移除
    public void removeTeam(String folder_id) {
        if (folders == null) {
            folders = new ArrayList<>();
        }
        if (!getTeamUnfold(folder_id)) {
            return;//非展开
        }
        folders.remove(folder_id);
    }

    //添加
    public void addTeam(String folder_id) {
        if (folders == null) {
            folders = new ArrayList<>();
        }
        if (getTeamUnfold(folder_id)) {
            return;//已展开
        }
        folders.add(folder_id);
    }

    //展开团队个数
    public int getTeamSize() {
        if (folders == null) {
            folders = new ArrayList<>();
        }
        return folders.size();
    }

    //根据id返回是否展开
    public boolean getFolderUnfold(String folder_id) {
        if (teams == null) {
            teams = new ArrayList<>();
        }
        return teams.contains(folder_id);
    }

    //移除
    public void removeFolder(String folder_id) {
        if (teams == null) {
            teams = new ArrayList<>();
        }
        if (!getFolderUnfold(folder_id)) {
            return;//非展开
        }
        teams.remove(folder_id);
    }

    //添加
    public void addFolder(String folder_id) {
        if (teams == null) {
            teams = new ArrayList<>();
        }
        if (getFolderUnfold(folder_id)) {
            return;//已展开
        }
        teams.add(folder_id);
    }

    //展开文件夹个数
    public int getFolderSize() {
        if (teams == null) {
            teams = new ArrayList<>();
        }
        return teams.size();
    }

}
