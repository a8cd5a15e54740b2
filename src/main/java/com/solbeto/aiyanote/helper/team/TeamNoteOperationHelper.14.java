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

/**
 * Moves a team note of one of four kinds (OrdinaryBean, StandBysBean, RemindBean, TimeLineBean)
 * into another folder. It writes a copy under new ids and then deletes the source with its
 * children. An object of any other kind matches no branch, and the callback is never called.
 */
public class TeamNoteOperationHelper {

    //飞跃模式，普通笔记、代办、提醒、时间线移动笔记至local，新建一个，原来删除
    private void note_move_Leap_model_to_local(final Object object, FolderBean selectFolderBean, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        //用户对象
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();

        //所有Chunks
        final List allList = new ArrayList();

        if (object instanceof OrdinaryBean) {
            // Not cloned, unlike the other kinds. These resets change the passed object itself, so
            // the copy made from it below starts with visibility on, top and privacy off, and
            // top_at 0.
            OrdinaryBean sourceBean = (OrdinaryBean) object;
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else if (object instanceof StandBysBean) {
            StandBysBean sourceBean = ((StandBysBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // The children are changed in place and only cloned later, so the cleared notify and
            // over ids and the current user as creator carry into the copies.
            List<StandBysChildBean> chunkList = StandByChildUntils.getInstance().selectMoveChunks(sourceBean.getNote_id());
            for (StandBysChildBean bean : chunkList) {
                bean.setNotify_user_ids("");
                bean.setOver_user_ids("");
                bean.setCreater_id(userMessageBean.getUser_id());
                bean.setCreater_username(userMessageBean.getUsername());
                bean.setCreater_nickname(userMessageBean.getNickname());
            }
            allList.addAll(chunkList);
        } else if (object instanceof RemindBean) {
            RemindBean sourceBean = ((RemindBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> chunkList = RemindChildUntils.getInstance().selectNoteIdUnDelete(sourceBean.getNote_id());
            for (RemindChildBean bean : chunkList) {
                // A value of "all" is kept as is. Any other value is cut down to just the current
                // user if it contains that id, else emptied. The test is a substring match on the
                // stored string.
                if (!"all".equals(bean.getRemind_user_ids())) {
                    if (bean.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
            }
            allList.addAll(chunkList);
        } else if (object instanceof TimeLineBean) {
            TimeLineBean sourceBean = ((TimeLineBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> chunkList = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(sourceBean.getNote_id(), StringUtils.isInverted(sourceBean.getNote_id()));
            for (TimeLineModeBean bean : chunkList) {
                // Same narrowing as for reminders: "all" stays, otherwise only the current user or
                // nothing.
                if (!"all".equals(bean.getRemind_user_ids())) {
                    if (bean.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
            }
            allList.addAll(chunkList);
        }

        // Second pass over the same type checks. The first pass reset the source and gathered its
        // children into allList; this one writes the copy.
        if (object instanceof OrdinaryBean) {
            //返回基类对象
            OrdinaryBean sourceBean = (OrdinaryBean) object;

            //克隆对象
            OrdinaryBean bean = sourceBean.clone();

            // A fresh note id keeps the copy apart from the source, which is deleted only after
            // the insert. If the insert throws, the delete is not reached and the source stays.
            bean.setNote_id(SystemUtil.getcurrentTimeMillis());
            // The copy carries neither the server id nor the standbyString2 of the source.
            bean.setServer_id("");
            bean.setStandbyString2("");
            // Team, folder and parent folder all come from the target folder, so selectFolderBean
            // must not be null.
            bean.setTeam_id(selectFolderBean.getTeam_id());
            bean.setFolder_id(selectFolderBean.getFolder_id());
            bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // A null id lets the insert add a new row instead of reusing the row key of the
            // source.
            bean.setId(null);

            //存数据
            OrdinaryUntils.getInstance().insert(bean);

            //删除源数据
            OrdinaryUntils.getInstance().delete(sourceBean);

            // The callback gets the new copy, not the source.
            callBack.onFinish(bean, false);

        } else if (object instanceof StandBysBean) {
            //返回基类对象
            StandBysBean sourceBean = (StandBysBean) object;

            //克隆对象
            StandBysBean bean = sourceBean.clone();

            // The children are written under this new note id before the source children are
            // removed by the old note id, so deleteByNoteId below never reaches the copies.
            bean.setNote_id(SystemUtil.getcurrentTimeMillis());
            bean.setServer_id("");
            bean.setStandbyString2("");
            bean.setTeam_id(selectFolderBean.getTeam_id());
            bean.setFolder_id(selectFolderBean.getFolder_id());
            bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setId(null);

            //所有子任务对象
            List<StandBysChildBean> chunkList = new ArrayList<>();

            // allList only holds children gathered for this kind; the instanceof check narrows the
            // raw list.
            for (Object chunk : allList) {
                if (chunk instanceof StandBysChildBean) {
                    StandBysChildBean childBean = ((StandBysChildBean) chunk).clone();
                    childBean.setServer_id("");
                    // Every child gets its own chunk id from the current time, taken once per
                    // child.
                    childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    childBean.setNote_id(bean.getNote_id());
                    childBean.setStandbyString2("");
                    childBean.setId(null);  //忽略数据库id
                    childBean.setDelete_at(0L);  //重置删除时间
                    // StandBys children take team, folder and parent folder from the target.
                    // Remind and timeline children below take only the team.
                    childBean.setTeam_id(selectFolderBean.getTeam_id());
                    childBean.setFolder_id(selectFolderBean.getFolder_id());
                    childBean.setParent_folder_id(selectFolderBean.getParent_folder_id());

                    chunkList.add(childBean);
                }
            }

            //存数据
            StandByUntils.getInstance().insert(bean);

            //存子任务数据
            StandByChildUntils.getInstance().insertInTx(chunkList);

            //删除源数据
            StandByUntils.getInstance().delete(sourceBean);

            //删除源数据对应的所有子任务
            StandByChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

            callBack.onFinish(bean, false);

        } else if (object instanceof RemindBean) {
            //返回基类对象
            RemindBean sourceBean = (RemindBean) object;

            //克隆对象
            RemindBean bean = sourceBean.clone();

            bean.setNote_id(SystemUtil.getcurrentTimeMillis());
            bean.setServer_id("");
            bean.setStandbyString2("");
            bean.setTeam_id(selectFolderBean.getTeam_id());
            bean.setFolder_id(selectFolderBean.getFolder_id());
            bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setId(null);

            //所有子任务对象
            List<RemindChildBean> chunkList = new ArrayList<>();

            for (Object chunk : allList) {
                if (chunk instanceof RemindChildBean) {
                    RemindChildBean childBean = ((RemindChildBean) chunk).clone();
                    childBean.setServer_id("");
                    childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    childBean.setNote_id(bean.getNote_id());
                    childBean.setStandbyString2("");
                    childBean.setId(null);  //忽略数据库id
                    childBean.setDelete_at(0L);  //重置删除时间
                    // Only the team is moved here; folder and parent folder keep the values cloned
                    // from the source child.
                    childBean.setTeam_id(selectFolderBean.getTeam_id());

                    chunkList.add(childBean);
                }
            }

            //存数据
            RemindUntils.getInstance().insert(bean);

            //存子任务数据
            RemindChildUntils.getInstance().insertList(chunkList);

            //删除源数据
            RemindUntils.getInstance().delete(sourceBean);

            //删除源数据对应的所有子任务
            RemindChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

            // As for the other kinds, the callback gets the copy under its new note id.
            callBack.onFinish(bean, false);

        } else if (object instanceof TimeLineBean) {
            //返回基类对象
            TimeLineBean sourceBean = (TimeLineBean) object;

            //克隆对象
            TimeLineBean bean = sourceBean.clone();

            bean.setNote_id(SystemUtil.getcurrentTimeMillis());
            bean.setServer_id("");
            bean.setStandbyString2("");
            bean.setTeam_id(selectFolderBean.getTeam_id());
            bean.setFolder_id(selectFolderBean.getFolder_id());
            bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setId(null);

            //所有子任务对象
            List<TimeLineModeBean> chunkList = new ArrayList<>();

            for (Object chunk : allList) {
                if (chunk instanceof TimeLineModeBean) {
                    TimeLineModeBean childBean = ((TimeLineModeBean) chunk).clone();
                    childBean.setServer_id("");
                    childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    childBean.setNote_id(bean.getNote_id());
                    childBean.setStandbyString2("");
                    childBean.setId(null);  //忽略数据库id
                    childBean.setDelete_at(0L);  //重置删除时间
                    childBean.setTeam_id(selectFolderBean.getTeam_id());

                    chunkList.add(childBean);
                }
            }

            //存数据
            TimeLineUntils.getInstance().insert(bean);

            //存子任务数据
            TimeLineChildUntils.getInstance().insertList(chunkList);

            //删除源数据
            TimeLineUntils.getInstance().delete(sourceBean);

            //删除源数据对应的所有子任务
            TimeLineChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

            callBack.onFinish(bean, false);

        }

    }

    //飞跃模式，普通笔记、代办、提醒、时间线移动笔记删除，创建一个新的在删除
    private void note_move_Leap_model_to_delete(final Object object, final FolderBean selectFolderBean, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        //用户对象
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();

        //PostRequest
        PostRequest postRequest = null;

        //所有Chunks
        final List allList = new ArrayList();

        if (object instanceof OrdinaryBean) {
            OrdinaryBean sourceBean = (OrdinaryBean) object;
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // The passed object itself is reset here, before the request is sent and whatever its
            // result.
            postRequest = TeamApi.getSingleton().post_CommonNoteDelete(sourceBean.getTeam_id(), sourceBean.getNote_id());
        } else if (object instanceof StandBysBean) {
            // Children gathered below get the same cleared ids and current-user creator as in the
            // local move.
            StandBysBean sourceBean = ((StandBysBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            List<StandBysChildBean> chunkList = StandByChildUntils.getInstance().selectMoveChunks(sourceBean.getNote_id());
            for (StandBysChildBean bean : chunkList) {
                bean.setNotify_user_ids("");
                bean.setOver_user_ids("");
                bean.setCreater_id(userMessageBean.getUser_id());
                bean.setCreater_username(userMessageBean.getUsername());
                bean.setCreater_nickname(userMessageBean.getNickname());
            }
            allList.addAll(chunkList);

            // The delete request names the source team and note id. The local copy under the
            // target folder is written only after the server reports success.
            postRequest = TeamApi.getSingleton().post_todo_note_delete(sourceBean.getTeam_id(), sourceBean.getNote_id());
        } else if (object instanceof RemindBean) {
            RemindBean sourceBean = ((RemindBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> chunkList = RemindChildUntils.getInstance().selectNoteIdUnDelete(sourceBean.getNote_id());
            for (RemindChildBean bean : chunkList) {
                if (!"all".equals(bean.getRemind_user_ids())) {
                    if (bean.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
            }
            allList.addAll(chunkList);

            postRequest = TeamApi.getSingleton().post_remind_note_delete(sourceBean.getTeam_id(), sourceBean.getNote_id());
        } else if (object instanceof TimeLineBean) {
            TimeLineBean sourceBean = ((TimeLineBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> chunkList = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(sourceBean.getNote_id(), StringUtils.isInverted(sourceBean.getNote_id()));
            for (TimeLineModeBean bean : chunkList) {
                if (!"all".equals(bean.getRemind_user_ids())) {
                    if (bean.getRemind_user_ids().contains(userMessageBean.getUser_id())) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
            }
            allList.addAll(chunkList);

            postRequest = TeamApi.getSingleton().post_timeline_note_delete(sourceBean.getTeam_id(), sourceBean.getNote_id());
        }

        // All four kinds share one request. The children in allList were read before it is sent,
        // so the copies reflect the state at call time, not at the response.
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // On an unsuccessful result nothing local is written or deleted, and the message
                // goes to onError.
                if (responseResult.isOperationSuccess()) {

                    responseResult.getData();

                    // From here each branch repeats the local move: clone under new ids, insert
                    // with children, then delete the source and its children by the old note id.
                    if (object instanceof OrdinaryBean) {
                        //返回基类对象
                        OrdinaryBean sourceBean = (OrdinaryBean) object;
                        //克隆对象
                        OrdinaryBean bean = sourceBean.clone();

                        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                        bean.setServer_id("");
                        bean.setStandbyString2("");
                        bean.setTeam_id(selectFolderBean.getTeam_id());
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setId(null);

                        //存数据
                        OrdinaryUntils.getInstance().insert(bean);

                        //删除源数据
                        OrdinaryUntils.getInstance().delete(sourceBean);

                        callBack.onFinish(bean, false);

                    } else if (object instanceof StandBysBean) {
                        //返回基类对象
                        StandBysBean sourceBean = (StandBysBean) object;
                        //克隆对象
                        StandBysBean bean = sourceBean.clone();

                        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                        bean.setServer_id("");
                        bean.setStandbyString2("");
                        bean.setTeam_id(selectFolderBean.getTeam_id());
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setId(null);


                        //所有子任务对象
                        List<StandBysChildBean> chunkList = new ArrayList<>();

                        // Same copy as in the local move: new chunk id, new note id, cleared
                        // server id, no row id, delete time reset, and target team, folder and
                        // parent folder.
                        for (Object chunk : allList) {
                            if (chunk instanceof StandBysChildBean) {
                                StandBysChildBean childBean = ((StandBysChildBean) chunk).clone();
                                childBean.setServer_id("");
                                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                childBean.setNote_id(bean.getNote_id());
                                childBean.setStandbyString2("");
                                childBean.setId(null);  //忽略数据库id
                                childBean.setDelete_at(0L);  //重置删除时间
                                childBean.setTeam_id(selectFolderBean.getTeam_id());
                                childBean.setFolder_id(selectFolderBean.getFolder_id());
                                childBean.setParent_folder_id(selectFolderBean.getParent_folder_id());

                                chunkList.add(childBean);
                            }
                        }

                        //存数据
                        StandByUntils.getInstance().insert(bean);

                        //存子任务数据
                        StandByChildUntils.getInstance().insertInTx(chunkList);

                        //删除源数据
                        StandByUntils.getInstance().delete(sourceBean);
                        //删除源数据对应的所有子任务
                        StandByChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

                        callBack.onFinish(bean, false);

                    } else if (object instanceof RemindBean) {
                        //返回基类对象
                        RemindBean sourceBean = (RemindBean) object;
                        //克隆对象
                        RemindBean bean = sourceBean.clone();

                        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                        bean.setServer_id("");
                        bean.setStandbyString2("");
                        bean.setTeam_id(selectFolderBean.getTeam_id());
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setId(null);

                        //所有子任务对象
                        List<RemindChildBean> chunkList = new ArrayList<>();

                        // Reminder children take only the target team; their folder fields stay as
                        // cloned.
                        for (Object chunk : allList) {
                            if (chunk instanceof RemindChildBean) {
                                RemindChildBean childBean = ((RemindChildBean) chunk).clone();
                                childBean.setServer_id("");
                                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                childBean.setNote_id(bean.getNote_id());
                                childBean.setStandbyString2("");
                                childBean.setId(null);  //忽略数据库id
                                childBean.setDelete_at(0L);  //重置删除时间
                                childBean.setTeam_id(selectFolderBean.getTeam_id());

                                chunkList.add(childBean);
                            }
                        }

                        //存数据
                        RemindUntils.getInstance().insert(bean);

                        //存子任务数据
                        RemindChildUntils.getInstance().insertList(chunkList);

                        //删除源数据
                        RemindUntils.getInstance().delete(sourceBean);

                        //删除源数据对应的所有子任务
                        RemindChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

                        callBack.onFinish(bean, false);

                    } else if (object instanceof TimeLineBean) {
                        //返回基类对象
                        TimeLineBean sourceBean = (TimeLineBean) object;
                        //克隆对象
                        TimeLineBean bean = sourceBean.clone();

                        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                        bean.setServer_id("");
                        bean.setStandbyString2("");
                        bean.setTeam_id(selectFolderBean.getTeam_id());
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setId(null);


                        //所有子任务对象
                        List<TimeLineModeBean> chunkList = new ArrayList<>();

                        for (Object chunk : allList) {
                            if (chunk instanceof TimeLineModeBean) {
                                TimeLineModeBean childBean = ((TimeLineModeBean) chunk).clone();
                                childBean.setServer_id("");
                                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                childBean.setNote_id(bean.getNote_id());
                                childBean.setStandbyString2("");
                                childBean.setId(null);  //忽略数据库id
                                childBean.setDelete_at(0L);  //重置删除时间
                                childBean.setTeam_id(selectFolderBean.getTeam_id());

                                chunkList.add(childBean);
                            }
                        }

                        //存数据
                        TimeLineUntils.getInstance().insert(bean);

                        //存子任务数据
                        TimeLineChildUntils.getInstance().insertList(chunkList);

                        //删除源数据
                        TimeLineUntils.getInstance().delete(sourceBean);

                        //删除源数据对应的所有子任务
                        TimeLineChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

                        callBack.onFinish(bean, false);
                    }
                } else {
                    callBack.onError(responseResult.getMsg());
                }

            }

            @Override
            public void onFailed(String message) {
                // Failure and network error both end in onError with no local change.
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }

}
