/*
 * Builds one zip archive on a new background thread and reports back on the main thread. zip posts
 * onStart first and then starts the worker. The worker sets deflate parameters and adds encryption
 * only for a non-empty password. It lets zip4j add the files on zip4j's own thread and polls
 * zip4j's ProgressMonitor every 100 ms, posting each percentage it reads. All callbacks go through
 * one main-looper Handler, so they arrive in the order they were posted: onStart, then the
 * progress values, then the final result.
 */
package com.solbeto.aiyanote.untils;

import android.os.Handler;
import android.os.Looper;

import com.leo618.zip.IZipCallback;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * Zips files with zip4j into one archive, AES-256 encrypted when a password is given. The work runs
 * off the main thread; IZipCallback hears onStart, onProgress(percent) and onFinish(success) on the
 * main thread.
 */
public class ZipManager {

    public static void zip(ArrayList<File> files, String destinationFilePath, String password, IZipCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        new Thread(() -> {
            boolean success;
            try {
                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                // A null or empty password leaves the archive unencrypted; only a non-empty one
                // switches on AES at 256-bit strength.
                if (password != null && !password.isEmpty()) {
                    parameters.setEncryptFiles(true);
                    parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
                    parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
                    parameters.setPassword(password);
                }
                ZipFile zipFile = new ZipFile(destinationFilePath);
                // With runInThread set, addFiles returns at once and the work continues on zip4j's
                // thread, so the loop below waits on the monitor instead.
                zipFile.setRunInThread(true);
                zipFile.addFiles(files, parameters);
                ProgressMonitor monitor = zipFile.getProgressMonitor();
                while (monitor.getState() == ProgressMonitor.STATE_BUSY) {
                    int percent = monitor.getPercentDone();
                    main.post(() -> callback.onProgress(percent));
                    Thread.sleep(100);
                }
                success = monitor.getResult() == ProgressMonitor.RESULT_SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            // success is reassigned in the catch block, so it is not effectively final; this copy
            // is what the lambda can capture.
            boolean result = success;
            main.post(() -> {
                // Only a successful run posts a last onProgress(100), because polling stops as
                // soon as the state leaves busy and the last percentage read may be lower.
                if (result) callback.onProgress(100);
                callback.onFinish(result);
            });
        }).start();
    }
}
