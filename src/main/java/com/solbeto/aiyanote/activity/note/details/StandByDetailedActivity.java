/*
 * Shows one to-do note and its items in a list, reloads both from the local stores in SyncData
 * whenever they may have changed, and sends note-level menu actions and batch item actions to
 * NoteOperationHelper. The static NoteId and the fields bean, teamBean and team_id hold the
 * current note; operation callbacks, broadcasts and EventBus events mostly end by calling SyncData
 * again. onCreate must read the intent extras in getBundle before assignViews, because assignViews
 * loads the note from NoteId and team_id and builds the adapter with Background. A note opened
 * with the Middle flag is deleted again on leaving if it is still untouched and empty. Image
 * export renders a second adapter into an off-screen ScrollView and shares a screenshot of it.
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
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solbeto.aiyanote.activity.AppSettingActivity;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.HistoryActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.activity.StandBySortActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.TodoDetailedAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.StandbyDetailedActivityBinding;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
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
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.solbeto.aiyanote.view.MoveTodoNoteTipsDialog;
import com.solbeto.aiyanote.view.NoteCopyDialog;
import com.solbeto.aiyanote.view.NoteTypeUpdateDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.view.TodoChunkMoveDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for a single to-do note; it is its own click listener, and onClick dispatches the
 * header buttons and the three batch-bar buttons by view id.
 */
