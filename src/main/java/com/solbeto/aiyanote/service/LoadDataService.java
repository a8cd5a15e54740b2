/*
 * Runs on the IntentService worker thread and reports sync progress as EventBus events with the
 * what value "UpdateProgress". It posts 25 at the start, then forwards progress from the user data
 * load until that load reports 100. When online it next syncs folders, then syncs all notes, and
 * posts 100 or "UpdateProgressError". Each step moves on to the next on success and on failure
 * alike. The lifecycle overrides only print and delegate to super.
 */
package com.solbeto.aiyanote.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.FolderSyncUntil;
import com.solbeto.aiyanote.untils.LoadDateUtils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.SyncNoteUtil;

import org.greenrobot.eventbus.EventBus;

public class LoadDataService extends IntentService {

    public LoadDataService() {
        super("LoadDataService");
    }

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
        //执行在onCreate方法之后
        // 服务每次启动的时候调用
        //已弃用  用onStartCommand代替
        System.out.println("onStart");

        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务每次启动的时候调用
        System.out.println("onStartCommand");
        // Delegating to super keeps the IntentService behaviour of queueing each intent for
        // onHandleIntent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void setIntentRedelivery(boolean enabled) {
        super.setIntentRedelivery(enabled);

        System.out.println("setIntentRedelivery");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry extras, with "userid" and the boolean "type".
        final String userid = intent.getExtras().getString("userid");
        final boolean type = intent.getExtras().getBoolean("type");
        Event event = new Event();
        event.setWhat("UpdateProgress");
        event.setNumberData(25);
        EventBus.getDefault().post(event);
        // When type is false only the initial 25 event is posted.
        if (type) {
            Activity activity = ActivityManagerUtil.getInstance().getLastActivity();

            // The user data load needs a live top activity; without one it skips straight to the
            // folder and note sync.
            if (activity != null && (!activity.isFinishing())) {
                LoadDateUtils.getInstance().LoadUserDate(activity, userid, new LoadDateUtils.CallBack() {
                    @Override
                    public void onSuccess(int num) {

                        // 100 marks the end of the user data load and starts the next stage; any
                        // other value is forwarded as progress.
                        if (num == 100) {
                            getNewDate();
                        } else {
                            Event event = new Event();
                            event.setWhat("UpdateProgress");
                            event.setNumberData(num);
                            EventBus.getDefault().post(event);
                        }

                    }

                    @Override
                    public void onFailed() {
                        // A failed user data load still goes on to the folder and note sync.
                        getNewDate();
                    }
                });
            } else {
                getNewDate();

            }
        }



    }

    private void getNewDate(){
        // Offline, the folder sync is skipped and notes are synced at once.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            getAllData();
        } else {// 获取最新文件夹
            FolderSyncUntil.getInstance().SyncFolder(true, 100, new FolderSyncUntil.CallBack() {
                @Override
                public void onSuccess() {
                    getAllData();
                }

                @Override
                public void onFailed() {
                    // A failed folder sync still goes on to the note sync.
                    getAllData();
                }
            });
        }
    }

    private void getAllData() {
        Activity activity = ActivityManagerUtil.getInstance().getLastActivity();
        // The note sync also needs a live top activity; without one no final event is posted.
        if (activity != null && (!activity.isFinishing())) {
            SyncNoteUtil.getInstance().SyncAllNoteRequest(activity, new SyncNoteUtil.CallBack() {
                @Override
                public void onSuccess() {
                    Event event = new Event();
                    event.setWhat("UpdateProgress");
                    event.setNumberData(100);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onFailed() {
                    Event event = new Event();
                    // The error event still carries 100.
                    event.setWhat("UpdateProgressError");
                    event.setNumberData(100);
                    EventBus.getDefault().post(event);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        System.out.println("onDestroy");
        super.onDestroy();
        // StopService 只有当服务需要终止的时候才会调用该方法
    }
}
