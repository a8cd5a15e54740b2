/*
 * Builds and shows the app's dialogs and popup menus, each wired to one of the callback interfaces
 * declared here. Confirmation and notice dialogs are built by commDialog and shown by showCenter;
 * bottom menus go through bottomList and showBottom; menus anchored to a view go through popup and
 * listPopup. The two password dialogs share checkPassword, which compares the typed password with
 * the salt and hash stored in SPUtil. Most menus report the choice and the closing separately: the
 * close callback fires on every close, including the one that follows a choice.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.RechargeSmsActivity;
import com.solbeto.aiyanote.activity.RenewActivity;
import com.solbeto.aiyanote.adapter.CustomDefaultMenuAdapter;
import com.solbeto.aiyanote.adapter.CustomMenuBottomAdapter;
import com.solbeto.aiyanote.adapter.CustomRadioMenuAdapter;
import com.solbeto.aiyanote.adapter.CustomResMenuBottomAdapter;
import com.solbeto.aiyanote.adapter.CustomSelectTeamMenuBottomAdapter;
import com.solbeto.aiyanote.adapter.CustomShowUserMenuAdapter;
import com.solbeto.aiyanote.adapter.CustomTeamMenuBottomAdapter;
import com.solbeto.aiyanote.adapter.PopupCustomMenuAdapter;
import com.solbeto.aiyanote.adapter.ShowMoreNotesAdapter;
import com.solbeto.aiyanote.adapter.ShowTypeMenuAdapter;
import com.solbeto.aiyanote.adapter.ToDoShowMenuAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.MenuBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.RadioMenItemBean;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.UserUntils;
import com.solbeto.aiyanote.databinding.DialogCalendarUnlockPrivacyLayoutBinding;
import com.solbeto.aiyanote.databinding.DialogMoreModuleViewLayoutBinding;
import com.solbeto.aiyanote.databinding.DialogTeamSortMenuLayoutBinding;
import com.solbeto.aiyanote.databinding.DialogUpdateTodoChunkMenuLayoutBinding;
import com.solbeto.aiyanote.databinding.PopupListLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.view.ColorSelectDialog;
import com.solbeto.aiyanote.view.ConstomDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.UpdateVersionDialog;

import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The app's shared dialogs: confirmations, information and VIP prompts, password unlocks and the
 * bottom, popup and right-top menus. Every dialog reports through one of the callback interfaces
 * below.
 */
public class DialogUtil {

    /**
     * Result of the commDialog-based dialogs. onSuccess comes from the confirm button and onFail
     * from the cancel button's listener.
     */
    public interface OperateCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * For menus identified by position. onDissMiss fires whenever the menu closes, including after
     * a selection.
     */
    public interface CallBack {
        void onSelectPosition(int position);

        void onDissMiss();
    }

    public interface MenuSelectCallBack {
        void onSelectPosition(int position);

        void onSelectContent(String content);

        void onDissMiss();
    }

    /**
     * For menus built from MenuItemBean rows. onSelectData may arrive several times for switch
     * rows, which keep the menu open.
     */
    public interface MenuCallBack {
        void onSelectData(MenuItemBean menuItemBean);

        void onDismiss();
    }

    public interface RadioMenuCallBack {
        void onSelectData(RadioMenItemBean bean);

        void onDismiss();
    }

    public interface ObjectCallBack {
        void onReturn(Object object);

        void onDissMiss();
    }

    /**
     * Used both for typed text and for menus that report a string value, such as the team filter
     * and the module chooser.
     */
    public interface DataCallBack {
        void onInputData(String data);

        void onDissMiss();
    }

    /**
     * A selection produces exactly one of the two values: a display-mode index or a sort key.
     */
    public interface NoteShowTypeCallBack {
        void onReturnNoteShowType(int showType);

        void onReturnNoteSortType(String sortType);

        void onDissMiss();
    }

    /**
     * The meaning of the two answers differs between SameTypeDialog and VipSameTypeDialog; each
     * method notes its own mapping.
     */
    public interface SameTypeCallBack {
        void onRenew();

        void onContinue();
    }

    public interface ContactCallBack {
        void onSelectData(ContactManagementBean bean);

        void onDismiss();
    }

    /**
     * Both values are local midnights in milliseconds.
     */
    public interface CalendarCallBack {
        void onReturn(long start, long end);

        void onDissMiss();
    }

    /**
     * The colour arrives as a long, together with the theme name chosen in ColorSelectDialog.
     */
    public interface ColorSelectCallBack {
        void onColorSelect(long bgColor, String style);

        void onDissMiss();
    }

    public interface ExportCallBack {
        void onExportAll();

        void onCancel();
    }

    public interface SelectToDoChunkCallBack {
        void onSelectContent(String content);

        void onDismiss();
    }

    /**
     * onDeleteData comes after the row has already been removed from the list and from the user
     * table.
     */
    public interface UserDataSelectCallBack {
        void onSelectData(UserBean bean);

        void onDeleteData(UserBean bean);

        void onDissMiss();
    }

    // ------------------------------------------------------------------ confirm / info dialogs

    public static void showCommDialog(Activity activity, String title, String content, OperateCallBack callBack) {
        // Uses the default button texts and the normal confirm colour.
        showCommDialog(activity, title, content, false, "确定", "取消", callBack);
    }

    /**
     * isWarn paints the confirm button in the warning colour.
     */
    public static void showCommDialog(Activity activity, String title, String content, boolean isWarn, OperateCallBack callBack) {
        showCommDialog(activity, title, content, isWarn, "确定", "取消", callBack);
    }

