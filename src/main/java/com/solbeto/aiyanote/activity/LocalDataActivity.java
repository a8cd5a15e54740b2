/*
 * Lists the backup files under a directory given by the launching intent, newest first, and lets
 * the user share, delete or restore from each one. A restore starts with a choice of kind. The
 * matching Show*NoteDialog method then reads the file as a JSON object and rebuilds each note
 * array with fresh note_ids, keeping child rows tied to their parents through a local map from old
 * ids to new ones. It lists the chosen kind in a bottom menu and, after a confirm dialog, inserts
 * the picked note and its child rows through the database helper singletons. getBundle has to run
 * before getFilesFromDirectory, because the directory path arrives as an intent extra.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.CustomMenuBottomAdapter;
import com.solbeto.aiyanote.adapter.LocalDataAdapter;
import com.solbeto.aiyanote.alarmtime.ReSetAlarmTimeUntils;
import com.solbeto.aiyanote.bean.LocalDataBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ActivityLocalDataLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.EditTextDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one screen's state: the data binding, the row list, the scanned directory path and the
 * title. The five Show*NoteDialog methods and onRecoverData repeat the same parse-and-remap pass
 * over a backup file. They differ only in which kind, if any, skips the server_id check and has
 * its server and team ids blanked, which list feeds the menu, and what gets inserted at the end.
 */
public class LocalDataActivity extends BaseActivity {

    /**
     * Set once in onCreate by DataBindingUtil.setContentView, which also inflates the layout; it
     * is null before that call, so nothing earlier in onCreate may read it.
     */
    private ActivityLocalDataLayoutBinding binding;

    /**
     * Rows shown in the list, one LocalDataBean per backup file, in the newest-first order that
     * getFilesFromDirectory returns. The delete path removes from this list and then calls
     * notifyDataSetChanged on the adapter built from it, so this has to stay the list the adapter
     * was given.
     */
    private List<LocalDataBean> mData = new ArrayList<>();

    /**
     * Created in onCreate over mData; its export, delete and recover callbacks are the entry
     * points to every action on this screen.
     */
    private LocalDataAdapter adapter;

    /**
     * Directory that getFilesFromDirectory scans. It keeps its "" default when the intent carries
     * no extras, and a File built from "" does not exist, so the screen then lists nothing.
     */
    private String path_name = "";

    /**
     * Screen title from the "title" extra, applied with setTitle in onCreate; it stays "" when the
     * intent has no extras.
     */
    private String title = "";

    /**
     * Order matters here. The extras are read first, then the layout is bound, then the directory
     * is scanned into mData before the adapter is built over it, and last the adapter callbacks
     * are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBundle();

        binding = DataBindingUtil.setContentView(LocalDataActivity.this, R.layout.activity_local_data_layout);

        // Hands this activity to the layout's data binding variable, so bindings declared in the
        // layout can reach it.
        binding.setLocalData(LocalDataActivity.this);

        setTitle(title);

        // The scan runs directly on the main thread inside onCreate, so its cost grows with the
        // number of entries in the directory and its immediate subdirectories.
        mData.addAll(getFilesFromDirectory());

        // activity is not declared in this class; it is the inherited activity reference, used
        // here as the adapter's context.
        adapter = new LocalDataAdapter(activity, mData);

        binding.rvNotes.setLayoutManager(new LinearLayoutManager(activity));

        binding.rvNotes.setAdapter(adapter);

        // The adapter reports which row was acted on by passing that row's LocalDataBean, and each
        // callback below works only from that bean's file path.
        adapter.onSetExport(new LocalDataAdapter.onExportInterface() {
            @Override
            public void onExport(LocalDataBean bean) {
                // Hands the backup file to a system share chooser; openFileThirdApp builds the Uri
                // and picks the activity that launches it.
                openFileThirdApp(activity, bean.getFile_path());
            }

            @Override
            public void onCategory(LocalDataBean bean) {

                String filePath=bean.getFile_path();

                // Built before the confirm dialog is shown, so the path is fixed at the time the
                // row was tapped, however long the dialog stays open.
                File readfile=new File(filePath);

                // Nothing is deleted until the user confirms; cancelling leaves both the file and
                // the row in place.
                DialogUtil.showCommDialog(LocalDataActivity.this.activity, "删除", "删除后数据将无法恢复，是否确定？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {

                        // File.delete reports failure by returning false rather than throwing;
                        // that result is not read, and the row below is removed in either case.
                        readfile.delete();

                        // Removes the first element of mData equal to the tapped bean; the row
                        // only disappears from the screen after the following
                        // notifyDataSetChanged.
                        mData.remove(bean);

                        // A full refresh rather than a positional removal, since the index of the
                        // removed bean is not tracked here.
                        adapter.notifyDataSetChanged();


                    }

                    // Cancelling the delete is a no-op: the file and its row stay as they are.
                    @Override
                    public void onFail() {

                    }
                });

            }

            @Override
            public void onRecover(LocalDataBean bean) {
                // The backup holds every kind; the kind picked here opens its own restore list.
                ShowCustomMenuBottomDialog(activity, Arrays.asList("普通", "待办", "提醒", "时间轴", "操作记录"), new DialogUtil.CallBack() {
                    // The position indexes the five labels passed above, in the same order, so
                    // reordering or adding labels means reordering these branches too. Every
                    // position from 4 upward opens the operation-record list. Each branch reads
                    // the file from disk again, so a file changed between taps is read in its
                    // current form.
                    @Override
                    public void onSelectPosition(int position) {
                        if (position == 0) ShowCommomNoteDialog(bean);
                        else if (position == 1) ShowToDoNoteDialog(bean);
                        else if (position == 2) ShowRemindNoteDialog(bean);
                        else if (position == 3) ShowTimeLineNoteDialog(bean);
                        else ShowOperatingRecordNoteDialog(bean);
                    }

                    // Also runs after a selection, because ShowCustomMenuBottomDialog dismisses
                    // the menu once onSelectPosition returns; nothing here depends on whether a
                    // choice was made.
                    @Override
                    public void onDissMiss() {

                    }
                });
            }

        });

    }

    /**
     * Copies the launch extras into path_name and title. It must run before the scan in onCreate;
     * gotoActivity writes the same two keys.
     */
    private void getBundle() {

        Bundle bundle = getIntent().getExtras();

        // With no extras the fields keep their "" defaults and onCreate still carries on, showing
        // an empty list.
        if (bundle == null) {
            return ;
        }

        // Bundle.getString returns null when the key is absent, and that null then replaces the ""
        // default.
        path_name=bundle.getString("path_name");

        title = bundle.getString("title");


    }

