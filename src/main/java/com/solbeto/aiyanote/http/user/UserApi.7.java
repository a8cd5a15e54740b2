package com.solbeto.aiyanote.http.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

/**
 * Builds the batch sync requests for notes and their items. Each method takes three lists of the
 * same bean type: the beans to create, to modify and to delete. It folds them into one JSON body
 * with the sections "opcs", "opms" and "opds". None of the lists may be null, because each is
 * asked for its size before anything else runs.
 */
public class UserApi {


    /**
     * 批量增删改普通笔记
     */
    public PostRequest post_common_notes_ops(List<OrdinaryBean> oposcs,
                                             List<OrdinaryBean> opomps,
                                             List<OrdinaryBean> opodps) {
        // An empty list leaves its whole section out of the body rather than sending an empty
        // "notes" array. With all three lists empty, the body is "{}" and it is still posted. Each
        // bean becomes one array element in list order, so a bean listed twice is sent twice.
        JSONObject jsonObjectops = new JSONObject();
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (OrdinaryBean opsc : oposcs) {
                JSONObject jsonObjectnote = new JSONObject();
                // Created notes send their id under "local_note_id", while the modify and delete
                // sections send the same getter's value under "note_id". Which key a value lands
                // in depends only on the list the bean was passed in.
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
                // create_at is sent only for creates. No modify section in this class sends it, so
                // editing a bean's creation time has no effect through these calls.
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
                // A modify element repeats every editable field, not just the ones that changed. A
                // field left unset on the bean is serialized like any other value.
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
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (OrdinaryBean opop : opodps) {
                JSONObject jsonObjectnote = new JSONObject();
                // A delete carries only the id. Every other field of the bean is ignored, so a
                // delete bean needs nothing but its note id filled in.
                jsonObjectnote.put("note_id", opop.getNote_id());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopds.put("notes", jsonArraynotes);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.common_notes_ops;
        // With fastjson's default settings, toJSONString drops map entries whose value is null. A
        // getter that returns null therefore leaves that key out of the element instead of sending
        // null. The body is serialized once here, and that string is what
        // postAssembleSignatureRequest receives. The request is handed back to the caller.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObjectops.toJSONString(), true, false, "");
    }

    /**
     * 批量增删改待办笔记
     */
    public PostRequest post_todo_notes_ops(List<StandBysBean> oposcs,
                                           List<StandBysBean> opomps,
                                           List<StandBysBean> opodps) {
        JSONObject jsonObjectops = new JSONObject();
        // An empty create list means no "opcs" section. If all three lists are empty, "{}" is
        // posted.
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (StandBysBean opsc : oposcs) {
                JSONObject jsonObjectnote = new JSONObject();
                // The create id goes out as "local_note_id", while modify and delete below use
                // "note_id".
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
                // create_at belongs to the create section only; the modify block below leaves it
                // out.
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
                // A delete only needs the note id.
                jsonObjectnote.put("note_id", opop.getNote_id());
                jsonArraynotes.add(jsonObjectnote);
            }
            jsonObjectopds.put("notes", jsonArraynotes);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.todo_notes_ops;
        // Null getter results are dropped from the body by fastjson's defaults, as in the ordinary
        // note batch.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObjectops.toJSONString(), true, false, "");
    }

    /**
     * 批量增删改待办笔记Item
     */
    public PostRequest post_todo_chunks_ops(List<StandBysChildBean> oposcs,
                                            List<StandBysChildBean> opomps,
                                            List<StandBysChildBean> opodps) {
        // Items are grouped under "chunks" instead of "notes", but the create, modify and delete
        // sections keep the same names and the same empty-list rule.
        JSONObject jsonObjectops = new JSONObject();
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (StandBysChildBean opsc : oposcs) {
                JSONObject jsonObjectchunk = new JSONObject();
                // A created item sends its id as "local_chunk_id", and "note_id" names the note it
                // belongs to. Modify and delete identify the item by "chunk_id" alone.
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
                jsonObjectchunk.put("closed", opsc.getClosed());
                jsonObjectchunk.put("done_at", opsc.getDone_at());
                jsonObjectchunk.put("creater_id", opsc.getCreater_id());
                jsonObjectchunk.put("creater_nickname", opsc.getCreater_nickname());
                jsonObjectchunk.put("creater_username", opsc.getCreater_username());
                jsonObjectchunk.put("doer_id", opsc.getDoer_id());
                jsonObjectchunk.put("doer_nickname", opsc.getDoer_nickname());
                jsonObjectchunk.put("doer_username", opsc.getDoer_username());
                // All constant_* and notify_* scheduling fields are sent as they are, with no
                // check that they agree with each other. Any consistency between the pattern and
                // its dates has to hold in the bean already.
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
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (StandBysChildBean opop : opodps) {
                JSONObject jsonObjectchunk = new JSONObject();
                // A delete needs only chunk_id. Content and schedule fields of the bean are not
                // read.
                jsonObjectchunk.put("chunk_id", opop.getChunk_id());
                jsonArraychunks.add(jsonObjectchunk);
            }
            jsonObjectopds.put("chunks", jsonArraychunks);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.todo_chunks_ops;
        // Empty sections are omitted and null values are dropped, so the body holds only non-empty
        // lists and non-null fields.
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
                // "local_note_id" for creates, "note_id" for modify and delete, all read from
                // getNote_id.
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
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraynotes = new JSONArray();
            for (RemindBean opop : opodps) {
                JSONObject jsonObjectnote = new JSONObject();
                // Only the id is needed to delete a remind note.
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
        JSONObject jsonObjectops = new JSONObject();
        if (oposcs.size() > 0) {
            JSONObject jsonObjectopcs = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (RemindChildBean opsc : oposcs) {
                JSONObject jsonObjectchunk = new JSONObject();
                // A created item sends "local_chunk_id" plus the "note_id" of its parent note.
                jsonObjectchunk.put("local_chunk_id", opsc.getChunk_id());
                jsonObjectchunk.put("note_id", opsc.getNote_id());
                jsonObjectchunk.put("content", opsc.getContent());
                // The pattern, the single date and time fields, the day lists and the hour and
                // minute window are all sent together. No field is left out based on which pattern
                // is set.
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
                // create_at is create-only here as well; the modify block below stops at top_at.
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
        if (opodps.size() > 0) {
            JSONObject jsonObjectopds = new JSONObject();
            JSONArray jsonArraychunks = new JSONArray();
            for (RemindChildBean opop : opodps) {
                JSONObject jsonObjectchunk = new JSONObject();
                // A delete carries only chunk_id.
                jsonObjectchunk.put("chunk_id", opop.getChunk_id());
                jsonArraychunks.add(jsonObjectchunk);
            }
            jsonObjectopds.put("chunks", jsonArraychunks);
            jsonObjectops.put("opds", jsonObjectopds);
        }
        String url = UserUrls.remind_chunks_ops;
        // The single serialized string is passed on with the same flag arguments used by every
        // method in this class.
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, jsonObjectops.toJSONString(), true, false, "");
    }

}
