package com.solbeto.aiyanote.helper.user;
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
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves notes of four kinds (ordinary, stand-by, remind, timeline) into another folder. Each note
 * is copied under a new note_id together with its chunks, and then the original is removed.
 */
public class UserNoteOperationHelper {

    /**
     * Asks the server to delete the note, then replaces it locally with a copy in
     * selectFolderBean. note must be an OrdinaryBean, StandBysBean, RemindBean or TimeLineBean.
     * selectFolderBean must be non-null because the callback reads its team, folder and parent
     * folder ids.
     */
    private void note_move_Leap_model_to_delete(Object note, FolderBean selectFolderBean, NoteOperationHelper.UpdateNoteCallBack callBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        PostRequest request = null;
        // Holds the adjusted child rows, read before the request is sent. The callback clones from
        // this list and does not read the database again.
        List chunks = new ArrayList();
        if (note instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) note;
            // For ordinary notes the passed bean itself is changed here, not a clone, so the copy
            // made in the callback starts from these values.
            ordinaryBean.setVisibility("on");
            ordinaryBean.setTop("off");
            ordinaryBean.setTop_at(0L);
            ordinaryBean.setPrivacy("off");
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            request = UserApi.getSingleton().post_CommonNoteDelete(ordinaryBean.getNote_id());
        } else if (note instanceof StandBysBean) {
            StandBysBean standBysBean = ((StandBysBean) note).clone();
            standBysBean.setVisibility("on");
            standBysBean.setTop("off");
            standBysBean.setTop_at(0L);
            standBysBean.setPrivacy("off");
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<StandBysChildBean> childBeans = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
            for (StandBysChildBean childBean : childBeans) {
                // Every chunk loses its notify and over user lists and gets the current user as
                // creator before it is copied.
                childBean.setNotify_user_ids("");
                childBean.setOver_user_ids("");
                childBean.setCreater_id(userMessageBean.getUser_id());
                childBean.setCreater_username(userMessageBean.getUsername());
                childBean.setCreater_nickname(userMessageBean.getNickname());
            }
            chunks.addAll(childBeans);
            request = UserApi.getSingleton().post_todo_note_delete(standBysBean.getNote_id());
        } else if (note instanceof RemindBean) {
            RemindBean remindBean = ((RemindBean) note).clone();
            remindBean.setVisibility("on");
            remindBean.setTop("off");
            remindBean.setTop_at(0L);
            remindBean.setPrivacy("off");
            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> childBeans = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
            for (int i = 0; i < childBeans.size(); i++) {
                // "all" is kept as it is. Any other value becomes just the current user id if it
                // contains that id, and is emptied otherwise. Any value other than "all" must be
                // non-null, because contains is called on it.
                if (!"all".equals(childBeans.get(i).getRemind_user_ids())) {
                    if (childBeans.get(i).getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        childBeans.get(i).setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        childBeans.get(i).setRemind_user_ids("");
                    }
                }
            }
            chunks.addAll(childBeans);
            request = UserApi.getSingleton().post_remind_note_delete(remindBean.getNote_id());
        } else if (note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = ((TimeLineBean) note).clone();
            timeLineBean.setVisibility("on");
            timeLineBean.setTop("off");
            timeLineBean.setTop_at(0L);
            timeLineBean.setPrivacy("off");
            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> childBeans = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineBean.getNote_id(), StringUtils.isInverted(timeLineBean.getNote_id()));
            for (int i = 0; i < childBeans.size(); i++) {
                if (!"all".equals(childBeans.get(i).getRemind_user_ids())) {
                    if (childBeans.get(i).getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        childBeans.get(i).setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        childBeans.get(i).setRemind_user_ids("");
                    }
                }
            }
            chunks.addAll(childBeans);
            request = UserApi.getSingleton().post_timeline_note_delete(timeLineBean.getNote_id());
        }
        // A non-success answer, onFailed and onNetError all fall back to
        // note_move_Leap_model_to_local, so the note is moved in every outcome. Only the
        // server-confirmed path removes the original outright.
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    result.getData();
                    if (note instanceof OrdinaryBean) {
                        OrdinaryBean ordinaryBean = (OrdinaryBean) note;
                        OrdinaryBean ordinaryBean_copy = ordinaryBean.clone();
                        // A new note_id from the current time and an empty server_id make the copy
                        // look like a note never sent to the server. setId(null) makes insert
                        // create a new row instead of reusing the original's key.
                        ordinaryBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
                        ordinaryBean_copy.setServer_id("");
                        ordinaryBean_copy.setStandbyString2("");
                        ordinaryBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                        ordinaryBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                        ordinaryBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        ordinaryBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        ordinaryBean_copy.setId(null);

                        OrdinaryUntils.getInstance().insert(ordinaryBean_copy);
                        // The server has already accepted the delete, so the original row is
                        // removed, not soft-deleted.
                        OrdinaryUntils.getInstance().delete(ordinaryBean);
                        callBack.onFinish(ordinaryBean_copy, false);
                    } else if (note instanceof StandBysBean) {
                        StandBysBean standBysBean = (StandBysBean) note;
                        StandBysBean standBysBean_copy = standBysBean.clone();
                        standBysBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
                        standBysBean_copy.setServer_id("");
                        standBysBean_copy.setStandbyString2("");
                        standBysBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                        standBysBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                        standBysBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        standBysBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        standBysBean_copy.setId(null);

                        List<StandBysChildBean> childBeans_copy = new ArrayList<>();
                        for (Object chunk : chunks) {
                            if (chunk instanceof StandBysChildBean) {
                                StandBysChildBean standBysChildBean_copy = ((StandBysChildBean) chunk).clone();
                                standBysChildBean_copy.setServer_id("");
                                // Each chunk copy gets its own chunk_id and the copy's note_id, so
                                // it hangs under the new note. delete_at is reset to 0.
                                standBysChildBean_copy.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                standBysChildBean_copy.setNote_id(standBysBean_copy.getNote_id());
                                standBysChildBean_copy.setStandbyString2("");
                                standBysChildBean_copy.setId(null);
                                standBysChildBean_copy.setDelete_at(0L);
                                standBysChildBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                                standBysChildBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                                standBysChildBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                                childBeans_copy.add(standBysChildBean_copy);
                            }
                        }

                        // The copy and its chunks are written before the original is deleted. If a
                        // step in between throws, the note exists twice rather than not at all.
                        StandByUntils.getInstance().insert(standBysBean_copy);
                        StandByChildUntils.getInstance().insertInTx(childBeans_copy);
                        StandByUntils.getInstance().delete(standBysBean);
                        // Uses the original's note_id, which differs from the copy's new note_id.
                        // Only the old chunks are removed, and the chunks just inserted for the
                        // copy survive.
                        StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
                        callBack.onFinish(standBysBean_copy, false);
                    } else if (note instanceof RemindBean) {
                        RemindBean remindBean = (RemindBean) note;
                        RemindBean remindBean_copy = remindBean.clone();
                        remindBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
                        remindBean_copy.setServer_id("");
                        remindBean_copy.setStandbyString2("");
                        remindBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                        remindBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                        remindBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        remindBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        remindBean_copy.setId(null);

                        List<RemindChildBean> childBeans_copy = new ArrayList<>();
                        for (Object chunk : chunks) {
                            if (chunk instanceof RemindChildBean) {
                                RemindChildBean remindChildBean_copy = ((RemindChildBean) chunk).clone();
                                remindChildBean_copy.setServer_id("");
                                remindChildBean_copy.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                remindChildBean_copy.setNote_id(remindBean_copy.getNote_id());
                                remindChildBean_copy.setStandbyString2("");
                                remindChildBean_copy.setId(null);
                                remindChildBean_copy.setDelete_at(0L);
                                remindChildBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                                childBeans_copy.add(remindChildBean_copy);
                            }
                        }

                        RemindUntils.getInstance().insert(remindBean_copy);
                        // Chunk copies are inserted under the new note_id before deleteByNoteId
                        // runs on the old one. Reversing the ids here would delete the copies.
                        RemindChildUntils.getInstance().insertList(childBeans_copy);
                        RemindUntils.getInstance().delete(remindBean);
                        RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                        callBack.onFinish(remindBean_copy, false);
                    } else if (note instanceof TimeLineBean) {
                        TimeLineBean timeLineBean = (TimeLineBean) note;
                        TimeLineBean remindBean_copy = timeLineBean.clone();
                        remindBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
                        remindBean_copy.setServer_id("");
                        remindBean_copy.setStandbyString2("");
                        remindBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                        remindBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                        remindBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        remindBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        remindBean_copy.setId(null);

                        List<TimeLineModeBean> childBeans_copy = new ArrayList<>();
                        for (Object chunk : chunks) {
                            if (chunk instanceof TimeLineModeBean) {
                                TimeLineModeBean timeLineModeBean_copy = ((TimeLineModeBean) chunk).clone();
                                timeLineModeBean_copy.setServer_id("");
                                timeLineModeBean_copy.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                timeLineModeBean_copy.setNote_id(remindBean_copy.getNote_id());
                                timeLineModeBean_copy.setStandbyString2("");
                                timeLineModeBean_copy.setId(null);
                                timeLineModeBean_copy.setDelete_at(0L);
                                timeLineModeBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                                childBeans_copy.add(timeLineModeBean_copy);
                            }
                        }
                        // The copy is held in remindBean_copy but is a TimeLineBean. Its chunks
                        // were given its note_id above, so this insert and the chunk insert must
                        // use the same bean.
                        TimeLineUntils.getInstance().insert(remindBean_copy);
                        TimeLineChildUntils.getInstance().insertList(childBeans_copy);
                        TimeLineUntils.getInstance().delete(timeLineBean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                        callBack.onFinish(remindBean_copy, false);
                    }
                } else {
                    // The server answered but reported no success, so the move is done locally as
                    // if the request had failed.
                    note_move_Leap_model_to_local(note, selectFolderBean, callBack);
                }
            }

            @Override
            public void onFailed(String error) {
                note_move_Leap_model_to_local(note, selectFolderBean, callBack);
            }

            @Override
            public void onNetError(String error) {
                note_move_Leap_model_to_local(note, selectFolderBean, callBack);
            }
        });
    }

    /**
     * Moves the note into selectFolderBean without the server. It runs directly or as the fallback
     * when the server delete did not succeed. The copy is always inserted first. The original is
     * then soft-deleted if it has a server_id, or deleted outright if it does not.
     */
    private void note_move_Leap_model_to_local(Object note, FolderBean selectFolderBean, NoteOperationHelper.UpdateNoteCallBack callBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        // Filled by the first chain with the adjusted child rows. The second chain clones from
        // this list.
        List chunks = new ArrayList();
        // Never changed, so onFinish always receives false from this method.
        boolean isDownload = false;
        if (note instanceof OrdinaryBean) {
            // Changes the passed bean directly, so the clone taken below carries visibility, top,
            // privacy and fold_at from here.
            OrdinaryBean ordinaryBean = (OrdinaryBean) note;
            ordinaryBean.setVisibility("on");
            ordinaryBean.setTop("off");
            ordinaryBean.setTop_at(0L);
            ordinaryBean.setPrivacy("off");
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else if (note instanceof StandBysBean) {
            StandBysBean standBysBean = ((StandBysBean) note).clone();
            standBysBean.setVisibility("on");
            standBysBean.setTop("off");
            standBysBean.setTop_at(0L);
            standBysBean.setPrivacy("off");
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
            // Same chunk adjustment as in note_move_Leap_model_to_delete: notify and over lists
            // cleared, current user set as creator.
            for (StandBysChildBean childBean : standBysChildBeans) {
                childBean.setNotify_user_ids("");
                childBean.setOver_user_ids("");
                childBean.setCreater_id(userMessageBean.getUser_id());
                childBean.setCreater_username(userMessageBean.getUsername());
                childBean.setCreater_nickname(userMessageBean.getNickname());
            }
            chunks.addAll(standBysChildBeans);
        } else if (note instanceof RemindBean) {
            RemindBean remindBean = ((RemindBean) note).clone();
            remindBean.setVisibility("on");
            remindBean.setTop("off");
            remindBean.setTop_at(0L);
            remindBean.setPrivacy("off");
            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
            for (int i = 0; i < remindChildBeans.size(); i++) {
                // "all" stays. Any other value is cut to the current user id if it contains it, or
                // emptied. A null value other than "all" throws here.
                if (!"all".equals(remindChildBeans.get(i).getRemind_user_ids())) {
                    if (remindChildBeans.get(i).getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        remindChildBeans.get(i).setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        remindChildBeans.get(i).setRemind_user_ids("");
                    }
                }
            }
            chunks.addAll(remindChildBeans);
        } else if (note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = ((TimeLineBean) note).clone();
            timeLineBean.setVisibility("on");
            timeLineBean.setTop("off");
            timeLineBean.setTop_at(0L);
            timeLineBean.setPrivacy("off");
            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineBean.getNote_id(), StringUtils.isInverted(timeLineBean.getNote_id()));
            for (int i = 0; i < timeLineModeBeans.size(); i++) {
                if (!"all".equals(timeLineModeBeans.get(i).getRemind_user_ids())) {
                    if (timeLineModeBeans.get(i).getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        timeLineModeBeans.get(i).setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        timeLineModeBeans.get(i).setRemind_user_ids("");
                    }
                }
            }
            chunks.addAll(timeLineModeBeans);
        }


        if (note instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) note;
            OrdinaryBean ordinaryBean_copy = ordinaryBean.clone();
            // The new note_id and empty server_id mark the copy as not yet on the server.
            // setId(null) makes insert add a new row.
            ordinaryBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
            ordinaryBean_copy.setServer_id("");
            ordinaryBean_copy.setStandbyString2("");
            ordinaryBean_copy.setTeam_id(selectFolderBean.getTeam_id());
            ordinaryBean_copy.setFolder_id(selectFolderBean.getFolder_id());
            ordinaryBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
            ordinaryBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            ordinaryBean_copy.setId(null);
            OrdinaryUntils.getInstance().insert(ordinaryBean_copy);

            // A non-empty server_id means the original came from the server, so it is only
            // soft-deleted. A note without one is removed outright.
            if (!StringUtils.isNull(ordinaryBean.getServer_id())) {
                OrdinaryUntils.getInstance().SoftDeletion(ordinaryBean);
            } else {
                OrdinaryUntils.getInstance().delete(ordinaryBean);
            }
            callBack.onFinish(ordinaryBean_copy, isDownload);
        } else if (note instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) note;
            StandBysBean standBysBean_copy = standBysBean.clone();
            standBysBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
            standBysBean_copy.setServer_id("");
            standBysBean_copy.setStandbyString2("");
            standBysBean_copy.setTeam_id(selectFolderBean.getTeam_id());
            standBysBean_copy.setFolder_id(selectFolderBean.getFolder_id());
            standBysBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
            standBysBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            standBysBean_copy.setId(null);

            List<StandBysChildBean> childBeans = new ArrayList<>();
            for (Object chunk : chunks) {
                if (chunk instanceof StandBysChildBean) {
                    StandBysChildBean standBysChildBean = ((StandBysChildBean) chunk).clone();
                    standBysChildBean.setServer_id("");
                    // New chunk_id, the copy's note_id and delete_at reset to 0 tie each cloned
                    // chunk to the new note as a live row.
                    standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    standBysChildBean.setNote_id(standBysBean_copy.getNote_id());
                    standBysChildBean.setStandbyString2("");
                    standBysChildBean.setId(null);
                    standBysChildBean.setDelete_at(0L);
                    standBysChildBean.setTeam_id(selectFolderBean.getTeam_id());
                    standBysChildBean.setFolder_id(selectFolderBean.getFolder_id());
                    standBysChildBean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                    childBeans.add(standBysChildBean);
                }
            }

            // The copy and its chunks are inserted before the original is touched, so the note is
            // never missing from the local database.
            StandByUntils.getInstance().insert(standBysBean_copy);
            StandByChildUntils.getInstance().insertInTx(childBeans);

            // When the original has a server_id, the note and its chunks are soft-deleted by the
            // old note_id. Otherwise both are deleted outright by that id. Either way the copy,
            // stored under a different note_id, is not affected.
            if (!StringUtils.isNull(standBysBean.getServer_id())) {
                StandByUntils.getInstance().SoftDeletion(standBysBean);
                StandByChildUntils.getInstance().SoftDeletionByNoteId(standBysBean.getNote_id());
            } else {
                StandByUntils.getInstance().delete(standBysBean);
                StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
            }
            callBack.onFinish(standBysBean_copy, isDownload);
        } else if (note instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) note;
            RemindBean remindBean_copy = remindBean.clone();
            remindBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
            remindBean_copy.setServer_id("");
            remindBean_copy.setStandbyString2("");
            remindBean_copy.setTeam_id(selectFolderBean.getTeam_id());
            remindBean_copy.setFolder_id(selectFolderBean.getFolder_id());
            remindBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
            remindBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            remindBean_copy.setId(null);

            List<RemindChildBean> childBeans = new ArrayList<>();
            for (Object chunk : chunks) {
                if (chunk instanceof RemindChildBean) {
                    RemindChildBean chindbean = ((RemindChildBean) chunk).clone();
                    chindbean.setServer_id("");
                    chindbean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    chindbean.setNote_id(remindBean_copy.getNote_id());
                    chindbean.setStandbyString2("");
                    chindbean.setId(null);
                    chindbean.setDelete_at(0L);
                    chindbean.setTeam_id(selectFolderBean.getTeam_id());
                    childBeans.add(chindbean);
                }
            }

            // Insert before removal, same as for stand-by notes. The original's chunks are found
            // by the old note_id, which the copies no longer carry.
            RemindUntils.getInstance().insert(remindBean_copy);
            RemindChildUntils.getInstance().insertList(childBeans);

            if (!StringUtils.isNull(remindBean.getServer_id())) {
                RemindUntils.getInstance().SoftDeletion(remindBean);
                RemindChildUntils.getInstance().SoftDeletionByNoteId(remindBean.getNote_id());
            } else {
                RemindUntils.getInstance().delete(remindBean);
                RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
            }
            callBack.onFinish(remindBean_copy, isDownload);
        } else if (note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) note;
            TimeLineBean timeLineBean_copy = timeLineBean.clone();
            timeLineBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
            timeLineBean_copy.setServer_id("");
            timeLineBean_copy.setStandbyString2("");
            timeLineBean_copy.setTeam_id(selectFolderBean.getTeam_id());
            timeLineBean_copy.setFolder_id(selectFolderBean.getFolder_id());
            timeLineBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
            timeLineBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            timeLineBean_copy.setId(null);

            List<TimeLineModeBean> childBeans = new ArrayList<>();
            for (Object chunk : chunks) {
                if (chunk instanceof TimeLineModeBean) {
                    TimeLineModeBean chindbean = ((TimeLineModeBean) chunk).clone();
                    chindbean.setServer_id("");
                    chindbean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    chindbean.setNote_id(timeLineBean_copy.getNote_id());
                    chindbean.setStandbyString2("");
                    chindbean.setId(null);
                    chindbean.setDelete_at(0L);
                    chindbean.setTeam_id(selectFolderBean.getTeam_id());
                    childBeans.add(chindbean);
                }
            }

            TimeLineUntils.getInstance().insert(timeLineBean_copy);
            TimeLineChildUntils.getInstance().insertList(childBeans);

            // Soft-deletes only when the timeline note has a server_id, otherwise deletes the note
            // and its chunks outright. The copy inserted above keeps its new note_id in both
            // cases.
            if (!StringUtils.isNull(timeLineBean.getServer_id())) {
                TimeLineUntils.getInstance().SoftDeletion(timeLineBean);
                TimeLineChildUntils.getInstance().SoftDeletionByNoteId(timeLineBean.getNote_id());
            } else {
                TimeLineUntils.getInstance().delete(timeLineBean);
                TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
            }
            callBack.onFinish(timeLineBean_copy, isDownload);
        }
    }


}
