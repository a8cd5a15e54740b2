/*
 * Lets the user pick one or more days of the year for a yearly repeat on the solar calendar. It
 * shows a seven-column month grid with previous and next arrows, plus a text line that summarises
 * the picked days. The picked days live in constant_days_of_year as a space-separated string of
 * "MM-dd" values. The grid callback, the long-text dialog callback and getData all read or replace
 * that string. onCreateView inflates the layout, onViewCreated grabs the host activity, and
 * initView fills the picked days from the host's bean before initEveryYearRe builds the grid.
 * getData turns the picked days into a JSON object with the next occurrence date, or returns null
 * after a toast.
 */
package com.solbeto.aiyanote.activity.todoremind;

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
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ShowLongTextDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SolarRepetitionFragment extends Fragment implements View.OnClickListener{
    
    /**
     * The inflated layout is cached here, so a fragment that is recreated without being destroyed
     * hands back the same view tree.
     */
    private View view;
    private RecyclerView EveryRecycle;
    private RelativeLayout rlEveryYearLayout;
    private ImageView EveryYearpre;
    private TextView EveryYearmonth;
    private ImageView EveryYearnext;
    private TextView tvEveryLoop;
    private TextView tvEveryLoopNote;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    private Activity activity;
    private YearOfMonthAdapter yearOfMonthAdapter;
    private DecimalFormat decimalFormat=new DecimalFormat("00");
    private boolean isRemind;
    private ScrollView scrollView;
    private RelativeLayout ParentLayout;
    private boolean realMeasure;
    /**
     * The chosen days are kept as "MM-dd" entries separated by single spaces, for example "03-05
     * 12-01". The text view shows the same list joined with 、 instead.
     */
    private String constant_days_of_year;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call; the activity field is also set only then.
        if (view==null){
            view=inflater.inflate(R.layout.fragment_solar_repetiton_layout,container,false);
            activity=getActivity();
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
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();
        initView();
    }


    private void initView() {
        ParentLayout = (RelativeLayout) view.findViewById(R.id.ParentLayout);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        rlEveryYearLayout = (RelativeLayout) view.findViewById(R.id.rlEveryYearLayout);
        EveryYearpre = (ImageView) view.findViewById(R.id.EveryYearpre);
        EveryYearmonth = (TextView) view.findViewById(R.id.EveryYearmonth);
        EveryYearnext = (ImageView) view.findViewById(R.id.EveryYearnext);
        EveryRecycle = (RecyclerView) view.findViewById(R.id.EveryRecycle);
        tvEveryLoopNote = (TextView) view.findViewById(R.id.tvEveryLoopNote);
        tvEveryLoop = (TextView) view.findViewById(R.id.tvEveryLoop);
        
        EveryYearpre.setOnClickListener(this);
        EveryYearnext.setOnClickListener(this);
        tvEveryLoop.setOnClickListener(this);
        if (toDoRemindOrLoopActivity!=null){
            StandBysChildBean childBean=toDoRemindOrLoopActivity.getChildBean();
            if (childBean!=null){

                if (!Util.isLocal(childBean.getNotify_popup())){
                    if (childBean.getNotify_popup().equals("on")){
                    }
                }
                if (!Util.isLocal(childBean.getNotify_sms())){
                    if (childBean.getNotify_sms().equals("on")){
                    }
                }
                // A saved day list is loaded only when the bean's constant_pattern is exactly
                // "every_solar_year"; any other pattern leaves constant_days_of_year null, so
                // initEveryYearRe falls back to today.
                if (!Util.isLocal(childBean.getConstant_pattern())){
                    if (childBean.getConstant_pattern().equals("every_solar_year")){
                        constant_days_of_year=childBean.getConstant_days_of_year();
                        // Stored spaces become 、 for display, so "03-05 12-01" shows as
                        // "03-05、12-01".
                        tvEveryLoop.setText(constant_days_of_year.replaceAll(" ","、"));
                    }
                }
            }
        }
        // This runs after the bean is read, so initEveryYearRe sees any loaded day list and marks
        // it instead of defaulting to today.
        initEveryYearRe();
       
        
    }

    private void initEveryYearRe() {
        // The layout manager and adapter are created once. Later calls reuse the adapter and only
        // reload its data and selection.
        if (yearOfMonthAdapter==null){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
            yearOfMonthAdapter = new YearOfMonthAdapter(getActivity(), CalendarUtil.getDefaultMonthofDay(false));
            EveryRecycle.setLayoutManager(gridLayoutManager);
            EveryRecycle.setAdapter(yearOfMonthAdapter);

        }
        // The data is cleared before the addAll below, so repeated calls do not append a second
        // copy of the default days.
        if (yearOfMonthAdapter.getmData().size()>0)
            yearOfMonthAdapter.getmData().clear();

        // When Util.isLocal reports the stored list, today's date becomes the single chosen day,
        // for example "03-05" on March 5.
        if (Util.isLocal(constant_days_of_year)){
            constant_days_of_year= new SimpleDateFormat("MM-dd").format(Calendar.getInstance().getTimeInMillis());
            tvEveryLoop.setText(Util.isLocal(constant_days_of_year)?"请选择":constant_days_of_year.replace(" ","、"));

        }
        yearOfMonthAdapter.getmData().addAll(CalendarUtil.getDefaultMonthofDay(false));
        // Calendar.MONTH counts from zero, so January gives 0 and the grid receives 1.
        int month=Calendar.getInstance().get(Calendar.MONTH)+1;
        yearOfMonthAdapter.setMonth(month,false);
        yearOfMonthAdapter.setChoseDay(constant_days_of_year);
        EveryYearmonth.setText(yearOfMonthAdapter.getMonth()+"月");
        // A fresh callback is registered on each call. It rebuilds both the stored and displayed
        // strings from the adapter's full selected list.
        yearOfMonthAdapter.Interface(new YearOfMonthAdapter.Interface() {
            @Override
            public void onCheckBean(List<String> beanlist) {
                StringBuilder stringBuilder=new StringBuilder();
                StringBuilder ConstantDays=new StringBuilder();
                // The separator is added only before the second and later entries, so
                // ["03-05","12-01"] gives "03-05 12-01" to store and "03-05、12-01" to show.
                for (int i = 0; i < beanlist.size(); i++) {
                    if (i>0){
                        stringBuilder.append("、");
                        ConstantDays.append(" ");
                    }
                    ConstantDays.append(beanlist.get(i));
                    stringBuilder.append(beanlist.get(i));
                }
                // The space-joined list passes through CalendarUtil.DataSort before it is stored,
                // and the text view is then filled from that result.
                constant_days_of_year= CalendarUtil.DataSort(ConstantDays.toString());
                tvEveryLoop.setText(Util.isLocal(stringBuilder.toString())?"请选择":constant_days_of_year.replace(" ","、"));

            }});
    }

  

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
      
            case R.id.EveryYearpre:
                // The adapter is rebuilt if it is missing, because setMonthPr and setMonthNext
                // below dereference it.
                if (yearOfMonthAdapter==null){
                    initEveryYearRe();
                }
                yearOfMonthAdapter.setMonthPr();
                // The month label is re-read from the adapter after paging, so the adapter alone
                // decides where paging wraps or stops.
                EveryYearmonth.setText(yearOfMonthAdapter.getMonth()+"月");

                break;
            case R.id.EveryYearnext:
                if (yearOfMonthAdapter==null){
                    initEveryYearRe();
                }
                yearOfMonthAdapter.setMonthNext();
                EveryYearmonth.setText(yearOfMonthAdapter.getMonth()+"月");

                break;
            case R.id.tvEveryLoop:
                // The dialog gets the displayed text with its 、 separators, not the
                // space-separated stored value.
                ShowLongTextDialog(getActivity(),tvEveryLoop.getText().toString());
                break;
        }
    }

    /**
     * Opens a dialog that shows the chosen days in full and reports back an edited list. That list
     * replaces both the stored string and the grid selection.
     */
    private void ShowLongTextDialog(Context context, String Content) {
        ShowLongTextDialog showLongTextDialog=new ShowLongTextDialog(context,Content);
        showLongTextDialog.setCanceledOnTouchOutside(true);
        showLongTextDialog.Interface(new ShowLongTextDialog.Interface() {
            @Override
            public void onCheckBean(List<String> beanlist) {
                // Entries that Util.isLocal reports are skipped. Kept entries are joined by single
                // spaces to match the stored format.
                if (beanlist!=null&&beanlist.size()>0){
                    StringBuilder stringBuilder=new StringBuilder();
                    for (int i = 0; i < beanlist.size(); i++) {
                        String str=beanlist.get(i);
                        if (!Util.isLocal(str)){
                            stringBuilder.append(str);
                            if (i<beanlist.size()-1){
                                stringBuilder.append(" ");
                            }
                           
                        }
                    }
                    // The display uses 、 while the stored string keeps spaces, the same split as
                    // in the grid callback.
                    tvEveryLoop.setText(stringBuilder.toString().replaceAll(" ","、"));
                    constant_days_of_year=stringBuilder.toString();
                    yearOfMonthAdapter.setChoseDay(constant_days_of_year);
                }else {
                    constant_days_of_year="";
                    yearOfMonthAdapter.setChoseDay(constant_days_of_year);
                    tvEveryLoop.setText("");
                }
            }
        });

        // The current attributes are read first and written back after gravity and size are set.
        WindowManager.LayoutParams attributes = showLongTextDialog.getWindow().getAttributes();
        showLongTextDialog.getWindow().setGravity(Gravity.CENTER);
        showLongTextDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        showLongTextDialog.getWindow().setAttributes(attributes);
        showLongTextDialog.show();
    }

    /**
     * Builds the repeat settings for the host. It returns null, after a toast, when no day is
     * chosen or no next date can be found.
     */
    public JSONObject getData() {

        if (Util.isLocal(constant_days_of_year)){
            ToastUtil.show("请选择日期");
            return null;
        }
            JSONObject resut=new JSONObject();
            // constant_pattern is written as "every_solar_year", the same value initView checks
            // before loading a saved list.
            resut.put("constant_pattern","every_solar_year");
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            resut.put("constant_days_of_year",constant_days_of_year);
            // The next occurrence of the chosen days comes back as epoch milliseconds. A result of
            // 0 is treated as meaning no such date exists.
            long realUpTime = CalendarUtil.getNextSolarDay( constant_days_of_year);
            LogUtil.i("重复日是多少====="+realUpTime);
            if (realUpTime==0){
                ToastUtil.show("重复日期不存在，请重新设置");
                return null;
            }else {
                // The next occurrence is stored as a "yyyy-MM-dd" string, for example
                // "2025-03-05", rather than as milliseconds.
                resut.put("constant_at",simpleDateFormat.format(realUpTime));
            }
        return resut;
    }
}
