/*
 * Shows the members of one team, received as JSON in the launching Intent, and offers role
 * changes, removal, renewal and team-level actions (invite, rename, change join code or default
 * role, transfer, delete, disband, leave). Members are first synced from the server by
 * getHttpData; the list itself is always read from the local database by ReadDatabaseData, which
 * also works out the viewer's own role from their crew row. That role (my_team_role) decides which
 * menu entries appear and which are marked disabled. Every server-side change posts a
 * "team_date_change" Event that this activity also receives, so onMessageEvent reloads the team
 * and the list.
 */
package com.solbeto.aiyanote.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.adapter.ContactManagementDetailsAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ActivityContactManagerMentTeamDetailsLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.http.team.TeamCrewManagementHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.view.ClearEditText;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.RenameTeamDialog;
import com.solbeto.aiyanote.view.ResetTeamCodeDialog;
import com.solbeto.aiyanote.view.TeamDeleteDialog;
import com.solbeto.aiyanote.view.TeamDisbandDialog;
import com.solbeto.aiyanote.view.UpdateTeamDefaultRoleDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shared screen state is contactBean, mData, vip and my_team_role. Both menus and the list
 * read them, so any change to one should be followed by ReadDatabaseData to keep the view
 * consistent.
 */
public class ContactManagementTeamDetailsActivity extends BaseActivity {

    /**
     * The team being shown. It is parsed from the Intent in getBundle and replaced in
     * onMessageEvent with the row reloaded from the local database.
     */
    private ContactManagementBean contactBean;
    /**
     * This is the one list object handed to the adapter at construction. It is refilled in place
     * by ReadDatabaseData and never reassigned.
     */
    private List<CrewBean> mData = new ArrayList<>();
    private ContactManagementDetailsAdapter adapter;

    private ActivityContactManagerMentTeamDetailsLayoutBinding binding;

    /**
     * The member filter passed to the crew queries. It starts as "all" and is replaced by whatever
     * value the sort menu returns.
     */
    private String vip = "all";

