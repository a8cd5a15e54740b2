package com.solbeto.aiyanote.helper.team;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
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

public class TeamNoteOperationHelper {

    public interface OperationCallBack {
        public void onFinish();
    }

    public interface MultipleToDoNoteCallBack {
        public void onFinish( List<StandBysBean> noteBeans, long next_update_at);
        public void onError(String errorMsg);
    }

    public interface MultipleToDoChunkCallBack {
        public void onFinish( List<StandBysChildBean> chunkBeans, long next_update_at);
        public void onError(String errorMsg);
    }



    /**
     * Fetches one page of the team's to-do notes and calls itself with the returned cursor until
     * the server stops reporting more, collecting every page into http_notes. Any failed page
     * reports onError and drops the pages already collected.
     */
    private void loop_todo_notes(String team_id, String next_cursor, long limit,  ArrayList<StandBysBean> http_notes, MultipleToDoNoteCallBack callBack){
        GetRequest getRequest= TeamApi.getSingleton().get_todo_notes(team_id, limit, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess()) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                JSONObject data = responseResult.getData();
                if (data == null) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                // This cursor comes from the response and hides the parameter; it is only sent on
                // the next request.
                String next_cursor = data.getString("next_cursor");
                String more = data.getString("more");
                if (data.containsKey("notes")) {
                    List<StandBysBean> noteList = JsonUtil.getArrays(data.getString("notes"), StandBysBean.class);
                    if (noteList != null) {
                        http_notes.addAll(noteList);
                    }
                }
                // Only the exact string "on" continues paging; a missing or any other value ends
                // it.
                if ("on".equals(more)) {
                    loop_todo_notes(team_id, next_cursor, limit, http_notes, callBack);
                } else {
                    // Local notes for the team are wiped only after every page arrived, so a
                    // failure part way through leaves the local table untouched.
                    StandByUntils.getInstance().deleteByTeamId(team_id);
                    // The timestamp for the next incremental fetch is derived from the collected
                    // notes.
                    long  next_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                    callBack.onFinish(http_notes, next_update_at);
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
     * Syncs the team's to-do chunks into the local table and then records the timestamp for the
     * next incremental sync. A positive next_update_at fetches only recent changes; zero or less
     * does a full fetch that first clears the team's local chunks.
     */
    public void recent_todo_chunks(String team_id, long next_update_at,long limit, NoteOperationHelper.MultipleToDoChunkCallBack callBack){
        // This wrapper writes the fetched chunks locally before the caller's callback sees them.
        MultipleToDoChunkCallBack next_callback = new MultipleToDoChunkCallBack() {
            @Override
            public void onFinish(List<StandBysChildBean> chunkBeans, long next_update_at) {
                for (int i = 0; i < chunkBeans.size(); i++) {
                    StandBysChildBean childBean = chunkBeans.get(i);
                    // Chunks from the server take their chunk id as server id, which marks them as
                    // synced.
                    childBean.setServer_id(childBean.getChunk_id());
                    StandBysChildBean oldChunkBean = StandByChildUntils.getInstance().selectChunkId(childBean.getChunk_id());
                    // A positive delete time means the server deleted the chunk; it is only
                    // removed locally and never inserted.
                    if (childBean.getDelete_at() > 0) {
                        //该数据块已被删除
                        if (oldChunkBean != null) {
                            StandByChildUntils.getInstance().delete(oldChunkBean);
                        }
                    } else {
                        // Negative delete times are normalised to 0 so the chunk counts as live.
                        childBean.setDelete_at(0);
                        if (oldChunkBean != null) {
                            // standbyString2 is a local-only value the server does not send, so it
                            // is carried over from the existing row.
                            childBean.setStandbyString2(oldChunkBean.getStandbyString2());
                        }
                        StandByChildUntils.getInstance().insert(childBean);
                    }
                }
                // The stored timestamp is written only after all chunks are applied, so an
                // interrupted sync repeats from the old timestamp.
                NoteUpdateModelUtils.getInstance().insertToDoChunkUpdateTime(team_id, next_update_at);
                callBack.onFinish(chunkBeans, next_update_at);
            }

            @Override
            public void onError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        };
        if (next_update_at > 0) {
            //有下一秒开始时间，那么则使用最近获取最近更新的便签数据块的接口
            loop_recent_todo_chunks(team_id, next_update_at, limit, new ArrayList<StandBysChildBean>(), next_callback);
        } else {
            // An empty cursor starts the full listing from the first page.
            loop_todo_chunks(team_id, "", limit, new ArrayList<StandBysChildBean>(), next_callback);
        }
    }

    /**
     * Incremental paging: each page returns the timestamp for the next request. Unlike the full
     * fetch, nothing local is deleted here, because only changed chunks arrive.
     */
    private void loop_recent_todo_chunks(String team_id, long next_update_at,long limit,  List<StandBysChildBean> http_chunks, MultipleToDoChunkCallBack callBack){
        GetRequest getRequest= TeamApi.getSingleton().get_recent_todo_chunks(team_id, limit, next_update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess()) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                JSONObject data = responseResult.getData();
                if (data == null) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                // Replaces the parameter; the last page's value is what gets stored for the next
                // sync.
                long next_update_at = data.getLongValue("next_update_at");
                String more = data.getString("more");
                if (data.containsKey("chunks")) {
                    List<StandBysChildBean> chunkList = JsonUtil.getArrays(data.getString("chunks"), StandBysChildBean.class);
                    if (chunkList != null) {
                        http_chunks.addAll(chunkList);
                    }
                }
                if ("on".equals(more)) {
                    loop_recent_todo_chunks(team_id, next_update_at, limit, http_chunks, callBack);
                } else {
                    callBack.onFinish(http_chunks, next_update_at);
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
     * Full paging by cursor, same loop as the notes fetch.
     */
    private void loop_todo_chunks(String team_id, String next_cursor,long limit,  List<StandBysChildBean> http_chunks, MultipleToDoChunkCallBack callBack){
        GetRequest getRequest= TeamApi.getSingleton().get_todo_chunks(team_id, limit, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess()) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                JSONObject data = responseResult.getData();
                if (data == null) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                String next_cursor = data.getString("next_cursor");
                String more = data.getString("more");
                if (data.containsKey("chunks")) {
                    List<StandBysChildBean> chunkList = JsonUtil.getArrays(data.getString("chunks"), StandBysChildBean.class);
                    if (chunkList != null) {
                        http_chunks.addAll(chunkList);
                    }
                }
                if ("on".equals(more)) {
                   loop_todo_chunks(team_id, next_cursor, limit, http_chunks, callBack);
                }else {
                    // Clears every local chunk of the team once all pages are in; the wrapper
                    // callback then re-inserts the live ones.
                    StandByChildUntils.getInstance().deleteByTeamId(team_id);
                    long  next_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                    callBack.onFinish(http_chunks, next_update_at);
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
     * Creates a chunk in an existing note. If the note already has a server id (or has no note
     * id), images are uploaded and the chunk is created on the server. Otherwise the note exists
     * only locally, so the chunk is stored and the whole note is created instead, which picks this
     * chunk up by note id.
     */
    public void post_todo_chunk_create(StandBysChildBean createBean, NoteOperationHelper.ObjectCallBack callBack){
        StandBysBean noteBean = StandByUntils.getInstance().selectNoteId(createBean.getNote_id(), createBean.getTeam_id());
        if (noteBean == null) {
            callBack.onError("该便签不存在");
            return;
        }
        if (StringUtils.isNull(noteBean.getNote_id()) || !StringUtils.isNull(noteBean.getServer_id())) {
            List<String> imageList = StringUtils.getImageList( createBean.getContent());
            uploadImages(imageList, 0, new OperationCallBack() {
                @Override
                public void onFinish() {
                    upload_after_todo_chunk_create(noteBean.getTeam_id(), createBean, callBack);
                }
            });
        } else {
            StandByChildUntils.getInstance().insert(createBean);
            post_todo_note_create(noteBean, callBack);
        }
    }

    //上传之后，对便签数据块进行创建
    private void upload_after_todo_chunk_create(String team_id,StandBysChildBean createBean, NoteOperationHelper.ObjectCallBack callBack){
        PostRequest postRequest = TeamApi.getSingleton().post_todo_chunk_create(createBean);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Any server refusal or a reply without a chunk falls back to a local insert and
                // still finishes, with false, rather than reporting an error.
                if (!responseResult.isOperationSuccess() || responseResult.getData() == null || !responseResult.getData().containsKey("chunk")) {
                    local_todo_chunk_create(createBean, callBack);
                    return;
                }
                StandBysChildBean serverBean = JsonUtil.getBean(responseResult.getData().getString("chunk"), StandBysChildBean.class);
                if (serverBean == null) {
                    callBack.onError("数据解析失败");
                    return;
                }
                serverBean.setServer_id(serverBean.getChunk_id());
                // The server row is inserted before the local draft row is removed, so the chunk
                // is never missing locally.
                StandByChildUntils.getInstance().insert(serverBean);
                StandByChildUntils.getInstance().delete(createBean);
                callBack.onFinish(serverBean, true);
            }

            @Override
            public void onFailed(String errorMsg) {
                local_todo_chunk_create(createBean, callBack);
            }

            @Override
            public void onNetError(String netError) {
                local_todo_chunk_create(createBean, callBack);
            }
        });
    }

    /**
     * Keeps the chunk as a local-only row; onFinish with false tells the caller the server was not
     * updated.
     */
    private void local_todo_chunk_create(StandBysChildBean createBean, NoteOperationHelper.ObjectCallBack callBack){
        StandByChildUntils.getInstance().insert(createBean);
        callBack.onFinish(createBean, false);
    }

    /**
     * Creates a local-only note on the server together with its chunks. Chunks with a nonzero
     * delete time stay out of the request but are still passed along as contentList for the later
     * comparison.
     */
    public void post_todo_note_create(StandBysBean createBean, NoteOperationHelper.ObjectCallBack callBack){
        List<StandBysChildBean> contentList = StandByChildUntils.getInstance().selectNoteId(createBean.getNote_id());
        List<StandBysChildBean> createBeanList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).getDelete_at() == 0) {
                createBeanList.add(contentList.get(i));
            }
        }
        FolderBean folderBean = null;
        if (!StringUtils.isNull(createBean.getFolder_id())) {
            folderBean = FolderBeanUntils.getInstance().selectByFolder_id(createBean.getFolder_id());
        }
        List<String> imageList = new ArrayList<>();
        // Images are collected across all chunks with duplicates removed, so each one is uploaded
        // once.
        for (int i = 0; i < createBeanList.size(); i++) {
            List<String> itemImageList = StringUtils.getImageList(createBeanList.get(i).getContent());
            for (int j = 0; j < itemImageList.size(); j++) {
                if (!imageList.contains(itemImageList.get(j))) {
                    imageList.add(itemImageList.get(j));
                }
            }
        }
        FolderBean finalFolderBean = folderBean;
        uploadImages(imageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_todo_note_create(finalFolderBean, createBean, createBeanList, contentList, callBack);
            }
        });

    }

    /**
     * Replaces the local note and chunks with the server's copies. Every failure ends with
     * onFinish(createBean, false), never onError.
     */
    private void upload_after_todo_note_create(FolderBean folderBean, StandBysBean createBean, List<StandBysChildBean> createBeanList,  List<StandBysChildBean> oldChunkList, NoteOperationHelper.ObjectCallBack callBack){
        PostRequest postRequest = TeamApi.getSingleton().post_todo_note_create(createBean, folderBean, createBeanList);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess() || !responseResult.getData().containsKey("note")) {
                    callBack.onFinish(createBean, false);
                    return;
                }
                StandBysBean serverBean = JsonUtil.getBean(responseResult.getData().getString("note"), StandBysBean.class);
                if (serverBean == null) {
                    callBack.onFinish(createBean, false);
                    return;
                }
                serverBean.setServer_id(serverBean.getNote_id());
                serverBean.setDelete_at(0);
                List<StandBysChildBean> serverChunkList  = new ArrayList<>();
                List<StandBysChildBean> itemServerChunkList = JsonUtil.getArrays(responseResult.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                if (itemServerChunkList != null) {
                    serverChunkList.addAll(itemServerChunkList);
                }
                for(int i = 0; i < serverChunkList.size(); i++) {
                    serverChunkList.get(i).setServer_id(serverChunkList.get(i).getChunk_id());
                }

                // Operating records saved under the local note id are moved to the server id so
                // they stay attached to the note after the local row is deleted.
                List<OperatingRecordBean>  tempOperatingRecordModelList = OperatingRecordUntils.getInstance().selectLocalId(createBean.getTeam_id(),createBean.getNote_id());
                if (!tempOperatingRecordModelList.isEmpty()) {
                    for (OperatingRecordBean tempOperatingRecordModel : tempOperatingRecordModelList) {
                        tempOperatingRecordModel.setServer_id(serverBean.getNote_id());
                        tempOperatingRecordModel.setLocal_id(serverBean.getNote_id());
                        OperatingRecordUntils.getInstance().insertServer(tempOperatingRecordModel);
                    }

                }
                // The comparison runs before the local chunks are deleted, while oldChunkList
                // still reflects them.
                DataComparisonUtil.DataComparisonTodoChunk(oldChunkList, serverChunkList,serverBean);
                // Local rows are removed before the server rows are inserted.
                StandByUntils.getInstance().delete(createBean);
                StandByChildUntils.getInstance().deleteByNoteId(createBean.getNote_id());
                StandByUntils.getInstance().insert(serverBean);
                StandByChildUntils.getInstance().insertInTx(serverChunkList);

                callBack.onFinish(serverBean, true);
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFinish(createBean, false);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onFinish(createBean, false);
            }
        });
    }

    /**
     * Copies a to-do note into a folder. A folder without team id is a personal target; if that
     * folder has a folder id but no server id it exists only locally, so the copy stays local and
     * no request is sent.
     */
    public void todo_note_copy(String type, FolderBean folderBean, StandBysBean oldBean, List<StandBysChildBean> oldBeanList, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = null;
        if (StringUtils.isNull(folderBean.getTeam_id())) {
            if (StringUtils.isNull(folderBean.getServer_id()) && !StringUtils.isNull(folderBean.getFolder_id())) {
                local_todo_note_copy(oldBean, oldBeanList, folderBean,callBack);
                return;
            }
            postRequest = TeamApi.getSingleton().post_todo_note_copy_to_user(oldBean, folderBean, oldBeanList);
        } else {
            postRequest = TeamApi.getSingleton().post_todo_note_copy_to_team(oldBean, folderBean, oldBeanList);
        }
        // Images in all chunks are uploaded before the copy request is posted.
        List<String> allNoteImageList = StringUtils.getAllNoteImageList(new ArrayList<>(oldBeanList));
        final PostRequest finalPostRequest = postRequest;
        uploadImages(allNoteImageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                HttpRequest.getSingleton().post(finalPostRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess() && responseResult.getData().containsKey("note")) {
                            StandBysBean serverNoteBean = JsonUtil.getBean(responseResult.getData().getString("note"), StandBysBean.class);
                            if (serverNoteBean == null) {
                                callBack.onError("数据解析错误");
                                return;
                            }
                            serverNoteBean.setServer_id(serverNoteBean.getNote_id());
                            if (responseResult.getData().getJSONObject("note").containsKey("chunks")) {
                                List<StandBysChildBean> serverChunkList = JsonUtil.getArrays( responseResult.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                                if (serverChunkList != null) {
                                    for (int i = 0; i < serverChunkList.size(); i++) {
                                        serverChunkList.get(i).setServer_id(serverChunkList.get(i).getChunk_id());
                                    }
                                    // Chunks are stored before the note; a reply without a chunks
                                    // key stores the note alone.
                                    StandByChildUntils.getInstance().insertInTx(serverChunkList);
                                }
                            }

                            StandByUntils.getInstance().insert(serverNoteBean);
                            callBack.onFinish(serverNoteBean, true);
                            return;
                        }
                        // Only a personal target falls back to a local copy on failure; a team
                        // target reports the error.
                        if (StringUtils.isNull(folderBean.getTeam_id())) {
                            local_todo_note_copy( oldBean, oldBeanList, folderBean, callBack);
                            return;
                        }
                        callBack.onError(responseResult.getMsg());
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        if (StringUtils.isNull(folderBean.getTeam_id())) {
                            local_todo_note_copy( oldBean, oldBeanList,  folderBean,callBack);
                            return;
                        }
                        callBack.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String netError) {
                        if (StringUtils.isNull(folderBean.getTeam_id())) {
                            local_todo_note_copy( oldBean, oldBeanList,folderBean, callBack);
                            return;
                        }
                        callBack.onError(netError);
                    }
                });

            }
        });

    }

    /**
     * Makes a local-only copy: the cleared database id makes insert add a new row, and the empty
     * server id marks it unsynced.
     */
    private void local_todo_note_copy(StandBysBean oldBean,List<StandBysChildBean> oldBeanList, FolderBean folderBean,  NoteOperationHelper.ObjectCallBack callBack){
        StandBysBean newBean = oldBean.clone();
        // The new note id and each chunk id come from the current time in milliseconds.
        newBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        newBean.setServer_id("");
        newBean.setId(null);
        newBean.setTeam_id(folderBean.getTeam_id());
        newBean.setFolder_id(folderBean.getFolder_id());
        newBean.setParent_folder_id(folderBean.getParent_folder_id());
        newBean.setDelete_at(0);
        for (int i = 0; i < oldBeanList.size(); i++) {
            StandBysChildBean newChildBean = oldBeanList.get(i).clone();
            newChildBean.setId(null);
            newChildBean.setServer_id("");
            newChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            // Chunks point at the copy's note id, which is why it is set before this loop.
            newChildBean.setNote_id(newBean.getNote_id());
            StandByChildUntils.getInstance().insert(newChildBean);
        }
        StandByUntils.getInstance().insert(newBean);
        callBack.onFinish(newBean, false);
    }

    /**
     * Chunks without a server id are only modified locally. Others upload their new images first,
     * skipping images the OSS check already finds and duplicates.
     */
    public void post_todo_chunk_modify(List<String> updates, StandBysChildBean childBean, NoteOperationHelper.ObjectCallBack callBack){
        StandBysBean noteBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id());
        if (noteBean == null) {
            callBack.onError("该数据块所属便签不存在");
            return;
        }
        if (StringUtils.isNull(childBean.getServer_id())) {
            local_todo_chunk_modify(updates, childBean,callBack);
        } else {
            List<String> imageList = StringUtils.getImageList(childBean.getContent());
            List<String> finalImageList = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                if (!(AliOssUtil.getInstance().exist(imageList.get(i))) && !finalImageList.contains(imageList.get(i)) ) {
                    finalImageList.add(imageList.get(i));
                }
            }
            finalImageList = deduplicationImages(finalImageList);
            startUploadImages(finalImageList, new OperationCallBack() {
                @Override
                public void onFinish() {
                    todo_chunk_modify(updates, childBean, callBack);
                }
            });
        }
    }
    private void todo_chunk_modify(List<String> updates, StandBysChildBean childBean, NoteOperationHelper.ObjectCallBack callBack){
        // Each name in updates adds its field to the request body.
        JSONObject updateObject = new JSONObject();
        for (int i = 0; i < updates.size(); i++) {
            updateObject = getUpdateTodoChunkJsonObject(updates.get(i), updateObject, childBean);
        }
        // Identifying keys are set last so an update entry cannot replace them.
        updateObject.put("chunk_id", childBean.getChunk_id());
        updateObject.put("team_id", childBean.getTeam_id());

        PostRequest postRequest = TeamApi.getSingleton().post_todo_chunk_modify(updateObject);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // A clone of the local chunk is stored if the reply carries no usable chunk.
                    StandBysChildBean serverChildBean = childBean.clone();
                    if (responseResult.getData() != null && responseResult.getData().containsKey("chunk")) {
                        StandBysChildBean tempServerChildBean = JsonUtil.getBean(responseResult.getData().getString("chunk"), StandBysChildBean.class);
                        if (tempServerChildBean != null) {
                            tempServerChildBean.setServer_id(tempServerChildBean.getChunk_id());
                            serverChildBean =  tempServerChildBean;
                        }
                    }
                    // Cleared after every successful server modify, while the chunk sync keeps the
                    // existing local value.
                    serverChildBean.setStandbyString2("");
                    StandByChildUntils.getInstance().insert(serverChildBean);
                    callBack.onFinish(serverChildBean, true);
                }else {
                    http_error_todo_chunk_modify(updates, childBean, responseResult.getMsg(), callBack);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                http_error_todo_chunk_modify(updates, childBean, errorMsg, callBack);
            }

            @Override
            public void onNetError(String netError) {
                http_error_todo_chunk_modify(updates, childBean, netError, callBack);
            }
        });
    }

    /**
     * Only when content was among the changed fields is the text kept as a draft keyed by the
     * chunk id; the error is reported in every case.
     */
    private void http_error_todo_chunk_modify(List<String> updates, StandBysChildBean childBean, String msg, NoteOperationHelper.ObjectCallBack callBack){
        if (updates.contains(ErrorKeyUtils.content)) {
            DraftNoteModel draftNoteModel = new DraftNoteModel();
            draftNoteModel.setModel_id(childBean.getChunk_id());
            draftNoteModel.setMode_type("todo_chunk");
            draftNoteModel.setNote_content(childBean.getContent());
            draftNoteModel.setSave_type("http");
            draftNoteModel.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            draftNoteModel.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(draftNoteModel);
        }
        callBack.onError(msg);
    }


}
