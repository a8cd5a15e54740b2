/*
 * Shows the account page of the main screen and picks one of three layouts (not logged in, VIP or
 * free) from the role kept in preferences, then sends taps on its rows to other activities. It
 * refreshes whenever it becomes visible: on activity creation, on resume while not hidden, and
 * when un-hidden. On each refresh it sets the status bar colour and, if logged in, syncs the role
 * from the server before rebuilding the view; otherwise it goes straight to the not-logged-in
 * layout. Unread-notification counts reach two badges, one on the notification row and one on the
 * bottom navigation bar, through "NotificationSync" events on EventBus handled by onMessageEvent.
 * Logout sends a request, then on success, failure or network error hands off to
 * CommonHelper.loginOut and re-renders.
 */
package com.solbeto.aiyanote.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AccountActivity;
import com.solbeto.aiyanote.activity.ContactUsActivity;
import com.solbeto.aiyanote.activity.FeatureManagementActivity;
import com.solbeto.aiyanote.activity.HelpActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.LoginDeviceActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.MultiTerminalDownloadActivity;
import com.solbeto.aiyanote.activity.NotificationCenterActivity;
import com.solbeto.aiyanote.activity.RenewActivity;
import com.solbeto.aiyanote.activity.SettingActivity;
import com.solbeto.aiyanote.activity.ShareManagementActivity;
import com.solbeto.aiyanote.activity.StorageBoxActivity;
import com.solbeto.aiyanote.activity.VipPrivilegeActivity;
import com.solbeto.aiyanote.activity.WebActivity;
import com.solbeto.aiyanote.activity.recycle.RecycleBinActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.databinding.AccountFragmentBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.helper.common.CommonHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NotificationSyncUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.JoinTeamDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class AccountFragment extends Fragment {
    private AccountFragmentBinding binding;
    private UserMessageBean userMessageBean;

    private Activity activity;

    /**
     * Holds one of three exact labels, "未登录" (not logged in), "免费" (free) or "VIP". goRole
     * switches on this text and onClick compares against "未登录", so any new value must match these
     * strings exactly.
     */
    private String Role = "";
    /**
     * Bottom-navigation badge, delivered by the ViewHelper callback in initBottomView. It stays
     * null until that callback runs, and onMessageEvent skips every badge update while it is null.
     */
    private QBadgeView qBadgeView;

    /**
     * Badge attached to the notification center row, created in onActivityCreated after the first
     * role render.
     */
    private QBadgeView qBadgeMuenuView;

    /**
     * True while the fragment is not hidden. onHiddenChanged keeps it current, and onResume
     * refreshes only when it is true, so a page hidden behind another tab does not repaint the
     * status bar or sync on resume.
     */
    private boolean isShow = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_fragment, container, false);
        // Cached so that async callbacks, helpers and navigation can use the host without calling
        // getActivity again.
        activity = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ShowOnPauseStatusBarColor();
        // Registration must come before the role render, because the not-logged-in path posts
        // NotificationSync at once. With MAIN thread mode and a post from the main thread, the
        // event is delivered immediately and onMessageEvent returns early, since qBadgeView is
        // still null.
        EventBus.getDefault().register(this);
        // Hands this fragment to the layout binding as its account variable.
        binding.setAccount(this);
        // When logged in, rendering waits for the async role sync in getUserMessage; otherwise the
        // role is forced to not logged in and rendered straight away.
        if (Util.isLogin()) {
            getUserMessage();
        } else {
            Role = "未登录";
            initView();
        }
        // The initial count comes from the local unread query. Non-exact mode lets the badge
        // library abbreviate large numbers instead of showing every digit.
        qBadgeMuenuView = new QBadgeView(getActivity());
        qBadgeMuenuView.bindTarget(binding.tvNotificationCenter);
        qBadgeMuenuView.setBadgeGravity(Gravity.END | Gravity.CENTER);
        qBadgeMuenuView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeMuenuView.setExactMode(false);
        // Does something only when the host is MainActivity.
        initBottomView();
    }

    /**
     * Builds Role from stored preferences and then renders it. Example: isLogin true, role "vip"
     * and is_expired "off" give "VIP". The same with is_expired set to anything else gives "免费".
     * Role "free" gives "免費" whatever the expiry value, and isLogin false gives "未登录".
     */
    private void initView() {
        if (SPUtil.getBoolean(KeyUtil.isLogin)) {
            if (SPUtil.getString(KeyUtil.role).equals("free")) {
                Role = "免费";
            } else {
                if (SPUtil.getString(KeyUtil.is_expired).equals("off")) {
                    Role = "VIP";
                } else {
                    Role = "免费";
                }
            }
        } else {
            Role = "未登录";
        }
        goRole();
    }

    /**
     * 根据角色设置内容
     */
    private void goRole() {
        // There is no default branch, so an unknown Role leaves the views as they were, but the
        // name width below is still applied.
        switch (Role) {
            case "未登录":
                goLoginOut();
                break;
            case "VIP":
                goVIP();
                break;
            case "免费":
                goFree();
                break;
        }
        //设置昵称区域宽度
        int maxWidth = ScreenUtils.getScreenWidth(activity) - Util.dp2px(139);
        binding.tvUserName.setMaxWidth(maxWidth);
    }

    /**
     * 未登录
     */
    private void goLoginOut() {
        // Not-logged-in layout: the logged-in group, logout row and avatar are hidden, and the VIP
        // card invites the user to view privileges.
        binding.LoginGroup.setVisibility(View.GONE);
        binding.UnLoginGroup.setVisibility(View.VISIBLE);
        binding.clManage.setVisibility(View.VISIBLE);
        binding.tvLoginOut.setVisibility(View.GONE);
        binding.ivAvatar.setVisibility(View.GONE);

        binding.btVipDetails.setText("查看VIP特权");
        binding.tvVipQuanYi.setText("VIP权益");
        binding.tvVipShuoMing.setText("开通VIP享受更多功能");
        binding.ivVipIcon.setImageResource(R.mipmap.wdl_icon);
        binding.btVipDetails.setVisibility(View.VISIBLE);
        // Each render ends by posting NotificationSync, so both badges are recomputed from the
        // local unread table.
        Event event = new Event();
        event.setWhat("NotificationSync");
        EventBus.getDefault().post(event);
    }

    /**
     * VIP
     */
    private void goVIP() {
        binding.LoginGroup.setVisibility(View.VISIBLE);
        binding.UnLoginGroup.setVisibility(View.GONE);
        binding.clManage.setVisibility(View.VISIBLE);
        binding.tvLoginOut.setVisibility(View.VISIBLE);

        // Uses the username instead of the nickname when Util.isLocal returns true for the stored
        // nickname.
        String userName = Util.isLocal(SPUtil.getString(KeyUtil.nickname)) ? SPUtil.getString(KeyUtil.username) : SPUtil.getString(KeyUtil.nickname);
        binding.tvUserName.setText(userName);//用户名
        binding.tvPhone.setText(SPUtil.getString(KeyUtil.username));//手机号
        binding.tvUserStatus.setImageResource(R.mipmap.main_vip);//VIP图标
        binding.btVipDetails.setText("续费");
        binding.tvVipQuanYi.setText("VIP用户");
        // Role "life_vip" shows permanent membership and hides the renew button. Every other VIP
        // role shows an expiry date and keeps the button.
        if (SPUtil.getString(KeyUtil.role).equals("life_vip")) {
            binding.tvVipShuoMing.setText("到期日期：永久会员");
            binding.btVipDetails.setVisibility(View.GONE);
        } else {
            // expire_at must be a numeric seconds string, or stampToDate throws
            // NumberFormatException.
            binding.tvVipShuoMing.setText("到期日期：" + stampToDate(SPUtil.getString(KeyUtil.expire_at)));
            binding.btVipDetails.setVisibility(View.VISIBLE);
        }
        binding.ivVipIcon.setImageResource(R.mipmap.hy_icon);

        //用户头像
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, SPUtil.getString(KeyUtil.avatar));
        Event event = new Event();
        event.setWhat("NotificationSync");
        EventBus.getDefault().post(event);
    }

    /**
     * 免费
     */
    private void goFree() {
        // Same as goVIP, but with the free-user icon and texts and the button offered as an
        // upgrade; the button is always visible here.
        binding.LoginGroup.setVisibility(View.VISIBLE);
        binding.UnLoginGroup.setVisibility(View.GONE);
        binding.clManage.setVisibility(View.VISIBLE);
        binding.tvLoginOut.setVisibility(View.VISIBLE);

        String userName = Util.isLocal(SPUtil.getString(KeyUtil.nickname)) ? SPUtil.getString(KeyUtil.username) : SPUtil.getString(KeyUtil.nickname);
        binding.tvUserName.setText(userName);//用户名
        binding.tvPhone.setText(SPUtil.getString(KeyUtil.username));//手机号
        binding.tvUserStatus.setImageResource(R.mipmap.main_mf);//免费图标
        binding.btVipDetails.setText("升级VIP");
        binding.tvVipQuanYi.setText("免费用户");
        binding.tvVipShuoMing.setText("开通VIP享受更多功能");
        binding.ivVipIcon.setImageResource(R.mipmap.mf_icon);

        //用户头像
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, SPUtil.getString(KeyUtil.avatar));
        binding.btVipDetails.setVisibility(View.VISIBLE);
        Event event = new Event();
        event.setWhat("NotificationSync");
        EventBus.getDefault().post(event);
    }

    /**
     * Dispatches taps by view id. Branches that end in return skip the navigation after sending
     * the user to login, and ids not listed do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btVipDetails:
                // The same button opens the privilege page for users who are not logged in and the
                // renew page (argument 0) for everyone else.
                if (Role.equals("未登录")) {
                    VipPrivilegeActivity.gotoActivity(getActivity());
                } else {
                    RenewActivity.gotoActivity(getActivity(), 0);
                }
                break;
            case R.id.tvLoginOut:
                showDialog();
                break;
            case R.id.clTopLayout:
                if (Role.equals("未登录")) {
                    LoginActivity.gotoActivity(getActivity());
                } else {
                    AccountActivity.gotoActivity(activity);
                }
                break;
            case R.id.tvZhangHaoGuanLi:
                // Uses RoleCheckUtil.isLogin, while the contact, share and login-device rows below
                // gate on RoleCheckUtil.isAnonymity instead.
                if (RoleCheckUtil.isLogin()) {
                    AccountActivity.gotoActivity(getActivity());
                } else {
                    ToastUtil.show("请先登录");
                    LoginActivity.gotoActivity(activity);
                }

                break;
            case R.id.tvContactManagement:
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("请先登录");
                    LoginActivity.gotoActivity(getActivity());
                    return;
                }
                ContactManagementActivity.gotoActivity(activity);
                break;
            case R.id.tvShareManagement:
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("请先登录");
                    LoginActivity.gotoActivity(getActivity());
                    return;
                }
                ShareManagementActivity.gotoActivity(getActivity());
                break;
            case R.id.tvLianXiWoMen:
                ContactUsActivity.gotoActivity(getActivity());
                break;
            case R.id.tvRecycleBin:
                RecycleBinActivity.gotoActivity(getActivity());
                break;
            case R.id.tvSetting:
                SettingActivity.gotoActivity(getActivity());
                break;
            case R.id.tvFeatureManagement:
                FeatureManagementActivity.gotoActivity(getActivity());
                break;
            case R.id.tvJionTeam:
                // Free users get a VIP dialog whose title comes from a string resource; other
                // roles get the join-team dialog.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                } else {

                    new JoinTeamDialog(activity).show();

                }
                break;
            case R.id.llNotificationCenter:
                // A VIP user with network first syncs notifications and opens the center from
                // either callback, so it opens only after the sync finishes. Otherwise it opens at
                // once with local data.
                if (Util.isVip()) {
                    if (NetUtil.isNetConnected(getActivity())) {
                        NotificationSyncUtil.getInstance().SyncNotificationRequest(getActivity(), new NotificationSyncUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                NotificationCenterActivity.gotoActivity(getActivity());
                            }

                            @Override
                            public void onFailed(String message) {
                                NotificationCenterActivity.gotoActivity(getActivity());
                            }
                        });
                    } else {
                        NotificationCenterActivity.gotoActivity(getActivity());
                    }
                } else {
                    NotificationCenterActivity.gotoActivity(getActivity());
                }

                break;
            case R.id.tvLoginManage:
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("请先登录");
                    LoginActivity.gotoActivity(getActivity());
                    return;
                }

                LoginDeviceActivity.gotoActivity(getActivity());
                break;
            case R.id.tvWidgets:
                // Opens a fixed help web page in WebActivity.
                WebActivity.gotoActivity(getActivity(), "https://www.notes.example/userHelpAndroid/2023-10-20/54.html");
                break;
            case R.id.tvShouNaXiang:
                //无论是否登录都能访问
                StorageBoxActivity.gotoActivity(getActivity());
                break;
            case R.id.tvShiYongBangZhu:
                HelpActivity.gotoActivity(getActivity());
                break;
            case R.id.tvXiaZai:
                MultiTerminalDownloadActivity.gotoActivity(getActivity());
                break;
        }
    }


    //切换模块
    public void SwitchFragment(View view) {
        // Posts an event whose "what" names the target module, for whichever subscriber switches
        // modules. The account id returns early because this is already the current module.
        Event event = new Event();
        switch (view.getId()) {
            case R.id.tvToDoNote://待办笔记
                event.setWhat("GoToDo");
                break;
            case R.id.tvAccount:
                return;
            case R.id.tvTimeLineNote:
                event.setWhat("GoTimeLine");
                break;
            case R.id.tvCommNote:
                event.setWhat("GoComm");
                break;
            case R.id.tvRemindNote://提醒笔记
                event.setWhat("GoRemind");
                break;
        }
        //切换模块
        EventBus.getDefault().post(event);
    }

    /**
     * Runs on the main thread. NotificationSync counts local unread notifications: zero hides both
     * badges, and any other count shows both with that number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getWhat().equals("NotificationSync")) {
            int notifySize = NotificationUntils.getInstance().selectUnRead().size();
            // This check returns before the menu badge is touched too, so neither badge changes
            // until the bottom bar has handed over its badge.
            if (qBadgeView == null) return;
            if (notifySize == 0) {
                qBadgeView.hide(true);
                qBadgeMuenuView.hide(true);
            } else {
                qBadgeView.hide(false);
                qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());

                qBadgeMuenuView.hide(false);
                qBadgeMuenuView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());

            }

        }
        // Rebuilding the bottom bar runs the ViewHelper callback again, which replaces qBadgeView
        // with the new bar's badge.
        if (event.getWhat().equals("ChangeModule")) {
            //更新底部
            initBottomView();
        }
    }

    /**
     * Adds the shared bottom navigation with "我的" as this page's label, and keeps the badge it
     * returns for onMessageEvent.
     */
    private void initBottomView() {
        if (activity instanceof MainActivity) {
            ViewHelper.addMainBottomView(activity, binding.vMask, binding.llBottmlayout, "我的", new ViewHelper.addMainModelViewCallBack() {
                @Override
                public void getQBadgeView(QBadgeView qbadgeView) {
                    qBadgeView = qbadgeView;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onActivityCreated, which runs again whenever the view is
        // recreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the case where no view was ever inflated, so there is no bottom bar to
        // remove.
        if (binding != null) {
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    /**
     * @param timestamp 10位时间戳
     */

    public static String stampToDate(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd ");
        long lt = new Long(timestamp);
        Date date = new Date(lt * 1000);
        return simpleDateFormat.format(date);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps isShow in step, so onResume knows whether this page is the visible one.
        isShow = !hidden;
        // With show/hide tab switching onResume does not fire, so the refresh happens here. Unlike
        // onResume, this path also refreshes notification counts.
        if (!hidden) {//显示
            //当他显示的时候要做的事情
            ShowOnPauseStatusBarColor();
            if (Util.isLogin()) {
                getUserMessage();
            } else {
                Role = "未登录";
                initView();
            }

            getNotigicationNums();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when another tab hides this fragment, which avoids overwriting that
        // tab's status bar colour.
        if (isShow) {
            ShowOnPauseStatusBarColor();
            if (Util.isLogin()) {
                getUserMessage();
            } else {
                Role = "未登录";
                initView();
            }

        }
    }

    /**
     * Syncs the role asynchronously. Both outcomes end in initView, so a failed sync still renders
     * from the preferences already stored. Only success stores the bean and posts an avatar change
     * event.
     */
    private void getUserMessage() {
        UserMessageHelper.getInstance().SyncRole(new CommonCallBack() {
            @Override
            public void onSuccess() {
                userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                initView();
                //发布头像更新通知
                Event event = new Event(EventKeyUtils.avatar_change);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
                initView();
            }
        });
    }

    /**
     * 退出
     */
    public void showDialog() {
        CustomDialog mdialog = new CustomDialog(getActivity());
        mdialog.setTitleTv("退出");
        mdialog.setTitleShow(true);
        mdialog.setTv("是否退出登录?");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        // The back key does not close the dialog, so only its two buttons can dismiss it.
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //退出
                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_Logout(JPushInterface.getRegistrationID(activity)), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        // A response marked unsuccessful only shows its message and keeps the user
                        // logged in. Failure and network error still run the local logout.
                        if (responseResult.isOperationSuccess()) {
                            LogoutViewChang();
                        } else {
                            ToastUtil.show(responseResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        LogoutViewChang();
                    }

                    @Override
                    public void onNetError(String message) {
                        LogoutViewChang();
                    }
                });
                // The dialog closes as soon as the request is sent; it does not wait for the
                // response.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Reads the current window attributes, centres the window at wrap-content size, then
        // writes the attributes back before showing.
        android.view.WindowManager.LayoutParams wl = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(wl);
        mdialog.show();
    }

    public void ShowOnPauseStatusBarColor() {
        // Below API 21 nothing changes. Above it, the window draws the bar background in
        // account_bg_color, and ThemeUntil supplies the system UI flags for the bar text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.account_bg_color));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(getActivity(), null));
        }
    }

    /**
     * Every path posts NotificationSync. For a VIP user who is online, the post waits for the
     * server sync and happens whether the sync succeeds or fails.
     */
    private void getNotigicationNums() {
        if (Util.isVip()) {
            if (NetUtil.isNetConnected(getActivity())) {
                NotificationSyncUtil.getInstance().SyncNotificationRequest(getActivity(), new NotificationSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        Event event = new Event();
                        event.setWhat("NotificationSync");
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailed(String message) {
                        Event event = new Event();
                        event.setWhat("NotificationSync");
                        EventBus.getDefault().post(event);
                    }
                });
            } else {
                Event event = new Event();
                event.setWhat("NotificationSync");
                EventBus.getDefault().post(event);
            }
        } else {
            Event event = new Event();
            event.setWhat("NotificationSync");
            EventBus.getDefault().post(event);
        }
    }

    /**
     * initView reads preferences again after CommonHelper.loginOut, so the role it renders depends
     * on what that call leaves stored.
     */
    private void LogoutViewChang() {
        CommonHelper.getInstance().loginOut(activity);
        initView();
    }
}
