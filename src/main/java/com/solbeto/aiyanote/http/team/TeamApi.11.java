package com.solbeto.aiyanote.http.team;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.PostRequest;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds signed POST requests that move reminder and timeline notes between a team and a user's
 * own space, or into a team. Every method follows the same layout: source note ids, then the full
 * merged note list with chunks, then an optional target folder.
 */
public class TeamApi {

    //提醒便签移到个人
    public PostRequest post_remind_notes_move_to_user(String from_team_id, FolderBean to_user_folder, LinkedHashMap<RemindBean, List<RemindChildBean>> from_team_notes,
                                                      LinkedHashMap<RemindBean, List<RemindChildBean>> to_user_notes
    ) {
        // Request for moving reminder notes out of a team into the user's own notes. Neither map
        // may be null, and both are read only, not changed.
        JSONObject main_data = new JSONObject();
        main_data.put("from_team_id", from_team_id);
        JSONArray jsonArray = new JSONArray();
        // Only the note ids of the source notes go into from_team_notes, in the map's insertion
        // order. A null map throws here, and an empty one sends an empty array.
        for (RemindBean remindBean : from_team_notes.keySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id", remindBean.getNote_id());
            jsonArray.add(jsonObject);
        }
        main_data.put("from_team_notes", jsonArray);

        // Both maps are merged into one LinkedHashMap, so every note being moved from the team is
        // re-sent in full under to_user_notes, followed by the entries of to_user_notes. If a key
        // in to_user_notes equals one already taken from from_team_notes, the entry keeps its
        // earlier position but its chunk list is replaced by the one from to_user_notes. Equality
        // here is whatever RemindBean's equals and hashCode decide.
        LinkedHashMap<RemindBean, List<RemindChildBean>> integratedData = new LinkedHashMap<>();
        integratedData.putAll(from_team_notes);
        integratedData.putAll(to_user_notes);

        JSONArray jsonarray = new JSONArray();
        // The objects built here carry no note_id. Their only link to the ids sent in
        // from_team_notes is the shared iteration order of the merged map.
        for (RemindBean parentKey : integratedData.keySet()) {
            List<RemindChildBean> remindChildBeans = integratedData.get(parentKey);
            // The same twelve note-level fields are written in all four requests. A field added
            // here has to be added to the other three to keep the bodies alike.
            JSONObject remindObject = new JSONObject();
            {
                remindObject.put("title", parentKey.getTitle());
                remindObject.put("theme", parentKey.getTheme());
                remindObject.put("custom_theme", parentKey.getCustom_theme());
                remindObject.put("custom_bg_color", parentKey.getCustom_bg_color());
                remindObject.put("custom_style", parentKey.getCustom_style());
                remindObject.put("display", parentKey.getDisplay());
                remindObject.put("visibility", parentKey.getVisibility());
                remindObject.put("privacy", parentKey.getPrivacy());
                remindObject.put("top", parentKey.getTop());
                remindObject.put("top_at", parentKey.getTop_at());
                remindObject.put("create_at", parentKey.getCreate_at());
                remindObject.put("fold_at", parentKey.getFold_at());
            }
            // A null or empty child list leaves the "chunks" key out entirely rather than sending
            // an empty array.
            if (remindChildBeans != null && !remindChildBeans.isEmpty()) {
                JSONArray chunksA = new JSONArray();
                for (RemindChildBean remindChild : remindChildBeans) {
                    JSONObject remindChildObjectA = new JSONObject();
                    remindChildObjectA.put("content", remindChild.getContent());                           //内容
                    remindChildObjectA.put("remind_pattern", remindChild.getRemind_pattern());             //提示的方式
                    remindChildObjectA.put("remind_sms", remindChild.getRemind_sms());                     //触发短信通知
                    remindChildObjectA.put("remind_desktop_popup", remindChild.getRemind_desktop_popup());     //触发桌面弹出通知
                    remindChildObjectA.put("remind_mobile_popup", remindChild.getRemind_mobile_popup());       //触发手机弹出通知
                    remindChildObjectA.put("remind_year", remindChild.getRemind_year());
                    remindChildObjectA.put("remind_month", remindChild.getRemind_month());
                    remindChildObjectA.put("remind_days_of_month", remindChild.getRemind_days_of_month());
                    remindChildObjectA.put("remind_days_of_week", remindChild.getRemind_days_of_week());
                    remindChildObjectA.put("remind_hour", remindChild.getRemind_hour());
                    remindChildObjectA.put("remind_minute", remindChild.getRemind_minute());
                    remindChildObjectA.put("remind_day", remindChild.getRemind_day());
                    remindChildObjectA.put("remind_hour_from", remindChild.getRemind_hour_from());
                    remindChildObjectA.put("remind_hour_to", remindChild.getRemind_hour_to());
                    remindChildObjectA.put("remind_minute_from", remindChild.getRemind_minute_from());
                    remindChildObjectA.put("remind_minute_to", remindChild.getRemind_minute_to());
                    remindChildObjectA.put("remind_interval", remindChild.getRemind_interval());
                    // sort is taken from the bean as is and is not recomputed from the list
                    // position.
                    remindChildObjectA.put("sort", remindChild.getSort());
                    remindChildObjectA.put("top", remindChild.getTop());
                    remindChildObjectA.put("top_at", remindChild.getTop_at());
                    remindChildObjectA.put("create_at", remindChild.getCreate_at());
                    chunksA.add(remindChildObjectA);
                }
                remindObject.put("chunks", chunksA);
            }
            jsonarray.add(remindObject);
        }
        main_data.put("to_user_notes", jsonarray);

        // The folder object is sent only when a folder is given and StringUtils.isNull does not
        // reject its folder_id. Otherwise the request has no to_user_folder key at all.
        if (to_user_folder != null) {
            if (!StringUtils.isNull(to_user_folder.getFolder_id())) {
                JSONObject to_user_folderObject = new JSONObject();
                to_user_folderObject.put("parent_folder_id", to_user_folder.getParent_folder_id());
                to_user_folderObject.put("folder_id", to_user_folder.getFolder_id());
                to_user_folderObject.put("folder_name", to_user_folder.getFolder_name());
                to_user_folderObject.put("folder_icon", to_user_folder.getFolder_icon());
                to_user_folderObject.put("create_at", to_user_folder.getCreate_at());
                to_user_folderObject.put("fold_at", to_user_folder.getFold_at());
                main_data.put("to_user_folder", to_user_folderObject);
            }
        }

        // Each request type posts to its own TeamUrls constant. The body layout has to match what
        // that endpoint expects.
        String url_ = TeamUrls.remind_notes_move_to_user;

        // fastjson's toJSONString leaves out keys whose value is null by default. Any getter above
        // that returns null therefore drops its key from the body instead of sending null.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url_, main_data.toJSONString(), true, false, "");
    }

