package com.solbeto.aiyanote.http.user;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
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

// Request builders for timeline, todo and remind notes, folders and chunks.
public class UserApi {

    /**
     * Builds the create request for a timeline note from the note, its optional folder and its
     * chunk list. Chunks are sent in list order, and each carries its own reminder fields and
     * create_at.
     */
    public PostRequest post_timeline_note_create(FolderBean folder, TimeLineBean note, List<TimeLineModeBean> items) {
        // A no-argument fastjson JSONObject is backed by a HashMap, so keys serialize in no fixed
        // order. The order of the put calls below does not decide the order of the output.
        JSONObject body = new JSONObject();
        body.put("title",note.getTitle()); //标题
        body.put("theme",note.getTheme());
        body.put("custom_theme",note.getCustom_theme()); //是否自定义皮肤
        // custom_bg_color and custom_style are sent only when Util.isLocal returns false and
        // custom_theme equals "on" exactly (case-sensitive). In every other case both keys are
        // left out rather than sent empty.
        if (!Util.isLocal(note.getCustom_theme()) && note.getCustom_theme().equals("on")){
            body.put("custom_bg_color",note.getCustom_bg_color());
            body.put("custom_style",note.getCustom_style());
        }
        body.put("privacy",note.getPrivacy());
        body.put("create_at",note.getCreate_at());
        body.put("fold_at",note.getFold_at());
        // A null folder, or one whose folder_id fails StringUtils.isNull, leaves the "folder" key
        // out entirely.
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
        // A null items list throws on size(). An empty list still sends "chunks" as an empty
        // array.
        JSONArray itemsJSONArray = new JSONArray();
        // 添加数据
        for (int i=0; i<items.size(); i++){
            // By default fastjson drops null values when serializing. Any getter that returns null
            // leaves its key out of the chunk instead of sending null.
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
        body.put("chunks",itemsJSONArray);
        // The body is turned into a String before the request is built. Changes made to the
        // JSONObject after this point do not reach the request.
        String url = UserUrls.timeline_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public GetRequest get_timeline_chunk(String chunk_id) {
        // Uri.Builder percent-encodes chunk_id when it appends it, so ids with reserved characters
        // are escaped in the query string.
        Uri.Builder sBuilder = Uri.parse(UserUrls.timeline_chunk).buildUpon();
        sBuilder.appendQueryParameter("chunk_id", chunk_id);
        String url = sBuilder.toString();
        return HttpRequest.getSingleton().getAssembleSignatureRequest(url,true,false,"");
    }

    /**
     * The caller builds the whole body. Nothing here adds or checks fields, so its keys must match
     * what timeline_chunk_modify expects.
     */
    public PostRequest post_timeline_chunk_modify(JSONObject body) {
        String url = UserUrls.timeline_chunk_modify;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * A null team_id is omitted from the body at serialization, so the body then holds only
     * chunk_id.
     */
    public PostRequest post_timeline_chunk_delete(String team_id, String chunk_id) {
        JSONObject body = new JSONObject();
        body.put("team_id",team_id);
        body.put("chunk_id",chunk_id);
        String url = UserUrls.timeline_chunk_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Moves one chunk into a team note. The target chunk is rebuilt from the source fields, and
     * the source is named only when it already has a server_id.
     */
    public PostRequest post_timeline_chunk_move_to_team(TimeLineModeBean from_chunk, TimeLineBean to_note) {
        JSONObject body = new JSONObject();
        body.put("from_team_id",from_chunk.getTeam_id());
        // The test is on server_id, but the id sent is chunk_id. When server_id is empty the
        // from_chunk key is absent and the body describes only the target side.
        if (!StringUtils.isNull(from_chunk.getServer_id())){
            JSONObject from_chunksJSONObject = new JSONObject();
            from_chunksJSONObject.put("chunk_id",from_chunk.getChunk_id());
            body.put("from_chunk",from_chunksJSONObject);
        }
        body.put("to_team_id",to_note.getTeam_id());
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
        // remind_user_ids is copied only in the move-to-team requests. The move-to-user variants
        // build the same to_chunk without it.
        to_chunksJSONObject.put("remind_user_ids",from_chunk.getRemind_user_ids());
        to_chunksJSONObject.put("create_at",from_chunk.getCreate_at());
        body.put("to_chunk",to_chunksJSONObject);
        String url = UserUrls.timeline_chunk_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Same as the team move, but without to_team_id, and to_chunk carries no remind_user_ids.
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
     * A null team_id or title is dropped at serialization, in the same way as the other optional
     * fields.
     */
    public PostRequest post_timeline_note_modify_title(String team_id, String note_id, String title) {
        JSONObject body = new JSONObject();
        body.put("team_id",team_id);
        body.put("note_id",note_id);
        body.put("title",title);
        String url = UserUrls.timeline_note_modify_title;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Only privacy and note_id go into the body. No chunk content is sent.
     */
    public PostRequest post_timeline_note_to_private(TimeLineBean note, List<TimeLineModeBean> items) {
        JSONObject body = new JSONObject();
        body.put("privacy",note.getPrivacy());
        body.put("note_id",note.getNote_id());
        String url = UserUrls.timeline_note_to_private;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_timeline_note_modify_top(String top, long top_at,String note_id) {
        JSONObject body = new JSONObject();
        body.put("note_id",note_id);
        body.put("top",top);
        body.put("top_at",top_at);
        String url = UserUrls.timeline_note_modify_top;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_remind_note_modify_top(String top, long top_at, String note_id) {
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

    /**
     * Deletes by note_id alone. A null id is dropped at serialization, which leaves an empty
     * object.
     */
    public PostRequest post_todo_note_delete(String note_id) {
        JSONObject body = new JSONObject();
        body.put("note_id",note_id);
        String url = UserUrls.todo_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_timeline_note_delete(String note_id) {
        JSONObject body = new JSONObject();
        body.put("note_id",note_id);
        String url = UserUrls.timeline_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    public PostRequest post_remind_note_delete(String note_id) {
        JSONObject json = new JSONObject();
        json.put("note_id",note_id);
        String url = UserUrls.remind_note_delete;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,json.toJSONString(),true,false,"");
    }

    /**
     * Each note is reduced to note_id and fold_at. An empty list still sends "notes" as an empty
     * array.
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
        // When toFolder is null or has no folder_id, "to_folder" is omitted and only the notes
        // array is sent.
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
     * Same shape as the timeline move, built from remind notes.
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
     * Each chunk is reduced to its chunk_id. An empty list still sends "chunks" as an empty array.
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
     * Batch form of the single-chunk team move. Every input chunk is copied into the target note,
     * with remind_user_ids included.
     */
    public PostRequest post_timeline_chunks_move_to_team(String toTeamId, String toNoteId,List<TimeLineModeBean> fromChunks) {
        JSONObject body = new JSONObject();
        body.put("to_team_id",toTeamId);
        body.put("to_note_id",toNoteId);
        JSONArray toChunksJSONArray = new JSONArray();
        // from_chunks gets an entry only for chunks that have a server_id, but to_chunks gets one
        // for every input chunk. The two arrays can differ in length and must not be paired by
        // index.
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
            to_chunksJSONObject.put("remind_user_ids",fromChunk.getRemind_user_ids());
            to_chunksJSONObject.put("create_at",fromChunk.getCreate_at());
            toChunksJSONArray.add(to_chunksJSONObject);
        }
        body.put("to_chunks",toChunksJSONArray);
        body.put("from_chunks",fromChunksJSONArray);
        String url = UserUrls.timeline_chunks_move_to_team;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url,body.toJSONString(),true,false,"");
    }

    /**
     * Batch move into a user note. There is no to_team_id, and no remind_user_ids on the copied
     * chunks.
     */
    public PostRequest post_timeline_chunks_move_to_user(String toNoteId,List<TimeLineModeBean> fromChunks) {
        JSONObject body = new JSONObject();
        body.put("to_note_id",toNoteId);
        JSONArray toChunksJSONArray = new JSONArray();
        // As in the team variant, from_chunks holds only chunks with a server_id while to_chunks
        // holds all of them, so the arrays are not index-aligned.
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


}
