/*
 * Migrates locally stored notes for the current user through a lazily created singleton with two
 * one-shot routines, each of which ends by setting a per-user "already updated" flag.
 * updateOldData fills folder ids on the sync-data rows of four note tables and splits the single
 * popup switch of to-do, reminder and timeline child items into mobile and desktop switches.
 * loadFileData works on a background thread. It reads every table, calls GreenDaoHelper.updateDao
 * with a name built from the user id, writes the rows back, and then imports a per-user JSON text
 * file. For logged-in users both routines check and set the same UserDataBean field, so whichever
 * runs first for a user also decides whether the other does its work.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.alarmtime.ReSetAlarmTimeUntils;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.NoteUpdateModel;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserDataBean;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.database.UserDataUtils;
import com.solbeto.aiyanote.greendao.GreenDaoHelper;
import com.solbeto.aiyanote.key.KeyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoteDataHelper {
    /**
     * Set on the first getInstance call; the class keeps no other state.
     */
    private static NoteDataHelper instance;

    /**
     * Creates the instance with a plain null check and no locking.
     */
    public static NoteDataHelper getInstance() {
        if (instance == null) {
            instance = new NoteDataHelper();
        }
        return instance;
    }

    /**
     * Returns early once the flag is set, and sets the flag only after every table below has been
     * written. A logged-in user with no UserDataBean row counts as not yet migrated.
     */
    public void updateOldData() {
        if (RoleCheckUtil.isAnonymity()) {
            // For anonymous use the flag comes from SPUtil with a default of false, so a device
            // that never stored it runs the migration.
            if (SPUtil.getBoolean(KeyUtil.update_old_version_anonymity_data, false)) {
                return;
            }
        } else {
            UserDataBean userDataBean = UserDataUtils.getInstance().selectUserByUserId(RoleCheckUtil.getUserId());
            if (userDataBean != null && userDataBean.getUpdate_old_version_anonymity_data()) {
                return;
            }
        }
        // All seven lists are fetched up front, before any of the updates below run.
        List<OrdinaryBean> ordinaryBeans = OrdinaryUntils.getInstance().selectSyncData();
        List<StandBysBean> standBysBeans = StandByUntils.getInstance().selectSyncData();
        List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectSyncData();
        List<RemindBean> remindBeans = RemindUntils.getInstance().selectSyncData();
        List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectSyncData();
        List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().selectSyncData();
        List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectSyncData();

        // Each note takes parent_folder_id and folder_id from the NoteWithinFolderBean found by
        // its note id and the type string, here "common_note". Notes with no such link keep their
        // folder fields but are still passed to updateInTx.
        for (int i = 0; i < ordinaryBeans.size(); i++) {
            OrdinaryBean ordinaryBean = ordinaryBeans.get(i);
            NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().getNoteWithinFolderByNoteId(ordinaryBean.getNote_id(), "common_note");
            if (noteWithinFolderBean != null) {
                ordinaryBean.setParent_folder_id(noteWithinFolderBean.getParent_folder_id());
                ordinaryBean.setFolder_id(noteWithinFolderBean.getFolder_id());
            }
        }
        OrdinaryUntils.getInstance().updateInTx(ordinaryBeans);
        for (int i = 0; i < standBysBeans.size(); i++) {
            StandBysBean standBysBean = standBysBeans.get(i);
            NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().getNoteWithinFolderByNoteId(standBysBean.getNote_id(), "todo_note");
            if (noteWithinFolderBean != null) {
                standBysBean.setParent_folder_id(noteWithinFolderBean.getParent_folder_id());
                standBysBean.setFolder_id(noteWithinFolderBean.getFolder_id());
            }
        }
        StandByUntils.getInstance().updateInTx(standBysBeans);
        for (int i = 0; i < remindBeans.size(); i++) {
            RemindBean remindBean = remindBeans.get(i);
            NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().getNoteWithinFolderByNoteId(remindBean.getNote_id(), "remind_note");
            if (noteWithinFolderBean != null) {
                remindBean.setParent_folder_id(noteWithinFolderBean.getParent_folder_id());
                remindBean.setFolder_id(noteWithinFolderBean.getFolder_id());
            }
        }
        RemindUntils.getInstance().updateInTx(remindBeans);
        for (int i = 0; i < timeLineBeans.size(); i++) {
            TimeLineBean timeLineBean = timeLineBeans.get(i);
            NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().getNoteWithinFolderByNoteId(timeLineBean.getNote_id(), "timeline_note");
            if (noteWithinFolderBean != null) {
                timeLineBean.setParent_folder_id(noteWithinFolderBean.getParent_folder_id());
                timeLineBean.setFolder_id(noteWithinFolderBean.getFolder_id());
            }
        }
        TimeLineUntils.getInstance().updateInTx(timeLineBeans);

        // For to-do child items, priority is reset to "nuni" on every row, and notify_popup is
        // split into mobile and desktop switches. Only the exact string "on" turns both on. A
        // value StringUtils.isNull accepts, "ON", or any other text gives "off" for both.
        for (int i = 0; i < standBysChildBeans.size(); i++) {
            StandBysChildBean data = standBysChildBeans.get(i);
            String notify_popup = data.getNotify_popup();
            data.setPriority("nuni");
            if (StringUtils.isNull(notify_popup)) {
                data.setNotify_mobile_popup("off");
                data.setNotify_desktop_popup("off");
            } else {
                if ("on".equals(notify_popup)) {
                    data.setNotify_mobile_popup("on");
                    data.setNotify_desktop_popup("on");
                } else {
                    data.setNotify_mobile_popup("off");
                    data.setNotify_desktop_popup("off");
                }
            }
        }
        StandByChildUntils.getInstance().updateInTx(standBysChildBeans);
        // Reminder child items get the same on/off split from remind_popup, but their priority is
        // left as stored.
        for (int i = 0; i < remindChildBeans.size(); i++) {
            RemindChildBean data = remindChildBeans.get(i);
            String remind_popup = data.getRemind_popup();
            if (StringUtils.isNull(remind_popup)) {
                data.setRemind_mobile_popup("off");
                data.setRemind_desktop_popup("off");
            } else {
                if ("on".equals(remind_popup)) {
                    data.setRemind_mobile_popup("on");
                    data.setRemind_desktop_popup("on");
                } else {
                    data.setRemind_mobile_popup("off");
                    data.setRemind_desktop_popup("off");
                }
            }
        }
        RemindChildUntils.getInstance().updateInTx(remindChildBeans);
        // Timeline child items split remind_popup the same way. Priority is set to "nuni" only in
        // the branch where remind_popup is not null, so a row whose remind_popup
        // StringUtils.isNull accepts keeps its stored priority.
        for (int i = 0; i < timeLineModeBeans.size(); i++) {
            TimeLineModeBean data = timeLineModeBeans.get(i);
            String remind_popup = data.getRemind_popup();
            if (StringUtils.isNull(remind_popup)) {
                data.setRemind_mobile_popup("off");
                data.setRemind_desktop_popup("off");
            } else {
                if ("on".equals(remind_popup)) {
                    data.setRemind_mobile_popup("on");
                    data.setRemind_desktop_popup("on");
                } else {
                    data.setRemind_mobile_popup("off");
                    data.setRemind_desktop_popup("off");
                }
                data.setPriority("nuni");
            }
        }
        TimeLineChildUntils.getInstance().updateInTx(timeLineModeBeans);

        // The flag is written last, so an exception thrown by any update above leaves it unset and
        // the whole migration runs again on the next call.
        if (RoleCheckUtil.isAnonymity()) {
            SPUtil.putBoolean(KeyUtil.update_old_version_anonymity_data, true);
        } else {
            // The row is looked up again here. A missing row is built from RoleCheckUtil's name
            // and id, with the current time as login_at, before the flag is set and the row is
            // saved through insert.
            UserDataBean userDataBean = UserDataUtils.getInstance().selectUserByUserId(RoleCheckUtil.getUserId());
            if (userDataBean == null) {
                userDataBean = new UserDataBean();
                userDataBean.setUsername(RoleCheckUtil.getUserName());
                userDataBean.setUser_id(RoleCheckUtil.getUserId());
                userDataBean.setLogin_at(System.currentTimeMillis());
            }
            userDataBean.setUpdate_old_version_anonymity_data(true);
            UserDataUtils.getInstance().insert(userDataBean);
        }


    }


    /**
     * Returns at once and does the work on a new plain Thread, so finishedCallBack.onFinished runs
     * on that thread, not the caller's. The callback fires after the file step finishes, whether
     * it succeeded or failed. user_id builds the database name and the import file name, and is
     * also stamped onto to-do child items.
     */
    public void loadFileData(Context context, String user_id, FinishedCallBack finishedCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Creator name fields default to the empty string when SPUtil holds no value; they
                // are written onto to-do child items below.
                String creater_username = SPUtil.getString(KeyUtil.username, "");
                String creater_nickname = SPUtil.getString(KeyUtil.nickname, "");
                // Every table is read in full here, before updateDao, and the same list objects
                // are written back after it.
                List<FolderBean> folderBeans = FolderBeanUntils.getInstance().selectAll();
                List<NoteUpdateModel> noteUpdateModels = NoteUpdateModelUtils.getInstance().selectAll();
                List<NoteWithinFolderBean> noteWithinFolderBeans = NoteWithinFolderBeanUntils.getInstance().selectAll();
                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectAll();
                List<OrdinaryBean> ordinaryBeans = OrdinaryUntils.getInstance().selectAll();
                List<StandBysBean> standBysBeans = StandByUntils.getInstance().selectAll();
                List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectAll();
                List<RemindBean> remindBeans = RemindUntils.getInstance().selectAll();
                List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectAll();
                List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().selectAll();
                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectAll();
                List<RecycleNoteBean> recycleNoteBeans = RecycleNoteUntils.getInstance().selectAll();
                // Sits between the reads and the writes and passes a name built from user_id; for
                // example, user "42" gives "42_database". Keep any new table's selectAll above
                // this line and its insert below it, as the others are.
                GreenDaoHelper.getInstance().updateDao(context, BaseApplication.getInstance().getDaoSession(), user_id + "_database");
                // Each list is written back through insertInTx, except reminder and timeline child
                // items, which go through insertList.
                FolderBeanUntils.getInstance().insertInTx(folderBeans);
                NoteUpdateModelUtils.getInstance().insertInTx(noteUpdateModels);
                NoteWithinFolderBeanUntils.getInstance().insertInTx(noteWithinFolderBeans);
                OperatingRecordUntils.getInstance().insertInTx(operatingRecordBeans);
                OrdinaryUntils.getInstance().insertInTx(ordinaryBeans);
                StandByUntils.getInstance().insertInTx(standBysBeans);
                // Only to-do child items are changed before they are written back; the other
                // tables are written as read. Null entries are skipped by this loop.
                for (StandBysChildBean standBysChildBean : standBysChildBeans) {
                    if (standBysChildBean == null) {
                        continue;
                    }
                    standBysChildBean.setCreater_id(user_id);
                    standBysChildBean.setCreater_nickname(creater_nickname);
                    standBysChildBean.setCreater_username(creater_username);
                    // Doer fields are overwritten only for items that NoteJudgeUtils.isDone
                    // accepts; other items keep their stored doer fields.
                    if (NoteJudgeUtils.isDone(standBysChildBean)) {
                        standBysChildBean.setDoer_id(user_id);
                        standBysChildBean.setDoer_nickname(creater_nickname);
                        standBysChildBean.setDoer_username(creater_username);
                    }
                    // String.replace swaps every occurrence of the literal "0000" for user_id.
                    // With user "42", "0000,17" becomes "42,17". Values that StringUtils.isNull
                    // accepts are left alone.
                    if (!StringUtils.isNull(standBysChildBean.getNotify_user_ids())) {
                        if (standBysChildBean.getNotify_user_ids().contains("0000")) {
                            standBysChildBean.setNotify_user_ids(standBysChildBean.getNotify_user_ids().replace("0000", user_id));
                        }
                    }
                }
                StandByChildUntils.getInstance().insertInTx(standBysChildBeans);
                RemindUntils.getInstance().insertInTx(remindBeans);
                RemindChildUntils.getInstance().insertList(remindChildBeans);
                TimeLineUntils.getInstance().insertInTx(timeLineBeans);
                TimeLineChildUntils.getInstance().insertList(timeLineModeBeans);
                RecycleNoteUntils.getInstance().insertInTx(recycleNoteBeans);
                // Looked up by the user_id argument. The two log lines record whether a row exists
                // and, if it does, its flag.
                UserDataBean userDataBean = UserDataUtils.getInstance().selectUserByUserId(user_id);
                LogUtil.i("修改数据中：\n本地是否存在用户数据：" + (userDataBean != null));
                if (userDataBean != null) {
                    LogUtil.i("修改数据中：\n本地数据是否已经修改过：" + userDataBean.getUpdate_old_version_anonymity_data());
                }
                // The file import runs until it succeeds once per user, because the flag is set at
                // the end of this method unless the import failed.
                if (userDataBean == null || !userDataBean.getUpdate_old_version_anonymity_data()) {
                    // The file sits under KeyUtil.DateFile and is named after the user, for
                    // example "42.txt". When no such file exists, nothing is imported but the flag
                    // is still set below.
                    File file = new File(KeyUtil.DateFile, user_id + ".txt");
                    LogUtil.i("修改数据中：\n本地是否存在用户数据文件：" + file.exists());
                    if (file.exists()) {
                        // This is a labelled block, so break readFile jumps to the statement after
                        // the try. That is how empty content leaves without reaching the return in
                        // the catch.
                        readFile:
                        try {
                            // Everything from the read through the last insert sits inside this
                            // one try, so an exception at any step, including the file read, goes
                            // to the catch.
                            String fileContent = FileUtils.readTxtFile(file.getPath());
                            // Empty content: nothing to import, the file is still deleted below
                            if (Util.isLocal(fileContent)) {
                                break readFile;
                            }
                            List<OrdinaryBean> file_ordinaryBeans = new ArrayList<>();
                            List<StandBysBean> file_standBysBeans = new ArrayList<>();
                            List<StandBysChildBean> file_standBysChildBeans = new ArrayList<>();
                            List<RemindBean> file_remindBeans = new ArrayList<>();
                            List<RemindChildBean> file_remindChildBeans = new ArrayList<>();
                            List<TimeLineBean> file_timeLineBeans = new ArrayList<>();
                            List<TimeLineModeBean> file_timeLineModeBeans = new ArrayList<>();
                            // Called before any JSON is parsed, so it has already run even when
                            // parsing below throws.
                            ReSetAlarmTimeUntils.getInstance().ReCancelRemind();
                            List<RecycleNoteBean> file_recycleNoteBeans = new ArrayList<>();
                            List<OperatingRecordBean> file_operatingRecordBeans = new ArrayList<>();
                            List<FolderBean> file_folderBeans = new ArrayList<>();
                            List<NoteWithinFolderBean> file_noteWithinFolderBeans = new ArrayList<>();

                            // The content must parse as a JSON object, or parseObject throws into
                            // the catch. Each key holds a JSON array, and fastjson's getString
                            // returns null for a missing key. The operating-record key is
                            // "operatingRecordBeansjson", unlike the short names of the other
                            // keys.
                            JSONObject jsonObject = JSONObject.parseObject(fileContent);
                            String ordinarycontentjson = jsonObject.getString("ordinary");
                            String standycontentjson = jsonObject.getString("standy");
                            String standychildcontentjson = jsonObject.getString("standychild");
                            String remindcontentjson = jsonObject.getString("remind");
                            String remindchildcontentjson = jsonObject.getString("remindchild");
                            String timelinecontentjson = jsonObject.getString("timeline");
                            String timelinechildcontentjson = jsonObject.getString("timelinechild");
                            String recycleNoteBeanjson = jsonObject.getString("recycleNote");
                            String operatingRecordBeansjson = jsonObject.getString("operatingRecordBeansjson");
                            String folderBeanjson = jsonObject.getString("folder");
                            String noteWithinFolderBeanjson = jsonObject.getString("noteWithinFolder");
                            // Each section is parsed only when its string passes the !Util.isLocal
                            // check. Elements for which JsonUtil.getBean returns null are dropped.
                            if (!Util.isLocal(folderBeanjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(folderBeanjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    FolderBean folderBean = (FolderBean) JsonUtil.getBean(jsonArray.getString(i), FolderBean.class);
                                    if (folderBean != null) {
                                        file_folderBeans.add(folderBean);
                                    }
                                }
                            }
                            if (!Util.isLocal(noteWithinFolderBeanjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(noteWithinFolderBeanjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    NoteWithinFolderBean noteWithinFolderBean = (NoteWithinFolderBean) JsonUtil.getBean(jsonArray.getString(i), NoteWithinFolderBean.class);
                                    if (noteWithinFolderBean != null) {
                                        file_noteWithinFolderBeans.add(noteWithinFolderBean);
                                    }
                                }
                            }
                            // File folders and note-folder links are applied with updateInTx, not
                            // inserted. They run before the note sections so that the
                            // getNoteWithinFolderByNoteId lookups below happen after these links
                            // are written.
                            FolderBeanUntils.getInstance().updateInTx(file_folderBeans);
                            NoteWithinFolderBeanUntils.getInstance().updateInTx(file_noteWithinFolderBeans);
                            // A note, to-do, reminder or timeline row is kept only if
                            // StringUtils.isNull accepts its server_id or its standbyString2. A
                            // row with server_id "s1" and a null standbyString2 is imported; one
                            // with server_id "s1" and standbyString2 "x" is skipped.
                            if (!Util.isLocal(ordinarycontentjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(ordinarycontentjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    OrdinaryBean ordinaryBean = (OrdinaryBean) JsonUtil.getBean(jsonArray.getString(i), OrdinaryBean.class);
                                    if (ordinaryBean != null) {
                                        if (StringUtils.isNull(ordinaryBean.getServer_id()) || StringUtils.isNull(ordinaryBean.getStandbyString2())) {
                                            // Folder ids come from the link stored in the database
                                            // for this note id and "common_note", not from the
                                            // file row. With no link, the values parsed from the
                                            // file stay.
                                            NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().getNoteWithinFolderByNoteId(ordinaryBean.getNote_id(), "common_note");
                                            if (noteWithinFolderBean != null) {
                                                ordinaryBean.setParent_folder_id(noteWithinFolderBean.getParent_folder_id());
                                                ordinaryBean.setFolder_id(noteWithinFolderBean.getFolder_id());
                                            }
                                            file_ordinaryBeans.add(ordinaryBean);
                                        }
                                    }
                                }
                            }
                            if (!Util.isLocal(standycontentjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(standycontentjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    StandBysBean standBysBean = (StandBysBean) JsonUtil.getBean(jsonArray.getString(i), StandBysBean.class);
                                    if (standBysBean != null) {
                                        if (StringUtils.isNull(standBysBean.getServer_id()) || StringUtils.isNull(standBysBean.getStandbyString2())) {
                                            NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().getNoteWithinFolderByNoteId(standBysBean.getNote_id(), "todo_note");
                                            if (noteWithinFolderBean != null) {
                                                standBysBean.setParent_folder_id(noteWithinFolderBean.getParent_folder_id());
                                                standBysBean.setFolder_id(noteWithinFolderBean.getFolder_id());
                                            }
                                            file_standBysBeans.add(standBysBean);
                                        }
                                    }
                                }
                            }
                            // Kept to-do child items get priority "nuni" and the same on/off split
                            // as in updateOldData. Creator fields are not stamped here, unlike the
                            // rows copied earlier in this method.
                            if (!Util.isLocal(standychildcontentjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(standychildcontentjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    StandBysChildBean standBysChildBean = (StandBysChildBean) JsonUtil.getBean(jsonArray.getString(i), StandBysChildBean.class);
                                    if (standBysChildBean != null) {
                                        if (StringUtils.isNull(standBysChildBean.getServer_id()) || StringUtils.isNull(standBysChildBean.getStandbyString2())) {
                                            standBysChildBean.setPriority("nuni");
                                            String notify_popup = standBysChildBean.getNotify_popup();
                                            if (StringUtils.isNull(notify_popup)) {
                                                standBysChildBean.setNotify_mobile_popup("off");
                                                standBysChildBean.setNotify_desktop_popup("off");
                                            } else {
                                                if ("on".equals(notify_popup)) {
                                                    standBysChildBean.setNotify_mobile_popup("on");
                                                    standBysChildBean.setNotify_desktop_popup("on");
                                                } else {
                                                    standBysChildBean.setNotify_mobile_popup("off");
                                                    standBysChildBean.setNotify_desktop_popup("off");
                                                }
                                            }
                                            file_standBysChildBeans.add(standBysChildBean);
                                        }
                                    }
                                }
                            }
                            // Reminder notes use the same filter and folder copy, looked up with
                            // "remind_note".
                            if (!Util.isLocal(remindcontentjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(remindcontentjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    RemindBean remindBean = (RemindBean) JsonUtil.getBean(jsonArray.getString(i), RemindBean.class);
                                    if (remindBean != null) {
                                        if (StringUtils.isNull(remindBean.getServer_id()) || StringUtils.isNull(remindBean.getStandbyString2())) {
                                            NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().getNoteWithinFolderByNoteId(remindBean.getNote_id(), "remind_note");
                                            if (noteWithinFolderBean != null) {
                                                remindBean.setParent_folder_id(noteWithinFolderBean.getParent_folder_id());
                                                remindBean.setFolder_id(noteWithinFolderBean.getFolder_id());
                                            }
                                            file_remindBeans.add(remindBean);
                                        }
                                    }
                                }
                            }
                            // Kept reminder child items get the on/off split from remind_popup;
                            // their priority is not touched.
                            if (!Util.isLocal(remindchildcontentjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(remindchildcontentjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    RemindChildBean remindChildBean = (RemindChildBean) JsonUtil.getBean(jsonArray.getString(i), RemindChildBean.class);
                                    if (remindChildBean != null) {
                                        if (StringUtils.isNull(remindChildBean.getServer_id()) || StringUtils.isNull(remindChildBean.getStandbyString2())) {
                                            String remind_popup = remindChildBean.getRemind_popup();
                                            if (StringUtils.isNull(remind_popup)) {
                                                remindChildBean.setRemind_mobile_popup("off");
                                                remindChildBean.setRemind_desktop_popup("off");
                                            } else {
                                                if ("on".equals(remind_popup)) {
                                                    remindChildBean.setRemind_mobile_popup("on");
                                                    remindChildBean.setRemind_desktop_popup("on");
                                                } else {
                                                    remindChildBean.setRemind_mobile_popup("off");
                                                    remindChildBean.setRemind_desktop_popup("off");
                                                }
                                            }
                                            file_remindChildBeans.add(remindChildBean);
                                        }
                                    }
                                }
                            }
                            // Timeline notes use the same filter and folder copy, looked up with
                            // "timeline_note".
                            if (!Util.isLocal(timelinecontentjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(timelinecontentjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    TimeLineBean timeLineBean = (TimeLineBean) JsonUtil.getBean(jsonArray.getString(i), TimeLineBean.class);
                                    if (timeLineBean != null) {
                                        if (StringUtils.isNull(timeLineBean.getServer_id()) || StringUtils.isNull(timeLineBean.getStandbyString2())) {
                                            NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().getNoteWithinFolderByNoteId(timeLineBean.getNote_id(), "timeline_note");
                                            if (noteWithinFolderBean != null) {
                                                timeLineBean.setParent_folder_id(noteWithinFolderBean.getParent_folder_id());
                                                timeLineBean.setFolder_id(noteWithinFolderBean.getFolder_id());
                                            }
                                            file_timeLineBeans.add(timeLineBean);
                                        }
                                    }
                                }
                            }
                            // Here every kept timeline child item gets priority "nuni", whatever
                            // remind_popup holds.
                            if (!Util.isLocal(timelinechildcontentjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(timelinechildcontentjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    TimeLineModeBean timeLineModeBean = (TimeLineModeBean) JsonUtil.getBean(jsonArray.getString(i), TimeLineModeBean.class);
                                    if (timeLineModeBean != null) {
                                        if (StringUtils.isNull(timeLineModeBean.getServer_id()) || StringUtils.isNull(timeLineModeBean.getStandbyString2())) {
                                            timeLineModeBean.setPriority("nuni");
                                            String remind_popup = timeLineModeBean.getRemind_popup();
                                            if (StringUtils.isNull(remind_popup)) {
                                                timeLineModeBean.setRemind_mobile_popup("off");
                                                timeLineModeBean.setRemind_desktop_popup("off");
                                            } else {
                                                if ("on".equals(remind_popup)) {
                                                    timeLineModeBean.setRemind_mobile_popup("on");
                                                    timeLineModeBean.setRemind_desktop_popup("on");
                                                } else {
                                                    timeLineModeBean.setRemind_mobile_popup("off");
                                                    timeLineModeBean.setRemind_desktop_popup("off");
                                                }
                                            }
                                            file_timeLineModeBeans.add(timeLineModeBean);
                                        }
                                    }
                                }
                            }
                            // Recycle-bin rows are taken without the server_id and standbyString2
                            // filter.
                            if (!Util.isLocal(recycleNoteBeanjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(recycleNoteBeanjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    RecycleNoteBean recycleNoteBean = (RecycleNoteBean) JsonUtil.getBean(jsonArray.getString(i), RecycleNoteBean.class);
                                    if (recycleNoteBean != null) {
                                        file_recycleNoteBeans.add(recycleNoteBean);
                                    }
                                }
                            }
                            // Operating records are also taken without the filter, read from the
                            // "operatingRecordBeansjson" key.
                            if (!Util.isLocal(operatingRecordBeansjson)) {
                                JSONArray jsonArray = JSONArray.parseArray(operatingRecordBeansjson);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    OperatingRecordBean operatingRecordBean = (OperatingRecordBean) JsonUtil.getBean(jsonArray.getString(i), OperatingRecordBean.class);
                                    if (operatingRecordBean != null) {
                                        file_operatingRecordBeans.add(operatingRecordBean);
                                    }
                                }
                            }
                            // Inserts start only after every section has parsed, so a parse error
                            // in any section writes none of these tables. The folder updates above
                            // have already run by then.
                            OrdinaryUntils.getInstance().insertInTx(file_ordinaryBeans);
                            StandByUntils.getInstance().insertInTx(file_standBysBeans);
                            StandByChildUntils.getInstance().insertInTx(file_standBysChildBeans);
                            RemindUntils.getInstance().insertInTx(file_remindBeans);
                            RemindChildUntils.getInstance().insertList(file_remindChildBeans);
                            TimeLineUntils.getInstance().insertInTx(file_timeLineBeans);
                            TimeLineChildUntils.getInstance().insertList(file_timeLineModeBeans);
                            RecycleNoteUntils.getInstance().insertInTx(file_recycleNoteBeans);
                            OperatingRecordUntils.getInstance().insertInTx(file_operatingRecordBeans);
                        } catch (Exception e) {
                            // The caught exception is logged only as a fixed message; its details
                            // are not recorded.
                            LogUtil.i("读取文件失败");
                            // A failed import keeps the file and leaves the flag unset, so the
                            // next call imports it again.
                            finishedCallBack.onFinished();
                            return;
                        }
                        // Reached after a full import and after empty content.
                        file.delete();
                    }
                }
                // The flag is set whether or not a file existed, unless its import failed, so
                // later calls skip the file step for this user.
                if (userDataBean == null) {
                    // A missing row is created from RoleCheckUtil's name and id, not from the
                    // user_id argument, with the current time as login_at.
                    userDataBean = new UserDataBean();
                    userDataBean.setUsername(RoleCheckUtil.getUserName());
                    userDataBean.setUser_id(RoleCheckUtil.getUserId());
                    userDataBean.setLogin_at(System.currentTimeMillis());
                }
                userDataBean.setUpdate_old_version_anonymity_data(true);
                UserDataUtils.getInstance().insert(userDataBean);
                // This is the success-path callback, reached after the user row is saved; the
                // failure path calls it from the catch instead.
                finishedCallBack.onFinished();
            }
        }).start();
    }

}
