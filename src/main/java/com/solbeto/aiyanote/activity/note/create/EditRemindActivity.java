/*
 * Adds one reminder item to an existing reminder note whose id arrives in the launch intent.
 * onCreate loads that parent note, builds one reusable time picker per reminder mode and registers
 * a receiver that closes the screen if the note is deleted. The user types rich text with images,
 * chooses a mode in ShowRemindModeDialog and then a time in that mode's picker. Every picker
 * writes into shared fields (year…miunt, remind_hour/remind_minute and the week and month
 * bitmasks). On submit the activity finishes and a worker thread runs localSave, then
 * assembleLocalData packs those fields into a RemindChildBean according to RemindMode, and the
 * result is handed to NoteOperationHelper for creation.
 */
package com.solbeto.aiyanote.activity.note.create;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.FastAddTeamActivity;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.adapter.MonthlyAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.ToDoChunkOperateBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.databinding.RemindEditActivityBinding;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.helper.NoteImageUploadUtils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.span.SpannableComparator;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.LunarCalendarUtil;
import com.solbeto.aiyanote.untils.LunarNewUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CalendarLunarDialog;
import com.solbeto.aiyanote.view.DailyDialog;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.ReminModeDialog;
import com.solbeto.aiyanote.view.RemindLoopDialog;
import com.solbeto.aiyanote.view.ToDoRemindTypeDialog;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener: onClick switches on the view id, and every dialog and
 * picker callback writes back into the mode, time and notification fields below, which
 * assembleLocalData reads when saving.
 */
public class EditRemindActivity extends BaseActivity implements View.OnClickListener {
    private RemindEditActivityBinding binding;

    private static final int CHOOSE_PHOTO = 2000;
    /**
     * Request code for FastAddTeamActivity; onActivityResult matches it (together with RESULT_OK)
     * to read back the chosen recipients.
     */
    private static final int REQUEST_CODE = 3000;
    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;
    /**
     * Read by the keyboard listener: while true, a keyboard appearing leaves BottomLayout hidden;
     * it is reset to false every time the keyboard closes.
     */
    private boolean isDialog;
    /**
     * Parent note id taken from the intent. It becomes the note_id of the saved item, keys the
     * max-sort lookup, and is compared against the ids in delete broadcasts.
     */
    private String Id;
    /**
     * Parent note loaded in getBundle. When it stays null, onCreate finishes before any setup, and
     * onDestroy uses the same null test to skip unregistering the receiver. Its team_id decides
     * whether the recipient row is shown and which team id the new item gets.
     */
    private RemindBean rootBean;
    private RemindChildBean childBean;
    private ToDoChunkOperateBean toDoChunkOperateBean;
    /**
     * JSON of a child bean. The receiver rewrites its note_id when the parent note id changes, and
     * handler message 0 parses it into childBean.
     */
    private String beanString;
    /**
     * Copy of the editor text taken in assignViews before the editor is cleared. assembleLocalData
     * compares the final text against it with SpannableComparator to decide isChunkChange and
     * whether local_at is stamped.
     */
    private Editable root_editable;
    private ContactManagementBean teamBean;
    private int successNum = 0;

    /**
     * Mode codes as mapped in assembleLocalData: 1 once, 2 interval loop, 3 daily, 4 weekly, 5
     * monthly, 6 yearly solar, 7 yearly lunar; -1 and 0 are rejected at save time. assignViews
     * starts it at 1.
     */
    private int RemindMode = -1;
    /**
     * Date and time for the once, solar and lunar modes, with month stored 1-based. A value of -1
     * means not chosen, and assembleLocalData refuses to save while a required one is still -1.
     * The daily, weekly and monthly pickers also overwrite hour and miunt.
     */
    private int year = -1;
    private int month = -1;
    private int day = -1;
    private int hour = -1;
    private int miunt = -1;

    /**
     * Daily time window for the interval mode, filled by RemindLoopDialog; choosing mode 2 sets
     * all four to 0 so the -1 checks in assembleLocalData pass even if the window is never edited.
     */
    private int remind_hour_from = -1;
    private int remind_minite_from = -1;
    private int remind_hour_to = -1;
    private int remind_minute_to = -1;
    /**
     * Minutes between interval reminders, from the loop picker; submit rejects anything under 30,
     * which also covers the unset value -1.
     */
    private int remind_interval = -1;
    /**
     * Weekday bitmask where bit 0 is Monday and bit 6 is Sunday. For example, 31 sets bits 0–4,
     * which is Monday to Friday, and that is the default when mode 2 is chosen.
     */
    private int remind_days_of_week = -1;
    private int remind_hour = -1;
    private int remind_minute = -1;
    /**
     * Day-of-month bitmask where bit i stands for day i+1 (bit 0 is the 1st, bit 30 the 31st).
     */
    private int remind_days_of_month = -1;
    /**
     * Recipients: "all", a comma-separated list of user ids, or empty when none are chosen.
     * updateTeamCrewNumber derives the selected count from it.
     */
    private String remindId = "all";
    /**
     * Members of the note's team; only its size is used here, as the total in the recipient label.
     */
    private List<CrewBean> crewBeans = new ArrayList<>();
    private boolean fastCreate = false;
    /**
     * Date tapped in the once picker's calendar. DateMonth is 0-based like java.util.Calendar, so
     * onTimeSelect adds 1 before storing it into month.
     */
    private int DateYear;
    private int DateMonth;
    private int DateDay;

    private String id = "";

    private boolean ShowSoft = false;

