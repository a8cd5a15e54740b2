/*
 * Backs up and restores the local note database for each user, then pushes local note changes to a
 * server. LoadUserDate serializes every table into one JSON file named after a user id, swaps in
 * the file of the incoming user when the id changes, and re-arms alarms. When Util.isVip() is true
 * it continues into SyncHttp, which uploads referenced images one at a time and then runs LoadNote
 * over ordinary, standby, remind and timeline notes in that order. The walk is driven by
 * callbacks: successNum is the shared cursor, four Complete flags mark finished categories, and
 * sendMessage chooses the next category.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.alarmtime.ReSetAlarmTimeUntils;
import com.solbeto.aiyanote.bean.FolderBean;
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
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.FolderBeanUntils;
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
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateful helper: the cursor, the four flags and callBack are instance fields, so two overlapping
 * sync runs on the same instance would read and overwrite each other's progress. Each chain step
 * ends by calling the next step itself, so there is no queue or loop that a caller drives.
 */
public class LoadDateUtils {

    /**
     * Application context passed in by getInstance; compressImage hands it to ailiOss, which uses
     * it for the network check and the OSS upload.
     */
    private Context context;
    private static LoadDateUtils instance;
    /**
     * Cursor into the note list of the category being synced. It is incremented once per note,
     * whether its request succeeded, failed or was skipped. It is then used as the index of the
     * next note, and reset to 0 when a category or the image upload chain finishes. Each category
     * reads its first note at index 0 and later ones at successNum, so the value must be 0 when
     * LoadNote begins.
     */
    private int successNum = 0;
    /**
     * Per-category completion flags. LoadNote resets all four and at once sets the flag of any
     * category whose list is empty; the Load chains set theirs when successNum reaches the list
     * size. sendMessage checks the standby, remind and timeline flags, in that order, to pick the
     * next category.
     */
    private boolean commComplete = false;
    private boolean StandByComplete = false;
    private boolean RemindConmplete = false;
    private boolean TimelineComplete = false;
    /**
     * Receives progress from 20 to 90 while a restore file is parsed, and 100 when the whole run
     * ends. LoadUserDate stores it, so a direct SyncHttp call depends on an earlier LoadUserDate
     * having set it.
     */
    CallBack callBack;

