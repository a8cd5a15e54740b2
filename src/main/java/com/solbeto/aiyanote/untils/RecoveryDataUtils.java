/*
 * Restores recycle-bin items as live notes and reports the outcome through CallBack with a
 * user-facing message. RecoverNote first walks the item's image paths on a worker thread,
 * uploading each one not already in OSS and moving on after every success or failure, then posts
 * the bean as JSON to the sumit Handler, which calls StartRecoverNote. StartRecoverNote dispatches
 * on the stored type. Common notes go through recoverData into NoteOperationHelper. To-do,
 * reminder and timeline notes rebuild their parent and chunk rows, locally for non-VIP users or
 * through the server for VIP users. The shared callBack field links the upload chain to the final
 * report.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandByLoadBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one shared instance, created lazily by getInstance, plus the callback of the most recent
 * RecoverNote call; the per-type recover methods are private and are reached only through
 * StartRecoverNote.
 */
public class RecoveryDataUtils {

    /**
     * Created on the first getInstance call with the application context, then reused for every
     * later call.
     */
    private static RecoveryDataUtils instance;
    /**
     * Only ailiOss reads this, and it passes the value to AliOssUtil.updateFile when an image has
     * to be uploaded.
     */
    private Context context;
    /**
     * Replaced on each RecoverNote call. The sumit handler reads this field, not a per-request
     * value, so a result produced after an image upload goes to whichever callback was stored
     * last.
     */
    private CallBack callBack;

    /**
     * Minute-precision timestamp used in the "恢复-" ("Recovered-") title given to a note rebuilt
     * around a single restored block.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Public, so callers may also build their own instance, but getInstance always passes the
     * application context rather than an Activity.
     */
    public RecoveryDataUtils(Context context) {
        this.context = context;
    }