    //提醒便签移到团队
    public PostRequest post_remind_notes_move_to_team(String from_team_id, FolderBean to_team_folder, LinkedHashMap<RemindBean, List<RemindChildBean>> from_team_notes,
                                                      LinkedHashMap<RemindBean, List<RemindChildBean>> to_team_notes
    ) {
        // Request for moving reminder notes into a team. The body has the same layout as the
        // move-to-user request, plus to_team_id, and the note and folder keys are named to_team_*.
        JSONObject main_data = new JSONObject();
        main_data.put("from_team_id", from_team_id);
        // to_team_folder must be non-null, because its team id is read here before anything else
        // uses it. The target team id comes from the folder, not from a separate argument.
        main_data.put("to_team_id", to_team_folder.getTeam_id());
        JSONArray jsonArray = new JSONArray();
        for (RemindBean remindBean : from_team_notes.keySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id", remindBean.getNote_id());
            jsonArray.add(jsonObject);
        }
        main_data.put("from_team_notes", jsonArray);

        // Same merge as in the move-to-user request. Notes from from_team_notes come first, then
        // those from to_team_notes. A key present in both keeps its first position and takes the
        // chunk list from to_team_notes.
        LinkedHashMap<RemindBean, List<RemindChildBean>> integratedData = new LinkedHashMap<>();
        integratedData.putAll(from_team_notes);
        integratedData.putAll(to_team_notes);

        JSONArray jsonarray = new JSONArray();
        for (RemindBean parentKey : integratedData.keySet()) {
            List<RemindChildBean> remindChildBeans = integratedData.get(parentKey);
            JSONObject remindObject = new JSONObject();
            {
                remindObject.put("title", parentKey.getTitle());
                remindObject.put("theme", parentKey.getTheme());
                remindObject.put("custom_theme", parentKey.getCustom_theme());
                remindObject.put("custom_bg_color", parentKey.getCustom_bg_color());
                remindObject.put("custom_style", parentKey.getCustom_style());
                remindObject.put("display", parentKey.getDisplay());
                remindObject.put("visibility", parentKey.getVisibility());
                remindObject.put("privacy", parentKey.getPrivacy());
                remindObject.put("top", parentKey.getTop());
                remindObject.put("top_at", parentKey.getTop_at());
                remindObject.put("create_at", parentKey.getCreate_at());
                remindObject.put("fold_at", parentKey.getFold_at());
            }
            if (remindChildBeans != null && !remindChildBeans.isEmpty()) {
                JSONArray chunksA = new JSONArray();
                for (RemindChildBean remindChild : remindChildBeans) {
                    JSONObject remindChildObjectA = new JSONObject();
                    remindChildObjectA.put("content", remindChild.getContent());                           //内容
                    remindChildObjectA.put("remind_pattern", remindChild.getRemind_pattern());             //提示的方式
                    remindChildObjectA.put("remind_sms", remindChild.getRemind_sms());                     //触发短信通知
                    remindChildObjectA.put("remind_desktop_popup", remindChild.getRemind_desktop_popup());     //触发桌面弹出通知
                    remindChildObjectA.put("remind_mobile_popup", remindChild.getRemind_mobile_popup());       //触发手机弹出通知
                    remindChildObjectA.put("remind_year", remindChild.getRemind_year());
                    remindChildObjectA.put("remind_month", remindChild.getRemind_month());
                    remindChildObjectA.put("remind_days_of_month", remindChild.getRemind_days_of_month());
                    remindChildObjectA.put("remind_days_of_week", remindChild.getRemind_days_of_week());
                    remindChildObjectA.put("remind_hour", remindChild.getRemind_hour());
                    remindChildObjectA.put("remind_minute", remindChild.getRemind_minute());
                    // remind_user_ids is sent only in the team-bound request. The move-to-user
                    // request builds the same chunk without it.
                    remindChildObjectA.put("remind_user_ids", remindChild.getRemind_user_ids());
                    remindChildObjectA.put("remind_day", remindChild.getRemind_day());
                    remindChildObjectA.put("remind_hour_from", remindChild.getRemind_hour_from());
                    remindChildObjectA.put("remind_hour_to", remindChild.getRemind_hour_to());
                    remindChildObjectA.put("remind_minute_from", remindChild.getRemind_minute_from());
                    remindChildObjectA.put("remind_minute_to", remindChild.getRemind_minute_to());
                    remindChildObjectA.put("remind_interval", remindChild.getRemind_interval());
                    remindChildObjectA.put("sort", remindChild.getSort());
                    remindChildObjectA.put("top", remindChild.getTop());
                    remindChildObjectA.put("top_at", remindChild.getTop_at());
                    remindChildObjectA.put("create_at", remindChild.getCreate_at());
                    chunksA.add(remindChildObjectA);
                }
                remindObject.put("chunks", chunksA);
            }
            jsonarray.add(remindObject);
        }
        main_data.put("to_team_notes", jsonarray);

        // Same rule as the user variant: without a usable folder_id, no to_team_folder key is
        // sent.
        if (to_team_folder != null) {
            if (!StringUtils.isNull(to_team_folder.getFolder_id())) {
                JSONObject to_user_folderObject = new JSONObject();
                to_user_folderObject.put("parent_folder_id", to_team_folder.getParent_folder_id());
                to_user_folderObject.put("folder_id", to_team_folder.getFolder_id());
                to_user_folderObject.put("folder_name", to_team_folder.getFolder_name());
                to_user_folderObject.put("folder_icon", to_team_folder.getFolder_icon());
                to_user_folderObject.put("create_at", to_team_folder.getCreate_at());
                to_user_folderObject.put("fold_at", to_team_folder.getFold_at());
                main_data.put("to_team_folder", to_user_folderObject);
            }
        }

        String url_ = TeamUrls.remind_notes_move_to_team;

        return HttpRequest.getSingleton().postAssembleSignatureRequest(url_, main_data.toJSONString(), true, false, "");
    }

