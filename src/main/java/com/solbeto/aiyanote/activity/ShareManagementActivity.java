/*
 * Shows the user's note shares fetched from the server through ShareNoteUtil, with cursor paging,
 * pull-to-refresh, a status filter, and per-item and batch actions. The first-page fetches
 * (initial load, refresh, filter change) replace the contents of noteShareBeans, and load-more
 * appends the next page using the stored cursor. The adapter works on that same list object, so
 * every change here is followed by notifyDataSetChanged. Item menus copy the link, edit the share,
 * open the local note or cancel the share. Batch mode is tracked through the "bath"/"normal" tags
 * on the header and bottom-bar views, which onClick checks before acting.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.adapter.ShareNoteDetailsAdapter;
import com.solbeto.aiyanote.bean.MenuBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ActivityShareManagementLayoutBinding;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ShareNoteUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.ShareNoteDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

public class ShareManagementActivity extends BaseActivity {

    /**
     * Data-binding object for the layout. It holds every view this class touches and routes the
     * layout's clicks to onClick.
     */
    private ActivityShareManagementLayoutBinding binding;

    /**
     * Built in onCreate on top of noteShareBeans. Its selection state (isAll, getSelectIds,
     * setBath) drives the batch mode.
     */
    private ShareNoteDetailsAdapter adapter;
    /**
     * The one backing list the adapter displays. It is mutated in place and never replaced, so the
     * adapter keeps seeing the current data.
     */
    private List<NoteShareBean> noteShareBeans = new ArrayList<>();

    /**
     * Next-page token from the last successful fetch. Load-more sends it; every first-page request
     * sends "" instead and then overwrites it with the new next_cursor.
     */
    private String cursor = "";
    /**
     * Page size for the initial load and load-more. Refresh and filter requests use it only as a
     * minimum.
     */
    private int limit = 20;
    /**
     * Status filter sent with every list request. The bottom menu in onClick sets it to one of
     * "all", "valid", "expired" or "note_deleted".
     */
    private String state = "all";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_management_layout);

        // The adapter must be built before the listeners below, because they call its methods, and
        // before anything fills the list.
        adapter = new ShareNoteDetailsAdapter(activity, noteShareBeans);
        binding.rvShareNotes.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvShareNotes.setAdapter(adapter);

        // Pull-to-refresh reloads from the first page with the current filter and replaces the
        // list instead of appending.
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Requests at least as many rows as are shown now, so a refresh after paging does
                // not shrink the list. With 45 rows loaded it asks for 45; with 12 (or exactly 20)
                // it asks for limit, 20.
                int size = adapter.getmData().size();
                ShareNoteUtil.getInstance().getMultipleShareNote("", size > 20 ? size : limit, state, new ShareNoteUtil.MultipleShareCallBack() {
                    @Override
                    public void onSuccess(List<NoteShareBean> data, int total, String next_cursor, boolean has_more) {
                        cursor = next_cursor;
                        // The server's has_more flag decides whether load-more stays enabled after
                        // this page.
                        binding.smartRefresh.setEnableLoadMore(has_more);
                        if (!noteShareBeans.isEmpty()) {
                            noteShareBeans.clear();
                        }
                        noteShareBeans.addAll(data);
                        adapter.notifyDataSetChanged();
                        // The refresh spinner must be stopped on both paths, which is why onFailed
                        // calls finishRefresh(false) as well.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });

        // Load-more continues from the saved cursor with the fixed page size and appends the page,
        // so earlier rows stay in place.
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ShareNoteUtil.getInstance().getMultipleShareNote(cursor, limit, state, new ShareNoteUtil.MultipleShareCallBack() {
                    @Override
                    public void onSuccess(List<NoteShareBean> data, int total, String next_cursor, boolean has_more) {
                        // Replacing the cursor only on success means a failed load-more retries
                        // the same page next time.
                        cursor = next_cursor;
                        binding.smartRefresh.setEnableLoadMore(has_more);
                        noteShareBeans.addAll(data);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });

        // Row callbacks from the adapter. A click on ivMore opens the action menu; any other
        // reported view is a selection change in batch mode and only refreshes the select-all
        // icon.
        adapter.setOperationOnClick(new ShareNoteDetailsAdapter.onOperationInterface() {
            @Override
            public void onOperationOnClick(View view, View item, int pos, NoteShareBean dataBean) {
                if (view.getId() == R.id.ivMore) {
                    // The menu opens only when the clicked view carries the "normal" tag, so rows
                    // tagged for batch selection do not open it.
                    if (view.getTag().equals("normal")) {
                        List<MenuBean> beans = new ArrayList<>();
                        // Private shares get the label that also mentions the password. Other
                        // types, and types for which Util.isLocal is true, get the plain copy
                        // label. Either way the entry stays at index 0, so the switch below does
                        // not depend on the label.
                        if (!Util.isLocal(dataBean.getShare_type())) {
                            if (dataBean.getShare_type().equals("private")) {
                                beans.add(new MenuBean("复制链接及访问密码", R.mipmap.share_fz));
                            } else {
                                beans.add(new MenuBean("复制链接", R.mipmap.share_fz));
                            }
                        } else {
                            beans.add(new MenuBean("复制链接", R.mipmap.share_fz));
                        }
                        beans.add(new MenuBean("修改分享", R.mipmap.share_xg));
                        beans.add(new MenuBean("打开便签", R.mipmap.share_ck));
                        beans.add(new MenuBean("取消分享", R.mipmap.share_link));
                        // Darkens the row's shadow while its menu is open. onDissMiss restores the
                        // normal row color with the same radius and offsets.
                        ShadowDrawable.setShadowDrawable(item, Color.parseColor("#1a000000")
                                , Util.dp2px(activity, 5)
                                , Color.parseColor("#1a000000")
                                , Util.dp2px(activity, 2)
                                , 0, Util.dp2px(activity, 1));
                        DialogUtil.ShowCustomResMenuBottomDialog(activity, beans, new DialogUtil.CallBack() {
                            @Override
                            public void onSelectPosition(int positon) {
                                // Indexes follow the order of the beans list built above: 0 copy,
                                // 1 edit, 2 open, 3 cancel. Edit and open are refused with a toast
                                // when the server marks the note as deleted.
                                switch (positon) {
                                    case 0:
                                        CopyShareNote(dataBean);
                                        break;
                                    case 1:
                                        if (!dataBean.isIs_note_deleted()) {
                                            UpdateShareNote(dataBean);
                                        } else {
                                            ToastUtil.show("便签已删除,无法修改");
                                        }
                                        break;
                                    case 2:
                                        if (!dataBean.isIs_note_deleted()) {
                                            ShareNoteDetails(dataBean);
                                        } else {
                                            ToastUtil.show("便签已删除,无法查看");
                                        }
                                        break;
                                    case 3:
                                        CancelShareNote(dataBean);
                                        break;
                                }
                            }

                            @Override
                            public void onDissMiss() {
                                ShadowDrawable.setShadowDrawable(item, activity.getResources().getColor(R.color.share_note_message_item_color)
                                        , Util.dp2px(activity, 5)
                                        , Color.parseColor("#1a000000")
                                        , Util.dp2px(activity, 2)
                                        , 0, Util.dp2px(activity, 1));
                            }
                        });
                    }


                } else {
                    if (adapter.isAll()) {
                        binding.ivWriteDynamic.setImageResource(R.mipmap.team_qxqx);
                    } else {
                        binding.ivWriteDynamic.setImageResource(R.mipmap.team_qx);
                    }
                }
            }
        });
        // Hands this activity to the binding so the layout's click attributes reach onClick.
        binding.setShareManagement(ShareManagementActivity.this);
        // The list is still empty here, because nothing has been fetched, so the bottom bar starts
        // hidden. getHttpData shows it once data arrives.
        binding.llBottmlayout.setVisibility(noteShareBeans.size() > 0 ? View.VISIBLE : View.GONE);

        // Initial fetch, issued after all listeners and the adapter are in place so its callback
        // can use them.
        getHttpData();
    }

    /**
     * Asks for confirmation before cancelling one share. On confirm it sends the request, and only
     * a successful reply removes that bean from the list.
     */
    private void CancelShareNote(NoteShareBean note) {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitleTv("提示");
        dialog.setTitleShow(true);
        dialog.setTv("确定取消分享吗?取消后分享将被删除,下次分享需重新生成。");
        dialog.setbutton_cancel("取消");
        dialog.setbutton_exit("确定");
        dialog.setCancelable(false);
        dialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed right after this request starts, not in its callbacks,
                // so the outcome is shown only by the later toast.
                ShareNoteUtil.getInstance().CancelShareNote(note, new ShareNoteUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        // Removes by object, so it affects only the instance shown in the list.
                        // After a filter change or refresh has replaced the list, the stale
                        // instance is no longer in it and nothing is removed.
                        noteShareBeans.remove(note);
                        adapter.notifyDataSetChanged();
                        ToastUtil.show("取消成功");
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }
                });
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Reads the current window attributes, centers the dialog, sizes it to its content, then
        // writes the attributes back before showing it.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * 打开便签
     *
     * @param dataBean
     */
    private void ShareNoteDetails(NoteShareBean dataBean) {
        // Both the note type and the note id must pass the Util.isLocal check before any lookup.
        // Otherwise the user is told the share data is wrong.
        if (!Util.isLocal(dataBean.getNote_type()) && !Util.isLocal(dataBean.getNote_id())) {
            // Each server note type maps to its own local table and detail screen. A type not
            // listed here falls through with no action and no message.
            switch (dataBean.getNote_type()) {
                case "timeline_note":
                    // The note is opened from the local database, not from the share record. A
                    // share whose note has not been synced locally stops with a toast asking the
                    // user to refresh the main screen.
                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(dataBean.getNote_id());
                    if (timeLineBean == null) {
                        ToastUtil.show("本地不存在该便签,请在主界面刷新后再操作");
                        return;
                    }
                    ThemeBean timeLineTheme = ThemeUntil.getTheme(activity, timeLineBean);
                    TimeLineDetailedActivity.gotoActivity(activity, timeLineTheme, timeLineBean.getNote_id());
                    break;

                case "common_note":
                    OrdinaryBean orderBean = OrdinaryUntils.getInstance().selectNoteId(dataBean.getNote_id());
                    if (orderBean == null) {
                        ToastUtil.show("本地不存在该便签,请在主界面刷新后再操作");
                        return;
                    }
                    // Common notes open the update screen by id alone; unlike the other types, no
                    // theme is resolved.
                    UpdateCommonNoteActivity.gotoActivity(activity, orderBean.getNote_id());
                    break;

                case "remind_note":
                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(dataBean.getNote_id());
                    if (remindBean == null) {
                        ToastUtil.show("本地不存在该便签,请在主界面刷新后再操作");
                        return;
                    }
                    ThemeBean remindTheme = ThemeUntil.getTheme(activity, remindBean);
                    RemindDetailedActivity.gotoActivity(activity, remindTheme, remindBean.getNote_id());
                    break;

                case "todo_note":
                    StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(dataBean.getNote_id(), dataBean.getTeam_id());
                    if (standBysBean == null) {
                        ToastUtil.show("本地不存在该便签,请在主界面刷新后再操作");
                        return;
                    }
                    ThemeBean standByTheme = ThemeUntil.getTheme(activity, standBysBean);
                    StandByDetailedActivity.gotoActivity(activity, standByTheme, standBysBean.getNote_id(), standBysBean.getTeam_id());
                    break;

            }
        } else {
            ToastUtil.show("分享数据错误,请刷新后再操作");
        }

    }


    /**
     * Builds the clipboard text from the share link and, for private shares only, appends the
     * access password label and value.
     */
    private void CopyShareNote(NoteShareBean dataBean) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("分享链接：");
        stringBuilder.append(dataBean.getShare_link());
        // The password is appended only when Util.isLocal is false for the share type and the type
        // is "private". A null type is therefore never compared.
        if (!Util.isLocal(dataBean.getShare_type())) {
            if (dataBean.getShare_type().equals("private")) {
                stringBuilder.append("访问密码：");
                stringBuilder.append(dataBean.getAccess_pwd());
            }
        }

        // Takes the clipboard service from the application context. The text goes in as one
        // plain-text clip, replacing the current primary clip.
        ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        //参数label随意
        ClipData clipData = ClipData.newPlainText(null, stringBuilder);
        //设置剪切板的内容为clipData
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show("复制成功");

    }

    /**
     * Opens the share editor. Once the edit is saved on the server, it fetches that single share
     * again and swaps the fresh copy into the list.
     */
    private void UpdateShareNote(NoteShareBean noteShareBean) {
        new ShareNoteDialog(activity, noteShareBean, new ShareNoteDialog.CallBack() {
            @Override
            public void onShareData(NoteShareBean noteShareBean) {
                ShareNoteUtil.getInstance().UpdateShareNote(noteShareBean, new ShareNoteUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        ShareNoteUtil.getInstance().getSingleShareNote(noteShareBean.getShare_id(), new ShareNoteUtil.SingleShareCallBack() {
                            @Override
                            public void onSuccess(NoteShareBean data) {
                                // Looks up the row by share_id rather than by object, because the
                                // returned bean is a new instance. If no id matches, pos stays 0.
                                int pos = 0;
                                for (int i = 0; i < noteShareBeans.size(); i++) {
                                    if (noteShareBeans.get(i).getShare_id().equals(data.getShare_id())) {
                                        pos = i;
                                        break;
                                    }
                                }
                                noteShareBeans.set(pos, data);
                                adapter.notifyDataSetChanged();
                                ToastUtil.show("修改成功");

                            }

                            @Override
                            public void onFailed(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }

            @Override
            public void onDisMiss() {

            }
        }).show();

    }

    /**
     * 批量取消分享
     *
     * @param shareNoteBeans
     */
    private void BathCancelNotes(List<NoteShareBean> shareNoteBeans) {
        // Same confirmation flow as the single cancel, but one request covers all selected shares.
        // Only on success is each of them removed from the list.
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitleTv("提示");
        dialog.setTitleShow(true);
        dialog.setTv("确定取消分享吗?取消后分享将被删除,下次分享需重新生成。");
        dialog.setbutton_cancel("取消");
        dialog.setbutton_exit("确定");
        dialog.setCancelable(false);
        dialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareNoteUtil.getInstance().BathCancelShareNote(shareNoteBeans, new ShareNoteUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        for (int i = 0; i < shareNoteBeans.size(); i++) {
                            // Removes each selected bean by object. Beans no longer in the list
                            // are skipped without error, and the adapter is notified once after
                            // the loop.
                            noteShareBeans.remove(shareNoteBeans.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        ToastUtil.show("取消成功");
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }
                });
                // As with the single cancel, the dialog closes immediately and the outcome is
                // shown later by toast.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }


    /**
     * Initial load: the first page (cursor "") with the current filter and page size. Unlike
     * refresh, it also toggles the bottom bar to match whether any rows came back.
     */
    private void getHttpData() {
        ShareNoteUtil.getInstance().getMultipleShareNote("", limit, state, new ShareNoteUtil.MultipleShareCallBack() {
            @Override
            public void onSuccess(List<NoteShareBean> data, int total, String next_cursor, boolean has_more) {
                cursor = next_cursor;
                binding.smartRefresh.setEnableLoadMore(has_more);
                // Clears before adding, so a repeated call never duplicates rows.
                if (!noteShareBeans.isEmpty()) {
                    noteShareBeans.clear();
                }
                noteShareBeans.addAll(data);
                adapter.notifyDataSetChanged();
                binding.llBottmlayout.setVisibility(noteShareBeans.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Handles the header and bottom-bar clicks by view id. The behaviour of ivWriteDynamic and
     * tvBath depends on whether their tag is "bath" (batch mode) or anything else, including null.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivWriteDynamic:
                // In batch mode this button flips select-all: it inverts adapter.isAll() and shows
                // the icon for the new value, team_qxqx when all are selected and team_qx
                // otherwise.
                if (view.getTag() != null && view.getTag().equals("bath")) {
                    if (adapter.isAll()) {
                        binding.ivWriteDynamic.setImageResource(R.mipmap.team_qxqx);
                    } else {
                        binding.ivWriteDynamic.setImageResource(R.mipmap.team_qx);
                    }
                    adapter.setAll(!adapter.isAll());
                    if (adapter.isAll()) {
                        binding.ivWriteDynamic.setImageResource(R.mipmap.team_qxqx);
                    } else {
                        binding.ivWriteDynamic.setImageResource(R.mipmap.team_qx);
                    }
                } else {
                    // Outside batch mode the same button opens the status filter. The four labels
                    // line up with positions 0 to 3 below.
                    List<String> strings = new ArrayList<>();
                    strings.add("全部");
                    strings.add("未失效");
                    strings.add("已失效");
                    strings.add("便签已删除");
                    DialogUtil.ShowCustomMenuBottomDialog(activity, strings, new DialogUtil.CallBack() {
                        @Override
                        public void onSelectPosition(int positon) {
                            // Maps the chosen position to the server's state value. Any other
                            // position leaves state as it was, and the reload below still runs.
                            switch (positon) {
                                case 0:
                                    state = "all";
                                    break;

                                case 1:
                                    state = "valid";
                                    break;

                                case 2:
                                    state = "expired";
                                    break;

                                case 3:
                                    state = "note_deleted";
                                    break;
                            }
                            // Same sizing rule as pull-to-refresh: a filter change reloads from
                            // the first page, requesting max(current row count, 20) when the count
                            // is above 20.
                            int size = adapter.getmData().size();
                            ShareNoteUtil.getInstance().getMultipleShareNote("", size > 20 ? size : limit, state, new ShareNoteUtil.MultipleShareCallBack() {
                                @Override
                                public void onSuccess(List<NoteShareBean> data, int total, String next_cursor, boolean has_more) {
                                    cursor = next_cursor;
                                    binding.smartRefresh.setEnableLoadMore(has_more);
                                    if (!noteShareBeans.isEmpty()) {
                                        noteShareBeans.clear();
                                    }
                                    noteShareBeans.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailed(String msg) {
                                    ToastUtil.show(msg);
                                }
                            });
                        }

                        @Override
                        public void onDissMiss() {

                        }
                    });
                }
                break;


            case R.id.tvBath:
                // A second press in batch mode submits the selection. With nothing selected it
                // only shows a toast; otherwise it gathers the selected beans.
                if (view.getTag() != null && view.getTag().equals("bath")) {
                    if (adapter.getSelectIds().isEmpty()) {
                        ToastUtil.show("请选择需要取消的分享便签");
                    } else {
                        List<NoteShareBean> shareNoteBeans = new ArrayList<>();
                        // Walks the displayed list, not the id set, so the batch keeps display
                        // order and includes only shares that are currently loaded.
                        for (int i = 0; i < noteShareBeans.size(); i++) {
                            if (adapter.getSelectIds().contains(noteShareBeans.get(i).getShare_id())) {
                                shareNoteBeans.add(noteShareBeans.get(i));
                            }
                        }
                        BathCancelNotes(shareNoteBeans);
                    }
                } else {
                    // The first press enters batch mode: it tags both controls "bath", turns the
                    // adapter's batch flag on, swaps the back button for ivCancel, and relabels
                    // the bottom button as the cancel-share action.
                    binding.ivWriteDynamic.setTag("bath");
                    adapter.setBath(true);
                    if (adapter.isAll()) {
                        binding.ivWriteDynamic.setImageResource(R.mipmap.team_qxqx);
                    } else {
                        binding.ivWriteDynamic.setImageResource(R.mipmap.team_qx);
                    }
                    binding.ivCancel.setVisibility(View.VISIBLE);
                    binding.ivBack.setVisibility(View.GONE);
                    binding.tvBath.setTag("bath");
                    binding.tvBath.setText("取消分享");

                    Drawable drawable = BitmapUtil.getRecoverDrawable(activity, R.mipmap.share_qxlj_1);
                    // setCompoundDrawables applies the drawable's own bounds, so the drawable
                    // returned by BitmapUtil must already have bounds set to be visible.
                    binding.tvBath.setCompoundDrawables(null, drawable, null, null);
                }
                break;

            // Leaves batch mode by reversing each change made on entry: the tags go back to
            // "normal", the refresh icon returns, batch is turned off in the adapter, and the back
            // button and bottom label are restored.
            case R.id.ivCancel:
                binding.ivWriteDynamic.setTag("normal");
                binding.ivWriteDynamic.setImageResource(R.mipmap.share_sx);
                adapter.setBath(false);
                binding.ivCancel.setVisibility(View.GONE);
                binding.ivBack.setVisibility(View.VISIBLE);
                binding.tvBath.setTag("normal");
                binding.tvBath.setText("批量操作");
                Drawable drawable = BitmapUtil.getRecoverDrawable(activity, R.mipmap.share_batch);
                binding.tvBath.setCompoundDrawables(null, drawable, null, null);
                break;
        }

    }

    /**
     * Starts this screen from any activity. No extras are needed, because it loads its own data.
     */
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, ShareManagementActivity.class);
        activity.startActivity(intent);
    }
}
