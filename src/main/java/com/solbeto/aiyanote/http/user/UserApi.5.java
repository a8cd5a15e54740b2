package com.solbeto.aiyanote.http.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.PostRequest;
import java.util.List;

public class UserApi {

    //创建清单项
    public PostRequest post_todo_chunk_create(StandBysChildBean bean) {
        // fastjson's toJSONString leaves out keys whose value is null by default. A getter that
        // returns null therefore drops its field from the body, while the "off" and "" fallbacks
        // below keep the key present.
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
        // When Util.isLocal holds, closed is sent as "off", and the creator and doer fields below
        // are sent as "". The value is never sent as it stands in that case.
        mJson.put("closed", Util.isLocal(bean.getClosed()) ? "off" : bean.getClosed());
        mJson.put("done_at", bean.getDone_at());
        mJson.put("creater_id", Util.isLocal(bean.getCreater_id()) ? "" : bean.getCreater_id());
        mJson.put("creater_nickname", Util.isLocal(bean.getCreater_nickname()) ? "" : bean.getCreater_nickname());
        mJson.put("creater_username", Util.isLocal(bean.getCreater_username()) ? "" : bean.getCreater_username());
        mJson.put("doer_id", Util.isLocal(bean.getDoer_id()) ? "" : bean.getDoer_id());
        mJson.put("doer_nickname", Util.isLocal(bean.getDoer_nickname()) ? "" : bean.getDoer_nickname());
        mJson.put("doer_username", Util.isLocal(bean.getDoer_username()) ? "" : bean.getDoer_username());
        mJson.put("notify_user_ids", bean.getNotify_user_ids());
        mJson.put("constant_pattern", bean.getConstant_pattern());

        // The time of day and the ahead offsets are sent only for chunks that IsRemind accepts.
        // Other chunks send none of these four keys.
        if (NoteJudgeUtils.IsRemind(bean)) {
            mJson.put("notify_hour", bean.getNotify_hour());
            mJson.put("notify_minute", bean.getNotify_minute());
            mJson.put("notify_predefined_aheads", bean.getNotify_predefined_aheads());
            mJson.put("notify_custom_aheads", bean.getNotify_custom_aheads());
        }

        // The pattern-specific fields are added only when Util.isLocal(pattern) is false. A
        // pattern that matches no case below adds nothing beyond the common fields.
        if (!Util.isLocal(bean.getConstant_pattern()))
            switch (bean.getConstant_pattern()) {
                // A one-off reminder sends its notify date (year, month, day) together with
                // constant_at.
                case "once": {
                    mJson.put("notify_year", bean.getNotify_year());
                    mJson.put("notify_month", bean.getNotify_month());
                    mJson.put("notify_day", bean.getNotify_day());
                    mJson.put("constant_at", bean.getConstant_at());
                    break;
                }

                case "date": {
                    mJson.put("constant_dates", bean.getConstant_dates());
                    mJson.put("constant_at", bean.getConstant_at());
                    break;
                }
                // The lunar and solar yearly patterns share one body. Both send
                // constant_days_of_year and constant_at.
                case "every_lunar_year":
                case "every_solar_year": {
                    mJson.put("constant_days_of_year", bean.getConstant_days_of_year());
                    mJson.put("constant_at", bean.getConstant_at());
                    break;
                }

                case "every_day": {
                    mJson.put("constant_year_from", bean.getConstant_year_from());
                    mJson.put("constant_month_from", bean.getConstant_month_from());
                    mJson.put("constant_day_from", bean.getConstant_day_from());
                    mJson.put("constant_over_pattern", bean.getConstant_over_pattern());
                    mJson.put("constant_at", bean.getConstant_at());

                    // A switch on a String throws NullPointerException when the value is null, so
                    // constant_over_pattern must be set whenever the pattern is a recurring one.
                    // "times" sends a count and "date" sends an end date. Any other value sends
                    // neither.
                    switch (bean.getConstant_over_pattern()) {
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

                case "every_week": {
                    mJson.put("constant_year_from", bean.getConstant_year_from());
                    mJson.put("constant_month_from", bean.getConstant_month_from());
                    mJson.put("constant_day_from", bean.getConstant_day_from());
                    mJson.put("constant_over_pattern", bean.getConstant_over_pattern());
                    mJson.put("constant_at", bean.getConstant_at());
                    mJson.put("constant_days_of_week", bean.getConstant_days_of_week());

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

                // put replaces an existing key. After the weekly case falls through, the repeated
                // start, over-pattern and end keys are rewritten with the same values. Only
                // constant_days_of_month and constant_months_of_year are new.
                case "every_month": {
                    mJson.put("constant_year_from", bean.getConstant_year_from());
                    mJson.put("constant_month_from", bean.getConstant_month_from());
                    mJson.put("constant_day_from", bean.getConstant_day_from());
                    mJson.put("constant_over_pattern", bean.getConstant_over_pattern());
                    mJson.put("constant_at", bean.getConstant_at());
                    mJson.put("constant_days_of_month", bean.getConstant_days_of_month());
                    mJson.put("constant_months_of_year", bean.getConstant_months_of_year());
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
        // custom_bg_color and custom_style are sent only when custom_theme is exactly "on". The
        // comparison is case-sensitive, so "ON" leaves both out.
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

        // The folder goes in as a nested "folder" object only when folderBean exists and
        // StringUtils.isNull rejects its folder_id. Otherwise the key is absent.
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

        // Chunks are sent in the order of datas. An empty list still sends an empty "chunks"
        // array.
        JSONArray mJsonArray = new JSONArray();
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
            mJson2.put("closed", Util.isLocal(childBean.getClosed()) ? "off" : childBean.getClosed());
            mJson2.put("done_at", childBean.getDone_at());
            mJson2.put("creater_id", Util.isLocal(childBean.getCreater_id()) ? "" : childBean.getCreater_id());
            mJson2.put("creater_nickname", Util.isLocal(childBean.getCreater_nickname()) ? "" : childBean.getCreater_nickname());
            mJson2.put("creater_username", Util.isLocal(childBean.getCreater_username()) ? "" : childBean.getCreater_username());
            mJson2.put("doer_id", Util.isLocal(childBean.getDoer_id()) ? "" : childBean.getDoer_id());
            mJson2.put("doer_nickname", Util.isLocal(childBean.getDoer_nickname()) ? "" : childBean.getDoer_nickname());
            mJson2.put("doer_username", Util.isLocal(childBean.getDoer_username()) ? "" : childBean.getDoer_username());
            mJson2.put("constant_pattern", childBean.getConstant_pattern());
            // For a chunk in this list, notify_user_ids is sent only together with the other
            // reminder fields, that is, only when IsRemind accepts the chunk.
            if (NoteJudgeUtils.IsRemind(childBean)) {
                mJson2.put("notify_user_ids", childBean.getNotify_user_ids());
                mJson2.put("notify_hour", childBean.getNotify_hour());
                mJson2.put("notify_minute", childBean.getNotify_minute());
                mJson2.put("notify_predefined_aheads", childBean.getNotify_predefined_aheads());
                mJson2.put("notify_custom_aheads", childBean.getNotify_custom_aheads());
            }


            // The same pattern rules as single-chunk creation apply here: each pattern sends only
            // its own fields. Every recurring pattern needs a non-null constant_over_pattern, or
            // the inner switch throws.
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

                    case "every_week": {
                        mJson2.put("constant_year_from", childBean.getConstant_year_from());
                        mJson2.put("constant_month_from", childBean.getConstant_month_from());
                        mJson2.put("constant_day_from", childBean.getConstant_day_from());
                        mJson2.put("constant_over_pattern", childBean.getConstant_over_pattern());
                        mJson2.put("constant_at", childBean.getConstant_at());
                        mJson2.put("constant_days_of_week", childBean.getConstant_days_of_week());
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
        mJson.put("chunks", mJsonArray);
        String url = UserUrls.todo_note_create;
        return HttpRequest.getSingleton().postAssembleSignatureRequest(url, mJson.toJSONString(), true, false, "");
    }

    //将笔记复制到团队
    public PostRequest post_todo_note_copy_to_team(StandBysBean bean, FolderBean folderBean, List<StandBysChildBean> datas) {
        JSONObject mJson = new JSONObject();
        // The target team comes from folderBean, not from the note bean.
        mJson.put("team_id", folderBean.getTeam_id());//需要团队ID！！
        mJson.put("title", bean.getTitle());
        mJson.put("theme", bean.getTheme());
        mJson.put("custom_theme", bean.getCustom_theme());
        // Here the custom colour and style are sent whatever custom_theme holds.
        mJson.put("custom_bg_color", bean.getCustom_bg_color());
        mJson.put("custom_style", bean.getCustom_style());
        mJson.put("display", bean.getDisplay());
        mJson.put("visibility", bean.getVisibility());
        mJson.put("privacy", bean.getPrivacy());
        mJson.put("top", bean.getTop());
        mJson.put("top_at", bean.getTop_at());
        mJson.put("create_at", bean.getCreate_at());
        mJson.put("fold_at", bean.getFold_at());

        if (folderBean != null && (!StringUtils.isNull(folderBean.getFolder_id()))) {
            JSONObject mJson2 = new JSONObject();
            mJson2.put("parent_folder_id", folderBean.getParent_folder_id());
            mJson2.put("folder_id", folderBean.getFolder_id());
            mJson2.put("folder_name", folderBean.getFolder_name());
            mJson2.put("folder_icon", folderBean.getFolder_icon());
            mJson2.put("create_at", folderBean.getCreate_at());
            mJson2.put("fold_at", folderBean.getFold_at());
            // The target folder is sent under "to_folder", not under "folder" as in note creation.
            mJson.put("to_folder", mJson2);
        }

        JSONArray mJsonArray = new JSONArray();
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
            mJson2.put("closed", Util.isLocal(childBean.getClosed()) ? "off" : childBean.getClosed());
            mJson2.put("done_at", childBean.getDone_at());
            mJson2.put("creater_id", Util.isLocal(childBean.getCreater_id()) ? "" : childBean.getCreater_id());
            mJson2.put("creater_nickname", Util.isLocal(childBean.getCreater_nickname()) ? "" : childBean.getCreater_nickname());
            mJson2.put("creater_username", Util.isLocal(childBean.getCreater_username()) ? "" : childBean.getCreater_username());
            mJson2.put("doer_id", Util.isLocal(childBean.getDoer_id()) ? "" : childBean.getDoer_id());
            mJson2.put("doer_nickname", Util.isLocal(childBean.getDoer_nickname()) ? "" : childBean.getDoer_nickname());
            mJson2.put("doer_username", Util.isLocal(childBean.getDoer_username()) ? "" : childBean.getDoer_username());

            // Every reminder and recurrence field is sent for every chunk, with no IsRemind or
            // pattern filtering. Fields that are null still drop out when the body is serialized.
            // over_user_ids appears only in this body.
            mJson2.put("constant_pattern", childBean.getConstant_pattern());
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

}
