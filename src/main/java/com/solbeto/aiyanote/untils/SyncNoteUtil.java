/*
 * Keeps the local note tables and the server in step for ordinary notes, to-dos, reminders and
 * timelines, the last three with child chunks. A full pull downloads every kind in one reply,
 * stores live records, removes those with a non-zero delete_at, then runs the folder sync. A
 * per-kind sync uploads any referenced images one by one, walks the locally pending notes with
 * delete, create or update requests, pulls server changes newer than a stored timestamp and ends
 * in UploadFodler, the only caller of onSuccess. Each walk is driven by a per-kind counter field,
 * so one pass per kind should run at a time.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.HttpDetailBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every chain here moves forward through callbacks: each network reply picks the next step, and
 * the chain ends either in UploadFodler or in a direct onFailed, so no method returns a result and
 * the caller learns the outcome only through CallBack.
 */
public class SyncNoteUtil {

    /**
     * Filled lazily by getInstance; because the constructor is public, other code can still build
     * separate instances, each with its own counters and context.
     */
    private static SyncNoteUtil instance = null;
    /**
     * The context set at construction; compressImage hands it to ailiOss for
     * AliOssUtil.updateFile. The sync...Request helpers take a context parameter, but their bodies
     * do not read it.
     */
    private Context context;

    public SyncNoteUtil(Context context) {
        this.context = context;
    }

