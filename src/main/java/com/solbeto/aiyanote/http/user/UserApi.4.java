package com.solbeto.aiyanote.http.user;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Each method only builds a URL and, for POSTs, a JSON body, then returns the request object from
 * HttpRequest. No response is read in this class. All calls pass the same trailing arguments
 * (true, false, "") to the HttpRequest signature helpers.
 */
public class UserApi {

    /**
     * 删除本地待办
     */
    public PostRequest post_todo_notes_delete(List<StandBysBean> standBysBean) {
        // The body has the shape {"notes":[{"note_id":...}, ...]}. An empty list still sends
        // "notes": [], and duplicate ids are sent as given. A null list throws
        // NullPointerException at size().
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < standBysBean.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", standBysBean.get(i).getNote_id());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.todo_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 删除本地提醒
     */
    public PostRequest post_remind_notes_delete(List<RemindBean> standBysBean) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < standBysBean.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", standBysBean.get(i).getNote_id());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.remind_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 删除本地时间轴
     */
    public PostRequest post_timeline_notes_delete(List<TimeLineBean> timeLineBeans) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.timeline_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 批量修改本地随记的隐私设置
     */
    public PostRequest post_common_notes_modify_privacy(List<OrdinaryBean> timeLineBeans) {
        // Each entry pairs note_id with that note's own privacy value, so one batch can set
        // different privacy values for different notes.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonObject_note.put("privacy", timeLineBeans.get(i).getPrivacy());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.common_notes_modify_privacy;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 批量修改本地待办的隐私设置
     */
    public PostRequest post_todo_notes_modify_privacy(List<StandBysBean> timeLineBeans) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonObject_note.put("privacy", timeLineBeans.get(i).getPrivacy());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.todo_notes_modify_privacy;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 批量修改本地提醒的隐私设置
     */
    public PostRequest post_remind_notes_modify_privacy(List<RemindBean> timeLineBeans) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonObject_note.put("privacy", timeLineBeans.get(i).getPrivacy());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.remind_notes_modify_privacy;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 批量修改本地时间轴的隐私设置
     */
    public PostRequest post_timeline_notes_modify_privacy(List<TimeLineBean> timeLineBeans) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonObject_note.put("privacy", timeLineBeans.get(i).getPrivacy());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.timeline_notes_modify_privacy;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     * 批量移动随记到指定的目标文件夹。
     * 未指定目标文件夹（或文件夹 ID 为空）时不发送 to_folder。
     * @param root_folder 目标文件夹
     * @param ordinaryBeans 随记
     * */
    public PostRequest post_common_notes_move(FolderBean root_folder, List<OrdinaryBean> ordinaryBeans) {
        // Each note also sends its own fold_at alongside note_id.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < ordinaryBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", ordinaryBeans.get(i).getNote_id());
            jsonObject_note.put("fold_at", ordinaryBeans.get(i).getFold_at());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        // The to_folder key is left out entirely when root_folder is null or StringUtils.isNull
        // reports an empty folder_id. The server then sees no target folder, not a folder object
        // with empty fields. The notes array is still sent.
        if (root_folder != null && !StringUtils.isNull(root_folder.getFolder_id())) {
            JSONObject jsonObject_folder = new JSONObject();
            // fastjson's default toJSONString drops keys whose value is null. A root folder with a
            // null parent_folder_id therefore arrives without that key, not with an explicit null.
            jsonObject_folder.put("parent_folder_id", root_folder.getParent_folder_id());
            jsonObject_folder.put("folder_id", root_folder.getFolder_id());
            jsonObject_folder.put("folder_name", root_folder.getFolder_name());
            jsonObject_folder.put("folder_icon", root_folder.getFolder_icon());
            jsonObject_folder.put("create_at", root_folder.getCreate_at());
            jsonObject_folder.put("fold_at", root_folder.getFold_at());
            jsonObject.put("to_folder", jsonObject_folder);
        }
        String url = UserUrls.common_notes_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 获取用户文件夹列表
     */
    public GetRequest get_folders() {
        // No query parameters are added, so the URL passed on is UserUrls.folders rebuilt through
        // Uri.
        Uri.Builder url = Uri.parse(UserUrls.folders).buildUpon();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    /**
     *  获取近期提醒笔记
     *  @param cursor 未使用
     *  @param update_at 参考时间
     * */
    public GetRequest get_recent_remind_notes(long cursor, long update_at) {
        // cursor never reaches the URL; only update_at is sent. The value is written as its
        // decimal text, so update_at = 1700 becomes "?update_at=1700".
        Uri.Builder url = Uri.parse(UserUrls.recent_remind_notes).buildUpon();
        url.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    /**
     *  获取近期提醒步骤
     *  @param cursor 未使用
     *  @param update_at 参考时间
     * */
    public GetRequest get_recent_remind_chunks(long cursor, long update_at) {
        // As in get_recent_remind_notes, only update_at is sent and cursor is ignored.
        Uri.Builder url = Uri.parse(UserUrls.recent_remind_chunks).buildUpon();
        url.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    /**
     *  新建提醒步骤
     *  @param remindChildBean 提醒步骤
     */

    public PostRequest post_remind_chunk_create(RemindChildBean remindChildBean){
        // This is a single flat object with no wrapping array. Unlike the chunks nested in
        // post_remind_note_create, it carries note_id to say which existing note the step belongs
        // to.
        JSONObject jsonObject_note = new JSONObject();
        jsonObject_note.put("note_id", remindChildBean.getNote_id());
        jsonObject_note.put("content", remindChildBean.getContent());
        jsonObject_note.put("remind_pattern", remindChildBean.getRemind_pattern());
        jsonObject_note.put("remind_sms", remindChildBean.getRemind_sms());
        jsonObject_note.put("remind_desktop_popup", remindChildBean.getRemind_desktop_popup());
        jsonObject_note.put("remind_mobile_popup", remindChildBean.getRemind_mobile_popup());
        jsonObject_note.put("remind_year", remindChildBean.getRemind_year());
        jsonObject_note.put("remind_month", remindChildBean.getRemind_month());
        jsonObject_note.put("remind_days_of_month", remindChildBean.getRemind_days_of_month());
        jsonObject_note.put("remind_days_of_week", remindChildBean.getRemind_days_of_week());
        jsonObject_note.put("remind_day", remindChildBean.getRemind_day());
        jsonObject_note.put("remind_hour", remindChildBean.getRemind_hour());
        jsonObject_note.put("remind_minute", remindChildBean.getRemind_minute());
        jsonObject_note.put("remind_hour_from", remindChildBean.getRemind_hour_from());
        jsonObject_note.put("remind_hour_to", remindChildBean.getRemind_hour_to());
        jsonObject_note.put("remind_minute_from", remindChildBean.getRemind_minute_from());
        jsonObject_note.put("remind_minute_to", remindChildBean.getRemind_minute_to());
        jsonObject_note.put("remind_interval", remindChildBean.getRemind_interval());
        jsonObject_note.put("remind_user_ids", remindChildBean.getRemind_user_ids());
        jsonObject_note.put("sort", remindChildBean.getSort());
        jsonObject_note.put("top", remindChildBean.getTop());
        jsonObject_note.put("top_at", remindChildBean.getTop_at());
        jsonObject_note.put("create_at", remindChildBean.getCreate_at());
        String url = UserUrls.remind_chunk_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject_note.toJSONString(), true, false, "");
    }

    /* *
     * 新建一条提醒笔记
     * @param remindBean 提醒笔记
     * @param folder 选择文件夹
     * @param  chunks 提醒详细步骤集合
     * */
    public PostRequest post_remind_note_create(RemindBean remindBean, FolderBean folder, List<RemindChildBean> chunks) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", remindBean.getTitle());
        jsonObject.put("theme", remindBean.getTheme());
        jsonObject.put("custom_theme", remindBean.getCustom_theme());
        // custom_bg_color and custom_style are added only when custom_theme equals "on" and
        // Util.isLocal returns false for it. In every other case the body carries custom_theme
        // without these two keys, so a caller that sets them while the theme is not "on" will not
        // send them.
        if (!Util.isLocal(remindBean.getCustom_theme()) && remindBean.getCustom_theme().equals("on")) {
            jsonObject.put("custom_bg_color", remindBean.getCustom_bg_color());
            jsonObject.put("custom_style", remindBean.getCustom_style());
        }
        jsonObject.put("display", remindBean.getDisplay());
        jsonObject.put("visibility", remindBean.getVisibility());
        jsonObject.put("privacy", remindBean.getPrivacy());
        jsonObject.put("top", remindBean.getTop());
        // top_at, create_at and fold_at are copied straight from the bean. No time conversion
        // happens here.
        jsonObject.put("top_at", remindBean.getTop_at());//当前笔记置顶时间
        jsonObject.put("create_at", remindBean.getCreate_at());//创建时间
        jsonObject.put("fold_at", remindBean.getFold_at());//归档时间
        // This uses the same rule as post_common_notes_move: without a non-empty folder_id the
        // "folder" key is omitted. The note is then created with no folder in the body.
        if (folder != null && !StringUtils.isNull(folder.getFolder_id())) {
            JSONObject jsonObject_folder = new JSONObject();
            jsonObject_folder.put("parent_folder_id", folder.getParent_folder_id());
            jsonObject_folder.put("folder_id", folder.getFolder_id());
            jsonObject_folder.put("folder_name", folder.getFolder_name());
            jsonObject_folder.put("folder_icon", folder.getFolder_icon());
            jsonObject_folder.put("create_at", folder.getCreate_at());
            jsonObject_folder.put("fold_at", folder.getFold_at());
            jsonObject.put("folder", jsonObject_folder);
        }
        JSONArray jsonArray_chunks = new JSONArray();
        // The nested chunks carry neither note_id nor chunk_id, because they ride inside the note
        // body itself. The array keeps the list order, and an empty list still sends "chunks": [].
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("content", chunks.get(i).getContent());
            jsonObject_note.put("remind_pattern", chunks.get(i).getRemind_pattern());
            jsonObject_note.put("remind_sms", chunks.get(i).getRemind_sms());
            jsonObject_note.put("remind_desktop_popup", chunks.get(i).getRemind_desktop_popup());
            jsonObject_note.put("remind_mobile_popup", chunks.get(i).getRemind_mobile_popup());
            jsonObject_note.put("remind_year", chunks.get(i).getRemind_year());
            jsonObject_note.put("remind_month", chunks.get(i).getRemind_month());
            jsonObject_note.put("remind_days_of_month", chunks.get(i).getRemind_days_of_month());
            jsonObject_note.put("remind_days_of_week", chunks.get(i).getRemind_days_of_week());
            jsonObject_note.put("remind_day", chunks.get(i).getRemind_day());
            jsonObject_note.put("remind_hour", chunks.get(i).getRemind_hour());
            jsonObject_note.put("remind_minute", chunks.get(i).getRemind_minute());
            jsonObject_note.put("remind_hour_from", chunks.get(i).getRemind_hour_from());
            jsonObject_note.put("remind_hour_to", chunks.get(i).getRemind_hour_to());
            jsonObject_note.put("remind_minute_from", chunks.get(i).getRemind_minute_from());
            jsonObject_note.put("remind_minute_to", chunks.get(i).getRemind_minute_to());
            jsonObject_note.put("remind_interval", chunks.get(i).getRemind_interval());
            jsonObject_note.put("remind_user_ids", chunks.get(i).getRemind_user_ids());
            jsonObject_note.put("sort", chunks.get(i).getSort());
            jsonObject_note.put("top", chunks.get(i).getTop());
            jsonObject_note.put("top_at", chunks.get(i).getTop_at());//置顶时间
            jsonObject_note.put("create_at", chunks.get(i).getCreate_at());//创建时间
            jsonArray_chunks.add(jsonObject_note);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.remind_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     *个别提醒步骤
     * @param chunk_id 步骤 ID
     */
    public GetRequest get_remind_chunk(String chunk_id){
        Uri.Builder url = Uri.parse(UserUrls.remind_chunk).buildUpon();
        // Uri.Builder percent-encodes chunk_id, so ids containing reserved characters are still
        // placed in the query intact.
        url.appendQueryParameter("chunk_id",chunk_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(),true,false,"");
    }

    /* *
     * 修改个别提醒步骤
     * */
    public PostRequest post_remind_chunk_modify(JSONObject jsonObject) {
        // The caller's JSONObject is serialized as-is. Every field the server needs for the
        // modification must already be in it, and this method adds nothing.
        String url = UserUrls.remind_chunk_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     * 批量修改提醒步骤置顶状态
     * @param  chunks 待修改的提醒步骤集合
     * */
    public PostRequest post_remind_chunks_modify_top(List<RemindChildBean> chunks) {
        // Only chunk_id, top and top_at are sent per step. Content and sort are not part of this
        // body.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_chunks = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_chunk = new JSONObject();
            jsonObject_chunk.put("chunk_id", chunks.get(i).getChunk_id());
            jsonObject_chunk.put("top", chunks.get(i).getTop());
            jsonObject_chunk.put("top_at", chunks.get(i).getTop_at());
            jsonArray_chunks.add(jsonObject_chunk);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.remind_chunks_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     *  批量修改待办步骤置顶状态
     * @param  chunks 待修改的待办步骤集合
     * */
    public PostRequest post_todo_chunks_modify_top(List<StandBysChildBean> chunks) {
        // The to-do version matches post_remind_chunks_modify_top: only chunk_id, top and top_at
        // are sent.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_chunks = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_chunk = new JSONObject();
            jsonObject_chunk.put("chunk_id", chunks.get(i).getChunk_id());
            jsonObject_chunk.put("top", chunks.get(i).getTop());
            jsonObject_chunk.put("top_at", chunks.get(i).getTop_at());
            jsonArray_chunks.add(jsonObject_chunk);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.todo_chunks_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     * 修改提醒步骤顺序
     * @param chunks 待修改顺序的提醒步骤集合
     * */
    public PostRequest post_remind_chunks_modify_sort(List<RemindChildBean> chunks) {
        // Besides sort, each step also resends top and top_at, so those values are overwritten
        // with whatever the beans currently hold.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_chunks = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_chunk = new JSONObject();
            jsonObject_chunk.put("chunk_id", chunks.get(i).getChunk_id());
            jsonObject_chunk.put("sort", chunks.get(i).getSort());
            jsonObject_chunk.put("top", chunks.get(i).getTop());
            jsonObject_chunk.put("top_at", chunks.get(i).getTop_at());
            jsonArray_chunks.add(jsonObject_chunk);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.remind_chunks_modify_sort;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     *  修改待办步骤顺序
     * @param chunks 待修改待办步骤集合
     * */
    public PostRequest post_todo_chunks_modify_sort(List<StandBysChildBean> chunks) {
        // The to-do version has the same shape as post_remind_chunks_modify_sort: chunk_id, sort,
        // top and top_at for each step, in list order.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_chunks = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_chunk = new JSONObject();
            jsonObject_chunk.put("chunk_id", chunks.get(i).getChunk_id());
            jsonObject_chunk.put("sort", chunks.get(i).getSort());
            jsonObject_chunk.put("top", chunks.get(i).getTop());
            jsonObject_chunk.put("top_at", chunks.get(i).getTop_at());
            jsonArray_chunks.add(jsonObject_chunk);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.todo_chunks_modify_sort;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 获取近期待办步骤
     * @param cursor 未使用
     * @param update_at 参考时间
     * */
    public GetRequest get_recent_todo_chunks(long cursor,long update_at) {
        // Only update_at is sent; cursor plays no part in the URL.
        Uri.Builder url = Uri.parse(UserUrls.recent_todo_chunks).buildUpon();
        url.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    /**
     * 获取近期待办笔记
     * @param cursor 未使用
     * @param update_at 参考时间
     * */
    public GetRequest get_recent_todo_notes(long cursor,long update_at) {
        // Only update_at is sent; cursor plays no part in the URL.
        Uri.Builder url = Uri.parse(UserUrls.recent_todo_notes).buildUpon();
        url.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }


}
