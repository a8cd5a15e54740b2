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
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Builds signed requests for the team sync endpoints. Every method only assembles the request and
 * returns it; nothing here executes it or reads a response.
 */
public class TeamApi {
    public PostRequest post_common_notes_ops(String team_id, List<OrdinaryBean> en_opBeans) {
        JSONObject map = new JSONObject();
        // A null list throws here. An empty list leaves out "opcs" entirely, so the body is just
        // team_id, and the request is still built and returned.
        if (en_opBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray notes = new JSONArray();
            for (OrdinaryBean enBean : en_opBeans) {//操作
                JSONObject note = new JSONObject();
                // The bean's note_id goes out under local_note_id. The chunk methods do the same
                // with local_chunk_id but send note_id unprefixed.
                note.put("local_note_id", enBean.getNote_id());
                note.put("parent_folder_id", enBean.getParent_folder_id());
                note.put("folder_id", enBean.getFolder_id());
                note.put("title", enBean.getTitle());
                note.put("theme", enBean.getTheme());
                note.put("custom_theme", enBean.getCustom_theme());
                note.put("custom_bg_color", enBean.getCustom_bg_color());
                note.put("custom_style", enBean.getCustom_style());
                note.put("display", enBean.getDisplay());
                note.put("visibility", enBean.getVisibility());
                note.put("privacy", enBean.getPrivacy());
                note.put("top", enBean.getTop());
                note.put("top_at", enBean.getTop_at());
                note.put("content", enBean.getContent());
                note.put("local_at", enBean.getLocal_at());
                note.put("fold_at", enBean.getFold_at());
                note.put("create_at", enBean.getCreate_at());
                notes.add(note);
            }
            opcMap.put("notes", notes);
            map.put("opcs", opcMap);
        }
        // team_id is set whether or not any ops were added, so the server always receives it.
        map.put("team_id", team_id);
        String url = TeamUrls.common_notes_ops;
        // fastjson leaves out null-valued entries by default. Unset bean fields are therefore
        // absent from the body rather than sent as null.
        PostRequest postRequest = HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
        return postRequest;
    }


    public PostRequest post_todo_notes_ops(String team_id, List<StandBysBean> standBysBeanList) {
        JSONObject map = new JSONObject();
        // Same rule as post_common_notes_ops: a null list throws, and an empty list posts only
        // team_id.
        if (standBysBeanList.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray notes = new JSONArray();
            for (StandBysBean enBean : standBysBeanList) {//操作
                JSONObject note = new JSONObject();
                note.put("local_note_id", enBean.getNote_id());
                note.put("parent_folder_id", enBean.getParent_folder_id());
                note.put("folder_id", enBean.getFolder_id());
                note.put("title", enBean.getTitle());
                note.put("theme", enBean.getTheme());
                note.put("custom_theme", enBean.getCustom_theme());
                note.put("custom_bg_color", enBean.getCustom_bg_color());
                note.put("custom_style", enBean.getCustom_style());
                note.put("display", enBean.getDisplay());
                note.put("visibility", enBean.getVisibility());
                note.put("privacy", enBean.getPrivacy());
                note.put("top", enBean.getTop());
                note.put("top_at", enBean.getTop_at());
                note.put("fold_at", enBean.getFold_at());
                note.put("create_at", enBean.getCreate_at());
                notes.add(note);
            }
            opcMap.put("notes", notes);
            map.put("opcs", opcMap);
        }
        map.put("team_id", team_id);
        String url = TeamUrls.todo_notes_ops;
        PostRequest postRequest = HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
        return postRequest;
    }