    /**
     * Logs a line on every call, not just the first. The instance is built with BaseApplication's
     * context on first use; the null check is not synchronized, so the first call should come from
     * a single thread.
     */
    public static SyncNoteUtil getInstance() {
        LogUtil.i("----------同步便签----------");
        if (instance == null) {
            instance = new SyncNoteUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Written by every public entry method with the callback it was given; the chains themselves
     * pass their callback along as an argument and report through that argument.
     */
    private CallBack callBack;

    //所有便签刷新
    public void SyncAllNoteRequest(Context context, CallBack callBack) {
        // Keeps the caller's callback on the instance; SyncAllNote still receives it as an
        // argument and reports through that.
        this.callBack = callBack;
        SyncAllNote(context, callBack);
    }

    /**
     * One GET fetches all kinds at once. Any reply body, whatever its code, goes to parsAllNote;
     * only a transport failure takes the onFailed path below.
     */
    private void SyncAllNote(Context context, CallBack callBack) {
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncAllNotes(), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                parsAllNote(response, callBack);
            }

            @Override
            public void onFailed(String error) {
                // A transport failure ends the full pull before onAnswered and before any table is
                // touched.
                callBack.onFailed();
            }
        });
    }

    /**
     * Applies a full-pull reply to the local tables. Each array field is taken out as a string and
     * parsed again, and each element is read back with getString so JsonUtil can map it onto the
     * bean class of its kind.
     */
    private void parsAllNote(String jsonStr, CallBack callBack) {
        JSONObject json = JSONObject.parseObject(jsonStr);
        String code = json.getString("code");
        String msg = json.getString("msg");
        // Only the exact code OperationSuccess applies data; any other code reports onFailed and
        // leaves the database as it was.
        if (code.equals("OperationSuccess")) {
            // onAnswered fires before any array is stored and before the folder sync, so a
            // listener runs while the local tables still hold the old data; onSuccess or onFailed
            // follows later from UploadFodler.
            callBack.onAnswered();
            // Seven arrays are read: notes for all four kinds and chunks for to-dos, reminders and
            // timelines; ordinary notes have no chunk array. They are applied in this order:
            // ordinary, to-do notes, to-do chunks, reminder notes, timeline notes, timeline
            // chunks, reminder chunks.
            String common_notes = json.getString("common_notes");
            String remind_notes = json.getString("remind_notes");
            String todo_notes = json.getString("todo_notes");
            String timeline_notes = json.getString("timeline_notes");
            String remind_chunks = json.getString("remind_chunks");
            String todo_chunks = json.getString("todo_chunks");
            String timeline_chunks = json.getString("timeline_chunks");
            JSONArray common_notes_array = (JSONArray) JSONArray.parse(common_notes);
            // A delete_at of 0 marks a live note: server_id is set to the note's own id so both
            // fields agree, then the bean is inserted. Any other value removes the local row found
            // by that note id; an id with no local row is ignored.
            for (int i = 0; i < common_notes_array.size(); i++) {
                // A null bean is skipped and the loop goes on with the next element, so one
                // element that does not map leaves the rest of the array unaffected.
                OrdinaryBean bean = (OrdinaryBean) JsonUtil.getBean(common_notes_array.getString(i), OrdinaryBean.class);
                if (bean != null) {
                    if (bean.getDelete_at() == 0) {
                        bean.setServer_id(bean.getNote_id());
                        OrdinaryUntils.getInstance().insert(bean);
                    } else {
                        OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                        if (ordinaryBean != null) {
                            OrdinaryUntils.getInstance().delete(ordinaryBean);
                        }
                    }
                }
            }
            JSONArray todo_notes_array = (JSONArray) JSONArray.parse(todo_notes);
            for (int i = 0; i < todo_notes_array.size(); i++) {
                StandBysBean bean = (StandBysBean) JsonUtil.getBean(todo_notes_array.getString(i), StandBysBean.class);
                if (bean != null) {
                    if (bean.getDelete_at() == 0) {
                        bean.setServer_id(bean.getNote_id());
                        StandByUntils.getInstance().insert(bean);
                    } else {
                        // To-do notes are matched by note id together with team id; every other
                        // kind in this method is matched by its id alone.
                        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
                        if (standBysBean != null) {
                            StandByUntils.getInstance().delete(standBysBean);
                        }
                    }
                }
            }
            JSONArray todo_chunks_array = (JSONArray) JSONArray.parse(todo_chunks);
            // To-do chunks follow their notes and are keyed by chunk_id, which also becomes their
            // server_id when they are live.
            for (int i = 0; i < todo_chunks_array.size(); i++) {
                StandBysChildBean bean = (StandBysChildBean) JsonUtil.getBean(todo_chunks_array.getString(i), StandBysChildBean.class);
                if (bean != null) {
                    if (bean.getDelete_at() == 0) {
                        bean.setServer_id(bean.getChunk_id());
                        StandByChildUntils.getInstance().insert(bean);
                    } else {
                        StandBysChildBean standBysChildBean = StandByChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                        if (standBysChildBean != null) {
                            StandByChildUntils.getInstance().delete(standBysChildBean);
                        }
                    }
                }
            }
            // Reminder notes are applied only after all to-do notes and chunks are stored.
            JSONArray remind_notes_array = (JSONArray) JSONArray.parse(remind_notes);
            for (int i = 0; i < remind_notes_array.size(); i++) {
                RemindBean bean = (RemindBean) JsonUtil.getBean(remind_notes_array.getString(i), RemindBean.class);
                if (bean != null) {
                    if (bean.getDelete_at() == 0) {
                        bean.setServer_id(bean.getNote_id());
                        RemindUntils.getInstance().insert(bean);
                    } else {
                        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                        if (remindBean != null) {
                            // A removed reminder takes its chunks with it: after the note row is
                            // deleted, DeleteList is called with the same note id.
                            RemindUntils.getInstance().delete(remindBean);
                            RemindChildUntils.getInstance().DeleteList(remindBean.getNote_id());
                        }
                    }
                }
            }
            JSONArray timeline_notes_array = (JSONArray) JSONArray.parse(timeline_notes);
            for (int i = 0; i < timeline_notes_array.size(); i++) {
                TimeLineBean bean = (TimeLineBean) JsonUtil.getBean(timeline_notes_array.getString(i), TimeLineBean.class);
                if (bean != null) {
                    if (bean.getDelete_at() == 0) {
                        bean.setServer_id(bean.getNote_id());
                        TimeLineUntils.getInstance().insert(bean);
                    } else {
                        TimeLineBean lineBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
                        if (lineBean != null) {
                            // Timelines are removed the same way: the note row first, then
                            // DeleteList on the note id for its chunks.
                            TimeLineUntils.getInstance().delete(lineBean);
                            TimeLineChildUntils.getInstance().DeleteList(lineBean.getNote_id());
                        }
                    }
                }
            }
            // Timeline chunks are matched by chunk_id through selectChunkId; a deleted chunk with
            // no local row is ignored.
            JSONArray timeline_chunks_array = (JSONArray) JSONArray.parse(timeline_chunks);
            for (int i = 0; i < timeline_chunks_array.size(); i++) {
                TimeLineModeBean bean = (TimeLineModeBean) JsonUtil.getBean(timeline_chunks_array.getString(i), TimeLineModeBean.class);
                if (bean != null) {
                    if (bean.getDelete_at() == 0) {
                        bean.setServer_id(bean.getChunk_id());
                        TimeLineChildUntils.getInstance().insert(bean);
                    } else {
                        TimeLineModeBean lineModeBean = TimeLineChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                        if (lineModeBean != null) {
                            TimeLineChildUntils.getInstance().delete(lineModeBean);
                        }
                    }
                }
            }
            // Reminder chunks come last, after the reminder notes and their DeleteList calls, so a
            // chunk listed as live here is stored even when its reminder was removed above.
            JSONArray remind_chunks_array = (JSONArray) JSONArray.parse(remind_chunks);
            for (int i = 0; i < remind_chunks_array.size(); i++) {
                RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(remind_chunks_array.getString(i), RemindChildBean.class);
                if (bean != null) {
                    if (bean.getDelete_at() == 0) {
                        bean.setServer_id(bean.getChunk_id());
                        RemindChildUntils.getInstance().insert(bean);
                    } else {
                        RemindChildBean remindChildBean = RemindChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                        if (remindChildBean != null) {
                            RemindChildUntils.getInstance().delete(remindChildBean);
                        }
                    }
                }
            }
            // With everything stored, the folder sync runs. 300 is not one of 200-203, so
            // UploadFodler does not skip it; its network check and the folder result decide
            // between onSuccess and onFailed.
            UploadFodler(300, callBack);
        } else {
            // Only reached for a reply whose code is not OperationSuccess; the local tables stay
            // as they were and onAnswered is not called.
            callBack.onFailed();
        }
    }

    //刷新时间线数据
    private void synctimeLineRequest(Context context, int type, CallBack callBack) {
        // Pulls timeline changes in two stages, notes then chunks, each from its own stored
        // timestamp. A stamp is saved only in its stage's onSuccess, so a failed request leaves it
        // unchanged and the next run asks again from the same point.
        long update_at = SPUtil.getLong(KeyUtil.TimeLine_Update_at);
        // The long becomes text by appending it to an empty string, so a stored 12345 is sent as
        // "12345".
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncTimeLine(update_at + ""), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                // The notes are stored before the chunk request is started, and
                // SaveTimeLineUpdate_At runs right after that request is issued, not after its
                // reply. parsTimeLineData does nothing for a non-success code, yet the chain still
                // continues and the stamp is still saved.
                parsTimeLineData(response);
                getTimelineChild(type, callBack);
                DataOperateUtil.SaveTimeLineUpdate_At();
            }

            @Override
            public void onFailed(String error) {
                // A failed note request stops the chain here: no chunk request, no folder sync and
                // no saved stamp.
                callBack.onFailed();
            }
        });
    }

    //刷新时间线数据块数据
    private void getTimelineChild(int type, CallBack callBack) {
        // Second stage; it reads the chunk timestamp, which is stored apart from the note
        // timestamp and saved by its own call.
        long update_at = SPUtil.getLong(KeyUtil.TimeLine_Chunk_Update_at);
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncTimeLineBolck(update_at + ""), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                // Chunks are stored, then UploadFodler ends the chain with the original type, so 3
                // runs the folder sync and 203 skips it. SaveTimeLineChunkUpdate_At runs once
                // UploadFodler returns, which can be before the folder sync has finished.
                parsTimeLineChildData(response);
                UploadFodler(type, callBack);
                DataOperateUtil.SaveTimeLineChunkUpdate_At();
            }

            @Override
            public void onFailed(String error) {
                callBack.onFailed();
            }
        });
    }

    //刷新提醒数据
    private void syncremindRequest(Context context, int type, CallBack callBack) {
        // Reminder pull: the same two stages as the timeline pull, reading the reminder note
        // timestamp here and the reminder chunk timestamp in getRemindChild.
        long update_at = SPUtil.getLong(KeyUtil.Remind_Update_at);
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncRemind(update_at + ""), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                // parsRemindData removes only the reminder row for a deleted note; its chunks are
                // handled solely by the chunk stage that getRemindChild starts next.
                parsRemindData(response);
                getRemindChild(type, callBack);
                DataOperateUtil.SaveRemindUpdate_At();
            }

            @Override
            public void onFailed(String error) {
                callBack.onFailed();
            }
        });
    }

    //刷新提醒数据块数据
    private void getRemindChild(int type, CallBack callBack) {
        // Chunk stage for reminders; its reply is applied by parsRemindChildData before
        // UploadFodler is called with the original type, 2 or 202.
        long update_at = SPUtil.getLong(KeyUtil.Remind_Chunk_Update_at);
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncRemindBolck(update_at + ""), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                parsRemindChildData(response);
                UploadFodler(type, callBack);
                DataOperateUtil.SaveRemindChunkUpdate_At();
            }

            @Override
            public void onFailed(String error) {
                callBack.onFailed();
            }
        });
    }

    //刷新待办数据
    private void syncStandyRequest(Context context, int type, CallBack callBack) {
        // To-do pull with the same two stages as the others; it also adds HttpDetailUtil entries
        // under the to-do type for the success or failure of each stage.
        long update_at = SPUtil.getLong(KeyUtil.ToDo_Update_at);
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncStandBy(update_at + ""), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                // The success entry is recorded before the reply is parsed, so it is logged even
                // when the reply carries a non-success code.
                HttpDetailBean detailBean = new HttpDetailBean();
                detailBean.setHttpType("待办");
                detailBean.setBeiZhu("获取便签最新数据成功");
                HttpDetailUtil.AddString(detailBean);
                parsStandByData(response);
                getStandyByChild(type, callBack);
                DataOperateUtil.SaveToDoUpdate_At();
            }

            @Override
            public void onFailed(String error) {
                HttpDetailBean detailBean = new HttpDetailBean();
                detailBean.setHttpType("待办");
                detailBean.setBeiZhu("获取便签最新数据失败");
                HttpDetailUtil.AddString(detailBean);
                // onFailed follows the failure entry; neither the chunk stage nor the folder sync
                // runs and no stamp is saved.
                callBack.onFailed();
            }
        });
    }

    //刷新待办数据块数据
    private void getStandyByChild(int type, CallBack callBack) {
        // Chunk stage for to-dos, reading the to-do chunk timestamp.
        long update_at = SPUtil.getLong(KeyUtil.ToDo_Chunk_Update_at);
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncStandByBolck(update_at + ""), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                HttpDetailBean detailBean = new HttpDetailBean();
                detailBean.setHttpType("待办");
                detailBean.setBeiZhu("获取数据块最新数据成功");
                HttpDetailUtil.AddString(detailBean);
                parsStandByChildData(response);
                // The folder sync, or its skip for 201, is started before SaveToDoChunkUpdate_At
                // runs.
                UploadFodler(type, callBack);
                DataOperateUtil.SaveToDoChunkUpdate_At();
            }

            @Override
            public void onFailed(String error) {
                HttpDetailBean detailBean = new HttpDetailBean();
                detailBean.setHttpType("待办");
                detailBean.setBeiZhu("获取数据块最新数据失败");
                HttpDetailUtil.AddString(detailBean);
                callBack.onFailed();
            }
        });
    }

    //刷新普通便签数据
    private void syncOrdinaryRequest(Context context, int type, CallBack callBack) {
        // Ordinary notes have no chunks, so this single pull goes straight from parsing to
        // UploadFodler and then saves the ordinary stamp.
        long update_at = SPUtil.getLong(KeyUtil.Comm_Update_at);
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncOrDianary(update_at + ""), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                parsOrdinaryeData(response);
                UploadFodler(type, callBack);
                DataOperateUtil.SaveCommUpdate_At();
            }

            @Override
            public void onFailed(String error) {
                callBack.onFailed();
            }
        });
    }

    /**
     * Applies a delta reply for ordinary notes. An empty body does nothing; otherwise the notes
     * array is walked like the full pull, inserting live notes with server_id set to their own id
     * and deleting local copies of removed ones. A non-success code is ignored here, and the
     * caller continues either way.
     */
    private void parsOrdinaryeData(String jsondate) {
        if (!TextUtils.isEmpty(jsondate)) {
            JSONObject json = JSONObject.parseObject(jsondate);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("OperationSuccess")) {
                String notes = json.getString("notes");
                JSONArray jsonArray = (JSONArray) JSONArray.parse(notes);
                for (int i = 0; i < jsonArray.size(); i++) {
                    String notestr = jsonArray.getString(i);
                    OrdinaryBean bean = (OrdinaryBean) JsonUtil.getBean(notestr, OrdinaryBean.class);
                    if (bean != null) {
                        // Looked up before the delete_at test but used only when the note is
                        // deleted.
                        OrdinaryBean operatingBean = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getNote_id());
                            OrdinaryUntils.getInstance().insert(bean);
                        } else {
                            if (operatingBean != null) {
                                OrdinaryUntils.getInstance().delete(operatingBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Timeline delta: removing a timeline here deletes only its note row, not its chunks; chunks
     * are applied only through parsTimeLineChildData.
     */
    public void parsTimeLineData(String jsondate) {
        if (!TextUtils.isEmpty(jsondate)) {
            JSONObject json = JSONObject.parseObject(jsondate);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("OperationSuccess")) {
                String notes = json.getString("notes");
                JSONArray jsonArray = (JSONArray) JSONArray.parse(notes);
                for (int i = 0; i < jsonArray.size(); i++) {
                    String notestr = jsonArray.getString(i);
                    TimeLineBean bean = (TimeLineBean) JsonUtil.getBean(notestr, TimeLineBean.class);
                    if (bean != null) {
                        TimeLineBean operatingBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getNote_id());
                            TimeLineUntils.getInstance().insert(bean);
                        } else {
                            if (operatingBean != null) {
                                TimeLineUntils.getInstance().delete(operatingBean);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Timeline chunk delta. The reply keeps its array under chunks rather than notes; each chunk
     * is matched by chunk_id, and a live one gets that id as its server_id.
     */
    public void parsTimeLineChildData(String jsondate) {
        if (!TextUtils.isEmpty(jsondate)) {
            JSONObject json = JSONObject.parseObject(jsondate);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("OperationSuccess")) {
                String notes = json.getString("chunks");
                JSONArray jsonArray = (JSONArray) JSONArray.parse(notes);
                for (int i = 0; i < jsonArray.size(); i++) {
                    String notestr = jsonArray.getString(i);
                    TimeLineModeBean bean = (TimeLineModeBean) JsonUtil.getBean(notestr, TimeLineModeBean.class);
                    if (bean != null) {
                        TimeLineModeBean operatingBean = TimeLineChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getChunk_id());
                            TimeLineChildUntils.getInstance().insert(bean);
                        } else {
                            if (operatingBean != null) {
                                TimeLineChildUntils.getInstance().delete(operatingBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reminder delta with the same steps as the timeline one, keyed by note id, with chunks left
     * to parsRemindChildData.
     */
    public void parsRemindData(String jsondate) {
        if (!TextUtils.isEmpty(jsondate)) {
            JSONObject json = JSONObject.parseObject(jsondate);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("OperationSuccess")) {
                String notes = json.getString("notes");
                JSONArray jsonArray = (JSONArray) JSONArray.parse(notes);
                for (int i = 0; i < jsonArray.size(); i++) {
                    String notestr = jsonArray.getString(i);
                    RemindBean bean = (RemindBean) JsonUtil.getBean(notestr, RemindBean.class);
                    if (bean != null) {
                        RemindBean operatingBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getNote_id());
                            RemindUntils.getInstance().insert(bean);
                        } else {
                            if (operatingBean != null) {
                                RemindUntils.getInstance().delete(operatingBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reminder chunk delta, reading the chunks array and matching each entry by chunk_id.
     */
    public void parsRemindChildData(String jsondate) {
        if (!TextUtils.isEmpty(jsondate)) {
            JSONObject json = JSONObject.parseObject(jsondate);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("OperationSuccess")) {
                String notes = json.getString("chunks");
                JSONArray jsonArray = (JSONArray) JSONArray.parse(notes);
                for (int i = 0; i < jsonArray.size(); i++) {
                    String notestr = jsonArray.getString(i);
                    RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(notestr, RemindChildBean.class);
                    if (bean != null) {
                        RemindChildBean operatingBean = RemindChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getChunk_id());
                            RemindChildUntils.getInstance().insert(bean);
                        } else {
                            if (operatingBean != null) {
                                RemindChildUntils.getInstance().delete(operatingBean);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * To-do delta; the local copy is found by note id together with team id, as in the full pull.
     */
    public void parsStandByData(String jsondate) {
        if (!TextUtils.isEmpty(jsondate)) {
            JSONObject json = JSONObject.parseObject(jsondate);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("OperationSuccess")) {
                String notes = json.getString("notes");
                JSONArray jsonArray = (JSONArray) JSONArray.parse(notes);
                for (int i = 0; i < jsonArray.size(); i++) {
                    String notestr = jsonArray.getString(i);
                    StandBysBean bean = (StandBysBean) JsonUtil.getBean(notestr, StandBysBean.class);
                    if (bean != null) {
                        StandBysBean operatingBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getNote_id());
                            StandByUntils.getInstance().insert(bean);
                        } else {
                            if (operatingBean != null) {
                                StandByUntils.getInstance().delete(operatingBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * To-do chunk delta, keyed by chunk_id alone.
     */
    public void parsStandByChildData(String jsondate) {
        if (!TextUtils.isEmpty(jsondate)) {
            JSONObject json = JSONObject.parseObject(jsondate);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (code.equals("OperationSuccess")) {
                String notes = json.getString("chunks");
                JSONArray jsonArray = (JSONArray) JSONArray.parse(notes);
                for (int i = 0; i < jsonArray.size(); i++) {
                    String notestr = jsonArray.getString(i);
                    StandBysChildBean bean = (StandBysChildBean) JsonUtil.getBean(notestr, StandBysChildBean.class);
                    if (bean != null) {
                        StandBysChildBean operatingBean = StandByChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getChunk_id());
                            StandByChildUntils.getInstance().insert(bean);
                        } else {
                            if (operatingBean != null) {
                                StandByChildUntils.getInstance().delete(operatingBean);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a per-kind upload. An empty image list, which is always the case for 200-203 since
     * GetImageList matches only 0-3, goes straight to LoadNote. Otherwise the images are handled
     * on a new Thread, and GoGet then calls LoadNote from that thread or from an upload callback,
     * so the database work that follows may run off the caller's thread.
     */
    public void LoaNoteDate(int type, CallBack callBack) {
        List<String> imagelist = GetImageList(type);
        // The thread is neither kept nor joined; this method returns at once and nothing here
        // waits for the images.
        if (!imagelist.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    compressImage(imagelist, 0, type, callBack);
                }
            }).start();
        } else {
            LoadNote(type, callBack);
        }
    }

    /**
     * Cursor into the ordinary-note list of the running upload: every outcome in LoadOr, success
     * or failure, adds one and reads the next note at that index, and it is reset to 0 when the
     * list is done.
     */
    private int CommSucceeNum;

    /**
     * Uploads the pending rows that selectSyncAll returns for the kind, starting with element 0;
     * each per-note method then moves on by itself and, after the last note, GoGet starts the
     * download stage. With nothing pending, the download starts at once. A type outside 0-3 and
     * 200-203 matches no case and ends without any callback.
     */
    public void LoadNote(int type, CallBack callBack) {
        switch (type) {
            case 0:
            // 200 runs the same code as 0; the differences lie elsewhere: no image step, and
            // UploadFodler skips the folder sync.
            case 200: {
                List<OrdinaryBean> ordinaryBeans = OrdinaryUntils.getInstance().selectSyncAll();
                if (ordinaryBeans.isEmpty()) {
                    syncOrdinaryRequest(context, type, callBack);
                    return;
                }
                // The counter field is expected to be 0 here, as every finished pass resets it
                // before GoGet.
                OrdinaryBean bean = ordinaryBeans.get(0);
                LoadOr(bean, 0, ordinaryBeans, type, callBack);
                break;
            }
            case 1:
            case 201: {
                // The to-do case adds HttpDetailUtil entries for the start and for an empty local
                // list.
                List<StandBysBean> standBysBeans = StandByUntils.getInstance().selectSyncAll();
                HttpDetailBean dbean = new HttpDetailBean();
                dbean.setHttpType("待办");
                dbean.setBeiZhu("开始上传数据");
                HttpDetailUtil.AddString(dbean);
                if (standBysBeans.isEmpty()) {
                    HttpDetailBean dbean1 = new HttpDetailBean();
                    dbean1.setHttpType("待办");
                    dbean1.setBeiZhu("本地数据为0");
                    HttpDetailUtil.AddString(dbean1);
                    syncStandyRequest(context, type, callBack);
                    return;
                }
                StandBysBean standBysbean = standBysBeans.get(0);
                // Children of the first to-do are sorted into three lists passed to
                // LoadStandbyNote by position: chunk_ids as the chunks to create, deleteBeans as
                // the chunks to update and newBeans as the chunks to delete, so follow the
                // positions rather than the local names.
                List<StandBysChildBean> childBeans = StandByChildUntils.getInstance().selectNoteId(standBysbean.getNote_id());
                List<StandBysChildBean> chunk_ids = new ArrayList<>();
                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                List<StandBysChildBean> newBeans = new ArrayList<>();
                // A note the server has never stored sends every child as a new chunk; this test
                // comes first, so a note that is both local and deleted also lands here.
                if (Util.isLocal(standBysbean.getServer_id())) {
                    chunk_ids.addAll(childBeans);
                    LoadStandbyNote(standBysbean, chunk_ids, deleteBeans, newBeans, 0, standBysBeans, type, callBack);
                } else if (standBysbean.getDelete_at() > 0) {
                    newBeans.addAll(childBeans);
                    LoadStandbyNote(standBysbean, chunk_ids, deleteBeans, newBeans, 0, standBysBeans, type, callBack);
                } else {
                    // Each child is tested in order: deleted, then local-only, then pending
                    // changes. Example: A with delete_at 5, B with a local id, C with a server id
                    // and a non-empty status list, D with a server id and an empty one give
                    // newBeans [A], chunk_ids [B], deleteBeans [C]; D is not sent. A child both
                    // deleted and local lands in newBeans.
                    for (StandBysChildBean childBean : childBeans) {
                        if (childBean.getDelete_at() > 0) {
                            newBeans.add(childBean);
                            continue;
                        }

                        if (Util.isLocal(childBean.getServer_id())) {
                            chunk_ids.add(childBean);
                            continue;
                        }

                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                            deleteBeans.add(childBean);
                        }
                    }
                    LoadStandbyNote(standBysbean, chunk_ids, deleteBeans, newBeans, 0, standBysBeans, type, callBack);
                }
                break;
            }
            case 2:
            case 202: {
                // Reminders use the same plan as to-dos without the log entries: an empty pending
                // list goes straight to the reminder pull.
                List<RemindBean> remindBeans = RemindUntils.getInstance().selectSyncAll();
                if (remindBeans.isEmpty()) {
                    syncremindRequest(context, type, callBack);
                    return;
                }
                RemindBean remindBean = remindBeans.get(0);

                // Same three-way split, passed to LoadRemindNote by position: chunk_ids as new
                // chunks, deleteBeans as updated chunks and newBeans as deleted chunks.
                List<RemindChildBean> childBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                List<RemindChildBean> chunk_ids = new ArrayList<>();
                List<RemindChildBean> deleteBeans = new ArrayList<>();
                List<RemindChildBean> newBeans = new ArrayList<>();
                if (Util.isLocal(remindBean.getServer_id())) {
                    chunk_ids.addAll(childBeans);
                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, 0, remindBeans, type, callBack);
                } else if (remindBean.getDelete_at() > 0) {
                    newBeans.addAll(childBeans);
                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, 0, remindBeans, type, callBack);
                } else {
                    for (RemindChildBean childBean : childBeans) {
                        if (childBean.getDelete_at() > 0) {
                            newBeans.add(childBean);
                            continue;
                        }

                        if (Util.isLocal(childBean.getServer_id())) {
                            chunk_ids.add(childBean);
                            continue;
                        }

                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                            deleteBeans.add(childBean);
                        }
                    }
                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, 0, remindBeans, type, callBack);
                }
                break;
            }
            case 3:
            case 203: {
                // Timelines follow the same plan; an empty pending list starts the timeline pull
                // at once.
                List<TimeLineBean> timeBeans = TimeLineUntils.getInstance().selectSyncAll();
                if (timeBeans.isEmpty()) {
                    synctimeLineRequest(context, type, callBack);
                    return;
                }
                TimeLineBean timeBean = timeBeans.get(0);
                // Same split for timeline chunks, passed to LoadTimeLineNote as new, updated and
                // deleted chunks in that order.
                List<TimeLineModeBean> timeLineChildModelList = TimeLineChildUntils.getInstance().selectNoteId(timeBean.getNote_id());
                List<TimeLineModeBean> timeChunk_ids = new ArrayList<>();
                List<TimeLineModeBean> timeDeleteBeans = new ArrayList<>();
                List<TimeLineModeBean> timeNewBeans = new ArrayList<>();
                if (Util.isLocal(timeBean.getServer_id())) {
                    timeChunk_ids.addAll(timeLineChildModelList);
                    LoadTimeLineNote(timeBean, timeChunk_ids, timeDeleteBeans, timeNewBeans, 0, timeBeans, type, callBack);
                } else if (timeBean.getDelete_at() > 0) {
                    timeNewBeans.addAll(timeLineChildModelList);
                    LoadTimeLineNote(timeBean, timeChunk_ids, timeDeleteBeans, timeNewBeans, 0, timeBeans, type, callBack);
                } else {
                    for (TimeLineModeBean childBean : timeLineChildModelList) {
                        if (childBean.getDelete_at() > 0) {
                            timeNewBeans.add(childBean);
                            continue;
                        }

                        if (Util.isLocal(childBean.getServer_id())) {
                            timeChunk_ids.add(childBean);
                            continue;
                        }

                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                            timeDeleteBeans.add(childBean);
                        }
                    }
                    LoadTimeLineNote(timeBean, timeChunk_ids, timeDeleteBeans, timeNewBeans, 0, timeBeans, type, callBack);
                }
                break;
            }
        }


    }

    //上传普通便签
    public void LoadOr(OrdinaryBean bean, int i, List<OrdinaryBean> commBeans, int type, CallBack callBack) {
        // Uploads commBeans at index CommSucceeNum; progress comes from that field, not from i. A
        // note with an empty status list, no delete_at and a server id has nothing to send;
        // otherwise a deleted note is sent as a delete, a local-only one is created and the rest
        // are updated. Every reply, success or failure, advances the cursor, so one failed note
        // does not stop the pass; after the last note GoGet(100) starts the ordinary pull.
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && bean.getDelete_at() == 0 &&
                !Util.isLocal(bean.getServer_id())) {
            // The increment comes before the comparison. Example with three unchanged notes: the
            // counter goes 1, 2, 3, and at 3 >= 3 it is reset to 0 and the pull starts; a one-note
            // list ends on the first skip with 1 >= 1.
            if (++CommSucceeNum >= commBeans.size()) {
                // Resetting before GoGet lets the next pass, or a pass started from the pull's
                // callback, begin at index 0.
                CommSucceeNum = 0;
                GoGet(100, type, callBack);
            } else {
                LoadOr(commBeans.get(CommSucceeNum), CommSucceeNum, commBeans, type, callBack);
            }
            return;
        }
        // A deleted note is checked before the local-id test, so a note that is both deleted and
        // local is sent as a delete by its local note id rather than created.
        if (bean.getDelete_at() > 0) {
            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().NoteDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    // Only a confirmed delete removes the local row; the pass then continues with
                    // the next note.
                    OrdinaryUntils.getInstance().delete(bean);
                    CommSucceeNum++;
                    if (CommSucceeNum >= commBeans.size()) {
                        CommSucceeNum = 0;
                        GoGet(100, type, callBack);
                    } else {
                        LoadOr(commBeans.get(CommSucceeNum), CommSucceeNum, commBeans, type, callBack);
                    }
                }

                @Override
                public void onFailed(String error) {
                    // On a failed delete the row is kept as it is and the pass moves on.
                    CommSucceeNum++;
                    if (CommSucceeNum >= commBeans.size()) {
                        CommSucceeNum = 0;
                        GoGet(100, type, callBack);
                    } else {
                        LoadOr(commBeans.get(CommSucceeNum), CommSucceeNum, commBeans, type, callBack);
                    }
                }
            });
        } else if (Util.isLocal(bean.getServer_id())) {
            // New note: the reply supplies the server note_id and create_at used below.
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().CreateOrDianary(bean), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSONObject.parseObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    String note_id = json.getString("note_id");
                    long create_at = json.getLong("create_at");
                    // The operating-record step runs only when the returned note_id passes the
                    // !Util.isLocal test; the note row is re-keyed to that id in either case.
                    if (!Util.isLocal(note_id)) {
                        // Records are found by team id and the old local note id, so this must
                        // happen before setNote_id changes the bean. Each found record gets the
                        // server id and is stored again with insert.
                        List<OperatingRecordBean> operatingBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                        if (!operatingBeans.isEmpty()) {
                            for (OperatingRecordBean operatingBean : operatingBeans) {
                                operatingBean.setServer_id(note_id);
                                OperatingRecordUntils.getInstance().insert(operatingBean);
                            }
                        } else {
                            // With no operating records for the local id, the bean goes to
                            // DataComparisonUtil.DataComparisonComm instead; the reminder, to-do
                            // and timeline uploads have no such fallback.
                            DataComparisonUtil.DataComparisonComm(bean);
                        }
                    }
                    // The old id is kept for the folder lookup, because the bean's note_id is
                    // replaced next.
                    String upend_id = bean.getNote_id();
                    // The row is removed while the bean still carries its local id, then the id,
                    // server id and create time are set and the bean is inserted again under the
                    // server id.
                    OrdinaryUntils.getInstance().delete(bean);
                    bean.setNote_id(note_id);
                    bean.setCreate_at(create_at);
                    bean.setServer_id(note_id);
                    OrdinaryUntils.getInstance().insert(bean);
                    // The note's folder link is looked up by the old id; with no link, folder_id
                    // stays an empty string and that is what moveFolder receives.
                    NoteWithinFolderBean folderbean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(upend_id);
                    String folder_id = "";
                    if (folderbean != null) {
                        folder_id = folderbean.getFolder_id();
                    }
                    NoteWithinFolderBeanUntils.getInstance().delete(folderbean);

                    // moveFolder gets the saved folder id and the re-keyed bean; both of its
                    // outcomes advance the cursor, so a failed move does not stop the pass.
                    FolderOperationUtil.getInstance().moveFolder(folder_id, bean, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            CommSucceeNum++;
                            if (CommSucceeNum >= commBeans.size()) {
                                CommSucceeNum = 0;
                                GoGet(100, type, callBack);
                            } else {
                                LoadOr(commBeans.get(CommSucceeNum), CommSucceeNum, commBeans, type, callBack);
                            }
                        }

                        @Override
                        public void onFailed() {
                            CommSucceeNum++;
                            if (CommSucceeNum >= commBeans.size()) {
                                CommSucceeNum = 0;
                                GoGet(100, type, callBack);
                            } else {
                                LoadOr(commBeans.get(CommSucceeNum), CommSucceeNum, commBeans, type, callBack);
                            }
                        }
                    });

                }

                @Override
                public void onFailed(String error) {
                    CommSucceeNum++;
                    if (CommSucceeNum >= commBeans.size()) {
                        CommSucceeNum = 0;
                        GoGet(100, type, callBack);
                    } else {
                        LoadOr(commBeans.get(CommSucceeNum), CommSucceeNum, commBeans, type, callBack);
                    }
                }
            });
        } else {
            // Existing note with pending changes, sent as a PUT.
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateOrdinary(bean), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSONObject.parseObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    // The server's update_at replaces the local one and standbyString2, the field
                    // the skip test reads, is emptied before the row is updated.
                    long update_at = json.getLong("update_at");
                    bean.setUpdate_at(update_at);
                    bean.setStandbyString2("");
                    OrdinaryUntils.getInstance().update(bean);
                    CommSucceeNum++;
                    if (CommSucceeNum >= commBeans.size()) {
                        CommSucceeNum = 0;
                        GoGet(100, type, callBack);
                    } else {
                        LoadOr(commBeans.get(CommSucceeNum), CommSucceeNum, commBeans, type, callBack);
                    }
                }

                @Override
                public void onFailed(String error) {
                    CommSucceeNum++;
                    if (CommSucceeNum >= commBeans.size()) {
                        CommSucceeNum = 0;
                        GoGet(100, type, callBack);
                    } else {
                        LoadOr(commBeans.get(CommSucceeNum), CommSucceeNum, commBeans, type, callBack);
                    }
                }
            });
        }
    }

    /**
     * Cursor into the reminder list, handled the same way as CommSucceeNum; GoGet(102) starts the
     * reminder pull once it passes the last index.
     */
    private int RemindSucceeNum;

    /**
     * Uploads one reminder with three chunk lists given by position: new chunks, updated chunks
     * and deleted chunks. The branch order is delete, create, update. Each reply, success or
     * failure, advances RemindSucceeNum, splits the next reminder's chunks the same way LoadNote
     * does and calls this method again.
     */
    private void LoadRemindNote(RemindBean bean, List<RemindChildBean> NewChunk, List<RemindChildBean> UpdateBeans, List<RemindChildBean> DeleteBeans, int i, List<RemindBean> remindBeans, int type, CallBack callBack) {
        // Skipped only when the note and all three lists show nothing to send; a reminder with
        // pending chunks but an unchanged note row is still sent as an update.
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && NewChunk.isEmpty() && UpdateBeans.isEmpty() &&
                !Util.isLocal(bean.getServer_id()) && bean.getDelete_at() == 0 && DeleteBeans.isEmpty()) {
            if (++RemindSucceeNum >= remindBeans.size()) {
                RemindSucceeNum = 0;
                GoGet(102, type, callBack);
            } else {
                // Builds the next reminder's lists with the same rules as LoadNote, so the split
                // must be kept identical in both places and in every callback below.
                RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                List<RemindChildBean> chunk_ids = new ArrayList<>();
                List<RemindChildBean> deleteBeans = new ArrayList<>();
                List<RemindChildBean> newBeans = new ArrayList<>();
                if (Util.isLocal(remindBean.getServer_id())) {
                    chunk_ids.addAll(remindChildBeanList);
                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                } else if (remindBean.getDelete_at() > 0) {
                    newBeans.addAll(remindChildBeanList);
                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                } else {
                    for (RemindChildBean childBean : remindChildBeanList) {
                        if (childBean.getDelete_at() > 0) {
                            newBeans.add(childBean);
                            continue;
                        }

                        if (Util.isLocal(childBean.getServer_id())) {
                            chunk_ids.add(childBean);
                            continue;
                        }

                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                            deleteBeans.add(childBean);
                        }
                    }
                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                }
            }

            return;
        }
        // A deleted reminder is sent as a delete by note id; the chunk lists are not sent.
        if (bean.getDelete_at() > 0) {
            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    // On success the row is removed and deleteAt is called with the same note id;
                    // no call to the reminder-chunk table is made here.
                    RemindUntils.getInstance().delete(bean);
                    RemindUntils.getInstance().deleteAt(bean.getNote_id());
                    // The cursor is advanced only after the local removal, so the next reminder is
                    // read with the deleted one already gone.
                    RemindSucceeNum++;
                    if (RemindSucceeNum >= remindBeans.size()) {
                        RemindSucceeNum = 0;
                        GoGet(102, type, callBack);
                    } else {
                        RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                        List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                        List<RemindChildBean> chunk_ids = new ArrayList<>();
                        List<RemindChildBean> deleteBeans = new ArrayList<>();
                        List<RemindChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(remindBean.getServer_id())) {
                            chunk_ids.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else if (remindBean.getDelete_at() > 0) {
                            newBeans.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else {
                            for (RemindChildBean childBean : remindChildBeanList) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        }
                    }
                }

                @Override
                public void onFailed(String error) {
                    // A failed delete leaves the reminder row untouched; the pass still moves to
                    // the next one.
                    RemindSucceeNum++;
                    if (RemindSucceeNum >= remindBeans.size()) {
                        RemindSucceeNum = 0;
                        GoGet(102, type, callBack);
                    } else {
                        RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                        List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                        List<RemindChildBean> chunk_ids = new ArrayList<>();
                        List<RemindChildBean> deleteBeans = new ArrayList<>();
                        List<RemindChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(remindBean.getServer_id())) {
                            chunk_ids.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else if (remindBean.getDelete_at() > 0) {
                            newBeans.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else {
                            for (RemindChildBean childBean : remindChildBeanList) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        }
                    }
                }
            });
        } else if (Util.isLocal(bean.getServer_id())) {
            // A new reminder goes out with its new chunks in one POST.
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindNote(bean, NewChunk), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSONObject.parseObject(response);
                    String msg = json.getString("msg");
                    String note_id = json.getString("note_id");
                    // Operating records tied to the local id are moved to the server id with
                    // insertServer; when none exist nothing else happens.
                    if (!Util.isLocal(note_id)) {
                        List<OperatingRecordBean> operatingBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                        for (OperatingRecordBean operatingBean : operatingBeans) {
                            operatingBean.setServer_id(note_id);
                            OperatingRecordUntils.getInstance().insertServer(operatingBean);
                        }
                    }
                    // create_at is read after the record step; the old id is kept for the folder
                    // lookup before the bean is re-keyed.
                    long create_at = json.getLong("create_at");
                    String upend_id = bean.getNote_id();
                    RemindUntils.getInstance().delete(bean);
                    bean.setNote_id(note_id);
                    bean.setCreate_at(create_at);
                    bean.setServer_id(note_id);
                    bean.setStandbyString2("");
                    RemindUntils.getInstance().insert(bean);
                    // The returned chunk_ids are matched to NewChunk by position, so the reply
                    // must list them in the order the chunks were sent and no more ids than
                    // NewChunk holds. Example: NewChunk [X, Y] and a reply with two ids give X the
                    // first id and Y the second.
                    JSONArray chunk_ids = (JSONArray) JSONArray.parse(json.getString("chunk_ids"));
                    for (int j = 0; j < chunk_ids.size(); j++) {
                        RemindChildUntils.getInstance().delete(NewChunk.get(j));
                        NewChunk.get(j).setChunk_id((String) chunk_ids.get(j));
                        // Each re-keyed reminder chunk also gets the value of
                        // SystemUtil.getlongcurrentTimeMillis as update_at.
                        NewChunk.get(j).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        NewChunk.get(j).setNote_id(note_id);
                        NewChunk.get(j).setServer_id((String) chunk_ids.get(j));
                        NewChunk.get(j).setStandbyString2("");
                        RemindChildUntils.getInstance().insert(NewChunk.get(j));
                    }
                    NoteWithinFolderBean folderbean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(upend_id);
                    String folder_id = "";
                    if (folderbean != null) {
                        folder_id = folderbean.getFolder_id();
                    }
                    NoteWithinFolderBeanUntils.getInstance().delete(folderbean);
                    // As in LoadOr, both folder outcomes advance the cursor.
                    FolderOperationUtil.getInstance().moveFolder(folder_id, bean, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            RemindSucceeNum++;
                            if (RemindSucceeNum >= remindBeans.size()) {
                                RemindSucceeNum = 0;
                                GoGet(102, type, callBack);
                            } else {
                                RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                                List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                                List<RemindChildBean> chunk_ids = new ArrayList<>();
                                List<RemindChildBean> deleteBeans = new ArrayList<>();
                                List<RemindChildBean> newBeans = new ArrayList<>();
                                if (Util.isLocal(remindBean.getServer_id())) {
                                    chunk_ids.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                                } else if (remindBean.getDelete_at() > 0) {
                                    newBeans.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                                } else {
                                    for (RemindChildBean childBean : remindChildBeanList) {
                                        if (childBean.getDelete_at() > 0) {
                                            newBeans.add(childBean);
                                            continue;
                                        }

                                        if (Util.isLocal(childBean.getServer_id())) {
                                            chunk_ids.add(childBean);
                                            continue;
                                        }

                                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                            deleteBeans.add(childBean);
                                        }
                                    }
                                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            // A failed folder move still counts as done for this reminder; the
                            // note and its chunks stay re-keyed.
                            RemindSucceeNum++;
                            if (RemindSucceeNum >= remindBeans.size()) {
                                RemindSucceeNum = 0;
                                GoGet(102, type, callBack);
                            } else {
                                RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                                List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                                List<RemindChildBean> chunk_ids = new ArrayList<>();
                                List<RemindChildBean> deleteBeans = new ArrayList<>();
                                List<RemindChildBean> newBeans = new ArrayList<>();
                                if (Util.isLocal(remindBean.getServer_id())) {
                                    chunk_ids.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                                } else if (remindBean.getDelete_at() > 0) {
                                    newBeans.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                                } else {
                                    for (RemindChildBean childBean : remindChildBeanList) {
                                        if (childBean.getDelete_at() > 0) {
                                            newBeans.add(childBean);
                                            continue;
                                        }

                                        if (Util.isLocal(childBean.getServer_id())) {
                                            chunk_ids.add(childBean);
                                            continue;
                                        }

                                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                            deleteBeans.add(childBean);
                                        }
                                    }
                                    LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                                }
                            }
                        }
                    });

                }

                @Override
                public void onFailed(String error) {
                    // A failed create leaves the reminder with its local id, so it is picked up
                    // again by a later selectSyncAll.
                    RemindSucceeNum++;
                    if (RemindSucceeNum >= remindBeans.size()) {
                        RemindSucceeNum = 0;
                        GoGet(102, type, callBack);
                    } else {
                        RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                        List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                        List<RemindChildBean> chunk_ids = new ArrayList<>();
                        List<RemindChildBean> deleteBeans = new ArrayList<>();
                        List<RemindChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(remindBean.getServer_id())) {
                            chunk_ids.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else if (remindBean.getDelete_at() > 0) {
                            newBeans.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else {
                            for (RemindChildBean childBean : remindChildBeanList) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadRemindNote(remindBean, chunk_ids, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        }
                    }
                }
            });
        } else {
            // Existing reminder: one PUT carries the note with its new, updated and deleted
            // chunks.
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateRemindNotes(bean, NewChunk, UpdateBeans, DeleteBeans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSONObject.parseObject(response);
                    String msg = json.getString("msg");
                    // Updated chunks have their standbyString2 emptied and are written together
                    // with updateInTx.
                    for (int j = 0; j < UpdateBeans.size(); j++) {
                        UpdateBeans.get(j).setStandbyString2("");
                    }
                    RemindChildUntils.getInstance().updateInTx(UpdateBeans);
                    // New chunk ids come back as new_chunk_ids, matched by position as in the
                    // create branch; the note id stays the bean's own, which is already a server
                    // id here.
                    JSONArray chunk_ids = (JSONArray) JSONArray.parse(json.getString("new_chunk_ids"));
                    for (int j = 0; j < chunk_ids.size(); j++) {
                        RemindChildUntils.getInstance().delete(NewChunk.get(j));
                        NewChunk.get(j).setChunk_id((String) chunk_ids.get(j));
                        NewChunk.get(j).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        NewChunk.get(j).setNote_id(bean.getNote_id());
                        NewChunk.get(j).setServer_id((String) chunk_ids.get(j));
                        NewChunk.get(j).setStandbyString2("");
                        RemindChildUntils.getInstance().insert(NewChunk.get(j));
                    }
                    RemindSucceeNum++;
                    if (RemindSucceeNum >= remindBeans.size()) {
                        RemindSucceeNum = 0;
                        GoGet(102, type, callBack);
                    } else {
                        RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                        List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                        List<RemindChildBean> chunk_ids_s = new ArrayList<>();
                        List<RemindChildBean> deleteBeans = new ArrayList<>();
                        List<RemindChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(remindBean.getServer_id())) {
                            chunk_ids_s.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids_s, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else if (remindBean.getDelete_at() > 0) {
                            newBeans.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids_s, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else {
                            for (RemindChildBean childBean : remindChildBeanList) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids_s.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadRemindNote(remindBean, chunk_ids_s, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        }
                    }
                }

                @Override
                public void onFailed(String error) {
                    // A failed update changes nothing locally; the next reminder is loaded as
                    // usual.
                    RemindSucceeNum++;
                    if (RemindSucceeNum >= remindBeans.size()) {
                        RemindSucceeNum = 0;
                        GoGet(102, type, callBack);
                    } else {
                        RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                        List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                        List<RemindChildBean> chunk_ids_s = new ArrayList<>();
                        List<RemindChildBean> deleteBeans = new ArrayList<>();
                        List<RemindChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(remindBean.getServer_id())) {
                            chunk_ids_s.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids_s, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else if (remindBean.getDelete_at() > 0) {
                            newBeans.addAll(remindChildBeanList);
                            LoadRemindNote(remindBean, chunk_ids_s, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        } else {
                            for (RemindChildBean childBean : remindChildBeanList) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids_s.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadRemindNote(remindBean, chunk_ids_s, deleteBeans, newBeans, RemindSucceeNum, remindBeans, type, callBack);
                        }
                    }
                }
            });
        }

    }

    private void LoadStandbyNote(StandBysBean standBysbean, List<StandBysChildBean> childBeans, List<StandBysChildBean> update_beans, List<StandBysChildBean> detete_beans, int i, List<StandBysBean> standBysBeans, int type, CallBack callBack) {
        List<String> datas = ConversionBean.StatusConversion(standBysbean.getStandbyString2());

        HttpDetailBean dbean = new HttpDetailBean();
        dbean.setHttpType("待办");
        dbean.setBeiZhu("开始上传便签数据，共" + standBysBeans.size() + "张,正在上传第" +
                +TodoSucceeNum + "张,便签名称==" +
                standBysbean.getTitle() + ",便签id====" + standBysbean.getNote_id());
        HttpDetailUtil.AddString(dbean);

        // Same skip test as the reminder upload; a skipped note also gets a log entry naming it.
        if (datas.isEmpty() && childBeans.isEmpty()
                && update_beans.isEmpty() && detete_beans.isEmpty() &&
                standBysbean.getDelete_at() == 0 && !Util.isLocal(standBysbean.getServer_id())) {
            // Example: with two pending to-dos, the first skip moves the counter to 1 and loads
            // the second; the next skip reaches 2, resets to 0 and starts the to-do pull.
            TodoSucceeNum = TodoSucceeNum + 1;
            HttpDetailBean dbeanzz = new HttpDetailBean();
            dbeanzz.setHttpType("待办");
            dbeanzz.setBeiZhu("开始上传便签数据，共" + standBysBeans.size() + "张,第" +
                    +TodoSucceeNum + "张无修改,跳过上传,便签名称==" +
                    standBysbean.getTitle() + ",便签id====" + standBysbean.getNote_id());
            HttpDetailUtil.AddString(dbeanzz);
            if (TodoSucceeNum >= standBysBeans.size()) {
                TodoSucceeNum = 0;
                GoGet(101, type, callBack);
            } else {
                StandBysBean bean = standBysBeans.get(TodoSucceeNum);
                List<StandBysChildBean> childBeans1 = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                List<StandBysChildBean> chunk_ids = new ArrayList<>();
                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                List<StandBysChildBean> newBeans = new ArrayList<>();
                if (Util.isLocal(bean.getServer_id())) {
                    chunk_ids.addAll(childBeans1);
                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                } else if (bean.getDelete_at() > 0) {
                    newBeans.addAll(childBeans1);
                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                } else {
                    for (StandBysChildBean childBean : childBeans1) {
                        if (childBean.getDelete_at() > 0) {
                            newBeans.add(childBean);
                            continue;
                        }

                        if (Util.isLocal(childBean.getServer_id())) {
                            chunk_ids.add(childBean);
                            continue;
                        }

                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                            deleteBeans.add(childBean);
                        }
                    }
                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                }
            }

            return;
        }

        if (standBysbean.getDelete_at() > 0) {
            // Deleted to-do, sent as a delete by note id.
            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoDelete(standBysbean.getNote_id()), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    // After the server agrees, the note row and, through DeleteList, its chunks
                    // are removed locally.
                    StandByUntils.getInstance().delete(standBysbean);
                    StandByChildUntils.getInstance().DeleteList(standBysbean.getNote_id());
                    TodoSucceeNum = TodoSucceeNum + 1;
                    // Both the success and failure paths of the delete advance the cursor the same
                    // way.
                    if (TodoSucceeNum >= standBysBeans.size()) {
                        TodoSucceeNum = 0;
                        GoGet(101, type, callBack);
                    } else {
                        StandBysBean bean = standBysBeans.get(TodoSucceeNum);
                        List<StandBysChildBean> childBeans1 = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                        List<StandBysChildBean> chunk_ids = new ArrayList<>();
                        List<StandBysChildBean> deleteBeans = new ArrayList<>();
                        List<StandBysChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(bean.getServer_id())) {
                            chunk_ids.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else if (bean.getDelete_at() > 0) {
                            newBeans.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else {
                            for (StandBysChildBean childBean : childBeans1) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        }
                    }

                }

                @Override
                public void onFailed(String error) {
                    // On failure the note and its chunks stay in the tables and the pass moves on.
                    TodoSucceeNum = TodoSucceeNum + 1;
                    if (TodoSucceeNum >= standBysBeans.size()) {
                        TodoSucceeNum = 0;
                        GoGet(101, type, callBack);
                    } else {
                        StandBysBean bean = standBysBeans.get(TodoSucceeNum);
                        List<StandBysChildBean> childBeans1 = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                        List<StandBysChildBean> chunk_ids = new ArrayList<>();
                        List<StandBysChildBean> deleteBeans = new ArrayList<>();
                        List<StandBysChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(bean.getServer_id())) {
                            chunk_ids.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else if (bean.getDelete_at() > 0) {
                            newBeans.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else {
                            for (StandBysChildBean childBean : childBeans1) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        }
                    }
                }
            });
        } else if (Util.isLocal(standBysbean.getServer_id())) {
            // New to-do: the POST carries childBeans, the local-only chunks.
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoNote(standBysbean, childBeans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSONObject.parseObject(response);
                    String msg = json.getString("msg");
                    String note_id = json.getString("note_id");
                    // The create time is taken from the reply's update_at field.
                    long create_at = json.getLong("update_at");

                    if (!Util.isLocal(note_id)) {
                        // Records tied to the old local id are moved to the new id with
                        // insertServer before the bean is re-keyed.
                        List<OperatingRecordBean> operatingBeans = OperatingRecordUntils.getInstance().selectLocalId(standBysbean.getTeam_id(), standBysbean.getNote_id());
                        for (OperatingRecordBean operatingBean : operatingBeans) {
                            operatingBean.setServer_id(note_id);
                            OperatingRecordUntils.getInstance().insertServer(operatingBean);
                        }
                    }
                    // The row is deleted under its local id, then inserted again with note_id,
                    // server_id and create_at from the reply.
                    String upend_id = standBysbean.getNote_id();
                    StandByUntils.getInstance().delete(standBysbean);

                    standBysbean.setNote_id(note_id);
                    standBysbean.setServer_id(note_id);
                    standBysbean.setCreate_at(create_at);
                    StandByUntils.getInstance().insert(standBysbean);

                    // Chunk ids are matched to childBeans by position; each chunk is removed,
                    // given its server id and the new note id, has standbyString2 emptied and is
                    // inserted again. Unlike reminder chunks, no update_at is set here.
                    JSONArray chunk_ids = (JSONArray) JSONArray.parse(json.getString("chunk_ids"));
                    for (int j = 0; j < chunk_ids.size(); j++) {
                        StandByChildUntils.getInstance().delete(childBeans.get(j));
                        childBeans.get(j).setChunk_id((String) chunk_ids.get(j));
                        childBeans.get(j).setNote_id(note_id);
                        childBeans.get(j).setServer_id((String) chunk_ids.get(j));
                        childBeans.get(j).setStandbyString2("");
                        StandByChildUntils.getInstance().insert(childBeans.get(j));
                    }
                    NoteWithinFolderBean folderbean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(upend_id);
                    String folder_id = "";
                    if (folderbean != null) {
                        folder_id = folderbean.getFolder_id();
                    }
                    NoteWithinFolderBeanUntils.getInstance().delete(folderbean);
                    // Folder link handling matches LoadOr; both outcomes advance the cursor.
                    FolderOperationUtil.getInstance().moveFolder(folder_id, standBysbean, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            TodoSucceeNum = TodoSucceeNum + 1;
                            if (TodoSucceeNum >= standBysBeans.size()) {
                                TodoSucceeNum = 0;
                                GoGet(101, type, callBack);
                            } else {
                                StandBysBean bean = standBysBeans.get(TodoSucceeNum);
                                List<StandBysChildBean> childBeans1 = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                                List<StandBysChildBean> chunk_ids = new ArrayList<>();
                                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                                List<StandBysChildBean> newBeans = new ArrayList<>();
                                if (Util.isLocal(bean.getServer_id())) {
                                    chunk_ids.addAll(childBeans1);
                                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                                } else if (bean.getDelete_at() > 0) {
                                    newBeans.addAll(childBeans1);
                                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                                } else {
                                    for (StandBysChildBean childBean : childBeans1) {
                                        if (childBean.getDelete_at() > 0) {
                                            newBeans.add(childBean);
                                            continue;
                                        }

                                        if (Util.isLocal(childBean.getServer_id())) {
                                            chunk_ids.add(childBean);
                                            continue;
                                        }

                                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                            deleteBeans.add(childBean);
                                        }
                                    }
                                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            TodoSucceeNum = TodoSucceeNum + 1;
                            if (TodoSucceeNum >= standBysBeans.size()) {
                                TodoSucceeNum = 0;
                                GoGet(101, type, callBack);
                            } else {
                                StandBysBean bean = standBysBeans.get(TodoSucceeNum);
                                List<StandBysChildBean> childBeans1 = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                                List<StandBysChildBean> chunk_ids = new ArrayList<>();
                                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                                List<StandBysChildBean> newBeans = new ArrayList<>();
                                if (Util.isLocal(bean.getServer_id())) {
                                    chunk_ids.addAll(childBeans1);
                                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                                } else if (bean.getDelete_at() > 0) {
                                    newBeans.addAll(childBeans1);
                                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                                } else {
                                    for (StandBysChildBean childBean : childBeans1) {
                                        if (childBean.getDelete_at() > 0) {
                                            newBeans.add(childBean);
                                            continue;
                                        }

                                        if (Util.isLocal(childBean.getServer_id())) {
                                            chunk_ids.add(childBean);
                                            continue;
                                        }

                                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                            deleteBeans.add(childBean);
                                        }
                                    }
                                    LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                                }
                            }
                        }
                    });


                }

                @Override
                public void onFailed(String error) {
                    // A failed create leaves the to-do under its local id for a later pass.
                    TodoSucceeNum = TodoSucceeNum + 1;
                    if (TodoSucceeNum >= standBysBeans.size()) {
                        TodoSucceeNum = 0;
                        GoGet(101, type, callBack);
                    } else {
                        StandBysBean bean = standBysBeans.get(TodoSucceeNum);
                        List<StandBysChildBean> childBeans1 = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                        List<StandBysChildBean> chunk_ids = new ArrayList<>();
                        List<StandBysChildBean> deleteBeans = new ArrayList<>();
                        List<StandBysChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(bean.getServer_id())) {
                            chunk_ids.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else if (bean.getDelete_at() > 0) {
                            newBeans.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else {
                            for (StandBysChildBean childBean : childBeans1) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        }
                    }
                }
            });
        } else {
            // Existing to-do: one PUT with the new, updated and deleted chunk lists.
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateStandbyNotes(standBysbean, childBeans, update_beans, detete_beans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSONObject.parseObject(response);
                    String msg = json.getString("msg");
                    for (int j = 0; j < update_beans.size(); j++) {
                        update_beans.get(j).setStandbyString2("");
                    }
                    // Updated chunks are emptied and written back with insertInTx, where the
                    // reminder and timeline branches use updateInTx for the same step.
                    StandByChildUntils.getInstance().insertInTx(update_beans);

                    // new_chunk_ids are matched to childBeans by position and keep the note's own
                    // id.
                    JSONArray chunk_ids = (JSONArray) JSONArray.parse(json.getString("new_chunk_ids"));
                    for (int j = 0; j < chunk_ids.size(); j++) {
                        StandByChildUntils.getInstance().delete(childBeans.get(j));
                        childBeans.get(j).setChunk_id((String) chunk_ids.get(j));
                        childBeans.get(j).setNote_id(standBysbean.getNote_id());
                        childBeans.get(j).setServer_id((String) chunk_ids.get(j));
                        childBeans.get(j).setStandbyString2("");
                        StandByChildUntils.getInstance().insert(childBeans.get(j));
                    }


                    TodoSucceeNum = TodoSucceeNum + 1;
                    if (TodoSucceeNum >= standBysBeans.size()) {
                        TodoSucceeNum = 0;
                        GoGet(101, type, callBack);
                    } else {
                        StandBysBean bean = standBysBeans.get(TodoSucceeNum);
                        List<StandBysChildBean> childBeans1 = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                        List<StandBysChildBean> chunk_ids2 = new ArrayList<>();
                        List<StandBysChildBean> deleteBeans = new ArrayList<>();
                        List<StandBysChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(bean.getServer_id())) {
                            chunk_ids2.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids2, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else if (bean.getDelete_at() > 0) {
                            newBeans.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids2, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else {
                            for (StandBysChildBean childBean : childBeans1) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids2.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadStandbyNote(bean, chunk_ids2, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        }
                    }


                }

                @Override
                public void onFailed(String error) {

                    // A failed update changes nothing locally; the counter still advances.
                    TodoSucceeNum = TodoSucceeNum + 1;
                    if (TodoSucceeNum >= standBysBeans.size()) {
                        TodoSucceeNum = 0;
                        GoGet(101, type, callBack);
                    } else {
                        StandBysBean bean = standBysBeans.get(TodoSucceeNum);
                        List<StandBysChildBean> childBeans1 = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                        List<StandBysChildBean> chunk_ids = new ArrayList<>();
                        List<StandBysChildBean> deleteBeans = new ArrayList<>();
                        List<StandBysChildBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(bean.getServer_id())) {
                            chunk_ids.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else if (bean.getDelete_at() > 0) {
                            newBeans.addAll(childBeans1);
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        } else {
                            for (StandBysChildBean childBean : childBeans1) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadStandbyNote(bean, chunk_ids, deleteBeans, newBeans, TodoSucceeNum, standBysBeans, type, callBack);
                        }
                    }
                }
            });
        }

    }

    /**
     * Cursor into the to-do list, used the same way as the other counters and reset to 0 before
     * GoGet(101).
     */
    private int TodoSucceeNum;

    /**
     * Uploads one timeline with new_beans, update_beans and delete_beans by position, and follows
     * the same branch order and cursor handling as the reminder upload, ending in GoGet(103).
     */
    private void LoadTimeLineNote(TimeLineBean bean, List<TimeLineModeBean> new_beans, List<TimeLineModeBean> update_beans, List<TimeLineModeBean> delete_beans, int i, List<TimeLineBean> timeLineBeans, int type, CallBack callBack) {
        List<String> datas = ConversionBean.StatusConversion(bean.getStandbyString2());

        // Nothing to send when all three lists are empty and the note is unchanged, not deleted
        // and known to the server.
        if (datas.isEmpty() && update_beans.isEmpty()
                && new_beans.isEmpty() && !Util.isLocal(bean.getServer_id()) &&
                bean.getDelete_at() == 0 && delete_beans.isEmpty()) {
            TimelineSucceeNum = TimelineSucceeNum + 1;
            if (TimelineSucceeNum >= timeLineBeans.size()) {
                TimelineSucceeNum = 0;
                GoGet(103, type, callBack);
            } else {
                TimeLineBean lineBean = timeLineBeans.get(TimelineSucceeNum);
                List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                List<TimeLineModeBean> chunk_ids = new ArrayList<>();
                List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                List<TimeLineModeBean> newBeans = new ArrayList<>();
                if (Util.isLocal(lineBean.getServer_id())) {
                    chunk_ids.addAll(modeBeans);
                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                } else if (lineBean.getDelete_at() > 0) {
                    newBeans.addAll(modeBeans);
                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                } else {
                    for (TimeLineModeBean childBean : modeBeans) {
                        if (childBean.getDelete_at() > 0) {
                            newBeans.add(childBean);
                            continue;
                        }

                        if (Util.isLocal(childBean.getServer_id())) {
                            chunk_ids.add(childBean);
                            continue;
                        }

                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                            deleteBeans.add(childBean);
                        }
                    }
                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                }
            }

            return;
        }
        if (bean.getDelete_at() > 0) {
            // Deleted timeline: the delete request carries only the note id.
            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().TimeLineDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    TimeLineUntils.getInstance().delete(bean);
                    // After success the note row goes first, then DeleteList removes its chunks.
                    TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());
                    TimelineSucceeNum = TimelineSucceeNum + 1;
                    if (TimelineSucceeNum >= timeLineBeans.size()) {
                        TimelineSucceeNum = 0;
                        GoGet(103, type, callBack);
                    } else {
                        TimeLineBean lineBean = timeLineBeans.get(TimelineSucceeNum);
                        List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                        List<TimeLineModeBean> chunk_ids = new ArrayList<>();
                        List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                        List<TimeLineModeBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(lineBean.getServer_id())) {
                            chunk_ids.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else if (lineBean.getDelete_at() > 0) {
                            newBeans.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else {
                            for (TimeLineModeBean childBean : modeBeans) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                // size() > 0 is the same test as the !isEmpty() used in the other
                                // copies of this split.
                                if (ConversionBean.StatusConversion(childBean.getStandbyString2()).size() > 0) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        }
                    }

                }

                @Override
                public void onFailed(String error) {
                    // A failed delete keeps the timeline and its chunks; the pass continues.
                    TimelineSucceeNum = TimelineSucceeNum + 1;
                    if (TimelineSucceeNum >= timeLineBeans.size()) {
                        TimelineSucceeNum = 0;
                        GoGet(103, type, callBack);
                    } else {
                        TimeLineBean lineBean = timeLineBeans.get(TimelineSucceeNum);
                        List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                        List<TimeLineModeBean> chunk_ids = new ArrayList<>();
                        List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                        List<TimeLineModeBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(lineBean.getServer_id())) {
                            chunk_ids.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else if (lineBean.getDelete_at() > 0) {
                            newBeans.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else {
                            for (TimeLineModeBean childBean : modeBeans) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        }
                    }
                }
            });
        } else if (Util.isLocal(bean.getServer_id())) {
            // New timeline: POST with the local-only chunks in new_beans.
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineNote(bean, new_beans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSONObject.parseObject(response);
                    String msg = json.getString("msg");
                    String note_id = json.getString("note_id");
                    // The old id is taken before anything else, since both the records lookup and
                    // the folder lookup need it.
                    String upend_id = bean.getNote_id();
                    if (!Util.isLocal(note_id)) {
                        List<OperatingRecordBean> operatingBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                        for (OperatingRecordBean operatingBean : operatingBeans) {
                            operatingBean.setServer_id(note_id);
                            OperatingRecordUntils.getInstance().insertServer(operatingBean);
                        }
                    }
                    // create_at comes from the reply; the bean is re-keyed and its standbyString2
                    // emptied before it is inserted again.
                    long create_at = json.getLong("create_at");
                    TimeLineUntils.getInstance().delete(bean);
                    bean.setNote_id(note_id);
                    bean.setServer_id(note_id);
                    bean.setCreate_at(create_at);
                    bean.setStandbyString2("");
                    TimeLineUntils.getInstance().insert(bean);

                    // Returned chunk_ids are matched to new_beans by position; each chunk is
                    // re-keyed to the new note id, and no update_at is set for timeline chunks.
                    JSONArray chunk_ids = (JSONArray) JSONArray.parse(json.getString("chunk_ids"));
                    for (int j = 0; j < chunk_ids.size(); j++) {
                        TimeLineChildUntils.getInstance().delete(new_beans.get(j));
                        new_beans.get(j).setChunk_id((String) chunk_ids.get(j));
                        new_beans.get(j).setNote_id(note_id);
                        new_beans.get(j).setServer_id((String) chunk_ids.get(j));
                        new_beans.get(j).setStandbyString2("");
                        TimeLineChildUntils.getInstance().insert(new_beans.get(j));
                    }
                    NoteWithinFolderBean folderbean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(upend_id);
                    String folder_id = "";
                    if (folderbean != null) {
                        folder_id = folderbean.getFolder_id();
                    }
                    NoteWithinFolderBeanUntils.getInstance().delete(folderbean);
                    // Both folder outcomes advance TimelineSucceeNum.
                    FolderOperationUtil.getInstance().moveFolder(folder_id, bean, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            TimelineSucceeNum = TimelineSucceeNum + 1;
                            if (TimelineSucceeNum >= timeLineBeans.size()) {
                                TimelineSucceeNum = 0;
                                GoGet(103, type, callBack);
                            } else {
                                TimeLineBean lineBean = timeLineBeans.get(TimelineSucceeNum);
                                List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                                List<TimeLineModeBean> chunk_ids = new ArrayList<>();
                                List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                                List<TimeLineModeBean> newBeans = new ArrayList<>();
                                if (Util.isLocal(lineBean.getServer_id())) {
                                    chunk_ids.addAll(modeBeans);
                                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                                } else if (lineBean.getDelete_at() > 0) {
                                    newBeans.addAll(modeBeans);
                                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                                } else {
                                    for (TimeLineModeBean childBean : modeBeans) {
                                        if (childBean.getDelete_at() > 0) {
                                            newBeans.add(childBean);
                                            continue;
                                        }

                                        if (Util.isLocal(childBean.getServer_id())) {
                                            chunk_ids.add(childBean);
                                            continue;
                                        }

                                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                            deleteBeans.add(childBean);
                                        }
                                    }
                                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            TimelineSucceeNum = TimelineSucceeNum + 1;
                            if (TimelineSucceeNum >= timeLineBeans.size()) {
                                TimelineSucceeNum = 0;
                                GoGet(103, type, callBack);
                            } else {
                                TimeLineBean lineBean = timeLineBeans.get(TimelineSucceeNum);
                                List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                                List<TimeLineModeBean> chunk_ids = new ArrayList<>();
                                List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                                List<TimeLineModeBean> newBeans = new ArrayList<>();
                                if (Util.isLocal(lineBean.getServer_id())) {
                                    chunk_ids.addAll(modeBeans);
                                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                                } else if (lineBean.getDelete_at() > 0) {
                                    newBeans.addAll(modeBeans);
                                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                                } else {
                                    for (TimeLineModeBean childBean : modeBeans) {
                                        if (childBean.getDelete_at() > 0) {
                                            newBeans.add(childBean);
                                            continue;
                                        }

                                        if (Util.isLocal(childBean.getServer_id())) {
                                            chunk_ids.add(childBean);
                                            continue;
                                        }

                                        if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                            deleteBeans.add(childBean);
                                        }
                                    }
                                    LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                                }
                            }
                        }
                    });


                }

                @Override
                public void onFailed(String error) {
                    // A failed create leaves the timeline under its local id for a later pass.
                    TimelineSucceeNum = TimelineSucceeNum + 1;
                    if (TimelineSucceeNum >= timeLineBeans.size()) {
                        TimelineSucceeNum = 0;
                        GoGet(103, type, callBack);
                    } else {
                        TimeLineBean lineBean = timeLineBeans.get(TimelineSucceeNum);
                        List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                        List<TimeLineModeBean> chunk_ids = new ArrayList<>();
                        List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                        List<TimeLineModeBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(lineBean.getServer_id())) {
                            chunk_ids.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else if (lineBean.getDelete_at() > 0) {
                            newBeans.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else {
                            for (TimeLineModeBean childBean : modeBeans) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        }
                    }
                }
            });
        } else {
            // Existing timeline: PUT with the three lists.
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateTimeLineNotes(bean, new_beans, update_beans, delete_beans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject json = JSONObject.parseObject(response);
                    String msg = json.getString("msg");
                    for (int j = 0; j < update_beans.size(); j++) {
                        update_beans.get(j).setStandbyString2("");
                    }
                    // Updated chunks are emptied and written with updateInTx.
                    TimeLineChildUntils.getInstance().updateInTx(update_beans);

                    // New chunk ids are matched by position to new_beans and keep the timeline's
                    // own note id.
                    JSONArray chunk_ids = (JSONArray) JSONArray.parse(json.getString("new_chunk_ids"));
                    for (int j = 0; j < chunk_ids.size(); j++) {
                        TimeLineChildUntils.getInstance().delete(new_beans.get(j));
                        new_beans.get(j).setChunk_id((String) chunk_ids.get(j));
                        new_beans.get(j).setNote_id(bean.getNote_id());
                        new_beans.get(j).setServer_id((String) chunk_ids.get(j));
                        new_beans.get(j).setStandbyString2("");
                        TimeLineChildUntils.getInstance().insert(new_beans.get(j));

                    }


                    TimelineSucceeNum = TimelineSucceeNum + 1;
                    if (TimelineSucceeNum >= timeLineBeans.size()) {
                        TimelineSucceeNum = 0;
                        GoGet(103, type, callBack);
                    } else {
                        TimeLineBean lineBean = timeLineBeans.get(TimelineSucceeNum);
                        List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                        List<TimeLineModeBean> chunk_ids_s = new ArrayList<>();
                        List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                        List<TimeLineModeBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(lineBean.getServer_id())) {
                            chunk_ids_s.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids_s, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else if (lineBean.getDelete_at() > 0) {
                            newBeans.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids_s, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else {
                            for (TimeLineModeBean childBean : modeBeans) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids_s.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadTimeLineNote(lineBean, chunk_ids_s, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        }
                    }

                }

                @Override
                public void onFailed(String error) {
                    // A failed update leaves the rows as they were; the next timeline is loaded.
                    TimelineSucceeNum = TimelineSucceeNum + 1;
                    if (TimelineSucceeNum >= timeLineBeans.size()) {
                        TimelineSucceeNum = 0;
                        GoGet(103, type, callBack);
                    } else {
                        TimeLineBean lineBean = timeLineBeans.get(TimelineSucceeNum);
                        List<TimeLineModeBean> modeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                        List<TimeLineModeBean> chunk_ids = new ArrayList<>();
                        List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                        List<TimeLineModeBean> newBeans = new ArrayList<>();
                        if (Util.isLocal(lineBean.getServer_id())) {
                            chunk_ids.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else if (lineBean.getDelete_at() > 0) {
                            newBeans.addAll(modeBeans);
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        } else {
                            for (TimeLineModeBean childBean : modeBeans) {
                                if (childBean.getDelete_at() > 0) {
                                    newBeans.add(childBean);
                                    continue;
                                }

                                if (Util.isLocal(childBean.getServer_id())) {
                                    chunk_ids.add(childBean);
                                    continue;
                                }

                                if (!ConversionBean.StatusConversion(childBean.getStandbyString2()).isEmpty()) {
                                    deleteBeans.add(childBean);
                                }
                            }
                            LoadTimeLineNote(lineBean, chunk_ids, deleteBeans, newBeans, TimelineSucceeNum, timeLineBeans, type, callBack);
                        }
                    }
                }
            });
        }
    }

    /**
     * Cursor into the timeline list, reset to 0 before GoGet(103).
     */
    private int TimelineSucceeNum;

    /**
     * Collects the image paths the given kind refers to. Each text body is parsed as WordContent;
     * entries of type 1 whose filepath does not pass Util.isLocal are added once each, in the
     * order met. Types other than 0-3 match no case and return an empty list.
     */
    public List<String> GetImageList(int type) {
        List<String> datas = new ArrayList<>();
        switch (type) {
            case 0:
                // Ordinary notes carry their body on the note itself; to-dos, reminders and
                // timelines carry it on each chunk.
                List<OrdinaryBean> ordinaryBeans = OrdinaryUntils.getInstance().selectAllAndDelete();
                for (OrdinaryBean coBean : ordinaryBeans) {
                    // Empty bodies are skipped before parsing, and a body JsonUtil returns as null
                    // is skipped too.
                    if (TextUtils.isEmpty(coBean.getContent())) {
                        continue;
                    }
                    WordContent wordContent = (WordContent) JsonUtil.getBean(coBean.getContent(), WordContent.class);
                    if (wordContent == null) {
                        continue;
                    }
                    List<WordContent.ContentBean> contentBeans = wordContent.getContent();
                    // A body with no content list is treated as an empty one.
                    if (contentBeans == null) {
                        contentBeans = new ArrayList<>();
                    }
                    for (int i = 0; i < contentBeans.size(); i++) {
                        // Example: items [type 1 a.png, type 0, type 1 a.png], with a.png passing
                        // the !Util.isLocal test, add a.png once; the type-0 item and the repeat
                        // are left out.
                        if (contentBeans.get(i).getType() == 1 && !Util.isLocal(contentBeans.get(i).getFilepath()) &&
                                !isExist(contentBeans.get(i).getFilepath(), datas)) {
                            datas.add(contentBeans.get(i).getFilepath());
                        }
                    }
                }
                break;
            case 1:
                // To-dos are read with selectAllAndDelete, like ordinary notes; reminders and
                // timelines below use selectAllUnDelete.
                List<StandBysBean> standBysBeans = StandByUntils.getInstance().selectAllAndDelete();
                for (StandBysBean standBysBean : standBysBeans) {
                    List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                    for (StandBysChildBean standBysChildBean : standBysChildBeans) {
                        // Chunk bodies go to JsonUtil without the empty check used for ordinary
                        // notes; a null result is skipped.
                        WordContent wordContent = (WordContent) JsonUtil.getBean(standBysChildBean.getContent(), WordContent.class);
                        if (wordContent == null) {
                            continue;
                        }
                        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
                        if (contentBeans == null) {
                            contentBeans = new ArrayList<>();
                        }
                        for (int i = 0; i < contentBeans.size(); i++) {
                            if (contentBeans.get(i).getType() == 1 && !Util.isLocal(contentBeans.get(i).getFilepath()) &&
                                    !isExist(contentBeans.get(i).getFilepath(), datas)) {
                                datas.add(contentBeans.get(i).getFilepath());
                            }
                        }
                    }
                }
                break;

            case 2:
                // Reminders take their image paths only from notes returned by selectAllUnDelete.
                List<RemindBean> remindBeans = RemindUntils.getInstance().selectAllUnDelete();
                for (RemindBean remindBean : remindBeans) {
                    List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                    for (RemindChildBean remindChildBean : remindChildBeans) {
                        WordContent wordContent = (WordContent) JsonUtil.getBean(remindChildBean.getContent(), WordContent.class);
                        if (wordContent == null) {
                            continue;
                        }
                        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
                        if (contentBeans == null) {
                            contentBeans = new ArrayList<>();
                        }
                        for (int i = 0; i < contentBeans.size(); i++) {
                            if (contentBeans.get(i).getType() == 1 && !Util.isLocal(contentBeans.get(i).getFilepath()) &&
                                    !isExist(contentBeans.get(i).getFilepath(), datas)) {
                                datas.add(contentBeans.get(i).getFilepath());
                            }
                        }
                    }
                }
                break;
            case 3:
                // Timelines use selectAllUnDelete as well, then read every chunk of each note.
                List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().selectAllUnDelete();
                for (TimeLineBean lineBean : timeLineBeans) {
                    List<TimeLineModeBean> lineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(lineBean.getNote_id());
                    for (TimeLineModeBean modeBean : lineModeBeans) {
                        WordContent wordContent = (WordContent) JsonUtil.getBean(modeBean.getContent(), WordContent.class);
                        if (wordContent == null) {
                            continue;
                        }
                        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
                        if (contentBeans == null) {
                            contentBeans = new ArrayList<>();
                        }
                        for (int i = 0; i < contentBeans.size(); i++) {
                            if (contentBeans.get(i).getType() == 1 && !Util.isLocal(contentBeans.get(i).getFilepath()) &&
                                    !isExist(contentBeans.get(i).getFilepath(), datas)) {
                                datas.add(contentBeans.get(i).getFilepath());
                            }
                        }
                    }
                }
                break;
        }
        return datas;
    }

    /**
     * Linear scan for an equal path; with n paths, building the list takes about n²/2 comparisons.
     */
    private boolean isExist(String filepath, List<String> list) {
        for (String item : list) {
            if (filepath.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks entry i and hands it to ailiOss, which calls back here with i + 1; the list must be
     * non-empty and i in range, which LoaNoteDate ensures by checking isEmpty first.
     */
    private void compressImage(List<String> list, int i, int type, CallBack callBack) {
        String fileName = list.get(i);
        ailiOss(context, fileName, list, i, type, callBack);
    }

    /**
     * Uploads one image unless the store already has it, then continues with the next index or,
     * after the last, calls GoGet(0) to start the note upload. Upload failures are not reported:
     * the next image runs either way.
     */
    public void ailiOss(Context context, String fileName, List<String> list, int i, int type, CallBack callBack) {
        // The local file is resolved under KeyUtil.appFile with the stored name; the same name is
        // passed to exist and updateFile.
        File file = new File(KeyUtil.appFile, fileName);
        if (AliOssUtil.getInstance().exist(fileName)) {
            // Only to-do syncs write these progress entries.
            if (type == 1) {
                HttpDetailBean detailBean = new HttpDetailBean();
                detailBean.setHttpType("待办");
                // i is zero-based, so the first image is logged as number 0.
                detailBean.setBeiZhu("开始上传图片,图片张数" + list.size() + "  " +
                        "第" + i + "张存在,图片名称====" + fileName);
                HttpDetailUtil.AddString(detailBean);

            }
            // Example: with three images, i = 2 satisfies 2 >= 3 - 1, so the chain goes to
            // GoGet(0) instead of a fourth call.
            if (i >= list.size() - 1) {
                GoGet(0, type, callBack);
            } else {
                compressImage(list, i + 1, type, callBack);
            }
        } else {
            if (type == 1) {
                HttpDetailBean detailBean = new HttpDetailBean();
                detailBean.setHttpType("待办");
                detailBean.setBeiZhu("开始上传图片,图片张数" + list.size() + "  " +
                        "第" + i + "张不存在,正在上传,图片名称====" + fileName);
                HttpDetailUtil.AddString(detailBean);
            }
            // Each image costs an existence check and, if missing, an upload, so n images make up
            // to 2n calls to the store, strictly one image at a time.
            AliOssUtil.getInstance().updateFile(context, fileName, file, new AliOssUtil.CallBack() {
                @Override
                public void onSuccess() {
                    if (i >= list.size() - 1) {
                        // After the last upload the chain runs LoadNote from this callback.
                        GoGet(0, type, callBack);
                    } else {
                        compressImage(list, i + 1, type, callBack);
                    }
                }

                @Override
                public void Failed() {
                    // A failed upload is handled exactly like a success, so the notes are still
                    // uploaded even when an image did not reach the store.
                    if (i >= list.size() - 1) {
                        GoGet(0, type, callBack);
                    } else {
                        compressImage(list, i + 1, type, callBack);
                    }
                }
            });
        }
    }

    // 0: images done, upload notes; 100-103: fetch latest data for ordinary/todo/remind/timeline
    private void GoGet(int TYPE, int type, CallBack callBack) {
        switch (TYPE) {
            // Reached after the last image; type still tells LoadNote which kind to upload.
            case 0:
                LoadNote(type, callBack);
                break;
            // Only the to-do pull writes a start entry to HttpDetailUtil.
            case 101: {
                HttpDetailBean dbean = new HttpDetailBean();
                dbean.setHttpType("待办");
                dbean.setBeiZhu("开始获取最新数据");
                HttpDetailUtil.AddString(dbean);
                syncStandyRequest(context, type, callBack);
                break;
            }
            case 103:
                synctimeLineRequest(context, type, callBack);
                break;
            case 102:
                syncremindRequest(context, type, callBack);
                break;
            case 100:
                syncOrdinaryRequest(context, type, callBack);
                break;
        }
    }

    /**
     * Result of a sync. onSuccess is called only by UploadFodler; onFailed by a failed download
     * request, a non-success full pull, a missing network or a failed folder sync. Failed uploads
     * of single notes or images never reach it.
     */
    public interface CallBack {
        /**
         * Called once the chain reaches UploadFodler with network available and the folder sync,
         * if one runs, has succeeded.
         */
        void onSuccess();

        /**
         * Can come after some local rows were already changed, since uploads and stored pulls are
         * not undone.
         */
        void onFailed();

        /** The full download answered with data; called before that data is stored. */
        default void onAnswered() {
        }
    }

    /**
     * Per-kind entry points: each stores the callback and calls LoaNoteDate with the kind's type,
     * 0 to 3 here and 200 to 203 for the variants below.
     */
    public void syncsyncOrdinaryRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(0, callBack);
    }

    public void syncsyncStandByRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        // LoaNoteDate runs synchronously up to its first request, so when there are no images
        // LoadNote's own to-do entries are logged before the start entry added here.
        LoaNoteDate(1, callBack);
        HttpDetailBean dbean = new HttpDetailBean();
        dbean.setHttpType("待办");
        dbean.setBeiZhu("开始待办刷新请求");
        HttpDetailUtil.AddString(dbean);
    }

    public void syncRemindRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(2, callBack);
    }

    public void syncTimeLineRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(3, callBack);
    }


    /**
     * Same as the ordinary entry but with type 200: no image step and no folder sync at the end.
     */
    public void syncsyncOrdinaryUnFolderRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(200, callBack);
    }

    public void syncsyncStandByUnFolderRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        // The log entries come in the same order as in the to-do entry above.
        LoaNoteDate(201, callBack);
        HttpDetailBean dbean = new HttpDetailBean();
        dbean.setHttpType("待办");
        dbean.setBeiZhu("开始待办刷新请求");
        HttpDetailUtil.AddString(dbean);
    }

    public void syncRemindUnFolderRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(202, callBack);
    }

    public void syncTimeLineUnFolderRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(203, callBack);
    }

    // types 200-203 skip the folder sync
    private void UploadFodler(int type, CallBack callBack) {
        // The network test comes first, so even 200-203 report onFailed when offline, after their
        // uploads and pulls have already run.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            callBack.onFailed();
            return;
        }
        if (type == 200 || type == 201
                || type == 202 || type == 203) {
            callBack.onSuccess();
            return;
        }
        // Types 0-3 and the full pull's 300 reach the folder sync with false and their own type;
        // its result is passed straight to the caller's callback.
        FolderSyncUntil.getInstance().SyncFolder(false, type, new FolderSyncUntil.CallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }

            @Override
            public void onFailed() {
                callBack.onFailed();
            }
        });
    }
}
