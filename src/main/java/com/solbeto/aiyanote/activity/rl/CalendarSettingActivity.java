/*
 * Shows the calendar settings screen: a switch for whether completed items are shown, and a row
 * that sums up which weekdays are shown. The weekday list is loaded into calendarShowWeekDays on
 * creation, edited through a dialog at the bottom of the screen, and its joined labels are redrawn
 * after each change. Both settings are written through SPUtil and then announced with an EventBus
 * Event whose what is "RlSettingChange", so other screens learn of the change without being called
 * directly.
 */
package com.solbeto.aiyanote.activity.rl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.databinding.ActivityCalendarSettingLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.view.CalendarWeekShowDialog;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarSettingActivity extends BaseActivity {
    private ActivityCalendarSettingLayoutBinding binding;
    /**
     * Working copy of the weekday choices. It is filled from CalendarUtil in onCreate, handed to
     * the dialog, and replaced with the dialog's result.
     */
    private List<CalendarShowWeekDay> calendarShowWeekDays=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(activity.getResources().getColor(R.color.lxr_content));
        binding= DataBindingUtil.setContentView(this,R.layout.activity_calendar_setting_layout);
        binding.setCalendarSetting(this);
        // Cleared before the refill so the list holds exactly one copy of CalendarUtil's entries.
        if(!calendarShowWeekDays.isEmpty()){
            calendarShowWeekDays.clear();
        }
        calendarShowWeekDays.addAll(CalendarUtil.getCalendarShowWeekDays());
        getWeekShow(calendarShowWeekDays);
        // Animation is off while the saved state is applied, and a missing preference counts as
        // true. The listener is attached only afterwards, so restoring the value neither rewrites
        // the preference nor posts an event.
        binding.sbShowCompleted.setEnableEffect(false);
        binding.sbShowCompleted.setChecked(SPUtil.getBoolean(KeyUtil.rl_show_completed_param,true));
        binding.sbShowCompleted.setEnableEffect(true);
        binding.sbShowCompleted.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.rl_show_completed_param,isChecked);
                Event event=new Event();
                event.setWhat("RlSettingChange");
                EventBus.getDefault().post(event);
            }
        });
    }
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, CalendarSettingActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Joins the content of every entry whose isShow is true, in list order, with "、" between them;
     * a separator is added only when text already exists. For entries A, B, C with B hidden the
     * label becomes "A、C"; with none shown it is empty.
     */
    private void getWeekShow(List<CalendarShowWeekDay> calendarShowWeekDays){
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<calendarShowWeekDays.size();i++){
             if(calendarShowWeekDays.get(i).isShow()){
                 if(stringBuilder.length()>0){
                     stringBuilder.append("、");
                 }
                 stringBuilder.append(calendarShowWeekDays.get(i).getContent());
             }
        }
        binding.tvShowWeeks.setText(stringBuilder);
    }
    public void onClick(View view){
           switch (view.getId()){
               case R.id.tvShowWeeksLayout:
                   // The dialog opens from the current choices.
                   CalendarWeekShowDialog calendarWeekShowDialog=new CalendarWeekShowDialog(activity,calendarShowWeekDays);
                   calendarWeekShowDialog.setWeekSelect(new CalendarWeekShowDialog.onItemSelectListener() {
                       @Override
                       public void onWeekSelect(List<CalendarShowWeekDay> weekDaystList) {
                           if(!calendarShowWeekDays.isEmpty()){
                               calendarShowWeekDays.clear();
                           }
                           // Keeps the activity's copy in step, so the next dialog opens with
                           // these choices.
                           calendarShowWeekDays.addAll(weekDaystList);
                           getWeekShow(weekDaystList);
                           // The full list, hidden entries included, is saved as JSON under
                           // rl_show_week before the change event is posted.
                           SPUtil.putString(KeyUtil.rl_show_week, JSONObject.toJSONString(weekDaystList));
                           Event event=new Event();
                           event.setWhat("RlSettingChange");
                           EventBus.getDefault().post(event);
                       }
                   });
                   // The params object is read first and written back after gravity and size are
                   // set. The dialog sits at the bottom, as wide as the window and as tall as its
                   // content.
                   WindowManager.LayoutParams layoutParams=calendarWeekShowDialog.getWindow().getAttributes();
                   calendarWeekShowDialog.getWindow().setGravity(Gravity.BOTTOM);
                   calendarWeekShowDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                   calendarWeekShowDialog.getWindow().setAttributes(layoutParams);
                   calendarWeekShowDialog.show();
                   break;
           }
    }
}
