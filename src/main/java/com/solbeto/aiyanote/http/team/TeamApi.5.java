package com.solbeto.aiyanote.http.team;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Builds the requests for team to-do notes and their chunks. Each method fills a fastjson
 * JSONObject and passes it, with a TeamUrls endpoint, to the HttpRequest singleton. By default
 * fastjson's toJSONString leaves out keys whose value is null, so a getter returning null drops
 * that key instead of sending null.
 */
public class TeamApi {

    //获取最近更新的待办便签 GET
    public GetRequest get_recent_todo_notes(String team_id, long note_id, long update_at) {
        Uri.Builder builder = Uri.parse(TeamUrls.recent_todo_notes).buildUpon();
        // appendQueryParameter percent-encodes each value, so a team_id containing spaces or '&'
        // cannot split the query string.
        builder.appendQueryParameter("team_id", team_id);
        builder.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(), true, false, "");
    }
    //创建一个待办节点 POST
    public PostRequest post_todo_chunk_create(StandBysChildBean standBysChild) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("team_id", standBysChild.getTeam_id());
        jsonObject.put("note_id", standBysChild.getNote_id());
        jsonObject.put("content", standBysChild.getContent());
        jsonObject.put("sort", standBysChild.getSort());
        jsonObject.put("priority", standBysChild.getPriority());
        jsonObject.put("create_at", standBysChild.getCreate_at());
        jsonObject.put("top", standBysChild.getTop());
        jsonObject.put("top_at", standBysChild.getTop_at());
        jsonObject.put("notify_sms", standBysChild.getNotify_sms());
        jsonObject.put("notify_desktop_popup", standBysChild.getNotify_desktop_popup());
        jsonObject.put("notify_mobile_popup", standBysChild.getNotify_mobile_popup());
        jsonObject.put("done", standBysChild.getDone());
        // Where Util.isLocal holds, closed is replaced by "off" and the creator and doer fields by
        // "". In that case the fixed value is sent instead of the stored one.
        jsonObject.put("closed", Util.isLocal(standBysChild.getClosed()) ? "off" : standBysChild.getClosed());
        jsonObject.put("done_at", standBysChild.getDone_at());
        jsonObject.put("creater_id", Util.isLocal(standBysChild.getCreater_id()) ? "" : standBysChild.getCreater_id());
        jsonObject.put("creater_nickname", Util.isLocal(standBysChild.getCreater_nickname()) ? "" : standBysChild.getCreater_nickname());
        jsonObject.put("creater_username", Util.isLocal(standBysChild.getCreater_username()) ? "" : standBysChild.getCreater_username());
        jsonObject.put("doer_id", Util.isLocal(standBysChild.getDoer_id()) ? "" : standBysChild.getDoer_id());
        jsonObject.put("doer_nickname", Util.isLocal(standBysChild.getDoer_nickname()) ? "" : standBysChild.getDoer_nickname());
        jsonObject.put("doer_username", Util.isLocal(standBysChild.getDoer_username()) ? "" : standBysChild.getDoer_username());
        jsonObject.put("notify_user_ids", standBysChild.getNotify_user_ids());
        jsonObject.put("constant_pattern", standBysChild.getConstant_pattern());
        if (NoteJudgeUtils.IsRemind(standBysChild)) {
            jsonObject.put("notify_hour", standBysChild.getNotify_hour());
            jsonObject.put("notify_minute", standBysChild.getNotify_minute());
            jsonObject.put("notify_predefined_aheads", standBysChild.getNotify_predefined_aheads());
            jsonObject.put("notify_custom_aheads", standBysChild.getNotify_custom_aheads());
        }
        // A pattern for which Util.isLocal holds is switched on as "" and adds no schedule fields.
        // An unrecognised pattern also adds nothing, through default.
        switch (Util.isLocal(standBysChild.getConstant_pattern()) ? "" : standBysChild.getConstant_pattern()) {
            case "":
                break;
            case "once":
                jsonObject.put("notify_year", standBysChild.getNotify_year());
                jsonObject.put("notify_month", standBysChild.getNotify_month());
                jsonObject.put("notify_day", standBysChild.getNotify_day());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                break;
            case "every_solar_year":
            case "every_lunar_year":
                jsonObject.put("constant_days_of_year", standBysChild.getConstant_days_of_year());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                break;
            case "date":
                jsonObject.put("constant_dates", standBysChild.getConstant_dates());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                break;
            case "every_week":
                jsonObject.put("constant_year_from", standBysChild.getConstant_year_from());
                jsonObject.put("constant_month_from", standBysChild.getConstant_month_from());
                jsonObject.put("constant_day_from", standBysChild.getConstant_day_from());
                jsonObject.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                jsonObject.put("constant_days_of_week", standBysChild.getConstant_days_of_week());
                // constant_over_pattern must be non-null for every repeating pattern here and in
                // the switches below, because a switch on a null String throws
                // NullPointerException. "date" adds the end date and "times" adds the repeat
                // count. Any other value adds no end field.
                switch (standBysChild.getConstant_over_pattern()) {
                    case "date":
                        jsonObject.put("constant_year_to", standBysChild.getConstant_year_to());
                        jsonObject.put("constant_month_to", standBysChild.getConstant_month_to());
                        jsonObject.put("constant_day_to", standBysChild.getConstant_day_to());
                        break;
                    case "times":
                        jsonObject.put("constant_times", standBysChild.getConstant_times());
                        break;
                }
                // every_week also carries the every_month fields
            case "every_month":
                // This case is also reached from every_week. put replaces keys that are already
                // present, and the values come from the same getters. The only net additions are
                // therefore constant_days_of_month and constant_months_of_year, and the end fields
                // are written twice with equal values.
                jsonObject.put("constant_year_from", standBysChild.getConstant_year_from());
                jsonObject.put("constant_month_from", standBysChild.getConstant_month_from());
                jsonObject.put("constant_day_from", standBysChild.getConstant_day_from());
                jsonObject.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                jsonObject.put("constant_days_of_month", standBysChild.getConstant_days_of_month());
                jsonObject.put("constant_months_of_year", standBysChild.getConstant_months_of_year());
                switch (standBysChild.getConstant_over_pattern()) {
                    case "date":
                        jsonObject.put("constant_year_to", standBysChild.getConstant_year_to());
                        jsonObject.put("constant_month_to", standBysChild.getConstant_month_to());
                        jsonObject.put("constant_day_to", standBysChild.getConstant_day_to());
                        break;
                    case "times":
                        jsonObject.put("constant_times", standBysChild.getConstant_times());
                        break;
                }
                break;
            case "every_day":
                jsonObject.put("constant_year_from", standBysChild.getConstant_year_from());
                jsonObject.put("constant_month_from", standBysChild.getConstant_month_from());
                jsonObject.put("constant_day_from", standBysChild.getConstant_day_from());
                jsonObject.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                switch (standBysChild.getConstant_over_pattern()) {
                    case "date":
                        jsonObject.put("constant_year_to", standBysChild.getConstant_year_to());
                        jsonObject.put("constant_month_to", standBysChild.getConstant_month_to());
                        jsonObject.put("constant_day_to", standBysChild.getConstant_day_to());
                        break;
                    case "times":
                        jsonObject.put("constant_times", standBysChild.getConstant_times());
                        break;
                }
                break;
            default:
                break;
        }
        String url=TeamUrls.todo_chunk_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }
    //创建一个待办便签(含节点) POST
    public PostRequest post_todo_note_create(StandBysBean standBys, FolderBean folderBean, List<StandBysChildBean> standBysChildBeans) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("team_id", standBys.getTeam_id());
        jsonObject.put("title", standBys.getTitle());
        jsonObject.put("theme", standBys.getTheme());
        jsonObject.put("custom_theme", standBys.getCustom_theme());
        // Because of &&, equals runs only after Util.isLocal returns false. The custom colour and
        // style are sent only when custom_theme is exactly "on", whereas the copy method below
        // always sends them.
        if (!Util.isLocal(standBys.getCustom_theme())&&standBys.getCustom_theme().equals("on")) {
            jsonObject.put("custom_bg_color", standBys.getCustom_bg_color());
            jsonObject.put("custom_style", standBys.getCustom_style());
        }
        jsonObject.put("display", standBys.getDisplay());
        jsonObject.put("visibility", standBys.getVisibility());
        jsonObject.put("top", standBys.getTop());
        jsonObject.put("top_at", standBys.getTop_at());
        jsonObject.put("create_at", standBys.getCreate_at());
        jsonObject.put("fold_at", standBys.getFold_at());
        // The folder block is optional. With no folderBean, or when StringUtils.isNull holds for
        // folder_id, the "folder" key is absent.
        if (folderBean != null && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject object = new JSONObject();
            object.put("parent_folder_id", folderBean.getParent_folder_id());
            object.put("folder_id", folderBean.getFolder_id());
            object.put("folder_name", folderBean.getFolder_name());
            object.put("folder_icon", folderBean.getFolder_icon());
            object.put("create_at", folderBean.getCreate_at());
            object.put("fold_at", folderBean.getFold_at());
            jsonObject.put("folder", object);
        }
        JSONArray jsonArray = new JSONArray();
        for (StandBysChildBean standBysChild : standBysChildBeans) {
            JSONObject object = new JSONObject();
            object.put("team_id", standBysChild.getTeam_id());
            object.put("note_id", standBysChild.getNote_id());
            object.put("content", standBysChild.getContent());
            object.put("sort", standBysChild.getSort());
            object.put("priority", standBysChild.getPriority());
            object.put("create_at", standBysChild.getCreate_at());
            object.put("top", standBysChild.getTop());
            object.put("top_at", standBysChild.getTop_at());
            object.put("notify_sms", standBysChild.getNotify_sms());
            object.put("notify_desktop_popup", standBysChild.getNotify_desktop_popup());
            object.put("notify_mobile_popup", standBysChild.getNotify_mobile_popup());
            object.put("done", standBysChild.getDone());
            object.put("closed", Util.isLocal(standBysChild.getClosed()) ? "off" : standBysChild.getClosed());
            object.put("done_at", standBysChild.getDone_at());
            object.put("creater_id", Util.isLocal(standBysChild.getCreater_id()) ? "" : standBysChild.getCreater_id());
            object.put("creater_nickname", Util.isLocal(standBysChild.getCreater_nickname()) ? "" : standBysChild.getCreater_nickname());
            object.put("creater_username", Util.isLocal(standBysChild.getCreater_username()) ? "" : standBysChild.getCreater_username());
            object.put("doer_id", Util.isLocal(standBysChild.getDoer_id()) ? "" : standBysChild.getDoer_id());
            object.put("doer_nickname", Util.isLocal(standBysChild.getDoer_nickname()) ? "" : standBysChild.getDoer_nickname());
            object.put("doer_username", Util.isLocal(standBysChild.getDoer_username()) ? "" : standBysChild.getDoer_username());
            object.put("constant_pattern", standBysChild.getConstant_pattern());
            object.put("notify_user_ids", standBysChild.getNotify_user_ids());
            // Unlike the single-chunk create, the reminder time fields are sent for every chunk
            // without the IsRemind check.
            object.put("notify_hour", standBysChild.getNotify_hour());
            object.put("notify_minute", standBysChild.getNotify_minute());
            object.put("notify_predefined_aheads", standBysChild.getNotify_predefined_aheads());
            object.put("notify_custom_aheads", standBysChild.getNotify_custom_aheads());
            // These are the same per-pattern schedule fields as the single-chunk create, except
            // that every_week does not also take the every_month fields here. An unrecognised
            // pattern adds nothing.
            switch (Util.isLocal(standBysChild.getConstant_pattern()) ? "" : standBysChild.getConstant_pattern()) {
                case "":
                    break;
                case "once":
                    object.put("notify_year", standBysChild.getNotify_year());
                    object.put("notify_month", standBysChild.getNotify_month());
                    object.put("notify_day", standBysChild.getNotify_day());
                    object.put("constant_at", standBysChild.getConstant_at());
                    break;
                case "every_solar_year":
                case "every_lunar_year":
                    object.put("constant_days_of_year", standBysChild.getConstant_days_of_year());
                    object.put("constant_at", standBysChild.getConstant_at());
                    break;
                case "date":
                    object.put("constant_dates", standBysChild.getConstant_dates());
                    object.put("constant_at", standBysChild.getConstant_at());
                    break;
                case "every_month":
                    object.put("constant_year_from", standBysChild.getConstant_year_from());
                    object.put("constant_month_from", standBysChild.getConstant_month_from());
                    object.put("constant_day_from", standBysChild.getConstant_day_from());
                    object.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
                    object.put("constant_at", standBysChild.getConstant_at());
                    object.put("constant_days_of_month", standBysChild.getConstant_days_of_month());
                    object.put("constant_months_of_year", standBysChild.getConstant_months_of_year());
                    switch (standBysChild.getConstant_over_pattern()) {
                        case "date":
                            object.put("constant_year_to", standBysChild.getConstant_year_to());
                            object.put("constant_month_to", standBysChild.getConstant_month_to());
                            object.put("constant_day_to", standBysChild.getConstant_day_to());
                            break;
                        case "times":
                            object.put("constant_times", standBysChild.getConstant_times());
                            break;
                    }
                    break;
                case "every_week":
                    object.put("constant_year_from", standBysChild.getConstant_year_from());
                    object.put("constant_month_from", standBysChild.getConstant_month_from());
                    object.put("constant_day_from", standBysChild.getConstant_day_from());
                    object.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
                    object.put("constant_at", standBysChild.getConstant_at());
                    object.put("constant_days_of_week", standBysChild.getConstant_days_of_week());
                    switch (standBysChild.getConstant_over_pattern()) {
                        case "date":
                            object.put("constant_year_to", standBysChild.getConstant_year_to());
                            object.put("constant_month_to", standBysChild.getConstant_month_to());
                            object.put("constant_day_to", standBysChild.getConstant_day_to());
                            break;
                        case "times":
                            object.put("constant_times", standBysChild.getConstant_times());
                            break;
                    }
                    break;
                case "every_day":
                    object.put("constant_year_from", standBysChild.getConstant_year_from());
                    object.put("constant_month_from", standBysChild.getConstant_month_from());
                    object.put("constant_day_from", standBysChild.getConstant_day_from());
                    object.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
                    object.put("constant_at", standBysChild.getConstant_at());
                    switch (standBysChild.getConstant_over_pattern()) {
                        case "date":
                            object.put("constant_year_to", standBysChild.getConstant_year_to());
                            object.put("constant_month_to", standBysChild.getConstant_month_to());
                            object.put("constant_day_to", standBysChild.getConstant_day_to());
                            break;
                        case "times":
                            object.put("constant_times", standBysChild.getConstant_times());
                            break;
                    }
                    break;
            }
            // Chunks keep the order of standBysChildBeans inside the "chunks" array.
            jsonArray.add(object);
        }
        jsonObject.put("chunks", jsonArray);
        String url=TeamUrls.todo_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }
    //复制个人便签到团队 POST
    public PostRequest post_todo_note_copy_to_team(StandBysBean standBys, FolderBean folderBean, List<StandBysChildBean> standBysChildBeans) {
        JSONObject jsonObject = new JSONObject();
        // team_id is read from folderBean, not from standBys, so folderBean must be non-null by
        // this point. The null test below only decides whether "to_folder" is sent.
        jsonObject.put("team_id", folderBean.getTeam_id());
        jsonObject.put("title", standBys.getTitle());
        jsonObject.put("theme", standBys.getTheme());
        jsonObject.put("custom_theme", standBys.getCustom_theme());
        jsonObject.put("custom_bg_color", standBys.getCustom_bg_color());
        jsonObject.put("custom_style", standBys.getCustom_style());
        jsonObject.put("display", standBys.getDisplay());
        jsonObject.put("visibility", standBys.getVisibility());
        jsonObject.put("privacy", standBys.getPrivacy());
        jsonObject.put("top", standBys.getTop());
        jsonObject.put("top_at", standBys.getTop_at());
        jsonObject.put("create_at", standBys.getCreate_at());
        jsonObject.put("fold_at", standBys.getFold_at());
        if (folderBean != null && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject object = new JSONObject();
            object.put("parent_folder_id", folderBean.getParent_folder_id());
            object.put("folder_id", folderBean.getFolder_id());
            object.put("folder_name", folderBean.getFolder_name());
            object.put("folder_icon", folderBean.getFolder_icon());
            object.put("create_at", folderBean.getCreate_at());
            object.put("fold_at", folderBean.getFold_at());
            // The key here is "to_folder", while post_todo_note_create uses "folder".
            jsonObject.put("to_folder", object);
        }
        JSONArray jsonArray = new JSONArray();
        // As in the create method, a null list throws NullPointerException and an empty list sends
        // an empty "chunks" array.
        for (StandBysChildBean standBysChild : standBysChildBeans) {
            JSONObject object = new JSONObject();
            object.put("team_id", standBysChild.getTeam_id());
            object.put("note_id", standBysChild.getNote_id());
            object.put("content", standBysChild.getContent());
            object.put("sort", standBysChild.getSort());
            object.put("priority", standBysChild.getPriority());
            object.put("create_at", standBysChild.getCreate_at());
            object.put("top", standBysChild.getTop());
            object.put("top_at", standBysChild.getTop_at());
            object.put("notify_sms", standBysChild.getNotify_sms());
            object.put("notify_desktop_popup", standBysChild.getNotify_desktop_popup());
            object.put("notify_mobile_popup", standBysChild.getNotify_mobile_popup());
            object.put("done", standBysChild.getDone());
            object.put("closed", Util.isLocal(standBysChild.getClosed()) ? "off" : standBysChild.getClosed());
            object.put("done_at", standBysChild.getDone_at());
            object.put("creater_id", Util.isLocal(standBysChild.getCreater_id()) ? "" : standBysChild.getCreater_id());
            object.put("creater_nickname", Util.isLocal(standBysChild.getCreater_nickname()) ? "" : standBysChild.getCreater_nickname());
            object.put("creater_username", Util.isLocal(standBysChild.getCreater_username()) ? "" : standBysChild.getCreater_username());
            object.put("doer_id", Util.isLocal(standBysChild.getDoer_id()) ? "" : standBysChild.getDoer_id());
            object.put("doer_nickname", Util.isLocal(standBysChild.getDoer_nickname()) ? "" : standBysChild.getDoer_nickname());
            object.put("doer_username", Util.isLocal(standBysChild.getDoer_username()) ? "" : standBysChild.getDoer_username());
            object.put("constant_pattern", standBysChild.getConstant_pattern());
            object.put("notify_user_ids", standBysChild.getNotify_user_ids());
            object.put("over_user_ids", standBysChild.getOver_user_ids());
            object.put("notify_hour", standBysChild.getNotify_hour());
            object.put("notify_minute", standBysChild.getNotify_minute());
            object.put("notify_predefined_aheads", standBysChild.getNotify_predefined_aheads());
            object.put("notify_year", standBysChild.getNotify_year());
            object.put("notify_month", standBysChild.getNotify_month());
            object.put("notify_day", standBysChild.getNotify_day());
            object.put("constant_dates", standBysChild.getConstant_dates());
            object.put("constant_days_of_week", standBysChild.getConstant_days_of_week());
            object.put("constant_year_from", standBysChild.getConstant_year_from());
            object.put("constant_month_from", standBysChild.getConstant_month_from());
            object.put("constant_day_from", standBysChild.getConstant_day_from());
            object.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
            object.put("constant_days_of_month", standBysChild.getConstant_days_of_month());
            object.put("constant_months_of_year", standBysChild.getConstant_months_of_year());
            object.put("constant_times", standBysChild.getConstant_times());
            object.put("constant_year_to", standBysChild.getConstant_year_to());
            object.put("constant_month_to", standBysChild.getConstant_month_to());
            object.put("constant_day_to", standBysChild.getConstant_day_to());
            object.put("constant_days_of_year", standBysChild.getConstant_days_of_year());
            object.put("constant_at", standBysChild.getConstant_at());
            object.put("notify_custom_aheads", standBysChild.getNotify_custom_aheads());
            jsonArray.add(object);
        }
        jsonObject.put("chunks", jsonArray);
        String url=TeamUrls.todo_note_copy_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }
}
