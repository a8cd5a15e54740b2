/*
 * Installs itself as the process-wide uncaught-exception handler and keeps the handler that was
 * there before. On a crash it builds a report with the version, the device and the stack trace,
 * logs it, writes it to a timestamped file, and then hands the exception to the saved handler.
 * init() must run before any crash, because the report reads the version through the stored
 * context.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.os.Build;

import com.solbeto.aiyanote.key.KeyUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught exceptions: the stack trace with the app and device versions is written to
 * crash/crash-&lt;time&gt;.txt in the app's external files directory, then handed on to the handler
 * that was installed before, so the process still ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created on the first getInstance() call. init() binds it to a context and installs it.
     */
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * The application context is kept when one is available, so no activity is held alive through
     * this field.
     */
    private Context context;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init keeps the first saved handler, so the chain never points back at itself.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while saving is caught, so the previous handler is still reached.
        try {
            saveCrashInfo(throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // When no handler was installed before, nothing further is called.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrashInfo(Throwable throwable) throws Exception {
        // The report is built in memory first, so the log and the file get the same text.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println("version: " + SystemUtil.getLocalVersionName(context));
        printWriter.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        LogUtil.e("CrashHandler", writer.toString());
        // The folder that 内部测试's 崩溃日志 lists.
        File dir = new File(KeyUtil.appFile, "crash");
        // When the folder can neither be found nor created, the report exists only in the log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Timestamps have one-second resolution. Two crashes within the same second share a file
        // name, and the later one overwrites the earlier, since FileWriter does not append here.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(new Date());
        try (FileWriter fileWriter = new FileWriter(new File(dir, "crash-" + time + ".txt"))) {
            fileWriter.write(writer.toString());
        }
    }
}
