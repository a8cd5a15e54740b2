/*
 * Sends a team's locally created notes and their checklist items ("chunks") to the server in
 * batches of up to 100, then swaps each local row for the copy the server returns. Each public
 * sync method reads the team's new rows from its database helper. Common notes and the three chunk
 * types first go through uploadImages. The rows are then grouped into batch models and handed to a
 * recursive loop that posts one batch per request and starts the next batch only inside the
 * previous request's callback. After a good response, the loop moves operation records, child
 * items and any open detail screen from the local id to the server id, then deletes the local row
 * and inserts the server row. A failed or unreachable request makes the final result false, but
 * later batches are still sent, and the caller's callback fires once after the last batch.
 */
package com.solbeto.aiyanote.sync.team;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.bean.BathSyncModel;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 团队便签同步帮助类
 */

public class TeamNoteSyncHelper {

    /**
     * Shared instance, created lazily by getInstance with the application object as its context;
     * it is not replaced once set.
     */
    private static TeamNoteSyncHelper instance;
    private Context context;

    /**
     * Public, so callers can also build their own instances that are separate from the shared one
     * returned by getInstance.
     */
    public TeamNoteSyncHelper(Context context) {
        this.context = context;
    }

    /**
     * The check and the assignment are not synchronized, so the lazy creation assumes getInstance
     * is first reached from a single thread.
     */
    public static TeamNoteSyncHelper getInstance() {
        System.out.println("----------------团队便签同步操作逻辑------------------");
        if (instance == null) {
            instance = new TeamNoteSyncHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 同步普通便签
     */
    public void sync_common_notes(String team_id, SyncCallBack callBack) {
        // Only rows that getNewNotes returns for this team are sent. When there are none, the
        // callback reports success at once, and no image upload or request happens.
        List<OrdinaryBean> new_notes = OrdinaryUntils.getInstance().getNewNotes(team_id);
        if (new_notes.size() <= 0) {
            callBack.onFinish(true);
            return;
        }

        // Copied into a List<Object> because Java generics are invariant, so a List<OrdinaryBean>
        // cannot be passed where a list of Object is expected.
        List<Object> list = new ArrayList<>();
        list.addAll(new_notes);

        // Batches are built only inside onFinish, so notes are posted after every referenced image
        // has been tried. uploadImages calls onFinish whether each upload succeeds or fails, so a
        // failed image never blocks the note sync.
        uploadImages(StringUtils.getAllNoteImageList(list), 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                // Update and delete lists are passed empty here, so each batch model carries only
                // new notes. For example, 250 notes become three batches of 100, 100 and 50.
                List<BathSyncModel<OrdinaryBean>> batchSyncModels = createBatchSyncModels(new_notes, new ArrayList<>(), new ArrayList<>());
                loop_sync_common_notes(0, team_id, batchSyncModels, true, new LoopSyncCallBack() {
                    @Override
                    public void onFinish(boolean isSucceed) {
                        callBack.onFinish(isSucceed);
                    }
                });
            }
        });
    }

    /**
     * Recursive walk over the batches. next is the batch index, and isSucceed carries the combined
     * result forward. Each call returns after issuing one request, and the following call happens
     * only from that request's callback, so batches go out strictly in order, one at a time.
     */
    private void loop_sync_common_notes(int next, String team_id, List<BathSyncModel<OrdinaryBean>> batchSyncModels, boolean isSucceed, LoopSyncCallBack callBack) {
        if (next < batchSyncModels.size()) {
            BathSyncModel<OrdinaryBean> batchSyncModel = batchSyncModels.get(next);
            // Only the batch's new-items list goes into the request.
            PostRequest request = TeamApi.getSingleton().post_common_notes_ops(team_id, batchSyncModel.getNew_date());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult model) {
                    // Local rows change only when the operation succeeded, data is present and it
                    // holds a "notes" array. Otherwise the loop skips straight to the next batch.
                    if (model.isOperationSuccess() && model.getData() != null && model.getData().containsKey("notes")) {
                        JSONArray notes = model.getData().getJSONArray("notes");
                        for (int i = 0; i < notes.size(); i++) {
                            JSONObject j_noteub = notes.getJSONObject(i);

                            // The server echoes the id the note had locally, and that id is the
                            // only link back to the row being replaced.
                            String local_note_id = j_noteub.getString("local_note_id");
                            // The whole returned object is parsed into a bean. A null result skips
                            // this entry, leaving its local row as it was.
                            OrdinaryBean ordinaryBean = (OrdinaryBean) JsonUtil.getBean(j_noteub.toJSONString(), OrdinaryBean.class);
                            if (ordinaryBean != null) {
                                // The server's note_id is also stored as server_id on the new row.
                                ordinaryBean.setServer_id(ordinaryBean.getNote_id());
                                // Looked up by the old local id before anything is deleted, so the
                                // operation records below can still be found by that id.
                                OrdinaryBean local_note = OrdinaryUntils.getInstance().selectNoteId(local_note_id);
                                if (local_note != null) {
                                    // Operation records stored under this team and the old note id
                                    // are re-pointed to the server id and saved through
                                    // insertServer. This keeps the note's history attached once
                                    // the local row is replaced.
                                    List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(local_note.getTeam_id(), local_note.getNote_id());
                                    if (!operatingRecordBeans.isEmpty()) {
                                        for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                            operatingRecordBean.setServer_id(ordinaryBean.getNote_id());
                                            operatingRecordBean.setLocal_id(ordinaryBean.getNote_id());
                                            OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                        }
                                    }
                                }

                                // Delete first and then insert, so the table ends up with the
                                // server copy, keyed by the server's note_id, in place of the
                                // local row.
                                OrdinaryUntils.getInstance().delete(local_note);
                                OrdinaryUntils.getInstance().insert(ordinaryBean);
                            }
                        }

                        // Rows in the batch's delete list are removed in a single transaction.
                        if (!batchSyncModel.getDelete_date().isEmpty()) {
                            OrdinaryUntils.getInstance().deleteInTx(batchSyncModel.getDelete_date());
                        }

                        if (!batchSyncModel.getUpdate_date().isEmpty()) {
                            for (OrdinaryBean bean : batchSyncModel.getUpdate_date()) {
                                // standbyString2 is cleared on every bean in the update list
                                // before the list is written back in one transaction.
                                bean.setStandbyString2("");
                            }
                            OrdinaryUntils.getInstance().insertInTx(batchSyncModel.getUpdate_date());
                        }
                    }

                    // Taken after any response from the server, whether or not local rows changed;
                    // the result flag passes through as it is.
                    loop_sync_common_notes(next + 1, team_id, batchSyncModels, isSucceed, callBack);
                }