    /**
     * Lists the operation records stored in a backup file and opens a read-only preview of the
     * chosen one. The note arrays are parsed and remapped as in the other methods, but the menu is
     * built only from operatingRecordBeansjson.
     */
    private void ShowOperatingRecordNoteDialog(LocalDataBean localDataBean) {

        // Passing the path through File gives back File's normalized form of the string;
        // FileUtils.readTxtFile then reads the whole file as one string.
        String filePath=new File(localDataBean.getFile_path()).getPath();

        String strData = FileUtils.readTxtFile(filePath);

        // Everything below runs only when Util.isLocal returns false for the file text; otherwise
        // this method returns without showing a menu or a toast.
        if(!Util.isLocal(strData)) {

            List<OrdinaryBean> ordinaryBeanList = new ArrayList<>();

            List<StandBysBean> standBysBeanList = new ArrayList<>();

            List<StandBysChildBean> standBysChildBeanList = new ArrayList<>();

            List<RemindBean> remindBeanList = new ArrayList<>();

            List<RemindChildBean> remindChildBeanList = new ArrayList<>();

            List<TimeLineBean> timeLineBeanList = new ArrayList<>();

            List<TimeLineModeBean> timeLineModeBeanList = new ArrayList<>();

            List<OperatingRecordBean> operatingRecordBeanList = new ArrayList<>();


            JSONObject jsonObject;
            // A file that fastjson cannot parse as an object throws a RuntimeException here, and
            // the user gets the no-data toast instead of a menu. Only this parse is guarded: a
            // malformed array field parsed further down still throws.
            try {
                jsonObject = JSONObject.parseObject(strData);
            } catch (RuntimeException e) {
                ToastUtil.show("没有数据可供恢复");
                return;
            }

            // Each key names a top-level field of the backup object that holds a JSON array as
            // text. fastjson's getString returns null for an absent key, and that null is what the
            // Util.isLocal gates below are then called with.
            String ordinary = jsonObject.getString("ordinary");

            String standy = jsonObject.getString("standy");

            String standychild = jsonObject.getString("standychild");

            String remind = jsonObject.getString("remind");

            String remindchild = jsonObject.getString("remindchild");

            String timeline = jsonObject.getString("timeline");

            String timelinechild = jsonObject.getString("timelinechild");

            String recycleNote = jsonObject.getString("recycleNote");

            String operatingRecordBeansjson = jsonObject.getString("operatingRecordBeansjson");

            String folder = jsonObject.getString("folder");

            String noteWithinFolder = jsonObject.getString("noteWithinFolder");

            // Maps a note's note_id in the backup to the new note_id given to it here. Parent
            // kinds (ordinary, standy, remind, timeline) put into it and child kinds (standychild,
            // remindchild, timelinechild) read from it, so each parent block must run before its
            // child block. One map serves all kinds, so a note_id repeated across kinds resolves
            // to whichever id was put last.
            HashMap<String, String> hashMap = new HashMap<>();

            if (!Util.isLocal(ordinary)) {

                JSONArray ordinaryJSonArray = JSONArray.parseArray(ordinary);

                for (int i = 0; i < ordinaryJSonArray.size(); i++) {

                    String string = ordinaryJSonArray.getString(i);

                    OrdinaryBean ordinaryBean = JsonUtil.getBean(string, OrdinaryBean.class);

                    if (ordinaryBean != null) {
                        // Only records for which Util.isLocal(server_id) is true are restored. The
                        // rest are dropped here and never get a map entry, so any child pointing
                        // at them resolves to null.
                        if (Util.isLocal(ordinaryBean.getServer_id())) {
                            String id = ordinaryBean.getNote_id();

                            // The new id is the kind digit, the current epoch millis and the array
                            // index, joined as text. For example, the third ordinary note (i = 2)
                            // at millis 1700000000000 gets "0" + "1700000000000" + "2" =
                            // "017000000000002". The digit separates kinds and the index separates
                            // notes created in the same millisecond.
                            String replace_id = "0" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            ordinaryBean.setNote_id(replace_id);

                            // Clears the id read from the backup so that the inserted record does
                            // not carry it over.
                            ordinaryBean.setId(null);

                            ordinaryBeanList.add(ordinaryBean);
                        }
                    }

                }

            }

            if (!Util.isLocal(standy)) {

                JSONArray standyJsonArray = JSONArray.parseArray(standy);

                for (int i = 0; i < standyJsonArray.size(); i++) {

                    String string = standyJsonArray.getString(i);

                    StandBysBean standBysBean = JsonUtil.getBean(string, StandBysBean.class);

                    if (standBysBean != null) {
                        if (Util.isLocal(standBysBean.getServer_id())) {
                            String id = standBysBean.getNote_id();

                            // Same scheme with digit "1". To-do notes are the parents of
                            // standychild rows, so their old ids are mapped for the next block.
                            String replace_id = "1" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            standBysBean.setId(null);

                            standBysBean.setNote_id(replace_id);

                            standBysBeanList.add(standBysBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(standychild)) {

                JSONArray standychildJsonArray = JSONArray.parseArray(standychild);

                for (int i = 0; i < standychildJsonArray.size(); i++) {

                    String string = standychildJsonArray.getString(i);

                    StandBysChildBean standBysChildBean = JsonUtil.getBean(string, StandBysChildBean.class);

                    if (standBysChildBean != null) {
                        if (Util.isLocal(standBysChildBean.getServer_id())) {
                            String id = standBysChildBean.getNote_id();

                            // Looks up the parent's new note_id by the old note_id this child row
                            // carries. HashMap.get gives null when no parent with that id was
                            // kept, and that null becomes the child's note_id.
                            String new_replace_id = hashMap.get(id);

                            // chunk_id is the child row's own new key, built like note ids but
                            // with digit "2"; the link to the parent lives only in note_id.
                            String replace_id = "2" + SystemUtil.getcurrentTimeMillis() + i;

                            standBysChildBean.setNote_id(new_replace_id);

                            standBysChildBean.setId(null);

                            standBysChildBean.setChunk_id(replace_id);

                            standBysChildBeanList.add(standBysChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remind)) {

                JSONArray remindJsonArray = JSONArray.parseArray(remind);

                for (int i = 0; i < remindJsonArray.size(); i++) {

                    String string = remindJsonArray.getString(i);

                    RemindBean remindBean = JsonUtil.getBean(string, RemindBean.class);

                    if (remindBean != null) {
                        if (Util.isLocal(remindBean.getServer_id())) {

                            String id = remindBean.getNote_id();

                            String replace_id = "3" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            remindBean.setNote_id(replace_id);

                            remindBean.setId(null);

                            remindBeanList.add(remindBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remindchild)) {

                JSONArray remindchildJsonArray = JSONArray.parseArray(remindchild);

                for (int i = 0; i < remindchildJsonArray.size(); i++) {

                    String string = remindchildJsonArray.getString(i);

                    RemindChildBean remindChildBean = JsonUtil.getBean(string, RemindChildBean.class);

                    if (remindChildBean != null) {

                        if (Util.isLocal(remindChildBean.getServer_id())) {
                            String id = remindChildBean.getNote_id();

                            // Same lookup as for to-do children: a reminder child is linked only
                            // if its reminder passed the filter in the block above.
                            String new_replace_id = hashMap.get(id);

                            String replace_id = "4" + SystemUtil.getcurrentTimeMillis() + i;

                            remindChildBean.setNote_id(new_replace_id);

                            remindChildBean.setChunk_id(replace_id);

                            remindChildBean.setId(null);

                            remindChildBeanList.add(remindChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timeline)) {
                JSONArray timelineJsonArray = JSONArray.parseArray(timeline);

                for (int i = 0; i < timelineJsonArray.size(); i++) {

                    String string = timelineJsonArray.getString(i);

                    TimeLineBean timeLineBean = JsonUtil.getBean(string, TimeLineBean.class);

                    if (timeLineBean != null) {

                        if (Util.isLocal(timeLineBean.getServer_id())) {
                            String id = timeLineBean.getNote_id();

                            // Timeline ids use digit "5" and go into the map so that the timeline
                            // entries in the next block can follow them.
                            String new_replace_id = "5" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, new_replace_id);

                            timeLineBean.setNote_id(new_replace_id);

                            timeLineBean.setId(null);

                            timeLineBeanList.add(timeLineBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timelinechild)) {

                JSONArray timelinechildJsonArray = JSONArray.parseArray(timelinechild);

                for (int i = 0; i < timelinechildJsonArray.size(); i++) {

                    String string = timelinechildJsonArray.getString(i);

                    TimeLineModeBean timeLineModeBean = JsonUtil.getBean(string, TimeLineModeBean.class);

                    if (timeLineModeBean != null) {

                        if (Util.isLocal(timeLineModeBean.getServer_id())) {
                            String id = timeLineModeBean.getNote_id();

                            // Links each timeline entry to its timeline's new note_id, or to null
                            // if that timeline was not kept.
                            String new_replace_id = hashMap.get(id);

                            String replace_id = "6" + SystemUtil.getcurrentTimeMillis() + i;

                            timeLineModeBean.setNote_id(new_replace_id);

                            timeLineModeBean.setChunk_id(replace_id);

                            timeLineModeBean.setId(null);

                            timeLineModeBeanList.add(timeLineModeBean);
                        }
                    }
                }
            }

            // Operation records are taken as they are: no server_id check, no new ids and no use
            // of the map.
            if (!Util.isLocal(operatingRecordBeansjson)) {

                JSONArray jsonArray = JSONArray.parseArray(operatingRecordBeansjson);

                for (int i = 0; i < jsonArray.size(); i++) {

                    String string = jsonArray.getString(i);

                    // JsonUtil.getBean results that are null are skipped, so an entry it cannot
                    // read drops out without stopping the loop.
                    OperatingRecordBean operatingRecordBean = JsonUtil.getBean(string, OperatingRecordBean.class);

                    if (operatingRecordBean != null) {

                        operatingRecordBeanList.add(operatingRecordBean);
                    }
                }
            }

            // Builds one label per record, in list order, as affiliation-time(getStandByString). A
            // record with create_at 0 on a device set to UTC shows its time part as "1970/01/01
            // 00:00:00".
            List<String> menuBottomList = new ArrayList<>();

            for (int j = 0; j < operatingRecordBeanList.size(); j++) {

                String folder_action_name = operatingRecordBeanList.get(j).getAffiliation();

                String note_action_time = stampToDate(operatingRecordBeanList.get(j).getCreate_at());

                String action_note_name = operatingRecordBeanList.get(j).getStandByString();

                menuBottomList.add(folder_action_name + "-" + note_action_time + "(" + action_note_name + ")");
            }

            ShowCustomMenuBottomDialog(activity, menuBottomList, new DialogUtil.CallBack() {

                @Override
                public void onSelectPosition(int position) {

                    // The menu was built from this same list in the same order, so the position
                    // picks the record whose label was tapped.
                    OperatingRecordBean operatingRecordBean = operatingRecordBeanList.get(position);

                    // The record's type is compared with four KeyUtil constants, and the whole
                    // record, serialized to JSON, goes to the matching preview screen with the
                    // flag true. A type that matches none of them opens nothing.
                    if (operatingRecordBean.getType().equals(KeyUtil.CommNote)) {
                        PreviewOrdinaryActivity.gotoActivity(activity, JSONObject.toJSONString(operatingRecordBean), true);
                    } else if (operatingRecordBean.getType().equals(KeyUtil.TodoNote)) {
                        PreviewStandByDetailedActivity.gotoActivity(activity, JSONObject.toJSONString(operatingRecordBean), true);
                    } else if (operatingRecordBean.getType().equals(KeyUtil.RemindNote)) {
                        PreviewRemindDetailedActivity.gotoActivity(activity, JSONObject.toJSONString(operatingRecordBean), true);
                    } else if (operatingRecordBean.getType().equals(KeyUtil.TimelineNote)) {
                        PreviewTimeLineDetailedActivity.gotoActivity(activity, JSONObject.toJSONString(operatingRecordBean), true);
                    }
                }

                @Override
                public void onDissMiss() {

                }
            });

        }

    }

    /**
     * Restores one timeline and its entries from a backup file. Here the timeline and
     * timelinechild records skip the server_id check and have server_id and team_id set to "", so
     * every timeline in the file is offered. The menu lists titles only.
     */
    private void ShowTimeLineNoteDialog(LocalDataBean localDataBean) {

        String filePath=new File(localDataBean.getFile_path()).getPath();

        String strData = FileUtils.readTxtFile(filePath);

        // This if has no else branch, so a file for which Util.isLocal returns true leaves the
        // screen unchanged with no message.
        if(!Util.isLocal(strData)) {

            List<OrdinaryBean> ordinaryBeanList = new ArrayList<>();

            List<StandBysBean> standBysBeanList = new ArrayList<>();

            List<StandBysChildBean> standBysChildBeanList = new ArrayList<>();

            List<RemindBean> remindBeanList = new ArrayList<>();

            List<RemindChildBean> remindChildBeanList = new ArrayList<>();

            List<TimeLineBean> timeLineBeanList = new ArrayList<>();

            List<TimeLineModeBean> timeLineModeBeanList = new ArrayList<>();


            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(strData);
            } catch (RuntimeException e) {
                ToastUtil.show("没有数据可供恢复");
                return;
            }

            String ordinary = jsonObject.getString("ordinary");

            String standy = jsonObject.getString("standy");

            String standychild = jsonObject.getString("standychild");

            String remind = jsonObject.getString("remind");

            String remindchild = jsonObject.getString("remindchild");

            String timeline = jsonObject.getString("timeline");

            String timelinechild = jsonObject.getString("timelinechild");

            String recycleNote = jsonObject.getString("recycleNote");

            String operatingRecordBeansjson = jsonObject.getString("operatingRecordBeansjson");

            String folder = jsonObject.getString("folder");

            String noteWithinFolder = jsonObject.getString("noteWithinFolder");

            // Same role as in the other restore methods: old note_id to new note_id, filled by the
            // parent blocks and read by the child blocks further down.
            HashMap<String, String> hashMap = new HashMap<>();

            if (!Util.isLocal(ordinary)) {

                JSONArray ordinaryJSonArray = JSONArray.parseArray(ordinary);

                for (int i = 0; i < ordinaryJSonArray.size(); i++) {

                    String string = ordinaryJSonArray.getString(i);

                    OrdinaryBean ordinaryBean = JsonUtil.getBean(string, OrdinaryBean.class);

                    if (ordinaryBean != null) {
                        if (Util.isLocal(ordinaryBean.getServer_id())) {
                            String id = ordinaryBean.getNote_id();

                            String replace_id = "0" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            ordinaryBean.setNote_id(replace_id);

                            ordinaryBean.setId(null);

                            ordinaryBeanList.add(ordinaryBean);
                        }
                    }

                }

            }

            // To-dos, reminders and ordinary notes still go through the server_id filter and the
            // remapping here, as in the other methods; only the two timeline blocks below differ.
            if (!Util.isLocal(standy)) {

                JSONArray standyJsonArray = JSONArray.parseArray(standy);

                for (int i = 0; i < standyJsonArray.size(); i++) {

                    String string = standyJsonArray.getString(i);

                    StandBysBean standBysBean = JsonUtil.getBean(string, StandBysBean.class);

                    if (standBysBean != null) {
                        if (Util.isLocal(standBysBean.getServer_id())) {
                            String id = standBysBean.getNote_id();

                            String replace_id = "1" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            standBysBean.setId(null);

                            standBysBean.setNote_id(replace_id);

                            standBysBeanList.add(standBysBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(standychild)) {

                JSONArray standychildJsonArray = JSONArray.parseArray(standychild);

                for (int i = 0; i < standychildJsonArray.size(); i++) {

                    String string = standychildJsonArray.getString(i);

                    StandBysChildBean standBysChildBean = JsonUtil.getBean(string, StandBysChildBean.class);

                    if (standBysChildBean != null) {
                        if (Util.isLocal(standBysChildBean.getServer_id())) {
                            String id = standBysChildBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "2" + SystemUtil.getcurrentTimeMillis() + i;

                            standBysChildBean.setNote_id(new_replace_id);

                            standBysChildBean.setId(null);

                            standBysChildBean.setChunk_id(replace_id);

                            standBysChildBeanList.add(standBysChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remind)) {

                JSONArray remindJsonArray = JSONArray.parseArray(remind);

                for (int i = 0; i < remindJsonArray.size(); i++) {

                    String string = remindJsonArray.getString(i);

                    RemindBean remindBean = JsonUtil.getBean(string, RemindBean.class);

                    if (remindBean != null) {
                        if (Util.isLocal(remindBean.getServer_id())) {

                            String id = remindBean.getNote_id();

                            String replace_id = "3" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            remindBean.setNote_id(replace_id);

                            remindBean.setId(null);

                            remindBeanList.add(remindBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remindchild)) {

                JSONArray remindchildJsonArray = JSONArray.parseArray(remindchild);

                for (int i = 0; i < remindchildJsonArray.size(); i++) {

                    String string = remindchildJsonArray.getString(i);

                    RemindChildBean remindChildBean = JsonUtil.getBean(string, RemindChildBean.class);

                    if (remindChildBean != null) {

                        if (Util.isLocal(remindChildBean.getServer_id())) {
                            String id = remindChildBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "4" + SystemUtil.getcurrentTimeMillis() + i;

                            remindChildBean.setNote_id(new_replace_id);

                            remindChildBean.setChunk_id(replace_id);

                            remindChildBean.setId(null);

                            remindChildBeanList.add(remindChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timeline)) {
                JSONArray timelineJsonArray = JSONArray.parseArray(timeline);

                for (int i = 0; i < timelineJsonArray.size(); i++) {

                    String string = timelineJsonArray.getString(i);

                    TimeLineBean timeLineBean = JsonUtil.getBean(string, TimeLineBean.class);

                    // No server_id check here: each non-null timeline in the file is kept.
                    if (timeLineBean != null) {

                            String id = timeLineBean.getNote_id();

                            String new_replace_id = "5" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, new_replace_id);

                            timeLineBean.setNote_id(new_replace_id);

                            timeLineBean.setId(null);

                            // The restored timeline gets an empty server_id and team_id instead of
                            // the values stored in the backup.
                            timeLineBean.setServer_id("");

                            timeLineBean.setTeam_id("");

                            timeLineBeanList.add(timeLineBean);

                    }
                }
            }

            if (!Util.isLocal(timelinechild)) {

                JSONArray timelinechildJsonArray = JSONArray.parseArray(timelinechild);

                for (int i = 0; i < timelinechildJsonArray.size(); i++) {

                    String string = timelinechildJsonArray.getString(i);

                    TimeLineModeBean timeLineModeBean = JsonUtil.getBean(string, TimeLineModeBean.class);

                    // Entries also skip the server_id check, so each entry whose timeline is in
                    // the file finds that timeline's new id in the map.
                    if (timeLineModeBean != null) {

                            String id = timeLineModeBean.getNote_id();

                            // null when the entry's old note_id matches no timeline in the file;
                            // such an entry never passes the equality filter at restore time.
                            String new_replace_id = hashMap.get(id);

                            String replace_id = "6" + SystemUtil.getcurrentTimeMillis() + i;

                            timeLineModeBean.setNote_id(new_replace_id);

                            timeLineModeBean.setChunk_id(replace_id);

                            timeLineModeBean.setId(null);

                            timeLineModeBean.setServer_id("");

                            timeLineModeBean.setTeam_id("");

                            timeLineModeBeanList.add(timeLineModeBean);

                    }
                }
            }

            // One label per kept timeline, its title, in list order. Equal titles are not merged,
            // so the position is the only link back to the bean.
            List<String> menuBottomList = new ArrayList<>();

            for (int j = 0; j < timeLineBeanList.size(); j++) {

                String title=timeLineBeanList.get(j).getTitle();

                menuBottomList.add(title);

            }

            // Aliases handed to the anonymous callbacks; both refer to the lists built above, so
            // the click handler sees the remapped ids.
            List<TimeLineBean> beanList=timeLineBeanList;

            List<TimeLineModeBean> modeList=timeLineModeBeanList;

            ShowCustomMenuBottomDialog(activity, menuBottomList, new DialogUtil.CallBack(){

                @Override
                public void onSelectPosition(int position) {

                    // Resolved before the confirm dialog opens, so the confirm callback acts on
                    // this bean even though the menu is dismissed in the meantime.
                    TimeLineBean timeLineBean=beanList.get(position);

                    //恢复数据
                    DialogUtil.showCommDialog(LocalDataActivity.this.activity, "恢复数据", "是否恢复该便签数据?", new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {

                            //时间线条目
                            List<TimeLineModeBean> okTimeLineModeBeanList = new ArrayList<>();

                            // Collects the entries whose note_id equals the chosen timeline's new
                            // note_id. The timeline's note_id is never null here because it was
                            // set from a concatenated string above, and entries with a null
                            // note_id never match.
                            for (int i = 0; i < modeList.size(); i++) {

                                if (timeLineBean.getNote_id().equals(modeList.get(i).getNote_id())) {
                                    okTimeLineModeBeanList.add(modeList.get(i));
                                }
                            }

                            //插入该时间线的条目
                            TimeLineChildUntils.getInstance().insertList(okTimeLineModeBeanList);

                            // The entries are inserted first and the timeline last; when no entry
                            // matched, insertList receives an empty list.
                            TimeLineUntils.getInstance().insert(timeLineBean);

                        }

                        // Declining the confirm dialog writes nothing to the database.
                        @Override
                        public void onFail() {

                        }
                    });

                }

                @Override
                public void onDissMiss() {

                }
            });

        }

    }

    /**
     * Restores one reminder with its child rows. Here the remind and remindchild records skip the
     * server_id check and have server_id and team_id blanked, while the other kinds are filtered
     * as in the other restore methods. The menu shows reminder titles.
     */
    private void ShowRemindNoteDialog(LocalDataBean localDataBean) {

        String filePath=new File(localDataBean.getFile_path()).getPath();

        String strData = FileUtils.readTxtFile(filePath);

        if(!Util.isLocal(strData)) {

            List<OrdinaryBean> ordinaryBeanList = new ArrayList<>();

            List<StandBysBean> standBysBeanList = new ArrayList<>();

            List<StandBysChildBean> standBysChildBeanList = new ArrayList<>();

            List<RemindBean> remindBeanList = new ArrayList<>();

            List<RemindChildBean> remindChildBeanList = new ArrayList<>();

            List<TimeLineBean> timeLineBeanList = new ArrayList<>();

            List<TimeLineModeBean> timeLineModeBeanList = new ArrayList<>();


            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(strData);
            } catch (RuntimeException e) {
                ToastUtil.show("没有数据可供恢复");
                return;
            }

            String ordinary = jsonObject.getString("ordinary");

            String standy = jsonObject.getString("standy");

            String standychild = jsonObject.getString("standychild");

            String remind = jsonObject.getString("remind");

            String remindchild = jsonObject.getString("remindchild");

            String timeline = jsonObject.getString("timeline");

            String timelinechild = jsonObject.getString("timelinechild");

            String recycleNote = jsonObject.getString("recycleNote");

            String operatingRecordBeansjson = jsonObject.getString("operatingRecordBeansjson");

            String folder = jsonObject.getString("folder");

            String noteWithinFolder = jsonObject.getString("noteWithinFolder");

            HashMap<String, String> hashMap = new HashMap<>();

            if (!Util.isLocal(ordinary)) {

                JSONArray ordinaryJSonArray = JSONArray.parseArray(ordinary);

                for (int i = 0; i < ordinaryJSonArray.size(); i++) {

                    String string = ordinaryJSonArray.getString(i);

                    OrdinaryBean ordinaryBean = JsonUtil.getBean(string, OrdinaryBean.class);

                    if (ordinaryBean != null) {
                        if (Util.isLocal(ordinaryBean.getServer_id())) {
                            String id = ordinaryBean.getNote_id();

                            String replace_id = "0" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            ordinaryBean.setNote_id(replace_id);

                            ordinaryBean.setId(null);

                            ordinaryBeanList.add(ordinaryBean);
                        }
                    }

                }

            }

            if (!Util.isLocal(standy)) {

                JSONArray standyJsonArray = JSONArray.parseArray(standy);

                for (int i = 0; i < standyJsonArray.size(); i++) {

                    String string = standyJsonArray.getString(i);

                    StandBysBean standBysBean = JsonUtil.getBean(string, StandBysBean.class);

                    if (standBysBean != null) {
                        if (Util.isLocal(standBysBean.getServer_id())) {
                            String id = standBysBean.getNote_id();

                            String replace_id = "1" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            standBysBean.setId(null);

                            standBysBean.setNote_id(replace_id);

                            standBysBeanList.add(standBysBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(standychild)) {

                JSONArray standychildJsonArray = JSONArray.parseArray(standychild);

                for (int i = 0; i < standychildJsonArray.size(); i++) {

                    String string = standychildJsonArray.getString(i);

                    StandBysChildBean standBysChildBean = JsonUtil.getBean(string, StandBysChildBean.class);

                    if (standBysChildBean != null) {
                        if (Util.isLocal(standBysChildBean.getServer_id())) {
                            String id = standBysChildBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "2" + SystemUtil.getcurrentTimeMillis() + i;

                            standBysChildBean.setNote_id(new_replace_id);

                            standBysChildBean.setId(null);

                            standBysChildBean.setChunk_id(replace_id);

                            standBysChildBeanList.add(standBysChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remind)) {

                JSONArray remindJsonArray = JSONArray.parseArray(remind);

                for (int i = 0; i < remindJsonArray.size(); i++) {

                    String string = remindJsonArray.getString(i);

                    RemindBean remindBean = JsonUtil.getBean(string, RemindBean.class);

                    // Every non-null reminder is kept, whatever its server_id.
                    if (remindBean != null) {

                            String id = remindBean.getNote_id();

                            String replace_id = "3" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            remindBean.setNote_id(replace_id);

                            remindBean.setId(null);

                            // Blanked so the restored reminder carries no server or team id from
                            // the backup.
                            remindBean.setServer_id("");

                            remindBean.setTeam_id("");

                            remindBeanList.add(remindBean);

                    }
                }
            }

            if (!Util.isLocal(remindchild)) {

                JSONArray remindchildJsonArray = JSONArray.parseArray(remindchild);

                for (int i = 0; i < remindchildJsonArray.size(); i++) {

                    String string = remindchildJsonArray.getString(i);

                    RemindChildBean remindChildBean = JsonUtil.getBean(string, RemindChildBean.class);

                    if (remindChildBean != null) {

                            String id = remindChildBean.getNote_id();

                            // Reminder children find their parent through the map filled just
                            // above; a child whose reminder is not in the file gets a null
                            // note_id.
                            String new_replace_id = hashMap.get(id);

                            String replace_id = "4" + SystemUtil.getcurrentTimeMillis() + i;

                            remindChildBean.setNote_id(new_replace_id);

                            remindChildBean.setChunk_id(replace_id);

                            remindChildBean.setId(null);

                            remindChildBean.setServer_id("");

                            remindChildBean.setTeam_id("");

                            remindChildBeanList.add(remindChildBean);

                    }
                }
            }

            if (!Util.isLocal(timeline)) {
                JSONArray timelineJsonArray = JSONArray.parseArray(timeline);

                for (int i = 0; i < timelineJsonArray.size(); i++) {

                    String string = timelineJsonArray.getString(i);

                    TimeLineBean timeLineBean = JsonUtil.getBean(string, TimeLineBean.class);

                    if (timeLineBean != null) {
                        if (Util.isLocal(timeLineBean.getServer_id())) {
                            String id = timeLineBean.getNote_id();

                            String new_replace_id = "5" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, new_replace_id);

                            timeLineBean.setNote_id(new_replace_id);

                            timeLineBean.setId(null);

                            timeLineBeanList.add(timeLineBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timelinechild)) {

                JSONArray timelinechildJsonArray = JSONArray.parseArray(timelinechild);

                for (int i = 0; i < timelinechildJsonArray.size(); i++) {

                    String string = timelinechildJsonArray.getString(i);

                    TimeLineModeBean timeLineModeBean = JsonUtil.getBean(string, TimeLineModeBean.class);

                    if (timeLineModeBean != null) {

                        if (Util.isLocal(timeLineModeBean.getServer_id())) {
                            String id = timeLineModeBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "6" + SystemUtil.getcurrentTimeMillis() + i;

                            timeLineModeBean.setNote_id(new_replace_id);

                            timeLineModeBean.setChunk_id(replace_id);

                            timeLineModeBean.setId(null);

                            timeLineModeBeanList.add(timeLineModeBean);
                        }
                    }
                }
            }

            List<String> menuBottomList = new ArrayList<>();

            for (int j = 0; j < remindBeanList.size(); j++) {

                String title=remindBeanList.get(j).getTitle();

                menuBottomList.add(title);

            }

            List<RemindBean> beanList=remindBeanList;

            List<RemindChildBean> childBeanList=remindChildBeanList;

            ShowCustomMenuBottomDialog(activity, menuBottomList, new DialogUtil.CallBack(){

                @Override
                public void onSelectPosition(int position) {

                    // Looked up by the menu position, which matches remindBeanList order because
                    // the labels were built from that list.
                    RemindBean remindBean=beanList.get(position);

                    //恢复数据
                    DialogUtil.showCommDialog(LocalDataActivity.this.activity, "恢复数据", "是否恢复该便签数据?", new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {

                            //提醒条目
                            List<RemindChildBean> okRemindChildBeanList = new ArrayList<>();

                            // Keeps only the children whose new note_id equals the chosen
                            // reminder's; children of other reminders in the same file are left
                            // out.
                            for (int i = 0; i < childBeanList.size(); i++) {

                                if (remindBean.getNote_id().equals(childBeanList.get(i).getNote_id())) {
                                    okRemindChildBeanList.add(childBeanList.get(i));
                                }
                            }

                            //插入该提醒的条目
                            RemindChildUntils.getInstance().insertList(okRemindChildBeanList);

                            // The children are written first and then the reminder itself, only
                            // after the user confirmed.
                            RemindUntils.getInstance().insert(remindBean);

                        }

                        @Override
                        public void onFail() {

                        }
                    });

                }

                @Override
                public void onDissMiss() {

                }
            });

        }

    }

    /**
     * Restores one ordinary note. Only the ordinary block skips the server_id check and blanks
     * server_id and team_id. Ordinary notes have no child list, so only the chosen bean is
     * inserted.
     */
    private void ShowCommomNoteDialog(LocalDataBean localDataBean) {

        String filePath=new File(localDataBean.getFile_path()).getPath();

        String strData = FileUtils.readTxtFile(filePath);

        if(!Util.isLocal(strData)) {

            List<OrdinaryBean> ordinaryBeanList = new ArrayList<>();

            List<StandBysBean> standBysBeanList = new ArrayList<>();

            List<StandBysChildBean> standBysChildBeanList = new ArrayList<>();

            List<RemindBean> remindBeanList = new ArrayList<>();

            List<RemindChildBean> remindChildBeanList = new ArrayList<>();

            List<TimeLineBean> timeLineBeanList = new ArrayList<>();

            List<TimeLineModeBean> timeLineModeBeanList = new ArrayList<>();


            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(strData);
            } catch (RuntimeException e) {
                ToastUtil.show("没有数据可供恢复");
                return;
            }

            String ordinary = jsonObject.getString("ordinary");

            String standy = jsonObject.getString("standy");

            String standychild = jsonObject.getString("standychild");

            String remind = jsonObject.getString("remind");

            String remindchild = jsonObject.getString("remindchild");

            String timeline = jsonObject.getString("timeline");

            String timelinechild = jsonObject.getString("timelinechild");

            String recycleNote = jsonObject.getString("recycleNote");

            String operatingRecordBeansjson = jsonObject.getString("operatingRecordBeansjson");

            String folder = jsonObject.getString("folder");

            String noteWithinFolder = jsonObject.getString("noteWithinFolder");

            HashMap<String, String> hashMap = new HashMap<>();

            if (!Util.isLocal(ordinary)) {

                JSONArray ordinaryJSonArray = JSONArray.parseArray(ordinary);

                for (int i = 0; i < ordinaryJSonArray.size(); i++) {

                    String string = ordinaryJSonArray.getString(i);

                    OrdinaryBean ordinaryBean = JsonUtil.getBean(string, OrdinaryBean.class);

                    // No server_id check: each non-null ordinary note in the file is offered.
                    if (ordinaryBean != null) {
                            String id = ordinaryBean.getNote_id();

                            String replace_id = "0" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            ordinaryBean.setNote_id(replace_id);

                            ordinaryBean.setId(null);

                            // Blanked so the restored note carries no server or team id from the
                            // backup.
                            ordinaryBean.setServer_id("");

                            ordinaryBean.setTeam_id("");

                            ordinaryBeanList.add(ordinaryBean);

                    }

                }

            }

            // From here on the blocks filter by server_id as in the other restore methods; only
            // the ordinary block above differs.
            if (!Util.isLocal(standy)) {

                JSONArray standyJsonArray = JSONArray.parseArray(standy);

                for (int i = 0; i < standyJsonArray.size(); i++) {

                    String string = standyJsonArray.getString(i);

                    StandBysBean standBysBean = JsonUtil.getBean(string, StandBysBean.class);

                    if (standBysBean != null) {
                        if (Util.isLocal(standBysBean.getServer_id())) {
                            String id = standBysBean.getNote_id();

                            String replace_id = "1" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            standBysBean.setId(null);

                            standBysBean.setNote_id(replace_id);

                            standBysBeanList.add(standBysBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(standychild)) {

                JSONArray standychildJsonArray = JSONArray.parseArray(standychild);

                for (int i = 0; i < standychildJsonArray.size(); i++) {

                    String string = standychildJsonArray.getString(i);

                    StandBysChildBean standBysChildBean = JsonUtil.getBean(string, StandBysChildBean.class);

                    if (standBysChildBean != null) {
                        if (Util.isLocal(standBysChildBean.getServer_id())) {
                            String id = standBysChildBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "2" + SystemUtil.getcurrentTimeMillis() + i;

                            standBysChildBean.setNote_id(new_replace_id);

                            standBysChildBean.setId(null);

                            standBysChildBean.setChunk_id(replace_id);

                            standBysChildBeanList.add(standBysChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remind)) {

                JSONArray remindJsonArray = JSONArray.parseArray(remind);

                for (int i = 0; i < remindJsonArray.size(); i++) {

                    String string = remindJsonArray.getString(i);

                    RemindBean remindBean = JsonUtil.getBean(string, RemindBean.class);

                    if (remindBean != null) {
                        if (Util.isLocal(remindBean.getServer_id())) {

                            String id = remindBean.getNote_id();

                            String replace_id = "3" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            remindBean.setNote_id(replace_id);

                            remindBean.setId(null);

                            remindBeanList.add(remindBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remindchild)) {

                JSONArray remindchildJsonArray = JSONArray.parseArray(remindchild);

                for (int i = 0; i < remindchildJsonArray.size(); i++) {

                    String string = remindchildJsonArray.getString(i);

                    RemindChildBean remindChildBean = JsonUtil.getBean(string, RemindChildBean.class);

                    if (remindChildBean != null) {

                        if (Util.isLocal(remindChildBean.getServer_id())) {
                            String id = remindChildBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "4" + SystemUtil.getcurrentTimeMillis() + i;

                            remindChildBean.setNote_id(new_replace_id);

                            remindChildBean.setChunk_id(replace_id);

                            remindChildBean.setId(null);

                            remindChildBeanList.add(remindChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timeline)) {
                JSONArray timelineJsonArray = JSONArray.parseArray(timeline);

                for (int i = 0; i < timelineJsonArray.size(); i++) {

                    String string = timelineJsonArray.getString(i);

                    TimeLineBean timeLineBean = JsonUtil.getBean(string, TimeLineBean.class);

                    if (timeLineBean != null) {
                        if (Util.isLocal(timeLineBean.getServer_id())) {
                            String id = timeLineBean.getNote_id();

                            String new_replace_id = "5" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, new_replace_id);

                            timeLineBean.setNote_id(new_replace_id);

                            timeLineBean.setId(null);

                            timeLineBeanList.add(timeLineBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timelinechild)) {

                JSONArray timelinechildJsonArray = JSONArray.parseArray(timelinechild);

                for (int i = 0; i < timelinechildJsonArray.size(); i++) {

                    String string = timelinechildJsonArray.getString(i);

                    TimeLineModeBean timeLineModeBean = JsonUtil.getBean(string, TimeLineModeBean.class);

                    if (timeLineModeBean != null) {

                        if (Util.isLocal(timeLineModeBean.getServer_id())) {
                            String id = timeLineModeBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "6" + SystemUtil.getcurrentTimeMillis() + i;

                            timeLineModeBean.setNote_id(new_replace_id);

                            timeLineModeBean.setChunk_id(replace_id);

                            timeLineModeBean.setId(null);

                            timeLineModeBeanList.add(timeLineModeBean);
                        }
                    }
                }
            }

            List<String> menuBottomList = new ArrayList<>();

            for (int j = 0; j < ordinaryBeanList.size(); j++) {

                // The body is passed through StringUtils.getContent and shown in brackets after
                // the title, so title "A" with processed content "B" gives the label "A(B)".
                String content=StringUtils.getContent(ordinaryBeanList.get(j).getContent());

                String title=ordinaryBeanList.get(j).getTitle();

                menuBottomList.add(title+"("+content+")");

            }

            List<OrdinaryBean> beanList=ordinaryBeanList;

            ShowCustomMenuBottomDialog(activity, menuBottomList, new DialogUtil.CallBack(){

                @Override
                public void onSelectPosition(int position) {

                    //恢复数据
                    DialogUtil.showCommDialog(LocalDataActivity.this.activity, "恢复数据", "是否恢复该便签数据?", new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {

                            // position comes from the enclosing onSelectPosition and indexes
                            // beanList, whose order the labels follow; the insert happens only
                            // after confirmation.
                            OrdinaryUntils.getInstance().insert(beanList.get(position));



                        }

                        @Override
                        public void onFail() {

                        }
                    });

                }

                @Override
                public void onDissMiss() {

                }
            });

        }

    }

    /**
     * Restores one to-do note with its child rows. Here standy and standychild skip the server_id
     * check and get server_id and team_id blanked, while the rest are filtered as elsewhere. The
     * menu shows to-do titles.
     */
    private void ShowToDoNoteDialog(LocalDataBean localDataBean) {

        String filePath=new File(localDataBean.getFile_path()).getPath();

        String strData = FileUtils.readTxtFile(filePath);

        if(!Util.isLocal(strData)) {

            List<OrdinaryBean> ordinaryBeanList = new ArrayList<>();

            List<StandBysBean> standBysBeanList = new ArrayList<>();

            List<StandBysChildBean> standBysChildBeanList = new ArrayList<>();

            List<RemindBean> remindBeanList = new ArrayList<>();

            List<RemindChildBean> remindChildBeanList = new ArrayList<>();

            List<TimeLineBean> timeLineBeanList = new ArrayList<>();

            List<TimeLineModeBean> timeLineModeBeanList = new ArrayList<>();


            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(strData);
            } catch (RuntimeException e) {
                ToastUtil.show("没有数据可供恢复");
                return;
            }

            String ordinary = jsonObject.getString("ordinary");

            String standy = jsonObject.getString("standy");

            String standychild = jsonObject.getString("standychild");

            String remind = jsonObject.getString("remind");

            String remindchild = jsonObject.getString("remindchild");

            String timeline = jsonObject.getString("timeline");

            String timelinechild = jsonObject.getString("timelinechild");

            String recycleNote = jsonObject.getString("recycleNote");

            String operatingRecordBeansjson = jsonObject.getString("operatingRecordBeansjson");

            String folder = jsonObject.getString("folder");

            String noteWithinFolder = jsonObject.getString("noteWithinFolder");

            HashMap<String, String> hashMap = new HashMap<>();

            if (!Util.isLocal(ordinary)) {

                JSONArray ordinaryJSonArray = JSONArray.parseArray(ordinary);

                for (int i = 0; i < ordinaryJSonArray.size(); i++) {

                    String string = ordinaryJSonArray.getString(i);

                    OrdinaryBean ordinaryBean = JsonUtil.getBean(string, OrdinaryBean.class);

                    if (ordinaryBean != null) {
                        if (Util.isLocal(ordinaryBean.getServer_id())) {
                            String id = ordinaryBean.getNote_id();

                            String replace_id = "0" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            ordinaryBean.setNote_id(replace_id);

                            ordinaryBean.setId(null);

                            ordinaryBeanList.add(ordinaryBean);
                        }
                    }

                }

            }

            if (!Util.isLocal(standy)) {

                JSONArray standyJsonArray = JSONArray.parseArray(standy);

                for (int i = 0; i < standyJsonArray.size(); i++) {

                    String string = standyJsonArray.getString(i);

                    StandBysBean standBysBean = JsonUtil.getBean(string, StandBysBean.class);

                    // Every non-null to-do is kept, whatever its server_id.
                    if (standBysBean != null) {
                            String id = standBysBean.getNote_id();

                            String replace_id = "1" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            standBysBean.setId(null);

                            // Setting server_id and team_id to "" detaches the restored to-do from
                            // the ids in the backup; the order of these setters does not matter.
                            standBysBean.setServer_id("");

                            standBysBean.setNote_id(replace_id);

                            standBysBean.setTeam_id("");

                            standBysBeanList.add(standBysBean);
                    }
                }
            }

            if (!Util.isLocal(standychild)) {

                JSONArray standychildJsonArray = JSONArray.parseArray(standychild);

                for (int i = 0; i < standychildJsonArray.size(); i++) {

                    String string = standychildJsonArray.getString(i);

                    StandBysChildBean standBysChildBean = JsonUtil.getBean(string, StandBysChildBean.class);

                    if (standBysChildBean != null) {

                            String id = standBysChildBean.getNote_id();

                            // Looks up the parent's new id. Since no to-do was filtered out above,
                            // only a child whose to-do is absent from the file gets null.
                            String new_replace_id = hashMap.get(id);

                            String replace_id = "2" + SystemUtil.getcurrentTimeMillis() + i;

                            standBysChildBean.setNote_id(new_replace_id);

                            standBysChildBean.setId(null);

                            standBysChildBean.setServer_id("");

                            standBysChildBean.setChunk_id(replace_id);

                            standBysChildBean.setTeam_id("");

                            standBysChildBeanList.add(standBysChildBean);

                    }
                }
            }

            if (!Util.isLocal(remind)) {

                JSONArray remindJsonArray = JSONArray.parseArray(remind);

                for (int i = 0; i < remindJsonArray.size(); i++) {

                    String string = remindJsonArray.getString(i);

                    RemindBean remindBean = JsonUtil.getBean(string, RemindBean.class);

                    if (remindBean != null) {
                        if (Util.isLocal(remindBean.getServer_id())) {

                            String id = remindBean.getNote_id();

                            String replace_id = "3" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            remindBean.setNote_id(replace_id);

                            remindBean.setId(null);

                            remindBeanList.add(remindBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remindchild)) {

                JSONArray remindchildJsonArray = JSONArray.parseArray(remindchild);

                for (int i = 0; i < remindchildJsonArray.size(); i++) {

                    String string = remindchildJsonArray.getString(i);

                    RemindChildBean remindChildBean = JsonUtil.getBean(string, RemindChildBean.class);

                    if (remindChildBean != null) {

                        if (Util.isLocal(remindChildBean.getServer_id())) {
                            String id = remindChildBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "4" + SystemUtil.getcurrentTimeMillis() + i;

                            remindChildBean.setNote_id(new_replace_id);

                            remindChildBean.setChunk_id(replace_id);

                            remindChildBean.setId(null);

                            remindChildBeanList.add(remindChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timeline)) {
                JSONArray timelineJsonArray = JSONArray.parseArray(timeline);

                for (int i = 0; i < timelineJsonArray.size(); i++) {

                    String string = timelineJsonArray.getString(i);

                    TimeLineBean timeLineBean = JsonUtil.getBean(string, TimeLineBean.class);

                    if (timeLineBean != null) {
                        if (Util.isLocal(timeLineBean.getServer_id())) {
                            String id = timeLineBean.getNote_id();

                            String new_replace_id = "5" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, new_replace_id);

                            timeLineBean.setNote_id(new_replace_id);

                            timeLineBean.setId(null);

                            timeLineBeanList.add(timeLineBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timelinechild)) {

                JSONArray timelinechildJsonArray = JSONArray.parseArray(timelinechild);

                for (int i = 0; i < timelinechildJsonArray.size(); i++) {

                    String string = timelinechildJsonArray.getString(i);

                    TimeLineModeBean timeLineModeBean = JsonUtil.getBean(string, TimeLineModeBean.class);

                    if (timeLineModeBean != null) {

                        if (Util.isLocal(timeLineModeBean.getServer_id())) {
                            String id = timeLineModeBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "6" + SystemUtil.getcurrentTimeMillis() + i;

                            timeLineModeBean.setNote_id(new_replace_id);

                            timeLineModeBean.setChunk_id(replace_id);

                            timeLineModeBean.setId(null);

                            timeLineModeBeanList.add(timeLineModeBean);
                        }
                    }
                }
            }

            List<String> menuBottomList = new ArrayList<>();

            for (int j = 0; j < standBysBeanList.size(); j++) {

                String title=standBysBeanList.get(j).getTitle();

                menuBottomList.add(title);

            }

            List<StandBysBean> beanList=standBysBeanList;

            List<StandBysChildBean> childList=standBysChildBeanList;

            ShowCustomMenuBottomDialog(activity, menuBottomList, new DialogUtil.CallBack(){

                @Override
                public void onSelectPosition(int position) {

                    // The same object is inserted later through beanList.get(position), after its
                    // children, so both references name one bean.
                    StandBysBean standBysBean=beanList.get(position);

                    //恢复数据
                    DialogUtil.showCommDialog(LocalDataActivity.this.activity, "恢复数据", "是否恢复该便签数据?", new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {

                            //待办条目
                            List<StandBysChildBean> okStandBysChildBeanList = new ArrayList<>();

                            // Picks the children of the chosen to-do by comparing new note_ids;
                            // these are written with insertInTx, while the other restore methods
                            // use insertList for their child rows.
                            for (int i = 0; i < childList.size(); i++) {

                                if (standBysBean.getNote_id().equals(childList.get(i).getNote_id())) {
                                    okStandBysChildBeanList.add(childList.get(i));
                                }
                            }

                            //插入子类
                            StandByChildUntils.getInstance().insertInTx(okStandBysChildBeanList);

                            //插入待办
                            StandByUntils.getInstance().insert(beanList.get(position));

                        }

                        @Override
                        public void onFail() {

                        }
                    });

                }

                @Override
                public void onDissMiss() {

                }
            });

        }

    }

    /**
     * Restores the whole backup at once. Every kind that passes the server_id check is remapped as
     * in the other methods and then inserted in bulk, with one toast at the end; it takes no user
     * choice and shows no dialog.
     */
    private void onRecoverData(LocalDataBean localDataBean) {

        //读取文件

        String filePath=new File(localDataBean.getFile_path()).getPath();

        String strData = FileUtils.readTxtFile(filePath);

        if(!Util.isLocal(strData)) {

            List<OrdinaryBean> ordinaryBeanList = new ArrayList<>();

            List<StandBysBean> standBysBeanList = new ArrayList<>();

            List<StandBysChildBean> standBysChildBeanList = new ArrayList<>();

            List<RemindBean> remindBeanList = new ArrayList<>();

            List<RemindChildBean> remindChildBeanList = new ArrayList<>();

            List<TimeLineBean> timeLineBeanList = new ArrayList<>();

            List<TimeLineModeBean> timeLineModeBeanList = new ArrayList<>();

            // Runs before the file is parsed, so it takes effect even when the parsing below
            // fails.
            ReSetAlarmTimeUntils.getInstance().ReCancelRemind();


            // No try surrounds this parse, so a parse exception from a malformed file propagates
            // out of this method.
            JSONObject jsonObject = JSONObject.parseObject(strData);

            String ordinary = jsonObject.getString("ordinary");

            String standy = jsonObject.getString("standy");

            String standychild = jsonObject.getString("standychild");

            String remind = jsonObject.getString("remind");

            String remindchild = jsonObject.getString("remindchild");

            String timeline = jsonObject.getString("timeline");

            String timelinechild = jsonObject.getString("timelinechild");

            String recycleNote = jsonObject.getString("recycleNote");

            String operatingRecordBeansjson = jsonObject.getString("operatingRecordBeansjson");

            String folder = jsonObject.getString("folder");

            String noteWithinFolder = jsonObject.getString("noteWithinFolder");

            HashMap<String, String> hashMap = new HashMap<>();

            if (!Util.isLocal(ordinary)) {

                JSONArray ordinaryJSonArray = JSONArray.parseArray(ordinary);

                for (int i = 0; i < ordinaryJSonArray.size(); i++) {

                    String string = ordinaryJSonArray.getString(i);

                    OrdinaryBean ordinaryBean = JsonUtil.getBean(string, OrdinaryBean.class);

                    if (ordinaryBean != null) {
                        if (Util.isLocal(ordinaryBean.getServer_id())) {
                            String id = ordinaryBean.getNote_id();

                            String replace_id = "0" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            ordinaryBean.setNote_id(replace_id);

                            ordinaryBean.setId(null);

                            ordinaryBeanList.add(ordinaryBean);
                        }
                    }

                }

            }

            if (!Util.isLocal(standy)) {

                JSONArray standyJsonArray = JSONArray.parseArray(standy);

                for (int i = 0; i < standyJsonArray.size(); i++) {

                    String string = standyJsonArray.getString(i);

                    StandBysBean standBysBean = JsonUtil.getBean(string, StandBysBean.class);

                    if (standBysBean != null) {
                        if (Util.isLocal(standBysBean.getServer_id())) {
                            String id = standBysBean.getNote_id();

                            String replace_id = "1" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            standBysBean.setId(null);

                            standBysBean.setNote_id(replace_id);

                            standBysBeanList.add(standBysBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(standychild)) {

                JSONArray standychildJsonArray = JSONArray.parseArray(standychild);

                for (int i = 0; i < standychildJsonArray.size(); i++) {

                    String string = standychildJsonArray.getString(i);

                    StandBysChildBean standBysChildBean = JsonUtil.getBean(string, StandBysChildBean.class);

                    if (standBysChildBean != null) {
                        if (Util.isLocal(standBysChildBean.getServer_id())) {
                            String id = standBysChildBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "2" + SystemUtil.getcurrentTimeMillis() + i;

                            standBysChildBean.setNote_id(new_replace_id);

                            standBysChildBean.setId(null);

                            standBysChildBean.setChunk_id(replace_id);

                            standBysChildBeanList.add(standBysChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remind)) {

                JSONArray remindJsonArray = JSONArray.parseArray(remind);

                for (int i = 0; i < remindJsonArray.size(); i++) {

                    String string = remindJsonArray.getString(i);

                    RemindBean remindBean = JsonUtil.getBean(string, RemindBean.class);

                    if (remindBean != null) {
                        if (Util.isLocal(remindBean.getServer_id())) {

                            String id = remindBean.getNote_id();

                            String replace_id = "3" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, replace_id);

                            remindBean.setNote_id(replace_id);

                            remindBean.setId(null);

                            remindBeanList.add(remindBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(remindchild)) {

                JSONArray remindchildJsonArray = JSONArray.parseArray(remindchild);

                for (int i = 0; i < remindchildJsonArray.size(); i++) {

                    String string = remindchildJsonArray.getString(i);

                    RemindChildBean remindChildBean = JsonUtil.getBean(string, RemindChildBean.class);

                    if (remindChildBean != null) {

                        if (Util.isLocal(remindChildBean.getServer_id())) {
                            String id = remindChildBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "4" + SystemUtil.getcurrentTimeMillis() + i;        //新的chunk_id

                            remindChildBean.setNote_id(new_replace_id);                             //新的note_id

                            remindChildBean.setChunk_id(replace_id);

                            remindChildBean.setId(null);

                            remindChildBeanList.add(remindChildBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timeline)) {
                JSONArray timelineJsonArray = JSONArray.parseArray(timeline);

                for (int i = 0; i < timelineJsonArray.size(); i++) {

                    String string = timelineJsonArray.getString(i);

                    TimeLineBean timeLineBean = JsonUtil.getBean(string, TimeLineBean.class);

                    if (timeLineBean != null) {
                        if (Util.isLocal(timeLineBean.getServer_id())) {
                            String id = timeLineBean.getNote_id();

                            String new_replace_id = "5" + SystemUtil.getcurrentTimeMillis() + i;

                            hashMap.put(id, new_replace_id);

                            timeLineBean.setNote_id(new_replace_id);

                            timeLineBean.setId(null);

                            timeLineBeanList.add(timeLineBean);
                        }
                    }
                }
            }

            if (!Util.isLocal(timelinechild)) {

                JSONArray timelinechildJsonArray = JSONArray.parseArray(timelinechild);

                for (int i = 0; i < timelinechildJsonArray.size(); i++) {

                    String string = timelinechildJsonArray.getString(i);

                    TimeLineModeBean timeLineModeBean = JsonUtil.getBean(string, TimeLineModeBean.class);

                    if (timeLineModeBean != null) {

                        if (Util.isLocal(timeLineModeBean.getServer_id())) {
                            String id = timeLineModeBean.getNote_id();

                            String new_replace_id = hashMap.get(id);

                            String replace_id = "6" + SystemUtil.getcurrentTimeMillis() + i;

                            timeLineModeBean.setNote_id(new_replace_id);

                            timeLineModeBean.setChunk_id(replace_id);

                            timeLineModeBean.setId(null);

                            timeLineModeBeanList.add(timeLineModeBean);
                        }
                    }
                }
            }

            //插入普通便笺
            OrdinaryUntils.getInstance().insertInTx(ordinaryBeanList);

            //插入待办
            StandByUntils.getInstance().insertInTx(standBysBeanList);

            //插入子类
            StandByChildUntils.getInstance().insertInTx(standBysChildBeanList);

            //插入提醒
            RemindUntils.getInstance().insertInTx(remindBeanList);

            //插入子类
            RemindChildUntils.getInstance().insertList(remindChildBeanList);

            //插入时间线
            TimeLineUntils.getInstance().insertInTx(timeLineBeanList);

            //插入子类
            TimeLineChildUntils.getInstance().insertList(timeLineModeBeanList);

            // Shown after all seven inserts return. The inserts go parents first: ordinary notes,
            // to-dos, to-do children, reminders, reminder children, timelines, timeline entries;
            // any of these lists may be empty.
            ToastUtil.show("恢复成功");

        }else{

            // Reached when Util.isLocal returns true for the file text: nothing is parsed or
            // inserted, and ReCancelRemind is not called.
            ToastUtil.show("没有数据可供恢复");

        }

    }

    /**
     * Builds one LocalDataBean per regular file that sits directly in path_name or in one of its
     * immediate subdirectories; deeper levels are not visited. It returns a new list sorted newest
     * first by lastModified.
     */
    public List<LocalDataBean> getFilesFromDirectory() {
        List<LocalDataBean> fileNames = new ArrayList<>();
        File dir = new File(path_name);
        // When path_name is missing or names a plain file, the empty list is returned, after
        // passing through the sort.
        if (dir.exists() && dir.isDirectory()) {
            // listFiles returns null on an I/O error, and the next check treats that like an empty
            // directory.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if(file.isFile()) {
                        LocalDataBean localDataBean = new LocalDataBean();
                        localDataBean.setFile_name(file.getName());
                        localDataBean.setFile_path(file.getPath());
                        localDataBean.setSize(file.length());
                        // create_at holds File.lastModified in epoch milliseconds, which is 0 when
                        // the time cannot be read; that value drives the sort below.
                        localDataBean.setCreate_at(file.lastModified());
                        fileNames.add(localDataBean);
                    }else{
                        // Any entry that is not a regular file lands here. listFiles returns null
                        // for anything that is not a readable directory, and such entries are
                        // skipped.
                        File[] child_files = file.listFiles();
                        if (child_files == null) {
                            continue;
                        }
                        // Only regular files inside the subdirectory are added; nested
                        // subdirectories are ignored.
                        for (File child_file : child_files) {
                            if (child_file.isFile()) {
                                LocalDataBean localDataBean = new LocalDataBean();
                                localDataBean.setFile_name(child_file.getName());
                                localDataBean.setFile_path(child_file.getPath());
                                localDataBean.setSize(child_file.length());
                                localDataBean.setCreate_at(child_file.lastModified());
                                fileNames.add(localDataBean);
                            }
                        }
                    }
                }
            }
        }

        //根据文件的 lastModified 属性（通常是文件的最后修改时间）进行比较，新的在前
        Collections.sort(fileNames, new Comparator<LocalDataBean>() {
            @Override
            public int compare(LocalDataBean file1, LocalDataBean file2) {
                // The arguments are swapped to sort in descending order. With create_at 100 for
                // file1 and 200 for file2, Long.compare(200, 100) is positive, so file2 sorts
                // first. Equal times keep their listing order, since Collections.sort is stable.
                return Long.compare(file2.getCreate_at(), file1.getCreate_at());
            }
        });

        return fileNames;
    }

    /**
     * Starts this screen with the two extras that getBundle reads: path_name is the directory to
     * scan and title is the screen title.
     */
    public static void gotoActivity(Activity activity, String path_name, String title) {

        Intent intent = new Intent(activity, LocalDataActivity.class);

        intent.putExtra("path_name", path_name);

        intent.putExtra("title", title);

        activity.startActivity(intent);

    }

    /**
     * Shares a file through the system chooser. context is used only to build the Uri; the chooser
     * is started from ActivityManagerUtil's last activity.
     */
    public void openFileThirdApp(Context context, String file_path) {

        // TextUtils.isEmpty treats null and "" alike, and either one shows a toast and returns;
        // whether the file exists is not checked beyond this.
        if(TextUtils.isEmpty(file_path)) {

            ToastUtil.show("文件不存在，请重新选择");

            return ;
        }

        Uri contentUri = null;

        File file = new File(file_path);

        //android 7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || SystemUtil.isHarmonyOs()) {
            // On Android 7.0 and later, or when SystemUtil.isHarmonyOs returns true, a content Uri
            // is built. The authority string must equal a FileProvider declared in the manifest
            // whose paths cover the file; otherwise getUriForFile throws IllegalArgumentException.
            contentUri = FileProvider.getUriForFile(
                    context,
                    "com.solbeto.aiyanote.fileprovider",
                    file);
        }else{
            // Older releases get a plain file Uri.
            contentUri = Uri.fromFile(file);
        }

        // ACTION_SEND carries the Uri in EXTRA_STREAM; the wildcard type lets any receiver that
        // accepts a stream appear in the chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);

        // setFlags replaces any flags set earlier on this intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(Intent.EXTRA_STREAM, contentUri);

        intent.setType("*/*");

        // Wraps the send intent in a chooser titled with the share label, so the user picks the
        // target app each time.
        Intent shareIntent = Intent.createChooser(intent, "分享");

        // From API 21 the chooser opens as a new document; below that it is started in a new task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        else
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // This may differ from context; it is whichever activity ActivityManagerUtil last
        // recorded.
        Activity activity = ActivityManagerUtil.getInstance().getLastActivity();

        // With no recorded activity, or one that is finishing, the share is dropped without a
        // message.
        if (activity != null && !activity.isFinishing()) {

            activity.startActivity(shareIntent);

        }
    }

    /**
     * Shows a bottom-anchored list of labels and reports the tap through obj, which is typed
     * Object so either callback interface can be passed. A DialogUtil.CallBack receives the
     * position, and a DialogUtil.MenuSelectCallBack receives the position and then the label. Any
     * other object only sees the menu close.
     */
    public static void ShowCustomMenuBottomDialog(Activity activity, List<String> labels, Object obj) {
        // EditTextDialog serves only as the window that holds the inflated list layout.
        EditTextDialog rewardDialog = new EditTextDialog(activity);
        // Inflated without a parent view, so layout attributes on the root element are not
        // applied; the window size comes from setLayout below.
        View dialog_view = activity.getLayoutInflater().inflate(R.layout.custom_menu_bottom_list_layout, null, false);
        RecyclerView recyclerView = dialog_view.findViewById(R.id.rvMenu);

        // Each label becomes one row, and the adapter reports the row's index in labels together
        // with its text.
        CustomMenuBottomAdapter adapter = new CustomMenuBottomAdapter(activity, labels);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        adapter.setOnSelectCustomMenuOnClick(new CustomMenuBottomAdapter.onSelectCustomMenuInterface() {
            @Override
            public void onSelectCustomMenuOnClick(int position, String label) {

                if (obj instanceof DialogUtil.CallBack) {

                    DialogUtil.CallBack callBack = (DialogUtil.CallBack) obj;

                    callBack.onSelectPosition(position);

                }else if (obj instanceof DialogUtil.MenuSelectCallBack){

                    DialogUtil.MenuSelectCallBack callBack = (DialogUtil.MenuSelectCallBack) obj;

                    callBack.onSelectPosition(position);

                    // The position is delivered before the label, so a handler that needs both can
                    // rely on that order.
                    callBack.onSelectContent(label);

                }
                // The callback runs while the menu is still showing, and the dismiss that follows
                // fires the dismiss listener, so every selection is followed by onDissMiss. A
                // callback that opens another dialog, as the restore methods do, opens it over the
                // menu.
                if (rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                }
            }
        });

        rewardDialog.setContentView(dialog_view);
        // Fires each time the dialog closes, whether after a selection or after an outside touch,
        // and forwards that to whichever callback type obj is.
        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (obj instanceof DialogUtil.CallBack) {

                    DialogUtil.CallBack callBack = (DialogUtil.CallBack) obj;

                    callBack.onDissMiss();

                }else if (obj instanceof DialogUtil.MenuSelectCallBack){

                    DialogUtil.MenuSelectCallBack callBack = (DialogUtil.MenuSelectCallBack) obj;

                    callBack.onDissMiss();

                }
            }
        });

        // An outside touch closes the menu with no selection, so only onDissMiss runs.
        rewardDialog.setCanceledOnTouchOutside(true);
        // 获取窗口对象及参数对象
        Window dialogWindow = rewardDialog.getWindow();
        // This attributes object is written back below, after the gravity and size have been set.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window background is transparent, so only the inflated layout's own background is
        // visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置对话框置底显示
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The width fills the screen and the height fits the list.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 宽度充满全屏,设置对话框布局大小
        dialogWindow.setAttributes(lp);
        // Shown last, once the content, the listener and the window settings are in place.
        rewardDialog.show();//显示对话框
    }

    /**
     * Formats an epoch time in milliseconds as year/month/day hour:minute:second in the device's
     * default time zone and locale. For example, 0 on a device set to UTC gives "1970/01/01
     * 00:00:00". HH is the 24-hour clock, so 1 p.m. prints as 13, not 01.
     */
    public static String stampToDate(long s){
        String res;
        // A new formatter per call means no SimpleDateFormat instance is shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//时间格式
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

}
