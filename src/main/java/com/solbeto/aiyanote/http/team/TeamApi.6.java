package com.solbeto.aiyanote.http.team;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Each method only assembles a JSON body or query string and passes it to HttpRequest's signing
 * helper, always with the same flags (true, false, ""). A method called with different arguments
 * would make its endpoint behave unlike the rest. The request object is returned, and the caller
 * decides when to run it.
 */
public class TeamApi {

    /**
     * 复制备忘录
     * notes
     */
    public PostRequest post_todo_note_copy_to_user(StandBysBean standBysBean, FolderBean folderBean, List<StandBysChildBean> list) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", standBysBean.getTitle());
        jsonObject.put("theme", standBysBean.getTheme());
        jsonObject.put("custom_theme", standBysBean.getCustom_theme());
        jsonObject.put("custom_bg_color", standBysBean.getCustom_bg_color());
        jsonObject.put("custom_style", standBysBean.getCustom_style());
        jsonObject.put("display", standBysBean.getDisplay());
        jsonObject.put("visibility", standBysBean.getVisibility());
        jsonObject.put("privacy", standBysBean.getPrivacy());
        jsonObject.put("top", standBysBean.getTop());
        jsonObject.put("top_at", standBysBean.getTop_at());
        jsonObject.put("create_at", standBysBean.getCreate_at());
        jsonObject.put("fold_at", standBysBean.getFold_at());
        // to_folder is added only when folderBean is non-null and its folder_id passes the
        // StringUtils.isNull check. Otherwise the key is left out of the body entirely, rather
        // than sent as null or as an empty object.
        if (folderBean != null && !StringUtils.isNull(folderBean.getFolder_id())){
            JSONObject jsonObjectto_folder = new JSONObject();
            jsonObjectto_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            jsonObjectto_folder.put("folder_id", folderBean.getFolder_id());
            jsonObjectto_folder.put("folder_name", folderBean.getFolder_name());
            jsonObjectto_folder.put("folder_icon", folderBean.getFolder_icon());
            jsonObjectto_folder.put("create_at", folderBean.getCreate_at());
            jsonObjectto_folder.put("fold_at", folderBean.getFold_at());
            jsonObject.put("to_folder", jsonObjectto_folder);
        }

