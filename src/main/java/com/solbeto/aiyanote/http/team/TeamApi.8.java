package com.solbeto.aiyanote.http.team;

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
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Builds signed POST requests that copy a personal note into a team, or move a team note to
 * another team. Each method only assembles the body and returns the request without executing it,
 * so the caller decides when to send it. The three upload methods share one body shape: an
 * optional "user_note", a "team_note" with the note fields, an optional "to_folder" inside it, and
 * a "chunks" array.
 */
public class TeamApi {

    /**
     * 个人便签上传团队便签
     */
    public PostRequest post_todo_note_to_team(FolderBean folderBean, StandBysBean bean, List<StandBysChildBean> list) {
        // folderBean, bean and list must be non-null, because team_id, the note getters and the
        // for-each dereference them unconditionally. By default fastjson leaves keys with null
        // values out of toJSONString, so a getter that returns null removes that key from the body
        // instead of sending null.
        JSONObject jsonObject = new JSONObject();
        // The source note reference is added only when the note has a server id. A note with no
        // server id is sent with no "user_note" block at all.
        if (!StringUtils.isNull(bean.getServer_id())) {
            JSONObject jsonObject_user_note = new JSONObject();
            jsonObject_user_note.put("note_id", bean.getNote_id());
            jsonObject.put("user_note", jsonObject_user_note);
        }

        JSONObject jsonObject_team_note = new JSONObject();

        // team_id comes from the target folder, not from the note, so folderBean decides which
        // team receives the copy.
        jsonObject_team_note.put("team_id", folderBean.getTeam_id());
        jsonObject_team_note.put("title", bean.getTitle());
        jsonObject_team_note.put("theme", bean.getTheme());
        jsonObject_team_note.put("display", bean.getDisplay());
        jsonObject_team_note.put("visibility", bean.getVisibility());
        jsonObject_team_note.put("custom_bg_color", bean.getCustom_bg_color());
        jsonObject_team_note.put("custom_style", bean.getCustom_style());
        jsonObject_team_note.put("custom_theme", bean.getCustom_theme());
        jsonObject_team_note.put("local_at", bean.getLocal_at());
        jsonObject_team_note.put("top", bean.getTop());
        jsonObject_team_note.put("top_at", bean.getTop_at());
        jsonObject_team_note.put("fold_at", bean.getFold_at());
        jsonObject_team_note.put("create_at", bean.getCreate_at());

        // This object is always built but is attached only when the folder has an id. Without an
        // id the note goes to the team with no "to_folder" key, never with an empty object.
        JSONObject jsonObject_to_folder = new JSONObject();
        if (!StringUtils.isNull(folderBean.getFolder_id())) {

            jsonObject_to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            jsonObject_to_folder.put("folder_id", folderBean.getFolder_id());
            jsonObject_to_folder.put("folder_name", folderBean.getFolder_name());
            jsonObject_to_folder.put("folder_icon", folderBean.getFolder_icon());
            jsonObject_to_folder.put("create_at", folderBean.getCreate_at());
            jsonObject_to_folder.put("fold_at", folderBean.getFold_at());

            jsonObject_team_note.put("to_folder", jsonObject_to_folder);
        }


        // There is one chunk per child, in list order. An empty list still sends "chunks" as an
        // empty array.
        JSONArray jsonArray_chunks = new JSONArray();

        for (StandBysChildBean childBean : list) {
            JSONObject jsonObject_chunks = new JSONObject();

            jsonObject_chunks.put("content", childBean.getContent());
            jsonObject_chunks.put("sort", childBean.getSort());
            jsonObject_chunks.put("priority", childBean.getPriority());
            jsonObject_chunks.put("create_at", childBean.getCreate_at());
            jsonObject_chunks.put("top", childBean.getTop());
            jsonObject_chunks.put("top_at", childBean.getTop_at());
            jsonObject_chunks.put("notify_sms", childBean.getNotify_sms());
            jsonObject_chunks.put("notify_desktop_popup", childBean.getNotify_desktop_popup());
            jsonObject_chunks.put("notify_mobile_popup", childBean.getNotify_mobile_popup());
            jsonObject_chunks.put("done", childBean.getDone());
            // When Util.isLocal is true for the value, "closed" is sent as "off". The creator and
            // doer fields below are sent as empty strings in that case, and because "" is not null
            // those keys stay in the body.
            jsonObject_chunks.put("closed", Util.isLocal(childBean.getClosed()) ? "off" : childBean.getClosed());
            jsonObject_chunks.put("done_at", childBean.getDone_at());
            jsonObject_chunks.put("creater_id", Util.isLocal(childBean.getCreater_id()) ? "" : childBean.getCreater_id());
            jsonObject_chunks.put("creater_nickname", Util.isLocal(childBean.getCreater_nickname()) ? "" : childBean.getCreater_nickname());
            jsonObject_chunks.put("creater_username", Util.isLocal(childBean.getCreater_username()) ? "" : childBean.getCreater_username());
            jsonObject_chunks.put("doer_id", Util.isLocal(childBean.getDoer_id()) ? "" : childBean.getDoer_id());
            jsonObject_chunks.put("doer_nickname", Util.isLocal(childBean.getDoer_nickname()) ? "" : childBean.getDoer_nickname());
            jsonObject_chunks.put("doer_username", Util.isLocal(childBean.getDoer_username()) ? "" : childBean.getDoer_username());
            jsonObject_chunks.put("constant_pattern", childBean.getConstant_pattern());
            jsonObject_chunks.put("over_user_ids", childBean.getOver_user_ids());
            jsonObject_chunks.put("notify_user_ids", childBean.getNotify_user_ids());
            jsonObject_chunks.put("notify_hour", childBean.getNotify_hour());
            jsonObject_chunks.put("notify_minute", childBean.getNotify_minute());
            jsonObject_chunks.put("notify_predefined_aheads", childBean.getNotify_predefined_aheads());
            jsonObject_chunks.put("notify_year", childBean.getNotify_year());
            jsonObject_chunks.put("notify_month", childBean.getNotify_month());
            jsonObject_chunks.put("notify_day", childBean.getNotify_day());
            jsonObject_chunks.put("constant_dates", childBean.getConstant_dates());
            jsonObject_chunks.put("constant_days_of_week", childBean.getConstant_days_of_week());
            jsonObject_chunks.put("constant_year_from", childBean.getConstant_year_from());
            jsonObject_chunks.put("constant_month_from", childBean.getConstant_month_from());
            jsonObject_chunks.put("constant_day_from", childBean.getConstant_day_from());
            jsonObject_chunks.put("constant_over_pattern", childBean.getConstant_over_pattern());
            jsonObject_chunks.put("constant_days_of_month", childBean.getConstant_days_of_month());
            jsonObject_chunks.put("constant_months_of_year", childBean.getConstant_months_of_year());
            jsonObject_chunks.put("constant_times", childBean.getConstant_times());
            jsonObject_chunks.put("constant_year_to", childBean.getConstant_year_to());
            jsonObject_chunks.put("constant_month_to", childBean.getConstant_month_to());
            jsonObject_chunks.put("constant_day_to", childBean.getConstant_day_to());
            jsonObject_chunks.put("constant_days_of_year", childBean.getConstant_days_of_year());
            jsonObject_chunks.put("constant_at", childBean.getConstant_at());
            jsonObject_chunks.put("notify_custom_aheads", childBean.getNotify_custom_aheads());

            jsonArray_chunks.add(jsonObject_chunks);
        }
        jsonObject_team_note.put("chunks", jsonArray_chunks);
        jsonObject.put("team_note", jsonObject_team_note);

        // The body is serialized to a string at this point, so later changes to the beans do not
        // reach the request.
        String requestUrl = TeamUrls.todo_note_to_team;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(requestUrl, jsonObject.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 提醒便签上传团队便签
     */
    public PostRequest post_remind_note_to_team(FolderBean folderBean, RemindBean bean, List<RemindChildBean> list) {

        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isNull(bean.getServer_id())) {
            JSONObject jsonObject_user_note = new JSONObject();
            jsonObject_user_note.put("note_id", bean.getNote_id());
            jsonObject.put("user_note", jsonObject_user_note);
        }

        JSONObject jsonObject_team_note = new JSONObject();

        jsonObject_team_note.put("team_id", folderBean.getTeam_id());
        jsonObject_team_note.put("title", bean.getTitle());
        jsonObject_team_note.put("theme", bean.getTheme());
        jsonObject_team_note.put("display", bean.getDisplay());
        jsonObject_team_note.put("visibility", bean.getVisibility());
        jsonObject_team_note.put("custom_bg_color", bean.getCustom_bg_color());
        jsonObject_team_note.put("custom_style", bean.getCustom_style());
        jsonObject_team_note.put("custom_theme", bean.getCustom_theme());
        jsonObject_team_note.put("local_at", bean.getLocal_at());
        jsonObject_team_note.put("top", bean.getTop());
        jsonObject_team_note.put("top_at", bean.getTop_at());
        jsonObject_team_note.put("fold_at", bean.getFold_at());
        jsonObject_team_note.put("create_at", bean.getCreate_at());

        JSONObject jsonObject_to_folder = new JSONObject();
        if (!StringUtils.isNull(folderBean.getFolder_id())) {

            jsonObject_to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            jsonObject_to_folder.put("folder_id", folderBean.getFolder_id());
            jsonObject_to_folder.put("folder_name", folderBean.getFolder_name());
            jsonObject_to_folder.put("folder_icon", folderBean.getFolder_icon());
            jsonObject_to_folder.put("create_at", folderBean.getCreate_at());
            jsonObject_to_folder.put("fold_at", folderBean.getFold_at());

            jsonObject_team_note.put("to_folder", jsonObject_to_folder);
        }

        JSONArray jsonArray_chunks = new JSONArray();
        // Reminder chunks have no done, closed, creator or doer fields and no Util.isLocal
        // substitution. Every value is copied as the bean holds it, so a null value drops its key.
        for (RemindChildBean childBean : list) {
            JSONObject jsonObject_chunks = new JSONObject();
            jsonObject_chunks.put("content", childBean.getContent());
            jsonObject_chunks.put("remind_pattern", childBean.getRemind_pattern());
            jsonObject_chunks.put("remind_sms", childBean.getRemind_sms());
            jsonObject_chunks.put("remind_desktop_popup", childBean.getRemind_desktop_popup());
            jsonObject_chunks.put("remind_mobile_popup", childBean.getRemind_mobile_popup());
            jsonObject_chunks.put("remind_year", childBean.getRemind_year());
            jsonObject_chunks.put("remind_month", childBean.getRemind_month());
            jsonObject_chunks.put("remind_days_of_month", childBean.getRemind_days_of_month());
            jsonObject_chunks.put("remind_days_of_week", childBean.getRemind_days_of_week());
            jsonObject_chunks.put("remind_day", childBean.getRemind_day());
            jsonObject_chunks.put("remind_hour", childBean.getRemind_hour());
            jsonObject_chunks.put("remind_minute", childBean.getRemind_minute());
            jsonObject_chunks.put("remind_hour_from", childBean.getRemind_hour_from());
            jsonObject_chunks.put("remind_minute_from", childBean.getRemind_minute_from());
            jsonObject_chunks.put("remind_hour_to", childBean.getRemind_hour_to());
            jsonObject_chunks.put("remind_minute_to", childBean.getRemind_minute_to());
            jsonObject_chunks.put("remind_interval", childBean.getRemind_interval());
            jsonObject_chunks.put("remind_user_ids", childBean.getRemind_user_ids());
            jsonObject_chunks.put("sort", childBean.getSort());
            jsonObject_chunks.put("top", childBean.getTop());
            jsonObject_chunks.put("top_at", childBean.getTop_at());
            jsonObject_chunks.put("create_at", childBean.getCreate_at());

            jsonArray_chunks.add(jsonObject_chunks);
        }
        jsonObject_team_note.put("chunks", jsonArray_chunks);

        jsonObject.put("team_note", jsonObject_team_note);

        String requestUrl = TeamUrls.remind_note_to_team;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(requestUrl, jsonObject.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 时间轴便签上传团队便签
     */
    public PostRequest post_timeline_note_to_team(FolderBean folderBean, TimeLineBean bean, List<TimeLineModeBean> list) {

        // This is the same body as the other uploads. Timeline chunks send neither sort nor top,
        // so the order of list is the only order the server receives.
        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isNull(bean.getServer_id())) {
            JSONObject jsonObject_user_note = new JSONObject();
            jsonObject_user_note.put("note_id", bean.getNote_id());
            jsonObject.put("user_note", jsonObject_user_note);
        }

        JSONObject jsonObject_team_note = new JSONObject();

        jsonObject_team_note.put("team_id", folderBean.getTeam_id());
        jsonObject_team_note.put("title", bean.getTitle());
        jsonObject_team_note.put("theme", bean.getTheme());
        jsonObject_team_note.put("display", bean.getDisplay());
        jsonObject_team_note.put("visibility", bean.getVisibility());
        jsonObject_team_note.put("custom_bg_color", bean.getCustom_bg_color());
        jsonObject_team_note.put("custom_style", bean.getCustom_style());
        jsonObject_team_note.put("custom_theme", bean.getCustom_theme());
        jsonObject_team_note.put("local_at", bean.getLocal_at());
        jsonObject_team_note.put("top", bean.getTop());
        jsonObject_team_note.put("top_at", bean.getTop_at());
        jsonObject_team_note.put("fold_at", bean.getFold_at());
        jsonObject_team_note.put("create_at", bean.getCreate_at());

        JSONObject jsonObject_to_folder = new JSONObject();
        if (!StringUtils.isNull(folderBean.getFolder_id())) {

            jsonObject_to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            jsonObject_to_folder.put("folder_id", folderBean.getFolder_id());
            jsonObject_to_folder.put("folder_name", folderBean.getFolder_name());
            jsonObject_to_folder.put("folder_icon", folderBean.getFolder_icon());
            jsonObject_to_folder.put("create_at", folderBean.getCreate_at());
            jsonObject_to_folder.put("fold_at", folderBean.getFold_at());

            jsonObject_team_note.put("to_folder", jsonObject_to_folder);
        }

        JSONArray jsonArray_chunks = new JSONArray();
        for (TimeLineModeBean childBean : list) {
            JSONObject jsonObject_chunks = new JSONObject();
            jsonObject_chunks.put("content", childBean.getContent());
            jsonObject_chunks.put("priority", childBean.getPriority());
            jsonObject_chunks.put("remind_sms", childBean.getRemind_sms());
            jsonObject_chunks.put("remind_desktop_popup", childBean.getRemind_desktop_popup());
            jsonObject_chunks.put("remind_mobile_popup", childBean.getRemind_mobile_popup());
            jsonObject_chunks.put("remind_year", childBean.getRemind_year());
            jsonObject_chunks.put("remind_month", childBean.getRemind_month());
            jsonObject_chunks.put("remind_day", childBean.getRemind_day());
            jsonObject_chunks.put("remind_hour", childBean.getRemind_hour());
            jsonObject_chunks.put("remind_minute", childBean.getRemind_minute());
            jsonObject_chunks.put("remind_user_ids", childBean.getRemind_user_ids());
            jsonObject_chunks.put("create_at", childBean.getCreate_at());

            jsonArray_chunks.add(jsonObject_chunks);
        }
        jsonObject_team_note.put("chunks", jsonArray_chunks);

        jsonObject.put("team_note", jsonObject_team_note);

        String requestUrl = TeamUrls.timeline_note_to_team;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(requestUrl, jsonObject.toJSONString(), true, false, "");
        return request;
    }

    /**
     * 团队便签移动到其他团队
     */
    public PostRequest post_todo_note_move_to_team(FolderBean folderBean, StandBysBean bean, List<StandBysChildBean> list) {

        // The move body uses different keys: "from_team_note" and "to_team_note" take the place of
        // "user_note" and "team_note".
        JSONObject jsonObject = new JSONObject();
        // The source reference is added only when the note has a server id. Its team_id comes from
        // the note, which is the team it leaves. to_team_note below takes team_id from folderBean,
        // which is the team it joins.
        if (!StringUtils.isNull(bean.getServer_id())) {
            JSONObject jsonObject_from_team_note = new JSONObject();
            jsonObject_from_team_note.put("team_id", bean.getTeam_id());
            jsonObject_from_team_note.put("note_id", bean.getNote_id());
            jsonObject.put("from_team_note", jsonObject_from_team_note);
        }

        // Unlike the upload methods, this body sends "privacy" and leaves out "local_at".
        JSONObject jsonObject_to_team_note = new JSONObject();

        jsonObject_to_team_note.put("team_id", folderBean.getTeam_id());
        jsonObject_to_team_note.put("title", bean.getTitle());
        jsonObject_to_team_note.put("theme", bean.getTheme());
        jsonObject_to_team_note.put("custom_bg_color", bean.getCustom_bg_color());
        jsonObject_to_team_note.put("custom_style", bean.getCustom_style());
        jsonObject_to_team_note.put("custom_theme", bean.getCustom_theme());
        jsonObject_to_team_note.put("display", bean.getDisplay());
        jsonObject_to_team_note.put("privacy", bean.getPrivacy());
        jsonObject_to_team_note.put("visibility", bean.getVisibility());
        jsonObject_to_team_note.put("top", bean.getTop());
        jsonObject_to_team_note.put("top_at", bean.getTop_at());
        jsonObject_to_team_note.put("create_at", bean.getCreate_at());
        jsonObject_to_team_note.put("fold_at", bean.getFold_at());

        JSONObject jsonObject_to_folder = new JSONObject();
        if (!StringUtils.isNull(folderBean.getFolder_id())) {

            jsonObject_to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            jsonObject_to_folder.put("folder_id", folderBean.getFolder_id());
            jsonObject_to_folder.put("folder_name", folderBean.getFolder_name());
            jsonObject_to_folder.put("folder_icon", folderBean.getFolder_icon());
            jsonObject_to_folder.put("create_at", folderBean.getCreate_at());
            jsonObject_to_folder.put("fold_at", folderBean.getFold_at());

            jsonObject_to_team_note.put("to_folder", jsonObject_to_folder);
        }

        JSONArray jsonArray_chunks = new JSONArray();
        // The chunk keys and the Util.isLocal substitutions are the same as in
        // post_todo_note_to_team. Keep the two lists in step when a field is added or removed.
        for (StandBysChildBean childBean : list) {
            JSONObject jsonObject_chunks = new JSONObject();

            jsonObject_chunks.put("content", childBean.getContent());
            jsonObject_chunks.put("sort", childBean.getSort());
            jsonObject_chunks.put("priority", childBean.getPriority());
            jsonObject_chunks.put("create_at", childBean.getCreate_at());
            jsonObject_chunks.put("top", childBean.getTop());
            jsonObject_chunks.put("top_at", childBean.getTop_at());
            jsonObject_chunks.put("notify_sms", childBean.getNotify_sms());
            jsonObject_chunks.put("notify_desktop_popup", childBean.getNotify_desktop_popup());
            jsonObject_chunks.put("notify_mobile_popup", childBean.getNotify_mobile_popup());
            jsonObject_chunks.put("done", childBean.getDone());
            jsonObject_chunks.put("closed", Util.isLocal(childBean.getClosed()) ? "off" : childBean.getClosed());
            jsonObject_chunks.put("done_at", childBean.getDone_at());
            jsonObject_chunks.put("creater_id", Util.isLocal(childBean.getCreater_id()) ? "" : childBean.getCreater_id());
            jsonObject_chunks.put("creater_nickname", Util.isLocal(childBean.getCreater_nickname()) ? "" : childBean.getCreater_nickname());
            jsonObject_chunks.put("creater_username", Util.isLocal(childBean.getCreater_username()) ? "" : childBean.getCreater_username());
            jsonObject_chunks.put("doer_id", Util.isLocal(childBean.getDoer_id()) ? "" : childBean.getDoer_id());
            jsonObject_chunks.put("doer_nickname", Util.isLocal(childBean.getDoer_nickname()) ? "" : childBean.getDoer_nickname());
            jsonObject_chunks.put("doer_username", Util.isLocal(childBean.getDoer_username()) ? "" : childBean.getDoer_username());
            jsonObject_chunks.put("constant_pattern", childBean.getConstant_pattern());
            jsonObject_chunks.put("over_user_ids", childBean.getOver_user_ids());
            jsonObject_chunks.put("notify_user_ids", childBean.getNotify_user_ids());
            jsonObject_chunks.put("notify_hour", childBean.getNotify_hour());
            jsonObject_chunks.put("notify_minute", childBean.getNotify_minute());
            jsonObject_chunks.put("notify_predefined_aheads", childBean.getNotify_predefined_aheads());
            jsonObject_chunks.put("notify_year", childBean.getNotify_year());
            jsonObject_chunks.put("notify_month", childBean.getNotify_month());
            jsonObject_chunks.put("notify_day", childBean.getNotify_day());
            jsonObject_chunks.put("constant_dates", childBean.getConstant_dates());
            jsonObject_chunks.put("constant_days_of_week", childBean.getConstant_days_of_week());
            jsonObject_chunks.put("constant_year_from", childBean.getConstant_year_from());
            jsonObject_chunks.put("constant_month_from", childBean.getConstant_month_from());
            jsonObject_chunks.put("constant_day_from", childBean.getConstant_day_from());
            jsonObject_chunks.put("constant_over_pattern", childBean.getConstant_over_pattern());
            jsonObject_chunks.put("constant_days_of_month", childBean.getConstant_days_of_month());
            jsonObject_chunks.put("constant_months_of_year", childBean.getConstant_months_of_year());
            jsonObject_chunks.put("constant_times", childBean.getConstant_times());
            jsonObject_chunks.put("constant_year_to", childBean.getConstant_year_to());
            jsonObject_chunks.put("constant_month_to", childBean.getConstant_month_to());
            jsonObject_chunks.put("constant_day_to", childBean.getConstant_day_to());
            jsonObject_chunks.put("constant_days_of_year", childBean.getConstant_days_of_year());
            jsonObject_chunks.put("constant_at", childBean.getConstant_at());
            jsonObject_chunks.put("notify_custom_aheads", childBean.getNotify_custom_aheads());

            jsonArray_chunks.add(jsonObject_chunks);
        }
        jsonObject_to_team_note.put("chunks", jsonArray_chunks);
        jsonObject.put("to_team_note", jsonObject_to_team_note);

        String requestUrl = TeamUrls.todo_note_move_to_team;
        PostRequest request = HttpRequest.getSingleton().postAssembleSignatureRequest(requestUrl, jsonObject.toJSONString(), true, false, "");
        return request;
    }
}
