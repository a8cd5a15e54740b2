package com.solbeto.aiyanote.http.user;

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
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

public class UserApi {

    //时间线-笔记-操作
    public PostRequest post_timeline_notes_ops(List<TimeLineBean> beanCreate, List<TimeLineBean> beanModify, List<TimeLineBean> beanDelete){
        // Builds one request that carries creates, modifies and deletes together. Each section is
        // added only when its list is non-empty, so an empty list omits that key instead of
        // sending an empty array. With all three lists empty the body is just "{}". A null list
        // throws before anything is sent.
        JSONObject root = new JSONObject();
        if(beanCreate.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineBean bean: beanCreate) {
                JSONObject firstNote = new JSONObject();
                // Creates are keyed by local_note_id, while the modify and delete sections use
                // note_id. Renaming one key does not rename the others.
                firstNote.put("local_note_id", bean.getNote_id());
                firstNote.put("parent_folder_id", bean.getParent_folder_id());
                firstNote.put("folder_id", bean.getFolder_id());
                firstNote.put("title", bean.getTitle());
                firstNote.put("theme", bean.getTheme());
                firstNote.put("custom_theme", bean.getCustom_theme());
                firstNote.put("custom_bg_color", bean.getCustom_bg_color());
                firstNote.put("custom_style", bean.getCustom_style());
                firstNote.put("display", bean.getDisplay());
                firstNote.put("visibility", bean.getVisibility());
                firstNote.put("privacy", bean.getPrivacy());
                firstNote.put("top", bean.getTop());
                firstNote.put("top_at", bean.getTop_at());
                firstNote.put("fold_at", bean.getFold_at());
                // create_at is sent only in the create section. The modify section below leaves it
                // out.
                firstNote.put("create_at", bean.getCreate_at());
                notesNote.add(firstNote);
            }
            // The array is nested one level down, as {"opcs":{"notes":[...]}}, not placed directly
            // under opcs. opms and opds follow the same shape.
            subNote.put("notes", notesNote);
            root.put("opcs", subNote);
        }

