/*
 * Collects notes and their sub-items from the local database helpers, turns them into one JSON
 * document, and packs that document with any images the notes reference into a zip archive through
 * ZipManager using a fixed password argument. The finished archive is then offered through the
 * system share sheet. Each public export entry point only gathers lists (all notes, or one note of
 * a given kind with its children) and hands them to assembleExportData, which writes the JSON
 * file. It then either zips that file at once or first walks the image list one image at a time
 * via downImage. Progress flows back through CallBack, with image handling reporting the first
 * half and zipping the second, and the image counter and image list are fields of the shared
 * instance, so one export's chain must reach compress before another starts.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.leo618.zip.IZipCallback;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.activity.AccountActivity;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-export state besides SucceeNum and dowmimagelist; everything else an export needs
 * is passed down as method arguments.
 */
public class ExportUtils {
    /**
     * Created lazily by getInstance; the null check is unsynchronized, so the first call should
     * come from a single thread.
     */
    private static ExportUtils instance;
    /**
     * Application context captured at construction; used only when the finished archive is opened
     * for sharing.
     */
    private Context context;
    /**
     * Number of images handled so far in the current download chain, counting successes, failures
     * and already-present files alike. It doubles as the index of the next image and is reset to 0
     * just before compress is called.
     */
    private int SucceeNum = 0;
    /**
     * Image files gathered for the archive during the download chain. The JSON file is appended
     * last, and the list is emptied in compress's onFinish whether zipping succeeded or not.
     * Failed downloads add nothing here.
     */
    ArrayList<File> dowmimagelist = new ArrayList<>();

