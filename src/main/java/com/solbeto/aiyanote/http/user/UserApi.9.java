package com.solbeto.aiyanote.http.user;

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
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds signed POST requests that move notes into a team. Each method flattens local note beans
 * and their chunks into one JSON body and sends it to a move_to_team URL.
 */
public class UserApi {

    /**
     * Moves one timeline note with its chunks into folderBean's team. folderBean must not be null,
     * because its team id is read unconditionally.
     */
    public PostRequest post_timeline_note_move_to_team(FolderBean folderBean, TimeLineBean noteBean, List<TimeLineModeBean> chunkList) {

        JSONObject jsonObject = new JSONObject();

        // Only a note that has a server id is named in from_user_note. A note without one goes out
        // only as to_team_note. The id sent is note_id, not server_id.
        if (!StringUtils.isNull(noteBean.getServer_id())) {
            JSONObject objectNote = new JSONObject();
            objectNote.put("note_id", noteBean.getNote_id());
            jsonObject.put("from_user_note", objectNote);

        }
        JSONObject objectTo = new JSONObject();
        objectTo.put("team_id", folderBean.getTeam_id());
        objectTo.put("title", noteBean.getTitle());
        objectTo.put("theme", noteBean.getTheme());
        objectTo.put("display", noteBean.getDisplay());
        objectTo.put("visibility", noteBean.getVisibility());
        objectTo.put("custom_bg_color", noteBean.getCustom_bg_color());
        objectTo.put("custom_style", noteBean.getCustom_style());
        objectTo.put("custom_theme", noteBean.getCustom_theme());
        objectTo.put("privacy", noteBean.getPrivacy());
        objectTo.put("local_at", noteBean.getLocal_at());
        objectTo.put("top", noteBean.getTop());
        objectTo.put("top_at", noteBean.getTop_at());
        objectTo.put("fold_at", noteBean.getFold_at());
        objectTo.put("create_at", noteBean.getCreate_at());

        JSONObject objectToFolder = new JSONObject();

        // The folder is nested inside to_team_note as to_folder, while the batch methods send it
        // at the top level as to_team_folder. Without a folder id the key is left out.
        if (!StringUtils.isNull(folderBean.getFolder_id())) {
            objectToFolder.put("parent_folder_id", folderBean.getParent_folder_id());
            objectToFolder.put("folder_id", folderBean.getFolder_id());
            objectToFolder.put("folder_name", folderBean.getFolder_name());
            objectToFolder.put("folder_icon", folderBean.getFolder_icon());
            objectToFolder.put("create_at", folderBean.getCreate_at());
            objectToFolder.put("fold_at", folderBean.getFold_at());
            objectTo.put("to_folder", objectToFolder);
        }

        JSONArray chunksArray = new JSONArray();
        for (TimeLineModeBean modeBean : chunkList) {
            JSONObject modeObject = new JSONObject();
            modeObject.put("content", modeBean.getContent());
            modeObject.put("priority", modeBean.getPriority());
            modeObject.put("remind_sms", modeBean.getRemind_sms());
            modeObject.put("remind_desktop_popup", modeBean.getRemind_desktop_popup());
            modeObject.put("remind_mobile_popup", modeBean.getRemind_mobile_popup());
            modeObject.put("remind_year", modeBean.getRemind_year());
            modeObject.put("remind_month", modeBean.getRemind_month());
            modeObject.put("remind_day", modeBean.getRemind_day());
            modeObject.put("remind_hour", modeBean.getRemind_hour());
            modeObject.put("remind_minute", modeBean.getRemind_minute());
            modeObject.put("remind_user_ids", modeBean.getRemind_user_ids());
            modeObject.put("create_at", modeBean.getCreate_at());

            chunksArray.add(modeObject);
        }

        // Unlike the batch methods, "chunks" is always written here, as an empty array when
        // chunkList is empty. chunkList must not be null, or the loop above throws.
        objectTo.put("chunks", chunksArray);

        jsonObject.put("to_team_note", objectTo);

        // With default settings fastjson leaves out keys whose value is null. Any getter above
        // that returns null drops that field from the body instead of sending null.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.timeline_note_move_to_team, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * Moves ordinary notes into folderBean's team in one request. noteBeans_user are also listed
     * by id under from_user_notes. noteBeans_other are sent only as new team notes. Both lists
     * must be non-null.
     */
    public PostRequest post_common_notes_move_to_team(FolderBean folderBean, List<OrdinaryBean> noteBeans_user, List<OrdinaryBean> noteBeans_other) {

        JSONObject jsonObject = new JSONObject();

        // folderBean is dereferenced here, so it must not be null for any of the batch methods.
        jsonObject.put("to_team_id", folderBean.getTeam_id());

        JSONArray noteIdArray = new JSONArray();
        for (OrdinaryBean ordinaryBean : noteBeans_user) {
            JSONObject objectUser = new JSONObject();
            objectUser.put("note_id", ordinaryBean.getNote_id());
            noteIdArray.add(objectUser);
        }

        // Always present, even as an empty array when noteBeans_user is empty.
        jsonObject.put("from_user_notes", noteIdArray);

        List<OrdinaryBean> ordinaryBeans = new ArrayList<>();
        ordinaryBeans.addAll(noteBeans_user);
        // User notes are added first, then the others. The first N entries of to_team_notes
        // therefore follow the same order as the N ids in from_user_notes. With two user notes and
        // one other, from_user_notes has 2 entries and to_team_notes has 3.
        ordinaryBeans.addAll(noteBeans_other);


        JSONArray notesArray = new JSONArray();
        for (OrdinaryBean ordinaryBean : ordinaryBeans) {
            JSONObject objectNote = new JSONObject();
            objectNote.put("title", ordinaryBean.getTitle());
            objectNote.put("theme", ordinaryBean.getTheme());
            objectNote.put("custom_theme", ordinaryBean.getCustom_theme());
            objectNote.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
            objectNote.put("custom_style", ordinaryBean.getCustom_style());
            objectNote.put("display", ordinaryBean.getDisplay());
            objectNote.put("visibility", ordinaryBean.getVisibility());
            objectNote.put("privacy", ordinaryBean.getPrivacy());
            objectNote.put("top", ordinaryBean.getTop());
            objectNote.put("top_at", ordinaryBean.getTop_at());
            objectNote.put("content", ordinaryBean.getContent());
            objectNote.put("local_at", ordinaryBean.getLocal_at());
            objectNote.put("create_at", ordinaryBean.getCreate_at());
            objectNote.put("fold_at", ordinaryBean.getFold_at());

            notesArray.add(objectNote);

        }
        jsonObject.put("to_team_notes", notesArray);


        /**
         * 文件夹
         */
        if (folderBean != null && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("parent_folder_id", folderBean.getParent_folder_id());
            folderObject.put("folder_id", folderBean.getFolder_id());
            folderObject.put("folder_name", folderBean.getFolder_name());
            folderObject.put("folder_icon", folderBean.getFolder_icon());
            folderObject.put("create_at", folderBean.getCreate_at());
            folderObject.put("fold_at", folderBean.getFold_at());

            jsonObject.put("to_team_folder", folderObject);
        }

        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.common_notes_move_to_team, jsonObject.toJSONString(), true, false, "");
    }