    public PostRequest post_todo_chunks_ops(String team_id, List<StandBysChildBean> chunkBeans) {
        JSONObject map = new JSONObject();
        // Same rule as post_common_notes_ops: a null list throws, and an empty list posts only
        // team_id.
        if (chunkBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray chunks = new JSONArray();
            for (StandBysChildBean enBean : chunkBeans) {//操作
                JSONObject chunk = new JSONObject();
                // A chunk's own id goes out as local_chunk_id. note_id is sent as the bean holds
                // it, so it must match whatever id the parent note is known by.
                chunk.put("local_chunk_id", enBean.getChunk_id());
                chunk.put("note_id", enBean.getNote_id());
                chunk.put("content", enBean.getContent());
                chunk.put("sort", enBean.getSort());
                chunk.put("priority", enBean.getPriority());
                chunk.put("create_at", enBean.getCreate_at());
                chunk.put("top", enBean.getTop());
                chunk.put("top_at", enBean.getTop_at());
                chunk.put("notify_sms", enBean.getNotify_sms());
                chunk.put("notify_desktop_popup", enBean.getNotify_desktop_popup());
                chunk.put("notify_mobile_popup", enBean.getNotify_mobile_popup());
                // done, closed and done_at are copied independently. Nothing here keeps them
                // consistent with each other.
                chunk.put("done", enBean.getDone());
                chunk.put("closed", enBean.getClosed());
                chunk.put("done_at", enBean.getDone_at());
                chunk.put("creater_id", enBean.getCreater_id());
                chunk.put("creater_nickname", enBean.getCreater_nickname());
                chunk.put("creater_username", enBean.getCreater_username());
                chunk.put("doer_id", enBean.getDoer_id());
                chunk.put("doer_nickname", enBean.getDoer_nickname());
                chunk.put("doer_username", enBean.getDoer_username());
                // All recurrence fields are sent flat, whatever constant_pattern holds. Fields
                // that the pattern does not use go out as whatever the bean holds.
                chunk.put("constant_pattern", enBean.getConstant_pattern());
                chunk.put("notify_user_ids", enBean.getNotify_user_ids());
                chunk.put("notify_hour", enBean.getNotify_hour());
                chunk.put("notify_minute", enBean.getNotify_minute());
                chunk.put("notify_predefined_aheads", enBean.getNotify_predefined_aheads());
                chunk.put("notify_year", enBean.getNotify_year());
                chunk.put("notify_month", enBean.getNotify_month());
                chunk.put("notify_day", enBean.getNotify_day());
                chunk.put("constant_dates", enBean.getConstant_dates());
                chunk.put("constant_days_of_week", enBean.getConstant_days_of_week());
                chunk.put("constant_year_from", enBean.getConstant_year_from());
                chunk.put("constant_month_from", enBean.getConstant_month_from());
                chunk.put("constant_day_from", enBean.getConstant_day_from());
                chunk.put("constant_over_pattern", enBean.getConstant_over_pattern());
                chunk.put("constant_days_of_month", enBean.getConstant_days_of_month());
                chunk.put("constant_months_of_year", enBean.getConstant_months_of_year());
                chunk.put("constant_times", enBean.getConstant_times());
                chunk.put("constant_year_to", enBean.getConstant_year_to());
                chunk.put("constant_month_to", enBean.getConstant_month_to());
                chunk.put("constant_day_to", enBean.getConstant_day_to());
                chunk.put("constant_days_of_year", enBean.getConstant_days_of_year());
                chunk.put("constant_at", enBean.getConstant_at());
                chunk.put("notify_custom_aheads", enBean.getNotify_custom_aheads());
                chunks.add(chunk);
            }
            opcMap.put("chunks", chunks);
            map.put("opcs", opcMap);
        }
        map.put("team_id", team_id);
        String url = TeamUrls.todo_chunks_ops;
        PostRequest postRequest = HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
        return postRequest;
    }

    public PostRequest post_remind_notes_ops(String team_id, List<RemindBean> remindBeans) {
        JSONObject map = new JSONObject();
        // Same rule as post_common_notes_ops: a null list throws, and an empty list posts only
        // team_id.
        if (remindBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray notes = new JSONArray();
            for (RemindBean enBean : remindBeans) {//操作
                JSONObject note = new JSONObject();
                note.put("local_note_id", enBean.getNote_id());
                note.put("parent_folder_id", enBean.getParent_folder_id());
                note.put("folder_id", enBean.getFolder_id());
                note.put("title", enBean.getTitle());
                note.put("theme", enBean.getTheme());
                note.put("custom_theme", enBean.getCustom_theme());
                note.put("custom_bg_color", enBean.getCustom_bg_color());
                note.put("custom_style", enBean.getCustom_style());
                note.put("display", enBean.getDisplay());
                note.put("visibility", enBean.getVisibility());
                note.put("privacy", enBean.getPrivacy());
                note.put("top", enBean.getTop());
                note.put("top_at", enBean.getTop_at());
                note.put("fold_at", enBean.getFold_at());
                note.put("create_at", enBean.getCreate_at());
                notes.add(note);
            }
            opcMap.put("notes", notes);
            map.put("opcs", opcMap);
        }
        map.put("team_id", team_id);
        String url = TeamUrls.remind_notes_ops;
        PostRequest postRequest = HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
        return postRequest;
    }


