/*
 * Keeps the current user's profile as a single process-wide UserMessageBean. It is read from the
 * local user table by the id saved in SP, and filled from the bundled user_default.json when no
 * row exists. SyncRole refreshes that bean: signed out, it falls back to the record with id "0000"
 * and copies its fields into SP; signed in, it loads the saved user's row and hands it to
 * UserNoteSyncHelper, reporting the outcome through CommonCallBack. setUserMessageBean is the
 * write path, updating the cached bean, the database and SP together, and getUserMessageBean loads
 * the bean on first use.
 */
package com.solbeto.aiyanote.helper;

import android.content.Context;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.database.UserMessageUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.user.UserNoteSyncHelper;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;

public class UserMessageHelper {

    private static UserMessageHelper instance;

    private Context context;

    private UserMessageBean userMessageBean;

    public UserMessageHelper(Context context) {
        this.context = context;
    }

    public static UserMessageHelper getInstance() {
        LogUtil.i("-----------自身信息获取-----------");
        if (instance == null) {
            // The singleton is built on the application object, so the long-lived instance holds
            // no Activity.
            instance = new UserMessageHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 同步当前用户的权限
     */
    public void SyncRole(CommonCallBack callBack) {
        if (userMessageBean == null) {
            userMessageBean = new UserMessageBean();
        }
        if (!RoleCheckUtil.isLogin()) {//没登陆
            // Signed-out users share the fixed record "0000". The first time it is missing, the
            // defaults from user_default.json are stored so later calls find a row.
            userMessageBean = UserMessageUtils.getInstance().selectUserId("0000");
            if (userMessageBean == null) {
                userMessageBean = (UserMessageBean) JsonUtil.getBean(StringUtils.readLocalJson(context, "user_default.json"), UserMessageBean.class);
                UserMessageUtils.getInstance().insert(userMessageBean);
            }
            // SP is refreshed before onSuccess, so code run from the callback reads the signed-out
            // values.
            updateSP();//更新SP
            callBack.onSuccess();
            return;
        }
        // Signed in, the row is looked up by the user id already stored in SP; this path does not
        // call updateSP itself.
        userMessageBean = UserMessageUtils.getInstance().selectUserId(SPUtil.getString(KeyUtil.user_id));
        UserNoteSyncHelper.getInstance().sync_user_message(userMessageBean, new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean success) {
                // A failed sync reaches the caller as onFailed, so it can go on or show the error.
                if (success) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed("同步失败");
                }
            }
        });
    }

    /**
     * 将当前权限更新在SP中
     */
    private void updateSP() {
        // With no bean loaded there is nothing to copy, so SP keeps its previous values.
        if (userMessageBean == null) {
            return;
        }
        SPUtil.putString(KeyUtil.user_id, userMessageBean.getUser_id());
        SPUtil.putString(KeyUtil.username, userMessageBean.getUsername());
        SPUtil.putString(KeyUtil.password, userMessageBean.getPassword());
        SPUtil.putString(KeyUtil.salt, userMessageBean.getSalt());
        SPUtil.putString(KeyUtil.nickname, userMessageBean.getNickname());
        SPUtil.putString(KeyUtil.avatar, userMessageBean.getAvatar());
        SPUtil.putString(KeyUtil.role, userMessageBean.getRole());
        // Numeric fields are stored as strings by appending an empty string, e.g. an sms_count of
        // 3 becomes "3"; the three limits further down use putInt instead.
        SPUtil.putString(KeyUtil.sms_count, userMessageBean.getSms_count() + "");
        SPUtil.putString(KeyUtil.sms_phonenumber, userMessageBean.getSms_phonenumber());
        SPUtil.putString(KeyUtil.create_at, userMessageBean.getCreate_at() + "");
        // login_at is stamped with the current time on every update rather than taken from the
        // bean.
        SPUtil.putString(KeyUtil.login_at, System.currentTimeMillis() + "");
        SPUtil.putString(KeyUtil.expire_at, userMessageBean.getExpire_at() + "");
        SPUtil.putString(KeyUtil.is_expired, userMessageBean.getIs_expired());
        SPUtil.putString(KeyUtil.android_remind_sound, userMessageBean.getAndroid_remind_sound());
        SPUtil.putInt(KeyUtil.max_device_num, userMessageBean.getMax_device_num());
        SPUtil.putInt(KeyUtil.max_folder_num, userMessageBean.getMax_folder_num());
        SPUtil.putInt(KeyUtil.remaining_vip_days, userMessageBean.getRemaining_vip_days());
        // The four priority names come from the bean's nested priority setting object.
        SPUtil.putString(KeyUtil.ui, userMessageBean.getPriority_setting_bean().getUi_name());
        SPUtil.putString(KeyUtil.nui, userMessageBean.getPriority_setting_bean().getNui_name());
        SPUtil.putString(KeyUtil.uni, userMessageBean.getPriority_setting_bean().getUni_name());
        SPUtil.putString(KeyUtil.nuni, userMessageBean.getPriority_setting_bean().getNuni_name());
    }

    public UserMessageBean getUserMessageBean() {
        if (userMessageBean == null) {
            userMessageBean = UserMessageUtils.getInstance().selectUserId(SPUtil.getString(KeyUtil.user_id));
            if (userMessageBean == null) {
                userMessageBean = (UserMessageBean) JsonUtil.getBean(StringUtils.readLocalJson(context, "user_default.json"), UserMessageBean.class);
                // The default bean is stamped with the id from SP before the insert, so the next
                // lookup by that id returns this row instead of building another.
                userMessageBean.setUser_id(SPUtil.getString(KeyUtil.user_id));
                UserMessageUtils.getInstance().insert(userMessageBean);
            }
        }
        return userMessageBean;
    }

    public void setUserMessageBean(UserMessageBean userMessageBean) {
        this.userMessageBean = userMessageBean;
        // Cache first, then database, then SP, so all three hold the same profile when this
        // returns.
        UserMessageUtils.getInstance().insert(userMessageBean);
        updateSP();//更新SP
    }
}
