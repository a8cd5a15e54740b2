/*
 * Lets the user edit the reminder on one stand-by item (a StandBysChildBean): its mode, which is
 * the pair of SMS and popup flags, a one-time date and time, and the team members to remind.
 * onCreate registers a receiver for deletion broadcasts, then getBundle loads the item, initView
 * and setStatus build the target grid and mode label, and initOncePicker builds the time picker.
 * The fields bean, list, remindDate, remindId, RemindType and year through miunt are shared by
 * these steps and by the click handlers, so that order matters. On submit or delete, a type 5 item
 * is saved locally and possibly to the server and the alarm scheduler; any other type is handed
 * back to the caller as JSON.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.RemindObjectAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.ReminTimeLineDialog;
import com.suke.widget.SwitchButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditStandByRemindActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout remindModeLayout;
    private TextView tvRemindMode;
    private LinearLayout RemindTimeLayout;
    private ImageView ivBack;
    private TextView tvRemindTime;
    private ImageView tvSubmit;
    private ImageView tvDelete;
    private LinearLayout ReminderObjectLayout;
    private TextView tvReminderObject;
    private RemindObjectAdapter adapter;
    private RecyclerView tvReminderObjectList;
    /**
     * Id of the item being edited; for type 1 it is also compared against deletion broadcasts and
     * used to look up the parent StandBysBean.
     */
    private String Chunk_id;
    private String team_id;
    private RelativeLayout dialogview;
    /**
     * Caller-supplied mode; 0 and 1 read the item from the intent, any other value reads it from
     * the local child table, and 5 alone persists changes itself.
     */
    private int type;
    /**
     * The item being edited; every save path writes the chosen mode, time and targets into this
     * object.
     */
    private StandBysChildBean bean;
    /**
     * Value stored as remind_user_ids on submit; it is either all, or a comma-joined id list built
     * in onActivityResult, and when empty submit falls back to the current user id.
     */
    private String remindId;
    private SwitchButton sbConstant;
    private RelativeLayout Constant_layout;
    private List<TeamCrewsBean> beanList = new ArrayList<>();
    /**
     * Targets shown in the grid; the code that fills it always appends one last entry with an
     * empty user_id, so a size of 1 means no real targets were chosen.
     */
    private List<TeamCrewsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getBundle must run before initView because initView and setStatus read bean and type,
        // and initView must run before initOncePicker, which needs dialogview, tvRemindTime and
        // the RemindType that setStatus sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeline_remind_activity);
        registerReceiver();
        getBundle();
        initView();
        initOncePicker();
    }


    private RelativeLayout titleLayout;
    /**
     * JSON array text of the reminder targets; it comes from the intent, the server or the
     * AddTeamActivity result, and is passed back to AddTeamActivity as chose.
     */
    private String remindDate;
    /**
     * Starts the constant switch checked when the item's constant value is on and Util.isLocal
     * does not report it as local; submit reads the switch back into bean.
     */
    private boolean Constant=false;

    private void initView() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvDelete = (ImageView) findViewById(R.id.tvDelete);
        tvSubmit = (ImageView) findViewById(R.id.tvSubmit);
        remindModeLayout = (LinearLayout) findViewById(R.id.remindMode_layout);
        tvRemindMode = (TextView) findViewById(R.id.tvRemindMode);
        RemindTimeLayout = (LinearLayout) findViewById(R.id.RemindTime_layout);
        tvRemindTime = (TextView) findViewById(R.id.tvRemindTime);
        ReminderObjectLayout = (LinearLayout) findViewById(R.id.ReminderObject_layout);
        tvReminderObject = (TextView) findViewById(R.id.tvReminderObject);
        tvReminderObjectList = (RecyclerView) findViewById(R.id.tvReminderObjectList);

        ReminderObjectLayout.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRemindMode.setOnClickListener(this);
        tvRemindTime.setOnClickListener(this);

        Constant_layout = (RelativeLayout) findViewById(R.id.Constant_layout);
        sbConstant = (SwitchButton) findViewById(R.id.sbConstant);
        sbConstant.setChecked(Constant);
        // The constant row is hidden here, so the switch keeps the value it was given from the
        // item.
        Constant_layout.setVisibility(View.GONE);
        dialogview = findViewById(R.id.dialog_view);
        // The target row appears only for items that carry a team_id, so personal items never
        // offer a target choice.
        if (TextUtils.isEmpty(bean.getTeam_id())) {
            ReminderObjectLayout.setVisibility(View.GONE);
        }else {
            ReminderObjectLayout.setVisibility(View.VISIBLE);
            tvReminderObjectList.setVisibility(View.VISIBLE);
            tvReminderObject.setVisibility(View.GONE);
        }

        // For type 1 the team is taken from the parent StandBysBean instead, and the plain text
        // label is shown in place of the grid.
        if (type == 1) {
            if (TextUtils.isEmpty(StandByUntils.getInstance().selectNoteId(Chunk_id,team_id).getTeam_id())) {
                ReminderObjectLayout.setVisibility(View.GONE);
            }else {
                ReminderObjectLayout.setVisibility(View.VISIBLE);
                tvReminderObjectList.setVisibility(View.GONE);
                tvReminderObject.setVisibility(View.VISIBLE);
            }

        }

        setStatus();
    }

    /**
     * Builds the target grid from remindDate and shows the current mode and time; it runs from
     * initView and again after GoStandy refreshes the item from the server.
     */
    private void setStatus(){
        // The literal all and an empty value produce no list entries; otherwise each array element
        // becomes a TeamCrewsBean, followed by the empty-id entry.
        if (!TextUtils.isEmpty(remindDate) && !remindDate.equals("all")){
            JSONArray jsonReminders  = (JSONArray) JSON.parse(remindDate);
            for (int n = 0; n < jsonReminders.size(); n++) {
                TeamCrewsBean teamCrewsBean = JSONObject.parseObject(jsonReminders.getString(n), TeamCrewsBean.class);
                list.add(teamCrewsBean);
            }
            TeamCrewsBean teamCrewsBean = new TeamCrewsBean();
            teamCrewsBean.setUser_id("");
            list.add(teamCrewsBean);
        }
        GridLayoutManager oneDayGridLayoutManager = new GridLayoutManager(activity, 3);
        adapter = new RemindObjectAdapter(activity, list);
        // Grid of three columns with 12dp gaps, converted to pixels for this screen's density.
        int spacingInPixels = Util.dp2px(activity,12);
        tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        tvReminderObjectList.setLayoutManager(oneDayGridLayoutManager);
        tvReminderObjectList.setAdapter(adapter);
        adapter.Interface(new RemindObjectAdapter.Interface() {
            @Override
            public void onCheckBean(List<TeamCrewsBean> list) {

            }
        });

        // One entry means only the empty-id entry exists, so the text label replaces the grid; an
        // empty list falls into the else branch and shows the grid.
        if (list.size() == 1) {
            tvReminderObject.setVisibility(View.VISIBLE);
            tvReminderObjectList.setVisibility(View.GONE);
        }else {
            tvReminderObject.setVisibility(View.GONE);
            tvReminderObjectList.setVisibility(View.VISIBLE);
        }

        // Both flags off means no reminder is set yet; the screen then defaults to mode 2 (popup
        // only) and, for a team item, preselects every crew member of that team.
        if (bean.getRemind_sms().equals("off") && bean.getRemind_popup().equals("off")) {
            tvRemindMode.setText("仅手机通知/电脑弹窗");
            RemindType = 2;
           StandBysBean standBysBeans = StandByUntils.getInstance().selectNoteId(bean.getNote_id(),team_id);
            if (!Util.isLocal(standBysBeans.getTeam_id())) {
                HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTeamCrews(standBysBeans.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // The response's crews array replaces whatever list held; each member is
                        // marked checked and the empty-id entry is appended after them.
                        JSONArray jsonArray = (JSONArray) JSON.parse(jsonObject.getString("crews"));
                        if (!list.isEmpty()) {
                            list.clear();
                        }

                        for (int m = 0; m < jsonArray.size(); m++) {
                            TeamCrewsBean teamCrewsBean = (TeamCrewsBean) JsonUtil.getBean(jsonArray.getString(m), TeamCrewsBean.class);
                            teamCrewsBean.setCheck(true);
                            list.add(teamCrewsBean);
                        }
                        TeamCrewsBean teamCrewsBean = new TeamCrewsBean();
                        teamCrewsBean.setUser_id("");
                        list.add(teamCrewsBean);
                        // remindDate takes the server array as received, so it holds neither the
                        // empty-id entry nor the check flags set above.
                        remindDate = JSON.toJSONString(jsonArray);
                        adapter.notifyDataSetChanged();

                        if (list.size() == 1) {
                            tvReminderObject.setVisibility(View.VISIBLE);
                            tvReminderObjectList.setVisibility(View.GONE);
                        }else {
                            tvReminderObject.setVisibility(View.GONE);
                            tvReminderObjectList.setVisibility(View.VISIBLE);
                        }

                        // Because all crew members were preselected, the stored target is all
                        // rather than a list of ids.
                        remindId = "all";

                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtil.show(message);
                    }
                });
            }
            // Returns before the time label is set, since an item with both flags off has no
            // stored reminder time to display; initOncePicker opens the picker for this case.
            return;
        } else if (bean.getRemind_sms().equals("on") && bean.getRemind_popup().equals("on")) {
            tvRemindMode.setText("手机通知/电脑弹窗+短信提醒");
            RemindType = 1;
        } else if (bean.getRemind_sms().equals("on") && bean.getRemind_popup().equals("off")) {
            tvRemindMode.setText("仅短信提醒");
            RemindType = 3;
        } else if (bean.getRemind_sms().equals("off") && bean.getRemind_popup().equals("on")) {
            tvRemindMode.setText("仅手机通知/电脑弹窗");
            RemindType = 2;
        }

        // Month goes through Integer.valueOf so a stored 03 shows as 3, while minutes are
        // zero-padded so a stored 5 shows as 05.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        tvRemindTime.setText(bean.getRemind_year() + "年"
                + Integer.valueOf(bean.getRemind_month()) + "月"
                + bean.getRemind_day() + "日 "
                + bean.getRemind_hour() + ":" + decimalFormat.format(Integer.valueOf(bean.getRemind_minute())));

    }

    //选择提醒方式弹窗
    public void ShowRemindTypeDialog() {
        // Opens the mode chooser with the current RemindType preselected; the picked mode number
        // and its label text come back through ModeOnClick.
        ReminTimeLineDialog reminTimeLineDialog = new ReminTimeLineDialog(activity,RemindType);
        reminTimeLineDialog.setOnClickRemindMode(new ReminTimeLineDialog.onClickRemindMode() {
            @Override
            public void ModeOnClick(int RemindMode,String Mode) {
                tvRemindMode.setText(Mode);
                RemindType = RemindMode;
                // Any positive mode shows the time row and, when the item or its parent has a
                // team, the target row; mode 0 clears RemindDate, shows a no-time label and hides
                // both rows.
                if (RemindType > 0) {
                    if (type == 1) {
                        if (!TextUtils.isEmpty(StandByUntils.getInstance().selectNoteId(Chunk_id,team_id).getTeam_id())) {
                            ReminderObjectLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (!TextUtils.isEmpty(bean.getTeam_id())) {
                            ReminderObjectLayout.setVisibility(View.VISIBLE);
                        }
                    }


                    RemindTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    RemindDate = "";
                    tvRemindTime.setText("无");
                    ReminderObjectLayout.setVisibility(View.GONE);
                    RemindTimeLayout.setVisibility(View.GONE);
                }
            }
        });
        // Anchors the dialog at the bottom of the screen, full width and as tall as its content.
        WindowManager.LayoutParams lp = reminTimeLineDialog.getWindow().getAttributes();

        reminTimeLineDialog.getWindow().setGravity(Gravity.BOTTOM);
        reminTimeLineDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//高度自适应
        reminTimeLineDialog.getWindow().setAttributes(lp);
        reminTimeLineDialog.show();
    }


    //广播
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(StandByFragment.DELETE_TEAM)) {
                String delete = intent.getStringExtra("delete");
                // Type 1 compares the deleted id with Chunk_id directly; types 3 and 5 look up the
                // local child row and compare its note_id, and they also close when that row no
                // longer exists. Other types ignore the broadcast.
                if (type == 1) {
                    if (Chunk_id.equals(delete)) {
                        ToastUtil.show("该便签不存在");
                        finish();
                    }
                }else if (type == 3){
                    StandBysChildBean standBysChildBean = StandByChildUntils.getInstance().selectChunkId(Chunk_id);
                    if (standBysChildBean != null) {
                        if (delete.equals(standBysChildBean.getNote_id())) {
                            ToastUtil.show("该便签不存在");
                            finish();
                        }
                    } else {
                        ToastUtil.show("该便签不存在");
                        finish();
                    }
                }else if (type == 5){
                    StandBysChildBean standBysChildBean = StandByChildUntils.getInstance().selectChunkId(Chunk_id);
                    if (standBysChildBean != null) {
                        if (delete.equals(standBysChildBean.getNote_id())) {
                            ToastUtil.show("该便签不存在");
                            finish();
                        }
                    }else {
                        ToastUtil.show("该便签不存在");
                        finish();
                    }
                }

            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver is active for the
     * whole lifetime of the screen.
     */
    public void registerReceiver() {
        // 注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StandByFragment.DELETE_TEAM);
        Util.registerReceiver(this, receiver, intentFilter);
    }


    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default and bean stays null.
        if (bundle == null) return;
        Chunk_id = bundle.getString("Chunk_id");
        team_id = bundle.getString("team_id");
        type = bundle.getInt("type");
        if (type == 0 || type == 1) {
            bean = (StandBysChildBean) JsonUtil.getBean(bundle.getString("bean"),StandBysChildBean.class);
            if (bean != null) {
                // The isLocal check runs first, so equals is only reached for values that
                // Util.isLocal does not report as local.
                if (!Util.isLocal(bean.getConstant()) && bean.getConstant().equals("on")){
                    Constant = true;
                }
            }
        }else {
            bean = StandByChildUntils.getInstance().selectChunkId(Chunk_id);
            if (!Util.isLocal(bean.getConstant()) && bean.getConstant().equals("on")){
                Constant = true;
            }
        }
        // A VIP user with a type 5 item gets fresh data from the server and ignores the intent's
        // remindDate; GoStandy runs asynchronously and calls setStatus again when it returns.
        if (type == 5) {
            if (Util.isVip()) {
                GoStandy(bean.getChunk_id());
            }else {
                remindDate = bundle.getString("remindDate");
            }
        }else {
            remindDate = bundle.getString("remindDate");
        }
    }



    /**
     * Fetches the item and its reminders from the server, stores the item locally and rebuilds the
     * screen; on failure the user can only close the screen.
     */
    public void GoStandy(String chunk_id) {
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetToDoChunk(chunk_id), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                String chunk = jsonObject.getString("chunk");
                bean = (StandBysChildBean) JsonUtil.getBean(chunk, StandBysChildBean.class);
                // Copying chunk_id into server_id makes later saves of this item take the server
                // PUT path instead of the local-only one.
                bean.setServer_id(bean.getChunk_id());
                StandByChildUntils.getInstance().insert(bean);
                JSONArray reminders  = (JSONArray) JSON.parse(jsonObject.getString("reminders"));
                remindDate = JSON.toJSONString(reminders);
                setStatus();
            }

            @Override
            public void onFailed(String message) {
                showErroDialog();
            }
        });
    }


    /**
     * Error dialog with the cancel button hidden; confirming finishes the activity.
     */
    public void showErroDialog(){
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("出错了");
        mdialog.setTitleShow(true);
        mdialog.setTv("网络出错了或便签不存在,请稍后再进行操作");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelVis(false);
        mdialog.setTitleShow(true);

        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (mdialog != null && mdialog.isShowing()){
                    mdialog.dismiss();
                }
            }
        });

        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdialog != null && mdialog.isShowing()){
                    mdialog.dismiss();
                }
            }
        });

        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//高度自适应
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }


    /**
     * Starts this screen with the item id, team id, mode type and reminder target JSON as extras.
     */
    public static void gotoActivity(Activity activity, String Chunk_id,String team_id,int type,String remindDate) {
        Intent intent = new Intent(activity, EditStandByRemindActivity.class);
        intent.putExtra("Chunk_id",Chunk_id);
        intent.putExtra("team_id",team_id);
        intent.putExtra("type",type);
        intent.putExtra("remindDate",remindDate);
        activity.startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRemindMode://提醒方式
                ShowRemindTypeDialog();
                break;
            case R.id.tvRemindTime://一次性提醒
                // dialogview hosts the picker as its decor view, so it is made visible before the
                // picker is shown and hidden again by the dismiss listener.
                dialogview.setVisibility(View.VISIBLE);
                pvOnceCalendar.show();
                break;
            case R.id.ReminderObject_layout://提醒对象
                // The parent StandBysBean supplies the team id and role that AddTeamActivity
                // needs; its result arrives in onActivityResult under REQUEST_CODE.
                StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(),team_id);
                Intent teamIntent = new Intent(this, AddTeamActivity.class);
                teamIntent.putExtra("TeamId", standBysBean.getTeam_id());
                teamIntent.putExtra("Role", standBysBean.getTeam_role());
                teamIntent.putExtra("chose", remindDate);
                startActivityForResult(teamIntent, REQUEST_CODE);
                break;
            // Deleting a reminder means turning off both the SMS and popup flags; the time fields
            // stay in the item unchanged.
            case R.id.tvDelete://删除
                bean.setRemind_sms("off");
                bean.setRemind_popup("off");
                // Type 5 items are saved here: a VIP item with a server id goes through a PUT, and
                // all other items are updated locally only.
                if (type == 5) {
                    if (Util.isVip()) {
                        if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                            StandByChildUntils.getInstance().update(bean);
                            finish();
                        }else {
                            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(bean), new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String response) {
                                    JSONObject jsonObject = JSONObject.parseObject(response);
                                    jsonObject.getString("update_at");
                                    // After a successful PUT, standbyString2 is cleared before the
                                    // local update.
                                    bean.setStandbyString2("");
                                    StandByChildUntils.getInstance().update(bean);
                                    finish();
                                }

                                @Override
                                public void onFailed(String message) {
                                    // On a failed PUT the item is marked with the remindtime
                                    // change through ConversionBean and still saved locally, so
                                    // the screen closes either way.
                                    ConversionBean.setLocalUpdataData(bean,"remindtime");
                                    StandByChildUntils.getInstance().update(bean);
                                    finish();
                                }
                            });
                        }
                    }else {
                        StandByChildUntils.getInstance().update(bean);
                        finish();
                    }
                }else {
                    // Other types do not save anything here; the edited item goes back to the
                    // caller as JSON under remind with RESULT_OK.
                    String bean = JSONObject.toJSONString(this.bean);
                    Intent intent = new Intent();
                    intent.putExtra("remind",bean);
                    setResult(RESULT_OK, intent);
                    super.finish();
                }
                break;
            case R.id.tvSubmit://提交
                if ((RemindDate == null || TextUtils.isEmpty(RemindDate)) && RemindMode > 0 ) {
                    ToastUtil.show("请设置时间");
                    return;
                }

                // Modes 1 to 3 need a time; year stays 0 until initOncePicker prefills it from a
                // valid stored time or the user confirms the picker.
                if ((RemindType == 1 || RemindType == 2 || RemindType == 3) && year == 0) {
                    ToastUtil.show("请先设置时间");
                    return;
                }

                // Maps the mode back to the flag pair; a RemindType still at -1 matches no branch
                // and leaves both flags as loaded.
                if (RemindType == 0) {
                    bean.setRemind_sms("off");
                    bean.setRemind_popup("off");
                }else if (RemindType == 1) {
                    bean.setRemind_sms("on");
                    bean.setRemind_popup("on");
                }else if (RemindType == 2) {
                    bean.setRemind_sms("off");
                    bean.setRemind_popup("on");
                }else if (RemindType == 3) {
                    bean.setRemind_sms("on");
                    bean.setRemind_popup("off");
                }

                // Time fields are stored as plain numbers without padding, with a 1-based month,
                // as written by the picker callback and the prefill.
                bean.setRemind_year(year + "");
                bean.setRemind_month(month + "");
                bean.setRemind_day(day + "");
                bean.setRemind_hour(hour + "");
                bean.setRemind_minute(miunt + "");
                // This value is replaced a few lines below by id, so the stored remind_user_ids is
                // remindId, or the current user id when remindId is empty.
                bean.setRemind_user_ids(remindDate);
                String id = remindId;
                if (TextUtils.isEmpty(remindId)) {
                    // The current user id counts only when Util.isLocal does not report it as
                    // local and it is not 0000; otherwise the targets become an empty string.
                    if (Util.isLocal(SPUtil.getString(KeyUtil.user_id) )|| SPUtil.getString(KeyUtil.user_id).equals("0000")){
                        id = "";
                    }else {
                        id = SPUtil.getString(KeyUtil.user_id);
                    }

                }
                bean.setRemind_user_ids(id);
                bean.setConstant(sbConstant.isChecked() ? "on" : "off");

                // Save paths match those of delete, but each also reschedules the local alarm
                // through SetAlarmTimer.UpdateStandBy when Util.isVips returns false.
                if (type == 5) {
                    if (Util.isVip()) {
                        if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                            StandByChildUntils.getInstance().update(bean);
                            if (!Util.isVips()) {
                                SetAlarmTimer.UpdateStandBy(bean);
                            }
                            finish();
                        }else {
                            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(bean), new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String response) {
                                    JSONObject jsonObject = JSONObject.parseObject(response);
                                    // The server's update_at timestamp is copied into the item so
                                    // the local row matches the server version.
                                    long update_at = jsonObject.getLong("update_at");
                                    bean.setUpdate_at(update_at);
                                    bean.setStandbyString2("");
                                    StandByChildUntils.getInstance().update(bean);
                                    if (!Util.isVips()) {
                                        SetAlarmTimer.UpdateStandBy(bean);
                                    }
                                    finish();
                                }

                                @Override
                                public void onFailed(String message) {
                                    ConversionBean.setLocalUpdataData(bean,"remindtime");
                                    StandByChildUntils.getInstance().update(bean);
                                    if (!Util.isVips()) {
                                        SetAlarmTimer.UpdateStandBy(bean);
                                    }
                                    finish();
                                }
                            });

                        }
                    }else {
                        // A non-VIP user always has the alarm rescheduled, with no Util.isVips
                        // check.
                        StandByChildUntils.getInstance().update(bean);
                        SetAlarmTimer.UpdateStandBy(bean);
                        finish();
                    }
                }else {
                    // Hands the edited item back to the caller as JSON under remind; the caller is
                    // responsible for saving it.
                    String bean = JSONObject.toJSONString(this.bean);
                    Intent intent = new Intent();
                    intent.putExtra("remind",bean);
                    setResult(RESULT_OK, intent);
                    super.finish();
                }
                break;
        }
    }

    /**
     * 一次性提醒
     */
    private TimePickerView pvOnceCalendar;

    /**
     * Chosen reminder time, with a 1-based month; year 0 means no time has been chosen yet and
     * blocks submit for modes 1 to 3.
     */
    private int year,month,day,hour,miunt;

    /**
     * Date picked in the embedded calendar view, with a zero-based month as java.util.Calendar
     * expects; onTimeSelect combines it with the hour and minute wheels.
     */
    private int DateYear,DateMonth,DateDay;

    /**
     * Request code that links the AddTeamActivity launch to its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 3000;


    private int RemindMode = -1;
    /**
     * Set to the text of a Date whenever a time exists and cleared when mode 0 is chosen.
     */
    private String RemindDate;
    /**
     * Current mode: -1 means none yet, 0 means no reminder, 1 means SMS and popup, 2 means popup
     * only, 3 means SMS only.
     */
    private int RemindType = -1;

    /**
     * Builds the one-time time picker, prefilled from the item's stored time when it is valid; for
     * an item with no reminder, it sets mode 2 and opens the picker at once.
     */
    private void initOncePicker() {
        //需要根据自己的需求将当前选中的时间传递进去，如果不传默认以系统时间为准
        Calendar selectedDate = Calendar.getInstance();
        boolean isLegal = false;
        // Prefilling requires a positive mode from setStatus and all five stored time parts to be
        // non-empty; otherwise the picker starts at the current time and the fields stay 0.
        if (RemindType > 0 ){
            isLegal = true;
        }

        if (TextUtils.isEmpty(bean.getRemind_year())) {
            isLegal = false;
        }

        if (TextUtils.isEmpty(bean.getRemind_month())) {
            isLegal = false;
        }
        if (TextUtils.isEmpty(bean.getRemind_day())) {
            isLegal = false;
        }

        if (TextUtils.isEmpty(bean.getRemind_hour())) {
            isLegal = false;
        }
        if (TextUtils.isEmpty(bean.getRemind_minute())) {
            isLegal = false;
        }

        if (isLegal) {
            int year = Integer.valueOf(bean.getRemind_year());
            // java.util.Calendar months are zero-based, so a stored 3 becomes 2 for the picker,
            // while the field copies below keep the stored 1-based value.
            int month = Integer.valueOf(bean.getRemind_month()) - 1;
            int day = Integer.valueOf(bean.getRemind_day());
            int hour = Integer.valueOf(bean.getRemind_hour());
            int minute = Integer.valueOf(bean.getRemind_minute());

            EditStandByRemindActivity.this.year = Integer.parseInt(bean.getRemind_year());
            EditStandByRemindActivity.this.month = Integer.parseInt(bean.getRemind_month());
            EditStandByRemindActivity.this.day = Integer.parseInt(bean.getRemind_day());
            EditStandByRemindActivity.this.hour = Integer.parseInt(bean.getRemind_hour());
            EditStandByRemindActivity.this.miunt = Integer.parseInt(bean.getRemind_minute());

            // Zero year, day and minute mean no real time was stored, so the current time is used
            // instead; for example, stored values 0 and 0 in month 0 open the picker at now, with
            // the month field set to the current zero-based month plus 1.
            if (year == 0 && minute == 0 && day == 0) {
                year = selectedDate.get(Calendar.YEAR);
                month = selectedDate.get(Calendar.MONTH);
                day = selectedDate.get(Calendar.DAY_OF_MONTH);
                hour = selectedDate.get(Calendar.HOUR_OF_DAY);
                minute = selectedDate.get(Calendar.MINUTE);
                EditStandByRemindActivity.this.year = year;
                EditStandByRemindActivity.this.month = month + 1;
                EditStandByRemindActivity.this.day = day;
                EditStandByRemindActivity.this.hour = hour;
                EditStandByRemindActivity.this.miunt = minute;
            }

        selectedDate.set(year, month, day, hour, minute);

        // Any non-empty RemindDate marks that a time exists; its text content is never parsed.
        RemindDate = selectedDate.getTime().toString();


        }

        //设置起始时间
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from the start of 2000 to the end of 2099; month 11 is December
        // because Calendar months start at 0.
        startDate.set(2000, 0, 1);
        //设置结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        //时间选择器
        pvOnceCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中的时间
                pvOnceCalendar.dismiss();
                // The wheels supply only hour and minute; the date comes from DateYear, DateMonth
                // and DateDay, which the calendar view sets. For example, a calendar pick of month
                // 7 stores DateMonth 6, which becomes month 7 here.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = DateYear;
                month = DateMonth + 1;
                day = DateDay;
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat decimalFormat=new DecimalFormat("00");
                // Sets RemindDate so the submit check sees that a time was chosen.
                RemindDate = date.toString();
                tvRemindTime.setText(year + "年"
                        + month + "月"
                        + day + "日 "
                        + hour + ":" + decimalFormat.format(miunt));
            }
        })
                .setDate(selectedDate)//初始化日期
                .setRangDate(startDate, endDate)//时间限定范围在2000-2099
                .setLayoutRes(R.layout.dialog_timeline_remindtime_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tvSetCurrent = (TextView) v.findViewById(R.id.tvSetCurrent);
                        TextView YearMonth = (TextView) v.findViewById(R.id.year_month);
                        ImageView pre = (ImageView) v.findViewById(R.id.pre);
                        ImageView next = (ImageView) v.findViewById(R.id.next);
                        CalendarView datePicker = (CalendarView) v.findViewById(R.id.date_picker_actions);
                        datePicker.setSelectSingleMode();
                        YearMonth.setText(selectedDate.get(Calendar.YEAR) + "年" + " "+ " " + " " + (selectedDate.get(Calendar.MONTH) + 1) +"月");
                        // The calendar view takes a 1-based month, so 1 is added to
                        // Calendar.MONTH.
                        datePicker.scrollToCalendar(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH)+1, selectedDate.get(Calendar.DAY_OF_MONTH));
                        // Seeding the date fields here means confirming without tapping a day
                        // keeps the initial date.
                        DateYear = selectedDate.get(Calendar.YEAR);
                        DateMonth = selectedDate.get(Calendar.MONTH);
                        DateDay = selectedDate.get(Calendar.DAY_OF_MONTH);

                        datePicker.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                            @Override
                            public void onMonthChange(int year, int month) {
                                YearMonth.setText(year + "年" + " "+ " " + " " + month +"月");
                            }
                        });
                        pre.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.scrollToPre(true);
                            }
                        });
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.scrollToNext(true);
                            }
                        });

                        datePicker.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                            }

                            @Override
                            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                DateYear = calendar.getYear();
                                // The calendar view reports 1-based months; subtracting 1 keeps
                                // DateMonth zero-based, matching the +1 in onTimeSelect.
                                DateMonth = calendar.getMonth() - 1;
                                DateDay = calendar.getDay();
                            }
                        });

                        tvSetCurrent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Calendar calendar = Calendar.getInstance();
                                // Resets the time wheels to now and scrolls the calendar view to
                                // today's month and day.
                                pvOnceCalendar.setDate(calendar);
                                datePicker.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
                            }
                        });


                        TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel time to the OnTimeSelectListener
                                // above, which builds the final date and time.
                                pvOnceCalendar.returnData();
                            }
                        });
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOnceCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})//只显示时和分
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(2f)//设置行间距
                .setContentTextSize(23)
                .setDecorView(dialogview)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();

        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogview.setVisibility(View.GONE);
            }
        });

        // An item with no reminder goes straight into choosing a time, with popup only as the
        // default mode.
        if (bean.getRemind_sms().equals("off") && bean.getRemind_popup().equals("off")) {
            tvRemindMode.setText("仅手机通知/电脑弹窗");
            dialogview.setVisibility(View.VISIBLE);
            RemindType = 2;
            pvOnceCalendar.show();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断请求码是否相同
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The result holds the chosen targets as a JSON array under remind_user_ids, plus an
            // isall flag.
            String text = data.getStringExtra("remind_user_ids");
            JSONArray jsonReminders  = (JSONArray) JSON.parse(text);
            StringBuffer allId = new StringBuffer();
            if (!list.isEmpty()){
                list.clear();
            }
            for (int n = 0; n < jsonReminders.size(); n++) {
                TeamCrewsBean teamCrewsBean = (TeamCrewsBean) JsonUtil.getBean(jsonReminders.getString(n), TeamCrewsBean.class);
                list.add(teamCrewsBean);
                // The first id is always appended, and later ids only when non-empty, so targets
                // a, b and an empty-id entry give a,b.
                if (n == 0) {
                    allId.append(teamCrewsBean.getUser_id());
                }else {
                   if (!TextUtils.isEmpty(teamCrewsBean.getUser_id())) {
                       allId.append("," + teamCrewsBean.getUser_id());
                   }
                }
            }

            // isall on makes the stored target all, whatever ids were listed.
            if (data.getStringExtra("isall").equals("on")) {
                remindId = "all";
            }else {
                remindId = allId.toString();
            }


            TeamCrewsBean teamCrewsBean = new TeamCrewsBean();
            teamCrewsBean.setUser_id("");
            list.add(teamCrewsBean);
            // Unlike in setStatus, remindDate here includes the trailing empty-id entry, because
            // it is serialized from list after that entry is appended.
            remindDate = JSONObject.toJSONString(list);

          if (list.size() == 1) {
            tvReminderObject.setVisibility(View.VISIBLE);
            tvReminderObjectList.setVisibility(View.GONE);
          }else {
            tvReminderObject.setVisibility(View.GONE);
            tvReminderObjectList.setVisibility(View.VISIBLE);
          }
          // The adapter can be null when setStatus has not run yet, for example while a GoStandy
          // request is still in flight.
          if (adapter == null) {
            GridLayoutManager oneDayGridLayoutManager = new GridLayoutManager(activity, 3);
            adapter = new RemindObjectAdapter(activity, list);
            int spacingInPixels = Util.dp2px(activity,12);
            tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            tvReminderObjectList.setLayoutManager(oneDayGridLayoutManager);
            tvReminderObjectList.setAdapter(adapter);
            if (list.size() == 1) {
                tvReminderObject.setVisibility(View.VISIBLE);
                tvReminderObjectList.setVisibility(View.GONE);
            }else {
                tvReminderObject.setVisibility(View.GONE);
                tvReminderObjectList.setVisibility(View.VISIBLE);
            }
            adapter.Interface(new RemindObjectAdapter.Interface() {
                @Override
                public void onCheckBean(List<TeamCrewsBean> beans) {

                }
            });
          }

        adapter.notifyDataSetChanged();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate so the screen stops receiving deletion
        // broadcasts once destroyed.
        activity.unregisterReceiver(receiver);
    }
}