    /**
     * Logs a recycle-bin recovery marker on every call, not only when the instance is created.
     */
    public static RecoveryDataUtils getInstance() {
        LogUtil.i("--------------------回收站恢复数据---------------");
        if (instance == null) {
            instance = new RecoveryDataUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Entry point. Images are listed as a JSON array string, and each element becomes a path under
     * KeyUtil.appFile. With no images, recovery runs at once on the caller's thread. Otherwise the
     * uploads run on a new thread, and recovery resumes later through the sumit handler. For
     * example, an image list of ["a.jpg","b.jpg"] starts the upload chain at position 0.
     */
    public void RecoverNote(RecycleNoteBean recycleNoteBean, CallBack callBack) {
        this.callBack = callBack;
        List<String> data = new ArrayList<>();
        // A null or empty image list skips parsing, so data stays empty and the direct path is
        // taken.
        if (!TextUtils.isEmpty(recycleNoteBean.getImageList())) {
            JSONArray array = (JSONArray) JSONArray.parse(recycleNoteBean.getImageList());
            for (int i = 0; i < array.size(); i++) {
                data.add(array.get(i).toString());
            }
        }
        // Both branches end in StartRecoverNote. Only the image branch passes through the handler
        // and the shared callBack field.
        if (data.isEmpty()) {
            StartRecoverNote(recycleNoteBean, callBack);
        } else {
            // exist() and the upload are started from this worker thread, never from the caller's
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    compressImage(data, 0, recycleNoteBean, callBack);
                }
            }).start();
        }

    }

    /**
     * Takes the path at postion and hands it to ailiOss. It does no image processing itself.
     * Together with ailiOss it forms a recursive walk over data, one index per call.
     */
    private void compressImage(List<String> data, int postion, RecycleNoteBean recycleNoteBean, CallBack callBack) {
        String path = data.get(postion);
        ailiOss(context, path, data, postion, recycleNoteBean, callBack);
    }


    /**
     * One step of the walk. If the object already exists, the upload is skipped. Otherwise the
     * file is uploaded. In every case the walk advances to postion + 1 until it reaches the last
     * index, which sends message 0 carrying the bean as JSON. With three paths the calls run 0 → 1
     * → 2, and only step 2 sends. A failed upload does not stop recovery.
     */
    public void ailiOss(Context context, String path, List<String> data, int postion, RecycleNoteBean recycleNoteBean, CallBack callBack) {
        // OSS上传
        File file = new File(KeyUtil.appFile, path);
        boolean isExist = AliOssUtil.getInstance().exist(path);
        if (isExist) {
            // Index data.size() - 1 is the last image; only that step hands control to the
            // handler, so the note is recovered exactly once per chain.
            if (postion == data.size() - 1) {
                Message msg = new Message();
                msg.what = 0;
                // This branch sends a JSON string, while the upload branches send the object from
                // JSONObject.toJSON. The handler applies String.valueOf to msg.obj, so both reach
                // JsonUtil.getBean as JSON text.
                String content = JSONObject.toJSONString(recycleNoteBean);
                msg.obj = content;
                sumit.sendMessage(msg);
            } else {
                compressImage(data, postion + 1, recycleNoteBean, callBack);
            }
        } else {
            // Success and Failed run the same code, so a missing or failed upload still leads to
            // recovery of the note text.
            AliOssUtil.getInstance().updateFile(context, path, file, new AliOssUtil.CallBack() {
                @Override
                public void onSuccess() {
                    if (postion == data.size() - 1) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = JSONObject.toJSON(recycleNoteBean);
                        sumit.sendMessage(msg);
                    } else {
                        compressImage(data, postion + 1, recycleNoteBean, callBack);
                    }
                }

                @Override
                public void Failed() {

                    if (postion == data.size() - 1) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = JSONObject.toJSON(recycleNoteBean);
                        sumit.sendMessage(msg);
                    } else {
                        compressImage(data, postion + 1, recycleNoteBean, callBack);
                    }

                }
            });
        }
    }


    /**
     * Built with the one-argument constructor, so it binds to the looper of the thread that
     * created this instance. That is usually the thread that first called getInstance. Messages
     * from the upload thread are therefore handled there.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // For any what other than 0 the payload is ignored. Returning false lets the Handler's
            // default handleMessage run after this one.
            String data = String.valueOf(msg.obj);
            if (msg.what == 0) {
                // The bean is rebuilt from JSON, so the recovery below works on a fresh copy
                // rather than the object RecoverNote received.
                RecycleNoteBean recycleNoteBean = JsonUtil.getBean(data, RecycleNoteBean.class);
                StartRecoverNote(recycleNoteBean, callBack);
            }
            return false;
        }
    });

    /**
     * Compares the stored type with the KeyUtil constants in a fixed order. A type matching none
     * of them reaches no branch, and no callback is called. The three note types run with
     * upload=false, keeping their own title. The three block types pass upload=true through their
     * note method.
     */
    private void StartRecoverNote(RecycleNoteBean recycleNoteBean, CallBack callBack) {
        if (recycleNoteBean.getType().equals(KeyUtil.CommNote)) {
            RecoverCommNote(recycleNoteBean, callBack, false);
        } else if (recycleNoteBean.getType().equals(KeyUtil.TodoNote)) {
            RecoverToDoNote(recycleNoteBean, callBack, false);
        } else if (recycleNoteBean.getType().equals(KeyUtil.TodoBlock)) {
            RecoverToDoBlock(recycleNoteBean, callBack);
        } else if (recycleNoteBean.getType().equals(KeyUtil.RemindNote)) {
            RecoverRemindNote(recycleNoteBean, callBack, false);
        } else if (recycleNoteBean.getType().equals(KeyUtil.RemindBlock)) {
            RecoverRemindBlock(recycleNoteBean, callBack);
        } else if (recycleNoteBean.getType().equals(KeyUtil.TimelineNote)) {
            RecoverTimeLineNote(recycleNoteBean, callBack, false);
        } else if (recycleNoteBean.getType().equals(KeyUtil.TimelineBlock)) {
            RecoverTimeLineBlock(recycleNoteBean, callBack);
        }
    }


    /**
     * Parses getContent, not getParentContent, as the note body. Unparsable content reports "数据错误"
     * ("data error") and stops. The note comes back unpinned, with privacy off, and with local and
     * update times set to now.
     */
    private void RecoverCommNote(RecycleNoteBean recycleNoteBean, CallBack callBack, boolean upload) {
        OrdinaryBean ordinaryBean = JsonUtil.getBean(recycleNoteBean.getContent(), OrdinaryBean.class);
        if (ordinaryBean == null) {
            callBack.onFailed("数据错误");
            return;
        }
        // Setting the title to itself leaves it unchanged; the restored note keeps its recycled
        // title.
        ordinaryBean.setTitle(ordinaryBean.getTitle());
        ordinaryBean.setTop("off");
        ordinaryBean.setTop_at(0);
        ordinaryBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        ordinaryBean.setPrivacy("off");
        ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // 所属文件夹已不存在时移出文件夹
        if (!StringUtils.isNull(ordinaryBean.getFolder_id())
                && FolderBeanUntils.getInstance().selectByFolder_id(ordinaryBean.getFolder_id()) == null) {
            // Folder and parent folder ids are cleared together, and fold_at is stamped now, so
            // the note shows at top level rather than under a folder that is gone.
            ordinaryBean.setFolder_id("");
            ordinaryBean.setParent_folder_id("");
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        }
        // An empty team id and no child list mean recoverData sees only an OrdinaryBean and routes
        // it to createCommonNote.
        recoverData("", ordinaryBean, null, callBack);
    }


    /**
     * Rebuilds a to-do note. The parent comes from getParentContent and the chunks from the
     * getBlocks JSON array. Elements that fail to parse are dropped. Each chunk is re-owned by the
     * signed-in user with team fields cleared. Non-VIP users get rows written locally with locally
     * made ids. VIP users send the note to the server and store the ids it returns. When the
     * parent does not parse, "数据错误" is reported.
     */
    private void RecoverToDoNote(RecycleNoteBean recycleNoteBean, CallBack callBack, boolean upload) {
        StandBysBean standBysBean = JsonUtil.getBean(recycleNoteBean.getParentContent(), StandBysBean.class);
        if (standBysBean == null) {
            callBack.onFailed("数据错误");
            return;
        }
        //拼装最底层
        List<StandBysChildBean> standBysChildBeans = new ArrayList<>();

        // Each element is read with getString and parsed on its own, so a bad element is skipped
        // and the rest are kept.
        if (!TextUtils.isEmpty(recycleNoteBean.getBlocks())) {
            String blocks = recycleNoteBean.getBlocks();
            JSONArray array = (JSONArray) JSONArray.parse(blocks);
            for (int i = 0; i < array.size(); i++) {
                StandBysChildBean standBysChildBean = JsonUtil.getBean(array.getString(i), StandBysChildBean.class);
                if (standBysChildBean != null) {
                    // Notification goes to the current user id from SPUtil only, which matches the
                    // cleared team fields; the chunk is restored into personal space.
                    standBysChildBean.setNotify_user_ids(SPUtil.getString(KeyUtil.user_id));
                    standBysChildBean.setTeam_id("");
                    standBysChildBean.setTeam_role("");
                    standBysChildBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    standBysChildBeans.add(standBysChildBean);
                }
            }
        }
        // upload=true is the block path: a new "恢复-<yyyy-MM-dd HH:mm>" title and top forced off.
        // upload=false keeps the recycled title and pin state.
        if (upload) {
            standBysBean.setTitle("恢复-" + sf.format(System.currentTimeMillis()));
            standBysBean.setTop("off");
        } else {
            standBysBean.setTitle(standBysBean.getTitle());
            standBysBean.setTop(standBysBean.getTop());
        }
        standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        // Non-VIP recovery never contacts the server. The VIP branch stores whatever ids the
        // server response returns.
        if (!Util.isVip()) {
            // The note id is the current time in milliseconds as text. Chunks get that time plus
            // their index, so chunk ids stay distinct within this loop. At time T, three chunks
            // get T, T+1 and T+2.
            String note_id = SystemUtil.getcurrentTimeMillis();

            standBysBean.setId(StandByUntils.getInstance().selectMaxId());
            standBysBean.setNote_id(note_id);
            standBysBean.setServer_id("");
            standBysBean.setTeam_id("");
            standBysBean.setTeam_role("");
            standBysBean.setVisibility("on");
            standBysBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            standBysBean.setDelete_at(0);
            standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            // top_at is stamped only for a pinned note. In block mode top was just set to "off",
            // so it is 0.
            standBysBean.setTop_at(standBysBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            StandByUntils.getInstance().insert(standBysBean);


            for (int i = 0; i < standBysChildBeans.size(); i++) {
                // selectMaxId is queried again before each insert, after the previous row has been
                // written.
                standBysChildBeans.get(i).setId(StandByChildUntils.getInstance().selectMaxId());
                standBysChildBeans.get(i).setServer_id("");
                standBysChildBeans.get(i).setNote_id(note_id);
                standBysChildBeans.get(i).setChunk_id((System.currentTimeMillis() + i) + "");
                StandByChildUntils.getInstance().insert(standBysChildBeans.get(i));
                // Success is reported once, when the last chunk has been inserted. The empty-list
                // case below covers a note with no chunks.
                if (i == standBysChildBeans.size() - 1) {
                    String msg = upload ? "已恢复到" + standBysBean.getTitle() + "便签内" : "恢复成功";
                    callBack.onSuccess(msg);
                }
            }
            if (standBysChildBeans.isEmpty()) {
                callBack.onSuccess(upload ? "已恢复到" + standBysBean.getTitle() + "便签内" : "恢复成功");
            }
        } else {
            // The parent and chunk list go out in one request. The response is expected to carry
            // note_id, update_at and a chunk_ids array. A request failure is passed straight to
            // the caller's onFailed.
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoNote(standBysBean, standBysChildBeans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String msg) {
                    JSONObject object = JSONObject.parseObject(msg);
                    String tip = object.getString("msg");
                    String noteId = object.getString("note_id");
                    // This to-do path reads the response's update_at key and uses it for both
                    // create_at and update_at; the reminder and timeline paths read create_at
                    // instead.
                    long create_at = object.getLong("update_at");

                    standBysBean.setId(StandByUntils.getInstance().selectMaxId());
                    standBysBean.setNote_id(noteId);
                    standBysBean.setServer_id(noteId);
                    standBysBean.setCreate_at(create_at);
                    standBysBean.setTeam_id("");
                    standBysBean.setTeam_role("");
                    standBysBean.setCreate_at(create_at);
                    standBysBean.setDelete_at(0);
                    standBysBean.setUpdate_at(create_at);
                    standBysBean.setTop_at(standBysBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);

                    StandByUntils.getInstance().insert(standBysBean);

                    // Returned ids are matched to chunks by position: the i-th id goes to the i-th
                    // built chunk as both chunk_id and server_id. With two chunks and ids [x, y],
                    // chunk 0 gets x and chunk 1 gets y.
                    JSONArray array = (JSONArray) JSONArray.parse(object.getString("chunk_ids"));
                    // With no chunk ids, folder placement runs at once. Otherwise it runs after
                    // the last chunk insert, so it happens once either way.
                    if (array.isEmpty()) {
                        addToDoFolder(standBysBean, upload, callBack);
                        return;
                    }
                    for (int i = 0; i < array.size(); i++) {
                        standBysChildBeans.get(i).setId(StandByChildUntils.getInstance().selectMaxId());
                        standBysChildBeans.get(i).setChunk_id((String) array.get(i));
                        standBysChildBeans.get(i).setNote_id(noteId);
                        standBysChildBeans.get(i).setServer_id((String) array.get(i));
                        StandByChildUntils.getInstance().insert(standBysChildBeans.get(i));

                        if (i == array.size() - 1) {
                            addToDoFolder(standBysBean, upload, callBack);
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    callBack.onFailed(msg);
                }
            });
        }
    }

    /**
     * Finds any folder link stored for this note id and keeps its folder id, or "" when there is
     * none. It deletes that link, then asks FolderOperationUtil to move the note into the kept
     * folder. The move's success and failure both report success, with the block or note message
     * chosen by upload.
     */
    private void addToDoFolder(StandBysBean standBysBean, boolean upload, CallBack callBack) {
        NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(standBysBean.getNote_id());
        String old_folder_id = noteWithinFolderBean != null ? noteWithinFolderBean.getFolder_id() : "";
        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);

        FolderOperationUtil.getInstance().moveFolder(old_folder_id, standBysBean, new FolderOperationUtil.CallBack() {
            @Override
            public void onSuccess() {
                String msg = upload ? "已恢复到" + standBysBean.getTitle() + "便签内" : "恢复成功";
                callBack.onSuccess(msg);
            }

            @Override
            public void onFailed() {
                String msg = upload ? "已恢复到" + standBysBean.getTitle() + "便签内" : "恢复成功";
                callBack.onSuccess(msg);
            }
        });
    }

    /**
     * A recycled to-do block comes back by rebuilding its whole parent note through
     * RecoverToDoNote with upload=true. The caller therefore sees "已恢复到<new title>便签内" ("restored
     * into note <title>") rather than a plain success message.
     */
    private void RecoverToDoBlock(RecycleNoteBean recycleNoteBean, CallBack callBack) {
        StandBysBean standBysBean = JsonUtil.getBean(recycleNoteBean.getParentContent(), StandBysBean.class);

        StandByLoadBean standByLoadBean = JsonUtil.getBean(recycleNoteBean.getContent(), StandByLoadBean.class);
        standByLoadBean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
        standByLoadBean.setTeam_id("");
        standByLoadBean.setTeam_role("");
        RecoverToDoNote(recycleNoteBean, callBack, true);
    }

    /**
     * Rebuilds a reminder note the same way as the to-do version. The differences are that chunks
     * carry remind_user_ids, and that each chunk written locally is also given an alarm through
     * SetAlarmTimer.SetRemind after its insert. A parent that fails to parse reports "数据错误".
     */
    private void RecoverRemindNote(RecycleNoteBean recycleNoteBean, CallBack callBack, boolean upload) {

        RemindBean remindBean = JsonUtil.getBean(recycleNoteBean.getParentContent(), RemindBean.class);
        if (remindBean == null) {
            callBack.onFailed("数据错误");
            return;
        }
        //拼装最底层
        List<RemindChildBean> remindChildBeans = new ArrayList<>();

        if (!TextUtils.isEmpty(recycleNoteBean.getBlocks())) {
            String blocks = recycleNoteBean.getBlocks();
            JSONArray array = (JSONArray) JSONArray.parse(blocks);
            for (int i = 0; i < array.size(); i++) {
                RemindChildBean remindChildBean = JsonUtil.getBean(array.getString(i), RemindChildBean.class);
                if (remindChildBean != null) {
                    remindChildBean.setId(RemindUntils.getInstance().selectMaxId());
                    remindChildBean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
                    remindChildBean.setTeam_id("");
                    remindChildBean.setTeam_role("");
                    remindChildBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    remindChildBeans.add(remindChildBean);
                }
            }
        }
        if (upload) {
            // Block mode again gets a fresh timestamped title and is unpinned, so the rebuilt note
            // does not take the recycled note's place or pin.
            remindBean.setTitle("恢复-" + sf.format(System.currentTimeMillis()));
            remindBean.setTop("off");
        } else {
            remindBean.setTitle(remindBean.getTitle());
            remindBean.setTop(remindBean.getTop());
        }
        remindBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        if (!Util.isVip()) {
            // As in the to-do path, the note id is the current time in milliseconds. Chunk ids
            // below are that time plus the loop index.
            String note_id = SystemUtil.getcurrentTimeMillis();

            remindBean.setId(RemindUntils.getInstance().selectMaxId());
            remindBean.setNote_id(note_id);
            remindBean.setServer_id("");
            remindBean.setTeam_id("");
            remindBean.setTeam_role("");
            remindBean.setVisibility("on");
            remindBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            remindBean.setDelete_at(0);
            remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            remindBean.setTop_at(remindBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            RemindUntils.getInstance().insert(remindBean);


            for (int i = 0; i < remindChildBeans.size(); i++) {
                remindChildBeans.get(i).setId(RemindChildUntils.getInstance().selectMaxId());
                remindChildBeans.get(i).setServer_id("");
                remindChildBeans.get(i).setNote_id(note_id);
                remindChildBeans.get(i).setChunk_id((System.currentTimeMillis() + i) + "");
                RemindChildUntils.getInstance().insert(remindChildBeans.get(i));
                // The alarm is set after the row is inserted, so it is set up from a chunk that
                // already has its final note_id and chunk_id.
                SetAlarmTimer.SetRemind(remindChildBeans.get(i));
                
                if (i == remindChildBeans.size() - 1) {
                    String msg = upload ? "已恢复到" + remindBean.getTitle() + "便签内" : "恢复成功";
                    callBack.onSuccess(msg);
                }
            }
            if (remindChildBeans.isEmpty()) {
                callBack.onSuccess(upload ? "已恢复到" + remindBean.getTitle() + "便签内" : "恢复成功");
            }
        } else {
            // The VIP path posts parent and chunks together, and later reads note_id, create_at
            // and chunk_ids from the response to fill in ids before saving locally.
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindNote(remindBean, remindChildBeans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String msg) {
                    JSONObject object = JSONObject.parseObject(msg);
                    String tip = object.getString("msg");
                    String noteId = object.getString("note_id");
                    long create_at = object.getLong("create_at");

                    remindBean.setId(RemindUntils.getInstance().selectMaxId());
                    remindBean.setNote_id(noteId);
                    remindBean.setServer_id(noteId);
                    remindBean.setCreate_at(create_at);
                    remindBean.setTeam_id("");
                    remindBean.setTeam_role("");
                    remindBean.setCreate_at(create_at);
                    remindBean.setDelete_at(0);
                    remindBean.setUpdate_at(create_at);
                    remindBean.setTop_at(remindBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);

                    RemindUntils.getInstance().insert(remindBean);

                    JSONArray array = (JSONArray) JSONArray.parse(object.getString("chunk_ids"));
                    if (array.isEmpty()) {
                        addRemindFolder(remindBean, upload, callBack);
                        return;
                    }

                    // Server chunk ids are paired with remindChildBeans by index, so response
                    // order must match the order the chunks were sent in.
                    for (int i = 0; i < array.size(); i++) {
                        remindChildBeans.get(i).setId(RemindChildUntils.getInstance().selectMaxId());
                        remindChildBeans.get(i).setChunk_id((String) array.get(i));
                        remindChildBeans.get(i).setNote_id(noteId);
                        remindChildBeans.get(i).setServer_id((String) array.get(i));

                        RemindChildUntils.getInstance().insert(remindChildBeans.get(i));

                        if (i == array.size() - 1) {
                            addRemindFolder(remindBean, upload, callBack);
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    callBack.onFailed(msg);
                }
            });
        }
    }

    /**
     * Works like addToDoFolder for reminder notes: it keeps the old folder id, deletes the link
     * row by note id, moves the note, and reports success whether the move succeeds or fails.
     */
    private void addRemindFolder(RemindBean remindBean, boolean upload, CallBack callBack) {
        NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(remindBean.getNote_id());
        String old_folder_id = noteWithinFolderBean != null ? noteWithinFolderBean.getFolder_id() : "";
        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);

        FolderOperationUtil.getInstance().moveFolder(old_folder_id, remindBean, new FolderOperationUtil.CallBack() {
            @Override
            public void onSuccess() {
                String msg = upload ? "已恢复到" + remindBean.getTitle() + "便签内" : "恢复成功";
                callBack.onSuccess(msg);
            }

            @Override
            public void onFailed() {
                String msg = upload ? "已恢复到" + remindBean.getTitle() + "便签内" : "恢复成功";
                callBack.onSuccess(msg);
            }
        });
    }

    /**
     * Restores a single reminder block by rebuilding its parent note through RecoverRemindNote
     * with upload=true. The result is a new unpinned note titled "恢复-" plus the current minute.
     */
    private void RecoverRemindBlock(RecycleNoteBean recycleNoteBean, CallBack callBack) {
        RemindBean remindBean = JsonUtil.getBean(recycleNoteBean.getParentContent(), RemindBean.class);

        RemindChildBean remindChildBean = JsonUtil.getBean(recycleNoteBean.getContent(), RemindChildBean.class);
        remindChildBean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
        remindChildBean.setTeam_id("");
        remindChildBean.setTeam_role("");
        RecoverRemindNote(recycleNoteBean, callBack, true);
    }


    /**
     * Timeline counterpart of RecoverRemindNote. Chunks are TimeLineModeBean rows, and in the
     * local path each inserted chunk is passed to SetAlarmTimer.SetTimeLine. The VIP path reads
     * create_at and chunk_ids from the server response.
     */
    private void RecoverTimeLineNote(RecycleNoteBean recycleNoteBean, CallBack callBack, boolean upload) {
        TimeLineBean timeLineBean = JsonUtil.getBean(recycleNoteBean.getParentContent(), TimeLineBean.class);
        if (timeLineBean == null) {
            callBack.onFailed("数据错误");
            return;
        }
        //拼装最底层
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();

        if (!TextUtils.isEmpty(recycleNoteBean.getBlocks())) {
            String blocks = recycleNoteBean.getBlocks();
            JSONArray array = (JSONArray) JSONArray.parse(blocks);
            for (int i = 0; i < array.size(); i++) {
                TimeLineModeBean timeLineModeBean = JsonUtil.getBean(array.getString(i), TimeLineModeBean.class);
                if (timeLineModeBean != null) {
                    timeLineModeBean.setId(TimeLineUntils.getInstance().selectMaxId());
                    timeLineModeBean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
                    timeLineModeBean.setTeam_id("");
                    timeLineModeBean.setTeam_role("");
                    timeLineModeBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineModeBeans.add(timeLineModeBean);
                }
            }
        }
        if (upload) {
            timeLineBean.setTitle("恢复-" + sf.format(System.currentTimeMillis()));
            timeLineBean.setTop("off");
        } else {
            timeLineBean.setTitle(timeLineBean.getTitle());
            timeLineBean.setTop(timeLineBean.getTop());
        }
        timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        if (!Util.isVip()) {
            String note_id = SystemUtil.getcurrentTimeMillis();

            timeLineBean.setId(TimeLineUntils.getInstance().selectMaxId());
            timeLineBean.setNote_id(note_id);
            timeLineBean.setServer_id("");
            timeLineBean.setTeam_id("");
            timeLineBean.setTeam_role("");
            timeLineBean.setVisibility("on");
            timeLineBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            timeLineBean.setDelete_at(0);
            timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            timeLineBean.setTop_at(timeLineBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            TimeLineUntils.getInstance().insert(timeLineBean);


            // Each chunk gets the shared note id and a chunk id of the current millis plus its
            // index before it is inserted and scheduled.
            for (int i = 0; i < timeLineModeBeans.size(); i++) {
                timeLineModeBeans.get(i).setId(TimeLineChildUntils.getInstance().selectMaxId());
                timeLineModeBeans.get(i).setServer_id("");
                timeLineModeBeans.get(i).setNote_id(note_id);
                timeLineModeBeans.get(i).setChunk_id((System.currentTimeMillis() + i) + "");
                TimeLineChildUntils.getInstance().insert(timeLineModeBeans.get(i));
                SetAlarmTimer.SetTimeLine(timeLineModeBeans.get(i));
                if (i == timeLineModeBeans.size() - 1) {
                    String msg = upload ? "已恢复到" + timeLineBean.getTitle() + "便签内" : "恢复成功";
                    callBack.onSuccess(msg);
                }
            }
            // A timeline with no parsed chunks still reports success once, since the loop above
            // never reaches its last-index check.
            if (timeLineModeBeans.isEmpty()) {
                callBack.onSuccess(upload ? "已恢复到" + timeLineBean.getTitle() + "便签内" : "恢复成功");
            }
        } else {
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineNote(timeLineBean, timeLineModeBeans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String msg) {
                    JSONObject object = JSONObject.parseObject(msg);
                    String tip = object.getString("msg");
                    String noteId = object.getString("note_id");
                    long create_at = object.getLong("create_at");

                    timeLineBean.setId(TimeLineUntils.getInstance().selectMaxId());
                    timeLineBean.setNote_id(noteId);
                    timeLineBean.setServer_id(noteId);
                    timeLineBean.setCreate_at(create_at);
                    timeLineBean.setTeam_id("");
                    timeLineBean.setTeam_role("");
                    timeLineBean.setCreate_at(create_at);
                    timeLineBean.setDelete_at(0);
                    timeLineBean.setUpdate_at(create_at);
                    timeLineBean.setTop_at(timeLineBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);

                    TimeLineUntils.getInstance().insert(timeLineBean);

                    // chunk_ids are consumed by index against timeLineModeBeans; an empty array
                    // goes straight to folder placement.
                    JSONArray array = (JSONArray) JSONArray.parse(object.getString("chunk_ids"));
                    if (array.isEmpty()) {
                        addTimeLineFolder(timeLineBean, callBack, upload);
                        return;
                    }
                    for (int i = 0; i < array.size(); i++) {
                        timeLineModeBeans.get(i).setId(TimeLineChildUntils.getInstance().selectMaxId());
                        timeLineModeBeans.get(i).setChunk_id((String) array.get(i));
                        timeLineModeBeans.get(i).setNote_id(noteId);
                        timeLineModeBeans.get(i).setServer_id((String) array.get(i));

                        TimeLineChildUntils.getInstance().insert(timeLineModeBeans.get(i));
                        if (i == array.size() - 1) {
                            addTimeLineFolder(timeLineBean, callBack, upload);
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    callBack.onFailed(msg);
                }
            });
        }
    }

    /**
     * Its parameter order is (bean, callBack, upload), unlike the to-do and reminder versions.
     * Otherwise it does the same link lookup, link delete and folder move, and always reports
     * success.
     */
    private void addTimeLineFolder(TimeLineBean timeLineBean, CallBack callBack, boolean upload) {
        NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(timeLineBean.getNote_id());
        String old_folder_id = noteWithinFolderBean != null ? noteWithinFolderBean.getFolder_id() : "";
        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);

        FolderOperationUtil.getInstance().moveFolder(old_folder_id, timeLineBean, new FolderOperationUtil.CallBack() {
            @Override
            public void onSuccess() {
                String msg = upload ? "已恢复到" + timeLineBean.getTitle() + "便签内" : "恢复成功";
                callBack.onSuccess(msg);
            }

            @Override
            public void onFailed() {
                String msg = upload ? "已恢复到" + timeLineBean.getTitle() + "便签内" : "恢复成功";
                callBack.onSuccess(msg);
            }
        });
    }


    /**
     * Restores one timeline block by running RecoverTimeLineNote with upload=true, so the block
     * returns inside a new note with a timestamped title.
     */
    private void RecoverTimeLineBlock(RecycleNoteBean recycleNoteBean, CallBack callBack) {
        TimeLineBean timeLineBean = JsonUtil.getBean(recycleNoteBean.getParentContent(), TimeLineBean.class);

        TimeLineModeBean timeLineModeBean = JsonUtil.getBean(recycleNoteBean.getContent(), TimeLineModeBean.class);
        timeLineModeBean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
        timeLineModeBean.setTeam_id("");
        timeLineModeBean.setTeam_role("");
        RecoverTimeLineNote(recycleNoteBean, callBack, true);
    }


    /**
     * Picks where an item is restored. FolderKeyUtils.user counts as no team. A signed-out user,
     * or a team the lookup cannot find, falls back to personal space through updateUserData. A
     * team that is found, or an empty team id, goes straight to recoverData with that id. A lookup
     * error is passed to onFailed.
     */
    private void getTeam(Activity activity, String team_id, Object bean, List<Object> bean2, CallBack callBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (!RoleCheckUtil.isLogin()) {// 当前没有登录用户，不具备权限
            updateUserData(bean, bean2, callBack);
            return;
        }

        if (!StringUtils.isNull(team_id)) {
            // A final copy is needed because the anonymous callback below captures the id, and
            // team_id may have been reassigned above.
            String finalTeam_id = team_id;
            TeamNoteOperationHelper.getInstance().get_team(finalTeam_id, new TeamNoteOperationHelper.TeamCallBack() {
                @Override
                public void onFinish(ContactManagementBean contactManagementBean) {
                    if (contactManagementBean == null) {// 找不到团队了
                        // The role check is given the missing (null) team. If it refuses, the
                        // method returns without calling either callback.
                        if (!NoteJudgeUtils.judgeRoleCanRecovery(activity, contactManagementBean)) {
                            return;
                        }
                        // Asks whether to restore to personal space since the team no longer
                        // exists. Confirming runs updateUserData. Declining does nothing, so the
                        // caller's callback is never called in that case.
                        DialogUtil.showCommDialog(activity, "团队不存在", "无法恢复到团队，是否恢复到个人",
                                new DialogUtil.OperateCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        updateUserData(bean, bean2, callBack);
                                    }

                                    @Override
                                    public void onFail() {
                                    }
                                });
                        return;
                    }
                    recoverData(finalTeam_id, bean, bean2, callBack);
                }

                @Override
                public void onError(String error) {
                    callBack.onFailed(error);
                }
            });
        } else {
            recoverData(team_id, bean, bean2, callBack);
        }
    }


    /**
     * Moves an item out of any team before it is recreated. Parent beans lose team and folder ids,
     * get new local and fold times, and are inserted. Their stored children, looked up by note id,
     * lose team, recipient and popup settings. To-do chunks also take the signed-in user as
     * creator. Child beans are handled alone. The result then goes to recoverData with no team.
     */
    private void updateUserData(Object bean, List<Object> bean2, CallBack callBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        // 将Team清空后，直接走创建接口。
        if (bean instanceof OrdinaryBean) {
            // An OrdinaryBean only has its fields changed here; it is written later by
            // createCommonNote in recoverData.
            OrdinaryBean ordinaryBean = (OrdinaryBean) bean;
            ordinaryBean.setTeam_id("");
            ordinaryBean.setFolder_id("");
            ordinaryBean.setParent_folder_id("");
            ordinaryBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

        } else if (bean instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) bean;
            standBysBean.setTeam_id("");
            standBysBean.setFolder_id("");
            standBysBean.setParent_folder_id("");
            standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // The parent is inserted before its children are looked up by note_id, and each child
            // is written back after its fields are reset.
            StandByUntils.getInstance().insert(standBysBean);
            List<StandBysChildBean> childBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
            for (int i = 0; i < childBeans.size(); i++) {
                StandBysChildBean child = childBeans.get(i);
                child.setTeam_id("");
                child.setNotify_user_ids("");
                child.setNotify_mobile_popup("off");
                child.setNotify_desktop_popup("off");

                // The creator fields come from UserMessageHelper's current user. Only the to-do
                // chunk branches set them; reminder and timeline chunks keep their creator.
                child.setCreater_id(userMessageBean.getUser_id());
                child.setCreater_nickname(userMessageBean.getNickname());
                child.setCreater_username(userMessageBean.getUsername());

                StandByChildUntils.getInstance().insert(child);
            }


        } else if (bean instanceof StandBysChildBean) {
            StandBysChildBean standBysChildBean = (StandBysChildBean) bean;
            standBysChildBean.setTeam_id("");
            standBysChildBean.setNotify_user_ids("");
            standBysChildBean.setNotify_mobile_popup("off");
            standBysChildBean.setNotify_desktop_popup("off");

            standBysChildBean.setCreater_id(userMessageBean.getUser_id());
            standBysChildBean.setCreater_nickname(userMessageBean.getNickname());
            standBysChildBean.setCreater_username(userMessageBean.getUsername());

            StandByChildUntils.getInstance().insert(standBysChildBean);

        } else if (bean instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) bean;
            remindBean.setTeam_id("");
            remindBean.setFolder_id("");
            remindBean.setParent_folder_id("");
            remindBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            RemindUntils.getInstance().insert(remindBean);
            List<RemindChildBean> childBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
            for (int i = 0; i < childBeans.size(); i++) {
                RemindChildBean child = childBeans.get(i);
                child.setTeam_id("");
                child.setRemind_user_ids("");
                child.setRemind_mobile_popup("off");
                child.setRemind_desktop_popup("off");

                RemindChildUntils.getInstance().insert(child);
            }


        } else if (bean instanceof RemindChildBean) {
            RemindChildBean remindChildBean = (RemindChildBean) bean;

            remindChildBean.setTeam_id("");
            remindChildBean.setRemind_user_ids("");
            remindChildBean.setRemind_mobile_popup("off");
            remindChildBean.setRemind_desktop_popup("off");

            RemindChildUntils.getInstance().insert(remindChildBean);

        } else if (bean instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) bean;

            timeLineBean.setTeam_id("");
            timeLineBean.setFolder_id("");
            timeLineBean.setParent_folder_id("");
            timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            TimeLineUntils.getInstance().insert(timeLineBean);
            List<TimeLineModeBean> childBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
            for (int i = 0; i < childBeans.size(); i++) {
                TimeLineModeBean child = childBeans.get(i);
                child.setTeam_id("");
                child.setRemind_user_ids("");
                child.setRemind_mobile_popup("off");
                child.setRemind_desktop_popup("off");

                TimeLineChildUntils.getInstance().insert(child);
            }


        } else if (bean instanceof TimeLineModeBean) {
            TimeLineModeBean timeLineModeBean = (TimeLineModeBean) bean;

            timeLineModeBean.setTeam_id("");
            timeLineModeBean.setRemind_user_ids("");
            timeLineModeBean.setRemind_mobile_popup("off");
            timeLineModeBean.setRemind_desktop_popup("off");

            TimeLineChildUntils.getInstance().insert(timeLineModeBean);

        }
        // Every branch ends here with an empty team id; a bean of a type not listed above passes
        // through unchanged.
        recoverData("", bean, bean2, callBack);
    }


    /**
     * Creates the item through NoteOperationHelper according to its runtime type. Parent notes use
     * the team id stored in the bean, and chunks use their own create call. A helper result of
     * isSuccess=false still counts as success with "本地恢复成功" ("recovered locally"). Only onError
     * reaches onFailed. A bean matching no listed type produces no callback.
     */
    private void recoverData(String team_id, Object bean, List<Object> bean2, CallBack callBack) {

        if (bean instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) bean;
            NoteOperationHelper.getInstance().createCommonNote(ordinaryBean, new NoteOperationHelper.CommonCallBack() {
                @Override
                public void onFinish(OrdinaryBean noteBean, boolean isSuccess) {
                    // Common notes have no error callback here, so they always end in onSuccess,
                    // with "恢复成功" on success and the local-only message otherwise.
                    if (isSuccess) {
                        callBack.onSuccess("恢复成功");
                    } else {
                        callBack.onSuccess("本地恢复成功");
                    }
                }
            });

        } else if (bean instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) bean;
            NoteOperationHelper.getInstance().todo_note_create(standBysBean.getTeam_id(), standBysBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isSuccess) {
                    if (isSuccess) {
                        callBack.onSuccess("恢复成功");
                    } else {
                        callBack.onSuccess("本地恢复成功");
                    }
                }

                @Override
                public void onError(String error) {
                    callBack.onFailed(error);
                }
            });

        } else if (bean instanceof StandBysChildBean) {
            StandBysChildBean standBysChildBean = (StandBysChildBean) bean;
            NoteOperationHelper.getInstance().todo_chunk_create(standBysChildBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isSuccess) {
                    if (isSuccess) {
                        callBack.onSuccess("恢复成功");
                    } else {
                        callBack.onSuccess("本地恢复成功");
                    }
                }

                @Override
                public void onError(String error) {
                    callBack.onFailed(error);
                }
            });

        } else if (bean instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) bean;

            NoteOperationHelper.getInstance().remind_note_create(remindBean.getTeam_id(), remindBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isSuccess) {
                    if (isSuccess) {
                        callBack.onSuccess("恢复成功");
                    } else {
                        callBack.onSuccess("本地恢复成功");
                    }
                }

                @Override
                public void onError(String error) {
                    callBack.onFailed(error);
                }
            });

        } else if (bean instanceof RemindChildBean) {
            RemindChildBean remindChildBean = (RemindChildBean) bean;
            NoteOperationHelper.getInstance().remind_chunk_create(remindChildBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isSuccess) {
                    if (isSuccess) {
                        callBack.onSuccess("恢复成功");
                    } else {
                        callBack.onSuccess("本地恢复成功");
                    }
                }

                @Override
                public void onError(String error) {
                    callBack.onFailed(error);
                }
            });

        } else if (bean instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) bean;
            NoteOperationHelper.getInstance().timeline_note_create(timeLineBean.getTeam_id(), timeLineBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isSuccess) {
                    if (isSuccess) {
                        callBack.onSuccess("恢复成功");
                    } else {
                        callBack.onSuccess("本地恢复成功");
                    }
                }

                @Override
                public void onError(String error) {
                    callBack.onFailed(error);
                }
            });

        } else if (bean instanceof TimeLineModeBean) {
            TimeLineModeBean timeLineModeBean = (TimeLineModeBean) bean;
            NoteOperationHelper.getInstance().timeline_chunk_create(timeLineModeBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isSuccess) {
                    if (isSuccess) {
                        callBack.onSuccess("恢复成功");
                    } else {
                        callBack.onSuccess("本地恢复成功");
                    }
                }

                @Override
                public void onError(String error) {
                    callBack.onFailed(error);
                }
            });

        }
    }

    /**
     * Outcome of one recovery. onSuccess carries the message to show, such as "恢复成功" or "本地恢复成功".
     * onFailed carries "数据错误" for unparsable data, or the error text passed up from the server or
     * team lookup.
     */
    public interface CallBack {
        void onFailed(String msg);

        void onSuccess(String msg);
    }
}