    //时间线到个人
    public PostRequest post_timeline_notes_move_to_user(String from_team_id, FolderBean to_user_folder, LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> from_team_notes,
                                                        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> to_user_notes
    ) {
        // Request for moving timeline notes out of a team into the user's own notes. The
        // note-level fields match the reminder requests; only the chunk fields differ.
        JSONObject main_data = new JSONObject();
        main_data.put("from_team_id", from_team_id);
        JSONArray jsonArray = new JSONArray();
        for (TimeLineBean remindBean : from_team_notes.keySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id", remindBean.getNote_id());
            jsonArray.add(jsonObject);
        }
        main_data.put("from_team_notes", jsonArray);

        // Same merge for timeline notes. A key present in both maps keeps its place from
        // from_team_notes and takes the TimeLineModeBean list from to_user_notes.
        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> integratedData = new LinkedHashMap<>();
        integratedData.putAll(from_team_notes);
        integratedData.putAll(to_user_notes);

        JSONArray jsonarray = new JSONArray();
        for (TimeLineBean parentKey : integratedData.keySet()) {
            List<TimeLineModeBean> remindChildBeans = integratedData.get(parentKey);
            JSONObject remindObject = new JSONObject();
            {
                remindObject.put("title", parentKey.getTitle());
                remindObject.put("theme", parentKey.getTheme());
                remindObject.put("custom_theme", parentKey.getCustom_theme());
                remindObject.put("custom_bg_color", parentKey.getCustom_bg_color());
                remindObject.put("custom_style", parentKey.getCustom_style());
                remindObject.put("display", parentKey.getDisplay());
                remindObject.put("visibility", parentKey.getVisibility());
                remindObject.put("privacy", parentKey.getPrivacy());
                remindObject.put("top", parentKey.getTop());
                remindObject.put("top_at", parentKey.getTop_at());
                remindObject.put("create_at", parentKey.getCreate_at());
                remindObject.put("fold_at", parentKey.getFold_at());
            }
            if (remindChildBeans != null && !remindChildBeans.isEmpty()) {
                JSONArray chunksA = new JSONArray();
                for (TimeLineModeBean remindChild : remindChildBeans) {
                    JSONObject remindChildObjectA = new JSONObject();
                    remindChildObjectA.put("content", remindChild.getContent());                           //内容
                    // Timeline chunks send priority and a plain date and time. They carry none of
                    // the day-of-week, hour-range or interval fields that reminder chunks send.
                    remindChildObjectA.put("priority", remindChild.getPriority());                               //优先级
                    remindChildObjectA.put("remind_sms", remindChild.getRemind_sms());                     //触发短信通知
                    remindChildObjectA.put("remind_desktop_popup", remindChild.getRemind_desktop_popup());     //触发桌面弹出通知
                    remindChildObjectA.put("remind_mobile_popup", remindChild.getRemind_mobile_popup());       //触发手机弹出通知
                    remindChildObjectA.put("remind_year", remindChild.getRemind_year());
                    remindChildObjectA.put("remind_month", remindChild.getRemind_month());
                    remindChildObjectA.put("remind_day", remindChild.getRemind_day());
                    remindChildObjectA.put("remind_hour", remindChild.getRemind_hour());
                    remindChildObjectA.put("remind_minute", remindChild.getRemind_minute());
                    remindChildObjectA.put("create_at", remindChild.getCreate_at());
                    chunksA.add(remindChildObjectA);
                }
                remindObject.put("chunks", chunksA);
            }
            jsonarray.add(remindObject);
        }
        main_data.put("to_user_notes", jsonarray);

        if (to_user_folder != null) {
            if (!StringUtils.isNull(to_user_folder.getFolder_id())) {
                JSONObject to_user_folderObject = new JSONObject();
                to_user_folderObject.put("parent_folder_id", to_user_folder.getParent_folder_id());
                to_user_folderObject.put("folder_id", to_user_folder.getFolder_id());
                to_user_folderObject.put("folder_name", to_user_folder.getFolder_name());
                to_user_folderObject.put("folder_icon", to_user_folder.getFolder_icon());
                to_user_folderObject.put("create_at", to_user_folder.getCreate_at());
                to_user_folderObject.put("fold_at", to_user_folder.getFold_at());
                main_data.put("to_user_folder", to_user_folderObject);
            }
        }

        String url_ = TeamUrls.timeline_notes_move_to_user;

        return HttpRequest.getSingleton().postAssembleSignatureRequest(url_, main_data.toJSONString(), true, false, "");
    }

