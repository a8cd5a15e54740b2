package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.tu.loadingdialog.LoadingDailog;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.RemindDetailedAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.fragment.RemindFragment;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.OperatingRecordUntils;
import com.solbeto.aiyanote.greendao.RecycleNoteUntils;
import com.solbeto.aiyanote.greendao.RemindChildUntils;
import com.solbeto.aiyanote.greendao.RemindUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.BitmapUtils;
import com.solbeto.aiyanote.untils.ClipboardUtil;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.DownGoodsImage;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.SetNonTeamUtil;
import com.solbeto.aiyanote.untils.ShareNoteUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SyncImageNoteUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ConstomDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick method serves the back, title, skin, menu, add and batch buttons; it first checks
 * that no refresh or upload is running for this note before dispatching on the view id.
 */
public class RemindDetailedActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout titleLayout;
    private RelativeLayout content_layout;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView tvSkin;
    private ImageView tvMenu;
    private RecyclerView recyclerview;
    private TextView none;
    private PopupWindow popupWindow;
    private RemindDetailedAdapter adapter;
    private ImageView add;
    /**
     * The same List instance is handed to the adapter in assignViews, and SyncData and syncTeam
     * clear and refill it in place, so a notifyDataSetChanged afterwards is enough for the adapter
     * to see the new rows.
     */
    private List<RemindChildBean> list;
    /**
     * Theme currently applied to the screen; getBundle sets it from the launch extras (falling
     * back to theme1) and setBackgroundColore replaces it each time a theme is applied.
     */
    private ThemeBean Background;
    /**
     * Static, so its value is shared by every instance of this activity; it is reassigned whenever
     * the server gives the note a new id (CHANGE_DATE broadcast, GetTeam success, set-non-team
     * success).
     */
    public static String Note_id;
    private RemindBean bean;
    /**
     * JSON snapshot of the note taken in assignViews; DeleteMiddle compares it with the current
     * row to decide whether the note was left untouched.
     */
    private String oldBean;
    /**
     * Read from the launch extras; while true, assignViews and pull-to-refresh skip the server
     * pull, and SyncData sets it back to false as soon as the note has at least one block.
     */
    private boolean Middle;
    private boolean isDialog;
    /**
     * Title-bar views whose text colour or tint setBackgroundColore changes; assignViews adds the
     * back, title, skin and menu views.
     */
    private List<Object> objectViews;
    /**
     * Blocks picked in batch mode; the adapter's selection callback replaces the whole content
     * each time, and the Topping and Delete buttons refuse to act while it is empty.
     */
    private List<RemindChildBean> ChoseList = new ArrayList<>();
    /**
     * Shared progress counter for the recursive DeleteHttp and setTopHttp chains; it doubles as
     * the index of the next block and is reset to 0 when a chain reaches the end, so one batch
     * must finish before another starts.
     */
    private int SucceeNum = 0;
    private LinearLayout MroeChoseLayout;
    private TextView Topping, Delete;
    private TextView tvCancl;
    private RefreshLayout refreshLayout;
    /**
     * Set from the launch extras by gotoFastCreateActivity; while true, assignViews pulls from the
     * server only if the note already has a server id.
     */
    private boolean fastCreate = false;
    /**
     * When true, assignViews opens the editor at once, and the first rename afterwards consumes
     * the flag instead of changing update_at.
     */
    private boolean ChangeTitle = false;
    /**
     * Copied from Middle in getBundle; DeleteMiddle clears it and calls StringUtils.setTitleString
     * once when the note is kept.
     */
    private boolean TitleAuto = false;
    /**
     * True while GetTeam waits for the server; onClick refuses every button, including back,
     * during that time.
     */
    private boolean isRefresh = false;

    /**
     * Built without an explicit Looper, so messages run on the looper of the thread that created
     * the activity, the main thread; callbacks from GetTeam and downImage post message 1 here so
     * the list and views are changed there.
     */
    Handler syncTeam = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                if (adapter != null) {
                    // Copy taken before the clear so DataComparisonRemindChunk can be given both
                    // the old and the reloaded blocks.
                    List<RemindChildBean> oldList = new ArrayList<>(list);
                    List<RemindChildBean> allList = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(allList);
                    adapter.notifyDataSetChanged();
                    // An empty note hides the RecyclerView and shows the empty-state view instead;
                    // the same toggle appears in assignViews and SyncData.
                    if (list.size() == 0) {
                        recyclerview.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                    }
                    DataComparisonUtil.DataComparisonRemindChunk(oldList, list, bean);
                }
                // Ends the pull-to-refresh spinner with success once the reload is done; it is
                // only touched when a refresh is actually showing.
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(true);
                    }
                }
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for this
            // plain Handler.
            return false;
        }
    });

    /**
     * Broadcast action sent by sendDeleteNoteBroadcast when the server pull finds that the note no
     * longer exists locally.
     */
    public static String DELETE_NOTE = "REMINDDETAILEDACTIVITY_DELETE_NOTE";

    /**
     * Id received with the LAODIMG_NOTE broadcast; cleared when the note's id changes.
     */
    public static String LoadNoteId = "";
    /**
     * Listens for the three actions registered in registerReceiver: team deleted, note id changed,
     * and note being loaded.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //班组被删除了
            if (action.equals(RemindFragment.DELETE_TEAM)) {
                // Only closes this screen when the deleted id matches the note shown; the extra
                // must be present, as equals is called on it directly.
                if (intent.getStringExtra("delete").equals(Note_id)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            //班组id发生了改变
            if (action.equals(RemindFragment.CHANGE_DATE)) {
                String id = intent.getStringExtra("id");
                String oldId = intent.getStringExtra("oldid");

                // Both the new and the old id are removed from the loading set, so onClick stops
                // treating the note as busy under either id.
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(oldId);

                LogUtil.i("收到参数===========执行完成=======" + id + "=========老id=====" + oldId + "=============原本的id=====" + Note_id);

                // Acts only when the old id is not local and is the id on screen: the screen
                // switches to the new id, reloads the note, moves every operating record stored
                // under the old id to the new server id, then reloads the blocks.
                if (!Util.isLocal(oldId) && oldId.equals(Note_id)) {
                    Note_id = id;
                    bean = RemindUntils.getInstance().selectNoteId(Note_id);
                    LoadNoteId = "";
                    List<OperatingRecordBean> ListLocal = OperatingRecordUntils.getInstance().selectLocalId(oldId);
                    // This loop variable hides the bean field only inside the loop; the field
                    // keeps the note just reloaded above.
                    for (OperatingRecordBean bean : ListLocal) {
                        bean.setServer_id(id);
                        OperatingRecordUntils.getInstance().insertServer(bean);
                    }
                    SyncData();
                }
            }

            // Marks the given note as loading, which makes onClick reject actions on it until the
            // id is removed again.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                LoadNoteId = intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }
        }
    };

    /**
     * Binds the views, loads the note, and ends the screen if the note row is gone; otherwise it
     * decides whether to pull from the server, builds the adapter over `list`, wires the adapter
     * callbacks and applies the theme. It must run after getBundle, which sets Note_id, Middle,
     * fastCreate and ChangeTitle.
     */
    private void assignViews() {
        titleLayout = findViewById(R.id.title_layout);
        content_layout = findViewById(R.id.content_layout);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvSkin = findViewById(R.id.tvSkin);
        tvMenu = findViewById(R.id.tvMenu);
        recyclerview = findViewById(R.id.recyclerview);
        none = findViewById(R.id.none);
        add = findViewById(R.id.add);
        MroeChoseLayout = findViewById(R.id.more_chose_layout);
        Topping = findViewById(R.id.Topping);
        Delete = findViewById(R.id.Delete);
        tvCancl = findViewById(R.id.tvCancl);
        refreshLayout = findViewById(R.id.refreshLayout);
        ExportScrollView = findViewById(R.id.Export);

        // Only pull-to-refresh is used; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);

        add.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
        tvSkin.setOnClickListener(this);
        Topping.setOnClickListener(this);
        Delete.setOnClickListener(this);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(ivBack);
        objectViews.add(tvTitle);
        objectViews.add(tvSkin);
        objectViews.add(tvMenu);
        // Returns null when the note was deleted, in which case nothing below runs and the adapter
        // is not created here.
        this.bean = RemindUntils.getInstance().selectNoteId(Note_id);
        //判断当前笔记是不是删除了
        if (this.bean == null) {
            finish();
            return;
        }
        tvTitle.setText(bean.getTitle());
        oldBean = JSONObject.toJSONString(this.bean);
        // The server pull needs a VIP user, a connection and Middle false; a fast-created note is
        // pulled only once it has a server id. Example: fastCreate true with a local server id
        // gives no pull, while fastCreate false always pulls.
        if (Util.isVip() && NetUtil.isNetConnected(activity)) {
            //非快速创建，或快速创建且已有服务器id时，从服务器请求最新的数据
            if (!Middle) {
                if (!fastCreate) {
                    GetTeam(bean.getNote_id());
                } else {
                    if (!Util.isLocal(bean.getServer_id())) {
                        GetTeam(bean.getNote_id());
                    }
                }
            }
        }

        // A manual refresh repeats the pull under the same VIP, network and Middle checks; when
        // the pull is skipped the spinner is closed at once so it does not spin forever.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isVip() && NetUtil.isNetConnected(activity)) {
                    //非中间件
                    if (!Middle) {
                        GetTeam(bean.getNote_id());
                    } else {
                        refreshlayout.finishRefresh();
                    }
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });

        list = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
        LogUtil.i("二级界面=====" + list.size());
        // Theme is derived from the note itself here, not from the Background extra;
        // setBackgroundColore below applies it.
        ThemeBean theme = ThemeUntil.getTheme(activity, bean);
        adapter = new RemindDetailedAdapter(activity, list, theme);

        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        recyclerview.setAdapter(adapter);

        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }

        // Delete and operation callbacks from a row both reload the whole list from the database
        // through SyncData.
        adapter.InterfaceDelete(new RemindDetailedAdapter.InterfaceDelete() {
            @Override
            public void onDeleteOnclik() {
                SyncData();
            }
        });
        adapter.InterfaceOperation(new RemindDetailedAdapter.InterfaceOperation() {
            @Override
            public void onOperationOnclik() {
                SyncData();
            }
        });

        // Switches the layout into batch mode: bottom action bar shown, add button hidden, refresh
        // disabled.
        adapter.interfaceBath(new RemindDetailedAdapter.interfaceBath() {
            @Override
            public void onBathOnclik() {
                setBathMode();
            }
        });
        // Keeps ChoseList in step with the adapter's selection and picks the Topping label: if any
        // selected block is unpinned ("off") the button pins, otherwise it unpins. Example: one
        // pinned and one unpinned block selected gives ShowTop true, so the label reads pin, and
        // onClick sends "on".
        adapter.interfaceBathChoseBean(new RemindDetailedAdapter.interfaceBathChoseBean() {
            @Override
            public void onBathChoseOnclik(List<RemindChildBean> list) {
                if (ChoseList.size() > 0) {
                    ChoseList.clear();
                }
                ChoseList.addAll(list);

                boolean ShowTop = false;
                //判断是否有没置顶的 选择置顶，否则 选择取消置顶
                for (RemindChildBean bean : list) {
                    if (bean.getTop().equals("off")) {
                        ShowTop = true;
                        break;
                    }
                }

                Topping.setText(ShowTop ? "置顶" : "取消置顶");
                // setCompoundDrawables draws nothing without bounds, which is why the bounds are
                // set from the drawable's minimum size first.
                Drawable drawable = activity.getResources().getDrawable(ShowTop ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Topping.setCompoundDrawables(null, drawable, null, null);
            }
        });
        tvCancl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitMoreChose();
            }
        });
        setBackgroundColore(theme);
        //判断是否需要修改标题
        if (ChangeTitle) {
            if (Util.isLocal(bean.getTeam_id()) || Util.isLocal(bean.getTeam_role())) {
                EditRemindActivity.gotoActivity(activity, Note_id, Middle ? 0 : 1, true);
            } else {
                if (!bean.getTeam_role().equals("team_creater")) {
                    EditRemindActivity.gotoActivity(activity, Note_id, Middle ? 0 : 1, true);
                }
            }
        }
    }

    /**
     * Confirmation for batch delete; setCancelable(false) keeps it open on back, and confirming
     * starts DeleteHttp at index 0 on the given list.
     */
    public void showDialog(List<RemindChildBean> list) {
        ConstomDialog mdialog = new ConstomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteHttp(0, list);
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
        // Centres the dialog and sizes it to its content before showing.
        WindowManager.LayoutParams m = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(m);
        mdialog.show();
    }

    /**
     * Deletes the blocks of `list` one at a time by recursion: each block is first copied into the
     * recycle bin, then removed from or marked deleted in the child table. The caller must pass a
     * non-empty list, since index i is read at once. When SucceeNum reaches the list size it is
     * reset, batch mode ends and the list is reloaded. Example: three blocks run at indices 0, 1
     * and 2, and after the third SucceeNum is 3, equal to the size, so the chain stops.
     */
    private void DeleteHttp(int i, List<RemindChildBean> list) {
        //加入回收站，再从数据库删除或标记为已删除
        RemindChildBean bean = list.get(i);
        LogUtil.i("删除的待办=====" + bean);
        if (Util.isVip()) {
            //本地
            if (Util.isLocal(bean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                RemindChildUntils.getInstance().delete(bean);
                //到达结尾
                SucceeNum++;
                if (SucceeNum == list.size()) {
                    SucceeNum = 0;
                    exitMoreChose();
                    SyncData();
                } else {
                    DeleteHttp(SucceeNum, list);
                }
            } else {
                // A block that already has a server id is deleted with a DELETE on its chunk id;
                // the row is removed only after the server confirms.
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindBlockDelete(bean.getChunk_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                        RemindChildUntils.getInstance().delete(bean);
                        //到达结尾
                        SucceeNum++;
                        if (SucceeNum == list.size()) {
                            SucceeNum = 0;
                            exitMoreChose();
                            SyncData();
                        } else {
                            DeleteHttp(SucceeNum, list);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                        bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        RemindChildUntils.getInstance().insert(bean);
                        //到达结尾
                        SucceeNum++;
                        if (SucceeNum == list.size()) {
                            SucceeNum = 0;
                            exitMoreChose();
                            SyncData();
                        } else {
                            DeleteHttp(SucceeNum, list);
                        }
                    }
                });
            }
        } else {
            //非vip：本地的直接删除，已上传的标记删除时间
            if (Util.isLocal(bean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                RemindChildUntils.getInstance().delete(bean);
            } else {
                RecycleNoteUntils.getInstance().insertRemindBlock(bean);
                bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                RemindChildUntils.getInstance().insert(bean);
            }
            //到达结尾
            SucceeNum++;
            if (SucceeNum == list.size()) {
                SucceeNum = 0;
                exitMoreChose();
                SyncData();
            } else {
                DeleteHttp(SucceeNum, list);
            }

        }
    }

    /**
     * Pins or unpins the blocks of `list` one after another, with `on` being "on" or "off",
     * advancing through SucceeNum like DeleteHttp. Without VIP the change is written locally with
     * top_at set to now for "on" and 0 for "off"; with VIP a PUT is sent per block.
     */
    private void setTopHttp(int i, List<RemindChildBean> list, String on) {
        RemindChildBean bean = list.get(i);
        if (!Util.isVip()) {
            bean.setTop(on);
            bean.setTop_at(on.equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            RemindChildUntils.getInstance().update(bean);

            //到达结尾
            SucceeNum++;
            if (SucceeNum == list.size()) {
                SucceeNum = 0;
                exitMoreChose();
                SyncData();
            } else {
                setTopHttp(SucceeNum, list, on);
            }
        } else {
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindBlockToping(bean.getChunk_id(), on), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    // The server's update_at and top_at are stored on the block; top_at is kept
                    // only when pinning, 0 otherwise.
                    JSONObject object = JSONObject.parseObject(json);
                    long update_at = object.getLong("update_at");
                    long top_at = object.getLong("top_at");
                    bean.setTop(on);
                    bean.setUpdate_at(update_at);
                    bean.setTop_at(on.equals("on") ? top_at : 0);

                    RemindChildUntils.getInstance().update(bean);

                    //到达结尾
                    SucceeNum++;
                    if (SucceeNum == list.size()) {
                        SucceeNum = 0;
                        exitMoreChose();
                        SyncData();
                    } else {
                        setTopHttp(SucceeNum, list, on);
                    }
                }

                @Override
                public void onFailed(String error) {
                    // On failure the pin state is still changed locally and "top" is appended to
                    // the status list stored in StandbyString2, with top_at taken from the device
                    // clock.
                    bean.setTop(on);
                    List<String> StatusList = ConversionBean.StatusConversion(bean.getStandbyString2());
                    StatusList.add("top");
                    bean.setStandbyString2(JSONObject.toJSONString(StatusList));

                    bean.setTop_at(on.equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                    RemindChildUntils.getInstance().update(bean);
                    //到达结尾
                    SucceeNum++;
                    if (SucceeNum == list.size()) {
                        SucceeNum = 0;
                        exitMoreChose();
                        SyncData();
                    } else {
                        setTopHttp(SucceeNum, list, on);
                    }
                }
            });
        }
    }


    /**
     * 皮肤修改
     *
     * @param value
     */
    public void setBackgroundColore(ThemeBean value) {
        Log.i("color", "颜色====skincolor" + value);
        ThemeBean theme = ThemeUntil.getTheme(context, value);

        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            content_layout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            for (Object object : objectViews) {
                if (object instanceof TextView) {
                    ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (object instanceof ImageView) {
                    ((ImageView) object).setColorFilter(null);
                }
            }
        } else {
            //判断是否是自定义皮肤
            if (!Util.isLocal(value.getCustom_theme()) && value.getCustom_theme().equals("on")) {
                for (Object object : objectViews) {
                    // An unset custom style counts as light text: only the exact style "black"
                    // gives black text and tint.
                    if (Util.isLocal(value.getCustom_style()) || !value.getCustom_style().equals("black")) {
                        if (object instanceof TextView) {
                            ((TextView) object).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (object instanceof ImageView) {
                            ((ImageView) object).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    } else {
                        if (object instanceof TextView) {
                            ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (object instanceof ImageView) {
                            ((ImageView) object).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    }
                }
            } else {
                for (Object object : objectViews) {
                    if (object instanceof TextView) {
                        ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (object instanceof ImageView) {
                        ((ImageView) object).setColorFilter(null);
                    }
                }
            }
            titleLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));
            content_layout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
            // Status bar colour and icon style can only be set from API 21 on; night mode leaves
            // the status bar as it is.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, theme)));
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, theme));
            }
        }

        adapter.setColor(value);
        Drawable drawable;
        drawable = activity.getResources().getDrawable(ThemeUntil.getDrawResource(theme.getNull_data_icon(), activity));
        // theme8 at night uses the fixed add icon and a white-tinted empty-state icon so they show
        // on the dark background.
        if (theme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            add.setBackgroundResource(R.mipmap.add_icon);
            drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
        } else {
            add.setBackgroundResource(ThemeUntil.getDrawResource(theme.getAdd_icon(), activity));
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        none.setCompoundDrawables(null, drawable, null, null);

        this.Background = value;

        // Recomputes the lock or team icon beside the title with the theme just applied.
        setTitleLeftdw(value);
    }

    /**
     * Popup menu for a team note. The layout is inflated without a parent, the window is dimmed to
     * 0.7 while it shows, and it is placed at the window's top-right corner, 20 px from the right
     * edge. A team member sees fewer items: copy code, change code and set-non-team are hidden,
     * and the member and exit labels change.
     */
    public void ShowTeamMenu(View view) {
        //加载要在popupWindow中显示的布局文件
        int[] location = new int[2];
        view.measure(0, 0);
        view.getLocationOnScreen(location);
        View contentView = getLayoutInflater().inflate(R.layout.editordinary_right_team_menu_layout, null, false);
        //为了返回按钮和点击其他区域关闭Popupwindow特设
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //调整背景透明度
        backgroundAlpha(0.7f);
        int[] calculatePopWindowPos = calculatePopWindowPos(view, contentView);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popupwindow_bg));
        Log.i(TAG, "view的坐标是===X:" + (calculatePopWindowPos[0] - (calculatePopWindowPos[0] - 20)) + "====Y:" + (calculatePopWindowPos[1]));
        //设置弹出框消失的动画效果
        popupWindow.setAnimationStyle(R.style.pop_Window);
        //设置显示位置
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 20, 0);

        //点击返回和其他地方的时候使回退时关闭此窗口
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        TextView tvReName = contentView.findViewById(R.id.tvReName);//重命名
        TextView tvCopyTeamCode = contentView.findViewById(R.id.tvCopyTeamCode);//复制班组码
        TextView tvChangeTeamCode = contentView.findViewById(R.id.tvChangeTeamCode);//更换班组码
        TextView tvTop = contentView.findViewById(R.id.tvTop);//置顶
        TextView tvExport = contentView.findViewById(R.id.tvExport);//导出便签
        TextView tvTeamManger = contentView.findViewById(R.id.tvTeamManger);//班组成员
        TextView tvExite = contentView.findViewById(R.id.tvExite);//删除或退出便签
        TextView tvBackups = contentView.findViewById(R.id.tvBackups);//备份
        TextView tvSetNonTeam = contentView.findViewById(R.id.tvSetNonTeam);//设置为非班组便签
        tvTop.setText(bean.getTop().equals("on") ? "取消置顶" : "置顶");
        if (!Util.isLocal(bean.getTeam_role()) && bean.getTeam_role().equals("team_member")) {
            tvCopyTeamCode.setVisibility(View.GONE);
            tvChangeTeamCode.setVisibility(View.GONE);
            tvSetNonTeam.setVisibility(View.GONE);
            tvTeamManger.setText("查看该团签成员");
            tvExite.setText("退出该团队便签");
        }
        TextView tvMove = contentView.findViewById(R.id.tvMove);
        tvMove.setVisibility(View.VISIBLE);
        TextView tvShare = contentView.findViewById(R.id.tvShare);
        //分享
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Sharing a team note is allowed only for its creator: an empty role or
                // team_member shows an explanation dialog instead.
                if (TextUtils.isEmpty(bean.getTeam_role()) || bean.getTeam_role().equals("team_member")) {
                    DialogUtil.showCommDialog(activity, "提示",
                            "团队便签仅团签创建者可分享，成员无法分享。",
                            false,
                            "好的",
                            "",
                            new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail() {

                                }
                            });
                } else {
                    // Sharing also requires a logged-in account and a connection; each failed
                    // check ends with a toast.
                    if (RoleCheckUtil.isAnonymity()) {
                        ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                    } else {
                        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                            ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                            return;
                        }
                        // The share utility's dialog returns a share object, which is filled with
                        // this note's id, title and type before the success dialog is shown.
                        ShareNoteUtil.getInstance().CreateShareNoteDialog(null, new ShareNoteUtil.SingleShareCallBack() {
                            @Override
                            public void onSuccess(NoteShareBean httpNoteShareBean) {
                                httpNoteShareBean.setNote_id(bean.getNote_id());
                                httpNoteShareBean.setNote_title(bean.getTitle());
                                httpNoteShareBean.setNote_type("remind_note");
                                ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(httpNoteShareBean);
                            }

                            @Override
                            public void onFailed(String msg) {

                            }
                        });
                    }
                }
            }
        });

        //移动
        tvMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                MoveNotes();
            }
        });

        tvReName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReNameDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvCopyTeamCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the team code by team id and copies it to the clipboard; errors are
                // shown as a toast.
                HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTeamCode(bean.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject object = JSONObject.parseObject(json);
                        String team_code = object.getString("team_code");
                        ClipboardUtil.copyToClipboard(activity, team_code);
                        ToastUtil.show("已复制到剪切板");
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtil.show(error);
                    }
                });
            }
        });
        tvChangeTeamCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // A free account gets the VIP dialog instead of a reset; otherwise the server
                // issues a new team code, which is copied to the clipboard.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ResetTeamCode(bean.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject object = JSONObject.parseObject(json);
                        String team_code = object.getString("team_code");

                        ClipboardUtil.copyToClipboard(activity, team_code);
                        ToastUtil.show("重置成功，已复制到剪切板");
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtil.show(error);
                    }
                });
            }
        });
        // Toggles the note's pin state. A VIP note with no server id and every non-VIP note change
        // only the database; a VIP note with a server id sends the opposite state first. Example:
        // top "on" sends "off", and on success top becomes "off" with top_at 0.
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isVip()) {
                    //判断是否有服务器id
                    if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                        bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                        bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        RemindUntils.getInstance().update(bean);
                        ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                    } else {
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindToping(bean.getNote_id(), bean.getTop().equals("on") ? "off" : "on"), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                JSONObject object = JSONObject.parseObject(json);
                                String update_at = object.getString("update_at");
                                String top_at = object.getString("top_at");
                                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                                bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);

                                RemindUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }

                            @Override
                            public void onFailed(String error) {
                                // On failure the toggle is still kept locally and "top" is
                                // appended to the status list in StandbyString2.
                                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                                List<String> StatusList = ConversionBean.StatusConversion(bean.getStandbyString2());
                                StatusList.add("top");
                                bean.setStandbyString2(JSONObject.toJSONString(StatusList));
                                bean.setTop_at(SystemUtil.getlongcurrentTimeMillis());
                                RemindUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }
                        });
                    }
                } else {
                    bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                    bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    RemindUntils.getInstance().update(bean);
                    ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                }
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The export dialog needs the permission check to pass and the screen to be still
                // alive.
                if (Util.getpermission(activity) && !activity.isFinishing()) {
                    showExportDialog();
                }
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tvTeamManger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeamMangementActivity.gotoActivity(activity, bean.getTeam_id(), bean.getTeam_role(), bean.getNote_id(), "提醒");
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvExite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handler for creator and member: showDialog shows delete or quit wording
                // based on the role.
                showDialog();
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tvBackups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs how many operating records are stored for the note, then opens the history
                // screen for it.
                LogUtil.i("操作记录", "当前操作记录条数=====" + OperatingRecordUntils.getInstance().selectLocalId(bean.getNote_id()).size());
                HistoryActivity.gotoActivity(activity, bean.getNote_id());
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tvSetNonTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // On success the utility returns a new note id, which replaces Note_id before the
                // reload; errors appear as a toast.
                SetNonTeamUtil.getInstance().SyncRemind(Note_id, new SetNonTeamUtil.CallBack() {
                    @Override
                    public void onSuccess(String NewNoteId, String OldNoteId) {
                        Note_id = NewNoteId;
                        SyncData();
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtil.show(error);
                    }
                });
            }
        });

        // Restores full window opacity whichever way the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Pulls the note and its blocks from the server. While waiting, isRefresh and the loading set
     * block onClick. On success the possibly new id becomes Note_id, every image key found in the
     * blocks' content is collected once, and either message 1 is posted at once or downImage
     * fetches the images first. On failure the note is looked up again: if the row is gone the
     * screen broadcasts the deletion and closes, otherwise the refresh ends as failed.
     */
    private void GetTeam(String note_id) {
        isRefresh = true;
        LoadNoteShowUtil.AddString(note_id);
        SyncImageNoteUtil.getInstance().syncRemindRequest(activity, note_id, new SyncImageNoteUtil.CallBack() {
            @Override
            public void onSuccess(String NoteIds, String oldId) {
                isRefresh = false;
                LoadNoteShowUtil.removeKey(note_id);

                LogUtil.i("收到的参数====" + NoteIds + "========老id====" + oldId);

                Note_id = NoteIds;
                bean = RemindUntils.getInstance().selectNoteId(Note_id);
                List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
                // A note with no blocks has no images to fetch, so the reload is posted straight
                // away.
                if (list.size() == 0) {
                    Message message = new Message();
                    message.what = 1;
                    syncTeam.sendMessage(message);
                    return;
                }
                // Keys are merged in first-seen order without duplicates. Example: blocks with
                // keys [a, b] and [b, c] give [a, b, c].
                List<String> fileList = new ArrayList<>();
                for (RemindChildBean bean : list) {
                    List<String> wordImageList = StringUtils.getWordImageList(bean.getContent());
                    for (String key : wordImageList) {
                        if (!isExist(key, fileList)) {
                            fileList.add(key);
                        }
                    }
                }

                if (fileList.size() == 0) {
                    Message message = new Message();
                    message.what = 1;
                    syncTeam.sendMessage(message);
                } else {
                    LogUtil.i("下载图片======进来了");
                    downImage(fileList, 0);
                }
            }

            @Override
            public void onFailed() {
                isRefresh = false;
                LoadNoteShowUtil.removeKey(note_id);
                RemindBean bean = RemindUntils.getInstance().selectNoteId(note_id);
                LogUtil.i("当前便签是否不存在======" + (bean == null));
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    sendDeleteNoteBroadcast(activity, note_id);
                    finish();
                } else {
                    if (refreshLayout != null) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Error dialog with only the confirm button visible; confirming closes the screen.
     */
    public void showErroDialog() {
        ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleTv("出错了");
        mdialog.setTitleShow(true);
        mdialog.setTv("网络出错了或便签不存在,请稍后再进行操作");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelVis(false);
        mdialog.setTitleShow(true);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (mdialog != null && mdialog.isShowing()) {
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
        WindowManager.LayoutParams m = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(m);
        mdialog.show();
    }

    /**
     * Popup menu for a personal note, built and placed like ShowTeamMenu; the privacy and pin
     * labels reflect the note's current state.
     */
    public void ShowMenu(View view) {
        //加载要在popupWindow中显示的布局文件
        int[] location = new int[2];
        view.measure(0, 0);
        view.getLocationOnScreen(location);
        View contentView = getLayoutInflater().inflate(R.layout.editordinary_right_menu_layout, null, false);
        //为了返回按钮和点击其他区域关闭Popupwindow特设
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //调整背景透明度
        backgroundAlpha(0.7f);
        int[] calculatePopWindowPos = calculatePopWindowPos(view, contentView);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popupwindow_bg));
        Log.i(TAG, "view的坐标是===X:" + (calculatePopWindowPos[0] - (calculatePopWindowPos[0] - 20)) + "====Y:" + (calculatePopWindowPos[1]));
        //设置弹出框消失的动画效果
        popupWindow.setAnimationStyle(R.style.pop_Window);
        //设置显示位置
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 20, 0);

        //点击返回和其他地方的时候使回退时关闭此窗口
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        TextView tvReName = contentView.findViewById(R.id.tvReName);//重命名
        TextView tvSetTeam = contentView.findViewById(R.id.tvSetTeam);//设置为团签
        TextView tvSetPrivate = contentView.findViewById(R.id.tvSetPrivate);//私密
        TextView tvTop = contentView.findViewById(R.id.tvTop);//置顶
        TextView tvExport = contentView.findViewById(R.id.tvExport);//导出便签
        TextView tvDelete = contentView.findViewById(R.id.tvDelete);//删除便签
        tvSetPrivate.setText(bean.getPrivacy().equals("on") ? "取消私密" : "设置私密");
        tvTop.setText(bean.getTop().equals("on") ? "取消置顶" : "置顶");

        ImageView teamDetailIcon = contentView.findViewById(R.id.teamDetail);
        ImageView privateDetailIcon = contentView.findViewById(R.id.PrivateDetail);
        TextView tvBackups = contentView.findViewById(R.id.tvBackups);//备份

        TextView tvMove = contentView.findViewById(R.id.tvMove);
        tvMove.setVisibility(View.VISIBLE);
        TextView tvShare = contentView.findViewById(R.id.tvShare);

        //分享
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Sharing a personal note also needs a server id, so a note not yet uploaded is
                // refused with a toast.
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                } else {
                    if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                        ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                        return;
                    }
                    if (Util.isLocal(bean.getServer_id())) {
                        ToastUtil.show("当前便签未上传,请下拉刷新便签后再进行分享操作");
                        return;
                    }
                    ShareNoteUtil.getInstance().CreateShareNoteDialog(null, new ShareNoteUtil.SingleShareCallBack() {
                        @Override
                        public void onSuccess(NoteShareBean httpNoteShareBean) {
                            httpNoteShareBean.setNote_id(bean.getNote_id());
                            httpNoteShareBean.setNote_title(bean.getTitle());
                            httpNoteShareBean.setNote_type("remind_note");
                            ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(httpNoteShareBean);
                        }

                        @Override
                        public void onFailed(String msg) {

                        }
                    });
                }
            }
        });

        //移动
        tvMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                MoveNotes();
            }
        });

        // The two info icons open explanation dialogs for team notes and private notes.
        teamDetailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showTeamDeTailDialog(activity);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        privateDetailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showPricyDeTailDialog(activity);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvReName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReNameDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvSetTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Turning a note into a team note needs a paid account, some content while Middle
                // is set, and a server id; each failed check ends with a message.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                if (RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id).size() == 0) {
                    if (Middle) {
                        ToastUtil.show("该便签暂无内容,请先添加内容后再进行操作");
                        return;
                    }
                }
                if (Util.isLocal(bean.getServer_id())) {
                    ToastUtil.show("该便签还未同步至服务器，请在主界面刷新后再来操作");
                    return;
                }
                // teamHttp sends the request; the title icon is refreshed here with the current
                // note and again when the server answers.
                teamHttp(bean.getNote_id());
                setTitleLeftdw(Background);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Toggles privacy; every path also clears team_id and team_role. A VIP note with a server
        // id sends the opposite privacy first, and on failure keeps the change locally and appends
        // "private" to StandbyString2.
        tvSetPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                    return;
                }
                // A VIP note with no server id and every non-VIP note are changed only in the
                // database.
                if (Util.isVip()) {
                    //判断是否有服务器id
                    if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                        bean.setTeam_id("");
                        bean.setTeam_role("");
                        bean.setPrivacy(bean.getPrivacy().equals("on") ? "off" : "on");
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        RemindUntils.getInstance().update(bean);
                        ToastUtil.show(bean.getPrivacy().equals("on") ? "已设置私人便签" : "已取消私人便签");
                    } else {
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindPrivate(bean.getNote_id(), bean.getPrivacy().equals("on") ? "off" : "on"), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                JSONObject object = JSONObject.parseObject(json);
                                String update_at = object.getString("update_at");
                                bean.setPrivacy(bean.getPrivacy().equals("on") ? "off" : "on");
                                bean.setTeam_id("");
                                bean.setTeam_role("");
                                RemindUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getPrivacy().equals("on") ? "设置私密成功" : "取消私密成功");
                                setTitleLeftdw(Background);
                            }

                            @Override
                            public void onFailed(String error) {
                                List<String> StatusList = ConversionBean.StatusConversion(bean.getStandbyString2());
                                StatusList.add("private");
                                bean.setStandbyString2(JSONObject.toJSONString(StatusList));
                                bean.setTeam_id("");
                                bean.setTeam_role("");
                                bean.setPrivacy(bean.getPrivacy().equals("on") ? "off" : "on");
                                RemindUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getPrivacy().equals("on") ? "已设置私人便签" : "已取消私人便签");
                                setTitleLeftdw(Background);
                            }
                        });
                    }
                } else {
                    bean.setTeam_id("");
                    bean.setTeam_role("");
                    bean.setPrivacy(bean.getPrivacy().equals("on") ? "off" : "on");
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    RemindUntils.getInstance().update(bean);
                    ToastUtil.show(bean.getPrivacy().equals("on") ? "已设置私人便签" : "已取消私人便签");

                }
                setTitleLeftdw(Background);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Pin toggle for a personal note; unlike the team menu, a successful request stores the
        // server's top_at as it is.
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isVip()) {
                    //判断是否有服务器id
                    if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                        bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                        bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        RemindUntils.getInstance().update(bean);
                        ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                    } else {
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindToping(bean.getNote_id(), bean.getTop().equals("on") ? "off" : "on"), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                JSONObject object = JSONObject.parseObject(json);
                                long update_at = object.getLong("update_at");
                                long top_at = object.getLong("top_at");
                                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                                bean.setTop_at(top_at);

                                RemindUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }

                            @Override
                            public void onFailed(String error) {
                                List<String> StatusList = ConversionBean.StatusConversion(bean.getStandbyString2());
                                StatusList.add("top");
                                bean.setStandbyString2(JSONObject.toJSONString(StatusList));
                                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                                bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);

                                RemindUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }
                        });
                    }
                } else {
                    bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                    bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    RemindUntils.getInstance().update(bean);
                    ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                }
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.getpermission(activity) && !activity.isFinishing()) {
                    showExportDialog();
                }
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // showDialog picks between the direct Middle removal and the delete confirmation.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tvBackups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i("操作记录", "当前操作记录条数=====" + OperatingRecordUntils.getInstance().selectLocalId(bean.getNote_id()).size());
                HistoryActivity.gotoActivity(activity, bean.getNote_id());
                //隐藏PopupWindow
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /*
     * 设置为团签
     * */
    public void teamHttp(String note_id) {
        RemindBean bean = RemindUntils.getInstance().selectNoteId(note_id);
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindTeam(bean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject object = JSONObject.parseObject(json);
                String team_id = object.getString("team_id");
                String team_code = object.getString("team_code");
                String update_at = object.getString("update_at");
                bean.setPrivacy("off");
                bean.setTeam_id(team_id);
                bean.setTeam_role("team_creater");
                bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                //数据库的数据块
                List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteId(bean.getNote_id());
                for (RemindChildBean bean1 : list) {
                    bean1.setTeam_id(team_id);
                }
                RemindChildUntils.getInstance().updateInTx(list);
                RemindUntils.getInstance().update(bean);
                RemindDetailedActivity.this.bean = bean;
                Util.showTeamCodeDialog(activity, team_code);
                setTitleLeftdw(Background);
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.show(error);
            }
        });
    }

    //设置标题的左边图角
    public void setTitleLeftdw(ThemeBean Theme) {
        Drawable drawable = null;
        ThemeBean theme = ThemeUntil.getTheme(activity, Theme);
        if (bean.getPrivacy().equals("on")) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), context));
            } else {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), context));
            }
        } else if (!TextUtils.isEmpty(bean.getTeam_id())) {
            drawable = context.getResources().getDrawable(ThemeUntil.getDrawResource(theme.getLeft_Team_icon(), activity));
        }
        if (drawable == null) {
            tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            // As in setBackgroundColore, theme8 at night tints the icon white.
            if (theme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
            }
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.4), (int) (drawable.getMinimumWidth() * 1.4));
            tvTitle.setCompoundDrawables(drawable, null, null, null);
        }
    }


    //弹出窗体后屏幕背景透明
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 显示删除弹框
     */
    public void showDialog() {
        if (Middle && Util.isLocal(bean.getServer_id())) {
            DeleteMiddle();
        } else {
            ConstomDialog mdialog = new ConstomDialog(activity);
            if (!Util.isLocal(bean.getTeam_role()) && bean.getTeam_role().equals("team_member")) {
                mdialog.setTitleTv("退出团签");
                mdialog.setTitleShow(true);
                mdialog.setTv("确定退出团签吗?");
            } else {
                mdialog.setTitleTv("删除");
                mdialog.setTitleShow(true);
                mdialog.setTv("确定删除吗？数据可在回收站中找回。");
            }
            mdialog.setbutton_cancel("取消");
            mdialog.setbutton_exit("确定");
            mdialog.setOnExitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty team id means a team note; its role decides between deleting the
                    // note and leaving the team.
                    if (!TextUtils.isEmpty(bean.getTeam_id())) {
                        if (bean.getTeam_role().equals("team_creater")) {
                            //团签创建者
                            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    RecycleNoteUntils.getInstance().insertRemindNote(bean);
                                    RemindUntils.getInstance().delete(bean);
                                    RemindChildUntils.getInstance().DeleteList(bean.getNote_id());
                                    ToastUtil.show("删除成功");
                                    finish();
                                    RemindFragment.sendChangDateBroadcast(activity);
                                }

                                @Override
                                public void onFailed(String error) {
                                    ToastUtil.show(error);
                                }
                            });
                        } else {
                            //退出该团签
                            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().QuitTeamCrews(bean.getTeam_id()), new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    RecycleNoteUntils.getInstance().insertRemindNote(bean);
                                    RemindUntils.getInstance().delete(bean);
                                    RemindChildUntils.getInstance().DeleteList(bean.getNote_id());
                                    ToastUtil.show("退出成功");
                                    finish();
                                    RemindFragment.sendChangDateBroadcast(activity);
                                }

                                @Override
                                public void onFailed(String error) {
                                    ToastUtil.show(error);
                                }
                            });
                        }
                    } else {
                        if (Util.isVip()) {
                            //VIP
                            if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                                //本地删除
                                RecycleNoteUntils.getInstance().insertRemindNote(bean);
                                RemindUntils.getInstance().delete(bean);
                                RemindChildUntils.getInstance().DeleteList(bean.getNote_id());
                                RemindFragment.sendChangDateBroadcast(activity);
                                ToastUtil.show("删除成功");
                            } else {
                                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                                    @Override
                                    public void onSuccess(String json) {
                                        RecycleNoteUntils.getInstance().insertRemindNote(bean);
                                        RemindUntils.getInstance().delete(bean);
                                        RemindChildUntils.getInstance().DeleteList(bean.getNote_id());
                                        RemindFragment.sendChangDateBroadcast(activity);
                                        ToastUtil.show("删除成功");
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        // If the server delete fails, the note row is kept and
                                        // every block is marked with delete_at set to now instead.
                                        RecycleNoteUntils.getInstance().insertRemindNote(bean);
                                        List<RemindChildBean> RemindChildBeanList = RemindChildUntils.getInstance().selectNoteId(bean.getNote_id());
                                        for (RemindChildBean childBean : RemindChildBeanList) {
                                            childBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                            RemindChildUntils.getInstance().insert(childBean);
                                        }
                                        finish();
                                    }
                                });
                            }
                        } else {
                            //非VIP
                            if (Util.isLocal(bean.getServer_id())) {
                                RecycleNoteUntils.getInstance().insertRemindNote(bean);
                                RemindUntils.getInstance().delete(bean);
                                RemindChildUntils.getInstance().DeleteList(bean.getNote_id());
                                RemindFragment.sendChangDateBroadcast(activity);
                                ToastUtil.show("删除成功");
                            } else {
                                RecycleNoteUntils.getInstance().insertRemindNote(bean);
                                List<RemindChildBean> RemindChildBeanList = RemindChildUntils.getInstance().selectNoteId(bean.getNote_id());
                                for (RemindChildBean childBean : RemindChildBeanList) {
                                    childBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                    RemindChildUntils.getInstance().insert(childBean);
                                }
                                ToastUtil.show("删除成功");
                            }
                        }
                    }
                    // Runs straight after any request is sent, so the screen closes at once;
                    // request callbacks arrive afterwards.
                    finish();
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
            WindowManager.LayoutParams m = mdialog.getWindow().getAttributes();
            mdialog.getWindow().setGravity(Gravity.CENTER);
            mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mdialog.getWindow().setAttributes(m);
            mdialog.show();
        }
    }

    /**
     * 重命名对话框
     */
    public void showReNameDialog() {
        isDialog = true;
        LogUtil.i("重命名=========" + (bean == null));
        if (bean == null) {
            return;
        }
        if (!Util.isLocal(bean.getTeam_id()) && !Util.isLocal(bean.getTeam_role())) {
            if (!bean.getTeam_role().equals("team_creater")) {
                ToastUtil.show("抱歉，只有团签的创建者才能修改团签命名");
                return;
            }
        }
        EditTextDialog dialog = new EditTextDialog(activity, tvTitle.getText().toString());
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String title) {
                if (Util.isVip()) {
                    //判断是否有服务器id
                    if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                        bean.setTitle(title);
                        tvTitle.setText(title);
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        if (ChangeTitle) {
                            ChangeTitle = !ChangeTitle;
                        } else {
                            bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        }
                        RemindUntils.getInstance().update(bean);
                    } else {
                        //上传服务器
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindName(bean.getNote_id(), title), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                // The server's update_at is stored only when the rename is not the
                                // one consuming ChangeTitle.
                                JSONObject object = JSONObject.parseObject(json);
                                long update_at = object.getLong("update_at");
                                bean.setTitle(title);
                                tvTitle.setText(title);
                                if (ChangeTitle) {
                                    ChangeTitle = !ChangeTitle;
                                } else {
                                    bean.setUpdate_at(update_at);
                                }
                                RemindUntils.getInstance().update(bean);
                            }

                            @Override
                            public void onFailed(String error) {
                                // On failure the new title is still kept and "title" is appended
                                // to the status list in StandbyString2.
                                bean.setTitle(title);
                                List<String> StatusList = ConversionBean.StatusConversion(bean.getStandbyString2());
                                StatusList.add("title");
                                bean.setStandbyString2(JSONObject.toJSONString(StatusList));
                                tvTitle.setText(title);

                                if (ChangeTitle) {
                                    ChangeTitle = !ChangeTitle;
                                } else {
                                    bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                }
                                RemindUntils.getInstance().update(bean);
                            }
                        });
                    }
                } else {
                    bean.setTitle(title);
                    tvTitle.setText(title);
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    if (ChangeTitle) {
                        ChangeTitle = !ChangeTitle;
                    } else {
                        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    }
                    RemindUntils.getInstance().update(bean);
                }
            }
        });
        dialog.setFocus();
        WindowManager.LayoutParams m = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(m);
        dialog.show();
    }

    /**
     * Works out where a popup would fit next to the anchor. measure(0, 0) measures with
     * unspecified size, then the popup opens upward when the space below the anchor is smaller
     * than its height. x is always 10 px from the right edge. Example: screen height 2000, anchor
     * top 1800, anchor height 100 and popup height 300 give 100 below, less than 300, so y = 1800
     * - 300 = 1500.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.measure(0, 0);
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth - 10;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth - 10;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Progress dialog created by the loading handler while the export image is being made.
     */
    LoadingDailog loadingDailog;

    /**
     * Reads the launch extras; with no extras it returns early and the static Note_id keeps
     * whatever value it already had. A missing or unreadable background falls back to theme1, and
     * a fast-created note opens the editor straight away in mode 1.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String theme = bundle.getString("background");
        ThemeBean Theme = (ThemeBean) JsonUtil.getBean(theme, ThemeBean.class);
        Background = Theme == null ? ThemeUntil.getThemeStr(activity, "theme1") : Theme;
        Note_id = bundle.getString("Note_id");
        Middle = bundle.getBoolean("Middle");
        fastCreate = bundle.getBoolean("fastCreate");
        ChangeTitle = bundle.getBoolean("ChangeTitle");
        TitleAuto = Middle;
        if (fastCreate) {
            //快速创建时打开添加页面
            EditRemindActivity.gotoActivity(activity, Note_id, 1, true);
        }
    }

    /**
     * The four launchers store the same extra keys that getBundle reads; the theme travels as a
     * JSON string.
     */
    public static void gotoActivity(Activity activity, ThemeBean background, String Note_id) {
        Intent intent = new Intent(activity, RemindDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("Note_id", Note_id);
        activity.startActivity(intent);
    }

    public static void gotoActivity(Activity activity, ThemeBean background, String Note_id, boolean Middle) {
        Intent intent = new Intent(activity, RemindDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("Note_id", Note_id);
        intent.putExtra("Middle", Middle);
        activity.startActivity(intent);
    }

    public static void gotoFastCreateActivity(Activity activity, ThemeBean background, String NoteId, boolean fastCreate) {
        Intent intent = new Intent(activity, RemindDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("Note_id", NoteId);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }

    public static void gotoFastAddActivity(Activity activity, ThemeBean background, String NoteId, boolean Middle, boolean ChangeTitle) {
        Intent intent = new Intent(activity, RemindDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("Note_id", NoteId);
        intent.putExtra("Middle", Middle);
        intent.putExtra("ChangeTitle", ChangeTitle);
        activity.startActivity(intent);
    }

    /**
     * getBundle must run before assignViews because assignViews reads Note_id, Middle, fastCreate
     * and ChangeTitle; the receiver is registered before the first load so id changes during the
     * first pull are seen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standby_detailed_activity);
        getBundle();
        registerReceiver();
        assignViews();
    }

    /**
     * Registered once in onCreate and unregistered in onDestroy, so the receiver lives as long as
     * the activity.
     */
    public void registerReceiver() {
        //创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter();
        //把你想要监听的action存入IntentFilter中
        intentFilter.addAction(RemindFragment.DELETE_TEAM);
        intentFilter.addAction(RemindFragment.CHANGE_DATE);
        intentFilter.addAction(MainActivity.LAODIMG_NOTE);
        //注册上述广播
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Reloads every time the screen returns to the foreground, for example after the block editor
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SyncData();
    }

    /**
     * Reloads the note and its undeleted blocks into `list` in place and refreshes the title,
     * empty view and theme. If the note row is gone it shows a toast and closes, leaving the list
     * empty. Middle is cleared once a block exists, and the adapter is created here with 10 dp
     * item spacing only when assignViews did not create one.
     */
    private void SyncData() {
        List<RemindChildBean> oldList = new ArrayList<>(list);
        if (list.size() > 0) {
            list.clear();
        }
        bean = RemindUntils.getInstance().selectNoteId(Note_id);
        //判断当前笔记是不是删除了
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        tvTitle.setText(bean.getTitle());
        List<RemindChildBean> allList = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
        list.addAll(allList);
        for (int i = 0; i < list.size(); i++) {
            LogUtil.i("提醒数据块-----------------" + list.get(i));
        }

        LogUtil.i("被调用了" + list.size());
        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        //已有数据块则不再是中间件状态
        if (list.size() >= 1) {
            Middle = false;
        }

        if (adapter == null) {
            LogUtil.i("adapter==null");
            adapter = new RemindDetailedAdapter(activity, list, Background);
            recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            int dp2px = Util.dp2px(activity, 10);
            recyclerview.addItemDecoration(new SpaceItemDecoration(dp2px));
            recyclerview.setAdapter(adapter);
            adapter.InterfaceDelete(new RemindDetailedAdapter.InterfaceDelete() {
                @Override
                public void onDeleteOnclik() {
                    SyncData();
                }
            });
        }

        setBackgroundColore(Background);
        Log.i("同步", "oldList====长度=====" + oldList.size() + "======list====长度====" + list.size());
        // Old and new block lists are compared against the note before the adapter is told to
        // redraw.
        DataComparisonUtil.DataComparisonRemindChunk(oldList, list, bean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Back first leaves batch mode; otherwise DeleteMiddle decides whether to discard the note and
     * finishes. super.onBackPressed is not called, so leaving depends on DeleteMiddle's finish.
     */
    @Override
    public void onBackPressed() {
        if (adapter.getChoseMode()) {
            exitMoreChose();
        } else {
            DeleteMiddle();
        }
    }

    /**
     * The receiver is removed first; a rotation or other configuration change skips DeleteMiddle
     * so the note is not discarded while the screen is rebuilt.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
        if (!isChangingConfigurations()) {
            DeleteMiddle();
        }
    }

    /**
     * Removes the note row only when it was opened as Middle, is unchanged since the snapshot, has
     * no server id, has StandbyString1 equal to "Middle" and has no stored blocks. Otherwise it
     * calls StringUtils.setTitleString once if TitleAuto is set. Both branches finish the screen;
     * when the note row is already gone it returns without finishing.
     */
    private void DeleteMiddle() {
        RemindBean bean = RemindUntils.getInstance().selectNoteId(Note_id);
        if (bean == null) {
            return;
        }
        String jsonString = JSONObject.toJSONString(bean);
        List<RemindChildBean> RemindChildList = RemindChildUntils.getInstance().selectNoteId(bean.getNote_id());
        //满足条件才会删除
        if (Middle && jsonString.equals(oldBean) && Util.isLocal(bean.getServer_id())
                &&
                (!Util.isLocal(bean.getStandbyString1()) && bean.getStandbyString1().equals("Middle"))
                && RemindChildList.size() == 0) {

            LogUtil.i("删除是不是进入了----------" + bean.getNote_id());
            RemindUntils.getInstance().delete(bean);
            finish();
        } else {
            if (TitleAuto) {
                TitleAuto = false;
                StringUtils.setTitleString();
            }
            finish();
        }
    }

    //批量模式
    private void setBathMode() {
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) recyclerview.getLayoutParams();
        params.setMargins(Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 65));
        recyclerview.setLayoutParams(params);
        MroeChoseLayout.setVisibility(View.VISIBLE);
        add.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
    }

    //退出批量模式
    public void exitMoreChose() {
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) recyclerview.getLayoutParams();
        params.setMargins(Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0));
        recyclerview.setLayoutParams(params);
        adapter.setChoseMode(false);
        refreshLayout.setEnableRefresh(true);
        MroeChoseLayout.setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
    }

    /**
     * Every button is refused while a remind refresh runs anywhere in the app or this screen's own
     * pull is running. Beyond that, a note in the loading set accepts only back, and a team note
     * offline accepts only back. Example: during GetTeam, isRefresh is true, so even back shows
     * the busy toast.
     */
    @Override
    public void onClick(View view) {
        if (!BaseApplication.getInstance().getRemindRefresh() && !isRefresh) {
            //当前便签不是在上传或者下载状态
            if (!LoadNoteShowUtil.isexist(Note_id) || view.getId() == R.id.ivBack) {
                // A fresh copy of the note is read for each click; the skin case later stores it
                // back into the field.
                RemindBean bean = RemindUntils.getInstance().selectNoteId(Note_id);
                if (bean == null) {
                    return;
                }
                //如果是团队便签,并且无网络则不执行操作
                if (!Util.isLocal(bean.getTeam_id()) && !NetUtil.isNetConnected(BaseApplication.getInstance()) && view.getId() != R.id.ivBack) {
                    ToastUtil.show("同步团签失败，暂不能编辑，请检查网络或联系客服");
                    return;
                }

                switch (view.getId()) {
                    case R.id.ivBack:
                        DeleteMiddle();
                        break;
                    case R.id.add:
                        EditRemindActivity.gotoActivity(activity, Note_id, 1);
                        break;
                    case R.id.tvMenu:
                        //团队便签隐藏功能
                        if (!Util.isLocal(bean.getTeam_id())) {
                            ShowTeamMenu(tvMenu);
                        } else {
                            ShowMenu(tvMenu);
                        }
                        break;
                    case R.id.tvSkin:
                        SkinDialog dialog = new SkinDialog(activity, this.Background);
                        dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                            @Override
                            public void SkinOnClick(boolean check, String skin, long custom_bg_color, String custom_style) {
                                ThemeBean bean1 = new ThemeBean();
                                if (check) {
                                    bean1.setTheme(Background.getTheme());
                                } else {
                                    bean1.setTheme(skin);
                                }
                                bean1.setCustom_style(custom_style);
                                bean1.setCustom_theme(check ? "on" : "off");
                                bean1.setCustom_bg_color(custom_bg_color);

                                ThemeBean finalThemeBean = ThemeUntil.getTheme(activity, bean1);

                                bean.setTheme(finalThemeBean.getTheme());
                                bean.setCustom_bg_color(finalThemeBean.getCustom_bg_color());
                                bean.setCustom_style(finalThemeBean.getCustom_style());
                                bean.setCustom_theme(finalThemeBean.getCustom_theme());
                                bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                                RemindUntils.getInstance().update(bean);
                                RemindDetailedActivity.this.bean = bean;
                                if (Util.isVip()) {
                                    //正常联网上传
                                    if (!Util.isLocal(bean.getServer_id())) {
                                        // A VIP note with a server id also sends the theme; on
                                        // failure "skin" is appended to StandbyString2 and saved,
                                        // and either way the theme is applied on screen.
                                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindTheme(bean), new HttpRequest.CallBack() {
                                            @Override
                                            public void onSuccess(String json) {
                                                JSONObject object = JSONObject.parseObject(json);
                                                String update_at = object.getString("update_at");
                                                bean.setTheme(finalThemeBean.getTheme());
                                                RemindUntils.getInstance().update(bean);
                                                setBackgroundColore(finalThemeBean);
                                                adapter.setColor(finalThemeBean);
                                            }

                                            @Override
                                            public void onFailed(String error) {
                                                List<String> StatusList = ConversionBean.StatusConversion(bean.getStandbyString2());
                                                StatusList.add("skin");
                                                bean.setStandbyString2(JSONObject.toJSONString(StatusList));
                                                RemindUntils.getInstance().update(bean);
                                                setBackgroundColore(finalThemeBean);
                                                adapter.setColor(finalThemeBean);
                                            }
                                        });
                                    } else {
                                        setBackgroundColore(finalThemeBean);
                                        adapter.setColor(finalThemeBean);
                                    }
                                } else {
                                    //已上传的记录皮肤修改状态
                                    if (!Util.isLocal(bean.getServer_id())) {
                                        List<String> StatusList = ConversionBean.StatusConversion(bean.getStandbyString2());
                                        StatusList.add("skin");
                                        bean.setStandbyString2(JSONObject.toJSONString(StatusList));
                                    }
                                    setBackgroundColore(finalThemeBean);
                                    adapter.setColor(finalThemeBean);
                                }
                            }
                        });
                        WindowManager.LayoutParams m = dialog.getWindow().getAttributes();
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setAttributes(m);
                        dialog.show();
                        break;
                    case R.id.tvTitle:
                        showReNameDialog();
                        break;
                    case R.id.Topping:
                        if (ChoseList.size() == 0) {
                            ToastUtil.show("请先选择需要操作的数据块");
                            return;
                        }
                        // The label set by the selection callback decides the direction: the pin
                        // label sends "on", anything else sends "off".
                        setTopHttp(0, ChoseList, Topping.getText().equals("置顶") ? "on" : "off");
                        break;
                    case R.id.Delete:
                        if (ChoseList.size() == 0) {
                            ToastUtil.show("请先选择需要操作的数据块");
                            return;
                        }
                        showDialog(ChoseList);
                        break;
                    case R.id.Moveing: {
                        if (ChoseList.size() == 0) {
                            ToastUtil.show("请先选择需要操作的数据块");
                            return;
                        }
                        // The selection is sent as JSON together with the first block's note id,
                        // and batch mode ends straight away.
                        String moverList = JSONObject.toJSONString(new ArrayList<>(ChoseList));
                        MoveToActivity.gotoActivity(activity, moverList, ChoseList.get(0).getNote_id(), 2);
                        exitMoreChose();
                    }
                    break;
                }
                return;
            }
        }
        ToastUtil.show("当前便签正在上传,请稍后再来操作");
    }

    /**
     * 逐个下载图片
     */
    private void downImage(List<String> fileList, int i) {
        File file = new File(KeyUtil.appFile, fileList.get(i));
        if (!Util.fileIsExists(file)) {
            DownGoodsImage.getInstance().downGoodsImg(fileList.get(i), new DownGoodsImage.CallBack() {
                @Override
                public void onSuccess(String path) {
                    int next = i + 1;
                    if (next == fileList.size()) {
                        LogUtil.i("fileList长度====" + fileList.size());
                        Message message = new Message();
                        message.what = 1;
                        syncTeam.sendMessage(message);
                    } else {
                        downImage(fileList, next);
                    }
                }

                @Override
                public void onFailed() {
                    LogUtil.i("下载失败===" + i);
                    int next = i + 1;
                    if (next == fileList.size()) {
                        Message message = new Message();
                        message.what = 1;
                        syncTeam.sendMessage(message);
                    } else {
                        downImage(fileList, next);
                    }
                }
            });
        } else {
            int next = i + 1;
            if (next == fileList.size()) {
                Message message = new Message();
                message.what = 1;
                syncTeam.sendMessage(message);
            } else {
                downImage(fileList, next);
            }
        }
    }


    /**
     * Linear search by string equality; used by GetTeam to keep each image key once.
     */
    private boolean isExist(String s, List<String> list) {
        boolean isExist = false;
        for (String key : list) {
            if (s.equals(key)) {
                return true;
            }
        }
        return isExist;
    }

    /**
     * Container in the layout that ShowExPort fills with a full copy of the block list;
     * shotScrollView draws it into the exported image.
     */
    private ScrollView ExportScrollView;

    /**
     * Bottom sheet for choosing an export type. Free accounts get the VIP dialog instead. The
     * choice is kept in a one-element array so the click listeners can change it: 0 none, 1 zip, 2
     * txt (row hidden), 3 the image built from ExportScrollView. Picking option 3 builds that
     * preview; the other options clear it.
     */
    private void showExportDialog() {
        if (RoleCheckUtil.isFree()) {
            //判断会员状态是不是过期
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }
        View view;
        final Dialog dialog = new Dialog(context, R.style.my_dialog);//创建Dialog并设置样式主题
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.horizontalMargin = Util.dip2px(activity, 10);
        window.setAttributes(params);
        dialog.show();
        LinearLayout llZip = view.findViewById(R.id.llZip);
        LinearLayout llTXT = view.findViewById(R.id.llTXT);
        LinearLayout llWord = view.findViewById(R.id.llWord);
        final TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        llTXT.setVisibility(View.GONE);
        final int[] type = {0};
        List<LinearLayout> layouts = new ArrayList<>();
        layouts.add(llZip);
        layouts.add(llTXT);
        layouts.add(llWord);
        TextView tvZip = view.findViewById(R.id.tvZip);
        TextView tvTxt = view.findViewById(R.id.tvTxt);
        TextView tvWord = view.findViewById(R.id.tvWord);
        List<TextView> textViews = new ArrayList<>();
        textViews.add(tvZip);
        textViews.add(tvTxt);
        textViews.add(tvWord);
        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNormlBg(layouts, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                }
                // Only option 3 keeps the preview, because the image export draws
                // ExportScrollView.
                type[0] = 1;
                HideExPort();
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNormlBg(layouts, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llTXT.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvTxt.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 2;
                HideExPort();
            }
        });
        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNormlBg(layouts, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llWord.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvWord.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 3;
                ShowExPort();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit needs a chosen type and at least one undeleted block; otherwise a toast
                // is shown and the preview cleared.
                if (type[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                } else {
                    if (RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id).size() == 0) {
                        ToastUtil.show("请先添加内容后再进行操作");
                        HideExPort();
                        return;
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    switch (type[0]) {
                        case 1:
                            // Zip export runs through ExportUtils and only reports the saved path;
                            // failure and progress are not shown.
                            ExportUtils.getInstance().ExportRemindNote(Note_id, new ExportUtils.CallBack() {
                                @Override
                                public void onSuccess(String path) {
                                    ToastUtil.show("保存路径为" + path);
                                }

                                @Override
                                public void onFailed() {

                                }

                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                            break;
                        case 2:

                            break;
                        case 3:
                            // The image export goes through the loading handler, which shows the
                            // progress dialog and then draws the preview.
                            Message message = new Message();
                            message.what = 0;
                            loading.sendMessage(message);
                            break;
                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Clears every option's highlight and sets all labels back to black before the picked one is
     * highlighted.
     */
    private void setNormlBg(List<LinearLayout> layouts, List<TextView> textViews) {
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setBackground(null);
        }
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * Message 0 shows the progress dialog, draws ExportScrollView into a bitmap, saves it under a
     * name made from the current time, then posts message 1 with that name. Message 1 clears the
     * preview, closes the dialog and opens the system share chooser for the file under
     * KeyUtil.appFile.
     */
    Handler loading = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingDailog.Builder myLoadingDailog = new LoadingDailog.Builder(activity).setMessage("解析中...").setCancelable(false).setCancelOutside(false);
                    loadingDailog = myLoadingDailog.create();
                    loadingDailog.show();
                    String imageName = SystemUtil.getcurrentTimeMillis() + ".png";
                    Bitmap bitmap = shotScrollView(ExportScrollView);
                    BitmapUtils.saveImageToGallery(imageName, activity, bitmap);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = imageName;
                    loading.sendMessage(message);
                    break;
                case 1:
                    HideExPort();
                    if (loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                    File file = new File(KeyUtil.appFile, (String) msg.obj);
                    if (TextUtils.isEmpty(file.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                        return false;
                    }
                    Uri uri;
                    // A plain file Uri is used only below Android N and not on HarmonyOS;
                    // otherwise the file goes through the app's FileProvider authority.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote.fileprovider", file);
                    }
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    textIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    textIntent.setType("image/*");
                    context.startActivity(Intent.createChooser(textIntent, "分享"));
                    break;
            }
            return false;
        }
    });

    /**
     * Renders every adapter item into one tall bitmap. Each item is bound into a new holder,
     * measured at the RecyclerView's exact width with unspecified height, laid out and its drawing
     * cache kept. LruCache counts entries by default, so cacheSize is an entry limit. Items are
     * then drawn top to bottom; example: heights 100 and 150 give a 250 px bitmap with the second
     * item at y 100. The result is drawn over the night or theme content colour.
     */
    private Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            //创建缓存
            LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            int height2 = 0;
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0, height2, paint);
                height2 += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        Bitmap transParentBitmap = Bitmap.createBitmap(bigBitmap.getWidth(), bigBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas transParentcan = new Canvas(transParentBitmap);
        ThemeBean theme = ThemeUntil.getTheme(activity, Background);
        transParentcan.drawColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(theme.getContentcolor()));
        transParentcan.drawBitmap(bigBitmap, 0, 0, null);
        return transParentBitmap;
    }

    /**
     * Draws the scroll view's whole content rather than just the visible part: the bitmap height
     * is the sum of the children's laid-out heights, so a child not yet laid out adds 0. Each
     * child's background is first set to the night or theme content colour, since RGB_565 has no
     * alpha.
     */
    private Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            ThemeBean theme = ThemeUntil.getTheme(activity, Background);
            scrollView.getChildAt(i).setBackgroundColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(theme.getContentcolor()));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Adds the preview only once; a second call while it is filled does nothing. It holds a new
     * adapter over the current undeleted blocks, with a 30 dp bottom margin.
     */
    private void ShowExPort() {
        if (ExportScrollView.getChildCount() >= 1) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RecyclerView view = new RecyclerView(this);
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
        RemindDetailedAdapter adapter = new RemindDetailedAdapter(activity, list, Background);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = Util.dp2px(activity, 30);
        linearLayout.addView(view, params);
        ExportScrollView.addView(linearLayout);
        ExportScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Empties and hides the preview so the next ShowExPort rebuilds it with fresh data.
     */
    private void HideExPort() {
        ExportScrollView.removeAllViews();
        ExportScrollView.setVisibility(View.GONE);
    }

    /**
     * 发送广播：删除便签
     *
     * @param context 上下文
     * @param noteId  便签Id
     */
    public static void sendDeleteNoteBroadcast(Context context, String noteId) {
        Intent intent = new Intent(RemindDetailedActivity.DELETE_NOTE);
        intent.putExtra("noteId", noteId);
        context.sendBroadcast(intent);
    }


    /**
     * Offers the uncategorised entry followed by the stored folders, then moves this one note into
     * the picked folder through FolderOperationUtil. The folder id stays empty when the picked
     * object is neither a FolderListBean nor a FolderBean; a missing note only gets a toast.
     */
    private void MoveNotes() {
        RemindBean parentBean = RemindUntils.getInstance().selectNoteId(Note_id);
        if (parentBean != null) {
            List<FolderListBean> folderBeans = new ArrayList<>();
            FolderListBean folderBean = new FolderListBean();
            folderBean.setFolder_name("未分类");
            folderBeans.add(folderBean);
            folderBeans.addAll(FolderBeanUntils.getInstance().getFolderBeanList());
            DialogUtil.ShowMoveToFolderDialog(activity, folderBeans, new DialogUtil.ObjectCallBack() {
                @Override
                public void onReturn(Object object) {
                    String folder_id = "";
                    if (object instanceof FolderListBean) {
                        FolderListBean folderListBean = (FolderListBean) object;
                        folder_id = folderListBean.getFolder_id();
                    } else if (object instanceof FolderBean) {
                        FolderBean bean = (FolderBean) object;
                        folder_id = bean.getFolder_id();
                    }
                    List<Object> list = new ArrayList<>();
                    list.add(parentBean);
                    FolderOperationUtil.getInstance().bathMoveFolder(0, folder_id, list, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.show("移动成功");
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }

                @Override
                public void onDissMiss() {

                }
            });

        } else {
            ToastUtil.show("当前便签不存在,请创建或同步后再尝试。");
        }
    }

}
