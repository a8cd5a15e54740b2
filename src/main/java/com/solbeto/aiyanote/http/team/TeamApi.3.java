package com.solbeto.aiyanote.http.team;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Builds signed request bodies for team note endpoints. Each method only returns the request built
 * by HttpRequest; nothing is sent here, and the caller decides when and how to execute it.
 */
public class TeamApi {
    
    //将时间轴页条目移动到个人页
    public PostRequest post_timeline_chunks_move_to_user(String from_team_id, String to_note_id, List<TimeLineModeBean> beanList) {
        // Sends every item in beanList as a new chunk for note to_note_id, plus the chunk ids of
        // those already on the server under from_team_id. An empty list still builds a request
        // with two empty arrays; a null list throws before any request is built.
        JSONObject params = new JSONObject();
        params.put("from_team_id", from_team_id);
        params.put("to_note_id", to_note_id);
        JSONArray chunks = new JSONArray();
        JSONArray chunks_from = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {
            TimeLineModeBean bean = beanList.get(i);
            // Only items that already have a server id are listed in from_chunks; local-only items
            // have nothing on the server to move from and are just created at the destination. So
            // from_chunks can be shorter than to_chunks and the two arrays are not paired by
            // index: three items with one unsynced give two from entries and three to entries.
            if (!StringUtils.isNull(bean.getServer_id())) {
                JSONObject item_from = new JSONObject();
                // The test above is on the server id, but the value sent is the chunk id, so a
                // synced item needs both set.
                item_from.put("chunk_id", bean.getChunk_id());
                chunks_from.add(item_from);
            }
            // Each item is rebuilt here whether or not it has a server id. Timeline chunks carry a
            // priority and a single remind date and time, with no sort or top fields.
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
        // Both arrays keep the order of beanList, minus the skipped entries in from_chunks.
        params.put("to_chunks", chunks);
        params.put("from_chunks", chunks_from);
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.timeline_chunks_move_to_user, params.toJSONString(), true, false, "");
    }
    
    //将常规、重要、紧急页条目移动到另外一个团队上
    public PostRequest post_remind_chunks_move_to_team(String from_team_id, String to_team_id, String to_note_id, List<RemindChildBean> beanList) {
        // Same from/to scheme as the timeline move, with to_team_id naming the destination team.
        // Items without a server id go only into to_chunks; an empty list sends empty arrays.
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
            // remind_user_ids is copied only on team-to-team moves; the move to a personal page
            // does not send it.
            item_to.put("remind_user_ids", bean.getRemind_user_ids());
            // sort, top and top_at are copied from the source item, so the moved item keeps its
            // position and pin state as the bean holds them.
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
        // Moves remind items out of team from_team_id into note to_note_id on the personal page.
        // There is no to_team_id and no remind_user_ids; otherwise the item body matches the team
        // move field for field.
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
            JSONObject item_to = new JSONObject();
            item_to.put("content", bean.getContent());
            item_to.put("priority", bean.getPriority());
            item_to.put("sort", bean.getSort());
            item_to.put("top", bean.getTop());
            item_to.put("top_at", bean.getTop_at());
            item_to.put("create_at", bean.getCreate_at());
            
            item_to.put("notify_sms", bean.getNotify_sms());
            item_to.put("notify_desktop_popup", bean.getNotify_desktop_popup());
            item_to.put("notify_mobile_popup", bean.getNotify_mobile_popup());
            item_to.put("notify_year", bean.getNotify_year());
            item_to.put("notify_month", bean.getNotify_month());
            item_to.put("notify_day", bean.getNotify_day());
            item_to.put("notify_hour", bean.getNotify_hour());
            item_to.put("notify_minute", bean.getNotify_minute());
            item_to.put("notify_user_ids", bean.getNotify_user_ids());
            // over_user_ids is sent only on team-to-team moves; the move to a personal page leaves
            // it out.
            item_to.put("over_user_ids", bean.getOver_user_ids());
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
            
            item_to.put("creater_id", bean.getCreater_id());
            item_to.put("creater_nickname", bean.getCreater_nickname());
            item_to.put("creater_username", bean.getCreater_username());
            // Completion state and doer fields are carried over, so a finished item arrives still
            // marked done or closed with its original doer.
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
        // params is sent exactly as given, so the caller must build the whole body, including team
        // and note ids. A null params throws NullPointerException here.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.todo_note_modify, params.toJSONString(), true, false, "");
    }
    
    //修改常规、重要、紧急页便签
    public PostRequest post_remind_note_modify(JSONObject params) {
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.remind_note_modify, params.toJSONString(), true, false, "");
    }
    
    //修改时间轴页便签
    public PostRequest post_timeline_note_modify(JSONObject params) {
        // As with the other modify calls, the body is passed through unchanged.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.timeline_note_modify, params.toJSONString(), true, false, "");
    }
    
    //获取最近条目
    public GetRequest get_recent_timeline_chunks(String team_id, long version, long from) {
        // The team id and from go into the query string; Uri.Builder percent-encodes the values,
        // so team_id needs no escaping by the caller.
        Uri uri = Uri.parse(TeamUrls.recent_timeline_chunks);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("team_id", team_id);
        // from is sent as update_at in decimal text: from = 0 gives update_at=0.
        builder.appendQueryParameter("update_at", from + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(), true, false, "");
    }
    
    //获取最近便签
    public GetRequest get_recent_timeline_notes(String team_id, long version, long from) {
        // Same query as the recent chunks call, sent to the recent notes URL.
        Uri uri = Uri.parse(TeamUrls.recent_timeline_notes);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("team_id", team_id);
        builder.appendQueryParameter("update_at", from + "");
        return HttpRequest.getSingleton().getAssembleSignatureRequest(builder.toString(), true, false, "");
    }
    
    //修改时间轴页置顶信息
    public PostRequest post_timeline_notes_modify_top(String team_id, List<TimeLineBean> beanList) {
        // Per note only note_id, top and top_at are sent, so the beans must already hold the new
        // pin values. An empty list sends an empty notes array with the team id.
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.timeline_notes_modify_top, params.toJSONString(), true, false, "");
    }
    
    //修改常规、重要、紧急页置顶信息
    public PostRequest post_remind_notes_modify_top(String team_id, List<RemindBean> beanList) {
        // Same body shape as the timeline pin update, built from remind notes.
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
        // This sends visibility, not top, and posts to the common visibility endpoint. Per note
        // only note_id and visibility are sent.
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
        return HttpRequest.getSingleton().postAssembleSignatureRequest(TeamUrls.common_notes_modify_visibility, params.toJSONString(), true, false, "");
    }
    
    //修改待办页隐藏信息
    public PostRequest post_todo_notes_modify_visibility(String team_id, List<StandBysBean> beanList) {
        // Per note only note_id and visibility go out; the beans must already carry the new
        // visibility. An empty list still sends a request with an empty notes array.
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
}
