package com.solbeto.aiyanote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StatusBarHelper;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.view.ToDoRemindTypeDialog;
import com.suke.widget.SwitchButton;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Clicks are dispatched by view id for the remind-mode label, the time label, the set-current
 * button and the submit button.
 */
public class FastCreateRemindActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout RemindTimeLayout, remindModeLayout;
    private ImageView ivTop, ivRemind;
    private boolean isTop = false;

    private CalendarView datePickerActions;
    private TextView tvRemindTime, yearMonth, tvSetCurrent;
    private EditText etContent;

    private RelativeLayout dialogView, Constant_layout;
    private TextView tvSubmit, tvCancel;
    private TextView tvRemindMode;

    /**
     * Holds the chosen date with a 1-based month (1–12), the same convention as the intent extras
     * and the calendar view. When the date fields and both time fields are all zero, no time was
     * preset.
     */
    private int RemindYear = 0;
    private int RemindMonth = 0;
    private int RemindDay = 0;

    /**
     * Holds the hour of day (0–23) and the minute that go into the reminder.
     */
    private int RemindHour = 0;
    private int RemindMiunt = 0;
    private boolean isFrist = false;
    private TimePickerView pvOnceCalendar;
    private SwitchButton sbConstant;

    private TextView text;
    private ImageView pre;
    private ImageView next;
    /**
     * Mirrors the sbConstant switch and is copied into the JSON result.
     */
    private boolean Constant = false;
    private int type = 0;
    /**
     * An empty value selects the return-a-result path on submit; a non-empty value selects editing
     * the stored chunk with that id.
     */
    private String chunk_id = "";

    /**
     * Each channel counts as enabled only when its string equals "on"; null or any other value
     * counts as off.
     */
    private String notify_sms;
    private String notify_desktop_popup;
    private String notify_mobile_popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_create_remind);
        // Must run before initView, because initView reads the Remind* fields to choose the label
        // text and the calendar's start position.
        getBundle();
        StatusBarHelper.getInstance().setStatusBar(activity);
        // Widens this activity's window to the full screen width.
        setDisplay();
        initView();
    }

    /**
     * 获取Bundle对象
     */
    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its default: the date is zero, the channels are null
        // (shown as "不提醒") and chunk_id stays empty, so submit returns a result.
        if (extras == null) {
            return;
        }
        RemindYear = extras.getInt("RemindYear", 0);
        RemindMonth = extras.getInt("RemindMonth", 0);
        RemindDay = extras.getInt("RemindDay", 0);
        RemindHour = extras.getInt("RemindHour", 0);
        RemindMiunt = extras.getInt("RemindMiunt", 0);
        notify_sms = extras.getString("notify_sms");
        notify_desktop_popup = extras.getString("notify_desktop_popup");
        notify_mobile_popup = extras.getString("notify_mobile_popup");


        isFrist = extras.getBoolean("isFrist");
        Constant = extras.getBoolean("Constant");
        type = extras.getInt("type");
        // Without this key the field keeps "" instead of whatever getString would return for a
        // missing key.
        if (extras.containsKey("chunk_id")) {
            chunk_id = extras.getString("chunk_id");
        }

    }

    private void setDisplay() {
        //获取当前屏幕
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取对话框当前的参值
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //宽度全屏
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
    }

    /**
     * 初始化View
     */
    private void initView() {
        text = (TextView) findViewById(R.id.text);
        tvSetCurrent = (TextView) findViewById(R.id.tvSetCurrent);
        pre = (ImageView) findViewById(R.id.pre);
        yearMonth = (TextView) findViewById(R.id.year_month);
        next = (ImageView) findViewById(R.id.next);
        datePickerActions = (CalendarView) findViewById(R.id.date_picker_actions);
        RemindTimeLayout = (LinearLayout) findViewById(R.id.RemindTime_layout);
        tvRemindTime = (TextView) findViewById(R.id.tvRemindTime);

        remindModeLayout = findViewById(R.id.remindMode_layout);
        tvRemindMode = findViewById(R.id.tvRemindMode);

        tvCancel = (TextView) findViewById(R.id.tvCancel);
        dialogView = (RelativeLayout) findViewById(R.id.dialog_view);
        Constant_layout = (RelativeLayout) findViewById(R.id.Constant_layout);
        sbConstant = (SwitchButton) findViewById(R.id.sbConstant);

        // With no preset, the label becomes the "当前时间" marker, which onClick checks later to take
        // the live clock time.
        if(RemindYear == 0 && RemindMonth == 0 && RemindDay == 0 &&  RemindHour == 0 && RemindMiunt == 0){
            tvRemindTime.setText("当前时间");
        }
        if (RemindYear == 0 && RemindMonth == 0 && RemindDay == 0 && RemindHour == 0 && RemindMiunt == 0) {
            Calendar calendar = Calendar.getInstance();
            RemindYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added to match the 1-based fields; for example,
            // March is 2 and is stored as 3.
            RemindMonth = calendar.get(Calendar.MONTH) + 1;
            RemindDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            DecimalFormat df = new DecimalFormat("00");
            tvRemindTime.setText(RemindHour + ":" + df.format(RemindMiunt));
        }

        Constant_layout.setVisibility(type != 0 ? View.GONE : View.VISIBLE);

        sbConstant.setChecked(Constant);
        Constant_layout.setVisibility(View.GONE);

        // Opens the calendar on the preset day, or on today when nothing was preset.
        datePickerActions.scrollToCalendar(RemindYear, RemindMonth, RemindDay);
        datePickerActions.setSelectSingleMode();
        // Shows the month heading in the form "2024年   3月".
        yearMonth.setText(RemindYear + "年   " + RemindMonth + "月");

        datePickerActions.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                yearMonth.setText(year + "年   " + month + "月");
            }
        });

        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerActions.scrollToPre(true);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerActions.scrollToNext(true);
            }
        });
        datePickerActions.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Picking a day changes only the date fields; the hour and minute stay as they
                // were.
                RemindYear = calendar.getYear();
                RemindMonth = calendar.getMonth();
                RemindDay = calendar.getDay();
            }
        });

        sbConstant.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Constant = isChecked;
            }
        });

        setRemindTypeView();
    }

    private void setRemindTypeView(){
        // Any one enabled channel makes this a reminder. Labels are added in the order desktop,
        // app, SMS and joined with "、". For example, with only mobile and SMS on, the label reads
        // "app通知、短信提醒".
        boolean isRemind = "on".equals(notify_sms) || "on".equals(notify_desktop_popup) || "on".equals(notify_mobile_popup);
        if(isRemind){
            StringBuilder stringBuilder = new StringBuilder();
            if("on".equals(notify_desktop_popup)) {
                stringBuilder.append("电脑弹窗");
            }
            if("on".equals(notify_mobile_popup)) {
                // A separator is added only when a label is already in front of it.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("、");
                }
                stringBuilder.append("app通知");
            }
            if("on".equals(notify_sms)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("、");
                }
                stringBuilder.append("短信提醒");
            }
            tvRemindMode.setText(stringBuilder);
        }else{
            tvRemindMode.setText("不提醒");
        }
    }

    /**
     * 初始化一次性日期选择器
     */
    private void initOncePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Every one of the five fields must be positive for the preset to apply. A stored 8:00 has
        // minute 0, so the picker opens on the current moment instead.
        if (RemindYear > 0 && RemindMonth > 0 && RemindDay > 0 && RemindHour > 0 && RemindMiunt > 0) {
            selectedDate.set(RemindYear, RemindMonth - 1, RemindDay, RemindHour, RemindMiunt);
        }
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from 2000-01-01 to 2099-12-31; Calendar months are 0-based, so
        // 0 is January and 11 is December.
        startDate.set(2000, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        //时间选择器
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the hour and minute are taken from the picked date; the day still comes
                // from the calendar view.
                pvOnceCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                RemindHour = calendar.get(Calendar.HOUR_OF_DAY);
                RemindMiunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df = new DecimalFormat("00");
                // Replacing the label clears the "当前时间" marker. The minute is zero-padded and the
                // hour is not, so 9 and 5 become "9:05".
                tvRemindTime.setText(RemindHour + ":" + df.format(RemindMiunt));
            }
        });
        builder.setDate(selectedDate);
        builder.setRangDate(startDate, endDate);
        builder.setLayoutRes(R.layout.calendar_day_dialog_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheel values to the onTimeSelect listener above,
                        // which stores them and dismisses the picker.
                        pvOnceCalendar.returnData();
                    }
                });
                TextView tvCancel = v.findViewById(R.id.tvCancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOnceCalendar.dismiss();
                    }
                });
            }
        });
        // The flags stand for year, month, day, hour, minute and second, so only the hour and
        // minute wheels are shown.
        builder.setType(new boolean[]{false, false, false, true, true, false});
        builder.isCenterLabel(false);
        builder.setDividerColor(getResources().getColor(R.color.transparent));
        builder.setItemVisibleCount(3);
        builder.setTextColorCenter(getResources().getColor(R.color.mainColor));
        builder.setLineSpacingMultiplier(3.0f);
        // The picker is drawn inside dialogView. onClick makes that view visible, and the dismiss
        // listener hides it again.
        builder.setDecorView(dialogView);
        builder.setContentTextSize(23);
        // The picker is rebuilt on each tap so that its starting position reflects the current
        // Remind* values.
        pvOnceCalendar = builder.build();
        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogView.setVisibility(View.GONE);
            }
        });
    }

    public void ShowRemindTypeDialog() {
        // The dialog starts from the current channel values; its callback writes the new values
        // back and refreshes the label.
        ToDoRemindTypeDialog remindTypeDialog = new ToDoRemindTypeDialog(activity, notify_sms, notify_desktop_popup, notify_mobile_popup, new ToDoRemindTypeDialog.CallBack() {
            @Override
            public void onRemindData(String sms, String desktopPopup, String mobilePopup) {
                notify_sms = sms;
                notify_desktop_popup = desktopPopup;
                notify_mobile_popup = mobilePopup;
                setRemindTypeView();
            }
        });
        remindTypeDialog.setShowClose(true);

        // Anchors the dialog to the bottom of the screen at full width.
        Window win = remindTypeDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setAttributes(lp);
        remindTypeDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRemindMode: {
                ShowRemindTypeDialog();
                break;
            }
            case R.id.tvRemindTime: {
                // While the marker is shown, the current hour and minute are used so the picker
                // opens at the present time. If either of them is 0, the check in initOncePicker
                // falls back to the current moment anyway.
                if (tvRemindTime.getText().equals("当前时间")) {
                    Calendar calendar = Calendar.getInstance();
                    RemindHour = calendar.get(Calendar.HOUR_OF_DAY);
                    RemindMiunt = calendar.get(Calendar.MINUTE);
                }
                initOncePicker();
                pvOnceCalendar.show();
                dialogView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tvSetCurrent: {
                // Restores the marker, so the time is read from the clock again at submit.
                tvRemindTime.setText("当前时间");
                Calendar calendar1 = Calendar.getInstance();// 当前日期
                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setYear(calendar1.get(Calendar.YEAR));
                calendar.setMonth(calendar1.get(Calendar.MONTH));
                calendar.setDay(calendar1.get(Calendar.DAY_OF_MONTH));
                // The Calendar month is 0-based, so 1 is added before scrolling; the calendar view
                // expects 1-based months.
                datePickerActions.scrollToCalendar(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH)+1, calendar1.get(Calendar.DAY_OF_MONTH));
                if (tvRemindTime.getText().equals("当前时间")) {
                    Calendar calendar2 = Calendar.getInstance();
                    // Writes today's date directly into the fields as the reminder date.
                    RemindYear = calendar2.get(Calendar.YEAR);
                    RemindMonth = calendar2.get(Calendar.MONTH) + 1;
                    RemindDay = calendar2.get(Calendar.DAY_OF_MONTH);
                }
                break;
            }
            case R.id.tvSubmit: {
                // While the marker is shown, the time is taken at the moment of submitting.
                if (tvRemindTime.getText().equals("当前时间")) {
                    Calendar calendar = Calendar.getInstance();
                    RemindHour = calendar.get(Calendar.HOUR_OF_DAY);
                    RemindMiunt = calendar.get(Calendar.MINUTE);
                }
                if(tvRemindMode.getText().equals("请选择")){
                    ToastUtil.show("请选择提醒方式");
                    return;
                }
                if(tvRemindTime.getText().equals("请选择")){
                    ToastUtil.show("请选择设置时间");
                    return;
                }
                // The JSON uses the same key names that getBundle reads, so the caller can pass it
                // straight back as extras later.
                if (StringUtils.isNull(chunk_id)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("RemindYear", RemindYear);
                    jsonObject.put("RemindMonth", RemindMonth);
                    jsonObject.put("RemindDay", RemindDay);
                    jsonObject.put("RemindHour", RemindHour);
                    jsonObject.put("RemindMiunt", RemindMiunt);
                    jsonObject.put("notify_sms", notify_sms);
                    jsonObject.put("notify_desktop_popup", notify_desktop_popup);
                    jsonObject.put("notify_mobile_popup", notify_mobile_popup);
                    jsonObject.put("Constant", Constant);
                    Intent intent = new Intent();
                    intent.putExtra("remind", jsonObject.toJSONString());
                    setResult(RESULT_OK, intent);
                    super.finish();
                } else {
                    // Reads the stored chunk; if it is missing, the user sees a toast and the
                    // screen closes.
                    TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                    if (timeLineModeBean == null) {
                        ToastUtil.show("该数据块不存在");
                        finish();
                        return;
                    }
                    // The edits are applied to a clone, not to the bean returned by the lookup.
                    TimeLineModeBean timeLineModeBean1 = timeLineModeBean.clone();

                    timeLineModeBean1.setRemind_year(RemindYear);
                    timeLineModeBean1.setRemind_month(RemindMonth);
                    timeLineModeBean1.setRemind_day(RemindDay);
                    timeLineModeBean1.setRemind_hour(RemindHour);
                    timeLineModeBean1.setRemind_minute(RemindMiunt);

                    timeLineModeBean1.setRemind_sms(notify_sms);
                    timeLineModeBean1.setRemind_desktop_popup(notify_desktop_popup);
                    timeLineModeBean1.setRemind_mobile_popup(notify_mobile_popup);

                    // A chunk without a team id gets no reminder users. A team chunk that
                    // NoteJudgeUtils.IsRemind accepts keeps its users, or gets the current user if
                    // it has none; any other team chunk has its users cleared.
                    if(StringUtils.isNull(timeLineModeBean1.getTeam_id())){
                        timeLineModeBean1.setRemind_user_ids("");
                    }else {
                        if (NoteJudgeUtils.IsRemind(timeLineModeBean1)) {
                            if(StringUtils.isNull(timeLineModeBean1.getRemind_user_ids())){
                                timeLineModeBean1.setRemind_user_ids(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
                            }
                        } else {
                            timeLineModeBean1.setRemind_user_ids("");
                        }
                    }

                    // On success, a toast says whether the save reached the remote side or only
                    // the local store, a broadcast carries the note id, and the screen closes. On
                    // error only the message is shown, and the screen stays open.
                    NoteOperationHelper.getInstance().timeline_chunk_modify(timeLineModeBean1, null, false, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
                        @Override
                        public void onFinish(TimeLineModeBean timeLineModeBean, boolean isRemote) {
                            if(isRemote) {
                                ToastUtil.show("修改成功");
                            }else{
                                ToastUtil.show("本地修改成功");
                            }
                            Intent intent = new Intent(TimeLineDetailedActivity.CREATE_NOTE);
                            intent.putExtra("noteId", timeLineModeBean.getNote_id());
                            sendBroadcast(intent);
                            FastCreateRemindActivity.this.finish();
                        }
                        @Override
                        public void onError(String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                }
                break;
            }
        }
    }

}
