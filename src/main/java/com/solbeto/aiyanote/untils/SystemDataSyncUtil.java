/*
 * Pushes locally edited user settings to the server and then reloads the user's profile from it.
 * SyncRoleData checks seven setting beans of a UserMessageBean for pending error_data.
 * ReadyUploadData collects the pending ones into a map, and UploadData drains that map one
 * asynchronous request at a time. Each HTTP callback saves the updated bean locally and re-enters
 * UploadData for the next key. When nothing is left, or nothing was pending, getUserData fetches
 * the user and reports through RoleCallBack. Failed theme and folder uploads are logged and
 * skipped, so their error_data stays set for a later sync.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.PrioritySettingBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.UserMessageUtils;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Each sync's progress is held in the map and list passed along its callbacks, not in fields.
 */
public class SystemDataSyncUtil {
    private Context context;
    /**
     * Shared instance, created on the first getInstance call with the application object as its
     * context.
     */
    private static SystemDataSyncUtil instance;

    public SystemDataSyncUtil(Context context){
        this.context = context;
    }

    /**
     * Logs on every call, not only when the instance is first created.
     */
    public static SystemDataSyncUtil getInstance(){
        LogUtil.i("-------获取系统内置数据-----------");
       if(instance == null){
           instance = new SystemDataSyncUtil(BaseApplication.getInstance());
       }
       return instance;
   }


    /**
     * If bean is null or nothing is pending, the user fetch happens straight away. For example, if
     * only coming_todo_setting has error_data, that one theme is uploaded and saved, and then the
     * user is fetched. When bean is non-null, all seven setting getters must return non-null
     * beans, because getError_data is called on each of them.
     */
    public void SyncRoleData(UserMessageBean bean,RoleCallBack back){
        if(bean != null){
            ThemeBean today_todo_setting_bean = bean.getToday_todo_setting_bean();
            ThemeBean done_todo_setting_bean = bean.getDone_todo_setting_bean();
            ThemeBean expired_todo_setting_bean = bean.getExpired_todo_setting_bean();
            ThemeBean coming_todo_setting_bean = bean.getComing_todo_setting_bean();
            ThemeBean default_todo_setting_bean = bean.getDefault_todo_setting_bean();
            FolderSettingBean default_folder_setting_bean = bean.getDefault_folder_setting_bean();
            PrioritySettingBean priority_setting_bean = bean.getPriority_setting_bean();
            // Error_data that StringUtils.isNull does not treat as empty marks a setting whose
            // local change has not reached the server yet.
            if(!StringUtils.isNull(today_todo_setting_bean.getError_data())
                    || !StringUtils.isNull(done_todo_setting_bean.getError_data())
                    || !StringUtils.isNull(expired_todo_setting_bean.getError_data())
                    ||!StringUtils.isNull(coming_todo_setting_bean.getError_data())
                    || !StringUtils.isNull(default_todo_setting_bean.getError_data())
                    || !StringUtils.isNull(default_folder_setting_bean.getError_data())
                    ||!StringUtils.isNull(priority_setting_bean.getError_data())){
                ReadyUploadData(bean,back);
            }else {
                getUserData(back);
            }
        }else {
            getUserData(back);
        }
    }