    /**
     * Notification channel flags that count as enabled only when equal to "on". Defaults come from
     * NoteJudgeUtils for reminders, and ShowRemindTypeDialog replaces them.
     */
    private String notify_sms = NoteJudgeUtils.setDefaultSms(NoteJudgeUtils.remind);
    private String notify_desktop_popup = NoteJudgeUtils.setDefaultDesktopNotify(NoteJudgeUtils.remind);
    private String notify_mobile_popup = NoteJudgeUtils.setDefaultMobileNotify(NoteJudgeUtils.remind);
    /**
     * Lunar month/day/time dialog used for mode 7; it is built in initLunarPicker instead of
     * through TimePickerBuilder.
     */
    private CalendarLunarDialog calendarLunarDialog;
    /**
     * Set to false when the solar picker opens and true when the lunar dialog opens.
     */
    private boolean isLunar;
    /**
     * Timestamp string created in getBundle that identifies this new item. It is saved as the
     * bean's chunk_id, and the delete button removes stored rows by it.
     */
    private String chunk_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.remind_edit_activity);
        binding.setCreateRemind(this);
        // getBundle must run before everything else because assignViews and the save path read
        // rootBean, Id and chunk_id.
        getBundle();
        // getBundle may already have called finish; returning here also skips registerReceiver,
        // which is what onDestroy's null check relies on.
        if (rootBean == null) {
            finish();
            return;
        }
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        // assignViews sets the default mode 1. initOncePicker then fills year…miunt with the
        // current time and shows it, so the default once mode can be submitted without opening any
        // picker.
        assignViews();
        initDayPicker();
        initMonthPicker();
        initWeekPicker();
        initLunarPicker();
        initCalendarPicker();
        initOncePicker();
        initLoopPicker();
        // Registered last, after the pickers, so the receiver only exists once setup has
        // succeeded.
        registerReceiver();
    }

    private void assignViews() {
        // Snapshot taken before the editor is emptied a few lines below; it is the baseline for
        // the isChunkChange check in assembleLocalData.
        root_editable = new SpannableStringBuilder(binding.richEditText.getText());
        binding.ReminderObjectLayout.setOnClickListener(this);
        // The tag string is the pin state: onClick flips it between "off" and "on", and
        // assembleLocalData reads it for top and top_at.
        binding.ivTop.setTag("off");
        changeRemindTypeView(notify_sms, notify_desktop_popup, notify_mobile_popup);
        binding.tvRemindMode.setText("单次提醒");
        RemindMode = 1;
        id = SystemUtil.getcurrentTimeMillis();
        // Both history buttons start greyed; afterTextChanged recolours them on every edit.
        binding.tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        // Shows the bottom toolbar and hides the mode rows while the keyboard is open, and does
        // the reverse when it closes.
        new KeyboardChangeListener(this)
                .setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
                    @Override
                    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                        if (isShow) {
                            if (!isDialog) {
                                Log.i("键盘", "弹出");
                                binding.BottomLayout.setVisibility(View.VISIBLE);
                            }
                            binding.rlModeLayout.setVisibility(View.GONE);
                        } else {
                            Log.i("键盘", "关闭");
                            binding.BottomLayout.setVisibility(View.GONE);
                            isDialog = false;
                            binding.rlModeLayout.setVisibility(View.VISIBLE);
                        }

                    }
                });
        binding.richEditText.setText("");
        // Undo/redo history is switched on after the editor has been cleared, so the first entry
        // is the empty text.
        binding.richEditText.setUndoRedoEnable(true);
        binding.richEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit to recolour the history buttons from the editor's
                // undo/redo state and to refresh the submit background through changBt.
                binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ?
                        activity.getResources().getColor(R.color.black) :
                        activity.getResources().getColor(R.color.text_gay_color));
                binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ?
                        activity.getResources().getColor(R.color.black)
                        : activity.getResources().getColor(R.color.text_gay_color));
                changBt();
            }
        });
        // setFilters replaces the editor's whole filter array, so this length limit becomes the
        // only input filter.
        InPutMaxLengthFilter inPutMaxLengthFilter = new InPutMaxLengthFilter();
        inPutMaxLengthFilter.setMax(KeyUtil.Other_Max_Length);
        binding.richEditText.setFilters(new InputFilter[]{inPutMaxLengthFilter});
        // Only team notes show the recipient row; they start with every member selected ("all").
        // Personal notes keep the empty crew list, so the label total is 0.
        if (!StringUtils.isNull(rootBean.getTeam_id())) {
            binding.ReminderObjectLayout.setVisibility(View.VISIBLE);
            crewBeans = CrewUtils.getInstance().selectByTeamId(rootBean.getTeam_id(), "all");
            remindId = "all";
        } else {
            binding.ReminderObjectLayout.setVisibility(View.GONE);
        }
        // With "all" and 5 members this shows "已选5人/全部5人".
        updateTeamCrewNumber(remindId, crewBeans.size());
        // Posted so that it runs after layout, when rlmag has a measured height; the editor's
        // minimum height is then stretched to fill that area.
        binding.rlmag.post(new Runnable() {
            @Override
            public void run() {
                int height = binding.rlmag.getMeasuredHeight();
                binding.richEditText.setMinHeight(height);
            }
        });
    }


    /**
     * Joins the enabled channels with "、" in a fixed order: desktop, app, SMS. For example,
     * desktop "off", mobile "on", sms "on" gives "app通知、短信提醒"; when none is "on" the label is
     * "不提醒".
     */
    private void changeRemindTypeView(String notify_sms, String desktop_popup, String mobile_popup) {
        StringBuilder stringBuilder = new StringBuilder();
        if ("on".equals(desktop_popup)) {
            stringBuilder.append("电脑弹窗");
        }
        if ("on".equals(mobile_popup)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("、");
            }
            stringBuilder.append("app通知");
        }
        if ("on".equals(notify_sms)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("、");
            }
            stringBuilder.append("短信提醒");
        }
        if (stringBuilder.length() > 0) {
            binding.tvRemindType.setText(stringBuilder);
        } else {
            binding.tvRemindType.setText("不提醒");
        }
    }


    /**
     * Builds "已选X人/全部Y人". Any id string containing "all" counts as every member; otherwise X is
     * the number of comma-separated parts. For example, "12,34" with 5 members gives "已选2人/全部5人",
     * and an empty string gives 0.
     */
    private void updateTeamCrewNumber(String remindId, int size) {
        if (remindId.contains("all")) {
            binding.tvReminderObject.setText("已选" + size + "人/全部" + size + "人");
        } else {
            if (StringUtils.isNull(remindId)) {
                binding.tvReminderObject.setText("已选0人/全部" + size + "人");
            } else {
                String[] remind = remindId.split(",");
                binding.tvReminderObject.setText("已选" + remind.length + "人/全部" + size + "人");
            }
        }
    }

    /**
     * 改变按钮状态
     */
    public void changBt() {
        // The submit background switches between the unsubmitted and submitted images depending
        // only on whether the editor text is empty.
        if (TextUtils.isEmpty(binding.richEditText.getText())
                || TextUtils.isEmpty(binding.richEditText.getText())) {
            //未提交
            binding.tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        } else {
            //已提交
            binding.tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        }
    }

    /**
     * 替换缓冲区(小图/原图共用)
     *
     * @param content         原文字缓冲区
     * @param oldFilepath     oldFilepath
     * @param newFilepath     newFilepath
     */
    public static List<FontBean> replaceBuffer(List<FontBean> content, String oldFilepath, String newFilepath) {
        // Returns null if the list or either path is null, and drops null entries. Entries for
        // which Util.isLocal returns true on their filepath are kept unchanged. Matching entries
        // are changed in place, so the caller's FontBeans are modified too, and the returned list
        // holds those same objects.
        LogUtil.i("替换字符:" + JSONObject.toJSONString(content) + "\n" + oldFilepath + "\n" + newFilepath);
        if (content == null || oldFilepath == null || newFilepath == null) return null;
        List<FontBean> new_content = new ArrayList<>();
        for (FontBean fb : content) {
            if (fb == null) continue;
            if (Util.isLocal(fb.getFilepath())) {
                new_content.add(fb);
                continue;
            }
            if (fb.getFilepath().equals(oldFilepath))
                fb.setFilepath(newFilepath);
            new_content.add(fb);
        }
        return new_content;
    }

    /**
     * Missing extras leave rootBean null, so onCreate finishes. A note id that no longer exists
     * shows a toast and finishes here.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        Id = bundle.getString("id");
        fastCreate = bundle.getBoolean("fastCreate");
        rootBean = RemindUntils.getInstance().selectNoteId(Id);
        if (rootBean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // A fresh id is created for each opening of the screen, so every visit creates a separate
        // item.
        chunk_id = SystemUtil.getcurrentTimeMillis();
        // Team details are loaded only for team notes; an empty team_id means a personal note.
        if (!StringUtils.isNull(rootBean.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(rootBean.getTeam_id());
        }
    }

    /**
     * Launch gate, checked in order: the note exists, the user's role may create in it, a free
     * user may not add to a team note, and a free user with 50 or more reminder items is stopped.
     * A VIP near the per-note limit is warned but may continue, and a VIP at or past the hard
     * limit is stopped. Only when every check passes does the screen start directly.
     */
    public static void gotoActivity(Activity activity, String id, int type) {
        // Loading the note first also provides the team_id that the role and VIP checks below
        // need.
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(id);
        if (remindBean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }
        if (!NoteJudgeUtils.judgeRoleCanCreate(activity, remindBean.getTeam_id()))
            return;
        if (StringUtils.isNotNull(remindBean.getTeam_id()) && RoleCheckUtil.isFree()) {
            //判断是否可以在协作便签创建提醒事项
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
            return;
        }
        //判断是否可以创建新的提醒事项
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getRemindChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_remind_chunk_title_string));
            return;
        }
        //判断是否可以插入提醒事项
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getRemindForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Remind_Length
                && RoleCheckUtil.getRemindForNoteChunkSize(id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, EditRemindActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", id);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        // Hard limit: the dialog's callbacks are empty, so the editor is not opened.
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getRemindForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        // Reached only when no check above returned; "type" is passed along but getBundle does not
        // read it.
        Intent intent = new Intent(activity, EditRemindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Same gate as the three-argument version, with the extra fastCreate flag forwarded in both
     * launch paths; getBundle stores it.
     */
    public static void gotoActivity(Activity activity, String id, int type, boolean fastCreate) {
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(id);
        if (remindBean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }
        if (!NoteJudgeUtils.judgeRoleCanCreate(activity, remindBean.getTeam_id()))
            return;
        if (StringUtils.isNotNull(remindBean.getTeam_id()) && RoleCheckUtil.isFree()) {
            //判断是否可以在协作便签创建提醒事项
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
            return;
        }
        //判断是否可以创建新的提醒事项
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getRemindChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_remind_chunk_title_string));
            return;
        }
        //判断是否可以插入提醒事项
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getRemindForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Remind_Length
                && RoleCheckUtil.getRemindForNoteChunkSize(id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, EditRemindActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", id);
                    intent.putExtra("fastCreate", fastCreate);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getRemindForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        Intent intent = new Intent(activity, EditRemindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }

    /**
     * Listens for note deletion and team deletion; each broadcast is checked against Id in the
     * receiver below.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RemindFragment.DELETE_TEAM);
        intentFilter.addAction(RemindDetailedActivity.DELETE_NOTE);
        Util.registerReceiver(this, receiver, intentFilter);
    }

    /**
     * Closes the screen when the parent note goes away: DELETE_NOTE matches on the "noteId" extra
     * and DELETE_TEAM on the "delete" extra, both compared with Id. Either extra being null would
     * throw.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(RemindDetailedActivity.DELETE_NOTE)) {
                String noteId = intent.getStringExtra("noteId");
                if (Id.equals(noteId)) {
                    ToastUtil.show("当前便签不存在");
                    finish();
                }
            }
            if (action.equals(RemindFragment.DELETE_TEAM)) {
                String delete = intent.getStringExtra("delete");
                LogUtil.i("");
                if (delete.equals(Id)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            // Handles a parent note id swap (onBackgroundSubmit broadcasts this action with "id"
            // and "oldid"). It adopts the new Id and patches note_id inside beanString so later
            // parsing sees the new parent.
            if (action.equals(RemindFragment.CHANGE_DATE)) {
                String id = intent.getStringExtra("id");
                String oldId = intent.getStringExtra("oldid");
                if (!Util.isLocal(oldId)) {
                    if (oldId.equals(Id)) {
                        Id = id;
                        if (!Util.isLocal(beanString)) {
                            RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(beanString, RemindChildBean.class);
                            if (bean != null) {
                                bean.setNote_id(Id);
                                beanString = JSONObject.toJSONString(bean);
                            }
                        }
                    }
                }

            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDelete:
                // Removes any row already stored with this item's chunk_id (onSaveInstanceState
                // can insert one as a draft) before leaving.
                hintKbTwo();
                RemindChildUntils.getInstance().deleteBy(chunk_id);
                finish();
                break;
            case R.id.ivMoveTo:
                // The item has not been saved yet, so there is nothing to move; only a toast is
                // shown.
                ToastUtil.show("当前便签未创建,上传后再进行移动操作");
                break;
            case R.id.ivTop:
                // A tag of "on" means the item is currently pinned. Clicking sets the unpinned
                // icon and "off", otherwise the pinned icon and "on"; a missing tag counts as
                // unpinned.
                boolean top = binding.ivTop.getTag() != null && binding.ivTop.getTag().equals("on");
                binding.ivTop.setImageResource(top ? R.mipmap.chunk_zd_def : R.mipmap.chunk_zd);
                binding.ivTop.setTag(top ? "off" : "on");
                break;
            case R.id.tvAddImg:
                // Caret position is captured before the keyboard closes and the permission and
                // album flow starts, so insertImages places the pictures where the user was
                // typing.
                SelectEnd = binding.richEditText.getSelectionEnd();
                hintKbTwo();
                // Both storage permissions are requested together. addPhoto runs only if every
                // permission was granted, and a permanent denial opens the system settings page
                // for them.
                XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor("访问相册需要申请存储权限"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    Log.e(TAG, "onGranted: 获取权限成功！");
                                    addPhoto();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                if (doNotAskAgain) {
                                    Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                                    XXPermissions.startPermissionActivity(EditRemindActivity.this, permissions);
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });
                break;
            case R.id.tvRedo:
                binding.richEditText.redo();
                break;
            case R.id.tvUndo:
                binding.richEditText.undo();
                break;
            case R.id.tvSubmit:
                // Submit checks run in order: text must be non-empty, mode 2 needs an interval of
                // at least 30 minutes (for example, 20 is refused), and a time must have been
                // picked since the last mode change.
                if (StringUtils.isNull(binding.richEditText.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                if (RemindMode == 2) {
                    if (remind_interval < 30) {
                        ToastUtil.show("选择间隔时间不能少于30分钟");
                        return;
                    }
                }
                // The "请选择" placeholder is set by ShowRemindModeDialog whenever the mode changes,
                // so this blocks saving until that mode's picker has been confirmed.
                if (binding.tvRemindTime.getText().equals("请选择")) {
                    ToastUtil.show("请先选择提醒时间");
                    return;
                }
                // Validation inside assembleLocalData can still stop the save, but by then the
                // activity has already finished, so only a toast tells the user.
                onBackgroundSubmit();
                break;
            case R.id.tvRemindMode:
                //选择提醒模式
                ShowRemindModeDialog();

                break;
            case R.id.tvRemindTime:
                // Opens the picker that matches the current mode. For the TimePicker modes the
                // picker's decor container is made visible first, and each picker's dismiss
                // listener hides it again.
                if (RemindMode == -1) {
                    ToastUtil.show("请先选择提醒模式");
                    return;
                }
                switch (RemindMode) {
                    case 1:
                        //单次提醒
                        binding.dialogViewOnce.setVisibility(View.VISIBLE);
                        pvOnceCalendar.show();
                        break;
                    case 2:
                        binding.dialogViewLoop.setVisibility(View.VISIBLE);
                        pvLoopCalendar.show();
                        break;
                    case 3:
                        //每天/选择时间
                        binding.dialogViewDayly.setVisibility(View.VISIBLE);
                        pvDayCustomCalendar.show();
                        break;
                    case 4:
                        binding.dialogViewWeekly.setVisibility(View.VISIBLE);
                        pvWeekCustomCalendar.show();
                        break;
                    case 5:
                        binding.dialogViewMonthly.setVisibility(View.VISIBLE);
                        pvMonthCustomCalendar.show();
                        break;
                    case 6:
                        isLunar = false;
                        binding.dialogViewCalendar.setVisibility(View.VISIBLE);
                        // The solar picker is shared by every open, so the lunar flag is turned
                        // off explicitly on each show.
                        pvCustomCalendar.setLunarCalendar(false);
                        pvCustomCalendar.show();
                        break;
                    case 7:
                        isLunar = true;
                        // The lunar dialog is created in initLunarPicker during onCreate; the null
                        // check guards against it not having been built.
                        if (calendarLunarDialog != null) {
                            calendarLunarDialog.show();
                        }
                        break;
                }
                // After any picker opens, the editor loses focus and the keyboard is hidden so the
                // keyboard listener restores the mode rows.
                binding.richEditText.clearFocus();
                hintKbTwo();
                break;
            case R.id.tvRemindLoop:
                //选择提醒循环
                ShowLoopDialog();

                break;

            case R.id.tvRemindType:
                hintKbTwo();
                ShowRemindTypeDialog();
                break;
            case R.id.tvReminderObject:
                hintKbTwo();
                // Passes the team and the current selection so the chooser can pre-check them; the
                // result returns through onActivityResult with REQUEST_CODE.
                Intent intent = new Intent(this, FastAddTeamActivity.class);
                intent.putExtra("TeamId", rootBean.getTeam_id());
                intent.putExtra("choseId", remindId);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /**
     * Opens the channel dialog preset with the current flags. Its callback stores the three new
     * flags on the activity, not the callback parameters, and refreshes the label from them.
     */
    public void ShowRemindTypeDialog() {
        ToDoRemindTypeDialog dialog = new ToDoRemindTypeDialog(activity, notify_sms, notify_desktop_popup, notify_mobile_popup, new ToDoRemindTypeDialog.CallBack() {
            @Override
            public void onRemindData(String notify_sms, String notify_desktop_popup, String notify_mobile_popup) {
                EditRemindActivity.this.notify_sms = notify_sms;
                EditRemindActivity.this.notify_desktop_popup = notify_desktop_popup;
                EditRemindActivity.this.notify_mobile_popup = notify_mobile_popup;
                changeRemindTypeView(EditRemindActivity.this.notify_sms, EditRemindActivity.this.notify_desktop_popup, EditRemindActivity.this.notify_mobile_popup);
            }
        });
        // The same window setup as the other bottom dialogs here: bottom gravity, full width and
        // height that wraps the content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    //    各提醒模式的时间选择器
    private TimePickerView pvOnceCalendar;
    /**
     * Each picker is built once in onCreate and reused for every later show, so its chosen values
     * persist between opens.
     */
    private TimePickerView pvDayCustomCalendar;
    private TimePickerView pvWeekCustomCalendar;
    private TimePickerView pvMonthCustomCalendar;
    private TimePickerView pvCustomCalendar;
    private TimePickerView pvCustomLunar;
    private TimePickerView pvLoopCalendar;

    //    初始化单次提醒的日历选择器
    private void initOncePicker() {
        //Calendar.get(2): 0~11
        Calendar currentCal = Calendar.getInstance();
        // Range limits are 2000-01-01 to 2099-12-31; months are 0-based here, so 11 is December.
        Calendar startCal = Calendar.getInstance();
        startCal.set(2000, 0, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2099, 11, 31);
        // Seeds the shared fields with the current time so that the default once mode has a
        // complete time. month is stored 1-based.
        year = currentCal.get(Calendar.YEAR);
        month = currentCal.get(Calendar.MONTH) + 1;
        day = currentCal.get(Calendar.DATE);
        hour = currentCal.get(Calendar.HOUR_OF_DAY);
        miunt = currentCal.get(Calendar.MINUTE);
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Only minutes are zero-padded; for example, 9:05 displays as "9:05" and 14:30 as "14:30".
        binding.tvRemindTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + decimalFormat.format(miunt));
        // The wheels supply only the hour and minute. The date comes from the CalendarView taps
        // stored in DateYear, DateMonth and DateDay, so both sources are combined here.
        pvOnceCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvOnceCalendar.dismiss();
                Calendar temp = Calendar.getInstance();
                temp.setTime(date);
                year = DateYear;
                // DateMonth is 0-based, so adding 1 stores the 1-based month that
                // assembleLocalData expects.
                month = DateMonth + 1;
                day = DateDay;
                hour = temp.get(Calendar.HOUR_OF_DAY);
                miunt = temp.get(Calendar.MINUTE);
                DecimalFormat decimalFormat = new DecimalFormat("00");
                binding.tvRemindTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + decimalFormat.format(miunt));
            }
        })
                .setDate(currentCal)
                .setRangDate(startCal, endCal)
                .setLayoutRes(R.layout.dialog_timeline_remindtime_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        TextView setCurrent = (TextView) v.findViewById(R.id.tvSetCurrent);
                        // The set-current button in this shared layout is hidden for the once
                        // picker.
                        setCurrent.setVisibility(View.GONE);
                        final TextView YearMonth = (TextView) v.findViewById(R.id.year_month);   //日历选择控件  年月
                        ImageView pre = (ImageView) v.findViewById(R.id.pre);       //日历选择控件 上个月
                        ImageView next = (ImageView) v.findViewById(R.id.next);     //日历选择控件 下一个月
                        final CalendarView datePicker = (CalendarView) v.findViewById(R.id.date_picker_actions);            //日历选择控件 日期选择器

                        datePicker.setSelectSingleMode();
                        YearMonth.setText(currentCal.get(Calendar.YEAR) + "年   " + (currentCal.get(Calendar.MONTH) + 1) + "月");
                        datePicker.scrollToCalendar(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.DAY_OF_MONTH));
                        // Seeds the picked date with today, so confirming without tapping a day
                        // schedules today at the chosen time.
                        DateYear = currentCal.get(Calendar.YEAR);
                        DateMonth = currentCal.get(Calendar.MONTH);
                        DateDay = currentCal.get(Calendar.DATE);
                        //年月改变
                        datePicker.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                            @Override
                            public void onMonthChange(int year, int month) {

                                YearMonth.setText(year + "年   " + month + "月");

                            }
                        });

                        //上一月
                        pre.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.scrollToPre(true);
                            }
                        });

                        //下一月
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.scrollToNext(true);
                            }
                        });

                        //日历选择改变
                        datePicker.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                            }

                            @Override
                            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                DateYear = calendar.getYear();
                                // The calendar widget reports a 1-based month; it is stored
                                // 0-based to match java.util.Calendar, and onTimeSelect converts
                                // it back.
                                DateMonth = calendar.getMonth() - 1;
                                DateDay = calendar.getDay();
                            }
                        });

                        //确定响应
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reads the wheels and calls onTimeSelect above, which
                                // dismisses the picker and stores the time.
                                pvOnceCalendar.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOnceCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(this.getResources().getColor(R.color.transparent))
                .setTextColorCenter(this.getResources().getColor(R.color.mainColor))
                .setDecorView(binding.dialogViewOnce)
                .setContentTextSize(23)
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(2)
                .build();
        // Hides the container made visible in onClick, whether the picker closed through submit or
        // cancel.
        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                binding.dialogViewOnce.setVisibility(View.GONE);
            }
        });
    }

    //    初始化按循环提醒的时间段选择器
    private void initLoopPicker() {
        //Calendar.get(2): 0~11
        Calendar currentCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        // The wheels start at 00:00 because the chosen hour and minute are read as a duration, not
        // as a time of day.
        currentCal.set(Calendar.HOUR_OF_DAY, 00);
        currentCal.set(Calendar.MINUTE, 00);
        startCal.set(2000, 0, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2099, 11, 31);
        pvLoopCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvLoopCalendar.dismiss();
                Calendar temp = Calendar.getInstance();
                temp.setTime(date);
                int year = temp.get(Calendar.YEAR);
                int month = temp.get(Calendar.MONTH);
                int day = temp.get(Calendar.DATE);
                int hour = temp.get(Calendar.HOUR_OF_DAY);
                int miunt = temp.get(Calendar.MINUTE);
                // The wheels are converted to minutes; for example, 1 hour 30 gives 90. Zero is
                // refused here, while values from 1 to 29 are accepted and only refused at submit.
                int totalMinute = hour * 60 + miunt;
                if (totalMinute == 0) {
                    ToastUtil.show("最小间隔为1分钟");
                    return;
                }
                remind_interval = totalMinute;
                DecimalFormat decimalFormat = new DecimalFormat("00");
                // Displays the interval; 1 hour 5 minutes shows as "每隔1小时05分钟".
                binding.tvRemindTime.setText("每隔" + hour + "小时" + decimalFormat.format(miunt) + "分钟");
            }
        })
                .setDate(currentCal)
                .setRangDate(startCal, endCal)
                .setLayoutRes(R.layout.loop_calendar_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
//                    农历隐藏
                        ImageView icon = (ImageView) v.findViewById(R.id.ivLunarIcon);
                        icon.setImageResource(R.mipmap.remind_solar_calendar);
                        icon.setVisibility(View.GONE);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        //确定响应
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLoopCalendar.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLoopCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(this.getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(this.getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
                .setDecorView(binding.dialogViewLoop)
                .setContentTextSize(23)
                .build();
        pvLoopCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                binding.dialogViewLoop.setVisibility(View.GONE);
            }
        });
    }

    //    按公历提醒的时间段选择器
    private void initCalendarPicker() {
        //Calendar.get(2): 0~11
        Calendar currentCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.set(2000, 0, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2099, 11, 31);
        // The wheels show month, day, hour and minute but no year, so the year stored here is
        // whatever the picker's date holds.
        pvCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvCustomCalendar.dismiss();
                Calendar temp = Calendar.getInstance();
                temp.setTime(date);
                year = temp.get(Calendar.YEAR);
                month = temp.get(Calendar.MONTH) + 1;
                day = temp.get(Calendar.DATE);
                hour = temp.get(Calendar.HOUR_OF_DAY);
                miunt = temp.get(Calendar.MINUTE);
                DecimalFormat decimalFormat = new DecimalFormat("00");
                // The label leaves out the year; for example, March 8 at 9:05 shows as "3月8日
                // 9:05".
                binding.tvRemindTime.setText(month + "月" + day + "日 " + hour + ":" + decimalFormat.format(miunt));
            }
        })
                .setDate(currentCal)
                .setRangDate(startCal, endCal)
                .setLayoutRes(R.layout.calendar_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView icon = (ImageView) v.findViewById(R.id.ivLunarIcon);
                        icon.setImageResource(R.mipmap.remind_solar_calendar);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        //确定响应
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomCalendar.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(this.getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(this.getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
                .setDecorView(binding.dialogViewCalendar)
                .setContentTextSize(23)
                .build();
        pvCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                binding.dialogViewCalendar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化农历日历选择器
     */
    private void initLunarPicker() {
        Calendar currentCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.set(2000, 0, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2099, 11, 31);
        int month = currentCal.get(Calendar.MONTH) + 1;
        int day = currentCal.get(Calendar.DATE);
        int hour = currentCal.get(Calendar.HOUR_OF_DAY);
        int min = currentCal.get(Calendar.MINUTE);
        // Today is converted to a lunar date, and elements 1 and 2 (month and day) plus the
        // current time preset the dialog.
        int[] bLunar = LunarCalendarUtil.solarToLunar(currentCal.get(Calendar.YEAR), month, day);
        int lunarMonth = bLunar[1];
        int lunarDay = bLunar[2];
        calendarLunarDialog = new CalendarLunarDialog(activity);
        calendarLunarDialog.setCurrentTime(lunarMonth, lunarDay, hour, min);
        calendarLunarDialog.onSelectLunarData(new CalendarLunarDialog.SelectLunarDataInterface() {
            @Override
            public void onSelectLunarData(int month, int day, int hour, int minute) {
                // The dialog returns the lunar month and day, which are stored directly into month
                // and day; assembleLocalData saves them as every_lunar_year.
                LogUtil.i("选择的时间----" + month + "---" + day + "----" + hour + "-----" + minute);
                year = 2019;
                EditRemindActivity.this.month = month;
                EditRemindActivity.this.day = day;
                EditRemindActivity.this.hour = hour;
                EditRemindActivity.this.miunt = minute;
                DecimalFormat decimalFormat = new DecimalFormat("00");
                // Unlike the other labels, this one pads the hour as well; 9:05 shows as "09:05"
                // after the lunar month/day text.
                binding.tvRemindTime.setText(LunarNewUtils.getLunarString(EditRemindActivity.this.month, EditRemindActivity.this.day) + " " + decimalFormat.format(EditRemindActivity.this.hour) + ":" + decimalFormat.format(EditRemindActivity.this.miunt));
            }
        });
    }

    //    按每周提醒的时间段选择器
    private void initWeekPicker() {
        //Calendar.get(2): 0~11
        Calendar currentCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.set(2000, 0, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2099, 11, 31);
        pvWeekCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvWeekCustomCalendar.dismiss();
                Calendar temp = Calendar.getInstance();
                temp.setTime(date);
                // This also overwrites the shared hour and miunt, which the once, solar and lunar
                // modes read.
                hour = temp.get(Calendar.HOUR_OF_DAY);
                miunt = temp.get(Calendar.MINUTE);
                DecimalFormat decimalFormat = new DecimalFormat("00");
                remind_hour = hour;
                remind_minute = miunt;
                StringBuilder week = new StringBuilder();
                week.append("每周");
                // Turns the mask stored just before returnData into a label; for example, 5 (bits
                // 0 and 2) gives "每周/周一/周三 9:05".
                for (int i = 0; i < 7; i++) {
                    if ((remind_days_of_week & (1 << i)) != 0) {
                        switch (i) {
                            case 0:
                                week.append("/周一");
                                break;
                            case 1:
                                week.append("/周二");
                                break;
                            case 2:
                                week.append("/周三");
                                break;
                            case 3:
                                week.append("/周四");
                                break;
                            case 4:
                                week.append("/周五");
                                break;
                            case 5:
                                week.append("/周六");
                                break;
                            case 6:
                                week.append("/周日");
                                break;
                        }
                    }
                }
                week.append(" " + hour + ":" + decimalFormat.format(miunt));
                binding.tvRemindTime.setText(week);
            }
        })
                .setDate(currentCal)
                .setRangDate(startCal, endCal)
                .setLayoutRes(R.layout.calendar_week_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Single-element arrays let the anonymous listeners below change these
                        // flags; have records whether at least one day is checked.
                        final boolean[] have = {false};
                        List<MonthBean> monthBeans = new ArrayList<>();
                        RecyclerView rv = (RecyclerView) v.findViewById(R.id.month_re);
                        TextView tvCheckAll = (TextView) v.findViewById(R.id.tvCheckAll);
                        for (int i = 0; i < 7; i++) {
                            MonthBean monthBean = new MonthBean();
                            // Pre-checks the cell whose index equals CalendarUtil.getWeekday();
                            // only a value from 0 to 6 checks a cell and sets have.
                            int weekday = CalendarUtil.getWeekday();
                            if (weekday == i) {
                                have[0] = true;
                            }
                            monthBean.setChecked(weekday == i);
                            String day = "";
                            switch (i) {
                                case 0:
                                    day = "一";
                                    break;
                                case 1:
                                    day = "二";
                                    break;
                                case 2:
                                    day = "三";
                                    break;
                                case 3:
                                    day = "四";
                                    break;
                                case 4:
                                    day = "五";
                                    break;
                                case 5:
                                    day = "六";
                                    break;
                                case 6:
                                    day = "日";
                                    break;
                            }
                            monthBean.setDay(day);
                            monthBeans.add(monthBean);
                        }
                        // Seven columns put the week on one row.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
                        MonthlyAdapter monthlyAdapter = new MonthlyAdapter(context, monthBeans);
                        rv.setLayoutManager(gridLayoutManager);
                        rv.setAdapter(monthlyAdapter);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        final boolean[] isAll = {false};
                        //确定响应
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty selection is refused with a toast and the picker stays
                                // open.
                                if (!have[0]) {
                                    ToastUtil.show("请选择日期");
                                    return;
                                }
                                int select = 0;
                                for (int i = 0; i < monthBeans.size(); i++) {
                                    if (monthBeans.get(i).isChecked()) {
                                        //按位记录选中的星期，0~6
                                        // Cell i sets bit i, and the compound += narrows the
                                        // double from Math.pow back to int. Checking 周一 and 周三
                                        // gives 1 + 4 = 5.
                                        select += Math.pow(2, i);
                                    }
                                }
                                // The mask must be stored before returnData, because onTimeSelect
                                // builds its label from remind_days_of_week.
                                remind_days_of_week = select;
                                pvWeekCustomCalendar.returnData();
                            }
                        });
                        // Called by the adapter with the full list after a change; it recomputes
                        // have and switches the button between check-all and uncheck-all.
                        monthlyAdapter.Interface(new MonthlyAdapter.Interface() {
                            @Override
                            public void onCheckBean(List<MonthBean> checkBeans) {
                                List<MonthBean> monthBeans1 = new ArrayList<>();
                                for (MonthBean monthBean : checkBeans) {
                                    if (monthBean.isChecked()) {
                                        monthBeans1.add(monthBean);
                                    }
                                }
                                if (monthBeans1.size() > 0) {
                                    have[0] = true;
                                } else {
                                    have[0] = false;
                                }
                                if (monthBeans1.size() == monthBeans.size()) {
                                    tvCheckAll.setText("取消全选");
                                    isAll[0] = true;
                                } else {
                                    tvCheckAll.setText("全选");
                                    isAll[0] = false;
                                }
                            }
                        });
                        tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogUtil.i("全选===" + isAll[0]);
                                // Requests the opposite of the current all-checked state.
                                monthlyAdapter.setCheckAll(!isAll[0]);
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvWeekCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(this.getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(this.getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
                .setDecorView(binding.dialogViewWeekly)
                .setContentTextSize(23)
                .build();
        pvWeekCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                binding.dialogViewWeekly.setVisibility(View.GONE);
            }
        });
    }

    //    按每月提醒的时间段选择器
    private void initMonthPicker() {
        //Calendar.get(2): 0~11
        Calendar currentCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.set(2000, 0, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2099, 11, 31);
        pvMonthCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvMonthCustomCalendar.dismiss();
                Calendar temp = Calendar.getInstance();
                temp.setTime(date);
                hour = temp.get(Calendar.HOUR_OF_DAY);
                miunt = temp.get(Calendar.MINUTE);
                DecimalFormat decimalFormat = new DecimalFormat("00");
                remind_hour = hour;
                remind_minute = miunt;
                StringBuilder week = new StringBuilder();
                week.append("每月");
                // Checks all 31 bits; for example, 16385 (bits 0 and 14) gives "每月/1号/15号 9:05".
                for (int i = 0; i < 31; i++) {
                    if ((remind_days_of_month & (1 << i)) != 0) {
                        week.append("/" + (i + 1) + "号");
                    }
                }
                week.append(" " + hour + ":" + decimalFormat.format(miunt));
                binding.tvRemindTime.setText(week);
            }
        })
                .setDate(currentCal)
                .setRangDate(startCal, endCal)
                .setLayoutRes(R.layout.calendar_week_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final boolean[] have = {false};
                        List<MonthBean> monthBeans = new ArrayList<>();
                        RecyclerView rv = (RecyclerView) v.findViewById(R.id.month_re);
                        TextView tvCheckAll = (TextView) v.findViewById(R.id.tvCheckAll);
                        for (int i = 0; i < 31; i++) {
                            MonthBean monthBean = new MonthBean();
                            // Pre-checks the cell whose 0-based index equals
                            // CalendarUtil.getDayOfMonth(); if none matches, nothing starts
                            // checked and have stays false.
                            int MonthIndex = CalendarUtil.getDayOfMonth();
                            if (i == MonthIndex) {
                                have[0] = true;
                            }
                            monthBean.setChecked(i == MonthIndex);
                            monthBean.setDay((i + 1) + "");
                            monthBeans.add(monthBean);
                        }
                        // Eight columns lay the 31 days out as rows of 8, 8, 8 and 7.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8);
                        MonthlyAdapter monthlyAdapter = new MonthlyAdapter(context, monthBeans);
                        rv.setLayoutManager(gridLayoutManager);
                        rv.setAdapter(monthlyAdapter);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
//                        确定响应
                        final boolean[] isAll = {false};
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("数量", have[0] + "");
                                if (!have[0]) {
                                    ToastUtil.show("请选择日期");
                                    return;
                                }
                                int select = 0;
                                for (int i = 0; i < monthBeans.size(); i++) {
                                    if (monthBeans.get(i).isChecked()) {
                                        //按位记录选中的日期
                                        // Cell i is day i+1. Choosing 1号 and 15号 gives 1 + 16384 =
                                        // 16385. Choosing all 31 days gives 2^31 − 1, which equals
                                        // Integer.MAX_VALUE and still fits in an int.
                                        select += Math.pow(2, i);
                                    }
                                }
                                // As in the weekly picker, the mask is stored before returnData so
                                // the label reflects it.
                                remind_days_of_month = select;
                                pvMonthCustomCalendar.returnData();
                            }
                        });
                        monthlyAdapter.Interface(new MonthlyAdapter.Interface() {
                            @Override
                            public void onCheckBean(List<MonthBean> checkBeans) {
                                List<MonthBean> monthBeans1 = new ArrayList<>();
                                for (MonthBean monthBean : checkBeans) {
                                    if (monthBean.isChecked()) {
                                        monthBeans1.add(monthBean);
                                    }
                                }
                                if (monthBeans1.size() > 0) {
                                    have[0] = true;
                                } else {
                                    have[0] = false;
                                }
                                if (monthBeans1.size() == monthBeans.size()) {
                                    tvCheckAll.setText("取消全选");
                                    isAll[0] = true;
                                } else {
                                    tvCheckAll.setText("全选");
                                    isAll[0] = false;
                                }
                            }
                        });
                        tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                monthlyAdapter.setCheckAll(!isAll[0]);
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvMonthCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(this.getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(this.getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
                .setDecorView(binding.dialogViewMonthly)
                .setContentTextSize(23)
                .build();
        pvMonthCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                binding.dialogViewMonthly.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Formats a date as month-day hour:minute, for example "03-08 09:05", after logging its epoch
     * milliseconds.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Opens the interval window dialog preset with the current window and weekday mask (all 0 and
     * 31 right after mode 2 is chosen).
     */
    public void ShowLoopDialog() {
        RemindLoopDialog dialog = new RemindLoopDialog(activity, remind_hour_from, remind_minite_from, remind_hour_to, remind_minute_to, remind_days_of_week);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickDaily(new RemindLoopDialog.onClickDailyTime() {
            @Override
            public void DailyOnClick(int hour_from, int minite_from, List<MonthBean> monthBeanList, int hour_to, int minite_to) {
                DecimalFormat decimalFormat = new DecimalFormat("00");
                StringBuilder s = new StringBuilder();
                s.append("每周 ");
                int select = 0;
                // Cell i sets bit i of the mask and adds its label; for example, the first five
                // cells checked give 31 and "每周 /一/二/三/四/五" when those are the cell labels.
                for (int i = 0; i < monthBeanList.size(); i++) {
                    if (monthBeanList.get(i).isChecked()) {
                        select += Math.pow(2, i);
                        s.append("/" + monthBeanList.get(i).getDay());
                    }
                }
                LogUtil.i("星期几" + select);
                remind_days_of_week = select;
                remind_minite_from = minite_from;
                remind_hour_from = hour_from;
                remind_hour_to = hour_to;
                remind_minute_to = minite_to;
                // Appends the window, for example " 8:00到18:30"; the hours are not padded, the
                // minutes are.
                s.append(" " + hour_from + ":" + decimalFormat.format(minite_from) + "到" + hour_to + ":" + decimalFormat.format(minite_to));
                binding.tvRemindLoop.setText(s);
            }
        });
    }

    /**
     * Opens the daily-time dialog; its callback stores remind_hour and remind_minute for mode 3
     * and shows them as, for example, "9:05".
     */
    public void ShowDailyDialog() {
        DailyDialog dialog = new DailyDialog(activity, "", "", 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickDaily(new DailyDialog.onClickDailyTime() {
            @Override
            public void DailyOnClick(int remind_hour, int remind_minute) {
                DecimalFormat decimalFormat = new DecimalFormat("00");
                binding.tvRemindTime.setText(remind_hour + ":" + decimalFormat.format(remind_minute));
                EditRemindActivity.this.remind_hour = remind_hour;
                EditRemindActivity.this.remind_minute = remind_minute;
            }
        });
    }

    //    选择提醒模式
    public void ShowRemindModeDialog() {
        // Opens the mode list with the current mode preselected.
        ReminModeDialog dialog = new ReminModeDialog(activity, RemindMode);
        dialog.setOnClickRemindMode(new ReminModeDialog.onClickRemindMode() {
            @Override
            public void ModeOnClick(int mode, String string) {
                binding.tvRemindMode.setText(string);
                RemindMode = mode;
                // Interval mode shows the window row, marked optional, and resets the window to
                // 00:00–00:00 on Monday to Friday (mask 31), so the -1 checks at save time pass
                // without editing it.
                if (mode == 2) {
                    binding.RemindLoopLayout.setVisibility(View.VISIBLE);
                    binding.tvRemindLoop.setText("可不选");
                    remind_hour_from = 00;
                    remind_minite_from = 00;
                    remind_hour_to = 00;
                    remind_minute_to = 00;
                    remind_days_of_week = 31;
                } else {
                    binding.RemindLoopLayout.setVisibility(View.GONE);
                }
                // Every mode change resets the time label to the placeholder, which forces a new
                // pick before submit even if old time fields still hold values.
                binding.tvRemindTime.setText("请选择");
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    public void addPhoto() {
        // Free users are limited to one image per item; the upgrade dialog appears as soon as one
        // image is already present.
        if (RoleCheckUtil.getImageSpanSize(binding.richEditText.getText()) >= 1 && RoleCheckUtil.isFree()) {
            //判断是否可以插入图片
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        // Every user is also capped at Other_Max_Image_Length images.
        int imageSpanSize = TextParsingHelper.getNoteImageCount(binding.richEditText.getText());
        if (imageSpanSize >= KeyUtil.Other_Max_Image_Length) {
            //插入图片过多
            DialogUtil.showCommDialog(activity, "图片过多", "最多插入图片数量为" + KeyUtil.Other_Max_Image_Length + "张,请删除其他图片后再操作", false, new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        // Free users may pick 1 photo, others the remaining slots; for example, a cap of 9 with 3
        // already inserted allows 6. GIFs are allowed.
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Other_Max_Image_Length - imageSpanSize)
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // An empty or cancelled pick does nothing.
                        if (photos == null || photos.size() == 0) return;
                        List<String> paths = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            paths.add(photos.get(i).path);
                        }
                        // The picked files are copied first, and the copied paths, not the album
                        // paths, go into the editor.
                        NoteImageUploadUtils.getInstance().copyFiles(paths, new NoteImageUploadUtils.CopyCallBack() {
                            @Override
                            public void onSuccess(final List<String> copy_images) {
                                insertImages(copy_images);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Caret offset captured when the add-image button is tapped; insertImages places every image
     * at this offset.
     */
    private int SelectEnd = 0;

    /**
     * Each image insert is posted to the editor's message queue, all using the same SelectEnd
     * offset. Each inserted image gets a click listener that opens showMenuDialog.
     */
    private void insertImages(List<String> copy_images) {
        for (int i = 0; i < copy_images.size(); i++) {
            final int finali = i;
            binding.richEditText.post(new Runnable() {
                @Override
                public void run() {
                    binding.richEditText.addImage(
                            StringUtils.getMagnify(copy_images.get(finali)),
                            copy_images.get(finali),
                            SelectEnd,
                            new OnImageNoteClickListener() {
                                @Override
                                public void onClick(final String imgUrl, final NoteSpan noteImageSpan) {
                                    // Tapping an image suppresses the soft keyboard and hides it,
                                    // then opens the menu 100 ms later; the menu's dismiss
                                    // listener turns the soft keyboard back on.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        binding.richEditText.setShowSoftInputOnFocus(false);
                                    }
                                    hintKbTwo();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showMenuDialog(imgUrl, noteImageSpan);
                                        }
                                    }, 100);
                                }
                            });
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Back simply closes the screen; nothing typed is saved on this path.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 is handled as a return from a permission screen: addPhoto is retried
        // when both checked permissions are granted, otherwise a toast is shown.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)
                    && XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }
        // Reads the recipient result: isAll becomes "all"; otherwise each JSON array element is
        // parsed into a TeamCrewsBean and its user_id is appended. Entries that fail to parse are
        // skipped. For example, users 12 and 34 give "12,34", labelled "已选2人".
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            boolean all = data.getBooleanExtra("isAll", false);
            if (all) {
                remindId = "all";
            } else {
                JSONArray jsonArray = (JSONArray) JSON.parse(data.getStringExtra("remind_user_ids"));
                StringBuilder id = new StringBuilder();
                for (int i = 0; i < jsonArray.size(); i++) {
                    TeamCrewsBean teamCrewsBean = (TeamCrewsBean) JsonUtil.getBean(jsonArray.getString(i), TeamCrewsBean.class);
                    if (teamCrewsBean != null) {
                        if (id.length() > 0) {
                            id.append(",");
                        }
                        id.append(teamCrewsBean.getUser_id());
                    }
                }
                remindId = id.toString();
            }
            updateTeamCrewNumber(remindId, crewBeans.size());
        }
    }

    /**
     * Turns a Uri into a file path: null gives null, and a missing or file scheme gives the Uri
     * path. A content Uri gives the DATA column of the first row, or null when there is no row or
     * no column. The cursor is closed once it has been read.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 将富文本生成json格式
     */
    @SuppressWarnings("unchecked")
    private String getContentJson(List<FontBean> fontBeans) {
        // Produces {"version":"101","content":[...]} where text parts become {type:0,text} and
        // images {type:1,filepath}. Null beans are skipped, and any other type adds an empty
        // object.
        JSONObject moduleConfig = new JSONObject();
        JSONArray modules = new JSONArray();
        for (int j = 0; j < fontBeans.size(); j++) {
            FontBean beans = fontBeans.get(j);
            if (beans == null) continue;
            JSONObject jsonObjectmodules = new JSONObject();
            if (beans.getType() == 0) {
                jsonObjectmodules.put("type", 0);
                jsonObjectmodules.put("text", beans.getText());
            } else if (beans.getType() == 1) {
                jsonObjectmodules.put("type", 1);
                jsonObjectmodules.put("filepath", beans.getFilepath());
            }
            modules.add(jsonObjectmodules);
        }
        moduleConfig.put("version", "101");
        moduleConfig.put("content", modules);
        String data = JSONObject.toJSONString(moduleConfig);
        Log.i(TAG, "解析的json:" + data);
        return data;
    }


    private List<FontBean> getEditData() {
        // Parses the editor's spans into the FontBean list that replaceBuffer and getContentJson
        // work with.
        return TextParsingHelper.getFontBeanListJson(null, TextParsingHelper.parseSpanned(binding.richEditText.getText()));
    }

    //    按每天提醒的时间选择器
    private void initDayPicker() {
        //Calendar.get(2): 0~11
        Calendar currentCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.set(2000, 0, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2099, 11, 31);
        pvDayCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                pvDayCustomCalendar.dismiss();
                Calendar temp = Calendar.getInstance();
                temp.setTime(date);
                // The hour and minute go both into the shared hour/miunt and into
                // remind_hour/remind_minute, which mode 3 saves.
                hour = temp.get(Calendar.HOUR_OF_DAY);
                miunt = temp.get(Calendar.MINUTE);
                DecimalFormat decimalFormat = new DecimalFormat("00");
                binding.tvRemindTime.setText(hour + ":" + decimalFormat.format(miunt));
                remind_hour = hour;
                remind_minute = miunt;
            }
        })
                .setDate(currentCal)
                .setRangDate(startCal, endCal)
                .setLayoutRes(R.layout.calendar_day_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        //确定响应
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDayCustomCalendar.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDayCustomCalendar.dismiss();

                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(this.getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(this.getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
                .setDecorView(binding.dialogViewDayly)
                .setContentTextSize(23)
                .build();
        pvDayCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                binding.dialogViewDayly.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in onCreate, which is skipped when getBundle finds no
        // note.
        if (rootBean != null) {
            activity.unregisterReceiver(this.receiver);
        }
    }

    private void showMenuDialog(final String imgUrl, final NoteSpan noteImageSpan) {
        // Bottom sheet of image actions for the tapped span: line break, enlarge, save to gallery,
        // preview and delete. Every action first closes the sheet.
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(view);                //设置Dialog内容
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;               //设置动画
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;          //设置dialog的宽度为屏幕宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;        //设置dialog的高度为自适应
        lp.gravity = Gravity.BOTTOM;               //设置dialog从底部出现
        win.setAttributes(lp);
        dialog.show();               //显示dialog
        //获取控件
        final TextView tvLineFeed = (TextView) view.findViewById(R.id.tvLineFeed);
        final TextView tvMagnify = (TextView) view.findViewById(R.id.tvMagnify);
        final TextView tvSave = (TextView) view.findViewById(R.id.tvSave);
        final TextView tvDetails = (TextView) view.findViewById(R.id.tvDetails);
        final TextView tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = binding.richEditText.getSelectionStart();
                // Passes the tapped span and its path to the editor's ImageLineFeed.
                binding.richEditText.ImageLineFeed(noteImageSpan, imgUrl);

            }
        });

        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = binding.richEditText.getSelectionStart();
                int selectionEnd = binding.richEditText.getSelectionEnd();
                int mLen = imgUrl.length();
                // Swaps the span for the path from StringUtils.getMagnify and reattaches a click
                // listener that reopens this menu. The path is then recorded with
                // StringUtils.setMagnify.
                binding.richEditText.deleteSmallImage(
                        StringUtils.getMagnify(imgUrl),
                        noteImageSpan,
                        imgUrl,
                        new OnImageNoteClickListener() {
                            @Override
                            public void onClick(String imgUrl, NoteSpan noteImageSpan) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    binding.richEditText.setShowSoftInputOnFocus(false);
                                }
                                hintKbTwo();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMenuDialog(imgUrl, noteImageSpan);
                                    }
                                }, 100);
                            }
                        });
                StringUtils.setMagnify(imgUrl);
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //保存至相册
                if ((Util.getpermission(activity)) && !activity.isFinishing()) {
                    DialogUtil.saveNewPicture(activity, imgUrl);
                }

            }
        });


        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The preview goes through the sumit handler as message 10 with the image path as
                // obj.
                Message msg = new Message();
                msg.what = 10;
                msg.obj = imgUrl;
                sumit.sendMessage(msg);
            }
        });