    /**
     * Instances built here do not share successNum, the flags or callBack with the instance that
     * getInstance returns.
     */
    public LoadDateUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance on the first call, with the application object as context; each later
     * call returns that same object together with its progress state.
     */
    public static LoadDateUtils getInstance() {
        LogUtil.i("-----------加载数据----------");
        if (instance == null) {
            instance = new LoadDateUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    //保存数据
    public void LoadUserDate(Activity activity, String user_id, CallBack callBack) {
        // The callback is stored first because the progress calls below and the sync started at
        // the end both report through it. last_user_id is the id this method saved during the
        // previous account switch, and user_id is the account now signing in.
        this.callBack = callBack;
        String last_user_id = SPUtil.getString(KeyUtil.user_id);
        // Every table is read and serialized before anything is deleted, so the backup written
        // below holds the rows as they were before the switch.
        String ord_json = JSON.toJSONString(OrdinaryUntils.getInstance().selectAll());
        String standBy_json = JSON.toJSONString(StandByUntils.getInstance().selectAll());
        String standByChild_json = JSON.toJSONString(StandByChildUntils.getInstance().selectAll());
        String remind_json = JSON.toJSONString(RemindUntils.getInstance().selectAll());
        String remindChild_json = JSON.toJSONString(RemindChildUntils.getInstance().selectAll());
        String timeline_json = JSON.toJSONString(TimeLineUntils.getInstance().selectAll());
        String timelineChild_json = JSON.toJSONString(TimeLineChildUntils.getInstance().selectAll());
        // Alarms are cancelled before the tables may be wiped or restored. The non-VIP path
        // re-arms them with ReSetRemind at the end. The VIP path re-arms them just before the
        // network sync starts.
        ReSetAlarmTimeUntils.getInstance().ReCancelRemind();
        String recycleNote_json = JSON.toJSONString(RecycleNoteUntils.getInstance().selectAll());
        String operatingRecord_json = JSON.toJSONString(OperatingRecordUntils.getInstance().selectAll());
        String folder_json = JSON.toJSONString(FolderBeanUntils.getInstance().selectAll());
        String noteWithinFolder_json = JSON.toJSONString(NoteWithinFolderBeanUntils.getInstance().selectAll());
        // backup_json maps a fixed key for each table to that table's row array. The restore
        // branch reads the same keys back, so renaming a key here also means renaming it there.
        JSONObject backup_json = new JSONObject();
        // Util.isLocal is applied to the serialized text of a whole table. When it returns true,
        // that table's key is left out of the backup.
        if (!Util.isLocal(ord_json))
            backup_json.put("ordinary", JSONArray.parseArray(ord_json));
        if (!Util.isLocal(standBy_json))
            backup_json.put("standy", JSONArray.parseArray(standBy_json));
        if (!Util.isLocal(standByChild_json))
            backup_json.put("standychild", JSONArray.parseArray(standByChild_json));
        if (!Util.isLocal(remind_json))
            backup_json.put("remind", JSONArray.parseArray(remind_json));
        if (!Util.isLocal(remindChild_json))
            backup_json.put("remindchild", JSONArray.parseArray(remindChild_json));
        if (!Util.isLocal(timeline_json))
            backup_json.put("timeline", JSONArray.parseArray(timeline_json));
        if (!Util.isLocal(timelineChild_json))
            backup_json.put("timelinechild", JSONArray.parseArray(timelineChild_json));
        if (!Util.isLocal(recycleNote_json))
            backup_json.put("recycleNote", JSONArray.parseArray(recycleNote_json));
        if (!Util.isLocal(operatingRecord_json))
            backup_json.put("operatingRecordBeansjson", JSONArray.parseArray(operatingRecord_json));
        if (!Util.isLocal(recycleNote_json))
            backup_json.put("recycleNote", JSONArray.parseArray(recycleNote_json));
        if (!Util.isLocal(operatingRecord_json))
            backup_json.put("operatingRecordBeansjson", JSONArray.parseArray(operatingRecord_json));
        if (!Util.isLocal(folder_json))
            backup_json.put("folder", JSONArray.parseArray(folder_json));
        if (!Util.isLocal(noteWithinFolder_json))
            backup_json.put("noteWithinFolder", JSONArray.parseArray(noteWithinFolder_json));


        // Same account as last time, with both ids passing the Util.isLocal check: only that
        // account's backup file is refreshed, and the tables are not touched. Example: saved id 42
        // and user_id 42 writes 42.txt and restores nothing. Every other case, including an empty
        // or missing id on either side, goes to the switch branch.
        if (!Util.isLocal(last_user_id) && !Util.isLocal(user_id) && last_user_id.equals(user_id)) {
            // Without storage permission nothing is written, and the method goes straight on to
            // the steps after the switch.
            if (SystemUtil.getStoragePermission(activity)) {
                // The file is placed directly under KeyUtil.DateFile and named with the id plus
                // .txt, so each account has one backup file that is overwritten on each call.
                FileUtils.saveAsFileWriter(new File(KeyUtil.DateFile, last_user_id + ".txt").getPath(), backup_json.toJSONString());
            }
        } else {
            // Account switch. Without storage permission the whole switch is skipped, including
            // saving the new id, so the next call still compares against the old id and the tables
            // still hold the old rows.
            if (SystemUtil.getStoragePermission(activity)) {
                // An empty or missing saved id is replaced by "0000" before it names the file. The
                // outgoing rows therefore go to 0000.txt and never to a file whose name is only
                // the extension.
                if (TextUtils.isEmpty(SPUtil.getString(KeyUtil.user_id)))
                    SPUtil.putString(KeyUtil.user_id, "0000");
                if (SPUtil.getString(KeyUtil.user_id) == null)
                    SPUtil.putString(KeyUtil.user_id, "0000");
                // The outgoing rows are saved under the old id before the new id is stored, so
                // after the switch both accounts have a file. Example: going from 12 to 34 writes
                // 12.txt, saves 34, clears the tables and then reads 34.txt.
                FileUtils.saveAsFileWriter(new File(KeyUtil.DateFile, SPUtil.getString(KeyUtil.user_id) + ".txt").getPath(), backup_json.toJSONString());
                SPUtil.putString(KeyUtil.user_id, user_id);
                // The tables are cleared only when the previous id passed the Util.isLocal check
                // and was not "0000". When it was "0000" or empty, the current rows stay, and the
                // incoming account's file is inserted on top of them, so the two sets are merged.
                if (!Util.isLocal(last_user_id) && !last_user_id.equals("0000")) {
                    // The same eleven tables that were backed up are cleared, so the restore below
                    // starts from empty tables.
                    OrdinaryUntils.getInstance().deleteAll();
                    StandByUntils.getInstance().deleteAll();
                    StandByChildUntils.getInstance().deleteAll();
                    RemindUntils.getInstance().deleteAll();
                    RemindChildUntils.getInstance().deleteAll();
                    TimeLineUntils.getInstance().deleteAll();
                    TimeLineChildUntils.getInstance().deleteAll();
                    RecycleNoteUntils.getInstance().deleteAll();
                    OperatingRecordUntils.getInstance().deleteAll();
                    FolderBeanUntils.getInstance().deleteAll();
                    NoteWithinFolderBeanUntils.getInstance().deleteAll();
                }

                // The file for the incoming id is read even if this device never wrote one. When
                // Util.isLocal rejects the content, nothing is restored: tables cleared above stay
                // empty, and tables that were kept keep their rows.
                String read_json = FileUtils.readTxtFile(new File(KeyUtil.DateFile, user_id + ".txt").getPath());
                if (!Util.isLocal(read_json)) {
                    // Each table is first collected into its own list; nothing is inserted until
                    // every key has been parsed.
                    List<OrdinaryBean> ordinaryBeanList = new ArrayList<>();
                    List<StandBysBean> standBysBeanList = new ArrayList<>();
                    List<StandBysChildBean> standBysChildBeanList = new ArrayList<>();
                    List<RemindBean> remindBeanList = new ArrayList<>();
                    List<RemindChildBean> remindChildBeanList = new ArrayList<>();
                    List<TimeLineBean> timeLineBeanList = new ArrayList<>();
                    List<TimeLineModeBean> timeLineModeBeanList = new ArrayList<>();
                    // Alarms are cancelled again here, after the tables are cleared and before
                    // restored reminders are inserted.
                    ReSetAlarmTimeUntils.getInstance().ReCancelRemind();
                    List<RecycleNoteBean> recycleNoteBeanList = new ArrayList<>();
                    List<OperatingRecordBean> operatingRecordBeans = new ArrayList<>();
                    List<FolderBean> folderBeans = new ArrayList<>();
                    List<NoteWithinFolderBean> noteWithinFolderBeans = new ArrayList<>();

                    // Each table key is read as a string and checked with Util.isLocal before its
                    // array is parsed. Rows for which JsonUtil.getBean returns null are dropped
                    // one at a time, and the rest keep their order from the file.
                    JSONObject json = JSONObject.parseObject(read_json);
                    String ord_string = json.getString("ordinary");
                    String standBy_string = json.getString("standy");
                    String standByChild_string = json.getString("standychild");
                    String remind_string = json.getString("remind");
                    String remindChild_string = json.getString("remindchild");
                    String timeline_string = json.getString("timeline");
                    String timelineChild_string = json.getString("timelinechild");
                    String recycleNote_string = json.getString("recycleNote");
                    String operatingRecord_string = json.getString("operatingRecordBeansjson");

                    String folder_string = json.getString("folder");
                    String noteWithinFolder_String = json.getString("noteWithinFolder");
                    // Example: an ordinary array of three rows whose second row cannot be built
                    // gives a list of two, inserted in file order.
                    if (!Util.isLocal(ord_string)) {
                        JSONArray ord_array = JSONArray.parseArray(ord_string);
                        for (int i = 0; i < ord_array.size(); i++) {
                            OrdinaryBean ordinaryBean = (OrdinaryBean) JsonUtil.getBean(ord_array.getString(i), OrdinaryBean.class);
                            if (ordinaryBean != null)
                                ordinaryBeanList.add(ordinaryBean);
                        }
                    }
                    // Progress goes up in steps of 10, from 20 to 90, after each table is parsed
                    // and before any row is inserted. 100 is reported only at the very end of
                    // LoadUserDate or of the network sync.
                    callBack.onSuccess(20);

                    if (!Util.isLocal(standBy_string)) {
                        JSONArray standBy_array = JSONArray.parseArray(standBy_string);
                        for (int i = 0; i < standBy_array.size(); i++) {
                            StandBysBean standBysBean = (StandBysBean) JsonUtil.getBean(standBy_array.getString(i), StandBysBean.class);
                            if (standBysBean != null)
                                standBysBeanList.add(standBysBean);
                        }
                    }
                    // Standby parents are parsed before their children, though the link between
                    // them is only the note id stored in each child row.
                    callBack.onSuccess(30);
                    if (!Util.isLocal(standByChild_string)) {
                        JSONArray standByChil_array = JSONArray.parseArray(standByChild_string);
                        for (int i = 0; i < standByChil_array.size(); i++) {
                            StandBysChildBean child = (StandBysChildBean) JsonUtil.getBean(standByChil_array.getString(i), StandBysChildBean.class);
                            if (child != null)
                                standBysChildBeanList.add(child);
                        }
                    }
                    callBack.onSuccess(40);
                    if (!Util.isLocal(remind_string)) {
                        JSONArray remind_array = JSONArray.parseArray(remind_string);
                        for (int i = 0; i < remind_array.size(); i++) {
                            RemindBean remindBean = (RemindBean) JsonUtil.getBean(remind_array.getString(i), RemindBean.class);
                            if (remindBean != null)
                                remindBeanList.add(remindBean);
                        }
                    }
                    callBack.onSuccess(50);

                    if (!Util.isLocal(remindChild_string)) {
                        JSONArray remindChild_array = JSONArray.parseArray(remindChild_string);
                        for (int i = 0; i < remindChild_array.size(); i++) {
                            RemindChildBean child = (RemindChildBean) JsonUtil.getBean(remindChild_array.getString(i), RemindChildBean.class);
                            if (child != null)
                                remindChildBeanList.add(child);
                        }
                    }
                    callBack.onSuccess(60);

                    if (!Util.isLocal(timeline_string)) {
                        JSONArray timeline_array = JSONArray.parseArray(timeline_string);
                        for (int i = 0; i < timeline_array.size(); i++) {
                            TimeLineBean timeLineBean = (TimeLineBean) JsonUtil.getBean(timeline_array.getString(i), TimeLineBean.class);
                            if (timeLineBean != null)
                                timeLineBeanList.add(timeLineBean);
                        }
                    }
                    callBack.onSuccess(70);

                    if (!Util.isLocal(timelineChild_string)) {
                        JSONArray timelineChild_array = JSONArray.parseArray(timelineChild_string);
                        for (int i = 0; i < timelineChild_array.size(); i++) {
                            TimeLineModeBean timeLineModeBean = (TimeLineModeBean) JsonUtil.getBean(timelineChild_array.getString(i), TimeLineModeBean.class);
                            if (timeLineModeBean != null)
                                timeLineModeBeanList.add(timeLineModeBean);
                        }
                    }
                    // Timeline children report 80; recycle and operating-record rows share the 90
                    // step below.
                    callBack.onSuccess(80);

                    if (!Util.isLocal(recycleNote_string)) {
                        JSONArray recycleNote_array = JSONArray.parseArray(recycleNote_string);
                        for (int i = 0; i < recycleNote_array.size(); i++) {
                            RecycleNoteBean recycleNoteBean = (RecycleNoteBean) JsonUtil.getBean(recycleNote_array.getString(i), RecycleNoteBean.class);
                            if (recycleNoteBean != null)
                                recycleNoteBeanList.add(recycleNoteBean);
                        }
                    }
                    // The operating-record array must be parsed into OperatingRecordBean; rows
                    // that fail are dropped like the others.
                    if (!Util.isLocal(operatingRecord_string)) {
                        JSONArray operatingRecord_array = JSONArray.parseArray(operatingRecord_string);
                        for (int i = 0; i < operatingRecord_array.size(); i++) {
                            OperatingRecordBean operatingRecordBean = (OperatingRecordBean) JsonUtil.getBean(operatingRecord_array.getString(i), OperatingRecordBean.class);
                            if (operatingRecordBean != null)
                                operatingRecordBeans.add(operatingRecordBean);
                        }
                    }
                    callBack.onSuccess(90);

                    // Folder rows and note-to-folder rows are parsed after the last progress call,
                    // so no progress value covers them.
                    if (!Util.isLocal(folder_string)) {
                        JSONArray folder_array = JSONArray.parseArray(folder_string);
                        for (int i = 0; i < folder_array.size(); i++) {
                            FolderBean folderBean = (FolderBean) JsonUtil.getBean(folder_array.getString(i), FolderBean.class);
                            if (folderBean != null)
                                folderBeans.add(folderBean);
                        }
                    }
                    if (!Util.isLocal(noteWithinFolder_String)) {
                        JSONArray noteWithinFolder_array = JSONArray.parseArray(noteWithinFolder_String);
                        for (int i = 0; i < noteWithinFolder_array.size(); i++) {
                            NoteWithinFolderBean folderBean = (NoteWithinFolderBean) JsonUtil.getBean(noteWithinFolder_array.getString(i), NoteWithinFolderBean.class);
                            if (folderBean != null)
                                noteWithinFolderBeans.add(folderBean);
                        }
                    }

                    // Rows are inserted only after every table has parsed, so an exception thrown
                    // by a parse above leaves the tables as the clearing step left them. Remind
                    // and timeline children go in through insertList, and the two folder tables
                    // through updateInTx; the rest use insertInTx.
                    OrdinaryUntils.getInstance().insertInTx(ordinaryBeanList);
                    StandByUntils.getInstance().insertInTx(standBysBeanList);
                    StandByChildUntils.getInstance().insertInTx(standBysChildBeanList);
                    RemindUntils.getInstance().insertInTx(remindBeanList);
                    RemindChildUntils.getInstance().insertList(remindChildBeanList);
                    TimeLineUntils.getInstance().insertInTx(timeLineBeanList);
                    TimeLineChildUntils.getInstance().insertList(timeLineModeBeanList);
                    RecycleNoteUntils.getInstance().insertInTx(recycleNoteBeanList);
                    OperatingRecordUntils.getInstance().insertInTx(operatingRecordBeans);
                    FolderBeanUntils.getInstance().updateInTx(folderBeans);
                    NoteWithinFolderBeanUntils.getInstance().updateInTx(noteWithinFolderBeans);
                }

                // After a switch whose previous id was "0000" or failed Util.isLocal, 0000.txt is
                // overwritten with an empty string. Those rows were not cleared from the tables,
                // so after this they exist only in the tables that now belong to the new account.
                if (Util.isLocal(last_user_id) || last_user_id.equals("0000")) {
                    FileUtils.saveAsFileWriter(new File(KeyUtil.DateFile, "0000.txt").getPath(), "");
                }
            }
        }
        // Runs on every path, including the one without permission, once the tables hold their
        // final rows for this call.
        NoteDataHelper.getInstance().updateOldData();
        // When Util.isVip() is true, alarms are re-armed and the network sync starts; its last
        // step reports 100. Otherwise 100 is reported right after the alarms are re-armed.
        if (Util.isVip()) {
            ReSetAlarmTimeUntils.getInstance().ReSetRemind();
            SyncHttp();
        } else {
            ReSetAlarmTimeUntils.getInstance().ReSetRemind();
            callBack.onSuccess(100);
        }
    }


    /**
     * Entry to the network sync. It uploads each image path from GetImageList one after another
     * and then runs LoadNote; with no images it goes straight to LoadNote. In both cases the
     * callback stored by LoadUserDate receives the final 100.
     */
    public void SyncHttp() {
        List<String> stringList = new ArrayList<>();
        stringList = GetImageList();
        if (stringList.size() > 0) {
            compressImage(stringList, 0);
        } else {
            LoadNote();
        }
    }

    /**
     * Picks the path at pos and passes it on to ailiOss. pos must be within urlList: SyncHttp
     * starts at 0 only with a non-empty list, and ailiOss moves forward only while pos is below
     * the last index.
     */
    private void compressImage(List<String> urlList, int pos) {
        String url = urlList.get(pos);
        ailiOss(context, url, urlList, pos);
    }

    /**
     * Handles one image and then continues the chain. Each outcome (no network, already present,
     * upload success, upload failure) either recurses through compressImage with pos + 1 or, at
     * the last index, resets successNum and sends what = 0 so sendMessage starts LoadNote. Example
     * with three paths: pos 0 and 1 recurse, and pos 2 meets pos >= size - 1 and hands over. An
     * upload failure does not stop the note sync.
     */
    public void ailiOss(Context context, String url, List<String> urlList, int pos) {
        // url is the path relative to KeyUtil.appFile that note content stores as filepath; the
        // same string is passed to exist and updateFile.
        File file = new File(KeyUtil.appFile, url);
        // Offline, each remaining image is skipped at once with no request, so the chain reaches
        // LoadNote right away and the note requests are still attempted.
        if (!NetUtil.isNetConnected(context)) {
            if (pos >= urlList.size() - 1) {
                // successNum is reset here because LoadNote reads each category's notes starting
                // from that value.
                successNum = 0;
                Message message = new Message();
                message.what = 0;
                sendMessage(message);
            } else
                compressImage(urlList, pos + 1);
            return;
        }
        // Paths for which AliOssUtil.exist returns true are skipped without calling updateFile,
        // and the chain moves on at once.
        if (AliOssUtil.getInstance().exist(url)) {
            if (pos >= urlList.size() - 1) {
                successNum = 0;
                Message message = new Message();
                message.what = 0;
                sendMessage(message);
            } else
                compressImage(urlList, pos + 1);
            return;
        }
        // The chain continues from inside the upload callback, so the next image starts only after
        // this one has finished or failed.
        AliOssUtil.getInstance().updateFile(context, url, file, new AliOssUtil.CallBack() {
            @Override
            public void onSuccess() {
                // On success the same rule as above applies: the last index hands over to
                // LoadNote, and any earlier index moves to the next image.
                if (pos >= urlList.size() - 1) {
                    successNum = 0;
                    Message message = new Message();
                    message.what = 0;
                    sendMessage(message);
                } else
                    compressImage(urlList, pos + 1);
            }

            @Override
            public void Failed() {
                // A failed upload is handled exactly like a success, so the file is not retried in
                // this run.
                if (pos >= urlList.size() - 1) {
                    successNum = 0;
                    Message message = new Message();
                    message.what = 0;
                    sendMessage(message);
                } else
                    compressImage(urlList, pos + 1);
            }
        });
    }

    /**
     * Collects the distinct file paths of type-1 content items from all ordinary notes and from
     * the child rows of standby, remind and timeline notes, in order of first appearance. Ordinary
     * notes carry their WordContent JSON on the note itself; the other three keep it on children
     * fetched by note id. Empty content, content that does not parse and a null content list are
     * skipped rather than failing.
     */
    public List<String> GetImageList() {
        List<OrdinaryBean> ordinaryBeanList = new ArrayList<>();
        List<StandBysBean> standBysBeanList = new ArrayList<>();
        List<RemindBean> remindBeanList = new ArrayList<>();
        List<TimeLineBean> timeLineBeanList = new ArrayList<>();
        ordinaryBeanList = OrdinaryUntils.getInstance().selectAll();
        standBysBeanList = StandByUntils.getInstance().selectAll();
        remindBeanList = RemindUntils.getInstance().selectAll();
        timeLineBeanList = TimeLineUntils.getInstance().selectAll();

        List<String> stringList = new ArrayList<>();
        for (OrdinaryBean ordinaryBean : ordinaryBeanList) {
            //内容
            if (TextUtils.isEmpty(ordinaryBean.getContent()))
                continue;
            // JsonUtil.getBean returns null for content that does not parse, and such a note adds
            // no paths.
            WordContent wordContent = (WordContent) JsonUtil.getBean(ordinaryBean.getContent(), WordContent.class);
            if (wordContent == null)
                continue;
            List<WordContent.ContentBean> content_list = wordContent.getContent();
            // A WordContent without a content list counts as having no items.
            if (content_list == null)
                content_list = new ArrayList<>();
            for (int i = 0; i < content_list.size(); i++) {
                WordContent.ContentBean contentBean = content_list.get(i);
                // Only items with type 1 and a filepath that Util.isLocal rejects are kept.
                // isExist keeps each path once, so the same file used in two notes is uploaded a
                // single time.
                if (contentBean.getType() == 1 && !Util.isLocal(contentBean.getFilepath())) {
                    if (!isExist(contentBean.getFilepath(), stringList))
                        stringList.add(contentBean.getFilepath());
                }
            }
        }
        for (StandBysBean standBysBean : standBysBeanList) {
            // Children are fetched with selectNoteId for each parent, so the child table is
            // queried once per standby note.
            List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
            for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                if (TextUtils.isEmpty(standBysChildBean.getContent()))
                    continue;
                WordContent wordContent = (WordContent) JsonUtil.getBean(standBysChildBean.getContent(), WordContent.class);
                if (wordContent == null)
                    continue;
                List<WordContent.ContentBean> content_list = wordContent.getContent();
                if (content_list == null)
                    content_list = new ArrayList<>();
                for (int i = 0; i < content_list.size(); i++) {
                    WordContent.ContentBean contentBean = content_list.get(i);
                    if (contentBean.getType() == 1 && !Util.isLocal(contentBean.getFilepath())) {
                        if (!isExist(contentBean.getFilepath(), stringList))
                            stringList.add(contentBean.getFilepath());
                    }
                }
            }
        }
        // Remind notes are scanned the same way, through their RemindChildBean rows.
        for (RemindBean remindBean : remindBeanList) {
            List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
            for (RemindChildBean remindChildBean : remindChildBeans) {
                if (TextUtils.isEmpty(remindChildBean.getContent()))
                    continue;
                WordContent wordContent = (WordContent) JsonUtil.getBean(remindChildBean.getContent(), WordContent.class);
                if (wordContent == null)
                    continue;
                List<WordContent.ContentBean> content_list = wordContent.getContent();
                if (content_list == null)
                    content_list = new ArrayList<>();
                for (int i = 0; i < content_list.size(); i++) {
                    WordContent.ContentBean contentBean = content_list.get(i);
                    if (contentBean.getType() == 1 && !Util.isLocal(contentBean.getFilepath())) {
                        if (!isExist(contentBean.getFilepath(), stringList))
                            stringList.add(contentBean.getFilepath());
                    }
                }
            }
        }
        // Timeline notes come last, through TimeLineModeBean rows; their paths follow those of the
        // other three kinds in the returned list.
        for (TimeLineBean timeLineBean : timeLineBeanList) {
            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
            for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                if (TextUtils.isEmpty(timeLineModeBean.getContent()))
                    continue;
                WordContent wordContent = (WordContent) JsonUtil.getBean(timeLineModeBean.getContent(), WordContent.class);
                if (wordContent == null)
                    continue;
                List<WordContent.ContentBean> content_list = wordContent.getContent();
                if (content_list == null)
                    content_list = new ArrayList<>();
                for (int i = 0; i < content_list.size(); i++) {
                    WordContent.ContentBean contentBean = content_list.get(i);
                    if (contentBean.getType() == 1 && !Util.isLocal(contentBean.getFilepath())) {
                        if (!isExist(contentBean.getFilepath(), stringList))
                            stringList.add(contentBean.getFilepath());
                    }
                }
            }
        }
        return stringList;
    }

