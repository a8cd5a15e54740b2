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
 * Builds the signed POST requests that move a note and its chunks to a user note or a team note,
 * for the 随手记, 提醒 and 时间轴 note types. Each method only assembles and returns the request; the
 * caller sends it.
 */
public class TeamApi{

    /**
     *  随手记 move to user note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_todo_note_move_to_user(FolderBean to_folder,StandBysBean from_team_note,List<StandBysChildBean> chunks){
        // 随手记 move to user note. The source note supplies the title, styling and flags, the chunks
        // supply the body, and to_folder picks the destination. Neither bean may be null, because
        // getters are called on both without a check.
        JSONObject jsonDataParam = new JSONObject();

        // The from_team_note block is sent only when StringUtils.isNull reports a server id.
        // Otherwise the body has no from_team_note key and carries only the copy to create.
        if(StringUtils.isNull(from_team_note.getServer_id())){

        }else {
            //  from_team_note
            JSONObject from_team_note_jsonDataParam = new JSONObject();
            from_team_note_jsonDataParam.put("team_id",from_team_note.getTeam_id());
            from_team_note_jsonDataParam.put("note_id",from_team_note.getNote_id());

            jsonDataParam.put("from_team_note",from_team_note_jsonDataParam);
        }


        //  to_user_note
        JSONObject to_user_note_jsonDataParam = new JSONObject();
        // The team id comes from the destination folder, not from the source note.
        to_user_note_jsonDataParam.put("team_id",to_folder.getTeam_id());
        to_user_note_jsonDataParam.put("title",from_team_note.getTitle());
        to_user_note_jsonDataParam.put("theme",from_team_note.getTheme());
        to_user_note_jsonDataParam.put("custom_bg_color",from_team_note.getCustom_bg_color());
        to_user_note_jsonDataParam.put("custom_style",from_team_note.getCustom_style());
        to_user_note_jsonDataParam.put("custom_theme",from_team_note.getCustom_theme());
        to_user_note_jsonDataParam.put("display",from_team_note.getDisplay());
        to_user_note_jsonDataParam.put("visibility",from_team_note.getVisibility());
        to_user_note_jsonDataParam.put("privacy",from_team_note.getPrivacy());
        to_user_note_jsonDataParam.put("top",from_team_note.getTop());
        to_user_note_jsonDataParam.put("top_at",from_team_note.getTop_at());
        to_user_note_jsonDataParam.put("create_at",from_team_note.getCreate_at());
        to_user_note_jsonDataParam.put("fold_at",from_team_note.getFold_at());


        //  to folder
        JSONObject to_folder_json = new JSONObject();
        // The folder block is attached only when the folder has an id. An empty to_folder_json is
        // left unused, so the key is absent rather than an empty object.
        if(StringUtils.isNull(to_folder.getFolder_id())){

        }else {
            to_folder_json.put("parent_folder_id",to_folder.getParent_folder_id());
            to_folder_json.put("folder_id",to_folder.getFolder_id());
            to_folder_json.put("folder_name",to_folder.getFolder_name());
            to_folder_json.put("folder_icon",to_folder.getFolder_icon());
            to_folder_json.put("create_at",to_folder.getCreate_at());
            to_folder_json.put("fold_at",to_folder.getFold_at());
            to_user_note_jsonDataParam.put("to_folder",to_folder_json);
        }


        //  chunks
        JSONArray chunks_json = new JSONArray();
        // Chunks go out in list order. An empty list sends "chunks": [], and a null list throws
        // NullPointerException in the for-each.
        for(StandBysChildBean standBysChildBean:chunks){
            JSONObject chunks_json_item = new JSONObject();
            chunks_json_item.put("content",standBysChildBean.getContent());
            chunks_json_item.put("sort",standBysChildBean.getSort());
            chunks_json_item.put("priority",standBysChildBean.getPriority());
            chunks_json_item.put("create_at",standBysChildBean.getCreate_at());
            chunks_json_item.put("top",standBysChildBean.getTop());
            chunks_json_item.put("top_at",standBysChildBean.getTop_at());
            chunks_json_item.put("notify_sms",standBysChildBean.getNotify_sms());
            chunks_json_item.put("notify_desktop_popup",standBysChildBean.getNotify_desktop_popup());
            chunks_json_item.put("notify_mobile_popup",standBysChildBean.getNotify_mobile_popup());
            chunks_json_item.put("done",standBysChildBean.getDone());
            // When Util.isLocal is true for closed, "off" is sent in place of the stored value.
            chunks_json_item.put("closed", Util.isLocal(standBysChildBean.getClosed())?"off":standBysChildBean.getClosed());
            chunks_json_item.put("done_at",standBysChildBean.getDone_at());
            // When Util.isLocal is true for the creator or doer id, nickname or username, an empty
            // string is sent in place of that field. Each of the six fields is checked on its own.
            chunks_json_item.put("creater_id",Util.isLocal(standBysChildBean.getCreater_id())?"":standBysChildBean.getCreater_id());
            chunks_json_item.put("creater_nickname",Util.isLocal(standBysChildBean.getCreater_nickname())?"":standBysChildBean.getCreater_nickname());
            chunks_json_item.put("creater_username",Util.isLocal(standBysChildBean.getCreater_username())?"":standBysChildBean.getCreater_username());
            chunks_json_item.put("doer_id",Util.isLocal(standBysChildBean.getDoer_id())?"":standBysChildBean.getDoer_id());
            chunks_json_item.put("doer_nickname",Util.isLocal(standBysChildBean.getDoer_nickname())?"":standBysChildBean.getDoer_nickname());
            chunks_json_item.put("doer_username",Util.isLocal(standBysChildBean.getDoer_username())?"":standBysChildBean.getDoer_username());
            chunks_json_item.put("constant_pattern",standBysChildBean.getConstant_pattern());
            chunks_json_item.put("notify_hour",standBysChildBean.getNotify_hour());
            chunks_json_item.put("notify_minute",standBysChildBean.getNotify_minute());
            chunks_json_item.put("notify_predefined_aheads",standBysChildBean.getNotify_predefined_aheads());
            chunks_json_item.put("notify_year",standBysChildBean.getNotify_year());
            chunks_json_item.put("notify_month",standBysChildBean.getNotify_month());
            chunks_json_item.put("notify_day",standBysChildBean.getNotify_day());
            chunks_json_item.put("constant_dates",standBysChildBean.getConstant_dates());
            chunks_json_item.put("constant_days_of_week",standBysChildBean.getConstant_days_of_week());
            chunks_json_item.put("constant_year_from",standBysChildBean.getConstant_year_from());
            chunks_json_item.put("constant_month_from",standBysChildBean.getConstant_month_from());
            chunks_json_item.put("constant_day_from",standBysChildBean.getConstant_day_from());
            chunks_json_item.put("constant_over_pattern",standBysChildBean.getConstant_over_pattern());
            chunks_json_item.put("constant_days_of_month",standBysChildBean.getConstant_days_of_month());
            chunks_json_item.put("constant_months_of_year",standBysChildBean.getConstant_months_of_year());
            chunks_json_item.put("constant_times",standBysChildBean.getConstant_times());
            chunks_json_item.put("constant_year_to",standBysChildBean.getConstant_year_to());
            chunks_json_item.put("constant_month_to",standBysChildBean.getConstant_month_to());
            chunks_json_item.put("constant_day_to",standBysChildBean.getConstant_day_to());
            chunks_json_item.put("constant_days_of_year",standBysChildBean.getConstant_days_of_year());
            chunks_json_item.put("constant_at",standBysChildBean.getConstant_at());
            chunks_json_item.put("notify_custom_aheads",standBysChildBean.getNotify_custom_aheads());
            chunks_json.add(chunks_json_item);
        }
        to_user_note_jsonDataParam.put("chunks",chunks_json);
        // The note payload is added to the body only after it is complete, including its chunks
        // and any folder block.
        jsonDataParam.put("to_user_note",to_user_note_jsonDataParam);


        String url = TeamUrls.todo_note_move_to_user;
        // The body is serialized to a string once and passed whole. The flags true, false and ""
        // are the same in all five methods.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }

    /**
     *
     提醒 move to team note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_remind_note_move_to_team(FolderBean to_folder, RemindBean from_team_note, List<RemindChildBean> chunks){
        // 提醒 move to team note. The body has the same layout as the other methods, but the
        // destination key is to_team_note.
        JSONObject jsonDataParam = new JSONObject();

        // from_team_note is added only when a server id is present, the same rule as in the 随手记
        // method.
        if(StringUtils.isNull(from_team_note.getServer_id())){

        }else {
            //  from_team_note
            JSONObject from_team_note_jsonDataParam = new JSONObject();
            from_team_note_jsonDataParam.put("team_id",from_team_note.getTeam_id());
            from_team_note_jsonDataParam.put("note_id",from_team_note.getNote_id());
            jsonDataParam.put("from_team_note",from_team_note_jsonDataParam);
        }


        //  to_team_note
        JSONObject to_team_note_jsonDataParam = new JSONObject();
        // The destination team is taken from to_folder.getTeam_id().
        to_team_note_jsonDataParam.put("team_id",to_folder.getTeam_id());
        to_team_note_jsonDataParam.put("title",from_team_note.getTitle());
        to_team_note_jsonDataParam.put("theme",from_team_note.getTheme());
        to_team_note_jsonDataParam.put("display",from_team_note.getDisplay());
        to_team_note_jsonDataParam.put("visibility",from_team_note.getVisibility());
        to_team_note_jsonDataParam.put("custom_bg_color",from_team_note.getCustom_bg_color());
        to_team_note_jsonDataParam.put("custom_style",from_team_note.getCustom_style());
        to_team_note_jsonDataParam.put("custom_theme",from_team_note.getCustom_theme());
        // local_at is sent for 提醒 and 时间轴 notes, but the 随手记 method does not send it.
        to_team_note_jsonDataParam.put("local_at",from_team_note.getLocal_at());
        to_team_note_jsonDataParam.put("privacy",from_team_note.getPrivacy());
        to_team_note_jsonDataParam.put("top",from_team_note.getTop());
        to_team_note_jsonDataParam.put("top_at",from_team_note.getTop_at());
        to_team_note_jsonDataParam.put("fold_at",from_team_note.getFold_at());
        to_team_note_jsonDataParam.put("create_at",from_team_note.getCreate_at());


        //  to folder
        JSONObject to_folder_json = new JSONObject();
        // to_folder is nested only when the folder id is set. Otherwise the key is left out.
        if(StringUtils.isNull(to_folder.getFolder_id())){

        }else {
            to_folder_json.put("parent_folder_id",to_folder.getParent_folder_id());
            to_folder_json.put("folder_id",to_folder.getFolder_id());
            to_folder_json.put("folder_name",to_folder.getFolder_name());
            to_folder_json.put("folder_icon",to_folder.getFolder_icon());
            to_folder_json.put("create_at",to_folder.getCreate_at());
            to_folder_json.put("fold_at",to_folder.getFold_at());
            to_team_note_jsonDataParam.put("to_folder",to_folder_json);
        }


        //  chunks
        JSONArray chunks_json = new JSONArray();
        // Reminder chunks carry the schedule fields and sort/top. They have none of the done,
        // creator or doer fields that the 随手记 method blanks with Util.isLocal.
        for(RemindChildBean remindChildBean:chunks){
            JSONObject chunks_json_item = new JSONObject();
            chunks_json_item.put("content",remindChildBean.getContent());
            chunks_json_item.put("remind_pattern",remindChildBean.getRemind_pattern());
            chunks_json_item.put("remind_sms",remindChildBean.getRemind_sms());
            chunks_json_item.put("remind_desktop_popup",remindChildBean.getRemind_desktop_popup());
            chunks_json_item.put("remind_mobile_popup",remindChildBean.getRemind_mobile_popup());
            chunks_json_item.put("remind_year",remindChildBean.getRemind_year());
            chunks_json_item.put("remind_month",remindChildBean.getRemind_month());
            chunks_json_item.put("remind_days_of_month",remindChildBean.getRemind_days_of_month());
            chunks_json_item.put("remind_days_of_week",remindChildBean.getRemind_days_of_week());
            chunks_json_item.put("remind_day",remindChildBean.getRemind_day());
            chunks_json_item.put("remind_hour",remindChildBean.getRemind_hour());
            chunks_json_item.put("remind_minute",remindChildBean.getRemind_minute());
            chunks_json_item.put("remind_hour_from",remindChildBean.getRemind_hour_from());
            chunks_json_item.put("remind_minute_from",remindChildBean.getRemind_minute_from());
            chunks_json_item.put("remind_hour_to",remindChildBean.getRemind_hour_to());
            chunks_json_item.put("remind_minute_to",remindChildBean.getRemind_minute_to());
            chunks_json_item.put("remind_interval",remindChildBean.getRemind_interval());
            // remind_user_ids is sent only by the move-to-team methods. The move-to-user methods
            // leave it out.
            chunks_json_item.put("remind_user_ids",remindChildBean.getRemind_user_ids());
            chunks_json_item.put("sort",remindChildBean.getSort());
            chunks_json_item.put("top",remindChildBean.getTop());
            chunks_json_item.put("top_at",remindChildBean.getTop_at());
            chunks_json_item.put("create_at",remindChildBean.getCreate_at());
            chunks_json.add(chunks_json_item);
        }
        to_team_note_jsonDataParam.put("chunks",chunks_json);
        jsonDataParam.put("to_team_note",to_team_note_jsonDataParam);


        String url = TeamUrls.remind_note_move_to_team;
        // The request goes to TeamUrls.remind_note_move_to_team with the same signing flags as the
        // other methods.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }

    /**
     * 提醒 move to user note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_remind_note_move_to_user(FolderBean to_folder, RemindBean from_team_note, List<RemindChildBean> chunks){
        // 提醒 move to user note. It matches the to-team variant except for the destination key and
        // the team_id and remind_user_ids fields.
        JSONObject jsonDataParam = new JSONObject();

        // A missing server id drops the from_team_note block. Only the new user note is described.
        if(StringUtils.isNull(from_team_note.getServer_id())){

        }else {
            //  from_team_note
            JSONObject from_team_note_jsonDataParam = new JSONObject();
            from_team_note_jsonDataParam.put("team_id",from_team_note.getTeam_id());
            from_team_note_jsonDataParam.put("note_id",from_team_note.getNote_id());
            jsonDataParam.put("from_team_note",from_team_note_jsonDataParam);
        }


        //  to_user_note
        JSONObject to_user_note_jsonDataParam = new JSONObject();
        // to_user_note has no team_id here, unlike post_todo_note_move_to_user, which copies
        // to_folder's team id.
        to_user_note_jsonDataParam.put("title",from_team_note.getTitle());
        to_user_note_jsonDataParam.put("theme",from_team_note.getTheme());
        to_user_note_jsonDataParam.put("display",from_team_note.getDisplay());
        to_user_note_jsonDataParam.put("visibility",from_team_note.getVisibility());
        to_user_note_jsonDataParam.put("custom_bg_color",from_team_note.getCustom_bg_color());
        to_user_note_jsonDataParam.put("custom_style",from_team_note.getCustom_style());
        to_user_note_jsonDataParam.put("custom_theme",from_team_note.getCustom_theme());
        to_user_note_jsonDataParam.put("local_at",from_team_note.getLocal_at());
        to_user_note_jsonDataParam.put("privacy",from_team_note.getPrivacy());
        to_user_note_jsonDataParam.put("top",from_team_note.getTop());
        to_user_note_jsonDataParam.put("top_at",from_team_note.getTop_at());
        to_user_note_jsonDataParam.put("fold_at",from_team_note.getFold_at());
        to_user_note_jsonDataParam.put("create_at",from_team_note.getCreate_at());


        //  to folder
        JSONObject to_folder_json = new JSONObject();
        // The folder block is sent only when a folder id exists.
        if(StringUtils.isNull(to_folder.getFolder_id())){

        }else {
            to_folder_json.put("parent_folder_id",to_folder.getParent_folder_id());
            to_folder_json.put("folder_id",to_folder.getFolder_id());
            to_folder_json.put("folder_name",to_folder.getFolder_name());
            to_folder_json.put("folder_icon",to_folder.getFolder_icon());
            to_folder_json.put("create_at",to_folder.getCreate_at());
            to_folder_json.put("fold_at",to_folder.getFold_at());
            to_user_note_jsonDataParam.put("to_folder",to_folder_json);
        }


        //  chunks
        JSONArray chunks_json = new JSONArray();
        // The chunk fields match post_remind_note_move_to_team minus remind_user_ids. A null
        // chunks list throws here.
        for(RemindChildBean remindChildBean:chunks){
            JSONObject chunks_json_item = new JSONObject();
            chunks_json_item.put("content",remindChildBean.getContent());
            chunks_json_item.put("remind_pattern",remindChildBean.getRemind_pattern());
            chunks_json_item.put("remind_sms",remindChildBean.getRemind_sms());
            chunks_json_item.put("remind_desktop_popup",remindChildBean.getRemind_desktop_popup());
            chunks_json_item.put("remind_mobile_popup",remindChildBean.getRemind_mobile_popup());
            chunks_json_item.put("remind_year",remindChildBean.getRemind_year());
            chunks_json_item.put("remind_month",remindChildBean.getRemind_month());
            chunks_json_item.put("remind_days_of_month",remindChildBean.getRemind_days_of_month());
            chunks_json_item.put("remind_days_of_week",remindChildBean.getRemind_days_of_week());
            chunks_json_item.put("remind_day",remindChildBean.getRemind_day());
            chunks_json_item.put("remind_hour",remindChildBean.getRemind_hour());
            chunks_json_item.put("remind_minute",remindChildBean.getRemind_minute());
            chunks_json_item.put("remind_hour_from",remindChildBean.getRemind_hour_from());
            chunks_json_item.put("remind_minute_from",remindChildBean.getRemind_minute_from());
            chunks_json_item.put("remind_hour_to",remindChildBean.getRemind_hour_to());
            chunks_json_item.put("remind_minute_to",remindChildBean.getRemind_minute_to());
            chunks_json_item.put("remind_interval",remindChildBean.getRemind_interval());
            chunks_json_item.put("sort",remindChildBean.getSort());
            chunks_json_item.put("top",remindChildBean.getTop());
            chunks_json_item.put("top_at",remindChildBean.getTop_at());
            chunks_json_item.put("create_at",remindChildBean.getCreate_at());
            chunks_json.add(chunks_json_item);
        }
        to_user_note_jsonDataParam.put("chunks",chunks_json);
        jsonDataParam.put("to_user_note",to_user_note_jsonDataParam);


        // The endpoint is TeamUrls.remind_note_move_to_user. The body is serialized once, as in
        // the other methods.
        String url = TeamUrls.remind_note_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }


    /**
     * 时间轴 move to team note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_timeline_note_move_to_team(FolderBean to_folder, TimeLineBean from_team_note, List<TimeLineModeBean> chunks){
        // 时间轴 move to team note. The note-level fields match 提醒, and the chunk fields are the
        // smaller timeline set.
        JSONObject jsonDataParam = new JSONObject();

        // from_team_note is present only when a server id is set.
        if(StringUtils.isNull(from_team_note.getServer_id())){

        }else {
            //  from_team_note
            JSONObject from_team_note_jsonDataParam = new JSONObject();
            from_team_note_jsonDataParam.put("team_id",from_team_note.getTeam_id());
            from_team_note_jsonDataParam.put("note_id",from_team_note.getNote_id());
            jsonDataParam.put("from_team_note",from_team_note_jsonDataParam);
        }


        //  to_team_note
        JSONObject to_team_note_jsonDataParam = new JSONObject();
        // The team id is taken from the destination folder.
        to_team_note_jsonDataParam.put("team_id",to_folder.getTeam_id());
        to_team_note_jsonDataParam.put("title",from_team_note.getTitle());
        to_team_note_jsonDataParam.put("theme",from_team_note.getTheme());
        to_team_note_jsonDataParam.put("display",from_team_note.getDisplay());
        to_team_note_jsonDataParam.put("visibility",from_team_note.getVisibility());
        to_team_note_jsonDataParam.put("custom_bg_color",from_team_note.getCustom_bg_color());
        to_team_note_jsonDataParam.put("custom_style",from_team_note.getCustom_style());
        to_team_note_jsonDataParam.put("custom_theme",from_team_note.getCustom_theme());
        to_team_note_jsonDataParam.put("privacy",from_team_note.getPrivacy());
        to_team_note_jsonDataParam.put("local_at",from_team_note.getLocal_at());
        to_team_note_jsonDataParam.put("top",from_team_note.getTop());
        to_team_note_jsonDataParam.put("top_at",from_team_note.getTop_at());
        to_team_note_jsonDataParam.put("fold_at",from_team_note.getFold_at());
        to_team_note_jsonDataParam.put("create_at",from_team_note.getCreate_at());


        //  to folder
        JSONObject to_folder_json = new JSONObject();
        // to_folder is nested only for a folder with an id.
        if(StringUtils.isNull(to_folder.getFolder_id())){

        }else {
            to_folder_json.put("parent_folder_id",to_folder.getParent_folder_id());
            to_folder_json.put("folder_id",to_folder.getFolder_id());
            to_folder_json.put("folder_name",to_folder.getFolder_name());
            to_folder_json.put("folder_icon",to_folder.getFolder_icon());
            to_folder_json.put("create_at",to_folder.getCreate_at());
            to_folder_json.put("fold_at",to_folder.getFold_at());
            to_team_note_jsonDataParam.put("to_folder",to_folder_json);
        }


        //  chunks
        JSONArray chunks_json = new JSONArray();
        // Timeline chunks send priority and a single remind date and time. They send no sort or
        // top, so the order in the list is the only ordering the body carries.
        for(TimeLineModeBean Bean:chunks){
            JSONObject chunks_json_item = new JSONObject();
            chunks_json_item.put("content",Bean.getContent());
            chunks_json_item.put("priority",Bean.getPriority());
            chunks_json_item.put("remind_sms",Bean.getRemind_sms());
            chunks_json_item.put("remind_desktop_popup",Bean.getRemind_desktop_popup());
            chunks_json_item.put("remind_mobile_popup",Bean.getRemind_mobile_popup());
            chunks_json_item.put("remind_year",Bean.getRemind_year());
            chunks_json_item.put("remind_month",Bean.getRemind_month());
            chunks_json_item.put("remind_day",Bean.getRemind_day());
            chunks_json_item.put("remind_hour",Bean.getRemind_hour());
            chunks_json_item.put("remind_minute",Bean.getRemind_minute());
            // Only the to-team timeline variant sends remind_user_ids.
            chunks_json_item.put("remind_user_ids",Bean.getRemind_user_ids());
            chunks_json_item.put("create_at",Bean.getCreate_at());
            chunks_json.add(chunks_json_item);
        }
        to_team_note_jsonDataParam.put("chunks",chunks_json);
        jsonDataParam.put("to_team_note",to_team_note_jsonDataParam);


        // The endpoint is TeamUrls.timeline_note_move_to_team.
        String url = TeamUrls.timeline_note_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }

    /**
     * 时间轴 move to user note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_timeline_note_move_to_user(FolderBean to_folder, TimeLineBean from_team_note, List<TimeLineModeBean> chunks){
        // 时间轴 move to user note. It is the same as the to-team variant without team_id and without
        // remind_user_ids.
        JSONObject jsonDataParam = new JSONObject();

        // from_team_note is included only with a server id.
        if(StringUtils.isNull(from_team_note.getServer_id())){

        }else {
            //  from_team_note
            JSONObject from_team_note_jsonDataParam = new JSONObject();
            from_team_note_jsonDataParam.put("team_id",from_team_note.getTeam_id());
            from_team_note_jsonDataParam.put("note_id",from_team_note.getNote_id());
            jsonDataParam.put("from_team_note",from_team_note_jsonDataParam);
        }


        //  to_user_note
        JSONObject to_user_note_jsonDataParam = new JSONObject();
        // No team_id is written for the user note.
        to_user_note_jsonDataParam.put("title",from_team_note.getTitle());
        to_user_note_jsonDataParam.put("theme",from_team_note.getTheme());
        to_user_note_jsonDataParam.put("display",from_team_note.getDisplay());
        to_user_note_jsonDataParam.put("visibility",from_team_note.getVisibility());
        to_user_note_jsonDataParam.put("custom_bg_color",from_team_note.getCustom_bg_color());
        to_user_note_jsonDataParam.put("custom_style",from_team_note.getCustom_style());
        to_user_note_jsonDataParam.put("custom_theme",from_team_note.getCustom_theme());
        to_user_note_jsonDataParam.put("privacy",from_team_note.getPrivacy());
        to_user_note_jsonDataParam.put("local_at",from_team_note.getLocal_at());
        to_user_note_jsonDataParam.put("top",from_team_note.getTop());
        to_user_note_jsonDataParam.put("top_at",from_team_note.getTop_at());
        to_user_note_jsonDataParam.put("fold_at",from_team_note.getFold_at());
        to_user_note_jsonDataParam.put("create_at",from_team_note.getCreate_at());


        //  to folder
        JSONObject to_folder_json = new JSONObject();
        // The folder block is added only when the folder id is set.
        if(StringUtils.isNull(to_folder.getFolder_id())){

        }else {
            to_folder_json.put("parent_folder_id",to_folder.getParent_folder_id());
            to_folder_json.put("folder_id",to_folder.getFolder_id());
            to_folder_json.put("folder_name",to_folder.getFolder_name());
            to_folder_json.put("folder_icon",to_folder.getFolder_icon());
            to_folder_json.put("create_at",to_folder.getCreate_at());
            to_folder_json.put("fold_at",to_folder.getFold_at());
            to_user_note_jsonDataParam.put("to_folder",to_folder_json);
        }


        //  chunks
        JSONArray chunks_json = new JSONArray();
        // An empty chunks list yields an empty array, and a null list throws.
        for(TimeLineModeBean Bean:chunks){
            JSONObject chunks_json_item = new JSONObject();
            chunks_json_item.put("content",Bean.getContent());
            chunks_json_item.put("priority",Bean.getPriority());
            chunks_json_item.put("remind_sms",Bean.getRemind_sms());
            chunks_json_item.put("remind_desktop_popup",Bean.getRemind_desktop_popup());
            chunks_json_item.put("remind_mobile_popup",Bean.getRemind_mobile_popup());
            chunks_json_item.put("remind_year",Bean.getRemind_year());
            chunks_json_item.put("remind_month",Bean.getRemind_month());
            chunks_json_item.put("remind_day",Bean.getRemind_day());
            chunks_json_item.put("remind_hour",Bean.getRemind_hour());
            chunks_json_item.put("remind_minute",Bean.getRemind_minute());
            chunks_json_item.put("create_at",Bean.getCreate_at());
            chunks_json.add(chunks_json_item);
        }
        to_user_note_jsonDataParam.put("chunks",chunks_json);
        jsonDataParam.put("to_user_note",to_user_note_jsonDataParam);


        // The endpoint is TeamUrls.timeline_note_move_to_user.
        String url = TeamUrls.timeline_note_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }


}
