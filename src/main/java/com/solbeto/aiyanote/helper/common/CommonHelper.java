/*
 * Logs a user out through a lazily created shared helper: it saves data, closes tracked activities
 * except the main one, opens login, clears the shown folder id and posts folder-sync and logout
 * events.
 */
package com.solbeto.aiyanote.helper.common;

import android.app.Activity;
import android.content.Context;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class CommonHelper {
    private static CommonHelper instance;
    private Context context;

    public CommonHelper(Context context) {
        this.context = context;
    }

    public static CommonHelper getInstance() {
        LogUtil.i("----------------公共帮助类-----------------");
        if (null == instance) {
            // Uses the application object as context, so the held context is not tied to any
            // activity.
            instance = new CommonHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    public void loginOut(Activity activity) {
        HttpRequest.saveDate();//退出登录前先保存一次数据
        ActivityManagerUtil.getInstance().finishUnlessActivity(MainActivity.class);
        LoginActivity.gotoActivity(activity);
        // Blanked before the sync event is posted, so subscribers handling it read no shown
        // folder.
        SPUtil.putString(KeyUtil.Show_Folder_id, "");//清空展示内容的 文件夹id
        Event event = new Event();
        event.setWhat("SyncFolderList");
        EventBus.getDefault().post(event);//通知同步文件夹列表
        // Reset before LoginOut is posted, so its subscribers see the flag already false.
        BaseApplication.getInstance().setHiddenUnLogin(false);
        Event event1 = new Event();
        event1.setWhat("LoginOut");
        EventBus.getDefault().post(event1);
    }
}
