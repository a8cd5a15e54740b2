package com.solbeto.aiyanote.http.team;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Builds JSON bodies and query strings for team-space endpoints and hands them to HttpRequest.
 * Each method returns the resulting request to its caller, and every call passes the same three
 * trailing arguments.
 */
public class TeamApi {


    /**
     * 创建时光笔记事项
     */
    public PostRequest post_timeline_chunk_create(String team_id, TimeLineModeBean chunks){
        // fastjson leaves out keys whose value is null when serializing by default, so a getter
        // returning null drops that field from the body instead of sending null. team_id comes
        // from the parameter, not from the chunk bean.
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        body.put("note_id", chunks.getNote_id());
        body.put("content", chunks.getContent());
        body.put("priority", chunks.getPriority());
        body.put("remind_sms", chunks.getRemind_sms());
        body.put("remind_desktop_popup", chunks.getRemind_desktop_popup());
        body.put("remind_mobile_popup", chunks.getRemind_mobile_popup());
        body.put("remind_year", chunks.getRemind_year());
        body.put("remind_month", chunks.getRemind_month());
        body.put("remind_day", chunks.getRemind_day());
        body.put("remind_hour", chunks.getRemind_hour());
        body.put("remind_minute", chunks.getRemind_minute());
        body.put("remind_user_ids", chunks.getRemind_user_ids());
        body.put("create_at", chunks.getCreate_at());
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunk_create,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 创建时光笔记（含事项）
     */
    public PostRequest post_timeline_note_create(FolderBean folder, TimeLineBean note, List<TimeLineModeBean> chunks){
        JSONObject body = new JSONObject();
        // team_id is taken from the note, not from the folder.
        body.put("team_id", note.getTeam_id());
        body.put("title", note.getTitle());
        body.put("theme", note.getTheme());
        body.put("custom_theme", note.getCustom_theme());
        // custom_bg_color and custom_style are sent only when custom_theme passes the Util.isLocal
        // check and equals "on"; otherwise those keys are absent. equals is called on the getter's
        // value, so a null custom_theme that gets past isLocal would throw here.
        if (!Util.isLocal(note.getCustom_theme())){
            if (note.getCustom_theme().equals("on")){
                body.put("custom_bg_color", note.getCustom_bg_color());
                body.put("custom_style", note.getCustom_style());
            }
        }
        body.put("display", note.getDisplay());
        body.put("visibility", note.getVisibility());
        body.put("top", note.getTop());
        body.put("top_at", note.getTop_at());
        body.put("create_at", note.getCreate_at());
        body.put("fold_at", note.getFold_at());
        // The folder object is left out when folder is null or its folder_id is empty, and the
        // body then has no folder key.
        if (folder != null && !StringUtils.isNull(folder.getFolder_id())){
            JSONObject folder_json = new JSONObject();
            folder_json.put("parent_folder_id", folder.getParent_folder_id());
            folder_json.put("folder_id", folder.getFolder_id());
            folder_json.put("folder_name", folder.getFolder_name());
            folder_json.put("folder_icon", folder.getFolder_icon());
            folder_json.put("create_at", folder.getCreate_at());
            folder_json.put("fold_at", folder.getFold_at());
            body.put("folder", folder_json);
        }
        JSONArray array = new JSONArray();
        // An empty list still sends "chunks": [] rather than leaving the key out. A null list
        // throws on size().
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject chunks_json = new JSONObject();
            chunks_json.put("content", chunks.get(i).getContent());
            chunks_json.put("priority", chunks.get(i).getPriority());
            chunks_json.put("remind_sms", chunks.get(i).getRemind_sms());
            chunks_json.put("remind_desktop_popup", chunks.get(i).getRemind_desktop_popup());
            chunks_json.put("remind_mobile_popup", chunks.get(i).getRemind_mobile_popup());
            chunks_json.put("remind_year", chunks.get(i).getRemind_year());
            chunks_json.put("remind_month", chunks.get(i).getRemind_month());
            chunks_json.put("remind_day", chunks.get(i).getRemind_day());
            chunks_json.put("remind_hour", chunks.get(i).getRemind_hour());
            chunks_json.put("remind_minute", chunks.get(i).getRemind_minute());
            chunks_json.put("remind_user_ids", chunks.get(i).getRemind_user_ids());
            chunks_json.put("create_at", chunks.get(i).getCreate_at());
            array.add(chunks_json);
        }
        body.put("chunks", array);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_note_create,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 拉取时光笔记内事项
     */
    public GetRequest get_timeline_chunk(String team_id, String chunk_id){
        // Uri.Builder percent-encodes team_id and chunk_id and appends them after any query
        // already present in TeamUrls.timeline_chunk.
        Uri uri = Uri.parse(TeamUrls.timeline_chunk);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("team_id", team_id);
        builder.appendQueryParameter("chunk_id", chunk_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,
                false,"");
    }

    /**
     * 编辑事项
     */
    public PostRequest post_timeline_chunk_modify(JSONObject body){
        // The body is sent exactly as the caller built it and nothing is added here, so every
        // field the endpoint needs must already be in it. A null body throws on toJSONString.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunk_modify,
                body.toJSONString(),true,
                false,"");
    }


