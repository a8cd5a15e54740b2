/*
 * Pushes one locally edited note (ordinary, to-do, remind or timeline) to the note server, then
 * pulls the server's copy back into the local tables. It also applies full and per-type server
 * pulls. A push first uploads to OSS, one by one, the image files the note references. It then
 * POSTs a note with no server id, or PUTs its changes with child chunks sorted into new, updated
 * and deleted lists. After each upload the local rows are renamed to server ids and GoGet starts
 * the matching fetch, which reports the new and old note id through CallBack. Per-type id fields
 * and counters on the shared instance carry state between these asynchronous steps.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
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
 * One instance serves every note kind. getInstance hands out a shared object, and the public
 * constructor can also build separate ones whose id fields and counters are independent. No locks
 * are used: the fields are changed from network callbacks and, when images are uploaded first,
 * from a background thread.
 */
public class SyncImageNoteUtil {
    /**
     * Application context from getInstance. It is used for the network check in the to-do, remind
     * and timeline fetches, for OSS uploads and on every path that starts from GoGet, rather than
     * the Context the public entry points receive.
     */
    private Context context;
    private CallBack callBack;

    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static SyncImageNoteUtil instance;

    /**
     * Id pair handed to the ordinary note's final onSuccess. CommNoteid is the id the GET asks the
     * server for, and CommOldNoteid is the caller's id from before the upload. Both are emptied
     * after each fetch outcome except SessionExpired. The fetch seeds both from its Noteid when
     * Util.isLocal accepts both values.
     */
    private String CommNoteid = "";
    private String CommOldNoteid = "";
    private String TodoOldNoteid = "";
    private String RemindOldNoteid = "";
    private String TimeLineOldNoteid = "";
    private String new_chunk_id = "";
    private String old_chunk_id = "";

    /**
     * Each counter is the index of the next note in the list its Load chain walks. It goes up
     * after every note, whether that note's request succeeded or failed, and is reset to 0 when it
     * reaches the list size, right before the fetch starts. LoadNote passes lists of at most one
     * note, so the first increment already reaches the size.
     */
    private int CommSucceeNum;
    private int TodoSucceeNum;
    private int RemindSucceeNum;
    private int TimelineSucceeNum;
    /**
     * Only stores the context; every other field starts empty or at zero, so a fresh instance has
     * no sync in progress.
     */
    public SyncImageNoteUtil(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily with the application context, so the stored context is not tied
     * to any activity. Later calls return the same object.
     */
    public static SyncImageNoteUtil getInstance() {
        LogUtil.i("--------\u540c\u6b65\u4fbf\u7b7e--------");
        if (instance == null) {
            instance = new SyncImageNoteUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Starts the type 0 push-then-fetch chain for one ordinary note. callBack receives onSuccess
     * with the fetched id and the previous id, or onFailed.
     */
    public void syncsyncOrdinaryRequest(Context context, String Noteid, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(0, Noteid, callBack);
    }

    /**
     * Starts the type 1 chain for a to-do note. GetImageList has no case for type 1, so no images
     * are uploaded before LoadNote runs.
     */
    public void syncsyncStandByRequest(Context context, String Noteid, CallBack callBack) {
        this.callBack = callBack;
        this.old_chunk_id = old_chunk_id;
        LoaNoteDate(1, Noteid, callBack);
    }

    /**
     * Starts the type 2 chain for a remind note. Images in its chunks go to OSS before the note is
     * pushed, and GoGet(102) ends the chain with a chunk fetch.
     */
    public void syncRemindRequest(Context context, String Noteid, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(2, Noteid, callBack);
    }

    /**
     * Starts the type 3 chain for a timeline note. It follows the same image-then-push-then-fetch
     * order as the remind entry, ending with GoGet(103).
     */
    public void syncTimeLineRequest(Context context, String Noteid, CallBack callBack) {
        this.callBack = callBack;
        LoaNoteDate(3, Noteid, callBack);
    }

    /**
     * Pulls every note type in one request. It does not push anything, so local changes that were
     * not yet uploaded are not sent here.
     */
    public void SyncAllNoteRequest(Context context, CallBack callBack) {
        this.callBack = callBack;
        SyncAllNote(context, callBack);
    }


    /**
     * Sends a GET to Api.SyncAllNotes. A transport failure goes straight to onFailed. Any reply,
     * even one with an error code, goes to parsAllNote, which decides.
     */
    private void SyncAllNote(Context context, CallBack callBack) {
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().SyncAllNotes(), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                parsAllNote(json, callBack);
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFailed();
            }
        });
    }

