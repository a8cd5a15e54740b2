package com.solbeto.aiyanote.helper.team;

import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * description:团队笔记操作
 */
public class TeamNoteOperationHelper {

    /**
     * newTimes is the sync time that goes with the downloaded notes.
     */
    public interface MultipleCallBack {
        void onFinish(List<OrdinaryBean> httpData, long newTimes);

        void onError(String msg);
    }

    /**
     * Signals the end of a sequential batch loop, or the first batch error.
     */
    public interface LoopCallBack {
        void onFinish();

        void onError(String msg);
    }

    public interface OperationCallBack {
        void onFinish();
    }

    private void afterUploadingImageToMoveCommon(OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        PostRequest request = TeamApi.getSingleton().post_CommonNoteMove(bean, selectFolderBean);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // Success also requires a "note" entry in the response data; otherwise the server
                // message is reported.
                if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("note")) {
                    bean.setFolder_id(selectFolderBean.getFolder_id());
                    bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                    bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                    // The server has applied the move, so the pending local move marker is cleared
                    // before the row is saved.
                    ConversionBean.removeLocalUpdateData(bean, ErrorKeyUtils.move);
                    OrdinaryUntils.getInstance().insert(bean);
                    callBack.onFinish(bean);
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

    private void localMoveCommonNote(OrdinaryBean bean, FolderBean folderBean, NoteOperationHelper.CopyCallBack back) {
        bean.setFolder_id(folderBean.getFolder_id());
        bean.setParent_folder_id(folderBean.getParent_folder_id());
        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        // With no server call, the move is marked as a pending local change before saving.
        ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.move);
        OrdinaryUntils.getInstance().insert(bean);
        back.onFinish(bean);
    }

