/*
 * Shows a team's crew list so the user can pick who gets a reminder, then returns the picks to the
 * calling screen. onCreate reads the team id, role and preselection string from the extras and
 * builds the adapter over the list field. onResume fetches crews every time, keeps all of them in
 * searchList and copies them into list for display. Typing a keyword rebuilds list from
 * searchList, the adapter reports selections into Chose, and submitting returns the selected crews
 * from searchList as JSON through setResult.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.AddTeamMangementAdapter;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.databinding.ActivityAddTeamLayoutBinding;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTeamActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddTeamLayoutBinding binding;
    /**
     * These are the rows currently shown. The list is changed in place and then
     * notifyDataSetChanged is called, instead of handing the adapter a new list.
     */
    private List<CrewBean> list = new ArrayList<>();
    /**
     * Holds the selection last reported by the adapter. It is read only on fetches after the
     * first, to restore which crews are checked.
     */
    private List<CrewBean> Chose = new ArrayList<>();
    /**
     * Holds every crew from the last successful fetch, whatever the keyword; both the search and
     * submit read from it.
     */
    private List<CrewBean> searchList = new ArrayList<>();
    private AddTeamMangementAdapter adapter;
    private String TeamId;
    /**
     * Stays false until the first successful fetch has been handled.
     */
    private boolean isLoaded = false;
    private String TeamJson;
    private String TeamRole;
    private static final int REQUEST_CODE = 1;
    /**
     * The preselection from the extras: either text containing "all", or text containing the user
     * ids to check.
     */
    private String chose;
    private String order_by = "default";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_add_team_layout);
        getBundle();
        initView();
    }

    private void initView() {
        adapter = new AddTeamMangementAdapter(activity, list, TeamRole);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(adapter);
        binding.etKeyWord.addTextChangedListener(textWatcher);
        binding.tvCheckAll.setOnClickListener(this);
        binding.tvUnCheckAll.setOnClickListener(this);
       // Chose is cleared before the reported data is added, so it holds only the latest reported
       // list, not a running total.
       adapter.setDataRefreshListener(new AddTeamMangementAdapter.DataRefreshListener() {
           @Override
           public void onDataSelect(List<CrewBean> data) {
                if (!Chose.isEmpty()){
                    Chose.clear();
                }
                Chose.addAll(data);
           }
           @Override
           public void onDataRefresh() {
           }
       });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            searchWord(s.toString());
        }
    };

    /**
     * Rebuilds list from a copy of searchList. Crews whose get_user_role_name value contains the
     * keyword come first, then crews that match only by nickname, and each crew appears at most
     * once by crew id. For example, with the keyword "li", a crew whose value is "lily" and
     * another whose nickname is "Ali" give two rows in that order; a crew matching both ways
     * appears once. The match is case-sensitive.
     */
    private void searchWord(String str) {
        List<CrewBean> lists = new ArrayList<>();
        // 始终在完整的成员列表中搜索
        lists.addAll(searchList);
        //先清除列表
        if (!list.isEmpty()) {
            list.clear();
        }

        List<CrewBean> usernameList = searchUsername(str, lists);
        List<CrewBean> nicknameList = searchNickname(str, lists);
        for (CrewBean crewBean : usernameList) {
            if (!isExist(crewBean.getCrew_id())) {
                list.add(crewBean);
            }
        }
        for (CrewBean crewBean : nicknameList) {
            if (!isExist(crewBean.getCrew_id())) {
                list.add(crewBean);
            }
        }
        // An empty keyword restores every crew in fetched order, replacing the match order built
        // above.
        if (TextUtils.isEmpty(str)) {
            if (!list.isEmpty()) {
                list.clear();
            }
            list.addAll(lists);
        }
        adapter.notifyDataSetChanged();
    }

    public List<CrewBean> searchUsername(String keyWord, List<CrewBean> list) {
        List<CrewBean> listSearch = new ArrayList<>();
        // Pattern.quote makes the keyword literal, so characters such as "." or "(" match
        // themselves instead of acting as regex syntax. find() then tests for the keyword anywhere
        // in the value.
        Pattern pattern = Pattern.compile(Pattern.quote(keyWord));
        for (int i = 0; i < list.size(); i++) {
            Matcher matcher1 = pattern.matcher(list.get(i).get_user_role_name());
            if (matcher1.find()) {
                listSearch.add(list.get(i));
            }
        }
        return listSearch;
    }

    public List<CrewBean> searchNickname(String keyWord, List<CrewBean> list) {
        List<CrewBean> listSearch = new ArrayList<>();
        // Runs the same literal substring test as searchUsername, but against the nickname.
        Pattern pattern = Pattern.compile(Pattern.quote(keyWord));
        for (int i = 0; i < list.size(); i++) {
            Matcher matcher1 = pattern.matcher(list.get(i).getNickname());
            if (matcher1.find()) {
                listSearch.add(list.get(i));
            }
        }
        return listSearch;
    }

    /**
     * Looks in list, not searchList, and compares crew ids, so the nickname pass cannot add a crew
     * the username pass already added.
     */
    private boolean isExist(String str) {
        boolean flag = false;
        for (CrewBean crewBean : list) {
            if (str.equals(crewBean.getCrew_id())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Any text containing "all" checks every crew. Otherwise the result is a plain substring test
     * of the user id against chose, without splitting chose into separate ids.
     */
    private boolean isExistRemindId(String str){
        if (chose.contains("all")){
            return true;
        }
        return chose.contains(str)?true:false;
    }

    /**
     * Unlike isExist, this compares user ids and looks in Chose.
     */
    private boolean isExistId(String str){
        boolean flag = false;
        for (CrewBean crewBean : Chose) {
            if (str.equals(crewBean.getUser_id())) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list after returning from another screen. Because
        // isLoaded is true by then, later fetches restore checks from Chose.
        getTeamCrews();
    }

    private void getTeamCrews() {
        // With no network the content is hidden behind the network layout and no fetch is made, so
        // searchList and list keep their earlier contents.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            ToastUtil.show("未检测到网络连接！");
            binding.contentLayout.setVisibility(View.GONE);
            binding.NetLayout.setVisibility(View.VISIBLE);
            return;
        }
        ContactManagementSyncUtil.getInstance().getTeamCrews(TeamId, new ContactManagementSyncUtil.TeamCrewCallBack() {
            @Override
            public void onSuccess(List<CrewBean> crews, String upgrade, String team) {
                if (!searchList.isEmpty()){
                    searchList.clear();
                }
                for (int i = 0; i < crews.size(); i++) {
                    // On the first fetch the checks come from the chose extra; after that they
                    // come from the crews last reported by the adapter, matched by user id.
                    if (!isLoaded) {
                        if (isExistRemindId(crews.get(i).getUser_id())){
                            crews.get(i).setSelect(true);
                        }
                    } else {
                        if (isExistId(crews.get(i).getUser_id())){
                            crews.get(i).setSelect(true);
                        }
                    }
                    searchList.add(crews.get(i));
                }
                if (!list.isEmpty()){
                    list.clear();
                }
                // list is filled with every fetched crew. The keyword search runs again only from
                // afterTextChanged.
                list.addAll(searchList);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.NetLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                if (!isLoaded) {
                    isLoaded = true;
                }
            }
            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        TeamId = bundle.getString("TeamId");
        TeamRole = bundle.getString("Role");
        chose = StringUtils.isNull(bundle.getString("chose"))?"":bundle.getString("chose");
    }

    /**
     * Puts the team id and role under the keys getBundle reads; no preselection extra is added
     * here.
     */
    public static void gotoActivity(Activity activity, String TeamId, String role) {
        Intent intent = new Intent(activity, AddTeamActivity.class);
        intent.putExtra("TeamId", TeamId);
        intent.putExtra("Role", role);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSync:
                getTeamCrews();
                break;
            // Check all and uncheck all change only the rows in list. With a keyword active,
            // hidden crews keep their state, yet submit still reads all of searchList.
            case R.id.tvCheckAll:
                for (CrewBean crewBean : list) {
                    crewBean.setSelect(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvUnCheckAll:
                for (CrewBean crewBean : list) {
                    crewBean.setSelect(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvSubmit:
                List<CrewBean> listSubmit = new ArrayList<>();
                boolean isChose = false;
                // All crews in searchList count, so rows hidden by a keyword are still included
                // in the submission and the counts below.
                for (CrewBean crewBean : searchList) {
                    if (crewBean.isSelect()) {
                        listSubmit.add(crewBean);
                        isChose = true;
                    }
                }
                if (!isChose) {
                    ToastUtil.show("请选择提醒对象");
                    return;
                }
                // fastjson serializes each selected CrewBean whole into a JSON array string, which
                // is sent under the key remind_user_ids.
                String contacts = JSON.toJSONString(listSubmit);
                Intent intent = new Intent();
                // For example, 5 crews with 5 selected gives "on"; 4 of 5 gives "off".
                if (listSubmit.size() == searchList.size()){
                    intent.putExtra("isall","on");
                }else {
                    intent.putExtra("isall","off");
                }
                intent.putExtra("remind_user_ids", contacts);
                // This is the number of all crews, not only the rows shown.
                intent.putExtra("max_crew_count",searchList.size());
                setResult(RESULT_OK, intent);
                super.finish();
                break;
            case R.id.ivBack:
                finish();
                break;

        }
    }
}
