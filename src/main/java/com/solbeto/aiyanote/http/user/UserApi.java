/*
 * Builds the signed HTTP requests a user account uses for its notes, note items ("chunks"),
 * folders, shares and display settings. Each method copies bean getters into a fastjson
 * JSONObject, serializes it with toJSONString, and hands the string plus a UserUrls constant to
 * HttpRequest.getSingleton().postAssembleSignatureRequest; GET methods instead append query
 * parameters with Android's Uri.Builder and call getAssembleSignatureRequest. Both helpers receive
 * the same trailing true, false, "" arguments at every call site here, so the URL and body are the
 * only per-endpoint differences. The class keeps no state beyond its lazily created singleton, so
 * its methods need no call order; each returns the request object for the caller to run. Batch
 * "ops" methods group create, modify and delete lists under the keys opcs, opms and opds, and move
 * or copy methods embed a full snapshot of the target folder.
 */
package com.solbeto.aiyanote.http.user;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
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
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stateless request factory: the private constructor forces callers through getSingleton, and
 * every method builds a fresh JSON body from its arguments, so concurrent calls share nothing
 * except the singleton reference and the HttpRequest singleton they delegate to.
 */
public class UserApi {
    /**
     * Declared volatile so a thread that sees a non-null value in the unlocked check of
     * getSingleton also sees the fully constructed object; double-checked locking depends on this.
     */
    private volatile static UserApi api;

    private UserApi() {
    }

    //获取单例对象
    public static UserApi getSingleton() {
        // The first check runs without a lock, so once the instance exists every later call
        // returns it without synchronizing.
        if (api == null) {
            // The lock is taken on the Api class object rather than on UserApi, so creation
            // contends with any other code that synchronizes on Api.class; this only matters for
            // the first call or two.
            synchronized (Api.class) {
                // Second check inside the lock: if two threads both saw null above, only the one
                // that enters first creates the instance and the other returns it.
                if (api == null) {
                    api = new UserApi();
                }
            }
        }
        return api;
    }

