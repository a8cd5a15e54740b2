package com.solbeto.aiyanote.http.team;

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
 * Builds the signed network requests for team notes.
 */
public class TeamApi {
    /**
     * 删除多条便签
     */
    public PostRequest post_common_notes_delete(String team_id, List<OrdinaryBean> commonNotes) {
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        // Each entry holds only note_id; no other note field is sent. An empty list still builds a
        // request with "notes": [], and a null list throws a NullPointerException at size().
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < commonNotes.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("note_id", commonNotes.get(i).getNote_id());
            jsonArray.add(obj);
        }
        requestObj.put("notes", jsonArray);

        String url = TeamUrls.common_notes_delete;
        // The body is serialised to a string here and handed to postAssembleSignatureRequest. Any
        // key put on requestObj after this call is not part of the request.
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 删除多条待办便签
     */
    public PostRequest post_todo_notes_delete(String team_id, List<StandBysBean> todoNotes) {
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        // Same shape as the ordinary-note delete: one {"note_id": …} object per note, in list
        // order, under "notes".
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < todoNotes.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("note_id", todoNotes.get(i).getNote_id());
            jsonArray.add(obj);
        }
        requestObj.put("notes", jsonArray);

        String url = TeamUrls.todo_notes_delete;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 删除多条提醒便签
     */
    public PostRequest post_remind_notes_delete(String team_id, List<RemindBean> remindChunks) {
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        // Only note_id is read from each RemindBean, so the rest of the bean has no effect on this
        // request.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("note_id", remindChunks.get(i).getNote_id());
            jsonArray.add(obj);
        }
        requestObj.put("notes", jsonArray);

        String url = TeamUrls.remind_notes_delete;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 删除多条间隔便签
     */
    public PostRequest post_timeline_notes_delete(String team_id, List<TimeLineBean> boundChunks) {
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        // Only note_id is read from each TimeLineBean; the body otherwise matches the other delete
        // requests.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < boundChunks.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("note_id", boundChunks.get(i).getNote_id());
            jsonArray.add(obj);
        }
        requestObj.put("notes", jsonArray);

        String url = TeamUrls.timeline_notes_delete;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 读取文件夹列表
     */
    public GetRequest get_folders(){
        String url = TeamUrls.folders;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        // The team_id parameter is always appended with an empty value, so the query ends in
        // "team_id=" rather than leaving the key out.
        uri.appendQueryParameter("team_id", "");
        GetRequest request = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return request;
    }

    /**
     * 提醒便签－最近更新
     */
    public GetRequest get_recent_remind_notes(String team_id, long sinceTime, long updateAt) {
        String url = TeamUrls.recent_remind_notes;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        // The long is written as a plain decimal string, so 1234567 becomes "1234567".
        // appendQueryParameter encodes the value before it joins the URL.
        uri.appendQueryParameter("update_at", updateAt+"");
        GetRequest request = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return request;
    }

    /**
     * 提醒便签－条目－最近更新
     */
    public GetRequest get_recent_remind_chunks(String team_id, long sinceTime, long updateAt) {
        String url = TeamUrls.recent_remind_chunks;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        // Same query as the note-level request, but sent to the chunk endpoint, so chunks and
        // notes are fetched separately.
        uri.appendQueryParameter("update_at", updateAt+"");
        GetRequest request = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return request;
    }

