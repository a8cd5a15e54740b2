/*
 * Deletes notes of four kinds and writes each removed note into the recycle table, either locally
 * or through the server, depending on VIP status and the note's server id. onDeleteNotes walks a
 * list one item at a time, and onDeleteObject picks the path for each item. The local path
 * archives the note, then soft- or hard-deletes its row. The HTTP path sends a delete or team-quit
 * request and archives and removes the row once the request succeeds. A failed request falls back
 * to the local path, and results come back only through CallBack.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.zhouyou.http.request.BaseBodyRequest;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.List;

/**
 *     Description: 便签删除，兼容用户登录和未登录两种模式
 *     @explain 便签需要移动归档到最近删除里面
 */
public class NoteDeleteUtil {

    /**
     * Shared instance, created lazily by getInstance with the application context.
     */
    private static NoteDeleteUtil instance;
    private Context context;

    public NoteDeleteUtil(Context context) {
        this.context = context;
    }

    public static NoteDeleteUtil getInstance() {
        LogUtil.i("------便签删除------");
        if (instance == null) {
            instance = new NoteDeleteUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Completion signal for one note or a whole batch. It carries no data.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed();
    }

    /**
     * Deletes mData in sequence from index: each item's callback starts the next, so only one
     * deletion runs at a time. An item that fails is skipped, and the final callback is onSuccess
     * in every case. Example with three items from index 0: items 0, 1 and 2 finish in turn, then
     * position 3 >= 3 fires callBack.onSuccess. An index at or past the end, including an empty
     * list, succeeds at once.
     */
    public void onDeleteNotes(Context mContext, int index, List<?> mData, NoteDeleteUtil.CallBack callBack) {
        if (index >= mData.size()) {
            callBack.onSuccess();
            return;
        }
        onDeleteObject(mContext, mData.get(index), new CallBack() {
            @Override
            public void onSuccess() {
                int position = index + 1;
                if (position >= mData.size()) {
                    callBack.onSuccess();
                } else {
                    onDeleteNotes(mContext, position, mData, callBack);
                }
            }

            @Override
            public void onFailed() {
                int position = index + 1;
                if (position >= mData.size()) {
                    callBack.onSuccess();
                } else {
                    onDeleteNotes(mContext, position, mData, callBack);
                }
            }
        });
    }

    /**
     * A null item counts as deleted.
     */
    public void onDeleteObject(Context context, Object o, NoteDeleteUtil.CallBack back) {
        if (o == null) {
            back.onSuccess();
            return;
        }
        //如果是本地版本则调用数据库操作，如果为在线登录则调用接口
        boolean status = true;
        if (Util.isVip()){
            if (o instanceof OrdinaryBean) {
                status = Util.isLocal(((OrdinaryBean) o).getServer_id());
            } else if (o instanceof StandBysBean) {
                status = Util.isLocal(((StandBysBean) o).getServer_id());
            } else if (o instanceof RemindBean) {
                status = Util.isLocal(((RemindBean) o).getServer_id());
            } else if (o instanceof TimeLineBean) {
                status = Util.isLocal(((TimeLineBean) o).getServer_id());
            } else {
                status = false;
            }
        }
        if (status) {
            DeleteNotesLocal(o, back);
        } else {
            DeleteNotesHttp(o, back);
        }
    }

    private void DeleteNotesLocal(Object o, NoteDeleteUtil.CallBack back) {
        // Each branch writes the note into the recycle table before touching its own table. Notes
        // whose server id Util.isLocal accepts are soft-deleted; others are deleted outright. An
        // object of any other type fails without changes.
        if (o instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
            RecycleNoteUntils.getInstance().insertCommNote(ordinaryBean);
            if (Util.isLocal(ordinaryBean.getServer_id())){
                OrdinaryUntils.getInstance().SoftDeletion(ordinaryBean);
            }else {
                OrdinaryUntils.getInstance().delete(ordinaryBean);
            }
            back.onSuccess();
        } else if (o instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) o;
            RecycleNoteUntils.getInstance().insertTodoNote(standBysBean);
            if (Util.isLocal(standBysBean.getServer_id())){
                StandByUntils.getInstance().SoftDeletion(standBysBean);
            }else {
                StandByUntils.getInstance().delete(standBysBean);
            }

            back.onSuccess();
        } else if (o instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) o;
            RecycleNoteUntils.getInstance().insertRemindNote(remindBean);
            if (Util.isLocal(remindBean.getServer_id())){
                RemindUntils.getInstance().SoftDeletion(remindBean);
            }else {
                RemindUntils.getInstance().delete(remindBean);
            }

            back.onSuccess();
        } else if (o instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) o;
            RecycleNoteUntils.getInstance().insertTimeLineNote(timeLineBean);
            if (Util.isLocal(timeLineBean.getServer_id())){
                TimeLineUntils.getInstance().SoftDeletion(timeLineBean);
            }else {
                TimeLineUntils.getInstance().delete(timeLineBean);
            }

