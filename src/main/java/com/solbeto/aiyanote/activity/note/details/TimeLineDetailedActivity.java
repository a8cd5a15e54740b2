/*
 * Displays one timeline note from the local database, with its title, theme colors and undeleted
 * child entries, and lets the user rename, recolor, pin, hide, share, export, move or delete it,
 * or batch-move and batch-delete entries. onCreate reads the launch extras, loads the note by the
 * static note_id and keeps a JSON snapshot; assignViews then wires listeners and the first
 * adapter. SyncData re-reads the note and entries and repaints; it runs on resume, after most
 * operations, and on broadcasts and EventBus events. Edits go through NoteOperationHelper
 * callbacks whose flag tells a server-confirmed change from a local-only one.
 */
package com.solbeto.aiyanote.activity.note.details;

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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.HistoryActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateTimeLineActivity;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.TimeLineDetaileAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.TimelineDetailedActivityBinding;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.BitmapUtils;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ShareNoteUtil;
import com.solbeto.aiyanote.untils.StatusBarHelper;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.solbeto.aiyanote.view.NoteCopyDialog;
import com.solbeto.aiyanote.view.NoteTypeUpdateDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the title-bar buttons, the add button and the two batch-mode
 * buttons, and onClick tells them apart by view id. The refresh, adapter and cancel listeners are
 * anonymous classes built in assignViews.
 */
