/*
 * Lets the user arrange which modules appear in the bottom navigation and in what order, and set
 * how many are shown before overflow. The stored comma lists for enabled and disabled modules are
 * merged into one list, split by the header rows "已启用" and "未启用". Each row's position relative to
 * these headers decides its group. DragGroupedAdapter and ItemTouchHelper let the user drag rows
 * within this list. When the screen is destroyed, the list is split back into the two strings and
 * saved with the count, and a "ChangeModule" event is posted.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.DragGroupedAdapter;
import com.solbeto.aiyanote.adapter.DragItemTouchHelperCallback;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.databinding.ActivityFeatureManagementLayoutBinding;
import com.solbeto.aiyanote.dragitem.OnStartDragListener;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomFeatureNumberDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeatureManagementActivity extends BaseActivity {

    private ActivityFeatureManagementLayoutBinding binding;

    /**
     * The adapter receives this same list instance, and onDestroy reads it back. Whatever order
     * the list holds at exit is what gets saved.
     */
    private List<String> mData = new ArrayList<>();                            //顾名思义，数据
    private DragGroupedAdapter adapter;                                        //分组式Adapter
    private ItemTouchHelper mItemTouchHelper;                                    //Item触摸拖动辅助类
    private OnStartDragListener onStartDragListener;    //监听器

    /**
     * The number of modules shown before the rest move to "more". It is loaded in onCreate and
     * saved in onDestroy.
     */
    private int showNumber = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feature_management_layout);
        binding.setFeature(this);

        String show_module;
        // With no stored lists, all seven default modules start enabled.
        if(StringUtils.isNull(SPUtil.getString(KeyUtil.show_module)) && StringUtils.isNull(SPUtil.getString(KeyUtil.hide_module))){
            show_module = "普通,待办,日历,四象限,提醒,时间轴,我的";
        }else{
            show_module = SPUtil.getString(KeyUtil.show_module);
        }
        mData.add("已启用");
        if(!StringUtils.isNull(show_module)){
            String[] stringArrayExtra = show_module.split(",");
            List<String> stringList1 = Arrays.asList(stringArrayExtra);
            mData.addAll(stringList1);
        }
        mData.add("未启用");
        // When no disabled list is stored and "日历" is not enabled, "日历" and "四象限" are placed under
        // the disabled header. On first run the default enabled list already contains "日历", so the
        // disabled group starts empty.
        if(StringUtils.isNull(SPUtil.getString(KeyUtil.hide_module)) && !show_module.contains("日历")){
            String[] stringArrayExtra2 = "日历,四象限".split(",");
            List<String> stringList2 = Arrays.asList(stringArrayExtra2);
            mData.addAll(stringList2);
        }else if(!StringUtils.isNull(SPUtil.getString(KeyUtil.hide_module))){
            String[] stringArrayExtra2 = SPUtil.getString(KeyUtil.hide_module).split(",");
            List<String> stringList2 = Arrays.asList(stringArrayExtra2);
            mData.addAll(stringList2);
        }

        // A stored count below 2 is replaced with 5.
        showNumber = SPUtil.getInt(KeyUtil.max_module_show_count);
        if(SPUtil.getInt(KeyUtil.max_module_show_count) < 2){
            showNumber = 5;
        }

        // mItemTouchHelper is assigned further down, but this listener only reads it when a drag
        // starts, after setup is finished.
        onStartDragListener = new OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        };
        adapter = new DragGroupedAdapter(this, mData, onStartDragListener);
        binding.rvFeature.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvFeature.setAdapter(adapter);
        DragItemTouchHelperCallback callback = new DragItemTouchHelperCallback(adapter, new DragItemTouchHelperCallback.OnDragListener() {
            @Override
            public void onDragCompletionListener() {
                // Redraws the whole list after a drop so the rows display their new positions.
                adapter.notifyDataSetChanged();
            }
        });
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(binding.rvFeature);


        SpannableStringBuilder builder = new SpannableStringBuilder("底部导航");
        // Adds the hint in grey at 12dp after the title.
        builder.append(SpanUtils.toAbsoluteSizeAndColorSpanAll("（超过最大数量会显示在展开更多中）", Util.dp2px(activity, 12), Color.parseColor("#999999")));
        binding.tvText.setText(builder);
        binding.tvShowNum.setText(showNumber+"");
    }

    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeatureManagementActivity.class));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clBottom: {
                // The dialog opens on the current count; the user's pick updates the field and the
                // label, and is persisted only in onDestroy.
                CustomFeatureNumberDialog customFeatureNumberDialog = new CustomFeatureNumberDialog(activity, 4, showNumber, new CustomFeatureNumberDialog.CallBack() {
                    @Override
                    public void onCurrentItem(int currentItem) {
                        showNumber = currentItem;
                        binding.tvShowNum.setText(showNumber+"");
                    }
                });
                customFeatureNumberDialog.show();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Walks the list: a header row switches the group, and any row containing "启用" is skipped,
        // so neither header is saved. For example, [已启用, 普通, 待办, 未启用, 日历] gives the enabled list
        // "普通,待办" and the disabled list "日历".
        StringBuilder showBuilder = new StringBuilder();
        StringBuilder hideBuilder = new StringBuilder();
        boolean isShow = false;
        for(int i = 0; i< mData.size(); i++){
            if(mData.get(i).equals("已启用")){
                isShow = true;
            }else if(mData.get(i).equals("未启用")){
                isShow = false;
            }
            if(!mData.get(i).contains("启用")){
                if(isShow == true){
                    if(showBuilder.length()>0){
                        showBuilder.append(",");
                    }
                    showBuilder.append(mData.get(i));
                }else{
                    if(hideBuilder.length()>0){
                        hideBuilder.append(",");
                    }
                    hideBuilder.append(mData.get(i));
                }
            }
        }
        // An empty group is saved as an empty string.
        SPUtil.putString(KeyUtil.show_module,showBuilder.toString());
        SPUtil.putString(KeyUtil.hide_module,hideBuilder.toString());
        SPUtil.putInt(KeyUtil.max_module_show_count,showNumber);
        // Tells subscribers that the module layout may have changed.
        Event event = new Event();
        event.setWhat("ChangeModule");
        EventBus.getDefault().post(event);
    }
}
