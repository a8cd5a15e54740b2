/*
 * Lets the user choose the weekdays on which a weekly reminder repeats and how the repetition
 * ends, then packs that choice into a JSONObject. The view is inflated once and reused, and
 * initView fills the state from the host activity's child bean when its pattern is "every_week".
 * Weekdays are held as a seven-bit mask in which bit 0 is Monday and bit 6 is Sunday. The end mode
 * is an index that the end-mode dialog and getData share: 0 never ends, 1 ends on a date, 2 ends
 * after a count of weeks. The host calls getData, which returns null after showing a toast when
 * the input is incomplete.
 */
package com.solbeto.aiyanote.activity.todoremind;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.adapter.MonthlyAdapter;
import com.solbeto.aiyanote.bean.ClassSelectBean;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ChoseSelectionDialog;
import com.solbeto.aiyanote.view.DayEndDialog;
import com.solbeto.aiyanote.view.EditTextDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WeekRepetitionFragment extends Fragment implements View.OnClickListener {
    private View view;

    private RelativeLayout rlWeekLoopLayout;
    private TextView tvWeekNote;
    private RecyclerView monthRe;
    private MonthlyAdapter adapter;
    private TextView tvWeekEnd;
    private TextView tvWeekEndNote;

    //以年为周期
    private RelativeLayout rlEveryYearLayout;
    private ImageView EveryYearpre;
    private TextView EveryYearmonth;
    private ImageView EveryYearnext;
    private RecyclerView EveryRecycle;

    //仅一次
    private RelativeLayout rlOnceLayout;
    private com.haibin.calendarview.CalendarView cvOnceCalendarView;
    private TextView tvOnceDayNote;
    private TextView tvOnceDay;

    private RelativeLayout ParentLayout;
    private ScrollView scrollView;

    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    /**
     * Weekday bitmask, where bit i stands for the i-th day from Monday; Monday plus Wednesday is 1
     * + 4 = 5, and 0 means no day is chosen.
     */
    private int Remind_days_of_week;
    /**
     * End-mode index matching the dialog positions: 0 never, 1 until a date, 2 after endTimes
     * weeks.
     */
    private int endType;
    private boolean isRemind;
    private boolean realMeasure;
    /**
     * End date in epoch milliseconds; it is used only when endType is 1, and 0 means none has been
     * picked yet.
     */
    private long end;
    /**
     * Number of weeks after which repetition stops; it is used only when endType is 2.
     */
    private int endTimes;
    /**
     * Pads month and day to two digits, so 3 is shown as "03".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private Activity activity;

    private TextView tvEveryLoop;
    private TextView tvEveryLoopNote;

    private List<MonthBean> monthBeans = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //判断fragment的View是否为null，当多次切换同一个fragment时，会执行onCreateView()方法，如果此时的View为空，则重新加载布局
        if (view == null) {
            //加载fragment的布局
            view = inflater.inflate(R.layout.fragment_week_repetiton_layout, container, false);
            activity = getActivity();
            LogUtil.i("view===null");
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //在view创建后，初始化View
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();
        initView();
    }


    /**
     * Looks up the widgets, restores a saved weekly rule from the host's child bean, and then
     * builds the weekday grid from the mask.
     */
    private void initView() {
        ParentLayout = view.findViewById(R.id.ParentLayout);
        scrollView = view.findViewById(R.id.scrollView);
        rlWeekLoopLayout = view.findViewById(R.id.rlWeekLoopLayout);
        tvWeekNote = view.findViewById(R.id.tvWeekNote);
        monthRe = view.findViewById(R.id.month_re);
        tvWeekEndNote = view.findViewById(R.id.tvWeekEndNote);
        tvWeekEnd = view.findViewById(R.id.tvWeekEnd);
        //以年为周期
        rlEveryYearLayout = view.findViewById(R.id.rlEveryYearLayout);
        EveryYearpre = view.findViewById(R.id.EveryYearpre);
        EveryYearmonth = view.findViewById(R.id.EveryYearmonth);
        EveryYearnext = view.findViewById(R.id.EveryYearnext);
        EveryRecycle = view.findViewById(R.id.EveryRecycle);
        tvEveryLoopNote = view.findViewById(R.id.tvEveryLoopNote);
        tvEveryLoop = view.findViewById(R.id.tvEveryLoop);
        //仅一次
        rlOnceLayout = view.findViewById(R.id.rlOnceLayout);
        cvOnceCalendarView = view.findViewById(R.id.cvOnceCalendarView);
        tvOnceDayNote = view.findViewById(R.id.tvOnceDayNote);
        tvOnceDay = view.findViewById(R.id.tvOnceDay);
        tvWeekEnd.setOnClickListener(this);
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean childBean = toDoRemindOrLoopActivity.getChildBean();
            if (childBean != null) {
                if (!Util.isLocal(childBean.getNotify_popup()) && childBean.getNotify_popup().equals("on")) {
                }
                if (!Util.isLocal(childBean.getNotify_sms())) {
                    if (childBean.getNotify_sms().equals("on")) {
                    }
                }
                if (!Util.isLocal(childBean.getConstant_pattern())) {
                    // Only a saved "every_week" rule is loaded; for any other pattern the mask
                    // stays 0 and initWeekRe chooses today instead.
                    if (childBean.getConstant_pattern().equals("every_week")) {
                        Remind_days_of_week = childBean.getConstant_days_of_week();
                        // Maps the saved over-pattern to endType: "never" gives 0, "times" gives
                        // 2, and any other value gives 1, which is the date mode.
                        endType = childBean.getConstant_over_pattern().equals("never") ? 0 : childBean.getConstant_over_pattern().equals("times") ? 2 : 1;
                        switch (childBean.getConstant_over_pattern()) {
                            case "date":
                                Calendar calendar = Calendar.getInstance();
                                int year = toDoRemindOrLoopActivity.getChildBean().getConstant_year_to();
                                int month = toDoRemindOrLoopActivity.getChildBean().getConstant_month_to();
                                int day = toDoRemindOrLoopActivity.getChildBean().getConstant_day_to();
                                // Calendar months start at 0, so the stored month 3 becomes index
                                // 2; the time is set to 23:59:59 so that the whole end day is
                                // included.
                                calendar.set(year, month - 1, day, 23, 59, 59);
                                end = calendar.getTimeInMillis();
                                tvWeekEnd.setText("重复至 " + year +"-" +decimalFormat.format(month) + "-"
                                        + decimalFormat.format(day) + "结束");
                                break;
                            case "never":
                                tvWeekEnd.setText("永不结束");
                                break;
                            case "times":
                                tvWeekEnd.setText(toDoRemindOrLoopActivity.getChildBean().getConstant_times() + "周后结束");
                                endTimes = toDoRemindOrLoopActivity.getChildBean().getConstant_times();
                                break;
                        }
                    }
                }
            }
        }
        // Also covers the case where nothing was loaded, because endType then keeps its default of
        // 0 and the label still shows the never-ending text.
        if (endType == 0) {
            tvWeekEnd.setText("永不结束");
        }

        initWeekRe();
    }

    /**
     * 初始化周Re
     */
    private void initWeekRe() {
        // The list is cleared so that a rebuild does not add seven more cells to the old ones.
        if (monthBeans.size() > 0) {
            monthBeans.clear();
        }
        // With no saved days, the current weekday is selected by default: if getWeekDay returns 3,
        // then 2^(3-1) = 4 is added, which sets bit 2, the "三" cell. The double from Math.pow is
        // narrowed to int by the compound assignment.
        if (Remind_days_of_week == 0) {
            int i = CalendarUtil.getWeekDay();
            Remind_days_of_week += Math.pow(2, i - 1);
        }
        for (int i = 0; i < 7; i++) {

            MonthBean monthBean = new MonthBean();
            // Cell i is checked when bit i of the mask is set; for a mask of 5, cells 0 and 2 are
            // checked.
            boolean eq = (Remind_days_of_week & (1 << i)) != 0;
            monthBean.setChecked(eq);
            String weekString = "";
            switch (i) {
                case 0:
                    weekString = "一";
                    break;
                case 1:
                    weekString = "二";
                    break;
                case 2:
                    weekString = "三";
                    break;
                case 3:
                    weekString = "四";
                    break;
                case 4:
                    weekString = "五";
                    break;
                case 5:
                    weekString = "六";
                    break;
                case 6:
                    weekString = "日";
                    break;
            }
            monthBean.setDay(weekString);
            monthBean.setType(1);
            monthBeans.add(monthBean);
        }
        // Seven columns put all the weekday cells in one row, in the same order as the bits.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
        adapter = new MonthlyAdapter(getActivity(), monthBeans);
        monthRe.setLayoutManager(gridLayoutManager);
        monthRe.setAdapter(adapter);

        adapter.Interface(new MonthlyAdapter.Interface() {
            @Override
            public void onCheckBean(List<MonthBean> bean) {
                int days = 0;
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (adapter.getDataList().get(i).isChecked()) {
                        days += Math.pow(2, i);
                    }
                }
                Remind_days_of_week = days;
            }
        });

    }

    /**
     * 弹窗选择重复结束的方式
     */
    public void ShowRemindTypeDialog(int select) {
        ChoseSelectionDialog select_dialog = new ChoseSelectionDialog(activity
                , StringUtils.getLoopRemindList(1), select);
        select_dialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int position, List<ClassSelectBean> mDate) {
                select_dialog.dismiss();
                // endType is stored before the follow-up dialog opens. If that dialog is closed
                // without a choice, end or endTimes can still be 0, and getData then refuses to
                // build the object.
                endType = position;     //保存重复方式
                switch (position) {
                    case 0:
                        tvWeekEnd.setText("永不结束");
                        break;
                    case 1:
                        // The current end value is passed in so that the date dialog starts from
                        // the last choice, or from 0 if none was made.
                        showEndDialog(end);
                        break;
                    case 2:
                        ShowSetLoopTimes();
                        break;
                }
            }
        });
        // Bottom gravity, full width and the dialogStyle animation make the picker look like a
        // bottom sheet.
        Window window = select_dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        select_dialog.show();
    }


    /**
     * 选择时间彈窗，返回时间
     */
    public void showEndDialog(long time) {
        DayEndDialog mdialog = new DayEndDialog(activity);
        mdialog.setEndDay(time);
        mdialog.setOnEndDay(new DayEndDialog.onEndTimeinterface() {
            @Override
            public void GetEndTime(long time) {
                end = time;
                // The second getInstance call replaces the first Calendar; only the one set from
                // time is read.
                Calendar c=Calendar.getInstance();
                c = Calendar.getInstance();
                c.setTimeInMillis(time);
                int year = c.get(Calendar.YEAR);
                // Calendar.MONTH starts at 0, so 1 is added before the month is shown.
                int mouth = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                tvWeekEnd.setText("重复至 " + year +"-" + decimalFormat.format(mouth) + "-"
                        + decimalFormat.format(day) + "结束");
                mdialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.BOTTOM);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(layoutParams);
        mdialog.show();
    }

    /**
     * 设置次数
     */
    private void ShowSetLoopTimes() {
        EditTextDialog editTextDialog = new EditTextDialog(activity, "");
        editTextDialog.setHint("请输入多少周后结束");
        editTextDialog.setInputNumber();
        editTextDialog.setTitle("设置次数");
        editTextDialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String input) {
                // Input that is not an integer returns early and leaves both endTimes and the
                // label as they were. Zero or a negative number is accepted here but is rejected
                // later by getData.
                try {
                    endTimes = Integer.parseInt(input);
                } catch (NumberFormatException e) {
                    return;
                }
                tvWeekEnd.setText(endTimes + "周后结束");
            }
        });
        WindowManager.LayoutParams layoutParams = editTextDialog.getWindow().getAttributes();
        editTextDialog.getWindow().setGravity(Gravity.CENTER);
        editTextDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editTextDialog.getWindow().setAttributes(layoutParams);
        editTextDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvWeekEnd) {
            // Reopens the end-mode picker with the current mode preselected.
            ShowRemindTypeDialog(endType);

        }
    }

    /**
     * Returns the weekly rule as JSON, or null after a toast if no day is selected or the chosen
     * end mode has no value. The start date is today, and constant_at is the earliest upcoming
     * date among the selected weekdays, formatted as yyyy-MM-dd.
     */
    public JSONObject getData() {
        if (Remind_days_of_week == 0) {
            ToastUtil.show("请选择日期");
            return null;
        }
        // Date mode needs an end that was picked, and count mode needs a count above zero; without
        // this check the object would be built with an empty end condition.
        if (endType == 1 && end <= 0) {
            ToastUtil.show("请先选择结束时间");
            return null;
        }
        if (endType == 2 && endTimes <= 0) {
            ToastUtil.show("请先选择结束时间");
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("constant_pattern", "every_week");
        Calendar calendar = Calendar.getInstance();
        // The start fields come from the device clock at the moment of the call, not from any
        // stored value, and the month is turned from 0-based to 1-based.
        object.put("constant_year_from", calendar.get(Calendar.YEAR));
        object.put("constant_month_from", calendar.get(Calendar.MONTH) + 1);
        object.put("constant_day_from", calendar.get(Calendar.DAY_OF_MONTH));
        object.put("constant_days_of_week", Remind_days_of_week);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        long time;
        // calendar1 is set from end even when the mode does not use it; only case 1 reads it.
        time = end;
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time);
        String time_at = "";
        String pattern = "";
        switch (endType) {
            case 0://永不结束
                pattern = "never";
                List<Long> RemindDayList = new ArrayList<>();
                // A CalendarUtil timestamp is collected for each selected weekday, and the
                // smallest one is used as the first reminder date.
                for (int i = 0; i < 7; i++) {
                    //左移后相与，若不为0，则第i位有数
                    boolean eq = (Remind_days_of_week & (1 << i)) != 0;
                    if (eq) {
                        long nextWeekStartTimestamp = CalendarUtil.getNextDayOfWeekTimestamp(i);
                        RemindDayList.add(nextWeekStartTimestamp);
                        LogUtil.i("周几========" + i + "====时间戳是多少======" + nextWeekStartTimestamp);
                    }
                }
                // Collections.min throws on an empty list. A nonzero mask that comes from the
                // seven cells has at least one bit between 0 and 6 set, so the list gets at least
                // one entry.
                time_at = sdf.format(Collections.min(RemindDayList));
                break;
            case 1://设置重复至某年
                int year = calendar1.get(Calendar.YEAR);
                int month = calendar1.get(Calendar.MONTH) + 1;
                int day = calendar1.get(Calendar.DAY_OF_MONTH);
                // The end date is written as separate 1-based year, month and day fields, the same
                // fields initView reads back in its "date" case.
                object.put("constant_year_to", year);
                object.put("constant_month_to",  month);
                object.put("constant_day_to", day);
                pattern = "date";
                // In date mode, the weekday timestamps are taken relative to the value from
                // getMaxDayTimes, not by calling getNextDayOfWeekTimestamp as the other two modes
                // do.
                long timesPhone = CalendarUtil.getMaxDayTimes();
                List<Long> appointDayList = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    //左移后相与，若不为0，则第i位有数
                    boolean eq = (Remind_days_of_week & (1 << i)) != 0;
                    if (eq) {
                        long nextWeekStartTimestamp = CalendarUtil.getAppointNextDayOfWeekTimestamp(timesPhone, i);
                        appointDayList.add(nextWeekStartTimestamp);
                        // The log line calls getAppointNextDayOfWeekTimestamp a second time rather
                        // than reusing the value already added to the list.
                        LogUtil.i("周几========" + i + "====时间戳是多少======" + CalendarUtil.getAppointNextDayOfWeekTimestamp(timesPhone, i));
                    }
                }
                time_at = sdf.format(Collections.min(appointDayList));
                break;
            case 2://设置循环次数
                // constant_times is written only in count mode; initView reads it back when the
                // over-pattern is "times".
                object.put("constant_times", endTimes);
                pattern = "times";
                List<Long> seDayList = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    //左移后相与，若不为0，则第i位有数
                    boolean eq = (Remind_days_of_week & (1 << i)) != 0;
                    if (eq) {
                        long nextWeekStartTimestamp = CalendarUtil.getNextDayOfWeekTimestamp(i);
                        seDayList.add(nextWeekStartTimestamp);
                    }
                }
                time_at = sdf.format(Collections.min(seDayList));
                break;
        }
        // The two fields are added after the switch, so all three modes produce them.
        object.put("constant_at", time_at);
        object.put("constant_over_pattern", pattern);
        return object;
    }
}
