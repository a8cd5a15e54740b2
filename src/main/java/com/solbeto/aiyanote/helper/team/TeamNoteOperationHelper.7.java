package com.solbeto.aiyanote.helper.team;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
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
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on team notes. It moves a note into the private space and pulls timeline chunks for a
 * team incrementally.
 */
public class TeamNoteOperationHelper {

    /**
     * 操作统一回调
     */
    public interface OperationCallBack {
        void onFinish();
    }

    /**
     * Hands over all chunks gathered across pages, together with the cursor for the next
     * incremental pull.
     */
    public interface MultipleTimeChunkCallBack {

        void onFinish(List<TimeLineModeBean> chunks, long nextUpdateAt);

        void onError(String msg);
    }




    //—————————————————————————— 移动笔刷到私有 ——————————————————————————//

    public void note_modify_to_private(Object o, boolean isPrivacy, NoteOperationHelper.UpdateNoteCallBack callBack) {

        PostRequest request;
        String local_flag;
        List<String> imageList = new ArrayList<>();

        if (o instanceof OrdinaryBean) {
            // Changes are made on a clone. The caller's object is later used to delete the old
            // rows and must keep its original ids.
            OrdinaryBean mode = ((OrdinaryBean) o).clone();

            // Privacy is set only when asked. Unpinning, making visible and folding at the current
            // time always happen.
            if (isPrivacy) {
                mode.setPrivacy("on");
            }
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            imageList.addAll(StringUtils.getImageList(mode.getContent()));

            // The server id of the note decides below whether the server is involved.
            local_flag = mode.getServer_id();
            request = TeamApi.getSingleton().post_CommonNoteToPrivate(mode.getTeam_id(), mode.getNote_id(), mode);
        } else if (o instanceof RemindBean) {

            RemindBean mode = ((RemindBean) o).clone();

            if (isPrivacy) {
                mode.setPrivacy("on");
            }
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            List<RemindChildBean> childList = RemindChildUntils.getInstance().selectNoteIdUnDelete(mode.getNote_id());

            imageList.addAll(StringUtils.getAllNoteImageList(new ArrayList<>(childList)));

            local_flag = mode.getServer_id();
            request = TeamApi.getSingleton().post_remind_note_to_private(mode, childList);
        } else if (o instanceof StandBysBean) {

            StandBysBean mode = ((StandBysBean) o).clone();

            if (isPrivacy) {
                mode.setPrivacy("on");
            }
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // Checklist chunks are sent as created by the current user, because after the move
            // they belong to that user.
            List<StandBysChildBean> childList = StandByChildUntils.getInstance().selectMoveChunks(mode.getNote_id());

            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setCreater_id(userMessageBean.getUser_id());
                childList.get(i).setCreater_username(userMessageBean.getUsername());
                childList.get(i).setCreater_nickname(userMessageBean.getNickname());
            }

            imageList.addAll(StringUtils.getAllNoteImageList(new ArrayList<>(childList)));

            local_flag = mode.getServer_id();
            request = TeamApi.getSingleton().post_todo_note_to_private(mode, childList);
        } else if (o instanceof TimeLineBean) {

            TimeLineBean mode = ((TimeLineBean) o).clone();

            if (isPrivacy) {
                mode.setPrivacy("on");
            }
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // Ordering of timeline chunks follows StringUtils.isInverted for this note id.
            List<TimeLineModeBean> childList =
                    TimeLineChildUntils.getInstance().selectNoteIdUnDelete(
                            mode.getNote_id(), StringUtils.isInverted(mode.getNote_id()));
            imageList.addAll(StringUtils.getAllNoteImageList(new ArrayList<>(childList)));

            local_flag = mode.getServer_id();
            request = TeamApi.getSingleton().post_timeline_note_to_private(mode, childList);
        } else {
            // Any other type fails at once, before a request is built.
            callBack.onError("未知类型");
            return;
        }

