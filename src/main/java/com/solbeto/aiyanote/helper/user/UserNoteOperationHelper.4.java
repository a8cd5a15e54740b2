package com.solbeto.aiyanote.helper.user;

import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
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
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

public class UserNoteOperationHelper {

    public interface LoopCallBack {
        void onError(String msg);

        void onFinish();
    }

    /**
     * 分类-隐私空间操作需要转换成离线
     */
    private void http_move_notes(final String note_type, final FolderBean folderBean, final List<Object> local_notes, final List<Object> http_notes, final NoteOperationHelper.BathNoteCallBack callBack) {
        // The privacy folder id is cleared before any branch, so server requests and local rows
        // both use the cleared id. The caller's FolderBean is changed as well.
        if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
            folderBean.setFolder_id("");
        }
        if (http_notes.size() <= 0) {//远程笔记为0,说明是全部本地笔记
            local_move_notes(folderBean, local_notes, callBack);
            return;
        }
        // This case sends no request at all: every note, remote ones included, is moved locally.
        if (StringUtils.isNotNull(folderBean.getFolder_id()) && StringUtils.isNull(folderBean.getServer_id())) {//目标是本地数据
            local_move_all_notes(note_type, folderBean, local_notes, http_notes, callBack);
            return;
        }
        // Batches go one at a time. The next POST starts only from the previous one's success
        // callback, so a failure stops all later batches. The list is cut by splitObjectList with
        // size 100.
        loop_move_notes(note_type, folderBean, 0, splitObjectList(http_notes, 100), new TeamNoteOperationHelper.LoopCallBack() {
            @Override
            public void onFinish() {
                // true is passed only here, when every note was moved through the server.
                if (local_notes.size() <= 0) {//本地笔记为0则直接完成，否则本地移动
                    callBack.onFinish(http_notes, true);
                } else {
                    local_move_notes(folderBean, local_notes, callBack);
                }
            }

            @Override
            public void onError(String msg) {
                // Any failure in any batch ends up here, including an unknown note_type. Every
                // remote note is then rewritten locally, also those in batches the server had
                // already accepted, because http_notes is passed whole.
                local_move_all_notes(note_type, folderBean, local_notes, http_notes, callBack);//网络笔记转离线
            }
        });
    }

    /**
     * Applies the move to local and remote notes alike in the local store only. It reports them
     * all with false, the flag used on every path that did not finish fully on the server.
     */
    private void local_move_all_notes(String note_type, FolderBean folderBean, List<Object> local_notes, List<Object> http_notes, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> notes = new ArrayList<>();
        notes.addAll(local_notes);
        notes.addAll(http_notes);//远程笔记更改成本地笔记
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = (OrdinaryBean) notes.get(j);
                ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                ordinaryBean.setFolder_id(folderBean.getFolder_id());
                // Adding the index keeps the fold and update stamps distinct and in list order
                // within one call even when the clock has not advanced. For example, a clock value
                // of 5000 for three notes gives 5000, 5001 and 5002.
                ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                // A moved note always loses its pinned state.
                ordinaryBean.setTop("off");
                ordinaryBean.setTop_at(0L);
                // Only notes that already have a server id get the move recorded through
                // ConversionBean under ErrorKeyUtils.move. Notes without one need nothing beyond
                // the new folder fields.
                if(!StringUtils.isNull(ordinaryBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(ordinaryBean,ErrorKeyUtils.move);
                }
                // This is assigned after the ConversionBean call, so the stored update stamp is
                // always this index-offset value.
                ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (notes.get(j) instanceof StandBysBean) {
                StandBysBean standBysBean = (StandBysBean) notes.get(j);
                standBysBean.setParent_folder_id(folderBean.getParent_folder_id());
                standBysBean.setFolder_id(folderBean.getFolder_id());
                standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                standBysBean.setTop("off");
                standBysBean.setTop_at(0L);
                if(!StringUtils.isNull(standBysBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(standBysBean,ErrorKeyUtils.move);
                }
                standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                StandByUntils.getInstance().insert(standBysBean);
            } else if (notes.get(j) instanceof RemindBean) {
                RemindBean remindBean = (RemindBean) notes.get(j);
                remindBean.setParent_folder_id(folderBean.getParent_folder_id());
                remindBean.setFolder_id(folderBean.getFolder_id());
                remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                remindBean.setTop("off");
                remindBean.setTop_at(0L);
                if(!StringUtils.isNull(remindBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(remindBean,ErrorKeyUtils.move);
                }
                remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                RemindUntils.getInstance().insert(remindBean);
            } else if (notes.get(j) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = (TimeLineBean) notes.get(j);
                timeLineBean.setParent_folder_id(folderBean.getParent_folder_id());
                timeLineBean.setFolder_id(folderBean.getFolder_id());
                timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                timeLineBean.setTop("off");
                timeLineBean.setTop_at(0L);
                if(!StringUtils.isNull(timeLineBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(timeLineBean,ErrorKeyUtils.move);
                }
                timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        // Reports local_notes first, then http_notes, in the order they were merged.
        callBack.onFinish(notes, false);
    }

    /**
     * Posts batch i of sub_notes and saves it locally on success, then continues with i + 1.
     * onFinish is called once i passes the last batch, including when sub_notes is empty.
     */
    private void loop_move_notes(final String note_type, final FolderBean folderBean, final int i, final List<List<Object>> sub_notes, final TeamNoteOperationHelper.LoopCallBack callBack) {
        if (i >= sub_notes.size()) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        final List<Object> loop_notes = sub_notes.get(i);
        final List<OrdinaryBean> common_notes = new ArrayList<>();
        final List<StandBysBean> todo_notes = new ArrayList<>();
        final List<RemindBean> remind_notes = new ArrayList<>();
        final List<TimeLineBean> timeline_notes = new ArrayList<>();
        for (int j = 0; j < loop_notes.size(); j++) {
            if (loop_notes.get(j) instanceof OrdinaryBean) {
                common_notes.add((OrdinaryBean) loop_notes.get(j));
            } else if (loop_notes.get(j) instanceof StandBysBean) {
                todo_notes.add((StandBysBean) loop_notes.get(j));
            } else if (loop_notes.get(j) instanceof RemindBean) {
                remind_notes.add((RemindBean) loop_notes.get(j));
            } else if (loop_notes.get(j) instanceof TimeLineBean) {
                timeline_notes.add((TimeLineBean) loop_notes.get(j));
            }
        }
        PostRequest post_request;
        // Only the list matching note_type is posted. Beans of other types in the same batch are
        // sorted into their lists but are neither sent nor saved here, so a mixed batch only moves
        // the matching type.
        if ("common_note".equals(note_type)) {
            post_request = UserApi.getSingleton().post_common_notes_move(folderBean, common_notes);
        } else if ("todo_note".equals(note_type)) {
            post_request = UserApi.getSingleton().post_todo_notes_move(folderBean, todo_notes);
        } else if ("remind_note".equals(note_type)) {
            post_request = UserApi.getSingleton().post_remind_notes_move(folderBean, remind_notes);
        } else if ("timeline_note".equals(note_type)) {
            post_request = UserApi.getSingleton().post_timeline_notes_move(folderBean, timeline_notes);
        } else {
            // An unknown note_type ends the batch loop through onError, which in http_move_notes
            // turns every note into a local move.
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(post_request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A response that arrives but is not an operation success is handled the same way
                // as a network failure.
                if (result.isOperationSuccess()) {
                    if ("common_note".equals(note_type)) {
                        for (int j = 0; j < common_notes.size(); j++) {
                            OrdinaryBean ordinaryBean = common_notes.get(j);
                            ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                            ordinaryBean.setFolder_id(folderBean.getFolder_id());
                            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                            ordinaryBean.setTop("off");
                            ordinaryBean.setTop_at(0L);
                            ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                        }
                        // The server already holds the move, so these rows are saved without the
                        // move marker, in one transaction per batch.
                        OrdinaryUntils.getInstance().insertInTx(common_notes);
                    } else if ("todo_note".equals(note_type)) {
                        for (int j = 0; j < todo_notes.size(); j++) {
                            StandBysBean standBysBean = todo_notes.get(j);
                            standBysBean.setParent_folder_id(folderBean.getParent_folder_id());
                            standBysBean.setFolder_id(folderBean.getFolder_id());
                            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                            standBysBean.setTop("off");
                            standBysBean.setTop_at(0L);
                            standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                        }
                        StandByUntils.getInstance().insertInTx(todo_notes);
                    } else if ("remind_note".equals(note_type)) {
                        for (int j = 0; j < remind_notes.size(); j++) {
                            RemindBean remindBean = remind_notes.get(j);
                            remindBean.setParent_folder_id(folderBean.getParent_folder_id());
                            remindBean.setFolder_id(folderBean.getFolder_id());
                            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                            remindBean.setTop("off");
                            remindBean.setTop_at(0L);
                            remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                        }
                        RemindUntils.getInstance().insertInTx(remind_notes);
                    } else if ("timeline_note".equals(note_type)) {
                        for (int j = 0; j < timeline_notes.size(); j++) {
                            TimeLineBean timeLineBean = timeline_notes.get(j);
                            timeLineBean.setParent_folder_id(folderBean.getParent_folder_id());
                            timeLineBean.setFolder_id(folderBean.getFolder_id());
                            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                            timeLineBean.setTop("off");
                            timeLineBean.setTop_at(0L);
                            timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                        }
                        TimeLineUntils.getInstance().insertInTx(timeline_notes);
                    }
                    // Recursing from the async callback, rather than looping, keeps the batches
                    // strictly sequential; i + 1 is the index of the next batch.
                    loop_move_notes(note_type, folderBean, i + 1, sub_notes, callBack);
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
     * Moves local_notes only in the local store, with no request and no move marker. It handles
     * both the all-local case and the local part after a successful server move.
     */
    private void local_move_notes(FolderBean folderBean, List<Object> local_notes, NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < local_notes.size(); i++) {
            if (local_notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = (OrdinaryBean) local_notes.get(i);
                ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                ordinaryBean.setFolder_id(folderBean.getFolder_id());
                ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+i);
                ordinaryBean.setTop("off");
                ordinaryBean.setTop_at(0L);
                ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+i);
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (local_notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = (StandBysBean) local_notes.get(i);
                standBysBean.setParent_folder_id(folderBean.getParent_folder_id());
                standBysBean.setFolder_id(folderBean.getFolder_id());
                standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+i);
                standBysBean.setTop("off");
                standBysBean.setTop_at(0L);
                standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+i);
                StandByUntils.getInstance().insert(standBysBean);
            } else if (local_notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = (RemindBean) local_notes.get(i);
                remindBean.setParent_folder_id(folderBean.getParent_folder_id());
                remindBean.setFolder_id(folderBean.getFolder_id());
                remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+i);
                remindBean.setTop("off");
                remindBean.setTop_at(0L);
                remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+ i);
                RemindUntils.getInstance().insert(remindBean);
            } else if (local_notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = (TimeLineBean) local_notes.get(i);
                timeLineBean.setParent_folder_id(folderBean.getParent_folder_id());
                timeLineBean.setFolder_id(folderBean.getFolder_id());
                timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+i);
                timeLineBean.setTop("off");
                timeLineBean.setTop_at(0L);
                timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+i);
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        callBack.onFinish(local_notes, false);
    }

    /**
     * 批量删除记录
     */
    public void chunks_delete(final String chunk_type, final List<Object> chunks, final NoteOperationHelper.BathNoteCallBack callBack) {
        final List<Object> local_chunks = new ArrayList<>();
        final List<Object> http_chunks = new ArrayList<>();
        for (int i = 0; i < chunks.size(); i++) {
            if (chunks.get(i) instanceof TimeLineModeBean) {
                TimeLineModeBean timeLineModeBean = (TimeLineModeBean) chunks.get(i);
                if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
                    local_chunks.add(timeLineModeBean);
                } else {
                    http_chunks.add(timeLineModeBean);
                }
            } else if (chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean standBysChildBean = (StandBysChildBean) chunks.get(i);
                if (StringUtils.isNull(standBysChildBean.getServer_id())) {
                    local_chunks.add(standBysChildBean);
                } else {
                    http_chunks.add(standBysChildBean);
                }
            } else if (chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean remindChildBean = (RemindChildBean) chunks.get(i);
                if (StringUtils.isNull(remindChildBean.getServer_id())) {
                    local_chunks.add(remindChildBean);
                } else {
                    http_chunks.add(remindChildBean);
                }
            }
        }
        if (http_chunks.size() <= 0) {
            local_delete_chunks(chunk_type, local_chunks, callBack);
            return;
        }
        loop_delete_chunks(chunk_type, 0, splitObjectList(http_chunks, 100), new TeamNoteOperationHelper.LoopCallBack() {
            @Override
            public void onFinish() {
                if (local_chunks.size() <= 0) {
                    // Chunks deleted through the server are reported with true only when there
                    // were no local chunks. Otherwise only local_chunks are reported, with false.
                    callBack.onFinish(http_chunks, true);
                } else {
                    local_delete_chunks(chunk_type, local_chunks, callBack);
                }
            }

            @Override
            public void onError(String msg) {
                // On any failure the remote chunks join the local list. Because they carry a
                // server id, local_delete_chunks soft-deletes them instead of removing the rows.
                local_chunks.addAll(http_chunks);
                local_delete_chunks(chunk_type, local_chunks, callBack);
            }
        });
    }

    /**
     * Chunk counterpart of loop_move_notes: one POST per batch, then a recycle copy and a hard
     * delete on success, then batch i + 1.
     */
    private void loop_delete_chunks(final String note_type, final int i, final List<List<Object>> sub_chunks, final TeamNoteOperationHelper.LoopCallBack callBack) {
        if (i >= sub_chunks.size()) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        final List<Object> loop_chunks = sub_chunks.get(i);
        final List<StandBysChildBean> todo_chunks = new ArrayList<>();
        final List<RemindChildBean> remind_chunks = new ArrayList<>();
        final List<TimeLineModeBean> timeline_chunks = new ArrayList<>();
        for (int j = 0; j < loop_chunks.size(); j++) {
            if (loop_chunks.get(j) instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) loop_chunks.get(j));
            } else if (loop_chunks.get(j) instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) loop_chunks.get(j));
            } else if (loop_chunks.get(j) instanceof TimeLineModeBean) {
                timeline_chunks.add((TimeLineModeBean) loop_chunks.get(j));
            }
        }
        PostRequest post_request;
        if ("remind_chunk".equals(note_type)) {
            post_request = UserApi.getSingleton().post_remind_chunks_delete(remind_chunks);
        } else if ("timeline_chunk".equals(note_type)) {
            post_request = UserApi.getSingleton().post_timeline_chunks_delete(timeline_chunks);
        } else if ("todo_chunk".equals(note_type)) {
            post_request = UserApi.getSingleton().post_todo_chunks_delete(todo_chunks);
        } else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(post_request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if ("todo_chunk".equals(note_type)) {
                        for (int j = 0; j < todo_chunks.size(); j++) {
                            StandBysChildBean standBysChildBean = todo_chunks.get(j);
                            // The copy to the recycle store comes first. Once the server has
                            // confirmed, the local row is removed outright rather than
                            // soft-deleted.
                            RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                            StandByChildUntils.getInstance().delete(standBysChildBean);
                        }
                    } else if ("remind_chunk".equals(note_type)) {
                        for (int j = 0; j < remind_chunks.size(); j++) {
                            RemindChildBean remindChildBean = remind_chunks.get(j);
                            RecycleNoteUntils.getInstance().insertRemindBlock(remindChildBean);
                            RemindChildUntils.getInstance().delete(remindChildBean);
                        }
                    } else if ("timeline_chunk".equals(note_type)) {
                        for (int j = 0; j < timeline_chunks.size(); j++) {
                            TimeLineModeBean timeLineModeBean = timeline_chunks.get(j);
                            RecycleNoteUntils.getInstance().insertTimeLineBlock(timeLineModeBean);
                            TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                        }
                    }
                    loop_delete_chunks(note_type, i + 1, sub_chunks, callBack);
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
     * Deletes chunks only in the local store and reports them with false.
     */
    private void local_delete_chunks(final String chunk_type, final List<Object> local_chunks, final NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < local_chunks.size(); i++) {
            if (local_chunks.get(i) instanceof TimeLineModeBean) {
                TimeLineModeBean timeLineModeBean = (TimeLineModeBean) local_chunks.get(i);
                // Every chunk gets a recycle copy first. Rows with no server id are deleted
                // outright, while rows with a server id are only soft-deleted, so the row stays in
                // the store.
                RecycleNoteUntils.getInstance().insertTimeLineBlock(timeLineModeBean);
                if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
                    TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                } else {
                    TimeLineChildUntils.getInstance().SoftDeletion(timeLineModeBean);
                }
            } else if (local_chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean standBysChildBean = (StandBysChildBean) local_chunks.get(i);
                RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                if (StringUtils.isNull(standBysChildBean.getServer_id())) {
                    StandByChildUntils.getInstance().delete(standBysChildBean);
                } else {
                    StandByChildUntils.getInstance().SoftDeletion(standBysChildBean);
                }
            } else if (local_chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean remindChildBean = (RemindChildBean) local_chunks.get(i);
                RecycleNoteUntils.getInstance().insertRemindBlock(remindChildBean);
                if (StringUtils.isNull(remindChildBean.getServer_id())) {
                    RemindChildUntils.getInstance().delete(remindChildBean);
                } else {
                    RemindChildUntils.getInstance().SoftDeletion(remindChildBean);
                }
            }
        }
        callBack.onFinish(local_chunks, false);
    }

}