        JSONArray jsonArraychunks = new JSONArray();
        // One chunk object is built per list element, in list order.
        for (StandBysChildBean model : list) {
            JSONObject jsonObjectchunks = new JSONObject();
            // team_id and note_id are read from each chunk rather than from standBysBean, so
            // chunks of one note could name different ids if the list mixes them.
            jsonObjectchunks.put("team_id", model.getTeam_id());
            jsonObjectchunks.put("note_id", model.getNote_id());
            jsonObjectchunks.put("content", model.getContent());
            jsonObjectchunks.put("sort", model.getSort());
            jsonObjectchunks.put("priority", model.getPriority());
            jsonObjectchunks.put("create_at", model.getCreate_at());
            jsonObjectchunks.put("top", model.getTop());
            jsonObjectchunks.put("top_at", model.getTop_at());
            jsonObjectchunks.put("notify_sms", model.getNotify_sms());
            jsonObjectchunks.put("notify_desktop_popup", model.getNotify_desktop_popup());
            jsonObjectchunks.put("notify_mobile_popup", model.getNotify_mobile_popup());
            jsonObjectchunks.put("done", model.getDone());
            // A value for which Util.isLocal returns true is never sent as is. "closed" falls back
            // to "off" here, and the creator and doer fields below fall back to an empty string.
            // The recover bodies send these same fields without this check, so the two requests
            // can carry different values for the same chunk.
            jsonObjectchunks.put("closed", Util.isLocal(model.getClosed()) ? "off" : model.getClosed());
            jsonObjectchunks.put("done_at", model.getDone_at());
            jsonObjectchunks.put("creater_id", Util.isLocal(model.getCreater_id()) ? "" : model.getCreater_id());
            jsonObjectchunks.put("creater_nickname", Util.isLocal(model.getCreater_nickname()) ? "" : model.getCreater_nickname());
            jsonObjectchunks.put("creater_username", Util.isLocal(model.getCreater_username()) ? "" : model.getCreater_username());
            jsonObjectchunks.put("doer_id", Util.isLocal(model.getDoer_id()) ? "" : model.getDoer_id());
            jsonObjectchunks.put("doer_nickname", Util.isLocal(model.getDoer_nickname()) ? "" : model.getDoer_nickname());
            jsonObjectchunks.put("doer_username", Util.isLocal(model.getDoer_username()) ? "" : model.getDoer_username());
            jsonObjectchunks.put("constant_pattern", model.getConstant_pattern());
            jsonObjectchunks.put("notify_user_ids", model.getNotify_user_ids());
            jsonObjectchunks.put("notify_hour", model.getNotify_hour());
            jsonObjectchunks.put("notify_minute", model.getNotify_minute());
            jsonObjectchunks.put("notify_predefined_aheads", model.getNotify_predefined_aheads());
            jsonObjectchunks.put("notify_year", model.getNotify_year());
            jsonObjectchunks.put("notify_month", model.getNotify_month());
            jsonObjectchunks.put("notify_day", model.getNotify_day());
            jsonObjectchunks.put("constant_dates", model.getConstant_dates());
            jsonObjectchunks.put("constant_days_of_week", model.getConstant_days_of_week());
            jsonObjectchunks.put("constant_year_from", model.getConstant_year_from());
            jsonObjectchunks.put("constant_month_from", model.getConstant_month_from());
            jsonObjectchunks.put("constant_day_from", model.getConstant_day_from());
            jsonObjectchunks.put("constant_over_pattern", model.getConstant_over_pattern());
            jsonObjectchunks.put("constant_days_of_month", model.getConstant_days_of_month());
            jsonObjectchunks.put("constant_months_of_year", model.getConstant_months_of_year());
            jsonObjectchunks.put("constant_times", model.getConstant_times());
            jsonObjectchunks.put("constant_year_to", model.getConstant_year_to());
            jsonObjectchunks.put("constant_month_to", model.getConstant_month_to());
            jsonObjectchunks.put("constant_day_to", model.getConstant_day_to());
            jsonObjectchunks.put("constant_days_of_year", model.getConstant_days_of_year());
            jsonObjectchunks.put("constant_at", model.getConstant_at());
            jsonObjectchunks.put("notify_custom_aheads", model.getNotify_custom_aheads());
            jsonArraychunks.add(jsonObjectchunks);
        }
        // "chunks" is set after the loop, so it is always present, even for an empty list.
        jsonObject.put("chunks", jsonArraychunks);