    public PostRequest post_remind_chunks_ops(String team_id, List<RemindChildBean> remindChildBeans) {
        JSONObject map = new JSONObject();
        // Same rule as post_common_notes_ops: a null list throws, and an empty list posts only
        // team_id.
        if (remindChildBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray chunks = new JSONArray();
            for (RemindChildBean enBean : remindChildBeans) {//操作
                JSONObject chunk = new JSONObject();
                chunk.put("local_chunk_id", enBean.getChunk_id());
                chunk.put("note_id", enBean.getNote_id());
                chunk.put("content", enBean.getContent());
                // Every range and interval field is sent regardless of remind_pattern, so the
                // server gets the full set each time.
                chunk.put("remind_pattern", enBean.getRemind_pattern());
                chunk.put("remind_sms", enBean.getRemind_sms());
                chunk.put("remind_desktop_popup", enBean.getRemind_desktop_popup());
                chunk.put("remind_mobile_popup", enBean.getRemind_mobile_popup());
                chunk.put("remind_year", enBean.getRemind_year());
                chunk.put("remind_month", enBean.getRemind_month());
                chunk.put("remind_day", enBean.getRemind_day());
                chunk.put("remind_hour", enBean.getRemind_hour());
                chunk.put("remind_minute", enBean.getRemind_minute());
                chunk.put("remind_days_of_month", enBean.getRemind_days_of_month());
                chunk.put("remind_days_of_week", enBean.getRemind_days_of_week());
                chunk.put("remind_hour_from", enBean.getRemind_hour_from());
                chunk.put("remind_hour_to", enBean.getRemind_hour_to());
                chunk.put("remind_minute_from", enBean.getRemind_minute_from());
                chunk.put("remind_minute_to", enBean.getRemind_minute_to());
                chunk.put("remind_interval", enBean.getRemind_interval());
                chunk.put("remind_user_ids", enBean.getRemind_user_ids());
                chunk.put("sort", enBean.getSort());
                chunk.put("top", enBean.getTop());
                chunk.put("top_at", enBean.getTop_at());
                chunk.put("create_at", enBean.getCreate_at());
                chunks.add(chunk);
            }
            opcMap.put("chunks", chunks);
            map.put("opcs", opcMap);
        }
        map.put("team_id", team_id);
        String url = TeamUrls.remind_chunks_ops;
        PostRequest postRequest = HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
        return postRequest;
    }

    public PostRequest post_timeline_notes_ops(String team_id, List<TimeLineBean> timeLineBeans) {
        JSONObject map = new JSONObject();
        // Same rule as post_common_notes_ops: a null list throws, and an empty list posts only
        // team_id.
        if (timeLineBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray notes = new JSONArray();
            for (TimeLineBean enBean : timeLineBeans) {//操作
                JSONObject note = new JSONObject();
                note.put("local_note_id", enBean.getNote_id());
                note.put("parent_folder_id", enBean.getParent_folder_id());
                note.put("folder_id", enBean.getFolder_id());
                note.put("title", enBean.getTitle());
                note.put("theme", enBean.getTheme());
                note.put("custom_theme", enBean.getCustom_theme());
                note.put("custom_bg_color", enBean.getCustom_bg_color());
                note.put("custom_style", enBean.getCustom_style());
                note.put("display", enBean.getDisplay());
                note.put("visibility", enBean.getVisibility());
                note.put("privacy", enBean.getPrivacy());
                note.put("top", enBean.getTop());
                note.put("top_at", enBean.getTop_at());
                note.put("fold_at", enBean.getFold_at());
                note.put("create_at", enBean.getCreate_at());
                notes.add(note);
            }
            opcMap.put("notes", notes);
            map.put("opcs", opcMap);
        }
        map.put("team_id", team_id);
        String url = TeamUrls.timeline_notes_ops;
        PostRequest postRequest = HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
        return postRequest;
    }

    public PostRequest post_timeline_chunks_ops(String team_id, List<TimeLineModeBean> chunkBeans) {
        JSONObject map = new JSONObject();
        // Same rule as post_common_notes_ops: a null list throws, and an empty list posts only
        // team_id.
        if (chunkBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray chunks = new JSONArray();
            for (TimeLineModeBean enBean : chunkBeans) {//操作
                JSONObject chunk = new JSONObject();
                chunk.put("local_chunk_id", enBean.getChunk_id());
                chunk.put("note_id", enBean.getNote_id());
                chunk.put("content", enBean.getContent());
                chunk.put("priority", enBean.getPriority());
                chunk.put("remind_sms", enBean.getRemind_sms());
                chunk.put("remind_desktop_popup", enBean.getRemind_desktop_popup());
                chunk.put("remind_mobile_popup", enBean.getRemind_mobile_popup());
                chunk.put("remind_year", enBean.getRemind_year());
                chunk.put("remind_month", enBean.getRemind_month());
                chunk.put("remind_day", enBean.getRemind_day());
                chunk.put("remind_hour", enBean.getRemind_hour());
                chunk.put("remind_minute", enBean.getRemind_minute());
                chunk.put("remind_user_ids", enBean.getRemind_user_ids());
                chunk.put("create_at", enBean.getCreate_at());
                chunks.add(chunk);
            }
            opcMap.put("chunks", chunks);
            map.put("opcs", opcMap);
        }
        map.put("team_id", team_id);
        String url = TeamUrls.timeline_chunks_ops;
        PostRequest postRequest = HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
        return postRequest;
    }

