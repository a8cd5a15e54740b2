/*
 * An Android screen that shows the chunks of one timeline note, reading the note row and its child
 * rows through the local database helpers keyed by the static note_id. onCreate reads intent
 * extras in getBundle, registers a broadcast receiver and builds the views in assignViews.
 * onResume and most edit callbacks then call SyncData, which refills the shared chunk list in
 * place and reapplies the theme. For VIP users with a connection, GetTeam pulls the note from the
 * server, downloads any images the chunks reference one after another, and posts message 1 to the
 * syncTeam handler, which reloads the list. Menu actions (rename, pin, privacy, team, export,
 * delete, move) write the row locally and, for a VIP note that has a server id, also send a
 * request, falling back to a locally marked change when it fails. Leaving the screen runs
 * DeleteMiddle, which can drop an empty placeholder note that was never touched.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.solbeto.aiyanote.adapter.TimeLineDetaileAdapter;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.fragment.TimeLineFragment;
import com.solbeto.aiyanote.greendao.FolderBeanUntils;
import com.solbeto.aiyanote.greendao.OperatingRecordUntils;
import com.solbeto.aiyanote.greendao.RecycleNoteUntils;
import com.solbeto.aiyanote.greendao.TimeLineChildUntils;
import com.solbeto.aiyanote.greendao.TimeLineUntils;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//时间轴详情页
public class TimeLineDetailedActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout titleLayout, content_layout;
    private ImageView ivBack, tvSkin, tvMenu;
    private TextView tvTitle;
    private RecyclerView recyclerview;
    private TextView none;
    /**
     * The right-hand menu currently open; ShowMenu and ShowTeamMenu assign it, and the menu's
     * touch listener dismisses it and sets it back to null.
     */
    private PopupWindow popupWindow;
    //多选模式控件
    private TextView Delete;
    private TextView tvCancl;
    /**
     * Bottom bar for batch mode; setBathMode shows it and exitMoreChose hides it again.
     */
    private LinearLayout MroeChoseLayout;
    private ImageView add;
    private RefreshLayout refreshLayout;
    private RelativeLayout vGContent;
    private TimeLineDetaileAdapter adapter;
    private TextView Topping;
    /**
     * The chunk rows the adapter renders. After assignViews hands this exact object to the
     * adapter, SyncData and the syncTeam handler clear and refill it in place rather than
     * reassigning it, so the adapter keeps seeing the current rows.
     */
    private List<TimeLineModeBean> list = new ArrayList<>();
    /**
     * Title-bar views (back, title, skin, menu) that setBackgroundColore recolours as a group:
     * TextViews get a text colour, ImageViews get a colour filter or have it cleared.
     */
    private List<Object> objectViews;
    /**
     * The note row for note_id. SyncData, GetTeam and the CHANGE_DATE branch of the receiver
     * re-read it, so code that runs after any of those sees a fresh object.
     */
    private TimeLineBean bean;
    /**
     * Theme currently applied to the screen. It starts from the intent's JSON, and each call to
     * setBackgroundColore replaces it.
     */
    private ThemeBean Background;
    /**
     * Static, so it is shared by every instance of this screen. The receiver, GetTeam and the
     * non-team conversion callback rewrite it when the note gets a new id.
     */
    public static String note_id;
    /**
     * Taken from the "Middle" extra. While true, pull-to-refresh and the initial sync are skipped
     * and DeleteMiddle may remove the note. SyncData sets it to false as soon as the note has any
     * undeleted chunk.
     */
    private boolean Middle;
    /**
     * Current batch selection as last reported by the adapter; the Delete and Moveing branches of
     * onClick read it, and exitMoreChose leaves it unchanged.
     */
    private List<TimeLineModeBean> ChoseList = new ArrayList<>();
    private boolean isDialog;
    /**
     * Number of chunks DeleteHttp has finished so far in the running batch. It doubles as the
     * index of the next chunk and goes back to 0 when the batch completes.
     */
    private int SucceeNum = 0;
    /**
     * Hidden ScrollView that ShowExPort fills with a full-length copy of the chunk list;
     * shotScrollView draws it into the exported image.
     */
    private ScrollView ExportScrollView;
    private View Timeline;
    /**
     * JSON snapshot of the note row taken when the screen loads; DeleteMiddle compares a fresh
     * snapshot with it to tell whether anything on the note changed.
     */
    private String oldBean;
    private boolean InvertedOrder = false;
    /**
     * From the "ChangeTitle" extra. When true, assignViews opens the quick-create screen straight
     * away; any completed rename sets it back to false.
     */
    private boolean ChangeTitle = false;
    /**
     * Copy of the initial Middle value. DeleteMiddle clears it and calls
     * StringUtils.setTitleString once, but only when the note is kept rather than deleted.
     */
    private boolean TitleAuto = false;
    /**
     * True while GetTeam's server sync is running; onClick refuses every button except back until
     * a callback sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * From the "fastCreate" extra. getBundle opens the quick-create screen at once, and
     * assignViews then starts the server sync only if the note already has a server id.
     */
    private boolean fastCreate = false;

    /**
     * Built in a field initialiser, so it is bound to the looper of the thread that constructs the
     * activity (the main thread). Message 1, sent from the sync and download callbacks, is
     * therefore always handled on the UI thread.
     */
    Handler syncTeam = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (adapter != null) {
                    // Keeps a copy of the rows before clearing them, because list is emptied in
                    // place and the comparison below needs the previous contents.
                    List<TimeLineModeBean> oldlist = new ArrayList<>(list);
                    // Reads the undeleted chunks again, ordered by this note's stored
                    // inverted-order flag.
                    List<TimeLineModeBean> alterList = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(bean.getNote_id()));
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(alterList);
                    adapter.notifyDataSetChanged();
                    // Diffs the old rows against the reloaded ones for this note after the adapter
                    // has been told about the change.
                    DataComparisonUtil.DataComparisonTimeLineChunk(oldlist, list, bean);
                }
                // Shows the empty placeholder and hides both the list and the timeline line when
                // the note has no chunks; otherwise the reverse.
                if (list.size() == 0) {
                    recyclerview.setVisibility(View.GONE);
                    Timeline.setVisibility(View.GONE);
                    none.setVisibility(View.VISIBLE);
                } else {
                    recyclerview.setVisibility(View.VISIBLE);
                    Timeline.setVisibility(View.VISIBLE);
                    none.setVisibility(View.GONE);
                }
                // Stops a pull-to-refresh animation, reporting success, when this reload was
                // started by a pull.
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(true);
                    }
                }
            }
            // Returning false lets Handler go on to its own handleMessage after this callback.
            return false;
        }
    });

    /**
     * Handles the five actions registered in registerReceiver. Several branches rewrite the static
     * note_id and then call SyncData, so the screen follows a note whose id changes under it.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The note was deleted from a team elsewhere; the screen closes only if that id is the
            // one it shows.
            if (action.equals(TimeLineFragment.DELETE_TEAM)) {
                String delete = intent.getStringExtra("delete");
                if (note_id.equals(delete)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            // An id change, such as after an upload assigns a server id. Both ids are taken out of
            // the loading set, and LoadNoteId is cleared.
            if (action.equals(TimeLineFragment.CHANGE_DATE)) {
                String newid = intent.getStringExtra("id");
                String oldid = intent.getStringExtra("oldid");
                LoadNoteShowUtil.removeKey(newid);
                LoadNoteShowUtil.removeKey(oldid);
                LoadNoteId = "";
                LogUtil.i("收到参数===========执行完成=======" + newid + "=========老id=====" + oldid + "=============原本的id=====" + note_id);
                // Acts only when Util.isLocal(oldid) is false and oldid is the id this screen
                // shows. It then switches to newid and reloads the row.
                if (!Util.isLocal(oldid)) {
                    if (oldid.equals(note_id)) {
                        note_id = newid;
                        bean = TimeLineUntils.getInstance().selectNoteId(note_id);
                        LoadNoteId = "";
                        // Operation records saved under the old id get the new id as their server
                        // id and are stored again, so the history screen still finds them.
                        List<OperatingRecordBean> operatingLists = OperatingRecordUntils.getInstance().selectLocalId(oldid);
                        for (OperatingRecordBean operating : operatingLists) {
                            operating.setServer_id(newid);
                            OperatingRecordUntils.getInstance().insertServer(operating);
                        }
                        SyncData();
                    }
                }
            }
            // A note has started loading images; its id is recorded so that onClick blocks edits
            // while LoadNoteShowUtil contains it.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                String loadid = intent.getStringExtra("id");
                LoadNoteId = loadid;
                LoadNoteShowUtil.AddString(loadid);
            }

            // Unlike the other branches, this does not compare ids: whichever note this screen
            // shows adopts the new id and moves its operation records to it before reloading.
            if (action.equals(CREATE_NOTE)) {
                String newNoteId = intent.getStringExtra("noteId");
                List<OperatingRecordBean> operatingLists = OperatingRecordUntils.getInstance().selectLocalId(note_id);
                note_id = newNoteId;
                for (OperatingRecordBean operating : operatingLists) {
                    operating.setServer_id(note_id);
                    OperatingRecordUntils.getInstance().insertServer(operating);
                }
                SyncData();
            }
            // Reloads only when the broadcast names the note shown here.
            if (action.equals(SYNC_NOTE)) {
                String syncNoteId = intent.getStringExtra("noteId");
                if (note_id.equals(syncNoteId)) {
                    SyncData();
                }
            }
        }
    };

    /**
     * Binds views and listeners, loads the note row, may start a server sync, and builds the
     * adapter. It must run after getBundle, because it reads note_id and the Middle, fastCreate
     * and ChangeTitle flags.
     */
    private void assignViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        content_layout = (RelativeLayout) findViewById(R.id.content_layout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSkin = (ImageView) findViewById(R.id.tvSkin);
        tvMenu = (ImageView) findViewById(R.id.tvMenu);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        none = (TextView) findViewById(R.id.none);
        add = (ImageView) findViewById(R.id.add);
        MroeChoseLayout = (LinearLayout) findViewById(R.id.more_chose_layout);
        Topping = (TextView) findViewById(R.id.Topping);
        Delete = (TextView) findViewById(R.id.Delete);
        tvCancl = (TextView) findViewById(R.id.tvCancl);
        Timeline = (View) findViewById(R.id.Timeline);
        // The Topping action of the batch bar is always hidden on this screen.
        Topping.setVisibility(View.GONE);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        vGContent = (RelativeLayout) findViewById(R.id.vGContent);
        ExportScrollView = findViewById(R.id.Export);
        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        add.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
        tvSkin.setOnClickListener(this);
        Delete.setOnClickListener(this);
        // The list is created once and then appended to, so setBackgroundColore later covers
        // exactly these four title-bar views.
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(ivBack);
        objectViews.add(tvTitle);
        objectViews.add(tvSkin);
        objectViews.add(tvMenu);
        // Pull-to-refresh syncs only for VIP users who are online and only when the note is not in
        // Middle state; every other case ends the animation at once so the spinner does not stay
        // up.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (Util.isVip()) {
                    if (NetUtil.isNetConnected(activity) && !Middle) {
                        GetTeam(bean.getNote_id());
                    } else {
                        refreshlayout.finishRefresh();
                    }
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });
        // If the row is missing, the screen shows a toast, finishes and returns before any code
        // below can use bean.
        bean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // Baseline snapshot for DeleteMiddle's "was anything edited" check.
        oldBean = JSONObject.toJSONString(bean);
        // Leaves the title blank when Util.isLocal reports the stored title.
        tvTitle.setText(Util.isLocal(bean.getTitle()) ? "" : bean.getTitle());
        // Starts the first server sync for online VIP users, skipping Middle notes. For a
        // fastCreate note it syncs only when the note already has a server id.
        if (Util.isVip()) {
            if (NetUtil.isNetConnected(activity)) {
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
        }
        // Replaces list with a freshly read one before the adapter is built, so the adapter and
        // later in-place refills share this object.
        list = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(bean.getNote_id()));
        adapter = new TimeLineDetaileAdapter(activity, list, Background);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(adapter);
        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            Timeline.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            Timeline.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        // When the adapter deletes a chunk on its own, the whole screen reloads through SyncData.
        adapter.InterfaceDelete(new TimeLineDetaileAdapter.InterfaceDelete() {
            @Override
            public void onDeleteOnclik() {
                //删除任务，更新数据
                SyncData();
            }
        });
        // The adapter signals that batch selection has begun; the activity then shows the batch
        // bar.
        adapter.interfaceBath(new TimeLineDetaileAdapter.interfaceBath() {
            @Override
            public void onBathOnclik() {
                setBathMode();
            }
        });
        // The adapter sends the complete current selection each time, so the old contents are
        // replaced instead of appended to.
        adapter.interfaceBathChoseBean(new TimeLineDetaileAdapter.interfaceBathChoseBean() {
            @Override
            public void onBathChoseOnclik(List<TimeLineModeBean> choseList) {
                if (ChoseList.size() > 0) {
                    ChoseList.clear();
                }
                ChoseList.addAll(choseList);
            }
        });
        tvCancl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                exitMoreChose();
            }
        });

        // The quick-create screen opens unless the note has both a team id and a team role and
        // that role is "team_creater"; a personal note always opens it.
        if (ChangeTitle) {
            if (!Util.isLocal(bean.getTeam_id()) && !Util.isLocal(bean.getTeam_role())) {
                if (!bean.getTeam_role().equals("team_creater")) {
                    FastCreateTimeLineActivity.gotoActivity(activity, bean.getNote_id());
                }
            } else {
                FastCreateTimeLineActivity.gotoActivity(activity, bean.getNote_id());
            }
        }
    }

    /**
     * 展示删除弹框
     */
    public void showDialog(List<TimeLineModeBean> list) {
        // Confirmation dialog for deleting the selected chunks. Confirming starts the sequential
        // chain at index 0, which expects SucceeNum to be 0 at that moment.
        final ConstomDialog mdialog = new ConstomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        // Not cancelable, so the back key cannot close it; the user has to pick one of the two
        // buttons.
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteHttp(0, list);
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Centres the dialog and sizes it to its content.
        WindowManager.LayoutParams mlayoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(mlayoutParams);
        mdialog.show();
    }

    /**
     * 逐条删除选中的数据块
     */
    private void DeleteHttp(int num, List<TimeLineModeBean> list) {
        // Expects a non-empty list; the Delete branch of onClick returns early when nothing is
        // selected.
        TimeLineModeBean ChunkBean = list.get(num);
        LogUtil.i("删除的待办=====" + ChunkBean);
        boolean isV = Util.isVip();
        if (isV) {
            // A chunk that Util.isLocal reports as having no server id is removed from the local
            // table directly.
            if (Util.isLocal(ChunkBean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTimeLineBlock(ChunkBean);
                TimeLineChildUntils.getInstance().delete(ChunkBean);
                SucceeNum++;
                if (SucceeNum == list.size()) {
                    SucceeNum = 0;
                    exitMoreChose();
                    SyncData();
                } else {
                    DeleteHttp(SucceeNum, list);
                }
            } else {
                // The next chunk starts only from inside this callback, so server deletes run one
                // at a time and in list order.
                HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().TimeLineBlockDelete(ChunkBean.getChunk_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        RecycleNoteUntils.getInstance().insertTimeLineBlock(ChunkBean);
                        TimeLineChildUntils.getInstance().delete(ChunkBean);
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
                    public void onFailed(String Message) {
                        // A failed request still counts as processed: the row is re-inserted with
                        // a delete timestamp so it drops out of the undeleted query.
                        RecycleNoteUntils.getInstance().insertTimeLineBlock(ChunkBean);
                        //修改存储本地的时间轴的子内容
                        ChunkBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                        TimeLineChildUntils.getInstance().insert(ChunkBean);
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
            // Non-VIP path: no request is made. A chunk with a server id is kept with delete_at
            // set, and a purely local chunk is removed.
            if (Util.isLocal(ChunkBean.getServer_id())) {
                RecycleNoteUntils.getInstance().insertTimeLineBlock(ChunkBean);
                TimeLineChildUntils.getInstance().delete(ChunkBean);
            } else {
                RecycleNoteUntils.getInstance().insertTimeLineBlock(ChunkBean);
                //修改存储本地的时间轴的子内容
                ChunkBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                TimeLineChildUntils.getInstance().insert(ChunkBean);
            }
            // Runs synchronously, so for non-VIP users the whole batch completes within this one
            // call stack.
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
     * 同步便签数据并下载其中的图片
     */
    private void GetTeam(String noteId) {
        isRefresh = true;
        LoadNoteShowUtil.AddString(noteId);
        SyncImageNoteUtil.getInstance().syncTimeLineRequest(activity, noteId, new SyncImageNoteUtil.CallBack() {
            @Override
            public void onSuccess(String NewNodeId, String OldNoteId) {
                isRefresh = false;
                LoadNoteShowUtil.removeKey(noteId);
                // The sync can return a different id than the one requested, so the static id and
                // the row are switched to it before reading chunks.
                note_id = NewNodeId;
                bean = TimeLineUntils.getInstance().selectNoteId(note_id);
                if (bean == null) {
                    finish();
                    ToastUtil.show("该便签不存在");
                    return;
                }
                List<TimeLineModeBean> mdata = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(bean.getNote_id()));
                if (mdata.size() == 0) {
                    Message mdMessage = new Message();
                    mdMessage.what = 1;
                    syncTeam.sendMessage(mdMessage);
                } else {
                    // Collects distinct image names across all chunks; for example, two chunks
                    // that both reference the same file add it only once.
                    List<String> fileList = new ArrayList<>();
                    for (TimeLineModeBean mbean : mdata) {
                        List<String> imgList = StringUtils.getWordImageList(mbean.getContent());
                        for (String string : imgList) {
                            if (!isExist(string, fileList)) {
                                fileList.add(string);
                            }
                        }
                    }
                    // With no images to fetch, the list reloads at once; otherwise downImage walks
                    // the names and sends the reload message after the last one.
                    if (fileList.size() == 0) {
                        Message mdMessage = new Message();
                        mdMessage.what = 1;
                        syncTeam.sendMessage(mdMessage);
                    } else {
                        LogUtil.i("下载图片======进来了");
                        downImage(fileList, 0);
                    }
                }
            }

            @Override
            public void onFailed() {
                isRefresh = false;
                LoadNoteShowUtil.removeKey(noteId);

                // On failure, a note that no longer exists locally closes the screen and
                // broadcasts DELETE_NOTE for it; otherwise only the refresh animation stops,
                // reporting failure.
                TimeLineBean mtimeNote = TimeLineUntils.getInstance().selectNoteId(noteId);
                LogUtil.i("当前便签是否不存在======" + (mtimeNote == null));
                if (mtimeNote == null) {
                    ToastUtil.show("该便签不存在");
                    sendDeleteNoteBroadcast(activity, noteId);
                    finish();
                    return;
                }
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(false);
                    }
                }
            }
        });
    }

    /**
     * Error dialog with the cancel button hidden; confirming closes the screen.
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
        mdialog.setOnExitListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams mlayoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(mlayoutParams);
        mdialog.show();
    }

    /**
     * Applies a theme. ThemeUntil.getTheme resolves the full theme, which supplies the colours and
     * icons. Night mode uses fixed white and background colours with black, untinted title
     * controls and leaves the status bar alone. In day mode a custom theme with style "black"
     * tints controls black, any other custom theme tints them white, and a non-custom theme uses
     * black, untinted controls; the title, content and status-bar colours then come from the
     * resolved theme. It relies on adapter already existing and ends by storing the theme in
     * Background and refreshing the title icon.
     */
    public void setBackgroundColore(ThemeBean skincolor) {
        Log.i("color", "颜色====skincolor" + skincolor);
        ThemeBean mtheme = ThemeUntil.getTheme(activity, skincolor);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            content_layout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            for (Object object : objectViews) {
                if (object instanceof TextView) {
                    TextView textView = (TextView) object;
                    textView.setTextColor(activity.getResources().getColor(R.color.black));
                } else if (object instanceof ImageView) {
                    ImageView imageView = (ImageView) object;
                    imageView.setColorFilter(null);
                }
            }
        } else {
            // The custom style is checked inside the loop but does not depend on the loop item, so
            // every view in objectViews gets the same colour.
            if (!Util.isLocal(skincolor.getCustom_theme()) && skincolor.getCustom_theme().equals("on")) {
                for (Object object : objectViews) {
                    if (!Util.isLocal(skincolor.getCustom_style()) && skincolor.getCustom_style().equals("black")) {
                        if (object instanceof TextView) {
                            TextView textView = (TextView) object;
                            textView.setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (object instanceof ImageView) {
                            ImageView imageView = (ImageView) object;
                            imageView.setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (object instanceof TextView) {
                            TextView textView = (TextView) object;
                            textView.setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (object instanceof ImageView) {
                            ImageView imageView = (ImageView) object;
                            imageView.setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                for (Object object : objectViews) {
                    if (object instanceof TextView) {
                        TextView textView = (TextView) object;
                        textView.setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (object instanceof ImageView) {
                        ImageView imageView = (ImageView) object;
                        imageView.setColorFilter(null);
                    }
                }
            }
            // Color.parseColor throws IllegalArgumentException if the theme's colour string is not
            // a valid colour.
            titleLayout.setBackgroundColor(Color.parseColor(mtheme.getTitlecolor()));
            content_layout.setBackgroundColor(Color.parseColor(mtheme.getContentcolor()));

            // setStatusBarColor exists only from API 21, hence the version check; the system UI
            // flags from ThemeUntil choose light or dark status-bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, mtheme)));
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, mtheme));
            }
        }
        //更换空背景主题
        adapter.setColor(skincolor);
        Drawable drawable = activity.getResources().getDrawable(ThemeUntil.getDrawResource(mtheme.getNull_data_icon(), activity));
        // The theme8-at-night combination uses the plain add icon and tints the empty-state icon
        // white; every other case takes both icons from the resolved theme.
        if (mtheme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            add.setBackgroundResource(R.mipmap.add_icon);
            drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
        } else {
            add.setBackgroundResource(ThemeUntil.getDrawResource(mtheme.getAdd_icon(), activity));
        }
        // setCompoundDrawables draws using the drawable's bounds, so they must be set first, here
        // to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        none.setCompoundDrawables(null, drawable, null, null);
        Background = skincolor;
        setTitleLeftdw(Background);
    }


    /**
     * Chooses the icon shown left of the title. A private note (privacy "on") gets the lock or
     * unlock icon depending on NoteJudgeUtil.GetNoteHavePrivacy. Otherwise a note with a non-empty
     * team id gets the team icon, and any other note gets none. Requires bean to be loaded and its
     * privacy value to be non-null.
     */
    public void setTitleLeftdw(ThemeBean Theme) {
        ThemeBean mtheme = ThemeUntil.getTheme(activity, Theme);
        Drawable mdrawable = null;
        if (bean.getPrivacy().equals("on")) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                mdrawable = context.getResources().getDrawable(ThemeUntil.getResource(mtheme.getLeft_Lock_icon(), context));
            } else {
                mdrawable = context.getResources().getDrawable(ThemeUntil.getResource(mtheme.getUnLock_icon(), context));
            }
        } else {
            if (!TextUtils.isEmpty(bean.getTeam_id())) {
                mdrawable = context.getResources().getDrawable(ThemeUntil.getDrawResource(mtheme.getLeft_Team_icon(), activity));
            }
        }
        if (mdrawable == null) {
            tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            if (mtheme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                mdrawable = BitmapUtil.tintDrawable(mdrawable, ColorStateList.valueOf(Color.WHITE));
            }
            // Sizes the icon as a square of 1.4 times its minimum width; a 20 px wide icon becomes
            // 28 by 28. The width is used for both sides.
            mdrawable.setBounds(0, 0, (int) (mdrawable.getMinimumWidth() * 1.4), (int) (mdrawable.getMinimumWidth() * 1.4));
            tvTitle.setCompoundDrawables(mdrawable, null, null, null);
        }
    }

    /**
     * 展示多人模式右菜单
     *
     * @param view 菜单锚点
     */
    public void ShowTeamMenu(View view) {
        int[] view_location = new int[2];
        view.measure(0, 0);
        view.getLocationOnScreen(view_location);
        View menuView = getLayoutInflater().inflate(R.layout.edittimeline_right_team_menu_layout, null, false);
        // The last argument makes the popup focusable, so a touch outside it or the back key
        // dismisses it.
        popupWindow = new PopupWindow(menuView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow背景透明度(1为完全不透明,0为全透明)
        backgroundAlpha(0.7f);

        // The computed position only feeds the log line below; the popup itself is placed with
        // fixed offsets.
        int[] location = calculatePopWindowPos(view, menuView);

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popupwindow_bg));
        Log.i(TAG, "view的坐标是" + "===" + "X:" + (location[0] - (location[0] - 20)) + "====" + "Y:" + location[1]);
        popupWindow.setAnimationStyle(R.style.pop_Window);
        int x = 20;
        int y = 0;
        popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, x, y);
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        TextView tvReName = (TextView) menuView.findViewById(R.id.tvReName);
        TextView tvCopyTeamCode = menuView.findViewById(R.id.tvCopyTeamCode);
        TextView tvChangeTeamCode = menuView.findViewById(R.id.tvChangeTeamCode);
        TextView tvTop = menuView.findViewById(R.id.tvTop);
        TextView tvExport = (TextView) menuView.findViewById(R.id.tvExport);
        TextView tvTeamManger = (TextView) menuView.findViewById(R.id.tvTeamManger);
        TextView tvExite = (TextView) menuView.findViewById(R.id.tvExite);
        TextView tvSetNonTeam = menuView.findViewById(R.id.tvSetNonTeam);
        // The pin label shows the action to take, based on the current top value.
        tvTop.setText(bean.getTop().equals("on") ? "取消置顶" : "置顶");
        // Members do not see the team-code, reset-code and convert-to-personal items, and the
        // management and exit items are relabelled for members.
        if (!Util.isLocal(bean.getTeam_role())) {
            if (bean.getTeam_role().equals("team_member")) {
                tvCopyTeamCode.setVisibility(View.GONE);
                tvChangeTeamCode.setVisibility(View.GONE);
                tvSetNonTeam.setVisibility(View.GONE);
                tvTeamManger.setText("查看该团签成员");
                tvExite.setText("退出该团队便签");
            }
        }
        TextView tvOrderChange = menuView.findViewById(R.id.tvChangeOrder);
        TextView tvBackups = menuView.findViewById(R.id.tvBackups);
        // The order label follows the inverted flag stored for this note id.
        tvOrderChange.setText(StringUtils.isInverted(bean.getNote_id()) ? "倒序排列" : "正序排列");
        TextView tvMovenNote = menuView.findViewById(R.id.tvMove);
        tvMovenNote.setVisibility(View.VISIBLE);
        TextView tvShare = menuView.findViewById(R.id.tvShare);
        // Sharing needs a non-empty role other than "team_member", a logged-in account and a
        // connection. A blank role is handled like a member's and gets the refusal dialog. The
        // share record gets this note's id and title and the type "timeline_note".
        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (!TextUtils.isEmpty(bean.getTeam_role()) && !bean.getTeam_role().equals("team_member")) {
                    if (RoleCheckUtil.isAnonymity()) {
                        ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                    } else {
                        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                            ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                        } else {
                            ShareNoteUtil.getInstance().CreateShareNoteDialog(null, new ShareNoteUtil.SingleShareCallBack() {
                                @Override
                                public void onSuccess(NoteShareBean httpNoteShareBean) {
                                    httpNoteShareBean.setNote_id(bean.getNote_id());
                                    httpNoteShareBean.setNote_title(bean.getTitle());
                                    httpNoteShareBean.setNote_type("timeline_note");
                                    ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(httpNoteShareBean);
                                }

                                @Override
                                public void onFailed(String message) {
                                }
                            });
                        }
                    }
                } else {
                    DialogUtil.showCommDialog(activity, "提示", "团队便签仅团签创建者可分享，成员无法分享。",
                            false, "好的", "", new DialogUtil.OperateCallBack() {
                                @Override
                                public void onFail() {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                }
            }
        });
        tvMovenNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                MoveNotes();
            }
        });
        // Flips the stored order flag for this note, then SyncData re-reads the chunks in the new
        // order.
        tvOrderChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtils.setInverted(bean.getNote_id());
                SyncData();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvReName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showReNameDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Free accounts get the VIP prompt. Otherwise the server issues a new team code, which is
        // copied to the clipboard.
        tvChangeTeamCode.setOnClickListener(new OnClickListener() {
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
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                // Expects the response to contain team_code.
                HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ResetTeamCode(bean.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String team_code = jsonObject.getString("team_code");
                        ClipboardUtil.copyToClipboard(activity, team_code);
                        ToastUtil.show("重置成功，已复制到剪切板");
                    }

                    @Override
                    public void onFailed(String Message) {
                        ToastUtil.show(Message);
                    }
                });
            }
        });
        tvCopyTeamCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                // Fetches the current team code and copies it to the clipboard; the popup is
                // dismissed while the request is still running.
                HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTeamCode(bean.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String team_code = jsonObject.getString("team_code");
                        ClipboardUtil.copyToClipboard(activity, team_code);
                        ToastUtil.show("已复制到剪切板");
                    }

                    @Override
                    public void onFailed(String Message) {
                        ToastUtil.show(Message);
                    }
                });
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Toggles pinning. For a VIP note with a server id, the desired state is sent first; on
        // success the value is flipped and the server's top_at and update_at are stored. On
        // failure ConversionBean.setLocalUpdataData receives the bean and the key "top", then the
        // value is flipped with a local top time. All other cases flip locally and set top_at to
        // now when pinning and to 0 when unpinning.
        tvTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                boolean isV = Util.isVip();
                if (isV) {
                    if (bean.getServer_id() != null && !TextUtils.isEmpty(bean.getServer_id())) {
                        //修改本地便签置顶，并设置存储时间
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        // The requested state is the opposite of the current one, worked out
                        // before the bean is changed.
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLineToping(bean.getNote_id(), !bean.getTop().equals("on") ? "on" : "off"), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String result) {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                long update_at = jsonObject.getLong("update_at");
                                long top_at = jsonObject.getLong("top_at");
                                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                                bean.setTop_at(top_at);
                                bean.setUpdate_at(update_at);
                                TimeLineUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }

                            @Override
                            public void onFailed(String Message) {
                                ConversionBean.setLocalUpdataData(bean, "top");
                                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                                bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                                TimeLineUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }
                        });
                    } else {
                        //修改本地便签置顶，并设置存储时间
                        bean.setTop(!bean.getTop().equals("on") ? "on" : "off");
                        bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        TimeLineUntils.getInstance().update(bean);
                        ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                    }
                } else {
                    //修改本地便签置顶，并设置存储时间
                    bean.setTop(!bean.getTop().equals("on") ? "on" : "off");
                    bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    TimeLineUntils.getInstance().update(bean);
                    ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Opens the export dialog only when Util.getpermission grants access and the activity is
        // not finishing.
        tvExport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                boolean getPermission = Util.getpermission(activity);
                if (getPermission) {
                    if (!activity.isFinishing()) {
                        showExportDialog();
                    }
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Passes the team id, role, note id and a source label to the team management screen.
        tvTeamManger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                TeamMangementActivity.gotoActivity(activity, bean.getTeam_id(), bean.getTeam_role(), bean.getNote_id(), "时间轴");
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Opens the quit-or-delete confirmation, whose wording depends on the role.
        tvExite.setOnClickListener(new OnClickListener() {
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
        // Logs how many operation records exist for this note before opening its history screen.
        tvBackups.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i("操作记录", "当前操作记录条数=====" + OperatingRecordUntils.getInstance().selectLocalId(bean.getNote_id()).size());
                HistoryActivity.gotoActivity(activity, bean.getNote_id());
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Turns the team note back into a personal one. The id the callback returns becomes the
        // static note_id before the screen reloads.
        tvSetNonTeam.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                SetNonTeamUtil.getInstance().SyncTimeline(note_id, new SetNonTeamUtil.CallBack() {
                    @Override
                    public void onSuccess(String noteId, String oldNoteId) {
                        TimeLineDetailedActivity.note_id = noteId;
                        SyncData();
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtil.show(message);
                    }
                });
            }
        });
        // Returns the window to full opacity whenever the popup closes, however it was closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 展示非团队便签的右上角菜单
     */
    public void ShowMenu(View view) {
        int[] view_location = new int[2];
        view.measure(0, 0);
        view.getLocationOnScreen(view_location);
        View menuView = getLayoutInflater().inflate(R.layout.editortimeline_right_menu_layout, null, false);
        popupWindow = new PopupWindow(menuView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow背景透明度(1为完全不透明,0为全透明)
        backgroundAlpha(0.7f);

        int[] location = calculatePopWindowPos(view, menuView);

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popupwindow_bg));
        Log.i(TAG, "view的坐标是" + "===" + "X:" + (location[0] - (location[0] - 20)) + "====" + "Y:" + location[1]);
        popupWindow.setAnimationStyle(R.style.pop_Window);
        int x = 20;
        int y = 0;
        popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, x, y);
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        TextView tvReName = (TextView) menuView.findViewById(R.id.tvReName);
        TextView tvSetTeam = menuView.findViewById(R.id.tvSetTeam);
        TextView tvSetPrivate = menuView.findViewById(R.id.tvSetPrivate);
        TextView tvTop = menuView.findViewById(R.id.tvTop);
        TextView tvExport = menuView.findViewById(R.id.tvExport);
        TextView tvDelete = menuView.findViewById(R.id.tvDelete);
        // Privacy and pin labels show the action to take, based on the current values.
        tvSetPrivate.setText(bean.getPrivacy().equals("on") ? "取消私密" : "设置私密");
        tvTop.setText(bean.getTop().equals("on") ? "取消置顶" : "置顶");
        ImageView tvTeCheck = menuView.findViewById(R.id.teamDetail);
        ImageView tvPrCheck = menuView.findViewById(R.id.PrivateDetail);
        TextView tvOrderChange = menuView.findViewById(R.id.tvChangeOrder);
        TextView tvBackups = menuView.findViewById(R.id.tvBackups);
        tvOrderChange.setText(StringUtils.isInverted(bean.getNote_id()) ? "倒序排列" : "正序排列");
        TextView tvMovenNote = menuView.findViewById(R.id.tvMove);
        tvMovenNote.setVisibility(View.VISIBLE);
        TextView tvShare = menuView.findViewById(R.id.tvShare);
        // Sharing a personal note needs a logged-in account, a connection and a server id; without
        // a server id the user is told to pull down to refresh first.
        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                } else {
                    if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                        ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                    } else {
                        if (Util.isLocal(bean.getServer_id())) {
                            ToastUtil.show("当前便签未上传,请下拉刷新便签后再进行分享操作");
                        } else {
                            ShareNoteUtil.getInstance().CreateShareNoteDialog(null, new ShareNoteUtil.SingleShareCallBack() {
                                @Override
                                public void onSuccess(NoteShareBean httpNoteShareBean) {
                                    httpNoteShareBean.setNote_id(bean.getNote_id());
                                    httpNoteShareBean.setNote_title(bean.getTitle());
                                    httpNoteShareBean.setNote_type("timeline_note");
                                    ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(httpNoteShareBean);
                                }

                                @Override
                                public void onFailed(String message) {
                                }
                            });
                        }
                    }
                }
            }
        });
        tvMovenNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                MoveNotes();
            }
        });
        tvOrderChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtils.setInverted(bean.getNote_id());
                SyncData();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The info icons next to the team and privacy items only open explanation dialogs.
        tvTeCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showTeamDeTailDialog(activity);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvPrCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showPricyDeTailDialog(activity);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvReName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showReNameDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Converting to a team note is blocked for free accounts, for a Middle note that has no
        // chunks yet, and for a note without a server id. Otherwise teamHttp sends the request.
        tvSetTeam.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                List<TimeLineModeBean> List = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(bean.getNote_id()));
                if (List.size() == 0) {
                    if (Middle) {
                        ToastUtil.show("该便签暂无内容,请先添加内容后再进行操作");
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        return;
                    }
                }
                if (Util.isLocal(bean.getServer_id())) {
                    ToastUtil.show("该便签还未同步至服务器，请在主界面刷新后再来操作");
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return;
                }
                teamHttp(bean.getNote_id());
                // Runs before the team request returns, so the icon still shows the old state;
                // teamHttp refreshes it again on success.
                setTitleLeftdw(Background);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Toggles privacy and always clears team id and role in the same step. VIP notes with a
        // server id send the desired state first; on failure they record a pending "private"
        // change through ConversionBean.setLocalUpdataData and flip locally. The other cases flip
        // locally and set local_at.
        tvSetPrivate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                    return;
                }
                boolean isV = Util.isVip();
                if (isV) {
                    if (bean.getServer_id() != null && !TextUtils.isEmpty(bean.getServer_id())) {
                        //修改本地便签私密，并设置存储时间
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        // The requested value is the opposite of the current privacy, worked out
                        // before the bean is changed.
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLinePrivate(bean.getNote_id(), !bean.getPrivacy().equals("on") ? "on" : "off"), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String result) {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                long update_at = jsonObject.getLong("update_at");
                                bean.setUpdate_at(update_at);
                                bean.setPrivacy(bean.getPrivacy().equals("on") ? "off" : "on");
                                bean.setTeam_id("");
                                bean.setTeam_role("");
                                TimeLineUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getPrivacy().equals("on") ? "设置私密成功" : "取消私密成功");
                                setTitleLeftdw(Background);
                            }

                            @Override
                            public void onFailed(String Message) {
                                ConversionBean.setLocalUpdataData(bean, "private");
                                //修改本地便签私密，并设置存储时间
                                bean.setTeam_id("");
                                bean.setTeam_role("");
                                bean.setPrivacy(bean.getPrivacy().equals("on") ? "off" : "on");
                                TimeLineUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getPrivacy().equals("on") ? "已设置私人便签" : "已取消私人便签");
                                setTitleLeftdw(Background);
                            }
                        });
                    } else {
                        //修改本地便签私密，并设置存储时间
                        bean.setTeam_id("");
                        bean.setTeam_role("");
                        bean.setPrivacy(!bean.getPrivacy().equals("on") ? "on" : "off");
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        TimeLineUntils.getInstance().update(bean);
                        ToastUtil.show(bean.getPrivacy().equals("on") ? "已设置私人便签" : "已取消私人便签");
                    }
                } else {
                    //修改本地便签私密，并设置存储时间
                    bean.setTeam_id("");
                    bean.setTeam_role("");
                    bean.setPrivacy(!bean.getPrivacy().equals("on") ? "on" : "off");
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    TimeLineUntils.getInstance().update(bean);
                    ToastUtil.show(bean.getPrivacy().equals("on") ? "已设置私人便签" : "已取消私人便签");
                }
                // In the request path this runs before the response, so the request callbacks call
                // setTitleLeftdw again once the bean has changed.
                setTitleLeftdw(Background);
            }
        });
        // Same pinning logic as in the team menu, without the missing-note check.
        tvTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isV = Util.isVip();
                if (isV) {
                    if (bean.getServer_id() != null && !TextUtils.isEmpty(bean.getServer_id())) {
                        //修改本地便签置顶，并设置存储时间
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLineToping(bean.getNote_id(), !bean.getTop().equals("on") ? "on" : "off"), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String result) {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                long update_at = jsonObject.getLong("update_at");
                                long top_at = jsonObject.getLong("top_at");
                                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                                bean.setTop_at(top_at);
                                bean.setUpdate_at(update_at);
                                TimeLineUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }

                            @Override
                            public void onFailed(String Message) {
                                ConversionBean.setLocalUpdataData(bean, "top");
                                bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                                bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                                TimeLineUntils.getInstance().update(bean);
                                ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                            }
                        });
                    } else {
                        //修改本地便签置顶，并设置存储时间
                        bean.setTop(!bean.getTop().equals("on") ? "on" : "off");
                        bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        TimeLineUntils.getInstance().update(bean);
                        ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                    }
                } else {
                    //修改本地便签置顶，并设置存储时间
                    bean.setTop(!bean.getTop().equals("on") ? "on" : "off");
                    bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    TimeLineUntils.getInstance().update(bean);
                    ToastUtil.show(bean.getTop().equals("on") ? "置顶成功" : "取消置顶成功");
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Same permission and finishing checks as the team menu's export item.
        tvExport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean getPermission = Util.getpermission(activity);
                if (getPermission) {
                    if (!activity.isFinishing()) {
                        showExportDialog();
                    }
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // For a personal note the dialog offers delete, or for a Middle note without a server id
        // the placeholder is dropped at once.
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tvBackups.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryActivity.gotoActivity(activity, bean.getNote_id());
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
     * Converts the note to a team note on the server. Expects the row for note_id to exist and the
     * response to contain team_id and team_code. On success the note becomes non-private with role
     * "team_creater". Every undeleted chunk is stamped with the team id in one transactional
     * update, and the new code is shown in a dialog.
     */
    public void teamHttp(String note_id) {
        TimeLineBean reBean = TimeLineUntils.getInstance().selectNoteId(note_id);
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLineTeam(reBean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String team_id = jsonObject.getString("team_id");
                String team_code = jsonObject.getString("team_code");

                reBean.setPrivacy("off");
                reBean.setTeam_id(team_id);
                reBean.setTeam_role("team_creater");
                reBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

                List<TimeLineModeBean> mlist = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(reBean.getNote_id(), StringUtils.isInverted(reBean.getNote_id()));
                for (TimeLineModeBean childBean : mlist) {
                    childBean.setTeam_id(team_id);
                }

                TimeLineChildUntils.getInstance().updateInTx(mlist);
                TimeLineUntils.getInstance().update(reBean);
                Util.showTeamCodeDialog(activity, team_code);
                //更新标题
                setTitleLeftdw(Background);
            }

            @Override
            public void onFailed(String Message) {
                ToastUtil.show(Message);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window; the menus dim to 0.7 while they are open and go
     * back to 1 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    //显示删除或退出团签对话框
    public void showDialog() {
        // A Middle note that has no server id skips the dialog; DeleteMiddle decides whether to
        // drop it and closes the screen.
        if (Middle) {
            if (Util.isLocal(bean.getServer_id())) {
                DeleteMiddle();
                return;
            }
        }
        final ConstomDialog mdialog = new ConstomDialog(activity);
        if (!Util.isLocal(bean.getTeam_role())) {
            if (bean.getTeam_role().equals("team_member")) {
                mdialog.setTitleTv("退出团签");
                mdialog.setTitleShow(true);
                mdialog.setTv("确定退出团签吗?");
            } else {
                mdialog.setTitleTv("删除");
                mdialog.setTitleShow(true);
                mdialog.setTv("确定删除吗？数据可在回收站中找回。");
            }
        } else {
            mdialog.setTitleTv("删除");
            mdialog.setTitleShow(true);
            mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        }
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Team notes: the creator deletes the note on the server and a member quits the
                // team. In both cases only a successful reply moves the note to the recycle bin
                // and removes its rows; a failure shows the server message.
                if (!TextUtils.isEmpty(bean.getTeam_id())) {
                    if (bean.getTeam_role().equals("team_creater")) {
                        HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().TimeLineDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String result) {
                                RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                                TimeLineUntils.getInstance().delete(bean);
                                TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());
                                ToastUtil.show("删除成功");
                                finish();
                                TimeLineFragment.sendChangDateBroadcast(activity);
                            }

                            @Override
                            public void onFailed(String Message) {
                                ToastUtil.show(Message);
                            }
                        });
                    } else {
                        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().QuitTeamCrews(bean.getTeam_id()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String result) {
                                RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                                TimeLineUntils.getInstance().delete(bean);
                                TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());
                                ToastUtil.show("退出成功");
                                finish();
                                TimeLineFragment.sendChangDateBroadcast(activity);
                            }

                            @Override
                            public void onFailed(String Message) {
                                ToastUtil.show(Message);
                            }
                        });
                    }
                } else {
                    // Personal notes: a VIP note with a server id is deleted on the server. If
                    // that fails, the note and every chunk row, including ones already marked
                    // deleted, are kept with delete_at set to now. Without a server id the rows
                    // are removed at once.
                    boolean isV = Util.isVip();
                    if (isV) {
                        if (bean.getServer_id() != null && !TextUtils.isEmpty(bean.getServer_id())) {
                            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().TimeLineDelete(bean.getNote_id()), new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                                    TimeLineUntils.getInstance().delete(bean);
                                    TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());
                                    TimeLineFragment.sendChangDateBroadcast(activity);
                                    ToastUtil.show("删除成功");
                                    finish();
                                }

                                @Override
                                public void onFailed(String Message) {
                                    RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                                    bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                    TimeLineUntils.getInstance().insert(bean);
                                    List<TimeLineModeBean> mList = TimeLineChildUntils.getInstance().selectNoteId(bean.getNote_id());
                                    for (TimeLineModeBean cChildBean : mList) {
                                        cChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                        TimeLineChildUntils.getInstance().insert(cChildBean);
                                    }
                                    finish();
                                }
                            });
                        } else {
                            RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                            TimeLineUntils.getInstance().delete(bean);
                            TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());
                            TimeLineFragment.sendChangDateBroadcast(activity);
                            ToastUtil.show("删除成功");
                        }
                    } else {
                        // Non-VIP path: no request is made. A note with a server id is
                        // soft-deleted with all its chunks, and a purely local note is removed
                        // outright.
                        if (Util.isLocal(bean.getServer_id())) {
                            RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                            TimeLineUntils.getInstance().delete(bean);
                            TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());
                        } else {
                            RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                            bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                            TimeLineUntils.getInstance().insert(bean);
                            List<TimeLineModeBean> mList = TimeLineChildUntils.getInstance().selectNoteId(bean.getNote_id());
                            for (TimeLineModeBean cChildBean : mList) {
                                cChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                TimeLineChildUntils.getInstance().insert(cChildBean);
                            }
                        }
                        TimeLineFragment.sendChangDateBroadcast(activity);
                        ToastUtil.show("删除成功");
                    }
                }
                finish();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams mlayoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(mlayoutParams);
        mdialog.show();
    }

    /**
     * Renames the note. Team notes can be renamed only by the role "team_creater". The dialog
     * starts with the title currently shown. Every branch saves the new title, updates the label
     * and clears ChangeTitle.
     */
    public void showReNameDialog() {
        isDialog = true;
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
            public void SkinOnClick(String msg) {
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                boolean isV = Util.isVip();
                if (isV) {
                    // For a VIP note with a server id, local_at is set before the request. Success
                    // stores the server's update_at, while failure records a pending "title"
                    // change and uses the local time.
                    if (bean.getServer_id() != null && !TextUtils.isEmpty(bean.getServer_id())) {
                        //修改本地便签名称，并设置存储时间
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLineName(bean.getNote_id(), msg), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String result) {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                long update_at = jsonObject.getLong("update_at");
                                bean.setTitle(msg);
                                bean.setUpdate_at(update_at);
                                TimeLineUntils.getInstance().update(bean);
                                tvTitle.setText(msg);
                                if (ChangeTitle) {
                                    ChangeTitle = !ChangeTitle;
                                }
                            }

                            @Override
                            public void onFailed(String Message) {
                                ConversionBean.setLocalUpdataData(bean, "title");
                                bean.setTitle(msg);
                                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                TimeLineUntils.getInstance().update(bean);
                                tvTitle.setText(msg);
                                if (ChangeTitle) {
                                    ChangeTitle = !ChangeTitle;
                                }
                            }
                        });
                    } else {
                        //修改本地便签名称，并设置存储时间
                        bean.setTitle(msg);
                        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        TimeLineUntils.getInstance().update(bean);
                        tvTitle.setText(msg);
                        if (ChangeTitle) {
                            ChangeTitle = !ChangeTitle;
                        }
                    }
                } else {
                    bean.setTitle(msg);
                    bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                    TimeLineUntils.getInstance().update(bean);
                    tvTitle.setText(msg);
                    if (ChangeTitle) {
                        ChangeTitle = !ChangeTitle;
                    }
                }
            }
        });
        // Asks the dialog to focus its input before it is shown.
        dialog.setFocus();
        WindowManager.LayoutParams mWindowAttributes = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(mWindowAttributes);
        dialog.show();
    }

    /**
     * Returns a screen position for a popup that keeps its right edge 10 px from the screen edge.
     * The popup goes below the anchor, or above it when the space below is smaller than the
     * popup's measured height. Example: on a 1080 by 1920 screen, with an anchor at y 1800 that is
     * 100 px tall and a popup of 400 by 300, the 20 px below is too little, so the result is x 670
     * and y 1500.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // measure(0, 0) passes an unspecified size spec, so each view reports its natural size.
        anchorView.measure(0, 0);
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        contentView.measure(0, 0);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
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
     * Reads the launch extras. The background JSON becomes a ThemeBean, with the "theme1" theme as
     * fallback when that yields null. With no extras it returns at once, leaving Background unset
     * and the static note_id at whatever value it last held.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String backgr = bundle.getString("background");
        ThemeBean data = (ThemeBean) JsonUtil.getBean(backgr, ThemeBean.class);
        if (data == null) {
            data = ThemeUntil.getThemeStr(activity, "theme1");
        }
        Background = data;
        note_id = bundle.getString("note_id");
        Middle = bundle.getBoolean("Middle");
        fastCreate = bundle.getBoolean("fastCreate");
        ChangeTitle = bundle.getBoolean("ChangeTitle");
        TitleAuto = Middle;
        // A fastCreate launch opens the quick-create screen immediately, on top of this one while
        // it is still starting.
        if (fastCreate) {
            FastCreateTimeLineActivity.gotoFastCreateActivity(activity, note_id, fastCreate);
        }
    }

    /**
     * Plain launch: only the theme JSON and the note id are passed, so Middle, fastCreate and
     * ChangeTitle read as false.
     */
    public static void gotoActivity(Activity activity, ThemeBean background, String noteietid) {
        Intent intent = new Intent(activity, TimeLineDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("note_id", noteietid);
        activity.startActivity(intent);
    }

    /**
     * Launch for a note just created in place; Middle enables the empty-note cleanup, and
     * ChangeTitle opens the quick-create screen.
     */
    public static void gotoFastAddActivity(Activity activity, ThemeBean background, String noteietid, boolean Middle, boolean ChangeTitle) {
        Intent intent = new Intent(activity, TimeLineDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("note_id", noteietid);
        intent.putExtra("Middle", Middle);
        intent.putExtra("ChangeTitle", ChangeTitle);
        activity.startActivity(intent);
    }

    /**
     * Launch that goes straight on to the quick-create screen via getBundle.
     */
    public static void gotoFastCreateActivity(Activity activity, ThemeBean background, String noteietid, boolean fastCreate) {
        Intent intent = new Intent(activity, TimeLineDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("note_id", noteietid);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }


    /**
     * getBundle has to run before assignViews, because assignViews reads the note id and flags it
     * sets. onResume then calls SyncData for the first full reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeline_detailed_activity);
        this.getBundle();
        this.registerReceiver();
        assignViews();
    }

    /**
     * Listens for the five actions the receiver handles; DELETE_NOTE is sent from this class but
     * is not among them. onDestroy unregisters the receiver.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TimeLineFragment.DELETE_TEAM);
        filter.addAction(TimeLineFragment.CHANGE_DATE);
        filter.addAction(MainActivity.LAODIMG_NOTE);
        filter.addAction(CREATE_NOTE);
        filter.addAction(SYNC_NOTE);
        registerReceiver(receiver, filter);
    }

    /**
     * Reloads on every return to the screen, which picks up chunks added in the quick-create or
     * move screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SyncData();
    }

    /**
     * 同步数据
     */
    private void SyncData() {
        // Copies the current rows before the in-place clear so the comparison at the end has them.
        List<TimeLineModeBean> OldList = new ArrayList<>(list);
        if (list.size() > 0) {
            list.clear();
        }
        bean = TimeLineUntils.getInstance().selectNoteId(note_id);
        LogUtil.i("收到参数===========" + note_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        tvTitle.setText(bean.getTitle());
        setBackgroundColore(Background);
        List<TimeLineModeBean> noteList = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(note_id));
        list.addAll(noteList);
        if (list.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            Timeline.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            Timeline.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        // Once the note has content it stops being an auto-removable placeholder, and
        // pull-to-refresh can sync it.
        if (list.size() > 0) {
            Middle = false;
        }
        // This fallback builds the adapter with a 10 dp spacing decoration that the assignViews
        // path does not add.
        if (adapter == null) {
            LogUtil.i("adapter==null");
            adapter = new TimeLineDetaileAdapter(activity, list, Background);
            recyclerview.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            int space = Util.dp2px(activity, 10);
            recyclerview.addItemDecoration(new SpaceItemDecoration(space));
            recyclerview.setAdapter(adapter);
            adapter.InterfaceDelete(new TimeLineDetaileAdapter.InterfaceDelete() {
                @Override
                public void onDeleteOnclik() {
                    //删除任务，更新数据
                    SyncData();
                }
            });
        }
        //设置空便签视图颜色
        setBackgroundColore(Background);
        // Compares the rows from before and after the reload for this note, then redraws.
        DataComparisonUtil.DataComparisonTimeLineChunk(OldList, list, bean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Back leaves batch mode first. Otherwise it goes through DeleteMiddle, which finishes the
     * screen except when the note row can no longer be found.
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
     * Except during a configuration change, leaving the screen runs the placeholder cleanup as
     * well.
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
     * Removes the note row itself, without the recycle bin, only when all of these hold: Middle is
     * still true, the row's JSON equals the snapshot from load, Util.isLocal reports its server
     * id, its StandbyString1 equals "Middle", and it has no chunk rows at all. Any other case
     * keeps the note, runs StringUtils.setTitleString once if TitleAuto is set, and finishes.
     */
    private void DeleteMiddle() {
        TimeLineBean newBean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (newBean == null) {
            return;
        }
        String newbean = JSONObject.toJSONString(newBean);
        // Reads every chunk row, including deleted ones, so a note whose chunks were all deleted
        // still counts as touched.
        List<TimeLineModeBean> mlist = TimeLineChildUntils.getInstance().selectNoteId(newBean.getNote_id());
        if (!Middle || !newbean.equals(oldBean) || !Util.isLocal(newBean.getServer_id()) || Util.isLocal(newBean.getStandbyString1()) || !newBean.getStandbyString1().equals("Middle") || mlist.size() != 0) {
            if (TitleAuto) {
                TitleAuto = false;
                StringUtils.setTitleString();
            }
            finish();
            return;
        }
        TimeLineUntils.getInstance().delete(newBean);
        finish();
    }

    /**
     * 设置批量模式
     */
    private void setBathMode() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        layoutParams.setMargins(Util.dip2px(activity, 0), Util.dip2px(activity, 0),
                Util.dip2px(activity, 0), Util.dip2px(activity, 65));
        recyclerview.setLayoutParams(layoutParams);
        MroeChoseLayout.setVisibility(View.VISIBLE);
        add.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Undoes setBathMode and tells the adapter to leave selection mode; ChoseList keeps its last
     * contents.
     */
    public void exitMoreChose() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        layoutParams.setMargins(Util.dip2px(activity, 0), Util.dip2px(activity, 0),
                Util.dip2px(activity, 0), Util.dip2px(activity, 0));
        recyclerview.setLayoutParams(layoutParams);
        adapter.setChoseMode(false);
        refreshLayout.setEnableRefresh(true);
        MroeChoseLayout.setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // && binds tighter than ||, so back always gets through. Every other button works only
        // when no app-wide timeline refresh, no GetTeam sync and no image load for this note is in
        // progress; otherwise the "uploading" toast appears.
        if (!BaseApplication.getInstance().getTimelineRefresh() && !isRefresh && !LoadNoteShowUtil.isexist(note_id) || view.getId() == R.id.ivBack) {
            // This local row shadows the field and is used only for the offline team-note check.
            TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(note_id);
            if (bean != null) {
                // A team note cannot be edited offline; every button except back is refused.
                if (!Util.isLocal(bean.getTeam_id())) {
                    if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                        if (view.getId() != R.id.ivBack) {
                            ToastUtil.show("同步团签失败，暂不能编辑，请检查网络或联系客服");
                            return;
                        }
                    }
                }
            }
            switch (view.getId()) {
                case R.id.ivBack:
                    //一进入便签如果无内容，退出就删除
                    DeleteMiddle();
                    break;
                case R.id.add:
                    if (bean == null) {
                        ToastUtil.show("该便签不存在");
                        finish();
                        return;
                    }
                    FastCreateTimeLineActivity.gotoActivity(activity, bean.getNote_id());
                    break;
                case R.id.tvTitle:
                    showReNameDialog();
                    break;
                case R.id.tvSkin:
                    // The skin dialog's choice becomes a ThemeBean whose fields are saved on the
                    // note row at once. ThemeUntil.getTheme then resolves it, and the resolved
                    // theme name is stored and applied. VIP notes with a server id also send the
                    // theme; a failed request, or a non-VIP note with a server id, records a
                    // pending "skin" change.
                    SkinDialog dialog = new SkinDialog(activity, Background);
                    dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                        @Override
                        public void SkinOnClick(boolean isCustom, String theme, long custom_bg_color, String custom_style) {
                            if (bean == null) {
                                ToastUtil.show("该便签不存在");
                                finish();
                                return;
                            }
                            ThemeBean mNewTheme = new ThemeBean();
                            mNewTheme.setTheme(theme);
                            mNewTheme.setCustom_style(custom_style);
                            mNewTheme.setCustom_theme(isCustom ? "on" : "off");
                            mNewTheme.setCustom_bg_color(custom_bg_color);
                            //同步主题颜色
                            bean.setTheme(mNewTheme.getTheme());
                            bean.setCustom_bg_color(mNewTheme.getCustom_bg_color());
                            bean.setCustom_style(mNewTheme.getCustom_style());
                            bean.setCustom_theme(mNewTheme.getCustom_theme());
                            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                            TimeLineUntils.getInstance().update(bean);
                            ThemeBean NewTheme = ThemeUntil.getTheme(activity, mNewTheme);
                            if (Util.isVip()) {
                                if (bean.getServer_id() != null && !TextUtils.isEmpty(bean.getServer_id())) {
                                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLineTheme(bean), new HttpRequest.CallBack() {
                                        @Override
                                        public void onSuccess(String result) {
                                            JSONObject.parseObject(result).getString("update_at");
                                            bean.setTheme(NewTheme.getTheme());
                                            TimeLineUntils.getInstance().update(bean);
                                            setBackgroundColore(NewTheme);
                                            adapter.setColor(NewTheme);
                                        }

                                        @Override
                                        public void onFailed(String Message) {
                                            ConversionBean.setLocalUpdataData(bean, "skin");
                                            bean.setTheme(NewTheme.getTheme());
                                            TimeLineUntils.getInstance().update(bean);
                                            setBackgroundColore(NewTheme);
                                            adapter.setColor(NewTheme);
                                        }
                                    });
                                } else {
                                    setBackgroundColore(NewTheme);
                                    adapter.setColor(NewTheme);
                                }
                            } else {
                                if (!Util.isLocal(bean.getServer_id())) {
                                    ConversionBean.setLocalUpdataData(bean, "skin");
                                }
                                bean.setTheme(NewTheme.getTheme());
                                TimeLineUntils.getInstance().update(bean);
                                setBackgroundColore(NewTheme);
                                adapter.setColor(NewTheme);
                            }
                        }
                    });
                    // Shows the skin picker as a full-width sheet at the bottom.
                    WindowManager.LayoutParams SkindeleteBottomDialog = dialog.getWindow().getAttributes();
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setAttributes(SkindeleteBottomDialog);
                    dialog.show();
                    break;
                case R.id.tvMenu:
                    if (bean == null) {
                        ToastUtil.show("该便签不存在");
                        finish();
                        return;
                    }
                    // The menu is chosen by team id: any team id gets the team menu.
                    if (!Util.isLocal(bean.getTeam_id())) {
                        //当前为团队便签模式
                        ShowTeamMenu(tvMenu);
                    } else {
                        ShowMenu(tvMenu);
                    }
                    break;

                case R.id.Delete:
                    if (ChoseList.size() == 0) {
                        ToastUtil.show("请先选择需要操作的数据块");
                        return;
                    }
                    showDialog(ChoseList);
                    break;
                // Passes the selected chunks as JSON, the first chunk's note id and the mode value
                // 3 to the move screen, then leaves batch mode.
                case R.id.Moveing:
                    if (ChoseList.size() == 0) {
                        ToastUtil.show("请先选择需要操作的数据块");
                        return;
                    }
                    String mList = JSONObject.toJSONString(new ArrayList<>(ChoseList));
                    MoveToActivity.gotoActivity(activity, mList, ChoseList.get(0).getNote_id(), 3);
                    exitMoreChose();
                    break;
            }
        } else {
            ToastUtil.show("当前便签正在上传,请稍后再来操作");
        }

    }

    /**
     * 下载图片
     */
    private void downImage(List<String> fileList, int i) {
        if (!Util.fileIsExists(new File(KeyUtil.appFile, fileList.get(i)))) {
            DownGoodsImage.getInstance().downGoodsImg(fileList.get(i), new DownGoodsImage.CallBack() {
                @Override
                public void onSuccess(String Message) {
                    int p = i + 1;
                    if (p == fileList.size()) {
                        LogUtil.i("fileList长度====" + fileList.size());
                        Message mdMessage = new Message();
                        mdMessage.what = 1;
                        syncTeam.sendMessage(mdMessage);
                    } else {
                        downImage(fileList, p);
                    }
                }

                @Override
                public void onFailed() {
                    LogUtil.i("下载失败===" + i);
                    int p = i + 1;
                    if (p == fileList.size()) {
                        Message mdMessage = new Message();
                        mdMessage.what = 1;
                        syncTeam.sendMessage(mdMessage);
                    } else {
                        downImage(fileList, p);
                    }
                }
            });
        } else {
            int p = i + 1;
            if (p == fileList.size()) {
                Message mdMessage = new Message();
                mdMessage.what = 1;
                syncTeam.sendMessage(mdMessage);
            } else {
                downImage(fileList, p);
            }
        }
    }

    /**
     * Broadcast actions owned by this screen; the static send helpers below build intents with
     * them, each carrying the extra "noteId".
     */
    public static String CREATE_NOTE = "TIMELINEDETAILEDACTIVITY_CREATE_NOTE";
    public static String DELETE_NOTE = "TIMELINEDETAILEDACTIVITY_DELETE_NOTE";
    public static String SYNC_NOTE = "TIMELINEDETAILEDACTIVITY_SYNC_NOTE";


    /**
     * 发送创建便签的广播
     */
    public static void sendCreateNoteBroadcast(Activity activity, String newNoteId) {
        Intent intent = new Intent(CREATE_NOTE);
        intent.putExtra("noteId", newNoteId);
        activity.sendBroadcast(intent);
    }

    /**
     * 发送删除便签的广播
     */
    public static void sendDeleteNoteBroadcast(Activity activity, String noteId) {
        Intent intent = new Intent(DELETE_NOTE);
        intent.putExtra("noteId", noteId);
        activity.sendBroadcast(intent);
    }

    /**
     * 发送同步便签的广播
     */
    public static void sendFastSyncBroadcast(Activity activity, String noteId) {
        Intent intent = new Intent(SYNC_NOTE);
        intent.putExtra("noteId", noteId);
        activity.sendBroadcast(intent);
    }

    /**
     * Linear search by equals; GetTeam uses it to keep image names unique.
     */
    private boolean isExist(String src, List<String> list) {
        for (String mString : list) {
            if (src.equals(mString)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id of the note whose images are loading, as announced by the LAODIMG_NOTE broadcast;
     * CHANGE_DATE clears it.
     */
    public static String LoadNoteId = "";

    /**
     * Bottom-sheet export picker for non-free accounts; the TXT row is hidden, leaving the other
     * two options. type[0] holds the choice: 0 for none, 1 for zip, 2 for txt, 3 for image. Submit
     * needs a choice and at least one undeleted chunk, dismisses the dialog, and then runs the zip
     * export or starts the image capture through the loading handler.
     */
    private void showExportDialog() {
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        lp.horizontalMargin = Util.dip2px(activity, 10);
        dialogWindow.setAttributes(lp);
        dialog.show();

        LinearLayout llZip = view.findViewById(R.id.llZip);
        LinearLayout llTXT = view.findViewById(R.id.llTXT);
        LinearLayout llWord = view.findViewById(R.id.llWord);
        TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        llTXT.setVisibility(View.GONE);
        List<LinearLayout> layouts = new ArrayList<>();
        layouts.add(llZip);
        layouts.add(llTXT);
        layouts.add(llWord);
        TextView tvZip = view.findViewById(R.id.tvZip);
        TextView tvTxt = view.findViewById(R.id.tvTxt);
        TextView tvWord = view.findViewById(R.id.tvWord);
        List<TextView> texts = new ArrayList<>();
        texts.add(tvZip);
        texts.add(tvTxt);
        texts.add(tvWord);
        // A one-element array so the anonymous listeners can change the choice, since captured
        // locals must be effectively final.
        int[] type = {0};
        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(layouts, texts);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 1;
                // Choosing zip removes any export view built for the image option.
                HideExPort();
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(layouts, texts);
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
            public void onClick(View v) {
                setNormlBg(layouts, texts);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llWord.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvWord.setTextColor(activity.getResources().getColor(R.color.white));
                }
                // Picking this option builds the hidden export list straight away, so it already
                // exists when Submit captures it.
                ShowExPort();
                type[0] = 3;
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                List<TimeLineModeBean> mDate = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(note_id));
                if (mDate.size() == 0) {
                    ToastUtil.show("请先添加内容后再进行操作");
                    HideExPort();
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (type[0]) {
                    case 1:
                        //导出为Zip
                        ExportUtils.getInstance().ExportTimeLineNote(note_id, new ExportUtils.CallBack() {
                            @Override
                            public void onSuccess(String message) {
                                ToastUtil.show("保存路径为" + message);
                            }

                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onProgress(int Num) {

                            }
                        });
                        break;
                    // Type 2 does nothing; its row is hidden above.
                    case 2:
                        break;
                    case 3:
                        //导出为图片
                        Message loadMessage = new Message();
                        loadMessage.what = 0;
                        loading.sendMessage(loadMessage);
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

    LoadingDailog loadingDailog;
    /**
     * Two-step image export. Message 0 shows a progress dialog, draws ExportScrollView into a
     * bitmap, saves it under a millisecond-timestamp name ending in ".png" and posts message 1
     * with that name. Message 1 hides the export view, closes the progress dialog and offers the
     * file to other apps through a share chooser.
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
                    String name = SystemUtil.getcurrentTimeMillis() + ".png";
                    BitmapUtils.saveImageToGallery(name, activity, shotScrollView(ExportScrollView));
                    Message mdMessage = new Message();
                    mdMessage.what = 1;
                    mdMessage.obj = name;
                    loading.sendMessage(mdMessage);
                    break;
                case 1:
                    HideExPort();
                    if (loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                    // Expects the saved image at KeyUtil.appFile plus the generated name.
                    File file = new File(KeyUtil.appFile, (String) msg.obj);
                    if (TextUtils.isEmpty(file.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                    } else {
                        Uri uri;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                            uri = Uri.fromFile(file);
                        } else {
                            uri = FileProvider.getUriForFile(TimeLineDetailedActivity.this.context, "com.solbeto.aiyanote.fileprovider", file);
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The activity is started through context, so the intent also carries the
                        // new-task flag.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/*");
                        context.startActivity(Intent.createChooser(shareIntent, "分享"));
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Puts every export option back to its unselected look before the chosen one is highlighted.
     */
    private void setNormlBg(List<LinearLayout> bg1, List<TextView> bg2) {
        for (int i = 0; i < bg1.size(); i++) {
            bg1.get(i).setBackground(null);
        }
        for (int i = 0; i < bg2.size(); i++) {
            bg2.get(i).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * 截取ScrollView的屏幕
     **/
    private Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            ThemeBean theme = ThemeUntil.getTheme(activity, Background);
            scrollView.getChildAt(i).setBackgroundColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(theme.getContentcolor()));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 展示导出视图
     */
    private void ShowExPort() {
        if (ExportScrollView.getChildCount() >= 1) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(this);
        List<TimeLineModeBean> mDate = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(note_id));
        TimeLineDetaileAdapter mAdapter = new TimeLineDetaileAdapter(activity, mDate, Background);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.bottomMargin = Util.dp2px(TimeLineDetailedActivity.this.activity, 30);
        linearLayout.addView(recyclerView, rlp);
        ExportScrollView.addView(linearLayout);
        ExportScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 影藏导出ScroLView
     */
    private void HideExPort() {
        ExportScrollView.removeAllViews();
        ExportScrollView.setVisibility(View.GONE);
    }

    /**
     * Moves this note into a folder the user picks. The list starts with an "unclassified" entry
     * that has only a name set, followed by the stored folders. The choice can come back as either
     * a FolderListBean or a FolderBean, and its folder id is passed with a one-note list to the
     * bulk move helper.
     */
    private void MoveNotes() {
        TimeLineBean newTimelineBean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (newTimelineBean == null) {
            ToastUtil.show("当前便签不存在,请创建或同步后再尝试。");
            return;
        }
        List<FolderListBean> folderList = new ArrayList<>();
        FolderListBean noClassFy = new FolderListBean();
        noClassFy.setFolder_name("未分类");
        folderList.add(noClassFy);
        List<FolderListBean> Folders = FolderBeanUntils.getInstance().getFolderBeanList();
        folderList.addAll(Folders);
        DialogUtil.ShowMoveToFolderDialog(activity, folderList, new DialogUtil.ObjectCallBack() {
            @Override
            public void onReturn(Object o) {
                // Stays empty if the returned object is neither folder type.
                String toFolderId = "";
                if (o instanceof FolderListBean) {
                    FolderListBean folderListBean = (FolderListBean) o;
                    toFolderId = folderListBean.getFolder_id();
                } else if (o instanceof FolderBean) {
                    FolderBean folderListBean = (FolderBean) o;
                    toFolderId = folderListBean.getFolder_id();
                }
                List<TimeLineBean> newData = new ArrayList<>();
                newData.add(newTimelineBean);
                FolderOperationUtil.getInstance().bathMoveFolder(0, toFolderId, newData, new FolderOperationUtil.CallBack() {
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
