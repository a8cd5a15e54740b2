/*
 * Singleton that keeps a Context and, in GetCommNote, reports a failure through the CallBack when
 * NetUtil finds no network connection.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

/**
 * 通用笔记下载工具类
 */
public class NoteDownloadUtil {
    private Context context;
    private static NoteDownloadUtil instance;

    public NoteDownloadUtil(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static NoteDownloadUtil getInstance(Context context) {
        LogUtil.i("========================= 回收站恢复数据");
        if (instance == null) {
            instance = new NoteDownloadUtil(context);
        }
        return instance;
    }

    public interface CallBack {
        void onFailed(String err);

        void onSuccess(String result);
    }

    public void GetCommNote(final String note_id, final CallBack callBack) {
        if (!NetUtil.isNetConnected(context)) {
            callBack.onFailed("网络未连接,请稍后再试。");
        }
    }
}
