/*
 * Shows one to-do note and its undeleted items in a RecyclerView, and lets the user rename,
 * retheme, pin, share, export, move, delete or leave the note and act on selected items. onCreate
 * reads the intent extras, registers the broadcast receiver and builds the views. For VIP users
 * who are online, GetTeam then syncs with the server, optionally downloads images, and ends
 * through the syncTeam handler in SyncData, the shared refresh point. Most edits save locally for
 * non-VIP users or notes without a server id, and otherwise call the HTTP API, falling back to a
 * locally flagged update on failure.
 */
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

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.tu.loadingdialog.LoadingDailog;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.TodoDetailedAdapter;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.fragment.StandByFragment;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.OperatingRecordUntils;
import com.solbeto.aiyanote.greendao.RecycleNoteUntils;
import com.solbeto.aiyanote.greendao.StandByChildUntils;
import com.solbeto.aiyanote.greendao.StandByUntils;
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
 * Clicks on the title-bar views, the add button and the Bath-mode Topping and Delete buttons all
 * arrive in the single onClick below, which checks the upload and network gates before dispatching
 * on the view id.
 */
public class StandByDetailedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance and visible to other classes. GetTeam, both
     * CREATE_NOTE receiver branches, setNoteId and the non-team conversion reassign it when the
     * note gets a new id. SyncData, onClick and DeleteMiddle look the note up through it.
     */
    public static String NoteId;

    /**
     * Cached note row. SyncData, GetTeam and the StandByFragment.CREATE_NOTE branch replace it
     * with a fresh database read, while the menu handlers change it in place and write it back
     * through StandByUntils.
     */
    StandBysBean bean;
    private RelativeLayout titleLayout,content_layout;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView tvSkin;
    private ImageView tvMenu;
    private ImageView add;
    private RecyclerView recyclerview;
    private PopupWindow popupWindow;
    private TodoDetailedAdapter adapter;
    /**
     * Theme passed in by the caller as JSON. setBackgroundColore stores the most recently applied
     * theme here, and the skin dialog, the export preview and the screenshot helpers read it.
     */
    private ThemeBean Background;
    /**
     * Read from the intent. While true it blocks the startup and pull-to-refresh sync, lets
     * DeleteMiddle discard an untouched note, and makes showDialog skip the confirmation for a
     * note whose server id is local. SyncData clears it as soon as the note holds at least one
     * item.
     */
    private boolean Middle;
    private boolean isDialog;
    private TextView none;
    /**
     * JSON snapshot of the note taken in assignViews before any sync or edit. DeleteMiddle
     * compares the current JSON with it to tell whether anything about the note changed.
     */
    private String oldBean;
    private LinearLayout MroeChoseLayout;
    private TextView Topping, Delete, tvCancl;
    /**
     * Title-bar views that setBackgroundColore recolours: TextViews get a text colour and
     * ImageViews a colour filter.
     */
    private List<Object> objectViews;
    private RefreshLayout refreshLayout;
    LoadingDailog loadingDailog;
    private ScrollView ExportScrollView;
    /**
     * Items ticked in Bath mode. The adapter's selection callback replaces the whole content each
     * time, and the Topping, Moveing and Delete actions read it.
     */
    private List<StandBysChildBean> ChoseList = new ArrayList<>();


    /**
     * Static id of a note reported as loading through the LAODIMG_NOTE broadcast. The
     * StandByFragment.CREATE_NOTE branch resets it to empty when the current note is switched to
     * its new id.
     */
    public static String LoadNoteId = "";
    /**
     * Progress counter for the recursive DeleteHttp and setTopHttp chains. After each item it is
     * incremented and passed as the next index, and when it reaches the list size it is reset to 0
     * so the next chain starts from the first item again.
     */
    private int SucceeNum = 0;
    private int DownImageSucceeNum = 0;

    /**
     * Intent flag. When true, getBundle opens FastCreateToDoActivity straight away, and
     * assignViews runs the startup sync only when Util.isLocal returns false for the note's server
     * id.
     */
    private boolean fastCreate = false;
    /**
     * Intent flag that makes assignViews open FastCreateToDoActivity on start. The first rename
     * afterwards flips it back to false, and in the rename branches that test it, that rename
     * skips stamping update_at.
     */
    private boolean ChangeTitle = false;
    /**
     * Copy of the initial Middle value. DeleteMiddle calls StringUtils.setTitleString when the
     * screen is left with the note kept, then clears this flag so that happens only once.
     */
    private boolean TitleAuto = false;
    /**
     * True while GetTeam's sync request is outstanding. onClick rejects every click except back
     * while it is set.
     */
    private boolean isRefresh = false;

    /**
     * Broadcast actions sent by the static send...Broadcast helpers and handled by receiver.
     * SYNC_NOTE only refreshes the matching note, and CREATE_NOTE switches this screen to the id
     * it carries.
     */
    public static String CREATE_NOTE = "STANDBYDETAILEDACTIVITY_CREATE_NOTE";
    public static String DELETE_NOTE = "STANDBYDETAILEDACTIVITY_DELETE_NOTE";
    public static String SYNC_NOTE = "STANDBYDETAILEDACTIVITY_SYNC_NOTE";

    /**
     * Message 0 triggers SyncData. The item-done callback posts it with a 1000 ms delay after
     * removing any pending message, so ticking several items within one second causes a single
     * refresh.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            if (msg.what == 0) {
                SyncData();
            }
            return false;
        }
    });
    /**
     * Message 1 marks the end of a GetTeam sync, after any image downloads. It closes a running
     * pull-to-refresh as successful and then rereads the note.
     */
    Handler syncTeam = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            if (msg.what == 1) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }
                SyncData();
            }
            return false;
        }
    });

    /**
     * Registered in onCreate and unregistered in onDestroy. Each action is tested with its own if,
     * so the branches do not depend on one another.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Another screen deleted a team note. If it is the note shown here, the user gets the
            // not-found toast and the screen closes.
            if (action.equals(StandByFragment.DELETE_TEAM)) {
                String delete = intent.getStringExtra("delete");
                if (delete.equals(NoteId)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            if (action.equals(StandByFragment.CREATE_NOTE)) {
                String id = intent.getStringExtra("id");
                String oldid = intent.getStringExtra("oldid");
                // Both the new and the old id are removed from LoadNoteShowUtil, so onClick stops
                // treating either one as uploading.
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(oldid);
                LogUtil.i("收到参数===========执行完成=======" + id + "=========老id=====" + oldid + "=============原本的id=====" + NoteId);
                // Acts only when Util.isLocal returns false for the old id and that id equals the
                // note shown. The screen then adopts the new id, reloads the row, rewrites every
                // operation record stored under the old id with the new server id, and refreshes.
                if (!Util.isLocal(oldid) && oldid.equals(NoteId)) {
                    NoteId = id;
                    bean = StandByUntils.getInstance().selectNoteId(NoteId);
                    LoadNoteId = "";
                    List<OperatingRecordBean> List = OperatingRecordUntils.getInstance().selectLocalId(oldid);
                    for (OperatingRecordBean bean : List) {
                        bean.setServer_id(id);
                        OperatingRecordUntils.getInstance().insertServer(bean);
                    }
                    SyncData();
                }
            }

            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                String id = intent.getStringExtra("id");
                // The id is remembered and added to LoadNoteShowUtil. onClick refuses edits to
                // that note until the entry is removed again.
                LoadNoteId = id;
                LoadNoteShowUtil.AddString(LoadNoteId);
            }

            if (action.equals(CREATE_NOTE)) {
                String id = intent.getStringExtra("noteId");
                // The operation records must be looked up under the current NoteId before it is
                // overwritten with the id from the intent; each record is then rewritten with that
                // id as its server id. Unlike the branch above, this one does not compare ids, so
                // any such broadcast switches this screen.
                List<OperatingRecordBean> List = OperatingRecordUntils.getInstance().selectLocalId(NoteId);
                NoteId = id;
                for (OperatingRecordBean bean : List) {
                    bean.setServer_id(id);
                    OperatingRecordUntils.getInstance().insertServer(bean);
                }
                SyncData();
            }
            if (action.equals(SYNC_NOTE)) {
                String id = intent.getStringExtra("noteId");
                // Refreshes only when the broadcast names the note shown. Broadcasts for other
                // notes are ignored.
                if (NoteId.equals(id)) {
                    SyncData();
                }
            }

        }
    };


    /**
     * getBundle must run before assignViews, because assignViews reads NoteId, Background, Middle,
     * fastCreate and ChangeTitle from it. The receiver is registered before the views are built,
     * so broadcasts that arrive during the first sync are handled.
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
     * Wires the views and loads the note. It also starts the first sync and builds the adapter
     * together with its callbacks.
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
        // Only pull-to-refresh is used; loading more is turned off.
        refreshLayout.setEnableLoadMore(false);

        // A missing note closes the screen before any listener or adapter is set up. The later
        // SyncData from onResume also finds no row and returns before touching the adapter.
        bean = StandByUntils.getInstance().selectNoteId(NoteId);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        tvTitle.setText(bean.getTitle());
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(ivBack);
        objectViews.add(tvTitle);
        objectViews.add(tvSkin);
        objectViews.add(tvMenu);
        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        add.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
        tvSkin.setOnClickListener(this);
        Topping.setOnClickListener(this);
        Delete.setOnClickListener(this);
        oldBean = JSONObject.toJSONString(bean);
        // The startup sync needs a VIP account, a network connection and Middle false. Without
        // fastCreate it runs whenever those conditions hold. With fastCreate it runs only when
        // Util.isLocal returns false for the server id.
        if (Util.isVip() && NetUtil.isNetConnected(activity) && !Middle) {
            if (!fastCreate) {
                GetTeam(bean.getNote_id());
            } else if (!Util.isLocal(bean.getServer_id())) {
                GetTeam(bean.getNote_id());
            }
        }
        // Pull-to-refresh repeats the sync under the same VIP, network and Middle checks, and
        // otherwise ends at once. When it does sync, the refresh indicator is closed by the
        // syncTeam handler on success or by GetTeam's onFailed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (bean == null) {
                    refreshLayout.finishRefresh(false);
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                if (Util.isVip() && NetUtil.isNetConnected(activity) && !Middle) {
                    GetTeam(bean.getNote_id());
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // The first read of the undeleted items decides whether the list or the empty hint is
        // shown. The rows are then read again and wrapped, together with the theme, into the
        // adapter's grouped data by ConversionBean.getTodoList.
        list = StandByChildUntils.getInstance().selectNoteIdDelete(NoteId);
        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }

        list = StandByChildUntils.getInstance().selectNoteIdDelete(NoteId);
        adapter = new TodoDetailedAdapter(activity, ConversionBean.getTodoList(list, Background), Background);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        // A cache size of 9999 keeps bound item views instead of recycling them while scrolling.
        recyclerview.setItemViewCacheSize(9999);
        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        // Deleting or pinning a single item refreshes at once. Ticking an item as done refreshes
        // only when the automatic_sorting preference is on, through the debounced handler.
        adapter.InterfaceDelete(new TodoDetailedAdapter.InterfaceDelete() {
            @Override
            public void onDeleteOnclik() {
                SyncData();
            }
        });
        adapter.Interface(new TodoDetailedAdapter.Interface() {
            @Override
            public void onDoneonClick() {
                LogUtil.i("onDoneonClick");
                Message message = new Message();
                message.what = 0;
                if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessageDelayed(message, 1000);
                }
            }
        });
        adapter.InterfaceTop(new TodoDetailedAdapter.InterfaceTop() {
            @Override
            public void onTopOnclik() {
                SyncData();
            }
        });
        // The adapter can start Bath mode by itself. It reports the full current selection, which
        // replaces ChoseList instead of being merged into it.
        adapter.interfaceBath(new TodoDetailedAdapter.interfaceBath() {
            @Override
            public void onBathOnclik() {
                setBathMode();
            }
        });
        adapter.interfaceBathChoseBean(new TodoDetailedAdapter.interfaceBathChoseBean() {
            @Override
            public void onBathChoseOnclik(List<StandBysChildBean> List) {
                if (ChoseList.size() > 0) {
                    ChoseList.clear();
                }
                ChoseList.addAll(List);
            }
        });
        tvCancl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitMoreChose();
            }
        });
        // With ChangeTitle set, FastCreateToDoActivity opens unless the note's role is
        // team_creater. It opens when Util.isLocal is true for the team id or the role, or when
        // the role holds any other value.
        if (ChangeTitle) {
            if (Util.isLocal(bean.getTeam_id()) || Util.isLocal(bean.getTeam_role())) {
                FastCreateToDoActivity.gotoActivity(activity, NoteId);
            } else {
                if (!bean.getTeam_role().equals("team_creater")) {
                    FastCreateToDoActivity.gotoActivity(activity, NoteId);
                }
            }
        }

    }

    /**
     * Syncs the note with the server through SyncImageNoteUtil and then makes sure the images
     * referenced by the items are on disk. Every path ends either in the syncTeam message or in
     * onFailed.
     */
    private void GetTeam(String note_id) {

        // isRefresh and the LoadNoteShowUtil entry mark the note as busy, so onClick refuses
        // edits. Both callbacks clear the two markers.
        isRefresh = true;
        LoadNoteShowUtil.AddString(note_id);
        LogUtil.i("待办二级======" + note_id +"\n" + "==长度==" + StandByChildUntils.getInstance().selectNoteIdDelete(note_id).size() + "\n====" + StandByUntils.getInstance().selectNoteId(note_id));
        // The callback reports the id the note has after the sync and its previous id. The screen
        // adopts the new id before reading the row again.
        SyncImageNoteUtil.getInstance().syncsyncStandByRequest(activity, note_id, new SyncImageNoteUtil.CallBack() {
            @Override
            public void onSuccess(String id, String oldid) {
                isRefresh = false;
                LoadNoteShowUtil.removeKey(note_id);
                LogUtil.i("待办二级======" + id + "========待办二级======" + oldid);
                NoteId = id;
                bean = StandByUntils.getInstance().selectNoteId(NoteId);
                // If the row is gone after the sync, the callback returns without refreshing the
                // list.
                if (bean == null) {
                    return;
                }
                // With no undeleted items there are no images to fetch, so the end-of-sync message
                // is posted straight away.
                List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteIdDelete(bean.getNote_id());
                if (list.size() == 0) {
                    Message message = new Message();
                    message.what = 1;
                    syncTeam.sendMessage(message);
                    return;
                }
                // Image paths are gathered from every item's content, and isExist keeps each path
                // only once. For example, items holding paths [a, b] and [b, c] give the list [a,
                // b, c].
                List<String> fileList = new ArrayList<>();
                for (StandBysChildBean bean : list) {
                    List<String> List = StringUtils.getWordImageList(bean.getContent());
                    for (String path : List) {
                        if (!isExist(path, fileList)) {
                            fileList.add(path);
                        }
                    }
                }
                // downImage walks the paths one at a time and posts the same end-of-sync message
                // after the last one.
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
                // On failure the busy markers are cleared as well. If the note has vanished
                // locally, a DELETE_NOTE broadcast is sent and the screen closes. Any running
                // pull-to-refresh is ended as failed.
                isRefresh = false;
                LoadNoteShowUtil.removeKey(note_id);
                StandBysBean bean = StandByUntils.getInstance().selectNoteId(note_id);
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    StandByDetailedActivity.sendDeleteNoteBroadcast(activity, note_id);
                    finish();
                }
                LogUtil.i("待办便签======" + bean);

                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Error dialog with only the confirm button visible. Confirming closes the screen as well as
     * the dialog.
     */
    public void showErroDialog() {
        ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleTv("出错了");
        mdialog.setTitleShow(true);
        mdialog.setTv("网络出错了或便签不存在,请稍后再进行操作！");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelVis(false);
        mdialog.setTitleShow(true);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // The dialog window is centred and sized to its content before it is shown.
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    /**
     * 批量删除待办数据块
     */
    private void DeleteHttp(int position, List<StandBysChildBean> List) {

        // The end-of-list guard also covers an empty list: the counter is reset, Bath mode is left
        // and the list is refreshed. Otherwise each step handles one item and calls itself with
        // SucceeNum as the next index. With three items the calls run for 0, 1 and 2, and the
        // third step sees SucceeNum equal to 3 and finishes.
        if (position >= List.size()) {
            SucceeNum = 0;
            exitMoreChose();
            SyncData();
            return;
        }

        StandBysChildBean bean = List.get(position);
        // Without VIP no request is made. Each item is first copied to the recycle bin. It is then
        // removed from the database when Util.isLocal is true for its server id, or otherwise kept
        // with delete_at stamped.
        if (!Util.isVip()) {
            if (Util.isLocal(bean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                StandByChildUntils.getInstance().delete(bean);
            } else {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                StandByChildUntils.getInstance().insert(bean);
            }
            SucceeNum++;
            if (SucceeNum == List.size()) {
                SucceeNum = 0;
                exitMoreChose();
                SyncData();
            } else {
                DeleteHttp(SucceeNum, List);
            }
        } else {
            // For VIP users, items whose server id is local are deleted locally without a request.
            if (Util.isLocal(bean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                StandByChildUntils.getInstance().delete(bean);
                SucceeNum++;
                if (SucceeNum == List.size()) {
                    SucceeNum = 0;
                    exitMoreChose();
                    SyncData();
                } else {
                    DeleteHttp(SucceeNum, List);
                }
            } else {
                // Items known to the server are deleted with an HTTP DELETE. The next item starts
                // only inside the callback, so the requests run one after another. A failed
                // request still counts the item and keeps it with delete_at stamped, as in the
                // non-VIP path.
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoBlockDelete(bean.getChunk_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        RecycleNoteUntils.getInstance().insertTodoBlock(bean);

                        StandByChildUntils.getInstance().delete(bean);
                        SucceeNum++;
                        if (SucceeNum == List.size()) {
                            SucceeNum = 0;
                            exitMoreChose();
                            SyncData();
                        } else {
                            DeleteHttp(SucceeNum, List);
                        }
                    }

                    @Override
                    public void onFailed(String Error) {
                        RecycleNoteUntils.getInstance().insertTodoBlock(bean);
                        bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        StandByChildUntils.getInstance().insert(bean);
                        SucceeNum++;
                        if (SucceeNum == List.size()) {
                            SucceeNum = 0;
                            exitMoreChose();
                            SyncData();
                        } else {
                            DeleteHttp(SucceeNum, List);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置置顶
     */
    private void setTopHttp(int position, List<StandBysChildBean> List, String top) {

        // There is no guard here, so position must be a valid index. onClick ensures this by
        // rejecting an empty selection before starting at 0. top_at is the current time when
        // pinning and 0 when unpinning, and local_at is stamped in both cases.
        StandBysChildBean bean = List.get(position);
        bean.setTop(top);
        bean.setTop_at(top.equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        // Without VIP the change is saved locally, and items that already have a server id are
        // flagged through ConversionBean.setLocalUpdataData with "top". The chain then continues
        // as in DeleteHttp.
        if (!Util.isVip()) {
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "top");
            }
            StandByChildUntils.getInstance().update(bean);
            SucceeNum++;
            if (SucceeNum == List.size()) {
                SucceeNum = 0;
                exitMoreChose();
                SyncData();
            } else {
                setTopHttp(SucceeNum, List, top);
            }
        } else {
            // VIP users send top and top_at with a PUT. Success stores the update_at from the
            // reply, and failure flags the item with "top" before saving it locally. Either way
            // the next item follows.
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoBlockToping(bean.getChunk_id(), bean.getTop(), bean.getTop_at()), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    long update_at = jsonObject.getLong("update_at");
                    String top_at = jsonObject.getString("top_at");
                    bean.setUpdate_at(update_at);
                    StandByChildUntils.getInstance().update(bean);
                    SucceeNum++;
                    if (SucceeNum == List.size()) {
                        SucceeNum = 0;
                        exitMoreChose();
                        SyncData();
                    } else {
                        setTopHttp(SucceeNum, List, top);
                    }
                }

                @Override
                public void onFailed(String Error) {
                    ConversionBean.setLocalUpdataData(bean, "top");
                    StandByChildUntils.getInstance().update(bean);
                    SucceeNum++;
                    if (SucceeNum == List.size()) {
                        SucceeNum = 0;
                        exitMoreChose();
                        SyncData();
                    } else {
                        setTopHttp(SucceeNum, List, top);
                    }
                }
            });
        }
    }

    /**
     * Starts the screen with the theme as JSON and the note id. getBundle reads these extras, and
     * any boolean extra not put here reads as false.
     */
    public static void gotoActivity(Activity activity, ThemeBean background, String NoteId) {
        Intent intent = new Intent(activity, StandByDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("NoteId", NoteId);
        activity.startActivity(intent);
    }

    /**
     * Same as above, plus the Middle flag.
     */
    public static void gotoActivity(Activity activity, ThemeBean background, String NoteId, boolean Middle) {
        Intent intent = new Intent(activity, StandByDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("NoteId", NoteId);
        intent.putExtra("Middle", Middle);
        activity.startActivity(intent);
    }

    /**
     * Also passes Middle and ChangeTitle; ChangeTitle makes assignViews open
     * FastCreateToDoActivity on start.
     */
    public static void gotoFastAddActivity(Activity activity, ThemeBean background, String NoteId, boolean Middle, boolean ChangeTitle) {
        Intent intent = new Intent(activity, StandByDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("NoteId", NoteId);
        intent.putExtra("Middle", Middle);
        intent.putExtra("ChangeTitle", ChangeTitle);
        activity.startActivity(intent);
    }

    /**
     * Also passes fastCreate; getBundle then opens FastCreateToDoActivity immediately.
     */
    public static void gotoFastCreateActivity(Activity activity, ThemeBean background, String NoteId, boolean fastCreate) {
        Intent intent = new Intent(activity, StandByDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("NoteId", NoteId);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }

    /**
     * Registers the six actions that receiver listens for. onDestroy unregisters it.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StandByFragment.DELETE_TEAM);
        intentFilter.addAction(StandByFragment.CREATE_NOTE);
        intentFilter.addAction(MainActivity.LAODIMG_NOTE);
        intentFilter.addAction(CREATE_NOTE);
        intentFilter.addAction(DELETE_NOTE);
        intentFilter.addAction(SYNC_NOTE);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Tells an open detail screen to switch to the given id. The receiver's CREATE_NOTE branch
     * does not compare this id with the note it shows.
     */
    public static void sendCreateNoteBroadcast(Activity activity, String id) {
        Intent intent = new Intent(CREATE_NOTE);
        intent.putExtra("noteId", id);
        activity.sendBroadcast(intent);
    }

    /**
     * Sends DELETE_NOTE with the id in the noteId extra. GetTeam sends it when a note vanishes
     * during a failed sync.
     */
    public static void sendDeleteNoteBroadcast(Activity activity, String id) {
        Intent intent = new Intent(DELETE_NOTE);
        intent.putExtra("noteId", id);
        activity.sendBroadcast(intent);
    }

    /**
     * Asks an open detail screen that shows this id to reread it.
     */
    public static void sendFastSyncBroadcast(Activity activity, String id) {
        Intent intent = new Intent(SYNC_NOTE);
        intent.putExtra("noteId", id);
        activity.sendBroadcast(intent);
    }

    /**
     * Rereads on every resume, so changes written to the database while another screen was on top
     * appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SyncData();
    }

    /**
     * Switches the screen to another note id and reloads it.
     */
    public void setNoteId(String noteid) {
        NoteId = noteid;
        SyncData();
    }

    /**
     * Items from the previous SyncData run. SyncData copies them before refilling, so the
     * comparison step gets both the old list and the new one.
     */
    private List<StandBysChildBean> list = new ArrayList<>();

    private void SyncData() {
        // The copy must be taken before list is cleared, because DataComparisonTodoChunk needs the
        // items as they were before this reread.
        List<StandBysChildBean> oldList = new ArrayList<>(list);
        if (list.size() > 0) {
            list.clear();
        }
        // The note is reread first. If it is gone, the screen closes and the adapter is left
        // untouched.
        bean = StandByUntils.getInstance().selectNoteId(NoteId);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        List<StandBysChildBean> List = StandByChildUntils.getInstance().selectNoteIdDelete(NoteId);
        list.addAll(List);
        // ConversionBean.ChangeTodoList receives the adapter's current data and the fresh items,
        // and whatever it returns is appended to the adapter's data list.
        adapter.getDataList().addAll(ConversionBean.ChangeTodoList(Background, adapter.getDataList(), list));
        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        // Once the note holds at least one item, Middle is cleared. From then on DeleteMiddle
        // keeps the note and refresh syncing is allowed.
        if (list.size() > 0) {
            Middle = false;
        }
        // Fallback setup for a missing adapter. It adds a 10 dp SpaceItemDecoration and registers
        // only the delete and done callbacks, and both of them refresh immediately.
        if (adapter == null) {
            LogUtil.i("adapter==null");
            adapter = new TodoDetailedAdapter(activity, ConversionBean.getTodoList(list, Background), Background);
            recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            int spaceInPixels = Util.dp2px(activity, 10);
            recyclerview.addItemDecoration(new SpaceItemDecoration(spaceInPixels));
            recyclerview.setAdapter(adapter);
            adapter.InterfaceDelete(new TodoDetailedAdapter.InterfaceDelete() {
                @Override
                public void onDeleteOnclik() {
                    SyncData();
                }
            });
            adapter.Interface(new TodoDetailedAdapter.Interface() {
                @Override
                public void onDoneonClick() {
                    SyncData();
                }
            });
        }
        // Reapplying the theme also redraws the title icon through setTitleLeftdw, which depends
        // on privacy and team fields that a sync may have changed.
        setBackgroundColore(Background);
        Log.i("同步", "oldList====长度=====" + oldList.size() + "======list====长度====" + list.size());
        DataComparisonUtil.DataComparisonTodoChunk(oldList, list,  bean);
        adapter.notifyDataChanged();
    }

    /**
     * Colours the title bar, content area, title-bar views, status bar, add button and empty-state
     * icon from a theme. It also pushes the resolved theme to the adapter.
     */
    public void setBackgroundColore(ThemeBean value) {
        ThemeBean bean = ThemeUntil.getTheme(context, value);
        LogUtil.i("查找后的主题=============" + bean);
        // Night mode ignores the note's theme for the bars: the title bar is white, the content
        // uses main_layout_bg, text is black and icons are untinted.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            content_layout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            for (Object objectView : objectViews) {
                if (objectView instanceof TextView) {
                    ((TextView) objectView).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (objectView instanceof ImageView) {
                    ((ImageView) objectView).setColorFilter(null);
                }
            }
        } else {
            // In day mode, a custom theme (custom_theme "on") colours text and icons black when
            // custom_style is "black" and white otherwise. Built-in themes use black text and
            // clear the icon filter.
            if (!Util.isLocal(value.getCustom_theme()) && value.getCustom_theme().equals("on")) {
                for (Object objectView : objectViews) {
                    if (!Util.isLocal(value.getCustom_style()) && value.getCustom_style().equals("black")) {
                        if (objectView instanceof TextView) {
                            ((TextView) objectView).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (objectView instanceof ImageView) {
                            ((ImageView) objectView).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (objectView instanceof TextView) {
                            ((TextView) objectView).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (objectView instanceof ImageView) {
                            ((ImageView) objectView).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                for (Object objectView : objectViews) {
                    if (objectView instanceof TextView) {
                        ((TextView) objectView).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (objectView instanceof ImageView) {
                        ((ImageView) objectView).setColorFilter(null);
                    }
                }
            }
            // The colour strings go through Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse.
            titleLayout.setBackgroundColor(Color.parseColor(bean.getTitlecolor()));
            content_layout.setBackgroundColor(Color.parseColor(bean.getContentcolor()));
            if (!SPUtil.getBoolean(KeyUtil.isNight)) {
                // On Lollipop and later, where Window.setStatusBarColor exists, the status bar
                // colour and icon style come from the theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, bean)));
                    window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, bean));
                }
            }
        }
        // The adapter receives the resolved theme, so item rows match the bars.
        adapter.setColor(bean);
        Drawable drawable = activity.getResources().getDrawable(ThemeUntil.getDrawResource(bean.getNull_data_icon(), activity));
        // theme8 in night mode uses the fixed add icon and tints the empty-state icon with
        // ColorStateList.valueOf(-1), which is 0xFFFFFFFF as an ARGB int. Every other combination
        // takes both icons from the theme.
        if (bean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            add.setBackgroundResource(R.mipmap.add_icon);
            drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(-1));
        } else {
            add.setBackgroundResource(ThemeUntil.getDrawResource(bean.getAdd_icon(), activity));
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        none.setCompoundDrawables(null, drawable, null, null);
        // The raw theme is stored only after all colouring is done. setTitleLeftdw then redoes the
        // title icon with it.
        this.Background = value;
        setTitleLeftdw(value);
    }

    /**
     * Popup menu for team notes. It is focusable and dims the activity window to 0.7 alpha until
     * onDismiss restores 1. calculatePopWindowPos is computed and logged, while the popup itself
     * is placed 20 px from the right edge at the top.
     */
    public void ShowTeamMenu(View anchorView) {
        int[] pos2 = new int[2];
        anchorView.measure(0, 0);
        anchorView.getLocationOnScreen(pos2);
        View heder = getLayoutInflater().inflate(R.layout.editordinary_right_team_menu_layout, null, false);
        popupWindow = new PopupWindow(heder, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        backgroundAlpha(0.7f);
        int[] pos = calculatePopWindowPos(anchorView, heder);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popupwindow_bg));
        Log.i(TAG, "view的坐标是===X:" + (pos[0] - (pos[0] - 20)) + "====Y:" + pos[1]);
        popupWindow.setAnimationStyle(R.style.pop_Window);
        popupWindow.showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, 20, 0);
        // A touch on the menu's root view dismisses it and drops the reference. Returning false
        // leaves the event unconsumed.
        heder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;

                }
                return false;
            }
        });
        TextView tvReName = heder.findViewById(R.id.tvReName);
        TextView tvCopyTeamCode = heder.findViewById(R.id.tvCopyTeamCode);
        TextView tvChangeTeamCode = heder.findViewById(R.id.tvChangeTeamCode);
        TextView tvTop = heder.findViewById(R.id.tvTop);
        TextView tvExport = heder.findViewById(R.id.tvExport);
        TextView tvTeamManger = heder.findViewById(R.id.tvTeamManger);
        TextView tvExite = heder.findViewById(R.id.tvExite);
        TextView tvBackups = heder.findViewById(R.id.tvBackups);
        TextView tvSetNonTeam = heder.findViewById(R.id.tvSetNonTeam);
        TextView tvQuickSort = heder.findViewById(R.id.tvQuickSort);
        TextView tvBath = heder.findViewById(R.id.tvBath);
        TextView tvDoShowTime = heder.findViewById(R.id.tvDoShowTime);
        tvQuickSort.setVisibility(View.VISIBLE);
        tvBath.setVisibility(View.VISIBLE);
        tvDoShowTime.setVisibility(View.VISIBLE);
        String tvToptip = bean.getTop().equals("on") ? "取消置顶" : "置顶";
        tvTop.setText(tvToptip);
        // Team members lose the copy-code, reset-code and non-team options, and the manage and
        // exit entries are relabelled for viewing members and quitting.
        if (!Util.isLocal(bean.getTeam_role()) && bean.getTeam_role().equals("team_member")) {
            tvCopyTeamCode.setVisibility(View.GONE);
            tvChangeTeamCode.setVisibility(View.GONE);
            tvSetNonTeam.setVisibility(View.GONE);
            tvTeamManger.setText("查看该团签成员");
            tvExite.setText("退出该团队便签");
        }
        tvDoShowTime.setText("待办设置");
        TextView tvMove = heder.findViewById(R.id.tvMove);
        tvMove.setVisibility(View.VISIBLE);
        tvMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                MoveNotes();
            }
        });
        TextView tvShare = heder.findViewById(R.id.tvShare);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // only the team creator may share; members and unknown roles get a hint
                if (TextUtils.isEmpty(bean.getTeam_role()) || bean.getTeam_role().equals("team_member")) {
                    String msg = "团队便签仅团签创建者可分享，成员无法分享。";
                    DialogUtil.showCommDialog(activity, "提示",
                            msg, false, "好的", "", new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail() {

                                }
                            });
                    return;
                }

                // Sharing then needs a logged-in, non-anonymous account and a network connection,
                // checked in that order.
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                    return;
                }
                if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                    ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                    return;
                }
                ShareNoteUtil.getInstance().CreateShareNoteDialog(null, new ShareNoteUtil.SingleShareCallBack() {
                    @Override
                    public void onSuccess(NoteShareBean httpNoteShareBean) {
                        httpNoteShareBean.setNote_id(bean.getNote_id());
                        httpNoteShareBean.setNote_title(bean.getTitle());
                        httpNoteShareBean.setNote_type("todo_note");
                        ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(httpNoteShareBean);
                    }

                    @Override
                    public void onFailed(String Error) {

                    }
                });
            }
        });
        tvReName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReNameDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvCopyTeamCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                // Fetches the team code with a GET and puts it on the clipboard, and errors appear
                // as a toast. The menu is dismissed right away without waiting for the reply.
                HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTeamCode(bean.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String team_code = jsonObject.getString("team_code");
                        ClipboardUtil.copyToClipboard(activity, team_code);
                        ToastUtil.show("已复制到剪切板");
                    }

                    @Override
                    public void onFailed(String Error) {
                        ToastUtil.show(Error);
                    }
                });
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvChangeTeamCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Free accounts get the VIP dialog instead. Others POST a reset, and the new code
                // is copied to the clipboard.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity,
                            activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }

                HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ResetTeamCode(bean.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        String team_code = jsonObject.getString("team_code");
                        ClipboardUtil.copyToClipboard(activity, team_code);
                        ToastUtil.show("重置成功，已复制到剪切板");
                    }

                    @Override
                    public void onFailed(String Error) {
                        ToastUtil.show(Error);
                    }
                });
            }
        });
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                // The flag is flipped first and top_at is derived from the new value: going from
                // "on" to "off" sets top_at to 0, and the other way sets the current time. Non-VIP
                // users and notes with a null or empty server id save locally. Otherwise a PUT is
                // sent, and a failure flags the note with "top" before saving, so the local row
                // matches the chosen state either way.
                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                if (!Util.isVip()) {
                    StandByUntils.getInstance().update(bean);
                    ToastUtil.show(!bean.getTop().equals("on") ? "取消置顶成功" : "置顶成功");
                } else {
                    if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                        StandByUntils.getInstance().update(bean);
                        ToastUtil.show(!bean.getTop().equals("on") ? "取消置顶成功" : "置顶成功");
                    } else {
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoToping(bean.getNote_id(), bean.getTop(), bean.getTop_at()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                JSONObject jsonObject = JSONObject.parseObject(json);
                                String update_at = jsonObject.getString("update_at");
                                StandByUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }

                            @Override
                            public void onFailed(String Error) {
                                ConversionBean.setLocalUpdataData(bean, "top");
                                StandByUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }
                        });
                    }
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                // Export needs Util.getpermission to pass and the activity not to be finishing.
                // The menu is dismissed in both cases.
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        showExportDialog();
                    }
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvTeamManger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                TeamMangementActivity.gotoActivity(activity, bean.getTeam_id(), bean.getTeam_role(), bean.getNote_id(), "待办");
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvExite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                showDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvBackups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The operation-record count is only logged; HistoryActivity opens for the note
                // id.
                List<OperatingRecordBean> get = OperatingRecordUntils.getInstance().selectLocalId(bean.getNote_id());
                LogUtil.i("操作记录", "当前操作记录条数=====" + get.size());
                HistoryActivity.gotoActivity(activity, bean.getNote_id());
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvSetNonTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converting to a non-team note can change the id, so the returned id replaces
                // NoteId before the refresh.
                SetNonTeamUtil.getInstance().SyncToDo(NoteId, new SetNonTeamUtil.CallBack() {
                    @Override
                    public void onSuccess(String id, String oldid) {
                        NoteId = id;
                        SyncData();
                    }

                    @Override
                    public void onFailed(String Error) {
                        ToastUtil.show(Error);
                    }
                });
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvQuickSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    // The sort screen gets the theme resolved from the note's own theme fields.
                    ThemeBean theme = ThemeUntil.getTheme(activity, bean);
                    StandBySortActivity.gotoActivity(activity, bean.getNote_id(), theme);
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvBath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    for (int j = 0; j < adapter.getDataList().size(); j++) {
                        for (int i = 0; i < ((ToDoBean) adapter.getDataList().get(j)).getChildItems().size(); i++) {
                            ((StandBysChildBean) ((ToDoBean) adapter.getDataList().get(j)).getChildItems().get(i)).setCheck(false);
                        }
                    }
                    adapter.setChoseMode(true);
                    setBathMode();
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvDoShowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettingActivity.gotoActivity(activity);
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

    /**
     * Popup menu for notes without a team id, built like ShowTeamMenu but offering team, privacy
     * and delete entries. The two explanation blocks are hidden, and the privacy label follows the
     * current privacy flag.
     */
    public void ShowMenu(View anchorView) {
        int[] pos2 = new int[2];
        anchorView.measure(0, 0);
        anchorView.getLocationOnScreen(pos2);
        View heder = getLayoutInflater().inflate(R.layout.editordinary_right_menu_layout, null, false);
        popupWindow = new PopupWindow(heder, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        backgroundAlpha(0.7f);
        int[] pos = calculatePopWindowPos(anchorView, heder);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popupwindow_bg));
        Log.i(TAG, "view的坐标是===X:" + (pos[0] - (pos[0] - 20)) + "====Y:" + pos[1]);
        popupWindow.setAnimationStyle(R.style.pop_Window);
        popupWindow.showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, 20, 0);
        heder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        TextView tvReName = heder.findViewById(R.id.tvReName);
        TextView tvSetTeam = heder.findViewById(R.id.tvSetTeam);
        TextView tvSetPrivate = heder.findViewById(R.id.tvSetPrivate);
        TextView tvTop = heder.findViewById(R.id.tvTop);
        TextView tvExport = heder.findViewById(R.id.tvExport);
        TextView tvDelete = heder.findViewById(R.id.tvDelete);
        TextView tvQuickSort = heder.findViewById(R.id.tvQuickSort);
        TextView tvBath = heder.findViewById(R.id.tvBath);
        TextView tvDoShowTime = heder.findViewById(R.id.tvDoShowTime);
        LinearLayout llKnownTeam = heder.findViewById(R.id.llKnownTeam);
        LinearLayout llKnownPrivate = heder.findViewById(R.id.llKnownPrivate);
        llKnownTeam.setVisibility(View.GONE);
        llKnownPrivate.setVisibility(View.GONE);
        tvQuickSort.setVisibility(View.VISIBLE);
        tvBath.setVisibility(View.VISIBLE);
        tvDoShowTime.setVisibility(View.VISIBLE);
        String tvToptip = bean.getTop().equals("on") ? "取消置顶" : "置顶";
        tvTop.setText(tvToptip);

        tvSetPrivate.setText(bean.getPrivacy().equals("on") ? "取消私密" : "设置私密");
        tvDoShowTime.setText("待办设置");
        ImageView teamDetail = heder.findViewById(R.id.teamDetail);
        ImageView PrivateDetail = heder.findViewById(R.id.PrivateDetail);
        TextView tvBackups = heder.findViewById(R.id.tvBackups);
        TextView tvMove = heder.findViewById(R.id.tvMove);
        tvMove.setVisibility(View.VISIBLE);
        tvMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                MoveNotes();
            }
        });
        TextView tvShare = heder.findViewById(R.id.tvShare);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                    return;
                }
                if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                    ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                    return;
                }
                // Unlike the team menu, sharing here also requires Util.isLocal to return false
                // for the server id, checked after login and network.
                if (Util.isLocal(bean.getServer_id())) {
                    ToastUtil.show("当前便签未上传,请下拉刷新便签后再进行分享操作");
                    return;
                }
                ShareNoteUtil.getInstance().CreateShareNoteDialog(null, new ShareNoteUtil.SingleShareCallBack() {
                    @Override
                    public void onSuccess(NoteShareBean httpNoteShareBean) {
                        httpNoteShareBean.setNote_id(bean.getNote_id());
                        httpNoteShareBean.setNote_title(bean.getTitle());
                        httpNoteShareBean.setNote_type("todo_note");
                        ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(httpNoteShareBean);
                    }

                    @Override
                    public void onFailed(String Error) {

                    }
                });
            }
        });
        // The detail icons open dialogs that explain team notes and private notes.
        teamDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showTeamDeTailDialog(activity);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        PrivateDetail.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View view) {
                showReNameDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvSetTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Turning a note into a team note needs a paid role, and a Middle note must have
                // at least one item. A note whose server id is local is refused with a hint;
                // otherwise teamHttp sends the request.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity,
                            activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                if (StandByChildUntils.getInstance().selectNoteIdDelete(NoteId).size() == 0 && Middle) {
                    ToastUtil.show("该便签暂无内容,请先添加内容后再进行操作");
                    return;
                }
                if (Util.isLocal(bean.getServer_id())) {
                    LogUtil.i("设置的bean=====" + bean);
                    ToastUtil.show("该便签还未同步至服务器，请在主界面刷新后再来操作");
                } else {
                    teamHttp(bean.getNote_id());
                    // The title icon is redrawn right away, and teamHttp redraws it again once the
                    // server answers.
                    setTitleLeftdw(Background);
                }
            }
        });
        tvSetPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity,
                            activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                    return;
                }
                bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                // local_at is already stamped. The local paths flip privacy directly and clear the
                // team id and role.
                if (!Util.isVip()) {
                    bean.setTeam_id("");
                    bean.setTeam_role("");
                    bean.setPrivacy(!bean.getPrivacy().equals("on") ? "on" : "off");
                    StandByUntils.getInstance().update(bean);
                    ToastUtil.show(!bean.getPrivacy().equals("on") ? "已取消私人便签" : "已设置私人便签");
                } else {
                    if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                        bean.setTeam_id("");
                        bean.setTeam_role("");
                        bean.setPrivacy(!bean.getPrivacy().equals("on") ? "on" : "off");
                        StandByUntils.getInstance().update(bean);
                        ToastUtil.show(!bean.getPrivacy().equals("on") ? "已取消私人便签" : "已设置私人便签");
                    } else {
                        // The server is sent the flipped value while the bean still holds the old
                        // one, and each callback then flips the bean itself. For example, privacy
                        // "off" sends "on", and after success or failure the bean reads "on". A
                        // failure also flags the note through setLocalUpdataData with "private".
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoPrivate(bean.getNote_id(), !bean.getPrivacy().equals("on") ? "on" : "off"), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                JSONObject jsonObject = JSONObject.parseObject(json);
                                String update_at = jsonObject.getString("update_at");
                                bean.setPrivacy(bean.getPrivacy().equals("on") ? "off" : "on");
                                bean.setTeam_id("");
                                bean.setTeam_role("");
                                StandByUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getPrivacy().equals("on") ? "设置私密成功" : "取消私密成功");
                                setTitleLeftdw(Background);
                            }

                            @Override
                            public void onFailed(String Error) {
                                ConversionBean.setLocalUpdataData(bean, "private");
                                bean.setTeam_id("");
                                bean.setTeam_role("");
                                bean.setPrivacy(bean.getPrivacy().equals("on") ? "off" : "on");
                                StandByUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getPrivacy().equals("on") ? "已设置私人便签" : "已取消私人便签");
                                setTitleLeftdw(Background);
                            }
                        });
                    }
                }
                // The icon is redrawn immediately. In the VIP server path the callbacks redraw it
                // again once privacy has actually been flipped.
                setTitleLeftdw(Background);
            }
        });

        // Same pinning flow as in the team menu.
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                if (!Util.isVip()) {
                    StandByUntils.getInstance().update(bean);
                    ToastUtil.show(!bean.getTop().equals("on") ? "取消置顶成功" : "置顶成功");
                } else {
                    if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                        StandByUntils.getInstance().update(bean);
                        ToastUtil.show(!bean.getTop().equals("on") ? "取消置顶成功" : "置顶成功");
                    } else {
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoToping(bean.getNote_id(), bean.getTop(), bean.getTop_at()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                JSONObject jsonObject = JSONObject.parseObject(json);
                                String update_at = jsonObject.getString("update_at");
                                String top_at = jsonObject.getString("top_at");
                                StandByUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }

                            @Override
                            public void onFailed(String Error) {
                                ConversionBean.setLocalUpdataData(bean, "top");
                                StandByUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }
                        });
                    }
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Same export flow as in the team menu.
        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        showExportDialog();
                    }
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showDialog chooses between discarding, deleting and quitting based on Middle,
                // the server id and the team role.
                showDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvBackups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<OperatingRecordBean> get = OperatingRecordUntils.getInstance().selectLocalId(bean.getNote_id());
                LogUtil.i("操作记录", "当前操作记录条数=====" + get.size());
                HistoryActivity.gotoActivity(activity, bean.getNote_id());
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvQuickSort.setVisibility(View.VISIBLE);
        tvBath.setVisibility(View.VISIBLE);
        tvDoShowTime.setVisibility(View.VISIBLE);
        tvQuickSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    ThemeBean theme = ThemeUntil.getTheme(activity, bean);
                    StandBySortActivity.gotoActivity(activity, bean.getNote_id(), theme);
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvBath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    for (int j = 0; j < adapter.getDataList().size(); j++) {
                        for (int i = 0; i < ((ToDoBean) adapter.getDataList().get(j)).getChildItems().size(); i++) {
                            ((StandBysChildBean) ((ToDoBean) adapter.getDataList().get(j)).getChildItems().get(i)).setCheck(false);
                        }
                    }
                    adapter.setChoseMode(true);
                    setBathMode();
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvDoShowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettingActivity.gotoActivity(activity);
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

    /**
     * Converts the note into a team note on the server. It reads its own copy of the note by id
     * rather than using the field, and a missing row closes the screen.
     */
    public void teamHttp(String NoteId) {
        StandBysBean bean = StandByUntils.getInstance().selectNoteId(NoteId);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // On success the note becomes a non-private team note with the role team_creater and the
        // returned team id. Every item row of the note gets that team id in one updateInTx call,
        // and the new team code is shown. The loop variable shadows the note, so the update after
        // the loop saves the note itself.
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoTeam(bean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                String team_id = jsonObject.getString("team_id");
                String team_code = jsonObject.getString("team_code");
                bean.setPrivacy("off");
                bean.setTeam_id(team_id);
                bean.setTeam_role("team_creater");
                bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                for (StandBysChildBean bean : list) {
                    bean.setTeam_id(team_id);
                }
                StandByChildUntils.getInstance().updateInTx(list);
                StandByUntils.getInstance().update(bean);
                Util.showTeamCodeDialog(activity, team_code);
                setTitleLeftdw(Background);
            }

            @Override
            public void onFailed(String Error) {
                ToastUtil.show(Error);
            }
        });
    }

    /**
     * Icon choice: a private note shows the lock icon when NoteJudgeUtil.GetNoteHavePrivacy is
     * true and the unlock icon otherwise. A non-private note with a non-empty team id shows the
     * team icon, and every other note has its icon cleared.
     */
    public void setTitleLeftdw(ThemeBean value) {
        ThemeBean bean = ThemeUntil.getTheme(activity, value);
        Drawable draw = null;
        if (this.bean.getPrivacy().equals("on")) {
            boolean outheNote = NoteJudgeUtil.GetNoteHavePrivacy(this.bean);
            if (outheNote) {
                draw = context.getResources().getDrawable(ThemeUntil.getResource(bean.getLeft_Lock_icon(), context));
            } else {
                draw = context.getResources().getDrawable(ThemeUntil.getResource(bean.getUnLock_icon(), context));
            }
        } else {
            if (!TextUtils.isEmpty(this.bean.getTeam_id())) {
                draw = context.getResources().getDrawable(ThemeUntil.getDrawResource(bean.getLeft_Team_icon(), activity));
            }
        }
        if (draw == null) {
            tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            // theme8 in night mode tints the icon with the same ColorStateList.valueOf(-1) used
            // for the empty-state icon.
            if (bean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                draw = BitmapUtil.tintDrawable(draw, ColorStateList.valueOf(-1));
            }
            // Both sides are 1.4 times the minimum width, giving a square; a 20 px wide icon
            // becomes 28 by 28 px after the int cast.
            draw.setBounds(0, 0, (int) (draw.getMinimumWidth() * 1.4), (int) (draw.getMinimumWidth() * 1.4));
            tvTitle.setCompoundDrawables(draw, null, null, null);
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window. The popups set 0.7 while open and 1 on
        // dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * A Middle note whose server id is local skips the dialog and goes through DeleteMiddle, which
     * discards it only when it is untouched and empty; otherwise DeleteMiddle just closes the
     * screen.
     */
    public void showDialog() {
        if (Middle) {
            if (Util.isLocal(bean.getServer_id())) {
                DeleteMiddle();
                return;
            }
        }
        ConstomDialog mdialog = new ConstomDialog(activity);
        // Owners and non-team notes get the delete wording, which points to the recycle bin; team
        // members get the quit wording.
        if (Util.isLocal(bean.getTeam_role()) || !bean.getTeam_role().equals("team_member")) {
            mdialog.setTitleTv("删除");
            mdialog.setTitleShow(true);
            mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        } else {
            mdialog.setTitleTv("退出团签");
            mdialog.setTitleShow(true);
            String tip = "确定退出团签吗?";
            mdialog.setTv(tip);
        }
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-VIP: a copy goes to the recycle bin first. A note whose server id is local
                // is removed together with its items; otherwise the note and each item are kept
                // with delete_at stamped.
                if (!Util.isVip()) {
                    if (Util.isLocal(bean.getServer_id())) {
                        RecycleNoteUntils.getInstance().insertTodoNote(bean);
                        StandByUntils.getInstance().delete(bean);
                        StandByChildUntils.getInstance().DeleteList(bean.getNote_id());
                    } else {
                        RecycleNoteUntils.getInstance().insertTodoNote(bean);
                        bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        StandByUntils.getInstance().insert(bean);
                        List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                        for (StandBysChildBean bean : list) {
                            bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                            StandByChildUntils.getInstance().insert(bean);
                        }
                    }
                } else {
                    // VIP team notes: anyone not recorded as team_creater quits through a POST,
                    // and the creator deletes the note through a DELETE. Both remove the note and
                    // its items locally only on success, and show the error otherwise.
                    if (!Util.isLocal(bean.getTeam_id())) {
                        if (Util.isLocal(bean.getTeam_role()) || !bean.getTeam_role().equals("team_creater")) {
                            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().QuitTeamCrews(bean.getTeam_id()), new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    RecycleNoteUntils.getInstance().insertTodoNote(bean);
                                    StandByUntils.getInstance().delete(bean);
                                    StandByChildUntils.getInstance().DeleteByNoteId(bean.getNote_id());
                                    ToastUtil.show("退出成功");
                                    finish();
                                    StandByFragment.sendJoinTeamBroadcast(activity);
                                }

                                @Override
                                public void onFailed(String Error) {
                                    ToastUtil.show(Error);
                                }
                            });
                        } else {
                            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    RecycleNoteUntils.getInstance().insertTodoNote(bean);
                                    StandByUntils.getInstance().delete(bean);
                                    StandByChildUntils.getInstance().DeleteList(bean.getNote_id());
                                    ToastUtil.show("删除成功");
                                    finish();
                                    StandByFragment.sendJoinTeamBroadcast(activity);
                                }

                                @Override
                                public void onFailed(String Error) {
                                    ToastUtil.show(Error);
                                }
                            });
                        }
                    } else {
                        // VIP non-team notes are deleted on the server. A failed request falls
                        // back to the same delete_at marking as the non-VIP path.
                        HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                RecycleNoteUntils.getInstance().insertTodoNote(bean);
                                StandByUntils.getInstance().delete(bean);
                                StandByChildUntils.getInstance().DeleteList(bean.getNote_id());
                                ToastUtil.show("删除成功");
                                StandByFragment.sendJoinTeamBroadcast(activity);
                                finish();
                            }

                            @Override
                            public void onFailed(String Error) {
                                RecycleNoteUntils.getInstance().insertTodoNote(bean);
                                bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                StandByUntils.getInstance().insert(bean);
                                List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
                                for (StandBysChildBean bean : list) {
                                    bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                    StandByChildUntils.getInstance().insert(bean);
                                }
                            }
                        });
                    }
                }
                // The screen closes right after the request is sent, without waiting for the
                // callbacks, which still run with the captured note.
                finish();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    /**
     * Rename flow for the title. The dialog opens with the title currently shown, and the new
     * title goes either only to the database or through the server first.
     */
    public void showReNameDialog() {
        isDialog = true;
        if (bean == null) {
            return;
        }
        // Renaming is open to non-team notes (team id or role local per Util.isLocal) and to the
        // team creator. Members get a toast instead.
        if (Util.isLocal(bean.getTeam_id()) || Util.isLocal(bean.getTeam_role()) || bean.getTeam_role().equals("team_creater")) {
            if (activity.isFinishing()) {
                return;
            }
            EditTextDialog dialog = new EditTextDialog(activity, tvTitle.getText().toString());
            dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
                @Override
                public void SkinOnClick(String string) {
                    if (bean == null) {
                        ToastUtil.show("该便签不存在");
                        finish();
                        return;
                    }
                    // Non-VIP renames update the title, local_at and update_at locally. The
                    // ChangeTitle test here only clears the flag, since update_at is stamped right
                    // after in either case.
                    if (!Util.isVip()) {
                        bean.setTitle(string);
                        tvTitle.setText(string);
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        if (ChangeTitle) {
                            ChangeTitle = !ChangeTitle;
                        } else {
                            bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        }
                        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        StandByUntils.getInstance().update(bean);
                    } else {
                        // VIP renames stamp local_at and update_at first. A note with a null or
                        // empty server id is saved locally and the method returns.
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
                            bean.setTitle(string);
                            tvTitle.setText(string);
                            if (ChangeTitle) {
                                ChangeTitle = !ChangeTitle;
                            } else {
                                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                            }
                            StandByUntils.getInstance().update(bean);
                            return;
                        }
                        // Otherwise the new title goes to the server. Success takes update_at from
                        // the reply unless ChangeTitle was still set, and failure flags the note
                        // with "title" and saves locally. The shown title changes only inside
                        // these callbacks.
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoName(bean.getNote_id(), string), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                JSONObject jsonObject = JSONObject.parseObject(json);
                                long update_at = jsonObject.getLong("update_at");
                                bean.setTitle(string);
                                tvTitle.setText(string);
                                if (ChangeTitle) {
                                    ChangeTitle = !ChangeTitle;
                                } else {
                                    bean.setUpdate_at(update_at);
                                }
                                StandByUntils.getInstance().update(bean);
                            }

                            @Override
                            public void onFailed(String Error) {
                                ConversionBean.setLocalUpdataData(bean, "title");
                                bean.setTitle(string);
                                StandByUntils.getInstance().update(bean);
                                tvTitle.setText(string);
                                if (ChangeTitle) {
                                    ChangeTitle = !ChangeTitle;
                                } else {
                                    bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                }
                                StandByUntils.getInstance().update(bean);
                            }
                        });
                    }
                }
            });
            // setFocus is called before show, and the window is centred and sized to its content.
            dialog.setFocus();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } else {
            ToastUtil.show("抱歉，只有团签的创建者才能修改团签命名");
        }
    }

    /**
     * Computes where a popup would sit next to the anchor, using screen sizes from ScreenUtils and
     * the measured sizes of both views.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.measure(0, 0);

        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // measure(0, 0) passes UNSPECIFIED specs, so the content view reports its unconstrained
        // size.
        contentView.measure(0, 0);
        int measuredH = contentView.getMeasuredHeight();
        int measuredW = contentView.getMeasuredWidth();
        // The popup goes above the anchor when the space below it is smaller than the popup's
        // height. For example, screen height 2000 with an anchor at 1800 and 100 high leaves 100
        // px below, so a 300 px popup gets y = 1800 - 300 = 1500. x keeps a 10 px margin from the
        // right edge in both cases.
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < measuredH);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - measuredW - 10;
            windowPos[1] = anchorLoc[1] - measuredH;
        } else {
            windowPos[0] = screenWidth - measuredW - 10;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Reads the launch extras into the fields that assignViews and the rest of the screen depend
     * on.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is read: the fields keep their defaults and the static NoteId
        // keeps whatever value it last had.
        if (bundle == null) {
            return;
        }
        String remark = bundle.getString("background");
        LogUtil.i("获取内容为--------------" + remark);
        ThemeBean themeBean = (ThemeBean) JsonUtil.getBean(remark, ThemeBean.class);
        // When JsonUtil.getBean returns null, the theme named "theme1" is used.
        Background = themeBean == null ? ThemeUntil.getThemeStr(activity, "theme1") : themeBean;
        NoteId = bundle.getString("NoteId");
        Middle = bundle.getBoolean("Middle");
        fastCreate = bundle.getBoolean("fastCreate");
        ChangeTitle = bundle.getBoolean("ChangeTitle");
        // TitleAuto remembers the initial Middle value, because SyncData may clear Middle later.
        TitleAuto = Middle;
        // With fastCreate, FastCreateToDoActivity opens on top immediately, before the views are
        // even assigned.
        if (fastCreate) {
            FastCreateToDoActivity.gotoFastCreateActivity(activity, NoteId, fastCreate);
        }
        Log.i("NoteId", "NoteId=====" + NoteId);
    }

    /**
     * Each click passes two gates before dispatch: the upload check, and the offline check for
     * team notes. Only back gets through both.
     */
    @Override
    public void onClick(View view) {
        // the back button stays usable while the note is being uploaded
        if ((BaseApplication.getInstance().getTodoRefresh() || isRefresh || LoadNoteShowUtil.isexist(NoteId))
                && view.getId() != R.id.ivBack) {
            ToastUtil.show("当前便签正在上传,请稍后再来操作");
            return;
        }
        LogUtil.i("点击时的id=====" + NoteId);
        // The note is reread for each click, and clicks on a missing note are ignored.
        StandBysBean bean = StandByUntils.getInstance().selectNoteId(NoteId);
        if (bean == null) {
            return;
        }
        // Team notes need a network connection for anything other than back.
        if (!Util.isLocal(bean.getTeam_id()) && !NetUtil.isNetConnected(BaseApplication.getInstance())&&view.getId() != R.id.ivBack) {
            ToastUtil.show("同步团签失败，暂不能编辑，请检查网络或联系客服");
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                // Back leaves through DeleteMiddle, which may discard an untouched empty note.
                DeleteMiddle();
                break;
            case R.id.tvTitle:
                showReNameDialog();
                break;
            case R.id.tvSkin:
                // The skin dialog starts from the current theme.
                SkinDialog dialog = new SkinDialog(activity, Background);
                dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isCustom, String string, long color, String style) {
                        LogUtil.i("数据为==========isCustom===" + isCustom + "=====String====theme===" + string + "===custom_bg_color===" + color + "==custom_style==" + style);
                        // A custom choice keeps the current theme name and adds style and colour,
                        // while a preset choice uses its own name. The value is resolved through
                        // ThemeUntil.getTheme, copied into the note, resolved again, and saved
                        // locally with local_at stamped before any request.
                        StandBysBean bean = StandByUntils.getInstance().selectNoteId(NoteId);
                        if (bean == null) {
                            ToastUtil.show("该便签不存在");
                            finish();
                            return;
                        }
                        ThemeBean value = new ThemeBean();
                        if (isCustom) {
                            value.setTheme(Background.getTheme());
                        } else {
                            value.setTheme(string);
                        }
                        value.setCustom_style(style);
                        value.setCustom_theme(isCustom ? "on" : "off");
                        value.setCustom_bg_color(color);
                        ThemeBean beans = ThemeUntil.getTheme(activity, value);
                        bean.setTheme(beans.getTheme());
                        bean.setCustom_bg_color(beans.getCustom_bg_color());
                        bean.setCustom_style(beans.getCustom_style());
                        bean.setCustom_theme(beans.getCustom_theme());
                        ThemeBean finBeans = ThemeUntil.getTheme(activity, beans);
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        StandByUntils.getInstance().update(bean);
                        // VIP notes with a server id send the theme with a PUT, and a failure
                        // flags "skin". Non-VIP notes with a server id are flagged at once. In
                        // every branch the screen and adapter are recoloured with the resolved
                        // theme.
                        if (Util.isVip()) {
                            if (!Util.isLocal(bean.getServer_id())) {
                                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoTheme(bean), new HttpRequest.CallBack() {
                                    @Override
                                    public void onSuccess(String json) {
                                        JSONObject jsonObject = JSONObject.parseObject(json);
                                        String update_at = jsonObject.getString("update_at");
                                        bean.setTheme(finBeans.getTheme());
                                        StandByUntils.getInstance().update(bean);
                                        setBackgroundColore(finBeans);
                                        adapter.setColor(finBeans);
                                    }

                                    @Override
                                    public void onFailed(String Error) {
                                        ConversionBean.setLocalUpdataData(bean, "skin");
                                        StandByUntils.getInstance().update(bean);
                                        setBackgroundColore(finBeans);
                                        adapter.setColor(finBeans);
                                    }
                                });
                            } else {
                                setBackgroundColore(finBeans);
                                adapter.setColor(finBeans);
                            }
                        } else {
                            if (!Util.isLocal(bean.getServer_id())) {
                                ConversionBean.setLocalUpdataData(bean, "skin");
                            }
                            setBackgroundColore(finBeans);
                            adapter.setColor(finBeans);
                        }
                    }
                });
                // The skin dialog sits at the bottom at full width.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setAttributes(lp);
                dialog.show();
                break;
            // Team notes get the team menu and other notes the regular one.
            case R.id.tvMenu:
                if (!Util.isLocal(bean.getTeam_id())) {
                    ShowTeamMenu(tvMenu);
                } else {
                    ShowMenu(tvMenu);
                }
                break;
            case R.id.add:
                FastCreateToDoActivity.gotoActivity(activity, NoteId);
                break;
            case R.id.Topping:
                // Pinning needs a selection that contains no item whose done flag is "on". The
                // chain then starts at index 0.
                if (ChoseList.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                boolean hasDone = false;
                for (int i = 0; i < ChoseList.size(); i++) {
                    if (ChoseList.get(i).getDone().equals("on")) {
                        hasDone = true;
                        break;
                    }
                }
                if (hasDone) {
                    ToastUtil.show("已完成事项不可操作置顶，请取消勾选已完成事项后再继续。");
                    return;
                }
                setTopHttp(0, ChoseList, "on");
                break;
            case R.id.Moveing:
                if (ChoseList.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                // A copy of the selection goes to MoveToActivity as JSON, together with the note
                // id of the first selected item and the value 1, and Bath mode is left right away.
                String json = JSONObject.toJSONString(new ArrayList<>(ChoseList));
                MoveToActivity.gotoActivity(activity, json, ChoseList.get(0).getNote_id(), 1);
                exitMoreChose();
                break;
            case R.id.Delete:
                // Deletion asks for confirmation first, through the list form of showDialog.
                if (ChoseList.size() == 0) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                showDialog(ChoseList);
                break;
        }
    }

    /**
     * 批量删除确认框
     */
    public void showDialog(List<StandBysChildBean> List) {
        // Confirmation before the DeleteHttp chain runs over the given items.
        ConstomDialog mdialog = new ConstomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DeleteHttp starts at index 0, and the dialog closes without waiting for the
                // chain.
                DeleteHttp(0, List);
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    /**
     * Back first leaves chose mode; only outside chose mode does it leave the screen through
     * DeleteMiddle.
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
     * The receiver registered in onCreate is released here. DeleteMiddle runs only when the
     * activity is really going away, not when it is recreated for a configuration change.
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
     * The note is deleted only when every condition holds: Middle is still set, its JSON equals
     * the snapshot from assignViews, Util.isLocal is true for its server id, standbyString1 is
     * "Middle", and it has no items. In every other case it is kept, the title helper runs once if
     * TitleAuto is set, and the screen closes.
     */
    private void DeleteMiddle() {
        StandBysBean bean = StandByUntils.getInstance().selectNoteId(NoteId);
        if (bean == null) {
            return;
        }
        String curBean = JSONObject.toJSONString(bean);
        List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
        if (Middle && curBean.equals(oldBean) && Util.isLocal(bean.getServer_id()) && !Util.isLocal(bean.getStandbyString1())
                && bean.getStandbyString1().equals("Middle") && list.size() == 0) {
            StandByUntils.getInstance().delete(bean);
            finish();
        } else {
            if (TitleAuto) {
                TitleAuto = false;
                StringUtils.setTitleString();
            }
            finish();
        }
    }

    /**
     * Bath mode adds a 65 dp bottom margin to the list for the action bar, hides the add button
     * and disables pull-to-refresh.
     */
    private void setBathMode() {
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerview.getLayoutParams();
        int dips = Util.dip2px(activity, 0);
        int BottomDips = Util.dip2px(activity, 65);
        layoutParams.setMargins(dips, dips, dips, BottomDips);
        recyclerview.setLayoutParams(layoutParams);
        MroeChoseLayout.setVisibility(View.VISIBLE);
        add.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Undoes setBathMode: margins go back to 0, the adapter leaves chose mode, refresh is enabled
     * again and the add button returns.
     */
    public void exitMoreChose() {
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerview.getLayoutParams();
        int dips = Util.dip2px(activity, 0);
        int BottomDips = Util.dip2px(activity, 0);
        layoutParams.setMargins(dips, dips, dips, BottomDips);
        recyclerview.setLayoutParams(layoutParams);
        adapter.setChoseMode(false);
        refreshLayout.setEnableRefresh(true);
        MroeChoseLayout.setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
    }

    /**
     * Handles fileList[value]; the caller passes a non-empty list and starts at 0. Files already
     * under KeyUtil.appFile are skipped, and failed downloads still move on, so one bad image does
     * not stop the sync. With three paths the calls run for 0, 1 and 2, and after index 2 next
     * equals 3, which posts the end-of-sync message.
     */
    private void downImage(List<String> fileList, int value) {
        File imagePath = new File(KeyUtil.appFile, fileList.get(value));
        if (!Util.fileIsExists(imagePath)) {
            DownGoodsImage.getInstance().downGoodsImg(fileList.get(value), new DownGoodsImage.CallBack() {
                @Override
                public void onSuccess(String filename) {
                    int next = value + 1;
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
                    LogUtil.i("下载失败===" + value);
                    int next = value + 1;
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
            int next = value + 1;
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
     * Linear search with equals, so each lookup costs one comparison per path already collected.
     */
    private boolean isExist(String value, List<String> fileList) {
        for (String string : fileList) {
            if (value.equals(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Export is refused with the VIP dialog for free accounts.
     */
    private void showExportDialog() {
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity,
                    activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }

        // Bottom sheet that spans the screen width and closes on outside taps.
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.horizontalMargin = Util.dip2px(activity, 10);
        window.setAttributes(params);
        dialog.show();
        LinearLayout llZip = layout.findViewById(R.id.llZip);
        LinearLayout llTXT = layout.findViewById(R.id.llTXT);
        LinearLayout llWord = layout.findViewById(R.id.llWord);
        TextView tvSubmit = layout.findViewById(R.id.tvSubmit);
        // The TXT choice is hidden, leaving the ZIP and llWord choices visible.
        llTXT.setVisibility(View.GONE);
        List<LinearLayout> List = new ArrayList<>();
        List.add(llZip);
        List.add(llTXT);
        List.add(llWord);
        TextView tvZip = layout.findViewById(R.id.tvZip);
        TextView tvTxt = layout.findViewById(R.id.tvTxt);
        TextView tvWord = layout.findViewById(R.id.tvWord);
        List<TextView> tvList = new ArrayList<>();
        tvList.add(tvZip);
        tvList.add(tvTxt);
        tvList.add(tvWord);
        // A single-element array lets the click listeners change the choice. 0 means nothing is
        // chosen, and ZIP, TXT and llWord set 1, 2 and 3.
        int[] ChoseType = {0};
        // Each choice resets every option with setNormlBg, highlights itself and gives the submit
        // button its active look. ZIP and TXT remove the preview, while llWord builds it with
        // ShowExPort, because that export captures the preview.
        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNormlBg(List, tvList);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                }
                ChoseType[0] = 1;
                HideExPort();
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNormlBg(List, tvList);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llTXT.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvTxt.setTextColor(activity.getResources().getColor(R.color.white));
                }
                ChoseType[0] = 2;
                HideExPort();
            }
        });
        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNormlBg(List, tvList);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llWord.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvWord.setTextColor(activity.getResources().getColor(R.color.white));
                }
                ChoseType[0] = 3;
                ShowExPort();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting needs a choice and at least one undeleted item. With no items the
                // preview is removed and the dialog stays open.
                if (ChoseType[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                if (StandByChildUntils.getInstance().selectNoteIdDelete(NoteId).size() == 0) {
                    ToastUtil.show("请先添加内容后再进行操作");
                    HideExPort();
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (ChoseType[0]) {
                    case 1:
                        // ZIP export runs through ExportUtils and reports the saved path in a
                        // toast.
                        ExportUtils.getInstance().ExportToDoNote(NoteId, new ExportUtils.CallBack() {
                            @Override
                            public void onSuccess(String path) {
                                ToastUtil.show("保存路径为" + path);
                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onProgress(int value) {

                            }
                        });
                        break;
                    case 3:
                        // The llWord choice posts message 0 to loading, which captures the preview
                        // built by ShowExPort.
                        Message message = new Message();
                        message.what = 0;
                        loading.sendMessage(message);
                        break;
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    /**
     * Message 0 shows a blocking loading dialog, saves a capture of the export preview under a
     * millisecond-timestamp PNG name with BitmapUtils.saveImageToGallery, and posts message 1 with
     * that name. Message 1 removes the preview, closes the loading dialog and offers the file from
     * KeyUtil.appFile to a share chooser as an image.
     */
    Handler loading = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                case 0:
                    LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(activity)
                            .setMessage("解析中...")
                            .setCancelable(false)
                            .setCancelOutside(false);
                    loadingDailog = loadBuilder.create();
                    loadingDailog.show();
                    String pathName = SystemUtil.getcurrentTimeMillis() + ".png";
                    BitmapUtils.saveImageToGallery(pathName, activity, shotScrollView(ExportScrollView));
                    Message message = new Message();
                    message.what = 1;
                    message.obj = pathName;
                    loading.sendMessage(message);
                    break;
                case 1:
                    HideExPort();
                    if (loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                    String name = (String) msg.obj;
                    File fileimage = new File(KeyUtil.appFile, name);
                    Uri uri;
                    if (!TextUtils.isEmpty(fileimage.getPath())) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                            uri = Uri.fromFile(fileimage);
                        } else {
                            uri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote.fileprovider", fileimage);
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/*");
                        context.startActivity(Intent.createChooser(intent, "分享"));
                    } else {
                        ToastUtil.show("文件不存在，请重新选择");
                    }
                    break;
            }

            return false;
        }
    });

    /**
     * Clears every option background and resets every option text to black before one option is
     * highlighted.
     */
    private void setNormlBg(List<LinearLayout> List, List<TextView> tvList) {
        for (int i = 0; i < List.size(); i++) {
            List.get(i).setBackground(null);
        }
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * Renders every adapter position into one tall bitmap. Each position is bound into a new view
     * holder, measured at the RecyclerView's width with unbounded height, laid out and captured
     * through its drawing cache, and the captures are kept in an LruCache while their heights are
     * summed.
     */
    private Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // one eighth of the available memory, in KB
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaptCache = new LruCache<>(cacheSize);

            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();

                if (drawingCache != null) {
                    bitmaptCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            // The items are then drawn top to bottom onto one bitmap of the summed height, over
            // the view's background colour when that is a ColorDrawable, and each item bitmap is
            // recycled after use.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaptCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        // The result is drawn over the theme's content colour, or over main_layout_bg in night
        // mode.
        Bitmap bitmap = Bitmap.createBitmap(bigBitmap.getWidth(), bigBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ThemeBean bean = ThemeUntil.getTheme(activity, Background);
        int color = SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(bean.getContentcolor());
        canvas.drawColor(color);
        canvas.drawBitmap(bigBitmap, 0, 0, null);
        return bitmap;
    }

    /**
     * The height is the sum of the children's heights. Each child first gets the content
     * background colour, because an RGB_565 bitmap has no alpha channel and undrawn areas would
     * stay black.
     */
    private Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            ThemeBean bean = ThemeUntil.getTheme(activity, Background);
            scrollView.getChildAt(i).setBackgroundColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(bean.getContentcolor()));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


    private void ShowExPort() {
        if (ExportScrollView.getChildCount() < 1) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            RecyclerView recy = new RecyclerView(this);
            List<StandBysChildBean> List = StandByChildUntils.getInstance().selectNoteIdDelete(NoteId);
            TodoDetailedAdapter adapter = new TodoDetailedAdapter(activity, ConversionBean.getTodoList(List, Background), Background);
            recy.setLayoutManager(new LinearLayoutManager(activity));
            recy.setAdapter(adapter);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = Util.dp2px(activity, 30);
            linearLayout.addView(recy, lp);
            ExportScrollView.addView(linearLayout);
            ExportScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties and hides the preview, which makes the next ShowExPort build it again.
     */
    private void HideExPort() {
        ExportScrollView.removeAllViews();
        ExportScrollView.setVisibility(View.GONE);
    }

    /**
     * Moves this single note into a folder. The list offered starts with an entry named as
     * unclassified that has no folder id set, followed by the saved folders; the chosen entry's
     * folder id, taken from a FolderListBean or a FolderBean, is passed to bathMoveFolder starting
     * at index 0.
     */
    private void MoveNotes() {
        StandBysBean note = StandByUntils.getInstance().selectNoteId(NoteId);
        if (note == null) {
            ToastUtil.show("当前便签不存在,请创建或同步后再尝试。");
            return;
        }
        List<FolderListBean> List = new ArrayList<>();
        FolderListBean bnt = new FolderListBean();
        bnt.setFolder_name("未分类");
        List.add(bnt);
        List.addAll(FolderBeanUntils.getInstance().getFolderBeanList());
        DialogUtil.ShowMoveToFolderDialog(activity, List, new DialogUtil.ObjectCallBack() {
            @Override
            public void onReturn(Object Objects) {
                String folder_id = "";
                if (Objects instanceof FolderListBean) {
                    FolderListBean bean = (FolderListBean) Objects;
                    folder_id = bean.getFolder_id();
                } else {
                    if (Objects instanceof FolderBean) {
                        FolderBean bean = (FolderBean) Objects;
                        folder_id = bean.getFolder_id();
                    }
                }
                List<StandBysBean> List = new ArrayList<>();
                List.add(note);
                FolderOperationUtil.getInstance().bathMoveFolder(0, folder_id, List, new FolderOperationUtil.CallBack() {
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
    }
}
