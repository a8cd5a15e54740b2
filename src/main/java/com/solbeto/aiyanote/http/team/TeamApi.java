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

public class TeamApi {
    /**
     * volatile is needed for the double-checked lock; without it another thread could see a
     * non-null api before the constructor has finished.
     */
    private static volatile TeamApi api;
    private TeamApi(){}
    public static TeamApi getSingleton() {
        if (api == null) {
            synchronized (Api.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (api == null) {
                    api = new TeamApi();
                }
            }
        }
        return api;
    }

    // 我的团队列表
    public GetRequest getAllTeams(){
        Uri.Builder uriBuilder = Uri.parse(TeamUrls.teams).buildUpon();
        // No query parameters are added; the signed request uses the bare teams URL.
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }



    // 获取团队小伙伴列表
    public GetRequest getTeamContacts(int limit, String cursor, String keyword, String vip, String teamId){
        Uri.Builder uriBuilder =Uri.parse(TeamUrls.team_contacts).buildUpon(); // 向Uri添加参数
        // Numbers are sent as decimal strings: a limit of 20 becomes limit=20. The results are
        // paged using cursor and limit together.
        uriBuilder.appendQueryParameter("limit",limit + "");
        uriBuilder.appendQueryParameter("cursor",cursor);
        uriBuilder.appendQueryParameter("keyword",keyword);
        uriBuilder.appendQueryParameter("vip",vip);
        uriBuilder.appendQueryParameter("team_id",teamId);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    // 获取团队成员列表
    public GetRequest getTeamCrews(String teamId){
        Uri.Builder uriBuilder =Uri.parse(TeamUrls.team_crews).buildUpon(); // 向Uri添加参数
        uriBuilder.appendQueryParameter("team_id",teamId);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    // 获取小伙伴列表
    public GetRequest getCrews(int limit, String cursor){
        Uri.Builder uriBuilder =Uri.parse(TeamUrls.crews).buildUpon(); // 向Uri添加参数
        uriBuilder.appendQueryParameter("limit",limit + "");
        uriBuilder.appendQueryParameter("cursor",cursor);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    // 分享笔记
    public PostRequest post_ShareNote(NoteShareBean shareBean){
        JSONObject json = new JSONObject();
        json.put("team_id", shareBean.getTeam_id());
        json.put("note_id", shareBean.getNote_id());
        json.put("note_title",shareBean.getNote_title());
        json.put("note_type", shareBean.getNote_type());
        json.put("share_type", shareBean.getShare_type());
        // The share type must not be null, or equals throws a NullPointerException. access_pwd is
        // written only for "private" shares; for any other share type the key is absent from the
        // body.
        if(shareBean.getShare_type().equals("private")){
            json.put("access_pwd", shareBean.getAccess_pwd());
        }

        json.put("validity_type", shareBean.getValidity_type());
        json.put("validity_duration", shareBean.getValidity_duration());

        // By default fastjson's toJSONString leaves out keys whose value is null, so a null getter
        // removes that field from the body instead of sending null.
        String json_str = json.toJSONString();
        String url = TeamUrls.share_note;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 创建团队
    public PostRequest post_TeamCreate(String teamName, String roleName){
        JSONObject json = new JSONObject();
        json.put("team_name", teamName);
        json.put("default_team_role", roleName);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 重置口令
    public PostRequest post_TeamResetCode(String teamId){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_reset_code;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 修改团队名称
    public PostRequest post_TeamModifyName(String teamId, String teamName){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("team_name", teamName);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_modify_name;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 删除团队
    public PostRequest post_TeamDelete(String teamId){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 离开团队
    public PostRequest post_TeamLeave(String teamId){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_leave;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 解散团队
    public PostRequest post_TeamBreak(String teamId){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_break;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 加入团队
    public PostRequest post_TeamJoin(String teamCode){
        JSONObject json = new JSONObject();
        json.put("team_code", teamCode);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_join;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 转让团队
    public PostRequest post_TeamTransfer(String teamId, String crewId){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("crew_id", crewId);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_transfer;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 设置团队加入默认角色
    public PostRequest post_TeamModifyDefaultTeamRole(String teamId, String roleName){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("default_team_role", roleName);
        String json_str = json.toJSONString();
        String url = TeamUrls.team_modify_default_team_role;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 删除小伙伴
    public PostRequest post_RemoveCrew(String teamId, String crewId){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("crew_id", crewId);
        String json_str = json.toJSONString();
        String url = TeamUrls.remove_crew;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 设置小伙伴角色
    public PostRequest post_ModifyCrewRole(String teamId, String crewId,String roleName){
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
        JSONObject json = new JSONObject();
        json.put("team_id", folderBean.getTeam_id());
        json.put("parent_folder_id", folderBean.getParent_folder_id());
        json.put("folder_name", folderBean.getFolder_name());
        json.put("folder_icon", folderBean.getFolder_icon());
        // No folder_id is sent for a new folder. Only the parent, name, icon and the two
        // timestamps go in the body.
        json.put("create_at", folderBean.getCreate_at());
        json.put("fold_at", folderBean.getFold_at());

        String json_str = json.toJSONString();
        String url = TeamUrls.folder_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 修改默认文件夹配置
    public PostRequest post_ModifyDefaultFolderSetting(String teamId, String folderName){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("folder_name", folderName);
        String json_str = json.toJSONString();
        String url = TeamUrls.modify_default_folder_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 重命名文件夹
    public PostRequest post_FolderRename(String teamId, String folderId, String folderName){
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
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("folder_id", folderId);
        // A null noteArray is dropped by toJSONString, so the request then has no notes key rather
        // than an empty array.
        json.put("notes", noteArray);
        String json_str = json.toJSONString();
        String url = TeamUrls.folder_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 解散文件夹
    public PostRequest post_FolderDisband(String teamId, String folderId, long disband_at){
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("folder_id", folderId);
        // disband_at is a primitive long, so it is always present; 0 is sent as 0, not left out.
        json.put("disband_at", disband_at);
        String json_str = json.toJSONString();
        String url = TeamUrls.folder_disband;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 创建普通笔记
    public PostRequest post_CommonNoteCreate(OrdinaryBean ordinaryBean, FolderBean folderBean){
        JSONObject json = new JSONObject();
        json.put("team_id", ordinaryBean.getTeam_id());
        json.put("title", ordinaryBean.getTitle());
        json.put("theme", ordinaryBean.getTheme());
        json.put("custom_theme", ordinaryBean.getCustom_theme());

        // custom_bg_color and custom_style go out only when the Util.isLocal test on custom_theme
        // is false and custom_theme equals "on". The && means equals is reached only after isLocal
        // returns false. Otherwise both keys are left out.
        if (!Util.isLocal(ordinaryBean.getCustom_theme()) && ordinaryBean.getCustom_theme().equals("on")){
            json.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
            json.put("custom_style", ordinaryBean.getCustom_style());
        }

        json.put("visibility", ordinaryBean.getVisibility());
        json.put("top", ordinaryBean.getTop());
        json.put("top_at", ordinaryBean.getTop_at());

        json.put("content", ordinaryBean.getContent());
        json.put("local_at", ordinaryBean.getLocal_at());
        json.put("create_at", ordinaryBean.getCreate_at());
        json.put("fold_at", ordinaryBean.getFold_at());

        // Any non-null folderBean is attached under "folder", even one without a folder_id. The
        // copy and move calls below attach a folder only when it has a folder_id.
        if(folderBean != null){
            JSONObject folder = new JSONObject();
            folder.put("parent_folder_id", folderBean.getParent_folder_id());
            folder.put("folder_id", folderBean.getFolder_id());
            folder.put("folder_name",folderBean.getFolder_name());
            folder.put("folder_icon", folderBean.getFolder_icon());
            folder.put("create_at", folderBean.getCreate_at());
            folder.put("fold_at", folderBean.getFold_at());

            json.put("folder", folder);
        }
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 复制到团队的普通笔记
    public PostRequest post_CommonNoteCopyToTeam(OrdinaryBean ordinaryBean, FolderBean folderBean){
        JSONObject json = new JSONObject();
        json.put("team_id", ordinaryBean.getTeam_id());
        json.put("title", ordinaryBean.getTitle());
        json.put("theme", ordinaryBean.getTheme());
        json.put("custom_theme", ordinaryBean.getCustom_theme());

        // Unlike note creation, both custom style fields are always sent here, whatever
        // custom_theme holds.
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

        // Here the target folder goes under "to_folder", but under "folder" in the create and
        // copy-to-user bodies, so each key name must match its endpoint. The folder is left out
        // when folderBean is null or StringUtils.isNull reports its folder_id as null.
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
        String url = TeamUrls.common_note_copy_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 复制到个人的普通笔记
    public PostRequest post_CommonNoteCopyToUser(OrdinaryBean ordinaryBean, FolderBean folderBean){
        // No team_id is sent, because the copy goes to the personal space. privacy is included
        // here, but the copy-to-team body does not carry it.
        JSONObject json = new JSONObject();
        json.put("title", ordinaryBean.getTitle());
        json.put("theme", ordinaryBean.getTheme());
        json.put("custom_theme", ordinaryBean.getCustom_theme());

        json.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
        json.put("custom_style", ordinaryBean.getCustom_style());
        json.put("display", ordinaryBean.getDisplay());

        json.put("visibility", ordinaryBean.getVisibility());
        json.put("privacy", ordinaryBean.getPrivacy());
        json.put("top", ordinaryBean.getTop());
        json.put("top_at", ordinaryBean.getTop_at());

        json.put("content", ordinaryBean.getContent());
        json.put("local_at", ordinaryBean.getLocal_at());
        json.put("create_at", ordinaryBean.getCreate_at());
        json.put("fold_at", ordinaryBean.getFold_at());

        if((folderBean != null) && !(StringUtils.isNull(folderBean.getFolder_id()))){
            JSONObject folder = new JSONObject();
            folder.put("parent_folder_id", folderBean.getParent_folder_id());
            folder.put("folder_id", folderBean.getFolder_id());
            folder.put("folder_name",folderBean.getFolder_name());
            folder.put("folder_icon", folderBean.getFolder_icon());
            folder.put("create_at", folderBean.getCreate_at());
            folder.put("fold_at", folderBean.getFold_at());

            json.put("folder", folder);
        }
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_copy_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");

    }

    // 获取普通笔记
    public GetRequest getCommonNote(String teamId, String noteId){
        Uri.Builder uriBuilder = Uri.parse(TeamUrls.common_note).buildUpon();
        uriBuilder.appendQueryParameter("team_id", teamId);
        uriBuilder.appendQueryParameter("note_id", noteId);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }

    // 重命名普通笔记
    public PostRequest post_CommonNoteRename(String teamId, String noteId, String title){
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
        // The caller's object is serialized exactly as given. Nothing is added here, so the caller
        // must supply every field this endpoint needs.
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 移动笔记
    public PostRequest post_CommonNoteMove(OrdinaryBean ordinaryBean, FolderBean folderBean){
        JSONObject json = new JSONObject();
        // team_id comes from folderBean, not from the note, so folderBean must not be null when
        // this runs, even though it is checked again below.
        json.put("team_id", folderBean.getTeam_id());
        json.put("note_id", ordinaryBean.getNote_id());
        json.put("fold_at", ordinaryBean.getFold_at());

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
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);
        json.put("note_id", noteId);
        String json_str = json.toJSONString();
        String url = TeamUrls.common_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json_str,true,false,"");
    }

    // 普通笔记转私密笔记
    public PostRequest post_CommonNoteToPrivate(String teamId, String noteId,OrdinaryBean ordinaryBean){
        // The body has two parts. team_note names the existing team note by team_id and note_id.
        // user_note carries the full content for the new personal note.
        JSONObject json = new JSONObject();
        JSONObject teamNote = new JSONObject();

        teamNote.put("team_id", teamId);
        teamNote.put("note_id", noteId);

        json.put("team_note", teamNote);

        JSONObject userNote = new JSONObject();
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
        // All notes are changed in one request. Each entry holds only note_id and visibility. An
        // empty list still sends "notes": [], and a null list throws at size().
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);

        JSONArray jsonArray = new JSONArray();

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
        // team_id is sent once at the top level, not per note. Each entry carries the whole note,
        // privacy included, so the server can build the private copy without fetching it.
        JSONObject json = new JSONObject();
        json.put("team_id", teamId);

        JSONArray jsonArray = new JSONArray();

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
        // Every note in the list goes to the same folder. Each entry carries only its note_id and
        // its own fold_at. If there is no usable folder_id, to_folder is omitted.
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

        // Same folder rule as the single-note move: the folder needs both a non-null bean and a
        // folder_id.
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
        // The query carries team_id and update_at, and update_at is filled from since_day_at:
        // 86400 is sent as update_at=86400.
        Uri.Builder uriBuilder = Uri.parse(TeamUrls.recent_common_notes).buildUpon();
        uriBuilder.appendQueryParameter("team_id", team_Id);
        uriBuilder.appendQueryParameter("update_at", since_day_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(uriBuilder.toString(),true,false,"");
    }


}
