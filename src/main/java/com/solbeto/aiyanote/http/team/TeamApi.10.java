package com.solbeto.aiyanote.http.team;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Builds the signed POST requests that move notes, to-do notes and folders between personal and
 * team spaces. Each method only assembles the JSON body and returns the PostRequest unsent, so the
 * caller executes it and handles the result.
 */
public class TeamApi {

    /**
     * 个人的笔记移动到团队中
     */
    public PostRequest post_common_note_move_to_team(FolderBean toFolder, OrdinaryBean ordinaryBean) {
        JSONObject jsonObject = new JSONObject();
        // "from_team_note" is added only when the note has a non-empty server id. Without it the
        // body holds only the destination copy and names no source note.
        if(!StringUtils.isNull(ordinaryBean.getServer_id())) {
            JSONObject fromObject = new JSONObject();
            fromObject.put("team_id", ordinaryBean.getTeam_id());
            fromObject.put("note_id", ordinaryBean.getNote_id());
            jsonObject.put("from_team_note", fromObject);
        }
        JSONObject toObject = new JSONObject();
        // toFolder is dereferenced unconditionally, so it must not be null even when no target
        // folder is chosen. Pass a bean with an empty folder id in that case.
        toObject.put("team_id", toFolder.getTeam_id());
        toObject.put("title", ordinaryBean.getTitle());
        toObject.put("content", ordinaryBean.getContent());
        toObject.put("theme", ordinaryBean.getTheme());
        toObject.put("display", ordinaryBean.getDisplay());
        toObject.put("visibility", ordinaryBean.getVisibility());
        toObject.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
        toObject.put("custom_style", ordinaryBean.getCustom_style());
        toObject.put("custom_theme", ordinaryBean.getCustom_theme());
        toObject.put("privacy", ordinaryBean.getPrivacy());
        toObject.put("local_at", ordinaryBean.getLocal_at());
        toObject.put("top", ordinaryBean.getTop());
        toObject.put("top_at", ordinaryBean.getTop_at());
        toObject.put("fold_at", ordinaryBean.getFold_at());
        toObject.put("create_at", ordinaryBean.getCreate_at());
        // The folder object is built every time but attached as "to_folder" only when the target
        // has a non-empty folder id. Otherwise the note goes in with no folder.
        JSONObject folderObject = new JSONObject();
        if(!StringUtils.isNull(toFolder.getFolder_id())) {
            folderObject.put("parent_folder_id", toFolder.getParent_folder_id());
            folderObject.put("folder_id", toFolder.getFolder_id());
            folderObject.put("folder_name", toFolder.getFolder_name());
            folderObject.put("folder_icon", toFolder.getFolder_icon());
            folderObject.put("create_at", toFolder.getCreate_at());
            folderObject.put("fold_at", toFolder.getFold_at());
            toObject.put("to_folder", folderObject);
        }
        jsonObject.put("to_team_note", toObject);
        String url = TeamUrls.common_note_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(),
                true, false, "");
    }
    /**
     * 团队笔记移动到个人中
     */
    public PostRequest post_common_note_move_to_user(FolderBean toFolder, OrdinaryBean ordinaryBean) {
        JSONObject jsonObject = new JSONObject();
        // Same rule as the team-bound move: the source is named only when the note has a non-empty
        // server id.
        if(!StringUtils.isNull(ordinaryBean.getServer_id())) {
            JSONObject fromObject = new JSONObject();
            fromObject.put("team_id", ordinaryBean.getTeam_id());
            fromObject.put("note_id", ordinaryBean.getNote_id());
            jsonObject.put("from_team_note", fromObject);
        }
        // Unlike the team-bound body, the personal destination carries no team_id.
        JSONObject toObject = new JSONObject();
        toObject.put("title", ordinaryBean.getTitle());
        toObject.put("content", ordinaryBean.getContent());
        toObject.put("theme", ordinaryBean.getTheme());
        toObject.put("display", ordinaryBean.getDisplay());
        toObject.put("visibility", ordinaryBean.getVisibility());
        toObject.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
        toObject.put("custom_style", ordinaryBean.getCustom_style());
        toObject.put("custom_theme", ordinaryBean.getCustom_theme());
        toObject.put("privacy", ordinaryBean.getPrivacy());
        toObject.put("local_at", ordinaryBean.getLocal_at());
        toObject.put("top", ordinaryBean.getTop());
        toObject.put("top_at", ordinaryBean.getTop_at());
        toObject.put("fold_at", ordinaryBean.getFold_at());
        toObject.put("create_at", ordinaryBean.getCreate_at());
        JSONObject folderObject = new JSONObject();
        // toFolder must be non-null here as well. Only an empty folder id leaves "to_folder" out.
        if(!StringUtils.isNull(toFolder.getFolder_id())) {
            folderObject.put("parent_folder_id", toFolder.getParent_folder_id());
            folderObject.put("folder_id", toFolder.getFolder_id());
            folderObject.put("folder_name", toFolder.getFolder_name());
            folderObject.put("folder_icon", toFolder.getFolder_icon());
            folderObject.put("create_at", toFolder.getCreate_at());
            folderObject.put("fold_at", toFolder.getFold_at());
            toObject.put("to_folder", folderObject);
        }
        jsonObject.put("to_user_note", toObject);
        String url = TeamUrls.common_note_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(),
                true, false, "");
    }


    /**
     * 文件夹移动到目标文件夹中
     */
    public PostRequest post_folder_move(FolderBean toFolder, FolderBean folderBean) {
        JSONObject jsonObject = new JSONObject();
        // The folder being moved is identified by team_id and folder_id. Its fold_at is sent
        // alongside them.
        jsonObject.put("team_id", folderBean.getTeam_id());
        jsonObject.put("folder_id", folderBean.getFolder_id());
        jsonObject.put("fold_at", folderBean.getFold_at());
        // Here toFolder may be null. A null target or an empty folder id sends no "to_folder" key
        // at all.
        if(toFolder!=null && !StringUtils.isNull(toFolder.getFolder_id())){
            JSONObject object = new JSONObject();
            object.put("parent_folder_id", toFolder.getParent_folder_id());
            object.put("folder_id", toFolder.getFolder_id());
            object.put("folder_name", toFolder.getFolder_name());
            object.put("folder_icon", toFolder.getFolder_icon());
            object.put("create_at", toFolder.getCreate_at());
            object.put("fold_at", toFolder.getFold_at());
            jsonObject.put("to_folder",object);
        }
        String url = TeamUrls.folder_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(),
                true, false, "");
    }




    /**
     * 团队笔记移动到个人中
     */
    public PostRequest post_common_notes_move_to_user(String team_id, FolderBean folderBean,
                                                      List<OrdinaryBean> ordinaryBeans,
                                                      List<OrdinaryBean> noordinaryBeans) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from_team_id",team_id);
        JSONArray fromArray = new JSONArray();
        // Only notes in ordinaryBeans are listed as sources. The body keeps just their note_id, so
        // an empty ordinaryBeans gives an empty "from_team_notes" array. Both lists must be
        // non-null, or the loops throw.
        for(OrdinaryBean b : ordinaryBeans) {
            JSONObject object = new JSONObject();
            object.put("note_id", b.getNote_id());
            fromArray.add(object);
        }
        jsonObject.put("from_team_notes", fromArray);
        // The destination array keeps this order: all ordinaryBeans, then all noordinaryBeans. For
        // example, 2 + 3 beans give 2 source entries and 5 destination entries. A bean present in
        // both lists is sent twice.
        List<OrdinaryBean> list = new ArrayList<>();
        list.addAll(ordinaryBeans);
        list.addAll(noordinaryBeans);
        // Each destination entry copies the note fields but not its note_id or team_id.
        JSONArray toArray = new JSONArray();
        for(OrdinaryBean b : list) {
            JSONObject object = new JSONObject();
            object.put("title", b.getTitle());
            object.put("theme", b.getTheme());
            object.put("custom_theme", b.getCustom_theme());
            object.put("custom_bg_color", b.getCustom_bg_color());
            object.put("custom_style", b.getCustom_style());
            object.put("display", b.getDisplay());
            object.put("visibility", b.getVisibility());
            object.put("privacy", b.getPrivacy());
            object.put("top", b.getTop());
            object.put("top_at", b.getTop_at());
            object.put("content", b.getContent());
            object.put("local_at", b.getLocal_at());
            object.put("create_at", b.getCreate_at());
            object.put("fold_at", b.getFold_at());
            toArray.add(object);
        }
        jsonObject.put("to_user_notes", toArray);
        // The target folder is optional here. A null folderBean or an empty folder id sends no
        // "to_user_folder".
        if(null!=folderBean && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("parent_folder_id", folderBean.getParent_folder_id());
            folderObject.put("folder_id", folderBean.getFolder_id());
            folderObject.put("folder_name", folderBean.getFolder_name());
            folderObject.put("folder_icon", folderBean.getFolder_icon());
            folderObject.put("create_at", folderBean.getCreate_at());
            folderObject.put("fold_at", folderBean.getFold_at());
            jsonObject.put("to_user_folder", folderObject);
        }
        String url = TeamUrls.common_notes_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(),
                true, false, "");
    }
    /**
     * 笔记移动到团队中
     */
    public PostRequest post_common_notes_move_to_team(String team_id, FolderBean folderBean,
                                                      List<OrdinaryBean> ordinaryBeans,
                                                      List<OrdinaryBean> noordinaryBeans) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from_team_id",team_id);
        // folderBean is dereferenced before the folder check below, so it must be non-null. The
        // destination team id always comes from it, even when no folder is chosen.
        jsonObject.put("to_team_id",folderBean.getTeam_id());
        JSONArray fromArray = new JSONArray();
        // As in the user-bound batch, only ordinaryBeans are named as sources. noordinaryBeans
        // appear only as destination copies.
        for(OrdinaryBean b : ordinaryBeans) {
            JSONObject object = new JSONObject();
            object.put("note_id", b.getNote_id());
            fromArray.add(object);
        }
        jsonObject.put("from_team_notes", fromArray);
        // Destination order is ordinaryBeans first, then noordinaryBeans. Duplicates are not
        // removed.
        List<OrdinaryBean> list = new ArrayList<>();
        list.addAll(ordinaryBeans);
        list.addAll(noordinaryBeans);
        JSONArray toArray = new JSONArray();
        for(OrdinaryBean b : list) {
            JSONObject object = new JSONObject();
            object.put("title", b.getTitle());
            object.put("theme", b.getTheme());
            object.put("custom_theme", b.getCustom_theme());
            object.put("custom_bg_color", b.getCustom_bg_color());
            object.put("custom_style", b.getCustom_style());
            object.put("display", b.getDisplay());
            object.put("visibility", b.getVisibility());
            object.put("privacy", b.getPrivacy());
            object.put("top", b.getTop());
            object.put("top_at", b.getTop_at());
            object.put("content", b.getContent());
            object.put("local_at", b.getLocal_at());
            object.put("create_at", b.getCreate_at());
            object.put("fold_at", b.getFold_at());
            toArray.add(object);
        }
        jsonObject.put("to_team_notes", toArray);
        // When folderBean is non-null but its folder id is empty, the notes are placed in the team
        // with no "to_team_folder".
        if(null!=folderBean && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("parent_folder_id", folderBean.getParent_folder_id());
            folderObject.put("folder_id", folderBean.getFolder_id());
            folderObject.put("folder_name", folderBean.getFolder_name());
            folderObject.put("folder_icon", folderBean.getFolder_icon());
            folderObject.put("create_at", folderBean.getCreate_at());
            folderObject.put("fold_at", folderBean.getFold_at());
            jsonObject.put("to_team_folder", folderObject);
        }
        String url = TeamUrls.common_notes_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(),
                true, false, "");
    }
    /**
     * 团队待办事项移动到个人中
     */
    public PostRequest post_todo_notes_move_to_user(String team_id, FolderBean folderBean,
                                                    LinkedHashMap<StandBysBean, List<StandBysChildBean>> standBysBeans,
                                                    LinkedHashMap<StandBysBean, List<StandBysChildBean>> nostandBysBeans){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from_team_id",team_id);
        JSONArray fromArray = new JSONArray();
        // Only keys of standBysBeans are listed as sources to remove. Notes that exist only in
        // nostandBysBeans are sent as destination copies with no matching source entry.
        for(StandBysBean b : standBysBeans.keySet()) {
            JSONObject object = new JSONObject();
            object.put("note_id", b.getNote_id());
            fromArray.add(object);
        }
        jsonObject.put("from_team_notes", fromArray);
        // Merges both maps into one ordered copy so the destination array lists the standBysBeans
        // entries first, then the nostandBysBeans entries. If the same key is in both maps, the
        // second putAll replaces its child list but keeps the key in its first position, so that
        // note is sent once with the nostandBysBeans children.
        LinkedHashMap<StandBysBean, List<StandBysChildBean>>  map =new LinkedHashMap<>();
        map.putAll(standBysBeans);
        map.putAll(nostandBysBeans);
        JSONArray toArray = new JSONArray();
        for(StandBysBean b : (Set<StandBysBean>) map.keySet()) {
            // May be null when a key was mapped to null. That case is handled the same as an empty
            // list.
            List<StandBysChildBean> standBysChildBeans = map.get(b);

            JSONObject object = new JSONObject();
            // To-do notes carry no note-level "content". Their text travels per item inside
            // "chunks".
            object.put("title", b.getTitle());
            object.put("theme", b.getTheme());
            object.put("custom_theme", b.getCustom_theme());
            object.put("custom_bg_color", b.getCustom_bg_color());
            object.put("custom_style", b.getCustom_style());
            object.put("display", b.getDisplay());
            object.put("visibility", b.getVisibility());
            object.put("privacy", b.getPrivacy());
            object.put("top", b.getTop());
            object.put("top_at", b.getTop_at());
            object.put("create_at", b.getCreate_at());
            object.put("fold_at", b.getFold_at());
            // The "chunks" key is left out entirely when a note has a null or empty child list,
            // rather than sent as an empty array.
            if(null!=standBysChildBeans && !standBysChildBeans.isEmpty()) {
                JSONArray Array = new JSONArray();
                for(StandBysChildBean child : standBysChildBeans) {
                    JSONObject obj = new JSONObject();
                    obj.put("content", child.getContent());
                    obj.put("sort", child.getSort());
                    obj.put("priority", child.getPriority());
                    obj.put("create_at", child.getCreate_at());
                    obj.put("top", child.getTop());
                    obj.put("top_at", child.getTop_at());
                    obj.put("notify_sms", child.getNotify_sms());
                    obj.put("notify_desktop_popup", child.getNotify_desktop_popup());
                    obj.put("notify_mobile_popup", child.getNotify_mobile_popup());
                    obj.put("notify_year", child.getNotify_year());
                    obj.put("notify_month", child.getNotify_month());
                    obj.put("notify_day", child.getNotify_day());
                    obj.put("notify_hour", child.getNotify_hour());
                    obj.put("notify_minute", child.getNotify_minute());
                    obj.put("notify_predefined_aheads", child.getNotify_predefined_aheads());
                    obj.put("notify_custom_aheads", child.getNotify_custom_aheads());
                    obj.put("constant_pattern", child.getConstant_pattern());
                    obj.put("constant_days_of_week", child.getConstant_days_of_week());
                    obj.put("constant_days_of_month", child.getConstant_days_of_month());
                    obj.put("constant_months_of_year", child.getConstant_months_of_year());
                    obj.put("constant_days_of_year", child.getConstant_days_of_year());
                    obj.put("constant_dates", child.getConstant_dates());
                    obj.put("constant_year_from", child.getConstant_year_from());
                    obj.put("constant_month_from", child.getConstant_month_from());
                    obj.put("constant_day_from", child.getConstant_day_from());
                    obj.put("constant_year_to", child.getConstant_year_to());
                    obj.put("constant_month_to", child.getConstant_month_to());
                    obj.put("constant_day_to", child.getConstant_day_to());
                    obj.put("constant_over_pattern", child.getConstant_over_pattern());
                    obj.put("constant_times", child.getConstant_times());
                    obj.put("constant_at", child.getConstant_at());
                    // Creator and doer identity fields are copied as they are, so the moved items
                    // keep who made and who finished them.
                    obj.put("creater_id", child.getCreater_id());
                    obj.put("creater_nickname", child.getCreater_nickname());
                    obj.put("creater_username", child.getCreater_username());
                    obj.put("done", child.getDone());
                    obj.put("closed", child.getClosed());
                    obj.put("done_at", child.getDone_at());
                    obj.put("doer_id", child.getDoer_id());
                    obj.put("doer_nickname", child.getDoer_nickname());
                    obj.put("doer_username", child.getDoer_username());
                    Array.add(obj);
                }

                object.put("chunks", Array);
            }
            toArray.add(object);
        }
        jsonObject.put("to_user_notes", toArray);
        if(null!=folderBean && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("parent_folder_id", folderBean.getParent_folder_id());
            folderObject.put("folder_id", folderBean.getFolder_id());
            folderObject.put("folder_name", folderBean.getFolder_name());
            folderObject.put("folder_icon", folderBean.getFolder_icon());
            folderObject.put("create_at", folderBean.getCreate_at());
            folderObject.put("fold_at", folderBean.getFold_at());
            jsonObject.put("to_user_folder", folderObject);
        }
        String url = TeamUrls.todo_notes_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(),
                true, false, "");
    }
    /**
     * 待办事项移动到团队中
     */
    public PostRequest post_todo_notes_move_to_team(String team_id, FolderBean folderBean,
                                                    LinkedHashMap<StandBysBean, List<StandBysChildBean>> standBysBeans,
                                                    LinkedHashMap<StandBysBean, List<StandBysChildBean>> nostandBysBeans){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from_team_id",team_id);
        // folderBean must be non-null, because to_team_id is read from it before the optional
        // folder check further down.
        jsonObject.put("to_team_id",folderBean.getTeam_id());
        JSONArray fromArray = new JSONArray();
        // Source entries come only from standBysBeans keys, in that map's iteration order.
        for(StandBysBean b : standBysBeans.keySet()) {
            JSONObject object = new JSONObject();
            object.put("note_id", b.getNote_id());
            fromArray.add(object);
        }
        jsonObject.put("from_team_notes", fromArray);
        // Same merge rule as the user-bound version: standBysBeans keys first, and on a shared key
        // the nostandBysBeans child list wins but the key keeps its first position.
        LinkedHashMap<StandBysBean, List<StandBysChildBean>>  map =new LinkedHashMap<>();
        map.putAll(standBysBeans);
        map.putAll(nostandBysBeans);
        JSONArray toArray = new JSONArray();
        for(StandBysBean b : (Set<StandBysBean>) map.keySet()) {
            List<StandBysChildBean> standBysChildBeans = map.get(b);

            JSONObject object = new JSONObject();
            object.put("title", b.getTitle());
            object.put("theme", b.getTheme());
            object.put("custom_theme", b.getCustom_theme());
            object.put("custom_bg_color", b.getCustom_bg_color());
            object.put("custom_style", b.getCustom_style());
            object.put("display", b.getDisplay());
            object.put("visibility", b.getVisibility());
            object.put("privacy", b.getPrivacy());
            object.put("top", b.getTop());
            object.put("top_at", b.getTop_at());
            object.put("create_at", b.getCreate_at());
            object.put("fold_at", b.getFold_at());
            // A null or empty child list leaves "chunks" out of that note.
            if(null!=standBysChildBeans && !standBysChildBeans.isEmpty()) {
                JSONArray Array = new JSONArray();
                for(StandBysChildBean child : standBysChildBeans) {
                    JSONObject obj = new JSONObject();
                    obj.put("content", child.getContent());
                    obj.put("sort", child.getSort());
                    obj.put("priority", child.getPriority());
                    obj.put("create_at", child.getCreate_at());
                    obj.put("top", child.getTop());
                    obj.put("top_at", child.getTop_at());
                    obj.put("notify_sms", child.getNotify_sms());
                    obj.put("notify_desktop_popup", child.getNotify_desktop_popup());
                    obj.put("notify_mobile_popup", child.getNotify_mobile_popup());
                    obj.put("notify_year", child.getNotify_year());
                    obj.put("notify_month", child.getNotify_month());
                    obj.put("notify_day", child.getNotify_day());
                    obj.put("notify_hour", child.getNotify_hour());
                    obj.put("notify_minute", child.getNotify_minute());
                    // This team-bound chunk carries notify_user_ids and over_user_ids. The
                    // user-bound chunk in post_todo_notes_move_to_user omits both, so keep the two
                    // field lists in step on purpose, not by copy.
                    obj.put("notify_user_ids", child.getNotify_user_ids());
                    obj.put("over_user_ids", child.getOver_user_ids());
                    obj.put("notify_predefined_aheads", child.getNotify_predefined_aheads());
                    obj.put("notify_custom_aheads", child.getNotify_custom_aheads());
                    obj.put("constant_pattern", child.getConstant_pattern());
                    obj.put("constant_days_of_week", child.getConstant_days_of_week());
                    obj.put("constant_days_of_month", child.getConstant_days_of_month());
                    obj.put("constant_months_of_year", child.getConstant_months_of_year());
                    obj.put("constant_days_of_year", child.getConstant_days_of_year());
                    obj.put("constant_dates", child.getConstant_dates());
                    obj.put("constant_year_from", child.getConstant_year_from());
                    obj.put("constant_month_from", child.getConstant_month_from());
                    obj.put("constant_day_from", child.getConstant_day_from());
                    obj.put("constant_year_to", child.getConstant_year_to());
                    obj.put("constant_month_to", child.getConstant_month_to());
                    obj.put("constant_day_to", child.getConstant_day_to());
                    obj.put("constant_over_pattern", child.getConstant_over_pattern());
                    obj.put("constant_times", child.getConstant_times());
                    obj.put("constant_at", child.getConstant_at());
                    obj.put("creater_id", child.getCreater_id());
                    obj.put("creater_nickname", child.getCreater_nickname());
                    obj.put("creater_username", child.getCreater_username());
                    obj.put("done", child.getDone());
                    obj.put("closed", child.getClosed());
                    obj.put("done_at", child.getDone_at());
                    obj.put("doer_id", child.getDoer_id());
                    obj.put("doer_nickname", child.getDoer_nickname());
                    obj.put("doer_username", child.getDoer_username());
                    Array.add(obj);
                }

                object.put("chunks", Array);
            }
            toArray.add(object);
        }
        jsonObject.put("to_team_notes", toArray);
        // A null folderBean cannot reach this check, since it is already dereferenced above. Only
        // an empty folder id leaves "to_team_folder" out.
        if(null!=folderBean && !StringUtils.isNull(folderBean.getFolder_id())) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("parent_folder_id", folderBean.getParent_folder_id());
            folderObject.put("folder_id", folderBean.getFolder_id());
            folderObject.put("folder_name", folderBean.getFolder_name());
            folderObject.put("folder_icon", folderBean.getFolder_icon());
            folderObject.put("create_at", folderBean.getCreate_at());
            folderObject.put("fold_at", folderBean.getFold_at());
            jsonObject.put("to_team_folder", folderObject);
        }
        String url = TeamUrls.todo_notes_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(),
                true, false, "");
    }
}
