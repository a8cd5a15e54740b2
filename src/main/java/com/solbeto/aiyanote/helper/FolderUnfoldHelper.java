/*
 * Tracks which folder ids are shown expanded, keeping them in a list that is loaded once from
 * SPUtil as a JSON array and written back as JSON after each add, remove or clear. Every public
 * method loads the list first if needed, so callers need no setup call. setUnfoldList replaces the
 * list in memory only; the stored JSON keeps its old value until the next add, remove or clear.
 */
package com.solbeto.aiyanote.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹是否展开的帮助类
 * */
public class FolderUnfoldHelper {

    private static  FolderUnfoldHelper instance;
    private Context context;
    /**
     * Null means not loaded yet; it becomes null again only if setUnfoldList is passed null, and
     * the next call then reloads it from storage.
     */
    private List<String> unfoldList;

    public FolderUnfoldHelper(Context context) {
        this.context = context;
    }

    public static FolderUnfoldHelper getInstance() {
        if (instance == null) {
            instance = new FolderUnfoldHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    public List<String> getUnfoldList(){
        if(unfoldList == null){
            initUnfoldList();
        }
        return unfoldList;
    }

    private void initUnfoldList(){
        if(unfoldList == null){
            unfoldList = new ArrayList<>();
            // The empty-string default is used when nothing has been saved; if JsonUtil returns
            // null, the null check below leaves an empty list.
            String folderUnfoldStr = SPUtil.getString(KeyUtil.unfold_folder_ids,"");
            List<String> folderUnfolds = JsonUtil.getArrays(folderUnfoldStr,String.class);
            if(folderUnfolds != null){
                unfoldList.addAll(folderUnfolds);
            }
        }
    }

    public void setUnfoldList(List<String> unfoldList) {
        if(unfoldList == null){
            initUnfoldList();
        }
        this.unfoldList = unfoldList;
    }

    public void addUnfoldFolder(String folderId) {
        if(unfoldList == null){
            initUnfoldList();
        }
        // An id already present returns early without a write, so addUnfoldFolder never stores the
        // same id twice.
        if(unfoldList.contains(folderId)){
            return;
        }
        unfoldList.add(folderId);
        SPUtil.putString(KeyUtil.unfold_folder_ids,JSONObject.toJSONString(unfoldList));
    }

    public void removeUnfoldFolder(String folderId) {
        if(unfoldList == null){
            initUnfoldList();
        }
        // Removing an id that is not present returns early without rewriting storage.
        if(!unfoldList.contains(folderId)){
            return;
        }
        unfoldList.remove(folderId);
        SPUtil.putString(KeyUtil.unfold_folder_ids,JSONObject.toJSONString(unfoldList));
    }

    public void clearUnfoldFolder() {
        if(unfoldList == null){
            initUnfoldList();
        }
        unfoldList.clear();
        // Clearing saves an empty JSON array, so the next load after a restart also starts with
        // nothing expanded.
        SPUtil.putString(KeyUtil.unfold_folder_ids,JSONObject.toJSONString(unfoldList));
    }

    public boolean getFolderUnfold(String folderId) {
        if(unfoldList == null){
            initUnfoldList();
        }
        return unfoldList.contains(folderId);
    }
}
