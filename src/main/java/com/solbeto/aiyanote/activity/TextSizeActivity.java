/*
 * Lets the user choose one of three text sizes, "default", "large" or "extralarge", and saves the
 * choice under KeyUtil.Text_Size through SPUtil. The chosen row is marked by putting the same
 * right-side drawable on it and clearing it from the other two rows. onCreate reads the stored
 * value to mark the current row. onClick, reached from the layout, saves the new value and then
 * finishes and restarts the remaining tracked activities.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.ActivityTextSizeLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class TextSizeActivity extends BaseActivity {
    /**
     * Data-binding handle to the three rows; it is set in onCreate before any click can use it.
     */
    private ActivityTextSizeLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text_size_layout);
        // Hands this activity to the layout as a binding variable, which lets the rows' clicks
        // reach the public onClick.
        binding.setTextSize(this);
        // A value accepted by Util.isLocal, or "default", marks the default row, and "large" marks
        // the large row. Any other value, "extralarge" included, falls through to the extra-large
        // row.
        if ((Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || SPUtil.getString(KeyUtil.Text_Size).equals("default"))) {
            binding.tvExtraLarge.setCompoundDrawables(null, null, null, null);
            binding.tvLarge.setCompoundDrawables(null, null, null, null);
            binding.tvDefault.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
        } else if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
            binding.tvExtraLarge.setCompoundDrawables(null, null, null, null);
            binding.tvLarge.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
            binding.tvDefault.setCompoundDrawables(null, null, null, null);
        } else {
            binding.tvExtraLarge.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
            binding.tvLarge.setCompoundDrawables(null, null, null, null);
            binding.tvDefault.setCompoundDrawables(null, null, null, null);
        }

    }


    /**
     * Static launcher, so callers need only an Activity to open this screen.
     */
    public static void gotoActivity(Activity context) {
        context.startActivity(new Intent(context, TextSizeActivity.class));
    }


    public void onClick(View view) {
        // Rapid repeat taps are rejected before any drawable or preference changes, so a restart
        // already under way is not started again.
        if (Util.isFastClick()) {
            ToastUtil.show("点击速度太快了，配置修改未完成，请稍后再试。");
            return;
        }
        switch (view.getId()) {
            case R.id.tvDefault:
                binding.tvExtraLarge.setCompoundDrawables(null, null, null, null);
                binding.tvLarge.setCompoundDrawables(null, null, null, null);
                binding.tvDefault.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                // The preference is written before onRefreshAllActivitys, so each restarted
                // activity reads the new size.
                SPUtil.putString(KeyUtil.Text_Size, "default");
                onRefreshAllActivitys();
                break;
            case R.id.tvLarge:
                binding.tvExtraLarge.setCompoundDrawables(null, null, null, null);
                binding.tvLarge.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                binding.tvDefault.setCompoundDrawables(null, null, null, null);
                SPUtil.putString(KeyUtil.Text_Size, "large");
                onRefreshAllActivitys();
                break;
            case R.id.tvExtraLarge:
                binding.tvExtraLarge.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                binding.tvLarge.setCompoundDrawables(null, null, null, null);
                binding.tvDefault.setCompoundDrawables(null, null, null, null);
                SPUtil.putString(KeyUtil.Text_Size, "extralarge");
                onRefreshAllActivitys();
                break;
        }
    }


    /**
     * 刷新所有Activity
     *
     */
    private void onRefreshAllActivitys() {
        // finishUnSomeActivity finishes every tracked activity except MainActivity,
        // AppSettingActivity and TextSizeActivity. The survivors are then copied into tmpList, so
        // the loop walks a snapshot rather than the manager's own list.
        List<Activity> tmpList = new ArrayList<Activity>();
        ActivityManagerUtil.getInstance().finishUnSomeActivity(
                new Class[]{MainActivity.class, AppSettingActivity.class, TextSizeActivity.class});
        List<Activity> list = ActivityManagerUtil.getInstance().getActivities();
        tmpList.addAll(list);
        for (int i = 0; i < tmpList.size(); i++) {
            Activity activity = tmpList.get(i);
            activity.finish();
            Intent intent = new Intent(context, activity.getClass());
            // Only the first restart carries FLAG_ACTIVITY_NEW_TASK.
            if (i == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // getLocalClassName is relative to the app package, so this string matches
            // TextSizeActivity instances. Only the instance equal to this.activity is restarted,
            // with a fade. Any other TextSizeActivity copy is finished without being relaunched.
            if (activity.getLocalClassName().equals("activity.TextSizeActivity")) {
                if (activity == this.activity) {
                    activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    context.startActivity(intent);
                } else {
                    activity.finish();
                }
            } else {
                // Surviving MainActivity or AppSettingActivity instances are relaunched in list
                // order.
                context.startActivity(intent);
            }
        }
    }
}
