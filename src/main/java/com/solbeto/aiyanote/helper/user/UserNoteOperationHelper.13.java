package com.solbeto.aiyanote.helper.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Moves notes from a personal folder into a team folder on the server, then swaps the local rows
 * for the server's copies.
 */
public class UserNoteOperationHelper {
    /**
     * 笔记移动到团队
     *
     * @param object
     * @param selectFolderBean
     * @param callBack
     */
    private void note_move_Leap_model_to_http(final Object object, FolderBean selectFolderBean, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        // Moves one note into the chosen team folder. Visibility is forced on, pinning is cleared,
        // privacy is turned off and fold_at is set to now. The note's chunks are rewritten and
        // sent with it. On success the server copy replaces the local note and its chunks.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        PostRequest request = null;
        if (object instanceof OrdinaryBean) {//普通笔记
            final OrdinaryBean ordinaryBean = (OrdinaryBean) object;
            ordinaryBean.setVisibility("on");
            ordinaryBean.setTop("off");
            ordinaryBean.setTop_at(0L);
            ordinaryBean.setPrivacy("off");
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            request = UserApi.getSingleton().post_common_note_move_to_team(selectFolderBean, ordinaryBean);
        } else if (object instanceof StandBysBean) {//常用待办
            // The caller's bean is cloned, so the forced field values go only to the request. The
            // original object is used in onSuccess to find and delete the old local rows.
            final StandBysBean standBysBean = ((StandBysBean) object).clone();
            standBysBean.setVisibility("on");
            standBysBean.setTop("off");
            standBysBean.setTop_at(0L);
            standBysBean.setPrivacy("off");
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<StandBysChildBean> list_chunks = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
            for (StandBysChildBean chunk : list_chunks) {
                // Notify and done user lists are emptied, and the current user becomes the creator
                // of every chunk sent.
                chunk.setNotify_user_ids("");//提醒执行人置空
                chunk.setOver_user_ids("");//已执行人置空
                chunk.setCreater_id(userMessageBean.getUser_id());
                chunk.setCreater_username(userMessageBean.getUsername());
                chunk.setCreater_nickname(userMessageBean.getNickname());
            }
            request = UserApi.getSingleton().post_todo_note_move_to_team(selectFolderBean, standBysBean, list_chunks);
        } else if (object instanceof RemindBean) {//提醒
            final RemindBean remindBean = ((RemindBean) object).clone();
            remindBean.setVisibility("on");
            remindBean.setTop("off");
            remindBean.setTop_at(0L);
            remindBean.setPrivacy("off");
            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> chunks = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
            for (RemindChildBean rcb : chunks) {
                // A reminder aimed at "all" is left unchanged. Any other list shrinks to the
                // current user if it contains them, and is emptied otherwise, so no personal
                // recipients carry into the team.
                if ("all".equals(rcb.getRemind_user_ids())) continue;
                if (rcb.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                    rcb.setRemind_user_ids(userMessageBean.getUser_id());
                } else {
                    rcb.setRemind_user_ids("");
                }
            }
            request = UserApi.getSingleton().post_remind_note_move_to_team(selectFolderBean, remindBean, chunks);
        } else if (object instanceof TimeLineBean) {//时间轴
            final TimeLineBean timeLineBean = ((TimeLineBean) object).clone();
            timeLineBean.setVisibility("on");
            timeLineBean.setTop("off");
            timeLineBean.setTop_at(0L);
            timeLineBean.setPrivacy("off");
            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> dateSpanList = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineBean.getNote_id(), StringUtils.isInverted(timeLineBean.getNote_id()));
            for (TimeLineModeBean rcb : dateSpanList) {
                if ("all".equals(rcb.getRemind_user_ids())) continue;
                if (rcb.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                    rcb.setRemind_user_ids(userMessageBean.getUser_id());
                } else {
                    rcb.setRemind_user_ids("");
                }
            }
            request = UserApi.getSingleton().post_timeline_note_move_to_team(selectFolderBean, timeLineBean, dateSpanList);
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A reply that arrives but reports failure is passed on with the server's own
                // message.
                if (result.isOperationSuccess()) {
                    JSONObject jsonObject = result.getData();
                    if (object instanceof OrdinaryBean) {//普通笔记
                        OrdinaryBean bean = (OrdinaryBean) object;
                        OrdinaryBean ordinaryBean = JsonUtil.getBean(jsonObject.getString("note"), OrdinaryBean.class);
                        // If the returned note cannot be parsed, nothing is stored and the local
                        // note stays as it was.
                        if (ordinaryBean == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        // A non-empty server_id is what marks a note as online (see
                        // move_notes_to_team), so the returned note_id is copied into it.
                        ordinaryBean.setServer_id(ordinaryBean.getNote_id());
                        // The server copy is inserted before the old local note is deleted, so one
                        // copy of the note exists locally at every step.
                        OrdinaryUntils.getInstance().insert(ordinaryBean);
                        OrdinaryUntils.getInstance().delete(bean);
                        callBack.onFinish(ordinaryBean, true);
                    } else if (object instanceof StandBysBean) {//常用待办
                        StandBysBean bean = (StandBysBean) object;
                        JSONObject jsonNote = jsonObject.getJSONObject("note");
                        StandBysBean standBysBean = JsonUtil.getBean(jsonNote.toJSONString(), StandBysBean.class);
                        if (standBysBean == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        standBysBean.setServer_id(standBysBean.getNote_id());
                        List<StandBysChildBean> chunks = JsonUtil.getArrays(jsonNote.getString("chunks"), StandBysChildBean.class);
                        List<StandBysChildBean> chunkList = new ArrayList<>();
                        if (chunks != null) {
                            for (StandBysChildBean scb : chunks) {
                                if (scb == null) continue;
                                scb.setServer_id(scb.getChunk_id());
                                // Every chunk received is stored with delete_at reset to 0,
                                // whatever value the server sent. Null entries in the array are
                                // skipped.
                                scb.setDelete_at(0L);
                                chunkList.add(scb);
                            }
                        }
                        StandByUntils.getInstance().insert(standBysBean);
                        StandByChildUntils.getInstance().insertInTx(chunkList);
                        StandByUntils.getInstance().delete(bean);
                        // Chunks are removed by the old note's id, which comes from the original
                        // object and not from the server reply.
                        StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        callBack.onFinish(standBysBean, true);
                    } else if (object instanceof RemindBean) {//提醒
                        RemindBean bean = (RemindBean) object;
                        JSONObject jsonNote = jsonObject.getJSONObject("note");
                        RemindBean remindBean = JsonUtil.getBean(jsonNote.toJSONString(), RemindBean.class);
                        if (remindBean == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        remindBean.setServer_id(remindBean.getNote_id());
                        List<RemindChildBean> chunks = JsonUtil.getArrays(jsonNote.getString("chunks"), RemindChildBean.class);
                        List<RemindChildBean> chunkList = new ArrayList<>();
                        if (chunks != null) {
                            for (RemindChildBean rcb : chunks) {
                                if (rcb == null) continue;
                                rcb.setServer_id(rcb.getChunk_id());
                                rcb.setDelete_at(0L);
                                chunkList.add(rcb);
                            }
                        }
                        RemindUntils.getInstance().insert(remindBean);
                        RemindChildUntils.getInstance().insertList(chunkList);
                        RemindUntils.getInstance().delete(bean);
                        RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        callBack.onFinish(remindBean, true);
                    } else if (object instanceof TimeLineBean) {//时间轴
                        TimeLineBean bean = (TimeLineBean) object;
                        JSONObject jsonNote = jsonObject.getJSONObject("note");
                        TimeLineBean timeLineBean = JsonUtil.getBean(jsonNote.toJSONString(), TimeLineBean.class);
                        if (timeLineBean == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        timeLineBean.setServer_id(timeLineBean.getNote_id());
                        List<TimeLineModeBean> chunks = JsonUtil.getArrays(jsonNote.getString("chunks"), TimeLineModeBean.class);
                        List<TimeLineModeBean> chunkList = new ArrayList<>();
                        if (chunks != null) {
                            for (TimeLineModeBean tmb : chunks) {
                                if (tmb == null) continue;
                                tmb.setServer_id(tmb.getChunk_id());
                                tmb.setDelete_at(0L);
                                chunkList.add(tmb);
                            }
                        }
                        TimeLineUntils.getInstance().insert(timeLineBean);
                        TimeLineChildUntils.getInstance().insertList(chunkList);
                        TimeLineUntils.getInstance().delete(bean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        callBack.onFinish(timeLineBean, true);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String err_msg) {
                callBack.onError(err_msg);
            }

            @Override
            public void onNetError(String err_msg) {
                callBack.onError(err_msg);
            }
        });
    }

    /**
     * 笔记批量移动到团队
     *
     * @param notes
     * @param selectFolderBean
     * @param callBack
     */
    public void move_notes_to_team(final String move_note_typ, List<Object> notes, final FolderBean selectFolderBean, final NoteOperationHelper.BathNoteCallBack callBack) {
        final List<OrdinaryBean> local_comm_notes = new ArrayList<>();//本地普通笔记
        final List<OrdinaryBean> http_comm_notes = new ArrayList<>();//线上普通笔记
        // LinkedHashMap keeps each note paired with its chunk list in the order the notes were
        // passed in.
        final LinkedHashMap<StandBysBean, List<StandBysChildBean>> local_todo_notes = new LinkedHashMap<>();//本地待办卡片
        final LinkedHashMap<StandBysBean, List<StandBysChildBean>> http_todo_notes = new LinkedHashMap<>();//线上待办卡片
        final LinkedHashMap<RemindBean, List<RemindChildBean>> local_remind_notes = new LinkedHashMap<>();//本地提醒卡片
        final LinkedHashMap<RemindBean, List<RemindChildBean>> http_remind_notes = new LinkedHashMap<>();//线上提醒卡片
        final LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> local_timeline_notes = new LinkedHashMap<>();//本地时间轴
        final LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> http_timeline_notes = new LinkedHashMap<>();//线上时间轴

        final UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        // allList receives only chunk lists, so ordinary notes add nothing to the image upload.
        List<Object> allList = new ArrayList<>();
        int i = 0;
        for (Object object2 : notes) {
            ++i;
            if (object2 instanceof OrdinaryBean) {//普通笔记
                OrdinaryBean nb = (OrdinaryBean) object2;
                OrdinaryBean bean = nb.clone();
                // Unlike the single-note move, privacy is left as it was.
                bean.setVisibility("on");
                bean.setTop("off");
                bean.setTop_at(0L);
                // i starts at 1, so every note in the batch gets a distinct fold_at that rises in
                // list order: with a clock of 1000 the three notes get 1001, 1002 and 1003, and
                // the team folder keeps the caller's order.
                bean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                // A note with no server_id has never been uploaded, so it goes in the local list.
                // A note that has one goes in the online list, and the API receives the two sets
                // separately.
                if (StringUtils.isNull(bean.getServer_id())) {//本地笔记
                    local_comm_notes.add(bean);
                } else {
                    http_comm_notes.add(bean);
                }
            } else if (object2 instanceof StandBysBean) {//待办卡片
                StandBysBean tod = (StandBysBean) object2;
                StandBysBean standBysBean = tod.clone();
                standBysBean.setVisibility("on");
                standBysBean.setTop("off");
                standBysBean.setTop_at(0L);
                standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<StandBysChildBean> list_chunks = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
                // Each chunk gets emptied notify and done lists and the current user as creator,
                // as in the single-note move.
                for (StandBysChildBean pb : list_chunks) {//执行人置空
                    pb.setNotify_user_ids("");
                    pb.setOver_user_ids("");
                    pb.setCreater_id(userMessageBean.getUser_id());
                    pb.setCreater_nickname(userMessageBean.getNickname());
                    pb.setCreater_username(userMessageBean.getUsername());
                }
                allList.addAll(list_chunks);
                if (StringUtils.isNull(standBysBean.getServer_id())) {//本地卡片
                    local_todo_notes.put(standBysBean, list_chunks);
                } else {
                    http_todo_notes.put(standBysBean, list_chunks);
                }
            } else if (object2 instanceof RemindBean) {//提醒卡片
                RemindBean reb = (RemindBean) object2;
                RemindBean remindBean = reb.clone();
                remindBean.setVisibility("on");
                remindBean.setTop("off");
                remindBean.setTop_at(0L);
                remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<RemindChildBean> list_chunks = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
                // Unlike the single-note move, every chunk is pointed at the current user here,
                // including those whose list is "all".
                for (RemindChildBean rcb : list_chunks) {//提醒人置为自己
                    rcb.setRemind_user_ids(userMessageBean.getUser_id());
                }
                allList.addAll(list_chunks);
                if (StringUtils.isNull(remindBean.getServer_id())) {//本地卡片
                    local_remind_notes.put(remindBean, list_chunks);
                } else {
                    http_remind_notes.put(remindBean, list_chunks);
                }
            } else if (object2 instanceof TimeLineBean) {//时间轴
                TimeLineBean timeLineBean = (TimeLineBean) object2;
                TimeLineBean tlb = timeLineBean.clone();
                tlb.setVisibility("on");
                tlb.setTop("off");
                tlb.setTop_at(0L);
                tlb.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<TimeLineModeBean> list_chunks = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(tlb.getNote_id(), StringUtils.isInverted(tlb.getNote_id()));
                for (TimeLineModeBean rcb : list_chunks) {//需提醒的块提醒人置为自己，其余置空
                    // Chunks with no remind users stay empty. The rest go to the current user when
                    // NoteJudgeUtils.IsRemind accepts them and are cleared otherwise.
                    if (StringUtils.isNull(rcb.getRemind_user_ids())) continue;
                    if (NoteJudgeUtils.IsRemind(rcb)) {
                        rcb.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        rcb.setRemind_user_ids("");
                    }
                }
                allList.addAll(list_chunks);
                if (StringUtils.isNull(tlb.getServer_id())) {//本地笔记
                    local_timeline_notes.put(tlb, list_chunks);
                } else {//线上笔记
                    http_timeline_notes.put(tlb, list_chunks);
                }
            } else {
                // Any note of an unlisted type stops the whole batch here, before images are
                // uploaded or any request is built. Only clones have been changed so far, and
                // nothing is deleted.
                callBack.onError("类型错误");
                return;
            }
        }
        // Images found in the collected chunks are uploaded first. The move request is only built
        // once the upload reports onFinish.
        startUploadImages(StringUtils.getAllNoteImageList(allList), new OperationCallBack() {
            @Override
            public void onFinish() {
                PostRequest request = null;
                // move_note_typ alone decides which pair of collections is sent. Notes of any
                // other type in the input are collected above but are not sent or deleted.
                if ("common_note".equals(move_note_typ)) {
                    request = UserApi.getSingleton().post_common_notes_move_to_team(selectFolderBean, http_comm_notes, local_comm_notes);
                } else if ("todo_note".equals(move_note_typ)) {
                    request = UserApi.getSingleton().post_todo_notes_move_to_team(selectFolderBean, http_todo_notes, local_todo_notes);
                } else if ("remind_note".equals(move_note_typ)) {
                    request = UserApi.getSingleton().post_remind_notes_move_to_team(selectFolderBean, http_remind_notes, local_remind_notes);
                } else if ("timeline_note".equals(move_note_typ)) {
                    request = UserApi.getSingleton().post_timeline_notes_move_to_team(selectFolderBean, http_timeline_notes, local_timeline_notes);
                }
                HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        if (result.isOperationSuccess()) {
                            // Each entry of "notes" is one moved note. For card types it carries
                            // its own "chunks" array.
                            JSONArray jsonArray = result.getData().getJSONArray("notes");
                            List<Object> moved_notes = new ArrayList<>();
                            for (int m = 0; m < jsonArray.size(); ++m) {
                                JSONObject jsonObject = jsonArray.getJSONObject(m);
                                if ("common_note".equals(move_note_typ)) {//普通笔记
                                    OrdinaryBean ordinaryBean = JsonUtil.getBean(jsonObject.toJSONString(), OrdinaryBean.class);
                                    if (ordinaryBean != null) {
                                        ordinaryBean.setServer_id(ordinaryBean.getNote_id());
                                        OrdinaryUntils.getInstance().insert(ordinaryBean);
                                        moved_notes.add(ordinaryBean);
                                    }
                                } else if ("todo_note".equals(move_note_typ)) {//待办卡片
                                    StandBysBean standBysBean = JsonUtil.getBean(jsonObject.toJSONString(), StandBysBean.class);
                                    if (standBysBean != null) {
                                        standBysBean.setServer_id(standBysBean.getNote_id());
                                        StandByUntils.getInstance().insert(standBysBean);
                                        List<StandBysChildBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), StandBysChildBean.class);
                                        if (chunks != null && !chunks.isEmpty()) {
                                            for (StandBysChildBean cb : chunks) {
                                                cb.setServer_id(cb.getChunk_id());
                                            }
                                            StandByChildUntils.getInstance().insertInTx(chunks);
                                            moved_notes.add(standBysBean);
                                        }
                                    }
                                } else if ("remind_note".equals(move_note_typ)) {
                                    RemindBean remindBean = JsonUtil.getBean(jsonObject.toJSONString(), RemindBean.class);
                                    if (remindBean != null) {
                                        remindBean.setServer_id(remindBean.getNote_id());
                                        RemindUntils.getInstance().insert(remindBean);
                                        List<RemindChildBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                                        if (chunks != null && !chunks.isEmpty()) {
                                            for (RemindChildBean ab : chunks) {
                                                ab.setServer_id(ab.getChunk_id());
                                            }
                                            RemindChildUntils.getInstance().insertList(chunks);
                                            moved_notes.add(remindBean);
                                        }
                                    }
                                } else if ("timeline_note".equals(move_note_typ)) {
                                    TimeLineBean timeLineBean = JsonUtil.getBean(jsonObject.toJSONString(), TimeLineBean.class);
                                    if (timeLineBean != null) {
                                        timeLineBean.setServer_id(timeLineBean.getNote_id());
                                        TimeLineUntils.getInstance().insert(timeLineBean);
                                        List<TimeLineModeBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), TimeLineModeBean.class);
                                        if (chunks != null && !chunks.isEmpty()) {
                                            for (TimeLineModeBean ab : chunks) {
                                                ab.setServer_id(ab.getChunk_id());
                                            }
                                            TimeLineChildUntils.getInstance().insertList(chunks);
                                            moved_notes.add(timeLineBean);
                                        }
                                    }
                                }
                            }
                            // Old local rows are removed only after every returned note has been
                            // inserted. The removal covers all submitted notes, whether or not the
                            // server listed them in "notes".
                            if ("common_note".equals(move_note_typ)) {
                                OrdinaryUntils.getInstance().deleteInTx(local_comm_notes);
                                OrdinaryUntils.getInstance().deleteInTx(http_comm_notes);
                            } else if ("todo_note".equals(move_note_typ)) {
                                // Local and online maps are merged so a single loop removes both
                                // kinds of note together with their chunks, in the order they were
                                // collected.
                                LinkedHashMap<StandBysBean, List<StandBysChildBean>> hashMap = new LinkedHashMap<>();
                                hashMap.putAll(local_todo_notes);
                                hashMap.putAll(http_todo_notes);
                                for (StandBysBean standBysBean : (Set<StandBysBean>) hashMap.keySet()) {
                                    StandByUntils.getInstance().delete(standBysBean);
                                    StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
                                }
                            } else if ("remind_note".equals(move_note_typ)) {
                                LinkedHashMap<RemindBean, List<RemindChildBean>> hashMap = new LinkedHashMap<>();
                                hashMap.putAll(local_remind_notes);
                                hashMap.putAll(http_remind_notes);
                                for (RemindBean remindBean : (Set<RemindBean>) hashMap.keySet()) {
                                    RemindUntils.getInstance().delete(remindBean);
                                    RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                                }
                            } else if ("timeline_note".equals(move_note_typ)) {
                                LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> hashMap = new LinkedHashMap<>();
                                hashMap.putAll(local_timeline_notes);
                                hashMap.putAll(http_timeline_notes);
                                for (TimeLineBean timeLineBean : (Set<TimeLineBean>) hashMap.keySet()) {
                                    TimeLineUntils.getInstance().delete(timeLineBean);
                                    TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                                }
                            }
                            // Receives only the notes that were stored again locally. Failures
                            // before this point leave every local note in place.
                            callBack.onFinish(moved_notes, true);
                        } else {
                            callBack.onError(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String err_msg) {
                        callBack.onError(err_msg);
                    }

                    @Override
                    public void onNetError(String err_msg) {
                        callBack.onError(err_msg);
                    }
                });
            }
        });
    }

    /**
     * 循环器
     */
    public interface LoopCallBack {
        void onFinish();

        void onError(String err_msg);
    }

    /**
     * 多个笔记执行回调
     */
    public interface MultipleToDoNoteCallBack {
        void onFinish(List<StandBysBean> standBysBeans, long delete_at);

        void onError(String err_msg);
    }

    /**
     * 多个块执行回调
     */
    public interface MultipleToDoChunkCallBack {
        void onFinish(List<StandBysChildBean> chunks, long delete_at);

        void onError(String err_msg);
    }

    /**
     * 提醒多个笔记执行回调
     */
    public interface MultipleRemindNoteCallBack {
        void onFinish(List<RemindBean> remindBeans, long delete_at);

        void onError(String err_msg);
    }

    /**
     * 提醒多个块执行回调
     */
    public interface MultipleRemindChunkCallBack {
        void onFinish(List<RemindChildBean> chunks, long delete_at);

        void onError(String err_msg);
    }

    /**
     * 时间轴多个笔记执行回调
     */
    public interface MultipleTimeNoteCallBack {
        void onFinish(List<TimeLineBean> timeLineBeans, long delete_at);

        void onError(String err_msg);
    }

    /**
     * 普通笔记多个笔记执行回调
     */
    public interface MultipleCallBack {
        void onFinish(List<OrdinaryBean> ordinaryBeans, long delete_at);

        void onError(String err_msg);
    }

    /**
     * 更新数据回调
     */
    public interface SyncCallBack {
        /**
         * success tells whether the data update completed.
         */
        void onFinish(boolean success);
    }

    public interface OperationCallBack {
        /**
         * Has no error path, so a caller can only continue on onFinish.
         */
        void onFinish();
    }

}
