/*
 * Shows a team's detail screen that lists only the signed-in user, built from locally stored
 * profile values. onCreate parses the team passed in the launch intent, binds the layout,
 * configures the list adapter and loads data. getHttpData waits for the role sync callback before
 * rebuilding the shared mData list that the adapter displays. Header and row clicks build
 * role-dependent bottom-sheet menus through DialogUtil. The my_team_role field is shared between
 * the row menu in initView and the header menu in onClick.
 */
package com.solbeto.aiyanote.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.adapter.ContactManagementDetailsAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.databinding.ActivityContactManagerMentMyselfDetailsLayoutBinding;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.RenameTeamDialog;
import com.solbeto.aiyanote.view.ResetTeamCodeDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description :   个人通讯录详情
 */
public class ContactManagementMyselfDetailsActivity extends BaseActivity {

    private ActivityContactManagerMentMyselfDetailsLayoutBinding binding;
    private ContactManagementDetailsAdapter adapter;
    /**
     * Parsed from the intent in getBundle. initView reads its team name, and the rename dialog
     * receives it.
     */
    private ContactManagementBean contactBean;
    private int limit = 1000;
    private String cursor = "";
    /**
     * Backing list handed to the adapter by reference. getHttpData mutates it in place and then
     * calls notifyDataSetChanged instead of replacing the list.
     */
    private List<CrewBean> mData = new ArrayList<>();
    private String order_by = "default";
    private String vip = "all";

