package com.solbeto.aiyanote.http.team;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.bean.ThemeBean;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TeamApi {
    /**
     * The single shared instance, created on first use. It is volatile so that under the
     * double-checked locking in getSingleton, a thread that reads a non-null reference also sees a
     * fully constructed object.
     */
    private static volatile TeamApi api;
    /**
     * The constructor is private, so getSingleton is the only way to get an instance.
     */
    private TeamApi(){}
    public static TeamApi getSingleton() {
        // The first check runs without a lock, so once the instance exists callers return at once
        // and never synchronize.
        if (api == null) {
            // The lock taken is the monitor of Api.class. The second null check inside it means
            // that when two threads both saw null above, only the first to get the lock creates
            // the instance and the other reuses it.
            synchronized (Api.class) {
                if (api == null) {
                    api = new TeamApi();
                }
            }
        }
        return api;
    }

    // 我的团队列表
    public GetRequest getAllTeams(){
        // No query parameters are added. The TeamUrls.teams address is parsed, rebuilt to a string
        // and passed with the flags true, false and "" that every GET method in this class passes
        // to getAssembleSignatureRequest.
        Uri.Builder uriBuilder = Uri.parse(TeamUrls.teams).buildUpon();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }



    // 获取团队小伙伴列表
    public GetRequest getTeamContacts(int limit, String cursor, String keyword, String vip, String teamId){
        // Builds a paged contact query. The int limit becomes decimal text (20 becomes limit=20),
        // then cursor, keyword, vip and team_id follow in that order. appendQueryParameter
        // percent-encodes each value, so a keyword with spaces or Chinese text survives in the
        // URL.
        Uri.Builder uriBuilder =Uri.parse(TeamUrls.team_contacts).buildUpon(); // 向Uri添加参数
        uriBuilder.appendQueryParameter("limit",limit + "");
        uriBuilder.appendQueryParameter("cursor",cursor);
        uriBuilder.appendQueryParameter("keyword",keyword);
        uriBuilder.appendQueryParameter("vip",vip);
        uriBuilder.appendQueryParameter("team_id",teamId);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    // 获取团队成员列表
    public GetRequest getTeamCrews(String teamId){
        // Only team_id goes into the query, so the whole crew list for that team is requested in
        // one call, with no limit or cursor.
        Uri.Builder uriBuilder =Uri.parse(TeamUrls.team_crews).buildUpon(); // 向Uri添加参数
        uriBuilder.appendQueryParameter("team_id",teamId);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    // 获取小伙伴列表
    public GetRequest getCrews(int limit, String cursor){
        // Pages with limit and cursor like getTeamContacts, but sends no team_id, keyword or vip,
        // so this query is not scoped to one team.
        Uri.Builder uriBuilder =Uri.parse(TeamUrls.crews).buildUpon(); // 向Uri添加参数
        uriBuilder.appendQueryParameter("limit",limit + "");
        uriBuilder.appendQueryParameter("cursor",cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    // 分享笔记
    public PostRequest post_ShareNote(NoteShareBean shareBean){
        // Copies share settings from the NoteShareBean into a flat JSON body. getShare_type must
        // not return null, because equals is called on it below.
        JSONObject json = new JSONObject();
        json.put("team_id", shareBean.getTeam_id());
        json.put("note_id", shareBean.getNote_id());
        json.put("note_title",shareBean.getNote_title());
        json.put("note_type", shareBean.getNote_type());
        json.put("share_type", shareBean.getShare_type());
        // access_pwd is added only when share_type is exactly "private"; the comparison is
        // case-sensitive. For any other share type the password key is absent from the body.
        if(shareBean.getShare_type().equals("private")){
            json.put("access_pwd", shareBean.getAccess_pwd());
        }

        // Validity type and duration are sent for every share type, whatever it is.
        json.put("validity_type", shareBean.getValidity_type());
        json.put("validity_duration", shareBean.getValidity_duration());

        // toJSONString makes an immutable String. From here on the request depends only on that
        // string, so changes to json after this point would not reach the server.
        String json_str = json.toJSONString();
        String url = TeamUrls.share_note;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 创建团队
    public PostRequest post_TeamCreate(String teamName, String roleName){
        // The role name travels under default_team_role, the same key
        // post_TeamModifyDefaultTeamRole uses later to change it for an existing team.
        JSONObject json = new JSONObject();
        json.put("team_name", teamName);
        json.put("default_team_role", roleName);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 重置口令
    public PostRequest post_TeamResetCode(String teamId){
        // The body holds only team_id. The endpoint alone says that the team's join code is to be
        // reset.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_reset_code;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 修改团队名称
    public PostRequest post_TeamModifyName(String teamId, String teamName){
        // Sends the team id and the new name together. Renaming needs no other team fields.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("team_name", teamName);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_modify_name;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 删除团队
    public PostRequest post_TeamDelete(String teamId){
        // The body is the same one-key team_id object that post_TeamLeave and post_TeamBreak send;
        // only the TeamUrls endpoint tells the server which action is meant.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 离开团队
    public PostRequest post_TeamLeave(String teamId){
        // Same body as post_TeamDelete; the team_leave endpoint is what makes this a leave rather
        // than a delete.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_leave;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 解散团队
    public PostRequest post_TeamBreak(String teamId){
        // Same body as post_TeamDelete and post_TeamLeave, sent to the team_break endpoint.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_break;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 加入团队
    public PostRequest post_TeamJoin(String teamCode){
        // Joining works by code, so no team id is sent: the body carries only team_code, as given
        // by the caller.
        JSONObject json = new JSONObject();
        json.put("team_code", teamCode);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_join;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 转让团队
    public PostRequest post_TeamTransfer(String teamId, String crewId){
        // Sends the team and the crew member who is to receive it as crew_id; both are passed
        // through unchanged.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("crew_id", crewId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_transfer;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 设置团队加入默认角色
    public PostRequest post_TeamModifyDefaultTeamRole(String teamId, String roleName){
        // Changes the role that new members get, under the same default_team_role key that
        // post_TeamCreate sets at creation.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("default_team_role", roleName);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_modify_default_team_role;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 删除小伙伴
    public PostRequest post_RemoveCrew(String teamId, String crewId){
        // Names the member to remove by crew_id within the given team; the body has no other
        // fields.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("crew_id", crewId);
        String json_str = json.toJSONString();
        String url = TeamUrls.remove_crew;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 设置小伙伴角色
    public PostRequest post_ModifyCrewRole(String teamId, String crewId,String roleName){
        // The new role goes under the key role, not default_team_role, because it applies to one
        // crew member rather than to the team's default.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("crew_id", crewId);
        json.put("role", roleName);
        String json_str = json.toJSONString();
        String url = TeamUrls.modify_crew_role;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 创建团队文件夹
    public PostRequest post_FolderCreate(FolderBean folderBean){
        // Creates a folder from a FolderBean, which must not be null because its getters are
        // called directly. No folder_id is sent; the body gives the team, parent, name, icon and
        // the create_at and fold_at values as the bean holds them.
        JSONObject json = new JSONObject();
        json.put("team_id", folderBean.getTeam_id());
        json.put("parent_folder_id", folderBean.getParent_folder_id());
        json.put("folder_name", folderBean.getFolder_name());
        json.put("folder_icon", folderBean.getFolder_icon());
        json.put("create_at", folderBean.getCreate_at());
        json.put("fold_at", folderBean.getFold_at());

        String json_str = json.toJSONString();
        String url = TeamUrls.folder_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 修改默认文件夹配置
    public PostRequest post_ModifyDefaultFolderSetting(String teamId, String folderName){
        // Changes the team's default folder setting by sending only the team id and a folder name.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("folder_name", folderName);
        String json_str = json.toJSONString();
        String url = TeamUrls.modify_default_folder_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 重命名文件夹
    public PostRequest post_FolderRename(String teamId, String folderId, String folderName){
        // Identifies the folder by team_id and folder_id and sends folder_name as the new name.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("folder_id", folderId);
        json.put("folder_name", folderName);
        String json_str = json.toJSONString();
        String url = TeamUrls.folder_rename;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 删除文件夹
    public PostRequest post_FolderDelete(String teamId, String folderId, JSONArray noteArray){
        // noteArray is put as-is under notes, so the caller decides the shape of its elements;
        // this method adds only team_id and folder_id around it.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("folder_id", folderId);
        json.put("notes", noteArray);
        String json_str = json.toJSONString();
        String url = TeamUrls.folder_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 解散文件夹
    public PostRequest post_FolderDisband(String teamId, String folderId, long disband_at){
        // disband_at is a long and serialises as a JSON number, for example 12345 becomes
        // "disband_at":12345.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("folder_id", folderId);
        json.put("disband_at", disband_at);
        String json_str = json.toJSONString();
        String url = TeamUrls.folder_disband;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 创建普通笔记
    public PostRequest post_CommonNoteCreate(OrdinaryBean ordinaryBean, FolderBean folderBean){
        // Builds a new common note from the OrdinaryBean, optionally placed in a folder. The team
        // comes from ordinaryBean.getTeam_id, not from folderBean.
        JSONObject json = new JSONObject();
        json.put("team_id", ordinaryBean.getTeam_id());
        json.put("title", ordinaryBean.getTitle());
        json.put("theme", ordinaryBean.getTheme());
        // custom_theme itself is always put; the two fields that depend on it follow only under
        // the condition below.
        json.put("custom_theme", ordinaryBean.getCustom_theme());

        // custom_bg_color and custom_style are added only when Util.isLocal returns false for
        // custom_theme and custom_theme equals "on". With "off", both keys stay out of the body.
        if (!Util.isLocal(ordinaryBean.getCustom_theme()) && ordinaryBean.getCustom_theme().equals("on")){
            json.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
            json.put("custom_style", ordinaryBean.getCustom_style());
        }

        // visibility, top and top_at are copied as the bean holds them, with no defaults filled in
        // here.
        json.put("visibility", ordinaryBean.getVisibility());
        json.put("top", ordinaryBean.getTop());
        json.put("top_at", ordinaryBean.getTop_at());

        // The note text and its local, create and fold timestamps go in unchanged.
        json.put("content", ordinaryBean.getContent());
        json.put("local_at", ordinaryBean.getLocal_at());
        json.put("create_at", ordinaryBean.getCreate_at());
        json.put("fold_at", ordinaryBean.getFold_at());

        // This guard tests only for null. A FolderBean whose folder id is empty still produces a
        // folder object here, which the copy and move methods below would skip because they also
        // test the id.
        if(folderBean != null){
            JSONObject folder = new JSONObject();
            // The folder block repeats the folder's own identity and timestamps, including
            // folder_id, so the server can place the note in it.
            folder.put("parent_folder_id", folderBean.getParent_folder_id());
            folder.put("folder_id", folderBean.getFolder_id());
            folder.put("folder_name",folderBean.getFolder_name());
            folder.put("folder_icon", folderBean.getFolder_icon());
            folder.put("create_at", folderBean.getCreate_at());
            folder.put("fold_at", folderBean.getFold_at());

            // Here the folder goes under the key folder; the copy and move methods use to_folder
            // for the same shape.
            json.put("folder", folder);
        }
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 复制到团队的普通笔记
    public PostRequest post_CommonNoteCopyToTeam(OrdinaryBean ordinaryBean, FolderBean folderBean){
        // Copies a common note into a team: team_id comes from the OrdinaryBean, and the note body
        // is otherwise much like post_CommonNoteCreate.
        JSONObject json = new JSONObject();
        json.put("team_id", ordinaryBean.getTeam_id());
        json.put("title", ordinaryBean.getTitle());
        json.put("theme", ordinaryBean.getTheme());
        json.put("custom_theme", ordinaryBean.getCustom_theme());

        // Here custom_bg_color, custom_style and display are sent whatever custom_theme holds;
        // there is no "on" test as in post_CommonNoteCreate.
        json.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
        json.put("custom_style", ordinaryBean.getCustom_style());
        json.put("display", ordinaryBean.getDisplay());

        json.put("visibility", ordinaryBean.getVisibility());
        json.put("top", ordinaryBean.getTop());
        json.put("top_at", ordinaryBean.getTop_at());

        json.put("content", ordinaryBean.getContent());
        json.put("local_at", ordinaryBean.getLocal_at());
        json.put("create_at", ordinaryBean.getCreate_at());
        json.put("fold_at", ordinaryBean.getFold_at());

        // The folder block needs a non-null folderBean and a folder id that StringUtils.isNull
        // does not flag. The && short-circuits, so getFolder_id is never called on a null bean.
        if((folderBean != null) && !(StringUtils.isNull(folderBean.getFolder_id()))){
            JSONObject folder = new JSONObject();
            folder.put("parent_folder_id", folderBean.getParent_folder_id());
            folder.put("folder_id", folderBean.getFolder_id());
            folder.put("folder_name",folderBean.getFolder_name());
            folder.put("folder_icon", folderBean.getFolder_icon());
            folder.put("create_at", folderBean.getCreate_at());
            folder.put("fold_at", folderBean.getFold_at());

            // The target folder is nested under to_folder, the key used for copy and move targets.
            json.put("to_folder", folder);
        }
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_copy_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 复制到个人的普通笔记
    public PostRequest post_CommonNoteCopyToUser(OrdinaryBean ordinaryBean, FolderBean folderBean){
        // Copies a common note into the user's own space. No team_id is put, and privacy is added,
        // which the team copy does not send.
        JSONObject json = new JSONObject();
        json.put("title", ordinaryBean.getTitle());
        json.put("theme", ordinaryBean.getTheme());
        json.put("custom_theme", ordinaryBean.getCustom_theme());

        json.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
        json.put("custom_style", ordinaryBean.getCustom_style());
        json.put("display", ordinaryBean.getDisplay());

        json.put("visibility", ordinaryBean.getVisibility());
        // privacy appears only in the user-side payloads in this group, next to visibility.
        json.put("privacy", ordinaryBean.getPrivacy());
        json.put("top", ordinaryBean.getTop());
        json.put("top_at", ordinaryBean.getTop_at());

        json.put("content", ordinaryBean.getContent());
        json.put("local_at", ordinaryBean.getLocal_at());
        json.put("create_at", ordinaryBean.getCreate_at());
        json.put("fold_at", ordinaryBean.getFold_at());

        // The same two-part guard as the team copy: there must be a bean, and StringUtils.isNull
        // must not flag its folder id.
        if((folderBean != null) && !(StringUtils.isNull(folderBean.getFolder_id()))){
            JSONObject folder = new JSONObject();
            folder.put("parent_folder_id", folderBean.getParent_folder_id());
            folder.put("folder_id", folderBean.getFolder_id());
            folder.put("folder_name",folderBean.getFolder_name());
            folder.put("folder_icon", folderBean.getFolder_icon());
            folder.put("create_at", folderBean.getCreate_at());
            folder.put("fold_at", folderBean.getFold_at());

            // Unlike the team copy, the folder goes under folder here, not to_folder.
            json.put("folder", folder);
        }
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_copy_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 获取普通笔记
    public GetRequest getCommonNote(String teamId, String noteId){
        // Fetches one common note by its team and note ids, appended in that order as query
        // parameters.
        Uri.Builder uriBuilder = Uri.parse(TeamUrls.common_note).buildUpon();
        uriBuilder.appendQueryParameter("team_id", teamId);
        uriBuilder.appendQueryParameter("note_id", noteId);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    // 重命名普通笔记
    public PostRequest post_CommonNoteRename(String teamId, String noteId, String title){
        // Only the title changes: team_id and note_id identify the note, and title carries the new
        // text.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("note_id", noteId);
        json.put("title", title);
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_modify_title;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 修改普通笔记
    public PostRequest post_CommonNoteModify(JSONObject json){
        // The caller owns the whole body; this method only serialises it and picks the
        // common_note_modify endpoint, so any key the caller puts is sent as-is.
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 移动笔记
    public PostRequest post_CommonNoteMove(OrdinaryBean ordinaryBean, FolderBean folderBean){
        // folderBean must not be null here, because team_id is read from it at once. The team
        // therefore comes from the target folder, not from the note.
        JSONObject json = new JSONObject();
        json.put("team_id", folderBean.getTeam_id());
        json.put("note_id", ordinaryBean.getNote_id());
        // Only the note id and its fold_at travel with the note; no content or title is sent for a
        // move.
        json.put("fold_at", ordinaryBean.getFold_at());

        // With a null folderBean the call above would already have failed, so in practice this
        // test only decides, through StringUtils.isNull on the folder id, whether to_folder is
        // sent.
        if((folderBean != null) && !(StringUtils.isNull(folderBean.getFolder_id()))){
            JSONObject folder = new JSONObject();
            folder.put("parent_folder_id", folderBean.getParent_folder_id());
            folder.put("folder_id", folderBean.getFolder_id());
            folder.put("folder_name",folderBean.getFolder_name());
            folder.put("folder_icon", folderBean.getFolder_icon());
            folder.put("create_at", folderBean.getCreate_at());
            folder.put("fold_at", folderBean.getFold_at());

            json.put("to_folder", folder);
        }
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 删除普通笔记
    public PostRequest post_CommonNoteDelete(String teamId, String noteId){
        // Deletes a single common note, named by team and note id; the batch form is
        // post_common_notes_delete.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("note_id", noteId);
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 普通笔记转私密笔记
    public PostRequest post_CommonNoteToPrivate(String teamId, String noteId,OrdinaryBean ordinaryBean){
        // The body has two parts: team_note names the source by the teamId and noteId arguments,
        // and user_note carries a full copy of the note built from ordinaryBean.
        JSONObject json = new JSONObject();
        JSONObject teamNote = new JSONObject();

        teamNote.put("team_id", teamId);
        teamNote.put("note_id", noteId);

        // team_note is attached before user_note is built; both are independent sub-objects of
        // json.
        json.put("team_note", teamNote);

        JSONObject userNote = new JSONObject();
        // The user-side copy takes every field from ordinaryBean, including privacy, but no team
        // or note id; those come only through team_note.
        userNote.put("title", ordinaryBean.getTitle());
        userNote.put("theme", ordinaryBean.getTheme());
        userNote.put("custom_theme", ordinaryBean.getCustom_theme());

        userNote.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
        userNote.put("custom_style", ordinaryBean.getCustom_style());
        userNote.put("display", ordinaryBean.getDisplay());

        userNote.put("visibility", ordinaryBean.getVisibility());
        userNote.put("privacy", ordinaryBean.getPrivacy());
        userNote.put("top", ordinaryBean.getTop());
        userNote.put("top_at", ordinaryBean.getTop_at());

        userNote.put("content", ordinaryBean.getContent());
        userNote.put("local_at", ordinaryBean.getLocal_at());
        userNote.put("create_at", ordinaryBean.getCreate_at());
        userNote.put("fold_at", ordinaryBean.getFold_at());

        json.put("user_note", userNote);

        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_to_private;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 批量修改笔记可见性
    public PostRequest post_common_notes_modify_visibility(String teamId, List<OrdinaryBean> ordinaryBeans){
        // Batch visibility change: one {note_id, visibility} object per bean, in list order, all
        // under the single team_id.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);

        JSONArray jsonArray = new JSONArray();

        // An empty list still sends the request, with notes: [], because the array is put whatever
        // its size.
        for (int i = 0; i < ordinaryBeans.size(); i++){
            JSONObject note = new JSONObject();
            note.put("note_id", ordinaryBeans.get(i).getNote_id());
            note.put("visibility", ordinaryBeans.get(i).getVisibility());

            jsonArray.add(note);
        }

        json.put("notes", jsonArray);

        String json_str = json.toJSONString();
        String url = TeamUrls.common_notes_modify_visibility;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }
    // 将笔记转换为私密笔记
    public PostRequest post_common_notes_modify_to_private(String teamId, List<OrdinaryBean> ordinaryBeans){
        // Batch conversion to private notes. Each entry carries the note_id of the team note plus
        // a full copy of its fields, including privacy.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);

        JSONArray jsonArray = new JSONArray();

        // The loop calls ordinaryBeans.get(i) for every field, so a List with slow random access
        // (a LinkedList, for example) costs one walk per get.
        for (int i = 0; i < ordinaryBeans.size(); i++){
            JSONObject note = new JSONObject();
            note.put("note_id", ordinaryBeans.get(i).getNote_id());
            note.put("title", ordinaryBeans.get(i).getTitle());
            note.put("theme", ordinaryBeans.get(i).getTheme());
            note.put("custom_theme", ordinaryBeans.get(i).getCustom_theme());

            note.put("custom_bg_color", ordinaryBeans.get(i).getCustom_bg_color());
            note.put("custom_style", ordinaryBeans.get(i).getCustom_style());
            note.put("display", ordinaryBeans.get(i).getDisplay());

            note.put("visibility", ordinaryBeans.get(i).getVisibility());
            note.put("privacy", ordinaryBeans.get(i).getPrivacy());
            note.put("top", ordinaryBeans.get(i).getTop());
            note.put("top_at", ordinaryBeans.get(i).getTop_at());

            note.put("content", ordinaryBeans.get(i).getContent());
            note.put("local_at", ordinaryBeans.get(i).getLocal_at());
            note.put("create_at", ordinaryBeans.get(i).getCreate_at());
            note.put("fold_at", ordinaryBeans.get(i).getFold_at());

            jsonArray.add(note);
        }

        json.put("notes", jsonArray);

        String json_str = json.toJSONString();
        String url = TeamUrls.common_notes_modify_to_private;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 移动笔记至文件夹
    public PostRequest post_common_notes_move(String team_Id, FolderBean folderBean, List<OrdinaryBean> ordinaryBeans){
        // Moves several common notes at once: each entry in notes holds only note_id and fold_at,
        // and one optional to_folder applies to all of them.
        JSONObject json = new JSONObject();
        json.put("team_id", team_Id);
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < ordinaryBeans.size(); i++){
            JSONObject note = new JSONObject();
            note.put("note_id", ordinaryBeans.get(i).getNote_id());
            note.put("fold_at", ordinaryBeans.get(i).getFold_at());

            jsonArray.add(note);
        }

        json.put("notes", jsonArray);

        // Here folderBean may be null: the whole to_folder block is skipped and only team_id and
        // notes are sent.
        if((folderBean != null) && !(StringUtils.isNull(folderBean.getFolder_id()))){
            JSONObject folder = new JSONObject();
            folder.put("parent_folder_id", folderBean.getParent_folder_id());
            folder.put("folder_id", folderBean.getFolder_id());
            folder.put("folder_name",folderBean.getFolder_name());
            folder.put("folder_icon", folderBean.getFolder_icon());
            folder.put("create_at", folderBean.getCreate_at());
            folder.put("fold_at", folderBean.getFold_at());

            json.put("to_folder", folder);
        }

        String json_str = json.toJSONString();
        String url = TeamUrls.common_notes_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 获取自上次更新之后的笔记记录
    public GetRequest get_recent_common_notes(String team_Id, long since_at, long since_day_at){
        // Recent-change query for common notes. The update_at parameter is taken from
        // since_day_at, so an argument of 12345 becomes update_at=12345.
        Uri.Builder uriBuilder = Uri.parse(TeamUrls.recent_common_notes).buildUpon();
        uriBuilder.appendQueryParameter("team_id", team_Id);
        uriBuilder.appendQueryParameter("update_at", since_day_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    /**
     * 创建时光笔记事项
     */
    public PostRequest post_timeline_chunk_create(String team_id, TimeLineModeBean chunks){
        // Adds one chunk to an existing timeline note, which is named by team_id and
        // chunks.getNote_id. Every remind field is copied whatever its value.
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
        // remind_user_ids is put as whatever getRemind_user_ids returns; fastjson serialises a
        // list as a JSON array and a string as a JSON string.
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
        // Creates a timeline note together with its first chunks in one request. team_id comes
        // from the note bean, not from the folder.
        JSONObject body = new JSONObject();
        body.put("team_id", note.getTeam_id());
        body.put("title", note.getTitle());
        body.put("theme", note.getTheme());
        body.put("custom_theme", note.getCustom_theme());
        // The nested ifs are the same rule as the single && test elsewhere: colour and style only
        // when Util.isLocal returns false for custom_theme and custom_theme equals "on".
        if (!Util.isLocal(note.getCustom_theme())){
            if (note.getCustom_theme().equals("on")){
                body.put("custom_bg_color", note.getCustom_bg_color());
                body.put("custom_style", note.getCustom_style());
            }
        }
        // display is sent for timeline notes, but post_CommonNoteCreate does not send it.
        body.put("display", note.getDisplay());
        body.put("visibility", note.getVisibility());
        body.put("top", note.getTop());
        body.put("top_at", note.getTop_at());
        body.put("create_at", note.getCreate_at());
        body.put("fold_at", note.getFold_at());
        // The folder goes under the key folder, and only for a non-null folder whose id
        // StringUtils.isNull does not flag.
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
        // Chunk objects carry neither a chunk id nor a note id, because the note they belong to is
        // being created in this same request. An empty list sends chunks: [].
        JSONArray array = new JSONArray();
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
        // Fetches one timeline chunk. team_id and chunk_id are appended in that order.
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
        // Sends the caller's body to timeline_chunk_modify unchanged; this method does not check
        // which keys are present.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunk_modify,
                body.toJSONString(),true,
                false,"");
    }


    /**
     * 删除事项
     */
    public PostRequest post_timeline_chunk_delete(String team_id, String chunk_id){
        // Deletes a single chunk by team and chunk id; post_timeline_chunks_delete does the same
        // for a list.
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
        // Moves one chunk from a team note to another team's note. from_team_id is taken from the
        // chunk itself.
        JSONObject body = new JSONObject();
        body.put("from_team_id", from_chunk.getTeam_id());
        // from_chunk is added only when StringUtils.isNull does not flag the chunk's server id.
        // Even then its chunk_id comes from getChunk_id, not from getServer_id, so the two ids
        // play different parts.
        if (!StringUtils.isNull(from_chunk.getServer_id())){
            JSONObject from_chunk_json = new JSONObject();
            from_chunk_json.put("chunk_id", from_chunk.getChunk_id());
            body.put("from_chunk", from_chunk_json);
        }
        // The target is given by to_note's team and note id, so the target note must already carry
        // both.
        body.put("to_team_id", to_note.getTeam_id());
        body.put("to_note_id", to_note.getNote_id());
        // to_chunk is always a full copy, so when from_chunk is left out the body still describes
        // the chunk to create at the target.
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
        // Moves one chunk from a team into the user's own note. There is no to_team_id, and the
        // target is given by to_note_id alone.
        JSONObject body = new JSONObject();
        body.put("from_team_id", from_chunk.getTeam_id());
        if (!StringUtils.isNull(from_chunk.getServer_id())){
            JSONObject from_chunk_json = new JSONObject();
            from_chunk_json.put("chunk_id", from_chunk.getChunk_id());
            body.put("from_chunk", from_chunk_json);
        }
        body.put("to_note_id", to_note.getNote_id());
        // This copy sends no remind_user_ids, which the team-bound
        // post_timeline_chunk_move_to_team does include.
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
        // The parameters id and server_id are sent as team_id and note_id; the names say nothing
        // more about what the caller must pass.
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
        // Makes a private copy of a team timeline note. team_note names the source, and user_note
        // holds the copy with its chunks nested inside.
        JSONObject body = new JSONObject();
        JSONObject team_note_json = new JSONObject();
        team_note_json.put("team_id", team_note.getTeam_id());
        team_note_json.put("note_id", team_note.getNote_id());
        body.put("team_note", team_note_json);
        JSONObject user_note_json = new JSONObject();
        // The user-side copy takes theme, visibility, privacy and timestamps from the team note;
        // no team or note id goes into user_note.
        user_note_json.put("title", team_note.getTitle());
        user_note_json.put("theme", team_note.getTheme());
        user_note_json.put("custom_theme", team_note.getCustom_theme());
        user_note_json.put("custom_bg_color", team_note.getCustom_bg_color());
        user_note_json.put("custom_style", team_note.getCustom_style());
        user_note_json.put("display", team_note.getDisplay());
        user_note_json.put("visibility", team_note.getVisibility());
        user_note_json.put("privacy", team_note.getPrivacy());
        user_note_json.put("top", team_note.getTop());
        user_note_json.put("top_at", team_note.getTop_at());
        user_note_json.put("create_at", team_note.getCreate_at());
        user_note_json.put("fold_at", team_note.getFold_at());
        JSONArray array = new JSONArray();
        // Each chunk copy leaves out remind_user_ids and any id, so only content, priority,
        // reminder settings and create_at reach the user copy.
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
        // chunks is nested inside user_note, not at the top level as in post_timeline_note_create.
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
        // Pins or unpins one timeline note: top is a string flag sent as given, and top_at is a
        // long that goes out as a JSON number.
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
        // Same four keys as post_timeline_note_modify_top, sent to the remind endpoint instead.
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
     * Moves several timeline notes within a team. Each entry holds only note_id and fold_at, and
     * one optional to_folder applies to all of them.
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
        // A null folder, or one whose id StringUtils.isNull flags, leaves out to_folder, so only
        // team_id and notes are sent.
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
        // Batch delete of timeline chunks: each entry is just {chunk_id}, and the one team_id
        // covers all of them.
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
        // Remind version of the batch chunk delete, with the same {chunk_id} entries.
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
        // Batch move of timeline chunks into a team note. to_chunks gets a full copy of every
        // chunk, while from_chunks lists only those whose server id passes the test below.
        JSONObject body = new JSONObject();
        body.put("from_team_id", from_team_id);
        body.put("to_team_id", to_team_id);
        body.put("to_note_id", to_note_id);
        JSONArray to_chunks_json = new JSONArray();
        JSONArray from_chunks_json = new JSONArray();
        for (int i = 0; i < to_chunks.size(); i++) {
            TimeLineModeBean to_chunk = to_chunks.get(i);
            // The two arrays need not line up. For chunks [a with server id, b without, c with]
            // the body gets to_chunks [a, b, c] but from_chunks [a, c], so from_chunks index 1 is
            // c, not b.
            if (!StringUtils.isNull(to_chunk.getServer_id())){
                JSONObject from_chunk_json = new JSONObject();
                from_chunk_json.put("chunk_id", to_chunk.getChunk_id());
                from_chunks_json.add(from_chunk_json);
            }
            // Copies carry remind_user_ids here, because the target is another team.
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
        // Both arrays are put after the loop, so with an empty list the body still has to_chunks:
        // [] and from_chunks: [].
        body.put("to_chunks", to_chunks_json);
        body.put("from_chunks", from_chunks_json);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(
                TeamUrls.timeline_chunks_move_to_team,
                body.toJSONString(),true,
                false,"");
    }

    
    //将时间轴页条目移动到个人页
    public PostRequest post_timeline_chunks_move_to_user(String from_team_id, String to_note_id, List<TimeLineModeBean> beanList) {
        // Batch move of timeline chunks into the user's note. It has no to_team_id and uses the
        // same from/to split as the team variant.
        JSONObject params = new JSONObject();
        params.put("from_team_id", from_team_id);
        params.put("to_note_id", to_note_id);
        JSONArray chunks = new JSONArray();
        JSONArray chunks_from = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            TimeLineModeBean bean = beanList.get(i);
            if (!StringUtils.isNull(bean.getServer_id())) {
                JSONObject item_from = new JSONObject();
                item_from.put("chunk_id", bean.getChunk_id());
                chunks_from.add(item_from);
            }
            // The user-bound copy leaves out remind_user_ids, unlike
            // post_timeline_chunks_move_to_team.
            JSONObject item_to = new JSONObject();
            item_to.put("content", bean.getContent());
            item_to.put("priority", bean.getPriority());
            item_to.put("remind_sms", bean.getRemind_sms());
            item_to.put("remind_desktop_popup", bean.getRemind_desktop_popup());
            item_to.put("remind_mobile_popup", bean.getRemind_mobile_popup());
            item_to.put("remind_year", bean.getRemind_year());
            item_to.put("remind_month", bean.getRemind_month());
            item_to.put("remind_day", bean.getRemind_day());
            item_to.put("remind_hour", bean.getRemind_hour());
            item_to.put("remind_minute", bean.getRemind_minute());
            item_to.put("create_at", bean.getCreate_at());
            chunks.add(item_to);
        }
        params.put("to_chunks", chunks);
        params.put("from_chunks", chunks_from);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.timeline_chunks_move_to_user, params.toJSONString(), true, false, "");
    }
    
    //将常规、重要、紧急页条目移动到另外一个团队上
    public PostRequest post_remind_chunks_move_to_team(String from_team_id, String to_team_id, String to_note_id, List<RemindChildBean> beanList) {
        // Batch move of remind chunks into another team's note. Source ids are collected only for
        // chunks with a server id, and every chunk is copied.
        JSONObject params = new JSONObject();
        params.put("from_team_id", from_team_id);
        params.put("to_team_id", to_team_id);
        params.put("to_note_id", to_note_id);
        JSONArray chunks = new JSONArray();
        JSONArray chunks_from = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            RemindChildBean bean = beanList.get(i);
            if (!StringUtils.isNull(bean.getServer_id())) {
                JSONObject item_from = new JSONObject();
                item_from.put("chunk_id", bean.getChunk_id());
                chunks_from.add(item_from);
            }
            // The remind copy includes the pattern, the month and week day lists, the from and to
            // time window, the interval, the user ids, sort and the pin fields.
            JSONObject item_to = new JSONObject();
            item_to.put("content", bean.getContent());
            item_to.put("remind_pattern", bean.getRemind_pattern());
            item_to.put("remind_sms", bean.getRemind_sms());
            item_to.put("remind_desktop_popup", bean.getRemind_desktop_popup());
            item_to.put("remind_mobile_popup", bean.getRemind_mobile_popup());
            item_to.put("remind_year", bean.getRemind_year());
            item_to.put("remind_month", bean.getRemind_month());
            item_to.put("remind_days_of_month", bean.getRemind_days_of_month());
            item_to.put("remind_days_of_week", bean.getRemind_days_of_week());
            item_to.put("remind_day", bean.getRemind_day());
            item_to.put("remind_hour", bean.getRemind_hour());
            item_to.put("remind_minute", bean.getRemind_minute());
            item_to.put("remind_hour_from", bean.getRemind_hour_from());
            item_to.put("remind_minute_from", bean.getRemind_minute_from());
            item_to.put("remind_hour_to", bean.getRemind_hour_to());
            item_to.put("remind_minute_to", bean.getRemind_minute_to());
            item_to.put("remind_interval", bean.getRemind_interval());
            item_to.put("remind_user_ids", bean.getRemind_user_ids());
            item_to.put("sort", bean.getSort());
            item_to.put("top", bean.getTop());
            item_to.put("top_at", bean.getTop_at());
            item_to.put("create_at", bean.getCreate_at());
            chunks.add(item_to);
        }
        params.put("to_chunks", chunks);
        params.put("from_chunks", chunks_from);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.remind_chunks_move_to_team, params.toJSONString(), true, false, "");
    }
    
    //将常规、重要、紧急页条目移动到个人页
    public PostRequest post_remind_chunks_move_to_user(String from_team_id, String to_note_id, List<RemindChildBean> beanList) {
        // User-bound version of the remind chunk move: no to_team_id, and no remind_user_ids in
        // the copies.
        JSONObject params = new JSONObject();
        params.put("from_team_id", from_team_id);
        params.put("to_note_id", to_note_id);
        JSONArray chunks = new JSONArray();
        JSONArray chunks_from = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            RemindChildBean bean = beanList.get(i);
            if (!StringUtils.isNull(bean.getServer_id())) {
                JSONObject item_from = new JSONObject();
                item_from.put("chunk_id", bean.getChunk_id());
                chunks_from.add(item_from);
            }
            // Apart from remind_user_ids, the copy has the same fields as
            // post_remind_chunks_move_to_team.
            JSONObject item_to = new JSONObject();
            item_to.put("content", bean.getContent());
            item_to.put("remind_pattern", bean.getRemind_pattern());
            item_to.put("remind_sms", bean.getRemind_sms());
            item_to.put("remind_desktop_popup", bean.getRemind_desktop_popup());
            item_to.put("remind_mobile_popup", bean.getRemind_mobile_popup());
            item_to.put("remind_year", bean.getRemind_year());
            item_to.put("remind_month", bean.getRemind_month());
            item_to.put("remind_days_of_month", bean.getRemind_days_of_month());
            item_to.put("remind_days_of_week", bean.getRemind_days_of_week());
            item_to.put("remind_day", bean.getRemind_day());
            item_to.put("remind_hour", bean.getRemind_hour());
            item_to.put("remind_minute", bean.getRemind_minute());
            item_to.put("remind_hour_from", bean.getRemind_hour_from());
            item_to.put("remind_minute_from", bean.getRemind_minute_from());
            item_to.put("remind_hour_to", bean.getRemind_hour_to());
            item_to.put("remind_minute_to", bean.getRemind_minute_to());
            item_to.put("remind_interval", bean.getRemind_interval());
            item_to.put("sort", bean.getSort());
            item_to.put("top", bean.getTop());
            item_to.put("top_at", bean.getTop_at());
            item_to.put("create_at", bean.getCreate_at());
            chunks.add(item_to);
        }
        params.put("to_chunks", chunks);
        params.put("from_chunks", chunks_from);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.remind_chunks_move_to_user, params.toJSONString(), true, false, "");
    }
    
    //将待办页条目移动到另外一个团队上
    public PostRequest post_todo_chunks_move_to_team(String from_team_id, String to_team_id, String to_note_id, List<StandBysChildBean> beanList) {
        JSONObject params = new JSONObject();
        params.put("from_team_id", from_team_id);
        params.put("to_team_id", to_team_id);
        params.put("to_note_id", to_note_id);
        JSONArray chunks = new JSONArray();
        JSONArray chunks_from = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            StandBysChildBean bean = beanList.get(i);
            if (!StringUtils.isNull(bean.getServer_id())) {
                JSONObject item_from = new JSONObject();
                item_from.put("chunk_id", bean.getChunk_id());
                chunks_from.add(item_from);
            }
            // Core fields first: content, priority, sort, pin state and create_at.
            JSONObject item_to = new JSONObject();
            item_to.put("content", bean.getContent());
            item_to.put("priority", bean.getPriority());
            item_to.put("sort", bean.getSort());
            item_to.put("top", bean.getTop());
            item_to.put("top_at", bean.getTop_at());
            item_to.put("create_at", bean.getCreate_at());
            
            // Notification settings, including both the notify and over user id lists, since the
            // chunk stays in a team.
            item_to.put("notify_sms", bean.getNotify_sms());
            item_to.put("notify_desktop_popup", bean.getNotify_desktop_popup());
            item_to.put("notify_mobile_popup", bean.getNotify_mobile_popup());
            item_to.put("notify_year", bean.getNotify_year());
            item_to.put("notify_month", bean.getNotify_month());
            item_to.put("notify_day", bean.getNotify_day());
            item_to.put("notify_hour", bean.getNotify_hour());
            item_to.put("notify_minute", bean.getNotify_minute());
            item_to.put("notify_user_ids", bean.getNotify_user_ids());
            item_to.put("over_user_ids", bean.getOver_user_ids());
            item_to.put("notify_predefined_aheads", bean.getNotify_predefined_aheads());
            item_to.put("notify_custom_aheads", bean.getNotify_custom_aheads());
            
            // Every constant_* schedule field is sent whatever constant_pattern holds; there is no
            // per-pattern switch as in post_todo_chunk_create.
            item_to.put("constant_pattern", bean.getConstant_pattern());
            item_to.put("constant_days_of_week", bean.getConstant_days_of_week());
            item_to.put("constant_days_of_month", bean.getConstant_days_of_month());
            item_to.put("constant_months_of_year", bean.getConstant_months_of_year());
            item_to.put("constant_days_of_year", bean.getConstant_days_of_year());
            item_to.put("constant_dates", bean.getConstant_dates());
            item_to.put("constant_year_from", bean.getConstant_year_from());
            item_to.put("constant_month_from", bean.getConstant_month_from());
            item_to.put("constant_day_from", bean.getConstant_day_from());
            item_to.put("constant_year_to", bean.getConstant_year_to());
            item_to.put("constant_month_to", bean.getConstant_month_to());
            item_to.put("constant_day_to", bean.getConstant_day_to());
            item_to.put("constant_over_pattern", bean.getConstant_over_pattern());
            item_to.put("constant_times", bean.getConstant_times());
            item_to.put("constant_at", bean.getConstant_at());
            
            // Creator and doer fields are copied raw. The Util.isLocal substitution to "" used by
            // the create and copy methods does not happen here.
            item_to.put("creater_id", bean.getCreater_id());
            item_to.put("creater_nickname", bean.getCreater_nickname());
            item_to.put("creater_username", bean.getCreater_username());
            item_to.put("done", bean.getDone());
            item_to.put("closed", bean.getClosed());
            item_to.put("done_at", bean.getDone_at());
            item_to.put("doer_id", bean.getDoer_id());
            item_to.put("doer_nickname", bean.getDoer_nickname());
            item_to.put("doer_username", bean.getDoer_username());
            
            chunks.add(item_to);
        }
        params.put("to_chunks", chunks);
        params.put("from_chunks", chunks_from);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.todo_chunks_move_to_team, params.toJSONString(), true, false, "");
    }
    
    //将待办页条目移动到个人页
    public PostRequest post_todo_chunks_move_to_user(String from_team_id, String to_note_id, List<StandBysChildBean> beanList) {
        JSONObject params = new JSONObject();
        params.put("from_team_id", from_team_id);
        params.put("to_note_id", to_note_id);
        JSONArray chunks = new JSONArray();
        JSONArray chunks_from = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            StandBysChildBean bean = beanList.get(i);
            if (!StringUtils.isNull(bean.getServer_id())) {
                JSONObject item_from = new JSONObject();
                item_from.put("chunk_id", bean.getChunk_id());
                chunks_from.add(item_from);
            }
            JSONObject item_to = new JSONObject();
            item_to.put("content", bean.getContent());
            item_to.put("priority", bean.getPriority());
            item_to.put("sort", bean.getSort());
            item_to.put("top", bean.getTop());
            item_to.put("top_at", bean.getTop_at());
            item_to.put("create_at", bean.getCreate_at());
            
            // notify_user_ids is kept, but over_user_ids is left out, unlike
            // post_todo_chunks_move_to_team.
            item_to.put("notify_sms", bean.getNotify_sms());
            item_to.put("notify_desktop_popup", bean.getNotify_desktop_popup());
            item_to.put("notify_mobile_popup", bean.getNotify_mobile_popup());
            item_to.put("notify_year", bean.getNotify_year());
            item_to.put("notify_month", bean.getNotify_month());
            item_to.put("notify_day", bean.getNotify_day());
            item_to.put("notify_hour", bean.getNotify_hour());
            item_to.put("notify_minute", bean.getNotify_minute());
            item_to.put("notify_user_ids", bean.getNotify_user_ids());
            item_to.put("notify_predefined_aheads", bean.getNotify_predefined_aheads());
            item_to.put("notify_custom_aheads", bean.getNotify_custom_aheads());
            
            item_to.put("constant_pattern", bean.getConstant_pattern());
            item_to.put("constant_days_of_week", bean.getConstant_days_of_week());
            item_to.put("constant_days_of_month", bean.getConstant_days_of_month());
            item_to.put("constant_months_of_year", bean.getConstant_months_of_year());
            item_to.put("constant_days_of_year", bean.getConstant_days_of_year());
            item_to.put("constant_dates", bean.getConstant_dates());
            item_to.put("constant_year_from", bean.getConstant_year_from());
            item_to.put("constant_month_from", bean.getConstant_month_from());
            item_to.put("constant_day_from", bean.getConstant_day_from());
            item_to.put("constant_year_to", bean.getConstant_year_to());
            item_to.put("constant_month_to", bean.getConstant_month_to());
            item_to.put("constant_day_to", bean.getConstant_day_to());
            item_to.put("constant_over_pattern", bean.getConstant_over_pattern());
            item_to.put("constant_times", bean.getConstant_times());
            item_to.put("constant_at", bean.getConstant_at());
            
            // As in the team variant, creator, doer, done and closed values are copied without the
            // Util.isLocal substitution.
            item_to.put("creater_id", bean.getCreater_id());
            item_to.put("creater_nickname", bean.getCreater_nickname());
            item_to.put("creater_username", bean.getCreater_username());
            item_to.put("done", bean.getDone());
            item_to.put("closed", bean.getClosed());
            item_to.put("done_at", bean.getDone_at());
            item_to.put("doer_id", bean.getDoer_id());
            item_to.put("doer_nickname", bean.getDoer_nickname());
            item_to.put("doer_username", bean.getDoer_username());
            
            chunks.add(item_to);
        }
        params.put("to_chunks", chunks);
        params.put("from_chunks", chunks_from);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.todo_chunks_move_to_user, params.toJSONString(), true, false, "");
    }
    
    //修改待办页便签
    public PostRequest post_todo_note_modify(JSONObject params) {
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.todo_note_modify, params.toJSONString(), true, false, "");
    }
    
    //修改常规、重要、紧急页便签
    public PostRequest post_remind_note_modify(JSONObject params) {
        // The same pass-through as post_todo_note_modify, for remind notes.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.remind_note_modify, params.toJSONString(), true, false, "");
    }
    
    //修改时间轴页便签
    public PostRequest post_timeline_note_modify(JSONObject params) {
        // The same pass-through for timeline notes.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.timeline_note_modify, params.toJSONString(), true, false, "");
    }
    
    //获取最近条目
    public GetRequest get_recent_timeline_chunks(String team_id, long version, long from) {
        // Recent-change query for timeline chunks. Only team_id and update_at are appended, and
        // update_at takes the value of from (from = 12345 gives update_at=12345).
        Uri uri = Uri.parse(TeamUrls.recent_timeline_chunks);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("team_id", team_id);
        builder.appendQueryParameter("update_at", from + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(), true, false, "");
    }
    
    //获取最近便签
    public GetRequest get_recent_timeline_notes(String team_id, long version, long from) {
        // Same query shape as get_recent_timeline_chunks, against the recent_timeline_notes
        // endpoint.
        Uri uri = Uri.parse(TeamUrls.recent_timeline_notes);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("team_id", team_id);
        builder.appendQueryParameter("update_at", from + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(), true, false, "");
    }
    
    //修改时间轴页置顶信息
    public PostRequest post_timeline_notes_modify_top(String team_id, List<TimeLineBean> beanList) {
        // Batch pin update for timeline notes: each entry holds note_id, top and top_at from the
        // bean.
        JSONObject params = new JSONObject();
        JSONArray notes = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("note_id", beanList.get(i).getNote_id());
            item.put("top", beanList.get(i).getTop());
            item.put("top_at", beanList.get(i).getTop_at());
            notes.add(item);
        }
        params.put("notes", notes);
        // team_id is put after notes. fastjson's default JSONObject keeps its keys in a HashMap,
        // so the order of puts does not set the key order in the string anyway.
        params.put("team_id", team_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.timeline_notes_modify_top, params.toJSONString(), true, false, "");
    }
    
    //修改常规、重要、紧急页置顶信息
    public PostRequest post_remind_notes_modify_top(String team_id, List<RemindBean> beanList) {
        // Remind version of the batch pin update, with the same three-key entries.
        JSONObject params = new JSONObject();
        JSONArray notes = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("note_id", beanList.get(i).getNote_id());
            item.put("top", beanList.get(i).getTop());
            item.put("top_at", beanList.get(i).getTop_at());
            notes.add(item);
        }
        params.put("notes", notes);
        params.put("team_id", team_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.remind_notes_modify_top, params.toJSONString(), true, false, "");
    }
    
    //修改待办页置顶信息
    public PostRequest post_todo_notes_modify_top(String team_id, List<StandBysBean> beanList) {
        JSONObject params = new JSONObject();
        JSONArray notes = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("note_id", beanList.get(i).getNote_id());
            item.put("top", beanList.get(i).getTop());
            item.put("top_at", beanList.get(i).getTop_at());
            notes.add(item);
        }
        params.put("notes", notes);
        params.put("team_id", team_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.todo_notes_modify_top, params.toJSONString(), true, false, "");
    }
    
    //修改普通页隐藏信息
    public PostRequest post_common_notes_modify_top(String team_id, List<OrdinaryBean> beanList) {
        // Despite its comment, this sends top and top_at for each common note, the same pin fields
        // as the other families.
        JSONObject params = new JSONObject();
        JSONArray notes = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("note_id", beanList.get(i).getNote_id());
            item.put("top", beanList.get(i).getTop());
            item.put("top_at", beanList.get(i).getTop_at());
            notes.add(item);
        }
        params.put("notes", notes);
        params.put("team_id", team_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.common_notes_modify_top, params.toJSONString(), true, false, "");
    }
    
    //修改待办页隐藏信息
    public PostRequest post_todo_notes_modify_visibility(String team_id, List<StandBysBean> beanList) {
        JSONObject params = new JSONObject();
        JSONArray notes = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("note_id", beanList.get(i).getNote_id());
            item.put("visibility", beanList.get(i).getVisibility());
            notes.add(item);
        }
        params.put("notes", notes);
        params.put("team_id", team_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.todo_notes_modify_visibility, params.toJSONString(), true, false, "");
    }
    
    //修改常规、重要、紧急页隐藏信息
    public PostRequest post_remind_notes_modify_visibility(String team_id, List<RemindBean> beanList) {
        // Remind version of the batch visibility update.
        JSONObject params = new JSONObject();
        JSONArray notes = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("note_id", beanList.get(i).getNote_id());
            item.put("visibility", beanList.get(i).getVisibility());
            notes.add(item);
        }
        params.put("notes", notes);
        params.put("team_id", team_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.remind_notes_modify_visibility, params.toJSONString(), true, false, "");
    }
    
    //修改时间轴页隐藏信息
    public PostRequest post_timeline_notes_modify_visibility(String team_id, List<TimeLineBean> beanList) {
        // Timeline version of the batch visibility update.
        JSONObject params = new JSONObject();
        JSONArray notes = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("note_id", beanList.get(i).getNote_id());
            item.put("visibility", beanList.get(i).getVisibility());
            notes.add(item);
        }
        params.put("notes", notes);
        params.put("team_id", team_id);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.timeline_notes_modify_visibility, params.toJSONString(), true, false, "");
    }

/*
 * Builds the signed network requests for team notes.
 */
    /**
     * 删除多条便签
     */
    public PostRequest post_common_notes_delete(String team_id, List<OrdinaryBean> commonNotes) {
        // Batch delete of common notes: only note ids are sent, so an empty list posts notes: []
        // for the team.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < commonNotes.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("note_id", commonNotes.get(i).getNote_id());
            jsonArray.add(obj);
        }
        requestObj.put("notes", jsonArray);

        String url = TeamUrls.common_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 删除多条待办便签
     */
    public PostRequest post_todo_notes_delete(String team_id, List<StandBysBean> todoNotes) {
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < todoNotes.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("note_id", todoNotes.get(i).getNote_id());
            jsonArray.add(obj);
        }
        requestObj.put("notes", jsonArray);

        String url = TeamUrls.todo_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 删除多条提醒便签
     */
    public PostRequest post_remind_notes_delete(String team_id, List<RemindBean> remindChunks) {
        // Remind version of the batch note delete; the parameter name notwithstanding, the items
        // are notes and their note ids are sent.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("note_id", remindChunks.get(i).getNote_id());
            jsonArray.add(obj);
        }
        requestObj.put("notes", jsonArray);

        String url = TeamUrls.remind_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 删除多条间隔便签
     */
    public PostRequest post_timeline_notes_delete(String team_id, List<TimeLineBean> boundChunks) {
        // Timeline version of the batch note delete.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < boundChunks.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("note_id", boundChunks.get(i).getNote_id());
            jsonArray.add(obj);
        }
        requestObj.put("notes", jsonArray);

        String url = TeamUrls.timeline_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 读取文件夹列表
     */
    public GetRequest get_folders(){
        // Takes no team from the caller: the team_id parameter is appended with a value fixed in
        // the code, and nothing else is appended.
        String url = TeamUrls.folders;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("team_id", "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * 提醒便签－最近更新
     */
    public GetRequest get_recent_remind_notes(String team_id, long sinceTime, long updateAt) {
        // Recent-change query for remind notes. update_at takes the updateAt argument, converted
        // with string concatenation.
        String url = TeamUrls.recent_remind_notes;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("update_at", updateAt+"");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * 提醒便签－条目－最近更新
     */
    public GetRequest get_recent_remind_chunks(String team_id, long sinceTime, long updateAt) {
        // The same query as get_recent_remind_notes, against recent_remind_chunks.
        String url = TeamUrls.recent_remind_chunks;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("update_at", updateAt+"");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * 新建提醒条目
     */
    public PostRequest post_remind_chunk_create(RemindChildBean remindChunk){
        // Adds one remind chunk to an existing note; team and note come from the chunk bean
        // itself.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", remindChunk.getTeam_id());
        requestObj.put("note_id", remindChunk.getNote_id());
        requestObj.put("content", remindChunk.getContent());
        // All remind settings are copied whatever remind_pattern holds, so the server gets the
        // full set for any pattern.
        requestObj.put("remind_pattern", remindChunk.getRemind_pattern());
        requestObj.put("remind_sms", remindChunk.getRemind_sms());
        requestObj.put("remind_desktop_popup", remindChunk.getRemind_desktop_popup());
        requestObj.put("remind_mobile_popup", remindChunk.getRemind_mobile_popup());
        requestObj.put("remind_year", remindChunk.getRemind_year());
        requestObj.put("remind_month", remindChunk.getRemind_month());
        requestObj.put("remind_days_of_month", remindChunk.getRemind_days_of_month());
        requestObj.put("remind_days_of_week", remindChunk.getRemind_days_of_week());
        requestObj.put("remind_day", remindChunk.getRemind_day());
        requestObj.put("remind_hour", remindChunk.getRemind_hour());
        requestObj.put("remind_minute", remindChunk.getRemind_minute());
        requestObj.put("remind_hour_from", remindChunk.getRemind_hour_from());
        requestObj.put("remind_hour_to", remindChunk.getRemind_hour_to());
        requestObj.put("remind_minute_from", remindChunk.getRemind_minute_from());
        requestObj.put("remind_minute_to", remindChunk.getRemind_minute_to());
        requestObj.put("remind_interval", remindChunk.getRemind_interval());
        requestObj.put("remind_user_ids", remindChunk.getRemind_user_ids());
        // sort, top and top_at order and pin the new chunk within its note.
        requestObj.put("sort", remindChunk.getSort());
        requestObj.put("top", remindChunk.getTop());
        requestObj.put("top_at", remindChunk.getTop_at());
        requestObj.put("create_at", remindChunk.getCreate_at());

        String url = TeamUrls.remind_chunk_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 新建提醒便签
     */
    public PostRequest post_remind_note_create(RemindBean remindNote, FolderBean folder, List<RemindChildBean> remindChunks) {
        // Creates a remind note with its first chunks, optionally inside a folder; team_id comes
        // from the note bean.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", remindNote.getTeam_id());
        requestObj.put("title", remindNote.getTitle());
        requestObj.put("theme", remindNote.getTheme());
        requestObj.put("custom_theme", remindNote.getCustom_theme());
        // Colour and style follow the same custom_theme rule as the other create methods:
        // Util.isLocal false and the value "on".
        if (!Util.isLocal(remindNote.getCustom_theme()) && remindNote.getCustom_theme().equals("on")) {
            requestObj.put("custom_bg_color", remindNote.getCustom_bg_color());
            requestObj.put("custom_style", remindNote.getCustom_style());
        }
        requestObj.put("display", remindNote.getDisplay());
        requestObj.put("visibility", remindNote.getVisibility());
        requestObj.put("top", remindNote.getTop());
        requestObj.put("top_at", remindNote.getTop_at());
        requestObj.put("create_at", remindNote.getCreate_at());
        requestObj.put("fold_at", remindNote.getFold_at());

        // The folder goes under the key folder, and only when a folder is given and
        // StringUtils.isNull does not flag its id.
        if (folder!=null && !StringUtils.isNull(folder.getFolder_id())){
            JSONObject folderJson = new JSONObject();
            folderJson.put("parent_folder_id", folder.getParent_folder_id());
            folderJson.put("folder_id", folder.getFolder_id());
            folderJson.put("folder_name", folder.getFolder_name());
            folderJson.put("folder_icon", folder.getFolder_icon());
            folderJson.put("create_at", folder.getCreate_at());
            folderJson.put("fold_at", folder.getFold_at());
            requestObj.put("folder", folderJson);
        }

        // Each chunk is copied with its full remind settings but without ids, since the note is
        // created in the same request.
        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("content", remindChunks.get(i).getContent());
            child.put("remind_pattern", remindChunks.get(i).getRemind_pattern());
            child.put("remind_sms", remindChunks.get(i).getRemind_sms());
            child.put("remind_desktop_popup", remindChunks.get(i).getRemind_desktop_popup());
            child.put("remind_mobile_popup", remindChunks.get(i).getRemind_mobile_popup());
            child.put("remind_year", remindChunks.get(i).getRemind_year());
            child.put("remind_month", remindChunks.get(i).getRemind_month());
            child.put("remind_days_of_month", remindChunks.get(i).getRemind_days_of_month());
            child.put("remind_days_of_week", remindChunks.get(i).getRemind_days_of_week());
            child.put("remind_day", remindChunks.get(i).getRemind_day());
            child.put("remind_hour", remindChunks.get(i).getRemind_hour());
            child.put("remind_minute", remindChunks.get(i).getRemind_minute());
            child.put("remind_hour_from", remindChunks.get(i).getRemind_hour_from());
            child.put("remind_hour_to", remindChunks.get(i).getRemind_hour_to());
            child.put("remind_minute_from", remindChunks.get(i).getRemind_minute_from());
            child.put("remind_minute_to", remindChunks.get(i).getRemind_minute_to());
            child.put("remind_interval", remindChunks.get(i).getRemind_interval());
            child.put("remind_user_ids", remindChunks.get(i).getRemind_user_ids());
            child.put("sort", remindChunks.get(i).getSort());
            child.put("top", remindChunks.get(i).getTop());
            child.put("top_at", remindChunks.get(i).getTop_at());
            child.put("create_at", remindChunks.get(i).getCreate_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.remind_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 提醒条目－详情
     */
    public GetRequest get_remind_chunk(String team_id, String chunk_id){
        // Fetches one remind chunk by team and chunk id.
        String url = TeamUrls.remind_chunk;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("chunk_id", chunk_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * 更新 提醒条目
     */
    public PostRequest post_remind_chunk_modify(JSONObject chunkBean){
        // Caller-built body for the remind chunk update, sent unchanged.
        String url = TeamUrls.remind_chunk_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, chunkBean.toJSONString(), true, false, "");
    }

    /**
     * 团队提醒便签公开至个人
     */
    public PostRequest post_remind_note_to_private(RemindBean teamNote, List<RemindChildBean> remindChunks){
        // Makes a private copy of a team remind note: team_note names the source by the bean's own
        // team and note ids.
        JSONObject requestObj = new JSONObject();
        JSONObject team_note = new JSONObject();
        team_note.put("team_id", teamNote.getTeam_id());
        team_note.put("note_id", teamNote.getNote_id());
        requestObj.put("team_note", team_note);

        // The user-side copy has no ids, and its chunks are nested inside user_note.
        JSONObject user_note = new JSONObject();
        user_note.put("title", teamNote.getTitle());
        user_note.put("theme", teamNote.getTheme());
        user_note.put("custom_theme", teamNote.getCustom_theme());
        user_note.put("custom_bg_color", teamNote.getCustom_bg_color());
        user_note.put("custom_style", teamNote.getCustom_style());
        user_note.put("display", teamNote.getDisplay());
        user_note.put("visibility", teamNote.getVisibility());
        user_note.put("privacy", teamNote.getPrivacy());
        user_note.put("top", teamNote.getTop());
        user_note.put("top_at", teamNote.getTop_at());
        user_note.put("create_at", teamNote.getCreate_at());
        user_note.put("fold_at", teamNote.getFold_at());

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            RemindChildBean remindChunk = remindChunks.get(i);
            JSONObject child = new JSONObject();
            // The chunk copies leave out remind_user_ids, because the copy belongs to one user.
            child.put("content", remindChunk.getContent());
            child.put("remind_pattern", remindChunk.getRemind_pattern());
            child.put("remind_sms", remindChunk.getRemind_sms());
            child.put("remind_desktop_popup", remindChunk.getRemind_desktop_popup());
            child.put("remind_mobile_popup", remindChunk.getRemind_mobile_popup());
            child.put("remind_year", remindChunk.getRemind_year());
            child.put("remind_month", remindChunk.getRemind_month());
            child.put("remind_days_of_month", remindChunk.getRemind_days_of_month());
            child.put("remind_days_of_week", remindChunk.getRemind_days_of_week());
            child.put("remind_day", remindChunk.getRemind_day());
            child.put("remind_hour", remindChunk.getRemind_hour());
            child.put("remind_minute", remindChunk.getRemind_minute());
            child.put("remind_hour_from", remindChunk.getRemind_hour_from());
            child.put("remind_minute_from", remindChunk.getRemind_minute_from());
            child.put("remind_hour_to", remindChunk.getRemind_hour_to());
            child.put("remind_minute_to", remindChunk.getRemind_minute_to());
            child.put("remind_interval", remindChunk.getRemind_interval());
            child.put("sort", remindChunk.getSort());
            child.put("top", remindChunk.getTop());
            child.put("top_at", remindChunk.getTop_at());
            child.put("create_at", remindChunk.getCreate_at());
            arrayTemp.add(child);
        }
        user_note.put("chunks", arrayTemp);
        requestObj.put("user_note", user_note);

        String url = TeamUrls.remind_note_to_private;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 团队便签公开至个人
     */
    public PostRequest post_todo_note_to_private(StandBysBean teamNote, List<StandBysChildBean> todoChunks){
        JSONObject requestObj = new JSONObject();
        JSONObject team_note = new JSONObject();
        team_note.put("team_id", teamNote.getTeam_id());
        team_note.put("note_id", teamNote.getNote_id());
        requestObj.put("team_note", team_note);

        JSONObject user_note = new JSONObject();
        user_note.put("title", teamNote.getTitle());
        user_note.put("theme", teamNote.getTheme());
        user_note.put("custom_theme", teamNote.getCustom_theme());
        user_note.put("custom_bg_color", teamNote.getCustom_bg_color());
        user_note.put("custom_style", teamNote.getCustom_style());
        user_note.put("display", teamNote.getDisplay());
        user_note.put("visibility", teamNote.getVisibility());
        user_note.put("privacy", teamNote.getPrivacy());
        user_note.put("top", teamNote.getTop());
        user_note.put("top_at", teamNote.getTop_at());
        user_note.put("create_at", teamNote.getCreate_at());
        user_note.put("fold_at", teamNote.getFold_at());

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < todoChunks.size(); i++) {
            StandBysChildBean todoChunk = todoChunks.get(i);
            JSONObject child = new JSONObject();
            child.put("content", todoChunk.getContent());
            child.put("priority", todoChunk.getPriority());
            child.put("sort", todoChunk.getSort());
            child.put("top", todoChunk.getTop());
            child.put("top_at", todoChunk.getTop_at());
            child.put("create_at", todoChunk.getCreate_at());
            child.put("notify_sms", todoChunk.getNotify_sms());
            child.put("notify_desktop_popup", todoChunk.getNotify_desktop_popup());
            child.put("notify_mobile_popup", todoChunk.getNotify_mobile_popup());
            child.put("notify_year", todoChunk.getNotify_year());
            child.put("notify_month", todoChunk.getNotify_month());
            child.put("notify_day", todoChunk.getNotify_day());
            child.put("notify_hour", todoChunk.getNotify_hour());
            child.put("notify_minute", todoChunk.getNotify_minute());
            child.put("notify_user_ids", todoChunk.getNotify_user_ids());
            child.put("notify_predefined_aheads", todoChunk.getNotify_predefined_aheads());
            child.put("notify_custom_aheads", todoChunk.getNotify_custom_aheads());
            child.put("constant_pattern", todoChunk.getConstant_pattern());
            child.put("constant_days_of_week", todoChunk.getConstant_days_of_week());
            child.put("constant_days_of_month", todoChunk.getConstant_days_of_month());
            child.put("constant_months_of_year", todoChunk.getConstant_months_of_year());
            child.put("constant_days_of_year", todoChunk.getConstant_days_of_year());
            child.put("constant_dates", todoChunk.getConstant_dates());
            child.put("constant_year_from", todoChunk.getConstant_year_from());
            child.put("constant_month_from", todoChunk.getConstant_month_from());
            child.put("constant_day_from", todoChunk.getConstant_day_from());
            child.put("constant_year_to", todoChunk.getConstant_year_to());
            child.put("constant_month_to", todoChunk.getConstant_month_to());
            child.put("constant_day_to", todoChunk.getConstant_day_to());
            child.put("constant_over_pattern", todoChunk.getConstant_over_pattern());
            child.put("constant_times", todoChunk.getConstant_times());
            child.put("constant_at", todoChunk.getConstant_at());
            child.put("creater_id", todoChunk.getCreater_id());
            child.put("creater_nickname", todoChunk.getCreater_nickname());
            child.put("creater_username", todoChunk.getCreater_username());
            child.put("done", todoChunk.getDone());
            child.put("closed", todoChunk.getClosed());
            child.put("done_at", todoChunk.getDone_at());
            child.put("doer_id", todoChunk.getDoer_id());
            child.put("doer_nickname", todoChunk.getDoer_nickname());
            child.put("doer_username", todoChunk.getDoer_username());
            arrayTemp.add(child);
        }
        user_note.put("chunks", arrayTemp);
        requestObj.put("user_note", user_note);

        String url = TeamUrls.todo_note_to_private;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 提醒便签 指定多条记录置顶
     */
    public PostRequest post_remind_chunks_modify_top(String team_id, List<RemindChildBean> remindChunks){
        // Batch pin update for remind chunks: each entry holds chunk_id, top and top_at.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("chunk_id", remindChunks.get(i).getChunk_id());
            child.put("top", remindChunks.get(i).getTop());
            child.put("top_at", remindChunks.get(i).getTop_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.remind_chunks_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 待办便签 指定多条记录置顶
     */
    public PostRequest post_todo_chunks_modify_top(String team_id, List<StandBysChildBean> todoChunks){
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < todoChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("chunk_id", todoChunks.get(i).getChunk_id());
            child.put("top", todoChunks.get(i).getTop());
            child.put("top_at", todoChunks.get(i).getTop_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.todo_chunks_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 提醒便签 指定多条记录排序
     */
    public PostRequest post_remind_chunks_modify_sort(String team_id, List<RemindChildBean> remindChunks){
        // Batch reorder of remind chunks. Pin state travels with sort, so a reorder also restates
        // each chunk's top and top_at.
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < remindChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("chunk_id", remindChunks.get(i).getChunk_id());
            child.put("sort", remindChunks.get(i).getSort());
            child.put("top", remindChunks.get(i).getTop());
            child.put("top_at", remindChunks.get(i).getTop_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.remind_chunks_modify_sort;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 待办便签 指定多条记录排序
     */
    public PostRequest post_todo_chunks_modify_sort(String team_id, List<StandBysChildBean> todoChunks){
        JSONObject requestObj = new JSONObject();
        requestObj.put("team_id", team_id);

        JSONArray arrayTemp = new JSONArray();
        for (int i = 0; i < todoChunks.size(); i++) {
            JSONObject child = new JSONObject();
            child.put("chunk_id", todoChunks.get(i).getChunk_id());
            child.put("sort", todoChunks.get(i).getSort());
            child.put("top", todoChunks.get(i).getTop());
            child.put("top_at", todoChunks.get(i).getTop_at());
            arrayTemp.add(child);
        }
        requestObj.put("chunks", arrayTemp);

        String url = TeamUrls.todo_chunks_modify_sort;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, requestObj.toJSONString(), true, false, "");
    }

    /**
     * 待办便签条目－最近更新
     */
    public GetRequest get_recent_todo_chunks(String team_id, long sinceTime, long updateAt) {
        String url = TeamUrls.recent_todo_chunks;
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("update_at", updateAt+"");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

/*
 * Builds the requests for team to-do notes and their chunks. Each method fills a fastjson
 * JSONObject and passes it, with a TeamUrls endpoint, to the HttpRequest singleton. By default
 * fastjson's toJSONString leaves out keys whose value is null, so a getter returning null drops
 * that key instead of sending null.
 */
    //获取最近更新的待办便签 GET
    public GetRequest get_recent_todo_notes(String team_id, long note_id, long update_at) {
        Uri.Builder builder = Uri.parse(TeamUrls.recent_todo_notes).buildUpon();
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
        // When Util.isLocal flags closed, "off" is sent instead, and the creator and doer fields
        // below get "" in the same case, so those keys carry a string rather than the stored
        // value.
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
        // notify_hour, notify_minute and both ahead lists are added only when
        // NoteJudgeUtils.IsRemind returns true for this chunk.
        if (NoteJudgeUtils.IsRemind(standBysChild)) {
            jsonObject.put("notify_hour", standBysChild.getNotify_hour());
            jsonObject.put("notify_minute", standBysChild.getNotify_minute());
            jsonObject.put("notify_predefined_aheads", standBysChild.getNotify_predefined_aheads());
            jsonObject.put("notify_custom_aheads", standBysChild.getNotify_custom_aheads());
        }
        // Picks the schedule fields to send. A pattern that Util.isLocal flags becomes "" and hits
        // the empty case, and an unknown pattern reaches default; both add no schedule fields.
        switch (Util.isLocal(standBysChild.getConstant_pattern()) ? "" : standBysChild.getConstant_pattern()) {
            case "":
                break;
            // A one-time schedule sends the notify date and constant_at. Fields for repeats, such
            // as constant_days_of_week, stay out of the body.
            case "once":
                jsonObject.put("notify_year", standBysChild.getNotify_year());
                jsonObject.put("notify_month", standBysChild.getNotify_month());
                jsonObject.put("notify_day", standBysChild.getNotify_day());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                break;
            // Both yearly patterns share one branch: a yearly repeat needs only the days of the
            // year and the time.
            case "every_solar_year":
            case "every_lunar_year":
                jsonObject.put("constant_days_of_year", standBysChild.getConstant_days_of_year());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                break;
            // An explicit date list sends constant_dates with constant_at and nothing else.
            case "date":
                jsonObject.put("constant_dates", standBysChild.getConstant_dates());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                break;
            // A weekly repeat sends its start date, its end rule and the days of the week.
            case "every_week":
                jsonObject.put("constant_year_from", standBysChild.getConstant_year_from());
                jsonObject.put("constant_month_from", standBysChild.getConstant_month_from());
                jsonObject.put("constant_day_from", standBysChild.getConstant_day_from());
                jsonObject.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                jsonObject.put("constant_days_of_week", standBysChild.getConstant_days_of_week());
                // A switch on a String throws NullPointerException if getConstant_over_pattern
                // returns null, so every_week, every_month and every_day chunks need an over
                // pattern. "date" adds the end date, "times" adds the count, and any other value
                // adds neither.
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
                // When entered from every_week, these puts and the second over-pattern switch
                // write the same keys again with the same values, which simply replaces them. Only
                // constant_days_of_month and constant_months_of_year are new.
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
            // A daily repeat sends a start date and an end rule but no day lists, because it runs
            // every day.
            case "every_day":
                jsonObject.put("constant_year_from", standBysChild.getConstant_year_from());
                jsonObject.put("constant_month_from", standBysChild.getConstant_month_from());
                jsonObject.put("constant_day_from", standBysChild.getConstant_day_from());
                jsonObject.put("constant_over_pattern", standBysChild.getConstant_over_pattern());
                jsonObject.put("constant_at", standBysChild.getConstant_at());
                // This over-pattern switch has the same null rule and the same two cases as the
                // weekly and monthly ones.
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
        // Colour and style are gated on custom_theme exactly as in the other create methods.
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
        // The folder goes under folder when one is given and StringUtils.isNull does not flag its
        // id.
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
        // Unlike post_todo_chunk_create, every chunk here gets notify_hour, notify_minute and both
        // ahead lists with no IsRemind test, and it also carries its own team_id and note_id.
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
            object.put("notify_hour", standBysChild.getNotify_hour());
            object.put("notify_minute", standBysChild.getNotify_minute());
            object.put("notify_predefined_aheads", standBysChild.getNotify_predefined_aheads());
            object.put("notify_custom_aheads", standBysChild.getNotify_custom_aheads());
            // The same schedule switch as post_todo_chunk_create, except that every_week ends with
            // its own break and so gets no month fields. There is no default branch; an unknown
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
                    // The null rule for getConstant_over_pattern applies here too, for the
                    // monthly, weekly and daily patterns.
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
            jsonArray.add(object);
        }
        jsonObject.put("chunks", jsonArray);
        String url=TeamUrls.todo_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }
    //复制个人便签到团队 POST
    public PostRequest post_todo_note_copy_to_team(StandBysBean standBys, FolderBean folderBean, List<StandBysChildBean> standBysChildBeans) {
        // team_id is read from folderBean before any null test, so callers must pass a folder even
        // though the folder block below checks it again.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("team_id", folderBean.getTeam_id());
        jsonObject.put("title", standBys.getTitle());
        jsonObject.put("theme", standBys.getTheme());
        jsonObject.put("custom_theme", standBys.getCustom_theme());
        // Colour, style and privacy are copied without the custom_theme test, since this copies an
        // existing note as it stands.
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
            jsonObject.put("to_folder", object);
        }
        JSONArray jsonArray = new JSONArray();
        // Every chunk sends all schedule fields whatever constant_pattern holds, plus
        // over_user_ids; only closed and the creator and doer fields pass through the Util.isLocal
        // substitution.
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
        // Chunk copies keep their team_id and note_id and send every schedule field, but no
        // over_user_ids.
        for (StandBysChildBean model : list) {
            JSONObject jsonObjectchunks = new JSONObject();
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
            // The same Util.isLocal substitutions as the create methods: "off" for closed and ""
            // for the creator and doer fields.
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
        jsonObject.put("chunks", jsonArraychunks);

        String string = TeamUrls.todo_note_copy_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
    }


    public PostRequest post_todo_chunk_modify(JSONObject jsonObject) {
        String string = TeamUrls.todo_chunk_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
    }

    public GetRequest get_todo_chunk(String team_id, String chunk_id) {
        String url = TeamUrls.todo_chunk;
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("team_id", team_id);
        uriBuilder.appendQueryParameter("chunk_id", chunk_id);

        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(), true, false, "");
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }



    /**
     * 修改活跃
     */
    public PostRequest post_modify_assigned_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        // Sends the same five keys as the other setting methods, taken from a ThemeBean; only the
        // modify_assigned_todo_setting endpoint picks which setting changes.
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_assigned_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }

    /**
     * 修改过期
     */
    public PostRequest post_modify_expired_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        // Same body as post_modify_assigned_todo_setting, sent to the expired setting endpoint.
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_expired_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }

    /**
     * 修改完成
     */
    public PostRequest post_modify_done_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        // Same body again, for the done setting.
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_done_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }

    /**
     * 修改即将
     */
    public PostRequest post_modify_coming_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        // Same body again, for the coming setting.
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_coming_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }

    /**
     * 修改今天
     */
    public PostRequest post_modify_today_todo_setting(String id, ThemeBean assignedModeBean) {
        //status 字段值
        JSONObject status = new JSONObject();
        // Same body again, for the today setting.
        status.put("team_id", id);
        status.put("theme", assignedModeBean.getTheme());
        status.put("custom_theme", assignedModeBean.getCustom_theme());
        status.put("custom_bg_color", assignedModeBean.getCustom_bg_color());
        status.put("custom_style", assignedModeBean.getCustom_style());
        String string = TeamUrls.modify_today_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }

    /**
     * 修改时间轴内容
     */
    public PostRequest post_timeline_chunk_modify_content(String id, String chunk_id, String content) {
        //status 字段值
        JSONObject status = new JSONObject();
        // Edits only a timeline chunk's text: team_id, chunk_id and content, with nothing else
        // changed.
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("content", content);
        String string = TeamUrls.timeline_chunk_modify_content;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }

    /**
     * 修改提醒内容
     */
    public PostRequest post_remind_chunk_modify_content(String id, String chunk_id, String content) {
        //status 字段值
        JSONObject status = new JSONObject();
        // The remind counterpart of post_timeline_chunk_modify_content, with the same three keys.
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("content", content);
        String string = TeamUrls.remind_chunk_modify_content;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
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
        // The create_at argument is sent under local_at, so callers pass the local edit time here,
        // whatever the parameter name says.
        status.put("team_id", teamId);
        status.put("note_id", noteId);
        status.put("content", content);
        status.put("local_at", create_at);
        String string = TeamUrls.common_note_modify_content;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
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
            // Every value is copied raw, including closed and the creator fields, without the
            // Util.isLocal substitution used by the create methods.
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
        jsonObject.put("chunks", jsonArray);
        String string = TeamUrls.todo_note_recover;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 提醒恢复
     */
    public PostRequest post_remind_note_recover(String id, String note_id, List<RemindChildBean> mList) {
        // Restores a remind note's chunks; each chunk is copied with every remind field, including
        // user ids and pin state.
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 时间轴恢复
     */
    public PostRequest post_timeline_note_recover(String id, String note_id, List<TimeLineModeBean> mList) {
        // Restores a timeline note's chunks from the given list, with content, priority, reminder
        // fields and create_at.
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * Fetches one team's details; only team_id is appended.
     */
    public GetRequest get_team(String team_id) {
        String url = TeamUrls.team;
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("team_id", team_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(), true, false, "");
    }

    //修改优先级
    public PostRequest post_todo_chunk_modify_priority(String id, String chunk_id, String priority) {
        //status 字段值
        JSONObject status = new JSONObject();
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("priority", priority);
        String string = TeamUrls.todo_chunk_modify_priority;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }

    //修改优先级
    public PostRequest post_timeline_chunk_modify_priority(String id, String chunk_id, String priority) {
        //status 字段值
        JSONObject status = new JSONObject();
        // The timeline counterpart of post_todo_chunk_modify_priority.
        status.put("team_id", id);
        status.put("chunk_id", chunk_id);
        status.put("priority", priority);
        String string = TeamUrls.timeline_chunk_modify_priority;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, status.toJSONString(), true, false, "");
    }

    public PostRequest post_todo_chunk_do(JSONObject delete) {
        String string = TeamUrls.todo_chunk_do;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(string, delete.toJSONString(), true, false, "");
    }

    public PostRequest post_common_notes_ops(String team_id, List<OrdinaryBean> en_opBeans) {
        // Batch upload of common notes. opcs is added only for a non-empty list, so with zero
        // beans the body is just {team_id}; with two beans it is {opcs: {notes: [two objects]},
        // team_id}.
        JSONObject map = new JSONObject();
        if (en_opBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray notes = new JSONArray();
            for (OrdinaryBean enBean : en_opBeans) {//操作
                JSONObject note = new JSONObject();
                // The bean's note id goes under local_note_id, not note_id, in every entry.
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
        map.put("team_id", team_id);
        String url = TeamUrls.common_notes_ops;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
    }


    public PostRequest post_todo_notes_ops(String team_id, List<StandBysBean> standBysBeanList) {
        JSONObject map = new JSONObject();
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
    }

    public PostRequest post_todo_chunks_ops(String team_id, List<StandBysChildBean> chunkBeans) {
        JSONObject map = new JSONObject();
        if (chunkBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray chunks = new JSONArray();
            for (StandBysChildBean enBean : chunkBeans) {//操作
                JSONObject chunk = new JSONObject();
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
                chunk.put("done", enBean.getDone());
                // Values here are copied raw, with no Util.isLocal substitution for closed or the
                // creator and doer fields.
                chunk.put("closed", enBean.getClosed());
                chunk.put("done_at", enBean.getDone_at());
                chunk.put("creater_id", enBean.getCreater_id());
                chunk.put("creater_nickname", enBean.getCreater_nickname());
                chunk.put("creater_username", enBean.getCreater_username());
                chunk.put("doer_id", enBean.getDoer_id());
                chunk.put("doer_nickname", enBean.getDoer_nickname());
                chunk.put("doer_username", enBean.getDoer_username());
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
    }

    /**
     * Remind version of the note upload: the same wrapper, local_note_id and folder fields.
     */
    public PostRequest post_remind_notes_ops(String team_id, List<RemindBean> remindBeans) {
        JSONObject map = new JSONObject();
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
    }


    /**
     * Remind chunk upload: local_chunk_id plus the full set of remind fields. An empty list leaves
     * out opcs.
     */
    public PostRequest post_remind_chunks_ops(String team_id, List<RemindChildBean> remindChildBeans) {
        JSONObject map = new JSONObject();
        if (remindChildBeans.size() > 0) {
            JSONObject opcMap = new JSONObject();
            JSONArray chunks = new JSONArray();
            for (RemindChildBean enBean : remindChildBeans) {//操作
                JSONObject chunk = new JSONObject();
                chunk.put("local_chunk_id", enBean.getChunk_id());
                chunk.put("note_id", enBean.getNote_id());
                chunk.put("content", enBean.getContent());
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
    }

    public PostRequest post_timeline_notes_ops(String team_id, List<TimeLineBean> timeLineBeans) {
        JSONObject map = new JSONObject();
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
    }

    /**
     * Timeline chunk upload, sending local_chunk_id, note_id and the timeline reminder fields.
     */
    public PostRequest post_timeline_chunks_ops(String team_id, List<TimeLineModeBean> chunkBeans) {
        JSONObject map = new JSONObject();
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
    }

    /**
     * Pages through a team's common notes. Only team_id and cursor are appended, so the server's
     * cursor alone picks the page.
     */
    public GetRequest get_common_notes(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.common_notes).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    public GetRequest get_todo_notes(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.todo_notes).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    public GetRequest get_todo_chunks(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.todo_chunks).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * Same paging query for remind notes.
     */
    public GetRequest get_remind_notes(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.remind_notes).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * Same paging query for remind chunks.
     */
    public GetRequest get_remind_chunks(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.remind_chunks).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * Same paging query for timeline notes.
     */
    public GetRequest get_timeline_notes(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.timeline_notes).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * Same paging query for timeline chunks.
     */
    public GetRequest get_timeline_chunks(String team_id, long local_at, String cursor) {
        Uri.Builder uri = Uri.parse(TeamUrls.timeline_chunks).buildUpon();
        uri.appendQueryParameter("team_id", team_id);
        uri.appendQueryParameter("cursor", cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * Sends a user's common note to a team. folderBean supplies the team id and must not be null;
     * user_note, naming the source by getNote_id, is added only when StringUtils.isNull does not
     * flag the server id.
     */
    public PostRequest post_common_note_to_team(FolderBean folderBean,OrdinaryBean noteBean) {
        JSONObject map = new JSONObject();
        if (!StringUtils.isNull(noteBean.getServer_id())) {
            JSONObject user_note = new JSONObject();
            user_note.put("note_id", noteBean.getNote_id());
            map.put("user_note", user_note);
        }
        //团队笔记
        JSONObject team_note = new JSONObject();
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
        // to_folder is nested inside team_note here, and only when the folder id passes
        // StringUtils.isNull; an empty folder id leaves the note without a folder key.
        if (!StringUtils.isNull(folderBean.getFolder_id())) {
            to_folder.put("parent_folder_id", folderBean.getParent_folder_id());
            to_folder.put("folder_id", folderBean.getFolder_id());
            to_folder.put("folder_name", folderBean.getFolder_name());
            to_folder.put("folder_icon", folderBean.getFolder_icon());
            to_folder.put("create_at", folderBean.getCreate_at());
            to_folder.put("fold_at", folderBean.getFold_at());
            team_note.put("to_folder", to_folder);
        }
        // Only team_note is always present; user_note depends on the server id test above.
        map.put("team_note", team_note);
        String url =  TeamUrls.common_note_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, map.toJSONString(), true, false, "");
    }

    /**
     * 个人便签上传团队便签
     */
    public PostRequest post_todo_note_to_team(FolderBean folderBean, StandBysBean bean, List<StandBysChildBean> list) {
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

        // Chunk copies carry over_user_ids and every schedule field. closed and the creator and
        // doer fields get the Util.isLocal substitution.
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
        // chunks is nested inside team_note, next to the optional to_folder.
        jsonObject_team_note.put("chunks", jsonArray_chunks);
        jsonObject.put("team_note", jsonObject_team_note);

        String requestUrl = TeamUrls.todo_note_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(requestUrl, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 提醒便签上传团队便签
     */
    public PostRequest post_remind_note_to_team(FolderBean folderBean, RemindBean bean, List<RemindChildBean> list) {

        // The remind version of sending a user note to a team; folderBean gives the target team.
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
        // The remind chunk copies include remind_user_ids, as the note now belongs to a team.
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(requestUrl, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 时间轴便签上传团队便签
     */
    public PostRequest post_timeline_note_to_team(FolderBean folderBean, TimeLineBean bean, List<TimeLineModeBean> list) {

        // The timeline version of sending a user note to a team, with the same layout.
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
        // Timeline chunk copies send content, priority, the reminder fields, user ids and
        // create_at, with no ids.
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(requestUrl, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 团队便签移动到其他团队
     */
    public PostRequest post_todo_note_move_to_team(FolderBean folderBean, StandBysBean bean, List<StandBysChildBean> list) {

        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isNull(bean.getServer_id())) {
            JSONObject jsonObject_from_team_note = new JSONObject();
            jsonObject_from_team_note.put("team_id", bean.getTeam_id());
            jsonObject_from_team_note.put("note_id", bean.getNote_id());
            jsonObject.put("from_team_note", jsonObject_from_team_note);
        }

        JSONObject jsonObject_to_team_note = new JSONObject();

        // The target team comes from folderBean, so it must not be null even when it names no
        // folder.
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
        // to_folder is nested in to_team_note only when the folder id passes StringUtils.isNull.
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
        // Chunk copies match those in post_todo_note_to_team, including over_user_ids and the
        // Util.isLocal substitutions.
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(requestUrl, jsonObject.toJSONString(), true, false, "");
    }

    /**
     *  随手记 move to user note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_todo_note_move_to_user(FolderBean to_folder,StandBysBean from_team_note,List<StandBysChildBean> chunks){
        JSONObject jsonDataParam = new JSONObject();

        // Only the else branch does work: from_team_note is added when StringUtils.isNull does not
        // flag the server id, and left out otherwise.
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
        // to_user_note still gets a team_id, read from to_folder, so to_folder must not be null.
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
        // The same inverted if/else: to_folder is attached only when the folder id is not flagged.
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
        // Chunk copies send no over_user_ids and no notify_user_ids, but do keep the creator and
        // doer fields with the Util.isLocal substitution.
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
            chunks_json_item.put("closed", Util.isLocal(standBysChildBean.getClosed())?"off":standBysChildBean.getClosed());
            chunks_json_item.put("done_at",standBysChildBean.getDone_at());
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
        jsonDataParam.put("to_user_note",to_user_note_jsonDataParam);


        String url = TeamUrls.todo_note_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }

    /**
     *
     提醒 move to team note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_remind_note_move_to_team(FolderBean to_folder, RemindBean from_team_note, List<RemindChildBean> chunks){
        // Moves a remind note to another team. from_team_note is added only when
        // StringUtils.isNull does not flag the server id.
        JSONObject jsonDataParam = new JSONObject();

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
        // to_team_note takes its team from to_folder, and its fields, local_at and privacy
        // included, from the source note.
        to_team_note_jsonDataParam.put("team_id",to_folder.getTeam_id());
        to_team_note_jsonDataParam.put("title",from_team_note.getTitle());
        to_team_note_jsonDataParam.put("theme",from_team_note.getTheme());
        to_team_note_jsonDataParam.put("display",from_team_note.getDisplay());
        to_team_note_jsonDataParam.put("visibility",from_team_note.getVisibility());
        to_team_note_jsonDataParam.put("custom_bg_color",from_team_note.getCustom_bg_color());
        to_team_note_jsonDataParam.put("custom_style",from_team_note.getCustom_style());
        to_team_note_jsonDataParam.put("custom_theme",from_team_note.getCustom_theme());
        to_team_note_jsonDataParam.put("local_at",from_team_note.getLocal_at());
        to_team_note_jsonDataParam.put("privacy",from_team_note.getPrivacy());
        to_team_note_jsonDataParam.put("top",from_team_note.getTop());
        to_team_note_jsonDataParam.put("top_at",from_team_note.getTop_at());
        to_team_note_jsonDataParam.put("fold_at",from_team_note.getFold_at());
        to_team_note_jsonDataParam.put("create_at",from_team_note.getCreate_at());


        //  to folder
        JSONObject to_folder_json = new JSONObject();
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
        // Remind chunk copies include remind_user_ids, since the target is a team.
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }

    /**
     * 提醒 move to user note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_remind_note_move_to_user(FolderBean to_folder, RemindBean from_team_note, List<RemindChildBean> chunks){
        // Moves a team remind note into the user's space. to_user_note has no team_id.
        JSONObject jsonDataParam = new JSONObject();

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
        // These copies leave out remind_user_ids, unlike the team-bound remind move.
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


        String url = TeamUrls.remind_note_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }


    /**
     * 时间轴 move to team note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_timeline_note_move_to_team(FolderBean to_folder, TimeLineBean from_team_note, List<TimeLineModeBean> chunks){
        JSONObject jsonDataParam = new JSONObject();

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
        // to_folder supplies the target team and must not be null.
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
        // Timeline chunk copies include remind_user_ids for the team target.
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
            chunks_json_item.put("remind_user_ids",Bean.getRemind_user_ids());
            chunks_json_item.put("create_at",Bean.getCreate_at());
            chunks_json.add(chunks_json_item);
        }
        to_team_note_jsonDataParam.put("chunks",chunks_json);
        jsonDataParam.put("to_team_note",to_team_note_jsonDataParam);


        String url = TeamUrls.timeline_note_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }

    /**
     * 时间轴 move to user note
     * @param to_folder
     * @param from_team_note
     */
    public PostRequest post_timeline_note_move_to_user(FolderBean to_folder, TimeLineBean from_team_note, List<TimeLineModeBean> chunks){
        // Moves a team timeline note into the user's space; to_user_note carries no team id.
        JSONObject jsonDataParam = new JSONObject();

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
        // These copies send no remind_user_ids, unlike post_timeline_note_move_to_team.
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


        String url = TeamUrls.timeline_note_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonDataParam.toJSONString(), true, false, "");
    }

    /**
     * 个人的笔记移动到团队中
     */
    public PostRequest post_common_note_move_to_team(FolderBean toFolder, OrdinaryBean ordinaryBean) {
        // Moves a common note into a team. from_team_note names the source by the bean's team and
        // note ids, and only when the server id is not flagged.
        JSONObject jsonObject = new JSONObject();
        if(!StringUtils.isNull(ordinaryBean.getServer_id())) {
            JSONObject fromObject = new JSONObject();
            fromObject.put("team_id", ordinaryBean.getTeam_id());
            fromObject.put("note_id", ordinaryBean.getNote_id());
            jsonObject.put("from_team_note", fromObject);
        }
        JSONObject toObject = new JSONObject();
        // toFolder gives the target team and must not be null, even when its folder id is empty.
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
        JSONObject folderObject = new JSONObject();
        // folderObject is created in every case but attached as to_folder only when
        // StringUtils.isNull does not flag the folder id.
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
        // Moves a team common note into the user's space; to_user_note has no team id.
        JSONObject jsonObject = new JSONObject();
        if(!StringUtils.isNull(ordinaryBean.getServer_id())) {
            JSONObject fromObject = new JSONObject();
            fromObject.put("team_id", ordinaryBean.getTeam_id());
            fromObject.put("note_id", ordinaryBean.getNote_id());
            jsonObject.put("from_team_note", fromObject);
        }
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
        // The same folder rule as the team-bound move, with to_folder nested in to_user_note.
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
        // Moves a folder, identified by folderBean's team and folder id; folderBean must not be
        // null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("team_id", folderBean.getTeam_id());
        jsonObject.put("folder_id", folderBean.getFolder_id());
        jsonObject.put("fold_at", folderBean.getFold_at());
        // With no target folder, or one whose id is flagged, to_folder is left out and the body
        // names only the folder being moved.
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
        // Moves common notes into the user's space. from_team_notes lists ids only for
        // ordinaryBeans, while to_user_notes copies both lists.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from_team_id",team_id);
        JSONArray fromArray = new JSONArray();
        for(OrdinaryBean b : ordinaryBeans) {
            JSONObject object = new JSONObject();
            object.put("note_id", b.getNote_id());
            fromArray.add(object);
        }
        jsonObject.put("from_team_notes", fromArray);
        // The merged list keeps argument order. With two ordinaryBeans and one noordinaryBean,
        // from_team_notes has 2 ids and to_user_notes has 3 entries, and the first 2 match the ids
        // by position.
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
        jsonObject.put("to_user_notes", toArray);
        // The target folder goes under to_user_folder at the top level, and only when folderBean
        // is not null and its id is not flagged.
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
        // Moves common notes to another team. to_team_id comes from folderBean, so folderBean must
        // not be null even though the folder test below checks it again.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from_team_id",team_id);
        jsonObject.put("to_team_id",folderBean.getTeam_id());
        JSONArray fromArray = new JSONArray();
        for(OrdinaryBean b : ordinaryBeans) {
            JSONObject object = new JSONObject();
            object.put("note_id", b.getNote_id());
            fromArray.add(object);
        }
        jsonObject.put("from_team_notes", fromArray);
        // The merge follows post_common_notes_move_to_user: ordinaryBeans first, then
        // noordinaryBeans, with source ids only for the first list.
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
        // The target folder goes under to_team_folder when its id passes StringUtils.isNull.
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
        for(StandBysBean b : standBysBeans.keySet()) {
            JSONObject object = new JSONObject();
            object.put("note_id", b.getNote_id());
            fromArray.add(object);
        }
        jsonObject.put("from_team_notes", fromArray);
        // putAll copies standBysBeans first, then nostandBysBeans. A bean present in both, by its
        // equals and hashCode, keeps its first position but takes the second map's chunk list. For
        // {A,B} and {C} the order is A, B, C.
        LinkedHashMap<StandBysBean, List<StandBysChildBean>>  map =new LinkedHashMap<>();
        map.putAll(standBysBeans);
        map.putAll(nostandBysBeans);
        JSONArray toArray = new JSONArray();
        for(StandBysBean b : map.keySet()) {
            // map.get returns the chunk list for this key; a null value is allowed and handled
            // below.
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
            // The chunks key is added only for a non-null, non-empty list, so a note without
            // chunks has no chunks key at all rather than [].
            if(null!=standBysChildBeans && !standBysChildBeans.isEmpty()) {
                JSONArray Array = new JSONArray();
                for(StandBysChildBean child : standBysChildBeans) {
                    JSONObject obj = new JSONObject();
                    // Chunk values are copied raw, with no notify_user_ids or over_user_ids and no
                    // Util.isLocal substitution.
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
        // The note copies sit under to_user_notes, in the same order as the merged map.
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
        jsonObject.put("to_team_id",folderBean.getTeam_id());
        JSONArray fromArray = new JSONArray();
        for(StandBysBean b : standBysBeans.keySet()) {
            JSONObject object = new JSONObject();
            object.put("note_id", b.getNote_id());
            fromArray.add(object);
        }
        jsonObject.put("from_team_notes", fromArray);
        // The same two-map merge as post_todo_notes_move_to_user; duplicate keys take the second
        // map's chunk list.
        LinkedHashMap<StandBysBean, List<StandBysChildBean>>  map =new LinkedHashMap<>();
        map.putAll(standBysBeans);
        map.putAll(nostandBysBeans);
        JSONArray toArray = new JSONArray();
        for(StandBysBean b : map.keySet()) {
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
            // Chunks are attached only for non-empty lists, as in the user-bound move.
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
                    // The team-bound copies add notify_user_ids and over_user_ids, which the
                    // user-bound move leaves out.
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
        // The folder goes under to_team_folder when its id passes StringUtils.isNull.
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

/*
 * Builds signed POST requests that move reminder and timeline notes between a team and a user's
 * own space, or into a team. Every method follows the same layout: source note ids, then the full
 * merged note list with chunks, then an optional target folder.
 */
    //提醒便签移到个人
    public PostRequest post_remind_notes_move_to_user(String from_team_id, FolderBean to_user_folder, LinkedHashMap<RemindBean, List<RemindChildBean>> from_team_notes,
                                                      LinkedHashMap<RemindBean, List<RemindChildBean>> to_user_notes
    ) {
        // Moves remind notes into the user's space. Source ids come only from the keys of
        // from_team_notes, while to_user_notes copies every note in both maps.
        JSONObject main_data = new JSONObject();
        main_data.put("from_team_id", from_team_id);
        JSONArray jsonArray = new JSONArray();
        for (RemindBean remindBean : from_team_notes.keySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id", remindBean.getNote_id());
            jsonArray.add(jsonObject);
        }
        main_data.put("from_team_notes", jsonArray);

        // For from {A,B} and to_user_notes {C}, the body has from_team_notes [A,B] and
        // to_user_notes [A,B,C]. A key present in both maps is sent once, with the chunks from
        // to_user_notes.
        LinkedHashMap<RemindBean, List<RemindChildBean>> integratedData = new LinkedHashMap<>();
        integratedData.putAll(from_team_notes);
        integratedData.putAll(to_user_notes);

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
            // A note with a null or empty chunk list gets no chunks key.
            if (remindChildBeans != null && !remindChildBeans.isEmpty()) {
                JSONArray chunksA = new JSONArray();
                for (RemindChildBean remindChild : remindChildBeans) {
                    JSONObject remindChildObjectA = new JSONObject();
                    // The user-bound remind chunk copies leave out remind_user_ids.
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

        // The nested ifs add to_user_folder only for a non-null folder whose id StringUtils.isNull
        // does not flag.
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

        String url_ = TeamUrls.remind_notes_move_to_user;

        return HttpRequest.getSingleton().postAssembleSignatureRequest(url_, main_data.toJSONString(), true, false, "");
    }

    //提醒便签移到团队
    public PostRequest post_remind_notes_move_to_team(String from_team_id, FolderBean to_team_folder, LinkedHashMap<RemindBean, List<RemindChildBean>> from_team_notes,
                                                      LinkedHashMap<RemindBean, List<RemindChildBean>> to_team_notes
    ) {
        // Moves remind notes to another team. to_team_id comes from to_team_folder, so that folder
        // must not be null despite the later null test.
        JSONObject main_data = new JSONObject();
        main_data.put("from_team_id", from_team_id);
        main_data.put("to_team_id", to_team_folder.getTeam_id());
        JSONArray jsonArray = new JSONArray();
        for (RemindBean remindBean : from_team_notes.keySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id", remindBean.getNote_id());
            jsonArray.add(jsonObject);
        }
        main_data.put("from_team_notes", jsonArray);

        // The merge has the same ordering and duplicate rules as the user-bound remind move.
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
                    // The team-bound remind copies include remind_user_ids.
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

        // Even when the folder is non-null, to_team_folder is added only if its id passes
        // StringUtils.isNull.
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
        // Moves timeline notes into the user's space, with the same from and merged layout as the
        // remind move.
        JSONObject main_data = new JSONObject();
        main_data.put("from_team_id", from_team_id);
        JSONArray jsonArray = new JSONArray();
        for (TimeLineBean remindBean : from_team_notes.keySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id", remindBean.getNote_id());
            jsonArray.add(jsonObject);
        }
        main_data.put("from_team_notes", jsonArray);

        // Notes from both maps are merged in argument order, and keys shared by both keep the
        // later map's chunks.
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
            // A note with a null or empty chunk list is sent with no chunks key.
            if (remindChildBeans != null && !remindChildBeans.isEmpty()) {
                JSONArray chunksA = new JSONArray();
                for (TimeLineModeBean remindChild : remindChildBeans) {
                    JSONObject remindChildObjectA = new JSONObject();
                    // The user-bound timeline chunk copies send no remind_user_ids.
                    remindChildObjectA.put("content", remindChild.getContent());                           //内容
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

        // to_user_folder is added only for a non-null folder whose id is not flagged.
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
        // Moves timeline notes to another team. to_team_id is read from to_team_folder, which must
        // therefore not be null.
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

        // Same merge order and duplicate rule as the other batch moves.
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
                    // The team-bound timeline copies include remind_user_ids.
                    remindChildObjectA.put("remind_user_ids", remindChild.getRemind_user_ids());
                    remindChildObjectA.put("create_at", remindChild.getCreate_at());
                    chunksA.add(remindChildObjectA);
                }
                remindObject.put("chunks", chunksA);
            }
            jsonarray.add(remindObject);
        }
        main_data.put("to_team_notes", jsonarray);

        // to_team_folder is added only when the folder is non-null and StringUtils.isNull does not
        // flag its id.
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
