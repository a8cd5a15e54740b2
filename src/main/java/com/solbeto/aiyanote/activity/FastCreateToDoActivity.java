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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.fragment.StandByFragment;
import com.solbeto.aiyanote.greendao.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.greendao.StandByChildUntils;
import com.solbeto.aiyanote.greendao.StandByUntils;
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
 * 待办新建
 * */

public class FastCreateToDoActivity extends BaseActivity implements View.OnClickListener {
    private EditText etContent;
    private ImageView ivRemind, ivTeam, ivTop;

    private LinearLayout MainLayout;

    private TextView tvSubmit;

    /**
     * Pin state toggled by the ivTop button; onClick copies it into the bean's top and top_at
     * fields.
     */
    private boolean isTop = false;

    /**
     * Request code for the reminder/loop screen; its result replaces the whole bean in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 3000;

    /**
     * Request code for the team member picker; its result only rewrites remind_user_ids on the
     * bean.
     */
    private static final int TEAM_REQUEST_CODE = 4000;

    /**
     * The to-do chunk being edited. It is created in initView, may be swapped out by the reminder
     * result, and is the object every save path writes.
     */
    private StandBysChildBean bean;

    /**
     * Note id taken from the launching intent. initView, the save paths and the broadcast receiver
     * all use it.
     */
    private String id = "";

    private boolean isFrist = true;

    /**
     * When true, each save path also sends StandByDetailedActivity's fast-sync broadcast for the
     * note before finishing.
     */
    private boolean fastCreate = false;

