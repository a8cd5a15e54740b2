package com.solbeto.aiyanote.helper.team;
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
import com.solbeto.aiyanote.database.RecycleNoteUntils;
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
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

public class TeamNoteOperationHelper {

    /**
     * onFinish fires once, after the last batch succeeded. onError fires at most once, and no
     * later batch is requested after it.
     */
    public interface LoopCallBack {
        void onError(String message);

        void onFinish();
    }

    //递归方式，分批次请求移动笔记接口
    private void loop_move_notes(String note_type, String team_id, FolderBean folderBean, int index, List<List<Object>> moveNotesList, LoopCallBack callBack) {
        // index counts batches, not notes. An empty moveNotesList finishes at once without any
        // request.
        if (index >= moveNotesList.size()) {
            //循环结束
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        //获取不同类型的笔记集合
        List<Object> mList = moveNotesList.get(index);
        // Only the list matching note_type is sent and saved. Beans of the other types in the same
        // batch are collected here but then dropped.
        List<OrdinaryBean> common_notes = new ArrayList<>();
        List<StandBysBean> todo_notes = new ArrayList<>();
        List<RemindBean> remind_notes = new ArrayList<>();
        List<TimeLineBean> timeline_notes = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof OrdinaryBean) {
                common_notes.add((OrdinaryBean) mList.get(i));
            } else if (mList.get(i) instanceof StandBysBean) {
                todo_notes.add((StandBysBean) mList.get(i));
            } else if (mList.get(i) instanceof RemindBean) {
                remind_notes.add((RemindBean) mList.get(i));
            } else if (mList.get(i) instanceof TimeLineBean) {
                timeline_notes.add((TimeLineBean) mList.get(i));
            }
        }
        PostRequest postRequest;
        // note_type selects both the request and which typed list is sent. It must match the bean
        // class in the batch, or an empty list goes out.
        if ("common_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_common_notes_move(team_id, folderBean, common_notes);
        } else if ("todo_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_todo_notes_move(team_id, folderBean, todo_notes);
        } else if ("remind_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_remind_notes_move(team_id, folderBean, remind_notes);
        } else if ("timeline_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_timeline_notes_move(team_id, folderBean, timeline_notes);
        } else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult response) {
                // Local notes change only after the server accepts this batch. A failed batch
                // stops the recursion, so earlier batches stay saved locally and later ones are
                // never sent.
                if (response.isOperationSuccess()) {
                    //接口请求成功，修改本地笔记
                    if ("common_note".equals(note_type)) {
                        for (int i = 0; i < common_notes.size(); i++) {
                            common_notes.get(i).setParent_folder_id(folderBean.getParent_folder_id());
                            common_notes.get(i).setFolder_id(folderBean.getFolder_id());
                            // Adding i gives each note in the batch a distinct, ascending fold
                            // time, so the batch order is kept. For example, a clock of 1000 gives
                            // 1000, 1001, 1002.
                            common_notes.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                            common_notes.get(i).setTop("off");
                            common_notes.get(i).setTop_at(0L);
                            common_notes.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                        }
                        //批量插入普通笔记
                        OrdinaryUntils.getInstance().insertInTx(common_notes);
                    } else if ("todo_note".equals(note_type)) {
                        for (int i = 0; i < todo_notes.size(); i++) {
                            todo_notes.get(i).setParent_folder_id(folderBean.getParent_folder_id());
                            todo_notes.get(i).setFolder_id(folderBean.getFolder_id());
                            todo_notes.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                            todo_notes.get(i).setTop("off");
                            todo_notes.get(i).setTop_at(0L);
                            todo_notes.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                        }
                        //批量插入待办笔记
                        StandByUntils.getInstance().insertInTx(todo_notes);
                    } else if ("remind_note".equals(note_type)) {
                        for (int i = 0; i < remind_notes.size(); i++) {
                            remind_notes.get(i).setParent_folder_id(folderBean.getParent_folder_id());
                            remind_notes.get(i).setFolder_id(folderBean.getFolder_id());
                            remind_notes.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                            remind_notes.get(i).setTop("off");
                            remind_notes.get(i).setTop_at(0L);
                            remind_notes.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                        }
                        //批量插入提醒笔记
                        RemindUntils.getInstance().insertInTx(remind_notes);
                    } else if ("timeline_note".equals(note_type)) {
                        for (int i = 0; i < timeline_notes.size(); i++) {
                            timeline_notes.get(i).setParent_folder_id(folderBean.getParent_folder_id());
                            timeline_notes.get(i).setFolder_id(folderBean.getFolder_id());
                            timeline_notes.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                            timeline_notes.get(i).setTop("off");
                            timeline_notes.get(i).setTop_at(0L);
                            timeline_notes.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                        }
                        //批量插入时间轴笔记
                        TimeLineUntils.getInstance().insertInTx(timeline_notes);
                    }
                    //从列表里取出下一个数据集合继续请求
                    loop_move_notes(note_type, team_id, folderBean, index + 1, moveNotesList, callBack);
                } else { //请求数据失败
                    callBack.onError(response.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                //请求失败
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                //网络错误
                callBack.onError(message);
            }
        });
    }

    //本地笔记移动到文件夹
    private void local_move_notes(FolderBean folderBean, List<Object> moveNotesList, NoteOperationHelper.BathNoteCallBack callBack) {
        // This move makes no request. Every bean is written back locally and the caller is
        // notified with false.
        for (int i = 0; i < moveNotesList.size(); i++) {
            if (moveNotesList.get(i) instanceof OrdinaryBean) {
                OrdinaryBean mBean = (OrdinaryBean) moveNotesList.get(i);
                mBean.setParent_folder_id(folderBean.getParent_folder_id());
                mBean.setFolder_id(folderBean.getFolder_id());
                // i indexes the full mixed list, so fold times stay unique and ascending across
                // all four note types, e.g. 1000, 1001, 1002.
                mBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                mBean.setTop("off");
                mBean.setTop_at(0L);
                mBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                //更新本地数据
                OrdinaryUntils.getInstance().insert(mBean);
            } else if (moveNotesList.get(i) instanceof StandBysBean) {
                StandBysBean mBean = (StandBysBean) moveNotesList.get(i);
                mBean.setParent_folder_id(folderBean.getParent_folder_id());
                mBean.setFolder_id(folderBean.getFolder_id());
                mBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                mBean.setTop("off");
                mBean.setTop_at(0L);
                mBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                //更新本地数据
                StandByUntils.getInstance().insert(mBean);
            } else if (moveNotesList.get(i) instanceof RemindBean) {
                RemindBean mBean = (RemindBean) moveNotesList.get(i);
                mBean.setParent_folder_id(folderBean.getParent_folder_id());
                mBean.setFolder_id(folderBean.getFolder_id());
                mBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                mBean.setTop("off");
                mBean.setTop_at(0L);
                mBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                //更新本地数据
                RemindUntils.getInstance().insert(mBean);
            } else if (moveNotesList.get(i) instanceof TimeLineBean) {
                TimeLineBean mBean = (TimeLineBean) moveNotesList.get(i);
                mBean.setParent_folder_id(folderBean.getParent_folder_id());
                mBean.setFolder_id(folderBean.getFolder_id());
                mBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                mBean.setTop("off");
                mBean.setTop_at(0L);
                mBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                //更新本地数据
                TimeLineUntils.getInstance().insert(mBean);
            }
        }
        //移动完毕
        callBack.onFinish(moveNotesList, false);
    }

    //删除内容块
    public void chunks_delete(String chunk_type, String team_id, List<Object> chunkList, NoteOperationHelper.BathNoteCallBack callBack) {
        //本地删除的内容块
        List<Object> local_chunks = new ArrayList<>();
        //服务器删除的内容块
        List<Object> http_chunks = new ArrayList<>();
        // Chunks without a server id exist only on this device and are removed locally. The rest
        // must be deleted on the server first. Beans of other classes fall into neither list and
        // are ignored.
        for (int i = 0; i < chunkList.size(); i++) {
            if (chunkList.get(i) instanceof TimeLineModeBean) {
                TimeLineModeBean mBean = (TimeLineModeBean) chunkList.get(i);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    local_chunks.add(mBean);
                } else {
                    http_chunks.add(mBean);
                }
            } else if (chunkList.get(i) instanceof StandBysChildBean) {
                StandBysChildBean mBean = (StandBysChildBean) chunkList.get(i);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    local_chunks.add(mBean);
                } else {
                    http_chunks.add(mBean);
                }
            } else if (chunkList.get(i) instanceof RemindChildBean) {
                RemindChildBean mBean = (RemindChildBean) chunkList.get(i);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    local_chunks.add(mBean);
                } else {
                    http_chunks.add(mBean);
                }
            }
        }

        if (http_chunks.size() > 0) {
            //分批次请求批量删除接口
            //按照每100条数据，划分成一个list
            final List<List<Object>> splitList = splitObjectList(http_chunks, 100);
            //分批次递归请求批量删除接口
            loop_delete_chunks(chunk_type, team_id, 0, splitList, new LoopCallBack() {
                @Override
                public void onFinish() {//递归结束
                    // Local chunks are handled only after every server batch succeeded. If any
                    // batch fails, none of the local chunks are touched.
                    if (local_chunks.size() > 0) {//有需要删除本地内容块
                        local_delete_chunks(chunk_type, team_id, local_chunks, callBack);
                    } else { //删除完毕
                        // The true flag is reported only when every chunk was on the server. Mixed
                        // input ends in local_delete_chunks, which reports only the local list,
                        // with false.
                        callBack.onFinish(http_chunks, true);
                    }
                }

                @Override
                public void onError(String message) {
                    //请求失败
                    callBack.onError(message);
                }
            });
        } else {
            //本地删除内容块
            local_delete_chunks(chunk_type, team_id, local_chunks, callBack);
        }
    }

    //递归方式请求批量删除内容块
    private void loop_delete_chunks(String chunk_type, String team_id, int index, List<List<Object>> splitList, LoopCallBack callBack) {
        if (index >= splitList.size()) {
            //循环结束
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        //获取不同类型的内容块集合
        List<Object> mList = splitList.get(index);
        List<StandBysChildBean> todo_chunks = new ArrayList<>();
        List<RemindChildBean> remind_chunks = new ArrayList<>();
        List<TimeLineModeBean> timeline_chunks = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) mList.get(i));
            } else if (mList.get(i) instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) mList.get(i));
            } else if (mList.get(i) instanceof TimeLineModeBean) {
                timeline_chunks.add((TimeLineModeBean) mList.get(i));
            }
        }
        PostRequest postRequest;
        // chunk_type picks the request and the typed list. Chunks of any other class in the batch
        // are neither sent nor deleted locally.
        if ("remind_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_remind_chunks_delete(team_id, remind_chunks);
        } else if ("timeline_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_timeline_chunks_delete(team_id, timeline_chunks);
        } else if ("todo_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_todo_chunks_delete(team_id, todo_chunks);
        } else {
            callBack.onError("未知类型");
            return;
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult response) {
                // Rows are removed for good only after the server confirmed the deletion of this
                // batch.
                if (response.isOperationSuccess()) {
                    //接口请求成功，修改本地内容块
                    if ("todo_chunk".equals(chunk_type)) {
                        for (int i = 0; i < todo_chunks.size(); i++) {
                            StandBysChildBean chunkBean = todo_chunks.get(i);
                            //插入回收站
                            RecycleNoteUntils.getInstance().insertTodoBlock(chunkBean);
                            //本地删除
                            StandByChildUntils.getInstance().delete(chunkBean);
                        }
                    } else if ("remind_chunk".equals(chunk_type)) {
                        for (int i = 0; i < remind_chunks.size(); i++) {
                            RemindChildBean chunkBean = remind_chunks.get(i);
                            //插入回收站
                            RecycleNoteUntils.getInstance().insertRemindBlock(chunkBean);
                            //本地删除
                            RemindChildUntils.getInstance().delete(chunkBean);
                        }
                    } else if ("timeline_chunk".equals(chunk_type)) {
                        for (int i = 0; i < timeline_chunks.size(); i++) {
                            TimeLineModeBean chunkBean = timeline_chunks.get(i);
                            //插入回收站
                            RecycleNoteUntils.getInstance().insertTimeLineBlock(chunkBean);
                            //本地删除
                            TimeLineChildUntils.getInstance().delete(chunkBean);
                        }
                    }
                    //从列表里取出下一个数据集合继续请求
                    loop_delete_chunks(chunk_type, team_id, index + 1, splitList, callBack);
                } else { //请求数据失败
                    callBack.onError(response.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                //请求失败
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                //网络错误
                callBack.onError(message);
            }
        });
    }

    //本地删除内容块
    private void local_delete_chunks(String chunk_type, String team_id, List<Object> chunks, NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < chunks.size(); i++) {
            if (chunks.get(i) instanceof TimeLineModeBean) {
                TimeLineModeBean mBean = (TimeLineModeBean) chunks.get(i);
                //插入回收站
                RecycleNoteUntils.getInstance().insertTimeLineBlock(mBean);
                // When called from chunks_delete, every chunk here lacks a server id and is
                // hard-deleted. A chunk that has a server id is kept and only marked as deleted.
                if (StringUtils.isNull(mBean.getServer_id())) {
                    //本地删除
                    TimeLineChildUntils.getInstance().delete(mBean);
                } else {
                    //本地软删除
                    TimeLineChildUntils.getInstance().SoftDeletion(mBean);
                }
            } else if (chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean mBean = (StandBysChildBean) chunks.get(i);
                //插入回收站
                RecycleNoteUntils.getInstance().insertTodoBlock(mBean);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    //本地删除
                    StandByChildUntils.getInstance().delete(mBean);
                } else {
                    //本地软删除
                    StandByChildUntils.getInstance().SoftDeletion(mBean);
                }
            } else if (chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean mBean = (RemindChildBean) chunks.get(i);
                //插入回收站
                RecycleNoteUntils.getInstance().insertRemindBlock(mBean);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    //本地删除
                    RemindChildUntils.getInstance().delete(mBean);
                } else {
                    //本地软删除
                    RemindChildUntils.getInstance().SoftDeletion(mBean);
                }
            }
        }
        //删除完毕
        callBack.onFinish(chunks, false);
    }

    //移动内容块
    public void chunks_move(String from_team_id, String from_note_id, String chunk_type, Object target_note, List<Object> moveChunkList, NoteOperationHelper.BathNoteCallBack callBack) {
        String noteServerId;
        String team_id;
        String note_id;
        //目标笔记当前最大排序
        int note_sort;
        if (target_note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) target_note;
            noteServerId = timeLineBean.getServer_id();
            team_id = timeLineBean.getTeam_id();
            note_id = timeLineBean.getNote_id();
            // Timeline chunks get no sort value below, so this base stays 0.
            note_sort = 0;
        } else if (target_note instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) target_note;
            noteServerId = remindBean.getServer_id();
            team_id = remindBean.getTeam_id();
            note_id = remindBean.getNote_id();
            note_sort = RemindChildUntils.getInstance().selectMaxSort(note_id);
        } else if (target_note instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) target_note;
            noteServerId = standBysBean.getServer_id();
            team_id = standBysBean.getTeam_id();
            note_id = standBysBean.getNote_id();
            note_sort = StandByChildUntils.getInstance().selectMaxSort(note_id, team_id);
        } else {
            callBack.onError("未知类型");
            return;
        }
        //移入原笔记，无需处理
        if (from_note_id.equals(note_id) && from_team_id.equals(team_id)) {
            callBack.onFinish(moveChunkList, false);
            return;
        }
        //待移动内容块，本地的和已同步到服务器的
        List<Object> local_chunks = new ArrayList<>();
        List<Object> http_chunks = new ArrayList<>();
        //获取自己的用户信息
        UserMessageBean userMessage = UserMessageHelper.getInstance().getUserMessageBean();
        for (int i = 0; i < moveChunkList.size(); i++) {
            Object moveObject = moveChunkList.get(i);
            if (moveObject instanceof TimeLineModeBean) {
                // Timeline and remind chunks are cloned, so the caller's beans keep their original
                // values.
                TimeLineModeBean timeLineModeBean = ((TimeLineModeBean) moveObject).clone();
                // Reminder users are cleared unless both team ids are present and equal, e.g. when
                // the target's team_id is empty.
                if (StringUtils.isNull(team_id) || StringUtils.isNull(from_team_id) || !from_team_id.equals(team_id)) {
                    //非同一团队内移动，清空提醒用户
                    timeLineModeBean.setRemind_user_ids("");
                }
                if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
                    local_chunks.add(timeLineModeBean);
                } else {
                    http_chunks.add(timeLineModeBean);
                }
            } else if (moveObject instanceof RemindChildBean) {
                RemindChildBean remindChildBean = ((RemindChildBean) moveObject).clone();
                if (StringUtils.isNull(team_id) || StringUtils.isNull(from_team_id) || !from_team_id.equals(team_id)) {
                    //非同一团队内移动，清空提醒用户
                    remindChildBean.setRemind_user_ids("");
                }
                //取消置顶，排在目标笔记内容块之后
                remindChildBean.setTop_at(0L);
                remindChildBean.setTop("off");
                // Each chunk's sort continues after the target note's current maximum. i is the
                // position in the whole moveChunkList, so entries of other types leave gaps: with
                // a maximum of 5, chunks at i = 0 and i = 2 get 6 and 8.
                remindChildBean.setSort(note_sort + 1 + i);
                if (StringUtils.isNull(remindChildBean.getServer_id())) {
                    local_chunks.add(remindChildBean);
                } else {
                    http_chunks.add(remindChildBean);
                }
            } else if (moveObject instanceof StandBysChildBean) {
                // Unlike the other two types, this bean is not cloned, so the resets below also
                // change the caller's object inside moveChunkList.
                StandBysChildBean standBysChildBean = (StandBysChildBean) moveObject;
                //移入其他团队的笔记，清除团队相关信息
                if (!team_id.equals(standBysChildBean.getTeam_id())) {
                    standBysChildBean.setNotify_user_ids("");
                    standBysChildBean.setOver_user_ids("");
                    standBysChildBean.setCreater_id(userMessage.getUser_id());
                    standBysChildBean.setCreater_nickname(userMessage.getNickname());
                    standBysChildBean.setCreater_username(userMessage.getUsername());
                }
                //取消置顶，排在目标笔记内容块之后
                standBysChildBean.setTop_at(0L);
                standBysChildBean.setTop("off");
                // This uses the same numbering as remind chunks, so a maximum of 5 and i = 1 gives
                // 5 + 1 + 1 = 7.
                standBysChildBean.setSort(note_sort + 1 + i);
                if (StringUtils.isNull(standBysChildBean.getServer_id())) {
                    local_chunks.add(standBysChildBean);
                } else {
                    http_chunks.add(standBysChildBean);
                }
            }
        }

        // A target that has a note id but no server id exists only locally, so the chunks go
        // through http_chunks_delete. Every other target goes through http_chunks_move, including
        // one where both ids are empty.
        if (StringUtils.isNull(noteServerId) && !StringUtils.isNull(note_id)) {
            //目标笔记未同步到服务器
            http_chunks_delete(chunk_type, from_team_id, http_chunks, local_chunks, target_note, callBack);
        } else {
            //调用内容块移动接口
            http_chunks_move(chunk_type, from_team_id, http_chunks, local_chunks, target_note, callBack);
        }
    }
}
