/*
 * Shows a bottom sheet with two non-cyclic wheels, years 2000 to 2099 and months labelled 1月 to
 * 12月, preset to the year and month passed in, and reports the chosen pair to a listener when the
 * submit view is tapped. Each label list is built together with a LinkedHashMap from label to
 * number. The maps' insertion order matches wheel positions, so a map scan turns the starting year
 * and month into wheel indexes. On submit, a wheel index turns back into numbers through the label
 * list. The binding must already exist before the constructor body calls the setup routine.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.github.gzuliyujiang.dialog.BottomDialog;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.DialogMonthlyTimeLayoutBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MonthlyTimeDialog extends BottomDialog {

    /**
     * Set by createContentView; the wheels and submit view are read from it, so it is null until
     * that method has run.
     */
    private DialogMonthlyTimeLayoutBinding binding;
    private int year;
    private int month;

    /**
     * Optional; when it is null, a submit only dismisses the dialog.
     */
    private onItemSelectListener mListener;

    private List<String> years   = new ArrayList<>();
    private List<String> months  = new ArrayList<>();


    /**
     * Maps a label to its number, e.g. "2024" to 2024 and "3月" to 3; refilled each time the
     * matching list builder runs.
     */
    private LinkedHashMap<String,Integer> yearNumber = new LinkedHashMap<>();
    private LinkedHashMap<String,Integer> monthNumber = new LinkedHashMap<>();


    public interface onItemSelectListener{
        void onTimeSelect(int year, int month);
    }

    /**
     * year and month are stored before setup so the position scans can find them.
     */
    public MonthlyTimeDialog(Activity activity, int year,int month) {
        super(activity);
        this.year = year;
        this.month = month;
        initDialogView();
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_monthly_time_layout, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 初始化年份和月份滚轮，并选中默认的年月
     * */
    private void initDialogView(){
        // Clearing first keeps a second call from appending a second copy of the labels.
        if(years.size()>0){
            years.clear();
        }
        // The builder must run before the position scan, since it is what fills yearNumber;
        // otherwise the scan would find nothing and return 0.
        years.addAll(getYearsAsStringList());
        int  yearCurrentItem = getYearCurrentItem();

        if(months.size()>0){
            months.clear();
        }
        months.addAll(getMonthNumbersAsString());
        int monthCurrentItem = getMonthCurrentItem();

        binding.wvYear.setAdapter(new ArrayWheelAdapter(years));
        binding.wvYear.setLabel("");
        binding.wvYear.setCurrentItem(yearCurrentItem);

        binding.wvYear.setGravity(Gravity.CENTER);

        binding.wvYear.isCenterLabel(false);
        //设置分割线的颜色
        binding.wvYear.setDividerColor(activity.getResources().getColor(R.color.transparent));
        binding.wvYear.setItemsVisibleCount(5);
        //设置选中项的颜色
        binding.wvYear.setTextColorCenter(activity.getResources().getColor(R.color.help_text_color));
        binding.wvYear.setLineSpacingMultiplier(3f);
        //不循环
        binding.wvYear.setCyclic(false);





        // This builds a new list and refills monthNumber with the same twelve labels, so index i
        // on this wheel still matches months.get(i).
        binding.wvMonth.setAdapter(new ArrayWheelAdapter(getMonthNumbersAsString()));
        binding.wvMonth.setLabel("");
        binding.wvMonth.setCurrentItem(monthCurrentItem);

        binding.wvMonth.setGravity(Gravity.CENTER);

        binding.wvMonth.isCenterLabel(false);
        //设置分割线的颜色
        binding.wvMonth.setDividerColor(activity.getResources().getColor(R.color.transparent));
        binding.wvMonth.setItemsVisibleCount(5);
        //设置选中项的颜色
        binding.wvMonth.setTextColorCenter(activity.getResources().getColor(R.color.help_text_color));
        binding.wvMonth.setLineSpacingMultiplier(3f);
        //不循环
        binding.wvMonth.setCyclic(false);


        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A wheel index goes to a label, then to a number: year index 24 gives "2024"
                // gives 2024, and month index 2 gives "3月" gives 3.
                int  onSelectYear = yearNumber.get(years.get(binding.wvYear.getCurrentItem())).intValue();
                int onSelectMonth = monthNumber.get(months.get(binding.wvMonth.getCurrentItem())).intValue();
                if(mListener!=null){
                    mListener.onTimeSelect(onSelectYear,onSelectMonth);
                }

                dismiss();
            }
        });
    }

/**
 * description: 获取当前月份的位置
 */
   private int getMonthCurrentItem(){
       // Counts entries in insertion order; for month 3 it matches on the third entry and returns
       // 2.
       int currentItem = 0;
       Set<Map.Entry<String, Integer>> entries = monthNumber.entrySet();
       for (Map.Entry<String, Integer> entry : entries){
          int monthKey =entry.getValue();
           if(monthKey == month){
              return  currentItem;
           }
          currentItem ++;
       }
       // A month outside 1 to 12, such as 0 or 13, falls back to position 0, the 1月 entry.
       return  0;
   }

    /**
     * description: 获取当前年份的位置
     */
    private int getYearCurrentItem(){
        int currentItem = 0;
        Set<Map.Entry<String, Integer>> entries = yearNumber.entrySet();
        for (Map.Entry<String, Integer> entry : entries){
            int yearKey =entry.getValue();
            if(yearKey == year){
                return  currentItem;
            }
            currentItem ++;
        }
        // A year outside 2000 to 2099 falls back to position 0, so 1999 opens on 2000.
        return  0;
    }



    /**
     * Replaces any earlier listener; only the latest one is called on submit.
     */
    public  void setTimeSelect(onItemSelectListener mListener){
        this.mListener = mListener;
    }


    /**
 * description: 获取年份的number
 */
    public List<String> getYearsAsStringList() {
        if(!yearNumber.isEmpty()){
           yearNumber.clear();
        }
        List<String> years = new ArrayList<>();
        // The range is fixed at one hundred years, so positions run from 0 for 2000 to 99 for
        // 2099.
        for (int i = 2000; i <= 2099; i++) {
            years.add(String.valueOf(i));
            yearNumber.put(String.valueOf(i),i);
        }
        return years;
    }

    public List<String> getMonthNumbersAsString() {
        if(!monthNumber.isEmpty()){
            monthNumber.clear();
        }
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // The label carries the 月 suffix, so lookups in monthNumber must use the full label,
            // not the bare number.
            months.add(i+"月");
            monthNumber.put(i+"月",i);
        }
        return months;
    }
}
