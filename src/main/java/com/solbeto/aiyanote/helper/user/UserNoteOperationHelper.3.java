package com.solbeto.aiyanote.helper.user;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

public class UserNoteOperationHelper  {

    /**
     * 删除原区块后，在目标时间轴笔记中新建本地区块
     * @param local_chunk
     * @param toMoveBean
     */
    private void post_timeline_chunk_move_local_note(TimeLineModeBean local_chunk,TimeLineBean toMoveBean,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // The original chunk is deleted first and only then recreated in the target note. The copy
        // is always local-only, so a later sync uploads it rather than the server moving it. If
        // the delete reports an error, a team chunk surfaces that error, and a personal chunk
        // falls back to a plain local move.
        post_timeline_chunk_delete(local_chunk, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
            @Override
            public void onFinish(TimeLineModeBean bean, boolean isServer) {
                local_timeline_chunk_move_create_local_note(local_chunk,toMoveBean,callBack);
            }
            @Override
            public void onError(String msg) {
                if(!StringUtils.isNull(local_chunk.getTeam_id())){
                    callBack.onError(msg);
                    return;
                }
                local_timeline_chunk_move(local_chunk,toMoveBean,callBack);
            }
        });
    }

    /**
     * 云端移动区块，个人空间下请求失败时改为本地移动
     * @param local_chunk
     * @param toMoveBean
     */
    private void post_timeline_chunk_move_all_http(TimeLineModeBean local_chunk,TimeLineBean toMoveBean,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        PostRequest postRequest ;
        // The endpoint is chosen by the target note's team, not by the chunk's team. A non-empty
        // team_id on the target sends the chunk to the team endpoint.
        if(!StringUtils.isNull(toMoveBean.getTeam_id())){
            postRequest =  UserApi.getSingleton().post_timeline_chunk_move_to_team(local_chunk,toMoveBean);
        }else{
            postRequest =  UserApi.getSingleton().post_timeline_chunk_move_to_user(local_chunk,toMoveBean);
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    // After the server confirms the move, the local original is hard-deleted and
                    // not soft-deleted, since the server already holds the change.
                    TimeLineModeBean to_delete_local_chunk = TimeLineChildUntils.getInstance().selectChunkId(local_chunk.getChunk_id());
                    //云端移动成功,把原区块删除
                    TimeLineChildUntils.getInstance().delete(to_delete_local_chunk);
                    if(responseResult.getData().containsKey("chunk")){
                        TimeLineModeBean tempBean = JsonUtil.getBean(responseResult.getData().getString("chunk"),TimeLineModeBean.class);
                        if(tempBean!=null){
                            // The returned chunk is stored as server-backed by copying its
                            // chunk_id into server_id. Its delete_at is cleared to 0 so it counts
                            // as live.
                            tempBean.setServer_id(tempBean.getChunk_id());
                            tempBean.setDelete_at(0L);
                        }
                        TimeLineChildUntils.getInstance().insert(tempBean);
                        callBack.onFinish(tempBean,true);
                    }else{
                        callBack.onError("数据解析失败");
                    }
                }else if("AccessTeamForbidden".equals(responseResult.getCode()) || "TeamOperationForbidden".equals(responseResult.getCode())){
                    callBack.onError(responseResult.getMsg());
                }else{
                    // For any other failure, a team target reports the error and a personal target
                    // is moved locally instead. The same rule applies in onFailed and onNetError.
                    if(!StringUtils.isNull(toMoveBean.getTeam_id())){
                        callBack.onError(responseResult.getMsg());
                        return;
                    }
                    local_timeline_chunk_move(local_chunk,toMoveBean,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                if(!StringUtils.isNull(toMoveBean.getTeam_id())){
                    callBack.onError(msg);
                    return;
                }
                local_timeline_chunk_move(local_chunk,toMoveBean,callBack);
            }

            @Override
            public void onNetError(String msg) {
                if(!StringUtils.isNull(toMoveBean.getTeam_id())){
                    callBack.onError(msg);
                    return;
                }
                local_timeline_chunk_move(local_chunk,toMoveBean,callBack);
            }
        });
    }

    /**
     * 本地移动区块
     * @param chunk
     * @param toMoveBean
     */
    private void local_timeline_chunk_move(TimeLineModeBean chunk,TimeLineBean toMoveBean,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // This lookup must use the chunk's current chunk_id, before it is overwritten below.
        // Otherwise the original row could not be found to remove it.
        TimeLineModeBean to_delete_local_chunk = TimeLineChildUntils.getInstance().selectChunkId(chunk.getChunk_id());
        // A row that already exists on the server is soft-deleted by stamping delete_at and
        // writing it back, so the removal can still be synced. A row that never reached the server
        // is removed outright.
        if(!StringUtils.isNull(to_delete_local_chunk.getServer_id())){
            to_delete_local_chunk.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineChildUntils.getInstance().insert(to_delete_local_chunk);
        }else{
            TimeLineChildUntils.getInstance().delete(to_delete_local_chunk);
        }
        // The same bean is reused as the moved chunk. Clearing server_id makes it count as not yet
        // uploaded, and every timestamp is reset to now.
        chunk.setNote_id(toMoveBean.getNote_id());
        // The new chunk id is taken from the current time in milliseconds, so it differs from the
        // original id.
        chunk.setChunk_id(SystemUtil.getcurrentTimeMillis());
        chunk.setServer_id("");
        chunk.setTeam_id(toMoveBean.getTeam_id());
        chunk.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        chunk.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        chunk.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        chunk.setStandbyString2("");
        TimeLineChildUntils.getInstance().insert(chunk);
        callBack.onFinish(chunk,false);

    }

    private void local_timeline_chunk_move_create_local_note(TimeLineModeBean chunk,TimeLineBean toMoveBean,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // The moved chunk is built the same way as in local_timeline_chunk_move. Here the original
        // row is not touched, because the caller has already handed it to
        // post_timeline_chunk_delete.
        chunk.setNote_id(toMoveBean.getNote_id());
        chunk.setChunk_id(SystemUtil.getcurrentTimeMillis());
        chunk.setServer_id("");
        chunk.setTeam_id(toMoveBean.getTeam_id());
        chunk.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        chunk.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        chunk.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        chunk.setStandbyString2("");
        TimeLineChildUntils.getInstance().insert(chunk);
        callBack.onFinish(chunk,false);

    }


    /**
     * 时间轴笔记的  删除区块
     */
    public void post_timeline_chunk_delete(final TimeLineModeBean chunk_bean, final NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // A chunk without server_id is never sent to the server. It is hard-deleted locally.
        if(StringUtils.isNull(chunk_bean.getServer_id())){
            local_timeline_chunk_delete(chunk_bean,false,callBack);
            return;
        }
        PostRequest postRequest = UserApi.getSingleton().post_timeline_chunk_delete(chunk_bean.getTeam_id(),chunk_bean.getChunk_id());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    // The chunk is copied into the recycle bin before its local row is removed.
                    // This happens on the server path and on the local path alike.
                    RecycleNoteUntils.getInstance().insertTimeLineBlock(chunk_bean);
                    TimeLineModeBean local_chunk = TimeLineChildUntils.getInstance().selectChunkId(chunk_bean.getChunk_id());
                    TimeLineChildUntils.getInstance().delete(local_chunk);
                    callBack.onFinish(chunk_bean,true);
                }else{
                    // A rejected or failed request soft-deletes the chunk instead of dropping it,
                    // so the deletion stays pending for sync. The callback still gets onFinish
                    // with isServer false, never onError.
                    local_timeline_chunk_delete(chunk_bean,true,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_timeline_chunk_delete(chunk_bean,true,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_timeline_chunk_delete(chunk_bean,true,callBack);
            }
        });
    }



    /**
     * 本地删除区块
     */
    private void local_timeline_chunk_delete(TimeLineModeBean chunk_bean,boolean isServer,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // isServer tells whether the chunk already exists on the server. If it does, the row is
        // soft-deleted so the deletion can be synced later. If not, the row is hard-deleted.
        RecycleNoteUntils.getInstance().insertTimeLineBlock(chunk_bean);
        if(isServer){
            TimeLineChildUntils.getInstance().SoftDeletion(chunk_bean);
        }else{
            TimeLineChildUntils.getInstance().delete(chunk_bean);
        }
        callBack.onFinish(chunk_bean,false);
    }

    /**
     * 时间轴笔记  修改标题
     */
    public void post_timeline_note_modify_title(final TimeLineBean updateBean, final String title, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_timeline_note_modify_title(updateBean.getTeam_id(),updateBean.getNote_id(),title);
        // A note that was never uploaded is changed only locally, even though a request has
        // already been built above.
        if(StringUtils.isNull(updateBean.getServer_id())){
            local_timeline_note_modify_title(updateBean,title,callBack);
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    updateBean.setTitle(title);
                    // When the server accepts the title, any pending local title marker is cleared
                    // so the change is not sent again.
                    ConversionBean.removeLocalUpdateData(updateBean, ErrorKeyUtils.title);
                    TimeLineUntils.getInstance().insert(updateBean);
                    callBack.onFinish(updateBean,true);
                }else{
                    local_timeline_note_modify_title(updateBean,title,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_timeline_note_modify_title(updateBean,title,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_timeline_note_modify_title(updateBean,title,callBack);
            }
        });
    }

    /**
     * 本地修改标题
     */
    private void local_timeline_note_modify_title(TimeLineBean updateBean,String title,NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        // Only server-backed notes get a pending title marker. A local-only note is uploaded whole
        // later, so it needs no per-field marker.
        if(!StringUtils.isNull(updateBean.getServer_id())){
            ConversionBean.setLocalUpdataData(updateBean,ErrorKeyUtils.title);
        }
        updateBean.setTitle(title);
        TimeLineUntils.getInstance().insert(updateBean);
        callBack.onFinish(updateBean,false);
    }

    /**
     * 设为私密
     * @param updateBean
     */
    public void post_timeline_note_to_private(final TimeLineBean updateBean,List<TimeLineModeBean> local_chunk_list, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        if(StringUtils.isNull(updateBean.getServer_id())){
            local_timeline_note_to_private(updateBean,local_chunk_list,callBack);
            return;
        }
        PostRequest postRequest = UserApi.getSingleton().post_timeline_note_to_private(updateBean,local_chunk_list);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    // On success the bean is stored as given. Any fields the caller changed are
                    // written to the database at this point.
                    TimeLineUntils.getInstance().insert(updateBean);
                    callBack.onFinish(updateBean,true);
                }else{
                    local_timeline_note_to_private(updateBean,local_chunk_list,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_timeline_note_to_private(updateBean,local_chunk_list,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_timeline_note_to_private(updateBean,local_chunk_list,callBack);
            }
        });
    }

    /**
     * 本地设为私密，云端笔记记录待同步的修改
     * @param updateBean
     * @param callBack
     */
    private void local_timeline_note_to_private(TimeLineBean updateBean,List<TimeLineModeBean> local_chunk_list,NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        // The privacy change is marked pending only when the note already has a server id, so that
        // it is retried on sync.
        if(!StringUtils.isNull(updateBean.getServer_id())){
            ConversionBean.setLocalUpdataData(updateBean,ErrorKeyUtils.privacy);
        }
        TimeLineUntils.getInstance().insert(updateBean);
        callBack.onFinish(updateBean,false);
    }

    /**
     * 置顶开关 修改接口
     */
    public void note_modify_top(final String top, final long top_at, final Object note, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        PostRequest postRequest;
        String server_id ;
        if (note instanceof TimeLineBean) {
            final TimeLineBean bean = (TimeLineBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_timeline_note_modify_top(top, top_at,bean.getNote_id());
        }else if (note instanceof StandBysBean) {
            final StandBysBean bean = (StandBysBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_todo_note_modify_top(top, top_at,bean.getNote_id());
        }else if (note instanceof RemindBean) {
            final RemindBean bean = (RemindBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_remind_note_modify_top(top, top_at,bean.getNote_id());
        }else{
            return;
        }

        // A note without server_id skips the request and is pinned locally only.
        if(StringUtils.isNull(server_id)){
            local_note_modify_top(top,top_at,note,callBack);
            return;
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult responseResult) {
                // top and top_at are applied to the bean only after the server accepts them. On
                // every failure path they are applied locally instead.
                if(responseResult.isOperationSuccess()){
                    if (note instanceof TimeLineBean) {
                        TimeLineBean bean = (TimeLineBean) note;
                        bean.setTop(top);
                        bean.setTop_at(top_at);
                        TimeLineUntils.getInstance().insert(bean);
                    }else if (note instanceof StandBysBean) {
                        StandBysBean bean = (StandBysBean) note;
                        bean.setTop(top);
                        bean.setTop_at(top_at);
                        StandByUntils.getInstance().insert(bean);
                    }else if (note instanceof RemindBean) {
                        RemindBean bean = (RemindBean) note;
                        bean.setTop(top);
                        bean.setTop_at(top_at);
                        RemindUntils.getInstance().insert(bean);
                    }
                    callBack.onFinish(note,true);
                }else{
                    local_note_modify_top(top,top_at,note,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_note_modify_top(top,top_at,note,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_note_modify_top(top,top_at,note,callBack);
            }
        });
    }

    private void local_note_modify_top(String top,long top_at,Object note,NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (note instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) note;
            bean.setTop(top);
            bean.setTop_at(top_at);
            // Server-backed notes record top as a pending change so it can be pushed on a later
            // sync. Local-only notes just store the new values.
            if(!StringUtils.isNull(bean.getServer_id())){
                ConversionBean.setLocalUpdataData(bean,ErrorKeyUtils.top);
            }
            TimeLineUntils.getInstance().insert(bean);
        }else if (note instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) note;
            bean.setTop(top);
            bean.setTop_at(top_at);
            if(!StringUtils.isNull(bean.getServer_id())){
                ConversionBean.setLocalUpdataData(bean,ErrorKeyUtils.top);
            }
            StandByUntils.getInstance().insert(bean);
        }else if (note instanceof RemindBean) {
            RemindBean bean = (RemindBean) note;
            bean.setTop(top);
            bean.setTop_at(top_at);
            if(!StringUtils.isNull(bean.getServer_id())){
                ConversionBean.setLocalUpdataData(bean,ErrorKeyUtils.top);
            }
            RemindUntils.getInstance().insert(bean);
        }
        callBack.onFinish(note,false);
    }

    /**
     * 笔记删除
     * @param note 笔记Bean
     */
    public void note_delete(final Object note, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        PostRequest postRequest;

        String server_id ;
        if (note instanceof TimeLineBean) {
            final TimeLineBean bean = (TimeLineBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_timeline_note_delete(bean.getNote_id());
        } else if (note instanceof StandBysBean) {
            final StandBysBean bean = (StandBysBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_todo_note_delete(bean.getNote_id());
        } else if (note instanceof RemindBean) {
            final RemindBean bean = (RemindBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_remind_note_delete(bean.getNote_id());
        }  else if (note instanceof OrdinaryBean) {
            final OrdinaryBean bean = (OrdinaryBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_CommonNoteDelete(bean.getNote_id());
        } else {
            callBack.onError("未知类型");
            return;
        }

        if(StringUtils.isNull(server_id)){
            local_note_delete(note,callBack);
            return;
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    // The note is always copied to the recycle bin first. Then its child rows are
                    // deleted by note_id, and then the note row itself. OrdinaryBean has no child
                    // table and skips that step.
                    if (note instanceof TimeLineBean) {
                        final TimeLineBean bean = (TimeLineBean) note;
                        //插入回收站
                        RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        TimeLineUntils.getInstance().delete(bean);
                    } else if (note instanceof StandBysBean) {
                        final StandBysBean bean = (StandBysBean) note;
                        //插入回收站
                        RecycleNoteUntils.getInstance().insertTodoNote(bean);
                        StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        StandByUntils.getInstance().delete(bean);
                    } else if (note instanceof RemindBean) {
                        final RemindBean bean = (RemindBean) note;
                        //插入回收站
                        RecycleNoteUntils.getInstance().insertRemindNote(bean);
                        RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        RemindUntils.getInstance().delete(bean);
                    }  else if (note instanceof OrdinaryBean) {
                        final OrdinaryBean bean = (OrdinaryBean) note;
                        //插入回收站
                        RecycleNoteUntils.getInstance().insertCommNote(bean);
                        OrdinaryUntils.getInstance().delete(bean);
                    }

                    callBack.onFinish(note,true);
                }else{
                    // A rejected, failed or offline request falls back to a local delete. For a
                    // server-backed note this soft-deletes the note and its children, so the
                    // deletion can be synced later.
                    local_note_delete(note,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_note_delete(note,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_note_delete(note,callBack);
            }
        });
    }

    private void local_note_delete(Object note, NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (note instanceof TimeLineBean) {
            final TimeLineBean bean = (TimeLineBean) note;
            //插入回收站
            RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
            // The server_id check picks the kind of delete. Soft delete keeps the rows so the
            // deletion can reach the server. Hard delete is used for notes that never got there.
            if(!StringUtils.isNull(bean.getServer_id())){
                TimeLineChildUntils.getInstance().SoftDeletionByNoteId(bean.getNote_id());
                TimeLineUntils.getInstance().SoftDeletion(bean);
            }else{
                TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                TimeLineUntils.getInstance().delete(bean);
            }
        } else if (note instanceof StandBysBean) {
            final StandBysBean bean = (StandBysBean) note;
            //插入回收站
            RecycleNoteUntils.getInstance().insertTodoNote(bean);
            if(!StringUtils.isNull(bean.getServer_id())){
                StandByChildUntils.getInstance().SoftDeletionByNoteId(bean.getNote_id());
                StandByUntils.getInstance().SoftDeletion(bean);
            }else{
                StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                StandByUntils.getInstance().delete(bean);
            }
        } else if (note instanceof RemindBean) {
            final RemindBean bean = (RemindBean) note;
            //插入回收站
            RecycleNoteUntils.getInstance().insertRemindNote(bean);
            if(!StringUtils.isNull(bean.getServer_id())){
                RemindChildUntils.getInstance().SoftDeletionByNoteId(bean.getNote_id());
                RemindUntils.getInstance().SoftDeletion(bean);
            }else{
                RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                RemindUntils.getInstance().delete(bean);
            }
        }  else if (note instanceof OrdinaryBean) {
            final OrdinaryBean bean = (OrdinaryBean) note;
            //插入回收站
            RecycleNoteUntils.getInstance().insertCommNote(bean);
            if(!StringUtils.isNull(bean.getServer_id())){
                OrdinaryUntils.getInstance().SoftDeletion(bean);
            }else{
                OrdinaryUntils.getInstance().delete(bean);
            }
        }
        callBack.onFinish(note,false);
    }

    /**
     * 移动笔记，按是否已有云端id分为本地笔记和云端笔记
     * @param note_type 笔记类型
     * @param folderBean 目标文件夹对象
     * @param notes 要移动的笔记集合
     */
    public void note_move(final String note_type, FolderBean folderBean, final List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack) {
        // Notes are split by whether they already have a server id. Notes of any other type are
        // dropped and appear in neither list. Order within each list follows the input.
        List<Object> local_notes = new ArrayList<>();
        List<Object> http_notes = new ArrayList<>();
        for (int i = 0; i < notes.size(); i++) {
            Object obj = notes.get(i);
            if(obj instanceof TimeLineBean){
                TimeLineBean bean = (TimeLineBean)obj;
                if(!StringUtils.isNull(bean.getServer_id())){
                    http_notes.add(bean);
                }else{
                    local_notes.add(bean);
                }
            }else if(obj instanceof StandBysBean){
                StandBysBean bean = (StandBysBean)obj;
                if(!StringUtils.isNull(bean.getServer_id())){
                    http_notes.add(bean);
                }else{
                    local_notes.add(bean);
                }
            }else if(obj instanceof RemindBean){
                RemindBean bean = (RemindBean)obj;
                if(!StringUtils.isNull(bean.getServer_id())){
                    http_notes.add(bean);
                }else{
                    local_notes.add(bean);
                }
            }else if(obj instanceof OrdinaryBean){
                OrdinaryBean bean = (OrdinaryBean)obj;
                if(!StringUtils.isNull(bean.getServer_id())){
                    http_notes.add(bean);
                }else{
                    local_notes.add(bean);
                }
            }
        }
        // Both lists are passed on together, and the callback is handed over unchanged.
        http_move_notes(note_type,folderBean,local_notes,http_notes,callBack);
    }


}
