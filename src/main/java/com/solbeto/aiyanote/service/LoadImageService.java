package com.solbeto.aiyanote.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.ToDoChunkOperateBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ShareNoteUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SyncImageNoteUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * IntentService runs onHandleIntent for one intent at a time on its own worker thread. Java lets
 * the anonymous callbacks below read only effectively final locals, so every value they use is
 * first copied into one.
 */
public class LoadImageService extends IntentService {

    /**
     * The name passed to the superclass becomes the name of the worker thread that IntentService
     * creates.
     */
    public LoadImageService() {
        super("LoadImageService");
    }



    /**
     * From here through setIntentRedelivery, each override only prints its own name to standard
     * output and calls the IntentService implementation, so queueing and stopping work as in the
     * superclass.
     */
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("onBind");
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        System.out.println("onCreate");
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        System.out.println("onStart");
        super.onStart(intent, startId);
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void setIntentRedelivery(boolean enabled) {
        super.setIntentRedelivery(enabled);
        System.out.println("setIntentRedelivery");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // Every option is read from the extras before dispatching on type. getBoolean returns
        // false for a missing key, so team, share and export work runs only when those keys are
        // present.
        Bundle bundle = intent.getExtras();
        String type = bundle.getString("type");
        String noteid = bundle.getString("id");
        boolean teamhttp = bundle.getBoolean("team");
        boolean isShare = bundle.getBoolean("Share");
        // The export flag sits in a one-element array so the anonymous ZIP callback can clear it;
        // a plain boolean local could not be assigned from inside that callback.
        boolean[] export = {bundle.getBoolean("Exprot")};

        String ExProtType = bundle.getString("ExProtType");
        // isZip becomes true only when Util.isLocal returns false for ExProtType and the value
        // equals "ZIP" exactly. Any other export type takes the plain-text path.
        boolean isZip = false;
        if (!Util.isLocal(ExProtType)) {
            if (ExProtType.equals("ZIP")) {
                isZip = true;
            }
        }




        String chunk_id = bundle.getString("chunk_id");
        String noteShareStr = bundle.getString("noteShareStr");
        // The chunk operation arrives as JSON and is parsed only when its key is present.
        // Otherwise it stays null, and the local-operate helpers skip the move and state changes.
        ToDoChunkOperateBean todoChunkOperateBean = null;
        if (bundle.containsKey("toDoChunkOperateBean")) {
            todoChunkOperateBean = JsonUtil.getBean(bundle.getString("toDoChunkOperateBean"), ToDoChunkOperateBean.class);
        }
        int remindCreateType = 0;
        // Announces the note id as loading before any work, and LoadNoteShowUtil records it. The
        // sync callbacks below clear this mark with removeKey once they settle.
        Intent intent1=new Intent(MainActivity.LAODIMG_NOTE);
        intent1.putExtra("id", noteid);
        sendBroadcast(intent1);
        LoadNoteShowUtil.AddString(noteid);


        // Copied into an effectively final local so the nested sync callbacks can read it.
        ToDoChunkOperateBean finalToDoChunkOperateBean = todoChunkOperateBean;
        switch (type) {
            case "comm":
                // b is the plain note read under the id that was sent in, before syncing. The text
                // export below takes its title and content from this copy rather than reading the
                // note again under the new id.
                OrdinaryBean b = OrdinaryUntils.getInstance().selectNoteId(noteid);
                boolean finalisZip = isZip;
                // On success the util hands back the returned id and the previous id. When
                // Util.isLocal returns false for the returned id, the fragment is told to swap
                // oldid for id and both loading marks are dropped.
                SyncImageNoteUtil.getInstance().syncsyncOrdinaryRequest(LoadImageService.this,noteid, new SyncImageNoteUtil.CallBack() {
                    @Override
                    public void onSuccess(String id, String oldid) {
                        if (!Util.isLocal(id)) {

                            Intent intent1 = new Intent(OrdinaryFragment.CHANGE_DATE);
                            intent1.putExtra("id", id);
                            intent1.putExtra("oldid", oldid);
                            sendBroadcast(intent1);
                            LoadNoteShowUtil.removeKey(id);
                            LoadNoteShowUtil.removeKey(oldid);


                            // Team conversion runs first and independently of share or export.
                            // setTeam makes its own request and changes the note only when that
                            // reply arrives.
                            if (teamhttp) {
                                setTeam(id, type);
                            }
                            // Share takes precedence over export: with the share flag set, no
                            // export happens even if one was requested. A missing or unparsable
                            // share payload ends the callback silently.
                            if (isShare) {
                                if (Util.isLocal(noteShareStr)) {
                                    return;
                                } else {
                                    // The share payload is completed from the synced note under
                                    // the new id, so it carries the final team id, note id and
                                    // title. The dialog opens after a 300 ms delay through a new
                                    // Handler.
                                    NoteShareBean bean = JsonUtil.getBean(noteShareStr, NoteShareBean.class);
                                    if (bean == null) {
                                        return;
                                    }
                                    OrdinaryBean b = OrdinaryUntils.getInstance().selectNoteId(id);
                                    if (b == null) {
                                        ToastUtil.show("数据错误");
                                        return;
                                    }
                                    bean.setTeam_id(b.getTeam_id());
                                    bean.setNote_id(b.getNote_id());
                                    bean.setNote_title(b.getTitle());
                                    bean.setNote_type("common_note");
                                    new Handler().postDelayed(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(bean);
                                                                  }
                                                              }
                                            , 300);
                                }

                            } else if (export[0]) {//导出
                                if (!finalisZip) {

                                    // The plain-text export names its file from the note title, a
                                    // dash and the current milliseconds. For example, a title
                                    // "Plan" at 123 ms gives "Plan-123.txt" under KeyUtil.appFile.
                                    // The content first passes through StringUtils.getCopyContent.
                                    StringBuilder sb = new StringBuilder(b.getTitle())
                                            .append("-" + System.currentTimeMillis())
                                            .append(".txt");
                                    File path = new File(KeyUtil.appFile, sb.toString());
                                    String content = StringUtils.getCopyContent(b.getContent());
                                    FileUtils.saveAsFileWriter(path.getPath(), content);
                                    if (TextUtils.isEmpty(path.getPath())) {
                                        ToastUtil.show("文件不存在，请重新选择");
                                        return;
                                    }
                                    Uri uri;
                                    // Below Android N a file Uri is used, unless
                                    // SystemUtil.isHarmonyOs reports true. Otherwise the file goes
                                    // through FileProvider, whose authority string must match the
                                    // provider the app declares.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                                        //低于版本N的就按原来的方式取路径生成Uri
                                        uri = Uri.fromFile(path);
                                    } else {
                                        //如果是7.0以上，则将file转换为FileProvider类型Uri
                                        uri = FileProvider.getUriForFile(BaseApplication.getInstance(), "com.solbeto.aiyanote.fileprovider", path);
                                    }

                                    // The share chooser opens 250 ms later from the last activity
                                    // that ActivityManagerUtil tracks. It is dropped without
                                    // notice if no such activity exists or it is finishing.
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    intent.setType("*/*");

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ActivityManagerUtil.getInstance().getLastActivity() != null && !ActivityManagerUtil.getInstance().getLastActivity().isFinishing())
                                                ActivityManagerUtil.getInstance().getLastActivity().startActivity(Intent.createChooser(intent, "分享"));
                                        }
                                    }, 250);

                                } else {
                                    // The ZIP path hands the export to ExportUtils under the new
                                    // id. On success it shows the saved path and clears export[0];
                                    // failure and progress are ignored.
                                    ExportUtils.getInstance().ExportCommNote(id, finalisZip, new ExportUtils.CallBack() {
                                        @Override
                                        public void onSuccess(String path) {
                                            export[0] = false;
                                            ToastUtil.show("保存路径为" + path);
                                        }

                                        @Override
                                        public void onFailed() {

                                        }

                                        @Override
                                        public void onProgress(int p) {

                                        }
                                    });
                                }
                            }
                        } else {
                            // No usable id came back. The loading mark is cleared; with the team
                            // flag set, only setTeam runs, otherwise the fragment is told the id
                            // is unchanged.
                            LoadNoteShowUtil.removeKey(noteid);
                            if (teamhttp){
                                setTeam(id, type);
                            }else{
                                Intent intent1 = new Intent(OrdinaryFragment.CHANGE_DATE);
                                intent1.putExtra("id", id);
                                intent1.putExtra("oldid", oldid);
                                sendBroadcast(intent1);
                            }

                            return;
                        }

                    }

                    @Override
                    public void onFailed() {
                        // On failure the note keeps its original id: the fragment receives noteid
                        // as both id and oldid, and the loading mark is cleared before the
                        // broadcast.
                        Intent intent = new Intent(OrdinaryFragment.CHANGE_DATE);
                        intent.putExtra("id", noteid);
                        intent.putExtra("oldid", noteid);
                        LoadNoteShowUtil.removeKey(noteid);

                        sendBroadcast(intent);
                    }
                });
                break;
            case "Todo":
                break;
            case "TodoChunk":
                //同步之前先在本地更新完
                todoChunkLocalOperate(finalToDoChunkOperateBean, chunk_id);
                // Without Util.isVip the chunk change stays local. The list is told the id is
                // unchanged, and the method returns without a server sync and without the closing
                // sleep.
                if (!Util.isVip()) {
                    Intent noteIntent = new Intent(StandByFragment.CREATE_NOTE);
                    noteIntent.putExtra("id", noteid);
                    noteIntent.putExtra("oldid", noteid);
                    LoadNoteShowUtil.removeKey(noteid);

                    sendBroadcast(noteIntent);

                    return;
                }

                SyncImageNoteUtil.getInstance().syncsyncStandByRequest(LoadImageService.this,noteid, new SyncImageNoteUtil.CallBack() {
                    @Override
                    public void onSuccess(String id, String oldid) {

                        // Both branches clear the loading marks and broadcast on
                        // StandByFragment.CREATE_NOTE. They send the returned id pair when
                        // Util.isLocal is false for id, and otherwise noteid for both.
                        if (!Util.isLocal(id)) {
                            LoadNoteShowUtil.removeKey(id);
                            LoadNoteShowUtil.removeKey(oldid);
                            Intent intent = new Intent(StandByFragment.CREATE_NOTE);
                            intent.putExtra("id", id);
                            intent.putExtra("oldid", oldid);

                            sendBroadcast(intent);

                        } else {
                            Intent intent = new Intent(StandByFragment.CREATE_NOTE);
                            intent.putExtra("id", noteid);
                            intent.putExtra("oldid", noteid);
                            LoadNoteShowUtil.removeKey(noteid);

                            sendBroadcast(intent);

                        }
                        // After a move the target note has changed too, so it is also synced,
                        // using the application context. The target id comes from the move_to_data
                        // JSON, and this second sync's result is neither broadcast nor handled.
                        if (finalToDoChunkOperateBean != null && finalToDoChunkOperateBean.isMove()) {
                            StandBysBean time=JsonUtil.getBean(finalToDoChunkOperateBean.getMove_to_data(),StandBysBean.class);
                            if (time==null){
                                return ;
                            }
                            SyncImageNoteUtil.getInstance().syncsyncStandByRequest(BaseApplication.getInstance(),time.getNote_id(), new SyncImageNoteUtil.CallBack() {
                                @Override
                                public void onSuccess(String id, String oldid) {

                                }
                                @Override
                                public void onFailed() {

                                }
                            });
                        }


                    }

                    @Override
                    public void onFailed() {
                        Intent intent = new Intent(StandByFragment.CREATE_NOTE);
                        intent.putExtra("id", noteid);
                        intent.putExtra("oldid", noteid);
                        LoadNoteShowUtil.removeKey(noteid);

                        sendBroadcast(intent);

                    }
                });

                break;
            case "RemindChunk":
                // remindCreateType stays 0 unless the extra is present.
                if (bundle.containsKey("remindCreateType")) {
                    remindCreateType = bundle.getInt("remindCreateType", 0);
                }

                remindChunkLocalOperate(finalToDoChunkOperateBean, chunk_id);
                if (!Util.isVip()) {
                    Intent noteIntent = new Intent(StandByFragment.CREATE_NOTE);
                    noteIntent.putExtra("id", noteid);
                    noteIntent.putExtra("oldid", noteid);
                    LoadNoteShowUtil.removeKey(noteid);

                    sendBroadcast(noteIntent);

                    return;
                }

                // For a move with remindCreateType 0 and non-empty move data, only the target
                // reminder note is synced, through SyncRemindType0, and the method returns. The
                // source note is not synced on this path, and the sleep is skipped.
                if (remindCreateType == 0 && finalToDoChunkOperateBean != null && finalToDoChunkOperateBean.isMove()
                        && !Util.isLocal(finalToDoChunkOperateBean.getMove_to_data())) {
                    RemindBean bean = JsonUtil.getBean(finalToDoChunkOperateBean.getMove_to_data(), RemindBean.class);
                    if (bean != null) {
                        SyncRemindType0(bean.getNote_id(),noteid);
                    }

                    return;

                }

                SyncImageNoteUtil.getInstance().syncRemindRequest(LoadImageService.this,noteid, new SyncImageNoteUtil.CallBack() {
                    @Override
                    public void onSuccess(String id, String oldid) {

                        // An unchanged id is reported on StandByFragment.CREATE_NOTE. A new id is
                        // reported on RemindFragment.CHANGE_DATE, after
                        // StringUtils.moveLoading(id, oldid) has run.
                        if (Util.isLocal(id)) {
                            Intent intent = new Intent(StandByFragment.CREATE_NOTE);
                            intent.putExtra("id", noteid);
                            intent.putExtra("oldid", noteid);
                            LoadNoteShowUtil.removeKey(noteid);
                            sendBroadcast(intent);
                        } else {

                            StringUtils.moveLoading(id,oldid);

                            Intent intent = new Intent(RemindFragment.CHANGE_DATE);
                            intent.putExtra("id", id);
                            intent.putExtra("oldid", oldid);
                            LoadNoteShowUtil.removeKey(id);
                            LoadNoteShowUtil.removeKey(oldid);

                            sendBroadcast(intent);

                        }

                        if (finalToDoChunkOperateBean != null && finalToDoChunkOperateBean.isMove()) {
                            RemindBean time=JsonUtil.getBean(finalToDoChunkOperateBean.getMove_to_data(),RemindBean.class);
                            if (time==null){
                                return ;
                            }
                            SyncImageNoteUtil.getInstance().syncRemindRequest(BaseApplication.getInstance(),time.getNote_id(), new SyncImageNoteUtil.CallBack() {
                                @Override
                                public void onSuccess(String id, String oldid) {

                                }
                                @Override
                                public void onFailed() {

                                }
                            });
                        }


                    }

                    @Override
                    public void onFailed() {
                        Intent intent = new Intent(StandByFragment.CREATE_NOTE);
                        intent.putExtra("id", noteid);
                        intent.putExtra("oldid", noteid);
                        LoadNoteShowUtil.removeKey(noteid);

                        sendBroadcast(intent);

                    }
                });
                break;
            case "Remind":

                break;
            case "TimeLineChunk":
                // Timeline chunks follow the RemindChunk flow, except that every broadcast uses
                // TimeLineFragment.CHANGE_DATE and there is no remindCreateType shortcut.
                timelineChunkLocalOperate(finalToDoChunkOperateBean, chunk_id);
                if (!Util.isVip()) {
                    Intent noteIntent = new Intent(TimeLineFragment.CHANGE_DATE);
                    noteIntent.putExtra("id", noteid);
                    noteIntent.putExtra("oldid", noteid);
                    LoadNoteShowUtil.removeKey(noteid);
                    sendBroadcast(noteIntent);

                    return;
                }

                SyncImageNoteUtil.getInstance().syncTimeLineRequest(LoadImageService.this,noteid, new SyncImageNoteUtil.CallBack() {
                    @Override
                    public void onSuccess(String id, String oldid) {
                        if (Util.isLocal(id)) {
                            Intent intent = new Intent(TimeLineFragment.CHANGE_DATE);
                            intent.putExtra("id", noteid);
                            intent.putExtra("oldid", noteid);
                            LoadNoteShowUtil.removeKey(noteid);

                            sendBroadcast(intent);

                        } else {
                            StringUtils.moveLoading(id,oldid);
                            Intent intent = new Intent(TimeLineFragment.CHANGE_DATE);
                            LoadNoteShowUtil.removeKey(id);
                            LoadNoteShowUtil.removeKey(oldid);
                            intent.putExtra("id", id);
                            intent.putExtra("oldid", oldid);

                            sendBroadcast(intent);

                        }

                        if (finalToDoChunkOperateBean != null && finalToDoChunkOperateBean.isMove()) {
                            TimeLineBean time=JsonUtil.getBean(finalToDoChunkOperateBean.getMove_to_data(),TimeLineBean.class);
                            if (time==null){
                                return ;
                            }
                            SyncImageNoteUtil.getInstance().syncTimeLineRequest(BaseApplication.getInstance(),time.getNote_id(), new SyncImageNoteUtil.CallBack() {
                                @Override
                                public void onSuccess(String id, String oldid) {

                                }
                                @Override
                                public void onFailed() {

                                }
                            });
                        }


                    }

                    @Override
                    public void onFailed() {
                        Intent intent = new Intent(TimeLineFragment.CHANGE_DATE);
                        intent.putExtra("id", noteid);
                        intent.putExtra("oldid", noteid);
                        LoadNoteShowUtil.removeKey(noteid);

                        sendBroadcast(intent);
                    }
                });
                break;
            case "Timeline":

                break;
            default:
                break;
        }

        // IntentService stops itself once onHandleIntent returns and no intents are queued. This
        // sleep therefore holds the worker thread, and any next queued request, for two seconds
        // after dispatch.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }



    /**
     * Syncs the reminder note given by noteId. Whether the sync succeeds or fails, it reports
     * old_note_id as unchanged on StandByFragment.CREATE_NOTE and clears that loading mark. The
     * ids passed to the callback are not used.
     */
    private void SyncRemindType0(String noteId,String old_note_id){
        SyncImageNoteUtil.getInstance().syncRemindRequest(BaseApplication.getInstance(), noteId, new SyncImageNoteUtil.CallBack() {
            @Override
            public void onSuccess(String id, String oldid) {
                Intent noteIntent2=new Intent(StandByFragment.CREATE_NOTE);
                noteIntent2.putExtra("id",old_note_id);
                noteIntent2.putExtra("oldid",old_note_id);
                LoadNoteShowUtil.removeKey(old_note_id);

                sendBroadcast(noteIntent2);
            }
            @Override
            public void onFailed() {
                Intent noteIntent2=new Intent(StandByFragment.CREATE_NOTE);
                noteIntent2.putExtra("id",old_note_id);
                noteIntent2.putExtra("oldid",old_note_id);
                LoadNoteShowUtil.removeKey(old_note_id);

                sendBroadcast(noteIntent2);
            }
        });

    }

    /*
    时间线chunk的本地移动
     */
    private void timelineChunkLocalOperate(ToDoChunkOperateBean toDoChunkOperateBean,String chunk_id) {
        // With no operation nothing changes locally, including the alarm. Otherwise the chunk
        // found by chunk_id is moved only when it exists, the operation is a move, and
        // move_to_data parses into a TimeLineBean.
        if (toDoChunkOperateBean == null) {
            return;
        }
        TimeLineModeBean entityTypeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        if (entityTypeBean != null && toDoChunkOperateBean.isMove() ) {
            TimeLineBean bean = JsonUtil.getBean(toDoChunkOperateBean.getMove_to_data(), TimeLineBean.class);
            if (bean != null) {
                TimeLineLocalMove(entityTypeBean, bean);

            }
        }


        // The alarm refresh runs for any non-null operation, move or not, and receives the source
        // chunk object. After a move of a synced chunk that object carries the delete_at stamp,
        // and it is null when no chunk matched chunk_id.
        if (!Util.isVips()) {
            SetAlarmTimer.UpdateTimeLine(entityTypeBean);
        }

    }



    /**
     * Moves a timeline chunk into the target note by cloning it. The old alarm is cancelled, and
     * team and recipient fields are adjusted on the source before cloning so the copy inherits
     * them. The source is then removed and the copy inserted as a new chunk.
     */
    private void TimeLineLocalMove(TimeLineModeBean entityTypeBean, TimeLineBean bean) {
        String note_id = entityTypeBean.getNote_id();

        if (!Util.isVips()) {
            SetAlarmTimer.TimeLineCancel(entityTypeBean);
        }

        // 移动到团队时沿用目标的团队id和角色
        if (!Util.isLocal(bean.getTeam_id())) {
            entityTypeBean.setTeam_id(bean.getTeam_id());
            entityTypeBean.setTeam_role(bean.getTeam_role());

        }
        // A recipient list other than "all" is narrowed to the current user id read through
        // SPUtil. An empty list, as judged by Util.isLocal, or "all" is kept.
        if (!Util.isLocal(entityTypeBean.getRemind_user_ids()) && !entityTypeBean.getRemind_user_ids().equals("all")) {
            entityTypeBean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
        }

        String chunk_id = entityTypeBean.getChunk_id();


        TimeLineModeBean timeLineModeBean = entityTypeBean.clone();
        // A chunk that has no server_id by Util.isLocal is deleted outright, by selecting its row
        // again by chunk_id. Otherwise the source is kept, stamped with delete_at set to now, and
        // written back.
        if (Util.isLocal(entityTypeBean.getServer_id())) {
            TimeLineChildUntils.getInstance().delete(TimeLineChildUntils.getInstance().selectChunkId(chunk_id));

        } else {
            entityTypeBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineChildUntils.getInstance().insert(entityTypeBean);
        }
        // The copy becomes a separate chunk: it gets the target note id, a chunk id from the
        // current time, delete_at 0, an empty server id, a null id and local_at set to now.
        timeLineModeBean.setNote_id(bean.getNote_id());
        timeLineModeBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        timeLineModeBean.setDelete_at(0);
        timeLineModeBean.setServer_id("");

        timeLineModeBean.setId(null);

        timeLineModeBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        TimeLineChildUntils.getInstance().insert(timeLineModeBean);
    }



    /*
    提醒chunk的本地移动
     */
    private void remindChunkLocalOperate(ToDoChunkOperateBean toDoChunkOperateBean,String chunk_id) {
        // Reminder chunks follow the timeline helper's flow, looked up in RemindChildUntils. A
        // null operation returns before the lookup and before any alarm refresh.
        if (toDoChunkOperateBean == null) {
            return;
        }
        RemindChildBean entityTypeBean = RemindChildUntils.getInstance().selectChunkId(chunk_id);
        if (entityTypeBean != null && toDoChunkOperateBean.isMove() ) {
            RemindBean bean = JsonUtil.getBean(toDoChunkOperateBean.getMove_to_data(), RemindBean.class);
            if (bean != null) {
                RemindLocalMove(entityTypeBean, bean);

            }
        }


        if (!Util.isVips()) {
            SetAlarmTimer.UpdateRemind(entityTypeBean);
        }

    }

    /**
     * Reminder counterpart of TimeLineLocalMove. It cancels the old alarm, applies the target team
     * and narrows recipients, then deletes or soft-deletes the source and inserts a clone under
     * the target note.
     */
    private void RemindLocalMove(RemindChildBean entityTypeBean, RemindBean bean) {
        String note_id = entityTypeBean.getNote_id();

        if (!Util.isVips()) {
            SetAlarmTimer.RemindCancel(entityTypeBean);
        }

        // 移动到团队时沿用目标的团队id和角色
        if (!Util.isLocal(bean.getTeam_id())) {
            entityTypeBean.setTeam_id(bean.getTeam_id());
            entityTypeBean.setTeam_role(bean.getTeam_role());

        }
        if (!Util.isLocal(entityTypeBean.getRemind_user_ids()) && !entityTypeBean.getRemind_user_ids().equals("all")) {
            entityTypeBean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
        }

        String chunk_id = entityTypeBean.getChunk_id();


        // The clone is taken after the team and recipient edits but before delete_at is stamped on
        // the source, so it inherits the former and not the latter.
        RemindChildBean remindChildBean = entityTypeBean.clone();
        if (Util.isLocal(entityTypeBean.getServer_id())) {
            RemindChildUntils.getInstance().delete(RemindChildUntils.getInstance().selectChunkId(chunk_id));

        } else {
            // 已同步过的只标记删除时间
            entityTypeBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            RemindChildUntils.getInstance().insert(entityTypeBean);
        }
        remindChildBean.setNote_id(bean.getNote_id());
        remindChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        remindChildBean.setDelete_at(0);
        remindChildBean.setServer_id("");

        remindChildBean.setId(null);

        remindChildBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        RemindChildUntils.getInstance().insert(remindChildBean);
    }

    private void todoChunkLocalOperate(ToDoChunkOperateBean toDoChunkOperateBean, String chunk_id) {

        // Unlike the timeline and reminder helpers, this one reads the chunk before checking the
        // operation for null. The alarm refresh at the end still runs when no operation was given.
        StandBysChildBean TodoChunkbean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
        if (toDoChunkOperateBean != null) {
            if (TodoChunkbean != null && toDoChunkOperateBean.isMove()) {
                StandBysBean bean = JsonUtil.getBean(toDoChunkOperateBean.getMove_to_data(), StandBysBean.class);
                if (bean != null) {
                    ToDoLocalMove(TodoChunkbean, bean);


                }
            }
            // Undoing completion and undoing give-up both call setDone with data false. That
            // clears done and closed and moves the chunk to the end of its list.
            if (TodoChunkbean != null && toDoChunkOperateBean.isCancelDone()) {
                setDone(false, TodoChunkbean, false);

            }
            if (TodoChunkbean != null && toDoChunkOperateBean.isCancelGiveUp()) {
                setDone(false, TodoChunkbean, true);

            }
            if (TodoChunkbean != null && toDoChunkOperateBean.isDone()) {//当chunk完成时，判断有没有日常重复，如果有找到下一次的时间
                // For a repeating to-do, l is the time of the current repeat day from
                // CalendarUtil.getConstantDay, and isAfterNow is true when that time is still
                // ahead of now. With no pattern, l stays 0 and isAfterNow is false.
                long l = 0;
                boolean isAfterNow = false;
                if (!Util.isLocal(TodoChunkbean.getConstant_pattern())) {
                    l = CalendarUtil.getConstantDay(TodoChunkbean.getConstant_at());

                }
                if (l > System.currentTimeMillis()) {
                    isAfterNow = true;
                }
                // isdone is the state to apply. Completing an open chunk gives true; a chunk
                // already done or closed gives false, so the same operation switches it back to
                // open.
                boolean isdone = true;
                if (TodoChunkbean.getDone().equals("on") || TodoChunkbean.getClosed().equals("on")) {
                    isdone = false;
                }
                //日常未到重复日期不可操作完成

                if (isAfterNow && isdone && !SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick)) {
                    ToastUtil.show("未到重复日不可操作完成，也可在设置中改为可操作完成。");
                    // Returning here also skips the alarm refresh at the end of the method.
                    return;
                }
                // An open repeating chunk goes to RepeatedJudge with the next repeat day from
                // CalendarUtil. A chunk without a pattern, or one already done, goes straight to
                // setDone.
                if (TodoChunkbean.getDone().equals("off")) {
                    if (!Util.isLocal(TodoChunkbean.getConstant_pattern())) {
                        String day = CalendarUtil.getNextConstantDay(TodoChunkbean);
                        RepeatedJudge(isAfterNow, TodoChunkbean, day, isdone);
                    } else {
                        setDone(isdone, TodoChunkbean, false);
                    }

                } else {
                    setDone(isdone, TodoChunkbean, false);
                }
            }

            if (TodoChunkbean != null && toDoChunkOperateBean.isGiveUp()) {

                // Giving up an open chunk closes it. For a repeating chunk it instead records a
                // given-up occurrence and advances to the next day, unless CalendarUtil gives no
                // next day or that day exceeds the series, in which case the chunk is closed.
                if (TodoChunkbean.getDone().equals("off") && TodoChunkbean.getClosed().equals("off")) {
                    if (!Util.isLocal(TodoChunkbean.getConstant_pattern())) {
                        String day = CalendarUtil.getNextConstantDay(TodoChunkbean);
                        if (Util.isLocal(day) || CalendarUtil.isExceed(TodoChunkbean, day)) {
                            //结束日常
                            setDone(true, TodoChunkbean, true);
                        } else {
                            setConstant(TodoChunkbean, day, true);
                        }

                    } else {
                        setDone(true, TodoChunkbean, true);
                    }


                } else {
                    //取消弃置
                    setDone(false, TodoChunkbean, NoteJudgeUtil.isFangQi(TodoChunkbean));

                }
            }

        }

        if (!Util.isVips()) {
            SetAlarmTimer.UpdateStandBy(TodoChunkbean);
        }

    }

    /**
     * The outer condition reads the ShowRepeatedDiaLog preference and isAfterNow, but both
     * branches apply the same rule. When day is empty by Util.isLocal or exceeded, the repetition
     * ends through setDone; otherwise setConstant advances it as a completion.
     */
    private void RepeatedJudge(boolean isAfterNow, StandBysChildBean bean, String day, boolean isdone) {
        if (!Util.isLocal(SPUtil.getString(KeyUtil.ShowRepeatedDiaLog)) &&
                !SPUtil.getString(KeyUtil.ShowRepeatedDiaLog).equals("on")
                || !isAfterNow) {
            if (Util.isLocal(day) || CalendarUtil.isExceed(bean, day)) {
                //结束日常
                setDone(isdone, bean, false);
            } else {
                setConstant(bean, day, false);
            }

        } else {
            if (Util.isLocal(day) || CalendarUtil.isExceed(bean, day)) {
                //结束日常
                setDone(isdone, bean, false);
            } else {
                setConstant(bean, day, false);
            }
        }
    }

    /**
     * With data true the chunk is marked finished. Give-up sets closed on and done off; otherwise
     * done is on and closed off. Both stamp done_at and record the current user as doer.
     */
    private void setDone(boolean data, StandBysChildBean bean, boolean isgiveUp) {
        String user_id = RoleCheckUtil.getUserDoer_id();
        String user_nickName = RoleCheckUtil.getUserNickname();
        String user_userName = RoleCheckUtil.getUserName();
        if (data) {


            if (isgiveUp) {
                bean.setDone("off");
                bean.setClosed("on");
            } else {
                bean.setDone("on");
                bean.setClosed("off");
            }
            bean.setDone_at(SystemUtil.getlongcurrentTimeMillis());

            bean.setDoer_id(user_id);
            bean.setDoer_nickname(user_nickName);
            bean.setDoer_username(user_userName);
        } else {
            // With data false the chunk reopens: done and closed go off, and done_at and the doer
            // fields are cleared. A repeating chunk also loses its pattern and its SMS and popup
            // notifications, so it becomes a one-off to-do.
            bean.setDone("off");
            bean.setDone_at(0);
            if (!Util.isLocal(bean.getConstant_pattern())) {
                bean.setConstant_pattern("");
                bean.setNotify_sms("off");
                bean.setNotify_popup("off");
            }

            // A reopened chunk moves to the end of its list: sort becomes one more than the
            // largest sort for its note and team, for example 7 when the largest is 6.
            int sort = StandByChildUntils.getInstance().selectMaxSort(bean.getNote_id(), bean.getTeam_id());
            bean.setSort(sort + 1);
            bean.setClosed("off");

            bean.setDoer_id("");
            bean.setDoer_nickname("");
            bean.setDoer_username("");
        }
        // Every call stamps local_at, flags the bean through ConversionBean as an "update", and
        // writes it with insert.
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        ConversionBean.setLocalUpdataData(bean, "update");

        StandByChildUntils.getInstance().insert(bean);
    }

    /**
     * Records one occurrence of a repeating to-do and advances the series. A clone becomes the
     * finished or given-up occurrence with a new chunk id and an empty server id. mainBean either
     * moves on to day or is marked deleted when the series has ended.
     */
    private void setConstant(StandBysChildBean mainBean, String day, boolean isGiveUp) {
        StandBysChildBean childBean = mainBean;

        //oldbean替换完成，弃置状态，newbean下次时间的
        if (childBean == null) {
            return;
        }

        String user_id = RoleCheckUtil.getUserDoer_id();
        String user_nickName = RoleCheckUtil.getUserNickname();
        String user_userName = RoleCheckUtil.getUserName();
        // The clone is made before mainBean's doer fields and constant_at change, so the
        // occurrence keeps the repeat day being completed.
        StandBysChildBean newChildBean = mainBean.clone();
        newChildBean.setId(null);
        newChildBean.setDone("on");
        newChildBean.setServer_id("");
        newChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        newChildBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        newChildBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        if (isGiveUp) {
            newChildBean.setDone("off");
            newChildBean.setClosed("on");


        } else {
            newChildBean.setDone("on");
            newChildBean.setClosed("off");
        }
        mainBean.setDoer_id(user_id);
        mainBean.setDoer_nickname(user_nickName);
        mainBean.setDoer_username(user_userName);

        mainBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        long date = 0;
        // 日常日期只有年月日，补上当前的时分秒

        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // The parsed day with the current clock time is converted to milliseconds and
            // multiplied by 1000 before it is stored as create_at. A parse failure leaves date at
            // 0, so create_at keeps the cloned value.
            Date a = timeFormat.parse(newChildBean.getConstant_at());
            if (a != null) {
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                int s = c.get(Calendar.SECOND);
                c.setTime(a);
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, s);
                date = c.getTimeInMillis() * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date > 0) {
            newChildBean.setCreate_at(date);
        }

        // If no parent note matches the note id and team id, the method stops before writing
        // anything, so neither bean is saved.
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(mainBean.getNote_id(), mainBean.getTeam_id());
        if (standBysBean == null) {
            return;
        }


        List<StandBysChildBean> child_beanscall = new ArrayList<>();
        List<StandBysChildBean> upData_beanscall = new ArrayList<>();
        List<StandBysChildBean> delete_beanscall = new ArrayList<>();


        // An empty or exceeded next day ends the series by stamping delete_at on mainBean.
        // Otherwise mainBean's constant_at advances to day.
        if (Util.isLocal(day) || CalendarUtil.isExceed(mainBean, day)) {
            mainBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            delete_beanscall.add(mainBean);
        } else {

            mainBean.setConstant_at(day);

            upData_beanscall.add(mainBean);

        }
        child_beanscall.add(newChildBean);
        //截止时间判断完成，插入数据库
        if (Util.isLocal(mainBean.getServer_id())) {
            // When the chunk or its parent note has no server id by Util.isLocal, both beans are
            // written and the alarm is moved to the new repeat day, provided Util.isVips is false.
            StandByChildUntils.getInstance().insert(newChildBean);
            StandByChildUntils.getInstance().insert(mainBean);
            //替换新闹钟
            if (!Util.isVips()) {
                SetAlarmTimer.UpdateStandBy(mainBean);
            }
        } else {

            if (Util.isLocal(standBysBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(newChildBean);
                StandByChildUntils.getInstance().insert(mainBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateStandBy(mainBean);
                }
            } else {
                // When both already have server ids, an advanced constant_at is also flagged
                // through ConversionBean as a "Constant_at" change. This path does not refresh the
                // alarm.
                if (!Util.isLocal(day) && !CalendarUtil.isExceed(mainBean, day)) {
                    ConversionBean.setLocalUpdataData(mainBean, "Constant_at");
                }

                StandByChildUntils.getInstance().insert(mainBean);
                StandByChildUntils.getInstance().insert(newChildBean);
            }


        }


    }

    /**
     * Sends a PUT for the note's team conversion and reads team_id, team_code and update_at from
     * the reply. Only "comm" acts on the result, and a failed request is ignored.
     */
    private void setTeam(String id, String type) {
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().NoteTeam(id), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject object = JSONObject.parseObject(json);
                String team_id = object.getString("team_id");
                String code = object.getString("team_code");
                long update_at = object.getLong("update_at");
                switch (type) {
                    case "comm":
                        // The plain note is made non-private and given the new team id and the
                        // reply's update time. The fragment is told to reload with no id extras,
                        // and MainActivity receives the team code.
                        OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(id);

                        bean.setPrivacy("off");
                        bean.setTeam_id(team_id);
                        bean.setUpdate_at(update_at);
                        OrdinaryUntils.getInstance().update(bean);
                        Intent intent = new Intent(OrdinaryFragment.CHANGE_DATE);
                        sendBroadcast(intent);

                        Intent intent1 = new Intent(MainActivity.SETTEAMCODE);
                        intent1.putExtra("teamcode", code);
                        LoadImageService.this.sendBroadcast(intent1);


                        break;
                    case "Todo":
                        break;
                    case "TodoChunk":
                         break;
                    case "Timeline":
                         break;
                    case "TimeLineChunk":
                         break;
                    case "Remind":
                        break;
                    case "RemindChunk":
                        break;
                }
            }

            @Override
            public void onFailed(String code) {
            }
        });

    }


    /**
     * To-do counterpart of the other local moves: cancel the alarm, apply the target team, narrow
     * recipients, delete or soft-delete the source, then insert a clone under the target note.
     */
    private void ToDoLocalMove(StandBysChildBean be, StandBysBean bean) {
        String note_id = be.getNote_id();

        if (!Util.isVips()) {
            SetAlarmTimer.StandyByCancel(be);
        }

        // 移动到团队时沿用目标的团队id和角色
        if (!Util.isLocal(bean.getTeam_id())) {
            be.setTeam_id(bean.getTeam_id());
            be.setTeam_role(bean.getTeam_role());

        }
        if (!Util.isLocal(be.getRemind_user_ids()) && !be.getRemind_user_ids().equals("all")) {
            be.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
        }

        String chunk_id = be.getChunk_id();


        StandBysChildBean childBean = be.clone();
        if (Util.isLocal(be.getServer_id())) {
            StandByChildUntils.getInstance().delete(StandByChildUntils.getInstance().selectChunkId(chunk_id));

        } else {
            // 已同步过的只标记删除时间
            be.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            StandByChildUntils.getInstance().insert(be);
        }
        childBean.setNote_id(bean.getNote_id());
        childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        childBean.setDelete_at(0);
        childBean.setServer_id("");
        // The copy goes after the largest sort found for the source note id under the target team
        // id. Its doer and creator fields are emptied before insert.
        childBean.setSort(StandByChildUntils.getInstance().selectMaxSort(note_id,bean.getTeam_id())+1);
        childBean.setId(null);
        childBean.setDoer_username("");
        childBean.setDoer_nickname("");
        childBean.setDoer_id("");
        childBean.setCreater_id("");
        childBean.setCreater_nickname("");
        childBean.setCreater_username("");
        childBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());




        StandByChildUntils.getInstance().insert(childBean);
    }


    /**
     * Prints its name and then lets IntentService finish its own shutdown.
     */
    @Override
    public void onDestroy() {
        System.out.println("onDestroy");
        super.onDestroy();
    }
}