    /**
     * Chunk id fixed once in initView. SaveServerNote and SaveLocal both stamp it onto the bean,
     * so repeated local inserts reuse the same id.
     */
    private String chunkid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_create_todo);
        getBundle();
        initView();
        registerReceiver();
    }

    /**
     * 广播
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // For a team deletion the "delete" extra is compared against this screen's note id.
            if (action.equals(StandByFragment.DELETE_TEAM)) {
                String id = intent.getStringExtra("delete");
                if (id.equals(FastCreateToDoActivity.this.id)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            // For a note deletion the "noteId" extra is compared the other way round, starting
            // from this screen's id.
            if (action.equals(StandByDetailedActivity.DELETE_NOTE)) {
                String noteId = intent.getStringExtra("noteId");
                if (FastCreateToDoActivity.this.id.equals(noteId)) {
                    ToastUtil.show("当前便签不存在");
                    finish();
                }
            }
        }
    };

    /**
     * Listens for both deletion actions. The matching unregister is in onDestroy, so the pair must
     * stay together.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StandByFragment.DELETE_TEAM);
        filter.addAction(StandByDetailedActivity.DELETE_NOTE);
        registerReceiver(receiver, filter);
    }

    /**
     * With no extras, id keeps its default "" and fastCreate stays false.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        id = bundle.getString("id");
        fastCreate = bundle.getBoolean("fastCreate");
    }

    /**
     * Opens the screen only after the quota checks pass. Every blocking branch returns before the
     * intent is built, and the warning branch launches only from the dialog's confirm callback.
     */
    public static void gotoActivity(final Activity activity, final String id) {
        // Free users are blocked once their total to-do chunk count reaches 50. For example, 50
        // existing chunks opens the VIP dialog and 49 lets the launch continue.
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getToDoChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_todo_chunk_title_string));
            return;
        }

        // VIP users whose note holds at least Other_Max_Chunk_Remind_Length items but fewer than
        // Other_Max_Chunk_Length see a warning, and they can still open the screen by confirming
        // it.
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getToDoChunkForNoteSize(id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, FastCreateToDoActivity.class);
                    intent.putExtra("id", id);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id) >= KeyUtil.Other_Max_Chunk_Length) {
            // At or above Other_Max_Chunk_Length both dialog callbacks are empty, so the screen
            // cannot be opened for this note.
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
        // Reached only when no quota rule matched.
        Intent intent = new Intent(activity, FastCreateToDoActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Uses the same quota gates as gotoActivity and also forwards the fastCreate flag, both on the
     * direct path and from the warning dialog's confirm.
     */
    public static void gotoFastCreateActivity(final Activity activity, final String id, final boolean fastCreate) {
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getToDoChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_todo_chunk_title_string));
            return;
        }


        if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getToDoChunkForNoteSize(id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, FastCreateToDoActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("fastCreate", fastCreate);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
            return;

        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id) >= KeyUtil.Other_Max_Chunk_Length) {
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
        Intent intent = new Intent(activity, FastCreateToDoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }

    /**
     * Binds the views, seeds the bean with defaults taken from the stored note and user prefs,
     * sets the reminder icon, and limits input length.
     */
    private void initView() {
        // Matches the fade transition that onPause also applies.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        etContent = findViewById(R.id.etContent);
        ivRemind = findViewById(R.id.ivRemind);
        ivTop = findViewById(R.id.ivTop);
        tvSubmit = findViewById(R.id.tvSubmit);
        MainLayout = findViewById(R.id.MainLayout);
        etContent.setHint("请输入...");
        // The chunk id is taken once here, so it stays the same for the whole life of this screen.
        chunkid = SystemUtil.getcurrentTimeMillis();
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
        // Focus is requested after 350 ms rather than at once. The focus listener below then opens
        // the keyboard.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etContent != null) {
                    etContent.requestFocus();
                }
            }
        }, 350);
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SystemUtil.showKeyboard(activity, etContent);
                }
            }
        });
        // Defaults for a new item: reminders off, not done, not constant, not closed, no doer, and
        // create/local timestamps set to now.
        bean = new StandBysChildBean();
        bean.setNote_id(id);
        bean.setDelete_at(0L);
        bean.setRemind_popup("off");
        bean.setRemind_sms("off");
        bean.setTop(isTop ? "on" : "off");
        // Places the new item after every existing chunk of the note; for example, a current max
        // sort of 7 gives this item 8.
        bean.setSort(StandByChildUntils.getInstance().selectMaxSort(id) + 1);
        bean.setDone("off");
        bean.setConstant("off");
        // For anonymous users, or when Util.isLocal holds for the stored value, each creator field
        // is set to "" instead of the stored user id, username or nickname.
        bean.setCreater_id(RoleCheckUtil.isAnonymity() || Util.isLocal(SPUtil.getString(KeyUtil.user_id)) ? "" : SPUtil.getString(KeyUtil.user_id));
        bean.setCreater_username(RoleCheckUtil.isAnonymity() || Util.isLocal(SPUtil.getString(KeyUtil.username)) ? "" : SPUtil.getString(KeyUtil.username));
        bean.setCreater_nickname(RoleCheckUtil.isAnonymity() || Util.isLocal(SPUtil.getString(KeyUtil.nickname)) ? "" : SPUtil.getString(KeyUtil.nickname));
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDoer_id("");
        bean.setDoer_nickname("");
        bean.setDoer_username("");
        bean.setClosed("off");
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        // If the parent note is not found, the screen closes here and skips the rest of the setup
        // below.
        StandBysBean bysBean = StandByUntils.getInstance().selectNoteId(id);
        if (bysBean == null) {
            ToastUtil.show("当前便签不存在");
            finish();
            return;
        }
        // A note whose team id is not reported by Util.isLocal reminds "all" members. Otherwise it
        // reminds only the current user, unless that id is "0000" or Util.isLocal holds for it, in
        // which case the list is "".
        if (!Util.isLocal(bysBean.getTeam_id())) {
            bean.setRemind_user_ids("all");
        } else {
            if (!Util.isLocal(SPUtil.getString(KeyUtil.user_id)) && !SPUtil.getString(KeyUtil.user_id).equals("0000")) {
                bean.setRemind_user_ids(SPUtil.getString(KeyUtil.user_id));
            } else {
                bean.setRemind_user_ids("");
            }
        }
        // The team id is copied only under the same Util.isLocal test; otherwise it is "".
        bean.setTeam_id(Util.isLocal(bysBean.getTeam_id()) ? "" : bysBean.getTeam_id());
        ivTeam = findViewById(R.id.ivTeam);
        boolean isopen = false;
        boolean ischeat = false;
        // Popup or SMS notify set to "on" marks the reminder as active. Any constant_pattern other
        // than "once" marks it as repeating.
        if (!Util.isLocal(bean.getNotify_popup())) {
            if (bean.getNotify_popup().equals("on")) {
                isopen = true;
            }
        }
        if (!Util.isLocal(bean.getNotify_sms())) {
            if (bean.getNotify_sms().equals("on")) {
                isopen = true;
            }
        }
        if (!Util.isLocal(bean.getConstant_pattern())) {
            if (!bean.getConstant_pattern().equals("once")) {
                ischeat = true;
            }
        }
        // Picks one of four icons. For example, popup "on" with pattern "once" gives
        // remind_no_repetition, and no notify with pattern other than "once" gives
        // no_remind_repetition.
        if (isopen && ischeat) {
            ivRemind.setImageResource(R.mipmap.remind_repetition);
        } else if (isopen) {
            ivRemind.setImageResource(R.mipmap.remind_no_repetition);
        } else if (ischeat) {
            ivRemind.setImageResource(R.mipmap.no_remind_repetition);
        } else {
            ivRemind.setImageResource(R.mipmap.no_remind_no_repetition);
        }
        // On API 21 and later the status bar is painted black and the system UI is left visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0 及以上版本
            View decorView = getWindow().getDecorView();
            Window localWindow = getWindow();
            localWindow.addFlags(Integer.MIN_VALUE);
            localWindow.setStatusBarColor(
                    Color.parseColor("#000000"));
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        // Caps the typed content at KeyUtil.Other_Max_Length through the app's own filter, which
        // replaces any filters set earlier.
        InPutMaxLengthFilter inPutMaxLengthFilter = new InPutMaxLengthFilter();
        inPutMaxLengthFilter.setMax(KeyUtil.Other_Max_Length);
        etContent.setFilters(new InputFilter[]{inPutMaxLengthFilter});
    }


    /**
     * 改变提交按钮背景
     */
    public void changBt() {
        // Switches the submit button background on every text change: the active image when the
        // text is non-empty, the inactive one when it is empty.
        if (!TextUtils.isEmpty(etContent.getText()) && !TextUtils.isEmpty(etContent.getText())) {
            tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        } else {
            tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        }
    }

    /**
     * Handles the two screens started from onClick. A result that is not RESULT_OK is ignored for
     * both.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reminder screen sends back the full bean as JSON under "data". A null intent, a
        // value for which Util.isLocal holds, or a null parse all leave the current bean
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String remindJson = data.getStringExtra("data");
            LogUtil.i("收到返回======" + remindJson);
            if (Util.isLocal(remindJson)) {
                return;
            }
            StandBysChildBean childBean = JSONObject.parseObject(remindJson, StandBysChildBean.class);
            if (childBean == null) {
                return;
            }
            // The parsed bean replaces the current one outright, so every field, including note_id
            // and sort, now comes from the copy the reminder screen returned.
            bean = childBean;
            boolean isopen = false;
            boolean ischeat = false;
            if (!Util.isLocal(bean.getNotify_popup())) {
                if (bean.getNotify_popup().equals("on")) {
                    isopen = true;
                }
            }
            if (!Util.isLocal(bean.getNotify_sms())) {
                if (bean.getNotify_sms().equals("on")) {
                    isopen = true;
                }
            }
            if (!Util.isLocal(bean.getConstant_pattern())) {
                if (!bean.getConstant_pattern().equals("once")) {
                    ischeat = true;
                }
            }
            if (isopen && ischeat) {
                ivRemind.setImageResource(R.mipmap.remind_repetition);
            } else if (isopen) {
                ivRemind.setImageResource(R.mipmap.remind_no_repetition);
            } else if (ischeat) {
                ivRemind.setImageResource(R.mipmap.no_remind_repetition);
            } else {
                ivRemind.setImageResource(R.mipmap.no_remind_no_repetition);
            }
        }
        // The team picker returns a JSON array of member objects under "remind_user_ids".
        if (requestCode == TEAM_REQUEST_CODE && resultCode == RESULT_OK) {
            String check_sms = data.getStringExtra("remind_user_ids");
            LogUtil.i("进来了===" + check_sms);
            // Entries that JsonUtil cannot turn into a TeamCrewsBean are skipped; only checked
            // members are collected.
            JSONArray array = (JSONArray) JSON.parse(check_sms);
            StringBuilder ids = new StringBuilder();
            List<String> user_ids = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                TeamCrewsBean teamCrewsBean = (TeamCrewsBean) JsonUtil.getBean(array.getString(i), TeamCrewsBean.class);
                if (teamCrewsBean == null) {
                    continue;
                }
                if (teamCrewsBean.isCheck()) {
                    user_ids.add(teamCrewsBean.getUser_id());
                }
            }
            // When every array entry was checked the value becomes "all". For example, 3 members
            // with 2 checked ("a", "b") gives "a,b", and all 3 checked gives "all". An empty array
            // also yields "all", since 0 equals 0.
            if (user_ids.size() == array.size()) {
                bean.setRemind_user_ids("all");
            } else {
                for (int i = 0; i < user_ids.size(); i++) {
                    if (i == 0) {
                        ids.append(user_ids.get(i));
                    } else {
                        ids.append("," + user_ids.get(i));
                    }
                }
                bean.setRemind_user_ids(ids.toString());
            }
            LogUtil.i("选择了===" + bean.getRemind_user_ids());
        }
    }

    /**
     * Content that Util.isLocal does not accept triggers a save prompt; otherwise the screen
     * closes without saving.
     */
    @Override
    public void onBackPressed() {
        if (!Util.isLocal(etContent.getText().toString())) {
            showBackDialog();
        } else {
            finish();
        }
    }

    /**
     * Two-button prompt shown on back press or on a touch outside the main layout.
     */
    public void showBackDialog() {
        final ConstomDialog confirmDialog = new ConstomDialog(activity);
        confirmDialog.setTitleShow(true);
        confirmDialog.setTitleTv("保存");
        confirmDialog.setTv("是否保存本次修改内容？");
        confirmDialog.setbutton_cancel("取消");
        confirmDialog.setbutton_exit("确定");
        // Confirm runs the same Submit path as the submit button. Submit closes the screen itself,
        // either at once or from a network callback.
        confirmDialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Submit();
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            }
        });
        // Cancel discards the text and closes the screen without writing anything.
        confirmDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            }
        });
        // Centers the dialog and sizes it to its content before showing it.
        WindowManager.LayoutParams layoutParams = confirmDialog.getWindow().getAttributes();
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        confirmDialog.getWindow().setAttributes(layoutParams);
        confirmDialog.show();
    }

    /**
     * Dispatches by view id for the reminder, team, pin and submit buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRemind:
                hintKbTwo();
                // The keyboard is hidden, and the current bean is passed as JSON with type 0 so
                // the reminder screen can edit a copy of it and return it.
                Intent intent = new Intent(activity, ToDoRemindOrLoopActivity.class);
                intent.putExtra("beanString", JSONObject.toJSONString(bean));
                intent.putExtra("type", 0);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ivTeam:
                hintKbTwo();
                // Opens the member picker with the note's team id, the user's role, and the ids
                // already chosen as a JSON array.
                StandBysBean bysBean = StandByUntils.getInstance().selectNoteId(id);
                Intent teamintent = new Intent(this, FastAddTeamActivity.class);
                teamintent.putExtra("TeamId", bysBean.getTeam_id());
                teamintent.putExtra("Role", bysBean.getTeam_role());
                List<String> choseId = new ArrayList<>();
                JSONArray array = new JSONArray();
                // Splits the stored id list on commas and keeps only parts that Util.isLocal
                // rejects. For example, "a,b" becomes ["a","b"], and "all" passes through as the
                // single element ["all"].
                String[] ids = bean.getRemind_user_ids().split(",");
                for (String id : ids) {
                    if (!Util.isLocal(id)) {
                        array.add(id);
                    }
                }
                teamintent.putExtra("choseId", JSONObject.toJSONString(array));
                startActivityForResult(teamintent, TEAM_REQUEST_CODE);
                break;
            case R.id.ivTop:
                // Toggles the pin state. Pinning records the current time in top_at and unpinning
                // resets it to 0.
                isTop = !isTop;
                bean.setTop(!isTop ? "off" : "on");
                bean.setTop_at(isTop ? SystemUtil.getlongcurrentTimeMillis() : 0L);
                if (isTop) {
                    ivTop.setImageResource(R.mipmap.new_todo_up_icon);
                } else {
                    ivTop.setImageResource(R.mipmap.new_todo_up_icon_def);

                }
                break;
            case R.id.tvSubmit:
                // Submitting needs content that Util.isLocal does not accept; otherwise a toast is
                // shown and nothing is saved.
                if (Util.isLocal(etContent.getText().toString())) {
                    ToastUtil.show("请输入内容后再操作");
                    return;
                }
                // With SMS reminders on and a stored SMS count of "0" the user is only warned, and
                // the save still goes ahead.
                if (bean.getRemind_sms().equals("on")) {
                    if (SPUtil.getString(KeyUtil.sms_count).equals("0")) {
                        ToastUtil.show("您的短信额度不足，将接受不到短信提醒...");
                    }
                }
                Submit();
                break;
        }
    }

    /**
     * Writes the text into the bean as content JSON and links the note to the folder shown in
     * prefs. It then either saves locally or hands off to the server sync.
     */
    private void Submit() {
        //处理内容
        bean.setContent(getContentJson());
        //插入关联接口
        FolderOperationUtil.getInstance().insertLocalAssociatedNote(bean.getNote_id(), "todo_note",
                Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) ? "" : SPUtil.getString(KeyUtil.Show_Folder_id));
        //处理同步接口
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        // The server path is taken only when the device has a network connection and Util.isVip()
        // is true; either one failing means a local save.
        boolean isShowLoading = true;
        if (NetUtil.isNetConnected(activity) == false || Util.isVip() == false) {
            isShowLoading = false;
        }
        // The local path finishes at once. The fast-sync broadcast lets the detail screen pick up
        // the local change.
        if (isShowLoading == false) {
            SaveLocal(bean);
            if (fastCreate) {
                StandByDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
            }
            finish();
        } else {
            // The server path finishes the screen from its callbacks, not here.
            SaveServerNote(bean);
        }
    }

    /**
     * Stores the chunk locally first, then syncs it in one of three ways: the whole note is
     * created on the server if it has no server id, a single chunk is posted, or a batch PUT is
     * sent.
     */
    private void SaveServerNote(final StandBysChildBean bean) {
        final StandBysBean bysBean = StandByUntils.getInstance().selectNoteId(id);
        // The bean is inserted before the note's chunks are queried, so childBeanList already
        // contains this new item.
        bean.setChunk_id(chunkid);
        StandByChildUntils.getInstance().insert(bean);
        final List<StandBysChildBean> childBeanList = StandByChildUntils.getInstance().selectNoteId(id);
        // The note is checked only after the insert, so a missing note still leaves the chunk row
        // written.
        if (bysBean == null) {
            ToastUtil.show("当前便签不存在");
            finish();
            return;
        }
        // When Util.isLocal holds for the note's server id, the note has never reached the server,
        // and it is posted together with all of its chunks.
        if (Util.isLocal(bysBean.getServer_id())) {
            //新建
            LogUtil.i("array长度==11111111111===");
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoNote(bysBean, childBeanList), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String data) {
                    // The response carries the server note_id, an update_at timestamp, and a
                    // chunk_ids array.
                    JSONObject object = JSONObject.parseObject(data);
                    final String newserverNoteId = object.getString("note_id");
                    //获取内部服务器更新时间
                    long update_at = object.getLong("update_at");
                    //处理便签接口
                    StandBysBean oldbean = bysBean.clone();
                    // The note row is re-keyed by cloning it, nulling its local id so the insert
                    // makes a new row, deleting the old row, and inserting the clone under the
                    // server note id.
                    oldbean.setId(null);
                    StandByUntils.getInstance().delete(bysBean);
                    oldbean.setCreate_at(update_at);
                    oldbean.setServer_id(newserverNoteId);
                    oldbean.setNote_id(newserverNoteId);
                    oldbean.setUpdate_at(update_at);
                    //避免本地 新建的 便签没有删除时间
                    oldbean.setDelete_at(0);
                    StandByUntils.getInstance().insert(oldbean);
                    // Server chunk ids are matched to local chunks by position. The order of
                    // chunk_ids must line up with childBeanList, and the loop runs for
                    // array.size() entries.
                    final JSONArray array = (JSONArray) JSONArray.parse(object.getString("chunk_ids"));
                    for (int i = 0; i < array.size(); i++) {
                        childBeanList.get(i).setChunk_id((String) array.get(i));
                        childBeanList.get(i).setContent(childBeanList.get(i).getContent());
                        childBeanList.get(i).setUpdate_at(update_at);
                        childBeanList.get(i).setCreate_at(update_at);
                        childBeanList.get(i).setDone(childBeanList.get(i).getDone());
                        childBeanList.get(i).setNote_id(newserverNoteId);
                        childBeanList.get(i).setServer_id((String) array.get(i));
                        if (Util.isLocal(childBeanList.get(i).getCreater_id())) {
                            childBeanList.get(i).setCreater_id("");
                        } else {
                            childBeanList.get(i).setCreater_id(childBeanList.get(i).getCreater_id());
                        }
                        if (Util.isLocal(childBeanList.get(i).getCreater_username())) {
                            childBeanList.get(i).setCreater_username("");
                        } else {
                            childBeanList.get(i).setCreater_username(childBeanList.get(i).getCreater_username());
                        }
                        if (Util.isLocal(childBeanList.get(i).getCreater_nickname())) {
                            childBeanList.get(i).setCreater_nickname("");
                        } else {
                            childBeanList.get(i).setCreater_nickname(childBeanList.get(i).getCreater_nickname());
                        }
                        if (Util.isLocal(childBeanList.get(i).getDoer_id())) {
                            childBeanList.get(i).setDoer_id("");
                        } else {
                            childBeanList.get(i).setDoer_id(childBeanList.get(i).getDoer_id());
                        }
                        if (Util.isLocal(childBeanList.get(i).getDoer_nickname())) {
                            childBeanList.get(i).setDoer_nickname("");
                        } else {
                            childBeanList.get(i).setDoer_nickname(childBeanList.get(i).getDoer_nickname());
                        }
                        childBeanList.get(i).setDoer_username(Util.isLocal(childBeanList.get(i).getDoer_username()) ? "" : childBeanList.get(i).getDoer_username());
                        childBeanList.get(i).setClosed(Util.isLocal(childBeanList.get(i).getClosed()) ? "off" : childBeanList.get(i).getClosed());
                        //设置提醒
                        StandByChildUntils.getInstance().update(childBeanList.get(i));
                        // Local alarms are set only when Util.isVips() is false.
                        if (!Util.isVips()) {
                            SetAlarmTimer.SetStandyBy(childBeanList.get(i));
                        }
                    }
                    //当前便签id
                    String noteId = bysBean.getNote_id();
                    //找出本地文件夹父级id
                    NoteWithinFolderBean p_folder = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(noteId);
                    // The folder link is still stored under the old local note id. It is read
                    // here, deleted, and then recreated by moveFolder for the re-keyed note.
                    String p_folderId = "";
                    if (p_folder != null) {
                        p_folderId = p_folder.getFolder_id();
                    }
                    NoteWithinFolderBeanUntils.getInstance().delete(p_folder);
                    //存到对应文件夹
                    FolderOperationUtil.getInstance().moveFolder(p_folderId, oldbean, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            // Both moveFolder outcomes do the same thing: broadcast the new server
                            // note id, post the EventBus event, and finish.
                            StandByDetailedActivity.sendCreateNoteBroadcast(activity, newserverNoteId);
                            Event event = new Event();
                            event.setWhat("ToDoSelectedNote");
                            event.setData(bysBean.getNote_id());
                            EventBus.getDefault().post(event);
                            finish();
                        }

                        @Override
                        public void onFailed() {
                            StandByDetailedActivity.sendCreateNoteBroadcast(activity, newserverNoteId);
                            Event event = new Event();
                            event.setWhat("ToDoSelectedNote");
                            event.setData(bysBean.getNote_id());
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    });
                }

                @Override
                public void onFailed(String msg) {
                    // On failure the chunk is inserted again through SaveLocal with the same
                    // chunkid, and the screen closes.
                    SaveLocal(bean);
                    finish();
                }
            });
        } else {
            //更新
            //先判断有几条数据，
            List<StandBysChildBean> new_chunks = StandByChildUntils.getInstance().selectNoteId(bysBean.getNote_id());
            // Sorts the note's chunks into new, updated and deleted lists, which become the body
            // of the batch PUT.
            List<StandBysChildBean> update_chunks = new ArrayList<>();
            List<StandBysChildBean> new_chunks1 = new ArrayList<>();
            List<StandBysChildBean> delete_chunks = new ArrayList<>();
            if (Util.isLocal(bysBean.getServer_id())) {
                new_chunks1.addAll(new_chunks);
                //先请求新建
                LoadStandbyNote(bysBean, new_chunks1, update_chunks, delete_chunks);
            } else if (bysBean.getDelete_at() > 0) {
                delete_chunks.addAll(new_chunks);
                LoadStandbyNote(bysBean, new_chunks1, update_chunks, delete_chunks);
            } else {
                // If the note itself is marked deleted, all chunks go into the delete list.
                // Otherwise each chunk with delete_at > 0 is a delete, one with a server id that
                // Util.isLocal accepts is new, and one whose standbyString2 converts to a
                // non-empty status list is an update.
                for (StandBysChildBean newbean : new_chunks) {
                    if (newbean.getDelete_at() > 0) {
                        delete_chunks.add(newbean);
                        continue;
                    }
                    if (Util.isLocal(newbean.getServer_id())) {
                        new_chunks1.add(newbean);
                        continue;
                    }
                    if (ConversionBean.StatusConversion(newbean.getStandbyString2()).size() > 0) {
                        update_chunks.add(newbean);
                    }
                }
                //判断有几条事项
                if (delete_chunks.size() == 0 && update_chunks.size() == 0 && new_chunks1.size() == 1) {
                    //新建事项
                    CreateBlock(bean);
                } else {
                    // Reached unless exactly one new chunk and nothing else is pending, which is
                    // the case that goes through CreateBlock as a single chunk POST.
                    LoadStandbyNote(bysBean, new_chunks1, update_chunks, delete_chunks);
                }
            }
        }
    }

    /**
     * Posts this one chunk under its note. On success it swaps the local row for one keyed by the
     * server chunk id; on failure it falls back to SaveLocal.
     */
    private void CreateBlock(final StandBysChildBean bean) {
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoChunk(bean, bean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                JSONObject object = JSONObject.parseObject(data);
                String chunk_id = object.getString("chunk_id");
                long update_at = object.getLong("update_at");
                // The row is deleted before the chunk id changes, while it can still be matched by
                // its old id, and then reinserted with the server id and update time.
                StandByChildUntils.getInstance().delete(bean);
                bean.setChunk_id(chunk_id);
                bean.setServer_id(chunk_id);
                bean.setUpdate_at(update_at);
                //新建本地同步
                StandByChildUntils.getInstance().insert(bean);
                // Both outcomes send the fast-sync broadcast when fastCreate is set, and both
                // close the screen.
                if (fastCreate) {
                    StandByDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
                }
                Event event = new Event();
                event.setWhat("ToDoSelectedNote");
                event.setData(bean.getNote_id());
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                SaveLocal(bean);
                if (fastCreate) {
                    StandByDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
                }
                finish();
            }
        });
    }

    /**
     * Sends one PUT carrying the new, updated and deleted chunk lists, then writes the server's
     * ids back onto the new chunks.
     */
    private void LoadStandbyNote(final StandBysBean oldbean, final List<StandBysChildBean> new_chunks1, final List<StandBysChildBean> update_chunks1, final List<StandBysChildBean> delete_chunks1) {
        LogUtil.i("array长度==2222222222===");
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateStandbyNotes(oldbean, new_chunks1, update_chunks1, delete_chunks1), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                JSONObject object = JSONObject.parseObject(data);
                String code = object.getString("code");
                String msg = object.getString("msg");
                LogUtil.i("array长度==2222222222===" + data);
                // Only the "OperationSuccess" code counts as success. Any other code only shows
                // the server's msg.
                if (code.equals("OperationSuccess")) {
                    long update_at = object.getLong("update_at");
                    final JSONArray array = (JSONArray) JSONArray.parse(object.getString("new_chunk_ids"));
                    // Clears standbyString2 on each updated chunk, which is the field the
                    // classification loop reads to detect updates, and then saves those chunks.
                    for (int i = 0; i < update_chunks1.size(); i++) {
                        update_chunks1.get(i).setStandbyString2("");
                    }
                    //更新成功，更新数据
                    StandByChildUntils.getInstance().insertInTx(update_chunks1);
                    LogUtil.i("array长度=====" + array.size());
                    // new_chunk_ids are matched to new_chunks1 by position. The screen finishes
                    // only on the last index, so an empty array leaves it open with no event
                    // posted.
                    for (int i = 0; i < array.size(); i++) {
                        String oldchunk_id = new_chunks1.get(i).getChunk_id();
                        // The old row is looked up by its previous chunk id and deleted before the
                        // chunk is reinserted under the server id.
                        StandByChildUntils.getInstance().delete(StandByChildUntils.getInstance().selectChunkId(oldchunk_id));
                        new_chunks1.get(i).setChunk_id((String) array.get(i));
                        new_chunks1.get(i).setNote_id(oldbean.getNote_id());
                        new_chunks1.get(i).setServer_id((String) array.get(i));
                        new_chunks1.get(i).setCreate_at(update_at);
                        new_chunks1.get(i).setUpdate_at(update_at);
                        StandByChildUntils.getInstance().insert(new_chunks1.get(i));
                        LogUtil.i("新建待办数据块=====" + new_chunks1.get(i));
                        if (i == array.size() - 1) {
                            if (fastCreate) {
                                StandByDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
                            }
                            Event event = new Event();
                            event.setWhat("ToDoSelectedNote");
                            event.setData(oldbean.getNote_id());
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    }
                } else {
                    // On a non-success code the screen stays open and nothing is saved through
                    // SaveLocal.
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.i("array长度==2222222222===" + msg);
                // A transport failure saves the new item locally through SaveLocal and closes the
                // screen.
                SaveLocal(bean);
                if (fastCreate) {
                    StandByDetailedActivity.sendFastSyncBroadcast(activity, bean.getNote_id());
                }
                finish();
            }
        });
    }

    /**
     * Inserts the bean under the screen's fixed chunkid with create and update time set to now. It
     * sets a local alarm when Util.isVips() is false, then posts the EventBus event.
     */
    private void SaveLocal(StandBysChildBean bean) {
        bean.setChunk_id(chunkid);
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        StandByChildUntils.getInstance().insert(bean);
        LogUtil.i("是不是需要设置本地============" + !Util.isVips());
        if (!Util.isVips()) {
            SetAlarmTimer.SetStandyBy(bean);
        }
        Event event = new Event();
        event.setWhat("ToDoSelectedNote");
        event.setData(bean.getNote_id());
        EventBus.getDefault().post(event);
    }

    /**
     * 处理内容json
     */
    private String getContentJson() {
        // Wraps the typed text as a single block. For example, "buy milk" becomes an object with
        // version "101" whose content array holds {type: 0, text: "buy milk"}.
        JSONObject object = new JSONObject();
        object.put("type", 0);
        object.put("text", etContent.getText().toString());
        JSONArray array = new JSONArray();
        array.add(object);
        JSONObject str = new JSONObject();
        str.put("version", "101");
        str.put("content", array);
        return JSONObject.toJSONString(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerReceiver called in onCreate.
        activity.unregisterReceiver(receiver);
    }

    /**
     * 按下位置在主布局之外时，有内容则询问是否保存，否则直接关闭
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger-down outside MainLayout acts like back: it prompts to save when there is
        // content and closes otherwise.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(MainLayout, ev)) {
                if (!Util.isLocal(etContent.getText().toString())) {
                    showBackDialog();
                } else {
                    finish();
                }

            }
        }
        // The event is still passed on, so touches inside the layout behave normally.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tests whether a touch lies outside the view's on-screen rectangle. For example, a view at
     * (100, 200) of size 300×400 spans x 100–400 and y 200–600, so a tap at x=50 is outside. A
     * null view counts as inside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    right = left
                            + v.getWidth(),
                    bottom = top + v.getHeight();
            // The comparisons are strict, so a touch exactly on an edge, such as x = 100 in that
            // example, counts as outside.
            return
                    !(event.getX() > left) ||
                            !(event.getX() < right) ||
                            !(event.getY() > top) ||
                            !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void SaveDate() {
        Calendar calendar = Calendar.getInstance();
        bean.setRemind_year(Util.isLocal(bean.getRemind_year()) ? String.valueOf(calendar.get(Calendar.YEAR)) : bean.getRemind_year());
        bean.setRemind_month(Util.isLocal(bean.getRemind_month()) ? String.valueOf(calendar.get(Calendar.MONTH) + 1) : bean.getRemind_month());
        bean.setRemind_day(Util.isLocal(bean.getRemind_day()) ? String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) : bean.getRemind_day());
        bean.setRemind_hour(Util.isLocal(bean.getRemind_hour()) ? String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) : bean.getRemind_hour());
        bean.setRemind_minute(Util.isLocal(bean.getRemind_minute()) ? String.valueOf(calendar.get(Calendar.MINUTE)) : bean.getRemind_minute());
        bean.setContent(getContentJson());
        bean.setChunk_id(chunkid);
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        StandByChildUntils.getInstance().insert(bean);
        //插入关联接口
        FolderOperationUtil.getInstance().insertLocalAssociatedNote(bean.getNote_id(), "todo_note",
                Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) ? "" : SPUtil.getString(KeyUtil.Show_Folder_id)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Applies the same fade used when the screen opened.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onPause();

    }
}
