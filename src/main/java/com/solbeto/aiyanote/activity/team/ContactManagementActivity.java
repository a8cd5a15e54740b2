/*
 * Shows the user's contact groups as a grouped list: a fixed "all contacts" entry first, then the
 * teams the user belongs to. getHttpData asks ContactManagementSyncUtil for the teams, and
 * SyncData rebuilds mData from the result and refreshes the adapter. On a network failure, and on
 * the team-change and sync-complete bus events, the teams are read from the local database through
 * LoadLocalData instead. A tapped entry opens the details flow with a type chosen from its team
 * id, and the top menu offers creating or joining a team unless the role check reports a free
 * account.
 */
package com.solbeto.aiyanote.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.WebActivity;
import com.solbeto.aiyanote.adapter.ContactManagementAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.ContactManagementGroupBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.databinding.ActivityContactManagerMentLayoutBinding;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CreateTeamDialog;
import com.solbeto.aiyanote.view.JoinTeamDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactManagementActivity extends BaseActivity {
    private ActivityContactManagerMentLayoutBinding binding;
    /**
     * Passed to the adapter at creation. SyncData clears and refills this same list instead of
     * assigning a new one, then calls notifyDataChanged.
     */
    private List<ContactManagementGroupBean> mData = new ArrayList<>();
    private ContactManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events reach only a screen that
        // has not been destroyed.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_manager_ment_layout);
        binding.setContactManagement(this);

        adapter = new ContactManagementAdapter(activity, mData);
        binding.rvManagement.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvManagement.setAdapter(adapter);
        // The 10 dp spacings are converted with Util.dp2px so group spacing scales with screen
        // density.
        GroupedLinearItemDecoration itemDecoration = new GroupedLinearItemDecoration(adapter, Util.dp2px(activity, 10),
                null, 0, null, Util.dp2px(activity, 10), null);
        binding.rvManagement.addItemDecoration(itemDecoration);
        adapter.showEmptyView(false);
        adapter.setOnItemClickListener(new ContactManagementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContactManagementBean bean) {
                // The id "all" is the synthetic entry that SyncData adds, which maps to type 0.
                // The id "user" maps to type 1, and every real team id maps to type 2.
                // ContactManagementDetailsActivity.gotoActivity routes types 1 and 2 to other
                // screens.
                if ("all".equals(bean.getTeam_id())) {
                    ContactManagementDetailsActivity.gotoActivity(activity, 0, bean);
                } else if ("user".equals(bean.getTeam_id())) {
                    ContactManagementDetailsActivity.gotoActivity(activity, 1, bean);
                } else {
                    ContactManagementDetailsActivity.gotoActivity(activity, 2, bean);
                }
            }
        });

        binding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
        // Initial load on opening, made without a pull gesture. That is why the callbacks check
        // isRefreshing before finishing the refresh.
        getHttpData();
    }

    /**
     * 获取联系人数据
     */
    private void getHttpData() {
        ContactManagementSyncUtil.getInstance().getAllTeams(new ContactManagementSyncUtil.AllTeamCallBack() {
            @Override
            public void onSuccess(List<ContactManagementBean> beans) {
                if (!mData.isEmpty()) {
                    mData.clear();
                }
                SyncData(beans);
                // finishRefresh(true) is called only when a pull gesture started this request, so
                // the load from onCreate leaves the refresh header alone.
                if (binding.srl.isRefreshing()) {
                    binding.srl.finishRefresh(true);
                }
            }

            @Override
            public void onFailed(String errorString) {
                // The error text is shown, then the list is rebuilt from cached teams so the
                // screen is not left empty.
                ToastUtil.show(errorString);
                LoadLocalData();
                if (binding.srl.isRefreshing()) {
                    binding.srl.finishRefresh(false);
                }
            }
        });
    }

    /**
     * 同步数据
     *
     * @param teamBeans
     */
    private void SyncData(List<ContactManagementBean> teamBeans) {
        // Always produces exactly two groups. Example: three teams in gives mData = [nameless
        // group with one "all" child, "所在团队联系人" group with three children].
        if (!mData.isEmpty()) {
            mData.clear();
        }

        ContactManagementGroupBean management1 = new ContactManagementGroupBean();
        management1.setName("");
        List<ContactManagementBean> crewBeans1 = new ArrayList<>();
        ContactManagementBean bean = new ContactManagementBean();
        bean.setTeam_id("all");
        bean.setTeam_name("全部联系人");
        crewBeans1.add(bean);
        // The nameless first group holds only the "all" entry and has no header title.
        management1.setBeans(crewBeans1);
        mData.add(management1);

        ContactManagementGroupBean management2 = new ContactManagementGroupBean();
        management2.setName("所在团队联系人");
        // The caller's list becomes the group's children directly. An empty list still yields the
        // second group with its title and no children.
        management2.setBeans(teamBeans);
        mData.add(management2);
        adapter.notifyDataChanged();
    }

    /**
     * 读取本地数据
     */
    private void LoadLocalData() {
        // Reads the team rows cached in the local database and feeds them through the same
        // grouping as a network result.
        List<ContactManagementBean> teamBeans = ContactManagementUtils.getInstance().selectAll();
        SyncData(teamBeans);
    }

    /**
     * Handles clicks by view id: the menu icon opens a two-item popup, and the learn link opens a
     * help page in WebActivity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMenu:
                List<CharSequence> menuItemList = new ArrayList<>();
                menuItemList.add(new SpannableStringBuilder().
                        append(SpanUtils.getImageAdaptiveSpannableString(activity, R.mipmap.contact_xj)).
                        append(" 创建新团队"));
                menuItemList.add(new SpannableStringBuilder().
                        append(SpanUtils.getImageAdaptiveSpannableString(activity, R.mipmap.contact_jr)).
                        append(" 加入团队"));
                // Menu item positions follow the order of menuItemList: 0 is create team, 1 is
                // join team.
                DialogUtil.ShowStorageBoxMenu(activity, binding.ivMenu, menuItemList, new DialogUtil.CallBack() {
                    @Override
                    public void onDissMiss() {

                    }

                    @Override
                    public void onSelectPosition(int position) {
                        switch (position) {
                            case 0:
                                // Free accounts get the VIP dialog instead of the create dialog.
                                // Both menu items use the same join-team title string.
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                } else {
                                    new CreateTeamDialog(activity).show();
                                }
                                break;
                            case 1:
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                } else {
                                    new JoinTeamDialog(activity).show();
                                }
                                break;
                        }
                    }
                });
                break;
            case R.id.tvLearn:
                WebActivity.gotoActivity(activity, "https://help.notes.example/userHelp/2026-04-25/60.html");
                break;
        }
    }

    /**
     * Starts this screen from the caller activity and passes no extras.
     */
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, ContactManagementActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Delivered on the main thread because it touches the adapter. Both handled event keys reload
     * only local data and make no network request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if ("team_date_change".equals(messageEvent.getWhat())) {
            LoadLocalData();
        }

        if (EventKeyUtils.synchronization_is_completed.equals(messageEvent.getWhat())) {
            LoadLocalData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
