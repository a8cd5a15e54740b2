/*
 * Fetches images with Glide into the KeyUtil.appFile folder and reports the local path through
 * CallBack. It also has a helper that writes a Bitmap as a JPEG. downGoodsImg turns a file name
 * into a URL with AliOssUtil, and downHttpGoodsImg takes a full URL. Both block on Glide's
 * download in a new thread, then pass the cached file to copyFile, which streams it to the
 * destination and calls onSuccess or onFailed. So callbacks run on that worker thread, except when
 * downGoodsImg finds the file already present.
 */
package com.solbeto.aiyanote.untils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.key.KeyUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Handler;

public class DownGoodsImage {
    private Context context;

    /**
     * Shared instance, built lazily by getInstance with the application object as context. This
     * ties Glide requests to the application rather than to an activity.
     */
    private static DownGoodsImage instance;
    private String filePath;
    private final String TAG = "DOWNLOADIMG";
    private ProgressDialog mSaveDialog = null;//下载等待
    private Bitmap mBitmap;
    private String mSaveMessage = "失败";
    private String fileName;
    private Handler handler = null;
    String path = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    private List<File> list = new ArrayList<File>();
    private boolean download = true;//记录是否下载成功

    private int SucceeNum;

    public DownGoodsImage(Context context) {
        this.context = context;
    }

    public static DownGoodsImage getInstance() {
        LogUtil.i("-----------图片下载-----------");
        if (instance == null) {
            instance = new DownGoodsImage(BaseApplication.getInstance());
        }
        return instance;
    }

    public interface CallBack {
        void onSuccess(String Path);

        void onFailed();
    }

    /**
     * 下载图片，已存在时直接返回本地路径
     *
     * @param fileName
     * @param callBack
     */
    public void downGoodsImg(final String fileName, final CallBack callBack) {

        // mkdir creates only the last directory level, so the parent of KeyUtil.appFile must
        // already exist.
        final File appDir = new File(KeyUtil.appFile);

        if (!appDir.exists()) {
            appDir.mkdir();
        }
        final File file = new File(appDir, fileName);

        // A file that is already present is reused with no download, and onSuccess runs
        // synchronously on the calling thread.
        if (file.exists()) {
            callBack.onSuccess(file.getPath());
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String uri = AliOssUtil.getInstance().getUrl(fileName);

                    FutureTarget<File> future = Glide.with(context)
                            .load(uri)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                    // future.get() blocks until Glide has downloaded the original-size file into
                    // its cache, which is why this work runs on its own thread.
                    try {
                        // 开启线程获取资源
                        final File cacheFile = future.get();
                        // 得到文件路径
                        String path = cacheFile.getAbsolutePath();

                        // The target is checked again after the wait, so a copy that appeared
                        // meanwhile is reported as it is instead of being copied over.
                        if (!Util.fileIsExists(file)) {
                            copyFile(path, file.getPath(), callBack);
                        } else {
                            callBack.onSuccess(file.getPath());
                        }
                    } catch (ExecutionException e) {
                        callBack.onFailed();
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        callBack.onFailed();
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 下载网络图片
     *
     * @param Httpfile
     * @param callBack
     */
    public void downHttpGoodsImg(final String Httpfile, final CallBack callBack) {
        //利用线程
        new Thread(new Runnable() {
            @Override
            public void run() {

                FutureTarget<File> future = Glide.with(context)
                        .load(Httpfile)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                try {
                    // 开启线程获取资源
                    File cacheFile = future.get();
                    // 得到文件路径
                    String name = cacheFile.getAbsolutePath();

                    final File appDir = new File(KeyUtil.appFile);
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    // The local copy takes the name of Glide's cache file, not a name taken from
                    // the URL.
                    File file = new File(appDir, cacheFile.getName());

                    if (!Util.fileIsExists(file)) {
                        copyFile(name, file.getPath(), callBack);
                    }
                } catch (ExecutionException e) {
                    callBack.onFailed();
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    callBack.onFailed();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * @param bmp
     * @param fileName
     * @throws IOException
     */
    public void saveFile(Bitmap bmp, String fileName) throws IOException {
        // Writes into a goodsImages folder at the external storage root, separate from
        // KeyUtil.appFile. mkdirs creates any missing parent folders.
        File ImageFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/goodsImages");
        if (!ImageFolder.exists()) {
            ImageFolder.mkdirs();
            Log.i("创建文件夹", "成功");
        }
        // The .jpg suffix is added here, so callers pass the name without an extension; e.g. "a"
        // is saved as goodsImages/a.jpg.
        fileName = fileName + ".jpg";
        File myCaptureFile = new File(Environment.getExternalStorageDirectory()
                + "/goodsImages/" + fileName);
        BufferedOutputStream bos = null;
        // The bitmap is compressed into this stream as a JPEG at quality 80. An IOException goes
        // up to the caller.
        bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        //采用压缩转档方法
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        // 调用flush()方法，更新BufferStream
        bos.flush();
        // 结束OutputStream
        bos.close();
    }


    /**
     * 复制文件
     *
     * @param srcFileName
     * @param destFileName
     * @param callBack
     */
    public static void copyFile(String srcFileName, String destFileName, CallBack callBack) {
        // Copies in 1444-byte chunks and prints the running byte total after each one. E.g. a
        // 3000-byte file takes reads of 1444, 1444 and 112 and prints 1444, 2888 and 3000. Any
        // exception, including a missing destination folder, leads to onFailed.
        try {
            File srcFile = new File(srcFileName);
            if (srcFile.exists()) {
                int byteinread = 0;
                InputStream fis = new FileInputStream(srcFileName);
                FileOutputStream sbos = new FileOutputStream(destFileName);
                byte[] buffer = new byte[1444];
                int length = 0;
                while ((byteinread = fis.read(buffer)) != -1) {
                    length += byteinread;
                    System.out.println(length);
                    sbos.write(buffer, 0, byteinread);
                }
                fis.close();
                sbos.close();
                callBack.onSuccess(destFileName);
            }
        } catch (Exception e) {
            callBack.onFailed();
            e.printStackTrace();
        }
    }

}