    /**
     * Fetches one page of team common notes. Only team_id and cursor go into the query, and the
     * cursor is passed through unchanged.
     */
    public GetRequest get_common_notes(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.common_notes).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        // The query is complete before the URL string is handed over. A parameter appended after
        // this line would not be part of the request.
        GetRequest getRequest = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return getRequest;
    }

    public GetRequest get_todo_notes(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.todo_notes).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        GetRequest getRequest = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return getRequest;
    }

    public GetRequest get_todo_chunks(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.todo_chunks).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        GetRequest getRequest = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return getRequest;
    }

    /**
     * Same shape as get_common_notes, for the team remind notes endpoint.
     */
    public GetRequest get_remind_notes(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.remind_notes).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        GetRequest getRequest = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return getRequest;
    }

    /**
     * Same shape as get_common_notes, for the team remind chunks endpoint.
     */
    public GetRequest get_remind_chunks(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.remind_chunks).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        GetRequest getRequest = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return getRequest;
    }

    /**
     * Same shape as get_common_notes, for the team timeline notes endpoint.
     */
    public GetRequest get_timeline_notes(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.timeline_notes).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        GetRequest getRequest = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return getRequest;
    }

    /**
     * Same shape as get_common_notes, for the team timeline chunks endpoint.
     */
    public GetRequest get_timeline_chunks(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.timeline_chunks).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        GetRequest getRequest = HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
        return getRequest;
    }

    /**
     * Builds the request that puts a common note into the team of folderBean. The team id comes
     * from folderBean, not from the note, so folderBean must be non-null even when no target
     * folder is set.
     */
    public PostRequest post_common_note_to_team(FolderBean folderBean,OrdinaryBean noteBean) {
        JSONObject map = new JSONObject();
        // user_note is added only when the note already has a server id. A note without one is
        // sent as team_note alone. The note_id inside it is the bean's getNote_id(), not the
        // server id that this branch tests.
        if (!StringUtils.isNull(noteBean.getServer_id())) {
            JSONObject user_note = new JSONObject();
            user_note.put("note_id", noteBean.getNote_id());
            map.put("user_note", user_note);
        }
        //团队笔记
        JSONObject team_note = new JSONObject();
        // team_note carries neither the note's own folder ids nor its privacy. Placement travels
        // only in to_folder.
        team_note.put("team_id", folderBean.getTeam_id());
        team_note.put("title", noteBean.getTitle());
        team_note.put("theme", noteBean.getTheme());
        team_note.put("content", noteBean.getContent());
        team_note.put("display", noteBean.getDisplay());
        team_note.put("visibility", noteBean.getVisibility());
        team_note.put("custom_bg_color", noteBean.getCustom_bg_color());
        team_note.put("custom_style", noteBean.getCustom_style());
        team_note.put("custom_theme", noteBean.getCustom_theme());
        team_note.put("local_at", noteBean.getLocal_at());
        team_note.put("top", noteBean.getTop());
        team_note.put("top_at", noteBean.getTop_at());
        team_note.put("fold_at", noteBean.getFold_at());
        team_note.put("create_at", noteBean.getCreate_at());
        //文件夹
        JSONObject to_folder = new JSONObject();
        // to_folder is attached only when the folder has a folder_id. Without one, the team note
        // goes out with no folder placement at all. It is nested inside team_note, not placed at
        // the top level of the body.
        if (!StringUtils.isNull(folderBean.getFolder_id())) {
            to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            to_folder.put("folder_id", folderBean.getFolder_id());
            to_folder.put("folder_name", folderBean.getFolder_name());
            to_folder.put("folder_icon", folderBean.getFolder_icon());
            to_folder.put("create_at", folderBean.getCreate_at());
            to_folder.put("fold_at", folderBean.getFold_at());
            team_note.put("to_folder", to_folder);
        }
        map.put("team_note", team_note);
        String url =  TeamUrls.common_note_to_team;
        PostRequest postRequest = HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
        return postRequest;
    }



}