        // A note with no server id was never synced, so it is converted locally with no request
        // and no image upload. The original object is passed on, not the prepared clone.
        if (StringUtils.isNull(local_flag)) {
            //本地笔记
            local_note_modify_to_private(o, callBack);
        } else {
            //服务器同步笔记
            uploadImages(imageList, 0, new OperationCallBack() {
                // The move request is posted only after uploadImages reports finish, starting from
                // index 0.
                @Override
                public void onFinish() {
                    HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult result) {
                            if (result.isOperationSuccess()) {

                                // A successful reply without a "note" object is reported as an
                                // error with the server message.
                                if (result.getData() != null && result.getData().containsKey("note")) {
                                    // The same type test as when the request was built chooses how
                                    // the reply is parsed. Ordinary notes have no chunks.
                                    if (o instanceof OrdinaryBean) {

                                        OrdinaryBean service = JsonUtil.getBean(result.getData().getString("note"), OrdinaryBean.class);
                                        if (service == null) {
                                            callBack.onError("解析失败");
                                            return;
                                        }
                                        // Setting server_id to the server's note_id marks the new
                                        // row as synced. A delete_at of 0 marks it live.
                                        service.setServer_id(service.getNote_id());
                                        service.setDelete_at(0L);
                                        OrdinaryUntils.getInstance().insert(service);
                                        // The server copy is inserted before the team original is
                                        // deleted.
                                        OrdinaryUntils.getInstance().delete((OrdinaryBean) o);
                                        callBack.onFinish(service, true);
                                    } else if (o instanceof StandBysBean) {
                                        StandBysBean service = JsonUtil.getBean(result.getData().getString("note"), StandBysBean.class);
                                        if (service == null) {
                                            callBack.onError("解析失败");
                                            return;
                                        }
                                        service.setServer_id(service.getNote_id());
                                        service.setDelete_at(0L);
                                        StandByUntils.getInstance().insert(service);

                                        // "chunks" is optional. A missing list or one that fails
                                        // to parse stores no children, but the old children are
                                        // still deleted below.
                                        if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                            List<StandBysChildBean> child = JsonUtil.getArrays(
                                                    result.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);

                                            if (child != null) {
                                                for (int i = 0; i < child.size(); i++) {
                                                    // Each chunk is marked as synced by copying chunk_id
                                                    // into server_id.
                                                    child.get(i).setServer_id(child.get(i).getChunk_id());
                                                    child.get(i).setDelete_at(0L);
                                                }
                                                StandByChildUntils.getInstance().insertInTx(child);
                                            }
                                        }

                                        // Old children are found by the original note id and
                                        // deleted after the new chunks are stored.
                                        StandByChildUntils.getInstance().deleteByNoteId(((StandBysBean) o).getNote_id());
                                        StandByUntils.getInstance().delete((StandBysBean) o);

                                        callBack.onFinish(service, true);
                                    } else if (o instanceof RemindBean) {

                                        RemindBean service = JsonUtil.getBean(result.getData().getString("note"), RemindBean.class);
                                        if (service == null) {
                                            callBack.onError("解析失败");
                                            return;
                                        }
                                        service.setServer_id(service.getNote_id());
                                        service.setDelete_at(0L);
                                        RemindUntils.getInstance().insert(service);

                                        if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                            List<RemindChildBean> child = JsonUtil.getArrays(
                                                    result.getData().getJSONObject("note").getString("chunks"), RemindChildBean.class);

                                            if (child != null) {
                                                for (int i = 0; i < child.size(); i++) {
                                                    child.get(i).setServer_id(child.get(i).getChunk_id());
                                                    child.get(i).setDelete_at(0L);
                                                }
                                                RemindChildUntils.getInstance().insertList(child);
                                            }
                                        }
                                        RemindChildUntils.getInstance().deleteByNoteId(((RemindBean) o).getNote_id());
                                        RemindUntils.getInstance().delete((RemindBean) o);

                                        callBack.onFinish(service, true);
                                    } else if (o instanceof TimeLineBean) {

                                        TimeLineBean service = JsonUtil.getBean(result.getData().getString("note"), TimeLineBean.class);
                                        if (service == null) {
                                            callBack.onError("解析失败");
                                            return;
                                        }
                                        service.setServer_id(service.getNote_id());
                                        service.setDelete_at(0L);
                                        TimeLineUntils.getInstance().insert(service);

                                        if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                            List<TimeLineModeBean> child = JsonUtil.getArrays(
                                                    result.getData().getJSONObject("note").getString("chunks"), TimeLineModeBean.class);

                                            if (child != null) {
                                                for (int i = 0; i < child.size(); i++) {
                                                    child.get(i).setServer_id(child.get(i).getChunk_id());
                                                    child.get(i).setDelete_at(0L);
                                                }
                                                TimeLineChildUntils.getInstance().insertList(child);
                                            }
                                        }
                                        TimeLineChildUntils.getInstance().deleteByNoteId(((TimeLineBean) o).getNote_id());
                                        TimeLineUntils.getInstance().delete((TimeLineBean) o);

                                        callBack.onFinish(service, true);
                                    }
                                } else {
                                    callBack.onError(result.getMsg());
                                }
                            } else {
                                callBack.onError(result.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            callBack.onError(errorMsg);
                        }

                        @Override
                        public void onNetError(String msg) {
                            callBack.onError(msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Makes a private local copy of a team note. It gets a new note id from the current time and
     * loses its server, team and folder ids. Privacy is always set on here, whatever the caller
     * passed. The team original is not removed.
     */
    private void local_note_modify_to_private(Object o, NoteOperationHelper.UpdateNoteCallBack back) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();

        if (o instanceof OrdinaryBean) {
            OrdinaryBean mode = ((OrdinaryBean) o).clone();

            mode.setPrivacy("on");
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            mode.setServer_id("");
            // The new note id is the current time in milliseconds.
            mode.setNote_id(SystemUtil.getcurrentTimeMillis());
            mode.setTeam_id("");
            mode.setFolder_id("");
            mode.setParent_folder_id("");
            mode.setUser_id(userMessageBean.getUser_id());

            OrdinaryUntils.getInstance().insert(mode);
        } else if (o instanceof RemindBean) {

            RemindBean mode = ((RemindBean) o).clone();

            mode.setPrivacy("on");
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            mode.setServer_id("");
            mode.setNote_id(SystemUtil.getcurrentTimeMillis());
            mode.setTeam_id("");
            mode.setFolder_id("");
            mode.setParent_folder_id("");
            mode.setUser_id(userMessageBean.getUser_id());

            List<RemindChildBean> childList = RemindChildUntils.getInstance().selectNoteIdUnDelete(mode.getNote_id());
            // Children lose their team id so they are no longer tied to the team.
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setTeam_id("");
            }

            // The note row is inserted before its children.
            RemindUntils.getInstance().insert(mode);
            RemindChildUntils.getInstance().insertList(childList);

        } else if (o instanceof StandBysBean) {

            StandBysBean mode = ((StandBysBean) o).clone();

            mode.setPrivacy("on");
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            mode.setServer_id("");
            mode.setNote_id(SystemUtil.getcurrentTimeMillis());
            mode.setTeam_id("");
            mode.setFolder_id("");
            mode.setParent_folder_id("");
            mode.setUser_id(userMessageBean.getUser_id());

            List<StandBysChildBean> childList = StandByChildUntils.getInstance().selectMoveChunks(mode.getNote_id());
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setCreater_id(userMessageBean.getUser_id());
                childList.get(i).setCreater_username(userMessageBean.getUsername());
                childList.get(i).setCreater_nickname(userMessageBean.getNickname());
                childList.get(i).setTeam_id("");
            }

            StandByUntils.getInstance().insert(mode);
            StandByChildUntils.getInstance().insertInTx(childList);
        } else if (o instanceof TimeLineBean) {

            TimeLineBean mode = ((TimeLineBean) o).clone();

            mode.setPrivacy("on");
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            mode.setServer_id("");
            mode.setNote_id(SystemUtil.getcurrentTimeMillis());
            mode.setTeam_id("");
            mode.setFolder_id("");
            mode.setParent_folder_id("");
            mode.setUser_id(userMessageBean.getUser_id());

            List<TimeLineModeBean> childList =
                    TimeLineChildUntils.getInstance().selectNoteIdUnDelete(
                            mode.getNote_id(), StringUtils.isInverted(mode.getNote_id()));

            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setTeam_id("");
            }

            TimeLineUntils.getInstance().insert(mode);
            TimeLineChildUntils.getInstance().insertList(childList);
        } else {
            back.onError("未知类型");
            return;
        }

        // Both local paths report the original object with false. The server path reports the
        // parsed server note with true.
        back.onFinish(o, false);
    }

