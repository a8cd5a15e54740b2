package com.solbeto.aiyanote.helper.team;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能作用:团队笔记数据操作工具类
 */
public class TeamNoteOperationHelper {

    /**
     * 本地修改todolist某一项，已同步过的记录待上传的修改项
     */
    private void local_todo_chunk_modify(List<String> list, StandBysChildBean bean, NoteOperationHelper.ObjectCallBack callBack) {
        StandByChildUntils.getInstance().insert(bean);
        // Change keys are recorded only for rows that have a server_id. A row that was never
        // synced has no server copy to patch, so nothing is queued for it here.
        if (!StringUtils.isNull(bean.getServer_id())) {
            ConversionBean.setLocalUpdataData(bean, list);
        }
        // The false flag means the change exists only locally. Methods that finish after a server
        // round-trip pass true.
        callBack.onFinish(bean, false);
    }

    /**
     * 按修改项组装todolist某一项的上传数据
     */
    private JSONObject getUpdateTodoChunkJsonObject(String key, JSONObject object, StandBysChildBean bean) {
        // A null object starts a new payload. Passing the returned object back in lets several
        // change keys accumulate into one upload payload, one key per call.
        if (object == null) {
            object = new JSONObject();
        }
        // This check stands apart from the else-if chain below. A key that matches none of the
        // constants leaves the object unchanged.
        if (ErrorKeyUtils.sort.equals(key)) {
            object.put("sort", Integer.valueOf(bean.getSort()));
        }
        if (ErrorKeyUtils.content.equals(key)) {
            object.put("content", bean.getContent());
        } else if (ErrorKeyUtils.done.equals(key)) {
            object.put("done", bean.getDone());
            object.put("done_at", Long.valueOf(bean.getDone_at()));
            object.put("doer_id", bean.getDoer_id());
            object.put("doer_nickname", bean.getDoer_nickname());
            object.put("doer_username", bean.getDoer_username());
        } else if (ErrorKeyUtils.close.equals(key)) {
            object.put("doer_id", bean.getDoer_id());
            object.put("doer_nickname", bean.getDoer_nickname());
            object.put("doer_username", bean.getDoer_username());
        } else if (ErrorKeyUtils.priority.equals(key)) {
            object.put("priority", bean.getPriority());
        } else if (ErrorKeyUtils.notify_user_ids.equals(key)) {
            object.put("notify_user_ids", bean.getNotify_user_ids());
        } else if (ErrorKeyUtils.constant_pattern.equals(key)) {
            object.put("notify_sms", bean.getNotify_sms());
            object.put("notify_desktop_popup", bean.getNotify_desktop_popup());
            object.put("notify_mobile_popup", bean.getNotify_mobile_popup());
            object.put("notify_hour", Integer.valueOf(bean.getNotify_hour()));
            object.put("notify_minute", Integer.valueOf(bean.getNotify_minute()));
            object.put("notify_predefined_aheads", bean.getNotify_predefined_aheads());
            object.put("notify_custom_aheads", bean.getNotify_custom_aheads());
            object.put("constant_pattern", bean.getConstant_pattern());
            object.put("notify_year", Integer.valueOf(bean.getNotify_year()));
            object.put("notify_month", Integer.valueOf(bean.getNotify_month()));
            object.put("notify_day", Integer.valueOf(bean.getNotify_day()));
            object.put("constant_dates", bean.getConstant_dates());
            object.put("constant_days_of_week", Integer.valueOf(bean.getConstant_days_of_week()));
            object.put("constant_year_from", Integer.valueOf(bean.getConstant_year_from()));
            object.put("constant_month_from", Integer.valueOf(bean.getConstant_month_from()));
            object.put("constant_day_from", Integer.valueOf(bean.getConstant_day_from()));
            object.put("constant_over_pattern", bean.getConstant_over_pattern());
            object.put("constant_days_of_month", Integer.valueOf(bean.getConstant_days_of_month()));
            object.put("constant_months_of_year", Integer.valueOf(bean.getConstant_months_of_year()));
            object.put("constant_times", Integer.valueOf(bean.getConstant_times()));
            object.put("constant_year_to", Integer.valueOf(bean.getConstant_year_to()));
            object.put("constant_month_to", Integer.valueOf(bean.getConstant_month_to()));
            object.put("constant_day_to", Integer.valueOf(bean.getConstant_day_to()));
            object.put("constant_days_of_year", bean.getConstant_days_of_year());
            object.put("constant_at", bean.getConstant_at());
        }
        return object;
    }