    /**
     * Reads the same seven getters as SyncRoleData and keeps only the settings with pending
     * error_data.
     */
    private void ReadyUploadData(UserMessageBean bean,RoleCallBack back){
        ThemeBean today_todo_setting_bean = bean.getToday_todo_setting_bean();
        ThemeBean done_todo_setting_bean = bean.getDone_todo_setting_bean();
        ThemeBean expired_todo_setting_bean = bean.getExpired_todo_setting_bean();
        ThemeBean coming_todo_setting_bean = bean.getComing_todo_setting_bean();
        ThemeBean default_todo_setting_bean = bean.getDefault_todo_setting_bean();
        FolderSettingBean default_folder_setting_bean = bean.getDefault_folder_setting_bean();
        PrioritySettingBean priority_setting_bean = bean.getPriority_setting_bean();
        // Keys are the setting names that UploadData and syncTodoTheme branch on. Only pending
        // settings are added, so an empty map sends UploadData directly to getUserData.
        LinkedHashMap<String,Object> map = new LinkedHashMap<>();
        if(!StringUtils.isNull(today_todo_setting_bean.getError_data())){
            map.put("today_todo_setting",today_todo_setting_bean);
        }
        if(!StringUtils.isNull(done_todo_setting_bean.getError_data())){
            map.put("done_todo_setting",done_todo_setting_bean);
        }
        if(!StringUtils.isNull(expired_todo_setting_bean.getError_data())){
            map.put("expired_todo_setting",expired_todo_setting_bean);
        }
        if(!StringUtils.isNull(coming_todo_setting_bean.getError_data())){
            map.put("coming_todo_setting",coming_todo_setting_bean);
        }
        if(!StringUtils.isNull(default_todo_setting_bean.getError_data())){
            map.put("default_todo_setting",default_todo_setting_bean);
        }
        if(!StringUtils.isNull(default_folder_setting_bean.getError_data())){
            map.put("default_folder_setting",default_folder_setting_bean);
        }
        if(!StringUtils.isNull(priority_setting_bean.getError_data())){
            map.put("priority",priority_setting_bean);
        }
        UploadData(map,bean,back);

    }


