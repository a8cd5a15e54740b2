/*
 * Shows a dimmed overlay with one text field for quickly adding a single timeline item to an
 * existing note, named by the "note_id" extra. The two static entry points check the note, the
 * caller's role and the item counts before they start the screen. onCreate reads the id, and
 * initData builds one TimeLineModeBean draft with the current time and "off" reminder defaults.
 * The remind, team-member and priority pickers then change that same draft through
 * onActivityResult or callbacks. Submit turns the typed text into content JSON and hands the draft
 * to NoteOperationHelper, whose success callback broadcasts, records the operation and closes the
 * screen. A registered receiver closes it early if the note or its team is deleted.
 */
package com.solbeto.aiyanote.activity.note.create;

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

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.FastAddTeamActivity;
import com.solbeto.aiyanote.activity.FastCreateRemindActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ActivityFastCreateTimelineLayoutBinding;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.TodoPriorityWindow;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class FastCreateTimeLineActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Assigned by setContentView in onCreate before any other method runs, so every view access
     * below relies on that order.
     */
    private ActivityFastCreateTimelineLayoutBinding binding;
    /**
     * Draft item that every picker writes into. It stays null only when initData finishes early,
     * and initView checks for that before wiring listeners.
     */
    private TimeLineModeBean bean;
    /**
     * Stays the empty string when the intent carries no extras, because getBundle returns before
     * assigning.
     */
    private String note_id = "";
    /**
     * Set only when the note's team id is non-null and Util.isLocal reports false for it; initData
     * copies the team id into the draft only when this is non-null.
     */
    private ContactManagementBean teamBean;
    /**
     * Request codes let onActivityResult tell the remind picker's answer from the team picker's
     * answer.
     */
    private static final int REQUEST_CODE = 3000;
    private static final int TEAM_REQUEST_CODE = 4000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fast_create_timeline_layout);
        // Must run before initView, because initData looks the note up by note_id and finishes the
        // screen when it is missing.
        getBundle();
        initView();
        registerReceiver();
    }

    /**
     * Listens for the team-delete and note-delete actions so the screen can close when its note
     * disappears; onDestroy unregisters the same receiver instance.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TimeLineFragment.DELETE_TEAM);
        filter.addAction(TimeLineDetailedActivity.DELETE_NOTE);
        Util.registerReceiver(this, receiver, filter);
    }
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        note_id = bundle.getString("note_id");
    }
    /**
     * Runs a chain of checks and starts the screen only when all of them pass: the note must
     * exist, the role must be allowed to create, and a team note needs a non-free user. Free users
     * with 100 or more timeline items in total are stopped. VIP users see a warning once this note
     * reaches the remind limit and are blocked once it reaches the hard limit.
     */
    public static void gotoActivity(Activity activity, String note_id) {
        TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }
        if (!NoteJudgeUtils.judgeRoleCanCreate(activity, bean.getTeam_id())) {
            return;
        }
        /**
         * 判断便签下的事项是否已达上限，已达上限无法进行创建
         */
        if (StringUtils.isNotNull(bean.getTeam_id())) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
        }
        if(RoleCheckUtil.isFree()){
            // Counts every timeline item (getTimelineChunkSize takes no note), not just this
            // note's. For example, a free user with 100 items spread across notes gets the VIP
            // dialog and no screen.
            if (RoleCheckUtil.getTimelineChunkSize() >= 100) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_timeline_chunk_title_string));
                return;
            }
        }
        if(RoleCheckUtil.isVip()){
            // Count in the half-open range [Other_Max_Chunk_Remind_Length, Other_Max_Chunk_Length)
            // only warns: the dialog's confirm button still opens the screen. The return stops the
            // normal start below so it is not opened twice.
            if(RoleCheckUtil.getTimelineForNoteChunkSize(note_id)>=KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getTimelineForNoteChunkSize(note_id) < KeyUtil.Other_Max_Chunk_Length){
                DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过"+KeyUtil.Other_Max_Chunk_Remind_Length+"条了，可能会影响云同步，建议在新便签中继续添加事项", false,
                        "知道了", "取消", new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(activity,FastCreateTimeLineActivity.class);
                                intent.putExtra("note_id", note_id);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                return;
            }
            // At or above the hard limit both callbacks are empty, so the dialog is informational
            // and nothing is started.
            if(RoleCheckUtil.getTimelineForNoteChunkSize(note_id)>=KeyUtil.Other_Max_Chunk_Length){
                DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过"+KeyUtil.Other_Max_Chunk_Length+"条了，请在新便签中继续添加事项", false,
                        "知道了", "取消", new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {

                            }
                            @Override
                            public void onFail() {

                            }
                        });
                return;
            }
        }

        // Reached only when no check above returned early.
        Intent intent = new Intent(activity,FastCreateTimeLineActivity.class);
        intent.putExtra("note_id", note_id);

        activity.startActivity(intent);
    }
    /**
     * Same check chain as gotoActivity, but it forwards the fastCreate flag on both start paths. A
     * change to the limits must be made in both methods to keep them in step.
     */
    public static void gotoFastCreateActivity(Activity activity, String note_id, boolean fastCreate) {
        TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }
        if (!NoteJudgeUtils.judgeRoleCanCreate(activity, bean.getTeam_id())) {
            return;
        }
        /**
         * 判断便签下的事项是否已达上限，已达上限无法进行创建
         */
        if (StringUtils.isNotNull(bean.getTeam_id())) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
        }
        if(RoleCheckUtil.isFree()){
            if (RoleCheckUtil.getTimelineChunkSize() >= 100) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_timeline_chunk_title_string));
                return;
            }
        }
        if(RoleCheckUtil.isVip()){
            if(RoleCheckUtil.getTimelineForNoteChunkSize(note_id)>=KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getTimelineForNoteChunkSize(note_id) < KeyUtil.Other_Max_Chunk_Length){
                DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过"+KeyUtil.Other_Max_Chunk_Remind_Length+"条了，可能会影响云同步，建议在新便签中继续添加事项", false,
                        "知道了", "取消", new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(activity,FastCreateTimeLineActivity.class);
                                intent.putExtra("note_id", note_id);
                                intent.putExtra("fastCreate", fastCreate);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                return;
            }
            if(RoleCheckUtil.getTimelineForNoteChunkSize(note_id)>=KeyUtil.Other_Max_Chunk_Length){
                DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过"+KeyUtil.Other_Max_Chunk_Length+"条了，请在新便签中继续添加事项", false,
                        "知道了", "取消", new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {

                            }
                            @Override
                            public void onFail() {

                            }
                        });
                return;
            }
        }
        Intent intent = new Intent(activity,FastCreateTimeLineActivity.class);
        intent.putExtra("note_id", note_id);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }
    private void initView() {
        // The same half-transparent colour tints both the root layout and the status bar, so the
        // bar blends into the dim overlay.
        int statusBarColor = Color.parseColor("#80000000");
        binding.rlParent.setBackgroundColor(statusBarColor);
        // setStatusBarColor needs Lollipop; on older devices only the root background is tinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        binding.etContent.setHint("请输入...");
        // Cleared before initData, so the content JSON built there holds empty text until Submit
        // rebuilds it.
        binding.etContent.setText("");
        initData();
        // A null draft means initData already called finish, so no listeners are wired.
        if (bean == null) {
            return;
        }

        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changBt();
            }
        });
        // Focus is requested 350 ms later. By then the focus listener registered just below is
        // attached, so the keyboard opens through it.
        binding.etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etContent.requestFocus();
            }
        }, 350);
        binding.etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if(focus){
                    SystemUtil.showKeyboard(activity, binding.etContent);
                }
            }
        });
        binding.ivTop.setVisibility(View.GONE);
        // The team button is hidden when the note cannot be found or Util.isLocal reports true for
        // its team id.
        TimeLineBean noteBean  = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (noteBean == null) {
            binding.ivTeam.setVisibility(View.GONE);
        } else {
            binding.ivTeam.setVisibility(Util.isLocal(noteBean.getTeam_id()) ? View.GONE : View.VISIBLE);
        }
        // With the "off" defaults from initData, this first call always shows the no-remind icon.
        changeRemindIcon(bean);
        //键盘弹起后最大字符串提示
        InPutMaxLengthFilter maxLengthFilter = new InPutMaxLengthFilter();
        maxLengthFilter.setMax(KeyUtil.Other_Max_Length);
        // setFilters replaces the whole filter array, so this is the only length filter on the
        // field.
        binding.etContent.setFilters(new InputFilter[]{maxLengthFilter});
    }
    private void initData() {
        TimeLineBean noteBean  = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (noteBean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // The team lookup is skipped for a null team id or when Util.isLocal is true. A non-local
        // team id without a stored team finishes the screen.
        if (!(StringUtils.isNull(noteBean.getTeam_id()) || Util.isLocal(noteBean.getTeam_id()))) {
            ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(noteBean.getTeam_id());
            if (teamBean == null) {
                ToastUtil.show("该团队不存在");
                finish();
                return;
            }
            // The local variable shadows the field, so the explicit this assignment is what makes
            // the team visible to the team_id copy below.
            this.teamBean = teamBean;
        }
        Calendar c = Calendar.getInstance();
        bean = new TimeLineModeBean();
        if(teamBean != null){
            bean.setTeam_id(noteBean.getTeam_id());
        }
        bean.setNote_id(note_id);
        // The item id comes from the current time, taken from SystemUtil.getcurrentTimeMillis.
        bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        bean.setRemind_year(c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March comes back as 2 and is stored as 3.
        bean.setRemind_month(c.get(Calendar.MONTH) + 1);
        bean.setRemind_day(c.get(Calendar.DAY_OF_MONTH));
        bean.setRemind_hour(c.get(Calendar.HOUR_OF_DAY));
        bean.setRemind_minute(c.get(Calendar.MINUTE));
        bean.setContent(getContentJson());
        bean.setRemind_user_ids("");
        bean.setRemind_mobile_popup("off");
        bean.setRemind_desktop_popup("off");
        bean.setRemind_sms("off");
        bean.setPriority("nuni");
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        updatePriorityView(bean.getPriority());
    }
    /**
     * Switches the submit button between its active and inactive backgrounds after every edit,
     * from whether the field is empty.
     */
    public void changBt() {
        if (!TextUtils.isEmpty(binding.etContent.getText()) && !TextUtils.isEmpty(binding.etContent.getText())) {
            binding.tvSubmit.setBackgroundResource(R.drawable.fast_submit_bg);
        } else {
            binding.tvSubmit.setBackgroundResource(R.drawable.fast_unsubmit_bg);
        }
    }
    /**
     * Stays true until a reminder result arrives; it is passed to the remind picker so that picker
     * knows whether the user has set a time yet.
     */
    private boolean isFrist = true;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns one JSON string. Its keys, including "RemindMiunt" as spelled, must
        // match the ones sent in onClick and written by the picker.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String remindStr = data.getStringExtra("remind");
            JSONObject remindObj = JSONObject.parseObject(remindStr);
            bean.setRemind_year(remindObj.getInteger("RemindYear"));
            bean.setRemind_month(remindObj.getInteger("RemindMonth"));
            bean.setRemind_day(remindObj.getInteger("RemindDay"));
            bean.setRemind_hour(remindObj.getInteger("RemindHour"));
            bean.setRemind_minute(remindObj.getInteger("RemindMiunt"));
            bean.setRemind_sms(remindObj.getString("notify_sms"));
            bean.setRemind_desktop_popup(remindObj.getString("notify_desktop_popup"));
            bean.setRemind_mobile_popup(remindObj.getString("notify_mobile_popup"));
            isFrist = false;
            changeRemindIcon(bean);
        }
        // "isAll" stores the literal "all". Otherwise the JSON array of crew objects is joined
        // into comma-separated user ids.
        if (requestCode == TEAM_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if (data.getBooleanExtra("isAll", false)) {
                bean.setRemind_user_ids("all");
            } else {
                JSONArray jsonArray = (JSONArray) JSON.parse(data.getStringExtra("remind_user_ids"));
                StringBuilder remind_user_ids = new StringBuilder();
                // For example, crew ids 7 and 9 give "7,9". Entries that JsonUtil cannot turn into
                // a CrewBean are skipped.
                for (int i = 0; i <jsonArray.size(); i++) {
                    CrewBean crewBean = (CrewBean)JsonUtil.getBean(jsonArray.getString(i), CrewBean.class);
                    if (crewBean == null) {
                        continue;
                    }
                    // The comma goes only between appended ids, so skipped entries leave no empty
                    // slots.
                    if (remind_user_ids.length() > 0) {
                        remind_user_ids.append(",");
                    }
                    remind_user_ids.append(crewBean.getUser_id());
                }
                bean.setRemind_user_ids(remind_user_ids.toString());
            }

        }
    }
    /**
     * Shows the remind icon if any of SMS, desktop popup or mobile popup is "on". Calling equals
     * on each value means all three fields must be non-null here.
     */
    private void changeRemindIcon(TimeLineModeBean bean) {
        String notify_sms = bean.getRemind_sms();
        String notify_desktop_popup = bean.getRemind_desktop_popup();
        String notify_mobile_popup = bean.getRemind_mobile_popup();
        boolean isRemind = false;
        if (notify_sms.equals("on")) {
            isRemind = true;
        } else if (notify_desktop_popup.equals("on")) {
            isRemind = true;
        } else if (notify_mobile_popup.equals("on")) {
            isRemind = true;
        }
        if (isRemind) {
            binding.ivRemind.setImageResource(R.mipmap.fast_remind_icon);
        } else {
            binding.ivRemind.setImageResource(R.mipmap.fast_no_remind_icon);
        }
    }

    @Override
    public void onBackPressed() {
        // When Util.isLocal reports true for the typed text, the screen closes at once; otherwise
        // the user is asked whether to save.
        if (Util.isLocal(binding.etContent.getText().toString())) {
            finish();
        } else {
            showBackDialog();
        }
    }

    /**
     * The confirm button submits, and the screen closes later in Submit's success callback. The
     * cancel button discards the text and finishes. If submitting fails, the dialog is dismissed
     * but the screen stays open.
     */
    public void showBackDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleShow(true);
        mdialog.setTitleTv("保存");
        mdialog.setTv("是否保存本次修改内容？");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Submit();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // The attributes are read before gravity and size are changed, then set back onto the
        // window.
        WindowManager.LayoutParams d = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(d);
        mdialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTeam:
                hintKbTwo();
                // The current selection goes out as "choseId" so the team picker can show it, and
                // the reply comes back under TEAM_REQUEST_CODE.
                TimeLineBean selectNoteBean  = TimeLineUntils.getInstance().selectNoteId(note_id);
                Intent teamIntent = new Intent(this, FastAddTeamActivity.class);
                teamIntent.putExtra("TeamId", selectNoteBean.getTeam_id());
                teamIntent.putExtra("Role", selectNoteBean.getTeam_role());
                teamIntent.putExtra("choseId", bean.getRemind_user_ids());
                startActivityForResult(teamIntent, TEAM_REQUEST_CODE);
                break;
            case R.id.tvSubmit:
                if (Util.isLocal(binding.etContent.getText().toString())) {
                    ToastUtil.show("请输入内容后再操作");
                    return;
                }
                // The SMS quota is compared as the string "0". The toast only warns and the item
                // is still submitted.
                String sms_count = SPUtil.getString(KeyUtil.sms_count);
                if(bean.getRemind_sms().equals("on") && sms_count.equals("0")){
                    ToastUtil.show("您的短信额度不足，将接受不到短信提醒...");
                }
                Submit();
                break;
            case R.id.ivRemind:
                hintKbTwo();
                // Sends the draft's current reminder values. An empty value, per Util.isLocal,
                // becomes "off" for SMS and desktop popup but "0" for mobile popup.
                Intent intent = new Intent(activity, FastCreateRemindActivity.class);
                intent.putExtra("RemindYear", bean.getRemind_year());
                intent.putExtra("RemindMonth", bean.getRemind_month());
                intent.putExtra("RemindDay", bean.getRemind_day());
                intent.putExtra("RemindHour", bean.getRemind_hour());
                intent.putExtra("RemindMiunt", bean.getRemind_minute());
                intent.putExtra("notify_sms", Util.isLocal(bean.getRemind_sms()) ? "off" : bean.getRemind_sms());
                intent.putExtra("notify_desktop_popup", Util.isLocal(bean.getRemind_desktop_popup()) ? "off" : bean.getRemind_desktop_popup());
                intent.putExtra("notify_mobile_popup", Util.isLocal(bean.getRemind_mobile_popup()) ? "0" : bean.getRemind_mobile_popup());
                intent.putExtra("isFrist", isFrist);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ivPriority:
                hintKbTwo();
                // The chosen priority is written to the draft and the icon refreshed at once. The
                // popup is 220dp wide and opens above the tapped button.
                TodoPriorityWindow todoPriorityWindow = new TodoPriorityWindow(activity, bean.getPriority());
                todoPriorityWindow.setOnRoleListener(new TodoPriorityWindow.PriorityCallBack() {
                    @Override
                    public void onPriority(String priority) {
                        bean.setPriority(priority);
                        updatePriorityView(priority);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                todoPriorityWindow.setFitSize(true);
                todoPriorityWindow.setWidth(Util.dp2px(activity, 220));
                todoPriorityWindow.setPriority(BasePopupWindow.Priority.HIGH);
                todoPriorityWindow.linkTo(view);
                todoPriorityWindow.setPopupGravity(Gravity.TOP);
                todoPriorityWindow.showPopupWindow(view);
                break;
            default:
                break;
        }
    }

    private void updatePriorityView(String priority) {
        binding.ivPriority.setImageResource(StringUtils.getTodoPriorityRes(priority));
    }

    /**
     * Rebuilds content from the current text so edits made after initData are saved. The helper's
     * callback may return either a note (TimeLineBean) or an item (TimeLineModeBean). Each branch
     * marks it for display and records the operation. The screen closes only on success, and
     * onError just shows the message.
     */
    private void Submit() {
        bean.setContent(getContentJson());
        NoteOperationHelper.getInstance().timeline_chunk_create(bean, new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object object, boolean isSync) {
                if (object instanceof TimeLineBean) {
                    TimeLineBean mTimeLine = (TimeLineBean) object;
                    // Broadcasts CREATE_NOTE with the note id so listeners for that action can
                    // refresh.
                    Intent intent1 = new Intent(TimeLineDetailedActivity.CREATE_NOTE);
                    intent1.putExtra("noteId", mTimeLine.getNote_id());
                    sendBroadcast(intent1);
                    PrivacyShowUtil.addShowNote(mTimeLine);
                    OperatingRecordUntils.getInstance().insertTimeLineNote(mTimeLine);
                    /**
                     * 发送消息刷新便签下的事项
                     */
                    Event event2 = new Event();
                    event2.setWhat("TimeLineSelectedNote");
                    event2.setData(note_id);
                    EventBus.getDefault().post(event2);
                } else if (object instanceof TimeLineModeBean) {
                    TimeLineModeBean mTimeLineChild = (TimeLineModeBean) object;
                    PrivacyShowUtil.addShowNote(mTimeLineChild);
                    // For an item result, the parent note is looked up and recorded only if it
                    // still exists.
                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mTimeLineChild.getNote_id());
                    if (timeLineBean != null) {
                        OperatingRecordUntils.getInstance().insertTimeLineNote(timeLineBean);
                    }
                }
                // The success toast appears only when the app's operate-toast setting is on, and
                // its wording depends on isSync.
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSync) {
                        ToastUtil.show("新建成功");
                    } else {
                        ToastUtil.show("本地新建成功");
                    }
                }
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
    /**
     * Wraps the text as one element of type 0 inside a "content" array, next to "version" "101".
     * For example, "abc" gives content [{"type":0,"text":"abc"}].
     */
    private String getContentJson() {
        JSONObject timeLineJson = new JSONObject();
        timeLineJson.put("type", 0);
        timeLineJson.put("text", binding.etContent.getText().toString());
        JSONArray timeLineJsonArray = new JSONArray();
        timeLineJsonArray.add(timeLineJson);

        JSONObject contentJson = new JSONObject();
        contentJson.put("version", "101");
        contentJson.put("content", timeLineJsonArray);
        return JSONObject.toJSONString(contentJson);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        activity.unregisterReceiver(receiver);
    }

    /**
     * For team deletion, the "delete" extra is compared with this note_id; for note deletion, the
     * "noteId" extra is. Either match shows a toast and finishes.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(TimeLineFragment.DELETE_TEAM)) {
                String mNote_id = intent.getStringExtra("delete");
                if (mNote_id.equals(note_id)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            if (action.equals(TimeLineDetailedActivity.DELETE_NOTE)) {
                String mNote_id = intent.getStringExtra("noteId");
                if (note_id.equals(mNote_id)) {
                    ToastUtil.show("当前便签不存在");
                    finish();
                }
            }
        }
    };

    @Override
    protected void onPause() {
        // Applies the same fade animation on leaving as on opening.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger-down outside MainLayout acts like back: it closes an empty editor or asks to
        // save. The event is still passed on to super either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(binding.MainLayout, ev)) {
                if (!Util.isLocal(binding.etContent.getText().toString())) {
                    showBackDialog();
                } else {
                    finish();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 触摸点是否在 view 区域之外
     */
    private boolean isShouldHideInput(View view, MotionEvent ev) {
        // The bounds checks are strict, so a touch exactly on an edge counts as outside. A null
        // view always counts as inside.
        if (view != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            // Window coordinates come from getLocationInWindow, and the width and height extend
            // them into a box to compare with the event's x and y.
            int left = location[0], top = location[1], right = left + view.getWidth(), bottom = top + view.getHeight();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when Util.isLocal reports true for the text.
        if (Util.isLocal(binding.etContent.getText().toString())) {
            return;
        }
        // When the app's activity count is zero or below, the draft is written straight to
        // TimeLineChildUntils with fresh timestamps, bypassing NoteOperationHelper.
        if (BaseApplication.getInstance().getActivityCount() <= 0) {
            bean.setContent(getContentJson());
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineChildUntils.getInstance().insert(bean);
            PrivacyShowUtil.addShowNote(bean);
        }
    }
}
