/*
 * Side-bar dialog that lists teams from the local database below two fixed entries, shows the
 * signed-in account, and lets the user pick a team or act on one through a role-based menu. It
 * registers with EventBus on construction and unregisters in onDestroy; team changes made from its
 * menu post a "team_date_change" event that this same dialog receives and answers by rereading the
 * database. Pull-to-refresh syncs with the server and then rereads the database whether the sync
 * succeeds or fails. Picking a team stores it in preferences and in ModelHelper and broadcasts the
 * choice to EventBus subscribers.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennolia.xdialog.anim.XSideAnimator;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.team.TeamTransferActivity;
import com.solbeto.aiyanote.adapter.CalendarSxxSideBarAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.databinding.DialogCalendarXsideLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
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

public class CalendarSxxSideBarDialog extends XSideDialog {
    /**
     * Set once the dialog content is bound and cleared in onDestroy; asynchronous callbacks check
     * it for null before touching views.
     */
    private DialogCalendarXsideLayoutBinding binding;
    private CalendarSxxSideBarAdapter adapter;
    /**
     * Backing list for the adapter: two fixed entries followed by the database rows, rebuilt in
     * place by ReadDataBaseData.
     */
    private List<ContactManagementBean> mData = new ArrayList<>();
    private Activity activity;

    public CalendarSxxSideBarDialog(Activity activity, XSideAnimator.Orientation orientation) {
        super(activity, orientation);
        this.activity = activity;
        // Registering here, before any content exists, means events can arrive before initView has
        // created the adapter, which is why the event paths check adapter for null; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDialogContent(View view) {
        // Without a view or a binding the dialog stays empty: initView, and with it the adapter
        // and all click handling, is never set up.
        if (view == null) {
            return;
        }
        binding = DataBindingUtil.bind(view);
        if (binding == null) {
            return;
        }
        initView();
    }

    @Override
    protected int getImplLayoutResId() {
        return R.layout.dialog_calendar_xside_layout;
    }

    private void initView() {
        // Both calls run before the adapter exists; ReadDataBaseData skips its notify then, and
        // the adapter below starts from the already filled mData.
        updateViewStatus();
        ReadDataBaseData();
        FolderModel sxxModel = ModelHelper.getInstance().getSxxModel();
        adapter = new CalendarSxxSideBarAdapter(getContext(), mData);
        binding.rvFolder.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvFolder.setAdapter(adapter);
        // Highlights the team currently held by ModelHelper, which onTeamClick replaces when the
        // user picks another one.
        adapter.setSelect_team(sxxModel.getTeam_id());
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
        adapter.setItemOnClick(new CalendarSxxSideBarAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, ContactManagementBean model) {
                // Only the menu icon opens the team menu; other views reported through this
                // callback are ignored here.
                if (view.getId() == R.id.ivMenu) {
                    List<MenuItemBean> arr = new ArrayList<>();
                    // The menu depends on the user's role on this team: the creator gets seven
                    // actions, managers and members get three, and any other role, including none,
                    // gets no menu at all.
                    if ("team_creater".equals(model.getMy_team_role())) {
                        arr.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19));
                        arr.add(new MenuItemBean("删除团队", R.mipmap.contact_sc, 19));
                        arr.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19));
                        arr.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19));
                        arr.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19));
                        arr.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19));
                        arr.add(new MenuItemBean("修改入团默认权限", R.mipmap.team_role_qx, 19));
                    } else if ("team_manager".equals(model.getMy_team_role()) || "team_member".equals(model.getMy_team_role())) {
                        arr.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19, true));
                        arr.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19, true));
                        arr.add(new MenuItemBean("退出团队", R.mipmap.contact_tc, 19));
                    } else {
                        return;
                    }
                    DialogUtil.ShowTeamMenuBottomDialog(activity, arr, new DialogUtil.MenuCallBack() {
                        @Override
                        public void onSelectData(MenuItemBean item) {
                            // Entries reporting disabled, such as those given the extra true
                            // argument for managers and members, only show a toast saying the
                            // action is for the team creator.
                            if (item.isDisable()) {
                                ToastUtil.show("仅团队创建者有此操作权限");
                                return;
                            }
                            // The cases match the exact label strings added above, so changing a
                            // label in one place but not the other makes that entry do nothing.
                            switch (item.getContent()) {
                                case "邀请好友加入团队":
                                    // Inviting a friend opens the same ResetTeamCodeDialog as
                                    // changing the join code further down.
                                    ResetTeamCodeDialog dialog = new ResetTeamCodeDialog(activity, model);
                                    dialog.show();
                                    break;
                                case "删除团队":
                                    // Deleting asks for confirmation first; the helper is only
                                    // called from the confirm callback, and cancelling does
                                    // nothing.
                                    DialogUtil.showCommDialog(activity, "提示", "删除该团队，将会同时删除该团队下所有便签，确定删除吗？", new DialogUtil.OperateCallBack() {
                                        @Override
                                        public void onSuccess() {

                                            // 删除
                                            TeamContactManagementHelper.getInstance().TeamDelete(model, new TeamContactManagementHelper.TeamCallBack() {
                                                @Override
                                                public void onSuccess(ContactManagementBean bean) {
                                                    ToastUtil.show("删除成功");
                                                    // This event also reaches this dialog's own
                                                    // onMessageEvent, which rereads the team list so the
                                                    // deleted team disappears.
                                                    Event event = new Event();
                                                    event.setWhat("team_date_change");
                                                    EventBus.getDefault().post(event);
                                                }

                                                @Override
                                                public void onFailed(String msg) {
                                                    ToastUtil.show(msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });
                                    break;
                                case "解散团队":
                                    DialogUtil.showCommDialog(activity, "提示", "解散该团队，该团队下所有便签将被转移至“个人-未分类”，确定解散吗？", new DialogUtil.OperateCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // Dissolving follows the same confirm-then-call
                                            // pattern; success posts the same refresh event and
                                            // failure only shows the returned message.
                                            TeamContactManagementHelper.getInstance().TeamBreak(model, new TeamContactManagementHelper.TeamCallBack() {
                                                @Override
                                                public void onSuccess(ContactManagementBean bean) {
                                                    ToastUtil.show("解散成功");
                                                    Event event = new Event();
                                                    event.setWhat("team_date_change");
                                                    EventBus.getDefault().post(event);
                                                }

                                                @Override
                                                public void onFailed(String msg) {
                                                    ToastUtil.show(msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });
                                    break;
                                case "退出团队":
                                    // Leaving works the same way; the refresh event drops the team
                                    // from the list once the helper reports success.
                                    DialogUtil.showCommDialog(activity, "提示", "退出该团队后，你将无法再查看/编辑团队内的所有便签，确定退出吗？", new DialogUtil.OperateCallBack() {
                                        @Override
                                        public void onSuccess() {

                                            // 退出
                                            TeamContactManagementHelper.getInstance().TeamLeave(model, new TeamContactManagementHelper.TeamCallBack() {
                                                @Override
                                                public void onSuccess(ContactManagementBean bean) {
                                                    ToastUtil.show("退出成功");
                                                    Event event = new Event();
                                                    event.setWhat("team_date_change");
                                                    EventBus.getDefault().post(event);
                                                }

                                                @Override
                                                public void onFailed(String msg) {
                                                    ToastUtil.show(msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });
                                    break;
                                case "转让团队":
                                    // Transfer is handled by a separate activity that receives
                                    // only the team id.
                                    TeamTransferActivity.gotoActivity(activity, model.getTeam_id());
                                    break;
                                case "重命名":
                                    RenameTeamDialog renameTeamDialog = new RenameTeamDialog(activity, model);
                                    renameTeamDialog.show();
                                    break;
                                case "修改入团口令":
                                    ResetTeamCodeDialog resetTeamCodeDialog = new ResetTeamCodeDialog(activity, model);
                                    resetTeamCodeDialog.show();
                                    break;
                                case "修改入团默认权限":
                                    UpdateTeamDefaultRoleDialog updateTeamDefaultRoleDialog = new UpdateTeamDefaultRoleDialog(CalendarSxxSideBarDialog.this, activity, model);
                                    updateTeamDefaultRoleDialog.show();
                                    break;
                            }

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
            }

            @Override
            public void onRefreshData() {

            }

            @Override
            public void onTeamClick(View view, ContactManagementBean model) {
                // The choice is saved under sxx_calendar_select_team_id and made the current model
                // before the event goes out, so subscribers reading ModelHelper see the new team.
                // The action tag lets this dialog's own handler recognise and skip its own
                // broadcast.
                SPUtil.putString(KeyUtil.sxx_calendar_select_team_id, model.getTeam_id());
                ModelHelper.getInstance().setSxxModel(model);
                Event event = new Event();
                event.setWhat("select_team_change");
                event.setData(model.getTeam_id());
                event.setAction("sxx_calendar");
                EventBus.getDefault().post(event);
            }
        });

    }


    /**
     * Syncs through DataSyncUtil, then rereads the local database on success and on failure alike,
     * so the list shows whatever is stored locally; the refresh spinner is closed with the
     * matching success flag.
     */
    private void getHttpData() {
        DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
            @Override
            public void onSuccess() {
                ReadDataBaseData();
                // binding is null once the dialog has been destroyed, so a sync finishing late
                // skips the spinner.
                if (binding != null && binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
                if (binding != null && binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh(false);
                }
                ReadDataBaseData();
            }

            @Override
            public void onProgress(float current, String msg) {

            }
        });
    }


    /**
     * Clearing first keeps repeated calls, from refresh and from events, from stacking duplicate
     * entries. The two synthetic entries use the FolderKeyUtils.all id for personal plus all teams
     * and the FolderKeyUtils.user id for personal only; database rows follow in the order
     * selectAll returns them.
     */
    private void ReadDataBaseData() {
        if (!mData.isEmpty()) {
            mData.clear();
        }

        ContactManagementBean contactManagementBean = new ContactManagementBean();
        contactManagementBean.setTeam_id(FolderKeyUtils.all);
        contactManagementBean.setTeam_name("个人及全部所在团队");
        mData.add(contactManagementBean);

        ContactManagementBean contactManagementBean2 = new ContactManagementBean();
        contactManagementBean2.setTeam_id(FolderKeyUtils.user);
        contactManagementBean2.setTeam_name("个人");
        mData.add(contactManagementBean2);
        List<ContactManagementBean> arr = ContactManagementUtils.getInstance().selectAll();
        mData.addAll(arr);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses binding without a null check, so it may only run after the content has been bound, as
     * initView does.
     */
    private void updateViewStatus() {

        if (SPUtil.getBoolean(KeyUtil.isLogin)) {
            binding.UnLoginGroup.setVisibility(View.GONE);
            binding.LoginGroup.setVisibility(View.VISIBLE);
            String nickname = SPUtil.getString(KeyUtil.nickname);
            String local_user_name_key = KeyUtil.nickname;
            // When Util.isLocal accepts the nickname, the username is shown in its place; the
            // phone line always shows the username.
            if (Util.isLocal(nickname)) {
                local_user_name_key = KeyUtil.username;
            }
            String name = SPUtil.getString(local_user_name_key);
            binding.tvUserName.setText(name);
            binding.tvPhone.setText(SPUtil.getString(KeyUtil.username));
            // Badge choice: role "free" gives the free badge; any other role gives the VIP badge
            // only while is_expired is "off", and the free badge otherwise.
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

        } else {
            binding.UnLoginGroup.setVisibility(View.VISIBLE);
            binding.LoginGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Handles the create-team and join-team entries; free accounts get the VIP prompt instead of
     * either dialog, and other view ids are ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llCreateTeam) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
            CreateTeamDialog dialog = new CreateTeamDialog(this, activity);
            dialog.show();
        } else if (id == R.id.llJoinTeam) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
            JoinTeamDialog joinBudgetDialog = new JoinTeamDialog(activity);
            joinBudgetDialog.show();
        }
    }


    /**
     * Runs on the main thread, so the adapter is updated on the UI thread even when the event was
     * posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {

        if (event == null) {
            return;
        }

        String what = event.getWhat();
        if ("team_date_change".equals(what)) {
            ReadDataBaseData();
        }
        if ("select_team_change".equals(what)) {
            String data = event.getData();
            // Broadcasts this dialog sent itself from onTeamClick carry this action and are
            // skipped; selections made elsewhere move the highlight here.
            if ("sxx_calendar".equals(event.getAction())) {
                return;
            }
            if (adapter != null) {
                adapter.setSelect_team(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing binding tells pending callbacks the views are gone; unregistering pairs with
        // the register call in the constructor, after which no more events arrive.
        binding = null;
        EventBus.getDefault().unregister(this);
    }
}