    public void deleteCommonNote(OrdinaryBean bean, NoteOperationHelper.CopyCallBack callBack) {
        // Checks login before any network request; the note is left as it is.
        if (!RoleCheckUtil.isLogin()) {
            callBack.onError("请先登录");
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_CommonNoteDelete(bean.getTeam_id(), bean.getNote_id());
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    OrdinaryUntils.getInstance().delete(bean);
                    // The note is moved into the recycle table only after the server confirms the
                    // delete.
                    RecycleNoteUntils.getInstance().insertCommNote(bean);
                    callBack.onFinish(bean);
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

    /**
     * Notes known to the server are sent first. Local-only notes are saved only after the server
     * succeeds; if it fails, neither list is written. With no server notes, only the local list is
     * saved.
     */
    public void bathUpdateTopCommonNote(String team_id, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, String type, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.size() == 0) {
            bathUpdateTopCommonLocalNote(localBeans, type, callBack);
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_common_notes_modify_top(team_id, httpBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // The server notes are written locally only after the server confirms.
                    OrdinaryUntils.getInstance().insertInTx(httpBeans);
                    if (localBeans.size() == 0) {
                        callBack.onFinish();
                    } else {
                        bathUpdateTopCommonLocalNote(localBeans, type, callBack);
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

    private void bathUpdateTopCommonLocalNote(List<OrdinaryBean> list, String type, NoteOperationHelper.BathCallBack back) {
        OrdinaryUntils.getInstance().insertInTx(list);
        back.onFinish();
    }

    /**
     * Follows the same order as bathUpdateTopCommonNote: server notes first, then local-only
     * notes.
     */
    public void post_common_notes_modify_visibility(String team_id, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, String type, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.isEmpty()) {
            local_common_notes_modify_visibility(localBeans, type, callBack);
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_common_notes_modify_visibility(team_id, httpBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    OrdinaryUntils.getInstance().insertInTx(httpBeans);
                    if (localBeans.isEmpty()) {
                        callBack.onFinish();
                    } else {
                        bathUpdateTopCommonLocalNote(localBeans, type, callBack);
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


    private void local_common_notes_modify_visibility(List<OrdinaryBean> list, String type, NoteOperationHelper.BathCallBack back) {
        OrdinaryUntils.getInstance().insertInTx(list);
        back.onFinish();
    }

    /**
     * Server notes are deleted remotely first; local-only notes are handled only after the server
     * succeeds.
     */
    public void post_common_notes_modify_delete(String team_id, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.isEmpty()) {
            local_post_common_notes_modify_delete(localBeans, callBack);
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_common_notes_delete(team_id, httpBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // Each note is copied into the recycle table before its common-note row is
                    // removed.
                    for (int index = 0; index < httpBeans.size(); index++) {
                        RecycleNoteUntils.getInstance().insertCommNote(httpBeans.get(index));
                        OrdinaryUntils.getInstance().delete(httpBeans.get(index));
                    }
                    if (localBeans.isEmpty()) {
                        callBack.onFinish();
                    } else {
                        local_post_common_notes_modify_delete(localBeans, callBack);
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


    private void local_post_common_notes_modify_delete(List<OrdinaryBean> list, NoteOperationHelper.BathCallBack back) {
        for (int index = 0; index < list.size(); index++) {
            RecycleNoteUntils.getInstance().insertCommNote(list.get(index));
            OrdinaryUntils.getInstance().delete(list.get(index));
        }
        back.onFinish();
    }

    /**
     * Server notes go through the server first; local-only notes are processed only after it
     * succeeds.
     */
    public void post_common_notes_modify_to_private(String team_id, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.isEmpty()) {
            local_post_common_notes_modify_to_private(localBeans, callBack);
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_common_notes_delete(team_id, httpBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    OrdinaryUntils.getInstance().insertInTx(httpBeans);
                    if (localBeans.isEmpty()) {
                        callBack.onFinish();
                    } else {
                        local_post_common_notes_modify_to_private(localBeans, callBack);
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

    /**
     * Local-only notes are copied into the recycle table and removed from the common notes.
     */
    private void local_post_common_notes_modify_to_private(List<OrdinaryBean> list, NoteOperationHelper.BathCallBack back) {
        for (int index = 0; index < list.size(); index++) {
            RecycleNoteUntils.getInstance().insertCommNote(list.get(index));
            OrdinaryUntils.getInstance().delete(list.get(index));
        }
        back.onFinish();
    }


    public void post_common_notes_modify_to_move(String team_id, FolderBean folderBean, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.isEmpty()) {
            local_post_common_notes_modify_to_move(folderBean, localBeans, callBack);
            return;
        }
        // Server notes are sent in sequential batches of 100. For example, 250 notes make three
        // requests of 100, 100 and 50. Local-only notes are moved only after every batch succeeds.
        List<List<OrdinaryBean>> subHttpBeans = splitList(httpBeans, 100);
        loop_common_notes_modify_to_move(team_id, folderBean, 0, subHttpBeans, new LoopCallBack() {
            @Override
            public void onFinish() {
                if (localBeans.isEmpty()) {
                    callBack.onFinish();
                } else {
                    local_post_common_notes_modify_to_move(folderBean, localBeans, callBack);
                }
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * Each call sends one batch and, on success, calls itself with the next index. A failure stops
     * the loop, and batches already accepted stay moved locally.
     */
    private void loop_common_notes_modify_to_move(String team_id, FolderBean folderBean, int index, List<List<OrdinaryBean>> mList, LoopCallBack callBack) {
        if (index >= mList.size()) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        List<OrdinaryBean> currentSubList = mList.get(index);
        PostRequest request = TeamApi.getSingleton().post_common_notes_move(team_id, folderBean, currentSubList);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // This loop counter is separate from the batch index; the index + 1 below
                    // refers to the batch parameter.
                    for (int index = 0; index < currentSubList.size(); index++) {
                        OrdinaryBean bean = currentSubList.get(index);
                        bean.setParent_folder_id(folderBean.getParent_folder_id());
                        bean.setFolder_id(folderBean.getFolder_id());
                    }
                    // Folder ids are saved locally only after the server accepts this batch.
                    OrdinaryUntils.getInstance().insertInTx(currentSubList);
                    loop_common_notes_modify_to_move(team_id, folderBean, index + 1, mList, callBack);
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

    private void local_post_common_notes_modify_to_move(FolderBean bean, List<OrdinaryBean> list, NoteOperationHelper.BathCallBack back) {
        for (int index = 0; index < list.size(); index++) {
            OrdinaryBean noteBean = list.get(index);
            noteBean.setParent_folder_id(bean.getParent_folder_id());
            noteBean.setFolder_id(bean.getFolder_id());
        }
        OrdinaryUntils.getInstance().insertInTx(list);
        back.onFinish();
    }

    /**
     * 将list分成, 根据选项切分
     *
     * @param list
     * @param groupSize
     * @return
     */
    public static List<List<OrdinaryBean>> splitList(List<OrdinaryBean> list, int groupSize) {
        // Each batch is a new ArrayList, so it does not depend on the original list. An empty list
        // gives no batches. groupSize must be positive: 0 never advances startIndex. For example,
        // 5 items with groupSize 2 give [0,2), [2,4) and [4,5).
        List<List<OrdinaryBean>> subLists = new ArrayList<>();
        int startIndex = 0;
        while (startIndex < list.size()) {
            int endIndex = startIndex + groupSize;
            // 确保 endIndex 不超过列表的大小
            endIndex = Math.min(endIndex, list.size());
            // 从原始列表中获取子列表
            List<OrdinaryBean> subList = new ArrayList<>(list.subList(startIndex, endIndex));
            // 将子列表添加到结果列表中
            subLists.add(subList);
            // 将起始索引设置为结束索引，继续下一轮分割
            startIndex = endIndex;
        }
        return subLists;
    }

    /**
     * 将list分成, 根据选项切分
     *
     * @param list
     * @param groupSize
     * @return
     */
    public static List<List<Object>> splitObjectList(List<Object> list, int groupSize) {
        // Same splitting as splitList, for untyped lists; groupSize must be positive.
        List<List<Object>> subLists = new ArrayList<>();
        int startIndex = 0;
        while (startIndex < list.size()) {
            int endIndex = startIndex + groupSize;
            // 确保 endIndex 不超过列表的大小
            endIndex = Math.min(endIndex, list.size());
            // 从原始列表中获取子列表
            List<Object> subList = new ArrayList<>(list.subList(startIndex, endIndex));
            // 将子列表添加到结果列表中
            subLists.add(subList);
            // 将起始索引设置为结束索引，继续下一轮分割
            startIndex = endIndex;
        }
        return subLists;
    }

    /**
     * Downloads this team's common notes, applies server deletions, and saves the rest with the
     * new sync time.
     */
    public void get_recent_common_notes(String team_id, long limit, long update_at, NoteOperationHelper.MultipleCallBack callBack) {
        MultipleCallBack back = new MultipleCallBack() {
            @Override
            public void onFinish(List<OrdinaryBean> httpData, long newTimes) {
                for (int index = 0; index < httpData.size(); index++) {
                    OrdinaryBean bean = httpData.get(index);
                    //保留本地 standby_2 的数据
                    OrdinaryBean note = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (bean.getDelete_at() > 0) {
                        OrdinaryUntils.getInstance().delete(note);
                    } else {
                        // Setting server_id to note_id marks the row as one that exists on the
                        // server.
                        bean.setServer_id(bean.getNote_id());
                        if (note != null) {
                            bean.setStandbyString2(note.getStandbyString2());
                        }
                    }
                }
                OrdinaryUntils.getInstance().insertInTx(httpData);
                // The sync time is stored after the insert, so the next call with this time starts
                // from the right point.
                NoteUpdateModelUtils.getInstance().insertCommonNoteUpdateTime(team_id, newTimes);
                callBack.onFinish(httpData, newTimes);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        };
        // An update_at of 0 means this team has no stored sync time. That case pages through every
        // note by cursor and replaces local data; any other value fetches only notes changed since
        // that time.
        if (update_at == 0) {
            loop_get_common_notes(team_id, limit, "", new ArrayList<>(), back);
        } else {
            loop_get_recent_common_notes(team_id, limit, update_at, new ArrayList<>(), back);
        }
    }

    /**
     * 获取最近更新
     *
     * @param team_id
     * @param limit
     * @param next_update
     * @param httpData
     * @param callBack
     */
    private void loop_get_recent_common_notes(String team_id, long limit, long next_update, List<OrdinaryBean> httpData, MultipleCallBack callBack) {
        // Fetches one page of notes changed since next_update and collects them until no page is
        // left.
        GetRequest request = TeamApi.getSingleton().get_recent_common_notes(team_id, limit, next_update);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    long limit = result.getData().getLongValue("limit");
                    long update_at = result.getData().getLongValue("update_at");
                    long next_update_at = result.getData().getLongValue("next_update_at");
                    String more = result.getData().getString("more");
                    if (result.getData().containsKey("notes")) {
                        List<OrdinaryBean> notes = JsonUtil.getArrays(result.getData().getString("notes"), OrdinaryBean.class);
                        if (notes != null) {
                            httpData.addAll(notes);
                        }
                    }
                    if ("on".equals(more)) {
                        // Only the exact string "on" asks for another page; null or any other
                        // value ends the loop. The next request uses the limit the server sent
                        // back and next_update_at as its start.
                        loop_get_recent_common_notes(team_id, limit, next_update_at, httpData, callBack);
                    } else {
                        // next_update_at from the last page becomes the stored sync time.
                        callBack.onFinish(httpData, next_update_at);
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

    /**
     * Fetches one page by cursor and collects notes until the last page, then clears this team's
     * local notes.
     */
    private void loop_get_common_notes(String team_id, long limit, String cursor, List<OrdinaryBean> httpData, MultipleCallBack callBack) {
        GetRequest request = TeamApi.getSingleton().get_common_notes(team_id, limit, cursor);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    long limit = result.getData().getLongValue("limit");
                    String next_cursor = result.getData().getString("next_cursor");
                    String more = result.getData().getString("more");
                    if (result.getData().containsKey("notes")) {
                        List<OrdinaryBean> notes = JsonUtil.getArrays(result.getData().getString("notes"), OrdinaryBean.class);
                        if (notes != null) {
                            httpData.addAll(notes);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_get_common_notes(team_id, limit, next_cursor, httpData, callBack);
                    } else {
                        //把所有该团队的笔记全删了
                        OrdinaryUntils.getInstance().deleteByTeamId(team_id);
                        // A full fetch returns no sync time, so the newest update time among the
                        // downloaded notes is used instead.
                        long newTimes = NoteUpdateModelUtils.getInstance().getMaxUpdate(httpData);
                        callBack.onFinish(httpData, newTimes);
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


    /**
     * 所属便签未上传时先创建便签，否则上传图片后再创建块
     *
     * @param bean
     * @param callBack
     */
    public void post_timeline_chunk_create(TimeLineModeBean bean, NoteOperationHelper.ObjectCallBack callBack) {
        // If the parent note has no server_id, the chunk is saved locally and the whole note is
        // created, which uploads its chunks. Otherwise the chunk's images are uploaded first and
        // then the chunk is created.
        TimeLineBean noteBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
        if (noteBean != null) {
            if (StringUtils.isNull(noteBean.getServer_id())) {
                TimeLineChildUntils.getInstance().insert(bean);
                post_timeline_note_create(noteBean, callBack);
            } else {
                OperationCallBack back = new OperationCallBack() {
                    @Override
                    public void onFinish() {
                        upload_after_timeline_chunk_create(noteBean.getTeam_id(), bean, callBack);
                    }
                };
                List<String> list = StringUtils.getImageList(bean.getContent());
                uploadImages(list, 0, back);
            }
        } else {
            callBack.onError("该便签不存在");
        }
    }

    private void upload_after_timeline_chunk_create(String team_id, TimeLineModeBean bean, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest request = TeamApi.getSingleton().post_timeline_chunk_create(team_id, bean);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A success without a "chunk" entry is reported as an error, not saved locally.
                if (result.isOperationSuccess() && result.getData().containsKey("chunk")) {
                    TimeLineModeBean timeLineBean = JsonUtil.getBean(result.getData().getString("chunk"), TimeLineModeBean.class);
                    // A chunk that cannot be parsed is handled like a failed request and kept
                    // locally.
                    if (timeLineBean == null) {
                        local_post_timeline_chunk_create(bean, callBack);
                    } else {
                        // The local copy is removed before the server copy is inserted, so the
                        // chunk is not stored twice.
                        TimeLineModeBean temp_bean = TimeLineChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                        if (temp_bean != null) {
                            TimeLineChildUntils.getInstance().delete(bean);
                        }
                        // server_id set from chunk_id marks the chunk as uploaded.
                        timeLineBean.setServer_id(timeLineBean.getChunk_id());
                        TimeLineChildUntils.getInstance().insert(timeLineBean);
                        callBack.onFinish(timeLineBean, true);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                // Request and network failures fall back to local creation, while a rejected
                // operation above is reported as an error.
                local_post_timeline_chunk_create(bean, callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_post_timeline_chunk_create(bean, callBack);
            }
        });
    }

    /**
     * 收集未删除的块中的图片，上传后再创建便签
     *
     * @param callBack
     */

    public void post_timeline_note_create(TimeLineBean note, NoteOperationHelper.ObjectCallBack callBack) {
        // Every chunk of the note is read, but only those with delete_at 0 are uploaded; the full
        // list is still passed on.
        List<TimeLineModeBean> data_chunks = TimeLineChildUntils.getInstance().selectNoteId(note.getNote_id());
        List<TimeLineModeBean> upload_chunks = new ArrayList<>();
        for (int j = 0; j < data_chunks.size(); j++) {
            if (data_chunks.get(j).getDelete_at() == 0) {
                upload_chunks.add(data_chunks.get(j));
            }
        }
        FolderBean bean = null;
        // The folder stays null when the note has no folder id.
        if (!StringUtils.isNull(note.getFolder_id())) {
            bean = FolderBeanUntils.getInstance().selectByFolder_id(note.getFolder_id());
        }
        // This copy is needed because the anonymous callback below can only capture an effectively
        // final variable.
        FolderBean finalFolderBean = bean;
        List<String> images = new ArrayList<>();
        for (int y = 0; y < upload_chunks.size(); y++) {
            List<String> img_paths = StringUtils.getImageList(upload_chunks.get(y).getContent());
            for (int k = 0; k < img_paths.size(); k++) {
                // Paths are de-duplicated, so an image used in several chunks is uploaded once.
                if (!images.contains(img_paths.get(k))) {
                    images.add(img_paths.get(k));
                }
            }
        }
        OperationCallBack back = new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_timeline_note_create(finalFolderBean, note, upload_chunks, data_chunks, callBack);
            }
        };
        // Uploading starts at index 0; the note is created only after the upload callback
        // finishes.
        uploadImages(images, 0, back);
    }

}