    /**
     * 新建提醒条目
     */
    public PostRequest post_remind_chunk_create(RemindChildBean remindChunk){
        // Unlike the nested entries in post_remind_note_create, a single chunk names its parent
        // itself through team_id and note_id.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", remindChunk.getTeam_id());
        requestObj.put("note_id", remindChunk.getNote_id());
        requestObj.put("content", remindChunk.getContent());
        requestObj.put("remind_pattern", remindChunk.getRemind_pattern());
        requestObj.put("remind_sms", remindChunk.getRemind_sms());
        requestObj.put("remind_desktop_popup", remindChunk.getRemind_desktop_popup());
        requestObj.put("remind_mobile_popup", remindChunk.getRemind_mobile_popup());
        requestObj.put("remind_year", remindChunk.getRemind_year());
        requestObj.put("remind_month", remindChunk.getRemind_month());
        requestObj.put("remind_days_of_month", remindChunk.getRemind_days_of_month());
        requestObj.put("remind_days_of_week", remindChunk.getRemind_days_of_week());
        requestObj.put("remind_day", remindChunk.getRemind_day());
        requestObj.put("remind_hour", remindChunk.getRemind_hour());
        requestObj.put("remind_minute", remindChunk.getRemind_minute());
        requestObj.put("remind_hour_from", remindChunk.getRemind_hour_from());
        requestObj.put("remind_hour_to", remindChunk.getRemind_hour_to());
        requestObj.put("remind_minute_from", remindChunk.getRemind_minute_from());
        requestObj.put("remind_minute_to", remindChunk.getRemind_minute_to());
        requestObj.put("remind_interval", remindChunk.getRemind_interval());
        requestObj.put("remind_user_ids", remindChunk.getRemind_user_ids());
        requestObj.put("sort", remindChunk.getSort());
        requestObj.put("top", remindChunk.getTop());
        requestObj.put("top_at", remindChunk.getTop_at());
        requestObj.put("create_at", remindChunk.getCreate_at());

        String url = TeamUrls.remind_chunk_create;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 新建提醒便签
     */
    public PostRequest post_remind_note_create(RemindBean remindNote, FolderBean folder, List<RemindChildBean> remindChunks) {
        // custom_theme is always sent, even when the two custom fields below are left out.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", remindNote.getTeam_id());
        requestObj.put("title", remindNote.getTitle());
        requestObj.put("theme", remindNote.getTheme());
        requestObj.put("custom_theme", remindNote.getCustom_theme());
        // custom_bg_color and custom_style go into the body only when Util.isLocal returns false
        // for custom_theme and custom_theme equals "on". In every other case both keys are left
        // out. Because && short-circuits, equals runs only after isLocal has returned false. If a
        // null custom_theme gets past isLocal, this line throws a NullPointerException.
        if (!Util.isLocal(remindNote.getCustom_theme()) && remindNote.getCustom_theme().equals("on")) {
            requestObj.put("custom_bg_color", remindNote.getCustom_bg_color());
            requestObj.put("custom_style", remindNote.getCustom_style());
        }
        requestObj.put("display", remindNote.getDisplay());
        requestObj.put("visibility", remindNote.getVisibility());
        requestObj.put("top", remindNote.getTop());
        requestObj.put("top_at", remindNote.getTop_at());
        requestObj.put("create_at", remindNote.getCreate_at());
        requestObj.put("fold_at", remindNote.getFold_at());

        // The folder object is added only when folder is non-null and StringUtils.isNull does not
        // flag its folder_id. Otherwise the "folder" key is left out entirely rather than sent
        // empty.
        if (folder!=null && !StringUtils.isNull(folder.getFolder_id())){
            JSONObject folderJson = new JSONObject();
            folderJson.put("parent_folder_id", folder.getParent_folder_id());
            folderJson.put("folder_id", folder.getFolder_id());
            folderJson.put("folder_name", folder.getFolder_name());
            folderJson.put("folder_icon", folder.getFolder_icon());
            folderJson.put("create_at", folder.getCreate_at());
            folderJson.put("fold_at", folder.getFold_at());
            requestObj.put("folder", folderJson);
        }

        // Nested chunk entries carry no team_id, note_id or chunk_id; they belong to the note
        // created in the same request. An empty list still sends "chunks": [], and a null list
        // throws a NullPointerException at size().
        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("content", remindChunks.get(i).getContent());
            child.put("remind_pattern", remindChunks.get(i).getRemind_pattern());
            child.put("remind_sms", remindChunks.get(i).getRemind_sms());
            child.put("remind_desktop_popup", remindChunks.get(i).getRemind_desktop_popup());
            child.put("remind_mobile_popup", remindChunks.get(i).getRemind_mobile_popup());
            child.put("remind_year", remindChunks.get(i).getRemind_year());
            child.put("remind_month", remindChunks.get(i).getRemind_month());
            child.put("remind_days_of_month", remindChunks.get(i).getRemind_days_of_month());
            child.put("remind_days_of_week", remindChunks.get(i).getRemind_days_of_week());
            child.put("remind_day", remindChunks.get(i).getRemind_day());
            child.put("remind_hour", remindChunks.get(i).getRemind_hour());
            child.put("remind_minute", remindChunks.get(i).getRemind_minute());
            child.put("remind_hour_from", remindChunks.get(i).getRemind_hour_from());
            child.put("remind_hour_to", remindChunks.get(i).getRemind_hour_to());
            child.put("remind_minute_from", remindChunks.get(i).getRemind_minute_from());
            child.put("remind_minute_to", remindChunks.get(i).getRemind_minute_to());
            child.put("remind_interval", remindChunks.get(i).getRemind_interval());
            child.put("remind_user_ids", remindChunks.get(i).getRemind_user_ids());
            child.put("sort", remindChunks.get(i).getSort());
            child.put("top", remindChunks.get(i).getTop());
            child.put("top_at", remindChunks.get(i).getTop_at());
            child.put("create_at", remindChunks.get(i).getCreate_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.remind_note_create;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 提醒条目－详情
     */
    public GetRequest get_remind_chunk(String team_id, String chunk_id){
        String url = TeamUrls.remind_chunk;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("chunk_id", chunk_id);
        GetRequest request = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return request;
    }

    /**
     * 更新 提醒条目
     */
    public PostRequest post_remind_chunk_modify(JSONObject chunkBean){
        String url = TeamUrls.remind_chunk_modify;
        // The caller's JSONObject is serialised as it stands. Nothing is added, renamed or checked
        // here, so it must already hold team_id, the chunk identity and every field the modify
        // endpoint reads.
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, chunkBean.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 团队提醒便签公开至个人
     */
    public PostRequest post_remind_note_to_private(RemindBean teamNote, List<RemindChildBean> remindChunks){
        // The body has two parts. team_note names the source by team_id and note_id only.
        // user_note carries the content for the personal copy, and its chunks are nested inside
        // user_note rather than at the top level.
        JSONObject requestObj = new JSONObject();
        JSONObject team_note = new JSONObject();
        team_note.put("team_id", teamNote.getTeam_id());
        team_note.put("note_id", teamNote.getNote_id());
        requestObj.put("team_note", team_note);

        JSONObject user_note = new JSONObject();
        user_note.put("title", teamNote.getTitle());
        user_note.put("theme", teamNote.getTheme());
        user_note.put("custom_theme", teamNote.getCustom_theme());
        user_note.put("custom_bg_color", teamNote.getCustom_bg_color());
        user_note.put("custom_style", teamNote.getCustom_style());
        user_note.put("display", teamNote.getDisplay());
        user_note.put("visibility", teamNote.getVisibility());
        user_note.put("privacy", teamNote.getPrivacy());
        user_note.put("top", teamNote.getTop());
        user_note.put("top_at", teamNote.getTop_at());
        user_note.put("create_at", teamNote.getCreate_at());
        user_note.put("fold_at", teamNote.getFold_at());

        // Chunk entries carry no chunk_id, team_id or note_id. They describe new records under
        // user_note, not references to the team chunks.
        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            RemindChildBean remindChunk = remindChunks.get(i);
            JSONObject child = new JSONObject();
            child.put("content", remindChunk.getContent());
            child.put("remind_pattern", remindChunk.getRemind_pattern());
            child.put("remind_sms", remindChunk.getRemind_sms());
            child.put("remind_desktop_popup", remindChunk.getRemind_desktop_popup());
            child.put("remind_mobile_popup", remindChunk.getRemind_mobile_popup());
            child.put("remind_year", remindChunk.getRemind_year());
            child.put("remind_month", remindChunk.getRemind_month());
            child.put("remind_days_of_month", remindChunk.getRemind_days_of_month());
            child.put("remind_days_of_week", remindChunk.getRemind_days_of_week());
            child.put("remind_day", remindChunk.getRemind_day());
            child.put("remind_hour", remindChunk.getRemind_hour());
            child.put("remind_minute", remindChunk.getRemind_minute());
            child.put("remind_hour_from", remindChunk.getRemind_hour_from());
            child.put("remind_minute_from", remindChunk.getRemind_minute_from());
            child.put("remind_hour_to", remindChunk.getRemind_hour_to());
            child.put("remind_minute_to", remindChunk.getRemind_minute_to());
            child.put("remind_interval", remindChunk.getRemind_interval());
            child.put("sort", remindChunk.getSort());
            child.put("top", remindChunk.getTop());
            child.put("top_at", remindChunk.getTop_at());
            child.put("create_at", remindChunk.getCreate_at());
            arrayTemp.add(child);
        }
        // Chunks are put on user_note before user_note is put on requestObj. Both are added before
        // serialisation, so the order does not change the output.
        user_note.put("chunks", arrayTemp);
        requestObj.put("user_note", user_note);

        String url = TeamUrls.remind_note_to_private;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 团队便签公开至个人
     */
    public PostRequest post_todo_note_to_private(StandBysBean teamNote, List<StandBysChildBean> todoChunks){
        JSONObject requestObj = new JSONObject();
        JSONObject team_note = new JSONObject();
        team_note.put("team_id", teamNote.getTeam_id());
        team_note.put("note_id", teamNote.getNote_id());
        requestObj.put("team_note", team_note);

        JSONObject user_note = new JSONObject();
        user_note.put("title", teamNote.getTitle());
        user_note.put("theme", teamNote.getTheme());
        user_note.put("custom_theme", teamNote.getCustom_theme());
        user_note.put("custom_bg_color", teamNote.getCustom_bg_color());
        user_note.put("custom_style", teamNote.getCustom_style());
        user_note.put("display", teamNote.getDisplay());
        user_note.put("visibility", teamNote.getVisibility());
        user_note.put("privacy", teamNote.getPrivacy());
        user_note.put("top", teamNote.getTop());
        user_note.put("top_at", teamNote.getTop_at());
        user_note.put("create_at", teamNote.getCreate_at());
        user_note.put("fold_at", teamNote.getFold_at());

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < todoChunks.size(); i++) {
            StandBysChildBean todoChunk = todoChunks.get(i);
            JSONObject child = new JSONObject();
            child.put("content", todoChunk.getContent());
            child.put("priority", todoChunk.getPriority());
            child.put("sort", todoChunk.getSort());
            child.put("top", todoChunk.getTop());
            child.put("top_at", todoChunk.getTop_at());
            child.put("create_at", todoChunk.getCreate_at());
            child.put("notify_sms", todoChunk.getNotify_sms());
            child.put("notify_desktop_popup", todoChunk.getNotify_desktop_popup());
            child.put("notify_mobile_popup", todoChunk.getNotify_mobile_popup());
            child.put("notify_year", todoChunk.getNotify_year());
            child.put("notify_month", todoChunk.getNotify_month());
            child.put("notify_day", todoChunk.getNotify_day());
            child.put("notify_hour", todoChunk.getNotify_hour());
            child.put("notify_minute", todoChunk.getNotify_minute());
            child.put("notify_user_ids", todoChunk.getNotify_user_ids());
            child.put("notify_predefined_aheads", todoChunk.getNotify_predefined_aheads());
            child.put("notify_custom_aheads", todoChunk.getNotify_custom_aheads());
            child.put("constant_pattern", todoChunk.getConstant_pattern());
            child.put("constant_days_of_week", todoChunk.getConstant_days_of_week());
            child.put("constant_days_of_month", todoChunk.getConstant_days_of_month());
            child.put("constant_months_of_year", todoChunk.getConstant_months_of_year());
            child.put("constant_days_of_year", todoChunk.getConstant_days_of_year());
            child.put("constant_dates", todoChunk.getConstant_dates());
            child.put("constant_year_from", todoChunk.getConstant_year_from());
            child.put("constant_month_from", todoChunk.getConstant_month_from());
            child.put("constant_day_from", todoChunk.getConstant_day_from());
            child.put("constant_year_to", todoChunk.getConstant_year_to());
            child.put("constant_month_to", todoChunk.getConstant_month_to());
            child.put("constant_day_to", todoChunk.getConstant_day_to());
            child.put("constant_over_pattern", todoChunk.getConstant_over_pattern());
            child.put("constant_times", todoChunk.getConstant_times());
            child.put("constant_at", todoChunk.getConstant_at());
            child.put("creater_id", todoChunk.getCreater_id());
            child.put("creater_nickname", todoChunk.getCreater_nickname());
            child.put("creater_username", todoChunk.getCreater_username());
            child.put("done", todoChunk.getDone());
            child.put("closed", todoChunk.getClosed());
            child.put("done_at", todoChunk.getDone_at());
            child.put("doer_id", todoChunk.getDoer_id());
            child.put("doer_nickname", todoChunk.getDoer_nickname());
            child.put("doer_username", todoChunk.getDoer_username());
            arrayTemp.add(child);
        }
        // The chunk array goes on user_note only, never directly on requestObj.
        user_note.put("chunks", arrayTemp);
        requestObj.put("user_note", user_note);

        String url = TeamUrls.todo_note_to_private;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 提醒便签 指定多条记录置顶
     */
    public PostRequest post_remind_chunks_modify_top(String team_id, List<RemindChildBean> remindChunks){
        // Each entry names an existing chunk by chunk_id and carries only top and top_at. Entries
        // keep the caller's list order.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("chunk_id", remindChunks.get(i).getChunk_id());
            child.put("top", remindChunks.get(i).getTop());
            child.put("top_at", remindChunks.get(i).getTop_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.remind_chunks_modify_top;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 待办便签 指定多条记录置顶
     */
    public PostRequest post_todo_chunks_modify_top(String team_id, List<StandBysChildBean> todoChunks){
        // Same payload as the remind top request: chunk_id, top and top_at per entry, with no
        // content or schedule fields.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < todoChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("chunk_id", todoChunks.get(i).getChunk_id());
            child.put("top", todoChunks.get(i).getTop());
            child.put("top_at", todoChunks.get(i).getTop_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.todo_chunks_modify_top;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 提醒便签 指定多条记录排序
     */
    public PostRequest post_remind_chunks_modify_sort(String team_id, List<RemindChildBean> remindChunks){
        // sort travels together with top and top_at. Any entry whose top state should stay the
        // same must still hold its current top values.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("chunk_id", remindChunks.get(i).getChunk_id());
            child.put("sort", remindChunks.get(i).getSort());
            child.put("top", remindChunks.get(i).getTop());
            child.put("top_at", remindChunks.get(i).getTop_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.remind_chunks_modify_sort;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 待办便签 指定多条记录排序
     */
    public PostRequest post_todo_chunks_modify_sort(String team_id, List<StandBysChildBean> todoChunks){
        // Same as the remind sort request: each entry sends chunk_id, sort, top and top_at.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < todoChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("chunk_id", todoChunks.get(i).getChunk_id());
            child.put("sort", todoChunks.get(i).getSort());
            child.put("top", todoChunks.get(i).getTop());
            child.put("top_at", todoChunks.get(i).getTop_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.todo_chunks_modify_sort;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 待办便签条目－最近更新
     */
    public GetRequest get_recent_todo_chunks(String team_id, long sinceTime, long updateAt) {
        String url = TeamUrls.recent_todo_chunks;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        // Only team_id and update_at go into the query. The signing call gets the finished URL
        // string including both parameters.
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("update_at", updateAt+"");
        GetRequest request = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return request;
    }

}
