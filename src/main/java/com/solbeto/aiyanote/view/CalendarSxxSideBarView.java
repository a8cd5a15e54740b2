/*
 * Builds a side drawer panel with a user header, a team list read from the local database, and
 * entry points for creating or joining teams, the recycle bin and the storage box. Construction
 * inflates the data-bound layout, registers this view on the default EventBus, fills mData and
 * hands it to the adapter. Per-team menu actions open dialogs or call TeamContactManagementHelper,
 * whose success callbacks post "team_date_change" so that onMessageEvent rereads the list. The
 * selected team is kept in ModelHelper's sxx model and mirrored into the adapter. Detaching drops
 * the binding and unregisters from EventBus.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AccountActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.StorageBoxActivity;
import com.solbeto.aiyanote.activity.recycle.RecycleBinActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.activity.team.TeamTransferActivity;
import com.solbeto.aiyanote.adapter.CalendarSxxSideBarAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.DialogCalendarXsideLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarSxxSideBarView extends ConstraintLayout {

    /**
     * Rows shown by the adapter. The list is passed to the adapter at construction, and
     * ReadDataBaseData refills this same list in place before calling adapter.notifyData().
     */
    private List<ContactManagementBean> mData = new ArrayList<>();
    /**
     * Set in initView and set to null in onDetachedFromWindow. The sync callbacks in getHttpData
     * check it for null because they can arrive after the view is detached.
     */
    private DialogCalendarXsideLayoutBinding binding;
    /**
     * Taken from the constructor context by a cast, so each constructor needs an Activity context
     * or a ClassCastException is thrown. It is used to launch activities and dialogs.
     */
    private Activity activity;

    private CalendarSxxSideBarAdapter adapter;
    /**
     * Cached measured height of clRecycle in pixels. Zero means it has not been captured yet. It
     * is captured only once, so later resizing of rvFolder does not change the reference height.
     */
    private int cl_recycle_height = 0;

    /**
     * Each of the four constructors passes its arguments to the matching superclass constructor
     * and then runs the same initView setup.
     */
    public CalendarSxxSideBarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CalendarSxxSideBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarSxxSideBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CalendarSxxSideBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Setup order matters. The binding must exist before updateViewStatus writes to its views.
     * ReadDataBaseData runs before the adapter exists, so its adapter null check skips the notify.
     * The adapter is then created over the already-filled list.
     */
    private void initView(Context context) {
        this.activity = (Activity) context;
        // Registration happens before any event can be posted. It is paired with the unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);

        // attachToParent is true, so the inflated layout becomes a child of this ConstraintLayout.
        // setSideBar passes this view to the layout as its sideBar binding variable.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_calendar_xside_layout, this, true);
        binding.setSideBar(this);

        updateViewStatus();

        ReadDataBaseData();


        // The team id of the current sxx selection decides which row the adapter highlights at
        // start-up.
        FolderModel sxxModel = ModelHelper.getInstance().getSxxModel();

        adapter = new CalendarSxxSideBarAdapter(getContext(), mData);
        binding.rvFolder.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvFolder.setAdapter(adapter);
        adapter.setSelect_team(sxxModel.getTeam_id());

        // Free accounts only reload local rows and end the refresh at once. Other accounts go
        // through getHttpData, which ends the refresh in its own callbacks.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (RoleCheckUtil.isFree()) {
                    ReadDataBaseData();

                    // finishRefresh is called only while a refresh is actually running.
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh(true);
                    }
                } else {
                    getHttpData();
                }
            }
        });

        // One listener covers three cases. A menu-icon click opens a role-based action sheet, a
        // row click changes the selected team, and onRefreshData re-measures the list area.
        adapter.setItemOnClick(new CalendarSxxSideBarAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, ContactManagementBean contactBean) {
                // Only the ivMenu view id is handled here. Clicks on other child ids do nothing.
                if (view.getId() == R.id.ivMenu) {
                    List<MenuItemBean> mList = new ArrayList<>();

                    // The creator gets every entry enabled. A manager or member gets creator-only
                    // entries built with the extra true argument, which onSelectData reads back
                    // through isDisable(). Any other role value, including null, returns without
                    // showing a menu.
                    if ("team_creater".equals(contactBean.getMy_team_role())) {
                        mList.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19));
                        mList.add(new MenuItemBean("删除团队", R.mipmap.contact_sc, 19));
                        mList.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19));
                        mList.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19));
                        mList.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19));
                        mList.add(new MenuItemBean("团队成员管理", R.mipmap.contact_cy, 19));
                        mList.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19));
                        mList.add(new MenuItemBean("修改入团默认权限", R.mipmap.team_role_qx, 19));
                    } else if ("team_manager".equals(contactBean.getMy_team_role()) || "team_member".equals(contactBean.getMy_team_role())) {
                        mList.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19, true));
                        mList.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19, true));
                        mList.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19, true));
                        // The manager gets an enabled member-management entry and a plain member
                        // gets a view-only one. Both labels lead to the same details screen below.
                        if ("team_manager".equals(contactBean.getMy_team_role())) {
                            mList.add(new MenuItemBean("团队成员管理", R.mipmap.contact_cy, 19));
                        } else {
                            mList.add(new MenuItemBean("查看团队成员", R.mipmap.contact_cy, 19));
                        }
                        mList.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19, true));
                        mList.add(new MenuItemBean("修改入团默认权限", R.mipmap.team_role_qx, 19, true));
                        mList.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19, true));
                        mList.add(new MenuItemBean("退出团队", R.mipmap.contact_tc, 19));
                    } else {
                        return;
                    }

                    DialogUtil.ShowTeamMenuBottomDialog(activity, mList, new DialogUtil.MenuCallBack() {
                        @Override
                        public void onSelectData(MenuItemBean bean) {
                            // A disabled entry does not run its action. It shows a permission
                            // notice whose text depends on whether the role is manager or member.
                            // The notice's view button opens the team details screen in mode 2.
                            if (bean.isDisable()) {
                                String msg = "";
                                if ("team_manager".equals(contactBean.getMy_team_role())) {
                                    msg = "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                                } else {
                                    msg = "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                                }

                                CustomTeamErrorDialog dialog = new CustomTeamErrorDialog(activity, "无权限提示", msg, "查看团队成员", new CustomTeamErrorDialog.CallBack() {
                                    @Override
                                    public void onView() {
                                        ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, contactBean);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                                dialog.show();
                            } else {
                                // The switch matches on the exact label text, so each case must
                                // spell its label the same as the menu built above. A label with
                                // no case does nothing.
                                switch (bean.getContent()) {
                                    case "邀请好友加入团队":
                                    case "修改入团口令":
                                        // The invite and change-join-code entries both open
                                        // ResetTeamCodeDialog. Only the invite entry is blocked
                                        // for free accounts, which get the VIP prompt instead.
                                        if (RoleCheckUtil.isFree() && "邀请好友加入团队".equals(bean.getContent())) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                        } else {
                                            new ResetTeamCodeDialog(activity, contactBean).show();
                                        }
                                        break;
                                    case "重命名":
                                        new RenameTeamDialog(activity, contactBean).show();
                                        break;
                                    case "团队成员管理":
                                    case "查看团队成员":
                                        ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, contactBean);
                                        break;
                                    case "修改入团默认权限":
                                        new UpdateTeamDefaultRoleDialog(activity, contactBean).show();
                                        break;
                                    case "删除团队": {
                                        // Counts this team's notes across seven tables. If every
                                        // count is zero or less, the team is deleted at once with
                                        // no confirmation. Otherwise TeamDeleteDialog offers
                                        // delete or disband. For example, counts of 0,0,0,0,0,0,0
                                        // call teamDelete directly, while 3,0,0,0,0,0,0 shows the
                                        // dialog.
                                        long pjCount = OrdinaryUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long dbCount = StandByUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long dbChildCount = StandByChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long tzCount = RemindUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long tzChildCount = RemindChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long zjCount = TimeLineUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long zjChildCount = TimeLineChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());

                                        if (pjCount <= 0 & dbCount <= 0 & dbChildCount <= 0 & tzCount <= 0 & tzChildCount <= 0 & zjCount <= 0 & zjChildCount <= 0) {

                                            teamDelete(contactBean);
                                            return;
                                        }

                                        TeamDeleteDialog dialog = new TeamDeleteDialog(activity, contactBean);
                                        dialog.setOnTeamOperationListener(new TeamDeleteDialog.OnTeamOperationListener() {
                                            @Override
                                            public void onDelete() {
                                                teamDelete(contactBean);
                                            }

                                            @Override
                                            public void onDisband() {
                                                teamBreak(contactBean);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                        dialog.show();
                                    }
                                    break;

                                    case "解散团队": {
                                        // Unlike delete, disbanding is refused for free accounts
                                        // before any counts are read.
                                        if (RoleCheckUtil.isFree()) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                            return;
                                        }

                                        long pjCount = OrdinaryUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long dbCount = StandByUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long dbChildCount = StandByChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long tzCount = RemindUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long tzChildCount = RemindChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long zjCount = TimeLineUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                        long zjChildCount = TimeLineChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());

                                        // This uses the same all-zero rule as delete. An empty
                                        // team is disbanded directly, and otherwise
                                        // TeamDisbandDialog lets the user choose delete or
                                        // disband.
                                        if (pjCount <= 0 & dbCount <= 0 & dbChildCount <= 0 & tzCount <= 0 & tzChildCount <= 0 & zjCount <= 0 & zjChildCount <= 0) {
                                            teamBreak(contactBean);
                                            return;
                                        }

                                        UserMessageHelper.getInstance().getUserMessageBean();

                                        TeamDisbandDialog dialog = new TeamDisbandDialog(activity, contactBean);
                                        dialog.setOnTeamOperationListener(new TeamDisbandDialog.OnTeamOperationListener() {
                                            @Override
                                            public void onDelete() {
                                                teamDelete(contactBean);
                                            }

                                            @Override
                                            public void onDisband() {
                                                teamBreak(contactBean);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                        dialog.show();
                                    }
                                    break;

                                    case "转让团队":

                                        // Transfer is also refused for free accounts. Otherwise it
                                        // opens the transfer screen with only the team id.
                                        if (RoleCheckUtil.isFree()) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                            return;
                                        }

                                        TeamTransferActivity.gotoActivity(activity, contactBean.getTeam_id());
                                        break;
                                    case "退出团队":
                                        // Leaving needs confirmation. On success
                                        // "team_date_change" is posted, so this view's
                                        // onMessageEvent reloads the team list. On failure the
                                        // server message is shown.
                                        DialogUtil.showCommDialog(activity, "提示", "退出该团队后，你将无法再查看/编辑团队内的所有便签，确定退出吗？", new DialogUtil.OperateCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                TeamContactManagementHelper.getInstance().TeamLeave(contactBean, new TeamContactManagementHelper.TeamCallBack() {
                                                    @Override
                                                    public void onSuccess(ContactManagementBean bean) {
                                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                            ToastUtil.show("退出成功");
                                                        }

                                                        Event event = new Event();
                                                        event.setWhat("team_date_change");
                                                        EventBus.getDefault().post(event);
                                                    }

                                                    @Override
                                                    public void onFailed(String message) {
                                                        ToastUtil.show(message);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFail() {

                                            }
                                        });
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
            }

            @Override
            public void onTeamClick(View view, ContactManagementBean clickBean) {
                // The selection is written to ModelHelper before anything is posted, so
                // subscribers that read the sxx model see the new team.
                ModelHelper.getInstance().setSxxModel(clickBean);


                // The drawer is asked to close first. The change event follows 150 ms later on a
                // new Handler. It carries the team id as data and "sxx_calendar" as its action, so
                // receivers can tell where it came from.
                EventBus.getDefault().post(new Event(EventKeyUtils.close_navigation_view));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Event event = new Event();
                        event.setWhat("select_note_team_change");
                        event.setData(clickBean.getTeam_id());
                        event.setAction("sxx_calendar");
                        EventBus.getDefault().post(event);
                    }
                }, 150);
            }

            @Override
            public void onRefreshData() {
                // Row data changed, so the list height cap is worked out again.
                updateRecycleBinViews();
            }
        });

        updateRecycleBinViews();
    }

    /**
     * Disbands the team through the helper. A success toast appears only when operation toasts are
     * turned on, and "team_date_change" is then posted so lists reload. A failure message is
     * always shown.
     */
    private void teamBreak(ContactManagementBean bean) {
        TeamContactManagementHelper.getInstance().TeamBreak(bean, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean team) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    ToastUtil.show("解散成功");
                }

                Event event = new Event();
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Follows the same flow as teamBreak but calls the delete endpoint and shows its own success
     * text.
     */
    private void teamDelete(ContactManagementBean bean) {
        TeamContactManagementHelper.getInstance().TeamDelete(bean, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean team) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    ToastUtil.show("删除成功");
                }

                Event event = new Event();
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }


    /**
     * Posted to clRecycle so that it runs after layout, when heights have been measured.
     * computeVerticalScrollRange gives the list's full content height. If less than 100 dp of
     * clRecycle would remain, rvFolder is capped at clRecycle height minus 100 dp so the list
     * scrolls; otherwise it wraps its content. For example, at 3x density 100 dp is 300 px. With
     * clRecycle at 800 px, a content height of 600 px gives 800-600=200, which is at most 300, so
     * the height is set to 500 px. A content height of 400 px leaves 400, so the list wraps.
     */
    private void updateRecycleBinViews() {
        binding.clRecycle.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = binding.rvFolder.computeVerticalScrollRange();
                boolean b;
                if (cl_recycle_height == 0) {
                    cl_recycle_height = binding.clRecycle.getMeasuredHeight();
                }

                b = (cl_recycle_height - measuredHeight) <= Util.dp2px(100);
                if (b) {
                    binding.rvFolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cl_recycle_height - Util.dp2px(100)));
                } else {
                    binding.rvFolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }

    /**
     * Runs a full sync and then reloads rows from the database in both outcomes. On failure the
     * refresh ends with false and the message is shown, and the list still shows whatever is
     * stored locally.
     */
    private void getHttpData() {
        DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
            @Override
            public void onSuccess() {
                ReadDataBaseData();

                if (binding != null && binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);

                if (binding != null && binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh(false);
                }

                ReadDataBaseData();
            }

            @Override
            public void onProgress(float progress, String message) {

            }
        });
    }

    /**
     * Rebuilds the rows in a fixed order. First comes an "all teams" row, only when the user is
     * not anonymous, then a "personal" row, then every stored team. For example, with two stored
     * teams an anonymous user gets 3 rows and a signed-in user gets 4. The synthetic rows carry
     * FolderKeyUtils ids and no team role.
     */
    public void ReadDataBaseData() {
        if (!mData.isEmpty()) {
            mData.clear();
        }

        if (!RoleCheckUtil.isAnonymity()) {
            ContactManagementBean allTeams = new ContactManagementBean();
            allTeams.setTeam_id(FolderKeyUtils.all);
            allTeams.setTeam_name("个人及全部所在团队");
            mData.add(allTeams);
        }

        ContactManagementBean bean = new ContactManagementBean();
        bean.setTeam_id(FolderKeyUtils.user);
        bean.setTeam_name("个人");
        mData.add(bean);

        List<ContactManagementBean> list = ContactManagementUtils.getInstance().selectAll();

        mData.addAll(list);


        // The adapter is null during the first call from initView.
        if (adapter != null) adapter.notifyData();
    }


    /**
     * Reads login state from SPUtil. If logged in, it shows the login group and fills name, phone,
     * status icon and avatar; otherwise it shows only the logged-out group.
     */
    private void updateViewStatus() {
        if (SPUtil.getBoolean(KeyUtil.isLogin)) {
            binding.UnLoginGroup.setVisibility(GONE);
            binding.LoginGroup.setVisibility(VISIBLE);

            String nickname = SPUtil.getString(KeyUtil.nickname);
            // When Util.isLocal returns true for the stored nickname, the username is shown in its
            // place.
            if (Util.isLocal(nickname)) {
                nickname = SPUtil.getString(KeyUtil.username);
            } else {
                nickname = SPUtil.getString(KeyUtil.nickname);
            }

            binding.tvUserName.setText(nickname);
            binding.tvPhone.setText(SPUtil.getString(KeyUtil.username));

            // A "free" role gets the free icon. Any other role gets the VIP icon only while
            // is_expired is "off"; otherwise it falls back to the free icon.
            if (SPUtil.getString(KeyUtil.role).equals("free")) {
                binding.ivUserStatus.setImageResource(R.mipmap.main_mf);
            } else {
                if (SPUtil.getString(KeyUtil.is_expired).equals("off")) {
                    binding.ivUserStatus.setImageResource(R.mipmap.main_vip);
                } else {
                    binding.ivUserStatus.setImageResource(R.mipmap.main_mf);
                }
            }

            ImageViewAdapter.setHeadSrc(binding.ivAvatar, SPUtil.getString(KeyUtil.avatar));

            // Caps the name width at 160 dp, converted to pixels, so that long names stay within
            // that width.
            int dp2px = Util.dp2px(160);
            binding.tvUserName.setMaxWidth(dp2px);

        } else {
            binding.UnLoginGroup.setVisibility(VISIBLE);
            binding.LoginGroup.setVisibility(GONE);
        }
    }

    /**
     * Handles clicks on the panel's own controls. Unknown ids are ignored. The header, recycle bin
     * and storage box also post close_navigation_view to close the drawer. The create-team and
     * join-team dialogs leave the drawer open and are blocked for free accounts.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clTopLayout:
                if (!RoleCheckUtil.isLogin()) {
                    LoginActivity.gotoActivity(activity);
                } else {
                    AccountActivity.gotoActivity(activity);
                }
                EventBus.getDefault().post(new Event(EventKeyUtils.close_navigation_view));
                break;
            case R.id.llCreateTeam:
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                new CreateTeamDialog(activity).show();
                break;
            case R.id.llJoinTeam:
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                new JoinTeamDialog(activity).show();
                break;
            case R.id.tvRecycleBin:
                RecycleBinActivity.gotoActivity(activity);
                EventBus.getDefault().post(new Event(EventKeyUtils.close_navigation_view));
                break;
            case R.id.tvStorageBox:
                StorageBoxActivity.gotoActivity(activity);
                EventBus.getDefault().post(new Event(EventKeyUtils.close_navigation_view));
                break;
        }
    }

    /**
     * Delivered on the main thread, so adapter and view updates run there. Each event name is
     * checked by its own if, and one event matches at most one name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) return;

        String what = event.getWhat();
        if ("team_date_change".equals(what)) {
            ReadDataBaseData();
        }

        // The highlight is taken from ModelHelper rather than from the event data, and the rows
        // are then rebuilt.
        if ("select_note_team_change".equals(what) && adapter != null) {
            FolderModel sxxModel = ModelHelper.getInstance().getSxxModel();
            adapter.setSelect_team(sxxModel.getTeam_id());

            ReadDataBaseData();
        }

        if ("select_team_change".equals(what)) {
            String team_id = event.getData();

            // Events tagged "sxx_calendar" are ignored. Other sources set the highlight from the
            // event data and only renotify, without reading the database again.
            if ("sxx_calendar".equals(event.getAction())) {
                return;
            }

            if (adapter != null) {
                adapter.setSelect_team(team_id);
                adapter.notifyData();
            }
        }
        if (EventKeyUtils.synchronization_is_completed.equals(what)) {
            ReadDataBaseData();
        }
        // Logging out changes both the header and whether the "all teams" row is built, so both
        // are refreshed.
        if ("LoginOut".equals(what)) {
            updateViewStatus();
            ReadDataBaseData();
        }
        if (EventKeyUtils.avatar_change.equals(what)) {
            updateViewStatus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Setting binding to null makes late sync callbacks skip their refresh-layout calls.
        // Unregistering stops event delivery to this detached view.
        super.onDetachedFromWindow();

        binding = null;

        EventBus.getDefault().unregister(this);
    }
}