            back.onSuccess();
        } else {
            back.onFailed();
        }
    }

    private void DeleteNotesHttp(final Object o, final NoteDeleteUtil.CallBack callBack) {
        BaseBodyRequest request = null;
        if (o instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
            // NoteDelete is built from the note id when the note has no team, no team role, or the
            // role "team_creater". A member with any other role gets QuitTeamCrews for the team
            // instead.
            if (Util.isLocal(ordinaryBean.getTeam_id())
                    || Util.isLocal(ordinaryBean.getTeam_role())
                    || ordinaryBean.getTeam_role().equals("team_creater")) {
                request = Api.getSingleton().NoteDelete(ordinaryBean.getNote_id());
            } else {
                request = Api.getSingleton().QuitTeamCrews(ordinaryBean.getTeam_id());
            }
        } else if (o instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) o;
            if (Util.isLocal(standBysBean.getTeam_id())
                    || Util.isLocal(standBysBean.getTeam_role())
                    || standBysBean.getTeam_role().equals("team_creater")) {
                request = Api.getSingleton().ToDoDelete(standBysBean.getNote_id());
            } else {
                request = Api.getSingleton().QuitTeamCrews(standBysBean.getTeam_id());
            }
        } else if (o instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) o;
            if (Util.isLocal(remindBean.getTeam_id())
                    || Util.isLocal(remindBean.getTeam_role())
                    || remindBean.getTeam_role().equals("team_creater")) {
                request = Api.getSingleton().RemindDelete(remindBean.getNote_id());
            } else {
                request = Api.getSingleton().QuitTeamCrews(remindBean.getTeam_id());
            }
        } else if (o instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) o;
            if (Util.isLocal(timeLineBean.getTeam_id())
                    || Util.isLocal(timeLineBean.getTeam_role())
                    || timeLineBean.getTeam_role().equals("team_creater")) {
                request = Api.getSingleton().TimeLineDelete(timeLineBean.getNote_id());
            } else {
                request = Api.getSingleton().QuitTeamCrews(timeLineBean.getTeam_id());
            }
        } else {
            // Unknown types fail before any request is built.
            callBack.onFailed();
            return;
        }
        // The request's runtime class picks the transport: DeleteRequest goes through okhttpDelete
        // and PostRequest through okhttpPost. A request of neither class leaves the callback
        // uncalled.
        if (request instanceof DeleteRequest) {
            DeleteRequest request1 = (DeleteRequest) request;
            HttpRequest.getSingleton().okhttpDelete(request1, new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String data) {
                    // A DELETE reply counts only when its code field is "OperationSuccess". Any
                    // other code reports failure and leaves the local row and the recycle table
                    // untouched.
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("OperationSuccess".equals(code)) {
                        // On success the note is archived to the recycle table and its local row
                        // removed outright, not soft-deleted.
                        if (o instanceof OrdinaryBean) {
                            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
                            RecycleNoteUntils.getInstance().insertCommNote(ordinaryBean);
                            OrdinaryUntils.getInstance().delete(ordinaryBean);
                            callBack.onSuccess();
                        } else if (o instanceof StandBysBean) {
                            StandBysBean standBysBean = (StandBysBean) o;
                            RecycleNoteUntils.getInstance().insertTodoNote(standBysBean);
                            StandByUntils.getInstance().delete(standBysBean);
                            callBack.onSuccess();
                        } else if (o instanceof RemindBean) {
                            RemindBean remindBean = (RemindBean) o;
                            RecycleNoteUntils.getInstance().insertRemindNote(remindBean);
                            RemindUntils.getInstance().delete(remindBean);
                            callBack.onSuccess();
                        } else if (o instanceof TimeLineBean) {
                            TimeLineBean timeLineBean = (TimeLineBean) o;
                            RecycleNoteUntils.getInstance().insertTimeLineNote(timeLineBean);
                            TimeLineUntils.getInstance().delete(timeLineBean);
                            callBack.onSuccess();
                        } else {
                            callBack.onFailed();
                        }
                    } else {
                        callBack.onFailed();
                    }
                }

                @Override
                public void onFailed(String error) {
                    // When the request itself fails, deletion falls back to the local path. This
                    // path is reached only for notes whose server id Util.isLocal rejects, so the
                    // fallback archives the note, deletes its row outright and reports onSuccess.
                    DeleteNotesLocal(o, callBack);

                }
            });
        } else if (request instanceof PostRequest) {
            PostRequest request1 = (PostRequest) request;
            HttpRequest.getSingleton().okhttpPost(request1, new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String data) {
                    // A POST reply is taken as success without reading its body. The note is then
                    // archived and removed locally, as in the DELETE branch.
                    if (o instanceof OrdinaryBean) {
                        OrdinaryBean ordinaryBean = (OrdinaryBean) o;
                        RecycleNoteUntils.getInstance().insertCommNote(ordinaryBean);
                        OrdinaryUntils.getInstance().delete(ordinaryBean);
                        callBack.onSuccess();
                    } else if (o instanceof StandBysBean) {
                        StandBysBean standBysBean = (StandBysBean) o;
                        RecycleNoteUntils.getInstance().insertTodoNote(standBysBean);
                        StandByUntils.getInstance().delete(standBysBean);
                        callBack.onSuccess();
                    } else if (o instanceof RemindBean) {
                        RemindBean remindBean = (RemindBean) o;
                        RecycleNoteUntils.getInstance().insertRemindNote(remindBean);
                        RemindUntils.getInstance().delete(remindBean);
                        callBack.onSuccess();
                    } else if (o instanceof TimeLineBean) {
                        TimeLineBean timeLineBean = (TimeLineBean) o;
                        RecycleNoteUntils.getInstance().insertTimeLineNote(timeLineBean);
                        TimeLineUntils.getInstance().delete(timeLineBean);
                        callBack.onSuccess();
                    } else {
                        callBack.onFailed();
                    }
                }

                @Override
                public void onFailed(String error) {
                    DeleteNotesLocal(o, callBack);
                }
            });
        }

    }
}