public class TimeLineDetailedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the value is shared by every instance and outlives the activity. Each database
     * read here, the receiver, the export and DeleteMiddle key on it. It is reassigned whenever an
     * operation returns a note with a new id (private conversion, visibility change, cross-model
     * move, creation broadcasts and events).
     */
    public static String note_id;
    /**
     * Id from the latest LAODIMG_NOTE broadcast, which is also added to LoadNoteShowUtil; a
     * CHANGE_DATE broadcast resets it to an empty string.
     */
    public static String LoadNoteId = "";
    /**
     * Launch flag for a placeholder note. While it is true, pull-to-refresh and the initial load
     * skip the remote sync, and deleting a never-uploaded note goes through DeleteMiddle; leaving
     * may also remove the note. SyncData sets it to false as soon as the note has at least one
     * entry.
     */
    private boolean Middle;
    /**
     * Set by gotoFastCreateActivity. getBundle then opens the fast-create screen at once, the
     * initial sync waits until the note has a server id, and SyncData also closes
     * FastCreateTimeLineActivity when the note row is gone.
     */
    private boolean fastCreate = false;
    /**
     * When true, assignViews ends by opening FastCreateTimeLineActivity for this note.
     */
    private boolean ChangeTitle = false;
    /**
     * Copied from Middle at launch, but SyncData does not clear it together with Middle;
     * DeleteMiddle consumes it once to call StringUtils.setTitleString.
     */
    private boolean TitleAuto = false;
    /**
     * Entry rows for the note. assignViews hands this instance to the adapter. SyncData then
     * clears and refills the same instance before notifyDataSetChanged, rather than assigning a
     * new list.
     */
    private List<TimeLineModeBean> list = new ArrayList<>();
    /**
     * Theme for the page. getBundle falls back to theme1 when the parsed extra is null.
     * setBackgroundColore overwrites this field with each theme it applies, so the skin dialog and
     * later repaints start from the last applied theme.
     */
    private ThemeBean Background;
    private TimelineDetailedActivityBinding binding;
    private TimeLineDetaileAdapter adapter;

    /**
     * Broadcast action names. CREATE_NOTE and SYNC_NOTE are among the actions registerReceiver
     * listens for, and both carry the note id in a noteId extra.
     */
    public static String CREATE_NOTE = "TIMELINEDETAILEDACTIVITY_CREATE_NOTE";
    public static String DELETE_NOTE = "TIMELINEDETAILEDACTIVITY_DELETE_NOTE";
    public static String SYNC_NOTE = "TIMELINEDETAILEDACTIVITY_SYNC_NOTE";
    /**
     * Entries selected in batch mode, overwritten from the adapter's selection callback.
     * exitMoreChose leaves the contents in place, so the move dialog can still read them after
     * batch mode has closed.
     */
    private List<TimeLineModeBean> ChoseList = new ArrayList<>();
    /**
     * Progress dialog shown by the loading handler while the export image is saved, and dismissed
     * when the share step runs.
     */
    LoadingDialog loadingDailog;
    /**
     * Title-bar views that setBackgroundColore recolors together: TextViews get a text color and
     * ImageViews a color filter. The list is filled once in assignViews.
     */
    private List<Object> objectViews;
    /**
     * JSON of the note as loaded in onCreate. DeleteMiddle compares a fresh serialization to it,
     * so a change to any serialized field counts as an edit.
     */
    private String oldBean;
    /**
     * Note being shown. SyncData replaces it on each reload and some operation callbacks replace
     * it too. Most edits work on a clone, so this object keeps its old values until the row is
     * re-read.
     */
    private TimeLineBean bean;
    /**
     * Team record for a team note, looked up in SyncData. When it is non-null and the user's role
     * is neither team_creater nor team_manager, editing actions are refused with the disable
     * dialog.
     */
    private ContactManagementBean teamBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything can fail, so it stays paired with the unregister in onDestroy
        // even when the note is gone and the activity finishes early.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.timeline_detailed_activity);
        // Must run before the lookup below, because it sets the static note_id and the theme.
        getBundle();
        registerReceiver();
        //以下初始化
        bean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // Snapshot taken before any edit; DeleteMiddle uses it to decide whether the note was
        // touched.
        oldBean = JSONObject.toJSONString(bean);
        assignViews();
    }

    /**
     * Wires the views, builds the first list and adapter, and starts an initial remote sync when
     * allowed. Runs once from onCreate, after the note has been found.
     */
    private void assignViews() {
        binding.ivBack.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        binding.tvMenu.setOnClickListener(this);
        binding.tvSkin.setOnClickListener(this);
        binding.Delete.setOnClickListener(this);
        binding.Moveing.setOnClickListener(this);
        // objectViews is filled here and nowhere else, so setBackgroundColore depends on this
        // running first.
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.ivBack);
        objectViews.add(binding.tvTitle);
        objectViews.add(binding.tvSkin);
        objectViews.add(binding.tvMenu);
        // For a VIP user who is online, on a note not in Middle mode, pull-to-refresh starts a
        // full remote sync, and onMessageEvent stops the spinner on synchronization_is_completed.
        // For everyone else the spinner closes at once and the page reloads from the local
        // database.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新数据
                if (Util.isVip() && NetUtil.isNetConnected(activity) && !Middle) {
                    GetTeam();
                } else {
                    binding.refreshLayout.finishRefresh(true);
                    SyncData();
                }
            }
        });
        // A title that Util.isLocal treats as local is shown empty here; SyncData later writes the
        // raw title.
        binding.tvTitle.setText(Util.isLocal(bean.getTitle()) ? "" : bean.getTitle());
        binding.trb.setupWith(activity, binding.target);
        binding.trb.setRelated_views(binding.tvSkin, binding.tvMenu);
        // trb is bound to the content target and shown for a team note when RoleCheckUtil.isFree()
        // is true; otherwise it is hidden.
        if (NoteJudgeUtils.isTeam(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
            binding.trb.setVisibility(View.VISIBLE);
        } else {
            binding.trb.setVisibility(View.GONE);
        }
        // Initial remote sync under the same VIP, network and non-Middle test as pull-to-refresh.
        // A fast-created note waits until Util.isLocal no longer treats its server id as local.
        if (Util.isVip() && NetUtil.isNetConnected(activity) && !Middle) {
            if (!fastCreate) {
                GetTeam();
            } else {
                if (!Util.isLocal(bean.getServer_id())) {
                    GetTeam();
                }
            }

        }
        // Entries not marked deleted, ordered by the per-note flag that StringUtils.isInverted
        // returns for this note id.
        list = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(bean.getNote_id()));
        adapter = new TimeLineDetaileAdapter(activity, list, Background);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerview.setAdapter(adapter);
        // Empty state: the list and the Timeline view are hidden and the none placeholder is
        // shown. SyncData repeats the same switch after each reload.
        if (list.isEmpty()) {
            binding.recyclerview.setVisibility(View.GONE);
            binding.Timeline.setVisibility(View.GONE);
            binding.none.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerview.setVisibility(View.VISIBLE);
            binding.Timeline.setVisibility(View.VISIBLE);
            binding.none.setVisibility(View.GONE);
        }
        // Deleting an entry from its row reloads the whole page from the database.
        adapter.InterfaceDelete(new TimeLineDetaileAdapter.InterfaceDelete() {
            @Override
            public void onDeleteOnclik() {
                SyncData();
            }
        });
        // The adapter enters batch mode itself and calls back here so the page can show the batch
        // bar.
        adapter.interfaceBath(new TimeLineDetaileAdapter.interfaceBath() {
            @Override
            public void onBathOnclik() {
                setBathMode();
            }
        });
        // The adapter passes its full selection every time, so the list is replaced rather than
        // merged.
        adapter.interfaceBathChoseBean(new TimeLineDetaileAdapter.interfaceBathChoseBean() {
            @Override
            public void onBathChoseOnclik(List<TimeLineModeBean> choseList) {
                if (!ChoseList.isEmpty()) {
                    ChoseList.clear();
                }
                ChoseList.addAll(choseList);
            }
        });
        binding.tvCancl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitMoreChose();
            }
        });
        if (ChangeTitle) {//点击快捷创建便签并自动改名
            FastCreateTimeLineActivity.gotoActivity(activity, bean.getNote_id());
        }
    }

    /**
     * Batch-deletes the given entries after confirmation. On finish, the note row is re-read and,
     * if present, written to the operation record; then batch mode ends and the page reloads. An
     * error only shows a toast, so batch mode and the selection stay as they were.
     */
    public void showDialog(List<TimeLineModeBean> beans) {
        CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {//确定结束并转场
            @Override
            public void onClick(View view) {
                // Copied so the helper gets its own list instead of ChoseList, which the adapter
                // callback rewrites.
                ArrayList dataList = new ArrayList<>(beans);
                NoteOperationHelper.getInstance().chunks_delete("timeline_chunk", bean.getTeam_id(), dataList, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> newObjects, boolean conformation) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (conformation) {
                                ToastUtil.show("删除成功");
                            } else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        TimeLineBean timeLineNote = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
                        if (timeLineNote != null) {
                            OperatingRecordUntils.getInstance().insertTimeLineNote(timeLineNote);
                        }
                        exitMoreChose();
                        SyncData();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
                // The dialog closes right after the request starts, not in the callback.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Centers the dialog and sizes its window to the content; the attributes are read before
        // the two setters and written back after them.
        WindowManager.LayoutParams layoutParame = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);//设置垂直位置
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置大小
        mdialog.getWindow().setAttributes(layoutParame);
        mdialog.show();
    }

    /**
     * Starts a full data sync unless one is already running. Progress and success are ignored
     * here; when onMessageEvent receives synchronization_is_completed, it stops the spinner and
     * reloads. A failure only shows its message.
     */
    private void GetTeam() {
        if (DataSyncUtil.getInstance().isLoading()) return;
        DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
            @Override
            public void onProgress(float progress, String msg) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Error dialog with its cancel button hidden; confirming closes both the dialog and the
     * activity.
     */
    public void showErroDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("出错了");
        mdialog.setTitleShow(true);
        mdialog.setTv("网络出错了或便签不存在,请稍后再进行操作！");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelVis(false);
        mdialog.setTitleShow(true);
        mdialog.setOnExitListener(new View.OnClickListener() {//确定结束并转场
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
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams layoutParame = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);//设置垂直位置
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置大小
        mdialog.getWindow().setAttributes(layoutParame);
        mdialog.show();
    }

    /**
     * Repaints the page for a theme, which ThemeUntil.getTheme resolves into concrete colors and
     * icons. Night mode uses fixed white and main_layout_bg backgrounds, black text and untinted
     * icons, and leaves the status bar alone. Day mode takes the title and content colors from the
     * resolved theme and also sets the status bar. The adapter, the empty-state icon and the add
     * button follow; then the theme is stored in Background and the title icon is redrawn.
     */
    public void setBackgroundColore(ThemeBean bean) {
        ThemeBean themeBean = ThemeUntil.getTheme(activity, bean);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            binding.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            for (Object view : objectViews) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (view instanceof ImageView) {
                    ((ImageView) view).setColorFilter(null);
                }
            }
        } else {
            // Custom theme on: custom_style black gives black text and black icon tint, and any
            // other style gives white for both.
            if (!Util.isLocal(bean.getCustom_theme()) && bean.getCustom_theme().equals("on")) {//自定义模式
                for (Object view : objectViews) {
                    if (!Util.isLocal(bean.getCustom_style()) && bean.getCustom_style().equals("black")) {
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (view instanceof ImageView) {
                            ((ImageView) view).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (view instanceof ImageView) {
                            ((ImageView) view).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                // Built-in themes use black text and untinted icons.
                for (Object view : objectViews) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (view instanceof ImageView) {
                        ((ImageView) view).setColorFilter(null);
                    }
                }
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
            // theme's color strings must be in a form it accepts, such as #RRGGBB.
            binding.titleLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
            binding.contentLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
            StatusBarHelper.getInstance().setStatusBar(activity, Color.parseColor(ThemeUntil.getBarBgColors(activity, themeBean)), ThemeUntil.getBarTextColors(activity, themeBean));
        }
        // Runs in both modes, after the title bar, so the rows use the same theme.
        adapter.setColor(bean);
        Drawable image = activity.getResources().getDrawable(ThemeUntil.getDrawResource(themeBean.getNull_data_icon(), activity));
        // theme8 at night uses the fixed add_icon for the add button and tints the empty-state
        // icon white; every other case takes the add icon from the theme.
        if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.add.setBackgroundResource(R.mipmap.add_icon);
            Drawable drawable2 = BitmapUtil.tintDrawable(image, ColorStateList.valueOf(Color.WHITE));
            image = drawable2;
        } else {
            binding.add.setBackgroundResource(ThemeUntil.getDrawResource(themeBean.getAdd_icon(), activity));
        }
        // setCompoundDrawables draws nothing until bounds are set, so the icon is first sized to
        // its own minimum size.
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        binding.none.setCompoundDrawables(null, image, null, null);
        // Stored so that later SyncData repaints and the skin dialog reuse this theme.
        this.Background = bean;
        setTitleLeftdw(bean);
    }

    /**
     * Chooses the icon left of the title from the note's flags. With privacy on, it is the lock
     * icon when NoteJudgeUtil.GetNoteHavePrivacy is true and the unlock icon otherwise. Without
     * privacy, a non-empty team id gives the team icon, and otherwise the icon is removed. Privacy
     * wins when both are set.
     */
    public void setTitleLeftdw(ThemeBean bean) {
        Drawable image = null;
        ThemeBean themeBean = ThemeUntil.getTheme(activity, bean);
        if ("on".equals(this.bean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(this.bean)) {
                image = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), context));
            } else {
                image = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), context));
            }
        } else if (!TextUtils.isEmpty(this.bean.getTeam_id())) {
            image = context.getResources().getDrawable(ThemeUntil.getDrawResource(themeBean.getLeft_Team_icon(), activity));
        }
        if (image == null) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                Drawable drawable2 = BitmapUtil.tintDrawable(image, ColorStateList.valueOf(Color.WHITE));
                image = drawable2;
            }
            // Square bounds taken from the minimum width alone, scaled by 1.4: an icon 20 px wide
            // becomes 28 × 28, whatever its height.
            image.setBounds(0, 0, (int) (image.getMinimumWidth() * 1.4), (int) (image.getMinimumWidth() * 1.4));
            binding.tvTitle.setCompoundDrawables(image, null, null, null);
        }
    }

    /**
     * Builds and shows the top-right menu. Labels change with the note's state, and onSelectData
     * dispatches on the label text, so each label string here must match a case below. Items built
     * with isDisable true are still listed, but they open the permission dialog instead of acting.
     */
    public void ShowMenu(View v) {//菜单处理
        boolean top = "on".equals(bean.getTop());
        boolean Privacy = "on".equals(bean.getPrivacy());
        boolean visibility = "on".equals(bean.getVisibility());
        // Restricted when the note has a team record and the user's role there is neither creator
        // nor manager; with no team record nothing is restricted. Rename, privacy, share, move and
        // delete carry this flag; pin, order, export, history and visibility do not.
        boolean isDisable = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
        List<MenuItemBean> data = new ArrayList<>();
        data.add(new MenuItemBean("重命名该便签", R.mipmap.pt_cmm, 19, isDisable));
        MenuItemBean menuItemBean = new MenuItemBean(Privacy ? "变为个人非私密便签" : "变为个人私密便签", R.mipmap.pt_sm, true);
        menuItemBean.setDisable(isDisable);
        data.add(menuItemBean);
        data.add(new MenuItemBean("分享", R.mipmap.pt_fx, 19, isDisable));
        data.add(new MenuItemBean(top ? "取消置顶" : "置顶", bean.getTop().equals("on") ? R.mipmap.pt_qxzd : R.mipmap.pt_zd, 19));
        boolean invertedMode = StringUtils.isInverted(bean.getNote_id());
        // Label and icon follow the current order flag; with the flag set, the item reads as
        // descending order.
        data.add(new MenuItemBean(invertedMode ? "倒序排列" : "正序排列", invertedMode ? R.mipmap.time_line_dx : R.mipmap.time_line_zx, 19));
        data.add(new MenuItemBean("导出当前便签", R.mipmap.pt_dc, 19));
        data.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, 19));
        data.add(new MenuItemBean("移动到", R.mipmap.pt_yd, 19, isDisable));
        data.add(new MenuItemBean(visibility ? "隐藏该便签" : "显示该便签", R.mipmap.note_yc, 19));
        data.add(new MenuItemBean("删除该便签", R.mipmap.pt_sc, 19, isDisable));
        // Menu width: 210 dp converted to pixels.
        DialogUtil.ShowRightTopMenuDialog(activity, v, data, Util.dp2px(activity, 210), new DialogUtil.MenuCallBack() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onSelectData(MenuItemBean bean) {
                if (bean.isDisable()) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                switch (bean.getContent()) {
                    case "重命名该便签":
                        showReNameDialog();
                        break;
                    // Converts a clone to a personal note. The result may carry a new id, which
                    // becomes note_id before the reload.
                    case "变为个人便签":
                        TimeLineBean personalNote = TimeLineDetailedActivity.this.bean.clone();
                        TeamNoteOperationHelper.getInstance().note_modify_to_private(personalNote, false, new NoteOperationHelper.UpdateNoteCallBack() {
                            @Override
                            public void onFinish(Object newObjects, boolean conformation) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (conformation) {
                                        ToastUtil.show("设置成功");
                                    } else {
                                        ToastUtil.show("本地设置成功");
                                    }
                                }
                                if (newObjects instanceof TimeLineBean) {
                                    note_id = ((TimeLineBean) newObjects).getNote_id();
                                }
                                SyncData();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                        break;
                    case "变为个人私密便签":
                    case "变为个人非私密便签":
                        // Free users cannot turn privacy on here. Turning it off goes on to
                        // setPrivate, which applies the free-user check again for both values.
                        if (bean.getContent().equals("变为个人私密便签") && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                            return;
                        }
                        // For a team note the user confirms first, because the dialog warns that
                        // others will lose access; a personal note changes directly.
                        if (teamBean != null) {
                            DialogUtil.showCommDialog(activity, "提示", "设为你的私密便签后，其他人将无法查看或共用此便签，是否确定将此便签设为你的私密便签？", true, "确定", "取消", new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    // The label for making the note non-private maps to off, and
                                    // the other label to on.
                                    String value = bean.getContent().equals("变为个人非私密便签") ? "off" : "on";
                                    setPrivate(value);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            String value = !bean.getContent().equals("变为个人非私密便签") ? "on" : "off";
                            setPrivate(value);
                        }
                        break;
                    case "变为团队便签":
                        // Needs a login, then lets the user pick a team folder. A clone is
                        // converted into it, and the page follows the returned note's id.
                        if (!RoleCheckUtil.isLogin()) {
                            ToastUtil.show("请先登录");
                            return;
                        }
                        NoteTypeUpdateDialog noteTypeUpdateDialog = new NoteTypeUpdateDialog(activity, true, false);
                        noteTypeUpdateDialog.setOnItemClickListener(new NoteTypeUpdateDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(FolderBean teambean) {
                                TimeLineBean timeLineNote = TimeLineDetailedActivity.this.bean.clone();
                                NoteOperationHelper.getInstance().modify_note_to_team(timeLineNote, teambean, new NoteOperationHelper.UpdateNoteCallBack() {
                                    @Override
                                    public void onFinish(Object newObjects, boolean conformation) {
                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                            if (conformation) {
                                                ToastUtil.show("设置成功");
                                            } else {
                                                ToastUtil.show("本地设置成功");
                                            }
                                        }
                                        if (newObjects instanceof TimeLineBean) {
                                            note_id = ((TimeLineBean) newObjects).getNote_id();
                                        }
                                        SyncData();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtil.show(msg);
                                    }
                                });
                            }
                        });
                        noteTypeUpdateDialog.show();
                        break;
                    case "移动到":
                        MoveNotes();
                        break;
                    case "显示该便签":
                    case "隐藏该便签":
                        // Show maps to on and hide to off; the label itself was chosen from the
                        // current visibility.
                        String value = bean.getContent().equals("显示该便签") ? "on" : "off";
                        setVisibility(value);
                        break;
                    case "置顶":
                    case "取消置顶":
                        // Toggle: a pinned note becomes off with a top time of 0, and an unpinned
                        // one becomes on with the current millisecond time.
                        String topValue = "on".equals(TimeLineDetailedActivity.this.bean.getTop()) ? "off" : "on";
                        long lastTopTime = "on".equals(TimeLineDetailedActivity.this.bean.getTop()) ? 0 : SystemUtil.getlongcurrentTimeMillis();
                        NoteOperationHelper.getInstance().note_modify_top(TimeLineDetailedActivity.this.bean.getTeam_id(), topValue, lastTopTime, TimeLineDetailedActivity.this.bean, new NoteOperationHelper.UpdateNoteCallBack() {
                            @Override
                            public void onFinish(Object newObjects, boolean conformation) {
                                // When operate toasts are enabled, the returned note becomes the
                                // current one and the toast wording comes from its new top flag.
                                // The page is not reloaded here.
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (conformation) {
                                        if (newObjects instanceof TimeLineBean) {
                                            TimeLineDetailedActivity.this.bean = (TimeLineBean) newObjects;
                                        }
                                        ToastUtil.show("on".equals(TimeLineDetailedActivity.this.bean.getTop()) ? "置顶成功" : "取消置顶成功");
                                    } else {
                                        if (newObjects instanceof TimeLineBean) {
                                            TimeLineDetailedActivity.this.bean = (TimeLineBean) newObjects;
                                        }
                                        ToastUtil.show("on".equals(TimeLineDetailedActivity.this.bean.getTop()) ? "本地置顶成功" : "本地取消置顶成功");
                                    }
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                        break;
                    case "倒序排列":
                    case "正序排列":
                        // Updates the order flag that StringUtils keeps for this note id; SyncData
                        // then re-queries with StringUtils.isInverted.
                        StringUtils.setInverted(TimeLineDetailedActivity.this.bean.getNote_id());
                        SyncData();
                        break;
                    case "导出当前便签":
                        // Export needs Util.getpermission to pass and the activity not to be
                        // finishing.
                        if (Util.getpermission(activity) && !activity.isFinishing()) {
                            showExportDialog();
                        }
                        break;
                    case "当前便签历史记录":
                        HistoryActivity.gotoActivity(activity, TimeLineDetailedActivity.this.bean.getTeam_id(), TimeLineDetailedActivity.this.bean.getNote_id());
                        break;
                    case "删除该便签":
                        // Whole-note delete, not the batch overload that takes entries.
                        showDialog();
                        break;
                    case "分享":
                        // Sharing needs, in this order, a logged-in account, a network connection,
                        // and a note whose server id Util.isLocal does not treat as local.
                        if (RoleCheckUtil.isAnonymity()) {
                            ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                            return;
                        }
                        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                            ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                            return;
                        }
                        if (Util.isLocal(TimeLineDetailedActivity.this.bean.getServer_id())) {
                            ToastUtil.show("当前便签未上传,请上传后再进行分享操作");
                            return;
                        }
                        // On success, the share record gets this note's team id, note id, title
                        // and the timeline_note type before the result dialog opens. Failure is
                        // ignored.
                        ShareNoteUtil.getInstance().CreateShareNoteDialog(null, new ShareNoteUtil.SingleShareCallBack() {
                            @Override
                            public void onSuccess(NoteShareBean shareBean) {
                                shareBean.setTeam_id(TimeLineDetailedActivity.this.bean.getTeam_id());
                                shareBean.setNote_id(TimeLineDetailedActivity.this.bean.getNote_id());
                                shareBean.setNote_title(TimeLineDetailedActivity.this.bean.getTitle());
                                shareBean.setNote_type("timeline_note");
                                ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(shareBean);
                            }

                            @Override
                            public void onFailed(String msg) {

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Changes visibility on a clone, so this.bean keeps its old value until SyncData re-reads the
     * row under the note id the helper returned.
     */
    private void setVisibility(String visibility) {
        TimeLineBean timeLineNote = bean.clone();
        timeLineNote.setVisibility(visibility);
        NoteOperationHelper.getInstance().note_modify(timeLineNote.getTeam_id(), ErrorKeyUtils.visibility, timeLineNote, new NoteOperationHelper.UpdateNoteCallBack() {
            @Override
            public void onFinish(Object newObjects, boolean conformation) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (conformation) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                if (newObjects instanceof TimeLineBean) {
                    note_id = ((TimeLineBean) newObjects).getNote_id();
                }
                SyncData();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Sets the note's privacy to on or off. Free users are stopped here for either value;
     * otherwise the helper returns the updated note, whose id replaces note_id before the reload.
     */
    private void setPrivate(String value) {
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
            return;
        }
        NoteOperationHelper.getInstance().timeline_note_to_private(value, this.bean, new NoteOperationHelper.UpdateTimeLineNoteCallBack() {
            @Override
            public void onFinish(TimeLineBean newObjects, boolean conformation) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (conformation) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                note_id = newObjects.getNote_id();
                SyncData();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
    /**
     * Fades the entire activity window, not just a dialog; passing 1 makes it opaque again.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  //制定弹出层透明度
        lp.alpha = bgAlpha; //0.0--1.0
        activity.getWindow().setAttributes(lp);    //设置窗口透明度
    }
    /**
     * Deletes the whole note. A Middle note that was never uploaded skips the dialog and goes to
     * DeleteMiddle, which removes the note if it is still untouched and empty, then finishes the
     * activity.
     */
    public void showDialog() {
        if (Middle && Util.isLocal(bean.getServer_id())) {//过度模式
            DeleteMiddle();
            return;
        }
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");

        mdialog.setOnExitListener(new View.OnClickListener() {//确定结束并转场
            @Override
            public void onClick(View view) {
                // The helper receives the field itself, not a clone.
                NoteOperationHelper.getInstance().note_delete(bean.getTeam_id(), bean, new NoteOperationHelper.UpdateNoteCallBack() {
                    @Override
                    public void onFinish(Object newObjects, boolean conformation) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (conformation) {
                                ToastUtil.show("删除成功");
                            } else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
                // The activity finishes right after the request starts, without waiting for the
                // callback; the callback's toast and finish run later.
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
        WindowManager.LayoutParams layoutParame = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);//设置垂直位置
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置大小
        mdialog.getWindow().setAttributes(layoutParame);
        mdialog.show();
    }

    /**
     * Renames the note through the helper; team notes are blocked for free users. The dialog is
     * prefilled with the title on screen. On finish, the returned note replaces bean and the typed
     * text becomes the shown title.
     */
    public void showReNameDialog() {
        if (bean == null) return;
        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {//vip过期限制
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
            return;
        }
        EditTextDialog dialog = new EditTextDialog(activity, binding.tvTitle.getText().toString());
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String EditString) {
                NoteOperationHelper.getInstance().timeline_note_modify_title(bean, EditString, new NoteOperationHelper.UpdateTimeLineNoteCallBack() {
                    @Override
                    public void onFinish(TimeLineBean newObjects, boolean conformation) {
                        bean = newObjects;
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (conformation) {
                                ToastUtil.show("修改成功");
                            } else {
                                ToastUtil.show("本地修改成功");
                            }
                        }
                        binding.tvTitle.setText(EditString);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
        dialog.setFocus();
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lay);
        dialog.show();
    }


    //不用序列化传输
    private void getBundle() {
        // Without extras nothing here changes: the static note_id keeps its last value and
        // Background stays unset.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // The theme arrives as the JSON string that the goto methods build, and is parsed back
        // here.
        ThemeBean Background = JsonUtil.getBean(bundle.getString("background"), ThemeBean.class);
        this.Background = Background == null ? ThemeUntil.getThemeStr(activity, "theme1") : Background;
        this.note_id = bundle.getString("note_id");
        this.Middle = bundle.getBoolean("Middle");
        this.fastCreate = bundle.getBoolean("fastCreate");
        this.ChangeTitle = bundle.getBoolean("ChangeTitle");
        // Middle launches also get the one-time title handling in DeleteMiddle.
        TitleAuto = this.Middle;
        if (fastCreate) {
            FastCreateTimeLineActivity.gotoFastCreateActivity(activity, note_id, fastCreate);
        }
    }

    /**
     * Plain launch: only the theme and the note id are sent, so getBoolean reads Middle,
     * fastCreate and ChangeTitle as false.
     */
    public static void gotoActivity(Activity activity, ThemeBean background, String note_id) {
        Intent intent = new Intent(activity, TimeLineDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("note_id", note_id);
        activity.startActivity(intent);
    }

    /**
     * Launch for a quick-added note: Middle marks a placeholder that DeleteMiddle may remove, and
     * ChangeTitle opens the fast-create screen once the page is set up.
     */
    public static void gotoFastAddActivity(Activity activity, ThemeBean background, String note_id, boolean Middle, boolean ChangeTitle) {
        Intent intent = new Intent(activity, TimeLineDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("note_id", note_id);
        intent.putExtra("Middle", Middle);
        intent.putExtra("ChangeTitle", ChangeTitle);
        activity.startActivity(intent);
    }

    /**
     * Launch that opens the fast-create screen on top, straight from getBundle.
     */
    public static void gotoFastCreateActivity(Activity activity, ThemeBean background, String note_id, boolean fastCreate) {
        Intent intent = new Intent(activity, TimeLineDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(background));
        intent.putExtra("note_id", note_id);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }

    /**
     * Listens for team deletion, date changes, upload markers, note creation and note sync.
     * Util.registerReceiver registers the receiver and onDestroy unregisters it.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TimeLineFragment.DELETE_TEAM);
        intentFilter.addAction(TimeLineFragment.CHANGE_DATE);
        intentFilter.addAction(MainActivity.LAODIMG_NOTE);
        intentFilter.addAction(CREATE_NOTE);
        intentFilter.addAction(SYNC_NOTE);
        Util.registerReceiver(this, receiver, intentFilter);
    }

    /**
     * Handles the five registered actions in turn. Each branch compares the action by equals, so
     * one intent can match at most one branch.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(TimeLineFragment.DELETE_TEAM)) {//团队被删除退出
                String id = intent.getStringExtra("delete");
                // Leaves only when the removed id equals this page's note id.
                if (note_id.equals(id)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }

            // The new and old ids are both taken off the upload list, so onClick stops blocking
            // either; then the page reloads.
            if (action.equals(TimeLineFragment.CHANGE_DATE)) {
                String id = intent.getStringExtra("id");
                String olid = intent.getStringExtra("oldid");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(olid);
                LoadNoteId = "";
                SyncData();
            }
            // Marks an id as uploading. While note_id is in LoadNoteShowUtil, onClick refuses
            // every button except back.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                LoadNoteId = intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }
            if (action.equals(CREATE_NOTE)) {
                // Switches the page to the note named in the broadcast, then reloads.
                note_id = intent.getStringExtra("noteId");
                SyncData();
            }
            if (action.equals(SYNC_NOTE)) {
                String noteId = intent.getStringExtra("noteId");
                // Reloads only when the broadcast names this note.
                if (note_id.equals(noteId)) {
                    SyncData();
                }
            }

        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the page comes back to the foreground, for example after the
        // fast-create screen adds an entry.
        SyncData();
    }

    /**
     * Reloads the note and its entries and repaints. When the note row is gone, it finishes (and,
     * for a fast-create launch, also closes FastCreateTimeLineActivity) before touching the
     * adapter. Otherwise it refreshes the team record, title and theme, refills list in place,
     * clears Middle once entries exist, and notifies the adapter.
     */
    private void SyncData() {//同步数据
        // Emptied before the lookup; the refill below adds every current entry again.
        if (!list.isEmpty()) list.clear();
        bean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            if (fastCreate) {
                ActivityManagerUtil.getInstance().finishActivity(FastCreateTimeLineActivity.class);
            }
            return;
        } else {
            // teamBean is assigned only for a team note; for a note without a team id, the
            // previous value stays.
            if (!StringUtils.isNull(bean.getTeam_id())) {
                teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
            }
            adapter.setTeamBean(teamBean);
            // Unlike assignViews, the raw title is shown here, even one that Util.isLocal treats
            // as local.
            binding.tvTitle.setText(bean.getTitle());
            setBackgroundColore(Background);
        }
        // Keyed on note_id, which is the id of the row just read above.
        List<TimeLineModeBean> selectNoteId = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(note_id));
        list.addAll(selectNoteId);
        if (list.isEmpty()) {
            binding.recyclerview.setVisibility(View.GONE);
            binding.Timeline.setVisibility(View.GONE);
            binding.none.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerview.setVisibility(View.VISIBLE);
            binding.Timeline.setVisibility(View.VISIBLE);
            binding.none.setVisibility(View.GONE);
        }
        // Once the note has any entry, it is no longer a placeholder: DeleteMiddle will keep it,
        // and remote sync is allowed again.
        if (!list.isEmpty()) {
            this.Middle = false;
        }
        // assignViews normally builds the adapter first. This branch builds one with 10 dp item
        // spacing and only the delete callback.
        if (adapter == null) {
            adapter = new TimeLineDetaileAdapter(activity, list, Background);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            int space = Util.dp2px(activity, 10);
            binding.recyclerview.addItemDecoration(new SpaceItemDecoration(space));
            binding.recyclerview.setAdapter(adapter);
            adapter.InterfaceDelete(new TimeLineDetaileAdapter.InterfaceDelete() {
                @Override
                public void onDeleteOnclik() {
                    SyncData();
                }
            });
        }
        // Applies the theme again after the adapter check above, then redraws the rows.
        setBackgroundColore(Background);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves batch mode. Otherwise DeleteMiddle decides whether to discard a
        // placeholder and finishes; super.onBackPressed is not called.
        if (adapter.getChoseMode()) {
            exitMoreChose();
        } else {
            DeleteMiddle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both listeners registered in onCreate.
        EventBus.getDefault().unregister(this);
        activity.unregisterReceiver(receiver);
        // A configuration change such as rotation recreates the activity, so the placeholder
        // cleanup and the finish are skipped then.
        if (!isChangingConfigurations()) {
            DeleteMiddle();
        }
    }

    /**
     * Removes a placeholder note on exit and finishes the activity. The row is deleted only when
     * all of these hold: Middle is still true, the JSON equals the onCreate snapshot, Util.isLocal
     * treats the server id as local, standbyString1 is the text Middle, and no entry rows exist.
     * Example: a quick-add launch left without typing anything deletes the note and its privacy
     * key, while adding one entry clears Middle and keeps the note. When the row is gone, it
     * returns without finishing.
     */
    private void DeleteMiddle() {
        // The local bean shadows the field, so the check uses the freshly read row.
        TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (bean == null) return;
        String beanString = JSONObject.toJSONString(bean);
        List<TimeLineModeBean> selectNoteId = TimeLineChildUntils.getInstance().selectNoteId(bean.getNote_id());
        if (Middle) {
            if (beanString.equals(oldBean)) {
                if (Util.isLocal(bean.getServer_id()) && !Util.isLocal(bean.getStandbyString1())) {
                    if (bean.getStandbyString1().equals("Middle")) {
                        if (selectNoteId.size() == 0) {//当前文件没有用记录
                            TimeLineUntils.getInstance().delete(bean);
                            PrivacyShowUtil.removeKey(bean.getNote_id());
                            finish();
                            return;
                        }
                    }
                }
            }
        }
        // Runs once, on the exit path that keeps the note; the deletion path returns before
        // reaching it.
        if (TitleAuto) {//过度模式
            TitleAuto = false;
            StringUtils.setTitleString();
        }
        finish();
    }

    //多选模式
    private void setBathMode() {
        // Shows the batch bar: the list gets a 65 dp bottom margin, the add button is hidden and
        // pull-to-refresh is turned off.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.recyclerview.getLayoutParams();
        params.setMargins(Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 65));
        binding.recyclerview.setLayoutParams(params);
        binding.moreChoseLayout.setVisibility(View.VISIBLE);
        binding.add.setVisibility(View.GONE);
        binding.refreshLayout.setEnableRefresh(false);
    }

    //退出多选
    public void exitMoreChose() {
        // Undoes setBathMode and tells the adapter to leave choose mode; ChoseList keeps its
        // contents.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.recyclerview.getLayoutParams();
        params.setMargins(Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0));
        binding.recyclerview.setLayoutParams(params);
        adapter.setChoseMode(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.moreChoseLayout.setVisibility(View.GONE);
        binding.add.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // While a timeline refresh runs, or while this note is marked as uploading, every button
        // but back only shows a wait toast.
        if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(note_id)) {
            if (v.getId() != R.id.ivBack) {
                ToastUtil.show("当前便签正在上传,请稍后再来操作");
                return;
            }
        }
        // Same role test as the menu's isDisable: a team member who is neither creator nor manager
        // is restricted.
        boolean Disable = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
        switch (v.getId()) {
            case R.id.Moveing://批量移动
                // Batch move needs a selection and, for a team note, an account that is not free.
                if (ChoseList.isEmpty()) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {//vip过期限制
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                NoteCopyDialog dialog = new NoteCopyDialog(activity);
                dialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean foledbean) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The chosen folder is checked again: a target with a team id other than
                        // FolderKeyUtils.user is refused for free users.
                        if (StringUtils.isNotNull(foledbean.getTeam_id()) && !FolderKeyUtils.user.equals(foledbean.getTeam_id()) && RoleCheckUtil.isFree()) {//vip过期限制
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // The selection goes to MoveToActivity as JSON, together with the first
                        // entry's note id and the value 3.
                        String s = JSONObject.toJSONString(new ArrayList<>(ChoseList));
                        MoveToActivity.gotoActivity(activity, s, ChoseList.get(0).getNote_id(), 3, foledbean);
                    }
                });
                dialog.show();
                // Batch mode closes as soon as the folder dialog opens; the later pick still reads
                // ChoseList, which exitMoreChose does not clear.
                exitMoreChose();
                break;
            case R.id.Delete://批量删除
                if (ChoseList.isEmpty()) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                showDialog(ChoseList);
                break;
            case R.id.ivBack:
                // Back goes through DeleteMiddle, so a placeholder can be discarded.
                DeleteMiddle();
                break;
            case R.id.tvTitle:
                if (Disable) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                showReNameDialog();
                break;
            case R.id.tvSkin:
                // The skin dialog starts from the current theme. The choice becomes a ThemeBean,
                // is copied onto a clone of the note and saved as a theme change. On finish, the
                // returned note replaces bean, and the page and rows repaint with the new theme.
                SkinDialog dialog1 = new SkinDialog(activity, Background);
                dialog1.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean on, String s1, long Colore, String value) {
                        // Guard for a note whose row has gone since the page loaded.
                        if (bean == null) {
                            ToastUtil.show("该便签不存在");
                            finish();
                            return;
                        }
                        ThemeBean backgroundData = new ThemeBean();
                        backgroundData.setTheme(s1);
                        backgroundData.setCustom_style(value);
                        backgroundData.setCustom_theme(on ? "on" : "off");
                        backgroundData.setCustom_bg_color(Colore);
                        TimeLineBean timeLineNote = bean.clone();
                        timeLineNote.setTheme(backgroundData.getTheme());
                        timeLineNote.setCustom_bg_color(backgroundData.getCustom_bg_color());
                        timeLineNote.setCustom_style(backgroundData.getCustom_style());
                        timeLineNote.setCustom_theme(backgroundData.getCustom_theme());
                        NoteOperationHelper.getInstance().note_modify(bean.getTeam_id(), ErrorKeyUtils.theme, timeLineNote, new NoteOperationHelper.UpdateNoteCallBack() {
                            @Override
                            public void onFinish(Object newObjects, boolean conformation) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (conformation) {
                                        ToastUtil.show("修改成功");
                                    } else {
                                        ToastUtil.show("本地修改成功");
                                    }
                                }
                                // Cast directly, so the helper must hand back a TimeLineBean here.
                                bean = (TimeLineBean) newObjects;
                                setBackgroundColore(backgroundData);
                                adapter.setColor(backgroundData);
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
                WindowManager.LayoutParams lay1 = dialog1.getWindow().getAttributes();
                dialog1.getWindow().setGravity(Gravity.BOTTOM);
                dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog1.getWindow().setAttributes(lay1);
                dialog1.show();
                break;
            case R.id.tvMenu:
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                ShowMenu(binding.tvMenu);
                break;
            case R.id.add://添加新的便签数据块
                // Adding an entry needs the note to exist and, for a restricted team role, is
                // refused.
                if (bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                if (Disable) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                FastCreateTimeLineActivity.gotoActivity(activity, bean.getNote_id());
                break;
        }
    }

    /**
     * Bottom-sheet export chooser, blocked for free users. type[0] records the option: 0 means
     * none yet, 1 the zip row, 2 the txt row (which is hidden) and 3 the word row. Picking the
     * word row builds an on-page preview through ShowExPort, and the other rows remove it.
     */
    private void showExportDialog() {
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }
        final Dialog mCameraDialog = new Dialog(context, R.style.my_dialog);
        // Back or a tap outside closes the chooser.
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        mCameraDialog.setContentView(view);
        Window dialogWindow = mCameraDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; // 下
        lp.horizontalMargin = Util.dip2px(activity, 10);
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();

        LinearLayout llZip = view.findViewById(R.id.llZip);
        LinearLayout llTXT = view.findViewById(R.id.llTXT);
        LinearLayout llWord = view.findViewById(R.id.llWord);
        final TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        llTXT.setVisibility(View.GONE);
        final List<LinearLayout> list = new ArrayList<>();
        list.add(llZip);
        list.add(llTXT);
        list.add(llWord);
        final TextView tvZip = view.findViewById(R.id.tvZip);
        final TextView tvTxt = view.findViewById(R.id.tvTxt);
        final TextView tvWord = view.findViewById(R.id.tvWord);
        final List<TextView> textViews = new ArrayList<>();
        textViews.add(tvZip);
        textViews.add(tvTxt);
        textViews.add(tvWord);
        // A one-element array, so the anonymous listeners can change the choice held by a final
        // local.
        final int[] type = {0};

        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row first resets every row, then highlights itself and gives the submit
                // button its active look.
                setNormlBg(list, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                type[0] = 1;
                llZip.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                }
                HideExPort();
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(list, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                type[0] = 2;
                llTXT.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvTxt.setTextColor(activity.getResources().getColor(R.color.white));
                }
                HideExPort();
            }
        });
        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(list, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                type[0] = 3;
                llWord.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvWord.setTextColor(activity.getResources().getColor(R.color.white));
                }
                // Only this option keeps a preview, because its export is a screenshot of that
                // preview.
                ShowExPort();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                // Entries are read again at submit time; with none, the preview is removed and the
                // chooser stays open.
                List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(note_id));
                if (timeLineModeBeans.isEmpty()) {
                    ToastUtil.show("请先添加内容后再进行操作");
                    HideExPort();
                    return;
                }
                if (mCameraDialog.isShowing()) {//消失
                    mCameraDialog.dismiss();
                }
                switch (type[0]) {
                    case 1:
                        // Option 1 exports through ExportUtils and reports the saved path; failure
                        // and progress are ignored.
                        ExportUtils.getInstance().ExportTimeLineNote(note_id, new ExportUtils.CallBack() {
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
                    // Option 3 hands off to the loading handler, which captures the preview as a
                    // PNG and offers it for sharing.
                    case 3:
                        android.os.Message msg = new android.os.Message();
                        msg.what = 0;
                        loading.sendMessage(msg);
                        break;
                }
            }
        });

        mCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });


    }

    /**
     * Clears every row background and sets every label back to black before one row is
     * highlighted.
     */
    private void setNormlBg(List<LinearLayout> list, List<TextView> textViews) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setBackground(null);
        }
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * Captures the whole scroll content as a bitmap, not just the visible part: the height is the
     * sum of the children's heights, and each child is first filled with the content color
     * (main_layout_bg at night). RGB_565 uses 2 bytes per pixel, so 1080 px width and 2400 px of
     * content give 5,184,000 bytes. Bitmap.createBitmap throws when the width or height is 0, so
     * the view must already be laid out.
     */
    private Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            ThemeBean themeBean = ThemeUntil.getTheme(activity, Background);
            scrollView.getChildAt(i).setBackgroundColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(themeBean.getContentcolor()));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the export preview inside binding.Export: a vertical layout holding a fresh
     * RecyclerView and adapter over a newly queried entry list, with a 30 dp bottom margin. An
     * existing preview is kept, so repeated taps do not stack copies.
     */
    private void ShowExPort() {//显示导出
        if (binding.Export.getChildCount() >= 1) return;
        LinearLayout layout = new LinearLayout(this);//布局
        layout.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(this);//时间线RV
        List<TimeLineModeBean> list = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(note_id, StringUtils.isInverted(note_id));
        TimeLineDetaileAdapter adapter = new TimeLineDetaileAdapter(activity, list, Background);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = Util.dp2px(activity, 30);
        layout.addView(recyclerView, layoutParams);
        binding.Export.addView(layout);
        // Made visible so the preview is laid out and measured before shotScrollView reads its
        // height.
        binding.Export.setVisibility(View.VISIBLE);
    }

    private void HideExPort() {
        // Drops the preview views and hides the container.
        binding.Export.removeAllViews();
        binding.Export.setVisibility(View.GONE);
    }


    /**
     * Two-step export on the looper that built the activity. Message 0 shows a loading dialog,
     * saves the screenshot of binding.Export under a timestamp name, and posts message 1 with that
     * name. Message 1 removes the preview, closes the dialog and opens a share chooser for the
     * image. Returning false lets Handler.handleMessage run as well.
     */
    Handler loading = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Back and outside taps do not close it while the image is written.
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(activity).setMessage("解析中...").setCancelable(false).setCancelOutside(false);
                    loadingDailog = builder.create();
                    loadingDailog.show();
                    // The name is the current time from SystemUtil followed by .png; message 1
                    // receives the same name through obj.
                    String name = SystemUtil.getcurrentTimeMillis() + ".png";
                    BitmapUtils.saveImageToGallery(name, activity, shotScrollView(binding.Export));
                    android.os.Message message = new android.os.Message();
                    message.what = 1;
                    message.obj = name;
                    loading.sendMessage(message);
                    break;
                case 1:
                    HideExPort();
                    if (loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                    // Rebuilt from KeyUtil.appFile and the name carried in msg.obj.
                    File file = new File(KeyUtil.appFile, (String) msg.obj);
                    if (TextUtils.isEmpty(file.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                        return false;
                    }
                    Uri imageUri;
                    // Older SDKs get a file URI unless SystemUtil's OS check is true. From Android
                    // N on, a file URI passed to another app throws, so a FileProvider content URI
                    // is used; its authority must match the provider declared in the manifest.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                        imageUri = Uri.fromFile(file);
                    } else {
                        imageUri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote.fileprovider", file);
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/*");
                    context.startActivity(Intent.createChooser(shareIntent, "分享"));
                    break;
            }
            return false;
        }
    });

    //移动便签
    private void MoveNotes() {
        if (TimeLineUntils.getInstance().selectNoteId(note_id) == null) {
            ToastUtil.show("当前便签不存在,请创建或同步后再尝试。");
            return;
        }
        NoteCopyDialog dialog = new NoteCopyDialog(activity);
        dialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
            @Override
            public void onItemClick(FolderBean foledbean) {
                // The folder dialog closes before any check, so a refusal below leaves no dialog
                // open.
                dialog.dismiss();
                if (StringUtils.isNotNull(foledbean.getTeam_id()) && !FolderKeyUtils.user.equals(foledbean.getTeam_id()) && RoleCheckUtil.isFree()) {//vip过期限制
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                // Free accounts with 10 or more notes cannot move: a count of 10 is refused and 9
                // is allowed.
                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10L) {//vip过期限制
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                    return;
                }
                // Same team id as the note: it moves as a one-item batch, keeps its id, and the
                // page is not reloaded. Otherwise the note moves across models, may get a new id,
                // and the page follows that id.
                if (foledbean.getTeam_id().equals(bean.getTeam_id())) {//同一个文件夹模型移动
                    List beans = new ArrayList<>();
                    beans.add(bean);
                    NoteOperationHelper.getInstance().notes_move("timeline_note", bean.getTeam_id(), foledbean, beans, new NoteOperationHelper.BathNoteCallBack() {
                        @Override
                        public void onFinish(List<Object> newObjects, boolean conformation) {
                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                if (conformation) {
                                    ToastUtil.show("移动成功");
                                } else {
                                    ToastUtil.show("本地移动成功");
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                    return;
                }
                NoteOperationHelper.getInstance().note_move_Leap_model(bean, foledbean, new NoteOperationHelper.UpdateNoteCallBack() {
                    @Override
                    public void onFinish(Object newObjects, boolean conformation) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (conformation) {
                                ToastUtil.show("移动成功");
                            } else {
                                ToastUtil.show("本地移动成功");
                            }
                        }
                        if (newObjects instanceof TimeLineBean) {
                            note_id = ((TimeLineBean) newObjects).getNote_id();
                        }
                        SyncData();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
        dialog.show();

    }


    /**
     * Delivered on the main thread. A created timeline note only switches note_id and leaves the
     * reload to the next SyncData. An entry update reloads when its data equals note_id, and a
     * finished sync stops the refresh spinner and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String what = event.getWhat();
        if (what.equals("timeline_note_create")) {
            if (event.getObjectData() instanceof TimeLineBean) {
                note_id = ((TimeLineBean) event.getObjectData()).getNote_id();
            }
        }
        if (what.equals("timeline_chunk_update")) {
            if (event.getData().equals(note_id)) {
                SyncData();
            }
        }
        if (what.equals(EventKeyUtils.synchronization_is_completed)) {//同步完成
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh(true);
            }
            SyncData();
        }

    }
}
