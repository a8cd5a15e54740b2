/*
 * Shows one member's profile and, for each team that member belongs to, a row whose operate button
 * opens an action menu that depends on roles. The member's crew rows are read from the local
 * database by user id. The first row fills the header, and each row gets its matching team record
 * in a parallel list that the adapter reads. Menu actions call the team helper to remove the
 * member or change their role. On success they post a "team_date_change" event, which this same
 * activity receives to reload the rows and the header. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.solbeto.aiyanote.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.adapter.TeamDetailsAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.databinding.ActivityTeamDetailsLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.http.team.TeamCrewManagementHelper;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamDetailsActivity extends BaseActivity {
    private ActivityTeamDetailsLayoutBinding binding;
    /**
     * Member whose rows are shown. It stays empty when the intent carries no extras, and the
     * database lookup then runs with the empty id.
     */
    private String user_id = "";
    /**
     * Set by ReadDatabaseData to the first crew row, which fills the header. The click listener
     * uses its own crewBean parameter, not this field.
     */
    private CrewBean crewBean;
    /**
     * One crew row per team this member is in. The adapter holds this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<CrewBean> crewBeans = new ArrayList<>();
    private TeamDetailsAdapter adapter;
    /**
     * Parallel to crewBeans: entry i is the team record for crewBeans.get(i).getTeam_id(). The
     * adapter also holds this list.
     */
    private List<ContactManagementBean> teamBeans = new ArrayList<>();

    /**
     * Stores the id under the "user_id" extra, which getBundle reads back.
     */
    public static void gotoActivity(Activity activity, String mTeamId) {
        Intent intent = new Intent(activity, TeamDetailsActivity.class);
        intent.putExtra("user_id", mTeamId);
        activity.startActivity(intent);
    }

    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        user_id = extras.getString("user_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any data loads lets the change events posted by this screen's own
        // actions reach onMessageEvent.
        EventBus.getDefault().register(this);
        // Must run before initView, because initView queries crew rows by user_id.
        getBundle();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_details_layout);
        binding.setTeamDetails(this);
        setStatusBarColor(getResources().getColor(R.color.td_content));
        initView();
    }

    private void initView() {
        if (!crewBeans.isEmpty()) {
            crewBeans.clear();
        }
        crewBeans.addAll(CrewUtils.getInstance().selectUserId(user_id));
        // The adapter keeps both list references, so later refills only need notifyDataSetChanged.
        adapter = new TeamDetailsAdapter(activity, crewBeans, teamBeans);
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new TeamDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ContactManagementBean teamBean, CrewBean crewBean) {
                // Only the operate icon opens a menu; other clicks reported by the adapter are
                // ignored.
                if (v.getId() == R.id.ivOperate) {
                    List<MenuItemBean> list = new ArrayList<>();
                    // The menu depends on the viewer's role in this row's team and on the member's
                    // role there. If the viewer is a creator, the role toggle is enabled; if a
                    // manager, it is marked disabled; in both cases a removal item follows. A
                    // member role other than manager or ordinary member returns early with no
                    // menu.
                    if ("team_creater".equals(teamBean.getMy_team_role())) {
                        if ("team_manager".equals(crewBean.getTeam_role())) {
                            list.add(new MenuItemBean("设为普通团员", R.mipmap.contact_yg_1, 19));
                            list.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                        } else if ("team_member".equals(crewBean.getTeam_role())) {
                            list.add(new MenuItemBean("设为管理员", R.mipmap.contact_yg_1, 19));
                            list.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                        } else {
                            return;
                        }
                    } else if ("team_manager".equals(teamBean.getMy_team_role())) {
                        if ("team_manager".equals(crewBean.getTeam_role())) {
                            // The trailing true marks the item disabled. Selecting it shows the
                            // permission dialog in onSelectData instead of calling the server.
                            list.add(new MenuItemBean("设为普通团员", R.mipmap.contact_yg_1, 19, true));
                            list.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                        } else if ("team_member".equals(crewBean.getTeam_role())) {
                            list.add(new MenuItemBean("设为管理员", R.mipmap.contact_yg_1, 19, true));
                            list.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                        } else {
                            return;
                        }
                    }
                    DialogUtil.ShowTeamMenuBottomDialog(activity, list, new DialogUtil.MenuCallBack() {
                        @Override
                        public void onSelectData(MenuItemBean menuItemBean) {
                            // Disabled items stop here. The dialog's view button reopens this
                            // screen for the same member's user id.
                            if (menuItemBean.isDisable()) {
                                CustomTeamErrorDialog customTeamErrorDialog = new CustomTeamErrorDialog(activity,
                                        "提示", "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作",
                                        "查看团队成员", new CustomTeamErrorDialog.CallBack() {
                                    @Override
                                    public void onView() {
                                        gotoActivity(activity, crewBean.getUser_id());
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                customTeamErrorDialog.show();
                                return;
                            }
                            // Dispatches on the label text, so each case must match a label added
                            // above exactly. The removal label goes to RemoveCrew, and both role
                            // labels share one branch.
                            switch (menuItemBean.getContent()) {
                                case "移出团队":
                                    // Free-tier accounts get the membership dialog, and no request
                                    // is sent.
                                    if (RoleCheckUtil.isFree()) {
                                        DialogUtil.showVipProblemDialog(activity, getResources().getString(R.string.vip_expire_join_team_title_string));
                                        return;
                                    }
                                    TeamCrewManagementHelper.getInstance().RemoveCrew(crewBean, new TeamCrewManagementHelper.CrewCallBack() {
                                        @Override
                                        public void onSuccess(CrewBean crewBean1) {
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
                                    break;
                                case "设为管理员":
                                case "设为普通团员":
                                    if (RoleCheckUtil.isFree()) {
                                        DialogUtil.showVipProblemDialog(activity, getResources().getString(R.string.vip_expire_join_team_title_string));
                                        return;
                                    }
                                    String role;
                                    // The demote label maps to "team_member"; the only other label
                                    // reaching this branch, the promote one, maps to
                                    // "team_manager".
                                    if (menuItemBean.getContent().equals("设为普通团员")) {
                                        role = "team_member";
                                    } else {
                                        role = "team_manager";
                                    }
                                    TeamCrewManagementHelper.getInstance().ModifyCrewRole(crewBean, role,
                                            new TeamCrewManagementHelper.CrewCallBack() {
                                                @Override
                                                public void onSuccess(CrewBean crewBean1) {
                                                    ToastUtil.show("修改成功");
                                                    Event event = new Event();
                                                    event.setWhat("team_date_change");
                                                    EventBus.getDefault().post(event);
                                                }

                                                @Override
                                                public void onFailed(String msg) {
                                                    ToastUtil.show(msg);
                                                }
                                            });
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
            }
        });
        // First fill of the header and team list from the rows loaded above.
        ReadDatabaseData();
    }

    /**
     * Fills the header from the first crew row and rebuilds teamBeans from crewBeans, then
     * refreshes the adapter. With no rows it shows a toast and closes the screen.
     */
    private void ReadDatabaseData() {
        if (!crewBeans.isEmpty()) {
            crewBean = crewBeans.get(0);
            ImageViewAdapter.setHeadSrc(binding.ivAvatar, crewBean.getAvatar());
            // Falls back to the role name when the nickname is empty.
            binding.tvName.setText(StringUtils.isNull(crewBean.getNickname()) ? crewBean.get_user_role_name() :
                    crewBean.getNickname());
            // Caps the name width at the screen width minus 170 dp. For example, a 1080 px screen
            // at density 3 gives 1080 - 510 = 570 px.
            int width = ScreenUtils.getScreenWidth(activity) - Util.dp2px(170);
            binding.tvName.setMaxWidth(width);
            binding.tvPhone.setText(crewBean.get_user_role_name());
            // Any user_role containing "vip" shows the VIP badge; every other role shows the free
            // badge.
            if (crewBean.getUser_role().contains("vip")) {
                binding.ivVipIcon.setImageResource(R.mipmap.main_vip);
            } else {
                binding.ivVipIcon.setImageResource(R.mipmap.main_mf);
            }
            if (!teamBeans.isEmpty()) {
                teamBeans.clear();
            }
            // One lookup per crew row keeps the two lists the same length and order, so index i in
            // both refers to the same team.
            for (int i = 0; i < crewBeans.size(); i++) {
                teamBeans.add(ContactManagementUtils.getInstance().selectTeamId(crewBeans.get(i).getTeam_id()));
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("没有该团队成员数据");
            // Also reached after a reload once the member has no crew rows left, for example after
            // removal from their last team.
            finish();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRenewal:
                // Passes every team row of this member to the renewal helper as an array.
                TeamCrewManagementHelper.getInstance().RenewalCrew(this, crewBeans.toArray(new CrewBean[0]));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views. For the team change event it reloads
     * crewBeans by user_id and reruns ReadDatabaseData; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        if ("team_date_change".equals(event.getWhat())) {
            crewBeans.clear();
            crewBeans.addAll(CrewUtils.getInstance().selectUserId(user_id));
            ReadDatabaseData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
