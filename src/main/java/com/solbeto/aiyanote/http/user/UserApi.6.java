package com.solbeto.aiyanote.http.user;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Builds the request bodies for user note, to-do, folder and settings endpoints. Each method turns
 * beans into a fastjson body and returns the request from HttpRequest.postAssembleSignatureRequest
 * or getAssembleSignatureRequest.
 */
public class UserApi {
    //复制ToDo到我的
    public PostRequest post_todo_note_copy_to_user(StandBysBean standBysBean, FolderBean folderBean, List<StandBysChildBean> standBysChildBeans) {
        // new JSONObject() is backed by a HashMap. The key order in the serialized text does not
        // follow the order of the put calls. By fastjson's default, a key whose value is null is
        // left out of the output entirely. So a getter that returns null removes that field from
        // the request rather than sending null.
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
        // to_folder is added only when a folder is given and StringUtils.isNull rejects its id.
        // Otherwise the key is absent, not null. The folder copy carries both ids, so the parent
        // link travels with it.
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

        // standBysChildBeans must not be null, or the loop throws before any request is built. An
        // empty list still sends "chunks" as an empty array. Chunks keep the list order, and each
        // one carries its own sort value.
        for (StandBysChildBean sbcb:standBysChildBeans){
            JSONObject todoJsonObject=new JSONObject();

            // A copied chunk still names its source team_id and note_id. The recover body leaves
            // both out per chunk and names the note only once at the top.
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
            // When Util.isLocal accepts a value, closed goes out as "off" and the creator and doer
            // fields below go out as "". Other values pass through unchanged. The recover builder
            // sends these same fields raw, so the two bodies can differ for the same chunk.
            todoJsonObject.put("closed",Util.isLocal(sbcb.getClosed())?"off":sbcb.getClosed());
            todoJsonObject.put("done_at",sbcb.getDone_at());
            todoJsonObject.put("creater_id",Util.isLocal(sbcb.getCreater_id())?"":sbcb.getCreater_id());
            todoJsonObject.put("creater_nickname",Util.isLocal(sbcb.getCreater_nickname())?"":sbcb.getCreater_nickname());
            todoJsonObject.put("creater_username",Util.isLocal(sbcb.getCreater_username())?"":sbcb.getCreater_username());
            todoJsonObject.put("doer_id",Util.isLocal(sbcb.getDoer_id())?"":sbcb.getDoer_id());
            todoJsonObject.put("doer_nickname",Util.isLocal(sbcb.getDoer_nickname())?"":sbcb.getDoer_nickname());
            todoJsonObject.put("doer_username",Util.isLocal(sbcb.getDoer_username())?"":sbcb.getDoer_username());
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

        jsonObject.put("chunks",standBysArray);

        String url=UserUrls.todo_note_copy_to_user;
        // The body is signed as text, so it is frozen here. Changes made to jsonObject after
        // toJSONString() do not reach the server. Every method in this class passes the same flags
        // (true, false, ""); keep them matching unless the endpoint really differs.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }


    //修改数据
    public PostRequest post_todo_chunk_modify(JSONObject jsonObject)
    {
        // The caller builds the whole body. It is sent as given, with no fields checked or filled
        // in here.
        String url=UserUrls.todo_chunk_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }
    //获取待办数据
    public GetRequest get_todo_chunk(String chunk_id)
    {
        // appendQueryParameter percent-encodes the value. For example, a chunk_id of "a b" is sent
        // as chunk_id=a%20b. Callers should pass the raw id, not a pre-encoded one.
        Uri.Builder builder = Uri.parse(UserUrls.todo_chunk).buildUpon();
        builder.appendQueryParameter("chunk_id",chunk_id);
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(),true,false,"");
    }

    //编辑全局默认待办格式
    public PostRequest post_modify_default_todo_setting(StandBysBean standBysBean)
    {

        JSONObject jsonObject=new JSONObject();
        // Only the default setting is scoped by team_id. The assigned, expired, done, coming and
        // today variants below send just the four theme fields.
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
        // The five theme-setting methods build the same four keys from a ThemeBean. Only the
        // endpoint differs, so a key added to one is not added to the others.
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
        jsonObject.put("note_id",id);
        JSONArray jsonArray=new JSONArray();

        for (StandBysChildBean standBysChildBean:standBysChildBeans){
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
            // over_user_ids appears only in the recover body. The copy body never sends it.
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

        jsonObject.put("chunks",jsonArray);
        String url=UserUrls.todo_note_recover;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //提醒
    public PostRequest post_remind_note_recover(String note_id,List<RemindChildBean> remindChildBeans)
    {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("note_id",note_id);
        JSONArray jsonArray=new JSONArray();
        // The list must not be null. An empty list sends "chunks" as an empty array. Items keep
        // list order, and each carries its own sort, top and top_at values.
        for (int i=0;i<remindChildBeans.size();i++){
            RemindChildBean remindChildBean=remindChildBeans.get(i);
            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("content",remindChildBean.getContent());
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
        jsonObject.put("note_id",note_id);
        JSONArray jsonArray=new JSONArray();

        // Timeline items carry no sort key. Their position in "chunks" follows the list order
        // only.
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
        // priority is sent as the given string and is not checked here. A null priority drops the
        // key from the body.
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
        // The caller builds the whole body and it is sent as given. The action to perform must
        // already be in it.
        String url=UserUrls.todo_chunk_do;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }

    //文件夹操作
    public PostRequest post_folders_ops(List<FolderBean> createFolders, List<FolderBean> modifyFolders, List<FolderBean> deleteFolders)
    {
        JSONObject jsonObject=new JSONObject();

        // None of the three lists may be null; pass empty lists instead. An empty list leaves its
        // key (opcs, opms, opds) out of the body. With all three empty, the body sent is "{}".
        if (createFolders.size()>0){
            JSONObject jsonObjectC=new JSONObject();
            JSONArray jsonArrayC=new JSONArray();
            for (FolderBean folderBean:createFolders){
                JSONObject jsonObject1=new JSONObject();
                jsonObject1.put("parent_folder_id",folderBean.getParent_folder_id());
                // A new folder sends its own id as local_folder_id and has no folder_id key. Its
                // parent id is sent twice, under parent_folder_id and under
                // local_parent_folder_id.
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
        if (modifyFolders.size()>0){
            JSONObject jsonObjectM=new JSONObject();
            JSONArray jsonArrayM=new JSONArray();
            for (FolderBean folderBean:modifyFolders){
                JSONObject jsonObject1=new JSONObject();
                // A modified folder sends folder_id directly. Its parent id again goes under both
                // parent keys. create_at is not sent for a modify.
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
        if (deleteFolders.size()>0){
            JSONObject jsonObjectD=new JSONObject();
            JSONArray jsonArrayD=new JSONArray();
            for (FolderBean folderBean:deleteFolders){
                JSONObject jsonObject1=new JSONObject();
                // A delete needs only the folder id. Every other field of the bean is ignored.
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
        // The settings body is built by the caller and sent as given. No keys are added or checked
        // here.
        String url=UserUrls.modify_settings;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,jsonObject.toJSONString(),true,false,"");
    }
}
