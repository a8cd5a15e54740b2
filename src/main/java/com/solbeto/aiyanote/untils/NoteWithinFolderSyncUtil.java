/*
 * Rebuilds the local folder data from the server. getFolderAndNotes fetches every folder and every
 * folder-to-note link, clears both local tables and refills them from the reply.
 * getNotesWithinFolder refreshes only the links for one folder and note type. When the server
 * answers FolderNotFound for the folder currently shown, it also removes that folder locally and
 * resets the shown folder. Both methods read the "code" field of the JSON reply and call onSuccess
 * only for "OperationSuccess"; every other outcome reports onFailed.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新目录
 */
public class NoteWithinFolderSyncUtil {
    /**
     * 单例模式
     */
    public NoteWithinFolderSyncUtil(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * Returns the shared instance, created on the first call with the application context; a log
     * line is written on each call.
     */
    public static NoteWithinFolderSyncUtil getInstance() {
        LogUtil.i("--------获取文件夹--------");
        if (instance == null) {
            instance = new NoteWithinFolderSyncUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    private static NoteWithinFolderSyncUtil instance;

    /**
     * 获取设备下的所有目录及便签
     */
    public void getFolderAndNotes(boolean isFlag,CallBack callBack) {
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetFolderAndNotes(), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject delete = JSONObject.parseObject(result);
                String state = delete.getString("code");
                String msg = delete.getString("msg");
                // Both tables are cleared only after a successful code, so a failed request or any
                // other code leaves the existing local rows as they were.
                if (state.equals("OperationSuccess")) {
                    //清除本地所有目录及目录便签数据
                    FolderBeanUntils.getInstance().deleteAll();
                    NoteWithinFolderBeanUntils.getInstance().deleteAll();
                    // Folders are inserted before note links, both from this one reply; a null
                    // element in either array is skipped.
                    JSONArray folder= delete.getJSONArray("folders");
                    for (int i = 0; i < folder.size(); i++) {
                        if (folder.get(i) != null) {
                            JSONObject jsonObject = JSONObject.parseObject(folder.getString(i));
                            String parent_folder_id = jsonObject.getString("parent_folder_id");
                            String folder_id = jsonObject.getString("folder_id");
                            String folder_name = jsonObject.getString("folder_name");
                            String folder_icon = jsonObject.getString("folder_icon");
                            long folder_create_at = jsonObject.getLong("folder_create_at");
                            //目录数据插入文件夹数据库
                            FolderBean bean = new FolderBean();
                            bean.setFolder_id(folder_id);
                            // server_id is given the same value as folder_id, because each row
                            // here comes from the server reply.
                            bean.setServer_id(folder_id);
                            bean.setParent_folder_id(parent_folder_id);
                            bean.setFolder_name(folder_name);
                            bean.setFolder_icon(folder_icon);
                            bean.setCreate_at(folder_create_at);
                            bean.setStandbyString2("");
                            FolderBeanUntils.getInstance().insert(bean);
                        }
                    }
                    JSONArray notes= delete.getJSONArray("notes");
                    for (int i = 0; i < notes.size(); i++) {
                        if (notes.get(i) != null) {
                            JSONObject jsonObject = JSONObject.parseObject(notes.getString(i));
                            String parent_folder_id = jsonObject.getString("parent_folder_id");
                            String folder_id = jsonObject.getString("folder_id");
                            String note_id = jsonObject.getString("note_id");
                            String note_type = jsonObject.getString("note_type");
                            //便签数据插入文件夹数据库
                            NoteWithinFolderBean bean = new NoteWithinFolderBean();
                            bean.setFolder_id(folder_id);
                            // For note links, note_id fills both server_id and note_id.
                            bean.setServer_id(note_id);
                            bean.setParent_folder_id(parent_folder_id);
                            bean.setNote_id(note_id);
                            bean.setNote_type(note_type);
                            bean.setStandbyString2("");
                            NoteWithinFolderBeanUntils.getInstance().insert(bean);
                        }
                    }
                    // onSuccess is reached only after both arrays have been fully written.
                    callBack.onSuccess();
                } else {

                    // A reply with a code other than "OperationSuccess" changes nothing locally.
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailed(String result) {

                callBack.onFailed();
            }
        });
    }
    /**
     * 获取目录下的便签
     * @param folder_id：目录ID
     * @param note_type：便签类型
     */
    public void getNotesWithinFolder(String folder_id,String note_type,CallBack callBack) {
        // Without a network connection no request is sent; the else branch reports onFailed at
        // once.
        if (NetUtil.isNetConnected(BaseApplication.getInstance())) {
            // The second argument is always the fixed string "on", whatever folder or type is
            // requested.
            HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetNotesWithinFolder(folder_id, "on", note_type), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String result) {

                    JSONObject delete = JSONObject.parseObject(result);
                    String state = delete.getString("code");
                    String msg = delete.getString("msg");
                    if (state.equals("OperationSuccess")) {
                        JSONArray notes= delete.getJSONArray("notes");
                        //先查找folder_id 和note_type一致的便签
                        List<NoteWithinFolderBean> beans = NoteWithinFolderBeanUntils.getInstance().getFodlerAndTypeNotes(folder_id, note_type);
                        //删除数据库中folder_id 和note_type一致的便签
                        NoteWithinFolderBeanUntils.getInstance().deleteInTx(beans);
                        //刷新服务器上的云便签笔记
                        List<NoteWithinFolderBean> beans1 = new ArrayList<>();
                        for (int i = 0; i < notes.size(); i++) {
                            // Elements that are null, or that JsonUtil.getBean returns as null,
                            // are skipped, so one bad entry does not stop the rest.
                            if (notes.getString(i) != null) {
                                NoteWithinFolderBean bean = JsonUtil.getBean(notes.getString(i), NoteWithinFolderBean.class);
                                if(bean!=null) {
                                    //将Server_id设为Note_id
                                    bean.setServer_id(bean.getNote_id());
                                    beans1.add(bean);
                                }
                            }
                        }
                        // The parsed beans are written in a single updateInTx call, after the
                        // matching old rows were deleted.
                        NoteWithinFolderBeanUntils.getInstance().updateInTx(beans1);
                        callBack.onSuccess();
                    } else if (state.equals("FolderNotFound")) {
                        /**
                         * 如果返回目录不存在：
                         * 1.判断正在查看的目录是否为本地
                         * 2.判断接口调取的目录是否为当前正在查看的目录
                         * 3.相等，则删除该目录，删除该目录下的所有便签
                         * 4.清空设备的Show_Folder_id
                         * 5.退出至全部页面
                         */
                        if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                            if (folder_id.equals(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                                //删除数据库中的该文件夹
                                FolderBean bean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
                                // selectByFolder_id may return null when no local row exists; only
                                // an existing row is deleted.
                                if(bean!=null){
                                    FolderBeanUntils.getInstance().delete(bean);
                                }
                                //删除该文件夹下的所有便签
                                List<NoteWithinFolderBean> delbeans = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folder_id);
                                if(delbeans!=null){
                                    NoteWithinFolderBeanUntils.getInstance().deleteInTx(delbeans);
                                }
                                //设置正在显示的文件夹为全部
                                SPUtil.putString(KeyUtil.Show_Folder_id,"");
                                ToastUtil.show(msg);
                                //退回全部文件夹
                                Event event = new Event();
                                event.setWhat("ChangeFolder");
                                // The event is posted after the preference is cleared, so a
                                // listener that reads Show_Folder_id gets the empty value.
                                EventBus.getDefault().post(event);
                            }
                        }
                        // FolderNotFound is still reported as onFailed, whether or not local data
                        // was removed.
                        callBack.onFailed();
                    } else {

                        callBack.onFailed();
                    }
                }

                @Override
                public void onFailed(String result) {

                    callBack.onFailed();
                }
            });
        }else{
            callBack.onFailed();
        }
    }

    /**
     * Listener for both refresh methods: onSuccess after local tables are refreshed, and onFailed
     * for no network, a transport failure or any other code.
     */
    public interface CallBack {
        void onSuccess();
        void onFailed();
    }
}