    /**
     * 1:获取todolist某一项
     */
    public void get_todo_chunk(String team_id, String chunk_id, NoteOperationHelper.GetChunkCallBack callBack) {
        GetRequest getRequest = TeamApi.getSingleton().get_todo_chunk(team_id, chunk_id);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    StandBysChildBean standBysChildBean = JsonUtil.getBean(responseResult.getData().getString("chunk"), StandBysChildBean.class);
                    // If the chunk fails to parse, nothing is stored and only onError is called.
                    // The crews are not read.
                    if (standBysChildBean == null) {
                        callBack.onError("数据解析失败");
                        return;
                    }
                    // The chunk came from the server, so chunk_id is copied into server_id to mark
                    // the stored row as synced.
                    standBysChildBean.setServer_id(standBysChildBean.getChunk_id());
                    // delete_at is set to 0, overwriting whatever value the parsed chunk carried,
                    // before the row is written.
                    standBysChildBean.setDelete_at(0L);
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    // crews may be missing or fail to parse. The callback always receives a
                    // non-null list, which is empty in that case.
                    List<CrewBean> crews = JsonUtil.getArrays(responseResult.getData().getString("crews"), CrewBean.class);
                    List<CrewBean> crewBeans = new ArrayList<>();
                    if (crews != null) {
                        crewBeans.addAll(crews);
                    }
                    callBack.onFinish(standBysChildBean, crewBeans);
                } else {
                    // Three server codes map to their own callbacks: a deleted note, a deleted
                    // chunk and no team access. Any other code goes to onError with the server
                    // message.
                    if ("NoteNotFound".equals(responseResult.getCode())) {
                        callBack.onNoteDelete(responseResult.getMsg());
                    } else if ("ChunkNotFound".equals(responseResult.getCode())) {
                        callBack.onChunkDelete(responseResult.getMsg());
                    } else if ("AccessTeamForbidden".equals(responseResult.getCode())) {
                        callBack.onNoAccess(responseResult.getMsg());
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        });
    }

    /**
     * 2:修改todolist界面主题配置
     */
    public void modify_todo_setting(String team_id, ThemeBean bean, String theme_type, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest;
        // theme_type picks both the endpoint here and, after success, the field of the team record
        // that the theme is stored in. Both chains must list the same five values.
        if ("today_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_today_todo_setting(team_id, bean);
        } else if ("coming_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_coming_todo_setting(team_id, bean);
        } else if ("done_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_done_todo_setting(team_id, bean);
        } else if ("expired_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_expired_todo_setting(team_id, bean);
        } else if ("assigned_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_assigned_todo_setting(team_id, bean);
        } else {
            // An unknown theme_type fails before any request is sent.
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // The team record is read again after the server accepts the change, and the
                    // theme is then written back into it.
                    ContactManagementBean managementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                    if ("today_todo_setting".equals(theme_type)) {
                        // error_data is cleared before the theme is stored, so the saved setting
                        // carries no pending error text.
                        bean.setError_data("");
                        managementBean.setToday_todo_setting_bean(bean);
                    } else if ("coming_todo_setting".equals(theme_type)) {
                        bean.setError_data("");
                        managementBean.setComing_todo_setting_bean(bean);
                    } else if ("done_todo_setting".equals(theme_type)) {
                        bean.setError_data("");
                        managementBean.setDone_todo_setting_bean(bean);
                    } else if ("expired_todo_setting".equals(theme_type)) {
                        bean.setError_data("");
                        managementBean.setExpired_todo_setting_bean(bean);
                    } else if ("assigned_todo_setting".equals(theme_type)) {
                        bean.setError_data("");
                        managementBean.setAssigned_todo_setting_bean(bean);
                    } else {
                        callBack.onError("未知类型");
                        return;
                    }
                    ContactManagementUtils.getInstance().insert(managementBean);
                    // true signals the theme was confirmed by the server before being saved
                    // locally.
                    callBack.onFinish(bean, true);
                } else {
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        });
    }

    /**
     * 3:草稿 ---- 处理离线的数据
     */
    public void draft_cover_content(String team_id, String chunk_id, String chunk_type, String note_content, LoopCallBack callBack) {
        // The time is taken once, before the request is built. The common_note request sends this
        // value, and on success every chunk type stores the same value as local_at. update_at is
        // read later, when the response arrives.
        final long local_at = SystemUtil.getlongcurrentTimeMillis();
        PostRequest postRequest;
        if ("common_note".equals(chunk_type)) {
            // Only the common_note request carries local_at. The three chunk requests send only
            // the ids and the content.
            postRequest = TeamApi.getSingleton().post_common_note_modify_content(team_id, chunk_id, note_content, local_at);
        } else if ("todo_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_todo_chunk_modify_content(team_id, chunk_id, note_content);
        } else if ("remind_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_remind_chunk_modify_content(team_id, chunk_id, note_content);
        } else if ("timeline_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_timeline_chunk_modify_content(team_id, chunk_id, note_content);
        } else {
            // An unknown chunk_type fails before any image upload or request, and no draft row is
            // written for it.
            callBack.onError("未知类型");
            return;
        }
        final PostRequest finalPostRequest = postRequest;
        List<String> imageList = StringUtils.getImageList(note_content);
        // The content request is posted only from this callback, after uploadImages is started
        // with the image list taken from note_content at index 0. OperationCallBack has no error
        // branch, so the post always waits for onFinish.
        uploadImages(imageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                HttpRequest.getSingleton().post(finalPostRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess()) {
                            if ("common_note".equals(chunk_type)) {
                                OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(chunk_id);
                                // If no local row exists for chunk_id, the local update is skipped
                                // without error. The draft is still deleted and onFinish is still
                                // called.
                                if (ordinaryBean != null) {
                                    ordinaryBean.setContent(note_content);
                                    ordinaryBean.setLocal_at(local_at);
                                    ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    OrdinaryUntils.getInstance().insert(ordinaryBean);
                                }
                            } else if ("todo_chunk".equals(chunk_type)) {
                                StandBysChildBean childBean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
                                if (childBean != null) {
                                    childBean.setContent(note_content);
                                    childBean.setLocal_at(local_at);
                                    childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    StandByChildUntils.getInstance().insert(childBean);
                                }
                            } else if ("remind_chunk".equals(chunk_type)) {
                                RemindChildBean remindChildBean = RemindChildUntils.getInstance().selectChunkId(chunk_id);
                                if (remindChildBean != null) {
                                    remindChildBean.setContent(note_content);
                                    remindChildBean.setLocal_at(local_at);
                                    remindChildBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    RemindChildUntils.getInstance().insert(remindChildBean);
                                }
                            } else if ("timeline_chunk".equals(chunk_type)) {
                                TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                                if (timeLineModeBean != null) {
                                    timeLineModeBean.setContent(note_content);
                                    timeLineModeBean.setLocal_at(local_at);
                                    timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    TimeLineChildUntils.getInstance().insert(timeLineModeBean);
                                }
                            }
                            // The draft for this (chunk_id, chunk_type) pair is removed only after
                            // the server accepts the content. Every failure path goes through
                            // draft_cover_content_error instead.
                            DraftNoteModel model = DraftNoteUtils.getInstance().selectByModelId(chunk_id, chunk_type);
                            if (model != null) {
                                DraftNoteUtils.getInstance().delete(model);
                            }
                            callBack.onFinish();
                        } else {
                            draft_cover_content_error(team_id, chunk_id, chunk_type, note_content, responseResult.getMsg(), callBack);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        draft_cover_content_error(team_id, chunk_id, chunk_type, note_content, errorMsg, callBack);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        draft_cover_content_error(team_id, chunk_id, chunk_type, note_content, errorMsg, callBack);
                    }
                });
            }
        });
    }

    /**
     * Called on a rejected response, a failed request or a network error. Each known chunk type
     * gets a draft row with save_type "http" and mode_type equal to chunk_type. An unknown type
     * writes nothing but still reports the error.
     */
    private void draft_cover_content_error(String team_id, String chunk_id, String chunk_type, String note_content, String error, LoopCallBack callBack) {
        if ("common_note".equals(chunk_type)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(chunk_id);
            model.setMode_type("common_note");
            model.setNote_content(note_content);
            model.setSave_type("http");
            // create_at and update_at read the clock separately, so they can differ by a few
            // milliseconds.
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        } else if ("todo_chunk".equals(chunk_type)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(chunk_id);
            model.setMode_type("todo_chunk");
            model.setNote_content(note_content);
            model.setSave_type("http");
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        } else if ("remind_chunk".equals(chunk_type)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(chunk_id);
            model.setMode_type("remind_chunk");
            model.setNote_content(note_content);
            model.setSave_type("http");
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        } else if ("timeline_chunk".equals(chunk_type)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(chunk_id);
            model.setMode_type("timeline_chunk");
            model.setNote_content(note_content);
            model.setSave_type("http");
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        }
        // The error is reported after the draft row is written, so the caller sees the error only
        // once the content is held locally.
        callBack.onError(error);
    }

    /**
     * 4:todolist笔记 ----修复数据，保存界面数据到笔记
     */
    public void todo_note_recover(StandBysBean standBysBean, List<StandBysChildBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // The server path runs when the note has no note_id yet or already has a server_id. Only a
        // note with a note_id but no server_id is rebuilt purely from local rows.
        if (StringUtils.isNull(standBysBean.getNote_id()) || !StringUtils.isNull(standBysBean.getServer_id())) {
            PostRequest postRequest = TeamApi.getSingleton().post_todo_note_recover(standBysBean.getTeam_id(), standBysBean.getNote_id(), beans);
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    // A successful code without a data object or a "chunks" key is treated as an
                    // error and passed the server message.
                    if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                        List<StandBysChildBean> standBysChildBeans = JsonUtil.getArrays(responseResult.getData().getString("chunks"), StandBysChildBean.class);
                        // If the chunks fail to parse, the local rows are left untouched.
                        if (standBysChildBeans == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        for (int i = 0; i < standBysChildBeans.size(); i++) {
                            StandBysChildBean bean = standBysChildBeans.get(i);
                            // Copying chunk_id into server_id marks each returned row as synced,
                            // which is what local_todo_chunk_modify checks before recording
                            // changes for upload.
                            bean.setServer_id(bean.getChunk_id());
                        }
                        // Deleting every child row of the note and then inserting the returned
                        // list makes the server's chunks the complete child set. A chunk left out
                        // of the response does not survive locally.
                        StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
                        StandByChildUntils.getInstance().insertInTx(standBysChildBeans);
                        // true signals the child rows now mirror the server.
                        callBack.onFinish(standBysBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String errorMsg) {
                    callBack.onError(errorMsg);
                }
            });
        } else {
            local_todo_note_recover(standBysBean, beans, callBack);
        }
    }

    /**
     * 4.1:--local todolist recover
     */
    private void local_todo_note_recover(StandBysBean standBysBean, List<StandBysChildBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // Local recover replaces all child rows of the note with the given list. false tells the
        // caller nothing was sent to the server.
        StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
        StandByChildUntils.getInstance().insertInTx(beans);
        callBack.onFinish(standBysBean, false);
    }

    /**
     * 5：remindlist笔记 ----修复数据，保存界面数据到笔记
     */
    public void remind_note_recover(RemindBean remindBean, List<RemindChildBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (StringUtils.isNull(remindBean.getNote_id()) || !StringUtils.isNull(remindBean.getServer_id())) {
            PostRequest postRequest = TeamApi.getSingleton().post_remind_note_recover(remindBean.getTeam_id(), remindBean.getNote_id(), beans);
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                        List<RemindChildBean> remindChildBeans = JsonUtil.getArrays(responseResult.getData().getString("chunks"), RemindChildBean.class);
                        if (remindChildBeans == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        for (int i = 0; i < remindChildBeans.size(); i++) {
                            RemindChildBean bean = remindChildBeans.get(i);
                            bean.setServer_id(bean.getChunk_id());
                        }
                        // The old reminder rows are deleted before the server's list is inserted,
                        // so the returned chunks become the complete set.
                        RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                        RemindChildUntils.getInstance().insertList(remindChildBeans);
                        callBack.onFinish(remindBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String errorMsg) {
                    callBack.onError(errorMsg);
                }
            });
        } else {
            local_remind_note_recover(remindBean, beans, callBack);
        }
    }

    /**
     * 5.1:--local remindlist recover
     */
    private void local_remind_note_recover(RemindBean remindBean, List<RemindChildBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // All reminder rows for the note are replaced with the given list, and no request is sent.
        RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
        RemindChildUntils.getInstance().insertList(beans);
        callBack.onFinish(remindBean, false);
    }

    /**
     * 6:timelinelist笔记 ----修复数据，保存界面数据到笔记
     */
    public void timeline_note_recover(TimeLineBean timeLineBean, List<TimeLineModeBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (StringUtils.isNull(timeLineBean.getNote_id()) || !StringUtils.isNull(timeLineBean.getServer_id())) {
            PostRequest postRequest = TeamApi.getSingleton().post_timeline_note_recover(timeLineBean.getTeam_id(), timeLineBean.getNote_id(), beans);
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                        List<TimeLineModeBean> timeLineModeBeans = JsonUtil.getArrays(responseResult.getData().getString("chunks"), TimeLineModeBean.class);
                        if (timeLineModeBeans == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        for (int i = 0; i < timeLineModeBeans.size(); i++) {
                            TimeLineModeBean bean = timeLineModeBeans.get(i);
                            bean.setServer_id(bean.getChunk_id());
                        }
                        // The old timeline rows are deleted before the server's list is inserted,
                        // so the returned chunks become the complete set.
                        TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                        TimeLineChildUntils.getInstance().insertList(timeLineModeBeans);
                        callBack.onFinish(timeLineBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String errorMsg) {
                    callBack.onError(errorMsg);
                }
            });
        } else {
            timeline_remind_note_recover(timeLineBean, beans, callBack);
        }
    }

    /**
     * 6.1:--local timelinelist recover
     */
    private void timeline_remind_note_recover(TimeLineBean timeLineBean, List<TimeLineModeBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // All timeline rows for the note are replaced with the given list, and no request is sent.
        TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
        TimeLineChildUntils.getInstance().insertList(beans);
        callBack.onFinish(timeLineBean, false);
    }


    /*-----------------------------------------------------回调---------------------------------------------------------*/

    public interface LoopCallBack {
        /**
         * draft_cover_content ends each call with exactly one of onFinish or onError once its
         * request completes or is refused.
         */
        void onFinish();

        void onError(String error);
    }

    public interface OperationCallBack {
        /**
         * Has no error path. Callers continue only from onFinish.
         */
        void onFinish();
    }
}
