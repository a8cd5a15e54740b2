/*
 * Runs the screen for choosing how a note repeats and when it reminds, in one of seven modes:
 * chosen dates, daily, weekly, monthly, solar yearly, lunar yearly and once. onCreate reads the
 * extras, and initView wires the views. initView then either fetches the chunk through GoStandy or
 * the team members, or calls setStatus directly, so the screen can restore the stored pattern.
 * ShowRemindTypeLayout resets the screen when the user picks another mode; both it and setStatus
 * point the shared CalendarView field at one of three calendar widgets and show only that mode's
 * panels. Dialogs and grids write shared fields such as start, end, endType, the bit masks, the
 * date strings, OnceTime, aheadString and remindId, which the submit button checks before Submit
 * turns them into a JSON object for Assemble.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.MonthlyAdapter;
import com.solbeto.aiyanote.adapter.RemindObjectAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.YearOfMonthAdapter;
import com.solbeto.aiyanote.bean.ClassSelectBean;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.LunarCalender;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.AheadRemindModeDialog;
import com.solbeto.aiyanote.view.ChoseMonthDialog;
import com.solbeto.aiyanote.view.ChoseSelectionDialog;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.CustomMultiMonthView;
import com.solbeto.aiyanote.view.CustomMultiWeekView;
import com.solbeto.aiyanote.view.DayEndDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.MeiZuMonthView;
import com.solbeto.aiyanote.view.ShowLongTextDialog;
import com.suke.widget.SwitchButton;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Edits the repeat pattern and reminder of the bean passed in. Submit collects the choices into
 * constant_* and notify_* fields, and Assemble copies them onto childBean and saves it, or returns them.
 */
