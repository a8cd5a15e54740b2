package com.solbeto.aiyanote.fragment.todoremind;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.adapter.YearOfMonthAdapter;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ShowLongTextDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

//按照每公历年循环
public class SolarRepetitionFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout kept across onCreateView calls, so a later call returns the same hierarchy
     * instead of inflating again.
     */
    private View view;
    private boolean isRemind;


    private RecyclerView EveryRecycle;
    private YearOfMonthAdapter yearOfMonthAdapter;
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private ImageView EveryYearpre, EveryYearnext;
    private TextView EveryYearmonth;
    private RelativeLayout ParentLayout;
    private RelativeLayout rlEveryYearLayout;

    private TextView tvEveryLoopNote, tvEveryLoop;
    private ScrollView scrollView;


    private Activity activity;
    /**
     * Chosen dates as space-separated month-day strings such as "03-05 12-25"; the summary label
     * shows the same list joined by 、.
     */
    private String constant_days_of_year;


    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;

    /**
     * Reference time for the default date, the initial month and the next-occurrence calculation.
     * It starts as the fragment's creation time and is replaced from the activity when an existing
     * bean is present.
     */
    private long create_at = System.currentTimeMillis();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate only the first time; the activity reference is captured at the same moment.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_solar_repetiton_layout, container, false);
            activity = getActivity();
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
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();
        initView();
    }

    private boolean realMeasure;

    private void initView() {
        ParentLayout = view.findViewById(R.id.ParentLayout);
        scrollView = view.findViewById(R.id.scrollView);
        rlEveryYearLayout = view.findViewById(R.id.rlEveryYearLayout);
        EveryYearpre = view.findViewById(R.id.EveryYearpre);
        EveryYearmonth = view.findViewById(R.id.EveryYearmonth);
        EveryYearnext = view.findViewById(R.id.EveryYearnext);
        EveryRecycle = view.findViewById(R.id.EveryRecycle);


        tvEveryLoopNote = view.findViewById(R.id.tvEveryLoopNote);
        tvEveryLoop = view.findViewById(R.id.tvEveryLoop);
        EveryYearpre.setOnClickListener(this);
        EveryYearnext.setOnClickListener(this);
        tvEveryLoop.setOnClickListener(this);

        // Saved days are restored only when the stored pattern is every_solar_year. A rule saved
        // by another repeat mode leaves constant_days_of_year unset, so the default path in
        // initEveryYearRe applies instead.
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean standBysChildBean = toDoRemindOrLoopActivity.getChildBean();
            if (standBysChildBean != null) {
                create_at = toDoRemindOrLoopActivity.getCreate_at() / 1000;
                if (!Util.isLocal(standBysChildBean.getConstant_pattern())
                        && standBysChildBean.getConstant_pattern().equals("every_solar_year")) {
                    constant_days_of_year = standBysChildBean.getConstant_days_of_year();
                    tvEveryLoop.setText(constant_days_of_year.replaceAll(" ", "、"));
                }
            }
        }

        initEveryYearRe();
    }


    private void initEveryYearRe() {
        // The adapter and its 7-column layout manager are built once; later calls reuse them and
        // only reload the data below.
        if (yearOfMonthAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
            yearOfMonthAdapter = new YearOfMonthAdapter(getActivity(), CalendarUtil.getDefaultMonthofDay(create_at, false));
            EveryRecycle.setLayoutManager(gridLayoutManager);
            EveryRecycle.setAdapter(yearOfMonthAdapter);
        }

        // Clearing before addAll keeps a repeated call from doubling the month's cells.
        if (yearOfMonthAdapter.getmData().size() > 0) {
            yearOfMonthAdapter.getmData().clear();
        }

        // With nothing chosen, default to create_at's own month-day. For example, a timestamp on 5
        // March gives "03-05".
        if (Util.isLocal(constant_days_of_year)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(create_at);
            constant_days_of_year = simpleDateFormat.format(calendar.getTimeInMillis());
            tvEveryLoop.setText(Util.isLocal(constant_days_of_year) ? "请选择" : constant_days_of_year.replace(" ", "、"));
        }


        yearOfMonthAdapter.getmData().addAll(CalendarUtil.getDefaultMonthofDay(create_at, false));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(create_at);
        // Calendar.MONTH is zero-based, so March (2) becomes 3 and the label reads "3月".
        int month = calendar.get(Calendar.MONTH) + 1;
        yearOfMonthAdapter.setMonth(month, false);
        // Passing the stored list lets the adapter mark the days already chosen in the grid.
        yearOfMonthAdapter.setChoseDay(constant_days_of_year);
        EveryYearmonth.setText(yearOfMonthAdapter.getMonth() + "月");


        yearOfMonthAdapter.Interface(new YearOfMonthAdapter.Interface() {
            @Override
            public void onCheckBean(List<String> checkDayList) {
                // The same picks are joined in two ways. The 、 join only decides whether the label
                // shows the 请选择 placeholder. The space join goes through CalendarUtil.DataSort and
                // becomes the stored value, so the text actually shown comes from the sorted
                // result.
                StringBuilder chinese = new StringBuilder();
                StringBuilder chineseSort = new StringBuilder();
                for (int i = 0; i < checkDayList.size(); i++) {
                    if (i > 0) {
                        chinese.append("、");
                        chineseSort.append(" ");
                    }
                    chineseSort.append(checkDayList.get(i));
                    chinese.append(checkDayList.get(i));
                }
                constant_days_of_year = CalendarUtil.DataSort(chineseSort.toString());
                tvEveryLoop.setText(Util.isLocal(chinese.toString()) ? "请选择" :
                        constant_days_of_year.replace(" ", "、"));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The adapter holds the current month, so month navigation is delegated to it and the
        // label is re-read after each step. The null guards rebuild the adapter if it is missing.
        switch (v.getId()) {
            case R.id.EveryYearnext:
                if (yearOfMonthAdapter == null) {
                    initEveryYearRe();
                }
                yearOfMonthAdapter.setMonthNext();
                EveryYearmonth.setText(yearOfMonthAdapter.getMonth() + "月");
                break;
            case R.id.EveryYearpre:
                if (yearOfMonthAdapter == null) {
                    initEveryYearRe();
                }
                yearOfMonthAdapter.setMonthPr();
                EveryYearmonth.setText(yearOfMonthAdapter.getMonth() + "月");
                break;
            case R.id.tvEveryLoop:
                // The dialog receives the label text, which is either dates joined by 、 or the
                // placeholder.
                ShowLongTextDialog(getActivity(), tvEveryLoop.getText().toString());
                break;

        }
    }

    private void ShowLongTextDialog(Context context, String longText) {
        ShowLongTextDialog showLongTextDialog = new ShowLongTextDialog(context, longText);
        showLongTextDialog.setCanceledOnTouchOutside(true);
        showLongTextDialog.Interface(new ShowLongTextDialog.Interface() {
            @Override
            public void onCheckBean(List<String> checkDayList) {
                // A null or empty result clears the selection in the field, the grid and the
                // label. Otherwise, entries for which Util.isLocal is true are skipped and the
                // rest are joined by spaces. For example, ["03-05","12-25"] stores "03-05 12-25"
                // and shows "03-05、12-25".
                if (checkDayList != null && checkDayList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < checkDayList.size(); i++) {
                        String content = checkDayList.get(i);
                        if (!Util.isLocal(content)) {
                            stringBuilder.append(content);
                            if (i < checkDayList.size() - 1) {
                                stringBuilder.append(" ");
                            }
                        }
                    }
                    tvEveryLoop.setText(stringBuilder.toString().replaceAll(" ", "、"));
                    constant_days_of_year = stringBuilder.toString();
                    // Unlike grid taps, dialog results are not passed through DataSort, so their
                    // order is kept as given.
                    yearOfMonthAdapter.setChoseDay(constant_days_of_year);
                } else {
                    constant_days_of_year = "";
                    yearOfMonthAdapter.setChoseDay(constant_days_of_year);
                    tvEveryLoop.setText("");
                }
            }
        });
        // Center the dialog and size it to its content before showing it.
        WindowManager.LayoutParams layoutParams = showLongTextDialog.getWindow().getAttributes();
        showLongTextDialog.getWindow().setGravity(Gravity.CENTER);
        showLongTextDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showLongTextDialog.getWindow().setAttributes(layoutParams);
        showLongTextDialog.show();
    }


    /**
     * Builds the rule the caller saves. It returns null after a toast when no date is chosen or no
     * next occurrence exists, so callers must check for null. The JSON holds constant_pattern,
     * constant_days_of_year as the space-separated list, and constant_at as yyyy-MM-dd.
     */
    public JSONObject getData() {
        if (Util.isLocal(constant_days_of_year)) {
            ToastUtil.show("请选择日期");
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("constant_pattern", "every_solar_year");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        jsonObject.put("constant_days_of_year", constant_days_of_year);

        // CalendarUtil.getNextSolarDay turns create_at and the chosen days into the timestamp of
        // the next matching date. A result of 0 is treated as meaning no valid date exists.
        long nextSolarDay = CalendarUtil.getNextSolarDay(create_at, constant_days_of_year);

        if (nextSolarDay == 0) {
            ToastUtil.show("重复日期不存在，请重新设置");
            return null;
        }

        jsonObject.put("constant_at", dateFormat.format(nextSolarDay));


        return jsonObject;
    }
}
