package com.solbeto.aiyanote.helper.user;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public operation here syncs with the server when the item already has a server id, and
 * otherwise, or whenever the request fails, applies the same change to the local database. The
 * boolean passed to onFinish is true only when the server's result was stored.
 */
public class UserNoteOperationHelper {

    /**
     * Replaces all local to-do chunks of the note with new_chunks, or with the chunk list the
     * server returns.
     */
    public void todo_note_recover(StandBysBean dataNote,
                                  List<StandBysChildBean> new_chunks,
                                  final NoteOperationHelper.UpdateNoteCallBack callBack) {
        // A note with a local id but no server id is never sent to the server. A note whose
        // note_id is null still takes the server path.
        if (!StringUtils.isNull(dataNote.getNote_id()) && StringUtils.isNull(dataNote.getServer_id())) {
            local_todo_note_recover(dataNote, new_chunks, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_todo_note_recover(
                dataNote.getTeam_id(), dataNote.getNote_id(), new_chunks);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A refused operation or a reply without "chunks" is not treated as an error. The
                // local chunks are restored instead.
                if (!result.isOperationSuccess() || result.getData() == null ||
                        !result.getData().containsKey("chunks")) {
                    local_todo_note_recover(dataNote, new_chunks, callBack);
                    return;
                }
                // The server's chunk_id becomes the local server_id. This marks each stored chunk
                // as already known to the server.
                List<StandBysChildBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"),
                        StandBysChildBean.class);
                // If the chunk list cannot be parsed, nothing is deleted or inserted. The callback
                // receives onError, not onFinish.
                if (arrays == null) {
                    callBack.onError("数据解析失败");
                    return;
                }
                for (int i = 0; i < arrays.size(); i++) {
                    StandBysChildBean bean = arrays.get(i);
                    bean.setServer_id(bean.getChunk_id());
                }
                // Deleting before inserting keeps only the returned chunks for this note.
                // Reversing the two calls would remove the rows just inserted.
                StandByChildUntils.getInstance().deleteByNoteId(dataNote.getNote_id());
                StandByChildUntils.getInstance().insertInTx(arrays);
                callBack.onFinish(dataNote, true);
            }

            @Override
            public void onFailed(String result) {
                local_todo_note_recover(dataNote, new_chunks, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                local_todo_note_recover(dataNote, new_chunks, callBack);
            }
        });
    }

    /**
     * Used both for notes that exist only locally and as the fallback for any server failure. It
     * always reports false.
     */
    private void local_todo_note_recover(StandBysBean bean,
                                         List<StandBysChildBean> list, NoteOperationHelper.UpdateNoteCallBack back) {
        StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
        StandByChildUntils.getInstance().insertInTx(list);
        back.onFinish(bean, false);
    }


    public void remind_note_recover(RemindBean dataNote, List<RemindChildBean> new_chunks, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (!StringUtils.isNull(dataNote.getNote_id()) && StringUtils.isNull(dataNote.getServer_id())) {
            local_remind_note_recover(dataNote, new_chunks, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_remind_note_recover(dataNote.getNote_id(), new_chunks);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (!result.isOperationSuccess() || result.getData() == null ||
                        !result.getData().containsKey("chunks")) {
                    local_remind_note_recover(dataNote, new_chunks, callBack);
                    return;
                }
                List<RemindChildBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"),
                        RemindChildBean.class);
                if (arrays == null) {
                    callBack.onError("数据解析失败");
                    return;
                }
                for (int i = 0; i < arrays.size(); i++) {
                    RemindChildBean bean = arrays.get(i);
                    bean.setServer_id(bean.getChunk_id());
                }
                RemindChildUntils.getInstance().deleteByNoteId(dataNote.getNote_id());
                RemindChildUntils.getInstance().insertList(arrays);
                callBack.onFinish(dataNote, true);
            }

            @Override
            public void onFailed(String result) {
                local_remind_note_recover(dataNote, new_chunks, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                local_remind_note_recover(dataNote, new_chunks, callBack);
            }
        });
    }

    private void local_remind_note_recover(RemindBean bean,
                                           List<RemindChildBean> list, NoteOperationHelper.UpdateNoteCallBack back) {
        RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
        RemindChildUntils.getInstance().insertList(list);
        back.onFinish(bean, false);
    }


    public void timeline_note_recover(TimeLineBean dataNote,
                                      List<TimeLineModeBean> new_chunks, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (!StringUtils.isNull(dataNote.getNote_id()) && StringUtils.isNull(dataNote.getServer_id())) {
            timeline_remind_note_recover(dataNote, new_chunks, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_timeline_note_recover(dataNote.getNote_id(), new_chunks);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (!result.isOperationSuccess() || result.getData() == null ||
                        !result.getData().containsKey("chunks")) {
                    timeline_remind_note_recover(dataNote, new_chunks, callBack);
                    return;
                }
                List<TimeLineModeBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"),
                        TimeLineModeBean.class);
                if (arrays == null) {
                    callBack.onError("数据解析失败");
                    return;
                }

                for (int i = 0; i < arrays.size(); i++) {
                    TimeLineModeBean bean = arrays.get(i);
                    bean.setServer_id(bean.getChunk_id());
                }
                TimeLineChildUntils.getInstance().deleteByNoteId(dataNote.getNote_id());
                TimeLineChildUntils.getInstance().insertList(arrays);
                callBack.onFinish(dataNote, true);
            }

            @Override
            public void onFailed(String result) {
                timeline_remind_note_recover(dataNote, new_chunks, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                timeline_remind_note_recover(dataNote, new_chunks, callBack);
            }
        });
    }

    private void timeline_remind_note_recover(TimeLineBean bean,
                                              List<TimeLineModeBean> list, NoteOperationHelper.UpdateNoteCallBack back) {
        TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
        TimeLineChildUntils.getInstance().insertList(list);
        back.onFinish(bean, false);
    }

    /**
     * Only TimeLineModeBean and StandBysChildBean are accepted. Any other object gets onError
     * before a request is built or anything is stored.
     */
    public void chunk_modify_priority(final String priority, final Object object,
                                      final NoteOperationHelper.ObjectCallBack callBack) {
        String server_id;
        PostRequest request;
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean bean = (TimeLineModeBean) object;
            server_id = bean.getServer_id();
            request = UserApi.getSingleton().post_timeline_chunk_modify_priority(bean.getChunk_id(), priority);
        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean bean = (StandBysChildBean) object;
            request = UserApi.getSingleton().post_todo_chunk_modify_priority(bean.getChunk_id(), priority);
            server_id = bean.getServer_id();
        } else {
            callBack.onError("未知类型");
            return;
        }
        // A chunk without a server id only changes locally, so the request built above is never
        // sent.
        if (StringUtils.isNull(server_id)) {
            local_chunk_modify_priority(object, priority, callBack);
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if (object instanceof TimeLineModeBean) {
                        TimeLineModeBean bean = (TimeLineModeBean) object;
                        bean.setPriority(priority);
                        // The bean already carries its id, so this insert rewrites the stored
                        // chunk with the new priority.
                        TimeLineChildUntils.getInstance().insert(bean);
                    } else if (object instanceof StandBysChildBean) {
                        StandBysChildBean bean = (StandBysChildBean) object;
                        bean.setPriority(priority);
                        StandByChildUntils.getInstance().insert(bean);
                    }
                    callBack.onFinish(object, true);
                } else {
                    local_chunk_modify_priority(object, priority, callBack);
                }
            }

            @Override
            public void onFailed(String result) {
                local_chunk_modify_priority(object, priority, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                local_chunk_modify_priority(object, priority, callBack);
            }
        });
    }

    private void local_chunk_modify_priority(Object object, String priority, NoteOperationHelper.ObjectCallBack back) {
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean bean = (TimeLineModeBean) object;
            bean.setPriority(priority);
            // Only chunks the server already knows are flagged with a pending priority update. A
            // chunk that exists only locally is just stored.
            if (!StringUtils.isNull(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.priority);
            }
            TimeLineChildUntils.getInstance().insert(bean);
        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean bean = (StandBysChildBean) object;
            bean.setPriority(priority);
            if (!StringUtils.isNull(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.priority);
            }
            StandByChildUntils.getInstance().insert(bean);
        } else {
            back.onError("未知类型");
            return;
        }
        back.onFinish(object, false);
    }

    public void todo_chunk_done(JSONObject object, final StandBysChildBean cloneBean,
                                final List<StandBysChildBean> todo_chunks, final NoteOperationHelper.ObjectCallBack callBack) {
        if (StringUtils.isNull(cloneBean.getServer_id())) {
            local_todo_chunk_done(cloneBean, todo_chunks, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_todo_chunk_do(object);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    // onFinish receives the parsed origin chunk if there is one. Otherwise it
                    // receives the list of done chunks, which may be empty. Callers must handle
                    // both types.
                    StandBysChildBean bean = null;
                    List<StandBysChildBean> list = new ArrayList<>();
                    if (result.getData().containsKey("origin_chunk")) {
                        bean = (StandBysChildBean) JsonUtil.getBean(result.getData().getString("origin_chunk"), StandBysChildBean.class);
                        if (bean != null) {
                            bean.setServer_id(bean.getChunk_id());
                            StandByChildUntils.getInstance().insert(bean);
                        }
                    }
                    if (result.getData().containsKey("done_chunks")) {
                        List<StandBysChildBean> arrays =
                                JsonUtil.getArrays(result.getData().getString("done_chunks"), StandBysChildBean.class);
                        if (arrays != null) {
                            list.addAll(arrays);
                        }
                    }
                    // Done chunks from the server are stored with server_id set to their chunk_id,
                    // so they count as synced.
                    for (int i = 0; i < list.size(); i++) {
                        StandBysChildBean bean1 = list.get(i);
                        bean1.setServer_id(bean1.getChunk_id());
                    }
                    StandByChildUntils.getInstance().insertInTx(list);
                    // The sound plays on both the server and local paths, including when the
                    // server returned no chunks.
                    BaseApplication.getInstance().playSound();
                    if (bean != null) {
                        callBack.onFinish(bean, true);
                    } else {
                        callBack.onFinish(list, true);
                    }
                } else {
                    local_todo_chunk_done(cloneBean, todo_chunks, callBack);
                }
            }

            @Override
            public void onFailed(String result) {
                local_todo_chunk_done(cloneBean, todo_chunks, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                local_todo_chunk_done(cloneBean, todo_chunks, callBack);
            }
        });
    }

    private void local_todo_chunk_done(StandBysChildBean bean, List<StandBysChildBean> list
            , NoteOperationHelper.ObjectCallBack back) {
        if (!StringUtils.isNull(bean.getServer_id())) {
            ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.done);
        }
        StandByChildUntils.getInstance().insert(bean);
        StandByChildUntils.getInstance().insertInTx(list);
        BaseApplication.getInstance().playSound();
        back.onFinish(bean, false);
    }


    /**
     * Cuts the list into consecutive groups of groupSize, keeping their order. For example, 5
     * items with groupSize 2 give groups of 2, 2 and 1. A null or empty list gives an empty
     * result. groupSize must be positive: 0 never advances i, and a negative value makes subList
     * throw.
     */
    public <T> List<List<T>> splitList(List<T> list, int groupSize) {
        List<List<T>> result = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return result;
        }
        for (int i = 0; i < list.size(); i += groupSize) {
            int endIndex = Math.min(i + groupSize, list.size());
            // Each group is copied into its own ArrayList, so groups do not change when the source
            // list changes.
            List<T> segment = new ArrayList<>(list.subList(i, endIndex));
            result.add(segment);
        }
        return result;
    }

    /**
     * Moves a note to selectFolderBean. The route depends on the target folder's ids and on the
     * note's own server id.
     */
    public void note_move_Leap_model(Object object, FolderBean selectFolderBean, NoteOperationHelper.UpdateNoteCallBack callBack) {
        String old_folder_server_id;
        // old_folder_server_id is read from the note's own getServer_id, not from its folder.
        if (object instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) object;
            old_folder_server_id = bean.getServer_id();
        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            old_folder_server_id = bean.getServer_id();
        } else if (object instanceof RemindBean) {
            RemindBean bean = (RemindBean) object;
            old_folder_server_id = bean.getServer_id();
        } else if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            old_folder_server_id = bean.getServer_id();
        } else {
            // Objects of any other type count as having no server id.
            old_folder_server_id = "";
        }
        // Only a folder that exists locally but not yet on the server is handled without the server
        boolean http = StringUtils.isNull(selectFolderBean.getFolder_id()) ||
                !StringUtils.isNull(selectFolderBean.getServer_id());
        if (http) {
            note_move_Leap_model_to_http(object, selectFolderBean, callBack);
        } else {
            // This is reached only for a target folder that exists only locally. A note also
            // unknown to the server is moved locally. A note already on the server takes the
            // delete path.
            if (StringUtils.isNull(old_folder_server_id)) {
                note_move_Leap_model_to_local(object, selectFolderBean, callBack);
            } else {
                note_move_Leap_model_to_delete(object, selectFolderBean, callBack);
            }
        }
    }

}