                @Override
                public void onFailed(String msg) {
                    // A server-reported failure marks the whole run unsuccessful, but the
                    // remaining batches are still attempted.
                    loop_sync_common_notes(next + 1, team_id, batchSyncModels, false, callBack);
                }

                @Override
                public void onNetError(String msg) {
                    // A network error is treated the same as a server failure: the result becomes
                    // false and the loop continues.
                    loop_sync_common_notes(next + 1, team_id, batchSyncModels, false, callBack);
                }
            });
        } else {
            // Reached once the index passes the last batch, so the callback fires exactly once per
            // run with the combined result.
            callBack.onFinish(isSucceed);
        }
    }

    /**
     * 待办便签
     */
    public void sync_todo_notes(String team_id, SyncCallBack callBack) {
        List<StandBysBean> new_notes = StandByUntils.getInstance().getNewNotes(team_id);
        if (new_notes.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        // With only new notes, for example 120 rows give two batches: one of 100 and one of 20.
        List<BathSyncModel<StandBysBean>> batchSyncModels = createBatchSyncModels(new_notes, new ArrayList<>(), new ArrayList<>());
        loop_sync_todo_notes(0, team_id, batchSyncModels, true, new LoopSyncCallBack() {
            @Override
            public void onFinish(boolean isSucceed) {
                callBack.onFinish(isSucceed);
            }
        });
    }

    private void loop_sync_todo_notes(int next, String team_id, List<BathSyncModel<StandBysBean>> batchSyncModels, boolean isSucceed, LoopSyncCallBack callBack) {
        if (next < batchSyncModels.size()) {
            BathSyncModel<StandBysBean> batchSyncModel = batchSyncModels.get(next);
            PostRequest request = TeamApi.getSingleton().post_todo_notes_ops(team_id, batchSyncModel.getNew_date());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult model) {
                    // The response must succeed, carry data and include "notes" before any local
                    // row is touched.
                    if (model.isOperationSuccess() && model.getData() != null && model.getData().containsKey("notes")) {
                        JSONArray notes = model.getData().getJSONArray("notes");
                        for (int i = 0; i < notes.size(); i++) {
                            JSONObject j_noteub = notes.getJSONObject(i);
                            String local_note_id = j_noteub.getString("local_note_id");
                            StandBysBean standBysBean = (StandBysBean) JsonUtil.getBean(j_noteub.toJSONString(), StandBysBean.class);
                            if (standBysBean != null) {
                                standBysBean.setServer_id(standBysBean.getNote_id());
                                // The second argument is passed as an empty string; the row found
                                // this way is the one later deleted.
                                StandBysBean local_note = StandByUntils.getInstance().selectNoteId(local_note_id, "");
                                if (local_note != null) {

                                    // Operation records are re-pointed before the local row is
                                    // deleted, because the lookup uses the local row's team and
                                    // id.
                                    List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(local_note.getTeam_id(), local_note.getNote_id());
                                    if (!operatingRecordBeans.isEmpty()) {
                                        for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                            operatingRecordBean.setServer_id(standBysBean.getNote_id());
                                            operatingRecordBean.setLocal_id(standBysBean.getNote_id());
                                            OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                        }
                                    }


                                    // The note's checklist items are found by the old note id and
                                    // team, given the server note id, and saved back in one
                                    // transaction. This keeps them attached to the note under its
                                    // new id.
                                    List<StandBysChildBean> localChildBeans = StandByChildUntils.getInstance().selectAllByNoteId(local_note_id, team_id);
                                    for (int c = 0; c < localChildBeans.size(); c++) {
                                        StandBysChildBean childBean = localChildBeans.get(c);
                                        childBean.setNote_id(standBysBean.getNote_id());
                                    }
                                    StandByChildUntils.getInstance().insertInTx(localChildBeans);
                                }

                                if (ActivityManagerUtil.getInstance().isExit(StandByDetailedActivity.class.getName()) && StandByDetailedActivity.NoteId != null && StandByDetailedActivity.NoteId.equals(local_note_id)) {
                                    StandByDetailedActivity.NoteId = standBysBean.getNote_id();
                                }

                                // Replaces the local row with the server copy, the same way as for
                                // common notes.
                                StandByUntils.getInstance().delete(local_note);
                                StandByUntils.getInstance().insert(standBysBean);
                            }
                        }

                        if (!batchSyncModel.getDelete_date().isEmpty()) {
                            StandByUntils.getInstance().deleteInTx(batchSyncModel.getDelete_date());
                        }

                        if (!batchSyncModel.getUpdate_date().isEmpty()) {
                            for (StandBysBean bean : batchSyncModel.getUpdate_date()) {
                                bean.setStandbyString2("");
                            }
                            // The update list is saved in one transaction after standbyString2 is
                            // cleared on each entry.
                            StandByUntils.getInstance().insertInTx(batchSyncModel.getUpdate_date());
                        }
                    }

                    // Moves to the next batch whether or not this response changed any rows.
                    loop_sync_todo_notes(next + 1, team_id, batchSyncModels, isSucceed, callBack);
                }

                @Override
                public void onFailed(String msg) {
                    // Failure keeps the loop going but forces the final result to false.
                    loop_sync_todo_notes(next + 1, team_id, batchSyncModels, false, callBack);
                }

                @Override
                public void onNetError(String msg) {
                    loop_sync_todo_notes(next + 1, team_id, batchSyncModels, false, callBack);
                }
            });
        } else {
            // Final report, once the index reaches the number of batches.
            callBack.onFinish(isSucceed);
        }
    }

    /**
     * 同步待办清单
     */
    public void sync_todo_chunks(String team_id, SyncCallBack callBack) {
        List<StandBysChildBean> new_notes = StandByChildUntils.getInstance().getNewNotes(team_id);
        if (new_notes.size() <= 0) {
            callBack.onFinish(true);
            return;
        }

        // Widened to a List<Object> so the shared image collector can scan the items for image
        // names.
        List<Object> list = new ArrayList<>();
        list.addAll(new_notes);

        // Images referenced by the items are uploaded, or skipped, one after another before any
        // item is posted.
        uploadImages(StringUtils.getAllNoteImageList(list), 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                // The items are split into batches of up to 100, with no update or delete entries.
                List<BathSyncModel<StandBysChildBean>> batchSyncModels = createBatchSyncModels(new_notes, new ArrayList<>(), new ArrayList<>());
                loop_sync_todo_chunks(0, team_id, batchSyncModels, true, new LoopSyncCallBack() {
                    @Override
                    public void onFinish(boolean isSucceed) {
                        callBack.onFinish(isSucceed);
                    }
                });
            }
        });
    }

    /**
     * Posts each chunk batch in turn. Chunks are swapped by local_chunk_id and have no children or
     * screen ids to move.
     */
    private void loop_sync_todo_chunks(int next, String team_id, List<BathSyncModel<StandBysChildBean>> batchSyncModels, boolean isSucceed, LoopSyncCallBack callBack) {
        if (next < batchSyncModels.size()) {
            BathSyncModel<StandBysChildBean> batchSyncModel = batchSyncModels.get(next);
            PostRequest request = TeamApi.getSingleton().post_todo_chunks_ops(team_id, batchSyncModel.getNew_date());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult model) {
                    // For chunks, the server's array is named "chunks", not "notes".
                    if (model.isOperationSuccess() && model.getData() != null && model.getData().containsKey("chunks")) {
                        JSONArray chunks = model.getData().getJSONArray("chunks");
                        for (int i = 0; i < chunks.size(); i++) {
                            JSONObject chunk = chunks.getJSONObject(i);
                            String local_chunk_id = chunk.getString("local_chunk_id");
                            StandBysChildBean childBean = (StandBysChildBean) JsonUtil.getBean(chunk.toJSONString(), StandBysChildBean.class);
                            // An entry is applied only when it parses and StringUtils.isNull does
                            // not flag its chunk_id, because that id becomes the row's server_id.
                            if (childBean != null && !StringUtils.isNull(childBean.getChunk_id())) {
                                childBean.setServer_id(childBean.getChunk_id());

                                // The local chunk is removed only if it is found. The server copy
                                // is inserted either way, so a missing local row still produces
                                // the server row.
                                StandBysChildBean localTodoCheck = StandByChildUntils.getInstance().selectChunkId(local_chunk_id);
                                if (localTodoCheck != null) {
                                    StandByChildUntils.getInstance().delete(localTodoCheck);
                                }

                                StandByChildUntils.getInstance().insert(childBean);
                            }
                        }

                        // Deletes the batch's delete list in one transaction when it has entries.
                        if (!batchSyncModel.getDelete_date().isEmpty()) {
                            StandByChildUntils.getInstance().deleteInTx(batchSyncModel.getDelete_date());
                        }

                        // The update list is re-saved after standbyString2 is cleared on each
                        // item.
                        if (!batchSyncModel.getUpdate_date().isEmpty()) {
                            for (StandBysChildBean childBean : batchSyncModel.getUpdate_date()) {
                                childBean.setStandbyString2("");
                            }
                            StandByChildUntils.getInstance().insertInTx(batchSyncModel.getUpdate_date());
                        }
                    }

                    // Advances after any server response, keeping the result flag as it is.
                    loop_sync_todo_chunks(next + 1, team_id, batchSyncModels, isSucceed, callBack);
                }

                @Override
                public void onFailed(String msg) {
                    // Records failure and continues with the next batch.
                    loop_sync_todo_chunks(next + 1, team_id, batchSyncModels, false, callBack);
                }

                @Override
                public void onNetError(String msg) {
                    loop_sync_todo_chunks(next + 1, team_id, batchSyncModels, false, callBack);
                }
            });
        } else {
            // Reports the combined result once all batches have been tried.
            callBack.onFinish(isSucceed);
        }
    }

    /**
     * 提醒便签
     */
    public void sync_remind_notes(String team_id, SyncCallBack callBack) {
        // Remind notes go straight to batching; images on their items are handled by
        // sync_remind_chunks.
        List<RemindBean> new_notes = RemindUntils.getInstance().getNewNotes(team_id);
        if (new_notes.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        // Builds batches of up to 100 new remind notes.
        List<BathSyncModel<RemindBean>> batchSyncModels = createBatchSyncModels(new_notes, new ArrayList<>(), new ArrayList<>());
        loop_sync_remind_notes(0, team_id, batchSyncModels, true, new LoopSyncCallBack() {
            @Override
            public void onFinish(boolean isSucceed) {
                callBack.onFinish(isSucceed);
            }
        });

    }

    private void loop_sync_remind_notes(int next, String team_id, List<BathSyncModel<RemindBean>> batchSyncModels, boolean isSucceed, LoopSyncCallBack callBack) {
        if (next < batchSyncModels.size()) {
            BathSyncModel<RemindBean> batchSyncModel = batchSyncModels.get(next);
            PostRequest request = TeamApi.getSingleton().post_remind_notes_ops(team_id, batchSyncModel.getNew_date());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult model) {
                    // Requires a successful operation with a "notes" array before changing local
                    // data.
                    if (model.isOperationSuccess() && model.getData() != null && model.getData().containsKey("notes")) {
                        JSONArray notes = model.getData().getJSONArray("notes");
                        for (int i = 0; i < notes.size(); i++) {
                            JSONObject j_noteub = notes.getJSONObject(i);
                            String local_note_id = j_noteub.getString("local_note_id");
                            RemindBean remindBean = (RemindBean) JsonUtil.getBean(j_noteub.toJSONString(), RemindBean.class);
                            if (remindBean != null) {
                                remindBean.setServer_id(remindBean.getNote_id());
                                // The local remind note is found by the id it had before the sync.
                                RemindBean local_note = RemindUntils.getInstance().selectNoteId(local_note_id);
                                if (local_note != null) {

                                    // Operation records follow the note to its server id before
                                    // the local row goes away.
                                    List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(local_note.getTeam_id(), local_note.getNote_id());
                                    if (!operatingRecordBeans.isEmpty()) {
                                        for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                            operatingRecordBean.setServer_id(remindBean.getNote_id());
                                            operatingRecordBean.setLocal_id(remindBean.getNote_id());
                                            OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                        }
                                    }

                                    // The remind note's items are re-pointed to the server note id
                                    // and saved together, so they stay linked to the replaced
                                    // note.
                                    List<RemindChildBean> localChildBeans = RemindChildUntils.getInstance().selectAllByNoteId(local_note_id, team_id);
                                    for (int c = 0; c < localChildBeans.size(); c++) {
                                        RemindChildBean childBean = localChildBeans.get(c);
                                        childBean.setNote_id(remindBean.getNote_id());
                                    }
                                    RemindChildUntils.getInstance().insertList(localChildBeans);
                                }

                                // When the remind detail screen is open on this note, its static
                                // Note_id is moved to the server id so the screen keeps finding
                                // the note.
                                if (ActivityManagerUtil.getInstance().isExit(RemindDetailedActivity.class.getName()) && RemindDetailedActivity.Note_id != null && RemindDetailedActivity.Note_id.equals(local_note_id)) {
                                    RemindDetailedActivity.Note_id = remindBean.getNote_id();
                                }

                                // Deletes the local row and inserts the server copy, which carries
                                // the server's id.
                                RemindUntils.getInstance().delete(local_note);
                                RemindUntils.getInstance().insert(remindBean);
                            }
                        }

                        if (!batchSyncModel.getDelete_date().isEmpty()) {
                            RemindUntils.getInstance().deleteInTx(batchSyncModel.getDelete_date());
                        }

                        if (!batchSyncModel.getUpdate_date().isEmpty()) {
                            for (RemindBean bean : batchSyncModel.getUpdate_date()) {
                                bean.setStandbyString2("");
                            }
                            // Updated remind notes are saved in one transaction after
                            // standbyString2 is cleared.
                            RemindUntils.getInstance().insertInTx(batchSyncModel.getUpdate_date());
                        }
                    }

                    // Continues with the next batch after any server response.
                    loop_sync_remind_notes(next + 1, team_id, batchSyncModels, isSucceed, callBack);
                }

                @Override
                public void onFailed(String msg) {
                    // Server failure makes the run unsuccessful without stopping the walk.
                    loop_sync_remind_notes(next + 1, team_id, batchSyncModels, false, callBack);
                }

                @Override
                public void onNetError(String msg) {
                    loop_sync_remind_notes(next + 1, team_id, batchSyncModels, false, callBack);
                }
            });
        } else {
            // Single final callback after the last batch.
            callBack.onFinish(isSucceed);
        }
    }

    /**
     * 同步提醒清单
     */
    public void sync_remind_chunks(String team_id, SyncCallBack callBack) {
        // Remind items created locally for this team. An empty result ends the call with success
        // at once.
        List<RemindChildBean> new_notes = RemindChildUntils.getInstance().getNewNotes(team_id);
        if (new_notes.size() <= 0) {
            callBack.onFinish(true);
            return;
        }

        // Stored in an Object list to match the image collector's parameter type.
        List<Object> list = new ArrayList<>();
        list.addAll(new_notes);

        // Uploads the items' images in order, then batches and posts the items.
        uploadImages(StringUtils.getAllNoteImageList(list), 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                List<BathSyncModel<RemindChildBean>> batchSyncModels = createBatchSyncModels(new_notes, new ArrayList<>(), new ArrayList<>());
                loop_sync_remind_chunks(0, team_id, batchSyncModels, true, new LoopSyncCallBack() {
                    @Override
                    public void onFinish(boolean isSucceed) {
                        callBack.onFinish(isSucceed);
                    }
                });
            }
        });
    }

    /**
     * Posts remind-item batches one at a time, swapping each local item for the server's copy.
     */
    private void loop_sync_remind_chunks(int next, String team_id, List<BathSyncModel<RemindChildBean>> batchSyncModels, boolean isSucceed, LoopSyncCallBack callBack) {
        if (next < batchSyncModels.size()) {
            BathSyncModel<RemindChildBean> batchSyncModel = batchSyncModels.get(next);
            PostRequest request = TeamApi.getSingleton().post_remind_chunks_ops(team_id, batchSyncModel.getNew_date());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult model) {
                    // The response must report success and carry a "chunks" array.
                    if (model.isOperationSuccess() && model.getData() != null && model.getData().containsKey("chunks")) {
                        JSONArray chunks = model.getData().getJSONArray("chunks");
                        for (int i = 0; i < chunks.size(); i++) {
                            JSONObject chunk = chunks.getJSONObject(i);
                            String local_chunk_id = chunk.getString("local_chunk_id");
                            RemindChildBean childBean = (RemindChildBean) JsonUtil.getBean(chunk.toJSONString(), RemindChildBean.class);
                            // Entries that fail to parse, or whose chunk_id StringUtils.isNull
                            // flags, are skipped.
                            if (childBean != null && !StringUtils.isNull(childBean.getChunk_id())) {
                                childBean.setServer_id(childBean.getChunk_id());

                                // The old local item is deleted if it exists, then the server copy
                                // is inserted.
                                RemindChildBean localTodoCheck = RemindChildUntils.getInstance().selectChunkId(local_chunk_id);
                                if (localTodoCheck != null) {
                                    RemindChildUntils.getInstance().delete(localTodoCheck);
                                }

                                RemindChildUntils.getInstance().insert(childBean);
                            }
                        }

                        if (!batchSyncModel.getDelete_date().isEmpty()) {
                            RemindChildUntils.getInstance().deleteInTx(batchSyncModel.getDelete_date());
                        }

                        if (!batchSyncModel.getUpdate_date().isEmpty()) {
                            for (RemindChildBean bean : batchSyncModel.getUpdate_date()) {
                                bean.setStandbyString2("");
                            }
                            // Updated items are saved with insertList after standbyString2 is
                            // cleared.
                            RemindChildUntils.getInstance().insertList(batchSyncModel.getUpdate_date());
                        }
                    }

                    // Goes to the next batch regardless of whether rows changed.
                    loop_sync_remind_chunks(next + 1, team_id, batchSyncModels, isSucceed, callBack);
                }

                @Override
                public void onFailed(String msg) {
                    // Failure is recorded and the walk continues.
                    loop_sync_remind_chunks(next + 1, team_id, batchSyncModels, false, callBack);
                }

                @Override
                public void onNetError(String msg) {
                    loop_sync_remind_chunks(next + 1, team_id, batchSyncModels, false, callBack);
                }
            });
        } else {
            // Reports the accumulated result once.
            callBack.onFinish(isSucceed);
        }
    }

    /**
     * 同步时间线便签
     */
    public void sync_timeline_notes(String team_id, SyncCallBack callBack) {
        // Timeline notes are batched directly; their entries' images are uploaded by
        // sync_timeline_chunks.
        List<TimeLineBean> new_notes = TimeLineUntils.getInstance().getNewNotes(team_id);
        if (new_notes.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        // Groups new timeline notes into batches of at most 100.
        List<BathSyncModel<TimeLineBean>> batchSyncModels = createBatchSyncModels(new_notes, new ArrayList<>(), new ArrayList<>());
        loop_sync_timeline_notes(0, team_id, batchSyncModels, true, new LoopSyncCallBack() {
            @Override
            public void onFinish(boolean isSucceed) {
                callBack.onFinish(isSucceed);
            }
        });

    }

    /**
     * Sequential walk for timeline notes. An unparseable entry is skipped with continue instead of
     * a wrapping if, which gives the same outcome.
     */
    private void loop_sync_timeline_notes(int next, String team_id, List<BathSyncModel<TimeLineBean>> batchSyncModels, boolean isSucceed, LoopSyncCallBack callBack) {
        if (next < batchSyncModels.size()) {

            BathSyncModel<TimeLineBean> batchSyncModel = batchSyncModels.get(next);
            PostRequest request = TeamApi.getSingleton().post_timeline_notes_ops(team_id, batchSyncModel.getNew_date());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult model) {
                    // Only a successful response with a "notes" array changes local data.
                    if (model.isOperationSuccess() && model.getData() != null && model.getData().containsKey("notes")) {
                        JSONArray notes = model.getData().getJSONArray("notes");
                        for (int i = 0; i < notes.size(); i++) {
                            JSONObject j_noteub = notes.getJSONObject(i);
                            String local_note_id = j_noteub.getString("local_note_id");

                            TimeLineBean timeLineBean = (TimeLineBean) JsonUtil.getBean(j_noteub.toJSONString(), TimeLineBean.class);
                            if (timeLineBean == null) {
                                continue;
                            }

                            timeLineBean.setServer_id(timeLineBean.getNote_id());
                            // The local row is fetched by its old id so its records and items can
                            // be moved before it is deleted.
                            TimeLineBean localCheck = TimeLineUntils.getInstance().selectNoteId(local_note_id);
                            if (localCheck != null) {
                                // Operation history for the old id is re-pointed to the server
                                // note id.
                                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(localCheck.getTeam_id(), localCheck.getNote_id());
                                if (!operatingRecordBeans.isEmpty()) {
                                    for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                        operatingRecordBean.setServer_id(timeLineBean.getNote_id());
                                        operatingRecordBean.setLocal_id(timeLineBean.getNote_id());
                                        OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                    }
                                }

                                // Timeline entries under the note are moved to the server note id
                                // and saved with insertList.
                                List<TimeLineModeBean> localChildBeans = TimeLineChildUntils.getInstance().selectAllByNoteId(local_note_id, team_id);
                                for (int c = 0; c < localChildBeans.size(); c++) {
                                    TimeLineModeBean childBean = localChildBeans.get(c);
                                    childBean.setNote_id(timeLineBean.getNote_id());
                                }
                                TimeLineChildUntils.getInstance().insertList(localChildBeans);
                            }

                            // An open timeline detail screen showing this note is switched to the
                            // server id through its static note_id.
                            if (ActivityManagerUtil.getInstance().isExit(TimeLineDetailedActivity.class.getName()) && TimeLineDetailedActivity.note_id != null && TimeLineDetailedActivity.note_id.equals(local_note_id)) {
                                TimeLineDetailedActivity.note_id = timeLineBean.getNote_id();
                            }

                            // The local timeline row is replaced by the server copy.
                            TimeLineUntils.getInstance().delete(localCheck);
                            TimeLineUntils.getInstance().insert(timeLineBean);
                        }

                        if (!batchSyncModel.getDelete_date().isEmpty()) {
                            TimeLineUntils.getInstance().deleteInTx(batchSyncModel.getDelete_date());
                        }

                        if (!batchSyncModel.getUpdate_date().isEmpty()) {
                            for (TimeLineBean bean : batchSyncModel.getUpdate_date()) {
                                bean.setStandbyString2("");
                            }
                            // Updated timeline notes are re-saved in one transaction with
                            // standbyString2 cleared.
                            TimeLineUntils.getInstance().insertInTx(batchSyncModel.getUpdate_date());
                        }
                    }

                    // Proceeds to the next batch after any server response.
                    loop_sync_timeline_notes(next + 1, team_id, batchSyncModels, isSucceed, callBack);
                }

                @Override
                public void onFailed(String msg) {
                    // Marks the run failed and keeps going.
                    loop_sync_timeline_notes(next + 1, team_id, batchSyncModels, false, callBack);
                }

                @Override
                public void onNetError(String msg) {
                    loop_sync_timeline_notes(next + 1, team_id, batchSyncModels, false, callBack);
                }
            });
        } else {
            // Reports once at the end of the walk.
            callBack.onFinish(isSucceed);
        }
    }

    /**
     * 同步时间线清单
     */
    public void sync_timeline_chunks(String team_id, SyncCallBack callBack) {
        // Timeline entries created locally for this team. If there are none, the method reports
        // success immediately.
        List<TimeLineModeBean> new_notes = TimeLineChildUntils.getInstance().getNewNotes(team_id);
        if (new_notes.size() <= 0) {
            callBack.onFinish(true);
            return;
        }

        // Widened so the image collector can accept the entries.
        List<Object> list = new ArrayList<>();
        list.addAll(new_notes);

        // Entries are posted only after their images have been tried.
        uploadImages(StringUtils.getAllNoteImageList(list), 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                // Splits the entries into batches of up to 100 with no updates or deletes.
                List<BathSyncModel<TimeLineModeBean>> bathSyncModels = createBatchSyncModels(new_notes, new ArrayList<>(), new ArrayList<>());
                loop_sync_timeline_chunks(0, team_id, bathSyncModels, true, new LoopSyncCallBack() {
                    @Override
                    public void onFinish(boolean isSucceed) {
                        callBack.onFinish(isSucceed);
                    }
                });
            }
        });
    }

    /**
     * Posts timeline-entry batches in order and swaps each local entry for the server copy by
     * local_chunk_id.
     */
    private void loop_sync_timeline_chunks(int next, String team_id, List<BathSyncModel<TimeLineModeBean>> batchSyncModels, boolean isSucceed, LoopSyncCallBack callBack) {
        if (next < batchSyncModels.size()) {
            BathSyncModel<TimeLineModeBean> batchSyncModel = batchSyncModels.get(next);
            PostRequest request = TeamApi.getSingleton().post_timeline_chunks_ops(team_id, batchSyncModel.getNew_date());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult model) {
                    // Requires success plus a "chunks" array in the data.
                    if (model.isOperationSuccess() && model.getData() != null && model.getData().containsKey("chunks")) {
                        JSONArray chunks = model.getData().getJSONArray("chunks");

                        for (int i = 0; i < chunks.size(); i++) {
                            JSONObject chunk = chunks.getJSONObject(i);
                            String local_chunk_id = chunk.getString("local_chunk_id");
                            TimeLineModeBean childBean = (TimeLineModeBean) JsonUtil.getBean(chunk.toJSONString(), TimeLineModeBean.class);
                            // An entry is kept only when it parses and its chunk_id passes
                            // StringUtils.isNull, since that id becomes server_id.
                            if (childBean != null && !StringUtils.isNull(childBean.getChunk_id())) {
                                childBean.setServer_id(childBean.getChunk_id());

                                // Removes the old local entry when present, then inserts the
                                // server's entry.
                                TimeLineModeBean localTodoCheck = TimeLineChildUntils.getInstance().selectChunkId(local_chunk_id);
                                if (localTodoCheck != null) {
                                    TimeLineChildUntils.getInstance().delete(localTodoCheck);
                                }

                                TimeLineChildUntils.getInstance().insert(childBean);
                            }
                        }

                        if (!batchSyncModel.getDelete_date().isEmpty()) {
                            TimeLineChildUntils.getInstance().deleteInTx(batchSyncModel.getDelete_date());
                        }

                        if (!batchSyncModel.getUpdate_date().isEmpty()) {
                            for (TimeLineModeBean checkBean : batchSyncModel.getUpdate_date()) {
                                checkBean.setStandbyString2("");
                            }
                            // Updated entries are saved with insertList after standbyString2 is
                            // cleared.
                            TimeLineChildUntils.getInstance().insertList(batchSyncModel.getUpdate_date());
                        }
                    }

                    // Moves to the next batch after any server response.
                    loop_sync_timeline_chunks(next + 1, team_id, batchSyncModels, isSucceed, callBack);
                }

                @Override
                public void onFailed(String msg) {
                    // A failed batch makes the final result false while later batches still run.
                    loop_sync_timeline_chunks(next + 1, team_id, batchSyncModels, false, callBack);
                }

                @Override
                public void onNetError(String msg) {
                    loop_sync_timeline_chunks(next + 1, team_id, batchSyncModels, false, callBack);
                }
            });
        } else {
            // Single completion callback carrying the combined result.
            callBack.onFinish(isSucceed);
        }
    }

    /**
     * 创建一个批量同步模型
     *
     * @param new_date    新增数据
     * @param update_date 更新数据
     * @param delete_date 删除数据
     * @param <T>         泛型
     * @return 批量同步模型集合
     */
    public <T> List<BathSyncModel<T>> createBatchSyncModels(List<T> new_date, List<T> update_date, List<T> delete_date) {
        // Each list is cut into slices of 100, and the number of models is the largest slice
        // count. For example, 250 new, 30 updated and 0 deleted give 3, 1 and 0 slices, so 3
        // models: the first holds 100 new and 30 updated, the second 100 new, and the third 50
        // new. Lists that run out are padded with empty lists.
        List<BathSyncModel<T>> batchSyncModels = new ArrayList<>();

        // 分批处理新增数据
        List<List<T>> newDateBatches = splitList(new_date, 100);
        // 分批处理更新数据
        List<List<T>> updateDateBatches = splitList(update_date, 100);
        // 分批处理删除数据
        List<List<T>> deleteDateBatches = splitList(delete_date, 100);

        // 确定需要创建的批量同步模型数量
        int maxBatches = Math.max(Math.max(newDateBatches.size(), updateDateBatches.size()), deleteDateBatches.size());

        // When all three inputs are empty or null, the loop does not run and the result is an
        // empty list, so a loop given this result reports at once.
        for (int i = 0; i < maxBatches; i++) {
            BathSyncModel<T> batchSyncModel = new BathSyncModel<>();

            if (i < newDateBatches.size()) {
                batchSyncModel.setNew_date(newDateBatches.get(i));
            } else {
                // 防止setNew_date接收到null值
                batchSyncModel.setNew_date(new ArrayList<>());
            }

            if (i < updateDateBatches.size()) {
                batchSyncModel.setUpdate_date(updateDateBatches.get(i));
            } else {
                // 防止setUpdate_Date接收到null值
                batchSyncModel.setUpdate_date(new ArrayList<>());
            }

            if (i < deleteDateBatches.size()) {
                batchSyncModel.setDelete_date(deleteDateBatches.get(i));
            } else {
                // 防止setDelete_Date接收到null值
                batchSyncModel.setDelete_date(new ArrayList<>());
            }

            batchSyncModels.add(batchSyncModel);
        }

        return batchSyncModels;
    }

    /**
     * 将list分批处理
     *
     * @param list         要分批处理的list
     * @param batchSize    每批处理的数量
     * @return 存储分批数量的集合
     */
    public <T> List<List<T>> splitList(List<T> list, int batchSize) {
        // A null or empty list gives an empty result rather than an error.
        List<List<T>> batches = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return batches;
        }
        // batchSize must be positive, because the index advances by batchSize each pass. For
        // example, 5 items with size 2 give the slices [0,2), [2,4) and [4,5); the last slice is
        // shorter.
        for (int i = 0; i < list.size(); i += batchSize) {
            int end = Math.min(i + batchSize, list.size());
            // Each slice is copied out of the subList view, so it no longer depends on later
            // changes to the source list.
            batches.add(new ArrayList<>(list.subList(i, end)));
        }
        return batches;
    }

    /**
     * 上传图片
     */
    public void uploadImages(final List<String> list, final int index, final OperationCallBack callBack) {
        // Walks the image names by index and finishes through callBack exactly once. An empty list
        // finishes at once.
        if (index < list.size()) {
            // Names are resolved against KeyUtil.appFile to find the local file to upload.
            File file = new File(KeyUtil.appFile, list.get(index));
            // The same name is checked on the remote store before the local file is examined, so
            // every entry triggers this check.
            boolean isUpdate = AliOssUtil.getInstance().exist(list.get(index));
            // Nothing is uploaded when the local file is missing or the name already exists
            // remotely. The walk just advances, and the callback fires when that entry was the
            // last one.
            if (!file.exists() || isUpdate) {
                int next = index + 1;
                if (next >= list.size()) {
                    callBack.onFinish();
                    return;
                }
                uploadImages(list, next, callBack);
                return;
            }

            // The image name is used as the remote key, so the existence check above finds it on
            // later runs.
            AliOssUtil.getInstance().updateFile(list.get(index), file, new AliOssUtil.CallBack() {
                @Override
                public void onSuccess() {
                    // After a successful upload, the walk continues with the next name, or
                    // finishes after the last one.
                    int next = index + 1;
                    if (next >= list.size()) {
                        callBack.onFinish();
                        return;
                    }
                    uploadImages(list, next, callBack);
                }

                @Override
                public void Failed() {
                    // A failed upload is not retried. The walk moves on so one bad file cannot
                    // stall the sync, and callers are not told which images failed.
                    int next = index + 1;
                    if (next >= list.size()) {
                        callBack.onFinish();
                        return;
                    }
                    uploadImages(list, next, callBack);
                }
            });

        } else {
            // Reached when index is already past the end, which at index 0 means the list was
            // empty.
            callBack.onFinish();
        }
    }

    /**
     * Final result of a public sync method: true when every batch request succeeded, or when there
     * was nothing to send.
     */
    public interface SyncCallBack {
        void onFinish(boolean isSucceed);
    }

    /**
     * Completion signal from a batch loop, forwarded unchanged to the SyncCallBack by each public
     * sync method.
     */
    public interface LoopSyncCallBack {
        void onFinish(boolean isSucceed);
    }

    /**
     * Signals that the image walk has ended. It carries no result because failed uploads do not
     * stop the sync.
     */
    public interface OperationCallBack {
        void onFinish();
    }

}