    /**
     * 删除事项
     */
    public PostRequest post_timeline_chunk_delete(String team_id, String chunk_id){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        body.put("chunk_id", chunk_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunk_delete,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 移动事项到小团队空间
     */
    public PostRequest post_timeline_chunk_move_to_team(TimeLineModeBean from_chunk, TimeLineBean to_note){
        JSONObject body = new JSONObject();
        // The source team comes from the chunk, while the target team and note come from to_note.
        // A move within one team therefore sends the same id as both from_team_id and to_team_id.
        body.put("from_team_id", from_chunk.getTeam_id());
        // A chunk without a server_id sends no from_chunk at all, so the body only describes the
        // new to_chunk in the target note. The test is on server_id, yet the value sent is
        // chunk_id.
        if (!StringUtils.isNull(from_chunk.getServer_id())){
            JSONObject from_chunk_json = new JSONObject();
            from_chunk_json.put("chunk_id", from_chunk.getChunk_id());
            body.put("from_chunk", from_chunk_json);
        }
        body.put("to_team_id", to_note.getTeam_id());
        body.put("to_note_id", to_note.getNote_id());
        JSONObject to_chunk_json = new JSONObject();
        to_chunk_json.put("content", from_chunk.getContent());
        to_chunk_json.put("priority", from_chunk.getPriority());
        to_chunk_json.put("remind_sms", from_chunk.getRemind_sms());
        to_chunk_json.put("remind_desktop_popup", from_chunk.getRemind_desktop_popup());
        to_chunk_json.put("remind_mobile_popup", from_chunk.getRemind_mobile_popup());
        to_chunk_json.put("remind_year", from_chunk.getRemind_year());
        to_chunk_json.put("remind_month", from_chunk.getRemind_month());
        to_chunk_json.put("remind_day", from_chunk.getRemind_day());
        to_chunk_json.put("remind_hour", from_chunk.getRemind_hour());
        to_chunk_json.put("remind_minute", from_chunk.getRemind_minute());
        to_chunk_json.put("remind_user_ids", from_chunk.getRemind_user_ids());
        to_chunk_json.put("create_at", from_chunk.getCreate_at());
        body.put("to_chunk", to_chunk_json);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunk_move_to_team,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 移动事项到个人空间
     */
    public PostRequest post_timeline_chunk_move_to_user(TimeLineModeBean from_chunk, TimeLineBean to_note){
        JSONObject body = new JSONObject();
        body.put("from_team_id", from_chunk.getTeam_id());
        // As in the team move, from_chunk is sent only when server_id is set.
        if (!StringUtils.isNull(from_chunk.getServer_id())){
            JSONObject from_chunk_json = new JSONObject();
            from_chunk_json.put("chunk_id", from_chunk.getChunk_id());
            body.put("from_chunk", from_chunk_json);
        }
        body.put("to_note_id", to_note.getNote_id());
        JSONObject to_chunk_json = new JSONObject();
        to_chunk_json.put("content", from_chunk.getContent());
        to_chunk_json.put("priority", from_chunk.getPriority());
        to_chunk_json.put("remind_sms", from_chunk.getRemind_sms());
        to_chunk_json.put("remind_desktop_popup", from_chunk.getRemind_desktop_popup());
        to_chunk_json.put("remind_mobile_popup", from_chunk.getRemind_mobile_popup());
        to_chunk_json.put("remind_year", from_chunk.getRemind_year());
        to_chunk_json.put("remind_month", from_chunk.getRemind_month());
        to_chunk_json.put("remind_day", from_chunk.getRemind_day());
        to_chunk_json.put("remind_hour", from_chunk.getRemind_hour());
        to_chunk_json.put("remind_minute", from_chunk.getRemind_minute());
        // Unlike the team move, to_chunk here carries no remind_user_ids, and the body has no
        // to_team_id.
        to_chunk_json.put("create_at", from_chunk.getCreate_at());
        body.put("to_chunk", to_chunk_json);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunk_move_to_user,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 编辑时光笔记标题
     */
    public PostRequest post_timeline_note_modify_title(String id, String server_id, String title){
        // The parameters id and server_id are sent as team_id and note_id.
        JSONObject body = new JSONObject();
        body.put("team_id", id);
        body.put("note_id", server_id);
        body.put("title", title);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_note_modify_title,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 小团队笔记移动到个人空间（笔记+事项）
     */
    public PostRequest post_timeline_note_to_private(TimeLineBean team_note, List<TimeLineModeBean> team_chunks){
        JSONObject body = new JSONObject();
        JSONObject team_note_json = new JSONObject();
        team_note_json.put("team_id", team_note.getTeam_id());
        team_note_json.put("note_id", team_note.getNote_id());
        body.put("team_note", team_note_json);
        JSONObject user_note_json = new JSONObject();
        user_note_json.put("title", team_note.getTitle());
        user_note_json.put("theme", team_note.getTheme());
        user_note_json.put("custom_theme", team_note.getCustom_theme());
        // Here custom_bg_color and custom_style are copied whatever custom_theme holds, unlike
        // note creation.
        user_note_json.put("custom_bg_color", team_note.getCustom_bg_color());
        user_note_json.put("custom_style", team_note.getCustom_style());
        user_note_json.put("display", team_note.getDisplay());
        user_note_json.put("visibility", team_note.getVisibility());
        // privacy appears only in this private-space copy, and the chunk entries below carry no
        // remind_user_ids.
        user_note_json.put("privacy", team_note.getPrivacy());
        user_note_json.put("top", team_note.getTop());
        user_note_json.put("top_at", team_note.getTop_at());
        user_note_json.put("create_at", team_note.getCreate_at());
        user_note_json.put("fold_at", team_note.getFold_at());
        JSONArray array = new JSONArray();
        for (int i = 0; i < team_chunks.size(); i++) {
            TimeLineModeBean chunk = team_chunks.get(i);
            JSONObject chunk_json = new JSONObject();
            chunk_json.put("content", chunk.getContent());
            chunk_json.put("priority", chunk.getPriority());
            chunk_json.put("remind_sms", chunk.getRemind_sms());
            chunk_json.put("remind_desktop_popup", chunk.getRemind_desktop_popup());
            chunk_json.put("remind_mobile_popup", chunk.getRemind_mobile_popup());
            chunk_json.put("remind_year", chunk.getRemind_year());
            chunk_json.put("remind_month", chunk.getRemind_month());
            chunk_json.put("remind_day", chunk.getRemind_day());
            chunk_json.put("remind_hour", chunk.getRemind_hour());
            chunk_json.put("remind_minute", chunk.getRemind_minute());
            chunk_json.put("create_at", chunk.getCreate_at());
            array.add(chunk_json);
        }
        user_note_json.put("chunks", array);
        body.put("user_note", user_note_json);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_note_to_private,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 小团队时光笔记置顶
     */
    public PostRequest post_timeline_note_modify_top(String team_id, String top, long top_at, String note_id){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        body.put("note_id", note_id);
        body.put("top", top);
        body.put("top_at", top_at);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_note_modify_top,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 小团队提醒事项便签置顶
     */
    public PostRequest post_remind_note_modify_top(String team_id, String top, long top_at, String note_id){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        body.put("note_id", note_id);
        body.put("top", top);
        body.put("top_at", top_at);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.remind_note_modify_top,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 小团队TODO置顶
    */
    public PostRequest post_todo_note_modify_top(String team_id, String top, long top_at, String note_id){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        body.put("note_id", note_id);
        body.put("top", top);
        body.put("top_at", top_at);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.todo_note_modify_top,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 删除小团队TODO
     */
    public PostRequest post_todo_note_delete(String team_id, String note_id){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        body.put("note_id", note_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.todo_note_delete,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 删除时光笔记
     */
    public PostRequest post_timeline_note_delete(String team_id, String note_id){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        body.put("note_id", note_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_note_delete,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 删除提醒便签
     */
    public PostRequest post_remind_note_delete(String team_id, String note_id){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        body.put("note_id", note_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.remind_note_delete,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * Moves team timeline notes into a folder. Each note sends only note_id and its own fold_at.
     * to_folder is left out when folder is null or its folder_id is empty, under the same rule
     * used for note creation.
     */
    public PostRequest post_timeline_notes_move(String team_id, FolderBean folder, List<TimeLineBean> noteList){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        JSONArray array = new JSONArray();
        for (int i = 0; i < noteList.size(); i++) {
            JSONObject note_json = new JSONObject();
            note_json.put("note_id", noteList.get(i).getNote_id());
            note_json.put("fold_at", noteList.get(i).getFold_at());
            array.add(note_json);
        }
        body.put("notes", array);
        if (folder != null && !StringUtils.isNull(folder.getFolder_id())){
            JSONObject folder_json = new JSONObject();
            folder_json.put("parent_folder_id", folder.getParent_folder_id());
            folder_json.put("folder_id", folder.getFolder_id());
            folder_json.put("folder_name", folder.getFolder_name());
            folder_json.put("folder_icon", folder.getFolder_icon());
            folder_json.put("create_at", folder.getCreate_at());
            folder_json.put("fold_at", folder.getFold_at());
            body.put("to_folder", folder_json);
        }
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_notes_move,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 小团队TODO
     */
    public PostRequest post_todo_notes_move(String team_id, FolderBean folder, List<StandBysBean> noteList){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        JSONArray array = new JSONArray();
        for (int i = 0; i < noteList.size(); i++) {
            JSONObject note_json = new JSONObject();
            note_json.put("note_id", noteList.get(i).getNote_id());
            note_json.put("fold_at", noteList.get(i).getFold_at());
            array.add(note_json);
        }
        body.put("notes", array);
        if (folder != null && !StringUtils.isNull(folder.getFolder_id())){
            JSONObject folder_json = new JSONObject();
            folder_json.put("parent_folder_id", folder.getParent_folder_id());
            folder_json.put("folder_id", folder.getFolder_id());
            folder_json.put("folder_name", folder.getFolder_name());
            folder_json.put("folder_icon", folder.getFolder_icon());
            folder_json.put("create_at", folder.getCreate_at());
            folder_json.put("fold_at", folder.getFold_at());
            body.put("to_folder", folder_json);
        }
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.todo_notes_move,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 小团队提醒便签
     */
    public PostRequest post_remind_notes_move(String team_id, FolderBean folder, List<RemindBean> noteList){
        // Same shape as the timeline notes move, but the list holds RemindBean and the request
        // goes to the remind endpoint.
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        JSONArray array = new JSONArray();
        for (int i = 0; i < noteList.size(); i++) {
            JSONObject note_json = new JSONObject();
            note_json.put("note_id", noteList.get(i).getNote_id());
            note_json.put("fold_at", noteList.get(i).getFold_at());
            array.add(note_json);
        }
        body.put("notes", array);
        if (folder != null && !StringUtils.isNull(folder.getFolder_id())){
            JSONObject folder_json = new JSONObject();
            folder_json.put("parent_folder_id", folder.getParent_folder_id());
            folder_json.put("folder_id", folder.getFolder_id());
            folder_json.put("folder_name", folder.getFolder_name());
            folder_json.put("folder_icon", folder.getFolder_icon());
            folder_json.put("create_at", folder.getCreate_at());
            folder_json.put("fold_at", folder.getFold_at());
            body.put("to_folder", folder_json);
        }
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.remind_notes_move,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 批量删除时光笔记里的事项
     */
    public PostRequest post_timeline_chunks_delete(String team_id, List<TimeLineModeBean> chunks){
        // Every chunk in the list is sent by chunk_id, without the server_id check the moves
        // apply. An empty list sends an empty array.
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        JSONArray array = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject chunk_json = new JSONObject();
            chunk_json.put("chunk_id", chunks.get(i).getChunk_id());
            array.add(chunk_json);
        }
        body.put("chunks", array);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunks_delete,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 批量删除小团队TODO事项 (块)
     */
    public PostRequest post_todo_chunks_delete(String team_id, List<StandBysChildBean> chunks){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        JSONArray array = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject chunk_json = new JSONObject();
            chunk_json.put("chunk_id", chunks.get(i).getChunk_id());
            array.add(chunk_json);
        }
        body.put("chunks", array);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.todo_chunks_delete,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 批量删除小团队提醒事项 (块)
     */
    public PostRequest post_remind_chunks_delete(String team_id, List<RemindChildBean> chunks){
        JSONObject body = new JSONObject();
        body.put("team_id", team_id);
        JSONArray array = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject chunk_json = new JSONObject();
            chunk_json.put("chunk_id", chunks.get(i).getChunk_id());
            array.add(chunk_json);
        }
        body.put("chunks", array);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.remind_chunks_delete,
                body.toJSONString(),true,
                false,"");
    }

    /**
     * 批量移动事项到小团队空间
     */
    public PostRequest post_timeline_chunks_move_to_team(String from_team_id, String to_team_id, String to_note_id, List<TimeLineModeBean> to_chunks){
        // A single from_team_id, to_team_id and to_note_id cover every chunk in the list, so all
        // chunks must share one source team and one target note.
        JSONObject body = new JSONObject();
        body.put("from_team_id", from_team_id);
        body.put("to_team_id", to_team_id);
        body.put("to_note_id", to_note_id);
        JSONArray to_chunks_json = new JSONArray();
        JSONArray from_chunks_json = new JSONArray();
        for (int i = 0; i < to_chunks.size(); i++) {
            TimeLineModeBean to_chunk = to_chunks.get(i);
            // Only chunks that already have a server_id get a from_chunks entry, but every chunk
            // gets a to_chunks entry. So from_chunks can be shorter than to_chunks, and their
            // positions do not line up. For example, 3 chunks with 1 never given a server_id send
            // 3 to_chunks and 2 from_chunks.
            if (!StringUtils.isNull(to_chunk.getServer_id())){
                JSONObject from_chunk_json = new JSONObject();
                from_chunk_json.put("chunk_id", to_chunk.getChunk_id());
                from_chunks_json.add(from_chunk_json);
            }
            JSONObject to_chunk_json = new JSONObject();
            to_chunk_json.put("content", to_chunk.getContent());
            to_chunk_json.put("priority", to_chunk.getPriority());
            to_chunk_json.put("remind_sms", to_chunk.getRemind_sms());
            to_chunk_json.put("remind_desktop_popup", to_chunk.getRemind_desktop_popup());
            to_chunk_json.put("remind_mobile_popup", to_chunk.getRemind_mobile_popup());
            to_chunk_json.put("remind_year", to_chunk.getRemind_year());
            to_chunk_json.put("remind_month", to_chunk.getRemind_month());
            to_chunk_json.put("remind_day", to_chunk.getRemind_day());
            to_chunk_json.put("remind_hour", to_chunk.getRemind_hour());
            to_chunk_json.put("remind_minute", to_chunk.getRemind_minute());
            to_chunk_json.put("remind_user_ids", to_chunk.getRemind_user_ids());
            to_chunk_json.put("create_at", to_chunk.getCreate_at());
            to_chunks_json.add(to_chunk_json);
        }
        body.put("to_chunks", to_chunks_json);
        body.put("from_chunks", from_chunks_json);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunks_move_to_team,
                body.toJSONString(),true,
                false,"");
    }

}