public class StandByDetailedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Broadcast action sent by sendDeleteNoteBroadcast and listed in the filter built by
     * registerReceiver.
     */
    public static String DELETE_NOTE = "STANDBYDETAILEDACTIVITY_DELETE_NOTE";
    /**
     * Id of the note on screen. It is static, so every instance of this class shares one value,
     * and the SYNC_NOTE branch of the receiver reads it through the class name. Copy, move,
     * privacy and broadcast handlers reassign it before calling SyncData so the reload picks up
     * the new id.
     */
    public static String NoteId;
    /**
     * Broadcast action that reloads the list, but only when its "noteId" extra equals NoteId.
     */
    public static String SYNC_NOTE = "STANDBYDETAILEDACTIVITY_SYNC_NOTE";
    /**
     * Broadcast action whose "noteId" extra replaces NoteId, followed by a reload.
     */
    public static String CREATE_NOTE = "STANDBYDETAILEDACTIVITY_CREATE_NOTE";
    /**
     * Id of a note that a LAODIMG_NOTE broadcast marked as uploading; it is reset to "" when the
     * upload-finished broadcast switches this screen to the new id.
     */
    public static String LoadNoteId = "";
    /**
     * The note as last read from StandByUntils. Operations send a clone to NoteOperationHelper, so
     * this object changes only when SyncData reloads it or a callback replaces it with the
     * returned note.
     */
    StandBysBean bean;
    private StandbyDetailedActivityBinding binding;
    /**
     * Theme passed in as JSON; getBundle falls back to "theme1" when it cannot be read, and
     * setBackgroundColor stores whichever theme it last applied.
     */
    private ThemeBean Background;
    private TodoDetailedAdapter adapter;
    /**
     * Items of the note as read by SyncData; it is cleared and refilled on every reload, then
     * converted into the adapter's rows.
     */
    private List<StandBysChildBean> list = new ArrayList<>();
    /**
     * Set from the "Middle" extra. While it holds, assignViews and pull-to-refresh skip the data
     * sync, showDialog may delete the note without asking, and DeleteMiddle may remove the note on
     * exit; SyncData clears it once the note has items.
     */
    private boolean Middle;
    /**
     * JSON snapshot of the note taken on the first successful SyncData; DeleteMiddle compares the
     * current note's JSON with it to tell whether anything was edited.
     */
    private String oldBean;
    /**
     * Set from the "fastCreate" extra; when true, FastCreateToDoActivity is opened over this
     * screen and is closed along with it if the note disappears.
     */
    private boolean fastCreate = false;
    LoadingDialog loadingDailog;
    /**
     * Header views that setBackgroundColor recolours together, TextViews by text colour and
     * ImageViews by colour filter.
     */
    private List<Object> objectViews;
    /**
     * Set from the "ChangeTitle" extra; when true, assignViews opens FastCreateToDoActivity right
     * after setup.
     */
    private boolean ChangeTitle = false;
    /**
     * Starts as a copy of Middle; DeleteMiddle calls StringUtils.setTitleString at most once while
     * it is true and then clears it.
     */
    private boolean TitleAuto = false;
    /**
     * Team of the note, or null for a personal note; its my_team_role decides whether restricted
     * menu items and the title rename are disabled.
     */
    private ContactManagementBean teamBean;
    private String team_id;

    /**
     * Items picked in batch mode. The adapter callback replaces its whole content on each
     * selection change, and the Topping, Delete and Moveing buttons read it.
     */
    private List<StandBysChildBean> ChoseList = new ArrayList<>();
    /**
     * 延迟适配
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 0 is posted to this handler, and it means "reload the list".
            if (msg.what == 0) {
                SyncData();
                return false;
            }
            return false;
        }
    });

    /**
     * Order matters: EventBus and the layout binding come first, getBundle fills NoteId, team_id
     * and Background, and only then does assignViews read them; onResume, which runs next, fills
     * the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.standby_detailed_activity);
        // Reads the extras before any view work; with no extras, NoteId keeps whatever static
        // value it already had.
        getBundle();
        registerReceiver();
        assignViews();
    }

    /**
     * Wires listeners, checks that the note and its team still exist, starts a background sync
     * when allowed, and builds the adapter with its callbacks. Returning after finish() keeps the
     * rest of the setup from running on a missing note.
     */
    private void assignViews() {
        // Only pull-to-refresh is used; loading more pages is turned off.
        binding.refreshLayout.setEnableLoadMore(false);
        if (objectViews == null)
            objectViews = new ArrayList<>();
        objectViews.add(binding.ivBack);
        objectViews.add(binding.tvTitle);
        objectViews.add(binding.tvSkin);
        objectViews.add(binding.tvMenu);
        binding.ivBack.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        binding.tvMenu.setOnClickListener(this);
        binding.tvSkin.setOnClickListener(this);
        binding.Topping.setOnClickListener(this);
        binding.Delete.setOnClickListener(this);
        binding.Moveing.setOnClickListener(this);
        // First lookup of the note, using the id and team id from the intent; a null result closes
        // the screen with a "note does not exist" toast.
        bean = StandByUntils.getInstance().selectNoteId(NoteId, team_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // A note that names a team id must have that team in the local contact store, otherwise
        // the screen closes with a "team does not exist" toast.
        if (!StringUtils.isNull(bean.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
            if (teamBean == null) {
                ToastUtil.show("该便签所属团队不存在");
                finish();
                return;
            }
        }
        // A background sync runs only for VIP users with a network connection and never for a
        // Middle note; for a fast-created note it also needs Util.isLocal to report the server id
        // as not local.
        if (Util.isVip() && NetUtil.isNetConnected(activity)) {
            if (!Middle) {
                if (!fastCreate)
                    GetTeam();
                else {
                    if (!Util.isLocal(bean.getServer_id())) {
                        GetTeam();
                    }
                }
            }
        }

        // The trb view is attached to binding.target and shown only for team notes when the user
        // is on the free role; otherwise it is hidden.
        binding.trb.setupWith(activity, binding.target);
        binding.trb.setRelated_views(binding.tvSkin, binding.tvMenu);
        if (NoteJudgeUtils.isTeam(bean.getTeam_id()) && RoleCheckUtil.isFree())
            binding.trb.setVisibility(View.VISIBLE);
        else
            binding.trb.setVisibility(View.GONE);

        // Pulling to refresh starts a sync through GetTeam, and the spinner is stopped later in
        // onMessageEvent when the sync-completed event arrives. When no sync is allowed (Middle
        // note, not VIP or offline) the spinner is finished at once.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (bean == null) {
                    binding.refreshLayout.finishRefresh(false);
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                if (Util.isVip() && NetUtil.isNetConnected(activity)) {
                    if (!Middle)
                        GetTeam();
                    else binding.refreshLayout.finishRefresh(true);
                } else binding.refreshLayout.finishRefresh(true);
            }
        });

        // The adapter starts from the still-empty list; onResume's SyncData fills it right after
        // onCreate.
        adapter = new TodoDetailedAdapter(activity, ConversionBean.getTodoList(list, Background), Background);
        adapter.setTodoBean(bean);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.recyclerview.setAdapter(adapter);
        // A very large view cache keeps item views alive instead of recycling them while
        // scrolling.
        binding.recyclerview.setItemViewCacheSize(9999);

        // Deleting one item from the adapter reloads the whole list from the database.
        adapter.InterfaceDelete(new TodoDetailedAdapter.InterfaceDelete() {
            @Override
            public void onDeleteOnclik() {
                SyncData();
            }
        });
        // Ticking an item done reloads the list only when the automatic_sorting setting is on, so
        // the re-sorted order appears; without it the list is left as is.
        adapter.Interface(new TodoDetailedAdapter.Interface() {
            @Override
            public void onDoneonClick() {
                Message message = new Message();
                message.what = 0;
                if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessageDelayed(message, 1000);
                }
            }
        });

        // Pinning one item from the adapter reloads the list so the new order shows.
        adapter.InterfaceTop(new TodoDetailedAdapter.InterfaceTop() {
            @Override
            public void onTopOnclik() {
                SyncData();
            }
        });

        // The adapter can enter batch mode by itself, for example on a long press; this shows the
        // batch bar to match.
        adapter.interfaceBath(new TodoDetailedAdapter.interfaceBath() {
            @Override
            public void onBathOnclik() {
                setBathMode();
            }
        });

        // The adapter reports the full current selection each time, so ChoseList is cleared and
        // refilled rather than appended to.
        adapter.interfaceBathChoseBean(new TodoDetailedAdapter.interfaceBathChoseBean() {
            @Override
            public void onBathChoseOnclik(List<StandBysChildBean> beanList) {
                if (!ChoseList.isEmpty()) {
                    ChoseList.clear();
                }
                ChoseList.addAll(beanList);
            }
        });

        // The cancel button of the batch bar leaves batch mode.
        binding.tvCancl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitMoreChose();
            }
        });

        // With ChangeTitle set, the quick-add screen opens immediately on top of this one.
        if (ChangeTitle) {
            FastCreateToDoActivity.gotoActivity(activity, NoteId, team_id);
        }
    }

    /**
     * 删除
     */
    public void showDialog(List<StandBysChildBean> ChoseList) {
        final CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is started before the dialog is dismissed; the result arrives
                // later through DeleteHttp's callback.
                DeleteHttp(ChoseList);
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null) {
                    if (mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            }
        });
        // Centres the dialog and sizes it to its content; the same window setup is repeated for
        // the other dialogs below.
        WindowManager.LayoutParams Lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(Lp);
        mdialog.show();
    }

    private void DeleteHttp(List<StandBysChildBean> ChoseList) {
        List list = new ArrayList<>(ChoseList);
        NoteOperationHelper.getInstance().chunks_delete("todo_chunk", bean.getTeam_id(), list, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> data, boolean online) {
                // Toasts appear only when the app-wide operate-toast switch is on; "online" picks
                // between the server and the local-only wording.
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (online)
                        ToastUtil.show("删除成功");
                    else ToastUtil.show("本地删除成功");
                }
                // Re-reads the parent note after the delete and, if it still exists, adds an
                // operation record for it.
                StandBysBean bean1 = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
                if (bean1 != null) {
                    OperatingRecordUntils.getInstance().insertTodoNote(bean1);
                }
                // Success and failure both leave batch mode and reload, so the list always matches
                // the database after the call.
                exitMoreChose();
                SyncData();
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
                exitMoreChose();
                SyncData();
            }
        });
    }

    /**
     * 置顶
     */
    private void setTopHttp(List<StandBysChildBean> choseList, String isTop) {
        List list = new ArrayList<>(choseList);
        NoteOperationHelper.getInstance().chunks_top(bean.getTeam_id(), "todo_chunk", list, isTop, new NoteOperationHelper.BathChunksCallBack() {
            @Override
            public void onFinish(List<Object> data, boolean online) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (online)
                        ToastUtil.show("on".equals(isTop) ? "置顶成功" : "取消置顶成功");
                    else
                        ToastUtil.show("on".equals(isTop) ? "本地置顶成功" : "本地取消置顶成功");
                }
                exitMoreChose();
                SyncData();
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
                exitMoreChose();
                SyncData();
            }
        });
    }


    /**
     * 同步数据
     */
    private void GetTeam() {
        if (DataSyncUtil.getInstance().isLoading()) {
            return;
        }
        DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
            @Override
            public void onProgress(float progress, String message) {

            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String string) {
                ToastUtil.show(string);
            }
        });
    }

    /**
     * Error dialog whose confirm button closes the activity; setCancelVis(false) hides the cancel
     * button, so confirming is the only way out besides back.
     */
    public void showErroDialog() {
        final CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("出错了");
        mdialog.setTitleShow(true);
        mdialog.setTv("网络出错了或便签不存在,请稍后再进行操作！");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelVis(false);
        mdialog.setTitleShow(true);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null) {
                    if (mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            }
        });
        WindowManager.LayoutParams Lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(Lp);
        mdialog.show();
    }

    /**
     * Reloads each time the screen comes to the front, so edits made in screens opened from here,
     * such as quick-add or sort, show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SyncData();
    }

    /**
     * Switches the screen to another note id and reloads; since NoteId is static, the change is
     * seen by every instance.
     */
    public void setNoteId(String noteId) {
        this.NoteId = noteId;
        SyncData();
    }

    /**
     * Single reload path: re-reads the note and its team, fixes team_id, takes the first snapshot,
     * reads the items in their configured order, rebuilds the adapter rows and applies the theme.
     * It closes the screen instead when the note or its team is missing.
     */
    private void SyncData() {
        // The list is cleared before the note lookup, so a missing note leaves it empty as the
        // screen closes.
        if (!list.isEmpty()) {
            list.clear();
        }
        bean = StandByUntils.getInstance().selectNoteId(NoteId, team_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            // A fast-created note also closes the quick-add screen opened over this one, so
            // neither is left on a deleted note.
            if (fastCreate)
                ActivityManagerUtil.getInstance().finishActivity(FastCreateToDoActivity.class);
            return;
        }
        if (!StringUtils.isNull(bean.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
            if (teamBean == null) {
                ToastUtil.show("该便签所属团队不存在");
                finish();
                if (fastCreate)
                    ActivityManagerUtil.getInstance().finishActivity(FastCreateToDoActivity.class);
                return;
            }
            // team_id is reset from the team record each time, and to "" for personal notes, so
            // later lookups and exports use the current value rather than the intent extra.
            team_id = teamBean.getTeam_id();
        } else {
            team_id = "";
        }
        // The snapshot is taken once only; later reloads keep the first one so DeleteMiddle can
        // detect any edit made since opening.
        if (StringUtils.isNull(oldBean)) {
            oldBean = JSONObject.toJSONString(bean);
        }
        binding.tvTitle.setText(bean.getTitle());
        // Reads the note's items and then lets get_update_setting_done_todo reorder them using the
        // order cached in settings.
        List<StandBysChildBean> chunk = StandByChildUntils.getInstance().selectNoteIdDelete(team_id, NoteId);
        //根据在setting中取缓存对todo顺序进行更新
        List<StandBysChildBean> chunk1 = NoteOperationHelper.getInstance().get_update_setting_done_todo(bean.getTeam_id(), chunk);
        list.addAll(chunk1);
        // The adapter's own row list is cleared and refilled in place instead of being replaced,
        // so the adapter keeps the same list object.
        if (!adapter.getDataList().isEmpty()) {
            adapter.getDataList().clear();
        }
        adapter.getDataList().addAll(ConversionBean.ChangeTodoList(Background, adapter.getDataList(), list));
        // An empty note hides the RecyclerView and shows the "none" placeholder instead.
        if (list.isEmpty()) {
            binding.recyclerview.setVisibility(View.GONE);
            binding.none.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerview.setVisibility(View.VISIBLE);
            binding.none.setVisibility(View.GONE);
        }
        // Once the note has items it no longer counts as a Middle note for the rest of this
        // screen's life.
        if (!list.isEmpty()) {
            Middle = false;
        }

        //缓存数据如果adapter为空就重新加载
        if (adapter == null) {
            adapter = new TodoDetailedAdapter(activity, ConversionBean.getTodoList(list, Background), Background);
            adapter.setTodoBean(bean);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            int dp2px = Util.dp2px(activity, 10);
            binding.recyclerview.addItemDecoration(new SpaceItemDecoration(dp2px));
            binding.recyclerview.setAdapter(adapter);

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

        // Team, theme colours and note are pushed to the adapter before the single
        // notifyDataChanged redraw.
        adapter.setTeamBean(teamBean);
        setBackgroundColor(Background);
        adapter.setTodoBean(bean);
        adapter.notifyDataChanged();
    }

    /**
     * Applies a theme to the header, content area, status bar, add button and empty-state icon.
     * Night (eye-care) mode forces a white title bar, a fixed content colour, black text and
     * unfiltered icons; otherwise a custom theme uses black or white by custom_style, and any
     * other theme uses black.
     */
    public void setBackgroundColor(ThemeBean bean) {
        ThemeBean theme = ThemeUntil.getTheme(context, bean);
        //判断是否护眼模式(文字一律为黑色 背景浅色)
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
            // The custom branch is taken only when Util.isLocal is false for custom_theme and it
            // equals "on"; custom_style "black" gives black text and icons, any other value white.
            if (!Util.isLocal(bean.getCustom_theme()) && bean.getCustom_theme().equals("on")) {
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
                for (Object view : objectViews) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (view instanceof ImageView) {
                        ((ImageView) view).setColorFilter(null);
                    }
                }
            }
            // Title and content colours are parsed from theme strings; Color.parseColor throws
            // IllegalArgumentException for a string it cannot read.
            binding.titleLayout.setBackgroundColor(Color.parseColor(theme.getTitlecolor()));
            binding.contentLayout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
            if (!SPUtil.getBoolean(KeyUtil.isNight)) {
                // Colouring the status bar needs Lollipop or later; the bar text flags come from
                // the theme so the icons stay readable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, theme)));
                    int Flags = ThemeUntil.getBarTextColors(activity, theme);
                    window.getDecorView().setSystemUiVisibility(Flags);
                }
            }
        }
        // After the layout colours, the adapter, the add button and the empty-state icon follow
        // the resolved theme.
        adapter.setColor(theme);
        Drawable drawable = activity.getResources().getDrawable(ThemeUntil.getDrawResource(theme.getNull_data_icon(), activity));
        // theme8 in night mode gets the fixed add icon and a white-tinted empty-state icon; every
        // other case takes the add icon named by the theme.
        if (theme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.add.setBackgroundResource(R.mipmap.add_icon);
            drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
        } else
            binding.add.setBackgroundResource(ThemeUntil.getDrawResource(theme.getAdd_icon(), activity));
        // setCompoundDrawables draws nothing without bounds, so the icon is given its own minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.none.setCompoundDrawables(null, drawable, null, null);
        // Background stores the theme passed in, not the resolved one, so later calls resolve it
        // again through ThemeUntil.
        this.Background = bean;
        setTitleLeftdw(bean);
    }


    /**
     * Builds the top-right menu from the note's current state and runs the chosen item. Items are
     * matched by their label text in the switch, so a label added here must match its case string
     * exactly.
     */
    public void ShowMenu(View v) {
        boolean top_on = "on".equals(bean.getTop());//是否已经置顶
        boolean privacy_on = "on".equals(bean.getPrivacy());
        boolean visibility_on = "on".equals(bean.getVisibility());
        // A team note is restricted unless the user's team role is creator or manager; restricted
        // items still appear but show the disable dialog when chosen.
        boolean disable_operate = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());

        List<MenuItemBean> menuItemBeans = new ArrayList<>();
        // A note with no note id only gets the two entries for hiding the collection box and
        // viewing its history.
        if (StringUtils.isNull(bean.getNote_id())) {
            menuItemBeans.add(new MenuItemBean("不显示收集箱", R.mipmap.note_yc, 0x13));
            menuItemBeans.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, 0x13));
        } else {
            menuItemBeans.add(new MenuItemBean("重命名该便签", R.mipmap.pt_cmm, 0x13, disable_operate));
            // The privacy item's label depends on the current state, and the switch below reads
            // that label to decide which way to change it.
            MenuItemBean menuItemBean_privacy = new MenuItemBean(privacy_on ? "变为个人非私密便签" : "变为个人私密便签", R.mipmap.pt_sm, true);
            menuItemBean_privacy.setDisable(disable_operate);
            menuItemBeans.add(menuItemBean_privacy);
            menuItemBeans.add(new MenuItemBean("复制到", R.mipmap.pt_fz, 0x13));
            menuItemBeans.add(new MenuItemBean("移动到", R.mipmap.pt_yd, 0x13, disable_operate));
            menuItemBeans.add(new MenuItemBean("分享", R.mipmap.pt_fx, 0x13, disable_operate));
            menuItemBeans.add(new MenuItemBean(top_on ? "取消置顶" : "置顶", bean.getTop().equals("on") ? R.mipmap.pt_qxzd : R.mipmap.pt_zd, 0x13));
            menuItemBeans.add(new MenuItemBean("导出当前便签", R.mipmap.pt_dc, 0x13));
            menuItemBeans.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, 0x13));
            menuItemBeans.add(new MenuItemBean(visibility_on ? "隐藏该便签" : "显示该便签", R.mipmap.note_yc, 0x13));
            menuItemBeans.add(new MenuItemBean("删除该便签", R.mipmap.pt_sc, 0x13, disable_operate));
            menuItemBeans.add(new MenuItemBean("快速排序", R.mipmap.tx_px, 0x13));
            menuItemBeans.add(new MenuItemBean("批量操作", R.mipmap.time_line_pl, 0x13, disable_operate));
            menuItemBeans.add(new MenuItemBean("待办设置", R.mipmap.db_sz, 0x13));
        }
        DialogUtil.ShowRightTopMenuDialog(activity, v, menuItemBeans, Util.dp2px(activity, 210), new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean bean) {
                // A disabled item opens the team permission dialog instead of running its action.
                if (bean.isDisable()) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                String content = bean.getContent();
                switch (content) {
                    case "分享":
                        shareNote();
                        break;
                    case "变为个人便签": {
                        StandBysBean privateBean = StandByDetailedActivity.this.bean.clone();
                        TeamNoteOperationHelper.getInstance().note_modify_to_private(privateBean, false, new NoteOperationHelper.UpdateNoteCallBack() {
                            @Override
                            public void onFinish(Object bean, boolean online) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (online) {
                                        ToastUtil.show("设置成功");
                                    } else {
                                        ToastUtil.show("本地设置成功");
                                    }
                                }
                                if (bean instanceof StandBysBean) {
                                    StandBysBean n_b = (StandBysBean) bean;
                                    NoteId = n_b.getNote_id();
                                }
                                SyncData();
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtil.show(message);
                            }
                        });
                        break;
                    }
                    case "变为团队便签":
                        if (!RoleCheckUtil.isLogin()) {
                            ToastUtil.show("请先登录");
                            return;
                        }
                        NoteTypeUpdateDialog noteTypeUpdateDialog = new NoteTypeUpdateDialog(activity, true, false);
                        noteTypeUpdateDialog.setOnItemClickListener(new NoteTypeUpdateDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(FolderBean bean) {
                                StandBysBean standBysBean = StandByDetailedActivity.this.bean.clone();
                                NoteOperationHelper.getInstance().modify_note_to_team(standBysBean, bean, new NoteOperationHelper.UpdateNoteCallBack() {
                                    @Override
                                    public void onFinish(Object bean, boolean online) {
                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                            if (online) {
                                                ToastUtil.show("设置成功");
                                            } else {
                                                ToastUtil.show("本地设置成功");
                                            }
                                        }
                                        if (bean instanceof StandBysBean) {
                                            StandBysBean n_b = (StandBysBean) bean;
                                            NoteId = n_b.getNote_id();
                                        }

                                        SyncData();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        ToastUtil.show(message);
                                    }
                                });
                            }
                        });
                        noteTypeUpdateDialog.show();
                        break;
                    // Making a note private needs a paid role, so a free user is stopped here;
                    // setPrivate repeats the role check, so a free user asking to remove privacy
                    // is stopped there instead.
                    case "变为个人私密便签":
                    case "变为个人非私密便签":
                        if (bean.getContent().equals("变为个人私密便签") && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                            return;
                        }
                        // A team note asks for confirmation first, because making it private takes
                        // it away from the other members.
                        if (teamBean != null)
                            DialogUtil.showCommDialog(activity, "提示", "设为你的私密便签后，其他人将无法查看或共用此便签，是否确定将此便签设为你的私密便签？", true, "确定", "取消", new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    // Maps the label to the value sent: the "non-private" label
                                    // sends "off", the other sends "on".
                                    String privacy = bean.getContent().equals("变为个人非私密便签") ? "off" : "on";
                                    setPrivate(privacy);
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                        else {
                            String privacy = bean.getContent().equals("变为个人非私密便签") ? "off" : "on";
                            setPrivate(privacy);
                        }
                        break;
                    case "重命名该便签":
                        showReNameDialog();
                        break;
                    case "复制到":
                        copyNote();
                        break;
                    case "移动到":
                        MoveNotes();
                        break;
                    // The new pin state is the opposite of the note's stored top value, whatever
                    // the label said.
                    case "取消置顶":
                    case "置顶":
                        String isTop = "on".equals(StandByDetailedActivity.this.bean.getTop()) ? "off" : "on";
                        setTop(isTop);
                        break;
                    case "隐藏该便签":
                    case "显示该便签":
                        // The "show" label sends "on" and the "hide" label sends "off".
                        String visibility = bean.getContent().equals("显示该便签") ? "on" : "off";
                        setVisibility(visibility);
                        break;
                    // Export opens only when Util.getpermission grants access and the activity is
                    // not finishing.
                    case "导出当前便签":
                        if (Util.getpermission(activity)) {
                            if (!activity.isFinishing()) {
                                showExportDialog();
                            }
                        }
                        break;
                    case "当前便签历史记录":
                        HistoryActivity.gotoActivity(activity, StandByDetailedActivity.this.bean.getTeam_id(), StandByDetailedActivity.this.bean.getNote_id());
                        break;
                    case "删除该便签":
                        showDialog();
                        break;
                    case "快速排序":
                        QuickSort();
                        break;
                    case "批量操作":
                        setBath();
                        break;
                    case "待办设置":
                        AppSettingActivity.gotoActivity(activity);
                        break;
                    // Hiding the collection box stores hide_box and closes the screen after
                    // confirmation.
                    case "不显示收集箱":
                        DialogUtil.showCommDialog(activity, "提示", "收集箱便签是用来收集在日历和四象限中新增的事项，你也可以把它当成一张待办便签来用。确定不显示吗？关闭可在设置中再次开启显示。", new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                SPUtil.putBoolean(KeyUtil.hide_box, true);
                                finish();
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    /**
     * Copies the whole note to a folder picked by the user, after the done-item warning. Copying
     * into a team needs a paid role, a free user with 10 or more notes is stopped, and on success
     * the user may jump to the target folder, which closes this screen.
     */
    private void copyNote() {
        //已完成子项大于500时先弹出提示
        MoveJudgeDoneNum(false, new FinishedCallBack() {
            @Override
            public void onFinished() {
                NoteCopyDialog dialog = new NoteCopyDialog(activity);
                dialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean bean) {
                        if (dialog.isShowing())
                            dialog.dismiss();

                        // The target counts as a team when its team id is set and is not the
                        // FolderKeyUtils.user marker.
                        if (StringUtils.isNotNull(bean.getTeam_id()) && !FolderKeyUtils.user.equals(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                            return;
                        }

                        NoteOperationHelper.getInstance().todo_note_copy(StandByDetailedActivity.this.bean.getTeam_id(), bean, StandByDetailedActivity.this.bean, new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object bean2, boolean online) {
                                DialogUtil.showCommDialog(activity, "提示", "操作成功，是否前往查看？", Color.parseColor("#2B96FE"), new DialogUtil.OperateCallBack() {
                                    @Override
                                    public void onSuccess() {

                                        Object team = null;
                                        Object selectBean = null;
                                        // For a team target the team record is looked up;
                                        // otherwise the user's own record is used. An empty folder
                                        // id means the owner's default folder, so the default
                                        // folder setting is taken from the team or user record.
                                        if (!StringUtils.isNull(bean.getTeam_id()) && !FolderKeyUtils.user.equals(bean.getTeam_id())) {
                                            team = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
                                            if (StringUtils.isNull(bean.getFolder_id()))
                                                selectBean = ((ContactManagementBean) team).getDefault_folder_setting_bean();
                                            else selectBean = bean;
                                        } else {
                                            team = UserMessageHelper.getInstance().getUserMessageBean();
                                            if (StringUtils.isNull(bean.getFolder_id()))
                                                selectBean = ((UserMessageBean) team).getDefault_folder_setting_bean();
                                            else selectBean = bean;
                                        }
                                        // Missing team or folder stops the jump with a toast; the
                                        // copy itself has already succeeded.
                                        if (team == null) {
                                            ToastUtil.show("该团队不存在");
                                            return;
                                        }
                                        if (selectBean == null) {
                                            ToastUtil.show("该文件夹不存在");
                                            return;
                                        }

                                        ModelHelper.getInstance().setNodeFolderSelect(selectBean, team);
                                        finish();
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Enters batch mode from the menu: every child row is unchecked first so no stale tick from an
     * earlier batch survives, then the adapter and the layout switch mode.
     */
    private void setBath() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                for (int i1 = 0; i1 < adapter.getDataList().get(i).getChildItems().size(); i1++) {
                    adapter.getDataList().get(i).getChildItems().get(i1).setCheck(false);
                }
            }
            adapter.setChoseMode(true);
            setBathMode();
        }
    }

    /**
     * Opens the sort screen with the note id, its resolved theme and team id; the new order is
     * read back by onResume's SyncData.
     */
    private void QuickSort() {
        if (bean != null) {
            ThemeBean themeStr = ThemeUntil.getTheme(activity, bean);
            StandBySortActivity.gotoActivity(activity, bean.getNote_id(), themeStr, bean.getTeam_id());
        }
    }

    /**
     * Changes the privacy state ("on" or "off"). A personal note is modified in place; a team note
     * is turned into a personal note through note_modify_to_private. Either result may be a note
     * with a new id, so NoteId is updated before the reload.
     */
    private void setPrivate(String privacy) {
        // Free users are stopped here for both directions.
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
            return;
        }
        StandBysBean clone = bean.clone();
        if (teamBean == null) {
            //个人便签直接修改私密状态
            clone.setPrivacy(privacy);
            NoteOperationHelper.getInstance().note_modify(clone.getTeam_id(), ErrorKeyUtils.privacy, clone, new NoteOperationHelper.UpdateNoteCallBack() {
                @Override
                public void onFinish(Object bean, boolean online) {
                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                        if (online) {
                            ToastUtil.show("设置成功");
                        } else {
                            ToastUtil.show("本地设置成功");
                        }
                    }
                    if (bean instanceof StandBysBean) {
                        StandBysBean n_b = (StandBysBean) bean;
                        NoteId = n_b.getNote_id();
                    }
                    SyncData();
                }

                @Override
                public void onError(String message) {
                    ToastUtil.show(message);
                }
            });
        } else {
            //如果为团队便签，修改为个人便签
            TeamNoteOperationHelper.getInstance().note_modify_to_private(clone, true, new NoteOperationHelper.UpdateNoteCallBack() {
                @Override
                public void onFinish(Object bean, boolean online) {
                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                        if (online) {
                            ToastUtil.show("设置成功");
                        } else {
                            ToastUtil.show("本地设置成功");
                        }
                    }
                    if (bean instanceof StandBysBean) {
                        StandBysBean n_b = (StandBysBean) bean;
                        NoteId = n_b.getNote_id();
                    }
                    SyncData();
                }

                @Override
                public void onError(String message) {
                    ToastUtil.show(message);
                }
            });
        }
    }


    /**
     * Creates a share link for the note. It needs a logged-in, non-anonymous user, a network
     * connection, and a server id that Util.isLocal does not treat as local, meaning the note has
     * been uploaded.
     */
    private void shareNote() {
        if (RoleCheckUtil.isAnonymity()) {
            ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
            return;
        }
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
            public void onSuccess(NoteShareBean bean1) {
                bean1.setTeam_id(bean.getTeam_id());
                bean1.setNote_id(bean.getNote_id());
                bean1.setNote_title(StandByDetailedActivity.this.bean.getTitle());
                bean1.setNote_type("todo_note");
                ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(bean1);
            }

            @Override
            public void onFailed(String message) {
            }
        });

    }

    //置顶
    private void setTop(String isTop) {
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        StandBysBean clone = bean.clone();
        clone.setTop(isTop);
        clone.setTop_at("on".equals(isTop) ? SystemUtil.getlongcurrentTimeMillis() : 0);
        NoteOperationHelper.getInstance().note_modify(bean.getTeam_id(), ErrorKeyUtils.top, clone, new NoteOperationHelper.UpdateNoteCallBack() {
            @Override
            public void onFinish(Object bean, boolean online) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (online) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                if (bean instanceof StandBysBean) {
                    StandByDetailedActivity.this.bean = (StandBysBean) bean;
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Shows or hides the note ("on" shows it); on success only bean is replaced, the list is not
     * reloaded.
     */
    private void setVisibility(String visibility) {
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        StandBysBean clone = bean.clone();
        clone.setVisibility(visibility);
        NoteOperationHelper.getInstance().note_modify(bean.getTeam_id(), ErrorKeyUtils.visibility, clone, new NoteOperationHelper.UpdateNoteCallBack() {
            @Override
            public void onFinish(Object bean, boolean online) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (online) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                if (bean instanceof StandBysBean) {
                    StandByDetailedActivity.this.bean = (StandBysBean) bean;
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }


    /**
     * Picks the icon left of the title: a private note shows a lock or unlock icon depending on
     * NoteJudgeUtil.GetNoteHavePrivacy, a non-private team note shows the team icon, and a
     * personal non-private note shows none.
     */
    public void setTitleLeftdw(ThemeBean bean) {
        ThemeBean theme = ThemeUntil.getTheme(activity, bean);
        Drawable drawable = null;
        if ("on".equals(this.bean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(this.bean))
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), context));
            else
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), context));
        } else {
            if (!TextUtils.isEmpty(this.bean.getTeam_id())) {
                drawable = context.getResources().getDrawable(ThemeUntil.getDrawResource(theme.getLeft_Team_icon(), activity));
            }
        }
        if (drawable == null) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            // theme8 in night mode tints the icon white to stay visible on the dark title bar.
            if (theme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
            }
            // Both sides use 1.4 times the minimum width, giving a square icon; a 20 px wide icon
            // becomes 28 by 28 px.
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.4), (int) (drawable.getMinimumWidth() * 1.4));
            binding.tvTitle.setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * Dims or restores the whole window by setting its alpha between 0.0 and 1.0.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Deletes the whole note. A Middle note whose server id Util.isLocal treats as local goes
     * through DeleteMiddle without asking; any other note needs confirmation, and the screen
     * closes once note_delete reports success.
     */
    public void showDialog() {
        if (Middle && Util.isLocal(bean.getServer_id())) {
            DeleteMiddle();
            return;
        }
        final CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteOperationHelper.getInstance().note_delete(bean.getTeam_id(), bean, new NoteOperationHelper.UpdateNoteCallBack() {
                    @Override
                    public void onFinish(Object bean, boolean online) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (online) {
                                ToastUtil.show("删除成功");
                            } else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                    }
                });


                // The dialog closes right after the request is started, without waiting for the
                // result.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null) {
                    if (mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            }
        });
        WindowManager.LayoutParams Lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(Lp);
        mdialog.show();
    }


    /**
     * Renames the note. Team notes need a paid role; the dialog starts with the current title, and
     * on success bean becomes the returned note and the title view shows the new text.
     */
    public void showReNameDialog() {
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            return;

        }
        // No dialog is shown on a finishing activity, since showing it there would fail.
        if (activity.isFinishing())
            return;
        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
            return;
        }

        EditTextDialog dialog = new EditTextDialog(activity, binding.tvTitle.getText().toString());
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String text) {
                StandBysBean clone = bean.clone();
                clone.setTitle(text);
                NoteOperationHelper.getInstance().note_modify(bean.getTeam_id(), ErrorKeyUtils.title, clone, new NoteOperationHelper.UpdateNoteCallBack() {
                    @Override
                    public void onFinish(Object bean1, boolean online) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (online) {
                                ToastUtil.show("修改成功");
                            } else {
                                ToastUtil.show("本地修改成功");
                            }
                        }
                        bean = (StandBysBean) bean1;
                        binding.tvTitle.setText(text);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                    }
                });


            }


        });
        dialog.setFocus();
        WindowManager.LayoutParams Lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(Lp);
        dialog.show();

    }


    /**
     * Copies the launch extras into fields. The theme arrives as JSON and falls back to "theme1"
     * when JsonUtil yields null. TitleAuto starts equal to Middle, and fastCreate immediately
     * opens the quick-add screen over this one.
     */
    private void getBundle() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null)
            return;
        ThemeBean themeStr = JsonUtil.getBean(bundle.getString("background"), ThemeBean.class);
        if (themeStr == null) {
            this.Background = ThemeUntil.getThemeStr(activity, "theme1");
        } else this.Background = themeStr;
        this.NoteId = bundle.getString("NoteId");
        this.Middle = bundle.getBoolean("Middle");
        this.fastCreate = bundle.getBoolean("fastCreate");
        this.ChangeTitle = bundle.getBoolean("ChangeTitle");
        this.team_id = bundle.getString("team_id");

        this.TitleAuto = Middle;
        if (fastCreate) {
            FastCreateToDoActivity.gotoFastCreateActivity(activity, NoteId, team_id, fastCreate);
        }

    }

    /**
     * Launchers: each stores the theme as JSON plus the extras that getBundle reads by the same
     * keys; extras left out read as false or null there.
     */
    public static void gotoActivity(Activity activity, ThemeBean Background, String NoteId, String team_id) {
        Intent intent = new Intent(activity, StandByDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(Background));
        intent.putExtra("NoteId", NoteId);
        intent.putExtra("team_id", team_id);
        activity.startActivity(intent);
    }

    public static void gotoActivity(Activity activity, ThemeBean Background, String NoteId, boolean Middle, String team_id) {
        Intent intent = new Intent(activity, StandByDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(Background));
        intent.putExtra("NoteId", NoteId);
        intent.putExtra("team_id", team_id);
        intent.putExtra("Middle", Middle);
        activity.startActivity(intent);
    }

    public static void gotoFastAddActivity(Activity activity, ThemeBean Background, String NoteId, boolean Middle, String team_id, boolean ChangeTitle) {
        Intent intent = new Intent(activity, StandByDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(Background));
        intent.putExtra("NoteId", NoteId);
        intent.putExtra("Middle", Middle);
        intent.putExtra("team_id", team_id);
        intent.putExtra("ChangeTitle", ChangeTitle);
        activity.startActivity(intent);
    }

    public static void gotoFastCreateActivity(Activity activity, ThemeBean Background, String NoteId, String team_id, boolean fastCreate) {
        Intent intent = new Intent(activity, StandByDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(Background));
        intent.putExtra("NoteId", NoteId);
        intent.putExtra("team_id", team_id);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }

    /**
     * Listens for team deletion, upload start and finish, note creation, date changes and sync
     * requests so this screen follows changes made elsewhere.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StandByFragment.DELETE_TEAM);
        filter.addAction(StandByFragment.CREATE_NOTE);
        filter.addAction(MainActivity.LAODIMG_NOTE);
        filter.addAction(StandByDetailedActivity.CREATE_NOTE);
        filter.addAction(StandByDetailedActivity.DELETE_NOTE);
        filter.addAction(StandByDetailedActivity.SYNC_NOTE);
        filter.addAction(StandByFragment.CHANGE_DATE);
        Util.registerReceiver(this, receiver, filter);
    }

    /**
     * Each action is tested separately rather than with else-if, so every matching branch runs for
     * one intent.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Closes the screen when the deleted id sent with DELETE_TEAM equals this note's id.
            if (action.equals(StandByFragment.DELETE_TEAM)) {
                String string = intent.getStringExtra("delete");
                if (string.equals(NoteId)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            // An upload finished: both the new and old ids lose their uploading mark, and if the
            // old id, when Util.isLocal does not flag it, is the note on screen, the screen
            // switches to the new id.
            if (action.equals(StandByFragment.CREATE_NOTE)) {
                //上传完成，移除上传标记并切换到新的便签id
                String id = intent.getStringExtra("id");
                String oldid = intent.getStringExtra("oldid");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(oldid);
                if (!Util.isLocal(oldid)) {
                    if (oldid.equals(NoteId)) {
                        NoteId = id;
                        LoadNoteId = "";
                        SyncData();
                    }
                }
            }
            // Marks a note as uploading; onClick refuses most actions while LoadNoteShowUtil holds
            // the current NoteId.
            if (action.equals(MainActivity.LAODIMG_NOTE)) {
                //标记该便签正在上传
                LoadNoteId = intent.getStringExtra("id");
                LoadNoteShowUtil.AddString(LoadNoteId);
            }
            // Switches the screen to a newly created note and reloads.
            if (action.equals(StandByDetailedActivity.CREATE_NOTE)) {
                String noteId = intent.getStringExtra("noteId");
                NoteId = noteId;
                SyncData();
            }
            // After a date change the note id from the "id" extra becomes current and the list
            // reloads.
            if (action.equals(StandByFragment.CHANGE_DATE)) {
                String noteId = intent.getStringExtra("id");
                NoteId = noteId;
                SyncData();
            }
            // Reloads only for a sync request about the note on screen; other ids are ignored.
            if (action.equals(StandByDetailedActivity.SYNC_NOTE)) {
                String noteId = intent.getStringExtra("noteId");
                if (StandByDetailedActivity.NoteId.equals(noteId))
                    SyncData();
            }
        }
    };


    /**
     * Moves the whole note to a picked folder, with the same paid-role and 10-note limits as
     * copying. A move within the same team uses notes_move directly; a move across teams first
     * runs the done-item warning and then note_move_Leap_model, whose result may carry a new id.
     */
    private void MoveNotes() {
        NoteCopyDialog d = new NoteCopyDialog(activity);
        d.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
            @Override
            public void onItemClick(FolderBean bean1) {
                d.dismiss();
                if (StringUtils.isNotNull(bean1.getTeam_id()) && !FolderKeyUtils.user.equals(bean1.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                    return;
                }

                // Equal team ids mean the note stays in its team, so no warning is shown and
                // NoteId is kept.
                if (bean1.getTeam_id().equals(bean.getTeam_id())) {
                    //当前笔记的所属团队id和移动文件夹的团队id相同
                    List<Object> objects = new ArrayList<>();
                    objects.add(bean);
                    NoteOperationHelper.getInstance().notes_move("todo_note", bean.getTeam_id(), bean1, objects, new NoteOperationHelper.BathNoteCallBack() {
                        @Override
                        public void onFinish(List<Object> data, boolean online) {
                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                if (online) {
                                    ToastUtil.show("移动成功");
                                } else {
                                    ToastUtil.show("本地移动成功");
                                }
                            }
                            SyncData();
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.show(message);
                        }
                    });
                } else {
                    MoveJudgeDoneNum(true, new FinishedCallBack() {
                        @Override
                        public void onFinished() {
                            //当前笔记的所属团队id和移动文件夹的团队id不相同
                            NoteOperationHelper.getInstance().note_move_Leap_model(bean, bean1, new NoteOperationHelper.UpdateNoteCallBack() {
                                @Override
                                public void onFinish(Object bean2, boolean online) {
                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                        if (online) {
                                            ToastUtil.show("移动成功");
                                        } else {
                                            ToastUtil.show("本地移动成功");
                                        }
                                    }
                                    if (bean2 instanceof StandBysBean) {
                                        StandBysBean n_b = (StandBysBean) bean2;
                                        NoteId = n_b.getNote_id();
                                    }
                                    SyncData();
                                }

                                @Override
                                public void onError(String message) {
                                    ToastUtil.show(message);
                                }
                            });
                        }
                    });

                }

            }
        });
        d.show();
    }

    /**
     * 判断当前完成子项数量 如果大于500个 先弹出提示
     *
     * @param move     是否为移动操作
     */
    private void MoveJudgeDoneNum(boolean move, FinishedCallBack finished) {
        List<StandBysChildBean> chunks = StandByChildUntils.getInstance().selectDoneChunks(bean.getNote_id());
        if (chunks.size() > 500) {
            MoveTodoNoteTipsDialog moveTodoNoteTipsDialog = new MoveTodoNoteTipsDialog(activity, !move);
            moveTodoNoteTipsDialog.setOnMoveToOperationListener(new MoveTodoNoteTipsDialog.OnTeamOperationListener() {
                @Override
                public void onContinue() {
                    finished.onFinished();
                }

                @Override
                public void onCancel() {
                }
            });
            moveTodoNoteTipsDialog.show();
        } else {
            finished.onFinished();
        }
    }

    /**
     * Static senders for this screen's own actions; each puts the id in the "noteId" extra that
     * the receiver reads.
     */
    public static void sendCreateNoteBroadcast(Activity activity, String id) {
        Intent intent = new Intent(CREATE_NOTE);
        intent.putExtra("noteId", id);
        activity.sendBroadcast(intent);
    }

    public static void sendDeleteNoteBroadcast(Activity activity, String id) {
        Intent intent = new Intent(DELETE_NOTE);
        intent.putExtra("noteId", id);
        activity.sendBroadcast(intent);
    }

    public static void sendFastSyncBroadcast(Activity activity, String id) {
        Intent intent = new Intent(SYNC_NOTE);
        intent.putExtra("noteId", id);
        activity.sendBroadcast(intent);
    }

    /**
     * In batch mode back only leaves batch mode; otherwise the normal back handling runs and
     * DeleteMiddle decides whether to remove an untouched Middle note.
     */
    @Override
    public void onBackPressed() {
        if (adapter.getChoseMode()) {
            exitMoreChose();
        } else {
            super.onBackPressed();
            DeleteMiddle();
        }
    }

    /**
     * The receiver and EventBus registrations from onCreate are undone here. DeleteMiddle is
     * skipped on a configuration change, so rotating the screen neither deletes the note nor
     * finishes the recreated activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
        if (!isChangingConfigurations()) {
            DeleteMiddle();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends the screen, first deleting a Middle note left untouched. All five conditions must hold:
     * Middle is set, the note's JSON equals the snapshot, Util.isLocal treats its server id as
     * local, standbyString1 is "Middle", and it has no items. Otherwise, while TitleAuto is still
     * set, StringUtils.setTitleString runs once; finish() is called in both paths.
     */
    private void DeleteMiddle() {
        StandBysBean bean = StandByUntils.getInstance().selectNoteId(NoteId, team_id);
        if (bean == null)
            return;
        String json = JSONObject.toJSONString(bean);
        List<StandBysChildBean> chunks = StandByChildUntils.getInstance().selectNoteId(bean.getNote_id());
        if (Middle && json.equals(oldBean) && Util.isLocal(bean.getServer_id()) && !Util.isLocal(bean.getStandbyString1()) && bean.getStandbyString1().equals("Middle") && chunks.size() == 0) {
            StandByUntils.getInstance().delete(bean);
            // The privacy mark of the deleted note is removed too, so no leftover key refers to
            // it.
            PrivacyShowUtil.removeKey(bean.getNote_id());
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
     * Batch mode: a 65 dp bottom margin keeps the last rows above the batch bar, the add button
     * hides, and pull-to-refresh is turned off so a reload cannot happen during selection.
     */
    private void setBathMode() {
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) binding.recyclerview.getLayoutParams();
        layoutParams.setMargins(Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 65));
        binding.recyclerview.setLayoutParams(layoutParams);
        binding.moreChoseLayout.setVisibility(View.VISIBLE);
        binding.add.setVisibility(View.GONE);
        binding.refreshLayout.setEnableRefresh(false);
    }

    /**
     * Undoes setBathMode: margins back to zero, adapter out of choose mode, refresh and the add
     * button back, batch bar hidden. ChoseList is left as it is.
     */
    public void exitMoreChose() {
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) binding.recyclerview.getLayoutParams();
        layoutParams.setMargins(Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0), Util.dip2px(activity, 0));
        binding.recyclerview.setLayoutParams(layoutParams);
        adapter.setChoseMode(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.moreChoseLayout.setVisibility(View.GONE);
        binding.add.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (!BaseApplication.getInstance().getTodoRefresh() && !LoadNoteShowUtil.isexist(NoteId) || v.getId() == R.id.ivBack) {
            boolean disable_operate = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
            switch (v.getId()) {
                case R.id.add:
                    FastCreateToDoActivity.gotoActivity(activity, NoteId, team_id);
                    break;
                case R.id.ivBack:
                    DeleteMiddle();
                    break;
                case R.id.tvTitle:
                    // The title rename is ignored for a note without an id and blocked for
                    // restricted team roles.
                    if (StringUtils.isNull(bean.getNote_id())) {
                        return;
                    }
                    if (disable_operate) {
                        NoteJudgeUtils.showDisableDialog(activity, teamBean);
                        return;
                    }
                    showReNameDialog();
                    break;
                // Skin picker: a custom skin keeps the current theme name with the custom colour
                // and style, otherwise the picked theme is used. The resolved theme is written
                // both to bean and to the clone sent to note_modify, and on success the returned
                // note replaces bean and the colours are applied.
                case R.id.tvSkin:
                    SkinDialog skinDialog = new SkinDialog(activity, Background);
                    skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                        @Override
                        public void SkinOnClick(boolean custom, String theme, long custom_bg_color, String custom_style) {
                            ThemeBean bean1 = new ThemeBean();
                            if (custom) {
                                bean1.setTheme(Background.getTheme());
                            } else
                                bean1.setTheme(theme);
                            bean1.setCustom_style(custom_style);
                            bean1.setCustom_theme((custom ? "on" : "off"));
                            bean1.setCustom_bg_color(custom_bg_color);
                            final ThemeBean finalThemeBean1 = ThemeUntil.getTheme(activity, bean1);
                            StandByDetailedActivity.this.bean.setTheme(finalThemeBean1.getTheme());
                            StandByDetailedActivity.this.bean.setCustom_bg_color(finalThemeBean1.getCustom_bg_color());
                            StandByDetailedActivity.this.bean.setCustom_style(finalThemeBean1.getCustom_style());
                            StandByDetailedActivity.this.bean.setCustom_theme(finalThemeBean1.getCustom_theme());
                            StandBysBean clone = StandByDetailedActivity.this.bean.clone();
                            clone.setTheme(finalThemeBean1.getTheme());
                            clone.setCustom_bg_color(finalThemeBean1.getCustom_bg_color());
                            clone.setCustom_style(finalThemeBean1.getCustom_style());
                            clone.setCustom_theme(finalThemeBean1.getCustom_theme());

                            NoteOperationHelper.getInstance().note_modify(bean.getTeam_id(), ErrorKeyUtils.theme, clone, new NoteOperationHelper.UpdateNoteCallBack() {
                                @Override
                                public void onFinish(Object bean1, boolean online) {
                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                        if (online) {
                                            ToastUtil.show("修改成功");
                                        } else {
                                            ToastUtil.show("本地修改成功");
                                        }
                                    }
                                    StandByDetailedActivity.this.bean = (StandBysBean) bean1;
                                    setBackgroundColor(finalThemeBean1);
                                    adapter.setColor(finalThemeBean1);
                                }

                                @Override
                                public void onError(String message) {
                                    ToastUtil.show(message);
                                }
                            });
                        }
                    });
                    WindowManager.LayoutParams Lp = skinDialog.getWindow().getAttributes();
                    skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                    skinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                    skinDialog.getWindow().setAttributes(Lp);
                    skinDialog.show();
                    break;
                case R.id.tvMenu:
                    ShowMenu(binding.tvMenu);
                    break;
                // Pinning in batch needs at least one selected item, and is refused when any
                // selected item has done set to "on".
                case R.id.Topping:
                    if (ChoseList.isEmpty()) {
                        ToastUtil.show("请先选择需要操作的数据块");
                        return;
                    }
                    boolean isDone = false;
                    for (int i = 0; i < ChoseList.size(); i++) {
                        if (ChoseList.get(i).getDone().equals("on")) {
                            isDone = true;
                            break;
                        }
                    }
                    if (isDone) {
                        ToastUtil.show("已完成事项不可操作置顶，请取消勾选已完成事项后再继续。");
                        return;
                    }
                    setTopHttp(ChoseList, "on");

                    break;
                // Batch delete needs a selection and then asks for confirmation through
                // showDialog(List).
                case R.id.Delete:
                    if (ChoseList.isEmpty()) {
                        ToastUtil.show("请先选择需要操作的数据块");
                        return;
                    }

                    showDialog(ChoseList);
                    break;
                // Batch move needs a selection and, for team notes, a paid role. A folder target
                // opens MoveToActivity with the selected items as JSON and the first item's note
                // id; a note target moves the items with chunks_move and reloads.
                case R.id.Moveing:
                    if (ChoseList.isEmpty()) {
                        ToastUtil.show("请先选择需要操作的数据块");
                        return;
                    }
                    if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                        return;
                    }
                    TodoChunkMoveDialog d = new TodoChunkMoveDialog(activity);
                    d.setOnItemClickListener(new TodoChunkMoveDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object selectBean) {
                            if (d.isShowing())
                                d.dismiss();
                            if (selectBean instanceof FolderBean) {
                                FolderBean bean1 = (FolderBean) selectBean;
                                // Moving into a team folder or a team note needs a paid role as
                                // well.
                                if (StringUtils.isNotNull(bean1.getTeam_id()) && !FolderKeyUtils.user.equals(bean1.getTeam_id()) && RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                                String s = JSONObject.toJSONString(new ArrayList<StandBysChildBean>(ChoseList));
                                MoveToActivity.gotoActivity(activity, s, ChoseList.get(0).getNote_id(), 1, bean1);
                            } else if (selectBean instanceof StandBysBean) {
                                StandBysBean bean1 = (StandBysBean) selectBean;
                                if (StringUtils.isNotNull(bean1.getTeam_id()) && !FolderKeyUtils.user.equals(bean1.getTeam_id()) && RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                                List list = new ArrayList();
                                list.addAll(ChoseList);
                                NoteOperationHelper.getInstance().chunks_move(StandByDetailedActivity.this.bean.getTeam_id(), StandByDetailedActivity.this.bean.getNote_id(), "todo_chunk", bean1, list, new NoteOperationHelper.BathNoteCallBack() {
                                    @Override
                                    public void onFinish(List<Object> data, boolean online) {
                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                            if (online)
                                                ToastUtil.show("移动成功");
                                            else ToastUtil.show("本地移动成功");
                                        }

                                        // After the move the source note is re-read and, if it
                                        // still exists, gets an operation record, as in
                                        // DeleteHttp.
                                        StandBysBean bean1 = StandByUntils.getInstance().selectNoteId(StandByDetailedActivity.this.bean.getNote_id(), StandByDetailedActivity.this.bean.getTeam_id());
                                        if (bean1 != null) {
                                            OperatingRecordUntils.getInstance().insertTodoNote(bean1);
                                        }
                                        SyncData();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        ToastUtil.show(message);
                                        SyncData();
                                    }
                                });
                            }
                        }
                    });
                    d.show();
                    // Batch mode ends as soon as the picker opens; the picker callbacks still read
                    // ChoseList, which exitMoreChose leaves untouched.
                    exitMoreChose();
                    break;
            }
        } else {
            ToastUtil.show("当前便签正在上传,请稍后再来操作");
        }
    }


    /**
     * 导出dialog
     */
    private void showExportDialog() {
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_export_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口动画
        lp.windowAnimations = R.style.dialogStyle; // 添加动画
        lp.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        lp.height = (ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.horizontalMargin = Util.dip2px(activity, 10);
        window.setAttributes(lp);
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
        List<TextView> tv = new ArrayList<>();
        tv.add(tvZip);
        tv.add(tvTxt);
        tv.add(tvWord);

        final int[] type = {0};

        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(layouts, tv);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                // In night mode the selected option's text turns white, while setNormlBg has just
                // set every label to black.
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 1;
                // The first and second options drop any preview; only the third builds it, because
                // its export is a screenshot of that preview.
                HideExPort();
            }
        });

        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(layouts, tv);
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
                setNormlBg(layouts, tv);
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
            public void onClick(View v) {
                // Submitting with nothing chosen shows a toast and keeps the sheet open.
                if (type[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                // Items are re-read here; an empty note stops with a toast, clears the preview and
                // keeps the sheet open.
                List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteIdDelete(team_id, NoteId);
                if (list.isEmpty()) {
                    ToastUtil.show("请先添加内容后再进行操作");
                    HideExPort();
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (type[0]) {
                    case 1:
                        // The result path is shown in a toast; failure and progress are ignored.
                        ExportUtils.getInstance().ExportToDoNote(bean.getNote_id(), bean.getTeam_id(), new ExportUtils.CallBack() {
                            @Override
                            public void onSuccess(String absolutPath) {
                                ToastUtil.show("保存路径为" + absolutPath);
                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onProgress(int currengPro) {

                            }
                        });
                        break;
                    case 3:
                        // The image export is posted to the loading handler, so it runs after this
                        // click handler returns and the sheet has been dismissed.
                        Message message = new Message();
                        message.what = 0;
                        loading.sendMessage(message);
                        break;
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
     * Clears every option's highlight and sets every label to black before one option is
     * highlighted again.
     */
    private void setNormlBg(List<LinearLayout> layouts, List<TextView> texts) {
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setBackground(null);
        }
        for (int i = 0; i < texts.size(); i++) {
            texts.get(i).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * Two-step image export on the main thread: what 0 shows a loading dialog, saves a screenshot
     * of the preview under "<current millis>.png" and posts what 1 with that name; what 1 removes
     * the preview, closes the dialog and opens a share chooser for the saved file.
     */
    Handler loading = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(activity)
                            .setMessage("解析中...")
                            .setCancelable(false)
                            .setCancelOutside(false);
                    loadingDailog = builder.create();
                    loadingDailog.show();
                    String currentTimeMillis = SystemUtil.getcurrentTimeMillis() + ".png";
                    BitmapUtils.saveImageToGallery(currentTimeMillis, activity, shotScrollView(binding.Export));
                    Message message = new Message();
                    message.what = 1;
                    message.obj = currentTimeMillis;
                    loading.sendMessage(message);
                    break;
                case 1:
                    HideExPort();
                    if (loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                    File mFile = new File(KeyUtil.appFile, (String) msg.obj);
                    if (TextUtils.isEmpty(mFile.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                        return false;
                    }
                    Uri uri;
                    // Below Android N, and when SystemUtil.isHarmonyOs is false, a plain file URI
                    // is used; otherwise FileProvider builds a content URI, whose authority string
                    // must match the provider declared in the manifest.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                        uri = Uri.fromFile(mFile);
                    } else {
                        uri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote.fileprovider", mFile);
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    context.startActivity(Intent.createChooser(intent, "分享"));
                    break;
            }
            return false;
        }
    });

    /**
     * Draws the whole preview ScrollView into a bitmap. The height is the sum of the children's
     * heights rather than the visible height, so rows off screen are included, and each child gets
     * a solid background first so the image has no transparent areas. RGB_565 uses 2 bytes per
     * pixel, so 1080 by 3000 px takes about 6.5 MB.
     */
    private Bitmap shotScrollView(ScrollView v) {
        int h = 0;
        int childCount = v.getChildCount();
        for (int j = 0; j < childCount; j++) {
            h += v.getChildAt(j).getHeight();
            ThemeBean theme = ThemeUntil.getTheme(activity, Background);
            v.getChildAt(j).setBackgroundColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(theme.getContentcolor()));
        }

        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    /**
     * Builds the off-screen preview at most once: when binding.Export already has a child it
     * returns. A separate adapter reads the items from the database and gets a 30 dp bottom
     * margin.
     */
    private void ShowExPort() {
        if (binding.Export.getChildCount() >= 1) {
            return;
        }
        LinearLayout ll = new LinearLayout(StandByDetailedActivity.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(StandByDetailedActivity.this);
        List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteIdDelete(team_id, NoteId);
        TodoDetailedAdapter adapter = new TodoDetailedAdapter(activity, ConversionBean.getTodoList(list, Background), Background);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.bottomMargin = Util.dp2px(activity, 30);
        ll.addView(recyclerView, params);
        binding.Export.addView(ll);
        binding.Export.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the preview so the next ShowExPort builds it again from current data.
     */
    private void HideExPort() {
        binding.Export.removeAllViews();
        binding.Export.setVisibility(View.GONE);
    }

    /**
     * EventBus handler on the main thread: a reminder change for this note reloads the list, and a
     * finished sync stops the refresh spinner if it is running and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String what = event.getWhat();
        if (what.equals("remind_chunk_update")) {
            if (event.getData().equals(NoteId)) {
                SyncData();
            }
        }
        if (what.equals(EventKeyUtils.synchronization_is_completed)) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh(true);
            }
            SyncData();
        }
    }
}
