package com.solbeto.aiyanote.helper.team;

import com.alibaba.fastjson.JSONArray;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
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
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Team note operations. Each one checks server_id first: an empty server_id means the note was
 * never uploaded, so it is changed only in the local database. Otherwise a request is sent, and
 * the local tables are changed only after the server reports success.
 */
public class TeamNoteOperationHelper {

    public interface OperationCallBack{
        void onFinish();
    }

    public interface LoopCallBack{
        void onFinish();
        void onError(String msg);
    }

    //修改时间轴笔记标题
    private void local_timeline_note_modify_title(TimeLineBean childBean,String title, NoteOperationHelper.UpdateTimeLineNoteCallBack callBack){
        // Only notes that already exist on the server are marked as locally changed (title) for
        // later sync. A never-uploaded note has nothing to sync yet.
        if(!StringUtils.isNull(childBean.getServer_id())){
            ConversionBean.setLocalUpdataData(childBean, ErrorKeyUtils.title);
        }
        childBean.setTitle(title);
        TimeLineUntils.getInstance().insert(childBean);
        callBack.onFinish(childBean,false);
    }


    //将时间轴笔记移动到个人
    public void post_timeline_note_to_private(final TimeLineBean childBean, final List<TimeLineModeBean> childlist, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack){

        // These fields are reset on both the local and the server path, before the branch, so both
        // paths store the same values.
        childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        childBean.setTop("off");
        childBean.setTop_at(SystemUtil.getlongcurrentTimeMillis());
        childBean.setVisibility("on");
        childBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

        //没有server_id的为本地笔记，没上传过
        if(StringUtils.isNull(childBean.getServer_id())){
            local_timeline_note_to_private(childBean,childlist,callBack);
            return;
        }

        //需要将网络图片上传
        List<String> images = deduplicationImages(StringUtils.getImageList(StringUtils.getNoteImageList(Collections.singletonList(childlist))));
        int index = 0;
        uploadImages(images, index, new OperationCallBack() {
            @Override
            public void onFinish() {
                http_timeline_note_to_private(childBean,childlist,callBack);
            }
        });
    }
    private void http_timeline_note_to_private(final TimeLineBean childBean, final List<TimeLineModeBean> childlist, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack){
        PostRequest request = TeamApi.getSingleton().post_timeline_note_to_private(childBean,childlist);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if (result.getData() != null && result.getData().containsKey("note")) {

                        // The server returns the moved note. It is stored as a new row whose
                        // server_id is its note_id, and it is marked as not deleted.
                        TimeLineBean newbean = (TimeLineBean) JsonUtil.getBean(result.getData().getString("note"), TimeLineBean.class);
                        if(newbean!= null){
                            newbean.setServer_id(newbean.getNote_id());
                            newbean.setDelete_at(0L);
                            TimeLineUntils.getInstance().insert(newbean);

                            // The old row is looked up by the original note_id, after the new note
                            // is inserted. Its operation records are deleted first, so no pending
                            // change for it is synced later.
                            TimeLineBean localbean = TimeLineUntils.getInstance().selectNoteId(childBean.getNote_id());
                            if(localbean != null){
                                OperatingRecordUntils.getInstance().deleteByLocalId(localbean.getNote_id());
                                TimeLineUntils.getInstance().delete(localbean);
                            }
                            // Old chunks are always removed. If the response has no "chunks" key,
                            // the note is left with no chunks locally.
                            TimeLineChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());


                            if(result.getData().getJSONObject("note").containsKey("chunks")){
                                JSONArray jsonArray = result.getData().getJSONObject("note").getJSONArray("chunks");
                                List<TimeLineModeBean> mChunksBeans = new ArrayList<>();
                                for(int i = 0; i < jsonArray.size(); i++){
                                    TimeLineModeBean chunkBean = (TimeLineModeBean) JsonUtil.getBean(jsonArray.getString(i), TimeLineModeBean.class);
                                    if(chunkBean!= null) {
                                        chunkBean.setServer_id(chunkBean.getChunk_id());
                                        mChunksBeans.add(chunkBean);
                                    }
                                }
                                TimeLineChildUntils.getInstance().insertList(mChunksBeans);
                            }
                            // The second argument is true after a server round trip and false on
                            // the purely local paths.
                            callBack.onFinish(newbean,true);

                        }else{
                            // A missing "note" key and an unparsable note give the same message.
                            callBack.onError("解析失败");
                        }
                    }else{
                        callBack.onError("解析失败");
                    }
                }else{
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
    private void local_timeline_note_to_private(final TimeLineBean localBean, final List<TimeLineModeBean> localChunks, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack){

        // The chunks are changed in place in the caller's list, so the caller sees the cleared
        // team fields too.
        localBean.setTeam_id("");
        localBean.setTeam_role("");
        localBean.setServer_id("");
        TimeLineUntils.getInstance().insert(localBean);

        for(int i = 0; i < localChunks.size(); i++){
            localChunks.get(i).setTeam_id("");
            localChunks.get(i).setTeam_role("");
            localChunks.get(i).setServer_id("");
        }
        TimeLineChildUntils.getInstance().insertList(localChunks);
        callBack.onFinish(localBean,false);
    }


    //通用接口：修改置顶
    public void note_modify_top(final String team_id,final String top,final long top_at, final Object note,final NoteOperationHelper.UpdateNoteCallBack callBack){
        String server_id = "";
        // The request is built before the server_id check, so it is also built for local notes,
        // where it is never sent.
        PostRequest request = null;
        if(note instanceof TimeLineBean){
            TimeLineBean childBean = (TimeLineBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_timeline_note_modify_top(team_id,top,top_at,childBean.getNote_id());
        }else if(note instanceof StandBysBean){
            StandBysBean childBean = (StandBysBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_todo_note_modify_top(team_id,top,top_at,childBean.getNote_id());
        }else if(note instanceof RemindBean){
            RemindBean childBean = (RemindBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_remind_note_modify_top(team_id,top,top_at,childBean.getNote_id());
        }else {
            return;
        }
        //没有server_id的为本地笔记，没上传过
        if(StringUtils.isNull(server_id)){
            local_note_modify_top(top,top_at,note,callBack);
            return;
        }

        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // The local row changes only after the server accepts the change. On failure or
                // network error it keeps its old top values.
                if (result.isOperationSuccess()) {
                    if(note instanceof TimeLineBean){
                        TimeLineBean childBean = (TimeLineBean)note;
                        childBean.setTop(top);
                        childBean.setTop_at(top_at);
                        TimeLineUntils.getInstance().insert(childBean);
                    }else if(note instanceof StandBysBean){
                        StandBysBean childBean = (StandBysBean)note;
                        childBean.setTop(top);
                        childBean.setTop_at(top_at);
                        StandByUntils.getInstance().insert(childBean);
                    }else if(note instanceof RemindBean){
                        RemindBean childBean = (RemindBean)note;
                        childBean.setTop(top);
                        childBean.setTop_at(top_at);
                        RemindUntils.getInstance().insert(childBean);
                    }
                    callBack.onFinish(note,true);
                }else{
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
    /**
     * Sets the top state without a request. Notes with a server_id are also marked for later sync
     * of the top field.
     */
    private void local_note_modify_top(final String top,final long top_at,final Object note,NoteOperationHelper.UpdateNoteCallBack callBack){


        if(note instanceof TimeLineBean){
            TimeLineBean childBean = (TimeLineBean)note;
            childBean.setTop(top);
            childBean.setTop_at(top_at);
            if(!StringUtils.isNull(childBean.getServer_id())){
                ConversionBean.setLocalUpdataData(childBean, ErrorKeyUtils.top);
            }
            TimeLineUntils.getInstance().insert(childBean);
        }else if(note instanceof StandBysBean){
            StandBysBean childBean = (StandBysBean)note;
            childBean.setTop(top);
            childBean.setTop_at(top_at);
            if(!StringUtils.isNull(childBean.getServer_id())){
                ConversionBean.setLocalUpdataData(childBean, ErrorKeyUtils.top);
            }
            StandByUntils.getInstance().insert(childBean);
        }else if(note instanceof RemindBean){
            RemindBean childBean = (RemindBean)note;
            childBean.setTop(top);
            childBean.setTop_at(top_at);
            if(!StringUtils.isNull(childBean.getServer_id())){
                ConversionBean.setLocalUpdataData(childBean, ErrorKeyUtils.top);
            }
            RemindUntils.getInstance().insert(childBean);
        }
        callBack.onFinish(note,false);
    }

    //通用接口：删除笔记
    public void note_delete(final String team_id,final Object note,final NoteOperationHelper.UpdateNoteCallBack callBack){
        String server_id = "";
        PostRequest request = null;
        if(note instanceof TimeLineBean){
            TimeLineBean childBean = (TimeLineBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_timeline_note_delete(team_id,childBean.getNote_id());
        }else if(note instanceof StandBysBean){
            StandBysBean childBean = (StandBysBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_todo_note_delete(team_id,childBean.getNote_id());
        }else if(note instanceof RemindBean){
            RemindBean childBean = (RemindBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_remind_note_delete(team_id,childBean.getNote_id());
        }else if(note instanceof OrdinaryBean){
            OrdinaryBean childBean = (OrdinaryBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_CommonNoteDelete(team_id,childBean.getNote_id());
        }else {
            callBack.onError("未知类型");
            return;
        }

        //没有server_id的为本地笔记，没上传过
        if(StringUtils.isNull(server_id)){
            local_note_delete(note,callBack);
            return;
        }

        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // The note is copied to the recycle table before it is deleted, while the bean
                    // still holds all its fields. Child rows are removed before the parent row.
                    if(note instanceof TimeLineBean){
                        TimeLineBean childBean = (TimeLineBean)note;
                        RecycleNoteUntils.getInstance().insertTimeLineNote(childBean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                        TimeLineUntils.getInstance().delete(childBean);
                    }else if(note instanceof StandBysBean){
                        StandBysBean childBean = (StandBysBean)note;
                        RecycleNoteUntils.getInstance().insertTodoNote(childBean);
                        StandByChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                        StandByUntils.getInstance().delete(childBean);
                    }else if(note instanceof RemindBean){
                        RemindBean childBean = (RemindBean)note;
                        RecycleNoteUntils.getInstance().insertRemindNote(childBean);
                        RemindChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                        RemindUntils.getInstance().delete(childBean);
                    }else if(note instanceof OrdinaryBean){
                        OrdinaryBean childBean = (OrdinaryBean)note;
                        RecycleNoteUntils.getInstance().insertCommNote(childBean);
                        OrdinaryUntils.getInstance().delete(childBean);
                    }

                    callBack.onFinish(note,true);
                }else{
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
    /**
     * Every deleted note is copied to the recycle table. Notes with a server_id are soft deleted
     * so the deletion can still be synced. Notes without one are removed outright.
     */
    private void local_note_delete(Object note,NoteOperationHelper.UpdateNoteCallBack callBack){


        if(note instanceof TimeLineBean){
            TimeLineBean childBean = (TimeLineBean)note;
            RecycleNoteUntils.getInstance().insertTimeLineNote(childBean);
            if(!StringUtils.isNull(childBean.getServer_id())){
                TimeLineChildUntils.getInstance().SoftDeletionByNoteId(childBean.getNote_id());
                TimeLineUntils.getInstance().SoftDeletion(childBean);
            }else{
                TimeLineChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                TimeLineUntils.getInstance().delete(childBean);
            }
        }else if(note instanceof StandBysBean){
            StandBysBean childBean = (StandBysBean)note;
            RecycleNoteUntils.getInstance().insertTodoNote(childBean);
            if(!StringUtils.isNull(childBean.getServer_id())){
                StandByChildUntils.getInstance().SoftDeletionByNoteId(childBean.getNote_id());
                StandByUntils.getInstance().SoftDeletion(childBean);
            }else{
                StandByChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                StandByUntils.getInstance().delete(childBean);
            }
        }else if(note instanceof RemindBean){
            RemindBean childBean = (RemindBean)note;
            RecycleNoteUntils.getInstance().insertRemindNote(childBean);
            if(!StringUtils.isNull(childBean.getServer_id())){
                RemindChildUntils.getInstance().SoftDeletionByNoteId(childBean.getNote_id());
                RemindUntils.getInstance().SoftDeletion(childBean);
            }else{
                RemindChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                RemindUntils.getInstance().delete(childBean);
            }
        }else if(note instanceof OrdinaryBean){
            OrdinaryBean childBean = (OrdinaryBean)note;
            RecycleNoteUntils.getInstance().insertCommNote(childBean);
            if(!StringUtils.isNull(childBean.getServer_id())){
                OrdinaryUntils.getInstance().SoftDeletion(childBean);
            }else{
                OrdinaryUntils.getInstance().delete(childBean);
            }
        }
        callBack.onFinish(note,false);
    }

    //通用接口:批量将笔记移动到文件夹
    public void note_move(String note_type,String team_id,FolderBean folderBean, List<Object> list, final NoteOperationHelper.BathNoteCallBack callBack){
        // 将list分为两类：本地list 和 http list
        final List<Object> local_list = new ArrayList<>();
        final List<Object> http_list = new ArrayList<>();

        for(int i = 0; i < list.size(); i++){
            Object note = list.get(i);

            if(note instanceof TimeLineBean){
                TimeLineBean childBean = (TimeLineBean)note;
                if(!StringUtils.isNull(childBean.getServer_id())){
                    http_list.add(childBean);
                }else {
                    local_list.add(childBean);
                }

            }else if(note instanceof StandBysBean){
                StandBysBean childBean = (StandBysBean)note;
                if(!StringUtils.isNull(childBean.getServer_id())){
                    http_list.add(childBean);
                }else {
                    local_list.add(childBean);
                }
            }else if(note instanceof RemindBean){
                RemindBean childBean = (RemindBean)note;
                if(!StringUtils.isNull(childBean.getServer_id())){
                    http_list.add(childBean);
                }else {
                    local_list.add(childBean);
                }
            }else if(note instanceof OrdinaryBean){
                OrdinaryBean childBean = (OrdinaryBean)note;
                if(!StringUtils.isNull(childBean.getServer_id())){
                    http_list.add(childBean);
                }else {
                    local_list.add(childBean);
                }
            }
        }
        http_move_notes(note_type,team_id,folderBean,local_list,http_list,callBack);
    }
    private void http_move_notes(String note_type,String team_id,final FolderBean folderBean, final List<Object> local_notes, final List<Object> http_notes, final NoteOperationHelper.BathNoteCallBack callBack){
        // The privacy folder is sent as an empty folder id. This changes the caller's FolderBean,
        // so the caller sees the empty id after this call.
        if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
            folderBean.setFolder_id("");
        }

        //没有网络笔记 移动本地列表
        if(http_notes.size() <= 0){
            local_move_notes(folderBean,local_notes,callBack);
            return;
        }

        //循环调用
        int index = 0;
        // Uploaded notes are sent in sublists built by splitObjectList with a size argument of
        // 100, one request chain per sublist.
        List<List<Object>> subLists = splitObjectList(http_notes,100);
        // Local notes are moved only after every server batch has finished. If any batch fails,
        // onError is called and the local notes stay where they were.
        loop_move_notes(note_type,team_id,folderBean,index, subLists, new LoopCallBack() {
            @Override
            public void onFinish() {
                //网络笔记 移动完成 移动本地笔记列表
                if(local_notes.size() <= 0){
                    // When there are only uploaded notes, the callback gets the http_notes list
                    // and true.
                    callBack.onFinish(http_notes,true);
                    return;
                }
                local_move_notes(folderBean,local_notes,callBack);
            }
            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });


    }

}
