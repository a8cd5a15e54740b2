/*
 * Shows the notes held in RecycleNoteUntils in a vertical RecyclerView and lets the user delete
 * chosen ones or empty the whole bin. The list field is handed to the adapter once; SyncDate then
 * clears and refills that same list object from the store and notifies the adapter. A broadcast
 * with the CHANGE_LIST action triggers SyncDate; the receiver is registered in onCreate and
 * unregistered in onDestroy. A long press in the adapter shows the bottom bar, whose buttons
 * either delete the chosen items or leave long mode.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.RecycleBinAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.greendao.RecycleNoteUntils;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ConstomDialog;

import java.util.List;

/**
 *  描述：回收站
 */

public class RecycleBinActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;

    private RecyclerView rlContent;

    private RecycleBinAdapter adapter;
    private LinearLayout llBottmlayout;
    private TextView tvDelete, tvCancl;


    private TextView ivClear;

    /**
     * Action string for the reload broadcast, shared by the sending helper and the receiver's
     * filter.
     */
    public static String CHANGE_LIST = "RecycleBinActivity_CHANGE_LIST";

    private List<RecycleNoteBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);
        initView();
        // Registered only after initView, because SyncDate needs list and adapter to be set.
        registerReceiver();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        rlContent = (RecyclerView) findViewById(R.id.rlContent);
        llBottmlayout = (LinearLayout) findViewById(R.id.llBottmlayout);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvCancl = (TextView) findViewById(R.id.tvCancl);
        // 列表
        list = RecycleNoteUntils.getInstance().selectAll();

        adapter = new RecycleBinAdapter(activity, list);

        rlContent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Adds the 10dp item spacing only while no adapter is attached yet.
        if (rlContent.getAdapter() == null) {
            int paddingMargin = Util.dp2px(activity, 10);
            SpaceItemDecoration ItemDecoration = new SpaceItemDecoration(paddingMargin);
            rlContent.addItemDecoration(ItemDecoration);
        }
        adapter.setHasStableIds(false);
        rlContent.setAdapter(adapter);

        // The adapter calls this on long press; the bar is hidden again by tvCancl.
        adapter.setOnSelectLongOnClick(new RecycleBinAdapter.onSelectLongInterface() {
            @Override
            public void onSelectLongOnClick() {
                llBottmlayout.setVisibility(View.VISIBLE);
            }
        });

        ivClear = (TextView) findViewById(R.id.ivClear);
        ivClear.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancl.setOnClickListener(this);
    }

    public static void gotoActivity(Activity mactivity) {
        Intent intent = new Intent(mactivity, RecycleBinActivity.class);
        mactivity.startActivity(intent);
    }

    /**
     * 注册广播接收器
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CHANGE_LIST);
        // Must be paired with the unregisterReceiver call in onDestroy.
        activity.registerReceiver(receiver, filter);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CHANGE_LIST)) {
                SyncDate();
            }
        }
    };


    /**
     * Reloads every recycled note from the store into the list the adapter was built with, then
     * redraws all rows.
     */
    private void SyncDate() {
        if (list.size() > 0) {
            list.clear();
        }
        List<RecycleNoteBean> bean = RecycleNoteUntils.getInstance().selectAll();
        list.addAll(bean);
        adapter.notifyDataSetChanged();
    }

    /**
     * 发送更新回收站列表的广播
     */
    public static void sendChanglistBroadcast(Activity context) {
        context.sendBroadcast(new Intent(CHANGE_LIST));
    }


    public void showDialog() {
        final ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleTv("清空回收站");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定要永久性的删除这些数据吗？");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes everything from the store first, then empties the adapter's in-memory
                // list instead of reloading it.
                RecycleNoteUntils.getInstance().deleteAll();
                if (adapter.getDataList().size() > 0) {
                    adapter.getDataList().clear();
                    adapter.notifyDataSetChanged();
                }
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });

        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });


        // The attributes are read here and written back unchanged after the gravity and size are
        // set.
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        /**
         *这些属性 可以在 Dialog 的 window 属性中找到
         */
        mdialog.getWindow().setGravity(Gravity.CENTER); //可设置dialog的位置
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        activity.unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                showDialog();
                break;
            // Leaves long mode and hides the bottom bar; the adapter's null check guards the call.
            case R.id.tvCancl:
                if (adapter != null) {
                    adapter.setLongMode(false);
                    llBottmlayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tvDelete:
                DialogUtil.showCommDialog(activity, "删除", "是否永久删除回收站中所选中项?", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        if (adapter != null) {
                            // Deletes the chosen items in one greenDAO transaction, then reloads
                            // the list from the store so the removed rows disappear.
                            RecycleNoteUntils.getInstance().deleteInTx(adapter.getChoseDatas());
                            SyncDate();
                        }

                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
        }

    }
}