    /**
     * Returns the shared instance, building it on first use around the application object from
     * BaseApplication; the log line is written on every call, not just the first.
     */
    public static ExportUtils getInstance() {
        LogUtil.i("-------------导出便签--------------");
        if (instance == null) {
            instance = new ExportUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Public, so callers may build instances outside the singleton; each such instance has its own
     * counter and image list.
     */
    public ExportUtils(Context context) {
        this.context = context;
    }
    public void ExportAllNote(String pwd, boolean canExportPrivacy, CallBack callBack) {
        List<OrdinaryBean> mOrdinary = OrdinaryUntils.getInstance().selectExportAll(pwd, canExportPrivacy);
        List<StandBysBean> mStandBys = StandByUntils.getInstance().selectExportAll(pwd, canExportPrivacy);
        // Child rows of all three note kinds are read by pwd alone; the privacy flag is not passed
        // to these queries, so private children are filtered later in assembleExportData by their
        // parent note id.
        List<StandBysChildBean> mStandBysChild = StandByChildUntils.getInstance().selectAllAndDelete(pwd);
        List<RemindBean> mRemind = RemindUntils.getInstance().selectExportAll(pwd, canExportPrivacy);
        List<RemindChildBean> mRemindChile = RemindChildUntils.getInstance().selectAllAndDelete(pwd);
        List<TimeLineBean> mTimeLine = TimeLineUntils.getInstance().selectExportAll(pwd, canExportPrivacy);
        List<TimeLineModeBean> mTimeLineChile = TimeLineChildUntils.getInstance().selectAllAndDelete(pwd);
        List<FolderBean> folders = FolderBeanUntils.getInstance().selectExportFolders(pwd);

        //如果没有数据则直接返回失败
        if (mOrdinary.isEmpty() && mStandBys.isEmpty() && mRemind.isEmpty() && mTimeLine.isEmpty()
            && mRemindChile.isEmpty() && mTimeLineChile.isEmpty() && mStandBysChild.isEmpty()){
            // The user sees a toast and the caller gets onFailed; nothing is written to disk on
            // this path.
            ToastUtil.show("没有可导出的便签");
            callBack.onFailed();
            return;
        }

        assembleExportData(canExportPrivacy, mOrdinary, mStandBys, mStandBysChild,
            mRemind, mRemindChile, mTimeLine, mTimeLineChile, folders, callBack);
    }


    /**
     * Exports a single ordinary note looked up by id, with every other list left empty. Ordinary
     * notes have no privacy check in assembleExportData, so the note is always written once found.
     */
    public void ExportCommNote(String noteId, boolean canExportPrivacy, CallBack callBack) {
        List<OrdinaryBean> mOrdinary = new ArrayList<>();
        List<StandBysBean> mStandByse = new ArrayList<>();
        List<StandBysChildBean> mStandBysChild = new ArrayList<>();
        List<RemindBean> mReminds = new ArrayList<>();
        List<RemindChildBean> mRemindsChild = new ArrayList<>();
        List<TimeLineBean> mTimeLines = new ArrayList<>();
        List<TimeLineModeBean> mTimeLineChild = new ArrayList<>();
        List<FolderBean> folders = new ArrayList<>();

        // A missing note ends the export with onFailed and no toast, unlike ExportAllNote.
        OrdinaryBean note = OrdinaryUntils.getInstance().selectNoteId(noteId);
        if (note == null) {
            callBack.onFailed();
            return;
        }

        mOrdinary.add(note);
        assembleExportData(false, mOrdinary, mStandByse, mStandBysChild,
            mReminds, mRemindsChild, mTimeLines, mTimeLineChild, folders, callBack);
    }

    /**
     * A personal todo note: the same export with no team.
     */
    public void ExportToDoNote(String noteId, CallBack callBack) {
        ExportToDoNote(noteId, "", callBack);
    }

    public void ExportToDoNote(String pwd, String noteId, CallBack callBack) {
        List<OrdinaryBean> mOrdinarys = new ArrayList<>();
        List<StandBysBean> mStandByse = new ArrayList<>();
        List<StandBysChildBean> mStandBysChild = new ArrayList<>();
        List<RemindBean> mReminds = new ArrayList<>();
        List<RemindChildBean> mRemindsChild = new ArrayList<>();
        List<TimeLineBean> mTimeLines = new ArrayList<>();
        List<TimeLineModeBean> mTimeLineChild = new ArrayList<>();
        List<FolderBean> folders = new ArrayList<>();

        StandBysBean note = StandByUntils.getInstance().selectNoteId(pwd, noteId);
        if (note == null) {
            callBack.onFailed();
            return;
        }
        mStandByse.add(note);
        mStandBysChild.addAll(StandByChildUntils.getInstance().selectNoteIdDelete(noteId, pwd));
        assembleExportData(false, mOrdinarys, mStandByse, mStandBysChild,
            mReminds, mRemindsChild, mTimeLines, mTimeLineChild, folders, callBack);
    }

    /**
     * Exports one remind note and its chunks; both lookups here take only the note id. The empty
     * lists for the other kinds produce empty JSON arrays, not missing keys.
     */
    public void ExportRemindNote(String noteId, CallBack callBack) {
        List<OrdinaryBean> mOrdinarys = new ArrayList<>();
        List<StandBysBean> mStandByse = new ArrayList<>();
        List<StandBysChildBean> mStandBysChild = new ArrayList<>();
        List<RemindBean> mReminds = new ArrayList<>();
        List<RemindChildBean> mRemindsChild = new ArrayList<>();
        List<TimeLineBean> mTimeLines = new ArrayList<>();
        List<TimeLineModeBean> mTimeLineChild = new ArrayList<>();
        List<FolderBean> folders = new ArrayList<>();

        RemindBean note = RemindUntils.getInstance().selectNoteId(noteId);
        if (note == null) {
            callBack.onFailed();
            return;
        }

        mReminds.add(note);
        mRemindsChild.addAll(RemindChildUntils.getInstance().selectNoteId(noteId));

        assembleExportData(false, mOrdinarys, mStandByse, mStandBysChild,
            mReminds, mRemindsChild, mTimeLines, mTimeLineChild, folders, callBack);
    }

    /**
     * Same pattern as ExportRemindNote, for a timeline note and its chunks.
     */
    public void ExportTimeLineNote(String noteId, CallBack callBack) {

        List<OrdinaryBean> mOrdinarys = new ArrayList<>();
        List<StandBysBean> mStandByse = new ArrayList<>();
        List<StandBysChildBean> mStandBysChild = new ArrayList<>();
        List<RemindBean> mReminds = new ArrayList<>();
        List<RemindChildBean> mRemindsChild = new ArrayList<>();
        List<TimeLineBean> mTimeLines = new ArrayList<>();
        List<TimeLineModeBean> mTimeLineChild = new ArrayList<>();
        List<FolderBean> folders = new ArrayList<>();

        TimeLineBean note = TimeLineUntils.getInstance().selectNoteId(noteId);
        if (note == null) {
            callBack.onFailed();
            return;
        }

        mTimeLines.add(note);
        // An empty child list still exports the parent note on its own.
        mTimeLineChild.addAll(TimeLineChildUntils.getInstance().selectNoteId(noteId));

        assembleExportData(false, mOrdinarys, mStandByse, mStandBysChild,
            mReminds, mRemindsChild, mTimeLines, mTimeLineChild, folders, callBack);
    }



    private void assembleExportData(boolean exportWithoutPrivacy,
                                    List<OrdinaryBean> mOrdinarys,
                                    List<StandBysBean> mStandByse,
                                    List<StandBysChildBean> mStandBysChild,
                                    List<RemindBean> mReminds,
                                    List<RemindChildBean> mRemindsChild,
                                    List<TimeLineBean> mTimeLines,
                                    List<TimeLineModeBean> mTimeLineChild,
                                    List<FolderBean> folders,
                                    CallBack callBack) {

        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        JSONObject json = new JSONObject();
        // Fixed format tag plus an app label built from the installed version name; both sit at
        // the top level next to the arrays.
        json.put("data_version", "102");
        json.put("app", "haoyongbianqian-android-" + SystemUtil.getLocalVersionName(BaseApplication.getInstance()));

        JSONArray array_commNote = new JSONArray();
        List<String> content = new ArrayList<>();
        // Ids of parent notes dropped as private. A chunk is skipped when its note_id is in here,
        // whichever note kind added the id.
        List<String> privacyNotes = new ArrayList<>();

        // Null entries are skipped in every loop; ordinary notes have no privacy check, so each
        // non-null one is exported.
        for (int i = 0; i < mOrdinarys.size(); i++) {
            OrdinaryBean ordinaryBean = mOrdinarys.get(i);
            if (ordinaryBean == null) {
                continue;
            }
            content.add(mOrdinarys.get(i).getContent());
            JSONObject obj = new JSONObject();
            obj.put("note_id", ordinaryBean.getNote_id());
            // Where Util.isLocal holds for a value, a fixed fallback is written instead: an empty
            // string for text, theme1 for the theme, and off for the privacy and top flags. The
            // same pattern recurs in the loops below.
            obj.put("title", Util.isLocal(ordinaryBean.getTitle()) ? "" : ordinaryBean.getTitle());
            obj.put("content", Util.isLocal(ordinaryBean.getContent()) ? "" : ordinaryBean.getContent());
            obj.put("theme", Util.isLocal(ordinaryBean.getTheme()) ? "theme1" : ordinaryBean.getTheme());
            obj.put("privacy", Util.isLocal(ordinaryBean.getPrivacy()) ? "off" : ordinaryBean.getPrivacy());
            obj.put("top", Util.isLocal(ordinaryBean.getTop()) ? "off" : ordinaryBean.getTop());
            obj.put("top_at", ordinaryBean.getTop_at());
            obj.put("create_at", ordinaryBean.getCreate_at());
            obj.put("update_at", ordinaryBean.getUpdate_at());
            obj.put("custom_theme", ordinaryBean.getCustom_theme());
            obj.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
            obj.put("custom_style", ordinaryBean.getCustom_style());
            obj.put("parent_folder_id", ordinaryBean.getParent_folder_id());
            obj.put("folder_id", ordinaryBean.getFolder_id());
            obj.put("fold_at", ordinaryBean.getFold_at());
            array_commNote.add(obj);
        }
        json.put("common_notes", array_commNote);

        JSONArray array_toDoNote = new JSONArray();
        for (int j = 0; j < mStandByse.size(); j++) {
            StandBysBean standByBean = mStandByse.get(j);
            if (standByBean == null) {
                continue;
            }
            if (exportWithoutPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(standByBean)) {
                privacyNotes.add(standByBean.getNote_id());
                continue;
            }
            JSONObject obj = new JSONObject();
            obj.put("note_id", standByBean.getNote_id());
            obj.put("title", Util.isLocal(standByBean.getTitle()) ? "" : standByBean.getTitle());
            obj.put("theme", Util.isLocal(standByBean.getTheme()) ? "theme1" : standByBean.getTheme());
            obj.put("privacy", Util.isLocal(standByBean.getPrivacy()) ? "off" : standByBean.getPrivacy());
            obj.put("top", Util.isLocal(standByBean.getTop()) ? "off" : standByBean.getTop());
            obj.put("top_at", standByBean.getTop_at());
            obj.put("create_at", standByBean.getCreate_at());
            obj.put("update_at", standByBean.getUpdate_at());
            obj.put("custom_theme", standByBean.getCustom_theme());
            obj.put("custom_bg_color", standByBean.getCustom_bg_color());
            obj.put("custom_style", standByBean.getCustom_style());
            obj.put("parent_folder_id", standByBean.getParent_folder_id());
            obj.put("folder_id", standByBean.getFolder_id());
            obj.put("fold_at", standByBean.getFold_at());
            array_toDoNote.add(obj);
        }
        json.put("todo_notes", array_toDoNote);

        JSONArray array_toDoChild = new JSONArray();
        for (int j = 0; j < mStandBysChild.size(); j++) {
            StandBysChildBean standBysChildModeBean = mStandBysChild.get(j);
            if (standBysChildModeBean == null) {
                continue;
            }
            // Chunk of a note dropped above; it contributes neither JSON nor image references.
            if (privacyNotes.contains(standBysChildModeBean.getNote_id())) {
                continue;
            }

            content.add(standBysChildModeBean.getContent());
            // Narrows the notify list to the current user when the list is set, is not the "all"
            // marker, and lists that user's id among its comma-separated ids. The bean passed in is
            // changed in place.
            if (!StringUtils.isNull(standBysChildModeBean.getNotify_user_ids())
                && !FolderKeyUtils.all.equals(standBysChildModeBean.getNotify_user_ids())
                && ("," + standBysChildModeBean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                standBysChildModeBean.setNotify_user_ids(userMessageBean.getUser_id());
            }

            standBysChildModeBean.setCreater_id(userMessageBean.getUser_id());
            standBysChildModeBean.setCreater_username(userMessageBean.getUsername());
            standBysChildModeBean.setCreater_nickname(userMessageBean.getNickname());
            standBysChildModeBean.setDoer_id("");
            standBysChildModeBean.setDoer_nickname("");
            standBysChildModeBean.setDoer_username("");

            JSONObject obj = new JSONObject();
            obj.put("team_id", standBysChildModeBean.getTeam_id());
            obj.put("note_id", standBysChildModeBean.getNote_id());
            obj.put("content", standBysChildModeBean.getContent());
            obj.put("sort", standBysChildModeBean.getSort());
            obj.put("priority", standBysChildModeBean.getPriority());
            obj.put("create_at", standBysChildModeBean.getCreate_at());
            obj.put("top", standBysChildModeBean.getTop());
            obj.put("top_at", standBysChildModeBean.getTop_at());
            obj.put("notify_sms", standBysChildModeBean.getNotify_sms());
            obj.put("notify_desktop_popup", standBysChildModeBean.getNotify_desktop_popup());
            obj.put("notify_mobile_popup", standBysChildModeBean.getNotify_mobile_popup());
            obj.put("done", standBysChildModeBean.getDone());
            obj.put("closed", Util.isLocal(standBysChildModeBean.getClosed()) ? "off" : standBysChildModeBean.getClosed());
            obj.put("done_at", standBysChildModeBean.getDone_at());
            obj.put("creater_id", Util.isLocal(standBysChildModeBean.getCreater_id()) ? "" : standBysChildModeBean.getCreater_id());
            obj.put("creater_nickname", Util.isLocal(standBysChildModeBean.getCreater_nickname()) ? "" : standBysChildModeBean.getCreater_nickname());
            obj.put("creater_username", Util.isLocal(standBysChildModeBean.getCreater_username()) ? "" : standBysChildModeBean.getCreater_username());
            obj.put("doer_id", Util.isLocal(standBysChildModeBean.getDoer_id()) ? "" : standBysChildModeBean.getDoer_id());
            obj.put("doer_nickname", Util.isLocal(standBysChildModeBean.getDoer_nickname()) ? "" : standBysChildModeBean.getDoer_nickname());
            obj.put("doer_username", Util.isLocal(standBysChildModeBean.getDoer_username()) ? "" : standBysChildModeBean.getDoer_username());
            obj.put("constant_pattern", standBysChildModeBean.getConstant_pattern());
            obj.put("notify_user_ids", standBysChildModeBean.getNotify_user_ids());
            obj.put("notify_hour", standBysChildModeBean.getNotify_hour());
            obj.put("notify_minute", standBysChildModeBean.getNotify_minute());
            obj.put("notify_predefined_aheads", standBysChildModeBean.getNotify_predefined_aheads());
            obj.put("notify_year", standBysChildModeBean.getNotify_year());
            obj.put("notify_month", standBysChildModeBean.getNotify_month());
            obj.put("notify_day", standBysChildModeBean.getNotify_day());
            obj.put("constant_dates", standBysChildModeBean.getConstant_dates());
            obj.put("constant_days_of_week", standBysChildModeBean.getConstant_days_of_week());
            obj.put("constant_year_from", standBysChildModeBean.getConstant_year_from());
            obj.put("constant_month_from", standBysChildModeBean.getConstant_month_from());
            obj.put("constant_day_from", standBysChildModeBean.getConstant_day_from());
            obj.put("constant_over_pattern", standBysChildModeBean.getConstant_over_pattern());
            obj.put("constant_days_of_month", standBysChildModeBean.getConstant_days_of_month());
            obj.put("constant_months_of_year", standBysChildModeBean.getConstant_months_of_year());
            obj.put("constant_times", standBysChildModeBean.getConstant_times());
            obj.put("constant_year_to", standBysChildModeBean.getConstant_year_to());
            obj.put("constant_month_to", standBysChildModeBean.getConstant_month_to());
            obj.put("constant_day_to", standBysChildModeBean.getConstant_day_to());
            obj.put("constant_days_of_year", standBysChildModeBean.getConstant_days_of_year());
            obj.put("constant_at", standBysChildModeBean.getConstant_at());
            obj.put("notify_custom_aheads", standBysChildModeBean.getNotify_custom_aheads());
            array_toDoChild.add(obj);
        }
        json.put("todo_chunks", array_toDoChild);

        JSONArray array_remindNote = new JSONArray();
        for (int j = 0; j < mReminds.size(); j++) {
            RemindBean remindBean = mReminds.get(j);
            if (remindBean == null) {
                continue;
            }
            if (exportWithoutPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(remindBean)) {
                privacyNotes.add(remindBean.getNote_id());
                continue;
            }

            JSONObject obj = new JSONObject();
            obj.put("note_id", remindBean.getNote_id());
            obj.put("title", Util.isLocal(remindBean.getTitle()) ? "" : remindBean.getTitle());
            obj.put("theme", Util.isLocal(remindBean.getTheme()) ? "theme1" : remindBean.getTheme());
            obj.put("privacy", Util.isLocal(remindBean.getPrivacy()) ? "off" : remindBean.getPrivacy());
            obj.put("top", Util.isLocal(remindBean.getTop()) ? "off" : remindBean.getTop());
            obj.put("top_at", remindBean.getTop_at());
            obj.put("create_at", remindBean.getCreate_at());
            obj.put("update_at", remindBean.getUpdate_at());
            obj.put("custom_theme", remindBean.getCustom_theme());
            obj.put("parent_folder_id", remindBean.getParent_folder_id());
            obj.put("folder_id", remindBean.getFolder_id());
            obj.put("fold_at", remindBean.getFold_at());
            array_remindNote.add(obj);
        }
        json.put("remind_notes", array_remindNote);

        JSONArray array_remindChile = new JSONArray();
        for (int j = 0; j < mRemindsChild.size(); j++) {
            RemindChildBean remindChildBean = mRemindsChild.get(j);
            if (remindChildBean == null) {
                continue;
            }
            if (privacyNotes.contains(remindChildBean.getNote_id())) {
                continue;
            }

            content.add(remindChildBean.getContent());
            if (!StringUtils.isNull(remindChildBean.getRemind_user_ids())
                && !FolderKeyUtils.all.equals(remindChildBean.getRemind_user_ids())
                && ("," + remindChildBean.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                remindChildBean.setRemind_user_ids(userMessageBean.getUser_id());
            }

            JSONObject obj = new JSONObject();
            obj.put("note_id", remindChildBean.getNote_id());
            obj.put("chunk_id", remindChildBean.getChunk_id());
            obj.put("content", Util.isLocal(remindChildBean.getContent()) ? "" : remindChildBean.getContent());
            obj.put("remind_pattern", Util.isLocal(remindChildBean.getRemind_pattern()) ? "" : remindChildBean.getRemind_pattern());
            obj.put("remind_sms", Util.isLocal(remindChildBean.getRemind_sms()) ? "off" : remindChildBean.getRemind_sms());
            obj.put("remind_popup", Util.isLocal(remindChildBean.getRemind_popup()) ? "off" : remindChildBean.getRemind_popup());
            obj.put("remind_year", remindChildBean.getRemind_year());
            obj.put("remind_month", remindChildBean.getRemind_month());
            obj.put("remind_day", remindChildBean.getRemind_day());
            obj.put("remind_days_of_month", remindChildBean.getRemind_days_of_month());
            obj.put("remind_days_of_week", remindChildBean.getRemind_days_of_week());
            obj.put("remind_hour", remindChildBean.getRemind_hour());
            obj.put("remind_minute", remindChildBean.getRemind_minute());
            obj.put("remind_hour_from", remindChildBean.getRemind_hour_from());
            obj.put("remind_hour_to", remindChildBean.getRemind_hour_to());
            obj.put("remind_minute_to", remindChildBean.getRemind_minute_to());
            obj.put("remind_minute_from", remindChildBean.getRemind_minute_from());
            obj.put("remind_interval", remindChildBean.getRemind_interval());
            // Read after the narrowing above, so the JSON holds the narrowed value.
            obj.put("remind_user_ids", Util.isLocal(remindChildBean.getRemind_user_ids()) ? "" : remindChildBean.getRemind_user_ids());
            obj.put("sort", remindChildBean.getSort());
            obj.put("top", Util.isLocal(remindChildBean.getTop()) ? "off" : remindChildBean.getTop());
            obj.put("top_at", remindChildBean.getTop_at());
            obj.put("create_at", remindChildBean.getCreate_at());
            obj.put("update_at", remindChildBean.getUpdate_at());
            array_remindChile.add(obj);
        }
        json.put("remind_chunks", array_remindChile);

        JSONArray array_timeNote = new JSONArray();
        for (int j = 0; j < mTimeLines.size(); j++) {
            TimeLineBean timeLineBean = mTimeLines.get(j);
            if (timeLineBean == null) {
                continue;
            }
            // Timeline notes use the same privacy rule as the other two kinds.
            if (exportWithoutPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(timeLineBean)) {
                privacyNotes.add(timeLineBean.getNote_id());
                continue;
            }

            JSONObject obj = new JSONObject();
            obj.put("note_id", timeLineBean.getNote_id());
            obj.put("title", Util.isLocal(timeLineBean.getTitle()) ? "" : timeLineBean.getTitle());
            obj.put("theme", Util.isLocal(timeLineBean.getTheme()) ? "theme1" : timeLineBean.getTheme());
            obj.put("privacy", Util.isLocal(timeLineBean.getPrivacy()) ? "off" : timeLineBean.getPrivacy());
            obj.put("top", Util.isLocal(timeLineBean.getTop()) ? "off" : timeLineBean.getTop());
            obj.put("top_at", timeLineBean.getTop_at());
            obj.put("create_at", timeLineBean.getCreate_at());
            obj.put("update_at", timeLineBean.getUpdate_at());
            obj.put("custom_theme", timeLineBean.getCustom_theme());
            obj.put("parent_folder_id", timeLineBean.getParent_folder_id());
            obj.put("folder_id", timeLineBean.getFolder_id());
            obj.put("fold_at", timeLineBean.getFold_at());
            array_timeNote.add(obj);
        }
        json.put("timeline_notes", array_timeNote);

        JSONArray array_timeChile = new JSONArray();
        for (int j = 0; j < mTimeLineChild.size(); j++) {
            TimeLineModeBean timeLineModeBean = mTimeLineChild.get(j);
            if (timeLineModeBean == null) {
                continue;
            }
            if (privacyNotes.contains(timeLineModeBean.getNote_id())) {
                continue;
            }
            content.add(timeLineModeBean.getContent());

            // Narrows remind_user_ids exactly as for remind chunks.
            if (!StringUtils.isNull(timeLineModeBean.getRemind_user_ids())
                && !FolderKeyUtils.all.equals(timeLineModeBean.getRemind_user_ids())
                && ("," + timeLineModeBean.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                timeLineModeBean.setRemind_user_ids(userMessageBean.getUser_id());
            }

            JSONObject obj = new JSONObject();
            obj.put("note_id", timeLineModeBean.getNote_id());
            obj.put("chunk_id", timeLineModeBean.getChunk_id());
            obj.put("content", Util.isLocal(timeLineModeBean.getContent()) ? "" : timeLineModeBean.getContent());
            obj.put("remind_sms", Util.isLocal(timeLineModeBean.getRemind_sms()) ? "off" : timeLineModeBean.getRemind_sms());
            obj.put("remind_popup", Util.isLocal(timeLineModeBean.getRemind_popup()) ? "off" : timeLineModeBean.getRemind_popup());
            obj.put("remind_year", timeLineModeBean.getRemind_year());
            obj.put("remind_month", timeLineModeBean.getRemind_month());
            obj.put("remind_day", timeLineModeBean.getRemind_day());
            obj.put("remind_hour", timeLineModeBean.getRemind_hour());
            obj.put("remind_minute", timeLineModeBean.getRemind_minute());
            obj.put("remind_user_ids", Util.isLocal(timeLineModeBean.getRemind_user_ids()) ? "" : timeLineModeBean.getRemind_user_ids());
            obj.put("create_at", timeLineModeBean.getCreate_at());
            obj.put("update_at", timeLineModeBean.getUpdate_at());
            array_timeChile.add(obj);
        }
        json.put("timeline_chunks", array_timeChile);

        // Folders carry no privacy or content checks; each non-null folder is written as given.
        // Only ExportAllNote supplies any.
        JSONArray array_folders = new JSONArray();
        for (int j = 0; j < folders.size(); j++) {
            FolderBean folderBean = folders.get(j);
            if (folderBean == null) {
                continue;
            }
            JSONObject obj = new JSONObject();
            obj.put("folder_id", folderBean.getFolder_id());
            obj.put("parent_folder_id", folderBean.getParent_folder_id());
            obj.put("folder_name", folderBean.getFolder_name());
            obj.put("folder_icon", folderBean.getFolder_icon());
            obj.put("create_at", folderBean.getCreate_at());
            obj.put("fold_at", folderBean.getFold_at());
            array_folders.add(obj);
        }
        json.put("folders", array_folders);

        // File list for the no-image path; the image path collects into dowmimagelist instead.
        ArrayList<File> LogFileList = new ArrayList<>();
        // The JSON file always has the same name in KeyUtil.appFile, so each export overwrites the
        // previous one. It is written before the check below, so it exists even when that check
        // fails.
        File file = new File(KeyUtil.appFile, "text.json");
        FileUtils.saveAsFileWriter(file.getPath(), json.toJSONString());

        // Tests the parent lists as passed in, before privacy filtering, so an export whose notes
        // were all skipped as private still goes on with empty arrays. With ExportAllNote, a
        // database holding only chunk rows passes the earlier test but fails here.
        if (mOrdinarys.size() == 0
            && mStandByse.size() == 0
            && mReminds.size() == 0
            && mTimeLines.size() == 0) {
            ToastUtil.show("本地暂无便签，请添加便签后再进行导出操作");
            callBack.onFailed();
            return;
        }

        // With no images, the archive holds only the JSON file. Otherwise the download chain
        // starts at index 0 and calls compress itself when it is done.
        List<String> imgs = getImageList(content);
        if (imgs.isEmpty()) {
            LogFileList.add(file);
            compress(LogFileList,callBack);
        }else {
            downImage(imgs, 0, file,callBack);
        }
    }

    /**
     * Parses each content string as a WordContent JSON document and returns the filepath of every
     * entry whose type is 1. Paths come back without duplicates and in order of first appearance.
     * Strings for which JsonUtil.getBean returns null are skipped. Example: contents listing
     * a.png, b.png and then b.png, c.png give a.png, b.png, c.png.
     */
    private List<String> getImageList(List<String> content){
        List<String> imgs = new ArrayList<>();
        for (String cont : content) {
            WordContent wordContent = (WordContent) JsonUtil.getBean(cont, WordContent.class);
            if (wordContent == null) {
                continue;
            }
            List<WordContent.ContentBean> content1 = wordContent.getContent();
            // A document with no content list counts as having no entries.
            if (content1 == null) {
                content1 = new ArrayList<>();
            }
            for (int i = 0; i < content1.size(); i++) {
                WordContent.ContentBean contentBean = content1.get(i);
                if (contentBean.getType() == 1) {
                    if (!isExist(contentBean.getFilepath(), imgs)) {
                        imgs.add(contentBean.getFilepath());
                    }
                }
            }
        }
        return imgs;
    }

    /**
     * Handles imgs[index], then recurses for the next one, so images are processed strictly one
     * after another. Each image resolves to a file named by its path inside KeyUtil.appFile: an
     * existing file is taken at once, otherwise it is downloaded. Successes and failures both
     * advance SucceeNum, and the recursive call uses SucceeNum as the next index. When SucceeNum
     * reaches imgs.size(), the counter is reset, the JSON file is appended to dowmimagelist and
     * the list is zipped.
     */
    private void downImage(List<String> imgs, int index, File LogFile, CallBack callBack) {
        File imagePath = new File(KeyUtil.appFile, imgs.get(index));
        if (!Util.fileIsExists(imagePath)) {
            DownGoodsImage.getInstance().downGoodsImg(imgs.get(index), new DownGoodsImage.CallBack() {
                @Override
                public void onSuccess(String imgname) {

                    dowmimagelist.add(imagePath);
                    SucceeNum++;
                    // Progress for this half is index * 100 / size / 2 in integer math, so it
                    // stays below 50. Example with 4 images: indices 0 to 3 give 0, 12, 25 and 37.
                    callBack.onProgress(index * 100 / imgs.size() / 2);
                    if (SucceeNum == imgs.size()) {
                        SucceeNum = 0;
                        dowmimagelist.add(LogFile);
                        compress(dowmimagelist, callBack);
                    } else {
                        // SucceeNum now equals index + 1, the next image to handle.
                        downImage(imgs, SucceeNum, LogFile, callBack);
                    }
                }

                @Override
                public void onFailed() {
                    // A failed download is counted like a success but adds no file, so the archive
                    // simply lacks that image.
                    SucceeNum++;
                    callBack.onProgress(index * 100 / imgs.size() / 2);
                    if (SucceeNum == imgs.size()) {
                        SucceeNum = 0;
                        dowmimagelist.add(LogFile);
                        compress(dowmimagelist, callBack);
                    } else {
                        downImage(imgs, SucceeNum, LogFile, callBack);
                    }
                }
            });
        } else {
            // The file is already on disk, so it is counted and added without any download.
            dowmimagelist.add(imagePath);
            SucceeNum++;
            callBack.onProgress(index * 100 / imgs.size() / 2);
            if (SucceeNum == imgs.size()) {
                SucceeNum = 0;
                dowmimagelist.add(LogFile);
                compress(dowmimagelist, callBack);
            } else {
                downImage(imgs, SucceeNum, LogFile, callBack);
            }
        }
    }

    /**
     * Zips the given files into a new archive in KeyUtil.appFile, named by the current time in
     * milliseconds with a .hybq extension, passing a fixed password to ZipManager. The result is
     * reported through callBack, and on success the archive is also offered for sharing.
     */
    private void compress(ArrayList<File> LogFileList, CallBack callBack) {
        File exportFile = new File(KeyUtil.appFile, System.currentTimeMillis() + ".hybq");
        ZipManager.zip(LogFileList, exportFile.getPath(), "I LovE haOYonG!!", new IZipCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percentDone) {
                if (percentDone != 0) {
                    // Maps zip progress onto 50 to 100, after the image half. Example: 40 percent
                    // done reports 70. A zero value is not forwarded.
                    callBack.onProgress(50 + percentDone/2);
                }
            }

            @Override
            public void onFinish(boolean success) {
                // Clears the shared image list on both outcomes so the next export starts empty.
                if (!dowmimagelist.isEmpty()){
                    dowmimagelist.clear();
                }

                if (!success) {
                    callBack.onFailed();
                    return;
                }
                callBack.onSuccess(exportFile.getPath());
                // The caller learns the path first; sharing is attempted afterwards and may do
                // nothing if no activity is available.
                openFileThirdApp(context, exportFile.getPath());
            }
        });
    }


    /**
     * Linear equality scan over the collected paths; an empty list returns false without touching
     * img.
     */
    private boolean isExist(String img, List<String> imgs) {
        if (imgs.isEmpty()) {
            return false;
        }
        for (String s : imgs) {
            if (img.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers the file at path to other apps through a send chooser. Below Android N, and when
     * SystemUtil does not report HarmonyOS, a plain file URI is used. Otherwise the URI comes from
     * the app's FileProvider authority, which needs the file to lie under a path that provider
     * exposes. The chooser is started from the last activity tracked by ActivityManagerUtil, and
     * nothing happens when there is none or it is finishing.
     */
    public void openFileThirdApp(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show("文件不存在，请重新选择");
            return;
        }
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote.fileprovider", file);
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // A wildcard type leaves the choice open to any app handling ACTION_SEND.
        shareIntent.setType("*/*");
        Intent chooser = Intent.createChooser(shareIntent, "分享");
        // From Lollipop on, the chooser opens as a new document; older versions get a new task
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!(ActivityManagerUtil.getInstance().getLastActivity() == null
            || ActivityManagerUtil.getInstance().getLastActivity().isFinishing())) {
            ActivityManagerUtil.getInstance().getLastActivity().startActivity(chooser);
        }
    }

    /**
     * Opens AccountActivity from the last tracked activity, which serves as both the intent's
     * context and the launcher, so that activity must be non-null when this is called.
     */
    public void gotAccActivity(){
        Activity lastActivity = ActivityManagerUtil.getInstance().getLastActivity();
        Intent intent = new Intent(lastActivity, AccountActivity.class);
        lastActivity.startActivity(intent);
    }

    /**
     * Receives export progress and the final outcome.
     */
    public interface CallBack {
        /**
         * Values below 50 come from image handling and 50 to 100 from zipping; an export with no
         * images reports only the zip half.
         */
        void onProgress(int progress);

        /**
         * Called when there is no data, when a single note is missing, or when zipping fails.
         */
        void onFailed();

        /**
         * Path of the finished archive inside KeyUtil.appFile.
         */
        void onSuccess(String path);
    }
}
