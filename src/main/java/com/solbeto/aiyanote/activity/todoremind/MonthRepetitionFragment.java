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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class MonthRepetitionFragment extends Fragment implements View.OnClickListener {
    private View view, ChoseMonthline;
    private Activity activity;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    private RelativeLayout ParentLayout, rlWeekLoopLayout, rlEveryYearLayout, rlOnceLayout;
    private TextView tvWeekEndNote, tvWeekNote, tvWeekEnd, tvEveryLoopNote,
            tvEveryLoop, tvOnceDayNote, tvOnceDay, tvChoseMonthNote,
            tvChoseMonth, EveryYearmonth;
    private ImageView EveryYearnext, EveryYearpre;
    private ScrollView scrollView;
    private RecyclerView EveryRecycle;
    private CalendarView cvOnceCalendarView;
    private LinearLayout llMonthLayout;
    private RecyclerView monthRe;
    private MonthlyAdapter adapter;
    /**
     * Cells for the 31-day grid. initWeekRe rebuilds them from Remind_days_of_month and hands them
     * to MonthlyAdapter, whose data list is read back whenever a cell is toggled.
     */
    private List<MonthBean> monthBeans = new ArrayList<>();
    private boolean realMeasure, isRemind;
    /**
     * endType is the end mode: 0 never ends, 1 ends on the moment in end, and 2 ends after
     * endTimes years. The same numbers are the positions chosen in the end-type selection dialog.
     */
    private int endType, endTimes;
    /**
     * End moment in epoch milliseconds for endType 1. The value 0 means none has been chosen yet,
     * which getData rejects.
     */
    private long end;
    /**
     * Pads month and day to two digits for the end label, so 7 becomes 07.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Bitmasks where bit i means day i+1 (bits 0 to 30) or month i+1 (bits 0 to 11, so 0x0fff is
     * every month). For example, days 1 and 3 give 1 + 4 = 5.
     */
    private int Remind_days_of_month,Remind_months_of_year;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached so a recreated view hierarchy reuses it. activity is
        // captured only on the first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_month_repetiton_layout, container, false);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must be assigned before initView runs, because initView reads the saved rule from
        // this activity.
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
        // Only the month label and the end label are clickable; onClick dispatches on their ids.
        tvChoseMonth.setOnClickListener(this);
        tvWeekEnd.setOnClickListener(this);
        tvWeekNote.setText("在下方选择每月的哪几天重复");
        // Reset so that, when there is no saved monthly rule, initWeekRe falls back to
        // preselecting today's day.
        Remind_days_of_month = 0;
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean childBean = toDoRemindOrLoopActivity.getChildBean();
            if (childBean != null) {
                LogUtil.i(  "每月重复========" + JSONObject.toJSONString(childBean));
                //弹窗提醒
                if (!Util.isLocal(childBean.getNotify_popup()) && childBean.getNotify_popup().equals("on")) {
                }
                //短信提醒
                if (!Util.isLocal(childBean.getNotify_sms()) && childBean.getNotify_sms().equals("on")) {
                }
                if (!Util.isLocal(childBean.getConstant_pattern())) {
                    // Saved values are restored only when the stored rule is a monthly one; any
                    // other pattern leaves the defaults in place.
                    if (childBean.getConstant_pattern().equals("every_month")) {
                        Remind_days_of_month = childBean.getConstant_days_of_month();
                        Remind_months_of_year = childBean.getConstant_months_of_year();
                        // Maps the stored over-pattern to endType: never gives 0, times gives 2,
                        // and anything else gives 1.
                        endType = childBean.getConstant_over_pattern().equals("never") ? 0 : childBean.getConstant_over_pattern().equals("times") ? 2 : 1;
                        switch (childBean.getConstant_over_pattern()) {
                            case "never"://不结束
                                tvWeekEnd.setText("永不结束");
                                break;
                            case "times"://几年后结束
                                tvWeekEnd.setText(toDoRemindOrLoopActivity.getChildBean().getConstant_times() + "年后结束");
                                endTimes = toDoRemindOrLoopActivity.getChildBean().getConstant_times();
                                break;
                            case "date"://结束日期
                                Calendar calendar = Calendar.getInstance();
                                int EndYear = toDoRemindOrLoopActivity.getChildBean().getConstant_year_to();
                                int EndMonth = toDoRemindOrLoopActivity.getChildBean().getConstant_month_to();
                                int EndDate = toDoRemindOrLoopActivity.getChildBean().getConstant_day_to();
                                // Calendar months are zero-based, so stored month 3 becomes index
                                // 2. The time 23:59:59 makes the end cover the whole last day.
                                calendar.set(EndYear, EndMonth - 1, EndDate, 23, 59, 59);
                                end = calendar.getTimeInMillis();
                                tvWeekEnd.setText("重复至 " + EndYear + "-" + decimalFormat.format(EndMonth) + "-" + decimalFormat.format(EndDate) + "结束");
                                break;
                        }
                    }
                }
            }
        }
        // Covers the case with no saved rule, where endType keeps its default 0 and the label
        // would otherwise not be set.
        if (endType == 0) {
            tvWeekEnd.setText("永不结束");
        }
        // A missing month mask means all twelve months (bits 0 to 11) are selected.
        if (Remind_months_of_year == 0) {
            Remind_months_of_year = 0x0fff;
        }
        StringBuilder mChoseOrder = new StringBuilder();//选中的月份
        // Builds the label from the set bits. For example, mask 5 has bits 0 and 2 and yields
        // 1月/3月/ before the trailing slash is removed.
        for (int i = 0; i < 12; i++) {
            if ((Remind_months_of_year & (1 << (i))) != 0) {
                mChoseOrder.append((i + 1) + "月" + "/");
            }
        }
        // Drops the trailing separator. The guard keeps an empty builder, which occurs when no bit
        // from 0 to 11 is set, from throwing.
        int End = mChoseOrder.length();
        if (End > 0) {
            mChoseOrder.deleteCharAt(End - 1);
        }
        tvChoseMonth.setText(mChoseOrder);
        initWeekRe();
    }

    //初始化
    private void initWeekRe() {
        // Clearing first keeps the grid at 31 cells when initView runs again for a recreated view.
        if (monthBeans.size() > 0) {
            monthBeans.clear();
        }
        // With no saved days, today is preselected. On the 15th, 2^14 = 16384 sets bit 14, which
        // checks cell 15.
        if (Remind_days_of_month == 0) {
            Calendar calendar = Calendar.getInstance();
            int Today = calendar.get(Calendar.DAY_OF_MONTH);
            Remind_days_of_month = (int) (Remind_days_of_month + Math.pow(2, Today - 1));
        }
        GridLayoutManager usersLayoutManager = null;
        // One cell per possible day from 1 to 31, checked when its bit is set. With 8 columns, the
        // 31 cells fill three full rows and seven cells of a fourth.
        for (int i = 0; i < 31; i++) {
            MonthBean bean = new MonthBean();
            bean.setChecked((Remind_days_of_month & (1 << i)) != 0);
            bean.setDay((i + 1) + "");
            bean.setType(1);
            monthBeans.add(bean);
            usersLayoutManager = new GridLayoutManager(getActivity(), 8);
        }
        adapter = new MonthlyAdapter(getActivity(), monthBeans);
        monthRe.setLayoutManager(usersLayoutManager);
        monthRe.setAdapter(adapter);
        // Each toggle recomputes the whole day mask from the adapter's list, using list position
        // as the bit index. Cells 1 and 3 checked give 1 + 4 = 5. The largest term, 2^30 for day
        // 31, still fits in an int.
        adapter.Interface(new MonthlyAdapter.Interface() {
            @Override
            public void onCheckBean(List<MonthBean> bean) {
                int WeekThree = 0;
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (adapter.getDataList().get(i).isChecked()) {
                        WeekThree = (int) (WeekThree + Math.pow(2, i));
                    }
                }
                Remind_days_of_month = WeekThree;
            }
        });
    }

    /**
     * 终点选择
     *
     * @param position
     */

    public void ShowRemindTypeDialog(int position) {
        // position preselects the current endType in the option list, and the position the user
        // picks becomes endType directly.
        ChoseSelectionDialog selectionDialog = new ChoseSelectionDialog(activity, StringUtils.getLoopRemindList(2), position);
        selectionDialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int position, List<ClassSelectBean> mDate) {
                selectionDialog.dismiss();
                // endType is set before the follow-up dialog returns a value. Closing that dialog
                // without a choice can leave mode 1 or 2 with no value, and getData then asks for
                // an end time.
                endType = position;
                switch (position) {
                    case 0:
                        tvWeekEnd.setText("永不结束");
                        break;
                    case 1:
                        showEndDialog(end);
                        break;
                    case 2:
                        ShowSetLoopTimes();
                        break;
                }
            }
        });
        // The dialog is shown as a full-width sheet anchored at the bottom with the dialogStyle
        // animation; the attributes are written back before show.
        Window dialogWindow = selectionDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle; // 添加动画
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        selectionDialog.show();
    }

    /**
     * 显示结束日期
     */
    public void showEndDialog(long endtime) {
        DayEndDialog mdialog = new DayEndDialog(activity);
        // The picker is preset with the current end, which is 0 when none has been chosen.
        mdialog.setEndDay(endtime);
        mdialog.setOnEndDay(new DayEndDialog.onEndTimeinterface() {
            @Override
            public void GetEndTime(long endTime) {
                // Stores the picked moment and rebuilds the label from its calendar fields, adding
                // 1 to the zero-based month.
                end = endTime;
                Calendar calendar = Calendar.getInstance();
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(endTime);
                int EndYear = calendar.get(Calendar.YEAR);
                int EndMonth = calendar.get(Calendar.MONTH) + 1;
                int EndDate = calendar.get(Calendar.DATE);
                tvWeekEnd.setText("重复至 " + EndYear + "-" + decimalFormat.format(EndMonth) + "-" + decimalFormat.format(EndDate) + "结束");
                mdialog.dismiss();
            }
        });
        WindowManager.LayoutParams params =
                mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.BOTTOM);  //底部
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * 显示循环次数
     */
    private void ShowSetLoopTimes() {
        EditTextDialog dialog = new EditTextDialog(activity, "");
        dialog.setHint("请输入多少年后结束");
        dialog.setInputNumber();
        dialog.setTitle("设置次数");
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String content) {
                try {
                    // Non-numeric input returns early and leaves endTimes and the label unchanged.
                    // A zero or negative number is stored, but getData rejects it.
                    endTimes = Integer.parseInt(content);
                } catch (NumberFormatException e) {
                    return;
                }
                tvWeekEnd.setText(endTimes + "年后结束");
            }
        });
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);  //居中
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * 月份选择
     */
    public void ShowRemindMonthDialog() {
        MonthBean bean;
        List<MonthBean> list = new ArrayList<>();
        // The dialog gets a fresh list of twelve beans built from the month mask, so its edits
        // reach this fragment only through the callback.
        for (int i = 0; i < 12; i++) {
            boolean isChoose = (Remind_months_of_year & (1 << i)) != 0;
            String content = (i + 1) + "月";
            bean = new MonthBean();
            bean.setDay(content);
            bean.setChecked(isChoose);
            bean.setType(1);
            list.add(bean);
        }
        ChoseMonthDialog monthDialog = new ChoseMonthDialog(activity, list);
        monthDialog.Interface(new ChoseMonthDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(List<MonthBean> mDate) {
                StringBuilder mChoseName = new StringBuilder();//选中的月份
                int index = 0;
                int checkTimeCheckMonthDay = 0;
                // Rebuilds the mask from list positions, so January and March checked give 1 + 4 =
                // 5. It also joins their labels, and index decides whether a slash separator is
                // needed.
                for (int i = 0; i < mDate.size(); i++) {
                    if (mDate.get(i).isChecked()) {
                        if (index != 0) {
                            mChoseName.append("/");
                        }
                        index++;
                        mChoseName.append(mDate.get(i).getDay());
                        checkTimeCheckMonthDay = (int) (checkTimeCheckMonthDay + Math.pow(2, i));
                    }
                }
                // With nothing checked the mask becomes 0, which getData rejects with a toast.
                Remind_months_of_year = checkTimeCheckMonthDay;
                LogUtil.i("Remind_months_of_year======" + Remind_months_of_year);
                // Util.isLocal on the joined names decides whether the prompt text replaces the
                // month list.
                tvChoseMonth.setText(Util.isLocal(mChoseName.toString()) ? "请选择" : mChoseName);
            }
        });
        Window dialogWindow = monthDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle; // 添加动画
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        monthDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChoseMonth:
                ShowRemindMonthDialog();
                break;
            case R.id.tvWeekEnd:
                ShowRemindTypeDialog(endType);
                break;
        }
    }

    /**
     * Validates in a fixed order: days, then months, then the value the end mode needs. It returns
     * null after a toast on the first failure, so callers must treat null as not ready.
     */
    public JSONObject getData() {
        if (Remind_days_of_month == 0) {
            ToastUtil.show("请选择日期");
            return null;
        }
        if (Remind_months_of_year == 0) {
            ToastUtil.show("请选择月份");
            return null;
        }
        if (endType == 1) {
            if (end <= 0) {
                ToastUtil.show("请先选择结束时间");
                return null;
            }
        }
        if (endType == 2) {
            if (endTimes <= 0) {
                ToastUtil.show("请先选择结束时间");
                return null;
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put( "constant_pattern","every_month");
        // The start date is always today at the time of the call, not a saved start.
        Calendar calendar = Calendar.getInstance();
        jsonObject.put( "constant_year_from",calendar.get(Calendar.YEAR));
        jsonObject.put( "constant_month_from",calendar.get(Calendar.MONTH)+1);
        jsonObject.put( "constant_day_from",calendar.get(Calendar.DATE));
        jsonObject.put( "constant_days_of_month",Remind_days_of_month);
        jsonObject.put( "constant_months_of_year",Remind_months_of_year);
        String time;
        String constant_over_pattern;
        // constant_at holds the next occurrence, formatted as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置提醒时间
        long mEndTime = end;
        // calendar1 is only read in the date mode; in the other modes end may be 0 and its fields
        // go unused.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(mEndTime);
        switch (endType) { //结束时间
            case 0://不结束
                constant_over_pattern="never";
                // A result of 0 is treated as no existing repeat date and aborts with a toast;
                // otherwise the millisecond value is formatted as the next occurrence.
                long mWeekThree = CalendarUtil.getNextDayOfMonth(Remind_days_of_month,Remind_months_of_year);
                if(mWeekThree==0){
                    ToastUtil.show("重复日期不存在，请重新设置");
                    return null;
                }
                time = sdf.format(mWeekThree);
                break;
            case 1://到什么时间
                constant_over_pattern="date";
                int mEndYear = calendar1.get(Calendar.YEAR);
                int mEndMonth = calendar1.get(Calendar.MONTH) + 1;
                int mEndDay = calendar1.get(Calendar.DATE);
                // The date mode adds the end as separate year, one-based month and day fields, the
                // same fields initView reads back.
                jsonObject.put( "constant_year_to",mEndYear);
                jsonObject.put( "constant_month_to",mEndMonth);
                jsonObject.put( "constant_day_to",mEndDay);
                long mWeekThree1 = CalendarUtil.getNextDayOfMonth(Remind_days_of_month,Remind_months_of_year);
                if(mWeekThree1==0){
                    ToastUtil.show("重复日期不存在，请重新设置");
                    return null;
                }
                time = sdf.format(mWeekThree1);
                break;
            case 2://循环几次
                constant_over_pattern="times";
                // The times mode stores the year count that initView later shows in the end label.
                jsonObject.put( "constant_times",endTimes);
                long mWeekThree2 = CalendarUtil.getNextDayOfMonth(Remind_days_of_month,Remind_months_of_year);
                if(mWeekThree2==0){
                    ToastUtil.show("重复日期不存在，请重新设置");
                    return null;
                }
                time = sdf.format(mWeekThree2);
                break;
            // Any other endType writes empty strings for both constant_at and
            // constant_over_pattern.
            default:
                constant_over_pattern="";
                time = "";
                break;
        }
        jsonObject.put( "constant_at", time);
        jsonObject.put( "constant_over_pattern",constant_over_pattern);
        return jsonObject;
    }
}