    /**
     * Linear scan using equals, so building a list of n paths takes up to about n squared over two
     * comparisons. url is the receiver of equals, so it must be non-null.
     */
    private boolean isExist(String url, List<String> stringList) {
        for (String str : stringList) {
            if (url.equals(str))
                return true;
        }
        return false;
    }


    /**
     * 替换固定字符串
     */
    public static String replaceBuffer(String resource, String oldString, String newString) {
        // Any null argument returns null instead of throwing.
        if (resource == null || oldString == null || newString == null) {
            return null;
        }
        // An empty oldString would be found at index 0 forever and the loop below would never
        // shorten resource, so the input is returned unchanged.
        if (oldString.length() == 0) {
            return resource;
        }
        // Splits resource at each match from left to right. The text before the match plus
        // newString is appended, and resource then continues after the match, so inserted text is
        // never scanned again. Example: "a-b-c" with "-" replaced by "+" builds "a+", then "a+b+",
        // and the final append gives "a+b+c".
        int i = 0;
        StringBuffer buffer = new StringBuffer("");
        while ((i = resource.indexOf(oldString)) != -1) {
            buffer.append(resource.substring(0, i) + newString);
            resource = resource.substring(i + oldString.length());
        }
        buffer.append(resource);
        return buffer.toString();
    }

    /**
     * Moves the sync state machine forward by a direct call, not through a Handler, so the next
     * step runs inside the callback that finished the previous one.
     */
    private void sendMessage(Message msg) {
        Bundle bundle = msg.getData();
        String note_id = bundle.getString("id");
        String note_type = bundle.getString("type");
        // what = 100 means a category has finished. The remaining lists are queried again, and the
        // first category whose flag is false is started, in the order standby, remind, timeline;
        // when all are set, the callback gets 100. what = 0 means the image uploads have finished.
        // Any other value does nothing.
        switch (msg.what) {
            case 100:
                // All three lists are queried on every 100 message, although at most one of them
                // is used.
                List<StandBysBean> standBysBeans = StandByUntils.getInstance().selectSyncAll();
                List<RemindBean> remindBeans = RemindUntils.getInstance().selectSyncAll();
                List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().selectSyncAll();
                // commComplete is not checked here, because ordinary notes are always handled
                // before the first 100 message is sent.
                if (!StandByComplete)
                    LoadStandBy(standBysBeans);
                else if (!RemindConmplete)
                    LoadRemind(remindBeans);
                else if (!TimelineComplete)
                    LoadTimeline(timeLineBeans);
                else
                    callBack.onSuccess(100);
                break;
            // Reached only from ailiOss, after its last image.
            case 0:
                LoadNote();
                break;
        }
    }

    /**
     * Progress contract: onSuccess receives a value from 20 to 90 during a restore and 100 at the
     * end of the run.
     */
    public interface CallBack {
        void onSuccess(int num);

        void onFailed();
    }

