package com.solbeto.aiyanote.helper.user;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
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
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

public class UserNoteOperationHelper {

    /**
     * The only completion signal is onFinish. There is no error callback, so the caller cannot
     * tell a completed run from a failed one.
     */
    public static interface OperationCallBack {//网络获取回调统一
        void onFinish();
    }

    public void chunks_move(String to_team_id, String to_note_id, String chunk_type, Object bean, List<Object> list,
                            NoteOperationHelper.BathNoteCallBack callBack) {
        String from_server_id = "";
        String from_team_id = "";
        String from_note_id = "";
        // For TimeLineBean, maxsort stays 0 and timeline chunks get no sort value.
        int maxsort = 0;
        if (bean instanceof TimeLineBean) {
            from_server_id = ((TimeLineBean) bean).getServer_id();
            from_team_id = ((TimeLineBean) bean).getTeam_id();
            from_note_id = ((TimeLineBean) bean).getNote_id();
        } else if (bean instanceof RemindBean) {
            from_server_id = ((RemindBean) bean).getServer_id();
            from_team_id = ((RemindBean) bean).getTeam_id();
            from_note_id = ((RemindBean) bean).getNote_id();
            maxsort = RemindChildUntils.getInstance().selectMaxSort(from_note_id);
        } else if (bean instanceof StandBysBean) {
            from_server_id = ((StandBysBean) bean).getServer_id();
            from_team_id = ((StandBysBean) bean).getTeam_id();
            from_note_id = ((StandBysBean) bean).getNote_id();
            maxsort = StandByChildUntils.getInstance().selectMaxSort(from_note_id, from_team_id);
        } else {
            callBack.onError("未知类型");
            return;
        }
        // Same note and same team means nothing moves. The caller gets its list back with false,
        // and no database or network work is done.
        if ((to_note_id.equals(from_note_id)) && (to_team_id.equals(from_team_id))) {
            callBack.onFinish(list, false);
            return;
        }
        List<Object> local_chunks = new ArrayList<>();
        List<Object> http_chunks = new ArrayList<>();
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof TimeLineModeBean) {
                // Timeline and remind chunks are cloned, so the caller's objects are not changed
                // by the edits below.
                TimeLineModeBean timeLineModeBean = ((TimeLineModeBean) object).clone();
                // Reminder users are kept only for reminder chunks from a team note, and then only
                // the current user is kept. In every other case they are cleared.
                if (StringUtils.isNull(from_team_id) || (!NoteJudgeUtils.IsRemind(timeLineModeBean))) {
                    timeLineModeBean.setRemind_user_ids("");
                } else {
                    timeLineModeBean.setRemind_user_ids(userMessageBean.getUser_id());
                }
                // A chunk with no server id exists only locally and is kept out of the server
                // request list.
                if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
                    local_chunks.add(timeLineModeBean);
                } else {
                    http_chunks.add(timeLineModeBean);
                }
            } else if (object instanceof RemindChildBean) {
                RemindChildBean childBean = ((RemindChildBean) object).clone();
                if (StringUtils.isNull(from_team_id) || (!NoteJudgeUtils.IsRemind(childBean))) {
                    childBean.setRemind_user_ids("");
                } else {
                    childBean.setRemind_user_ids(userMessageBean.getUser_id());
                }
                // Moved chunks lose their pinned state.
                childBean.setTop_at(0L);
                childBean.setTop("off");
                // Moved items go after the current highest sort. With maxsort 5 and three items,
                // they get 6, 7 and 8. Because i counts over the whole list, items of other types
                // leave gaps in the numbering.
                childBean.setSort(maxsort + 1 + i);
                if (StringUtils.isNull(childBean.getServer_id())) {
                    local_chunks.add(childBean);
                } else {
                    http_chunks.add(childBean);
                }
            } else if (object instanceof StandBysChildBean) {
                // There is no clone here. The reminder, sort, top and creator changes apply to the
                // caller's own object, even if the move later fails.
                StandBysChildBean childBean = ((StandBysChildBean) object);
                if (StringUtils.isNull(from_team_id) || (!NoteJudgeUtils.IsRemind(childBean))) {
                    childBean.setNotify_user_ids("");
                } else {
                    childBean.setNotify_user_ids(userMessageBean.getUser_id());
                }
                childBean.setTop_at(0L);
                childBean.setTop("off");
                childBean.setSort(maxsort + 1 + i);
                // The current user becomes the creator of every moved to-do.
                childBean.setCreater_id(userMessageBean.getUser_id());
                childBean.setCreater_nickname(userMessageBean.getNickname());
                childBean.setCreater_username(userMessageBean.getUsername());
                if (StringUtils.isNull(childBean.getServer_id())) {
                    local_chunks.add(childBean);
                } else {
                    http_chunks.add(childBean);
                }
            }
        }
        // A note with a note id but no server id exists only on this device. Server copies of its
        // chunks are deleted first and every chunk is then moved locally. Any other note goes
        // through the server move.
        if (StringUtils.isNull(from_server_id) && (!StringUtils.isNull(from_note_id))) {
            http_chunks_delete(chunk_type, http_chunks, local_chunks, bean, callBack);
        } else {
            http_chunks_move(chunk_type, http_chunks, local_chunks, bean, callBack);
        }
    }

    private void http_chunks_move(String chunk_type, List<Object> http_chunks, List<Object> local_chunks, Object bean,
                                  NoteOperationHelper.BathNoteCallBack callBack) {
        // From here http_chunks holds every chunk, including local-only ones, so the server move
        // request carries all of them.
        http_chunks.addAll(local_chunks);
        List<TimeLineModeBean> http_timeline_chunks = new ArrayList<>();
        List<RemindChildBean> http_remind_chunks = new ArrayList<>();
        List<StandBysChildBean> http_todo_chunks = new ArrayList<>();
        String to_team_id = "";
        String to_note_id = "";
        // all_chunks keeps the objects as they were before the move. It feeds the image list and,
        // after a server success, the old rows to delete.
        List all_chunks = new ArrayList<>();
        all_chunks.addAll(local_chunks);
        all_chunks.addAll(http_chunks);
        List<String> images = StringUtils.getAllNoteImageList(all_chunks);
        for (int i = 0; i < http_chunks.size(); i++) {
            Object object = http_chunks.get(i);
            if (object instanceof TimeLineModeBean) {
                http_timeline_chunks.add((TimeLineModeBean) object);
            } else if (object instanceof RemindChildBean) {
                http_remind_chunks.add((RemindChildBean) object);
            } else if (object instanceof StandBysChildBean) {
                http_todo_chunks.add((StandBysChildBean) object);
            }
        }
        PostRequest request = null;
        // The destination team and note are read from bean. In chunks_move the to_team_id and
        // to_note_id parameters only decide the early return.
        if (bean instanceof TimeLineBean) {
            to_team_id = ((TimeLineBean) bean).getTeam_id();
            to_note_id = ((TimeLineBean) bean).getNote_id();
            if (!StringUtils.isNull(to_team_id)) {
                request = UserApi.getSingleton().post_timeline_chunks_move_to_team(to_team_id, to_note_id,
                        http_timeline_chunks);
            } else {
                request = UserApi.getSingleton().post_timeline_chunks_move_to_user(to_note_id, http_timeline_chunks);
            }
        } else if (bean instanceof RemindBean) {
            to_team_id = ((RemindBean) bean).getTeam_id();
            to_note_id = ((RemindBean) bean).getNote_id();
            if (!StringUtils.isNull(to_team_id)) {
                request = UserApi.getSingleton().post_remind_chunks_move_to_team(to_team_id, to_note_id,
                        http_remind_chunks);
            } else {
                request = UserApi.getSingleton().post_remind_chunks_move_to_user(to_note_id, http_remind_chunks);
            }
        } else if (bean instanceof StandBysBean) {
            to_team_id = ((StandBysBean) bean).getTeam_id();
            to_note_id = ((StandBysBean) bean).getNote_id();
            if (!StringUtils.isNull(to_team_id)) {
                request = UserApi.getSingleton().post_todo_chunks_move_to_team(to_team_id, to_note_id, http_todo_chunks);
            } else {
                request = UserApi.getSingleton().post_todo_chunks_move_to_user(to_note_id, http_todo_chunks);
            }
        } else {
            callBack.onError("未知类型");
            return;
        }
        PostRequest finalRequest = request;
        String finalTo_team_id = to_team_id;
        // The request is built first but posted only after uploadImages calls onFinish. Images are
        // uploaded starting at index 0.
        uploadImages(images, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                HttpRequest.getSingleton().post(finalRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        // Success needs both the operation flag and a "chunks" field. Anything
                        // else is handled as a refusal below.
                        if (result.isOperationSuccess() && result.getData().containsKey("chunks")) {
                            List<Object> chunks = new ArrayList<>();
                            if (bean instanceof TimeLineBean) {
                                List<TimeLineModeBean> list = JsonUtil.getArrays(result.getData().getString("chunks"),
                                        TimeLineModeBean.class);
                                // When parsing fails, nothing local has been changed yet, so the
                                // chunks stay in their old note.
                                if (list == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    // The server chunk id becomes the local server id, and a
                                    // delete_at of 0 marks the row as live.
                                    list.get(i).setServer_id(list.get(i).getChunk_id());
                                    list.get(i).setDelete_at(0l);
                                }
                                // The returned copies are inserted before the old rows are
                                // deleted. An exception between the two steps leaves both copies
                                // rather than none.
                                TimeLineChildUntils.getInstance().insertList(list);
                                List<TimeLineModeBean> del_list = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof TimeLineModeBean) {
                                        del_list.add((TimeLineModeBean) all_chunks.get(i));
                                    }
                                }
                                chunks.addAll(list);
                                TimeLineChildUntils.getInstance().deleteInTx(del_list);
                                // true means the move went through the server. The local paths and
                                // the no-op case report false.
                                callBack.onFinish(chunks, true);
                            } else if (bean instanceof RemindBean) {
                                List<RemindChildBean> list = JsonUtil.getArrays(result.getData().getString("chunks"),
                                        RemindChildBean.class);
                                if (list == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setServer_id(list.get(i).getChunk_id());
                                    list.get(i).setDelete_at(0l);
                                }
                                RemindChildUntils.getInstance().insertList(list);
                                List<RemindChildBean> del_list = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof RemindChildBean) {
                                        del_list.add((RemindChildBean) all_chunks.get(i));
                                    }
                                }
                                chunks.addAll(list);
                                RemindChildUntils.getInstance().deleteInTx(del_list);
                                callBack.onFinish(chunks, true);
                            } else if (bean instanceof StandBysBean) {
                                List<StandBysChildBean> list = JsonUtil.getArrays(result.getData().getString("chunks"),
                                        StandBysChildBean.class);
                                if (list == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setServer_id(list.get(i).getChunk_id());
                                    list.get(i).setDelete_at(0l);
                                }
                                StandByChildUntils.getInstance().insertInTx(list);
                                List<StandBysChildBean> del_list = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof StandBysChildBean) {
                                        del_list.add((StandBysChildBean) all_chunks.get(i));
                                    }
                                }
                                chunks.addAll(list);
                                StandByChildUntils.getInstance().deleteInTx(del_list);
                                callBack.onFinish(chunks, true);
                            }
                        } else {
                            // A refused move into a personal note falls back to a local-only move
                            // of all chunks. For a team note the server message is reported and
                            // local data is left as it was.
                            if (StringUtils.isNull(finalTo_team_id)) {
                                local_chunks.addAll(http_chunks);
                                local_chunks_move(chunk_type, local_chunks, bean, callBack);
                            } else {
                                callBack.onError(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        // This follows the same rule as a refused response: personal targets move
                        // locally, team targets fail.
                        if (StringUtils.isNull(finalTo_team_id)) {
                            local_chunks.addAll(http_chunks);
                            local_chunks_move(chunk_type, local_chunks, bean, callBack);
                        } else {
                            callBack.onError(s);
                        }
                    }

                    @Override
                    public void onNetError(String s) {
                        // A network error takes the same fallback as any other failure.
                        if (StringUtils.isNull(finalTo_team_id)) {
                            local_chunks.addAll(http_chunks);
                            local_chunks_move(chunk_type, local_chunks, bean, callBack);
                        } else {
                            callBack.onError(s);
                        }
                    }
                });
            }
        });
    }

    private void http_chunks_delete(String chunk_type, List<Object> http_chunks, List<Object> local_chunks,
                                    Object bean, NoteOperationHelper.BathNoteCallBack callBack) {
        // With no server chunks there is nothing to delete remotely, so the move goes straight to
        // local.
        if (http_chunks.size() <= 0) {
            local_chunks_move(chunk_type, local_chunks, bean, callBack);
            return;
        }
        String from_team_id = "";
        String from_note_id = "";
        if (bean instanceof TimeLineBean) {
            from_team_id = ((TimeLineBean) bean).getTeam_id();
            from_note_id = ((TimeLineBean) bean).getNote_id();
        } else if (bean instanceof RemindBean) {
            from_team_id = ((RemindBean) bean).getTeam_id();
            from_note_id = ((RemindBean) bean).getNote_id();
        } else if (bean instanceof StandBysBean) {
            from_team_id = ((StandBysBean) bean).getTeam_id();
            from_note_id = ((StandBysBean) bean).getNote_id();
        } else {
            callBack.onError("未知类型");
            return;
        }
        String finalFrom_team_id = from_team_id;
        // Server copies are deleted first. Whatever res says, every chunk is then recreated
        // locally.
        chunks_delete(chunk_type, http_chunks, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean res) {
                local_chunks.addAll(http_chunks);
                local_chunks_move(chunk_type, local_chunks, bean, callBack);
            }

            @Override
            public void onError(String msg) {
                // For a personal note, a failed delete still continues with the local move. For a
                // team note, the error ends the operation.
                if (StringUtils.isNull(finalFrom_team_id)) {
                    local_chunks.addAll(http_chunks);
                    local_chunks_move(chunk_type, local_chunks, bean, callBack);
                } else {
                    callBack.onError(msg);
                }
            }
        });
    }

    private void local_chunks_move(String chunk_type, List<Object> local_chunks, Object bean,
                                   NoteOperationHelper.BathNoteCallBack callBack) {
        String to_team_id = "";
        String to_note_id = "";
        if (bean instanceof TimeLineBean) {
            to_team_id = ((TimeLineBean) bean).getTeam_id();
            to_note_id = ((TimeLineBean) bean).getNote_id();
        } else if (bean instanceof RemindBean) {
            to_team_id = ((RemindBean) bean).getTeam_id();
            to_note_id = ((RemindBean) bean).getNote_id();
        } else if (bean instanceof StandBysBean) {
            to_team_id = ((StandBysBean) bean).getTeam_id();
            to_note_id = ((StandBysBean) bean).getNote_id();
        } else {
            callBack.onError("未知类型");
            return;
        }
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        for (int i = 0; i < local_chunks.size(); i++) {
            Object object = local_chunks.get(i);
            if (object instanceof TimeLineModeBean) {
                TimeLineModeBean childBean = (TimeLineModeBean) object;
                // A chunk with a server copy has that row soft-deleted and is replaced by a clone
                // with its id cleared, so the insert is not tied to the soft-deleted row.
                // Local-only chunks are reused as they are.
                if (!StringUtils.isNull(childBean.getServer_id())) {
                    TimeLineChildUntils.getInstance().SoftDeletion(childBean);
                    childBean = childBean.clone();
                    childBean.setId(null);
                }
                // In the destination the chunk is local-only: it has no server id, no reminder
                // users and a fresh chunk id.
                childBean.setServer_id("");
                childBean.setTeam_id(to_team_id);
                childBean.setNote_id(to_note_id);
                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                childBean.setRemind_user_ids("");
                childBean.setStandbyString2("");
                // Adding i keeps the list order in the timestamps. With a clock of 1000, three
                // chunks get 1000, 1001 and 1002.
                childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setDelete_at(0l);
                TimeLineChildUntils.getInstance().insert(childBean);
            } else if (object instanceof RemindChildBean) {
                RemindChildBean childBean = (RemindChildBean) object;
                if (!StringUtils.isNull(childBean.getServer_id())) {
                    RemindChildUntils.getInstance().SoftDeletion(childBean);
                    childBean = childBean.clone();
                    childBean.setId(null);
                }
                childBean.setServer_id("");
                childBean.setTeam_id(to_team_id);
                childBean.setNote_id(to_note_id);
                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                childBean.setRemind_user_ids("");
                childBean.setStandbyString2("");
                childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setDelete_at(0l);
                RemindChildUntils.getInstance().insert(childBean);
            } else if (object instanceof StandBysChildBean) {
                StandBysChildBean childBean = (StandBysChildBean) object;
                if (!StringUtils.isNull(childBean.getServer_id())) {
                    StandByChildUntils.getInstance().SoftDeletion(childBean);
                    childBean = childBean.clone();
                    childBean.setId(null);
                }
                childBean.setServer_id("");
                childBean.setTeam_id(to_team_id);
                childBean.setNote_id(to_note_id);
                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                childBean.setRemind_user_ids("");
                childBean.setStandbyString2("");
                childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setDelete_at(0l);
                StandByChildUntils.getInstance().insert(childBean);
            }
        }
        // The list passed back holds the objects as given, not the clones that were inserted for
        // server-backed chunks.
        callBack.onFinish(local_chunks, false);
    }

    //笔记信息修改
    public void note_modify(String update_type, Object object,
                            NoteOperationHelper.UpdateNoteCallBack callBack) {
        String id = "";
        PostRequest request = null;
        if (object instanceof TimeLineBean) {
            id = ((TimeLineBean) object).getServer_id();
            JSONObject jsonObject = get_note_modify_json(update_type, object);
            request = UserApi.getSingleton().post_timeline_note_modify(jsonObject);
        } else if (object instanceof RemindBean) {
            id = ((RemindBean) object).getServer_id();
            JSONObject jsonObject = get_note_modify_json(update_type, object);
            request = UserApi.getSingleton().post_remind_note_modify(jsonObject);
        } else if (object instanceof StandBysBean) {
            String note_id = ((StandBysBean) object).getNote_id();
            if (StringUtils.isNull(note_id)) {
                id = "";
                ThemeBean themeBean = ThemeUntil.getTheme(BaseApplication.getInstance(), (StandBysBean) object);
                request = UserApi.getSingleton().post_ModifyDefaultTodoSetting(themeBean);
            } else {
                id = ((StandBysBean) object).getServer_id();
                JSONObject jsonObject = get_note_modify_json(update_type, object);
                request = UserApi.getSingleton().post_todo_note_modify(jsonObject);
            }
        } else {
            callBack.onError("未知类型");
            return;
        }
        // A note without a server id is changed only locally, and no request is sent.
        if (StringUtils.isNull(id)) {
            local_note_modify(object, update_type, callBack);
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // The local copy is written here only after the server accepts the change. A
                // refusal, failure or network error still keeps the edit through
                // local_note_modify.
                if (result.isOperationSuccess()) {
                    if (object instanceof TimeLineBean) {
                        TimeLineUntils.getInstance().insert((TimeLineBean) object);
                    } else if (object instanceof RemindBean) {
                        RemindUntils.getInstance().insert((RemindBean) object);
                    } else if (object instanceof StandBysBean) {
                        StandBysBean bean1 = (StandBysBean) object;
                        if (StringUtils.isNull(bean1.getNote_id())) {
                            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                            if (userMessageBean != null) {
                                ThemeBean themeBean = userMessageBean.getDefault_todo_setting_bean();
                                themeBean.setTheme(bean1.getTheme());
                                themeBean.setCustom_theme(bean1.getCustom_theme());
                                themeBean.setCustom_style(bean1.getCustom_style());
                                themeBean.setCustom_bg_color(bean1.getCustom_bg_color());
                                themeBean.setError_data("");
                                userMessageBean.setDefault_todo_setting_bean(themeBean);
                                UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                            }
                        }
                        StandByUntils.getInstance().insert(((StandBysBean) object));
                    }
                    // true means the server accepted the change. The local_note_modify paths
                    // handle their own reply.
                    callBack.onFinish(object, true);
                } else {
                    local_note_modify(object, update_type, callBack);
                }
            }

            @Override
            public void onFailed(String s) {
                local_note_modify(object, update_type, callBack);
            }

            @Override
            public void onNetError(String s) {//网络错误回调
                local_note_modify(object, update_type, callBack);
            }
        });
    }

}