    public PostRequest post_todo_notes_move_to_team(FolderBean folderBean, LinkedHashMap<StandBysBean, List<StandBysChildBean>> resultMap_user, LinkedHashMap<StandBysBean, List<StandBysChildBean>> resultMap_other) {


        JSONObject jsonObject = new JSONObject();

        jsonObject.put("to_team_id", folderBean.getTeam_id());

        JSONArray noteIdArray = new JSONArray();
        // Only notes from the user map are listed by id. resultMap_other adds content to
        // to_team_notes but no from_user_notes entry. An empty user map still sends an empty
        // from_user_notes array.
        for (StandBysBean noteBean : resultMap_user.keySet()) {
            JSONObject objectUser = new JSONObject();
            objectUser.put("note_id", noteBean.getNote_id());
            noteIdArray.add(objectUser);
        }

        jsonObject.put("from_user_notes", noteIdArray);


        LinkedHashMap<StandBysBean, List<StandBysChildBean>> resultMap_New = new LinkedHashMap<>();

        resultMap_New.putAll(resultMap_user);
        // putAll keeps the position of a key that is already present. A note found in both maps
        // (by StandBysBean equals/hashCode) therefore appears once, at its place among the user
        // notes, and takes its chunk list from resultMap_other. Its id is still listed in
        // from_user_notes.
        resultMap_New.putAll(resultMap_other);


        JSONArray notesArray = new JSONArray();

        for (StandBysBean noteBean : resultMap_New.keySet()) {

            List<StandBysChildBean> chunkBeans = resultMap_New.get(noteBean);

            JSONObject objectNote = new JSONObject();
            objectNote.put("title", noteBean.getTitle());
            objectNote.put("theme", noteBean.getTheme());
            objectNote.put("custom_theme", noteBean.getCustom_theme());
            objectNote.put("custom_bg_color", noteBean.getCustom_bg_color());
            objectNote.put("custom_style", noteBean.getCustom_style());
            objectNote.put("display", noteBean.getDisplay());
            objectNote.put("visibility", noteBean.getVisibility());
            objectNote.put("privacy", noteBean.getPrivacy());
            objectNote.put("top", noteBean.getTop());
            objectNote.put("top_at", noteBean.getTop_at());
            objectNote.put("create_at", noteBean.getCreate_at());
            objectNote.put("fold_at", noteBean.getFold_at());

            // A note whose chunk list is null or empty gets no "chunks" key at all, rather than an
            // empty array.
            if (chunkBeans != null && !chunkBeans.isEmpty()) {
                JSONArray chunkArray = new JSONArray();
                // Each chunk keeps its own sort, done state, doer and creator fields, so the team
                // copy carries that state across.
                for (StandBysChildBean chunkBean : chunkBeans) {

                    JSONObject chunkObject = new JSONObject();

                    chunkObject.put("content", chunkBean.getContent());
                    chunkObject.put("sort", chunkBean.getSort());
                    chunkObject.put("priority", chunkBean.getPriority());
                    chunkObject.put("create_at", chunkBean.getCreate_at());
                    chunkObject.put("top", chunkBean.getTop());
                    chunkObject.put("top_at", chunkBean.getTop_at());
                    chunkObject.put("notify_sms", chunkBean.getNotify_sms());
                    chunkObject.put("notify_desktop_popup", chunkBean.getNotify_desktop_popup());
                    chunkObject.put("notify_mobile_popup", chunkBean.getNotify_mobile_popup());
                    chunkObject.put("notify_year", chunkBean.getNotify_year());
                    chunkObject.put("notify_month", chunkBean.getNotify_month());
                    chunkObject.put("notify_day", chunkBean.getNotify_day());
                    chunkObject.put("notify_hour", chunkBean.getNotify_hour());
                    chunkObject.put("notify_minute", chunkBean.getNotify_minute());
                    chunkObject.put("notify_user_ids", chunkBean.getNotify_user_ids());
                    chunkObject.put("over_user_ids", chunkBean.getOver_user_ids());
                    chunkObject.put("notify_predefined_aheads", chunkBean.getNotify_predefined_aheads());
                    chunkObject.put("notify_custom_aheads", chunkBean.getNotify_custom_aheads());
                    chunkObject.put("constant_pattern", chunkBean.getConstant_pattern());
                    chunkObject.put("constant_days_of_week", chunkBean.getConstant_days_of_week());
                    chunkObject.put("constant_days_of_month", chunkBean.getConstant_days_of_month());
                    chunkObject.put("constant_months_of_year", chunkBean.getConstant_months_of_year());
                    chunkObject.put("constant_days_of_year", chunkBean.getConstant_days_of_year());
                    chunkObject.put("constant_dates", chunkBean.getConstant_dates());
                    chunkObject.put("constant_year_from", chunkBean.getConstant_year_from());
                    chunkObject.put("constant_month_from", chunkBean.getConstant_month_from());
                    chunkObject.put("constant_day_from", chunkBean.getConstant_day_from());
                    chunkObject.put("constant_year_to", chunkBean.getConstant_year_to());
                    chunkObject.put("constant_month_to", chunkBean.getConstant_month_to());
                    chunkObject.put("constant_day_to", chunkBean.getConstant_day_to());
                    chunkObject.put("constant_over_pattern", chunkBean.getConstant_over_pattern());
                    chunkObject.put("constant_times", chunkBean.getConstant_times());
                    chunkObject.put("constant_at", chunkBean.getConstant_at());
                    chunkObject.put("creater_id", chunkBean.getCreater_id());
                    chunkObject.put("creater_nickname", chunkBean.getCreater_nickname());
                    chunkObject.put("creater_username", chunkBean.getCreater_username());
                    chunkObject.put("done", chunkBean.getDone());
                    chunkObject.put("closed", chunkBean.getClosed());
                    chunkObject.put("done_at", chunkBean.getDone_at());
                    chunkObject.put("doer_id", chunkBean.getDoer_id());
                    chunkObject.put("doer_nickname", chunkBean.getDoer_nickname());
                    chunkObject.put("doer_username", chunkBean.getDoer_username());

                    chunkArray.add(chunkObject);
                }


                objectNote.put("chunks", chunkArray);
            }

            notesArray.add(objectNote);
        }

        jsonObject.put("to_team_notes", notesArray);


        /**
         * 文件夹
         */
        if (folderBean != null && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("parent_folder_id", folderBean.getParent_folder_id());
            folderObject.put("folder_id", folderBean.getFolder_id());
            folderObject.put("folder_name", folderBean.getFolder_name());
            folderObject.put("folder_icon", folderBean.getFolder_icon());
            folderObject.put("create_at", folderBean.getCreate_at());
            folderObject.put("fold_at", folderBean.getFold_at());

            jsonObject.put("to_team_folder", folderObject);
        }

        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.todo_notes_move_to_team, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * Moves remind notes and their chunks into folderBean's team. Only the keys of resultMap_user
     * are listed under from_user_notes. Both maps must be non-null.
     */
    public PostRequest post_remind_notes_move_to_team(FolderBean folderBean, LinkedHashMap<RemindBean, List<RemindChildBean>> resultMap_user, LinkedHashMap<RemindBean, List<RemindChildBean>> resultMap_other) {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("to_team_id", folderBean.getTeam_id());

        JSONArray noteIdArray = new JSONArray();
        for (RemindBean noteBean : resultMap_user.keySet()) {
            JSONObject objectUser = new JSONObject();
            objectUser.put("note_id", noteBean.getNote_id());
            noteIdArray.add(objectUser);
        }

        jsonObject.put("from_user_notes", noteIdArray);


        LinkedHashMap<RemindBean, List<RemindChildBean>> resultMap_New = new LinkedHashMap<>();

        resultMap_New.putAll(resultMap_user);
        resultMap_New.putAll(resultMap_other);


        JSONArray notesArray = new JSONArray();

        for (RemindBean noteBean : resultMap_New.keySet()) {

            List<RemindChildBean> chunkBeans = resultMap_New.get(noteBean);

            JSONObject objectNote = new JSONObject();

            objectNote.put("title", noteBean.getTitle());
            objectNote.put("theme", noteBean.getTheme());
            objectNote.put("custom_theme", noteBean.getCustom_theme());
            objectNote.put("custom_bg_color", noteBean.getCustom_bg_color());
            objectNote.put("custom_style", noteBean.getCustom_style());
            objectNote.put("display", noteBean.getDisplay());
            objectNote.put("visibility", noteBean.getVisibility());
            objectNote.put("privacy", noteBean.getPrivacy());
            objectNote.put("top", noteBean.getTop());
            objectNote.put("top_at", noteBean.getTop_at());
            objectNote.put("create_at", noteBean.getCreate_at());
            objectNote.put("fold_at", noteBean.getFold_at());

            // A null or empty chunk list leaves the "chunks" key out of this note.
            if (chunkBeans != null && !chunkBeans.isEmpty()) {
                JSONArray chunkArray = new JSONArray();

                // Remind chunks carry the pattern, day, hour range and interval fields. The
                // timeline chunk shape sends only a single year/month/day/hour/minute.
                for (RemindChildBean chunkBean : chunkBeans) {
                    JSONObject chunkObject = new JSONObject();

                    chunkObject.put("content", chunkBean.getContent());
                    chunkObject.put("remind_pattern", chunkBean.getRemind_pattern());
                    chunkObject.put("remind_sms", chunkBean.getRemind_sms());
                    chunkObject.put("remind_desktop_popup", chunkBean.getRemind_desktop_popup());
                    chunkObject.put("remind_mobile_popup", chunkBean.getRemind_mobile_popup());
                    chunkObject.put("remind_year", chunkBean.getRemind_year());
                    chunkObject.put("remind_month", chunkBean.getRemind_month());
                    chunkObject.put("remind_days_of_month", chunkBean.getRemind_days_of_month());
                    chunkObject.put("remind_days_of_week", chunkBean.getRemind_days_of_week());
                    chunkObject.put("remind_hour", chunkBean.getRemind_hour());
                    chunkObject.put("remind_minute", chunkBean.getRemind_minute());
                    chunkObject.put("remind_user_ids", chunkBean.getRemind_user_ids());
                    chunkObject.put("remind_day", chunkBean.getRemind_day());
                    chunkObject.put("remind_hour_from", chunkBean.getRemind_hour_from());
                    chunkObject.put("remind_hour_to", chunkBean.getRemind_hour_to());
                    chunkObject.put("remind_minute_from", chunkBean.getRemind_minute_from());
                    chunkObject.put("remind_minute_to", chunkBean.getRemind_minute_to());
                    chunkObject.put("remind_interval", chunkBean.getRemind_interval());
                    chunkObject.put("sort", chunkBean.getSort());
                    chunkObject.put("top", chunkBean.getTop());
                    chunkObject.put("top_at", chunkBean.getTop_at());
                    chunkObject.put("create_at", chunkBean.getCreate_at());

                    chunkArray.add(chunkObject);
                }

                objectNote.put("chunks", chunkArray);
            }

            notesArray.add(objectNote);
        }

        jsonObject.put("to_team_notes", notesArray);

        /**
         * 文件夹
         */
        if (folderBean != null && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("parent_folder_id", folderBean.getParent_folder_id());
            folderObject.put("folder_id", folderBean.getFolder_id());
            folderObject.put("folder_name", folderBean.getFolder_name());
            folderObject.put("folder_icon", folderBean.getFolder_icon());
            folderObject.put("create_at", folderBean.getCreate_at());
            folderObject.put("fold_at", folderBean.getFold_at());

            jsonObject.put("to_team_folder", folderObject);
        }

        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.remind_notes_move_to_team, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * Batch form of post_timeline_note_move_to_team. Here every key of resultMap_user is listed by
     * note_id whether or not it has a server id, and the folder goes at the top level.
     */
    public PostRequest post_timeline_notes_move_to_team(FolderBean folderBean, LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> resultMap_user, LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> resultMap_other) {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("to_team_id", folderBean.getTeam_id());

        JSONArray noteIdArray = new JSONArray();
        for (TimeLineBean noteBean : resultMap_user.keySet()) {
            JSONObject objectUser = new JSONObject();
            objectUser.put("note_id", noteBean.getNote_id());
            noteIdArray.add(objectUser);
        }

        jsonObject.put("from_user_notes", noteIdArray);


        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> resultMap_New = new LinkedHashMap<>();

        resultMap_New.putAll(resultMap_user);
        resultMap_New.putAll(resultMap_other);


        JSONArray notesArray = new JSONArray();

        for (TimeLineBean noteBean : resultMap_New.keySet()) {
            List<TimeLineModeBean> chunkBeans = resultMap_New.get(noteBean);

            JSONObject objectNote = new JSONObject();

            objectNote.put("title", noteBean.getTitle());
            objectNote.put("theme", noteBean.getTheme());
            objectNote.put("custom_theme", noteBean.getCustom_theme());
            objectNote.put("custom_bg_color", noteBean.getCustom_bg_color());
            objectNote.put("custom_style", noteBean.getCustom_style());
            objectNote.put("display", noteBean.getDisplay());
            objectNote.put("visibility", noteBean.getVisibility());
            objectNote.put("privacy", noteBean.getPrivacy());
            objectNote.put("top", noteBean.getTop());
            objectNote.put("top_at", noteBean.getTop_at());
            objectNote.put("create_at", noteBean.getCreate_at());
            objectNote.put("fold_at", noteBean.getFold_at());

            // A null or empty chunk list leaves the "chunks" key out of this note.
            if (chunkBeans != null && !chunkBeans.isEmpty()) {
                JSONArray chunkArray = new JSONArray();

                // Same chunk fields as the single-note timeline request, so both endpoints receive
                // identical chunk objects.
                for (TimeLineModeBean chunkBean : chunkBeans) {
                    JSONObject chunkObject = new JSONObject();

                    chunkObject.put("content", chunkBean.getContent());
                    chunkObject.put("priority", chunkBean.getPriority());
                    chunkObject.put("remind_sms", chunkBean.getRemind_sms());
                    chunkObject.put("remind_desktop_popup", chunkBean.getRemind_desktop_popup());
                    chunkObject.put("remind_mobile_popup", chunkBean.getRemind_mobile_popup());
                    chunkObject.put("remind_year", chunkBean.getRemind_year());
                    chunkObject.put("remind_month", chunkBean.getRemind_month());
                    chunkObject.put("remind_day", chunkBean.getRemind_day());
                    chunkObject.put("remind_hour", chunkBean.getRemind_hour());
                    chunkObject.put("remind_minute", chunkBean.getRemind_minute());
                    chunkObject.put("remind_user_ids", chunkBean.getRemind_user_ids());
                    chunkObject.put("create_at", chunkBean.getCreate_at());

                    chunkArray.add(chunkObject);
                }

                objectNote.put("chunks", chunkArray);
            }

            notesArray.add(objectNote);
        }

        jsonObject.put("to_team_notes", notesArray);


        /**
         * 文件夹
         */
        if (folderBean != null && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("parent_folder_id", folderBean.getParent_folder_id());
            folderObject.put("folder_id", folderBean.getFolder_id());
            folderObject.put("folder_name", folderBean.getFolder_name());
            folderObject.put("folder_icon", folderBean.getFolder_icon());
            folderObject.put("create_at", folderBean.getCreate_at());
            folderObject.put("fold_at", folderBean.getFold_at());

            jsonObject.put("to_team_folder", folderObject);
        }

        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.timeline_notes_move_to_team, jsonObject.toJSONString(), true, false, "");
    }
}