    //获取用户信息
    public GetRequest get_User() {
        // No query parameters are added, so parsing into a builder and back to a string yields the
        // plain user URL; the signing helper receives it unchanged.
        Uri.Builder builder = Uri.parse(UserUrls.user).buildUpon();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //修改昵称
    public PostRequest post_ModifyNickname(String nickname){
        // Body is a single key; fastjson leaves out keys whose value is null by default, so a null
        // nickname produces an empty JSON object rather than a nickname of null.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("nickname",nickname);
        String url = UserUrls.modify_nickname;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //分享笔记
    public PostRequest post_ShareNote(NoteShareBean note){
        // Creates a share for an existing note; share_type must be non-null because equals is
        // called on it below, otherwise a NullPointerException is thrown before any request is
        // built.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("note_id",note.getNote_id());    //笔记id
        jsonParam.put("note_title",note.getNote_title());    //笔记标题
        jsonParam.put("note_type",note.getNote_type());    //笔记类型
        jsonParam.put("share_type",note.getShare_type());    //分享类型
        // The comparison is exact and case-sensitive: only the literal "private" adds access_pwd,
        // and any other share type sends no password key even if the bean holds one.
        if(note.getShare_type().equals("private")){    //如果是密码分享
            jsonParam.put("access_pwd",note.getAccess_pwd());    //密码
        }
        // Validity fields are passed through as the bean holds them; no range or consistency check
        // between type and duration happens on the client.
        jsonParam.put("validity_type",note.getValidity_type());    //有效期类型
        jsonParam.put("validity_duration",note.getValidity_duration());    //有效时长

        String url = UserUrls.user_share_note;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //修改笔记分享
    public PostRequest post_ShareModify(NoteShareBean note){
        // Modification targets the share by share_id, not by note id; the password rule is the
        // same as in post_ShareNote, so switching a share away from "private" simply stops sending
        // access_pwd.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("share_id",note.getShare_id());    //笔记分享id
        jsonParam.put("share_type",note.getShare_type());    //分享类型
        if(note.getShare_type().equals("private")){    //如果是密码分享
            jsonParam.put("access_pwd",note.getAccess_pwd());    //密码
        }
        jsonParam.put("validity_type",note.getValidity_type());    //有效期类型
        jsonParam.put("validity_duration",note.getValidity_duration());    //有效时长

        String url = UserUrls.share_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //删除笔记分享
    public PostRequest post_ShareDelete(NoteShareBean note){
        JSONObject jsonParam = new JSONObject();
        // A single-share delete needs only the share id; the other fields of the bean are ignored
        // here.
        jsonParam.put("share_id",note.getShare_id());    //笔记分享id
        String url = UserUrls.share_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //删除多个笔记分享
    public PostRequest post_SharesDelete(List<NoteShareBean> list){
        // Wraps each share id in its own object. Example: two beans with ids a and b give
        // {"shares":[{"share_id":"a"},{"share_id":"b"}]}; an empty list still sends "shares":[]; a
        // null list throws at size().
        JSONObject jsonParam = new JSONObject();
        JSONArray shares = new JSONArray();
        for(int i = 0; i < list.size(); i++){
            JSONObject data = new JSONObject();
            data.put("share_id",list.get(i).getShare_id());    //笔记分享id
            shares.add(data);
        }
        jsonParam.put("shares",shares);
        String url = UserUrls.shares_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //修改用户的默认计划提醒声音
    public PostRequest post_ModifyAndroidRemindSound(String remind_sound){
        // Sends the sound identifier as given; the body has no platform field, the platform is
        // implied by the endpoint URL.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("remind_sound",remind_sound);
        String url = UserUrls.modify_android_remind_sound;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //修改用户优先级名称
    public PostRequest post_ModifyPriorityName(String priority,String name){
        // Both values are strings; the body pairs one priority key with its new display name, so
        // renaming several priorities takes several requests.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("priority",priority);
        jsonParam.put("name",name);
        String url = UserUrls.modify_priority_name;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    /**
     * 修改今天待办文件夹设置
     * @param theme 主题设置
     */
    public PostRequest post_ModifyTodayTodoSetting(ThemeBean theme){
        // The four theme fields are copied as is with no "on" check, unlike the note-create
        // methods, so custom colour values are sent even when custom_theme is not enabled.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("theme",theme.getTheme());
        jsonParam.put("custom_theme",theme.getCustom_theme());
        jsonParam.put("custom_bg_color",theme.getCustom_bg_color());
        jsonParam.put("custom_style",theme.getCustom_style());
        String url = UserUrls.modify_today_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    /**
     * 修改近期待办文件夹设置
     * @param theme 主题设置
     */
    public PostRequest post_ModifyComingTodoSetting(ThemeBean theme){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("theme",theme.getTheme());
        jsonParam.put("custom_theme",theme.getCustom_theme());
        jsonParam.put("custom_bg_color",theme.getCustom_bg_color());
        jsonParam.put("custom_style",theme.getCustom_style());
        String url = UserUrls.modify_coming_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    /**
     * 修改已完成待办文件夹设置
     * @param theme 主题设置
     */
    public PostRequest post_ModifyDoneTodoSetting(ThemeBean theme){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("theme",theme.getTheme());
        jsonParam.put("custom_theme",theme.getCustom_theme());
        jsonParam.put("custom_bg_color",theme.getCustom_bg_color());
        jsonParam.put("custom_style",theme.getCustom_style());
        String url = UserUrls.modify_done_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    /**
     * 修改已过期待办文件夹设置
     * @param theme 主题设置
     */
    public PostRequest post_ModifyExpiredTodoSetting(ThemeBean theme){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("theme",theme.getTheme());
        jsonParam.put("custom_theme",theme.getCustom_theme());
        jsonParam.put("custom_bg_color",theme.getCustom_bg_color());
        jsonParam.put("custom_style",theme.getCustom_style());
        String url = UserUrls.modify_expired_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    /**
     * 修改默认待办文件夹设置
     * @param theme 主题设置
     */
    public PostRequest post_ModifyDefaultTodoSetting(ThemeBean theme){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("theme",theme.getTheme());
        jsonParam.put("custom_theme",theme.getCustom_theme());
        jsonParam.put("custom_bg_color",theme.getCustom_bg_color());
        jsonParam.put("custom_style",theme.getCustom_style());
        String url = UserUrls.modify_default_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //分享内容Get
    public GetRequest get_Share(String share_id){
        // The share id travels as a query parameter; Uri.Builder percent-encodes it, so ids with
        // reserved characters still form a valid URL.
        Uri.Builder builder = Uri.parse(UserUrls.share).buildUpon();
        builder.appendQueryParameter("share_id",share_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //文件夹的创建
    public PostRequest post_FolderCreate(FolderBean folder){
        // The body carries no folder_id for the new folder; placement is given only by
        // parent_folder_id, and fold_at and create_at come from the client-side bean.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("parent_folder_id",folder.getParent_folder_id());
        jsonParam.put("folder_name",folder.getFolder_name());
        jsonParam.put("folder_icon",folder.getFolder_icon());
        jsonParam.put("create_at",folder.getCreate_at());
        jsonParam.put("fold_at",folder.getFold_at());

        String url = UserUrls.folder_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //文件夹移动
    public PostRequest post_folder_move(FolderBean to_folder,FolderBean folder){
        // The moved folder is identified by folder_id and carries its own fold_at, while the
        // destination is sent as a full nested copy of the target folder's fields.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_id",folder.getFolder_id());    //文件夹的uuid;
        jsonParam.put("fold_at",folder.getFold_at());    //最后一次文件夹折叠展开状态的毫秒级时间戳;
        // When the target is null or its id fails the StringUtils.isNull test, to_folder is left
        // out entirely instead of being sent empty, so the server receives only folder_id and
        // fold_at.
        if(to_folder != null && !StringUtils.isNull(to_folder.getFolder_id())){    //如果要移动到的文件夹存在;
            JSONObject folder_ = new JSONObject();
            folder_.put("parent_folder_id",to_folder.getParent_folder_id()); //父级文件夹的uuid
            folder_.put("folder_id",to_folder.getFolder_id());                 //文件夹的uuid
            folder_.put("folder_name",to_folder.getFolder_name());              //文件夹名称
            folder_.put("folder_icon",to_folder.getFolder_icon());             //文件夹的图标旗帜
            folder_.put("create_at",to_folder.getCreate_at());               //文件夹的创建时间
            folder_.put("fold_at",to_folder.getFold_at());                 //最后一次文件夹折叠展开状态的毫秒级时间戳;
            jsonParam.put("to_folder",folder_);
        }

        String url = UserUrls.folder_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //修改默认文件夹名称
    public PostRequest post_ModifyDefaultFolderSetting(String folder_name){
        // Only the name is sent; the default folder needs no id because the endpoint itself
        // selects it.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_name", folder_name);
        String url = UserUrls.modify_default_folder_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //文件夹重命名
    public PostRequest post_FolderRename(String folder_id,String folder_name){
        // Rename needs just the id and new name; the folder's icon and timestamps are untouched by
        // this request.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_id", folder_id);
        jsonParam.put("folder_name", folder_name);
        String url = UserUrls.folder_rename;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //文件夹删除接口
    public PostRequest post_FolderDelete(String folder_id,JSONArray notes){
        // The notes array is inserted exactly as the caller built it, so its element format is the
        // caller's responsibility; a null array is dropped from the body by fastjson.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_id", folder_id);
        jsonParam.put("notes", notes);
        String url = UserUrls.folder_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //文件夹解散接口
    public PostRequest post_FolderDisband(String folder_id,long disband_at){
        // disband_at is a primitive long, so it is always present in the body, serialized as a
        // JSON number.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_id", folder_id);
        jsonParam.put("disband_at", disband_at);
        String url = UserUrls.folder_disband;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //普通笔记创建接口
    public PostRequest post_CommonNoteCreate(OrdinaryBean ordinaryBean,FolderBean folder){
        // Creates a plain note from the bean; the note id is not sent, only content, flags and
        // client timestamps such as local_at, create_at and fold_at.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("title", ordinaryBean.getTitle()); //笔记标题
        jsonParam.put("theme", ordinaryBean.getTheme()); //主题颜色
        jsonParam.put("custom_theme", ordinaryBean.getCustom_theme()); //自定义主题颜色
        // Custom colour fields are added only when Util.isLocal rejects custom_theme and the value
        // equals "on"; the outer test runs first, so equals is reached only for values it lets
        // through. Any other value omits both keys.
        if(!Util.isLocal(ordinaryBean.getCustom_theme())){
            if(ordinaryBean.getCustom_theme().equals("on")){ //如果自定义主题颜色的值为：on，则设置下面2个值
                jsonParam.put("custom_bg_color", ordinaryBean.getCustom_bg_color()); //自定义卡片背景颜色
                jsonParam.put("custom_style", ordinaryBean.getCustom_style()); //自定义样式
            }
        }
        jsonParam.put("visibility", ordinaryBean.getVisibility()); //折叠视图可见性
        jsonParam.put("privacy", ordinaryBean.getPrivacy()); //加密私密性
        jsonParam.put("top", ordinaryBean.getTop()); //是否置顶
        jsonParam.put("top_at", ordinaryBean.getTop_at()); //置顶时间
        jsonParam.put("content", ordinaryBean.getContent()); //笔记内容
        jsonParam.put("local_at", ordinaryBean.getLocal_at()); //笔记在客户端本地最后内容更新时间
        jsonParam.put("create_at", ordinaryBean.getCreate_at()); //笔记创建时间
        jsonParam.put("fold_at", ordinaryBean.getFold_at()); //最后一次折叠展开状态的时间戳

        // Here the destination key is "folder" and the only guard is a null check, so a folder
        // bean with an empty id is still embedded; the copy and move methods use "to_folder" and
        // also test the id.
        if(folder != null){
            JSONObject folder_ = new JSONObject();
            folder_.put("parent_folder_id", folder.getParent_folder_id());
            folder_.put("folder_id", folder.getFolder_id());
            folder_.put("folder_name", folder.getFolder_name());
            folder_.put("folder_icon", folder.getFolder_icon());
            folder_.put("create_at", folder.getCreate_at());
            folder_.put("fold_at", folder.getFold_at());
            jsonParam.put("folder", folder_);
        }

        String url = UserUrls.common_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //普通笔记复制至用户
    public PostRequest post_CommonNoteCopyToUser(OrdinaryBean ordinaryBean,FolderBean folder){
        // Unlike post_CommonNoteCreate, the custom colour fields and display are always sent,
        // whatever custom_theme holds, so the copy keeps the source note's full appearance.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("title", ordinaryBean.getTitle()); //笔记标题
        jsonParam.put("theme", ordinaryBean.getTheme()); //主题颜色
        jsonParam.put("custom_theme", ordinaryBean.getCustom_theme()); //自定义主题颜色
        jsonParam.put("custom_bg_color", ordinaryBean.getCustom_bg_color()); //自定义卡片背景颜色
        jsonParam.put("custom_style", ordinaryBean.getCustom_style()); //自定义样式
        jsonParam.put("display", ordinaryBean.getDisplay()); //展开方式
        jsonParam.put("visibility", ordinaryBean.getVisibility()); //折叠视图可见性
        jsonParam.put("privacy", ordinaryBean.getPrivacy()); //加密私密性
        jsonParam.put("top", ordinaryBean.getTop()); //是否置顶
        jsonParam.put("top_at", ordinaryBean.getTop_at()); //置顶时间
        jsonParam.put("content", ordinaryBean.getContent()); //笔记内容
        jsonParam.put("local_at", ordinaryBean.getLocal_at()); //笔记在客户端本地最后内容更新时间
        jsonParam.put("create_at", ordinaryBean.getCreate_at()); //笔记创建时间
        jsonParam.put("fold_at", ordinaryBean.getFold_at()); //最后一次折叠展开状态的时间戳

        // The destination folder goes under "to_folder" and only when it exists and its id passes
        // the StringUtils.isNull test; otherwise the body has no folder key.
        if(folder != null && !StringUtils.isNull(folder.getFolder_id())){    //如果要移动到的文件夹存在;
            JSONObject folder_ = new JSONObject();
            folder_.put("parent_folder_id",folder.getParent_folder_id()); //父级文件夹的uuid
            folder_.put("folder_id",folder.getFolder_id());                 //文件夹的uuid
            folder_.put("folder_name",folder.getFolder_name());              //文件夹名称
            folder_.put("folder_icon",folder.getFolder_icon());             //文件夹的图标旗帜
            folder_.put("create_at",folder.getCreate_at());               //文件夹的创建时间
            folder_.put("fold_at",folder.getFold_at());                 //最后一次文件夹折叠展开状态的时间戳;
            jsonParam.put("to_folder",folder_);
        }

        String url = UserUrls.common_note_copy_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //普通笔记复制至协作
    public PostRequest post_CommonNoteCopyToTeam(OrdinaryBean ordinaryBean,FolderBean folder){
        // The target team comes from the note bean's team_id, not from the folder; the body sends
        // no privacy field, which the copy-to-user body does include.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("team_id", ordinaryBean.getTeam_id()); //协作id
        jsonParam.put("title", ordinaryBean.getTitle()); //笔记标题
        jsonParam.put("theme", ordinaryBean.getTheme()); //主题颜色
        jsonParam.put("custom_theme", ordinaryBean.getCustom_theme()); //自定义主题颜色
        jsonParam.put("custom_bg_color", ordinaryBean.getCustom_bg_color()); //自定义卡片背景颜色
        jsonParam.put("custom_style", ordinaryBean.getCustom_style()); //自定义样式
        jsonParam.put("display", ordinaryBean.getDisplay()); //展开方式
        jsonParam.put("visibility", ordinaryBean.getVisibility()); //折叠视图可见性
        jsonParam.put("top", ordinaryBean.getTop()); //是否置顶
        jsonParam.put("top_at", ordinaryBean.getTop_at()); //置顶时间
        jsonParam.put("content", ordinaryBean.getContent()); //笔记内容
        jsonParam.put("local_at", ordinaryBean.getLocal_at()); //笔记在客户端本地最后内容更新时间
        jsonParam.put("create_at", ordinaryBean.getCreate_at()); //笔记创建时间
        jsonParam.put("fold_at", ordinaryBean.getFold_at()); //最后一次折叠展开状态的时间戳

        if(folder != null && !StringUtils.isNull(folder.getFolder_id())){    //如果要移动到的文件夹存在;
            JSONObject folder_ = new JSONObject();
            folder_.put("parent_folder_id",folder.getParent_folder_id()); //父级文件夹的uuid
            folder_.put("folder_id",folder.getFolder_id());                 //文件夹的uuid
            folder_.put("folder_name",folder.getFolder_name());              //文件夹名称
            folder_.put("folder_icon",folder.getFolder_icon());             //文件夹的图标旗帜
            folder_.put("create_at",folder.getCreate_at());               //文件夹的创建时间
            folder_.put("fold_at",folder.getFold_at());                 //最后一次文件夹折叠展开状态的时间戳;
            jsonParam.put("to_folder",folder_);
        }

        String url = UserUrls.common_note_copy_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //获取单个普通笔记请求
    public GetRequest getCommonNote(String note_id){
        // Reads one note by its id in the query string; no body is built for GET requests.
        Uri.Builder builder = Uri.parse(UserUrls.common_note).buildUpon();
        builder.appendQueryParameter("note_id",note_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //普通笔记修改标题
    public PostRequest post_CommonNoteRename(String note_id,String title){
        // Only id and the new title are sent, so a rename does not touch the note's content or
        // local_at.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("note_id", note_id);    //笔记uuid
        jsonParam.put("title", title);    //笔记新标题
        String url = UserUrls.common_note_modify_title;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //修改普通笔记
    public PostRequest post_CommonNoteModify(JSONObject jsonParam){
        // The caller's JSONObject is serialized unchanged; this method adds no keys, so the caller
        // must supply note_id and every field being modified.
        String url = UserUrls.common_note_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //笔记移动
    public PostRequest post_CommonNoteMove(OrdinaryBean ordinaryBean,FolderBean folder){
        JSONObject jsonParam = new JSONObject();
        // With a null folder the ternary yields null and fastjson omits the key, so a move without
        // a folder sends no team_id at all.
        jsonParam.put("team_id", folder != null ? folder.getTeam_id() : null);  //协作id
        jsonParam.put("note_id", ordinaryBean.getNote_id());  //笔记的uuid
        jsonParam.put("fold_at", ordinaryBean.getFold_at());    //最后一次笔记折叠展开状态的时间戳;

        // Example: a folder bean with id F yields "to_folder":{…,"folder_id":"F",…}; a folder
        // whose id fails the StringUtils.isNull test keeps team_id above but adds no to_folder.
        if(folder != null && !StringUtils.isNull(folder.getFolder_id())){    //如果要移动到的文件夹存在;
            JSONObject folder_ = new JSONObject();
            folder_.put("parent_folder_id",folder.getParent_folder_id()); //父级文件夹的uuid
            folder_.put("folder_id",folder.getFolder_id());                 //文件夹的uuid
            folder_.put("folder_name",folder.getFolder_name());              //文件夹名称
            folder_.put("folder_icon",folder.getFolder_icon());             //文件夹的图标旗帜
            folder_.put("create_at",folder.getCreate_at());               //文件夹的创建时间
            folder_.put("fold_at",folder.getFold_at());                 //最后一次文件夹折叠展开状态的时间戳;
            jsonParam.put("to_folder",folder_);
        }

        String url = UserUrls.common_note_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //删除普通笔记
    public PostRequest post_CommonNoteDelete(String note_id){
        // Single-note delete; post_common_notes_delete does the same for a list of notes in one
        // request.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("note_id", note_id);    //笔记uuid
        String url = UserUrls.common_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //普通笔记修改置顶
    public PostRequest post_CommonNotesModifyTop(List<OrdinaryBean> ordinaryBeans){
        // Builds one entry per note with its top flag and timestamp; post_common_notes_modify_top
        // builds an identical body for the same URL, so either may be called.
        JSONObject jsonParam = new JSONObject();
        JSONArray notes = new JSONArray();
        for(int i = 0; i < ordinaryBeans.size(); i++){
            JSONObject data = new JSONObject();
            data.put("note_id",ordinaryBeans.get(i).getNote_id());
            data.put("top",ordinaryBeans.get(i).getTop());
            data.put("top_at",ordinaryBeans.get(i).getTop_at());
            notes.add(data);
        }
        jsonParam.put("notes",notes);
        String url = UserUrls.common_notes_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //最近修改的普通笔记
    public GetRequest get_recent_common_notes(long limit,long update_at){
        // Only update_at goes into the query; a value of 0 becomes "?update_at=0" because the long
        // is turned into its decimal string by concatenation.
        Uri.Builder builder = Uri.parse(UserUrls.recent_common_notes).buildUpon();
        builder.appendQueryParameter("update_at",""+update_at);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //创建时间轴计划
    public PostRequest post_timeline_chunk_create(TimeLineModeBean note){
        // Adds one item to an existing note named by note_id; the reminder time is split into
        // separate year, month, day, hour and minute fields rather than one timestamp.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("note_id", note.getNote_id()); //笔记uuid
        jsonParam.put("content", note.getContent()); //计划内容
        jsonParam.put("priority", note.getPriority()); //优先级
        jsonParam.put("remind_sms", note.getRemind_sms()); //短信提醒开关
        jsonParam.put("remind_desktop_popup", note.getRemind_desktop_popup()); //桌面端弹窗提醒开关
        jsonParam.put("remind_mobile_popup", note.getRemind_mobile_popup()); //移动端弹窗提醒开关
        jsonParam.put("remind_year", note.getRemind_year()); //提醒时间-年
        jsonParam.put("remind_month", note.getRemind_month()); //提醒时间-月
        jsonParam.put("remind_day", note.getRemind_day()); //提醒时间-日
        jsonParam.put("remind_hour", note.getRemind_hour()); //提醒时间-时
        jsonParam.put("remind_minute", note.getRemind_minute()); //提醒时间-分
        jsonParam.put("create_at", note.getCreate_at()); //计划创建时间

        String url = UserUrls.timeline_chunk_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

// Request builders for timeline, todo and remind notes, folders and chunks.
    public PostRequest post_timeline_note_create(FolderBean folder, TimeLineBean note, List<TimeLineModeBean> items) {
        // Creates a timeline note together with its items in one body; the note itself carries no
        // id, while its items ride inside "chunks".
        JSONObject body = new JSONObject();
        body.put("title",note.getTitle()); //标题
        body.put("theme",note.getTheme());
        body.put("custom_theme",note.getCustom_theme()); //是否自定义皮肤
        // The two tests are joined with && so equals is never reached for a value Util.isLocal
        // accepts; only "on" adds the custom colour keys.
        if (!Util.isLocal(note.getCustom_theme()) && note.getCustom_theme().equals("on")){
            body.put("custom_bg_color",note.getCustom_bg_color());
            body.put("custom_style",note.getCustom_style());
        }
        body.put("privacy",note.getPrivacy());
        body.put("create_at",note.getCreate_at());
        body.put("fold_at",note.getFold_at());
        // The folder is embedded under "folder" only when it is non-null and its id passes the
        // StringUtils.isNull test; otherwise the note is created without a folder key.
        if (folder!=null && !StringUtils.isNull(folder.getFolder_id())){
            JSONObject folderJson = new JSONObject();
            folderJson.put("parent_folder_id",folder.getParent_folder_id());
            folderJson.put("folder_id",folder.getFolder_id());
            folderJson.put("folder_name",folder.getFolder_name());
            folderJson.put("folder_icon",folder.getFolder_icon());
            folderJson.put("create_at",folder.getCreate_at());
            folderJson.put("fold_at",folder.getFold_at());
            body.put("folder",folderJson);
        }
        JSONArray itemsJSONArray = new JSONArray();
        // 添加数据
        for (int i=0; i<items.size(); i++){
            // Item entries carry no note_id, since they are nested inside the note they belong to;
            // list order is kept, so items appear in the array in the caller's order.
            JSONObject item = new JSONObject();
            item.put("content",items.get(i).getContent());
            item.put("priority",items.get(i).getPriority());
            item.put("remind_sms",items.get(i).getRemind_sms());
            item.put("remind_desktop_popup",items.get(i).getRemind_desktop_popup());
            item.put("remind_mobile_popup",items.get(i).getRemind_mobile_popup());
            item.put("remind_year",items.get(i).getRemind_year());
            item.put("remind_month",items.get(i).getRemind_month());
            item.put("remind_day",items.get(i).getRemind_day());
            item.put("remind_hour",items.get(i).getRemind_hour());
            item.put("remind_minute",items.get(i).getRemind_minute());
            item.put("create_at",items.get(i).getCreate_at());
            itemsJSONArray.add(item);
        }
        // An empty items list still sends "chunks":[]; a null list would have thrown at size() in
        // the loop above.
        body.put("chunks",itemsJSONArray);
        String url = UserUrls.timeline_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Fetches one timeline item by chunk_id passed in the query string.
     */
    public GetRequest get_timeline_chunk(String chunk_id) {
        Uri.Builder sBuilder = Uri.parse(UserUrls.timeline_chunk).buildUpon();
        sBuilder.appendQueryParameter("chunk_id", chunk_id);
        String url = sBuilder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url,true,false,"");
    }

    /**
     * The caller's body goes out unchanged, so it must name the chunk and the fields to change
     * itself.
     */
    public PostRequest post_timeline_chunk_modify(JSONObject body) {
        String url = UserUrls.timeline_chunk_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * team_id may be null for a personal item; fastjson then omits the key and only chunk_id is
     * sent.
     */
    public PostRequest post_timeline_chunk_delete(String team_id, String chunk_id) {
        JSONObject body = new JSONObject();
        body.put("team_id",team_id);
        body.put("chunk_id",chunk_id);
        String url = UserUrls.timeline_chunk_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Moves one timeline item into a team note: the source is named by from_team_id and an
     * optional from_chunk, the destination by to_team_id and to_note_id, and the item's data is
     * resent in full as to_chunk.
     */
    public PostRequest post_timeline_chunk_move_to_team(TimeLineModeBean from_chunk, TimeLineBean to_note) {
        JSONObject body = new JSONObject();
        body.put("from_team_id",from_chunk.getTeam_id());
        // The test is on server_id but the value sent is chunk_id; an item with no server id
        // produces no from_chunk, so the request only creates the copy in the destination.
        if (!StringUtils.isNull(from_chunk.getServer_id())){
            JSONObject from_chunksJSONObject = new JSONObject();
            from_chunksJSONObject.put("chunk_id",from_chunk.getChunk_id());
            body.put("from_chunk",from_chunksJSONObject);
        }
        body.put("to_team_id",to_note.getTeam_id());
        body.put("to_note_id",to_note.getNote_id());
        // The full item is resent because the destination note receives a new item;
        // remind_user_ids is included here for the team target, but not in
        // post_timeline_chunk_move_to_user.
        JSONObject to_chunksJSONObject = new JSONObject();
        to_chunksJSONObject.put("content",from_chunk.getContent());
        to_chunksJSONObject.put("priority",from_chunk.getPriority());
        to_chunksJSONObject.put("remind_sms",from_chunk.getRemind_sms());
        to_chunksJSONObject.put("remind_desktop_popup",from_chunk.getRemind_desktop_popup());
        to_chunksJSONObject.put("remind_mobile_popup",from_chunk.getRemind_mobile_popup());
        to_chunksJSONObject.put("remind_year",from_chunk.getRemind_year());
        to_chunksJSONObject.put("remind_month",from_chunk.getRemind_month());
        to_chunksJSONObject.put("remind_day",from_chunk.getRemind_day());
        to_chunksJSONObject.put("remind_hour",from_chunk.getRemind_hour());
        to_chunksJSONObject.put("remind_minute",from_chunk.getRemind_minute());
        to_chunksJSONObject.put("remind_user_ids",from_chunk.getRemind_user_ids());
        to_chunksJSONObject.put("create_at",from_chunk.getCreate_at());
        body.put("to_chunk",to_chunksJSONObject);
        String url = UserUrls.timeline_chunk_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Same shape as the team move minus to_team_id and remind_user_ids, since the destination is a
     * note in the user's own space.
     */
    public PostRequest post_timeline_chunk_move_to_user(TimeLineModeBean from_chunk, TimeLineBean to_note) {
        JSONObject body = new JSONObject();
        body.put("from_team_id",from_chunk.getTeam_id());
        if (!StringUtils.isNull(from_chunk.getServer_id())){
            JSONObject from_chunksJSONObject = new JSONObject();
            from_chunksJSONObject.put("chunk_id",from_chunk.getChunk_id());
            body.put("from_chunk",from_chunksJSONObject);
        }
        body.put("to_note_id",to_note.getNote_id());
        JSONObject to_chunksJSONObject = new JSONObject();
        to_chunksJSONObject.put("content",from_chunk.getContent());
        to_chunksJSONObject.put("priority",from_chunk.getPriority());
        to_chunksJSONObject.put("remind_sms",from_chunk.getRemind_sms());
        to_chunksJSONObject.put("remind_desktop_popup",from_chunk.getRemind_desktop_popup());
        to_chunksJSONObject.put("remind_mobile_popup",from_chunk.getRemind_mobile_popup());
        to_chunksJSONObject.put("remind_year",from_chunk.getRemind_year());
        to_chunksJSONObject.put("remind_month",from_chunk.getRemind_month());
        to_chunksJSONObject.put("remind_day",from_chunk.getRemind_day());
        to_chunksJSONObject.put("remind_hour",from_chunk.getRemind_hour());
        to_chunksJSONObject.put("remind_minute",from_chunk.getRemind_minute());
        to_chunksJSONObject.put("create_at",from_chunk.getCreate_at());
        body.put("to_chunk",to_chunksJSONObject);
        String url = UserUrls.timeline_chunk_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * team_id is optional; a null team_id is dropped from the body, so the same method serves
     * personal notes.
     */
    public PostRequest post_timeline_note_modify_title(String team_id, String note_id, String title) {
        JSONObject body = new JSONObject();
        body.put("team_id",team_id);
        body.put("note_id",note_id);
        body.put("title",title);
        String url = UserUrls.timeline_note_modify_title;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_timeline_note_to_private(TimeLineBean note, List<TimeLineModeBean> items) {
        JSONObject body = new JSONObject();
        // The body holds only the note's privacy value and its id; the item list passed in is not
        // read by this method.
        body.put("privacy",note.getPrivacy());
        body.put("note_id",note.getNote_id());
        String url = UserUrls.timeline_note_to_private;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_timeline_note_modify_top(String top, long top_at,String note_id) {
        // top is sent as a string and top_at as a long number, so top_at is always present even
        // when 0.
        JSONObject body = new JSONObject();
        body.put("note_id",note_id);
        body.put("top",top);
        body.put("top_at",top_at);
        String url = UserUrls.timeline_note_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_remind_note_modify_top(String top, long top_at, String note_id) {
        // Same body as the timeline version, sent to the remind-note endpoint.
        JSONObject body = new JSONObject();
        body.put("note_id",note_id);
        body.put("top",top);
        body.put("top_at",top_at);
        String url = UserUrls.remind_note_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_todo_note_modify_top(String top, long top_at, String note_id) {
        JSONObject body = new JSONObject();
        body.put("note_id",note_id);
        body.put("top",top);
        body.put("top_at",top_at);
        String url = UserUrls.todo_note_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_todo_note_delete(String note_id) {
        JSONObject body = new JSONObject();
        body.put("note_id",note_id);
        String url = UserUrls.todo_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_timeline_note_delete(String note_id) {
        // Single timeline note delete by id.
        JSONObject body = new JSONObject();
        body.put("note_id",note_id);
        String url = UserUrls.timeline_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_remind_note_delete(String note_id) {
        // Single remind note delete by id.
        JSONObject json = new JSONObject();
        json.put("note_id",note_id);
        String url = UserUrls.remind_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json.toJSONString(),true,false,"");
    }

    /**
     * Each note contributes only its id and fold_at, so a batch move never resends content; the
     * destination folder is shared by every note in the list.
     */
    public PostRequest post_timeline_notes_move(FolderBean toFolder,List<TimeLineBean> notes) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<notes.size();i++){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id",notes.get(i).getNote_id());
            jsonObject.put("fold_at",notes.get(i).getFold_at());
            jsonArray.add(jsonObject);
        }
        json.put("notes",jsonArray);
        // When the destination is null or its id fails the StringUtils.isNull test the body has
        // only "notes", which the server receives with no to_folder key.
        if (toFolder!=null && !StringUtils.isNull(toFolder.getFolder_id())){
            JSONObject toFolderJSONObject = new JSONObject();
            toFolderJSONObject.put("parent_folder_id",toFolder.getParent_folder_id());
            toFolderJSONObject.put("folder_id",toFolder.getFolder_id());
            toFolderJSONObject.put("folder_name",toFolder.getFolder_name());
            toFolderJSONObject.put("folder_icon",toFolder.getFolder_icon());
            toFolderJSONObject.put("create_at",toFolder.getCreate_at());
            toFolderJSONObject.put("fold_at",toFolder.getFold_at());
            json.put("to_folder",toFolderJSONObject);
        }
        String url = UserUrls.timeline_notes_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json.toJSONString(),true,false,"");
    }

    public PostRequest post_todo_notes_move(FolderBean toFolder,List<StandBysBean> notes) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<notes.size();i++){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id",notes.get(i).getNote_id());
            jsonObject.put("fold_at",notes.get(i).getFold_at());
            jsonArray.add(jsonObject);
        }
        json.put("notes",jsonArray);
        if (toFolder!=null && !StringUtils.isNull(toFolder.getFolder_id())){
            JSONObject toFolderJSONObject = new JSONObject();
            toFolderJSONObject.put("parent_folder_id",toFolder.getParent_folder_id());
            toFolderJSONObject.put("folder_id",toFolder.getFolder_id());
            toFolderJSONObject.put("folder_name",toFolder.getFolder_name());
            toFolderJSONObject.put("folder_icon",toFolder.getFolder_icon());
            toFolderJSONObject.put("create_at",toFolder.getCreate_at());
            toFolderJSONObject.put("fold_at",toFolder.getFold_at());
            json.put("to_folder",toFolderJSONObject);
        }
        String url = UserUrls.todo_notes_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json.toJSONString(),true,false,"");
    }

    /**
     * Same body as post_timeline_notes_move, built from remind note beans and sent to the remind
     * endpoint.
     */
    public PostRequest post_remind_notes_move(FolderBean toFolder,List<RemindBean> notes) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<notes.size();i++){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note_id",notes.get(i).getNote_id());
            jsonObject.put("fold_at",notes.get(i).getFold_at());
            jsonArray.add(jsonObject);
        }
        json.put("notes",jsonArray);
        if (toFolder!=null && !StringUtils.isNull(toFolder.getFolder_id())){
            JSONObject toFolderJSONObject = new JSONObject();
            toFolderJSONObject.put("parent_folder_id",toFolder.getParent_folder_id());
            toFolderJSONObject.put("folder_id",toFolder.getFolder_id());
            toFolderJSONObject.put("folder_name",toFolder.getFolder_name());
            toFolderJSONObject.put("folder_icon",toFolder.getFolder_icon());
            toFolderJSONObject.put("create_at",toFolder.getCreate_at());
            toFolderJSONObject.put("fold_at",toFolder.getFold_at());
            json.put("to_folder",toFolderJSONObject);
        }
        String url = UserUrls.remind_notes_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json.toJSONString(),true,false,"");
    }

    /**
     * One object per item holding only chunk_id; two items give
     * {"chunks":[{"chunk_id":"x"},{"chunk_id":"y"}]} and an empty list sends "chunks":[].
     */
    public PostRequest post_timeline_chunks_delete(List<TimeLineModeBean> items) {
        JSONObject body = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<items.size();i++){
            JSONObject item = new JSONObject();
            item.put("chunk_id",items.get(i).getChunk_id());
            jsonArray.add(item);
        }
        body.put("chunks",jsonArray);
        String url = UserUrls.timeline_chunks_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_todo_chunks_delete(List<StandBysChildBean> items) {
        JSONObject body = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<items.size();i++){
            JSONObject item = new JSONObject();
            item.put("chunk_id",items.get(i).getChunk_id());
            jsonArray.add(item);
        }
        body.put("chunks",jsonArray);
        String url = UserUrls.todo_chunks_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Same delete body as the timeline version, built from remind items.
     */
    public PostRequest post_remind_chunks_delete(List<RemindChildBean> items) {
        JSONObject body = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<items.size();i++){
            JSONObject item = new JSONObject();
            item.put("chunk_id",items.get(i).getChunk_id());
            jsonArray.add(item);
        }
        body.put("chunks",jsonArray);
        String url = UserUrls.remind_chunks_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Builds two independent arrays: to_chunks gets one full copy per input item, from_chunks only
     * the ids of items that already have a server id.
     */
    public PostRequest post_timeline_chunks_move_to_team(String toTeamId, String toNoteId,List<TimeLineModeBean> fromChunks) {
        JSONObject body = new JSONObject();
        body.put("to_team_id",toTeamId);
        body.put("to_note_id",toNoteId);
        JSONArray toChunksJSONArray = new JSONArray();
        JSONArray fromChunksJSONArray = new JSONArray();
        // Example: three items where the second has no server id give to_chunks of length 3 and
        // from_chunks of length 2, so positions in the two arrays do not pair up one to one.
        for (int i=0;i<fromChunks.size();i++){
            TimeLineModeBean fromChunk = fromChunks.get(i);
            // only chunks already on the server are removed from their source
            if (!StringUtils.isNull(fromChunk.getServer_id())){
                JSONObject from_chunksJSONObject = new JSONObject();
                from_chunksJSONObject.put("chunk_id",fromChunk.getChunk_id());
                fromChunksJSONArray.add(from_chunksJSONObject);
            }
            JSONObject to_chunksJSONObject = new JSONObject();
            to_chunksJSONObject.put("content",fromChunk.getContent());
            to_chunksJSONObject.put("priority",fromChunk.getPriority());
            to_chunksJSONObject.put("remind_sms",fromChunk.getRemind_sms());
            to_chunksJSONObject.put("remind_desktop_popup",fromChunk.getRemind_desktop_popup());
            to_chunksJSONObject.put("remind_mobile_popup",fromChunk.getRemind_mobile_popup());
            to_chunksJSONObject.put("remind_year",fromChunk.getRemind_year());
            to_chunksJSONObject.put("remind_month",fromChunk.getRemind_month());
            to_chunksJSONObject.put("remind_day",fromChunk.getRemind_day());
            to_chunksJSONObject.put("remind_hour",fromChunk.getRemind_hour());
            to_chunksJSONObject.put("remind_minute",fromChunk.getRemind_minute());
            to_chunksJSONObject.put("remind_user_ids",fromChunk.getRemind_user_ids());
            to_chunksJSONObject.put("create_at",fromChunk.getCreate_at());
            toChunksJSONArray.add(to_chunksJSONObject);
        }
        // Both arrays are always added, even when empty, so the server always sees to_chunks and
        // from_chunks keys.
        body.put("to_chunks",toChunksJSONArray);
        body.put("from_chunks",fromChunksJSONArray);
        String url = UserUrls.timeline_chunks_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Same pairing rule as the team variant, but the copies omit remind_user_ids and the body has
     * no to_team_id.
     */
    public PostRequest post_timeline_chunks_move_to_user(String toNoteId,List<TimeLineModeBean> fromChunks) {
        JSONObject body = new JSONObject();
        body.put("to_note_id",toNoteId);
        JSONArray toChunksJSONArray = new JSONArray();
        JSONArray fromChunksJSONArray = new JSONArray();
        for (int i=0;i<fromChunks.size();i++){
            TimeLineModeBean fromChunk = fromChunks.get(i);
            // only chunks already on the server are removed from their source
            if (!StringUtils.isNull(fromChunk.getServer_id())){
                JSONObject from_chunksJSONObject = new JSONObject();
                from_chunksJSONObject.put("chunk_id",fromChunk.getChunk_id());
                fromChunksJSONArray.add(from_chunksJSONObject);
            }
            JSONObject to_chunksJSONObject = new JSONObject();
            to_chunksJSONObject.put("content",fromChunk.getContent());
            to_chunksJSONObject.put("priority",fromChunk.getPriority());
            to_chunksJSONObject.put("remind_sms",fromChunk.getRemind_sms());
            to_chunksJSONObject.put("remind_desktop_popup",fromChunk.getRemind_desktop_popup());
            to_chunksJSONObject.put("remind_mobile_popup",fromChunk.getRemind_mobile_popup());
            to_chunksJSONObject.put("remind_year",fromChunk.getRemind_year());
            to_chunksJSONObject.put("remind_month",fromChunk.getRemind_month());
            to_chunksJSONObject.put("remind_day",fromChunk.getRemind_day());
            to_chunksJSONObject.put("remind_hour",fromChunk.getRemind_hour());
            to_chunksJSONObject.put("remind_minute",fromChunk.getRemind_minute());
            to_chunksJSONObject.put("create_at",fromChunk.getCreate_at());
            toChunksJSONArray.add(to_chunksJSONObject);
        }
        body.put("to_chunks",toChunksJSONArray);
        body.put("from_chunks",fromChunksJSONArray);
        String url = UserUrls.timeline_chunks_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

/*
 *
 *
 * 阿燕便签API
 *
 *
 */
    /**
     *
     * 备忘迁移至团队
     *
     * @param to_team_id 欲移至的团队ID
     * @param to_note_id 欲移至团队的便签ID
     * @param remindChildBeans 欲迁移的备忘列表
     *
     * @return
     */
    public PostRequest post_remind_chunks_move_to_team(String to_team_id, String to_note_id,
                                                       List<RemindChildBean> remindChildBeans){
        // Remind-item version of the batch move to a team; the from/to array rule matches the
        // timeline batch move.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_team_id",to_team_id);
        jsonObject.put("to_note_id",to_note_id);
        JSONArray to_chunks = new JSONArray();
        JSONArray from_chunks = new JSONArray();
        for (int i = 0;i < remindChildBeans.size(); i++){
            RemindChildBean remindChildBean = remindChildBeans.get(i);
            // Only items with a server id are listed as sources; an item created locally and never
            // uploaded is sent only as a new copy.
            if (!StringUtils.isNull(remindChildBean.getServer_id())){
                JSONObject chunks = new JSONObject();
                chunks.put("chunk_id",remindChildBean.getChunk_id());
                from_chunks.add(chunks);
            }
            // The copy carries the whole remind schedule, including the range fields for hour and
            // minute and the interval, plus remind_user_ids, sort and the top flags.
            JSONObject to_chunk = new JSONObject();
            to_chunk.put("content",remindChildBean.getContent());
            to_chunk.put("remind_pattern",remindChildBean.getRemind_pattern());
            to_chunk.put("remind_sms",remindChildBean.getRemind_sms());
            to_chunk.put("remind_desktop_popup",remindChildBean.getRemind_desktop_popup());
            to_chunk.put("remind_mobile_popup",remindChildBean.getRemind_mobile_popup());
            to_chunk.put("remind_year",remindChildBean.getRemind_year());
            to_chunk.put("remind_month",remindChildBean.getRemind_month());
            to_chunk.put("remind_days_of_month",remindChildBean.getRemind_days_of_month());
            to_chunk.put("remind_days_of_week",remindChildBean.getRemind_days_of_week());
            to_chunk.put("remind_day",remindChildBean.getRemind_day());
            to_chunk.put("remind_hour",remindChildBean.getRemind_hour());
            to_chunk.put("remind_minute",remindChildBean.getRemind_minute());
            to_chunk.put("remind_hour_from",remindChildBean.getRemind_hour_from());
            to_chunk.put("remind_minute_from",remindChildBean.getRemind_minute_from());
            to_chunk.put("remind_hour_to",remindChildBean.getRemind_hour_to());
            to_chunk.put("remind_minute_to",remindChildBean.getRemind_minute_to());
            to_chunk.put("remind_interval",remindChildBean.getRemind_interval());
            to_chunk.put("remind_user_ids",remindChildBean.getRemind_user_ids());
            to_chunk.put("sort",remindChildBean.getSort());
            to_chunk.put("top",remindChildBean.getTop());
            to_chunk.put("top_at",remindChildBean.getTop_at());
            to_chunk.put("create_at",remindChildBean.getCreate_at());
            to_chunks.add(to_chunk);
        }
        // Example: an empty item list yields
        // {"to_team_id":…,"to_note_id":…,"to_chunks":[],"from_chunks":[]}.
        jsonObject.put("to_chunks",to_chunks);
        jsonObject.put("from_chunks",from_chunks);
        String url = UserUrls.remind_chunks_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }

    /**
     *
     * 备忘迁移至用户
     *
     * @param to_note_id 欲移至用户的便签ID
     * @param remindChildBeans 欲迁移的备忘列表
     *
     * @return
     */
    public PostRequest post_remind_chunks_move_to_user(String to_note_id,List<RemindChildBean> remindChildBeans){
        // Same as the team variant without to_team_id; the item copies leave out remind_user_ids.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_note_id",to_note_id);
        JSONArray to_chunks = new JSONArray();
        JSONArray from_chunks = new JSONArray();
        for (int i = 0;i < remindChildBeans.size(); i++){
            RemindChildBean remindChildBean = remindChildBeans.get(i);
            // As in the team move, source ids are listed only for items whose server_id passes the
            // StringUtils.isNull test.
            if (!StringUtils.isNull(remindChildBean.getServer_id())){
                JSONObject chunks = new JSONObject();
                chunks.put("chunk_id",remindChildBean.getChunk_id());
                from_chunks.add(chunks);
            }
            JSONObject to_chunk = new JSONObject();
            to_chunk.put("content",remindChildBean.getContent());
            to_chunk.put("remind_pattern",remindChildBean.getRemind_pattern());
            to_chunk.put("remind_sms",remindChildBean.getRemind_sms());
            to_chunk.put("remind_desktop_popup",remindChildBean.getRemind_desktop_popup());
            to_chunk.put("remind_mobile_popup",remindChildBean.getRemind_mobile_popup());
            to_chunk.put("remind_year",remindChildBean.getRemind_year());
            to_chunk.put("remind_month",remindChildBean.getRemind_month());
            to_chunk.put("remind_days_of_month",remindChildBean.getRemind_days_of_month());
            to_chunk.put("remind_days_of_week",remindChildBean.getRemind_days_of_week());
            to_chunk.put("remind_day",remindChildBean.getRemind_day());
            to_chunk.put("remind_hour",remindChildBean.getRemind_hour());
            to_chunk.put("remind_minute",remindChildBean.getRemind_minute());
            to_chunk.put("remind_hour_from",remindChildBean.getRemind_hour_from());
            to_chunk.put("remind_minute_from",remindChildBean.getRemind_minute_from());
            to_chunk.put("remind_hour_to",remindChildBean.getRemind_hour_to());
            to_chunk.put("remind_minute_to",remindChildBean.getRemind_minute_to());
            to_chunk.put("remind_interval",remindChildBean.getRemind_interval());
            to_chunk.put("sort",remindChildBean.getSort());
            to_chunk.put("top",remindChildBean.getTop());
            to_chunk.put("top_at",remindChildBean.getTop_at());
            to_chunk.put("create_at",remindChildBean.getCreate_at());
            to_chunks.add(to_chunk);
        }
        jsonObject.put("to_chunks",to_chunks);
        jsonObject.put("from_chunks",from_chunks);
        String url = UserUrls.remind_chunks_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 待办迁移至团队
     *
     * @param to_team_id 欲移至的团队ID
     * @param to_note_id 欲移至团队的便签ID
     * @param standBysChildBeans 欲迁移的待办列表
     *
     * @return
     */
    public PostRequest post_todo_chunks_move_to_team(String to_team_id, String to_note_id,
                                                     List<StandBysChildBean> standBysChildBeans){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_team_id",to_team_id);
        jsonObject.put("to_note_id",to_note_id);
        JSONArray to_chunks = new JSONArray();
        JSONArray from_chunks = new JSONArray();
        for (int i = 0;i < standBysChildBeans.size(); i++){
            StandBysChildBean standBysChildBean = standBysChildBeans.get(i);
            // Items without a server id appear only in to_chunks, never in from_chunks.
            if (!StringUtils.isNull(standBysChildBean.getServer_id())){
                JSONObject chunks = new JSONObject();
                chunks.put("chunk_id",standBysChildBean.getChunk_id());
                from_chunks.add(chunks);
            }
            JSONObject to_chunk = new JSONObject();
            to_chunk.put("content",standBysChildBean.getContent());
            to_chunk.put("priority",standBysChildBean.getPriority());
            to_chunk.put("sort",standBysChildBean.getSort());
            to_chunk.put("top",standBysChildBean.getTop());
            to_chunk.put("top_at",standBysChildBean.getTop_at());
            to_chunk.put("create_at",standBysChildBean.getCreate_at());
            to_chunk.put("notify_sms",standBysChildBean.getNotify_sms());
            to_chunk.put("notify_desktop_popup",standBysChildBean.getNotify_desktop_popup());
            to_chunk.put("notify_mobile_popup",standBysChildBean.getNotify_mobile_popup());
            to_chunk.put("notify_year",standBysChildBean.getNotify_year());
            to_chunk.put("notify_month",standBysChildBean.getNotify_month());
            to_chunk.put("notify_day",standBysChildBean.getNotify_day());
            to_chunk.put("notify_hour",standBysChildBean.getNotify_hour());
            to_chunk.put("notify_minute",standBysChildBean.getNotify_minute());
            to_chunk.put("notify_user_ids",standBysChildBean.getNotify_user_ids());
            // over_user_ids is included for the team target; the user variant of this method does
            // not send it.
            to_chunk.put("over_user_ids",standBysChildBean.getOver_user_ids());
            to_chunk.put("notify_predefined_aheads",standBysChildBean.getNotify_predefined_aheads());
            to_chunk.put("notify_custom_aheads",standBysChildBean.getNotify_custom_aheads());
            to_chunk.put("constant_pattern",standBysChildBean.getConstant_pattern());
            to_chunk.put("constant_days_of_week",standBysChildBean.getConstant_days_of_week());
            to_chunk.put("constant_days_of_month",standBysChildBean.getConstant_days_of_month());
            to_chunk.put("constant_months_of_year",standBysChildBean.getConstant_months_of_year());
            to_chunk.put("constant_days_of_year",standBysChildBean.getConstant_days_of_year());
            to_chunk.put("constant_dates",standBysChildBean.getConstant_dates());
            to_chunk.put("constant_year_from",standBysChildBean.getConstant_year_from());
            to_chunk.put("constant_month_from",standBysChildBean.getConstant_month_from());
            to_chunk.put("constant_day_from",standBysChildBean.getConstant_day_from());
            to_chunk.put("constant_year_to",standBysChildBean.getConstant_year_to());
            to_chunk.put("constant_month_to",standBysChildBean.getConstant_month_to());
            to_chunk.put("constant_day_to",standBysChildBean.getConstant_day_to());
            to_chunk.put("constant_over_pattern",standBysChildBean.getConstant_over_pattern());
            to_chunk.put("constant_times",standBysChildBean.getConstant_times());
            to_chunk.put("constant_at",standBysChildBean.getConstant_at());
            // Creator and doer fields are copied as the bean holds them, without the Util.isLocal
            // replacement used by post_todo_chunk_create.
            to_chunk.put("creater_id",standBysChildBean.getCreater_id());
            to_chunk.put("creater_nickname",standBysChildBean.getCreater_nickname());
            to_chunk.put("creater_username",standBysChildBean.getCreater_username());
            to_chunk.put("done",standBysChildBean.getDone());
            to_chunk.put("closed",standBysChildBean.getClosed());
            to_chunk.put("done_at",standBysChildBean.getDone_at());
            to_chunk.put("doer_id",standBysChildBean.getDoer_id());
            to_chunk.put("doer_nickname",standBysChildBean.getDoer_nickname());
            to_chunk.put("doer_username",standBysChildBean.getDoer_username());
            to_chunks.add(to_chunk);
        }
        jsonObject.put("to_chunks",to_chunks);
        jsonObject.put("from_chunks",from_chunks);
        String url = UserUrls.todo_chunks_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 待办迁移至用户
     *
     * @param to_note_id 欲移至用户的便签ID
     * @param standBysChildBeans 欲迁移的待办列表
     *
     * @return
     */
    public PostRequest post_todo_chunks_move_to_user(String to_note_id,List<StandBysChildBean> standBysChildBeans){
        // Same as the team variant without to_team_id and without over_user_ids in each copy.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_note_id",to_note_id);
        JSONArray to_chunks = new JSONArray();
        JSONArray from_chunks = new JSONArray();
        for (int i = 0;i < standBysChildBeans.size(); i++){
            StandBysChildBean standBysChildBean = standBysChildBeans.get(i);
            // Only server-known items are listed as sources, so the from_chunks array can be
            // shorter than to_chunks.
            if (!StringUtils.isNull(standBysChildBean.getServer_id())){
                JSONObject chunks = new JSONObject();
                chunks.put("chunk_id",standBysChildBean.getChunk_id());
                from_chunks.add(chunks);
            }
            JSONObject to_chunk = new JSONObject();
            to_chunk.put("content",standBysChildBean.getContent());
            to_chunk.put("priority",standBysChildBean.getPriority());
            to_chunk.put("sort",standBysChildBean.getSort());
            to_chunk.put("top",standBysChildBean.getTop());
            to_chunk.put("top_at",standBysChildBean.getTop_at());
            to_chunk.put("create_at",standBysChildBean.getCreate_at());
            to_chunk.put("notify_sms",standBysChildBean.getNotify_sms());
            to_chunk.put("notify_desktop_popup",standBysChildBean.getNotify_desktop_popup());
            to_chunk.put("notify_mobile_popup",standBysChildBean.getNotify_mobile_popup());
            to_chunk.put("notify_year",standBysChildBean.getNotify_year());
            to_chunk.put("notify_month",standBysChildBean.getNotify_month());
            to_chunk.put("notify_day",standBysChildBean.getNotify_day());
            to_chunk.put("notify_hour",standBysChildBean.getNotify_hour());
            to_chunk.put("notify_minute",standBysChildBean.getNotify_minute());
            to_chunk.put("notify_user_ids",standBysChildBean.getNotify_user_ids());
            to_chunk.put("notify_predefined_aheads",standBysChildBean.getNotify_predefined_aheads());
            to_chunk.put("notify_custom_aheads",standBysChildBean.getNotify_custom_aheads());
            to_chunk.put("constant_pattern",standBysChildBean.getConstant_pattern());
            to_chunk.put("constant_days_of_week",standBysChildBean.getConstant_days_of_week());
            to_chunk.put("constant_days_of_month",standBysChildBean.getConstant_days_of_month());
            to_chunk.put("constant_months_of_year",standBysChildBean.getConstant_months_of_year());
            to_chunk.put("constant_days_of_year",standBysChildBean.getConstant_days_of_year());
            to_chunk.put("constant_dates",standBysChildBean.getConstant_dates());
            to_chunk.put("constant_year_from",standBysChildBean.getConstant_year_from());
            to_chunk.put("constant_month_from",standBysChildBean.getConstant_month_from());
            to_chunk.put("constant_day_from",standBysChildBean.getConstant_day_from());
            to_chunk.put("constant_year_to",standBysChildBean.getConstant_year_to());
            to_chunk.put("constant_month_to",standBysChildBean.getConstant_month_to());
            to_chunk.put("constant_day_to",standBysChildBean.getConstant_day_to());
            to_chunk.put("constant_over_pattern",standBysChildBean.getConstant_over_pattern());
            to_chunk.put("constant_times",standBysChildBean.getConstant_times());
            to_chunk.put("constant_at",standBysChildBean.getConstant_at());
            to_chunk.put("creater_id",standBysChildBean.getCreater_id());
            to_chunk.put("creater_nickname",standBysChildBean.getCreater_nickname());
            to_chunk.put("creater_username",standBysChildBean.getCreater_username());
            to_chunk.put("done",standBysChildBean.getDone());
            // closed is sent raw here; the create and copy methods instead replace a Util.isLocal
            // value with "off".
            to_chunk.put("closed",standBysChildBean.getClosed());
            to_chunk.put("done_at",standBysChildBean.getDone_at());
            to_chunk.put("doer_id",standBysChildBean.getDoer_id());
            to_chunk.put("doer_nickname",standBysChildBean.getDoer_nickname());
            to_chunk.put("doer_username",standBysChildBean.getDoer_username());
            to_chunks.add(to_chunk);
        }
        jsonObject.put("to_chunks",to_chunks);
        jsonObject.put("from_chunks",from_chunks);
        String url = UserUrls.todo_chunks_move_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 便签编辑
     *
     * @param jsonObject 便签参数
     *
     * @return
     */
    public PostRequest post_todo_note_modify(JSONObject jsonObject){
        String url = UserUrls.todo_note_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }

    /**
     *
     * 便签编辑
     *
     * @param jsonObject 便签参数
     *
     * @return
     */
    public PostRequest post_remind_note_modify(JSONObject jsonObject){
        // Caller-built body for a remind note edit, serialized unchanged.
        String url = UserUrls.remind_note_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }

    /**
     *
     * 便签编辑
     *
     * @param jsonObject 便签参数
     *
     * @return
     */
    public PostRequest post_timeline_note_modify(JSONObject jsonObject){
        // Caller-built body for a timeline note edit, serialized unchanged.
        String url = UserUrls.timeline_note_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 最近的便签分区的便签
     *
     * @param offset 偏移量
     * @param update_at 更新时间
     *
     * @return
     */
    public GetRequest get_recent_timeline_chunks(long offset,long update_at){
        Uri.Builder builder = Uri.parse(UserUrls.recent_timeline_chunks).buildUpon();
        // The query carries only update_at; for example 42 becomes "?update_at=42".
        builder.appendQueryParameter("update_at", update_at+"");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }


    /**
     *
     * 最近的便签分区
     *
     * @param offset 偏移量
     * @param update_at 更新时间
     *
     * @return
     */
    public GetRequest get_recent_timeline_notes(long offset, long update_at){
        Uri.Builder builder = Uri.parse(UserUrls.recent_timeline_notes).buildUpon();
        // The query carries only update_at, built the same way as for recent timeline items.
        builder.appendQueryParameter("update_at", update_at+"");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }


    /**
     *
     * 便签分区置顶
     *
     * @param timeLineBeans 数据
     *
     * @return
     */
    public PostRequest post_timeline_notes_modify_top(List<TimeLineBean> timeLineBeans){
        // One entry per note with note_id, top and top_at; an empty list sends "notes":[].
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< timeLineBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", timeLineBeans.get(i).getNote_id());
            object.put("top", timeLineBeans.get(i).getTop());
            object.put("top_at", timeLineBeans.get(i).getTop_at());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.timeline_notes_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 便签备忘置顶
     *
     * @param remindBeans 数据
     *
     * @return
     */
    public PostRequest post_remind_notes_modify_top(List<RemindBean> remindBeans){
        // Same top body as the timeline version, built from remind notes.
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< remindBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", remindBeans.get(i).getNote_id());
            object.put("top", remindBeans.get(i).getTop());
            object.put("top_at", remindBeans.get(i).getTop_at());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.remind_notes_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 便签待办置顶
     *
     * @param standBysBeans 数据
     *
     * @return
     */
    public PostRequest post_todo_notes_modify_top(List<StandBysBean> standBysBeans){
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< standBysBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", standBysBeans.get(i).getNote_id());
            object.put("top", standBysBeans.get(i).getTop());
            object.put("top_at", standBysBeans.get(i).getTop_at());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.todo_notes_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }



    /**
     *
     * 便签常规置顶
     *
     * @param ordinaryBeans 数据
     *
     * @return
     */
    public PostRequest post_common_notes_modify_top(List<OrdinaryBean> ordinaryBeans){
        // Builds the same body as post_CommonNotesModifyTop for the same URL.
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< ordinaryBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", ordinaryBeans.get(i).getNote_id());
            object.put("top", ordinaryBeans.get(i).getTop());
            object.put("top_at", ordinaryBeans.get(i).getTop_at());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.common_notes_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 便签常规修改可见性
     *
     * @param ordinaryBeans 数据
     *
     * @return
     */
    public PostRequest post_common_notes_modify_visibility(List<OrdinaryBean> ordinaryBeans){
        // One entry per note with only note_id and visibility; other note fields are not sent.
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< ordinaryBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", ordinaryBeans.get(i).getNote_id());
            object.put("visibility", ordinaryBeans.get(i).getVisibility());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.common_notes_modify_visibility;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 便签待办修改可见性
     *
     * @param standBysBeans 数据
     *
     * @return
     */
    public PostRequest post_todo_notes_modify_visibility(List<StandBysBean> standBysBeans){
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< standBysBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", standBysBeans.get(i).getNote_id());
            object.put("visibility", standBysBeans.get(i).getVisibility());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.todo_notes_modify_visibility;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 便签备忘修改可见性
     *
     * @param standBysBeans 数据
     *
     * @return
     */
    public PostRequest post_remind_notes_modify_visibility(List<RemindBean> standBysBeans){
        // Same visibility body, built from remind notes.
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< standBysBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", standBysBeans.get(i).getNote_id());
            object.put("visibility", standBysBeans.get(i).getVisibility());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.remind_notes_modify_visibility;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 分区便签修改可见性
     *
     * @param standBysBeans 数据
     *
     * @return
     */
    public PostRequest post_timeline_notes_modify_visibility(List<TimeLineBean> standBysBeans){
        // Same visibility body, built from timeline notes.
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< standBysBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", standBysBeans.get(i).getNote_id());
            object.put("visibility", standBysBeans.get(i).getVisibility());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.timeline_notes_modify_visibility;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }


    /**
     *
     * 便签常规删除
     *
     * @param ordinaryBeans 数据
     *
     * @return
     */
    public PostRequest post_common_notes_delete(List<OrdinaryBean> ordinaryBeans){
        // One object per note holding just its id; an empty list sends "notes":[].
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        for (int i = 0;i< ordinaryBeans.size();i++){
            JSONObject object=new JSONObject();
            object.put("note_id", ordinaryBeans.get(i).getNote_id());
            notearray.add(object);
        }
        jsonObject.put("notes",notearray);
        String url = UserUrls.common_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),
                true,false,"");
    }

    /**
     * 删除本地待办
     */
    public PostRequest post_todo_notes_delete(List<StandBysBean> standBysBean) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < standBysBean.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", standBysBean.get(i).getNote_id());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.todo_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 删除本地提醒
     */
    public PostRequest post_remind_notes_delete(List<RemindBean> standBysBean) {
        // Same delete body, built from remind notes.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < standBysBean.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", standBysBean.get(i).getNote_id());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.remind_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 删除本地时间轴
     */
    public PostRequest post_timeline_notes_delete(List<TimeLineBean> timeLineBeans) {
        // Same delete body, built from timeline notes.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.timeline_notes_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 批量修改本地随记的隐私设置
     */
    public PostRequest post_common_notes_modify_privacy(List<OrdinaryBean> timeLineBeans) {
        // Each entry carries note_id and privacy; notes in one request may hold different privacy
        // values.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonObject_note.put("privacy", timeLineBeans.get(i).getPrivacy());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.common_notes_modify_privacy;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 批量修改本地待办的隐私设置
     */
    public PostRequest post_todo_notes_modify_privacy(List<StandBysBean> timeLineBeans) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonObject_note.put("privacy", timeLineBeans.get(i).getPrivacy());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.todo_notes_modify_privacy;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 批量修改本地提醒的隐私设置
     */
    public PostRequest post_remind_notes_modify_privacy(List<RemindBean> timeLineBeans) {
        // Same privacy body, built from remind notes.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonObject_note.put("privacy", timeLineBeans.get(i).getPrivacy());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.remind_notes_modify_privacy;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 批量修改本地时间轴的隐私设置
     */
    public PostRequest post_timeline_notes_modify_privacy(List<TimeLineBean> timeLineBeans) {
        // Same privacy body, built from timeline notes.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        for (int i = 0; i < timeLineBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", timeLineBeans.get(i).getNote_id());
            jsonObject_note.put("privacy", timeLineBeans.get(i).getPrivacy());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        String url = UserUrls.timeline_notes_modify_privacy;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     * 批量移动随记到指定的目标文件夹。
     * 未指定目标文件夹（或文件夹 ID 为空）时不发送 to_folder。
     * @param root_folder 目标文件夹
     * @param ordinaryBeans 随记
     * */
    public PostRequest post_common_notes_move(FolderBean root_folder, List<OrdinaryBean> ordinaryBeans) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_notes = new JSONArray();
        // Each note contributes its id and fold_at; content stays on the server untouched.
        for (int i = 0; i < ordinaryBeans.size(); i++) {
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("note_id", ordinaryBeans.get(i).getNote_id());
            jsonObject_note.put("fold_at", ordinaryBeans.get(i).getFold_at());
            jsonArray_notes.add(jsonObject_note);
        }
        jsonObject.put("notes", jsonArray_notes);
        // A null root_folder or one whose id fails the StringUtils.isNull test leaves to_folder
        // out of the body.
        if (root_folder != null && !StringUtils.isNull(root_folder.getFolder_id())) {
            JSONObject jsonObject_folder = new JSONObject();
            jsonObject_folder.put("parent_folder_id", root_folder.getParent_folder_id());
            jsonObject_folder.put("folder_id", root_folder.getFolder_id());
            jsonObject_folder.put("folder_name", root_folder.getFolder_name());
            jsonObject_folder.put("folder_icon", root_folder.getFolder_icon());
            jsonObject_folder.put("create_at", root_folder.getCreate_at());
            jsonObject_folder.put("fold_at", root_folder.getFold_at());
            jsonObject.put("to_folder", jsonObject_folder);
        }
        String url = UserUrls.common_notes_move;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 获取用户文件夹列表
     */
    public GetRequest get_folders() {
        // Plain GET with no query parameters.
        Uri.Builder url = Uri.parse(UserUrls.folders).buildUpon();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    /**
     *  获取近期提醒笔记
     *  @param cursor 未使用
     *  @param update_at 参考时间
     * */
    public GetRequest get_recent_remind_notes(long cursor, long update_at) {
        Uri.Builder url = Uri.parse(UserUrls.recent_remind_notes).buildUpon();
        // The query carries only update_at, the same pattern as the other recent-item requests.
        url.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    /**
     *  获取近期提醒步骤
     *  @param cursor 未使用
     *  @param update_at 参考时间
     * */
    public GetRequest get_recent_remind_chunks(long cursor, long update_at) {
        Uri.Builder url = Uri.parse(UserUrls.recent_remind_chunks).buildUpon();
        // The query carries only update_at, the same pattern as the other recent-item requests.
        url.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    /**
     *  新建提醒步骤
     *  @param remindChildBean 提醒步骤
     */

    public PostRequest post_remind_chunk_create(RemindChildBean remindChildBean){
        // Adds one remind item to the note named by note_id; every schedule field is sent
        // regardless of remind_pattern, so unused ones go out as the bean holds them, and nulls
        // are dropped by fastjson.
        JSONObject jsonObject_note = new JSONObject();
        jsonObject_note.put("note_id", remindChildBean.getNote_id());
        jsonObject_note.put("content", remindChildBean.getContent());
        jsonObject_note.put("remind_pattern", remindChildBean.getRemind_pattern());
        jsonObject_note.put("remind_sms", remindChildBean.getRemind_sms());
        jsonObject_note.put("remind_desktop_popup", remindChildBean.getRemind_desktop_popup());
        jsonObject_note.put("remind_mobile_popup", remindChildBean.getRemind_mobile_popup());
        jsonObject_note.put("remind_year", remindChildBean.getRemind_year());
        jsonObject_note.put("remind_month", remindChildBean.getRemind_month());
        jsonObject_note.put("remind_days_of_month", remindChildBean.getRemind_days_of_month());
        jsonObject_note.put("remind_days_of_week", remindChildBean.getRemind_days_of_week());
        jsonObject_note.put("remind_day", remindChildBean.getRemind_day());
        jsonObject_note.put("remind_hour", remindChildBean.getRemind_hour());
        jsonObject_note.put("remind_minute", remindChildBean.getRemind_minute());
        jsonObject_note.put("remind_hour_from", remindChildBean.getRemind_hour_from());
        jsonObject_note.put("remind_hour_to", remindChildBean.getRemind_hour_to());
        jsonObject_note.put("remind_minute_from", remindChildBean.getRemind_minute_from());
        jsonObject_note.put("remind_minute_to", remindChildBean.getRemind_minute_to());
        jsonObject_note.put("remind_interval", remindChildBean.getRemind_interval());
        jsonObject_note.put("remind_user_ids", remindChildBean.getRemind_user_ids());
        jsonObject_note.put("sort", remindChildBean.getSort());
        jsonObject_note.put("top", remindChildBean.getTop());
        jsonObject_note.put("top_at", remindChildBean.getTop_at());
        jsonObject_note.put("create_at", remindChildBean.getCreate_at());
        String url = UserUrls.remind_chunk_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject_note.toJSONString(), true, false, "");
    }

    /* *
     * 新建一条提醒笔记
     * @param remindBean 提醒笔记
     * @param folder 选择文件夹
     * @param  chunks 提醒详细步骤集合
     * */
    public PostRequest post_remind_note_create(RemindBean remindBean, FolderBean folder, List<RemindChildBean> chunks) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", remindBean.getTitle());
        jsonObject.put("theme", remindBean.getTheme());
        jsonObject.put("custom_theme", remindBean.getCustom_theme());
        // The custom colour keys appear only when Util.isLocal rejects custom_theme and it equals
        // "on".
        if (!Util.isLocal(remindBean.getCustom_theme()) && remindBean.getCustom_theme().equals("on")) {
            jsonObject.put("custom_bg_color", remindBean.getCustom_bg_color());
            jsonObject.put("custom_style", remindBean.getCustom_style());
        }
        jsonObject.put("display", remindBean.getDisplay());
        jsonObject.put("visibility", remindBean.getVisibility());
        jsonObject.put("privacy", remindBean.getPrivacy());
        jsonObject.put("top", remindBean.getTop());
        jsonObject.put("top_at", remindBean.getTop_at());//当前笔记置顶时间
        jsonObject.put("create_at", remindBean.getCreate_at());//创建时间
        jsonObject.put("fold_at", remindBean.getFold_at());//归档时间
        // The folder is embedded under "folder" only when present and its id passes the
        // StringUtils.isNull test.
        if (folder != null && !StringUtils.isNull(folder.getFolder_id())) {
            JSONObject jsonObject_folder = new JSONObject();
            jsonObject_folder.put("parent_folder_id", folder.getParent_folder_id());
            jsonObject_folder.put("folder_id", folder.getFolder_id());
            jsonObject_folder.put("folder_name", folder.getFolder_name());
            jsonObject_folder.put("folder_icon", folder.getFolder_icon());
            jsonObject_folder.put("create_at", folder.getCreate_at());
            jsonObject_folder.put("fold_at", folder.getFold_at());
            jsonObject.put("folder", jsonObject_folder);
        }
        JSONArray jsonArray_chunks = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            // Item entries have no note_id, because they are nested under the note being created;
            // they keep the list order.
            JSONObject jsonObject_note = new JSONObject();
            jsonObject_note.put("content", chunks.get(i).getContent());
            jsonObject_note.put("remind_pattern", chunks.get(i).getRemind_pattern());
            jsonObject_note.put("remind_sms", chunks.get(i).getRemind_sms());
            jsonObject_note.put("remind_desktop_popup", chunks.get(i).getRemind_desktop_popup());
            jsonObject_note.put("remind_mobile_popup", chunks.get(i).getRemind_mobile_popup());
            jsonObject_note.put("remind_year", chunks.get(i).getRemind_year());
            jsonObject_note.put("remind_month", chunks.get(i).getRemind_month());
            jsonObject_note.put("remind_days_of_month", chunks.get(i).getRemind_days_of_month());
            jsonObject_note.put("remind_days_of_week", chunks.get(i).getRemind_days_of_week());
            jsonObject_note.put("remind_day", chunks.get(i).getRemind_day());
            jsonObject_note.put("remind_hour", chunks.get(i).getRemind_hour());
            jsonObject_note.put("remind_minute", chunks.get(i).getRemind_minute());
            jsonObject_note.put("remind_hour_from", chunks.get(i).getRemind_hour_from());
            jsonObject_note.put("remind_hour_to", chunks.get(i).getRemind_hour_to());
            jsonObject_note.put("remind_minute_from", chunks.get(i).getRemind_minute_from());
            jsonObject_note.put("remind_minute_to", chunks.get(i).getRemind_minute_to());
            jsonObject_note.put("remind_interval", chunks.get(i).getRemind_interval());
            jsonObject_note.put("remind_user_ids", chunks.get(i).getRemind_user_ids());
            jsonObject_note.put("sort", chunks.get(i).getSort());
            jsonObject_note.put("top", chunks.get(i).getTop());
            jsonObject_note.put("top_at", chunks.get(i).getTop_at());//置顶时间
            jsonObject_note.put("create_at", chunks.get(i).getCreate_at());//创建时间
            jsonArray_chunks.add(jsonObject_note);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.remind_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     *个别提醒步骤
     * @param chunk_id 步骤 ID
     */
    public GetRequest get_remind_chunk(String chunk_id){
        // Fetches one remind item by its chunk_id query parameter.
        Uri.Builder url = Uri.parse(UserUrls.remind_chunk).buildUpon();
        url.appendQueryParameter("chunk_id",chunk_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(),true,false,"");
    }

    /* *
     * 修改个别提醒步骤
     * */
    public PostRequest post_remind_chunk_modify(JSONObject jsonObject) {
        // Caller-built body for editing one remind item, serialized unchanged.
        String url = UserUrls.remind_chunk_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     * 批量修改提醒步骤置顶状态
     * @param  chunks 待修改的提醒步骤集合
     * */
    public PostRequest post_remind_chunks_modify_top(List<RemindChildBean> chunks) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_chunks = new JSONArray();
        // One entry per item with chunk_id, top and top_at; items can hold different top states in
        // one request.
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_chunk = new JSONObject();
            jsonObject_chunk.put("chunk_id", chunks.get(i).getChunk_id());
            jsonObject_chunk.put("top", chunks.get(i).getTop());
            jsonObject_chunk.put("top_at", chunks.get(i).getTop_at());
            jsonArray_chunks.add(jsonObject_chunk);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.remind_chunks_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     *  批量修改待办步骤置顶状态
     * @param  chunks 待修改的待办步骤集合
     * */
    public PostRequest post_todo_chunks_modify_top(List<StandBysChildBean> chunks) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_chunks = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_chunk = new JSONObject();
            jsonObject_chunk.put("chunk_id", chunks.get(i).getChunk_id());
            jsonObject_chunk.put("top", chunks.get(i).getTop());
            jsonObject_chunk.put("top_at", chunks.get(i).getTop_at());
            jsonArray_chunks.add(jsonObject_chunk);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.todo_chunks_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     * 修改提醒步骤顺序
     * @param chunks 待修改顺序的提醒步骤集合
     * */
    public PostRequest post_remind_chunks_modify_sort(List<RemindChildBean> chunks) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_chunks = new JSONArray();
        // Each entry sends the new sort value together with top and top_at, so a reorder also
        // restates the pinned state of each item.
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_chunk = new JSONObject();
            jsonObject_chunk.put("chunk_id", chunks.get(i).getChunk_id());
            jsonObject_chunk.put("sort", chunks.get(i).getSort());
            jsonObject_chunk.put("top", chunks.get(i).getTop());
            jsonObject_chunk.put("top_at", chunks.get(i).getTop_at());
            jsonArray_chunks.add(jsonObject_chunk);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.remind_chunks_modify_sort;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /* *
     *  修改待办步骤顺序
     * @param chunks 待修改待办步骤集合
     * */
    public PostRequest post_todo_chunks_modify_sort(List<StandBysChildBean> chunks) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray_chunks = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject jsonObject_chunk = new JSONObject();
            jsonObject_chunk.put("chunk_id", chunks.get(i).getChunk_id());
            jsonObject_chunk.put("sort", chunks.get(i).getSort());
            jsonObject_chunk.put("top", chunks.get(i).getTop());
            jsonObject_chunk.put("top_at", chunks.get(i).getTop_at());
            jsonArray_chunks.add(jsonObject_chunk);
        }
        jsonObject.put("chunks", jsonArray_chunks);
        String url = UserUrls.todo_chunks_modify_sort;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObject.toJSONString(), true, false, "");
    }

    /**
     * 获取近期待办步骤
     * @param cursor 未使用
     * @param update_at 参考时间
     * */
    public GetRequest get_recent_todo_chunks(long cursor,long update_at) {
        Uri.Builder url = Uri.parse(UserUrls.recent_todo_chunks).buildUpon();
        // The query carries only update_at.
        url.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    /**
     * 获取近期待办笔记
     * @param cursor 未使用
     * @param update_at 参考时间
     * */
    public GetRequest get_recent_todo_notes(long cursor,long update_at) {
        Uri.Builder url = Uri.parse(UserUrls.recent_todo_notes).buildUpon();
        // The query carries only update_at.
        url.appendQueryParameter("update_at", update_at + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url.toString(), true, false, "");
    }

    //创建清单项
    public PostRequest post_todo_chunk_create(StandBysChildBean bean) {
        JSONObject mJson = new JSONObject();
        mJson.put("note_id", bean.getNote_id());
        mJson.put("content", bean.getContent());
        mJson.put("sort", bean.getSort());
        mJson.put("priority", bean.getPriority());
        mJson.put("create_at", bean.getCreate_at());
        mJson.put("top", bean.getTop());
        mJson.put("top_at", bean.getTop_at());
        mJson.put("notify_sms", bean.getNotify_sms());
        mJson.put("notify_desktop_popup", bean.getNotify_desktop_popup());
        mJson.put("notify_mobile_popup", bean.getNotify_mobile_popup());
        mJson.put("done", bean.getDone());
        // When Util.isLocal accepts the bean's closed value, "off" is sent instead, so the server
        // always receives a closed key.
        mJson.put("closed", Util.isLocal(bean.getClosed()) ? "off" : bean.getClosed());
        mJson.put("done_at", bean.getDone_at());
        // Each creator and doer field is replaced with an empty string when Util.isLocal accepts
        // it; unlike a null, an empty string keeps the key present in the serialized body.
        mJson.put("creater_id", Util.isLocal(bean.getCreater_id()) ? "" : bean.getCreater_id());
        mJson.put("creater_nickname", Util.isLocal(bean.getCreater_nickname()) ? "" : bean.getCreater_nickname());
        mJson.put("creater_username", Util.isLocal(bean.getCreater_username()) ? "" : bean.getCreater_username());
        mJson.put("doer_id", Util.isLocal(bean.getDoer_id()) ? "" : bean.getDoer_id());
        mJson.put("doer_nickname", Util.isLocal(bean.getDoer_nickname()) ? "" : bean.getDoer_nickname());
        mJson.put("doer_username", Util.isLocal(bean.getDoer_username()) ? "" : bean.getDoer_username());
        // notify_user_ids is always sent here; post_todo_note_create sends it only for items that
        // NoteJudgeUtils.IsRemind accepts.
        mJson.put("notify_user_ids", bean.getNotify_user_ids());
        mJson.put("constant_pattern", bean.getConstant_pattern());

        // The time-of-day and lead-time notification fields are added only when
        // NoteJudgeUtils.IsRemind accepts the bean; otherwise those keys are absent.
        if (NoteJudgeUtils.IsRemind(bean)) {
            mJson.put("notify_hour", bean.getNotify_hour());
            mJson.put("notify_minute", bean.getNotify_minute());
            mJson.put("notify_predefined_aheads", bean.getNotify_predefined_aheads());
            mJson.put("notify_custom_aheads", bean.getNotify_custom_aheads());
        }

        // The switch is skipped when Util.isLocal accepts constant_pattern, and an unmatched
        // pattern adds nothing, so such items carry no schedule fields beyond constant_pattern
        // itself.
        if (!Util.isLocal(bean.getConstant_pattern()))
            switch (bean.getConstant_pattern()) {
                // A one-off item: sends the date as year, month and day plus constant_at. Example:
                // pattern "once" yields notify_year, notify_month, notify_day and constant_at, and
                // none of the "from"/"to" range keys.
                case "once": {
                    mJson.put("notify_year", bean.getNotify_year());
                    mJson.put("notify_month", bean.getNotify_month());
                    mJson.put("notify_day", bean.getNotify_day());
                    mJson.put("constant_at", bean.getConstant_at());
                    break;
                }

                // Specific dates travel in constant_dates as the bean holds them, together with
                // constant_at.
                case "date": {
                    mJson.put("constant_dates", bean.getConstant_dates());
                    mJson.put("constant_at", bean.getConstant_at());
                    break;
                }
                // Lunar and solar yearly items share the same fields: the days of the year and
                // constant_at.
                case "every_lunar_year":
                case "every_solar_year": {
                    mJson.put("constant_days_of_year", bean.getConstant_days_of_year());
                    mJson.put("constant_at", bean.getConstant_at());
                    break;
                }

                // Daily repetition sends its start date, end rule and time; the end details depend
                // on constant_over_pattern below.
                case "every_day": {
                    mJson.put("constant_year_from", bean.getConstant_year_from());
                    mJson.put("constant_month_from", bean.getConstant_month_from());
                    mJson.put("constant_day_from", bean.getConstant_day_from());
                    mJson.put("constant_over_pattern", bean.getConstant_over_pattern());
                    mJson.put("constant_at", bean.getConstant_at());

                    // Switching on a null String throws NullPointerException, so a daily item
                    // needs a non-null constant_over_pattern; values other than "times" and "date"
                    // add no end fields.
                    switch (bean.getConstant_over_pattern()) {
                        // Example: over pattern "times" adds only constant_times, while "date"
                        // adds constant_year_to, constant_month_to and constant_day_to.
                        case "times":
                            mJson.put("constant_times", bean.getConstant_times());
                            break;
                        case "date":
                            mJson.put("constant_year_to", bean.getConstant_year_to());
                            mJson.put("constant_month_to", bean.getConstant_month_to());
                            mJson.put("constant_day_to", bean.getConstant_day_to());
                            break;
                    }
                    break;
                }

                // Weekly repetition sends start date, end rule, time and weekdays before
                // continuing into the monthly case.
                case "every_week": {
                    mJson.put("constant_year_from", bean.getConstant_year_from());
                    mJson.put("constant_month_from", bean.getConstant_month_from());
                    mJson.put("constant_day_from", bean.getConstant_day_from());
                    mJson.put("constant_over_pattern", bean.getConstant_over_pattern());
                    mJson.put("constant_at", bean.getConstant_at());
                    mJson.put("constant_days_of_week", bean.getConstant_days_of_week());

                    // Same end-rule switch as the daily case, with the same requirement of a
                    // non-null constant_over_pattern.
                    switch (bean.getConstant_over_pattern()) {
                        case "date":
                            mJson.put("constant_year_to", bean.getConstant_year_to());
                            mJson.put("constant_month_to", bean.getConstant_month_to());
                            mJson.put("constant_day_to", bean.getConstant_day_to());
                            break;
                        case "times":
                            mJson.put("constant_times", bean.getConstant_times());
                            break;
                    }
                    // falls through: weekly chunks also send the monthly fields
                }

                // A weekly item arrives here too: the from, over-pattern and at keys are put again
                // with the same values, constant_days_of_month and constant_months_of_year are
                // added, and the end-rule switch runs a second time.
                case "every_month": {
                    mJson.put("constant_year_from", bean.getConstant_year_from());
                    mJson.put("constant_month_from", bean.getConstant_month_from());
                    mJson.put("constant_day_from", bean.getConstant_day_from());
                    mJson.put("constant_over_pattern", bean.getConstant_over_pattern());
                    mJson.put("constant_at", bean.getConstant_at());
                    mJson.put("constant_days_of_month", bean.getConstant_days_of_month());
                    mJson.put("constant_months_of_year", bean.getConstant_months_of_year());
                    // For a weekly item this second switch re-puts the same end keys, so the body
                    // ends with one copy of each, since JSONObject keys are unique.
                    switch (bean.getConstant_over_pattern()) {
                        case "date":
                            mJson.put("constant_year_to", bean.getConstant_year_to());
                            mJson.put("constant_month_to", bean.getConstant_month_to());
                            mJson.put("constant_day_to", bean.getConstant_day_to());
                            break;
                        case "times":
                            mJson.put("constant_times", bean.getConstant_times());
                            break;
                    }
                    break;
                }


            }


        // The final body therefore holds the fixed fields for every item and only the schedule
        // keys chosen by the pattern switch above.
        String url = UserUrls.todo_chunk_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, mJson.toJSONString(), true, false, "");
    }

    //    创建笔记
    public PostRequest post_todo_note_create(StandBysBean bean, FolderBean folderBean, List<StandBysChildBean> datas) {
        JSONObject mJson = new JSONObject();
        mJson.put("title", bean.getTitle());
        mJson.put("theme", bean.getTheme());
        mJson.put("custom_theme", bean.getCustom_theme());
        mJson.put("privacy", bean.getPrivacy());
        // Nested tests with the same effect as the && form elsewhere: colour keys only when
        // Util.isLocal rejects custom_theme and it equals "on".
        if (!Util.isLocal(bean.getCustom_theme()))
            if (bean.getCustom_theme().equals("on")) {
                mJson.put("custom_bg_color", bean.getCustom_bg_color());
                mJson.put("custom_style", bean.getCustom_style());
            }
        mJson.put("display", bean.getDisplay());
        mJson.put("visibility", bean.getVisibility());
        mJson.put("top", bean.getTop());
        mJson.put("top_at", bean.getTop_at());
        mJson.put("create_at", bean.getCreate_at());
        mJson.put("fold_at", bean.getFold_at());

        // The folder is embedded under "folder" only when present and its id passes the
        // StringUtils.isNull test.
        if (folderBean != null && (!StringUtils.isNull(folderBean.getFolder_id()) )) {
            JSONObject mJson2 = new JSONObject();
            mJson2.put("parent_folder_id", folderBean.getParent_folder_id());
            mJson2.put("folder_id", folderBean.getFolder_id());
            mJson2.put("folder_name", folderBean.getFolder_name());
            mJson2.put("folder_icon", folderBean.getFolder_icon());
            mJson2.put("create_at", folderBean.getCreate_at());
            mJson2.put("fold_at", folderBean.getFold_at());
            mJson.put("folder", mJson2);
        }

        JSONArray mJsonArray = new JSONArray();
        for (StandBysChildBean childBean : datas) {
            JSONObject mJson2 = new JSONObject();
            // Items here also send team_id and note_id from each child bean; null values are left
            // out of the body by fastjson.
            mJson2.put("team_id", childBean.getTeam_id());
            mJson2.put("note_id", childBean.getNote_id());
            mJson2.put("content", childBean.getContent());
            mJson2.put("sort", childBean.getSort());
            mJson2.put("priority", childBean.getPriority());
            mJson2.put("create_at", childBean.getCreate_at());
            mJson2.put("top", childBean.getTop());
            mJson2.put("top_at", childBean.getTop_at());
            mJson2.put("notify_sms", childBean.getNotify_sms());
            mJson2.put("notify_desktop_popup", childBean.getNotify_desktop_popup());
            mJson2.put("notify_mobile_popup", childBean.getNotify_mobile_popup());
            mJson2.put("done", childBean.getDone());
            // Same defaults as post_todo_chunk_create: closed falls back to "off" and the creator
            // and doer fields fall back to empty strings when Util.isLocal accepts them.
            mJson2.put("closed", Util.isLocal(childBean.getClosed()) ? "off" : childBean.getClosed());
            mJson2.put("done_at", childBean.getDone_at());
            mJson2.put("creater_id", Util.isLocal(childBean.getCreater_id()) ? "" : childBean.getCreater_id());
            mJson2.put("creater_nickname", Util.isLocal(childBean.getCreater_nickname()) ? "" : childBean.getCreater_nickname());
            mJson2.put("creater_username", Util.isLocal(childBean.getCreater_username()) ? "" : childBean.getCreater_username());
            mJson2.put("doer_id", Util.isLocal(childBean.getDoer_id()) ? "" : childBean.getDoer_id());
            mJson2.put("doer_nickname", Util.isLocal(childBean.getDoer_nickname()) ? "" : childBean.getDoer_nickname());
            mJson2.put("doer_username", Util.isLocal(childBean.getDoer_username()) ? "" : childBean.getDoer_username());
            mJson2.put("constant_pattern", childBean.getConstant_pattern());
            // For each item, notify_user_ids is sent only when NoteJudgeUtils.IsRemind accepts it,
            // together with the other notification fields.
            if (NoteJudgeUtils.IsRemind(childBean)) {
                mJson2.put("notify_user_ids", childBean.getNotify_user_ids());
                mJson2.put("notify_hour", childBean.getNotify_hour());
                mJson2.put("notify_minute", childBean.getNotify_minute());
                mJson2.put("notify_predefined_aheads", childBean.getNotify_predefined_aheads());
                mJson2.put("notify_custom_aheads", childBean.getNotify_custom_aheads());
            }


            // Items whose constant_pattern Util.isLocal accepts, or that match no case, get no
            // schedule keys beyond constant_pattern.
            if (!Util.isLocal(childBean.getConstant_pattern())) {
                switch (childBean.getConstant_pattern()) {
                    case "once": {
                        mJson2.put("notify_year", childBean.getNotify_year());
                        mJson2.put("notify_month", childBean.getNotify_month());
                        mJson2.put("notify_day", childBean.getNotify_day());
                        mJson2.put("constant_at", childBean.getConstant_at());
                        break;
                    }

                    case "date": {
                        mJson2.put("constant_dates", childBean.getConstant_dates());
                        mJson2.put("constant_at", childBean.getConstant_at());
                        break;
                    }
                    case "every_lunar_year":
                    case "every_solar_year": {
                        mJson2.put("constant_days_of_year", childBean.getConstant_days_of_year());
                        mJson2.put("constant_at", childBean.getConstant_at());
                        break;
                    }

                    case "every_day": {
                        mJson2.put("constant_year_from", childBean.getConstant_year_from());
                        mJson2.put("constant_month_from", childBean.getConstant_month_from());
                        mJson2.put("constant_day_from", childBean.getConstant_day_from());
                        mJson2.put("constant_over_pattern", childBean.getConstant_over_pattern());
                        mJson2.put("constant_at", childBean.getConstant_at());
                        // A daily item needs a non-null constant_over_pattern, since switching on
                        // a null String throws NullPointerException.
                        switch (childBean.getConstant_over_pattern()) {
                            case "times":
                                mJson2.put("constant_times", childBean.getConstant_times());
                                break;
                            case "date":
                                mJson2.put("constant_year_to", childBean.getConstant_year_to());
                                mJson2.put("constant_month_to", childBean.getConstant_month_to());
                                mJson2.put("constant_day_to", childBean.getConstant_day_to());
                                break;
                        }
                        break;
                    }

                    // Here the weekly case ends with a break, so weekly items do not also receive
                    // constant_days_of_month and constant_months_of_year as they do in
                    // post_todo_chunk_create.
                    case "every_week": {
                        mJson2.put("constant_year_from", childBean.getConstant_year_from());
                        mJson2.put("constant_month_from", childBean.getConstant_month_from());
                        mJson2.put("constant_day_from", childBean.getConstant_day_from());
                        mJson2.put("constant_over_pattern", childBean.getConstant_over_pattern());
                        mJson2.put("constant_at", childBean.getConstant_at());
                        mJson2.put("constant_days_of_week", childBean.getConstant_days_of_week());
                        // Same end-rule selection as the daily case: "date" adds the three "to"
                        // fields and "times" adds constant_times.
                        switch (childBean.getConstant_over_pattern()) {
                            case "date":
                                mJson2.put("constant_year_to", childBean.getConstant_year_to());
                                mJson2.put("constant_month_to", childBean.getConstant_month_to());
                                mJson2.put("constant_day_to", childBean.getConstant_day_to());
                                break;
                            case "times":
                                mJson2.put("constant_times", childBean.getConstant_times());
                                break;
                        }
                        break;
                    }

                    case "every_month": {
                        mJson2.put("constant_year_from", childBean.getConstant_year_from());
                        mJson2.put("constant_month_from", childBean.getConstant_month_from());
                        mJson2.put("constant_day_from", childBean.getConstant_day_from());
                        mJson2.put("constant_over_pattern", childBean.getConstant_over_pattern());
                        mJson2.put("constant_at", childBean.getConstant_at());
                        mJson2.put("constant_days_of_month", childBean.getConstant_days_of_month());
                        mJson2.put("constant_months_of_year", childBean.getConstant_months_of_year());
                        // Monthly items add the days of month and months of year, then the same
                        // end-rule fields.
                        switch (childBean.getConstant_over_pattern()) {
                            case "date":
                                mJson2.put("constant_year_to", childBean.getConstant_year_to());
                                mJson2.put("constant_month_to", childBean.getConstant_month_to());
                                mJson2.put("constant_day_to", childBean.getConstant_day_to());
                                break;
                            case "times":
                                mJson2.put("constant_times", childBean.getConstant_times());
                                break;
                        }

                        break;
                    }

                }
            }
            mJsonArray.add(mJson2);
        }
        // An empty item list still sends "chunks":[] with the note fields.
        mJson.put("chunks", mJsonArray);
        String url = UserUrls.todo_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, mJson.toJSONString(), true, false, "");
    }

    //将笔记复制到团队
    public PostRequest post_todo_note_copy_to_team(StandBysBean bean, FolderBean folderBean, List<StandBysChildBean> datas) {
        JSONObject mJson = new JSONObject();
        // folderBean is dereferenced here before the null test below, so a null folder throws
        // NullPointerException; callers must pass a folder bean that carries the team id.
        mJson.put("team_id", folderBean.getTeam_id());//需要团队ID！！
        mJson.put("title", bean.getTitle());
        mJson.put("theme", bean.getTheme());
        mJson.put("custom_theme", bean.getCustom_theme());
        mJson.put("custom_bg_color", bean.getCustom_bg_color());
        mJson.put("custom_style", bean.getCustom_style());
        mJson.put("display", bean.getDisplay());
        mJson.put("visibility", bean.getVisibility());
        mJson.put("privacy", bean.getPrivacy());
        mJson.put("top", bean.getTop());
        mJson.put("top_at", bean.getTop_at());
        mJson.put("create_at", bean.getCreate_at());
        mJson.put("fold_at", bean.getFold_at());

        // The copy's destination folder goes under "to_folder", and only when its id passes the
        // StringUtils.isNull test.
        if (folderBean != null && (!StringUtils.isNull(folderBean.getFolder_id()))) {
            JSONObject mJson2 = new JSONObject();
            mJson2.put("parent_folder_id", folderBean.getParent_folder_id());
            mJson2.put("folder_id", folderBean.getFolder_id());
            mJson2.put("folder_name", folderBean.getFolder_name());
            mJson2.put("folder_icon", folderBean.getFolder_icon());
            mJson2.put("create_at", folderBean.getCreate_at());
            mJson2.put("fold_at", folderBean.getFold_at());
            mJson.put("to_folder", mJson2);
        }

        JSONArray mJsonArray = new JSONArray();
        // Each item is copied with every notification and schedule field, with no pattern switch,
        // so fields unused by an item's pattern are still sent as the bean holds them.
        for (StandBysChildBean childBean : datas) {
            JSONObject mJson2 = new JSONObject();
            mJson2.put("team_id", childBean.getTeam_id());
            mJson2.put("note_id", childBean.getNote_id());
            mJson2.put("content", childBean.getContent());
            mJson2.put("sort", childBean.getSort());
            mJson2.put("priority", childBean.getPriority());
            mJson2.put("create_at", childBean.getCreate_at());
            mJson2.put("top", childBean.getTop());
            mJson2.put("top_at", childBean.getTop_at());
            mJson2.put("notify_sms", childBean.getNotify_sms());
            mJson2.put("notify_desktop_popup", childBean.getNotify_desktop_popup());
            mJson2.put("notify_mobile_popup", childBean.getNotify_mobile_popup());
            mJson2.put("done", childBean.getDone());
            // closed falls back to "off" and creator and doer fields fall back to empty strings
            // when Util.isLocal accepts them, as in the create method.
            mJson2.put("closed", Util.isLocal(childBean.getClosed()) ? "off" : childBean.getClosed());
            mJson2.put("done_at", childBean.getDone_at());
            mJson2.put("creater_id", Util.isLocal(childBean.getCreater_id()) ? "" : childBean.getCreater_id());
            mJson2.put("creater_nickname", Util.isLocal(childBean.getCreater_nickname()) ? "" : childBean.getCreater_nickname());
            mJson2.put("creater_username", Util.isLocal(childBean.getCreater_username()) ? "" : childBean.getCreater_username());
            mJson2.put("doer_id", Util.isLocal(childBean.getDoer_id()) ? "" : childBean.getDoer_id());
            mJson2.put("doer_nickname", Util.isLocal(childBean.getDoer_nickname()) ? "" : childBean.getDoer_nickname());
            mJson2.put("doer_username", Util.isLocal(childBean.getDoer_username()) ? "" : childBean.getDoer_username());

            mJson2.put("constant_pattern", childBean.getConstant_pattern());
            // over_user_ids is copied to the team; the copy-to-user method does not send it.
            mJson2.put("over_user_ids", childBean.getOver_user_ids());
            mJson2.put("notify_user_ids", childBean.getNotify_user_ids());
            mJson2.put("notify_hour", childBean.getNotify_hour());
            mJson2.put("notify_minute", childBean.getNotify_minute());
            mJson2.put("notify_predefined_aheads", childBean.getNotify_predefined_aheads());
            mJson2.put("notify_year", childBean.getNotify_year());
            mJson2.put("notify_month", childBean.getNotify_month());
            mJson2.put("notify_day", childBean.getNotify_day());
            mJson2.put("constant_dates", childBean.getConstant_dates());
            mJson2.put("constant_days_of_week", childBean.getConstant_days_of_week());
            mJson2.put("constant_year_from", childBean.getConstant_year_from());
            mJson2.put("constant_month_from", childBean.getConstant_month_from());
            mJson2.put("constant_day_from", childBean.getConstant_day_from());
            mJson2.put("constant_over_pattern", childBean.getConstant_over_pattern());
            mJson2.put("constant_days_of_month", childBean.getConstant_days_of_month());
            mJson2.put("constant_months_of_year", childBean.getConstant_months_of_year());
            mJson2.put("constant_times", childBean.getConstant_times());
            mJson2.put("constant_year_to", childBean.getConstant_year_to());
            mJson2.put("constant_month_to", childBean.getConstant_month_to());
            mJson2.put("constant_day_to", childBean.getConstant_day_to());
            mJson2.put("constant_days_of_year", childBean.getConstant_days_of_year());
            mJson2.put("constant_at", childBean.getConstant_at());
            mJson2.put("notify_custom_aheads", childBean.getNotify_custom_aheads());
            mJsonArray.add(mJson2);
        }
        mJson.put("chunks", mJsonArray);
        String url = UserUrls.todo_note_copy_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, mJson.toJSONString(), true, false, "");
    }

/*
 * Builds the request bodies for user note, to-do, folder and settings endpoints. Each method turns
 * beans into a fastjson body and returns the request from HttpRequest.postAssembleSignatureRequest
 * or getAssembleSignatureRequest.
 */
    //复制ToDo到我的
    public PostRequest post_todo_note_copy_to_user(StandBysBean standBysBean, FolderBean folderBean, List<StandBysChildBean> standBysChildBeans) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("title",standBysBean.getTitle());
        jsonObject.put("theme",standBysBean.getTheme());
        jsonObject.put("custom_theme",standBysBean.getCustom_theme());
        jsonObject.put("custom_bg_color",standBysBean.getCustom_bg_color());
        jsonObject.put("custom_style",standBysBean.getCustom_style());
        jsonObject.put("display",standBysBean.getDisplay());
        jsonObject.put("visibility",standBysBean.getVisibility());
        jsonObject.put("privacy",standBysBean.getPrivacy());
        jsonObject.put("top",standBysBean.getTop());
        jsonObject.put("top_at",standBysBean.getTop_at());
        jsonObject.put("create_at",standBysBean.getCreate_at());
        jsonObject.put("fold_at",standBysBean.getFold_at());
        // The destination is embedded only when folderBean is non-null and its id passes the
        // StringUtils.isNull test.
        if (folderBean!=null&&!StringUtils.isNull(folderBean.getFolder_id())){
            JSONObject folderJsonObject=new JSONObject();
            folderJsonObject.put("parent_folder_id",folderBean.getParent_folder_id());
            folderJsonObject.put("folder_id",folderBean.getFolder_id());
            folderJsonObject.put("folder_name",folderBean.getFolder_name());
            folderJsonObject.put("folder_icon",folderBean.getFolder_icon());
            folderJsonObject.put("create_at",folderBean.getCreate_at());
            folderJsonObject.put("fold_at",folderBean.getFold_at());
            jsonObject.put("to_folder",folderJsonObject);
        }

        JSONArray standBysArray=new JSONArray();

        for (StandBysChildBean sbcb:standBysChildBeans){
            JSONObject todoJsonObject=new JSONObject();

            // Items carry team_id and note_id from the source bean; nulls are dropped from the
            // body.
            todoJsonObject.put("team_id",sbcb.getTeam_id());
            todoJsonObject.put("note_id",sbcb.getNote_id());
            todoJsonObject.put("content",sbcb.getContent());
            todoJsonObject.put("sort",sbcb.getSort());
            todoJsonObject.put("priority",sbcb.getPriority());
            todoJsonObject.put("create_at",sbcb.getCreate_at());
            todoJsonObject.put("top",sbcb.getTop());
            todoJsonObject.put("top_at",sbcb.getTop_at());
            todoJsonObject.put("notify_sms",sbcb.getNotify_sms());
            todoJsonObject.put("notify_desktop_popup",sbcb.getNotify_desktop_popup());
            todoJsonObject.put("notify_mobile_popup",sbcb.getNotify_mobile_popup());
            todoJsonObject.put("done",sbcb.getDone());
            // closed falls back to "off" and creator and doer fields to empty strings when
            // Util.isLocal accepts them.
            todoJsonObject.put("closed",Util.isLocal(sbcb.getClosed())?"off":sbcb.getClosed());
            todoJsonObject.put("done_at",sbcb.getDone_at());
            todoJsonObject.put("creater_id",Util.isLocal(sbcb.getCreater_id())?"":sbcb.getCreater_id());
            todoJsonObject.put("creater_nickname",Util.isLocal(sbcb.getCreater_nickname())?"":sbcb.getCreater_nickname());
            todoJsonObject.put("creater_username",Util.isLocal(sbcb.getCreater_username())?"":sbcb.getCreater_username());
            todoJsonObject.put("doer_id",Util.isLocal(sbcb.getDoer_id())?"":sbcb.getDoer_id());
            todoJsonObject.put("doer_nickname",Util.isLocal(sbcb.getDoer_nickname())?"":sbcb.getDoer_nickname());
            todoJsonObject.put("doer_username",Util.isLocal(sbcb.getDoer_username())?"":sbcb.getDoer_username());
            // Every schedule field is sent regardless of constant_pattern; unlike the team copy,
            // over_user_ids is not included.
            todoJsonObject.put("constant_pattern",sbcb.getConstant_pattern());
            todoJsonObject.put("notify_user_ids",sbcb.getNotify_user_ids());
            todoJsonObject.put("notify_hour",sbcb.getNotify_hour());
            todoJsonObject.put("notify_minute",sbcb.getNotify_minute());
            todoJsonObject.put("notify_predefined_aheads",sbcb.getNotify_predefined_aheads());
            todoJsonObject.put("notify_year",sbcb.getNotify_year());
            todoJsonObject.put("notify_month",sbcb.getNotify_month());
            todoJsonObject.put("notify_day",sbcb.getNotify_day());
            todoJsonObject.put("constant_dates",sbcb.getConstant_dates());
            todoJsonObject.put("constant_days_of_week",sbcb.getConstant_days_of_week());
            todoJsonObject.put("constant_year_from",sbcb.getConstant_year_from());
            todoJsonObject.put("constant_month_from",sbcb.getConstant_month_from());
            todoJsonObject.put("constant_day_from",sbcb.getConstant_day_from());
            todoJsonObject.put("constant_over_pattern",sbcb.getConstant_over_pattern());
            todoJsonObject.put("constant_days_of_month",sbcb.getConstant_days_of_month());
            todoJsonObject.put("constant_months_of_year",sbcb.getConstant_months_of_year());
            todoJsonObject.put("constant_times",sbcb.getConstant_times());
            todoJsonObject.put("constant_year_to",sbcb.getConstant_year_to());
            todoJsonObject.put("constant_month_to",sbcb.getConstant_month_to());
            todoJsonObject.put("constant_day_to",sbcb.getConstant_day_to());
            todoJsonObject.put("constant_days_of_year",sbcb.getConstant_days_of_year());
            todoJsonObject.put("constant_at",sbcb.getConstant_at());
            todoJsonObject.put("notify_custom_aheads",sbcb.getNotify_custom_aheads());


            standBysArray.add(todoJsonObject);
        }

        // An empty item list still sends "chunks":[].
        jsonObject.put("chunks",standBysArray);

        String url=UserUrls.todo_note_copy_to_user;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }


    //修改数据
    public PostRequest post_todo_chunk_modify(JSONObject jsonObject)
    {
        String url=UserUrls.todo_chunk_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }
    //获取待办数据
    public GetRequest get_todo_chunk(String chunk_id)
    {
        Uri.Builder builder = Uri.parse(UserUrls.todo_chunk).buildUpon();
        builder.appendQueryParameter("chunk_id",chunk_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //编辑全局默认待办格式
    public PostRequest post_modify_default_todo_setting(StandBysBean standBysBean)
    {

        JSONObject jsonObject=new JSONObject();
        // Same URL as post_ModifyDefaultTodoSetting but this body adds the note bean's team_id; a
        // null team_id is dropped, leaving the same four theme keys.
        jsonObject.put("team_id",standBysBean.getTeam_id());
        jsonObject.put("theme",standBysBean.getTheme());
        jsonObject.put("custom_theme",standBysBean.getCustom_theme());
        jsonObject.put("custom_bg_color",standBysBean.getCustom_bg_color());
        jsonObject.put("custom_style",standBysBean.getCustom_style());

        String url=UserUrls.modify_default_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //编辑所有指派给我的待办格式
    public PostRequest post_modify_assigned_todo_setting(ThemeBean themeBean)
    {

        JSONObject jsonObject=new JSONObject();
        jsonObject.put("theme",themeBean.getTheme());
        jsonObject.put("custom_theme",themeBean.getCustom_theme());
        jsonObject.put("custom_bg_color",themeBean.getCustom_bg_color());
        jsonObject.put("custom_style",themeBean.getCustom_style());

        String url=UserUrls.modify_assigned_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //编辑所有到期待办格式
    public PostRequest post_modify_expired_todo_setting(ThemeBean themeBean)
    {

        JSONObject jsonObject=new JSONObject();
        // Same URL and body shape as post_ModifyExpiredTodoSetting.
        jsonObject.put("theme",themeBean.getTheme());
        jsonObject.put("custom_theme",themeBean.getCustom_theme());
        jsonObject.put("custom_bg_color",themeBean.getCustom_bg_color());
        jsonObject.put("custom_style",themeBean.getCustom_style());

        String url=UserUrls.modify_expired_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //编辑所有已完成待办格式
    public PostRequest post_modify_done_todo_setting(ThemeBean themeBean)
    {

        JSONObject jsonObject=new JSONObject();
        // Same URL and body shape as post_ModifyDoneTodoSetting.
        jsonObject.put("theme",themeBean.getTheme());
        jsonObject.put("custom_theme",themeBean.getCustom_theme());
        jsonObject.put("custom_bg_color",themeBean.getCustom_bg_color());
        jsonObject.put("custom_style",themeBean.getCustom_style());

        String url=UserUrls.modify_done_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //编辑即将到期待办格式
    public PostRequest post_modify_coming_todo_setting(ThemeBean themeBean)
    {

        JSONObject jsonObject=new JSONObject();
        // Same URL and body shape as post_ModifyComingTodoSetting.
        jsonObject.put("theme",themeBean.getTheme());
        jsonObject.put("custom_theme",themeBean.getCustom_theme());
        jsonObject.put("custom_bg_color",themeBean.getCustom_bg_color());
        jsonObject.put("custom_style",themeBean.getCustom_style());

        String url=UserUrls.modify_coming_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //编辑今日待办格式
    public PostRequest post_modify_today_todo_setting(ThemeBean themeBean)
    {

        JSONObject jsonObject=new JSONObject();
        // Same URL and body shape as post_ModifyTodayTodoSetting.
        jsonObject.put("theme",themeBean.getTheme());
        jsonObject.put("custom_theme",themeBean.getCustom_theme());
        jsonObject.put("custom_bg_color",themeBean.getCustom_bg_color());
        jsonObject.put("custom_style",themeBean.getCustom_style());

        String url=UserUrls.modify_today_todo_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //恢复笔记数据
    //待办
    public PostRequest post_todo_note_recover(String note_id,String id,List<StandBysChildBean> standBysChildBeans)
    {
        JSONObject jsonObject=new JSONObject();
        // The body's note_id is filled from the id argument, not from note_id, so callers must
        // pass the note to restore in id.
        jsonObject.put("note_id",id);
        JSONArray jsonArray=new JSONArray();

        for (StandBysChildBean standBysChildBean:standBysChildBeans){
            // Items are resent in full to rebuild the note's content; closed and the creator and
            // doer fields are copied raw, without the Util.isLocal defaults of the create methods.
            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("content",standBysChildBean.getContent());
            jsonObject1.put("sort",standBysChildBean.getSort());
            jsonObject1.put("priority",standBysChildBean.getPriority());
            jsonObject1.put("create_at",standBysChildBean.getCreate_at());
            jsonObject1.put("top",standBysChildBean.getTop());
            jsonObject1.put("top_at",standBysChildBean.getTop_at());
            jsonObject1.put("notify_sms",standBysChildBean.getNotify_sms());
            jsonObject1.put("notify_desktop_popup",standBysChildBean.getNotify_desktop_popup());
            jsonObject1.put("notify_mobile_popup",standBysChildBean.getNotify_mobile_popup());
            jsonObject1.put("done",standBysChildBean.getDone());
            jsonObject1.put("closed",standBysChildBean.getClosed());
            jsonObject1.put("done_at",standBysChildBean.getDone_at());
            jsonObject1.put("creater_id",standBysChildBean.getCreater_id());
            jsonObject1.put("creater_nickname",standBysChildBean.getCreater_nickname());
            jsonObject1.put("creater_username",standBysChildBean.getCreater_username());
            jsonObject1.put("doer_id",standBysChildBean.getDoer_id());
            jsonObject1.put("doer_nickname",standBysChildBean.getDoer_nickname());
            jsonObject1.put("doer_username",standBysChildBean.getDoer_username());
            jsonObject1.put("constant_pattern",standBysChildBean.getConstant_pattern());
            jsonObject1.put("notify_user_ids",standBysChildBean.getNotify_user_ids());
            jsonObject1.put("over_user_ids",standBysChildBean.getOver_user_ids());
            jsonObject1.put("notify_hour",standBysChildBean.getNotify_hour());
            jsonObject1.put("notify_minute",standBysChildBean.getNotify_minute());
            jsonObject1.put("notify_predefined_aheads",standBysChildBean.getNotify_predefined_aheads());
            jsonObject1.put("notify_year",standBysChildBean.getNotify_year());
            jsonObject1.put("notify_month",standBysChildBean.getNotify_month());
            jsonObject1.put("notify_day",standBysChildBean.getNotify_day());
            jsonObject1.put("constant_dates",standBysChildBean.getConstant_dates());
            jsonObject1.put("constant_days_of_week",standBysChildBean.getConstant_days_of_week());
            jsonObject1.put("constant_year_from",standBysChildBean.getConstant_year_from());
            jsonObject1.put("constant_month_from",standBysChildBean.getConstant_month_from());
            jsonObject1.put("constant_day_from",standBysChildBean.getConstant_day_from());
            jsonObject1.put("constant_over_pattern",standBysChildBean.getConstant_over_pattern());
            jsonObject1.put("constant_days_of_month",standBysChildBean.getConstant_days_of_month());
            jsonObject1.put("constant_months_of_year",standBysChildBean.getConstant_months_of_year());
            jsonObject1.put("constant_times",standBysChildBean.getConstant_times());
            jsonObject1.put("constant_year_to",standBysChildBean.getConstant_year_to());
            jsonObject1.put("constant_month_to",standBysChildBean.getConstant_month_to());
            jsonObject1.put("constant_day_to",standBysChildBean.getConstant_day_to());
            jsonObject1.put("constant_days_of_year",standBysChildBean.getConstant_days_of_year());
            jsonObject1.put("constant_at",standBysChildBean.getConstant_at());
            jsonObject1.put("notify_custom_aheads",standBysChildBean.getNotify_custom_aheads());

            jsonArray.add(jsonObject1);
        }

        // An empty item list restores the note with "chunks":[].
        jsonObject.put("chunks",jsonArray);
        String url=UserUrls.todo_note_recover;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //提醒
    public PostRequest post_remind_note_recover(String note_id,List<RemindChildBean> remindChildBeans)
    {
        JSONObject jsonObject=new JSONObject();
        // Here note_id comes directly from the argument; each item is resent with its full remind
        // schedule.
        jsonObject.put("note_id",note_id);
        JSONArray jsonArray=new JSONArray();
        for (int i=0;i<remindChildBeans.size();i++){
            RemindChildBean remindChildBean=remindChildBeans.get(i);
            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("content",remindChildBean.getContent());
            // The recovered items carry sort and top fields but not remind_user_ids.
            jsonObject1.put("remind_pattern",remindChildBean.getRemind_pattern());
            jsonObject1.put("remind_sms",remindChildBean.getRemind_sms());
            jsonObject1.put("remind_desktop_popup",remindChildBean.getRemind_desktop_popup());
            jsonObject1.put("remind_mobile_popup",remindChildBean.getRemind_mobile_popup());
            jsonObject1.put("remind_year",remindChildBean.getRemind_year());
            jsonObject1.put("remind_month",remindChildBean.getRemind_month());
            jsonObject1.put("remind_days_of_month",remindChildBean.getRemind_days_of_month());
            jsonObject1.put("remind_days_of_week",remindChildBean.getRemind_days_of_week());
            jsonObject1.put("remind_day",remindChildBean.getRemind_day());
            jsonObject1.put("remind_hour",remindChildBean.getRemind_hour());
            jsonObject1.put("remind_minute",remindChildBean.getRemind_minute());
            jsonObject1.put("remind_hour_from",remindChildBean.getRemind_hour_from());
            jsonObject1.put("remind_minute_from",remindChildBean.getRemind_minute_from());
            jsonObject1.put("remind_hour_to",remindChildBean.getRemind_hour_to());
            jsonObject1.put("remind_minute_to",remindChildBean.getRemind_minute_to());
            jsonObject1.put("remind_interval",remindChildBean.getRemind_interval());
            jsonObject1.put("sort",remindChildBean.getSort());
            jsonObject1.put("top",remindChildBean.getTop());
            jsonObject1.put("top_at",remindChildBean.getTop_at());
            jsonObject1.put("create_at",remindChildBean.getCreate_at());
            jsonArray.add(jsonObject1);
        }

        jsonObject.put("chunks",jsonArray);
        String url=UserUrls.remind_note_recover;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //时间线
    public PostRequest post_timeline_note_recover(String note_id,List<TimeLineModeBean> timeLineModeBeans)
    {
        JSONObject jsonObject=new JSONObject();
        // Timeline recovery resends each item's content, priority, reminder flags and date parts,
        // taken from the argument list in order.
        jsonObject.put("note_id",note_id);
        JSONArray jsonArray=new JSONArray();

        for (int i=0;i<timeLineModeBeans.size();i++){
            TimeLineModeBean timeLineModeBean=timeLineModeBeans.get(i);
            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("content",timeLineModeBean.getContent());
            jsonObject1.put("priority",timeLineModeBean.getPriority());
            jsonObject1.put("remind_sms",timeLineModeBean.getRemind_sms());
            jsonObject1.put("remind_desktop_popup",timeLineModeBean.getRemind_desktop_popup());
            jsonObject1.put("remind_mobile_popup",timeLineModeBean.getRemind_mobile_popup());
            jsonObject1.put("remind_year",timeLineModeBean.getRemind_year());
            jsonObject1.put("remind_month",timeLineModeBean.getRemind_month());
            jsonObject1.put("remind_day",timeLineModeBean.getRemind_day());
            jsonObject1.put("remind_hour",timeLineModeBean.getRemind_hour());
            jsonObject1.put("remind_minute",timeLineModeBean.getRemind_minute());
            jsonObject1.put("create_at",timeLineModeBean.getCreate_at());
            jsonArray.add(jsonObject1);
        }

        jsonObject.put("chunks",jsonArray);
        String url=UserUrls.timeline_note_recover;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //修改待办优先级
    public PostRequest post_todo_chunk_modify_priority(String chunk_id,String priority)
    {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("chunk_id",chunk_id);
        jsonObject.put("priority",priority);
        String url=UserUrls.todo_chunk_modify_priority;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //修改时间线优先级
    public PostRequest post_timeline_chunk_modify_priority(String chunk_id,String priority)
    {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("chunk_id",chunk_id);
        jsonObject.put("priority",priority);
        String url=UserUrls.timeline_chunk_modify_priority;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //待办执行操作
    public PostRequest post_todo_chunk_do(JSONObject jsonObject)
    {
        String url=UserUrls.todo_chunk_do;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //文件夹操作
    public PostRequest post_folders_ops(List<FolderBean> createFolders, List<FolderBean> modifyFolders, List<FolderBean> deleteFolders)
    {
        // Combines folder creates, modifies and deletes in one request; each section is added only
        // when its list is non-empty, and a null list throws at size().
        JSONObject jsonObject=new JSONObject();

        // Example: an empty create list, two modified folders and no deletes give a body with only
        // "opms":{"folders":[…two entries…]}; three empty lists give "{}".
        if (createFolders.size()>0){
            JSONObject jsonObjectC=new JSONObject();
            JSONArray jsonArrayC=new JSONArray();
            for (FolderBean folderBean:createFolders){
                JSONObject jsonObject1=new JSONObject();
                jsonObject1.put("parent_folder_id",folderBean.getParent_folder_id());
                // A new folder is sent with its client id as local_folder_id, and both
                // parent_folder_id and local_parent_folder_id take the same getParent_folder_id
                // value.
                jsonObject1.put("local_folder_id",folderBean.getFolder_id());
                jsonObject1.put("local_parent_folder_id",folderBean.getParent_folder_id());
                jsonObject1.put("folder_name",folderBean.getFolder_name());
                jsonObject1.put("folder_icon",folderBean.getFolder_icon());
                jsonObject1.put("create_at",folderBean.getCreate_at());
                jsonObject1.put("fold_at",folderBean.getFold_at());
                jsonArrayC.add(jsonObject1);
            }
            jsonObjectC.put("folders",jsonArrayC);
            jsonObject.put("opcs",jsonObjectC);
        }
        // Modified folders are sent with folder_id and their current name, icon, parent and
        // fold_at, but no create_at.
        if (modifyFolders.size()>0){
            JSONObject jsonObjectM=new JSONObject();
            JSONArray jsonArrayM=new JSONArray();
            for (FolderBean folderBean:modifyFolders){
                JSONObject jsonObject1=new JSONObject();
                // local_parent_folder_id and parent_folder_id again carry the same value.
                jsonObject1.put("local_parent_folder_id",folderBean.getParent_folder_id());
                jsonObject1.put("parent_folder_id",folderBean.getParent_folder_id());
                jsonObject1.put("folder_id",folderBean.getFolder_id());
                jsonObject1.put("folder_name",folderBean.getFolder_name());
                jsonObject1.put("folder_icon",folderBean.getFolder_icon());
                jsonObject1.put("fold_at",folderBean.getFold_at());
                jsonArrayM.add(jsonObject1);
            }
            jsonObjectM.put("folders",jsonArrayM);
            jsonObject.put("opms",jsonObjectM);
        }
        // Deleted folders contribute only their ids.
        if (deleteFolders.size()>0){
            JSONObject jsonObjectD=new JSONObject();
            JSONArray jsonArrayD=new JSONArray();
            for (FolderBean folderBean:deleteFolders){
                JSONObject jsonObject1=new JSONObject();
                jsonObject1.put("folder_id",folderBean.getFolder_id());
                jsonArrayD.add(jsonObject1);
            }
            jsonObjectD.put("folders",jsonArrayD);
            jsonObject.put("opds",jsonObjectD);
        }

        String url=UserUrls.folders_ops;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //应用设置同步接口
    public PostRequest post_modify_settings(JSONObject jsonObject)
    {
        // The settings body is built by the caller and serialized unchanged.
        String url=UserUrls.modify_settings;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    /**
     * 批量增删改普通笔记
     */
    public PostRequest post_common_notes_ops(List<OrdinaryBean> oposcs,
                                             List<OrdinaryBean> opomps,
                                             List<OrdinaryBean> opodps) {
        // Same three-section layout as post_folders_ops, for plain notes; a section appears only
        // when its list is non-empty.
        JSONObject jsonObjectops = new JSONObject();
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (OrdinaryBean opsc : oposcs) {
                JSONObject jsonObjectnote = new JSONObject();
                // New notes are sent with their client id as local_note_id, in contrast to the
                // modify and delete sections, which use note_id.
                jsonObjectnote.put("local_note_id", opsc.getNote_id());
                jsonObjectnote.put("parent_folder_id", opsc.getParent_folder_id());
                jsonObjectnote.put("folder_id", opsc.getFolder_id());
                jsonObjectnote.put("title", opsc.getTitle());
                jsonObjectnote.put("theme", opsc.getTheme());
                jsonObjectnote.put("custom_theme", opsc.getCustom_theme());
                jsonObjectnote.put("custom_bg_color", opsc.getCustom_bg_color());
                jsonObjectnote.put("custom_style", opsc.getCustom_style());
                jsonObjectnote.put("display", opsc.getDisplay());
                jsonObjectnote.put("visibility", opsc.getVisibility());
                jsonObjectnote.put("privacy", opsc.getPrivacy());
                jsonObjectnote.put("top", opsc.getTop());
                jsonObjectnote.put("top_at", opsc.getTop_at());
                jsonObjectnote.put("content", opsc.getContent());
                jsonObjectnote.put("local_at", opsc.getLocal_at());
                jsonObjectnote.put("fold_at", opsc.getFold_at());
                jsonObjectnote.put("create_at", opsc.getCreate_at());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopcs.put("notes", jsonArraynotes);
            jsonObjectops.put("opcs", jsonObjectopcs);
        }
        if (opomps.size() > 0) {
            JSONObject jsonObjectopms = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (OrdinaryBean opom : opomps) {
                JSONObject jsonObjectnote = new JSONObject();
                // Modified notes send the full editable state, including content and local_at, but
                // not create_at.
                jsonObjectnote.put("parent_folder_id", opom.getParent_folder_id());
                jsonObjectnote.put("folder_id", opom.getFolder_id());
                jsonObjectnote.put("fold_at", opom.getFold_at());
                jsonObjectnote.put("note_id", opom.getNote_id());
                jsonObjectnote.put("title", opom.getTitle());
                jsonObjectnote.put("theme", opom.getTheme());
                jsonObjectnote.put("custom_theme", opom.getCustom_theme());
                jsonObjectnote.put("custom_bg_color", opom.getCustom_bg_color());
                jsonObjectnote.put("custom_style", opom.getCustom_style());
                jsonObjectnote.put("display", opom.getDisplay());
                jsonObjectnote.put("visibility", opom.getVisibility());
                jsonObjectnote.put("privacy", opom.getPrivacy());
                jsonObjectnote.put("top", opom.getTop());
                jsonObjectnote.put("top_at", opom.getTop_at());
                jsonObjectnote.put("content", opom.getContent());
                jsonObjectnote.put("local_at", opom.getLocal_at());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopms.put("notes", jsonArraynotes);
            jsonObjectops.put("opms", jsonObjectopms);
        }
        // Deleted notes contribute only their ids.
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (OrdinaryBean opop : opodps) {
                JSONObject jsonObjectnote = new JSONObject();
                jsonObjectnote.put("note_id", opop.getNote_id());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopds.put("notes", jsonArraynotes);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.common_notes_ops;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObjectops.toJSONString(), true, false, "");
    }

    /**
     * 批量增删改待办笔记
     */
    public PostRequest post_todo_notes_ops(List<StandBysBean> oposcs,
                                           List<StandBysBean> opomps,
                                           List<StandBysBean> opodps) {
        JSONObject jsonObjectops = new JSONObject();
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (StandBysBean opsc : oposcs) {
                JSONObject jsonObjectnote = new JSONObject();
                jsonObjectnote.put("local_note_id", opsc.getNote_id());
                jsonObjectnote.put("parent_folder_id", opsc.getParent_folder_id());
                jsonObjectnote.put("folder_id", opsc.getFolder_id());
                jsonObjectnote.put("title", opsc.getTitle());
                jsonObjectnote.put("theme", opsc.getTheme());
                jsonObjectnote.put("custom_theme", opsc.getCustom_theme());
                jsonObjectnote.put("custom_bg_color", opsc.getCustom_bg_color());
                jsonObjectnote.put("custom_style", opsc.getCustom_style());
                jsonObjectnote.put("display", opsc.getDisplay());
                jsonObjectnote.put("visibility", opsc.getVisibility());
                jsonObjectnote.put("privacy", opsc.getPrivacy());
                jsonObjectnote.put("top", opsc.getTop());
                jsonObjectnote.put("top_at", opsc.getTop_at());
                jsonObjectnote.put("fold_at", opsc.getFold_at());
                jsonObjectnote.put("create_at", opsc.getCreate_at());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopcs.put("notes", jsonArraynotes);
            jsonObjectops.put("opcs", jsonObjectopcs);
        }
        if (opomps.size() > 0) {
            JSONObject jsonObjectopms = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (StandBysBean opom : opomps) {
                JSONObject jsonObjectnote = new JSONObject();
                jsonObjectnote.put("parent_folder_id", opom.getParent_folder_id());
                jsonObjectnote.put("folder_id", opom.getFolder_id());
                jsonObjectnote.put("fold_at", opom.getFold_at());
                jsonObjectnote.put("note_id", opom.getNote_id());
                jsonObjectnote.put("title", opom.getTitle());
                jsonObjectnote.put("theme", opom.getTheme());
                jsonObjectnote.put("custom_theme", opom.getCustom_theme());
                jsonObjectnote.put("custom_bg_color", opom.getCustom_bg_color());
                jsonObjectnote.put("custom_style", opom.getCustom_style());
                jsonObjectnote.put("display", opom.getDisplay());
                jsonObjectnote.put("visibility", opom.getVisibility());
                jsonObjectnote.put("privacy", opom.getPrivacy());
                jsonObjectnote.put("top", opom.getTop());
                jsonObjectnote.put("top_at", opom.getTop_at());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopms.put("notes", jsonArraynotes);
            jsonObjectops.put("opms", jsonObjectopms);
        }
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (StandBysBean opop : opodps) {
                JSONObject jsonObjectnote = new JSONObject();
                jsonObjectnote.put("note_id", opop.getNote_id());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopds.put("notes", jsonArraynotes);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.todo_notes_ops;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObjectops.toJSONString(), true, false, "");
    }

    /**
     * 批量增删改待办笔记Item
     */
    public PostRequest post_todo_chunks_ops(List<StandBysChildBean> oposcs,
                                            List<StandBysChildBean> opomps,
                                            List<StandBysChildBean> opodps) {
        JSONObject jsonObjectops = new JSONObject();
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (StandBysChildBean opsc : oposcs) {
                JSONObject jsonObjectchunk = new JSONObject();
                jsonObjectchunk.put("local_chunk_id", opsc.getChunk_id());
                jsonObjectchunk.put("note_id", opsc.getNote_id());
                jsonObjectchunk.put("content", opsc.getContent());
                jsonObjectchunk.put("sort", opsc.getSort());
                jsonObjectchunk.put("priority", opsc.getPriority());
                jsonObjectchunk.put("create_at", opsc.getCreate_at());
                jsonObjectchunk.put("top", opsc.getTop());
                jsonObjectchunk.put("top_at", opsc.getTop_at());
                jsonObjectchunk.put("notify_sms", opsc.getNotify_sms());
                jsonObjectchunk.put("notify_desktop_popup", opsc.getNotify_desktop_popup());
                jsonObjectchunk.put("notify_mobile_popup", opsc.getNotify_mobile_popup());
                jsonObjectchunk.put("done", opsc.getDone());
                // closed and the creator and doer fields are copied raw here, without the
                // Util.isLocal defaults used by the create methods.
                jsonObjectchunk.put("closed", opsc.getClosed());
                jsonObjectchunk.put("done_at", opsc.getDone_at());
                jsonObjectchunk.put("creater_id", opsc.getCreater_id());
                jsonObjectchunk.put("creater_nickname", opsc.getCreater_nickname());
                jsonObjectchunk.put("creater_username", opsc.getCreater_username());
                jsonObjectchunk.put("doer_id", opsc.getDoer_id());
                jsonObjectchunk.put("doer_nickname", opsc.getDoer_nickname());
                jsonObjectchunk.put("doer_username", opsc.getDoer_username());
                jsonObjectchunk.put("constant_pattern", opsc.getConstant_pattern());
                jsonObjectchunk.put("notify_user_ids", opsc.getNotify_user_ids());
                jsonObjectchunk.put("notify_hour", opsc.getNotify_hour());
                jsonObjectchunk.put("notify_minute", opsc.getNotify_minute());
                jsonObjectchunk.put("notify_predefined_aheads", opsc.getNotify_predefined_aheads());
                jsonObjectchunk.put("notify_year", opsc.getNotify_year());
                jsonObjectchunk.put("notify_month", opsc.getNotify_month());
                jsonObjectchunk.put("notify_day", opsc.getNotify_day());
                jsonObjectchunk.put("constant_dates", opsc.getConstant_dates());
                jsonObjectchunk.put("constant_days_of_week", opsc.getConstant_days_of_week());
                jsonObjectchunk.put("constant_year_from", opsc.getConstant_year_from());
                jsonObjectchunk.put("constant_month_from", opsc.getConstant_month_from());
                jsonObjectchunk.put("constant_day_from", opsc.getConstant_day_from());
                jsonObjectchunk.put("constant_over_pattern", opsc.getConstant_over_pattern());
                jsonObjectchunk.put("constant_days_of_month", opsc.getConstant_days_of_month());
                jsonObjectchunk.put("constant_months_of_year", opsc.getConstant_months_of_year());
                jsonObjectchunk.put("constant_times", opsc.getConstant_times());
                jsonObjectchunk.put("constant_year_to", opsc.getConstant_year_to());
                jsonObjectchunk.put("constant_month_to", opsc.getConstant_month_to());
                jsonObjectchunk.put("constant_day_to", opsc.getConstant_day_to());
                jsonObjectchunk.put("constant_days_of_year", opsc.getConstant_days_of_year());
                jsonObjectchunk.put("constant_at", opsc.getConstant_at());
                jsonObjectchunk.put("notify_custom_aheads", opsc.getNotify_custom_aheads());
                jsonArraychunks.add(jsonObjectchunk);
            }
            jsonObjectopcs.put("chunks", jsonArraychunks);
            jsonObjectops.put("opcs", jsonObjectopcs);
        }
        if (opomps.size() > 0) {
            JSONObject jsonObjectopms = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (StandBysChildBean opom : opomps) {
                JSONObject jsonObjectchunk = new JSONObject();
                // Modified items are named by chunk_id alone; note_id and create_at are not sent
                // in this section.
                jsonObjectchunk.put("chunk_id", opom.getChunk_id());
                jsonObjectchunk.put("content", opom.getContent());
                jsonObjectchunk.put("sort", opom.getSort());
                jsonObjectchunk.put("priority", opom.getPriority());
                jsonObjectchunk.put("top", opom.getTop());
                jsonObjectchunk.put("top_at", opom.getTop_at());
                jsonObjectchunk.put("notify_sms", opom.getNotify_sms());
                jsonObjectchunk.put("notify_desktop_popup", opom.getNotify_desktop_popup());
                jsonObjectchunk.put("notify_mobile_popup", opom.getNotify_mobile_popup());
                jsonObjectchunk.put("done", opom.getDone());
                jsonObjectchunk.put("closed", opom.getClosed());
                jsonObjectchunk.put("done_at", opom.getDone_at());
                jsonObjectchunk.put("creater_id", opom.getCreater_id());
                jsonObjectchunk.put("creater_nickname", opom.getCreater_nickname());
                jsonObjectchunk.put("creater_username", opom.getCreater_username());
                jsonObjectchunk.put("doer_id", opom.getDoer_id());
                jsonObjectchunk.put("doer_nickname", opom.getDoer_nickname());
                jsonObjectchunk.put("doer_username", opom.getDoer_username());
                jsonObjectchunk.put("constant_pattern", opom.getConstant_pattern());
                jsonObjectchunk.put("notify_user_ids", opom.getNotify_user_ids());
                jsonObjectchunk.put("notify_hour", opom.getNotify_hour());
                jsonObjectchunk.put("notify_minute", opom.getNotify_minute());
                jsonObjectchunk.put("notify_predefined_aheads", opom.getNotify_predefined_aheads());
                jsonObjectchunk.put("notify_year", opom.getNotify_year());
                jsonObjectchunk.put("notify_month", opom.getNotify_month());
                jsonObjectchunk.put("notify_day", opom.getNotify_day());
                jsonObjectchunk.put("constant_dates", opom.getConstant_dates());
                jsonObjectchunk.put("constant_days_of_week", opom.getConstant_days_of_week());
                jsonObjectchunk.put("constant_year_from", opom.getConstant_year_from());
                jsonObjectchunk.put("constant_month_from", opom.getConstant_month_from());
                jsonObjectchunk.put("constant_day_from", opom.getConstant_day_from());
                jsonObjectchunk.put("constant_over_pattern", opom.getConstant_over_pattern());
                jsonObjectchunk.put("constant_days_of_month", opom.getConstant_days_of_month());
                jsonObjectchunk.put("constant_months_of_year", opom.getConstant_months_of_year());
                jsonObjectchunk.put("constant_times", opom.getConstant_times());
                jsonObjectchunk.put("constant_year_to", opom.getConstant_year_to());
                jsonObjectchunk.put("constant_month_to", opom.getConstant_month_to());
                jsonObjectchunk.put("constant_day_to", opom.getConstant_day_to());
                jsonObjectchunk.put("constant_days_of_year", opom.getConstant_days_of_year());
                jsonObjectchunk.put("constant_at", opom.getConstant_at());
                jsonObjectchunk.put("notify_custom_aheads", opom.getNotify_custom_aheads());
                jsonArraychunks.add(jsonObjectchunk);
            }
            jsonObjectopms.put("chunks", jsonArraychunks);
            jsonObjectops.put("opms", jsonObjectopms);
        }
        // Deleted items contribute only their chunk ids.
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (StandBysChildBean opop : opodps) {
                JSONObject jsonObjectchunk = new JSONObject();
                jsonObjectchunk.put("chunk_id", opop.getChunk_id());
                jsonArraychunks.add(jsonObjectchunk);
            }
            jsonObjectopds.put("chunks", jsonArraychunks);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.todo_chunks_ops;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObjectops.toJSONString(), true, false, "");
    }

    /**
     * 批量增删改提醒笔记
     */
    public PostRequest post_remind_notes_ops(List<RemindBean> oposcs,
                                             List<RemindBean> opomps,
                                             List<RemindBean> opodps) {
        JSONObject jsonObjectops = new JSONObject();
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (RemindBean opsc : oposcs) {
                JSONObject jsonObjectnote = new JSONObject();
                // New remind notes use local_note_id for their client id.
                jsonObjectnote.put("local_note_id", opsc.getNote_id());
                jsonObjectnote.put("parent_folder_id", opsc.getParent_folder_id());
                jsonObjectnote.put("folder_id", opsc.getFolder_id());
                jsonObjectnote.put("title", opsc.getTitle());
                jsonObjectnote.put("theme", opsc.getTheme());
                jsonObjectnote.put("custom_theme", opsc.getCustom_theme());
                jsonObjectnote.put("custom_bg_color", opsc.getCustom_bg_color());
                jsonObjectnote.put("custom_style", opsc.getCustom_style());
                jsonObjectnote.put("display", opsc.getDisplay());
                jsonObjectnote.put("visibility", opsc.getVisibility());
                jsonObjectnote.put("privacy", opsc.getPrivacy());
                jsonObjectnote.put("top", opsc.getTop());
                jsonObjectnote.put("top_at", opsc.getTop_at());
                jsonObjectnote.put("fold_at", opsc.getFold_at());
                jsonObjectnote.put("create_at", opsc.getCreate_at());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopcs.put("notes", jsonArraynotes);
            jsonObjectops.put("opcs", jsonObjectopcs);
        }
        if (opomps.size() > 0) {
            JSONObject jsonObjectopms = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            // Modified remind notes send placement, appearance, privacy and top state by note_id.
            for (RemindBean opom : opomps) {
                JSONObject jsonObjectnote = new JSONObject();
                jsonObjectnote.put("parent_folder_id", opom.getParent_folder_id());
                jsonObjectnote.put("folder_id", opom.getFolder_id());
                jsonObjectnote.put("fold_at", opom.getFold_at());
                jsonObjectnote.put("note_id", opom.getNote_id());
                jsonObjectnote.put("title", opom.getTitle());
                jsonObjectnote.put("theme", opom.getTheme());
                jsonObjectnote.put("custom_theme", opom.getCustom_theme());
                jsonObjectnote.put("custom_bg_color", opom.getCustom_bg_color());
                jsonObjectnote.put("custom_style", opom.getCustom_style());
                jsonObjectnote.put("display", opom.getDisplay());
                jsonObjectnote.put("visibility", opom.getVisibility());
                jsonObjectnote.put("privacy", opom.getPrivacy());
                jsonObjectnote.put("top", opom.getTop());
                jsonObjectnote.put("top_at", opom.getTop_at());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopms.put("notes", jsonArraynotes);
            jsonObjectops.put("opms", jsonObjectopms);
        }
        // Deleted remind notes contribute only their ids.
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (RemindBean opop : opodps) {
                JSONObject jsonObjectnote = new JSONObject();
                jsonObjectnote.put("note_id", opop.getNote_id());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopds.put("notes", jsonArraynotes);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.remind_notes_ops;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObjectops.toJSONString(), true, false, "");
    }


    /**
     * 批量增删改提醒笔记Item
     */
    public PostRequest post_remind_chunks_ops(List<RemindChildBean> oposcs,
                                              List<RemindChildBean> opomps,
                                              List<RemindChildBean> opodps) {
        // Remind-item version of the ops body; created items use local_chunk_id and carry the full
        // schedule, sort, top fields and create_at.
        JSONObject jsonObjectops = new JSONObject();
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (RemindChildBean opsc : oposcs) {
                JSONObject jsonObjectchunk = new JSONObject();
                jsonObjectchunk.put("local_chunk_id", opsc.getChunk_id());
                jsonObjectchunk.put("note_id", opsc.getNote_id());
                jsonObjectchunk.put("content", opsc.getContent());
                jsonObjectchunk.put("remind_pattern", opsc.getRemind_pattern());
                jsonObjectchunk.put("remind_sms", opsc.getRemind_sms());
                jsonObjectchunk.put("remind_desktop_popup", opsc.getRemind_desktop_popup());
                jsonObjectchunk.put("remind_mobile_popup", opsc.getRemind_mobile_popup());
                jsonObjectchunk.put("remind_year", opsc.getRemind_year());
                jsonObjectchunk.put("remind_month", opsc.getRemind_month());
                jsonObjectchunk.put("remind_day", opsc.getRemind_day());
                jsonObjectchunk.put("remind_hour", opsc.getRemind_hour());
                jsonObjectchunk.put("remind_minute", opsc.getRemind_minute());
                jsonObjectchunk.put("remind_days_of_month", opsc.getRemind_days_of_month());
                jsonObjectchunk.put("remind_days_of_week", opsc.getRemind_days_of_week());
                jsonObjectchunk.put("remind_hour_from", opsc.getRemind_hour_from());
                jsonObjectchunk.put("remind_hour_to", opsc.getRemind_hour_to());
                jsonObjectchunk.put("remind_minute_from", opsc.getRemind_minute_from());
                jsonObjectchunk.put("remind_minute_to", opsc.getRemind_minute_to());
                jsonObjectchunk.put("remind_interval", opsc.getRemind_interval());
                jsonObjectchunk.put("sort", opsc.getSort());
                jsonObjectchunk.put("top", opsc.getTop());
                jsonObjectchunk.put("top_at", opsc.getTop_at());
                jsonObjectchunk.put("create_at", opsc.getCreate_at());
                jsonArraychunks.add(jsonObjectchunk);
            }
            jsonObjectopcs.put("chunks", jsonArraychunks);
            jsonObjectops.put("opcs", jsonObjectopcs);
        }
        if (opomps.size() > 0) {
            JSONObject jsonObjectopms = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (RemindChildBean opom : opomps) {
                JSONObject jsonObjectchunk = new JSONObject();
                jsonObjectchunk.put("chunk_id", opom.getChunk_id());
                jsonObjectchunk.put("note_id", opom.getNote_id());
                jsonObjectchunk.put("content", opom.getContent());
                jsonObjectchunk.put("remind_pattern", opom.getRemind_pattern());
                jsonObjectchunk.put("remind_sms", opom.getRemind_sms());
                jsonObjectchunk.put("remind_desktop_popup", opom.getRemind_desktop_popup());
                jsonObjectchunk.put("remind_mobile_popup", opom.getRemind_mobile_popup());
                jsonObjectchunk.put("remind_year", opom.getRemind_year());
                jsonObjectchunk.put("remind_month", opom.getRemind_month());
                jsonObjectchunk.put("remind_day", opom.getRemind_day());
                jsonObjectchunk.put("remind_hour", opom.getRemind_hour());
                jsonObjectchunk.put("remind_minute", opom.getRemind_minute());
                jsonObjectchunk.put("remind_days_of_month", opom.getRemind_days_of_month());
                jsonObjectchunk.put("remind_days_of_week", opom.getRemind_days_of_week());
                jsonObjectchunk.put("remind_hour_from", opom.getRemind_hour_from());
                jsonObjectchunk.put("remind_hour_to", opom.getRemind_hour_to());
                jsonObjectchunk.put("remind_minute_from", opom.getRemind_minute_from());
                jsonObjectchunk.put("remind_minute_to", opom.getRemind_minute_to());
                jsonObjectchunk.put("remind_interval", opom.getRemind_interval());
                jsonObjectchunk.put("sort", opom.getSort());
                jsonObjectchunk.put("top", opom.getTop());
                jsonObjectchunk.put("top_at", opom.getTop_at());
                jsonArraychunks.add(jsonObjectchunk);
            }
            jsonObjectopms.put("chunks", jsonArraychunks);
            jsonObjectops.put("opms", jsonObjectopms);
        }
        // Deleted remind items contribute only their chunk ids.
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (RemindChildBean opop : opodps) {
                JSONObject jsonObjectchunk = new JSONObject();
                jsonObjectchunk.put("chunk_id", opop.getChunk_id());
                jsonArraychunks.add(jsonObjectchunk);
            }
            jsonObjectopds.put("chunks", jsonArraychunks);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.remind_chunks_ops;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObjectops.toJSONString(), true, false, "");
    }

    //时间线-笔记-操作
    public PostRequest post_timeline_notes_ops(List<TimeLineBean> beanCreate, List<TimeLineBean> beanModify, List<TimeLineBean> beanDelete){
        // Timeline-note version of the ops body; each section is added only when its list is
        // non-empty, so three empty lists send "{}".
        JSONObject root = new JSONObject();
        if(beanCreate.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineBean bean: beanCreate) {
                JSONObject firstNote = new JSONObject();
                // New timeline notes use local_note_id; the modify and delete sections use
                // note_id.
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
                firstNote.put("create_at", bean.getCreate_at());
                notesNote.add(firstNote);
            }
            subNote.put("notes", notesNote);
            root.put("opcs", subNote);
        }

        // Modified timeline notes send placement, appearance, privacy and top state.
        if(beanModify.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineBean bean: beanModify) {
                JSONObject firstNote = new JSONObject();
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

        // Deleted timeline notes contribute only their ids.
        if(beanDelete.size() > 0){
            JSONObject subNote = new JSONObject();
            JSONArray notesNote = new JSONArray();
            for (TimeLineBean bean: beanDelete) {
                JSONObject firstNote = new JSONObject();
                firstNote.put("note_id", bean.getNote_id());
                notesNote.add(firstNote);
            }
            subNote.put("notes", notesNote);
            root.put("opds", subNote);
        }

        // The serialized body is passed straight to the signing helper together with the ops URL
        // constant.
        String params = root.toJSONString();
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.timeline_notes_ops, params, true, false, "");
    }

    //时间线-便签-操作
    public PostRequest post_timeline_chunks_ops(List<TimeLineModeBean> beanCreate, List<TimeLineModeBean> beanModify, List<TimeLineModeBean> beanDelete){
        // Timeline-item version of the ops body; created items use local_chunk_id, and modified
        // ones use chunk_id plus note_id.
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
                firstNote.put("create_at", bean.getCreate_at());
                notesNote.add(firstNote);
            }
            subNote.put("chunks", notesNote);
            root.put("opcs", subNote);
        }

        // Modified timeline items resend content, priority and the reminder parts, but not
        // create_at.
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

        // Deleted timeline items contribute only their chunk ids.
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
        // The query carries only cursor; team_id is not placed in the URL by this method.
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
        // Same cursor-only query, for the remind note list.
        Uri u = Uri.parse(UserUrls.remind_notes);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }

    //提醒便签-获取列表
    public GetRequest get_remind_chunks(long team_id, String cursor){
        // Same cursor-only query, for the remind item list.
        Uri u = Uri.parse(UserUrls.remind_chunks);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }

    //时间线笔记-获取列表
    public GetRequest get_timeline_notes(long team_id, String cursor){
        // Same cursor-only query, for the timeline note list.
        Uri u = Uri.parse(UserUrls.timeline_notes);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }
    //时间线便签-获取列表
    public GetRequest get_timeline_chunks(long team_id, String cursor){
        // Same cursor-only query, for the timeline item list.
        Uri u = Uri.parse(UserUrls.timeline_chunks);
        Uri.Builder builder = u.buildUpon();
        builder.appendQueryParameter("cursor", cursor);
        String urlStr = builder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(urlStr, true, false, "");
    }

    //用户-修改短信手机号
    public PostRequest post_modify_sms_phonenumber(String phonenumber, String code){
        // Sends the new phone number together with the code entered by the user; both are strings
        // copied as given.
        JSONObject root = new JSONObject();
        root.put("phonenumber", phonenumber);
        root.put("code", code);
        String params = root.toJSONString();
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.modify_sms_phonenumber, params, true, false, "");
    }

    //常规笔记-移入团队笔记
    public PostRequest post_common_note_move_to_team(FolderBean folderBean, OrdinaryBean bean){
        // Moves one plain note into a team: from_user_note names the source, to_team_note holds
        // the full copy.
        JSONObject root = new JSONObject();
        // The source is listed only when the note's server_id passes the StringUtils.isNull test,
        // so a note never uploaded is only created in the team.
        if(!StringUtils.isNull(bean.getServer_id())){
            JSONObject from_user_note = new JSONObject();
            from_user_note.put("note_id", bean.getNote_id());
            root.put("from_user_note", from_user_note);
        }
        JSONObject to_team_note = new JSONObject();
        // folderBean is dereferenced without a null test, so callers must pass a folder bean
        // carrying the destination team id.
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
        // The destination folder is nested inside to_team_note rather than at the top level, and
        // only when its id passes the StringUtils.isNull test.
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
        root.put("to_team_note", to_team_note);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.common_note_move_to_team, root.toJSONString(), true, false, "");
    }

    //待办笔记-移入团队笔记
    public PostRequest post_todo_note_move_to_team(FolderBean folderBean, StandBysBean bean, List<StandBysChildBean> childList){
        JSONObject root = new JSONObject();
        if(!StringUtils.isNull(bean.getServer_id())){
            JSONObject from_user_note = new JSONObject();
            from_user_note.put("note_id", bean.getNote_id());
            root.put("from_user_note", from_user_note);
        }
        JSONObject to_team_note = new JSONObject();
        // folderBean must be non-null, since its team id is read directly.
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

        // chunks is always added to to_team_note, so a note with no items sends "chunks":[].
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
            // closed falls back to "off" and the creator and doer fields to empty strings when
            // Util.isLocal accepts them.
            child.put("closed", Util.isLocal(child_item.getClosed()) ? "off" : child_item.getClosed());
            child.put("done_at", child_item.getDone_at());
            child.put("creater_id", Util.isLocal(child_item.getCreater_id()) ? "" : child_item.getCreater_id());
            child.put("creater_nickname", Util.isLocal(child_item.getCreater_nickname()) ? "" : child_item.getCreater_nickname());
            child.put("creater_username", Util.isLocal(child_item.getCreater_username()) ? "" : child_item.getCreater_username());
            child.put("doer_id", Util.isLocal(child_item.getDoer_id()) ? "" : child_item.getDoer_id());
            child.put("doer_nickname", Util.isLocal(child_item.getDoer_nickname()) ? "" : child_item.getDoer_nickname());
            child.put("doer_username", Util.isLocal(child_item.getDoer_username()) ? "" : child_item.getDoer_username());
            child.put("constant_pattern", child_item.getConstant_pattern());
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
        // The destination folder is nested in to_team_note only when its id passes the
        // StringUtils.isNull test.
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
        // Each item is resent with its full remind schedule, remind_user_ids, sort and top state.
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

    public PostRequest post_timeline_note_move_to_team(FolderBean folderBean, TimeLineBean noteBean, List<TimeLineModeBean> chunkList) {

        JSONObject jsonObject = new JSONObject();

        // Moves a timeline note into a team; the source is listed only when its server_id passes
        // the StringUtils.isNull test.
        if (!StringUtils.isNull(noteBean.getServer_id())) {
            JSONObject objectNote = new JSONObject();
            objectNote.put("note_id", noteBean.getNote_id());
            jsonObject.put("from_user_note", objectNote);

        }
        JSONObject objectTo = new JSONObject();
        // folderBean must be non-null, since its team id is read directly.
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
        // Items carry content, priority, reminder parts, remind_user_ids and create_at; chunks is
        // always present, possibly empty.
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

        objectTo.put("chunks", chunksArray);

        jsonObject.put("to_team_note", objectTo);

        return HttpRequest.getSingleton().postAssembleSignatureRequest(UserUrls.timeline_note_move_to_team, jsonObject.toJSONString(), true, false, "");
    }

    public PostRequest post_common_notes_move_to_team(FolderBean folderBean, List<OrdinaryBean> noteBeans_user, List<OrdinaryBean> noteBeans_other) {

        JSONObject jsonObject = new JSONObject();

        // folderBean is dereferenced here before the null test further down, so it must be
        // non-null for the method to reach that test.
        jsonObject.put("to_team_id", folderBean.getTeam_id());

        // from_user_notes lists only the notes of the first list, by their note ids; notes in the
        // second list are only copied.
        JSONArray noteIdArray = new JSONArray();
        for (OrdinaryBean ordinaryBean : noteBeans_user) {
            JSONObject objectUser = new JSONObject();
            objectUser.put("note_id", ordinaryBean.getNote_id());
            noteIdArray.add(objectUser);
        }

        jsonObject.put("from_user_notes", noteIdArray);

        // User notes are added first, so to_team_notes begins with them in list order. Example:
        // two user notes and one other give from_user_notes of length 2 and to_team_notes of
        // length 3, with the user notes at positions 0 and 1.
        List<OrdinaryBean> ordinaryBeans = new ArrayList<>();
        ordinaryBeans.addAll(noteBeans_user);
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

        // folderBean must be non-null, since its team id is read before the folder test below.
        jsonObject.put("to_team_id", folderBean.getTeam_id());

        JSONArray noteIdArray = new JSONArray();
        // Only keys of the first map are listed as sources; the LinkedHashMap keeps them in
        // insertion order.
        for (StandBysBean noteBean : resultMap_user.keySet()) {
            JSONObject objectUser = new JSONObject();
            objectUser.put("note_id", noteBean.getNote_id());
            noteIdArray.add(objectUser);
        }

        jsonObject.put("from_user_notes", noteIdArray);


        LinkedHashMap<StandBysBean, List<StandBysChildBean>> resultMap_New = new LinkedHashMap<>();

        // putAll from the second map replaces the item list of any key already taken from the
        // first, while that key keeps its first position, since LinkedHashMap order is by first
        // insertion; key matching uses the beans' own equals.
        resultMap_New.putAll(resultMap_user);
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

            // A note whose item list is null or empty gets no chunks key at all, unlike the
            // single-note move, which always sends one.
            if (chunkBeans != null && !chunkBeans.isEmpty()) {
                JSONArray chunkArray = new JSONArray();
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
                    // closed and the creator and doer fields are copied raw in this batch move,
                    // without the Util.isLocal defaults.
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

    public PostRequest post_remind_notes_move_to_team(FolderBean folderBean, LinkedHashMap<RemindBean, List<RemindChildBean>> resultMap_user, LinkedHashMap<RemindBean, List<RemindChildBean>> resultMap_other) {

        JSONObject jsonObject = new JSONObject();

        // folderBean must be non-null, since its team id is read before the folder test below.
        jsonObject.put("to_team_id", folderBean.getTeam_id());

        JSONArray noteIdArray = new JSONArray();
        // from_user_notes lists only the first map's note ids, in insertion order.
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

            // Notes without items send no chunks key.
            if (chunkBeans != null && !chunkBeans.isEmpty()) {
                JSONArray chunkArray = new JSONArray();

                for (RemindChildBean chunkBean : chunkBeans) {
                    JSONObject chunkObject = new JSONObject();

                    // Each remind item is resent with its full schedule, remind_user_ids, sort and
                    // top state.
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

    public PostRequest post_timeline_notes_move_to_team(FolderBean folderBean, LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> resultMap_user, LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> resultMap_other) {

        JSONObject jsonObject = new JSONObject();

        // folderBean must be non-null, since its team id is read before the folder test below.
        jsonObject.put("to_team_id", folderBean.getTeam_id());

        JSONArray noteIdArray = new JSONArray();
        // from_user_notes lists only the first map's note ids, in insertion order.
        for (TimeLineBean noteBean : resultMap_user.keySet()) {
            JSONObject objectUser = new JSONObject();
            objectUser.put("note_id", noteBean.getNote_id());
            noteIdArray.add(objectUser);
        }

        jsonObject.put("from_user_notes", noteIdArray);


        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> resultMap_New = new LinkedHashMap<>();

        // Same merge rule as the other batch moves: the second map wins on a repeated key, while
        // order stays by first insertion.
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

            // Notes without items send no chunks key; otherwise each item carries content,
            // priority, reminder parts, remind_user_ids and create_at.
            if (chunkBeans != null && !chunkBeans.isEmpty()) {
                JSONArray chunkArray = new JSONArray();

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
