package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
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
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;

import java.util.List;

/**
 * 设置非团签工具类
 */
public class SetNonTeamUtil {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static SetNonTeamUtil instance;
    /**
     * Handed to the SyncImageNoteUtil requests; getInstance supplies BaseApplication.getInstance()
     * here.
     */
    private Context context;

    public SetNonTeamUtil(Context context) {
        this.context = context;
    }

    /**
     * Logs on every call, not only when the instance is first created.
     */
    public static SetNonTeamUtil getInstance() {
        LogUtil.i("--------设置非团签--------");
        if (instance == null) {
            instance = new SetNonTeamUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 确认后先同步普通便签，再将其设置为非团签
     */
    public void SyncComm(String notid, final CallBack callBack) {
        // The dialog needs a live activity; with none, or one that is finishing, the method
        // returns without calling callBack at all.
        final Activity last = ActivityManagerUtil.getInstance().getLastActivity();
        if (last != null && !last.isFinishing()) {
            DialogUtil.showCommDialog(last,
                    "改为非团签",
                    "确定改为非团签吗？原团签成员将被全部移出,无法与您共享此便签内容",
                    true,
                    new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            // The network is checked only after the user confirms, so an offline
                            // user still sees the dialog and then gets "设置失败".
                            if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                                callBack.onFailed("设置失败");
                                return;
                            }
                            // The sync must finish before the PUT, because SetComm is given the
                            // noteId reported by the sync rather than the notid passed in here.
                            SyncImageNoteUtil.getInstance().syncsyncOrdinaryRequest(context,
                                    notid, new SyncImageNoteUtil.CallBack() {
                                        @Override
                                        public void onSuccess(String noteId, String oldNoteId) {
                                            SetComm(noteId, callBack);
                                        }

                                        @Override
                                        public void onFailed() {
                                            callBack.onFailed("设置失败");
                                        }
                                    });
                        }

                        // Cancelling the dialog reaches neither onSuccess nor onFailed of
                        // callBack, so a caller waiting on it gets no answer.
                        @Override
                        public void onFail() {
                        }
                    });
        }
    }

    /**
     * 确认后先同步待办便签，再将其设置为非团签
     */
    public void SyncToDo(String notid, final CallBack callBack) {
        confirmSyncThenSet(1, notid, callBack);
    }

    /**
     * 确认后先同步提醒便签，再将其设置为非团签
     */
    public void SyncRemind(String notid, final CallBack callBack) {
        confirmSyncThenSet(2, notid, callBack);
    }

    /**
     * 确认后先同步时间轴便签，再将其设置为非团签
     */
    public void SyncTimeline(String notid, final CallBack callBack) {
        confirmSyncThenSet(3, notid, callBack);
    }

    /**
     * The flow of SyncComm for the other note types (1 todo, 2 remind, 3 timeline): the same
     * confirm dialog, the note's sync, then the non-team request with the id the sync returned.
     */
    private void confirmSyncThenSet(final int type, final String notid, final CallBack callBack) {
        // Unlike SyncComm this returns early, with the same effect: no dialog and no callback when
        // there is no usable activity.
        final Activity last = ActivityManagerUtil.getInstance().getLastActivity();
        if (last == null || last.isFinishing()) {
            return;
        }
        DialogUtil.showCommDialog(last,
                "改为非团签",
                "确定改为非团签吗？原团签成员将被全部移出,无法与您共享此便签内容",
                true,
                new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                            callBack.onFailed("设置失败");
                            return;
                        }
                        // One callback serves all three syncs; on success the same type picks the
                        // Set method, so a sync and its PUT always concern the same kind of note.
                        SyncImageNoteUtil.CallBack synced = new SyncImageNoteUtil.CallBack() {
                            @Override
                            public void onSuccess(String noteId, String oldNoteId) {
                                if (type == 1) {
                                    SetToDo(noteId, callBack);
                                } else if (type == 2) {
                                    SetRemind(noteId, callBack);
                                } else {
                                    SetTimeline(noteId, callBack);
                                }
                            }

                            @Override
                            public void onFailed() {
                                callBack.onFailed("设置失败");
                            }
                        };
                        if (type == 1) {
                            SyncImageNoteUtil.getInstance().syncsyncStandByRequest(context, notid, synced);
                        } else if (type == 2) {
                            SyncImageNoteUtil.getInstance().syncRemindRequest(context, notid, synced);
                        } else {
                            SyncImageNoteUtil.getInstance().syncTimeLineRequest(context, notid, synced);
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    /**
     * 设置待办便签为非团签
     */
    private void SetToDo(final String notid, final CallBack callBack) {
        // Offline, this reports failure with an empty message, whereas SetComm reports "设置失败".
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            callBack.onFailed("");
            return;
        }
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().SetToDoNonTeam(notid), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                // Same replacement as SetRemind, with the todo note and its items.
                StandBysBean oldBean = StandByUntils.getInstance().selectNoteId(notid, "");
                // The reply body is expected to hold a "note" object and a "chunks" array; both
                // are read from this one parsed object.
                final JSONObject object = JSONObject.parseObject(result);
                StandBysBean bean = JsonUtil.getBean(object.getString("note"), StandBysBean.class);
                if (bean == null) {
                    callBack.onFailed("设置失败");
                    return;
                }
                // Operating records are re-pointed only when the old id is not a local one. Each
                // record matching the old team id and note id is given the new note id as
                // server_id and written with insertServer.
                if (!Util.isLocal(oldBean.getNote_id())) {
                    List<OperatingRecordBean> list = OperatingRecordUntils.getInstance().selectLocalId
                            (oldBean.getTeam_id(), oldBean.getNote_id());
                    for (OperatingRecordBean recordBean : list) {
                        recordBean.setServer_id(bean.getNote_id());
                        OperatingRecordUntils.getInstance().insertServer(recordBean);
                    }
                }
                // server_id mirrors the new note_id. The local id is cleared because this bean
                // comes from the reply and is inserted in place of oldBean.
                bean.setServer_id(bean.getNote_id());
                bean.setId(null);
                // Both ids are read before the delete and insert, and they are the two values
                // handed to the callback.
                String oldId = oldBean.getNote_id();
                String newId = bean.getNote_id();
                StandByUntils.getInstance().delete(oldBean);
                StandByUntils.getInstance().insert(bean);
                // Children are removed by the old note id before the reply's chunks are inserted,
                // so the stored items are exactly those from the reply.
                StandByChildUntils.getInstance().DeleteList(oldBean.getNote_id());
                JSONArray array = (JSONArray) JSON.parse(object.getString("chunks"));
                for (int i = 0; i < array.size(); i++) {
                    StandBysChildBean child = JsonUtil.getBean(array.getString(i), StandBysChildBean.class);
                    // Each chunk's server_id is set to its chunk_id, as the note's server_id is
                    // set to its note_id.
                    child.setServer_id(child.getChunk_id());
                    StandByChildUntils.getInstance().insert(child);
                }
                // Arguments follow the interface order: new id first, old id second.
                callBack.onSuccess(newId, oldId);
            }

            @Override
            public void onFailed(String result) {
                // A failed request passes the HTTP layer's message straight through.
                callBack.onFailed(result);
            }
        });
    }

    /**
     * 设置普通便签为非团签，回调返回新的Note_id和旧的Note_id
     */
    private void SetComm(final String notid, final CallBack callBack) {
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            callBack.onFailed("设置失败");
            return;
        }
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().SetCommNonTeam(notid), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                // Ordinary notes have no chunks, so only the main row is replaced. There is no
                // child delete or chunk loop as in the other Set methods.
                OrdinaryBean oldBean = OrdinaryUntils.getInstance().selectNoteId(notid);
                final JSONObject object = JSONObject.parseObject(result);
                OrdinaryBean bean = JsonUtil.getBean(object.getString("note"), OrdinaryBean.class);
                if (bean == null) {
                    callBack.onFailed("设置失败");
                    return;
                }
                // Same record migration as in SetToDo: skipped when the old id is local, otherwise
                // each matching record gets the new note id as server_id.
                if (!Util.isLocal(oldBean.getNote_id())) {
                    List<OperatingRecordBean> list = OperatingRecordUntils.getInstance().selectLocalId
                            (oldBean.getTeam_id(), oldBean.getNote_id());
                    for (OperatingRecordBean recordBean : list) {
                        recordBean.setServer_id(bean.getNote_id());
                        OperatingRecordUntils.getInstance().insertServer(recordBean);
                    }
                }
                bean.setServer_id(bean.getNote_id());
                bean.setId(null);
                String oldId = oldBean.getNote_id();
                String newId = bean.getNote_id();
                // Deleting the old row before inserting the new one leaves a single local row for
                // the note, now keyed by the new server id.
                OrdinaryUntils.getInstance().delete(oldBean);
                OrdinaryUntils.getInstance().insert(bean);
                callBack.onSuccess(newId, oldId);
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }
        });
    }

    /**
     * 设置提醒便签为非团签
     */
    public void SetRemind(final String notid, final CallBack callBack) {
        // Public, so a caller can reach it directly, skipping the confirm dialog and the sync that
        // SyncRemind performs first.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            callBack.onFailed("");
            return;
        }
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().SetRemindNonTeam(notid), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                // The old row is looked up when the reply arrives, not before the request is sent.
                RemindBean oldRemindBean = RemindUntils.getInstance().selectNoteId(notid);
                final JSONObject object = JSONObject.parseObject(result);
                RemindBean remindBean = JsonUtil.getBean(object.getString("note"), RemindBean.class);
                if (remindBean == null) {
                    callBack.onFailed("设置失败");
                    return;
                }
                if (!Util.isLocal(oldRemindBean.getNote_id())) {
                    List<OperatingRecordBean> list = OperatingRecordUntils.getInstance().selectLocalId
                            (oldRemindBean.getTeam_id(), oldRemindBean.getNote_id());
                    for (OperatingRecordBean recordBean : list) {
                        recordBean.setServer_id(remindBean.getNote_id());
                        OperatingRecordUntils.getInstance().insertServer(recordBean);
                    }
                }
                remindBean.setServer_id(remindBean.getNote_id());
                remindBean.setId(null);
                String oldId = oldRemindBean.getNote_id();
                String newId = remindBean.getNote_id();
                RemindUntils.getInstance().delete(oldRemindBean);
                RemindUntils.getInstance().insert(remindBean);
                // Remind items stored under the old note id are dropped, then every chunk from the
                // reply is stored with server_id equal to its chunk_id.
                RemindChildUntils.getInstance().DeleteList(oldRemindBean.getNote_id());
                JSONArray array2 = (JSONArray) JSON.parse(object.getString("chunks"));
                for (int i = 0; i < array2.size(); i++) {
                    RemindChildBean bean = JsonUtil.getBean(array2.getString(i), RemindChildBean.class);
                    bean.setServer_id(bean.getChunk_id());
                    RemindChildUntils.getInstance().insert(bean);
                }
                callBack.onSuccess(newId, oldId);
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }
        });
    }

    /**
     * 设置时间轴为非团签
     */
    public void SetTimeline(final String notid, final CallBack callBack) {
        // Public like SetRemind; SyncTimeline reaches it only after a successful timeline sync.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            callBack.onFailed("");
            return;
        }
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().SetTimelineNonTeam(notid), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                TimeLineBean oldBean = TimeLineUntils.getInstance().selectNoteId(notid);
                final JSONObject object = JSONObject.parseObject(result);
                TimeLineBean bean = JsonUtil.getBean(object.getString("note"), TimeLineBean.class);
                if (bean == null) {
                    callBack.onFailed("设置失败");
                    return;
                }
                if (!Util.isLocal(oldBean.getNote_id())) {
                    List<OperatingRecordBean> list = OperatingRecordUntils.getInstance().selectLocalId
                            (oldBean.getTeam_id(), oldBean.getNote_id());
                    for (OperatingRecordBean recordBean : list) {
                        recordBean.setServer_id(bean.getNote_id());
                        OperatingRecordUntils.getInstance().insertServer(recordBean);
                    }
                }
                bean.setServer_id(bean.getNote_id());
                bean.setId(null);
                String oldId = oldBean.getNote_id();
                String newId = bean.getNote_id();
                TimeLineUntils.getInstance().delete(oldBean);
                TimeLineUntils.getInstance().insert(bean);
                // Timeline entries are stored as TimeLineModeBean rows; the old ones are cleared
                // by the old note id before the reply's chunks are inserted.
                TimeLineChildUntils.getInstance().DeleteList(oldBean.getNote_id());
                JSONArray array = (JSONArray) JSON.parse(object.getString("chunks"));
                for (int i = 0; i < array.size(); i++) {
                    TimeLineModeBean chunk = JsonUtil.getBean(array.getString(i), TimeLineModeBean.class);
                    chunk.setServer_id(chunk.getChunk_id());
                    TimeLineChildUntils.getInstance().insert(chunk);
                }
                callBack.onSuccess(newId, oldId);
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }
        });
    }

    /**
     * Reports the outcome of a conversion. newNoteId is the note_id from the server's reply, and
     * oldNoteId is that of the local row it replaced. onFailed carries a message that can be
     * "设置失败", an HTTP error text, or empty.
     */
    public interface CallBack {
        void onSuccess(String newNoteId, String oldNoteId);

        void onFailed(String result);
    }
}
