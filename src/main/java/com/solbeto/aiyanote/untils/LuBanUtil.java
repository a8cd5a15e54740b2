/*
 * Compresses one image file with the Luban library and reports the resulting File, or a bare
 * failure, to a CallBack. The lazily created shared instance keeps no state between calls.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.util.Log;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description: 图片压缩工具类
 */
public class LuBanUtil {

    private static LuBanUtil instance;

    public static LuBanUtil getInstance() {
        if (instance == null) {
            instance = new LuBanUtil();
        }
        return instance;
    }

    /**
     * launch starts compression asynchronously, so the result arrives later through the listener
     * and not from this method. ignoreBy(100) makes Luban leave files under 100 KB uncompressed.
     * The original path is captured only for the log lines.
     */
    public void compressImage(Context mContext, File file, CallBack callBack) {
        String path = file.getAbsolutePath();
        Luban.with(mContext)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        Log.i("Luban", "开始压缩 路径:" + path);
                    }

                    @Override
                    public void onSuccess(File files) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.i("Luban", "开始压缩 路径:" + path);
                        callBack.onSuccess(files);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.i("Luban", "开始压缩 路径:" + path);
                        // The Throwable is dropped, so callers learn only that compression failed.
                        callBack.onFailed();
                    }
                }).launch();    //启动压缩
    }


    public interface CallBack {
        void onSuccess(File file);

        void onFailed();
    }
}
