/*
 * Lists the crew members of one team, filters them through a search box, and lets the user either
 * quit the team or remove checked members, depending on the role passed in. The launch Intent
 * supplies the team id, role, note id and note type. Each resume or sync tap fetches the roster
 * over HTTP into searchList, the full pool, and copies it into list, the rows handed to the
 * adapter. Search rebuilds list from searchList. Quitting moves the linked local note into the
 * recycle store and closes the note screens; removing sends one delete request per checked member
 * and drops each one from both lists on success.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.adapter.TeamMangementAdapter;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 团签成员管理
 */
public class TeamMangementActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerview;
    private RelativeLayout content_layout,Net_layout;
    private LinearLayout titleLayout;
    private ImageView ivBack, tvCheckAll;
    private TextView tvMoveTeam,tvSync;
    private EditText etKeyWord;
    /**
     * TeamJson keeps the raw body of the last successful roster response; it is set to null after
     * a member is removed, so an emptied search cannot bring back rows from stale JSON.
     */
    private String TeamId, TeamJson, TeamRole;
    /**
     * The adapter is built with this exact instance, so search and fetch clear and refill it in
     * place rather than replacing it.
     */
    private List<TeamCrewsBean> list = new ArrayList<>();
    /**
     * Full roster from the last successful fetch, minus members removed since then; search always
     * filters from here, so narrowing the keyword never shrinks the pool.
     */
    private List<TeamCrewsBean> searchList = new ArrayList<>();
    private TeamMangementAdapter adapter;
    /**
     * getBundle overwrites these defaults with whatever the extras hold, which is null for a
     * missing key.
     */
    private String NoteId = "", NoteType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_team_crews_layout);
        // getBundle must run before initView, because initView passes TeamRole to the adapter and
        // branches on it to pick the quit or remove layout.
        getBundle();
        initView();
    }

    private void initView() {
        titleLayout = findViewById(R.id.title_layout);
        ivBack = findViewById(R.id.ivBack);
        tvCheckAll = findViewById(R.id.tvCheckAll);
        etKeyWord = findViewById(R.id.etKeyWord);
        recyclerview = findViewById(R.id.recyclerview);
        content_layout = findViewById(R.id.content_layout);
        Net_layout = findViewById(R.id.Net_layout);
        tvSync = findViewById(R.id.tvSync);
        tvMoveTeam = findViewById(R.id.tvMoveTeam);
        tvSync.setOnClickListener(this);
        tvCheckAll.setOnClickListener(this);
        tvMoveTeam.setOnClickListener(this);
        adapter = new TeamMangementAdapter(activity, list, TeamRole);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        etKeyWord.addTextChangedListener(textWatcher);
        // A plain member gets only the quit button, shown enabled; any other role gets select-all
        // plus a remove button that starts dimmed.
        if (TeamRole.equals("team_member")) {
            tvCheckAll.setVisibility(View.GONE);
            tvMoveTeam.setText("退出该团签");
            tvMoveTeam.setCompoundDrawables(null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_tc), null, null);
            tvMoveTeam.setTag("exit");
            // Alpha doubles as the enabled flag: onClick rejects a tap on this button while its
            // alpha is below 1.0.
            tvMoveTeam.setAlpha(1.0f);
        } else {
            tvCheckAll.setVisibility(View.VISIBLE);
            tvMoveTeam.setText("移除该团签");
            tvMoveTeam.setCompoundDrawables(null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_yc), null, null);
            tvMoveTeam.setTag("move");
            tvCheckAll.setImageResource(R.mipmap.team_qx);
            // The tag, not the image, tells onClick which action the next select-all tap performs.
            tvCheckAll.setTag("全选");
            tvMoveTeam.setAlpha(0.7f);
        }
        // The adapter hands over the checked rows when they change, and the select-all icon, its
        // tag and the move button's alpha are kept in step with them here.
        adapter.Interface(new TeamMangementAdapter.Interface() {
            @Override
            public void onCheckBean(List<TeamCrewsBean> checkList) {
                if (checkList.isEmpty()) {
                    tvCheckAll.setImageResource(R.mipmap.team_qx);
                    tvCheckAll.setTag("全选");
                    // 0.5 keeps the button below 1.0, so a tap with nothing checked only shows the
                    // select-members toast.
                    tvMoveTeam.setAlpha(0.5f);
                } else {
                    // One fewer than the row count already counts as a full selection: with 5
                    // rows, 4 checked shows the cancel-all icon and sets the tag to cancel.
                    if (checkList.size() >= (list.size() - 1)) {
                        tvCheckAll.setImageResource(R.mipmap.team_qxqx);
                        tvCheckAll.setTag("取消全选");
                        tvMoveTeam.setAlpha(1.0f);
                    } else {
                        tvCheckAll.setImageResource(R.mipmap.team_qx);
                        tvCheckAll.setTag("全选");
                        tvMoveTeam.setAlpha(1.0f);
                    }
                }
            }
        });
    }

    //Edit监听器、搜索关键字
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so each keystroke rebuilds the displayed rows.
            searchWord(s.toString());
        }
    };

    //搜索


    private void searchWord(String searchWord) {
        // Username matches are added first, then nickname matches not already present, so a crew
        // matching on both shows once. An empty keyword quotes to a pattern that matches every
        // name, so with TeamJson null the whole of searchList comes back.
        if (!list.isEmpty()) {
            list.clear();
        }
        List<TeamCrewsBean> username_list = searchUsername(searchWord, searchList);
        List<TeamCrewsBean> nickname_list = searchNickname(searchWord, searchList);
        for (TeamCrewsBean bean : username_list) {
            if (!isExist(bean.getCrew_id())) {
                list.add(bean);
            }
        }
        for (TeamCrewsBean bean : nickname_list) {
            if (!isExist(bean.getCrew_id())) {
                list.add(bean);
            }
        }
        // An emptied search box restores the full roster from the last response JSON, while there
        // is one, rather than from the matches.
        if (TextUtils.isEmpty(searchWord) && TeamJson != null) {
            // Rows parsed here are new bean objects, distinct from those held in searchList.
            JSONObject jsonObject = JSONObject.parseObject(TeamJson);
            JSONArray jsonArray = (JSONArray) JSON.parse(jsonObject.getString("crews"));
            if (!list.isEmpty()) {
                list.clear();
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                TeamCrewsBean crewsBean = JsonUtil.getBean(jsonArray.getString(i), TeamCrewsBean.class);
                list.add(crewsBean);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The keyword is quoted, so characters such as '.' or '*' match literally, and find() accepts
     * the keyword anywhere in the raw username, case-sensitively. The parameter named list shadows
     * the field and is the only list read.
     */
    public List<TeamCrewsBean> searchUsername(String keyword, List<TeamCrewsBean> list) {
        List<TeamCrewsBean> result_list = new ArrayList<>();
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        for (int i = 0; i < list.size(); i++) {
            Matcher matcher = pattern.matcher(list.get(i).getRaw_username());
            if (matcher.find()) {
                result_list.add(list.get(i));
            }
        }
        return result_list;
    }

    /**
     * Same literal, case-sensitive substring test as searchUsername, applied to the nickname.
     */
    public List<TeamCrewsBean> searchNickname(String keyword, List<TeamCrewsBean> list) {
        List<TeamCrewsBean> result_list = new ArrayList<>();
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        for (int i = 0; i < list.size(); i++) {
            Matcher matcher = pattern.matcher(list.get(i).getNickname());
            if (matcher.find()) {
                result_list.add(list.get(i));
            }
        }
        return result_list;
    }

    /**
     * Checks only the rows built so far in list, not searchList, by comparing crew ids one by one.
     */
    private boolean isExist(String crewId) {
        for (TeamCrewsBean bean : list) {
            if (crewId.equals(bean.getCrew_id())) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume covers the first display after onCreate and refreshes the
        // roster when the user returns from other screens.
        getTeamCrews();
    }

    private void getTeamCrews() {
        // Offline, no request is made, and the content is swapped for the network layout.
        if (NetUtil.isNetConnected(BaseApplication.getInstance())) {
            HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTeamCrews(TeamId), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    // Stored before parsing so that an emptied search box can rebuild from this
                    // exact response.
                    TeamJson = json;
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    // The body must be an object holding a crews array; each element is mapped to
                    // a bean, and null results are dropped.
                    JSONArray jsonArray = (JSONArray) JSON.parse(jsonObject.getString("crews"));
                    if (!searchList.isEmpty()) {
                        searchList.clear();
                    }
                    for (int i = 0; i < jsonArray.size(); i++) {
                        TeamCrewsBean crewsBean = JsonUtil.getBean(jsonArray.getString(i), TeamCrewsBean.class);
                        if (crewsBean != null) {
                            searchList.add(crewsBean);
                        }
                    }
                    if (!list.isEmpty()) {
                        list.clear();
                    }
                    // list receives the references from searchList, not the same list object, so
                    // search can clear list without losing the pool.
                    list.addAll(searchList);
                    content_layout.setVisibility(View.VISIBLE);
                    Net_layout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(String message) {
                    // On failure the previous rows and layout are left as they were.
                    ToastUtil.show(message);
                }
            });
        } else {
            ToastUtil.show("未检测到网络连接！");
            content_layout.setVisibility(View.GONE);
            Net_layout.setVisibility(View.VISIBLE);
        }

    }


    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its initial value.
        if (bundle == null) {
            return;
        }

        TeamId = bundle.getString("TeamId");
        TeamRole = bundle.getString("Role");
        NoteId = bundle.getString("NoteId");
        NoteType = bundle.getString("NoteType");
    }

    /**
     * The extra keys here must match the ones getBundle reads; role "team_member" selects quit
     * mode, and any other value selects remove mode.
     */
    public static void gotoActivity(Activity activity, String TeamId, String role, String noteId, String noteType) {
        Intent intent = new Intent(activity, TeamMangementActivity.class);
        intent.putExtra("TeamId", TeamId);
        intent.putExtra("Role", role);
        intent.putExtra("NoteId", noteId);
        intent.putExtra("NoteType", noteType);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCheckAll:
                // Tag "全选" means check all next; any other tag, or none, clears every check.
                if (v.getTag() != null && v.getTag().equals("全选")) {
                    adapter.setCheckAll(true);
                } else {
                    adapter.setCheckAll(false);
                }
                break;
            case R.id.tvMoveTeam://退出该团签/移除该团签
                // In remove mode a dimmed button means nothing is checked.
                if (v.getAlpha() < 1.0f) {
                    ToastUtil.show("请选择需要移除的成员");
                    return;
                }
                if (TeamRole.equals("team_member")) {
                    DialogUtil.showCommDialog(activity, "退出团签", "确定退出团签吗？", new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                                // The dialog's onSuccess only means the user confirmed; the local
                                // note is cleaned up only after the server accepts the quit.
                                HttpRequest.getSingleton().okhttpPost(Api.getSingleton().QuitTeamCrews(TeamId), new HttpRequest.CallBack() {
                                    @Override
                                    public void onSuccess(String json) {
                                        // NoteType picks which local store holds the note; a value
                                        // outside these four cases changes nothing and keeps the
                                        // screen open.
                                        switch (NoteType) {
                                            case "待办":
                                                // Only the to-do lookup also takes TeamId.
                                                StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(NoteId, TeamId);
                                                // If the note is missing locally, nothing further
                                                // happens: no toast, and the screen stays open.
                                                if (standBysBean == null) {
                                                    return;
                                                }
                                                // The note is copied into the recycle store before
                                                // it and its child rows are deleted, so it can still
                                                // be found there after quitting.
                                                RecycleNoteUntils.getInstance().insertTodoNote(standBysBean);
                                                StandByUntils.getInstance().delete(standBysBean);
                                                StandByChildUntils.getInstance().deleteByNoteId(NoteId);
                                                ToastUtil.show("退出成功");
                                                finish();
                                                // Closes this screen and the open detail screen,
                                                // then calls the fragment's change broadcast helper.
                                                ActivityManagerUtil.getInstance().finishActivity(StandByDetailedActivity.class);
                                                StandByFragment.sendChangDateBroadcast(activity);
                                                break;
                                            case "提醒":
                                                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(NoteId);
                                                if (remindBean == null) {
                                                    return;
                                                }
                                                RecycleNoteUntils.getInstance().insertRemindNote(remindBean);
                                                RemindUntils.getInstance().delete(remindBean);
                                                RemindChildUntils.getInstance().DeleteList(NoteId);
                                                ToastUtil.show("退出成功");
                                                finish();
                                                ActivityManagerUtil.getInstance().finishActivity(RemindDetailedActivity.class);
                                                RemindFragment.sendChangDateBroadcast(activity);
                                                break;
                                            case "普通":
                                                OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(NoteId);
                                                if (ordinaryBean == null) {
                                                    return;
                                                }
                                                // Ordinary notes have no child rows to delete here,
                                                // unlike the other three types.
                                                RecycleNoteUntils.getInstance().insertCommNote(ordinaryBean);
                                                OrdinaryUntils.getInstance().delete(ordinaryBean);
                                                ToastUtil.show("退出成功");
                                                finish();
                                                ActivityManagerUtil.getInstance().finishActivity(ChangeOrdinaryActivity.class);
                                                OrdinaryFragment.sendDataChangeBroadcast(activity);
                                                break;
                                            case "时间轴":
                                                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(NoteId);
                                                if(timeLineBean == null){
                                                    return;
                                                }
                                                RecycleNoteUntils.getInstance().insertTimeLineNote(timeLineBean);
                                                TimeLineUntils.getInstance().delete(timeLineBean);
                                                TimeLineChildUntils.getInstance().DeleteList(NoteId);
                                                ToastUtil.show("退出成功");
                                                finish();
                                                ActivityManagerUtil.getInstance().finishActivity(TimeLineDetailedActivity.class);
                                                TimeLineFragment.sendChangDateBroadcast(activity);
                                                break;
                                        }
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
                } else {
                    DialogUtil.showCommDialog(activity, "删除成员", "确定移除选中的成员吗？", new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            /**提交网络，把选择的成员移除*/
                            for (TeamCrewsBean x : list) {
                                // One DELETE per checked member, each handled on its own, so if
                                // some fail, only the failed members stay, with one toast per
                                // failure.
                                if (x.isCheck()) {
                                    HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().DeleteTeamCrews(x.getCrew_id()), new HttpRequest.CallBack() {
                                        @Override
                                        public void onSuccess(String json) {
                                            adapter.getDataList().remove(x);
                                            // Rows rebuilt from TeamJson are copies, so the crew is matched by id.
                                            for (int i = searchList.size() - 1; i >= 0; i--) {
                                                if (x.getCrew_id().equals(searchList.get(i).getCrew_id())) {
                                                    searchList.remove(i);
                                                }
                                            }
                                            // With TeamJson cleared, an emptied search falls back
                                            // to searchList, which no longer holds the removed
                                            // crew.
                                            TeamJson = null;
                                            adapter.notifyDataSetChanged();
                                            adapter.callback();
                                        }

                                        @Override
                                        public void onFailed(String message) {
                                            ToastUtil.show(message);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
                break;
            case R.id.tvSync:
                // Re-runs the same fetch used on resume.
                getTeamCrews();
                break;
        }
    }
}