    //—————————————————————————— 通用笔记信息修改 ——————————————————————————//
    private JSONObject get_note_modify_json(String team_id, String key, Object o) {

        JSONObject jsonObject = new JSONObject();

        if (o instanceof TimeLineBean) {//时间轴
            TimeLineBean m = (TimeLineBean) o;

            jsonObject.put("team_id", team_id);
            jsonObject.put("note_id", m.getNote_id());

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.title.equals(key)) {
                jsonObject.put("title", m.getTitle());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.theme.equals(key)) {
                jsonObject.put("theme", m.getTheme());
                jsonObject.put("custom_theme", m.getCustom_theme());
                jsonObject.put("custom_bg_color", m.getCustom_bg_color());
                jsonObject.put("custom_style", m.getCustom_style());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.visibility.equals(key)) {
                jsonObject.put("visibility", m.getVisibility());
            }

            // top and top_at always travel together.
            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.top.equals(key)) {
                jsonObject.put("top", m.getTop());
                jsonObject.put("top_at", m.getTop_at());
            }
        } else if (o instanceof RemindBean) {//提醒
            RemindBean m = (RemindBean) o;

            jsonObject.put("team_id", team_id);
            jsonObject.put("note_id", m.getNote_id());

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.title.equals(key)) {
                jsonObject.put("title", m.getTitle());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.theme.equals(key)) {
                jsonObject.put("theme", m.getTheme());
                jsonObject.put("custom_theme", m.getCustom_theme());
                jsonObject.put("custom_bg_color", m.getCustom_bg_color());
                jsonObject.put("custom_style", m.getCustom_style());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.visibility.equals(key)) {
                jsonObject.put("visibility", m.getVisibility());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.top.equals(key)) {
                jsonObject.put("top", m.getTop());
                jsonObject.put("top_at", m.getTop_at());
            }
        } else if (o instanceof StandBysBean) {//待办
            StandBysBean m = (StandBysBean) o;

            jsonObject.put("team_id", team_id);
            jsonObject.put("note_id", m.getNote_id());

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.title.equals(key)) {
                jsonObject.put("title", m.getTitle());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.theme.equals(key)) {
                jsonObject.put("theme", m.getTheme());
                jsonObject.put("custom_theme", m.getCustom_theme());
                jsonObject.put("custom_bg_color", m.getCustom_bg_color());
                jsonObject.put("custom_style", m.getCustom_style());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.visibility.equals(key)) {
                jsonObject.put("visibility", m.getVisibility());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.top.equals(key)) {
                jsonObject.put("top", m.getTop());
                jsonObject.put("top_at", m.getTop_at());
            }
        }

        return jsonObject;
    }
    //—————————————————————————— 通用笔记信息修改 ——————————————————————————//

    //—————————————————————————— 获得时间轴最新子笔刷 ——————————————————————————//

    /**
     * 获得最新时间轴子笔刷
     */
    public void recent_timeline_chunks(String team_id, long next_update_at, long limit, NoteOperationHelper.getTimelineChunksCallBack callBack) {

        MultipleTimeChunkCallBack inside_callBack = new MultipleTimeChunkCallBack() {
            @Override
            public void onFinish(List<TimeLineModeBean> http_chunks, long nextUpdateAt) {

                //拉取完，删掉或更新本地笔刷
                for (int i = 0; i < http_chunks.size(); i++) {
                    TimeLineModeBean http_chunk = http_chunks.get(i);
                    // Server chunks arrive without server_id. It is set from chunk_id before
                    // lookup and insert.
                    http_chunk.setServer_id(http_chunk.getChunk_id());

                    TimeLineModeBean local_bean = TimeLineChildUntils.getInstance().selectChunkId(http_chunk.getChunk_id());

                    // Chunks deleted on the server are removed locally. They still stay in the
                    // list handed to the caller.
                    if (http_chunk.getDelete_at() > 0) {
                        //删除的
                        if (local_bean != null) {
                            TimeLineChildUntils.getInstance().delete(local_bean);
                        }
                    } else {
                        //更新的
                        http_chunk.setDelete_at(0L);
                        if (local_bean != null) {
                            // StandbyString2 comes from the existing local row, so re-inserting
                            // the server copy keeps that local value.
                            http_chunk.setStandbyString2(local_bean.getStandbyString2());
                        }
                        TimeLineChildUntils.getInstance().insert(http_chunk);
                    }
                }

                //记录更新时间
                NoteUpdateModelUtils.getInstance().insertTimelineChunkUpdateTime(team_id, nextUpdateAt);

                callBack.onFinish(http_chunks, nextUpdateAt);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        };

        if (next_update_at > 0) {
            loop_recent_timeline_chunks(team_id, next_update_at, limit, new ArrayList<TimeLineModeBean>(), inside_callBack);
        } else {
            loop_timeline_chunks(team_id, "", limit, new ArrayList<TimeLineModeBean>(), inside_callBack);
        }
    }

    /**
     * 循环拉取最新时间轴子笔刷，直到没有更多
     */
    private void loop_recent_timeline_chunks(String team_id, long next_update_at, long limit, List<TimeLineModeBean> http_chunks, MultipleTimeChunkCallBack callBack) {

        GetRequest request = TeamApi.getSingleton().get_recent_timeline_chunks(team_id, limit, next_update_at);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {

                    JSONObject data = result.getData();

                    // fastjson's getLongValue returns 0 when the key is absent, so a missing
                    // cursor is passed on as 0.
                    long nextUpdateAt = data.getLongValue("next_update_at");
                    String more = data.getString("more");
                    if (data.containsKey("chunks")) {
                        List<TimeLineModeBean> chunks = JsonUtil.getArrays(data.getString("chunks"), TimeLineModeBean.class);
                        // A chunk list that fails to parse is skipped, and that page adds nothing.
                        if (chunks != null) http_chunks.addAll(chunks);
                    }

                    // Only the exact string "on" asks for another page. A missing or different
                    // value ends the loop. Each page is added to the same list, so all pages reach
                    // the caller in one call.
                    if ("on".equals(more)) {
                        loop_recent_timeline_chunks(team_id, nextUpdateAt, limit, http_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, nextUpdateAt);
                    }
                } else {
                    // A page that fails drops the chunks gathered from earlier pages.
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }
    //—————————————————————————— 获得最新子笔刷 ——————————————————————————//
}
