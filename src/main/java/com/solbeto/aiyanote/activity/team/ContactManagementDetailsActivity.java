/*
 * Lists the crew members of one contact group and supports searching, VIP filtering, single and
 * batch renewal. The group arrives as a JSON extra. A network sync through
 * ContactManagementSyncUtil.getCrews runs first, and afterwards, success or failure,
 * ReadDatabaseData reads the crews from the local CrewUtils database. That read is filtered by the
 * vip value and the search text, and it moves the current user's row to the top. The same method
 * runs again after every search edit, filter change and VIP renewal event. When no search text is
 * set, it also refreshes the RenewalBeans snapshot that batch renewal maps selected user ids
 * against.
 */
package com.solbeto.aiyanote.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.databinding.ActivityContactManagerMentDetailsLayoutBinding;
import com.solbeto.aiyanote.http.team.TeamCrewManagementHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactManagementDetailsActivity extends BaseActivity {
    private ActivityContactManagerMentDetailsLayoutBinding binding;
    private ContactManagementDetailsAdapter adapter;
    private int limit = 1000;
    private String cursor = "";
    private List<CrewBean> mData = new ArrayList<>();
    private ContactManagementBean contactBean;
    private String order_by = "default";
    /**
     * Filter value passed to CrewUtils.selectByVip and searchByVip. It starts as "all" and is
     * replaced by whatever the sort menu returns.
     */
    private String vip = "all";
    /**
     * Team role of the current user, taken from the crew row matching the stored user id and this
     * team id. If no such row is found, the previous value is kept.
     */
    private String my_team_role = "";
    /**
     * Full list as of the last read with an empty search box. Batch renewal resolves selected user
     * ids against this list, so a selection still resolves while a search narrows mData.
     */
    private List<CrewBean> RenewalBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getBundle();
        // getBundle leaves contactBean null when the intent has no extras at all. This check stops
        // setup before binding to a missing bean.
        if (contactBean == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_manager_ment_details_layout);
        binding.setContactManagementDetails(this);
        initView();
    }

    private void initView() {
        KeyboardUtil.setupUI(binding.getRoot(), activity);
        adapter = new ContactManagementDetailsAdapter(activity, mData);
        adapter.setContactManagementType(0);
        binding.rvManagement.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvManagement.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContactManagementDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CrewBean bean) {
                int id = view.getId();
                if (id == R.id.tvDetails) {
                    TeamDetailsActivity.gotoActivity(activity , bean.getUser_id());
                } else if (id == R.id.tvRenewal) {
                    TeamCrewManagementHelper.getInstance().RenewalCrew(activity, bean);
                }
            }

            @Override
            public void onChecked(boolean isChecked, boolean isSelectAll) {
                // isSelectAll true means every row is checked: the icon switches to "deselect all"
                // and the tag to "not_all". The ivCheckAll click then reads that tag and passes
                // false, clearing the selection.
                if (isSelectAll) {
                    binding.ivCheckAll.setImageResource(R.mipmap.deselect_all_icon);
                    binding.ivCheckAll.setTag("not_all");
                } else {
                    binding.ivCheckAll.setImageResource(R.mipmap.check_all_icon);
                    binding.ivCheckAll.setTag("all");
                }
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a full database read and list rebuild, with no delay between
                // keystrokes.
                ReadDatabaseData();
            }
        });

        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
        binding.tvTitle.setText(contactBean.getTeam_name());
        binding.tvCheckTitle.setText(contactBean.getTeam_name());
        initLayout();
        // initLayout turns pull-to-refresh off, so this call is the network fetch made when the
        // screen opens.
        getHttpData();
    }

    /**
     * 读取数据
     */
    private void ReadDatabaseData() {
        List<CrewBean> crewBeans = new ArrayList<>();
        // An empty trimmed search returns every crew for the current vip filter. Any other text
        // goes through searchByVip with the same filter.
        if (StringUtils.isNull(binding.etSearch.getText().toString().trim())) {
            crewBeans = CrewUtils.getInstance().selectByVip(vip);
        } else {
            crewBeans = CrewUtils.getInstance().searchByVip(vip, binding.etSearch.getText().toString().trim());
        }
        CrewBean teamRole = CrewUtils.getInstance().selectUserId(SPUtil.getString(KeyUtil.user_id), contactBean.getTeam_id());
        if (teamRole != null) {
            my_team_role = teamRole.getTeam_role();
        }
        if (!mData.isEmpty()) {
            mData.clear();
        }
        // mData is filled in place rather than replaced, so the adapter, which was given mData at
        // creation, sees the new rows after notifyDataSetChanged.
        mData.addAll(crewBeans);
        int pos = -1;
        // Finds the first row whose user id equals the stored current user id. Example: current
        // user at index 3 of five rows; remove(3) followed by add(0, …) puts that row first and
        // keeps the others in their original order.
        for (int i = 0; i < mData.size(); i++) {
            CrewBean bean = mData.get(i);
            if (bean.getUser_id().equals(SPUtil.getString(KeyUtil.user_id))) {
                pos = i;
                break;
            }
        }


        if (pos != -1) {
            mData.add(0, mData.remove(pos));
        }

        // The renewal snapshot is updated only for an unfiltered read, so a search result never
        // shrinks the set that batch renewal draws from.
        if (StringUtils.isNull(binding.etSearch.getText().toString().trim())) {
            if (!RenewalBeans.isEmpty()) {
                RenewalBeans.clear();
            }
            RenewalBeans.addAll(mData);
        }
        // The role is set before notifying so rows render with the current user's role.
        adapter.setMy_team_role(my_team_role);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取联系人数据
     */
    private void getHttpData() {
        // onSuccess carries no data; the list is read back from the local database afterwards.
        ContactManagementSyncUtil.getInstance().getCrews(new ContactManagementSyncUtil.AllTeamCrewCallBack() {
            @Override
            public void onSuccess() {
                ReadDatabaseData();
                if (binding.smartRefresh.isRefreshing()) {
                    binding.smartRefresh.finishRefresh(true);
                }
            }

            @Override
            public void onFailed(String errorString) {
                ToastUtil.show(errorString);
                // Cached crews are still shown after a failed sync.
                ReadDatabaseData();
                binding.smartRefresh.finishRefresh(false);
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initLayout() {
        // Pull-to-refresh and load-more are both disabled. With limit set to 1000, the screen
        // shows the cached crew list as one page.
        binding.smartRefresh.setEnableRefresh(false);
        binding.etSearch.setVisibility(View.VISIBLE);
        binding.ivSort.setVisibility(View.VISIBLE);
        binding.ivMenu.setVisibility(View.GONE);
        binding.tvBath.setVisibility(View.VISIBLE);
        binding.tvRoleNote.setVisibility(View.GONE);
        binding.smartRefresh.setEnableLoadMore(false);
    }

    /**
     * 获取传递数据
     */
    private void getBundle() {
        // A missing bundle returns without finishing; onCreate handles the null contactBean that
        // results.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (!bundle.containsKey("contactManagementBean")) {
            ToastUtil.show("数据获取错误");
            finish();
            return;
        }
        // The bean arrives as the JSON string written by gotoActivity and is parsed back with
        // JsonUtil. A parse that yields null finishes the screen.
        contactBean = (ContactManagementBean) JsonUtil.getBean(bundle.getString("contactManagementBean"), ContactManagementBean.class);
        if (contactBean == null) {
            ToastUtil.show("数据获取错误");
            finish();
            return;
        }
    }

    /**
     * Type 1 opens ContactManagementMyselfDetailsActivity and type 2 opens
     * ContactManagementTeamDetailsActivity. Type 0 and any other value open this screen with the
     * bean serialized to JSON by fastjson.
     */
    public static void gotoActivity(Activity activity, int type, ContactManagementBean bean) {
        switch (type) {
            case 1:
                ContactManagementMyselfDetailsActivity.gotoActivity(activity, type, bean);
                break;
            case 2:
                ContactManagementTeamDetailsActivity.gotoActivity(activity, type, bean);
                break;
            default:
                Intent intent = new Intent(activity, ContactManagementDetailsActivity.class);
                intent.putExtra("ContactManagementType", type);
                intent.putExtra("contactManagementBean", JSONObject.toJSONString(bean));
                activity.startActivity(intent);
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBath://批量操作
                // Enters batch mode: rows show selection state, the check bar replaces the top
                // bar, and the renew button replaces the batch button. tvCancel reverses each of
                // these steps.
                adapter.setBath(true);
                adapter.notifyDataSetChanged();
                binding.rlCheck.setVisibility(View.VISIBLE);
                binding.rlTopLayout.setVisibility(View.GONE);
                binding.tvRenewal.setVisibility(View.VISIBLE);
                binding.tvBath.setVisibility(View.GONE);
                break;
            case R.id.tvCancel://取消
                adapter.setBath(false);
                adapter.notifyDataSetChanged();
                binding.rlCheck.setVisibility(View.GONE);
                binding.rlTopLayout.setVisibility(View.VISIBLE);
                binding.tvRenewal.setVisibility(View.GONE);
                binding.tvBath.setVisibility(View.VISIBLE);
                break;
            case R.id.ivCheckAll://全选
                // The tag set in onChecked decides the direction: "all" selects every row, any
                // other tag clears the selection.
                boolean check = "all".equals(binding.ivCheckAll.getTag());
                adapter.selectAll(check);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvRenewal://批量续费
                List<CrewBean> crewBeans = new ArrayList<>();
                // Keeps the snapshot's order and includes only beans whose user id is in the
                // adapter's selected set. Example: selected {u2, u5} with snapshot [u1, u2, u3,
                // u5] gives [u2, u5].
                for (int i = 0; i < RenewalBeans.size(); i++) {
                    if (adapter.getSelect_crews().contains(RenewalBeans.get(i).getUser_id())) {
                        crewBeans.add(RenewalBeans.get(i));
                    }
                }
                CrewBean[] crewBeans1 = crewBeans.toArray(new CrewBean[0]);
                TeamCrewManagementHelper.getInstance().RenewalCrew(activity, crewBeans1);
                break;
            case R.id.ivSort:
                // The current vip value is handed to the menu. The chosen value becomes the new
                // filter, and the list is re-read from the database.
                DialogUtil.ShowTeamSortMenu(activity, binding.ivSort, vip, new DialogUtil.DataCallBack() {
                    @Override
                    public void onDissMiss() {

                    }

                    @Override
                    public void onInputData(String data) {
                        vip = data;
                        ReadDatabaseData();
                    }
                });
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event messageEvent) {
        if (messageEvent == null) {
            return;
        }
        String str = messageEvent.getWhat();
        //VIP成功续费
        if (EventKeyUtils.vip_renew_succeed.equals(str)) {
            ReadDatabaseData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that was registered in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
