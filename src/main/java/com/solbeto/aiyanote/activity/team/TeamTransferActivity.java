/*
 * Lets the user pick a team member to receive ownership of the team given by team_id. The screen
 * first syncs all teams from the server and, on success, reads that team's crew rows from the
 * local database, filtered by the search box when it has text. It drops the creator row before
 * handing the rest to the adapter. Confirming sends the transfer for the member the adapter has
 * selected. On success it posts "team_date_change" so listening screens reload, then closes.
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
import com.solbeto.aiyanote.adapter.TeamTransferAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.databinding.ActvityTeamTransferLayoutBinding;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamTransferActivity extends BaseActivity {
    private ActvityTeamTransferLayoutBinding binding;
    private String team_id = "";
    private TeamTransferAdapter adapter;
    private List<CrewBean> mData = new ArrayList<>();
    /**
     * Filter value passed to both crew queries; "all" is the only value set here.
     */
    private String vip = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        setStatusBarColor(activity.getResources().getColor(R.color.td_add_title_color));
        binding = DataBindingUtil.setContentView(this, R.layout.actvity_team_transfer_layout);
        binding.setTeam(this);
        // The adapter receives mData and team_id as they stand at this point, so getBundle must
        // run first.
        adapter = new TeamTransferAdapter(activity, mData, team_id);
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvRecycle.setAdapter(adapter);
        // Both gestures are disabled, so the listeners below fire only if they are re-enabled. The
        // list is loaded once by the call that follows.
        binding.srRefresh.setEnableLoadMore(false);
        binding.srRefresh.setEnableRefresh(false);
        getHttpData();
        binding.srRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
        binding.srRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
    }

    private void getHttpData() {
        // The server result is not used directly; success only triggers the database read.
        ContactManagementSyncUtil.getInstance().getAllTeams(new ContactManagementSyncUtil.AllTeamCallBack() {
            @Override
            public void onSuccess(List<ContactManagementBean> teamBeans) {
                ReadDatabaseData();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void ReadDatabaseData() {
        List<CrewBean> list = new ArrayList<>();
        // A search box that is blank after trimming lists the whole team; otherwise the trimmed
        // text is passed as the search term.
        if (StringUtils.isNull(binding.etSearch.getText().toString().trim())) {
            list = CrewUtils.getInstance().selectByTeamId(team_id, vip);
        } else {
            list = CrewUtils.getInstance().searchByTeamId(team_id, vip,
                    binding.etSearch.getText().toString().trim());
        }
        if (!mData.isEmpty()) {
            mData.clear();
        }
        List<CrewBean> crewBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Skips the creator row, so the current creator never appears as a transfer target.
            if (!"team_creater".equals(list.get(i).getTeam_role()))
                crewBeans.add(list.get(i));
        }
        mData.addAll(crewBeans);
        adapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivConfirm:
                // Uses whatever member the adapter currently has selected. The event lets
                // subscribed screens, such as the team details screen, reload before this one
                // finishes.
                TeamContactManagementHelper.getInstance().TeamTransfer(team_id, adapter.getSelect_crew_id(), new TeamContactManagementHelper.TeamCallBack() {
                    @Override
                    public void onSuccess(ContactManagementBean teamBean1) {
                        ToastUtil.show("转让成功");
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
                break;
            default:
                break;
        }
    }

    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // finish() only schedules closing, so onCreate still continues with team_id left empty.
        if (!extras.containsKey("team_id")) {
            ToastUtil.show("数据获取错误");
            finish();
            return;
        }
        team_id = extras.getString("team_id");
    }

    /**
     * Stores the id under the "team_id" extra, which getBundle requires.
     */
    public static void gotoActivity(Activity activity, String mTeamId) {
        Intent intent = new Intent(activity, TeamTransferActivity.class);
        intent.putExtra("team_id", mTeamId);
        activity.startActivity(intent);
    }
}