    //时间线到团队
    public PostRequest post_timeline_notes_move_to_team(String from_team_id, FolderBean to_team_folder, LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> from_team_notes,
                                                        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> to_team_notes
    ) {
        // Request for moving timeline notes into a team. to_team_folder must be non-null because
        // to_team_id is taken from it.
        JSONObject main_data = new JSONObject();
        main_data.put("from_team_id", from_team_id);
        main_data.put("to_team_id", to_team_folder.getTeam_id());
        JSONArray jsonArray = new JSONArray();
        for (TimeLineBean remindBean : from_team_notes.keySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id", remindBean.getNote_id());
            jsonArray.add(jsonObject);
        }
        main_data.put("from_team_notes", jsonArray);

        // Same merge for timeline notes. Order is from_team_notes first, then to_team_notes, and a
        // duplicate key takes the later map's list.
        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> integratedData = new LinkedHashMap<>();
        integratedData.putAll(from_team_notes);
        integratedData.putAll(to_team_notes);

        JSONArray jsonarray = new JSONArray();
        for (TimeLineBean parentKey : integratedData.keySet()) {
            List<TimeLineModeBean> remindChildBeans = integratedData.get(parentKey);
            JSONObject remindObject = new JSONObject();
            {
                remindObject.put("title", parentKey.getTitle());
                remindObject.put("theme", parentKey.getTheme());
                remindObject.put("custom_theme", parentKey.getCustom_theme());
                remindObject.put("custom_bg_color", parentKey.getCustom_bg_color());
                remindObject.put("custom_style", parentKey.getCustom_style());
                remindObject.put("display", parentKey.getDisplay());
                remindObject.put("visibility", parentKey.getVisibility());
                remindObject.put("privacy", parentKey.getPrivacy());
                remindObject.put("top", parentKey.getTop());
                remindObject.put("top_at", parentKey.getTop_at());
                remindObject.put("create_at", parentKey.getCreate_at());
                remindObject.put("fold_at", parentKey.getFold_at());
            }
            if (remindChildBeans != null && !remindChildBeans.isEmpty()) {
                JSONArray chunksA = new JSONArray();
                for (TimeLineModeBean remindChild : remindChildBeans) {
                    JSONObject remindChildObjectA = new JSONObject();
                    remindChildObjectA.put("content", remindChild.getContent());                           //内容
                    remindChildObjectA.put("priority", remindChild.getPriority());                   //优先级
                    remindChildObjectA.put("remind_sms", remindChild.getRemind_sms());               //触发短信通知
                    remindChildObjectA.put("remind_desktop_popup", remindChild.getRemind_desktop_popup());               //触发桌面弹出通知
                    remindChildObjectA.put("remind_mobile_popup", remindChild.getRemind_mobile_popup());                   //触发手机弹出通知
                    remindChildObjectA.put("remind_year", remindChild.getRemind_year());
                    remindChildObjectA.put("remind_month", remindChild.getRemind_month());
                    remindChildObjectA.put("remind_day", remindChild.getRemind_day());
                    remindChildObjectA.put("remind_hour", remindChild.getRemind_hour());
                    remindChildObjectA.put("remind_minute", remindChild.getRemind_minute());
                    // As with reminder notes, only the team-bound timeline request includes
                    // remind_user_ids.
                    remindChildObjectA.put("remind_user_ids", remindChild.getRemind_user_ids());
                    remindChildObjectA.put("create_at", remindChild.getCreate_at());
                    chunksA.add(remindChildObjectA);
                }
                remindObject.put("chunks", chunksA);
            }
            jsonarray.add(remindObject);
        }
        main_data.put("to_team_notes", jsonarray);

        if (to_team_folder != null) {
            if (!StringUtils.isNull(to_team_folder.getFolder_id())) {
                JSONObject to_user_folderObject = new JSONObject();
                to_user_folderObject.put("parent_folder_id", to_team_folder.getParent_folder_id());
                to_user_folderObject.put("folder_id", to_team_folder.getFolder_id());
                to_user_folderObject.put("folder_name", to_team_folder.getFolder_name());
                to_user_folderObject.put("folder_icon", to_team_folder.getFolder_icon());
                to_user_folderObject.put("create_at", to_team_folder.getCreate_at());
                to_user_folderObject.put("fold_at", to_team_folder.getFold_at());
                main_data.put("to_team_folder", to_user_folderObject);
            }
        }

        String url_ = TeamUrls.timeline_notes_move_to_team;

        return HttpRequest.getSingleton().postAssembleSignatureRequest(url_, main_data.toJSONString(), true, false, "");
    }

}
