package com.solbeto.aiyanote.helper.team;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves note chunks between personal and team notes and modifies note settings, keeping the server
 * and the local tables in step.
 */
public class TeamNoteOperationHelper {

    /**
     * Signals that an asynchronous step has ended; it carries no result and no error.
     */
    public interface OperationCallBack {
        public abstract void onFinish();
    }

    // Uploads the chunks' local images first, then moves the chunks to the target note on the server
    private void http_chunks_move(String chunk_type, String source_team_id, List<Object> http_chunks, List<Object> local_chunks, Object moveBean, NoteOperationHelper.BathNoteCallBack callBack) {
        // The local chunks are appended to the server-chunk list, so the one move request sends
        // both kinds together.
        http_chunks.addAll(local_chunks);
        List<TimeLineModeBean> timeline_chunks = new ArrayList<>();
        List<RemindChildBean> remind_chunks = new ArrayList<>();
        List<StandBysChildBean> todo_chunks = new ArrayList<>();
        List all_chunks = new ArrayList<>();
        all_chunks.addAll(local_chunks);
        all_chunks.addAll(http_chunks);
        List<String> allNoteImageList = StringUtils.getAllNoteImageList(all_chunks);
        for (int i = 0; i < http_chunks.size(); i++) {
            Object object = http_chunks.get(i);
            if (object instanceof TimeLineModeBean) {
                timeline_chunks.add((TimeLineModeBean) object);
            } else if (object instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) object);
            } else if (object instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) object);
            }
        }
        // The request is built before the image upload so that the callback can capture it as an
        // effectively final variable.
        PostRequest finalRequest;
        if (moveBean instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) moveBean;
            String team_id = bean.getTeam_id();
            String note_id = bean.getNote_id();
            // An empty or null target team_id means the target is a personal note, so the "move to
            // user" endpoint is used.
            finalRequest = !StringUtils.isNull(team_id)
                    ? TeamApi.getSingleton().post_timeline_chunks_move_to_team(source_team_id, team_id, note_id, timeline_chunks)
                    : TeamApi.getSingleton().post_timeline_chunks_move_to_user(source_team_id, note_id, timeline_chunks);
        } else if (moveBean instanceof RemindBean) {
            RemindBean bean = (RemindBean) moveBean;
            String team_id = bean.getTeam_id();
            String note_id = bean.getNote_id();
            finalRequest = !StringUtils.isNull(team_id)
                    ? TeamApi.getSingleton().post_remind_chunks_move_to_team(source_team_id, team_id, note_id, remind_chunks)
                    : TeamApi.getSingleton().post_remind_chunks_move_to_user(source_team_id, note_id, remind_chunks);
        } else if (moveBean instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) moveBean;
            String team_id = bean.getTeam_id();
            String note_id = bean.getNote_id();
            finalRequest = !StringUtils.isNull(team_id)
                    ? TeamApi.getSingleton().post_todo_chunks_move_to_team(source_team_id, team_id, note_id, todo_chunks)
                    : TeamApi.getSingleton().post_todo_chunks_move_to_user(source_team_id, note_id, todo_chunks);
        } else {
            // An unsupported target note type ends the move before any upload or request.
            callBack.onError("未知类型");
            return;
        }
        // Uploading starts at index 0 and the move request is posted only from onFinish, so it is
        // never sent before every image upload has completed.
        uploadImages(allNoteImageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                HttpRequest.getSingleton().post(finalRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        // A successful call without a "chunks" key is reported as an error with
                        // the server message, the same as a failed operation.
                        if (result.isOperationSuccess() && result.getData().containsKey("chunks")) {
                            if (moveBean instanceof TimeLineBean) {
                                List<TimeLineModeBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"), TimeLineModeBean.class);
                                if (arrays == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < arrays.size(); i++) {
                                    TimeLineModeBean bean = arrays.get(i);
                                    // The server-assigned chunk_id becomes server_id, marking the
                                    // chunk as synced. A delete_at of 0 keeps it live.
                                    bean.setServer_id(bean.getChunk_id());
                                    bean.setDelete_at(0l);
                                }
                                // The returned chunks are inserted before the old rows are
                                // removed. If the process stops between the two steps, both copies
                                // remain rather than neither.
                                TimeLineChildUntils.getInstance().insertList(arrays);
                                List<TimeLineModeBean> old_chunks = new ArrayList<>();
                                // Old rows are picked from all_chunks by the chunk class that
                                // matches the target note, so chunks of other classes are not
                                // deleted here.
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof TimeLineModeBean) {
                                        old_chunks.add((TimeLineModeBean) all_chunks.get(i));
                                    }
                                }
                                List<Object> data = new ArrayList<>();
                                data.addAll(arrays);
                                TimeLineChildUntils.getInstance().deleteInTx(old_chunks);
                                // The callback gets the server copies, and true marks the result
                                // as coming from the server.
                                callBack.onFinish(data, true);
                            } else if (moveBean instanceof RemindBean) {
                                List<RemindChildBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"), RemindChildBean.class);
                                if (arrays == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < arrays.size(); i++) {
                                    RemindChildBean bean = arrays.get(i);
                                    bean.setServer_id(bean.getChunk_id());
                                    bean.setDelete_at(0l);
                                }
                                RemindChildUntils.getInstance().insertList(arrays);
                                List<RemindChildBean> old_chunks = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof RemindChildBean) {
                                        old_chunks.add((RemindChildBean) all_chunks.get(i));
                                    }
                                }
                                List<Object> data = new ArrayList<>();
                                data.addAll(arrays);
                                RemindChildUntils.getInstance().deleteInTx(old_chunks);
                                callBack.onFinish(data, true);
                            } else if (moveBean instanceof StandBysBean) {
                                List<StandBysChildBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"), StandBysChildBean.class);
                                if (arrays == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < arrays.size(); i++) {
                                    StandBysChildBean bean = arrays.get(i);
                                    bean.setServer_id(bean.getChunk_id());
                                    bean.setDelete_at(0l);
                                }
                                StandByChildUntils.getInstance().insertInTx(arrays);
                                List<StandBysChildBean> old_chunks = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof StandBysChildBean) {
                                        old_chunks.add((StandBysChildBean) all_chunks.get(i));
                                    }
                                }
                                List<Object> data = new ArrayList<>();
                                data.addAll(arrays);
                                StandByChildUntils.getInstance().deleteInTx(old_chunks);
                                callBack.onFinish(data, true);
                            }
                        } else
                            callBack.onError(result.getMsg());
                    }

                    @Override
                    public void onFailed(String error) {
                        callBack.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        callBack.onError(error);
                    }
                });
            }
        });
    }

    // Deletes the server chunks first, then moves all chunks locally
    private void http_chunks_delete(String chunk_type, String team_id, List<Object> http_chunks, List<Object> local_chunks, Object moveBean, NoteOperationHelper.BathNoteCallBack callBack) {
        // With no server chunks there is nothing to delete remotely, so the move is done entirely
        // locally.
        if (http_chunks.size() <= 0) {
            local_chunks_move(chunk_type, team_id, local_chunks, moveBean, callBack);
            return;
        }
        chunks_delete(chunk_type, team_id, http_chunks, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> data, boolean isHttp) {
                // Once their server copies are deleted, the server chunks are recreated locally
                // together with the local ones as unsynced chunks.
                local_chunks.addAll(http_chunks);
                local_chunks_move(chunk_type, team_id, local_chunks, moveBean, callBack);
            }

            @Override
            public void onError(String error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * Re-creates each chunk under the target note as a new local chunk that has not been uploaded.
     * Chunks of an unknown class are skipped.
     */
    private void local_chunks_move(String chunk_type, String source_team_id, List<Object> local_chunks, Object moveBean, NoteOperationHelper.BathNoteCallBack callBack) {
        String team_id = "";
        String note_id = "";
        if (moveBean instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) moveBean;
            team_id = bean.getTeam_id();
            note_id = bean.getNote_id();
        } else if (moveBean instanceof RemindBean) {
            RemindBean bean = (RemindBean) moveBean;
            team_id = bean.getTeam_id();
            note_id = bean.getNote_id();
        } else if (moveBean instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) moveBean;
            team_id = bean.getTeam_id();
            note_id = bean.getNote_id();
        } else {
            callBack.onError("未知类型");
            return;
        }
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        for (int i = 0; i < local_chunks.size(); i++) {
            Object object = local_chunks.get(i);
            if (object instanceof TimeLineModeBean) {
                TimeLineModeBean bean = (TimeLineModeBean) object;
                if (!StringUtils.isNull(bean.getServer_id())) {
                    // A chunk already on the server is soft-deleted in place so that the deletion
                    // can sync later. A clone with a null id is then inserted as a new row,
                    // leaving the deleted row untouched.
                    TimeLineChildUntils.getInstance().SoftDeletion(bean);
                    bean = bean.clone();
                    bean.setId(null);
                }
                // An empty server_id marks the new chunk as not yet uploaded.
                bean.setServer_id("");
                bean.setTeam_id(team_id);
                bean.setNote_id(note_id);
                bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                // In a team note, reminders go to the current user only
                if (!StringUtils.isNull(team_id)) {
                    if (NoteJudgeUtils.IsRemind(bean)) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
                bean.setStandbyString2("");
                // Adding the loop index keeps timestamps distinct and in list order. For example,
                // three chunks at time T get T, T+1 and T+2.
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setDelete_at(0l);
                TimeLineChildUntils.getInstance().insert(bean);
            } else if (object instanceof RemindChildBean) {
                RemindChildBean bean = (RemindChildBean) object;
                if (!StringUtils.isNull(bean.getServer_id())) {
                    RemindChildUntils.getInstance().SoftDeletion(bean);
                    bean = bean.clone();
                    bean.setId(null);
                }
                bean.setServer_id("");
                bean.setTeam_id(team_id);
                bean.setNote_id(note_id);
                bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                if (!StringUtils.isNull(team_id)) {
                    if (NoteJudgeUtils.IsRemind(bean)) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
                bean.setStandbyString2("");
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setDelete_at(0l);
                RemindChildUntils.getInstance().insert(bean);
            } else if (object instanceof StandBysChildBean) {
                StandBysChildBean bean = (StandBysChildBean) object;
                if (!StringUtils.isNull(bean.getServer_id())) {
                    StandByChildUntils.getInstance().SoftDeletion(bean);
                    bean = bean.clone();
                    bean.setId(null);
                }
                bean.setServer_id("");
                bean.setTeam_id(team_id);
                bean.setNote_id(note_id);
                bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                if (!StringUtils.isNull(team_id)) {
                    if (NoteJudgeUtils.IsRemind(bean)) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
                bean.setStandbyString2("");
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setDelete_at(0l);
                StandByChildUntils.getInstance().insert(bean);
            }
        }
        // The list passed back holds the original objects. For chunks that had a server_id, these
        // are the soft-deleted rows, not the inserted clones.
        callBack.onFinish(local_chunks, false);
    }

    /**
     * Sends a note or setting change to the team endpoints. The local record is updated only after
     * the server accepts the change. A note with no server_id is updated only locally.
     */
    public void note_modify(String team_id, String operation, Object object, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // The privacy operation is handled entirely by note_modify_to_private, and nothing below
        // runs for it.
        if (ErrorKeyUtils.privacy.equals(operation)) {
            note_modify_to_private(object, true, callBack);
            return;
        }
        PostRequest request = null;

        String note_id = "";
        String server_id = "";

        if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            note_id = bean.getNote_id();
            server_id = bean.getServer_id();


            // The request is built even when the local-only branch below returns without posting
            // it.
            JSONObject json = get_note_modify_json(team_id, operation, object);
            request = TeamApi.getSingleton().post_timeline_note_modify(json);

        } else if (object instanceof RemindBean) {
            JSONObject json = get_note_modify_json(team_id, operation, object);
            request = TeamApi.getSingleton().post_remind_note_modify(json);
            RemindBean bean = (RemindBean) object;
            note_id = bean.getNote_id();
            server_id = bean.getServer_id();
        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            note_id = bean.getNote_id();
            server_id = bean.getServer_id();

            // A todo without note_id stands for the team's default todo setting
            if (StringUtils.isNull(bean.getNote_id())) {
                request = TeamApi.getSingleton().post_modify_default_todo_setting(bean);
            } else {
                JSONObject json = get_note_modify_json(team_id, operation, object);
                request = TeamApi.getSingleton().post_todo_note_modify(json);
            }
        } else {
            callBack.onError("未知类型");
            return;
        }

        if (StringUtils.isNull(server_id) && !StringUtils.isNull(note_id)) {
            local_note_modify(object, operation, callBack);
            return;
        }

        PostRequest finalRequest = request;

        HttpRequest.getSingleton().post(finalRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if (object instanceof TimeLineBean) {
                        TimeLineUntils.getInstance().insert((TimeLineBean) object);
                    } else if (object instanceof RemindBean) {
                        RemindUntils.getInstance().insert((RemindBean) object);
                    } else if (object instanceof StandBysBean) {
                        StandBysBean bean = (StandBysBean) object;
                        if (StringUtils.isNull(bean.getNote_id())) {
                            ContactManagementBean contact_bean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                            if (contact_bean != null) {
                                ThemeBean default_todo_setting_bean = contact_bean.getDefault_todo_setting_bean();
                                default_todo_setting_bean.setTheme(bean.getTheme());
                                default_todo_setting_bean.setCustom_theme(bean.getCustom_theme());
                                default_todo_setting_bean.setCustom_style(bean.getCustom_style());
                                default_todo_setting_bean.setCustom_bg_color(bean.getCustom_bg_color());
                                default_todo_setting_bean.setError_data("");
                                contact_bean.setDefault_todo_setting_bean(default_todo_setting_bean);
                                ContactManagementUtils.getInstance().insert(contact_bean);
                            }
                        } else {
                            StandByUntils.getInstance().insert((StandBysBean) object);
                        }
                    }
                    // True tells the caller that the change was confirmed by the server.
                    callBack.onFinish(object, true);
                } else
                    callBack.onError(result.getMsg());
            }

            @Override
            public void onFailed(String error) {
                callBack.onError(error);
            }

            @Override
            public void onNetError(String error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * Saves a note change locally. Only notes that already have a server_id are marked with the
     * operation for later syncing. Other objects are not stored, but onFinish is still called.
     */
    private void local_note_modify(Object object, String operation, NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            if (!StringUtils.isNull(bean.getServer_id()))
                ConversionBean.setLocalUpdataData(bean, operation);
            TimeLineUntils.getInstance().insert((TimeLineBean) bean);
        } else if (object instanceof RemindBean) {
            RemindBean bean = (RemindBean) object;
            if (!StringUtils.isNull(bean.getServer_id()))
                ConversionBean.setLocalUpdataData(bean, operation);
            RemindUntils.getInstance().insert((RemindBean) bean);
        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            if (!StringUtils.isNull(bean.getServer_id()))
                ConversionBean.setLocalUpdataData(bean, operation);
            StandByUntils.getInstance().insert((StandBysBean) bean);
        }
        // False marks the result as local-only, with no server call made.
        callBack.onFinish(object, false);
    }

}