    /**
     * Handles one key per call. The if/else chain, not the map's insertion order, fixes the
     * sequence: today, done, expired, coming, default theme, folder, then priority. The next call
     * is made only inside the finish callback, so requests never overlap and the map is changed by
     * one step at a time.
     */
    private void UploadData(LinkedHashMap<String,Object> maps, UserMessageBean userMessageBean, RoleCallBack callBack){
        if(maps.containsKey("today_todo_setting")){
            syncTodoTheme("today_todo_setting", (ThemeBean) maps.get("today_todo_setting"), new SyncThemeCallBack() {
                @Override
                public void onFinish(ThemeBean bean) {
                    userMessageBean.setToday_todo_setting_bean(bean);
                    // Saving after every step, rather than once at the end, stores each finished
                    // setting locally as soon as its request returns.
                    UserMessageUtils.getInstance().insert(userMessageBean);
                    // Removing the key before recursing is what advances the chain; without it,
                    // this same branch would be picked again endlessly.
                    maps.remove("today_todo_setting");
                    UploadData(maps,userMessageBean,callBack);
                }
            });
        }else if(maps.containsKey("done_todo_setting")){
            syncTodoTheme("done_todo_setting", (ThemeBean) maps.get("done_todo_setting"), new SyncThemeCallBack() {
                @Override
                public void onFinish(ThemeBean bean) {
                    userMessageBean.setDone_todo_setting_bean(bean);
                    UserMessageUtils.getInstance().insert(userMessageBean);
                    maps.remove("done_todo_setting");
                    UploadData(maps,userMessageBean,callBack);
                }
            });
        }else if(maps.containsKey("expired_todo_setting")){
            syncTodoTheme("expired_todo_setting", (ThemeBean) maps.get("expired_todo_setting"), new SyncThemeCallBack() {
                @Override
                public void onFinish(ThemeBean bean) {
                    userMessageBean.setExpired_todo_setting_bean(bean);
                    UserMessageUtils.getInstance().insert(userMessageBean);
                    maps.remove("expired_todo_setting");
                    UploadData(maps,userMessageBean,callBack);
                }
            });
        }else if(maps.containsKey("coming_todo_setting")){
            syncTodoTheme("coming_todo_setting", (ThemeBean) maps.get("coming_todo_setting"), new SyncThemeCallBack() {
                @Override
                public void onFinish(ThemeBean bean) {
                    userMessageBean.setComing_todo_setting_bean(bean);
                    UserMessageUtils.getInstance().insert(userMessageBean);
                    maps.remove("coming_todo_setting");
                    UploadData(maps,userMessageBean,callBack);
                }
            });
        }else if(maps.containsKey("default_todo_setting")){
            syncTodoTheme("default_todo_setting", (ThemeBean) maps.get("default_todo_setting"), new SyncThemeCallBack() {
                @Override
                public void onFinish(ThemeBean bean) {
                    userMessageBean.setDefault_todo_setting_bean(bean);
                    UserMessageUtils.getInstance().insert(userMessageBean);
                    maps.remove("default_todo_setting");
                    UploadData(maps,userMessageBean,callBack);
                }
            });
        }else if(maps.containsKey("default_folder_setting") && maps.get("default_folder_setting") !=null){
            syncFolderSetting((FolderSettingBean)maps.get("default_folder_setting"), new SyncFolderCallBack() {
                @Override
                public void onFinish(FolderSettingBean bean) {
                    userMessageBean.setDefault_folder_setting_bean(bean);
                    UserMessageUtils.getInstance().insert(userMessageBean);
                    maps.remove("default_folder_setting");
                    UploadData(maps,userMessageBean,callBack);
                }
            });
        }else if(maps.containsKey("priority")) {
            PrioritySettingBean prioritySettingBean = (PrioritySettingBean) maps.get("priority");
            // Converts error_data into the list of pending priority codes. Duplicates are dropped
            // below, keeping first-seen order, because syncPrioritySetting removes one occurrence
            // per request and a repeated code would otherwise be uploaded twice.
            List<String> list = ConversionBean.StatusConversion(prioritySettingBean.getError_data());
            List<String> upload_priority = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                if(!upload_priority.contains(list.get(i))){
                    upload_priority.add(list.get(i));
                }
            }
            syncPrioritySetting(prioritySettingBean, upload_priority, new SyncPriorityCallBack() {
                @Override
                public void onFinish(PrioritySettingBean bean) {
                    userMessageBean.setPriority_setting_bean(bean);
                    UserMessageUtils.getInstance().insert(userMessageBean);
                    maps.remove("priority");
                    UploadData(maps,userMessageBean,callBack);
                }
            });
        }else {
            // Reached once every key has been removed, or when the map started empty, so the user
            // fetch always follows the uploads.
            getUserData(callBack);
        }
    }


    /**
     * Uploads one pending priority name per call and recurses with upload_priority shrunk by that
     * code. It calls onFinish once none of ui, nui, nuni or uni remain, and other codes are
     * ignored. Example: ["uni","ui"] sends ui first, then uni, then finishes, because selection
     * follows the fixed order below, not the list order.
     */
    public void syncPrioritySetting(PrioritySettingBean prioritySettingBean,List<String> upload_priority, SyncPriorityCallBack callBack) {
        String name;
        String finalPriority;
        // Fixed precedence ui, nui, nuni, uni decides which code is sent next.
        if(upload_priority.contains("ui")){
            name = prioritySettingBean.getUi_name();
            finalPriority = "ui";
        }else {
            if(upload_priority.contains("nui")){
                name = prioritySettingBean.getNui_name();
                finalPriority = "nui";
            }else {
                if(upload_priority.contains("nuni")){
                    name = prioritySettingBean.getNuni_name();
                    finalPriority = "nuni";
                }else {
                    if(upload_priority.contains("uni")){
                        name = prioritySettingBean.getUni_name();
                        finalPriority = "uni";
                    }else {
                        // Base case: no known code is left, so the recursion stops here.
                        callBack.onFinish(prioritySettingBean);
                        return;
                    }
                }
            }
        }


        // Every outcome removes finalPriority and recurses, so a failed priority is skipped rather
        // than retried in this pass.
        HttpRequest.getSingleton().post(UserApi.getSingleton().post_ModifyPriorityName(finalPriority,name), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult params) {
                // Local update data for this priority is cleared only when the server reports
                // success; a reply that reports failure still moves on to the next priority.
                if(params.isOperationSuccess()){
                    ConversionBean.removeLocalUpdateData(prioritySettingBean,finalPriority);
                }
                upload_priority.remove(finalPriority);
                syncPrioritySetting(prioritySettingBean,upload_priority,callBack);
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.i("用户信息同步","优先级设置失败原因："+msg+":upload_priority:"+ JSONObject.toJSONString(upload_priority)+",finalPriority = "+finalPriority);
                upload_priority.remove(finalPriority);
                syncPrioritySetting(prioritySettingBean,upload_priority,callBack);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.i("用户信息同步","优先级设置失败原因："+msg+":upload_priority:"+ JSONObject.toJSONString(upload_priority)+",finalPriority = "+finalPriority);
                upload_priority.remove(finalPriority);
                syncPrioritySetting(prioritySettingBean,upload_priority,callBack);
            }
        });
    }


    /**
     * Sends the default folder name. Every path hands the same bean to onFinish, with error_data
     * cleared only on a successful operation, so an unsent change is retried on the next sync.
     */
    public void syncFolderSetting(FolderSettingBean folderSettingBean, SyncFolderCallBack callBack) {
        // A null bean finishes at once without any request.
        if(folderSettingBean ==null){
            callBack.onFinish(folderSettingBean);
            return;
        }
        HttpRequest.getSingleton().post(UserApi.getSingleton().post_ModifyDefaultFolderSetting(folderSettingBean.getFolder_name()), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult params) {
                if(params.isOperationSuccess()){
                    folderSettingBean.setError_data("");
                }
                callBack.onFinish(folderSettingBean);
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.i("用户信息同步","文件夹设置失败原因："+msg);
                callBack.onFinish(folderSettingBean);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.i("用户信息同步","文件夹设置失败原因："+msg);
                callBack.onFinish(folderSettingBean);
            }
        });
    }


    /**
     * Picks the request for the given setting key, posts it, and hands the same ThemeBean to
     * onFinish whatever the outcome.
     */
    public void syncTodoTheme(String themeType, ThemeBean themeBean,SyncThemeCallBack callBack) {
        PostRequest request;
        switch (themeType){
            case "today_todo_setting":
                request = UserApi.getSingleton().post_ModifyTodayTodoSetting(themeBean);
                break;
            case "done_todo_setting":
                request = UserApi.getSingleton().post_ModifyDoneTodoSetting(themeBean);
                break;
            case "expired_todo_setting":
                request = UserApi.getSingleton().post_ModifyExpiredTodoSetting(themeBean);
                break;
            case "coming_todo_setting":
                request = UserApi.getSingleton().post_ModifyComingTodoSetting(themeBean);
                break;
            case "default_todo_setting":
                request = UserApi.getSingleton().post_ModifyDefaultTodoSetting(themeBean);
                break;
            // An unrecognised key finishes immediately, with the bean unchanged and no request
            // sent.
            default:
                callBack.onFinish(themeBean);
                return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult params) {
                // Only a successful operation clears error_data; otherwise it stays set and
                // SyncRoleData uploads this theme again next time.
                if(params.isOperationSuccess()){
                    themeBean.setError_data("");
                }
                callBack.onFinish(themeBean);
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.i("用户信息同步",themeType+"失败原因："+msg);
                callBack.onFinish(themeBean);
            }

            @Override
            public void onNetError(String msg) {
                LogUtil.i("用户信息同步",themeType+"失败原因："+msg);
                callBack.onFinish(themeBean);
            }
        });
    }


    /**
     * Fetches the user from the server. Every failure path (operation failure, failed request,
     * network error, unparsable data) becomes RoleCallBack.onFailed with a message.
     */
    private void getUserData(RoleCallBack callBack){
        HttpRequest.getSingleton().get(UserApi.getSingleton().get_User(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult params) {
                if(params.isOperationSuccess()){
                    JSONObject data = params.getData();
                    // The whole data object is parsed as the UserMessageBean; a null result is
                    // reported as a data parse error.
                    UserMessageBean originBean =(UserMessageBean) JsonUtil.getBean(data.toJSONString(),UserMessageBean.class);
                    if(originBean != null){
                        // The nested "data" string is passed on for theme parsing before onSuccess
                        // fires.
                        ToDoThemeSyncUtil.getInstance().AnalysisAllJson(data.getString("data"));
                        callBack.onSuccess(originBean);
                    }else {
                        callBack.onFailed("数据解析错误");
                    }
                }else {
                    callBack.onFailed(params.getMsg());
                }
            }


            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }



    /**
     * Final result of SyncRoleData: the server's user data after any uploads, or the failure
     * message.
     */
    public interface RoleCallBack{
        void onSuccess(UserMessageBean bean);
        void onFailed(String msg);
    }


    /**
     * Step callbacks receive the bean that was sent, with error_data cleared when the upload
     * succeeded.
     */
    public interface SyncThemeCallBack{
        void onFinish(ThemeBean bean);
    }

    public interface SyncFolderCallBack{
        void onFinish(FolderSettingBean bean);
    }

    public interface SyncPriorityCallBack{
        void onFinish(PrioritySettingBean bean);
    }
}
