/*
 * Edits a "repeat every month" rule and turns it into JSON for the host activity. The rule has
 * three parts: a 31-bit mask for the days of the month, a 12-bit mask for the months, and an end
 * condition (never, until a date, or after a count). onViewCreated seeds these fields from the
 * host activity's child bean, or falls back to defaults. After that, the day grid's callback and
 * the dialogs opened from the two clickable labels overwrite the same fields. getData reads them
 * last, so it depends on initView having run first. getData checks the fields and either builds
 * the JSON object or shows a toast and returns null.
 */
package com.solbeto.aiyanote.fragment.todoremind;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solbeto.aiyanote.view.ChoseMonthDialog;
import com.solbeto.aiyanote.view.ChoseSelectionDialog;
import com.solbeto.aiyanote.view.DayEndDialog;
import com.solbeto.aiyanote.view.EditTextDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 每月重复
 */
public class MonthRepetitionFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once in onCreateView and kept, so a recreated view hierarchy reuses the same layout
     * and widgets.
     */
    private View view;
    private Activity activity;
    private RelativeLayout ParentLayout;
    private ScrollView scrollView;
    private RelativeLayout rlWeekLoopLayout;
    private TextView tvWeekNote;
    private RecyclerView monthRe;
    private LinearLayout llMonthLayout;
    private TextView tvChoseMonthNote;
    private TextView tvChoseMonth;
    private View ChoseMonthline;
    private TextView tvWeekEndNote;
    private TextView tvWeekEnd;
    private RelativeLayout rlEveryYearLayout;
    private ImageView EveryYearpre;
    private TextView EveryYearmonth;
    private ImageView EveryYearnext;
    private RecyclerView EveryRecycle;
    private TextView tvEveryLoopNote;
    private TextView tvEveryLoop;
    private RelativeLayout rlOnceLayout;
    private CalendarView cvOnceCalendarView;
    private TextView tvOnceDayNote;
    private TextView tvOnceDay;
    /**
     * One bean per day, 1 to 31, backing the day grid; rebuilt by initWeekRe.
     */
    private List<MonthBean> monthBeans = new ArrayList<>();
    private MonthlyAdapter adapter;
    /**
     * Pads month and day to two digits for the end label, so 3 becomes "03".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");


    /**
     * The host cast in onViewCreated; initView reads the existing rule from it when it is not
     * null.
     */
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    /**
     * End condition: 0 means never, 1 means until the date in end, 2 means after endTimes. The
     * labels show endTimes as a number of years.
     */
    private int endType;
    private int endTimes;
    /**
     * End date in epoch milliseconds; it stays 0 until a date is loaded or picked.
     */
    private long end;
    private long create_at;
    /**
     * Bit i set means day i+1 repeats; for example, 5 (binary 101) selects days 1 and 3. Zero
     * means nothing is chosen yet.
     */
    private int Remind_days_of_month;
    /**
     * Bit i set means month i+1 repeats; 4095 selects all twelve months.
     */
    private int Remind_months_of_year;

    private boolean isRemind;
    private boolean realMeasure;


    public MonthRepetitionFragment() {
        // Defaults to the current time; initView replaces it with the host's value divided by 1000
        // when a child bean exists.
        create_at = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating only on the first call keeps the widgets and the field values filled in
        // earlier.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_month_repetiton_layout, container, false);
            activity = getActivity();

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
        // This is set before initView because initView reads the existing rule through it.
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();
        initView();
    }


    private void initView() {
        ParentLayout = view.findViewById(R.id.ParentLayout);
        scrollView = view.findViewById(R.id.scrollView);
        rlWeekLoopLayout = view.findViewById(R.id.rlWeekLoopLayout);
        tvWeekNote = view.findViewById(R.id.tvWeekNote);
        monthRe = view.findViewById(R.id.month_re);
        llMonthLayout = view.findViewById(R.id.llMonthLayout);
        tvChoseMonthNote = view.findViewById(R.id.tvChoseMonthNote);
        tvChoseMonth = view.findViewById(R.id.tvChoseMonth);
        ChoseMonthline = view.findViewById(R.id.ChoseMonthline);
        tvWeekEndNote = view.findViewById(R.id.tvWeekEndNote);
        tvWeekEnd = view.findViewById(R.id.tvWeekEnd);

        rlEveryYearLayout = view.findViewById(R.id.rlEveryYearLayout);
        EveryYearpre = view.findViewById(R.id.EveryYearpre);
        EveryYearmonth = view.findViewById(R.id.EveryYearmonth);
        EveryYearnext = view.findViewById(R.id.EveryYearnext);
        EveryRecycle = view.findViewById(R.id.EveryRecycle);
        tvEveryLoopNote = view.findViewById(R.id.tvEveryLoopNote);
        tvEveryLoop = view.findViewById(R.id.tvEveryLoop);

        rlOnceLayout = view.findViewById(R.id.rlOnceLayout);
        cvOnceCalendarView = view.findViewById(R.id.cvOnceCalendarView);
        tvOnceDayNote = view.findViewById(R.id.tvOnceDayNote);
        tvOnceDay = view.findViewById(R.id.tvOnceDay);


        tvChoseMonth.setOnClickListener(this);
        tvWeekEnd.setOnClickListener(this);

        tvWeekNote.setText("在下方选择每月的哪几天重复");
        // Zeroing the day mask first lets initWeekRe fall back to the creation day when the bean
        // supplies no days.
        Remind_days_of_month = 0;

        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean standBysChildBean = toDoRemindOrLoopActivity.getChildBean();
            if (standBysChildBean != null) {
                create_at = toDoRemindOrLoopActivity.getCreate_at() / 1000;
                if (!Util.isLocal(standBysChildBean.getNotify_popup()) && standBysChildBean.getNotify_popup().equals("on")) {

                }
                if (!Util.isLocal(standBysChildBean.getNotify_sms())) {
                    if (standBysChildBean.getNotify_sms().equals("on")) {

                    }
                }
                if (!Util.isLocal(standBysChildBean.getConstant_pattern())) {
                    if (standBysChildBean.getConstant_pattern().equals("every_month")) {
                        Remind_days_of_month = standBysChildBean.getConstant_days_of_month();
                        Remind_months_of_year = standBysChildBean.getConstant_months_of_year();
                        // Maps the stored pattern to endType: "never" gives 0, "times" gives 2,
                        // and any other value gives 1.
                        endType = standBysChildBean.getConstant_over_pattern().equals("never") ? 0 : (standBysChildBean.getConstant_over_pattern().equals("times") ? 2 : 1);
                        switch (standBysChildBean.getConstant_over_pattern()) {
                            //到某一天
                            case "date":
                                Calendar calendar = Calendar.getInstance();
                                int year_to = toDoRemindOrLoopActivity.getChildBean().getConstant_year_to();
                                int month_to = toDoRemindOrLoopActivity.getChildBean().getConstant_month_to();
                                int day_to = toDoRemindOrLoopActivity.getChildBean().getConstant_day_to();
                                // Calendar months are zero-based, so the month is reduced by one.
                                // 23:59:59 keeps the whole final day inside the range.
                                calendar.set(year_to, month_to - 1, day_to, 23, 59, 59);
                                end = calendar.getTimeInMillis();
                                tvWeekEnd.setText("重复至 " + year_to + "-" + decimalFormat.format(month_to) + "-" + decimalFormat.format(day_to) + "结束");
                                break;

                            case "never":
                                tvWeekEnd.setText("永不结束");
                                break;

                            case "times":
                                tvWeekEnd.setText(toDoRemindOrLoopActivity.getChildBean().getConstant_times() + "年后结束");
                                endTimes = toDoRemindOrLoopActivity.getChildBean().getConstant_times();
                                break;
                        }
                    }
                }
            }
        }

        // With no bean, endType stays at its default of 0, so this line also sets the label for a
        // brand-new rule.
        if (endType == 0) tvWeekEnd.setText("永不结束");

        // An empty month mask is widened to all twelve months, so the label below and the month
        // dialog start with every month checked.
        if (Remind_months_of_year == 0) Remind_months_of_year = 4095;//二进制111111111111，十二个月全选
        StringBuilder stringBuilder = new StringBuilder();
        // Lists each set bit as "N月/". A mask of 5 gives "1月/3月/".
        for (int i = 0; i < 12; i++) {
            if ((Remind_months_of_year & (1 << i)) != 0) {
                stringBuilder.append((i + 1) + "月/");
            }
        }
        int count = stringBuilder.length();
        // Removes the trailing slash, so "1月/3月/" becomes "1月/3月". The length check skips this
        // when no month bit was found.
        if (count > 0) stringBuilder.deleteCharAt(count - 1);
        tvChoseMonth.setText(stringBuilder);

        initWeekRe();
    }

    //日重复选择
    private void initWeekRe() {
        // Clearing first stops a second call from adding another 31 days to the list.
        if (monthBeans.size() > 0) monthBeans.clear();
        // With no days chosen, the day of month of create_at becomes the only selected day. The
        // 15th gives 2^14 = 16384.
        if (Remind_days_of_month == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(create_at);
            int day_of_month = calendar.get(Calendar.DATE);
            Remind_days_of_month = (int) (Remind_days_of_month + Math.pow(2, day_of_month - 1));
        }
        GridLayoutManager layoutManager = null;
        // Builds exactly 31 cells whatever the month length. The manager kept is the one from the
        // last pass, an 8-column grid.
        for (int i = 0; i < 31; i++) {
            MonthBean monthBean = new MonthBean();
            // Bit i maps to day i+1, the same rule getData sends as constant_days_of_month.
            monthBean.setChecked((Remind_days_of_month & (1 << i)) != 0);//第i位为1表示第i+1天选中
            monthBean.setDay((i + 1) + "");
            monthBean.setType(1);
            monthBeans.add(monthBean);
            layoutManager = new GridLayoutManager(getActivity(), 8);
        }
        adapter = new MonthlyAdapter(getActivity(), monthBeans);
        monthRe.setLayoutManager(layoutManager);
        monthRe.setAdapter(adapter);
        adapter.Interface(new MonthlyAdapter.Interface() {
            @Override
            public void onCheckBean(List<MonthBean> beanList) {
                // Rebuilds the whole mask from the adapter's list on every change instead of
                // flipping one bit. With days 1 and 3 checked this gives 1 + 4 = 5; day 31 gives
                // 2^30, which still fits in an int.
                int position = 0;
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (adapter.getDataList().get(i).isChecked()) {
                        position = (int) (position + Math.pow(2, i));
                    }
                }
                Remind_days_of_month = position;
            }
        });

    }

    /**
     * 重复方式
     */
    public void ShowRemindTypeDialog(int pos) {

        // pos preselects the current endType. The chosen row index is stored straight into
        // endType, so the list from getLoopRemindList(2) is expected to be ordered as never, date,
        // count.
        List<ClassSelectBean> userSelectBeanList = StringUtils.getLoopRemindList(2);
        ChoseSelectionDialog selectionDialog = new ChoseSelectionDialog(activity, userSelectBeanList, pos);
        selectionDialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int pos, List<ClassSelectBean> bean) {
                selectionDialog.dismiss();
                // endType changes before the date or count dialog reports back. If that dialog
                // gives no value, end or endTimes stays at 0 and getData rejects the rule.
                endType = pos;
                switch (endType) {
                    case 0:
                        tvWeekEnd.setText("永不结束");
                        break;

                    case 1:
                        // Passes the current end so the picker can open on the date chosen before;
                        // this is 0 when no date has been chosen.
                        showEndDialog(end);
                        break;

                    case 2:
                        ShowSetLoopTimes();
                        break;
                }
            }

        });
        // The window attributes are set before show(), so the dialog slides in at the bottom and
        // spans the full width.
        Window window = selectionDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        selectionDialog.show();

    }

    //结束时间设置
    public void showEndDialog(long time) {
        DayEndDialog mdialog = new DayEndDialog(activity);
        mdialog.setEndDay(time);
        //选择结束日期回调
        mdialog.setOnEndDay(new DayEndDialog.onEndTimeinterface() {
            @Override
            public void GetEndTime(long time) {
                // Stores the picked value and shows it as year-month-day taken from the default
                // Calendar. The dialog closes only after the label has been updated.
                end = time;
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(end);
                int year = endCalendar.get(Calendar.YEAR);
                int month = endCalendar.get(Calendar.MONTH) + 1;
                int day = endCalendar.get(Calendar.DAY_OF_MONTH);
                tvWeekEnd.setText("重复至 " + year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + "结束");
                mdialog.dismiss();
            }
        });
        // The current parameters are read and written back unchanged around the gravity and size
        // calls.
        android.view.WindowManager.LayoutParams p = mdialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        mdialog.getWindow().setGravity(Gravity.BOTTOM);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(p);     //设置生效
        mdialog.show();
    }

    //次数设定
    private void ShowSetLoopTimes() {

        EditTextDialog dialog = new EditTextDialog(activity, "");
        dialog.setHint("请输入多少年后结束");
        dialog.setInputNumber();
        dialog.setTitle("设置次数");
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String skin) {
                // Input that is not a number leaves endTimes and the label as they were. A zero or
                // negative number is kept here but rejected later in getData.
                try {
                    endTimes = Integer.parseInt(skin);
                } catch (NumberFormatException e) {
                    return;
                }
                tvWeekEnd.setText(endTimes + "年后结束");
            }
        });

        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.show();


    }

    //    对话框 选择年的那几个月重复
    public void ShowRemindMonthDialog() {

        List<MonthBean> userSelectBeanList = new ArrayList<>();

        // Seeds twelve items from the month mask, so the dialog opens with the months already
        // selected.
        for (int i = 0; i < 12; i++) {
            int remind = Remind_months_of_year & (1 << i);
            MonthBean monthBean = new MonthBean();
            monthBean.setDay((i + 1) + "月");
            monthBean.setChecked(remind != 0);
            monthBean.setType(1);
            userSelectBeanList.add(monthBean);

        }

        ChoseMonthDialog dialog1 = new ChoseMonthDialog(activity, userSelectBeanList);
        dialog1.Interface(new ChoseMonthDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(List<MonthBean> classSelectBeanList) {
                int position = 0;
                int count = 0;
                StringBuilder stringBuilder = new StringBuilder();

                // Rebuilds both the mask and a "/"-joined label from the checked items. Months 1
                // and 3 give a mask of 1 + 4 = 5 and the label "1月/3月".
                for (int i = 0; i < classSelectBeanList.size(); i++) {
                    if (classSelectBeanList.get(i).isChecked()) {
                        if (count != 0) stringBuilder.append("/");
                        count++;
                        stringBuilder.append(classSelectBeanList.get(i).getDay());
                        position = (int) (position + Math.pow(2, i));
                    }
                }

                Remind_months_of_year = position;
                LogUtil.i("Remind_months_of_year======" + Remind_months_of_year);
                // When no month is checked, the mask becomes 0 and the label asks for a selection;
                // getData then refuses to submit.
                tvChoseMonth.setText(Util.isLocal(stringBuilder.toString()) ? "请选择" : stringBuilder);
            }

        });

        Window window = dialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog1.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvChoseMonth) {
            ShowRemindMonthDialog();
        } else if (id == R.id.tvWeekEnd) {
            // Passes endType so the dialog opens with the current end condition selected.
            ShowRemindTypeDialog(endType);
        }
    }

    //每月重复的提交数据
    public JSONObject getData() {
        // The checks run in this order: days, months, date end, count end. The first one that
        // fails shows a toast and returns null, and no JSON is built.
        if (Remind_days_of_month == 0) {
            ToastUtil.show("请选择日期");
            return null;
        }

        if (Remind_months_of_year == 0) {
            ToastUtil.show("请选择月份");
            return null;
        }

        if (endType == 1 && end <= 0) {
            ToastUtil.show("请先选择结束时间");
            return null;
        }

        if (endType == 2 && endTimes <= 0) {
            ToastUtil.show("请先选择结束时间");
            return null;
        }
        JSONObject data = new JSONObject();
        data.put("constant_pattern", "every_month");
        // The start fields come from today's date, not from create_at.
        Calendar calendar = Calendar.getInstance();
        data.put("constant_year_from", calendar.get(Calendar.YEAR));
        data.put("constant_month_from", calendar.get(Calendar.MONTH) + 1);
        data.put("constant_day_from", calendar.get(Calendar.DAY_OF_MONTH));
        data.put("constant_days_of_month", Remind_days_of_month);
        data.put("constant_months_of_year", Remind_months_of_year);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String constant_at = "";
        String constant_over_pattern = "";
        long endTime = end;
        // Built for every end type, but only read in the date case.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(endTime);
        switch (endType) {
            //永远
            case 0:
                // A result of 0 from getNextDayOfMonth is treated as "no date matches the two
                // masks", for example if only day 31 is chosen in a month set that is never that
                // long. In that case the rule is rejected.
                long time1 = CalendarUtil.getNextDayOfMonth(create_at, Remind_days_of_month, Remind_months_of_year);
                if (time1 == 0) {
                    ToastUtil.show("重复日期不存在，请重新设置");
                    return null;
                }
                // constant_at holds the next matching date as yyyy-MM-dd, and each end type
                // computes it the same way.
                constant_at = sdf.format(time1);
                constant_over_pattern = "never";
                break;

            //日期
            case 1:
                // Splits end into year, month, day; the month is raised by one to undo Calendar's
                // zero-based numbering. This matches how initView rebuilds end from these fields.
                int pickerYear = calendar2.get(Calendar.YEAR);
                int pickerMonth = calendar2.get(Calendar.MONTH) + 1;
                int pickerDay = calendar2.get(Calendar.DAY_OF_MONTH);
                data.put("constant_year_to", pickerYear);
                data.put("constant_month_to", pickerMonth);
                data.put("constant_day_to", pickerDay);


                long time2 = CalendarUtil.getNextDayOfMonth(create_at, Remind_days_of_month, Remind_months_of_year);
                if (time2 == 0) {
                    ToastUtil.show("重复日期不存在，请重新设置");
                    return null;
                }
                constant_at = sdf.format(time2);
                constant_over_pattern = "date";
                break;

            //次数
            case 2:
                // The count is sent as constant_times, the field initView reads back into
                // endTimes.
                data.put("constant_times", endTimes);
                long time3 = CalendarUtil.getNextDayOfMonth(create_at, Remind_days_of_month, Remind_months_of_year);
                if (time3 == 0) {
                    ToastUtil.show("重复日期不存在，请重新设置");
                    return null;
                }
                constant_at = sdf.format(time3);
                constant_over_pattern = "times";
                break;
        }
        // These two keys are added after the switch, so every successful path fills both.
        data.put("constant_at", constant_at);
        data.put("constant_over_pattern", constant_over_pattern);
        return data;
    }
}