    /**
     * Starts the note sync for each category. It fetches the rows that selectSyncAll returns for
     * each kind of note, resets the four flags, and marks a category done up front when its list
     * is empty. It then starts the first unfinished category in the order ordinary, standby,
     * remind, timeline; later categories are reached through sendMessage(100). It depends on
     * successNum being 0 on entry, as the upload chain and each finished category leave it.
     */
    public void LoadNote() {
        List<OrdinaryBean> ordinaryBeanList = OrdinaryUntils.getInstance().selectSyncAll();
        List<StandBysBean> standBysBeanList = StandByUntils.getInstance().selectSyncAll();
        List<RemindBean> remindBeanList = RemindUntils.getInstance().selectSyncAll();
        List<TimeLineBean> timeLineBeanList = TimeLineUntils.getInstance().selectSyncAll();
        // The flags are cleared first, so values left by an earlier run do not skip a category.
        commComplete = false;
        StandByComplete = false;
        RemindConmplete = false;
        TimelineComplete = false;
        if (ordinaryBeanList.isEmpty())
            commComplete = true;
        if (standBysBeanList.isEmpty())
            StandByComplete = true;
        if (remindBeanList.isEmpty())
            RemindConmplete = true;
        if (timeLineBeanList.isEmpty())
            TimelineComplete = true;
        // All four lists empty: nothing to send, so 100 is reported at once.
        if (commComplete && StandByComplete && RemindConmplete && TimelineComplete)
            callBack.onSuccess(100);
        else if (!commComplete) {
            // Ordinary notes have no child rows, so LoadOr receives only the note and its list.
            LoadOr(ordinaryBeanList.get(0), 0, ordinaryBeanList);
        } else if (!StandByComplete) {
            // Reached only when there are no ordinary notes. The split below matches the one in
            // LoadStandBy, which handles standby notes when they come after ordinary ones.
            StandBysBean standBysBean = standBysBeanList.get(0);
            List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
            List<StandBysChildBean> newBeans = new ArrayList<>();
            List<StandBysChildBean> upadtaBeans = new ArrayList<>();
            List<StandBysChildBean> deleteBeans = new ArrayList<>();
            // A parent whose server_id Util.isLocal accepts is sent as a create, so every child
            // goes into the new list whatever its own flags are.
            if (Util.isLocal(standBysBean.getServer_id())) {
                newBeans.addAll(standBysChildBeanList);
                LoadStandbyNote(standBysBean, newBeans, upadtaBeans, deleteBeans, 0, standBysBeanList);
            } else {
                // A parent with delete_at > 0 is deleted as a whole, so all its children are
                // listed as deleted.
                if (standBysBean.getDelete_at() > 0) {
                    deleteBeans.addAll(standBysChildBeanList);
                    LoadStandbyNote(standBysBean, newBeans, upadtaBeans, deleteBeans, 0, standBysBeanList);
                } else {
                    // Otherwise each child is sorted. delete_at > 0 puts it in the delete list; a
                    // server_id accepted by Util.isLocal puts it in the new list; a non-empty
                    // StatusConversion of standbyString2 puts it in the update list. Any other
                    // child is not sent. Example: one child with delete_at 5, one whose server_id
                    // Util.isLocal accepts, and one with a rejected server_id and an empty status
                    // give one delete, one new and nothing for the third.
                    for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                        if (standBysChildBean.getDelete_at() > 0) {
                            deleteBeans.add(standBysChildBean);
                        } else {
                            if (Util.isLocal(standBysChildBean.getServer_id()))
                                newBeans.add(standBysChildBean);
                            else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                                upadtaBeans.add(standBysChildBean);
                        }
                    }
                    LoadStandbyNote(standBysBean, newBeans, upadtaBeans, deleteBeans, 0, standBysBeanList);
                }
            }
        } else if (!RemindConmplete) {
            // Remind notes use the same three-way split with RemindChildBean rows. This branch
            // runs only when both earlier categories were empty.
            RemindBean remindBean = remindBeanList.get(0);
            List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
            List<RemindChildBean> newBeans = new ArrayList<>();
            List<RemindChildBean> upadtaBeans = new ArrayList<>();
            List<RemindChildBean> deleteBeans = new ArrayList<>();
            if (Util.isLocal(remindBean.getServer_id())) {
                newBeans.addAll(remindChildBeans);
                LoadRemindNote(remindBean, newBeans, upadtaBeans, deleteBeans, 0, remindBeanList);
            } else {
                if (remindBean.getDelete_at() > 0) {
                    deleteBeans.addAll(remindChildBeans);
                    LoadRemindNote(remindBean, newBeans, upadtaBeans, deleteBeans, 0, remindBeanList);
                } else {
                    for (RemindChildBean remindChildBean : remindChildBeans) {
                        if (remindChildBean.getDelete_at() > 0) {
                            deleteBeans.add(remindChildBean);
                        } else {
                            if (Util.isLocal(remindChildBean.getServer_id()))
                                newBeans.add(remindChildBean);
                            else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                                upadtaBeans.add(remindChildBean);
                        }
                    }
                    LoadRemindNote(remindBean, newBeans, upadtaBeans, deleteBeans, 0, remindBeanList);
                }
            }
        } else if (!TimelineComplete) {
            // Timeline notes use the same split with TimeLineModeBean rows, and are started from
            // here only when the three other lists were empty.
            TimeLineBean timeLineBean = timeLineBeanList.get(0);
            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
            List<TimeLineModeBean> newBeans = new ArrayList<>();
            List<TimeLineModeBean> upadtaBeans = new ArrayList<>();
            List<TimeLineModeBean> deleteBeans = new ArrayList<>();
            if (Util.isLocal(timeLineBean.getServer_id())) {
                newBeans.addAll(timeLineModeBeans);
                LoadTimeLineNote(timeLineBean, newBeans, upadtaBeans, deleteBeans, 0, timeLineBeanList);
            } else {
                if (timeLineBean.getDelete_at() > 0) {
                    deleteBeans.addAll(timeLineModeBeans);
                    LoadTimeLineNote(timeLineBean, newBeans, upadtaBeans, deleteBeans, 0, timeLineBeanList);
                } else {
                    for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                        if (timeLineModeBean.getDelete_at() > 0) {
                            deleteBeans.add(timeLineModeBean);
                        } else {
                            if (Util.isLocal(timeLineModeBean.getServer_id()))
                                newBeans.add(timeLineModeBean);
                            else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                                upadtaBeans.add(timeLineModeBean);
                        }
                    }
                    LoadTimeLineNote(timeLineBean, newBeans, upadtaBeans, deleteBeans, 0, timeLineBeanList);
                }
            }
        }
    }

    /**
     * Sends one ordinary note, then continues with beanList.get(successNum) until successNum
     * reaches the list size. At that point it resets the cursor, sets commComplete and sends 100
     * so sendMessage picks the next category. Each note leads to at most one request: DELETE when
     * delete_at > 0, POST when Util.isLocal accepts server_id, PUT otherwise. Failures are counted
     * like successes, so one note that fails does not block the rest.
     */
    public void LoadOr(OrdinaryBean bean, int i, List<OrdinaryBean> beanList) {
        // There is nothing to send when the status from standbyString2 is empty, the note has a
        // server id and it is not deleted. Such a note is counted at once, so a long run of them
        // recurses one level per note.
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && !Util.isLocal(bean.getServer_id()) && bean.getDelete_at() == 0) {
            successNum++;
            // Example: with three notes, successNum reaches 3 after the third and the category
            // closes; after the first it is 1, and note 1 is next.
            if (successNum >= beanList.size()) {
                successNum = 0;
                commComplete = true;
                Message message = new Message();
                message.what = 100;
                sendMessage(message);
            } else {
                OrdinaryBean nextNote = beanList.get(successNum);
                LoadOr(nextNote, successNum, beanList);
            }
        } else {
            // Deletion is tested before the create branch, so any note with delete_at > 0 goes to
            // the delete endpoint by its note_id.
            if (bean.getDelete_at() > 0) {
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().NoteDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String success_json) {
                        JSONObject success = JSONObject.parseObject(success_json);
                        String msg = success.getString("msg");
                        // The local row is removed only after the server accepts the delete; on
                        // failure it stays as it was.
                        OrdinaryUntils.getInstance().delete(bean);
                        successNum++;
                        if (successNum >= beanList.size()) {
                            successNum = 0;
                            commComplete = true;
                            Message message = new Message();
                            message.what = 100;
                            sendMessage(message);
                        } else {
                            LoadOr(beanList.get(successNum), successNum, beanList);
                        }
                    }

                    @Override
                    public void onFailed(String str_error) {
                        // A failed delete moves on to the next note the same way a success does.
                        successNum++;
                        if (successNum >= beanList.size()) {
                            successNum = 0;
                            commComplete = true;
                            Message message = new Message();
                            message.what = 100;
                            sendMessage(message);
                        } else {
                            LoadOr(beanList.get(successNum), successNum, beanList);
                        }
                    }
                });
            } else {
                if (Util.isLocal(bean.getServer_id())) {
                    // Create: the response supplies the server note_id and its create_at.
                    HttpRequest.getSingleton().okhttpPost(Api.getSingleton().CreateOrDianary(bean), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String success_json) {
                            JSONObject success = JSONObject.parseObject(success_json);
                            String code = success.getString("code");
                            String msg = success.getString("msg");
                            String local_id = bean.getNote_id();
                            String note_id = success.getString("note_id");
                            long update_at = success.getLong("create_at");
                            if (!Util.isLocal(note_id)) {
                                // Operating records for this note are looked up by team and local
                                // note id before that id is overwritten, and each one is saved
                                // with the new server id. This happens only when the returned
                                // note_id passes Util.isLocal.
                                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                    operatingRecordBean.setServer_id(note_id);
                                    OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                }
                            }
                            // The old row is deleted while the bean still holds the local id. The
                            // bean is then inserted again with the server id as both note_id and
                            // server_id.
                            OrdinaryUntils.getInstance().delete(bean);
                            bean.setNote_id(note_id);
                            bean.setCreate_at(update_at);
                            bean.setServer_id(note_id);
                            OrdinaryUntils.getInstance().insert(bean);
                            // local_id was kept before the bean changed. The folder link is
                            // cloned, the old link deleted, and the clone inserted under the new
                            // id, so the note stays in its folder.
                            NoteWithinFolderBean folderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(local_id);
                            if (folderBean != null) {
                                NoteWithinFolderBean folderBeans = folderBean.clone();
                                NoteWithinFolderBeanUntils.getInstance().delete(folderBean);
                                folderBeans.setNote_id(note_id);
                                NoteWithinFolderBeanUntils.getInstance().insert(folderBeans);
                            }

                            successNum++;
                            if (successNum >= beanList.size()) {
                                successNum = 0;
                                commComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                LoadOr(beanList.get(successNum), successNum, beanList);
                            }
                        }

                        @Override
                        public void onFailed(String str_error) {
                            // A failed create leaves the note with its local id and moves on.
                            successNum++;
                            if (successNum >= beanList.size()) {
                                successNum = 0;
                                commComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                LoadOr(beanList.get(successNum), successNum, beanList);
                            }
                        }
                    });
                } else {
                    // Update of a note that already has a server id.
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateOrdinary(bean), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String success_json) {
                            JSONObject success = JSONObject.parseObject(success_json);
                            String code = success.getString("code");
                            String msg = success.getString("msg");
                            // standbyString2 is the field the skip check reads through
                            // StatusConversion, so it is set to empty once the server has the
                            // change.
                            bean.setStandbyString2("");
                            OrdinaryUntils.getInstance().insert(bean);

                            successNum++;
                            if (successNum >= beanList.size()) {
                                successNum = 0;
                                commComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                LoadOr(beanList.get(successNum), successNum, beanList);
                            }
                        }

                        @Override
                        public void onFailed(String str_error) {
                            // A failed update leaves standbyString2 as it was and moves on.
                            successNum++;
                            if (successNum >= beanList.size()) {
                                successNum = 0;
                                commComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                LoadOr(beanList.get(successNum), successNum, beanList);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Starts the standby category at index 0 after sendMessage(100); the category that finished
     * before it reset successNum to 0.
     */
    private void LoadStandBy(List<StandBysBean> standBysBeanList) {
        StandBysBean standBysBean = standBysBeanList.get(0);
        List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
        List<StandBysChildBean> newBeans = new ArrayList<>();
        List<StandBysChildBean> upadtaBeans = new ArrayList<>();
        List<StandBysChildBean> deleteBeans = new ArrayList<>();
        // Same parent-level and child-level split as in LoadNote.
        if (Util.isLocal(standBysBean.getServer_id())) {
            newBeans.addAll(standBysChildBeanList);
            LoadStandbyNote(standBysBean, newBeans, upadtaBeans, deleteBeans, 0, standBysBeanList);
        } else {
            if (standBysBean.getDelete_at() > 0) {
                deleteBeans.addAll(standBysChildBeanList);
                LoadStandbyNote(standBysBean, newBeans, upadtaBeans, deleteBeans, 0, standBysBeanList);
            } else {
                for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                    if (standBysChildBean.getDelete_at() > 0) {
                        deleteBeans.add(standBysChildBean);
                    } else {
                        if (Util.isLocal(standBysChildBean.getServer_id()))
                            newBeans.add(standBysChildBean);
                        else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                            upadtaBeans.add(standBysChildBean);
                    }
                }
                LoadStandbyNote(standBysBean, newBeans, upadtaBeans, deleteBeans, 0, standBysBeanList);
            }
        }
    }

    /**
     * Syncs one standby note with its child chunks split into new, updated and deleted lists. It
     * then builds the same split for standBysBeanList.get(successNum) and recurses until the list
     * is done; at the end it resets successNum, sets StandByComplete and sends 100, which moves on
     * to remind notes. Requests: DELETE by note_id, POST with the new chunks when Util.isLocal
     * accepts the note's server_id, PUT with all three chunk lists otherwise. A failed request
     * counts as processed and leaves the local rows untouched.
     */
    private void LoadStandbyNote(StandBysBean bean, List<StandBysChildBean> new_chunks, List<StandBysChildBean> update_chunks, List<StandBysChildBean> delete_chunks, int pos, List<StandBysBean> standBysBeanList) {
        // A note is skipped without a request only when its own status is empty, it has no chunk
        // changes, it has a server id and it is not deleted.
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && update_chunks.isEmpty() && new_chunks.isEmpty() && delete_chunks.isEmpty() && !Util.isLocal(bean.getServer_id()) && bean.getDelete_at() == 0) {
            // The cursor moves even for skipped notes. Example: two notes that are both up to date
            // close the category after two increments and no requests.
            successNum++;
            if (successNum >= standBysBeanList.size()) {
                successNum = 0;
                StandByComplete = true;
                Message message = new Message();
                message.what = 100;
                message.obj = "待办";
                sendMessage(message);
            } else {
                // The next note's children are split with the same rules before the recursive
                // call.
                StandBysBean nextNote = standBysBeanList.get(successNum);
                List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(nextNote.getNote_id());
                List<StandBysChildBean> newBeans = new ArrayList<>();
                List<StandBysChildBean> upadtaBeans = new ArrayList<>();
                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                if (Util.isLocal(nextNote.getServer_id())) {
                    newBeans.addAll(standBysChildBeanList);
                    LoadStandbyNote(nextNote, newBeans, upadtaBeans, deleteBeans, successNum, standBysBeanList);
                } else {
                    if (nextNote.getDelete_at() > 0) {
                        deleteBeans.addAll(standBysChildBeanList);
                        LoadStandbyNote(nextNote, newBeans, upadtaBeans, deleteBeans, successNum, standBysBeanList);
                    } else {
                        for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                            if (standBysChildBean.getDelete_at() > 0) {
                                deleteBeans.add(standBysChildBean);
                            } else {
                                if (Util.isLocal(standBysChildBean.getServer_id()))
                                    newBeans.add(standBysChildBean);
                                else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                                    upadtaBeans.add(standBysChildBean);
                            }
                        }
                        LoadStandbyNote(nextNote, newBeans, upadtaBeans, deleteBeans, successNum, standBysBeanList);
                    }
                }
            }
        } else {
            if (bean.getDelete_at() > 0) {
                // The delete endpoint takes only the note id; the chunk lists are not sent.
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String success_json) {
                        // After the server delete succeeds, the note row is deleted, and
                        // DeleteList is called with the same note id on the child table.
                        StandByUntils.getInstance().delete(bean);
                        StandByChildUntils.getInstance().DeleteList(bean.getNote_id());
                        successNum++;
                        if (successNum >= standBysBeanList.size()) {
                            successNum = 0;
                            StandByComplete = true;
                            Message message = new Message();
                            message.what = 100;
                            message.obj = "待办";
                            sendMessage(message);
                        } else {
                            // The code that steps to the next note is repeated in each callback,
                            // because the chain can only continue once the request has finished.
                            StandBysBean standBysBean = standBysBeanList.get(successNum);
                            List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                            List<StandBysChildBean> newBeans = new ArrayList<>();
                            List<StandBysChildBean> updateBeans = new ArrayList<>();
                            List<StandBysChildBean> deleteBeans = new ArrayList<>();
                            if (Util.isLocal(standBysBean.getServer_id())) {
                                newBeans.addAll(standBysChildBeanList);
                                LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                            } else {
                                if (standBysBean.getDelete_at() > 0) {
                                    deleteBeans.addAll(standBysChildBeanList);
                                    LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                } else {
                                    for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                                        if (standBysChildBean.getDelete_at() > 0) {
                                            deleteBeans.add(standBysChildBean);
                                        } else {
                                            if (Util.isLocal(standBysChildBean.getServer_id()))
                                                newBeans.add(standBysChildBean);
                                            else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                                                updateBeans.add(standBysChildBean);
                                        }
                                    }
                                    LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String str_error) {
                        // The failure path steps forward the same way but changes no local rows.
                        successNum++;
                        if (successNum >= standBysBeanList.size()) {
                            successNum = 0;
                            StandByComplete = true;
                            Message message = new Message();
                            message.what = 100;
                            message.obj = "待办";
                            sendMessage(message);
                        } else {
                            StandBysBean standBysBean = standBysBeanList.get(successNum);
                            List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                            List<StandBysChildBean> newBeans = new ArrayList<>();
                            List<StandBysChildBean> updateBeans = new ArrayList<>();
                            List<StandBysChildBean> deleteBeans = new ArrayList<>();
                            if (Util.isLocal(standBysBean.getServer_id())) {
                                newBeans.addAll(standBysChildBeanList);
                                LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                            } else {
                                if (standBysBean.getDelete_at() > 0) {
                                    deleteBeans.addAll(standBysChildBeanList);
                                    LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                } else {
                                    for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                                        if (standBysChildBean.getDelete_at() > 0) {
                                            deleteBeans.add(standBysChildBean);
                                        } else {
                                            if (Util.isLocal(standBysChildBean.getServer_id()))
                                                newBeans.add(standBysChildBean);
                                            else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                                                updateBeans.add(standBysChildBean);
                                        }
                                    }
                                    LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                }
                            }
                        }
                    }
                });
            } else {
                if (Util.isLocal(bean.getServer_id())) {
                    // The create request sends the note together with new_chunks, which here holds
                    // every child.
                    HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoNote(bean, new_chunks), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String success_json) {
                            JSONObject success = JSONObject.parseObject(success_json);
                            String msg = success.getString("msg");
                            // For standby notes the server time is read from update_at, while the
                            // other creates read create_at; in both cases it is stored with
                            // setCreate_at.
                            String note_id = success.getString("note_id");
                            long update_at = success.getLong("update_at");
                            if (!Util.isLocal(note_id)) {
                                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                    operatingRecordBean.setServer_id(note_id);
                                    OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                }
                            }
                            // local_id is kept before the bean takes the server id, so the folder
                            // link can still be found below.
                            String local_id = bean.getNote_id();
                            StandByUntils.getInstance().delete(bean);
                            bean.setNote_id(note_id);
                            bean.setServer_id(note_id);
                            bean.setCreate_at(update_at);
                            StandByUntils.getInstance().insert(bean);

                            // chunk_ids are matched to new_chunks by position, so id p replaces
                            // chunk p. The loop runs over the returned ids, so the response must
                            // list them in the order the chunks were sent and hold no more ids
                            // than new_chunks. Each old child row is found by its local chunk id
                            // and deleted before the chunk is inserted with the server id.
                            JSONArray note_ids = (JSONArray) JSON.parse(success.getString("chunk_ids"));
                            for (int p = 0; p < note_ids.size(); p++) {
                                String childId = new_chunks.get(p).getChunk_id();
                                StandByChildUntils.getInstance().delete(StandByChildUntils.getInstance().selectChunkId(childId));
                                new_chunks.get(p).setChunk_id((String) note_ids.get(p));
                                new_chunks.get(p).setNote_id(note_id);
                                new_chunks.get(p).setServer_id((String) note_ids.get(p));
                                // The empty standbyString2 marks the chunk as sent, so the child
                                // split places it in neither the new nor the update list next
                                // time.
                                new_chunks.get(p).setStandbyString2("");
                                StandByChildUntils.getInstance().insert(new_chunks.get(p));

                            }
                            // The folder link moves from local_id to the server id, as it does for
                            // ordinary notes.
                            NoteWithinFolderBean folderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(local_id);
                            if (folderBean != null) {
                                NoteWithinFolderBean folderBeans = folderBean.clone();
                                NoteWithinFolderBeanUntils.getInstance().delete(folderBean);
                                folderBeans.setNote_id(note_id);
                                NoteWithinFolderBeanUntils.getInstance().insert(folderBeans);
                            }
                            // The cursor moves only after all local rewrites for this note are
                            // done.
                            successNum++;
                            if (successNum >= standBysBeanList.size()) {
                                successNum = 0;
                                StandByComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                message.obj = "待办";
                                sendMessage(message);
                            } else {
                                StandBysBean standBysBean = standBysBeanList.get(successNum);
                                List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                                List<StandBysChildBean> newBeans = new ArrayList<>();
                                List<StandBysChildBean> updateBeans = new ArrayList<>();
                                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(standBysBean.getServer_id())) {
                                    newBeans.addAll(standBysChildBeanList);
                                    LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                } else {
                                    if (standBysBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(standBysChildBeanList);
                                        LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                    } else {
                                        for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                                            if (standBysChildBean.getDelete_at() > 0) {
                                                deleteBeans.add(standBysChildBean);
                                            } else {
                                                if (Util.isLocal(standBysChildBean.getServer_id()))
                                                    newBeans.add(standBysChildBean);
                                                else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(standBysChildBean);
                                            }
                                        }
                                        LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String str_error) {
                            // A failed create keeps the note and its chunks under their local ids.
                            successNum++;
                            if (successNum >= standBysBeanList.size()) {
                                successNum = 0;
                                StandByComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                message.obj = "待办";
                                sendMessage(message);
                            } else {
                                StandBysBean standBysBean = standBysBeanList.get(successNum);
                                List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                                List<StandBysChildBean> newBeans = new ArrayList<>();
                                List<StandBysChildBean> updateBeans = new ArrayList<>();
                                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(standBysBean.getServer_id())) {
                                    newBeans.addAll(standBysChildBeanList);
                                    LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                } else {
                                    if (standBysBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(standBysChildBeanList);
                                        LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                    } else {
                                        for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                                            if (standBysChildBean.getDelete_at() > 0) {
                                                deleteBeans.add(standBysChildBean);
                                            } else {
                                                if (Util.isLocal(standBysChildBean.getServer_id()))
                                                    newBeans.add(standBysChildBean);
                                                else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(standBysChildBean);
                                            }
                                        }
                                        LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // The update sends the new, updated and deleted chunk lists in one PUT.
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateStandbyNotes(bean, new_chunks, update_chunks, delete_chunks), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String success_json) {
                            JSONObject success = JSONObject.parseObject(success_json);
                            String msg = success.getString("msg");

                            // Updated chunks have standbyString2 cleared and are written back with
                            // insertInTx before the new chunk ids are applied.
                            for (int q = 0; q < update_chunks.size(); q++) {
                                update_chunks.get(q).setStandbyString2("");
                            }
                            StandByChildUntils.getInstance().insertInTx(update_chunks);
                            // new_chunk_ids are applied by position, like chunk_ids on create. The
                            // note keeps its note_id, so new chunks are attached to
                            // bean.getNote_id().
                            JSONArray new_chunk_ids = (JSONArray) JSON.parse(success.getString("new_chunk_ids"));
                            for (int w = 0; w < new_chunk_ids.size(); w++) {
                                String childId = new_chunks.get(w).getChunk_id();
                                StandByChildUntils.getInstance().delete(StandByChildUntils.getInstance().selectChunkId(childId));
                                new_chunks.get(w).setChunk_id((String) new_chunk_ids.get(w));
                                new_chunks.get(w).setNote_id(bean.getNote_id());
                                new_chunks.get(w).setServer_id((String) new_chunk_ids.get(w));
                                new_chunks.get(w).setStandbyString2("");
                                StandByChildUntils.getInstance().insert(new_chunks.get(w));
                            }
                            successNum++;
                            if (successNum >= standBysBeanList.size()) {
                                successNum = 0;
                                StandByComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                message.obj = "待办";
                                sendMessage(message);
                            } else {
                                StandBysBean standBysBean = standBysBeanList.get(successNum);
                                List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                                List<StandBysChildBean> newBeans = new ArrayList<>();
                                List<StandBysChildBean> updateBeans = new ArrayList<>();
                                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(standBysBean.getServer_id())) {
                                    newBeans.addAll(standBysChildBeanList);
                                    LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                } else {
                                    if (standBysBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(standBysChildBeanList);
                                        LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                    } else {
                                        for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                                            if (standBysChildBean.getDelete_at() > 0) {
                                                deleteBeans.add(standBysChildBean);
                                            } else {
                                                if (Util.isLocal(standBysChildBean.getServer_id()))
                                                    newBeans.add(standBysChildBean);
                                                else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(standBysChildBean);
                                            }
                                        }
                                        LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String str_error) {
                            // On failure none of the three chunk lists is rewritten locally.
                            successNum++;
                            if (successNum >= standBysBeanList.size()) {
                                successNum = 0;
                                StandByComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                message.obj = "待办";
                                sendMessage(message);
                            } else {
                                StandBysBean standBysBean = standBysBeanList.get(successNum);
                                List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
                                List<StandBysChildBean> newBeans = new ArrayList<>();
                                List<StandBysChildBean> updateBeans = new ArrayList<>();
                                List<StandBysChildBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(standBysBean.getServer_id())) {
                                    newBeans.addAll(standBysChildBeanList);
                                    LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                } else {
                                    if (standBysBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(standBysChildBeanList);
                                        LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                    } else {
                                        for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
                                            if (standBysChildBean.getDelete_at() > 0) {
                                                deleteBeans.add(standBysChildBean);
                                            } else {
                                                if (Util.isLocal(standBysChildBean.getServer_id()))
                                                    newBeans.add(standBysChildBean);
                                                else if (!ConversionBean.StatusConversion(standBysChildBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(standBysChildBean);
                                            }
                                        }
                                        LoadStandbyNote(standBysBean, newBeans, updateBeans, deleteBeans, successNum, standBysBeanList);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Starts the remind category at index 0 once standby has finished, using the same split as
     * LoadStandBy with remind children.
     */
    public void LoadRemind(List<RemindBean> remindBeanList) {
        RemindBean remindBean = remindBeanList.get(0);
        List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
        List<RemindChildBean> newBeans = new ArrayList<>();
        List<RemindChildBean> updata = new ArrayList<>();
        List<RemindChildBean> delete = new ArrayList<>();
        if (Util.isLocal(remindBean.getServer_id())) {
            newBeans.addAll(remindChildBeans);
            LoadRemindNote(remindBean, newBeans, updata, delete, 0, remindBeanList);
        } else {
            if (remindBean.getDelete_at() > 0) {
                delete.addAll(remindChildBeans);
                LoadRemindNote(remindBean, newBeans, updata, delete, 0, remindBeanList);
            } else {
                for (RemindChildBean remindChildBean : remindChildBeans) {
                    if (remindChildBean.getDelete_at() > 0) {
                        delete.add(remindChildBean);
                    } else {
                        if (Util.isLocal(remindChildBean.getServer_id()))
                            newBeans.add(remindChildBean);
                        else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                            updata.add(remindChildBean);
                    }
                }
                LoadRemindNote(remindBean, newBeans, updata, delete, 0, remindBeanList);
            }
        }
    }


    /**
     * Remind counterpart of LoadStandbyNote, with the same skip rule, request choice and cursor
     * handling. On completion it sets RemindConmplete and sends 100, which moves on to timeline
     * notes. New chunks are also given update_at set to the current time when their server ids are
     * applied.
     */
    private void LoadRemindNote(RemindBean bean, List<RemindChildBean> new_chunks, List<RemindChildBean> update_chunks, List<RemindChildBean> delete_chunks, int pos, List<RemindBean> remindBeanList) {
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && new_chunks.isEmpty() && update_chunks.isEmpty() && !Util.isLocal(bean.getServer_id()) && bean.getDelete_at() == 0 && delete_chunks.isEmpty()) {
            // Example: a list of four remind notes closes when successNum reaches 4, then resets
            // it for the timeline category.
            successNum++;
            if (successNum >= remindBeanList.size()) {
                successNum = 0;
                RemindConmplete = true;
                Message message = new Message();
                message.what = 100;
                sendMessage(message);
            } else {
                // The next note is read at successNum, and its children are split before the
                // recursive call.
                RemindBean nextNote = remindBeanList.get(successNum);
                List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(nextNote.getNote_id());
                List<RemindChildBean> newBeans = new ArrayList<>();
                List<RemindChildBean> upadtaBeans = new ArrayList<>();
                List<RemindChildBean> deleteBeans = new ArrayList<>();
                if (Util.isLocal(nextNote.getServer_id())) {
                    newBeans.addAll(remindChildBeanList);
                    LoadRemindNote(nextNote, newBeans, upadtaBeans, deleteBeans, successNum, remindBeanList);
                } else {
                    if (nextNote.getDelete_at() > 0) {
                        deleteBeans.addAll(remindChildBeanList);
                        LoadRemindNote(nextNote, newBeans, upadtaBeans, deleteBeans, successNum, remindBeanList);
                    } else {
                        for (RemindChildBean remindChildBean : remindChildBeanList) {
                            if (remindChildBean.getDelete_at() > 0) {
                                deleteBeans.add(remindChildBean);
                            } else {
                                if (Util.isLocal(remindChildBean.getServer_id()))
                                    newBeans.add(remindChildBean);
                                else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                                    upadtaBeans.add(remindChildBean);
                            }
                        }
                        LoadRemindNote(nextNote, newBeans, upadtaBeans, deleteBeans, successNum, remindBeanList);
                    }
                }
            }
        } else {
            // A remind note with delete_at > 0 is deleted on the server by note id.
            if (bean.getDelete_at() > 0) {
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String success_json) {
                        // After the server delete succeeds, the note row is deleted and
                        // RemindUntils.deleteAt is called with the same note id.
                        RemindUntils.getInstance().delete(bean);
                        RemindUntils.getInstance().deleteAt(bean.getNote_id());
                        successNum++;
                        if (successNum >= remindBeanList.size()) {
                            successNum = 0;
                            RemindConmplete = true;
                            Message message = new Message();
                            message.what = 100;
                            sendMessage(message);
                        } else {
                            RemindBean remindBean = remindBeanList.get(successNum);
                            List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                            List<RemindChildBean> newBeans = new ArrayList<>();
                            List<RemindChildBean> updateBeans = new ArrayList<>();
                            List<RemindChildBean> deleteBeans = new ArrayList<>();
                            if (Util.isLocal(remindBean.getServer_id())) {
                                newBeans.addAll(remindChildBeanList);
                                LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                            } else {
                                if (remindBean.getDelete_at() > 0) {
                                    deleteBeans.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                } else {
                                    for (RemindChildBean remindChildBean : remindChildBeanList) {
                                        if (remindChildBean.getDelete_at() > 0) {
                                            deleteBeans.add(remindChildBean);
                                        } else {
                                            if (Util.isLocal(remindChildBean.getServer_id()))
                                                newBeans.add(remindChildBean);
                                            else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                                                updateBeans.add(remindChildBean);
                                        }
                                    }
                                    LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, 0, remindBeanList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String str_error) {
                        // A failed delete keeps the note and its children and moves on.
                        successNum++;
                        if (successNum >= remindBeanList.size()) {
                            successNum = 0;
                            RemindConmplete = true;
                            Message message = new Message();
                            message.what = 100;
                            sendMessage(message);
                        } else {
                            RemindBean remindBean = remindBeanList.get(successNum);
                            List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                            List<RemindChildBean> newBeans = new ArrayList<>();
                            List<RemindChildBean> updateBeans = new ArrayList<>();
                            List<RemindChildBean> deleteBeans = new ArrayList<>();
                            if (Util.isLocal(remindBean.getServer_id())) {
                                newBeans.addAll(remindChildBeanList);
                                LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                            } else {
                                if (remindBean.getDelete_at() > 0) {
                                    deleteBeans.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                } else {
                                    for (RemindChildBean remindChildBean : remindChildBeanList) {
                                        if (remindChildBean.getDelete_at() > 0) {
                                            deleteBeans.add(remindChildBean);
                                        } else {
                                            if (Util.isLocal(remindChildBean.getServer_id()))
                                                newBeans.add(remindChildBean);
                                            else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                                                updateBeans.add(remindChildBean);
                                        }
                                    }
                                    LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                }
                            }
                        }
                    }
                });
            } else {
                // Create, sending every child as a new chunk.
                if (Util.isLocal(bean.getServer_id())) {
                    HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindNote(bean, new_chunks), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String success_json) {
                            JSONObject success = JSONObject.parseObject(success_json);
                            String msg = success.getString("msg");
                            String note_id = success.getString("note_id");
                            // create_at from the response becomes the note's create time.
                            long update_at = success.getLong("create_at");
                            // Operating records move to the server id before the note row is
                            // rewritten, as for the other creates.
                            if (!Util.isLocal(note_id)) {
                                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                    operatingRecordBean.setServer_id(note_id);
                                    OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                }
                            }

                            // local_id is kept so the folder link can be moved below.
                            String local_id = bean.getNote_id();
                            RemindUntils.getInstance().delete(bean);
                            bean.setNote_id(note_id);
                            bean.setCreate_at(update_at);
                            bean.setServer_id(note_id);
                            RemindUntils.getInstance().insert(bean);

                            // Chunk ids are paired with new_chunks by position, as in the standby
                            // create, and each old row is found by its local chunk id.
                            JSONArray note_ids = (JSONArray) JSON.parse(success.getString("chunk_ids"));
                            for (int c = 0; c < note_ids.size(); c++) {
                                String chunk_id = new_chunks.get(c).getChunk_id();
                                RemindChildUntils.getInstance().delete(RemindChildUntils.getInstance().selectChunkId(chunk_id));
                                new_chunks.get(c).setChunk_id((String) note_ids.get(c));
                                // Each new remind chunk is stamped with the current time in
                                // milliseconds from SystemUtil before it is inserted again.
                                long c_time = SystemUtil.getlongcurrentTimeMillis();
                                new_chunks.get(c).setUpdate_at(c_time);
                                new_chunks.get(c).setNote_id(note_id);
                                new_chunks.get(c).setServer_id((String) note_ids.get(c));
                                new_chunks.get(c).setStandbyString2("");
                                RemindChildUntils.getInstance().insert(new_chunks.get(c));
                            }
                            // The folder link is moved to the new note id by cloning, deleting and
                            // inserting again.
                            NoteWithinFolderBean folderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(local_id);
                            if (folderBean != null) {
                                NoteWithinFolderBean folderBeans = folderBean.clone();
                                NoteWithinFolderBeanUntils.getInstance().delete(folderBean);
                                folderBeans.setNote_id(note_id);
                                NoteWithinFolderBeanUntils.getInstance().insert(folderBeans);
                            }
                            // Cursor step after the create, the same as in the other callbacks.
                            successNum++;
                            if (successNum >= remindBeanList.size()) {
                                successNum = 0;
                                RemindConmplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                RemindBean remindBean = remindBeanList.get(successNum);
                                List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                                List<RemindChildBean> newBeans = new ArrayList<>();
                                List<RemindChildBean> updateBeans = new ArrayList<>();
                                List<RemindChildBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(remindBean.getServer_id())) {
                                    newBeans.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                } else {
                                    if (remindBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(remindChildBeanList);
                                        LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                    } else {
                                        for (RemindChildBean remindChildBean : remindChildBeanList) {
                                            if (remindChildBean.getDelete_at() > 0) {
                                                deleteBeans.add(remindChildBean);
                                            } else {
                                                if (Util.isLocal(remindChildBean.getServer_id()))
                                                    newBeans.add(remindChildBean);
                                                else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(remindChildBean);
                                            }
                                        }
                                        LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, 0, remindBeanList);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String str_error) {
                            // A failed create leaves the local ids unchanged and moves on.
                            successNum++;
                            if (successNum >= remindBeanList.size()) {
                                successNum = 0;
                                RemindConmplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                RemindBean remindBean = remindBeanList.get(successNum);
                                List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                                List<RemindChildBean> newBeans = new ArrayList<>();
                                List<RemindChildBean> updateBeans = new ArrayList<>();
                                List<RemindChildBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(remindBean.getServer_id())) {
                                    newBeans.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                } else {
                                    if (remindBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(remindChildBeanList);
                                        LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                    } else {
                                        for (RemindChildBean remindChildBean : remindChildBeanList) {
                                            if (remindChildBean.getDelete_at() > 0) {
                                                deleteBeans.add(remindChildBean);
                                            } else {
                                                if (Util.isLocal(remindChildBean.getServer_id()))
                                                    newBeans.add(remindChildBean);
                                                else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(remindChildBean);
                                            }
                                        }
                                        LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, 0, remindBeanList);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // The PUT carries the new, updated and deleted chunks; the note keeps its id.
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateRemindNotes(bean, new_chunks, update_chunks, delete_chunks), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String success_json) {
                            // The response body is parsed for new_chunk_ids below.
                            JSONObject success = JSONObject.parseObject(success_json);
                            String msg = success.getString("msg");
                            for (int d = 0; d < update_chunks.size(); d++) {
                                update_chunks.get(d).setStandbyString2("");
                            }
                            // For remind chunks, updated rows are written with updateInTx.
                            RemindChildUntils.getInstance().updateInTx(update_chunks);
                            JSONArray new_chunk_ids = (JSONArray) JSON.parse(success.getString("new_chunk_ids"));
                            for (int q = 0; q < new_chunk_ids.size(); q++) {
                                String chunk_id = new_chunks.get(q).getChunk_id();
                                RemindChildUntils.getInstance().delete(RemindChildUntils.getInstance().selectChunkId(chunk_id));
                                new_chunks.get(q).setChunk_id((String) new_chunk_ids.get(q));
                                // New chunks get a fresh update_at here as well, in the same way
                                // as on create.
                                long c_time = SystemUtil.getlongcurrentTimeMillis();
                                new_chunks.get(q).setUpdate_at(c_time);
                                new_chunks.get(q).setNote_id(bean.getNote_id());
                                new_chunks.get(q).setServer_id((String) new_chunk_ids.get(q));
                                new_chunks.get(q).setStandbyString2("");
                                RemindChildUntils.getInstance().insert(new_chunks.get(q));
                            }
                            // The cursor moves after the new chunks are stored.
                            successNum++;
                            if (successNum >= remindBeanList.size()) {
                                successNum = 0;
                                RemindConmplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                RemindBean remindBean = remindBeanList.get(successNum);
                                List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                                List<RemindChildBean> newBeans = new ArrayList<>();
                                List<RemindChildBean> updateBeans = new ArrayList<>();
                                List<RemindChildBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(remindBean.getServer_id())) {
                                    newBeans.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                } else {
                                    if (remindBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(remindChildBeanList);
                                        LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                    } else {
                                        for (RemindChildBean remindChildBean : remindChildBeanList) {
                                            if (remindChildBean.getDelete_at() > 0) {
                                                deleteBeans.add(remindChildBean);
                                            } else {
                                                if (Util.isLocal(remindChildBean.getServer_id()))
                                                    newBeans.add(remindChildBean);
                                                else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(remindChildBean);
                                            }
                                        }
                                        LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, 0, remindBeanList);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String str_error) {
                            // An update that fails leaves the chunk flags as they were and moves
                            // on.
                            successNum++;
                            if (successNum >= remindBeanList.size()) {
                                successNum = 0;
                                RemindConmplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                RemindBean remindBean = remindBeanList.get(successNum);
                                List<RemindChildBean> remindChildBeanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
                                List<RemindChildBean> newBeans = new ArrayList<>();
                                List<RemindChildBean> updateBeans = new ArrayList<>();
                                List<RemindChildBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(remindBean.getServer_id())) {
                                    newBeans.addAll(remindChildBeanList);
                                    LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                } else {
                                    if (remindBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(remindChildBeanList);
                                        LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, successNum, remindBeanList);
                                    } else {
                                        for (RemindChildBean remindChildBean : remindChildBeanList) {
                                            if (remindChildBean.getDelete_at() > 0) {
                                                deleteBeans.add(remindChildBean);
                                            } else {
                                                if (Util.isLocal(remindChildBean.getServer_id()))
                                                    newBeans.add(remindChildBean);
                                                else if (!ConversionBean.StatusConversion(remindChildBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(remindChildBean);
                                            }
                                        }
                                        LoadRemindNote(remindBean, newBeans, updateBeans, deleteBeans, 0, remindBeanList);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Starts the timeline category, the last one. When it completes, sendMessage finds every flag
     * set and reports 100.
     */
    public void LoadTimeline(List<TimeLineBean> timeLineBeans) {
        TimeLineBean timeLineBean = timeLineBeans.get(0);
        List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
        List<TimeLineModeBean> newBeans = new ArrayList<>();
        List<TimeLineModeBean> upadtaBeans = new ArrayList<>();
        List<TimeLineModeBean> deleteBeans = new ArrayList<>();
        // Same split as the other categories, with TimeLineModeBean children.
        if (Util.isLocal(timeLineBean.getServer_id())) {
            newBeans.addAll(timeLineModeBeans);
            LoadTimeLineNote(timeLineBean, newBeans, upadtaBeans, deleteBeans, 0, timeLineBeans);
        } else {
            if (timeLineBean.getDelete_at() > 0) {
                deleteBeans.addAll(timeLineModeBeans);
                LoadTimeLineNote(timeLineBean, newBeans, upadtaBeans, deleteBeans, 0, timeLineBeans);
            } else {
                for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                    if (timeLineModeBean.getDelete_at() > 0) {
                        deleteBeans.add(timeLineModeBean);
                    } else {
                        if (Util.isLocal(timeLineModeBean.getServer_id()))
                            newBeans.add(timeLineModeBean);
                        else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                            upadtaBeans.add(timeLineModeBean);
                    }

                }
                LoadTimeLineNote(timeLineBean, newBeans, upadtaBeans, deleteBeans, 0, timeLineBeans);
            }
        }
    }

    /**
     * Timeline counterpart with the same skip rule, request choice and cursor handling;
     * delete_chunksm is the list of deleted chunks. On completion it sets TimelineComplete, and
     * the 100 message then ends the sync with callBack.onSuccess(100).
     */
    private void LoadTimeLineNote(TimeLineBean bean, List<TimeLineModeBean> new_chunks, List<TimeLineModeBean> update_chunks, List<TimeLineModeBean> delete_chunksm, int pos, List<TimeLineBean> timeLineBeanList) {
        if (ConversionBean.StatusConversion(bean.getStandbyString2()).isEmpty() && new_chunks.isEmpty() && update_chunks.isEmpty() && !Util.isLocal(bean.getServer_id()) && bean.getDelete_at() == 0 && delete_chunksm.isEmpty()) {
            // Skipped notes count toward the list size like sent ones.
            successNum++;
            if (successNum >= timeLineBeanList.size()) {
                successNum = 0;
                TimelineComplete = true;
                Message message = new Message();
                message.what = 100;
                sendMessage(message);
            } else {
                // The next note comes from successNum, and its children are split before
                // recursing.
                TimeLineBean nextNote = timeLineBeanList.get(successNum);
                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(nextNote.getNote_id());
                List<TimeLineModeBean> newBeans = new ArrayList<>();
                List<TimeLineModeBean> upadtaBeans = new ArrayList<>();
                List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                if (Util.isLocal(nextNote.getServer_id())) {
                    newBeans.addAll(timeLineModeBeans);
                    LoadTimeLineNote(nextNote, newBeans, upadtaBeans, deleteBeans, 0, timeLineBeanList);
                } else {
                    if (nextNote.getDelete_at() > 0) {
                        deleteBeans.addAll(timeLineModeBeans);
                        LoadTimeLineNote(nextNote, newBeans, upadtaBeans, deleteBeans, 0, timeLineBeanList);
                    } else {
                        for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                            if (timeLineModeBean.getDelete_at() > 0) {
                                deleteBeans.add(timeLineModeBean);
                            } else {
                                if (Util.isLocal(timeLineModeBean.getServer_id()))
                                    newBeans.add(timeLineModeBean);
                                else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                                    upadtaBeans.add(timeLineModeBean);
                            }

                        }
                        LoadTimeLineNote(nextNote, newBeans, upadtaBeans, deleteBeans, successNum, timeLineBeanList);
                    }
                }
            }
        } else {
            // A timeline note with delete_at > 0 is removed on the server by note id.
            if (bean.getDelete_at() > 0) {
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().TimeLineDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String success_json) {
                        // After the server delete succeeds, the note row is deleted and DeleteList
                        // is called with its note id on the child table.
                        TimeLineUntils.getInstance().delete(bean);
                        TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());
                        successNum++;
                        if (successNum >= timeLineBeanList.size()) {
                            successNum = 0;
                            TimelineComplete = true;
                            Message message = new Message();
                            message.what = 100;
                            sendMessage(message);
                        } else {
                            TimeLineBean timeLineBean = timeLineBeanList.get(successNum);
                            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                            List<TimeLineModeBean> newBeans = new ArrayList<>();
                            List<TimeLineModeBean> updateBeans = new ArrayList<>();
                            List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                            if (Util.isLocal(timeLineBean.getServer_id())) {
                                newBeans.addAll(timeLineModeBeans);
                                LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                            } else {
                                if (timeLineBean.getDelete_at() > 0) {
                                    deleteBeans.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                } else {
                                    for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                        if (timeLineModeBean.getDelete_at() > 0) {
                                            deleteBeans.add(timeLineModeBean);
                                        } else {
                                            if (Util.isLocal(timeLineModeBean.getServer_id()))
                                                newBeans.add(timeLineModeBean);
                                            else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                                                updateBeans.add(timeLineModeBean);
                                        }

                                    }
                                    LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, successNum, timeLineBeanList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String str_error) {
                        // A failed delete keeps the local rows and moves on.
                        successNum++;
                        if (successNum >= timeLineBeanList.size()) {
                            successNum = 0;
                            TimelineComplete = true;
                            Message message = new Message();
                            message.what = 100;
                            sendMessage(message);
                        } else {
                            TimeLineBean timeLineBean = timeLineBeanList.get(successNum);
                            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                            List<TimeLineModeBean> newBeans = new ArrayList<>();
                            List<TimeLineModeBean> updateBeans = new ArrayList<>();
                            List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                            if (Util.isLocal(timeLineBean.getServer_id())) {
                                newBeans.addAll(timeLineModeBeans);
                                LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                            } else {
                                if (timeLineBean.getDelete_at() > 0) {
                                    deleteBeans.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                } else {
                                    for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                        if (timeLineModeBean.getDelete_at() > 0) {
                                            deleteBeans.add(timeLineModeBean);
                                        } else {
                                            if (Util.isLocal(timeLineModeBean.getServer_id()))
                                                newBeans.add(timeLineModeBean);
                                            else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                                                updateBeans.add(timeLineModeBean);
                                        }

                                    }
                                    LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, successNum, timeLineBeanList);
                                }
                            }
                        }
                    }
                });
            } else {
                // Create, with every child sent as a new chunk.
                if (Util.isLocal(bean.getServer_id())) {
                    HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineNote(bean, new_chunks), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String success_json) {
                            JSONObject success = JSONObject.parseObject(success_json);
                            String msg = success.getString("msg");
                            String note_id = success.getString("note_id");
                            // create_at from the response is stored as the note's create time.
                            long update_at = success.getLong("create_at");
                            if (!Util.isLocal(note_id)) {
                                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                    operatingRecordBean.setServer_id(note_id);
                                    OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                }
                            }
                            // local_id is kept for the folder link before the bean takes the
                            // server id.
                            String local_id = bean.getNote_id();
                            TimeLineUntils.getInstance().delete(bean);
                            bean.setNote_id(note_id);
                            bean.setServer_id(note_id);
                            bean.setCreate_at(update_at);
                            TimeLineUntils.getInstance().insert(bean);
                            // Each new chunk bean is deleted directly by object, rather than
                            // looked up by chunk id first, and then inserted with its server id.
                            // Pairing with chunk_ids is positional, so ids must come back in the
                            // order sent.
                            JSONArray objects = (JSONArray) JSON.parse(success.getString("chunk_ids"));
                            for (int c = 0; c < objects.size(); c++) {
                                TimeLineChildUntils.getInstance().delete(new_chunks.get(c));
                                new_chunks.get(c).setChunk_id((String) objects.get(c));
                                new_chunks.get(c).setNote_id(note_id);
                                new_chunks.get(c).setServer_id((String) objects.get(c));
                                new_chunks.get(c).setStandbyString2("");
                                TimeLineChildUntils.getInstance().insert(new_chunks.get(c));
                            }
                            // The folder link follows the note to its server id.
                            NoteWithinFolderBean folderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(local_id);
                            if (folderBean != null) {
                                NoteWithinFolderBean folderBeans = folderBean.clone();
                                NoteWithinFolderBeanUntils.getInstance().delete(folderBean);
                                folderBeans.setNote_id(note_id);
                                NoteWithinFolderBeanUntils.getInstance().insert(folderBeans);
                            }
                            // Cursor step once the rewrites for this timeline note are done.
                            successNum++;
                            if (successNum >= timeLineBeanList.size()) {
                                successNum = 0;
                                TimelineComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                TimeLineBean timeLineBean = timeLineBeanList.get(successNum);
                                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                                List<TimeLineModeBean> newBeans = new ArrayList<>();
                                List<TimeLineModeBean> updateBeans = new ArrayList<>();
                                List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(timeLineBean.getServer_id())) {
                                    newBeans.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                } else {
                                    if (timeLineBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(timeLineModeBeans);
                                        LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                    } else {
                                        for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                            if (timeLineModeBean.getDelete_at() > 0) {
                                                deleteBeans.add(timeLineModeBean);
                                            } else {
                                                if (Util.isLocal(timeLineModeBean.getServer_id()))
                                                    newBeans.add(timeLineModeBean);
                                                else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(timeLineModeBean);
                                            }

                                        }
                                        LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, successNum, timeLineBeanList);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String str_error) {
                            // A failed create keeps the note under its local id and moves on.
                            successNum++;
                            if (successNum >= timeLineBeanList.size()) {
                                successNum = 0;
                                TimelineComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                TimeLineBean timeLineBean = timeLineBeanList.get(successNum);
                                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                                List<TimeLineModeBean> newBeans = new ArrayList<>();
                                List<TimeLineModeBean> updateBeans = new ArrayList<>();
                                List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(timeLineBean.getServer_id())) {
                                    newBeans.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                } else {
                                    if (timeLineBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(timeLineModeBeans);
                                        LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                    } else {
                                        for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                            if (timeLineModeBean.getDelete_at() > 0) {
                                                deleteBeans.add(timeLineModeBean);
                                            } else {
                                                if (Util.isLocal(timeLineModeBean.getServer_id()))
                                                    newBeans.add(timeLineModeBean);
                                                else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(timeLineModeBean);
                                            }

                                        }
                                        LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, successNum, timeLineBeanList);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // The PUT sends the new, updated and deleted chunk lists for a note that
                    // already has a server id.
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateTimeLineNotes(bean, new_chunks, update_chunks, delete_chunksm), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String success_json) {
                            JSONObject success = JSONObject.parseObject(success_json);
                            String msg = success.getString("msg");
                            for (int f = 0; f < update_chunks.size(); f++) {
                                update_chunks.get(f).setStandbyString2("");
                            }
                            // Updated chunks, with their flag now cleared, are saved with
                            // updateInTx.
                            TimeLineChildUntils.getInstance().updateInTx(update_chunks);
                            // New timeline chunks are matched to new_chunk_ids by position and
                            // moved to their server ids the same way as on create.
                            JSONArray objects = (JSONArray) JSON.parse(success.getString("new_chunk_ids"));
                            for (int c = 0; c < objects.size(); c++) {
                                TimeLineChildUntils.getInstance().delete(new_chunks.get(c));
                                new_chunks.get(c).setChunk_id((String) objects.get(c));
                                new_chunks.get(c).setNote_id(bean.getNote_id());
                                new_chunks.get(c).setServer_id((String) objects.get(c));
                                new_chunks.get(c).setStandbyString2("");
                                TimeLineChildUntils.getInstance().insert(new_chunks.get(c));
                            }
                            // When this is the last timeline note, the 100 message below finds
                            // every flag set and ends the run.
                            successNum++;
                            if (successNum >= timeLineBeanList.size()) {
                                successNum = 0;
                                TimelineComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                TimeLineBean timeLineBean = timeLineBeanList.get(successNum);
                                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                                List<TimeLineModeBean> newBeans = new ArrayList<>();
                                List<TimeLineModeBean> updateBeans = new ArrayList<>();
                                List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(timeLineBean.getServer_id())) {
                                    newBeans.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                } else {
                                    if (timeLineBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(timeLineModeBeans);
                                        LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                    } else {
                                        for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                            if (timeLineModeBean.getDelete_at() > 0) {
                                                deleteBeans.add(timeLineModeBean);
                                            } else {
                                                if (Util.isLocal(timeLineModeBean.getServer_id()))
                                                    newBeans.add(timeLineModeBean);
                                                else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(timeLineModeBean);
                                            }

                                        }
                                        LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, successNum, timeLineBeanList);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String str_error) {
                            // A failure is counted and skipped like the others; if it is the last
                            // note, the 100 message still ends the sync.
                            successNum++;
                            if (successNum >= timeLineBeanList.size()) {
                                successNum = 0;
                                TimelineComplete = true;
                                Message message = new Message();
                                message.what = 100;
                                sendMessage(message);
                            } else {
                                TimeLineBean timeLineBean = timeLineBeanList.get(successNum);
                                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
                                List<TimeLineModeBean> newBeans = new ArrayList<>();
                                List<TimeLineModeBean> updateBeans = new ArrayList<>();
                                List<TimeLineModeBean> deleteBeans = new ArrayList<>();
                                if (Util.isLocal(timeLineBean.getServer_id())) {
                                    newBeans.addAll(timeLineModeBeans);
                                    LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                } else {
                                    if (timeLineBean.getDelete_at() > 0) {
                                        deleteBeans.addAll(timeLineModeBeans);
                                        LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, 0, timeLineBeanList);
                                    } else {
                                        for (TimeLineModeBean timeLineModeBean : timeLineModeBeans) {
                                            if (timeLineModeBean.getDelete_at() > 0) {
                                                deleteBeans.add(timeLineModeBean);
                                            } else {
                                                if (Util.isLocal(timeLineModeBean.getServer_id()))
                                                    newBeans.add(timeLineModeBean);
                                                else if (!ConversionBean.StatusConversion(timeLineModeBean.getStandbyString2()).isEmpty())
                                                    updateBeans.add(timeLineModeBean);
                                            }

                                        }
                                        LoadTimeLineNote(timeLineBean, newBeans, updateBeans, deleteBeans, successNum, timeLineBeanList);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