//删除图片
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = binding.richEditText.getSelectionStart();
                int selectionEnd = binding.richEditText.getSelectionEnd();
                int mLen = imgUrl.length();
                // Removes the tapped span from the editor.
                binding.richEditText.deleteImage(noteImageSpan, imgUrl);
            }
        });
        // Turns the soft keyboard back on that was suppressed when the image was tapped.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.richEditText.setShowSoftInputOnFocus(true);
                }

            }
        });
    }

    /**
     * Message 0 parses beanString into childBean. Message 10 opens a one-image preview starting at
     * index 0. Returning false also lets the Handler's own handleMessage run.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case 0:
                    childBean = (RemindChildBean) JsonUtil.getBean(beanString, RemindChildBean.class);
                    break;
                case 10:
                    String imgUrl = (String) msg.obj;
                    final List<ImageViewInfo> list = new ArrayList<>();
                    ImageViewInfo imageViewInfo = new ImageViewInfo(imgUrl);
                    list.add(imageViewInfo);
                    GPreviewBuilder.from(activity)
                            .setData(list)
                            .setCurrentIndex(list.size() - 1)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the item as a draft while the state is saved, but only when a time was picked, the
        // text is non-empty and the application's activity count is 0.
        super.onSaveInstanceState(outState);
//        当编辑提醒时间为空
        if (binding.tvRemindTime.getText().equals("请选择"))
            return;
        if (binding.richEditText.getText() == null) return;
        if (StringUtils.isNull(binding.richEditText.getText().toString())) return;
        if (BaseApplication.getInstance().getActivityCount() > 0) return;
        // The draft keeps this screen's chunk_id, so a later delete click removes the same stored
        // row.
        onStageSubmit(new CallBack() {
            @Override
            public void onFinish(RemindChildBean remindBean, boolean isChunkChange) {
                RemindChildUntils.getInstance().insert(remindBean);
                PrivacyShowUtil.addShowNote(remindBean);
            }
        });
    }

    /**
     * 后台提交
     */
    private void onBackgroundSubmit() {
        //关闭Activity中
        activity.finish();
        // The activity is finished before the save starts; the worker thread then reads the editor
        // and fields of the finishing instance.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // assembleLocalData delivers onFinish through runOnUiThread, so this callback runs
                // on the main thread. If validation fails it only shows a toast and this callback
                // never runs.
                localSave(new CallBack() {
                    @Override
                    public void onFinish(final RemindChildBean remindBean, boolean isChunkChange) {
                        Event event = new Event("remind_chunk_update");
                        EventBus.getDefault().post(event);
                        final String old_note_id = remindBean.getNote_id();
                        // The old note id is marked as loading until creation finishes, and it is
                        // removed in both onFinish and onError.
                        LoadNoteShowUtil.getInstance().add(old_note_id);
                        PrivacyShowUtil.addShowNote(remindBean);
                        // The create result is either the parent RemindBean or the new
                        // RemindChildBean. Both paths toast local vs server creation depending on
                        // whether server_id is empty and record the parent note; the child path
                        // looks the parent up first and skips recording if it is missing.
                        NoteOperationHelper.getInstance().remind_chunk_create(remindBean, new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object object, boolean local) {
                                String note_id = "";
                                if (object instanceof RemindBean) {
                                    RemindBean remindbean = (RemindBean) object;
                                    note_id = remindbean.getNote_id();
                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                        if (StringUtils.isNull(remindbean.getServer_id())) {
                                            ToastUtil.show("本地新建成功");
                                        } else {
                                            ToastUtil.show("新建成功");
                                        }
                                    }
                                    PrivacyShowUtil.addShowNote(remindbean);
                                    OperatingRecordUntils.getInstance().insertRemindNote(remindbean);
                                    finish();
                                } else if (object instanceof RemindChildBean) {
                                    RemindChildBean childBean = (RemindChildBean) object;
                                    note_id = childBean.getNote_id();
                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                        if (StringUtils.isNull(childBean.getServer_id())) {
                                            ToastUtil.show("本地新建成功");
                                        } else {
                                            ToastUtil.show("新建成功");
                                        }
                                    }
                                    PrivacyShowUtil.addShowNote(childBean);
                                    RemindBean remindbean = RemindUntils.getInstance().selectNoteId(childBean.getNote_id());
                                    if (remindbean != null) {
                                        OperatingRecordUntils.getInstance().insertRemindNote(remindbean);
                                    }
                                    finish();
                                }
                                // Announces the possibly new note id, clears the old id's loading
                                // and privacy markers, and broadcasts CHANGE_DATE with the new and
                                // old ids so other screens switch to the new note.
                                Event event = new Event();
                                event.setWhat("RemindSelectedNote");
                                event.setData(note_id);
                                EventBus.getDefault().post(event);
                                LoadNoteShowUtil.getInstance().remove(old_note_id);
                                PrivacyShowUtil.removeKey(old_note_id);
                                //发送更换便签消息
                                Intent intent = new Intent(RemindFragment.CHANGE_DATE);
                                intent.putExtra("id", note_id);
                                intent.putExtra("oldid", old_note_id);
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                                LoadNoteShowUtil.getInstance().remove(old_note_id);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 分段提交
     */
    private void onStageSubmit(CallBack callBack) {
        // Used by the draft save in onSaveInstanceState; it runs the same local path as submit
        // without the creation step.
        localSave(callBack);
    }

    private void localSave(final CallBack callBack) {
        // Copies the editor's images locally, using the editor's measured width. Only the returned
        // content string is used to build the bean; the FontBean list is just logged.
        NoteImageUploadUtils.getInstance().localCopyNoteImage(
                false, null,
                binding.richEditText.getText(), binding.richEditText.getMeasuredWidth(),
                new NoteImageUploadUtils.CallBack() {
                    @Override
                    public void onSuccess(String content, List<FontBean> fontBeans) {
                        LogUtil.i("失败内容：" + fontBeans);
                        assembleLocalData(content, callBack);
                    }
                });
    }

    /**
     * 组装本地的数据
     */
    private void assembleLocalData(String content, CallBack callBack) {
        final RemindChildBean remindBean2 = new RemindChildBean();
        // An empty remindId falls back to the signed-in user's id unless Util.isLocal rejects it
        // or it is "0000", in which case the recipients are "".
        remindBean2.setRemind_user_ids(TextUtils.isEmpty(remindId) ?
                (!Util.isLocal(SPUtil.getString(KeyUtil.user_id)) && !SPUtil.getString(KeyUtil.user_id).equals("0000") ? SPUtil.getString(KeyUtil.user_id) : "") : remindId);
        // Each mode has its own required fields; a missing one shows a toast and returns without
        // calling back, so nothing is saved.
        switch (RemindMode) {
            case -1:
                ToastUtil.show("请先选择模式");
                return;
            case 0:
                ToastUtil.show("请先选择模式");
                return;
            case 1:
                //单次提醒
                if (year == -1 || month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    ToastUtil.show("请先选择时间");
                    return;
                }
                remindBean2.setRemind_pattern("once");
                remindBean2.setRemind_year(year);
                remindBean2.setRemind_month(month);
                remindBean2.setRemind_day(day);
                remindBean2.setRemind_hour(hour);
                remindBean2.setRemind_minute(miunt);
                break;
            case 2:
                //间隔提醒
                if (remind_interval <= 0) {
                    ToastUtil.show("请先选择间隔时间");
                    return;
                }
                // The interval mode also needs the whole window and the weekday mask, which
                // choosing mode 2 presets to 00:00–00:00 and 31.
                if (remind_hour_from == -1 || remind_minite_from == -1 || remind_hour_to == -1 || remind_minute_to == -1 || remind_days_of_week == -1) {
                    ToastUtil.show("请先选择提醒时段");
                    return;
                }
                remindBean2.setRemind_pattern("loop");
                remindBean2.setRemind_hour_from(remind_hour_from);
                remindBean2.setRemind_minute_from(remind_minite_from);
                remindBean2.setRemind_hour_to(remind_hour_to);
                remindBean2.setRemind_minute_to(remind_minute_to);
                remindBean2.setRemind_days_of_week(remind_days_of_week);
                remindBean2.setRemind_interval(remind_interval);
                break;
            case 3:
                //天
                if (remind_hour == -1 || remind_minute == -1) {
                    ToastUtil.show("请先选择时间");
                    return;
                }
                remindBean2.setRemind_pattern("every_day");
                remindBean2.setRemind_hour(remind_hour);
                remindBean2.setRemind_minute(remind_minute);
                break;
            case 4:
                //周
                if (remind_hour == -1 || remind_minute == -1 || remind_days_of_week == -1) {
                    ToastUtil.show("请先选择时间");
                    return;
                }
                remindBean2.setRemind_pattern("every_week");
                remindBean2.setRemind_hour(remind_hour);
                remindBean2.setRemind_minute(remind_minute);
                remindBean2.setRemind_days_of_week(remind_days_of_week);
                break;
            case 5:
                //月
                if (remind_hour == -1 || remind_minute == -1 || remind_days_of_month == -1) {
                    ToastUtil.show("请先选择时间");
                    return;
                }
                remindBean2.setRemind_pattern("every_month");
                remindBean2.setRemind_hour(remind_hour);
                remindBean2.setRemind_minute(remind_minute);
                remindBean2.setRemind_days_of_month(remind_days_of_month);
                break;
            case 6:
                //公历
                if (month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    ToastUtil.show("请先选择时间");
                    return;
                }
                // The solar mode checks month, day, hour and minute but not year, which is still
                // stored.
                remindBean2.setRemind_pattern("every_solar_year");
                remindBean2.setRemind_year(year);
                remindBean2.setRemind_month(month);
                remindBean2.setRemind_day(day);
                remindBean2.setRemind_hour(hour);
                remindBean2.setRemind_minute(miunt);
                break;
            case 7:
                //农历
                if (month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    ToastUtil.show("请先选择时间");
                    return;
                }
                remindBean2.setRemind_pattern("every_lunar_year");
                remindBean2.setRemind_year(year);
                remindBean2.setRemind_month(month);
                remindBean2.setRemind_day(day);
                remindBean2.setRemind_hour(hour);
                remindBean2.setRemind_minute(miunt);
                break;
        }
        // The item inherits the parent note's team; personal notes get an empty team id.
        if (!StringUtils.isNull(rootBean.getTeam_id())) {
            remindBean2.setTeam_id(rootBean.getTeam_id());
        } else {
            remindBean2.setTeam_id("");
        }
        remindBean2.setRemind_sms(notify_sms);
        remindBean2.setRemind_desktop_popup(notify_desktop_popup);
        remindBean2.setRemind_mobile_popup(notify_mobile_popup);
        remindBean2.setTop(binding.ivTop.getTag() != null && binding.ivTop.getTag().equals("on") ? "on" : "off");
        // Pinned items get the current time as top_at; unpinned ones get 0.
        remindBean2.setTop_at(binding.ivTop.getTag() != null && binding.ivTop.getTag().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0L);
        remindBean2.setContent(content);
        boolean isChunkChange = false;
        // local_at is stamped and isChunkChange set only when the final text's styling differs
        // from the snapshot taken at start.
        if (!SpannableComparator.areStylesEqual(binding.richEditText.getText(), root_editable)) {
            remindBean2.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            isChunkChange = true;
        }
        // The item goes after the parent's current items; for example, a max sort of 4 gives 5.
        remindBean2.setSort(RemindChildUntils.getInstance().selectMaxSort(Id) + 1);
        remindBean2.setChunk_id(chunk_id);
        remindBean2.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        remindBean2.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        remindBean2.setNote_id(Id);
        remindBean2.setDelete_at(0L);
        boolean finalIsChunkChange = isChunkChange;
        // The callback is moved to the UI thread because onBackgroundSubmit calls this from a
        // worker thread and the callbacks touch views and dialogs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onFinish(remindBean2, finalIsChunkChange);
            }
        });
    }

    /**
     * Receives the assembled item and whether its content changed; used by both the submit and the
     * draft paths.
     */
    public interface CallBack {
        void onFinish(RemindChildBean remindBean, boolean isChunkChange);
    }


}
