/*
 * Delays a refresh of the home-screen widgets until five minutes pass with no further start, using
 * one process-wide instance. startTimer posts a Runnable to a main-looper Handler; when it fires
 * it sends TIMEOUT_MESSAGE to the same Handler, whose handleMessage calls onTimeout to broadcast
 * "UPDATE_ALL_WIDGET" to four widget providers. Each startTimer or resetTimer call drops the
 * pending Runnable and reschedules it, and nothing reschedules after a timeout, so each start
 * yields at most one refresh.
 */
package com.solbeto.aiyanote.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solbeto.aiyanote.BaseApplication;

public class WidgetRefreshManager {
    private static final String TAG = "WidgetRefreshManager";

    //超时时间
    private static final long TIMEOUT_DURATION = 5*60 * 1000;


    /**
     * 超时Handler消息标记
     */
    private static final int TIMEOUT_MESSAGE = 1;
    /**
     * 重置计时器需要
     */
    private static final int RESET_TIMER_MESSAGE = 2;
    /**
     * 停止计时器需要
     */
    private static final int STOP_TIMER_MESSAGE = 3;



    private Runnable timeoutRunnable;
    private Context mContext;

    private


    static WidgetRefreshManager instance;

    private WidgetRefreshManager(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized so concurrent first calls build a single instance; the Context from the first
     * call is kept and later arguments are ignored.
     */
    public synchronized static WidgetRefreshManager getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetRefreshManager(context);
        }
        return instance;
    }

    /**
     * 启动定时器
     */
    public void startTimer() {
        // The Runnable is built once and reused, so removeCallbacks on the same object can cancel
        // an earlier posting before it is posted again.
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(TIMEOUT_MESSAGE);
                }
            };
        } else {
            handler.removeCallbacks(timeoutRunnable);
        }
        handler.postDelayed(timeoutRunnable, TIMEOUT_DURATION);
    }

    /**
     * 重置计时器
     */
    public void resetTimer(){
        handler.removeCallbacks(timeoutRunnable);
        startTimer();
    }

    /**
     * 停止计时器
     */
    public void stopTimer(){
        // Cancels only a timeout still waiting to run; a TIMEOUT_MESSAGE the Runnable has already
        // queued still reaches handleMessage.
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     *  超时逻辑处理，通知各桌面小部件刷新
     */
    public void onTimeout() {
        // Each Intent names its provider class, so each broadcast goes to that receiver alone; all
        // four get the same action string.
        Intent updateDeskInfo = new Intent(BaseApplication.getInstance(), ListWidgetProvider.class);
        updateDeskInfo.setAction("UPDATE_ALL_WIDGET");
        BaseApplication.getInstance().sendBroadcast(updateDeskInfo);

        Intent updateDeskInfo1 = new Intent(BaseApplication.getInstance(), RemindWidgetProvider.class);
        updateDeskInfo1.setAction("UPDATE_ALL_WIDGET");
        BaseApplication.getInstance().sendBroadcast(updateDeskInfo1);

        Intent updateDeskInfo2 = new Intent(BaseApplication.getInstance(), ToDoWidgetProvider.class);
        updateDeskInfo2.setAction("UPDATE_ALL_WIDGET");
        BaseApplication.getInstance().sendBroadcast(updateDeskInfo2);

        Intent updateDeskInfo3= new Intent(BaseApplication.getInstance(), CommWidgetProvider.class);
        updateDeskInfo3.setAction("UPDATE_ALL_WIDGET");
        BaseApplication.getInstance().sendBroadcast(updateDeskInfo3);
    }

    /**
     * Bound to the main Looper, so the delayed Runnable and onTimeout run on the main thread
     * whatever thread calls startTimer.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TIMEOUT_MESSAGE:
                    onTimeout();
                    break;
                case RESET_TIMER_MESSAGE:
                    resetTimer();
                    break;
                case STOP_TIMER_MESSAGE:
                    stopTimer();
                    break;
                default:
                    break;
            }
        }
    };




}
