/*
 * Displays one reminder note and its undeleted child entries from the local database, and runs
 * note-level actions (rename, theme, pin, hide, privacy, share, export, move, delete) plus pin,
 * delete and move on entries picked in selection mode. The note id arrives in intent extras and
 * lives in the static Note_id. SyncData reloads the note and its entries into the list the adapter
 * shares, and runs on resume, after operation callbacks, on a sync-complete event and when a
 * CHANGE_DATE broadcast remaps the id. Each edit clones the note, changes the clone and hands it
 * to NoteOperationHelper, whose callback returns the stored note, sometimes under a new id.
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

import androidx.annotation.NonNull;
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
import com.solbeto.aiyanote.activity.note.create.EditRemindActivity;
import com.solbeto.aiyanote.adapter.RemindDetailedAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.databinding.StandbyDetailedActivityBinding;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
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
 * All header, add and selection-bar buttons share the onClick below. It refuses every action while
 * a refresh flag is set or this note is listed in LoadNoteShowUtil; the only exception is back,
 * which is refused only during the refresh.
 */
public class RemindDetailedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated by data binding from standby_detailed_activity and set in onCreate. It must exist
     * before any method here touches a view.
     */
    private StandbyDetailedActivityBinding binding;
    /**
     * Built in assignViews over the list field. SyncData clears and refills that same list in
     * place and then calls notifyDataSetChanged, so the adapter and this activity must keep
     * holding one shared list instance.
     */
    private RemindDetailedAdapter adapter;

    /**
     * Static, so one value is shared by every instance of this page. Another detail page opened on
     * top overwrites it, which is why onPause copies it into pausedNoteId. Several operation
     * callbacks also reassign it when the stored note comes back under a different id, before they
     * call SyncData.
     */
    public static String Note_id;
    /**
     * This page's own copy of Note_id, taken in onPause and checked in onResume before Note_id is
     * restored from it.
     */
    private String pausedNoteId;
    /**
     * Current note row, reloaded by every SyncData and replaced by some operation callbacks. Edits
     * never change it directly; they change a clone, so the field only ever holds what storage
     * returned.
     */
    private RemindBean bean;

    /**
     * Team row for a team note. A role other than team_creater or team_manager makes restricted
     * actions show the disable dialog instead of running.
     */
    private ContactManagementBean teamBean;

    /**
     * Theme from the launch extras, falling back to theme1 when the extra cannot be parsed. It is
     * later replaced by every setBackgroundColore call and is read by the skin dialog, the export
     * preview and the screenshot colors.
     */
    private ThemeBean Background;
    /**
     * Entry rows of the note; null until assignViews queries them, and shared with the adapter
     * afterwards.
     */
    private List<RemindChildBean> list;

    /**
     * Header views that setBackgroundColore recolors together: TextViews get a text color and
     * ImageViews get a color filter.
     */
    private List<Object> objectViews;
    /**
     * Entries picked in selection mode. The adapter's selection callback replaces the whole
     * content each time, and the Topping, Delete and Moveing buttons read it.
     */
    private final List<RemindChildBean> ChoseList = new ArrayList<>();

    /**
     * Id last reported by a LAODIMG_NOTE broadcast. It is reset to empty when a CHANGE_DATE
     * broadcast moves this page to a new id.
     */
    public static String LoadNoteId = "";

    /**
     * Both come from the launch extras. Middle is also cleared once the note has entries or its id
     * is remapped, and DeleteMiddle only considers removing the note while it is still true.
     */
    private boolean fastCreate = false, Middle;
    /**
     * JSON of the note taken right after it is first loaded. DeleteMiddle compares it with the
     * current note to decide whether anything has changed since the page opened.
     */
    private String oldBean;


    /**
     * ChangeTitle opens the editor at the end of assignViews. TitleAuto starts equal to Middle and
     * makes DeleteMiddle call StringUtils.setTitleString at most once.
     */
    private boolean ChangeTitle = false, TitleAuto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: getBundle must fill Note_id, Middle, fastCreate and ChangeTitle
        // before assignViews reads them. The EventBus and receiver registrations are released in
        // onDestroy.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.standby_detailed_activity);
        getBundle();
        registerReceiver();
        assignViews();
    }

    /**
     * Wires clicks, loads the note and, for a team note, its team, then builds the list, the
     * adapter callbacks and the theme. It finishes early when either the note or its team row is
     * missing, so none of the later setup runs for such a page.
     */
    private void assignViews() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.add.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvMenu.setOnClickListener(this);
        binding.tvSkin.setOnClickListener(this);
        binding.Topping.setOnClickListener(this);
        binding.Delete.setOnClickListener(this);
        binding.Moveing.setOnClickListener(this);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        // All four header views must be in objectViews before setBackgroundColore runs near the
        // end of this method, or they would keep their default colors.
        objectViews.add(binding.ivBack);
        objectViews.add(binding.tvTitle);
        objectViews.add(binding.tvSkin);
        objectViews.add(binding.tvMenu);
        bean = RemindUntils.getInstance().selectNoteId(Note_id);
        if (bean == null) {
            finish();
            return;
        }
        if (!StringUtils.isNull(bean.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
            if (teamBean == null) {
                ToastUtil.show("便签所属团队不存在");
                finish();
                return;
            }
        }
        binding.tvTitle.setText(bean.getTitle());
        // Taken after the lookup and before any edit, so an untouched note serializes equal to
        // this snapshot when DeleteMiddle checks it.
        oldBean = JSONObject.toJSONString(bean);
        binding.trb.setupWith(activity, binding.target);
        binding.trb.setRelated_views(binding.tvSkin, binding.tvMenu);
        // trb is shown only for a team note while RoleCheckUtil reports the free role, and is
        // hidden otherwise.
        if (NoteJudgeUtils.isTeam(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
            binding.trb.setVisibility(View.VISIBLE);
        } else {
            binding.trb.setVisibility(View.GONE);
        }
        // A sync starts only for a VIP with network on a page not opened as Middle. A fastCreate
        // page also skips it while Util.isLocal reports the note's server id as local.
        if (Util.isVip() && NetUtil.isNetConnected(activity) && !Middle) {
            if (!fastCreate) {
                GetTeam();
            } else {
                if (!Util.isLocal(bean.getServer_id())) {
                    GetTeam();
                }
            }
        }

        // When a sync starts, the spinner keeps running until onMessageEvent receives the
        // sync-complete event. In every other case it is finished at once, so the spinner never
        // stays up without a sync behind it.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (Util.isVip() && NetUtil.isNetConnected(activity) && !Middle) {
                    GetTeam();
                } else {
                    binding.refreshLayout.finishRefresh(true);
                }
            }
        });
        // The list instance created here is the one SyncData later clears and refills.
        list = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
        ThemeBean themeBean = ThemeUntil.getTheme(activity, bean);
        adapter = new RemindDetailedAdapter(activity, list, themeBean);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.recyclerview.setAdapter(adapter);
        // An empty note shows the none view in place of the list; SyncData repeats the same switch
        // after each reload.
        if (list.isEmpty()) {
            binding.recyclerview.setVisibility(View.GONE);
            binding.none.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerview.setVisibility(View.VISIBLE);
            binding.none.setVisibility(View.GONE);
        }

        // Row deletes and other row operations report back here, and both just reload everything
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
        // The adapter asks for selection mode here; setBathMode only changes layout, and the
        // adapter keeps its own selection state.
        adapter.interfaceBath(new RemindDetailedAdapter.interfaceBath() {
            @Override
            public void onBathOnclik() {
                setBathMode();
            }
        });
        // Copies the adapter's selection and picks the Topping label. If any selected entry has
        // top "off", the button offers pinning; otherwise it offers unpinning. Example: entries
        // with top on, off, on give the pin label, and onClick then sends top "on" for all three.
        adapter.interfaceBathChoseBean(new RemindDetailedAdapter.interfaceBathChoseBean() {
            @Override
            public void onBathChoseOnclik(List<RemindChildBean> choseList) {
                if (!ChoseList.isEmpty()) {
                    ChoseList.clear();
                }
                ChoseList.addAll(choseList);
                boolean isUnTop = false;
                for (int i = 0; i < choseList.size(); i++) {
                    if (choseList.get(i).getTop().equals("off")) {
                        isUnTop = true;
                        break;
                    }
                }
                binding.Topping.setText(isUnTop ? "置顶" : "取消置顶");
                Drawable img = activity.getResources().getDrawable(isUnTop ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
                // setCompoundDrawables draws nothing for a drawable without bounds, unlike
                // setCompoundDrawablesWithIntrinsicBounds, so bounds are set to the intrinsic size
                // first.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                binding.Topping.setCompoundDrawables(null, img, null, null);
            }
        });
        binding.tvCancl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitMoreChose();
            }
        });
        // Applied last because setBackgroundColore calls adapter.setColor, so the adapter must
        // exist before this call.
        setBackgroundColore(themeBean);
        if (ChangeTitle) {
            // Opens the editor straight away, in mode 0 when the page was opened as Middle and
            // mode 1 otherwise.
            EditRemindActivity.gotoActivity(activity, Note_id, Middle ? 0 : 1, true);
        }

    }

    /**
     * Confirmation before deleting the given entries. Cancel only closes the dialog; confirm
     * passes the same list to DeleteHttp.
     */
    public void showDialog(List<RemindChildBean> choseList) {
        String title = "删除";
        CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv(title);
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DeleteHttp only starts the request; its result arrives later through the helper
                // callback, after the dialog has closed.
                DeleteHttp(choseList);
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
        // Reads the window attributes, sets gravity and size, and writes the same attributes back,
        // centering a wrap-content dialog.
        android.view.WindowManager.LayoutParams layoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(layoutParams);
        mdialog.show();
    }

    private void DeleteHttp(List<RemindChildBean> data) {
        // The copy is taken now, so later replacement of ChoseList by the selection callback does
        // not change the list that is sent.
        ArrayList list = new ArrayList<>(data);
        NoteOperationHelper.getInstance().chunks_delete("remind_chunk", bean.getTeam_id(), list, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> data, boolean isSuccess) {
                // Toasts appear only while operate toasts are enabled. A false isSuccess picks the
                // local-only wording instead of the normal success wording.
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSuccess) {
                        ToastUtil.show("删除成功");
                    } else {
                        ToastUtil.show("本地删除成功");
                    }
                }

                //添加操作日志
                RemindBean note = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                if (note != null) {
                    OperatingRecordUntils.getInstance().insertRemindNote(note);
                }
                // Both the finish and the error path leave selection mode and reload, so the list
                // matches storage whatever the outcome.
                exitMoreChose();
                SyncData();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                exitMoreChose();
                SyncData();
            }
        });
    }

    /**
     * Sends the pin state for the given entries as remind_chunk items of this note's team. The top
     * value comes from the Topping label in onClick, and the toast wording depends on whether it
     * is "on".
     */
    private void setTopHttp(List<RemindChildBean> data, String top) {
        ArrayList list = new ArrayList<>(data);
        NoteOperationHelper.getInstance().chunks_top(bean.getTeam_id(), "remind_chunk", list, top, new NoteOperationHelper.BathChunksCallBack() {
            @Override
            public void onFinish(List<Object> data, boolean isSuccess) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSuccess) {
                        ToastUtil.show("on".equals(top) ? "置顶成功" : "取消置顶成功");
                    } else {
                        ToastUtil.show("on".equals(top) ? "本地置顶成功" : "本地取消置顶成功");
                    }
                }
                exitMoreChose();
                SyncData();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                exitMoreChose();
                SyncData();
            }
        });
    }

    public void setBackgroundColore(ThemeBean Background) {
        // The theme is resolved into the full theme that supplies colors and icons. The unresolved
        // Background is what gets stored and passed to the adapter.
        ThemeBean themeBean = ThemeUntil.getTheme(context, Background);
        // Night mode ignores the theme's colors: it uses a fixed white title, main_layout_bg
        // content, black header text and no tint, and leaves the status bar as it is.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            binding.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            for (Object ob : objectViews) {
                if (ob instanceof TextView) {
                    ((TextView) ob).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (ob instanceof ImageView) {
                    ((ImageView) ob).setColorFilter(null);
                }
            }
        } else {
            // A custom theme with style "black" tints header views black, and any other custom
            // style tints them white. Non-custom themes get black text and no tint.
            if (!Util.isLocal(Background.getCustom_theme()) && Background.getCustom_theme().equals("on")) {
                //自定义
                for (Object ob : objectViews) {
                    if (!Util.isLocal(Background.getCustom_style()) && Background.getCustom_style().equals("black")) {
                        if (ob instanceof TextView) {
                            ((TextView) ob).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (ob instanceof ImageView) {
                            ((ImageView) ob).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (ob instanceof TextView) {
                            ((TextView) ob).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (ob instanceof ImageView) {
                            ((ImageView) ob).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                for (Object ob : objectViews) {
                    if (ob instanceof TextView) {
                        ((TextView) ob).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (ob instanceof ImageView) {
                        ((ImageView) ob).setColorFilter(null);
                    }
                }
            }
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // resolved theme must carry valid color strings.
            binding.titleLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
            binding.contentLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));

            // The status bar color only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
            // exists from Lollipop. setSystemUiVisibility applies the bar icon style from the
            // theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, themeBean)));
                getWindow().getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, themeBean));
            }
        }
        adapter.setColor(Background);
        Drawable nul = activity.getResources().getDrawable(ThemeUntil.getDrawResource(themeBean.getNull_data_icon(), activity));
        // theme8 at night gets the fixed add icon and a white-tinted empty-state icon. Every other
        // case uses the theme's add icon and the untinted empty icon.
        if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.add.setBackgroundResource(R.mipmap.add_icon);
            nul = BitmapUtil.tintDrawable(nul, ColorStateList.valueOf(Color.WHITE));
        } else {
            binding.add.setBackgroundResource(ThemeUntil.getDrawResource(themeBean.getAdd_icon(), activity));
        }
        nul.setBounds(0, 0, nul.getMinimumWidth(), nul.getMinimumHeight());
        binding.none.setCompoundDrawables(null, nul, null, null);
        // Stored only after recoloring, so Background holds the last theme applied here and is
        // reused when SyncData reloads.
        this.Background = Background;
        setTitleLeftdw(Background);
    }

    /**
     * Builds the top-right menu. Labels double as the switch keys in onSelectData, so a renamed
     * label must change in both places. Items flagged disabled open the disable dialog instead of
     * acting. The pin, export and hide items are built without that flag, so a team member of any
     * role can still use them.
     */
    public void ShowMenu(View view) {
        boolean istop = "on".equals(bean.getTop()) ? true : false;
        boolean isPrivacy = "on".equals(bean.getPrivacy());
        boolean isvisibility = "on".equals(bean.getVisibility());
        boolean isDisable = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
        List<MenuItemBean> list = new ArrayList<>();
        list.add(new MenuItemBean("重命名该便签", R.mipmap.pt_cmm, 19, isDisable));
        MenuItemBean wk;
        list.add(wk = new MenuItemBean(isPrivacy ? "变为个人非私密便签" : "变为个人私密便签", R.mipmap.pt_sm, true));
        wk.setDisable(isDisable);
        list.add(new MenuItemBean("分享", R.mipmap.pt_fx, 19, isDisable));
        list.add(new MenuItemBean(istop ? "取消置顶" : "置顶", "on".equals(bean.getTop()) ? R.mipmap.pt_qxzd : R.mipmap.pt_zd, 19));
        list.add(new MenuItemBean("导出当前便签", R.mipmap.pt_dc, 19));
        list.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, 19, isDisable));
        list.add(new MenuItemBean("移动到", R.mipmap.pt_yd, 19, isDisable));
        list.add(new MenuItemBean(isvisibility ? "隐藏该便签" : "显示该便签", R.mipmap.note_yc, 19));
        list.add(new MenuItemBean("删除该便签", R.mipmap.pt_sc, 19, isDisable));
        DialogUtil.ShowRightTopMenuDialog(activity, view, list, Util.dp2px(activity, 210), new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
                if (menuItemBean.isDisable()) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                switch (menuItemBean.getContent()) {
                    case "重命名该便签":
                        showReNameDialog();
                        break;
                    case "变为个人非私密便签":
                    case "变为个人私密便签"://团队便签先弹框确认：设为你的私密便签后，其他人将无法查看或共用此便签
                        // Only making the note private is gated by VIP; making it non-private is
                        // allowed for free users. A team note needs a confirmation first, because
                        // the note is taken away from the other members.
                        if (menuItemBean.getContent().equals("变为个人私密便签") && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                            return;
                        }
                        if (teamBean != null) {
                            DialogUtil.showCommDialog(activity, "提示", "设为你的私密便签后，其他人将无法查看或共用此便签，是否确定将此便签设为你的私密便签？", true, "确定", "取消", new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    String privacy = menuItemBean.getContent().equals("变为个人非私密便签") ? "off" : "on";
                                    setPrivate(privacy);
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                        } else {
                            String privacy = menuItemBean.getContent().equals("变为个人非私密便签") ? "off" : "on";
                            setPrivate(privacy);
                        }
                        break;
                    case "分享":
                        // Sharing checks, in order, that the user is logged in, that there is
                        // network, and that the note's server id is not local. The first unmet
                        // check stops with a toast.
                        if (RoleCheckUtil.isAnonymity()) {
                            ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                            return;
                        }
                        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                            ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                            return;
                        }
                        if (Util.isLocal(bean.getServer_id())) {
                            ToastUtil.show("当前便签未上传,请上传后再进行分享操作");
                            return;
                        }
                        ShareNoteUtil.getInstance().CreateShareNoteDialog(null, new ShareNoteUtil.SingleShareCallBack() {
                            @Override
                            public void onSuccess(NoteShareBean noteShareBean) {
                                // The share returned by the dialog is filled with this note's
                                // team, id, title and the remind_note type before the success
                                // dialog shows it.
                                noteShareBean.setTeam_id(bean.getTeam_id());
                                noteShareBean.setNote_id(bean.getNote_id());
                                noteShareBean.setNote_title(bean.getTitle());
                                noteShareBean.setNote_type("remind_note");
                                ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(noteShareBean);
                            }

                            @Override
                            public void onFailed(String msg) {

                            }
                        });
                        break;
                    case "置顶":
                    case "取消置顶":
                        // Flips top on a clone. top_at holds the current time when pinning and 0
                        // when unpinning. On finish only bean is replaced; there is no reload, so
                        // the list is not redrawn here.
                        RemindBean runbean = bean.clone();
                        runbean.setTop("on".equals(bean.getTop()) ? "off" : "on");
                        runbean.setTop_at("on".equals(bean.getTop()) ? 0 : SystemUtil.getlongcurrentTimeMillis());
                        NoteOperationHelper.getInstance().note_modify(bean.getTeam_id(), ErrorKeyUtils.top, runbean, new NoteOperationHelper.UpdateNoteCallBack() {
                            @Override
                            public void onFinish(Object data, boolean isSuccess) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (isSuccess) {
                                        ToastUtil.show("设置成功");
                                    } else {
                                        ToastUtil.show("本地设置成功");
                                    }
                                }
                                if (data instanceof RemindBean) {
                                    bean = (RemindBean) data;
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                        break;
                    case "显示该便签":
                    case "隐藏该便签":
                        // The label shows the opposite of the current visibility, so the show
                        // label sends "on" and the hide label sends "off".
                        String visibility = menuItemBean.getContent().equals("显示该便签") ? "on" : "off";
                        setVisibility(visibility);
                        break;
                    case "变为个人便签": {
                        // Converts a clone to a personal note. A returned note may carry a new id,
                        // which replaces Note_id before the reload.
                        RemindBean privateBean = bean.clone();
                        TeamNoteOperationHelper.getInstance().note_modify_to_private(privateBean, false, new NoteOperationHelper.UpdateNoteCallBack() {
                            @Override
                            public void onFinish(Object data, boolean isSuccess) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (isSuccess) {
                                        ToastUtil.show("设置成功");
                                    } else {
                                        ToastUtil.show("本地设置成功");
                                    }
                                }
                                if (data instanceof RemindBean) {
                                    Note_id = ((RemindBean) data).getNote_id();
                                }
                                SyncData();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                        break;
                    }
                    case "变为团队便签":
                        if (!RoleCheckUtil.isLogin()) {//游客没有团队便签
                            ToastUtil.show("请先登录");
                            return;
                        }
                        // Picking a folder in the dialog moves a clone into that folder's team. A
                        // returned id replaces Note_id before the reload.
                        NoteTypeUpdateDialog dialog = new NoteTypeUpdateDialog(activity, true, false);
                        dialog.setOnItemClickListener(new NoteTypeUpdateDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(FolderBean folderBean) {
                                RemindBean runbean = bean.clone();
                                NoteOperationHelper.getInstance().modify_note_to_team(runbean, folderBean, new NoteOperationHelper.UpdateNoteCallBack() {
                                    @Override
                                    public void onFinish(Object data, boolean isSuccess) {
                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                            if (isSuccess) {
                                                ToastUtil.show("设置成功");
                                            } else {
                                                ToastUtil.show("本地设置成功");
                                            }
                                        }
                                        if (data instanceof RemindBean) {
                                            Note_id = ((RemindBean) data).getNote_id();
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
                        break;
                    case "导出当前便签":
                        // Export needs the permission from Util.getpermission and a page that is
                        // not finishing; the VIP check happens inside showExportDialog.
                        if (Util.getpermission(activity)) {
                            if (activity.isFinishing()) {
                                return;
                            }
                            showExportDialog();
                        }
                        break;
                    case "当前便签历史记录":
                        HistoryActivity.gotoActivity(activity, bean.getTeam_id(), bean.getNote_id());
                        break;
                    case "删除该便签":
                        // The no-argument overload, which deletes the whole note rather than the
                        // selected entries.
                        showDialog();
                        break;
                    case "移动到":
                        MoveNotes();
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void setVisibility(String visibility) {
        // Sends the visibility on a clone. A returned note's id replaces Note_id, then SyncData
        // reloads the page.
        RemindBean runbean = bean.clone();
        runbean.setVisibility(visibility);
        NoteOperationHelper.getInstance().note_modify(runbean.getTeam_id(), ErrorKeyUtils.visibility, runbean, new NoteOperationHelper.UpdateNoteCallBack() {
            @Override
            public void onFinish(Object data, boolean isSuccess) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSuccess) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                if (data instanceof RemindBean) {
                    Note_id = ((RemindBean) data).getNote_id();
                }
                SyncData();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void setPrivate(String privacy) {
        // Same pattern for privacy. The title lock icon updates through SyncData, which ends in
        // setBackgroundColore and then setTitleLeftdw.
        RemindBean runbean = bean.clone();
        runbean.setPrivacy(privacy);
        NoteOperationHelper.getInstance().note_modify(runbean.getTeam_id(), ErrorKeyUtils.privacy, runbean, new NoteOperationHelper.UpdateNoteCallBack() {
            @Override
            public void onFinish(Object data, boolean isSuccess) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSuccess) {
                        ToastUtil.show("设置成功");
                    } else {
                        ToastUtil.show("本地设置成功");
                    }
                }
                if (data instanceof RemindBean) {
                    Note_id = ((RemindBean) data).getNote_id();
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
     * Starts a full data sync unless one is already running. Success needs no handling here
     * because onMessageEvent reloads on the sync-complete event; failures only show a toast.
     */
    private void GetTeam() {
        if (DataSyncUtil.getInstance().isLoading()) {
            //正在同步中 无法进行操作
            return;
        }
        DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onProgress(float Progress, String explain) {

            }
        });
    }

    /**
     * Error dialog with the cancel button hidden; confirming closes this page.
     */
    public void showErroDialog() {
        String title = "出错了";
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv(title);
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
        android.view.WindowManager.LayoutParams layoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(layoutParams);
        mdialog.show();
    }

    public void setTitleLeftdw(ThemeBean bean1) {
        // The parameter-derived theme is named bean, so the note is reached as this.bean. A
        // private note gets the lock or unlock icon depending on NoteJudgeUtil.GetNoteHavePrivacy.
        // A non-private note with a team id gets the team icon, and any other note gets none.
        ThemeBean bean = ThemeUntil.getTheme(activity, bean1);
        Drawable drawable = null;
        if ("on".equals(this.bean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(this.bean)) {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(bean.getLeft_Lock_icon(), context));
            } else {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(bean.getUnLock_icon(), context));
            }
        } else if (!TextUtils.isEmpty(this.bean.getTeam_id())) {
            drawable = context.getResources().getDrawable(ThemeUntil.getDrawResource(bean.getLeft_Team_icon(), activity));
        }
        if (drawable == null) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
            return;
        }
        if (bean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
            drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
        }
        // Square at 1.4 times the intrinsic width, with both sides taken from the width. A 20 px
        // icon becomes 28 by 28; the int cast truncates, so 21 px gives 29.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.4), (int) (drawable.getMinimumWidth() * 1.4));
        binding.tvTitle.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Dims or restores the whole window through its alpha attribute, from 0 (fully transparent) to
     * 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    public void showDialog() {
        // A note opened as Middle whose server id is still local skips the confirmation and goes
        // to DeleteMiddle. That method removes the note only if it also passes its other checks,
        // and finishes either way. Other notes are confirmed, deleted through the helper, then the
        // page closes.
        if (Middle && Util.isLocal(bean.getServer_id())) {//未上传到云端的才进行本地删除
            DeleteMiddle();
        } else {
            DialogUtil.showCommDialog(activity, "提示", "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    NoteOperationHelper.getInstance().note_delete(bean.getTeam_id(), bean, new NoteOperationHelper.UpdateNoteCallBack() {
                        @Override
                        public void onFinish(Object data, boolean isSuccess) {
                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                if (isSuccess) {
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
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    public void showReNameDialog() {
        //检测是不是团队
        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
            return;
        }
        EditTextDialog dialog = new EditTextDialog(activity, binding.tvTitle.getText().toString());
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String title) {
                RemindBean runbean = bean.clone();
                // The new title is set on a clone; the note field only changes to what the
                // callback returns.
                runbean.setTitle(title);
                NoteOperationHelper.getInstance().note_modify(bean.getTeam_id(), ErrorKeyUtils.title, runbean, new NoteOperationHelper.UpdateNoteCallBack() {
                    @Override
                    public void onFinish(Object data, boolean isSuccess) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (isSuccess) {
                                ToastUtil.show("修改成功");
                            } else {
                                ToastUtil.show("本地修改成功");
                            }
                        }
                        // The title view is updated here, and bean follows the returned note.
                        if (data instanceof RemindBean) {
                            bean = (RemindBean) data;
                        }
                        binding.tvTitle.setText(title);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
        dialog.setFocus();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    private void getBundle() {
        // Without extras it returns at once, and the static Note_id keeps whatever value it held
        // before. Missing boolean extras read as false.
        Bundle intent = getIntent().getExtras();
        if (null == intent) {
            return;
        }
        String str = intent.getString("background");
        ThemeBean clazz = (ThemeBean) JsonUtil.getBean(str, ThemeBean.class);
        Background = clazz == null ? ThemeUntil.getThemeStr(activity, "theme1") : clazz;
        Note_id = intent.getString("Note_id");
        Middle = intent.getBoolean("Middle");
        fastCreate = intent.getBoolean("fastCreate");
        ChangeTitle = intent.getBoolean("ChangeTitle");
        TitleAuto = Middle;//快速添加时标题设为自动
        // A fastCreate launch opens the editor in mode 1 before this page has built its views.
        if (fastCreate) {//快速创建时直接进入编辑页
            EditRemindActivity.gotoActivity(activity, Note_id, 1, true);
        }
    }

    /**
     * Each launcher writes extras under the keys getBundle reads; a flag a launcher does not write
     * reads as false there.
     */
    public static void gotoActivity(Activity activity, ThemeBean bean, String Noteid) {
        Intent intent = new Intent(activity, RemindDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(bean));
        intent.putExtra("Note_id", Noteid);
        activity.startActivity(intent);
    }

    /**
     * Adds Middle, which controls the DeleteMiddle check, the editor mode and the first sync.
     */
    public static void gotoActivity(Activity activity, ThemeBean bean, String Noteid, boolean Middle) {
        Intent intent = new Intent(activity, RemindDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(bean));
        intent.putExtra("Note_id", Noteid);
        intent.putExtra("Middle", Middle);
        activity.startActivity(intent);
    }

    /**
     * Adds fastCreate, which makes getBundle open the editor immediately.
     */
    public static void gotoFastCreateActivity(Activity activity, ThemeBean bean, String Noteid, boolean fastCreate) {
        Intent intent = new Intent(activity, RemindDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(bean));
        intent.putExtra("Note_id", Noteid);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }

    /**
     * Adds Middle and ChangeTitle; ChangeTitle makes assignViews open the editor once setup is
     * done.
     */
    public static void gotoFastAddActivity(Activity activity, ThemeBean bean, String Noteid, boolean Middle, boolean ChangeTitle) {
        Intent intent = new Intent(activity, RemindDetailedActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(bean));
        intent.putExtra("Note_id", Noteid);
        intent.putExtra("Middle", Middle);
        intent.putExtra("ChangeTitle", ChangeTitle);
        activity.startActivity(intent);
    }

    /**
     * Listens for DELETE_TEAM, CHANGE_DATE and LAODIMG_NOTE; the receiver is unregistered in
     * onDestroy.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RemindFragment.DELETE_TEAM);
        filter.addAction(RemindFragment.CHANGE_DATE);
        filter.addAction(MainActivity.LAODIMG_NOTE);
        Util.registerReceiver(this, receiver, filter);
    }

    /**
     * DELETE_TEAM closes the page when its "delete" extra equals Note_id. CHANGE_DATE carries new
     * and old ids; both are removed from LoadNoteShowUtil, and if the old id is this page's note,
     * the page switches to the new id. LAODIMG_NOTE adds its id to LoadNoteShowUtil, and onClick
     * then refuses actions on that note until a CHANGE_DATE removes it.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getAction();
            if (str.equals(RemindFragment.DELETE_TEAM)) {
                if (intent.getStringExtra("delete").equals(Note_id)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            if (str.equals(RemindFragment.CHANGE_DATE)) {
                String id = intent.getStringExtra("id");
                String Oldid = intent.getStringExtra("oldid");
                LoadNoteShowUtil.removeKey(id);
                LoadNoteShowUtil.removeKey(Oldid);
                // Example: a page on id a1 that receives old a1 and new b2 sets Note_id to b2,
                // clears Middle and reloads b2's row.
                if (!Util.isLocal(Oldid) && Oldid.equals(Note_id)) {
                    Note_id = id;
                    LoadNoteId = "";
                    Middle = false;
                    SyncData();
                }
            }
            if (str.equals(MainActivity.LAODIMG_NOTE)) {
                String stringExtra = intent.getStringExtra("id");
                LoadNoteId = stringExtra;
                LoadNoteShowUtil.AddString(LoadNoteId);
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Saved here because the static Note_id may be overwritten by another detail page while
        // this one is in the background.
        pausedNoteId = Note_id;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another detail page may have taken the shared id; a note that moved to a new id while
        // this page was paused (its old row is gone) keeps the id it was given.
        if (pausedNoteId != null && RemindUntils.getInstance().selectNoteId(pausedNoteId) != null) {
            Note_id = pausedNoteId;
        }
        // Runs on every resume, including the first one after onCreate, so changes made in the
        // editor show up when the user returns.
        SyncData();
    }

    /**
     * Reloads the note and its undeleted entries into the shared list. A missing note shows a
     * toast and closes the page, and for a fastCreate page also closes EditRemindActivity. After
     * that it refreshes the title, team, empty state and theme, then notifies the adapter.
     */
    private void SyncData() {
        //以防万一
        if (!this.list.isEmpty()) {
            this.list.clear();
        }
        bean = RemindUntils.getInstance().selectNoteId(Note_id);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            if (fastCreate) {
                ActivityManagerUtil.getInstance().finishActivity(EditRemindActivity.class);
            }
            return;
        }
        binding.tvTitle.setText(bean.getTitle());
        List<RemindChildBean> selectNoteId = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
        // Entries go into the same list instance the adapter holds, which was cleared above.
        this.list.addAll(selectNoteId);

        if (!StringUtils.isNull(bean.getTeam_id())) {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
        }
        // The adapter receives the current team on every reload.
        adapter.setTeamBean(teamBean);
        if (this.list.isEmpty()) {
            binding.recyclerview.setVisibility(View.GONE);
            binding.none.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerview.setVisibility(View.VISIBLE);
            binding.none.setVisibility(View.GONE);
        }

        //如果新加了数据,就自动视为非中间件
        if (!this.list.isEmpty()) {
            // Once the note has entries, Middle is cleared, so DeleteMiddle keeps the note.
            Middle = false;
        }

        // Creates an adapter with 10 dp item spacing only when none exists; the normal path builds
        // it in assignViews.
        if (adapter == null) {
            adapter = new RemindDetailedAdapter(activity, this.list, Background);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            int SpaceValue2 = Util.dp2px(activity, 10);
            binding.recyclerview.addItemDecoration(new SpaceItemDecoration(SpaceValue2));
            binding.recyclerview.setAdapter(adapter);
            adapter.InterfaceDelete(new RemindDetailedAdapter.InterfaceDelete() {
                @Override
                public void onDeleteOnclik() {
                    SyncData();
                }
            });
        }
        // Reapplying the theme also refreshes the title icon from the reloaded note, for example
        // after a privacy change.
        setBackgroundColore(Background);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode. A further back goes through DeleteMiddle, whose
        // branches both finish the page.
        if (adapter.getChoseMode()) {
            exitMoreChose();
        } else {
            DeleteMiddle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        activity.unregisterReceiver(receiver);
        // A configuration change recreates the activity, so the Middle cleanup runs only when the
        // page is really going away.
        if (!isChangingConfigurations()) {
            DeleteMiddle();
        }
    }

    /**
     * Deletes the note row and its PrivacyShowUtil key only when all of these hold: Middle is set,
     * the note JSON equals the oldBean snapshot, the server id is local, standbyString1 is
     * "Middle", and selectNoteId (not the UnDelete query) returns no entries. Otherwise the note
     * is kept, and TitleAuto, if set, is cleared after a single StringUtils.setTitleString call.
     */
    private void DeleteMiddle() {
        if (bean == null) {
            return;
        }
        String str = JSONObject.toJSONString(bean);
        List<RemindChildBean> childList = RemindChildUntils.getInstance().selectNoteId(bean.getNote_id());
        // Example: a note opened as Middle and closed with no edits passes all five checks and is
        // removed. Adding one entry makes childList non-empty, so the note is kept.
        if (Middle && str.equals(oldBean) && Util.isLocal(bean.getServer_id()) && !Util.isLocal(bean.getStandbyString1()) && bean.getStandbyString1().equals("Middle") && childList.isEmpty()) {
            RemindUntils.getInstance().delete(bean);
            //删除隐私密码数据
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
     * A 65 dp bottom margin keeps the selection bar from covering the last rows. The add button is
     * hidden and pull-to-refresh is disabled while selecting.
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
     * Undoes setBathMode and turns off the adapter's selection mode. ChoseList is not cleared
     * here; the next selection callback replaces it.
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
        if (BaseApplication.getInstance().getRemindRefresh() || (LoadNoteShowUtil.isexist(Note_id) && v.getId() != R.id.ivBack)) {
            ToastUtil.show("当前便签正在上传,请稍后再来操作");
            return;
        }
        // Same rule as ShowMenu: a team note whose role is neither team_creater nor team_manager.
        boolean isDisable = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
        switch (v.getId()) {
            case R.id.tvMenu:
                ShowMenu(binding.tvMenu);
                break;
            case R.id.ivBack:
                DeleteMiddle();
                break;
            case R.id.add:
                if (isDisable) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                EditRemindActivity.gotoActivity(activity, Note_id, 1);
                break;
            case R.id.Topping://置顶
                if (ChoseList.isEmpty()) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                String top = "off";
                // Relies on the label set by the selection callback: the pin label sends "on", and
                // any other label sends "off".
                if (binding.Topping.getText().equals("置顶")) {
                    top = "on";
                }
                setTopHttp(ChoseList, top);
                break;
            case R.id.Delete://删除
                if (ChoseList.isEmpty()) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }
                showDialog(ChoseList);// 弹框
                break;
            case R.id.Moveing://移动操作
                if (ChoseList.isEmpty()) {
                    ToastUtil.show("请先选择需要操作的数据块");
                    return;
                }

                // A team source note needs VIP. The target folder is checked again after it is
                // picked.
                if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {//团队便签需要会员权限
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }


                NoteCopyDialog moveDialog = new NoteCopyDialog(activity);
                moveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean bean) {
                        if (moveDialog.isShowing()) {
                            moveDialog.dismiss();
                        }
                        // A team id equal to FolderKeyUtils.user is not treated as a team, so only
                        // real team targets need VIP.
                        if (StringUtils.isNotNull(bean.getTeam_id()) && !FolderKeyUtils.user.equals(bean.getTeam_id()) && RoleCheckUtil.isFree()) {//目标是团队时需要会员权限
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }

                        // The entries go to MoveToActivity as JSON of a copy, together with the
                        // first entry's note id and mode 2. Selection mode ends right away,
                        // without waiting for the move.
                        String json = JSONObject.toJSONString(new ArrayList<>(ChoseList));
                        MoveToActivity.gotoActivity(activity, json, ChoseList.get(0).getNote_id(), 2, bean);
                        exitMoreChose();
                    }
                });
                moveDialog.show();
                break;
            case R.id.tvSkin:
                SkinDialog dialog = new SkinDialog(activity, Background);
                dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean Check, String str, long color, String style) {
                        ThemeBean themeBean = new ThemeBean();
                        // A custom color keeps the current theme name and changes only the style
                        // and color; a preset uses the picked name.
                        if (Check) {//自定义
                            themeBean.setTheme(Background.getTheme());//这里沿用之前的
                        } else {
                            themeBean.setTheme(str);
                        }
                        themeBean.setCustom_style(style);
                        themeBean.setCustom_theme(Check ? "on" : "off");
                        themeBean.setCustom_bg_color(color);
                        ThemeBean bean1 = ThemeUntil.getTheme(activity, themeBean);
                        // The resolved theme fields are copied onto a clone of the note, which is
                        // then saved through the helper.
                        RemindBean runbean = bean.clone();
                        runbean.setTheme(bean1.getTheme());
                        runbean.setCustom_bg_color(bean1.getCustom_bg_color());
                        runbean.setCustom_style(bean1.getCustom_style());
                        runbean.setCustom_theme(bean1.getCustom_theme());
                        NoteOperationHelper.getInstance().note_modify(runbean.getTeam_id(), ErrorKeyUtils.theme, runbean, new NoteOperationHelper.UpdateNoteCallBack() {
                            @Override
                            public void onFinish(Object data, boolean isSuccess) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (isSuccess) {
                                        ToastUtil.show("修改成功");
                                    } else {
                                        ToastUtil.show("本地修改成功");
                                    }
                                }
                                // The returned data is cast straight to RemindBean, and the page
                                // is then recolored with the resolved theme bean1.
                                bean = (RemindBean) data;
                                setBackgroundColore(bean1);
                                adapter.setColor(bean1);
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });

                    }
                });
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // Shown as a full-width sheet at the bottom of the screen.
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setAttributes(layoutParams);
                dialog.show();
                break;
            case R.id.tvTitle:
                // A title tap follows the same role rule as the add button before opening the
                // rename dialog.
                if (isDisable) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                showReNameDialog();
                break;

        }
    }

    private void showExportDialog() {
        // Free users get the VIP dialog. Otherwise a bottom sheet offers zip and Word; the TXT row
        // is hidden. Type[0] holds the choice (0 none, 1 zip, 2 TXT, 3 Word) and is an array so
        // the anonymous listeners can change it.
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        //设置显示动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.horizontalMargin = Util.dip2px(activity, 10);
        dialogWindow.setAttributes(lp);
        dialog.show();
        LinearLayout llZip = (LinearLayout) view.findViewById(R.id.llZip);
        LinearLayout llTXT = (LinearLayout) view.findViewById(R.id.llTXT);
        LinearLayout llWord = (LinearLayout) view.findViewById(R.id.llWord);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        llTXT.setVisibility(View.GONE);

        List<LinearLayout> llList = new ArrayList<>();
        llList.add(llZip);
        llList.add(llTXT);
        llList.add(llWord);

        TextView tvZip = view.findViewById(R.id.tvZip);
        TextView tvTxt = view.findViewById(R.id.tvTxt);
        TextView tvWord = view.findViewById(R.id.tvWord);
        List<TextView> tvList = new ArrayList<>();
        tvList.add(tvZip);
        tvList.add(tvTxt);
        tvList.add(tvWord);

        int[] Type = {0};//所选导出方式，0 为未选择
        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option first clears every highlight, then highlights itself and gives the
                // submit button its active look. At night the selected label turns white.
                setNormlBg(llList, tvList);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));//选中背景
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                }
                Type[0] = 1;
                // Zip and TXT remove the Word preview, while Word builds it so the later
                // screenshot has content to capture.
                HideExPort();
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(llList, tvList);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llTXT.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));//选中背景
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvTxt.setTextColor(activity.getResources().getColor(R.color.white));
                }
                Type[0] = 2;
                HideExPort();
            }
        });
        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(llList, tvList);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llWord.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));//选中背景
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvWord.setTextColor(activity.getResources().getColor(R.color.white));
                }
                Type[0] = 3;
                ShowExPort();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit stops with a toast when no option is chosen or the note has no undeleted
                // entries. Otherwise it closes the dialog and runs the chosen export.
                if (Type[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                List<RemindChildBean> listc = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
                if (listc.size() == 0) {
                    ToastUtil.show("请先添加内容后再进行操作");
                    HideExPort();
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (Type[0]) {
                    case 1:
                        // Zip export reads the note by Note_id and shows the saved path in a
                        // toast; failure and progress produce no message.
                        ExportUtils.getInstance().ExportRemindNote(Note_id, new ExportUtils.CallBack() {
                            @Override
                            public void onSuccess(String path) {
                                ToastUtil.show("保存路径为" + path);
                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onProgress(int Progress) {

                            }
                        });
                        break;
                    case 2:

                        break;
                    case 3:
                        // Word export is handed to the loading handler, which screenshots the
                        // preview that ShowExPort built.
                        Message msg = new Message();
                        msg.what = 0;
                        loading.sendMessage(msg);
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

    private void setNormlBg(List<LinearLayout> llList, List<TextView> tvList) {
        // Clears every option's background and resets every label to black before the new choice
        // is highlighted.
        for (int i = 0; i < llList.size(); i++) {
            llList.get(i).setBackground(null);
        }
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * Adds up the children's heights and paints each child with the content color, or
     * main_layout_bg at night. The view is then drawn into an RGB_565 bitmap of its width by that
     * height. RGB_565 has no alpha and starts black, so painted backgrounds keep blank areas in
     * the note color. It uses 2 bytes per pixel, so 1080 by 3000 takes 6,480,000 bytes.
     */
    private Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;

        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            ThemeBean bean = ThemeUntil.getTheme(activity, Background);
            scrollView.getChildAt(i).setBackgroundColor((SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(bean.getContentcolor())));
        }
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0, so the
        // preview must already be laid out with a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    private void ShowExPort() {
        // Returns when Export already holds a child, so repeated Word taps do not stack previews.
        // The preview uses its own adapter over a fresh query, not the on-screen list.
        if (binding.Export.getChildCount() >= 1) {
            return;
        }
        LinearLayout exportView = new LinearLayout(this);
        exportView.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(this);
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteIdUnDelete(Note_id);
        RemindDetailedAdapter remindDetailedAdapter = new RemindDetailedAdapter(activity, list, Background);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(remindDetailedAdapter);

        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams.bottomMargin = Util.dp2px(activity, 30);
        exportView.addView(recyclerView, lparams);
        binding.Export.addView(exportView);
        // Making Export visible lets it lay out, so the handler's screenshot has real sizes.
        binding.Export.setVisibility(View.VISIBLE);
    }

    private void HideExPort() {
        binding.Export.removeAllViews();
        binding.Export.setVisibility(View.GONE);
    }

    /**
     * Bound to the looper of the thread that builds the activity. Message 0 shows a loading
     * dialog, saves a screenshot of Export named by the current millisecond count plus .png, and
     * queues message 1 with that name. Message 1 removes the preview, closes the dialog and opens
     * a share chooser for the file.
     */
    Handler loading = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(RemindDetailedActivity.this.activity)
                            .setMessage("解析中...")
                            .setCancelable(false)
                            .setCancelOutside(false);
                    loadingDailog = builder.create();
                    loadingDailog.show();
                    String name = SystemUtil.getcurrentTimeMillis() + ".png";
                    BitmapUtils.saveImageToGallery(name, activity, shotScrollView(binding.Export));
                    Message ms = new Message();
                    ms.what = 1;
                    ms.obj = name;
                    loading.sendMessage(ms);
                    break;
                case 1:
                    HideExPort();
                    if (loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                    // Resolved under KeyUtil.appFile with the saved name, so saveImageToGallery
                    // has to write the image there for the share to find it.
                    File file = new File(KeyUtil.appFile, (String) msg.obj);
                    if (TextUtils.isEmpty(file.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                        return false;
                    }
                    Uri uri;
                    // From Android N, passing a file URI to another app throws
                    // FileUriExposedException, so a FileProvider content URI is used there and on
                    // HarmonyOS. The authority string has to match the app's declared provider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || SystemUtil.isHarmonyOs()) {
                        uri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/*");
                    context.startActivity(Intent.createChooser(shareIntent, "分享"));
                    break;
            }
            return false;
        }
    });
    /**
     * Created by handler message 0 and dismissed by message 1.
     */
    LoadingDialog loadingDailog;


    /**
     * Broadcasts DELETE_NOTE with the given id under the noteId extra; this page's own receiver
     * does not listen for that action.
     */
    public static void sendDeleteNoteBroadcast(Context context, String teamId) {
        Intent intent = new Intent(DELETE_NOTE);
        intent.putExtra("noteId", teamId);
        context.sendBroadcast(intent);
    }

    public static String DELETE_NOTE = "REMINDDETAILEDACTIVITY_DELETE_NOTE";

    /**
     * Moves the whole note to a picked folder. Within the same team it uses the batch move and
     * reads no id back. Across teams the leap move may return a note whose id replaces Note_id.
     * Both paths reload afterwards.
     */
    private void MoveNotes() {
        if (bean == null) {
            ToastUtil.show("当前便签不存在,请创建或同步后再尝试。");
            return;
        }
        NoteCopyDialog dialog = new NoteCopyDialog(activity);
        dialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
            @Override
            public void onItemClick(FolderBean bean) {
                dialog.dismiss();
                if (StringUtils.isNotNull(bean.getTeam_id()) && !FolderKeyUtils.user.equals(bean.getTeam_id()) && RoleCheckUtil.isFree()) {//目标是团队时需要会员权限
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                // Free users who already have 10 or more notes, as counted by
                // RoleCheckUtil.getNoteSize, are stopped with the VIP dialog.
                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                    return;
                }
                // The listener's bean is the FolderBean, so the note is reached as
                // RemindDetailedActivity.this.bean; matching team ids mean a move within one team.
                if (bean.getTeam_id().equals(RemindDetailedActivity.this.bean.getTeam_id())) {//同一个团队内移动
                    List list1 = new ArrayList<>();
                    list1.add(RemindDetailedActivity.this.bean);
                    NoteOperationHelper.getInstance().notes_move("remind_note", RemindDetailedActivity.this.bean.getTeam_id(), bean, list1, new NoteOperationHelper.BathNoteCallBack() {
                        @Override
                        public void onFinish(List<Object> data, boolean isSuccess) {
                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                if (isSuccess) {
                                    ToastUtil.show("移动成功");
                                } else {
                                    ToastUtil.show("本地移动成功");
                                }
                            }
                            SyncData();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                } else {
                    NoteOperationHelper.getInstance().note_move_Leap_model(RemindDetailedActivity.this.bean, bean, new NoteOperationHelper.UpdateNoteCallBack() {
                        @Override
                        public void onFinish(Object data, boolean isSuccess) {
                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                if (isSuccess) {
                                    ToastUtil.show("移动成功");
                                } else {
                                    ToastUtil.show("本地移动成功");
                                }
                            }
                            if (data instanceof RemindBean) {
                                Note_id = ((RemindBean) data).getNote_id();
                            }
                            SyncData();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
        dialog.show();
    }


    /**
     * Delivered on the main thread. The sync-complete event ends a running pull-to-refresh and
     * reloads the page; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        if (event.getWhat().equals(EventKeyUtils.synchronization_is_completed)) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh(true);
            }
            SyncData();
        }
    }


}
