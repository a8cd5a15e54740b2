/*
 * Hosts a calendar screen that shows one of four child pages (day, three-day, week, month) in a
 * single container, reopening the page index saved in preferences. A header shows the selected
 * team and crew member, read from the shared selection model in updateTeamView. The fragment
 * registers on EventBus in onViewCreated and unregisters in onDestroyView, so events arrive only
 * while its view exists. Most events re-read the shared model and then, via sendChildUpdateEvent,
 * post calendar_data_change with the visible child page so it reloads. The isHidden flag, kept
 * current by onHiddenChanged, skips many of these refreshes while the fragment is hidden.
 */
package com.solbeto.aiyanote.fragment.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.rl.CalendarSettingActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.databinding.FragmentCalendarLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.SelectTeamCrewDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class CalendarFragment extends Fragment {
    private Activity activity;
    private FragmentCalendarLayoutBinding binding;
    private QBadgeView qBadgeView;
    /**
     * Child pages in page-number order: index 0 to 3 is also the suffix of each page's tag,
     * "calendar_page_" plus the index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * The page now on screen; FragmentHideShow hides it before showing the next one, so it must
     * never be null once initView has run.
     */
    private Fragment currentFragment;
    private Animation rotateAnimation;
    /**
     * Snapshot of the shared selection model; updateTeamView stores a clone, so the
     * "team_date_change" branch can compare it against the live model to see what changed.
     */
    private FolderModel sxxModel;

    /**
     * Crew member shown in the header; when no real member applies, updateTeamView fills in a
     * placeholder, so it is non-null after that call.
     */
    private CrewBean select_crew;
    /**
     * Mirrors the last onHiddenChanged value; checked before most event-driven refreshes to avoid
     * reloading while another tab is shown.
     */
    private boolean isHidden = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_calendar_layout, container, false);
        activity = getActivity();
        // Exposes this fragment to the layout as its calendar variable.
        binding.setCalendar(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so a recreated view registers again without a
        // duplicate subscription.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation);
        initBottomView();
        isHidden = false;
        manager = getChildFragmentManager();
        // Each call to ShowFragment and FragmentHideShow begins its own transaction, so this first
        // one is replaced before it is used.
        transaction = manager.beginTransaction();
        //绑定默认显示第一个页面
        fragments.clear();
        // findChild reuses a page that the child manager already holds under its tag, so after
        // recreation the restored page is shown, not a second copy.
        fragments.add(findChild(0, new DayFragment()));
        fragments.add(findChild(1, new ThreeDayFragment()));
        fragments.add(findChild(2, new WeekFragment()));
        fragments.add(findChild(3, new MonthFragment()));
        // Page 0 starts as the current page so the first FragmentHideShow always has a fragment to
        // hide.
        currentFragment = fragments.get(0);
        int i = SPUtil.getInt(KeyUtil.calendar_show_module);
        // Clamps the saved page: a stored 5 exceeds the last index 3 and becomes 0; a negative
        // value is raised to 0 by Math.max.
        int page = i > fragments.size() - 1 ? 0 : i;
        ShowFragment(Math.max(page, 0));

        //是否显示登录
        ViewHelper.setUnLoginView(activity, binding.rlUnLogin, binding.tvStatus);
        // Overwritten at once by the clone that updateTeamView stores.
        sxxModel = ModelHelper.getInstance().getSxxModel();
        updateTeamView();
    }

    /**
     * Looks up a page by the same tag FragmentHideShow gives it when adding; returns the fallback
     * instance when none is found.
     */
    private Fragment findChild(int index, Fragment fallback) {
        Fragment restored = manager.findFragmentByTag("calendar_page_" + index);
        return restored != null ? restored : fallback;
    }

    /**
     * Rebuilds the header from a fresh clone of the shared model. "All" and personal selections
     * hide the crew row and use a fixed name; a team selection looks up the team name and crew
     * member. For example, a team id with no stored team keeps the name "全部" and, with no crew
     * found, shows the placeholder member.
     */
    private void updateTeamView() {
        sxxModel = ModelHelper.getInstance().getSxxModel().clone();
        // A free-tier user looking at anything but the personal view is switched back to the
        // personal model, and the header is left unchanged on this pass.
        if (!FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            if (RoleCheckUtil.isFree()) {
                ModelHelper.getInstance().setUserModel(true);
                return;
            }
        }
        String team_name = "全部";
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            team_name = FolderKeyUtils.all_param;
            select_crew = null;
        } else if (FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            select_crew = null;
            team_name = FolderKeyUtils.user_param;
        } else {
            //团队的时候start
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(sxxModel.getTeam_id());
            if (bean != null) {
                team_name = bean.getTeam_name();
            }
            // May return null when the user is not a crew member of that team; the placeholder
            // below covers that case.
            select_crew = CrewUtils.getInstance().selectUserId(sxxModel.getUser_id(), sxxModel.getTeam_id());
        }
        // Placeholder crew with an empty avatar and the "all members" name, carrying the current
        // team and user ids.
        if (select_crew == null) {
            CrewBean _select_crew = new CrewBean();
            _select_crew.setAvatar("");
            _select_crew.setTeam_id(sxxModel.getTeam_id());
            _select_crew.setUser_id(sxxModel.getUser_id());
            String nick = "全部成员";
            _select_crew.setRaw_username(nick);
            _select_crew.setUsername(nick);
            select_crew = _select_crew;
        }
        // The role name is shown unless the crew member has a non-empty nickname, which takes
        // priority.
        String user_role_name = select_crew.get_user_role_name();
        String nick = user_role_name;
        if (!StringUtils.isNull(select_crew.getNickname())) {
            nick = select_crew.getNickname();
        }
        //团队的end
        binding.tvNoteMenu.setText(team_name);
        binding.tvCrew.setText(nick);
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, select_crew.getAvatar());
        // The crew picker only makes sense for a real team, so it is hidden for the "all" and
        // personal selections.
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            binding.llCrew.setVisibility(View.GONE);
        } else {
            binding.llCrew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the index equal to CurrentPage is acted on, so an index outside 0 to 3 leaves the
     * current page unchanged.
     */
    public void ShowFragment(int CurrentPage) {
        transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (CurrentPage == i) {
                FragmentHideShow(fragments.get(i));
            }
        }
    }

    /**
     * Adds the target on first use under its tag, otherwise just shows it; the commit is
     * asynchronous, but currentFragment is updated at once so the next switch hides the right
     * page.
     */
    private void FragmentHideShow(Fragment targetFragment) {
        if (manager == null) {
            return;
        }
        transaction = manager.beginTransaction();
        //判断当前的 Fragment 是否添加
        if (!targetFragment.isAdded()) {
            //如果没有添加，隐藏当前显示的 Fragment
            transaction.hide(currentFragment);
            //添加新的 Fragment
            transaction.add(R.id.flFlramelayout, targetFragment, "calendar_page_" + fragments.indexOf(targetFragment));
            transaction.show(targetFragment);
        } else {
            transaction.hide(currentFragment);
            transaction.show(targetFragment);
        }
        currentFragment = targetFragment;
        //提交
        transaction.commit();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            // Does nothing when logged out and ignores taps while a sync is already running, so
            // the spinner never restarts mid-sync.
            case R.id.ibRefresh:
                if (!RoleCheckUtil.isLogin()) {
                    break;
                }
                if (DataSyncUtil.getInstance().isLoading()) {
                    return;
                }
                binding.ibRefresh.startAnimation(rotateAnimation);
                // Only failure stops the spinner here; otherwise it is cleared in onMessageEvent
                // when synchronization_is_completed arrives.
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                    @Override
                    public void onProgress(float progress, String msg) {

                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                        binding.ibRefresh.clearAnimation();
                    }
                });
                break;
            case R.id.ibMenu:
                List<MenuItemBean> data = new ArrayList<>();
                data.add(new MenuItemBean("日历设置", R.mipmap.four_quadrants_sz, 19));
                // Shows the settings menu anchored to the tapped view, 200dp wide.
                DialogUtil.ShowRightTopMenuDialog(activity, view, data, Util.dp2px(activity, 200), new DialogUtil.MenuCallBack() {
                    @Override
                    public void onSelectData(MenuItemBean bean) {
                        switch (bean.getContent()) {
                            case "日历设置":
                                CalendarSettingActivity.gotoActivity(activity);
                                break;
                                case "显示私密事项":
                                SPUtil.putBoolean(KeyUtil.rl_show_private_param,bean.isSxx_show_private_param());
                                EventBus.getDefault().post(new Event("RlSettingChange"));
                        }
                    }

                    @Override
                    public void onDismiss() {
                        
                    }
                });
                break;
            case R.id.tvStausDelete:
                // Records the dismissal app-wide; the posted event reaches onMessageEvent here too
                // and hides rlUnLogin.
                BaseApplication.getInstance().setHiddenUnLogin(true);
                EventBus.getDefault().post(new Event("UnLoginStatusChange"));
                break;
            case R.id.tvNoteMenu:
                // Asks another listener to open the calendar side bar; nothing in this fragment
                // handles this event.
                Event event = new Event();
                event.setWhat("sxx_calendar_side_bar");
                EventBus.getDefault().post(event);
                break;
            case R.id.llCrew:
                // The dialog receives the current team and crew so it can mark the current choice.
                SelectTeamCrewDialog selectTeamCrewDialog = new SelectTeamCrewDialog(activity, sxxModel.getTeam_id(), select_crew);
                selectTeamCrewDialog.setCrewSelectOnClick(new SelectTeamCrewDialog.onItemSelectListener() {
                    @Override
                    public void onCrewSelect(CrewBean crewBean) {
                        //已经选中了
                        ModelHelper.getInstance().setSxxModel(crewBean);
                        Event event = new Event("sxx_calendar_crew_change");
                        JSONObject content = new JSONObject();
                        content.put("team_id", crewBean.getTeam_id());
                        content.put("user_id", crewBean.getUser_id());
                        event.setObjectData(content);
                        EventBus.getDefault().post(event);
                    }
                });
                selectTeamCrewDialog.show();
                break;
        }
    }


    /**
     * Delivered on the main thread, so each branch may touch views directly; the branches are
     * separate ifs, so one event runs each branch whose key matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) return;
        String what = event.getWhat();
        if (event.getWhat().equals("LoginOut")) {
            boolean isHiddenLogin = false;
            // The banner shows only when logged out and the user has not dismissed it.
            if (!Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin()) {
                isHiddenLogin = true;
            }
            binding.rlUnLogin.setVisibility(isHiddenLogin ? View.VISIBLE : View.GONE);
            if (isHiddenLogin) {
                binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
                String text = binding.tvStatus.getText().toString();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        LoginActivity.gotoActivity(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0C84FF"));
                        ds.setUnderlineText(false);
                    }
                };
                // Makes the final two characters of the status text a link to the login screen,
                // drawn in blue with no underline.
                builder.setSpan(clickableSpan, text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvStatus.setText(builder);
                // LinkMovementMethod is required for ClickableSpan taps to be delivered; the
                // transparent highlight avoids a colored flash on tap.
                binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
            }
        }
        if (event.getWhat().equals("UnLoginStatusChange")) {
            binding.rlUnLogin.setVisibility(View.GONE);
        }

        if (event.getWhat().equals("NotificationSync") && qBadgeView != null) {
            // The badge is hidden when there are no unread notifications and otherwise shows their
            // count; qBadgeView is null outside MainActivity, hence the check.
            boolean isHidden = NotificationUntils.getInstance().selectUnRead().size() == 0;
            qBadgeView.hide(isHidden);
            qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        }

        if (event.getWhat().equals("ChangeModule")) {
            initBottomView();
        }


        if ("ChangeCalendar".equals(event.getWhat())) {
            // Saved so the next initView reopens this page; initView clamps the value then, while
            // ShowFragment here ignores an out-of-range one.
            SPUtil.putInt(KeyUtil.calendar_show_module, event.getNumberData());
            ShowFragment(event.getNumberData());
            sendChildUpdateEvent();
        }
        if ("select_team_change".equals(event.getWhat())) {
            // Refreshes only the header, even when hidden, and does not reload the child page.
            updateTeamView();
        }

        if ("sxx_calendar_crew_change".equals(event.getWhat())) {
            if (!isHidden) {
                updateTeamView();
                sendChildUpdateEvent();
            }
        }

        if ("select_note_team_change".equals(what)) {
            if (!isHidden) {
                updateTeamView();
                sendChildUpdateEvent();
            }
        }
        if (EventKeyUtils.delete_folder.equals(what) || EventKeyUtils.disband_folder.equals(what)) {
            if (!isHidden) {
                updateTeamView();
                sendChildUpdateEvent();
            }
        }
        // Compares the live model with the snapshot. If the folder or the team changed, a visible
        // fragment fully refreshes. If both match and the team is not personal, a team that no
        // longer exists triggers a full refresh when visible, while an existing team only updates
        // the header. A matching personal selection does nothing.
        if ("team_date_change".equals(what)) {
            if (sxxModel == null) return;
            FolderModel newModel = ModelHelper.getInstance().getSxxModel();
            if (newModel.getFolder_id().equals(sxxModel.getFolder_id())) {
                if (newModel.getTeam_id().equals(sxxModel.getTeam_id())) {
                    if (!FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
                        ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(sxxModel.getTeam_id());
                        if (contactManagementBean == null) {
                            if (!isHidden) {
                                updateTeamView();
                                sendChildUpdateEvent();
                            }
                        } else {
                            updateTeamView();
                        }
                    }
                } else {
                    if (!isHidden) {
                        updateTeamView();
                        sendChildUpdateEvent();
                    }
                }
            } else {
                if (!isHidden) {
                    updateTeamView();
                    sendChildUpdateEvent();
                }
            }
        }
        if (EventKeyUtils.sxx_create_chunk.equals(what)) {
            if (!isHidden) {
                updateTeamView();
                sendChildUpdateEvent();
            }
        }
        if ("remind_chunk_update".equals(what)) {
            if (!isHidden) {
                updateTeamView();
                sendChildUpdateEvent();
            }
        }
        if ("RlSettingChange".equals(what)) {
            if (!isHidden) {
                updateTeamView();
                sendChildUpdateEvent();
            }
        }
        if ("timeline_chunk_update".equals(what)) {
            if (!isHidden) {
                updateTeamView();
                sendChildUpdateEvent();
            }
        }
        // Stops the refresh spinner started in onClick, whether or not this fragment is hidden,
        // then reloads the visible page.
        if (what.equals(EventKeyUtils.synchronization_is_completed)) {
            binding.ibRefresh.clearAnimation();
            sendChildUpdateEvent();
        }
    }

    /**
     * 通知当前显示的子页面刷新数据
     */
    private void sendChildUpdateEvent() {
        // Carries the visible child page as the event payload.
        Event event = new Event(EventKeyUtils.calendar_data_change);
        event.setObjectData(currentFragment);
        EventBus.getDefault().post(event);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded before refreshing so event handlers see the new state; becoming visible catches
        // up on any refreshes skipped while hidden.
        isHidden = hidden;
        if (!hidden) {
            updateTeamView();
            sendChildUpdateEvent();
            ShowOnPauseStatusBarColor();
        }
    }

    public void ShowOnPauseStatusBarColor() {
        // Window.setStatusBarColor needs API 21, and it takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.cl_content_color));
        }
    }

    private void initBottomView() {
        // The shared bottom bar is added only under MainActivity; the callback hands back the
        // badge view used by the NotificationSync branch.
        if (activity instanceof MainActivity) {
            ViewHelper.addMainBottomView(activity, binding.vMask, binding.llBottmlayout, "日历", new ViewHelper.addMainModelViewCallBack() {
                @Override
                public void getQBadgeView(QBadgeView QBView) {
                    qBadgeView = QBView;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {

            // Detaches the shared bottom bar from this layout when the fragment is destroyed.
            ViewHelper.removeMainBottomView(binding.llBottmlayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same refresh as becoming visible in onHiddenChanged, but skipped when the fragment
        // resumes while hidden.
        if (!isHidden) {
            updateTeamView();
            sendChildUpdateEvent();
            ShowOnPauseStatusBarColor();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the snapshot taken by the last updateTeamView, not the live shared model.
     */
    public FolderModel getSxxModel() {
        return sxxModel;
    }
}
