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

/**
 * Holds the single shared instance. It is volatile so the unlocked null check in getSingleton
 * never sees a half-built object.
 */
public class UserApi {
    private volatile static UserApi api;

    private UserApi() {
    }

    //获取单例对象
    public static UserApi getSingleton() {
        // Double-checked locking. The first check skips the lock once the instance exists, and the
        // second check stops two threads that both passed the first from each building an
        // instance. The lock is taken on Api.class, not on UserApi.class.
        if (api == null) {
            synchronized (Api.class) {
                if (api == null) {
                    api = new UserApi();
                }
            }
        }
        return api;
    }

    //获取用户信息
    public GetRequest get_User() {
        Uri.Builder builder = Uri.parse(UserUrls.user).buildUpon();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //修改昵称
    public PostRequest post_ModifyNickname(String nickname){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("nickname",nickname);
        String url = UserUrls.modify_nickname;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //分享笔记
    public PostRequest post_ShareNote(NoteShareBean note){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("note_id",note.getNote_id());    //笔记id
        jsonParam.put("note_title",note.getNote_title());    //笔记标题
        jsonParam.put("note_type",note.getNote_type());    //笔记类型
        jsonParam.put("share_type",note.getShare_type());    //分享类型
        // share_type must not be null here, or equals throws NullPointerException. access_pwd is
        // sent only when share_type is exactly "private"; for any other type the key is left out.
        if(note.getShare_type().equals("private")){    //如果是密码分享
            jsonParam.put("access_pwd",note.getAccess_pwd());    //密码
        }
        jsonParam.put("validity_type",note.getValidity_type());    //有效期类型
        jsonParam.put("validity_duration",note.getValidity_duration());    //有效时长

        String url = UserUrls.user_share_note;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //修改笔记分享
    public PostRequest post_ShareModify(NoteShareBean note){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("share_id",note.getShare_id());    //笔记分享id
        jsonParam.put("share_type",note.getShare_type());    //分享类型
        // Same rule as in post_ShareNote: share_type must be non-null, and the password goes out
        // only for "private" shares.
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
        jsonParam.put("share_id",note.getShare_id());    //笔记分享id
        String url = UserUrls.share_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //删除多个笔记分享
    public PostRequest post_SharesDelete(List<NoteShareBean> list){
        // Builds {"shares":[{"share_id":...},...]} in list order. An empty list still sends an
        // empty array, and a null list throws before any request is built.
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
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("remind_sound",remind_sound);
        String url = UserUrls.modify_android_remind_sound;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //修改用户优先级名称
    public PostRequest post_ModifyPriorityName(String priority,String name){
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
        // The five folder-setting methods build the same four-key body from ThemeBean and differ
        // only in the target URL. A field change must be made in all five.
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
        Uri.Builder builder = Uri.parse(UserUrls.share).buildUpon();
        // appendQueryParameter percent-encodes share_id, so ids with reserved characters still
        // reach the server intact.
        builder.appendQueryParameter("share_id",share_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //文件夹的创建
    public PostRequest post_FolderCreate(FolderBean folder){
        JSONObject jsonParam = new JSONObject();
        // parent_folder_id is sent as given. fastjson's toJSONString drops keys whose value is
        // null by default, so a null parent leaves the key out entirely.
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
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_id",folder.getFolder_id());    //文件夹的uuid;
        jsonParam.put("fold_at",folder.getFold_at());    //最后一次文件夹折叠展开状态的毫秒级时间戳;
        // to_folder is attached only when the target is non-null and has a folder id that
        // StringUtils.isNull rejects as empty. Otherwise the body carries only the moved folder's
        // id and fold_at.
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
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_name", folder_name);
        String url = UserUrls.modify_default_folder_setting;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //文件夹重命名
    public PostRequest post_FolderRename(String folder_id,String folder_name){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_id", folder_id);
        jsonParam.put("folder_name", folder_name);
        String url = UserUrls.folder_rename;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //文件夹删除接口
    public PostRequest post_FolderDelete(String folder_id,JSONArray notes){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_id", folder_id);
        // notes is embedded as the caller built it. This method adds nothing to it and does not
        // check it.
        jsonParam.put("notes", notes);
        String url = UserUrls.folder_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //文件夹解散接口
    public PostRequest post_FolderDisband(String folder_id,long disband_at){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("folder_id", folder_id);
        // disband_at is sent as a raw long, with no conversion here.
        jsonParam.put("disband_at", disband_at);
        String url = UserUrls.folder_disband;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //普通笔记创建接口
    public PostRequest post_CommonNoteCreate(OrdinaryBean ordinaryBean,FolderBean folder){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("title", ordinaryBean.getTitle()); //笔记标题
        jsonParam.put("theme", ordinaryBean.getTheme()); //主题颜色
        jsonParam.put("custom_theme", ordinaryBean.getCustom_theme()); //自定义主题颜色
        // custom_bg_color and custom_style are sent only when Util.isLocal returns false for
        // custom_theme and custom_theme equals "on". In every other case both keys are absent.
        // Unlike the copy methods, this body has no "display" key.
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

        // Here the folder is nested under "folder" whenever it is non-null, with no folder-id
        // check. The move and copy methods use "to_folder" and do require an id.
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
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("title", ordinaryBean.getTitle()); //笔记标题
        jsonParam.put("theme", ordinaryBean.getTheme()); //主题颜色
        jsonParam.put("custom_theme", ordinaryBean.getCustom_theme()); //自定义主题颜色
        // Unlike note creation, both custom colour fields are always sent here, whatever
        // custom_theme holds. "display" is included too.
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

        // A folder without an id is treated as no target, so "to_folder" is omitted.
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
        JSONObject jsonParam = new JSONObject();
        // team_id is read from the note, not from the folder. This body has no "privacy" key,
        // unlike the copy-to-user request.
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

        // Same target rule as the other copy and move calls: a null folder or one with an empty id
        // sends no "to_folder".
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
        Uri.Builder builder = Uri.parse(UserUrls.common_note).buildUpon();
        // note_id is passed as a query parameter and is percent-encoded by the builder.
        builder.appendQueryParameter("note_id",note_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //普通笔记修改标题
    public PostRequest post_CommonNoteRename(String note_id,String title){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("note_id", note_id);    //笔记uuid
        jsonParam.put("title", title);    //笔记新标题
        String url = UserUrls.common_note_modify_title;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //修改普通笔记
    public PostRequest post_CommonNoteModify(JSONObject jsonParam){
        // The caller owns the whole body. It is serialised and posted unchanged, so every required
        // key must already be in jsonParam.
        String url = UserUrls.common_note_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //笔记移动
    public PostRequest post_CommonNoteMove(OrdinaryBean ordinaryBean,FolderBean folder){
        JSONObject jsonParam = new JSONObject();
        // team_id comes from the target folder. With no folder it is put as null, and fastjson's
        // default serialisation then leaves the key out.
        jsonParam.put("team_id", folder != null ? folder.getTeam_id() : null);  //协作id
        jsonParam.put("note_id", ordinaryBean.getNote_id());  //笔记的uuid
        jsonParam.put("fold_at", ordinaryBean.getFold_at());    //最后一次笔记折叠展开状态的时间戳;

        // The note is moved into a folder only when that folder has an id. Otherwise no
        // "to_folder" key is sent.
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
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("note_id", note_id);    //笔记uuid
        String url = UserUrls.common_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

    //普通笔记修改置顶
    public PostRequest post_CommonNotesModifyTop(List<OrdinaryBean> ordinaryBeans){
        // Each entry carries note_id, top and top_at in list order, e.g. two beans give
        // "notes":[{...},{...}]. An empty list sends an empty array.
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
        Uri.Builder builder = Uri.parse(UserUrls.recent_common_notes).buildUpon();
        // update_at is turned into its decimal text, e.g. 0 becomes "0". limit does not go into
        // the query.
        builder.appendQueryParameter("update_at",""+update_at);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //创建时间轴计划
    public PostRequest post_timeline_chunk_create(TimeLineModeBean note){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("note_id", note.getNote_id()); //笔记uuid
        jsonParam.put("content", note.getContent()); //计划内容
        jsonParam.put("priority", note.getPriority()); //优先级
        jsonParam.put("remind_sms", note.getRemind_sms()); //短信提醒开关
        jsonParam.put("remind_desktop_popup", note.getRemind_desktop_popup()); //桌面端弹窗提醒开关
        jsonParam.put("remind_mobile_popup", note.getRemind_mobile_popup()); //移动端弹窗提醒开关
        // The reminder time is sent as separate year, month, day, hour and minute fields rather
        // than one timestamp. Each value goes out as the bean holds it, with no range check here.
        jsonParam.put("remind_year", note.getRemind_year()); //提醒时间-年
        jsonParam.put("remind_month", note.getRemind_month()); //提醒时间-月
        jsonParam.put("remind_day", note.getRemind_day()); //提醒时间-日
        jsonParam.put("remind_hour", note.getRemind_hour()); //提醒时间-时
        jsonParam.put("remind_minute", note.getRemind_minute()); //提醒时间-分
        // create_at is taken from the bean, not stamped at send time, so a retried request keeps
        // the original value.
        jsonParam.put("create_at", note.getCreate_at()); //计划创建时间

        String url = UserUrls.timeline_chunk_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonParam.toJSONString(),true,false,"");
    }

}