public class SetLoopOrRemindActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlTopLayout;
    private ImageView ivBack;
    private TextView tvSubmit;
    private LinearLayout llRemindTypeLayout;
    private TextView tvRemindTye;
    /**
     * Mirrors the reminder switch. setStatus sets it from the bean and the switch listener updates
     * it; rlRemindLayout is shown only while it is true.
     */
    private boolean OpenRemind;
    /**
     * Index into RemindMode and the mode selector for setStatus, ShowRemindTypeLayout, onClick
     * validation, Submit and Assemble: 0 chosen dates, 1 daily, 2 weekly, 3 monthly, 4 solar
     * yearly, 5 lunar yearly, 6 once.
     */
    private int DateRemindType = 0;
    private ImageView pre, next;
    private TextView tvScrollToToday;
    private TextView tvStartLoopNote, tvStartLoop, tvEndLoopNote, tvEndLoop;
    private View loopline, loopline1;
    private TextView tvLoopDateNote, tvLoopDate;
    private RelativeLayout rlLoopLayout, rlOptionalLayout, rlRemindLayout, rlWeekLoopLayout, rlEveryYearLayout, rlRemindTimeLayout, rlOnceLayout;
    private RelativeLayout dialogView;
    private TextView tvWeekNote;
    private LinearLayout llMonthLayout;
    private View ChoseMonthline, loopline2, looplineteam;
    /**
     * Points at whichever of the three calendar widgets the current mode uses, so the pre, next
     * and today buttons and the update calls act on that widget. Modes 2 to 5 do not reassign it.
     */
    private CalendarView CalendarView; //日历控件
    private TextView yearMonth; //当前月
    /**
     * Set just before a change that can resize the scroll area. The layout listener acts only
     * while it is true and clears it inside its posted task, so the layout changes that task makes
     * do not start another round.
     */
    private boolean realMeasure = false;
    private ScrollView scrollView;
    private ImageView ivDelete;
    private RelativeLayout rlTeamLayout;
    private TextView tvChoseTeamNote, tvChoseTeam;
    /**
     * Parsed from the beanString extra and later replaced by the chunk fetched in GoStandy.
     * initView, setStatus and the team picker read it, and Assemble writes the chosen pattern back
     * onto it.
     */
    private StandBysChildBean childBean = null; //设置用的备忘内容
    private ImageView EveryYearpre, EveryYearnext;
    private RecyclerView tvReminderObjectList;
    private TextView EveryYearmonth;
    private TimePickerView pvOnceCalendar;
    /**
     * Pads numbers to two digits for date and time labels, so 7 becomes "07" and 12 stays "12".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private CalendarView cvOnceCalendarView, cvCalendarView, cvOptionalCalendarView;
    /**
     * Epoch milliseconds of the daily repeat's start day and end day, where 0 means unset. Being
     * static, they are shared by every instance and keep their values between screens, which is
     * why ShowRemindTypeLayout zeroes them for mode 1 and initView checks start against 0.
     */
    public static long start = 0L, end = 0L;
    /**
     * Dates for mode 0 as yyyy-MM-dd strings joined by single spaces. The "、"-joined form of the
     * same list is shown in tvLoopDate.
     */
    private String constant_dates;
    /**
     * 0 means never ends, 1 means ends on the date in end, and 2 means ends after endTimes days.
     * It is set by ShowRemindTypeDialog and restored by setStatus.
     */
    private int endType; //结束类型
    /**
     * The day count typed in ShowSetLoopTimes or restored by setStatus; it is used only when
     * endType is 2.
     */
    private int endTimes; //重复次数 共多少天
    /**
     * JSON text of crewsBeans, including its trailing placeholder, written after the team picker
     * returns.
     */
    private String reminders;
    /**
     * Comma-joined user ids of the members to remind, or "all". Submit sends it as
     * notify_user_ids, and it goes to the team picker as the current selection.
     */
    private String remindId;
    /**
     * Bit masks. In the month mask, bit i is month i+1 across 12 bits. In the week mask, bit i is
     * a weekday from Monday at bit 0 to Sunday at bit 6. In the day mask, bit i is day i+1 across
     * 31 bits. Example: Monday plus Wednesday is 1 + 4 = 5.
     */
    private int Remind_months_of_year = 0, Remind_days_of_week = 0, Remind_days_of_month = 0;
    /**
     * Base time handed to CalendarUtil.getDefaultMonthofDay for the yearly grids. It defaults to
     * the current millisecond time, and getBundle replaces it with the bean's create_at divided by
     * 1000.
     */
    private long create_at = System.currentTimeMillis();
    /**
     * Days for modes 4 and 5 as MM-dd strings joined by single spaces, built by the year grid's
     * callback and sent as constant_days_of_year.
     */
    private String constant_days_of_year;
    /**
     * Taken from the extras. With 2, Assemble saves the bean in place; with any other value, the
     * built JSON is returned as the activity result.
     */
    private int type;
    private String ChunkId;//备忘ID
    /**
     * The days selected in mode 0's multi-select calendar, reread after every tap. Submit hands it
     * to CalendarUtil.getCustomData to get constant_at.
     */
    private List<Calendar> list = new ArrayList<>();
    /**
     * Records whether the year grid was last built for lunar months, so the month arrows can
     * rebuild it and label the month the same way.
     */
    private boolean isLunar; //是否农历
    private TextView tvEveryLoopNote, tvEveryLoop;
    private TextView tvOnceDayNote, tvOnceDay;
    /**
     * Milliseconds whose hour and minute are the reminder time, with 0 meaning nothing picked.
     * Mode 6 in setStatus also stores the full date here. While tvRemindTime still shows "当前时间",
     * Submit uses the clock instead.
     */
    private long OnceTime;
    /**
     * Cells of the weekday or month-day grid. initWeekRe rebuilds them each time it runs and
     * shares them with MonthlyAdapter.
     */
    private List<MonthBean> monthBeans = new ArrayList<>();
    private YearOfMonthAdapter yearOfMonthAdapter;
    private SwitchButton sbOpenRemind;
    private LinearLayout llOpenRemindLayout, llSub;
    private TextView tvWeekEndNote, tvWeekEnd;
    private int scrobottom = 0;//滚动区域底部
    private RecyclerView monthRe, EveryRecycle;
    private RemindObjectAdapter adapter;
    /**
     * Lead times as space-separated tokens, each "right" for on time or a count followed by a unit
     * letter, such as "right 10m 2h". SetAheadRemindDialog builds it and Submit sends it as
     * notify_predefined_aheads.
     */
    private String aheadString;
    private TextView tvAheadOfTimeNote, tvAheadOfTime;
    private TextView tvRemindTimeNote, tvRemindTime;
    /**
     * JSON array text of team members, filled from GoStandy's reminders or from the crews fetch.
     * setStatus turns it into crewsBeans unless it is empty or "all".
     */
    private String remindDate = "";
    /**
     * Labels indexed by DateRemindType. initView shows entry 0 before any stored mode is restored.
     */
    public String[] RemindMode = {"自选日期重复", "每天重复", "每周重复", "每月重复", "每年阳历重复", "每年农历重复", "单次"};
    private TextView tvChoseMonthNote, tvChoseMonth;
    private int d, M, y;
    /**
     * Time at which onCreate ran. setStatus and ShowRemindTypeLayout take the header's year and
     * month from it.
     */
    private long starttime;
    /**
     * Backing list of RemindObjectAdapter. Each rebuild appends a placeholder with an empty
     * user_id last, so a size of 1 means no real member and the choose-team button is shown
     * instead of the grid.
     */
    private List<TeamCrewsBean> crewsBeans = new ArrayList<>();

    /**
     * Reads the extras, inflates the layout, records the start time and builds the screen, in that
     * order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView, which branches on type and dereferences childBean.
        getBundle();
        setContentView(R.layout.activity_loop_remind_layout);
        starttime = java.util.Calendar.getInstance().getTimeInMillis();
        initView();
    }

    /**
     * Copies ChunkId, type and the serialized bean from the extras. With a parsed bean, it also
     * seeds create_at, the lead times and the member ids from it.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, type stays 0 and childBean stays null.
        if (bundle == null) {
            return;
        }
        ChunkId = bundle.getString("ChunkId");
        type = bundle.getInt("type");
        String beanString = bundle.getString("beanString");
        if (!Util.isLocal(beanString)) {
            // JsonUtil.getBean can yield null, which is why the fields below are copied only for a
            // non-null bean.
            childBean = (StandBysChildBean) JsonUtil.getBean(beanString, StandBysChildBean.class);
            if (childBean != null) {
                // The bean's create_at is divided by 1000 before use, so the year grids receive
                // one thousandth of the stored value.
                create_at = childBean.getCreate_at() / 1000;
                // Seeding aheadString and remindId here lets the labels and Submit reuse the
                // stored lead times and members when the user changes neither.
                aheadString = childBean.getNotify_predefined_aheads();
                remindId = childBean.getNotify_user_ids();
            }

        }
    }

    /**
     * With type 2, initView refetches the chunk for VIP users, and Assemble copies the result onto
     * the bean and saves it.
     */
    public static void gotoActivity(Activity activity, String ChunkId, String beanString, int type) {
        Intent intent = new Intent(activity, SetLoopOrRemindActivity.class);
        intent.putExtra("ChunkId", ChunkId);
        intent.putExtra("type", type);
        intent.putExtra("beanString", beanString);
        activity.startActivity(intent);
    }

    /**
     * Looks up all views, shows the default mode-0 layout, fills the lead-time and team rows, and
     * installs listeners. It then starts one of three loads, each of which ends in setStatus
     * except the team-crews fetch.
     */
    private void initView() {
        rlTopLayout = findViewById(R.id.rlTopLayout);
        ivBack = findViewById(R.id.ivBack);
        ivDelete = findViewById(R.id.ivDelete);

        llRemindTypeLayout = findViewById(R.id.llRemindTypeLayout);
        tvRemindTye = findViewById(R.id.tvRemindTye);
        llOpenRemindLayout = findViewById(R.id.llOpenRemindLayout);
        sbOpenRemind = findViewById(R.id.sbOpenRemind);
        rlRemindTimeLayout = findViewById(R.id.rlRemindTimeLayout);
        pre = findViewById(R.id.pre);
        yearMonth = findViewById(R.id.year_month);
        next = findViewById(R.id.next);
        tvScrollToToday = findViewById(R.id.tvScrollToToday);
        tvStartLoopNote = findViewById(R.id.tvStartLoopNote);
        tvStartLoop = findViewById(R.id.tvStartLoop);
        loopline = findViewById(R.id.loopline);
        tvEndLoopNote = findViewById(R.id.tvEndLoopNote);
        tvEndLoop = findViewById(R.id.tvEndLoop);

        cvCalendarView = findViewById(R.id.cvCalendarView);
        cvOptionalCalendarView = findViewById(R.id.cvOptionalCalendarView);
        tvLoopDateNote = findViewById(R.id.tvLoopDateNote);
        tvLoopDate = findViewById(R.id.tvLoopDate);
        tvRemindTimeNote = findViewById(R.id.tvRemindTimeNote);
        tvRemindTime = findViewById(R.id.tvRemindTime);
        loopline1 = findViewById(R.id.loopline1);
        tvAheadOfTimeNote = findViewById(R.id.tvAheadOfTimeNote);
        tvAheadOfTime = findViewById(R.id.tvAheadOfTime);
        rlLoopLayout = findViewById(R.id.rlLoopLayout);
        rlOptionalLayout = findViewById(R.id.rlOptionalLayout);
        dialogView = findViewById(R.id.dialog_view);
        rlRemindLayout = findViewById(R.id.rlRemindLayout);
        rlWeekLoopLayout = findViewById(R.id.rlWeekLoopLayout);
        monthRe = findViewById(R.id.month_re);
        tvWeekEndNote = findViewById(R.id.tvWeekEndNote);

        tvWeekEnd = findViewById(R.id.tvWeekEnd);
        loopline2 = findViewById(R.id.loopline2);
        looplineteam = findViewById(R.id.looplineteam);
        tvChoseTeamNote = findViewById(R.id.tvChoseTeamNote);
        tvChoseTeam = findViewById(R.id.tvChoseTeam);
        tvSubmit = findViewById(R.id.tvSubmit);
        rlTeamLayout = findViewById(R.id.rlTeamLayout);
        tvWeekNote = findViewById(R.id.tvWeekNote);
        llMonthLayout = findViewById(R.id.llMonthLayout);
        tvChoseMonthNote = findViewById(R.id.tvChoseMonthNote);
        tvChoseMonth = findViewById(R.id.tvChoseMonth);
        ChoseMonthline = findViewById(R.id.ChoseMonthline);
        rlEveryYearLayout = findViewById(R.id.rlEveryYearLayout);
        EveryYearpre = findViewById(R.id.EveryYearpre);
        EveryYearmonth = findViewById(R.id.EveryYearmonth);
        EveryYearnext = findViewById(R.id.EveryYearnext);
        EveryRecycle = findViewById(R.id.EveryRecycle);
        tvEveryLoopNote = findViewById(R.id.tvEveryLoopNote);
        tvEveryLoop = findViewById(R.id.tvEveryLoop);

        // OpenRemind is still false at this point; setStatus sets the real value later.
        sbOpenRemind.setChecked(OpenRemind);
        tvRemindTye.setText(RemindMode[DateRemindType]);
        rlOnceLayout = findViewById(R.id.rlOnceLayout);
        cvOnceCalendarView = findViewById(R.id.cvOnceCalendarView);
        tvOnceDayNote = findViewById(R.id.tvOnceDayNote);
        tvOnceDay = findViewById(R.id.tvOnceDay);
        tvReminderObjectList = findViewById(R.id.tvReminderObjectList);

        // Lays out mode 0 first, so the screen has a working calendar before the stored mode
        // arrives from setStatus.
        ShowRemindTypeLayout();
        // Only setStatus and the time picker write OnceTime, and neither has run yet, so the
        // placeholder branch is the one taken here.
        if (OnceTime == 0) {
            tvOnceDay.setText("当前时间");
            tvRemindTime.setText("当前时间");
        } else {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(OnceTime);
            tvOnceDay.setText(calendar.get(java.util.Calendar.YEAR) + "-" + decimalFormat.format(calendar.get(java.util.Calendar.MONTH) - 1) + "-" + decimalFormat.format(calendar.get(java.util.Calendar.DAY_OF_MONTH)));
            tvRemindTime.setText(decimalFormat.format(calendar.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + decimalFormat.format(calendar.get(java.util.Calendar.MINUTE)));
        }


        // The row for picking team members appears only when the bean carries a team_id.
        rlTeamLayout.setVisibility(Util.isLocal(childBean.getTeam_id()) ? View.GONE : View.VISIBLE);
        // No stored lead times show the on-time label. Otherwise StringUtils.getReminderParam
        // turns the token string into labels, which are joined with "、".
        if (Util.isLocal(aheadString)) {
            tvAheadOfTime.setText("准时提醒");
        } else {
            List<String> reminderParam = StringUtils.getReminderParam(aheadString);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < reminderParam.size(); i++) {
                stringBuilder.append(reminderParam.get(i));
                if (i < reminderParam.size() - 1) {
                    stringBuilder.append("、");
                }
            }
            tvAheadOfTime.setText(stringBuilder);
        }

        rlRemindLayout.setVisibility(OpenRemind ? View.VISIBLE : View.GONE);
        // Toggling the switch shows or hides the reminder panel, except that mode 6 refuses to
        // turn off.
        sbOpenRemind.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A single reminder without a reminder has no meaning, so turning the switch off
                // in mode 6 shows a toast and flips the switch back.
                if (!isChecked && DateRemindType == 6) {
                    ToastUtil.show("单次模式不可关闭提醒");
                    // The re-check is posted so that it runs after the switch has finished
                    // handling the current toggle.
                    sbOpenRemind.post(new Runnable() {
                        @Override
                        public void run() {
                            sbOpenRemind.setChecked(true);
                        }
                    });
                    return;
                }
                OpenRemind = isChecked;
                // Showing or hiding the reminder panel changes the scroll content's height, so the
                // layout listener must place the submit button again.
                realMeasure = true;
                rlRemindLayout.setVisibility(OpenRemind ? View.VISIBLE : View.GONE);

            }
        });
        pre.setOnClickListener(this);
        next.setOnClickListener(this);
        tvScrollToToday.setOnClickListener(this);
        tvLoopDate.setOnClickListener(this);
        tvRemindTime.setOnClickListener(this);
        tvAheadOfTime.setOnClickListener(this);

        tvEndLoop.setOnClickListener(this);
        tvWeekEnd.setOnClickListener(this);
        tvChoseMonth.setOnClickListener(this);
        EveryYearpre.setOnClickListener(this);
        EveryYearnext.setOnClickListener(this);
        llRemindTypeLayout.setOnClickListener(this);
        tvLoopDate.setOnClickListener(this);
        tvChoseMonth.setOnClickListener(this);
        tvEveryLoop.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvChoseTeam.setOnClickListener(this); //设置提醒成员
        // start is static and may already hold a value from an earlier screen; only 0 gets the
        // prompt text.
        if (start == 0) {
            tvStartLoop.setText("请选择");
        }
        scrollView = findViewById(R.id.scrollView);

        // 布局变化后根据剩余空间决定提交按钮是贴底还是跟在滚动区域下方
        View.OnLayoutChangeListener ListenerLayoutChange = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Ignores layout passes no state change asked for, including the one its own
                // setLayoutParams calls cause, because the posted task clears the flag first.
                if (realMeasure == false) return;
                scrobottom = bottom;
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        realMeasure = false;
                        int[] location = new int[2];
                        scrollView.getLocationOnScreen(location);
                        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());
                        // Uses the bottom passed to onLayoutChange, not the location read just
                        // above.
                        int space = screenHeight - bottom;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                        // Pinning needs BELOW removed first, since RelativeLayout would otherwise
                        // keep both rules on the button.
                        if (space <= Util.dp2px(BaseApplication.getInstance(), 50)) {
                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvSubmit.getLayoutParams();
                            layoutParams2.removeRule(RelativeLayout.BELOW);
                            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            tvSubmit.setLayoutParams(layoutParams2);
                            layoutParams.setMargins(0, 0, 0, Util.dp2px(BaseApplication.getInstance(), 50));
                            scrollView.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvSubmit.getLayoutParams();
                            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams2.addRule(RelativeLayout.BELOW, scrollView.getId());
                            tvSubmit.setLayoutParams(layoutParams2);
                            layoutParams.setMargins(0, 0, 0, 0);
                            scrollView.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        };


        scrollView.addOnLayoutChangeListener(ListenerLayoutChange);


        // Type 2 edits the bean in place. VIP users refetch it from the server, and others restore
        // from the passed bean. Other types fetch the team's members when the bean has a team, or
        // else restore at once.
        if (type == 2) {
            if (Util.isVip()) {
                GoStandy(childBean.getChunk_id());
            } else {
                setStatus();
            }
        } else {
            String team_id = childBean.getTeam_id();
            if (!Util.isLocal(team_id)) {
                // Lists the team's members for a team note. This path does not call setStatus.
                HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTeamCrews(childBean.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        JSONArray crews = (JSONArray) JSON.parse(jsonObject.getString("crews"));
                        if (!list.isEmpty()) {
                            list.clear();
                        }
                        for (int i = 0; i < crews.size(); i++) {
                            TeamCrewsBean teamCrewsBean = (TeamCrewsBean) JsonUtil.getBean(crews.getString(i), TeamCrewsBean.class);
                            // Every fetched member starts checked, which matches remindId becoming
                            // "all" below.
                            teamCrewsBean.setCheck(true);
                            crewsBeans.add(teamCrewsBean);
                        }

                        // The empty-id placeholder goes last, which is the layout the size checks
                        // in this class rely on.
                        TeamCrewsBean teamCrewsBean1 = new TeamCrewsBean();
                        teamCrewsBean1.setUser_id("");
                        crewsBeans.add(teamCrewsBean1);
                        // The raw crews array is kept as remindDate, the same form GoStandy stores
                        // from its reminders array.
                        remindDate = JSON.toJSONString(crews);
                        adapter.notifyDataSetChanged();
                        // A size of 1 means only the placeholder is present, so the choose-team
                        // button replaces the member grid.
                        if (crewsBeans.size() == 1) {
                            tvChoseTeam.setVisibility(View.VISIBLE);
                            tvReminderObjectList.setVisibility(View.GONE);
                        } else {
                            tvChoseTeam.setVisibility(View.GONE);
                            tvReminderObjectList.setVisibility(View.VISIBLE);
                        }
                        // All members are reminded until the team picker returns a narrower
                        // choice.
                        remindId = "all";
                    }

                    @Override
                    public void onFailed(String result) {
                        ToastUtil.show(result);
                    }
                });
            } else {
                setStatus();
            }
        }


    }

    /**
     * Fetches the chunk and its reminder list, saves the chunk locally and then calls setStatus. A
     * failed request opens the error dialog, whose confirm button closes the screen.
     */
    public void GoStandy(String ChunkId) {
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetToDoChunk(ChunkId), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                StandBysChildBean child = (StandBysChildBean) JsonUtil.getBean(jsonObject.getString("chunk"), StandBysChildBean.class);
                // childBean is replaced only by a parsed chunk, whose chunk_id is copied into
                // server_id.
                if (child != null) {
                    childBean = child;
                    childBean.setServer_id(childBean.getChunk_id());
                }
                // StandByChildUntils.insert stores the current childBean in the local store before
                // the screen is filled.
                StandByChildUntils.getInstance().insert(childBean);
                JSONArray reminderList = (JSONArray) JSON.parse(jsonObject.getString("reminders"));
                // Must be set before setStatus, which builds the member grid from remindDate.
                remindDate = JSON.toJSONString(reminderList);
                setStatus();
            }

            @Override
            public void onFailed(String result) {
                showErroDialog();
            }
        });
    }

    /**
     * Shows a centered message with only the confirm button; confirming finishes the activity and
     * then dismisses the dialog.
     */
    public void showErroDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("出错了");
        mdialog.setTitleShow(true);
        mdialog.setTv("网络出错了或便签不存在,请稍后再进行操作");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        // Hides the cancel button, so the only way out is the confirm action that finishes the
        // screen.
        mdialog.setCancelVis(false);
        mdialog.setTitleShow(true);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * Restores the screen from childBean: the reminder switch and time, the mode, the member grid,
     * and then the mode's panels, end rule and selections. Unlike ShowRemindTypeLayout, it starts
     * from the stored values instead of empty ones.
     */
    private void setStatus() { //根据类型设置
        realMeasure = true;
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.setTimeInMillis(starttime);
        int nowYear = instance.get(java.util.Calendar.YEAR);
        int nowMonth = instance.get(java.util.Calendar.MONTH);
        yearMonth.setText(nowYear + "年  " + (nowMonth + 1) + "月");
        // The reminder counts as on when either notify_sms or notify_popup equals "on".
        boolean isOpenRemind = (!Util.isLocal(childBean.getNotify_sms()) && childBean.getNotify_sms().equals("on")) || (!Util.isLocal(childBean.getNotify_popup()) && childBean.getNotify_popup().equals("on"));
        this.OpenRemind = isOpenRemind;
        // With the reminder on, the stored hour and minute are shown and sent unless a new time is
        // picked. Mode 6 sets them again below, together with its day.
        if (isOpenRemind) {
            java.util.Calendar notifyTime = java.util.Calendar.getInstance();
            notifyTime.set(java.util.Calendar.HOUR_OF_DAY, childBean.getNotify_hour());
            notifyTime.set(java.util.Calendar.MINUTE, childBean.getNotify_minute());
            OnceTime = notifyTime.getTimeInMillis();
            tvRemindTime.setText(decimalFormat.format(childBean.getNotify_hour()) + ":" + decimalFormat.format(childBean.getNotify_minute()));
        }
        // With the reminder off, the mode is 0 whatever the stored pattern says. With it on, an
        // empty pattern means once (6), and anything else is mapped by StringUtils.getRemindType.
        int remindType = isOpenRemind ? (Util.isLocal(childBean.getConstant_pattern()) ? 6 : StringUtils.getRemindType(childBean.getConstant_pattern())) : 0;
        DateRemindType = remindType;
        tvRemindTye.setText(StringUtils.getRemindTypeContent(remindType));

        // setChecked fires the switch listener, which in mode 6 keeps the switch on.
        sbOpenRemind.setChecked(OpenRemind);
        rlRemindLayout.setVisibility(OpenRemind ? View.VISIBLE : View.GONE);
        // "all" or an empty string means there is no explicit member list to show.
        if (!TextUtils.isEmpty(remindDate) && !remindDate.equals("all")) {
            JSONArray reminderlist = (JSONArray) JSON.parse(remindDate);
            for (int i = 0; i < reminderlist.size(); i++) {
                TeamCrewsBean teamCrewsBean = JSONObject.parseObject(reminderlist.getString(i), TeamCrewsBean.class);
                crewsBeans.add(teamCrewsBean);
            }
            // Keeps the last-cell placeholder that the size checks rely on.
            TeamCrewsBean teamCrewsBean = new TeamCrewsBean();
            teamCrewsBean.setUser_id("");
            crewsBeans.add(teamCrewsBean);
        }
        // Creates the member grid adapter here, three columns with 12dp spacing, which is why
        // later code can call adapter.notifyDataSetChanged only after setStatus has run.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        adapter = new RemindObjectAdapter(activity, crewsBeans);
        int px = Util.dp2px(activity, 12);
        tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(px));
        tvReminderObjectList.setLayoutManager(gridLayoutManager);
        tvReminderObjectList.setAdapter(adapter);
        adapter.Interface(new RemindObjectAdapter.Interface() {
            @Override
            public void onCheckBean(List<TeamCrewsBean> beans) {
            }
        });
        // As elsewhere, a size of 1 means only the placeholder, so the choose-team button is shown
        // instead.
        if (crewsBeans.size() == 1) {
            tvChoseTeam.setVisibility(View.VISIBLE);
            tvReminderObjectList.setVisibility(View.GONE);
        } else {
            tvChoseTeam.setVisibility(View.GONE);
            tvReminderObjectList.setVisibility(View.VISIBLE);
        }
        String endStr;
        // Mode 1 restores start from the constant_*_from fields and end from the over pattern:
        // "date" uses the _to fields, "never" clears end, and "times" counts endTimes days from
        // start.
        if (DateRemindType == 1) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(java.util.Calendar.YEAR, childBean.getConstant_year_from());
            // The stored month is 1-based and java.util.Calendar months are 0-based, so a stored 3
            // becomes index 2.
            calendar.set(java.util.Calendar.MONTH, childBean.getConstant_month_from() - 1);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, childBean.getConstant_day_from());
            // start keeps the current time of day, since getInstance supplies it and only the date
            // fields are set.
            start = calendar.getTimeInMillis();
            String constant_over_pattern = childBean.getConstant_over_pattern();
            switch (constant_over_pattern) {
                case "date": //按结束日期
                    endType = 1;
                    java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                    calendar1.set(java.util.Calendar.YEAR, childBean.getConstant_year_to());
                    calendar1.set(java.util.Calendar.MONTH, childBean.getConstant_month_to() - 1);
                    calendar1.set(java.util.Calendar.DAY_OF_MONTH, childBean.getConstant_day_to());
                    end = calendar1.getTimeInMillis();
                    endStr = "重复至 " + childBean.getConstant_year_to() + "-" + decimalFormat.format(childBean.getConstant_month_to()) + "-" + decimalFormat.format(childBean.getConstant_day_to()) + "结束";
                    tvEndLoop.setText(endStr);
                    break;
                case "never": //永不结束
                    endType = 0;
                    end = 0L;
                    endStr = "永不结束";
                    tvEndLoop.setText(endStr);
                    break;
                case "times": //按次数
                    endType = 2;
                    endTimes = childBean.getConstant_times();
                    // CalendarUtil.getManyDays derives the end from start and the day count, the
                    // same way ShowSetLoopTimes does.
                    end = CalendarUtil.getManyDays(start, endTimes);
                    endStr = "重复" + childBean.getConstant_times() + "天后结束";
                    tvEndLoop.setText(endStr);
                    break;
                default:
                    endStr = "";
                    break;

            }
            // Mode 1 uses the single-select calendar, with any previous selection cleared.
            CalendarView = cvCalendarView;
            CalendarView.setMonthView(MeiZuMonthView.class);
            CalendarView.setSelectSingleMode();
            CalendarView.clearSingleSelect();
            rlLoopLayout.setVisibility(View.VISIBLE);
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.VISIBLE);
            rlOnceLayout.setVisibility(View.GONE);
            CalendarView.setWeekView(CustomMultiWeekView.class);
            CalendarView.update();
            CalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {
                    LogUtil.i("超过范围了=====");
                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    // Tapping a day makes it the start, at 00:00:01 of that day, and refreshes
                    // both labels through SetStartOrEndText.
                    java.util.Calendar startTime = java.util.Calendar.getInstance();
                    startTime.setTimeInMillis(calendar.getTimeInMillis());
                    startTime.set(java.util.Calendar.HOUR_OF_DAY, 0);
                    startTime.set(java.util.Calendar.MINUTE, 0);
                    startTime.set(java.util.Calendar.SECOND, 1);
                    start = startTime.getTimeInMillis();
                    SetStartOrEndText();
                }
            });
            CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    yearMonth.setText(year + "年  " + month + "月");
                }
            });
            // Fills the start and end labels from the restored start and end.
            SetStartOrEndText(); //设置开始或结束的日期
        } else if (DateRemindType == 0) {
            // Mode 0 uses the multi-select calendar, capped at 9 days; the ninth-plus tap triggers
            // the toast in onMultiSelectOutOfSize.
            CalendarView = cvOptionalCalendarView;
            CalendarView.setMonthView(CustomMultiMonthView.class);
            CalendarView.setSelectMultiMode();
            CalendarView.setMaxMultiSelectSize(9);
            CalendarView.clearMultiSelect();
            // Dates already held in the field win over the bean's stored list.
            if (Util.isLocal(constant_dates)) {
                constant_dates = childBean.getConstant_dates();
            }
            if (!Util.isLocal(constant_dates)) {
                // Splits on single spaces, skips empty tokens, and accepts only tokens shaped as
                // four digits, two and two separated by dashes; anything else is ignored.
                String[] split = constant_dates.split(" ");
                for (String day : split) {
                    if (Util.isLocal(day)) {
                        continue;
                    }
                    boolean patternMatch = Pattern.matches("\\d{4}-\\d{2}-\\d{2}", day);
                    if (patternMatch) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = formatter.parse(day);
                            //日期的年
                            int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
                            //日期的月
                            int month = Integer.parseInt(new SimpleDateFormat("MM").format(date));
                            //日期的日
                            int days = Integer.parseInt(new SimpleDateFormat("dd").format(date));
                            Calendar calendar = new Calendar();
                            calendar.setYear(year);
                            // The month read with the "MM" pattern is 1-based, which is what the
                            // calendar library expects.
                            calendar.setMonth(month);
                            calendar.setDay(days);
                            CalendarView.putMultiSelect(calendar);
                            // Each date also scrolls the calendar, so the view and header end on
                            // the last date in the list.
                            CalendarView.scrollToCalendar(year, month, days);
                            yearMonth.setText(year + "年  " + month + "月");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }


            rlLoopLayout.setVisibility(View.GONE);
            rlOptionalLayout.setVisibility(View.VISIBLE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.VISIBLE);
            CalendarView.setWeekView(CustomMultiWeekView.class);
            rlOnceLayout.setVisibility(View.GONE);
            CalendarView.update();
            // Reads the selection back from the calendar so that constant_dates and the label come
            // from what it actually holds. Display uses "、" between dates and storage uses a
            // space, and an empty selection stores "" and shows the prompt.
            list = CalendarView.getMultiSelectCalendars();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                final Calendar calendar = list.get(i);
                if (i != 0) {
                    builder.append("、");
                }
                builder.append(String.valueOf(calendar.getYear()))
                        .append("-")
                        .append(decimalFormat.format(calendar.getMonth()))
                        .append("-")
                        .append(decimalFormat.format(calendar.getDay()));
            }
            constant_dates = list.isEmpty() ? "" : builder.toString().replace("、", " ");
            tvLoopDate.setText(list.isEmpty() ? "请选择" : builder.toString());
            CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    yearMonth.setText(year + "年  " + month + "月");
                }
            });
            CalendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
                @Override
                public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                    ToastUtil.show("最多只能选取9个日期哦~");
                }

                @Override
                public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                    // Rebuilds both strings from the full selection after every tap, so removing a
                    // day also drops it from constant_dates.
                    list = CalendarView.getMultiSelectCalendars();
                    final StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        final Calendar calendar1 = list.get(i);
                        if (i != 0) {
                            builder.append("、");
                        }
                        builder.append(String.valueOf(calendar1.getYear()))
                                .append("-")
                                .append(decimalFormat.format(calendar1.getMonth()))
                                .append("-")
                                .append(decimalFormat.format(calendar1.getDay()));
                    }

                    // An emptied selection leaves constant_dates as "", which the submit check
                    // rejects.
                    constant_dates = builder.toString().replace("、", " ");
                    tvLoopDate.setText(Util.isLocal(builder.toString()) ? "请选择" : builder);
                }

                @Override
                public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

                }
            });
        } else if (DateRemindType == 2) {
            // Mode 2 shares the day grid panel with mode 3 but hides the month row and the
            // reminder-time row.
            rlLoopLayout.setVisibility(View.GONE);
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.VISIBLE);
            llMonthLayout.setVisibility(View.GONE);
            tvWeekNote.setText("在下方选择每周的哪几天重复");
            ChoseMonthline.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlOnceLayout.setVisibility(View.GONE);
            // Must be set before initWeekRe, which checks grid cells from this mask.
            Remind_days_of_week = childBean.getConstant_days_of_week();
            initWeekRe();
            String constant_over_pattern = childBean.getConstant_over_pattern();
            switch (constant_over_pattern) {
                case "date":
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    calendar.set(java.util.Calendar.YEAR, childBean.getConstant_year_to());
                    calendar.set(java.util.Calendar.MONTH, childBean.getConstant_month_to() - 1);
                    calendar.set(java.util.Calendar.DAY_OF_MONTH, childBean.getConstant_day_to());
                    endType = 1;
                    end = calendar.getTimeInMillis();
                    endStr = "重复至 " + childBean.getConstant_year_to() + "-" + decimalFormat.format(childBean.getConstant_month_to()) + "-" + decimalFormat.format(childBean.getConstant_day_to()) + "结束";
                    tvWeekEnd.setText(endStr);
                    break;
                case "never":
                    endType = 0;
                    end = 0;
                    endStr = "永不结束";
                    tvWeekEnd.setText(endStr);

                    break;
                case "times":
                    endType = 2;
                    endTimes = childBean.getConstant_times();
                    end = CalendarUtil.getManyDays(start, endTimes);
                    endStr = "重复" + childBean.getConstant_times() + "天后结束";
                    tvWeekEnd.setText(endStr);

                    break;
                default:
                    // Any over pattern other than the three known ones leaves endType as it was
                    // and labels the row from it.
                    tvWeekEnd.setText(endType != 0 ? "请选择" : "永不结束");
                    break;
            }

        } else if (DateRemindType == 3) {  //每月模式
            // Mode 3 shows the day grid together with the month row.
            ChoseMonthline.setVisibility(View.VISIBLE);
            rlLoopLayout.setVisibility(View.GONE);
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.VISIBLE);
            tvWeekNote.setText("在下方选择每月的哪几天重复");
            llMonthLayout.setVisibility(View.VISIBLE);
            rlRemindTimeLayout.setVisibility(View.GONE);

            rlEveryYearLayout.setVisibility(View.GONE);
            rlOnceLayout.setVisibility(View.GONE);
            // Both masks come from the bean; initWeekRe reads only the day mask for this mode.
            Remind_months_of_year = childBean.getConstant_months_of_year();
            Remind_days_of_month = childBean.getConstant_days_of_month();
            initWeekRe(); //初始化日期组件
            // A month mask of 0 becomes 4095, all twelve bits set, so every month is picked by
            // default.
            if (Remind_months_of_year == 0) {
                Remind_months_of_year = 4095;
            }
            String constant_over_pattern = childBean.getConstant_over_pattern();
            switch (constant_over_pattern) {
                case "date":
                    java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                    calendar1.set(java.util.Calendar.YEAR, childBean.getConstant_year_to());
                    calendar1.set(java.util.Calendar.MONTH, childBean.getConstant_month_to() - 1);
                    calendar1.set(java.util.Calendar.DAY_OF_MONTH, childBean.getConstant_day_to());
                    endType = 1;
                    end = calendar1.getTimeInMillis();
                    endStr = "重复至 " + childBean.getConstant_year_to() + "-" + decimalFormat.format(childBean.getConstant_month_to()) + "-" + decimalFormat.format(childBean.getConstant_day_to()) + "结束";
                    tvWeekEnd.setText(endStr);

                    break;
                case "never":
                    endType = 0;
                    end = 0;
                    endStr = "永不结束";
                    tvWeekEnd.setText(endStr);

                    break;
                case "times":
                    endType = 2;
                    endTimes = childBean.getConstant_times();
                    end = CalendarUtil.getManyDays(start, endTimes);
                    endStr = "重复" + childBean.getConstant_times() + "天后结束";
                    tvWeekEnd.setText(endStr);

                    break;
            }
            // Labels the chosen months from the mask. Example: mask 5 has bits 0 and 2, giving
            // "1月/3月/" and then "1月/3月" once the trailing slash is removed.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                // Bit i stands for month i+1.
                int i1 = 1 << i;
                if ((Remind_months_of_year & i1) != 0) {
                    builder.append((i + 1) + "月/");
                }
            }
            // Drops the trailing "/", guarded for the case where no bit is set.
            int length = builder.length();
            if (length > 0) {
                builder.deleteCharAt(length - 1);
            }
            tvChoseMonth.setText(builder);

        } else if (DateRemindType == 4) { //每年阳历重复
            // Modes 4 and 5 show only the year grid panel; rlEveryYearLayout is hidden and then
            // shown again a few lines below.
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.VISIBLE);
            rlOnceLayout.setVisibility(View.GONE);
            rlLoopLayout.setVisibility(View.GONE);
            // initEveryYearRe empties constant_days_of_year, so the stored days appear only in the
            // label set on the next line.
            initEveryYearRe(false);
            // Shows the stored days with "、" in place of the spaces.
            tvEveryLoop.setText(childBean.getConstant_days_of_year().replaceAll(" ", "、"));
        } else if (DateRemindType == 5) { //每年农历重复
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.VISIBLE);
            rlOnceLayout.setVisibility(View.GONE);
            rlLoopLayout.setVisibility(View.GONE);
            // The lunar grid starts with no label text, not the stored days.
            initEveryYearRe(true);
            tvEveryLoop.setText("请选择");
        } else if (DateRemindType == 6) { //单次
            // Mode 6 restores the one reminder's date and time from the notify_* fields and keeps
            // the switch on.
            CalendarView = cvOnceCalendarView;
            CalendarView.setSelectSingleMode();
            CalendarView.clearSingleSelect();
            int year = childBean.getNotify_year();
            // The stored month is 1-based. It is reduced by 1 for java.util.Calendar and raised
            // back by 1 for M, the calendar library and the label.
            int month = childBean.getNotify_month() - 1;
            int day = childBean.getNotify_day();
            int hour = childBean.getNotify_hour();
            int minute = childBean.getNotify_minute();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(year, month, day, hour, minute);
            OnceTime = calendar.getTimeInMillis();
            y = year;
            M = month + 1;
            d = day;
            // Moves the calendar to the stored day without selecting it; y, M and d already hold
            // that day for Submit.
            CalendarView.scrollToCalendar(year, month + 1, day);
            tvOnceDay.setText(year + "-" + decimalFormat.format(month + 1) + "-" + decimalFormat.format(day));
            tvRemindTime.setText(decimalFormat.format(hour) + ":" + decimalFormat.format(minute));
            rlLoopLayout.setVisibility(View.GONE);
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.VISIBLE);
            rlOnceLayout.setVisibility(View.VISIBLE);
            // Mode 6 always has its reminder on, matching the switch listener's rule.
            sbOpenRemind.setChecked(true);

            CalendarView.update();
            // Tapping a day updates y, M and d and the day label; the time is kept separately in
            // OnceTime.
            CalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {

                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    y = calendar.getYear();
                    M = calendar.getMonth();
                    d = calendar.getDay();
                    tvOnceDay.setText(calendar.getYear() + "-" + decimalFormat.format(calendar.getMonth()) + "-" + decimalFormat.format(calendar.getDay()));
                }
            });
            CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    yearMonth.setText(year + "年  " + month + "月");
                }
            });
        }


    }


    /**
     * Resets the screen for a newly chosen mode, clearing that mode's selections instead of
     * restoring stored values. The callers are initView and ShowRemindTypeChangeDialog.
     */
    private void ShowRemindTypeLayout() { //提醒模式切换
        realMeasure = true;
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.setTimeInMillis(starttime);
        int year = instance.get(java.util.Calendar.YEAR);
        int month = instance.get(java.util.Calendar.MONTH);
        yearMonth.setText(year + "年  " + (month + 1) + "月");
        // Both callers arrive with endType 0, so the end label below reads "永不结束".
        if (DateRemindType == 1) {
            // Clears any start and end left over, since both fields are static.
            start = 0L;
            end = 0L;
            CalendarView = cvCalendarView;
            CalendarView.setMonthView(MeiZuMonthView.class);
            CalendarView.setSelectSingleMode();
            CalendarView.clearSingleSelect();
            rlLoopLayout.setVisibility(View.VISIBLE);
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.VISIBLE);
            rlOnceLayout.setVisibility(View.GONE);
            CalendarView.setWeekView(CustomMultiWeekView.class);
            CalendarView.update();
            tvStartLoop.setText("请选择");
            tvStartLoopNote.setText("请选择");
            // Shows the prompt for any endType other than 0.
            tvEndLoop.setText(endType != 0 ? "请选择" : "永不结束");
            CalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {

                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    java.util.Calendar startTime = java.util.Calendar.getInstance();
                    startTime.setTimeInMillis(calendar.getTimeInMillis());
                    startTime.set(java.util.Calendar.HOUR_OF_DAY, 0);
                    startTime.set(java.util.Calendar.MINUTE, 0);
                    startTime.set(java.util.Calendar.SECOND, 1);
                    start = startTime.getTimeInMillis();
                    SetStartOrEndText();
                }
            });
            CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    yearMonth.setText(year + "年  " + month + "月");
                }
            });
        } else if (DateRemindType == 0) {
            // Same setup as setStatus's mode 0, except that the dates come only from the field and
            // never from the bean.
            CalendarView = cvOptionalCalendarView;
            CalendarView.setMonthView(CustomMultiMonthView.class);
            CalendarView.setSelectMultiMode();
            CalendarView.setMaxMultiSelectSize(9);
            CalendarView.clearMultiSelect();
            // Dates picked earlier stay selected when the user returns to mode 0, unless mode 4 or
            // 5 emptied constant_dates in between.
            if (Util.isLocal(constant_dates)) {
                constant_dates = "";
            }
            if (!Util.isLocal(constant_dates)) {
                String[] split = constant_dates.split(" ");
                for (String day : split) {
                    if (Util.isLocal(day)) {
                        continue;
                    }
                    boolean patternMatch = Pattern.matches("\\d{4}-\\d{2}-\\d{2}", day);
                    if (patternMatch) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = formatter.parse(day);
                            //日期的年
                            int year1 = Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
                            //日期的月
                            int month1 = Integer.parseInt(new SimpleDateFormat("MM").format(date));
                            //日期的日
                            int days = Integer.parseInt(new SimpleDateFormat("dd").format(date));
                            Calendar calendar = new Calendar();
                            calendar.setYear(year1);
                            calendar.setMonth(month1);
                            calendar.setDay(days);
                            CalendarView.putMultiSelect(calendar);
                            CalendarView.scrollToCalendar(year1, month1, days);
                            yearMonth.setText(year1 + "年  " + month1 + "月");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }


            rlLoopLayout.setVisibility(View.GONE);
            rlOptionalLayout.setVisibility(View.VISIBLE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.VISIBLE);
            CalendarView.setWeekView(CustomMultiWeekView.class);
            rlOnceLayout.setVisibility(View.GONE);
            CalendarView.update();
            // As in setStatus, the stored string and the label are rebuilt from the calendar's
            // actual selection.
            list = CalendarView.getMultiSelectCalendars();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                final Calendar calendar = list.get(i);
                if (i != 0) {
                    builder.append("、");
                }
                builder.append(String.valueOf(calendar.getYear()))
                        .append("-")
                        .append(decimalFormat.format(calendar.getMonth()))
                        .append("-")
                        .append(decimalFormat.format(calendar.getDay()));
            }
            constant_dates = list.isEmpty() ? "" : builder.toString().replace("、", " ");
            tvLoopDate.setText(list.isEmpty() ? "请选择" : builder.toString());
            CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    yearMonth.setText(year + "年  " + month + "月");
                }
            });
            CalendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
                @Override
                public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                    ToastUtil.show("最多只能选取9个日期哦~");
                }

                @Override
                public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                    list = CalendarView.getMultiSelectCalendars();
                    final StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        final Calendar calendar1 = list.get(i);
                        if (i != 0) {
                            builder.append("、");
                        }
                        builder.append(String.valueOf(calendar1.getYear()))
                                .append("-")
                                .append(decimalFormat.format(calendar1.getMonth()))
                                .append("-")
                                .append(decimalFormat.format(calendar1.getDay()));
                    }
                    // This version of the listener sets the label without the empty-selection
                    // prompt.
                    constant_dates = builder.toString().replace("、", " ");
                    tvLoopDate.setText(builder.toString());
                }

                @Override
                public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

                }
            });
        } else if (DateRemindType == 2) {
            rlLoopLayout.setVisibility(View.GONE);
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.VISIBLE);
            llMonthLayout.setVisibility(View.GONE);
            tvWeekNote.setText("在下方选择每周的哪几天重复");
            ChoseMonthline.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlOnceLayout.setVisibility(View.GONE);
            // A new weekly mode starts with no weekday chosen, which the submit check rejects
            // until one is tapped.
            Remind_days_of_week = 0;
            initWeekRe();
            tvWeekEnd.setText(endType != 0 ? "请选择" : "永不结束");

        } else if (DateRemindType == 3) {  //每月模式
            ChoseMonthline.setVisibility(View.VISIBLE);
            rlLoopLayout.setVisibility(View.GONE);
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.VISIBLE);
            tvWeekNote.setText("在下方选择每月的哪几天重复");
            llMonthLayout.setVisibility(View.VISIBLE);
            rlRemindTimeLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlOnceLayout.setVisibility(View.GONE);
            // A new monthly mode clears only the day mask; a month mask left from before is kept.
            Remind_days_of_month = 0;
            initWeekRe(); //初始化日期组件
            // The same default as setStatus: 4095 selects all twelve months.
            if (Remind_months_of_year == 0) {
                Remind_months_of_year = 4095;
            }
            tvWeekEnd.setText(endType != 0 ? "请选择" : "永不结束");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                int i1 = 1 << i;
                if ((Remind_months_of_year & i1) != 0) {
                    builder.append((i + 1) + "月/");
                }
            }
            int length = builder.length();
            if (length > 0) {
                builder.deleteCharAt(length - 1);
            }
            tvChoseMonth.setText(builder);
        } else if (DateRemindType == 4) { //每年阳历重复
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.VISIBLE);
            rlOnceLayout.setVisibility(View.GONE);
            rlLoopLayout.setVisibility(View.GONE);
            constant_dates = "";
            initEveryYearRe(false);
            tvEveryLoop.setText("请选择");
        } else if (DateRemindType == 5) { //每年农历重复
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.VISIBLE);
            rlOnceLayout.setVisibility(View.GONE);
            rlLoopLayout.setVisibility(View.GONE);
            constant_dates = "";
            initEveryYearRe(true);
            tvEveryLoop.setText("请选择");
        } else if (DateRemindType == 6) { //单次
            // Mode 6 starts on today's page with nothing selected. Until a day is tapped, the day
            // label keeps its text, and Submit uses today when that text is "当前时间".
            CalendarView = cvOnceCalendarView;
            CalendarView.setSelectSingleMode();
            CalendarView.clearSingleSelect();
            // scrollToCurrent moves the calendar to the current date.
            CalendarView.scrollToCurrent();
            rlLoopLayout.setVisibility(View.GONE);
            rlOptionalLayout.setVisibility(View.GONE);
            rlWeekLoopLayout.setVisibility(View.GONE);
            rlEveryYearLayout.setVisibility(View.GONE);
            rlRemindTimeLayout.setVisibility(View.VISIBLE);
            rlOnceLayout.setVisibility(View.VISIBLE);
            sbOpenRemind.setChecked(true);
            CalendarView.update();
            CalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {

                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    y = calendar.getYear();
                    M = calendar.getMonth();
                    d = calendar.getDay();
                    tvOnceDay.setText(calendar.getYear() + "-" + decimalFormat.format(calendar.getMonth()) + "-" + decimalFormat.format(calendar.getDay()));
                }
            });
            CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    yearMonth.setText(year + "年  " + month + "月");
                }
            });
        }

    }


    /**
     * Routes every registered click. The submit branch checks the current mode's required choices
     * before calling Submit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The arrows and the today button act on whichever calendar the current mode
            // installed.
            case R.id.pre:
                CalendarView.scrollToPre();
                break;
            case R.id.next:
                CalendarView.scrollToNext();
                break;
            case R.id.tvScrollToToday: //回到今天
                CalendarView.scrollToCurrent();
                break;
            case R.id.tvLoopDate:
                ShowLongTextDialog(tvLoopDate.getText().toString());
                break;
            // A new picker is built on each tap so that it opens at OnceTime. dialogView hosts it
            // and is hidden again by the picker's dismiss listener.
            case R.id.tvRemindTime:
                initOncePicker();
                pvOnceCalendar.show();
                dialogView.setVisibility(View.VISIBLE);
                break;
            case R.id.tvAheadOfTime:
                // Turns whatever Util.isLocal flags into "" before it reaches the dialog.
                if (Util.isLocal(aheadString)) {
                    aheadString = "";
                }
                SetAheadRemindDialog(aheadString);
                break;
            case R.id.tvEndLoop:
                // A daily end rule needs a start day, because the end by count is counted from
                // start.
                if (start <= 0) { //如果开始日期为空
                    ToastUtil.show("请先选择开始时间");
                    return;
                }
                ShowRemindTypeDialog(endType);
                break;
            // The weekly and monthly end row opens the same chooser without the start check.
            case R.id.tvWeekEnd: //后面这个循环结束
                ShowRemindTypeDialog(endType);
                break;
            case R.id.tvChoseMonth: //选择月
                ShowRemindMonthDialog();
                break;
            // Opens the team picker with the team, the user's role and the current selection; the
            // answer arrives in onActivityResult under REQUEST_CODE.
            case R.id.tvChoseTeam: //设置提醒成员
                Intent teamIntent = new Intent(this, AddTeamActivity.class);
                teamIntent.putExtra("TeamId", childBean.getTeam_id());
                teamIntent.putExtra("Role", childBean.getTeam_role());
                teamIntent.putExtra("chose", remindId);
                startActivityForResult(teamIntent, REQUEST_CODE);
                break;
            // Each mode has its own required choice. Mode 6 has no check here, since Submit checks
            // the time itself.
            case R.id.tvSubmit:
                // Mode 0 needs at least one date in constant_dates.
                if (DateRemindType == 0) {
                    if (Util.isLocal(constant_dates)) {
                        ToastUtil.show("请选择日期");
                        return;
                    }
                } else if (DateRemindType == 1) {
                    if (start <= 0) { //如果开始日期为空
                        ToastUtil.show("请先选择开始时间");
                        return;
                    }
                    if (endType == 1 && end <= 0) { //如果结束日期为空
                        ToastUtil.show("请先选择结束时间");
                        return;
                    }
                    if (endType == 2 && endTimes <= 0) { //如果重复次数为空
                        ToastUtil.show("请先选择结束时间");
                        return;
                    }


                } else if (DateRemindType == 2) {
                    // Mode 2 needs a weekday. A non-zero mask is also what keeps Submit's weekly
                    // list of next days from being empty.
                    if (Remind_days_of_week == 0) {
                        ToastUtil.show("请选择日期");
                        return;
                    }
                    if (endType == 1 && end <= 0) { //如果结束日期为空
                        ToastUtil.show("请先选择结束时间");
                        return;
                    }
                    if (endType == 2 && endTimes <= 0) { //如果重复次数为空
                        ToastUtil.show("请先选择结束时间");
                        return;
                    }
                } else if (DateRemindType == 3) {
                    // Mode 3 needs at least one day and one month; the month mask can reach 0 only
                    // through the month dialog.
                    if (Remind_days_of_month == 0) {
                        ToastUtil.show("请选择日期");
                        return;
                    }
                    if (Remind_months_of_year == 0) {
                        ToastUtil.show("请选择月份");
                        return;
                    }
                } else if (DateRemindType == 4 || DateRemindType == 5) {
                    if (Util.isLocal(constant_days_of_year)) {
                        ToastUtil.show("请选择日期");
                        return;
                    }
                }

                // Submit can still stop with a toast, for example when no reminder time is set or
                // no next date can be found.
                Submit();

                break;
            case R.id.llRemindTypeLayout: //提醒方式
                ShowRemindTypeChangeDialog();
                break;
            case R.id.tvEveryLoop:
                ShowLongTextDialog(tvEveryLoop.getText().toString());
                break;
            // The arrows build the grid lazily when no yearly mode has run yet, then move it one
            // month.
            case R.id.EveryYearpre:
                if (yearOfMonthAdapter == null) {
                    initEveryYearRe(isLunar);
                }
                yearOfMonthAdapter.setMonthPr();
                // Lunar months are labeled through CalendarUtil.monthNong indexed by the adapter's
                // month; solar months show the number.
                EveryYearmonth.setText((isLunar ? CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] : yearOfMonthAdapter.getMonth()) + "月");
                break;
            case R.id.EveryYearnext:
                if (yearOfMonthAdapter == null) {
                    initEveryYearRe(isLunar);
                }
                yearOfMonthAdapter.setMonthNext();
                EveryYearmonth.setText((isLunar ? CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] : yearOfMonthAdapter.getMonth()) + "月");
                break;
        }
    }

    /**
     * Opens the end-date dialog at the bottom of the screen, preset to end, and writes the picked
     * date back into end.
     */
    public void showEndDialog(long endTimer) {
        DayEndDialog mdialog = new DayEndDialog(activity);
        mdialog.setEndDay(endTimer);
        mdialog.setOnEndDay(new DayEndDialog.onEndTimeinterface() {
            @Override
            public void GetEndTime(long Time) {
                // The picked time replaces end whatever its order relative to start;
                // SetStartOrEndText puts the pair in order for display.
                end = Time;
                // Weekly and monthly modes have their own end label, built from the picked date
                // with the month shifted from 0-based to 1-based.
                if (DateRemindType == 2 || DateRemindType == 3) {
                    java.util.Calendar instance = java.util.Calendar.getInstance();
                    instance.setTimeInMillis(Time);
                    int year1 = instance.get(java.util.Calendar.YEAR);
                    int month1 = instance.get(java.util.Calendar.MONTH);
                    int day1 = instance.get(java.util.Calendar.DAY_OF_MONTH);
                    tvWeekEnd.setText("重复至 " + year1 + "-" + decimalFormat.format(month1 + 1) + "-" + decimalFormat.format(day1) + "结束");
                } else {
                    SetStartOrEndText();
                    if (CalendarView != null) {
                        CalendarView.update();
                    }
                }
                mdialog.dismiss();
            }
        });
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.BOTTOM);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * Writes the start label from the earlier of start and end, and the end label from the later
     * one when both are set. Example: start 100 and end 300 give min 300 and max 100 first, and
     * the swap makes min 100 and max 300.
     */
    private void SetStartOrEndText() {
        // The names are reversed on purpose here; the swap below restores their meaning when both
        // values are non-zero.
        long min = Math.max(start, end);
        long max = Math.min(start, end);
        if (max != 0) {
            // Three XORs swap min and max without a temporary variable.
            max ^= min;
            min ^= max;
            max ^= min;
        }
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.setTimeInMillis(min);
        int year = instance.get(java.util.Calendar.YEAR);
        int month = instance.get(java.util.Calendar.MONTH);
        int day = instance.get(java.util.Calendar.DAY_OF_MONTH);
        tvStartLoop.setText(year + "-" + decimalFormat.format(month + 1) + "-" + decimalFormat.format(day) + "开始");
        // With only one date set, max is 0, so only the start label is written.
        if (max <= 0) {
            return;
        }
        instance.setTimeInMillis(max);
        int year1 = instance.get(java.util.Calendar.YEAR);
        int month1 = instance.get(java.util.Calendar.MONTH);
        int day1 = instance.get(java.util.Calendar.DAY_OF_MONTH);
        tvEndLoop.setText("重复至 " + year1 + "-" + decimalFormat.format(month1 + 1) + "-" + decimalFormat.format(day1) + "结束");
    }

    /**
     * Lists the end rules with position preselected. 0 ends never, 1 asks for a date and 2 asks
     * for a day count.
     */
    public void ShowRemindTypeDialog(int position) { //循环结束类型
        ChoseSelectionDialog mdialog = new ChoseSelectionDialog(activity, StringUtils.getLoopRemindList(1), position);
        mdialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int position, List<ClassSelectBean> list) {
                mdialog.dismiss();
                // endType changes as soon as a row is picked, before the follow-up dialog for a
                // date or count is answered.
                endType = position;
                switch (position) {
                    // Ending never clears end and relabels whichever end row the mode uses.
                    case 0:
                        end = 0L;
                        if (DateRemindType == 2) {
                            tvWeekEnd.setText("永不结束");
                        } else if (DateRemindType == 3) {
                            tvWeekEnd.setText("永不结束");
                        } else {
                            tvEndLoop.setText("永不结束");
                            if (CalendarView != null) {
                                CalendarView.update();
                            }
                        }

                        break;
                    // The date dialog opens at the current end.
                    case 1:
                        showEndDialog(end);
                        break;
                    // The count is asked for in a separate input dialog.
                    case 2:
                        ShowSetLoopTimes();
                        break;
                }
            }
        });
        Window window = mdialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        mdialog.show();
    }

    /**
     * Asks for the number of days. The value sets endTimes and end, and the mode's end row is
     * relabeled with the number as typed.
     */
    private void ShowSetLoopTimes() {
        EditTextDialog dialog = new EditTextDialog(activity, "");
        dialog.setHint("请输入重复次数");
        dialog.setInputNumber();
        dialog.setTitle("设置次数");
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String name) {
                // The text is parsed with Integer.parseInt; the dialog restricts input to numbers.
                endTimes = Integer.parseInt(name);
                // end is counted from start, using the same helper as setStatus.
                end = CalendarUtil.getManyDays(start, endTimes);
                (DateRemindType == 2 || DateRemindType == 3 ? tvWeekEnd : tvEndLoop).setText("重复" + name + "天后结束");
                if (CalendarView != null) {
                    CalendarView.update();
                }
            }
        });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(params);
        dialog.show();

    }

    /**
     * Builds the time picker, opened at OnceTime when it is set and otherwise now. Only the hour
     * and minute columns are shown, within a fixed range, inside dialogView through a custom
     * layout with its own submit and cancel buttons.
     */
    private void initOncePicker() {
        java.util.Calendar startTime = java.util.Calendar.getInstance();
        java.util.Calendar startDate = java.util.Calendar.getInstance();
        // Both range ends are built with getInstance, so they carry the current time of day as
        // well.
        startDate.set(2000, 0, 1);
        java.util.Calendar endDate = java.util.Calendar.getInstance();
        endDate.set(2099, 11, 31);
        // With OnceTime set, the picker opens at the earlier choice instead of now.
        if (OnceTime > 0) {
            startTime.setTimeInMillis(OnceTime);

        }

        // Confirming dismisses the picker, shows the time and stores the full picked instant in
        // OnceTime.
        pvOnceCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                pvOnceCalendar.dismiss();
                java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                calendar1.setTime(date);
                int hour = calendar1.get(java.util.Calendar.HOUR_OF_DAY);
                int minute = calendar1.get(java.util.Calendar.MINUTE);
                // The hour is not padded but the minute is, so nine-oh-five shows as "9:05";
                // setStatus pads both.
                String TextDate = hour + ":" + decimalFormat.format(minute);
                tvRemindTime.setText(TextDate);
                // Submit reads only the hour and minute from this value.
                OnceTime = calendar1.getTimeInMillis();
            }
        })
                .setDate(startTime) // 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.dialog_optional_day_time_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOnceCalendar.returnData();
                            }
                        });
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOnceCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3.0f)//设置间距
                .setContentTextSize(23)
                .setDecorView(dialogView) //显示时设置dialog显示布局
                .build();
        // Hiding dialogView on dismiss covers both confirm and cancel, since each ends by
        // dismissing the picker.
        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogView.setVisibility(View.GONE);

            }
        });


    }


    /**
     * Opens the lead-time dialog with the current token string, then builds a display label and a
     * token string in the same loop.
     */
    public void SetAheadRemindDialog(String position) { //选择提前提醒
        // StringUtils.getAheadRemindList turns the token string back into rows; -1 is passed as
        // the dialog's position argument.
        AheadRemindModeDialog mdialog = new AheadRemindModeDialog(activity, StringUtils.getAheadRemindList(position), -1);
        mdialog.Interface(new AheadRemindModeDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(List<ClassSelectBean> list) {
                StringBuilder builder = new StringBuilder();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    ClassSelectBean classSelectBean = list.get(i);
                    // Times 0 reads as on time. Otherwise the unit letter gives the label: "m"
                    // minutes, "h" hours, and any other letter days.
                    builder.append(classSelectBean.getTimes() == 0 ? "准时提醒" : "提前" + classSelectBean.getTimes() + (classSelectBean.getType().equals("m") ? "分钟" : classSelectBean.getType().equals("h") ? "小时" : "天") + "提醒");
                    // Tokens mirror the labels. Example: on time, 10 minutes and 2 hours give
                    // "right 10m 2h" and the labels joined by "、".
                    if (classSelectBean.getTimes() == 0) {
                        stringBuilder.append("right");
                    } else {
                        stringBuilder.append(classSelectBean.getTimes() + classSelectBean.getType());
                    }

                    if (i < list.size() - 1) {
                        builder.append("、");
                        stringBuilder.append(" ");
                    }
                }
                // An empty choice leaves aheadString as "", which Submit sends as is.
                aheadString = stringBuilder.toString();
                tvAheadOfTime.setText(builder);
            }
        });

        Window window = mdialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        mdialog.show();
    }

    /**
     * Rebuilds the day grid from the current mask and turns every change in the grid back into a
     * mask.
     */
    private void initWeekRe() {
        if (!monthBeans.isEmpty()) {
            monthBeans.clear();
        }

        GridLayoutManager gridLayoutManager = null;
        // Monthly mode lists days 1 to 31 in eight columns, with cell i checked when bit i of the
        // day mask is set.
        if (DateRemindType == 3) {
            for (int i = 0; i < 31; i++) {
                int isCheck = Remind_days_of_month & (1 << i);
                MonthBean monthBean = new MonthBean();
                monthBean.setChecked(isCheck != 0);
                String content = "" + (i + 1);
                monthBean.setDay(content);
                monthBean.setType(1);
                monthBeans.add(monthBean);
                gridLayoutManager = new GridLayoutManager(context, 8);
            }
        } else {
            // Other modes list the weekdays from Monday to Sunday in seven columns, read from the
            // week mask.
            for (int i = 0; i < 7; i++) {
                int isCheck = Remind_days_of_week & (1 << i);
                MonthBean monthBean = new MonthBean();
                monthBean.setChecked(isCheck != 0);
                String content = "";
                switch (i) {
                    case 0:
                        content = "一";
                        break;
                    case 1:
                        content = "二";
                        break;
                    case 2:
                        content = "三";
                        break;
                    case 3:
                        content = "四";
                        break;
                    case 4:
                        content = "五";
                        break;
                    case 5:
                        content = "六";
                        break;
                    case 6:
                        content = "日";
                        break;
                }
                monthBean.setDay(content);
                monthBean.setType(1);
                monthBeans.add(monthBean);
                gridLayoutManager = new GridLayoutManager(context, 7);
            }

        }

        // A new adapter is made on every call, so its callback always belongs to the current mode.
        MonthlyAdapter mAdapter = new MonthlyAdapter(context, monthBeans);
        monthRe.setLayoutManager(gridLayoutManager);
        monthRe.setAdapter(mAdapter);
        mAdapter.Interface(new MonthlyAdapter.Interface() {
            @Override
            public void onCheckBean(List<MonthBean> beans) {
                // The mask is rebuilt from every cell, not only the one tapped. Example: Monday
                // and Sunday give 2^0 + 2^6 = 65; the int += double assignment converts the sum
                // back to int.
                int t = 0;
                for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                    if (mAdapter.getDataList().get(i).isChecked()) {
                        t += Math.pow(2, i);
                    }
                }
                // Writes into the mask that belongs to the current mode.
                if (DateRemindType == 3) {
                    Remind_days_of_month = t;
                } else {
                    Remind_days_of_week = t;
                }
            }
        });
    }

    /**
     * Fills the yearly grid for solar or lunar days, shows the current month, and turns every
     * change into constant_days_of_year and the "、" label.
     */
    private void initEveryYearRe(boolean isLunar) {
        this.isLunar = isLunar;
        // The adapter and layout manager are created only once; later calls refill the same list.
        if (yearOfMonthAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
            yearOfMonthAdapter = new YearOfMonthAdapter(context, CalendarUtil.getDefaultMonthofDay(create_at, isLunar));
            EveryRecycle.setLayoutManager(gridLayoutManager);
            EveryRecycle.setAdapter(yearOfMonthAdapter);
        }
        if (!yearOfMonthAdapter.getmData().isEmpty()) {
            yearOfMonthAdapter.getmData().clear();
        }
        // Leaves constant_days_of_year empty after every call, so setChoseDay below receives no
        // days.
        if (!Util.isLocal(constant_days_of_year)) {
            constant_days_of_year = "";
        }

        // CalendarUtil.getDefaultMonthofDay supplies the cells for the chosen calendar, based on
        // create_at.
        yearOfMonthAdapter.getmData().addAll(CalendarUtil.getDefaultMonthofDay(create_at, isLunar));

        tvEveryLoop.setText("请选择");
        java.util.Calendar instance = java.util.Calendar.getInstance();
        // java.util.Calendar months are 0-based, so 1 is added before the adapter gets the month.
        int month = instance.get(java.util.Calendar.MONTH) + 1;
        yearOfMonthAdapter.setMonth(month, isLunar);
        yearOfMonthAdapter.setChoseDay(constant_days_of_year);
        // For lunar months the label comes from CalendarUtil.monthNong indexed by the month.
        EveryYearmonth.setText((isLunar ? CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] : yearOfMonthAdapter.getMonth()) + "月");
        yearOfMonthAdapter.Interface(new YearOfMonthAdapter.Interface() {
            @Override
            public void onCheckBean(List<String> beans) {
                // The grid reports the picked days as MM-dd strings. The raw strings are joined
                // with spaces for storage, and a readable form is joined with "、" for display.
                StringBuilder builder = new StringBuilder();
                StringBuilder builder2 = new StringBuilder();
                DateFormat dateFormat = new SimpleDateFormat("MM-dd");
                for (int i = 0; i < beans.size(); i++) {
                    if (i > 0) {
                        builder.append("、");
                        builder2.append(" ");

                    }
                    // The stored form keeps each string as the grid gave it.
                    builder2.append(beans.get(i));
                    Date date;
                    try {
                        date = dateFormat.parse(beans.get(i));
                        //日期的月
                        int month = Integer.parseInt(new SimpleDateFormat("MM").format(date));
                        //日期的日
                        int days = Integer.parseInt(new SimpleDateFormat("dd").format(date));
                        // Lunar labels join the CalendarUtil.monthNong month name, "月" and
                        // LunarCalender.cDay of the day; solar labels are padded MM-dd.
                        if (isLunar) {
                            builder.append(CalendarUtil.monthNong[month] + "月" + (LunarCalender.cDay(days)));
                        } else {
                            builder.append(decimalFormat.format(month) + "-" + decimalFormat.format(days));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
                // An empty pick stores "" and shows the prompt, which the submit check then
                // rejects.
                constant_days_of_year = builder2.toString();
                tvEveryLoop.setText(Util.isLocal(builder.toString()) ? "请选择" : builder);
            }
        });

    }


    /**
     * Opens the month dialog with the months from the mask checked, and turns the answer back into
     * the mask and the "/" label.
     */
    public void ShowRemindMonthDialog() {
        List<MonthBean> monthBeansList = new ArrayList<>();
        // Bit i is shown as month i+1.
        for (int i = 0; i < 12; i++) {
            int isCheck = Remind_months_of_year & (1 << i);
            MonthBean monthBean = new MonthBean();
            String content = (i + 1) + "月";
            monthBean.setDay(content);
            monthBean.setChecked(isCheck != 0);
            monthBean.setType(1);
            monthBeansList.add(monthBean);
        }
        ChoseMonthDialog mdialog = new ChoseMonthDialog(activity, monthBeansList);
        mdialog.Interface(new ChoseMonthDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(List<MonthBean> beans) {
                // Builds the label and the mask in the same pass over the checked rows.
                StringBuilder builder = new StringBuilder();
                int size = 0;
                int t = 0;
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isChecked()) {
                        if (size != 0) {
                            builder.append("/");
                        }
                        size++;
                        builder.append(beans.get(i).getDay());
                        // Example: months 1 and 12 give 2^0 + 2^11 = 2049 and the label "1月/12月".
                        t += Math.pow(2, i);
                    }

                }
                // Unchecking every month sets the mask to 0, which the submit check rejects.
                Remind_months_of_year = t;
                tvChoseMonth.setText(Util.isLocal(builder.toString()) ? "请选择" : builder);
            }
        });
        Window window = mdialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        mdialog.show();
    }

    /**
     * Lists the seven modes with the current one preselected.
     */
    private void ShowRemindTypeChangeDialog() {
        ChoseSelectionDialog mdialog = new ChoseSelectionDialog(activity, StringUtils.getRemindTypeChangeList(), DateRemindType);
        mdialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int position, List<ClassSelectBean> list) {
                // Picking the same mode changes nothing. A new mode resets the end rule to never
                // and lays out that mode from scratch.
                if (DateRemindType != position) {
                    endType = 0;
                    DateRemindType = position;
                    tvRemindTye.setText(list.get(position).getContent());
                    ShowRemindTypeLayout();

                }
                // The dialog closes on every pick, changed or not.
                mdialog.dismiss();
            }
        });
        Window window = mdialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        mdialog.show();
    }

    /**
     * Shows a full label, such as a long list of dates, in a centered dialog that closes on an
     * outside tap.
     */
    private void ShowLongTextDialog(String content) {
        ShowLongTextDialog dialog = new ShowLongTextDialog(context, content);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Links the team picker started in onClick with its answer in onActivityResult.
     */
    private static final int REQUEST_CODE = 3000;

    /**
     * Takes the team picker's answer, rebuilds the member grid from it, and sets remindId and
     * reminders.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            int t = 0;
            // remind_user_ids holds a JSON array of the picked member objects. The first user_id is
            // always appended; later ones are appended only when non-empty, and those are counted in t.
            // When the picker reports every member picked (isall "on"), remindId becomes "all";
            // otherwise it is the comma-joined ids. Example: two of five members picked give "a,b".
            JSONArray reminderlist = (JSONArray) JSON.parse(data.getStringExtra("remind_user_ids"));
            StringBuilder stringBuilder = new StringBuilder();
            // The list is rebuilt from scratch, so members dropped in the picker disappear from
            // the grid.
            if (!crewsBeans.isEmpty()) {
                crewsBeans.clear();
            }
            for (int i = 0; i < reminderlist.size(); i++) {
                TeamCrewsBean teamCrewsBean = (TeamCrewsBean) JsonUtil.getBean(reminderlist.getString(i), TeamCrewsBean.class);
                crewsBeans.add(teamCrewsBean);
                if (i == 0) {
                    stringBuilder.append(teamCrewsBean.getUser_id());
                } else {
                    if (!TextUtils.isEmpty(teamCrewsBean.getUser_id())) {
                        stringBuilder.append("," + teamCrewsBean.getUser_id());
                        t++;
                    }
                }
                if ("on".equals(data.getStringExtra("isall"))) {
                    remindId = "all";
                } else {
                    remindId = stringBuilder.toString();
                }

            }
            // The placeholder goes last again, as every rebuild of this list does.
            TeamCrewsBean teamCrewsBean = new TeamCrewsBean();
            teamCrewsBean.setUser_id("");
            crewsBeans.add(teamCrewsBean);
            // Serializes the whole list, placeholder included.
            reminders = JSONObject.toJSONString(crewsBeans);
            // A size of 1 means the picker returned no members, so the choose-team button comes
            // back.
            if (crewsBeans.size() == 1) {
                tvChoseTeam.setVisibility(View.VISIBLE);
                tvReminderObjectList.setVisibility(View.GONE);
            } else {
                tvChoseTeam.setVisibility(View.GONE);
                tvReminderObjectList.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Turns the current mode's choices into one JSON object of constant_* and notify_* keys, then
     * hands it to Assemble. It returns early, without saving, when no reminder time is set or no
     * next date can be found.
     */
    private void Submit() {
        JSONObject intent = new JSONObject();
        // A reminder time is needed unless the label still shows "当前时间", in which case the current
        // clock time is used below.
        if (OnceTime == 0 && !tvRemindTime.getText().toString().equals("当前时间")) {
            ToastUtil.show("请选择提醒时间");
            return;
        }
        // Mode 0 sends the dates and a constant_at computed from them, with the time added when
        // the switch is on.
        if (DateRemindType == 0) {
            intent.put("constant_pattern", "date");
            intent.put("constant_dates", constant_dates);
            java.util.Calendar nextTime = java.util.Calendar.getInstance();
            nextTime.set(java.util.Calendar.HOUR_OF_DAY, 0);
            nextTime.set(java.util.Calendar.MINUTE, 0);
            nextTime.set(java.util.Calendar.SECOND, 1);
            // CalendarUtil.getCustomData derives one time from the selected days; a result of 0 or
            // less leaves the date text empty.
            long customData = CalendarUtil.getCustomData(list);
            String DateText;
            if (customData > 0) {
                java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                calendar1.setTimeInMillis(customData);
                int year = calendar1.get(java.util.Calendar.YEAR);
                int month = calendar1.get(java.util.Calendar.MONTH);
                int day = calendar1.get(java.util.Calendar.DAY_OF_MONTH);
                DateText = year + "-" + decimalFormat.format(month + 1) + "-" + decimalFormat.format(day);
            } else {
                DateText = "";
            }
            // The time comes from OnceTime unless the label still shows "当前时间", in which case the
            // clock is used.
            java.util.Calendar calendar1 = java.util.Calendar.getInstance();
            if (!tvRemindTime.getText().toString().equals("当前时间")) {
                calendar1.setTimeInMillis(OnceTime);
            }
            int hour = calendar1.get(java.util.Calendar.HOUR_OF_DAY);
            int minute = calendar1.get(java.util.Calendar.MINUTE);
            // Adds " HH:mm:00" only with the reminder on; the reminder block below rewrites
            // constant_at from the date again.
            DateText = sbOpenRemind.isChecked() ? DateText + " " + decimalFormat.format(hour) + ":" + decimalFormat.format(minute) + ":00" : DateText;
            intent.put("constant_at", DateText);
        } else if (DateRemindType == 1) { //每天循环
            intent.put("constant_pattern", "every_day");
            java.util.Calendar calendar2 = java.util.Calendar.getInstance();
            calendar2.setTimeInMillis(start);
            // Again min holds the later of start and end and max the earlier one. With end at 0,
            // min is start and max is 0.
            long min = Math.max(start, end);
            long max = Math.min(start, end);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(min);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String DateText;
            // Each case also points calendar at the date whose fields become the constant_*_from
            // values below.
            switch (endType) {
                case 0:
                    // Ending never: constant_at is the later of CalendarUtil.getMaxDayTimes() and
                    // min, and from stays at min, which is start once end is 0.
                    DateText = CalendarUtil.getMaxDayTimes() > min ? formatter.format(CalendarUtil.getMaxDayTimes()) : formatter.format(min);
                    calendar.setTimeInMillis(min);
                    intent.put("constant_over_pattern", "never");
                    break;
                // Ending on a date: the later date fills the _to fields, and calendar then moves
                // to the earlier date for the _from fields, so picking the end before the start
                // still gives from before to.
                case 1://按结束日期
                    int year = calendar.get(java.util.Calendar.YEAR);
                    int month = calendar.get(java.util.Calendar.MONTH);
                    int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                    intent.put("constant_year_to", year);
                    intent.put("constant_month_to", month + 1);
                    intent.put("constant_day_to", day);
                    // The chain comes down to this: when the later date is past getMaxDayTimes(),
                    // that bound is used; otherwise the earlier date is, and the text is empty
                    // only when the earlier date equals the bound exactly.
                    DateText = calendar.getTimeInMillis() > CalendarUtil.getMaxDayTimes() && max < CalendarUtil.getMaxDayTimes() ? formatter.format(CalendarUtil.getMaxDayTimes()) :
                            calendar.getTimeInMillis() > CalendarUtil.getMaxDayTimes() ? formatter.format(CalendarUtil.getMaxDayTimes()) :
                                    max < CalendarUtil.getMaxDayTimes() ? formatter.format(max) : "";
                    // The earlier date becomes the from date.
                    calendar.setTimeInMillis(max);
                    intent.put("constant_over_pattern", "date");
                    break;
                // Ending after a count: the count is sent, and the last day is counted from the
                // earlier date.
                case 2:
                    intent.put("constant_times", endTimes);
                    // Uses the same reduction as the date case, with the counted last day in place
                    // of the later date.
                    long manyDays = CalendarUtil.getManyDays(max, endTimes);
                    DateText = manyDays > CalendarUtil.getMaxDayTimes() && max < CalendarUtil.getMaxDayTimes() ? formatter.format(CalendarUtil.getMaxDayTimes()) :
                            manyDays > CalendarUtil.getMaxDayTimes() ? formatter.format(CalendarUtil.getMaxDayTimes()) :
                                    max < CalendarUtil.getMaxDayTimes() ? formatter.format(max) : "";
                    calendar.setTimeInMillis(max);
                    intent.put("constant_over_pattern", "times");
                    break;
                default:
                    DateText = "";
                    intent.put("constant_over_pattern", "");
                    break;
            }

            // The from fields come from whichever date the case left in calendar.
            intent.put("constant_year_from", calendar.get(java.util.Calendar.YEAR));
            intent.put("constant_month_from", calendar.get(java.util.Calendar.MONTH) + 1);
            intent.put("constant_day_from", calendar.get(java.util.Calendar.DAY_OF_MONTH));
            intent.put("constant_at", DateText);
        } else if (DateRemindType == 2) { //每周循环
            intent.put("constant_pattern", "every_week");
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // The from date is always today here, whatever start holds.
            intent.put("constant_year_from", calendar.get(java.util.Calendar.YEAR));
            intent.put("constant_month_from", calendar.get(java.util.Calendar.MONTH) + 1);
            intent.put("constant_day_from", calendar.get(java.util.Calendar.DAY_OF_MONTH));
            intent.put("constant_days_of_week", Remind_days_of_week);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Mode 2 never writes start itself, so for an end by date this is normally the end
            // that was picked.
            long min = Math.max(start, end);
            java.util.Calendar calendar1 = java.util.Calendar.getInstance();
            calendar1.setTimeInMillis(min);
            List<Long> longList;
            String DateText;
            switch (endType) {
                // For each set bit i, CalendarUtil.getNextDayOfWeekTimestamp gives that weekday's
                // next time from now, and the earliest of these becomes constant_at. The mask
                // checked in onClick keeps the list from being empty.
                case 0:
                    longList = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        int isCheck = Remind_days_of_week & (1 << i);
                        if (isCheck != 0) {
                            long nextDayOfWeek = CalendarUtil.getNextDayOfWeekTimestamp(System.currentTimeMillis(), i);
                            longList.add(nextDayOfWeek);
                        }
                    }
                    // Collections.min picks the soonest of the candidate days.
                    min = Collections.min(longList);
                    DateText = formatter.format(min);
                    intent.put("constant_over_pattern", "never");
                    break;
                // The end date fills the _to fields. Its time, capped at getMaxDayTimes(), bounds
                // the search through getAppointNextDayOfWeekTimestamp.
                case 1://按结束日期
                    int year = calendar1.get(java.util.Calendar.YEAR);
                    int month = calendar1.get(java.util.Calendar.MONTH);
                    int day = calendar1.get(java.util.Calendar.DAY_OF_MONTH);
                    intent.put("constant_year_to", year);
                    intent.put("constant_month_to", month + 1);
                    intent.put("constant_day_to", day);
                    long timeInMillis = calendar1.getTimeInMillis();
                    // Caps the bound at getMaxDayTimes(), whichever is earlier.
                    timeInMillis = Math.min(timeInMillis, CalendarUtil.getMaxDayTimes()); //取区间数字的最小值
                    longList = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        int isCheck = Remind_days_of_week & (1 << i);
                        if (isCheck != 0) {
                            // Unlike the other two cases, this search also receives the capped end
                            // time.
                            long nextDayOfWeek = CalendarUtil.getAppointNextDayOfWeekTimestamp(System.currentTimeMillis(), timeInMillis, i);
                            longList.add(nextDayOfWeek);
                        }
                    }
                    min = Collections.min(longList);
                    DateText = formatter.format(min);
                    intent.put("constant_over_pattern", "date");
                    break;
                // Ending after a count searches like ending never; only constant_times is added.
                case 2:
                    intent.put("constant_times", endTimes);
                    longList = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        int isCheck = Remind_days_of_week & (1 << i);
                        if (isCheck != 0) {
                            long nextDayOfWeek = CalendarUtil.getNextDayOfWeekTimestamp(System.currentTimeMillis(), i);
                            longList.add(nextDayOfWeek);
                        }
                    }
                    min = Collections.min(longList);
                    DateText = formatter.format(min);
                    intent.put("constant_over_pattern", "times");
                    break;
                default:
                    DateText = "";
                    intent.put("constant_over_pattern", "");
                    break;
            }

            intent.put("constant_at", DateText);
        } else if (DateRemindType == 3) { //每月时间
            intent.put("constant_pattern", "every_month");
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            intent.put("constant_year_from", calendar.get(java.util.Calendar.YEAR));
            intent.put("constant_month_from", calendar.get(java.util.Calendar.MONTH) + 1);
            intent.put("constant_day_from", calendar.get(java.util.Calendar.DAY_OF_MONTH));
            intent.put("constant_days_of_month", Remind_days_of_month);
            // Both masks are sent as ints, with the bit layouts described at their field.
            intent.put("constant_months_of_year", Remind_months_of_year);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            long min = Math.max(start, end);
            java.util.Calendar calendar1 = java.util.Calendar.getInstance();
            calendar1.setTimeInMillis(min);
            int month = calendar1.get(java.util.Calendar.MONTH);
            int day = calendar1.get(java.util.Calendar.DAY_OF_MONTH);

            String DateText;
            switch (endType) {
                case 0:
                    // Each case runs the same search from now; only the over pattern and the extra
                    // _to or times fields differ.
                    long nextDayOfMonth = CalendarUtil.getNextDayOfMonth(System.currentTimeMillis(), Remind_days_of_month, Remind_months_of_year);
                    // A result of 0 means no matching day was found for these masks, and Submit
                    // stops with a toast before Assemble is reached.
                    if (nextDayOfMonth == 0) {
                        ToastUtil.show("重复日期不存在，请重新设置");
                        return;
                    }
                    DateText = formatter.format(nextDayOfMonth);
                    intent.put("constant_over_pattern", "never");
                    break;
                case 1://按结束日期
                    int year = calendar1.get(java.util.Calendar.YEAR);
                    month = calendar1.get(java.util.Calendar.MONTH);
                    day = calendar1.get(java.util.Calendar.DAY_OF_MONTH);
                    intent.put("constant_year_to", year);
                    intent.put("constant_month_to", month + 1);
                    intent.put("constant_day_to", day);
                    nextDayOfMonth = CalendarUtil.getNextDayOfMonth(System.currentTimeMillis(), Remind_days_of_month, Remind_months_of_year);
                    if (nextDayOfMonth == 0) {
                        ToastUtil.show("重复日期不存在，请重新设置");
                        return;
                    }
                    DateText = formatter.format(nextDayOfMonth);
                    intent.put("constant_over_pattern", "date");
                    break;
                case 2:
                    intent.put("constant_times", endTimes);
                    nextDayOfMonth = CalendarUtil.getNextDayOfMonth(System.currentTimeMillis(), Remind_days_of_month, Remind_months_of_year);
                    if (nextDayOfMonth == 0) {
                        ToastUtil.show("重复日期不存在，请重新设置");
                        return;
                    }
                    DateText = formatter.format(nextDayOfMonth);
                    intent.put("constant_over_pattern", "times");
                    break;
                default:
                    DateText = "";
                    intent.put("constant_over_pattern", "");
                    break;
            }

            intent.put("constant_at", DateText);
        } else if (DateRemindType == 4 || DateRemindType == 5) { //每年阳历或农历重复
            intent.put("constant_pattern", DateRemindType == 4 ? "every_solar_year" : "every_lunar_year");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String DateText;
            intent.put("constant_days_of_year", constant_days_of_year);
            // As in monthly mode, a result of 0 stops Submit with a toast.
            long nextTimer = DateRemindType == 4 ? CalendarUtil.getNextSolarDay(System.currentTimeMillis(), constant_days_of_year) : CalendarUtil.getNextLunarDay(System.currentTimeMillis(), constant_days_of_year);
            if (nextTimer == 0) {
                ToastUtil.show("重复日期不存在，请重新设置");
                return;
            }
            DateText = formatter.format(nextTimer);
            intent.put("constant_at", DateText);


        } else if (DateRemindType == 6) { //单次
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // Outside this case, y, M and d hold the day restored or last tapped in the once calendar. M is
            // 1-based, like the calendar library's months.
            if (tvOnceDay.getText().equals("当前时间")) {
                y = calendar.get(java.util.Calendar.YEAR);
                M = calendar.get(java.util.Calendar.MONTH) + 1;
                d = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            }
            // Only the date goes into constant_at here; the reminder block below adds the time,
            // since mode 6 keeps the switch on.
            intent.put("constant_pattern", "once");
            intent.put("notify_year", y);
            intent.put("notify_month", M);
            intent.put("notify_day", d);
            intent.put("constant_at", y + "-" + decimalFormat.format(M) + "-" + decimalFormat.format(d));
        }
        // With the reminder on, SMS and popup are both turned on and the members, hour, minute and
        // lead times are added.
        if (sbOpenRemind.isChecked()) {
            intent.put("notify_sms", "on");
            intent.put("notify_popup", "on");
            // An empty remindId falls back to the saved user_id, unless that value is itself
            // flagged by Util.isLocal or equals "0000"; in those cases "" is sent.
            intent.put("notify_user_ids", TextUtils.isEmpty(remindId) ? (Util.isLocal(SPUtil.getString(KeyUtil.user_id)) || SPUtil.getString(KeyUtil.user_id).equals("0000") ? "" : SPUtil.getString(KeyUtil.user_id)) : remindId);
            java.util.Calendar calendar1 = java.util.Calendar.getInstance();
            // The same time rule as mode 0: OnceTime unless the label still shows "当前时间".
            if (!tvRemindTime.getText().toString().equals("当前时间")) {
                calendar1.setTimeInMillis(OnceTime);
            }
            int hour = calendar1.get(java.util.Calendar.HOUR_OF_DAY);
            int minute = calendar1.get(java.util.Calendar.MINUTE);
            intent.put("notify_hour", hour);
            intent.put("notify_minute", minute);
            // Rebuilds constant_at as "yyyy-MM-dd HH:mm:ss" from its date part and the reminder
            // time, with the seconds set to 0. Example: hour 9 and minute 5 end in "09:05:00".
            String constantAt = intent.getString("constant_at");
            if (Util.isLocal(aheadString)) {
                aheadString = "";
            }
            intent.put("notify_predefined_aheads", aheadString);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Parsing with yyyy-MM-dd reads only the date at the front, so a value that
                // already carries a time is accepted. A parse failure leaves constant_at
                // unchanged.
                Date date = dateFormat.parse(constantAt);
                if (date != null) {
                    java.util.Calendar calendar2 = java.util.Calendar.getInstance();
                    calendar2.setTime(date);
                    calendar2.set(java.util.Calendar.HOUR_OF_DAY, hour);
                    calendar2.set(java.util.Calendar.MINUTE, minute);
                    calendar2.set(java.util.Calendar.SECOND, 0);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    constantAt = formatter.format(calendar2.getTimeInMillis());
                    intent.put("constant_at", constantAt);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With the reminder off, no time, members or lead times are sent.
            intent.put("notify_sms", "off");
            intent.put("notify_popup", "off");
        }
        Assemble(intent);

    }

    /**
     * With type 2, copies the fields from the built object onto childBean, saves it and closes.
     * Any other type returns the built object as JSON under "data" and closes.
     */
    private void Assemble(JSONObject intent) {
        // Copies the switch state and pattern first, and then only the fields the current mode
        // produced.
        if (type == 2) {
            childBean.setNotify_popup(intent.getString("notify_popup"));
            childBean.setNotify_sms(intent.getString("notify_sms"));
            childBean.setConstant_pattern(intent.getString("constant_pattern"));
            // The notify fields are copied only with the reminder on, so turning it off keeps the
            // bean's stored time and members.
            if (sbOpenRemind.isChecked()) {
                childBean.setNotify_hour(intent.getInteger("notify_hour"));
                childBean.setNotify_minute(intent.getInteger("notify_minute"));
                childBean.setNotify_user_ids(intent.getString("notify_user_ids"));
                childBean.setNotify_predefined_aheads(intent.getString("notify_predefined_aheads"));
            }
            // Each mode copies exactly the keys Submit put for it; the _to fields and the count
            // follow the over pattern.
            switch (DateRemindType) {
                case 0:
                    childBean.setConstant_dates(intent.getString("constant_dates"));
                    childBean.setConstant_at(intent.getString("constant_at"));
                    break;
                case 1:
                    childBean.setConstant_year_from(intent.getInteger("constant_year_from"));
                    childBean.setConstant_month_from(intent.getInteger("constant_month_from"));
                    childBean.setConstant_day_from(intent.getInteger("constant_day_from"));
                    childBean.setConstant_over_pattern(intent.getString("constant_over_pattern"));
                    childBean.setConstant_at(intent.getString("constant_at"));
                    // The _to fields are copied only for "date", and the count only for "times".
                    switch (childBean.getConstant_over_pattern()) {
                        case "date":
                            childBean.setConstant_year_to(intent.getInteger("constant_year_to"));
                            childBean.setConstant_month_to(intent.getInteger("constant_month_to"));
                            childBean.setConstant_day_to(intent.getInteger("constant_day_to"));
                            break;
                        case "times":
                            childBean.setConstant_times(intent.getInteger("constant_times"));
                            break;
                    }
                    break;
                case 2:
                    childBean.setConstant_year_from(intent.getInteger("constant_year_from"));
                    childBean.setConstant_month_from(intent.getInteger("constant_month_from"));
                    childBean.setConstant_day_from(intent.getInteger("constant_day_from"));
                    childBean.setConstant_over_pattern(intent.getString("constant_over_pattern"));
                    childBean.setConstant_days_of_week(intent.getInteger("constant_days_of_week"));
                    childBean.setConstant_at(intent.getString("constant_at"));
                    switch (childBean.getConstant_over_pattern()) {
                        case "date":
                            childBean.setConstant_year_to(intent.getInteger("constant_year_to"));
                            childBean.setConstant_month_to(intent.getInteger("constant_month_to"));
                            childBean.setConstant_day_to(intent.getInteger("constant_day_to"));
                            break;
                        case "times":
                            childBean.setConstant_times(intent.getInteger("constant_times"));
                            break;
                    }
                    break;
                case 3:
                    childBean.setConstant_year_from(intent.getInteger("constant_year_from"));
                    childBean.setConstant_month_from(intent.getInteger("constant_month_from"));
                    childBean.setConstant_day_from(intent.getInteger("constant_day_from"));
                    childBean.setConstant_over_pattern(intent.getString("constant_over_pattern"));
                    childBean.setConstant_days_of_month(intent.getInteger("constant_days_of_month"));
                    childBean.setConstant_months_of_year(intent.getInteger("constant_months_of_year"));
                    childBean.setConstant_at(intent.getString("constant_at"));
                    switch (childBean.getConstant_over_pattern()) {
                        case "date":
                            childBean.setConstant_year_to(intent.getInteger("constant_year_to"));
                            childBean.setConstant_month_to(intent.getInteger("constant_month_to"));
                            childBean.setConstant_day_to(intent.getInteger("constant_day_to"));
                            break;
                        case "times":
                            childBean.setConstant_times(intent.getInteger("constant_times"));
                            break;
                    }
                    break;
                case 4:
                case 5:
                    childBean.setConstant_days_of_year(intent.getString("constant_days_of_year"));
                    childBean.setConstant_at(intent.getString("constant_at"));
                    break;
                case 6:
                    // The once fields are copied only with the switch on, which the switch
                    // listener enforces in this mode.
                    if (sbOpenRemind.isChecked()) {
                        childBean.setNotify_year(intent.getInteger("notify_year"));
                        childBean.setNotify_month(intent.getInteger("notify_month"));
                        childBean.setNotify_day(intent.getInteger("notify_day"));
                        childBean.setConstant_at(intent.getString("constant_at"));
                    }
                    break;
                default:
                    break;
            }
            NoteOperationHelper.getInstance().todo_chunk_modify(childBean, null, false, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object result, boolean isOk) {
                    ToastUtil.show(isOk ? "设置成功" : "本地设置成功");
                    finish();
                }

                @Override
                public void onError(String error) {
                    // On error only a toast appears, and the screen stays open so the user can try
                    // again.
                    ToastUtil.show(error);
                }
            });
        } else {
            // Callers using other types receive the whole built object as JSON text under "data".
            Intent data = new Intent();
            data.putExtra("data", intent.toJSONString());
            setResult(RESULT_OK, data);
            finish();
        }
    }



}