    /**
     * This is a full pull of every note type. Each server row with delete_at 0 is stored with its
     * note or chunk id as its server id. A row marked deleted removes the local copy if one
     * exists. Any code other than OperationSuccess calls onFailed.
     */
    private void parsAllNote(String json, CallBack callBack) {
        // The reply must carry a code field, because equals is called on it without a null check.
        JSONObject jsonObject = JSONObject.parseObject(json);
        String code = jsonObject.getString("code");
        String msg = jsonObject.getString("msg");
        if (code.equals("OperationSuccess")) {
            String common_notes = jsonObject.getString("common_notes");
            String remind_notes = jsonObject.getString("remind_notes");
            String todo_notes = jsonObject.getString("todo_notes");
            String timeline_notes = jsonObject.getString("timeline_notes");
            String remind_chunks = jsonObject.getString("remind_chunks");
            String todo_chunks = jsonObject.getString("todo_chunks");
            String timeline_chunks = jsonObject.getString("timeline_chunks");
            // Rows that JsonUtil cannot map to a bean come back as null and are skipped, so one
            // malformed row does not stop the rows after it.
            JSONArray array_common_notes = (JSONArray) JSON.parse(common_notes);
            for (int i = 0; i < array_common_notes.size(); i++) {
                OrdinaryBean bean = (OrdinaryBean) JsonUtil.getBean(array_common_notes.getString(i), OrdinaryBean.class);
                if (bean == null) {
                    continue;
                }
                // A live row is written with insert even when a local copy exists, so the server's
                // version takes the place of the local one for that note id.
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getNote_id());
                    OrdinaryUntils.getInstance().insert(bean);
                } else {
                    OrdinaryBean localBean = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (localBean != null) {
                        OrdinaryUntils.getInstance().delete(localBean);
                    }
                }
            }
            // To-do notes are looked up by note id together with team id; the other kinds use the
            // note id alone.
            JSONArray array_todo_notes = (JSONArray) JSON.parse(todo_notes);
            for (int i = 0; i < array_todo_notes.size(); i++) {
                StandBysBean bean = (StandBysBean) JsonUtil.getBean(array_todo_notes.getString(i), StandBysBean.class);
                if (bean == null) {
                    continue;
                }
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getNote_id());
                    StandByUntils.getInstance().insert(bean);
                } else {
                    StandBysBean localBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
                    if (localBean != null) {
                        StandByUntils.getInstance().delete(bean);
                    }
                }
            }
            // To-do chunks are matched by chunk id only, so a chunk the server marks deleted is
            // removed whichever note it was stored under.
            JSONArray array_todo_chunks = (JSONArray) JSON.parse(todo_chunks);
            for (int i = 0; i < array_todo_chunks.size(); i++) {
                StandBysChildBean bean = (StandBysChildBean) JsonUtil.getBean(array_todo_chunks.getString(i), StandBysChildBean.class);
                if (bean == null) {
                    continue;
                }
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getChunk_id());
                    StandByChildUntils.getInstance().insert(bean);
                } else {
                    StandBysChildBean localBean = StandByChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                    if (localBean != null) {
                        StandByChildUntils.getInstance().delete(bean);
                    }
                }
            }
            // Deleting a remind note also drops every chunk stored under its note id. Remind
            // chunks are applied later in this method, after all remind notes.
            JSONArray array_remind_notes = (JSONArray) JSON.parse(remind_notes);
            for (int i = 0; i < array_remind_notes.size(); i++) {
                RemindBean bean = (RemindBean) JsonUtil.getBean(array_remind_notes.getString(i), RemindBean.class);
                if (bean == null) {
                    continue;
                }
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getNote_id());
                    RemindUntils.getInstance().insert(bean);
                } else {
                    RemindBean localBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (localBean != null) {
                        RemindUntils.getInstance().delete(bean);
                        RemindChildUntils.getInstance().DeleteList(bean.getNote_id());
                    }
                }
            }

            // Timeline notes follow the same order as reminders. A deleted note takes its chunks
            // with it, and the timeline chunk list is applied afterwards.
            JSONArray array_timeline_notes = (JSONArray) JSON.parse(timeline_notes);
            for (int i = 0; i < array_timeline_notes.size(); i++) {
                TimeLineBean bean = (TimeLineBean) JsonUtil.getBean(array_timeline_notes.getString(i), TimeLineBean.class);
                if (bean == null) {
                    continue;
                }
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getNote_id());
                    TimeLineUntils.getInstance().insert(bean);
                } else {
                    TimeLineBean localBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (localBean != null) {
                        TimeLineUntils.getInstance().delete(bean);
                        TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());
                    }
                }
            }

            JSONArray array_timeline_chunks = (JSONArray) JSON.parse(timeline_chunks);
            for (int i = 0; i < array_timeline_chunks.size(); i++) {
                TimeLineModeBean bean = (TimeLineModeBean) JsonUtil.getBean(array_timeline_chunks.getString(i), TimeLineModeBean.class);
                if (bean == null) {
                    continue;
                }
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getChunk_id());
                    TimeLineChildUntils.getInstance().insert(bean);
                } else {
                    TimeLineModeBean localBean = TimeLineChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                    if (localBean != null) {
                        TimeLineChildUntils.getInstance().delete(bean);
                    }
                }
            }
            JSONArray array_remind_chunks = (JSONArray) JSON.parse(remind_chunks);
            for (int i = 0; i < array_remind_chunks.size(); i++) {
                RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(array_remind_chunks.getString(i), RemindChildBean.class);
                if (bean == null) {
                    continue;
                }
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getChunk_id());
                    RemindChildUntils.getInstance().insert(bean);
                } else {
                    RemindChildBean localBean = RemindChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                    if (localBean != null) {
                        RemindChildUntils.getInstance().delete(bean);
                    }
                }
            }
            // Success reports two empty ids because a full pull is not tied to one note.
            callBack.onSuccess("", "");
        } else {
            callBack.onFailed();
        }
    }

    /**
     * Fetches one timeline note's chunks and replaces the local chunk list with them. If
     * Util.isVip or the network check fails, it calls onFailed and returns without touching the id
     * fields. The GET asks for TimeLineNoteid, which LoadTimeLineNote may have set to the server
     * id. Both fields are seeded from Noteid only when Util.isLocal accepts both.
     */
    private void synctimeLineRequest(Context context, String Noteid, CallBack callBack) {
        if (!Util.isVip()) {
            callBack.onFailed();
            return;
        }
        if (!NetUtil.isNetConnected(context)) {
            callBack.onFailed();
            return;
        }
        if (Util.isLocal(this.TimeLineNoteid) && Util.isLocal(TimeLineOldNoteid)) {
            this.TimeLineNoteid = Noteid;
            this.TimeLineOldNoteid = Noteid;
        }
        // Example: a POST turned the caller's id A into server id B, so TimeLineNoteid is B and
        // TimeLineOldNoteid is A. If Util.isLocal rejects both, the seeding above is skipped, the
        // GET asks for B, and the callback later receives (B, A).
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTimeLineChunks(TimeLineNoteid), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {
                    JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("chunks"));
                    // Local chunks under the caller's Noteid are cleared first, so chunks the
                    // server no longer lists do not remain. Each live row is then inserted with
                    // its chunk id copied into its server id.
                    TimeLineChildUntils.getInstance().DeleteList(Noteid);
                    for (int i = 0; i < array.size(); i++) {
                        TimeLineModeBean bean = (TimeLineModeBean) JsonUtil.getBean(array.getString(i), TimeLineModeBean.class);
                        if (bean == null) {
                            continue;
                        }
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getChunk_id());
                            TimeLineChildUntils.getInstance().insert(bean);
                        } else {
                            TimeLineModeBean localBean = TimeLineChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                            if (localBean != null) {
                                TimeLineChildUntils.getInstance().delete(TimeLineChildUntils.getInstance().selectChunkId(bean.getChunk_id()));
                            }
                        }
                    }
                    // Runs the same seeding check as before the request, against the fields as
                    // they are when the reply arrives. The pair is then reported and both fields
                    // are emptied, so the next sync starts from the caller's id.
                    if (Util.isLocal(TimeLineNoteid) && Util.isLocal(TimeLineOldNoteid)) {
                        TimeLineNoteid = Noteid;
                        TimeLineOldNoteid = Noteid;
                    }
                    callBack.onSuccess(TimeLineNoteid, TimeLineOldNoteid);
                    TimeLineNoteid = "";
                    TimeLineOldNoteid = "";
                } else if (code.equals("NoteNotFound")) {
                    TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(Noteid);
                    TimeLineUntils.getInstance().delete(bean);
                    TimeLineChildUntils.getInstance().DeleteList(Noteid);
                    callBack.onFailed();
                    TimeLineNoteid = "";
                    TimeLineOldNoteid = "";
                } else {
                    callBack.onFailed();
                    TimeLineNoteid = "";
                    TimeLineOldNoteid = "";
                }
            }

            // On a transport failure nothing local changes; the id pair is only emptied after
            // reporting.
            @Override
            public void onFailed(String errorMsg) {
                callBack.onFailed();
                TimeLineNoteid = "";
                TimeLineOldNoteid = "";
            }
        });
    }

    /**
     * Server-side id for the remind fetch; it pairs with RemindOldNoteid and follows the same
     * seeding and reset rules as TimeLineNoteid.
     */
    private String RemindNoteid = "";
    /**
     * Remind counterpart of synctimeLineRequest. It has the same VIP and network gates and the
     * same id seeding, and its GET uses GetRemindChunks with RemindNoteid. On success it reports
     * the pair as it stands, without running the seeding check again.
     */
    private void syncremindRequest(Context context, String Noteid, CallBack callBack) {
        if (!Util.isVip()) {
            callBack.onFailed();
            return;
        }
        if (!NetUtil.isNetConnected(context)) {
            callBack.onFailed();
            return;
        }
        if (Util.isLocal(RemindNoteid) && Util.isLocal(RemindOldNoteid)) {
            RemindNoteid = Noteid;
            RemindOldNoteid = Noteid;
        }
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetRemindChunks(RemindNoteid), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {
                    JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("chunks"));
                    // Clearing every remind chunk under Noteid first makes the server's list the
                    // whole local chunk set for that note.
                    RemindChildUntils.getInstance().DeleteList(Noteid);
                    for (int i = 0; i < array.size(); i++) {
                        RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(array.getString(i), RemindChildBean.class);
                        if (bean == null) {
                            continue;
                        }
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getChunk_id());
                            LogUtil.i("\u6d4b\u8bd5", bean.toString());
                            RemindChildUntils.getInstance().insert(bean);
                        } else {
                            RemindChildBean localBean = RemindChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                            if (localBean != null) {
                                RemindChildUntils.getInstance().delete(RemindChildUntils.getInstance().selectChunkId(bean.getChunk_id()));
                            }
                        }
                    }
                    // The pair is reported first and emptied afterwards, so a callback that reads
                    // the fields would still see them set.
                    callBack.onSuccess(RemindNoteid, RemindOldNoteid);
                    RemindNoteid = "";
                    RemindOldNoteid = "";
                } else if (code.equals("NoteNotFound")) {
                    RemindBean bean = RemindUntils.getInstance().selectNoteId(Noteid);
                    RemindUntils.getInstance().delete(bean);
                    RemindDetailedActivity.sendDeleteNoteBroadcast(BaseApplication.getInstance(), bean.getNote_id());
                    RemindChildUntils.getInstance().DeleteList(Noteid);
                    callBack.onFailed();
                    RemindNoteid = "";
                    RemindOldNoteid = "";
                } else {
                    callBack.onFailed();
                    RemindNoteid = "";
                    RemindOldNoteid = "";
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFailed();
                RemindNoteid = "";
                RemindOldNoteid = "";
            }
        });
    }

    private String TodoNoteid = "";
    private void syncStandyRequest(Context context, String Noteid, CallBack callBack) {
        if (!Util.isVip()) {
            callBack.onFailed();
            return;
        }
        if (!NetUtil.isNetConnected(context)) {
            callBack.onFailed();
            return;
        }
        if (Util.isLocal(TodoNoteid) && Util.isLocal(TodoOldNoteid)) {
            TodoNoteid = Noteid;
            TodoOldNoteid = Noteid;
        }
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetToDoChunks(TodoNoteid), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {
                    JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("chunks"));
                    // Chunks stored under the caller's Noteid are removed before the server rows
                    // are inserted, so the fetched list replaces them completely.
                    StandByChildUntils.getInstance().DeleteByNoteId(Noteid);
                    // Collects each distinct image path found in the content of live chunks
                    // through StringUtils.getWordImageList; isExist stops a path from being added
                    // twice.
                    List<String> Imagelist = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        StandBysChildBean bean = (StandBysChildBean) JsonUtil.getBean(array.getString(i), StandBysChildBean.class);
                        if (bean == null) {
                            continue;
                        }
                        if (bean.getDelete_at() == 0) {
                            bean.setServer_id(bean.getChunk_id());
                            StandByChildUntils.getInstance().insert(bean);
                            List<String> path = StringUtils.getWordImageList(bean.getContent());
                            for (int j = 0; j < path.size(); j++) {
                                if (!isExist(path.get(j), Imagelist)) {
                                    Imagelist.add(path.get(j));
                                }
                            }
                        } else {
                            StandBysChildBean localBean = StandByChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                            if (localBean != null) {
                                StandByChildUntils.getInstance().delete(StandByChildUntils.getInstance().selectChunkId(bean.getChunk_id()));
                            }
                        }
                    }
                    // The pair is reported as it stands. A failed last upload sets both fields to
                    // Noteid, so the callback then receives (Noteid, Noteid).
                    callBack.onSuccess(TodoNoteid, TodoOldNoteid);
                    TodoNoteid = "";
                    TodoOldNoteid = "";
                } else if (code.equals("NoteNotFound")) {
                    callBack.onFailed();
                    TodoNoteid = "";
                    TodoOldNoteid = "";
                } else {
                    callBack.onFailed();
                    TodoNoteid = "";
                    TodoOldNoteid = "";
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFailed();
                TodoNoteid = "";
                TodoOldNoteid = "";
            }
        });
    }

    /**
     * Fetches a single ordinary note, which has no chunks, and stores the server copy with its
     * note id as server id. The network check uses the application instance, not the context
     * argument.
     */
    private void syncOrdinaryRequest(Context context, String Noteid, CallBack callBack) {
        if (!Util.isVip()) {
            callBack.onFailed();
            return;
        }
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            callBack.onFailed();
            return;
        }
        if (Util.isLocal(CommNoteid) && Util.isLocal(CommOldNoteid)) {
            CommNoteid = Noteid;
            CommOldNoteid = Noteid;
        }
        // GetCommomNote takes CommNoteid, which after a successful create is the server id rather
        // than the caller's local id.
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetCommomNote(CommNoteid), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {
                    // The note body arrives under the key note. The reply must hold a note that
                    // JsonUtil can map, because bean is used without a null check.
                    OrdinaryBean bean = (OrdinaryBean) JsonUtil.getBean(jsonObject.getString("note"), OrdinaryBean.class);
                    bean.setServer_id(bean.getNote_id());
                    OrdinaryUntils.getInstance().insert(bean);
                    // Same seeding check as before the request. When it applies, the caller gets
                    // (Noteid, Noteid).
                    if (Util.isLocal(CommNoteid) && Util.isLocal(CommOldNoteid)) {
                        CommNoteid = Noteid;
                        CommOldNoteid = Noteid;
                    }
                    callBack.onSuccess(CommNoteid, CommOldNoteid);
                    CommNoteid = "";
                    CommOldNoteid = "";
                } else if (code.equals("NoteNotFound")) {
                    // The server has no such note, so the local copy found by the caller's id is
                    // deleted before onFailed is reported.
                    OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(Noteid);
                    OrdinaryUntils.getInstance().delete(bean);
                    callBack.onFailed();
                    CommNoteid = "";
                    CommOldNoteid = "";
                } else if (code.equals("SessionExpired")) {
                    HttpRequest.getSingleton().Error(msg);
                } else {
                    callBack.onFailed();
                    CommNoteid = "";
                    CommOldNoteid = "";
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A transport failure leaves local data untouched; only the id pair is emptied
                // after reporting.
                callBack.onFailed();
                CommNoteid = "";
                CommOldNoteid = "";
            }
        });
    }

    /**
     * Applies a batch of ordinary notes. An empty or null reply is ignored, and a code other than
     * OperationSuccess changes nothing. Each live row is inserted with its note id as server id,
     * and each deleted row removes the local copy found by note id.
     */
    private void parsOrdinaryeData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        String code = jsonObject.getString("code");
        String msg = jsonObject.getString("msg");
        if (code.equals("OperationSuccess")) {
            JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("notes"));
            for (int i = 0; i < array.size(); i++) {
                OrdinaryBean bean = (OrdinaryBean) JsonUtil.getBean(array.getString(i), OrdinaryBean.class);
                if (bean == null) {
                    continue;
                }
                // The local row is looked up for every row but used only when the server row is
                // marked deleted.
                OrdinaryBean localBean = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getNote_id());
                    OrdinaryUntils.getInstance().insert(bean);
                } else {
                    if (localBean != null) {
                        OrdinaryUntils.getInstance().delete(localBean);
                    }
                }
            }
        }
    }

    /**
     * Same batch rule for timeline notes read from a notes list. Chunks are not touched here, so
     * deleting a note leaves its chunk rows in place.
     */
    public void parsTimeLineData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        String code = jsonObject.getString("code");
        String msg = jsonObject.getString("msg");
        if (code.equals("OperationSuccess")) {
            JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("notes"));
            for (int i = 0; i < array.size(); i++) {
                TimeLineBean bean = (TimeLineBean) JsonUtil.getBean(array.getString(i), TimeLineBean.class);
                if (bean == null) {
                    continue;
                }
                // A deleted row removes the locally stored bean found here, not the parsed one, so
                // the delete works on the row as it is stored locally.
                TimeLineBean localBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getNote_id());
                    TimeLineUntils.getInstance().insert(bean);
                } else {
                    if (localBean != null) {
                        TimeLineUntils.getInstance().delete(localBean);
                    }
                }
            }
        }

    }

    /**
     * Applies a list of timeline chunks, matched by chunk id. It has no callback and no return
     * value, so callers learn nothing about codes other than OperationSuccess.
     */
    public void parsTimeLineChildData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        String code = jsonObject.getString("code");
        String msg = jsonObject.getString("msg");
        if (code.equals("OperationSuccess")) {
            JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("chunks"));
            for (int i = 0; i < array.size(); i++) {
                TimeLineModeBean bean = (TimeLineModeBean) JsonUtil.getBean(array.getString(i), TimeLineModeBean.class);
                if (bean == null) {
                    continue;
                }
                // For example, a row with chunk id c3 and delete_at 0 is inserted with server id
                // c3, and the same row with delete_at set removes a stored c3.
                TimeLineModeBean localBean = TimeLineChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getChunk_id());
                    TimeLineChildUntils.getInstance().insert(bean);
                } else {
                    if (localBean != null) {
                        TimeLineChildUntils.getInstance().delete(localBean);
                    }
                }
            }
        }

    }

    /**
     * Applies remind notes from a notes list. Unlike parsAllNote, deleting a remind note here does
     * not drop its chunks.
     */
    public void parsRemindData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        String code = jsonObject.getString("code");
        String msg = jsonObject.getString("msg");
        if (code.equals("OperationSuccess")) {
            JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("notes"));
            for (int i = 0; i < array.size(); i++) {
                RemindBean bean = (RemindBean) JsonUtil.getBean(array.getString(i), RemindBean.class);
                if (bean == null) {
                    continue;
                }
                RemindBean localBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getNote_id());
                    RemindUntils.getInstance().insert(bean);
                } else {
                    if (localBean != null) {
                        RemindUntils.getInstance().delete(localBean);
                    }
                }
            }
        }
    }

    /**
     * Applies remind chunks matched by chunk id. Each live row overwrites the stored one, and each
     * deleted row removes the local copy only when one exists.
     */
    public void parsRemindChildData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        String code = jsonObject.getString("code");
        String msg = jsonObject.getString("msg");
        if (code.equals("OperationSuccess")) {
            JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("chunks"));
            for (int i = 0; i < array.size(); i++) {
                RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(array.getString(i), RemindChildBean.class);
                if (bean == null) {
                    continue;
                }
                RemindChildBean localBean = RemindChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                if (bean.getDelete_at() == 0) {
                    bean.setServer_id(bean.getChunk_id());
                    RemindChildUntils.getInstance().insert(bean);
                } else {
                    if (localBean != null) {
                        RemindChildUntils.getInstance().delete(localBean);
                    }
                }
            }
        }
    }

    // type: 0 ordinary, 1 to-do, 2 remind, 3 timeline; images are uploaded first, then the note
    public void LoaNoteDate(int type, String Noteid, CallBack callBack) {
        // GetImageList runs on the caller's thread before any network work. Only types 0, 2 and 3
        // can return paths.
        List<String> imagelist = GetImageList(type, Noteid);
        if (!imagelist.isEmpty()) {
            // The image chain, and LoadNote with its database and network calls after it, run on
            // this new thread. With no images, LoadNote runs on the caller's thread. In both cases
            // the method returns before any network reply.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    compressImage(imagelist,0, type, Noteid, callBack);
                }
            }).start();
        } else {
            LoadNote(type, Noteid, callBack);
        }
    }

    private void LoadStandbyNote(StandBysBean bean, List<StandBysChildBean> new_chunks, List<StandBysChildBean> update_chunks, List<StandBysChildBean> delete_chunks, int position, List<StandBysBean> standBysBeans, String Noteid, CallBack callBack) {
        // Example: a note with server id S, delete_at 0, an empty marker and one child with its
        // marker set arrives with an update_chunks list of size 1. The test fails and the PUT
        // branch runs.
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && update_chunks.isEmpty() && new_chunks.isEmpty() && !Util.isLocal(bean.getServer_id()) && bean.getDelete_at() == 0 && delete_chunks.isEmpty()) {
            TodoSucceeNum++;
            if (TodoSucceeNum >= standBysBeans.size()) {
                TodoSucceeNum = 0;
                GoGet(101, Noteid, callBack);
            } else {
                // The next note's chunks are sorted the same way LoadNote sorts the first note's,
                // then this method recurses. Each unchanged note adds one level to the call stack.
                StandBysBean standBysBean = standBysBeans.get(TodoSucceeNum);
                List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                List<StandBysChildBean> new_chunks1 = new ArrayList<>();
                List<StandBysChildBean> update_chunks4 = new ArrayList<>();
                List<StandBysChildBean> delete_chunks4 = new ArrayList<>();
                if (Util.isLocal(standBysBean.getServer_id())) {
                    new_chunks1.addAll(standBysChildBeans);
                    LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                } else {
                    if (standBysBean.getDelete_at() > 0) {
                        delete_chunks4.addAll(standBysChildBeans);
                        LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                    } else {
                        for (StandBysChildBean child : standBysChildBeans) {
                            if (child.getDelete_at() > 0) {
                                delete_chunks4.add(child);
                            } else if (Util.isLocal(child.getServer_id())) {
                                new_chunks1.add(child);
                            } else if (!ConversionBean.StatusConversion(child.getStandbyString2()).isEmpty()) {
                                update_chunks4.add(child);
                            }
                        }
                        LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                    }
                }
            }
        } else {
            if (Util.isLocal(bean.getServer_id())) {
                HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoNote(bean, new_chunks), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String msg = jsonObject.getString("msg");
                        String note_id = jsonObject.getString("note_id");
                        long update_at = jsonObject.getLong("update_at");
                        // Operating records move only when Util.isLocal rejects the reply's note
                        // id. Each record stored under the local id is rewritten with the server
                        // id through insertServer.
                        if (!Util.isLocal(note_id)) {
                            List<OperatingRecordBean> recordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                            for (OperatingRecordBean bean : recordBeans) {
                                bean.setServer_id(note_id);
                                OperatingRecordUntils.getInstance().insertServer(bean);
                            }

                        }
                        if (Noteid.equals(bean.getNote_id())) {
                            TodoNoteid = note_id;
                            TodoOldNoteid = Noteid;
                        }
                        // The old id is kept because the folder link is still stored under it. The
                        // note and its chunks are deleted under the old id, and the note is
                        // reinserted under the server id, with create_at taken from the reply's
                        // update_at.
                        String oldNoteid = bean.getNote_id();
                        StandByUntils.getInstance().delete(bean);
                        StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        bean.setNote_id(note_id);
                        bean.setServer_id(note_id);
                        bean.setCreate_at(update_at);
                        StandByUntils.getInstance().insert(bean);
                        JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("chunk_ids"));
                        for (int i = 0; i < array.size(); i++) {
                            StandByChildUntils.getInstance().delete(new_chunks.get(i));
                            new_chunks.get(i).setChunk_id((String) array.get(i));
                            new_chunks.get(i).setNote_id(note_id);
                            new_chunks.get(i).setServer_id((String) array.get(i));
                            new_chunks.get(i).setStandbyString2("");
                            StandByChildUntils.getInstance().insert(new_chunks.get(i));
                        }
                        // The folder link found under the old id gives the source folder. It is
                        // deleted, and moveFolder files the renamed bean again. A note in no
                        // folder passes an empty folder id.
                        NoteWithinFolderBean folder_bean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(oldNoteid);
                        String oldFolder = "";
                        if (folder_bean != null) {
                            oldFolder = folder_bean.getFolder_id();
                        }
                        NoteWithinFolderBeanUntils.getInstance().delete(folder_bean);
                        FolderOperationUtil.getInstance().moveFolder(oldFolder, bean, new FolderOperationUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                // Both folder outcomes advance the chain the same way, so a failed
                                // move stops neither the remaining notes nor the fetch.
                                TodoSucceeNum++;
                                if (TodoSucceeNum >= standBysBeans.size()) {
                                    TodoSucceeNum = 0;
                                    GoGet(101, Noteid, callBack);
                                } else {
                                    StandBysBean standBysBean = standBysBeans.get(TodoSucceeNum);
                                    List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                                    List<StandBysChildBean> new_chunks1 = new ArrayList<>();
                                    List<StandBysChildBean> update_chunks4 = new ArrayList<>();
                                    List<StandBysChildBean> delete_chunks4 = new ArrayList<>();
                                    if (Util.isLocal(standBysBean.getServer_id())) {
                                        new_chunks1.addAll(standBysChildBeans);
                                        LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                    } else {
                                        if (standBysBean.getDelete_at() > 0) {
                                            delete_chunks4.addAll(standBysChildBeans);
                                            LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                        } else {
                                            for (StandBysChildBean child : standBysChildBeans) {
                                                if (child.getDelete_at() > 0) {
                                                    delete_chunks4.add(child);
                                                } else if (Util.isLocal(child.getServer_id())) {
                                                    new_chunks1.add(child);
                                                } else if (!ConversionBean.StatusConversion(child.getStandbyString2()).isEmpty()) {
                                                    update_chunks4.add(child);
                                                }
                                            }
                                            LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                // Same step as onSuccess above. The rename and chunk work is
                                // already saved, so a failed folder move only affects the folder
                                // link.
                                TodoSucceeNum++;
                                if (TodoSucceeNum >= standBysBeans.size()) {
                                    TodoSucceeNum = 0;
                                    GoGet(101, Noteid, callBack);
                                } else {
                                    StandBysBean standBysBean = standBysBeans.get(TodoSucceeNum);
                                    List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                                    List<StandBysChildBean> new_chunks1 = new ArrayList<>();
                                    List<StandBysChildBean> update_chunks4 = new ArrayList<>();
                                    List<StandBysChildBean> delete_chunks4 = new ArrayList<>();
                                    if (Util.isLocal(standBysBean.getServer_id())) {
                                        new_chunks1.addAll(standBysChildBeans);
                                        LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                    } else {
                                        if (standBysBean.getDelete_at() > 0) {
                                            delete_chunks4.addAll(standBysChildBeans);
                                            LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                        } else {
                                            for (StandBysChildBean child : standBysChildBeans) {
                                                if (child.getDelete_at() > 0) {
                                                    delete_chunks4.add(child);
                                                } else if (Util.isLocal(child.getServer_id())) {
                                                    new_chunks1.add(child);
                                                } else if (!ConversionBean.StatusConversion(child.getStandbyString2()).isEmpty()) {
                                                    update_chunks4.add(child);
                                                }
                                            }
                                            LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // A failed create leaves the note and its chunks under the local id. If
                        // this was the last note, both id fields become the caller's Noteid, so
                        // the fetch asks the server for that id.
                        TodoSucceeNum++;
                        if (TodoSucceeNum >= standBysBeans.size()) {
                            TodoSucceeNum = 0;
                            TodoNoteid = Noteid;
                            TodoOldNoteid = Noteid;
                            GoGet(101, Noteid, callBack);
                        } else {
                            StandBysBean standBysBean = standBysBeans.get(TodoSucceeNum);
                            List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                            List<StandBysChildBean> new_chunks1 = new ArrayList<>();
                            List<StandBysChildBean> update_chunks4 = new ArrayList<>();
                            List<StandBysChildBean> delete_chunks4 = new ArrayList<>();
                            if (Util.isLocal(standBysBean.getServer_id())) {
                                new_chunks1.addAll(standBysChildBeans);
                                LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                            } else {
                                if (standBysBean.getDelete_at() > 0) {
                                    delete_chunks4.addAll(standBysChildBeans);
                                    LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                } else {
                                    for (StandBysChildBean child : standBysChildBeans) {
                                        if (child.getDelete_at() > 0) {
                                            delete_chunks4.add(child);
                                        } else if (Util.isLocal(child.getServer_id())) {
                                            new_chunks1.add(child);
                                        } else if (!ConversionBean.StatusConversion(child.getStandbyString2()).isEmpty()) {
                                            update_chunks4.add(child);
                                        }
                                    }
                                    LoadStandbyNote(standBysBean, new_chunks1, update_chunks4, delete_chunks4, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                }
                            }
                        }
                    }
                });
            } else {
                // An existing note sends all three chunk lists in one PUT. Deleted chunks are not
                // removed locally in this method.
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateStandbyNotes(bean, new_chunks, update_chunks, delete_chunks), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String msg = jsonObject.getString("msg");
                        for (int i1 = 0; i1 < update_chunks.size(); i1++) {
                            update_chunks.get(i1).setStandbyString2("");
                        }
                        StandByChildUntils.getInstance().insertInTx(update_chunks);
                        TodoNoteid = bean.getNote_id();
                        TodoOldNoteid = Noteid;
                        // new_chunk_ids pair with new_chunks by position, as chunk_ids do after a
                        // POST. Each chunk is deleted under its local id and reinserted under the
                        // server id.
                        JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("new_chunk_ids"));
                        for (int i1 = 0; i1 < array.size(); i1++) {
                            StandByChildUntils.getInstance().delete(new_chunks.get(i1));
                            new_chunks.get(i1).setChunk_id((String) array.get(i1));
                            new_chunks.get(i1).setNote_id(bean.getNote_id());
                            new_chunks.get(i1).setServer_id((String) array.get(i1));
                            new_chunks.get(i1).setStandbyString2("");
                            StandByChildUntils.getInstance().insert(new_chunks.get(i1));
                        }
                        TodoSucceeNum++;
                        if (TodoSucceeNum >= standBysBeans.size()) {
                            TodoSucceeNum = 0;
                            GoGet(101, Noteid, callBack);
                        } else {
                            StandBysBean standBysBean = standBysBeans.get(TodoSucceeNum);
                            List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                            List<StandBysChildBean> new_chunks2 = new ArrayList<>();
                            List<StandBysChildBean> update_chunks2 = new ArrayList<>();
                            List<StandBysChildBean> delete_chunks2 = new ArrayList<>();
                            if (Util.isLocal(standBysBean.getServer_id())) {
                                new_chunks2.addAll(standBysChildBeans);
                                LoadStandbyNote(standBysBean, new_chunks2, update_chunks2, delete_chunks2, TodoSucceeNum, standBysBeans, Noteid, callBack);
                            } else {
                                if (standBysBean.getDelete_at() > 0) {
                                    delete_chunks2.addAll(standBysChildBeans);
                                    LoadStandbyNote(standBysBean, new_chunks2, update_chunks2, delete_chunks2, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                } else {
                                    for (StandBysChildBean child : standBysChildBeans) {
                                        if (child.getDelete_at() > 0) {
                                            delete_chunks2.add(child);
                                        } else if (Util.isLocal(child.getServer_id())) {
                                            new_chunks2.add(child);
                                        } else if (!ConversionBean.StatusConversion(child.getStandbyString2()).isEmpty()) {
                                            update_chunks2.add(child);
                                        }
                                    }
                                    LoadStandbyNote(standBysBean, new_chunks2, update_chunks2, delete_chunks2, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // A failed PUT keeps every marker set, so the same chunks are sorted as
                        // changed again on the next push.
                        TodoSucceeNum++;
                        if (TodoSucceeNum >= standBysBeans.size()) {
                            TodoSucceeNum = 0;
                            TodoNoteid = Noteid;
                            TodoOldNoteid = Noteid;
                            GoGet(101, Noteid, callBack);
                        } else {
                            StandBysBean standBysBean = standBysBeans.get(TodoSucceeNum);
                            List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                            List<StandBysChildBean> new_chunks2 = new ArrayList<>();
                            List<StandBysChildBean> update_chunks2 = new ArrayList<>();
                            List<StandBysChildBean> delete_chunks2 = new ArrayList<>();
                            if (Util.isLocal(standBysBean.getServer_id())) {
                                new_chunks2.addAll(standBysChildBeans);
                                LoadStandbyNote(standBysBean, new_chunks2, update_chunks2, delete_chunks2, TodoSucceeNum, standBysBeans, Noteid, callBack);
                            } else {
                                if (standBysBean.getDelete_at() > 0) {
                                    delete_chunks2.addAll(standBysChildBeans);
                                    LoadStandbyNote(standBysBean, new_chunks2, update_chunks2, delete_chunks2, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                } else {
                                    for (StandBysChildBean child : standBysChildBeans) {
                                        if (child.getDelete_at() > 0) {
                                            delete_chunks2.add(child);
                                        } else if (Util.isLocal(child.getServer_id())) {
                                            new_chunks2.add(child);
                                        } else if (!ConversionBean.StatusConversion(child.getStandbyString2()).isEmpty()) {
                                            update_chunks2.add(child);
                                        }
                                    }
                                    LoadStandbyNote(standBysBean, new_chunks2, update_chunks2, delete_chunks2, TodoSucceeNum, standBysBeans, Noteid, callBack);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    // Local-only notes are created with POST, notes already on the server are updated with PUT
    public void LoadNote(int type, String Noteid, CallBack callBack) {
        switch (type) {
            case 0:
                List<OrdinaryBean> ordinaryBeans = new ArrayList<>();
                // A missing ordinary note ends the sync quietly: neither onSuccess nor onFailed is
                // called.
                OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(Noteid);
                if (bean == null) {
                    return;
                } else {
                    // Ordinary notes have no chunks, so the single bean goes straight to LoadOr at
                    // index 0.
                    ordinaryBeans.add(bean);
                    if (ordinaryBeans.size() == 0) {
                        syncOrdinaryRequest(context, Noteid, callBack);
                    } else {
                        LoadOr(ordinaryBeans.get(0), 0, ordinaryBeans, Noteid, callBack);
                    }
                }
                break;
            case 1:
                List<StandBysBean> standBysBeans = new ArrayList<>();
                if (standBysBeans.isEmpty()) {
                    syncStandyRequest(context, Noteid, callBack);
                    return;
                }
                StandBysBean standBysBean = standBysBeans.get(0);
                List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                List<StandBysChildBean> new_chunks1 = new ArrayList<>();
                List<StandBysChildBean> update_chunks1 = new ArrayList<>();
                List<StandBysChildBean> delete_chunks1 = new ArrayList<>();
                if (Util.isLocal(standBysBean.getServer_id())) {
                    new_chunks1.addAll(standBysChildBeans);
                    LoadStandbyNote(standBysBean, new_chunks1, update_chunks1, delete_chunks1, 0, standBysBeans, Noteid, callBack);
                } else {
                    if (standBysBean.getDelete_at() > 0) {
                        delete_chunks1.addAll(standBysChildBeans);
                        LoadStandbyNote(standBysBean, new_chunks1, update_chunks1, delete_chunks1, 0, standBysBeans, Noteid, callBack);
                    } else {
                        for (StandBysChildBean child : standBysChildBeans) {
                            if (child.getDelete_at() > 0) {
                                delete_chunks1.add(child);
                            } else if (Util.isLocal(child.getServer_id())) {
                                new_chunks1.add(child);
                            } else if (!ConversionBean.StatusConversion(child.getStandbyString2()).isEmpty()) {
                                update_chunks1.add(child);
                            }
                        }
                        LoadStandbyNote(standBysBean, new_chunks1, update_chunks1, delete_chunks1, 0, standBysBeans, Noteid, callBack);
                    }
                }
                break;
            case 2:
                // beans3 holds just the looked-up note, so the remind chain makes one push and
                // then fetches.
                List<RemindBean> beans3 = new ArrayList<>();
                beans3.add(RemindUntils.getInstance().selectNoteId(Noteid));
                if (beans3.size() == 0) {
                    syncremindRequest(context, Noteid, callBack);
                    return;
                }
                RemindBean remindBean = beans3.get(0);
                List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                List<RemindChildBean> update_chunks = new ArrayList<>();
                List<RemindChildBean> new_chunks = new ArrayList<>();
                List<RemindChildBean> delete_chunks = new ArrayList<>();
                // A note without a server id sends every chunk as new, and a note marked deleted
                // sends every chunk for deletion. Otherwise each chunk is sorted on its own.
                // Example: A (delete_at 5), B (server id accepted by Util.isLocal), C (marker set)
                // and D (none of these) give delete [A], new [B] and update [C]; D is not sent.
                if (Util.isLocal(remindBean.getServer_id())) {
                    new_chunks.addAll(remindChildBeans);
                    LoadRemindNote(remindBean, new_chunks, update_chunks, delete_chunks, 0, beans3, Noteid, callBack);
                } else {
                    if (remindBean.getDelete_at() > 0) {
                        delete_chunks.addAll(remindChildBeans);
                        LoadRemindNote(remindBean, new_chunks, update_chunks, delete_chunks, 0, beans3, Noteid, callBack);
                    } else {
                        // The checks run in order, so a deleted chunk that was never uploaded
                        // still goes to delete_chunks, not new_chunks.
                        for (RemindChildBean remindChildBean : remindChildBeans) {
                            if (remindChildBean.getDelete_at() > 0) {
                                delete_chunks.add(remindChildBean);
                            } else if (Util.isLocal(remindChildBean.getServer_id())) {
                                new_chunks.add(remindChildBean);
                            } else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty()) {
                                update_chunks.add(remindChildBean);
                            }
                        }
                        LoadRemindNote(remindBean, new_chunks, update_chunks, delete_chunks, 0, beans3, Noteid, callBack);
                    }
                }

                break;
            case 3:
                // Same shape as the remind case. TimeLineChildUntils supplies the chunks and
                // LoadTimeLineNote does the push, ending in GoGet(103).
                List<TimeLineBean> beans4 = new ArrayList<>();
                beans4.add(TimeLineUntils.getInstance().selectNoteId(Noteid));
                if (beans4.size() == 0) {
                    synctimeLineRequest(context, Noteid, callBack);
                    return;
                }
                TimeLineBean timeLineBean = beans4.get(0);
                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                List<TimeLineModeBean> update_chunks2 = new ArrayList<>();
                List<TimeLineModeBean> new_chunks2 = new ArrayList<>();
                List<TimeLineModeBean> delete_chunks2 = new ArrayList<>();
                if (Util.isLocal(timeLineBean.getServer_id())) {
                    new_chunks2.addAll(timeLineModeBeans);
                    LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, 0, beans4, Noteid, callBack);
                } else {
                    if (timeLineBean.getDelete_at() > 0) {
                        delete_chunks2.addAll(timeLineModeBeans);
                        LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, 0, beans4, Noteid, callBack);
                    } else {
                        for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                            if (timeLineModeBean.getDelete_at() > 0) {
                                delete_chunks2.add(timeLineModeBean);
                            } else if (Util.isLocal(timeLineModeBean.getServer_id())) {
                                new_chunks2.add(timeLineModeBean);
                            } else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty()) {
                                update_chunks2.add(timeLineModeBean);
                            }
                        }
                        LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, 0, beans4, Noteid, callBack);
                    }
                }
                break;
        }
    }

    /**
     * Server-side id for the timeline fetch. Unlike the other chains, every failed timeline
     * request sets it to the caller's Noteid.
     */
    private String TimeLineNoteid = "";
    /**
     * Timeline version of the push step, with TimelineSucceeNum as index and GoGet(103) at the
     * end. It differs from the to-do version in three ways. A created note takes create_at from
     * the reply's create_at. Its new chunks are removed one by one as they are renamed. Every
     * failed request, not only the last, sets both TimeLine id fields to the caller's Noteid.
     */
    private void LoadTimeLineNote(TimeLineBean bean, List<TimeLineModeBean> new_chunks, List<TimeLineModeBean> update_chunks, List<TimeLineModeBean> delete_chunks, int position, List<TimeLineBean> timeLineBeans, String Noteid, CallBack callBack) {
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && update_chunks.isEmpty() && new_chunks.isEmpty() && !Util.isLocal(bean.getServer_id()) && bean.getDelete_at() == 0 && delete_chunks.isEmpty()) {
            TimelineSucceeNum++;
            if (TimelineSucceeNum >= timeLineBeans.size()) {
                TimelineSucceeNum = 0;
                GoGet(103, Noteid, callBack);
            } else {
                TimeLineBean timeLineBean = timeLineBeans.get(TimelineSucceeNum);
                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                List<TimeLineModeBean> new_chunks2 = new ArrayList<>();
                List<TimeLineModeBean> update_chunks2 = new ArrayList<>();
                List<TimeLineModeBean> delete_chunks2 = new ArrayList<>();
                if (Util.isLocal(timeLineBean.getServer_id())) {
                    new_chunks2.addAll(timeLineModeBeans);
                    LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                } else {
                    if (timeLineBean.getDelete_at() > 0) {
                        delete_chunks2.addAll(timeLineModeBeans);
                        LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                    } else {
                        for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                            if (timeLineModeBean.getDelete_at() > 0) {
                                delete_chunks2.add(timeLineModeBean);
                            } else if (Util.isLocal(timeLineModeBean.getServer_id())) {
                                new_chunks2.add(timeLineModeBean);
                            } else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty()) {
                                update_chunks2.add(timeLineModeBean);
                            }
                        }
                        LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                    }
                }
            }
        } else {
            // POST is chosen when Util.isLocal accepts the note's server id. The request carries
            // the note and only new_chunks, since a note that was never uploaded has nothing on
            // the server to update or delete.
            if (Util.isLocal(bean.getServer_id())) {
                HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineNote(bean, new_chunks), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String msg = jsonObject.getString("msg");
                        String note_id = jsonObject.getString("note_id");
                        long create_at = jsonObject.getLong("create_at");
                        String oldNoteid = bean.getNote_id();
                        // Operating records stored under the local note id are moved to the server
                        // id, but only when Util.isLocal rejects the returned id.
                        if (!Util.isLocal(note_id)) {
                            List<OperatingRecordBean> recordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                            for (OperatingRecordBean bean : recordBeans) {
                                bean.setServer_id(note_id);
                                OperatingRecordUntils.getInstance().insertServer(bean);
                            }

                        }
                        // The pair is recorded only for the caller's own note, and before the
                        // rename; after the rename getNote_id would already return the server id.
                        if (Noteid.equals(bean.getNote_id())) {
                            TimeLineNoteid = note_id;
                            TimeLineOldNoteid = Noteid;
                        }
                        // Delete comes before the rename because the delete must find the row by
                        // its old local id. The insert then stores the same bean under note_id.
                        TimeLineUntils.getInstance().delete(bean);
                        bean.setNote_id(note_id);
                        bean.setServer_id(note_id);
                        bean.setCreate_at(create_at);
                        TimeLineUntils.getInstance().insert(bean);
                        // The i-th returned chunk id renames the i-th new chunk, so the server
                        // must answer in the order the POST listed them. Each chunk's local row is
                        // removed before it is reinserted with the server id.
                        JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("chunk_ids"));
                        for (int i = 0; i < array.size(); i++) {
                            TimeLineChildUntils.getInstance().delete(new_chunks.get(i));
                            new_chunks.get(i).setChunk_id((String) array.get(i));
                            new_chunks.get(i).setNote_id(note_id);
                            new_chunks.get(i).setServer_id((String) array.get(i));
                            new_chunks.get(i).setStandbyString2("");
                            TimeLineChildUntils.getInstance().insert(new_chunks.get(i));
                        }
                        // oldNoteid was saved before the rename because the folder link is still
                        // stored under the local id.
                        NoteWithinFolderBean folder_bean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(oldNoteid);
                        String oldFolder = "";
                        if (folder_bean != null) {
                            oldFolder = folder_bean.getFolder_id();
                        }
                        NoteWithinFolderBeanUntils.getInstance().delete(folder_bean);
                        // moveFolder receives the renamed bean, so the new link uses the server
                        // id. Its success and failure both move the timeline chain on.
                        FolderOperationUtil.getInstance().moveFolder(oldFolder, bean, new FolderOperationUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                TimelineSucceeNum++;
                                if (TimelineSucceeNum >= timeLineBeans.size()) {
                                    TimelineSucceeNum = 0;
                                    GoGet(103, Noteid, callBack);
                                } else {
                                    TimeLineBean timeLineBean = timeLineBeans.get(TimelineSucceeNum);
                                    List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                                    List<TimeLineModeBean> new_chunks2 = new ArrayList<>();
                                    List<TimeLineModeBean> update_chunks2 = new ArrayList<>();
                                    List<TimeLineModeBean> delete_chunks2 = new ArrayList<>();
                                    if (Util.isLocal(timeLineBean.getServer_id())) {
                                        new_chunks2.addAll(timeLineModeBeans);
                                        LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                    } else {
                                        if (timeLineBean.getDelete_at() > 0) {
                                            delete_chunks2.addAll(timeLineModeBeans);
                                            LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                        } else {
                                            for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                                if (timeLineModeBean.getDelete_at() > 0) {
                                                    delete_chunks2.add(timeLineModeBean);
                                                } else if (Util.isLocal(timeLineModeBean.getServer_id())) {
                                                    new_chunks2.add(timeLineModeBean);
                                                } else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty()) {
                                                    update_chunks2.add(timeLineModeBean);
                                                }
                                            }
                                            LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                TimelineSucceeNum++;
                                if (TimelineSucceeNum >= timeLineBeans.size()) {
                                    TimelineSucceeNum = 0;
                                    GoGet(103, Noteid, callBack);
                                } else {
                                    TimeLineBean timeLineBean = timeLineBeans.get(TimelineSucceeNum);
                                    List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                                    List<TimeLineModeBean> new_chunks2 = new ArrayList<>();
                                    List<TimeLineModeBean> update_chunks2 = new ArrayList<>();
                                    List<TimeLineModeBean> delete_chunks2 = new ArrayList<>();
                                    if (Util.isLocal(timeLineBean.getServer_id())) {
                                        new_chunks2.addAll(timeLineModeBeans);
                                        LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                    } else {
                                        if (timeLineBean.getDelete_at() > 0) {
                                            delete_chunks2.addAll(timeLineModeBeans);
                                            LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                        } else {
                                            for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                                if (timeLineModeBean.getDelete_at() > 0) {
                                                    delete_chunks2.add(timeLineModeBean);
                                                } else if (Util.isLocal(timeLineModeBean.getServer_id())) {
                                                    new_chunks2.add(timeLineModeBean);
                                                } else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty()) {
                                                    update_chunks2.add(timeLineModeBean);
                                                }
                                            }
                                            LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                        }
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // Both id fields are set to Noteid before the size check, on every failed
                        // create, so the fetch falls back to the caller's id.
                        TimelineSucceeNum++;
                        TimeLineNoteid = Noteid;
                        TimeLineOldNoteid = Noteid;
                        if (TimelineSucceeNum >= timeLineBeans.size()) {
                            TimelineSucceeNum = 0;
                            GoGet(103, Noteid, callBack);
                        } else {
                            TimeLineBean timeLineBean = timeLineBeans.get(TimelineSucceeNum);
                            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                            List<TimeLineModeBean> new_chunks2 = new ArrayList<>();
                            List<TimeLineModeBean> update_chunks2 = new ArrayList<>();
                            List<TimeLineModeBean> delete_chunks2 = new ArrayList<>();
                            if (Util.isLocal(timeLineBean.getServer_id())) {
                                new_chunks2.addAll(timeLineModeBeans);
                                LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                            } else {
                                if (timeLineBean.getDelete_at() > 0) {
                                    delete_chunks2.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                } else {
                                    for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                        if (timeLineModeBean.getDelete_at() > 0) {
                                            delete_chunks2.add(timeLineModeBean);
                                        } else if (Util.isLocal(timeLineModeBean.getServer_id())) {
                                            new_chunks2.add(timeLineModeBean);
                                        } else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty()) {
                                            update_chunks2.add(timeLineModeBean);
                                        }
                                    }
                                    LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                }
                            }
                        }
                    }
                });
            } else {
                // An existing timeline note sends new, updated and deleted chunks together in one
                // PUT through UpdateTimeLineNotes.
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateTimeLineNotes(bean, new_chunks, update_chunks, delete_chunks), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String msg = jsonObject.getString("msg");
                        for (int i3 = 0; i3 < update_chunks.size(); i3++) {
                            update_chunks.get(i3).setStandbyString2("");
                        }
                        // Unlike the to-do PUT, updated chunks are saved with updateInTx, and the
                        // id pair is set only when this note is the caller's.
                        TimeLineChildUntils.getInstance().updateInTx(update_chunks);
                        if (Noteid.equals(bean.getNote_id())) {
                            TimeLineNoteid = bean.getNote_id();
                            TimeLineOldNoteid = Noteid;
                        }
                        // Renames new chunks by position from new_chunk_ids and stores each under
                        // the note's existing id, which a PUT leaves unchanged.
                        JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("new_chunk_ids"));
                        for (int i3 = 0; i3 < array.size(); i3++) {
                            TimeLineChildUntils.getInstance().delete(new_chunks.get(i3));
                            new_chunks.get(i3).setChunk_id((String) array.get(i3));
                            new_chunks.get(i3).setNote_id(bean.getNote_id());
                            new_chunks.get(i3).setServer_id((String) array.get(i3));
                            new_chunks.get(i3).setStandbyString2("");
                            TimeLineChildUntils.getInstance().insert(new_chunks.get(i3));
                        }
                        TimelineSucceeNum++;
                        if (TimelineSucceeNum >= timeLineBeans.size()) {
                            TimelineSucceeNum = 0;
                            GoGet(103, Noteid, callBack);
                        } else {
                            TimeLineBean timeLineBean = timeLineBeans.get(TimelineSucceeNum);
                            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                            List<TimeLineModeBean> new_chunks2 = new ArrayList<>();
                            List<TimeLineModeBean> update_chunks2 = new ArrayList<>();
                            List<TimeLineModeBean> delete_chunks2 = new ArrayList<>();
                            if (Util.isLocal(timeLineBean.getServer_id())) {
                                new_chunks2.addAll(timeLineModeBeans);
                                LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                            } else {
                                if (timeLineBean.getDelete_at() > 0) {
                                    delete_chunks2.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                } else {
                                    for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                        if (timeLineModeBean.getDelete_at() > 0) {
                                            delete_chunks2.add(timeLineModeBean);
                                        } else if (Util.isLocal(timeLineModeBean.getServer_id())) {
                                            new_chunks2.add(timeLineModeBean);
                                        } else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty()) {
                                            update_chunks2.add(timeLineModeBean);
                                        }
                                    }
                                    LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // A failed PUT leaves every chunk marker set, so the same chunks are
                        // sorted as changed on the next push, and the pair falls back to Noteid.
                        TimelineSucceeNum++;
                        TimeLineNoteid = Noteid;
                        TimeLineOldNoteid = Noteid;
                        if (TimelineSucceeNum >= timeLineBeans.size()) {
                            TimelineSucceeNum = 0;
                            GoGet(103, Noteid, callBack);
                        } else {
                            TimeLineBean timeLineBean = timeLineBeans.get(TimelineSucceeNum);
                            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                            List<TimeLineModeBean> new_chunks2 = new ArrayList<>();
                            List<TimeLineModeBean> update_chunks2 = new ArrayList<>();
                            List<TimeLineModeBean> delete_chunks2 = new ArrayList<>();
                            if (Util.isLocal(timeLineBean.getServer_id())) {
                                new_chunks2.addAll(timeLineModeBeans);
                                LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                            } else {
                                if (timeLineBean.getDelete_at() > 0) {
                                    delete_chunks2.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                } else {
                                    for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                        if (timeLineModeBean.getDelete_at() > 0) {
                                            delete_chunks2.add(timeLineModeBean);
                                        } else if (Util.isLocal(timeLineModeBean.getServer_id())) {
                                            new_chunks2.add(timeLineModeBean);
                                        } else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty()) {
                                            update_chunks2.add(timeLineModeBean);
                                        }
                                    }
                                    LoadTimeLineNote(timeLineBean, new_chunks2, update_chunks2, delete_chunks2, TimelineSucceeNum, timeLineBeans, Noteid, callBack);
                                }
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Remind version of the push step, indexed by RemindSucceeNum and ending with GoGet(102). New
     * chunks get update_at set to the current time as they are renamed to server ids. After a PUT,
     * the reply handling also rewrites the id pair from the chunk lists. A failed PUT sets the
     * pair only when the note is the caller's.
     */
    private void LoadRemindNote(RemindBean bean, List<RemindChildBean> new_chunks, List<RemindChildBean> update_chunks, List<RemindChildBean> delete_chunks, int position, List<RemindBean> remindBeans, String Noteid, CallBack callBack) {
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && new_chunks.isEmpty() && update_chunks.isEmpty() && !Util.isLocal(bean.getServer_id()) && bean.getDelete_at() == 0 && delete_chunks.isEmpty()) {
            RemindSucceeNum++;
            if (RemindSucceeNum >= remindBeans.size()) {
                RemindSucceeNum = 0;
                GoGet(102, Noteid, callBack);
            } else {
                RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                List<RemindChildBean> new_chunks3 = new ArrayList<>();
                List<RemindChildBean> update_chunks3 = new ArrayList<>();
                List<RemindChildBean> delete_chunks3 = new ArrayList<>();
                if (Util.isLocal(remindBean.getServer_id())) {
                    new_chunks3.addAll(remindChildBeans);
                    LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                } else {
                    if (remindBean.getDelete_at() > 0) {
                        delete_chunks3.addAll(remindChildBeans);
                        LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                    } else {
                        for (RemindChildBean remindChildBean : remindChildBeans) {
                            if (remindChildBean.getDelete_at() > 0) {
                                delete_chunks3.add(remindChildBean);
                            } else if (Util.isLocal(remindChildBean.getServer_id())) {
                                new_chunks3.add(remindChildBean);
                            } else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty()) {
                                update_chunks3.add(remindChildBean);
                            }
                        }
                        LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                    }
                }
            }
        } else {
            if (Util.isLocal(bean.getServer_id())) {
                HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindNote(bean, new_chunks), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String msg = jsonObject.getString("msg");
                        String note_id = jsonObject.getString("note_id");
                        long create_at = jsonObject.getLong("create_at");
                        // Operating records saved under the local note id are rewritten with the
                        // server id, but only when Util.isLocal rejects the reply's note id.
                        if (!Util.isLocal(note_id)) {
                            List<OperatingRecordBean> recordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                            for (OperatingRecordBean bean : recordBeans) {
                                bean.setServer_id(note_id);
                                OperatingRecordUntils.getInstance().insertServer(bean);
                            }

                        }
                        // Only the caller's own note records (server id, caller id) in the remind
                        // pair; other notes leave it unchanged.
                        if (Noteid.equals(bean.getNote_id())) {
                            RemindNoteid = note_id;
                            RemindOldNoteid = Noteid;
                        }
                        String oldNoteid = bean.getNote_id();
                        // Every new chunk row is removed in one DeleteList call, and the loop
                        // below also deletes each one before reinserting it under the server id.
                        RemindUntils.getInstance().delete(bean);
                        RemindChildUntils.getInstance().DeleteList(new_chunks);
                        bean.setNote_id(note_id);
                        bean.setServer_id(note_id);
                        bean.setCreate_at(create_at);
                        RemindUntils.getInstance().insert(bean);
                        // Example: chunk_ids [r1, r2] make the first new chunk r1 and the second
                        // r2. Both are moved under the new note id with cleared markers and the
                        // current time as update_at.
                        JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("chunk_ids"));
                        for (int i = 0; i < array.size(); i++) {
                            RemindChildUntils.getInstance().delete(new_chunks.get(i));
                            new_chunks.get(i).setChunk_id((String) array.get(i));
                            new_chunks.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                            new_chunks.get(i).setNote_id(note_id);
                            new_chunks.get(i).setServer_id((String) array.get(i));
                            new_chunks.get(i).setStandbyString2("");
                            RemindChildUntils.getInstance().insert(new_chunks.get(i));
                        }
                        // The folder link is looked up by the pre-rename id saved above, then
                        // replaced through moveFolder with the renamed bean.
                        NoteWithinFolderBean folder_bean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(oldNoteid);
                        String oldFolder = "";
                        if (folder_bean != null) {
                            oldFolder = folder_bean.getFolder_id();
                        }
                        NoteWithinFolderBeanUntils.getInstance().delete(folder_bean);
                        FolderOperationUtil.getInstance().moveFolder(oldFolder, bean, new FolderOperationUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                RemindSucceeNum++;
                                if (RemindSucceeNum >= remindBeans.size()) {
                                    RemindSucceeNum = 0;
                                    GoGet(102, Noteid, callBack);
                                } else {
                                    RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                                    List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                                    List<RemindChildBean> new_chunks3 = new ArrayList<>();
                                    List<RemindChildBean> update_chunks3 = new ArrayList<>();
                                    List<RemindChildBean> delete_chunks3 = new ArrayList<>();
                                    if (Util.isLocal(remindBean.getServer_id())) {
                                        new_chunks3.addAll(remindChildBeans);
                                        LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                    } else {
                                        if (remindBean.getDelete_at() > 0) {
                                            delete_chunks3.addAll(remindChildBeans);
                                            LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                        } else {
                                            for (RemindChildBean remindChildBean : remindChildBeans) {
                                                if (remindChildBean.getDelete_at() > 0) {
                                                    delete_chunks3.add(remindChildBean);
                                                } else if (Util.isLocal(remindChildBean.getServer_id())) {
                                                    new_chunks3.add(remindChildBean);
                                                } else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty()) {
                                                    update_chunks3.add(remindChildBean);
                                                }
                                            }
                                            LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                RemindSucceeNum++;
                                if (RemindSucceeNum >= remindBeans.size()) {
                                    RemindSucceeNum = 0;
                                    GoGet(102, Noteid, callBack);
                                } else {
                                    RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                                    List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                                    List<RemindChildBean> new_chunks3 = new ArrayList<>();
                                    List<RemindChildBean> update_chunks3 = new ArrayList<>();
                                    List<RemindChildBean> delete_chunks3 = new ArrayList<>();
                                    if (Util.isLocal(remindBean.getServer_id())) {
                                        new_chunks3.addAll(remindChildBeans);
                                        LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                    } else {
                                        if (remindBean.getDelete_at() > 0) {
                                            delete_chunks3.addAll(remindChildBeans);
                                            LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                        } else {
                                            for (RemindChildBean remindChildBean : remindChildBeans) {
                                                if (remindChildBean.getDelete_at() > 0) {
                                                    delete_chunks3.add(remindChildBean);
                                                } else if (Util.isLocal(remindChildBean.getServer_id())) {
                                                    new_chunks3.add(remindChildBean);
                                                } else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty()) {
                                                    update_chunks3.add(remindChildBean);
                                                }
                                            }
                                            LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                        }
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // A failed create sets the pair to the caller's Noteid only when it was
                        // the last note, the same rule as the to-do chain.
                        RemindSucceeNum++;
                        if (RemindSucceeNum >= remindBeans.size()) {
                            RemindSucceeNum = 0;
                            RemindNoteid = Noteid;
                            RemindOldNoteid = Noteid;
                            GoGet(102, Noteid, callBack);
                        } else {
                            RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                            List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                            List<RemindChildBean> new_chunks3 = new ArrayList<>();
                            List<RemindChildBean> update_chunks3 = new ArrayList<>();
                            List<RemindChildBean> delete_chunks3 = new ArrayList<>();
                            if (Util.isLocal(remindBean.getServer_id())) {
                                new_chunks3.addAll(remindChildBeans);
                                LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                            } else {
                                if (remindBean.getDelete_at() > 0) {
                                    delete_chunks3.addAll(remindChildBeans);
                                    LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                } else {
                                    for (RemindChildBean remindChildBean : remindChildBeans) {
                                        if (remindChildBean.getDelete_at() > 0) {
                                            delete_chunks3.add(remindChildBean);
                                        } else if (Util.isLocal(remindChildBean.getServer_id())) {
                                            new_chunks3.add(remindChildBean);
                                        } else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty()) {
                                            update_chunks3.add(remindChildBean);
                                        }
                                    }
                                    LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                }
                            }
                        }
                    }
                });
            } else {
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateRemindNotes(bean, new_chunks, update_chunks, delete_chunks), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String msg = jsonObject.getString("msg");
                        // The new chunks' rows are dropped before they are reinserted under server
                        // ids. Updated chunks get their markers cleared and are saved with
                        // updateInTx.
                        RemindChildUntils.getInstance().DeleteList(new_chunks);
                        for (int i2 = 0; i2 < update_chunks.size(); i2++) {
                            update_chunks.get(i2).setStandbyString2("");
                        }
                        RemindChildUntils.getInstance().updateInTx(update_chunks);
                        // The pair starts as (note id, caller id). The two loops below overwrite
                        // both fields with the chunk's note id whenever a new or updated chunk
                        // belongs to the caller's Noteid. For example, with Noteid N and one new
                        // chunk under N, the pair becomes (N, N).
                        RemindNoteid = bean.getNote_id();
                        RemindOldNoteid = Noteid;
                        JSONArray array = (JSONArray) JSON.parse(jsonObject.getString("new_chunk_ids"));
                        for (int i2 = 0; i2 < array.size(); i2++) {
                            if (new_chunks.get(i2).getNote_id().equals(Noteid)) {
                                RemindNoteid = new_chunks.get(i2).getNote_id();
                                RemindOldNoteid = new_chunks.get(i2).getNote_id();
                            }
                        }
                        if (!update_chunks.isEmpty()) {
                            for (int i2 = 0; i2 < update_chunks.size(); i2++) {
                                if (update_chunks.get(i2).getNote_id().equals(Noteid)) {
                                    RemindNoteid = update_chunks.get(i2).getNote_id();
                                    RemindOldNoteid = update_chunks.get(i2).getNote_id();
                                }
                            }
                        }
                        // These run after the id checks above, so those checks saw each chunk's
                        // note id from before the reassignment.
                        for (int i2 = 0; i2 < array.size(); i2++) {
                            RemindChildUntils.getInstance().delete(new_chunks.get(i2));
                            new_chunks.get(i2).setChunk_id((String) array.get(i2));
                            new_chunks.get(i2).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                            new_chunks.get(i2).setNote_id(bean.getNote_id());
                            new_chunks.get(i2).setServer_id((String) array.get(i2));
                            new_chunks.get(i2).setStandbyString2("");
                            RemindChildUntils.getInstance().insert(new_chunks.get(i2));
                        }
                        RemindSucceeNum++;
                        if (RemindSucceeNum >= remindBeans.size()) {
                            RemindSucceeNum = 0;
                            GoGet(102, Noteid, callBack);
                        } else {
                            RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                            List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                            List<RemindChildBean> new_chunks4 = new ArrayList<>();
                            List<RemindChildBean> update_chunks4 = new ArrayList<>();
                            List<RemindChildBean> delete_chunks3 = new ArrayList<>();
                            if (Util.isLocal(remindBean.getServer_id())) {
                                new_chunks4.addAll(remindChildBeans);
                                LoadRemindNote(remindBean, new_chunks4, update_chunks4, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                            } else {
                                if (remindBean.getDelete_at() > 0) {
                                    delete_chunks3.addAll(remindChildBeans);
                                    LoadRemindNote(remindBean, new_chunks4, update_chunks4, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                } else {
                                    for (RemindChildBean remindChildBean : remindChildBeans) {
                                        if (remindChildBean.getDelete_at() > 0) {
                                            delete_chunks3.add(remindChildBean);
                                        } else if (Util.isLocal(remindChildBean.getServer_id())) {
                                            new_chunks4.add(remindChildBean);
                                        } else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty()) {
                                            update_chunks4.add(remindChildBean);
                                        }
                                    }
                                    LoadRemindNote(remindBean, new_chunks4, update_chunks4, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // On a failed PUT the pair is set only for the caller's note, and both
                        // fields take the note's own id, since nothing was renamed.
                        if (bean.getNote_id().equals(Noteid)) {
                            RemindNoteid = bean.getNote_id();
                            RemindOldNoteid = bean.getNote_id();
                        }
                        RemindSucceeNum++;
                        if (RemindSucceeNum >= remindBeans.size()) {
                            RemindSucceeNum = 0;
                            GoGet(102, Noteid, callBack);
                        } else {
                            RemindBean remindBean = remindBeans.get(RemindSucceeNum);
                            List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                            List<RemindChildBean> new_chunks3 = new ArrayList<>();
                            List<RemindChildBean> update_chunks3 = new ArrayList<>();
                            List<RemindChildBean> delete_chunks3 = new ArrayList<>();
                            if (Util.isLocal(remindBean.getServer_id())) {
                                new_chunks3.addAll(remindChildBeans);
                                LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                            } else {
                                if (remindBean.getDelete_at() > 0) {
                                    delete_chunks3.addAll(remindChildBeans);
                                    LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                } else {
                                    for (RemindChildBean remindChildBean : remindChildBeans) {
                                        if (remindChildBean.getDelete_at() > 0) {
                                            delete_chunks3.add(remindChildBean);
                                        } else if (Util.isLocal(remindChildBean.getServer_id())) {
                                            new_chunks3.add(remindChildBean);
                                        } else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty()) {
                                            update_chunks3.add(remindChildBean);
                                        }
                                    }
                                    LoadRemindNote(remindBean, new_chunks3, update_chunks3, delete_chunks3, RemindSucceeNum, remindBeans, Noteid, callBack);
                                }
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Pushes one ordinary note, which has no chunks, then continues through ordinaryBeans with
     * CommSucceeNum before GoGet(100) fetches it back. An unchanged note that already has a server
     * id and no delete time needs no request. A note whose server id Util.isLocal accepts is
     * created with CreateOrDianary; any other is sent whole with UpdateOrdinary.
     */
    public void LoadOr(OrdinaryBean bean, int position, List<OrdinaryBean> ordinaryBeans, String Noteid, CallBack callBack) {
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && bean.getDelete_at() == 0 && !Util.isLocal(bean.getServer_id())) {
            CommSucceeNum++;
            if (CommSucceeNum >= ordinaryBeans.size()) {
                CommSucceeNum = 0;
                GoGet(100, Noteid, callBack);
            } else {
                LoadOr(ordinaryBeans.get(CommSucceeNum), CommSucceeNum, ordinaryBeans, Noteid, callBack);
            }
        } else {
            if (Util.isLocal(bean.getServer_id())) {
                HttpRequest.getSingleton().okhttpPost(Api.getSingleton().CreateOrDianary(bean), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        String note_id = jsonObject.getString("note_id");
                        long create_at = jsonObject.getLong("create_at");
                        // Operating records are moved to the server id only when Util.isLocal
                        // rejects the returned id.
                        if (!Util.isLocal(note_id)) {
                            List<OperatingRecordBean> recordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                            for (OperatingRecordBean bean : recordBeans) {
                                bean.setServer_id(note_id);
                                OperatingRecordUntils.getInstance().insertServer(bean);
                            }

                        }
                        String oldNoteid = bean.getNote_id();
                        // For the caller's note the pair becomes (server id, caller id), so the
                        // later fetch asks for the server id and reports the old one too.
                        if (Noteid.equals(bean.getNote_id())) {
                            CommNoteid = note_id;
                            CommOldNoteid = Noteid;
                        }
                        // The row is deleted under the local id before the bean takes the server
                        // id and create_at from the reply and is inserted again.
                        OrdinaryUntils.getInstance().delete(bean);
                        bean.setNote_id(note_id);
                        bean.setCreate_at(create_at);
                        bean.setServer_id(note_id);
                        OrdinaryUntils.getInstance().insert(bean);

                        // The folder link is still stored under oldNoteid. It gives the source
                        // folder for moveFolder and is then deleted.
                        NoteWithinFolderBean folder_bean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(oldNoteid);
                        String oldFolder = "";
                        if (folder_bean != null) {
                            oldFolder = folder_bean.getFolder_id();
                        }
                        NoteWithinFolderBeanUntils.getInstance().delete(folder_bean);
                        FolderOperationUtil.getInstance().moveFolder(oldFolder, bean, new FolderOperationUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                CommSucceeNum++;
                                if (CommSucceeNum >= ordinaryBeans.size()) {
                                    CommSucceeNum = 0;
                                    GoGet(100, Noteid, callBack);
                                } else {
                                    LoadOr(ordinaryBeans.get(CommSucceeNum), CommSucceeNum, ordinaryBeans, Noteid, callBack);
                                }
                            }

                            @Override
                            public void onFailed() {
                                // Repeats the record, id and insert steps from the same reply,
                                // then advances the chain the same way onSuccess does.
                                String note_id = jsonObject.getString("note_id");
                                long create_at = jsonObject.getLong("create_at");
                                if (!Util.isLocal(note_id)) {
                                    List<OperatingRecordBean> recordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                    for (OperatingRecordBean bean : recordBeans) {
                                        bean.setServer_id(note_id);
                                        OperatingRecordUntils.getInstance().insertServer(bean);
                                    }

                                }
                                String oldNoteid = bean.getNote_id();
                                if (Noteid.equals(bean.getNote_id())) {
                                    CommNoteid = note_id;
                                    CommOldNoteid = Noteid;
                                }
                                OrdinaryUntils.getInstance().delete(bean);
                                bean.setNote_id(note_id);
                                bean.setCreate_at(create_at);
                                bean.setServer_id(note_id);
                                OrdinaryUntils.getInstance().insert(bean);
                                OrdinaryBean oldBean = OrdinaryUntils.getInstance().selectNoteId(oldNoteid);

                                CommSucceeNum++;
                                if (CommSucceeNum >= ordinaryBeans.size()) {
                                    CommSucceeNum = 0;
                                    GoGet(100, Noteid, callBack);
                                } else {
                                    LoadOr(ordinaryBeans.get(CommSucceeNum), CommSucceeNum, ordinaryBeans, Noteid, callBack);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // A failed create sets the pair to the caller's Noteid on every failure,
                        // before the size check, so the fetch asks for the caller's id.
                        CommSucceeNum++;
                        CommNoteid = Noteid;
                        CommOldNoteid = Noteid;
                        if (CommSucceeNum >= ordinaryBeans.size()) {
                            CommSucceeNum = 0;
                            GoGet(100, Noteid, callBack);
                        } else {
                            LoadOr(ordinaryBeans.get(CommSucceeNum), CommSucceeNum, ordinaryBeans, Noteid, callBack);
                        }
                    }
                });
            } else {
                // An existing ordinary note is sent whole with UpdateOrdinary; there are no chunk
                // lists.
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateOrdinary(bean), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        long update_at = jsonObject.getLong("update_at");
                        // A PUT keeps the note id, so the pair for the caller's note is (Noteid,
                        // Noteid). The reply's update_at and a cleared marker are saved with
                        // update, not insert.
                        if (Noteid.equals(bean.getNote_id())) {
                            CommNoteid = Noteid;
                            CommOldNoteid = Noteid;
                        }
                        bean.setUpdate_at(update_at);
                        bean.setStandbyString2("");
                        OrdinaryUntils.getInstance().update(bean);

                        CommSucceeNum++;
                        if (CommSucceeNum >= ordinaryBeans.size()) {
                            CommSucceeNum = 0;
                            GoGet(100, Noteid, callBack);
                        } else {
                            LoadOr(ordinaryBeans.get(CommSucceeNum), CommSucceeNum, ordinaryBeans, Noteid, callBack);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // A failed update keeps the marker set, so the note counts as changed on
                        // the next push. The pair still falls back to the caller's Noteid.
                        CommNoteid = Noteid;
                        CommOldNoteid = Noteid;
                        CommSucceeNum++;
                        if (CommSucceeNum >= ordinaryBeans.size()) {
                            CommSucceeNum = 0;
                            GoGet(100, Noteid, callBack);
                        } else {
                            LoadOr(ordinaryBeans.get(CommSucceeNum), CommSucceeNum, ordinaryBeans, Noteid, callBack);
                        }
                    }
                });
            }
        }
    }

    /**
     * Takes the path at position and passes it to ailiOss; no image data is processed here.
     * position must be inside filepath. LoaNoteDate ensures this for the first call by checking
     * that the list is not empty, and ailiOss for later calls by stopping at the last index.
     */
    private void compressImage(List<String> filepath, int position, int type, String NoteId, CallBack callBack) {
        String i = filepath.get(position);
       
                ailiOss(context, i, filepath, position, type, NoteId, callBack);

    }

    // Uploads each image that is not yet on OSS, then continues with the note itself
    public void ailiOss(Context context, String fileName, List<String> filepath, int position, int type, String NoteId, CallBack callBack) {
        // The file is resolved relative to KeyUtil.appFile. fileName also serves as the OSS name
        // passed to exist and updateFile.
        File file = new File(KeyUtil.appFile, fileName);
        // A file already on OSS is skipped without uploading. Either way position moves on, and
        // the last index hands over to LoadNote through GoGet(0, type). For example, with three
        // paths, positions 0 and 1 move on to 1 and 2, and position 2 meets 2 >= 3 - 1 and starts
        // LoadNote.
        if (AliOssUtil.getInstance().exist(fileName)) {
            if (position >= filepath.size() - 1) {
                GoGet(0, type, NoteId, callBack);
            } else {
                compressImage(filepath, position + 1, type, NoteId, callBack);
            }
            return;
        }
        // Upload success and failure are handled the same way: the chain moves on and the note is
        // still pushed once the last path is done.
        AliOssUtil.getInstance().updateFile(context, fileName, file, new AliOssUtil.CallBack() {
            @Override
            public void onSuccess() {
                if (position >= filepath.size() - 1) {
                    GoGet(0, type, NoteId, callBack);
                } else {
                    compressImage(filepath, position + 1, type, NoteId, callBack);
                }
            }

            @Override
            public void Failed() {
                if (position >= filepath.size() - 1) {
                    GoGet(0, type, NoteId, callBack);
                } else {
                    compressImage(filepath, position + 1, type, NoteId, callBack);
                }
            }
        });
    }

    // 100 ordinary, 101 to-do, 102 remind, 103 timeline: fetch the note back from the server
    private void GoGet(int code, String Noteid, CallBack callBack) {
        switch (code) {
            // Code 0 uses the code itself as the type, so this overload can only start an ordinary
            // push. The image chain uses the overload below so it keeps its own type.
            case 0:
                LoadNote(code, Noteid, callBack);
                break;
            case 100:
                syncOrdinaryRequest(context, Noteid, callBack);
                break;
            case 101:
                syncStandyRequest(context, Noteid, callBack);
                break;
            case 102:
                syncremindRequest(context, Noteid, callBack);
                break;
            case 103:
                synctimeLineRequest(context, Noteid, callBack);
                break;
            // Any other code does nothing, and callBack is never called for that sync.
            default:
                break;
        }
    }

    /**
     * Same dispatch, but code 0 takes an explicit type. ailiOss calls this overload so a remind or
     * timeline note resumes with its own type after the images are uploaded.
     */
    private void GoGet(int code, int type, String Noteid, CallBack callBack) {
        switch (code) {
            case 0:
                LoadNote(type, Noteid, callBack);
                break;
            case 100:
                syncOrdinaryRequest(context, Noteid, callBack);
                break;
            case 101:
                syncStandyRequest(context, Noteid, callBack);
                break;
            case 102:
                syncremindRequest(context, Noteid, callBack);
                break;
            case 103:
                synctimeLineRequest(context, Noteid, callBack);
                break;
            default:
                break;
        }
    }

    /**
     * Collects the image paths a note references so they can be uploaded before the note. Type 0
     * reads them from the note body with StringUtils.getChunkInNoteImageList. Types 2 and 3 parse
     * each chunk's content as WordContent. Any other type, including 1, returns an empty list,
     * which sends that note straight to LoadNote.
     */
    public List<String> GetImageList(int type, String Noteid) {
        List<String> imageList = new ArrayList<>();
        switch (type) {
            case 0:
                OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(Noteid);
                if (ordinaryBean == null) {
                    return imageList;
                } else {
                    // This replaces the empty list outright, so the type 0 result is whatever
                    // getChunkInNoteImageList returns, with no de-duplication here.
                    imageList = StringUtils.getChunkInNoteImageList(ordinaryBean.getContent());
                }
                break;
            case 2:
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Noteid);
                // remindBean is dereferenced without a check, so a remind Noteid must exist locally.
                // The same holds for timeLineBean below.
                List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                // Chunks whose content JsonUtil cannot map are skipped, and a missing content list
                // counts as empty.
                for (RemindChildBean child : remindChildBeans) {
                    WordContent word = (WordContent) JsonUtil.getBean(child.getContent(), WordContent.class);
                    if (word == null) {
                        continue;
                    }
                    List<WordContent.ContentBean> content = word.getContent();
                    if (content==null) {
                        content = new ArrayList<>();
                    }
                    for (int j = 0; j < content.size(); j++) {
                        WordContent.ContentBean contentBean = content.get(j);
                        // Only entries of type 1 whose filepath Util.isLocal rejects are
                        // collected, and isExist keeps one copy of each path across all chunks.
                        // For example, two chunks that both point at img.png add it once.
                        if (contentBean.getType() == 1 && !Util.isLocal(contentBean.getFilepath())) {

                            if (!isExist(contentBean.getFilepath(), imageList)) {
                                imageList.add(contentBean.getFilepath());
                            }

                        }
                    }
                }
                break;
            case 3:
                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(Noteid);
                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                // Same rule as the remind case, applied to the chunks from TimeLineChildUntils.
                for (TimeLineModeBean child : timeLineModeBeans) {
                    WordContent word = (WordContent) JsonUtil.getBean(child.getContent(), WordContent.class);
                    if (word == null) {
                        continue;
                    }
                    List<WordContent.ContentBean> content = word.getContent();
                    if (content == null) {
                        content = new ArrayList<>();
                    }
                    for (int j = 0; j < content.size(); j++) {
                        WordContent.ContentBean contentBean = content.get(j);
                        if (contentBean.getType() == 1 && !Util.isLocal(contentBean.getFilepath())) {

                            if (!isExist(contentBean.getFilepath(), imageList)) {
                                imageList.add(contentBean.getFilepath());
                            }

                        }
                    }
                }
                break;
        }
        return imageList;
    }

    /**
     * Linear search using equals. path must not be null, since equals is called on it; null
     * entries in images never match. Each call costs time in proportion to the list length.
     */
    private boolean isExist(String path, List<String> images) {
        for (String string : images) {
            if (path.equals(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Completion hooks for every sync. onSuccess gets the id the fetch used and the id the caller
     * started with; these differ after a new note was created on the server, and a full pull
     * passes two empty strings. onFailed carries no reason.
     */
    public interface CallBack {
        void onSuccess(String Noteid, String Oldid);

        void onFailed();
    }
}