    /**
     * Starts empty and is only assigned in the header menu branch of onClick. The row menu reads
     * whatever value that branch last left here.
     */
    private String my_team_role = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, because initView reads contactBean to set both title views.
        getBundle();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_manager_ment_myself_details_layout);
        binding.setContactManagementDetails(this);

        initView();

    }

    private void initView() {

        // The adapter keeps mData itself, so later clear/add calls on the field become visible
        // after a notify.
        adapter = new ContactManagementDetailsAdapter(activity, mData);
        adapter.setContactManagementType(1);
        binding.rvManagement.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvManagement.setAdapter(adapter);
        // Clicks on a row's tvDetails open that member's details by user id. Clicks on ivMenu
        // build a menu from the viewer's role and the row's role.
        adapter.setOnItemClickListener(new ContactManagementDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CrewBean data) {
                switch (view.getId()) {
                    case R.id.tvDetails:
                        TeamDetailsActivity.gotoActivity(activity, data.getUser_id());
                        break;
                    case R.id.ivMenu:
                        //团队创建者可以有移除成员，邀请好友的权限
                        List<MenuItemBean> menuItems = new ArrayList<>();
                        // The creator gets demote/remove for a manager row and promote/remove for
                        // a member row. Any other row role, such as another creator, returns
                        // without showing a menu.
                        if ("team_creater".equals(my_team_role)) {
                            if ("team_manager".equals(data.getTeam_role())) {
                                menuItems.add(new MenuItemBean("设为普通团员", R.mipmap.contact_yg_1, 19));
                                menuItems.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                            } else if ("team_member".equals(data.getTeam_role())) {
                                menuItems.add(new MenuItemBean("设为管理员", R.mipmap.contact_yg_1, 19));
                                menuItems.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                            } else {
                                return;
                            }
                        } else {
                            // When my_team_role is neither creator nor manager, for example still
                            // empty, no item is added and an empty list reaches the dialog.
                            if ("team_manager".equals(my_team_role)) {
                                if ("team_manager".equals(data.getTeam_role())) {
                                    // The trailing true marks the item disabled, so choosing it
                                    // only shows the creator-only toast. A manager can see but not
                                    // use the demotion of another manager.
                                    menuItems.add(new MenuItemBean("设为普通团员", R.mipmap.contact_yg_1, 19, true));
                                    menuItems.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                                } else if ("team_member".equals(data.getTeam_role())) {
                                    menuItems.add(new MenuItemBean("设为管理员", R.mipmap.contact_yg_1, 19));
                                    menuItems.add(new MenuItemBean("移出团队", R.mipmap.contact_yc, 19));
                                } else {
                                    return;
                                }
                            }
                        }


                        DialogUtil.ShowTeamMenuBottomDialog(activity, menuItems, new DialogUtil.MenuCallBack() {
                            @Override
                            public void onSelectData(MenuItemBean menuItemBean) {
                                // Only disabled items are acted on here; choosing an enabled row
                                // item does nothing further in this callback.
                                if (menuItemBean.isDisable()) {
                                    ToastUtil.show("仅团队创建者有此操作权限");
                                    return;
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
            public void onChecked(boolean isChecked, boolean isAddOrRemove) {

            }
        });

        // Both the normal title and the batch-mode title show the same team name.
        binding.tvTitle.setText(contactBean.getTeam_name());
        binding.tvCheckTitle.setText(contactBean.getTeam_name());
        initLayout();
        getHttpData(false);
    }

    /**
     * isLoadMore is passed by the load-more listener but is not read here. Every call rebuilds the
     * list the same way.
     */
    private void getHttpData(boolean isLoadMore) {
        UserMessageHelper.getInstance().SyncRole(new CommonCallBack() {
            @Override
            public void onSuccess() {
                // The list is cleared on each successful sync, so repeated calls never stack
                // copies of the user.
                if (!mData.isEmpty()) {
                    mData.clear();
                }
                // The only row is synthesized from SharedPreferences rather than from a server
                // list. After success mData holds exactly one entry.
                CrewBean data = new CrewBean();
                data.setAvatar(SPUtil.getString(KeyUtil.avatar));
                data.setUsername(SPUtil.getString(KeyUtil.username));
                data.setUser_role(SPUtil.getString(KeyUtil.role));
                // expire_at is stored as a string and must hold a decimal number. Long.parseLong
                // throws NumberFormatException on anything else, including an empty string.
                data.setVip_expire_at(Long.parseLong(SPUtil.getString(KeyUtil.expire_at)));
                data.setRemaining_vip_days(SPUtil.getInt(KeyUtil.remaining_vip_days));
                data.setNickname(SPUtil.getString(KeyUtil.nickname));
                mData.add(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                // On failure mData is left as it was, so a previous single-user row stays visible.
                ToastUtil.show(msg);
            }
        });
    }

    private void initLayout() {
        // Pull-to-refresh and load-more are both switched off. The listener below is attached but
        // cannot be triggered by the user while load-more stays disabled.
        binding.smartRefresh.setEnableRefresh(false);
        //通过内容设置隐藏顶部布局
        binding.etSearch.setVisibility(View.GONE);
        binding.ivSort.setVisibility(View.GONE);
        binding.ivMenu.setVisibility(View.GONE);
        binding.tvBath.setVisibility(View.GONE);
        //隐藏记录
        binding.tvRoleNote.setVisibility(View.GONE);
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getHttpData(true);
            }
        });
    }

    /**
     * 获取传参的内容
     */
    private void getBundle() {
        // With no extras at all this returns quietly and leaves contactBean null, unlike the
        // missing-key case below, which toasts and finishes.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (!bundle.containsKey("contactManagementBean")) {
            ToastUtil.show("数据获取错误");
            finish();
            return;
        }
        // The bean travels as a JSON string written by gotoActivity with fastjson and is read back
        // with JsonUtil. A string that fails to parse yields null and takes the error path.
        String data = bundle.getString("contactManagementBean");
        contactBean = JsonUtil.getBean(data, ContactManagementBean.class);
        if (contactBean == null) {
            ToastUtil.show("数据获取错误");
            finish();
        }
    }

    /**
     * ContactManagementType is put into the intent but getBundle does not read it. Only the
     * serialized bean is consumed by this screen.
     */
    public static void gotoActivity(Activity mActivity, int ContactManagementType, ContactManagementBean data) {
        Intent intent = new Intent(mActivity, ContactManagementMyselfDetailsActivity.class);
        intent.putExtra("ContactManagementType", ContactManagementType);
        intent.putExtra("contactManagementBean", JSONObject.toJSONString(data));
        mActivity.startActivity(intent);
    }

    /**
     * Handles clicks by view id for the bound layout. The batch cases toggle the adapter's
     * selection mode and swap the header rows.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving batch mode reverses every visibility change made by tvBath: rlCheck hidden,
            // rlTopLayout shown, tvRenewal hidden.
            case R.id.tvCancel:
                adapter.setBath(false);
                adapter.notifyDataSetChanged();
                binding.rlCheck.setVisibility(View.GONE);
                binding.rlTopLayout.setVisibility(View.VISIBLE);
                binding.tvRenewal.setVisibility(View.GONE);
                break;
            case R.id.ivCheckAll:
                // selectAll only changes adapter state, so the explicit notify is what redraws the
                // check boxes.
                adapter.selectAll(true);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvBath:
                adapter.setBath(true);
                adapter.notifyDataSetChanged();
                binding.rlCheck.setVisibility(View.VISIBLE);
                binding.rlTopLayout.setVisibility(View.GONE);
                binding.tvRenewal.setVisibility(View.VISIBLE);
                break;
            //菜单
            case R.id.ivMenu:
                //通过团队成员的权限来判断
                //判断团队成员权限
                my_team_role = "team_creater";
                // Because my_team_role is assigned just above, the creator branch always runs
                // here. The assignment also persists, so later row menus use creator rules.
                List<MenuItemBean> menuItems = new ArrayList<>();
                //默认是团队创建者权限
                if ("team_creater".equals(my_team_role)) {
                    menuItems.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19));
                    menuItems.add(new MenuItemBean("删除团队", R.mipmap.contact_sc, 19));
                    menuItems.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19));
                    menuItems.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19));
                    menuItems.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19));
                    menuItems.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19));
                } else if ("team_manager".equals(my_team_role) || "team_member".equals(my_team_role)) {
                    // For managers and members, invite and rename are added as disabled items, and
                    // only leaving the team is enabled.
                    menuItems.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19, true));
                    menuItems.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19, true));
                    menuItems.add(new MenuItemBean("退出团队", R.mipmap.contact_tc, 19));
                } else {
                    return;
                }
                DialogUtil.ShowTeamMenuBottomDialog(activity, menuItems, new DialogUtil.MenuCallBack() {
                    @Override
                    public void onSelectData(MenuItemBean menuItemBean) {
                        // Disabled items stop here with the creator-only toast, before any label
                        // is matched.
                        if (menuItemBean.isDisable()) {
                            ToastUtil.show("仅团队创建者有此操作权限");
                            return;
                        }
                        // Dispatch is by label text, so each case must match exactly a string
                        // added to menuItems above.
                        switch (menuItemBean.getContent()) {
                            case "退出团队":
                                break;
                            case "修改入团口令":
                            case "邀请好友加入团队":
                                // A fresh bean with an 8-character random name and an 18-character
                                // random code is shown in the reset dialog. The current
                                // contactBean is not passed for these two labels.
                                ContactManagementBean bean = new ContactManagementBean();
                                bean.setTeam_name(Util.getRandomString(8));
                                bean.setTeam_code(Util.getRandomString(18));
                                new ResetTeamCodeDialog(activity, bean).show();
                                break;
                            case "删除团队":
                                // The confirmation dialog is shown, but both of its callbacks are
                                // empty, so confirming or cancelling leaves the data unchanged.
                                DialogUtil.showCommDialog(activity, "提示", "删除该团队，将会同时删除该团队下所有便签，确定删除吗？", new DialogUtil.OperateCallBack() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                                break;
                            case "解散团队":
                                // Same pattern as the delete case: only the message differs, and
                                // both outcomes currently do nothing.
                                DialogUtil.showCommDialog(activity, "提示", "解散该团队，该团队下所有便签将被转移至“个人-未分类”，确定解散吗？", new DialogUtil.OperateCallBack() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                                break;
                            case "转让团队":
                                break;
                            case "重命名":
                                // The dialog receives the team bean itself, not a copy made here.
                                RenameTeamDialog renameDialog = new RenameTeamDialog(activity, contactBean);
                                renameDialog.show();
                                break;
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                break;
            // The current vip filter is passed to the sort menu so it can show the active choice.
            // Selecting a value stores it and reloads.
            case R.id.ivSort:
                //分类
                DialogUtil.ShowTeamSortMenu(activity, binding.ivSort, vip, new DialogUtil.DataCallBack() {
                    @Override
                    public void onInputData(String data) {
                        // vip is updated, but getHttpData does not read it, so the reload rebuilds
                        // the same single-user list.
                        vip = data;
                        getHttpData(false);
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });

                break;
        }
    }


}
