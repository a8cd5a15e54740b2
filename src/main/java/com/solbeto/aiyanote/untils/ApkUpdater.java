/*
 * Downloads an installer package with FileDownloader and hands it to the system installer.
 * download() reports start, progress, completion and errors through DownloadCallback, and the file
 * it delivers is what install() expects. When the platform refuses installs from this app,
 * install() stores the path in SPUtil under PENDING_INSTALL and opens the permission page.
 * retryPendingInstall() reads that path back and calls install() again once the permission is
 * granted.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Downloads a new version's package into the app's files and installs it. When installing from
 * this app is not allowed yet, the settings page for it opens and the package is remembered;
 * retryPendingInstall() installs it once the permission is given.
 */
public class ApkUpdater {
    /**
     * Preference key for the path of a package waiting for install permission. install() empties
     * it as soon as it goes ahead.
     */
    private static final String PENDING_INSTALL = "apk_updater_pending_install";
    /**
     * Used to find the directories, to query the package manager, to build the FileProvider
     * authority and to start activities. Each with() call creates a fresh updater bound to the
     * given activity.
     */
    private final Activity activity;

    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress, long total, long current);

        void onSuccess(File file);

        void onError(Throwable err);
    }

    private ApkUpdater(Activity activity) {
        this.activity = activity;
    }

    public static ApkUpdater with(Activity activity) {
        return new ApkUpdater(activity);
    }

    /**
     * Downloads url into files/apk/fileName; the callbacks run on the main thread.
     */
    public ApkUpdater download(String url, String fileName, DownloadCallback callback) {
        // The external files directory is preferred. When getExternalFilesDir returns null, the
        // internal files directory is used instead.
        File dir = new File(activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir(), "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // onStart fires synchronously, before the task is queued.
        callback.onStart();
        FileDownloader.getImpl().create(url).setPath(file.getPath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The percentage uses long arithmetic so that soFarBytes * 100 cannot overflow an
                // int. For example, 5,242,880 of 20,971,520 bytes gives 25. An unknown total (0 or
                // negative) reports -1.
                int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : -1;
                callback.onProgress(progress, totalBytes, soFarBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Completion always ends with a 100 report based on the file's size on disk,
                // because the last progress call may have reported less.
                callback.onProgress(100, file.length(), file.length());
                callback.onSuccess(file);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                callback.onError(e);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
        return this;
    }

    public void install(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // From Android 8.0 the app needs the per-app permission to install packages. Without it,
        // the path is saved, the settings page opens, and nothing is installed now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            SPUtil.putString(PENDING_INSTALL, file.getPath());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return;
        }
        // Emptying the saved path here keeps retryPendingInstall() from installing the same
        // package a second time.
        SPUtil.putString(PENDING_INSTALL, "");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Installs the remembered package once installing is allowed.
     */
    public void retryPendingInstall() {
        String path = SPUtil.getString(PENDING_INSTALL);
        // Nothing is pending when Util.isLocal holds for the stored path.
        if (Util.isLocal(path)) {
            return;
        }
        // If the permission is still missing, this returns quietly instead of reopening the
        // settings page as install() would.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            return;
        }
        install(new File(path));
    }
}
