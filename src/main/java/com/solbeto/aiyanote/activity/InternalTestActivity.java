/*
 * Offers two diagnostic shortcuts that open LocalDataActivity on a local path: the crash folder
 * under the app directory, and the current database file. The database name comes from
 * preferences, with a fixed default when none is stored.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.ActivityInternalTestBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import java.io.File;

public class InternalTestActivity extends BaseActivity
{
    private ActivityInternalTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_internal_test);
        binding.tvCrashLog.setOnClickListener(view ->
        {
            File file = new File(KeyUtil.appFile, "crash");
            System.out.println("路径是多少：" + file.getPath());

            LocalDataActivity.gotoActivity(activity, file.getPath(), "崩溃日志");
        });

        binding.tvBackup.setOnClickListener(view ->
        {
            // The file name is read each time the button is pressed, so a database switch saved
            // under current_database_name is picked up without reopening the screen.
            String dbName = SPUtil.getString("current_database_name", "aiyanoteText");
            File dbFile = new File(KeyUtil.appFile + "/database/" + dbName);
            LocalDataActivity.gotoActivity(activity, dbFile.getPath(), "备份数据");
        });
    }

    public static void gotoActivity(Activity activity)
    {
        activity.startActivity(new Intent(activity, InternalTestActivity.class));
    }

}
