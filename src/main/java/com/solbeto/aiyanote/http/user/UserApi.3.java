package com.solbeto.aiyanote.http.user;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 *
 *
 * 阿燕便签API
 *
 *
 */
public class UserApi {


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
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_team_id",to_team_id);
        jsonObject.put("to_note_id",to_note_id);
        JSONArray to_chunks = new JSONArray();
        JSONArray from_chunks = new JSONArray();
        // A null list throws NullPointerException at size(). An empty list still builds a request,
        // with to_chunks and from_chunks both sent as [].
        for (int i = 0;i < remindChildBeans.size(); i++){
            RemindChildBean remindChildBean = remindChildBeans.get(i);
            // Only chunks with a non-empty server id are listed in from_chunks, yet every chunk
            // goes into to_chunks. The two arrays therefore need not line up by index. For
            // example, three chunks of which two have a server id give 3 entries in to_chunks and
            // 2 in from_chunks. The check reads getServer_id, but the value sent is getChunk_id.
            if (!StringUtils.isNull(remindChildBean.getServer_id())){
                JSONObject chunks = new JSONObject();
                chunks.put("chunk_id",remindChildBean.getChunk_id());
                from_chunks.add(chunks);
            }
            // The default fastjson JSONObject is backed by a hash map, so the order of these put
            // calls does not fix the key order in the serialized body. Only the order of entries
            // in to_chunks follows the list order.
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
            // remind_user_ids is written only in the move-to-team body. The move-to-user body
            // builds the same chunk without this key, so keep the difference in mind when editing
            // either field list.
            to_chunk.put("remind_user_ids",remindChildBean.getRemind_user_ids());
            to_chunk.put("sort",remindChildBean.getSort());
            to_chunk.put("top",remindChildBean.getTop());
            to_chunk.put("top_at",remindChildBean.getTop_at());
            to_chunk.put("create_at",remindChildBean.getCreate_at());
            to_chunks.add(to_chunk);
        }
        jsonObject.put("to_chunks",to_chunks);
        jsonObject.put("from_chunks",from_chunks);
        String url = UserUrls.remind_chunks_move_to_team;
        // fastjson's toJSONString leaves out keys whose value is null unless told otherwise. So a
        // null target id or a getter that returns null drops that key from the body instead of
        // sending null. Every method in this class passes the same trailing arguments (true,
        // false, "") to the HttpRequest singleton.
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
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_note_id",to_note_id);
        JSONArray to_chunks = new JSONArray();
        JSONArray from_chunks = new JSONArray();
        // A null list fails at size(). An empty list posts to_note_id with two empty arrays.
        for (int i = 0;i < remindChildBeans.size(); i++){
            RemindChildBean remindChildBean = remindChildBeans.get(i);
            // Same rule as the move-to-team body. Chunks without a server id are copied to the
            // target note but are not listed in from_chunks.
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
            // This body has no remind_user_ids entry, unlike the move-to-team body. The other keys
            // match that body one for one.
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
        // A null list fails at size(). An empty list still posts the team and note ids with two
        // empty arrays.
        for (int i = 0;i < standBysChildBeans.size(); i++){
            StandBysChildBean standBysChildBean = standBysChildBeans.get(i);
            // Same split as for reminders. A to-do chunk is named in from_chunks only when it has
            // a server id, while it is always added to to_chunks.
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
            // over_user_ids is written only in the team variant. The move-to-user body goes
            // straight from notify_user_ids to notify_predefined_aheads.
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
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_note_id",to_note_id);
        JSONArray to_chunks = new JSONArray();
        JSONArray from_chunks = new JSONArray();
        // A null list fails at size(). An empty list posts to_note_id with two empty arrays.
        for (int i = 0;i < standBysChildBeans.size(); i++){
            StandBysChildBean standBysChildBean = standBysChildBeans.get(i);
            // Same rule here: from_chunks carries chunk_id only for chunks that have a server id,
            // and to_chunks holds every bean in list order.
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
            // No over_user_ids entry here, unlike the move-to-team body. The other keys match that
            // body.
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
        // The caller's object is turned into a string at this call, so later changes to it do not
        // reach the request body. No keys are added or checked here, and a null argument throws at
        // toJSONString.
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
        // Sent exactly as the caller built it, and serialized at this call. Changes made to the
        // object afterwards are not sent.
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
        // Sent exactly as the caller built it, and serialized at this call. A null argument throws
        // here.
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
        // buildUpon keeps any query already present in the base URL and adds update_at after it.
        // The long is written as plain decimal text, e.g. 12345 becomes "12345", and
        // appendQueryParameter percent-encodes the value.
        Uri.Builder builder = Uri.parse(UserUrls.recent_timeline_chunks).buildUpon();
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
        // Same query building as for the recent chunks. update_at is the only parameter appended
        // to the base URL.
        Uri.Builder builder = Uri.parse(UserUrls.recent_timeline_notes).buildUpon();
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
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        // One entry is written per bean, in list order. The same note_id appearing twice is sent
        // twice; nothing is merged or removed. An empty list posts {"notes":[]}, and a null list
        // throws at size().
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
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        // Each entry carries only note_id, top and top_at. A null top_at is left out of that entry
        // by fastjson rather than sent as null.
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
        // Same body shape as the other top requests: one note_id/top/top_at entry per bean, in
        // list order, with no merging of duplicates.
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
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        // Same body shape as the other top requests. Only these three fields of each bean are
        // read.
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
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        // Only note_id and visibility are sent for each bean; the bean's other fields are not
        // read. An empty list posts {"notes":[]}.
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
        // Same body as the other visibility requests: one note_id/visibility entry per bean, in
        // list order.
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
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        // The parameter holds RemindBean items despite its name. Each one contributes note_id and
        // visibility only.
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
        JSONObject jsonObject = new JSONObject();
        JSONArray notearray =new JSONArray();
        // The parameter holds TimeLineBean items. Each one contributes note_id and visibility, and
        // a null visibility is left out of that entry.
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
        // Each entry holds only note_id. An empty list still posts {"notes":[]}, and repeated ids
        // are sent as separate entries.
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




}
