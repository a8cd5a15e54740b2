/*
 * Provides the shared setup that the app's screens inherit. On creation it fixes the orientation,
 * with free rotation on tablets and portrait otherwise. It colours the status bar from the stored
 * night preference, registers the activity with ActivityManagerUtil and BaseApplication, and
 * applies the stored night mode as the app-wide default. It also supplies click handlers for
 * layouts to bind, a keyboard-hiding helper, and a getResources override that scales fonts from
 * the stored text size. When the system night mode changes while follow-system is on, setNightMode
 * restarts the task from MainActivity, and a flag on BaseApplication keeps that change from being
 * handled again while the restart runs.
 */
package com.solbeto.aiyanote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;

public class BaseActivity extends AppCompatActivity {
    private boolean isReStart = false;
    public static String TAG = "TAG";
    public ActivityManagerUtil activityManagerUtil;
    private TextView tvTitle;
    /**
     * activity and context both refer to this same instance and are assigned in onCreate; the
     * dialog code and subclasses use them as the host.
     */
    public FragmentActivity activity;
    /**
     * Holds the night-mode prompt so that a second call to showChangeNightModeDialog while it is
     * showing is ignored.
     */
    private CustomDialog mdialog;
    public Context context;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SystemUtil.isPad(BaseApplication.getInstance())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // In night mode the status bar is black and the visibility flags are cleared to 0,
            // which gives light icons; otherwise it is white with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
            // which gives dark icons.
            String color = SPUtil.getBoolean(KeyUtil.isNight) ? "#000000" : "#FFFFFF";
            int ui = SPUtil.getBoolean(KeyUtil.isNight) ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.parseColor(color));
            window.getDecorView().setSystemUiVisibility(ui);
        }
        // The shared title layout is set first so that initViews can find tvTitle; a subclass that
        // calls setContentView afterwards replaces this layout.
        setContentView(R.layout.include_title);
        initViews();
        activity = this;
        context = this;
        // Registers this activity in ActivityManagerUtil and in BaseApplication; setNightMode
        // later relies on ActivityManagerUtil to finish every tracked activity except
        // MainActivity.
        activityManagerUtil = ActivityManagerUtil.getInstance();
        activityManagerUtil.pushOneActivity(this);
        activityManagerUtil.addActivity(this);
        BaseApplication.getInstance().addActivity(this);
        // Applies the saved night preference as the process-wide default, so each AppCompat
        // activity created afterwards uses it.
        int night = SPUtil.getBoolean(KeyUtil.isNight) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(night);
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityManagerUtil's stack before the requested orientation
        // is reset.
        activityManagerUtil.popOneActivity(this);
        if (SystemUtil.isPad(BaseApplication.getInstance())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * The (View) signature lets layouts bind these handlers through android:onClick; web pages
     * open in WebActivity from the application context.
     */
    public void GoPrivacy(View view) {
        WebActivity.gotoActivity(getApplication(), null, "https://notes-site.example/android_yinsizhengce.html");

    }

    public void GoUserAgreement(View view) {
        WebActivity.gotoActivity(getApplication(), null, "https://notes-site.example/android_yonghuxieyi.html");
    }

    public void KnownPrivate(View view) {
        DialogUtil.showPricyDeTailDialog(activity);
    }

    public void KnownTeam(View view) {
        DialogUtil.showTeamDeTailDialog(activity);
    }

    /**
     * Hides the soft keyboard before finishing, so it does not stay up over the screen underneath.
     */
    public void finish(View view) {
        hintKbTwo();
        finish();
    }

    public void GoAbout(View view) {
        WebActivity.gotoActivity(getApplication(), null, "https://notes-site.example/");
    }

    @Override
    public void setTitle(CharSequence title) {
        // tvTitle is looked up again on each call, so the current content view must contain
        // R.id.tvTitle, or findViewById returns null and setText fails; the platform setTitle is
        // not called.
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }


    /**
     * 隐藏软件盘(可用于Activity，不能用于Fragment)
     */
    public void hintKbTwo() {
        // Each lookup can come back empty: there may be no input service, no focused view, or a
        // focused view that is not yet attached to a window. Any of these leaves the keyboard as
        // it is.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            return;
        }
        IBinder windowToken = currentFocus.getWindowToken();
        if (windowToken == null) {
            return;
        }
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 适配横竖屏切换的时间
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getNext is true while setNightMode runs, so a configuration change raised during the
        // restart is not handled a second time.
        if (SPUtil.getBoolean(KeyUtil.FollowSystem)) {//判断是否开启了跟随系统模式
            if (!BaseApplication.getInstance().getNext()) {
                BaseApplication.getInstance().setNext(true);
                setNightMode();//设置夜间模式
                BaseApplication.getInstance().setNext(false);
            }
        }
        // Tablets get SCREEN_ORIENTATION_USER here, while onCreate requests FULL_USER.
        if (SystemUtil.isPad(BaseApplication.getInstance())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * 弹出夜间模式提示dialog
     */
    public void showChangeNightModeDialog() {
        if (mdialog != null && mdialog.isShowing()) {
            return;
        }
        mdialog = new CustomDialog(activity);
        // The title and message follow the system's current night state, which is the mode the
        // user would switch to.
        mdialog.setTitleTv(SystemUtil.getSystemIsNight(activity) ? "切换深色模式" : "切换浅色模式");
        mdialog.setTv(SystemUtil.getSystemIsNight(activity) ? "切换深色模式需要重启app,界面数据将不会保存,是否继续？" : "切换浅色模式需要重启app,界面数据将不会保存,是否继续？");
        mdialog.setTitleShow(true);
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stores the system mode and clears the ninght_remind flag. It then
                // restarts through setNightMode, which finishes this activity.
                SPUtil.putBoolean(KeyUtil.isNight, SystemUtil.getSystemIsNight(activity));//保存用户点击选择的模式
                SPUtil.putBoolean("ninght_remind", false);
                setNightMode();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().setNext(true);//设置mIsNext值为true，这样dialog消失后就不会执行设置夜间模式的方法
                ToastUtil.show("将在下次进入app时设置为系统当前模式");
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // The attributes are read before the gravity and size changes and written back afterwards,
        // so the dialog ends up centred and wrapped to its content.
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    //设置夜间模式
    private void setNightMode() {
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. UI_MODE_NIGHT_NO maps
        // to MODE_NIGHT_YES, and any other value, including UI_MODE_NIGHT_YES, maps to
        // MODE_NIGHT_NO.
        final int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;//获取当前系统夜间模式的值（跟随系统模式时）
        getDelegate();
        AppCompatDelegate.setDefaultNightMode(currentNightMode == Configuration.UI_MODE_NIGHT_NO
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // The preference is then overwritten with what SystemUtil reports for the system, not with
        // the mode that was just set.
        boolean isNightMode = SystemUtil.getSystemIsNight(activity);
        SPUtil.putBoolean(KeyUtil.isNight, isNightMode);
        // Every tracked activity except MainActivity is finished. MainActivity is then brought
        // forward with CLEAR_TOP and a fade, and this activity finishes, so the screens are
        // rebuilt under the new default.
        ActivityManagerUtil.getInstance().finishUnSomeActivity(MainActivity.class);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        finish();
    }

    @Override
    public Resources getResources() {//重写getResources()方法
        Resources resources = super.getResources();// 防止系统字体影响
        Configuration configuration = resources.getConfiguration();
        // fontScale is 1.0 when Util.isLocal accepts the stored Text_Size or the value equals
        // "default". Otherwise "large" gives 1.1 and any other string gives 1.2. The shared
        // Resources configuration is updated on every call.
        configuration.fontScale = !Util.isLocal(SPUtil.getString(KeyUtil.Text_Size))
                && !SPUtil.getString(KeyUtil.Text_Size).equals("default")
                ? SPUtil.getString(KeyUtil.Text_Size).equals("large") ? 1.1F : 1.2F : 1.0F;//1表示正常字体
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private boolean needRestartActivityStack() {
        return isReStart;
    }

    public void setReStart(boolean reStart) {
        isReStart = reStart;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reapplies the status-bar icon flag from the stored preference each time the activity
        // pauses, matching the choice made in onCreate.
        if (SPUtil.getBoolean(KeyUtil.isNight)){
            getWindow().getDecorView().setSystemUiVisibility(0);
        }else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置状态栏颜色，支持 API 21以上
     *
     * @param color
     */
    public void setStatusBarColor(@ColorInt int color) {
        // Below API 21 this does nothing; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
