/*
 * Lists deleted notes read from RecycleNoteUntils in a vertical RecyclerView. It supports
 * permanently deleting either all entries after a confirmation dialog, or only the entries
 * selected in the adapter's long-press mode. A broadcast carrying CHANGE_LIST lets other screens
 * ask this one to reload from the store. The receiver is registered in onCreate and unregistered
 * in onDestroy, so refreshes arrive only while this screen exists.
 */
package com.solbeto.aiyanote.activity.recycle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.adapter.RecycleBinAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;

import java.util.List;

public class RecycleBinActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action string shared by sendChanglistBroadcast and the receiver's filter; both must use the
     * same value for a refresh to arrive.
     */
    public static String CHANGE_LIST = "RecycleBinActivity_CHANGE_LIST";
    private ImageView ivBack;
    private TextView ivClear;
    private RecyclerView rlContent;
    private RecycleBinAdapter adapter;
    /**
     * The same list object is handed to the adapter at creation, and SyncDate refills this
     * instance in place instead of replacing it.
     */
    private List<RecycleNoteBean> list;
    private LinearLayout llBottmlayout;
    private TextView tvDelete, tvCancl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);
        initView();
        registerReceiver();

    }

    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        rlContent = findViewById(R.id.rlContent);
        llBottmlayout = findViewById(R.id.llBottmlayout);
        tvDelete = findViewById(R.id.tvDelete);
        tvCancl = findViewById(R.id.tvCancl);
        // 初始化数据源
        list = RecycleNoteUntils.getInstance().selectAll();
        adapter = new RecycleBinAdapter(activity, list);
        rlContent.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The adapter is not yet set on first setup, so the 10dp spacing, converted to pixels for
        // this screen's density, is added only once.
        if (rlContent.getAdapter() == null) {
            int space = Util.dp2px(activity, 10);
            rlContent.addItemDecoration(new SpaceItemDecoration(space));
        }
        adapter.setHasStableIds(false);
        rlContent.setAdapter(adapter);
        // Entering long-press mode reveals the bottom bar with delete and cancel; tvCancl hides it
        // again and leaves that mode.
        adapter.setOnSelectLongOnClick(new RecycleBinAdapter.onSelectLongInterface() {
            @Override
            public void onSelectLongOnClick() {
                llBottmlayout.setVisibility(View.VISIBLE);
            }
        });
        ivClear = findViewById(R.id.ivClear);
        ivClear.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancl.setOnClickListener(this);
    }

    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, RecycleBinActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Listens only for CHANGE_LIST; this registration must be matched by the unregisterReceiver
     * call in onDestroy.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CHANGE_LIST);
        Util.registerReceiver(activity, receiver, filter);
    }

    /**
     * 同步数据
     */
    private void SyncDate() {
        // Reloads every row from the store into the shared list and triggers a full adapter
        // refresh. The emptiness check only skips clearing a list that is already empty.
        if (!list.isEmpty()) {
            list.clear();
        }
        List<RecycleNoteBean> dateList = RecycleNoteUntils.getInstance().selectAll();
        list.addAll(dateList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 发送广播，通知回收站刷新列表
     */
    public static void sendChanglistBroadcast(Activity activity) {
        Intent intent = new Intent(CHANGE_LIST);
        activity.sendBroadcast(intent);
    }


    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the CHANGE_LIST action causes a reload.
            if (intent.getAction().equals(CHANGE_LIST)) {
                SyncDate();
            }
        }
    };

    public void showDialog() {
        final CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("清空回收站");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定要永久性的删除这些数据吗？");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes everything from the store first. The on-screen list is then cleared and
                // refreshed only if it still holds rows.
                RecycleNoteUntils.getInstance().deleteAll();
                if (!adapter.getDataList().isEmpty()) {
                    adapter.getDataList().clear();
                    adapter.notifyDataSetChanged();
                }
                if (mdialog != null) {
                    if (mdialog.isShowing())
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
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        Window dialogWindow = mdialog.getWindow();
        // Centres the dialog and sizes it to its content before it is shown.
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        mdialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerReceiver from onCreate so the receiver does not outlive the screen.
        activity.unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClear:
                showDialog();
                break;
            case R.id.tvCancl:
                if (adapter != null) {
                    adapter.setLongMode(false);
                    llBottmlayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tvDelete:
                DialogUtil.showCommDialog(activity, "删除", "是否永久删除回收站中所选中项?",
                        new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                if (adapter != null) {
                                    // Removes the adapter's selected entries from the store, then
                                    // reloads the whole list so the screen matches what remains
                                    // stored.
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
