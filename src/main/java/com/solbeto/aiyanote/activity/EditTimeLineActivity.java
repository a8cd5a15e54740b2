/*
 * Lets the user write a timeline entry, which is rich text with inline images, pick a reminder
 * mode and time, and save it as a chunk under a note. onCreate reads the "type" and "chunk_id"
 * extras, registers a delete receiver, wires the views and builds the time picker. Saving starts
 * from the submit button, the back arrow or the back key. LoadIng copies local images into the app
 * folder and rewrites their paths, and getContentJson turns the text into JSON. The sumit handler
 * then calls Submit, which branches on type and on Util.isVip() into local database writes or HTTP
 * calls. The reminder fields year, month, day, hour and miunt, RemindType, content and contentJson
 * are shared activity state that these steps read and write in that order.
 */
package com.solbeto.aiyanote.activity;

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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.solbeto.aiyanote.adapter.RemindObjectAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.service.LoadImageService;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.ReminTimeLineDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Single screen that acts as its own click listener. The view id switch in onClick routes undo and
 * redo, submit, reminder mode, reminder time, image insertion and back to their handlers.
 */
public class EditTimeLineActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private ImageView tvAddImg;
    private TextView tvTitle;
    private TextView tvSubmit;
    private LinearLayout remindModeLayout;
    private TextView tvRemindMode;
    private LinearLayout RemindTimeLayout;
    private TextView tvRemindTime;
    private LinearLayout ReminderObjectLayout;
    private TextView tvReminderObject;
    private RecyclerView tvReminderObjectList;
    private RelativeLayout contentLayout;
    private RichEditText etContent;
    private RelativeLayout titleLayout;
    private LinearLayout BottomLayout;

    /**
     * Selects the save path. 0 creates a new note with one chunk, 1 adds a chunk to the note whose
     * id is chunk_id, and any other value updates the chunk whose id is chunk_id.
     */
    private int type;
    /**
     * Holds a note id when type is 1 and a chunk id otherwise. ServersBlock overwrites it with the
     * parent note id when type is 2.
     */
    private String chunk_id;
    private RemindObjectAdapter adapter;

    /**
     * Request code checked in onActivityResult for a Matisse image pick. The result URIs are
     * turned into file paths and inserted as images.
     */
    private static final int CHOOSE_PHOTO = 2000;
    /**
     * Request code whose result carries the chosen reminder recipients as JSON in
     * "remind_user_ids", plus an "isall" flag.
     */
    private static final int REQUEST_CODE = 3000;

    private int RemindMode = -1;
    /**
     * Reminder mode chosen in ReminTimeLineDialog. -1 is the no-reminder choice that blocks
     * submit, 0 means the current time, and Submit maps 1, 2 and 3 to SMS/popup on/off pairs. It
     * starts at 0, matching the default label set in assignViews.
     */
    private int RemindType = 0;

    /**
     * Reminder date and time parts. month is 1-based. -1 in any of the five marks the time as
     * unset, and onClick, onBackPressed and the back arrow all test for it before saving.
     */
    private int year = -1;
    private int month = -1;
    private int day = -1;
    private int hour = -1;
    private int miunt = -1;
    private RelativeLayout dialogview;
    private String reminders;
    private String content;
    /**
     * Counts image copies done in the current NotecopyFile chain. It is reset to 0 once it reaches
     * the list size, so the next save starts fresh.
     */
    private int successNum = 0;
    /**
     * Serialized editor content built by getContentJson, written to the chunk bean in Submit and
     * again in localBolck.
     */
    private String contentJson;
    private List<TeamCrewsBean> beanList = new ArrayList<>();
    /**
     * Selected reminder recipients shown in tvReminderObjectList, always ending with one blank
     * entry added in onActivityResult.
     */
    private List<TeamCrewsBean> list = new ArrayList<>();
    /**
     * Recipient ids for the reminder: "all" when the picker reported isall "on", otherwise a
     * comma-joined id list. Submit uses it in place of the current user id when it is non-empty.
     */
    private String remindId;
    private String remindDate;
    private TimePickerView pvOnceCalendar;
    /**
     * Date picked in the CalendarView inside the time picker. DateMonth is stored 0-based and
     * converted back to 1-based in onTimeSelect.
     */
    private int DateYear;
    private int DateMonth;
    private int DateDay;
    private RelativeLayout rlmag;
    /**
     * When true, the keyboard listener does not show the bottom toolbar. Hiding the keyboard
     * resets it to false.
     */
    private boolean isDialog;

    /**
     * getBundle has to run first because registerReceiver and later saves read type and chunk_id.
     * assignViews has to come before initOncePicker, which attaches the picker to dialogview and
     * writes into the shared time fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeline_edit_activity);
        getBundle();
        registerReceiver();
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        assignViews();
        initOncePicker();
    }

    /**
     * Binds the views and sets the default reminder state. It also installs keyboard, focus and
     * touch handlers and hooks text changes to the submit button look.
     */
    private void assignViews() {
        titleLayout = findViewById(R.id.title_layout);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubmit = findViewById(R.id.tvSubmit);
        remindModeLayout = findViewById(R.id.remindMode_layout);
        tvRemindMode = findViewById(R.id.tvRemindMode);
        RemindTimeLayout = findViewById(R.id.RemindTime_layout);
        tvRemindTime = findViewById(R.id.tvRemindTime);
        ReminderObjectLayout = findViewById(R.id.ReminderObject_layout);
        tvReminderObject = findViewById(R.id.tvReminderObject);
        contentLayout = findViewById(R.id.content_layout);
        etContent = findViewById(R.id.richEditText);
        BottomLayout = findViewById(R.id.BottomLayout);
        tvAddImg = findViewById(R.id.tvAddImg);
        ReminderObjectLayout.setVisibility(View.GONE);
        dialogview = findViewById(R.id.dialog_view);
        rlmag = findViewById(R.id.rlmag);

        // These defaults match reminder mode 0. Together with RemindType's initial 0 and the time
        // fields filled in just below, they let a user submit without ever opening the mode
        // dialog.
        tvRemindMode.setText("不提醒");
        tvRemindTime.setText("当前时间");

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so the +1 makes it 1-based. For example, a MONTH value of 2
        // is stored as month 3, and every save path writes that 1-based value to the bean.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        miunt = calendar.get(Calendar.MINUTE);


        // When the keyboard opens, the bottom toolbar appears and rlmag gets a 50dp bottom margin
        // so the toolbar does not cover it, unless isDialog is set. When the keyboard closes, the
        // toolbar is hidden and isDialog is cleared.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    if (!isDialog) {
                        BottomLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                        bottomParams.setMargins(0, 0, 0, Util.dip2px(activity, 50));
                        rlmag.setLayoutParams(bottomParams);
                    }
                } else {
                    RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                    bottomParams.bottomMargin = 0;
                    bottomParams.setMargins(0, 0, 0, Util.dip2px(activity, 0));
                    BottomLayout.setVisibility(View.GONE);
                    isDialog = false;
                }
            }
        });


        // Closes the soft keyboard whenever the editor loses focus, so it does not stay up over
        // other controls.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtil.closeSoftKeyboard(v);
                }
            }
        });

        // Touching the title bar hides the keyboard. Returning false lets the touch keep its
        // normal handling.
        titleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hintKbTwo();
                return false;
            }
        });

        tvTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hintKbTwo();
                return false;
            }
        });



        ReminderObjectLayout = findViewById(R.id.ReminderObject_layout);
        tvReminderObjectList = findViewById(R.id.tvReminderObjectList);
        ReminderObjectLayout.setOnClickListener(this);


        // Turns on the editor's undo history, which the tvUndo and tvRedo cases in onClick step
        // through.
        etContent.setUndoRedoEnable(true);

        // Only afterTextChanged does work: it refreshes the submit button background after every
        // edit.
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
    }


    /**
     * Gives the submit button its active background when the editor has text and the inactive one
     * when it is empty. Submit itself still checks for empty text separately in onClick.
     */
    public void changBt() {
        if (!TextUtils.isEmpty(etContent.getText()) && !TextUtils.isEmpty(etContent.getText())) {
            tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        } else {
            tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        }
    }


    /**
     * Listens for TimeLineFragment.DELETE_TEAM so the screen can close when the note being edited
     * is deleted elsewhere. onDestroy unregisters the receiver.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TimeLineFragment.DELETE_TEAM);
        Util.registerReceiver(this, receiver, intentFilter);
    }

    /**
     * Shows the reminder-mode sheet, preselected with the current RemindType. The callback stores
     * the chosen mode and resets the time fields. Mode -1 and modes above 0 clear the time to -1
     * and show "请选择", so a time must be picked before saving. Mode 0 fills in the current time and
     * shows "当前时间".
     */
    public void ShowRemindTypeDialog() {
        ReminTimeLineDialog dialog = new ReminTimeLineDialog(activity, RemindType);
        dialog.setOnClickRemindMode(new ReminTimeLineDialog.onClickRemindMode() {
            @Override
            public void ModeOnClick(int Mode, String string) {
                if (Mode == -1) {
                    tvRemindTime.setText("请选择");
                    tvRemindMode.setText(string);
                    RemindType = Mode;
                    year = -1;
                    month = -1;
                    day = -1;
                    hour = -1;
                    miunt = -1;
                    // For type 1, chunk_id is a note id, so this looks up the note and checks
                    // whether it belongs to a team. The recipient row stays hidden here in both
                    // branches.
                    if (type == 1) {
                        if (TextUtils.isEmpty(TimeLineUntils.getInstance().selectNoteId(chunk_id).getTeam_id())) {
                            ReminderObjectLayout.setVisibility(View.GONE);
                        } else {
                            ReminderObjectLayout.setVisibility(View.GONE);
                            tvReminderObject.setVisibility(View.GONE);
                            tvReminderObjectList.setVisibility(View.GONE);
                        }
                    }
                } else if (Mode == 0) {
                    tvRemindTime.setText("当前时间");
                    tvRemindMode.setText(string);
                    RemindType = Mode;
                    Calendar calendar = Calendar.getInstance();
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    miunt = calendar.get(Calendar.MINUTE);
                    if (type == 1) {
                        if (TextUtils.isEmpty(TimeLineUntils.getInstance().selectNoteId(chunk_id).getTeam_id())) {
                            ReminderObjectLayout.setVisibility(View.GONE);
                        } else {
                            ReminderObjectLayout.setVisibility(View.GONE);
                            tvReminderObject.setVisibility(View.GONE);
                            tvReminderObjectList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    tvRemindMode.setText(string);
                    RemindType = Mode;
                    tvRemindTime.setText("请选择");
                    year = -1;
                    month = -1;
                    day = -1;
                    hour = -1;
                    miunt = -1;
                    // Only the timed modes make the time row visible. For a team note in type 1,
                    // they also show the recipient row with its text label and hide the list until
                    // recipients are picked.
                    RemindTimeLayout.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        if (TextUtils.isEmpty(TimeLineUntils.getInstance().selectNoteId(chunk_id).getTeam_id())) {
                            ReminderObjectLayout.setVisibility(View.GONE);
                        } else {
                            ReminderObjectLayout.setVisibility(View.VISIBLE);
                            tvReminderObject.setVisibility(View.VISIBLE);
                            tvReminderObjectList.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // The sheet is anchored to the bottom of the screen at full width and content height.
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }


    /**
     * Closes the editor when the broadcast names the note being extended (type 1) as deleted. For
     * other types the broadcast is ignored.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(TimeLineFragment.DELETE_TEAM)) {
                if (intent.getStringExtra("delete").equals(chunk_id) && type == 1) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }

        }
    };

    /**
     * When the intent has no extras, type stays 0 and chunk_id stays null, which leads to the
     * new-note path at save time.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        type = bundle.getInt("type");
        chunk_id = bundle.getString("chunk_id");
    }

    /**
     * Starts the editor without a chunk id. This suits type 0, where Submit creates a new note
     * rather than reading chunk_id.
     */
    public static void gotoActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, EditTimeLineActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Starts the editor for an existing note (type 1) or chunk (other types), identified by
     * chunk_id.
     */
    public static void gotoActivity(Activity activity, String chunk_id, int type) {
        Intent intent = new Intent(activity, EditTimeLineActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("chunk_id", chunk_id);
        activity.startActivity(intent);
    }

    /**
     * Builds the reminder time picker. Its wheels show only hours and minutes, and its custom
     * layout holds a CalendarView for the date. Tapping a day records DateYear, DateMonth and
     * DateDay. The layout's submit calls returnData, which fires onTimeSelect; that callback
     * merges the stored date with the wheel's hour and minute into the shared fields and the time
     * label.
     */
    private void initOncePicker() {
        Calendar selectedDate = Calendar.getInstance();
        if (RemindType > 0) {
            TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            // Stored reminder months are 1-based while Calendar.set takes a 0-based month, so a
            // stored 6 becomes index 5.
            selectedDate.set(bean.getRemind_year(), bean.getRemind_month() - 1, bean.getRemind_day(), bean.getRemind_hour(), bean.getRemind_minute());
        }
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from the first day of 2000 to the last day of 2099. Month indexes
        // 0 and 11 are January and December in Calendar's 0-based scheme.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        // Resets the shared time fields to now. This replaces any values set earlier, and the
        // custom layout below uses them to position the calendar.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        miunt = calendar.get(Calendar.MINUTE);
        TimePickerBuilder pvOnceCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                EditTimeLineActivity.this.pvOnceCalendar.dismiss();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // The date comes from the CalendarView selection, not from the Date passed in,
                // which contributes only hour and minute because only those wheels are shown. For
                // example, DateMonth 4 gives month 5.
                year = DateYear;
                month = DateMonth + 1;
                day = DateDay;
                hour = cal.get(Calendar.HOUR_OF_DAY);
                miunt = cal.get(Calendar.MINUTE);
                // Pads only the minute to two digits. Hour 9 and minute 7 appear as 9:07, but the
                // hour is not padded.
                DecimalFormat decimalFormat = new DecimalFormat("00");
                String Datatime = year + "年" + month + "月" + day + "日 " + hour + ":" + decimalFormat.format(miunt);
                tvRemindTime.setText(Datatime);
            }
        });
        pvOnceCalendar.setDate(selectedDate);
        pvOnceCalendar.setRangDate(startDate, endDate);
        pvOnceCalendar.setLayoutRes(R.layout.dialog_timeline_remindtime_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSet = v.findViewById(R.id.tvSetCurrent);
                TextView year_month = v.findViewById(R.id.year_month);
                ImageView pre = v.findViewById(R.id.pre);
                ImageView next = v.findViewById(R.id.next);
                CalendarView date_picker_actions = v.findViewById(R.id.date_picker_actions);
                // Moves the calendar to the month held in the shared fields. Those fields are
                // 1-based, which is the form scrollToCalendar is given here.
                date_picker_actions.scrollToCalendar(year, month, day);
                date_picker_actions.setSelectSingleMode();
                year_month.setText(year + "年   " + month + "月");
                // Keeps the header text in step with month paging, writing the callback's month
                // plus one next to the year.
                date_picker_actions.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                    @Override
                    public void onMonthChange(int year, int month) {
                        year_month.setText(year + "年   " + (month + 1) + "月");
                    }
                });

                pre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        date_picker_actions.scrollToPre(true);
                    }
                });
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        date_picker_actions.scrollToNext(true);
                    }
                });

                date_picker_actions.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                    @Override
                    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                    }

                    @Override
                    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                        DateYear = calendar.getYear();
                        // The calendar's month is shifted down by one to store it 0-based, and
                        // onTimeSelect adds the one back. A tapped month of 8 is stored as 7 and
                        // saved as 8.
                        DateMonth = calendar.getMonth() - 1;
                        DateDay = calendar.getDay();
                    }
                });

                // Jumps the hour and minute wheels and the calendar back to today. It does not
                // write DateYear, DateMonth or DateDay itself.
                tvSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar calendar = Calendar.getInstance();
                        EditTimeLineActivity.this.pvOnceCalendar.setDate(calendar);
                        com.haibin.calendarview.Calendar cale = new com.haibin.calendarview.Calendar();
                        cale.setYear(calendar.get(Calendar.YEAR));
                        cale.setMonth(calendar.get(Calendar.MONTH));
                        cale.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                        date_picker_actions.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    }
                });

                TextView SetTvSubmit = v.findViewById(R.id.tvSubmit);
                SetTvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DateYear is still 0 when no calendar day has been tapped since the
                        // activity started. In that case the calendar's current day is taken so
                        // onTimeSelect does not build a year-0 date.
                        if (DateYear == 0) {
                            DateYear = date_picker_actions.getCurYear();
                            DateMonth = date_picker_actions.getCurMonth() - 1;
                            DateDay = date_picker_actions.getCurDay();
                        }
                        date_picker_actions.getCurYear();
                        // returnData makes the picker call the OnTimeSelectListener above with the
                        // wheel's time.
                        EditTimeLineActivity.this.pvOnceCalendar.returnData();
                    }
                });
                TextView SetCancel = v.findViewById(R.id.tvCancel);
                SetCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditTimeLineActivity.this.pvOnceCalendar.dismiss();
                    }
                });
            }
        });
        // The flags are year, month, day, hours, minutes and seconds, so only the hour and minute
        // wheels are shown; the date comes from the CalendarView.
        pvOnceCalendar.setType(new boolean[]{false, false, false, true, true, false});
        pvOnceCalendar.isCenterLabel(false);
        pvOnceCalendar.setDividerColor(getResources().getColor(R.color.transparent));
        pvOnceCalendar.setItemVisibleCount(3);
        pvOnceCalendar.setTextColorCenter(getResources().getColor(R.color.mainColor));
        pvOnceCalendar.setLineSpacingMultiplier(2f);
        // The picker is drawn inside dialogview. onClick makes that container visible before
        // show(), and the dismiss listener below hides it again.
        pvOnceCalendar.setDecorView(dialogview);
        pvOnceCalendar.setContentTextSize(23);
        // The local builder has the same name as the field. This is why the callbacks above reach
        // the built view through EditTimeLineActivity.this.pvOnceCalendar, which is only assigned
        // here.
        this.pvOnceCalendar = pvOnceCalendar.build();
        this.pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogview.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUndo:
                etContent.undo();
                break;
            case R.id.tvRedo:
                etContent.redo();
                break;
            // Submit needs non-empty text, a mode other than -1, a label other than "请选择" and all
            // five time parts set. Util.isFastClick filters repeated taps so LoadIng does not
            // start two saves.
            case R.id.tvSubmit:
                if (TextUtils.isEmpty(getEditData())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                if (RemindType == -1) {
                    ToastUtil.show("请先选择提醒方式");
                } else if (tvRemindTime.getText().toString().equals("请选择")) {
                    ToastUtil.show("请设置时间");
                } else {
                    if (year == -1 || month == -1 || day == -1 || hour == -1 || miunt == -1) {
                        ToastUtil.show("请设置时间");
                        return;
                    }
                    if (!Util.isFastClick()) {
                        LoadIng();
                    }
                }
                break;
            case R.id.tvRemindMode:
                ShowRemindTypeDialog();
                break;
            // The date and time picker opens only after a reminder mode is chosen, and its
            // container is shown first because the picker is attached to it.
            case R.id.tvRemindTime:
                if (RemindType == -1) {
                    ToastUtil.show("请先选择提醒方式");
                } else {
                    dialogview.setVisibility(View.VISIBLE);
                    pvOnceCalendar.show();
                }
                break;
            case R.id.tvAddImg:
                // Saves the cursor position before the permission prompt and album open. Images
                // picked later are inserted at this offset, not wherever the cursor is when the
                // result comes back.
                SelectEnd = etContent.getSelectionEnd();
                addImgPermissions();
                break;
            // Same rules as onBackPressed. Empty text or an unfinished reminder closes the screen
            // without saving; otherwise the entry is saved, and the save path closes the screen.
            case R.id.ivBack:
                if (TextUtils.isEmpty(getEditData())) {
                    finish();
                } else {
                    if (RemindType == -1) {
                        finish();
                        return;
                    }
                    if (tvRemindTime.getText().toString().equals("请选择")) {
                        finish();
                        return;
                    }
                    if (year == -1 || month == -1 || day == -1 || hour == -1 || miunt == -1) {
                        finish();
                    } else {
                        if (!Util.isFastClick()) {
                            LoadIng();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Starts a save. Editor text is split on "###", and non-empty segments containing "/storage"
     * count as images still in shared storage that must be copied into the app folder first. For
     * "hi###/storage/x/a.png###yo", one path is queued for copying. With no such segments, the
     * JSON is built at once and message 0 is posted to sumit.
     */
    private void LoadIng() {
        content = getEditData();
        if (content.contains("###")) {
            String[] split = content.split("###");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])){
                    String s = split[i];
                    if (s.contains("/storage")) {
                        list.add(s);
                    }
                }
            }
            // no new local images to copy: submit directly
            if (list.isEmpty()) {
                contentJson = getContentJson(content);
                Message message = new Message();
                message.what = 0;
                sumit.sendMessage(message);
                return;
            }
            // The copy chain starts at index 0. NotecopyFile moves through the list and posts the
            // submit message after the last file.
            compressImage(list, 0);
        } else {
            contentJson = getContentJson(content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
        }
    }


    /**
     * Precondition: position is a valid index into list. NotecopyFile only asks for the next index
     * while successNum is below list.size().
     */
    private void compressImage(final List<String> list, final int position) {

        String s = list.get(position);
        ailiOss(activity, s, list, position);
    }


    /**
     * Wraps the path in a File and hands it to NotecopyFile, passing the list and position along
     * so the chain can continue.
     */
    public void ailiOss(final Context context, String fileDir, final List<String> list, final int position) {
        File file = new File(fileDir);
        NotecopyFile(file, list, position);
    }

    /**
     * Renames an image to the MD5 of its bytes plus the last four characters of its path, so
     * identical images map to one file name. Every occurrence of the old full path in content is
     * replaced by the bare new name. The file is copied only if that name does not exist yet, then
     * the editor span is repointed with ChangeMagnify.
     */
    private void NotecopyFile(File file, List<String> list, int position) {

        String oldpath = file.getPath();
        String Suffix = oldpath.substring(oldpath.length() - 4);
        String NewName = MD5Utils.getFileMD5(file) + Suffix;
        content = replaceBuffer(content, oldpath, NewName);
        String path = KeyUtil.appFile;

        /** 保存的地址 */
        File dirFile = new File(path);
        //检测是否有存储图片的文件夹
        if (!dirFile.exists()) {
            // mkdir creates only the last level, so the parent of KeyUtil.appFile has to exist
            // already for the folder to be made.
            dirFile.mkdir();
        }
        File childFile = new File(dirFile, NewName);

        if (!Util.fileIsExists(childFile)) {
            Util.copyFile(oldpath, childFile.getPath());
        }

        StringUtils.ChangeMagnify(oldpath, childFile.getPath(), etContent);
        successNum++;
        // With two images, the first call sets successNum to 1, which is not 2, so it recurses
        // with position 1. The second call reaches 2, resets the counter to 0, builds contentJson
        // from the rewritten content and posts the submit message.
        if (successNum == list.size()) {
            successNum = 0;
            contentJson = getContentJson(content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
        } else {
            compressImage(list, position + 1);
        }
    }

    /**
     * Replaces every non-overlapping occurrence of oldFilePath, scanning left to right. Each pass
     * copies the text before the match plus the new path and then continues after the match. For
     * "a X b X" with X replaced by Y, the result is "a Y b Y". It returns null if any argument is
     * null.
     */
    public static String replaceBuffer(String source, String oldFilePath, String newFilePath) {
        if (source == null || oldFilePath == null || newFilePath == null) {
            return null;
        }
        StringBuffer bfReturn = new StringBuffer("");
        int p = -1;
        int i = 0;
        while ((p = source.indexOf(oldFilePath)) != -1) {
            bfReturn.append(source.substring(0, p) + newFilePath);
            source = source.substring(p + oldFilePath.length());
            p = -1;
            i = source.indexOf(oldFilePath);
        }
        bfReturn.append(source);
        return bfReturn.toString();
    }

    /**
     * Handler built while the activity is constructed, so its messages run on the main thread.
     * Message 0 runs Submit after image copying, and message 10 opens a one-image preview of the
     * URL in obj.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Submit();
                    break;
                case 10:
                    String uri = (String) msg.obj;
                    List<ImageViewInfo> data = new ArrayList<>();
                    ImageViewInfo ivInfo = new ImageViewInfo(uri);
                    data.add(ivInfo);
                    // The preview list holds a single image, so the current index is 0.
                    GPreviewBuilder.from(activity)
                            .setData(data)
                            .setCurrentIndex(data.size() - 1)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                    break;
            }
            return false;
        }
    });

    /**
     * Builds the chunk bean from the reminder state and dispatches it. Type 1 first checks that
     * the parent note still exists. Non-VIP users go to the local paths by type. VIP users with
     * images and a network connection save locally and start LoadImageService. Other VIP saves go
     * to the server paths, which fall back to local writes in some failure callbacks.
     */
    public void Submit() {
        if (type == 1) {
            if (TimeLineUntils.getInstance().selectNoteId(chunk_id) == null) {
                ToastUtil.show("便签不存在");
                finish();
                return;
            }
        }
        TimeLineModeBean timeLineModeBean = new TimeLineModeBean();
        // Maps the mode to SMS and popup flags: 0 is off/off, 1 is on/on, 2 is SMS off and popup
        // on, and 3 is SMS on and popup off.
        switch (RemindType) {
            case 0:
                timeLineModeBean.setRemind_sms("off");
                timeLineModeBean.setRemind_popup("off");
                break;
            case 1:
                timeLineModeBean.setRemind_sms("on");
                timeLineModeBean.setRemind_popup("on");
                break;
            case 2:
                timeLineModeBean.setRemind_sms("off");
                timeLineModeBean.setRemind_popup("on");
                break;
            case 3:
                timeLineModeBean.setRemind_sms("on");
                timeLineModeBean.setRemind_popup("off");
                break;
        }
        // A "当前时间" label means the reminder time is the moment of saving, so the fields are
        // refreshed here rather than kept from when the screen opened.
        if (tvRemindTime.getText().toString().equals("当前时间")) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            miunt = calendar.get(Calendar.MINUTE);
        }
        timeLineModeBean.setRemind_year(year);
        timeLineModeBean.setRemind_month(month);
        timeLineModeBean.setRemind_day(day);
        timeLineModeBean.setRemind_hour(hour);
        timeLineModeBean.setRemind_minute(miunt);
        String TeamCrews = "";
        // Recipients are remindId when set. Otherwise they are the signed-in user id, or empty
        // when Util.isLocal says so or the id is "0000".
        if (TextUtils.isEmpty(remindId)) {
            if (Util.isLocal(SPUtil.getString(KeyUtil.user_id)) || SPUtil.getString(KeyUtil.user_id).equals("0000")) {
                TeamCrews = "";
            } else {
                TeamCrews = SPUtil.getString(KeyUtil.user_id);
            }
        } else {
            TeamCrews = remindId;
        }
        timeLineModeBean.setRemind_user_ids(TeamCrews);
        timeLineModeBean.setContent(contentJson);
        timeLineModeBean.setDelete_at(0L);
        if (!Util.isVip()) {
            if (type == 0) {
                TimelineAndBlock(timeLineModeBean);
            } else if (type == 1) {
                Block(timeLineModeBean);
            } else {
                update(timeLineModeBean);
            }
        } else {
            // VIP saves with at least one image while online write the rows locally first. They
            // then hand the note id to LoadImageService to finish the upload, and close without
            // waiting for it.
            if (!StringUtils.getImageList(timeLineModeBean.getContent()).isEmpty() && NetUtil.isNetConnected(activity)) {
                if (type == 0) {
                    // New note: a note row with a millisecond-based id and default title, theme
                    // and flags is inserted, then the chunk is linked to it and inserted.
                    String stamp = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
                    TimeLineBean timeLineBean = new TimeLineBean();
                    timeLineBean.setNote_id(SystemUtil.getcurrentTimeMillis());
                    timeLineBean.setTeam_id("");
                    timeLineBean.setTeam_role("");
                    timeLineBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? stamp : "未命名");
                    timeLineBean.setTheme("theme1");
                    timeLineBean.setVisibility("on");
                    timeLineBean.setPrivacy("off");
                    timeLineBean.setTop("off");
                    timeLineBean.setDisplay("combination");
                    timeLineBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineBean.setDelete_at(0L);
                    timeLineBean.setTop_at(0L);
                    TimeLineUntils.getInstance().insert(timeLineBean);
                    timeLineModeBean.setNote_id(timeLineBean.getNote_id());
                    timeLineModeBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    timeLineModeBean.setTeam_id("");
                    timeLineModeBean.setTeam_role("");
                    timeLineModeBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineModeBean.setDelete_at(0L);
                    TimeLineChildUntils.getInstance().insert(timeLineModeBean);
                } else if (type == 1) {
                    // Adding to an existing note: chunk_id is the note id here, and the chunk gets
                    // a new millisecond-based id.
                    timeLineModeBean.setNote_id(chunk_id);
                    timeLineModeBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    timeLineModeBean.setTeam_id("");
                    timeLineModeBean.setTeam_role("");
                    timeLineModeBean.setContent(contentJson);
                    timeLineModeBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineModeBean.setDelete_at(0L);
                    TimeLineChildUntils.getInstance().insert(timeLineModeBean);
                } else {
                    // Editing an existing chunk: the new reminder fields, recipients and content
                    // are copied onto the stored row, which then replaces the bean so the update
                    // below writes that row.
                    TimeLineModeBean stored = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                    stored.setRemind_sms(timeLineModeBean.getRemind_sms());
                    stored.setRemind_popup(timeLineModeBean.getRemind_popup());
                    stored.setRemind_year(timeLineModeBean.getRemind_year());
                    stored.setRemind_month(timeLineModeBean.getRemind_month());
                    stored.setRemind_day(timeLineModeBean.getRemind_day());
                    stored.setRemind_hour(timeLineModeBean.getRemind_hour());
                    stored.setRemind_minute(timeLineModeBean.getRemind_minute());
                    stored.setRemind_user_ids(timeLineModeBean.getRemind_user_ids());
                    stored.setContent(timeLineModeBean.getContent());
                    stored.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    timeLineModeBean = stored;
                }
                // The bean is passed through ConversionBean.setLocalUpdataData with "create" and
                // then written again with update, after the inserts above.
                ConversionBean.setLocalUpdataData(timeLineModeBean, "create");
                TimeLineChildUntils.getInstance().update(timeLineModeBean);
                // The service is started on the application context, so the request does not
                // depend on this activity, which finishes right after.
                Intent intent = new Intent(BaseApplication.getInstance(), LoadImageService.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "TimeLineChunk");
                bundle.putString("id", timeLineModeBean.getNote_id());
                bundle.putBoolean("team", false);
                bundle.putBoolean("Exprot", false);
                intent.putExtras(bundle);
                BaseApplication.getInstance().startService(intent);
                finish();
            } else {
                if (type == 0) {
                    TimelineAndBlock(timeLineModeBean);
                } else if (type == 1) {
                    Block(timeLineModeBean);
                } else {
                    update(timeLineModeBean);
                }
            }
        }
    }


    /**
     * Mirrors the back arrow. super is not called, so the screen closes only through finish(),
     * either directly or after LoadIng's save path completes.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(getEditData())) {
            finish();
        } else {
            if (RemindType == -1) {
                finish();
                return;
            }
            if (tvRemindTime.getText().toString().equals("请选择")) {
                finish();
                return;
            }
            if (year == -1 || month == -1 || day == -1 || hour == -1 || miunt == -1) {
                finish();
            } else {
                if (!Util.isFastClick()) {
                    LoadIng();
                }
            }
        }
    }

    /**
     * Updates the chunk with id chunk_id from the freshly built bean. Non-VIP users save locally
     * and schedule the alarm. For VIP users, a chunk with a server id is sent with PUT. If only
     * its note has a server id, the chunk is posted as new through updateBolck. Otherwise it is
     * saved locally and updateNoteServers is called with the note.
     */
    public void update(TimeLineModeBean bean) {
        TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        if (!Util.isVip()) {
            timeLineModeBean.setRemind_sms(bean.getRemind_sms());
            timeLineModeBean.setRemind_popup(bean.getRemind_popup());
            timeLineModeBean.setRemind_year(bean.getRemind_year());
            timeLineModeBean.setRemind_month(bean.getRemind_month());
            timeLineModeBean.setRemind_day(bean.getRemind_day());
            timeLineModeBean.setRemind_hour(bean.getRemind_hour());
            timeLineModeBean.setRemind_minute(bean.getRemind_minute());
            timeLineModeBean.setRemind_user_ids(bean.getRemind_user_ids());
            timeLineModeBean.setContent(bean.getContent());
            timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineChildUntils.getInstance().update(timeLineModeBean);
            SetAlarmTimer.SetTimeLine(bean);
            finish();
        } else {
            if (timeLineModeBean.getServer_id() != null && !TextUtils.isEmpty(timeLineModeBean.getServer_id())) {
                timeLineModeBean.setRemind_sms(bean.getRemind_sms());
                timeLineModeBean.setRemind_popup(bean.getRemind_popup());
                timeLineModeBean.setRemind_year(bean.getRemind_year());
                timeLineModeBean.setRemind_month(bean.getRemind_month());
                timeLineModeBean.setRemind_day(bean.getRemind_day());
                timeLineModeBean.setRemind_hour(bean.getRemind_hour());
                timeLineModeBean.setRemind_minute(bean.getRemind_minute());
                timeLineModeBean.setRemind_user_ids(bean.getRemind_user_ids());
                timeLineModeBean.setContent(bean.getContent());
                // On success the server's update_at replaces the local timestamp and
                // StandbyString2 is cleared. On failure the row is still saved with the local
                // time. Both callbacks close the screen.
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLineUpdate(timeLineModeBean), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        long update_at = jsonObject.getLong("update_at");
                        timeLineModeBean.setUpdate_at(update_at);
                        timeLineModeBean.setStandbyString2("");
                        TimeLineChildUntils.getInstance().update(timeLineModeBean);
                        finish();
                    }

                    @Override
                    public void onFailed(String err) {
                        timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        TimeLineChildUntils.getInstance().update(timeLineModeBean);
                        finish();
                    }
                });
            } else {
                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(timeLineModeBean.getNote_id());
                if (timeLineBean.getServer_id() != null && !TextUtils.isEmpty(timeLineBean.getServer_id())) {
                    timeLineModeBean.setRemind_sms(bean.getRemind_sms());
                    timeLineModeBean.setRemind_popup(bean.getRemind_popup());
                    timeLineModeBean.setRemind_year(bean.getRemind_year());
                    timeLineModeBean.setRemind_month(bean.getRemind_month());
                    timeLineModeBean.setRemind_day(bean.getRemind_day());
                    timeLineModeBean.setRemind_hour(bean.getRemind_hour());
                    timeLineModeBean.setRemind_minute(bean.getRemind_minute());
                    timeLineModeBean.setRemind_user_ids(bean.getRemind_user_ids());
                    timeLineModeBean.setContent(bean.getContent());
                    timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    updateBolck(timeLineModeBean);
                } else {
                    timeLineModeBean.setRemind_sms(bean.getRemind_sms());
                    timeLineModeBean.setRemind_popup(bean.getRemind_popup());
                    timeLineModeBean.setRemind_year(bean.getRemind_year());
                    timeLineModeBean.setRemind_month(bean.getRemind_month());
                    timeLineModeBean.setRemind_day(bean.getRemind_day());
                    timeLineModeBean.setRemind_hour(bean.getRemind_hour());
                    timeLineModeBean.setRemind_minute(bean.getRemind_minute());
                    timeLineModeBean.setRemind_user_ids(bean.getRemind_user_ids());
                    timeLineModeBean.setContent(bean.getContent());
                    timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    TimeLineChildUntils.getInstance().update(timeLineModeBean);
                    updateNoteServers(timeLineBean);
                }
            }
        }
    }


    /**
     * Posts the chunk under its note. The server returns a new chunk_id and create_at, and that id
     * becomes both the chunk id and the server id. Because the row is found by chunk id, the old
     * id is saved first, that row is deleted and the bean is inserted under the new id. On failure
     * the row is updated under its old id.
     */
    public void updateBolck(TimeLineModeBean bean) {
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineChunk(bean, bean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String chunk_id = jsonObject.getString("chunk_id");
                long create_at = jsonObject.getLong("create_at");
                String chunkId = bean.getChunk_id();
                bean.setChunk_id(chunk_id);
                bean.setUpdate_at(create_at);
                bean.setNote_id(bean.getNote_id());
                bean.setServer_id(chunk_id);
                TimeLineChildUntils.getInstance().deleteBy(chunkId);
                TimeLineChildUntils.getInstance().insert(bean);
                finish();
            }

            @Override
            public void onFailed(String err) {
                TimeLineChildUntils.getInstance().update(bean);
                finish();
            }
        });
    }

    public void updateNoteServers(TimeLineBean timeLineBean) {

    }


    /**
     * Adds a chunk to an existing note. Non-VIP users insert it locally under note chunk_id with a
     * new millisecond-based id and update the alarm. VIP users first find the parent note: for
     * type 1 chunk_id is the note itself, otherwise it is looked up through the chunk. The note's
     * server id then decides between ServersBlock and ServersTimeLineBlock.
     */
    public void Block(TimeLineModeBean bean) {
        if (!Util.isVip()) {
            bean.setNote_id(chunk_id);
            bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            bean.setTeam_id("");
            bean.setTeam_role("");
            bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setDelete_at(0L);
            TimeLineChildUntils.getInstance().insert(bean);
            SetAlarmTimer.UpdateTimeLine(bean);
            finish();
        } else {
            TimeLineBean timeLineBean = new TimeLineBean();
            if (type == 1) {
                timeLineBean = TimeLineUntils.getInstance().selectNoteId(chunk_id);
            } else {
                TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                timeLineBean = TimeLineUntils.getInstance().selectNoteId(timeLineModeBean.getNote_id());
            }

            if (timeLineBean.getServer_id() != null && !TextUtils.isEmpty(timeLineBean.getServer_id())) {
                ServersBlock(bean);
            } else {
                ServersTimeLineBlock(bean);
            }
        }

    }

    public void ServersTimeLineBlock(TimeLineModeBean bean) {

    }

    /**
     * For type 2, the chunk_id field is replaced with the parent note id before posting. Every
     * later read of the field in this activity, including the callbacks below and localBolck,
     * therefore sees the note id.
     */
    public void ServersBlock(TimeLineModeBean bean) {
        if (type == 2) {
            TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(timeLineModeBean.getNote_id());
            chunk_id = timeLineBean.getNote_id();
        }
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineChunk(bean, chunk_id), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                // The note is reloaded by the field value so its team id can be copied onto the
                // chunk.
                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(EditTimeLineActivity.this.chunk_id);
                JSONObject jsonObject = JSONObject.parseObject(result);
                String chunk_id = jsonObject.getString("chunk_id");
                long create_at = jsonObject.getLong("create_at");
                bean.setChunk_id(chunk_id);
                bean.setUpdate_at(create_at);
                bean.setNote_id(EditTimeLineActivity.this.chunk_id);
                bean.setServer_id(chunk_id);
                // The note's team id is copied onto the chunk unless Util.isLocal returns true for
                // the chunk's current team id.
                if (!Util.isLocal(bean.getTeam_id())) {
                    bean.setTeam_id(timeLineBean.getTeam_id());
                }
                if (!Util.isVips()) {
                    SetAlarmTimer.SetTimeLine(bean);
                }
                TimeLineChildUntils.getInstance().insert(bean);
                if (type == 2) {
                    TimeLineModeBean timeLineModeBean1 = TimeLineChildUntils.getInstance().selectChunkId(EditTimeLineActivity.this.chunk_id);
                    TimeLineChildUntils.getInstance().delete(timeLineModeBean1);
                }
                finish();
            }

            @Override
            public void onFailed(String err) {
                // If the request fails, the chunk is saved locally through localBolck, which also
                // schedules the alarm and closes the screen.
                localBolck(bean);
            }
        });
    }


    /**
     * Creates a note with one chunk. Non-VIP users go straight to local. VIP users post the note
     * and chunk together. On success the note is stored under the server note_id, each returned
     * chunk id is written to the local database, and the folder link is moved to the new note. On
     * failure local saves everything on the device.
     */
    public void TimelineAndBlock(TimeLineModeBean bean) {
        if (!Util.isVip()) {
            local(bean);
        } else {
            String stamp = Util.stampToDate(SystemUtil.getcurrentTimeMillis());

            List<TimeLineModeBean> timeLineBeans = new ArrayList<>();
            timeLineBeans.add(bean);
            TimeLineBean timeLineBean = new TimeLineBean();
            timeLineBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? stamp : "未命名");
            timeLineBean.setTheme("theme1");
            timeLineBean.setVisibility("off");
            timeLineBean.setPrivacy("off");
            timeLineBean.setTop("off");
            timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineNote(timeLineBean, timeLineBeans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String note_id = jsonObject.getString("note_id");
                    long create_at = jsonObject.getLong("create_at");
                    // chunk_ids arrives as a string field holding a JSON array, so it is parsed
                    // separately into a JSONArray.
                    JSONArray chunk_ids = (JSONArray) JSON.parse(jsonObject.getString("chunk_ids"));
                    String noteid = timeLineBean.getNote_id();
                    TimeLineBean timeLineBea = new TimeLineBean();
                    timeLineBea.setNote_id(note_id);
                    timeLineBea.setServer_id(note_id);
                    timeLineBea.setTeam_id("");
                    timeLineBea.setTeam_role("");
                    timeLineBea.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? stamp : "未命名");
                    timeLineBea.setTheme("theme1");
                    timeLineBea.setVisibility("on");
                    timeLineBea.setPrivacy("off");
                    timeLineBea.setTop("off");
                    timeLineBea.setDisplay("combination");
                    timeLineBea.setCreate_at(create_at);
                    timeLineBea.setUpdate_at(create_at);
                    timeLineBea.setLocal_at(timeLineBean.getLocal_at());
                    timeLineBea.setDelete_at(0L);
                    timeLineBea.setTop_at(0L);
                    TimeLineUntils.getInstance().insert(timeLineBea);
                    // The same bean object is changed and inserted once for each returned id, so
                    // each insert carries the id set just before it.
                    for (int i = 0; i < chunk_ids.size(); i++) {
                        bean.setChunk_id((String) chunk_ids.get(i));
                        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setNote_id(note_id);
                        bean.setServer_id((String) chunk_ids.get(i));
                        TimeLineChildUntils.getInstance().insert(bean);
                        if (!Util.isVips()) {
                            SetAlarmTimer.SetTimeLine(bean);
                        }
                    }
                    // folderId stays empty when no folder link exists for the old note id.
                    // moveFolder then receives an empty folder id.
                    String folderId = "";
                    NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(noteid);

                    if (noteWithinFolderBean != null) {
                        folderId = noteWithinFolderBean.getFolder_id();
                    }
                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);

                    // Both callbacks call finish(), so the screen closes whether or not the folder
                    // move succeeds.
                    FolderOperationUtil.getInstance().moveFolder(folderId, timeLineBea, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }

                        @Override
                        public void onFailed() {
                            finish();
                        }
                    });
                }

                @Override
                public void onFailed(String err) {
                    local(bean);
                }
            });
        }

    }


    /**
     * Local fallback for adding a chunk. It uses the chunk_id field as the note id, gives the
     * chunk a new millisecond-based id and reapplies contentJson. For type 2 it removes the row
     * found by chunk_id, then schedules the alarm and closes.
     */
    public void localBolck(TimeLineModeBean bean) {
        bean.setNote_id(chunk_id);
        bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        bean.setTeam_id("");
        bean.setTeam_role("");
        bean.setContent(contentJson);
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDelete_at(0L);
        TimeLineChildUntils.getInstance().insert(bean);
        if (type == 2) {
            TimeLineModeBean timeLineModeBean1 = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            TimeLineChildUntils.getInstance().delete(timeLineModeBean1);
        }
        SetAlarmTimer.SetTimeLine(bean);
        finish();
    }

    /**
     * Creates a note and its first chunk only on the device. Both get ids from the current
     * milliseconds, the note gets the default theme and flags, and the title is the timestamp when
     * KeyUtil.TitleIsNow is set. The alarm is scheduled and the screen closes.
     */
    public void local(TimeLineModeBean bean) {
        String stamp = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        TimeLineBean timeLineBean = new TimeLineBean();
        timeLineBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        timeLineBean.setTeam_id("");
        timeLineBean.setTeam_role("");
        timeLineBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? stamp : "未命名");
        timeLineBean.setTheme("theme1");
        timeLineBean.setVisibility("on");
        timeLineBean.setPrivacy("off");
        timeLineBean.setTop("off");
        timeLineBean.setDisplay("combination");
        timeLineBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineBean.setDelete_at(0L);
        timeLineBean.setTop_at(0L);
        TimeLineUntils.getInstance().insert(timeLineBean);

        bean.setNote_id(timeLineBean.getNote_id());
        bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        bean.setTeam_id("");
        bean.setTeam_role("");
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDelete_at(0L);
        TimeLineChildUntils.getInstance().insert(bean);
        SetAlarmTimer.SetTimeLine(bean);
        finish();
    }


    /**
     * LoadIng and getContentJson split this raw editor text on "###" to tell text segments from
     * image paths.
     */
    private String getEditData() {
        return etContent.getText().toString();
    }

    /**
     * Asks for read and write storage before opening the album, and opens it only when every
     * requested permission is granted. A permanent denial opens the system permission page through
     * XXPermissions.
     */
    public void addImgPermissions() {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).permission(Manifest.permission.READ_EXTERNAL_STORAGE).interceptor(new PermissionInterceptor("访问相册需要申请存储权限")).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Log.e(TAG, "onGranted: 获取权限成功！");
                    addPhoto();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                    XXPermissions.startPermissionActivity(EditTimeLineActivity.this, permissions);
                } else {
                    Log.e(TAG, "onDenied: 权限获取失败");
                }
            }
        });
    }

    /**
     * Builds the version "101" content JSON. Text without "###" becomes one escaped text item.
     * Otherwise each non-empty segment becomes an item: an image item with an unescaped filepath
     * if it contains ".jpg", ".png" or ".gif", or an escaped text item otherwise.
     * "hi###a.png###yo" gives a text item "hi", an image item "a.png" and a text item "yo".
     */
    private String getContentJson(String content) {
        if (!content.contains("###")) {

            return "{\"version\":\"101\",\"content\":[{\"type\":0,\"text\":\"" + Util.stringEscape(content) + "\"}]}";
        } else {
            StringBuffer buffer = new StringBuffer("");
            String[] split = content.split("###");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (!TextUtils.isEmpty(s)) {
                    // A comma is written only before the second and later items, because empty
                    // segments are skipped and cannot be counted on for position.
                    if (buffer.length() > 0) {
                        buffer.append(",");
                    }
                    if (s.contains(".jpg") || s.contains(".png") || s.contains(".gif")) {
                        buffer.append("{\"type\":1,\"filepath\":\"" + s + "\"}");
                    } else {
                        buffer.append("{\"type\":0,\"text\":\"" + Util.stringEscape(s) + "\"}");
                    }
                }

            }
            String re = "{\"version\":\"101\",\"content\":[" + buffer.toString() + "]}";
            Log.i(TAG, "re:" + re);
            return re;
        }
    }

    /**
     * mSelected holds the URIs from the last Matisse result. SelectEnd is the editor offset where
     * picked images are inserted.
     */
    private ArrayList<Uri> mSelected;
    private int SelectEnd = 0;

    /**
     * Stops with a toast once the editor holds the image limit. Otherwise it opens the album: free
     * users can pick one photo, and others can pick up to the limit minus the images already
     * present. With a limit of 9 and 3 images present, up to 6 can be picked.
     */
    public void addPhoto() {
        int noteImageCount = TextParsingHelper.getNoteImageCount(etContent.getText());
        if (noteImageCount >= KeyUtil.Other_Max_Image_Length) {
            ToastUtil.show(activity.getResources().getString(R.string.max_insert_image_count));
            return;
        }

        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Other_Max_Image_Length - noteImageCount)
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {

                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        for (int i = 0; i < photos.size(); i++) {
                            int finali = i;
                            // Each insertion is posted to the editor's queue so it runs on the UI
                            // thread after the current work. Every image uses the same saved
                            // offset SelectEnd.
                            etContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    etContent.addImage(StringUtils.getMagnify(photos.get(finali).path), photos.get(finali).path, SelectEnd, new OnImageNoteClickListener() {
                                        @Override
                                        public void onClick(String path, NoteSpan noteSpan) {
                                            // Tapping an inserted image turns off
                                            // keyboard-on-focus and hides the keyboard, then opens
                                            // the image menu 100 ms later. The menu's dismiss
                                            // listener turns keyboard-on-focus back on.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                etContent.setShowSoftInputOnFocus(false);
                                            }
                                            hintKbTwo();
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    showMenuDialog(path, noteSpan);
                                                }
                                            }, 100);

                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Handles three independent results. A Matisse pick inserts images at SelectEnd. Request 1025
     * checks the permissions again and retries addPhoto. A recipient pick rebuilds list and
     * remindId and refreshes the recipient grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            mSelected = (ArrayList<Uri>) Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                int finali = i;
                etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        etContent.addImage(StringUtils.getMagnify(FileUtils.getRealFilePath(activity, mSelected.get(finali))), FileUtils.getRealFilePath(activity, mSelected.get(finali)), SelectEnd, new OnImageNoteClickListener() {
                            @Override
                            public void onClick(String path, NoteSpan noteSpan) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    etContent.setShowSoftInputOnFocus(false);
                                }
                                showMenuDialog(path, noteSpan);
                            }
                        });
                    }
                });

            }
        }
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(EditTimeLineActivity.this, Manifest.permission.RECORD_AUDIO) &&
                    XXPermissions.isGranted(EditTimeLineActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            remindDate = data.getStringExtra("remind_user_ids");
            // Builds the comma list from the returned members, skipping empty user ids after the
            // first. Members u1, an empty id and u3 give "u1,u3". When isall is "on", remindId
            // becomes "all" instead.
            JSONArray jsonArr = (JSONArray) JSON.parse(remindDate);
            StringBuilder stringBuilder = new StringBuilder();
            if (!list.isEmpty()) {
                list.clear();
            }
            for (int i = 0; i < jsonArr.size(); i++) {
                TeamCrewsBean bean = (TeamCrewsBean) JsonUtil.getBean(jsonArr.getString(i), TeamCrewsBean.class);
                list.add(bean);
                if (i == 0) {
                    stringBuilder.append(bean.getUser_id());
                } else {
                    if (!TextUtils.isEmpty(bean.getUser_id()))
                        stringBuilder.append("," + bean.getUser_id());
                }
            }

            String isall = data.getStringExtra("isall");
            if (isall.equals("on")) {
                remindId = "all";
            } else {
                remindId = stringBuilder.toString();
            }

            // A blank member is appended to the end of list, so list always has at least one
            // entry. A size of 1 therefore means no members were returned.
            TeamCrewsBean bean = new TeamCrewsBean();
            bean.setUser_id("");
            list.add(bean);


            // The grid, its spacing and its adapter are set up only on the first result. The
            // text-versus-list visibility choice is made only then, and later results just refresh
            // the adapter.
            if (adapter == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                adapter = new RemindObjectAdapter(activity, list);
                int itemDecoration = Util.dp2px(activity, 12);
                tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(itemDecoration));
                tvReminderObjectList.setLayoutManager(gridLayoutManager);
                tvReminderObjectList.setAdapter(adapter);
                adapter.Interface(new RemindObjectAdapter.Interface() {
                    @Override
                    public void onCheckBean(List<TeamCrewsBean> beans) {

                    }
                });
                reminders = JSONObject.toJSONString(list);
                if (list.size() == 1) {
                    tvReminderObject.setVisibility(View.VISIBLE);
                    tvReminderObjectList.setVisibility(View.GONE);
                } else {
                    tvReminderObject.setVisibility(View.GONE);
                    tvReminderObjectList.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resolves a URI to a file path. A null URI gives null. A missing scheme or a file URI gives
     * its path. A content URI is queried for the MediaStore DATA column and the cursor is closed
     * afterwards. Other schemes, or a missing row or column, give null.
     */
    public static String getRealFilePath(Context ctx, Uri fileUrl) {
        if (null == fileUrl) {
            return null;
        }
        String scheme = fileUrl.getScheme();
        String data = null;
        if (scheme == null) {
            data = fileUrl.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = fileUrl.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = ctx.getContentResolver().query(fileUrl, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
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
     * Undoes the registration made in onCreate, so the receiver is not called after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
    }


    /**
     * Bottom sheet for a tapped image with five actions: line feed after the image, swap the small
     * image for its larger form, save a copy, open a preview and delete. Each action dismisses the
     * sheet first. Dismissing it in any way turns keyboard-on-focus back on.
     */
    private void showMenuDialog(String url, NoteSpan noteSpan) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        dialog.show();
        TextView tvLineFeed = view.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = view.findViewById(R.id.tvMagnify);
        TextView tvSave = view.findViewById(R.id.tvSave);
        TextView tvDetails = view.findViewById(R.id.tvDetails);
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = etContent.getSelectionStart();
                etContent.ImageLineFeed(noteSpan, url);
            }
        });
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = etContent.getSelectionStart();
                int selectionEnd = etContent.getSelectionEnd();
                int length = url.length();
                // The replacement image gets the same tap handler, so tapping it opens this menu
                // again.
                etContent.deleteSmallImage(StringUtils.getMagnify(url), noteSpan, url, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            etContent.setShowSoftInputOnFocus(false);
                        }
                        showMenuDialog(path, noteSpan);
                    }
                });
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saving needs the permission check to pass and the activity not to be finishing,
                // because the save runs against this activity.
                if (Util.getpermission(activity) && !activity.isFinishing()) {
                    DialogUtil.saveNewPicture(activity, url);
                }
            }
        });

        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The preview is opened through the sumit handler with message 10 and the image
                // URL as obj.
                Message message = new Message();
                message.what = 10;
                message.obj = url;
                sumit.sendMessage(message);
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = etContent.getSelectionStart();
                int selectionEnd = etContent.getSelectionEnd();
                int length = url.length();
                etContent.deleteImage(noteSpan, url);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    etContent.setShowSoftInputOnFocus(true);
                }
            }
        });
    }

}
