package com.solbeto.aiyanote.helper.user;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the user's remind notes and their chunks with the server, and creates or modifies them
 * remotely. When the user is not logged in or a request fails, it falls back to local storage.
 */
public class UserNoteOperationHelper {
    /**
     * Receives every fetched note with the update time to store, or an error message.
     */
    public interface MultipleRemindNoteCallBack {
        void onFinish(List<RemindBean> http_notes, long updata);

        void onError(String errMsg);
    }

    /**
     * Receives every fetched chunk with the update time to store, or an error message.
     */
    public interface MultipleRemindChunkCallBack {
        void onFinish(List<RemindChildBean> http_chunks, long updata);

        void onError(String errMsg);
    }

    /**
     * Signals that a preceding step, such as an image upload, is done.
     */
    public interface OperationCallBack {
        void onFinish();
    }


    /**
     * Pulls notes first and applies them locally, then pulls chunks, and reports the fetched
     * notes. An error in either stage goes to onError.
     */
    public void recent_remind_notes(int limit, NoteOperationHelper.MultipleRemindNoteCallBack callBack) {
        long update_at = NoteUpdateModelUtils.getInstance().selectUpdate("", "remind_note");
        MultipleRemindNoteCallBack remindNotesCallBack = new MultipleRemindNoteCallBack() {
            @Override
            public void onFinish(List<RemindBean> http_notes, long updata) {
                for (int i = 0; i < http_notes.size(); i++) {
                    RemindBean remindBean = http_notes.get(i);
                    RemindBean localRemindBean = RemindUntils.getInstance().selectNoteId(remindBean.getNote_id());
                    // A positive delete_at from the server removes the local copy. A deletion for
                    // a note that is not stored locally is ignored.
                    if (remindBean.getDelete_at() > 0) {
                        if (localRemindBean != null) {
                            RemindUntils.getInstance().delete(localRemindBean);
                        }
                    } else {
                        // Setting server_id marks the row as known to the server. Code that
                        // modifies chunks treats an empty server_id as local-only.
                        remindBean.setServer_id(remindBean.getNote_id());
                        remindBean.setDelete_at(0);
                        if (localRemindBean != null) {
                            // Carry over the local row's StandbyString2 so inserting the fetched
                            // note does not replace it.
                            remindBean.setStandbyString2(localRemindBean.getStandbyString2());
                        }
                        RemindUntils.getInstance().insert(remindBean);
                    }
                }
                // The note update time is saved only after every fetched note is applied. Chunks
                // are synced afterwards, from their own stored update time.
                NoteUpdateModelUtils.getInstance().insertRemindNoteUpdateTime("", updata);
                long lastRemindupdateat = NoteUpdateModelUtils.getInstance().selectUpdate("", "remind_chunk");
                // Chunks are fetched only after the notes are stored, starting from the separately
                // saved chunk update time.
                recent_remind_chunks(lastRemindupdateat, limit, new NoteOperationHelper.MultipleRemindChunkCallBack() {
                    @Override
                    public void onFinish(List<RemindChildBean> http_chunks, long updata) {
                        callBack.onFinish(http_notes, updata);
                    }

                    @Override
                    public void onError(String errMsg) {
                        callBack.onError(errMsg);
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                callBack.onError(errMsg);
            }
        };
        // 从更新时间开始循环拉取
        if (update_at > 0) {
            loop_get_recent_remind_notes(limit, update_at, new ArrayList<RemindBean>(), remindNotesCallBack);
        } else {
            loop_get_remind_notes(limit, "", new ArrayList<RemindBean>(), remindNotesCallBack);
        }
    }


    /**
     * 从增量接口拉取备忘录
     */
    private void loop_get_recent_remind_notes(long limit, long update_at, List<RemindBean> http_notes, MultipleRemindNoteCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_recent_remind_notes(limit, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    long newUpdateAt = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("notes")) {
                        List<RemindBean> remindNotes = JsonUtil.getArrays(jsonObject.getString("notes"), RemindBean.class);
                        if (remindNotes != null) {
                            http_notes.addAll(remindNotes);
                        }
                    }

                    // Paging continues only while "more" is exactly "on". Any other value, or a
                    // missing key, ends the loop with what has been collected.
                    if ("on".equals(more)) {
                        // Each page is a new async request that reuses the same list, so notes
                        // from every page pile up. An error on any page reports onError, and
                        // nothing collected so far is stored.
                        loop_get_recent_remind_notes(limit, newUpdateAt, http_notes, callBack);
                    } else {
                        // The "next_update_at" of the last page becomes the saved update time, so
                        // the next sync starts after everything received here.
                        callBack.onFinish(http_notes, newUpdateAt);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }

    /**
     * 从分页接口拉取备忘录
     */
    private void loop_get_remind_notes(long limit, String next_cursor, List<RemindBean> http_notes, MultipleRemindNoteCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_remind_notes(limit, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    String newCursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("notes")) {
                        List<RemindBean> remindNotes = JsonUtil.getArrays(jsonObject.getString("notes"), RemindBean.class);
                        if (remindNotes != null) {
                            http_notes.addAll(remindNotes);
                        }
                    }

                    if ("on".equals(more)) {
                        loop_get_remind_notes(limit, newCursor, http_notes, callBack);
                    } else {
                        // Wipe the locally stored remind notes under this team id before the
                        // caller stores the fetched set. A full pull replaces the local set rather
                        // than merging into it. This runs only after the last page, so a failed
                        // page leaves local data as it was.
                        RemindUntils.getInstance().deleteByTeamId("");
                        // The page endpoint returns a cursor, not a time, so the stored update
                        // time is taken as the largest update time among the fetched notes. The
                        // next sync can then use the incremental endpoint from there.
                        long newUpdateAt = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                        callBack.onFinish(http_notes, newUpdateAt);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }


    /**
     * 拉取备忘录数据块,有更新时间时走增量接口,否则走分页接口,递归方式
     */
    public void recent_remind_chunks(long update_at, long limit, NoteOperationHelper.MultipleRemindChunkCallBack callBack) {
        // Applies fetched chunks the same way as notes: deletions remove the local row, everything
        // else is upserted with server_id set. The chunk update time is saved afterwards.
        MultipleRemindChunkCallBack remindChunksCallBack = new MultipleRemindChunkCallBack() {
            @Override
            public void onFinish(List<RemindChildBean> http_chunks, long updata) {
                for (int i = 0; i < http_chunks.size(); i++) {
                    RemindChildBean remindChildBean = http_chunks.get(i);
                    RemindChildBean localRemindChildBean = RemindChildUntils.getInstance().selectChunkId(remindChildBean.getChunk_id());
                    if (remindChildBean.getDelete_at() > 0) {
                        if (localRemindChildBean != null) {
                            RemindChildUntils.getInstance().delete(localRemindChildBean);
                        }
                    } else {
                        remindChildBean.setServer_id(remindChildBean.getChunk_id());
                        remindChildBean.setDelete_at(0);
                        if (localRemindChildBean != null) {
                            remindChildBean.setStandbyString2(localRemindChildBean.getStandbyString2());
                        }
                        RemindChildUntils.getInstance().insert(remindChildBean);
                    }
                }
                NoteUpdateModelUtils.getInstance().insertRemindChunkUpdateTime("", updata);
                callBack.onFinish(http_chunks, updata);
            }

            @Override
            public void onError(String errMsg) {
                callBack.onError(errMsg);
            }
        };
        if (update_at > 0) {
            loop_recent_remind_chunks(update_at, limit, new ArrayList<RemindChildBean>(), remindChunksCallBack);
        } else {
            loop_remind_chunks("", limit, new ArrayList<RemindChildBean>(), remindChunksCallBack);
        }
    }


    /**
     * 从增量接口拉取备忘录数据块
     */
    private void loop_recent_remind_chunks(long update_at, long limit, List<RemindChildBean> http_chunks, MultipleRemindChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_recent_remind_chunks(limit, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    long newUpdateAt = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("chunks")) {
                        List<RemindChildBean> remindChunks = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                        if (remindChunks != null) {
                            http_chunks.addAll(remindChunks);
                        }
                    }

                    if ("on".equals(more)) {
                        loop_recent_remind_chunks(newUpdateAt, limit, http_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, newUpdateAt);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }

    /**
     * 从分页接口拉取备忘录数据块
     */
    private void loop_remind_chunks(String next_cursor, long limit, List<RemindChildBean> http_chunks, MultipleRemindChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_remind_chunks(limit, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    String newCursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("chunks")) {
                        List<RemindChildBean> remindChunks = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                        if (remindChunks != null) {
                            http_chunks.addAll(remindChunks);
                        }
                    }

                    if ("on".equals(more)) {
                        loop_remind_chunks(newCursor, limit, http_chunks, callBack);
                    } else {
                        // A full chunk pull wipes the local chunks for this team id before the
                        // fetched ones are stored.
                        RemindChildUntils.getInstance().deleteByTeamId("");
                        // The update time comes from the largest update time among the fetched
                        // chunks, since paging returns only a cursor.
                        long newUpdateAt = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                        callBack.onFinish(http_chunks, newUpdateAt);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }


    //创建备忘录数据块
    public void post_remind_chunk_create(RemindChildBean remindChildBean, NoteOperationHelper.ObjectCallBack callBack) {
        RemindBean localUserRemindBean = RemindUntils.getInstance().selectNoteId(remindChildBean.getNote_id());
        if (localUserRemindBean != null) {
            // Logged in, but the parent note has no server id yet, so the note has never been
            // created on the server. The chunk is stored locally, and the whole note is then
            // created along with its chunks. The callback therefore receives the note, not the
            // chunk.
            if (RoleCheckUtil.isLogin() && StringUtils.isNull(localUserRemindBean.getServer_id())) {
                RemindChildUntils.getInstance().insert(remindChildBean);
                post_remind_note_create(localUserRemindBean, callBack);
            } else {
                if (!RoleCheckUtil.isLogin()) {
                    local_remind_chunk_create(remindChildBean, callBack);
                } else { //创建备忘录数据块
                    List<String> newList = StringUtils.getImageList(remindChildBean.getContent());
                    // Images in the chunk content are uploaded before the chunk is posted.
                    uploadImages(newList, 0, new OperationCallBack() {
                        @Override
                        public void onFinish() {
                            upload_after_remind_chunk_create(remindChildBean, callBack);
                        }
                    });
                }
            }
        } else {
            callBack.onError("该便签不存在");
        }

    }


    /**
     * Posts a chunk whose parent note already exists on the server. On any failure, the chunk is
     * kept locally instead.
     */
    private void upload_after_remind_chunk_create(RemindChildBean remindChildBean, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_remind_chunk_create(remindChildBean);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("chunk")) {
                    RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(result.getData().getString("chunk"), RemindChildBean.class);
                    if (bean != null) {
                        bean.setServer_id(bean.getChunk_id());
                        RemindChildUntils.getInstance().insert(bean);
                        // The server copy carries its own chunk_id. It is inserted first, then the
                        // local row is removed using the local bean.
                        RemindChildUntils.getInstance().delete(remindChildBean);
                        callBack.onFinish(bean, true);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else {
                    // Any rejection or network failure keeps the chunk locally and reports it as
                    // not synced (false).
                    local_remind_chunk_create(remindChildBean, callBack);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                local_remind_chunk_create(remindChildBean, callBack);
            }

            @Override
            public void onNetError(String errMsg) {
                local_remind_chunk_create(remindChildBean, callBack);
            }
        });
    }

    private void local_remind_chunk_create(RemindChildBean remindChildBean, NoteOperationHelper.ObjectCallBack callBack) {
        RemindChildUntils.getInstance().insert(remindChildBean);
        // The alarm is set here for chunks that exist only locally.
        SetAlarmTimer.SetRemind(remindChildBean);
        callBack.onFinish(remindChildBean, false);
    }


    //创建备忘录
    public void post_remind_note_create(RemindBean remindBean, NoteOperationHelper.ObjectCallBack callBack) {
        // When not logged in, nothing is sent or stored here, and the note is reported as not
        // synced.
        if (!RoleCheckUtil.isLogin()) {
            callBack.onFinish(remindBean, false);
            return;
        }
        List<RemindChildBean> localChunks = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
        List<RemindChildBean> newLocalChunks = new ArrayList<>();
        // Only chunks with delete_at == 0 are sent. The full local list is kept for the comparison
        // after the server replies.
        for (int i = 0; i < localChunks.size(); i++) {
            if (localChunks.get(i).getDelete_at() == 0) {
                newLocalChunks.add(localChunks.get(i));
            }
        }
        FolderBean localFolderBean = null;
        if (!StringUtils.isNull(remindBean.getFolder_id())) {
            localFolderBean = FolderBeanUntils.getInstance().selectByFolder_id(remindBean.getFolder_id());
        }
        FolderBean finalFolderBean = localFolderBean;
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < newLocalChunks.size(); i++) {
            List<String> newList = StringUtils.getImageList(newLocalChunks.get(i).getContent());
            for (int j = 0; j < newList.size(); j++) {
                // The same image used in several chunks is uploaded only once.
                if (!imageUrls.contains(newList.get(j))) {
                    imageUrls.add(newList.get(j));
                }
            }
        }
        //开始同步图片
        uploadImages(imageUrls, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_remind_note_create(finalFolderBean, remindBean, newLocalChunks, localChunks, callBack);
            }
        });
    }

    /**
     * Creates the note with its live chunks on the server, then swaps the local rows for the
     * server copies with their new ids.
     */
    private void upload_after_remind_note_create(FolderBean folderBean, RemindBean remindBean, List<RemindChildBean> newLocalChunks, List<RemindChildBean> localChunks, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_remind_note_create(remindBean, folderBean, newLocalChunks);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData().containsKey("note")) {
                    RemindBean bean = (RemindBean) JsonUtil.getBean(result.getData().getString("note"), RemindBean.class);
                    if (bean != null) {
                        //开始修改该条备忘录的全部id
                        bean.setServer_id(bean.getNote_id());
                        bean.setDelete_at(0);
                        List<RemindChildBean> remindChildBeans = new ArrayList<>();
                        // The created chunks come back nested inside the "note" object. A missing
                        // or unparsable list leaves an empty list.
                        List<RemindChildBean> hhh = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), RemindChildBean.class);
                        if (hhh != null) {
                            remindChildBeans.addAll(hhh);
                        }
                        for (int i = 0; i < remindChildBeans.size(); i++) {
                            remindChildBeans.get(i).setServer_id(remindChildBeans.get(i).getChunk_id());
                            remindChildBeans.get(i).setDelete_at(0);
                        }
                        // Operation records saved under the local note id are moved to the server
                        // note id, so they still point at the note after its id changes.
                        List<OperatingRecordBean> records = OperatingRecordUntils.getInstance().selectLocalId(remindBean.getTeam_id(), remindBean.getNote_id());
                        if (!records.isEmpty()) {
                            for (OperatingRecordBean newr : records) {
                                newr.setServer_id(bean.getNote_id());
                                newr.setLocal_id(bean.getNote_id());
                                OperatingRecordUntils.getInstance().insertServer(newr);
                            }
                        }
                        // The comparison runs before the local rows are deleted, since it needs
                        // the old local chunks and the new server chunks together.
                        DataComparisonUtil.DataComparisonRemindChunk(localChunks, remindChildBeans, bean);
                        // The local note and its chunks are deleted by the old local note id
                        // before the server copies are inserted. Inserting first would leave the
                        // old rows behind alongside the new ids.
                        RemindUntils.getInstance().delete(remindBean);
                        RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                        RemindUntils.getInstance().insert(bean);
                        RemindChildUntils.getInstance().insertList(remindChildBeans);
                        callBack.onFinish(bean, true);
                    } else {
                        // When the note cannot be parsed or the server refuses it, local data
                        // stays untouched and the note is reported as not synced.
                        callBack.onFinish(remindBean, false);
                    }
                } else {
                    callBack.onFinish(remindBean, false);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onFinish(remindBean, false);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onFinish(remindBean, false);
            }
        });
    }


    /**
     * 获取备忘录数据块
     */
    public void get_remind_chunk(String chunk_id, NoteOperationHelper.GetChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_remind_chunk(chunk_id);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(result.getData().getString("chunk"), RemindChildBean.class);
                    if (bean != null) {
                        bean.setServer_id(bean.getChunk_id());
                        bean.setDelete_at(0);
                        RemindChildUntils.getInstance().insert(bean);
                        // A missing crew list is passed on as an empty list, never as null.
                        List<CrewBean> crews = JsonUtil.getArrays(result.getData().getString("crews"), CrewBean.class);
                        List<CrewBean> newCrews = new ArrayList<>();
                        if (crews != null) {
                            newCrews.addAll(crews);
                        }
                        callBack.onFinish(bean, newCrews);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else {
                    // Server error codes map to separate callbacks: the note was deleted, the
                    // chunk was deleted, or team access was denied. Any other code goes to
                    // onError.
                    if ("NoteNotFound".equals(result.getCode())) {
                        callBack.onNoteDelete(result.getMsg());
                    } else if ("ChunkNotFound".equals(result.getCode())) {
                        callBack.onChunkDelete(result.getMsg());
                    } else if ("AccessTeamForbidden".equals(result.getCode())) {
                        callBack.onNoAccess(result.getMsg());
                    } else {
                        callBack.onError(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }


    /**
     * 修改备忘录数据块
     */
    public void post_remind_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        // A chunk whose parent note is not stored locally is refused.
        RemindBean localUserRemindBean = RemindUntils.getInstance().selectNoteId(updateBean.getNote_id());
        if (localUserRemindBean == null) {
            callBack.onError("该数据块所属便签不存在");
            return;
        }
        // A chunk without a server id has never reached the server, so the change is only stored
        // locally.
        if (StringUtils.isNull(updateBean.getServer_id())) {
            local_timeline_chunk_modify(updates, updateBean, callBack);
        } else {
            //开始同步图片到服务器
            List<String> list1 = StringUtils.getImageList(updateBean.getContent());
            List<String> list2 = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {
                // Only images that AliOssUtil does not report as existing are uploaded, each at
                // most once.
                if (AliOssUtil.getInstance().exist(list1.get(i)) == false && !list2.contains(list1.get(i))) {
                    list2.add(list1.get(i));
                }
            }
            List<String> imageUrls = deduplicationImages(list2);
            startUploadImages(imageUrls, new OperationCallBack() {
                @Override
                public void onFinish() {
                    remind_chunk_modify(updates, updateBean, callBack);
                }
            });
        }
    }


    public void remind_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        JSONObject data = new JSONObject();
        // Each field name in updates adds its value from updateBean into one request body.
        for (int i = 0; i < updates.size(); i++) {
            data = getUpdateRemindChunkJsonObject(updates.get(i), data, updateBean);
        }
        // chunk_id is put last, so it is always present and always holds the bean's own id.
        data.put("chunk_id", updateBean.getChunk_id());
        PostRequest postRequest = UserApi.getSingleton().post_remind_chunk_modify(data);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // StandbyString2 is cleared once the server has accepted the change.
                    updateBean.setStandbyString2("");
                    RemindChildUntils.getInstance().insert(updateBean);
                    callBack.onFinish(updateBean, true);
                } else {
                    // A rejected or failed modify falls back to storing the change locally and
                    // reports false.
                    local_timeline_chunk_modify(updates, updateBean, callBack);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                local_timeline_chunk_modify(updates, updateBean, callBack);
            }

            @Override
            public void onNetError(String errMsg) {
                local_timeline_chunk_modify(updates, updateBean, callBack);
            }
        });
    }

    private void local_timeline_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        // Only chunks that already exist on the server record which fields changed locally.
        if (!StringUtils.isNull(updateBean.getServer_id())) {
            ConversionBean.setLocalUpdataData(updateBean, updates);
        }
        // The alarm is updated on this local path before the chunk is stored.
        SetAlarmTimer.UpdateRemind(updateBean);
        RemindChildUntils.getInstance().insert(updateBean);
        callBack.onFinish(updateBean, false);
    }

}
