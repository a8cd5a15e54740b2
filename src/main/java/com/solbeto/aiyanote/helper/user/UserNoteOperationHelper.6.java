package com.solbeto.aiyanote.helper.user;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

public class UserNoteOperationHelper {

    //修改个人笔记本本地方法
    private void local_note_modify(Object object,String modify_type,NoteOperationHelper.UpdateNoteCallBack callBack){
        if(object instanceof TimeLineBean){
            TimeLineBean timeBean = (TimeLineBean) object;
            // Only notes that already have a server id are marked with a pending change of
            // modify_type. Notes never sent to the server are just stored as they are.
            if(!StringUtils.isNull(timeBean.getServer_id())){
                ConversionBean.setLocalUpdataData(timeBean,modify_type);
            }
            TimeLineUntils.getInstance().insert(timeBean);
        }else if(object instanceof RemindBean){
            RemindBean remindBean = (RemindBean) object;
            if(!StringUtils.isNull(remindBean.getServer_id())){
                ConversionBean.setLocalUpdataData(remindBean,modify_type);
            }
            RemindUntils.getInstance().insert(remindBean);
        } else if(object instanceof StandBysBean){
            StandBysBean todoBean= (StandBysBean) object;
            if(StringUtils.isNull(todoBean.getNote_id())){
                UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                if(userMessageBean!=null){
                    ThemeBean  for_ever_todo_bean = userMessageBean.getDefault_todo_setting_bean();
                    for_ever_todo_bean.setTheme(todoBean.getTheme());
                    for_ever_todo_bean.setCustom_theme(todoBean.getCustom_theme());
                    for_ever_todo_bean.setCustom_style(todoBean.getCustom_style());
                    for_ever_todo_bean.setCustom_bg_color(todoBean.getCustom_bg_color());
                    ConversionBean.setLocalUpdataData(for_ever_todo_bean,modify_type);
                    userMessageBean.setDefault_todo_setting_bean(for_ever_todo_bean);
                    UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                }
            }else{
                if(!StringUtils.isNull(todoBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(todoBean,modify_type);
                }
                StandByUntils.getInstance().insert(todoBean);
            }
        }
        // The callback always fires with false, even for a type none of the branches handles, in
        // which case nothing was stored.
        callBack.onFinish(object,false);

    }

    /**
     * Builds the body for a partial update. note_id is always present, and each field group is
     * added only for its modify_type or for all. Example: top gives note_id, top and top_at. For
     * any other object type the result is an empty object.
     */
    private JSONObject get_note_modify_json(String modify_type,Object object){
        JSONObject modifyObject = new JSONObject();
        if(object instanceof TimeLineBean){
            TimeLineBean timeBean = (TimeLineBean) object;
            modifyObject.put("note_id",timeBean.getNote_id());
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.title.equals(modify_type)){
                modifyObject.put("title",timeBean.getTitle());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.theme.equals(modify_type)){
                modifyObject.put("theme",timeBean.getTheme());
                modifyObject.put("custom_theme",timeBean.getCustom_theme());
                modifyObject.put("custom_bg_color",timeBean.getCustom_bg_color());
                modifyObject.put("custom_style",timeBean.getCustom_style());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.visibility.equals(modify_type)){
                modifyObject.put("visibility",timeBean.getVisibility());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.top.equals(modify_type)){
                modifyObject.put("top",timeBean.getTop());
                modifyObject.put("top_at",timeBean.getTop_at());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.privacy.equals(modify_type)){
                modifyObject.put("privacy",timeBean.getPrivacy());
            }
        }else if(object instanceof RemindBean){
            RemindBean remindBean = (RemindBean) object;
            modifyObject.put("note_id",remindBean.getNote_id());
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.title.equals(modify_type)){
                modifyObject.put("title",remindBean.getTitle());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.theme.equals(modify_type)){
                modifyObject.put("theme",remindBean.getTheme());
                modifyObject.put("custom_theme",remindBean.getCustom_theme());
                modifyObject.put("custom_bg_color",remindBean.getCustom_bg_color());
                modifyObject.put("custom_style",remindBean.getCustom_style());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.visibility.equals(modify_type)){
                modifyObject.put("visibility",remindBean.getVisibility());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.top.equals(modify_type)){
                modifyObject.put("top",remindBean.getTop());
                modifyObject.put("top_at",remindBean.getTop_at());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.privacy.equals(modify_type)){
                modifyObject.put("privacy",remindBean.getPrivacy());
            }
        } else if(object instanceof StandBysBean){
            StandBysBean standBysBean= (StandBysBean)object;
            modifyObject.put("note_id",standBysBean.getNote_id());
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.title.equals(modify_type)){
                modifyObject.put("title",standBysBean.getTitle());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.theme.equals(modify_type)){
                modifyObject.put("theme",standBysBean.getTheme());
                modifyObject.put("custom_theme",standBysBean.getCustom_theme());
                modifyObject.put("custom_bg_color",standBysBean.getCustom_bg_color());
                modifyObject.put("custom_style",standBysBean.getCustom_style());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.visibility.equals(modify_type)){
                modifyObject.put("visibility",standBysBean.getVisibility());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.top.equals(modify_type)){
                modifyObject.put("top",standBysBean.getTop());
                modifyObject.put("top_at",standBysBean.getTop_at());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.privacy.equals(modify_type)){
                modifyObject.put("privacy",standBysBean.getPrivacy());
            }
        }
        return modifyObject;
    }

    //区块更新
    public void recent_timeline_chunks(long update_at, long per_page, NoteOperationHelper.getTimelineChunksCallBack callBack){
        TeamNoteOperationHelper.MultipleTimeChunkCallBack multipleTimeChunkCallBack = new TeamNoteOperationHelper.MultipleTimeChunkCallBack() {
            @Override
            public void onFinish(List<TimeLineModeBean> http_chunks, long last_update_at) {
                for(int i=0;i < http_chunks.size();i++){
                    TimeLineModeBean http_chunk = http_chunks.get(i);
                    // Server chunks carry their id as chunk_id. It is copied to server_id so the
                    // local row is keyed like other synced records.
                    http_chunk.setServer_id(http_chunk.getChunk_id());
                    TimeLineModeBean local_chunk = TimeLineChildUntils.getInstance().selectChunkId(http_chunk.getChunk_id());
                    // A positive delete_at means the chunk was removed on the server, so only the
                    // local copy is deleted and nothing is inserted.
                    if(http_chunk.getDelete_at()>0){
                        if (local_chunk!=null){
                            TimeLineChildUntils.getInstance().delete(local_chunk);
                        }
                    }else{
                        // delete_at is stored as 0 for live chunks, so a negative value from the
                        // server is also cleared.
                        http_chunk.setDelete_at(0);
                        if(local_chunk!=null){
                            // standbyString2 exists only locally and would be lost on overwrite,
                            // so it is carried over from the stored chunk.
                            http_chunk.setStandbyString2(local_chunk.getStandbyString2());
                        }
                        TimeLineChildUntils.getInstance().insert(http_chunk);
                    }

                }
                // The watermark is saved only after all chunks are merged, so the next incremental
                // sync starts from it.
                NoteUpdateModelUtils.getInstance().insertTimelineChunkUpdateTime("", last_update_at);
                callBack.onFinish(http_chunks,last_update_at);
            }

            @Override
            public void onError(String message) {
                callBack.onError(message);
            }
        };
        // A positive watermark fetches only changes since then. Zero or less does a full listing
        // from an empty cursor, which also replaces the local chunks.
        if(update_at>0){
            loop_recent_timeline_chunks(update_at,per_page,new ArrayList<>(),multipleTimeChunkCallBack);
        }else{
            loop_timeline_chunks("",per_page,new ArrayList<>(),multipleTimeChunkCallBack);
        }
    }

    private void loop_recent_timeline_chunks(long update_at, long per_page, List<TimeLineModeBean> http_chunks, TeamNoteOperationHelper.MultipleTimeChunkCallBack callBack){
        GetRequest getRequest = UserApi.getSingleton().get_recent_timeline_chunks(per_page,update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()&&responseResult.getData()!=null){
                    JSONObject jsonObject = responseResult.getData();
                    // next_update_at is both the start of the next page and the final watermark.
                    // fastjson's getLongValue gives 0 for a missing key, and a stored 0 makes the
                    // next sync a full one.
                    long next_update_at = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");
                    if(jsonObject.containsKey("chunks")) {
                        List<TimeLineModeBean> http_list = JsonUtil.getArrays(jsonObject.getString("chunks"), TimeLineModeBean.class);
                        if(http_list!=null) {
                            http_chunks.addAll(http_list);
                        }
                    }
                    // Pages are fetched one after another into the same list until more is not
                    // exactly "on". A missing more also ends the loop. Any failed page discards
                    // all pages gathered so far and nothing is written.
                    if("on".equals(more)){
                        loop_recent_timeline_chunks(next_update_at,per_page,http_chunks,callBack);
                    }else{
                        callBack.onFinish(http_chunks,next_update_at);
                    }
                }else{
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }


    private void loop_timeline_chunks(String cursor,long per_page,List<TimeLineModeBean> http_chunks, TeamNoteOperationHelper.MultipleTimeChunkCallBack callBack){
        GetRequest getRequest = UserApi.getSingleton().get_timeline_chunks(per_page,cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()&&responseResult.getData()!=null){
                    JSONObject jsonObject = responseResult.getData();
                    String next_cursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");
                    if(jsonObject.containsKey("chunks")) {
                        List<TimeLineModeBean> http_list = JsonUtil.getArrays(jsonObject.getString("chunks"), TimeLineModeBean.class);
                        if(http_list!=null) {
                            http_chunks.addAll(http_list);
                        }
                    }
                    if("on".equals(more)){
                        loop_timeline_chunks(next_cursor, per_page, http_chunks,callBack);
                    }else{
                        // Local team "" chunks are cleared only after the last page has arrived. A
                        // failed page therefore leaves the old chunks in place. The fetched chunks
                        // are written back afterwards in the onFinish of recent_timeline_chunks.
                        TimeLineChildUntils.getInstance().deleteByTeamId("");
                        // In a full listing the watermark is the largest update time among the
                        // fetched chunks.
                        long last_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                        callBack.onFinish(http_chunks,last_update_at);
                    }

                }else{
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }

    //时间线笔记更新
    public void recent_timeline_notes(long update_at, long per_page, NoteOperationHelper.getTimelineNoteCallBack callBack){
        MultipleTimeNoteCallBack multipleTimeNoteCallBack = new MultipleTimeNoteCallBack() {
            @Override
            public void onFinish(List<TimeLineBean> http_notes, long last_update_at) {
                // The chunk watermark is read before the notes are merged, and chunks are synced
                // only after the notes. The notes and their watermark are already saved when the
                // chunk sync starts, so a chunk error still reaches onError with the notes stored.
                long chunk_update_at = NoteUpdateModelUtils.getInstance().selectUpdate("", "timeline_chunk");
                for(int i=0;i < http_notes.size();i++){
                    TimeLineBean http_timeLineBean = http_notes.get(i);
                    http_timeLineBean.setServer_id(http_timeLineBean.getNote_id());
                    TimeLineBean local_timeLineBean = TimeLineUntils.getInstance().selectNoteId(http_timeLineBean.getNote_id());
                    // Same rule as for chunks. A positive delete_at removes the local note,
                    // otherwise the server copy replaces it and keeps the local standbyString2.
                    if(http_timeLineBean.getDelete_at()>0){
                        if(local_timeLineBean!=null){
                            TimeLineUntils.getInstance().delete(local_timeLineBean);
                        }
                    }else{
                        http_timeLineBean.setDelete_at(0);
                        if (local_timeLineBean!=null){
                            http_timeLineBean.setStandbyString2(local_timeLineBean.getStandbyString2());
                        }
                        TimeLineUntils.getInstance().insert(http_timeLineBean);
                    }
                }
                // The note watermark is saved before the chunk sync, so a chunk failure does not
                // repeat the note fetch next time.
                NoteUpdateModelUtils.getInstance().insertTimelineNoteUpdateTime("", last_update_at);
                recent_timeline_chunks(chunk_update_at, per_page, new NoteOperationHelper.getTimelineChunksCallBack() {
                    @Override
                    public void onFinish(List<TimeLineModeBean> http_chunks, long chunk_last_update_at) {
                        // The caller receives the notes list but the chunk watermark, not the note
                        // watermark.
                        callBack.onFinish(http_notes,chunk_last_update_at);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                callBack.onError(message);
            }
        };
        // Same split as for chunks. A positive watermark fetches recent changes, otherwise all
        // notes are listed from an empty cursor.
        if(update_at>0){
            loop_recent_timeline_notes(update_at,per_page,new ArrayList<>(),multipleTimeNoteCallBack);
        }else{
            loop_timeline_notes("",per_page,new ArrayList<>(),multipleTimeNoteCallBack);
        }
    }

    private void loop_recent_timeline_notes(long update_at,long per_page,ArrayList<TimeLineBean> http_notes,MultipleTimeNoteCallBack callBack){
        GetRequest getRequest = UserApi.getSingleton().get_recent_timeline_notes(per_page,update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()&& responseResult.getData()!=null){
                    JSONObject jsonObject = responseResult.getData();
                    long next_update_at = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");
                    if(jsonObject.containsKey("notes")){
                        List<TimeLineBean> http_list = JsonUtil.getArrays(jsonObject.getString("notes"),TimeLineBean.class);
                        if(http_list!=null){
                            http_notes.addAll(http_list);
                        }
                    }

                    if("on".equals(more)){
                        loop_recent_timeline_notes(next_update_at,per_page,http_notes,callBack);
                    }else{
                        callBack.onFinish(http_notes,next_update_at);
                    }
                }else{
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }

    private void loop_timeline_notes(String cursor, long per_page, ArrayList<TimeLineBean> http_notes, MultipleTimeNoteCallBack callBack){
        GetRequest getRequest = UserApi.getSingleton().get_timeline_notes(per_page,cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()&& responseResult.getData()!=null){
                    JSONObject jsonObject = responseResult.getData();
                    String next_cursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");
                    if(jsonObject.containsKey("notes")){
                        List<TimeLineBean> http_list = JsonUtil.getArrays(jsonObject.getString("notes"),TimeLineBean.class);
                        if(http_list!=null){
                            http_notes.addAll(http_list);
                        }
                    }
                    if("on".equals(more)){
                        loop_timeline_notes(next_cursor,per_page,http_notes,callBack);
                    }else{
                        // Local team "" timeline notes are cleared only after every page has been
                        // fetched. A failure midway leaves the stored notes untouched.
                        TimeLineUntils.getInstance().deleteByTeamId("");
                        // In a full listing the watermark is the largest update time among the
                        // fetched notes.
                        long last_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                        callBack.onFinish(http_notes,last_update_at);
                    }
                }else{
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }

    //笔记置顶
    public void notes_top(List<Object> list,String note_type,String top, NoteOperationHelper.BathNoteCallBack callBack){
        List<Object> http_notes = new ArrayList<>();
        List<Object> wait_http_notes = new ArrayList<>();
        List<OrdinaryBean> common_notes = new ArrayList<>();
        List<StandBysBean> todo_notes = new ArrayList<>();
        List<RemindBean> remind_notes = new ArrayList<>();
        List<TimeLineBean> timeline_notes = new ArrayList<>();
        // Only the exact value "on" pins. Anything else unpins and clears top_at.
        long top_at = "on".equals(top)?SystemUtil.getlongcurrentTimeMillis():0;
        for(int i=0;i < list.size();i++){
            if(list.get(i) instanceof OrdinaryBean){
                // Clones are changed so that the caller's objects keep their old top state.
                OrdinaryBean note_bean = ((OrdinaryBean)list.get(i)).clone();
                note_bean.setTop(top);
                // Each note gets the shared top time plus its position in the list, so pinned
                // notes keep their list order. Example: top_at 1000 and three notes give 1000,
                // 1001 and 1002. Unpinning stores 0 for every note.
                note_bean.setTop_at(top_at==0?0:top_at+i);
                // Notes without a server id cannot be sent and go straight to local handling.
                if(StringUtils.isNull(note_bean.getServer_id())){
                    wait_http_notes.add(note_bean);
                }else{
                    http_notes.add(note_bean);
                    common_notes.add(note_bean);
                }
            }else if(list.get(i) instanceof  StandBysBean){
                StandBysBean note_bean = ((StandBysBean)list.get(i)).clone();
                note_bean.setTop(top);
                note_bean.setTop_at(top_at==0?0:top_at+i);
                if(StringUtils.isNull(note_bean.getServer_id())){
                    wait_http_notes.add(note_bean);
                }else{
                    http_notes.add(note_bean);
                    todo_notes.add(note_bean);
                }
            }else if(list.get(i) instanceof  RemindBean){
                RemindBean note_bean = ((RemindBean)list.get(i)).clone();
                note_bean.setTop(top);
                note_bean.setTop_at(top_at==0?0:top_at+i);
                if(StringUtils.isNull(note_bean.getServer_id())){
                    wait_http_notes.add(note_bean);
                }else{
                    http_notes.add(note_bean);
                    remind_notes.add(note_bean);
                }
            }else if(list.get(i) instanceof TimeLineBean){
                TimeLineBean note_bean = ((TimeLineBean)list.get(i)).clone();
                note_bean.setTop(top);
                note_bean.setTop_at(top_at==0?0:top_at+i);
                if(StringUtils.isNull(note_bean.getServer_id())){
                    wait_http_notes.add(note_bean);
                }else{
                    http_notes.add(note_bean);
                    timeline_notes.add(note_bean);
                }
            }
        }
        if(http_notes.size()>0) {
            PostRequest postRequest;
            // Only the list that matches note_type is sent. Notes of other types count in
            // http_notes and are passed to onFinish, but they are neither posted nor stored.
            if("common_note".equals(note_type)){
                postRequest = UserApi.getSingleton().post_common_notes_modify_top(common_notes);
            }else if("todo_note".equals(note_type)){
                postRequest = UserApi.getSingleton().post_todo_notes_modify_top(todo_notes);
            }else if("remind_note".equals(note_type)){
                postRequest = UserApi.getSingleton().post_remind_notes_modify_top(remind_notes);
            }else if("timeline_note".equals(note_type)){
                postRequest = UserApi.getSingleton().post_timeline_notes_modify_top(timeline_notes);
            }else{
                // An unknown note_type returns before anything is stored, including the notes
                // waiting for local handling.
                callBack.onError("未知类型");
                return;
            }
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if(responseResult.isOperationSuccess()){
                        if("common_note".equals(note_type)){
                            for(int j=0;j < common_notes.size();j++){
                                // The server accepted the change, so the pending top marker is
                                // removed before the notes are saved.
                                ConversionBean.removeLocalUpdateData(common_notes.get(j),ErrorKeyUtils.top);
                            }
                            OrdinaryUntils.getInstance().insertInTx(common_notes);
                        }else if("todo_note".equals(note_type)){
                            for(int j=0;j < todo_notes.size();j++){
                                ConversionBean.removeLocalUpdateData(todo_notes.get(j),ErrorKeyUtils.top);
                            }
                            StandByUntils.getInstance().insertInTx(todo_notes);
                        }else if("remind_note".equals(note_type)){
                            for(int j=0;j < remind_notes.size();j++){
                                ConversionBean.removeLocalUpdateData(remind_notes.get(j),ErrorKeyUtils.top);
                            }
                            RemindUntils.getInstance().insertInTx(remind_notes);
                        }else if("timeline_note".equals(note_type)){
                            for(int j=0;j < timeline_notes.size();j++){
                                ConversionBean.removeLocalUpdateData(timeline_notes.get(j),ErrorKeyUtils.top);
                            }
                            TimeLineUntils.getInstance().insertInTx(timeline_notes);
                        }
                        // true tells the caller that the change reached the server.
                        callBack.onFinish(http_notes,true);
                    }else{
                        // On any failure the server-backed notes join the unsent ones and all are
                        // handled locally.
                        wait_http_notes.addAll(http_notes);
                        local_notes_top(wait_http_notes,callBack);
                    }
                }

                @Override
                public void onFailed(String message) {
                    wait_http_notes.addAll(http_notes);
                    local_notes_top(wait_http_notes,callBack);
                }

                @Override
                public void onNetError(String message) {
                    wait_http_notes.addAll(http_notes);
                    local_notes_top(wait_http_notes,callBack);
                }
            });
        }else{
            local_notes_top(wait_http_notes,callBack);
        }
    }

    /**
     * Receives the notes gathered from all pages and the watermark to store for the next sync.
     */
    public interface MultipleTimeNoteCallBack{
        void onFinish(List<TimeLineBean> notes,long last_update_at);
        void onError(String error_msg);
    }


}