    /**
     * confirmColor is a colour value, not a resource id. It replaces the confirm button's text
     * colour once the dialog is showing.
     */
    public static void showCommDialog(Activity activity, String title, String content, int confirmColor, OperateCallBack callBack) {
        ConstomDialog dialog = commDialog(activity, title, content, "确定", "取消", callBack);
        showCenter(dialog, activity);
        ((Button) dialog.findViewById(R.id.btn_exit)).setTextColor(confirmColor);
    }

    /**
     * An empty cancelText leaves only the confirm button.
     */
    public static void showCommDialog(Activity activity, String title, String content, boolean isWarn, String confirmText, String cancelText, OperateCallBack callBack) {
        // The warning colour comes from R.color.delete_color and is applied after the dialog is
        // shown.
        ConstomDialog dialog = commDialog(activity, title, content, confirmText, cancelText, callBack);
        showCenter(dialog, activity);
        if (isWarn) {
            ((Button) dialog.findViewById(R.id.btn_exit)).setTextColor(activity.getResources().getColor(R.color.delete_color));
        }
    }

    /**
     * Shared builder. The title row is hidden when the title is empty, and the cancel button when
     * cancelText is empty. Both buttons dismiss first and then call back; a null callBack just
     * closes the dialog.
     */
    private static ConstomDialog commDialog(Activity activity, String title, String content, String confirmText, String cancelText, OperateCallBack callBack) {
        ConstomDialog dialog = new ConstomDialog(activity);
        dialog.setTitleShow(!TextUtils.isEmpty(title));
        dialog.setTitleTv(title);
        dialog.setTv(content);
        dialog.setbutton_exit(confirmText);
        dialog.setbutton_cancel(cancelText);
        dialog.setCancelVis(!TextUtils.isEmpty(cancelText));
        dialog.setOnExitListener(v -> {
            dialog.dismiss();
            if (callBack != null) callBack.onSuccess();
        });
        dialog.setOnCancelListener((View.OnClickListener) v -> {
            dialog.dismiss();
            if (callBack != null) callBack.onFail();
        });
        return dialog;
    }

