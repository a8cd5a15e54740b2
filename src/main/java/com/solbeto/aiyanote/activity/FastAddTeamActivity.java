/*
 * Lets the user pick which members of a team get notified, either for a stored to-do chunk or as a
 * selection handed back to the calling screen. Start-up reads the extras to find the team and the
 * ids already chosen, and each resume fetches the team roster over the network. The full roster is
 * kept apart from the list the adapter shows, so keyword filtering only changes what is visible.
 * On submit, the chunk mode saves the chosen user ids into the chunk, while the other mode returns
 * them as a result.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.AddTeamMangementAdapter;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FastAddTeamActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout titleLayout;
    private ImageView ivBack;
    private ImageView tvSubmit;
    private EditText etKeyWord;
    private RecyclerView recyclerview;
    private RelativeLayout content_layout;
    private RelativeLayout Net_layout;
    private TextView tvSync;
    private ImageView tvCheckAll, tvUnCheckAll;

    private AddTeamMangementAdapter adapter;
    /**
     * Same list object the adapter was built with; it is always cleared and refilled in place,
     * then the adapter is notified.
     */
    private List<CrewBean> list = new ArrayList<>();
    /**
     * Ids chosen before this screen opened; stays empty when the raw value is null or "all".
     */
    private List<String> Chose = new ArrayList<>();
    private String TeamId, TeamRole;
    private String chose;
    /**
     * Full roster from the last successful fetch; filtering and submit both read from here, not
     * from the filtered list.
     */
    private List<CrewBean> searchList = new ArrayList<>();

    private String todo_chunk_id;
    private StandBysChildBean todoChunkBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(activity.getResources().getColor(R.color.td_add_title_color));
        setContentView(R.layout.activity_fast_add_team_layout);
        // getBundle may call finish(), but onCreate still goes on to initView, so the views are
        // set up either way.
        getBundle();
        initView();
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();

        if (bundle == null)
            return;

        // Chunk mode: the team and the preselected ids come from the locally stored chunk, and
        // TeamRole stays null for the adapter.
        if (bundle.containsKey("todo_chunk_id")) {
            todo_chunk_id = bundle.getString("todo_chunk_id");
            todoChunkBean = StandByChildUntils.getInstance().selectChunkId(todo_chunk_id);
            if (todoChunkBean == null) {
                ToastUtil.show("该数据块不存在");
                finish();
                return;
            }
            // TeamId, chose and the later setNotify_user_ids all use the object returned by
            // clone().
            todoChunkBean = todoChunkBean.clone();
            TeamId = todoChunkBean.getTeam_id();
            chose = todoChunkBean.getNotify_user_ids();

            if (StringUtils.isNull(chose))
                return;

            // "all" leaves Chose empty; every member is then selected once the roster arrives.
            // Otherwise "u1,u2" becomes ["u1","u2"] and a lone "u1" becomes ["u1"].
            if (!"all".equals(chose)) {
                if (chose.contains(",")) {
                    String[] split = chose.split(",");
                    Collections.addAll(Chose, split);
                } else {
                    Chose.add(chose);
                }
            }

        } else {
            // Caller mode: the preselection arrives as a choseId extra using the same "all" or
            // comma-separated format.
            TeamId = bundle.getString("TeamId");
            TeamRole = bundle.getString("Role");
            chose = bundle.getString("choseId");

            if (StringUtils.isNull(chose))
                return;

            if (!"all".equals(chose)) {
                if (chose.contains(",")) {
                    String[] split = chose.split(",");
                    Collections.addAll(Chose, split);
                } else {
                    Chose.add(chose);
                }
            }
        }
    }

    /**
     * Sends no choseId, so nothing starts preselected.
     */
    public static void gotoActivity(final Activity activity, String teamId, String role) {
        Intent intent = new Intent(activity, FastAddTeamActivity.class);
        intent.putExtra("TeamId", teamId);
        intent.putExtra("Role", role);
        activity.startActivity(intent);
    }

    public static void gotoActivity(final Activity activity, String todo_chunk_id) {
        Intent intent = new Intent(activity, FastAddTeamActivity.class);
        intent.putExtra("todo_chunk_id", todo_chunk_id);
        activity.startActivity(intent);
    }

    private void initView() {
        titleLayout = findViewById(R.id.title_layout);
        ivBack = findViewById(R.id.ivBack);
        tvSubmit = findViewById(R.id.tvSubmit);
        etKeyWord = findViewById(R.id.etKeyWord);
        recyclerview = findViewById(R.id.recyclerview);
        content_layout = findViewById(R.id.content_layout);
        Net_layout = findViewById(R.id.Net_layout);
        tvCheckAll = findViewById(R.id.tvCheckAll);
        tvUnCheckAll = findViewById(R.id.tvUnCheckAll);
        tvSync = findViewById(R.id.tvSync);

        tvSync.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Passes TeamRole, which is null when the screen was opened with a chunk id.
        adapter = new AddTeamMangementAdapter(activity, list, TeamRole);
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);

        etKeyWord.addTextChangedListener(textWatcher);
        tvCheckAll.setOnClickListener(this);
        tvUnCheckAll.setOnClickListener(this);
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
     * Rebuilds the visible list from searchList. Members whose role name matches come first, then
     * members whose nickname matches. A member matching both is added once, because isExist checks
     * crew ids already in list. Example: for key "an", a member with role name "Dan" and nickname
     * "Danny" shows once.
     */
    private void searchWord(String key) {
        List<CrewBean> tempList = new ArrayList<>();
        if (!list.isEmpty()) {
            list.clear();
        }
        if (StringUtils.isNull(key)) {
            list.addAll(searchList);
            adapter.notifyDataSetChanged();
        } else {

            // Copies the roster first so the search works on its own list while list is being
            // refilled.
            tempList.addAll(searchList);

            List<CrewBean> usernameList = searchUsername(key, tempList);
            List<CrewBean> nicknameList = searchNickname(key, tempList);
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

            if (TextUtils.isEmpty(key)) {
                if (!this.list.isEmpty()) {
                    this.list.clear();
                }
                this.list.addAll(tempList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pattern.quote makes the key a literal, and find() matches it anywhere in the role name,
     * case-sensitively, so "an" matches "Dan" but not "ANNA".
     */
    public List<CrewBean> searchUsername(String word_one, List<CrewBean> tempList) {
        // 使用Pattern.quote()来排除一些特殊字符的干扰
        Pattern p = Pattern.compile(Pattern.quote(word_one));
        List<CrewBean> goodsNameList = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            Matcher m = p.matcher(tempList.get(i).get_user_role_name());
            if (m.find()) {
                goodsNameList.add(tempList.get(i));
                continue;
            }
        }
        return goodsNameList;
    }

    /**
     * Same literal, case-sensitive substring match as searchUsername, applied to the nickname.
     */
    public List<CrewBean> searchNickname(String word_one, List<CrewBean> tempList) {
        // 使用Pattern.quote()来排除一些特殊字符的干扰
        Pattern p = Pattern.compile(Pattern.quote(word_one));
        List<CrewBean> goodsNameList = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            Matcher m = p.matcher(tempList.get(i).getNickname());
            if (m.find()) {
                goodsNameList.add(tempList.get(i));
                continue;
            }
        }
        return goodsNameList;
    }

    /**
     * Linear scan of the visible list by crew id, so a full search is quadratic in roster size.
     */
    private boolean isExist(String userId) {
        for (CrewBean crewBean : list) {
            if (userId.equals(crewBean.getCrew_id())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume. A successful fetch resets the visible list to the whole
        // roster and resets the selection to the initial ids.
        getTeamCrews();
    }

    private void getTeamCrews() {
        // Offline: the content is hidden and the retry panel is shown; tvSync calls this again.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            ToastUtil.show("未检测到网络连接！");
            content_layout.setVisibility(View.GONE);
            Net_layout.setVisibility(View.VISIBLE);
            return;
        }
        ContactManagementSyncUtil.getInstance().getTeamCrews(TeamId, new ContactManagementSyncUtil.TeamCrewCallBack() {
            @Override
            public void onSuccess(List<CrewBean> crewBeans, String temId, String team_name) {
                if (!searchList.isEmpty()) {
                    searchList.clear();
                }
                searchList.addAll(crewBeans);

                if (!list.isEmpty()) {
                    list.clear();
                }
                list.addAll(searchList);
                content_layout.setVisibility(View.VISIBLE);
                Net_layout.setVisibility(View.GONE);
                // Selection is tracked by user id, while search de-duplication uses crew id. With
                // "all", every fetched member's user id is selected.
                if ("all".equals(chose)) {
                    List<String> select_crews = new ArrayList<>();
                    for (int i = 0; i < crewBeans.size(); i++) {
                        select_crews.add(crewBeans.get(i).getUser_id());
                    }
                    adapter.setSelect_crews(select_crews);
                } else {
                    adapter.setSelect_crews(Chose);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                // Only a toast; the visible layouts keep their previous state.
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                List<CrewBean> selectBean = new ArrayList<>();
                // Scans the full roster, so members selected but hidden by the current keyword are
                // still submitted.
                for (int i = 0; i < searchList.size(); i++) {
                    if (adapter.getSelect_crews().contains(searchList.get(i).getUser_id())) {
                        selectBean.add(searchList.get(i));
                    }
                }

                // Chunk mode: saves into the chunk and returns early, so the result-intent branch
                // below is skipped.
                if (!StringUtils.isNull(todo_chunk_id) && todoChunkBean != null) {
                    // Joins the selected user ids with commas, for example "u1,u2". An empty
                    // selection stores "".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectBean.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(selectBean.get(i).getUser_id());
                    }
                    todoChunkBean.setNotify_user_ids(sb.toString());
                    NoteOperationHelper.getInstance().todo_chunk_modify(todoChunkBean, null, false, new NoteOperationHelper.ObjectCallBack() {
                        @Override
                        public void onFinish(Object temp, boolean sync) {
                            // sync is true when the change also synced, and false when it was only
                            // saved locally; both count as success and close the screen.
                            if (sync) {
                                ToastUtil.show("设置成功");
                            } else {
                                ToastUtil.show("本地设置成功");
                            }
                            finish();
                        }

                        @Override
                        public void onError(String err) {
                            // On error the screen stays open, so the user can retry.
                            ToastUtil.show(err);
                        }
                    });
                    return;
                }

                // Returns the selected members as a JSON array of CrewBean objects.
                String remind_user_ids = JSON.toJSONString(selectBean);
                Intent intent = new Intent();
                intent.putExtra("remind_user_ids", remind_user_ids);
                // True when every roster member is selected, for example 5 of 5. An empty roster
                // with nothing selected also gives true.
                intent.putExtra("isAll", searchList.size() == selectBean.size());
                setResult(RESULT_OK, intent);
                super.finish();
                break;
            case R.id.tvSync:
                getTeamCrews();
                break;
            case R.id.tvCheckAll:
                //全选
                adapter.setCheckAll(true);
                break;
            case R.id.tvUnCheckAll:
                //全不选
                adapter.setCheckAll(false);
                break;
        }
    }
}