        if(beanModify.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineBean bean: beanModify) {
                JSONObject firstNote = new JSONObject();
                // Modify resends the full set of editable fields for each note, not only the
                // changed ones.
                firstNote.put("parent_folder_id", bean.getParent_folder_id());
                firstNote.put("folder_id", bean.getFolder_id());
                firstNote.put("fold_at", bean.getFold_at());
                firstNote.put("note_id", bean.getNote_id());
                firstNote.put("title", bean.getTitle());
                firstNote.put("theme", bean.getTheme());
                firstNote.put("custom_theme", bean.getCustom_theme());
                firstNote.put("custom_bg_color", bean.getCustom_bg_color());
                firstNote.put("custom_style", bean.getCustom_style());
                firstNote.put("display", bean.getDisplay());
                firstNote.put("visibility", bean.getVisibility());
                firstNote.put("privacy", bean.getPrivacy());
                firstNote.put("top", bean.getTop());
                firstNote.put("top_at", bean.getTop_at());
                notesNote.add(firstNote);
            }
            subNote.put("notes", notesNote);
            root.put("opms", subNote);
        }

        if(beanDelete.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineBean bean: beanDelete) {
                JSONObject firstNote = new JSONObject();
                // A delete sends only the id. Every other field on the bean is ignored here.
                firstNote.put("note_id", bean.getNote_id());
                notesNote.add(firstNote);
            }
            subNote.put("notes", notesNote);
            root.put("opds", subNote);
        }

        // By default fastjson skips null values when it serializes a JSONObject. A getter that
        // returns null therefore drops its key from the body instead of sending null.
        String params = root.toJSONString();
        // The body is passed as an already serialized string, so a change to root after this point
        // would not reach the request.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.timeline_notes_ops, params, true, false, "");
    }

    //时间线-便签-操作
    public PostRequest post_timeline_chunks_ops(List<TimeLineModeBean> beanCreate, List<TimeLineModeBean> beanModify, List<TimeLineModeBean> beanDelete){
        // Same three-section layout as the note batch, with two differences. The array key is
        // "chunks", and the id key is local_chunk_id on create but chunk_id on modify and delete.
        // Every created or modified chunk also names its parent note_id.
        JSONObject root = new JSONObject();
        if(beanCreate.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineModeBean bean: beanCreate) {
                JSONObject firstNote = new JSONObject();
                firstNote.put("local_chunk_id", bean.getChunk_id());
                firstNote.put("note_id", bean.getNote_id());
                firstNote.put("content", bean.getContent());
                firstNote.put("priority", bean.getPriority());
                firstNote.put("remind_sms", bean.getRemind_sms());
                firstNote.put("remind_desktop_popup", bean.getRemind_desktop_popup());
                firstNote.put("remind_mobile_popup", bean.getRemind_mobile_popup());
                firstNote.put("remind_year", bean.getRemind_year());
                firstNote.put("remind_month", bean.getRemind_month());
                firstNote.put("remind_day", bean.getRemind_day());
                firstNote.put("remind_hour", bean.getRemind_hour());
                firstNote.put("remind_minute", bean.getRemind_minute());
                // As with notes, create_at is sent only on create.
                firstNote.put("create_at", bean.getCreate_at());
                notesNote.add(firstNote);
            }
            subNote.put("chunks", notesNote);
            root.put("opcs", subNote);
        }

        if(beanModify.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineModeBean bean: beanModify) {
                JSONObject firstNote = new JSONObject();
                firstNote.put("chunk_id", bean.getChunk_id());
                firstNote.put("note_id", bean.getNote_id());
                firstNote.put("content", bean.getContent());
                firstNote.put("priority", bean.getPriority());
                firstNote.put("remind_sms", bean.getRemind_sms());
                firstNote.put("remind_desktop_popup", bean.getRemind_desktop_popup());
                firstNote.put("remind_mobile_popup", bean.getRemind_mobile_popup());
                firstNote.put("remind_year", bean.getRemind_year());
                firstNote.put("remind_month", bean.getRemind_month());
                firstNote.put("remind_day", bean.getRemind_day());
                firstNote.put("remind_hour", bean.getRemind_hour());
                firstNote.put("remind_minute", bean.getRemind_minute());
                notesNote.add(firstNote);
            }
            subNote.put("chunks", notesNote);
            root.put("opms", subNote);
        }

        if(beanDelete.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineModeBean bean: beanDelete) {
                JSONObject firstNote = new JSONObject();
                firstNote.put("chunk_id", bean.getChunk_id());
                notesNote.add(firstNote);
            }
            subNote.put("chunks", notesNote);
            root.put("opds", subNote);
        }

        String params = root.toJSONString();
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.timeline_chunks_ops, params, true, false, "");
    }



    //常规笔记-获取列表
    public GetRequest get_common_notes(long team_id, String cursor){
        // cursor is added as a query parameter, and Uri.Builder percent-encodes it. The other list
        // requests below build their URLs the same way, each from its own UserUrls entry.
        Uri u = Uri.parse(UserUrls.common_notes);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }

    //待办笔记-获取列表
    public GetRequest get_todo_notes(long team_id, String cursor){
        Uri u = Uri.parse(UserUrls.todo_notes);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }
    //待办便签-获取列表
    public GetRequest get_todo_chunks(long team_id, String cursor){
        Uri u = Uri.parse(UserUrls.todo_chunks);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }
    //提醒笔记-获取列表
    public GetRequest get_remind_notes(long team_id, String cursor){
        Uri u = Uri.parse(UserUrls.remind_notes);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }

    //提醒便签-获取列表
    public GetRequest get_remind_chunks(long team_id, String cursor){
        Uri u = Uri.parse(UserUrls.remind_chunks);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }

    //时间线笔记-获取列表
    public GetRequest get_timeline_notes(long team_id, String cursor){
        Uri u = Uri.parse(UserUrls.timeline_notes);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }
    //时间线便签-获取列表
    public GetRequest get_timeline_chunks(long team_id, String cursor){
        Uri u = Uri.parse(UserUrls.timeline_chunks);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }

    //用户-修改短信手机号
    public PostRequest post_modify_sms_phonenumber(String phonenumber, String code){
        JSONObject root = new JSONObject();
        // Both values travel together in one signed body, so the number and its code must come
        // from the same step.
        root.put("phonenumber", phonenumber);
        root.put("code", code);
        String params = root.toJSONString();
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.modify_sms_phonenumber, params, true, false, "");
    }

    //常规笔记-移入团队笔记
    public PostRequest post_common_note_move_to_team(FolderBean folderBean, OrdinaryBean bean){
        // Copies a common note into a team. The from_user_note reference is added only when
        // StringUtils.isNull does not flag the server id. The reference itself carries note_id,
        // not the server id.
        JSONObject root = new JSONObject();
        if(!StringUtils.isNull(bean.getServer_id())){
            JSONObject from_user_note = new JSONObject();
            from_user_note.put("note_id", bean.getNote_id());
            root.put("from_user_note", from_user_note);
        }
        JSONObject to_team_note = new JSONObject();
        to_team_note.put("team_id", folderBean.getTeam_id());
        to_team_note.put("title", bean.getTitle());
        to_team_note.put("content", bean.getContent());
        to_team_note.put("theme", bean.getTheme());
        to_team_note.put("display", bean.getDisplay());
        to_team_note.put("visibility", bean.getVisibility());
        to_team_note.put("custom_bg_color", bean.getCustom_bg_color());
        to_team_note.put("custom_style", bean.getCustom_style());
        to_team_note.put("custom_theme", bean.getCustom_theme());
        to_team_note.put("privacy", bean.getPrivacy());
        to_team_note.put("local_at", bean.getLocal_at());
        to_team_note.put("top", bean.getTop());
        to_team_note.put("top_at", bean.getTop_at());
        to_team_note.put("fold_at", bean.getFold_at());
        to_team_note.put("create_at", bean.getCreate_at());
        JSONObject to_folder = new JSONObject();
        // to_folder is nested inside to_team_note, not under root. It is added only when the
        // folder has an id; otherwise the note is sent with a team_id and no folder object.
        if (!StringUtils.isNull(folderBean.getFolder_id())) {
            to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            to_folder.put("folder_id", folderBean.getFolder_id());
            to_folder.put("folder_name", folderBean.getFolder_name());
            to_folder.put("folder_icon", folderBean.getFolder_icon());
            to_folder.put("create_at", folderBean.getCreate_at());
            to_folder.put("fold_at", folderBean.getFold_at());
            to_team_note.put("to_folder", to_folder);
        }
        root.put("to_team_note", to_team_note);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.common_note_move_to_team, root.toJSONString(), true, false, "");
    }

    //待办笔记-移入团队笔记
    public PostRequest post_todo_note_move_to_team(FolderBean folderBean, StandBysBean bean, List<StandBysChildBean> childList){
        // Same shape as the common-note move, plus a chunks array built from childList. Unlike the
        // common and remind moves, this note sends no local_at. chunks is always present and is an
        // empty array when childList is empty. A null childList throws.
        JSONObject root = new JSONObject();
        if(!StringUtils.isNull(bean.getServer_id())){
            JSONObject from_user_note = new JSONObject();
            from_user_note.put("note_id", bean.getNote_id());
            root.put("from_user_note", from_user_note);
        }
        JSONObject to_team_note = new JSONObject();
        to_team_note.put("team_id", folderBean.getTeam_id());
        to_team_note.put("title", bean.getTitle());
        to_team_note.put("theme", bean.getTheme());
        to_team_note.put("custom_bg_color", bean.getCustom_bg_color());
        to_team_note.put("custom_style", bean.getCustom_style());
        to_team_note.put("custom_theme", bean.getCustom_theme());
        to_team_note.put("display", bean.getDisplay());
        to_team_note.put("privacy", bean.getPrivacy());
        to_team_note.put("visibility", bean.getVisibility());
        to_team_note.put("top", bean.getTop());
        to_team_note.put("top_at", bean.getTop_at());
        to_team_note.put("create_at", bean.getCreate_at());
        to_team_note.put("fold_at", bean.getFold_at());

        JSONObject to_folder = new JSONObject();
        if (!StringUtils.isNull(folderBean.getFolder_id())) {
            to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            to_folder.put("folder_id", folderBean.getFolder_id());
            to_folder.put("folder_name", folderBean.getFolder_name());
            to_folder.put("folder_icon", folderBean.getFolder_icon());
            to_folder.put("create_at", folderBean.getCreate_at());
            to_folder.put("fold_at", folderBean.getFold_at());
            to_team_note.put("to_folder", to_folder);
        }

        // Entries carry no chunk id, only content and settings. They keep the order of childList,
        // and sort is sent explicitly alongside.
        JSONArray chunks = new JSONArray();
        for (StandBysChildBean child_item: childList) {
            JSONObject child = new JSONObject();
            child.put("content", child_item.getContent());
            child.put("sort", child_item.getSort());
            child.put("priority", child_item.getPriority());
            child.put("create_at", child_item.getCreate_at());
            child.put("top", child_item.getTop());
            child.put("top_at", child_item.getTop_at());
            child.put("notify_sms", child_item.getNotify_sms());
            child.put("notify_desktop_popup", child_item.getNotify_desktop_popup());
            child.put("notify_mobile_popup", child_item.getNotify_mobile_popup());
            child.put("done", child_item.getDone());
            // Values that Util.isLocal flags are replaced before sending. closed falls back to
            // "off", and the creator and doer id, nickname and username fields become empty
            // strings.
            child.put("closed", Util.isLocal(child_item.getClosed()) ? "off" : child_item.getClosed());
            child.put("done_at", child_item.getDone_at());
            child.put("creater_id", Util.isLocal(child_item.getCreater_id()) ? "" : child_item.getCreater_id());
            child.put("creater_nickname", Util.isLocal(child_item.getCreater_nickname()) ? "" : child_item.getCreater_nickname());
            child.put("creater_username", Util.isLocal(child_item.getCreater_username()) ? "" : child_item.getCreater_username());
            child.put("doer_id", Util.isLocal(child_item.getDoer_id()) ? "" : child_item.getDoer_id());
            child.put("doer_nickname", Util.isLocal(child_item.getDoer_nickname()) ? "" : child_item.getDoer_nickname());
            child.put("doer_username", Util.isLocal(child_item.getDoer_username()) ? "" : child_item.getDoer_username());
            child.put("constant_pattern", child_item.getConstant_pattern());
            // The id lists and schedule fields below are passed through as the bean holds them,
            // with no conversion.
            child.put("over_user_ids", child_item.getOver_user_ids());
            child.put("notify_user_ids", child_item.getNotify_user_ids());
            child.put("notify_hour",child_item.getNotify_hour());
            child.put("notify_minute", child_item.getNotify_minute());
            child.put("notify_predefined_aheads", child_item.getNotify_predefined_aheads());
            child.put("notify_year", child_item.getNotify_year());
            child.put("notify_month", child_item.getNotify_month());
            child.put("notify_day", child_item.getNotify_day());
            child.put("constant_dates", child_item.getConstant_dates());
            child.put("constant_days_of_week", child_item.getConstant_days_of_week());
            child.put("constant_year_from", child_item.getConstant_year_from());
            child.put("constant_month_from", child_item.getConstant_month_from());
            child.put("constant_day_from", child_item.getConstant_day_from());
            child.put("constant_over_pattern", child_item.getConstant_over_pattern());
            child.put("constant_days_of_month", child_item.getConstant_days_of_month());
            child.put("constant_months_of_year", child_item.getConstant_months_of_year());
            child.put("constant_times", child_item.getConstant_times());
            child.put("constant_year_to", child_item.getConstant_year_to());
            child.put("constant_month_to", child_item.getConstant_month_to());
            child.put("constant_day_to", child_item.getConstant_day_to());
            child.put("constant_days_of_year", child_item.getConstant_days_of_year());
            child.put("constant_at", child_item.getConstant_at());
            child.put("notify_custom_aheads", child_item.getNotify_custom_aheads());
            chunks.add(child);
        }
        to_team_note.put("chunks", chunks);
        root.put("to_team_note", to_team_note);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.todo_note_move_to_team, root.toJSONString(), true, false, "");
    }

    //提醒笔记-移入团队笔记
    public PostRequest post_remind_note_move_to_team(FolderBean folderBean, RemindBean bean, List<RemindChildBean> childList){
        JSONObject root = new JSONObject();
        if(!StringUtils.isNull(bean.getServer_id())){
            JSONObject from_user_note = new JSONObject();
            from_user_note.put("note_id", bean.getNote_id());
            root.put("from_user_note", from_user_note);
        }
        JSONObject to_team_note = new JSONObject();
        to_team_note.put("team_id", folderBean.getTeam_id());
        to_team_note.put("title", bean.getTitle());
        to_team_note.put("theme", bean.getTheme());
        to_team_note.put("display", bean.getDisplay());
        to_team_note.put("visibility", bean.getVisibility());
        to_team_note.put("custom_bg_color", bean.getCustom_bg_color());
        to_team_note.put("custom_style", bean.getCustom_style());
        to_team_note.put("custom_theme", bean.getCustom_theme());
        to_team_note.put("local_at", bean.getLocal_at());
        to_team_note.put("privacy", bean.getPrivacy());
        to_team_note.put("top", bean.getTop());
        to_team_note.put("top_at", bean.getTop_at());
        to_team_note.put("fold_at", bean.getFold_at());
        to_team_note.put("create_at", bean.getCreate_at());

        JSONObject to_folder = new JSONObject();
        // Same condition as the other moves: with no folder id, to_folder is left out and the note
        // is sent without a folder.
        if(!StringUtils.isNull(folderBean.getFolder_id())) {
            to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            to_folder.put("folder_id", folderBean.getFolder_id());
            to_folder.put("folder_name", folderBean.getFolder_name());
            to_folder.put("folder_icon", folderBean.getFolder_icon());
            to_folder.put("create_at", folderBean.getCreate_at());
            to_folder.put("fold_at", folderBean.getFold_at());
            to_team_note.put("to_folder", to_folder);
        }

        JSONArray chunks = new JSONArray();
        for(RemindChildBean child_item: childList){
            JSONObject child = new JSONObject();
            child.put("content", child_item.getContent());
            child.put("remind_pattern", child_item.getRemind_pattern());
            child.put("remind_sms", child_item.getRemind_sms());
            child.put("remind_desktop_popup", child_item.getRemind_desktop_popup());
            child.put("remind_mobile_popup", child_item.getRemind_mobile_popup());
            child.put("remind_year", child_item.getRemind_year());
            child.put("remind_month", child_item.getRemind_month());
            child.put("remind_days_of_month", child_item.getRemind_days_of_month());
            child.put("remind_days_of_week", child_item.getRemind_days_of_week());
            child.put("remind_day", child_item.getRemind_day());
            child.put("remind_hour", child_item.getRemind_hour());
            child.put("remind_minute", child_item.getRemind_minute());
            child.put("remind_hour_from", child_item.getRemind_hour_from());
            child.put("remind_minute_from", child_item.getRemind_minute_from());
            child.put("remind_hour_to", child_item.getRemind_hour_to());
            child.put("remind_minute_to", child_item.getRemind_minute_to());
            child.put("remind_interval", child_item.getRemind_interval());
            child.put("remind_user_ids", child_item.getRemind_user_ids());
            child.put("sort", child_item.getSort());
            child.put("top", child_item.getTop());
            child.put("top_at", child_item.getTop_at());
            child.put("create_at", child_item.getCreate_at());
            chunks.add(child);
        }

        to_team_note.put("chunks", chunks);
        root.put("to_team_note", to_team_note);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.remind_note_move_to_team, root.toJSONString(), true, false, "");
    }

}