    /**
     * Nothing is shown for a finishing activity. Gravity and the wrap-content size are applied
     * after show(), so they override what the dialog set while it was being created.
     */
    private static void showCenter(Dialog dialog, Activity activity) {
        if (activity.isFinishing()) return;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Tells the user a feature needs VIP and offers the renewal page. It changes no role.
     */
    public static void showVipProblemDialog(Context context, String content) {
        // The context must be an Activity; the cast throws for any other context.
        Activity activity = (Activity) context;
        showCommDialog(activity, "提示", content, false, "升级VIP", "取消", new OperateCallBack() {
            @Override
            public void onSuccess() {
                RenewActivity.gotoActivity(activity, 0);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Tells the user the SMS credit is used up and offers the recharge page.
     */
    public static void showSmsProblemDialog(Activity activity, String content) {
        showCommDialog(activity, "提示", content, false, "去充值", "取消", new OperateCallBack() {
            @Override
            public void onSuccess() {
                RechargeSmsActivity.gotoActivity(activity, 0);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * With an empty cancel text and a null callback, this is a single acknowledgement button that
     * only closes the dialog. showTeamDeTailDialog works the same way.
     */
    public static void showPricyDeTailDialog(Activity activity) {
        showCommDialog(activity, "私密便签", "设为私密的便签只有你自己可见，查看时需输入登录密码解锁；团队便签不能设为私密。", false, "知道了", "", null);
    }

    public static void showTeamDeTailDialog(Activity activity) {
        showCommDialog(activity, "团队便签", "团队便签可与团队成员共同查看和编辑，成员的权限由团队创建者和管理员设置。", false, "知道了", "", null);
    }

    /**
     * The confirm button gets the warning colour. What deletion actually does is left to callBack.
     */
    public static void showDeleteLocalChunkDialog(Activity activity, Object chunk, OperateCallBack callBack) {
        showCommDialog(activity, "删除", "确定删除该事项吗？数据可在回收站中找回。", true, "确定", "取消", callBack);
    }

    /**
     * Trial or expired account logging in while another device holds the session: renew, or log in
     * here.
     */
    public static void SameTypeDialog(Activity activity, SameTypeCallBack callBack) {
        // The confirm button ("log in on this device") calls onContinue, and the second button
        // calls onRenew.
        showCommDialog(activity, "提示", "当前帐号已在其他设备登录，非VIP会员仅可同时登录一台设备。续费VIP后可多端同时登录，或在当前设备登录（其他设备将退出）。", false, "登录当前设备", "去续费", new OperateCallBack() {
            @Override
            public void onSuccess() {
                callBack.onContinue();
            }

            @Override
            public void onFail() {
                callBack.onRenew();
            }
        });
    }

    /**
     * VIP account over its device limit: onRenew logs in on this device, onContinue stays.
     */
    public static void VipSameTypeDialog(Activity activity, int maxDeviceNum, SameTypeCallBack callBack) {
        // The mapping is reversed from SameTypeDialog: here the confirm button calls onRenew and
        // cancel calls onContinue.
        showCommDialog(activity, "提示", "当前帐号已登录" + maxDeviceNum + "台设备，已达上限。继续登录将使最早登录的设备退出。", false, "继续登录", "取消", new OperateCallBack() {
            @Override
            public void onSuccess() {
                callBack.onRenew();
            }

            @Override
            public void onFail() {
                callBack.onContinue();
            }
        });
    }

    /**
     * VIP ends soon; shown at most once a day.
     */
    public static void VipPastDueDialog(Activity activity, String title, String content) {
        // The next allowed time, now plus 86,400,000 ms, is written before the dialog is shown.
        // This method never reads it, so the once-a-day limit depends on callers comparing it with
        // the clock.
        SPUtil.putLong(KeyUtil.Show_Vip_Nearly_Expired_Time, System.currentTimeMillis() + 24L * 60 * 60 * 1000);
        showCommDialog(activity, title, content, false, "去续费", "取消", new OperateCallBack() {
            @Override
            public void onSuccess() {
                RenewActivity.gotoActivity(activity, 0);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * VIP has ended; shown at most once a day.
     */
    public static void VipExpireDialog(Activity activity) {
        // Same scheme as VipPastDueDialog, under its own key, so the two reminders are limited
        // independently.
        SPUtil.putLong(KeyUtil.Show_Vip_Expire_Time, System.currentTimeMillis() + 24L * 60 * 60 * 1000);
        showCommDialog(activity, "VIP已到期", activity.getResources().getString(R.string.vip_expire_string), false, "去续费", "取消", new OperateCallBack() {
            @Override
            public void onSuccess() {
                RenewActivity.gotoActivity(activity, 0);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Announces VIP time given to the account; the stored gift is cleared once shown.
     */
    public static void VipGiftDialog(Activity activity, String content) {
        // The gift text is read and emptied before the dialog shows, so it appears only once even
        // if the dialog is never confirmed. When Util.isLocal holds for it, only the given content
        // is shown.
        String howLong = SPUtil.getString(KeyUtil.how_long);
        SPUtil.putString(KeyUtil.how_long, "");
        showCommDialog(activity, "获赠VIP", Util.isLocal(howLong) ? content : content + " " + howLong, false, "知道了", "", null);
    }

    public static void RegisteredSuccessfullyDialog(Activity activity, String content) {
        showCommDialog(activity, "注册成功", content, false, "知道了", "", null);
    }

    /**
     * Reminds a logged-out user that notes stay on this device; shown at most once a week.
     */
    public static void OffLineStartAppDialog(Activity activity) {
        // The next allowed time is now plus 604,800,000 ms, which is seven days. As with the VIP
        // reminders, checking it is up to the caller.
        SPUtil.putLong(KeyUtil.Show_Off_Line_Start_App_Time, System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000);
        showCommDialog(activity, "离线模式", "当前未登录，便签仅保存在本机，卸载应用或更换设备后将无法找回。登录后可云端同步。", false, "知道了", "", null);
    }

    /**
     * Shows the update dialog when data names a version other than the installed one; otherwise
     * says the app is current when asked to.
     */
    public static void getUpdateDate(Activity activity, JSONObject data, boolean showLatest, FinishedCallBack callBack) {
        // No data, or a version that is missing or equal to the installed one, counts as up to
        // date. The callback still fires, so the caller's start-up chain continues.
        String version = data == null ? null : data.getString("version");
        if (Util.isLocal(version) || version.equals(AppUtil.getVersionName())) {
            if (showLatest) ToastUtil.show("当前已是最新版本");
            if (callBack != null) callBack.onFinished();
            return;
        }
        // The update is forced when is_force is "on" or force is true. A missing force flag makes
        // getBoolean return null, which Boolean.TRUE.equals treats as false.
        boolean force = "on".equals(data.getString("is_force")) || Boolean.TRUE.equals(data.getBoolean("force"));
        UpdateVersionDialog dialog = new UpdateVersionDialog(activity, "发现新版本", data.getString("content"), force, data.getString("download_url"), version);
        // A forced update cannot be closed by back or by tapping outside. onFinished is reported
        // only through the dismiss listener, so it never fires if showCenter skips a finishing
        // activity.
        dialog.setCancelable(!force);
        dialog.setOnDismissListener(d -> {
            if (callBack != null) callBack.onFinished();
        });
        showCenter(dialog, activity);
    }

    // ------------------------------------------------------------------ input dialogs

    public static void showFolderDialog(Activity activity, String title, String content, String hint, DataCallBack callBack) {
        // A null content opens an empty field. The entered text goes to onInputData, and
        // onDissMiss follows every close.
        EditTextDialog dialog = new EditTextDialog(activity, title, content == null ? "" : content, hint);
        dialog.setOnClickSkin(callBack::onInputData);
        dialog.setOnDismissListener(d -> callBack.onDissMiss());
        showCenter(dialog, activity);
        // Focus is requested after showing, once the dialog's window exists.
        dialog.setFocus();
    }

    public static void CustomColorSelectDialog(Activity activity, long bgColor, String style, boolean isDefaultColor, ColorSelectCallBack callBack) {
        // Forwards the colour dialog's chosen colour and theme name unchanged.
        ColorSelectDialog dialog = new ColorSelectDialog(activity, bgColor, style, isDefaultColor, new ColorSelectDialog.ColorCallBack() {
            @Override
            public void onDissMiss() {
                callBack.onDissMiss();
            }

            @Override
            public void onSelectColor(long color, String theme) {
                callBack.onColorSelect(color, theme);
            }
        });
        showCenter(dialog, activity);
    }

    /**
     * Lets the user pick a first and a last day; the range is returned as day starts in millis.
     */
    public static void ShowCompletedSelecrDayBottomDialog(Activity activity, long start, long end, CalendarCallBack callBack) {
        // Built entirely in code: two labelled date pickers and a row of buttons on a white
        // vertical layout, shown as a bottom sheet.
        Dialog dialog = new Dialog(activity, R.style.bottom_dialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.white));
        int pad = Util.dp2px(activity, 12);
        root.setPadding(pad, pad, pad, pad);
        DatePicker dpStart = datePicker(activity, root, "开始日期", start);
        DatePicker dpEnd = datePicker(activity, root, "结束日期", end);
        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = button(activity, buttons, "取消", R.color.help_text_color);
        TextView submit = button(activity, buttons, "确定", R.color.mainColor);
        root.addView(buttons);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // Both ends are returned as midnights. Picking the 3rd to the 5th gives midnight of
            // the 3rd and midnight of the 5th, so a caller wanting the whole last day must extend
            // it.
            callBack.onReturn(dayStart(dpStart), dayStart(dpEnd));
            dialog.dismiss();
        });
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> callBack.onDissMiss());
        showBottom(dialog);
    }

    private static DatePicker datePicker(Activity activity, LinearLayout root, String label, long time) {
        TextView tv = new TextView(activity);
        tv.setText(label);
        tv.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
        root.addView(tv);
        DatePicker picker = new DatePicker(activity);
        Calendar c = Calendar.getInstance();
        // A time of 0 or less leaves the picker on today.
        if (time > 0) c.setTimeInMillis(time);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        root.addView(picker);
        return picker;
    }

    private static TextView button(Activity activity, LinearLayout parent, String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(activity.getResources().getColor(color));
        int pad = Util.dp2px(activity, 10);
        tv.setPadding(pad, pad, pad, pad);
        // Zero width with weight 1 splits the row equally between the buttons.
        parent.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private static long dayStart(DatePicker picker) {
        Calendar c = Calendar.getInstance();
        // clear() zeros every time field, so the result is local midnight of the picked date.
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return c.getTimeInMillis();
    }

    // ------------------------------------------------------------------ password unlocks

    private interface UnlockCallBack {
        /**
         * lockAll is true only when the unlock-all box was offered and ticked.
         */
        void onUnlock(boolean lockAll);

        void onCancel();
    }

    /**
     * Asks for the account password (checked as the login stored it: md5(md5(pwd) + salt)).
     */
    private static void showUnlockDialog(Activity activity, String title, boolean showLockAll, UnlockCallBack callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        Dialog dialog = new Dialog(activity, R.style.my_dialog);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.unlockTitle)).setText(title);
        EditText etPwd = view.findViewById(R.id.etPwd);
        ImageView showPwd = view.findViewById(R.id.showPwd);
        CheckBox cbLockAll = view.findViewById(R.id.CbLockAll);
        RelativeLayout cbLockAllLayout = view.findViewById(R.id.CbLockAllLayout);
        TextView unlockNote = view.findViewById(R.id.unlockNote);
        LinearLayout edLayout = view.findViewById(R.id.edLayout);
        // The unlock-all row appears only when showLockAll is set; its ticked state is ignored
        // otherwise.
        cbLockAllLayout.setVisibility(showLockAll ? View.VISIBLE : View.GONE);
        // One-element arrays let the lambdas change this state, because captured locals must be
        // effectively final.
        final boolean[] shown = {false};
        showPwd.setOnClickListener(v -> {
            shown[0] = !shown[0];
            showPwd.setImageResource(shown[0] ? R.mipmap.show_icon : R.mipmap.conceal_icon);
            etPwd.setTransformationMethod(shown[0] ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // The cursor is moved back to the end, since changing the transformation method resets
            // the selection.
            etPwd.setSelection(etPwd.getText().length());
        });
        view.findViewById(R.id.ForgetThePassword).setOnClickListener(v -> {
            dialog.dismiss();
            ChangePasswordActivity.gotoActivity(activity);
        });
        // Set only after a correct password, so the dismiss listener can tell success from
        // cancellation. Without it a successful unlock would also report onCancel.
        final boolean[] unlocked = {false};
        view.findViewById(R.id.btn_cancel_high_opion).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_agree_high_opion).setOnClickListener(v -> {
            String pwd = etPwd.getText().toString();
            // An empty field shows a toast and leaves the dialog open.
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show("请输入密码");
                return;
            }
            if (checkPassword(pwd)) {
                unlocked[0] = true;
                // The dialog is dismissed before the callback; the dismiss listener already sees
                // unlocked set to true.
                dialog.dismiss();
                callBack.onUnlock(showLockAll && cbLockAll.isChecked());
            } else {
                // A wrong password shakes the field and shows a message, and the dialog stays open
                // for another try.
                edLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                unlockNote.setText("密码错误，请重新输入");
            }
        });
        dialog.setOnDismissListener(d -> {
            if (!unlocked[0]) callBack.onCancel();
        });
        // For a finishing activity the dialog is never shown, so no callback fires at all.
        if (activity.isFinishing()) return;
        dialog.show();
        // The width is five sixths of the screen, computed with integer division first: 1080 px
        // gives 900, and 1000 gives 166 * 5 = 830.
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static boolean checkPassword(String pwd) {
        // The stored salt and hash are decrypted with DESMD5Utils before use. The final comparison
        // is an exact string match, so the hash text must match the stored form character for
        // character.
        String salted = MD5Utils.getMD5(pwd) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
        return MD5Utils.getMD5(salted).equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)));
    }

    /**
     * Unlocks one private note, or all of them when the box is ticked, for this run of the app.
     */
    public static void showAllUnLickDialog(Activity activity, Object note, OperateCallBack callBack) {
        showUnlockDialog(activity, "解锁私密便签", true, new UnlockCallBack() {
            @Override
            public void onUnlock(boolean lockAll) {
                // When the box is ticked, the marker "all" goes to PrivacyShowUtil; otherwise only
                // this note is added. The broadcast is sent before the caller hears onSuccess.
                if (lockAll) {
                    PrivacyShowUtil.getInstance().add("all");
                } else {
                    PrivacyShowUtil.addShowNote(note);
                }
                MainActivity.sendPrivateShowBroadcast(activity);
                callBack.onSuccess();
            }

            @Override
            public void onCancel() {
                callBack.onFail();
            }
        });
    }

    /**
     * Password check before deleting a private note.
     */
    public static void showDeleteAfterUnLickDialog(Activity activity, OperateCallBack callBack) {
        showUnlockDialog(activity, "删除私密便签需验证密码", false, new UnlockCallBack() {
            @Override
            public void onUnlock(boolean lockAll) {
                // lockAll is always false here because the unlock-all box is hidden.
                callBack.onSuccess();
            }

            @Override
            public void onCancel() {
                callBack.onFail();
            }
        });
    }

    /**
     * Password check before exporting private notes with the others.
     */
    public static void showExportUnLickDialog(Activity activity, ExportCallBack callBack) {
        showUnlockDialog(activity, "导出私密便签需验证密码", false, new UnlockCallBack() {
            @Override
            public void onUnlock(boolean lockAll) {
                callBack.onExportAll();
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }
        });
    }

    /**
     * Password check before private items show in the calendar and four-quadrant views.
     */
    public static void showCalendarUnLickDialog(Activity activity, OperateCallBack callBack) {
        // Same flow as showUnlockDialog, but with its own bound layout and no unlock-all option.
        DialogCalendarUnlockPrivacyLayoutBinding binding = DialogCalendarUnlockPrivacyLayoutBinding.inflate(LayoutInflater.from(activity));
        Dialog dialog = new Dialog(activity, R.style.my_dialog);
        dialog.setContentView(binding.getRoot());
        final boolean[] shown = {false};
        binding.ivShowPassword.setOnClickListener(v -> {
            shown[0] = !shown[0];
            binding.ivShowPassword.setImageResource(shown[0] ? R.mipmap.show_icon : R.mipmap.conceal_icon);
            binding.etPassword.setTransformationMethod(shown[0] ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            binding.etPassword.setSelection(binding.etPassword.getText().length());
        });
        binding.tvForgetPassword.setOnClickListener(v -> {
            dialog.dismiss();
            ChangePasswordActivity.gotoActivity(activity);
        });
        // As in showUnlockDialog, this flag keeps a successful unlock from also reporting onFail
        // when the dialog closes.
        final boolean[] unlocked = {false};
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvSubmit.setOnClickListener(v -> {
            String pwd = binding.etPassword.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show("请输入密码");
                return;
            }
            if (checkPassword(pwd)) {
                unlocked[0] = true;
                dialog.dismiss();
                callBack.onSuccess();
            } else {
                binding.llPassword.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                binding.tvNote.setText("密码错误，请重新输入");
            }
        });
        dialog.setOnDismissListener(d -> {
            if (!unlocked[0]) callBack.onFail();
        });
        // For a finishing activity nothing is shown and neither callback fires.
        if (activity.isFinishing()) return;
        dialog.show();
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ------------------------------------------------------------------ bottom menus

    private static Dialog bottomList(Activity activity, RecyclerView.Adapter<?> adapter) {
        // Shared bottom list. The caller attaches its adapter's click handler and then shows the
        // dialog with showBottom.
        Dialog dialog = new Dialog(activity, R.style.bottom_dialog);
        View view = activity.getLayoutInflater().inflate(R.layout.custom_menu_bottom_list_layout, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.rvMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private static void showBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show through. The full width
        // is set after show(), so it overrides the size the dialog style applies when shown.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static void ShowCustomMenuBottomDialog(Activity activity, List<String> labels, CallBack callBack) {
        CustomMenuBottomAdapter adapter = new CustomMenuBottomAdapter(activity, labels);
        Dialog dialog = bottomList(activity, adapter);
        // The dialog is dismissed before the choice is reported, and onDissMiss follows through
        // the dismiss listener.
        adapter.setOnSelectCustomMenuOnClick((position, str) -> {
            dialog.dismiss();
            callBack.onSelectPosition(position);
        });
        dialog.setOnDismissListener(d -> callBack.onDissMiss());
        showBottom(dialog);
    }

    public static void ShowCustomMenuBottomDialog(Activity activity, List<MenuItemBean> items, MenuCallBack callBack) {
        showMenuItemBottom(activity, items, callBack);
    }

    public static void ShowTeamMenuBottomDialog(Activity activity, List<MenuItemBean> items, MenuCallBack callBack) {
        showMenuItemBottom(activity, items, callBack);
    }

    /**
     * A switch row reports each change and stays open; any other row closes the menu.
     */
    private static void showMenuItemBottom(Activity activity, List<MenuItemBean> items, MenuCallBack callBack) {
        // Shared by the two MenuItemBean bottom menus; only the method names differ.
        CustomTeamMenuBottomAdapter adapter = new CustomTeamMenuBottomAdapter(activity, items);
        Dialog dialog = bottomList(activity, adapter);
        adapter.setOnSelectCustomMenuOnClick((position, menuItem) -> {
            if (!menuItem.isSxx_show_private()) dialog.dismiss();
            callBack.onSelectData(menuItem);
        });
        dialog.setOnDismissListener(d -> callBack.onDismiss());
        showBottom(dialog);
    }

    public static void ShowCustomResMenuBottomDialog(Activity activity, List<MenuBean> items, CallBack callBack) {
        CustomResMenuBottomAdapter adapter = new CustomResMenuBottomAdapter(activity, items);
        Dialog dialog = bottomList(activity, adapter);
        // Only the position is passed on; the content string from the adapter is dropped.
        adapter.setOnSelectCustomMenuOnClick((position, content) -> {
            dialog.dismiss();
            callBack.onSelectPosition(position);
        });
        dialog.setOnDismissListener(d -> callBack.onDissMiss());
        showBottom(dialog);
    }

    public static void ShowSelectTeamMenuBottomDialog(Activity activity, List<ContactManagementBean> teams, String chose, boolean showRadio, ContactCallBack callBack) {
        CustomSelectTeamMenuBottomAdapter adapter = new CustomSelectTeamMenuBottomAdapter(activity, teams, chose, showRadio);
        Dialog dialog = bottomList(activity, adapter);
        adapter.setOnSelectCustomMenuOnClick((position, bean) -> {
            dialog.dismiss();
            callBack.onSelectData(bean);
        });
        dialog.setOnDismissListener(d -> callBack.onDismiss());
        showBottom(dialog);
    }

    /**
     * Folders listed as their groups with the sub-folders indented under them; the chosen
     * FolderListBean or FolderBean is returned.
     */
    public static void ShowMoveToFolderDialog(Activity activity, List<FolderListBean> folders, ObjectCallBack callBack) {
        // Two parallel lists keep labels and beans aligned by index, so a tapped position maps
        // straight back to its object. Groups A (children a1, a2) and B give the labels A, "
        // a1", "    a2", B.
        List<String> labels = new ArrayList<>();
        List<Object> objects = new ArrayList<>();
        for (FolderListBean group : folders) {
            labels.add(group.getFolder_name());
            objects.add(group);
            // A group with null children adds only its own row.
            if (group.getChildBeans() != null) {
                for (FolderBean child : group.getChildBeans()) {
                    labels.add("    " + child.getFolder_name());
                    objects.add(child);
                }
            }
        }
        CustomMenuBottomAdapter adapter = new CustomMenuBottomAdapter(activity, labels);
        Dialog dialog = bottomList(activity, adapter);
        adapter.setOnSelectCustomMenuOnClick((position, str) -> {
            dialog.dismiss();
            // The object may be a FolderListBean or a FolderBean, so the caller must check its
            // type.
            callBack.onReturn(objects.get(position));
        });
        dialog.setOnDismissListener(d -> callBack.onDissMiss());
        showBottom(dialog);
    }

    // ------------------------------------------------------------------ popup menus

    private static PopupWindow popup(View content, int width) {
        // Focusable with outside touch enabled, so tapping outside or pressing back closes the
        // popup. On older platform versions outside taps only close it when a background is set,
        // hence the transparent one.
        PopupWindow window = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        return window;
    }

    private static PopupWindow listPopup(Activity activity, RecyclerView.Adapter<?> adapter, int width) {
        PopupListLayoutBinding binding = PopupListLayoutBinding.inflate(LayoutInflater.from(activity));
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(adapter);
        return popup(binding.getRoot(), width);
    }

    public static void ShowRightTopMenuDialog(Activity activity, View anchor, List<MenuItemBean> items, int width, MenuCallBack callBack) {
        CustomTeamMenuBottomAdapter adapter = new CustomTeamMenuBottomAdapter(activity, items);
        // Separator lines are hidden in the dropdown form of this adapter.
        adapter.setHideLine(true);
        PopupWindow window = listPopup(activity, adapter, width);
        adapter.setOnSelectCustomMenuOnClick((position, menuItem) -> {
            if (!menuItem.isSxx_show_private()) window.dismiss();
            callBack.onSelectData(menuItem);
        });
        window.setOnDismissListener(callBack::onDismiss);
        // An x offset of anchor width minus popup width lines up the popup's right edge with the
        // anchor's. An anchor of 300 px and a popup of 500 px give -200.
        window.showAsDropDown(anchor, anchor.getWidth() - width, 0);
    }

    public static void ShowRadioRightTopMenuDialog(Activity activity, View anchor, String chose, List<RadioMenItemBean> items, int width, RadioMenuCallBack callBack) {
        CustomRadioMenuAdapter adapter = new CustomRadioMenuAdapter(activity, items, chose);
        PopupWindow window = listPopup(activity, adapter, width);
        adapter.setOnSelectCustomMenuOnClick((position, bean) -> {
            window.dismiss();
            callBack.onSelectData(bean);
        });
        window.setOnDismissListener(callBack::onDismiss);
        window.showAsDropDown(anchor, anchor.getWidth() - width, 0);
    }

    /**
     * Display mode of a note list (grid, list, and for the item modules the tab view) and the sort
     * rule ("create" or "update").
     */
    public static void ShowNoteListTypeMenu(Activity activity, View anchor, String noteType, String sortType, int showType, NoteShowTypeCallBack callBack) {
        List<MenuItemBean> items = new ArrayList<>();
        items.add(new MenuItemBean("宫格模式", R.mipmap.main_show_list));
        items.add(new MenuItemBean("列表模式", R.mipmap.main_show_list));
        // Only non-"Comm" note types get the third display mode, which shifts where the sort rows
        // start.
        if (!"Comm".equals(noteType)) {
            items.add(new MenuItemBean("分栏模式", R.mipmap.main_show_list));
        }
        int sortStart = items.size();
        // The create row is marked current only when sortType is "create". Any other value,
        // including null, marks the update row.
        items.add(new MenuItemBean("按创建时间排序", "create".equals(sortType) ? "(当前)" : "", R.mipmap.sort_tj));
        items.add(new MenuItemBean("按修改时间排序", "create".equals(sortType) ? "" : "(当前)", R.mipmap.sort_tj));
        // The highlighted mode is chosen by index: a showType from 0 to sortStart - 1 highlights
        // that label, and anything else highlights nothing. sortStart is 2 for "Comm" and 3
        // otherwise.
        String chose = showType >= 0 && showType < sortStart ? items.get(showType).getContent() : "";
        ShowTypeMenuAdapter adapter = new ShowTypeMenuAdapter(activity, items, chose);
        PopupWindow window = listPopup(activity, adapter, Util.dp2px(activity, 180));
        adapter.setSelectDataOnClick((itemBean, position) -> {
            window.dismiss();
            // Positions before sortStart are display modes, reported as their index. The first
            // sort row gives "create" and the next "update", so for a non-"Comm" list position 3
            // gives create and 4 gives update.
            if (position < sortStart) {
                callBack.onReturnNoteShowType(position);
            } else {
                callBack.onReturnNoteSortType(position == sortStart ? "create" : "update");
            }
        });
        window.setOnDismissListener(callBack::onDissMiss);
        window.showAsDropDown(anchor);
    }

    public static void ShowCommTypeMenu(Activity activity, View anchor, List<MenuItemBean> items, String chose, CallBack callBack) {
        // A null chose becomes empty text, so no row is marked.
        ShowTypeMenuAdapter adapter = new ShowTypeMenuAdapter(activity, items, chose == null ? "" : chose);
        PopupWindow window = listPopup(activity, adapter, Util.dp2px(activity, 200));
        adapter.setSelectDataOnClick((itemBean, position) -> {
            window.dismiss();
            callBack.onSelectPosition(position);
        });
        window.setOnDismissListener(callBack::onDissMiss);
        window.showAsDropDown(anchor);
    }

    public static void ShowToDoShowTypeMenu(Activity activity, View anchor, List<String> items, String chose, CallBack callBack) {
        ToDoShowMenuAdapter adapter = new ToDoShowMenuAdapter(activity, items, chose == null ? "" : chose);
        PopupWindow window = listPopup(activity, adapter, Util.dp2px(activity, 180));
        adapter.setSelectDataOnClick((data, position) -> {
            window.dismiss();
            callBack.onSelectPosition(position);
        });
        window.setOnDismissListener(callBack::onDissMiss);
        window.showAsDropDown(anchor);
    }

    /**
     * The notes of a module to switch to, and "添加" to create one; returns the note bean or the
     * string "添加".
     */
    public static void ShowMoreNoteListMenu(Activity activity, View anchor, List<?> notes, String choseNoteId, ObjectCallBack callBack) {
        // Built without listPopup because the "添加" row must sit below the list inside the same
        // popup.
        ShowMoreNotesAdapter adapter = new ShowMoreNotesAdapter(activity, notes, choseNoteId == null ? "" : choseNoteId);
        PopupListLayoutBinding binding = PopupListLayoutBinding.inflate(LayoutInflater.from(activity));
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(adapter);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.popupwindow_bg);
        content.addView(binding.getRoot());
        TextView add = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_main_model_view, content, false);
        add.setText("添加");
        // The add row has a fixed height of 44 dp and spans the popup's width.
        content.addView(add, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(activity, 44)));
        PopupWindow window = popup(content, Util.dp2px(activity, 200));
        adapter.setOnSelectCustomMenuOnClick((position, object) -> {
            window.dismiss();
            callBack.onReturn(object);
        });
        add.setOnClickListener(v -> {
            window.dismiss();
            // The caller tells this choice apart from a note because it is a String rather than a
            // note bean.
            callBack.onReturn("添加");
        });
        window.setOnDismissListener(callBack::onDissMiss);
        window.showAsDropDown(anchor);
    }

    public static void ShowCustomDefaultMenu(Activity activity, View anchor, String chose, List<String> items, CallBack callBack) {
        CustomDefaultMenuAdapter adapter = new CustomDefaultMenuAdapter(activity, chose, items);
        // The popup is at least as wide as the anchor and never narrower than 140 dp.
        PopupWindow window = listPopup(activity, adapter, Math.max(anchor.getWidth(), Util.dp2px(activity, 140)));
        adapter.setSelectDataOnClick((object, position) -> {
            window.dismiss();
            callBack.onSelectPosition(position);
        });
        window.setOnDismissListener(callBack::onDissMiss);
        window.showAsDropDown(anchor);
    }

    /**
     * Plain or styled labels under the anchor; reports the chosen position.
     */
    public static void ShowStorageBoxMenu(Activity activity, View anchor, List<? extends CharSequence> items, CallBack callBack) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.popupwindow_bg);
        PopupWindow window = popup(content, Util.dp2px(activity, 160));
        // Rows are plain inflated views rather than a RecyclerView. Each click listener captures
        // its own row index.
        for (int i = 0; i < items.size(); i++) {
            View row = activity.getLayoutInflater().inflate(R.layout.adapter_storage_box_menu_item_layout, content, false);
            TextView tv = row.findViewById(R.id.tvContent);
            tv.setText(items.get(i));
            final int position = i;
            tv.setOnClickListener(v -> {
                window.dismiss();
                callBack.onSelectPosition(position);
            });
            content.addView(row);
        }
        window.setOnDismissListener(callBack::onDissMiss);
        // The fixed 160 dp width is subtracted from the anchor width, so the popup's right edge
        // lines up with the anchor's.
        window.showAsDropDown(anchor, anchor.getWidth() - Util.dp2px(activity, 160), 0);
    }

    /**
     * Saved accounts under the account field: tap fills it in, the cross forgets the account.
     */
    public static void ShowUserDataMenu(Activity activity, View anchor, List<UserBean> users, UserDataSelectCallBack callBack) {
        List<String> names = new ArrayList<>();
        for (UserBean bean : users) names.add(bean.getUsername());
        CustomShowUserMenuAdapter adapter = new CustomShowUserMenuAdapter(activity, names);
        // The popup matches the anchor's width once the anchor is laid out. Before layout, when
        // the width is 0, it falls back to MATCH_PARENT.
        PopupWindow window = listPopup(activity, adapter, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        adapter.setOnSelectCustomMenuOnClick((position, content) -> {
            window.dismiss();
            callBack.onSelectData(users.get(position));
        });
        adapter.setOnSelectCustomDeleteMenuOnClick(position -> {
            // The bean is removed from the caller's own list and the label list is kept in step.
            // The row is then deleted from the user table before the adapter refreshes.
            UserBean bean = users.remove(position);
            names.remove(position);
            UserUntils.getInstance().delete(bean);
            adapter.notifyDataSetChanged();
            callBack.onDeleteData(bean);
            // Once no accounts are left the popup closes, which also reports onDissMiss.
            if (users.isEmpty()) window.dismiss();
        });
        window.setOnDismissListener(callBack::onDissMiss);
        window.showAsDropDown(anchor);
    }

    /**
     * Member filter of a team: "all", "30d" (VIP ends within 30 days) or "expired".
     */
    public static void ShowTeamSortMenu(Activity activity, View anchor, String chose, DataCallBack callBack) {
        DialogTeamSortMenuLayoutBinding binding = DialogTeamSortMenuLayoutBinding.inflate(LayoutInflater.from(activity));
        PopupWindow window = popup(binding.getRoot(), Util.dp2px(activity, 160));
        // Views and values are parallel arrays. The entry equal to chose is coloured mainColor and
        // the rest black.
        TextView[] views = {binding.tvAll, binding.tv30d, binding.tvExpired};
        String[] values = {"all", "30d", "expired"};
        for (int i = 0; i < views.length; i++) {
            final String value = values[i];
            views[i].setTextColor(activity.getResources().getColor(value.equals(chose) ? R.color.mainColor : R.color.black_text_clolor));
            views[i].setOnClickListener(v -> {
                window.dismiss();
                callBack.onInputData(value);
            });
        }
        window.setOnDismissListener(callBack::onDissMiss);
        window.showAsDropDown(anchor, anchor.getWidth() - Util.dp2px(activity, 160), 0);
    }

    /**
     * Item menu of a todo; reports the chosen label.
     */
    public static void ShowUpdateToDoChunkMenus(Activity activity, View anchor, List<String> items, SelectToDoChunkCallBack callBack) {
        DialogUpdateTodoChunkMenuLayoutBinding binding = DialogUpdateTodoChunkMenuLayoutBinding.inflate(LayoutInflater.from(activity));
        PopupCustomMenuAdapter adapter = new PopupCustomMenuAdapter(activity, items);
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(adapter);
        PopupWindow window = popup(binding.getRoot(), Util.dp2px(activity, 180));
        adapter.setOnSelectCustomMenuOnClick((position, text) -> {
            window.dismiss();
            callBack.onSelectContent(text);
        });
        window.setOnDismissListener(callBack::onDismiss);
        window.showAsDropDown(anchor, anchor.getWidth() - Util.dp2px(activity, 180), 0);
    }

    /**
     * The modules that do not fit the bottom bar, shown above it; reports the chosen module name.
     */
    public static void ShowMoreModuleView(Activity activity, View bottomBar, List<String> modules, String selected, View mask, DataCallBack callBack) {
        DialogMoreModuleViewLayoutBinding binding = DialogMoreModuleViewLayoutBinding.inflate(LayoutInflater.from(activity));
        PopupCustomMenuAdapter adapter = new PopupCustomMenuAdapter(activity, modules, selected);
        binding.rvModule.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvModule.setAdapter(adapter);
        PopupWindow window = popup(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT);
        adapter.setOnSelectCustomMenuOnClick((position, text) -> {
            window.dismiss();
            callBack.onInputData(text);
        });
        window.setOnDismissListener(callBack::onDissMiss);
        // The content is measured at the bar's width (or the screen width before layout) with
        // unbounded height, so its height is known before the popup is shown.
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(bottomBar.getWidth() > 0 ? bottomBar.getWidth() : Util.getScreenWidth(activity), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A negative y offset of bar height plus content height lifts the popup from below the bar
        // to just above it. A 56 px bar and 400 px of content give -456.
        window.showAsDropDown(bottomBar, 0, -bottomBar.getHeight() - binding.getRoot().getMeasuredHeight());
    }

    // ------------------------------------------------------------------ other helpers

    /**
     * Saves an image (a URL or a local path) to the pictures collection.
     */
    public static void saveNewPicture(Activity activity, String url) {
        // Glide accepts a URL or a local path alike and delivers the decoded bitmap to the target
        // below.
        Glide.with(activity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // A null Uri means the collection refused the entry, and nothing is written.
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    ToastUtil.show("保存失败");
                    return;
                }
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    // The image is saved as JPEG at quality 100, so any transparency in the bitmap
                    // is lost.
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    ToastUtil.show("保存成功");
                } catch (Exception e) {
                    ToastUtil.show("保存失败");
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtil.show("保存失败");
            }
        });
    }

    /**
     * The number of days from the first "yyyy-MM-dd" date to the second, both counted: the
     * callers build one group per day of the range.
     */
    public static long calculateDaysDifference(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // The day count is the difference between the two parsed midnights, rounded so that a
            // 23- or 25-hour day at a daylight-saving change still counts as one, plus one so both
            // ends count: the 1st to the 3rd of a month gives 3. An unparseable string gives 0.
            long diff = format.parse(end).getTime() - format.parse(start).getTime();
            return Math.round(diff / (24d * 60 * 60 * 1000)) + 1;
        } catch (ParseException e) {
            return 0;
        }
    }
}
