/*
 * Runs a quick-entry screen that adds one timeline chunk, held in the shared TimeLineModeBean
 * field, to the existing timeline note whose id arrives in the launch extras. The two static
 * launchers check role and chunk-count limits before starting the screen. The remind and team
 * pickers return their choices through onActivityResult, which writes them into that same bean.
 * Submit fills in any unset remind fields, builds the content JSON, and then either uploads
 * through SaveServerNote, CreateBlock or LoadStandbyNote, or stores the chunk locally through
 * SaveLocal. ChunkId keys the local row across the whole flow: SaveDate writes a draft under it,
 * deleteDraftChunk removes that draft, and it survives recreation through the saved instance
 * state.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.fragment.TimeLineFragment;
import com.solbeto.aiyanote.greendao.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.greendao.TimeLineChildUntils;
import com.solbeto.aiyanote.greendao.TimeLineUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ConstomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks on the submit, remind and team views through its onClick switch, and closes
 * itself when a touch lands outside MainLayout.
 */
public class FastCreateTimeLineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for FastCreateRemindActivity; its result is read in the first branch of
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 3000;
    /**
     * Request code for FastAddTeamActivity; its result replaces bean's remind_user_ids.
     */
    private static final int TEAM_REQUEST_CODE = 4000;
    private EditText etContent;
    private ImageView ivRemind;
    private ImageView ivTop;
    private ImageView ivTeam;
    private TextView tvSubmit;
    private boolean isTop = false;
    /**
     * Note id from the extras. It stays "" when there are no extras. It is used to look up the
     * parent TimeLineBean and is compared against the ids carried by delete broadcasts.
     */
    private String id = "";
    /**
     * True until a remind result has been received; it is sent to the remind screen as "isFrist".
     */
    private boolean isFrist = true;
    private LinearLayout MainLayout;
    /**
     * The chunk being composed. initView creates it, both picker results change it, and Submit or
     * SaveDate persists it.
     */
    private TimeLineModeBean bean;
    /**
     * When true, every save path that ends here also calls
     * TimeLineDetailedActivity.sendFastSyncBroadcast for the note.
     */
    private boolean fastCreate = false;
    /**
     * Key of this chunk's local row. initView sets it from the current time, and onCreate then
     * overwrites it with any saved value, so a recreated screen points at the same draft that
     * SaveDate wrote.
     */
    private String ChunkId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getBundle must run before initView, because initView reads id to build the bean and to
        // look up the parent note.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_create_todo);
        getBundle();
        initView();
        // The restore comes after initView on purpose: initView assigns a fresh ChunkId, and
        // restoring earlier would let that fresh value overwrite the saved one.
        if (savedInstanceState != null) {
            ChunkId = savedInstanceState.getString("ChunkId", ChunkId);
        }
        // The receiver registered here is unregistered in onDestroy.
        registerReceiver();

    }

    /**
     * Listens for both the team-delete action and the note-delete action, so the screen closes
     * whenever its parent note disappears.
     */
    public void registerReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(TimeLineFragment.DELETE_TEAM);
        mFilter.addAction(TimeLineDetailedActivity.DELETE_NOTE);
        registerReceiver(receiver, mFilter);
    }

    /**
     * Finishes the activity with a toast when a broadcast names the note this screen is adding to.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            final String action = intent.getAction();
            LogUtil.i("快速创建时间轴收到广播=====" + action);
            if (action.equals(TimeLineFragment.DELETE_TEAM)) {
                String delete_id = intent.getStringExtra("delete");
                // Compares against id, which is the parent note's id, not a chunk id.
                if (delete_id.equals(id)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }

            if (action.equals(TimeLineDetailedActivity.DELETE_NOTE)) {
                String note_id = intent.getStringExtra("noteId");
                // The call is made on id, so a broadcast without a "noteId" extra compares against
                // null and does not finish the screen.
                if (id.equals(note_id)) {
                    ToastUtil.show("当前便签不存在");
                    finish();
                }
            }
        }
    };

    /**
     * Leaves id as "" and fastCreate as false when the intent has no extras.
     */
    private void getBundle() {
        Bundle bundles = getIntent().getExtras();
        if (bundles == null) {
            return;
        }
        id = bundles.getString("id");
        fastCreate = bundles.getBoolean("fastCreate");

    }

    /**
     * Gate in front of the screen. A free user with 100 or more timeline chunks in total gets the
     * VIP dialog instead; 99 still passes. For a VIP user the chunk count of this note decides:
     * from Other_Max_Chunk_Remind_Length up to just below Other_Max_Chunk_Length a warning
     * appears, and confirming it still opens the screen. At Other_Max_Chunk_Length or above the
     * dialog's buttons do nothing, so the screen is never opened. A user who is neither free nor
     * VIP goes straight to the launch below.
     */
    public static void gotoActivity(final Activity activity, final String id) {
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getTimelineChunkSize() >= 100) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_timeline_chunk_title_string));
            return;
        }
        // The upper bound makes a count at or above Other_Max_Chunk_Length skip this branch and
        // reach the blocking check that follows.
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getTimelineForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Remind_Length &&
                RoleCheckUtil.getTimelineForNoteChunkSize(id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    // Confirming the warning launches the same intent as the direct path at the
                    // end of the method.
                    Intent intent_nodetail = new Intent(activity, FastCreateTimeLineActivity.class);
                    intent_nodetail.putExtra("id", id);
                    activity.startActivity(intent_nodetail);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        // Both callbacks are empty, so this dialog only informs the user and nothing is launched.
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getTimelineForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        Intent intent_nodetail = new Intent(activity, FastCreateTimeLineActivity.class);
        intent_nodetail.putExtra("id", id);
        activity.startActivity(intent_nodetail);
    }

    /**
     * Same gate as gotoActivity, with the same thresholds and dialogs; the only difference is that
     * the launched intent also carries fastCreate, which the screen reads back in getBundle.
     */
    public static void gotoFastCreateActivity(final Activity activity, final String id, final boolean fastCreate) {
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getTimelineChunkSize() >= 100) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_timeline_chunk_title_string));
            return;
        }
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getTimelineForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Remind_Length &&
                RoleCheckUtil.getTimelineForNoteChunkSize(id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent_nodetail = new Intent(activity, FastCreateTimeLineActivity.class);
                    intent_nodetail.putExtra("id", id);
                    // fastCreate is forwarded here as well, so a launch through the warning dialog
                    // behaves like a direct one.
                    intent_nodetail.putExtra("fastCreate", fastCreate);
                    activity.startActivity(intent_nodetail);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getTimelineForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        Intent intent_nodetail = new Intent(activity, FastCreateTimeLineActivity.class);
        intent_nodetail.putExtra("id", id);
        intent_nodetail.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent_nodetail);
    }

    /**
     * Wires the views and builds the default bean. It runs once from onCreate, before any saved
     * ChunkId is restored.
     */
    private void initView() {
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        etContent = findViewById(R.id.etContent);
        ivRemind = findViewById(R.id.ivRemind);
        ivTop = (ImageView) findViewById(R.id.ivTop);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        MainLayout = (LinearLayout) findViewById(R.id.MainLayout);

        etContent.setHint("请输入...");
        // A fresh key for every new screen. onCreate replaces it when a saved state exists.
        ChunkId = SystemUtil.getcurrentTimeMillis();
        // Only afterTextChanged does work: it refreshes the submit button's look after each edit.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changBt();
            }
        });

        // Focus is requested 350 ms later instead of right away. The null check guards the delayed
        // run.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (etContent != null) {
                    etContent.requestFocus();
                }
            }
        }, 350);

        // Gaining focus, including the delayed request above, opens the soft keyboard for
        // etContent.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    SystemUtil.showKeyboard(activity, etContent);
                }
            }
        });

        ivTop.setVisibility(View.GONE);
        // The new chunk starts not deleted, with both popup and SMS reminders off, and is tied to
        // the parent note through note_id.
        bean = new TimeLineModeBean();
        bean.setNote_id(id);
        bean.setDelete_at(0L);
        bean.setRemind_popup("off");
        bean.setRemind_sms("off");
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        // Chooses who is reminded. When the parent note's team id passes Util.isLocal, the chunk
        // targets the current user id. That id is replaced by "" when it passes Util.isLocal
        // itself or equals "0000". Otherwise the note belongs to a team, and "all" is stored.
        if (Util.isLocal(TimeLineUntils.getInstance().selectNoteId(id).getTeam_id())) {
            if (Util.isLocal(SPUtil.getString(KeyUtil.user_id)) || SPUtil.getString(KeyUtil.user_id).equals("0000")) {
                bean.setRemind_user_ids("");
            } else {
                bean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
            }
        } else {
            bean.setRemind_user_ids("all");
        }
        ivTeam = findViewById(R.id.ivTeam);
        // The team picker icon is shown only for a parent whose team id does not pass
        // Util.isLocal; with no parent found it is hidden.
        TimeLineBean teamBean = TimeLineUntils.getInstance().selectNoteId(id);
        if (teamBean == null) {
            ivTeam.setVisibility(View.GONE);
        } else {
            ivTeam.setVisibility(Util.isLocal(teamBean.getTeam_id()) ? View.GONE : View.VISIBLE);
        }
        // Both flags were just set to "off", so at this point the check picks the no-remind icon.
        if (bean.getRemind_popup().equals("on") ||
                bean.getRemind_sms().equals("on")) {
            ivRemind.setImageResource(R.mipmap.fast_remind_icon);
        } else {
            ivRemind.setImageResource(R.mipmap.fast_no_remind_icon);
        }
        // From Lollipop on, the status bar is painted black and all system UI visibility flags are
        // cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Solid color
            window.setStatusBarColor(Color.parseColor("#000000"));
            // Clear all system UI flags
            window.getDecorView().setSystemUiVisibility(0);

        }
        // Caps the typed text at KeyUtil.Other_Max_Length through the custom input filter; this
        // replaces any filters set in the layout.
        InPutMaxLengthFilter filter=new InPutMaxLengthFilter();
        filter.setMax(KeyUtil.Other_Max_Length);
        etContent.setFilters(new InputFilter[]{ filter });
    }


    /**
     * Shows the disabled submit background while etContent is empty and the active one once it has
     * text. It is called from the text watcher after every edit.
     */
    public void changBt() {
        if (TextUtils.isEmpty(etContent.getText()) || TextUtils.isEmpty(etContent.getText())) {
            tvSubmit.setBackgroundResource(R.drawable.fast_unsubmit_bg);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.fast_submit_bg);
        }
    }

    /**
     * 设置Activity样式
     */
    private void setDisplay() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = dm.widthPixels; // 宽度
        getWindow().setAttributes(wlp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch first checks its request code and RESULT_OK, so a cancelled picker leaves
        // bean untouched.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String remind = data.getStringExtra("remind");
            LogUtil.i("收到返回======" + remind);
            // The "remind" extra is a JSON object whose keys match the ones sent to the remind
            // screen in onClick, including the spelling "RemindMiunt".
            JSONObject object = JSONObject.parseObject(remind);
            bean.setRemind_year(object.getString("RemindYear"));
            bean.setRemind_month(object.getString("RemindMonth"));
            bean.setRemind_day(object.getString("RemindDay"));
            bean.setRemind_hour(object.getString("RemindHour"));
            bean.setRemind_minute(object.getString("RemindMiunt"));

            // RemindType maps to the two flags: 0 turns both off, 1 turns both on, 2 turns popup
            // only on and 3 turns SMS only on. Any other value leaves the current flags as they
            // are.
            int remindType = object.getInteger("RemindType");
            isFrist = false;
            if (remindType == 0) {
                //不提醒
                bean.setRemind_popup("off");
                bean.setRemind_sms("off");
            } else if (remindType == 1) {
                //All
                bean.setRemind_popup("on");
                bean.setRemind_sms("on");
            } else if (remindType == 2) {
                //pop
                bean.setRemind_popup("on");
                bean.setRemind_sms("off");
            } else if (remindType == 3) {
                //sms
                bean.setRemind_popup("off");
                bean.setRemind_sms("on");
            }
            // Refreshes the icon from the flags just set: it shows the remind icon when either
            // flag is on.
            if (bean.getRemind_popup().equals("on") ||
                    bean.getRemind_sms().equals("on")) {
                ivRemind.setImageResource(R.mipmap.fast_remind_icon);
            } else {
                ivRemind.setImageResource(R.mipmap.fast_no_remind_icon);
            }


        }

        if (requestCode == TEAM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            // The extra is a JSON array of TeamCrewsBean entries; only those whose isCheck is true
            // contribute their user_id.
            String json = data.getStringExtra("remind_user_ids");
            JSONArray UserArray = (JSONArray) JSON.parse(json);
            StringBuilder builder = new StringBuilder();
            List<String> stringList = new ArrayList<>();
            for (int k = 0; k < UserArray.size(); k++) {
                TeamCrewsBean crewsBean = JsonUtil.getBean(UserArray.getString(k), TeamCrewsBean.class);
                // An entry that JsonUtil cannot turn into a bean is treated as unchecked.
                if (crewsBean != null)
                    if (crewsBean.isCheck()) {
                        stringList.add(crewsBean.getUser_id());
                    }
            }
            // When every entry is checked the value becomes "all", which also happens for an empty
            // array (0 == 0). Otherwise the checked ids are joined with commas. Example: crews A,
            // B and C with A and C checked gives "A,C"; with all three checked it gives "all".
            if (stringList.size() == UserArray.size()) {
                bean.setRemind_user_ids("all");
            } else {
                for (int i = 0; i < stringList.size(); i++) {
                    if (i == 0) {
                        builder.append(stringList.get(i));
                    } else {
                        builder.append("," + stringList.get(i));
                    }
                }
                bean.setRemind_user_ids(builder.toString());
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Asks whether to save when the text does not pass Util.isLocal; otherwise it just closes.
        if (!Util.isLocal(etContent.getText().toString())) {
            showBackDialog();
        } else {
            FastCreateTimeLineActivity.this.finish();
        }

    }

    /**
     * Save prompt. The confirm button runs Submit, which finishes the activity. The cancel button
     * drops the draft row under ChunkId and then finishes.
     */
    public void showBackDialog() {
        final ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleShow(true);
        mdialog.setTitleTv("保存");
        mdialog.setTv("是否保存本次修改内容？");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit finishes the activity before the dialog is dismissed.
                Submit();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes any draft that onSaveInstanceState wrote, so a discarded entry leaves no
                // chunk behind.
                deleteDraftChunk();
                FastCreateTimeLineActivity.this.finish();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // 获取Dialog的window对象及其参数对象
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        // 将属性设置给窗体
        mdialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog is centred and sized to its content; the attributes read before these calls
        // are written back afterwards.
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the submit, remind and team controls.
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Refuses to submit text that passes Util.isLocal.
                if (Util.isLocal(etContent.getText().toString())) {
                    ToastUtil.show("请输入内容后再操作");
                    return;
                }
                //预警一下
                if (bean.getRemind_sms().equals("on") && SPUtil.getString(KeyUtil.sms_count).equals("0")) {
                    ToastUtil.show("您的短信额度不足，将接受不到短信提醒...");
                }
                Submit();
                break;
            case R.id.ivRemind:
                hintKbTwo();
                // Inverse of the mapping in onActivityResult: both flags on gives 1, popup only
                // gives 2, SMS only gives 3, and both off stays 0.
                int remindType = 0;
                if (bean.getRemind_popup().equals("on") && bean.getRemind_sms().equals("on")) {
                    remindType = 1;
                } else if (bean.getRemind_popup().equals("on") && bean.getRemind_sms().equals("off")) {
                    remindType = 2;
                } else if (bean.getRemind_popup().equals("off") && bean.getRemind_sms().equals("on")) {
                    remindType = 3;
                }
                Intent intent = new Intent(activity, FastCreateRemindActivity.class);
                // Remind fields that pass Util.isLocal are sent as "0". Before the first remind
                // result arrives, all five are sent that way.
                intent.putExtra("RemindYear", Util.isLocal(bean.getRemind_year()) ? "0" : bean.getRemind_year());
                intent.putExtra("RemindMonth", Util.isLocal(bean.getRemind_month()) ? "0" : bean.getRemind_month());
                intent.putExtra("RemindDay", Util.isLocal(bean.getRemind_day()) ? "0" : bean.getRemind_day());
                intent.putExtra("RemindHour", Util.isLocal(bean.getRemind_hour()) ? "0" : bean.getRemind_hour());
                intent.putExtra("RemindMiunt", Util.isLocal(bean.getRemind_minute()) ? "0" : bean.getRemind_minute());
                intent.putExtra("RemindType", remindType);
                intent.putExtra("isFrist", isFrist);
                intent.putExtra("type", 1);
                LogUtil.i("传入的提醒年份=====" + bean);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ivTeam:
                hintKbTwo();
                // Looks up the parent again to send its team id and role to the picker.
                TimeLineBean TeamBean = TimeLineUntils.getInstance().selectNoteId(id);
                Intent intents = new Intent(this, FastAddTeamActivity.class);
                intents.putExtra("TeamId", TeamBean.getTeam_id());
                intents.putExtra("Role", TeamBean.getTeam_role());
                List<String> stringList = new ArrayList<>();
                JSONArray UserArray = new JSONArray();
                // The current recipients go to the picker as a JSON array, with entries that pass
                // Util.isLocal skipped. A stored "all" is sent as the single entry "all", and
                // "A,C" becomes ["A","C"].
                for (String user_id : bean.getRemind_user_ids().split(",")) {
                    if (!Util.isLocal(user_id)) {
                        UserArray.add(user_id);
                    }
                }
                intents.putExtra("choseId", JSONObject.toJSONString(UserArray));
                startActivityForResult(intents, TEAM_REQUEST_CODE);
                break;
        }
    }

    /**
     * Final save. It removes any draft row first, because every later save path writes under the
     * same ChunkId. It then fills in missing fields, records the folder, and picks the server or
     * the local path.
     */
    private void Submit() {
        deleteDraftChunk();
        Calendar c = Calendar.getInstance();
        // Remind fields that are still unset default to the current moment. Calendar.MONTH starts
        // at 0, hence the +1. Example: 14:05 on 9 March gives "3", "9", "14" and "5", with no zero
        // padding.
        bean.setRemind_year(Util.isLocal(bean.getRemind_year()) ? String.valueOf(c.get(Calendar.YEAR)) : bean.getRemind_year());
        bean.setRemind_month(Util.isLocal(bean.getRemind_month()) ? String.valueOf(c.get(Calendar.MONTH) + 1) : bean.getRemind_month());
        bean.setRemind_day(Util.isLocal(bean.getRemind_day()) ? String.valueOf(c.get(Calendar.DATE)) : bean.getRemind_day());
        bean.setRemind_hour(Util.isLocal(bean.getRemind_hour()) ? String.valueOf(c.get(Calendar.HOUR_OF_DAY)) : bean.getRemind_hour());
        bean.setRemind_minute(Util.isLocal(bean.getRemind_minute()) ? String.valueOf(c.get(Calendar.MINUTE)) : bean.getRemind_minute());

        // The typed text is wrapped into the JSON built by getContentJson.
        bean.setContent(getContentJson());

        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        /** 保存过程中同时记录所在文件夹 **/
        FolderOperationUtil.getInstance().insertLocalAssociatedNote(bean.getNote_id(), "timeline_note", Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) ? "" : SPUtil.getString(KeyUtil.Show_Folder_id));

        // Uploads only when the network is connected and Util.isVip holds; otherwise the chunk
        // stays local and, for a fast-create launch, a sync broadcast is sent.
        if (NetUtil.isNetConnected(activity) && Util.isVip()) {
            SaveServerNote(bean);
        } else {
            SaveLocal(bean);
            /* 完成发送同步便签通过广播 */
            if (fastCreate) {
                TimeLineDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
            }
        }

        LogUtil.i("存入的bean=====" + bean);
        // Finishes without waiting for any request; the network callbacks run afterwards and call
        // finish again.
        FastCreateTimeLineActivity.this.finish();
    }

    /**
     * 获取便签内容信息
     */
    private String getContentJson() {
        // 构造json对象
        JSONObject content_fragmentobj = new JSONObject();
        content_fragmentobj.put("type", 0);// 段落类型
        content_fragmentobj.put("text", etContent.getText().toString());// 写入段落数据

        // 构造JSON数组
        JSONArray Array = new JSONArray();
        Array.add(content_fragmentobj);

        JSONObject noteContent = new JSONObject();
        noteContent.put("version", "101");// 写入版本号
        noteContent.put("content", Array);
        return JSONObject.toJSONString(noteContent);
    }

    /**
     * Inserts the chunk locally under ChunkId, then reloads every chunk of the note so the upload
     * carries the full set. A parent without a server id is created on the server together with
     * all its chunks. Otherwise the chunks are sorted into create, update and delete lists.
     */
    private void SaveServerNote(final TimeLineModeBean bean) {
        final TimeLineBean bysBean = TimeLineUntils.getInstance().selectNoteId(id);
        bean.setChunk_id(ChunkId);
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        // The insert must come before selectNoteId so that the new chunk is part of childBeanList.
        TimeLineChildUntils.getInstance().insert(bean);

        final List<TimeLineModeBean> childBeanList = TimeLineChildUntils.getInstance().selectNoteId(id);
        //便签还未上传到服务器，整体新建
        if (Util.isLocal(bysBean.getServer_id())) {
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineNote(bysBean, childBeanList), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String resultStr) {
                    // The response carries the server note_id, create_at and a chunk_ids array.
                    JSONObject object = JSONObject.parseObject(resultStr);
                    final String server_note_id = object.getString("note_id");
                    final long create_at = object.getLong("create_at");

                    // The parent is cloned with its row id cleared, so inserting the clone creates
                    // a new row after the old row is deleted.
                    final TimeLineBean standBysBean = bysBean.clone();
                    standBysBean.setId(null);

                    TimeLineUntils.getInstance().delete(bysBean);

                    standBysBean.setCreate_at(create_at);
                    standBysBean.setServer_id(server_note_id);
                    standBysBean.setNote_id(server_note_id);
                    standBysBean.setUpdate_at(create_at);
                    // The uploaded copy has its team id and role cleared and is marked not
                    // deleted.
                    standBysBean.setTeam_id("");
                    standBysBean.setTeam_role("");
                    standBysBean.setDelete_at(0L);
                    TimeLineUntils.getInstance().insert(standBysBean);

                    JSONArray ChunksJson = (JSONArray) JSON.parse(object.getString("chunk_ids"));
                    for (int a = 0; a < ChunksJson.size(); a++) {
                        // Returned ids are matched by position, so the a-th id is taken for the
                        // a-th chunk of childBeanList in the order it was sent.
                        childBeanList.get(a).setChunk_id((String) ChunksJson.get(a));
                        childBeanList.get(a).setContent(childBeanList.get(a).getContent());
                        childBeanList.get(a).setUpdate_at(create_at);
                        childBeanList.get(a).setNote_id(server_note_id);
                        childBeanList.get(a).setServer_id((String) ChunksJson.get(a));
                        childBeanList.get(a).setCreate_at(create_at);
                        TimeLineChildUntils.getInstance().insert(childBeanList.get(a));

                        //判断vip，是否需要设置提醒
                        if (!Util.isVips()) {
                            //设置提醒
                            SetAlarmTimer.SetTimeLine(childBeanList.get(a));
                        }
                    }
                    // The folder link is still stored under the old local note id, so it is looked
                    // up by that id and re-created for the server note through moveFolder.
                    String oldNoteId = bysBean.getNote_id();

                    // 查询便签所属文件夹
                    String folderId = "";
                    NoteWithinFolderBean oldNoteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(oldNoteId);
                    if (oldNoteWithinFolderBean != null) {
                        folderId = oldNoteWithinFolderBean.getFolder_id();
                    }
                    NoteWithinFolderBeanUntils.getInstance().delete(oldNoteWithinFolderBean);

                    // Both outcomes do the same thing: broadcast the new note, post a
                    // TimeLineSelectedNote event with the server id, and finish.
                    FolderOperationUtil.getInstance().moveFolder(folderId, standBysBean, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            TimeLineDetailedActivity.sendCreateNoteBroadcast(activity, server_note_id);
                            Event event = new Event();
                            event.setWhat("TimeLineSelectedNote");
                            event.setData(standBysBean.getNote_id());
                            EventBus.getDefault().post(event);
                            FastCreateTimeLineActivity.this.finish();
                        }

                        @Override
                        public void onFailed() {
                            TimeLineDetailedActivity.sendCreateNoteBroadcast(activity, server_note_id);
                            Event event = new Event();
                            event.setWhat("TimeLineSelectedNote");
                            event.setData(standBysBean.getNote_id());
                            EventBus.getDefault().post(event);
                            FastCreateTimeLineActivity.this.finish();
                        }
                    });
                }

                @Override
                public void onFailed(String errInfo) {
                    // 保存到云端 失败，则本地新建
                    SaveLocal(bean);
                }
            });
        } else {
            //更新了，替换保存子任务
            List<TimeLineModeBean> childListBean = TimeLineChildUntils.getInstance().selectNoteId(bysBean.getNote_id());
            List<TimeLineModeBean> createBeanList = new ArrayList<>();
            List<TimeLineModeBean> putBeanList = new ArrayList<>();
            List<TimeLineModeBean> deleteBeanList = new ArrayList<>();
            //判断便签id为null了，代表便签是本地的，需要全部同步
            if (Util.isLocal(bysBean.getServer_id())) {
                createBeanList.addAll(childListBean);
                LoadStandbyNote(bysBean, createBeanList, putBeanList, deleteBeanList);
            } else {
                //判断本地便签是已经删除了
                if (bysBean.getDelete_at() > 0) {
                    //直接删除使用全部删除
                    deleteBeanList.addAll(childListBean);
                    LoadStandbyNote(bysBean, createBeanList, putBeanList, deleteBeanList);
                } else {
                    //判断子便签是否删除
                    for (TimeLineModeBean mBean : childListBean) {
                        // A chunk with delete_at above 0 is deleted remotely, one without a server
                        // id is created, and one with a non-empty pending-status list is updated.
                        // Unchanged chunks go in no list.
                        if (mBean.getDelete_at() > 0) {
                            deleteBeanList.add(mBean);
                        } else if (Util.isLocal(mBean.getServer_id())) {
                            createBeanList.add(mBean);
                        } else {
                            if (ConversionBean.StatusConversion(mBean.getStandbyString2()).size() > 0) {
                                putBeanList.add(mBean);
                            }
                        }
                    }
                    //本地操作不大，白话就是删除size为0，修改size为0代表没有修改
                    if (deleteBeanList.size() == 0 && putBeanList.size() == 0 && createBeanList.size() == 1) {
                        //只新建了一个块时直接调用新建块接口
                        CreateBlock(bean);
                    } else {
                        LoadStandbyNote(bysBean, createBeanList, putBeanList, deleteBeanList);
                    }
                }
            }
        }
    }

    /**
     * 调用新建块接口
     */
    private void CreateBlock(final TimeLineModeBean bean) {
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineChunk(bean, bean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String resultStr) {
                JSONObject object = JSONObject.parseObject(resultStr);
                String RecvChunkID = object.getString("chunk_id");
                long create_at = object.getLong("create_at");
                // The delete must happen before setChunk_id, while the bean still carries the id
                // its row was stored under.
                TimeLineChildUntils.getInstance().delete(bean);
                bean.setChunk_id(RecvChunkID);
                bean.setServer_id(RecvChunkID);
                bean.setCreate_at(create_at);
                TimeLineChildUntils.getInstance().insert(bean);
                //通知同步便签
                if (FastCreateTimeLineActivity.this.fastCreate) {
                    TimeLineDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
                }
                Event event = new Event();
                event.setWhat("TimeLineSelectedNote");
                event.setData(bean.getNote_id());
                EventBus.getDefault().post(event);
                FastCreateTimeLineActivity.this.finish();
            }

            @Override
            public void onFailed(String errInfo) {
                // On failure the chunk stays local, the fast-create sync broadcast is sent if
                // needed, and the screen closes.
                SaveLocal(bean);
                if (FastCreateTimeLineActivity.this.fastCreate) {
                    TimeLineDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
                }
                FastCreateTimeLineActivity.this.finish();
            }
        });
    }

    /**
     * Sends the three lists in one PUT. Only a response whose code is "OperationSuccess" is
     * applied: updated chunks get their pending status cleared, and created chunks get server ids
     * matched by position from new_chunk_ids.
     */
    private void LoadStandbyNote(final TimeLineBean oldbean, final List<TimeLineModeBean> createBeanList, final List<TimeLineModeBean> putBeanList, final List<TimeLineModeBean> deleteBeanList) {
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateTimeLineNotes(oldbean, createBeanList, putBeanList, deleteBeanList), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String resultStr) {
                JSONObject responseObj = JSONObject.parseObject(resultStr);
                String code = responseObj.getString("code");
                responseObj.getString("msg");
                if (code.equals("OperationSuccess")) {
                    long update_at = responseObj.getLong("update_at");
                    for (int j = 0; j < putBeanList.size(); j++) {
                        // Clearing StandbyString2 marks these chunks as synced, so the next sort
                        // in SaveServerNote will not put them in the update list again.
                        putBeanList.get(j).setStandbyString2("");
                    }
                    TimeLineChildUntils.getInstance().updateInTx(putBeanList);
                    JSONArray CreateArr = (JSONArray) JSON.parse(responseObj.getString("new_chunk_ids"));
                    for (int i = 0; i < CreateArr.size(); i++) {
                        // The local row is found by its old chunk id before the id is replaced,
                        // then reinserted with the server id and update_at.
                        String oldChunks = createBeanList.get(i).getChunk_id();
                        //清除子便签中的创建了的本地子便签
                        TimeLineChildUntils.getInstance().delete(TimeLineChildUntils.getInstance().selectChunkId(oldChunks));
                        //设置新增子便签返回
                        createBeanList.get(i).setChunk_id((String) CreateArr.get(i));
                        createBeanList.get(i).setNote_id(oldbean.getNote_id());
                        createBeanList.get(i).setServer_id((String) CreateArr.get(i));
                        createBeanList.get(i).setUpdate_at(update_at);
                        createBeanList.get(i).setCreate_at(update_at);
                        TimeLineChildUntils.getInstance().insert(createBeanList.get(i));
                        // The broadcast, event and finish run once, after the last new id. With an
                        // empty new_chunk_ids array or a different code, none of them run here.
                        if (i == CreateArr.size() - 1) {
                            if (FastCreateTimeLineActivity.this.fastCreate) {
                                // bean here is the activity field, not a parameter of this method.
                                TimeLineDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
                            }
                            Event event = new Event();
                            event.setWhat("TimeLineSelectedNote");
                            event.setData(oldbean.getNote_id());
                            EventBus.getDefault().post(event);
                            FastCreateTimeLineActivity.this.finish();
                        }
                    }

                }
            }

            @Override
            public void onFailed(String errInfo) {
                // On failure only the activity's own chunk, the bean field, is saved locally,
                // under ChunkId.
                SaveLocal(bean);
                if (FastCreateTimeLineActivity.this.fastCreate) {
                    TimeLineDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
                }
                FastCreateTimeLineActivity.this.finish();
            }
        });
    }

    /**
     * Stores the chunk under ChunkId with both timestamps set to now and announces the note
     * through a TimeLineSelectedNote event. An alarm is set only when Util.isVips does not hold.
     */
    private void SaveLocal(TimeLineModeBean bean) {
        bean.setChunk_id(ChunkId);
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        TimeLineChildUntils.getInstance().insert(bean);
        Event event = new Event();
        event.setWhat("TimeLineSelectedNote");
        event.setData(bean.getNote_id());
        EventBus.getDefault().post(event);
        if (!Util.isVips()) {
            //设置提醒
            SetAlarmTimer.SetTimeLine(bean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver called in onCreate.
        activity.unregisterReceiver(receiver);
    }

    @Override
    protected void onPause() {
        // Applies the same fade transition used on entry.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked; the event is still passed on to super
        // either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击主布局以外的区域时退出
            if (isShouldHideInput(MainLayout, event)) {
                // Same choice as onBackPressed: prompt when there is text, otherwise close.
                if (!Util.isLocal(etContent.getText().toString())) {
                    showBackDialog();
                } else {
                    FastCreateTimeLineActivity.this.finish();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判定点击位置是否在布局之外
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null) {
            int[] leftTop = {0, 0};
            //获取布局当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // ChunkId is always saved, so onCreate can restore it and the later draft delete or final
        // save hits the same row.
        outState.putString("ChunkId", ChunkId);
        // Text that passes Util.isLocal writes no draft.
        if (Util.isLocal(etContent.getText().toString())) {
            return;
        }
        SaveDate();

    }

    /**
     * Deletes the row stored under ChunkId if one exists. A missing draft is not an error.
     */
    private void deleteDraftChunk() {
        TimeLineModeBean draft = TimeLineChildUntils.getInstance().selectChunkId(ChunkId);
        if (draft != null) {
            TimeLineChildUntils.getInstance().delete(draft);
        }
    }

    /**
     * Writes the current input as a draft row, with the same remind defaults and content as
     * Submit.
     */
    private void SaveDate() {
        Calendar c = Calendar.getInstance();
        bean.setRemind_year(Util.isLocal(bean.getRemind_year()) ? String.valueOf(c.get(Calendar.YEAR)) : bean.getRemind_year());
        bean.setRemind_month(Util.isLocal(bean.getRemind_month()) ? String.valueOf(c.get(Calendar.MONTH) + 1) : bean.getRemind_month());
        bean.setRemind_day(Util.isLocal(bean.getRemind_day()) ? String.valueOf(c.get(Calendar.DATE)) : bean.getRemind_day());
        bean.setRemind_hour(Util.isLocal(bean.getRemind_hour()) ? String.valueOf(c.get(Calendar.HOUR_OF_DAY)) : bean.getRemind_hour());
        bean.setRemind_minute(Util.isLocal(bean.getRemind_minute()) ? String.valueOf(c.get(Calendar.MINUTE)) : bean.getRemind_minute());

        bean.setContent(getContentJson());
        // The chunk id is assigned only when no row exists under ChunkId yet.
        if (TimeLineChildUntils.getInstance().selectChunkId(ChunkId) == null) {
            bean.setChunk_id(ChunkId);
        }
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // Adds "create" to the pending-status list in StandbyString2. Each call adds another one,
        // so two saves in a row leave ["create","create"].
        List<String> standbyList = ConversionBean.StatusConversion(bean.getStandbyString2());
        standbyList.add("create");
        bean.setStandbyString2(JSONObject.toJSONString(standbyList));
        TimeLineChildUntils.getInstance().insert(bean);
        /** 保存过程中同时记录所在文件夹 **/
        FolderOperationUtil.getInstance().insertLocalAssociatedNote(bean.getNote_id(), "timeline_note", Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) ? "" : SPUtil.getString(KeyUtil.Show_Folder_id));
    }

}
