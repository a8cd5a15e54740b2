/*
 * Shows a switch for whether completed items are shown, stores its value under
 * sxx_show_completed_param, and posts an Event with what "SxxSettingChange" whenever the user
 * changes it.
 */
package com.solbeto.aiyanote.activity.sxx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.databinding.ActivitySxxSettingLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SxxSettingActivity extends BaseActivity {
    private ActivitySxxSettingLayoutBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(activity.getResources().getColor(R.color.lxr_title));
        binding= DataBindingUtil.setContentView(this,R.layout.activity_sxx_setting_layout);

        // Animation is off while the saved value is applied, and a missing value counts as true.
        // The listener is attached afterwards, so this restore neither writes the preference nor
        // posts the event.
        binding.sbShowCompleted.setEnableEffect(false);
        binding.sbShowCompleted.setChecked(SPUtil.getBoolean(KeyUtil.sxx_show_completed_param,true));
        binding.sbShowCompleted.setEnableEffect(true);
        binding.sbShowCompleted.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The new value is saved before the event is posted.
                SPUtil.putBoolean(KeyUtil.sxx_show_completed_param,isChecked);
                Event event=new Event();
                event.setWhat("SxxSettingChange");
                EventBus.getDefault().post(event);
            }
        });
    }
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, SxxSettingActivity.class);
        activity.startActivity(intent);
    }
}