        String string = TeamUrls.todo_note_copy_to_user;
        // The body is serialized to a string at this point. Changes made to jsonObject after this
        // line are not part of the request.
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
        return request;
    }


    /**
     * The caller builds the whole body, so this method adds no team_id or field checks of its own.
     * A null jsonObject throws before any request is made.
     */
    public PostRequest post_todo_chunk_modify(JSONObject jsonObject) {
        String string = TeamUrls.todo_chunk_modify;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
        return request;
    }

    /**
     * Uri.Builder percent-encodes each value and keeps the order of appending. For example,
     * team_id "t 1" and chunk_id "c1" give "?team_id=t%201&chunk_id=c1" after the base URL. The
     * signed request is built from this full string.
     */
    public GetRequest get_todo_chunk(String team_id, String chunk_id) {
        String url = TeamUrls.todo_chunk;
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("team_id", team_id);
        uriBuilder.appendQueryParameter("chunk_id", chunk_id);

        GetRequest request = HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(), true, false, "");

        return request;
    }


    /**
     * 修改默认项设置  theme  custom_theme custom_bg_color  custom_style
     * TeamID
     */
    public PostRequest post_modify_default_todo_setting(StandBysBean standBysBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", standBysBean.getTeam_id());
        status.put("theme", standBysBean.getTheme());
        status.put("custom_theme", standBysBean.getCustom_theme());
        status.put("custom_bg_color", standBysBean.getCustom_bg_color());
        status.put("custom_style", standBysBean.getCustom_style());
        String string = TeamUrls.modify_default_todo_setting;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }



    /**
     * 修改活跃
     */
    public PostRequest post_modify_assigned_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_assigned_todo_setting;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 修改过期
     */
    public PostRequest post_modify_expired_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_expired_todo_setting;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 修改完成
     */
    public PostRequest post_modify_done_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_done_todo_setting;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 修改即将
     */
    public PostRequest post_modify_coming_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_coming_todo_setting;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 修改今天
     */
    public PostRequest post_modify_today_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_today_todo_setting;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 修改时间轴内容
     */
    public PostRequest post_timeline_chunk_modify_content(String id, String chunk_id, String content) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("content", content);
        String string = TeamUrls.timeline_chunk_modify_content;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 修改提醒内容
     */
    public PostRequest post_remind_chunk_modify_content(String id, String chunk_id, String content) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("content", content);
        String string = TeamUrls.remind_chunk_modify_content;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 修改待办内容
     */
    public PostRequest post_todo_chunk_modify_content(String id, String chunk_id, String content) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("content", content);
        String string = TeamUrls.todo_chunk_modify_content;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 更新笔记内容
     *
     * @param noteId  笔记ID
     * @param content 笔记内容
     */
    public PostRequest post_common_note_modify_content(String teamId, String noteId, String content, long create_at) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", teamId);
        status.put("note_id", noteId);
        status.put("content", content);
        status.put("local_at", create_at);
        String string = TeamUrls.common_note_modify_content;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 备忘录恢复
     */
    public PostRequest post_todo_note_recover(String id, String note_id, List<StandBysChildBean> mList) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("team_id", id);
        jsonObject.put("note_id", note_id);
        JSONArray jsonArray = new JSONArray();

        for (StandBysChildBean model : mList) {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("content", model.getContent());
            jsonObject1.put("sort", model.getSort());
            jsonObject1.put("priority", model.getPriority());
            jsonObject1.put("create_at", model.getCreate_at());
            jsonObject1.put("top", model.getTop());
            jsonObject1.put("top_at", model.getTop_at());
            jsonObject1.put("notify_sms", model.getNotify_sms());
            jsonObject1.put("notify_desktop_popup", model.getNotify_desktop_popup());
            jsonObject1.put("notify_mobile_popup", model.getNotify_mobile_popup());
            jsonObject1.put("done", model.getDone());
            jsonObject1.put("closed", model.getClosed());
            jsonObject1.put("done_at", model.getDone_at());
            jsonObject1.put("creater_id", model.getCreater_id());
            jsonObject1.put("creater_nickname", model.getCreater_nickname());
            jsonObject1.put("creater_username", model.getCreater_username());
            jsonObject1.put("doer_id", model.getDoer_id());
            jsonObject1.put("doer_nickname", model.getDoer_nickname());
            jsonObject1.put("doer_username", model.getDoer_username());
            jsonObject1.put("constant_pattern", model.getConstant_pattern());
            jsonObject1.put("notify_user_ids", model.getNotify_user_ids());
            jsonObject1.put("over_user_ids", model.getOver_user_ids());
            jsonObject1.put("notify_hour", model.getNotify_hour());
            jsonObject1.put("notify_minute", model.getNotify_minute());
            jsonObject1.put("notify_predefined_aheads", model.getNotify_predefined_aheads());
            jsonObject1.put("notify_year", model.getNotify_year());
            jsonObject1.put("notify_month", model.getNotify_month());
            jsonObject1.put("notify_day", model.getNotify_day());
            jsonObject1.put("constant_dates", model.getConstant_dates());
            jsonObject1.put("constant_days_of_week", model.getConstant_days_of_week());
            jsonObject1.put("constant_year_from", model.getConstant_year_from());
            jsonObject1.put("constant_month_from", model.getConstant_month_from());
            jsonObject1.put("constant_day_from", model.getConstant_day_from());
            jsonObject1.put("constant_over_pattern", model.getConstant_over_pattern());
            jsonObject1.put("constant_days_of_month", model.getConstant_days_of_month());
            jsonObject1.put("constant_months_of_year", model.getConstant_months_of_year());
            jsonObject1.put("constant_times", model.getConstant_times());
            jsonObject1.put("constant_year_to", model.getConstant_year_to());
            jsonObject1.put("constant_month_to", model.getConstant_month_to());
            jsonObject1.put("constant_day_to", model.getConstant_day_to());
            jsonObject1.put("constant_days_of_year", model.getConstant_days_of_year());
            jsonObject1.put("constant_at", model.getConstant_at());
            jsonObject1.put("notify_custom_aheads", model.getNotify_custom_aheads());
            jsonArray.add(jsonObject1);
        }
        // chunks is set even when the list is empty.
        jsonObject.put("chunks", jsonArray);
        String string = TeamUrls.todo_note_recover;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 提醒恢复
     */
    public PostRequest post_remind_note_recover(String id, String note_id, List<RemindChildBean> mList) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("team_id", id);
        jsonObject.put("note_id", note_id);
        JSONArray jsonArray = new JSONArray();

        for (int x = 0; x < mList.size(); x++) {
            RemindChildBean model = mList.get(x);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("content", model.getContent());
            jsonObject1.put("remind_pattern", model.getRemind_pattern());
            jsonObject1.put("remind_sms", model.getRemind_sms());
            jsonObject1.put("remind_desktop_popup", model.getRemind_desktop_popup());
            jsonObject1.put("remind_mobile_popup", model.getRemind_mobile_popup());
            jsonObject1.put("remind_year", model.getRemind_year());
            jsonObject1.put("remind_month", model.getRemind_month());
            jsonObject1.put("remind_days_of_month", model.getRemind_days_of_month());
            jsonObject1.put("remind_days_of_week", model.getRemind_days_of_week());
            jsonObject1.put("remind_day", model.getRemind_day());
            jsonObject1.put("remind_hour", model.getRemind_hour());
            jsonObject1.put("remind_minute", model.getRemind_minute());
            jsonObject1.put("remind_hour_from", model.getRemind_hour_from());
            jsonObject1.put("remind_minute_from", model.getRemind_minute_from());
            jsonObject1.put("remind_hour_to", model.getRemind_hour_to());
            jsonObject1.put("remind_minute_to", model.getRemind_minute_to());
            jsonObject1.put("remind_interval", model.getRemind_interval());
            jsonObject1.put("remind_user_ids", model.getRemind_user_ids());
            jsonObject1.put("sort", model.getSort());
            jsonObject1.put("top", model.getTop());
            jsonObject1.put("top_at", model.getTop_at());
            jsonObject1.put("create_at", model.getCreate_at());
            jsonArray.add(jsonObject1);
        }


        jsonObject.put("chunks", jsonArray);
        String string = TeamUrls.remind_note_recover;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 时间轴恢复
     */
    public PostRequest post_timeline_note_recover(String id, String note_id, List<TimeLineModeBean> mList) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("team_id", id);
        jsonObject.put("note_id", note_id);
        JSONArray jsonArray = new JSONArray();
        for (int x = 0; x < mList.size(); x++) {
            TimeLineModeBean model = mList.get(x);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("content", model.getContent());
            jsonObject1.put("priority", model.getPriority());
            jsonObject1.put("remind_sms", model.getRemind_sms());
            jsonObject1.put("remind_desktop_popup", model.getRemind_desktop_popup());
            jsonObject1.put("remind_mobile_popup", model.getRemind_mobile_popup());
            jsonObject1.put("remind_year", model.getRemind_year());
            jsonObject1.put("remind_month", model.getRemind_month());
            jsonObject1.put("remind_day", model.getRemind_day());
            jsonObject1.put("remind_hour", model.getRemind_hour());
            jsonObject1.put("remind_minute", model.getRemind_minute());
            jsonObject1.put("remind_user_ids", model.getRemind_user_ids());
            jsonObject1.put("create_at", model.getCreate_at());
            jsonArray.add(jsonObject1);
        }
        jsonObject.put("chunks", jsonArray);
        String string = TeamUrls.timeline_note_recover;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
        return request;
    }

    /**
     * Only team_id goes into the query, and the signing helper receives the full URL with that
     * parameter already appended.
     */
    public GetRequest get_team(String team_id) {
        String url = TeamUrls.team;
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("team_id", team_id);
        GetRequest request = HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(), true, false, "");

        return request;
    }

    //修改优先级
    public PostRequest post_todo_chunk_modify_priority(String id, String chunk_id, String priority) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("priority", priority);
        String string = TeamUrls.todo_chunk_modify_priority;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    //修改优先级
    public PostRequest post_timeline_chunk_modify_priority(String id, String chunk_id, String priority) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("priority", priority);
        String string = TeamUrls.timeline_chunk_modify_priority;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
        return request;
    }

    /**
     * The caller's JSONObject is sent verbatim as the body. The parameter name does not limit what
     * it may contain. A null argument throws.
     */
    public PostRequest post_todo_chunk_do(JSONObject delete) {
        String string = TeamUrls.todo_chunk_do;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(string, delete.toJSONString(), true, false, "");
        return request;
    }


}
