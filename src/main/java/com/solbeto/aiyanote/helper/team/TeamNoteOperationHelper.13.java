package com.solbeto.aiyanote.helper.team;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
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
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Team variants of note and chunk operations. Each operation goes to the server when the item has
 * a server id, or works on the local database otherwise. Results always come back through
 * callbacks.
 */
public class TeamNoteOperationHelper {
    /**
     * Exactly one of onError or onFinish is called per get_team request.
     */
    public interface TeamCallBack {
        void onError(String msg);

        void onFinish(ContactManagementBean teamBean);
    }

    /**
     * 获得团队
     *
     * @param team_id
     * @param teamCallBack
     */
    public void get_team(String team_id, final TeamCallBack teamCallBack) {
        GetRequest request = TeamApi.getSingleton().get_team(team_id);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // A successful reply that has no "team" field is reported with the server's
                    // message.
                    if (result.getData() != null && result.getData().containsKey("team")) {
                        ContactManagementBean bean = (ContactManagementBean) JsonUtil.getBean(result.getData().getString("team"), ContactManagementBean.class);
                        // A null result from parsing the "team" field is reported as a parse
                        // failure instead of passing null to onFinish.
                        if (bean != null) {
                            teamCallBack.onFinish(bean);
                        } else {
                            teamCallBack.onError("数据解析失败");
                        }
                    } else {
                        teamCallBack.onError(result.getMsg());
                    }
                } else {
                    teamCallBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                teamCallBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                teamCallBack.onError(msg);
            }
        });
    }

    /**
     * 修改代办事项内容重要性
     *
     * @param team_id
     * @param priority
     * @param object
     * @param callBack
     */
    public void chunk_modify_priority(String team_id, final String priority, final Object object, final NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest request;
        String server_id = "";
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean bean = (TimeLineModeBean) object;
            server_id = bean.getServer_id();
            request = TeamApi.getSingleton().post_timeline_chunk_modify_priority(team_id,
                    bean.getChunk_id(), priority);
        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean bean = (StandBysChildBean) object;
            server_id = bean.getServer_id();
            request = TeamApi.getSingleton().post_todo_chunk_modify_priority(team_id,
                    bean.getChunk_id(), priority);
        } else {
            callBack.onError("未知类型");
            return;
        }
        // A chunk that was never synced (empty server_id) is only changed locally, and the built
        // request is not sent.
        if (StringUtils.isNull(server_id)) {
            local_chunk_modify_priority(object, priority, callBack);
        } else {
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult result) {
                    if (result.isOperationSuccess()) {
                        // The priority is written to the bean only after the server confirms, so a
                        // failed request leaves the in-memory bean unchanged.
                        if (object instanceof TimeLineModeBean) {
                            TimeLineModeBean bean = (TimeLineModeBean) object;
                            bean.setPriority(priority);
                            TimeLineChildUntils.getInstance().insert(bean);
                        } else if (object instanceof StandBysChildBean) {
                            StandBysChildBean bean = (StandBysChildBean) object;
                            bean.setPriority(priority);
                            StandByChildUntils.getInstance().insert(bean);
                        }
                        // true means the server accepted the change. The local path reports false.
                        callBack.onFinish(object, true);
                    } else {
                        callBack.onError(result.getMsg());
                    }
                }

                @Override
                public void onFailed(String msg) {
                    callBack.onError(msg);
                }

                @Override
                public void onNetError(String msg) {
                    callBack.onError(msg);
                }
            });
        }
    }

    /**
     * 本地修改代办事项内容重要性
     *
     * @param object
     * @param priority
     * @param back
     */
    private void local_chunk_modify_priority(Object object, String priority, NoteOperationHelper.ObjectCallBack back) {
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean bean = (TimeLineModeBean) object;
            bean.setPriority(priority);
            // A pending priority update is recorded only for chunks that already have a server id.
            // Unsynced chunks are simply saved.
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
        // false tells the caller the change was saved locally only.
        back.onFinish(object, false);
    }

    /**
     * 待办事项内容点击完成操作（兼容重复操作）
     *
     * @param object
     * @param child_Note_Bean
     * @param repeat_Child_Note_Bean
     * @param callBack
     */
    public void todo_chunk_done(JSONObject object, final StandBysChildBean child_Note_Bean,
                                List<StandBysChildBean> repeat_Child_Note_Bean, final NoteOperationHelper.ObjectCallBack callBack) {
        // Chunks without a server id are completed locally. Otherwise the server decides which
        // chunks become done.
        if (StringUtils.isNull(child_Note_Bean.getServer_id())) {
            local_todo_chunk_done(child_Note_Bean, repeat_Child_Note_Bean, callBack);
        } else {
            PostRequest request = TeamApi.getSingleton().post_todo_chunk_do(object);
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult result) {
                    if (result.isOperationSuccess()) {
                        // A successful reply without data is still reported as an error, using the
                        // server's message.
                        if (result.getData() != null) {
                            StandBysChildBean chunk_bean = null;
                            List<StandBysChildBean> chunks = new ArrayList<>();
                            if (result.getData().containsKey("origin_chunk")) {
                                chunk_bean = (StandBysChildBean) JsonUtil.getBean(result.getData().getString("origin_chunk"), StandBysChildBean.class);
                                if (chunk_bean != null) {
                                    // Rows that come from the server use their chunk_id as
                                    // server_id, and a non-empty server_id is what later routes
                                    // edits to the server.
                                    chunk_bean.setServer_id(chunk_bean.getChunk_id());
                                    StandByChildUntils.getInstance().insert(chunk_bean);
                                }
                            }
                            if (result.getData().containsKey("done_chunks")) {
                                List<StandBysChildBean> arrays = JsonUtil.getArrays(result.getData().getString("done_chunks"), StandBysChildBean.class);
                                if (arrays != null) {
                                    chunks.addAll(arrays);
                                }
                            }
                            for (int i = 0; i < chunks.size(); i++) {
                                //更新本地
                                StandBysChildBean bean = chunks.get(i);
                                bean.setServer_id(bean.getChunk_id());
                            }
                            // The list holds only the returned done_chunks and is empty when that
                            // key is absent. It is written in a single insertInTx call.
                            StandByChildUntils.getInstance().insertInTx(chunks);
                            // The sound plays on any successful reply that has data, even when
                            // neither "origin_chunk" nor "done_chunks" is present.
                            BaseApplication.getInstance().playSound();
                            // The callback gets the origin chunk when one was parsed, otherwise
                            // the List of done chunks, which may be empty. Callers must handle
                            // both types.
                            if (chunk_bean != null) {
                                callBack.onFinish(chunk_bean, true);
                            } else {
                                callBack.onFinish(chunks, true);
                            }
                        } else {
                            callBack.onError(result.getMsg());
                        }
                    } else {
                        callBack.onError(result.getMsg());
                    }
                }

                @Override
                public void onFailed(String msg) {
                    callBack.onError(msg);
                }

                @Override
                public void onNetError(String msg) {
                    callBack.onError(msg);
                }
            });
        }
    }

    /**
     * 本地
     * 待办事项内容点击完成操作（兼容重复操作）
     *
     * @param child_Note_Bean
     * @param repeat_Child_Note_Bean
     * @param back
     */
    private void local_todo_chunk_done(StandBysChildBean child_Note_Bean, List<StandBysChildBean> repeat_Child_Note_Bean, NoteOperationHelper.ObjectCallBack back) {
        // A pending "done" update is recorded only for chunks already known to the server.
        if (!StringUtils.isNull(child_Note_Bean.getServer_id())) {
            ConversionBean.setLocalUpdataData(child_Note_Bean, ErrorKeyUtils.done);
        }
        StandByChildUntils.getInstance().insert(child_Note_Bean);
        // The repeat chunks are stored exactly as passed in. The caller prepares them before this
        // call.
        StandByChildUntils.getInstance().insertInTx(repeat_Child_Note_Bean);
        BaseApplication.getInstance().playSound();
        back.onFinish(child_Note_Bean, false);
    }

    /**
     * 将笔记从个人笔记转到团队笔记
     *
     * @param local_modle_note 笔记
     * @param team_Bean        目标团队
     * @param back
     */
    public void modify_note_to_team(final Object local_modle_note, FolderBean team_Bean, final NoteOperationHelper.UpdateNoteCallBack back) {
        // The current user becomes the remind target, or the creator, of the chunks sent with the
        // note.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        PostRequest request;
        if (local_modle_note instanceof OrdinaryBean) {
            // The note is cloned so the stored local note keeps its flags if the request fails.
            // The team copy is always sent visible, unpinned, non-private and folded at the
            // current time.
            OrdinaryBean bean = ((OrdinaryBean) local_modle_note).clone();
            bean.setVisibility("on");
            bean.setTop("off");
            bean.setTop_at(0L);
            bean.setPrivacy("off");
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            request = TeamApi.getSingleton().post_common_note_to_team(team_Bean, bean);
        } else if (local_modle_note instanceof RemindBean) {
            RemindBean bean = ((RemindBean) local_modle_note).clone();
            bean.setVisibility("on");
            bean.setTop("off");
            bean.setTop_at(0L);
            bean.setPrivacy("off");
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // On the clone path, reminder chunks are retargeted so the current user is the only
            // one reminded.
            List<RemindChildBean> chunks = RemindChildUntils.getInstance().selectNoteIdUnDelete(bean.getNote_id());
            for (RemindChildBean child : chunks) {
                child.setRemind_user_ids(userMessageBean.getUser_id());
            }
            request = TeamApi.getSingleton().post_remind_note_to_team(team_Bean, bean, chunks);
        } else if (local_modle_note instanceof TimeLineBean) {
            TimeLineBean bean = ((TimeLineBean) local_modle_note).clone();
            bean.setVisibility("on");
            bean.setTop("off");
            bean.setTop_at(0L);
            bean.setPrivacy("off");
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> chunks = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(bean.getNote_id(), StringUtils.isInverted(bean.getNote_id()));
            for (TimeLineModeBean child : chunks) {
                // Timeline chunks keep a remind target only when they are reminders, and that
                // target is the current user. All other chunks have their targets cleared.
                if (NoteJudgeUtils.IsRemind(child)) {
                    child.setRemind_user_ids(userMessageBean.getUser_id());
                } else {
                    child.setRemind_user_ids("");
                }
            }
            request = TeamApi.getSingleton().post_timeline_note_to_team(team_Bean, bean, chunks);
        } else if (local_modle_note instanceof StandBysBean) {
            StandBysBean bean = ((StandBysBean) local_modle_note).clone();
            bean.setVisibility("on");
            bean.setTop("off");
            bean.setTop_at(0L);
            bean.setPrivacy("off");
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<StandBysChildBean> chunks = StandByChildUntils.getInstance().selectMoveChunks(bean.getNote_id());
            for (StandBysChildBean child : chunks) {
                child.setNotify_user_ids("");
                child.setOver_user_ids("");
                child.setCreater_id(userMessageBean.getUser_id());
                child.setCreater_username(userMessageBean.getUsername());
                child.setCreater_nickname(userMessageBean.getNickname());
            }
            request = TeamApi.getSingleton().post_todo_note_to_team(team_Bean, bean, chunks);
        } else {
            back.onError("未知类型");
            return;
        }
        // Any failure here leaves the local note and its chunks untouched, because the local rows
        // change only in onSuccess.
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if (result.getData() != null && result.getData().containsKey("note")) {
                        JSONObject object = result.getData();
                        // On success the old local note is deleted and the server's note is
                        // inserted in its place. The server's note_id is copied into server_id,
                        // which marks the note as synced.
                        if (local_modle_note instanceof OrdinaryBean) {
                            OrdinaryBean old_bean = (OrdinaryBean) local_modle_note;
                            OrdinaryBean new_bean = (OrdinaryBean) JsonUtil.getBean(object.getString("note"), OrdinaryBean.class);
                            if (new_bean != null) {
                                new_bean.setServer_id(new_bean.getNote_id());
                                // Plain notes have no chunks, so only the note row is replaced.
                                OrdinaryUntils.getInstance().delete(old_bean);
                                OrdinaryUntils.getInstance().insert(new_bean);
                                back.onFinish(new_bean, true);
                            } else {
                                back.onError("数据解析错误");
                            }
                        } else if (local_modle_note instanceof StandBysBean) {
                            StandBysBean old_bean = (StandBysBean) local_modle_note;
                            StandBysBean new_bean = (StandBysBean) JsonUtil.getBean(object.getString("note"), StandBysBean.class);
                            if (new_bean != null) {
                                new_bean.setServer_id(new_bean.getNote_id());
                                // Chunks are stored only when the returned note carries a "chunks"
                                // field. The old note's chunks are deleted either way, so a reply
                                // without chunks leaves the new note with none stored.
                                if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                    List<StandBysChildBean> allStandByChildBean = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                                    if (allStandByChildBean != null) {
                                        for (int i = 0; i < allStandByChildBean.size(); i++) {
                                            allStandByChildBean.get(i).setServer_id(allStandByChildBean.get(i).getChunk_id());
                                        }
                                    }
                                    StandByChildUntils.getInstance().insertInTx(allStandByChildBean);
                                }
                                StandByChildUntils.getInstance().deleteByNoteId(old_bean.getNote_id());
                                StandByUntils.getInstance().delete(old_bean);
                                StandByUntils.getInstance().insert(new_bean);
                                back.onFinish(new_bean, true);
                            } else {
                                back.onError("数据解析错误");
                            }
                        } else if (local_modle_note instanceof RemindBean) {
                            RemindBean old_bean = (RemindBean) local_modle_note;
                            RemindBean new_bean = (RemindBean) JsonUtil.getBean(object.getString("note"), RemindBean.class);
                            if (new_bean != null) {
                                new_bean.setServer_id(new_bean.getNote_id());
                                if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                    List<RemindChildBean> allStandByChildBean = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), RemindChildBean.class);
                                    if (allStandByChildBean != null) {
                                        for (int i = 0; i < allStandByChildBean.size(); i++) {
                                            allStandByChildBean.get(i).setServer_id(allStandByChildBean.get(i).getChunk_id());
                                        }
                                    }
                                    RemindChildUntils.getInstance().insertList(allStandByChildBean);
                                }
                                RemindChildUntils.getInstance().deleteByNoteId(old_bean.getNote_id());
                                RemindUntils.getInstance().delete(old_bean);
                                RemindUntils.getInstance().insert(new_bean);
                                back.onFinish(new_bean, true);
                            } else {
                                back.onError("数据解析错误");
                            }
                        } else if (local_modle_note instanceof TimeLineBean) {
                            TimeLineBean old_bean = (TimeLineBean) local_modle_note;
                            TimeLineBean new_bean = (TimeLineBean) JsonUtil.getBean(object.getString("note"), TimeLineBean.class);
                            if (new_bean != null) {
                                new_bean.setServer_id(new_bean.getNote_id());
                                if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                    List<TimeLineModeBean> allStandByChildBean = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), TimeLineModeBean.class);
                                    if (allStandByChildBean != null) {
                                        for (int i = 0; i < allStandByChildBean.size(); i++) {
                                            allStandByChildBean.get(i).setServer_id(allStandByChildBean.get(i).getChunk_id());
                                        }
                                    }
                                    TimeLineChildUntils.getInstance().insertList(allStandByChildBean);
                                }
                                TimeLineChildUntils.getInstance().deleteByNoteId(old_bean.getNote_id());
                                TimeLineUntils.getInstance().delete(old_bean);
                                TimeLineUntils.getInstance().insert(new_bean);
                                back.onFinish(new_bean, true);
                            } else {
                                back.onError("数据解析错误");
                            }
                        }
                    } else {
                        back.onError(result.getMsg());
                    }
                } else {
                    back.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                back.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                back.onError(msg);
            }
        });
    }

    /**
     * 将笔记移动到所选文件夹（根据文件夹和笔记是否已同步到服务器选择处理方式）
     *
     * @param object
     * @param selectFolderBean
     * @param callBack
     */
    public void note_move_Leap_model(Object object, FolderBean selectFolderBean, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // This holds the server id, not the local note id. It stays empty for unsupported types
        // and for notes never synced, and either case counts as "not on the server" below.
        String note_id = "";
        if (object instanceof OrdinaryBean) {
            note_id = ((OrdinaryBean) object).getServer_id();
        } else if (object instanceof StandBysBean) {
            note_id = ((StandBysBean) object).getServer_id();
        } else if (object instanceof RemindBean) {
            note_id = ((RemindBean) object).getServer_id();
        } else if (object instanceof TimeLineBean) {
            note_id = ((TimeLineBean) object).getServer_id();
        }
        // A folder with no folder_id, or one that has a server id, takes the server path (1). Only
        // a folder with a folder_id but no server id stays local (0). For example, folder_id "a"
        // with an empty server_id gives 0, and an empty folder_id gives 1.
        int isMoveTeam = 0;
        if (!StringUtils.isNull(selectFolderBean.getFolder_id())) {
            if (StringUtils.isNull(selectFolderBean.getServer_id())) {
                isMoveTeam = 0;
            } else {
                isMoveTeam = 1;
            }
        } else {
            isMoveTeam = 1;
        }
        if (isMoveTeam == 1) {
            note_move_Leap_model_to_http(object, selectFolderBean, callBack);
        } else {
            // For a local-only folder, a note with no server id is moved locally. A note that
            // already exists on the server goes through the delete path instead.
            if (StringUtils.isNull(note_id)) {
                note_move_Leap_model_to_local(object, selectFolderBean, callBack);
            } else {
                note_move_Leap_model_to_delete(object, selectFolderBean, callBack);
            }
        }
    }
}