    /**
     * The viewer's role in this team, taken from their own crew row. It stays empty until a row
     * for the stored user id is found, and in that case neither menu offers any actions.
     */
    private String my_team_role = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the null check below, so onDestroy must unregister even when
        // the screen finishes early.
        EventBus.getDefault().register(this);
        getBundle();
        // Without team data the screen cannot be built
        if (contactBean == null) {
            finish();
            return;
        }
        // The layout binds this activity as its click handler, so layout clicks arrive in the
        // public onClick method.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_manager_ment_team_details_layout);
        binding.setContactManagementDetails(this);
        initView();
    }

    /**
     * Builds the list and its per-row menus, sets the titles, starts the first server sync and
     * wires the search box to re-query the database.
     */
    private void initView() {
        KeyboardUtil.setupUI(binding.getRoot(), activity);
        adapter = new ContactManagementDetailsAdapter(activity, mData);
        // Type 2 is the same value this screen passes to gotoActivity when it reopens itself from
        // the no-permission dialog.
        adapter.setContactManagementType(2);
        adapter.setContactBean(contactBean);
        binding.rvManagement.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvManagement.setAdapter(adapter);

        // Row clicks are told apart by the id of the clicked child view. Checkbox changes
        // (onChecked) are ignored here.
        adapter.setOnItemClickListener(new ContactManagementDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, CrewBean crewBean) {
                switch (v.getId()) {
                    case R.id.tvDetails:
                        TeamDetailsActivity.gotoActivity(activity, crewBean.getUser_id());
                        break;
                    case R.id.tvRenewal:
                        TeamCrewManagementHelper.getInstance().RenewalCrew(activity, crewBean);
                        break;
                    // The row menu depends on both the viewer's role and the tapped member's role.
                    // Only creators and managers get entries, and only for manager or member rows.
                    case R.id.ivMenu:
                        List<MenuItemBean> list = new ArrayList<>();
                        // A creator gets both entries enabled. For example, tapping a member row
                        // shows "set as manager" and "remove from team".
                        if ("team_creater".equals(my_team_role)) {
                            if ("team_manager".equals(crewBean.getTeam_role())) {
                                list.add(new MenuItemBean("设为普通团员", R.mipmap.contact_yg_1, 19));
                                list.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                            } else if ("team_member".equals(crewBean.getTeam_role())) {
                                list.add(new MenuItemBean("设为管理员", R.mipmap.contact_yg_1, 19));
                                list.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                            } else {
                                // A row whose role is neither manager nor member, such as the
                                // creator's own row, gets no menu at all.
                                return;
                            }
                        } else if ("team_manager".equals(my_team_role)) {
                            if ("team_manager".equals(crewBean.getTeam_role())) {
                                list.add(new MenuItemBean("设为普通团员", R.mipmap.contact_yg_1, 19, true));
                                list.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                            } else if ("team_member".equals(crewBean.getTeam_role())) {
                                list.add(new MenuItemBean("设为管理员", R.mipmap.contact_yg_1, 19, true));
                                list.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                            } else {
                                return;
                            }
                        }
                        // Selections are dispatched by their label text, so each label added above
                        // must exactly match a case string below.
                        DialogUtil.ShowTeamMenuBottomDialog(activity, list, new DialogUtil.MenuCallBack() {
                            @Override
                            public void onSelectData(MenuItemBean data) {
                                // Disabled entries only raise a toast saying the creator alone may
                                // do this. No request is sent.
                                if (data.isDisable()) {
                                    ToastUtil.show("仅团队创建者有此操作权限");
                                    return;
                                }
                                switch (data.getContent()) {
                                    case "设为管理员":
                                    case "设为普通团员":
                                        // Free-tier users are stopped with the VIP dialog before
                                        // any role change or removal request.
                                        if (RoleCheckUtil.isFree()) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                            return;
                                        }
                                        // The target role is derived from the chosen label: the
                                        // "set as ordinary member" label gives "team_member" and
                                        // the other label gives "team_manager".
                                        String roleName;
                                        if (data.getContent().equals("设为普通团员")) {
                                            roleName = "team_member";
                                        } else {
                                            roleName = "team_manager";
                                        }
                                        TeamCrewManagementHelper.getInstance().ModifyCrewRole(crewBean, roleName, new TeamCrewManagementHelper.CrewCallBack() {
                                            @Override
                                            public void onSuccess(CrewBean bean) {
                                                ToastUtil.show("修改成功");
                                                Event event = new Event();
                                                event.setWhat("team_date_change");
                                                // This activity is registered for this event, so
                                                // onMessageEvent reloads the team and refreshes the
                                                // member list after the change.
                                                EventBus.getDefault().post(event);
                                            }

                                            @Override
                                            public void onFailed(String msg) {
                                                ToastUtil.show(msg);
                                            }
                                        });
                                        break;
                                    case "移出团队":
                                        if (RoleCheckUtil.isFree()) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                            return;
                                        }
                                        // Removal needs a confirmation. Cancelling (onFail) does
                                        // nothing.
                                        DialogUtil.showCommDialog(activity, "提示", "确定将该成员移出团队吗？", new DialogUtil.OperateCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                TeamCrewManagementHelper.getInstance().RemoveCrew(crewBean, new TeamCrewManagementHelper.CrewCallBack() {
                                                    @Override
                                                    public void onSuccess(CrewBean bean) {
                                                        ToastUtil.show("移除成功");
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
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                        break;
                }
            }

            @Override
            public void onChecked(boolean isChecked, boolean isAllChecked) {
            }
        });


        binding.tvTitle.setText(contactBean.getTeam_name());
        binding.tvCheckTitle.setText(contactBean.getTeam_name());
        initLayout();
        getHttpData();

        // Clearing the search with the clear button re-reads the full filtered list right away.
        binding.etSearch.setOnContentClearListener(new ClearEditText.OnContentClearListener() {
            @Override
            public void onContentClear() {
                ReadDatabaseData();
            }
        });

        // Each text change re-queries the local database. There is no debounce, so one query runs
        // per keystroke.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ReadDatabaseData();
            }
        });
    }

    /**
     * Asks the sync utility to fetch team crews. Both callbacks read the local database
     * afterwards, so the list shows cached members even when the sync fails.
     */
    private void getHttpData() {
        ContactManagementSyncUtil.getInstance().getCrews(new ContactManagementSyncUtil.AllTeamCrewCallBack() {
            @Override
            public void onSuccess() {
                ReadDatabaseData();
                // finishRefresh is only called here while a pull-to-refresh is running, so the
                // first sync from initView does not touch the refresh header.
                if (binding.smartRefresh.isRefreshing()) {
                    binding.smartRefresh.finishRefresh(true);
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
                // On failure the message is shown and the stale local rows are still displayed
                // before the refresh header is closed as unsuccessful.
                ReadDatabaseData();
                binding.smartRefresh.finishRefresh(false);
            }
        });
    }

    /**
     * Rebuilds the visible list from the local crew table, using the search text when it is not
     * blank and the vip filter in both cases. It then refreshes the viewer's role and pushes both
     * to the adapter.
     */
    private void ReadDatabaseData() {
        List<CrewBean> newData = new ArrayList<>();
        // The text is trimmed first, so a search of only spaces falls back to the unsearched
        // query.
        if (StringUtils.isNull(binding.etSearch.getText().toString().trim())) {
            newData = CrewUtils.getInstance().selectByTeamId(contactBean.getTeam_id(), vip);
        } else {
            newData = CrewUtils.getInstance().searchByTeamId(contactBean.getTeam_id(), vip, binding.etSearch.getText().toString().trim());
        }
        // The viewer's own crew row is looked up by the user id kept in shared preferences. If it
        // is absent, my_team_role keeps its previous value.
        CrewBean crewBean = CrewUtils.getInstance().selectUserId(SPUtil.getString(KeyUtil.user_id), contactBean.getTeam_id());
        if (crewBean != null) {
            my_team_role = crewBean.getTeam_role();
        }
        // The role label must be rebuilt after my_team_role is refreshed, which is why it is
        // called here and not once at start-up.
        initRole();
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(newData);
        adapter.setMy_team_role(my_team_role);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the grey "my permission in this team" prefix followed by the role name in blue. An
     * unknown or empty role leaves only the prefix.
     */
    private void initRole() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(SpanUtils.toColorSpanAll("我在该团队权限：", Color.parseColor("#919CB7")));
        if ("team_creater".equals(my_team_role)) {
            spannableString.append(SpanUtils.toColorSpanAll("创建者", Color.parseColor("#2B96FE")));
        } else if ("team_manager".equals(my_team_role)) {
            spannableString.append(SpanUtils.toColorSpanAll("管理员", Color.parseColor("#2B96FE")));
        } else if ("team_member".equals(my_team_role)) {
            spannableString.append(SpanUtils.toColorSpanAll("团员", Color.parseColor("#2B96FE")));
        }
        binding.tvRoleNote.setText(spannableString);
    }

    /**
     * Shows the search, sort, menu, batch and role views, and routes pull-to-refresh to a new
     * server sync.
     */
    private void initLayout() {
        binding.etSearch.setVisibility(View.VISIBLE);
        binding.ivSort.setVisibility(View.VISIBLE);
        binding.ivMenu.setVisibility(View.VISIBLE);
        binding.tvBath.setVisibility(View.VISIBLE);
        binding.tvRoleNote.setVisibility(View.VISIBLE);

        // Load-more is disabled, so its listener only matters if load-more is turned on again. It
        // would trigger a full re-sync, as refresh does.
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
    }


    /**
     * Parses the team bean from the "contactManagementBean" extra written by gotoActivity.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, contactBean stays null and onCreate finishes the activity. A
        // missing key or an unparsable value finishes here with a toast.
        if (bundle == null) {
            return;
        } else if (!bundle.containsKey("contactManagementBean")) {
            ToastUtil.show("数据获取错误");
            finish();
        } else {
            // Even after finish() is called, onCreate continues until it checks contactBean for
            // null.
            contactBean = (ContactManagementBean) JsonUtil.getBean(bundle.getString("contactManagementBean"), ContactManagementBean.class);
            if (contactBean == null) {
                ToastUtil.show("数据获取错误");
                finish();
            }
        }
    }

    /**
     * Starts this screen with the team serialized to JSON, which is the form getBundle expects.
     * The type extra is written under its own key.
     */
    public static void gotoActivity(Activity activity, int type, ContactManagementBean bean) {
        Intent intent = new Intent(activity, ContactManagementTeamDetailsActivity.class);
        intent.putExtra("ContactManagementType", type);
        intent.putExtra("contactManagementBean", JSONObject.toJSONString(bean));
        activity.startActivity(intent);
    }

    /**
     * Handles layout clicks for the team menu, the sort menu and batch-selection mode.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMenu:
                List<MenuItemBean> list = new ArrayList<>();
                // A creator gets seven entries, all enabled, including delete, which no other role
                // sees.
                if ("team_creater".equals(my_team_role)) {
                    list.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19));
                    list.add(new MenuItemBean("删除团队", R.mipmap.contact_sc, 19));
                    list.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19));
                    list.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19));
                    list.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19));
                    list.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19));
                    list.add(new MenuItemBean("修改入团默认权限", R.mipmap.team_role_qx, 19));
                } else if ("team_manager".equals(my_team_role) || "team_member".equals(my_team_role)) {
                    list.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19, true));
                    list.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19, true));
                    list.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19, true));
                    list.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19, true));
                    list.add(new MenuItemBean("修改入团默认权限", R.mipmap.team_role_qx, 19, true));
                    list.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19, true));
                    list.add(new MenuItemBean("退出团队", R.mipmap.contact_tc, 19));
                } else {
                    return;
                }
                DialogUtil.ShowTeamMenuBottomDialog(activity, list, new DialogUtil.MenuCallBack() {
                    @Override
                    public void onSelectData(MenuItemBean data) {
                        // Tapping a disabled entry opens a no-permission dialog whose button
                        // reopens this same screen for the team.
                        if (data.isDisable()) {
                            String msg = "";
                            // The message is chosen from the bean's own role field, not from
                            // my_team_role. A manager gets the creator-only wording, and any other
                            // role gets the creator-or-manager wording.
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
                            return;
                        }
                        switch (data.getContent()) {
                            case "邀请好友加入团队":
                            case "修改入团口令":
                                // The free-tier check blocks only the invite label. Choosing to
                                // change the join code opens the same dialog even for free users.
                                if (RoleCheckUtil.isFree()) {
                                    if ("邀请好友加入团队".equals(data.getContent())) {
                                        DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                        return;
                                    }
                                }
                                ResetTeamCodeDialog resetDialog = new ResetTeamCodeDialog(activity, contactBean);
                                resetDialog.show();
                                break;
                            case "解散团队":
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }

                                // Counts this team's notes across seven local tables, so the
                                // disband dialog is only needed when some note data exists.
                                long ordinaryCount = OrdinaryUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                long standByCount = StandByUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                long standByChildCount = StandByChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                long remindCount = RemindUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                long remindChildCount = RemindChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                long timeLineCount = TimeLineUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                long timeLineChildCount = TimeLineChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                // When every count is zero (counts of zero or below), the team is
                                // disbanded at once without any dialog. Otherwise a dialog lets
                                // the user choose between deleting and disbanding.
                                if (ordinaryCount <= 0 && standByCount <= 0 && standByChildCount <= 0 && remindCount <= 0
                                        && remindChildCount <= 0 && timeLineCount <= 0 && timeLineChildCount <= 0) {
                                    teamBreak(contactBean);
                                    return;
                                }
                                TeamDisbandDialog disbandDialog = new TeamDisbandDialog(activity, contactBean);
                                disbandDialog.setOnTeamOperationListener(new TeamDisbandDialog.OnTeamOperationListener() {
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
                                disbandDialog.show();
                                break;
                            // Delete reuses the count variables declared in the disband case and
                            // mirrors its flow. With no notes it deletes at once; otherwise it
                            // offers the same two choices through TeamDeleteDialog.
                            case "删除团队":
                                ordinaryCount = OrdinaryUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                standByCount = StandByUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                standByChildCount = StandByChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                remindCount = RemindUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                remindChildCount = RemindChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                timeLineCount = TimeLineUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                timeLineChildCount = TimeLineChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                                // As with disbanding, seven zero counts skip the dialog and call
                                // teamDelete directly.
                                if (ordinaryCount <= 0 && standByCount <= 0 && standByChildCount <= 0 && remindCount <= 0
                                        && remindChildCount <= 0 && timeLineCount <= 0 && timeLineChildCount <= 0) {
                                    teamDelete(contactBean);
                                    return;
                                }
                                TeamDeleteDialog deleteDialog = new TeamDeleteDialog(activity, contactBean);
                                deleteDialog.setOnTeamOperationListener(new TeamDeleteDialog.OnTeamOperationListener() {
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
                                deleteDialog.show();
                                break;
                            // Changing the default role is not checked against the free tier here,
                            // and neither is renaming.
                            case "修改入团默认权限":
                                UpdateTeamDefaultRoleDialog dialog = new UpdateTeamDefaultRoleDialog(activity, contactBean);
                                dialog.show();
                                break;
                            case "重命名":
                                RenameTeamDialog renameTeamDialog = new RenameTeamDialog(activity, contactBean);
                                renameTeamDialog.show();
                                break;
                            // Transfer is blocked for free-tier users and otherwise continues on a
                            // separate screen, keyed by team id.
                            case "转让团队":
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                                TeamTransferActivity.gotoActivity(activity, contactBean.getTeam_id());
                                break;
                            // Leaving needs a confirmation. On success the team's local model is
                            // removed, the change event is posted and this screen closes.
                            case "退出团队":
                                DialogUtil.showCommDialog(activity, "提示", "退出该团队后，你将无法再查看/编辑团队内的所有便签，确定退出吗？", new DialogUtil.OperateCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        TeamContactManagementHelper.getInstance().TeamLeave(contactBean, new TeamContactManagementHelper.TeamCallBack() {
                                            @Override
                                            public void onSuccess(ContactManagementBean bean) {
                                                ToastUtil.show("退出成功");
                                                // The bean passed to deleteModel is the one returned
                                                // by the server callback, not contactBean.
                                                ModelHelper.getInstance().deleteModel(bean);
                                                Event event = new Event();
                                                event.setWhat("team_date_change");
                                                EventBus.getDefault().post(event);
                                                finish();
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
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                break;
            // The sort menu opens anchored to the sort icon with the current filter. A chosen
            // value replaces vip and re-reads the list.
            case R.id.ivSort:
                DialogUtil.ShowTeamSortMenu(activity, binding.ivSort, vip, new DialogUtil.DataCallBack() {
                    @Override
                    public void onInputData(String data) {
                        vip = data;
                        ReadDatabaseData();
                    }

                    @Override
                    public void onDissMiss() {
                    }
                });
                break;
            // Batch mode switches the adapter into selection mode and swaps the top bar for the
            // check bar and the renewal button.
            case R.id.tvBath:
                adapter.setBath(true);
                adapter.notifyDataSetChanged();
                binding.rlCheck.setVisibility(View.VISIBLE);
                binding.rlTopLayout.setVisibility(View.GONE);
                binding.tvRenewal.setVisibility(View.VISIBLE);
                binding.tvBath.setVisibility(View.GONE);
                break;
            // Cancel undoes every visibility change made on entering batch mode and turns off
            // adapter selection.
            case R.id.tvCancel:
                adapter.setBath(false);
                adapter.notifyDataSetChanged();
                binding.rlCheck.setVisibility(View.GONE);
                binding.rlTopLayout.setVisibility(View.VISIBLE);
                binding.tvRenewal.setVisibility(View.GONE);
                binding.tvBath.setVisibility(View.VISIBLE);
                break;
            // Select-all only marks rows in the adapter. Acting on the selection is left to the
            // renewal button.
            case R.id.ivCheckAll:
                adapter.selectAll(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Disbands the team on the server. On success it removes the local model, announces the change
     * and closes this screen. On failure it only shows the server message.
     */
    private void teamBreak(ContactManagementBean bean) {
        TeamContactManagementHelper.getInstance().TeamBreak(bean, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean bean) {
                ToastUtil.show("解散成功");
                ModelHelper.getInstance().deleteModel(bean);
                Event event = new Event();
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
                // The posted event also reaches this activity's own subscriber before finish.
                finish();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Deletes the team on the server, with the same success steps as teamBreak apart from the
     * toast text.
     */
    private void teamDelete(ContactManagementBean bean) {
        TeamContactManagementHelper.getInstance().TeamDelete(bean, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean bean) {
                ToastUtil.show("删除成功");
                ModelHelper.getInstance().deleteModel(bean);
                Event event = new Event();
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Runs on the main thread for both change events posted by this screen and those posted
     * elsewhere, updating the title and list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event message) {
        if (message == null) {
            return;
        }
        String type = message.getWhat();
        if ("team_date_change".equals(message.getWhat())) {
            // The team is reloaded from the local database by id. If the row is gone, the screen
            // shows a toast and closes instead of rendering stale data.
            ContactManagementBean bean = ContactManagementUtils.getInstance().selectTeamId(contactBean.getTeam_id());
            if (bean == null) {
                ToastUtil.show("团队数据不存在");
                finish();
                return;
            }
            // Replacing contactBean keeps the titles and later dialogs in step with renames or
            // role changes saved elsewhere.
            contactBean = bean;
            binding.tvTitle.setText(contactBean.getTeam_name());
            binding.tvCheckTitle.setText(contactBean.getTeam_name());

            ReadDatabaseData();
        }
        // A successful VIP renewal only needs the member list re-read.
        if (EventKeyUtils.vip_renew_succeed.equals(type)) {
            ReadDatabaseData();
        }
    }

    /**
     * Unregisters the subscription made in onCreate, which runs even when onCreate finished early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
