/*
 * Runs the data load after login or registration and moves to the main screen when syncing
 * finishes. initView first loads the user's local file data through NoteDataHelper, then starts
 * DataSyncUtil.loadData, whose progress callbacks drive the progress bar. Completion is taken not
 * from the sync callback but from a synchronization_is_completed Event on EventBus. That is why
 * the activity registers in onCreate and unregisters in onDestroy. On that event it stores the
 * name to show at login, waits one second, closes all tracked activities and opens MainActivity in
 * register or login mode.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.NoteDataHelper;
import com.solbeto.aiyanote.untils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadDateActivity extends BaseActivity
{
    private        String           userid;
    private        boolean          type;
    private        boolean          isUpload   = false;
    private        boolean          isRegister = false;
    private        ProgressBar      ProgressBar;
    private        TextView         ProgressBarText;
    private        int              index      = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registering before initView starts the load means the completion event can only arrive
        // after this activity is subscribed.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_load_date_layout);
        getBundle();
        initView();
    }
    private void initView()
    {
        ProgressBarText = (TextView)findViewById(R.id.ProgressBarText);
        ProgressBar = (ProgressBar)findViewById(R.id.ProgressBar);
        NoteDataHelper.getInstance().loadFileData(this, userid, new FinishedCallBack()
        {
            @Override
            public void onFinished()
            {
                // Sync starts only once the local file data has finished loading, through the
                // FinishedCallBack.
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack()
                {
                    @Override
                    public void onFailed(String failMsg)
                    {
                    }

                    @Override
                    public void onSuccess()
                    {
                    }

                    @Override
                    public void onProgress(float bar, String message)
                    {
                        // index counts progress callbacks. The float progress is truncated to an
                        // int, so 42.9 sets the bar to 42.
                        index++;
                        ProgressBar.setProgress((int)bar);
                    }
                });
            }
        });


    }
    public static void gotoActivity(Activity activity, final String userid, boolean type)
    {
        Intent intent = new Intent(activity, LoadDateActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
    /**
     * Same as the three-argument form plus isRegister; the shorter form leaves this extra out, so
     * getBundle reads it as false.
     */
    public static void gotoActivity(Activity activity, final String userid, boolean type , boolean isRegister)
    {
        Intent intent = new Intent(activity, LoadDateActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("type", type);
        intent.putExtra("isRegister", isRegister);
        activity.startActivity(intent);
    }
    private void getBundle()
    {
        Bundle bundle = getIntent().getExtras();
        // Without extras, userid stays null and both flags keep false.
        if(bundle==null)
            return;
        userid = bundle.getString("userid");
        type = bundle.getBoolean("type");
        isRegister = bundle.getBoolean("isRegister");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event)
    {
        String what = event.getWhat();
        // Skips events once the activity is finishing, so nothing is redrawn or scheduled after
        // finish().
        if(activity.isFinishing()){
            return;
        }
        if(what.equals(EventKeyUtils.synchronization_is_completed))
        {
            // Copies the current username under login_show_username before leaving.
            SPUtil.putString(KeyUtil.login_show_username, SPUtil.getString(KeyUtil.username));

            ProgressBarText.setText(ProgressBarText.getText().toString() + "\n" + "同步完成，即将进入主界面");
            //一秒后再返回
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    finish();
                    ActivityManagerUtil.getInstance().finishAllActivity();
                    // isRegister picks MainActivity.gotoActivity for a new account and
                    // LogingotoActivity with true otherwise.
                    if(isRegister)
                    {
                        MainActivity.gotoActivity(activity, isRegister);
                    }
                    else{
                        MainActivity.LogingotoActivity(activity,true);
                    }
                }
            }, 1000);
        }

    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        isUpload = false;
        EventBus.getDefault().unregister(this);
    }
}
