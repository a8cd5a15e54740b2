package com.solbeto.aiyanote.helper.team;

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
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves notes between personal space and teams through TeamApi. The local database is rewritten
 * only after the server confirms the move.
 */
public class TeamNoteOperationHelper {


    /**
     * Completion signal with no error path. It is used to continue the batch move once images are
     * handled.
     */
    public interface OperationCallBack {

        void onFinish();
    }





    /**
     * 移动某个笔记到个人或团队
     */
    private void note_move_Leap_model_to_http(Object baseNoteModel, FolderBean folderBean, NoteOperationHelper.UpdateNoteCallBack backCall) {
        // 当前登录用户信息
        PostRequest request = null;
        // The logged-in user becomes the creator of moved to-do chunks and is the only user kept
        // in remind ids.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        if (baseNoteModel instanceof OrdinaryBean) {
            // This branch sets fields on the passed object itself. The other three branches work
            // on a clone.
            OrdinaryBean ordinaryModel = (OrdinaryBean) baseNoteModel;
            // A moved note is made visible, unpinned and not private. Its fold time is set to now,
            // so it sorts as freshly moved in the target folder.
            ordinaryModel.setVisibility("on");
            ordinaryModel.setTop("off");
            ordinaryModel.setTop_at(0);
            ordinaryModel.setPrivacy("off");
            ordinaryModel.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // An empty team id on the target folder means the move goes to the user's own space.
            // Any other value moves the note into that team.
            if (StringUtils.isNull(folderBean.getTeam_id())) {
                request = TeamApi.getSingleton().post_common_note_move_to_user(folderBean, ordinaryModel);
            } else {
                request = TeamApi.getSingleton().post_common_note_move_to_team(folderBean, ordinaryModel);
            }
        } else if (baseNoteModel instanceof StandBysBean) {
            StandBysBean standBysModel = ((StandBysBean) baseNoteModel).clone();
            standBysModel.setVisibility("on");
            standBysModel.setTop("off");
            standBysModel.setTop_at(0);
            standBysModel.setPrivacy("off");
            standBysModel.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // Child chunks are rewritten so the current user becomes their creator, and their
            // notify and done user lists start out empty in the target.
            List<StandBysChildBean> childModel = StandByChildUntils.getInstance().selectMoveChunks(standBysModel.getNote_id());
            for (StandBysChildBean standBysChildModel : childModel) {
                standBysChildModel.setNotify_user_ids("");
                standBysChildModel.setOver_user_ids("");
                standBysChildModel.setCreater_id(userMessageBean.getUser_id());
                standBysChildModel.setCreater_username(userMessageBean.getUsername());
                standBysChildModel.setCreater_nickname(userMessageBean.getNickname());
            }

            if (StringUtils.isNull(folderBean.getTeam_id())) {
                request = TeamApi.getSingleton().post_todo_note_move_to_user(folderBean, standBysModel, childModel);
            } else {
                request = TeamApi.getSingleton().post_todo_note_move_to_team(folderBean, standBysModel, childModel);
            }
        } else if (baseNoteModel instanceof RemindBean) {
            RemindBean remindModel = ((RemindBean) baseNoteModel).clone();
            remindModel.setVisibility("on");
            remindModel.setTop("off");
            remindModel.setTop_at(0);
            remindModel.setPrivacy("off");
            remindModel.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> childModel = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindModel.getNote_id());
            for (RemindChildBean remindChildModel : childModel) {
                // Reduces remind ids the same way the batch move does, except that "all" is the
                // only value left untouched here.
                if (!"all".equals(remindChildModel.getRemind_user_ids())) {
                    if (remindChildModel.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        remindChildModel.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        remindChildModel.setRemind_user_ids("");
                    }
                }
            }
            if (StringUtils.isNull(folderBean.getTeam_id())) {
                request = TeamApi.getSingleton().post_remind_note_move_to_user(folderBean, remindModel, childModel);
            } else {
                request = TeamApi.getSingleton().post_remind_note_move_to_team(folderBean, remindModel, childModel);
            }
        } else if (baseNoteModel instanceof TimeLineBean) {
            TimeLineBean timeLineModel = ((TimeLineBean) baseNoteModel).clone();
            timeLineModel.setVisibility("on");
            timeLineModel.setTop("off");
            timeLineModel.setTop_at(0);
            timeLineModel.setPrivacy("off");
            timeLineModel.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> childModel = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineModel.getNote_id(), StringUtils.isInverted(timeLineModel.getNote_id()));
            for (TimeLineModeBean timelineChildModel : childModel) {
                if (!"all".equals(timelineChildModel.getRemind_user_ids())) {
                    if (timelineChildModel.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        timelineChildModel.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        timelineChildModel.setRemind_user_ids("");
                    }
                }
            }
            if (StringUtils.isNull(folderBean.getTeam_id())) {
                request = TeamApi.getSingleton().post_timeline_note_move_to_user(folderBean, timeLineModel, childModel);
            } else {
                request = TeamApi.getSingleton().post_timeline_note_move_to_team(folderBean, timeLineModel, childModel);
            }
        }

        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    JSONObject jsonObject = responseResult.getData();
                    if (baseNoteModel instanceof OrdinaryBean) {
                        OrdinaryBean oldNoteModel = (OrdinaryBean) baseNoteModel;
                        OrdinaryBean newNoteModel = JsonUtil.getBean(jsonObject.getString("note"), OrdinaryBean.class);
                        if (newNoteModel != null) {
                            // The server issues the moved note's id, and copying it into server_id
                            // marks the stored row as synced.
                            newNoteModel.setServer_id(newNoteModel.getNote_id());
                            // The new note is stored before the old one is deleted. If the delete
                            // fails, both rows exist and the note is not lost.
                            OrdinaryUntils.getInstance().insert(newNoteModel);
                            OrdinaryUntils.getInstance().delete(oldNoteModel);
                            backCall.onFinish(newNoteModel, true);
                        } else {
                            backCall.onError("数据解析失败");
                        }
                    } else if (baseNoteModel instanceof StandBysBean) {
                        StandBysBean oldNoteModel = (StandBysBean) baseNoteModel;
                        JSONObject jsonObjectNote = jsonObject.getJSONObject("note");
                        StandBysBean newNoteModel = JsonUtil.getBean(jsonObjectNote.toJSONString(), StandBysBean.class);
                        if (newNoteModel != null) {
                            newNoteModel.setServer_id(newNoteModel.getNote_id());
                            List<StandBysChildBean> standBysChildModelList = JsonUtil.getArrays(jsonObjectNote.getString("chunks"), StandBysChildBean.class);
                            List<StandBysChildBean> newStandBysChildModelList = new ArrayList<>();
                            if (standBysChildModelList != null) {
                                for (StandBysChildBean standBysChildModel : standBysChildModelList) {
                                    // Null entries in the parsed chunk array are skipped instead
                                    // of stored.
                                    if (standBysChildModel == null) {
                                        continue;
                                    }
                                    standBysChildModel.setServer_id(standBysChildModel.getChunk_id());
                                    // Chunks from the response are stored as not deleted, whatever
                                    // delete_at the server sent.
                                    standBysChildModel.setDelete_at(0);
                                    newStandBysChildModelList.add(standBysChildModel);
                                }
                            }
                            StandByUntils.getInstance().insert(newNoteModel);
                            StandByChildUntils.getInstance().insertInTx(newStandBysChildModelList);
                            // Removes the old note and then its chunks by the old note id. This
                            // runs only after the new note and chunks are in place.
                            StandByUntils.getInstance().delete(oldNoteModel);
                            StandByChildUntils.getInstance().deleteByNoteId(oldNoteModel.getNote_id());
                            backCall.onFinish(newNoteModel, true);
                        } else {
                            backCall.onError("数据解析失败");
                        }
                    } else if (baseNoteModel instanceof RemindBean) {
                        RemindBean oldNoteModel = (RemindBean) baseNoteModel;
                        JSONObject jsonObjectNewNote = jsonObject.getJSONObject("note");
                        RemindBean newNoteModel = JsonUtil.getBean(jsonObjectNewNote.toJSONString(), RemindBean.class);
                        if (newNoteModel != null) {
                            newNoteModel.setServer_id(newNoteModel.getNote_id());
                            List<RemindChildBean> remindChildModelList = JsonUtil.getArrays(jsonObjectNewNote.getString("chunks"), RemindChildBean.class);
                            List<RemindChildBean> newRemindChildModelList = new ArrayList<>();
                            if (remindChildModelList != null) {
                                for (RemindChildBean remindChildModel : remindChildModelList) {
                                    if (remindChildModel == null) {
                                        continue;
                                    }
                                    remindChildModel.setServer_id(remindChildModel.getChunk_id());
                                    remindChildModel.setDelete_at(0);
                                    newRemindChildModelList.add(remindChildModel);
                                }
                            }
                            RemindUntils.getInstance().insert(newNoteModel);
                            RemindChildUntils.getInstance().insertList(newRemindChildModelList);
                            RemindUntils.getInstance().delete(oldNoteModel);
                            RemindChildUntils.getInstance().deleteByNoteId(oldNoteModel.getNote_id());
                            backCall.onFinish(newNoteModel, true);
                        } else {
                            backCall.onError("数据解析失败");
                        }
                    } else if (baseNoteModel instanceof TimeLineBean) {
                        TimeLineBean oldNoteModel = (TimeLineBean) baseNoteModel;
                        JSONObject jsonObjectNewNote = jsonObject.getJSONObject("note");
                        TimeLineBean newNoteModel = JsonUtil.getBean(jsonObjectNewNote.toJSONString(), TimeLineBean.class);
                        if (newNoteModel != null) {
                            newNoteModel.setServer_id(newNoteModel.getNote_id());
                            List<TimeLineModeBean> timelineChildModelList = JsonUtil.getArrays(jsonObjectNewNote.getString("chunks"), TimeLineModeBean.class);
                            List<TimeLineModeBean> newTimelineChildModelList = new ArrayList<>();
                            if (timelineChildModelList != null) {
                                for (TimeLineModeBean timelineChildModel : timelineChildModelList) {
                                    if (timelineChildModel == null) {
                                        continue;
                                    }
                                    timelineChildModel.setServer_id(timelineChildModel.getChunk_id());
                                    timelineChildModel.setDelete_at(0);
                                    newTimelineChildModelList.add(timelineChildModel);
                                }
                            }
                            TimeLineUntils.getInstance().insert(newNoteModel);
                            TimeLineChildUntils.getInstance().insertList(newTimelineChildModelList);
                            TimeLineUntils.getInstance().delete(oldNoteModel);
                            TimeLineChildUntils.getInstance().deleteByNoteId(oldNoteModel.getNote_id());
                            backCall.onFinish(newNoteModel, true);
                        } else {
                            backCall.onError("数据解析失败");
                        }
                    }
                } else {
                    // The server refused the move. Its message goes to the caller and no local row
                    // is changed.
                    backCall.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                // Request and network failures are both reported through onError and leave the
                // database unchanged.
                backCall.onError(error);
            }

            @Override
            public void onNetError(String error) {
                backCall.onError(error);
            }
        });
    }

    /**
     * 批量转移团队笔记到团队
     */
    public void move_notes_to_team(String move_note_typ, String from_team_id, List<Object> baseNoteModelList, FolderBean folderBean, NoteOperationHelper.BathNoteCallBack backCall) {
        List<OrdinaryBean> local_comm_notes = new ArrayList<>();
        List<OrdinaryBean> http_comm_notes = new ArrayList<>();
        // LinkedHashMap keeps the notes in selection order, both for the request body and for the
        // later delete loop. Each key is a fresh clone, so every note gets its own entry.
        Map<StandBysBean, List<StandBysChildBean>> local_todo_notes = new LinkedHashMap<>();
        Map<StandBysBean, List<StandBysChildBean>> http_todo_notes = new LinkedHashMap<>();
        Map<RemindBean, List<RemindChildBean>> local_remind_notes = new LinkedHashMap<>();
        Map<RemindBean, List<RemindChildBean>> http_remind_notes = new LinkedHashMap<>();
        Map<TimeLineBean, List<TimeLineModeBean>> local_timeline_notes = new LinkedHashMap<>();
        Map<TimeLineBean, List<TimeLineModeBean>> http_timeline_notes = new LinkedHashMap<>();
        // The logged-in user becomes the creator of moved to-do chunks and is the only user kept
        // in remind ids.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        int i = 0;
        List<Object> mAllChildBean = new ArrayList<>();
        for (Object baseNoteModel : baseNoteModelList) {
            i++;
            if (baseNoteModel instanceof OrdinaryBean) {
                // Works on a clone, so the caller's beans keep their values until the move
                // succeeds. Unlike the single move, privacy is left as it was.
                OrdinaryBean ordinaryModel = ((OrdinaryBean) baseNoteModel).clone();
                ordinaryModel.setVisibility("on");
                ordinaryModel.setTop("off");
                ordinaryModel.setTop_at(0);
                // Gives each moved note its own fold time, rising in list order. Because i is
                // incremented before use, the first note gets now + 1. With now = 1000 and three
                // notes, the fold times are 1001, 1002 and 1003, so notes moved in one batch never
                // share a value.
                ordinaryModel.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                // A note with no server id has never been synced. It goes into the local list, and
                // a synced note goes into the http list. Both lists are sent in the same request,
                // so the server can tell which notes it already knows.
                if (StringUtils.isNull(ordinaryModel.getServer_id())) {
                    local_comm_notes.add(ordinaryModel);
                } else {
                    http_comm_notes.add(ordinaryModel);
                }
            } else if (baseNoteModel instanceof StandBysBean) {
                StandBysBean standBysModel = ((StandBysBean) baseNoteModel).clone();
                standBysModel.setVisibility("on");
                standBysModel.setTop("off");
                standBysModel.setTop_at(0);
                standBysModel.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                // Chunks are loaded from the database per note. They are re-owned by the current
                // user, and their notify and done lists are cleared before sending.
                List<StandBysChildBean> childModel = StandByChildUntils.getInstance().selectMoveChunks(standBysModel.getNote_id());
                for (StandBysChildBean standbyChildModel : childModel) {
                    standbyChildModel.setNotify_user_ids("");
                    standbyChildModel.setOver_user_ids("");
                    standbyChildModel.setCreater_id(userMessageBean.getUser_id());
                    standbyChildModel.setCreater_nickname(userMessageBean.getNickname());
                    standbyChildModel.setCreater_username(userMessageBean.getUsername());
                }

                // Collects the chunks of every note, so that all images they reference go into a
                // single startUploadImages call. The move request is built only after that call
                // reports back.
                mAllChildBean.addAll(childModel);
                if (StringUtils.isNull(standBysModel.getServer_id())) {
                    local_todo_notes.put(standBysModel, childModel);
                } else {
                    http_todo_notes.put(standBysModel, childModel);
                }
            } else if (baseNoteModel instanceof RemindBean) {
                RemindBean remindModel = ((RemindBean) baseNoteModel).clone();
                remindModel.setVisibility("on");
                remindModel.setTop("off");
                remindModel.setTop_at(0);
                remindModel.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<RemindChildBean> childModel = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindModel.getNote_id());
                for (RemindChildBean remindChildModel : childModel) {
                    // A chunk keeps its remind ids unchanged when they are empty or "all".
                    // Otherwise they shrink to the current user alone, or are cleared if that user
                    // is absent. For example, "u1,u2" with current user u1 becomes "u1", and "u3"
                    // becomes "".
                    if (StringUtils.isNull(remindChildModel.getRemind_user_ids()) || "all".equals(remindChildModel.getRemind_user_ids())) {
                        continue;
                    }
                    if (!remindChildModel.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        remindChildModel.setRemind_user_ids("");
                    } else {
                        remindChildModel.setRemind_user_ids(userMessageBean.getUser_id());
                    }
                }

                mAllChildBean.addAll(childModel);
                if (StringUtils.isNull(remindModel.getServer_id())) {
                    local_remind_notes.put(remindModel, childModel);
                } else {
                    http_remind_notes.put(remindModel, childModel);
                }
            } else if (baseNoteModel instanceof TimeLineBean) {
                TimeLineBean timeLineModel = ((TimeLineBean) baseNoteModel).clone();
                timeLineModel.setVisibility("on");
                timeLineModel.setTop("off");
                timeLineModel.setTop_at(0);
                timeLineModel.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<TimeLineModeBean> childModel = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineModel.getNote_id(), StringUtils.isInverted(timeLineModel.getNote_id()));
                for (TimeLineModeBean timelineChildModel : childModel) {
                    // Applies the same remind-id rule as reminder chunks: empty or "all" is kept,
                    // otherwise only the current user survives, or the ids are cleared.
                    if (StringUtils.isNull(timelineChildModel.getRemind_user_ids()) || "all".equals(timelineChildModel.getRemind_user_ids())) {
                        continue;
                    }
                    if (!timelineChildModel.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        timelineChildModel.setRemind_user_ids("");
                    } else {
                        timelineChildModel.setRemind_user_ids(userMessageBean.getUser_id());
                    }
                }

                mAllChildBean.addAll(childModel);
                if (StringUtils.isNull(timeLineModel.getServer_id())) {
                    local_timeline_notes.put(timeLineModel, childModel);
                } else {
                    http_timeline_notes.put(timeLineModel, childModel);
                }
            } else {
                // Any item that is not one of the four note types aborts the whole batch. This
                // happens before images or requests are touched, so no local rows have changed
                // yet.
                backCall.onError("类型错误");
                return;
            }
        }
        // Nothing is posted until this callback fires. A change that posts before it would send
        // chunks whose images have not been handed over yet.
        startUploadImages(StringUtils.getAllNoteImageList(mAllChildBean), new OperationCallBack() {
            @Override
            public void onFinish() {
                PostRequest request = null;
                // Only the collections for move_note_typ are sent. Notes of other types in the
                // input are cloned and sorted, but they are neither sent nor deleted afterwards.
                if ("common_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_common_notes_move_to_team(from_team_id, folderBean, http_comm_notes, local_comm_notes);
                } else if ("todo_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_todo_notes_move_to_team(from_team_id, folderBean, http_todo_notes, local_todo_notes);
                } else if ("remind_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_remind_notes_move_to_team(from_team_id, folderBean, http_remind_notes, local_remind_notes);
                } else if ("timeline_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_timeline_notes_move_to_team(from_team_id, folderBean, http_timeline_notes, local_timeline_notes);
                }
                HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess()) {
                            JSONObject jsonObject = responseResult.getData();
                            JSONArray jsonArray = jsonObject.getJSONArray("notes");
                            // This list holds the created notes and replaces the input list inside
                            // this callback.
                            List<Object> baseNoteModelList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObjectNote = jsonArray.getJSONObject(i);
                                if ("common_note".equals(move_note_typ)) {
                                    OrdinaryBean newOrdinaryBean = JsonUtil.getBean(jsonObjectNote.toJSONString(), OrdinaryBean.class);
                                    if (newOrdinaryBean != null) {
                                        newOrdinaryBean.setServer_id(newOrdinaryBean.getNote_id());
                                        OrdinaryUntils.getInstance().insert(newOrdinaryBean);
                                        baseNoteModelList.add(newOrdinaryBean);
                                    }
                                } else if ("todo_note".equals(move_note_typ)) {
                                    StandBysBean newStandBysBean = JsonUtil.getBean(jsonObjectNote.toJSONString(), StandBysBean.class);
                                    if (newStandBysBean != null) {
                                        newStandBysBean.setServer_id(newStandBysBean.getNote_id());
                                        StandByUntils.getInstance().insert(newStandBysBean);
                                        List<StandBysChildBean> standbyChildModelList = JsonUtil.getArrays(jsonObjectNote.getString("chunks"), StandBysChildBean.class);
                                        // A note is returned to the caller only when chunks came
                                        // back with it. The note row itself has already been
                                        // inserted either way.
                                        if (standbyChildModelList != null && !standbyChildModelList.isEmpty()) {
                                            for (StandBysChildBean standbyChildBean : standbyChildModelList) {
                                                standbyChildBean.setServer_id(standbyChildBean.getChunk_id());
                                            }
                                            StandByChildUntils.getInstance().insertInTx(standbyChildModelList);
                                            baseNoteModelList.add(newStandBysBean);
                                        }
                                    }
                                } else if ("remind_note".equals(move_note_typ)) {
                                    RemindBean newRemindBean = JsonUtil.getBean(jsonObjectNote.toJSONString(), RemindBean.class);
                                    if (newRemindBean != null) {
                                        newRemindBean.setServer_id(newRemindBean.getNote_id());
                                        RemindUntils.getInstance().insert(newRemindBean);
                                        List<RemindChildBean> remindChildModelList = JsonUtil.getArrays(jsonObjectNote.getString("chunks"), RemindChildBean.class);
                                        if (remindChildModelList != null && !remindChildModelList.isEmpty()) {
                                            for (RemindChildBean remindChildBean : remindChildModelList) {
                                                remindChildBean.setServer_id(remindChildBean.getChunk_id());
                                            }
                                            RemindChildUntils.getInstance().insertList(remindChildModelList);
                                            baseNoteModelList.add(newRemindBean);
                                        }
                                    }
                                } else if ("timeline_note".equals(move_note_typ)) {
                                    TimeLineBean newTimeLineBean = JsonUtil.getBean(jsonObjectNote.toJSONString(), TimeLineBean.class);
                                    if (newTimeLineBean != null) {
                                        newTimeLineBean.setServer_id(newTimeLineBean.getNote_id());
                                        TimeLineUntils.getInstance().insert(newTimeLineBean);
                                        List<TimeLineModeBean> timelineChildModelList = JsonUtil.getArrays(jsonObjectNote.getString("chunks"), TimeLineModeBean.class);
                                        if (timelineChildModelList != null && !timelineChildModelList.isEmpty()) {
                                            for (TimeLineModeBean timelineChildModel : timelineChildModelList) {
                                                timelineChildModel.setServer_id(timelineChildModel.getChunk_id());
                                            }
                                            TimeLineChildUntils.getInstance().insertList(timelineChildModelList);
                                            baseNoteModelList.add(newTimeLineBean);
                                        }
                                    }
                                }
                            }
                            // Old rows are removed only after every new row from the response is
                            // stored. The clones still carry the original note ids, so they
                            // identify the rows to delete.
                            if ("common_note".equals(move_note_typ)) {
                                OrdinaryUntils.getInstance().deleteInTx(local_comm_notes);
                                OrdinaryUntils.getInstance().deleteInTx(http_comm_notes);
                            } else if ("todo_note".equals(move_note_typ)) {
                                // Local and synced notes are merged so that one loop deletes each
                                // old note together with its chunks.
                                Map<StandBysBean, List<StandBysChildBean>> mapNote = new LinkedHashMap<>();
                                mapNote.putAll(local_todo_notes);
                                mapNote.putAll(http_todo_notes);
                                for (StandBysBean standBysBean : mapNote.keySet()) {
                                    StandByUntils.getInstance().delete(standBysBean);
                                    StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
                                }
                            } else if ("remind_note".equals(move_note_typ)) {
                                Map<RemindBean, List<RemindChildBean>> mapNote = new LinkedHashMap<>();
                                mapNote.putAll(local_remind_notes);
                                mapNote.putAll(http_remind_notes);
                                for (RemindBean remindBean : mapNote.keySet()) {
                                    RemindUntils.getInstance().delete(remindBean);
                                    RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                                }
                            } else if ("timeline_note".equals(move_note_typ)) {
                                Map<TimeLineBean, List<TimeLineModeBean>> mapNote = new LinkedHashMap<>();
                                mapNote.putAll(local_timeline_notes);
                                mapNote.putAll(http_timeline_notes);
                                for (TimeLineBean timeLineBean : mapNote.keySet()) {
                                    TimeLineUntils.getInstance().delete(timeLineBean);
                                    TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                                }
                            }
                            // The list holds the newly created notes in server response order, not
                            // the old ones.
                            backCall.onFinish(baseNoteModelList, true);
                        } else {
                            // The server refused the move. Its message goes to the caller, and the
                            // old notes stay in the database.
                            backCall.onError(responseResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // Request and network failures are both reported through onError and leave
                        // local notes unchanged.
                        backCall.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        backCall.onError(error);
                    }
                });
            }
        });
    }

}
