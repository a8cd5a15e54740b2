package com.solbeto.aiyanote.helper.team;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Team timeline note and chunk operations. Each one takes the local-only path when the bean's
 * server_id is empty and goes to the server otherwise. The boolean passed to callbacks is true
 * only when a server request succeeded.
 */
public class TeamNoteOperationHelper {

    public interface OperationCallBack {
        /**
         * 完成事件
         */
        void onFinish();
    }

    /**
     * Swaps the local note and its chunks for the server's copies once creation succeeds. On any
     * failure the original local bean is returned with false and nothing local is changed.
     */
    private void upload_after_timeline_note_create(FolderBean bean, TimeLineBean timeLineBean, List<TimeLineModeBean> timeLineBeans, List<TimeLineModeBean> data_chunks, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest request = TeamApi.getSingleton().post_timeline_note_create(bean, timeLineBean, timeLineBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Both a success flag and a "note" key are needed. Without either, the local note
                // is kept as it is.
                if (responseResult.isOperationSuccess() && responseResult.getData().containsKey("note")) {
                    TimeLineBean newNote = (TimeLineBean) JsonUtil.getBean(responseResult.getData().getString("note"), TimeLineBean.class);
                    if (newNote != null) {
                        //设置服务器Id，此将作为网络操作Id
                        newNote.setServer_id(newNote.getNote_id());
                        // A delete_at of 0 marks the server copy as live.
                        newNote.setDelete_at(0L);
                        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
                        // Chunks are read from inside the note object, not the top level. A
                        // missing array gives an empty list, so the note is stored with no chunks.
                        List<TimeLineModeBean> chunks = JsonUtil.getArrays(responseResult.getData().getJSONObject("note").getString("chunks"), TimeLineModeBean.class);
                        if (chunks != null) {
                            timeLineModeBeans.addAll(chunks);
                        }
                        for (int i = 0; i < timeLineModeBeans.size(); i++) {
                            // Copying chunk_id into server_id makes later edits on these chunks
                            // take the server path.
                            timeLineModeBeans.get(i).setServer_id(timeLineModeBeans.get(i).getChunk_id());
                        }

                        //开始更新操作记录
                        List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(timeLineBean.getTeam_id(), timeLineBean.getNote_id());
                        // Records queued under the old local note id are moved onto the server
                        // note id, both as server_id and local_id, so pending operations target
                        // the created note.
                        if (!operatingRecordBeans.isEmpty()) {
                            for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                operatingRecordBean.setServer_id(newNote.getNote_id());
                                operatingRecordBean.setLocal_id(newNote.getNote_id());
                                OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                            }
                        }
                        //正在对创建便签期间的数据进行差异化修改
                        DataComparisonUtil.DataComparisonTimeLineChunk(data_chunks, timeLineModeBeans, newNote);
                        //直接删除
                        TimeLineUntils.getInstance().delete(timeLineBean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                        //备份最新服务器便签
                        TimeLineUntils.getInstance().insert(newNote);
                        //备份最新服务器数据块
                        TimeLineChildUntils.getInstance().insertList(timeLineModeBeans);

                        callBack.onFinish(newNote, true);
                    } else {
                        callBack.onFinish(timeLineBean, false);
                    }
                } else {
                    callBack.onFinish(timeLineBean, false);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFinish(timeLineBean, false);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onFinish(timeLineBean, false);
            }
        });
    }

    /**
     * Stored locally only, with no request, so the flag is false.
     */
    public void local_post_timeline_chunk_create(TimeLineModeBean timeLineModeBean, NoteOperationHelper.ObjectCallBack callBack) {
        //新插入的，默认不同步
        TimeLineChildUntils.getInstance().insert(timeLineModeBean);
        callBack.onFinish(timeLineModeBean, false);
    }

    /**
     * Fetches one chunk and stores it locally. Server codes for a deleted note, a deleted chunk
     * and lost team access go to their own callbacks; any other failure goes to onError.
     */
    public void get_timeline_chunk(String noteId, String chunkId, NoteOperationHelper.GetTimeLineChunkCallBack callBack) {
        GetRequest request = TeamApi.getSingleton().get_timeline_chunk(noteId, chunkId);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    TimeLineModeBean localTimeLineModeBean = (TimeLineModeBean) JsonUtil.getBean(responseResult.getData().getString("chunk"), TimeLineModeBean.class);
                    if (localTimeLineModeBean == null) {
                        callBack.onError("数据解析失败");
                    } else {
                        //设置服务器Id，此将作为网络操作Id
                        localTimeLineModeBean.setServer_id(localTimeLineModeBean.getChunk_id());
                        localTimeLineModeBean.setDelete_at(0L);
                        //备份最新服务器数据块
                        TimeLineChildUntils.getInstance().insert(localTimeLineModeBean);
                        //设置共享用户数据
                        List<CrewBean> crewBeanList = JsonUtil.getArrays(responseResult.getData().getString("crews"), CrewBean.class);
                        // Crews passed to the callback are never null; a missing array becomes an
                        // empty list.
                        List<CrewBean> localCrewBeans = new ArrayList<>();
                        if (crewBeanList != null) {
                            localCrewBeans.addAll(crewBeanList);
                        }
                        callBack.onFinish(localTimeLineModeBean, localCrewBeans);
                    }
                } else {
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
            public void onNetError(String netError) {
                callBack.onError(netError);
            }
        });
    }


    /**
     * The parent note must exist locally, or the call fails without any request. A chunk with no
     * server_id is changed locally only.
     */
    public void post_timeline_chunk_modify(List<String> chunks, TimeLineModeBean updata_mode, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        if (TimeLineUntils.getInstance().selectNoteId(updata_mode.getNote_id()) == null) {
            callBack.onError("该数据块所属便签不存在");
        } else {
            if (StringUtils.isNull(updata_mode.getServer_id())) {
                local_timeline_chunk_modify(chunks, updata_mode, callBack);
            } else {
                //筛选出尚未上传的图片，上传后再提交修改
                List<String> strings = StringUtils.getImageList(updata_mode.getContent());
                List<String> images = new ArrayList<>();
                // Keeps only image paths not already in OSS, each path once.
                for (int i = 0; i < strings.size(); i++) {
                    if (!AliOssUtil.getInstance().exist(strings.get(i))) {
                        if (!images.contains(strings.get(i))) {
                            images.add(strings.get(i));
                        }
                    }
                }
                // The modify request is sent only from this callback, after the upload step
                // finishes. The callback has no result, so it carries no upload status.
                startUploadImages(deduplicationImages(images), new OperationCallBack() {
                    @Override
                    public void onFinish() {
                        timeline_chunk_modify(chunks, updata_mode, callBack);
                    }
                });
            }
        }

    }

    /**
     * Only the fields named in chunks are sent, plus chunk_id and team_id every time. An empty
     * list sends just the two ids.
     */
    private void timeline_chunk_modify(List<String> chunks, TimeLineModeBean updata_mode, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < chunks.size(); i++) {
            jsonObject = getUpdateTimeLineChunkJsonObject(chunks.get(i), jsonObject, updata_mode);
        }
        jsonObject.put("chunk_id", updata_mode.getChunk_id());
        jsonObject.put("team_id", updata_mode.getTeam_id());
        PostRequest request = TeamApi.getSingleton().post_timeline_chunk_modify(jsonObject);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // standbyString2 is cleared before the server-confirmed chunk is saved. The
                    // local move paths clear it the same way for new chunks.
                    updata_mode.setStandbyString2("");
                    TimeLineChildUntils.getInstance().insert(updata_mode);
                    callBack.onFinish(updata_mode, true);
                } else {
                    // A server rejection, a failed request and a network error all end in the same
                    // draft-and-error handling.
                    http_error_timeline_chunk_modify(chunks, updata_mode, responseResult.getMsg(), callBack);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                http_error_timeline_chunk_modify(chunks, updata_mode, errorMsg, callBack);
            }

            @Override
            public void onNetError(String netError) {
                http_error_timeline_chunk_modify(chunks, updata_mode, netError, callBack);
            }
        });
    }

    /**
     * 请求失败回调方法
     * <p>
     * 如果当前修改的包含内容修改，则需要备份草稿保存到本地，然后回调错误
     *
     * @param chunks    修改内容标记
     * @param updata_mode 操作对象
     * @param error_msg 错误内容
     * @param callBack  回调
     */
    private void http_error_timeline_chunk_modify(List<String> chunks, TimeLineModeBean updata_mode, String error_msg, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // Only a content change is saved as a draft. Other changed fields are not kept when the
        // request fails. The draft is keyed by chunk_id with save_type "http", and its create and
        // update times are the same moment.
        if (chunks.contains(ErrorKeyUtils.content)) {
            //备份草稿到本地
            DraftNoteModel draftNoteModel = new DraftNoteModel();
            draftNoteModel.setModel_id(updata_mode.getChunk_id());
            draftNoteModel.setMode_type("timeline_chunk");
            draftNoteModel.setNote_content(updata_mode.getContent());
            draftNoteModel.setSave_type("http");
            draftNoteModel.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            draftNoteModel.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(draftNoteModel);
        }
        callBack.onError(error_msg);
    }


    /**
     * 本地修改，如果此数据已在服务器存在，则将本次修改内容保存到修改内容标记中
     */
    private void local_timeline_chunk_modify(List<String> chunks, TimeLineModeBean updata_mode, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //更新以下数据
        TimeLineChildUntils.getInstance().insert(updata_mode);
        if (!StringUtils.isNull(updata_mode.getServer_id())) {
            // For a chunk that already exists on the server, the changed keys are recorded so they
            // can be sent later.
            ConversionBean.setLocalUpdataData(updata_mode, chunks);
        }
        callBack.onFinish(updata_mode, false);
    }

    /**
     * Adds the fields for one change key to the JSON. Unknown keys add nothing. A remind_type key
     * adds four reminder fields, and a remind_time key adds five date fields sent as integers.
     */
    private JSONObject getUpdateTimeLineChunkJsonObject(String key, JSONObject jsonObject, TimeLineModeBean timeLineModeBean) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (ErrorKeyUtils.content.equals(key)) {
            jsonObject.put("content", timeLineModeBean.getContent());
        } else if (ErrorKeyUtils.priority.equals(key)) {
            jsonObject.put("priority", timeLineModeBean.getPriority());
        } else if (ErrorKeyUtils.remind_type.equals(key)) {
            jsonObject.put("remind_sms", timeLineModeBean.getRemind_sms());
            jsonObject.put("remind_desktop_popup", timeLineModeBean.getRemind_desktop_popup());
            jsonObject.put("remind_mobile_popup", timeLineModeBean.getRemind_mobile_popup());
            jsonObject.put("remind_user_ids", timeLineModeBean.getRemind_user_ids());
        } else if (ErrorKeyUtils.remind_time.equals(key)){
            jsonObject.put("remind_year", Integer.valueOf(timeLineModeBean.getRemind_year()));
            jsonObject.put("remind_month", Integer.valueOf(timeLineModeBean.getRemind_month()));
            jsonObject.put("remind_day", Integer.valueOf(timeLineModeBean.getRemind_day()));
            jsonObject.put("remind_hour", Integer.valueOf(timeLineModeBean.getRemind_hour()));
            jsonObject.put("remind_minute", Integer.valueOf(timeLineModeBean.getRemind_minute()));
        }
        return jsonObject;
    }

    /**
     * 删除数据块
     *
     * @param timeLineModeBean 删除数据块
     * @param callBack         回调
     */
    public void post_timeline_chunk_delete(TimeLineModeBean timeLineModeBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // A chunk never uploaded is removed locally with no request.
        if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
            local_timeline_chunk_delete(timeLineModeBean, callBack);
        } else {
            PostRequest request = TeamApi.getSingleton().post_timeline_chunk_delete(timeLineModeBean.getTeam_id(), timeLineModeBean.getChunk_id());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (responseResult.isOperationSuccess()) {
                        // A recycle copy is written first. The stored row is then re-read by
                        // chunk_id so that the row in the database is the one deleted.
                        RecycleNoteUntils.getInstance().insertTimeLineBlock(timeLineModeBean);
                        TimeLineModeBean timeLineModeBean1 = TimeLineChildUntils.getInstance().selectChunkId(timeLineModeBean.getChunk_id());
                        TimeLineChildUntils.getInstance().delete(timeLineModeBean1);
                        callBack.onFinish(timeLineModeBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String netError) {
                    callBack.onError(netError);
                }
            });
        }

    }

    private void local_timeline_chunk_delete(TimeLineModeBean timeLineModeBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //删除数据块，放入回收站
        RecycleNoteUntils.getInstance().insertTimeLineBlock(timeLineModeBean);
        TimeLineChildUntils.getInstance().delete(timeLineModeBean);
        callBack.onFinish(timeLineModeBean, false);
    }


    /**
     * 移动数据块到团队
     */
    public void post_timeline_chunk_move_to_team(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // Four cases by which side has a server_id: local to local moves in the database; a local
        // or server chunk moving into a server note goes through the server; a server chunk moving
        // into a local note is deleted remotely and then created locally.
        if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
            //原数据块为本地数据
            if (StringUtils.isNull(timeLineBean.getServer_id())) {
                //目标便签也是本地便签，本地移动
                post_timeline_chunk_move_all_local(timeLineModeBean, timeLineBean, callBack);
            } else {
                //目标便签在云端，请求服务器移动
                post_timeline_chunk_move_all_http(timeLineModeBean, timeLineBean, callBack);
            }
        } else {
            //原数据块是云端数据
            if (StringUtils.isNull(timeLineBean.getServer_id())) {
                //目标为本地便签，先删除原数据块再本地创建
                post_timeline_chunk_move_local_note(timeLineModeBean, timeLineBean, callBack);
            } else {
                //云端对云端，直接移动
                post_timeline_chunk_move_all_http(timeLineModeBean, timeLineBean, callBack);
            }
        }
    }

    /**
     * 数据块从团队移动到用户空间
     */
    public void post_timeline_chunk_move_to_user(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // Same case split as the move to a team; which server endpoint is used is chosen later
        // from the target's team_id.
        if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
            //原数据块为本地数据
            if (StringUtils.isNull(timeLineBean.getServer_id())) {
                //目标便签也是本地便签，本地移动
                post_timeline_chunk_move_all_local(timeLineModeBean, timeLineBean, callBack);
            } else {
                //目标便签在云端，请求服务器移动
                post_timeline_chunk_move_all_http(timeLineModeBean, timeLineBean, callBack);
            }
        } else {
            //原数据块是云端数据
            if (StringUtils.isNull(timeLineBean.getServer_id())) {
                //目标为本地便签，先删除原数据块再本地创建
                post_timeline_chunk_move_local_note(timeLineModeBean, timeLineBean, callBack);
            } else {
                //云端对云端，直接移动
                post_timeline_chunk_move_all_http(timeLineModeBean, timeLineBean, callBack);
            }
        }
    }

    /**
     * 通过用户接口移动数据块，请求失败时改为本地移动
     */
    private void post_timeline_chunk_move_local_chunk(TimeLineModeBean local_chunk, TimeLineBean toMoveBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // Only a failed request or a network error falls back to a local move. A server rejection
        // is reported as an error and nothing local changes.
        PostRequest request = UserApi.getSingleton().post_timeline_chunk_move_to_team(local_chunk, toMoveBean);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    //删除本地旧数据块
                    TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(local_chunk.getChunk_id());
                    TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                    //将新的数据块存储
                    if (responseResult.getData().containsKey("data") && responseResult.getData().getJSONObject("data").containsKey("chunk")) {
                        TimeLineModeBean timeLineModeBean1 = (TimeLineModeBean) JsonUtil.getBean(responseResult.getData().getJSONObject("data").getString("chunk"), TimeLineModeBean.class);
                        //设置服务器Id，此将作为网络操作Id
                        if (timeLineModeBean1 != null) {
                            timeLineModeBean1.setServer_id(timeLineModeBean1.getChunk_id());
                            timeLineModeBean1.setDelete_at(0L);
                        }
                        TimeLineChildUntils.getInstance().insert(timeLineModeBean1);
                        callBack.onFinish(timeLineModeBean1, true);
                    } else {
                        callBack.onError("数据解析失败");
                    }


                } else {
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                //自动移动数据块
                local_timeline_chunk_move(local_chunk, toMoveBean, callBack);
            }

            @Override
            public void onNetError(String netError) {
                //自动移动数据块
                local_timeline_chunk_move(local_chunk, toMoveBean, callBack);
            }
        });
    }


    private void post_timeline_chunk_move_all_local(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //移动数据块
        local_timeline_chunk_move(timeLineModeBean, timeLineBean, callBack);
    }

    /**
     * 先删除原数据块，再在目标本地便签中创建数据块
     */
    private void post_timeline_chunk_move_local_note(TimeLineModeBean local_chunk, TimeLineBean toMoveBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //删除原数据块
        post_timeline_chunk_delete(local_chunk, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
            @Override
            public void onFinish(TimeLineModeBean timeLineModeBean, boolean http_operate) {
                //在目标便签中本地创建数据块
                local_timeline_chunk_move_create_local_note(local_chunk, toMoveBean, callBack);
            }

            @Override
            public void onError(String error) {
                if (StringUtils.isNull(local_chunk.getTeam_id())) {
                    //个人用户空间，正常移动
                    local_timeline_chunk_move(local_chunk, toMoveBean, callBack);
                } else {
                    //团队请求失败就失败
                    callBack.onError(error);
                }
            }
        });


    }

    /**
     * 根据目标便签是否属于团队选择接口，在服务器上直接移动数据块
     */
    private void post_timeline_chunk_move_all_http(TimeLineModeBean local_chunk, TimeLineBean bean1, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        PostRequest request;
        // A non-empty team_id on the target note selects the team move endpoint; otherwise the
        // user move endpoint is used.
        if (!StringUtils.isNull(bean1.getTeam_id())) {
            request = TeamApi.getSingleton().post_timeline_chunk_move_to_team(local_chunk, bean1);
        } else {
            request = TeamApi.getSingleton().post_timeline_chunk_move_to_user(local_chunk, bean1);
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    //删除旧数据块
                    TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(local_chunk.getChunk_id());
                    TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                    //本地备份新数据块
                    if (responseResult.getData().containsKey("chunk")) {
                        TimeLineModeBean timeLineModeBean1 = (TimeLineModeBean) JsonUtil.getBean(responseResult.getData().getString("chunk"), TimeLineModeBean.class);
                        //设置服务器Id，此将作为网络操作Id
                        if (timeLineModeBean1 != null) {
                            timeLineModeBean1.setServer_id(timeLineModeBean1.getChunk_id());
                            timeLineModeBean1.setDelete_at(0L);
                        }
                        TimeLineChildUntils.getInstance().insert(timeLineModeBean1);
                        callBack.onFinish(timeLineModeBean1, true);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else if ("AccessTeamForbidden".equals(responseResult.getCode()) || "TeamOperationForbidden".equals(responseResult.getCode())) {
                    //当前不是团队成员了，不能执行本地逻辑
                    callBack.onError(responseResult.getMsg());
                } else {
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onError(netError);
            }
        });
    }

    /**
     * A source row that has a server_id is soft-deleted by stamping delete_at, so the removal can
     * still reach the server. A local-only source row is removed outright. The passed bean is then
     * reused as a new local chunk in the target note.
     */
    private void local_timeline_chunk_move(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //移动数据块
        TimeLineModeBean timeLineModeBean1 = TimeLineChildUntils.getInstance().selectChunkId(timeLineModeBean.getChunk_id());
        if (!StringUtils.isNull(timeLineModeBean1.getServer_id())) {
            timeLineModeBean1.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineChildUntils.getInstance().insert(timeLineModeBean1);
        } else {
            TimeLineChildUntils.getInstance().delete(timeLineModeBean1);
        }

        timeLineModeBean.setNote_id(timeLineBean.getNote_id());
        // The new chunk_id comes from the current time. An empty server_id keeps the moved chunk
        // local-only.
        timeLineModeBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        timeLineModeBean.setServer_id("");
        timeLineModeBean.setTeam_id(timeLineBean.getTeam_id());
        timeLineModeBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setStandbyString2("");
        TimeLineChildUntils.getInstance().insert(timeLineModeBean);

        callBack.onFinish(timeLineModeBean, false);

    }

    /**
     * Same as the second half of local_timeline_chunk_move, without touching the source row. The
     * caller has already deleted it through post_timeline_chunk_delete.
     */
    private void local_timeline_chunk_move_create_local_note(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        timeLineModeBean.setNote_id(timeLineBean.getNote_id());
        timeLineModeBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        timeLineModeBean.setServer_id("");
        timeLineModeBean.setTeam_id(timeLineBean.getTeam_id());
        timeLineModeBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setStandbyString2("");
        TimeLineChildUntils.getInstance().insert(timeLineModeBean);

        callBack.onFinish(timeLineModeBean, false);

    }



    /**
     * 修改团队便签的标题
     * 1、如果便签不存在服务器id，则直接本地修改，否则发送网络请求
     * 2、网络请求失败则不执行本地修改；请求成功则更新本地数据后回调
     *
     * @param timeLineBean 便签对象
     * @param title        要修改的标题
     * @param callBack     回调
     */
    public void post_timeline_note_modify_title(final TimeLineBean timeLineBean, final String title, NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        // The request is built for both paths but sent only for a note that has a server_id.
        PostRequest request = TeamApi.getSingleton().post_timeline_note_modify_title(timeLineBean.getTeam_id(), timeLineBean.getNote_id(), title);
        if (StringUtils.isNull(timeLineBean.getServer_id())) {
            //本地便签
            local_timeline_note_modify_title(timeLineBean, title, callBack);
        } else {
            //服务器便签
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (responseResult.isOperationSuccess()) {
                        timeLineBean.setTitle(title);
                        // Once the server accepts the title, the pending local title change is
                        // cleared so it is not sent again.
                        ConversionBean.removeLocalUpdateData(timeLineBean, ErrorKeyUtils.title);
                        TimeLineUntils.getInstance().insert(timeLineBean);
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
                public void onNetError(String netError) {
                    callBack.onError(netError);
                }
            });

        }

    }

}
